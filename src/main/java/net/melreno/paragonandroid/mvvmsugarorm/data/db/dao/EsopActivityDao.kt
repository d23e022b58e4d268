/*
 * Declares the suspend data-access contract behind the ESOP activity. It covers customer lists,
 * per-customer flag maps keyed by String, driver messages and system parameters, plus writes for
 * click info, message approval and transactions. Methods that filter by delivery day take
 * currentDeliveryDayFormatted as a preformatted String. The lookup of customers without a current
 * delivery date instead takes an Int dayOfWeek. Nullable return types let an implementation report
 * "no data" as null instead of an empty collection.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

import java.util.ArrayList
import java.util.Date
import java.util.HashMap

import net.melreno.paragonandroid.Models.Customer
import net.melreno.paragonandroid.Models.DriverMessage
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.esopactivity.EsopActivityMainQuery
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.quad.Quad

interface EsopActivityDao {
    suspend fun getListOfCustomersOrderByDeliveryOrder(): ArrayList<EsopActivityMainQuery>?
    suspend fun getHashMapCustomersWithoutCurrentDeliveryDate(dayOfWeek: Int): HashMap<String, Boolean>?
    suspend fun getHashMapCustomersWhereDeliveriesShouldBeMade(currentDeliveryDayFormatted: String):
            HashMap<String, Boolean>?
    suspend fun getHashMapCustomersWhereDeliveryWasNotDeliveredYet(currentDeliveryDayFormatted: String):
            HashMap<String, Boolean>?
    suspend fun getHashMapCustomersWhereDeliveryWasDelivered(currentDeliveryDayFormatted: String):
            HashMap<String, Boolean>?
    suspend fun getHashMapCustomersWhereDeliveryWasAlreadyMade(currentDeliveryDayFormatted: String):
            HashMap<String, Boolean>?
    suspend fun getHashMapCustomersWithSelectedOrderingMethod(orderingMethod: Int): HashMap<String, Int>?
    suspend fun getListOfValidDriverMessageAllInOne(
        currentDeliveryDayFormatted: String, driverMessageType: String): ArrayList<DriverMessage>?
    suspend fun getDriverMessageObjectByRowId(
        recordRowId: Long): Quad<String, DriverMessage?, Boolean, String>
    /**
     * The nullable Customer lets a missing row be reported as null rather than as an exception.
     */
    suspend fun getCustomerObjectByRowId(recordRowId: Long): Customer?
    suspend fun getListOfDeliveryExceptionPerCustomer(urn: String, currentDeliveryDayFormatted: String):
            ArrayList<String>?
    suspend fun isUserClickInfoExist(urn: String, clickScreen: String): Boolean
    suspend fun insertNewUserClickInfo(urn: String, clickTimestamp: String, clickType: Int, clickScreen: String): Boolean
    /**
     * The current delivery date is offered both as String? and, in the next method, as Date?. Week
     * type is offered only as String? and week ending only as Date?.
     */
    suspend fun getSystemParameterCurrentDeliveryDate(): String?
    suspend fun getSystemParameterCurrentDeliveryDateDate(): Date?
    suspend fun getSystemParameterDailyProcessing(): Boolean
    suspend fun getSystemParameterCashCurrent(): Boolean
    suspend fun getSystemParameterWeekTypeDate(): String?
    suspend fun getSystemParameterWeekEndingDateDate(): Date?
    suspend fun updateDriverMessageAlreadyApproved(recordRowId: Long,
                                                   alreadyApproved: String):
            Triple<String, Boolean, String>
    /**
     * This and the two other write methods around it report their outcome as a Triple of String,
     * Boolean and String instead of a plain Boolean. getDriverMessageObjectByRowId wraps its
     * nullable DriverMessage in a Quad with the same String and Boolean slots.
     */
    suspend fun insertApprovedDriverMessageAcknowledgementTransaction(
        tranId: Int?, key1: String, urn: String, additional: String):
            Triple<String, Boolean, String>
    /**
     * Takes the same nullable parameters as EndSessionDaoImpl's insertLOGMessageTransaction but
     * returns a Triple rather than a Boolean.
     */
    suspend fun insertLOGMessageTransaction(tranId: Int?, tranType: Int?,
                                            tranDatetime: String?, newValue: String?):
            Triple<String, Boolean, String>
}
