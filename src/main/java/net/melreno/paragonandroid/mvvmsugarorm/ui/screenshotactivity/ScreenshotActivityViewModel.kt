/*
 * Finds the newest screenshot in the device media store, shrinks it, uploads it base64-encoded as
 * a JSON-RPC request, probes internet access and writes a type 36 log transaction. Each public
 * entry point ending in SA only launches a coroutine in viewModelScope and reports back through
 * LiveData: the retrieval result, two progress counters, a status shared by the upload and the
 * internet check, and the log result. The retrieval result carries an AnyTenFields whose field3
 * File is what the upload later reads, so the screen must pass that object from the first flow to
 * the second. Results posted by the flows go through postValue, while the progress counters are
 * set on the main dispatcher.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.screenshotactivity

import android.content.ContentUris
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.io.File
import java.util.Date
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

import net.melreno.paragonandroid.R
import net.melreno.paragonandroid.Helpers.DateHelper
import net.melreno.paragonandroid.Helpers.NumberHelper
import net.melreno.paragonandroid.Models.HHTransaction
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.external.utils.RetrofitDslWebApiUploadFileDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.anyfields.AnyTenFields
import net.melreno.paragonandroid.mvvmsugarorm.data.network.request.dataclass.dslwebapibase64encodedfileupload.createNewDslWebApiRequestBase64EncodedFileUploadMainDataClassObject
import net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.dslwebapi.DslWebApiMainResponseDataClass
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.DslWebApiRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.ScreenshotActivityRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.sharedpreferencesrepository.SharedPreferencesRepository
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.AnyStatus
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.dslwebapi.DslWebApiStatus
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.changeBitmapQualityAndSize
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getCurrentAppVersionName
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getHHId
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.isItInternetAvailableByDownloadContent
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.isItInternetAvailableByPing
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getJsonStringFromDataClassObject
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.exclusionStrategyByFieldNameList
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getEndPointNameFromUrl
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getFormattedBaseUrlForRetrofit
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getRandomUUID
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.setBaseUrlForDslWebApi

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

/**
 * Every dependency arrives through the constructor, including the three dispatchers, so each
 * withContext switch below follows the dispatchers the caller supplies. applicationContext serves
 * the content resolver, the string resources and the helpers that need a Context.
 */
