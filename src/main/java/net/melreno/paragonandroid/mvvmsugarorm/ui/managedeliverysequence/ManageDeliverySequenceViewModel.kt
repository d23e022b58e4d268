/*
 * Backs the delivery sequence screen. It sends delivery order number updates for a URN to the
 * manage delivery sequence repository, turning exceptions into a logged false, and it publishes
 * the customer whose order number changed through LiveData. It also holds one job made as a child
 * of viewModelScope's job. testOneViewModelScopeMDS runs a logging loop under that job, and
 * startAllViewModelJobsMDS and cancelAllViewModelJobsMDS act on the same job and log its state.
 * The repositories and dispatchers come in through the constructor with defaults, so the factory
 * or a test can pass its own.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.managedeliverysequence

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
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import net.melreno.paragonandroid.Models.Customer
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.ManageDeliverySequenceRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.ManageDeliverySequenceRepositoryImpl
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.ViewDeliveriesRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.ViewDeliveriesRepositoryImpl
import timber.log.Timber

class ManageDeliverySequenceViewModel (
    private val manageDeliverySequenceRepository : ManageDeliverySequenceRepository = ManageDeliverySequenceRepositoryImpl(),
    private val viewDeliveriesRepository : ViewDeliveriesRepository = ViewDeliveriesRepositoryImpl(),
    private val defaultDispatcher : CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher : CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher : CoroutineDispatcher = Dispatchers.Main,
    private val applicationContext: Context) : ViewModel() {

    private var cancelableViewModelJob : CompletableJob
    init {

        // Passing the scope's job as parent means clearing the view model (which cancels
        // viewModelScope) also cancels this job, while cancelling this job leaves viewModelScope
        // and its other coroutines running.
        cancelableViewModelJob = Job(viewModelScope.coroutineContext[Job])
    }

    private fun updateVisualDeliveryIndicatorDeliveryOrderNumber(urn : String, deliveryOrderNumber : Int) : Boolean {
        // Any exception from the repository is logged and becomes false, so callers get a Boolean
        // and never an exception.
        return try {
            manageDeliverySequenceRepository.updateVisualDeliveryIndicatorDeliveryOrderNumber(
                urn, deliveryOrderNumber)

        } catch (e : Exception) {
            Timber.e("updateVisualDeliveryIndicatorDeliveryOrderNumber-> Exception:\n ${e.localizedMessage}")
            false
        }
    }

    //updates the delivery order number only when a URN and a valid order number are supplied
    fun updateVisualDeliveryIndicatorDeliveryOrderNumberMDS(urn : String, deliveryOrderNumber : Int) : Boolean {
        var retVal  : Boolean = false
        try {
            // An empty URN or the sentinel -1 skips the repository and returns false, so ("", 3)
            // and ("A1", -1) both give false. Other negative numbers are not rejected here and are
            // passed on.
            if(urn.isNotEmpty() && deliveryOrderNumber != -1) {
                retVal = updateVisualDeliveryIndicatorDeliveryOrderNumber(
                    urn
                    , deliveryOrderNumber)
            }
        }catch (e : Exception) {
            Timber.e("updateVisualDeliveryIndicatorDeliveryOrderNumberMDS-> update DELIVERY_ORDER_NO,  Exception: ${e.localizedMessage}")
        }
        return retVal
    }

    /**
     * Only this class writes the backing MutableLiveData, and observers see it through the
     * read-only customerDeliveryOrderNumberChanged.
     */
    private val _customerDeliveryOrderNumberChanged = MutableLiveData<Customer>()
    val customerDeliveryOrderNumberChanged : LiveData<Customer>
        get() = _customerDeliveryOrderNumberChanged

    fun customerDeliveryOrderNumberChanged(customer: Customer) {
        // LiveData's value setter must be called on the main thread, and observers get only the
        // latest customer set.
        _customerDeliveryOrderNumberChanged.value = customer
    }

    fun updateVisualDeliveryIndicatorDeliveryOrderNumber2(urn : String, deliveryOrderNumber : Int) : Boolean {
        var retVal = false
        viewModelScope.launch {
            try {
                // The repository call runs inside a coroutine on viewModelScope, and its
                // exceptions are logged in that coroutine instead of reaching the caller.
                retVal = manageDeliverySequenceRepository.updateVisualDeliveryIndicatorDeliveryOrderNumber2(
                    urn, deliveryOrderNumber)
            }catch (e : Exception) {
                Timber.e("updateVisualDeliveryIndicatorDeliveryOrderNumber-> Exception:\n ${e.localizedMessage}")
            }
        }
        return retVal
    }

    fun testOneViewModelScopeMDS() {
        Timber.d("-> testOneViewModelScope, \nviewModelScope is active: ${viewModelScope.isActive}" +
                "\njob is active: ${cancelableViewModelJob.isActive}" +
                "\njob is canceled: ${cancelableViewModelJob.isCancelled}" +
                "\njob is completed: ${cancelableViewModelJob.isCompleted}")

        //runs until cancelableViewModelJob or the view model scope is cancelled
        viewModelScope.launch (cancelableViewModelJob) {
            var count = 0

            try {

                // The first log line comes after one second and count rises by one each second, so
                // about five seconds in the output shows 5.
                delay(1000)
                while (true) {
                    count++
                    Timber.d( "-> testOneViewModelScope, \nviewModelScope is active: ${viewModelScope.isActive} " +
                            "\njob is active: ${cancelableViewModelJob.isActive}\njob is canceled: ${cancelableViewModelJob.isCancelled}" +
                            "\njob is completed: ${cancelableViewModelJob.isCompleted}" +
                            "\noutput: ${count} ")

                    // delay is a suspension point that checks for cancellation, which is how the
                    // endless loop is able to stop.
                    delay(1000)

                }
            }
            catch (e : CancellationException) {
                Timber.e("-> testOneViewModelScope, \nviewModelScope is active: ${viewModelScope.isActive} " +
                        "\njob is active: ${cancelableViewModelJob.isActive}\njob is canceled: ${cancelableViewModelJob.isCancelled}" +
                        "\njob is completed: ${cancelableViewModelJob.isCompleted}\nCancellationException: \n${e.localizedMessage}")
                // Rethrowing lets the coroutine finish as cancelled. Swallowing the exception
                // would let the cancellation look like an ordinary return.
                throw e
            }
            catch (e : Exception ) {
                // Any other exception ends the loop after logging and is not rethrown, so it does
                // not reach the parent job.
                Timber.e("-> testOneViewModelScope, \nviewModelScope is active: ${viewModelScope.isActive} " +
                        "\njob is active: ${cancelableViewModelJob.isActive}\njob is canceled: ${cancelableViewModelJob.isCancelled}" +
                        "\njob is completed: ${cancelableViewModelJob.isCompleted}\nException: \n${e.localizedMessage}")
            }
        }

    }

    fun startAllViewModelJobsMDS () {
        try {
            cancelableViewModelJob.start()
            Timber.d("-> Start View Model Job, \nviewModelScope is active: ${viewModelScope.isActive} " +
                    "\njob is active: ${cancelableViewModelJob.isActive}\njob is canceled: ${cancelableViewModelJob.isCancelled}" +
                    "\njob is completed: ${cancelableViewModelJob.isCompleted}")
        } catch (e : CancellationException) {
            Timber.e("-> Start View Model Job, \nviewModelScope is active: ${viewModelScope.isActive} " +
                    "\njob is active: ${cancelableViewModelJob.isActive}\njob is canceled: ${cancelableViewModelJob.isCancelled}" +
                    "\njob is completed: ${cancelableViewModelJob.isCompleted}\nCancellationException: \n${e.localizedMessage}")
            throw e
        } catch (e : Exception) {
            Timber.e("-> Start View Model Job, \nviewModelScope is active: ${viewModelScope.isActive} " +
                    "\njob is active: ${cancelableViewModelJob.isActive}\njob is canceled: ${cancelableViewModelJob.isCancelled}" +
                    "\njob is completed: ${cancelableViewModelJob.isCompleted}\nException: \n${e.localizedMessage}")
        }
    }

    fun cancelAllViewModelJobsMDS () {
        try {
            // A cancelled job stays cancelled. Any coroutine launched under it afterwards, such as
            // a new test loop, is cancelled at once.
            cancelableViewModelJob.cancel()
        } catch (e : CancellationException) {
            Timber.e("-> Cancel View Model Job, \nviewModelScope is active: ${viewModelScope.isActive} " +
                "\njob is active: ${cancelableViewModelJob.isActive}\njob is canceled: ${cancelableViewModelJob.isCancelled}" +
                "\njob is completed: ${cancelableViewModelJob.isCompleted}\nCancellationException: \n${e.localizedMessage}")
            throw e
        } catch (e : Exception) {
            Timber.e("-> Cancel View Model Job, \nviewModelScope is active: ${viewModelScope.isActive} " +
                    "\njob is active: ${cancelableViewModelJob.isActive}\njob is canceled: ${cancelableViewModelJob.isCancelled}" +
                    "\njob is completed: ${cancelableViewModelJob.isCompleted}\nException: \n${e.localizedMessage}")
        }

    }

}
