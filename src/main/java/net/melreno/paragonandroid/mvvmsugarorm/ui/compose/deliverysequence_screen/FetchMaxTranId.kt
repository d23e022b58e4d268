/*
 * Reads the highest transaction id from HHTransaction, logs any failure and returns -1 in place of
 * throwing.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.compose.deliverysequence_screen

import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.Models.HHTransaction

import timber.log.Timber

internal suspend fun loadMaxTranId(): Int
{
    Timber.d("\ngetMaxTranId")
    try
    {
        return HHTransaction.getMaxTranId()
    }
    catch (exception: CancellationException)
    {
        Timber.e("\ngetMaxTranId\nCancellationException:\n ${exception.localizedMessage} ")
        // Rethrown so that coroutine cancellation still propagates.
        throw exception
    }
    catch (exception: Exception)
    {
        Timber.e("\ngetMaxTranId\nException:\n ${exception.localizedMessage} ")
        Timber.d("\ngetMaxTranId\nException")
    }
    // This line is reached only after a non-cancellation exception.
    return -1
}
