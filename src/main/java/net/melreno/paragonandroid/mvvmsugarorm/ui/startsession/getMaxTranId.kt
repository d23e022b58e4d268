/*
 * Reads the highest transaction id from HHTransaction and returns -1 when the lookup throws.
 * Cancellation is rethrown.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.startsession

import java.util.concurrent.CancellationException
import net.melreno.paragonandroid.Models.HHTransaction
import timber.log.Timber

suspend inline fun getMaxTranIdWork(): Int {

    Timber.d("\ngetMaxTranId")

    return try {
        HHTransaction.getMaxTranId()
    } catch (e: CancellationException) {
        timber.log.Timber.e("\ngetMaxTranId\nCancellationException:\n ${e.localizedMessage} ")
        // Cancellation must propagate, so it is never turned into -1.
        throw e
    } catch (e: Exception) {
        // Any other failure is logged and mapped to -1.
        timber.log.Timber.e("\ngetMaxTranId\nException:\n ${e.localizedMessage} ")
        timber.log.Timber.d("\ngetMaxTranId\nException")
        -1
    }
}
