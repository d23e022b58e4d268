/*
 * Writes a list of Price records in one Sugar ORM saveInTx call and reports success as a Boolean,
 * logging each branch with Timber; null or empty lists and non-cancellation errors give false.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.startsession

import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.Models.Price

import timber.log.Timber

/**
 * Saves the given records in one transaction; returns true only if something was saved.
 */


suspend fun insertPriceTableRecordsBlock(objectArrayPriceList: List<Price>?):Boolean {


    Timber.d( "\ninsertPriceTableRecordsFromObjectArray")
    try {
        if (!objectArrayPriceList.isNullOrEmpty()) {



            Price.saveInTx(objectArrayPriceList)

        } else {
            Timber.d( "\ninsertPriceTableRecordsFromObjectArray\nnot saved\nlist is empty\ntrue")
            return false
        }
    }  catch (ce: CancellationException) {
        Timber.e("\ninsertPriceTableRecordsFromObjectArray\nCancellationException:\n ${ce.localizedMessage} ")
        throw ce
    } catch (e: Exception) {
        // Failures are logged with the exception's localized message and reported as false rather
        // than rethrown.
        Timber.e("\ninsertPriceTableRecordsFromObjectArray\nException:\n ${e.localizedMessage} ")
        Timber.d( "\ninsertPriceTableRecordsFromObjectArray\nnot saved\nfalse\nException")
        return false
    }
    Timber.d( "\ninsertPriceTableRecordsFromObjectArray\nsaved\ntrue")
    // True only after saveInTx returned without throwing.
    return true

}
