/*
 * Runs each data read and write through the injected data access object on the IO dispatcher, so
 * callers in any coroutine, including one on the main thread, never block on storage work. Each
 * suspend method switches context with withContext, calls the DAO method of the same name with the
 * same arguments in the same order, and returns its result unchanged. The class keeps no state of
 * its own beyond the DAO and dispatchers given to its constructor, so the methods can be called in
 * any order. The defaults build an EsopActivityDaoImpl and use the standard Dispatchers, and tests
 * can pass replacements through the constructor. Nulls, tuples and exceptions from the DAO reach
 * the caller as they are, with no retry or default value added here.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.melreno.paragonandroid.Models.Customer
import net.melreno.paragonandroid.Models.DriverMessage
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.EsopActivityDao
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.EsopActivityDaoImpl
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.esopactivity.EsopActivityMainQuery
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.quad.Quad

/**
 * Repository layer (Interacts with our data sources)
 */
class EsopActivityRepositoryImpl(
    private val esopActivityDao: EsopActivityDao = EsopActivityDaoImpl(),
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
) : EsopActivityRepository {

    override suspend fun getSystemParameterCurrentDeliveryDate(): String? {
        // withContext suspends the caller until the DAO call finishes on the IO dispatcher and
        // then resumes in the caller's own context with that value; every method below uses the
        // same pattern.
        return withContext(ioDispatcher) {
            esopActivityDao.getSystemParameterCurrentDeliveryDate()
        }
    }

    /**
     * This has the same lookup shape as the String version above but returns a Date; they are
     * separate DAO calls, so a caller that needs both makes two trips to the IO dispatcher.
     */
    override suspend fun getSystemParameterCurrentDeliveryDateDate(): Date? {
        return withContext(ioDispatcher) {
            esopActivityDao.getSystemParameterCurrentDeliveryDateDate()
        }
    }

    override suspend fun getSystemParameterWeekEndingDateDate(): Date? {
        return withContext(ioDispatcher) {
            esopActivityDao.getSystemParameterWeekEndingDateDate()
        }
    }

    /**
     * The return type is non-null Boolean, so whatever the DAO decides for this setting reaches
     * the caller as a plain true or false, never null.
     */
    override suspend fun getSystemParameterCashCurrent(): Boolean {
        return withContext(ioDispatcher) {
            esopActivityDao.getSystemParameterCashCurrent()
        }
    }

    override suspend fun getSystemParameterDailyProcessing(): Boolean {
        return withContext(ioDispatcher) {
            esopActivityDao.getSystemParameterDailyProcessing()
        }
    }

    override suspend fun getSystemParameterWeekTypeDate(): String? {
        return withContext(ioDispatcher) {
            esopActivityDao.getSystemParameterWeekTypeDate()
        }
    }

    /**
     * dayOfWeek is forwarded exactly as given; its numbering and range are whatever the DAO
     * expects, because no check or conversion happens here.
     */
    override suspend fun getHashMapCustomersWithoutCurrentDeliveryDate(dayOfWeek: Int): HashMap<String, Boolean>? {
        return withContext(ioDispatcher) {
            esopActivityDao.getHashMapCustomersWithoutCurrentDeliveryDate(dayOfWeek)
        }
    }

    /**
     * This method and the three maps after it all take the same formatted delivery day string,
     * passed through untouched, so the caller must format it the way the DAO compares it.
     */
    override suspend fun getHashMapCustomersWhereDeliveryWasAlreadyMade(currentDeliveryDayFormatted: String): HashMap<String, Boolean>? {
        return withContext(ioDispatcher) {
            esopActivityDao.getHashMapCustomersWhereDeliveryWasAlreadyMade(currentDeliveryDayFormatted)
        }
    }

    override suspend fun getHashMapCustomersWhereDeliveryWasNotDeliveredYet(currentDeliveryDayFormatted: String): HashMap<String, Boolean>? {
        return withContext(ioDispatcher) {
            esopActivityDao.getHashMapCustomersWhereDeliveryWasNotDeliveredYet(currentDeliveryDayFormatted)
        }
    }

    override suspend fun getHashMapCustomersWhereDeliveriesShouldBeMade(currentDeliveryDayFormatted: String): HashMap<String, Boolean>? {
        return withContext(ioDispatcher) {
            esopActivityDao.getHashMapCustomersWhereDeliveriesShouldBeMade(currentDeliveryDayFormatted)
        }
    }

    override suspend fun getHashMapCustomersWhereDeliveryWasDelivered(currentDeliveryDayFormatted: String): HashMap<String, Boolean>? {
        return withContext(ioDispatcher) {
            esopActivityDao.getHashMapCustomersWhereDeliveryWasDelivered(currentDeliveryDayFormatted)
        }
    }

    /**
     * The ArrayList is handed back as the DAO returned it, with no copying or re-sorting here, so
     * its order is the DAO's order and a null return stays null.
     */
    override suspend fun getListOfCustomersOrderByDeliveryOrder(): ArrayList<EsopActivityMainQuery>? {
        return withContext(ioDispatcher) {
            esopActivityDao.getListOfCustomersOrderByDeliveryOrder()
        }
    }

    /**
     * Both arguments are Strings and go to the DAO in this order, so swapping urn and the day
     * string would still compile but ask a different question.
     */
    override suspend fun getListOfDeliveryExceptionPerCustomer(urn: String,
                                                               currentDeliveryDayFormatted: String): ArrayList<String>? {
        return withContext(ioDispatcher) {
            esopActivityDao.getListOfDeliveryExceptionPerCustomer(urn,
                                                                  currentDeliveryDayFormatted)
        }
    }

    /**
     * Both parameters are Strings, forwarded with the formatted day first and the message type
     * second.
     */
    override suspend fun getListOfValidDriverMessageAllInOne(currentDeliveryDayFormatted: String,
                                                             driverMessageType: String): ArrayList<DriverMessage>? {
        return withContext(ioDispatcher) {
            esopActivityDao.getListOfValidDriverMessageAllInOne(currentDeliveryDayFormatted,
                                                                driverMessageType)
        }
    }

    /**
     * The map values here are Int rather than Boolean, unlike the other customer maps, and
     * orderingMethod is forwarded unchecked.
     */
    override suspend fun getHashMapCustomersWithSelectedOrderingMethod(orderingMethod: Int): HashMap<String, Int>? {
        return withContext(ioDispatcher) {
            esopActivityDao.getHashMapCustomersWithSelectedOrderingMethod(orderingMethod)
        }
    }

    /**
     * A null Customer from the DAO is returned as null, so callers must handle a row id that
     * yields nothing.
     */
    override suspend fun getCustomerObjectByRowId(recordRowId: Long): Customer? {
        return withContext(ioDispatcher) {
            esopActivityDao.getCustomerObjectByRowId(recordRowId)
        }
    }

    /**
     * The result for this urn and clickScreen pair comes from its own IO call, independent of
     * insertNewUserClickInfo.
     */
    override suspend fun isUserClickInfoExist(urn: String,
                                              clickScreen: String): Boolean {
        return withContext(ioDispatcher) {
            esopActivityDao.isUserClickInfoExist(urn,
                                                 clickScreen)
        }
    }

    /**
     * The four arguments are forwarded in the order received, and the Boolean comes straight from
     * the DAO.
     */
    override suspend fun insertNewUserClickInfo(urn: String,
                                                clickTimestamp: String,
                                                clickType: Int,
                                                clickScreen: String): Boolean {
        return withContext(ioDispatcher) {
            esopActivityDao.insertNewUserClickInfo(urn,
                                                   clickTimestamp,
                                                   clickType,
                                                   clickScreen)
        }
    }

    /**
     * The Quad itself is non-null, but its second slot holds a nullable DriverMessage, so callers
     * must handle a null message even when the call returns normally.
     */
    override suspend fun getDriverMessageObjectByRowId(recordRowId: Long): Quad<String, DriverMessage?, Boolean, String> {
        return withContext(ioDispatcher) {
            esopActivityDao.getDriverMessageObjectByRowId(recordRowId)
        }
    }

    /**
     * All four parameters are nullable and go to the DAO as they are, nulls included; the returned
     * Triple is not inspected here.
     */
    override suspend fun insertLOGMessageTransaction(tranId: Int?,
                                                     tranType: Int?,
                                                     tranDatetime: String?,
                                                     newValue: String?): Triple<String, Boolean, String> {
        return withContext(ioDispatcher) {
            esopActivityDao.insertLOGMessageTransaction(tranId,
                                                        tranType,
                                                        tranDatetime,
                                                        newValue)
        }
    }

    /**
     * alreadyApproved is a String rather than a Boolean and is passed through without conversion,
     * together with the row id.
     */
    override suspend fun updateDriverMessageAlreadyApproved(recordRowId: Long,
                                                            alreadyApproved: String): Triple<String, Boolean, String> {
        return withContext(ioDispatcher) {
            esopActivityDao.updateDriverMessageAlreadyApproved(recordRowId,
                                                               alreadyApproved)
        }
    }

    /**
     * Only tranId may be null here; key1, urn and additional must be non-null Strings, and the
     * Triple comes back unchanged.
     */
    override suspend fun insertApprovedDriverMessageAcknowledgementTransaction(tranId: Int?,
                                                                               key1: String,
                                                                               urn: String,
                                                                               additional: String): Triple<String, Boolean, String> {
        return withContext(ioDispatcher) {
            esopActivityDao.insertApprovedDriverMessageAcknowledgementTransaction(tranId,
                                                                                  key1,
                                                                                  urn,
                                                                                  additional)
        }
    }


}
