/*
 * Drives the view-deliveries screen. It loads the delivery list, the customer counts and the
 * progress steps, turns row clicks into LiveData flags, and writes quantity, bill, delivery
 * indicator, click and log records through ViewDeliveriesRepository. Many public entry points end
 * in VD: each checks its inputs, wraps a private method in try/catch and often starts a coroutine
 * on viewModelScope that moves slow work to the IO or default dispatcher with withContext. Several
 * package-level helpers are imported under aliases and called from here, some with this ViewModel
 * as an argument, so they can reach its internal members. Results reach the UI only through
 * private MutableLiveData fields exposed as read-only LiveData. The delivery indicator upload
 * builds a JSON body from the last edited indicator and posts it with Retrofit, reporting LOADING
 * and then one outcome on manageDslWebApiState.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries

import net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries.getHashMapWithValidDrvMessage as hashMapWithValidDrvMessage
import net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries.getHashMapWithValidDeliveryException as hashMapWithValidDeliveryException
import net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries.getHashMapWithValidHoliday as hashMapWithValidHoliday
import net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries.getHashMapWithValidNtfn as hashMapWithValidNtfn
import net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries.getHashMapWithValidDeliveryDetails as hashMapWithValidDeliveryDetails
import net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries.getHashMapWithValidCreditLimit as hashMapWithValidCreditLimit
import net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries.getBooleanShowProductCode as booleanShowProductCode
import net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries.getBooleanShowProductCodeOnlyOnDeliveryScreen as booleanShowProductCodeOnlyOnDeliveryScreen
import net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries.getViewDeliveriesMainQueryToArrayList as viewDeliveriesMainQueryToArrayList
import net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries.getCountCustomersWithOrders as countCustomersWithOrders
import net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries.getViewDeliveriesFromMainQueryArrayListToView as viewDeliveriesFromMainQueryArrayListToView
import net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries.triggeredTransactionNow as triggeredTransactionNowBlock
import net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries.setCustomerNameAndSnackBarMessage as setCustomerNameAndSnackBarMessageCoroutine
import net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries.manageInsertNewApprovedDriverMessageAcknowledgementTransaction as insertNewApprovedDriverMessageAcknowledgementTransaction
import net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries.getCustomerThisWeekBillFromClickedViewObject as customerThisWeekBillFromClickedViewObject
import net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries.getWeekEndDateFromClickedViewObject as weekEndDateFromClickedViewObject
import net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries.getCurrentHHTransactionMaxTranId as currentHHTransactionMaxTranId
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
import kotlinx.coroutines.sync.Mutex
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
import android.net.Uri
import java.math.BigDecimal
import java.math.RoundingMode
import net.melreno.paragonandroid.Models.HHTransaction
import net.melreno.paragonandroid.Models.Product
import net.melreno.paragonandroid.Models.WeeklyOrder
import net.melreno.paragonandroid.mvvmsugarorm.data.db.entity.app_entity.viewdeliveries.pojo_entity.CustomerUrnDeliveryOrderNoJavaEntity
import java.util.Date
import kotlinx.coroutines.isActive
import net.melreno.paragonandroid.Helpers.DairyWeek
import net.melreno.paragonandroid.Helpers.NumberHelper
import net.melreno.paragonandroid.Helpers.SystemParameterHelper
import net.melreno.paragonandroid.R
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.viewdeliveries.ViewDeliveriesMainQuery
import java.util.Locale
import kotlinx.coroutines.delay
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getFormattedBaseUrlForRetrofit
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.setBaseUrlForDslWebApi
import net.melreno.paragonandroid.Helpers.DateHelper
import net.melreno.paragonandroid.mvvmsugarorm.data.network.request.dataclass.dslwebapideliveryindicator.createNewDslWebApiDeliveryIndicatorMainDataClassObject
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getHHId
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getJsonStringFromDataClassObject
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getRandomUUID
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getEndPointNameFromUrl
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.exclusionStrategyByFieldNameList
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.external.utils.RetrofitDslWebApiDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.dslwebapi.DslWebApiMainResponseDataClass
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import net.melreno.paragonandroid.Models.DriverMessage

/**
 * The constructor defaults give the real repositories and the Default, IO and Main dispatchers,
 * and any of them can be passed in instead. applicationContext has no default. It is read for the
 * individual-flag system parameter name in getCustomerAndDriverMessagePrebuiltScreenLine, and it
 * is passed to getHHId when the indicator upload builds its request.
 */
