/*
 * Orders Customer records by ascending deliveryOrderNo through compareValues, and
 * loadSortedCustomerList uses it to sort the stored customers.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.compose.deliverysequence_screen

import net.melreno.paragonandroid.Models.Customer

class CustomerDeliveryOrderNoComparator() : Comparator<Customer> {
    override fun compare(item1: Customer, item2: Customer): Int {
        // Compare based on the deliveryOrderNo field
        return compareValues(item1.deliveryOrderNo, item2.deliveryOrderNo)
    }
}
