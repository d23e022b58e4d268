/*
 * Fetches the highest transaction id from HHTransaction, logging each call. A cancellation is
 * logged and rethrown; any other exception is logged and turned into -1.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.captureimage

import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.Models.HHTransaction

import timber.log.Timber

suspend fun getMaxTranId() : Int {
    Timber.d("\ngetMaxTranId")

    try {
        return HHTransaction.getMaxTranId()
    } catch  ( e: CancellationException) {
        Timber.e("\ngetMaxTranId\nCancellationException:\n ${e.localizedMessage} ")
        // Rethrown rather than mapped to -1, so a cancelled coroutine stops instead of reading
        // cancellation as a failed lookup.
        throw e
    } catch  (e: Exception) {
        Timber.e("\ngetMaxTranId\nException:\n ${e.localizedMessage} ")
        Timber.d("\ngetMaxTranId\nException")
        return -1
    }
}
