/*
 * Compresses a captured bitmap, Base64-encodes it, stores it as a local proof-of-delivery record
 * with isSend 0, and then posts it as a JSON body to the handheld web API through an enqueued
 * Retrofit call. The public methods ending in CI are thin wrappers that start work in
 * viewModelScope. The private methods read identifiers and system parameters through the
 * repositories and report every outcome with postValue on one shared status LiveData, which also
 * carries internet check results. A progress counter, updated on the main dispatcher, counts the
 * upload's steps. Other methods mark stored records as sent by file name or snapshot time, and add
 * a type 36 log transaction whose id is reserved under a Mutex; the upload's base URL is set once
 * from init.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.captureimage

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.CaptureImageRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.DslWebApiRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.sharedpreferencesrepository.SharedPreferencesRepository
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.dslwebapi.DslWebApiStatus
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.setBaseUrlForDslWebApi
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getFormattedBaseUrlForRetrofit
import kotlin.Triple
import timber.log.Timber
import java.io.File
import kotlinx.coroutines.Dispatchers
import net.melreno.paragonandroid.Helpers.NumberHelper
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.penta.Penta
import net.melreno.paragonandroid.mvvmsugarorm.data.network.request.dataclass.webapibase64encodedimageupload.createNewWebApiRequestBase64EncodedImageUploadMainDataClassObject
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.changeBitmapQualityAndSize
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.exclusionStrategyByFieldNameList
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getCurrentAppVersionName
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getEndPointNameFromUrl
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getHHId
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getJsonStringFromDataClassObject
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getRandomUUID
import kotlinx.coroutines.withContext
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.external.utils.RetrofitDslWebApiUploadFileDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.network.request.api.dslwebapi.DslWebApi
import net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.dslwebapi.DslWebApiMainResponseDataClass
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import net.melreno.paragonandroid.R
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.isItInternetAvailableByDownloadContent
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.isItInternetAvailableByPing
import net.melreno.paragonandroid.Helpers.DateHelper
import net.melreno.paragonandroid.Models.HHTransaction

/**
 * View model for the capture image screen. It holds the injected dependencies and the live data
 * for the DSL Web API base64 capture image upload, configures the upload base URL on startup,
 * and starts the CI upload through manageDslWebApiBase64EncodedFileCaptureImageUpload.
 */
