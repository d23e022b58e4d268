/*
 * Saves a list of StockMovementSession records to the database in one batch and returns whether
 * they were written. The save is skipped with false when the list is null or empty. Any ordinary
 * exception is logged and returns false, while cancellation is logged and then rethrown.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.startsession

import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.Models.StockMovementSession

import timber.log.Timber

suspend fun insertStockMovementSessionTableRecordsBlock(
    objectArrayStockMovementSessionList: List<StockMovementSession>?
): Boolean {

    Timber.d("\ninsertStockMovementSessionTableRecordsFromObjectArray")

    try {
        if (!objectArrayStockMovementSessionList.isNullOrEmpty()){
            StockMovementSession.saveInTx(objectArrayStockMovementSessionList)
            Timber.d("\ninsertStockMovementSessionTableRecordsFromObjectArray\nsaved\ntrue")
            return true
        } else {
            Timber.d("\ninsertStockMovementSessionTableRecordsFromObjectArray\nnot saved\nlist is empty\ntrue")
            return false
        }

    } catch (e: CancellationException) {
        val errorMessage = "\ninsertStockMovementSessionTableRecordsFromObjectArray\n" +
                "CancellationException:\n ${e.localizedMessage} "
        Timber.e(errorMessage)

        // Rethrowing rather than returning false lets the cancellation propagate, so the
        // surrounding coroutine and its parent scope see it and stop.
        throw e
    } catch (e: Exception) {
        val errorMessage = "\ninsertStockMovementSessionTableRecordsFromObjectArray\n" +
                "Exception:\n ${e.localizedMessage} "
        Timber.e(errorMessage)
        Timber.d("\ninsertStockMovementSessionTableRecordsFromObjectArray\nnot saved\nfalse\nException")
        return false
    }

}
