/*
 * Runs three separate background jobs for a screen and reports each one through LiveData. The
 * first fetches a text listing of production app versions over HTTP. The second downloads a chosen
 * file into a public downloads folder with progress. The third probes internet reachability. The
 * version fetch and the reachability probe both post NewVersionCheckStatus values to one shared
 * LiveData, told apart by their Type. The download posts DownloadFileStatus values to a second
 * LiveData that starts Idle. Each public method ending in MDPMDA wraps a private method that
 * launches a coroutine in viewModelScope, so results arrive later through LiveData, not as return
 * values.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.managedownloadparagonmilkdeliveryapp

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

import net.melreno.paragonandroid.R
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.external.utils.RetrofitDownloadFileApiDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.external.utils.RetrofitNewVersionCheckApiDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.ManageDownloadParagonMilkDeliveryAppRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.ManageDownloadParagonMilkDeliveryAppRepositoryImpl
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.downloadfile.DownloadFileStatus
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.newversioncheck.NewVersionCheckStatus
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.newversioncheck.NewVersionCheckStatus.ERROR
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.newversioncheck.NewVersionCheckStatus.EXCEPTION
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.newversioncheck.NewVersionCheckStatus.FAILSTRING
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.newversioncheck.NewVersionCheckStatus.LOADINGWITHMESSAGE
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.newversioncheck.NewVersionCheckStatus.SUCCESSOBSERVERAPIDATA
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.newversioncheck.NewVersionCheckStatus.SUCCESSSTRING
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.createMainPublicDirectoryDownloadsAppsExternal
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.createMainPublicDirectoryDownloadsAppsInternal
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.deleteFileFromMainPublicDirectoryDownloadsAppsInternalDirectoryPath
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getMainPublicDirectoryDownloadsAppsInternalDirectoryPath
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getMainPublicDirectoryDownloadsFreeSpace
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.isFileExistInMainPublicDirectoryDownloadsAppsInternalDirectoryPath
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.isItInternetAvailableByDownloadContent
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.isItInternetAvailableByPing

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

/**
 * Dispatchers and the repository default to the standard ones, but applicationContext has no
 * default, so whoever builds this ViewModel must supply it. It is used to read the probe URLs and
 * message strings in the reachability check.
 */
