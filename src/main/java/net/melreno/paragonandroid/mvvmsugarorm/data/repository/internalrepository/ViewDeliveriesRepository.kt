/*
 * Declares the data operations behind the deliveries view. These cover customer, product,
 * weekly-order and driver-message lookups, system-parameter reads, and the per-URN visual delivery
 * indicator state and location. They also insert transactions and click records. Suspend and plain
 * functions are mixed: the plain ones run on whichever thread calls them, so a caller on the main
 * thread must switch dispatchers itself. The suspend ones are awaited from coroutines. Lookups
 * have nullable results that callers must handle, and writes return a Boolean outcome.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

import java.util.Date
import net.melreno.paragonandroid.Models.Customer
import net.melreno.paragonandroid.Models.DriverMessage
import net.melreno.paragonandroid.Models.HHTransaction
import net.melreno.paragonandroid.Models.Product
import net.melreno.paragonandroid.Models.WeeklyOrder
import net.melreno.paragonandroid.mvvmsugarorm.data.db.entity.app_entity.viewdeliveries.VisualDeliveryIndicator
import net.melreno.paragonandroid.mvvmsugarorm.data.db.entity.app_entity.viewdeliveries.pojo_entity.CustomerUrnDeliveryOrderNoJavaEntity

interface ViewDeliveriesRepository {

    /**
     * Both the name and the directions below may be null.
     */
    suspend fun getCustomerNameByUrn(
        urn: String?
    ) : String?

    suspend fun getCustomerDirectionsByUrn(
        urn: String?
    ) : String?

    suspend fun getVisualDeliveryIndicatorLastEditCheckBoxObject(): VisualDeliveryIndicator ?

    suspend fun getVisualDeliveryIndicatorLastEditRadioButtonObject(): VisualDeliveryIndicator ?

    suspend fun getCustomerObjectByInsertedRowIdFromActivity(
        recordRowId: Long
    ): Customer?

    /**
     * Not a suspend function, so it runs on the calling thread; null when no customer matches.
     */
    fun getCustomerObjectByUrn(
        urn: String
    ): Customer?

    fun getCustomerObjectByRowId(
        recordRowId: Long
    ): Customer?

    fun getProductObjectByRowId(
        recordRowId: Long
    ): Product?

    fun getWeeklyOrderObjectByRowId(
        recordRowId: Long
    ): WeeklyOrder?

    suspend fun getValuesTableSessionId() : String ?

    suspend fun getSystemParameterCurrentDeliveryDayDate(): Date?

    suspend fun getSystemParameterCurrentDeliveryDate(): String?

    suspend fun getSystemParameterWeekTypeDate(): String?

    suspend fun isItSystemParameterHHDeliveryIndicatorIndividualFlagYes() : Boolean

    /**
     * Non-suspending, with a non-null Long result, whereas the suspend variant below returns a
     * nullable Long. Callers using that variant must handle null.
     */
    fun getLastHHTransactionROWID() : Long

    suspend fun getLastHHTransactionROWIDMainSafe() : Long?

    suspend fun getHashMapCustomersWithCurrentDeliveryDate(
        dayOfWeek: Int
    ) : HashMap<String, Boolean>?

    suspend fun getHashMapCustomersWithoutCurrentDeliveryDate(
        dayOfWeek: Int
    ) : HashMap<String, Boolean>?

    fun updateVisualDeliveryIndicatorRadioButtonState(
        urn: String,
        radioButtonState: Int
    ): Boolean

    /**
     * Takes only the URN, so the caller does not choose the timestamp value that is stored.
     */
    fun updateVisualDeliveryIndicatorRadioButtonInsertedTimeStamp(
        urn: String
    ): Boolean

    /**
     * The Int written here is what getVisualDeliveryIndicatorCheckBoxStateByUrn reads back for the
     * same URN. The radio-button setter and getter above and below form the same kind of pair.
     */
    fun updateVisualDeliveryIndicatorCheckBoxState(
        urn: String,
        checkBoxState: Int
    ): Boolean

    /**
     * The result is nullable, so a caller needs its own fallback rather than assuming a default
     * state.
     */
    fun getVisualDeliveryIndicatorCheckBoxStateByUrn(
        urn: String
    ): Int?

    fun getVisualDeliveryIndicatorRadioButtonStateByUrn(
        urn: String
    ): Int?

    fun updateVisualDeliveryIndicatorLocation(
        urn : String,
        longitude : String?,
        latitude : String?
    ): Boolean

    /**
     * Non-suspending; it returns a nullable list of CustomerUrnDeliveryOrderNoJavaEntity, so
     * callers must handle both null and an empty list.
     */
    fun test1() : List<CustomerUrnDeliveryOrderNoJavaEntity>?

    suspend fun getDriverMessageObjectByRowId(
        recordRowId: Long
    ): DriverMessage?

    fun getLastHHTransactionByTranType(
        tranType : Int
    ) : HHTransaction ?

    suspend fun compareCustomerDeliveryOrderNo(fromUrn: String?, toUrn: String?): Boolean

    /**
     * Every parameter is nullable, so callers may pass null for any key or value of the
     * transaction.
     */
    suspend fun insertNewWeeklyOrderQuantityTransaction(
        tranId: Int?,
        key1: String?,
        key2: String?,
        urn: String?,
        previous: String?,
        newValue: String?,
        additional: String?
    ) : Boolean

    /**
     * Here the URN and click type are non-null, while the timestamp and screen may be null.
     * isUserClickInfoExist checks for a record by URN and screen.
     */
    suspend fun insertNewUserClickInfo(
        urn : String,
        clickTimestamp: String?,
        clickType: Int,
        clickScreen: String?) : Boolean

    /**
     * The result is a nullable Boolean, so callers must treat null separately from false.
     */
    suspend fun isUserClickInfoExist(
        urn: String?,
        clickScreen: String?
    ): Boolean?

    suspend fun insertLOGMessageTransaction(
        tranId: Int?,
        tranType: Int?,
        tranDatetime: String?,
        tranMessage: String?
    ): Boolean

    /**
     * Unlike the other transaction inserts in this contract, this one is not a suspend function.
     * tranId, key2, urn and newValue are non-null; only additional may be null.
     */
    fun insertNewVisualDeliveryIndicatorTransaction(
        tranId: Int,
        key2: String,
        urn: String,
        newValue: String,
        additional: String?
    ): Boolean

    /**
     * Identifies one weekly-order quantity by urn, weekEndingFormatted, productId and
     * shortUpperDateName, then sets it to newQuantity. All of these arguments are nullable.
     */
    suspend fun updateWeeklyOrderQuantity(
        urn: String?,
        weekEndingFormatted: String?,
        productId: Int?,
        shortUpperDateName: String?,
        newQuantity: Double?
    ): Boolean

    suspend fun updateCustomerThisWeekBill(
        urn: String?,
        newThisWeekBill: Double?
    ): Boolean

    /**
     * ViewESOPCustomersRepository declares this with the same signature, so one class can
     * implement both contracts with a single method.
     */
    suspend fun insertNewApprovedDriverMessageAcknowledgementTransaction(
        tranId: Int?,
        key1: String?,
        urn: String?,
        additional: String?
    ) : Boolean
}
