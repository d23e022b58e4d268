/*
 * Turns the outcome of the end-session upload POST call into one EndSessionStatus tagged API_POST
 * and posts it to the view model's _manageEndSessionState. The constructor captures the request
 * identity (command type, base URL, hhIdString and handheldSessionIdString) so each status can
 * repeat it. onResponse or onFailure then picks one path: SUCCESSOBSERVERAPIDATA for a body
 * holding a result, FAIL for a body holding an error message, ERROR for a non-2xx HTTP reply and
 * EXCEPTION for a call that produced no response. commandTypeString is a shared Ref holder, so its
 * element is read each time it is used, not when the callback is created.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.endsession

import kotlin.jvm.internal.Ref

import net.melreno.paragonandroid.mvvmsugarorm.data.dto.endsession.EndSessionObserverApiData
import net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.endsession.EndSessionApiMainResponseDataClass
import net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.endsession.EndSessionApiResponseErrorDataClass
import net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.endsession.EndSessionApiResponseResultDataClass
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.endsessionapi.EndSessionStatus

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class SetGetEndSessionUploadApiResponseCallback(
    private val commandType: Int,
    private val baseUrlForApi: String,
    private val hhIdString: String,
    private val handheldSessionIdString: String,
    private val viewModel: EndSessionViewModel,
    private val commandTypeString: Ref.ObjectRef<String>
): Callback<EndSessionApiMainResponseDataClass> {
    /**
     * Some replies post nothing: a 2xx reply with a null body, with neither result nor error, or
     * with an error whose message is null or empty leaves _manageEndSessionState unchanged.
     */
    override fun onResponse(call: Call<EndSessionApiMainResponseDataClass>, response: Response<EndSessionApiMainResponseDataClass>) {
        // Retrofit reports success for status codes 200 through 299; anything else, such as 404 or
        // 500, goes to the else branch, which reads only the code and status text.
        if(response.isSuccessful) {
            response.code()
            var esamrdc: EndSessionApiMainResponseDataClass? = response.body()

            if (esamrdc != null) {

                val esardc: EndSessionApiResponseResultDataClass? = esamrdc.responseResult
                val earedc: EndSessionApiResponseErrorDataClass? = esamrdc.responseError

                // The result is checked before the error, so a body that carries both is reported
                // as a success and its error part is not looked at.
                if (esardc != null) {
                    val outputSessionId = esardc.sessionId
                    val outputStatus = esardc.status
                    val outputTransactionsStatus = esardc.transactionsStatus
                    val outputWantVersion = esardc.wantVersion

                    EndSessionObserverApiData()

                    // Which result fields reach the observer depends on the command type; the four
                    // request values always fill the first slots and unfilled slots are null.
                    val outputSuccess = EndSessionStatus.SUCCESSOBSERVERAPIDATA(
                        when (commandType) {

                            0 -> EndSessionObserverApiData(
                                commandType,
                                baseUrlForApi,
                                hhIdString,
                                handheldSessionIdString,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null
                            )

                            // Command 1 passes transactionsStatus and wantVersion from the result,
                            // in the seventh and eighth slots.
                            1 -> EndSessionObserverApiData(
                                commandType,
                                baseUrlForApi,
                                hhIdString,
                                handheldSessionIdString,
                                null,
                                null,
                                outputTransactionsStatus,
                                outputWantVersion,
                                null,
                                null
                            )

                            // Command 2 passes only the result's status, in the fifth slot;
                            // command 0 and any other value keep just the request identity.
                            2 -> EndSessionObserverApiData(
                                commandType,
                                baseUrlForApi,
                                hhIdString,
                                handheldSessionIdString,
                                outputStatus,
                                null,
                                null,
                                null,
                                null,
                                null
                            )
                            else -> EndSessionObserverApiData(
                                commandType,
                                baseUrlForApi,
                                hhIdString,
                                handheldSessionIdString,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null
                            )
                        },
                        EndSessionStatus.SUCCESSOBSERVERAPIDATA.Type.API_POST
                    )

                    viewModel._manageEndSessionState.postValue(outputSuccess)

                    Timber.d("\nsetGetEndSessionUploadApiResponse\nSUCCESSOBSERVERAPIDATA\ncommandTypeString ${commandTypeString.element}\noutputSuccess: $outputSuccess ")
                }else if (earedc != null) {
                    val responseErrorMessage = earedc.message

                    // FAIL wraps the whole response body rather than the message, so observers
                    // read the error message from the body themselves.
                    if (responseErrorMessage != null && responseErrorMessage.isNotEmpty()){
                        val outputFail = EndSessionStatus.FAIL(
                            esamrdc,
                            EndSessionStatus.FAIL.Type.API_POST
                        )
                        viewModel._manageEndSessionState.postValue(outputFail)

                        Timber.d("\nsetGetEndSessionUploadApiResponse\nFAIL_BODY\ncommandTypeString ${commandTypeString.element}\noutputFail: $outputFail ")
                    }
                }
            }
        } else {
            val responseErrorCode = response.code()
            val responseErrorMessage = response.message()
            val responseErrorRaw = response.raw()

            // The HTTP reason phrase is preferred; for example a 404 with phrase Not Found yields
            // the text "Response Code: 404 \nMessage: Not Found". Over HTTP/2 OkHttp leaves the
            // phrase empty, so the raw branch below is taken instead.
            if(responseErrorMessage != null && responseErrorMessage.isNotEmpty()) {
                val outputErrorResponseMessage = EndSessionStatus.ERROR(
                    "Response Code: $responseErrorCode \nMessage: $responseErrorMessage",
                    EndSessionStatus.ERROR.Type.API_POST
                )
                viewModel._manageEndSessionState.postValue(outputErrorResponseMessage)

                Timber.d("\nsetGetEndSessionUploadApiResponse\nERROR, response.message() \ncommandTypeString ${commandTypeString.element}\noutputErrorResponseMessage: $outputErrorResponseMessage ")
            }else if(responseErrorRaw != null) {
                val outputErrorResponseRaw = EndSessionStatus.ERROR(
                    "Response Code: $responseErrorCode \nMessage: $responseErrorRaw",
                    EndSessionStatus.ERROR.Type.API_POST
                )
                viewModel._manageEndSessionState.postValue(outputErrorResponseRaw)

                Timber.d("\nsetGetEndSessionUploadApiResponse\nERROR, response.raw() \ncommandTypeString ${commandTypeString.element}\noutputErrorResponseRaw: $outputErrorResponseRaw ")
            }
        }
    }

    /**
     * Retrofit calls this when no HTTP response was obtained, such as on a connection or timeout
     * failure, or when building the request or converting the response threw.
     */
    override fun onFailure(call: Call<EndSessionApiMainResponseDataClass>, t: Throwable) {

        EndSessionObserverApiData()

        // Every command type builds the same observer data, holding only the four request values,
        // since there is no server result to copy.
        val endSessionFailApiData = when (commandType) {
            0 -> EndSessionObserverApiData(
                commandType,
                baseUrlForApi,
                hhIdString,
                handheldSessionIdString,
                null,
                null,
                null,
                null,
                null,
                null
            )

            1 -> EndSessionObserverApiData(
                commandType,
                baseUrlForApi,
                hhIdString,
                handheldSessionIdString,
                null,
                null,
                null,
                null,
                null,
                null
            )

            2 -> EndSessionObserverApiData(
                commandType,
                baseUrlForApi,
                hhIdString,
                handheldSessionIdString,
                null,
                null,
                null,
                null,
                null,
                null
            )

            else -> EndSessionObserverApiData(
                commandType, baseUrlForApi, hhIdString, handheldSessionIdString,
                null, null, null, null, null, null
            )
        }

        // t.toString() gives the throwable's class name followed by its message, and
        // commandTypeString.element is read now, so a value the caller changed after starting the
        // call is the one reported.
        val outputOnFailure = EndSessionStatus.EXCEPTION(
            t.toString(),
            commandTypeString.element,
            endSessionFailApiData,
            EndSessionStatus.EXCEPTION.Type.API_POST
        )
        viewModel._manageEndSessionState.postValue(outputOnFailure)

        Timber.d("\nsetGetEndSessionUploadApiResponse\nonFailure EXCEPTION\ncommandTypeString ${commandTypeString.element}\noutputOnFailure: $outputOnFailure ")
    }
}
