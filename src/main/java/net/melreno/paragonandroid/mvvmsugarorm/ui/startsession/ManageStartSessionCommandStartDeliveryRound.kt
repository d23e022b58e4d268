/*
 * Sends the start-delivery-round request of a start session. Unlike the download-round path, it
 * takes additional, the selected driver and the round-code flag from the same
 * StartSessionObserverApiData. The request is made only when base URL, hhId and uuid are all
 * non-empty. Otherwise the function returns without posting anything. Non-cancellation exceptions
 * are posted to _manageStartSessionState as an API_GET EXCEPTION named "STARTDELIVERYROUND".
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.startsession

import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.mvvmsugarorm.data.dto.startsession.StartSessionObserverApiData
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.startsessionapi.StartSessionStatus

import timber.log.Timber

internal suspend fun StartSessionViewModel.manageStartSessionCommandStartDeliveryRound(startSessionObserverApiData: StartSessionObserverApiData) {

    try {
        // Gonderilen data icinden baseUrl, hhId, uuid gibi bilgiler ayrilir.
        val hhId = startSessionObserverApiData.hhId
        val baseUrlForApi = startSessionObserverApiData.baseUrlForApi
        // These values are forwarded unchecked, so only the three identifiers guard the call.
        val additional = startSessionObserverApiData.additional
        val selectedDriverId = startSessionObserverApiData.selectedDriverId
        val roundCodeExist = startSessionObserverApiData.isRoundCodeExist
        val uuid = startSessionObserverApiData.uuid

        // The same guard as login and download round applies, and a missing identifier skips the
        // request without any status.
        if (!baseUrlForApi.isNullOrEmpty() && !hhId.isNullOrEmpty() && !uuid.isNullOrEmpty()) {
            // Command type 3: start delivery round
            setGetStartSessionApiResponse(3, baseUrlForApi, hhId, additional, selectedDriverId, roundCodeExist, uuid = uuid)
        }

    }  catch (cancellationException: CancellationException) {
        Timber.e("\nmanageStartSessionCommandStartDeliveryRound, CancellationException:\n ${cancellationException.localizedMessage} ")
        throw cancellationException
    } catch (exception: Exception) {

        // A null localizedMessage turns into the string "null" here.
        _manageStartSessionState.postValue(StartSessionStatus.EXCEPTION(exceptionString = exception.localizedMessage.toString(),commandStringName = "STARTDELIVERYROUND",type = StartSessionStatus.EXCEPTION.Type.API_GET))
        Timber.e("\nmanageStartSessionCommandStartDeliveryRound, Exception:\n ${exception.localizedMessage} ")
    }
}

/**
 * This returns a suspend lambda that runs the command only when it is launched or invoked.
 */
internal fun manageStartSessionCommandStartDeliveryRoundBlock(startSessionObserverApiData: StartSessionObserverApiData, viewModel: StartSessionViewModel): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { viewModel.manageStartSessionCommandStartDeliveryRound(startSessionObserverApiData) }
