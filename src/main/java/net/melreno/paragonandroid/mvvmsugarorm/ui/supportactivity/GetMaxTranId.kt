/*
 * Reads the highest transaction id through HHTransaction and turns any failure other than
 * cancellation into -1.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.supportactivity

import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.Models.HHTransaction

import timber.log.Timber

suspend fun queryMaxTranId(): Int {
    Timber.d("\n" + "getMaxTranId")
    try {
        return HHTransaction.getMaxTranId()
    }
    catch (c: CancellationException){
        Timber.e("\n" + "getMaxTranId\nCancellationException:\n ${c.localizedMessage} ")
        throw c
    }
    catch (e: java.lang.Exception){
        Timber.e("\n" + "getMaxTranId\nException:\n ${e.localizedMessage} ")
    }
    // Reached only after a non-cancellation exception, because the try returns directly, so
    // callers get -1 instead of the exception.
    Timber.d("\n" + "getMaxTranId\nException" )
    return -1
}
