/*
 * Stores a list of StandingOrder records in the database in one batch call, returning true on
 * success. The call returns false for null or empty input, and false after logging any ordinary
 * exception. It rethrows cancellation so an enclosing coroutine still stops.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.startsession

import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.Models.StandingOrder

import timber.log.Timber

suspend fun insertStandingOrderTableRecordsBlock(
    objectArrayStandingOrderList: List<StandingOrder>?
): Boolean {

    Timber.d("\ninsertStandingOrderTableRecordsFromObjectArray")

    try {
        // For example, a list of three StandingOrder objects is passed whole to saveInTx and the
        // function returns true. An empty list returns false with no database call.
        if (!objectArrayStandingOrderList.isNullOrEmpty()){
            StandingOrder.saveInTx(objectArrayStandingOrderList)
            Timber.d("\ninsertStandingOrderTableRecordsFromObjectArray\nsaved\ntrue")
            return true
        } else {
            Timber.d("\ninsertStandingOrderTableRecordsFromObjectArray\nnot saved\nlist is empty\ntrue")
            return false
        }

    } catch (e: CancellationException) {
        val errorMessage = "\ninsertStandingOrderTableRecordsFromObjectArray\n" +
                "CancellationException:\n ${e.localizedMessage} "
        Timber.e(errorMessage)

        throw e
    } catch (e: Exception) {
        val errorMessage = "\ninsertStandingOrderTableRecordsFromObjectArray\n" +
                "Exception:\n ${e.localizedMessage} "
        Timber.e(errorMessage)
        Timber.d("\ninsertStandingOrderTableRecordsFromObjectArray\nnot saved\nfalse\nException")
        return false
    }

}
