/*
 * Fetches the highest transaction id from HHTransaction.getMaxTranId() and rethrows coroutine
 * cancellation, so callers get a number rather than any other exception.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries

import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.Models.HHTransaction

import timber.log.Timber

suspend fun getCurrentHHTransactionMaxTranId(): Int {
    Timber.d("->")
    var hhMaxTranId: Int
    try {
        hhMaxTranId = HHTransaction.getMaxTranId()
    } catch (ce: CancellationException) {
        Timber.e("-> \ngetCurrentHHTransactionMaxTranId, CancellationException:\n ${ce.localizedMessage} ")
        throw ce
    } catch (e: Exception) {
        Timber.e("-> \ngetCurrentHHTransactionMaxTranId, Exception:\n ${e.localizedMessage} ")
        // Any non-cancellation exception is logged and reported as -1 instead of propagating.
        return -1
    }
    return hhMaxTranId
}
