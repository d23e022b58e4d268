/*
 * Writes the given DriverMessage list to the database in one transaction through saveInTx and
 * returns true on success. Null or empty input returns false at once, without touching storage.
 * Cancellation is rethrown so the surrounding coroutine stops, and other exceptions are logged and
 * end as false.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.startsession

import java.util.concurrent.CancellationException
import net.melreno.paragonandroid.Models.DriverMessage
import timber.log.Timber

suspend inline fun insertDriverMessageTableRecordsBlock(
    objectArrayDriverMessageList: List<DriverMessage>?
): Boolean {

    Timber.d("\ninsertDriverMessageTableRecordsFromObjectArray")

    return try {
        // Save
        if (objectArrayDriverMessageList.isNullOrEmpty()) {
            Timber.d("\ninsertDriverMessageTableRecordsFromObjectArray\nnot saved\nlist is empty\ntrue")
            return false
        }
        DriverMessage.saveInTx(objectArrayDriverMessageList)
        Timber.d("\ninsertDriverMessageTableRecordsFromObjectArray\nsaved\ntrue")
        true
    } catch (e: CancellationException) {
        timber.log.Timber.e("\ninsertDriverMessageTableRecordsFromObjectArray\nCancellationException:\n ${e.localizedMessage} ")
        throw e
    } catch (e: Exception) {
        // For example, a database error thrown by saveInTx lands here, and the function returns
        // false.
        timber.log.Timber.e("\ninsertDriverMessageTableRecordsFromObjectArray\nException:\n ${e.localizedMessage} ")
        timber.log.Timber.d("\ninsertDriverMessageTableRecordsFromObjectArray\nnot saved\nfalse\nException")
        false
    }
}
