/*
 * Backs a support screen. Each public method ending in SA wraps a private worker, and most workers
 * launch a coroutine in viewModelScope and report through a pair of fields: a private
 * MutableLiveData written here and a read-only LiveData the Activity observes. The work covers
 * several tasks: writing a new session ID to both the values table and shared preferences;
 * preparing download folders and checking free space before handing APK downloads to overloads
 * that receive this ViewModel; fetching the production app-versions list through an enqueued
 * Retrofit call; appending type 36 log transactions under a mutex; and checking session state, Web
 * API parameters and Internet reachability. Most methods log through Timber, rethrow
 * CancellationException so coroutine cancellation keeps propagating, and either swallow other
 * exceptions or turn them into status objects.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.supportactivity

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.util.Date
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

import net.melreno.paragonandroid.Helpers.DateHelper
import net.melreno.paragonandroid.Models.HHTransaction
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.external.utils.RetrofitNewVersionCheckApiDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.network.request.api.newversioncheck.NewVersionCheckApi
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.DslWebApiRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.SupportActivityRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.sharedpreferencesrepository.SharedPreferencesRepository
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.AnyStatus
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.downloadfile.DownloadFileStatus
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.endsessionapi.EndSessionStatus
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.newversioncheck.NewVersionCheckStatus
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.createMainPublicDirectoryDownloadsAppsExternal
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.createMainPublicDirectoryDownloadsAppsInternal
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.deleteFileFromMainPublicDirectoryDownloadsAppsExternalDirectoryPath
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.deleteFileFromMainPublicDirectoryDownloadsAppsInternalDirectoryPath
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getMainPublicDirectoryDownloadsFreeSpace
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.isFileExistInMainPublicDirectoryDownloadsAppsExternalDirectoryPath
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.isFileExistInMainPublicDirectoryDownloadsAppsInternalDirectoryPath
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.isItInternetAvailableByDownloadContent
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.isItInternetAvailableByPing

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

/**
 * Of the three dispatchers only ioDispatcher is used. Repository writes, transaction ID reads and
 * downloads run on it, while the remaining coroutines run on viewModelScope's own main dispatcher.
 * applicationContext supplies shared preferences and the string resources for the Internet check.
 */