class CaptureImageViewModel (

    private val captureImageRepository: CaptureImageRepository,

    private val sharedPreferencesRepository: SharedPreferencesRepository,
    private val dslWebApiRepository: DslWebApiRepository,

    private val defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,

    private val applicationContext: Context


) : ViewModel() {


    //region DSL Web Api - base64 upload of CI

    //The current state of the manageDslWebApiBase64EncodedFileCaptureImageUpload method...
    private val _manageDslWebApiBase64EncodedFileCaptureImageUploadState =
        MutableLiveData<DslWebApiStatus>()

    /**
     * Read-only view of the upload state. Observers get every status posted by the upload, its
     * Retrofit callback and the internet check. Because postValue is used, only the latest of
     * several posts made before the main thread runs is delivered.
     */
    val manageDslWebApiBase64EncodedFileCaptureImageUploadState: LiveData<DslWebApiStatus>
            get() {
                return _manageDslWebApiBase64EncodedFileCaptureImageUploadState
            }



    //Progress increment of the upload status...
    private val _progressIncrementOfDslWebApiBase64EncodedFileCaptureImageUploadStatus =
        MutableLiveData<Int>().apply { value = 0 }

    /**
     * Running step count for the upload. It starts at 0 and is never reset, so a full run that
     * reaches the Retrofit hand-off adds 22, and a second upload goes on from there, for example
     * from 22 to 44. An early exit stops adding at the step where it fails.
     */
    val progressIncrementOfDslWebApiBase64EncodedFileCaptureImageUploadStatus: LiveData<Int>
        get() {
            return _progressIncrementOfDslWebApiBase64EncodedFileCaptureImageUploadStatus
        }


    /**
     * Holds the outcome of the last log 36 insert as elapsed seconds, a success flag, and either
     * the query details or a failure text. It stays null until the first post.
     */
    private val _log36LiveData = MutableLiveData<Triple<String, Boolean, String>?>()

    /**
     * Makes reading the max transaction id and storing its increment one step for every
     * manageAddLog36 call in this view model, so two messages launched close together get
     * different ids.
     */
    private val log36Mutex = Mutex()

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

            // One try covers every step. Any exception other than cancellation ends the run with
            // an EXCEPTION_PENTA status from the catch at the bottom, carrying an empty file name.
            // Cancellation is logged and rethrown.
            try {

                /** Update UI progress indicator */
                incrementProgressOfDslWebApiBase64EncodedFileUploadCaptureImage(1)

                /** Retrieve the Session ID */
                val sessionId = captureImageRepository.getValuesTableSessionId()

                incrementProgressOfDslWebApiBase64EncodedFileUploadCaptureImage(1)

                /** Attempt to convert the session ID to a valid Client ID integer */
                val clientId = if (!sessionId.isNullOrEmpty() && NumberHelper.inputStringIsInteger(sessionId)) {
                    // A session id such as "12" becomes 12. A null or empty value, or one that
                    // NumberHelper.inputStringIsInteger rejects, leaves clientId null, and the
                    // first check below then ends the run.
                    sessionId.toInt()
                } else {
                    null
                }

                incrementProgressOfDslWebApiBase64EncodedFileUploadCaptureImage(1)

                /** Retrieve the unique Handheld ID */
                val hhId = getHHId(applicationContext, ioDispatcher)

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

                    // This exit covers missing identifiers or no compressed file. The Penta's file
                    // name slot is empty because fName is not known yet.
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

                // Reached only with a client id from the session, a handheld id and a compressed
                // file.
                incrementProgressOfDslWebApiBase64EncodedFileUploadCaptureImage(1)

                /** Verify that the file actually exists on the device storage */
                if (!compressedFile.exists()) {

                    // The File object exists, but nothing is stored at its path.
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
                    // Leaves the coroutine before any local record is written, because the insert
                    // happens further down.
                    return@launch
                }

                incrementProgressOfDslWebApiBase64EncodedFileUploadCaptureImage(1)

                /** Encode the compressed file into a Base64 string for network transmission */
                val b64File = dslWebApiRepository.encodeFileToBase64(compressedFile)

                // encodeFileToBase64 may return null or an empty string, and both end the run in
                // the check below.
                incrementProgressOfDslWebApiBase64EncodedFileUploadCaptureImage(1)

                /** Check if the file encoding was successful */
                if (b64File.isNullOrEmpty()) {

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
                    // Like the exits above, this one happens before the local record is written.
                    return@launch
                }

                // The system parameters are read from here on. None of them is checked until after
                // the local record has been inserted, so a missing parameter still leaves a
                // stored, unsent record behind.
                incrementProgressOfDslWebApiBase64EncodedFileUploadCaptureImage(1)

                /** Retrieve the base URL for the handheld web API endpoint */
                val hhWebApiUrlWithEndpoint = dslWebApiRepository.getSystemParameterHhWebApiEndPoint()

                incrementProgressOfDslWebApiBase64EncodedFileUploadCaptureImage(1)

                /** Retrieve the API key for header authentication */
                val hhWebApiKey = dslWebApiRepository.getSystemParameterHhWebApiKey()

                // The key is sent only as the x-api-key header value and is masked as *** in every
                // log line below.
                incrementProgressOfDslWebApiBase64EncodedFileUploadCaptureImage(1)

                /** Generate a unique UUID for request identification */
                val guidHeaderValue = getRandomUUID()
                // A fresh UUID per upload becomes the body's id field, next to jsonrpc "2.0" and
                // the method tag.
                incrementProgressOfDslWebApiBase64EncodedFileUploadCaptureImage(1)

                /** Define the fixed API version string */
                val apiVersionBodyParams = "2.0"
                incrementProgressOfDslWebApiBase64EncodedFileUploadCaptureImage(1)

                /** Define the fixed success tag sent in the request body */
                val successTag = "handheld@delivery_photo"

                // successTag goes into the body's method field. The local record's webApiMethod
                // uses the same text through fileNameLabel.
                incrementProgressOfDslWebApiBase64EncodedFileUploadCaptureImage(1)

                /** Use HHID for request identification */
                val uniqueReferenceBodyParams = getHHId(applicationContext, ioDispatcher)

                // A second getHHId read. This value is only checked for emptiness and logged,
                // while the body takes handheldId from the first read, hhId.
                incrementProgressOfDslWebApiBase64EncodedFileUploadCaptureImage(1)

                /** Retrieve the Client ID required for the request header */
                val clientIdHeaderValue =
                    dslWebApiRepository.getSystemParameterClientId()

                // clientIdHeaderValue comes from the system parameters and is separate from the
                // session-based clientId, which goes into the body as handheldSessionId.
                incrementProgressOfDslWebApiBase64EncodedFileUploadCaptureImage(1)

                /** Validate the Client ID is a valid integer */
                val clientIdIsInteger = !clientIdHeaderValue.isNullOrEmpty() &&
                        NumberHelper.inputStringIsInteger(clientIdHeaderValue)

                /** Report an exception if the Client ID is not a valid integer */
                if (!clientIdIsInteger) {
                    // The run continues after this post. The check that follows the local insert
                    // also tests clientIdIsInteger before any request is built.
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
                    // For a path such as /x/y/photo.jpg this gives photo.jpg. A path with no slash
                    // gives an empty fName, which drops fileName from the JSON body and leaves the
                    // record and the statuses with an empty name.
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
                ).join()

                // The insert above is joined before this step, so the record is stored, or its
                // failure logged, before any request is built. It is written with isSend 0 under
                // file name fName and snapshot time formattedTodayDateTime, the keys that the two
                // isSend update methods look up.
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

                    // Some request value is missing or the client id is not an integer. The record
                    // stays stored and unsent, and no request is made.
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

                    // A second timestamp, used for the body's dateTime. It can differ from
                    // formattedTodayDateTime, which was taken before the launch and stored as the
                    // record's snapshot time, when the steps in between cross a second boundary.
                    val todayDateTime = getFormattedTodayDateTime()

                    /** Prepare the main request data model */
                    val uploadBody = createNewWebApiRequestBase64EncodedImageUploadMainDataClassObject(
                        defaultDispatcher = defaultDispatcher,
                        id = guidHeaderValue,
                        jsonrpc = apiVersionBodyParams,
                        method = successTag,
                        handheldSessionId = clientId,
                        base64EncodedFile = b64File,
                        handheldId = hhId,
                        currentAppVersionName = appVersionName,
                        fileName = fName,
                        urn = urnFromBundle,
                        latitude = latitude,
                        longitude = longitude,
                        dateTime = todayDateTime,
                        deliveryNoteNumber = deliveryNoteNumberFromBundle,
                        deliveryDate = deliveryDateFromBundle
                    )

                    // createNewWebApiRequestBase64EncodedImageUploadMainDataClassObject runs on
                    // defaultDispatcher and may yield null. A null body leaves bodyParams null,
                    // and the final check then stops the run.
                    incrementProgressOfDslWebApiBase64EncodedFileUploadCaptureImage(1)

                    /** Serialize the request body model to a JSON string for transmission */
                    val bodyParams = uploadBody?.let {

                        /** Create ExclusionStrategy to avoid some JSON body fields when null or empty */
                        val dataClassFieldsNamesToApplyExclusion: ArrayList<String> = arrayListOf()

                        // Field names collected here are left out of the JSON. For example,
                        // latitude null and deliveryNoteNumber "" give the list [latitude,
                        // deliveryNoteNumber], so both keys are absent rather than sent empty.
                        if (hhId.isNullOrEmpty()) {
                            dataClassFieldsNamesToApplyExclusion.add("handheldId")
                        }

                        if (fName.isEmpty()) {
                            dataClassFieldsNamesToApplyExclusion.add("fileName")
                        }

                        if (latitude.isNullOrEmpty()) {
                            dataClassFieldsNamesToApplyExclusion.add("latitude")
                        }

                        if (longitude.isNullOrEmpty()) {
                            dataClassFieldsNamesToApplyExclusion.add("longitude")
                        }

                        if (deliveryNoteNumberFromBundle.isNullOrEmpty()) {
                            dataClassFieldsNamesToApplyExclusion.add("deliveryNoteNumber")
                        }

                        // The strategy built from these names is handed to
                        // getJsonStringFromDataClassObject, which serializes on defaultDispatcher.
                        val exclusionStrategy = exclusionStrategyByFieldNameList(dataClassFieldsNamesToApplyExclusion)

                        // The let returns this JSON string, so bodyParams is either the serialized
                        // body or null.
                        getJsonStringFromDataClassObject(
                            defaultDispatcher = defaultDispatcher,
                            dataClassObject = it,
                            exclusionStrategy = exclusionStrategy
                        )
                    }

                    incrementProgressOfDslWebApiBase64EncodedFileUploadCaptureImage(1)

                    // Both values come from the same configured URL. A null endpointName stops the
                    // run, and a non-null one is passed to the Retrofit call.
                    val endpointName = getEndPointNameFromUrl(hhWebApiUrlWithEndpoint)

                    incrementProgressOfDslWebApiBase64EncodedFileUploadCaptureImage(1)

                    // baseUrl is only tested for emptiness here. The Retrofit instance used for
                    // the call comes from RetrofitDslWebApiUploadFileDependencyUtils.
                    val baseUrl = getFormattedBaseUrlForRetrofit(hhWebApiUrlWithEndpoint)

                    incrementProgressOfDslWebApiBase64EncodedFileUploadCaptureImage(1)

                    /** Final check after preparing API POST arguments, ensuring the necessary parameters for execution are present */
                    if (
                        hhWebApiKey.isNullOrEmpty() ||
                        bodyParams.isNullOrEmpty() ||
                        endpointName == null ||
                        baseUrl.isNullOrEmpty()
                    ) {

                        // Last exit before the request. The record written above stays unsent.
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

                    // setDslWebApiBase64EncodedFileUploadCaptureImageResponse only enqueues the
                    // call and returns, so this step counts the hand-off, not the end of the
                    // upload. The final status arrives later through the Retrofit callback.
                    incrementProgressOfDslWebApiBase64EncodedFileUploadCaptureImage(1)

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










    /**
     * Runs once per view model instance. The base URL is set inside a coroutine, so that work may
     * still be running when the first upload starts.
     */
    init {
        //Final initialization (non suspending)...

        //Initialize the base URL for the DSL Web Api Base64 file upload of the CI...
        initBaseUrlForUploadDslWebApiBase64EncodedFileCaptureImage()

    }






    /**
     * Reads the configured web API endpoint, formats it for Retrofit and stores it through
     * setBaseUrlForDslWebApi on ioDispatcher. A null or empty endpoint skips the set without any
     * log. Any failure other than cancellation is only logged, so constructing the view model does
     * not fail because of it.
     */
    private fun initBaseUrlForUploadDslWebApiBase64EncodedFileCaptureImage(){

        viewModelScope.launch {

            try {
                val hhWebApiEndPoint: String? =
                    dslWebApiRepository.getSystemParameterHhWebApiEndPoint()

                // This is the same system parameter the upload reads later to derive endpointName
                // and baseUrl.
                if (hhWebApiEndPoint != null && hhWebApiEndPoint.isNotEmpty()) {

                    val localBaseUrlForUploadDslWebApiBase64EncodedFileScreenshot =
                        getFormattedBaseUrlForRetrofit(hhWebApiEndPoint)

                    // The Boolean result only decides which line is logged; nothing else depends
                    // on it.
                    val setSuccess: Boolean =
                        setBaseUrlForDslWebApi(
                            localBaseUrlForUploadDslWebApiBase64EncodedFileScreenshot,
                            ioDispatcher,
                            2
                        )

                    //Check if the base URL was set correctly...
                    if (setSuccess) {
                        Timber.d("\ninitBaseUrlForUploadDslWebApiBase64EncodedFileScreenshot\nWas set to :")
                    } else {
                        Timber.d("\ninitBaseUrlForUploadDslWebApiBase64EncodedFileScreenshot\nWas NOT set to :")
                    }//if/else (setSuccess

                }//if

            } catch (ce: CancellationException) {
                Timber.e("\ninitBaseUrlForUploadDslWebApiBase64EncodedFileCaptureImage\nCancellationException:\n ${ce.localizedMessage} ")
                // Rethrowing keeps viewModelScope cancellation working when the view model is
                // cleared. The other catch blocks in this class rethrow CancellationException for
                // the same reason.
                throw ce
            } catch (e: Exception) {
                Timber.e("\ninitBaseUrlForUploadDslWebApiBase64EncodedFileCaptureImage\nException:\n ${e.localizedMessage} ")
            }//try/catch/catch (initBaseUrlForUploadDslWebApiBase64EncodedFileCaptureImage())

        }//viewModelScope.launch


    }//private fun initBaseUrlForUploadDslWebApiBase64EncodedFileCaptureImage()





    /**
     * Calls through to the private manageDslWebApiBase64EncodedFileCaptureImageUpload, logging any exception.
     */
    fun manageDslWebApiBase64EncodedFileCaptureImageUploadCI(
        urnFromBundle: String,
        deliveryNoteNumber: String,
        latitude: String,
        longitude: String,
        bitmap: Bitmap,
        deliveryDate: String
    ){
        // The try only covers starting the coroutine inside the private method. Errors raised
        // during the upload are handled in that coroutine's own catch blocks and never reach here.
        try {
            manageDslWebApiBase64EncodedFileCaptureImageUpload(urnFromBundle, deliveryNoteNumber, latitude,
                longitude, bitmap, deliveryDate)
        } catch (ce: CancellationException) {
            Timber.e("\nmanageDslWebApiBase64EncodedFileCaptureImageUploadCI\nCancellationException:\n ${ce.localizedMessage} ")
            throw ce
        } catch (e: Exception) {
            Timber.e("\nmanageDslWebApiBase64EncodedFileCaptureImageUploadCI\nException:\n ${e.localizedMessage} ")
        }//try/catch/catch (manageDslWebApiBase64EncodedFileCaptureImageUploadCI())


    }//fun manageDslWebApiBase64EncodedFileCaptureImageUploadCI(String,String,String,String,Bitmap,String)







    /**
     * Posts LOADING_PENTA, then enqueues the Retrofit POST and returns at once; onResponse or
     * onFailure posts the final status later. Each Penta carries the seconds elapsed since this
     * method started and the file name. A 2xx reply with responseResult gives SUCCESS_PENTA, and
     * one with a non-empty responseError message gives FAIL_PENTA. Any other 2xx reply, and
     * non-2xx replies with a reason phrase or raw response, give ERROR_PENTA. A call with no HTTP
     * response gives EXCEPTION_PENTA.
     */
    private fun setDslWebApiBase64EncodedFileUploadCaptureImageResponse(
        endpointName: String,
        bodyParams: String,
        xApiKeyHeaderValue: String,
        clientIdHeaderValue: Int,
        fileName: String,
        snapshotDateTime: String
    ) {

        // Start time used to report the elapsed time of the upload
        val startTime = System.currentTimeMillis()

        // A new api instance is requested for each upload.
        val api: DslWebApi =
            RetrofitDslWebApiUploadFileDependencyUtils.provideRetrofitDslWebApiUploadFileApiInstance(null)

        // For a file named photo.jpg the loading text reads "Loading photo.jpg file.".
        val loadingMessage = "Loading $fileName file."
        val loadingPenta = Penta(calculateElapsedTime(startTime), fileName, loadingMessage, "", "")

        // LOADING is posted before the call is enqueued. Both go through postValue, so an observer
        // can miss LOADING if the result is posted before the main thread delivers it.
        postDslWebApiBase64EncodedFileUploadCaptureImage(DslWebApiStatus.LOADING_PENTA(true, DslWebApiStatus.LOADING_PENTA.Type.API_POST, loadingPenta))

        Timber.d("\nsetDslWebApiBase64EncodedFileUploadCaptureImageResponse\nLOADING ")

        // The try covers only building and enqueueing the call, not the network exchange, whose
        // outcomes arrive in the callbacks below.
        try {

            // enqueue runs the request on OkHttp's threads, and on Android Retrofit delivers the
            // callbacks on the main thread. postValue works from either.
            api.uploadDslWebApiBase64EncodedFile(endpointName, bodyParams, xApiKeyHeaderValue, clientIdHeaderValue).enqueue(object : Callback<DslWebApiMainResponseDataClass> {
                override fun onResponse(call: Call<DslWebApiMainResponseDataClass>, response: Response<DslWebApiMainResponseDataClass>) {

                    // isSuccessful means an HTTP code in the range 200 to 299.
                    if (response.isSuccessful) {

                        val responseCode = response.code()
                        // body() is the parsed DslWebApiMainResponseDataClass and can be null, for
                        // example on a 204 reply.
                        val body = response.body()

                        // A successful response with a null body posts an error status too.
                        if (body != null) {

                            // A successful call may still carry either a result or an error in its body
                            val responseResult = body.responseResult
                            val responseError = body.responseError

                            // When both a result and an error are set, the result is the one
                            // reported.
                            if (responseResult != null) {

                                val handheldId = responseResult.handheldId
                                val resultResponse = responseResult.response

                                // The HTTP code is written into the body, so observers of
                                // SUCCESS_PENTA read it from the same object.
                                body.responseCode = responseCode
                                val responsePenta = Penta(calculateElapsedTime(startTime), fileName, "", "", "")

                                postDslWebApiBase64EncodedFileUploadCaptureImage(DslWebApiStatus.SUCCESS_PENTA(body, DslWebApiStatus.SUCCESS_PENTA.Type.API_POST, responsePenta))

                                Timber.d("\nsetDslWebApiBase64EncodedFileUploadCaptureImageResponse\nSUCCESS_BODY")
                            }
                            else if (responseError != null) {

                                val message2 = responseError.message

                                // The HTTP code is stored before the message check, so the body
                                // carries it even when the message is empty.
                                body.responseCode = responseCode

                                // When the error message is null or empty, an error status is
                                // posted instead. The same applies when the body has neither a
                                // result nor an error.
                                if (message2 != null && message2.length > 0) {

                                    // FAIL_PENTA carries the whole body, so observers read the
                                    // server's error text from responseError.
                                    val responsePenta = Penta(calculateElapsedTime(startTime), fileName, "", "", "")

                                    postDslWebApiBase64EncodedFileUploadCaptureImage(DslWebApiStatus.FAIL_PENTA(body, DslWebApiStatus.FAIL_PENTA.Type.API_POST, responsePenta))

                                    Timber.d("\nsetDslWebApiBase64EncodedFileUploadCaptureImageResponse\nFAIL_BODY")
                                }
                                else {

                                    val catchErrorMessage = "Response Code: $responseCode \nMessage: empty error message"
                                    val responsePenta = Penta(calculateElapsedTime(startTime), fileName, "", "", "")

                                    postDslWebApiBase64EncodedFileUploadCaptureImage(DslWebApiStatus.ERROR_PENTA(catchErrorMessage, DslWebApiStatus.ERROR_PENTA.Type.API_POST, responsePenta))
                                }
                            }
                            else {

                                val catchErrorMessage = "Response Code: $responseCode \nMessage: no result or error in response"
                                val responsePenta = Penta(calculateElapsedTime(startTime), fileName, "", "", "")

                                postDslWebApiBase64EncodedFileUploadCaptureImage(DslWebApiStatus.ERROR_PENTA(catchErrorMessage, DslWebApiStatus.ERROR_PENTA.Type.API_POST, responsePenta))
                            }
                        }
                        else {

                            // Example: a 204 reply produces "Response Code: 204" followed by
                            // "Message: empty response" on the next line.
                            val catchErrorMessage = "Response Code: $responseCode \nMessage: empty response"
                            val responsePenta = Penta(calculateElapsedTime(startTime), fileName, "", "", "")

                            postDslWebApiBase64EncodedFileUploadCaptureImage(DslWebApiStatus.ERROR_PENTA(catchErrorMessage, DslWebApiStatus.ERROR_PENTA.Type.API_POST, responsePenta))
                        }
                    }

                    // HTTP errors returned by the server (non-2xx) arrive here, not in onFailure
                    else {

                        // Example: a 500 reply with reason phrase Internal Server Error produces
                        // "Response Code: 500" followed by "Message: Internal Server Error".
                        val responseCode = response.code()
                        val message = response.message()
                        val responseRaw = response.raw()

                        // message() is the HTTP reason phrase, which is empty for HTTP/2 replies.
                        if (message != null && message.length > 0) {

                            val catchErrorMessage = "Response Code: $responseCode \nMessage: $message"
                            val responsePenta = Penta(calculateElapsedTime(startTime), fileName, "", "", "")

                            postDslWebApiBase64EncodedFileUploadCaptureImage(DslWebApiStatus.ERROR_PENTA(catchErrorMessage, DslWebApiStatus.ERROR_PENTA.Type.API_POST, responsePenta))

                            Timber.d("\nsetDslWebApiBase64EncodedFileUploadCaptureImageResponse\nERROR, response.message() ")
                        }
                        else {

                            // With an empty reason phrase, the text form of the raw OkHttp
                            // response is used in the message instead.
                            if (responseRaw != null) {

                                val catchErrorMessage = "Response Code: $responseCode \nMessage: $responseRaw"
                                val responsePenta = Penta(calculateElapsedTime(startTime), fileName, "", "", "")

                                postDslWebApiBase64EncodedFileUploadCaptureImage(DslWebApiStatus.ERROR_PENTA(catchErrorMessage, DslWebApiStatus.ERROR_PENTA.Type.API_POST, responsePenta))

                                Timber.d("\nsetDslWebApiBase64EncodedFileUploadCaptureImageResponse\nERROR, response.raw() ")
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<DslWebApiMainResponseDataClass>, throwable: Throwable) {

                    // No HTTP response available, e.g. no Internet connection, DNS not resolved
                    // or request interruption

                    val catchErrorMessage = throwable.localizedMessage ?: "Unknown throwable error occurred"

                    // Unlike the HTTP branches, the failure text is also placed in the Penta's
                    // third slot.
                    val responsePenta = Penta(calculateElapsedTime(startTime), fileName, catchErrorMessage, "", "")

                    postDslWebApiBase64EncodedFileUploadCaptureImage(DslWebApiStatus.EXCEPTION_PENTA(catchErrorMessage, DslWebApiStatus.EXCEPTION_PENTA.Type.API_POST, responsePenta))

                    Timber.d("\nsetDslWebApiBase64EncodedFileUploadCaptureImageResponse\nonFailure EXCEPTION")
                }
            })
        }
        catch (cancellationException: CancellationException) {

            val catchErrorMessage = cancellationException.localizedMessage ?: "Unknown cancellation exception error occurred"

            val responsePenta = Penta(calculateElapsedTime(startTime), fileName, catchErrorMessage, "", "")

            postDslWebApiBase64EncodedFileUploadCaptureImage(DslWebApiStatus.EXCEPTION_PENTA(catchErrorMessage, DslWebApiStatus.EXCEPTION_PENTA.Type.API_POST, responsePenta))

            Timber.d("\nsetDslWebApiBase64EncodedFileUploadCaptureImageResponse\ncatch CancellationException EXCEPTION ")

            // Rethrown after the status is posted, so the caller still sees the cancellation.
            throw cancellationException
        }
        catch (exception: Exception) {

            val catchErrorMessage = exception.localizedMessage ?: "Unknown cancellation exception error occurred"

            val responsePenta = Penta(calculateElapsedTime(startTime), fileName, catchErrorMessage, "", "")

            postDslWebApiBase64EncodedFileUploadCaptureImage(DslWebApiStatus.EXCEPTION_PENTA(catchErrorMessage, DslWebApiStatus.EXCEPTION_PENTA.Type.API_POST, responsePenta))

            Timber.d("\nsetDslWebApiBase64EncodedFileUploadCaptureImageResponse\ncatch EXCEPTION ")
        }
    }

    // Increment progress of API related part separately
    private suspend fun incrementProgressOfDslWebApiBase64EncodedFileUploadCaptureImage(incrementNo: Int) {

        Timber.d("\nincrementProgressOfDslWebApiBase64EncodedFileUploadCaptureImage")

        // Switching to mainDispatcher lets the value be set directly instead of through postValue,
        // so each read, add and write finishes before the next increment starts and no step is
        // lost. With increment 1, a value of 5 becomes 6, and a null value counts as 0.
        withContext(mainDispatcher) {

            _progressIncrementOfDslWebApiBase64EncodedFileCaptureImageUploadStatus.value = (_progressIncrementOfDslWebApiBase64EncodedFileCaptureImageUploadStatus.value ?: 0) + incrementNo
        }
    }

    // Manage API related part separately
    private fun postDslWebApiBase64EncodedFileUploadCaptureImage(result: DslWebApiStatus) {

        Timber.d("\npostDslWebApiBase64EncodedFileUploadCaptureImage")

        // Every status in this class passes through this line, so upload results and internet
        // check results share one LiveData and each replaces the previous one.
        _manageDslWebApiBase64EncodedFileCaptureImageUploadState.postValue(result)
    }

    /**
     * Starts the internet check. The try only covers the launch, and errors during the checks are
     * posted by the coroutine itself. The given Penta is passed through unchanged in every status
     * the check posts.
     */
    fun checkInternetConnectionTestBase64EncodedFileUploadCaptureImageCI(prevMessage: String?, penta: Penta<String, String, String, String, String>) {

        try {

            checkInternetConnectionTestBase64EncodedFileUploadCaptureImage(prevMessage, penta)
        }
        catch (cancellationException: CancellationException) {

            Timber.e("\ncheckInternetConnectionTestBase64EncodedFileUploadCaptureImageCI\nCancellationException:\n ${cancellationException.localizedMessage} ")

            throw cancellationException
        }
        catch (exception: Exception) {

            Timber.e("\ncheckInternetConnectionTestBase64EncodedFileUploadCaptureImageCI\nException:\n ${exception.localizedMessage} ")
        }
    }



    /**
     * Posts one status on the shared upload state: FAIL_STRING_PENTA when all four checks fail,
     * SUCCESS_STRING_PENTA otherwise, and EXCEPTION_PENTA if a check throws. A non-empty
     * prevMessage comes first, followed by a blank line; for example, "Upload failed" gives
     * "Upload failed", a blank line, then "Internet is Offline".
     */
    private fun checkInternetConnectionTestBase64EncodedFileUploadCaptureImage(
        prevMessage: String?,
        pentaTuple: Penta<String, String, String, String, String>,
    ) {
        // Checks four URLs in turn; the internet counts as offline only when none is reachable
        viewModelScope.launch {
            try {
                // The four checks run one after another, even when an earlier one already
                // succeeds, so the time taken is the sum of all four calls.
                val isUrl1Reachable = isItInternetAvailableByPing(
                    applicationContext.getString(R.string.url_1_check_internet)
                )
                val isUrl2Reachable = isItInternetAvailableByPing(
                    applicationContext.getString(R.string.url_2_check_internet)
                )
                // Checks three and four download content instead of pinging, so reaching any one
                // of the four URLs is enough to report online.
                val isUrl3Reachable = isItInternetAvailableByDownloadContent(
                    applicationContext.getString(R.string.url_3_check_internet)
                )
                val isUrl4Reachable = isItInternetAvailableByDownloadContent(
                    applicationContext.getString(R.string.url_4_check_internet)
                )

                // -----------------------------------------------------------------------
                if (!isUrl1Reachable &&
                    !isUrl2Reachable &&
                    !isUrl3Reachable &&
                    !isUrl4Reachable
                ) {
                    if (!prevMessage.isNullOrEmpty()) {
                        val message = ("$prevMessage\n\nInternet is Offline")
                        postDslWebApiBase64EncodedFileUploadCaptureImage(
                            DslWebApiStatus.FAIL_STRING_PENTA(
                                message,
                                DslWebApiStatus.FAIL_STRING_PENTA.Type.INTERNET_CHECK,
                                pentaTuple
                            )
                        )
                        return@launch // ** RETURN EXIT POINT OF METHOD
                    } else {
                        postDslWebApiBase64EncodedFileUploadCaptureImage(
                            DslWebApiStatus.FAIL_STRING_PENTA(
                                "Internet is Offline",
                                DslWebApiStatus.FAIL_STRING_PENTA.Type.INTERNET_CHECK,
                                pentaTuple
                            )
                        )
                        return@launch // ** RETURN EXIT POINT OF METHOD
                    }
                }

                // -----------------------------------------------------------------------
                if (!prevMessage.isNullOrEmpty()) {
                    val message = ("$prevMessage\n\nInternet is Online")
                    postDslWebApiBase64EncodedFileUploadCaptureImage(
                        DslWebApiStatus.SUCCESS_STRING_PENTA(
                            message,
                            DslWebApiStatus.SUCCESS_STRING_PENTA.Type.INTERNET_CHECK,
                            pentaTuple
                        )
                    )
                } else {
                    postDslWebApiBase64EncodedFileUploadCaptureImage(
                        DslWebApiStatus.SUCCESS_STRING_PENTA(
                            "Internet is Online",
                            DslWebApiStatus.SUCCESS_STRING_PENTA.Type.INTERNET_CHECK,
                            pentaTuple
                        )
                    )
                }
            } catch (cE: CancellationException) {
                Timber.e("\ncheckInternetConnectionTestBase64EncodedFileUploadCaptureImage\nCancellationException:\n ${cE.localizedMessage} ")
                throw cE
            } catch (e: Exception) {
                // The exception text is appended to prevMessage in the same way. Without a
                // prevMessage, a null exception message falls back to a fixed text.
                if (!prevMessage.isNullOrEmpty()) {
                    val message = ("$prevMessage\n\n${e.localizedMessage}")
                    postDslWebApiBase64EncodedFileUploadCaptureImage(
                        DslWebApiStatus.EXCEPTION_PENTA(
                            message,
                            DslWebApiStatus.EXCEPTION_PENTA.Type.INTERNET_CHECK,
                            pentaTuple
                        )
                    )
                } else {
                    postDslWebApiBase64EncodedFileUploadCaptureImage(
                        DslWebApiStatus.EXCEPTION_PENTA(
                            e.localizedMessage ?: "Unknown throwable error occurred",
                            DslWebApiStatus.EXCEPTION_PENTA.Type.INTERNET_CHECK,
                            pentaTuple
                        )
                    )
                }
                Timber.e("\ncheckInternetConnectionTestBase64EncodedFileUploadCaptureImage\nException:\n ${e.localizedMessage} ")
            }
        }
    }

    /**
     * Pattern yyyy-MM-dd HH:mm:ss with Locale.UK, in the device's default time zone, and a new
     * formatter on each call. This string becomes the record's snapshot time, so the same text is
     * what updateProofOfDeliveryCaptureRecordIsSendBySnapshotDateTime has to receive.
     */
    private fun getFormattedTodayDateTime(): String {
        // current date and time as text
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK)
        return sdf.format(Date())
    }

    private fun calculateElapsedTime(startTime: Long): String {
        // Return the seconds elapsed since startTime with three decimals, or "-1" on failure
        return try {
            // Example: 1534 ms elapsed gives 1.534 and the text "1.534". The decimal separator
            // follows the default locale.
            val n = (System.currentTimeMillis() - startTime) / 1000.0
            "%.3f".format(n)
        } catch (e: Exception) {
            "-1"
        }
    }

    // ***************************************************************************************
    // ***************************************************************************************
    // ***************************************************************************************
    fun insertNewProofOfDeliveryCaptureRecordCI(
        urnFromBundle: String,
        deliveryNoteNumber: String,
        latitude: String,
        longitude: String,
        bitmap: Bitmap,
        deliveryDate: String,
        snapshotDateTime: String,
        fileName: String,
    ) {
        // The returned Job is dropped here, so callers of this wrapper cannot wait for the insert.
        // The upload path calls the private method directly and joins it.
        try {
            insertNewProofOfDeliveryCaptureRecord(
                urnFromBundle,
                deliveryNoteNumber,
                latitude,
                longitude,
                bitmap,
                deliveryDate,
                snapshotDateTime,
                fileName,
            )
        } catch (cE: CancellationException) {
            Timber.e("\ninsertNewProofOfDeliveryCaptureRecordCI\nCancellationException:\n ${cE.localizedMessage} ")
            throw cE
        } catch (e: Exception) {
            Timber.e("\ninsertNewProofOfDeliveryCaptureRecordCI\nException:\n ${e.localizedMessage} ")
        }
    } // fun insertNewProofOfDeliveryCaptureRecordCI


    //#REGION:- +insertProofOfDeliveryCaptureRecord
    private fun insertNewProofOfDeliveryCaptureRecord(urnFromBundle: String?, deliveryNoteNumberFromBundle: String?, latitude: String?, longitude: String?,
                                                      bitmap: Bitmap?, deliveryDateFromBundle: String?, snapshotDateTime: String?, fileNameFromUpload: String?): Job {
        // Runs in viewModelScope, so the work stops when the ViewModel is cleared. Every failure
        // is logged and dropped; the caller can only wait for the job to end.
        return viewModelScope.launch {
            // The record is built apart from the upload. The bitmap is compressed again into its
            // own file, the identifiers are read again, and the Base64 text stored comes from this
            // second file. Only fileNameFromUpload ties the record to the uploaded file.
            try {
                var sessionId : Int? = null
                val valuesTablesSessionId = captureImageRepository.getValuesTableSessionId()
                // A session id such as "7" becomes 7. Anything else leaves sessionId null, and the
                // insert is then skipped with ERROR 4.
                if(
                    !valuesTablesSessionId.isNullOrEmpty() &&
                    valuesTablesSessionId.isNotEmpty() &&
                    valuesTablesSessionId.length > 0 &&
                    NumberHelper.inputStringIsInteger(valuesTablesSessionId)
                ){
                    sessionId = valuesTablesSessionId.toInt()
                }

                val handheldId = getHHId(applicationContext, ioDispatcher)
                val fileNameLabel = "handheld@delivery_photo"
                val maxKBSize : Int? = 100
                // bitmap!! throws when the bitmap is null. That ends in the Exception catch below,
                // which only logs it.
                val imageFile = changeBitmapQualityAndSize(
                    bitmap!!,
                    100,
                    maxKBSize,
                    false,
                    2,
                    ioDispatcher
                ) as File

                // Every exit from here on returns without an insert and without posting any
                // status, so the log line is the only trace of it.
                if(sessionId == null || handheldId.isNullOrEmpty()){
                    Timber.e("\ninsertNewProofOfDeliveryCaptureRecord\nERROR 4")
                    return@launch
                }

                if (!imageFile.exists()) {
                    Timber.e("\ninsertNewProofOfDeliveryCaptureRecord\nERROR 3")
                    return@launch
                }

                val base64Pic = dslWebApiRepository.encodeFileToBase64(imageFile)
                if (base64Pic.isNullOrEmpty()) {
                    Timber.e("\ninsertNewProofOfDeliveryCaptureRecord\nERROR 2")
                    return@launch
                }
                // A fresh getHHId read, stored as the record's uniqueReference. The app version
                // name is stored as appVersion.
                val uniqueReference = getHHId(applicationContext, ioDispatcher)
                val versionNumber = getCurrentAppVersionName(ioDispatcher)

                // bare file name taken from the image path; the result is not used further
                val path = imageFile.toString()
                val fileNameWithExt = imageFile.name
                val fileName = if (path.contains('/')) path.substringAfterLast('/') else fileNameWithExt

                // A failure here also skips the insert, while the upload path checks its own
                // copies of these values only after this insert has finished.
                if(uniqueReference.isNullOrEmpty() || versionNumber.isNullOrEmpty()){
                    Timber.e("\ninsertNewProofOfDeliveryCaptureRecord\nERROR 1")
                    return@launch
                }
                Timber.d("\ninsertNewProofOfDeliveryCaptureRecord\ninputs\nfirst check point\nuniqueReferenceBodyParams: $uniqueReference ")
                // The repository returns elapsed time, then the query text or failure message,
                // then a success flag. The record is stored with isSend 0, an empty reasonNotSend,
                // and webApiMethod set to the same method text as the upload body.
                val (
                    timeSpentInsert,
                    resultInsert,
                    insertSuccessful,
                ) = captureImageRepository.insertProofOfDeliveryCapture(
                    urn = urnFromBundle,
                    latitude = latitude,
                    longitude = longitude,
                    snapshotDatetime = snapshotDateTime,
                    deliveryNoteNumber = deliveryNoteNumberFromBundle,
                    handheldSessionId = sessionId,
                    uniqueReference = uniqueReference,
                    appVersion = versionNumber,
                    base64EncodedFile = base64Pic,
                    fileName = fileNameFromUpload,
                    webApiMethod = fileNameLabel,
                    isSend = 0,
                    reasonNotSend = "",
                )
                if(insertSuccessful){
                    Timber.d("\ninsertNewProofOfDeliveryCaptureRecord Inserted Successfully\ninsert record takes: $timeSpentInsert seconds\nquery:\n$resultInsert")
                } else {
                    Timber.e("\ninsertNewProofOfDeliveryCaptureRecord Insert Failed\nfailed insert record takes: $timeSpentInsert seconds\nfailed message:\n$resultInsert")
                }
            } catch (e: CancellationException) {
                Timber.e("\ninsertNewProofOfDeliveryCaptureRecord\nCancellationException:\n ${e.localizedMessage} ")
                throw e
            } catch (e: Exception) {
                Timber.e("\ninsertNewProofOfDeliveryCaptureRecord\nException:\n ${e.localizedMessage} ")

            }
        }
    }

    /**
     * Both update wrappers only guard the launch. The result of each update is logged and not
     * posted to any LiveData.
     */
    fun updateProofOfDeliveryCaptureRecordIsSendByFileNameCI(fileName: String, isSend: Int, reasonNotSend: String?){
        try{
            updateProofOfDeliveryCaptureRecordIsSendByFileName(fileName, isSend, reasonNotSend)
        } catch (e: CancellationException) {
            Timber.e("\nupdateProofOfDeliveryCaptureRecordIsSendByFileNameCI\nCancellationException:\n ${e.localizedMessage} ")
            throw e
        } catch (e: Exception) {
            Timber.e("\nupdateProofOfDeliveryCaptureRecordIsSendByFileNameCI\nException:\n ${e.localizedMessage} ")
        }
    }

    /**
     * Passes the file name, isSend and reasonNotSend to updateProofOfDeliveryCaptureIsSend. The
     * file name is matched against the value insertNewProofOfDeliveryCaptureRecord stored, which
     * on the upload path is fName.
     */
    private fun updateProofOfDeliveryCaptureRecordIsSendByFileName(fileName: String, isSend: Int, reasonNotSend: String?){
        viewModelScope.launch {
            try {
                val (
                    timeSpentUpdate,
                    resultUpdate,
                    updateSuccessful,
                ) = captureImageRepository.updateProofOfDeliveryCaptureIsSend(fileName, isSend, reasonNotSend)
                if(updateSuccessful){
                    Timber.d("\nupdateProofOfDeliveryCaptureRecordIsSendByFileName Updated Successfully\nupdate record takes: $timeSpentUpdate seconds\nquery:\n$resultUpdate")
                } else {
                    Timber.e("\nupdateProofOfDeliveryCaptureRecordIsSendByFileName Updated Failed\nfailed update record takes: $timeSpentUpdate seconds\nfailed message:\n$resultUpdate")
                }
            } catch (e: CancellationException) {
                Timber.e("\nupdateProofOfDeliveryCaptureRecordIsSendByFileName\nCancellationException:\n ${e.localizedMessage} ")
                throw e
            } catch (e: Exception) {
                Timber.e("\nupdateProofOfDeliveryCaptureRecordIsSendByFileName\nException:\n ${e.localizedMessage} ")
            }
        }
    }




    fun updateProofOfDeliveryCaptureRecordIsSendBySnapshotDateTimeCI(snapshotDateTime: String, isSend: Int, reasonNotSend: String?) {
        try {
            updateProofOfDeliveryCaptureRecordIsSendBySnapshotDateTime(snapshotDateTime, isSend, reasonNotSend)
        } catch (e: CancellationException) {
            Timber.e("\nupdateProofOfDeliveryCaptureRecordIsSendCI\nCancellationException:\n ${e.localizedMessage} ")
            throw e
        } catch (e: Exception) {
            Timber.e("\nupdateProofOfDeliveryCaptureRecordIsSendCI\nException:\n ${e.localizedMessage} ")
        }
    }

    /**
     * Same as the file name variant, but keyed by the yyyy-MM-dd HH:mm:ss snapshot text. Two
     * records inserted within the same second share that key.
     */
    private fun updateProofOfDeliveryCaptureRecordIsSendBySnapshotDateTime(snapshotDateTime: String, isSend: Int, reasonNotSend: String?) {


        viewModelScope.launch {
            try {
                // The result is read by position: first the time taken, second the query or
                // failure message, third the success flag.
                val result = captureImageRepository.updateProofOfDeliveryCaptureIsSendBySnapshotDateTime(snapshotDateTime, isSend, reasonNotSend)
                val timeTaken = result.first
                val queryDetails = result.second
                val success = result.third

                if (success) {
                    Timber.d("\nupdateProofOfDeliveryCaptureRecordIsSendBySnapshotDateTime Updated Successfully\nupdate record takes: $timeTaken seconds\nquery:\n$queryDetails")
                } else {
                    Timber.e("\nupdateProofOfDeliveryCaptureRecordIsSendBySnapshotDateTime Updated Failed\nfailed update record takes: $timeTaken seconds\nfailed message:\n$queryDetails")
                }
            } catch (e: CancellationException) {
                Timber.e("\nupdateProofOfDeliveryCaptureRecordIsSendBySnapshotDateTime\nCancellationException:\n ${e.localizedMessage} ")
                throw e
            } catch (e: Exception) {
                Timber.e("\nupdateProofOfDeliveryCaptureRecordIsSendBySnapshotDateTime\nException:\n ${e.localizedMessage} ")
            }
        }

    }

    val log36LiveData: LiveData<Triple<String, Boolean, String>?>
        get() = _log36LiveData

    fun manageAddLog36CI(transaction36Message: String?) {
        try {
            manageAddLog36(transaction36Message)
        } catch (e: CancellationException) {
            Timber.e("\nmanageAddLog36CI\nCancellationException:\n ${e.localizedMessage} ")
            throw e
        } catch (e: Exception) {
            Timber.e("\nmanageAddLog36CI\nException:\n ${e.localizedMessage} ")
        }
    }

    /**
     * Writes a log transaction of type 36 carrying the message and the current time. It posts a
     * Triple to log36LiveData with the seconds elapsed since this call, a success flag, and the
     * query details or a failure text. The elapsed time includes any wait for log36Mutex.
     */
    private fun manageAddLog36(transaction36Message: String?) {

        val startTimeMana = System.currentTimeMillis()

        viewModelScope.launch {

            try {

                val currentDateTimeString = DateHelper.sdf__yyyy_MM_dd_HH_mm_ss.format(Date())

                // The id is read and the stored maximum advanced under one lock, so each message
                // gets its own id.
                val tranID = log36Mutex.withLock {
                    // Example: a stored max of 41 gives reservedTranId 41. setMaxTranId then reads
                    // 41 again and stores 42, so the next message reserves 42.
                    val reservedTranId = getMaxTranId()
                    // If storing the new max fails, the reserved id is dropped and null ends the
                    // run with a "Not inserted" result.
                    if (setMaxTranId()) reservedTranId else null
                }
                if (tranID == null) {
                    Timber.e("\nmanageAddLog36\nfailed to advance max transaction id")
                    _log36LiveData.postValue(Triple(calculateElapsedTime(startTimeMana), false, "Not inserted"))
                    return@launch
                }
                // 36 is passed as the transaction type. This Triple is read as time, success flag
                // and query details, an order that differs from the proof-of-delivery repository
                // calls, where the flag comes last.
                val insertTransaction = captureImageRepository.insertLOGMessageTransaction(tranID, 36, currentDateTimeString, transaction36Message)
                val timeTakenIT = insertTransaction.first
                val insertResultIT = insertTransaction.second
                val queryDetailsIT = insertTransaction.third

                if (insertResultIT) {
                    Timber.d("\nmanageAddLog36\nsuccessfully inserting transaction 36 takes: $timeTakenIT seconds\nquery:\n$queryDetailsIT")

                    val elapsedTimeStringMana = calculateElapsedTime(startTimeMana)
                    _log36LiveData.postValue(Triple(elapsedTimeStringMana, true, queryDetailsIT))

                } else {
                    Timber.e("\nmanageAddLog36\nfailed inserting transaction 36 takes: $timeTakenIT seconds\nfailed message:\n$queryDetailsIT")

                    val elapsedTimeStringMana = calculateElapsedTime(startTimeMana)
                    _log36LiveData.postValue(Triple(elapsedTimeStringMana, false, "Not inserted"))
                }


            } catch (e: CancellationException) {
                Timber.e("\nmanageAddLog36\nCancellationException:\n${e.localizedMessage} ")
                throw e
            } catch (e: Exception) {
                Timber.e("\nmanageAddLog36\nException:\n${e.localizedMessage ?: "Unknown error occurred"} ")

                val elapsedTimeStringMgeAB = calculateElapsedTime(startTimeMana)
                // The exception text takes the Triple's third slot in place of query details.
                _log36LiveData.postValue(Triple(elapsedTimeStringMgeAB, false, e.localizedMessage ?: "Unknown error occurred"))
            }

        }

    }

    private suspend fun getMaxTranId(): Int {
        // Reads the current max transaction id from HHTransaction on ioDispatcher.
        return withContext(ioDispatcher) {
            HHTransaction.getMaxTranId()
        }
    }

    /**
     * Reads the max again and stores max plus 1, both on ioDispatcher. Any exception other than
     * cancellation returns false. Its read and write are only kept together with the earlier
     * getMaxTranId call because manageAddLog36 calls both under log36Mutex.
     */
    private suspend fun setMaxTranId(): Boolean {
        return withContext(ioDispatcher) {
            Timber.d("\nsetMaxTranId")
            try {
                // getMaxTranId switches to ioDispatcher again, which changes nothing here because
                // this block already runs on it.
                val incrementedMaxTrandId = getMaxTranId() + 1
                HHTransaction.setMaxTranId(incrementedMaxTrandId)
                true
            } catch (e: CancellationException) {
                Timber.e("\nsetMaxTranId\nCancellationException:\n ${e.localizedMessage} ")
                throw e
            } catch (e: Exception) {
                Timber.e("\nsetMaxTranId\nException:\n ${e.localizedMessage} ")
                Timber.d("\nsetMaxTranId\nException")
                false
            }
        }
    }

}//class CaptureImageViewModel (
