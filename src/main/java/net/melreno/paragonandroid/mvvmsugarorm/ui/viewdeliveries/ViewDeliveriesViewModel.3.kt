package net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.Date
import java.util.concurrent.CancellationException
import net.melreno.paragonandroid.Helpers.ScreenLine
import timber.log.Timber

/**
 * State of the view deliveries screen: the currently selected line, the click flags set by the
 * click handlers, and the loading of the screen data.
 */
class ViewDeliveriesViewModel() : ViewModel() {


    /**
     * Null until a click handler runs; every handler stores the clicked line here.
     */
    private val _customerOrWeeklyOrderScreenLineCurrentlySelected =
        MutableLiveData<ScreenLine>(null)
    /**
     * The public property keeps the MutableLiveData type, so it is the same object as the backing
     * field.
     */
    val customerOrWeeklyOrderScreenLineCurrentlySelected = _customerOrWeeklyOrderScreenLineCurrentlySelected

    /**
     * -1 means no position has been selected yet.
     */
    private val _customerOrWeeklyOrderPositionCurrentlySelected =
        MutableLiveData<Int>(-1)
    val customerOrWeeklyOrderPositionCurrentlySelected = _customerOrWeeklyOrderPositionCurrentlySelected


    private val _clickOnAnyTypeOfCustomerOrWeeklyOrder =
        MutableLiveData<Boolean>(false)
    val clickOnAnyTypeOfCustomerOrWeeklyOrder = _clickOnAnyTypeOfCustomerOrWeeklyOrder

    private val _clickOnAnyTypeOfCustomer =
        MutableLiveData<Boolean>(false)
    val clickOnAnyTypeOfCustomer = _clickOnAnyTypeOfCustomer

    private val _clickOnAnyTypeOfWeeklyOrder =
        MutableLiveData<Boolean>(false)
    val clickOnAnyTypeOfWeeklyOrder = _clickOnAnyTypeOfWeeklyOrder

    private val _firstClickOnCUST =
        MutableLiveData<Boolean>(false)

    /**
     * setValue must be called on the main thread, so this handler and its siblings belong on the
     * UI thread.
     */
    fun firstClickOnCUSTFun(screenLine: ScreenLine, position: Int) {
        // The selection is written before the click flag because LiveData setValue notifies
        // observers straight away on the main thread. An observer reacting to the flag then
        // already reads the new line and position.
        _customerOrWeeklyOrderScreenLineCurrentlySelected.value = screenLine
        _customerOrWeeklyOrderPositionCurrentlySelected.value = position
        // Flags are only ever set to true here. setValue still notifies observers when the value
        // is unchanged, so a repeated click fires again.
        _firstClickOnCUST.value = true
        // Customer-type handlers set this flag, weekly order handlers set
        // clickOnAnyTypeOfWeeklyOrder, and every handler sets the combined flag.
        _clickOnAnyTypeOfCustomer.value = true
        _clickOnAnyTypeOfCustomerOrWeeklyOrder.value = true
    }

    private val _firstClickOnWKLYORD =
        MutableLiveData<Boolean>(false)
    val firstClickOnWKLYORD: LiveData<Boolean>
        get() = _firstClickOnWKLYORD

    fun firstClickOnWKLYORDFun(screenLine: ScreenLine, position: Int) {
        _customerOrWeeklyOrderScreenLineCurrentlySelected.value = screenLine
        _customerOrWeeklyOrderPositionCurrentlySelected.value = position
        _firstClickOnWKLYORD.value = true
        _clickOnAnyTypeOfWeeklyOrder.value = true
        _clickOnAnyTypeOfCustomerOrWeeklyOrder.value = true
    }

    private val _secondClickOnDMSGEXC =
        MutableLiveData<Boolean>(false)
    val secondClickOnDMSGEXC: LiveData<Boolean>
        get() = _secondClickOnDMSGEXC

    fun secondClickOnDMSGEXCFun(screenLine: ScreenLine, position: Int) {
        _customerOrWeeklyOrderScreenLineCurrentlySelected.value = screenLine
        _customerOrWeeklyOrderPositionCurrentlySelected.value = position
        _secondClickOnDMSGEXC.value = true
        _clickOnAnyTypeOfCustomer.value = true
        _clickOnAnyTypeOfCustomerOrWeeklyOrder.value = true
    }

    private val _secondClickOnDMSG =
        MutableLiveData<Boolean>(false)
    val secondClickOnDMSG: LiveData<Boolean>
        get() = _secondClickOnDMSG

    fun secondClickOnDMSGFun(screenLine: ScreenLine, position: Int) {
        _customerOrWeeklyOrderScreenLineCurrentlySelected.value = screenLine
        _customerOrWeeklyOrderPositionCurrentlySelected.value = position
        _secondClickOnDMSG.value = true
        _clickOnAnyTypeOfCustomer.value = true
        _clickOnAnyTypeOfCustomerOrWeeklyOrder.value = true
    }

    private val _secondClickOnDEXC =
        MutableLiveData<Boolean>(false)
    val secondClickOnDEXC: LiveData<Boolean>
        get() = _secondClickOnDEXC

    fun secondClickOnDEXCFun(screenLine: ScreenLine, position: Int) {
        _customerOrWeeklyOrderScreenLineCurrentlySelected.value = screenLine
        _customerOrWeeklyOrderPositionCurrentlySelected.value = position
        _secondClickOnDEXC.value = true
        _clickOnAnyTypeOfCustomer.value = true
        _clickOnAnyTypeOfCustomerOrWeeklyOrder.value = true
    }

