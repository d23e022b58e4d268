/*
 * Saves a list of Payment records through Sugar ORM's saveInTx and returns a Boolean: true once
 * the call completes, false for null, empty or failed input, with cancellation rethrown.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.startsession

import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.Models.Payment

import timber.log.Timber

/**
 * Saves the given records in one transaction; returns true only if something was saved.
 */


suspend fun insertPaymentTableRecordsBlock(objectArrayPaymentList: List<Payment>?):Boolean {


    Timber.d( "\ninsertPaymentTableRecordsFromObjectArray")
    try {
        if (!objectArrayPaymentList.isNullOrEmpty()) {



            Payment.saveInTx(objectArrayPaymentList)

        } else {
            Timber.d( "\ninsertPaymentTableRecordsFromObjectArray\nnot saved\nlist is empty\ntrue")
            return false
        }
    }  catch (ce: CancellationException) {
        Timber.e("\ninsertPaymentTableRecordsFromObjectArray\nCancellationException:\n ${ce.localizedMessage} ")
        // java.util.concurrent.CancellationException is the type coroutine cancellation uses, so
        // catching it ahead of Exception lets it pass through unchanged.
        throw ce
    } catch (e: Exception) {
        Timber.e("\ninsertPaymentTableRecordsFromObjectArray\nException:\n ${e.localizedMessage} ")
        Timber.d( "\ninsertPaymentTableRecordsFromObjectArray\nnot saved\nfalse\nException")
        return false
    }
    Timber.d( "\ninsertPaymentTableRecordsFromObjectArray\nsaved\ntrue")
    // Reached only when saveInTx returned without throwing.
    return true

}
