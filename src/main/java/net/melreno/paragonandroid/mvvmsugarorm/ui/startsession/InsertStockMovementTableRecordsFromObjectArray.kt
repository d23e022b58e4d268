/*
 * Saves a batch of stock movement records through Sugar ORM's saveInTx, which writes the whole
 * list in one transaction, and reports the outcome as a Boolean.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.startsession

import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.Models.StockMovement

import timber.log.Timber

fun insertStockMovementTableRecordsBlock(objectArrayStockMovementList: List<StockMovement>?): Boolean {

    Timber.d("\ninsertStockMovementTableRecordsFromObjectArray")

    return try {

        // A null or empty list skips the database entirely and yields false, the same result as a
        // failed save.
        if(!objectArrayStockMovementList.isNullOrEmpty()) {
            StockMovement.saveInTx(objectArrayStockMovementList)
            Timber.d("\ninsertStockMovementTableRecordsFromObjectArray\nsaved\ntrue")
            true
        } else {
            Timber.d("\ninsertStockMovementTableRecordsFromObjectArray\nnot saved\nlist is empty\ntrue")
            false
        }

    } catch (e: CancellationException) {
        Timber.e("\ninsertStockMovementTableRecordsFromObjectArray\nCancellationException:\n ${e.localizedMessage} ")
        // Rethrown so coroutine cancellation still propagates; this catch must stay above the
        // generic one, which would otherwise swallow it.
        throw e
    } catch (e: Exception) {
        Timber.e("\ninsertStockMovementTableRecordsFromObjectArray\nException:\n ${e.localizedMessage} ")
        Timber.d("\ninsertStockMovementTableRecordsFromObjectArray\nnot saved\nfalse\nException")
        false
    }

}
