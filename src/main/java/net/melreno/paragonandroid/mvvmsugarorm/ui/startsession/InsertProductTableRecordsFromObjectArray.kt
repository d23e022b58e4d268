/*
 * Persists a list of Product records in one saveInTx batch and reports success as a Boolean. Empty
 * or null input and non-cancellation exceptions both give false, so the result alone does not say
 * which happened. Cancellation is logged and rethrown.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.startsession

import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.Models.Product

import timber.log.Timber

suspend fun insertProductTableRecordsBlock(
    objectArrayProductList: List<Product>?
): Boolean {

    Timber.d("\ninsertProductTableRecordsFromObjectArray")

    try {
        if (!objectArrayProductList.isNullOrEmpty()){
            // saveInTx is the ORM's batch save, which writes the whole list within a single
            // transaction.
            Product.saveInTx(objectArrayProductList)
            Timber.d("\ninsertProductTableRecordsFromObjectArray\nsaved\ntrue")
            return true
        } else {
            Timber.d("\ninsertProductTableRecordsFromObjectArray\nnot saved\nlist is empty\ntrue")
            return false
        }

    } catch (e: CancellationException) {
        val errorMessage = "\ninsertProductTableRecordsFromObjectArray\n" +
                "CancellationException:\n ${e.localizedMessage} "
        Timber.e(errorMessage)

        throw e
    } catch (e: Exception) {
        val errorMessage = "\ninsertProductTableRecordsFromObjectArray\n" +
                "Exception:\n ${e.localizedMessage} "
        Timber.e(errorMessage)
        Timber.d("\ninsertProductTableRecordsFromObjectArray\nnot saved\nfalse\nException")
        return false
    }

}
