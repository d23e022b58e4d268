/*
 * Stores a batch of DeliverySession records with a single saveInTx call and returns true only
 * after that call finishes without throwing. A null or empty list returns false before any
 * database work. Cancellation is logged and rethrown, and every other exception is logged and
 * turned into false.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.startsession

import java.util.concurrent.CancellationException
import net.melreno.paragonandroid.Models.DeliverySession
import timber.log.Timber

suspend inline fun insertDeliverySessionTableRecordsBlock(
    objectArrayDeliverySessionList: List<DeliverySession>?
): Boolean {

    Timber.d("\ninsertDeliverySessionTableRecordsFromObjectArray")

    return try {
        // Save
        if (objectArrayDeliverySessionList.isNullOrEmpty()) {
            Timber.d("\ninsertDeliverySessionTableRecordsFromObjectArray\nnot saved\nlist is empty\ntrue")
            return false
        }
        // This line is reached only when the list holds at least one session.
        DeliverySession.saveInTx(objectArrayDeliverySessionList)
        Timber.d("\ninsertDeliverySessionTableRecordsFromObjectArray\nsaved\ntrue")
        true
    } catch (e: CancellationException) {
        timber.log.Timber.e("\ninsertDeliverySessionTableRecordsFromObjectArray\nCancellationException:\n ${e.localizedMessage} ")
        throw e
    } catch (e: Exception) {
        timber.log.Timber.e("\ninsertDeliverySessionTableRecordsFromObjectArray\nException:\n ${e.localizedMessage} ")
        timber.log.Timber.d("\ninsertDeliverySessionTableRecordsFromObjectArray\nnot saved\nfalse\nException")
        false
    }

}
