/*
 * Wraps a per-DTO content-type function so it can be asked by index: invoke(index) is
 * contentType(items[index]), and out-of-range indexes throw.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.compose.deliverysequence_screen

import net.melreno.paragonandroid.mvvmsugarorm.data.compose_dto.screens.deliverysequence_screen.DeliverySequenceScreenDTO

private class PortraitItemsContentType(
    private val contentType: (DeliverySequenceScreenDTO) -> Any?,
    private val items: List<DeliverySequenceScreenDTO>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = contentType(items[index])
}