class ScreenshotActivityViewModel(
    private val screenshotActivityRepository: ScreenshotActivityRepository,
    private val sharedPreferencesRepository: SharedPreferencesRepository,
    private val dslWebApiRepository: DslWebApiRepository,
    private val defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val applicationContext: Context
): ViewModel() {

    /**
     * Running step count for the screenshot retrieval. It is set to 0 in init and grows by 1, 1
     * and then 2 on a successful run, so one complete retrieval adds 4. Nothing in this class
     * resets it, so a second run continues from 4.
     */
    private val _progressIncrementOfReceivingLatestScreenshotBitmap: MutableLiveData<Int> =
        MutableLiveData()

    //1) Receiving the Latest Screenshot as Bitmap
    private val _manageRetrievingLatestScreenshotBitmapState:
            MutableLiveData<AnyStatus<AnyTenFields, String>?> =
        MutableLiveData()

    //2) DSL WEB API base64 Encoded Screenshot Upload

    //This LiveData object is to check the API post call progress
    private val _manageDslWebApiBase64EncodedFileScreenshotUploadScreenshotState =
        MutableLiveData<DslWebApiStatus>()

    /**
     * Running step count for the upload. A run that gets through every step adds 22, and early
     * exits stop lower: for example, 5 when the session id, hhId or file is missing. Like the
     * retrieval counter, it is only zeroed in init.
     */
    private val _progressIncrementOfDslWebApiBase64EncodedFileUploadScreenshotStatus
            : MutableLiveData<Int> = MutableLiveData()

    //3)Log Transaction 36

    //To live update the result of adding the log transaction 36
    private val _log36LiveData = MutableLiveData<Triple<String, Boolean, String>>()

    //Lets only one log 36 read, insert and bump the max id at a time
    private val log36Mutex = Mutex()

    /**
     * Runs once per ViewModel: it starts the base URL setup in its own coroutine, then seeds the
     * LiveData defaults. Nothing here waits for that coroutine to finish.
     */
    init {

        // Reads the stored web API end point and registers it with type 2. See that method for
        // what happens with an empty value or a failure.
        initBaseUrlForUploadDslWebApiBase64EncodedFileScreenshot()

        // setValue is used here rather than postValue, so observers that attach later see 0 at
        // once. setValue requires the ViewModel to be built on the main thread.
        _progressIncrementOfReceivingLatestScreenshotBitmap.value = 0
        // null stands for no result yet, as distinct from the Success and Error values that the
        // retrieval posts.
        _manageRetrievingLatestScreenshotBitmapState.value = null

        // Only the upload counter gets a start value here. The upload status LiveData has none, so
        // its observers receive nothing until the first post.
        _progressIncrementOfDslWebApiBase64EncodedFileUploadScreenshotStatus.value = 0

    }

    //****************************************************************************************************************
    //All about the received latest Bitmap
    //****************************************************************************************************************

    //To check the overall progress
    val progressIncrementOfReceivingLatestScreenshotBitmap: LiveData<Int>
        get() = _progressIncrementOfReceivingLatestScreenshotBitmap

    /**
     * Carries either Success with an AnyTenFields (Uri in field1, reduced Bitmap in field2, cache
     * File in field3) or Error with a short text. The upload entry point expects this same
     * AnyTenFields.
     */
    val manageRetrievingLatestScreenshotBitmapState:
            LiveData<AnyStatus<AnyTenFields, String>?>
        get() = _manageRetrievingLatestScreenshotBitmapState

    //**************************************************************************
    //This is the only one for this part that should call, so the user can add a try and catch around this.
    //**************************************************************************
    fun manageRetrievingLatestScreenshotBitmapSA() {

        // manageRetrievingLatestScreenshotBitmap only launches a coroutine, so this try catches
        // only failures while launching. Errors inside the work are handled by the coroutine's own
        // catch blocks and posted as Error.
        try {

            manageRetrievingLatestScreenshotBitmap()

        } catch (ce: CancellationException) {

            Timber.e("\nmanageRetrievingLatestScreenshotBitmapSA\nCancellationException:\n${ce.localizedMessage} ")
            // kotlinx's CancellationException is an alias of this java.util.concurrent class, so
            // this catch matches coroutine cancellation. It is rethrown so cancellation is not
            // swallowed.
            throw ce

        } catch (e: Exception) {

            // Other launch-time failures are only logged. Nothing is posted, so the observer keeps
            // its previous state.
            Timber.e("\nmanageRetrievingLatestScreenshotBitmapSA\nException:\n${e.localizedMessage} ")

        }

    }

    /**
     * Runs the retrieval in stages: query MediaStore for the newest screenshot Uri, decode it,
     * produce a reduced Bitmap and a reduced cache File, then post both together with the Uri.
     * Each outcome other than cancellation posts exactly one result, either Success or Error.
     */
    private fun manageRetrievingLatestScreenshotBitmap() {

        // launch(ioDispatcher) keeps the whole retrieval, including the query and the decoding,
        // off the main thread. The helpers below switch again, but to the same dispatcher.
        viewModelScope.launch(ioDispatcher) {

            try {

                // Each increment switches to the main dispatcher, so the IO coroutine waits for
                // the main thread briefly at every progress step.
                incrementProgressOfReceivingLatestScreenshotBitmap(1)

                //get the screenshot folder content by "Screenshots" name
                //return Uri
                val latestScreenshotUriFromMediaStore = getLatestScreenshot(
                    applicationContext,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    "_data LIKE '%/Screenshots/%'"
                ) as Uri

                // This second step is reached only when the query found a screenshot. With no
                // match, the cast of the null result throws and the catch below posts Error with
                // the exception text.
                incrementProgressOfReceivingLatestScreenshotBitmap(1)

                //Load Uri content as normal Bitmap
                val latestScreenshotBitmap = getBitmapFromUri(
                    applicationContext,
                    latestScreenshotUriFromMediaStore
                )

                // getBitmapFromUri returns null when the stream cannot be opened as null or when
                // BitmapFactory cannot decode the content, for example a file that is not an
                // image. That case ends the run with a fixed message.
                if (latestScreenshotBitmap == null) {

                    postReceivingLatestScreenshotBitmapResult(
                        AnyStatus.Error("Bitmap missing")
                    )

                    // return@launch leaves only this coroutine. The progress counter has advanced
                    // by 2 for this run and stays there.
                    return@launch
                }

                //change the size of the loaded Bitmap to 20 KiloBytes
                val changedQualityLatestScreenshotBitmap = changeBitmapQualityAndSize(
                    bitmap = latestScreenshotBitmap,
                    resizePercentage = 20,
                    quality = 40,
                    isMonochrome = false,
                    outputType = 1,
                    ioDispatcher = ioDispatcher
                ) as Bitmap

                //change the size of the loaded Bitmap to 20 KiloBytes & return File caches
                val changedQualityLatestScreenshotFile = changeBitmapQualityAndSize(
                    bitmap = latestScreenshotBitmap,
                    resizePercentage = 20,
                    quality = 40,
                    isMonochrome = false,
                    outputType = 2,
                    ioDispatcher = ioDispatcher
                ) as File

                // Both calls above receive the same resize 20, quality 40 and colour arguments and
                // differ only in outputType: result 1 is cast to Bitmap and result 2 to File. A
                // result of another type makes its cast throw, which the catch below posts as
                // Error.
                if (changedQualityLatestScreenshotBitmap != null) {

                    // The field order is a contract with the upload, which reads field3 as a File.
                    // No other field of AnyTenFields is set here.
                    val anyTenFields = AnyTenFields(
                        field1 = latestScreenshotUriFromMediaStore,
                        field2 = changedQualityLatestScreenshotBitmap,
                        field3 = changedQualityLatestScreenshotFile
                    )

                    // The Success post and the last increment reach the main thread independently,
                    // so an observer may see the result before the counter reaches its final
                    // value.
                    postReceivingLatestScreenshotBitmapResult(
                        AnyStatus.Success(anyTenFields)
                    )

                    // The final step adds 2, bringing a complete run's total to 4.
                    incrementProgressOfReceivingLatestScreenshotBitmap(2)

                } else {

                    postReceivingLatestScreenshotBitmapResult(
                        AnyStatus.Error("Change quality of Bitmap fail")
                    )

                }

            } catch (ce: CancellationException) {

                Timber.e("\nmanageRetrievingLatestScreenshotBitmap\nCancellationException:\n ${ce.localizedMessage} ")
                // Rethrown so viewModelScope sees the cancellation. Nothing is posted, so a
                // cancelled run leaves the state unchanged.
                throw ce

            } catch (e: Exception) {

                Timber.e("\nmanageRetrievingLatestScreenshotBitmap\nException:\n ${e.localizedMessage} ")

                // Any other failure becomes Error with the exception's message after the prefix
                // "Exception:". Examples are a failing cast, a security error from the content
                // resolver, or an IO error while opening the stream.
                postReceivingLatestScreenshotBitmapResult(
                    AnyStatus.Error("Exception:\n${e.localizedMessage}")
                )

            }

        }

    }

    /**
     * Queries only the _ID column of rows matching the selection, newest first, and builds a
     * content Uri from the first row's id. For example, id 1234 with EXTERNAL_CONTENT_URI gives
     * that Uri with /1234 appended. Returns null when the query yields no cursor or no rows.
     */
    private suspend fun getLatestScreenshot(
        context: Context,
        contentUri: Uri,
        selection: String
    ): Uri? {

        // withContext(ioDispatcher) keeps the query on the IO dispatcher whichever dispatcher the
        // caller uses.
        return withContext(ioDispatcher) {

            //the newest matching image comes first
            val projection = arrayOf(MediaStore.Images.Media._ID)
            // DATE_ADDED DESC puts the most recently added match first, so moveToFirst selects it.
            // DATE_ADDED is stored in seconds, so two screenshots added in the same second have no
            // defined order between them.
            val sortOrder = MediaStore.Images.Media.DATE_ADDED + " DESC"

            // use closes the cursor on every path, including an exception from
            // getColumnIndexOrThrow. When query returns null, the ?. skips the block and the whole
            // expression becomes null.
            context.contentResolver.query(
                contentUri,
                projection,
                selection,
                null,
                sortOrder
            )?.use { cursor ->

                if (cursor.moveToFirst()) {

                    val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID))
                    // withAppendedId appends the row id to the collection Uri passed in, so the
                    // result points into that same collection.
                    ContentUris.withAppendedId(contentUri, id)

                } else {

                    null

                }

            }

        }

    }

    /**
     * Decodes the full image behind the Uri into a Bitmap with no sampling, so memory use follows
     * the screenshot's full resolution. Returns null if openInputStream gives null or decoding
     * fails.
     */
    private suspend fun getBitmapFromUri(
        context: Context,
        latestUri: Uri
    ): Bitmap? {

        return withContext(ioDispatcher) {

            // use closes the stream after decoding, even if decodeStream throws.
            context.contentResolver.openInputStream(latestUri)?.use { inputStream ->
                BitmapFactory.decodeStream(inputStream)
            }

        }

    }

    /**
     * Runs on mainDispatcher because LiveData.value may only be set on the main thread. Reading
     * and writing in one main-thread block without suspension means two increments cannot
     * interleave and lose an update. A null current value counts as 0.
     */
    private suspend fun incrementProgressOfReceivingLatestScreenshotBitmap(
        incrementNo: Int
    ) {

        withContext(mainDispatcher) {

            val currentLiveData =
                _progressIncrementOfReceivingLatestScreenshotBitmap.value

            _progressIncrementOfReceivingLatestScreenshotBitmap.value =
                (currentLiveData ?: 0) + incrementNo

        }

    }

    /**
     * postValue can be called from the IO coroutine. If several posts arrive before the main
     * thread runs, LiveData delivers only the last one.
     */
    private fun postReceivingLatestScreenshotBitmapResult(
        result: AnyStatus<AnyTenFields, String>?
    ) {

        _manageRetrievingLatestScreenshotBitmapState.postValue(
            result
        )

    }
    //****************************************************************************************************************

    //****************************************************************************************************************
    //All about the DSL WEB API base64 Encoded Screenshot upload
    //****************************************************************************************************************

    //This is an immediate function to check the API call progress and response call for the inner LiveData
    //_manageDslWebApiBase64EncodedFileScreenshotUploadScreenshotState
    val manageDslWebApiBase64EncodedFileScreenshotUploadScreenshotState: LiveData<DslWebApiStatus>
        get() = _manageDslWebApiBase64EncodedFileScreenshotUploadScreenshotState

    /**
     * Observers read this together with the upload status to show how far a run has got. The
     * totals per exit are described at the counter field.
     */
    val progressIncrementOfDslWebApiBase64EncodedFileUploadScreenshotStatus: LiveData<Int>
        get() = _progressIncrementOfDslWebApiBase64EncodedFileUploadScreenshotStatus

    //Sets the DSL WEB API base url from the stored end point
    private fun initBaseUrlForUploadDslWebApiBase64EncodedFileScreenshot() {

        // Launched on viewModelScope's default dispatcher. ioDispatcher is handed to
        // setBaseUrlForDslWebApi explicitly.
        viewModelScope.launch {

            try {

                val retrofitCheckEndpoint = dslWebApiRepository
                    .getSystemParameterHhWebApiEndPoint()

                // With no stored end point, nothing is set or logged. A later upload then reads
                // the same empty value and stops with "some default inputs missing (2)".
                if (retrofitCheckEndpoint.isNullOrEmpty())
                    return@launch


                // The stored value is reformatted by getFormattedBaseUrlForRetrofit before it is
                // registered. The upload applies the same call to the same stored value.
                val usedRetrofitUrl = getFormattedBaseUrlForRetrofit(retrofitCheckEndpoint)

                // The returned flag is used only for the log lines below. A false result does not
                // stop later uploads from being attempted.
                val wasSet = setBaseUrlForDslWebApi(
                    hhWebApiUrlWithEndpointWithSlash = usedRetrofitUrl,
                    ioDispatcher = ioDispatcher,
                    dslWebApiType = 2,
                )

                if (wasSet) {
                    Timber.d("\ninitBaseUrlForUploadDslWebApiBase64EncodedFileScreenshot\nWas set to :")
                } else {
                    Timber.d("\ninitBaseUrlForUploadDslWebApiBase64EncodedFileScreenshot\nWas NOT set to :")
                }

            } catch (ce: CancellationException) {

                Timber.e("\ninitBaseUrlForUploadDslWebApiBase64EncodedFileScreenshot\nCancellationException:\n ${ce.localizedMessage} ")
                throw ce

            } catch (e: java.lang.Exception) {

                // Exceptions here are logged and dropped. No status is posted, so the screen
                // learns of a setup failure only through a later upload.
                Timber.e("\ninitBaseUrlForUploadDslWebApiBase64EncodedFileScreenshot\nException:\n ${e.localizedMessage} ")

            }

        }

    }

    /**
     * Entry point for the upload. Pass the AnyTenFields from a Success of the retrieval state. As
     * with the retrieval wrapper, the try catches only failures while launching.
     */
    fun manageDslWebApiBase64EncodedFileScreenshotUploadScreenshotSA(anyTenFields: AnyTenFields) {

        try {

            manageDslWebApiBase64EncodedFileScreenshotUpload(anyTenFields)

        } catch (ce: CancellationException) {

            Timber.e("\nmanageDslWebApiBase64EncodedFileScreenshotUploadScreenshotSA\nCancellationException:\n ${ce.localizedMessage} ")
            throw ce

        } catch (e: Exception) {

            Timber.e("\nmanageDslWebApiBase64EncodedFileScreenshotUploadScreenshotSA\nException:\n ${e.localizedMessage} ")

        }

    }

    /**
     * Checks the session id, hhId and cached File, then base64-encodes the file. It reads the
     * stored end point, API key, client id and app version, builds and serialises a JSON-RPC
     * request object, and hands the call to Retrofit. Each missing input posts an ERROR and
     * returns before any network call.
     */
    private fun manageDslWebApiBase64EncodedFileScreenshotUpload(anyTenFields: AnyTenFields) {

        viewModelScope.launch {

            try {

                //To check the overall progress
                incrementProgressOfDslWebApiBase64EncodedFileUploadScreenshot(1)

                // The session id string from the values table is read first, because the request
                // body carries it as an integer.
                val currentSessionId = screenshotActivityRepository.getValuesTableSessionId()

                //To check the overall progress
                incrementProgressOfDslWebApiBase64EncodedFileUploadScreenshot(1)

                // Only a non-empty string that NumberHelper accepts as an integer is converted:
                // for example, "57" becomes 57. Values like "abc", "" or null give null, which
                // fails the check logged as ERROR 4.
                val uniqueHandheldIdForBody: Int? =
                    if (currentSessionId != null &&
                        currentSessionId.isNotEmpty() &&
                        NumberHelper.inputStringIsInteger(currentSessionId)
                    ) {
                        currentSessionId.toInt()
                    } else {
                        null
                    }

                //To check the overall progress
                incrementProgressOfDslWebApiBase64EncodedFileUploadScreenshot(1)

                //We need to pass this to add it with the body params to mark the picture
                val hhId = getHHId(applicationContext, ioDispatcher)

                //To check the overall progress
                incrementProgressOfDslWebApiBase64EncodedFileUploadScreenshot(1)

                // as? gives null instead of throwing when field3 is absent or not a File. An
                // unsuitable AnyTenFields therefore ends in the missing-inputs error rather than
                // an exception.
                val changedQualityLatestScreenshotFileCache = anyTenFields.field3 as? File

                //To check the overall progress
                incrementProgressOfDslWebApiBase64EncodedFileUploadScreenshot(1)

                // All three values are required to build the body. When any is missing, the
                // counter has advanced by 5 for this run and the error is posted.
                if (uniqueHandheldIdForBody == null || hhId.isNullOrEmpty() || changedQualityLatestScreenshotFileCache == null) {

                    Timber.e("\nmanageDslWebApiBase64EncodedFileScreenshotUpload\nERROR 4")

                    postDslWebApiBase64EncodedFileUploadScreenshot(
                        DslWebApiStatus.ERROR(
                            errorString = "Message: some default inputs missing",
                            type = DslWebApiStatus.ERROR.Type.API_POST
                        )
                    )

                    return@launch

                }

                //To check the overall progress
                incrementProgressOfDslWebApiBase64EncodedFileUploadScreenshot(1)

                // The cache File may have been removed since the retrieval ran, so its existence
                // is checked before encoding.
                if (!changedQualityLatestScreenshotFileCache.exists()) {

                    Timber.e("\nmanageDslWebApiBase64EncodedFileScreenshotUpload\nERROR 3")

                    postDslWebApiBase64EncodedFileUploadScreenshot(
                        DslWebApiStatus.ERROR(
                            errorString = "Message: the file to upload do not exist",
                            type = DslWebApiStatus.ERROR.Type.API_POST
                        )
                    )

                    return@launch

                }

                //To check the overall progress
                incrementProgressOfDslWebApiBase64EncodedFileUploadScreenshot(1)

                // A null or empty encoding result is treated as a failed encoding and stops the
                // run below.
                val base64EncodedFile = dslWebApiRepository.encodeFileToBase64(
                    file = changedQualityLatestScreenshotFileCache
                )

                //To check the overall progress
                incrementProgressOfDslWebApiBase64EncodedFileUploadScreenshot(1)

                if (base64EncodedFile.isNullOrEmpty()) {

                    Timber.e("\nmanageDslWebApiBase64EncodedFileScreenshotUpload\nERROR 2")

                    postDslWebApiBase64EncodedFileUploadScreenshot(
                        DslWebApiStatus.ERROR(
                            errorString = "Message: base64 Encoded file is empty",
                            type = DslWebApiStatus.ERROR.Type.API_POST
                        )
                    )

                    return@launch

                }

                //To check the overall progress
                incrementProgressOfDslWebApiBase64EncodedFileUploadScreenshot(1)

                // The end point is read again here rather than taken from init, so a value stored
                // after the ViewModel was created is still used for the checks and the endpoint
                // name.
                val hhWebApiUrlWithEndpoint = dslWebApiRepository
                    .getSystemParameterHhWebApiEndPoint()

                //To check the overall progress
                incrementProgressOfDslWebApiBase64EncodedFileUploadScreenshot(1)

                val hhWebApiKey = dslWebApiRepository
                    .getSystemParameterHhWebApiKey()

                //To check the overall progress
                incrementProgressOfDslWebApiBase64EncodedFileUploadScreenshot(1)

                // The UUID becomes the id field of the JSON-RPC request.
                val generatedUUID = getRandomUUID()

                //To check the overall progress
                incrementProgressOfDslWebApiBase64EncodedFileUploadScreenshot(1)

                //To check the overall progress
                incrementProgressOfDslWebApiBase64EncodedFileUploadScreenshot(1)

                //To check the overall progress
                incrementProgressOfDslWebApiBase64EncodedFileUploadScreenshot(1)

                // getHHId is called a second time. This value is only checked and logged, while
                // the body uses hhId from the first call.
                val uniqueReferenceBodyParams = getHHId(applicationContext, ioDispatcher)

                //To check the overall progress
                incrementProgressOfDslWebApiBase64EncodedFileUploadScreenshot(1)

                // The client id is later sent as an Int, so its string form must parse as an
                // integer.
                val clientIdHeaderValue = dslWebApiRepository.getSystemParameterClientId()

                //To check the overall progress
                incrementProgressOfDslWebApiBase64EncodedFileUploadScreenshot(1)

                // For example, "12" passes and is later sent as 12, while "12a", "" or null fail.
                val clientIdIsInteger = !clientIdHeaderValue.isNullOrEmpty() &&
                        NumberHelper.inputStringIsInteger(clientIdHeaderValue)

                // The EXCEPTION posted here does not end the run. The combined check below then
                // fails on !clientIdIsInteger and posts an ERROR right after. Because both use
                // postValue, the observer may receive only that ERROR.
                if (!clientIdIsInteger) {

                    postDslWebApiBase64EncodedFileUploadScreenshot(
                        DslWebApiStatus.EXCEPTION(
                            "Client Id is not Integer!\nValue: $clientIdHeaderValue",
                            DslWebApiStatus.EXCEPTION.Type.API_POST
                        )
                    )

                }

                // The app version name goes into the request body and must be non-empty to pass
                // the combined check.
                val currentAppVersionName = getCurrentAppVersionName(
                    ioDispatcher = ioDispatcher
                )

                // toString of a File is its path as built, for example
                // /data/user/0/app/cache/shot.jpg, so the text after the last '/' is the bare name
                // shot.jpg. A path without '/' gives an empty name, which is then left out of the
                // JSON.
                val changedQualityLatestScreenshotFileFullPath =
                    changedQualityLatestScreenshotFileCache.toString()

                val changedQualityLatestScreenshotFileName =
                    changedQualityLatestScreenshotFileCache.name

                val fileName =
                    if (changedQualityLatestScreenshotFileFullPath
                            .contains(
                                '/'
                            )
                    ) {

                        changedQualityLatestScreenshotFileFullPath
                            .substringAfterLast('/')

                    } else {

                        ""

                    }

                //To check the overall progress
                incrementProgressOfDslWebApiBase64EncodedFileUploadScreenshot(1)

                // This is the combined guard for everything read since the encoding step. The
                // isNullOrEmpty contracts let the compiler treat these values as non-null
                // afterwards, which the request builder, the logging and the later toInt rely on.
                if (hhWebApiUrlWithEndpoint.isNullOrEmpty()
                    || hhWebApiKey.isNullOrEmpty()
                    || generatedUUID.isNullOrEmpty()
                    || uniqueReferenceBodyParams.isNullOrEmpty()
                    || clientIdHeaderValue.isNullOrEmpty()
                    || !clientIdIsInteger
                    || currentAppVersionName.isNullOrEmpty()
                    ) {

                    // Reached with the counter at 17 for this run.
                    Timber.e("\nmanageDslWebApiBase64EncodedFileScreenshotUpload\nERROR 1")

                    postDslWebApiBase64EncodedFileUploadScreenshot(
                        DslWebApiStatus.ERROR(
                            errorString = "Message: some default inputs missing (2)",
                            type = DslWebApiStatus.ERROR.Type.API_POST
                        )
                    )

                    return@launch

                }

                Timber.d("\nmanageDslWebApiBase64EncodedFileScreenshotUpload inputs\nfirst check point\nhhWebApiUrlWithEndpoint: $hhWebApiUrlWithEndpoint \nhhWebApiKey: *** \ngeneratedUUID: $generatedUUID \nuniqueReferenceBodyParams: $uniqueReferenceBodyParams \nclientIdHeaderValue: $clientIdHeaderValue ")

                // handheldSessionId carries the integer session id, currentAppVersionName the app
                // version name and handheldId the hhId. jsonrpc "2.0" is the JSON-RPC version string.
                val newDslWebApiDWRBase64EncodedFileUploadResult =
                    createNewDslWebApiRequestBase64EncodedFileUploadMainDataClassObject(
                        defaultDispatcher = defaultDispatcher,
                        id = generatedUUID,
                        jsonrpc = "2.0", //you have the option to change it
                        method = "handheld@screenshot", //you have the option to change it
                        handheldSessionId = uniqueHandheldIdForBody, //Do not change it!
                        base64EncodedFile = base64EncodedFile,
                        currentAppVersionName = currentAppVersionName,
                        handheldId = hhId,
                        fileName = fileName
                    )

                //To check the overall progress
                incrementProgressOfDslWebApiBase64EncodedFileUploadScreenshot(1)

                //Empty fields are left out of the Gson output
                val jsonStringNewDslWebApiDWRResult = if (newDslWebApiDWRBase64EncodedFileUploadResult == null) {

                    // A null request object yields a null JSON string. The check below turns that
                    // into the "could not be built" error.
                    null

                } else {

                    // exclusionStrategyByFieldNameList turns this list of field names into the
                    // strategy handed to the serialiser. An empty list excludes nothing.
                    val arrayExclusionFields: ArrayList<String> = arrayListOf()

                    if (hhId.isEmpty()) arrayExclusionFields.add("handheldId")

                    // fileName is empty only when the cache path has no '/', as traced where it is
                    // built.
                    if (fileName.isEmpty()) arrayExclusionFields.add("fileName")

                    val arrayExclusionFieldsPattern = exclusionStrategyByFieldNameList(
                        arrayExclusionFields
                    )

                    // Serialisation is handed defaultDispatcher and the exclusion strategy. A null
                    // return also ends in the error below.
                    getJsonStringFromDataClassObject(
                        defaultDispatcher = defaultDispatcher,
                        dataClassObject = newDslWebApiDWRBase64EncodedFileUploadResult,
                        exclusionStrategy = arrayExclusionFieldsPattern
                    )

                }

                //To check the overall progress
                incrementProgressOfDslWebApiBase64EncodedFileUploadScreenshot(1)

                // The end point name comes from the same stored URL as the base URL. A null name
                // stops the upload below.
                val endpointName = getEndPointNameFromUrl(url = hhWebApiUrlWithEndpoint)

                //To check the overall progress
                incrementProgressOfDslWebApiBase64EncodedFileUploadScreenshot(1)

                // This baseUrl is checked for emptiness and logged only.
                val baseUrl = getFormattedBaseUrlForRetrofit(
                    url = hhWebApiUrlWithEndpoint
                )

                //To check the overall progress
                incrementProgressOfDslWebApiBase64EncodedFileUploadScreenshot(1)

                // This is the last guard before sending. It is reached with the counter at 21, and
                // a failure here posts the "could not be built" error without making a call.
                if (hhWebApiKey.isNullOrEmpty() ||
                    jsonStringNewDslWebApiDWRResult.isNullOrEmpty() ||
                    endpointName == null ||
                    baseUrl.isNullOrEmpty()
                ) {

                    Timber.e("\nmanageDslWebApiBase64EncodedFileScreenshotUpload\nERROR 5")

                    postDslWebApiBase64EncodedFileUploadScreenshot(
                        DslWebApiStatus.ERROR(
                            errorString = "Message: request body or end point could not be built",
                            type = DslWebApiStatus.ERROR.Type.API_POST
                        )
                    )

                    return@launch
                }

                Timber.d("\nmanageDslWebApiBase64EncodedFileScreenshotUpload inputs\nsecond check point\nhhWebApiUrlWithEndpoint: $hhWebApiUrlWithEndpoint \nhhWebApiKey: *** \ngeneratedUUID: $generatedUUID \nuniqueReferenceBodyParams: $uniqueReferenceBodyParams \nclientIdHeaderValue: $clientIdHeaderValue \nxApiKeyHeaderValue: *** \nbodyParams: $jsonStringNewDslWebApiDWRResult \nendpointName: $endpointName \nbaseUrl: $baseUrl ")

                // This call only enqueues the request and returns at once. The final increment and
                // the log below therefore run before any reply, which arrives later through the
                // callback.
                setDslWebApiBase64EncodedFileUploadScreenshotResponse(
                    endpointName = endpointName,
                    bodyParams = jsonStringNewDslWebApiDWRResult,
                    xApiKeyHeaderValue = hhWebApiKey,
                    clientIdHeaderValue = clientIdHeaderValue.toInt()
                )

                //To check the overall progress
                incrementProgressOfDslWebApiBase64EncodedFileUploadScreenshot(1)

                Timber.d("\nmanageDslWebApiBase64EncodedFileScreenshotUpload inputs ,\ndata was send to setDslWebApiResponse")

            } catch (ce: java.util.concurrent.CancellationException) {

                Timber.e("\nmanageDslWebApiBase64EncodedFileScreenshotUpload\nCancellationException:\n ${ce.localizedMessage} ")
                // This fully qualified class is the same one imported at the top, so cancellation
                // is rethrown as in the other coroutines.
                throw ce

            } catch (e: java.lang.Exception) {

                Timber.e("\nmanageDslWebApiBase64EncodedFileScreenshotUpload\nException:\n ${e.localizedMessage} ")

                // localizedMessage may be null, in which case toString posts the text "null".
                postDslWebApiBase64EncodedFileUploadScreenshot(
                    DslWebApiStatus.EXCEPTION(
                        e.localizedMessage.toString(),
                        DslWebApiStatus.EXCEPTION.Type.API_POST
                    )
                )

            }

        }

    }

    /**
     * Posts LOADING, obtains the upload API from RetrofitDslWebApiUploadFileDependencyUtils and
     * enqueues one asynchronous call. Its outcome is posted later from the callback as SUCCESS,
     * FAIL, ERROR or EXCEPTION. The method is not suspend and returns before the reply.
     */
    private fun setDslWebApiBase64EncodedFileUploadScreenshotResponse(
        endpointName: String,
        bodyParams: String,
        xApiKeyHeaderValue: String,
        clientIdHeaderValue: Int
    ) {

        // The API instance is obtained with newApiBaseUrl set to null. The baseUrl computed by the
        // caller is not passed in.
        val dslWebApiUploadFileInterface = RetrofitDslWebApiUploadFileDependencyUtils.provideRetrofitDslWebApiUploadFileApiInstance(
            newApiBaseUrl = null
        )

        // LOADING is posted before the try, so it goes out even when building the call throws. The
        // EXCEPTION posted in that case may replace it before observers see it.
        postDslWebApiBase64EncodedFileUploadScreenshot(
            DslWebApiStatus.LOADING(
                loadingBoolean = true,
                type = DslWebApiStatus.LOADING.Type.API_POST
            )
        )

        Timber.d("\nsetDslWebApiBase64EncodedFileUploadScreenshotResponse\nLOADING ")

        // This try covers only creating and enqueueing the call. Connection and response-parsing
        // failures come back through onFailure instead.
        try {

            val call = dslWebApiUploadFileInterface.uploadDslWebApiBase64EncodedFile(
                endpointName = endpointName,
                bodyParams = bodyParams,
                xApiKeyHeaderValue = xApiKeyHeaderValue,
                clientIdHeaderValue = clientIdHeaderValue
            )

            // On Android, Retrofit runs these callbacks on the main thread. postValue is used
            // regardless.
            call.enqueue(object : Callback<DslWebApiMainResponseDataClass> {

                override fun onResponse(
                    call: Call<DslWebApiMainResponseDataClass>,
                    response: Response<DslWebApiMainResponseDataClass>
                ) {

                    // isSuccessful means an HTTP code from 200 to 299. Only then is body filled
                    // from the parsed reply.
                    if (response.isSuccessful) {

                        val responseCode = response.code()

                        // body can be null on a 2xx, for example a 204 with no content. That case
                        // falls through to the check after this block.
                        val dwamrdc = response.body()

                        if (dwamrdc != null) {

                            val responseResult = dwamrdc.responseResult
                            val responseError = dwamrdc.responseError

                            // A result takes precedence over an error when the reply holds both.
                            // The HTTP code is stored on the reply object so observers can read it
                            // from the posted status.
                            if (responseResult != null) {

                                val handheldId = responseResult.handheldId
                                val responseResultResponse = responseResult.response

                                //To add the responseCode before pass the result
                                dwamrdc.responseCode = responseCode

                                // SUCCESS carries the whole reply object, not just the result
                                // part.
                                postDslWebApiBase64EncodedFileUploadScreenshot(
                                    DslWebApiStatus.SUCCESS(
                                        dwamrdc,
                                        DslWebApiStatus.SUCCESS.Type.API_POST
                                    )
                                )

                                Timber.d("\nsetDslWebApiBase64EncodedFileUploadScreenshotResponse\nSUCCESS_BODY")


                            } else if (responseError != null) {

                                val responseErrorMessage = responseError.message

                                //To add the responseCode before pass the result
                                dwamrdc.responseCode = responseCode

                                // An error reply with a null or empty message posts nothing here.
                                // The check after this block then posts the generic ERROR instead,
                                // so every 2xx reply ends with exactly one post.
                                if (!responseErrorMessage.isNullOrEmpty()) {

                                    postDslWebApiBase64EncodedFileUploadScreenshot(
                                        DslWebApiStatus.FAIL(
                                            dwamrdc,
                                            DslWebApiStatus.FAIL.Type.API_POST
                                        )
                                    )

                                    Timber.d("\nsetDslWebApiBase64EncodedFileUploadScreenshotResponse\nFAIL_BODY")

                                }


                            }

                        }

                        // A 2xx reply without a body, or with neither a result nor an error
                        // message, ends the upload with an error too.
                        if (dwamrdc == null || (dwamrdc.responseResult == null && dwamrdc.responseError?.message.isNullOrEmpty())) {

                            // For example, a 204 gives a null body and posts "Response Code: 204"
                            // with the no-result message.
                            postDslWebApiBase64EncodedFileUploadScreenshot(
                                DslWebApiStatus.ERROR(
                                    errorString = "Response Code: $responseCode \nMessage: reply has no result or error message",
                                    type = DslWebApiStatus.ERROR.Type.API_POST
                                )
                            )

                        }

                    } else {

                        // Non-2xx replies are reported as ERROR using the status message, or the
                        // raw OkHttp response when the message is empty. HTTP/2 replies carry no
                        // reason phrase, so they take the raw form.
                        val responseCode = response.code()
                        val responseMessage = response.message()
                        // raw() is the underlying OkHttp Response. Its toString lists the
                        // protocol, code, message and URL.
                        val responseDetails = response.raw()

                        if (!responseMessage.isNullOrEmpty()) {

                            postDslWebApiBase64EncodedFileUploadScreenshot(
                                DslWebApiStatus.ERROR(
                                    errorString = "Response Code: $responseCode \nMessage: $responseMessage",
                                    type = DslWebApiStatus.ERROR.Type.API_POST
                                )
                            )

                            Timber.d("\nsetDslWebApiBase64EncodedFileUploadScreenshotResponse\nERROR, response.message() ")

                        } else if (responseDetails != null) {

                            postDslWebApiBase64EncodedFileUploadScreenshot(
                                DslWebApiStatus.ERROR(
                                    errorString = "Response Code: $responseCode \nMessage: $responseDetails",
                                    type = DslWebApiStatus.ERROR.Type.API_POST
                                )
                            )

                            Timber.d("\nsetDslWebApiBase64EncodedFileUploadScreenshotResponse\nERROR, response.raw() ")

                        }

                    }

                }

                // onFailure receives connection, timeout and conversion errors. The Throwable's
                // toString keeps its class name in front of the message.
                override fun onFailure(call: Call<DslWebApiMainResponseDataClass>, t: Throwable) {

                    postDslWebApiBase64EncodedFileUploadScreenshot(
                        DslWebApiStatus.EXCEPTION(
                            t.toString(),
                            DslWebApiStatus.EXCEPTION.Type.API_POST
                        )
                    )

                    Timber.d("\nsetDslWebApiBase64EncodedFileUploadScreenshotResponse\nonFailure EXCEPTION")

                }

            })

        } catch (ce: CancellationException) {

            postDslWebApiBase64EncodedFileUploadScreenshot(
                DslWebApiStatus.EXCEPTION(
                    ce.toString(),
                    DslWebApiStatus.EXCEPTION.Type.API_POST
                )
            )

            Timber.d("\nsetDslWebApiBase64EncodedFileUploadScreenshotResponse\ncatch CancellationException EXCEPTION ")

            // Rethrown after posting, so the calling coroutine still sees the cancellation.
            throw ce

        } catch (e: Exception) {

            // Any other failure while creating or enqueueing the call is posted as EXCEPTION with
            // the exception's class and message.
            postDslWebApiBase64EncodedFileUploadScreenshot(
                DslWebApiStatus.EXCEPTION(
                    e.toString(),
                    DslWebApiStatus.EXCEPTION.Type.API_POST
                )
            )

            Timber.d("\nsetDslWebApiBase64EncodedFileUploadScreenshotResponse\ncatch EXCEPTION ")

        }

    }

    /**
     * Applies the same main-thread read-modify-write as the retrieval counter, here to the upload
     * counter. The log line before it runs on the caller's thread.
     */
    private suspend fun incrementProgressOfDslWebApiBase64EncodedFileUploadScreenshot(
        incrementNo: Int
    ) {

        Timber.d("\nincrementProgressOfDslWebApiBase64EncodedFileUploadScreenshot")

        withContext(mainDispatcher) {

            val currentLiveData =
                _progressIncrementOfDslWebApiBase64EncodedFileUploadScreenshotStatus
                    .value

            _progressIncrementOfDslWebApiBase64EncodedFileUploadScreenshotStatus.value =
                (currentLiveData ?: 0) + incrementNo

        }

    }

    /**
     * This is the single outlet for the status LiveData shared by the upload steps, the Retrofit
     * callback and the internet check. An observer cannot tell which flow a status came from
     * except by its Type.
     */
    private fun postDslWebApiBase64EncodedFileUploadScreenshot(
        result: DslWebApiStatus
    ) {

        Timber.d("\npostDslWebApiBase64EncodedFileUploadScreenshot")

        _manageDslWebApiBase64EncodedFileScreenshotUploadScreenshotState.postValue(
            result
        )

    }
    //****************************************************************************************************************


    //****************************************************************************************************************
    //To check the internet connection
    //A non-empty prevMessage is put in front of the connection result message
    fun checkInternetConnectionTestBase64EncodedFileUploadScreenshotSA(prevMessage: String?) {

        try {

            checkInternetConnectionTestBase64EncodedFileUploadScreenshot(prevMessage)

        } catch (ce: CancellationException) {

            Timber.e("\ncheckInternetConnectionTestBase64EncodedFileUploadScreenshotSA\nCancellationException:\n ${ce.localizedMessage} ")
            throw ce

        } catch (e: Exception) {

            Timber.e("\ncheckInternetConnectionTestBase64EncodedFileUploadScreenshotSA\nException:\n ${e.localizedMessage} ")

        }

    }

    /**
     * Runs two ping checks and two download checks one after another, using URLs from string
     * resources. It reports offline only when all four fail. All four run even when the first
     * succeeds, so the total time is the sum of the four.
     */
    private fun checkInternetConnectionTestBase64EncodedFileUploadScreenshot(prevMessage: String?) {

        viewModelScope.launch {

            try {

                // The probe targets come from string resources, so changing them needs no code
                // change here.
                val urlCheckInternetPing1 = applicationContext.getString(R.string.url_1_check_internet)
                val urlCheckInternetPing2 = applicationContext.getString(R.string.url_2_check_internet)

                val usedUrlCheckInternetDownload1 = applicationContext.getString(R.string.url_3_check_internet)
                val usedUrlCheckInternetDownload2 = applicationContext.getString(R.string.url_4_check_internet)

                //first checkpoint
                val checkInternetBy1st = isItInternetAvailableByPing(urlCheckInternetPing1)

                //second checkpoint
                val checkInternetBy2nd = isItInternetAvailableByPing(urlCheckInternetPing2)

                //third checkpoint
                val checkInternetBy3rd = isItInternetAvailableByDownloadContent(usedUrlCheckInternetDownload1)

                //fourth checkpoint
                val checkInternetBy4th = isItInternetAvailableByDownloadContent(usedUrlCheckInternetDownload2)

                // For example, if ping 1 fails, ping 2 fails, download 1 succeeds and download 2
                // fails, the condition is false and the result is online.
                if (!checkInternetBy1st &&
                    !checkInternetBy2nd &&
                    !checkInternetBy3rd &&
                    !checkInternetBy4th
                ) {

                    if (!prevMessage.isNullOrEmpty()) {

                        // For example, prevMessage "Upload failed" gives "Upload failed", a blank
                        // line, then "Internet is Offline".
                        val customMessage = prevMessage + "\n\nInternet is Offline"

                        postDslWebApiBase64EncodedFileUploadScreenshot(
                            DslWebApiStatus.FAILSTRING(
                                failString = customMessage,
                                DslWebApiStatus.FAILSTRING.Type.INTERNET_CHECK
                            )
                        )

                        // Returns here so the plain offline message below is not posted as well.
                        return@launch

                    }

                    postDslWebApiBase64EncodedFileUploadScreenshot(
                        DslWebApiStatus.FAILSTRING(
                            failString = "Internet is Offline",
                            DslWebApiStatus.FAILSTRING.Type.INTERNET_CHECK
                        )
                    )

                    return@launch

                }

                // The online branch mirrors the offline one: a non-empty prevMessage gets the
                // status appended after a blank line, otherwise the plain text is posted.
                if (!prevMessage.isNullOrEmpty()) {

                    val messageResult = prevMessage + "\n\nInternet is Online"

                    postDslWebApiBase64EncodedFileUploadScreenshot(
                        DslWebApiStatus.SUCCESSSTRING(
                            successString = messageResult,
                            DslWebApiStatus.SUCCESSSTRING.Type.INTERNET_CHECK
                        )
                    )

                    return@launch

                }

                postDslWebApiBase64EncodedFileUploadScreenshot(
                    DslWebApiStatus.SUCCESSSTRING(successString = "Internet is Online",
                        DslWebApiStatus.SUCCESSSTRING.Type.INTERNET_CHECK
                    )
                )

            } catch (ce: CancellationException) {

                Timber.e("\ncheckInternetConnectionTestBase64EncodedFileUploadScreenshot\nCancellationException:\n ${ce.localizedMessage} ")

                throw ce

            } catch (e: Exception) {

                // Exceptions from the checks are posted as EXCEPTION of type INTERNET_CHECK rather
                // than as offline, with prevMessage in front when it is non-empty. A null
                // localizedMessage appears as "null" in the concatenated text.
                if (!prevMessage.isNullOrEmpty()) {

                    val customMessage = prevMessage + "\n\n" +  e.localizedMessage

                    postDslWebApiBase64EncodedFileUploadScreenshot(
                        DslWebApiStatus.EXCEPTION(
                            customMessage,
                            DslWebApiStatus.EXCEPTION.Type.INTERNET_CHECK
                        )
                    )

                } else  postDslWebApiBase64EncodedFileUploadScreenshot(
                    DslWebApiStatus.EXCEPTION(
                        e.localizedMessage.toString(),
                        DslWebApiStatus.EXCEPTION.Type.INTERNET_CHECK
                    )
                )

                Timber.e("\ncheckInternetConnectionTestBase64EncodedFileUploadScreenshot\nException:\n ${e.localizedMessage} ")

            }

        }

    }
    //****************************************************************************************************************


    //****************************************************************************************************************
    //To get the elapsed time that this part takes
    private fun calculateElapsedTime(startTime: Long): String {

        // Returns seconds as text with three decimals: for example, a start 2500 ms before now
        // gives "2.500". The decimal separator follows the default locale, so some locales give
        // "2,500". "-1" is returned if anything throws.
        return try {

            val endTime = System.currentTimeMillis()
            // Dividing by 1000.0 keeps the fraction, which integer division by 1000 would drop.
            val elapsedTimeSeconds = (endTime - startTime) / 1000.0

            String.format("%.3f", elapsedTimeSeconds)

        } catch (e: Exception) {
            "-1"
        }

    }
    //****************************************************************************************************************


    //****************************************************************************************************************
    //All about the adding the log Transaction 36 to the local Database

    //3)Log Transaction 36
    //To live update from fragment what this module is processing and the time
    val log36LiveData: LiveData<Triple<String, Boolean, String>>
        get() = _log36LiveData

    /**
     * Entry point for writing a type 36 log transaction with the given message. The outcome
     * arrives on log36LiveData as elapsed seconds, an inserted flag, and either the query text or
     * a failure message.
     */
    fun manageAddLog36SSA(transaction36Message: String?) {

        try {

            manageAddLog36(transaction36Message)

        } catch (ce: CancellationException) {

            Timber.e("\nmanageAddLog36SSA\nCancellationException:\n ${ce.localizedMessage} ")

            throw ce

        } catch (e: Exception) {

            Timber.e("\nmanageAddLog36SSA\nException:\n ${e.localizedMessage} ")

        }

    }

    /**
     * Serialises log writes through log36Mutex. Under the lock it reads the max transaction id,
     * inserts the log row with that id and type 36, and only after a successful insert stores the
     * max plus one. A failed insert leaves the max id unchanged and posts false.
     */
    private fun manageAddLog36(transaction36Message: String?) {

        // The start time is taken before launching, so the reported time includes the wait for the
        // mutex, the insert and the id update.
        val timerStartForPreparing = System.currentTimeMillis()

        viewModelScope.launch {

            // The lock is taken before the try so that finally only unlocks a lock this coroutine
            // holds. If the coroutine is cancelled while waiting, lock throws without acquiring,
            // and finally is never reached.
            log36Mutex.lock()

            try {

                // The transaction time is the moment the lock was acquired, formatted by
                // DateHelper, not the moment the entry point was called.
                val addingCurrentDate = DateHelper
                    .sdf__yyyy_MM_dd_HH_mm_ss
                    .format(
                        Date()
                    )

                // For example, if getMaxTranId returns 41, the row is inserted with tranId 41.
                // setMaxTranId then reads 41 again and stores 42, so the next call under the mutex
                // uses 42.
                val maxTranId = getMaxTranId()

                // The repository returns a Triple, destructured as the time taken, whether the
                // insert succeeded, and a text logged as the query or as the failure message. The
                // time is only logged.
                val (timeLog36, successfullyInsertLog36, queryLog36) =
                    screenshotActivityRepository
                        .insertLOGMessageTransaction(
                            tranId = maxTranId,
                            tranType = 36,
                            tranDatetime = addingCurrentDate,
                            new = transaction36Message
                        )

                // On failure nothing bumps the id, so the next call tries the same id again.
                if (!successfullyInsertLog36) {

                    Timber.e("\nmanageAddLog36\nfailed inserting transaction 36 takes: ${timeLog36} seconds\nfailed message:\n$queryLog36")

                    val elapsedTime = calculateElapsedTime(timerStartForPreparing)

                    val prepareData = Triple(elapsedTime, false, "Not inserted")

                    // The finally block still unlocks after this early return.
                    _log36LiveData.postValue(prepareData)

                    return@launch

                } else {

                    Timber.d("\nmanageAddLog36\nsuccessfully inserting transaction 36 takes: ${timeLog36} seconds\nquery:\n$queryLog36")

                }

                // The id is bumped only after the insert succeeded. setMaxTranId reports its own
                // failure as false and logs it, without changing the posted result.
                val result = setMaxTranId()

                val elapsedTime = calculateElapsedTime(timerStartForPreparing)

                // On success, the third element is the repository's query text, so observers can
                // show what was inserted.
                val prepareData = Triple(elapsedTime, true, queryLog36)
                _log36LiveData.postValue(prepareData)

            } catch (ce: CancellationException) {

                Timber.e("\nmanageAddLog36\nCancellationException:\n${ce.localizedMessage} ")
                throw ce // Important: Rethrow CancellationException
            } catch (e: Exception) {

                // A null exception message is replaced with "Unknown error occurred", both in the
                // log and in the posted Triple.
                Timber.e("\nmanageAddLog36\nException:\n${e.localizedMessage ?: "Unknown error occurred"} ")

                val elapsedTime = calculateElapsedTime(timerStartForPreparing)

                val prepareData = Triple(elapsedTime,
                    false,
                    e.localizedMessage ?: "Unknown error occurred"
                )
                _log36LiveData.postValue(prepareData)
            } finally {
                // Unlocking in finally releases the mutex on success, on the early return, on
                // errors and on cancellation after the lock was taken, so a failed call cannot
                // block later ones.
                log36Mutex.unlock()
            }

        }

    }

    /**
     * Reads the current max transaction id from HHTransaction on ioDispatcher. Both the insert and
     * setMaxTranId depend on this value.
     */
    private suspend fun getMaxTranId(): Int {

        return withContext(ioDispatcher) {

            HHTransaction.getMaxTranId()

        }

    }

    /**
     * Stores the max id plus one, reading the max again rather than reusing the value from
     * manageAddLog36. Returns false after logging when anything other than cancellation throws. It
     * is called only while log36Mutex is held.
     */
    private suspend fun setMaxTranId(): Boolean {

        return withContext(ioDispatcher) {

            Timber.d("\nsetMaxTranId")

            try {

                // getMaxTranId nests another withContext(ioDispatcher). Switching to the
                // dispatcher already in use does not change threads.
                HHTransaction.setMaxTranId(getMaxTranId() + 1)

                true

            } catch (ce: CancellationException) {

                Timber.e("\nsetMaxTranId\nCancellationException:\n ${ce.localizedMessage} ")
                throw ce

            } catch (e: Exception) {

                Timber.e("\nsetMaxTranId\nException:\n ${e.localizedMessage} ")

                Timber.d("\nsetMaxTranId\nException")

                false

            }

        }

    }

    //****************************************************************************************************************

}
