package net.melreno.paragonandroid.mvvmsugarorm.compose_components.progressdialog

/* Maps a list index to the content type of the item at that index */
fun progressDialogItemsContentType(
    contentType: (Any?) -> Any?,
    items: List<Any?>
): (Int) -> Any? = { index ->
    contentType(items[index])
}
