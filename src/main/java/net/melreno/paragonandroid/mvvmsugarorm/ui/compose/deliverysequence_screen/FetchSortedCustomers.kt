/*
 * Loads all Customer rows through Sugar ORM and returns them sorted by ascending deliveryOrderNo
 * with CustomerDeliveryOrderNoComparator.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.compose.deliverysequence_screen

import com.orm.SugarRecord

import net.melreno.paragonandroid.Models.Customer

import timber.log.Timber

internal suspend fun loadSortedCustomerList(): List<Customer>
{
    Timber.d("\ngetSortedCustomerList")
    val customers = SugarRecord.listAll(Customer::class.java)
    return customers.sortedWith(CustomerDeliveryOrderNoComparator())
}
