/*
 * Turns a Retrofit reply to a test Paragon Virtue API call into a StartSessionStatus posted on the
 * view model's _manageTestParagonVirtueState. For a 2xx reply whose body holds a result, the
 * callback branches on the command type (0 date/time check, 1 login, 2 download round, 3 start
 * delivery) and combines response data with the request details it holds into a
 * SUCCESSOBSERVERAPIDATA. A body that carries only an error with a message becomes FAIL, a non-2xx
 * reply becomes ERROR, and a transport failure becomes EXCEPTION. Each status is tagged with the
 * command name read from the shared Ref at the moment it is posted. Some replies post nothing at
 * all.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.mainsettingsactivity

import kotlin.jvm.internal.Ref

import net.melreno.paragonandroid.mvvmsugarorm.data.dto.startsession.StartSessionObserverApiData
import net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.startsession.StartSessionApiMainResponseDataClass
import net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.startsession.StartSessionApiResponseErrorDataClass
import net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.startsession.StartSessionApiResponseResultDataClass
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.startsessionapi.StartSessionStatus

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

/**
 * The request values are kept so each branch can echo them back; commandTypeString is read through
 * its element in each branch, so it reflects the holder's content when the reply arrives, not when
 * the callback was built.
 */
class MainSettingsActivityViewModelSetGetTestParagonVirtueApiResponseCallback internal constructor(
    private val commandType: Int,
    private val baseUrlForApi: String,
    private val hhIdString: String,
    private val uuid: String,
    private val viewModel: MainSettingsActivityViewModel,
    private val commandTypeString: Ref.ObjectRef<String>,
    private val isRoundCodeExist: Boolean,
    private val additional: String?,
    private val driverId: String,
    private val selectedDriverName: String
): Callback<StartSessionApiMainResponseDataClass> {

    /**
     * Retrofit calls this for every HTTP reply, 4xx and 5xx included; isSuccessful keeps only 200
     * to 299 on the first path.
     */
    override fun onResponse(
        call: Call<StartSessionApiMainResponseDataClass>,
        response: Response<StartSessionApiMainResponseDataClass>
    ) {
        if (response.isSuccessful) {
            // Successful response
            val responseCode = response.code()

            // A 2xx reply without a body, such as 204, skips everything below and posts nothing.
            response.body()?.let { body ->
                // Access response data
                val outputResponseResult: StartSessionApiResponseResultDataClass? = body.responseResult
                val outputResponseError: StartSessionApiResponseErrorDataClass? = body.responseError
                val outputResponseStatus = body.responseStatus

                // The result takes precedence: when both result and error are present, only the
                // result is handled.
                if (outputResponseResult != null) {
                    // Only branch 3 uses this default data; branches 0 to 2 shadow it with their
                    // own outputData, so the success posted for command 3 carries this empty
                    // object rather than the session id.
                    val outputData = StartSessionObserverApiData() //initialize
                    // A command type outside 0 to 3 matches no branch and posts nothing.
                    when (commandType) {
                        0 -> {
                            // Each branch catches its own exceptions, so a failure while building
                            // the status still reaches the observer as an EXCEPTION tagged with
                            // the command name.
                            try {
                                // The server's virtue version and date time travel with the
                                // request's base URL, hhId and uuid.
                                val outputData = StartSessionObserverApiData(
                                    commandType = commandType,
                                    baseUrlForApi = baseUrlForApi,
                                    hhId = hhIdString,
                                    virtueVersion = outputResponseResult.virtueVersion,
                                    payloadDateTime = outputResponseResult.dateTime,
                                    uuid = uuid,
                                )

                                val outputSuccess = StartSessionStatus.SUCCESSOBSERVERAPIDATA(
                                    successStartSessionObserverApiData = outputData,
                                    type = StartSessionStatus.SUCCESSOBSERVERAPIDATA.Type.API_GET
                                )
                                viewModel._manageTestParagonVirtueState.postValue(outputSuccess)
                                Timber.d("\nsetGetTestParagonVirtueApiResponse\n0 datetimecheck\nSUCCESSOBSERVERAPIDATA\noutputSuccess: $outputSuccess ")
                            } catch (e: Exception){
                                // localizedMessage can be null, hence the fallback text.
                                val outputCatchException = StartSessionStatus.EXCEPTION(
                                    exceptionString = e.localizedMessage ?: "Unknown error occurred",
                                    commandStringName = commandTypeString.element,
                                    type = StartSessionStatus.EXCEPTION.Type.API_GET
                                )
                                viewModel._manageTestParagonVirtueState.postValue(outputCatchException)
                                Timber.e("\nsetGetTestParagonVirtueApiResponse\n0 datetimecheck\ncatch Exception\noutputCatchException: $e")
                            }

                        }
                        1 -> {
                            try {
                                // If login is absent from the result, the safe calls leave both
                                // lists null instead of throwing.
                                val outputData = StartSessionObserverApiData(
                                    commandType = commandType,
                                    baseUrlForApi = baseUrlForApi,
                                    hhId = hhIdString,
                                    responseLoginRoundsList = outputResponseResult.login?.rounds,
                                    responseLoginDriversList = outputResponseResult.login?.drivers,
                                    uuid = uuid,
                                )

                                val outputSuccess = StartSessionStatus.SUCCESSOBSERVERAPIDATA(
                                    successStartSessionObserverApiData = outputData,
                                    type = StartSessionStatus.SUCCESSOBSERVERAPIDATA.Type.API_GET
                                )
                                viewModel._manageTestParagonVirtueState.postValue(outputSuccess)
                                Timber.d("\nsetGetTestParagonVirtueApiResponse\n1 login\nSUCCESSOBSERVERAPIDATA\noutputSuccess: $outputSuccess ")
                            } catch (e: Exception){
                                val outputCatchException = StartSessionStatus.EXCEPTION(
                                    exceptionString = e.localizedMessage ?: "Unknown error occurred",
                                    commandStringName = commandTypeString.element,
                                    type = StartSessionStatus.EXCEPTION.Type.API_GET
                                )
                                viewModel._manageTestParagonVirtueState.postValue(outputCatchException)
                                Timber.e("\nsetGetTestParagonVirtueApiResponse\n1 login\ncatch Exception\noutputCatchException: $e")
                            }
                        }
                        2 -> {
                            try {
                                // isRoundCodeExist, additional, driverId and selectedDriverName
                                // come from the caller, not from the response.
                                val outputData = StartSessionObserverApiData(
                                    commandType = commandType,
                                    baseUrlForApi = baseUrlForApi,
                                    hhId = hhIdString,
                                    isRoundCodeExist = isRoundCodeExist,
                                    downloadRoundObject = outputResponseResult.downloadRound,
                                    additional = additional,
                                    selectedDriverId = driverId,
                                    selectedDriverName = selectedDriverName,
                                    uuid = uuid,
                                )

                                val outputSuccess = StartSessionStatus.SUCCESSOBSERVERAPIDATA(
                                    successStartSessionObserverApiData = outputData,
                                    type = StartSessionStatus.SUCCESSOBSERVERAPIDATA.Type.API_GET
                                )
                                viewModel._manageTestParagonVirtueState.postValue(outputSuccess)
                                Timber.d("\nsetGetTestParagonVirtueApiResponse\n2 DOWNLOADROUND\nSUCCESSOBSERVERAPIDATA\noutputSuccess: $outputSuccess ")
                            } catch (e: Exception){
                                val outputCatchException = StartSessionStatus.EXCEPTION(
                                    exceptionString = e.localizedMessage ?: "Unknown error occurred",
                                    commandStringName = commandTypeString.element,
                                    type = StartSessionStatus.EXCEPTION.Type.API_GET
                                )
                                viewModel._manageTestParagonVirtueState.postValue(outputCatchException)
                                Timber.e("\nsetGetTestParagonVirtueApiResponse\n2 DOWNLOADROUND\ncatch Exception\noutputCatchException: $e")
                            }
                        }
                        3 -> {
                            try {
                                // A missing startDelivery is treated the same as a null sessionId.
                                val sessionId = outputResponseResult.startDelivery?.sessionId
                                // These messages are later compared with
                                // viewModel.errorSessionIdNull and errorSessionIdZero to pick a
                                // longer text; if the strings differ, the raw message is shown
                                // instead.
                                sessionId ?: throw IllegalArgumentException("Error: SESSION_ID is NULL.")
                                // Zero is rejected; any other value, including a negative one,
                                // counts as a session and posts success.
                                if (sessionId == 0) throw IllegalArgumentException("Error: SESSION_ID is 0.")

                                val outputSuccess = StartSessionStatus.SUCCESSOBSERVERAPIDATA(
                                    successStartSessionObserverApiData = outputData,
                                    type = StartSessionStatus.SUCCESSOBSERVERAPIDATA.Type.API_GET
                                )
                                viewModel._manageTestParagonVirtueState.postValue(outputSuccess)
                                Timber.d("\nsetGetTestParagonVirtueApiResponse\n3 STARTDELIVERYROUND\nSUCCESSOBSERVERAPIDATA\noutputSuccess: $outputSuccess ")
                            } catch (e: Exception){
                                // when compares e.message by string equality, so "Error:
                                // SESSION_ID is 0." maps to the second text only if
                                // errorSessionIdZero holds exactly that string.
                                val sessionMessage = when (e.message) {
                                    viewModel.errorSessionIdNull    -> "SESSION_ID is NULL. \nPlease initiate a new session to proceed."
                                    viewModel.errorSessionIdZero    -> "Error: SESSION_ID is 0. \nPlease initiate a new session to proceed."
                                    else                -> e.localizedMessage ?: "Unknown error occurred"
                                }

                                val outputCatchException = StartSessionStatus.EXCEPTION(
                                    exceptionString = sessionMessage,
                                    commandStringName = commandTypeString.element,
                                    type = StartSessionStatus.EXCEPTION.Type.API_GET
                                )
                                viewModel._manageTestParagonVirtueState.postValue(outputCatchException)
                                Timber.e("\nsetGetTestParagonVirtueApiResponse\n3 STARTDELIVERYROUND\ncatch Exception\noutputCatchException: $sessionMessage")
                            }
                        }
                    }
                }
                else if (outputResponseError != null) {
                    // Access specific error data (e.g., error message, code)
                    val errorMessage = outputResponseError?.message
                    // Only report a failure that carries an error message
                    if (!errorMessage.isNullOrEmpty()) {
                        // The whole body goes to the observer so it can read the error details
                        // itself; a body with neither result nor error posts nothing.
                        val outputFail = StartSessionStatus.FAIL(
                            failBodyStartSessionApiMainResponseDataClass = body,
                            commandStringName = commandTypeString.element,
                            type = StartSessionStatus.FAIL.Type.API_GET
                        )
                        viewModel._manageTestParagonVirtueState.postValue(outputFail)
                        Timber.d("\nsetGetTestParagonVirtueApiResponse\nFAIL_BODY\noutputFail: $outputFail ")
                    }
                }
            }
        } else {
            // Unsuccessful response
            val responseCode = response.code()
            // message() is the HTTP reason phrase, which can be empty (for example over HTTP/2),
            // and then the raw fallback is used.
            val responseErrorMessage = response.message()
            // The OkHttp response's text form names the protocol, code, message and request URL.
            val responseErrorRaw = response.raw()

            if (!responseErrorMessage.isNullOrEmpty()) {
                // For example, code 404 with message "Not Found" yields "Response Code: 404
                // \nMessage: Not Found".
                val outputErrorResponseMessage = StartSessionStatus.ERROR(
                    errorString = "Response Code: $responseCode \nMessage: $responseErrorMessage",
                    commandStringName = commandTypeString.element,
                    type = StartSessionStatus.ERROR.Type.API_GET
                )
                viewModel._manageTestParagonVirtueState.postValue(outputErrorResponseMessage)
                Timber.d("\nsetGetTestParagonVirtueApiResponse\nERROR, response.message() \noutputErrorResponseMessage: $outputErrorResponseMessage ")
            } else if (responseErrorRaw != null) {
                val outputErrorResponseRaw = StartSessionStatus.ERROR(
                    errorString = "Response Code: $responseCode \nMessage: $responseErrorRaw",
                    commandStringName = commandTypeString.element,
                    type = StartSessionStatus.ERROR.Type.API_GET
                )
                viewModel._manageTestParagonVirtueState.postValue(outputErrorResponseRaw)
                Timber.d("\nsetGetTestParagonVirtueApiResponse\nERROR, response.raw() \noutputErrorResponseRaw: $outputErrorResponseRaw ")
            }

        }
    }

    /**
     * Retrofit calls this when no HTTP reply is available, for example after a network error, or
     * when building the request or converting the reply throws.
     */
    override fun onFailure(
        call: Call<StartSessionApiMainResponseDataClass>,
        t: Throwable
    ) {
        // t.toString() keeps the exception class name ahead of its message, so the observer can
        // tell, for example, a timeout from a parse error.
        val outputOnFailure = StartSessionStatus.EXCEPTION(
            exceptionString = t.toString(),
            commandStringName = commandTypeString.element,
            type = StartSessionStatus.EXCEPTION.Type.API_GET
        )
        viewModel._manageTestParagonVirtueState.postValue(outputOnFailure)
        Timber.d("\nsetGetTestParagonVirtueApiResponse\nonFailure EXCEPTION\noutputOnFailure: $outputOnFailure ")
    }

}
