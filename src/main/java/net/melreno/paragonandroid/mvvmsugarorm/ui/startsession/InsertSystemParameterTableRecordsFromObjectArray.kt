/*
 * Writes system parameter records through Sugar ORM saveInTx in one transaction and maps the
 * outcome to a Boolean: true after a save, false for missing input or any caught exception.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.startsession

import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.Models.SystemParameter

import timber.log.Timber

fun insertSystemParameterTableRecordsBlock(objectArraySystemParameterList: List<SystemParameter>?): Boolean {

    Timber.d("\ninsertSystemParameterTableRecordsFromObjectArray")

    return try {

        // isNullOrEmpty covers both a null list and a list with zero elements.
        if(!objectArraySystemParameterList.isNullOrEmpty()) {
            SystemParameter.saveInTx(objectArraySystemParameterList)
            Timber.d("\ninsertSystemParameterTableRecordsFromObjectArray\nsaved\ntrue")
            true
        } else {
            Timber.d("\ninsertSystemParameterTableRecordsFromObjectArray\nnot saved\nlist is empty\ntrue")
            false
        }

    } catch (e: CancellationException) {
        Timber.e("\ninsertSystemParameterTableRecordsFromObjectArray\nCancellationException:\n ${e.localizedMessage} ")
        // Rethrown instead of returning false, so a cancelled coroutine stops rather than carrying
        // on as if the save had failed.
        throw e
    } catch (e: Exception) {
        Timber.e("\ninsertSystemParameterTableRecordsFromObjectArray\nException:\n ${e.localizedMessage} ")
        Timber.d("\ninsertSystemParameterTableRecordsFromObjectArray\nnot saved\nfalse\nException")
        false
    }

}
