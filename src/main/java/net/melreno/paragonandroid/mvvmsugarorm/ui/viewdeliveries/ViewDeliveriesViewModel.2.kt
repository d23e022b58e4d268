package net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import net.melreno.paragonandroid.Helpers.ScreenLine
import net.melreno.paragonandroid.Models.Customer
import net.melreno.paragonandroid.Models.HHTransaction
import net.melreno.paragonandroid.Models.Product
import net.melreno.paragonandroid.Models.WeeklyOrder
import net.melreno.paragonandroid.mvvmsugarorm.data.db.entity.app_entity.viewdeliveries.pojo_entity.CustomerUrnDeliveryOrderNoJavaEntity
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.ViewDeliveriesRepository
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.viewmodel.ViewModelStatus
import timber.log.Timber

class ViewDeliveriesViewModel : ViewModel() {

    //SUGAR_ORM START
    private val viewDeliveriesRepository: ViewDeliveriesRepository

    private val defaultDispatcher: CoroutineDispatcher

    //SUGAR_ORM END

    //LiveData Used in View
    private val _updatingProductQtyState: MutableLiveData<Boolean>

    val manageProductQuantityState: LiveData<ViewModelStatus>

    private val _customerOrWeeklyOrderScreenLineCurrentlySelected: MutableLiveData<ScreenLine>

    private val _customerOrWeeklyOrderPositionCurrentlySelected: MutableLiveData<Int>

    private val _clickOnAnyTypeOfCustomerOrWeeklyOrder: MutableLiveData<Boolean>

    private val _clickOnAnyTypeOfCustomer: MutableLiveData<Boolean>

    private val _clickOnAnyTypeOfWeeklyOrder: MutableLiveData<Boolean>

    private val _firstClickOnDMSGEXC: MutableLiveData<Boolean>

    private val _firstClickOnDMSG: MutableLiveData<Boolean>

    private val _firstClickOnDEXC: MutableLiveData<Boolean>

    private val _firstClickOnCUST: MutableLiveData<Boolean>

    // VISUAL_DELIVERY_INDICATOR START
    private fun updateVisualDeliveryIndicatorRadioButtonInsertedTimeStamp(urn: String): Boolean {
        return try {
            viewDeliveriesRepository.updateVisualDeliveryIndicatorRadioButtonInsertedTimeStamp(urn)
        } catch (e: Exception) {
            Timber.e("updateVisualDeliveryIndicatorRadioButtonInsertedTimeStamp-> Exception:\n ${e.localizedMessage}")
            false
        }
    }

