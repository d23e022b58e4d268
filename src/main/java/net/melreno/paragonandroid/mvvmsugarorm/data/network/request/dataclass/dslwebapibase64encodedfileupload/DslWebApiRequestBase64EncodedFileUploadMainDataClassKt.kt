/*
 * Builds an upload request envelope from loose nullable values on a background dispatcher,
 * returning either a full object or null. The checks run as nested conditions, and only when all
 * of them pass are the params object and the envelope built. Any failed check falls through to the
 * trailing null. The dispatcher is a parameter that defaults to Dispatchers.Default, so a caller
 * can supply another one.
 */
@file:JvmName("DslWebApiRequestBase64EncodedFileUploadMainDataClassKt")

package net.melreno.paragonandroid.mvvmsugarorm.data.network.request.dataclass.dslwebapibase64encodedfileupload

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * will create new DslWebApiRequestBase64EncodedFileUploadMainDataClass object from given params,
 * or null when a required param is missing or empty
 */
internal suspend fun createNewDslWebApiRequestBase64EncodedFileUploadMainDataClassObject(
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    id: String?,
    jsonrpc: String?,
    method: String?,
    handheldSessionId: Int?,
    base64EncodedFile: String?,
    handheldId: String?,
    currentAppVersionName: String?,
    fileName: String?
): DslWebApiRequestBase64EncodedFileUploadMainDataClass? =
    withContext(defaultDispatcher) {
        try {
            // id, jsonrpc and method must be non-null and non-empty. For handheldSessionId only
            // null is rejected, so a value of zero or a negative number passes.
            if (!id.isNullOrEmpty() && !jsonrpc.isNullOrEmpty() && !method.isNullOrEmpty() && handheldSessionId != null) {
                if (!base64EncodedFile.isNullOrEmpty()) {
                    if (!handheldId.isNullOrEmpty()) {
                        if (!currentAppVersionName.isNullOrEmpty()) {
                            // fileName is never checked, so a null or empty name goes into the
                            // params object unchanged.
                            val paramsDataClass =
                                DslWebApiRequestBase64EncodedFileUploadParamsDataClass(
                                    handheldSessionId,
                                    base64EncodedFile,
                                    handheldId,
                                    currentAppVersionName,
                                    fileName
                                )
                            return@withContext DslWebApiRequestBase64EncodedFileUploadMainDataClass(
                                id,
                                jsonrpc,
                                method,
                                paramsDataClass
                            )
                        }
                    }
                }
            }
        } catch (ce: CancellationException) {
            Timber.e("\ncreateNewDslWebApiRequestBase64EncodedFileUploadMainDataClassObject\nCancellationException:\n ${ce.localizedMessage} ")
            // Cancellation is rethrown after logging so the calling coroutine still stops. The
            // broader Exception catch below would otherwise take it and turn a cancelled call into
            // a null result.
            throw ce
        } catch (e: Exception) {
            // Any other exception is logged and swallowed, so the function ends at the trailing
            // null.
            Timber.e("\ncreateNewDslWebApiRequestBase64EncodedFileUploadMainDataClassObject\nException:\n ${e.localizedMessage} ")
        }
        // Reached on any failed check or caught exception. For example, handheldId given as an
        // empty string with everything else valid skips the inner blocks and returns null.
        null
    }
