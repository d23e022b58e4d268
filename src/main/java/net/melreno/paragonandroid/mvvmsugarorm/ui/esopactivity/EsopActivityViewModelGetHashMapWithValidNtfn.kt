/*
 * Performs the same StopRestart lookup as the holiday map but with type "1", passing the formatted
 * delivery date as both date arguments and copying the result into a new HashMap. The query is
 * issued once for the null check and again for the copy.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.esopactivity

import java.util.Date
import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.Helpers.DateHelper
import net.melreno.paragonandroid.Models.StopRestart

import timber.log.Timber

internal suspend fun EsopActivityViewModel.getHashMapWithValidNtfn(currentDeliveryDate: Date?): HashMap<String, Boolean> {
    var newHashMap = hashMapOf<String, Boolean>()
    if (currentDeliveryDate != null) {
        try {
            if (StopRestart.getCustomersWithValidStopRestartHashMapAllInOne(
                    "1",
                    DateHelper.sdf__yyyy_MM_dd.format(currentDeliveryDate),
                    DateHelper.sdf__yyyy_MM_dd.format(currentDeliveryDate)
                ) != null
            ) {
                newHashMap = HashMap(
                    StopRestart.getCustomersWithValidStopRestartHashMapAllInOne(
                        "1",
                        DateHelper.sdf__yyyy_MM_dd.format(currentDeliveryDate),
                        DateHelper.sdf__yyyy_MM_dd.format(currentDeliveryDate)
                    )
                )
                Timber.d("\ngetHashMapWithValidNtfn\nhmNtfn size: ${newHashMap.size} ") // debugging
            }
        } catch (ce: CancellationException) {
            Timber.e("\ngetHashMapWithValidNtfn\nCancellationException: \n ${ce.localizedMessage} ")
            // Rethrowing keeps coroutine cancellation working. Other exceptions are only logged,
            // and the method then returns whatever map was assigned, which is empty if the copy
            // never happened.
            throw ce
        } catch (e: Exception) {
            Timber.e("\ngetHashMapWithValidNtfn\nException: \n ${e.localizedMessage} ")
        }
    }
    return newHashMap
}
