package net.melreno.paragonandroid.mvvmsugarorm.ui.startsession

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.melreno.paragonandroid.Models.Customer
import net.melreno.paragonandroid.Models.ProductSubsetMember
import net.melreno.paragonandroid.Models.StockControlModel
import net.melreno.paragonandroid.Models.TransactionTypeForTransfer
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.startsession.StartSessionObserverApiData
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.StartSessionRepository
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.startsessionapi.StartSessionStatus
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getHHId
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getRandomUUID

import timber.log.Timber

class StartSessionViewModel(
    private val startSessionRepository: StartSessionRepository,
    private val ioDispatcher: CoroutineDispatcher,
    private val applicationContext: Context
) : ViewModel() {

    /**
     * Must be assigned before any manage*SS call. Otherwise reading it throws, and the SS wrapper
     * catches that and only logs it, so nothing is launched.
     */
    private lateinit var cancelableViewModelJob: CompletableJob

    /**
     * Only this class writes the state; observers get the read-only LiveData below.
     */
    private val _manageStartSessionState = MutableLiveData<StartSessionStatus>()
    val manageStartSessionState: LiveData<StartSessionStatus> = _manageStartSessionState

    private suspend fun insertStockControlModelTableRecordsFromObjectArray(
        objectArrayStockControlModelList: List<StockControlModel>): Boolean
    {
        // The block runs on ioDispatcher and the caller suspends until its Boolean result is
        // returned.
        return withContext(this.ioDispatcher, insertStockControlModelTableRecordsFromObjectArrayBlock(objectArrayStockControlModelList))
    }

    private suspend fun insertTransactionTypeForTransferTableRecordsFromObjectArray(
        objectArrayTransactionTypeForTransferList: List<TransactionTypeForTransfer>): Boolean
    {
        return withContext(this.ioDispatcher, insertTransactionTypeForTransferTableRecordsFromObjectArrayBlock(objectArrayTransactionTypeForTransferList))
    }

    private suspend fun insertVisualDeliveryIndicatorTableRecordsFromObjectArray(
        objectArrayCustomerList: List<Customer>): Boolean
    {
        // Unlike the other inserts, this block also receives the ViewModel itself.
        return withContext(this.ioDispatcher, insertVisualDeliveryIndicatorTableRecordsFromObjectArrayBlock(objectArrayCustomerList, this))
    }

    private suspend fun insertProductSubsetMemberTableRecordsFromObjectArray(
        objectArrayProductSubsetMemberList: List<ProductSubsetMember>): Boolean
    {
        return withContext(this.ioDispatcher, insertProductSubsetMemberTableRecordsFromObjectArrayBlock(objectArrayProductSubsetMemberList))
    }

    fun manageStartSessionCommandDateTimeSS()
    {
        // launch returns at once, so this only covers starting the coroutine. Failures inside it
        // are handled within the coroutine itself.
        try
        {
            manageStartSessionCommandDateTime()
        }
        catch (_CancellationException: CancellationException)
        {
            Timber.e("\nmanageStartSessionCommandDateTimeSS\nCancellationException:\n "+_CancellationException.localizedMessage+" ")
            throw  _CancellationException
        }
        catch (_Exception: Exception)
        {
            Timber.e("\nmanageStartSessionCommandDateTimeSS\nException:\n "+_Exception.localizedMessage+" ")
        }
    }

    // Builds the API base URL from the stored connection values (placeholders when missing)
    // and requests the date-time check once the handheld id and a request id are available.
    private fun manageStartSessionCommandDateTime()
    {
        // Passing the job as context makes it the parent instead of the viewModelScope job.
        // Cancelling it stops this work, and if it is already finished or cancelled the coroutine
        // never runs its body.
        viewModelScope.launch(cancelableViewModelJob)
        {
            try
            {
                val commandType = 0

                var protocol = startSessionRepository.getValuesTableTransferProtocolPrefix()

                if (protocol.isNullOrEmpty())
                {
                    protocol = "http"
                }

                var host = startSessionRepository.getValuesTableHost()

                if (host.isNullOrEmpty())
                {
                    host = "000.000.0.0"
                }

                var port = startSessionRepository.getValuesTablePort()

                if (port.isNullOrEmpty())
                {
                    port = "00000"
                }

                val hhId = getHHId(applicationContext, ioDispatcher)

                val baseUrl = protocol+"://"+host+":"+port

                val uuid = getRandomUUID()

                // After the defaults above, baseUrl, host and port are never empty, so only hhId
                // and uuid decide whether the request is sent. If either is missing, no status is
                // posted at all.
                if (baseUrl.isNotEmpty() && !hhId.isNullOrEmpty() && host.isNotEmpty() && port.isNotEmpty())
                {
                    if (!uuid.isNullOrEmpty())
                    {
                        setGetStartSessionApiResponse(commandType, baseUrl, hhId, "", "", uuid = uuid)
                    }
                }
            }
            catch (_CancellationException: CancellationException)
            {
                Timber.e("\nmanageStartSessionCommandDateTime, CancellationException:\n "+_CancellationException.localizedMessage+" ")
                throw _CancellationException
            }
            catch (_Exception: Exception)
            {
                // localizedMessage may be null, and toString then yields the text "null". The
                // "datetimecheck" tag lets observers tell this failure apart from other requests.
                var exceptionStatus = StartSessionStatus.EXCEPTION(_Exception.localizedMessage.toString(), "datetimecheck",  StartSessionStatus.EXCEPTION.Type.API_GET)

                // postValue is used because this may not be on the main thread. If several values
                // are posted before the main thread runs, observers see only the last one.
                _manageStartSessionState.postValue(exceptionStatus)

                Timber.e("\nmanageStartSessionCommandDateTime, Exception:\n "+_Exception.localizedMessage+" ")
            }
        }
    }

    fun manageStartSessionCommandLoginSS(startSessionObserverApiData: StartSessionObserverApiData)
    {
        try
        {
            manageStartSessionCommandLogin(startSessionObserverApiData)
        }
        catch (_CancellationException: CancellationException)
        {
            Timber.e("\nmanageStartSessionCommandLoginSS\nCancellationException:\n "+_CancellationException.localizedMessage+" ")
            throw  _CancellationException
        }
        catch (_Exception: Exception)
        {
            Timber.e("\nmanageStartSessionCommandLoginSS\nException:\n "+_Exception.localizedMessage+" ")
        }
    }

    private fun manageStartSessionCommandLogin(startSessionObserverApiData: StartSessionObserverApiData)
    {
        viewModelScope.launch(context = cancelableViewModelJob, block = manageStartSessionCommandLoginBlock(startSessionObserverApiData, this))
    }

    /**
     * The default values are passed through unchanged to the download block.
     */
    fun manageStartSessionCommandDownloadRoundSS(startSessionObserverApiData: StartSessionObserverApiData, additional: String, driverId: String, isRoundCodeExist: Boolean = true, selectedDriverName: String = "", selectedRoundId: String = "-1")
    {
        try
        {
            manageStartSessionCommandDownloadRound(startSessionObserverApiData, additional, driverId, isRoundCodeExist, selectedDriverName, selectedRoundId)
        }
        catch (_CancellationException: CancellationException)
        {
            Timber.e("\nmanageStartSessionCommandDownloadRoundSS\nCancellationException:\n "+_CancellationException.localizedMessage+" ")
            throw  _CancellationException
        }
        catch (_Exception: Exception)
        {
            Timber.e("\nmanageStartSessionCommandDownloadRoundSS\nException:\n "+_Exception.localizedMessage+" ")
        }
    }

    private fun manageStartSessionCommandDownloadRound(startSessionObserverApiData: StartSessionObserverApiData, additional: String, driverId: String, isRoundCodeExist: Boolean = true, selectedDriverName: String = "", selectedRoundId: String = "-1")
    {
        viewModelScope.launch(context = cancelableViewModelJob, block = manageStartSessionCommandDownloadRoundBlock(startSessionObserverApiData, this, additional, driverId, isRoundCodeExist, selectedDriverName, selectedRoundId))
    }

    fun manageStartSessionCommandStartDeliveryRoundSS(startSessionObserverApiData: StartSessionObserverApiData)
    {
        try
        {
            manageStartSessionCommandStartDeliveryRound(startSessionObserverApiData)
        }
        catch (_CancellationException: CancellationException)
        {
            Timber.e("\nmanageStartSessionCommandStartDeliveryRoundSS\nCancellationException:\n "+_CancellationException.localizedMessage+" ")
            throw  _CancellationException
        }
        catch (_Exception: Exception)
        {
            Timber.e("\nmanageStartSessionCommandStartDeliveryRoundSS\nException:\n "+_Exception.localizedMessage+" ")
        }
    }

    private fun manageStartSessionCommandStartDeliveryRound(startSessionObserverApiData: StartSessionObserverApiData)
    {
        viewModelScope.launch(context = cancelableViewModelJob, block = manageStartSessionCommandStartDeliveryRoundBlock(startSessionObserverApiData, this))
    }

}
