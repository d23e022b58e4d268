/*
 * Returns the highest transaction id from HHTransaction. Cancellation propagates, and other errors
 * are logged before the fallback below.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.esopactivity

import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.Models.HHTransaction

import timber.log.Timber

internal suspend fun EsopActivityViewModel.getMaxTranId(): Int {
    Timber.d("\ngetMaxTranId")
    var maxTranId: Int
    try {
        // The catch branches are tried in order, so the CancellationException branch must stay
        // above the generic Exception one.
        maxTranId = HHTransaction.getMaxTranId()
    } catch (ce: CancellationException) {
        Timber.e("\ngetMaxTranId\nCancellationException:\n ${ce.localizedMessage} ")
        throw ce
    } catch (e: Exception) {
        Timber.e("\ngetMaxTranId\nException:\n ${e.localizedMessage} ")
        maxTranId = -1 // -1 signals that the max id could not be read
        Timber.d("\ngetMaxTranId\nException")
    }
    return maxTranId
}
