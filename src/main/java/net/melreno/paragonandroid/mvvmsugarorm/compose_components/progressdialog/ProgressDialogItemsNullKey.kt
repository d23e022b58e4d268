package net.melreno.paragonandroid.mvvmsugarorm.compose_components.progressdialog

/* Per-item lambda of the progress dialog list that yields null for every item */
val progressDialogItemsNullKey: (Any?) -> Any? = { null }
