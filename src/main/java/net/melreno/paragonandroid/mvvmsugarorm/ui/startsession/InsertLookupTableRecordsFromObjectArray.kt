/*
 * Saves a list of Lookup records in one Sugar ORM saveInTx call and turns the result into a
 * Boolean, logging each outcome with Timber. Cancellation is passed on to the caller; every other
 * exception becomes false.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.startsession

import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.Models.Lookup

import timber.log.Timber

/**
 * Saves the given records in one transaction; returns true only if something was saved.
 */


suspend fun insertLookupTableRecordsBlock(objectArrayLookupList: List<Lookup>?):Boolean {


    Timber.d( "\ninsertLookupTableRecordsFromObjectArray")
    try {
        if (!objectArrayLookupList.isNullOrEmpty()) {



            // saveInTx is an ordinary blocking call, so the save runs on whatever thread or
            // dispatcher the caller's coroutine uses.
            Lookup.saveInTx(objectArrayLookupList)

        } else {
            Timber.d( "\ninsertLookupTableRecordsFromObjectArray\nnot saved\nlist is empty\ntrue")
            return false
        }
    }  catch (ce: CancellationException) {
        Timber.e("\ninsertLookupTableRecordsFromObjectArray\nCancellationException:\n ${ce.localizedMessage} ")
        throw ce
    } catch (e: Exception) {
        Timber.e("\ninsertLookupTableRecordsFromObjectArray\nException:\n ${e.localizedMessage} ")
        Timber.d( "\ninsertLookupTableRecordsFromObjectArray\nnot saved\nfalse\nException")
        return false
    }
    Timber.d( "\ninsertLookupTableRecordsFromObjectArray\nsaved\ntrue")
    return true

}
