/*
 * Writes a batch of FutureWeeklyOrder records through Sugar ORM's saveInTx and reports the outcome
 * as a Boolean, logging each path with Timber. Empty input and any failure except cancellation
 * both give false, so callers cannot tell them apart.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.startsession

import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.Models.FutureWeeklyOrder

import timber.log.Timber

/**
 * Saves the given records in one transaction; returns true only if something was saved.
 */


suspend fun insertFutureWeeklyOrderTableRecordsBlock(objectArrayFutureWeeklyOrderList: List<FutureWeeklyOrder>?):Boolean {


    Timber.d( "\ninsertFutureWeeklyOrderTableRecordsFromObjectArray")
    try {
        // Null and an empty list both skip the database and give false.
        if (!objectArrayFutureWeeklyOrderList.isNullOrEmpty()) {



            FutureWeeklyOrder.saveInTx(objectArrayFutureWeeklyOrderList)

        } else {
            Timber.d( "\ninsertFutureWeeklyOrderTableRecordsFromObjectArray\nnot saved\nlist is empty\ntrue")
            return false
        }
    }  catch (ce: CancellationException) {
        Timber.e("\ninsertFutureWeeklyOrderTableRecordsFromObjectArray\nCancellationException:\n ${ce.localizedMessage} ")
        // Rethrown so coroutine cancellation keeps propagating; this catch must stay before the
        // Exception catch, which would otherwise absorb it.
        throw ce
    } catch (e: Exception) {
        Timber.e("\ninsertFutureWeeklyOrderTableRecordsFromObjectArray\nException:\n ${e.localizedMessage} ")
        Timber.d( "\ninsertFutureWeeklyOrderTableRecordsFromObjectArray\nnot saved\nfalse\nException")
        return false
    }
    Timber.d( "\ninsertFutureWeeklyOrderTableRecordsFromObjectArray\nsaved\ntrue")
    return true

}
