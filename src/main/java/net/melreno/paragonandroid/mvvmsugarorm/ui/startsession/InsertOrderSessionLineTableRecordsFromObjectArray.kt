/*
 * Stores a list of OrderSessionLine records through Sugar ORM's saveInTx, logging progress with
 * Timber, and reports whether the save ran without error.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.startsession

import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.Models.OrderSessionLine

import timber.log.Timber

/**
 * Saves the given records in one transaction; returns true only if something was saved.
 */


suspend fun insertOrderSessionLineTableRecordsBlock(objectArrayOrderSessionLineList: List<OrderSessionLine>?):Boolean {


    Timber.d( "\ninsertOrderSessionLineTableRecordsFromObjectArray")
    try {
        // Example: a list of three lines is saved and the function returns true; null or an empty
        // list returns false with no database access.
        if (!objectArrayOrderSessionLineList.isNullOrEmpty()) {



            OrderSessionLine.saveInTx(objectArrayOrderSessionLineList)

        } else {
            Timber.d( "\ninsertOrderSessionLineTableRecordsFromObjectArray\nnot saved\nlist is empty\ntrue")
            return false
        }
    }  catch (ce: CancellationException) {
        Timber.e("\ninsertOrderSessionLineTableRecordsFromObjectArray\nCancellationException:\n ${ce.localizedMessage} ")
        throw ce
    } catch (e: Exception) {
        Timber.e("\ninsertOrderSessionLineTableRecordsFromObjectArray\nException:\n ${e.localizedMessage} ")
        // Any non-cancellation failure from saveInTx is only logged; the caller sees false, the
        // same value as for empty input.
        Timber.d( "\ninsertOrderSessionLineTableRecordsFromObjectArray\nnot saved\nfalse\nException")
        return false
    }
    Timber.d( "\ninsertOrderSessionLineTableRecordsFromObjectArray\nsaved\ntrue")
    return true

}
