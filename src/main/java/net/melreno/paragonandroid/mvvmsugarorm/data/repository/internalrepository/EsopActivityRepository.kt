/*
 * Declares the suspend data operations behind the ESOP activity: system parameter reads, customer
 * lookups returned as HashMaps keyed by String, driver message reads and approval updates, and
 * inserts for log, click and acknowledgement records. Most reads return nullable maps or lists, so
 * an implementation can answer null as well as empty, and callers must handle both. Several writes
 * return a Triple<String, Boolean, String> and the driver message read returns a Quad, which
 * bundles two strings and a flag with the result, unlike the plain Boolean from the click-info
 * methods.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

import java.util.ArrayList
import java.util.Date
import java.util.HashMap

import net.melreno.paragonandroid.Models.Customer
import net.melreno.paragonandroid.Models.DriverMessage
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.esopactivity.EsopActivityMainQuery
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.quad.Quad

interface EsopActivityRepository {
    /**
     * Returns its value as text, while the WeekEndingDate read below gives a Date.
     */
    suspend fun getSystemParameterWeekTypeDate() : String?
    suspend fun getSystemParameterWeekEndingDateDate() : Date?
    suspend fun getSystemParameterDailyProcessing() : Boolean
    /**
     * The flag results are non-null, unlike the text reads, so an implementation must choose a
     * value when the parameter is missing.
     */
    suspend fun getSystemParameterCashCurrent() : Boolean
    /**
     * The same parameter is read again as a Date by the next method.
     */
    suspend fun getSystemParameterCurrentDeliveryDate() : String?
    suspend fun getSystemParameterCurrentDeliveryDateDate() : Date?
    suspend fun getHashMapCustomersWhereDeliveryWasAlreadyMade(currentDeliveryDayFormatted : String) : HashMap<String, Boolean>?
    suspend fun getHashMapCustomersWhereDeliveryWasDelivered(currentDeliveryDayFormatted : String) : HashMap<String, Boolean>?
    suspend fun getHashMapCustomersWithoutCurrentDeliveryDate(dayOfWeek : Int) : HashMap<String, Boolean>?
    suspend fun getHashMapCustomersWhereDeliveriesShouldBeMade(currentDeliveryDayFormatted : String) : HashMap<String, Boolean>?
    suspend fun getHashMapCustomersWithSelectedOrderingMethod(orderingMethod : Int) : HashMap<String, Int>?
    suspend fun getHashMapCustomersWhereDeliveryWasNotDeliveredYet(
        currentDeliveryDayFormatted : String) : HashMap<String, Boolean>?
    suspend fun getListOfCustomersOrderByDeliveryOrder() : ArrayList<EsopActivityMainQuery>?
    suspend fun getListOfValidDriverMessageAllInOne(
        currentDeliveryDayFormatted : String
        , driverMessageType : String
    ) : ArrayList<DriverMessage>?
    suspend fun getCustomerObjectByRowId(recordRowId : Long) : Customer?
    suspend fun getDriverMessageObjectByRowId(recordRowId: Long) : Quad<String, DriverMessage?, Boolean, String>
    /**
     * The Triple wraps the Boolean result between two strings rather than returning a bare
     * Boolean.
     */
    suspend fun updateDriverMessageAlreadyApproved(recordRowId: Long, alreadyApproved: String) : Triple<String, Boolean, String>
    /**
     * It takes the same four nullable arguments as EndSessionRepository's method of this name, but
     * returns a Triple instead of a Boolean.
     */
    suspend fun insertLOGMessageTransaction(tranId : Int?
                                            , tranType : Int?
                                            , tranDatetime : String?
                                            , newValue : String?) : Triple<String, Boolean, String>
    /**
     * A caller can call this before insertNewUserClickInfo; the interface itself does not stop a
     * second insert for the same urn and screen.
     */
    suspend fun isUserClickInfoExist(urn : String, clickScreen : String) : Boolean
    suspend fun insertNewUserClickInfo(urn : String, clickTimestamp : String
                               , clickType : Int, clickScreen : String) : Boolean
    suspend fun insertApprovedDriverMessageAcknowledgementTransaction(
        tranId : Int?, key1 : String, urn : String
        , additional : String) : Triple<String, Boolean, String>
    /**
     * Returns strings for one customer on the given day, and may return null as well as an empty
     * list.
     */
    suspend fun getListOfDeliveryExceptionPerCustomer(
        urn : String
        , currentDeliveryDayFormatted : String) : ArrayList<String>?
}
