/*
 * Reads the highest transaction id from HHTransaction on the IO dispatcher. Any failure other than
 * cancellation is logged and returned as -1.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.screenshotactivity

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import net.melreno.paragonandroid.Models.HHTransaction

import timber.log.Timber

private suspend fun ScreenshotActivityViewModel.getMaxTranId(): Int = withContext(Dispatchers.IO) {
    Timber.d("\ngetMaxTranId")
    try {
        HHTransaction.getMaxTranId()
    }
    catch (e: CancellationException) {
        Timber.e("\ngetMaxTranId\nCancellationException:\n ${e.localizedMessage} ")

        // This catch must come before the generic Exception clause; otherwise a cancelled
        // coroutine would quietly return -1.
        throw e  // Ensure cancellations are propagated
    }
    catch (e: Exception) {
        Timber.e("\ngetMaxTranId\nException:\n ${e.localizedMessage} ")

        Timber.d("\ngetMaxTranId\nException")
        -1
    }
}
