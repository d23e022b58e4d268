/*
 * Builds an image-upload request body on a background dispatcher and returns null instead of
 * throwing when inputs are missing or building fails. Validation runs in three stages: first the
 * strings id, jsonrpc and method, then the session id and the Base64 file, then handheldId,
 * currentAppVersionName, urn and deliveryDate. Only when all three stages pass are the inputs
 * placed in a params object, which is then wrapped in the main request body. Cancellation is
 * logged and rethrown; any other exception is logged and turned into null.
 */
@file:JvmName("WebApiRequestBase64EncodedImageUploadMainDataClassKt")

package net.melreno.paragonandroid.mvvmsugarorm.data.network.request.dataclass.webapibase64encodedimageupload

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * handheldId, currentAppVersionName, urn and deliveryDate default to "" but must be non-empty, so
 * a call that leaves out any of them gets null. fileName, latitude, longitude, dateTime and
 * deliveryNoteNumber are never checked and may be null or empty.
 */
suspend fun createNewWebApiRequestBase64EncodedImageUploadMainDataClassObject(
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default, //Default background dispatcher
    id: String?,
    jsonrpc: String?,
    method: String?,
    handheldSessionId: Int?,
    base64EncodedFile: String?,
    handheldId: String? = "",
    currentAppVersionName: String? = "",
    fileName: String? = "",
    urn: String? = "",
    latitude: String? = "",
    longitude: String? = "",
    dateTime: String? = "",
    deliveryNoteNumber: String? = "",
    deliveryDate: String? = ""
): WebApiRequestBase64EncodedImageUploadMainDataClass? {
    return withContext(defaultDispatcher) {
        try {
            if (id.isNullOrEmpty() || jsonrpc.isNullOrEmpty() || method.isNullOrEmpty()) {
                //handle missing or empty parameter failure case
                return@withContext null
            } else if (handheldSessionId == null || base64EncodedFile.isNullOrEmpty()) {
                //handle missing or empty parameter failure case
                return@withContext null
            } else if (
                    handheldId.isNullOrEmpty()
                    || currentAppVersionName.isNullOrEmpty()
                    || urn.isNullOrEmpty()
                    || deliveryDate.isNullOrEmpty()){
                //handle missing or empty parameter failure case
                return@withContext null

            } else {

                // handheldSessionId was rejected only when null, so 0 or a negative id passes
                // through. The dateTime argument is sent as snapshotDateTime.
                val params = WebApiRequestBase64EncodedImageUploadParamsDataClass(
                    handheldSessionId = handheldSessionId,
                    handheldId = handheldId,
                    currentAppVersionName = currentAppVersionName,
                    fileName = fileName,
                    urn = urn,
                    latitude =  latitude,
                    longitude = longitude,
                    snapshotDateTime = dateTime,
                    deliveryNoteNumber = deliveryNoteNumber,
                    deliveryDate = deliveryDate,
                    base64EncodedFile = base64EncodedFile
                )

                return@withContext WebApiRequestBase64EncodedImageUploadMainDataClass(
                    id = id,
                    jsonrpc = jsonrpc,
                    method = method,
                    params = params
                )
            }
        } catch (exception: CancellationException) {
            // This catch comes before the general Exception catch so that cancellation is rethrown
            // instead of being swallowed into null.
            Timber.e("\ncreateNewDslWebApiRequestBase64EncodedFileCaptureImageUploadMainDataClassObject\nCancellationException:\n ${exception.localizedMessage} ")

            throw exception //rethrow CancellationExceptions to properly support the cancellation mechanism, we don't override the regular behavior of coroutines
        } catch (exception: Exception) {
            // Any other failure, including one thrown while building params, is logged and
            // returned to the caller as null.
            Timber.e("\ncreateNewDslWebApiRequestBase64EncodedFileCaptureImageUploadMainDataClassObject\nException:\n ${exception.localizedMessage} ")

            return@withContext null
        }
    }
}
