package net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.melreno.paragonandroid.Helpers.ScreenLine
import net.melreno.paragonandroid.Models.Customer
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.DslWebApiRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.DslWebApiRepositoryImpl
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.ViewDeliveriesRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.ViewDeliveriesRepositoryImpl
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.AnyStatus
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.dslwebapi.DslWebApiStatus
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.viewmodel.ViewModelStatus
import timber.log.Timber

/**
 * The repositories and dispatchers have defaults so tests can inject their own. applicationContext
 * has no default and comes last, so callers that keep the defaults must pass it by name.
 */
class ViewDeliveriesViewModel (
    private val viewDeliveriesRepository: ViewDeliveriesRepository = ViewDeliveriesRepositoryImpl(),
    private val dslWebApiRepository: DslWebApiRepository = DslWebApiRepositoryImpl(),
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val applicationContext: Context) :
    ViewModel() {

    /**
     * Kotlin runs initializers in declaration order, so this call runs before every property
     * declared below it. Anything it reads from those properties is still unset at this point.
     */
    init {
        initBaseUrlForDslWebApi()
    }

    private var cancelableViewModelJob: CompletableJob = Job()

    private val _customerObjectByInsertedRowIdFromActivity =
        MutableLiveData<Customer>()
    val customerObjectByInsertedRowIdFromActivity: LiveData<Customer> =
        _customerObjectByInsertedRowIdFromActivity

    /**
     * This starts as true, so it reads as true before anything else sets it.
     */
    private val _updatingProductQtyState = MutableLiveData<Boolean>(true)

    private val _manageProductQuantityState = MutableLiveData<ViewModelStatus>()
    val manageProductQuantityState: LiveData<ViewModelStatus> = _manageProductQuantityState

    private val _customerOrWeeklyOrderScreenLineCurrentlySelected = MutableLiveData<ScreenLine>()
    private val _customerOrWeeklyOrderPositionCurrentlySelected = MutableLiveData<Int>()

    private val _clickOnAnyTypeOfCustomerOrWeeklyOrder = MutableLiveData<Boolean>()
    private val _clickOnAnyTypeOfCustomer = MutableLiveData<Boolean>()
    private val _clickOnAnyTypeOfWeeklyOrder = MutableLiveData<Boolean>()

    private val _firstClickOnDMSGEXC = MutableLiveData<Boolean>()
    private val _firstClickOnDMSG = MutableLiveData<Boolean>()
    private val _firstClickOnDEXC = MutableLiveData<Boolean>()
    private val _firstClickOnCUST = MutableLiveData<Boolean>()
    private val _firstClickOnWKLYORD = MutableLiveData<Boolean>()

    private val _secondClickOnDMSGEXC = MutableLiveData<Boolean>()
    private val _secondClickOnDMSG = MutableLiveData<Boolean>()
    private val _secondClickOnDEXC = MutableLiveData<Boolean>()
    private val _secondClickOnCUST = MutableLiveData<Boolean>()
    private val _secondClickOnWKLYORD = MutableLiveData<Boolean>()

    private val _firstLongClickOnDMSGEXC = MutableLiveData<Boolean>()
    private val _firstLongClickOnDMSG = MutableLiveData<Boolean>()
    private val _firstLongClickOnDEXC = MutableLiveData<Boolean>()
    private val _firstLongClickOnCUST = MutableLiveData<Boolean>()

    private val _progressIncrement = MutableLiveData<Int>(0)

    private val _viewDeliveriesFromArrayListToView = MutableLiveData<ArrayList<ScreenLine>>()

    /**
     * The counts start at 0 so an observer gets a number as soon as it subscribes, before any
     * count is computed.
     */
    private val _countCustomersWithCurrentDeliveryDate = MutableLiveData<Int>().apply { value = 0 }
    private val _countCustomersWithOrders = MutableLiveData<Int>().apply { value = 0 }
    private val _countCustomersWithDeliverySuspensions = MutableLiveData<Int>().apply { value = 0 }

    private val _manageDslWebApiState = MutableLiveData<DslWebApiStatus>()
    val manageDslWebApiState: LiveData<DslWebApiStatus> = _manageDslWebApiState

    private val _manageShowDirectionsTextState = MutableLiveData<String>()
    val manageShowDirectionsTextState: LiveData<String> = _manageShowDirectionsTextState

    /**
     * The drop-list fields start as empty strings rather than unset, so observers always receive a
     * non-null String.
     */
    private val _firstDropListUrnSelected = MutableLiveData<String>().apply { value = "" }
    val firstDropListUrnSelectedLiveData: LiveData<String> = _firstDropListUrnSelected

    private val _secondDropListUrnSelected = MutableLiveData<String>().apply { value = "" }
    val secondDropListUrnSelectedLiveData: LiveData<String> = _secondDropListUrnSelected

    private val _firstDropListCustomerNameSelected = MutableLiveData<String>().apply { value = "" }
    val firstDropListCustomerNameSelected: LiveData<String> = _firstDropListCustomerNameSelected

    private val _secondDropListCustomerNameSelected = MutableLiveData<String>().apply { value = "" }
    val secondDropListCustomerNameSelected: LiveData<String> = _secondDropListCustomerNameSelected

    private val _dropListUrnSelectedSnackBarMessage = MutableLiveData<String>().apply { value = "" }
    val dropListUrnSelectedSnackBarMessage: LiveData<String> = _dropListUrnSelectedSnackBarMessage

    private val _isDropListButtonSelected = MutableLiveData<Boolean>().apply { value = false }
    val isDropListButtonSelected: LiveData<Boolean> = _isDropListButtonSelected

    private val _showDeliveryDropListsConfirmationDialog = MutableLiveData<String>().apply { value = "" }
    val showDeliveryDropListsConfirmationDialog: LiveData<String> = _showDeliveryDropListsConfirmationDialog

    private val _compareCustomerDeliveryOrderNoErrorMessage = MutableLiveData<String>().apply { value = "" }

    /**
     * This starts as null, which observers see until a check result is posted.
     */
    private val _isUserClickInfoExistState =
        MutableLiveData<AnyStatus<String, String>?>().apply { value = null }
    val isUserClickInfoExistState: LiveData<AnyStatus<String, String>?> = _isUserClickInfoExistState

    /**
     * This starts as Success with an empty string, so an observer sees success before any insert
     * has happened.
     */
    private val _isNewUserClickInfoInsertedState =
        MutableLiveData<AnyStatus<String, String>>().apply { value = AnyStatus.Success("") }
    val isNewUserClickInfoInsertedState: LiveData<AnyStatus<String, String>> = _isNewUserClickInfoInsertedState

    private val _log36LiveData = MutableLiveData<Boolean>()

    fun getCustomerObjectByInsertedRowIdFromActivity(recordRowId: Long) {

        // The work is tied to viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch {

            try {

                val customerObjectReturned =
                    viewDeliveriesRepository.getCustomerObjectByInsertedRowIdFromActivity(
                        recordRowId
                    )

                // postValue hands the value to the main thread. If several values are posted
                // before the main thread runs, observers only get the last one.
                _customerObjectByInsertedRowIdFromActivity.postValue(
                    customerObjectReturned
                )

            } catch (e: Exception) {

                // On failure nothing is posted, so observers keep whatever Customer they last
                // received.
                Timber.e(
                    "getCustomerObjectByInsertedRowIdFromActivity-> Exception:\n " +
                            e.localizedMessage
                )
            }
        }
    }

    private fun insertNewVisualDeliveryIndicatorTransaction(
        tranId: Int,
        key2: String,
        urn: String,
        new: String,
        additional: String?): Boolean {

        // Any exception from the repository is logged and turned into false instead of reaching
        // the caller.
        return try {

            viewDeliveriesRepository.insertNewVisualDeliveryIndicatorTransaction(
                tranId,
                key2,
                urn,
                new,
                additional
            )

        } catch (e: Exception) {

            Timber.e( "insertNewVisualDeliveryIndicatorTransaction-> Exception:\n ${e.localizedMessage}")
            false

        }
    }

    fun insertNewVisualDeliveryIndicatorTransactionVD(
        tranId: Int,
        key2: String,
        urn: String,
        new: String,
        additional: String?): Boolean {

        var recordInserted = false

        try {

            // An empty key2 or urn skips the insert and returns false. That is the same value a
            // failed insert gives, so callers cannot tell the two cases apart.
            if (key2.isNotEmpty() && urn.isNotEmpty()) {

                recordInserted =
                    insertNewVisualDeliveryIndicatorTransaction(
                        tranId,
                        key2,
                        urn,
                        new,
                        additional
                    )
            }

        } catch (e: Exception) {

            Timber.e(
                "insertNewVisualDeliveryIndicatorTransaction-> Exception:\n ${e.localizedMessage}")

        }

        return recordInserted
    }

    private fun manageInsertNewApprovedDriverMessageAcknowledgementTransaction(
        tranId: Int?,
        key1: String,
        urn: String,
        latitude: String?,
        longitude: String?
    ) {

        viewModelScope.launch {

            // This runs inside a launched coroutine, so the VD caller returns before the insert
            // happens and gets no result back. The ViewModel itself is passed as an argument.
            insertNewApprovedDriverMessageAcknowledgementTransaction(
                urn,
                latitude,
                longitude,
                this@ViewDeliveriesViewModel,
                tranId,
                key1
            )
        }
    }

    fun manageInsertNewApprovedDriverMessageAcknowledgementTransactionVD(
        tranId: Int?,
        key1: String?,
        urn: String?,
        latitude: String?,
        longitude: String?
    ) {

        try {

            // A null tranId, or a null or empty key1 or urn, makes this return without launching
            // anything and without any signal.
            if (tranId != null && key1 != null && key1.isNotEmpty()
                && urn != null && urn.isNotEmpty()
            ) {

                manageInsertNewApprovedDriverMessageAcknowledgementTransaction(
                    tranId,
                    key1,
                    urn,
                    latitude,
                    longitude
                )
            }

        } catch (e: CancellationException) {

            // This catch must stay above the general Exception catch, because
            // CancellationException is itself an Exception. Here it is logged and rethrown so
            // cancellation is not swallowed.
            Timber.e("->\nmanageInsertNewApprovedDriverMessageAcknowledgementTransactionVD\nCancellationException:\n ${e.localizedMessage} ")
            throw e

        } catch (e: Exception) {

            Timber.e("->\nmanageInsertNewApprovedDriverMessageAcknowledgementTransactionVD\nException:\n ${e.localizedMessage} ")

        }
    }

    private suspend fun triggeredTransactionNow(
        tranType: Int?,
        lastHHTransactionROWID: Long?
    ): Boolean {

        // The block runs on the injected defaultDispatcher, which is Dispatchers.Default unless a
        // test replaces it. The caller suspends until it finishes.
        return withContext(defaultDispatcher) {

            triggeredTransactionNowBlock(tranType, lastHHTransactionROWID)
        }
    }

    private fun updateVisualDeliveryIndicatorRadioButtonState(
        urn: String,
        radioButtonState: Int
    ): Boolean {

        // Any exception from the repository is logged and becomes false, the same as a rejected
        // update.
        return try {

            viewDeliveriesRepository.updateVisualDeliveryIndicatorRadioButtonState(
                urn,
                radioButtonState
            )

        } catch (e: Exception) {

            Timber.e( "updateVisualDeliveryIndicatorRadioButtonState-> Exception:\n ${e.localizedMessage}")
            false

        }
    }

    fun updateVisualDeliveryIndicatorRadioButtonStateVD(
        urn: String,
        radioButtonState: Int
    ): Boolean {

        var recordUpdated = false

        try {

            // An empty urn or a radioButtonState of -1 returns false without calling the
            // repository.
            if (urn.isNotEmpty()
                && radioButtonState != -1
            ) {

                recordUpdated =
                    updateVisualDeliveryIndicatorRadioButtonState(
                        urn,
                        radioButtonState
                    )

            }

        } catch (e: Exception) {

            Timber.e( "updateVisualDeliveryIndicatorRadioButtonStatesAboveOrSame-> update visual delivery indicator, " +
                    " Exception: ${e.localizedMessage}" )
        }

        return recordUpdated

    }

}
