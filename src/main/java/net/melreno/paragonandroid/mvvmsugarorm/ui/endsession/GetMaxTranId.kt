/*
 * Queries HHTransaction for the highest transaction id, returning -1 when the query throws
 * anything other than cancellation.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.endsession

import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.Models.HHTransaction

import timber.log.Timber

internal suspend fun getMaxTranIdQuery(): Int{
    Timber.d("\ngetMaxTranId")
    return try{
        HHTransaction.getMaxTranId()
    } catch (e: CancellationException) {
        Timber.e("\ngetMaxTranId\nCancellationException:\n ${e.localizedMessage} ")
        // Cancellation is rethrown rather than turned into -1.
        throw e
    } catch (e: Exception) {
        Timber.e("\ngetMaxTranId\nException:\n ${e.localizedMessage} ")
        Timber.d("\ngetMaxTranId\nException")
        -1
    }
}
