/*
 * Drives the end-of-session upload screen. It reads connection settings from the repository, sends
 * UPLOADSTART, UPLOAD and UPLOADCHECK requests through Retrofit callbacks, and reports progress to
 * the UI through LiveData. Each public method ending in ES calls a private method inside a try
 * that logs any exception and rethrows CancellationException, and that private method launches a
 * coroutine in viewModelScope, so the public call returns at once. Request, table and
 * internet-check results all go to manageEndSessionState, while OK-button results, upload-finished
 * and the back, home and power events each have their own LiveData. Database and preference work
 * is moved to ioDispatcher, and reading, inserting and advancing transaction ids is serialised by
 * one mutex.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.endsession

import kotlin.jvm.internal.Ref
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import java.nio.charset.Charset
import java.util.Date
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import net.melreno.paragonandroid.Helpers.DateHelper
import net.melreno.paragonandroid.Helpers.ScreenLine
import net.melreno.paragonandroid.Models.HHTransaction
import net.melreno.paragonandroid.R
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.external.utils.RetrofitEndSessionApiDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.RetrofitEndSessionUploadApiDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.endsession.EndSessionApiMainResponseDataClass
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.endsession.EndSessionObserverApiData
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.EndSessionRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.EndSessionRepositoryImpl
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.sharedpreferencesrepository.SharedPreferencesRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.sharedpreferencesrepository.SharedPreferencesRepositoryImpl
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.endsessionapi.EndSessionStatus
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getHHId
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.isItInternetAvailableByDownloadContent
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.isItInternetAvailableByPing
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getRandomUUID
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * The repositories and dispatchers have defaults, so only applicationContext must be supplied. The
 * private suspend helpers run on ioDispatcher. The context is used for string resources,
 * preferences and reading the handheld id.
 */
