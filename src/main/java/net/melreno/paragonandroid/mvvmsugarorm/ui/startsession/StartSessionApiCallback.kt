/*
 * Turns the result of one start-session API call into a single StartSessionStatus, posted to the
 * view model's _manageStartSessionState. onResponse first splits HTTP success from failure. On
 * success it reads the body: a present responseResult is unpacked according to commandType (0
 * version and date-time, 1 login rounds and drivers, 2 downloaded round plus the caller's
 * selections, 3 start-delivery session id) into StartSessionObserverApiData, while a responseError
 * alone yields FAIL. Non-2xx codes yield ERROR, and transport failures reach onFailure as
 * EXCEPTION. The constructor values pass straight into the posted data, and commandTypeString is
 * read through its Ref holder only when a status is built.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.startsession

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
 * Holds everything the observer needs besides the response itself. commandTypeString is a shared
 * Ref.ObjectRef, so its element is read when the callback runs, not when the callback is
 * constructed. isRoundCodeExist reaches the output only for command types 2 and 3.
 */
internal class StartSessionApiCallback(
    private val commandType: Int,
    private val baseUrlForApi: String?,
    private val hhIdString: String?,
    private val uuid: String,
    private val viewModel: StartSessionViewModel,
    private val commandTypeString: Ref.ObjectRef<String>,
    private val isRoundCodeExist: Boolean,
    private val additional: String?,
    private val driverId: String?,
    private val selectedDriverName: String?,
    private val selectedRoundId: String?
) : Callback<StartSessionApiMainResponseDataClass> {

    /**
     * Posts at most one status. Nothing is posted when the body is null, when commandType is
     * outside 0..3, when result and error are both null, when the error message is null or empty,
     * or when a failed response has an empty message and a null raw response.
     */
    override fun onResponse(
        call: Call<StartSessionApiMainResponseDataClass>, response: Response<StartSessionApiMainResponseDataClass>
    ) {
        // These are declared without values; each branch assigns only the one it posts.
        var outputSuccess: StartSessionStatus
        var outputErrorResponseMessage: StartSessionStatus
        var outputErrorResponseRaw: StartSessionStatus
        var outputCatchException: StartSessionStatus
        var outputFail: StartSessionStatus
        // isSuccessful is true only for HTTP codes 200 to 299.
        if (response.isSuccessful) {
            val responseCode = response.code()
            val startSessionApiMainResponseData: StartSessionApiMainResponseDataClass? =
                response.body()

            // A successful response with no parsed body, such as an empty 204, falls through
            // silently.
            if (startSessionApiMainResponseData != null) {
                val responseResult: StartSessionApiResponseResultDataClass? =
                    startSessionApiMainResponseData.responseResult
                val responseError: StartSessionApiResponseErrorDataClass? =
                    startSessionApiMainResponseData.responseError
                val responseStatus: String? = startSessionApiMainResponseData.responseStatus

                // responseResult wins over responseError: if a body carries both, only the result
                // is handled.
                if (responseResult != null) {
                    // The default instance is always replaced inside a matching branch before
                    // anything is posted.
                    var dataObj = StartSessionObserverApiData()
                    // start session flow
                    when (commandType) {
                        // Command 0 copies the server version and date-time along with the
                        // connection details.
                        0 -> {
                            // Any exception while building the data is posted as EXCEPTION, using
                            // its localized message or a fixed fallback text.
                            try {
                                dataObj = StartSessionObserverApiData(
                                    virtueVersion = responseResult.virtueVersion,
                                    payloadDateTime = responseResult.dateTime,
                                    commandType = commandType,
                                    baseUrlForApi = baseUrlForApi,
                                    hhId = hhIdString,
                                    uuid = uuid
                                )

                                outputSuccess = StartSessionStatus.SUCCESSOBSERVERAPIDATA(
                                    dataObj,
                                    StartSessionStatus.SUCCESSOBSERVERAPIDATA.Type.API_GET
                                )
                                // postValue hands the value to the main thread, so this callback
                                // may run on any thread. If several posts land before the main
                                // thread runs, observers see only the last one.
                                viewModel._manageStartSessionState.postValue(outputSuccess)
                                Timber.d(
                                    "\nsetGetStartSessionApiResponse\n" + "0 datetimecheck\n" +
                                            "SUCCESSOBSERVERAPIDATA\n" + "outputSuccess: $outputSuccess "
                                )
                            } catch (e: Exception) {
                                val messageErrorReturn = e.localizedMessage ?: "Unknown error occurred"

                                outputCatchException = StartSessionStatus.EXCEPTION(
                                    messageErrorReturn, commandTypeString.element,
                                    StartSessionStatus.EXCEPTION.Type.API_GET
                                )
                                viewModel._manageStartSessionState.postValue(outputCatchException)
                                Timber.e(
                                    "\nsetGetStartSessionApiResponse\n" + "0 datetimecheck\n" +
                                            "catch Exception\n" + "outputCatchException: $e"
                                )
                            }
                        }

                        // Command 1 passes the login rounds and drivers through. A null login
                        // gives two null lists rather than an exception.
                        1 -> {
                            try {
                                dataObj = StartSessionObserverApiData(
                                    responseLoginRoundsList = responseResult.login?.rounds,
                                    responseLoginDriversList = responseResult.login?.drivers,
                                    commandType = commandType,
                                    baseUrlForApi = baseUrlForApi,
                                    hhId = hhIdString,
                                    uuid = uuid
                                )

                                outputSuccess = StartSessionStatus.SUCCESSOBSERVERAPIDATA(
                                    dataObj,
                                    StartSessionStatus.SUCCESSOBSERVERAPIDATA.Type.API_GET
                                )
                                viewModel._manageStartSessionState.postValue(outputSuccess)
                                Timber.d(
                                    "\nsetGetStartSessionApiResponse\n" + "1 login\n" +
                                            "SUCCESSOBSERVERAPIDATA\n" + "outputSuccess: $outputSuccess "
                                )
                            } catch (e: Exception) {
                                val messageErrorReturn = e.localizedMessage ?: "Unknown error occurred"

                                outputCatchException = StartSessionStatus.EXCEPTION(
                                    messageErrorReturn, commandTypeString.element,
                                    StartSessionStatus.EXCEPTION.Type.API_GET
                                )
                                viewModel._manageStartSessionState.postValue(outputCatchException)
                                Timber.e(
                                    "\nsetGetStartSessionApiResponse\n" + "1 login\n" +
                                            "catch Exception\n" + "outputCatchException: $e"
                                )
                            }
                        }

                        // Command 2 bundles the downloaded round with the driver and round the
                        // caller had selected, plus additional and isRoundCodeExist, so the
                        // observer gets them together.
                        2 -> {
                            try {
                                dataObj = StartSessionObserverApiData(
                                    downloadRoundObject = responseResult.downloadRound,
                                    additional = additional,
                                    selectedDriverId = driverId,
                                    selectedDriverName = selectedDriverName,
                                    selectedRoundId = selectedRoundId,
                                    commandType = commandType,
                                    hhId = hhIdString,
                                    baseUrlForApi = baseUrlForApi,
                                    isRoundCodeExist = isRoundCodeExist,
                                    uuid = uuid
                                )

                                outputSuccess = StartSessionStatus.SUCCESSOBSERVERAPIDATA(
                                    dataObj,
                                    StartSessionStatus.SUCCESSOBSERVERAPIDATA.Type.API_GET
                                )
                                viewModel._manageStartSessionState.postValue(outputSuccess)
                                Timber.d(
                                    "\nsetGetStartSessionApiResponse\n" + "2 DOWNLOADROUND\n" +
                                            "SUCCESSOBSERVERAPIDATA\n" + "outputSuccess: $outputSuccess "
                                )
                            } catch (e: Exception) {
                                val messageErrorReturn = e.localizedMessage ?: "Unknown error occurred"

                                outputCatchException = StartSessionStatus.EXCEPTION(
                                    messageErrorReturn, commandTypeString.element,
                                    StartSessionStatus.EXCEPTION.Type.API_GET
                                )
                                viewModel._manageStartSessionState.postValue(outputCatchException)
                                Timber.e(
                                    "\nsetGetStartSessionApiResponse\n" + "2 DOWNLOADROUND\n" +
                                            "catch Exception\n" + "outputCatchException: $e"
                                )
                            }
                        }

                        // Command 3 only succeeds when the server returned a usable session id.
                        3 -> {
                            try {
                                // A missing startDelivery and a missing sessionId both end up in
                                // the catch below with the same message.
                                val sessionId =
                                    responseResult.startDelivery?.sessionId ?: throw Exception(
                                        "Error: SESSION_ID is NULL."
                                    )
                                // A zero id is rejected like a null one. For example, sessionId 0
                                // becomes the EXCEPTION message mapped below.
                                if (sessionId == 0) {
                                    throw Exception("Error: SESSION_ID is 0.")
                                }

                                // Unlike the other branches, uuid is set to the literal "N/A" here
                                // rather than the constructor's value.
                                dataObj = StartSessionObserverApiData(
                                    payloadSessionId = sessionId,
                                    commandType = commandType,
                                    hhId = hhIdString,
                                    baseUrlForApi = baseUrlForApi,
                                    isRoundCodeExist = isRoundCodeExist,
                                    uuid = "N/A"
                                )

                                outputSuccess = StartSessionStatus.SUCCESSOBSERVERAPIDATA(
                                    dataObj,
                                    StartSessionStatus.SUCCESSOBSERVERAPIDATA.Type.API_GET
                                )
                                viewModel._manageStartSessionState.postValue(outputSuccess)
                                Timber.d(
                                    "\nsetGetStartSessionApiResponse\n" + "3 STARTDELIVERYROUND\n" +
                                            "SUCCESSOBSERVERAPIDATA\n" + "outputSuccess: $outputSuccess "
                                )
                            } catch (e: Exception) {
                                // The longer user text is chosen only when the thrown message
                                // equals the view model's errorSessionIdNull or errorSessionIdZero
                                // string exactly. Any other message falls to the localized
                                // message.
                                val messageErrorReturn: String = when (e.message) {
                                    viewModel.errorSessionIdNull -> "SESSION_ID is NULL. \nPlease initiate a new session to proceed."
                                    viewModel.errorSessionIdZero -> "Error: SESSION_ID is 0. \nPlease initiate a new session to proceed."
                                    else -> e.localizedMessage ?: "Unknown error occurred"
                                }

                                outputCatchException = StartSessionStatus.EXCEPTION(
                                    messageErrorReturn, commandTypeString.element,
                                    StartSessionStatus.EXCEPTION.Type.API_GET
                                )
                                viewModel._manageStartSessionState.postValue(outputCatchException)
                                Timber.e(
                                    "\nsetGetStartSessionApiResponse\n" + "3 STARTDELIVERYROUND\n" +
                                            "catch Exception\n" + "outputCatchException: $e"
                                )
                            }
                        }
                    }
                } else if (responseError != null) {
                    // An error object whose message is null or empty posts nothing.
                    if (!responseError.message.isNullOrEmpty()) {
                        // The whole body is passed on so the observer can read the error fields
                        // and the status itself.
                        outputFail = StartSessionStatus.FAIL(
                            startSessionApiMainResponseData,
                            commandTypeString.element, StartSessionStatus.FAIL.Type.API_GET
                        )
                        viewModel._manageStartSessionState.postValue(outputFail)
                        Timber.d(
                            "\nsetGetStartSessionApiResponse\n" +
                                    "FAIL_BODY\n" + "outputFail: $outputFail "
                        )
                    }
                }
            }
        } else {
            // A non-2xx code reaches here. The error body is not read; only the status line and
            // raw response are used.
            val errorResponseCode = response.code()
            val errorResponseMessage: String? = response.message()
            val errorResponseRaw: okhttp3.Response? = response.raw()

            // The reason phrase is preferred. For example, 404 with "Not Found" gives "Response
            // Code: 404 \nMessage: Not Found". An empty phrase falls through to the raw-response
            // branch.
            if (errorResponseMessage != null && errorResponseMessage.isNotEmpty()) {
                outputErrorResponseMessage = StartSessionStatus.ERROR(
                    "Response Code: $errorResponseCode \n" +
                            "Message: $errorResponseMessage", commandTypeString.element,
                    StartSessionStatus.ERROR.Type.API_GET
                )
                viewModel._manageStartSessionState.postValue(outputErrorResponseMessage)
                Timber.d(
                    "\nsetGetStartSessionApiResponse\n" + "ERROR, response.message() \n" +
                            "outputErrorResponseMessage: $outputErrorResponseMessage "
                )
            } else if (errorResponseRaw != null) {
                // Here the message is the raw OkHttp response's string form, placed after the
                // code.
                outputErrorResponseRaw = StartSessionStatus.ERROR(
                    "Response Code: $errorResponseCode \n" +
                            "Message: $errorResponseRaw", commandTypeString.element,
                    StartSessionStatus.ERROR.Type.API_GET
                )
                viewModel._manageStartSessionState.postValue(outputErrorResponseRaw)
                Timber.d(
                    "\nsetGetStartSessionApiResponse\n" + "ERROR, response.raw() \n" +
                            "outputErrorResponseRaw: $outputErrorResponseRaw "
                )
            }
        }
    }

    /**
     * Called when the request never produced a response, for example an I/O error or a body that
     * could not be converted. The text is t.toString(), which includes the throwable's class name,
     * unlike the catch blocks above that use localizedMessage.
     */
    override fun onFailure(call: Call<StartSessionApiMainResponseDataClass>, t: Throwable) {
        val outputOnFailure = StartSessionStatus.EXCEPTION(
            t.toString(), commandTypeString.element, StartSessionStatus.EXCEPTION.Type.API_GET
        )
        viewModel._manageStartSessionState.postValue(outputOnFailure)
        Timber.d(
            "\nsetGetStartSessionApiResponse\n" +
                    "onFailure EXCEPTION\n" +
                    "outputOnFailure: $outputOnFailure "
        )
    }
}
