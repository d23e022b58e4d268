/*
 * Declares the data access contract for the deliveries view. It covers lookups of weekly orders,
 * products, customers, driver messages and system parameters; reads and updates of visual delivery
 * indicator state; and inserts of transaction, log and click records. Suspend members must be
 * called from a coroutine, while the plain members return directly to their caller. Every write
 * reports its outcome as a Boolean, and most lookups return a nullable result for the case where
 * nothing is found.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

import java.util.Date
import java.util.HashMap

import net.melreno.paragonandroid.Models.Customer
import net.melreno.paragonandroid.Models.DriverMessage
import net.melreno.paragonandroid.Models.HHTransaction
import net.melreno.paragonandroid.Models.Product
import net.melreno.paragonandroid.Models.WeeklyOrder
import net.melreno.paragonandroid.mvvmsugarorm.data.db.entity.app_entity.viewdeliveries.VisualDeliveryIndicator
import net.melreno.paragonandroid.mvvmsugarorm.data.db.entity.app_entity.viewdeliveries.pojo_entity.CustomerUrnDeliveryOrderNoJavaEntity

// ViewDeliveriesDao
interface ViewDeliveriesDao {
    /**
     * The nullable return lets callers handle a row id that has no matching weekly order.
     */
    fun getWeeklyOrderObjectByRowId (recordRowId: Long): WeeklyOrder?

    fun getProductObjectByRowId (recordRowId: Long): Product?

    suspend fun getSystemParameterCurrentDeliveryDate (): String?

    suspend fun getSystemParameterCurrentDeliveryDayDate (): Date?

    suspend fun compareCustomerDeliveryOrderNo (fromUrn: String?, toUrn: String?): Boolean

    /**
     * Keyed by customer urn; no matching customer gives an empty map.
     */
    suspend fun getHashMapCustomersWithCurrentDeliveryDate (dayOfWeek: Int): HashMap<String, Boolean>

    /**
     * Counterpart of the map above, for customers without the current delivery date, and it takes
     * the same day-of-week argument.
     */
    suspend fun getHashMapCustomersWithoutCurrentDeliveryDate (dayOfWeek: Int): HashMap<String, Boolean>

    /**
     * Non-suspend variant of getLastHHTransactionROWIDMainSafe; both return a plain Long rather
     * than a nullable object.
     */
    fun getLastHHTransactionROWID(): Long

    /**
     * Filters by transaction type and may return null.
     */
    fun getLastHHTransactionByTranType(tranType: Int): HHTransaction ?

    suspend fun getLastHHTransactionROWIDMainSafe(): Long

    /**
     * The week type date comes back as a nullable String, unlike the Date returned for the current
     * delivery day.
     */
    suspend fun getSystemParameterWeekTypeDate (): String ?

    suspend fun getCustomerObjectByInsertedRowIdFromActivity (recordRowId: Long): Customer?

    fun getCustomerObjectByRowId (recordRowId: Long): Customer?

    fun getCustomerObjectByUrn (urn: String) : Customer?

    suspend fun getCustomerNameByUrn (urn: String?) : String?

    suspend fun getCustomerDirectionsByUrn (urn: String?) : String?

    suspend fun getDriverMessageObjectByRowId (recordRowId: Long): DriverMessage?

    suspend fun isItSystemParameterHHDeliveryIndicatorIndividualFlagYes (): Boolean

    /**
     * Check box and radio button states are Int codes read per customer urn.
     */
    fun getVisualDeliveryIndicatorCheckBoxStateByUrn (urn: String) : Int ?

    fun getVisualDeliveryIndicatorRadioButtonStateByUrn (urn: String) : Int ?

    fun updateVisualDeliveryIndicatorCheckBoxState (urn: String, checkBoxState: Int): Boolean

    /**
     * Each update keyed by urn returns a Boolean that reports its outcome.
     */
    fun updateVisualDeliveryIndicatorRadioButtonState (urn: String, radioButtonState: Int): Boolean

    /**
     * Takes only the urn, so the implementation supplies the timestamp value, not the caller.
     */
    fun updateVisualDeliveryIndicatorRadioButtonInsertedTimeStamp (urn: String): Boolean

    /**
     * Transferred state is another Int code, updated separately from the check box and radio
     * button states.
     */
    fun updateVisualDeliveryIndicatorTransferredState (urn: String, transferredState: Int): Boolean

    /**
     * Longitude and latitude are passed as nullable Strings, not numbers.
     */
    fun updateVisualDeliveryIndicatorLocation (urn: String, longitude: String?, latitude: String?): Boolean

    /**
     * Unlike the weekly order insert below, every argument except additional is non-null here.
     */
    fun insertNewVisualDeliveryIndicatorTransaction (tranId: Int, key2: String, urn: String, newValue: String, additional: String?): Boolean

    suspend fun getValuesTableSessionId(): String ?

    suspend fun updateCustomerThisWeekBill (urn: String?, newThisWeekBill: Double?) : Boolean

    /**
     * A weekly order row is addressed by urn, formatted week ending, product id and short upper
     * day name together, and every argument may be null.
     */
    suspend fun updateWeeklyOrderQuantity (urn: String?, weekEndingFormatted: String?, productId: Int?, shortUpperDateName: String?, newQuantity: Double?) : Boolean

    /**
     * Takes both previous and newValue, so the transaction can hold the quantity before and after
     * a change made through updateWeeklyOrderQuantity.
     */
    suspend fun insertNewWeeklyOrderQuantityTransaction (tranId: Int?, key1: String?, key2: String?, urn: String?, previous: String?, newValue: String?, additional: String?): Boolean

    suspend fun getVisualDeliveryIndicatorLastEditCheckBoxObject () : VisualDeliveryIndicator ?

    suspend fun getVisualDeliveryIndicatorLastEditRadioButtonObject () : VisualDeliveryIndicator ?

    suspend fun isUserClickInfoExist (urn: String?, clickScreen: String?) : Boolean

    /**
     * Same signature as the method on ViewESOPCustomersDao.
     */
    suspend fun insertNewApprovedDriverMessageAcknowledgementTransaction (tranId: Int?, key1: String?, urn: String?, additional: String?) : Boolean

    /**
     * The caller supplies the transaction datetime as a String here, while the acknowledgement
     * insert takes no datetime.
     */
    suspend fun insertLOGMessageTransaction (tranId: Int?, tranType: Int?, tranDatetime: String?, additional: String?) : Boolean

    /**
     * Callers can use isUserClickInfoExist to check for a record with the same urn and click
     * screen before inserting one.
     */
    suspend fun insertNewUserClickInfo (urn: String, clickTimestamp: String?, clickType: Int, clickScreen: String?) : Boolean


    // JAVA POJO
    fun test1(): List<CustomerUrnDeliveryOrderNoJavaEntity>?
}
