/*
 * Starts the login command against the test Paragon Virtue API from the view model. A coroutine in
 * viewModelScope reads the connection details from the given session data. Only when the base URL,
 * hhId and uuid are all non-empty does it call setGetTestParagonVirtueApiResponse with command
 * type 1. Cancellation is logged and rethrown, and any other exception is posted to
 * _manageTestParagonVirtueState as an EXCEPTION status named "login".
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.mainsettingsactivity

import androidx.lifecycle.viewModelScope

import java.util.concurrent.CancellationException

import kotlinx.coroutines.launch

import net.melreno.paragonandroid.mvvmsugarorm.data.dto.startsession.StartSessionObserverApiData
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.startsessionapi.StartSessionStatus

import timber.log.Timber

internal fun MainSettingsActivityViewModel.manageTestParagonVirtueCommandLoginRequest(startSessionObserverApiData: StartSessionObserverApiData) {
    viewModelScope.launch {
        try {
            // Type 1 selects the login branch of the response callback, which reads rounds and
            // drivers from the reply.
            val commandType: Int = 1
            val hhId = startSessionObserverApiData.hhId
            val baseUrlForApi = startSessionObserverApiData.baseUrlForApi
            val uuid = startSessionObserverApiData.uuid

            // login command, only when all connection details are present
            if (!baseUrlForApi.isNullOrEmpty() && !hhId.isNullOrEmpty() && !uuid.isNullOrEmpty()) {
                // The driver and additional fields are empty because the login branch never reads
                // them; if a detail is missing, nothing is sent or posted, so observers see no
                // change.
                setGetTestParagonVirtueApiResponse(
                    commandType,
                    baseUrlForApi = baseUrlForApi,
                    hhIdString = hhId,
                    additional = "",
                    driverId = "",
                    selectedDriverName = "",
                    uuid = uuid
                )
            }
        }
        catch (ce: CancellationException) {
            Timber.e("\nmanageTestParagonVirtueCommandLogin\nCancellationException:\n ${ce.localizedMessage} ")
            // Rethrowing lets the coroutine finish as cancelled instead of being reported as a
            // failed login.
            throw ce
        }
        catch (e: Exception) {
            // When localizedMessage is null, toString() turns it into the text "null".
            val outputCatchException = StartSessionStatus.EXCEPTION(
                exceptionString = e.localizedMessage.toString(),
                commandStringName = "login",
                type = StartSessionStatus.EXCEPTION.Type.API_GET
            )
            _manageTestParagonVirtueState.postValue(outputCatchException)
            Timber.e("\nmanageTestParagonVirtueCommandLogin\nException:\n ${e.localizedMessage} ")
        }
    }
}
