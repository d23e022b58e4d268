/*
 * Turns the outcome of the end-session upload start GET call into one EndSessionStatus tagged
 * API_GET and posts it to the view model's _manageEndSessionState. onResponse and onFailure choose
 * one of four paths: SUCCESSOBSERVERAPIDATA for a body with a result, FAIL for a body with a
 * non-empty error message, ERROR for a non-2xx reply and EXCEPTION when no response arrived.
 * Besides the request identity, the callback captures a uuid and, on success for command types 0,
 * 1 and 2, places it in an eleventh slot of the observer data. commandTypeString is a shared Ref
 * holder whose element is read at the moment each message is logged or built.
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

class SetGetEndSessionUploadStartApiResponseCallback(
    private val commandType: Int,
    private val baseUrlForApi: String,
    private val hhIdString: String,
    private val handheldSessionIdString: String,
    private val uuid: String,
    private val viewModel: EndSessionViewModel,
    private val commandTypeString: Ref.ObjectRef<String>
): Callback<EndSessionApiMainResponseDataClass> {
    /**
     * Replies with a null body, with neither result nor error, or with an error whose message is
     * null or empty post nothing, so the last posted state stays in place.
     */
    override fun onResponse(call: Call<EndSessionApiMainResponseDataClass>, response: Response<EndSessionApiMainResponseDataClass>) {
        // Retrofit treats codes 200 through 299 as successful; any other code skips body handling
        // and takes the error branch.
        if(response.isSuccessful) {
            response.code()
            var esamrdc: EndSessionApiMainResponseDataClass? = response.body()

            if (esamrdc != null) {

                val esardc: EndSessionApiResponseResultDataClass? = esamrdc.responseResult
                val earedc: EndSessionApiResponseErrorDataClass? = esamrdc.responseError

                // A result takes priority over an error when the body carries both.
                if (esardc != null) {

                    val outputSessionId = esardc.sessionId
                    val outputStatus = esardc.status

                    EndSessionObserverApiData()

                    // On success the observer data always starts with the four request values;
                    // commands 0 to 2 end with the uuid, and only command 2 also copies a server
                    // value.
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
                                null,
                                uuid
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
                                null,
                                uuid
                            )

                            // Command 2 puts the result's status in the fifth slot, next to the
                            // uuid in the eleventh.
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
                                null,
                                uuid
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
                        EndSessionStatus.SUCCESSOBSERVERAPIDATA.Type.API_GET
                    )

                    viewModel._manageEndSessionState.postValue(outputSuccess)

                    Timber.d("\nsetEndSessionUploadStartApiResponse\nSUCCESSOBSERVERAPIDATA\ncommandTypeString: ${commandTypeString.element} \noutputSuccess: $outputSuccess ")
                }else if (earedc != null) {
                    val ewdMessage = earedc.message

                    if (ewdMessage != null && ewdMessage.isNotEmpty()){
                        // FAIL carries the entire body, so observers read the error message from
                        // it rather than receiving it separately.
                        val outputFail = EndSessionStatus.FAIL(
                            esamrdc,
                            EndSessionStatus.FAIL.Type.API_GET
                        )
                        viewModel._manageEndSessionState.postValue(outputFail)

                        Timber.d("\nsetEndSessionUploadStartApiResponse\nFAIL_BODY\ncommandTypeString: ${commandTypeString.element} \noutputFail: $outputFail ")
                    }
                }
            }
        } else {

            val responseErrorCode = response.code()
            val responseErrorMessage = response.message()
            val responseErrorRaw = response.raw()

            // The HTTP reason phrase is used when present, e.g. code 503 with phrase Service
            // Unavailable gives "Response Code: 503 \nMessage: Service Unavailable"; over HTTP/2
            // the phrase is empty and the raw branch applies.
            if(responseErrorMessage != null && responseErrorMessage.isNotEmpty()) {
                val outputErrorResponseMessage = EndSessionStatus.ERROR(
                    "Response Code: $responseErrorCode \nMessage: $responseErrorMessage",
                    EndSessionStatus.ERROR.Type.API_GET
                )
                viewModel._manageEndSessionState.postValue(outputErrorResponseMessage)

                Timber.d("\nsetEndSessionUploadStartApiResponse\nERROR, response.message() \ncommandTypeString: ${commandTypeString.element} \noutputErrorResponseMessage: $outputErrorResponseMessage ")
            }else if(responseErrorRaw != null) {
                val outputErrorResponseRaw = EndSessionStatus.ERROR(
                    "Response Code: $responseErrorCode \nMessage: $responseErrorRaw",
                    EndSessionStatus.ERROR.Type.API_GET
                )
                viewModel._manageEndSessionState.postValue(outputErrorResponseRaw)

                Timber.d("\nsetEndSessionUploadStartApiResponse\nERROR, response.raw() \ncommandTypeString: ${commandTypeString.element} \noutputErrorResponseRaw: $outputErrorResponseRaw ")
            }
        }
    }

    /**
     * Retrofit calls this when no HTTP response was obtained or when building the request or
     * reading the response threw; the throwable is logged before any state is posted.
     */
    override fun onFailure(call: Call<EndSessionApiMainResponseDataClass>, t: Throwable) {
        Timber.d("\nsetEndSessionUploadStartApiResponse\nonFailure EXCEPTION\ncommandTypeString: ${commandTypeString.element} \nThrowable: $t")

        EndSessionObserverApiData()

        // All command types get identical observer data holding only the four request values,
        // without the uuid that the success path adds.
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

        // t.toString() supplies the throwable's class name and message, and
        // commandTypeString.element is read at this point, so a later change by the caller is
        // reflected.
        val outputOnFailure = EndSessionStatus.EXCEPTION(
            t.toString(),
            commandTypeString.element,
            endSessionFailApiData,
            EndSessionStatus.EXCEPTION.Type.API_GET
        )
        viewModel._manageEndSessionState.postValue(outputOnFailure)
    }
}
