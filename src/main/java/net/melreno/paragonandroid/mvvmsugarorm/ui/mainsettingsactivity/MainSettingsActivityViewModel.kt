/*
 * Backs a settings screen that runs connectivity tests and reports each outcome through three
 * LiveData streams of status objects. The public methods ending in MSA are the entry points. Each
 * wraps a private method that launches a coroutine, reads stored settings or resources, and then
 * either posts a status itself or builds a Retrofit call whose asynchronous callback posts the
 * final status. The DSL web API test and the general internet check both feed
 * getTestDslWebApiState. The start-session commands and their own internet check feed
 * manageTestParagonVirtueState, and the button query feeds manageTestParagonWebButtonState.
 * Construction starts a coroutine that sets the DSL web API base URL from the stored endpoint, and
 * onCleared cancels the start-session coroutines through their separate job.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.mainsettingsactivity

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import net.melreno.paragonandroid.Helpers.NumberHelper
import net.melreno.paragonandroid.R
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.external.utils.RetrofitDslWebApiDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.external.utils.RetrofitStartSessionApiDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.external.utils.RetrofitStartSessionDownloadRoundApiDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.startsession.StartSessionObserverApiData
import net.melreno.paragonandroid.mvvmsugarorm.data.network.request.api.startsession.StartSessionApi
import net.melreno.paragonandroid.mvvmsugarorm.data.network.request.dataclass.testdslwebapi.createNewTestDslWebApiMainBodyParamsDataClassObject
import net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.dslwebapi.DslWebApiMainResponseDataClass
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.DslWebApiRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.DslWebApiRepositoryImpl
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.MainSettingsActivityRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.MainSettingsActivityRepositoryImpl
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.dslwebapi.DslWebApiStatus
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.startsessionapi.StartSessionStatus
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.viewmodel.ViewModelStatus
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getHHId
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getJsonStringFromDataClassObject
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getEndPointNameFromUrl
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getFormattedBaseUrlForRetrofit
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getRandomUUID
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.isItInternetAvailableByDownloadContent
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.isItInternetAvailableByPing
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.setBaseUrlForDslWebApi
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * Every dependency except applicationContext has a default, and applicationContext comes last. A
 * caller that relies on the defaults must therefore pass it by name, as in
 * MainSettingsActivityViewModel(applicationContext = ctx). The context is used for getHHId and for
 * reading the check-target strings from resources. ioDispatcher is handed to getHHId and
 * setBaseUrlForDslWebApi, and defaultDispatcher goes to the body and JSON builders.
 */
