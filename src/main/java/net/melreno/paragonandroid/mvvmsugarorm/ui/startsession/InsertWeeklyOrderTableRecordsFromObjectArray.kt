/*
 * Saves the whole weekly order list in one Sugar ORM saveInTx call and returns true when it
 * completes. A null or empty list returns false, and so does any exception other than
 * cancellation; a CancellationException is logged and rethrown.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.startsession

import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.Models.WeeklyOrder

import timber.log.Timber

suspend fun StartSessionViewModel.insertWeeklyOrderTableRecordsBlock(
    objectArrayWeeklyOrderList: List<WeeklyOrder?>?
): Boolean {
    Timber.d("\ninsertWeeklyOrderTableRecordsFromObjectArray")
    try {
        if (objectArrayWeeklyOrderList.isNullOrEmpty()) {
            Timber.d(
                "\ninsertWeeklyOrderTableRecordsFromObjectArray\nnot saved\nlist is empty\ntrue"
            )
            return false
        } else {
            WeeklyOrder.saveInTx(objectArrayWeeklyOrderList)
            Timber.d(
                "\ninsertWeeklyOrderTableRecordsFromObjectArray\nsaved\ntrue"
            )
            return true
        }
    } catch (e: CancellationException) {
        Timber.e(
            "\ninsertWeeklyOrderTableRecordsFromObjectArray\nCancellationException:\n ${e.localizedMessage} "
        )
        // Rethrown so cancellation reaches the coroutine instead of turning into a false result.
        throw e
    } catch (e: Exception) {
        Timber.e(
            "\ninsertWeeklyOrderTableRecordsFromObjectArray\nException:\n ${e.localizedMessage} "
        )
    }
    // Reached only after the general catch has logged an exception.
    Timber.d(
        "\ninsertWeeklyOrderTableRecordsFromObjectArray\nnot saved\nfalse\nException"
    )
    return false
}
