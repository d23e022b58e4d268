/*
 * Builds a map of customers that have a Stop/Restart valid on the current delivery date, given as
 * a Date in the constructor, by querying StopRestart and copying the result. It returns an empty
 * map when there is no date, when the query yields null, or when it throws anything other than a
 * CancellationException.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries

import java.util.Date
import java.util.HashMap
import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.Helpers.DateHelper
import net.melreno.paragonandroid.Models.StopRestart

import timber.log.Timber

internal class GetHashMapWithValidNtfnHolidayBlock(
    private val currentDeliveryDate: Date?
) {
    operator fun invoke(): HashMap<String, String> {
        Timber.d("->")

        /* Get Hash Map of customers with a Stop/Restart valid on the current delivery date. */
        var customersWithValidStopRestartHashMap = HashMap<String, String>()
        if (currentDeliveryDate != null) {
            try {
                // The same formatted date is passed as both bounds, so the query covers that
                // single day. The null check and the copy below each run the query again.
                if (StopRestart.getCustomersWithValidStopRestartHashMapUrnFormattedDatesAllInOne(
                        DateHelper.sdf__yyyy_MM_dd.format(currentDeliveryDate),
                        DateHelper.sdf__yyyy_MM_dd.format(currentDeliveryDate)) != null) {
                    // Wrapping the result in a new HashMap gives the caller its own HashMap,
                    // whatever map type the query returns.
                    customersWithValidStopRestartHashMap =
                        HashMap(StopRestart
                            .getCustomersWithValidStopRestartHashMapUrnFormattedDatesAllInOne(
                                DateHelper.sdf__yyyy_MM_dd.format(currentDeliveryDate),
                                DateHelper.sdf__yyyy_MM_dd.format(currentDeliveryDate)))
                }
            } catch (ce: CancellationException) {
                Timber.e( "-> \nCancellationException:\n ${ce.localizedMessage} ")
                // CancellationException is itself an Exception, so this catch must come before the
                // general one, or cancellation would be logged and swallowed.
                throw ce
            } catch (e: Exception) {
                Timber.e( "-> Exception:\n ${e.localizedMessage} ")
            }
        }

        return customersWithValidStopRestartHashMap // A possibly empty Hash Map.
    }
}
