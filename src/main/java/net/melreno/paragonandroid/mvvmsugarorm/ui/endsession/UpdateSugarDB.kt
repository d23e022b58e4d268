/*
 * Runs SugarDBHelper.updateSugarDB from a suspend function. It reports true when the update
 * returns and false when it throws any exception other than cancellation, logging that exception's
 * message.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.endsession

import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.Helpers.SugarDBHelper

import timber.log.Timber

internal suspend fun updateSugarDBRun(): Boolean {
    Timber.d("\nupdateSugarDB")

    return try {
        SugarDBHelper.updateSugarDB()
        true
    } catch (c: CancellationException) {
        Timber.e("\nupdateSugarDB\nCancellationException:\n ${c.localizedMessage} ")

        // Rethrown so the coroutine cancellation is not swallowed
        throw c
    } catch (e: Exception) {
        Timber.e("\nupdateSugarDB\nException:\n ${e.localizedMessage} ")
        Timber.d("\nupdateSugarDB\nException")
        false
    }
}
