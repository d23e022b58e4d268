package net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Date
import java.util.concurrent.CancellationException
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import net.melreno.paragonandroid.Helpers.DairyWeek
import net.melreno.paragonandroid.Helpers.NumberHelper
import net.melreno.paragonandroid.Helpers.ScreenLine
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.ViewDeliveriesRepository
import timber.log.Timber

/**
 * Holds the view-deliveries screen state and publishes it through LiveData fields that the screen
 * observes.
 */
class ViewDeliveriesViewModel(
    private val viewDeliveriesRepository: ViewDeliveriesRepository
) : ViewModel() {

    private val _progressIncrement = MutableLiveData<Int>()

    private val _viewDeliveriesFromArrayListToView = MutableLiveData<ArrayList<ScreenLine>>()

    private val _countCustomersWithCurrentDeliveryDate = MutableLiveData<Int>()

    private val _countCustomersWithOrders = MutableLiveData<Int>()

    private val _countCustomersWithDeliverySuspensions = MutableLiveData<Int>()

    // Loads every data set needed by the view-deliveries screen and publishes progress and counts
    private fun initViewDeliveriesScreenData(
        _currentDeliveryDate: Date?,
        _weekEndDate: Date?,
        _shortDateName: String?
    ) {
        Timber.d("\ninitViewDeliveriesScreenData\n_currentDeliveryDate: $_currentDeliveryDate \n_weekEndDate: $_weekEndDate \n_shortDateName: $_shortDateName \nviewModelScope.isActive: ${viewModelScope.isActive} ")
        // If any date is null or the short date name is null or empty, nothing is launched, so no
        // progress, counts or lines are published.
        if (_currentDeliveryDate != null && _weekEndDate != null && _shortDateName != null
            && _shortDateName.isNotEmpty()
        ) {
            // viewModelScope runs on the main dispatcher, which is why the plain value setters
            // below may be used inside this block.
            viewModelScope.launch {
                try {
                    var mHashMapCustomersWithCurrentDeliveryDate:
                            HashMap<String, CustomersWithCurrentDeliveryDate>? = null

                    //__ INITIALISE CUSTOMERS WITH THE MATCHING CURRENT DELIVERY DAY __//
                    val systemParameterCurrentDeliveryDayDate: Date? =
                        viewDeliveriesRepository.getSystemParameterCurrentDeliveryDayDate()
                    val spWeekTypeDate: String? = viewDeliveriesRepository.getSystemParameterWeekTypeDate()
                    // The week type parameter must be an integer string. Otherwise the customer
                    // map stays null, its count is never posted, and null is passed to the final
                    // list builder.
                    if (systemParameterCurrentDeliveryDayDate != null
                        && spWeekTypeDate != null && spWeekTypeDate.isNotEmpty()
                        && NumberHelper.inputStringIsInteger(spWeekTypeDate)
                    ) {
                        // WEEK LETTER
                        val weekLetter: Int = spWeekTypeDate.toInt()
                        val week = DairyWeek(weekLetter)
                        // CURRENT DELIVERY DATE
                        week.currentDeliveryDay = systemParameterCurrentDeliveryDayDate

                        // The lookup key is the day of week derived from the parameter date, not
                        // the _currentDeliveryDate argument.
                        mHashMapCustomersWithCurrentDeliveryDate =
                            viewDeliveriesRepository.getHashMapCustomersWithCurrentDeliveryDate(
                                week.currentDayOfWeek
                            )
                    }

                    //__ INITIALISE ALL REQUIRED CLASS HASHMAPS TO BE USED __//
                    val hmDrvMessage = HashMap(getHashMapWithValidDrvMessage(_currentDeliveryDate))
                    // Each progress value is a step, not a running total: 5+5+5+5+10+5+5, then
                    // 5+5, then 30, 10 and 10, which adds up to 100. Setting value delivers every
                    // step to observers at once. postValue could merge repeated steps into one.
                    _progressIncrement.value = 5

                    val hmDeliveryException =
                        HashMap(getHashMapWithValidDeliveryException(_currentDeliveryDate))
                    _progressIncrement.value = 5

                    val hmHoliday = HashMap(getHashMapWithValidHoliday(_currentDeliveryDate))
                    _progressIncrement.value = 5

                    val hmNtfn = HashMap(getHashMapWithValidNtfn(_currentDeliveryDate))
                    _progressIncrement.value = 5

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
                    _progressIncrement.value = 30


                    // An empty or null map posts nothing, so observers keep any earlier count
                    // rather than receiving 0.
                    if (mHashMapCustomersWithCurrentDeliveryDate != null &&
                        mHashMapCustomersWithCurrentDeliveryDate.isNotEmpty()
                    ) {
                        val size: Int = mHashMapCustomersWithCurrentDeliveryDate.size
                        // postValue is delivered later on the main thread, so these counts may
                        // reach observers after the lines list set with value below.
                        _countCustomersWithCurrentDeliveryDate.postValue(size)
                    }

                    // Counted from the main query result, so it must run after that query has
                    // loaded.
                    val countCustomersWithOrders: Int =
                        getCountCustomersWithOrders(viewDeliveriesMainQueryArrayList)

                    _countCustomersWithOrders.postValue(countCustomersWithOrders)


                    //__ HASHMAP OF ALL CUSTOMERS WITH DELIVERY STOPPAGES __//
                    if (hmNtfnHoliday.isNotEmpty()) {
                        // As with the customer count, no stoppages means no post, not a post of 0.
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

                    _progressIncrement.value = 10
                    // The combined list is published only after every map and flag above has
                    // loaded. A failure earlier leaves the list unpublished.
                    _viewDeliveriesFromArrayListToView.value = viewDeliveriesFromArrayListToViewArrayList

                    _progressIncrement.value = 10

                    // These sizes are used only for the debug log below.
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
                    // Cancellation is caught before the general Exception handler and rethrown, so
                    // clearing the ViewModel still stops the coroutine and is not treated as a
                    // failure.
                    Timber.e("-> \nScreenData, CancellationException:\n ${e.localizedMessage} ")
                    throw e
                } catch (e: Exception) {
                    // Other failures are logged and swallowed. Progress then stops below 100, and
                    // any values not yet set stay unpublished.
                    Timber.e("-> \nScreenData, Exception:\n ${e.localizedMessage} ")
                }
            }
        }
    }
}
