/*
 * Drives an app-update screen: it shows the current delivery date, asks a server whether a newer
 * app version exists, downloads the new package into a public downloads folder, and checks
 * internet reachability. Each public method ending in NVC wraps a private worker that either
 * launches a coroutine in viewModelScope or, for the version check, enqueues a Retrofit call.
 * Results reach the view through three LiveData streams: one for the formatted date, one for
 * download progress, and one status stream that the version check, the internet check and
 * date-loading errors all write to. The download path runs in a fixed order: prepare the
 * directories, check free space, delete any old file, fetch the response body, then stream it to
 * disk through a Flow of progress statuses.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.newversioncheck

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.io.File
import java.text.ParsePosition
import java.util.Date
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import net.melreno.paragonandroid.Helpers.DateHelper
import net.melreno.paragonandroid.R.string
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.external.utils.RetrofitDownloadFileApiDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.external.utils.RetrofitNewVersionCheckApiDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.NewVersionCheckRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.NewVersionCheckRepositoryImpl
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.downloadfile.DownloadFileStatus
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.newversioncheck.NewVersionCheckStatus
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
 * Dispatchers and the repository are constructor parameters so they can be swapped. Only
 * ioDispatcher is used, both for the download coroutine and for the saveFile flow.
 * applicationContext supplies the string resources for the internet check.
 */
