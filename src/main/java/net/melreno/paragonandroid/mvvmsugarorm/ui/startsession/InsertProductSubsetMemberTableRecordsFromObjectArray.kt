/*
 * Saves a list of ProductSubsetMember records to the database in one batch and returns true only
 * once saveInTx has finished. The suspend function does the work. The Block function wraps it in a
 * lambda with a CoroutineScope receiver, so a caller can pass it to a coroutine builder. Null or
 * empty input gives false, and so does any other exception.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.startsession

import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.Models.ProductSubsetMember

import timber.log.Timber

suspend fun insertProductSubsetMemberTableRecordsFromObjectArray(
    objectArrayProductSubsetMemberList: List<ProductSubsetMember>?
): Boolean {

    Timber.d("\ninsertStockMovementTableRecordsFromObjectArray")

    try {
        if (!objectArrayProductSubsetMemberList.isNullOrEmpty()){
            ProductSubsetMember.saveInTx(objectArrayProductSubsetMemberList)
            Timber.d("\ninsertProductSubsetMemberTableRecordsFromObjectArray\nsaved\ntrue")
            return true
        } else {
            Timber.d("\ninsertProductSubsetMemberRecordsFromObjectArray\nnot saved\nlist is empty\ntrue")
            return false
        }

    } catch (e: CancellationException) {
        val errorMessage = "\ninsertProductSubsetMemberTableRecordsFromObjectArray\n" +
                "CancellationException:\n ${e.localizedMessage} "
        Timber.e(errorMessage)

        // This catch must stay before the Exception catch, because CancellationException is itself
        // an Exception. If the order were swapped, cancellation would be swallowed and returned as
        // false instead of reaching the coroutine machinery.
        throw e
    } catch (e: Exception) {
        val errorMessage = "\ninsertProductSubsetMemberTableRecordsFromObjectArray\n" +
                "Exception:\n ${e.localizedMessage} "
        Timber.e(errorMessage)
        Timber.d("\ninsertProductSubsetMemberTableRecordsFromObjectArray\nnot saved\nfalse\nException")
        return false
    }

}

/**
 * Nothing is saved when this function is called; the returned lambda captures the list and
 * performs the insert each time it is invoked.
 */
fun insertProductSubsetMemberTableRecordsFromObjectArrayBlock(objectArrayProductSubsetMemberList: List<ProductSubsetMember>?): suspend kotlinx.coroutines.CoroutineScope.() -> Boolean =
    { insertProductSubsetMemberTableRecordsFromObjectArray(objectArrayProductSubsetMemberList) }
