/*
 * Persists a list of stop/restart records in a single Sugar ORM transaction and returns true only
 * when saveInTx completes without throwing.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.startsession

import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.Models.StopRestart

import timber.log.Timber

fun insertStopRestartTableRecordsBlock(objectArrayStopRestartList: List<StopRestart>?): Boolean {

    Timber.d("\ninsertStopRestartTableRecordsFromObjectArray")

    return try {

        // Null and empty input both return false without touching the database.
        if(!objectArrayStopRestartList.isNullOrEmpty()) {
            StopRestart.saveInTx(objectArrayStopRestartList)
            Timber.d("\ninsertStopRestartTableRecordsFromObjectArray\nsaved\ntrue")
            true
        } else {
            Timber.d("\ninsertStopRestartTableRecordsFromObjectArray\nnot saved\nlist is empty\ntrue")
            false
        }

    } catch (e: CancellationException) {
        Timber.e("\ninsertStopRestartTableRecordsFromObjectArray\nCancellationException:\n ${e.localizedMessage} ")
        // Cancellation is passed on to the caller rather than turned into false;
        // kotlinx.coroutines' CancellationException is this same class.
        throw e
    } catch (e: Exception) {
        Timber.e("\ninsertStopRestartTableRecordsFromObjectArray\nException:\n ${e.localizedMessage} ")
        Timber.d("\ninsertStopRestartTableRecordsFromObjectArray\nnot saved\nfalse\nException")
        false
    }

}
