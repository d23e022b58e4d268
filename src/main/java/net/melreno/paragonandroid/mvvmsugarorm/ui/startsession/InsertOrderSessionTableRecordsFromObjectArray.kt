/*
 * Persists a list of OrderSession records in a single Sugar ORM saveInTx call and maps the outcome
 * to a Boolean, with Timber logging on every path.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.startsession

import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.Models.OrderSession

import timber.log.Timber

/**
 * Saves the given records in one transaction; returns true only if something was saved.
 */


suspend fun insertOrderSessionTableRecordsBlock(objectArrayOrderSessionList: List<OrderSession>?):Boolean {


    // The function has no suspension point of its own; being suspend only lets it be called from
    // coroutine code.
    Timber.d( "\ninsertOrderSessionTableRecordsFromObjectArray")
    try {
        if (!objectArrayOrderSessionList.isNullOrEmpty()) {



            OrderSession.saveInTx(objectArrayOrderSessionList)

        } else {
            Timber.d( "\ninsertOrderSessionTableRecordsFromObjectArray\nnot saved\nlist is empty\ntrue")
            return false
        }
    }  catch (ce: CancellationException) {
        Timber.e("\ninsertOrderSessionTableRecordsFromObjectArray\nCancellationException:\n ${ce.localizedMessage} ")
        // Cancellation is rethrown rather than mapped to false, so a cancelled caller stops
        // instead of treating this as a failed save.
        throw ce
    } catch (e: Exception) {
        Timber.e("\ninsertOrderSessionTableRecordsFromObjectArray\nException:\n ${e.localizedMessage} ")
        Timber.d( "\ninsertOrderSessionTableRecordsFromObjectArray\nnot saved\nfalse\nException")
        return false
    }
    Timber.d( "\ninsertOrderSessionTableRecordsFromObjectArray\nsaved\ntrue")
    return true

}
