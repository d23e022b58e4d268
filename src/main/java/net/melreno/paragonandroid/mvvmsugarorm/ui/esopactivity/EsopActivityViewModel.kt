/*
 * Builds and drives the delivery-round screen. It reads system parameters and per-customer sets
 * from the repository, merges them into ScreenLine rows, and publishes every result through a
 * private MutableLiveData exposed as read-only LiveData. Each public method ending in EA wraps a
 * private worker. The worker launches a coroutine in viewModelScope, moves loader and builder work
 * onto the injected IO or default dispatcher with withContext, and then sets or posts the outcome.
 * The two driver-message acknowledgement flows each read a message row, insert a transaction under
 * the current max transaction id and then advance that id. Both hold tranIdMutex across read,
 * insert and advance, so flows launched from this view model never read the same id.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.esopactivity

import net.melreno.paragonandroid.mvvmsugarorm.ui.esopactivity.getHashMapWithValidHoliday as loadHashMapWithValidHoliday
import net.melreno.paragonandroid.mvvmsugarorm.ui.esopactivity.getHashMapWithValidNtfn as loadHashMapWithValidNtfn
import net.melreno.paragonandroid.mvvmsugarorm.ui.esopactivity.getHashMapWithValidDeliveryException as loadHashMapWithValidDeliveryException
import net.melreno.paragonandroid.mvvmsugarorm.ui.esopactivity.getHashMapWithValidDrvMessage as loadHashMapWithValidDrvMessage
import net.melreno.paragonandroid.mvvmsugarorm.ui.esopactivity.getArrayListToViewWithoutRemovedItem as loadArrayListToViewWithoutRemovedItem
import net.melreno.paragonandroid.mvvmsugarorm.ui.esopactivity.manageOpenViewEsopCustomerIntent as loadOpenViewEsopCustomerIntent
import net.melreno.paragonandroid.mvvmsugarorm.ui.esopactivity.getFormattedNumberString as loadFormattedNumberString
import net.melreno.paragonandroid.mvvmsugarorm.ui.esopactivity.getMaxTranId as loadMaxTranId
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Date
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import net.melreno.paragonandroid.Helpers.DairyWeek
import net.melreno.paragonandroid.Helpers.DateHelper
import net.melreno.paragonandroid.Helpers.NumberHelper
import net.melreno.paragonandroid.Helpers.ScreenLine
import net.melreno.paragonandroid.Models.DriverMessage
import net.melreno.paragonandroid.Models.HHTransaction
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.DriverMessageAcknowledgementAdditional
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.esopactivity.EsopActivityMainQuery
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.esopactivity.OpenViewEsopCustomerIntent
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.hexa.Hexa
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.EsopActivityRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.EsopActivityRepositoryImpl
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.sharedpreferencesrepository.SharedPreferencesRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.sharedpreferencesrepository.SharedPreferencesRepositoryImpl
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.AnyStatus
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.endsessionapi.EndSessionStatus
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getJsonStringFromDataClassObject
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.exclusionStrategyByFieldNameList
import timber.log.Timber

/** ESop Activity Screen View Model
 * */

