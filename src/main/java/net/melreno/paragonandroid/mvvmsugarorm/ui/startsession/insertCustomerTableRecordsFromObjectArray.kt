/*
 * Saves a list of Customer records in one transaction with saveInTx and reports the outcome as a
 * Boolean. A null or empty list writes nothing and returns false. Any exception other than
 * cancellation is logged and also gives false, while cancellation is rethrown.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.startsession

import java.util.concurrent.CancellationException
import net.melreno.paragonandroid.Models.Customer
import timber.log.Timber

suspend inline fun insertCustomerTableRecordsBlock(objectArrayCustomerList: List<Customer>?): Boolean {

    Timber.d("\ninsertCustomerTableRecordsFromObjectArray")

    return try {
        // Save
        if (objectArrayCustomerList.isNullOrEmpty()) {
            Timber.d("\ninsertCustomerTableRecordsFromObjectArray\nnot saved\nlist is empty\ntrue")
            // This early return is inside the try, so an empty list gives false without ever
            // calling saveInTx.
            return false
        }
        Customer.saveInTx(objectArrayCustomerList)
        Timber.d("\ninsertCustomerTableRecordsFromObjectArray\nsaved\ntrue")
        true
    } catch (e: CancellationException) {
        timber.log.Timber.e("\ninsertCustomerTableRecordsFromObjectArray\nCancellationException:\n ${e.localizedMessage} ")
        throw e
    } catch (e: Exception) {
        timber.log.Timber.e("\ninsertCustomerTableRecordsFromObjectArray\nException:\n ${e.localizedMessage} ")
        timber.log.Timber.d("\ninsertCustomerTableRecordsFromObjectArray\nnot saved\nfalse\nException")
        false
    }
}
