/*
 * Builds a TestDslWebApiRequestMainDataClass on the given dispatcher from four strings, wrapping
 * uniqueReference in a TestDslWebApiRequestParamsDataClass used as its params. Any null or empty
 * input gives null instead of an object. Any exception other than cancellation is logged and also
 * gives null, so callers only need a null check. Cancellation is logged and rethrown so the
 * calling coroutine still cancels.
 */
@file:JvmName("TestDslWebApiRequestMainDataClassKt")

package net.melreno.paragonandroid.mvvmsugarorm.data.network.request.dataclass.testdslwebapi

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

suspend fun createNewTestDslWebApiMainBodyParamsDataClassObject(
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default, //Default background dispatcher
    id: String?,
    jsonrpc: String?,
    method: String?,
    uniqueReference: String?): TestDslWebApiRequestMainDataClass? {
    // The labelled returns below leave only this block, and the block's value becomes the
    // function's result.
    return withContext(defaultDispatcher) {
        try {
            // Example: id "1", jsonrpc "2.0", method "m" and uniqueReference "" give null, because
            // isNullOrEmpty is true for both null and "".
            if (id.isNullOrEmpty() || jsonrpc.isNullOrEmpty() || method.isNullOrEmpty() || uniqueReference.isNullOrEmpty()) {
                //handle missing or empty parameter failure case
                return@withContext null
            } else {

                val params = TestDslWebApiRequestParamsDataClass(
                    uniqueReference = uniqueReference)

                return@withContext TestDslWebApiRequestMainDataClass(
                    id = id,
                    jsonrpc = jsonrpc,
                    method = method,
                    params = params)
            }
        } catch (exception: CancellationException) {
            // This catch must come before the general Exception catch: CancellationException is
            // itself an Exception and would otherwise be swallowed into a null result.
            Timber.e("-> \ncreateNewTestDslWebApiMainBodyParamsDataClassObject, CancellationException:\n ${exception.localizedMessage} ")

            throw exception //rethrow CancellationExceptions to properly support the cancellation mechanism, we don't override the regular behavior of coroutines
        } catch (exception: Exception) {
            // Any other failure, including one thrown while building the objects, reaches the
            // caller only as null.
            Timber.e("-> \ncreateNewTestDslWebApiMainBodyParamsDataClassObject, Exception:\n ${exception.localizedMessage} ")

            return@withContext null
        }
    }
}
