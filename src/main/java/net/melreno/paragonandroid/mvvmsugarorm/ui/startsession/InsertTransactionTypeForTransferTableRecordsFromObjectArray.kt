/*
 * Saves transfer transaction type records in one Sugar ORM transaction. It also exposes that save
 * as a suspend lambda with a CoroutineScope receiver, so it can be passed straight to a coroutine
 * builder. The lambda only captures the list; nothing is written until it is invoked.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.startsession

import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.Models.TransactionTypeForTransfer

import timber.log.Timber

fun insertTransactionTypeForTransferTableRecordsFromObjectArray(objectArrayTransactionTypeForTransferList: List<TransactionTypeForTransfer>?): Boolean {

    Timber.d("\ninsertTransactionTypeForTransferTableRecordsFromObjectArray")

    return try {

        // Null or empty input returns false and skips saveInTx.
        if(!objectArrayTransactionTypeForTransferList.isNullOrEmpty()) {
            TransactionTypeForTransfer.saveInTx(objectArrayTransactionTypeForTransferList)
            Timber.d("\ninsertTransactionTypeForTransferTableRecordsFromObjectArray\nsaved\ntrue")
            true
        } else {
            Timber.d("\ninsertTransactionTypeForTransferTableRecordsFromObjectArray\nnot saved\nlist is empty\ntrue")
            false
        }

    } catch (e: CancellationException) {
        Timber.e("\ninsertTransactionTypeForTransferTableRecordsFromObjectArray\nCancellationException:\n ${e.localizedMessage} ")
        throw e
    } catch (e: Exception) {
        Timber.e("\ninsertTransactionTypeForTransferTableRecordsFromObjectArray\nException:\n ${e.localizedMessage} ")
        Timber.d("\ninsertTransactionTypeForTransferTableRecordsFromObjectArray\nnot saved\nfalse\nException")
        false
    }

}

/**
 * The wrapped call does not suspend, so the save runs blocking on whichever thread or dispatcher
 * invokes the lambda.
 */
fun insertTransactionTypeForTransferTableRecordsFromObjectArrayBlock(objectArrayTransactionTypeForTransferList: List<TransactionTypeForTransfer>?): suspend kotlinx.coroutines.CoroutineScope.() -> Boolean =
    { insertTransactionTypeForTransferTableRecordsFromObjectArray(objectArrayTransactionTypeForTransferList) }
