package net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.math.BigDecimal
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.melreno.paragonandroid.Helpers.ScreenLine
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.DslWebApiRepository
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.dslwebapi.DslWebApiStatus
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getFormattedBaseUrlForRetrofit
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.setBaseUrlForDslWebApi
import timber.log.Timber

class ViewDeliveriesViewModel(
    private val paragonRepository: ParagonRepository,
) : ViewModel() {

    // == Inner Repository ==
    private val dslWebApiRepository: DslWebApiRepository = DslWebApiRepository()

    // == Inner Coroutine Dispatchers ==
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    // == A Job to control the cancellation of Coroutines in one View Model ==
    private var cancelableViewModelJob: CompletableJob = Job()

    /**
     * The base URL coroutine runs in viewModelScope, not under cancelableViewModelJob. So
     * cancelAllViewModelJobsVD does not stop it.
     */
    init {
        startAllViewModelJobsVD()
        initBaseUrlForDslWebApi()
    }

    private suspend fun getPreviousQuantityFromClickedViewObject(
        _clickedViewObject: ScreenLine,
        _shortDateName: String
    ): Double =
        withContext(defaultDispatcher) {
            // A date name that matches none of the known names gives 0.0, the same as a null
            // quantity for a known day.
            when (_shortDateName) {
                SugarOrmModel.getbptDeliveryDateName() -> { _clickedViewObject.bptQty?: 0.0 }
                SugarOrmModel.getfriDeliveryDateName() -> { _clickedViewObject.friQty?: 0.0 }
                SugarOrmModel.getmonDeliveryDateName() -> { _clickedViewObject.monQty?: 0.0 }
                SugarOrmModel.getnonDeliveryDateName() -> { _clickedViewObject.nonQty?: 0.0 }
                SugarOrmModel.getsatDeliveryDateName() -> { _clickedViewObject.satQty?: 0.0 }
                SugarOrmModel.getsunDeliveryDateName() -> { _clickedViewObject.sunQty?: 0.0 }
                SugarOrmModel.getthuDeliveryDateName() -> { _clickedViewObject.thuQty?: 0.0 }
                SugarOrmModel.getueoDeliveryDateName() -> { _clickedViewObject.ueoQty?: 0.0 }
                SugarOrmModel.getwedDeliveryDateName() -> { _clickedViewObject.wedQty?: 0.0 }
                else -> { 0.0 }
            }
        }

    private suspend fun getCurrentQuantityFromClickedViewObject(
        _previousQuantity: Double?,
        _newInsertedQuantity: Double?,
        _insertedQuantityType: Int
    ): Double =
        withContext(defaultDispatcher) {
            // Type 0 adds to the previous quantity and type 1 replaces it. Any other type gives
            // 0.0, not the previous quantity.
            when(_insertedQuantityType) {
                0 -> { // ADD
                    // With no previous quantity, ADD just takes the new one. For example, previous
                    // 2 with new 3 gives 5, and null with 3 gives 3.
                    if (_previousQuantity == null) { _newInsertedQuantity?: 0.0 }
                    else {
                        (_previousQuantity + (_newInsertedQuantity?: 0.0))
                    }
                }
                1 -> { // REPLACE
                    // REPLACE with no new quantity keeps the previous one instead of clearing it
                    // to zero.
                    if (_newInsertedQuantity == null) { _previousQuantity?: 0.0 }
                    else {
                        _newInsertedQuantity
                    }
                }
                else -> { 0.0 }
            }
        }

    private suspend fun getCustomerThisWeekBillFromClickedViewObject(
        _clickedViewObject: ScreenLine
    ): Double = withContext(defaultDispatcher) {
        _clickedViewObject.value?.toDouble() ?: 0.0
    }

    private suspend fun getWeekEndDateFromClickedViewObject(
        _clickedViewObject: ScreenLine
    ): String = withContext(defaultDispatcher) {
        // A missing week end date becomes an empty string.
        _clickedViewObject.wekDate?: ""
    }

    private suspend fun getProductPriceFromClickedViewObject(
        _clickedViewObject: ScreenLine
    ): Double = withContext(defaultDispatcher) {
        _clickedViewObject.prdPrc?: 0.0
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
        // New bill is the old bill plus the quantity change times the price. For example, previous
        // 2, current 3, price 0.65 and bill 10.00 give 10.00 + (3 - 2) * 0.65 = 10.65. A lower
        // quantity makes the change negative and lowers the bill.
        value4.add(
            (value2.subtract(value1)).multiply(value3)
        ).toDouble()
    }

    private suspend fun getProductIdFromClickedViewObject(
        _clickedViewObject: ScreenLine
    ): Int = withContext(defaultDispatcher) {
        // A missing or non-numeric id becomes 0.
        _clickedViewObject.id?.toIntOrNull() ?: 0
    }

    private suspend fun getUrnFromClickedViewObject(
        _clickedViewObject: ScreenLine
    ): String = withContext(defaultDispatcher) {
        // A missing URN becomes the string "0", not an empty string.
        _clickedViewObject.urn?: "0"
    }

    /**
     * Repository reads run on the IO dispatcher. The pure calculations above use the default
     * dispatcher.
     */
    private suspend fun getCurrentHHTransactionMaxTranId(): Int = withContext(ioDispatcher) {
        paragonRepository.getCurrentHHTransactionMaxTranId()
    }

    /**
     * Null is passed through when no current delivery date is available.
     */
    private suspend fun getSystemParameterCurrentDeliveryDateFormatted(): String? = withContext(ioDispatcher) {
        paragonRepository.getSystemParameterCurrentDeliveryDateFormatted()
    }

    fun testOneViewModelScopeVD() {
        Timber.d("-> testOneViewModelScope, " +
                "\nviewModelScope is active: ${viewModelScope.isActive}" +
                "\njob is active: ${cancelableViewModelJob.isActive}" +
                "\njob is canceled: ${cancelableViewModelJob.isCancelled}" +
                "\njob is completed: ${cancelableViewModelJob.isCompleted}")
        // Passing the job as context makes it the parent in place of the viewModelScope job. So
        // this loop stops only through cancelAllViewModelJobsVD, not when the scope is cleared.
        viewModelScope.launch (cancelableViewModelJob) {
            var output = 0
            try {
                while (true) {
                    // delay is the cancellation point of this endless loop. Without it the loop
                    // would never see cancellation.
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
                // Rethrown so the coroutine ends as cancelled. The generic catch below would
                // otherwise swallow it.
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
            // A Job() is already active when created, so start() does nothing here. It cannot
            // revive a job that has been cancelled.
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

    /**
     * A cancelled job stays cancelled. Later launches that use it as context are cancelled at
     * once, even after startAllViewModelJobsVD.
     */
    fun cancelAllViewModelJobsVD() {
        try {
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

    // == Observe Manage Dsl Web Api State ==
    private val manageDslWebApiState: LiveData<DslWebApiStatus> = dslWebApiRepository.manageDslWebApiState

    /**
     * Exposed as read-only LiveData, so observers cannot post states themselves.
     */
    fun getManageDslWebApiState(): LiveData<DslWebApiStatus> {
        return manageDslWebApiState
    }

    private fun initBaseUrlForDslWebApi() {
        viewModelScope.launch {
            try {
                val endPoint: String? = dslWebApiRepository.getSystemParameterHhWebApiEndPoint()

                // A null or empty endpoint leaves the base URL unchanged and logs nothing.
                if (endPoint != null && endPoint.isNotEmpty()) {
                    val baseUrlFormatted = getFormattedBaseUrlForRetrofit(endPoint)
                    val isDslWebApiBaseUrlSet = setBaseUrlForDslWebApi(
                        _baseUrlForDslWebApi = baseUrlFormatted,
                        cDispatcher = ioDispatcher,
                        sugarOrmDatabaseNumber = 1
                    )
                    if (isDslWebApiBaseUrlSet) {
                        Timber.d("-> \ninitBaseUrlForDslWebApi, Was set to :")
                    } else {
                        Timber.d("-> \ninitBaseUrlForDslWebApi, Was NOT set to :")
                    }
                }
            } catch (e: CancellationException) {
                Timber.e("-> \ninitBaseUrlForDslWebApi, CancellationException:\n ${e.localizedMessage} ")
                // Cancellation is passed on, while other failures are only logged, leaving the
                // base URL unset.
                throw e
            } catch (e: Exception) {
                Timber.e("-> \ninitBaseUrlForDslWebApi, Exception:\n ${e.localizedMessage} ")
            }
        }
    }

    fun manageDslWebApiDeliveryIndicatorVD() {
        try {
            manageDslWebApiDeliveryIndicator()
        } catch (e: CancellationException) {
            Timber.e("->\nmanageDslWebApiDeliveryIndicatorVD\nCancellationException:\n ${e.localizedMessage} ")
            // Cancellation is rethrown. Any other exception is logged and does not reach the
            // caller.
            throw e
        } catch (e: Exception) {
            Timber.e("->\nmanageDslWebApiDeliveryIndicatorVD \nException:\n ${e.localizedMessage} ")
        }
    }
}
