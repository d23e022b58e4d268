package net.melreno.paragonandroid.mvvmsugarorm.compose_components.progressdialog

/* Maps a list index to the key of the item at that index */
fun progressDialogItemsKey(
    key: (Any?) -> Any?,
    items: List<Any?>
): (Int) -> Any? = { index ->
    key(items[index])
}
