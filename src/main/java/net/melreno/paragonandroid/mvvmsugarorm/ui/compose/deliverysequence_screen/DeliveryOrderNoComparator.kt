/*
 * Orders DeliverySequenceScreenDTO rows by ascending deliveryOrderNo, the same rule the Customer
 * comparator applies.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.compose.deliverysequence_screen

import net.melreno.paragonandroid.mvvmsugarorm.data.compose_dto.screens.deliverysequence_screen.DeliverySequenceScreenDTO

class DeliveryOrderNoComparator : Comparator<DeliverySequenceScreenDTO> {
    /**
     * compareValues would put a null deliveryOrderNo before every number.
     */
    override fun compare(item1: DeliverySequenceScreenDTO, item2: DeliverySequenceScreenDTO): Int {
        // Compare based on the deliveryOrderNo field
        return compareValues(item1.deliveryOrderNo, item2.deliveryOrderNo)
    }
}
