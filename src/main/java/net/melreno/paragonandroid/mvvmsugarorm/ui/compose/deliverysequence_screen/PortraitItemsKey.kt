/*
 * Adapts a per-DTO key function to indexes: invoke(index) returns key(items[index]), and an index
 * outside items throws.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.compose.deliverysequence_screen

import net.melreno.paragonandroid.mvvmsugarorm.data.compose_dto.screens.deliverysequence_screen.DeliverySequenceScreenDTO

private class PortraitItemsKey(
    private val key: (DeliverySequenceScreenDTO) -> Any,
    private val items: List<DeliverySequenceScreenDTO>
) : (Int) -> Any {

    override fun invoke(index: Int): Any = key(items[index])
}
