/*
 * Counts customers with orders by walking the delivery list once, skipping entries whose urn or
 * product count is null. An entry is counted when its product count is above zero and its urn
 * differs from the last counted urn. A null or empty list gives 0.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries

import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.mvvmsugarorm.data.dto.viewdeliveries.ViewDeliveriesMainQuery

import timber.log.Timber

suspend fun getCountCustomersWithOrders(anyDeliveriesAllList: ArrayList<ViewDeliveriesMainQuery>?): Int {
    Timber.d("\ngetCountCustomersWithOrders")
    var workCountCust = 0
    var previousUrn = ""
    if (anyDeliveriesAllList.isNullOrEmpty()) {
        return workCountCust
    }
    try {
        for (singleDel in anyDeliveriesAllList) {
            val thisUrn = singleDel.urn
            val thisProducts = singleDel.woCountProduct
            if ((thisProducts == null) || (thisUrn == null)) {
                continue
            }
            // Only the last counted urn is compared, so repeats must be adjacent. Counts A 2, B 0,
            // A 1 give 1, while A, B, A all above zero give 3.
            if ((thisProducts > 0) && (previousUrn != thisUrn)) {
                workCountCust++
                previousUrn = thisUrn
            }
        }
    } catch (ce: CancellationException) {
        Timber.e("-> \nCancellationException:\n ${ce.localizedMessage} ")
        throw ce
    } catch (e: Exception) {
        Timber.e("\ngetCountCustomersWithOrders\nException:\n ${e.localizedMessage} ")
    }
    return workCountCust
}
