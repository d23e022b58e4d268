/*
 * Starts the end-of-session upload check. It fills fixed fallbacks for a null data object or any
 * null connection field. When all four values are non-empty, it posts an UPLOADCHECK loading
 * status and calls setGetEndSessionUploadStartApiResponse with command type 2.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.endsession

import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.mvvmsugarorm.data.dto.endsession.EndSessionObserverApiData
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.endsessionapi.EndSessionStatus

import timber.log.Timber

fun EndSessionViewModel.manageEndSessionUploadCheckRun(
    endSessionObserverApiData: EndSessionObserverApiData?
){
    try {

        // Only null is replaced by a fallback. An empty string in the data is kept and fails the
        // check below.
        val baseUrlForApi = endSessionObserverApiData?.baseUrlForApi
            ?: "http://203.0.113.0:12345"

        val clientId = endSessionObserverApiData?.hhId
            ?: "123456789C123456"

        val handheldSessionIdString = endSessionObserverApiData?.handheldSessionIdString
            ?: "1234"

        val uuid = endSessionObserverApiData?.uuid
            ?: "N/A"

        // The infix `and` evaluates all four checks. If any value is empty, nothing is posted and
        // no call is made.
        if(
            baseUrlForApi.isNotEmpty() and
            clientId.isNotEmpty() and
            handheldSessionIdString.isNotEmpty() and
            uuid.isNotEmpty()
        ){

            // Command type 2 marks the check, as opposed to 1 for the upload.
            val commandType = 2

            val outputLoading = EndSessionStatus.LOADINGWITHMESSAGE(
                loadingBoolean = true,
                loadingType = "UPLOADCHECK",
                loadingMessage = "",
                type = EndSessionStatus.LOADINGWITHMESSAGE.Type.API_GET
            )
            _manageEndSessionState.postValue(
                outputLoading
            )
            Timber.d("\nmanageEndSessionUploadCheck\nLOADINGWITHMESSAGE\noutputLoading: $outputLoading ")

            setGetEndSessionUploadStartApiResponse(
                commandType = commandType,
                baseUrlForApi = baseUrlForApi,
                hhIdString = clientId,
                handheldSessionIdString = handheldSessionIdString,
                uuid = uuid
            )

        }

    } catch (e: CancellationException) {

        // The function is not suspend, but a CancellationException is still rethrown rather than
        // reported as a status.
        Timber.e("-> \nmanageEndSessionUploadCheck, CancellationException:\n ${e.localizedMessage} ")
        throw e

    } catch (e: Exception) {

        // No data object is attached, so observers receive only the message text and the API_GET
        // type.
        val outputException = EndSessionStatus.EXCEPTION(
            exceptionString = "${e.localizedMessage}",
            exceptionType = "",
            exceptionEndSessionObserverApiData = null,
            type = EndSessionStatus.EXCEPTION.Type.API_GET
        )
        _manageEndSessionState.postValue(
            outputException
        )

        Timber.e("\nmanageEndSessionUploadCheck, Exception:\n ${e.localizedMessage} ")

    }
}