class ManageDownloadParagonMilkDeliveryAppViewModel (
    private val manageDownloadParagonMilkDeliveryAppRepository: ManageDownloadParagonMilkDeliveryAppRepository = ManageDownloadParagonMilkDeliveryAppRepositoryImpl(),
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val applicationContext : Context
): ViewModel() {

    /**
     * Backing state written by both the version-list request and the internet check. Every write
     * uses postValue, so it can be written from the IO dispatcher or a Retrofit callback thread.
     * When several values are posted before the main thread runs, only the latest is delivered to
     * observers.
     */
    private val _manageDownloadProductionAppVersionsInfoOfParagonMilkDeliveryState =
        MutableLiveData<NewVersionCheckStatus>()
    /**
     * Read-only view for observers. It has no initial value, so observers see nothing until the
     * first request or check posts.
     */
    val manageDownloadProductionAppVersionsInfoOfParagonMilkDeliveryState: LiveData<NewVersionCheckStatus>
        get() = _manageDownloadProductionAppVersionsInfoOfParagonMilkDeliveryState

    /**
     * The try/catch only covers exceptions thrown while starting the work. Failures inside the
     * request are reported through the state LiveData, because the launched coroutine runs after
     * this method returns.
     */
    fun manageDownloadProductionAppVersionsInfoOfParagonMilkDeliveryMDPMDA() =
        try{
            manageDownloadProductionAppVersionsInfoOfParagonMilkDelivery()
        }catch (cancellationException: CancellationException){
            Timber.e("\nmanageDownloadProductionAppVersionsInfoOfParagonMilkDeliveryMDPMDA\nCancellationException:\n ${cancellationException.localizedMessage} ")
            // Cancellation is rethrown rather than swallowed, so it still propagates to whoever is
            // cancelling.
            throw cancellationException
        }catch (taskServiceException: Exception){
            Timber.e("\nmanageDownloadProductionAppVersionsInfoOfParagonMilkDeliveryMDPMDA\nException:\n ${taskServiceException.localizedMessage} ")
        }


    private fun manageDownloadProductionAppVersionsInfoOfParagonMilkDelivery(){
        // Runs on viewModelScope's main dispatcher and is cancelled when the ViewModel is cleared.
        // Any other exception thrown while setting up the request becomes an EXCEPTION status of
        // type API_GET.
        viewModelScope.launch {
            try{
                val baseUrlForApi = "https://updates.example/install/ParagonMilkDelivery/"
                if(baseUrlForApi.isNotEmpty()){
                    setGetProductionAppVersionsInfoApiResponseString(baseUrlForApi)
                }
            }catch (cancellationException: CancellationException){
                Timber.e("\nmanageDownloadProductionAppVersionsInfoOfParagonMilkDelivery\nCancellationException:\n ${cancellationException.localizedMessage} ")
                throw cancellationException
            }catch (e: Exception){
                // The string template turns a null localizedMessage into the text "null" instead
                // of failing.
                val outputTaskServiceException:  NewVersionCheckStatus = NewVersionCheckStatus.EXCEPTION(
                    "${e.localizedMessage}",
                    EXCEPTION.Type.API_GET
                )
                _manageDownloadProductionAppVersionsInfoOfParagonMilkDeliveryState.postValue(outputTaskServiceException)
                Timber.e("\nmanageDownloadProductionAppVersionsInfoOfParagonMilkDelivery\nException:\n ${e.localizedMessage} ")
            }

        }

    }

    /**
     * Posts a loading status, then enqueues an asynchronous GET and returns at once. The outcome
     * is posted later from the Retrofit callback as ERROR, SUCCESSOBSERVERAPIDATA or EXCEPTION,
     * all with Type API_GET.
     */
    private fun setGetProductionAppVersionsInfoApiResponseString(
        baseUrlForApi: String
    ){
        val newVersionCheckApi = RetrofitNewVersionCheckApiDependencyUtils.provideRetrofitNewVersionCheckApiInstance(null)
        val outputLoading: NewVersionCheckStatus = LOADINGWITHMESSAGE(
            true,
            "GetProductionAppVersionsInfo",
            "GetProductionAppVersionsInfo",
            LOADINGWITHMESSAGE.Type.API_GET
        )
        // Posted before the request is enqueued, so observers can show progress. The loading title
        // and message are the same fixed text.
        _manageDownloadProductionAppVersionsInfoOfParagonMilkDeliveryState.postValue(outputLoading)
        Timber.d("\nsetGetProductionAppVersionsInfoApiResponseString\nLOADINGWITHMESSAGE\noutputLoading: $outputLoading ")
        try{
            // The catches around this call only see exceptions thrown synchronously by enqueue.
            // Network and conversion failures arrive later in onFailure instead.
            newVersionCheckApi.getProductionAppVersionsInfoListApiGetString(baseUrlForApi).enqueue(object : Callback<String> {

                override fun onResponse(call: Call<String>, response: Response<String>) {
                    // isSuccessful is true for HTTP codes 200 to 299. Any other code goes to the
                    // else branch, which reports the status message.
                    if(response.isSuccessful){

                        val responseBody: String? = response.body()
                        val responseCode: Int = response.code()

                        if(responseBody != null){

                            val responseBodyString: String = response.body().toString()

                            // A body shorter than five characters is not treated as a version
                            // list. For example, a four-letter body with code 200 posts ERROR
                            // "Response Code: 200 \nMessage: " followed by that body. Any body of
                            // five or more characters is passed on unparsed.
                            if(responseBodyString.length < 5){

                                val outputErrorResponse: NewVersionCheckStatus = ERROR(
                                    "Response Code: $responseCode \nMessage: $responseBodyString",
                                    ERROR.Type.API_GET
                                )
                                _manageDownloadProductionAppVersionsInfoOfParagonMilkDeliveryState.postValue(outputErrorResponse)
                                Timber.d("\nsetGetProductionAppVersionsInfoApiResponseString\nresponse.isSuccessful\nERROR, response.body().toString() \nresponseBodyString: $responseBodyString ")

                            }else{

                                // The raw body text is handed to observers as it is; any parsing
                                // is left to them.
                                val outputSuccessObserverApiData: NewVersionCheckStatus = SUCCESSOBSERVERAPIDATA(
                                    responseBodyString,
                                    SUCCESSOBSERVERAPIDATA.Type.API_GET
                                )
                                _manageDownloadProductionAppVersionsInfoOfParagonMilkDeliveryState.postValue(outputSuccessObserverApiData)
                                Timber.d("\nsetGetProductionAppVersionsInfoApiResponseString\nresponse.isSuccessful\nSUCCESSOBSERVERAPIDATA\nresponseBodyString: $responseBodyString ")
                            }

                        }else{

                            // Reached when a 2xx response has no body, such as a 204. The message
                            // names the code and says "Empty Response Body".
                            val outputErrorResponse: NewVersionCheckStatus = ERROR(
                                "Response Code: $responseCode \nMessage: Empty Response Body",
                                ERROR.Type.API_GET
                            )
                            _manageDownloadProductionAppVersionsInfoOfParagonMilkDeliveryState.postValue(outputErrorResponse)
                            Timber.d("\nsetGetProductionAppVersionsInfoApiResponseString\nresponse.isSuccessful\nERROR, Empty Response Body ")
                        }

                    }else{

                        val errorCode: Int = response.code()
                        val errorResponseMessage: String? = response.message()
                        val errorResponseRaw: okhttp3.Response? = response.raw()


                        // Prefers the HTTP status message. When it is null or empty, the string
                        // form of the raw OkHttp response is used instead. If neither value is
                        // present, nothing is posted after the loading status.
                        if(errorResponseMessage != null && errorResponseMessage.isNotEmpty()){

                            val outputErrorResponseMessage: NewVersionCheckStatus = ERROR(
                                "Response Code: $errorCode \nMessage: $errorResponseMessage",
                                ERROR.Type.API_GET
                            )
                            _manageDownloadProductionAppVersionsInfoOfParagonMilkDeliveryState.postValue(outputErrorResponseMessage)
                            Timber.d("\nsetGetProductionAppVersionsInfoApiResponseString\nresponse.isSuccessful - NOT\nERROR, response.message() \noutputErrorResponseMessage: $outputErrorResponseMessage ")

                        }else if(errorResponseRaw != null){

                            val outputErrorResponseRaw: NewVersionCheckStatus = ERROR(
                                "Response Code: $errorCode \nMessage: $errorResponseRaw",
                                ERROR.Type.API_GET
                            )
                            _manageDownloadProductionAppVersionsInfoOfParagonMilkDeliveryState.postValue(outputErrorResponseRaw)
                            Timber.d("\nsetGetProductionAppVersionsInfoApiResponseString\nresponse.isSuccessful - NOT\nERROR, response.raw() \noutputErrorResponseRaw: $outputErrorResponseRaw ")
                        }

                    }
                }

                override fun onFailure(call: Call<String>, t: Throwable) {
                    // t.toString() keeps the exception class name along with its message, so
                    // observers can tell a timeout from other I/O failures.
                    val outputOnFailure: NewVersionCheckStatus = EXCEPTION(t.toString(), EXCEPTION.Type.API_GET)
                    _manageDownloadProductionAppVersionsInfoOfParagonMilkDeliveryState.postValue(outputOnFailure)
                    Timber.d("\nsetGetProductionAppVersionsInfoApiResponseString\nonFailure EXCEPTION\noutputOnFailure: $outputOnFailure \nThrowable: $t.toString() ")
                }
            }

            )
        }catch (cancellationException: CancellationException){
            // Posts the cancellation as an EXCEPTION status before rethrowing, so observers are
            // told even though the launching coroutine ends.
            val outputCatchCancellationException: NewVersionCheckStatus = EXCEPTION(
                cancellationException.toString(),
                EXCEPTION.Type.API_GET
            )
            _manageDownloadProductionAppVersionsInfoOfParagonMilkDeliveryState.postValue(outputCatchCancellationException)
            Timber.d("\nsetGetProductionAppVersionsInfoApiResponseString\ncatch CancellationException EXCEPTION \noutputCatchCancellationException: $outputCatchCancellationException \nCancellationException: $cancellationException.toString() ")
            throw cancellationException
        }catch (e: Exception){
            val outputCatchException: NewVersionCheckStatus = EXCEPTION(
                e.toString(),
                EXCEPTION.Type.API_GET
            )
            _manageDownloadProductionAppVersionsInfoOfParagonMilkDeliveryState.postValue(outputCatchException)
            Timber.d("\nsetGetProductionAppVersionsInfoApiResponseString\ncatch EXCEPTION \noutputCatchException: $outputCatchException \nException: $e.toString() ")
        }

    }

    /**
     * Starts at Idle so an observer attached before any download gets a defined state immediately.
     */
    private val _manageDownloadParagonMilkDeliveryAppFileState =
        MutableLiveData<DownloadFileStatus>(DownloadFileStatus.Idle)
    val manageDownloadParagonMilkDeliveryAppFileState: LiveData<DownloadFileStatus>
        get() = _manageDownloadParagonMilkDeliveryAppFileState


    /**
     * Public entry point. The saved file name is prefix + name + postfix, so with only a URL
     * passed the defaults give "NA.apk".
     */
    fun manageDownloadSelectedAppVersionMDPMDA(
        _baseUrlForApi: String?,
        _filePrefix: String = "",
        _fileName: String = "NA",
        _filePostfix: String = ".apk",
        _destinationType: Int = 0
    ) =
        try{
            manageDownloadSelectedAppVersion(_baseUrlForApi = _baseUrlForApi, _filePrefix = _filePrefix, _fileName = _fileName, _filePostfix = _filePostfix, _destinationType = _destinationType)
        }catch (cancellationException: CancellationException){
            Timber.e("\nmanageDownloadSelectedAppVersionMDPMDA\nCancellationException:\n ${cancellationException.localizedMessage} ")
            throw cancellationException
        }catch (taskServiceException: Exception){
            Timber.e("\nmanageDownloadSelectedAppVersionMDPMDA\nException:\n ${taskServiceException.localizedMessage} ")
        }


    /**
     * Runs synchronously on the calling thread. It creates both app folders, reads free space,
     * removes an earlier copy of the target file, and only then launches the download. If a folder
     * cannot be created, free space reads -1, or space is too low, it returns without posting any
     * status.
     */
    private fun manageDownloadSelectedAppVersion(
        _baseUrlForApi: String?,
        _filePrefix: String = "",
        _fileName: String = "NA",
        _filePostfix: String = ".apk",
        _destinationType: Int = 0
    ){
        try{
            val newMainPublicDirectoryDownloadsAppsInternal: Boolean = createMainPublicDirectoryDownloadsAppsInternal()
            val newMainPublicDirectoryDownloadsAppsExternal: Boolean = createMainPublicDirectoryDownloadsAppsExternal()
            val freeSpaceMainPublicDirectoryDownloads: Long = getMainPublicDirectoryDownloadsFreeSpace()

            if(freeSpaceMainPublicDirectoryDownloads != -1L && newMainPublicDirectoryDownloadsAppsInternal && newMainPublicDirectoryDownloadsAppsExternal){

                // Delete an existing copy of the file first
                val isFileExistOutput: Boolean = isFileExistInMainPublicDirectoryDownloadsAppsInternalDirectoryPath(_filePrefix + _fileName + _filePostfix )

                if(isFileExistOutput){

                    // The old copy is deleted before the space check, so it is removed even when
                    // the new download is then skipped for lack of space.
                    deleteFileFromMainPublicDirectoryDownloadsAppsInternalDirectoryPath(_filePrefix + _fileName + _filePostfix )

                }

                // Integer division rounds down to whole mebibytes. For example, 52,428,800 bytes
                // gives 50, which passes. 20,971,520 bytes gives exactly 20, which fails because
                // the test below is strictly greater than 20.
                val megaByteAvailable: Long = freeSpaceMainPublicDirectoryDownloads / (1024 * 1024)
                val megaByteNeeded: Long = 20

                if(megaByteAvailable > megaByteNeeded){

                    manageDownloadParagonMilkDeliveryAppFile(
                        _baseUrlForApi = _baseUrlForApi,
                        _filePrefix = _filePrefix,
                        _fileName = _fileName,
                        _filePostfix = _filePostfix,
                        _destinationType = _destinationType
                    )

                }
            }

        }catch (cancellationException: CancellationException){
            Timber.e("\nmanageDownloadSelectedAppVersion\nCancellationException:\n${cancellationException.localizedMessage} ")
            throw cancellationException
        }catch (e: Exception){
            Timber.e("\nmanageDownloadSelectedAppVersion\nException:\n${e.localizedMessage} ")
        }
    }

    private fun manageDownloadParagonMilkDeliveryAppFile(
        _baseUrlForApi: String?,
        _filePrefix: String = "",
        _fileName: String = "NA",
        _filePostfix: String = ".apk",
        _destinationType: Int = 0
    ){
        // ioDispatcher keeps the API call, the file writes and the collection off the main thread.
        viewModelScope.launch(ioDispatcher){
            try{

                // A null or empty URL, an empty name or an empty postfix ends the coroutine
                // silently, leaving the download state unchanged.
                if(_baseUrlForApi == null || _baseUrlForApi.length <= 0){
                   return@launch
                }else if(_fileName.length <= 0){
                    return@launch
                }else if(_filePostfix.length <= 0){
                    return@launch
                }

                // A new API instance is built for every download, using the given URL as its base.
                val downloadFileApi = RetrofitDownloadFileApiDependencyUtils.provideRetrofitDownloadFileApiInstance(_baseUrlForApi)

                System.currentTimeMillis()

                val paramRequestBody = ""
                val paramFileName = _fileName
                val paramFileExtension = _filePostfix
                // The request sends an empty body plus the name and extension. The !! turns a null
                // result into a NullPointerException, which the catch below reports as an
                // EXCEPTION status.
                val responseBody: ResponseBody = downloadFileApi.getDownloadFileApi(
                    paramRequestBody,
                    paramFileName,
                    paramFileExtension,
                )!!

                // collect flow
                responseBody.saveFile(
                    _filePrefix = _filePrefix,
                    _fileName = _fileName,
                    _filePostfix = _filePostfix,
                    _destinationFolderName = "",
                    _destinationType = _destinationType

                ).collect {

                    // Every branch posts the status unchanged; the branches differ only in which
                    // field they log.
                    if(it is DownloadFileStatus.STARTED) {
                        val outputIsDownloadingStarted: Boolean = it.isDownloadingStarted
                        _manageDownloadParagonMilkDeliveryAppFileState.postValue(it)
                        Timber.d("\nmanageDownloadFirstInstallApkFile\nisDownloadingStarted: $outputIsDownloadingStarted")
                    }else if(it is DownloadFileStatus.FILE_SIZE) {
                        val outputFileSize: Long = it.fileSize
                        _manageDownloadParagonMilkDeliveryAppFileState.postValue(it)
                        Timber.d("\nmanageDownloadFirstInstallApkFile\nfile size: $outputFileSize")
                    }else if(it is DownloadFileStatus.DOWNLOADING) {
                        val outputDownloadingProgress: Int = it.getProgress()
                        _manageDownloadParagonMilkDeliveryAppFileState.postValue(it)
                        Timber.d("\nmanageDownloadFirstInstallApkFile\ndownloadingProgress: $outputDownloadingProgress")
                    }else if(it is DownloadFileStatus.FINISHEDEXTRA) {
                        val outputIsDownloadingFinished: Boolean = it.isDownloadingFinished
                        _manageDownloadParagonMilkDeliveryAppFileState.postValue(it)
                        Timber.d("\nmanageDownloadFirstInstallApkFile\nisDownloadingFinished: $outputIsDownloadingFinished")
                    }else if(it is DownloadFileStatus.FAIL) {
                        val outputFailMessage: String = it.fail
                        _manageDownloadParagonMilkDeliveryAppFileState.postValue(it)
                        Timber.d("\nmanageDownloadFirstInstallApkFile\nFAIL\nfailMessage: $outputFailMessage")
                    }else if(it is DownloadFileStatus.ERROR) {
                        val outputErrorMessage: String = it.error
                        _manageDownloadParagonMilkDeliveryAppFileState.postValue(it)
                        Timber.d("\nmanageDownloadFirstInstallApkFile\nERROR\nerrorMessage: $outputErrorMessage")
                    }else if(it is DownloadFileStatus.EXCEPTION) {
                        val outputExceptionMessage: String? = it.exception
                        _manageDownloadParagonMilkDeliveryAppFileState.postValue(it)
                        Timber.d("\nmanageDownloadFirstInstallApkFile\nEXCEPTION\nexceptionMessage: $outputExceptionMessage")
                    }else{
                        val outputElse: String = it.toString()
                        _manageDownloadParagonMilkDeliveryAppFileState.postValue(it)
                        Timber.d("\nmanageDownloadFirstInstallApkFile\nELSE\ntoStringMessage: $outputElse")
                    }
                }


            }catch (cancellationException: CancellationException){
                Timber.e("\nmanageDownloadFirstInstallApkFile\nCancellationException:\n ${cancellationException.localizedMessage} ")
                throw cancellationException
            }catch (taskServiceException: Exception){
                // Any failure before or during collection, including a null response, is published
                // as a DownloadFileStatus.EXCEPTION of type API_GET.
                val outputTaskServiceException: DownloadFileStatus = DownloadFileStatus.EXCEPTION(
                    "${taskServiceException.localizedMessage}",
                    DownloadFileStatus.EXCEPTION.Type.API_GET
                )
                _manageDownloadParagonMilkDeliveryAppFileState.postValue(outputTaskServiceException)
                Timber.e("\nmanageDownloadFirstInstallApkFile\nException:\n ${taskServiceException.localizedMessage} ")
            }
        }
    }


    /**
     * Builds a cold Flow, so nothing is read or written until it is collected.
     * flowOn(ioDispatcher) runs the reading and writing on IO whatever the collector's context.
     * distinctUntilChanged then drops any status equal to the one emitted just before it.
     */
    private fun ResponseBody.saveFile(
        _filePrefix: String,
        _fileName: String,
        _filePostfix: String,
        _destinationFolderName: String,
        _destinationType: Int
    ): Flow<DownloadFileStatus> = flow {


        // STARTED and a 0 percent DOWNLOADING are emitted before the file is opened, so observers
        // show a started download even if opening the file then fails.
        emit(DownloadFileStatus.STARTED(true, DownloadFileStatus.STARTED.Type.API_GET))
        emit(DownloadFileStatus.DOWNLOADING(0, DownloadFileStatus.DOWNLOADING.Type.API_GET))
        try {
            // The target is in the internal apps downloads directory. FileOutputStream overwrites
            // any file already at that path.
            val file = File(getMainPublicDirectoryDownloadsAppsInternalDirectoryPath() , _filePrefix + _fileName + _filePostfix)

            // The nested use blocks close the output file and then the body stream on every exit,
            // including exceptions.
            this@saveFile.let { responseBody ->
                responseBody.byteStream().use { input ->
                    FileOutputStream(file).use { output ->
                        val fileSize = responseBody.contentLength() // file size
                        // Data is copied in 8 KiB chunks. read returns -1 at end of stream, which
                        // ends the loop.
                        val data = ByteArray(8192)
                        var total = 0L
                        var count: Int = input.read(data)

                        // the next chunk is read before the progress of the written one is reported
                        while (count >= 0) {
                            // Only count bytes are written, because the rest of the buffer can
                            // still hold bytes from an earlier, longer chunk.
                            output.write(data, 0, count)
                            total += count
                            count = input.read(data)
                            // FILE_SIZE is emitted after every chunk, not just once.
                            emit(DownloadFileStatus.FILE_SIZE(fileSize, DownloadFileStatus.FILE_SIZE.Type.API_GET))
                            if (fileSize > 0) {
                                // The percentage is computed in Long before narrowing, so total *
                                // 100 cannot overflow Int. For example, 10,485,760 of 20,971,520
                                // bytes gives 50, and the last chunk gives 100 when the length is
                                // exact.
                                emit(DownloadFileStatus.DOWNLOADING(((total * 100) / fileSize).toInt(), DownloadFileStatus.DOWNLOADING.Type.API_GET))
                            }
                        }

                    }
                }
            }

            // Emitted only after both streams have closed. It carries the full file name so
            // observers can find the saved file.
            emit(DownloadFileStatus.FINISHEDEXTRA(true, _filePrefix + _fileName + _filePostfix, DownloadFileStatus.FINISHEDEXTRA.Type.API_GET))
        } catch (e: Exception) {
            // Cancellation is rethrown so the flow stops instead of reporting it as a failed
            // download. Other errors, such as stream or write failures, become an EXCEPTION status
            // even though STARTED was already emitted.
            if (e is CancellationException) throw e
            emit(
                DownloadFileStatus.EXCEPTION(
                    e.toString(),
                    DownloadFileStatus.EXCEPTION.Type.API_GET
                )
            )
        }


    }.flowOn(
        ioDispatcher
    ).distinctUntilChanged()


    fun checkInternetConnectionMDPMDA(
        prevMessage: String?
    ) =
        try{

            // As with the other wrappers, only errors thrown while launching are caught here;
            // probe results and failures arrive through the shared state LiveData.
            checkInternetConnection(prevMessage = prevMessage)

        }catch (cancellationException: CancellationException){
            Timber.e("\ncheckInternetConnectionMDPMDA\nCancellationException:\n ${cancellationException.localizedMessage} ")
            throw cancellationException
        }catch (taskServiceException: Exception){
            Timber.e("\ncheckInternetConnectionMDPMDA\nException:\n ${taskServiceException.localizedMessage} ")
        }


    /**
     * Launches on viewModelScope and posts FAILSTRING, SUCCESSSTRING or EXCEPTION, each with Type
     * INTERNET_CHECK. They go to the same LiveData the version fetch uses, so observers must check
     * the Type.
     */
    private fun checkInternetConnection(
        prevMessage: String?
    ){
        viewModelScope.launch{

            try{

                // All four probes run one after another, even when an earlier one succeeds. Two
                // use a ping and two try to download content, from URLs kept in string resources.
                val checkInternetOutputPing_1: Boolean = isItInternetAvailableByPing(applicationContext.getString(R.string.url_1_check_internet))
                val checkInternetOutputPing_2: Boolean = isItInternetAvailableByPing(applicationContext.getString(R.string.url_2_check_internet))
                val checkInternetOutputDownloadContent_3: Boolean = isItInternetAvailableByDownloadContent(applicationContext.getString(R.string.url_3_check_internet))
                val checkInternetOutputDownloadContent_4: Boolean = isItInternetAvailableByDownloadContent(applicationContext.getString(R.string.url_4_check_internet))

                // The connection counts as offline only when all four probes fail; any single
                // success gives SUCCESSSTRING.
                if(!checkInternetOutputPing_1 && !checkInternetOutputPing_2 && !checkInternetOutputDownloadContent_3 && !checkInternetOutputDownloadContent_4){

                    // A non-empty prevMessage is kept in front of the result, separated by a blank
                    // line. For example, "Checking" becomes "Checking\n\n" followed by the
                    // localized unable-to-connect text.
                    if(prevMessage != null && prevMessage.isNotEmpty()){

                        val failStringOutput: NewVersionCheckStatus = FAILSTRING(
                            prevMessage + "\n\n" + applicationContext.resources.getString(R.string.unable_to_connect_to_the_Internet),
                            NewVersionCheckStatus.FAILSTRING.Type.INTERNET_CHECK
                        )
                        _manageDownloadProductionAppVersionsInfoOfParagonMilkDeliveryState.postValue(failStringOutput)

                    }else{
                        val failStringOutput: NewVersionCheckStatus = FAILSTRING(
                            applicationContext.resources.getString(R.string.unable_to_connect_to_the_Internet),
                            NewVersionCheckStatus.FAILSTRING.Type.INTERNET_CHECK
                        )
                        _manageDownloadProductionAppVersionsInfoOfParagonMilkDeliveryState.postValue(failStringOutput)

                    }

                }else{

                    if(prevMessage != null && prevMessage.isNotEmpty()){

                        // The online text is a fixed English literal, not a string resource, so it
                        // is not localized like the offline text.
                        val successStringOutput: NewVersionCheckStatus = SUCCESSSTRING(
                            prevMessage + "\n\nInternet is Online",
                            NewVersionCheckStatus.SUCCESSSTRING.Type.INTERNET_CHECK
                        )
                        _manageDownloadProductionAppVersionsInfoOfParagonMilkDeliveryState.postValue(successStringOutput)

                    }else{
                        val successStringOutput: NewVersionCheckStatus = SUCCESSSTRING(
                            "Internet is Online",
                            NewVersionCheckStatus.SUCCESSSTRING.Type.INTERNET_CHECK
                        )
                        _manageDownloadProductionAppVersionsInfoOfParagonMilkDeliveryState.postValue(successStringOutput)

                    }

                }


            }catch (cancellationException: CancellationException){
                Timber.e("\ncheckInternetConnection\nCancellationException:\n ${cancellationException.localizedMessage} ")
                throw cancellationException
            }catch (taskServiceException: Exception){

                // Exceptions get the same prefixing rule; a null localizedMessage shows as "null"
                // after the previous message.
                if(prevMessage != null && prevMessage.isNotEmpty()){

                    val exceptionStringOutput: NewVersionCheckStatus = EXCEPTION(
                        prevMessage + "\n\n" + "${taskServiceException.localizedMessage}",
                        NewVersionCheckStatus.EXCEPTION.Type.INTERNET_CHECK
                    )
                    _manageDownloadProductionAppVersionsInfoOfParagonMilkDeliveryState.postValue(exceptionStringOutput)

                }else{
                    val exceptionStringOutput: NewVersionCheckStatus = EXCEPTION(
                        "${taskServiceException.localizedMessage}",
                        NewVersionCheckStatus.EXCEPTION.Type.INTERNET_CHECK
                    )
                    _manageDownloadProductionAppVersionsInfoOfParagonMilkDeliveryState.postValue(exceptionStringOutput)

                }


                Timber.e("\ncheckInternetConnection\nException:\n ${taskServiceException.localizedMessage} ")
            }

        }
    }

}