    private val _secondClickOnCUST =
        MutableLiveData<Boolean>(false)
    val secondClickOnCUST: LiveData<Boolean>
        get() = _secondClickOnCUST

    fun secondClickOnCUSTFun(screenLine: ScreenLine, position: Int) {
        _customerOrWeeklyOrderScreenLineCurrentlySelected.value = screenLine
        _customerOrWeeklyOrderPositionCurrentlySelected.value = position
        _secondClickOnCUST.value = true
        _clickOnAnyTypeOfCustomer.value = true
        _clickOnAnyTypeOfCustomerOrWeeklyOrder.value = true
    }

    private val _secondClickOnWKLYORD =
        MutableLiveData<Boolean>(false)
    val secondClickOnWKLYORD: LiveData<Boolean>
        get() = _secondClickOnWKLYORD

    fun secondClickOnWKLYORDFun(screenLine: ScreenLine, position: Int) {
        _customerOrWeeklyOrderScreenLineCurrentlySelected.value = screenLine
        _customerOrWeeklyOrderPositionCurrentlySelected.value = position
        _secondClickOnWKLYORD.value = true
        _clickOnAnyTypeOfWeeklyOrder.value = true
        _clickOnAnyTypeOfCustomerOrWeeklyOrder.value = true
    }

    private val _firstLongClickOnDMSGEXC =
        MutableLiveData<Boolean>(false)
    val firstLongClickOnDMSGEXC: LiveData<Boolean>
        get() = _firstLongClickOnDMSGEXC

    fun firstLongClickOnDMSGEXCFun(screenLine: ScreenLine, position: Int) {
        _customerOrWeeklyOrderScreenLineCurrentlySelected.value = screenLine
        _customerOrWeeklyOrderPositionCurrentlySelected.value = position
        _firstLongClickOnDMSGEXC.value = true
        _clickOnAnyTypeOfCustomer.value = true
        _clickOnAnyTypeOfCustomerOrWeeklyOrder.value = true
    }

    private val _firstLongClickOnDMSG =
        MutableLiveData<Boolean>(false)
    val firstLongClickOnDMSG: LiveData<Boolean>
        get() = _firstLongClickOnDMSG

    fun firstLongClickOnDMSGFun(screenLine: ScreenLine, position: Int) {
        _customerOrWeeklyOrderScreenLineCurrentlySelected.value = screenLine
        _customerOrWeeklyOrderPositionCurrentlySelected.value = position
        _firstLongClickOnDMSG.value = true
        _clickOnAnyTypeOfCustomer.value = true
        _clickOnAnyTypeOfCustomerOrWeeklyOrder.value = true
    }

    private val _firstLongClickOnDEXC =
        MutableLiveData<Boolean>(false)
    val firstLongClickOnDEXC: LiveData<Boolean>
        get() = _firstLongClickOnDEXC

    fun firstLongClickOnDEXCFun(screenLine: ScreenLine, position: Int) {
        _customerOrWeeklyOrderScreenLineCurrentlySelected.value = screenLine
        _customerOrWeeklyOrderPositionCurrentlySelected.value = position
        _firstLongClickOnDEXC.value = true
        _clickOnAnyTypeOfCustomer.value = true
        _clickOnAnyTypeOfCustomerOrWeeklyOrder.value = true
    }

    private val _firstLongClickOnCUST =
        MutableLiveData<Boolean>(false)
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
        Timber.d("-> ScreenDataVD inputs ,\n_currentDeliveryDate: ${_currentDeliveryDate} \n_weekEndDate: ${_weekEndDate} \n_shortDateName: ${_shortDateName} ")
        // Nothing is loaded and no LiveData changes unless both dates are non-null and the short
        // date name is non-empty.
        if (_currentDeliveryDate != null && _weekEndDate != null && _shortDateName != null && _shortDateName.length > 0) {
            try {
                initViewDeliveriesScreenData(_currentDeliveryDate, _weekEndDate, _shortDateName)
            } catch (e: CancellationException) {
                Timber.e("-> \nCancellationException:\n ${e.localizedMessage} ")
                throw (e)
            } catch (e: Exception) {
                // Any other failure is only logged, so the screen LiveData keep whatever they held
                // before.
                Timber.e("-> Exception:\n ${e.localizedMessage} ")
            }
        }
    }


    /**
     * Starts at 0 so observers receive a value before any progress is reported.
     */
    private val _progressIncrement = MutableLiveData<Int>(0)
    val progressIncrement: LiveData<Int>
        get() = _progressIncrement


    /**
     * Unlike the fields above, this and the counts below have no initial value. They hold null and
     * trigger no observer call until first set.
     */
    private val _viewDeliveriesFromArrayListToView =
        MutableLiveData<ArrayList<ScreenLine>>()
    val viewDeliveriesFromArrayListToView: LiveData<ArrayList<ScreenLine>>
        get() = _viewDeliveriesFromArrayListToView

    private val _countCustomersWithCurrentDeliveryDate =
        MutableLiveData<Int>()
    val countCustomersWithCurrentDeliveryDate: LiveData<Int>
        get() = _countCustomersWithCurrentDeliveryDate

    private val _countCustomersWithOrders =
        MutableLiveData<Int>()
    val countCustomersWithOrders: LiveData<Int>
        get() = _countCustomersWithOrders

    private val _countCustomersWithDeliverySuspensions =
        MutableLiveData<Int>()
    val countCustomersWithDeliverySuspensions: LiveData<Int>
        get() = _countCustomersWithDeliverySuspensions


}