class ViewDeliveriesViewModel (
    internal val viewDeliveriesRepository: ViewDeliveriesRepository = ViewDeliveriesRepositoryImpl(),
    private val dslWebApiRepository: DslWebApiRepository = DslWebApiRepositoryImpl(),
    internal val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    internal val applicationContext: Context) :
    ViewModel() {

    /**
     * Kotlin runs initializers in declaration order, so this block runs before every field
     * declared below it is set. The coroutine it launches reads only constructor properties
     * (dslWebApiRepository and ioDispatcher). Keep it that way: with viewModelScope's immediate
     * main dispatcher, the coroutine can start running before the later fields exist.
     */
    init {
        initBaseUrlForDslWebApi()
    }

    /**
     * This is a separate parent Job for coroutines launched with it as their context, as in
     * testOneViewModelScopeVD. Job() is created already active. After cancelAllViewModelJobsVD
     * cancels it, it stays cancelled, and any coroutine launched with it afterwards is cancelled
     * at once.
     */
    private var cancelableViewModelJob: CompletableJob = Job()

    /**
     * Holds the customer fetched by getCustomerObjectByInsertedRowIdFromActivity. It is set with
     * postValue, so when several results arrive quickly only the last one may reach an observer.
     */
    private val _customerObjectByInsertedRowIdFromActivity =
        MutableLiveData<Customer>()
    val customerObjectByInsertedRowIdFromActivity: LiveData<Customer> =
        _customerObjectByInsertedRowIdFromActivity

    /**
     * Starts as true and changes only through setUpdatingProductQtyStateVD. That method uses
     * setValue, so it must be called on the main thread.
     */
    private val _updatingProductQtyState = MutableLiveData<Boolean>(true)

    /**
     * Receives the step-by-step outcome of manageProductQuantity. STARTED comes first. Then, for
     * each write, it gets SUCCESS with 1 to 3 or FAIL with "0" to "3". If a step throws, it gets
     * EXCEPTION.
     */
    private val _manageProductQuantityState = MutableLiveData<ViewModelStatus>()
    val manageProductQuantityState: LiveData<ViewModelStatus> = _manageProductQuantityState

    /**
     * Every click function sets the row and its adapter position before any click flag. An
     * observer of a flag can therefore read the matching selection from these two fields.
     */
    private val _customerOrWeeklyOrderScreenLineCurrentlySelected = MutableLiveData<ScreenLine>()
    private val _customerOrWeeklyOrderPositionCurrentlySelected = MutableLiveData<Int>()

    /**
     * Category flags. Every click function sets the any-type flag, plus either the customer flag
     * or the weekly order flag depending on the row kind. Only the WKLYORD functions set the
     * weekly order flag.
     */
    private val _clickOnAnyTypeOfCustomerOrWeeklyOrder = MutableLiveData<Boolean>()
    private val _clickOnAnyTypeOfCustomer = MutableLiveData<Boolean>()
    private val _clickOnAnyTypeOfWeeklyOrder = MutableLiveData<Boolean>()

    /**
     * First-click flags, one per row kind. This class only ever sets them to true and never clears
     * them.
     */
    private val _firstClickOnDMSGEXC = MutableLiveData<Boolean>()
    private val _firstClickOnDMSG = MutableLiveData<Boolean>()
    private val _firstClickOnDEXC = MutableLiveData<Boolean>()
    private val _firstClickOnCUST = MutableLiveData<Boolean>()
    private val _firstClickOnWKLYORD = MutableLiveData<Boolean>()

    /**
     * Second-click flags. Each is set to true by its own secondClickOn function and is kept apart
     * from the first-click flag of the same row kind.
     */
    private val _secondClickOnDMSGEXC = MutableLiveData<Boolean>()
    private val _secondClickOnDMSG = MutableLiveData<Boolean>()
    private val _secondClickOnDEXC = MutableLiveData<Boolean>()
    private val _secondClickOnCUST = MutableLiveData<Boolean>()
    private val _secondClickOnWKLYORD = MutableLiveData<Boolean>()

    /**
     * Long-click flags. There is none for WKLYORD, so a weekly order row has no long-click path in
     * this class.
     */
    private val _firstLongClickOnDMSGEXC = MutableLiveData<Boolean>()
    private val _firstLongClickOnDMSG = MutableLiveData<Boolean>()
    private val _firstLongClickOnDEXC = MutableLiveData<Boolean>()
    private val _firstLongClickOnCUST = MutableLiveData<Boolean>()

    /**
     * Holds one progress step size, not a running total. initViewDeliveriesScreenData sets a new
     * step after each loading stage.
     */
    private val _progressIncrement = MutableLiveData<Int>(0)

    /**
     * The final list of screen lines for the adapter. It is set once per successful load, on the
     * main thread.
     */
    private val _viewDeliveriesFromArrayListToView = MutableLiveData<ArrayList<ScreenLine>>()

    /**
     * The three counters start at 0. The current-delivery-date count and the suspension count are
     * posted only when their maps have entries, so an empty result leaves the earlier value in
     * place.
     */
    private val _countCustomersWithCurrentDeliveryDate = MutableLiveData<Int>().apply { value = 0 }
    private val _countCustomersWithOrders = MutableLiveData<Int>().apply { value = 0 }
    private val _countCustomersWithDeliverySuspensions = MutableLiveData<Int>().apply { value = 0 }

    /**
     * Carries the web API upload state. It gets LOADING when a request is queued. It then gets
     * SUCCESS, FAIL, ERROR or EXCEPTION, either from the Retrofit callback or from the checks made
     * before sending.
     */
    private val _manageDslWebApiState = MutableLiveData<DslWebApiStatus>()
    val manageDslWebApiState: LiveData<DslWebApiStatus> = _manageDslWebApiState

    /**
     * Receives the customer directions text. An empty string is posted when the repository has
     * none, so observers get a value either way.
     */
    private val _manageShowDirectionsTextState = MutableLiveData<String>()
    val manageShowDirectionsTextState: LiveData<String> = _manageShowDirectionsTextState

    /**
     * The URN chosen in the first drop list; the empty default means nothing is chosen yet.
     * firstDropListUrnSelected further down exposes the same object, typed as String?.
     */
    private val _firstDropListUrnSelected = MutableLiveData<String>().apply { value = "" }
    val firstDropListUrnSelectedLiveData: LiveData<String> = _firstDropListUrnSelected

    private val _secondDropListUrnSelected = MutableLiveData<String>().apply { value = "" }
    val secondDropListUrnSelectedLiveData: LiveData<String> = _secondDropListUrnSelected

    /**
     * The drop list customer names are internal rather than private. Code elsewhere in the module,
     * such as the aliased setCustomerNameAndSnackBarMessage helper that receives this ViewModel,
     * can therefore reach them.
     */
    internal val _firstDropListCustomerNameSelected = MutableLiveData<String>().apply { value = "" }
    val firstDropListCustomerNameSelected: LiveData<String> = _firstDropListCustomerNameSelected

    internal val _secondDropListCustomerNameSelected = MutableLiveData<String>().apply { value = "" }
    val secondDropListCustomerNameSelected: LiveData<String> = _secondDropListCustomerNameSelected

    /**
     * The snack bar text shown after a drop list pick. It starts empty and is internal for the
     * same reason as the name fields above.
     */
    internal val _dropListUrnSelectedSnackBarMessage = MutableLiveData<String>().apply { value = "" }
    val dropListUrnSelectedSnackBarMessage: LiveData<String> = _dropListUrnSelectedSnackBarMessage

    /**
     * The selected state of the drop list button. Only setDropListButtonSelectedStateVD writes it.
     */
    private val _isDropListButtonSelected = MutableLiveData<Boolean>().apply { value = false }
    val isDropListButtonSelected: LiveData<Boolean> = _isDropListButtonSelected

    /**
     * The confirmation text for the drop list dialog. It stays empty until both URNs pass the
     * delivery order check in showDeliveryDropListsConfirmationDialog.
     */
    private val _showDeliveryDropListsConfirmationDialog = MutableLiveData<String>().apply { value = "" }
    val showDeliveryDropListsConfirmationDialog: LiveData<String> = _showDeliveryDropListsConfirmationDialog

    /**
     * The error text for a failed delivery order comparison. It is exposed through
     * getCompareCustomerDeliveryOrderNoErrorMessage instead of a property.
     */
    private val _compareCustomerDeliveryOrderNoErrorMessage = MutableLiveData<String>().apply { value = "" }

    /**
     * Null means there is no answer yet. clearUserClickInfoState puts it back to null, so the next
     * lookup can be told apart from the last one.
     */
    private val _isUserClickInfoExistState =
        MutableLiveData<AnyStatus<String, String>?>().apply { value = null }
    val isUserClickInfoExistState: LiveData<AnyStatus<String, String>?> = _isUserClickInfoExistState

    /**
     * Starts as Success with empty data. That is not a URN, so observers can tell the initial
     * state from a real insert.
     */
    private val _isNewUserClickInfoInsertedState =
        MutableLiveData<AnyStatus<String, String>>().apply { value = AnyStatus.Success("") }
    val isNewUserClickInfoInsertedState: LiveData<AnyStatus<String, String>> = _isNewUserClickInfoInsertedState

    /**
     * Reports whether the last log 36 insert worked: false for a failed insert, true for a stored
     * one.
     */
    private val _log36LiveData = MutableLiveData<Boolean>()
    /**
     * Serialises manageAddLog36. Reading the max transaction id, inserting the log and storing the
     * next id run as one unit for each log.
     */
    private val log36Mutex = Mutex()

    /**
     * Fetches the customer on viewModelScope and posts it. On an exception it only logs, so the
     * LiveData keeps its old value and observers get nothing new.
     */
    fun getCustomerObjectByInsertedRowIdFromActivity(recordRowId: Long) {

        viewModelScope.launch {

            try {

                val customerObjectReturned =
                    viewDeliveriesRepository.getCustomerObjectByInsertedRowIdFromActivity(
                        recordRowId
                    )

                _customerObjectByInsertedRowIdFromActivity.postValue(
                    customerObjectReturned
                )

            } catch (e: Exception) {

                Timber.e(
                    "getCustomerObjectByInsertedRowIdFromActivity-> Exception:\n " +
                            e.localizedMessage
                )
            }
        }
    }

    /**
     * A direct repository call. Any exception becomes false, so a caller cannot tell a failed
     * insert from an error.
     */
    private fun insertNewVisualDeliveryIndicatorTransaction(
        tranId: Int,
        key2: String,
        urn: String,
        new: String,
        additional: String?): Boolean {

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

    /**
     * Calls the repository only when key2 and urn are both non-empty; otherwise it returns false.
     * new and additional are passed on as they are, and additional may be null.
     */
    fun insertNewVisualDeliveryIndicatorTransactionVD(
        tranId: Int,
        key2: String,
        urn: String,
        new: String,
        additional: String?): Boolean {

        var recordInserted = false

        try {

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

    /**
     * Starts the acknowledgement write in a coroutine and returns at once, so the caller gets no
     * result. The helper takes its arguments in a different order from this method: the view
     * model, urn, latitude, longitude, tranId, then key1.
     */
    private fun manageInsertNewApprovedDriverMessageAcknowledgementTransaction(
        tranId: Int?,
        key1: String,
        urn: String,
        latitude: String?,
        longitude: String?
    ) {

        viewModelScope.launch {

            insertNewApprovedDriverMessageAcknowledgementTransaction(
                this@ViewDeliveriesViewModel,
                urn,
                latitude,
                longitude,
                tranId,
                key1
            )
        }
    }

    /**
     * Requires a non-null tranId and non-empty key1 and urn; latitude and longitude may be null.
     * The catches below only see errors from starting the coroutine, not from the work inside it.
     */
    fun manageInsertNewApprovedDriverMessageAcknowledgementTransactionVD(
        tranId: Int?,
        key1: String?,
        urn: String?,
        latitude: String?,
        longitude: String?
    ) {

        try {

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

            Timber.e("->\nmanageInsertNewApprovedDriverMessageAcknowledgementTransactionVD\nCancellationException:\n ${e.localizedMessage} ")
            throw e

        } catch (e: Exception) {

            Timber.e("->\nmanageInsertNewApprovedDriverMessageAcknowledgementTransactionVD\nException:\n ${e.localizedMessage} ")

        }
    }

    /**
     * Runs the imported block on the default dispatcher and returns its Boolean. Both arguments
     * may be null and are passed through unchanged.
     */
    internal suspend fun triggeredTransactionNow(
        tranType: Int?,
        lastHHTransactionROWID: Long?
    ): Boolean {

        return withContext(defaultDispatcher) {

            triggeredTransactionNowBlock(tranType, lastHHTransactionROWID)
        }
    }

    /**
     * Returns the repository result, or false if the repository throws.
     */
    private fun updateVisualDeliveryIndicatorRadioButtonState(
        urn: String,
        radioButtonState: Int
    ): Boolean {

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

    /**
     * -1 counts as no state. With -1, or with an empty urn, the repository is not called and false
     * is returned.
     */
    fun updateVisualDeliveryIndicatorRadioButtonStateVD(
        urn: String,
        radioButtonState: Int
    ): Boolean {

        var recordUpdated = false

        try {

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


    // VISUAL_DELIVERY_INDICATOR START
    private fun updateVisualDeliveryIndicatorRadioButtonInsertedTimeStamp(urn: String): Boolean {
        // A private repository wrapper; an exception becomes false.
        return try {
            viewDeliveriesRepository.updateVisualDeliveryIndicatorRadioButtonInsertedTimeStamp(urn)
        } catch (e: Exception) {
            Timber.e("updateVisualDeliveryIndicatorRadioButtonInsertedTimeStamp-> Exception:\n ${e.localizedMessage}")
            false
        }
    }

    /**
     * An empty urn returns false without touching the repository.
     */
    fun updateVisualDeliveryIndicatorRadioButtonInsertedTimeStampVD(urn: String): Boolean {
        return try {
            if (urn.isNotEmpty()) {
                updateVisualDeliveryIndicatorRadioButtonInsertedTimeStamp(urn)
            } else {
                false
            }
        } catch (e: Exception) {
            Timber.e("updateVisualDeliveryIndicatorRadioButtonInsertedTimeStampVD-> Exception:\n ${e.localizedMessage}")
            false
        }
    }

    /**
     * A repository wrapper; any exception becomes false.
     */
    private fun updateVisualDeliveryIndicatorCheckBoxState(urn: String, checkBoxState: Int): Boolean {
        return try {
            viewDeliveriesRepository.updateVisualDeliveryIndicatorCheckBoxState(urn, checkBoxState)
        } catch (e: Exception) {
            Timber.e("updateVisualDeliveryIndicatorCheckBoxState-> Exception:\n ${e.localizedMessage}")
            false
        }
    }

    /**
     * Unlike the radio button version, this does not reject any checkBoxState value. Only an empty
     * urn returns false.
     */
    fun updateVisualDeliveryIndicatorCheckBoxStateVD(urn: String, checkBoxState: Int): Boolean {
        return try {
            if (urn.isNotEmpty()) {
                updateVisualDeliveryIndicatorCheckBoxState(urn, checkBoxState)
            } else {
                false
            }
        } catch (e: Exception) {
            Timber.e("updateVisualDeliveryIndicatorCheckBoxStateVD-> Exception:\n ${e.localizedMessage}")
            false
        }
    }

    /**
     * Both this method and the repository call take longitude before latitude. Keep that order
     * when adding callers.
     */
    private fun updateVisualDeliveryIndicatorLocation(urn: String, longitude: String, latitude: String): Boolean {
        return try {
            viewDeliveriesRepository.updateVisualDeliveryIndicatorLocation(urn, longitude, latitude)
        } catch (e: Exception) {
            Timber.e("updateVisualDeliveryIndicatorLocation-> Exception:\n ${e.localizedMessage}")
            false
        }
    }

    /**
     * Both coordinates must be non-null and non-empty. The null checks also let Kotlin treat them
     * as String in the call below.
     */
    fun updateVisualDeliveryIndicatorLocationVD(urn: String, longitude: String?, latitude: String?): Boolean {
        return try {
            if (urn.isNotEmpty()
                && ((longitude != null) && longitude.isNotEmpty())
                && ((latitude != null) && latitude.isNotEmpty())
            ) {
                updateVisualDeliveryIndicatorLocation(urn, longitude, latitude)
            } else {
                false
            }
        } catch (e: Exception) {
            Timber.e("updateVisualDeliveryIndicatorLocationVD-> Exception:\n ${e.localizedMessage}")
            false
        }
    }

    // VISUAL_DELIVERY_INDICATOR END
    //region Fetch Common Methods
    private fun getCustomerObjectByRowId(recordRowId: Long): Customer? {
        // Returns null when the repository throws, so callers treat an error as a missing
        // customer.
        return try {
            viewDeliveriesRepository.getCustomerObjectByRowId(recordRowId)
        } catch (e: Exception) {
            Timber.e("getCustomerObjectByRowId-> Exception: ${e.localizedMessage}")
            null
        }
    }

    /**
     * A null or empty urn returns null without a query. A CancellationException is passed on; any
     * other exception is logged and gives null.
     */
    private fun getCustomerObjectByUrn(urn: String?): Customer? {
        var result: Customer? = null
        try {
            if ((urn != null) && urn.isNotEmpty()) {
                result =
                    viewDeliveriesRepository.getCustomerObjectByUrn(urn)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.e("-> Exception:\n ${e.localizedMessage} ")
        }

        return result
    }

    /**
     * Returns null on error, like the customer lookup.
     * getPrePreparedScreenLineWeeklyOrderTypeToAdd needs all three of its lookups to be non-null.
     */
    private fun getProductObjectByRowId(recordRowId: Long): Product? {
        return try {
            viewDeliveriesRepository.getProductObjectByRowId(recordRowId)
        } catch (e: Exception) {
            Timber.e("getProductObjectByRowId-> Exception: ${e.localizedMessage}")
            null
        }
    }

    /**
     * Returns null on error, which stops the weekly order row from being built.
     */
    private fun getWeeklyOrderObjectByRowId(recordRowId: Long): WeeklyOrder? {
        return try {
            viewDeliveriesRepository.getWeeklyOrderObjectByRowId(recordRowId)
        } catch (e: Exception) {
            Timber.e("getWeeklyOrderObjectByRowId-> Exception: ${e.localizedMessage}")
            null
        }
    }

    //[ VISUAL_DELIVERY_INDICATOR START ]
    private fun getVisualDeliveryIndicatorRadioButtonStateByUrn(urn: String): Int? {
        // Returns null on error. getPrePreparedScreenLineAnyCustomerTypeToAdd counts null as not
        // delivered.
        return try {
            viewDeliveriesRepository.getVisualDeliveryIndicatorRadioButtonStateByUrn(urn)
        } catch (e: Exception) {
            Timber.e("getVisualDeliveryIndicatorRadioButtonStateByUrn-> Exception: ${e.localizedMessage}")
            null
        }
    }

    /**
     * Returns null on error. The caller counts null as an unticked check box.
     */
    private fun getVisualDeliveryIndicatorCheckBoxStateByUrn(urn: String): Int? {
        return try {
            viewDeliveriesRepository.getVisualDeliveryIndicatorCheckBoxStateByUrn(urn)
        } catch (e: Exception) {
            Timber.e("getVisualDeliveryIndicatorCheckBoxStateByUrn-> Exception: ${e.localizedMessage}")
            null
        }
    }

    //[ VISUAL_DELIVERY_INDICATOR END ]
    private fun getLastHHTransactionROWID(): Long {
        // Returns -1L when the repository throws, so callers must treat -1 as no row.
        return try {
            viewDeliveriesRepository.getLastHHTransactionROWID()
        } catch (e: Exception) {
            Timber.e("getLastHHTransactionROWID-> Exception: ${e.localizedMessage}")
            -1L
        }
    }

    /**
     * A public pass-through of getLastHHTransactionROWID, with the same -1L result on error.
     */
    fun getLastHHTransactionROWIDVD(): Long {
        return getLastHHTransactionROWID()
    }

    /**
     * A tranType of -1 returns null without a query. Errors also give null.
     */
    private fun getLastHHTransactionByTranType(tranType: Int): HHTransaction? {
        return try {
            if (tranType != -1) {
                viewDeliveriesRepository.getLastHHTransactionByTranType(tranType)
            } else {
                null
            }
        } catch (e: Exception) {
            Timber.e("getLastHHTransactionByTranType-> Exception: ${e.localizedMessage}")
            null
        }
    }

    /**
     * A public pass-through with the same null rules as the private method.
     */
    fun getLastHHTransactionByTranTypeVD(tranType: Int): HHTransaction? {
        return getLastHHTransactionByTranType(tranType)
    }


    private fun test1(): List<CustomerUrnDeliveryOrderNoJavaEntity?>? {
        return try {
            viewDeliveriesRepository.test1()
        } catch (e: Exception) {
            Timber.e("test1-> Exception: ${e.localizedMessage}")
            null
        }
    }

    //endregion Fetch Common Methods

    //region Prepare Screen Lines
    private fun getPrePreparedScreenLineWeeklyOrderTypeToAdd(
        customerRecordRowId: Long,
        productRecordRowId: Long,
        weeklyOrderRecordRowId: Long,
        screenLineType: Int,
        shortDateName: String,
        hhShowProductCode: Boolean,
        hhProductCodeOnlyOnDeliveryScreen: Boolean,
        hasOrder: Boolean,
        hasCurrentDeliveryDay: Boolean
    ): ScreenLine? {

        getCustomerObjectByRowId(customerRecordRowId)

        // Each record is read by its row id. If any of the three lookups returns null, for example
        // after an error, the result stays null and the public caller falls back to an empty
        // ScreenLine.
        var scrnLine: ScreenLine? = null
        val tempCustomer = getCustomerObjectByRowId(customerRecordRowId)
        val tempProduct = getProductObjectByRowId(productRecordRowId)
        val tempWeeklyOrder = getWeeklyOrderObjectByRowId(weeklyOrderRecordRowId)
        if ((tempCustomer != null) && (tempProduct != null) && (
                tempWeeklyOrder != null
            )
        ) {
            scrnLine = ScreenLine()
            // integerArrayList always starts with the screen line type. It is followed by 35 when
            // hasOrder is true, then 36 when hasCurrentDeliveryDay is true. For type 8 with both
            // flags set, the list is [8, 35, 36].
            scrnLine.integerArrayList.add((screenLineType))
            if (hasOrder) {
                scrnLine.integerArrayList.add(35)
            }
            if (hasCurrentDeliveryDay) {
                scrnLine.integerArrayList.add(36)
            }
            // The product, customer, weekly order, day name and both product code flags go to
            // ScreenLine.add in one call. The type is then also stored in the type field.
            scrnLine.add(
                tempProduct,
                tempCustomer,
                tempWeeklyOrder,
                shortDateName,
                hhShowProductCode, hhProductCodeOnlyOnDeliveryScreen
            )
            scrnLine.type = ((screenLineType))
        }
        return scrnLine
    }

    /**
     * Builds a customer row of the given type. It loads the saved delivered state, so the row
     * opens with its radio button and check box as they were last stored.
     */
    private fun getPrePreparedScreenLineAnyCustomerTypeToAdd(
        recordRowId: Long,
        screenLineType: Int,
        isCheckBoxActivated: Boolean,
        hasOrder: Boolean,
        hasCurrentDeliveryDay: Boolean
    ): ScreenLine? {
        // The customer must exist and have a non-empty urn, because the indicator states are keyed
        // by urn. Otherwise null is returned.
        val customer = getCustomerObjectByRowId(recordRowId)
        Timber.d("getPrePreparedScreenLineTypeCustomerToAdd")
        var scrnLine: ScreenLine? = null
        var isDeliveredRadioBtn = false
        var isDeliveredCheckBox = false

        if ((customer != null) && (customer.urn != null) && (customer.urn.isNotEmpty())) {

            //FETCH RADIO BUTTON AND CHECK __ START
            //The insert/update indicator for ADAPTER radio button and check box are associated with the customer URN.
            //Before we can draw the adapter row, we must check the relevant visualDeliveryIndicator table's
            //records to determine the LOAD state.
            val radioBtnResult = getVisualDeliveryIndicatorRadioButtonStateByUrn(customer.urn)
            val checkBoxResult = getVisualDeliveryIndicatorCheckBoxStateByUrn(customer.urn)

            // Only a stored value of 1 counts as delivered. Null, 0 or any other number leaves the
            // control unticked.
            isDeliveredRadioBtn = (radioBtnResult != null) && (radioBtnResult.toInt() == 1)
            isDeliveredCheckBox = (checkBoxResult != null) && (checkBoxResult.toInt() == 1)
            //FETCH RADIO BUTTON AND CHECK __ END

            scrnLine = ScreenLine()
            scrnLine.integerArrayList.add((screenLineType))
            if (hasOrder) {
                scrnLine.integerArrayList.add(35)
            }
            if (hasCurrentDeliveryDay) {
                scrnLine.integerArrayList.add(36)
            }

            scrnLine.add(customer)
            scrnLine.type = (screenLineType)
            scrnLine.setItemIsDeliveredRadioButton(isDeliveredRadioBtn)
            scrnLine.setItemIsDeliveredCheckBox(isDeliveredCheckBox)
            // isCheckBoxActivated comes from the system parameter read by the caller and only
            // marks whether the check box is in use. The two delivered flags are set separately
            // above.
            scrnLine.setCheckBoxInUse(isCheckBoxActivated)
        }
        return scrnLine
    }

    /**
     * Builds a text-only row that carries the urn. Callers below use it for holiday notice, credit
     * limit and delivery details lines.
     */
    private fun getPrePreparedScreenLineCreditLimitOrDeliveryDetailsTypeToAdd(
        text: String,
        urn: String,
        screenLineType: Int,
        hasOrder: Boolean,
        hasCurrentDeliveryDay: Boolean
    ): ScreenLine? {
        var scrnLine: ScreenLine? = null
        // Both the text and the urn must be non-empty; otherwise null is returned and the caller
        // uses an empty ScreenLine.
        if ((text.isNotEmpty()) && (urn.isNotEmpty())) {
            scrnLine = ScreenLine()
            scrnLine.integerArrayList.add((screenLineType))
            if (hasOrder) {
                scrnLine.integerArrayList.add(35)
            }
            if (hasCurrentDeliveryDay) {
                scrnLine.integerArrayList.add(36)
            }

            scrnLine.add((text))
            scrnLine.setURN(urn)
            scrnLine.type = (screenLineType)
        }
        return scrnLine
    }

    //endregion Prepare Screen Lines

    fun getMapUrlFormattedVD(urn: String, type: Int, navigate: Boolean): String? {
        //Source: https://developer.android.com/guide/components/intents-common#MapSearch
        //Builds a map intent string for the customer's location:
        //type 1 - "google.navigation:q=..." when navigating, otherwise a geo Uri
        //         ("geo:latitude,longitude?z=21" or "geo:0,0?q=address")
        //type 2 - "ul?ll=latitude00%2Clongitude00" for coordinates, otherwise "ul?q=address"
        //Coordinates are used when both are longer than 8 characters,
        //otherwise the encoded street and postcode are used.

        var mapURL: String? = null
        // An empty urn, or a urn with no customer, leaves the result null.
        try {
            if (urn.isNotEmpty()) {
                val customer = getCustomerObjectByUrn(urn)
                if (customer != null) {
                    val latitude = customer.latitude
                    val longitude = customer.longitude
                    // Missing parts become empty strings before the join, and trim removes the
                    // joining space. A customer with neither street nor postcode therefore gives
                    // an empty string and no encoded text.
                    val streetAndPostCode = ((customer.street ?: "") + " " + (customer.postcode ?: "")).trim()

                    // Uri.encode percent-encodes the address, turning each space into %20, so the
                    // text can sit in the query part of the map string.
                    var encodedText: String? = null
                    if (!streetAndPostCode.isNullOrEmpty()) {
                        encodedText = Uri.encode(streetAndPostCode)
                    }

                    var haveLatAndLong = false
                    // Coordinates count only when both strings are longer than 8 characters.
                    // "12.3456789" (10 characters) passes; "12.34" does not, and the address is
                    // used instead.
                    if ((!latitude.isNullOrEmpty()) && (!longitude.isNullOrEmpty()) && (
                            latitude.length > 8
                            ) && (
                            longitude.length > 8
                            )
                    ) {
                        haveLatAndLong = true
                        // Types other than 1 and 2 still set haveLatAndLong. They therefore skip
                        // the address branch too and return null.
                        when (type) {
                            2 -> {
                                if (navigate) {
                                    // Type 2 gives the same string whether navigate is set or not.
                                    // With latitude 12.3456789 and longitude 98.7654321 it is
                                    // "ul?ll=12.345678900%2C98.765432100", where %2C is an encoded
                                    // comma.
                                    mapURL = "ul?ll=$latitude" + "00%2C" + "$longitude" + "00"

                                } else {
                                    mapURL = "ul?ll=$latitude" + "00%2C" + "$longitude" + "00"
                                }

                            }

                            // For type 1, the coordinate string is built only when an address is
                            // also present. With coordinates but no address, the result stays
                            // null, because haveLatAndLong already blocks the address branch
                            // below.
                            1 -> {
                                if (!encodedText.isNullOrEmpty()) {
                                    if (navigate) {
                                        mapURL = "google.navigation:q=$latitude,$longitude"
                                    } else {
                                        mapURL = "geo:$latitude,$longitude?z=21"

                                    }
                                }
                            }

                        }
                    }

                    if (!haveLatAndLong) {
                        // No usable coordinates, search by address text
                        if (!encodedText.isNullOrEmpty()) {
                            when (type) {
                                2 -> {
                                    mapURL = if (navigate) {
                                        "ul?q=$encodedText"

                                    } else {
                                        "ul?q=$encodedText"
                                    }

                                }

                                // Type 1 without usable coordinates uses the encoded address. It
                                // gives a navigation query when navigate is true, otherwise a geo
                                // search centred at 0,0.
                                1 -> {
                                    mapURL = if (navigate) {
                                        "google.navigation:q=$encodedText"
                                    } else {
                                        "geo:0,0?q=$encodedText"
                                    }
                                }

                            }

                        }

                    }

                }

            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.e("-> Exception:\n ${e.localizedMessage} ")
        }
        return mapURL

    }

    //region ProductQuantityManagement
    internal suspend fun getFormattedNumberString(input: String, scale: Int?, stripTrailingZeros: Boolean): Double {
        // Despite its name, this returns a Double. BigDecimal(input) parses the text, setScale
        // rounds half up, and stripTrailingZeros only changes the BigDecimal before the
        // conversion. For example, "2.345" with scale 2 gives 2.35. A non-numeric input throws
        // NumberFormatException to the caller.
        return withContext(defaultDispatcher) {
            var number = BigDecimal(input)
            if (scale != null) {
                number = number.setScale(scale, RoundingMode.HALF_UP)
            }
            if (stripTrailingZeros) {
                number = number.stripTrailingZeros()
            }
            number.toDouble()
        }
    }

    val updatingProductQtyState: LiveData<Boolean>
        get() = _updatingProductQtyState

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun setUpdatingProductQtyStateVD(state: Boolean) {
        _updatingProductQtyState.value = state
    }

    /**
     * The last clicked row and its position, set by every click function below.
     */
    val customerOrWeeklyOrderScreenLineCurrentlySelected: LiveData<ScreenLine>
        get() = _customerOrWeeklyOrderScreenLineCurrentlySelected

    val customerOrWeeklyOrderPositionCurrentlySelected: LiveData<Int>
        get() = _customerOrWeeklyOrderPositionCurrentlySelected

    val clickOnAnyTypeOfCustomerOrWeeklyOrder: LiveData<Boolean>
        get() = _clickOnAnyTypeOfCustomerOrWeeklyOrder

    val clickOnAnyTypeOfCustomer: LiveData<Boolean>
        get() = _clickOnAnyTypeOfCustomer

    val clickOnAnyTypeOfWeeklyOrder: LiveData<Boolean>
        get() = _clickOnAnyTypeOfWeeklyOrder

    val firstClickOnDMSGEXC: LiveData<Boolean>
        get() = _firstClickOnDMSGEXC

    /**
     * A customer-type row click. It sets its own flag, then the customer category flag, then the
     * any-type flag.
     */
    fun firstClickOnDMSGEXCFun(screenLine: ScreenLine, position: Int) {
        // setValue notifies active observers at once, in the order set here. The selection is
        // set before the flags, so flag observers already see this line and position.
        _customerOrWeeklyOrderScreenLineCurrentlySelected.value = screenLine
        _customerOrWeeklyOrderPositionCurrentlySelected.value = position
        _firstClickOnDMSGEXC.value = true
        _clickOnAnyTypeOfCustomer.value = true
        _clickOnAnyTypeOfCustomerOrWeeklyOrder.value = true
    }

    val firstClickOnDMSG: LiveData<Boolean>
        get() = _firstClickOnDMSG

    /**
     * Same pattern for a DMSG row: the selection first, then its flag and the two customer-side
     * flags.
     */
    fun firstClickOnDMSGFun(screenLine: ScreenLine, position: Int) {
        _customerOrWeeklyOrderScreenLineCurrentlySelected.value = screenLine
        _customerOrWeeklyOrderPositionCurrentlySelected.value = position
        _firstClickOnDMSG.value = true
        _clickOnAnyTypeOfCustomer.value = true
        _clickOnAnyTypeOfCustomerOrWeeklyOrder.value = true
    }

    val firstClickOnDEXC: LiveData<Boolean>
        get() = _firstClickOnDEXC

    fun firstClickOnDEXCFun(screenLine: ScreenLine, position: Int) {
        _customerOrWeeklyOrderScreenLineCurrentlySelected.value = screenLine
        _customerOrWeeklyOrderPositionCurrentlySelected.value = position
        _firstClickOnDEXC.value = true
        _clickOnAnyTypeOfCustomer.value = true
        _clickOnAnyTypeOfCustomerOrWeeklyOrder.value = true
    }

    val firstClickOnCUST: LiveData<Boolean>
        get() = _firstClickOnCUST


    /**
     * Same pattern for a CUST row; clickOnAnyTypeOfWeeklyOrder is not touched.
     */
    fun firstClickOnCUSTFun(screenLine: ScreenLine, position: Int) {
        _customerOrWeeklyOrderScreenLineCurrentlySelected.value = screenLine
        _customerOrWeeklyOrderPositionCurrentlySelected.value = position
        _firstClickOnCUST.value = true
        _clickOnAnyTypeOfCustomer.value = true
        _clickOnAnyTypeOfCustomerOrWeeklyOrder.value = true
    }
    val firstClickOnWKLYORD: LiveData<Boolean>
        get() = _firstClickOnWKLYORD

    /**
     * The weekly order variants set clickOnAnyTypeOfWeeklyOrder instead of the customer flag. The
     * selection and the any-type flag work as they do for customer rows.
     */
    fun firstClickOnWKLYORDFun(screenLine: ScreenLine, position: Int) {
        _customerOrWeeklyOrderScreenLineCurrentlySelected.value = screenLine
        _customerOrWeeklyOrderPositionCurrentlySelected.value = position
        _firstClickOnWKLYORD.value = true
        _clickOnAnyTypeOfWeeklyOrder.value = true
        _clickOnAnyTypeOfCustomerOrWeeklyOrder.value = true
    }
    val secondClickOnDMSGEXC: LiveData<Boolean>
        get() = _secondClickOnDMSGEXC

    /**
     * The second-click functions follow the same order as the first-click ones. Each row kind has
     * separate first and second flags, so an observer can respond to each click on its own.
     */
    fun secondClickOnDMSGEXCFun(screenLine: ScreenLine, position: Int) {
        _customerOrWeeklyOrderScreenLineCurrentlySelected.value = screenLine
        _customerOrWeeklyOrderPositionCurrentlySelected.value = position
        _secondClickOnDMSGEXC.value = true
        _clickOnAnyTypeOfCustomer.value = true
        _clickOnAnyTypeOfCustomerOrWeeklyOrder.value = true
    }
    val secondClickOnDMSG: LiveData<Boolean>
        get() = _secondClickOnDMSG

    fun secondClickOnDMSGFun(screenLine: ScreenLine, position: Int) {
        _customerOrWeeklyOrderScreenLineCurrentlySelected.value = screenLine
        _customerOrWeeklyOrderPositionCurrentlySelected.value = position
        _secondClickOnDMSG.value = true
        _clickOnAnyTypeOfCustomer.value = true
        _clickOnAnyTypeOfCustomerOrWeeklyOrder.value = true
    }
    val secondClickOnDEXC: LiveData<Boolean>
        get() = _secondClickOnDEXC

    fun secondClickOnDEXCFun(screenLine: ScreenLine, position: Int) {
        _customerOrWeeklyOrderScreenLineCurrentlySelected.value = screenLine
        _customerOrWeeklyOrderPositionCurrentlySelected.value = position
        _secondClickOnDEXC.value = true
        _clickOnAnyTypeOfCustomer.value = true
        _clickOnAnyTypeOfCustomerOrWeeklyOrder.value = true
    }
    val secondClickOnCUST: LiveData<Boolean>
        get() = _secondClickOnCUST

    fun secondClickOnCUSTFun(screenLine: ScreenLine, position: Int) {
        _customerOrWeeklyOrderScreenLineCurrentlySelected.value = screenLine
        _customerOrWeeklyOrderPositionCurrentlySelected.value = position
        _secondClickOnCUST.value = true
        _clickOnAnyTypeOfCustomer.value = true
        _clickOnAnyTypeOfCustomerOrWeeklyOrder.value = true
    }
    val secondClickOnWKLYORD: LiveData<Boolean>
        get() = _secondClickOnWKLYORD

    fun secondClickOnWKLYORDFun(screenLine: ScreenLine, position: Int) {
        _customerOrWeeklyOrderScreenLineCurrentlySelected.value = screenLine
        _customerOrWeeklyOrderPositionCurrentlySelected.value = position
        _secondClickOnWKLYORD.value = true
        _clickOnAnyTypeOfWeeklyOrder.value = true
        _clickOnAnyTypeOfCustomerOrWeeklyOrder.value = true
    }
    val firstLongClickOnDMSGEXC: LiveData<Boolean>
        get() = _firstLongClickOnDMSGEXC

    /**
     * Long-click functions exist only for DMSGEXC, DMSG, DEXC and CUST, and all of them set the
     * customer category flag.
     */
    fun firstLongClickOnDMSGEXCFun(screenLine: ScreenLine, position: Int) {
        _customerOrWeeklyOrderScreenLineCurrentlySelected.value = screenLine
        _customerOrWeeklyOrderPositionCurrentlySelected.value = position
        _firstLongClickOnDMSGEXC.value = true
        _clickOnAnyTypeOfCustomer.value = true
        _clickOnAnyTypeOfCustomerOrWeeklyOrder.value = true
    }
    val firstLongClickOnDMSG: LiveData<Boolean>
        get() = _firstLongClickOnDMSG

    fun firstLongClickOnDMSGFun(screenLine: ScreenLine, position: Int) {
        _customerOrWeeklyOrderScreenLineCurrentlySelected.value = screenLine
        _customerOrWeeklyOrderPositionCurrentlySelected.value = position
        _firstLongClickOnDMSG.value = true
        _clickOnAnyTypeOfCustomer.value = true
        _clickOnAnyTypeOfCustomerOrWeeklyOrder.value = true
    }
    val firstLongClickOnDEXC: LiveData<Boolean>
        get() = _firstLongClickOnDEXC

    fun firstLongClickOnDEXCFun(screenLine: ScreenLine, position: Int) {
        _customerOrWeeklyOrderScreenLineCurrentlySelected.value = screenLine
        _customerOrWeeklyOrderPositionCurrentlySelected.value = position
        _firstLongClickOnDEXC.value = true
        _clickOnAnyTypeOfCustomer.value = true
        _clickOnAnyTypeOfCustomerOrWeeklyOrder.value = true
    }
    val firstLongClickOnCUST: LiveData<Boolean>
        get() = _firstLongClickOnCUST

    fun firstLongClickOnCUSTFun(screenLine: ScreenLine, position: Int) {
        _customerOrWeeklyOrderScreenLineCurrentlySelected.value = screenLine
        _customerOrWeeklyOrderPositionCurrentlySelected.value = position
        _firstLongClickOnCUST.value = true
        _clickOnAnyTypeOfCustomer.value = true
        _clickOnAnyTypeOfCustomerOrWeeklyOrder.value = true
    }


    // loads the screen data only when all inputs are present; cancellation is passed on
    fun initViewDeliveriesScreenDataVD(
        _currentDeliveryDate: Date?,
        _weekEndDate: Date?,
        _shortDateName: String?
    ) {
        // Logs the raw inputs before the check, so a skipped load can be traced.
        Timber.d("-> ScreenDataVD inputs ,\n_currentDeliveryDate: ${_currentDeliveryDate} \n_weekEndDate: ${_weekEndDate} \n_shortDateName: ${_shortDateName} ")
        // All three inputs must be present and the day name non-empty. Otherwise nothing is loaded
        // and every LiveData keeps its earlier value. The catches only cover starting the
        // coroutine, since the loading itself runs inside the launched block.
        if (_currentDeliveryDate != null && _weekEndDate != null && _shortDateName != null && _shortDateName.length > 0) {
            try {
                initViewDeliveriesScreenData(_currentDeliveryDate, _weekEndDate, _shortDateName)
            } catch (e: CancellationException) {
                Timber.e("-> \nCancellationException:\n ${e.localizedMessage} ")
                throw (e)
            } catch (e: Exception) {
                Timber.e("-> Exception:\n ${e.localizedMessage} ")
            }
        }
    }
    /**
     * Progress, the final list and the three counts are all filled in by
     * initViewDeliveriesScreenData.
     */
    val progressIncrement: LiveData<Int>
        get() = _progressIncrement
    val viewDeliveriesFromArrayListToView: LiveData<ArrayList<ScreenLine>>
        get() = _viewDeliveriesFromArrayListToView
    val countCustomersWithCurrentDeliveryDate: LiveData<Int>
        get() = _countCustomersWithCurrentDeliveryDate
    val countCustomersWithOrders: LiveData<Int>
        get() = _countCustomersWithOrders
    val countCustomersWithDeliverySuspensions: LiveData<Int>
        get() = _countCustomersWithDeliverySuspensions



    // Loads every data set needed by the view-deliveries screen and publishes progress and counts
    private fun initViewDeliveriesScreenData(
        _currentDeliveryDate: Date?,
        _weekEndDate: Date?,
        _shortDateName: String?
    ) {
        Timber.d("\ninitViewDeliveriesScreenData\n_currentDeliveryDate: $_currentDeliveryDate \n_weekEndDate: $_weekEndDate \n_shortDateName: $_shortDateName \nviewModelScope.isActive: ${viewModelScope.isActive} ")
        // Repeats the VD checks, so a direct call with missing input does nothing.
        if (_currentDeliveryDate != null && _weekEndDate != null && _shortDateName != null
            && _shortDateName.isNotEmpty()
        ) {
            // The whole load runs in one coroutine on viewModelScope. Each data set is fetched on
            // the IO dispatcher through withContext, and the code then resumes on the main thread,
            // where setValue is allowed.
            viewModelScope.launch {
                try {
                    // Stays null when the current delivery day or week type system parameter is
                    // missing, or when the week type is not an integer. In that case the list
                    // builder receives null for this map.
                    var mHashMapCustomersWithCurrentDeliveryDate:
                            HashMap<String, Boolean>? = null

                    //__ INITIALISE CUSTOMERS WITH THE MATCHING CURRENT DELIVERY DAY __//
                    val systemParameterCurrentDeliveryDayDate: Date? =
                        viewDeliveriesRepository.getSystemParameterCurrentDeliveryDayDate()
                    val spWeekTypeDate: String? = viewDeliveriesRepository.getSystemParameterWeekTypeDate()
                    // The week type must be an integer string, which NumberHelper checks. toInt
                    // below is reached only after that check passes.
                    if (systemParameterCurrentDeliveryDayDate != null
                        && spWeekTypeDate != null && spWeekTypeDate.isNotEmpty()
                        && NumberHelper.inputStringIsInteger(spWeekTypeDate)
                    ) {
                        // WEEK LETTER
                        val weekLetter: Int = spWeekTypeDate.toInt()
                        // currentDeliveryDay is assigned before currentDayOfWeek is read, and the
                        // value read selects the customers in the repository query.
                        val week = DairyWeek(weekLetter)
                        // CURRENT DELIVERY DATE
                        week.currentDeliveryDay = systemParameterCurrentDeliveryDayDate

                        mHashMapCustomersWithCurrentDeliveryDate =
                            viewDeliveriesRepository.getHashMapCustomersWithCurrentDeliveryDate(
                                week.currentDayOfWeek
                            )
                    }

                    //__ INITIALISE ALL REQUIRED CLASS HASHMAPS TO BE USED __//
                    val hmDrvMessage = HashMap(getHashMapWithValidDrvMessage(_currentDeliveryDate))
                    // The map getters return nullable maps, and HashMap's copy constructor throws
                    // NullPointerException on null. A null map therefore ends the load in the
                    // Exception catch, with nothing further published. Each progress value is a
                    // step, not a total: the steps 5+5+5+5+10+5+5+5+5+30+10+10 add up to 100.
                    _progressIncrement.value = 5

                    val hmDeliveryException =
                        HashMap(getHashMapWithValidDeliveryException(_currentDeliveryDate))
                    _progressIncrement.value = 5

                    val hmHoliday = HashMap(getHashMapWithValidHoliday(_currentDeliveryDate))
                    _progressIncrement.value = 5

                    val hmNtfn = HashMap(getHashMapWithValidNtfn(_currentDeliveryDate))
                    _progressIncrement.value = 5

                    // The holiday notice map holds text values rather than Booleans. Its size
                    // becomes the suspension count below.
                    val hmNtfnHoliday = HashMap(getHashMapWithValidNtfnHoliday(_currentDeliveryDate))
                    _progressIncrement.value = 10

                    val hmDeliveryDetails =
                        HashMap(getHashMapWithValidDeliveryDetails(_currentDeliveryDate))
                    _progressIncrement.value = 5

                    val hmCreditLimit =
                        HashMap(getHashMapWithValidCreditLimit(_currentDeliveryDate))
                    _progressIncrement.value = 5

                    //__ INITIALISE BOOLEANS ONCE TO PREVENT MULTIPLE CALLS __//
                    val booleanShowProductCode: Boolean =
                        getBooleanShowProductCode(_currentDeliveryDate)
                    // Both product code flags are read once here and passed down, so building each
                    // weekly order row does not read them again.
                    _progressIncrement.value = 5

                    val booleanShowProductCodeOnlyOnDeliveryScreen: Boolean =
                        getBooleanShowProductCodeOnlyOnDeliveryScreen(_currentDeliveryDate)
                    _progressIncrement.value = 5


                    //__ viewDeliveriesMainQueryArrayList __//
                    val viewDeliveriesMainQueryArrayList: ArrayList<ViewDeliveriesMainQuery> =
                        ArrayList(
                            getViewDeliveriesMainQueryToArrayList(
                                _weekEndDate,
                                _shortDateName
                            )
                        )
                    // The main query has the largest step, 30. A null list throws in the ArrayList
                    // copy, just as a null map does.
                    _progressIncrement.value = 30


                    // The count is the number of map entries. A null or empty map posts nothing,
                    // and the counter keeps its last value.
                    if (mHashMapCustomersWithCurrentDeliveryDate != null &&
                        mHashMapCustomersWithCurrentDeliveryDate.isNotEmpty()
                    ) {
                        val size: Int = mHashMapCustomersWithCurrentDeliveryDate.size
                        _countCustomersWithCurrentDeliveryDate.postValue(size)
                    }

                    // Counting runs on the IO dispatcher over the rows already loaded. The result
                    // is always posted, including 0.
                    val countCustomersWithOrders: Int =
                        getCountCustomersWithOrders(viewDeliveriesMainQueryArrayList)

                    _countCustomersWithOrders.postValue(countCustomersWithOrders)


                    //__ HASHMAP OF ALL CUSTOMERS WITH DELIVERY STOPPAGES __//
                    if (hmNtfnHoliday.isNotEmpty()) {
                        // Only a non-empty holiday notice map updates the suspension count.
                        val size: Int = hmNtfnHoliday.size
                        _countCustomersWithDeliverySuspensions.postValue(size)
                    }


                    //__ FINAL ARRAYLIST<ViewDeliveriesFromArrayListToView> __//
                    /**
                     * --> combined Main, DrvMessage, Ntfn, NtfnHoliday, Holiday, DeliveryException, CreditLimit
                     */
                    val viewDeliveriesFromArrayListToViewArrayList: ArrayList<ScreenLine> =
                        ArrayList(
                            getViewDeliveriesFromMainQueryArrayListToView(
                                _weekEndDate,
                                _currentDeliveryDate,
                                _shortDateName,
                                viewDeliveriesMainQueryArrayList,
                                hmDrvMessage,
                                hmDeliveryException,
                                hmHoliday,
                                hmNtfn,
                                hmNtfnHoliday,
                                hmDeliveryDetails,
                                hmCreditLimit,
                                booleanShowProductCode,
                                booleanShowProductCodeOnlyOnDeliveryScreen,
                                mHashMapCustomersWithCurrentDeliveryDate
                            )
                        )

                    // The list is set after steps totalling 90 and before the final step of 10.
                    _progressIncrement.value = 10
                    _viewDeliveriesFromArrayListToView.value = viewDeliveriesFromArrayListToViewArrayList

                    _progressIncrement.value = 10

                    // The sizes below only feed the debug log.
                    val mHmDrvMessageSize: Int = hmDrvMessage.size
                    val mHmDeliveryExceptionSize: Int = hmDeliveryException.size
                    val mHmHolidaySize: Int = hmHoliday.size
                    val mHmNtfnSize: Int = hmNtfn.size
                    val mHmNtfnHolidayFormattedTextArrayListSize: Int = hmNtfnHoliday.size
                    val mHmDeliveryDetailsWithTextSize: Int = hmDeliveryDetails.size
                    val mHmCreditLimitSize: Int = hmCreditLimit.size
                    val mArrayListViewDeliveriesMainQueryToArrayListSize: Int =
                        viewDeliveriesMainQueryArrayList.size
                    Timber.d(
                        "-> ScreenData outputs " +
                                ",\nmHmDrvMessage size: $mHmDrvMessageSize " +
                                "\nmHmDeliveryException size: $mHmDeliveryExceptionSize " +
                                "\nmHmHoliday size: $mHmHolidaySize " +
                                "\nmHmNtfn size: $mHmNtfnSize " +
                                "\nmHmNtfnHolidayFormattedText size: $mHmNtfnHolidayFormattedTextArrayListSize " +
                                "\nmHmDeliveryDetailsWithText size: $mHmDeliveryDetailsWithTextSize " +
                                "\nmHmCreditLimit size: $mHmCreditLimitSize " +
                                "\nmBooleanShowProductCode : $booleanShowProductCode " +
                                "\nmBooleanShowProductCodeOnlyOnDeliveryScreen : $booleanShowProductCodeOnlyOnDeliveryScreen " +
                                "\nmArrayListViewDeliveriesMainQueryToArrayList size: $mArrayListViewDeliveriesMainQueryToArrayListSize "
                    )
                } catch (e: CancellationException) {
                    // Cancellation is logged and rethrown so viewModelScope can finish cancelling.
                    // Other exceptions, including a null map copy, are only logged, and the screen
                    // keeps its earlier data.
                    Timber.e("-> \nScreenData, CancellationException:\n ${e.localizedMessage} ")
                    throw e
                } catch (e: Exception) {
                    Timber.e("-> \nScreenData, Exception:\n ${e.localizedMessage} ")
                }
            }
        }
    }



    /**
     * Each getter below moves one imported helper onto the IO dispatcher. The imports alias the
     * helpers so these private names can be reused.
     */
    private suspend fun getHashMapWithValidDrvMessage(
        _currentDeliveryDate: Date

    ): HashMap<String, Boolean>? {
        return withContext(ioDispatcher) {
            hashMapWithValidDrvMessage(_currentDeliveryDate)
        }
    }

    private suspend fun getHashMapWithValidDeliveryException(
        _currentDeliveryDate: Date

    ): HashMap<String, Boolean>? {
        return withContext(ioDispatcher) {
            hashMapWithValidDeliveryException(_currentDeliveryDate)
        }
    }

    private suspend fun getHashMapWithValidHoliday(
        _currentDeliveryDate: Date

    ): HashMap<String, Boolean>? {
        return withContext(ioDispatcher) {
            hashMapWithValidHoliday(_currentDeliveryDate)
        }
    }

    private suspend fun getHashMapWithValidNtfn(
        _currentDeliveryDate: Date

    ): HashMap<String, Boolean>? {
        return withContext(ioDispatcher) {
            hashMapWithValidNtfn(_currentDeliveryDate)
        }
    }

    /**
     * Unlike the other getters, this one constructs GetHashMapWithValidNtfnHolidayBlock with the
     * date and invokes it. It returns text values rather than Booleans.
     */
    private suspend fun getHashMapWithValidNtfnHoliday(
        _currentDeliveryDate: Date

    ): HashMap<String, String>? {
        return withContext(ioDispatcher) {
            GetHashMapWithValidNtfnHolidayBlock(_currentDeliveryDate)()
        }
    }

    /**
     * Returns text values: the delivery details for each key.
     */
    private suspend fun getHashMapWithValidDeliveryDetails(
        _currentDeliveryDate: Date
    ): HashMap<String, String>? {
        return withContext(ioDispatcher) {
            hashMapWithValidDeliveryDetails(_currentDeliveryDate)
        }
    }

    private suspend fun getHashMapWithValidCreditLimit(
        _currentDeliveryDate: Date

    ): HashMap<String, Boolean>? {
        return withContext(ioDispatcher) {
            hashMapWithValidCreditLimit(_currentDeliveryDate)
        }
    }

    private suspend fun getBooleanShowProductCode(
        _currentDeliveryDate: Date

    ): Boolean {
        return withContext(ioDispatcher) {
            booleanShowProductCode(_currentDeliveryDate)
        }
    }

    private suspend fun getBooleanShowProductCodeOnlyOnDeliveryScreen(
        _currentDeliveryDate: Date

    ): Boolean {
        return withContext(ioDispatcher) {
            booleanShowProductCodeOnlyOnDeliveryScreen(_currentDeliveryDate)
        }
    }

    /**
     * Fetches the rows for the week end date and day name. The caller copies the result into a new
     * ArrayList.
     */
    private suspend fun getViewDeliveriesMainQueryToArrayList(
        _weekEndDate: Date,
        _shortDateName: String
    ): ArrayList<ViewDeliveriesMainQuery>? {
        return withContext(ioDispatcher) {
            viewDeliveriesMainQueryToArrayList(_weekEndDate, _shortDateName)
        }
    }

    /**
     * Counts customers with orders from rows that are already loaded, not from a new query of the
     * main rows.
     */
    private suspend fun getCountCustomersWithOrders(
        _arrayList: ArrayList<ViewDeliveriesMainQuery>
    ): Int {
        return withContext(ioDispatcher) {
            countCustomersWithOrders(_arrayList)
        }
    }

    /**
     * Receives every map and flag built above. Only the current-delivery-date map may be null by
     * this point.
     */
    private suspend fun getViewDeliveriesFromMainQueryArrayListToView(
        _weekEndDate: Date,
        _currentDeliveryDate: Date,
        _shortDateName: String,
        _arrayList: java.util.ArrayList<ViewDeliveriesMainQuery>,
        _hashMapDrvMessage: HashMap<String, Boolean>,
        _hashMapDeliveryException: HashMap<String, Boolean>,
        _hashMapHoliday: HashMap<String, Boolean>,
        _hashMapNtfn: HashMap<String, Boolean>,
        _hashMapNtfnHolidayFormattedText: HashMap<String, String>,
        _hashMapDeliveryDetailsWithText: HashMap<String, String>,
        _hashMapCreditLimit: HashMap<String, Boolean>,
        _booleanShowProductCode: Boolean,
        _booleanShowProductCodeOnlyOnDeliveryScreen: Boolean,
        _hmCustomersWithCurrentDeliveryDate: HashMap<String, Boolean>?
    ): ArrayList<ScreenLine> {
        return withContext(ioDispatcher) {
            // The builder is an extension of this ViewModel, so it can call back into the prebuilt-line
            // functions below while it runs on the IO dispatcher.
            viewDeliveriesFromMainQueryArrayListToView(
                _weekEndDate,
                _currentDeliveryDate,
                _shortDateName,
                _arrayList,
                _hashMapDrvMessage,
                _hashMapDeliveryException,
                _hashMapHoliday,
                _hashMapNtfn,
                _hashMapNtfnHolidayFormattedText,
                _hashMapDeliveryDetailsWithText,
                _hashMapCreditLimit,
                _booleanShowProductCode,
                _booleanShowProductCodeOnlyOnDeliveryScreen,
                _hmCustomersWithCurrentDeliveryDate
            )
        }
    }


    /**
     * Picks the customer row type from the two flags. Both flags give 16, a driver message alone
     * gives 5, a delivery exception alone gives 15, and neither gives 2. For example, a driver
     * message without an exception gives a type 5 row.
     */
    fun getCustomerAndDriverMessagePrebuiltScreenLine(
        _lngCustomerRow: Long?,
        _isDrvMessageExist: Boolean,
        _isDeliveryExceptionExist: Boolean,
        _hasOrder: Boolean,
        _hasCurrentDeliveryDay: Boolean

    ): ScreenLine {
        Timber.d("->")

        val view = ScreenLine()

        // A null or -1 row id, or a failed build, returns the empty ScreenLine created above
        // instead of null, so callers always receive an object.
        if ((_lngCustomerRow != null) &&
            (_lngCustomerRow != -1L)
        ) {

            // The system parameter named by the string resource is read each time a row is built,
            // compared against "Yes" and "No". Its result only sets whether the check box is in
            // use.
            val isCheckBoxHHDeliveryIndicatorIndividualFlagActivated =
                SystemParameterHelper.systemParameterExist(
                    applicationContext.getString(R.string.system_parameter_hh_delivery_indicator_individual_flag),
                    "Yes",
                    "No"
                )
            Timber.d("-> \nisCheckBoxHHDeliveryIndicatorIndividualFlagActivated: $isCheckBoxHHDeliveryIndicatorIndividualFlagActivated")

            when {

                ((_isDrvMessageExist) and (_isDeliveryExceptionExist)) -> {
                    // The last positional argument is hasCurrentDeliveryDay. A non-null row is
                    // returned at once; null falls through to the empty ScreenLine.
                    getPrePreparedScreenLineAnyCustomerTypeToAdd(
                        recordRowId = _lngCustomerRow,
                        screenLineType = 16,
                        isCheckBoxActivated = isCheckBoxHHDeliveryIndicatorIndividualFlagActivated,
                        hasOrder = _hasOrder,
                        _hasCurrentDeliveryDay
                    )?.let { return it }

                }
                (_isDrvMessageExist) -> {
                    getPrePreparedScreenLineAnyCustomerTypeToAdd(
                        recordRowId = _lngCustomerRow,
                        screenLineType = 5,
                        isCheckBoxActivated = isCheckBoxHHDeliveryIndicatorIndividualFlagActivated,
                        hasOrder = _hasOrder,
                        _hasCurrentDeliveryDay
                    )?.let { return it }

                }
                (_isDeliveryExceptionExist) -> {
                    getPrePreparedScreenLineAnyCustomerTypeToAdd(
                        recordRowId = _lngCustomerRow,
                        screenLineType = 15,
                        isCheckBoxActivated = isCheckBoxHHDeliveryIndicatorIndividualFlagActivated,
                        hasOrder = _hasOrder,
                        _hasCurrentDeliveryDay
                    )?.let { return it }

                }
                else -> {
                    getPrePreparedScreenLineAnyCustomerTypeToAdd(
                        recordRowId = _lngCustomerRow,
                        screenLineType = 2,
                        isCheckBoxActivated = isCheckBoxHHDeliveryIndicatorIndividualFlagActivated,
                        hasOrder = _hasOrder,
                        _hasCurrentDeliveryDay
                    )?.let { return it }
                }
            }
        }
        return view
    }


    /**
     * Builds a type 17 text row for a holiday notice. A missing urn or text gives an empty
     * ScreenLine.
     */
    fun getCustomerOnHolidayNTFNWarningFormattedTextPrebuiltScreenLine(
        _warningText: String?,
        _urn: String?,
        _hasOrder: Boolean,
        _hasCurrentDeliveryDay: Boolean
    ): ScreenLine {
        Timber.d("->")

        val view = ScreenLine()

        if (
            (_urn != null) && (_urn.isNotEmpty())
            && (_warningText != null) && (_warningText.isNotEmpty())
        ) {

            getPrePreparedScreenLineCreditLimitOrDeliveryDetailsTypeToAdd(
                text = _warningText,
                urn = _urn,
                screenLineType = 17,
                hasOrder = _hasOrder,
                hasCurrentDeliveryDay = _hasCurrentDeliveryDay
            )?.let { return it }

        }
        return view
    }


    /**
     * Builds a type 12 text row for the credit limit warning, with the same empty ScreenLine
     * fallback.
     */
    fun getCustomerCreditLimitWarningTexPrebuiltScreenLine(
        _creditLimitWarningText: String?,
        _urn: String?,
        _hasOrder: Boolean,
        _hasCurrentDeliveryDay: Boolean
    ): ScreenLine {
        Timber.d("->")

        val view = ScreenLine()

        if (
            (_urn != null) && (_urn.isNotEmpty())
            && (_creditLimitWarningText != null) && (_creditLimitWarningText.isNotEmpty())
        ) {

            getPrePreparedScreenLineCreditLimitOrDeliveryDetailsTypeToAdd(
                text = _creditLimitWarningText,
                urn = _urn,
                screenLineType = 12,
                hasOrder = _hasOrder,
                hasCurrentDeliveryDay = _hasCurrentDeliveryDay
            )?.let { return it }
        }
        return view
    }


    /**
     * Builds a type 8 weekly order row. All three row ids must be non-null and not -1, and the day
     * name must be non-empty, or an empty ScreenLine is returned.
     */
    fun getWeeklyOrderProductPrebuiltScreenLine(
        _lngCustomerRow: Long?,
        _lngProductRow: Long?,
        _lngWeklyOrddrRow: Long?,
        _hhShowProductCode: Boolean,
        _hhpProductCodeOnlyOnDeliveryScreen: Boolean,
        _shortDateName: String?,
        _hasOrder: Boolean,
        _hasCurrentDeliveryDay: Boolean
    ): ScreenLine {
        Timber.d("->")

        val view = ScreenLine()

        if ((_lngCustomerRow != null) && (_lngCustomerRow != -1L)
            && (_lngProductRow != null) && (_lngProductRow != -1L)
            && (_lngWeklyOrddrRow != null) && (_lngWeklyOrddrRow != -1L)
            && (_shortDateName != null) && (_shortDateName.isNotEmpty())
        ) {

            getPrePreparedScreenLineWeeklyOrderTypeToAdd(
                customerRecordRowId = _lngCustomerRow,
                productRecordRowId = _lngProductRow,
                weeklyOrderRecordRowId = _lngWeklyOrddrRow,
                screenLineType = 8,
                shortDateName = _shortDateName,
                hhShowProductCode = _hhShowProductCode,
                hhProductCodeOnlyOnDeliveryScreen = _hhpProductCodeOnlyOnDeliveryScreen,
                hasOrder = _hasOrder,
                hasCurrentDeliveryDay = _hasCurrentDeliveryDay
            )?.let { return it }
        }
        return view
    }


    /**
     * Builds a type 14 text row for delivery details, with the same empty fallback.
     */
    fun getCustomerDeliveryDetailsPrebuiltScreenLine(
        _deliveryDetails: String?,
        _urn: String?,
        _hasOrder: Boolean,
        _hasCurrentDeliveryDay: Boolean
    ): ScreenLine {
        Timber.d("->")

        val view = ScreenLine()

        if (
            (_deliveryDetails != null) && (_deliveryDetails.isNotEmpty())
            && (_urn != null) && (_urn.isNotEmpty())
        ) {

            getPrePreparedScreenLineCreditLimitOrDeliveryDetailsTypeToAdd(
                text = _deliveryDetails,
                urn = _urn,
                screenLineType = 14,
                hasOrder = _hasOrder,
                hasCurrentDeliveryDay = _hasCurrentDeliveryDay
            )?.let { return it }
        }
        return view
    }


    // when change the quantity
    fun manageProductQuantityVD(
        _clickedViewObject: ScreenLine?,
        _shortDateName: String?,
        _newInsertedQuantity: Double?,
        _insertedQuantityType: Int
    ) {
        // Validates the inputs before starting the update. A null object or quantity, or an empty
        // day name, does nothing and posts no status. _insertedQuantityType is passed through
        // unchecked.
        try {
            if (
                (_clickedViewObject != null)
                && (_shortDateName != null) && (_shortDateName.isNotEmpty())
                && (_newInsertedQuantity != null)
            ) {
                manageProductQuantity(
                    clickedViewObject = _clickedViewObject,
                    shortDateName = _shortDateName,
                    newInsertedQuantity = _newInsertedQuantity,
                    insertedQuantityType = _insertedQuantityType
                )


            }
        } catch (e: CancellationException) {
            Timber.e("-> \nmanageProductQuantityVD, CancellationException:\n ${e.localizedMessage} ")
            throw e
        } catch (e: Exception) {
            Timber.e("-> \nmanageProductQuantityVD, Exception:\n ${e.localizedMessage} ")
        }
    }


    // Validates a changed quantity, recalculates the customer's bill, writes the updates and a new
    // transaction through the repository, and reports each step to the status LiveData.
    private fun manageProductQuantity(
        clickedViewObject: ScreenLine?,
        shortDateName: String?,
        newInsertedQuantity: Double?,
        insertedQuantityType: Int
    ) {
        // The writes run in sequence on viewModelScope. setValue publishes each state on the main
        // thread as soon as its step ends.
        viewModelScope.launch {
            _manageProductQuantityState.value = ViewModelStatus.STARTED(true, ViewModelStatus.STARTED.Type.VM_UPDATE)
            try {
                // These repeat the VD checks. Any early return from here on leaves STARTED as the
                // last state posted.
                if (clickedViewObject == null)
                    return@launch
                if (shortDateName.isNullOrEmpty() || newInsertedQuantity == null)
                    return@launch

                // Reads the previous quantity for the given day from the clicked row, on the
                // default dispatcher.
                val previousQuantity = getPreviousQuantityFromClickedViewObject(clickedViewObject, shortDateName)
                // Example: a previous 2.0 and a new 3.0 give 5.0 when adding (type 0) and 3.0 when
                // replacing (type 1).
                val currentQuantity = getCurrentQuantityFromClickedViewObject(previousQuantity, newInsertedQuantity, insertedQuantityType)

                Timber.d("-> \nmanageProductQuantity inputs ,\npreviousQuantity: $previousQuantity \ncurrentQuantity: $currentQuantity ")

                // An unchanged quantity posts FAIL "0" and writes nothing, so no bill change and
                // no transaction are recorded.
                if (previousQuantity == currentQuantity) {
                    _manageProductQuantityState.value = ViewModelStatus.FAIL("0", ViewModelStatus.FAIL.Type.VM_UPDATE)
                    Timber.d("-> \nmanageProductQuantity inputs ,\npreviousQuantity == currentQuantity ")
                    return@launch
                }

                val customerThisWeekBill = getCustomerThisWeekBillFromClickedViewObject(clickedViewObject)
                val weekEndDateFormatted = getWeekEndDateFromClickedViewObject(clickedViewObject)
                val customerProductPrice = getProductPriceFromClickedViewObject(clickedViewObject)

                Timber.d(
                    "-> \nmanageProductQuantity inputs ,\npreviousQuantity != currentQuantity \npreviousQuantity: $previousQuantity " +
                            "\ncurrentQuantity: $currentQuantity " +
                            "\ncustomerThisWeekBill: $customerThisWeekBill " +
                            "\nweekEndDateFormatted: $weekEndDateFormatted " +
                            "\ncustomerProductPrice: $customerProductPrice "
                )

                // A price of -1.0 from the helper means there is no price. The update stops before
                // any write.
                if (customerProductPrice == -1.0)
                    return@launch

                // The bill changes by the quantity difference times the price, computed with
                // BigDecimal; see calculateThisWeekBillUsingBigDecimal.
                val newThisWeekBill = calculateThisWeekBillUsingBigDecimal(previousQuantity, currentQuantity, customerProductPrice, customerThisWeekBill)

                Timber.d(
                    "-> \nmanageProductQuantity inputs ,\ncustomerProductPrice != -1 \npreviousQuantity: $previousQuantity " +
                            "\ncurrentQuantity: $currentQuantity " +
                            "\ncustomerThisWeekBill: $customerThisWeekBill " +
                            "\nweekEndDateFormatted: $weekEndDateFormatted " +
                            "\ncustomerProductPrice: $customerProductPrice " +
                            "\nnewThisWeekBill: $newThisWeekBill "
                )

                // The getter already turned a null week end date into "", so this check stops both
                // cases.
                if (weekEndDateFormatted.isNullOrEmpty())
                    return@launch

                Timber.d(
                    "-> \nmanageProductQuantity inputs ,\nweekEndDateFormatted != null or empty \npreviousQuantity: $previousQuantity " +
                            "\ncurrentQuantity: $currentQuantity " +
                            "\ncustomerThisWeekBill: $customerThisWeekBill " +
                            "\nweekEndDateFormatted: $weekEndDateFormatted " +
                            "\ncustomerProductPrice: $customerProductPrice " +
                            "\nnewThisWeekBill: $newThisWeekBill " +
                            "\nweekEndDateFormatted: $weekEndDateFormatted "
                )

                // A product id of -1 means there is no product id; nothing is written.
                val productId = getProductIdFromClickedViewObject(clickedViewObject)
                if (productId == -1)
                    return@launch

                Timber.d(
                    "-> \nmanageProductQuantity inputs ,\nproductId != -1 \npreviousQuantity: $previousQuantity " +
                            "\ncurrentQuantity: $currentQuantity " +
                            "\ncustomerThisWeekBill: $customerThisWeekBill " +
                            "\nweekEndDateFormatted: $weekEndDateFormatted " +
                            "\ncustomerProductPrice: $customerProductPrice " +
                            "\nnewThisWeekBill: $newThisWeekBill " +
                            "\nweekEndDateFormatted: $weekEndDateFormatted " +
                            "\nproductId: $productId "
                )

                // An empty urn stops the update before any write.
                val customerUrn = getUrnFromClickedViewObject(clickedViewObject)
                if (customerUrn.isNullOrEmpty())
                    return@launch

                Timber.d(
                    "-> \nmanageProductQuantity inputs ,\ncustomerUrn != null \npreviousQuantity: $previousQuantity " +
                            "\ncurrentQuantity: $currentQuantity " +
                            "\ncustomerThisWeekBill: $customerThisWeekBill " +
                            "\nweekEndDateFormatted: $weekEndDateFormatted " +
                            "\ncustomerProductPrice: $customerProductPrice " +
                            "\nnewThisWeekBill: $newThisWeekBill " +
                            "\nweekEndDateFormatted: $weekEndDateFormatted " +
                            "\nproductId: $productId " +
                            "\ncustomerUrn: $customerUrn "
                )

                // The bill is written first. Each write is a separate call, so when a later write
                // fails the earlier ones stay stored, and the posted state shows which step
                // failed.
                val billUpdated = viewDeliveriesRepository.updateCustomerThisWeekBill(customerUrn, newThisWeekBill)

                if (!billUpdated) {
                    _manageProductQuantityState.value = ViewModelStatus.FAIL("1", ViewModelStatus.FAIL.Type.VM_UPDATE)
                    return@launch
                }
                _manageProductQuantityState.value = ViewModelStatus.SUCCESS(1, ViewModelStatus.SUCCESS.Type.VM_UPDATE)

                Timber.d(
                    "-> \nmanageProductQuantity inputs ,\n" +
                            "customer this week bill was updated \n" +
                            "previousQuantity: $previousQuantity " +
                            "\ncurrentQuantity: $currentQuantity " +
                            "\ncustomerThisWeekBill: $customerThisWeekBill " +
                            "\nweekEndDateFormatted: $weekEndDateFormatted " +
                            "\ncustomerProductPrice: $customerProductPrice " +
                            "\nnewThisWeekBill: $newThisWeekBill " +
                            "\nweekEndDateFormatted: $weekEndDateFormatted " +
                            "\nproductId: $productId " +
                            "\ncustomerUrn: $customerUrn "
                )

                // The day name is upper-cased with the default locale before the weekly order
                // quantity update.
                val quantityUpdated = viewDeliveriesRepository.updateWeeklyOrderQuantity(customerUrn, weekEndDateFormatted, productId, shortDateName.uppercase(Locale.getDefault()), currentQuantity)

                if (!quantityUpdated) {
                    _manageProductQuantityState.value = ViewModelStatus.FAIL("2", ViewModelStatus.FAIL.Type.VM_UPDATE)
                    return@launch
                }
                _manageProductQuantityState.value = ViewModelStatus.SUCCESS(2, ViewModelStatus.SUCCESS.Type.VM_UPDATE)

                Timber.d(
                    "-> \nmanageProductQuantity inputs ,\n" +
                            "customer weekly order quantity was updated \n" +
                            "previousQuantity: $previousQuantity " +
                            "\ncurrentQuantity: $currentQuantity " +
                            "\ncustomerThisWeekBill: $customerThisWeekBill " +
                            "\nweekEndDateFormatted: $weekEndDateFormatted " +
                            "\ncustomerProductPrice: $customerProductPrice " +
                            "\nnewThisWeekBill: $newThisWeekBill " +
                            "\nweekEndDateFormatted: $weekEndDateFormatted " +
                            "\nproductId: $productId " +
                            "\ncustomerUrn: $customerUrn "
                )

                // The transaction uses the current max transaction id and the current delivery
                // date system parameter, both read on the IO dispatcher.
                val currentTranMaxId = getCurrentHHTransactionMaxTranId()
                val systemParam = getSystemParameterCurrentDeliveryDateFormatted()

                // Quantities are sent as Double strings, so 5.0 becomes "5.0". The urn is passed
                // in two argument positions.
                val insertedTransaction = viewDeliveriesRepository.insertNewWeeklyOrderQuantityTransaction(
                    currentTranMaxId,
                    customerUrn,
                    productId.toString(),
                    customerUrn,
                    previousQuantity.toString(),
                    currentQuantity.toString(),
                    systemParam
                )

                // SUCCESS 3 or FAIL "3" is the last state, and it uses the insert type rather than
                // the update type.
                if (insertedTransaction)
                    _manageProductQuantityState.value = ViewModelStatus.SUCCESS(3, ViewModelStatus.SUCCESS.Type.VM_INSERT)
                else
                    _manageProductQuantityState.value = ViewModelStatus.FAIL("3", ViewModelStatus.FAIL.Type.VM_INSERT)
            } catch (ce: CancellationException) {
                // Cancellation also posts EXCEPTION before it is rethrown, so observers learn that
                // the update stopped.
                _manageProductQuantityState.value = ViewModelStatus.EXCEPTION(ce.localizedMessage ?: "Unknown error occurred", ViewModelStatus.EXCEPTION.Type.VM_UPDATE)
                Timber.e("-> \nmanageProductQuantity, CancellationException:\n ${ce.localizedMessage ?: "Unknown error occurred"} ")
                throw ce
            } catch (e: Exception) {
                _manageProductQuantityState.value = ViewModelStatus.EXCEPTION(e.localizedMessage ?: "Unknown error occurred", ViewModelStatus.EXCEPTION.Type.VM_UPDATE)
                Timber.e("-> \nmanageProductQuantity, Exception:\n ${e.localizedMessage ?: "Unknown error occurred"} ")
            }
        }
    }

    /**
     * Constructs GetPreviousQuantityFromClickedViewObjectBlock with the row and day name, then
     * invokes it on the default dispatcher.
     */
    private suspend fun getPreviousQuantityFromClickedViewObject(
        _clickedViewObject: ScreenLine,
        _shortDateName: String
    ): Double =
        withContext(defaultDispatcher) {
            GetPreviousQuantityFromClickedViewObjectBlock(_clickedViewObject, _shortDateName)()
        }

    private suspend fun getCurrentQuantityFromClickedViewObject(
        _previousQuantity: Double?,
        _newInsertedQuantity: Double?,
        _insertedQuantityType: Int
    ): Double =
        withContext(defaultDispatcher) {
            // Type 0 adds the new quantity to the previous one, and a null on either side counts
            // as 0. Type 1 replaces the previous quantity, but a null new quantity keeps the
            // previous one. Any other type gives 0.0.
            when(_insertedQuantityType) {
                0 -> { // ADD
                    if (_previousQuantity == null) { _newInsertedQuantity?: 0.0 }
                    else {
                        (_previousQuantity + (_newInsertedQuantity?: 0.0))
                    }
                }
                1 -> { // REPLACE
                    if (_newInsertedQuantity == null) { _previousQuantity?: 0.0 }
                    else {
                        _newInsertedQuantity
                    }
                }
                else -> { 0.0 }
            }
        }

    /**
     * The bill, week end date, price, product id and urn are all read from the clicked row on the
     * default dispatcher.
     */
    private suspend fun getCustomerThisWeekBillFromClickedViewObject(
        _clickedViewObject: ScreenLine
    ): Double = withContext(defaultDispatcher) {
        customerThisWeekBillFromClickedViewObject(_clickedViewObject)
    }

    /**
     * A null from the helper becomes "", which the caller rejects.
     */
    private suspend fun getWeekEndDateFromClickedViewObject(
        _clickedViewObject: ScreenLine
    ): String = withContext(defaultDispatcher) {
        weekEndDateFromClickedViewObject(_clickedViewObject)?: ""
    }

    /**
     * The block may return -1.0, which the caller treats as no price.
     */
    private suspend fun getProductPriceFromClickedViewObject(
        _clickedViewObject: ScreenLine
    ): Double = withContext(defaultDispatcher) {
        GetProductPriceFromClickedViewObjectBlock(_clickedViewObject)()
    }

    private suspend fun calculateThisWeekBillUsingBigDecimal(
        _previousQuantity: Double?,
        _currentQuantity: Double?,
        _productPrice: Double?,
        _currentThisWeekBill: Double?
    ): Double = withContext(defaultDispatcher) {
        val value1: BigDecimal = if (_previousQuantity != null) {
            BigDecimal.valueOf(_previousQuantity)
        } else {
            BigDecimal.valueOf(0.0)
        }
        val value2: BigDecimal = if (_currentQuantity != null) {
            BigDecimal.valueOf(_currentQuantity)
        } else {
            BigDecimal.valueOf(0.0)
        }
        val value3: BigDecimal = if (_productPrice != null) {
            BigDecimal.valueOf(_productPrice)
        } else {
            BigDecimal.valueOf(0.0)
        }
        val value4: BigDecimal = if (_currentThisWeekBill != null) {
            BigDecimal.valueOf(_currentThisWeekBill)
        } else {
            BigDecimal.valueOf(0.0)
        }
        value4.add(
            (value2.subtract(value1)).multiply(value3)
        ).toDouble()
    }

    /**
     * Constructs GetProductIdFromClickedViewObjectBlock and invokes it. The caller treats -1 as no
     * product.
     */
    private suspend fun getProductIdFromClickedViewObject(
        _clickedViewObject: ScreenLine
    ): Int = withContext(defaultDispatcher) {
        GetProductIdFromClickedViewObjectBlock(_clickedViewObject)()
    }

    /**
     * A null urn from the block becomes the text "0".
     */
    private suspend fun getUrnFromClickedViewObject(
        _clickedViewObject: ScreenLine
    ): String = withContext(defaultDispatcher) {
        GetUrnFromClickedViewObjectBlock(_clickedViewObject)()?: "0"
    }

    /**
     * Reads the current max transaction id on the IO dispatcher for the quantity transaction.
     */
    private suspend fun getCurrentHHTransactionMaxTranId(): Int = withContext(ioDispatcher) {
        currentHHTransactionMaxTranId()
    }

    /**
     * Gets the current delivery date system parameter as formatted by the block; the result may be
     * null.
     */
    private suspend fun getSystemParameterCurrentDeliveryDateFormatted(): String? = withContext(ioDispatcher) {
        GetSystemParameterCurrentDeliveryDateFormattedBlock()()
    }

    /**
     * Logs the scope and job state, then starts a loop that logs a counter once a second until the
     * job is cancelled.
     */
    fun testOneViewModelScopeVD() {
        Timber.d("-> testOneViewModelScope, " +
                "\nviewModelScope is active: ${viewModelScope.isActive}" +
                "\njob is active: ${cancelableViewModelJob.isActive}" +
                "\njob is canceled: ${cancelableViewModelJob.isCancelled}" +
                "\njob is completed: ${cancelableViewModelJob.isCompleted}")
        // Passing cancelableViewModelJob as the context makes it the parent of this coroutine, so
        // cancelAllViewModelJobsVD stops the loop.
        viewModelScope.launch (cancelableViewModelJob) {
            var output = 0
            try {
                // delay is the cancellation point. Cancelling throws CancellationException there,
                // which is logged and rethrown.
                while (true) {
                    delay(1000)
                    ++output
                    Timber.d("-> testOneViewModelScope, " +
                            "\nviewModelScope is active: ${viewModelScope.isActive} " +
                            "\njob is active: ${cancelableViewModelJob.isActive}" +
                            "\njob is canceled: ${cancelableViewModelJob.isCancelled}" +
                            "\njob is completed: ${cancelableViewModelJob.isCompleted}" +
                            "\noutput: $output ")
                }
            } catch (e: CancellationException) {
                Timber.e("-> testOneViewModelScope, " +
                        "\nviewModelScope is active: ${viewModelScope.isActive} " +
                        "\njob is active: ${cancelableViewModelJob.isActive}" +
                        "\njob is canceled: ${cancelableViewModelJob.isCancelled}" +
                        "\njob is completed: ${cancelableViewModelJob.isCompleted}" +
                        "\nCancellationException: \n${e.localizedMessage}")
                throw e
            } catch (e: Exception) {
                Timber.e("-> testOneViewModelScope, " +
                        "\nviewModelScope is active: ${viewModelScope.isActive} " +
                        "\njob is active: ${cancelableViewModelJob.isActive}" +
                        "\njob is canceled: ${cancelableViewModelJob.isCancelled}" +
                        "\njob is completed: ${cancelableViewModelJob.isCompleted}" +
                        "\nException: \n${e.localizedMessage}")
            }
        }
    }

    fun startAllViewModelJobsVD() {
        try {
            // Job() is created active, and start() only affects jobs that have not started yet.
            // This call therefore does not restart a cancelled job.
            cancelableViewModelJob.start()
            Timber.d("-> Start View Model Job, " +
                    "\nviewModelScope is active: ${viewModelScope.isActive} " +
                    "\njob is active: ${cancelableViewModelJob.isActive}" +
                    "\njob is canceled: ${cancelableViewModelJob.isCancelled}" +
                    "\njob is completed: ${cancelableViewModelJob.isCompleted}")
        } catch (e: CancellationException) {
            Timber.e("-> Start View Model Job, " +
                    "\nviewModelScope is active: ${viewModelScope.isActive} " +
                    "\njob is active: ${cancelableViewModelJob.isActive}" +
                    "\njob is canceled: ${cancelableViewModelJob.isCancelled}" +
                    "\njob is completed: ${cancelableViewModelJob.isCompleted}" +
                    "\nCancellationException: \n${e.localizedMessage}")
            throw e
        } catch (e: Exception) {
            Timber.e("-> Start View Model Job, " +
                    "\nviewModelScope is active: ${viewModelScope.isActive} " +
                    "\njob is active: ${cancelableViewModelJob.isActive}" +
                    "\njob is canceled: ${cancelableViewModelJob.isCancelled}" +
                    "\njob is completed: ${cancelableViewModelJob.isCompleted}" +
                    "\nException: \n${e.localizedMessage}")
        }
    }

    fun cancelAllViewModelJobsVD() {
        try {
            // Cancels the job and every coroutine launched with it. The job stays cancelled from
            // then on.
            cancelableViewModelJob.cancel()
        } catch (e: CancellationException) {
            Timber.e("-> Cancel View Model Job, " +
                    "\nviewModelScope is active: ${viewModelScope.isActive} " +
                    "\njob is active: ${cancelableViewModelJob.isActive}" +
                    "\njob is canceled: ${cancelableViewModelJob.isCancelled}" +
                    "\njob is completed: ${cancelableViewModelJob.isCompleted}" +
                    "\nCancellationException: \n${e.localizedMessage}")
            throw e
        } catch (e: Exception) {
            Timber.e("-> Cancel View Model Job, " +
                    "\nviewModelScope is active: ${viewModelScope.isActive} " +
                    "\njob is active: ${cancelableViewModelJob.isActive}" +
                    "\njob is canceled: ${cancelableViewModelJob.isCancelled}" +
                    "\njob is completed: ${cancelableViewModelJob.isCompleted}" +
                    "\nException: \n${e.localizedMessage}")
        }
    }

    /**
     * Sets the web API base URL once, at construction, from the end point system parameter. A
     * missing or empty end point leaves it unset.
     */
    private fun initBaseUrlForDslWebApi() {
        viewModelScope.launch {
            try {
                val endPoint: String? = dslWebApiRepository.getSystemParameterHhWebApiEndPoint()

                if (endPoint != null && endPoint.isNotEmpty()) {
                    val baseUrlFormatted = getFormattedBaseUrlForRetrofit(endPoint)
                    // dslWebApiType is 1 here. The returned Boolean only chooses which log message
                    // is written.
                    val isDslWebApiBaseUrlSet = setBaseUrlForDslWebApi(
                        hhWebApiUrlWithEndpointWithSlash = baseUrlFormatted,
                        ioDispatcher = ioDispatcher,
                        dslWebApiType = 1
                    )
                    if (isDslWebApiBaseUrlSet) {
                        Timber.d("-> \ninitBaseUrlForDslWebApi, Was set to :")
                    } else {
                        Timber.d("-> \ninitBaseUrlForDslWebApi, Was NOT set to :")
                    }
                }
            } catch (e: CancellationException) {
                Timber.e("-> \ninitBaseUrlForDslWebApi, CancellationException:\n ${e.localizedMessage} ")
                throw e
            } catch (e: Exception) {
                Timber.e("-> \ninitBaseUrlForDslWebApi, Exception:\n ${e.localizedMessage} ")
            }
        }
    }

    /**
     * Starts the indicator upload. The catches only see errors from starting the coroutine.
     */
    fun manageDslWebApiDeliveryIndicatorVD() {
        try {
            manageDslWebApiDeliveryIndicator()
        } catch (e: CancellationException) {
            Timber.e("->\nmanageDslWebApiDeliveryIndicatorVD\nCancellationException:\n ${e.localizedMessage} ")
            throw e
        } catch (e: Exception) {
            Timber.e("->\nmanageDslWebApiDeliveryIndicatorVD \nException:\n ${e.localizedMessage} ")
        }
    }

    /**
     * Reads the last edited delivery indicator and the related system parameters,
     * builds the request body and posts it to the HH web API.
     */
    private fun manageDslWebApiDeliveryIndicator(){
        viewModelScope.launch {
            try {
                // When the individual flag check returns true, the last edited check box record is
                // sent; otherwise the last edited radio button record is sent. Either record may
                // be null, which leaves every field below null.
                val visualDislIndicatorIndividualFlag:Boolean = viewDeliveriesRepository.isItSystemParameterHHDeliveryIndicatorIndividualFlagYes()
                var indicatorState: Int? = null
                var dateTimeString: String? = null
                var latitude: String? = null
                var longitude: String? = null
                var urnReference: String? = null
                if(visualDislIndicatorIndividualFlag){
                    val dslCheckBoxVisualDeliveryIndicatorMainDataClass = viewDeliveriesRepository.getVisualDeliveryIndicatorLastEditCheckBoxObject()
                    indicatorState = dslCheckBoxVisualDeliveryIndicatorMainDataClass?.checkBoxState
                    dateTimeString = dslCheckBoxVisualDeliveryIndicatorMainDataClass?.checkBoxInsertedTimestamp
                    latitude = dslCheckBoxVisualDeliveryIndicatorMainDataClass?.latitude
                    longitude = dslCheckBoxVisualDeliveryIndicatorMainDataClass?.longitude
                    urnReference = dslCheckBoxVisualDeliveryIndicatorMainDataClass?.urn
                } else {
                    val dslRadioButtonVisualDeliveryIndicatorMainDataClass = viewDeliveriesRepository.getVisualDeliveryIndicatorLastEditRadioButtonObject()
                    indicatorState = dslRadioButtonVisualDeliveryIndicatorMainDataClass?.radioButtonState
                    dateTimeString = dslRadioButtonVisualDeliveryIndicatorMainDataClass?.insertedTimestamp
                    latitude = dslRadioButtonVisualDeliveryIndicatorMainDataClass?.latitude
                    longitude = dslRadioButtonVisualDeliveryIndicatorMainDataClass?.longitude
                    urnReference = dslRadioButtonVisualDeliveryIndicatorMainDataClass?.urn
                }
                // The stored date text is parsed with the day-month-year pattern and formatted
                // again as year-month-day. A missing or empty value leaves it null.
                val currentDeliveryDateSystemParameterValue =  viewDeliveriesRepository.getSystemParameterCurrentDeliveryDate()
                val parsedCurrentDeliveryDate = if(!currentDeliveryDateSystemParameterValue.isNullOrEmpty()){
                    DateHelper.strToDate(currentDeliveryDateSystemParameterValue, DateHelper.sdf__dd_MM_yyyy)
                } else null
                val formattedCurrentDeliveryDate = parsedCurrentDeliveryDate?.let {
                    DateHelper.sdf__yyyy_MM_dd.format(it)
                }
                val sessionIdStrValue: String? = viewDeliveriesRepository.getValuesTableSessionId()
                // The session id must be an integer string; otherwise it stays null.
                val sessionsIdIntValue: Int? = if(!sessionIdStrValue.isNullOrEmpty() && NumberHelper.inputStringIsInteger(sessionIdStrValue)){
                    sessionIdStrValue.toInt()
                } else {
                    null
                }
                // If the indicator state, urn, action time, delivery date or session id is
                // missing, the upload ends without posting any state.
                if(indicatorState==null || urnReference.isNullOrEmpty() || dateTimeString.isNullOrEmpty() || formattedCurrentDeliveryDate.isNullOrEmpty() || sessionsIdIntValue==null){
                    return@launch
                }
                // When the delivery indicator web API parameter is not yes, an ERROR state is
                // posted and nothing is sent.
                val dslWebApiActive = dslWebApiRepository.isItSystemParameterDeliveryIndicatorWebApiYes()
                if(!dslWebApiActive){
                    _manageDslWebApiState.postValue(
                        DslWebApiStatus.ERROR(
                            "Message: HH DELIVERY INDICATOR WEBAPI is NOT YES",
                            DslWebApiStatus.ERROR.Type.API_POST
                        )
                    )
                    return@launch
                }
                val hhWebApiUrlWithEndpoint = dslWebApiRepository.getSystemParameterHhWebApiEndPoint()
                val hhWebApiKey = dslWebApiRepository.getSystemParameterHhWebApiKey()
                val generatedUUID = getRandomUUID()
                // jsonFileVersion and gmLevel become the jsonrpc and method fields of the body.
                val jsonFileVersion = "2.0"
                val gmLevel = "handheld@delivery_indicator"
                val uniqueReferenceBodyParams = getHHId(applicationContext, ioDispatcher)
                val clientIdHeaderValue = dslWebApiRepository.getSystemParameterClientId()
                // A null or empty client id counts as not an integer. It posts EXCEPTION with the
                // value, and the upload then stops at the next check.
                val isClientIdInt: Boolean = if(!clientIdHeaderValue.isNullOrEmpty()){
                    NumberHelper.inputStringIsInteger(clientIdHeaderValue)
                } else false
                if(!isClientIdInt){
                    _manageDslWebApiState.postValue(
                        DslWebApiStatus.EXCEPTION(
                            "Client Id is not Integer!\nValue: $clientIdHeaderValue", DslWebApiStatus.EXCEPTION.Type.API_POST
                        )
                    )
                }
                // The end point, key, generated id, HH id and an integer client id must all be
                // present. Otherwise only an error log is written.
                if(hhWebApiUrlWithEndpoint.isNullOrEmpty() || hhWebApiKey.isNullOrEmpty() || generatedUUID.isNullOrEmpty() || uniqueReferenceBodyParams.isNullOrEmpty() || clientIdHeaderValue.isNullOrEmpty() || !isClientIdInt){
                    Timber.e("-> \nmanageDslWebApiDeliveryIndicator inputs ,\ndata was not send to setDslWebApiResponse 2")
                    return@launch
                } else {
                    // The key is masked as *** in every log line.
                    Timber.d("-> \nmanageDslWebApiDeliveryIndicator inputs ," +
                            "\nfirst check point"+
                            "\nhhWebApiUrlWithEndpoint: ${hhWebApiUrlWithEndpoint} " +
                            "\nhhWebApiKey: *** " +
                            "\ngeneratedUUID: $generatedUUID " +
                            "\nuniqueReferenceBodyParams: $uniqueReferenceBodyParams " +
                            "\nclientIdHeaderValue: $clientIdHeaderValue ")
                }

                // Built on the default dispatcher. It may return null, which leaves bodyParams
                // null and stops the upload at the check below.
                val dslWebApiDeliveryIndicatorMainDataClass = createNewDslWebApiDeliveryIndicatorMainDataClassObject(
                    defaultDispatcher = defaultDispatcher,
                    id = generatedUUID,
                    jsonrpc = jsonFileVersion,
                    method = gmLevel,
                    action = indicatorState,
                    deliveryDate = formattedCurrentDeliveryDate,
                    handheldSessionId = sessionsIdIntValue,
                    latitude = latitude,
                    longitude = longitude,
                    urn = urnReference,
                    actionDateTime = dateTimeString
                )
                val bodyParams = dslWebApiDeliveryIndicatorMainDataClass?.let {
                    val excludeNullValueNames = arrayListOf<String>()
                    // latitude and longitude are left out of the JSON when they are null or empty,
                    // through an exclusion strategy that lists those field names.
                    if(latitude.isNullOrEmpty()) excludeNullValueNames.add("latitude")
                    if(longitude.isNullOrEmpty()) excludeNullValueNames.add("longitude")
                    val exclusionStrategy = exclusionStrategyByFieldNameList(excludeNullValueNames)
                    getJsonStringFromDataClassObject(
                        defaultDispatcher = defaultDispatcher,
                        dataClassObject = it,
                        exclusionStrategy = exclusionStrategy
                    )
                }
                // The end point URL is split into its name and a base URL, and both must be usable
                // before anything is sent.
                val getEndPointNameFromUrl: String? = getEndPointNameFromUrl(hhWebApiUrlWithEndpoint)
                val getFormattedBaseUrlForRetrofit: String? = getFormattedBaseUrlForRetrofit(hhWebApiUrlWithEndpoint)
                if(!hhWebApiKey.isNullOrEmpty() && !bodyParams.isNullOrEmpty() && getEndPointNameFromUrl!=null && !getFormattedBaseUrlForRetrofit.isNullOrEmpty() ){
                    Timber.d("-> \nmanageDslWebApiDeliveryIndicator inputs ," +
                            "\nsecond check point"+
                            "\nhhWebApiUrlWithEndpoint: ${hhWebApiUrlWithEndpoint} " +
                            "\nhhWebApiKey: *** " +
                            "\ngeneratedUUID: $generatedUUID " +
                            "\nuniqueReferenceBodyParams: $uniqueReferenceBodyParams " +
                            "\nclientIdHeaderValue: $clientIdHeaderValue " +
                            "\nxApiKeyHeaderValue: *** " +
                            "\nbodyParams: $bodyParams " +
                            "\nendpointName: $getEndPointNameFromUrl " +
                            "\nbaseUrl: $getFormattedBaseUrlForRetrofit ")
                    // clientIdHeaderValue has already passed NumberHelper.inputStringIsInteger, so
                    // toInt is applied to a checked string.
                    setDslWebApiResponse(
                        getEndPointNameFromUrl,
                        bodyParams,
                        hhWebApiKey,
                        clientIdHeaderValue.toInt()
                    )
                    Timber.d("-> \nmanageDslWebApiDeliveryIndicator inputs ,\ndata was send to setDslWebApiResponse")
                } else {
                    Timber.e("-> \nmanageDslWebApiDeliveryIndicator inputs ,\ndata was not send to setDslWebApiResponse 1")
                }
            } catch (cancelEx: CancellationException){
                Timber.e("-> \nmanageDslWebApiDeliveryIndicator, CancellationException:\n ${cancelEx.localizedMessage} ")
                throw cancelEx
            } catch (ex: Exception){
                _manageDslWebApiState.postValue(
                    DslWebApiStatus.EXCEPTION(
                        "${ex.localizedMessage}", DslWebApiStatus.EXCEPTION.Type.API_POST
                    )
                )
                Timber.e("-> \nmanageDslWebApiDeliveryIndicator, Exception:\n ${ex.localizedMessage} ")
            }
        }
    }

    /**
     * Queues the POST and returns at once. The result arrives later in the Retrofit callback,
     * which posts the final state.
     */
    private fun setDslWebApiResponse(
        endpointName: String,
        bodyParams: String,
        xApiKeyHeaderValue: String,
        clientIdHeaderValue: Int
    ) {

        // The API instance is requested from RetrofitDslWebApiDependencyUtils on every upload.
        val api = RetrofitDslWebApiDependencyUtils.provideRetrofitDslWebApiInstance(null)

        Timber.d("->")

        val outputLoading = DslWebApiStatus.LOADING(
            true,
            DslWebApiStatus.LOADING.Type.API_POST
        )
        // LOADING is posted first. postValue keeps only the latest value until the main thread
        // runs, so with a very quick reply an observer may see the outcome without ever seeing
        // LOADING.
        _manageDslWebApiState.postValue(outputLoading)

        Timber.d("-> \nsetDslWebApiResponse\nLOADING \noutputLoading: $outputLoading ")

        // These catches cover errors thrown while creating or queueing the call. Errors during the
        // request arrive in onFailure instead.
        try {

            // Get the results from the API
            api.getTestDslWebApi(endpointName, bodyParams, xApiKeyHeaderValue, clientIdHeaderValue).enqueue(object :
                Callback<DslWebApiMainResponseDataClass> {

                override fun onResponse(
                    call: Call<DslWebApiMainResponseDataClass>,
                    response: Response<DslWebApiMainResponseDataClass>

                ) {

                    // isSuccessful is true for HTTP codes 200 to 299. The body is then checked for
                    // a result object or an error object.
                    if (response.isSuccessful) {

                        // Get the http codes for success or failure
                        val responseCode = response.code()
                        val body = response.body()

                        // A null body is posted as ERROR below.
                        if (body != null) {

                            val responseResult = body.responseResult
                            val dslResponseError = body.responseError

                            // A result object takes precedence over an error object: the body is
                            // posted as SUCCESS even if it also carries an error.
                            if (responseResult != null) {

                                val handheldId = responseResult.handheldId

                                // The HTTP code is stored on the body, so observers of SUCCESS or
                                // FAIL can read it.
                                body.responseCode = responseCode

                                val outputSuccess =
                                    DslWebApiStatus.SUCCESS(
                                        body,
                                        DslWebApiStatus.SUCCESS.Type.API_POST
                                    )

                                _manageDslWebApiState.postValue(outputSuccess)

                                Timber.d("-> \nsetDslWebApiResponse\nSUCCESS_BODY\noutputSuccess: $outputSuccess ")

                            }
                            else if (dslResponseError != null) {

                                // An error object counts as FAIL only when its message is
                                // non-empty.
                                val responseMessage = dslResponseError.message
                                body.responseCode = responseCode

                                // An error object with a null or empty message is posted as ERROR
                                // below.
                                if (responseMessage != null && responseMessage.isNotEmpty()) {

                                    val outputFail =
                                        DslWebApiStatus.FAIL(
                                            body,
                                            DslWebApiStatus.FAIL.Type.API_POST
                                        )

                                    _manageDslWebApiState.postValue(outputFail)

                                    Timber.d("-> \nsetDslWebApiResponse\nFAIL_BODY\noutputFail: $outputFail ")

                                }
                            }
                        }

                        // A reply without a body, or with neither a result nor an error message,
                        // ends in an error too.
                        if (body == null || (body.responseResult == null && body.responseError?.message.isNullOrEmpty())) {

                            // For example, a 200 reply with no body posts ERROR with "Response
                            // Code: 200".
                            _manageDslWebApiState.postValue(
                                DslWebApiStatus.ERROR(
                                    "Response Code: $responseCode \nMessage: reply has no result or error message",
                                    DslWebApiStatus.ERROR.Type.API_POST
                                )
                            )
                        }

                    } else {

                        //outputs: Response Code: 404, Message: Not Found
                        //outputs: Response Code: 403, Message: Forbidden
                        //outputs: Response Code: 401, Message: Unauthorized

                        val responseCode = response.code()
                        // HTTP codes outside 200 to 299 become ERROR with the status message, or
                        // with the raw response text when the message is empty.
                        val responseMessage = response.message()
                        val responseRaw = response.raw()

                        if (responseMessage != null && responseMessage.isNotEmpty()) {

                            val outputErrorResponseMessage =
                                DslWebApiStatus.ERROR(
                                    "Response Code: $responseCode \nMessage: $responseMessage",
                                    DslWebApiStatus.ERROR.Type.API_POST
                                )

                            _manageDslWebApiState.postValue(outputErrorResponseMessage)

                            Timber.d("-> \nsetDslWebApiResponse\nERROR, response.message() \noutputErrorResponseMessage: $outputErrorResponseMessage ")

                        } else if (responseRaw != null) {

                            val outputErrorResponseRaw =
                                DslWebApiStatus.ERROR(
                                    "Response Code: $responseCode \nMessage: $responseRaw",
                                    DslWebApiStatus.ERROR.Type.API_POST
                                )

                            _manageDslWebApiState.postValue(outputErrorResponseRaw)

                            Timber.d("-> \nsetDslWebApiResponse\nERROR, response.raw() \noutputErrorResponseRaw: $outputErrorResponseRaw ")

                        }

                    }

                }

                // Network failures and failures to convert the reply end here as EXCEPTION,
                // holding the Throwable's text.
                override fun onFailure(call: Call<DslWebApiMainResponseDataClass>, t: Throwable) {

                    val outputOnFailure =
                        DslWebApiStatus.EXCEPTION(
                            t.toString(),
                            DslWebApiStatus.EXCEPTION.Type.API_POST
                        )

                    _manageDslWebApiState.postValue(outputOnFailure)

                    Timber.d("-> \nsetDslWebApiResponse\nonFailure EXCEPTION\noutputOnFailure: $outputOnFailure ")

                }

            })

        } catch (e: CancellationException) {

            // The cancellation is also posted as EXCEPTION before it is rethrown.
            val outputCatchCancellationException =
                DslWebApiStatus.EXCEPTION(
                    e.toString(),
                    DslWebApiStatus.EXCEPTION.Type.API_POST
                )

            _manageDslWebApiState.postValue(outputCatchCancellationException)

            Timber.d("-> \nsetDslWebApiResponse\ncatch CancellationException EXCEPTION \noutputCatchCancellationException: $outputCatchCancellationException ")

            throw e

        } catch (e: Exception) {

            val outputCatchException =
                DslWebApiStatus.EXCEPTION(
                    e.toString(),
                    DslWebApiStatus.EXCEPTION.Type.API_POST
                )

            _manageDslWebApiState.postValue(outputCatchException)

            Timber.d("-> \nsetDslWebApiResponse\ncatch EXCEPTION \noutputCatchException: $outputCatchException ")

        }

    }

    /**
     * Loads directions for a urn in a coroutine. The urn is not checked here; an empty one goes
     * straight to the repository.
     */
    fun manageShowDirectionsTextVD(urn: String) {
        try {
            manageShowDirectionsText(urn)
        } catch (cce: CancellationException) {
            Timber.e("""${'\n'}manageShowDirectionsTextVD${'\n'}CancellationException:${'\n'} ${cce.localizedMessage} """)

            throw cce
        } catch (e: Exception) {
            Timber.e("""${'\n'}manageShowDirectionsTextVD${'\n'}Exception:${'\n'} ${e.localizedMessage} """)
        }
    }

    private fun manageShowDirectionsText(urn: String) {

        viewModelScope.launch {

            try {

                val directionsForMapAddressName = viewDeliveriesRepository.getCustomerDirectionsByUrn(urn)

                // Null and empty both post "", so the observer always gets a new value for each
                // request.
                if (directionsForMapAddressName.isNullOrEmpty()) {
                    _manageShowDirectionsTextState.postValue("")
                } else {
                    _manageShowDirectionsTextState.postValue(directionsForMapAddressName)
                }

            } catch (cce: CancellationException) {
                Timber.e("""${'\n'}manageShowDirectionsText${'\n'}CancellationException:${'\n'} ${cce.localizedMessage} """)

                throw cce
            } catch (e: Exception) {
                Timber.e("""${'\n'}manageShowDirectionsText${'\n'}Exception:${'\n'} ${e.localizedMessage} """)
            }

        }

    }

    // Set the selected item in the first or second drop list
    fun setDropListUrnAndCustomerNameVD(urn: String, urnSelector: Int) {

        // Sets the urn at once with setValue, so this must run on the main thread. It then starts
        // the coroutine that fills in the name and the snack bar text.
        try {

            setDropListUrn(urn, urnSelector)

            setCustomerNameAndSnackBarMessage(urn, urnSelector)

        } catch (cce: CancellationException) {
            Timber.e("""${'\n'}setDropListUrnVD${'\n'}CancellationException:${'\n'} ${cce.localizedMessage} """)

            throw cce
        } catch (e: Exception) {
            Timber.e("""${'\n'}setDropListUrnVD${'\n'}Exception:${'\n'} ${e.localizedMessage} """)
        }
    }

    // Set the urn for the first and second drop list
    private fun setDropListUrn(urn: String, urnSelector: Int) {

        try {

            // Selector 1 fills the first list and 2 fills the second; any other value changes
            // nothing.
            when (urnSelector) {

                1 -> _firstDropListUrnSelected.value = urn

                2 -> _secondDropListUrnSelected.value = urn

            }

        } catch (cce: CancellationException) {
            Timber.e("""${'\n'}setDropListUrn${'\n'}CancellationException:${'\n'} ${cce.localizedMessage} """)

            throw cce
        } catch (e: Exception) {
            Timber.e("""${'\n'}setDropListUrn${'\n'}Exception:${'\n'} ${e.localizedMessage} """)
        }

    }

    /**
     * Hands this ViewModel, the urn and the selector to the imported helper inside a coroutine.
     * The helper can reach the internal name and snack bar fields and
     * buildSnackBarMessageUrnSelected.
     */
    private fun setCustomerNameAndSnackBarMessage(urn: String, urnSelector: Int) {

        viewModelScope.launch {

            setCustomerNameAndSnackBarMessageCoroutine(this@ViewDeliveriesViewModel, urn, urnSelector)

        }

    }

    // Set the drop list button selected state
    fun setDropListButtonSelectedStateVD(state: Boolean) {
        // Must run on the main thread, since setValue is used.
        try {

            // Primitive type boolean is stored in an object reference
            _isDropListButtonSelected.value = state

        } catch (cce: CancellationException) {
            Timber.e("""${'\n'}setDropListButtonSelectedStateVD${'\n'}CancellationException:${'\n'} ${cce.localizedMessage} """)

            throw cce
        } catch (e: Exception) {
            Timber.e("""${'\n'}setDropListButtonSelectedStateVD${'\n'}Exception:${'\n'} ${e.localizedMessage} """)
        }
    }

    /**
     * Exposed as a function that returns the same object on every call.
     */
    fun getCompareCustomerDeliveryOrderNoErrorMessage(): LiveData<String> {
        return _compareCustomerDeliveryOrderNoErrorMessage
    }

    /**
     * Uses setValue, so callers must be on the main thread.
     */
    fun setCompareCustomerDeliveryOrderNoErrorMessageVD(errorMessage: String) {
        try {

            _compareCustomerDeliveryOrderNoErrorMessage.value = errorMessage

        } catch (cce: CancellationException) {
            Timber.e("""${'\n'}setCompareCustomerDeliveryOrderNoErrorMessageVD${'\n'}CancellationException:${'\n'} ${cce.localizedMessage} """)

            throw cce
        } catch (e: Exception) {
            Timber.e("""${'\n'}setCompareCustomerDeliveryOrderNoErrorMessageVD${'\n'}Exception:${'\n'} ${e.localizedMessage} """)
        }
    }

    // Show the delivery drop lists confirmation dialog
    fun showDeliveryDropListsConfirmationDialogVD() {
        // Checks the two chosen urns in a coroutine, then posts either an error message or the
        // confirmation text.
        try {

            showDeliveryDropListsConfirmationDialog()

        } catch (cce: CancellationException) {
            Timber.e("""${'\n'}showDeliveryDropListsConfirmationDialogVD${'\n'}CancellationException:${'\n'} ${cce.localizedMessage} """)

            throw cce
        } catch (e: Exception) {
            Timber.e("""${'\n'}showDeliveryDropListsConfirmationDialogVD${'\n'}Exception:${'\n'} ${e.localizedMessage} """)
        }
    }


    /**
     * The same objects as firstDropListUrnSelectedLiveData and secondDropListUrnSelectedLiveData,
     * typed with a nullable String.
     */
    val firstDropListUrnSelected: LiveData<String?>
        get() = _firstDropListUrnSelected
    val secondDropListUrnSelected: LiveData<String?>
        get() = _secondDropListUrnSelected

    private fun showDeliveryDropListsConfirmationDialog() {

        viewModelScope.launch {

            try {

                // The current values are read when the coroutine starts, on the main thread.
                val firstCustomerUrn = _firstDropListUrnSelected.value

                val secondCustomerUrn = _secondDropListUrnSelected.value

                // Both lists need a urn. If either is still at its empty default, nothing is
                // shown.
                if (firstCustomerUrn.isNullOrEmpty() || secondCustomerUrn.isNullOrEmpty()) return@launch

                // The repository decides whether the two urns are in delivery sequence order. A
                // false result posts the error text and stops.
                val compareDeliveryOrderNo = viewDeliveriesRepository
                    .compareCustomerDeliveryOrderNo(
                        firstCustomerUrn,
                        secondCustomerUrn
                    )

                if (!compareDeliveryOrderNo) {

                    _compareCustomerDeliveryOrderNoErrorMessage
                        .setValue("Drop List only works in Delivery Sequence order")

                    return@launch

                }

                // The names are looked up one after the other in the same coroutine.
                val customer1Name = getCustomerName(firstCustomerUrn)

                val customer2Name = getCustomerName(secondCustomerUrn)

                val message = buildConfirmationMessage(customer1Name, customer2Name)

                _showDeliveryDropListsConfirmationDialog.setValue(message)

            } catch (e: CancellationException) {

                Timber.e("\nshowDeliveryDropListsConfirmationDialog\nCancellationException:\n${e.localizedMessage}")

                throw e

            } catch (e: Exception) {

                Timber.e("\nshowDeliveryDropListsConfirmationDialog\nException:\n${e.localizedMessage}")

            }

        }

    }

    /**
     * A null urn gives "". Otherwise the repository's name is converted with toString, so a null
     * name becomes the text "null".
     */
    internal suspend fun getCustomerName(urn: String?): String {

        urn?.let {

            return viewDeliveriesRepository.getCustomerNameByUrn(it).toString()

        }

        return ""

    }

    /**
     * Both names are placed in the dialog text as they are, even when empty.
     */
    private fun buildConfirmationMessage(
        customer1Name: String,
        customer2Name: String
    ): String {

        return "Pressing Confirm will navigate you to the Delivery Drop Lists screen," +
                " displaying data for the selected customers (${customer1Name} and ${customer2Name})." +
                " Do you want to proceed with this action?"

    }

    /**
     * Selector 1 and 2 give the first and second customer text. Any other selector gives "", so a
     * stray value shows no message text.
     */
    internal fun buildSnackBarMessageUrnSelected(
        customerName: String,
        urnSelector: Int,
    ): String {

        return when (urnSelector) {

            1 ->
                "You've selected the first customer $customerName for the Drop List"

            2 ->
                "You've selected the second customer $customerName for the Drop List"

            else -> ""

        }

    }

    /**
     * Setting null lets the next lookup result be told apart from the previous one.
     */
    fun clearUserClickInfoState() {

        _isUserClickInfoExistState.value = null

    }

    /**
     * Starts the existence check in a coroutine. Only errors from starting it reach these catches.
     */
    fun isUserClickInfoExistVD(
        urn: String, clickScreen: String
    ) {

        try {

            isUserClickInfoExist(urn, clickScreen)

        } catch (e: CancellationException) {

            Timber.e("\nisUserClickInfoExistVD\nCancellationException:\n ${e.localizedMessage} ")

            throw e

        } catch (e: Exception) {

            Timber.e("\nisUserClickInfoExistVD\nException:\n ${e.localizedMessage} ")

        }

    }

    private fun isUserClickInfoExist(
        urn: String, clickScreen: String
    ) {

        viewModelScope.launch {

            try {

                // == true treats a null answer from the repository as not existing. Both outcomes
                // post Success: the data equals the urn when the record exists and is a message
                // otherwise, so observers must compare the data with the urn.
                if (viewDeliveriesRepository.isUserClickInfoExist(urn, clickScreen) == true) {

                    val urnAnyStatus = AnyStatus.Success(data = urn)

                    _isUserClickInfoExistState.postValue(urnAnyStatus)

                } else {

                    _isUserClickInfoExistState

                        .postValue(
                            AnyStatus.Success
                                (data = "Record for $urn do not exist")
                        )

                }

            } catch (e: CancellationException) {

                // Cancellation posts Error before it is rethrown.
                _isUserClickInfoExistState.postValue(

                    AnyStatus.Error
                        (errorData = "CancellationException: \n ${e.localizedMessage}")

                )

                Timber.e("\nisUserClickInfoExist\nCancellationException:\n ${e.localizedMessage} ")

                throw e

            } catch (e: Exception) {

                _isUserClickInfoExistState
                    .postValue(AnyStatus.Error(errorData = "Exception: \n ${e.localizedMessage}"))

                Timber.e("\nisUserClickInfoExist\nException:\n ${e.localizedMessage} ")

            }

        }

    }

    /**
     * Starts the insert in a coroutine, after an existence check.
     */
    fun insertNewUserClickInfoVD(
        urn: String,
        clickTimestamp: String,
        clickType: Int,
        clickScreen: String
    ) {

        try {

            insertNewUserClickInfo(
                urn, clickTimestamp, clickType, clickScreen
            )

        } catch (e: CancellationException) {

            Timber.e("\ninsertNewUserClickInfoVD\nCancellationException:\n ${e.localizedMessage} ")

            throw e

        } catch (e: Exception) {

            Timber.e("\ninsertNewUserClickInfoVD\nException:\n ${e.localizedMessage} ")

        }

    }

    private fun insertNewUserClickInfo(
        urn: String,
        clickTimestamp: String,
        clickType: Int,
        clickScreen: String

    ) {

        viewModelScope.launch {

            try {

                // An existing record is not inserted again, and Success with a message is posted.
                // A new insert posts Success with the urn itself, and a failed insert posts Error.
                if (viewDeliveriesRepository.isUserClickInfoExist(urn, clickScreen) == true) {

                    _isNewUserClickInfoInsertedState

                        .postValue(

                            AnyStatus.Success(data = "Record for $urn already exist")

                        )

                } else {

                    // The existence check and the insert are two separate repository calls in this
                    // coroutine.
                    when (viewDeliveriesRepository.insertNewUserClickInfo(

                        urn, clickTimestamp, clickType, clickScreen

                    )) {

                        true -> {

                            _isNewUserClickInfoInsertedState

                                .postValue(AnyStatus.Success(data = urn))

                        }

                        false -> {

                            _isNewUserClickInfoInsertedState

                                .postValue(

                                    AnyStatus.Error
                                        (errorData = "Insert record for $urn fail")

                                )

                        }

                    }

                }

            } catch (e: CancellationException) {

                _isNewUserClickInfoInsertedState.postValue(

                    AnyStatus.Error(
                        errorData = "CancellationException:\n ${e.localizedMessage
                            ?: "Unknown error occurred"}"
                    )

                )

                Timber.e("\ninsertNewUserClickInfo\nCancellationException:\n ${e.localizedMessage} ")

                throw e

            } catch (e: Exception) {

                _isNewUserClickInfoInsertedState

                    .postValue(AnyStatus.Error(errorData = "Exception:\n ${e.localizedMessage}"))

                Timber.e("\ninsertNewUserClickInfo\nException:\n ${e.localizedMessage} ")

            }

        }

    }


    val log36LiveData: LiveData<Boolean>
        get() = _log36LiveData

    // Log36
    fun addLog36ForDriverMessageApprovedCancelledVD(
        urn: String,
        driverMessageRecordId: Long,
        needsAcknowledgement: Boolean,
        wasApproved: Boolean
    ) {

        // Starts the log in a coroutine. Only errors from starting it are caught here.
        try {

            addLog36ForDriverMessageApprovedCancelled(
                urn,
                driverMessageRecordId,
                needsAcknowledgement,
                wasApproved
            )

        } catch (e: CancellationException) {

            Timber.e("\naddLog36ForDriverMessageApprovedCancelledVD\nCancellationException:\n ${e.localizedMessage} ")

            throw e

        } catch (e: Exception) {

            Timber.e("\naddLog36ForDriverMessageApprovedCancelledVD\nException:\n ${e.localizedMessage} ")

        }

    }

    // Log36
    private fun addLog36ForDriverMessageApprovedCancelled(
        iUrn: String,
        iDriverMessageRecordId: Long,
        iNeedsAcknowledgement: Boolean,
        iWasApproved: Boolean
    ) {

        // The driver message must exist and have a type id, a delivery order number and a record
        // id; otherwise no log is written.
        viewModelScope.launch {

            try{

                val mDriverMessage: DriverMessage? = viewDeliveriesRepository.getDriverMessageObjectByRowId(iDriverMessageRecordId)
                var strTransaction36 = ""

                if (mDriverMessage != null) {

                    if(mDriverMessage.getTypeId() != null
                        && mDriverMessage.getDeliveryOrderNo() != null
                        && mDriverMessage.getRecordId() != null) {

                        // The two Booleans are written as true or false, after the urn and the
                        // three driver message values.
                        strTransaction36 = (
                                "Urn: " + iUrn
                                + ", Type Id: " + mDriverMessage.getTypeId()
                                + ", Delivery order number: " + mDriverMessage.getDeliveryOrderNo()
                                + ", Record Id: " + mDriverMessage.getRecordId()
                                + ", Needs Acknowledgement: " + iNeedsAcknowledgement
                                + ", Was Approved: " + iWasApproved + " "
                                )

                        val transaction36 = "LOG, Rounds Book approve Driver Message Fail\n" + strTransaction36

                        val logType = 1
                        // The log type is 1 here. manageAddLog36 starts its own coroutine and
                        // returns without waiting for the insert.
                        manageAddLog36(transaction36, logType)

                    }

                }


            } catch (e: CancellationException) {

                Timber.e("\naddLog36ForDriverMessageApprovedCancelled\nCancellationException:\n ${e.localizedMessage} ")
                throw e

            } catch (e: Exception) {

                Timber.e("\naddLog36ForDriverMessageApprovedCancelled\nException:\n ${e.localizedMessage} ")


            }

        }

    }

    // Log36
    private fun manageAddLog36(
        iTransaction36Message: String,
        iLog36Type: Int) {

        // Each call is a new coroutine, and the mutex below makes them insert one at a time.
        viewModelScope.launch {

            // lock() is outside the try on purpose. If the coroutine is cancelled while waiting,
            // the lock was never taken, so finally must not unlock it.
            log36Mutex.lock()
            try {

                // The timestamp uses DateHelper's year-month-day hour-minute-second pattern and
                // the device clock.
                val log36Timestamp = DateHelper.sdf__yyyy_MM_dd_HH_mm_ss.format(Date())

                // The current max transaction id becomes this log's id, with 36 as the transaction
                // type.
                val wasInserted = viewDeliveriesRepository.insertLOGMessageTransaction(
                    getMaxTranId(),
                    36,
                    log36Timestamp,
                    iTransaction36Message
                )

                // A failed insert posts false and leaves the max id unchanged. A successful one
                // raises the max by one: with a max of 41, the log is inserted as 41 and the
                // stored max becomes 42, ready for the next log.
                if (!wasInserted) {
                    _log36LiveData.value = false
                } else {
                    // Set new Max Log tran id plus one
                    setMaxTranId()
                    _log36LiveData.value = true
                }

            } catch (e: CancellationException) {

                Timber.e("\nmanageAddLog36\nCancellationException:\n${e.localizedMessage} ")

                throw e

            } catch (e: Exception) {

                Timber.e("\nmanageAddLog36\nException:\n${e.localizedMessage} ")

            } finally {
                log36Mutex.unlock()
            }

        }

    }

    /**
     * A public entry point for any log 36 message. The insert itself runs later in
     * manageAddLog36's coroutine.
     */
    fun manageAddLog36VD(
        transaction36Message: String,
        logType: Int) {

        try {

            manageAddLog36(
                transaction36Message,
                logType
            )

        } catch (e: CancellationException) {

            Timber.e("\nmanageAddLog36VD\nCancellationException:\n ${e.localizedMessage} ")

            throw e

        } catch (e: Exception) {

            Timber.e("\nmanageAddLog36VD\nException:\n ${e.localizedMessage} ")

        }

    }

    // Max transaction id, read on the IO dispatcher
    private suspend fun getMaxTranId(): Int {

        return withContext(ioDispatcher) {
            HHTransaction.getMaxTranId()
        }
    }

    // Stores the max transaction id plus one, on the IO dispatcher
    private suspend fun setMaxTranId(): Boolean {

        // Returns true only when storing the new max did not throw. A failure is logged, and the
        // caller still posts true.
        return withContext(ioDispatcher) {

            Timber.d("\nsetMaxTranId")

            var bResult = false

            try {
                // Reads the max again within this call and stores it plus one. Called under
                // log36Mutex, this means no other log 36 write can change the max in between.
                HHTransaction.setMaxTranId(getMaxTranId() + 1)
                bResult = true

            } catch (e: CancellationException) {

                Timber.e("\nsetMaxTranId\nCancellationException:\n ${e.localizedMessage} ")
                throw e

            } catch (e: Exception) {

                Timber.e("\nsetMaxTranId\nException:\n ${e.localizedMessage} ")
                Timber.d("\nsetMaxTranId\nException")

            }

            bResult

        }

    }

    
}