class NewVersionCheckViewModel(
    private val newVersionCheckRepository: NewVersionCheckRepository = NewVersionCheckRepositoryImpl(),
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val applicationContext: Context
) : ViewModel() {

    /**
     * Written only by initScreenDeliveryDate, with value rather than postValue. That works because
     * viewModelScope.launch without a dispatcher runs on the main thread.
     */
    private val _initScreenDeliveryDateToView : MutableLiveData<String> = MutableLiveData()
    val initScreenDeliveryDateToView: LiveData<String>
        get() = _initScreenDeliveryDateToView

    /**
     * launch returns at once, so these catches only see failures that happen while starting the
     * coroutine. Errors inside the coroutine are handled in initScreenDeliveryDate itself.
     * CancellationException is rethrown so cancellation still propagates.
     */
    fun initScreenDeliveryDateNVC() {
        try {
            initScreenDeliveryDate()
        } catch (e: CancellationException) {
            Timber.e("\ninitScreenDeliveryDateDER\nCancellationException:\n ${e.localizedMessage} ")
            throw e
        } catch (e: Exception) {
            Timber.e("\ninitScreenDeliveryDateDER\nException:\n ${e.localizedMessage} ")
        }
    }

    /**
     * Reads the stored delivery date text from the repository and reformats it for display with
     * the day-name pattern. If the repository returns null or an empty string, nothing is posted
     * and the LiveData keeps whatever value it had. A parse failure does not throw here: it takes
     * the fallback branch below.
     */
    private fun initScreenDeliveryDate() {
        viewModelScope.launch {
            try {
                val currentDeliveryDate = newVersionCheckRepository.getSystemParameterCurrentDeliveryDate()
                val currentDeliveryDateSTR = currentDeliveryDate
                var reportFilterCurrentDeliveryDate : Date = Date()
                var reportFilterCurrentDeliveryDateSTR = ""
                if (currentDeliveryDateSTR!=null){
                    if (currentDeliveryDateSTR.isNotEmpty()) {
                        // The ParsePosition overload of parse returns null instead of throwing
                        // when the text does not match. That null is what routes control into the
                        // run block.
                        DateHelper.sdf__dd_MM_yyyy.parse(currentDeliveryDateSTR, ParsePosition(0))?.let {
                            reportFilterCurrentDeliveryDate = it
                            reportFilterCurrentDeliveryDateSTR = DateHelper.sdf__EEE_dd_MM_yyyy.format(it)
                        } ?: kotlin.run {
                            // unparsable date falls back to a far-future placeholder
                            val farAwayDate = DateHelper.sdf__dd_MM_yyyy.parse("31/12/9999")
                            reportFilterCurrentDeliveryDate = farAwayDate
                            reportFilterCurrentDeliveryDateSTR = DateHelper.sdf__EEE_dd_MM_yyyy.format(reportFilterCurrentDeliveryDate)
                        }
                        // Reached for both the parsed date and the fallback, so the view always
                        // gets a formatted string whenever the stored text was non-empty.
                        _initScreenDeliveryDateToView.value = reportFilterCurrentDeliveryDateSTR
                    }
                }
            } catch (e: CancellationException) {
                Timber.e("\ninitScreenDeliveryDate\nCancellationException:\n${e.localizedMessage} ")
                throw e
            } catch (e: Exception) {
                // Date-loading failures go to the shared version-check stream with type
                // ALERT_DIALOG, not to the date stream. Observers of manageNewVersionCheckState
                // must therefore expect this type too.
                val outputError = NewVersionCheckStatus.EXCEPTION("${e.localizedMessage}", NewVersionCheckStatus.EXCEPTION.Type.ALERT_DIALOG)
                _manageNewVersionCheckState.postValue(outputError)
                Timber.e("\ninitScreenDeliveryDate\nException:\n${e.localizedMessage} ")
            }
        }
    }

    /**
     * Shared status stream with three writers: the date loader's errors, the version check
     * (loading, success, error, exception), and the internet check (success, fail and exception
     * strings with type INTERNET_CHECK).
     */
    private val _manageNewVersionCheckState : MutableLiveData<NewVersionCheckStatus> = MutableLiveData()
    val manageNewVersionCheckState: LiveData<NewVersionCheckStatus>
        get() = _manageNewVersionCheckState

    /**
     * Same wrapper pattern as initScreenDeliveryDateNVC. Only synchronous failures during launch
     * are caught and logged here.
     */
    fun manageNewVersionCheckNVC() {
        try {
            manageNewVersionCheck()
        } catch (e: CancellationException) {
            Timber.e("\nmanageNewVersionCheckNVC\nCancellationException:\n ${e.localizedMessage} ")
            throw e
        } catch (e: Exception) {
            Timber.e("\nmanageNewVersionCheckNVC\nException:\n ${e.localizedMessage} ")
        }
    }

    /**
     * Both strings are non-empty literals, so the guard passes and a request is issued on every
     * call. The coroutine ends as soon as the call is enqueued, so failures inside the Retrofit
     * callback never reach these catch blocks.
     */
    private fun manageNewVersionCheck() {
        viewModelScope.launch {
            try {
                val baseUrlForApi : String = "http://updates.example/install/app/newversioncheck.php"
                val currentAppVersionSTR : String = "2.80.46.00"
                if (baseUrlForApi.isNotEmpty() && currentAppVersionSTR.isNotEmpty()) {
                    setGetNewVersionCheckApiResponseString(baseUrlForApi, currentAppVersionSTR)
                }
            } catch (e: CancellationException) {
                Timber.e("\nmanageNewVersionCheck\nCancellationException:\n ${e.localizedMessage} ")
                throw e
            } catch (e: Exception) {
                val outputError = NewVersionCheckStatus.EXCEPTION("${e.localizedMessage}", NewVersionCheckStatus.EXCEPTION.Type.API_GET)
                _manageNewVersionCheckState.postValue(outputError)
                Timber.e("\nmanageNewVersionCheck\nException:\n ${e.localizedMessage} ")
            }
        }
    }

    /**
     * Posts LOADINGWITHMESSAGE first, then enqueues an asynchronous GET whose callback posts
     * exactly one of SUCCESSOBSERVERAPIDATA, ERROR or EXCEPTION. The exception is a failed,
     * non-empty-less response, described below, which posts nothing. A new API instance is
     * requested on each call, with a null argument. postValue is used in the callbacks as well, so
     * the order seen by observers is loading first, then the result.
     */
    private fun setGetNewVersionCheckApiResponseString(baseUrlForApi : String, currentAppVersion : String) {
        val newVersionCheckApi = RetrofitNewVersionCheckApiDependencyUtils.provideRetrofitNewVersionCheckApiInstance(null)
        val outputLoading = NewVersionCheckStatus.LOADINGWITHMESSAGE(true, "NewVersionCheck", "NewVersionCheck", NewVersionCheckStatus.LOADINGWITHMESSAGE.Type.API_GET)
        _manageNewVersionCheckState.postValue(outputLoading)
        Timber.d("\nsetGetNewVersionCheckApiResponseString\nLOADINGWITHMESSAGE\noutputLoading: $outputLoading ")
        try {
            // The server URL and the current version are passed per call. The body is read as a
            // plain String.
            newVersionCheckApi.getNewVersionCheckApiTestGetString(baseUrlForApi, currentAppVersion).enqueue(object: Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    if (response.isSuccessful) {
                        val outputResponseBody : String? = response.body()
                        val outputResponseCode : Int = response.code()
                        if (outputResponseBody!=null) {
                            // Builds the same text as outputResponseBody through string
                            // interpolation. Its length decides the outcome: a body such as "1" (1
                            // character) becomes SUCCESSOBSERVERAPIDATA carrying that text, while
                            // a body of six or more characters, such as an HTML page, becomes
                            // ERROR with the code and the full body.
                            val responseBodyString = "${response.body()}"
                            // a short body is the version answer, anything longer is treated as an error page
                            if (responseBodyString.length > 5) {
                                val outputError = NewVersionCheckStatus.ERROR("Response Code: $outputResponseCode \nMessage: $responseBodyString", NewVersionCheckStatus.ERROR.Type.API_GET)
                                _manageNewVersionCheckState.postValue(outputError)
                                Timber.d("\nsetGetNewVersionCheckApiResponseString\nresponse.isSuccessful\nERROR, response.body().toString() \nresponseBodyString: $responseBodyString ")
                            } else {
                                val outputApi = NewVersionCheckStatus.SUCCESSOBSERVERAPIDATA(responseBodyString, NewVersionCheckStatus.SUCCESSOBSERVERAPIDATA.Type.API_GET)
                                _manageNewVersionCheckState.postValue(outputApi)
                                Timber.d("\nsetGetNewVersionCheckApiResponseString\nresponse.isSuccessful\nSUCCESSOBSERVERAPIDATA\nresponseBodyString: $responseBodyString ")
                            }
                        } else {
                            // Covers a 2xx response with no body, for example a 204. It still
                            // counts as an error for this check.
                            val outputError = NewVersionCheckStatus.ERROR("Response Code: $outputResponseCode \nMessage: Empty Response Body", NewVersionCheckStatus.ERROR.Type.API_GET)
                            _manageNewVersionCheckState.postValue(outputError)
                            Timber.d("\nsetGetNewVersionCheckApiResponseString\nresponse.isSuccessful\nERROR, Empty Response Body ")
                        }
                    } else {
                        // For non-2xx responses the status message is preferred. When it is empty,
                        // as with HTTP/2, which carries no reason phrase, the string form of the
                        // raw OkHttp response is used instead. If neither branch matches, nothing
                        // is posted and observers stay on the loading status.
                        val outputResponseCode = response.code()
                        val outputResponseMessage = response.message()
                        val outputResponseRaw = response.raw()
                        if (outputResponseMessage != null && outputResponseMessage.isNotEmpty()) {
                            val outputError = NewVersionCheckStatus.ERROR("Response Code: $outputResponseCode \nMessage: $outputResponseMessage", NewVersionCheckStatus.ERROR.Type.API_GET)
                            _manageNewVersionCheckState.postValue(outputError)
                            Timber.d("\nsetGetNewVersionCheckApiResponseString\nresponse.isSuccessful - NOT\nERROR, response.message() \noutputErrorResponseMessage: $outputError ")
                        } else if (outputResponseRaw != null) {
                            val outputError = NewVersionCheckStatus.ERROR("Response Code: $outputResponseCode \nMessage: $outputResponseRaw", NewVersionCheckStatus.ERROR.Type.API_GET)
                            _manageNewVersionCheckState.postValue(outputError)
                            Timber.d("\nsetGetNewVersionCheckApiResponseString\nresponse.isSuccessful - NOT\nERROR, response.raw() \noutputErrorResponseRaw: $outputError ")
                        }
                    }
                }

                // Called for transport failures, such as no connection or a timeout, and for body
                // conversion errors. t.toString() keeps the exception class name in the message.
                override fun onFailure(call: Call<String>, t: Throwable) {
                    val outputError = NewVersionCheckStatus.EXCEPTION(t.toString(), NewVersionCheckStatus.EXCEPTION.Type.API_GET)
                    _manageNewVersionCheckState.postValue(outputError)
                    Timber.d("\nsetGetNewVersionCheckApiResponseString\nonFailure EXCEPTION\noutputOnFailure: $outputError \nThrowable: $t.toString() ")
                }
            })
        } catch (e: CancellationException) {
            val outputError = NewVersionCheckStatus.EXCEPTION(e.toString(), NewVersionCheckStatus.EXCEPTION.Type.API_GET)
            _manageNewVersionCheckState.postValue(outputError)
            Timber.d("\nsetGetNewVersionCheckApiResponseString\ncatch CancellationException EXCEPTION \noutputCatchCancellationException: $outputError \nCancellationException: $e.toString() ")
            throw e
        } catch (e : Exception) {
            val outputError = NewVersionCheckStatus.EXCEPTION(e.toString(), NewVersionCheckStatus.EXCEPTION.Type.API_GET)
            _manageNewVersionCheckState.postValue(outputError)
            Timber.d("\nsetGetNewVersionCheckApiResponseString\ncatch EXCEPTION \noutputCatchException: $outputError \nException: $e.toString() ")
        }
    }

    // downloadNewAppVersion FILE
    fun manageDownloadNewAppVersionNVC(_baseUrlForApi : String?, _filePrefix : String = "", _fileName : String = "NA", _filePostfix : String = ".apk", _destinationType : Int = 0) {
        // Defaults are: empty prefix, name "NA", postfix ".apk", destination type 0. The worker
        // runs synchronously up to the point where the download coroutine is launched, so these
        // catches cover directory creation, the free-space check and the delete.
        try {
            manageDownloadNewAppVersion(_baseUrlForApi, _filePrefix, _fileName, _filePostfix, _destinationType)
        } catch (e : CancellationException) {
            Timber.e("\nmanageDownloadNewAppVersionNVC\nCancellationException:\n ${e.localizedMessage} ")
            throw e
        } catch (e : Exception) {
            Timber.e("\nmanageDownloadNewAppVersionNVC\nException:\n ${e.localizedMessage} ")
        }
    }

    /**
     * Proceeds only if the free-space query does not return -1 and both directory-creation helpers
     * return true. It then deletes an existing name+postfix file and requires more than 20 whole
     * MB free. If any check fails, nothing is posted, so the download state stays at its previous
     * value, Idle on first use. The existence check and the delete use name plus postfix, while
     * saveFile writes prefix+name+postfix. The two refer to the same file only when the prefix is
     * empty.
     */
    private fun manageDownloadNewAppVersion(_baseUrlForApi : String?, _filePrefix : String = "", _fileName : String = "NA", _filePostfix : String = ".apk", _destinationType : Int = 0) {
        try {
            var mainPublicDirectoryLogsAppsInternal: Boolean = createMainPublicDirectoryDownloadsAppsInternal()
            var mainPublicDirectoryLogsAppsExternal: Boolean = createMainPublicDirectoryDownloadsAppsExternal()
            var freeSpace = getMainPublicDirectoryDownloadsFreeSpace()
            if (freeSpace != -1L) {
                if (mainPublicDirectoryLogsAppsInternal && mainPublicDirectoryLogsAppsExternal) {
                    if (isFileExistInMainPublicDirectoryDownloadsAppsInternalDirectoryPath(_fileName + _filePostfix)) {
                        deleteFileFromMainPublicDirectoryDownloadsAppsInternalDirectoryPath(_fileName + _filePostfix)
                    }
                    // Integer division truncates. For example, 25,000,000 bytes / 1,048,576 = 23
                    // MB, which passes. Exactly 20,971,520 bytes gives 20 MB, which fails the
                    // strict greater-than check and skips the download.
                    var freeSpaceMb = freeSpace/(1024*1024)
                    // download only with more than 20 MB free
                    if (freeSpaceMb > 20L) {
                        manageDownloadParagonMilkDeliveryAppFile(_baseUrlForApi, _filePrefix, _fileName, _filePostfix, _destinationType)
                    }
                }
            }
        } catch (e : CancellationException) {
            Timber.e("\nmanageDownloadNewAppVersion\nCancellationException:\n${e.localizedMessage} ")
            throw e
        } catch (e : Exception) {
            Timber.e("\nmanageDownloadNewAppVersion\nException:\n${e.localizedMessage} ")
        }
    }

    // getDownload FILE
    private val _manageDownloadParagonMilkDeliveryAppFileState : MutableLiveData<DownloadFileStatus> = MutableLiveData(DownloadFileStatus.Idle)
    /**
     * Starts at Idle and afterwards holds the latest status forwarded from saveFile, or an
     * EXCEPTION status posted by the download coroutine itself.
     */
    val manageDownloadParagonMilkDeliveryAppFileState: LiveData<DownloadFileStatus>
        get() = _manageDownloadParagonMilkDeliveryAppFileState

    /**
     * Runs on ioDispatcher, because the request and the file write must stay off the main thread.
     * A null or empty URL, name or postfix silently does nothing. The Retrofit instance is built
     * for the given base URL on each call.
     */
    private fun manageDownloadParagonMilkDeliveryAppFile(_baseUrlForApi : String?, _filePrefix : String = "", _fileName : String = "NA", _filePostfix : String = ".apk", _destinationType : Int = 0) {
        viewModelScope.launch(ioDispatcher) {
            try {
                if (!_baseUrlForApi.isNullOrEmpty()) {
                    if (_fileName.isNotEmpty()) {
                        if (_filePostfix.isNotEmpty()) {
                            val getDownloadFileApi = RetrofitDownloadFileApiDependencyUtils.provideRetrofitDownloadFileApiInstance(_baseUrlForApi)
                            val time = System.currentTimeMillis()
                            // The non-null assertion turns a null body into a
                            // NullPointerException. The Exception catch below then reports it as
                            // an EXCEPTION status.
                            val getDownloadFileApiResponse : ResponseBody = getDownloadFileApi.getDownloadFirstInstallApkFileApi("")!!
                            // Every status is forwarded unchanged. postValue is required because
                            // this collector runs on the IO thread. postValue keeps only the
                            // latest pending value before the main thread handles it, so rapid
                            // DOWNLOADING updates may reach the observer merged, showing only the
                            // most recent percentage.
                            getDownloadFileApiResponse.saveFile(_filePrefix, _fileName, _filePostfix, "", _destinationType)
                                .collect {downloadStatus ->
                                    when (downloadStatus) {
                                        is DownloadFileStatus.STARTED -> {
                                            val outputSTARTED = downloadStatus.isDownloadingStarted
                                            _manageDownloadParagonMilkDeliveryAppFileState.postValue(downloadStatus)
                                            Timber.d("\nmanageDownloadFirstInstallApkFile\nisDownloadingStarted: ${outputSTARTED}")
                                        }
                                        is DownloadFileStatus.FILE_SIZE -> {
                                            val outputFILE_SIZE = downloadStatus.fileSize
                                            _manageDownloadParagonMilkDeliveryAppFileState.postValue(downloadStatus)
                                            Timber.d("\nmanageDownloadFirstInstallApkFile\nfile size: ${outputFILE_SIZE.toString()}")
                                        }
                                        is DownloadFileStatus.DOWNLOADING -> {
                                            val outputDOWNLOADING = downloadStatus.getProgress()
                                            _manageDownloadParagonMilkDeliveryAppFileState.postValue(downloadStatus)
                                            Timber.d("\nmanageDownloadFirstInstallApkFile\ndownloadingProgress: $outputDOWNLOADING")
                                        }
                                        is DownloadFileStatus.FINISHED -> {
                                            val outputFINISHED = downloadStatus.isDownloadingFinished
                                            _manageDownloadParagonMilkDeliveryAppFileState.postValue(downloadStatus)
                                            Timber.d("\nmanageDownloadFirstInstallApkFile\nisDownloadingFinished: $outputFINISHED")
                                        }
                                        is DownloadFileStatus.FAIL -> {
                                            val outputFAIL = downloadStatus.fail
                                            _manageDownloadParagonMilkDeliveryAppFileState.postValue(downloadStatus)
                                            Timber.d("\nmanageDownloadFirstInstallApkFile\nFAIL\nfailMessage: $outputFAIL")
                                        }
                                        is DownloadFileStatus.ERROR -> {
                                            val outputERROR = downloadStatus.error
                                            _manageDownloadParagonMilkDeliveryAppFileState.postValue(downloadStatus)
                                            Timber.d("\nmanageDownloadFirstInstallApkFile\nERROR\nerrorMessage: $outputERROR")
                                        }
                                        is DownloadFileStatus.EXCEPTION -> {
                                            val outputEXCEPTION = downloadStatus.exception
                                            _manageDownloadParagonMilkDeliveryAppFileState.postValue(downloadStatus)
                                            Timber.d("\nmanageDownloadFirstInstallApkFile\nEXCEPTION\nexceptionMessage: $outputEXCEPTION")
                                        }
                                        else -> {
                                            val outputELSE = downloadStatus.toString()
                                            _manageDownloadParagonMilkDeliveryAppFileState.postValue(downloadStatus)
                                            Timber.d("\nmanageDownloadFirstInstallApkFile\nELSE\ntoStringMessage: $outputELSE")
                                        }
                                    }
                                }

                        }
                    }
                }
            } catch (e : CancellationException) {
                Timber.e("\nmanageDownloadFirstInstallApkFile\nCancellationException:\n ${e.localizedMessage} ")
                throw e
            } catch (e : Exception) {
                val outputError = DownloadFileStatus.EXCEPTION("${e.localizedMessage}", DownloadFileStatus.EXCEPTION.Type.API_GET)
                _manageDownloadParagonMilkDeliveryAppFileState.postValue(outputError)
                Timber.e("\nmanageDownloadFirstInstallApkFile\nException:\n ${e.localizedMessage} ")
            }
        }
    }

    /**
     * Returns a cold Flow, so nothing is read until the caller collects it. The emission order is
     * STARTED, DOWNLOADING(0), then per chunk FILE_SIZE and, when the length is known, DOWNLOADING
     * with a percentage, and finally FINISHED. Any I/O failure ends with an EXCEPTION status
     * instead of FINISHED.
     */
    private fun ResponseBody.saveFile(_filePrefix : String, _fileName : String, _filePostfix : String, _destinationFolderName : String, _destinationType : Int) : Flow<DownloadFileStatus>{
        return flow {
            emit(DownloadFileStatus.STARTED(true, DownloadFileStatus.STARTED.Type.API_GET))
            emit(DownloadFileStatus.DOWNLOADING(0, DownloadFileStatus.DOWNLOADING.Type.API_GET))

            try {
                // The target is the app's internal downloads folder, and the file name is
                // prefix+name+postfix. An existing file with that name is overwritten by
                // outputStream.
                var file = File(getMainPublicDirectoryDownloadsAppsInternalDirectoryPath(), "$_filePrefix$_fileName$_filePostfix")

                // Both use blocks close the network stream and the file stream even when a write
                // throws, before the catch below turns the error into a status.
                byteStream().use { inputStream ->
                    file.outputStream().use { outputStream ->
                        val totalBytes = contentLength()
                        // Reads in 8 KB chunks. read returns -1 at the end of the stream, which
                        // ends the loop. A read of 0 bytes keeps looping.
                        val data = ByteArray(8_192)
                        var progressBytes = 0L
                        var bytes = inputStream.read(data)
                        while (bytes >= 0) {
                            outputStream.write(data, 0, bytes)
                            progressBytes += bytes
                            bytes = inputStream.read(data)
                            // Emitted on every chunk with the same total. distinctUntilChanged on
                            // the flow drops a status equal to the one just before it, by the
                            // status type's equals.
                            emit(DownloadFileStatus.FILE_SIZE(totalBytes, DownloadFileStatus.FILE_SIZE.Type.API_GET))
                            // The multiplication is done first, in Long, so integer division does
                            // not lose the percentage. For example, 2,500,000 of 10,000,000 bytes
                            // gives 250,000,000 / 10,000,000 = 25. The next read happens before
                            // these emits, but progressBytes already counts only the bytes
                            // written.
                            if (totalBytes > 0) emit(DownloadFileStatus.DOWNLOADING(((progressBytes * 100) / totalBytes).toInt(), DownloadFileStatus.DOWNLOADING.Type.API_GET))
                        }
                    }
                }

                // Emitted only after both streams have closed without error, so the file is
                // complete on disk when observers see FINISHED.
                emit(
                    DownloadFileStatus.FINISHED(
                        true,
                        DownloadFileStatus.FINISHED.Type.API_GET
                    )
                )
            } catch (e : Exception) {
                // Cancellation is rethrown so that cancelling the collector stops the flow instead
                // of emitting a status. All other errors become an EXCEPTION status and the flow
                // completes normally.
                if (e is CancellationException) throw e
                emit(DownloadFileStatus.EXCEPTION(e.toString(), DownloadFileStatus.EXCEPTION.Type.API_GET))
            }

        }.flowOn(ioDispatcher).distinctUntilChanged()

    }

    // checkInternetConnection
    fun checkInternetConnectionNVC(prevMessage : String?) {
        // Same wrapper pattern. The check itself runs in a coroutine, and its outcome arrives on
        // manageNewVersionCheckState.
        try {
            checkInternetConnection(prevMessage)
        } catch (e : CancellationException) {
            Timber.e("\ncheckInternetConnectionNVC\nCancellationException:\n ${e.localizedMessage} ")
            throw e
        } catch (e : Exception) {
            Timber.e("\ncheckInternetConnectionNVC\nException:\n ${e.localizedMessage} ")
        }
    }

    /**
     * Runs four probes in sequence: two by ping and two by downloading content, each against a URL
     * from string resources. All four are evaluated before the result is combined, so a fast first
     * success does not skip the rest. The device counts as online if any probe returns true.
     */
    private fun checkInternetConnection(prevMessage : String?) {
        viewModelScope.launch {
            try {
                val isItOnline1 = isItInternetAvailableByPing(applicationContext.getString(string.url_1_check_internet))
                val isItOnline2 = isItInternetAvailableByPing(applicationContext.getString(string.url_2_check_internet))
                val isItOnline3 = isItInternetAvailableByDownloadContent(applicationContext.getString(string.url_3_check_internet))
                val isItOnline4 = isItInternetAvailableByDownloadContent(applicationContext.getString(string.url_4_check_internet))
                if (isItOnline1 || isItOnline2 || isItOnline3 || isItOnline4) {
                    // A non-empty prevMessage is kept and the result is appended after a blank
                    // line. For example, "Download failed" becomes "Download failed\n\nInternet is
                    // Online". A null or empty prevMessage yields the result text alone.
                    if (!prevMessage.isNullOrEmpty()) {
                        val newMessage : String = prevMessage+"\n\nInternet is Online"
                        _manageNewVersionCheckState.postValue(NewVersionCheckStatus.SUCCESSSTRING(newMessage,NewVersionCheckStatus.SUCCESSSTRING.Type.INTERNET_CHECK))
                    } else {
                        _manageNewVersionCheckState.postValue(NewVersionCheckStatus.SUCCESSSTRING("Internet is Online",NewVersionCheckStatus.SUCCESSSTRING.Type.INTERNET_CHECK))
                    }
                } else {
                    if (!prevMessage.isNullOrEmpty()) {
                        // The offline text comes from resources, so it follows the device
                        // language. The online text is a fixed English string.
                        val newMessage : String = prevMessage+"\n\n${applicationContext.resources.getString(string.unable_to_connect_to_the_Internet)}"
                        _manageNewVersionCheckState.postValue(NewVersionCheckStatus.FAILSTRING(newMessage,NewVersionCheckStatus.FAILSTRING.Type.INTERNET_CHECK))
                    } else {
                        _manageNewVersionCheckState.postValue(NewVersionCheckStatus.FAILSTRING(applicationContext.resources.getString(string.unable_to_connect_to_the_Internet),NewVersionCheckStatus.FAILSTRING.Type.INTERNET_CHECK))
                    }
                }
            } catch (e : CancellationException) {
                Timber.e("\ncheckInternetConnection\nCancellationException:\n ${e.localizedMessage} ")
                throw e
            } catch (e : Exception) {
                // Exceptions from the probes or resource lookups are reported as EXCEPTION with
                // type INTERNET_CHECK. The message is appended to prevMessage in the same way as
                // the success and fail results.
                if (!prevMessage.isNullOrEmpty()) {
                    val newMessage : String = prevMessage+"\n\n${e.localizedMessage}"
                    _manageNewVersionCheckState.postValue(NewVersionCheckStatus.EXCEPTION(newMessage,NewVersionCheckStatus.EXCEPTION.Type.INTERNET_CHECK))
                } else {
                    _manageNewVersionCheckState.postValue(NewVersionCheckStatus.EXCEPTION("${e.localizedMessage}",NewVersionCheckStatus.EXCEPTION.Type.INTERNET_CHECK))
                }
                Timber.e("\ncheckInternetConnection\nException:\n ${e.localizedMessage} ")
            }
        }
    }

}//END NewVersionCheckViewModel