class MainSettingsActivityViewModel(
    private val mainSettingsActivityRepository: MainSettingsActivityRepository = MainSettingsActivityRepositoryImpl(),
    private val dslWebApiRepository: DslWebApiRepository = DslWebApiRepositoryImpl(),
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val applicationContext: Context
) : ViewModel() {

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this runs before
     * cancelableViewModelJob and the LiveData fields below exist. Code reached from here may only
     * use constructor properties; initBaseUrlForDslWebApi touches only dslWebApiRepository and
     * ioDispatcher.
     */
    init {
        initBaseUrlForDslWebApi()
    }

    /**
     * Passing this Job to launch makes it the parent in place of viewModelScope's own job.
     * Coroutines started with it are therefore not cancelled by viewModelScope; only cancelling
     * this job stops them, which onCleared does. Once it is cancelled, every later launch on it
     * starts already cancelled.
     */
    private var cancelableViewModelJob: CompletableJob = Job()

    /**
     * The separate job is cancelled before the base cleanup. viewModelScope itself is cancelled
     * when the ViewModel is cleared, which ends the other coroutines launched here, such as the
     * internet checks and the button query.
     */
    override fun onCleared() {
        cancelableViewModelJob.cancel()
        super.onCleared()
    }

    /**
     * Both strings are compared by exact equality against IllegalArgumentException messages in
     * setGetTestParagonVirtueApiResponse; a message that differs even by a space falls through to
     * e.toString(). Being internal, they are visible to other classes in the module.
     */
    internal val errorSessionIdNull = "Error: SESSION_ID is NULL."
    internal val errorSessionIdZero = "Error: SESSION_ID is 0."

    /**
     * Written with value rather than postValue, which works because viewModelScope runs its
     * coroutines on the main thread. It carries SUCCESS, FAIL or EXCEPTION from
     * manageTestParagonWebButtonState.
     */
    private val _manageTestParagonWebButtonState = MutableLiveData<ViewModelStatus>()
    val manageTestParagonWebButtonState: LiveData<ViewModelStatus>
        get() = _manageTestParagonWebButtonState

    /**
     * Two producers share this stream: the DSL web API test posts API_POST states and
     * checkInternetConnection posts INTERNET_CHECK states, so observers must tell them apart by
     * the status Type. All writes use postValue; if two values are posted before the main thread
     * delivers the first, observers see only the second.
     */
    private val _getTestDslWebApiState = MutableLiveData<DslWebApiStatus>()
    val getTestDslWebApiState: LiveData<DslWebApiStatus>
        get() = _getTestDslWebApiState

    /**
     * Internal rather than private, so module code outside this class can post to it. Here it
     * receives the start-session LOADING and error states, the date-time failures and the results
     * of checkInternetConnectionTestParagonVirtue, each tagged with a command name.
     */
    internal val _manageTestParagonVirtueState = MutableLiveData<StartSessionStatus>()
    val manageTestParagonVirtueState: LiveData<StartSessionStatus>
        get() = _manageTestParagonVirtueState

    /**
     * Only the launch call itself runs inside this try. Failures inside the launched coroutine are
     * handled by that coroutine's own catch blocks, so these handlers see only what launch throws
     * synchronously; the other MSA wrappers behave the same way.
     */
    fun manageTestParagonWebButtonStateMSA() {
        try {
            manageTestParagonWebButtonState()
        } catch (e: CancellationException) {
            Timber.e("-> \nmanageTestParagonWebButtonStateMSA, CancellationException:\n ${e.localizedMessage} ")
            throw e
        } catch (e: Exception) {
            Timber.e("-> \nmanageTestParagonWebButtonStateMSA, Exception:\n ${e.localizedMessage} ")
        }
    }

    /**
     * No request is sent; the method only reads the two stored settings. The test is enabled only
     * when both the endpoint and the key are non-null and non-empty, so for example a stored
     * endpoint with an empty key yields FAIL.
     */
    private fun manageTestParagonWebButtonState() {
        viewModelScope.launch {
            try {
                val hhWebApiEndPoint = dslWebApiRepository.getSystemParameterHhWebApiEndPoint()

                val hhWebApiKey = dslWebApiRepository.getSystemParameterHhWebApiKey()

                if (hhWebApiEndPoint != null && hhWebApiEndPoint.isNotEmpty()
                    && hhWebApiKey != null && hhWebApiKey.isNotEmpty()
                ) {
                    _manageTestParagonWebButtonState.value =
                        ViewModelStatus.SUCCESS(1, ViewModelStatus.SUCCESS.Type.VM_QUERY)

                    Timber.d(
                        "-> \nmanageTestParagonWebButtonState inputs ," +
                                "\nSUCCESS" +
                                "\nhhWebApiEndpoint: $hhWebApiEndPoint " +
                                "\nhhWebApiKey: ${hhWebApiKey?.let { "***" }} "
                    )
                } else {
                    _manageTestParagonWebButtonState.value =
                        ViewModelStatus.FAIL("1", ViewModelStatus.FAIL.Type.VM_QUERY)

                    // The key itself never reaches the log: hhWebApiKey?.let { "***" } prints ***
                    // for any non-null key, even an empty one, and prints null when the key is
                    // missing.
                    Timber.d(
                        "-> \nmanageTestParagonWebButtonState inputs ," +
                                "\nFAIL" +
                                "\nhhWebApiEndpoint: $hhWebApiEndPoint " +
                                "\nhhWebApiKey: ${hhWebApiKey?.let { "***" }} "
                    )
                }
            } catch (e: CancellationException) {
                // EXCEPTION is published even on cancellation, and the exception is then rethrown
                // so the coroutine still completes as cancelled rather than returning normally. On
                // the JVM, kotlinx.coroutines' CancellationException is this same
                // java.util.concurrent class, so coroutine cancellation is caught here.
                _manageTestParagonWebButtonState.value =
                    ViewModelStatus.EXCEPTION(
                        e.localizedMessage ?: "Unknown error occurred",
                        ViewModelStatus.EXCEPTION.Type.VM_QUERY
                    )

                Timber.e(
                    "\nmanageTestParagonWebButtonState, CancellationException:\n " +
                            "${e.localizedMessage ?: "Unknown error occurred"} "
                )
                throw e
            } catch (e: Exception) {
                // Any other failure from the repository reads becomes an EXCEPTION state; an
                // exception without a message posts "Unknown error occurred".
                _manageTestParagonWebButtonState.value =
                    ViewModelStatus.EXCEPTION(
                        e.localizedMessage ?: "Unknown error occurred",
                        ViewModelStatus.EXCEPTION.Type.VM_QUERY
                    )


                Timber.e("-> \nmanageTestParagonWebButtonState, Exception:\n ${e.localizedMessage} ")
            }
        }
    }

    /**
     * The outcome arrives later on getTestDslWebApiState, not as a return value, and may come from
     * the network callback long after this returns.
     */
    fun getTestDslWebApiMSA() {
        try {
            getTestDslWebApi()
        } catch (e: CancellationException) {
            Timber.e("-> \ngetTestDslWebApiMSA, CancellationException:\n ${e.localizedMessage} ")
            throw e
        } catch (e: Exception) {
            Timber.e("-> \ngetTestDslWebApiMSA, Exception:\n ${e.localizedMessage} ")
        }
    }

    /**
     * Nothing is sent until two gates pass. First, the stored endpoint and key, the generated UUID
     * and the handheld id must be non-empty, and the client id must pass the integer check.
     * Second, the body JSON, endpoint name and base URL derived from them must be usable. Failing
     * either gate only writes a log line, so getTestDslWebApiState keeps whatever it held before.
     */
    private fun getTestDslWebApi() {
        viewModelScope.launch {
            try {
                val hhWebApiUrlWithEndpoint = dslWebApiRepository.getSystemParameterHhWebApiEndPoint()

                val hhWebApiKey = dslWebApiRepository.getSystemParameterHhWebApiKey()

                val generatedUUID = getRandomUUID()

                // The handheld id is read with ioDispatcher and becomes the uniqueReference field
                // of the request body.
                val uniqueReferenceBodyParams = getHHId(applicationContext, ioDispatcher)

                val clientIdHeaderValueOriginal = dslWebApiRepository.getSystemParameterClientId()

                // Stays false for a null or empty client id, so such values are rejected without
                // calling NumberHelper.
                var clientIdIsInInteger = false
                clientIdHeaderValueOriginal?.let {
                    if (clientIdHeaderValueOriginal.isNotEmpty()) {
                        clientIdIsInInteger = NumberHelper.inputStringIsInteger(it)
                    }
                }

                // ClientId must be an integer for the request to be sent

                if (!clientIdIsInInteger) {
                    // Reported at once, but execution goes on. The first gate below also requires
                    // clientIdIsInInteger, so for a non-integer client id this EXCEPTION is the
                    // only state posted and no request is made.
                    val exception = DslWebApiStatus.EXCEPTION(
                        "Client Id is not Integer!" +
                                "\nValue: $clientIdHeaderValueOriginal",
                        DslWebApiStatus.EXCEPTION.Type.API_POST
                    )
                    _getTestDslWebApiState.postValue(exception)
                }

                if (hhWebApiUrlWithEndpoint != null && hhWebApiUrlWithEndpoint.isNotEmpty()
                    && hhWebApiKey != null && hhWebApiKey.isNotEmpty()
                    && generatedUUID != null && generatedUUID.isNotEmpty()
                    && uniqueReferenceBodyParams != null && uniqueReferenceBodyParams.isNotEmpty()
                    && clientIdHeaderValueOriginal != null && clientIdHeaderValueOriginal.isNotEmpty() && clientIdIsInInteger
                ) {
                    Timber.d(
                        "-> \ngetTestDslWebApi inputs ," +
                                "\nfirst check point" +
                                "\nhhWebApiUrlWithEndpoint: $hhWebApiUrlWithEndpoint " +
                                "\nhhWebApiKey: *** " +
                                "\ngeneratedUUID: $generatedUUID " +
                                "\nuniqueReferenceBodyParams: $uniqueReferenceBodyParams " +
                                "\nclientIdHeaderValue: $clientIdHeaderValueOriginal "
                    )
                    //------------- Create BodyParams with uniqueReferenceBodyParams and UUID -----

                    val bodyParams = createNewTestDslWebApiMainBodyParamsDataClassObject(
                        defaultDispatcher = defaultDispatcher,
                        id = generatedUUID,
                        jsonrpc = "2.0",
                        method = "handheld@test",
                        uniqueReference = uniqueReferenceBodyParams
                    )

                    // A null body object gives null JSON, which the second gate rejects before any
                    // call is built.
                    val bodyParamsJSON = bodyParams?.let {
                        getJsonStringFromDataClassObject(
                            defaultDispatcher,
                            it,
                            exclusionStrategy = null
                        )
                    }

                    // Both values come from the one stored URL: the endpoint name is passed with
                    // the call and the base URL is formatted for Retrofit. The endpoint name is
                    // only null-checked below, so an empty name passes while an empty base URL
                    // does not.
                    val endpointName = getEndPointNameFromUrl(hhWebApiUrlWithEndpoint)
                    val baseUrl = getFormattedBaseUrlForRetrofit(hhWebApiUrlWithEndpoint)

                    // The smart casts from these checks let hhWebApiKey, bodyParamsJSON and
                    // endpointName be passed as non-null String arguments to
                    // setResponseTestDslWebApi.
                    if (hhWebApiKey != null && hhWebApiKey.isNotEmpty()
                        && bodyParamsJSON != null && bodyParamsJSON.isNotEmpty()
                        && endpointName != null
                        && baseUrl != null && baseUrl.isNotEmpty()
                    ) {
                        Timber.d(
                            "-> \ngetTestDslWebApi inputs ," +
                                    "\nsecond check point" +
                                    "\nhhWebApiUrlWithEndpoint: $hhWebApiUrlWithEndpoint " +
                                    "\nhhWebApiKey: *** " +
                                    "\ngeneratedUUID: $generatedUUID " +
                                    "\nuniqueReferenceBodyParams: $uniqueReferenceBodyParams " +
                                    "\nclientIdHeaderValue: $clientIdHeaderValueOriginal " +
                                    "\nxApiKeyHeaderValue: *** " +
                                    "\nbodyParams: $bodyParamsJSON " +
                                    "\nendpointName: $endpointName " +
                                    "\nbaseUrl: $baseUrl "
                        )

                        //-------------------- SET RESPONSE ---------------------------------------

                        val clientIdHeaderValue: Int =
                            clientIdHeaderValueOriginal.toInt() // Not null, checked before

                        // If the integer check accepts text that does not fit in an Int, for
                        // example eleven digits, toInt above throws NumberFormatException. That
                        // lands in the Exception handler and posts EXCEPTION.
                        // setResponseTestDslWebApi only enqueues the call, so the SUCCESS log that
                        // follows means the request was queued, not answered.
                        setResponseTestDslWebApi(
                            endpointName = endpointName,
                            bodyParams = bodyParamsJSON,
                            xApiKeyHeaderValue = hhWebApiKey,
                            clientIdHeaderValue = clientIdHeaderValue
                        )

                        Timber.d("-> \ngetTestDslWebApi inputs ,\nSUCCESS")

                    } else {

                        Timber.d("-> \nmanageTestParagonWebButtonState inputs ,\nFAIL")
                    }
                } else {

                    Timber.d("-> \nmanageTestParagonWebButtonState inputs ,\nFAIL")
                }
            } catch (e: CancellationException) {
                // Rethrown without posting anything, so a cancelled test leaves the previously
                // posted state in place.
                Timber.e("-> \ngetTestDslWebApi, CancellationException:\n ${e.localizedMessage} ")
                throw e
            } catch (e: Exception) {
                // e.localizedMessage.toString() turns a null message into the literal text "null".
                val exceptionStatusMessage = DslWebApiStatus.EXCEPTION(
                        e.localizedMessage.toString(),
                        DslWebApiStatus.EXCEPTION.Type.API_POST
                    )
                _getTestDslWebApiState.postValue(exceptionStatusMessage)

                Timber.e("-> \ngetTestDslWebApi, Exception:\n ${e.localizedMessage} ")
            }
        }
    }

    /**
     * Runs once per ViewModel, from init. A null or empty stored endpoint skips the step without a
     * log line. A false result from setBaseUrlForDslWebApi is only logged, so nothing tells the
     * DSL test whether the base URL was set.
     */
    private fun initBaseUrlForDslWebApi() {
        viewModelScope.launch {
            try {
                // Get API Endpoint

                val hhWebApiEndPoint = dslWebApiRepository.getSystemParameterHhWebApiEndPoint()

                // Check the retrieved value

                if (hhWebApiEndPoint != null && hhWebApiEndPoint.isNotEmpty()) {

                    // The stored value holds the full URL including its endpoint.
                    // getFormattedBaseUrlForRetrofit derives the base part from it, the same
                    // helper getTestDslWebApi applies to the same setting.
                    val formattedHhWebApiEndPoint = getFormattedBaseUrlForRetrofit(hhWebApiEndPoint)

                    val finalResult: Boolean = setBaseUrlForDslWebApi(
                        formattedHhWebApiEndPoint,
                        ioDispatcher,
                        1
                    )

                    if (finalResult){

                        Timber.d("-> \nsetBaseUrlForTestDslWebApiInViewModelScope, Was set to :")
                    }
                    else{

                        Timber.d("-> \nsetBaseUrlForTestDslWebApiInViewModelScope, Was NOT set to :")
                    }
                }
            } catch (e: CancellationException) {
                Timber.e("-> \nsetBaseUrlForTestDslWebApiInViewModelScope, CancellationException:\n ${e.localizedMessage} ")
                throw e
            } catch (e: Exception) {
                // Failures here are only logged and no status is posted, so a failed setup shows
                // up only in the log.
                Timber.e("-> \nsetBaseUrlForTestDslWebApiInViewModelScope, Exception:\n ${e.localizedMessage} ")
            }
        }
    }

    /**
     * Posts LOADING, then enqueues the call. The callback later posts one of SUCCESS, FAIL, ERROR
     * or EXCEPTION.
     */
    private fun setResponseTestDslWebApi(
        endpointName: String,
        bodyParams: String,
        xApiKeyHeaderValue: String,
        clientIdHeaderValue: Int
    ) {
        // The instance is requested on every test with newApiBaseUrl = null. The endpoint name,
        // body, key and client id all travel as call arguments.
        val apiService =
            RetrofitDslWebApiDependencyUtils.provideRetrofitDslWebApiInstance(
                newApiBaseUrl = null
            )

        Timber.d(
            "->"
        )

        val outputLoading = DslWebApiStatus.LOADING(true, DslWebApiStatus.LOADING.Type.API_POST)
        // LOADING is posted before the call is enqueued. Because postValue delivers
        // asynchronously, a result posted before LOADING reaches the main thread would replace it,
        // and observers would never see LOADING.
        _getTestDslWebApiState.postValue(outputLoading)

        Timber.d(
            "-> \nsetResponseTestDslWebApi" +
                    "\nLOADING " +
                    "\noutputLoading: $outputLoading "
        )


        // This try covers only creating and enqueueing the call. Network and parsing problems come
        // back later through onFailure, and exceptions thrown inside the callbacks are not caught
        // here.
        try {
            apiService.getTestDslWebApi(
                endpointName = endpointName,
                bodyParams = bodyParams,
                xApiKeyHeaderValue = xApiKeyHeaderValue,
                clientIdHeaderValue = clientIdHeaderValue
            ).enqueue(object :
                Callback<DslWebApiMainResponseDataClass> {

                override fun onResponse(
                    call: Call<DslWebApiMainResponseDataClass>,
                    response: Response<DslWebApiMainResponseDataClass>
                ) {
                    // isSuccessful covers HTTP codes 200 to 299. Inside that range an ERROR state
                    // with the response code is posted when the body is null, when both
                    // responseResult and responseError are null, or when the error message is null
                    // or empty.
                    if (response.isSuccessful) {
                        val responseCode: Int = response.code()

                        val dslWebApiMainResponseDataClass = response.body()

                        if (dslWebApiMainResponseDataClass != null) {

                            val responseResult = dslWebApiMainResponseDataClass.responseResult
                            val responseError = dslWebApiMainResponseDataClass.responseError

                            // responseResult takes precedence over responseError, so a 2xx body
                            // that carries both yields SUCCESS.
                            if (responseResult != null) {

                                responseResult.handheldId

                                // The HTTP code is copied into the body object, so observers of
                                // SUCCESS or FAIL can read it from the posted data.
                                dslWebApiMainResponseDataClass.responseCode = responseCode

                                val outputSuccess =
                                    DslWebApiStatus.SUCCESS(
                                        dslWebApiMainResponseDataClass,
                                        DslWebApiStatus.SUCCESS.Type.API_POST
                                    )

                                // postValue is used even though Retrofit on Android calls back on
                                // the main thread, so the value reaches observers on a later
                                // main-thread pass rather than immediately.
                                _getTestDslWebApiState.postValue(outputSuccess)

                                Timber.d(
                                    "-> \nsetResponseTestDslWebApi" +
                                            "\nSUCCESS" +
                                            "\noutputSuccess: $outputSuccess "
                                )

                            } else if (responseError != null) {

                                // FAIL requires a non-empty error message. For example, a 200 body
                                // whose error has message "" is reported as an empty response
                                // instead.
                                val responseErrorMessage: String? = responseError.message

                                dslWebApiMainResponseDataClass.responseCode = responseCode

                                if (responseErrorMessage != null && responseErrorMessage.isNotEmpty()) {

                                    val outputFail =
                                        DslWebApiStatus.FAIL(
                                            dslWebApiMainResponseDataClass,
                                            DslWebApiStatus.FAIL.Type.API_POST
                                        )

                                    _getTestDslWebApiState.postValue(outputFail)

                                    Timber.d(
                                        "-> \nsetResponseTestDslWebApi" +
                                                "\nFAIL" +
                                                "\noutputFail: $outputFail "
                                    )
                                } else {
                                    postEmptyTestDslWebApiResponse(responseCode)
                                }
                            } else {
                                postEmptyTestDslWebApiResponse(responseCode)
                            }
                        } else {
                            postEmptyTestDslWebApiResponse(responseCode)
                        }
                    } else {
                        // For codes outside 200–299 the body is not used. The reason phrase from
                        // response.message() is preferred, so a 404 with "Not Found" posts
                        // "Response Code: 404 \nMessage: Not Found". When the phrase is empty, as
                        // OkHttp gives for HTTP/2, the text of the raw OkHttp response is posted
                        // instead.
                        val responseCode = response.code()
                        val errorMessageFromBody = response.message()
                        val errorMessageFromRawBody = response.raw()

                        if (errorMessageFromBody != null && errorMessageFromBody.isNotEmpty()) {
                            val outputErrorResponseMessage =
                                DslWebApiStatus.ERROR(
                                    "Response Code: $responseCode " +
                                            "\nMessage: $errorMessageFromBody",
                                    DslWebApiStatus.ERROR.Type.API_POST
                                )

                            _getTestDslWebApiState.postValue(outputErrorResponseMessage)

                            Timber.d(
                                "-> \nsetResponseTestDslWebApi" +
                                        "\nERROR, response.message() " +
                                        "\noutputErrorResponseMessage: $outputErrorResponseMessage "
                            )
                        } else if (errorMessageFromRawBody != null) {
                            val outputErrorResponseRaw =
                                DslWebApiStatus.ERROR(
                                    "Response Code: $responseCode " +
                                            "\nMessage: $errorMessageFromRawBody",
                                    DslWebApiStatus.ERROR.Type.API_POST
                                )

                            _getTestDslWebApiState.postValue(outputErrorResponseRaw)

                            Timber.d(
                                "-> \nsetResponseTestDslWebApi" +
                                        "\nERROR, response.raw() " +
                                        "\noutputErrorResponseRaw: $outputErrorResponseRaw "
                            )
                        }
                    }
                }

                // Retrofit calls this when no usable HTTP response was obtained, such as on a
                // timeout, a connection failure or a body conversion error. t.toString() keeps the
                // exception class name, for example "java.net.SocketTimeoutException: timeout".
                override fun onFailure(
                    call: Call<DslWebApiMainResponseDataClass>,
                    t: Throwable
                ) {
                    val outputOnFailure =
                        DslWebApiStatus.EXCEPTION(
                            t.toString(),
                            DslWebApiStatus.EXCEPTION.Type.API_POST
                        )

                    _getTestDslWebApiState.postValue(outputOnFailure)

                    Timber.d(
                        "-> \nsetResponseTestDslWebApi" +
                                "\nonFailure EXCEPTION" +
                                "\noutputOnFailure: $outputOnFailure "
                    )
                }
            })
        } catch (e: CancellationException) {
            // The state is posted and the exception is then rethrown. This method is not suspend,
            // so the rethrow reaches the coroutine in getTestDslWebApi, whose handler rethrows it
            // again.
            val outputCatchCancellationException =
                DslWebApiStatus.EXCEPTION(
                    e.toString(),
                    DslWebApiStatus.EXCEPTION.Type.API_POST
                )

            _getTestDslWebApiState.postValue(outputCatchCancellationException)

            Timber.d(
                "-> \nsetResponseTestDslWebApi" +
                        "\ncatch CancellationException EXCEPTION " +
                        "\noutputCatchCancellationException: $outputCatchCancellationException "
            )

            throw e //throw early
        } catch (e: Exception) {
            // Errors while building the call, such as an argument Retrofit rejects, become
            // EXCEPTION with e.toString() and do not propagate, so getTestDslWebApi still logs
            // SUCCESS afterwards.
            val outputCatchException =
                DslWebApiStatus.EXCEPTION(
                    e.toString(),
                    DslWebApiStatus.EXCEPTION.Type.API_POST
                )

            _getTestDslWebApiState.postValue(outputCatchException)

            Timber.d(
                "-> \nsetResponseTestDslWebApi" +
                        "\ncatch EXCEPTION " +
                        "\noutputCatchException: $outputCatchException "
            )
        }
    }

    /**
     * Shared ERROR for 2xx answers without usable content. For example, a 204 with a null body
     * posts "Response Code: 204 \nMessage: Empty response".
     */
    private fun postEmptyTestDslWebApiResponse(responseCode: Int) {
        _getTestDslWebApiState.postValue(
            DslWebApiStatus.ERROR(
                "Response Code: $responseCode \nMessage: Empty response",
                DslWebApiStatus.ERROR.Type.API_POST
            )
        )
    }

    /**
     * Starts the date-time test; its states arrive on manageTestParagonVirtueState.
     */
    fun manageTestParagonVirtueCommandDateTimeMSA() {
        try {
            manageTestParagonVirtueCommandDateTime()
        } catch (e: CancellationException) {
            Timber.e("\n" +
                    "manageTestParagonVirtueCommandDateTimeMSA" +
                    "\nCancellationException:\n ${e.localizedMessage} ")
            throw e
        } catch (e: Exception) {
            Timber.e("\n" +
                    "manageTestParagonVirtueCommandDateTimeMSA" +
                    "\nException:\n ${e.localizedMessage} ")
        }
    }

    private fun manageTestParagonVirtueCommandDateTime() {
        // Launched under cancelableViewModelJob instead of viewModelScope's own job, so onCleared
        // stops it.
        viewModelScope.launch(cancelableViewModelJob) {
            try {
                //-- get Command Type

                val commandType = 0 // 0 -> date time

                var transferProtocolPrefix = mainSettingsActivityRepository.getValuesTableTransferProtocolPrefix()
                if (transferProtocolPrefix.isNullOrEmpty()) {
                    transferProtocolPrefix = "http"
                }

                var host = mainSettingsActivityRepository.getValuesTableHost()
                if (host.isNullOrEmpty()) {
                    host = "000.000.0.0"
                }

                var port = mainSettingsActivityRepository.getValuesTablePort()
                if (port.isNullOrEmpty()) {
                    port = "00000"
                }

                val hhIdString = getHHId(
                    applicationContext, ioDispatcher
                )

                //-- Get Base Url For Api

                val baseUrlForApi =
                    "$transferProtocolPrefix://$host:$port"

                //-- Get UUID

                var uuid = getRandomUUID()
                // The fixed suffix is appended to the random id, giving
                // "<uuid>-SettingsTestParagonVirtue", and this combined value is what the
                // start-session call sends.
                uuid += "-SettingsTestParagonVirtue"

                // After the fallbacks, host and port are never empty and baseUrlForApi always
                // contains its separators, so in practice this gate depends on hhIdString. When
                // the handheld id is null or empty, nothing is sent and no state is posted.
                if (baseUrlForApi.isNotEmpty() &&
                    hhIdString != null && hhIdString.isNotEmpty() && host.isNotEmpty() && port.isNotEmpty() &&
                    uuid.isNotEmpty()
                ){
                    // Called directly in the coroutine: it posts LOADINGWITHMESSAGE and enqueues
                    // the call, then returns without waiting for the answer.
                    setGetTestParagonVirtueApiResponse(
                        commandType = commandType,
                        baseUrlForApi = baseUrlForApi,
                        hhIdString = hhIdString,
                        additional = "",
                        driverId = "",
                        isRoundCodeExist = true,
                        selectedDriverName = "",
                        uuid = uuid
                    )
                }
            } catch (e: CancellationException) {
                Timber.e("\n" +
                        "manageTestParagonVirtueCommandDateTime" +
                        "\nCancellationException:\n ${e.localizedMessage} ")
                throw e
            } catch (e: Exception) {
                // Tagged "datetimecheck", the same name setGetTestParagonVirtueApiResponse uses
                // for command type 0, so observers see one command name for this test whichever
                // stage failed.
                val outputCatchException =
                    StartSessionStatus.EXCEPTION(
                            e.localizedMessage.toString(),
                            "datetimecheck",
                            StartSessionStatus.EXCEPTION.Type.API_GET
                        )

                _manageTestParagonVirtueState.postValue(outputCatchException)

                Timber.e("\n" +
                        "manageTestParagonVirtueCommandDateTime" +
                        "\nException:\n ${e.localizedMessage} ")
            }
        }
    }

    /**
     * Starts the login test with request data supplied by the caller.
     */
    fun manageTestParagonVirtueCommandLoginMSA(startSessionObserverApiData: StartSessionObserverApiData) {
        try {
            manageTestParagonVirtueCommandLogin(startSessionObserverApiData)
        } catch (e: CancellationException) {
            Timber.e("\n" +
                    "manageTestParagonVirtueCommandLoginMSA" +
                    "\nCancellationException:\n ${e.localizedMessage} ")
            throw e
        } catch (e: Exception) {
            Timber.e("\n" +
                    "manageTestParagonVirtueCommandLoginMSA" +
                    "\nException:\n ${e.localizedMessage} ")
        }
    }

    private fun manageTestParagonVirtueCommandLogin(startSessionObserverApiData: StartSessionObserverApiData) {
        // Runs manageTestParagonVirtueCommandLoginRequest under cancelableViewModelJob, so
        // onCleared cancels it. Unlike the date-time test, no try/catch surrounds it in this
        // coroutine.
        viewModelScope.launch(cancelableViewModelJob) {
            manageTestParagonVirtueCommandLoginRequest(
                startSessionObserverApiData = startSessionObserverApiData
            )
        }
    }

    /**
     * Maps commandType to a command name, picks the Retrofit instance, posts LOADINGWITHMESSAGE
     * and enqueues one of four calls. The callback object receives every argument plus this
     * ViewModel. The types are 0 date-time, 1 login, 2 download round and 3 start delivery round.
     * Any other number still sends the login call, but with the command name "XX".
     */
    internal fun setGetTestParagonVirtueApiResponse(
        commandType: Int,
        baseUrlForApi: String,
        hhIdString: String,
        additional: String,
        driverId: String,
        isRoundCodeExist: Boolean = true,
        selectedDriverName: String = "",
        uuid: String = "N/A"
    ) {
        var commandName = "XX"
        when (commandType) {
            0 -> {
                commandName = "datetimecheck"
            }
            1 -> {
                commandName = "login"
            }
            2 -> {
                commandName = "DOWNLOADROUND"
            }
            3 -> {
                commandName = "STARTDELIVERYROUND"
            }
        }

        // When isRoundCodeExist is false, types 2 and 3 send the SUBSET command instead, while
        // LOADING and the callback still carry the ROUND name. For example, type 3 sends
        // "STARTDELIVERYSUBSET" but reports "STARTDELIVERYROUND".
        val startDeliveryRound = "STARTDELIVERYROUND"
        val downloadRound = "DOWNLOADROUND"
        val downloadSubset = "DOWNLOADSUBSET"
        val startDeliverySubset = "STARTDELIVERYSUBSET"

        val apiService =
            RetrofitStartSessionApiDependencyUtils.provideRetrofitStartSessionApiInstance(
                newApiBaseUrl = null
            )

        // Download round requests use their own API instance
        val apiServiceSelected: StartSessionApi =
            if (commandType == 2)
                RetrofitStartSessionDownloadRoundApiDependencyUtils.provideRetrofitStartSessionDownloadRoundApiInstance(
                    newApiBaseUrl = null
                )
            else apiService

        // Carries the command name and an empty message text.
        val outputLoading =
            StartSessionStatus.LOADINGWITHMESSAGE(
                true,
                commandName,
                "",
                StartSessionStatus.LOADINGWITHMESSAGE.Type.API_GET
            )

        _manageTestParagonVirtueState.postValue(outputLoading)

        Timber.d(
            "\n" +
                    "setGetTestParagonVirtueApiResponse" +
                    "\nLOADINGWITHMESSAGE" +
                    "\noutputLoading: $outputLoading "
        )

        try {

            // Every call passes uuid twice, in its last two positions. Only types 2 and 3 send
            // additional, and only type 3 sends driverId.
            val call = when (commandType) {
                0 -> {
                    //----------------------------------------------------------------------------------DATE TIME

                    apiServiceSelected.getStartSessionDateTimeApi(
                        baseUrlForApi,
                        commandName,
                        hhIdString,
                        uuid,
                        uuid
                    )
                }
                2 -> {
                    //----------------------------------------------------------------------------------DOWNLOADROUND

                    apiServiceSelected.getStartSessionDownloadRoundApi(
                        baseUrlForApi,
                        if (isRoundCodeExist) downloadRound else downloadSubset,
                        hhIdString,
                        additional,
                        uuid,
                        uuid
                    )
                }
                3 -> {
                    //----------------------------------------------------------------------------------STARTDELIVERYROUND

                    apiServiceSelected.getStartSessionStartDeliveryRoundApi(
                        baseUrlForApi,
                        if (isRoundCodeExist) startDeliveryRound else startDeliverySubset,
                        hhIdString,
                        additional,
                        driverId,
                        uuid,
                        uuid
                    )
                }
                else -> {
                    //------------------------------------------------------------------------------------------------LOGIN

                    apiServiceSelected.getStartSessionLoginApi(
                        baseUrlForApi,
                        commandName,
                        hhIdString,
                        uuid,
                        uuid
                    )
                }
            }

            // The callback also receives this ViewModel so it can post its result.
            call.enqueue(
                MainSettingsActivityViewModelSetGetTestParagonVirtueApiResponseCallback(
                    commandType = commandType,
                    baseUrlForApi = baseUrlForApi,
                    hhIdString = hhIdString,
                    uuid = uuid,
                    viewModel = this,
                    commandTypeString = Ref.ObjectRef<String>().apply { element = commandName },
                    isRoundCodeExist = isRoundCodeExist,
                    additional = additional,
                    driverId = driverId,
                    selectedDriverName = selectedDriverName
                )
            )
        } catch (e: CancellationException) {
            // The state is posted and the exception rethrown. When this is reached from the
            // date-time coroutine, that coroutine's CancellationException handler rethrows it
            // again.
            val outputCatchCancellationException =
                StartSessionStatus.EXCEPTION(
                    e.toString(),
                    commandName,
                    StartSessionStatus.EXCEPTION.Type.API_GET
                )

            _manageTestParagonVirtueState.postValue(outputCatchCancellationException)

            Timber.d(
                "\n" +
                        "setGetTestParagonVirtueApiResponse" +
                        "\ncatch CancellationException EXCEPTION " +
                        "\noutputCatchCancellationException: $outputCatchCancellationException "
            )

            throw e //throw early
        } catch (e: IllegalArgumentException) {
            // Known session-id messages are replaced with a prompt to start a new session. A
            // message equal to errorSessionIdZero posts "Error: SESSION_ID is 0. \nPlease initiate
            // a new session to proceed.", while errorSessionIdNull maps to text without the
            // "Error:" prefix. Any other message posts e.toString().
            val errorMessage = when (e.message) {
                errorSessionIdNull -> "SESSION_ID is NULL. \nPlease initiate a new session to proceed."
                errorSessionIdZero -> "Error: SESSION_ID is 0. \nPlease initiate a new session to proceed."
                else -> e.toString()
            }

            val outputCatchIllegalArgumentException =
                StartSessionStatus.EXCEPTION(
                    errorMessage,
                    commandName,
                    StartSessionStatus.EXCEPTION.Type.API_GET
                )

            _manageTestParagonVirtueState.postValue(outputCatchIllegalArgumentException)

            Timber.d(
                "\n" +
                        "setGetTestParagonVirtueApiResponse" +
                        "\ncatch IllegalArgumentException" +
                        "\noutputCatchIllegalArgumentException: $outputCatchIllegalArgumentException "
            )
        } catch (e: Exception) {
            // Other failures while building or enqueueing the call are posted with the command
            // name and not rethrown.
            val outputCatchException =
                StartSessionStatus.EXCEPTION(
                    e.toString(),
                    commandName,
                    StartSessionStatus.EXCEPTION.Type.API_GET
                )

            _manageTestParagonVirtueState.postValue(outputCatchException)

            Timber.d(
                "\n" +
                        "setGetTestParagonVirtueApiResponse" +
                        "\ncatch EXCEPTION " +
                        "\noutputCatchException: $outputCatchException "
            )
        }
    }

    /**
     * prevMessage lets the caller put earlier result text ahead of the connectivity verdict.
     */
    fun checkInternetConnectionMSA(prevMessage: String?) {
        try {
            checkInternetConnection(prevMessage)
        } catch (e: CancellationException) {
            Timber.e("-> \ncheckInternetConnectionMSA, CancellationException:\n ${e.localizedMessage} ")
            throw e
        } catch (e: Exception) {
            Timber.e("-> \ncheckInternetConnectionMSA, Exception:\n ${e.localizedMessage} ")
        }
    }

    private fun checkInternetConnection(prevMessage: String?) {
        viewModelScope.launch {
            try {
                // All four probes always run, one after another, with each target read from string
                // resources: two by ping and two by downloading content. The connection counts as
                // offline only when all four fail, and a single success is enough for "Internet is
                // Online".
                val url1: String = applicationContext.getString(R.string.url_1_check_internet)
                val isInternetConnectedByPing1: Boolean = isItInternetAvailableByPing(url1)
                val url2: String = applicationContext.getString(R.string.url_2_check_internet)
                val isInternetConnectedByPing2: Boolean = isItInternetAvailableByPing(url2)
                val url3: String = applicationContext.getString(R.string.url_3_check_internet)
                val isInternetConnectedByDownloadContent3: Boolean = isItInternetAvailableByDownloadContent(url3)
                val url4: String = applicationContext.getString(R.string.url_4_check_internet)
                val isInternetConnectedByDownloadContent4: Boolean = isItInternetAvailableByDownloadContent(url4)

                if (!isInternetConnectedByPing1 && !isInternetConnectedByPing2 &&
                    !isInternetConnectedByDownloadContent3 && !isInternetConnectedByDownloadContent4){

                    // A non-empty prevMessage is kept and the verdict follows a blank line. For
                    // example, "Response Code: 200 \nMessage: OK" becomes that text followed by
                    // "\n\nInternet is Offline".
                    if (prevMessage.isNullOrEmpty()){
                        val outputFail =
                            DslWebApiStatus.FAILSTRING(
                                "Internet is Offline",
                                DslWebApiStatus.FAILSTRING.Type.INTERNET_CHECK
                            )
                        _getTestDslWebApiState.postValue(outputFail)
                    }
                    else{
                        val result = "$prevMessage\n\nInternet is Offline"
                        val outputFail =
                            DslWebApiStatus.FAILSTRING(
                                result,
                                DslWebApiStatus.FAILSTRING.Type.INTERNET_CHECK
                            )
                        _getTestDslWebApiState.postValue(outputFail)
                    }
                }
                else{

                    if (prevMessage.isNullOrEmpty()){
                        val outputSuccess =
                            DslWebApiStatus.SUCCESSSTRING(
                                "Internet is Online",
                                DslWebApiStatus.SUCCESSSTRING.Type.INTERNET_CHECK
                            )
                        _getTestDslWebApiState.postValue(outputSuccess)
                    }
                    else{
                        val result = "$prevMessage\n\nInternet is Online"
                        val outputSuccess =
                            DslWebApiStatus.SUCCESSSTRING(
                                result,
                                DslWebApiStatus.SUCCESSSTRING.Type.INTERNET_CHECK
                            )
                        _getTestDslWebApiState.postValue(outputSuccess)
                    }
                }
            } catch (e: CancellationException) {
                Timber.e("-> \ncheckInternetConnection, CancellationException:\n ${e.localizedMessage} ")
                throw e
            } catch (e: Exception) {
                // The exception text is combined with prevMessage in the same way. With no
                // previous message, a null localizedMessage is posted as the text "null".
                if (prevMessage.isNullOrEmpty()){
                    val outputFail =
                        DslWebApiStatus.EXCEPTION(
                            e.localizedMessage.toString(),
                            DslWebApiStatus.EXCEPTION.Type.INTERNET_CHECK
                        )
                    _getTestDslWebApiState.postValue(outputFail)
                }
                else{
                    val result = "$prevMessage\n\n${e.localizedMessage}"
                    val outputFail =
                        DslWebApiStatus.EXCEPTION(
                            result,
                            DslWebApiStatus.EXCEPTION.Type.INTERNET_CHECK
                        )
                    _getTestDslWebApiState.postValue(outputFail)
                }

                Timber.e("-> \ncheckInternetConnection, Exception:\n ${e.localizedMessage} ")
            }
        }
    }

    /**
     * Same connectivity check, but its outcome goes to manageTestParagonVirtueState as
     * StartSessionStatus.
     */
    fun checkInternetConnectionTestParagonVirtueMSA(prevMessage: String?) {
        try {
            checkInternetConnectionTestParagonVirtue(prevMessage)
        } catch (e: CancellationException) {
            Timber.e("\n" +
                    "checkInternetConnectionTestParagonVirtueMSA" +
                    "\nCancellationException:\n ${e.localizedMessage} ")
            throw e
        } catch (e: Exception) {
            Timber.e("\n" +
                    "checkInternetConnectionTestParagonVirtueMSA" +
                    "\nException:\n ${e.localizedMessage} ")
        }
    }

    /**
     * Mirrors checkInternetConnection probe for probe; only the status classes and the target
     * stream differ. A change to the probes or to the offline rule has to be made in both methods.
     */
    private fun checkInternetConnectionTestParagonVirtue(prevMessage: String?) {
        viewModelScope.launch{
            try {
                val url1IP = applicationContext.getString(R.string.url_1_check_internet)
                val isInternetConnectedByPing1: Boolean = isItInternetAvailableByPing(url1IP)
                val url2IP = applicationContext.getString(R.string.url_2_check_internet)
                val isInternetConnectedByPing2: Boolean = isItInternetAvailableByPing(url2IP)
                val url3html = applicationContext.getString(R.string.url_3_check_internet)
                val isInternetConnectedByDownloadContent3: Boolean = isItInternetAvailableByDownloadContent(url3html)
                val url4html = applicationContext.getString(R.string.url_4_check_internet)
                val isInternetConnectedByDownloadContent4: Boolean = isItInternetAvailableByDownloadContent(url4html)

                if (!isInternetConnectedByPing1 && !isInternetConnectedByPing2 &&
                    !isInternetConnectedByDownloadContent3 && !isInternetConnectedByDownloadContent4){

                    if (prevMessage.isNullOrEmpty()){
                        val outputFail =
                            StartSessionStatus.FAILSTRING(
                                "Internet is Offline",
                                StartSessionStatus.FAILSTRING.Type.INTERNET_CHECK
                            )
                        _manageTestParagonVirtueState.postValue(outputFail)
                    }
                    else{
                        val result = "$prevMessage\n\nInternet is Offline"
                        val outputFail =
                            StartSessionStatus.FAILSTRING(
                                result,
                                StartSessionStatus.FAILSTRING.Type.INTERNET_CHECK
                            )
                        _manageTestParagonVirtueState.postValue(outputFail)
                    }
                }
                else{

                    if (prevMessage.isNullOrEmpty()){
                        val outputSuccess =
                            StartSessionStatus.SUCCESSSTRING(
                                "Internet is Online",
                                StartSessionStatus.SUCCESSSTRING.Type.INTERNET_CHECK
                            )
                        _manageTestParagonVirtueState.postValue(outputSuccess)
                    }
                    else{
                        val result = "$prevMessage\n\nInternet is Online"
                        val outputSuccess =
                            StartSessionStatus.SUCCESSSTRING(
                                result,
                                StartSessionStatus.SUCCESSSTRING.Type.INTERNET_CHECK
                            )
                        _manageTestParagonVirtueState.postValue(outputSuccess)
                    }
                }
            } catch (e: CancellationException) {
                Timber.e("\n" +
                        "checkInternetConnectionTestParagonVirtue" +
                        "\nCancellationException:\n ${e.localizedMessage} ")
                throw e
            } catch (e: Exception) {
                // Exceptions carry the command name "INTERNET_CHECK", matching their Type, so on
                // this shared stream they can be told apart from failures of the start-session
                // commands.
                if (prevMessage.isNullOrEmpty()){
                    val outputFail =
                        StartSessionStatus.EXCEPTION(
                            e.localizedMessage.toString(),
                            "INTERNET_CHECK",
                            StartSessionStatus.EXCEPTION.Type.INTERNET_CHECK
                        )
                    _manageTestParagonVirtueState.postValue(outputFail)
                }
                else{
                    val result = "$prevMessage\n\n${e.localizedMessage}"
                    val outputFail =
                        StartSessionStatus.EXCEPTION(
                            result,
                            "INTERNET_CHECK",
                            StartSessionStatus.EXCEPTION.Type.INTERNET_CHECK
                        )
                    _manageTestParagonVirtueState.postValue(outputFail)
                }

                Timber.e("\n" +
                        "checkInternetConnectionTestParagonVirtue" +
                        "\nException:\n ${e.localizedMessage} ")
            }
        }
    }

}
