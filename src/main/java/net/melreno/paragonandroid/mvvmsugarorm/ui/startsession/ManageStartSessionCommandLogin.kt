/*
 * Sends the login request of a start session when the API data carries a base URL, hhId and uuid.
 * If any of them is null or empty, nothing is sent or posted. Non-cancellation exceptions are
 * posted to _manageStartSessionState tagged "login", and cancellation is logged and rethrown.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.startsession

import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.mvvmsugarorm.data.dto.startsession.StartSessionObserverApiData
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.startsessionapi.StartSessionStatus

import timber.log.Timber

internal suspend fun StartSessionViewModel.manageStartSessionCommandLogin(startSessionObserverApiData: StartSessionObserverApiData) {

    try {
        // Gonderilen data icinden baseUrl, hhId, uuid gibi bilgiler ayrilir.
        val hhId = startSessionObserverApiData.hhId
        val baseUrlForApi = startSessionObserverApiData.baseUrlForApi
        val uuid = startSessionObserverApiData.uuid

        // Login passes empty additional and driver id values and names only uuid, so the remaining
        // parameters take setGetStartSessionApiResponse's defaults.
        if (!baseUrlForApi.isNullOrEmpty() && !hhId.isNullOrEmpty() && !uuid.isNullOrEmpty()) {
            // Command type 1: login
            setGetStartSessionApiResponse(1, baseUrlForApi, hhId, "", "", uuid = uuid)
        }

    } catch (cancellationException: CancellationException) {
        Timber.e("\nmanageStartSessionCommandLogin, CancellationException:\n ${cancellationException.localizedMessage} ")
        throw cancellationException
    } catch (exception: Exception) {
        // The error is posted rather than thrown, so the calling coroutine completes normally
        // after a failure.
        _manageStartSessionState.postValue(StartSessionStatus.EXCEPTION(exceptionString = exception.localizedMessage.toString(),commandStringName = "login",type = StartSessionStatus.EXCEPTION.Type.API_GET))
        Timber.e("\nmanageStartSessionCommandLogin, Exception:\n ${exception.localizedMessage} ")
    }
}

/**
 * This wraps the call in a lambda for use as a coroutine block, and nothing runs until it is
 * invoked.
 */
internal fun manageStartSessionCommandLoginBlock(startSessionObserverApiData: StartSessionObserverApiData, viewModel: StartSessionViewModel): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { viewModel.manageStartSessionCommandLogin(startSessionObserverApiData) }
