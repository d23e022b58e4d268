/*
 * Returns a copy of the customer map that DriverMessage gives for the delivery date with argument
 * 0. It falls back to an empty map when the date is null, when the query yields null or when it
 * fails with an error other than cancellation.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.esopactivity

import java.util.Date
import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.Models.DriverMessage

import timber.log.Timber

internal suspend fun EsopActivityViewModel.getHashMapWithValidDrvMessage(_currentDeliveryDate: Date?): HashMap<String, Boolean> {
    Timber.d("\ngetHashMapWithValidDrvMessage\nValidDrvMessage input:\n_currentDeliveryDate: $_currentDeliveryDate ") // debugging
    var newHashMap = hashMapOf<String, Boolean>()
    if (_currentDeliveryDate != null) {
        try {
            if (DriverMessage.getCustomersWithValidDriverMessageHashMapAllInOne(_currentDeliveryDate, 0) != null) {
                // The query runs a second time here, and wrapping it in HashMap gives the caller a
                // map of its own to change.
                newHashMap = HashMap(DriverMessage.getCustomersWithValidDriverMessageHashMapAllInOne(_currentDeliveryDate, 0))
            }
        } catch (ce: CancellationException) {
            Timber.e("\ngetHashMapWithValidDrvMessage\nCancellationException:\n ${ce.localizedMessage} ")
            throw ce
        } catch (e: Exception) {
            Timber.e("\ngetHashMapWithValidDrvMessage\nException:\n ${e.localizedMessage} ")
        }
    }
    return newHashMap
}
