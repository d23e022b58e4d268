package net.melreno.paragonandroid.mvvmsugarorm.ui.captureimage

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.melreno.paragonandroid.Helpers.NumberHelper
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.penta.Penta
import net.melreno.paragonandroid.mvvmsugarorm.data.network.request.dataclass.webapibase64encodedimageupload.createNewWebApiRequestBase64EncodedImageUploadMainDataClassObject
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.CaptureImageRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.DslWebApiRepository
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.dslwebapi.DslWebApiStatus
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.changeBitmapQualityAndSize
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.exclusionStrategyByFieldNameList
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getCurrentAppVersionName
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getEndPointNameFromUrl
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getFormattedBaseUrlForRetrofit
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getHHId
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getJsonStringFromDataClassObject
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getRandomUUID
import timber.log.Timber

/**
 * ViewModel for capturing and uploading delivery images. Upload work runs in viewModelScope, so it
 * is cancelled when the ViewModel is cleared.
 */
class CaptureImageViewModel(
    private val captureImageRepository: CaptureImageRepository,
    private val dslWebApiRepository: DslWebApiRepository,
    private val applicationContext: Context
) : ViewModel() {

    /**
     * ---------------------------------------------------------------------------------------------
     * DSL WEB API
     * ---------------------------------------------------------------------------------------------
     */

    private val defaultDispatcher = Dispatchers.Default
    /**
     * Blocking lookups such as the handheld id, the app version and the bitmap compression get the
     * IO dispatcher. Request object creation and JSON serialisation use the Default dispatcher.
     */
    private val ioDispatcher = Dispatchers.IO

    /**
     * Manage Dsl Web Api Base64 Encoded File Capture Image Upload
     *
     * Validates inputs, constructs necessary headers and body parameters,
     * and then initiates the asynchronous file upload operation via a coroutine.
     *
     * @param urnFromBundle Unique Reference Number (URN), part of capture details.
     * @param deliveryNoteNumberFromBundle Delivery Note Number, part of capture details, can be null
     * @param latitude Latitude of capture, can be null
     * @param longitude Longitude of capture, can be null
     * @param bitmap Bitmap to be compressed, encoded to Base64 and uploaded
     * @param deliveryDateFromBundle Delivery Date for the capture details
     */
    private fun manageDslWebApiBase64EncodedFileCaptureImageUpload(
        urnFromBundle: String,
        deliveryNoteNumberFromBundle: String?,
        latitude: String?,
        longitude: String?,
        bitmap: Bitmap,
        deliveryDateFromBundle: String,
    ) {

        /** Record the start time for performance and logging purposes */
        val startTime = System.currentTimeMillis()

        /** Retrieve the current formatted date and time */
        val formattedTodayDateTime = getFormattedTodayDateTime()

        /** Launch a coroutine to perform the file processing and network upload */
        viewModelScope.launch {

            // CancellationException must be caught before the general Exception handler and
            // rethrown. Otherwise cancelling viewModelScope would be posted to observers as an
            // upload failure, and the coroutine would not finish as cancelled.
            try {

                /** Update UI progress indicator */
                incrementProgressOfDslWebApiBase64EncodedFileUploadCaptureImage(1)

                /** Retrieve the Session ID */
                val sessionId = captureImageRepository.getValuesTableSessionId()

                // Every step adds one to the progress, and a complete successful run adds 22 in
                // total. Each early return leaves the count at the step that failed, so adding or
                // removing steps changes the total an observer sees.
                incrementProgressOfDslWebApiBase64EncodedFileUploadCaptureImage(1)

                /** Attempt to convert the session ID to a valid Client ID integer */
                val clientId = if (!sessionId.isNullOrEmpty() && NumberHelper.inputStringIsInteger(sessionId)) {
                    // This session-derived number is the client id placed in the request body. The
                    // header client id is read separately from the system parameters further down,
                    // and the two values are validated independently. If the session id is missing
                    // or not an integer, clientId stays null and the first check ends the run.
                    sessionId.toInt()
                } else {
                    null
                }

                // Progress moves only after the client id conversion, so a failed conversion still
                // reaches this step before the first check stops the run.
                incrementProgressOfDslWebApiBase64EncodedFileUploadCaptureImage(1)

                /** Retrieve the unique Handheld ID */
                val hhId = applicationContext.getHHId(ioDispatcher)

                incrementProgressOfDslWebApiBase64EncodedFileUploadCaptureImage(1)

                /** Compress and resize the input bitmap file */
                val compressedFile = changeBitmapQualityAndSize(
                    bitmap,
                    100,
                    100,
                    false,
                    2,
                    ioDispatcher
                ) as File

                incrementProgressOfDslWebApiBase64EncodedFileUploadCaptureImage(1)

                /**
                 * Check for essential identifiers (clientId, hhId) and the failure of the file compression.
                 * If any are missing, log the error and update the status to show a pre-processing error.
                 */
                if (clientId == null || hhId.isNullOrEmpty() || compressedFile == null) {

                    // The numbers in these ERROR logs identify which check failed, not the order
                    // of the checks; this first check logs 4.
                    Timber.e("\nmanageDslWebApiBase64EncodedFileCaptureImageUpload\nERROR 4")

                    /** Construct a detailed error payload (Penta) indicating missing defaults */
                    val pentaObject = Penta(
                        calculateElapsedTime(startTime),
                        "",
                        "Message: some default inputs missing (1)",
                        "",
                        ""
                    )

                    /** Post the failure status back to the UI/observer */
                    postDslWebApiBase64EncodedFileUploadCaptureImage(
                        DslWebApiStatus.ERROR_PENTA(
                            "Message: some default inputs missing (1)",
                            DslWebApiStatus.ERROR_PENTA.Type.API_POST,
                            pentaObject
                        )
                    )

                    /** Stop execution as essential data is missing */
                    return@launch
                }

                incrementProgressOfDslWebApiBase64EncodedFileUploadCaptureImage(1)

                /** Verify that the file actually exists on the device storage */
                if (!compressedFile.exists()) {

                    // A file that was produced but is not on storage ends the run before encoding,
                    // so nothing is inserted or uploaded.
                    Timber.e("\nmanageDslWebApiBase64EncodedFileCaptureImageUpload\nERROR 3")

                    /** Construct a detailed error payload (Penta) indicating file non-existence */
                    val pentaObject = Penta(
                        calculateElapsedTime(startTime),
                        "",
                        "Message: the file to upload do not exist",
                        "",
                        ""
                    )

                    /** Post the failure status back to the UI/observer */
                    postDslWebApiBase64EncodedFileUploadCaptureImage(
                        DslWebApiStatus.ERROR_PENTA(
                            "Message: the file to upload do not exist",
                            DslWebApiStatus.ERROR_PENTA.Type.API_POST,
                            pentaObject
                        )
                    )
                    // Returning here skips the record insert as well as the upload.
                    return@launch
                }

                incrementProgressOfDslWebApiBase64EncodedFileUploadCaptureImage(1)

                /** Encode the compressed file into a Base64 string for network transmission */
                val b64File = dslWebApiRepository.encodeFileToBase64(compressedFile)

                // Progress still advances for an empty encoding; the check below decides whether
                // the run continues.
                incrementProgressOfDslWebApiBase64EncodedFileUploadCaptureImage(1)

                /** Check if the file encoding was successful */
                if (b64File.isNullOrEmpty()) {

                    // An empty string counts as a failed encoding just like null, so an empty
                    // image is never sent.
                    Timber.e("\nmanageDslWebApiBase64EncodedFileCaptureImageUpload\nERROR 2")

                    /** Construct a detailed error payload (Penta) indicating encoding failure */
                    val pentaObject = Penta(
                        calculateElapsedTime(startTime),
                        "",
                        "Message: base64 Encoded file is empty",
                        "",
                        ""
                    )

                    /** Post the failure status back to the UI/observer */
                    postDslWebApiBase64EncodedFileUploadCaptureImage(
                        DslWebApiStatus.ERROR_PENTA(
                            "Message: base64 Encoded file is empty",
                            DslWebApiStatus.ERROR_PENTA.Type.API_POST,
                            pentaObject
                        )
                    )
                    return@launch
                }

                // The URL, API key, request id and client id are gathered first and checked
                // together after the record insert, rather than one by one.
                incrementProgressOfDslWebApiBase64EncodedFileUploadCaptureImage(1)

                /** Retrieve the base URL for the handheld web API endpoint */
                val hhWebApiUrlWithEndpoint = dslWebApiRepository.getSystemParameterHhWebApiEndPoint()

                incrementProgressOfDslWebApiBase64EncodedFileUploadCaptureImage(1)

                /** Retrieve the API key for header authentication */
                val hhWebApiKey = dslWebApiRepository.getSystemParameterHhWebApiKey()

                incrementProgressOfDslWebApiBase64EncodedFileUploadCaptureImage(1)

                /** Generate a unique UUID for request identification */
                val guidHeaderValue = getRandomUUID()
                incrementProgressOfDslWebApiBase64EncodedFileUploadCaptureImage(1)

                /** Define the fixed API version string */
                val apiVersionBodyParams = "2.0"
                // A fixed API version is sent in every request body. Changing it changes what the
                // server receives for all uploads.
                incrementProgressOfDslWebApiBase64EncodedFileUploadCaptureImage(1)

                /** Define the fixed success tag sent in the request body */
                val successTag = "handheld@delivery_photo"

                // The handheld id is read again here; the presence check below requires this value
                // to be non-empty as well.
                incrementProgressOfDslWebApiBase64EncodedFileUploadCaptureImage(1)

                /** Use HHID for request identification */
                val uniqueReferenceBodyParams = applicationContext.getHHId(ioDispatcher)

                incrementProgressOfDslWebApiBase64EncodedFileUploadCaptureImage(1)

                /** Retrieve the Client ID required for the request header */
                val clientIdHeaderValue =
                    dslWebApiRepository.getSystemParameterClientId()

                // The header client id is checked here for being a whole number, because it is
                // later converted with toInt for the POST.
                incrementProgressOfDslWebApiBase64EncodedFileUploadCaptureImage(1)

                /** Validate the Client ID is a valid integer */
                val clientIdIsInteger = !clientIdHeaderValue.isNullOrEmpty() &&
                        NumberHelper.inputStringIsInteger(clientIdHeaderValue)

                /** Report an exception if the Client ID is not a valid integer */
                if (!clientIdIsInteger) {
                    // No return follows this check. The run goes on and the capture record is
                    // still inserted. The combined check below then fails again on
                    // clientIdIsInteger, so observers receive this exception status and then the
                    // "missing (2)" error.
                    val errorMsg = "Client Id is not Integer!\nValue: $clientIdHeaderValue"

                    /** Construct a detailed error payload (Penta) */
                    val pentaObject = Penta(
                        calculateElapsedTime(startTime),
                        "",
                        errorMsg,
                        "",
                        ""
                    )

                    /** Post the exception status back to the UI/observer */
                    postDslWebApiBase64EncodedFileUploadCaptureImage(
                        DslWebApiStatus.EXCEPTION_PENTA(
                            errorMsg,
                            DslWebApiStatus.EXCEPTION_PENTA.Type.API_POST,
                            pentaObject
                        )
                    )
                }

                /**
                 * Retrieve the app's current version name
                 */
                val appVersionName = getCurrentAppVersionName(ioDispatcher)

                /** Get the full path of the compressed file */
                val fileNameWithExtension = compressedFile.toString()

                val fileName = compressedFile.name

                /** Extract just the file name portion from the full path */
                val fName = if ('/' in fileNameWithExtension) {
                    // The name is the text after the last slash of the full path, so
                    // "/a/b/photo.jpg" gives "photo.jpg". A path without a slash yields "", which
                    // later drops fileName from the JSON body.
                    fileNameWithExtension.substringAfterLast('/')
                } else {
                    ""
                }

                /**
                 * Insert a new proof of delivery capture record.
                 */
                insertNewProofOfDeliveryCaptureRecord(
                    urnFromBundle,
                    deliveryNoteNumberFromBundle,
                    latitude,
                    longitude,
                    bitmap,
                    deliveryDateFromBundle,
                    formattedTodayDateTime,
                    fName
                )

                // The capture record is already inserted by this point. Every failure from here on
                // abandons only the upload, not the stored record.
                incrementProgressOfDslWebApiBase64EncodedFileUploadCaptureImage(1)

                /** Check for missing essential request header/base data */
                if (
                    hhWebApiUrlWithEndpoint.isNullOrEmpty() ||
                    hhWebApiKey.isNullOrEmpty() ||
                    guidHeaderValue.isNullOrEmpty() ||
                    uniqueReferenceBodyParams.isNullOrEmpty() ||
                    clientIdHeaderValue.isNullOrEmpty() ||
                    !clientIdIsInteger ||
                    appVersionName.isNullOrEmpty()
                ) {

                    // Unlike the earlier failures, this payload carries fName, since the file name
                    // is known by now.
                    Timber.e(
                        "\nmanageDslWebApiBase64EncodedFileCaptureImageUpload\nERROR 1"
                    )

                    /** Construct a detailed error payload (Penta) indicating missing defaults for the request */
                    val pentaObject = Penta(
                        calculateElapsedTime(startTime),
                        fName,
                        "Message: some default inputs missing (2)",
                        "",
                        ""
                    )

                    /** Post the failure status back to the UI/observer */
                    postDslWebApiBase64EncodedFileUploadCaptureImage(
                        DslWebApiStatus.ERROR_PENTA(
                            "Message: some default inputs missing (2)",
                            DslWebApiStatus.ERROR_PENTA.Type.API_POST,
                            pentaObject
                        )
                    )

                } else {

                    /** Log inputs before going to be used for the API POST */
                    Timber.d(
                        "\nmanageDslWebApiBase64EncodedFileCaptureImageUpload inputs" +
                            "\nfirst check point" +
                            "\nhhWebApiUrlWithEndpoint: $hhWebApiUrlWithEndpoint " +
                            "\nhhWebApiKey: *** " +
                            "\ngeneratedUUID: $guidHeaderValue " +
                            "\nuniqueReferenceBodyParams: $uniqueReferenceBodyParams " +
                            "\nclientIdHeaderValue: $clientIdHeaderValue "
                    )

                    // A fresh timestamp is taken for the request body, separate from
                    // formattedTodayDateTime, which was taken before the coroutine started. The
                    // record and the response handler keep the earlier value, so the two can
                    // differ by the time spent on the steps above.
                    val todayDateTime = getFormattedTodayDateTime()

                    /** Prepare the main request data model */
                    val uploadBody = createNewWebApiRequestBase64EncodedImageUploadMainDataClassObject(
                        defaultDispatcherSign = defaultDispatcher,
                        guidBodyParamsSign = guidHeaderValue,
                        apiVersionBodyParamsSign = apiVersionBodyParams,
                        successTagSign = successTag,
                        clientIdSign = clientId,
                        b64EncodedImageSign = b64File,
                        handheldIdSign = hhId,
                        appVSign = appVersionName,
                        fileNameSign = fName,
                        urnSign = urnFromBundle,
                        latSign = latitude,
                        lonSign = longitude,
                        sdtSign = todayDateTime,
                        dnnSign = deliveryNoteNumberFromBundle,
                        deliveryDateSign = deliveryDateFromBundle
                    )

                    // Counted once the request object is built, whether or not serialisation then
                    // succeeds.
                    incrementProgressOfDslWebApiBase64EncodedFileUploadCaptureImage(1)

                    /** Serialize the request body model to a JSON string for transmission */
                    val bodyParams = uploadBody?.let {

                        /** Create ExclusionStrategy to avoid some JSON body fields when null or empty */
                        val dataClassFieldsNamesToApplyExclusion: MutableList<String> = mutableListOf()

                        if (hhId.isNullOrEmpty()) {
                            dataClassFieldsNamesToApplyExclusion.add("handheldId")
                        }

                        if (fName.isEmpty()) {
                            dataClassFieldsNamesToApplyExclusion.add("fileName")
                        }

                        // Optional values that are null or empty are left out of the JSON rather
                        // than sent as empty fields.
                        if (latitude.isNullOrEmpty()) {
                            dataClassFieldsNamesToApplyExclusion.add("latitude")
                        }

                        if (longitude.isNullOrEmpty()) {
                            dataClassFieldsNamesToApplyExclusion.add("longitude")
                        }

                        if (deliveryNoteNumberFromBundle.isNullOrEmpty()) {
                            dataClassFieldsNamesToApplyExclusion.add("deliveryNoteNumber")
                        }

                        // Exclusion matches field names as strings, so these names must match the
                        // request data class properties exactly. If a property is renamed without
                        // updating its string here, it is no longer excluded and is sent even when
                        // empty.
                        val exclusionStrategy = exclusionStrategyByFieldNameList(dataClassFieldsNamesToApplyExclusion)

                        getJsonStringFromDataClassObject(
                            dispatcher = defaultDispatcher,
                            dataClassObject = it,
                            exclusionStrategy = exclusionStrategy
                        )
                    }

                    incrementProgressOfDslWebApiBase64EncodedFileUploadCaptureImage(1)

                    // The stored setting holds the base address and the endpoint together. It is
                    // split here into the endpoint name for the POST and the base URL below.
                    val endpointName = hhWebApiUrlWithEndpoint.getEndPointNameFromUrl()

                    incrementProgressOfDslWebApiBase64EncodedFileUploadCaptureImage(1)

                    // The final check below requires baseUrl to be non-empty and endpointName to
                    // be non-null.
                    val baseUrl = hhWebApiUrlWithEndpoint.getFormattedBaseUrlForRetrofit()

                    incrementProgressOfDslWebApiBase64EncodedFileUploadCaptureImage(1)

                    /** Final check after preparing API POST arguments, ensuring the necessary parameters for execution are present */
                    if (
                        hhWebApiKey.isNullOrEmpty() ||
                        bodyParams.isNullOrEmpty() ||
                        endpointName == null ||
                        baseUrl.isNullOrEmpty()
                    ) {

                        Timber.e(
                            "\nmanageDslWebApiBase64EncodedFileCaptureImageUpload\nERROR 5"
                        )

                        /** Construct a detailed error payload (Penta) indicating missing defaults for the request */
                        val pentaObject = Penta(
                            calculateElapsedTime(startTime),
                            fName,
                            "Message: some default inputs missing (3)",
                            "",
                            ""
                        )

                        /** Post the failure status back to the UI/observer */
                        postDslWebApiBase64EncodedFileUploadCaptureImage(
                            DslWebApiStatus.ERROR_PENTA(
                                "Message: some default inputs missing (3)",
                                DslWebApiStatus.ERROR_PENTA.Type.API_POST,
                                pentaObject
                            )
                        )
                        // Ends the run after the record was inserted, so that record stays without
                        // a matching upload.
                        return@launch
                    }

                    /** Log inputs before going to be used for the API POST */
                    Timber.d(
                        "\nmanageDslWebApiBase64EncodedFileCaptureImageUpload inputs" +
                            "\nsecond check point" +
                            "\nhhWebApiUrlWithEndpoint: $hhWebApiUrlWithEndpoint " +
                            "\nhhWebApiKey: *** " +
                            "\ngeneratedUUID: $guidHeaderValue " +
                            "\nuniqueReferenceBodyParams: $uniqueReferenceBodyParams " +
                            "\nclientIdHeaderValue: $clientIdHeaderValue " +
                            "\nxApiKeyHeaderValue: *** " +
                            "\nbodyParams: $bodyParams " +
                            "\nendpointName: $endpointName " +
                            "\nbaseUrl: $baseUrl "
                    )

                    /** Execute the API POST */
                    setDslWebApiBase64EncodedFileUploadCaptureImageResponse(
                        endpointName = endpointName,
                        bodyParams = bodyParams,
                        xApiKeyHeaderValue = hhWebApiKey,
                        clientIdHeaderValue = clientIdHeaderValue.toInt(),
                        fName,
                        formattedTodayDateTime
                    )

                    // Counted after the POST call is handed its arguments, as the last progress
                    // step of a successful run.
                    incrementProgressOfDslWebApiBase64EncodedFileUploadCaptureImage(1)

                    // Logged once the response handler has been called; it does not state whether
                    // the server accepted the upload.
                    Timber.d(
                        "\nmanageDslWebApiBase64EncodedFileCaptureImageUpload inputs ,\ndata was send to setDslWebApiResponse"
                    )

                }

            } catch (e: CancellationException) {

                /** Catch coroutine cancellation and re-throw to ensure structured concurrency */
                Timber.e(
                    "\nmanageDslWebApiBase64EncodedFileCaptureImageUpload\nCancellationException:\n ${e.localizedMessage} "
                )

                /** Re-throw the exception to signal the cancellation of the coroutine */
                throw e

            } catch (e: Exception) {

                /** Catch any unexpected errors during the entire process */
                Timber.e(
                    "\nmanageDslWebApiBase64EncodedFileCaptureImageUpload\nException:\n ${e.localizedMessage} "
                )

                /** Extract a user-friendly error message or use a default one */
                val message = e.localizedMessage ?: "Unknown error occurred"

                /** Construct a detailed error payload (Penta) */
                val pentaObject = Penta(
                    calculateElapsedTime(startTime),
                    "",
                    message,
                    "",
                    ""
                )

                /** Post the exception status back to the UI/observer */
                postDslWebApiBase64EncodedFileUploadCaptureImage(
                    DslWebApiStatus.EXCEPTION_PENTA(
                        message,
                        DslWebApiStatus.EXCEPTION_PENTA.Type.API_POST,
                        pentaObject
                    )
                )

            }

        }

    }

}
