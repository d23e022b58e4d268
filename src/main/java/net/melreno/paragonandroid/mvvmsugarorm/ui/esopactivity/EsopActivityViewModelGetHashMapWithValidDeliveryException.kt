/*
 * Returns a copy of the customer map that DriverMessage gives for the delivery date with argument
 * 1. The result is an empty map when the date is null, when the query yields null or when it
 * throws anything other than cancellation.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.esopactivity

import java.util.Date
import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.Models.DriverMessage

import timber.log.Timber

internal suspend fun EsopActivityViewModel.getHashMapWithValidDeliveryException(currentDeliveryDate: Date?): HashMap<String, Boolean> {
    var newHashMap = hashMapOf<String, Boolean>()
    if (currentDeliveryDate != null) {
        try {
            if (DriverMessage.getCustomersWithValidDriverMessageHashMapAllInOne(currentDeliveryDate, 1) != null) {
                newHashMap = HashMap(DriverMessage.getCustomersWithValidDriverMessageHashMapAllInOne(currentDeliveryDate, 1))
                Timber.d("\ngetHashMapWithValidDeliveryException\nhmDeliveryException size: ${newHashMap.size} ") // debugging
            }
        } catch (ce: CancellationException) {
            Timber.e("\ngetHashMapWithValidDeliveryException\nCancellationException: \n ${ce.localizedMessage} ")
            // Cancellation is rethrown so the coroutine still stops. It must be caught before
            // Exception, which would otherwise swallow it.
            throw ce
        } catch (e: Exception) {
            Timber.e("\ngetHashMapWithValidDeliveryException\nException: \n ${e.localizedMessage} ")
        }
    }
    return newHashMap
}