class EsopActivityViewModel(
    internal val esopActivityRepository: EsopActivityRepository = EsopActivityRepositoryImpl(),
    private val sharedPreferencesRepository: SharedPreferencesRepository = SharedPreferencesRepositoryImpl(),
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val applicationContext: Context
) : ViewModel() { // will live as long as the Activity that owns it

    /**
     * [viewModelScope] is a scope provided by the AndroidX [ViewModel] KTX library.
     * All coroutines launched by [viewModelScope] are canceled when the ViewModel is cleared,
     * ensuring that there are no memory leaks.
     */
    private var cancelableViewModelJob = Job()

    // Serialises reading, using and advancing the transaction id.
    private val tranIdMutex = Mutex()

    /**
     * Set in initScreenDeliveryDate from the repository's current delivery date string. It is null
     * when the repository returns null, and it is left unchanged when that call throws.
     */
    private val _initScreenDeliveryDateToView =
        MutableLiveData<String?>()
    /**
     * Read-only view; only this class can change the value behind it.
     */
    val initScreenDeliveryDateToView: LiveData<String?> // can be observed from a fragment
        get() = _initScreenDeliveryDateToView

    /**
     * Holds the rows built by initEsopActivityScreenData. An exception during the build sets it to
     * an empty list. The early returns for a missing date or a bad week type set nothing, so
     * observers keep whatever value they already had.
     */
    private val _esopActivityFromArrayListToView = MutableLiveData<ArrayList<ScreenLine>?>()
    /**
     * Exposes the screen rows as read-only LiveData.
     */
    val esopActivityFromArrayListToView: LiveData<ArrayList<ScreenLine>?>
        get() = _esopActivityFromArrayListToView


    /**
     * Internal rather than private, so code elsewhere in the module can write to it. Nothing in
     * this class assigns it; manageOpenViewEsopCustomerIntent hands all work to the imported
     * loader.
     */
    internal val _manageOpenViewEsopCustomerIntent = MutableLiveData<OpenViewEsopCustomerIntent>()
    /**
     * The screen observes this to open the customer view.
     */
    val manageOpenViewEsopCustomerIntent: LiveData<OpenViewEsopCustomerIntent>
        get() = _manageOpenViewEsopCustomerIntent

    /**
     * Posted only when the repository returns at least one delivery-exception string for the
     * customer. An empty list, a missing date or an exception posts nothing, so an observer sees
     * no new event in those cases.
     */
    private val _manageOpenDeliveryExceptionDialogFragment = MutableLiveData<ArrayList<String>?>()
    /**
     * Read-only view of the delivery-exception list.
     */
    val manageOpenDeliveryExceptionDialogFragment: LiveData<ArrayList<String>?>
        get() = _manageOpenDeliveryExceptionDialogFragment
    /**
     * The six Hexa slots follow the order listed in manageOpenDriverMessageDialogFragment. A value
     * is posted on every non-cancelled path: an empty list when no message matches, or one error
     * entry when inputs are missing or a call throws.
     */
    private val _manageOpenDriverMessageDialogFragment =
        MutableLiveData<ArrayList<Hexa<Boolean, String, Long, String, Boolean, String>>?>()  //boolean, String, Long, String, Boolean, String
    /**
     * Read-only view of the driver-message entries.
     */
    val manageOpenDriverMessageDialogFragment: LiveData<ArrayList<Hexa<Boolean, String, Long, String, Boolean, String>>?>
        get() = _manageOpenDriverMessageDialogFragment


    // used to check from fragment whether the progress bar size will big enough
    private val _increaseProgressBarOneProgress = MutableLiveData<Int?>()
    /**
     * Receives the same total, customer count plus 14, at each loading step. LiveData notifies on
     * every assignment even when the value repeats, so the observer can advance its bar once per
     * notification. For example, 20 customers send 34 thirteen times on a full load.
     */
    val increaseProgressBarOneProgress: LiveData<Int?>
        get() = _increaseProgressBarOneProgress

    /**
     * Starts as null. It holds a Success in both the found and the not-found case, so an observer
     * tells them apart by comparing the payload with the urn it asked about. An Error means the
     * check threw or was cancelled.
     */
    private val _isUserClickInfoExistState =
        MutableLiveData<AnyStatus<String, String>?>() // holding information about how successful the returned value from [is user click info exist] was
    /**
     * Read-only view of the click-info check result.
     */
    val isUserClickInfoExistState: LiveData<AnyStatus<String, String>?>
        get() = _isUserClickInfoExistState

    /**
     * Starts as a Success before any insert has run. Later values are Success(urn) for a new row,
     * a Success carrying an already-exists text for a duplicate, and an Error for a failed or
     * thrown insert.
     */
    private val _isNewUserClickInfoInsertedState =
        MutableLiveData<AnyStatus<String, String>?>() // holding information about how successful the returned value from [insert new user click info] was
    /**
     * Read-only view of the insert result.
     */
    val isNewUserClickInfoInsertedState: LiveData<AnyStatus<String, String>?>
        get() = _isNewUserClickInfoInsertedState


    /**
     * Kotlin runs property initialisers and init blocks in textual order, so this block may only
     * touch properties declared above it. It uses setValue, which LiveData allows only on the main
     * thread, so the view model must be constructed there.
     */
    init {
        // Null stands for no check performed yet, the same state clearUserClickInfoState restores.
        _isUserClickInfoExistState.value = null
        // Gives observers a success state from the start, so a failure banner is not shown before
        // the first insert.
        _isNewUserClickInfoInsertedState.value = AnyStatus.Success("")

    }


    private val _log36LiveData = MutableLiveData<Boolean>()
    val log36LiveData: LiveData<Boolean> // can be observed from a fragment
        get() = _log36LiveData

    /**
     * The Triple holds the driver-message record id as text, whether the log transaction was
     * inserted, and the insert's query or error text. It is set from inside the mutex block of the
     * cancel flow.
     */
    private val _addLog36ForDriverMessageAcknowledgementCancelledFinished =
        MutableLiveData<Triple<String, Boolean, String>>()
    /**
     * Read-only view of the cancel-flow outcome.
     */
    val addLog36ForDriverMessageAcknowledgementCancelledFinished: LiveData<Triple<String, Boolean, String>>
        get() = _addLog36ForDriverMessageAcknowledgementCancelledFinished

    /**
     * Same Triple layout as the cancel flow. A false flag also means the approved flag was written
     * back to its earlier value before this was set.
     */
    private val _addTransactionForDriverMessageAcknowledgementApprovedFinished =
        MutableLiveData<Triple<String, Boolean, String>>()
    /**
     * Read-only view of the confirm-flow outcome.
     */
    val addTransactionForDriverMessageAcknowledgementApprovedFinished: LiveData<Triple<String, Boolean, String>>
        get() = _addTransactionForDriverMessageAcknowledgementApprovedFinished

    //////////////////////////////////                      //////////////////////////////////
    ////////////////////////////////// EsopActivity screen  //////////////////////////////////
    //////////////////////////////////                      //////////////////////////////////

    fun initScreenDeliveryDateEA() {
        // This try only covers the call that starts the coroutine. Exceptions thrown inside a
        // viewModelScope.launch block are not rethrown to the caller of launch, so each worker
        // catches its own errors. The same holds for every EA wrapper below.
        try {
            initScreenDeliveryDate()
        } catch (ce: CancellationException) {
            Timber.e("\ninitScreenDeliveryDateEA\nCancellationException:\n ${ce.localizedMessage} ")
            throw ce // We don't want to swallow coroutine-related CE's
        } catch (ex: Exception) {
            Timber.e("\ninitScreenDeliveryDateEA\nException:\n ${ex.localizedMessage} ")
        }
    }

    /**
     * Launch data init from the database.
     */
    private fun initScreenDeliveryDate() {
        // viewModelScope dispatches on the main thread, so the direct value assignment after the
        // repository call meets setValue's main-thread rule.
        viewModelScope.launch {
            try {
                val deliveryDate: String? =
                    esopActivityRepository.getSystemParameterCurrentDeliveryDate()

                // A null date is published as null; observers must handle it.
                _initScreenDeliveryDateToView.value = deliveryDate
            } catch (ce: CancellationException) {
                Timber.e("\ninitScreenDeliveryDate\nCancellationException:\n${ce.localizedMessage} ")
                throw ce // We don't want to swallow coroutine-related CE's
            } catch (ex: Exception) {
                val flr = ex.localizedMessage.toString()
                val endStatus = EndSessionStatus.EXCEPTION(flr, "", null, EndSessionStatus.EXCEPTION.Type.ALERT_DIALOG)
                // Only logged; the date LiveData keeps its previous value.
                Timber.e("\ninitScreenDeliveryDate\nException:\n${ex.localizedMessage} ")
            }
        }
    }


    /**
     * Public entry for loading the rows; errors in the worker end up in the worker's own catch.
     */
    fun initEsopActivityScreenDataEA() {
        Timber.d("\ninitEsopActivityScreenDataEA")
        // Starting the load can only fail here; errors during the load are handled inside the
        // launched block.
        try {
            initEsopActivityScreenData()
        } catch (ce: CancellationException) {
            Timber.e("\ninitEsopActivityScreenDataEA\nCancellationException: \n ${ce.localizedMessage} ")
            throw ce // We don't want to swallow coroutine-related CE's
        } catch (ex: Exception) {
            Timber.e("\ninitEsopActivityScreenDataEA\nException: \n ${ex.localizedMessage} ")
        }
    }

    /**
     * Launch data init from the database.
     */
    private fun initEsopActivityScreenData() {
        // The steps run one after another in a single coroutine on the main dispatcher. Each
        // suspending helper below switches to IO for its own work and resumes here, so the
        // LiveData assignments stay on the main thread.
        viewModelScope.launch {
            try {
                // A null date ends the load after the first progress notification.
                val currentDeliveryDateDate: Date? =
                    esopActivityRepository.getSystemParameterCurrentDeliveryDateDate()
                val weekType: String? =
                    esopActivityRepository.getSystemParameterWeekTypeDate()
                // The `!!` turns a null list into a NullPointerException. The generic catch below
                // handles it, so a null list ends with an empty row list being published.
                val listOfCustomersOrderByDeliveryOrder: ArrayList<EsopActivityMainQuery> =
                    esopActivityRepository.getListOfCustomersOrderByDeliveryOrder()!!
                // One progress total for the whole load: the customer count plus 14. With 5
                // customers every step sends 19. The value does not change between steps; only the
                // number of notifications grows.
                val oneProgress =
                    listOfCustomersOrderByDeliveryOrder.size + 14

                // Sent before the date checks, so even an aborted load produces one notification.
                increaseProgressBarOneProgress(oneProgress)      // this is the 1
                // Returns without publishing rows; observers of the row list get nothing.
                if (currentDeliveryDateDate == null) {
                    return@launch
                }
                // Guards the toInt call below. Null, an empty string or text such as "2a" return
                // early instead of throwing NumberFormatException.
                if (weekType.isNullOrEmpty() || !NumberHelper.inputStringIsInteger(weekType)) {
                    return@launch
                }

                // The yyyy-MM-dd text of the delivery date is the key passed to the four
                // delivery-status queries below.
                val currentDeliveryDayFormatted =
                    DateHelper.sdf__yyyy_MM_dd.format(currentDeliveryDateDate)

                increaseProgressBarOneProgress(oneProgress)      // this is the 2
                // The week type must be set before the delivery day, because the day name and the
                // day of week are derived from both.
                val dairyWeek = DairyWeek(weekType.toInt())
                dairyWeek.setCurrentDeliveryDay(currentDeliveryDateDate)
                // The short day name is only used in the debug log at the end.
                val currentDeliveryDayShortName = dairyWeek.getCurrentDayName()
                // The day-of-week number drives the customers-without-current-date query.
                val currentDeliveryDayInt = dairyWeek.getCurrentDayOfWeek()

                increaseProgressBarOneProgress(oneProgress)      // this is the 3
                // The HashMap copy constructor gives this method its own map, separate from the
                // one the helper returned.
                val hmHoliday =
                    HashMap(getHashMapWithValidHoliday(currentDeliveryDateDate))

                increaseProgressBarOneProgress(oneProgress)      // this is the 4
                val hmNtfn =
                    HashMap(getHashMapWithValidNtfn(currentDeliveryDateDate))

                increaseProgressBarOneProgress(oneProgress)      // this is the 5
                val hmDeliveryException =
                    HashMap(getHashMapWithValidDeliveryException(currentDeliveryDateDate))

                // No progress notification precedes this step, which keeps the total at 13
                // notifications per full load.
                val hmDriverMessage =
                    HashMap(getHashMapWithValidDrvMessage(currentDeliveryDateDate))

                increaseProgressBarOneProgress(oneProgress)      // this is the 6
                // Keyed by the day-of-week number, unlike the four queries below, which take the
                // formatted date text.
                val hmCustomersWithoutCurrentDeliveryDate =
                    esopActivityRepository.getHashMapCustomersWithoutCurrentDeliveryDate(
                        currentDeliveryDayInt
                    )!!

                increaseProgressBarOneProgress(oneProgress)      // this is the 7
                // As with every `!!` here, a null map becomes an exception that ends the load with
                // an empty row list.
                val hmCustomersWhereDeliveryWasAlreadyMade =
                    esopActivityRepository.getHashMapCustomersWhereDeliveryWasAlreadyMade(
                        currentDeliveryDayFormatted
                    )!!

                increaseProgressBarOneProgress(oneProgress)      // this is the 8
                val hmCustomersWhereDeliveryWasNotDeliveredYet =
                    esopActivityRepository.getHashMapCustomersWhereDeliveryWasNotDeliveredYet(
                        currentDeliveryDayFormatted
                    )!!

                increaseProgressBarOneProgress(oneProgress)      // this is the 9
                val hmCustomersWhereDeliveriesShouldBeMade =
                    esopActivityRepository.getHashMapCustomersWhereDeliveriesShouldBeMade(
                        currentDeliveryDayFormatted
                    )!!


                increaseProgressBarOneProgress(oneProgress)      // this is the 10
                val hmCustomersWhereDeliveryWasDelivered =
                    esopActivityRepository.getHashMapCustomersWhereDeliveryWasDelivered(
                        currentDeliveryDayFormatted
                    )!!

                increaseProgressBarOneProgress(oneProgress)      // this is the 11
                // Passes ordering method 1; this is the only map with Int values, matching the
                // builder parameter that ends in One.
                val hmCustomersWithSpecificOrderingMethod =
                    esopActivityRepository.getHashMapCustomersWithSelectedOrderingMethod(1)!!

                increaseProgressBarOneProgress(oneProgress)      // this is the 12
                // The builder runs on IO through the helper; the copy here is the list that gets
                // published.
                val arrayList: ArrayList<ScreenLine> = ArrayList(
                    getEsopActivityFromMainQueryArrayListToView(
                        listOfCustomersOrderByDeliveryOrder,
                        hmHoliday,
                        hmNtfn,
                        hmDriverMessage,
                        hmDeliveryException,
                        hmCustomersWithoutCurrentDeliveryDate,
                        hmCustomersWhereDeliveryWasAlreadyMade,
                        hmCustomersWhereDeliveryWasNotDeliveredYet,
                        hmCustomersWhereDeliveriesShouldBeMade,
                        hmCustomersWhereDeliveryWasDelivered,
                        hmCustomersWithSpecificOrderingMethod,
                    )
                )

                // The thirteenth notification is sent just before the rows are published.
                increaseProgressBarOneProgress(oneProgress)      // this is the 13
                // Published on the main thread, replacing any earlier list in one assignment.
                _esopActivityFromArrayListToView.value = arrayList

                // Logs the sizes of every input and of the output, for comparing row counts with
                // their sources.
                Timber.d(
                    "\ninitEsopActivityScreenData" +
                            "\ncurrent delivery day formatted: " + currentDeliveryDayFormatted +
                            "\ncurrent delivery day short name: " + currentDeliveryDayShortName +
                            "\ncurrent delivery day - day of the week: " + currentDeliveryDayInt +
                            "\nhmHoliday: " + hmHoliday.size +
                            "\nhmNtfn: " + hmNtfn.size +
                            "\nhmDeliveryException: " + hmDeliveryException.size +
                            "\nhmCustomersWithoutCurrentDeliveryDate: " + hmCustomersWithoutCurrentDeliveryDate.size +
                            "\nhmCustomersWhereDeliveryWasAlreadyMade: " + hmCustomersWhereDeliveryWasAlreadyMade.size +
                            "\nhmCustomersWhereDeliveryWasNotDeliveredYet: " + hmCustomersWhereDeliveryWasNotDeliveredYet.size +
                            "\nhmCustomersWhereDeliveriesShouldBeMade: " + hmCustomersWhereDeliveriesShouldBeMade.size +
                            "\nhmCustomersWhereDeliveryWasDelivered: " + hmCustomersWhereDeliveryWasDelivered.size +
                            "\nlistOfCustomersOrderByDeliveryOrder: " + listOfCustomersOrderByDeliveryOrder.size +
                            "\narrayListToView: " + arrayList.size +
                            "\nhmCustomersWithSpecificOrderingMethod (1): " + hmCustomersWithSpecificOrderingMethod.size
                )

            } catch (ce: CancellationException) {
                Timber.e("\ninitEsopActivityScreenData\nCancellationException: \n ${ce.localizedMessage} ")
                throw ce // We don't want to swallow coroutine-related CE's
            } catch (ex: Exception) {
                Timber.e("\ninitEsopActivityScreenData\nException: \n ${ex.localizedMessage} ")
                // Any non-cancellation failure in the steps above, including a `!!` on a null
                // result, publishes an empty list so the screen is cleared rather than left
                // showing old rows.
                _esopActivityFromArrayListToView.value = ArrayList()
            }
        }
    }

    /**
     * The [getHashMapWithValidHoliday] runs on the I/O dispatcher, even if it is called from the
     * Main thread.
     */
    private suspend fun getHashMapWithValidHoliday(currentDeliveryDayDate: Date): HashMap<String, Boolean> {
        // The calling coroutine suspends until the loader returns. Any exception from the loader
        // is rethrown into the caller's try, here initEsopActivityScreenData. The dispatcher is a
        // constructor parameter, so a test can pass its own.
        return withContext(ioDispatcher) {
            loadHashMapWithValidHoliday(currentDeliveryDayDate)
        } // compute res will run on I/O
    }

    /**
     * Same IO hand-off as the holiday loader, for the notification map keyed by customer.
     */
    private suspend fun getHashMapWithValidNtfn(currentDeliveryDayDate: Date): HashMap<String, Boolean> {
        return withContext(ioDispatcher) {
            loadHashMapWithValidNtfn(currentDeliveryDayDate)
        } // compute res will run on I/O
    }

    /**
     * Same IO hand-off, for the delivery-exception map.
     */
    private suspend fun getHashMapWithValidDeliveryException(currentDeliveryDayDate: Date): HashMap<String, Boolean> {
        return withContext(ioDispatcher) {
            loadHashMapWithValidDeliveryException(currentDeliveryDayDate)
        } // compute res will run on I/O
    }

    /**
     * Same IO hand-off, for the driver-message map.
     */
    private suspend fun getHashMapWithValidDrvMessage(currentDeliveryDayDate: Date): HashMap<String, Boolean> {
        return withContext(ioDispatcher) {
            loadHashMapWithValidDrvMessage(currentDeliveryDayDate)
        } // compute res will run on I/O
    }

    /**
     * Runs the row builder on IO with the customer list, in delivery order, and the eleven maps.
     * The builder gets this view model, so the internal members of this class, such as
     * getPreBuiltScreenLine and increaseProgressBarOneProgress, are reachable from it.
     */
    private suspend fun getEsopActivityFromMainQueryArrayListToView(
        arrayList: ArrayList<EsopActivityMainQuery>,
        hashMapHoliday: HashMap<String, Boolean>,
        hashMapNtfn: HashMap<String, Boolean>,
        hashMapDriverMessage: HashMap<String, Boolean>,
        hashMapDeliveryException: HashMap<String, Boolean>,
        hashMapCustomersWithoutCurrentDeliveryDate: HashMap<String, Boolean>,
        hashMapCustomersWhereDeliveryWasAlreadyMade: HashMap<String, Boolean>,
        hashMapCustomersWhereDeliveryWasNotDeliveredYet: HashMap<String, Boolean>,
        hashMapCustomersWhereDeliveriesShouldBeMade: HashMap<String, Boolean>,
        hashMapCustomersWhereDeliveryWasDelivered: HashMap<String, Boolean>,
        hashMapCustomersWithSpecificOrderingMethodOne: HashMap<String, Int>
    ): ArrayList<ScreenLine> {
        return withContext(ioDispatcher) {
            // The view model itself is passed to the builder along with every map.
            EsopActivityArrayListToViewBuilder(
                arrayList,
                hashMapHoliday,
                hashMapNtfn,
                hashMapDriverMessage,
                hashMapDeliveryException,
                hashMapCustomersWithoutCurrentDeliveryDate,
                hashMapCustomersWhereDeliveryWasAlreadyMade,
                hashMapCustomersWhereDeliveryWasNotDeliveredYet,
                hashMapCustomersWhereDeliveriesShouldBeMade,
                hashMapCustomersWhereDeliveryWasDelivered,
                hashMapCustomersWithSpecificOrderingMethodOne, this@EsopActivityViewModel
            ).build()
        } // compute res will run on I/O
    }


    /**
     * Remove an item from an Array List of type ScreenLine
     *
     * @param [arrayList] ArrayList to process
     * @param [customerUrn] The urn that we want to remove.
     * @return [arrayList] the same array list as the one given as parameter but with the item removed
     */
    internal suspend fun getArrayListToViewWithoutRemovedItem(
        arrayList: ArrayList<ScreenLine>?,
        customerUrn: String?
    ): ArrayList<ScreenLine> {
        // A null list is replaced by an empty one before the imported loader runs; a null urn is
        // passed through unchanged.
        return withContext(ioDispatcher) {
            loadArrayListToViewWithoutRemovedItem(
                arrayList ?: ArrayList(),
                customerUrn
            )
        } // compute res will run on I/O
    }

    /**
     * Never returns null. When either the urn or the display name is null or empty, the result is
     * a fresh ScreenLine with no fields set; otherwise it is a line filled in with the given type
     * and cleared flags.
     */
    internal fun getPreBuiltScreenLine(
        customerUrn: String?,
        customerNameToShowOnScreen: String?,
        screenLineType: Int
    ): ScreenLine {
        // Allocated up front but returned only when the pre-prepared line is null.
        val itemToLast = ScreenLine()
        // It's a regular item, so we'll create an item and add it at the end in the arrayList to view
        val screenLineFromPrePrepared =
            getPrePreparedScreenLineAnyCustomerTypeToAdd(
                customerUrn,
                customerNameToShowOnScreen,
                screenLineType
            )

        // A non-null line means both inputs were present.
        if (screenLineFromPrePrepared != null) {
            return screenLineFromPrePrepared
        }
        return itemToLast
    }

    /**
     * Returns null instead of a half-filled line, so the caller decides what to substitute.
     */
    private fun getPrePreparedScreenLineAnyCustomerTypeToAdd(
        customerUrn: String?,
        customerNameToShowOnScreen: String?,
        screenLineType: Int
    ): ScreenLine? {
        // An empty or null urn or name produces no line.
        if (customerUrn.isNullOrEmpty() || customerNameToShowOnScreen.isNullOrEmpty()) {
            return null
        }

        val screenLineToAdd: ScreenLine = ScreenLine()

        // Sets urn, name and type in one call before the flags are cleared.
        screenLineToAdd.setEsopScreenScreenLine(
            customerUrn,
            customerNameToShowOnScreen,
            screenLineType
        )
        /////////////////////////
        // set initial data
        screenLineToAdd.setItemIsDeliveredRadioButton(false)
        // A new line starts unchecked, so rows are never pre-marked as delivered.
        screenLineToAdd.setItemIsDeliveredCheckBox(false)
        // The checkbox starts out of use.
        screenLineToAdd.setCheckBoxInUse(false)
        /////////////////////////

        return screenLineToAdd
    }


    /**
     * The screen position and source screen are passed through untouched to the loader.
     */
    fun manageOpenViewEsopCustomerIntentEA(
        customerUrn: String,
        selectedScreenPosition: Int,
        fromScreen: String
    ) {
        // Only a failure to start the coroutine is caught here.
        try {
            manageOpenViewEsopCustomerIntent(
                customerUrn,
                selectedScreenPosition,
                fromScreen
            )
        } catch (ce: CancellationException) {
            Timber.e("\nmanageOpenViewEsopCustomerIntentEA\nCancellationException:\n ${ce.localizedMessage} ")
            throw ce // We don't want to swallow coroutine-related CE's
        } catch (ex: Exception) {
            Timber.e("\nmanageOpenViewEsopCustomerIntentEA\nException:\n ${ex.localizedMessage} ")
        }
    }

    /**
     * The wrapper above always passes selectedScreenPosition, so its default applies only to other
     * callers.
     */
    private fun manageOpenViewEsopCustomerIntent(
        customerUrn: String,
        selectedScreenPosition: Int = 0, // optional
        fromScreen: String
    ) {
        // All work happens in the imported loader; this block catches nothing and posts nothing
        // itself.
        viewModelScope.launch {
            loadOpenViewEsopCustomerIntent(
                customerUrn,
                selectedScreenPosition,
                fromScreen
            )
        }
    }

    // todo write similar funs for all customers touch item should have here its own method
    // todo write a fun manageOpenP2pCollectionIntent()

    fun manageOpenDeliveryExceptionDialogFragmentEA(
        customerUrn: String
    ) {
        // Only a failure to start the coroutine is caught here.
        try {
            manageOpenDeliveryExceptionDialogFragment(
                customerUrn
            )
        } catch (ce: CancellationException) {
            Timber.e("\nmanageOpenDeliveryExceptionDialogFragmentEA\nCancellationException:\n ${ce.localizedMessage} ")
            throw ce // We don't want to swallow coroutine-related CE's
        } catch (ex: Exception) {
            Timber.e("\nmanageOpenDeliveryExceptionDialogFragmentEA\nException:\n ${ex.localizedMessage} ")
        }
    }

    /**
     * Both system dates must be present, although only the delivery date is used in the lookup.
     * The list is posted only when it has at least one entry.
     */
    private fun manageOpenDeliveryExceptionDialogFragment(
        customerUrn: String
    ) {
        // The worker uses postValue, so its results reach observers through the main thread.
        viewModelScope.launch {
            try {
                val currentDeliveryDayDate: Date? =
                    esopActivityRepository.getSystemParameterCurrentDeliveryDateDate()
                val currentWeekEndingDateDate =
                    esopActivityRepository.getSystemParameterWeekEndingDateDate()

                // A missing date returns silently; no dialog event is posted.
                if (currentDeliveryDayDate == null || currentWeekEndingDateDate == null) {
                    return@launch
                }

                val currentDeliveryDayFormatted =
                    DateHelper.sdf__yyyy_MM_dd.format(currentDeliveryDayDate)
                // The `!!` turns a null result into an exception, which is logged below without
                // posting.
                val arrayListDELCustomer =
                    esopActivityRepository.getListOfDeliveryExceptionPerCustomer(
                        customerUrn,
                        currentDeliveryDayFormatted,
                    )!!

                if (arrayListDELCustomer.size > 0) {
                    // postValue hands the list to the main thread; if several posts land before it
                    // runs, observers see only the last.
                    _manageOpenDeliveryExceptionDialogFragment.postValue(
                        arrayListDELCustomer
                    )
                }
            } catch (ce: CancellationException) {
                Timber.e("\nmanageOpenDeliveryExceptionDialogFragment\nCancellationException:\n${ce.localizedMessage} ")
                throw ce // We don't want to swallow coroutine-related CE's
            } catch (ex: Exception) {
                val flr = ex.localizedMessage.toString()

                val newExceptionEndStatus = EndSessionStatus.EXCEPTION(flr, "", null, EndSessionStatus.EXCEPTION.Type.ALERT_DIALOG)
                // Only logged; no dialog event is posted on failure.
                Timber.e("\nmanageOpenDeliveryExceptionDialogFragment\nException:\n${ex.localizedMessage} ")
            }
        }
    }


    /**
     * Only a failure to start the coroutine is caught here.
     */
    fun manageOpenDriverMessageDialogFragmentEA(customerUrn: String) {
        try {
            manageOpenDriverMessageDialogFragment(customerUrn)
        } catch (ce: CancellationException) {
            Timber.e("\nmanageOpenDriverMessageDialogFragmentEA\nCancellationException:\n ${ce.localizedMessage} ")
            throw ce // We don't want to swallow coroutine-related CE's
        } catch (ex: Exception) {
            Timber.e("\nmanageOpenDriverMessageDialogFragmentEA\nException:\n ${ex.localizedMessage} ")
        }
    }

    /**
     * Collects every valid driver message for the current delivery date whose urn equals
     * customerUrn, one Hexa per match, and posts the list. Missing dates yield a single entry with
     * the first slot false and an error text. The list is empty when nothing matches.
     */
    private fun manageOpenDriverMessageDialogFragment(customerUrn: String) {
        viewModelScope.launch {
            // Start time for the elapsed-time values computed on each path.
            val start = System.currentTimeMillis()
            // These three vars are reassigned from each matching message before its Hexa is built,
            // so no value carries over between matches.
            var driverMessageAlreadyApproved = "No"
            var needAcknowledgement = false

            var message = ""

            // Hexa 1 => isDriverMessage
            // Hexa 2 => driverMessageAlreadyApproved  - Yes/No
            // Hexa 3 => drvMessageRecordId  - Long
            // Hexa 4 => drvMessageString =  message - String
            // Hexa 5 => needsAck - Boolean
            // Hexa 6 => errorMessageString - String

            val drvMessageHexaArrayList =
                ArrayList<Hexa<Boolean, String, Long, String, Boolean, String>>()


            // The try covers the whole lookup, so a repository failure becomes an error entry
            // instead of a missing post.
            try {
                val currentDeliveryDayDate: Date? =
                    esopActivityRepository.getSystemParameterCurrentDeliveryDateDate()
                val currentWeekEndingDateDate =
                    esopActivityRepository.getSystemParameterWeekEndingDateDate()

                // Either date missing produces one placeholder entry with record id -1 and the
                // "Some Inputs missing" text, and it is still posted at the end.
                if (currentDeliveryDayDate == null || currentWeekEndingDateDate == null) {
                    val end =
                        (System.currentTimeMillis() - start).toDouble() / 1000
                    val endString = String.format("%.3f", end)
                    drvMessageHexaArrayList.add(
                        Hexa(
                            false,
                            "No", //driverMessageAlreadyApproved
                            -1L, // drvMessageRecordId
                            "", // drvMessage
                            false, // needAcknowledgement
                            "Some Inputs missing"
                        )
                    )
                }
                else {

                    val currentDeliveryDayFormatted =
                        DateHelper.sdf__yyyy_MM_dd.format(currentDeliveryDayDate)

                    // Passes "0" as the second filter argument together with the delivery date.
                    val listDriverMessage = esopActivityRepository.getListOfValidDriverMessageAllInOne(
                        currentDeliveryDayFormatted,
                        "0"
                    )

                    // A null or empty result skips the loop and posts an empty list.
                    if (!listDriverMessage.isNullOrEmpty()) {
                        for (i in listDriverMessage.indices) {
                            val dmObj: DriverMessage? = listDriverMessage[i]

                            // A null element gets urn "-1", so it is skipped unless the requested
                            // urn is itself "-1".
                            val dmUrn: String = dmObj?.urn ?: "-1"

                            // Only messages for the tapped customer are kept; two matching rows
                            // give two entries.
                            if (dmUrn != customerUrn) {
                                continue
                            }

                            val endNew = (System.currentTimeMillis() - start).toDouble() / 1000
                            val endStringNew = String.format("%.3f", endNew)
                            // Missing fields fall back to "No", an empty message, false and record
                            // id -1.
                            driverMessageAlreadyApproved = dmObj?.alreadyApproved ?: "No"
                            message = dmObj?.message ?: ""
                            needAcknowledgement = dmObj?.needsAcknowledgement?.toBoolean() ?: false
                            val drvMessageRecordId: Long = dmObj?.id ?: -1L

                            // The first slot is true only for entries built from a real message
                            // row.
                            val drvMessageHexa =
                                Hexa<Boolean, String, Long, String, Boolean, String>(
                                    true, // isDriverMessage
                                    driverMessageAlreadyApproved, // driverMessageAlreadyApproved
                                    drvMessageRecordId, // drvMessageRecordId
                                    message, // drvMessageString
                                    needAcknowledgement, // needAck
                                    "" // errorMessageString
                                )

                            Timber.d(
                                "\nmanageOpenDriverMessageDialogFragment" +
                                        "\nurn: $dmUrn" +
                                        "\ndriver message row id: $drvMessageRecordId" +
                                        "\ndriver message: $message" +
                                        "\nneeds acknowledgement: $needAcknowledgement" +
                                        "\ndriver message already approved: $driverMessageAlreadyApproved" +
                                        " " +
                                        "\nhexa:\n " + drvMessageHexa
                            )


                            drvMessageHexaArrayList.add(drvMessageHexa)
                        }
                    }
                }
                Timber.d("\nmanageOpenDriverMessageDialogFragment\narray list: $drvMessageHexaArrayList")

                // Posted on the normal path whether the list is empty, holds the placeholder, or
                // holds matches.
                _manageOpenDriverMessageDialogFragment.postValue(drvMessageHexaArrayList)
            } catch (ce: CancellationException) {
                Timber.e("\nmanageOpenDriverMessageDialogFragment\nCancellationException:\n${ce.localizedMessage} ")
                val end = (System.currentTimeMillis() - start).toDouble() / 1000
                throw ce // We don't want to swallow coroutine-related CE's
            } catch (ex: Exception) {
                // On any other exception the observer still gets a list, holding one error entry.
                Timber.e("\nmanageOpenDriverMessageDialogFragment\nException:\n${ex.localizedMessage} ")

                val end = (System.currentTimeMillis() - start).toDouble() / 1000
                val endString = String.format("%.3f", end)
                // A null exception message becomes an empty error text.
                val flr = ex.localizedMessage ?: ""

                drvMessageHexaArrayList.add(
                    Hexa(
                        false,
                        "No", //driverMessageAlreadyApproved
                        -1L, // drvMessageRecordId
                        "", // drvMessage
                        false, // needAcknowledgement
                        flr
                    )
                )
                // Posted so the screen is not left waiting for a dialog event.
                _manageOpenDriverMessageDialogFragment.postValue(drvMessageHexaArrayList)
            }
        }
    }

    /**
     * The default of 0 applies when the screen calls this without a total.
     */
    fun increaseProgressBarOneProgressEA(progressBarOneMax: Int = 0) {
        try {
            increaseProgressBarOneProgress(progressBarOneMax)
        } catch (ce: CancellationException) {
            Timber.e("\nincreaseProgressBarOneProgressEA\nCancellationException:\n ${ce.localizedMessage} ")
            throw ce // We don't want to swallow coroutine-related CE's
        } catch (ex: Exception) {
            Timber.e("\nincreaseProgressBarOneProgressEA\nException:\n ${ex.localizedMessage} ")
        }
    }

    /**
     * Internal so code in the same module, such as the row builder, can call it. Launching in
     * viewModelScope makes the call usable from any thread, because the assignment then runs in
     * the scope's main context.
     */
    internal fun increaseProgressBarOneProgress(progressBarOneMax: Int) {
        viewModelScope.launch {
            try {
                // setValue notifies observers even when the same total is sent again, which is
                // what makes repeated calls visible as steps.
                _increaseProgressBarOneProgress.value = progressBarOneMax
            } catch (ce: CancellationException) {
                Timber.e("\nincreaseProgressBarOneProgress\nCancellationException:\n${ce.localizedMessage} ")
                throw ce // We don't want to swallow coroutine-related CE's
            } catch (ex: Exception) {
                val flr = ex.localizedMessage.toString()
                val newExceptionEndStatus = EndSessionStatus.EXCEPTION(flr, "", null, EndSessionStatus.EXCEPTION.Type.ALERT_DIALOG)
                Timber.e("\nincreaseProgressBarOneProgress\nException:\n${ex.localizedMessage} ")
            }
        }
    }


    /**
     * Starts [cancelableViewModelJob]; [cancelAllViewModelJobsEA] cancels it.
     */
    fun startAllViewModelJobsEA() {
        try {
            cancelableViewModelJob.start()
            // Logs the scope's and the job's state flags after start, to trace lifecycle calls.
            Timber.d(
                "\nstartAllViewModelJobsEA\nviewModelScope is active: ${viewModelScope.isActive} " +
                        "\njob is active: ${cancelableViewModelJob.isActive}" +
                        "\njob is canceled: ${cancelableViewModelJob.isCancelled}" +
                        "\njob is completed: ${cancelableViewModelJob.isCompleted}"
            )
        } catch (ce: CancellationException) {
            Timber.e(
                "\nstartAllViewModelJobsEA\nviewModelScope is active: ${viewModelScope.isActive} " +
                        "\njob is active: ${cancelableViewModelJob.isActive}" +
                        "\njob is canceled: ${cancelableViewModelJob.isCancelled}" +
                        "\njob is completed: ${cancelableViewModelJob.isCompleted}" +
                        "\nCancellationException: \n${ce.localizedMessage}"
            )
            throw ce // We don't want to swallow coroutine-related CE's
        } catch (ex: Exception) {
            Timber.e(
                "\nstartAllViewModelJobsEA\nviewModelScope is active: ${viewModelScope.isActive} " +
                        "\njob is active: ${cancelableViewModelJob.isActive}" +
                        "\njob is canceled: ${cancelableViewModelJob.isCancelled}" +
                        "\njob is completed: ${cancelableViewModelJob.isCompleted}" +
                        "\nException: \n${ex.localizedMessage}"
            )
        }
    }

    fun cancelAllViewModelJobsEA() {
        try {
            // Failures are logged together with the same scope and job flags.
            cancelableViewModelJob.cancel()
        } catch (ce: CancellationException) {
            Timber.e(
                "\ncancelAllViewModelJobsEA\nviewModelScope is active: ${viewModelScope.isActive} " +
                        "\njob is active: ${cancelableViewModelJob.isActive}" +
                        "\njob is canceled: ${cancelableViewModelJob.isCancelled}" +
                        "\njob is completed: ${cancelableViewModelJob.isCompleted}" +
                        "\nCancellationException: \n${ce.localizedMessage}"
            )
            throw ce // We don't want to swallow coroutine-related CE's
        } catch (ex: Exception) {
            Timber.e(
                "\ncancelAllViewModelJobsEA\nviewModelScope is active: ${viewModelScope.isActive} " +
                        "\njob is active: ${cancelableViewModelJob.isActive}" +
                        "\njob is canceled: ${cancelableViewModelJob.isCancelled}" +
                        "\njob is completed: ${cancelableViewModelJob.isCompleted}" +
                        "\nException: \n${ex.localizedMessage}"
            )
        }
    }

    /**
     * Resets the user click info state.
     */
    fun clearUserClickInfoState() {
        // Uses setValue, so it must be called on the main thread.
        _isUserClickInfoExistState.value = null
    }

    fun isUserClickInfoExistEA(
        urn: String,
        clickScreen: String
    ) {
        try {
            isUserClickInfoExist(
                urn,
                clickScreen
            )
        } catch (ce: CancellationException) {
            Timber.e("\nisUserClickInfoExistEA\nCancellationException:\n ${ce.localizedMessage} ")
            throw ce // We don't want to swallow coroutine-related CE's
        } catch (ex: Exception) {
            Timber.e("\nisUserClickInfoExistEA\nException:\n ${ex.localizedMessage} ")
        }
    }

    /**
     * Asks the repository whether a click row exists for this urn and screen. Both outcomes post a
     * Success: the urn itself when found, and "Record for C7 do not exist" when the urn is C7 and
     * nothing is found.
     */
    private fun isUserClickInfoExist(
        urn: String,
        clickScreen: String
    ) {
        viewModelScope.launch {
            try {
                var status: AnyStatus<String, String>
                // check if record for this urn exist
                val isUserClickInfoExist = esopActivityRepository.isUserClickInfoExist(
                    urn,
                    clickScreen
                )

                if (isUserClickInfoExist) {
                    status =
                        AnyStatus.Success(urn)
                    // postValue delivers on the main thread later; back-to-back checks may
                    // collapse into the last result.
                    _isUserClickInfoExistState.postValue(status)
                } else {
                    status =
                        AnyStatus.Success("Record for $urn do not exist")
                    _isUserClickInfoExistState.postValue(status)

                }
            } catch (ce: CancellationException) {
                // Unlike most workers here, cancellation also posts an Error before rethrowing, so
                // an observer is not left on a stale state.
                val status: AnyStatus<String, String> =
                    AnyStatus.Error("CancellationException: \n ${ce.localizedMessage ?: "Unknown error occurred"}")
                _isUserClickInfoExistState.postValue(status)

                Timber.e("\nisUserClickInfoExist\nCancellationException:\n ${ce.localizedMessage ?: "Unknown error occurred"} ")
                throw ce // We don't want to swallow coroutine-related CE's
            } catch (ex: Exception) {
                val status: AnyStatus<String, String> =
                    AnyStatus.Error("Exception: \n ${ex.localizedMessage ?: "Unknown error occurred"}")
                // A null exception message is replaced by a fixed text so the Error is never
                // empty.
                _isUserClickInfoExistState.postValue(status)

                Timber.e("\nisUserClickInfoExist\nException:\n ${ex.localizedMessage ?: "Unknown error occurred"} ")
            }
        }
    }


    fun insertNewUserClickInfoEA(
        urn: String,
        clickTimestamp: String,
        clickType: Int,
        clickScreen: String
    ) {
        // Only a failure to start the coroutine is caught here.
        try {
            insertNewUserClickInfo(
                urn,
                clickTimestamp,
                clickType,
                clickScreen
            )
        } catch (ce: CancellationException) {
            Timber.e("\ninsertNewUserClickInfoEA\nCancellationException:\n ${ce.localizedMessage} ")
            throw ce // We don't want to swallow coroutine-related CE's
        } catch (ex: Exception) {
            Timber.e("\ninsertNewUserClickInfoEA\nException:\n ${ex.localizedMessage} ")
        }
    }

    /**
     * Checks for an existing row for the urn and screen first and inserts only when none is found.
     * Repeating the call for the same urn and screen therefore reports the already-exists Success
     * instead of adding a second row.
     */
    private fun insertNewUserClickInfo(
        urn: String,
        clickTimestamp: String,
        clickType: Int,
        clickScreen: String
    ) {
        viewModelScope.launch {
            try {
                var status: AnyStatus<String, String>
                // check if record for this urn exist
                val isUserClickInfoExistAlready = esopActivityRepository.isUserClickInfoExist(
                    urn,
                    clickScreen
                )

                // An existing row stops here with a Success, not an Error, so callers treat a
                // duplicate as done.
                if (isUserClickInfoExistAlready) {
                    status =
                        AnyStatus.Success("Record for $urn already exist")
                    _isNewUserClickInfoInsertedState.postValue(status)
                    return@launch
                } else {

                    // The repository reports success as a Boolean; false becomes an Error naming
                    // the urn.
                    val isUserClickInfoInserted = esopActivityRepository.insertNewUserClickInfo(
                        urn,
                        clickTimestamp,
                        clickType,
                        clickScreen
                    )

                    if (isUserClickInfoInserted) {
                        status =
                            AnyStatus.Success(urn)
                        _isNewUserClickInfoInsertedState.postValue(status)
                    } else {

                        status =
                            AnyStatus.Error("Insert record for $urn fail")
                        _isNewUserClickInfoInsertedState.postValue(status)
                    }
                }
            } catch (ce: CancellationException) {
                val status: AnyStatus<String, String> =
                    AnyStatus.Error("CancellationException:\n ${ce.localizedMessage ?: "Unknown error occurred"}")
                // Cancellation posts an Error before rethrowing, matching isUserClickInfoExist.
                _isNewUserClickInfoInsertedState.postValue(status)

                Timber.e("\ninsertNewUserClickInfo\nCancellationException:\n ${ce.localizedMessage ?: "Unknown error occurred"} ")
                throw ce // We don't want to swallow coroutine-related CE's
            } catch (ex: Exception) {
                val status: AnyStatus<String, String> =
                    AnyStatus.Error("Exception:\n ${ex.localizedMessage ?: "Unknown error occurred"}")
                _isNewUserClickInfoInsertedState.postValue(status)

                Timber.e("\ninsertNewUserClickInfo\nException:\n ${ex.localizedMessage} ")
            }
        }
    }

    /**
     * Only a failure to start the coroutine is caught here.
     */
    fun addLog36ForDriverMessageAcknowledgementCancelledEA(driverMessageRecordId: Long) {
        try {
            addLog36ForDriverMessageAcknowledgementCancelled(driverMessageRecordId)
        } catch (ce: CancellationException) {
            Timber.e("\naddLog36ForDriverMessageAcknowledgementCancelledEA\nCancellationException:\n ${ce.localizedMessage} ")
            throw ce // We don't want to swallow coroutine-related CE's
        } catch (ex: Exception) {
            Timber.e("\naddLog36ForDriverMessageAcknowledgementCancelledEA\nException:\n ${ex.localizedMessage} ")
        }
    }

    /**
     * Handle the case where the user cancel the driver message approval
     */
    private fun addLog36ForDriverMessageAcknowledgementCancelled(driverMessageRecordId: Long) {
        // Writes a type-36 log transaction describing the rejected acknowledgement. The row is
        // fetched first. A failed fetch, a null row or any of six null fields ends the flow with
        // nothing posted. The log insert, its result post and the id advance then run under
        // tranIdMutex.
        viewModelScope.launch {
            try {

                // Kept for timing; the log lines below report the repository's own timing value.
                val start = System.currentTimeMillis()

                // The repository result destructures into four parts: time taken, the row or null,
                // a success flag, and the query or failure text.
                val (getDriverMessageObjectTakes, getDriverMessageObjectResult, getDriverMessageObjectStatus, getDriverMessageObjectQuery) =
                    esopActivityRepository.getDriverMessageObjectByRowId(
                        driverMessageRecordId
                    )

                // A failed fetch returns without posting, so the observer of the cancel outcome
                // gets no event.
                if (!getDriverMessageObjectStatus) {
                    Timber.e("\naddLog36ForDriverMessageAcknowledgementCancelled" +
                            "\nfailed getting the Driver Message Object takes: $getDriverMessageObjectTakes seconds" +
                            "\nfailed message:\n$getDriverMessageObjectQuery")
                    return@launch
                }
                Timber.d("\naddLog36ForDriverMessageAcknowledgementCancelled" +
                        "\nsuccess getting the Driver Message Object takes: $getDriverMessageObjectTakes seconds" +
                        "\nquery:\n$getDriverMessageObjectQuery")

                // A successful fetch can still yield no row, which also ends the flow silently.
                if (getDriverMessageObjectResult == null) {
                    Timber.d("\naddLog36ForDriverMessageAcknowledgementCancelled" +
                            "\ngetting the Driver Message Object takes: $getDriverMessageObjectTakes seconds" +
                            "\nquery:\n$getDriverMessageObjectQuery" +
                            " \ndriver message object is NULL ")
                    return@launch
                }
                Timber.d("\naddLog36ForDriverMessageAcknowledgementCancelled" +
                        "\nsuccess getting the Driver Message Object takes: $getDriverMessageObjectTakes seconds" +
                        "\nquery:\n$getDriverMessageObjectQuery" +
                        " \ndriver message object is not null \n$getDriverMessageObjectResult")

                // skip when any of the fields needed for the log is missing
                if (getDriverMessageObjectResult.typeId == null
                    || getDriverMessageObjectResult.deliveryOrderNo == null
                    || getDriverMessageObjectResult.recordId == null
                    || getDriverMessageObjectResult.urn == null
                    || getDriverMessageObjectResult.needsAcknowledgement == null
                    || getDriverMessageObjectResult.alreadyApproved == null
                ) {
                    return@launch
                }

                val urn = getDriverMessageObjectResult.urn
                val typeId = getDriverMessageObjectResult.typeId
                val deliveryOrderNo = getDriverMessageObjectResult.deliveryOrderNo
                val recordId = getDriverMessageObjectResult.recordId
                val needsAcknowledgement = getDriverMessageObjectResult.needsAcknowledgement
                val alreadyApproved = getDriverMessageObjectResult.alreadyApproved

                // One line of key/value pairs, appended after the fixed heading to form the log
                // message.
                val logDetails =
                    "Urn: $urn, Type Id: $typeId, Delivery order number: $deliveryOrderNo, Record Id: $recordId, Needs Acknowledgement: $needsAcknowledgement, Was Approved: $alreadyApproved "

                val transaction36Message =
                    "LOG, ESOP approve Driver Message Fail\n$logDetails"
                // Log type passed through to addLog36.
                val logType = 1

                // withLock is inline, so the return@launch inside this block leaves the coroutine
                // while the lock is still released. Mutex is not reentrant, so nothing called
                // inside may take tranIdMutex again. addLog36 and setMaxTranId do not take it.
                tranIdMutex.withLock {
                val (addLog36Takes, addLog36Result, addLog36Message) = addLog36(
                    transaction36Message,
                    logType
                )

                // On failure the stored max id is not advanced, and the result is posted with a
                // false flag.
                if (!addLog36Result) {
                    Timber.e("\naddLog36ForDriverMessageAcknowledgementCancelled" +
                            "\nfailed inserting transaction 36 when the Driver Message acknowledgement was rejected by user takes: $getDriverMessageObjectTakes seconds" +
                            "\nfailed message:\n$addLog36Message")
                    val log36Error = Triple<String, Boolean, String>(
                        getDriverMessageObjectResult.recordId.toString(),
                        false,
                        addLog36Message ?: "Unknown error occurred"
                    )
                    // The mutex block resumes on the main dispatcher after addLog36 returns, so
                    // setValue is allowed here.
                    _addLog36ForDriverMessageAcknowledgementCancelledFinished.value = log36Error

                    return@launch
                }
                Timber.d("\naddLog36ForDriverMessageAcknowledgementCancelled" +
                        "\nsuccess inserting transaction 36 when the Driver Message acknowledgement was rejected by user takes: $getDriverMessageObjectTakes seconds" +
                        "\nquery:\n$addLog36Message")

                // Advanced only after a successful insert, while the lock is still held, so the
                // next flow reads the new id.
                setMaxTranId()
                val log36Success = Triple<String, Boolean, String>(
                    getDriverMessageObjectResult.recordId.toString(),
                    true,
                    addLog36Message ?: "Unknown error occurred"
                )
                // Posted with a true flag and the insert query text.
                _addLog36ForDriverMessageAcknowledgementCancelledFinished.value = log36Success
                }

            } catch (ce: CancellationException) {
                Timber.e("\naddLog36ForDriverMessageAcknowledgementCancelled\nCancellationException:\n ${ce.localizedMessage} ")
                throw ce // We don't want to swallow coroutine-related CE's
            } catch (ex: Exception) {
                Timber.e("\naddLog36ForDriverMessageAcknowledgementCancelled\nException:\n ${ex.localizedMessage} ")
            }
        }
    }

    /**
     * Only a failure to start the coroutine is caught here.
     */
    fun manageDriverMessageAcknowledgementConfirmedEA(
        driverMessageRecordId: Long,
        latitude: String?,
        longitude: String?
    ) {
        try {
            manageDriverMessageAcknowledgementConfirmed(
                driverMessageRecordId,
                latitude,
                longitude
            )
        } catch (ce: CancellationException) {
            Timber.e("\nmanageDriverMessageAcknowledgementConfirmedEA\nCancellationException:\n ${ce.localizedMessage} ")
            throw ce // We don't want to swallow coroutine-related CE's
        } catch (ex: Exception) {
            Timber.e("\nmanageDriverMessageAcknowledgementConfirmedEA\nException:\n ${ex.localizedMessage} ")
        }
    }

    /**
     * Handle the case where the user confirm the driver message approval
     */
    private fun manageDriverMessageAcknowledgementConfirmed(
        driverMessageRecordId: Long,
        latitude: String?,
        longitude: String?
    ) {
        // Marks the driver message approved, builds optional location JSON, and inserts the
        // acknowledgement transaction under the current max id while holding tranIdMutex. A fetch
        // failure, a null row or a missing urn ends the flow with nothing posted.
        viewModelScope.launch {
            try {

                val (getDriverMessageObjectTakes, getDriverMessageObjectResult, getDriverMessageObjectStatus, getDriverMessageObjectQuery) =
                    esopActivityRepository.getDriverMessageObjectByRowId(
                        driverMessageRecordId
                    )

                // A failed fetch returns before any write, so nothing needs to be undone.
                if (!getDriverMessageObjectStatus) {
                    Timber.e("\nmanageDriverMessageAcknowledgementConfirmed" +
                            "\nfailed getting the Driver Message Object takes: $getDriverMessageObjectTakes seconds" +
                            "\nfailed message:\n$getDriverMessageObjectQuery")

                    return@launch
                }
                Timber.d("\nmanageDriverMessageAcknowledgementConfirmed" +
                        "\ngetting the Driver Message Object takes: $getDriverMessageObjectTakes seconds" +
                        "\nquery:\n$getDriverMessageObjectQuery")

                // No row means nothing to approve; no outcome is posted.
                if (getDriverMessageObjectResult == null) {
                    Timber.d("\nmanageDriverMessageAcknowledgementConfirmed" +
                            "\ngetting the Driver Message Object takes: $getDriverMessageObjectTakes seconds" +
                            "\nquery:\n$getDriverMessageObjectQuery" +
                            " \ndriver message object is NULL ")
                    return@launch
                }
                Timber.d("\nmanageDriverMessageAcknowledgementConfirmed" +
                        "\ngetting the Driver Message Object takes: $getDriverMessageObjectTakes seconds" +
                        "\nquery:\n$getDriverMessageObjectQuery" +
                        " \ndriver message object is not null \n$getDriverMessageObjectResult")

                // the urn is needed for the transaction
                if (getDriverMessageObjectResult.urn.isNullOrEmpty()) {
                    // Returning here, before the approved flag is written, keeps the row unchanged
                    // when the urn is missing.
                    return@launch
                }

                // The approved flag is written as "Yes" before the transaction is inserted. If the
                // insert below fails, the flag is set back to its earlier value and a false result is posted.
                val (updateDriverMessageAlreadyApprovedTakes, isUpdateDriverMessageAlreadyApprovedSuccess, updateDriverMessageAlreadyApprovedQuery) = esopActivityRepository.updateDriverMessageAlreadyApproved(
                    driverMessageRecordId,
                    "Yes"
                )

                // If the flag update fails, no transaction is attempted and no outcome is posted.
                if (!isUpdateDriverMessageAlreadyApprovedSuccess) {
                    Timber.e("\nmanageDriverMessageAcknowledgementConfirmed" +
                            "\nfailed Updating Driver Message Already Approved takes: $updateDriverMessageAlreadyApprovedTakes seconds" +
                            "\nfailed message:\n$updateDriverMessageAlreadyApprovedQuery")
                    return@launch

                }
                Timber.d("\nmanageDriverMessageAcknowledgementConfirmed" +
                        "\npass Updating Driver Message Already Approved takes: $updateDriverMessageAlreadyApprovedTakes seconds" +
                        "\nquery:\n$updateDriverMessageAlreadyApprovedQuery")

                // for this use case we will include the latitude and longitude in the JSON format as additional_info field

                Timber.d("\nmanageDriverMessageAcknowledgementConfirmed" +
                        "\ninsert transaction" +
                        "\nurn: ${getDriverMessageObjectResult.urn} " +
                        "\nlatitude: $latitude " +
                        "\nlongitude: $longitude ")

                var additionalInfoJSON: String? = null
                // Location is attached only when both values are present and numeric;
                // isNullOrEmpty also smart-casts both to String for the calls below. If either
                // check fails, the transaction carries no location.
                if (!latitude.isNullOrEmpty()
                    && !longitude.isNullOrEmpty()
                    && NumberHelper.isStringNumeric(latitude)
                    && NumberHelper.isStringNumeric(longitude)
                ) {

                    // Each value is formatted with scale 6 and no trailing-zero stripping, on the
                    // default dispatcher. A null from either value drops the JSON entirely.
                    val latitudeValue: Double? = getFormattedNumberString(latitude, 6, false)
                    val longitudeValue: Double? = getFormattedNumberString(longitude, 6, false)

                    if (latitudeValue != null && longitudeValue != null) {

                        // Reliability is always written as 1 for this flow.
                        val driverMessageAcknowledgementAdditional =
                            DriverMessageAcknowledgementAdditional(
                                latitude = latitudeValue,
                                longitude = longitudeValue,
                                reliability = 1
                            )

                        // no field of the data class is excluded
                        val listOfFieldNamesToExclude = arrayListOf<String>()

                        // With an empty name list the strategy excludes no field, so latitude,
                        // longitude and reliability all reach the JSON.
                        val exclusionStrategy =
                            exclusionStrategyByFieldNameList(listOfFieldNamesToExclude)

                        // The JSON is serialised on the default dispatcher passed in here.
                        additionalInfoJSON = getJsonStringFromDataClassObject(
                            defaultDispatcher = defaultDispatcher,
                            dataClassObject = driverMessageAcknowledgementAdditional,
                            exclusionStrategy = exclusionStrategy
                        )
                    }

                }


                // The id read, the insert with it and the id advance happen without another flow
                // of this view model in between.
                tranIdMutex.withLock {
                // If the read gives 41, the insert uses 41, and the success branch later stores 42
                // through setMaxTranId.
                val maxTranId = getMaxTranId()
                // The record id goes in as text; a missing location is sent as an empty string
                // rather than null.
                val (insertApprovedDriverMessageAcknowledgementTransactionTakes, isInsertApprovedDriverMessageAcknowledgementTransactionSuccess, insertApprovedDriverMessageAcknowledgementTransactionQuery) = esopActivityRepository.insertApprovedDriverMessageAcknowledgementTransaction(
                    maxTranId,
                    getDriverMessageObjectResult.recordId.toString(),
                    getDriverMessageObjectResult.urn,
                    additionalInfoJSON ?: ""
                )

                // The insert failed, so the approved flag written earlier is set back.
                if (!isInsertApprovedDriverMessageAcknowledgementTransactionSuccess) {
                    Timber.e("\nmanageDriverMessageAcknowledgementConfirmed" +
                            "\nfailed insert transaction takes: $insertApprovedDriverMessageAcknowledgementTransactionTakes seconds" +
                            "\nfailed message:\n$insertApprovedDriverMessageAcknowledgementTransactionQuery")

                    // Restores the value read before the update, or "No" when that value was null.
                    esopActivityRepository.updateDriverMessageAlreadyApproved(
                        driverMessageRecordId,
                        getDriverMessageObjectResult.alreadyApproved ?: "No"
                    )

                    val failInsertApprovedDriverMessageAcknowledgementTransaction =
                        Triple<String, Boolean, String>(
                            getDriverMessageObjectResult.recordId.toString(),
                            false,
                            insertApprovedDriverMessageAcknowledgementTransactionQuery
                                ?: "Unknown error occurred"
                        )

                    // Posted with a false flag after the write-back, on the main dispatcher.
                    _addTransactionForDriverMessageAcknowledgementApprovedFinished.value =
                        failInsertApprovedDriverMessageAcknowledgementTransaction
                } else {

                    Timber.d("\nmanageDriverMessageAcknowledgementConfirmed" +
                            "\ninsert transaction takes: $insertApprovedDriverMessageAcknowledgementTransactionTakes seconds" +
                            "\nquery:\n$insertApprovedDriverMessageAcknowledgementTransactionQuery")

                    // Advanced only after a successful insert and before the outcome is posted.
                    setMaxTranId()
                    val successInsertApprovedDriverMessageAcknowledgementTransaction =
                        Triple<String, Boolean, String>(
                            getDriverMessageObjectResult.recordId.toString(),
                            true,
                            insertApprovedDriverMessageAcknowledgementTransactionQuery
                                ?: "Unknown error occurred"
                        )

                    // Posted with a true flag and the insert query text.
                    _addTransactionForDriverMessageAcknowledgementApprovedFinished.value =
                        successInsertApprovedDriverMessageAcknowledgementTransaction
                }
                }
            } catch (ce: CancellationException) {
                Timber.e("\nmanageDriverMessageAcknowledgementConfirmed\nCancellationException:\n ${ce.localizedMessage} ")
                throw ce // We don't want to swallow coroutine-related CE's
            } catch (ex: Exception) {
                Timber.e("\nmanageDriverMessageAcknowledgementConfirmed\nException:\n ${ex.localizedMessage} ")
            }
        }
    }


    /**
     * Inserts a transaction of type 36 stamped with the current date-time and the current max id,
     * on IO. It returns elapsed seconds as text, a success flag, and the query text, "Not
     * inserted" or the exception text. Non-cancellation exceptions become a false result instead
     * of propagating, so callers only need to check the flag.
     */
    private suspend fun addLog36(
        transaction36Message: String,
        logType: Int
    ): Triple<String, Boolean, String> {

        val start = System.currentTimeMillis()
        return try {
            // Everything inside runs on IO; getMaxTranId below asks for the same dispatcher again,
            // which does not dispatch a second time.
            withContext(ioDispatcher) {
                // Timestamp of the moment of insertion, formatted with seconds.
                val dateTimeString = DateHelper.sdf__yyyy_MM_dd_HH_mm_ss.format(Date())
                // The caller holds tranIdMutex, so this id is not read by the other flow before
                // the advance.
                val maxTranId = getMaxTranId()
                // The repository returns time taken, a success flag and the query or failure text.
                val (takes, doneSuccessfully, queryUpdate) = esopActivityRepository.insertLOGMessageTransaction(
                    maxTranId,
                    36,
                    dateTimeString,
                    transaction36Message
                )

                if (doneSuccessfully) {
                    Timber.d("\naddLog36\nsuccessfully inserting transaction 36 takes: $takes seconds\nquery:\n$queryUpdate")

                    val totalElapsedTime = calculateElapsedTime(start)
                    Triple(totalElapsedTime, true, queryUpdate)

                } else {
                    Timber.e("\naddLog36\nfailed inserting transaction 36 takes: $takes seconds\nfailed message:\n$queryUpdate")
                    val totalElapsedTime = calculateElapsedTime(start)
                    // The failure text is replaced by "Not inserted" in the result; the original
                    // text is only logged.
                    Triple(totalElapsedTime, false, "Not inserted")

                }
            }
        } catch (ce: CancellationException) {
            Timber.e("\naddLog36\nCancellationException:\n${ce.localizedMessage} ")
            val totalElapsedTime = calculateElapsedTime(start)
            Triple(
                totalElapsedTime,
                false,
                ce.localizedMessage ?: "Unknown error occurred"
            )
            throw ce // We don't want to swallow coroutine-related CE's
        } catch (ex: Exception) {
            Timber.e("\naddLog36\nException:\n${ex.localizedMessage} ")
            val totalElapsedTime = calculateElapsedTime(start)
            // A null exception message is replaced by a fixed text so the third slot is never
            // null.
            Triple(
                totalElapsedTime,
                false,
                ex.localizedMessage ?: "Unknown error occurred"
            )

        }
    }

    /**
     * Calculate the Elapsed Time
     *
     * @param [start] Start Time
     * @return [String] The processing time of certain code to measure how long took to the system to
     * be done with this process
     */
    private fun calculateElapsedTime(start: Long): String {
        // Milliseconds to seconds: a 1234 ms gap gives 1.234.
        val end = (System.currentTimeMillis() - start).toDouble() / 1000
        // String.format uses the default locale, so the decimal separator can be a comma, as in
        // 1,234.
        return String.format("%.3f", end)
    }

    private suspend fun getFormattedNumberString(
        input: String,
        scale: Int?,
        stripTrailingZeros: Boolean
    ): Double? {
        // Number formatting is CPU work, so it goes to the default dispatcher rather than IO.
        return withContext(defaultDispatcher) {
            loadFormattedNumberString(input, scale, stripTrailingZeros)
        } // compute res will run on the default dispatcher
    }


    /** Block here [getMaxTranId] will run on I/O */
    private suspend fun getMaxTranId(): Int {
        // Returns the loader's current max transaction id; callers must hold tranIdMutex if the id
        // is then used for an insert.
        return withContext(ioDispatcher) {
            loadMaxTranId()
        } // compute res will run on I/O
    }


    /** Block here [setMaxTranId] will run on I/O */
    private suspend fun setMaxTranId(): Boolean {
        // Reads the current max id and stores that value plus one through HHTransaction. It
        // returns true on success and false on any non-cancellation exception. Both callers run it
        // inside tranIdMutex, right after a successful insert.
        return withContext(ioDispatcher) {
            Timber.d("\nsetMaxTranId")
            try {
                val maxTranId: Int = getMaxTranId()
                // Reading 41 stores 42.
                HHTransaction.setMaxTranId(maxTranId.plus(1))
                true
            } catch (ce: CancellationException) {
                Timber.e("\nsetMaxTranId\nCancellationException:\n ${ce.localizedMessage} ")
                throw ce // We don't want to swallow coroutine-related CE's
            } catch (ex: Exception) {
                Timber.e("\nsetMaxTranId\nException:\n ${ex.localizedMessage} ")
                Timber.d("\nsetMaxTranId\nException")
                false
            }
        } // compute res will run on I/O
    }


}
