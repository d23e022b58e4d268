/*
 * Starts the download-round request for a start session once the API data holds a base URL, hhId
 * and uuid. The round details come in as separate arguments instead of being read from the DTO. If
 * any of the three identifiers is null or empty, setGetStartSessionApiResponse is not called and
 * nothing is posted. Failures other than cancellation are posted to _manageStartSessionState as an
 * API_GET EXCEPTION.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.startsession

import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.mvvmsugarorm.data.dto.startsession.StartSessionObserverApiData
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.startsessionapi.StartSessionStatus

import timber.log.Timber

internal suspend fun StartSessionViewModel.manageStartSessionCommandDownloadRound(
    startSessionObserverApiData: StartSessionObserverApiData,
    additional: String,
    driverId: String,
    isRoundCodeExist: Boolean,
    selectedDriverName: String,
    selectedRoundId: String
) {
    try {
        // Gonderilen data icinden baseUrl, hhId, uuid gibi bilgiler ayrilir.
        val hhId = startSessionObserverApiData.hhId
        val baseUrlForApi = startSessionObserverApiData.baseUrlForApi
        val uuid = startSessionObserverApiData.uuid

        // All three values must be non-empty, and if any check fails the call silently does
        // nothing.
        if (!baseUrlForApi.isNullOrEmpty() && !hhId.isNullOrEmpty() && !uuid.isNullOrEmpty()) {
            // Command type 2: download round
            setGetStartSessionApiResponse(2, baseUrlForApi, hhId, additional, driverId, isRoundCodeExist, selectedDriverName, selectedRoundId, uuid)
        }
    }  catch (cancellationException: CancellationException) {
        Timber.e("\nmanageStartSessionCommandDownloadRound, CancellationException:\n ${cancellationException.localizedMessage} ")
        throw cancellationException
    } catch (exception: Exception) {

        // The fixed name "DOWNLOADROUND" marks which command failed, and a null message becomes
        // the text "null".
        _manageStartSessionState.postValue(StartSessionStatus.EXCEPTION(exceptionString = exception.localizedMessage.toString(),commandStringName = "DOWNLOADROUND",type = StartSessionStatus.EXCEPTION.Type.API_GET))
        Timber.e("\nmanageStartSessionCommandDownloadRound, Exception:\n ${exception.localizedMessage} ")
    }
}

/**
 * This returns a suspend CoroutineScope lambda, for example a coroutine launch block, so no work
 * happens until that lambda is invoked.
 */
internal fun manageStartSessionCommandDownloadRoundBlock(startSessionObserverApiData: StartSessionObserverApiData, viewModel: StartSessionViewModel, additional: String, driverId: String, isRoundCodeExist: Boolean, selectedDriverName: String, selectedRoundId: String): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { viewModel.manageStartSessionCommandDownloadRound(startSessionObserverApiData, additional, driverId, isRoundCodeExist, selectedDriverName, selectedRoundId) }
