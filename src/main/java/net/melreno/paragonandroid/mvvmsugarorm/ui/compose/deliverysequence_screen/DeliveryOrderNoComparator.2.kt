package net.melreno.paragonandroid.mvvmsugarorm.ui.compose.deliverysequence_screen

import net.melreno.paragonandroid.mvvmsugarorm.data.compose_dto.screens.deliverysequence_screen.DeliverySequenceScreenDTO

/**
 * Sorts ascending by deliveryOrderNo. If that field is nullable, compareValues puts nulls first.
 */
class DeliveryOrderNoComparator: Comparator<DeliverySequenceScreenDTO>
{
    override fun compare(firstDeliverySequenceScreenDTO: DeliverySequenceScreenDTO, secondDeliverySequenceScreenDTO: DeliverySequenceScreenDTO): Int =
        compareValues(a = firstDeliverySequenceScreenDTO.deliveryOrderNo, b = secondDeliverySequenceScreenDTO.deliveryOrderNo)
}