class SupportActivityViewModel (
        private val supportActivityRepository : SupportActivityRepository,
        private val sharedPreferencesRepository: SharedPreferencesRepository,
        private val dslWebApiRepository: DslWebApiRepository,
        private val defaultDispatcher: CoroutineDispatcher,
        private val ioDispatcher: CoroutineDispatcher,
        private val mainDispatcher: CoroutineDispatcher,
        private val applicationContext: Context
): ViewModel() {

    //MANAGE SAVE NEW SESSION ID
    private val _updateSessionIdState: MutableLiveData<AnyStatus<String,String>> = MutableLiveData()
    /**
     * Emits Success with a message naming the previous and new ID, or Error naming the ID still
     * stored. It holds no value until the first update finishes, and a failure inside the
     * coroutine is only logged, so nothing is emitted for it.
     */
    val updateSessionIdState: LiveData<AnyStatus<String,String>>
        get() = _updateSessionIdState

    /**
     * manageUpdateSessionId only launches a coroutine. This try therefore sees only failures
     * raised while launching; errors during the update itself are caught and logged inside the
     * coroutine.
     */
    fun manageUpdateSessionIdSA(sessionId: String) {
        try {
                manageUpdateSessionId(sessionId)
        }
        catch (e: CancellationException) {
            Timber.e(
                    "\n" +
                            "manageUpdateSessionIdSA\n" +
                            "CancellationException:\n" +
                            "${e.localizedMessage} "
            )
            // On the JVM, coroutine cancellation uses java.util.concurrent.CancellationException,
            // so rethrowing it here lets cancellation reach the caller instead of being logged and
            // dropped like an ordinary error.
            throw e
        }
        catch (e: Exception) {
            Timber.e(
                    "\n" +
                            "manageUpdateSessionIdSA\n" +
                            "Exception:\n" +
                            "${e.localizedMessage} "
            )
        }
    }

    /**
     * Runs on ioDispatcher, which is why the result is delivered with postValue rather than
     * setValue.
     */
    private fun manageUpdateSessionId(sessionId: String) {
        viewModelScope.launch(ioDispatcher) {
            try {
                // Read before any write so the success message can show the old ID.
                var prevSessionId = supportActivityRepository.getValuesTableSessionId()
                // A null or blank stored ID is shown as the text NULL. For example, an empty table
                // gives "Previous ID: NULL" in the message. The placeholder is used only for
                // display and is never written back.
                prevSessionId = (prevSessionId?.takeIf { it.isNotBlank() } ?: "NULL")

                // The table write comes first and the shared-preferences write under
                // DOWNLOADEDSESSIONID second. Both run whatever the first returns, so one store
                // can change while the other does not.
                val isItRecordValuesTableBase64SessionIdNew = supportActivityRepository.updateValuesTableRecordSessionId(sessionId)

                val isItXmlBase64SessionIdUpdate = sharedPreferencesRepository.addOrEditSharedPreferences(
                        applicationContext = applicationContext,
                        key = "DOWNLOADEDSESSIONID",
                        value = sessionId,
                        valueType = 2
                )

                // Re-read after both writes so that the error message reports what the table
                // actually holds, which may still be the old ID.
                var newSessionId = supportActivityRepository.getValuesTableSessionId()
                newSessionId = (newSessionId?.takeIf { it.isNotBlank() } ?: "NULL")
                // Success needs both writes to return true. For example, a true table update with
                // a false preference write still reports Error, carrying the ID re-read above.
                if (isItRecordValuesTableBase64SessionIdNew && isItXmlBase64SessionIdUpdate) {
                    val message = "Session ID updated successfully.\nPrevious ID: $prevSessionId. New ID: $sessionId."
                    //MESSAGE TO PARENT
                    val status: AnyStatus<String,String> = AnyStatus.Success(message)
                    _updateSessionIdState.postValue(status)
                    return@launch
                }
                else {
                    val message = "Unable to update Session ID.\n Current ID: $newSessionId"
                    //MESSAGE TO PARENT
                    val status: AnyStatus<String,String> = AnyStatus.Error(message)
                    _updateSessionIdState.postValue(status)
                    return@launch
                }
            }
            catch (e: CancellationException) {
                Timber.e(
                        "\n" +
                                "manageUpdateSessionId\n" +
                                "CancellationException:\n " +
                                "${e.localizedMessage} "
                )
                // Rethrown so that clearing viewModelScope stops this coroutine instead of the
                // cancellation being treated as a failed update.
                throw e
            }
            catch (e: Exception) {
                // Any other failure leaves _updateSessionIdState unchanged, so the Activity
                // receives no status for this attempt.
                Timber.e(
                        "\n" +
                                "manageUpdateSessionId\n" +
                                "Exception:\n " +
                                "${e.localizedMessage} "
                )
            }
        }
    }

    //RETRIEVE TEAM VIEWER QUICK SUPPORT APK FILE - download a file from the internet and save it to the device
    //internal MutableLiveData
    internal val _manageDownloadTeamViewerQSFileState = MutableLiveData<DownloadFileStatus>(DownloadFileStatus.Idle)
    //LiveData observed by the Activity
    val manageDownloadTeamViewerQSFileState: LiveData<DownloadFileStatus>
        get() = _manageDownloadTeamViewerQSFileState

    /**
     * Public entry point for the TeamViewer QuickSupport download. With the defaults, the file
     * name is NA.apk and the destination type is 1. Only synchronous failures in the folder,
     * free-space and file checks reach these catches, because the download itself is launched in a
     * coroutine.
     */
    fun manageDownloadTeamViewerQuickSupportClickSA(
            _baseUrlForApi: String?,
            _filePrefix : String = "",
            _fileName: String = "NA",
            _filePostfix : String = ".apk",
            _destinationType : Int = 1
    ) {
        try {
            manageDownloadTeamViewerQuickSupportClick(_baseUrlForApi,_filePrefix, _fileName, _filePostfix,_destinationType)
        }
        catch (e: CancellationException) {
            Timber.e(
                    "->\n" +
                            "manageDownloadTeamViewerQuickSupportClickSA\n" +
                            "CancellationException:\n" +
                            "${e.localizedMessage} "
            )
            throw e
        }
        catch (e: Exception) {
            Timber.e(
                    "->\n" +
                            "manageDownloadTeamViewerQuickSupportClickSA\n" +
                            "Exception:\n" +
                            "${e.localizedMessage} "
            )
        }

    }

    /**
     * Returns without posting anything in three cases: free space reads -1, either apps folder is
     * missing, or 46 MiB or less is free. Otherwise it deletes any old copy of the file and starts
     * the download.
     */
    private fun manageDownloadTeamViewerQuickSupportClick(
            _baseUrlForApi: String?,
            _filePrefix : String = "",
            _fileName: String = "NA",
            _filePostfix : String = ".apk",
            _destinationType : Int = 1
    ) {
        try {
            // Both folder helpers are called before either result is checked, so the external
            // folder is still attempted when the internal one fails.
            val paragonAppsInternalFilesDirectoryExists = createMainPublicDirectoryDownloadsAppsInternal()
            val paragonAppsExternalFilesDirectoryExists = createMainPublicDirectoryDownloadsAppsExternal()
            val freeSpace = getMainPublicDirectoryDownloadsFreeSpace()
            // A free-space value of -1L is treated as unreadable and ends the method silently.
            if (freeSpace != -1L) {
                if (paragonAppsInternalFilesDirectoryExists && paragonAppsExternalFilesDirectoryExists) {
                    // Looks for an old copy only in the external apps folder, by name plus postfix
                    // (for example NA.apk). This path clears the external folder, whereas
                    // manageDownloadSelectedAppVersion clears the internal one.
                    if (isFileExistInMainPublicDirectoryDownloadsAppsExternalDirectoryPath(
                                    "$_fileName$_filePostfix",
                            )
                    ) {
                        deleteFileFromMainPublicDirectoryDownloadsAppsExternalDirectoryPath(
                                "$_fileName$_filePostfix",
                        )
                    }
                    // Integer division by 1,048,576. For example, 48,234,496 gives 46, which fails
                    // the > 46 test and skips the download, while 49,283,072 gives 47 and the
                    // download starts.
                    val freeSpace2: Long = freeSpace / (1024 * 1024)
                    if (freeSpace2 > 46) {
                        manageDownloadTeamViewerQSFile(_baseUrlForApi, _filePrefix, _fileName, _filePostfix,_destinationType)
                    }
                }
            }
        }
        catch (e: CancellationException) {
            Timber.e(
                    "->\n" +
                            "manageDownloadTeamViewerQuickSupportClick\n" +
                            "CancellationException:\n" +
                            "${e.localizedMessage} "
            )
            throw e
        }
        catch (e: Exception) {
            Timber.e(
                    "->\n" +
                            "manageDownloadTeamViewerQuickSupportClick\n" +
                            "Exception:\n" +
                            "${e.localizedMessage} "
            )
        }

    }

    /**
     * Starts the download directly. It skips the folder creation, old-file deletion and free-space
     * check that manageDownloadTeamViewerQuickSupportClickSA performs first.
     */
    fun manageDownloadTeamViewerQSFileSA(
            _baseUrlForApi: String?,
            _filePrefix : String = "",
            _fileName: String = "NA",
            _filePostfix : String = ".apk",
            _destinationType : Int = 1
    ) {
        try {
            manageDownloadTeamViewerQSFile(_baseUrlForApi, _filePrefix, _fileName, _filePostfix,_destinationType)
        }
        catch (e: CancellationException) {
            Timber.e(
                    "->\n" +
                            "manageDownloadTeamViewerQSFileSA\n" +
                            "CancellationException:\n" +
                            "${e.localizedMessage} "
            )
            throw e
        }
        catch (e: Exception) {
            Timber.e(
                    "->\n" +
                            "manageDownloadTeamViewerQSFileSA\n" +
                            "Exception:\n" +
                            "${e.localizedMessage} "
            )
        }
    }

    /**
     * Launches on ioDispatcher and passes the arguments, plus this ViewModel, to the six-argument
     * overload. That overload takes name, postfix, ViewModel, prefix and destination type, which
     * is a different order from this method's parameters.
     */
    private fun manageDownloadTeamViewerQSFile(
            _baseUrlForApi: String?,
            _filePrefix : String = "",
            _fileName: String = "NA",
            _filePostfix : String = ".apk",
            _destinationType : Int = 1
    ) {
        viewModelScope.launch(ioDispatcher) {
            manageDownloadTeamViewerQSFile(_baseUrlForApi, _fileName, _filePostfix,this@SupportActivityViewModel,_filePrefix,_destinationType)
        }
    }

    //Save the retrieved file to the local store.
    internal fun ResponseBody.saveFile(_filePrefix: String?,_fileName : String, _filePostfix: String,_destinationFolderName: String,_destinationType : Int): Flow<DownloadFileStatus>{
         // Re-emits everything from the other saveFile overload of this ResponseBody, which takes
         // the destination type first. flowOn runs that work on ioDispatcher, and
         // distinctUntilChanged drops any status equal to the one just emitted, so repeated
         // identical progress values reach the collector only once.
         return flow{
            emitAll(this@saveFile.saveFile(_destinationType, _filePrefix, _fileName, _filePostfix))
        }.flowOn(ioDispatcher)
                .distinctUntilChanged()
    }


    //RETRIEVE PRODUCTION API APP VERSIONS INFO
    private val _manageDownloadProductionAppVersionsInfoOfParagonMilkDeliveryState = MutableLiveData<NewVersionCheckStatus>()
    /**
     * Starts empty and receives LOADINGWITHMESSAGE first, then normally one final
     * SUCCESSOBSERVERAPIDATA, ERROR or EXCEPTION for each request.
     */
    val manageDownloadProductionAppVersionsInfoOfParagonMilkDeliveryState: LiveData<NewVersionCheckStatus>
        get() = _manageDownloadProductionAppVersionsInfoOfParagonMilkDeliveryState

    /**
     * Same wrapper pattern as the others. The request itself starts inside a coroutine, so its
     * failures are handled in manageDownloadProductionAppVersionsInfoOfParagonMilkDelivery, not
     * here.
     */
    fun manageDownloadProductionAppVersionsInfoOfParagonMilkDeliverySA() {
        try {
            manageDownloadProductionAppVersionsInfoOfParagonMilkDelivery()
        }
        catch (e: CancellationException) {
            Timber.e(
                    "\n" +
                            "manageDownloadProductionAppVersionsInfoOfParagonMilkDeliverySA\n" +
                            "CancellationException:\n " +
                            "${e.localizedMessage} "
            )
            throw e
        }
        catch (e: Exception) {
            Timber.e(
                    "\n" +
                            "manageDownloadProductionAppVersionsInfoOfParagonMilkDeliverySA\n" +
                            "Exception:\n " +
                            "${e.localizedMessage} "
            )
        }
    }

    private fun manageDownloadProductionAppVersionsInfoOfParagonMilkDelivery() {
        val baseUrlForApi = "https://updates.example/install/ParagonMilkDelivery/"

        // Uses viewModelScope's main dispatcher rather than ioDispatcher. This is enough because
        // the network call below is enqueued and does not block.
        viewModelScope.launch {
            try {
                // Guards against an empty base URL. With the fixed value above, the request always
                // proceeds.
                if (baseUrlForApi.length > 0) {
                    setGetProductionAppVersionsInfoApiResponseString(baseUrlForApi)
                }
            }
            catch (e: CancellationException) {
                Timber.e(
                        "\n" +
                                "manageDownloadProductionAppVersionsInfoOfParagonMilkDelivery\n" +
                                "CancellationException:\n " +
                                "${e.localizedMessage} "
                )
                throw e
            }
            catch (e: Exception) {
                // A synchronous failure escaping setGetProductionAppVersionsInfoApiResponseString
                // becomes an EXCEPTION status, so the Activity still receives an outcome after the
                // loading state.
                val outputCatchException = NewVersionCheckStatus.EXCEPTION(
                        exceptionString = "${e.localizedMessage}",
                        type = NewVersionCheckStatus.EXCEPTION.Type.API_GET
                )
                _manageDownloadProductionAppVersionsInfoOfParagonMilkDeliveryState.postValue(outputCatchException)
                Timber.e(
                        "\n" +
                                "manageDownloadProductionAppVersionsInfoOfParagonMilkDelivery\n" +
                                "Exception:\n " +
                                "${e.localizedMessage} "
                )
            }

        }
    }

    /**
     * Builds the API client, posts a loading status and then enqueues the request. enqueue returns
     * immediately and the result arrives later in onResponse or onFailure, so this method returns
     * before any response exists.
     */
    private fun setGetProductionAppVersionsInfoApiResponseString(baseUrlForApi: String) {
        val newVersionCheckApi: NewVersionCheckApi =
                RetrofitNewVersionCheckApiDependencyUtils
                        .provideRetrofitNewVersionCheckApiInstance(null)
        val output = NewVersionCheckStatus.LOADINGWITHMESSAGE(
                loadingBoolean = true,
                loadingType = "GetProductionAppVersionsInfo",
                loadingMessage = "GetProductionAppVersionsInfo",
                type = NewVersionCheckStatus.LOADINGWITHMESSAGE.Type.API_GET
        )
        // Posted before the request so the Activity can show progress. Each outcome below replaces
        // it with another status on the same LiveData.
        _manageDownloadProductionAppVersionsInfoOfParagonMilkDeliveryState.postValue(output)
        Timber.d(
                "\n" +
                        "setGetProductionAppVersionsInfoApiResponseString\n" +
                        "LOADINGWITHMESSAGE\n" +
                        "outputLoading: $output "
        )

        try {
            val callGetProductionAppVersionsInfoListApiGetString = newVersionCheckApi.getProductionAppVersionsInfoListApiGetString(
                    baseUrlForApi = baseUrlForApi
            )

            // Each branch posts a single NewVersionCheckStatus. The one exception is an
            // unsuccessful response whose message is empty and whose raw response is null, which
            // posts nothing.
            callGetProductionAppVersionsInfoListApiGetString.enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    if (response.isSuccessful) {
                        val responseBody = response.body()
                        val responseCode = response.code()
                        if (responseBody != null) {
                            // Works on the body's toString text. Fewer than 5 characters counts as
                            // an error: an empty body or "OK" gives ERROR, while a body of exactly
                            // 5 characters is passed on as data.
                            val responseBodyString: String = response.body().toString()
                            if (responseBodyString.length < 5) {
                                val outputErrorResponseMessage: NewVersionCheckStatus = NewVersionCheckStatus.ERROR(
                                        errorString = "Response Code: $responseCode \nMessage: $responseBodyString",
                                        type = NewVersionCheckStatus.ERROR.Type.API_GET
                                )
                                _manageDownloadProductionAppVersionsInfoOfParagonMilkDeliveryState.postValue(outputErrorResponseMessage)
                                Timber.d(
                                        "\n" +
                                                "setGetProductionAppVersionsInfoApiResponseString\n" +
                                                "response.isSuccessful\n" +
                                                "ERROR, response.body().toString() \n" +
                                                "responseBodyString: $responseBodyString "
                                )
                            }
                            else {
                                // The raw body string is forwarded unparsed. Turning it into
                                // version entries is left to whoever observes the state.
                                val outputSuccessObserverApiData: NewVersionCheckStatus = NewVersionCheckStatus.SUCCESSOBSERVERAPIDATA(
                                        successNewVersionCheckObserverApiData = responseBodyString,
                                        type = NewVersionCheckStatus.SUCCESSOBSERVERAPIDATA.Type.API_GET
                                )
                                _manageDownloadProductionAppVersionsInfoOfParagonMilkDeliveryState.postValue(outputSuccessObserverApiData)
                                Timber.d(
                                        "\n" +
                                                "setGetProductionAppVersionsInfoApiResponseString\n" +
                                                "response.isSuccessful\n" +
                                                "SUCCESSOBSERVERAPIDATA\n" +
                                                "responseBodyString: $responseBodyString "
                                )
                            }
                        }
                        else {
                            // A successful HTTP code with a null body is still reported as ERROR,
                            // with the code kept in the text.
                            val outputErrorEmptyResponseBody: NewVersionCheckStatus = NewVersionCheckStatus.ERROR(
                                    errorString = "Response Code: $responseCode \nMessage: Empty Response Body",
                                    type = NewVersionCheckStatus.ERROR.Type.API_GET
                            )
                            _manageDownloadProductionAppVersionsInfoOfParagonMilkDeliveryState.postValue(outputErrorEmptyResponseBody)
                            Timber.d(
                                    "\n" +
                                            "setGetProductionAppVersionsInfoApiResponseString\n" +
                                            "response.isSuccessful\n" +
                                            "ERROR, Empty Response Body "
                            )
                        }
                    }
                    else {
                        // For a non-2xx response, the HTTP reason phrase is preferred. If it is
                        // null or empty, the text of the raw okhttp response is used instead. For
                        // example, 404 with "Not Found" gives "Response Code: 404 \nMessage: Not
                        // Found".
                        val responseCode = response.code()
                        val responseErrorMessage = response.message()
                        val responseErrorBody = response.raw()
                        if (responseErrorMessage != null && responseErrorMessage.length > 0) {
                            val outputErrorResponseMessage: NewVersionCheckStatus = NewVersionCheckStatus.ERROR(
                                    errorString = "Response Code: $responseCode \nMessage: $responseErrorMessage",
                                    type = NewVersionCheckStatus.ERROR.Type.API_GET
                            )
                            _manageDownloadProductionAppVersionsInfoOfParagonMilkDeliveryState.postValue(outputErrorResponseMessage)
                            Timber.d(
                                    "\n" +
                                            "setGetProductionAppVersionsInfoApiResponseString\n" +
                                            "response.isSuccessful - NOT\n" +
                                            "ERROR, response.message() \n" +
                                            "outputErrorResponseMessage: $outputErrorResponseMessage "
                            )
                        }
                        else if (responseErrorBody != null) {
                            val outputErrorResponseRaw: NewVersionCheckStatus = NewVersionCheckStatus.ERROR(
                                    errorString = "Response Code: $responseCode \nMessage: $responseErrorBody",
                                    type = NewVersionCheckStatus.ERROR.Type.API_GET
                            )
                            _manageDownloadProductionAppVersionsInfoOfParagonMilkDeliveryState.postValue(outputErrorResponseRaw)
                            Timber.d(
                                    "\n" +
                                            "setGetProductionAppVersionsInfoApiResponseString\n" +
                                            "response.isSuccessful - NOT\n" +
                                            "ERROR, response.raw() \n" +
                                            "outputErrorResponseRaw: $outputErrorResponseRaw "
                            )
                        }
                    }
                }

                // Transport or conversion failures become EXCEPTION, using the throwable's
                // toString, which includes its class name.
                override fun onFailure(call: Call<String>, t: Throwable) {
                    val outputOnFailure = NewVersionCheckStatus.EXCEPTION(
                            exceptionString = t.toString(),
                            type = NewVersionCheckStatus.EXCEPTION.Type.API_GET
                    )
                    _manageDownloadProductionAppVersionsInfoOfParagonMilkDeliveryState.postValue(outputOnFailure)
                    Timber.d(
                            "\n" +
                                    "setGetProductionAppVersionsInfoApiResponseString\n" +
                                    "onFailure EXCEPTION\n" +
                                    "outputOnFailure: $outputOnFailure \n" +
                                    "Throwable: $t.toString() "
                    )
                }
            })
        }
        catch (e: CancellationException) {
            // An EXCEPTION status is posted before rethrowing, so the Activity is told the request
            // was abandoned while cancellation still propagates to the launching coroutine.
            val outputCatchCancellationException = NewVersionCheckStatus.EXCEPTION(
                    exceptionString = e.toString(),
                    type = NewVersionCheckStatus.EXCEPTION.Type.API_GET
            )
            _manageDownloadProductionAppVersionsInfoOfParagonMilkDeliveryState.postValue(outputCatchCancellationException)
            Timber.d(
                    "\n" +
                            "setGetProductionAppVersionsInfoApiResponseString\n" +
                            "catch CancellationException EXCEPTION \n" +
                            "outputCatchCancellationException: $outputCatchCancellationException \n" +
                            "CancellationException: $e.toString() "
            )
            throw e
        }
        catch (e: Exception) {
            // Covers failures while creating or enqueuing the call. Once enqueued, failures arrive
            // through onFailure instead.
            val outputCatchException = NewVersionCheckStatus.EXCEPTION(
                    exceptionString = e.toString(),
                    type = NewVersionCheckStatus.EXCEPTION.Type.API_GET
            )
            _manageDownloadProductionAppVersionsInfoOfParagonMilkDeliveryState.postValue(outputCatchException)
            Timber.d(
                    "\n" +
                            "setGetProductionAppVersionsInfoApiResponseString\n" +
                            "catch EXCEPTION \n" +
                            "outputCatchException: $outputCatchException \n" +
                            "Exception: $e.toString() "
            )
        }
    }

    /**
     * Same shape as the TeamViewer entry point, but for a selected app version file. The
     * destination type defaults to 0 here instead of 1.
     */
    fun manageDownloadSelectedAppVersionSA(
            _baseUrlForApi: String?,
            _filePrefix : String = "",
            _fileName: String = "NA",
            _filePostfix : String = ".apk",
            _destinationType : Int = 0
    ){
        try {
            manageDownloadSelectedAppVersion(_baseUrlForApi,_filePrefix, _fileName, _filePostfix,_destinationType)
        }
        catch (e: CancellationException) {
            Timber.e(
                    "\n" +
                            "manageDownloadSelectedAppVersionSA\n" +
                            "CancellationException:\n " +
                            "${e.localizedMessage} "
            )
            throw e
        }
        catch (e: Exception) {
            Timber.e(
                    "\n" +
                            "manageDownloadSelectedAppVersionSA\n" +
                            "Exception:\n " +
                            "${e.localizedMessage} "
            )
        }
    }

    /**
     * Requires more than 20 MiB free, against more than 46 MiB for TeamViewer, and removes any old
     * copy from the internal apps folder rather than the external one. Any failed check returns
     * silently.
     */
    private fun manageDownloadSelectedAppVersion(
            _baseUrlForApi: String?,
            _filePrefix : String = "",
            _fileName: String = "NA",
            _filePostfix : String = ".apk",
            _destinationType : Int = 0
    ){
        try {
            val paragonAppsInternalFilesDirectoryExists = createMainPublicDirectoryDownloadsAppsInternal()
            val paragonAppsExternalFilesDirectoryExists = createMainPublicDirectoryDownloadsAppsExternal()
            val freeSpace = getMainPublicDirectoryDownloadsFreeSpace()
            if (freeSpace != -1L) {
                if (paragonAppsInternalFilesDirectoryExists && paragonAppsExternalFilesDirectoryExists) {
                    if (isFileExistInMainPublicDirectoryDownloadsAppsInternalDirectoryPath(
                                    "$_fileName$_filePostfix",
                            )
                    ) {
                        deleteFileFromMainPublicDirectoryDownloadsAppsInternalDirectoryPath(
                                "$_fileName$_filePostfix",
                        )
                    }
                    // For example, 20,971,520 divided by 1,048,576 gives 20, which fails the > 20
                    // test, while 22,020,096 gives 21 and starts the download.
                    val freeSpace2: Long = freeSpace / (1024 * 1024)
                    if (freeSpace2 > 20) {
                        manageDownloadParagonMilkDeliveryAppFile(_baseUrlForApi, _filePrefix, _fileName, _filePostfix,_destinationType)
                    }
                }
            }
        }
        catch (e: CancellationException) {
            Timber.e(
                    "\n" +
                            "manageDownloadSelectedAppVersion\n" +
                            "CancellationException:\n" +
                            "${e.localizedMessage} "
            )
            throw e
        }
        catch (e: Exception) {
            Timber.e(
                    "\n" +
                            "manageDownloadSelectedAppVersion\n" +
                            "Exception:\n" +
                            "${e.localizedMessage} "
            )
        }

    }

    /**
     * Launches on ioDispatcher and passes this ViewModel to the six-argument overload in the order
     * name, postfix, ViewModel, prefix, destination type.
     */
    private fun manageDownloadParagonMilkDeliveryAppFile(
            _baseUrlForApi: String?,
            _filePrefix : String = "",
            _fileName: String = "NA",
            _filePostfix : String = ".apk",
            _destinationType : Int = 0
    ) {
        viewModelScope.launch(ioDispatcher) {
            manageDownloadParagonMilkDeliveryAppFile(_baseUrlForApi, _fileName, _filePostfix,this@SupportActivityViewModel,_filePrefix,_destinationType)
        }
    }


        /**
         * Starts as Idle. It is internal so other code in the same module can post download
         * progress to it, since no method in this class writes it.
         */
        internal val _manageDownloadParagonMilkDeliveryAppFileState = MutableLiveData<DownloadFileStatus>(DownloadFileStatus.Idle)
        val manageDownloadParagonMilkDeliveryAppFileState: LiveData<DownloadFileStatus>
            get() = _manageDownloadParagonMilkDeliveryAppFileState

    /**
     * Has no initial value and is written only by manageAddLog36 when logType is 1.
     */
    private val _log36LiveData = MutableLiveData<Boolean>()
    /**
     * Serialises three steps: reading the max transaction ID, inserting the log row, and advancing
     * the ID. Without it, two concurrent manageAddLog36 calls could both read the same ID and
     * insert duplicates.
     */
    private val logTranIdMutex = Mutex()
    val log36LiveData: LiveData<Boolean> get() = _log36LiveData

    /**
     * logType is passed through unchanged. Any value other than 1 still writes the log row but
     * reports nothing back.
     */
    fun manageAddLog36SA(transaction36Message: String?, logType: Int) {
        try {
            manageAddLog36(transaction36Message, logType)
        }
        catch (e: CancellationException) {
            Timber.e(
                    "\n" +
                            "manageAddLog36SA\n" +
                            "CancellationException:\n " +
                            "${e.localizedMessage} "
            )
            throw e
        }
        catch (e: Exception) {
            Timber.e(
                    "\n" +
                            "manageAddLog36SA\n" +
                            "Exception:\n " +
                            "${e.localizedMessage} "
            )
        }
    }

    //Only logType 1 reports the result through log36LiveData
    private fun manageAddLog36(transaction36Message: String?, logType: Int) {
        // Runs on viewModelScope's main dispatcher, which is why _log36LiveData can use setValue.
        // getMaxTranId and setMaxTranId switch to ioDispatcher and resume back on the main thread.
        viewModelScope.launch {
            try {
                // The timestamp is taken before waiting for the mutex, so a call queued behind
                // another keeps the time at which it was requested.
                val tranDateTime = DateHelper.sdf__yyyy_MM_dd_HH_mm_ss.format(Date())
                logTranIdMutex.withLock {
                // The row's ID is the value getMaxTranId returns. For example, if it returns 41,
                // the row is inserted as 41 and setMaxTranId then re-reads the ID and stores that
                // value plus one, which is 42 if the re-read also gives 41.
                val isHHTranLinesSaved = supportActivityRepository.insertLOGMessageTransaction(
                        tranId = getMaxTranId(),
                        tranType = 36,
                        tranDatetime = tranDateTime,
                        tranMessage = transaction36Message
                )
                // When the insert fails the ID is not advanced, so the next log attempt uses the
                // same ID again.
                if (isHHTranLinesSaved) {
                    setMaxTranId()
                    if (logType == 1) {
                        _log36LiveData.setValue(true)
                    }
                } else {
                    if (logType == 1) {
                        _log36LiveData.setValue(false)
                    }
                }
                }
            }
            catch (e: CancellationException) {
                Timber.e(
                        "\n" +
                                "manageAddLog36\n" +
                                "CancellationException:\n" +
                                "${e.localizedMessage} "
                )
                throw e
            }
            catch (e: Exception) {
                Timber.e(
                        "\n" +
                                "manageAddLog36\n" +
                                "Exception:\n" +
                                "${e.localizedMessage} "
                )
            }
        }

    }



    //CHECK ONLINE SESSION IS ACTIVE
    private val _isSessionActiveState: MutableLiveData<Boolean> = MutableLiveData()
    val isSessionActiveState: LiveData<Boolean> get() = _isSessionActiveState

    //CHECK ONLINE SESSION IS ACTIVE
    fun manageIsSessionActiveSA() {
        try {
            manageIsSessionActive()
        }
        catch (e: CancellationException) {
            Timber.e(
                    "\n" +
                            "manageIsSessionActiveMA\n" +
                            "CancellationException:\n " +
                            "${e.localizedMessage} "
            )
            throw e
        }
        catch (e: Exception) {
            Timber.e(
                    "\n" +
                            "manageIsSessionActiveMA\n" +
                            "Exception:\n " +
                            "${e.localizedMessage} "
            )
        }
    }

    //CHECK ONLINE SESSION IS ACTIVE
    private fun manageIsSessionActive() {
        viewModelScope.launch {
            try {

                // The repository result is posted as is. Because the catch below never posts,
                // isSessionActiveState keeps its previous value, or stays empty, after a failure.
                val isSessionActive = supportActivityRepository.isSessionActive()
                _isSessionActiveState.postValue(isSessionActive)
            }
            catch (e: CancellationException) {
                Timber.e(
                        "\n" +
                                "manageIsSessionActive\n" +
                                "CancellationException:\n " +
                                "${e.localizedMessage} "
                )
                throw e
            }
            catch (e: Exception) {
                val exception = EndSessionStatus.EXCEPTION(
                        exceptionString = e.localizedMessage.toString(),
                        exceptionType = "",
                        exceptionEndSessionObserverApiData = null,
                        type = EndSessionStatus.EXCEPTION.Type.ALERT_DIALOG
                )
                Timber.e(
                        "\n" +
                                "manageIsSessionActive\n" +
                                "Exception:\n " +
                                "${e.localizedMessage} "
                )
            }
        }
    }

    //IS EXIST THE API SYSTEM PARAMETERS?
    private val _isWebApiExistState: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Starts as false, so observers see false before the check completes and whenever it throws.
     */
    val isWebApiExistState: LiveData<Boolean> get() = _isWebApiExistState

    fun manageIsWebApiExistSA() {
        try {
            manageIsWebApiExist()
        }
        catch (e: CancellationException) {
            Timber.e(
                    "\n" +
                            "manageIsWebApiExistSA\n" +
                            "CancellationException:\n " +
                            "${e.localizedMessage} "
            )
            throw e
        }
        catch (e: Exception) {
            Timber.e(
                    "\n" +
                            "manageIsWebApiExistSA\n" +
                            "Exception:\n " +
                            "${e.localizedMessage} "
            )
        }
    }

    private fun manageIsWebApiExist() {
        viewModelScope.launch {
            try {

                // Both system parameters are read inside the coroutine. Either read may return
                // null, which the test below treats as missing.
                var webApiEndPoint = dslWebApiRepository.getSystemParameterHhWebApiEndPoint()
                var webApiKey = dslWebApiRepository.getSystemParameterHhWebApiKey()

                // True only when both endpoint and key are non-null and non-empty. For example, a
                // filled endpoint with an empty key gives false.
                val webApiExist =
                        !(webApiEndPoint.isNullOrEmpty() || webApiKey.isNullOrEmpty())

                _isWebApiExistState.postValue(webApiExist)
            }
            catch (e: CancellationException) {
                Timber.e(
                        "\n" +
                                "manageIsWebApiExist\n" +
                                "CancellationException:\n " +
                                "${e.localizedMessage} "
                )
                throw e
            }
            catch (e: Exception) {
                Timber.e(
                        "\n" +
                                "manageIsWebApiExist\n" +
                                "Exception:\n " +
                                "${e.localizedMessage} "
                )
            }
        }

    }

    /**
     * Runs queryMaxTranId on ioDispatcher and returns its value to the caller's context.
     */
    private suspend fun getMaxTranId(): Int {
        return withContext(ioDispatcher) {
            queryMaxTranId()
        }
    }

    /**
     * Reads the max ID again and passes it plus one to HHTransaction.setMaxTranId. It returns
     * false instead of throwing if that step fails, and only CancellationException escapes.
     */
    private suspend fun setMaxTranId(): Boolean {
        return withContext(ioDispatcher) {
            Timber.d(
                    "\n" +
                            "setMaxTranId"
            )
            try {
                HHTransaction.setMaxTranId(getMaxTranId() + 1)
                true
            }
            catch (e: CancellationException) {
                Timber.e(
                        "\n" +
                                "setMaxTranId\n" +
                                "CancellationException:\n " +
                                "${e.localizedMessage} "
                )
                throw e
            }
            catch (e: Exception) {
                Timber.e(
                        "\n" +
                                "setMaxTranId\n" +
                                "Exception:\n " +
                                "${e.localizedMessage} "
                )
                Timber.d(
                        "\n" +
                                "setMaxTranId\n" +
                                "Exception"
                )
                false
            }
        }
    }

    /**
     * The text passed in is only prepended to the connectivity result; it does not change how
     * reachability is tested.
     */
    fun checkInternetConnectionSA(prevMessage: String?){
        try {
            checkInternetConnection(prevMessage)
        }
        catch (e: CancellationException) {
            Timber.e(
                    "-> \n" +
                            "checkInternetConnectionSA\n" +
                            "CancellationException:\n " +
                            "${e.localizedMessage} "
            )
            throw e
        }
        catch (e: Exception) {
            Timber.e(
                    "-> \n" +
                            "checkInternetConnectionSA\n" +
                            "Exception:\n " +
                            "${e.localizedMessage} "
            )
        }
    }

    /**
     * Checks Internet reachability with two ping probes and two content-download probes
     * and posts the outcome, appended to [prevMessage] when it is not empty,
     * to the TeamViewer QuickSupport download state.
     */
    private fun checkInternetConnection(prevMessage: String?){
        // Results go into the TeamViewer download state tagged INTERNET_CHECK, so that observer
        // must use the type to tell connectivity results apart from download results.
        viewModelScope.launch {
            try {
                // The four probes run one after another, and all four run even when an earlier one
                // succeeds, because every result is computed before the test below.
                val isItInternetAvailable0 = isItInternetAvailableByPing(applicationContext. getString(net.melreno.paragonandroid.R.string.url_1_check_internet))
                val isItInternetAvailable1 = isItInternetAvailableByPing(applicationContext.getString(net.melreno.paragonandroid.R.string.url_2_check_internet))
                val isItInternetAvailable2 = isItInternetAvailableByDownloadContent(applicationContext.getString(net.melreno.paragonandroid.R.string.url_3_check_internet))
                val isItInternetAvailable3 = isItInternetAvailableByDownloadContent(applicationContext.getString(net.melreno.paragonandroid.R.string.url_4_check_internet))

                // A single successful probe, by ping or by downloading content, counts as online.
                if (isItInternetAvailable0||isItInternetAvailable1||isItInternetAvailable2||isItInternetAvailable3) {
                    // A non-null, non-empty prevMessage is kept and the result appended after a
                    // blank line. For example, "Download failed" becomes "Download
                    // failed\n\nInternet is Online".
                    if (prevMessage != null && prevMessage.length > 0) {
                        val message = prevMessage + "\n\n" + "Internet is Online"
                        val outputSuccessString = DownloadFileStatus.SUCCESSSTRING(
                                successString = message,
                                type = DownloadFileStatus.SUCCESSSTRING.Type.INTERNET_CHECK
                        )
                        _manageDownloadTeamViewerQSFileState.postValue(outputSuccessString)
                    }
                    else {
                        val message = "Internet is Online"
                        val outputSuccessString = DownloadFileStatus.SUCCESSSTRING(
                                successString = message,
                                type = DownloadFileStatus.SUCCESSSTRING.Type.INTERNET_CHECK
                        )
                        _manageDownloadTeamViewerQSFileState.postValue(outputSuccessString)
                    }
                }
                else {
                    if (prevMessage != null && prevMessage.length > 0) {
                        // The offline text comes from a string resource, while the online text
                        // above is a fixed English string.
                        val message = prevMessage + "\n\n" + applicationContext.resources.getString(net.melreno.paragonandroid.R.string.unable_to_connect_to_the_Internet)
                        val outputFailString = DownloadFileStatus.FAILSTRING(
                                failString = message,
                                type = DownloadFileStatus.FAILSTRING.Type.INTERNET_CHECK
                        )
                        _manageDownloadTeamViewerQSFileState.postValue(outputFailString)

                    }
                    else {
                        val message = applicationContext.resources.getString(net.melreno.paragonandroid.R.string.unable_to_connect_to_the_Internet)
                        val outputFailString = DownloadFileStatus.FAILSTRING(
                                failString = message,
                                type = DownloadFileStatus.FAILSTRING.Type.INTERNET_CHECK
                        )
                        _manageDownloadTeamViewerQSFileState.postValue(outputFailString)

                    }
                }
            }
            catch (e: CancellationException) {
                Timber.e("-> \n" +
                        "checkInternetConnection\n" +
                        "CancellationException:\n " +
                        "${e.localizedMessage} ")
                throw e
            }
            catch (e: Exception) {
                // Uses the same prefix rule with the exception's localized message. When that
                // message is null, string concatenation and toString both produce the text "null".
                if (prevMessage != null && prevMessage.length > 0) {
                    val message = prevMessage + "\n\n" + e.localizedMessage
                    val outputException = DownloadFileStatus.EXCEPTION(
                            exception = message,
                            type = DownloadFileStatus.EXCEPTION.Type.INTERNET_CHECK
                    )
                    _manageDownloadTeamViewerQSFileState.postValue(outputException)
                }
                else {
                    val message = e.localizedMessage.toString()
                    val outputException = DownloadFileStatus.EXCEPTION(
                            exception = message,
                            type = DownloadFileStatus.EXCEPTION.Type.INTERNET_CHECK
                    )
                    _manageDownloadTeamViewerQSFileState.postValue(outputException)
                }
                Timber.e("-> \n" +
                        "checkInternetConnection\n" +
                        "Exception:\n " +
                        "${e.localizedMessage} ")
            }

        }
    }




}
