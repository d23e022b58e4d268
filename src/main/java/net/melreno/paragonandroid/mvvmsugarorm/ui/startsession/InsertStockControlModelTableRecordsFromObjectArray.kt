/*
 * Saves a list of StockControlModel records to the database in a single saveInTx batch and returns
 * true when that call completes. The suspend function holds the logic, and the Block function
 * packages a call to it as a suspend lambda with a CoroutineScope receiver, for use with a
 * coroutine builder. Null or empty input returns false, and other exceptions are logged and return
 * false.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.startsession

import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.Models.StockControlModel

import timber.log.Timber

suspend fun insertStockControlModelTableRecordsFromObjectArray(
    objectArrayStockControlModelList: List<StockControlModel>?
): Boolean {

    Timber.d("\ninsertStockControlModelTableRecordsFromObjectArray")

    try {
        if (!objectArrayStockControlModelList.isNullOrEmpty()){
            StockControlModel.saveInTx(objectArrayStockControlModelList)
            Timber.d("\ninsertStockControlModelTableRecordsFromObjectArray\nsaved\ntrue")
            return true
        } else {
            Timber.d("\ninsertStockControlModelTableRecordsFromObjectArray\nnot saved\nlist is empty\ntrue")
            return false
        }

    } catch (e: CancellationException) {
        val errorMessage = "\ninsertStockControlModelTableRecordsFromObjectArray\n" +
                "CancellationException:\n ${e.localizedMessage} "
        Timber.e(errorMessage)

        throw e
    } catch (e: Exception) {
        val errorMessage = "\ninsertStockControlModelTableRecordsFromObjectArray\n" +
                "Exception:\n ${e.localizedMessage} "
        Timber.e(errorMessage)
        Timber.d("\ninsertStockControlModelTableRecordsFromObjectArray\nnot saved\nfalse\nException")
        return false
    }

}

/**
 * The list is bound when this is called, but the insert only happens once a coroutine runs the
 * returned lambda, so building the block has no database effect.
 */
fun insertStockControlModelTableRecordsFromObjectArrayBlock(objectArrayStockControlModelList: List<StockControlModel>?): suspend kotlinx.coroutines.CoroutineScope.() -> Boolean =
    { insertStockControlModelTableRecordsFromObjectArray(objectArrayStockControlModelList) }
