/*
 * Saves the DeliveryNoteNumber records it is given in one transaction through saveInTx and returns
 * whether the save completed. False covers two cases that the result alone cannot tell apart: a
 * null or empty list, where nothing is written, and an exception other than cancellation, which is
 * logged first.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.startsession

import java.util.concurrent.CancellationException
import net.melreno.paragonandroid.Models.DeliveryNoteNumber
import timber.log.Timber

suspend inline fun insertDeliveryNoteNumberTableRecordsBlock(
    objectArrayDeliveryNoteNumberList: List<DeliveryNoteNumber>?
): Boolean {

    Timber.d("\ninsertDeliveryNoteNumberTableRecordsFromObjectArray")

    return try {
        // Save
        if (objectArrayDeliveryNoteNumberList.isNullOrEmpty()) {
            Timber.d("\ninsertDeliveryNoteNumberTableRecordsFromObjectArray\nnot saved\nlist is empty\ntrue")
            return false
        }
        DeliveryNoteNumber.saveInTx(objectArrayDeliveryNoteNumberList)
        Timber.d("\ninsertDeliveryNoteNumberTableRecordsFromObjectArray\nsaved\ntrue")
        true
    } catch (e: CancellationException) {
        timber.log.Timber.e("\ninsertDeliveryNoteNumberTableRecordsFromObjectArray\nCancellationException:\n ${e.localizedMessage} ")
        // Cancellation is rethrown instead of being reported as false.
        throw e
    } catch (e: Exception) {
        timber.log.Timber.e("\ninsertDeliveryNoteNumberTableRecordsFromObjectArray\nException:\n ${e.localizedMessage} ")
        timber.log.Timber.d("\ninsertDeliveryNoteNumberTableRecordsFromObjectArray\nnot saved\nfalse\nException")
        false
    }
}
