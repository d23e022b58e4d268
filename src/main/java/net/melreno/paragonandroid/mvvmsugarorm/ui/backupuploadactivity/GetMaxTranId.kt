package net.melreno.paragonandroid.mvvmsugarorm.ui.backupuploadactivity

import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.Models.HHTransaction

import timber.log.Timber

/**
 * Extension function on BackupUploadActivityViewModel.
 * Delegates the max transaction id query to HHTransaction, returning -1 on failure.
 */
fun BackupUploadActivityViewModel.getMaxTranId() : Int {
    // Returns -1 instead of throwing on any failure except cancellation, so callers must treat -1
    // as "no id available".
    Timber.d("\ngetMaxTranId")
    return try {
        HHTransaction.getMaxTranId()
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation still propagates instead of becoming -1.
        Timber.e("\ngetMaxTranId\nCancellationException:\n ${e.localizedMessage} ")
        throw e
    } catch (e: Exception) {
        Timber.e("\ngetMaxTranId\nException:\n ${e.localizedMessage} ")
        Timber.d("\ngetMaxTranId\nException")
        -1
    }
}
