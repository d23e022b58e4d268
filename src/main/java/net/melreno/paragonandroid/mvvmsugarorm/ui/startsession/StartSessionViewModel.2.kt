package net.melreno.paragonandroid.mvvmsugarorm.ui.startsession

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.startsession.StartSessionObserverApiData
import net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.startsession.StartSessionApiResponseDownloadRoundDataClass
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.StartSessionRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.StartSessionRepositoryImpl
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.sharedpreferencesrepository.SharedPreferencesRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.sharedpreferencesrepository.SharedPreferencesRepositoryImpl
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.startsessionapi.StartSessionStatus
import timber.log.Timber

/**
 * Every dependency except applicationContext has a default, so tests can pass their own
 * dispatchers and repositories. Because applicationContext comes last without a default, a caller
 * that skips the defaults must pass it by name.
 */
class StartSessionViewModel(
    private val startSessionRepository: StartSessionRepository = StartSessionRepositoryImpl(),
    private val sharedPreferencesRepository: SharedPreferencesRepository = SharedPreferencesRepositoryImpl(),
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val applicationContext: Context
): ViewModel() {
    /**
     * Cancelling this stops the coroutines launched with it without cancelling viewModelScope
     * itself.
     */
    private var cancelableViewModelJob = Job()
    private val errorSessionIdNull = "Error: SESSION_ID is NULL."
    private val errorSessionIdZero = "Error: SESSION_ID is 0."

    /**
     * Each state keeps its MutableLiveData private and exposes it as read-only LiveData, so
     * outside this class the value can only be observed, not set.
     */
    private val _manageDeleteAllTableRecordsState = MutableLiveData<StartSessionStatus>()
    val manageDeleteAllTableRecordsState: LiveData<StartSessionStatus>
        get() = _manageDeleteAllTableRecordsState

    private val _manageDeleteAllTableRecordsWhenDownloadFailsState = MutableLiveData<StartSessionStatus>()
    val manageDeleteAllTableRecordsWhenDownloadFailsState: LiveData<StartSessionStatus>
        get() = _manageDeleteAllTableRecordsWhenDownloadFailsState

    private val _manageInsertAllTableRecordsState = MutableLiveData<StartSessionStatus>()
    val manageInsertAllTableRecordsState: LiveData<StartSessionStatus>
        get() = _manageInsertAllTableRecordsState

    private val _manageStartSessionState = MutableLiveData<StartSessionStatus>()
    val manageStartSessionState: LiveData<StartSessionStatus>
        get() = _manageStartSessionState

    private val _isMaxTranIdSet = MutableLiveData<StartSessionStatus>()
    val isMaxTranIdSet: LiveData<StartSessionStatus>
        get() = _isMaxTranIdSet

    private val _isValuesTableRecordsAfterCommandStartDeliveryUpdated = MutableLiveData<StartSessionStatus>()
    val isValuesTableRecordsAfterCommandStartDeliveryUpdated: LiveData<StartSessionStatus>
        get() = _isValuesTableRecordsAfterCommandStartDeliveryUpdated


    private val _isValuesTableRecordsAndSharedPreferencesAfterResetUpdated = MutableLiveData<StartSessionStatus>()
    val isValuesTableRecordsAndSharedPreferencesAfterResetUpdated: LiveData<StartSessionStatus>
        get() = _isValuesTableRecordsAndSharedPreferencesAfterResetUpdated

    private val _checkMainSystemParameterMissingState = MutableLiveData<StartSessionStatus>()
    val checkMainSystemParameterMissingState: LiveData<StartSessionStatus>
        get() = _checkMainSystemParameterMissingState


    private val _backButtonConfirmButtonClickState =
        MutableLiveData<StartSessionStatus>()
    val backButtonConfirmButtonClickState: LiveData<StartSessionStatus>
        get() = _backButtonConfirmButtonClickState

    /**
     * Unlike the other states, this one carries a plain Boolean rather than a StartSessionStatus.
     */
    private val _downloadSessionFinished = MutableLiveData<Boolean>()
    val downloadSessionFinished: LiveData<Boolean>
        get() = _downloadSessionFinished

    /**
     * launch returns at once, so this try only sees failures while starting the coroutine. Errors
     * thrown inside the launched block never reach these catch clauses, and the expression yields
     * Unit either way.
     */
    fun manageDeleteAllTableRecordsSS(tableName: String) = try {
        manageDeleteAllTableRecords(tableName)
    } catch (e: CancellationException) {
        Timber.e("\nmanageDeleteAllTableRecordsES\nCancellationException:\n ${e.localizedMessage} ")
        throw e
    } catch (e: Exception) {
        Timber.e("\nmanageDeleteAllTableRecordsES\nException:\n ${e.localizedMessage} ")
    }
    private fun manageDeleteAllTableRecords(tableName: String) {
        // Passing cancelableViewModelJob makes it the parent of this coroutine in place of the
        // viewModelScope job. Cancelling that Job stops the delete, and once it is cancelled every
        // later launch with it starts already cancelled, so its block never runs.
        viewModelScope.launch(cancelableViewModelJob) {
            // Inside launch, plain this is the CoroutineScope, so the qualified this is needed to
            // hand over the ViewModel.
            deleteAllTableRecordsBlock(
                tableName,
                this@StartSessionViewModel
            )
        }
    }

    /**
     * The three message arguments default to empty strings and are passed unchanged to
     * deleteAllTableRecordsWhenDownloadFailsBlock.
     */
    fun manageDeleteAllTableRecordsWhenDownloadFailsSS(tableName: String, alertDialogActionMethodName: String = "", errorMessage: String = "", screenMessage: String = "") = try {
        manageDeleteAllTableRecordsWhenDownloadFails(tableName, alertDialogActionMethodName, errorMessage, screenMessage)
    } catch (e: CancellationException) {
        Timber.e("\nmanageDeleteAllTableRecordsWhenDownloadFailsSS\nCancellationException:\n ${e.localizedMessage} ")
        throw e
    } catch (e: Exception) {
        Timber.e("\nmanageDeleteAllTableRecordsWhenDownloadFailsSS\nException:\n ${e.localizedMessage} ")
    }
    private fun manageDeleteAllTableRecordsWhenDownloadFails(tableName: String, alertDialogActionMethodName: String = "", errorMessage: String = "", screenMessage: String = "") {
        // No Job is passed here, so this cleanup stays a child of viewModelScope and keeps running
        // when cancelableViewModelJob is cancelled.
        viewModelScope.launch() {
            deleteAllTableRecordsWhenDownloadFailsBlock(
                tableName,
                this@StartSessionViewModel,
                alertDialogActionMethodName, errorMessage, screenMessage
            )
        }
    }

    /**
     * totalNumberOfArrayObjects and the observer data go to
     * insertAllTableRecordsFromObjectArrayBlock as given, and nothing here checks them.
     */
    fun manageInsertAllTableRecordsFromObjectArraySS(
        downloadRoundObject: StartSessionApiResponseDownloadRoundDataClass,
        totalNumberOfArrayObjects: Int,
        tmpStartSessionObserverApiData: StartSessionObserverApiData
    ) = try {
        manageInsertAllTableRecordsFromObjectArray(downloadRoundObject, totalNumberOfArrayObjects, tmpStartSessionObserverApiData)
    }  catch (e: CancellationException) {
        Timber.e("\nmanageInsertAllTableRecordsFromObjectArraySS\nCancellationException:\n ${e.localizedMessage} ")
        throw e
    } catch (e: Exception) {
        Timber.e("\nmanageInsertAllTableRecordsFromObjectArraySS\nException:\n ${e.localizedMessage} ")
    }
    private fun manageInsertAllTableRecordsFromObjectArray(
        downloadRoundObject: StartSessionApiResponseDownloadRoundDataClass,
        totalNumberOfArrayObjects: Int,
        tmpStartSessionObserverApiData: StartSessionObserverApiData
    ) {
        // This shares its parent with the delete in manageDeleteAllTableRecords, so one cancel of
        // cancelableViewModelJob stops both deleting and inserting.
        viewModelScope.launch(cancelableViewModelJob) {
            insertAllTableRecordsFromObjectArrayBlock(
                totalNumberOfArrayObjects,
                tmpStartSessionObserverApiData,
                downloadRoundObject,
                this@StartSessionViewModel
            )
        }
    }

    /**
     * The block runs on ioDispatcher so the table writes stay off the main thread. Its Boolean
     * comes back unchanged as the proceed-to-start-session flag, and every
     * insert...FromObjectArray wrapper below follows the same pattern.
     */
    private suspend fun insertOrderSessionTableRecordsFromObjectArray(objectArrayOrderSessionList: List<net.melreno.paragonandroid.Models.OrderSession>): Boolean = withContext(ioDispatcher) {
        val proceedToStartSession = insertOrderSessionTableRecordsBlock(objectArrayOrderSessionList)
        return@withContext proceedToStartSession
    }

    private suspend fun insertOrderSessionLineTableRecordsFromObjectArray(objectArrayOrderSessionLineList: List<net.melreno.paragonandroid.Models.OrderSessionLine>): Boolean = withContext(ioDispatcher) {
        val proceedToStartSession = insertOrderSessionLineTableRecordsBlock(objectArrayOrderSessionLineList)
        return@withContext proceedToStartSession
    }

    private suspend fun insertCustomerTableRecordsFromObjectArray(objectArrayCustomerList: List<net.melreno.paragonandroid.Models.Customer>): Boolean = withContext(ioDispatcher) {
        val proceedToStartSession = insertCustomerTableRecordsBlock(objectArrayCustomerList)
        return@withContext proceedToStartSession
    }

    private suspend fun insertProductGroupTableRecordsFromObjectArray(objectArrayProductGroupList: List<net.melreno.paragonandroid.Models.ProductGroup>): Boolean = withContext(ioDispatcher) {
        val proceedToStartSession = insertProductGroupTableRecordsBlock(objectArrayProductGroupList)
        return@withContext proceedToStartSession
    }

    private suspend fun insertProductTableRecordsFromObjectArray(objectArrayProductList: List<net.melreno.paragonandroid.Models.Product>): Boolean = withContext(ioDispatcher) {
        val proceedToStartSession = insertProductTableRecordsBlock(objectArrayProductList)
        return@withContext proceedToStartSession
    }

    private suspend fun insertSystemParameterTableRecordsFromObjectArray(objectArraySystemParameterList: List<net.melreno.paragonandroid.Models.SystemParameter>): Boolean = withContext(ioDispatcher) {
        val proceedToStartSession = insertSystemParameterTableRecordsBlock(objectArraySystemParameterList)
        return@withContext proceedToStartSession
    }

    private suspend fun insertWeeklyOrderTableRecordsFromObjectArray(objectArrayWeeklyOrderList: List<net.melreno.paragonandroid.Models.WeeklyOrder>): Boolean = withContext(ioDispatcher) {
        val proceedToStartSession = insertWeeklyOrderTableRecordsBlock(objectArrayWeeklyOrderList)
        return@withContext proceedToStartSession
    }

    private suspend fun insertFutureWeeklyOrderTableRecordsFromObjectArray(objectArrayFutureWeeklyOrderList: List<net.melreno.paragonandroid.Models.FutureWeeklyOrder>): Boolean = withContext(ioDispatcher) {
        val proceedToStartSession = insertFutureWeeklyOrderTableRecordsBlock(objectArrayFutureWeeklyOrderList)
        return@withContext proceedToStartSession
    }

    private suspend fun insertStandingOrderTableRecordsFromObjectArray(objectArrayStandingOrderList: List<net.melreno.paragonandroid.Models.StandingOrder>): Boolean = withContext(ioDispatcher) {
        val proceedToStartSession = insertStandingOrderTableRecordsBlock(objectArrayStandingOrderList)
        return@withContext proceedToStartSession
    }

    private suspend fun insertStopRestartTableRecordsFromObjectArray(objectArrayStopRestartList: List<net.melreno.paragonandroid.Models.StopRestart>): Boolean = withContext(ioDispatcher) {
        val proceedToStartSession = insertStopRestartTableRecordsBlock(objectArrayStopRestartList)
        return@withContext proceedToStartSession
    }

    private suspend fun insertLookupTableRecordsFromObjectArray(objectArrayLookupList: List<net.melreno.paragonandroid.Models.Lookup>): Boolean = withContext(ioDispatcher) {
        val proceedToStartSession = insertLookupTableRecordsBlock(objectArrayLookupList)
        return@withContext proceedToStartSession
    }

    private suspend fun insertDriverMessageTableRecordsFromObjectArray(objectArrayDriverMessageList: List<net.melreno.paragonandroid.Models.DriverMessage>): Boolean = withContext(ioDispatcher) {
        val proceedToStartSession = insertDriverMessageTableRecordsBlock(objectArrayDriverMessageList)
        return@withContext proceedToStartSession
    }

    private suspend fun insertPriceTableRecordsFromObjectArray(objectArrayPriceList: List<net.melreno.paragonandroid.Models.Price>): Boolean = withContext(ioDispatcher) {
        val proceedToStartSession = insertPriceTableRecordsBlock(objectArrayPriceList)
        return@withContext proceedToStartSession
    }

    private suspend fun insertPaymentTableRecordsFromObjectArray(objectArrayPaymentList: List<net.melreno.paragonandroid.Models.Payment>): Boolean = withContext(ioDispatcher) {
        val proceedToStartSession = insertPaymentTableRecordsBlock(objectArrayPaymentList)
        return@withContext proceedToStartSession
    }

    private suspend fun insertDeliveryNoteNumberTableRecordsFromObjectArray(objectArrayDeliveryNoteNumberList: List<net.melreno.paragonandroid.Models.DeliveryNoteNumber>): Boolean = withContext(ioDispatcher) {
        val proceedToStartSession = insertDeliveryNoteNumberTableRecordsBlock(objectArrayDeliveryNoteNumberList)
        return@withContext proceedToStartSession
    }

    private suspend fun insertDeliverySessionTableRecordsFromObjectArray(objectArrayDeliverySessionList: List<net.melreno.paragonandroid.Models.DeliverySession>): Boolean = withContext(ioDispatcher) {
        val proceedToStartSession = insertDeliverySessionTableRecordsBlock(objectArrayDeliverySessionList)
        return@withContext proceedToStartSession
    }

    private suspend fun insertStockMovementSessionTableRecordsFromObjectArray(objectArrayStockMovementSessionList: List<net.melreno.paragonandroid.Models.StockMovementSession>): Boolean = withContext(ioDispatcher) {
        val proceedToStartSession = insertStockMovementSessionTableRecordsBlock(objectArrayStockMovementSessionList)
        return@withContext proceedToStartSession
    }

    private suspend fun insertStockMovementTableRecordsFromObjectArray(objectArrayStockMovementList: List<net.melreno.paragonandroid.Models.StockMovement>): Boolean = withContext(ioDispatcher) {
        val proceedToStartSession = insertStockMovementTableRecordsBlock(objectArrayStockMovementList)
        return@withContext proceedToStartSession
    }

}