class EndSessionViewModel(
    internal val endSessionRepository: EndSessionRepository = EndSessionRepositoryImpl(),
    internal val sharedPreferencesRepository: SharedPreferencesRepository = SharedPreferencesRepositoryImpl(),
    internal val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    internal val applicationContext: Context
) : ViewModel() {

    /**
     * Shared by every request, table and internet-check flow, so one observer sees all of them. It
     * is internal so code outside this class, such as the Retrofit callbacks that receive this
     * view model, can post to it. postValue keeps only the latest value if several arrive before
     * the main thread runs, so rapid statuses can collapse into one.
     */
    internal val _manageEndSessionState = MutableLiveData<EndSessionStatus>()
    val manageEndSessionState: LiveData<EndSessionStatus>
        get() = _manageEndSessionState

    private val _uploadSessionFinished = MutableLiveData<Boolean>()
    val uploadSessionFinished: LiveData<Boolean>
        get() = _uploadSessionFinished

    /**
     * Receives only the OK-button results built from a ScreenLine, kept apart from
     * manageEndSessionState so a button result does not replace a request status.
     */
    private val _manageEndSessionUploadOKButtonState = MutableLiveData<EndSessionStatus>()
    val manageEndSessionUploadOKButtonState: LiveData<EndSessionStatus>
        get() = _manageEndSessionUploadOKButtonState

    /**
     * Set to true after a fail log is started for a back, home or power press. Nothing here resets
     * these three values to false.
     */
    private val _backButtonPressed = MutableLiveData<Boolean>()
    val backButtonPressed: LiveData<Boolean>
        get() = _backButtonPressed

    private val _homeButtonPressed = MutableLiveData<Boolean>()
    val homeButtonPressed: LiveData<Boolean>
        get() = _homeButtonPressed

    private val _powerButtonPressed = MutableLiveData<Boolean>()
    val powerButtonPressed: LiveData<Boolean>
        get() = _powerButtonPressed

    /**
     * One lock for the whole view model. It covers the read of the max transaction id, the insert
     * that uses it and the increment, so two fail logs started close together do not read the same
     * id.
     */
    private val tranIdMutex = Mutex()

    /**
     * The try only covers starting the coroutine. Failures inside the launched work are handled by
     * the catch blocks within manageEndSessionUploadStart, not here.
     */
    fun manageEndSessionUploadStartES() {
        try {
            manageEndSessionUploadStart()
        } catch (cancellationException: CancellationException) {
            Timber.e("->\n" +
                "manageEndSessionUploadStartES\n" +
                "CancellationException:\n " +
                "${cancellationException.localizedMessage} ")
            throw cancellationException
        } catch (exception: Exception) {
            Timber.e("->\n" +
                "manageEndSessionUploadStartES\n" +
                "Exception:\n " +
                "${exception.localizedMessage} ")
        }
    }

    /**
     * Builds the base URL and the request ids, posts a loading status, then sends the UPLOADSTART
     * command. If any required value is missing, nothing is posted and no request is sent.
     */
    private fun manageEndSessionUploadStart() {

        viewModelScope.launch {
            try {

                // A null or empty stored value falls back to a fixed default. The host and port
                // work the same way, so all three parts of the URL are always non-empty.
                val transferProtocolNameString = endSessionRepository.getValuesTableTransferProtocolPrefix()
                    .takeIf { it.isNullOrEmpty().not() } ?: "http"

                val hostNameString = endSessionRepository.getValuesTableHost()
                    .takeIf { it.isNullOrEmpty().not() } ?: "000.000.0.0"

                val portNumberString = endSessionRepository.getValuesTablePort()
                    .takeIf { it.isNullOrEmpty().not() } ?: "00000"

                // Read with ioDispatcher. It can be null or empty, and either case blocks the
                // request in the guard below.
                val hhIdString = getHHId(applicationContext, ioDispatcher)

                val handHeldSessionId = endSessionRepository.getValuesTableSessionId()

                val baseUrlForApi = "$transferProtocolNameString://$hostNameString:$portNumberString"

                // takeIf turns an empty UUID into null, so both a failed and an empty result fail
                // the guard.
                val uuid = getRandomUUID().takeIf { it.isNullOrEmpty().not() }

                var outputLoading: EndSessionStatus

                // The base URL always contains "://", and the host and port have fallbacks. In
                // practice the check therefore turns on the handheld id, the session id and the
                // UUID. Passing isNullOrEmpty also lets the UUID be used as a non-null String
                // below.
                if ((baseUrlForApi.isNullOrEmpty().not() && !hhIdString.isNullOrEmpty() &&
                    hostNameString.isNotEmpty() && portNumberString.isNotEmpty() &&
                    handHeldSessionId.isNullOrEmpty().not() && !uuid.isNullOrEmpty()
                            )) {

                    // Posted before the request so the UI can show progress at once. The result of
                    // the request itself arrives later through the Retrofit callback.
                    outputLoading = EndSessionStatus.LOADINGWITHMESSAGE(
                            true,
                            "UPLOADSTART",
                            "",
                        EndSessionStatus.LOADINGWITHMESSAGE.Type.API_GET)

                    _manageEndSessionState.postValue(outputLoading)

                    Timber.d("\n" +
                        "manageEndSessionUploadStart\n" +
                        "LOADINGWITHMESSAGE\n" +
                        "outputLoading: $outputLoading ")

                    // Command type 0 maps to UPLOADSTART. The session id has already passed the
                    // non-empty check, so orEmpty only satisfies the non-null parameter type.
                    setGetEndSessionUploadStartApiResponse(
                        commandType = 0,
                        baseUrlForApi,
                        hhIdString,
                        handHeldSessionId.orEmpty(),
                        uuid
                    )
                }//end of if statement
            } catch (cancellationException: CancellationException) {
                Timber.e("-> \n" +
                    "manageEndSessionUploadStart, " +
                    "CancellationException:\n " +
                    "${cancellationException.localizedMessage} ")
                throw cancellationException
            } catch (exception: Exception) {
                // Any failure while reading settings is reported to the observer as an API_GET
                // exception carrying the localized message, and is not rethrown.
                val outputException = EndSessionStatus.EXCEPTION(
                    exceptionString = "${exception.localizedMessage}",
                    exceptionType = "",
                    exceptionEndSessionObserverApiData = null,
                    type = EndSessionStatus.EXCEPTION.Type.API_GET
                )
                _manageEndSessionState.postValue(outputException)
                Timber.e("\n" +
                    "manageEndSessionUploadStart, " +
                    "Exception:\n " +
                    "${exception.localizedMessage} ")
            }
        }
    }//end of fun manageEndSessionUploadStart


    /**
     * The try only covers the launch. Errors raised inside manageEndSessionUploadRun do not reach
     * these catch blocks.
     */
    fun manageEndSessionUploadES(endSessionObserverApiData: EndSessionObserverApiData) {
        try {
            manageEndSessionUpload(endSessionObserverApiData)
        } catch (cancellationException: CancellationException) {
            Timber.e("->\n" +
                    "manageEndSessionUploadES\n" +
                    "CancellationException:\n " +
                    "${cancellationException.localizedMessage} ")
            throw cancellationException
        } catch (exception: Exception) {
            Timber.e("->\n" +
                    "manageEndSessionUploadES\n" +
                    "Exception:\n " +
                    "${exception.localizedMessage} ")
        }
    }

    /**
     * Hands the data from an earlier response to manageEndSessionUploadRun in a new coroutine.
     * Each call starts its own coroutine, and nothing here prevents two from running at once.
     */
    private fun manageEndSessionUpload(endSessionObserverApiData: EndSessionObserverApiData) {
        viewModelScope.launch {
            manageEndSessionUploadRun(endSessionObserverApiData)
        }
    }


    /**
     * Unlike the other upload entries, this one accepts null data and passes it on unchanged to
     * manageEndSessionUploadCheckRun.
     */
    fun manageEndSessionUploadCheckES(endSessionObserverApiData: EndSessionObserverApiData?) {
        try {
            manageEndSessionUploadCheck(endSessionObserverApiData)
        } catch (cancellationException: CancellationException) {
            Timber.e("\n" +
                "manageEndSessionUploadCheckES\n" +
                "CancellationException:\n " +
                "${cancellationException.localizedMessage} ")
            throw cancellationException
        } catch (exception: Exception) {
            Timber.e("\n" +
                "manageEndSessionUploadCheckES\n" +
                "Exception:\n " +
                "${exception.localizedMessage} ")
        }
    }

    private fun manageEndSessionUploadCheck(endSessionObserverApiData: EndSessionObserverApiData?) {
        viewModelScope.launch {
            manageEndSessionUploadCheckRun(endSessionObserverApiData)
        }
    }


    /**
     * Passes the table name and response data to manageDeleteAllTableRecordsRun in a coroutine. No
     * check of the table name happens here.
     */
    fun manageDeleteAllTableRecordsES(tableName: String, endSessionObserverApiData: EndSessionObserverApiData) {
        try {
            manageDeleteAllTableRecords(tableName, endSessionObserverApiData)
        } catch (cancellationException: CancellationException) {
            Timber.e("->\n" +
                "manageDeleteAllTableRecordsES\n" +
                "CancellationException:\n " +
                "${cancellationException.localizedMessage} ")
            throw cancellationException
        } catch (exception: Exception) {
            Timber.e("->\n" +
                "manageDeleteAllTableRecordsES\n" +
                "Exception:\n " +
                "${exception.localizedMessage} ")
        }
    }

    private fun manageDeleteAllTableRecords(tableName: String, endSessionObserverApiData: EndSessionObserverApiData) {
        viewModelScope.launch {
            manageDeleteAllTableRecordsRun(tableName, endSessionObserverApiData)
        }
    }


    /**
     * Passes the table name and response data to manageEndSessionUpdateValuesTableRecordsRun in a
     * coroutine.
     */
    fun manageEndSessionUpdateValuesTableRecordsES(tableName: String, endSessionObserverApiData: EndSessionObserverApiData) {
        try {
            manageEndSessionUpdateValuesTableRecords(tableName, endSessionObserverApiData)
        } catch (cancellationException: CancellationException) {
            Timber.e("->\n" +
                "manageEndSessionUpdateValuesTableRecordsES\n" +
                "CancellationException:\n " +
                "${cancellationException.localizedMessage} ")
            throw cancellationException
        } catch (exception: Exception) {
            Timber.e("->\n" +
                "manageEndSessionUpdateValuesTableRecordsES\n" +
                "Exception:\n " +
                "${exception.localizedMessage} ")
        }
    }

    private fun manageEndSessionUpdateValuesTableRecords(tableName: String, endSessionObserverApiData: EndSessionObserverApiData) {
        viewModelScope.launch {
            manageEndSessionUpdateValuesTableRecordsRun(tableName, endSessionObserverApiData)
        }
    }


    /**
     * Sends a command without a body and routes the reply to
     * SetGetEndSessionUploadStartApiResponseCallback. enqueue returns at once, so the catch blocks
     * only see failures while building or queuing the call. Network errors and replies arrive in
     * the callback instead.
     */
    internal fun setGetEndSessionUploadStartApiResponse(
        commandType: Int,
        baseUrlForApi: String,
        hhIdString: String,
        handheldSessionIdString: String,
        uuid: String = "N/A",
    ) {

        // 0 = start, 1 = upload, 2 = upload check
        val commandTypeString = when (commandType) {
            // Any other value is sent as UPLOADSTART, but the raw commandType is still passed on
            // to the callback. The observer may therefore get a code that does not match the
            // command actually sent.
            0 -> "UPLOADSTART"
            1 -> "UPLOAD"
            2 -> "UPLOADCHECK"
            else -> "UPLOADSTART"
        }

        // The API object is obtained on every call rather than kept in a field, and the base URL
        // is passed per request instead of being fixed in the instance.
        val callEndSessionApi = RetrofitEndSessionApiDependencyUtils.provideRetrofitEndSessionApiInstance(null)

        try {
            // The same UUID is passed for two parameters of the request.
            val call = callEndSessionApi.getEndSessionUploadStartApi(
                baseUrlForApi,
                commandTypeString,
                hhIdString,
                handheldSessionIdString,
                uuid,
                uuid
            )

            // The callback gets the original inputs so it can send the next command, and this view
            // model so it can post results. The command string is wrapped in a mutable Ref holder.
            call.enqueue(SetGetEndSessionUploadStartApiResponseCallback(commandType, baseUrlForApi, hhIdString, handheldSessionIdString, uuid, this, Ref.ObjectRef<String>().apply { element = commandTypeString }))
        } catch (cancellationException: CancellationException) {
            // The exception is posted as an API_GET status and then rethrown so the enclosing
            // coroutine still cancels.
            val outputCatchCancellationException = EndSessionStatus.EXCEPTION(
                cancellationException.toString(),
                "",
                null,
                EndSessionStatus.EXCEPTION.Type.API_GET
            )
            _manageEndSessionState.postValue(outputCatchCancellationException)
            Timber.d("\n" +
                "setEndSessionUploadStartApiResponse\n" +
                "catch CancellationException EXCEPTION \n" +
                "commandTypeString: $commandTypeString \n" +
                "outputCatchCancellationException: $outputCatchCancellationException ")
            throw cancellationException
        } catch (exception: Exception) {
            val outputCatchException = EndSessionStatus.EXCEPTION(
                exception.toString(),
                "",
                null,
                EndSessionStatus.EXCEPTION.Type.API_GET
            )
            _manageEndSessionState.postValue(outputCatchException)
            Timber.d("\n" +
                "setEndSessionUploadStartApiResponse\n" +
                "catch EXCEPTION \n" +
                "commandTypeString: $commandTypeString \n" +
                "outputCatchException: $outputCatchException ")
        }
    }


    /**
     * Like the start request, but also sends formattedDataToSend. Failures here are tagged
     * API_POST.
     */
    internal fun setGetEndSessionUploadApiResponse(
        commandType: Int,
        baseUrlForApi: String,
        hhIdString: String,
        handheldSessionIdString: String,
        formattedDataToSend: String,
        uuid: String = "N/A",
    ) {

        // 0 = start, 1 = upload, 2 = upload check
        val commandTypeString = when (commandType) {
            0 -> "UPLOADSTART"
            1 -> "UPLOAD"
            2 -> "UPLOADCHECK"
            else -> "UPLOADSTART"
        }

        // Counts UTF-8 bytes rather than characters. For example "aé" has length 2 but gives
        // bodyLength 3, because "é" takes two bytes.
        val rfU8Code: String = "UTF-8"
        val charset: Charset = Charset.forName(rfU8Code)
        val byteArray: ByteArray = formattedDataToSend.toByteArray(charset)
        val bodyLength = byteArray.size


        // The general API instance is always built. It is the one used for commands 0 and 2, and
        // any other value except 1.
        val callEndSessionApi = RetrofitEndSessionApiDependencyUtils.provideRetrofitEndSessionApiInstance(null)

        // the upload command goes through its own Retrofit instance
        val callEndSessionUploadApi  = if (commandType == 1) {
            // Only command 1 (UPLOAD) uses this separate provider.
            RetrofitEndSessionUploadApiDependencyUtils.provideRetrofitEndSessionApiInstance(null)
        } else {
            callEndSessionApi
        }

        try {
            val call = callEndSessionUploadApi.getEndSessionUploadApi(
                baseUrlForApi,
                commandTypeString,
                hhIdString,
                handheldSessionIdString,
                formattedDataToSend,
                uuid,
                uuid
            )

            // Unlike the start callback, this one is not given the UUID.
            call.enqueue(SetGetEndSessionUploadApiResponseCallback(commandType, baseUrlForApi, hhIdString, handheldSessionIdString, this, Ref.ObjectRef<String>().apply { element = commandTypeString }))
        } catch (cancellationException: CancellationException) {
            val outputCatchCancellationException = EndSessionStatus.EXCEPTION(
                cancellationException.toString(),
                "",
                null,
                EndSessionStatus.EXCEPTION.Type.API_POST
            )
            _manageEndSessionState.postValue(outputCatchCancellationException)

            Timber.d("\n" +
                "setGetEndSessionUploadApiResponse\n" +
                "catch CancellationException EXCEPTION \n" +
                "outputCatchCancellationException: $outputCatchCancellationException ")
            throw cancellationException
        } catch (exception: Exception) {
            // Non-cancellation failures are posted as an API_POST status and swallowed, so the
            // caller sees no exception.
            val outputCatchException = EndSessionStatus.EXCEPTION(
                exception.toString(),
                "",
                null,
                EndSessionStatus.EXCEPTION.Type.API_POST
            )
            _manageEndSessionState.postValue(outputCatchException)

            Timber.d("\n" +
                "setGetEndSessionUploadApiResponse\n" +
                "catch EXCEPTION \n" +
                "outputCatchException: $outputCatchException ")
        }
    }


    /**
     * Same wrapper pattern. The flag is set inside a coroutine, so it is not yet set when this
     * call returns.
     */
    fun setUploadSessionFinishedES(isFinished: Boolean) {
        try {
            setUploadSessionFinished(isFinished)
        } catch (cancellationException: CancellationException) {
            Timber.e("\n" +
                "setUploadSessionFinishedES\n" +
                "CancellationException:\n " +
                "${cancellationException.localizedMessage} ")
            throw cancellationException
        } catch (exception: Exception) {
            Timber.e("\n" +
                "setUploadSessionFinishedES\n" +
                "Exception:\n " +
                "${exception.localizedMessage} ")
        }
    }

    private fun setUploadSessionFinished(isFinished: Boolean) {
        viewModelScope.launch {
            try {
                // Assigns with value rather than postValue. This works because viewModelScope runs
                // on the main dispatcher. Moving this onto another dispatcher would need
                // postValue.
                _uploadSessionFinished.value = isFinished
            } catch (cancellationException: CancellationException) {
                Timber.e("\n" +
                    "setUploadSessionFinished\n" +
                    "CancellationException:\n" +
                    "${cancellationException.localizedMessage} ")
                throw cancellationException
            } catch (exception: Exception) {
                Timber.e("\n" +
                    "setUploadSessionFinished\n" +
                    "Exception:\n" +
                    "${exception.localizedMessage} ")
            }
        }
    }


    /**
     * isMessageForSuccessfulEndSession defaults to true, so callers storing a failure message must
     * pass false.
     */
    fun addOrEditSharedPreferencesUploadAlertDialogMessageES(value: String?, isMessageForSuccessfulEndSession: Boolean = true) {
        try {
            addOrEditSharedPreferencesUploadAlertDialogMessage(applicationContext, value, isMessageForSuccessfulEndSession)
        } catch (cancellationException: CancellationException) {
            Timber.e("\n" +
                    "addOrEditSharedPreferencesUploadAlertDialogMessageES\n" +
                    "CancellationException:\n " +
                    "${cancellationException.localizedMessage} ")
            throw cancellationException
        } catch (exception: Exception) {
            Timber.e("\n" +
                    "addOrEditSharedPreferencesUploadAlertDialogMessageES\n" +
                    "Exception:\n " +
                    "${exception.localizedMessage} ")
        }
    }

    private fun addOrEditSharedPreferencesUploadAlertDialogMessage(applicationContext: Context, value: String?, isMessageForSuccessfulEndSession: Boolean = true) {
        viewModelScope.launch {
            // The Run function takes the flag before the value, the reverse of this method's
            // parameter order.
            addOrEditSharedPreferencesUploadAlertDialogMessageRun(applicationContext, isMessageForSuccessfulEndSession, value)
        }
    }


    /**
     * Key, value and value type are passed through unchecked, all nullable, to
     * addOrEditSharedPreferencesRun.
     */
    fun addOrEditSharedPreferencesES(key: String?, value: String?, valueType: Int?)  {
        try {
            addOrEditSharedPreferences(applicationContext,
                key,
                value,
                valueType)
        } catch (cancellationException: CancellationException) {
            Timber.e("\n" +
                    "addOrEditSharedPreferencesES\n" +
                    "CancellationException:\n " +
                    "${cancellationException.localizedMessage} ")
            throw cancellationException
        } catch (exception: Exception) {
            Timber.e("\n" +
                    "addOrEditSharedPreferencesES\n" +
                    "Exception:\n " +
                    "${exception.localizedMessage} ")
        }
    }

    private fun addOrEditSharedPreferences(applicationContext: Context, key: String?, value: String?, valueType: Int?) {
        viewModelScope.launch {
            addOrEditSharedPreferencesRun(applicationContext, key, value, valueType)
        }
    }


    /**
     * Runs the clean-up that follows a received upload. The Firebase instance may be null and is
     * passed on as is.
     */
    fun manageDataEndSessionUploadReceivedES(eventName: String?, firebaseAnalyticsInstance: FirebaseAnalytics?) {
        try {
            manageDataEndSessionUploadReceived(eventName, firebaseAnalyticsInstance)
        } catch (cancellationException: CancellationException) {
            Timber.e("\n" +
                "manageDataEndSessionUploadReceivedES\n" +
                "CancellationException:\n " +
                "${cancellationException.localizedMessage} ")
            throw cancellationException
        } catch (exception: Exception) {
            Timber.e("\n" +
                "manageDataEndSessionUploadReceivedES\n" +
                "Exception:\n " +
                "${exception.localizedMessage} ")
        }
    }

    private fun manageDataEndSessionUploadReceived(eventName: String?, firebaseAnalyticsInstance: FirebaseAnalytics?) {
        viewModelScope.launch {
            // The steps run one after another, because each helper suspends until its work on
            // ioDispatcher ends. An exception in one step skips every later step, including the
            // preference reset. The Boolean results of the helpers are not checked.
            try {
                insertToFirebaseLog(eventName, firebaseAnalyticsInstance)
                updateSugarDB()
                setBasicRecordsToValuesTable()
                resetSharedPreferencesValues()
                // Clears the stored upload-success dialog text as the last step, with value type
                // 2, the same type used for the resets below.
                sharedPreferencesRepository.addOrEditSharedPreferences(applicationContext,
                        "uploadSuccessfulAlertDialogMessage",
                    "",
                    2
                )

            } catch (cancellationException: CancellationException) {
                Timber.e("\n" +
                    "manageDataEndSessionUploadReceived\n" +
                    "CancellationException:\n" +
                    "${cancellationException.localizedMessage} ")
                throw cancellationException
            } catch (exception: Exception) {
                Timber.e(
                    "\n" +
                        "manageDataEndSessionUploadReceived\n" +
                        "Exception:\n" +
                        "${exception.localizedMessage} "
                )
            }
        }
    }

    /**
     * Writes fixed values back to nine preference keys and returns true only if every write
     * reported success. A thrown exception returns false instead.
     */
    private suspend fun resetSharedPreferencesValues(): Boolean = withContext(ioDispatcher) {
        Timber.d("\nresetSharedPreferencesValues")
        try {

            // Every write runs, even when an earlier one returned false. The results are only
            // combined afterwards.
            val outputDateTimeCheckKey = sharedPreferencesRepository.addOrEditSharedPreferences(applicationContext,
                "DateTimeCheck",
                "N/A",
                2
            )

            val outputDBJournalModeKey = sharedPreferencesRepository.addOrEditSharedPreferences(applicationContext,
                "DBJournalMode",
                "N/A",
                2
            )

            val outputDOWNLOADEDSESSIONIDKey = sharedPreferencesRepository.addOrEditSharedPreferences(applicationContext,
                "DOWNLOADEDSESSIONID",
                "N/A",
                2
            )

            val outputDriverIdKey = sharedPreferencesRepository.addOrEditSharedPreferences(applicationContext,
                "driverId",
                "N/A",
                2
            )

            val outputDriverNameKey = sharedPreferencesRepository.addOrEditSharedPreferences(applicationContext,
                "driverName",
                "N/A",
                2
            )

            val outputVersionKey = sharedPreferencesRepository.addOrEditSharedPreferences(applicationContext,
                "virtueVersion",
                "N/A",
                2
            )

            val outputAdditionalFromResponseKey = sharedPreferencesRepository.addOrEditSharedPreferences(applicationContext,
                "additionalFromResponse",
                "N/A",
                2
            )

            // ROUNDID is reset to "-1", while every other key gets "N/A".
            val outputROUNDIDKey = sharedPreferencesRepository.addOrEditSharedPreferences(applicationContext,
                "ROUNDID",
                "-1",
                2
            )

            val outputROUNDCODEKey = sharedPreferencesRepository.addOrEditSharedPreferences(applicationContext,
                "ROUNDCODE",
                "N/A",
                2
            )


            // Pure AND of the nine results. For example, if eight writes return true and
            // driverName returns false, the method logs "was NOT reset" and returns false.
            val outputBoolean: Boolean = if (outputDateTimeCheckKey &&
                outputDBJournalModeKey &&
                outputDOWNLOADEDSESSIONIDKey &&
                outputDriverIdKey &&
                outputDriverNameKey &&
                outputVersionKey &&
                outputAdditionalFromResponseKey &&
                outputROUNDIDKey &&
                outputROUNDCODEKey
            ) {
                Timber.d("\n" +
                    "resetSharedPreferencesValues\n" +
                    "was reset\n" +
                    "true")
                true
            } else {
                Timber.d("\n" +
                    "resetSharedPreferencesValues\n" +
                    "was NOT reset\n" +
                    "false")
                false
            }

            outputBoolean
        } catch (cancellationException: CancellationException) {
            Timber.e("\n" +
                "resetSharedPreferencesValues\n" +
                "CancellationException:\n " +
                "${cancellationException.localizedMessage} ")
            throw cancellationException
        } catch (exception: Exception) {
            Timber.e(
                "\n" +
                    "resetSharedPreferencesValues\n" +
                    "Exception:\n " +
                    "${exception.localizedMessage} "
            )
            false
        }
    }


    fun manageOkButtonEndSessionUploadReceivedES() {
        try {
            manageOkButtonEndSessionUploadReceived()
        } catch (cancellationException: CancellationException) {
            Timber.e("\n" +
                "manageOkButtonEndSessionUploadReceivedES\n" +
                "CancellationException:\n " +
                "${cancellationException.localizedMessage} ")
            throw cancellationException
        } catch (exception: Exception) {
            Timber.e("\n" +
                "manageOkButtonEndSessionUploadReceivedES\n" +
                "Exception:\n " +
                "${exception.localizedMessage} ")
        }
    }

    /**
     * Builds the OK-button result for the success case. The text is the stored WANT_VERSION value.
     */
    private fun manageOkButtonEndSessionUploadReceived() {
        viewModelScope.launch {
            try {
                val screenLine = ScreenLine()
                // Type 1 marks the success path. The failure OK button uses type 2.
                screenLine.type = 1

                // Can be null. It is copied into the ScreenLine without a fallback.
                val wantVersion: String? = sharedPreferencesRepository.getStringValueFromSharedPreferences(applicationContext,
                    "WANT_VERSION")

                screenLine.text = wantVersion
                val outputButtonSuccess = EndSessionStatus.SUCCESSSCREENLINE(
                    screenLine,
                    EndSessionStatus.SUCCESSSCREENLINE.Type.BUTTON
                )
                // Posted to the OK-button LiveData, not manageEndSessionState, so it does not
                // overwrite the last request status.
                _manageEndSessionUploadOKButtonState.postValue(outputButtonSuccess)

            } catch (cancellationException: CancellationException) {
                Timber.e("\n" +
                    "manageOkButtonEndSessionUploadReceived\n" +
                    "CancellationException:\n" +
                    "${cancellationException.localizedMessage} ")
                throw cancellationException
            } catch (exception: Exception) {
                val outputButtonException = EndSessionStatus.EXCEPTION(
                    "${exception.localizedMessage}",
                    "",
                    null,
                    EndSessionStatus.EXCEPTION.Type.ALERT_DIALOG
                )
                Timber.e("\n" +
                    "manageOkButtonEndSessionUploadReceived\n" +
                    "Exception:\n" +
                    "${exception.localizedMessage} ")
            }
        }
    }


    fun manageEndSessionUploadFailLogES(eventName: String?, firebaseAnalyticsInstance: FirebaseAnalytics?, transaction36Message: String?) {
        try {
            manageEndSessionUploadFailLog(eventName, firebaseAnalyticsInstance, transaction36Message)
        } catch (cancellationException: CancellationException) {
            Timber.e("\n" +
                "manageEndSessionUploadFailLogES\n" +
                "CancellationException:\n " +
                "${cancellationException.localizedMessage} ")
            throw cancellationException
        } catch (exception: Exception) {
            Timber.e("\n" +
                "manageEndSessionUploadFailLogES\n" +
                "Exception:\n " +
                "${exception.localizedMessage} ")
        }
    }

    /**
     * Logs the event, then inserts a log transaction stamped with the current time, and advances
     * the stored max transaction id only when the insert reports success.
     */
    private fun manageEndSessionUploadFailLog(eventName: String?, firebaseAnalyticsInstance: FirebaseAnalytics?, transaction36Message: String?) {
        viewModelScope.launch {
            try {
                insertToFirebaseLog(eventName, firebaseAnalyticsInstance)
                // Formatted with DateHelper's yyyy-MM-dd HH:mm:ss pattern, taken before the lock
                // is acquired.
                val currentDateAndTime = DateHelper.sdf__yyyy_MM_dd_HH_mm_ss.format(Date())

                    // transaction type 36: log message for the failed upload
                    tranIdMutex.withLock {
                    // getMaxTranId runs inside the lock, so no other fail log can insert with the
                    // same id between this read and setMaxTranId. For example, if the query
                    // returns 41 both times, the insert uses 41 and the stored max becomes 42.
                    val outputInsert = endSessionRepository.insertLOGMessageTransaction(
                        getMaxTranId(),
                        36,
                        currentDateAndTime,
                        transaction36Message
                    )
                    // If the insert fails, the id is not advanced, so the next log reuses the same
                    // id.
                    if (outputInsert) {
                        setMaxTranId()
                    }
                    }

            } catch (cancellationException: CancellationException) {
                Timber.e("\n" +
                    "manageEndSessionUploadFailLog\n" +
                    "CancellationException:\n" +
                    "${cancellationException.localizedMessage} ")
                throw cancellationException
            } catch (exception: Exception) {
                Timber.e(
                    "\n" +
                        "manageEndSessionUploadFailLog\n" +
                        "Exception:\n" +
                        "${exception.localizedMessage} "
                )
            }
        }
    }


    fun manageOkButtonEndSessionUploadFailES() {
        try {
            manageOkButtonEndSessionUploadFail()
        } catch (cancellationException: CancellationException) {
            Timber.e("\n" +
                "manageOkButtonEndSessionUploadFailES\n" +
                "CancellationException:\n " +
                "${cancellationException.localizedMessage} ")
            throw cancellationException
        } catch (exception: Exception) {
            Timber.e("\n" +
                "manageOkButtonEndSessionUploadFailES\n" +
                "Exception:\n " +
                "${exception.localizedMessage} ")
        }
    }

    /**
     * Same as the success OK button, except the ScreenLine type is 2.
     */
    private fun manageOkButtonEndSessionUploadFail() {
        viewModelScope.launch {
            try {
                val screenLine = ScreenLine()
                screenLine.type = 2

                val wantVersion: String? = sharedPreferencesRepository.getStringValueFromSharedPreferences(applicationContext,
                    "WANT_VERSION")

                screenLine.text = wantVersion
                val outputButtonSuccess = EndSessionStatus.SUCCESSSCREENLINE(
                    screenLine,
                    EndSessionStatus.SUCCESSSCREENLINE.Type.BUTTON
                )
                _manageEndSessionUploadOKButtonState.postValue(outputButtonSuccess)

            } catch (cancellationException: CancellationException) {
                Timber.e("\n" +
                    "manageOkButtonEndSessionUploadFail\n" +
                    "CancellationException:\n" +
                    "${cancellationException.localizedMessage} ")
                throw cancellationException
            } catch (exception: Exception) {
                val outputButtonException = EndSessionStatus.EXCEPTION(
                    "${exception.localizedMessage}",
                    "",
                    null,
                    EndSessionStatus.EXCEPTION.Type.ALERT_DIALOG
                )
                Timber.e("\n" +
                    "manageOkButtonEndSessionUploadFail\n" +
                    "Exception:\n" +
                    "${exception.localizedMessage} ")
            }
        }
    }


    fun manageBackButtonPressedES(eventName: String?, firebaseAnalyticsInstance: FirebaseAnalytics?, transaction36Message: String?) {
        try {
            manageBackButtonPressed(eventName, firebaseAnalyticsInstance, transaction36Message)
        } catch (cancellationException: CancellationException) {
            Timber.e("\n" +
                "manageBackButtonPressedES\n" +
                "CancellationException:\n " +
                "${cancellationException.localizedMessage} ")
            throw cancellationException
        } catch (exception: Exception) {
            Timber.e("\n" +
                "manageBackButtonPressedES\n" +
                "Exception:\n " +
                "${exception.localizedMessage} ")
        }
    }

    /**
     * manageEndSessionUploadFailLog starts its own coroutine and returns at once. The back-button
     * flag is therefore posted without waiting for the log insert, and the mutex is not held here.
     */
    private fun manageBackButtonPressed(eventName: String?, firebaseAnalyticsInstance: FirebaseAnalytics?, transaction36Message: String?) {
        viewModelScope.launch {
            try {
                manageEndSessionUploadFailLog(eventName, firebaseAnalyticsInstance, transaction36Message)
                _backButtonPressed.postValue(true)
            } catch (cancellationException: CancellationException) {
                Timber.e("\n" +
                    "manageBackButtonPressed\n" +
                    "CancellationException:\n" +
                    "${cancellationException.localizedMessage} ")
                throw cancellationException
            } catch (exception: Exception) {
                Timber.e(
                    "\n" +
                        "manageBackButtonPressed\n" +
                        "Exception:\n" +
                        "${exception.localizedMessage} "
                )
            }
        }
    }


    fun manageHomeButtonPressedES(eventName: String?, firebaseAnalyticsInstance: FirebaseAnalytics?, transaction36Message: String?) {
        try {
            manageHomeButtonPressed(eventName, firebaseAnalyticsInstance, transaction36Message)
        } catch (cancellationException: CancellationException) {
            Timber.e("\n" +
                "manageHomeButtonPressedES\n" +
                "CancellationException:\n " +
                "${cancellationException.localizedMessage} ")
            throw cancellationException
        } catch (exception: Exception) {
            Timber.e("\n" +
                "manageHomeButtonPressedES\n" +
                "Exception:\n " +
                "${exception.localizedMessage} ")
        }
    }

    /**
     * Same sequence as the back button: start the fail log, then post true to homeButtonPressed
     * without waiting for it.
     */
    private fun manageHomeButtonPressed(eventName: String?, firebaseAnalyticsInstance: FirebaseAnalytics?, transaction36Message: String?) {
        viewModelScope.launch {
            try {
                manageEndSessionUploadFailLog(eventName, firebaseAnalyticsInstance, transaction36Message)
                _homeButtonPressed.postValue(true)
            } catch (cancellationException: CancellationException) {
                Timber.e("\n" +
                    "manageHomeButtonPressed\n" +
                    "CancellationException:\n" +
                    "${cancellationException.localizedMessage} ")
                throw cancellationException
            } catch (exception: Exception) {
                Timber.e(
                    "\n" +
                        "manageHomeButtonPressed\n" +
                        "Exception:\n" +
                        "${exception.localizedMessage} "
                )
            }
        }
    }


    fun managePowerButtonPressedES(eventName: String?, firebaseAnalyticsInstance: FirebaseAnalytics?, transaction36Message: String?) {
        try {
            managePowerButtonPressed(eventName, firebaseAnalyticsInstance, transaction36Message)
        } catch (cancellationException: CancellationException) {
            Timber.e("\n" +
                "managePowerButtonPressedES\n" +
                "CancellationException:\n " +
                "${cancellationException.localizedMessage} ")
            throw cancellationException
        } catch (exception: Exception) {
            Timber.e("\n" +
                "managePowerButtonPressedES\n" +
                "Exception:\n " +
                "${exception.localizedMessage} ")
        }
    }

    /**
     * Same sequence for the power button: start the fail log, then post true to
     * powerButtonPressed.
     */
    private fun managePowerButtonPressed(eventName: String?, firebaseAnalyticsInstance: FirebaseAnalytics?, transaction36Message: String?) {
        viewModelScope.launch {
            try {
                manageEndSessionUploadFailLog(eventName, firebaseAnalyticsInstance, transaction36Message)
                _powerButtonPressed.postValue(true)
            } catch (cancellationException: CancellationException) {
                Timber.e("\n" +
                    "managePowerButtonPressed\n" +
                    "CancellationException:\n" +
                    "${cancellationException.localizedMessage} ")
                throw cancellationException
            } catch (exception: Exception) {
                Timber.e(
                    "\n" +
                        "managePowerButtonPressed\n" +
                        "Exception:\n" +
                        "${exception.localizedMessage} "
                )
            }
        }
    }


    /**
     * Runs getMaxTranIdQuery on ioDispatcher. Callers that need a consistent id must hold
     * tranIdMutex.
     */
    private suspend fun getMaxTranId(): Int = withContext(ioDispatcher) {
        getMaxTranIdQuery()
    }


    /**
     * Reads the max id again and stores that value plus one through HHTransaction. Any
     * non-cancellation failure returns false instead of throwing.
     */
    private suspend fun setMaxTranId(): Boolean = withContext(ioDispatcher) {
        Timber.d("\nsetMaxTranId")
        try {
            HHTransaction.setMaxTranId(getMaxTranId() + 1)
            true
        } catch (cancellationException: CancellationException) {
            Timber.e("\n" +
                "setMaxTranId\n" +
                "CancellationException:\n " +
                "${cancellationException.localizedMessage} ")
            throw cancellationException
        } catch (exception: Exception) {
            Timber.e(
                "\n" +
                    "setMaxTranId\n" +
                    "Exception:\n " +
                    "${exception.localizedMessage} "
            )
            Timber.d("\nsetMaxTranId\nException")
            false
        }
    }


    /**
     * Moves setBasicRecordsToValuesTableRun onto ioDispatcher and returns its result.
     */
    private suspend fun setBasicRecordsToValuesTable(): Boolean = withContext(ioDispatcher) {
        setBasicRecordsToValuesTableRun()
    }


    /**
     * Moves the analytics logging onto ioDispatcher. The event name and instance may both be null
     * and are passed through.
     */
    private suspend fun insertToFirebaseLog(eventName: String?, firebaseAnalyticsInstance: FirebaseAnalytics?): Boolean = withContext(ioDispatcher) {
        insertToFirebaseLogRun(eventName, firebaseAnalyticsInstance)
    }

    /**
     * Moves updateSugarDBRun onto ioDispatcher and returns its Boolean result.
     */
    private suspend fun updateSugarDB(): Boolean = withContext(ioDispatcher) {
        updateSugarDBRun()
    }


    /**
     * Posts one INTERNET_CHECK status, added after any earlier message the caller passes in.
     */
    fun checkInternetConnectionES(prevMessage: String?) {
        try {
            checkInternetConnection(prevMessage)
        } catch (cancellationException: CancellationException) {
            Timber.e("-> \ncheckInternetConnectionES\nCancellationException:\n ${cancellationException.localizedMessage} ")
            throw cancellationException
        } catch (exception: Exception) {
            Timber.e("-> \ncheckInternetConnectionMSA\nException:\n ${exception.localizedMessage} ")
        }
    }

    private fun checkInternetConnection(prevMessage: String?) {
        viewModelScope.launch {
            try {

                // All four probes run before the OR below, so a fast success does not skip the
                // remaining ones. Two probes ping and two download content, each against a URL
                // taken from string resources.
                val checkGoogle = isItInternetAvailableByPing(
                    applicationContext.getString(R.string.url_1_check_internet)
                )
                val checkCloudFlare = isItInternetAvailableByPing(
                    applicationContext.getString(R.string.url_2_check_internet)
                )
                val checkWikipedia = isItInternetAvailableByDownloadContent(
                    applicationContext.getString(R.string.url_3_check_internet)
                )
                val checkUsatoday = isItInternetAvailableByDownloadContent(
                    applicationContext.getString(R.string.url_4_check_internet)
                )

                // Any single successful probe counts as online.
                if (checkGoogle || checkCloudFlare || checkWikipedia || checkUsatoday) {
                    // True only when prevMessage is neither null nor empty. For example, "Upload
                    // failed" becomes "Upload failed", a blank line, then "Internet is Online".
                    if (prevMessage?.isNullOrEmpty()?.not() == true) {
                        val message = "$prevMessage\n\n" +
                            "Internet is Online"
                        _manageEndSessionState.postValue(
                            EndSessionStatus.SUCCESSSTRING(
                                message,
                                EndSessionStatus.SUCCESSSTRING.Type.INTERNET_CHECK
                            )
                        )
                    } else {
                        _manageEndSessionState.postValue(
                            EndSessionStatus.SUCCESSSTRING(
                                "Internet is Online",
                                EndSessionStatus.SUCCESSSTRING.Type.INTERNET_CHECK
                            )
                        )
                    }
                } else {
                    // Offline branch: the previous message is kept, and the localized
                    // unable-to-connect text is added after a blank line.
                    if (prevMessage?.isNullOrEmpty()?.not() == true) {
                        val message = "$prevMessage\n\n" +
                            "${applicationContext.resources.getString(R.string.unable_to_connect_to_the_Internet)}"
                        _manageEndSessionState.postValue(
                            EndSessionStatus.FAILSTRING(
                                message,
                                EndSessionStatus.FAILSTRING.Type.INTERNET_CHECK
                            )
                        )
                    } else {
                        _manageEndSessionState.postValue(
                            EndSessionStatus.FAILSTRING(
                                applicationContext.resources.getString(R.string.unable_to_connect_to_the_Internet),
                                EndSessionStatus.FAILSTRING.Type.INTERNET_CHECK
                            )
                        )
                    }
                }
            } catch (cancellationException: CancellationException) {
                Timber.e("\ncheckInternetConnection\nCancellationException:\n ${cancellationException.localizedMessage} ")
                throw cancellationException
            } catch (exception: Exception) {
                // On an error the status becomes EXCEPTION rather than FAILSTRING, but the
                // previous message is still kept in front of the error text.
                if (prevMessage?.isNullOrEmpty()?.not() == true) {
                    val message = "$prevMessage\n\n" +
                        "${exception.localizedMessage}"
                    _manageEndSessionState.postValue(
                        EndSessionStatus.EXCEPTION(
                            message,
                            "",
                            null,
                            EndSessionStatus.EXCEPTION.Type.INTERNET_CHECK
                        )
                    )
                } else {
                    _manageEndSessionState.postValue(
                        EndSessionStatus.EXCEPTION(
                            "${exception.localizedMessage}",
                            "",
                            null,
                            EndSessionStatus.EXCEPTION.Type.INTERNET_CHECK
                        )
                    )
                }
                Timber.e("\ncheckInternetConnection\nException:\n ${exception.localizedMessage} ")
            }
        }
    }



}
