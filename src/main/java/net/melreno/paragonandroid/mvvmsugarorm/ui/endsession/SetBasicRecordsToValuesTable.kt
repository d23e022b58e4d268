/*
 * Calls ValuesTableHelper.setBasicRecordsToValuesTable and reports the outcome as a Boolean. It
 * returns true on success and false after logging any non-cancellation exception, while a
 * cancellation is rethrown.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.endsession

import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.Helpers.ValuesTableHelper

import timber.log.Timber

fun setBasicRecordsToValuesTableRun(): Boolean{
    // setting a basic record to ValuesTable
    Timber.d("\nsetBasicRecordsToValuesTable")
    // The try expression is the return value: true only if the helper returns normally.
    return try {
        ValuesTableHelper.setBasicRecordsToValuesTable()
        true
    } catch(e: CancellationException){

        Timber.e("\nsetBasicRecordsToValuesTable\nCancellationException:\n ${e.localizedMessage} ")
        // Cancellation propagates to the caller instead of being turned into false.
        throw e

    } catch (e: Exception) {

        Timber.e("\nsetBasicRecordsToValuesTable\nException:\n ${e.localizedMessage} ")
        Timber.d("\nsetBasicRecordsToValuesTable\nException")
        false

    }
}
