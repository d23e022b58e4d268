/*
 * Saves a list of ProductGroup records to the database as one batch and reports through a Boolean
 * whether anything was written. A null or empty list returns false without touching the database,
 * and any other exception is logged and turned into false. Coroutine cancellation is logged and
 * passed on.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.startsession

import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.Models.ProductGroup

import timber.log.Timber

suspend fun insertProductGroupTableRecordsBlock(
    objectArrayProductGroupList: List<ProductGroup>?
): Boolean {

    Timber.d("\ninsertProductGroupTableRecordsFromObjectArray")

    try {
        // isNullOrEmpty covers both null and a list with zero elements, so saveInTx is only
        // reached with at least one record.
        if (!objectArrayProductGroupList.isNullOrEmpty()){
            ProductGroup.saveInTx(objectArrayProductGroupList)
            Timber.d("\ninsertProductGroupTableRecordsFromObjectArray\nsaved\ntrue")
            return true
        } else {
            Timber.d("\ninsertProductGroupTableRecordsFromObjectArray\nnot saved\nlist is empty\ntrue")
            return false
        }

    } catch (e: CancellationException) {
        val errorMessage = "\ninsertProductGroupTableRecordsFromObjectArray\n" +
                "CancellationException:\n ${e.localizedMessage} "
        Timber.e(errorMessage)

        throw e
    } catch (e: Exception) {
        val errorMessage = "\ninsertProductGroupTableRecordsFromObjectArray\n" +
                "Exception:\n ${e.localizedMessage} "
        Timber.e(errorMessage)
        Timber.d("\ninsertProductGroupTableRecordsFromObjectArray\nnot saved\nfalse\nException")
        return false
    }

}