    fun updateVisualDeliveryIndicatorRadioButtonInsertedTimeStampVD(urn: String): Boolean {
        return try {
            // An empty URN returns false without touching the repository. A repository failure
            // also returns false, so callers cannot tell the two apart.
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

    private fun updateVisualDeliveryIndicatorCheckBoxState(urn: String, checkBoxState: Int): Boolean {
        return try {
            viewDeliveriesRepository.updateVisualDeliveryIndicatorCheckBoxState(urn, checkBoxState)
        } catch (e: Exception) {
            Timber.e("updateVisualDeliveryIndicatorCheckBoxState-> Exception:\n ${e.localizedMessage}")
            false
        }
    }

    fun updateVisualDeliveryIndicatorCheckBoxStateVD(urn: String, checkBoxState: Int): Boolean {
        return try {
            // An empty URN returns false before any update. Exceptions are logged and also give
            // false.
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

    private fun updateVisualDeliveryIndicatorLocation(urn: String, longitude: String, latitude: String): Boolean {
        return try {
            viewDeliveriesRepository.updateVisualDeliveryIndicatorLocation(urn, longitude, latitude)
        } catch (e: Exception) {
            Timber.e("updateVisualDeliveryIndicatorLocation-> Exception:\n ${e.localizedMessage}")
            false
        }
    }

    fun updateVisualDeliveryIndicatorLocationVD(urn: String, longitude: String?, latitude: String?): Boolean {
        return try {
            // Nothing is stored unless the URN and both coordinates are non-null and non-empty.
            // Otherwise the result is false.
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
        // Returns null when the lookup throws, the same result as a missing row.
        return try {
            viewDeliveriesRepository.getCustomerObjectByRowId(recordRowId)
        } catch (e: Exception) {
            Timber.e("getCustomerObjectByRowId-> Exception: ${e.localizedMessage}")
            null
        }
    }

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

    private fun getProductObjectByRowId(recordRowId: Long): Product? {
        return try {
            viewDeliveriesRepository.getProductObjectByRowId(recordRowId)
        } catch (e: Exception) {
            Timber.e("getProductObjectByRowId-> Exception: ${e.localizedMessage}")
            null
        }
    }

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
        return try {
            viewDeliveriesRepository.getVisualDeliveryIndicatorRadioButtonStateByUrn(urn)
        } catch (e: Exception) {
            Timber.e("getVisualDeliveryIndicatorRadioButtonStateByUrn-> Exception: ${e.localizedMessage}")
            null
        }
    }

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
        // -1 is returned when the lookup throws, so callers must treat -1 as no row id.
        return try {
            viewDeliveriesRepository.getLastHHTransactionROWID()
        } catch (e: Exception) {
            Timber.e("getLastHHTransactionROWID-> Exception: ${e.localizedMessage}")
            -1L
        }
    }

    fun getLastHHTransactionROWIDVD(): Long {
        return getLastHHTransactionROWID()
    }

    private fun getLastHHTransactionByTranType(tranType: Int): HHTransaction? {
        return try {
            // A tranType of -1 returns null without querying. So does a failed query.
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

    fun getLastHHTransactionByTranTypeVD(tranType: Int): HHTransaction? {
        return getLastHHTransactionByTranType(tranType)
    }


    private fun test1(): List<CustomerUrnDeliveryOrderNoJavaEntity>? {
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

        var scrnLine: ScreenLine? = null
        val tempCustomer = getCustomerObjectByRowId(customerRecordRowId)
        val tempProduct = getProductObjectByRowId(productRecordRowId)
        val tempWeeklyOrder = getWeeklyOrderObjectByRowId(weeklyOrderRecordRowId)
        // If any of the three rows is missing, or its lookup fails, the result is null and no line
        // is added.
        if ((tempCustomer != null) && (tempProduct != null) && (
                tempWeeklyOrder != null
            )
        ) {
            scrnLine = ScreenLine()
            // The list is built the same way as for customer lines: type first, then the optional
            // 35 and 36.
            scrnLine.integerArrayList.add((screenLineType))
            if (hasOrder) {
                scrnLine.integerArrayList.add(35)
            }
            if (hasCurrentDeliveryDay) {
                scrnLine.integerArrayList.add(36)
            }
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

    private fun getPrePreparedScreenLineAnyCustomerTypeToAdd(
        recordRowId: Long,
        screenLineType: Int,
        isCheckBoxActivated: Boolean,
        hasOrder: Boolean,
        hasCurrentDeliveryDay: Boolean
    ): ScreenLine? {
        val customer = getCustomerObjectByRowId(recordRowId)
        Timber.d("getPrePreparedScreenLineTypeCustomerToAdd")
        var scrnLine: ScreenLine? = null
        var isDeliveredRadioBtn = false
        var isDeliveredCheckBox = false

        // Delivery indicator state is keyed by URN, so a customer with a null or empty URN, or a
        // failed lookup, yields no line.
        if ((customer != null) && (customer.urn != null) && (customer.urn.isNotEmpty())) {

            //FETCH RADIO BUTTON AND CHECK __ START
            //The insert/update indicator for ADAPTER radio button and check box are associated with the customer URN.
            //Before we can draw the adapter row, we must check the relevant visualDeliveryIndicator table's
            //records to determine the LOAD state.
            val radioBtnResult = getVisualDeliveryIndicatorRadioButtonStateByUrn(customer.urn)
            val checkBoxResult = getVisualDeliveryIndicatorCheckBoxStateByUrn(customer.urn)

            // A missing record, a failed lookup (null) or any value other than 1 counts as not
            // delivered.
            isDeliveredRadioBtn = (radioBtnResult != null) && (radioBtnResult.toInt() == 1)
            isDeliveredCheckBox = (checkBoxResult != null) && (checkBoxResult.toInt() == 1)
            //FETCH RADIO BUTTON AND CHECK __ END

            scrnLine = ScreenLine()
            // The first entry is always the line type. 35 and 36 follow only when hasOrder and
            // hasCurrentDeliveryDay are set, always in that order.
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
            scrnLine.setCheckBoxInUse(isCheckBoxActivated)
        }
        return scrnLine
    }

    private fun getPrePreparedScreenLineCreditLimitOrDeliveryDetailsTypeToAdd(
        text: String,
        urn: String,
        screenLineType: Int,
        hasOrder: Boolean,
        hasCurrentDeliveryDay: Boolean
    ): ScreenLine? {
        var scrnLine: ScreenLine? = null
        // Both text and URN must be non-empty, otherwise null is returned. The URN is stored on
        // the line because this line carries no customer object.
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
            scrnLine.urn = urn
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
        // An empty URN, an unknown customer or a failure returns null. Failures are logged, but
        // CancellationException is rethrown rather than swallowed.
        try {
            if (urn.isNotEmpty()) {
                val customer = getCustomerObjectByUrn(urn)
                if (customer != null) {
                    val latitude = customer.latitude
                    val longitude = customer.longitude
                    val streetAndPostCode = customer.street + " " + customer.postcode

                    var encodedText: String? = null
                    if (!streetAndPostCode.isNullOrEmpty()) {
                        encodedText = Uri.encode(streetAndPostCode)
                    }

                    var haveLatAndLong = false
                    // Both coordinates must be longer than 8 characters, so "51.50123" (8
                    // characters) does not count. If either is too short, the line is found by its
                    // street and postcode instead.
                    if ((!latitude.isNullOrEmpty()) && (!longitude.isNullOrEmpty()) && (
                            latitude.length > 8
                            ) && (
                            longitude.length > 8
                            )
                    ) {
                        haveLatAndLong = true
                        when (type) {
                            2 -> {
                                if (navigate) {
                                    // Each coordinate gets "00" appended and the comma is sent as
                                    // %2C. Latitude "51.501234" and longitude "-0.141899" give
                                    // "ul?ll=51.50123400%2C-0.14189900". navigate gives the same
                                    // result for type 2.
                                    mapURL = "ul?ll=$latitude" + "00%2C" + "$longitude" + "00"

                                } else {
                                    mapURL = "ul?ll=$latitude" + "00%2C" + "$longitude" + "00"
                                }

                            }

                            1 -> {
                                // For type 1, the coordinate form is only built when an encoded
                                // address also exists. Otherwise mapURL stays null, because
                                // haveLatAndLong is already true and the address step below is
                                // skipped.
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

                    // haveLatAndLong is set before the type is checked. Any type other than 1 or 2
                    // leaves mapURL null whether or not there are coordinates.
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
    private suspend fun getFormattedNumberString(input: String, scale: Int?, stripTrailingZeros: Boolean): Double {
        // Parses on defaultDispatcher and returns a Double. BigDecimal(input) throws
        // NumberFormatException for empty or non-numeric text, and it is not caught here. With
        // HALF_UP, "2.345" at scale 2 gives 2.35 and "-2.345" gives -2.35. A null scale with
        // stripping turns "1.500" into 1.5.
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

    fun setUpdatingProductQtyStateVD(state: Boolean) {
        // setValue must be called on the main thread. LiveData throws IllegalStateException
        // otherwise.
        _updatingProductQtyState.value = state
    }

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

    fun firstClickOnDMSGEXCFun(screenLine: ScreenLine, position: Int) {
        // setValue notifies active observers at once, in the order set here. Observers of these
        // flags run before the selected line and position change. firstClickOnDEXCFun sets the
        // selection first.
        _firstClickOnDMSGEXC.value = true
        _clickOnAnyTypeOfCustomer.value = true
        _clickOnAnyTypeOfCustomerOrWeeklyOrder.value = true
        _customerOrWeeklyOrderScreenLineCurrentlySelected.value = screenLine
        _customerOrWeeklyOrderPositionCurrentlySelected.value = position
    }

    val firstClickOnDMSG: LiveData<Boolean>
        get() = _firstClickOnDMSG

    fun firstClickOnDMSGFun(screenLine: ScreenLine, position: Int) {
        _firstClickOnDMSG.value = true
        _clickOnAnyTypeOfCustomer.value = true
        _clickOnAnyTypeOfCustomerOrWeeklyOrder.value = true
        _customerOrWeeklyOrderScreenLineCurrentlySelected.value = screenLine
        _customerOrWeeklyOrderPositionCurrentlySelected.value = position
    }

    val firstClickOnDEXC: LiveData<Boolean>
        get() = _firstClickOnDEXC

    fun firstClickOnDEXCFun(screenLine: ScreenLine, position: Int) {
        // The selection is set before the flags, so flag observers already see this line and
        // position.
        _customerOrWeeklyOrderScreenLineCurrentlySelected.value = screenLine
        _customerOrWeeklyOrderPositionCurrentlySelected.value = position
        _firstClickOnDEXC.value = true
        _clickOnAnyTypeOfCustomer.value = true
        _clickOnAnyTypeOfCustomerOrWeeklyOrder.value = true
    }

    val firstClickOnCUST: LiveData<Boolean>
        get() = _firstClickOnCUST

}
