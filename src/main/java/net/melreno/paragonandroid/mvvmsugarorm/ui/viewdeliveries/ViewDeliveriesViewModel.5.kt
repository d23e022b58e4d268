package net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries

import android.content.Context
import androidx.lifecycle.ViewModel
import java.util.Date
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import net.melreno.paragonandroid.Helpers.ScreenLine
import net.melreno.paragonandroid.Helpers.SystemParameterHelper
import net.melreno.paragonandroid.R
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.viewdeliveries.ViewDeliveriesMainQuery
import timber.log.Timber

class ViewDeliveriesViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    private val applicationContext: Context
) : ViewModel() {


    /**
     * Each getter wraps a blocking lookup in withContext(ioDispatcher) so the caller's thread is
     * never used for the query. A null map is passed on as is to the view builder.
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

    private suspend fun getHashMapWithValidNtfnHoliday(
        _currentDeliveryDate: Date

    ): HashMap<String, String>? {
        return withContext(ioDispatcher) {
            hashMapWithValidNtfnHoliday(_currentDeliveryDate)
        }
    }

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

    private suspend fun getViewDeliveriesMainQueryToArrayList(
        _weekEndDate: Date,
        _shortDateName: String
    ): ArrayList<ViewDeliveriesMainQuery>? {
        return withContext(ioDispatcher) {
            viewDeliveriesMainQueryToArrayList(_weekEndDate, _shortDateName)
        }
    }

    /**
     * Runs on the IO dispatcher like the lookups, although it only reads the list it is given.
     */
    private suspend fun getCountCustomersWithOrders(
        _arrayList: ArrayList<ViewDeliveriesMainQuery>
    ): Int {
        return withContext(ioDispatcher) {
            countCustomersWithOrders(_arrayList)
        }
    }

    private suspend fun getViewDeliveriesFromMainQueryArrayListToView(
        _weekEndDate: Date,
        _currentDeliveryDate: Date,
        _shortDateName: String,
        _arrayList: java.util.ArrayList<ViewDeliveriesMainQuery>,
        _hashMapDrvMessage: HashMap<String, Boolean>?,
        _hashMapDeliveryException: HashMap<String, Boolean>?,
        _hashMapHoliday: HashMap<String, Boolean>?,
        _hashMapNtfn: HashMap<String, Boolean>?,
        _hashMapNtfnHolidayFormattedText: HashMap<String, String>?,
        _hashMapDeliveryDetailsWithText: HashMap<String, String>?,
        _hashMapCreditLimit: HashMap<String, Boolean>?,
        _booleanShowProductCode: Boolean,
        _booleanShowProductCodeOnlyOnDeliveryScreen: Boolean,
        _hmCustomersWithCurrentDeliveryDate: HashMap<String, Boolean>
    ): ArrayList<ScreenLine> {
        return withContext(ioDispatcher) {
            // The ViewModel itself is passed so the builder can call back into the prebuilt-line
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
                _hmCustomersWithCurrentDeliveryDate,
                this@ViewDeliveriesViewModel
            )
        }
    }


    fun getCustomerAndDriverMessagePrebuiltScreenLine(
        _lngCustomerRow: Long?,
        _isDrvMessageExist: Boolean,
        _isDeliveryExceptionExist: Boolean,
        _hasOrder: Boolean,
        _hasCurrentDeliveryDay: Boolean

    ): ScreenLine {
        Timber.d("->")

        // Always returned when the row id is null or -1, or when the helper gives null, so callers
        // never receive null and must cope with a blank line.
        val view = ScreenLine()

        // -1 is treated the same as null, as "no customer row".
        if ((_lngCustomerRow != null) &&
            (_lngCustomerRow != -1L)
        ) {

            // This parameter is read on every call rather than cached, so a changed setting
            // applies to the next line built.
            val isCheckBoxHHDeliveryIndicatorIndividualFlagActivated =
                SystemParameterHelper.systemParameterExist(
                    applicationContext.getString(R.string.system_parameter_hh_delivery_indicator_individual_flag),
                    "Yes",
                    "No"
                )
            Timber.d("-> \nisCheckBoxHHDeliveryIndicatorIndividualFlagActivated: $isCheckBoxHHDeliveryIndicatorIndividualFlagActivated")

            // Branch order matters: a customer with both a driver message and a delivery exception
            // gets type 16 only, never 5 or 15. Moving the single-flag branches above it would
            // hide the combined case.
            when {

                ((_isDrvMessageExist) and (_isDeliveryExceptionExist)) -> {
                    // If the helper returns null, the let does not return and control falls
                    // through to the blank line below. This holds in every branch.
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


    fun getCustomerOnHolidayNTFNWarningFormattedTextPrebuiltScreenLine(
        _warningText: String?,
        _urn: String?,
        _hasOrder: Boolean,
        _hasCurrentDeliveryDay: Boolean
    ): ScreenLine {
        Timber.d("->")

        val view = ScreenLine()

        // Urn and text must both be non-empty. An empty warning gives a blank line rather than an
        // empty type 17 line.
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


    fun getCustomerCreditLimitWarningTexPrebuiltScreenLine(
        _creditLimitWarningText: String?,
        _urn: String?,
        _hasOrder: Boolean,
        _hasCurrentDeliveryDay: Boolean
    ): ScreenLine {
        Timber.d("->")

        val view = ScreenLine()

        // Same guard as the holiday warning, but the line type is 12.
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

        // All three row ids must be present and not -1, and a short date name is required. If any
        // is missing, the blank line is returned.
        if ((_lngCustomerRow != null) && (_lngCustomerRow != -1L)
            && (_lngProductRow != null) && (_lngProductRow != -1L)
            && (_lngWeklyOrddrRow != null) && (_lngWeklyOrddrRow != -1L)
            && (_shortDateName != null) && (_shortDateName.isNotEmpty())
        ) {

            getPrePreparedScreenLineWeeklyOrderTypeToAdd(
                customerRecordRowID = _lngCustomerRow,
                productRecordRowID = _lngProductRow,
                weklyOrddrRecordRowID = _lngWeklyOrddrRow,
                screenLineType = 8,
                shortDateName = _shortDateName,
                hhShowProductCode = _hhShowProductCode,
                hhpProductCodeOnlyOnDeliveryScreen = _hhpProductCodeOnlyOnDeliveryScreen,
                hasOrder = _hasOrder,
                hasCurrentDeliveryDay = _hasCurrentDeliveryDay
            )?.let { return it }
        }
        return view
    }


    fun getCustomerDeliveryDetailsPrebuiltScreenLine(
        _deliveryDetails: String?,
        _urn: String?,
        _hasOrder: Boolean,
        _hasCurrentDeliveryDay: Boolean
    ): ScreenLine {
        Timber.d("->")

        val view = ScreenLine()

        // Same guard as the other text lines, with type 14.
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
        // Only runs when the clicked line, the short date name and the quantity are all present.
        // Otherwise the change is dropped with no log.
        try {
            if (
                (_clickedViewObject != null)
                && (_shortDateName != null) && (_shortDateName.isNotEmpty())
                && (_newInsertedQuantity != null)
            ) {
                manageProductQuantity(
                    _clickedViewObject = _clickedViewObject,
                    _shortDateName = _shortDateName,
                    _newInsertedQuantity = _newInsertedQuantity,
                    _insertedQuantityType = _insertedQuantityType
                )


            }
        } catch (e: CancellationException) {
            // Cancellation is logged and rethrown so the coroutine still cancels. Swallowing it
            // here would keep work running after its scope ended.
            Timber.e("-> \nmanageProductQuantityVD, CancellationException:\n ${e.localizedMessage} ")
            throw e
        } catch (e: Exception) {
            // Any other failure is only logged, so the caller sees no error and the quantity stays
            // unchanged as far as this method knows.
            Timber.e("-> \nmanageProductQuantityVD, Exception:\n ${e.localizedMessage} ")
        }
    }

}
