package net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries

import java.util.Date
import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.Helpers.ScreenLine
import net.melreno.paragonandroid.R
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.viewdeliveries.ViewDeliveriesMainQuery

import timber.log.Timber

/**
 * Turns the flat query rows into screen lines, one customer block at a time: a header, optional
 * holiday/NTFN and credit-limit lines, product lines, then delivery details. A customer's rows
 * must be adjacent and number exactly woCountProduct, or one row when the count is 0. Otherwise
 * headers and details land on the wrong rows.
 */
suspend fun ViewDeliveriesViewModel.getViewDeliveriesFromMainQueryArrayListToView(
    _weekEndDate: Date?,
    _currentDeliveryDate: Date?,
    _shortDateName: String?,
    _arrayList: ArrayList<ViewDeliveriesMainQuery>?,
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
): java.util.ArrayList<ScreenLine> {

    Timber.d("->")

    val listViewDeliveriesDriverRun = java.util.ArrayList<ScreenLine>()

    // Any missing input gives an empty list, not an error.
    if (_weekEndDate == null || _currentDeliveryDate == null)
        return listViewDeliveriesDriverRun

    if (_shortDateName == null || _shortDateName.length <= 0)
        return listViewDeliveriesDriverRun

    if (_arrayList == null || _arrayList.isEmpty())
        return listViewDeliveriesDriverRun

try {

    Timber.d("\ngetViewDeliveriesFromMainQueryArrayListToView, inputs ," +
            "\n_hashMapDrvMessage size: " + _hashMapDrvMessage.size  +
            " \n_hashMapDeliveryException size: " + _hashMapDeliveryException.size +
            " \n_hashMapHoliday size: " + _hashMapHoliday.size +
            " \n_hashMapNtfn size: " + _hashMapNtfn.size +
            " \n_hashMapNtfnHolidayFormattedText size: " + _hashMapNtfnHolidayFormattedText.size +
            " \n_hashMapDeliveryDetailsWithText size: " + _hashMapDeliveryDetailsWithText.size +
            " \n_hashMapCreditLimit size: " + _hashMapCreditLimit.size +
            " \n_booleanShowProductCode : " + _booleanShowProductCode +
            " \n_booleanShowProductCodeOnlyOnDeliveryScreen : " + _booleanShowProductCodeOnlyOnDeliveryScreen +
            " \n_arrayList size: " + _arrayList.size +
            " ")

    var counter = 1 // Counts the order lines up to mWoCountProduct, so all order lines of every customer are included
    // on ScreenLines
    for (viewDeliveriesMainQuery: ViewDeliveriesMainQuery in _arrayList) {

        // Get  variables ready to use
        val mUrn: String? = viewDeliveriesMainQuery.urn
        val mCustomerRowId: Long? = viewDeliveriesMainQuery.customerRowId
        val mWoRowId: Long? = viewDeliveriesMainQuery.woRowId
        val mProductRowId: Long? = viewDeliveriesMainQuery.productRowId
        val mProductIdent = viewDeliveriesMainQuery.productIdent
        // A null count never resets counter, so the rows after it are treated as the same customer
        // and get no header.
        val mWoCountProduct: Int? = viewDeliveriesMainQuery.woCountProduct
        val hasOrder = (mWoCountProduct != null) && (mWoCountProduct > 0)
        val hasCurrentDeliveryDay = (!_hmCustomersWithCurrentDeliveryDate.isNullOrEmpty() &&
                _hmCustomersWithCurrentDeliveryDate.containsKey(mUrn))

        // Only the presence of the urn key counts; the map values are never read.
        val mIsDrvMessageExist = (!_hashMapDrvMessage.isNullOrEmpty() && _hashMapDrvMessage.containsKey(mUrn))
        val mIsDeliveryExceptionExist = (!_hashMapDeliveryException.isNullOrEmpty() && _hashMapDeliveryException.containsKey(mUrn))

        Timber.d("\nViewModel ArrayListToView, Array List outputs" +
                "\nmUrn: " + mUrn +
                " \nmCustomerRowId: " + mCustomerRowId +
                " \nmWoRowId: " + mWoRowId +
                " \nmProductRowId: " + mProductRowId +
                " \nmProductIdent: " + mProductIdent +
                " \nmWoCountProduct: " + mWoCountProduct +
                " \nmIsDrvMessageExist: " + mIsDrvMessageExist +
                " \nmIsDeliveryExceptionExist: " + mIsDeliveryExceptionExist+
                " \nhasOrder: " + hasOrder+
                " \nhasCurrentDeliveryDay: " + hasCurrentDeliveryDay+
                " ")


        // #1# Header Line (Customer Name etc)
        if (counter == 1) {

            // Header line, with the driver message and delivery exception flags
            listViewDeliveriesDriverRun.add(getCustomerAndDriverMessagePrebuiltScreenLine(mCustomerRowId, mIsDrvMessageExist, mIsDeliveryExceptionExist,hasOrder, hasCurrentDeliveryDay))

            // Get holidays and NTFN text ready to display below, in the same block
            val mHasHoliday_From_toHashMap = ( (_hashMapNtfnHolidayFormattedText.isNotEmpty()) && (_hashMapNtfnHolidayFormattedText.containsKey(mUrn)))

            // The holiday/NTFN text is still shown, even though the product lines for the same
            // customer are hidden below.
            if (mHasHoliday_From_toHashMap) {

                // Display On Holiday message text on top of the list, above the weekly order lines
                listViewDeliveriesDriverRun.add(getCustomerOnHolidayNTFNWarningFormattedTextPrebuiltScreenLine(
                    _hashMapNtfnHolidayFormattedText[mUrn], mUrn, hasOrder, hasCurrentDeliveryDay)
                )

            }

            // Credit Limit Warning
            if (_hashMapCreditLimit.isNotEmpty() && (_hashMapCreditLimit.containsKey( mUrn ))) {

                // The warning text comes from resources, not from the credit-limit map.
                val strCreditLimitWarning =  applicationContext.getString(R.string.the_customer_reached_the_credit_limit)

                // Display Credit limit message text on top of the list, above the weekly order lines
                listViewDeliveriesDriverRun.add(getCustomerCreditLimitWarningTexPrebuiltScreenLine(strCreditLimitWarning, mUrn, hasOrder, hasCurrentDeliveryDay))

            } // if credit limit exist



        } // if counter

        // #2# Each Product in To ListView
        if(((mWoCountProduct != null) && (mWoCountProduct > 0))) {

            var mHasHoliday = ((_hashMapHoliday.isNotEmpty()) && (_hashMapHoliday.containsKey(mUrn)))
            val mHasNTFN = ((_hashMapNtfn.isNotEmpty()) && (_hashMapNtfn.containsKey(mUrn)))

            // Either a holiday or an NTFN hides the product lines. The header, warnings and
            // delivery details are still added.
            mHasHoliday = mHasHoliday || mHasNTFN

            // Products are not listed for customers on holiday or with a NTFN
            if (!mHasHoliday) {

                listViewDeliveriesDriverRun.add(getWeeklyOrderProductPrebuiltScreenLine( mCustomerRowId, mProductRowId, mWoRowId ,
                    _booleanShowProductCode, _booleanShowProductCodeOnlyOnDeliveryScreen, _shortDateName, hasOrder, hasCurrentDeliveryDay))

            } // if

        }

        // #3# Pour Row Count
        // ##1 Last product of the customer's order
        if (mWoCountProduct != null && (counter == mWoCountProduct )) {

            // Get delivery details texts ready to display
            if ((!_hashMapDeliveryDetailsWithText.isNullOrEmpty() && _hashMapDeliveryDetailsWithText.containsKey(mUrn))) {

                val mPourRowText: String? = _hashMapDeliveryDetailsWithText[mUrn]

                // Display Delivery Details
                listViewDeliveriesDriverRun.add(getCustomerDeliveryDetailsPrebuiltScreenLine(mPourRowText, mUrn, hasOrder, hasCurrentDeliveryDay))

            } // Delivery Details Text Chunk

            // Reset to 0 so that counter++ below makes it 1, and the next row opens a new block.
            // Example: counts 3 then 0 give counters 1,2,3 then 1. Headers go on rows 1 and 4, and
            // details after rows 3 and 4.
            counter = 0

        } // If current position is last Product of the Order

        // ##2 Customer without order lines
        if (mWoCountProduct != null && (mWoCountProduct == 0)) {

            // Get delivery details texts ready to display
            if ((!_hashMapDeliveryDetailsWithText.isNullOrEmpty() && _hashMapDeliveryDetailsWithText.containsKey(mUrn))) {

                val mPourRowText: String? = _hashMapDeliveryDetailsWithText[mUrn]

                // Display Delivery Details
                listViewDeliveriesDriverRun.add(getCustomerDeliveryDetailsPrebuiltScreenLine(mPourRowText, mUrn,hasOrder, hasCurrentDeliveryDay))

            } // Delivery Details Text Chunk

            // With a count of 0, the customer's single row is both its header row and its last
            // row.
            counter = 0

        } // If customer has no order lines

        // For new customer on next row necessarily
        counter++

    } // products foreach

} catch (ce: CancellationException) {
    // Rethrown so coroutine cancellation reaches the caller instead of being swallowed.
    Timber.e("-> \nCancellationException:\n ${ce.localizedMessage} ")
    throw ce
} catch (e: Exception) {
    // Other failures are only logged, and the lines built so far are returned. The list can
    // therefore be partial.
    Timber.e("-> Exception:\n ${e.localizedMessage} ")
}

    return listViewDeliveriesDriverRun

}
