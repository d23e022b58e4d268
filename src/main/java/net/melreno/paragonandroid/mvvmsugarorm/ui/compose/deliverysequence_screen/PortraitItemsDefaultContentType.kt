/*
 * Gives null as the content type for any index.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.compose.deliverysequence_screen

private object PortraitItemsDefaultContentType : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}
