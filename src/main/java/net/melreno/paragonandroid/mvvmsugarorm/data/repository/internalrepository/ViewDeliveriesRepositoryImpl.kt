/*
 * Passes each ViewDeliveriesRepository call straight to a ViewDeliveriesDao and adds no logic
 * except choosing the thread it runs on. Suspend methods wrap the DAO call in
 * withContext(ioDispatcher), so the coroutine suspends while the query runs on the I/O dispatcher
 * and resumes in the caller's context with the DAO's value. Non-suspend methods call the DAO
 * directly on whichever thread calls them. The DAO and dispatchers come in through the constructor
 * with defaults, and no state is kept between calls.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

import java.util.Date
import java.util.HashMap

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import net.melreno.paragonandroid.Models.Customer
import net.melreno.paragonandroid.Models.DriverMessage
import net.melreno.paragonandroid.Models.HHTransaction
import net.melreno.paragonandroid.Models.Product
import net.melreno.paragonandroid.Models.WeeklyOrder
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.ViewDeliveriesDao
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.ViewDeliveriesDaoImpl
import net.melreno.paragonandroid.mvvmsugarorm.data.db.entity.app_entity.viewdeliveries.VisualDeliveryIndicator
import net.melreno.paragonandroid.mvvmsugarorm.data.db.entity.app_entity.viewdeliveries.pojo_entity.CustomerUrnDeliveryOrderNoJavaEntity

/**
 * The defaults build a new ViewDeliveriesDaoImpl for each repository instance. Passing another
 * ViewDeliveriesDao or a test dispatcher as ioDispatcher changes where every suspend method below
 * does its work.
 */
class ViewDeliveriesRepositoryImpl (

    private val viewDeliveriesDao: ViewDeliveriesDao = ViewDeliveriesDaoImpl(),
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
): ViewDeliveriesRepository {

    /**
     * The lookup runs on ioDispatcher, and a null from the DAO is returned as is when no row
     * matches.
     */
    override suspend fun getCustomerObjectByInsertedRowIdFromActivity(recordRowId: Long): Customer? = withContext(ioDispatcher) {
        viewDeliveriesDao.getCustomerObjectByInsertedRowIdFromActivity(recordRowId)
    }

    /**
     * This insert is not suspend and switches no thread, unlike the other inserts here. The DAO
     * write blocks the caller's thread until the Boolean comes back, so calling it from the main
     * thread puts the database write there.
     */
    override fun insertNewVisualDeliveryIndicatorTransaction(
        tranId: Int,
        key2: String,
        urn: String,
        new: String,
        additional: String?
    ): Boolean {
        return viewDeliveriesDao.insertNewVisualDeliveryIndicatorTransaction(tranId, key2, urn, new, additional)
    }

    /**
     * Every argument is nullable and passed through unchecked, so how a null key or quantity is
     * handled is decided by the DAO.
     */
    override suspend fun insertNewWeeklyOrderQuantityTransaction(
        tranId: Int?,
        key1: String?,
        key2: String?,
        urn: String?,
        previous: String?,
        new: String?,
        additional: String?
    ): Boolean = withContext(ioDispatcher) {
        viewDeliveriesDao.insertNewWeeklyOrderQuantityTransaction(tranId, key1, key2, urn, previous, new, additional)
    }

    /**
     * This follows the same pattern as the insert above: it moves to ioDispatcher and returns the
     * DAO's success flag unchanged.
     */
    override suspend fun insertNewApprovedDriverMessageAcknowledgementTransaction(
        tranId: Int?,
        key1: String?,
        urn: String?,
        additional: String?
    ): Boolean = withContext(ioDispatcher){
        viewDeliveriesDao.insertNewApprovedDriverMessageAcknowledgementTransaction(tranId, key1, urn, additional)
    }

    /**
     * tranDatetime arrives as a preformatted String and is handed over as given, because no date
     * formatting happens in this layer.
     */
    override suspend fun insertLOGMessageTransaction(
        tranId: Int?,
        tranType: Int?,
        tranDatetime: String?,
        new: String?
    ): Boolean = withContext(ioDispatcher){
        viewDeliveriesDao.insertLOGMessageTransaction(tranId, tranType, tranDatetime, new)
    }

    /**
     * This method and the three visual delivery indicator updates after it run on the caller's
     * thread. Each returns the DAO's Boolean untouched.
     */
    override fun updateVisualDeliveryIndicatorRadioButtonState(urn: String, radioButtonState: Int): Boolean {
        return viewDeliveriesDao.updateVisualDeliveryIndicatorRadioButtonState(urn, radioButtonState)
    }

    /**
     * Only the urn is supplied here, so any timestamp written comes from the DAO.
     */
    override fun updateVisualDeliveryIndicatorRadioButtonInsertedTimeStamp(urn: String): Boolean {
        return viewDeliveriesDao.updateVisualDeliveryIndicatorRadioButtonInsertedTimeStamp(urn)
    }

    override fun updateVisualDeliveryIndicatorCheckBoxState(urn: String, checkBoxState: Int): Boolean {
        return viewDeliveriesDao.updateVisualDeliveryIndicatorCheckBoxState(urn, checkBoxState)
    }

    /**
     * Longitude and latitude are Strings that may be null, and they are forwarded without parsing
     * or range checks.
     */
    override fun updateVisualDeliveryIndicatorLocation(
        urn: String,
        longitude: String?,
        latitude: String?
    ): Boolean {
        return viewDeliveriesDao.updateVisualDeliveryIndicatorLocation(urn, longitude, latitude)
    }

    override suspend fun updateCustomerThisWeekBill(urn: String?, newThisWeekBill: Double?): Boolean = withContext(ioDispatcher) {
        viewDeliveriesDao.updateCustomerThisWeekBill(urn, newThisWeekBill)
    }

    /**
     * The five values go to the DAO in this exact order. Because weekEndingFormatted and
     * shortUpperDateName are both String?, swapping them would still compile but would update a
     * different row or none.
     */
    override suspend fun updateWeeklyOrderQuantity(
        urn: String?,
        weekEndingFormatted: String?,
        productId: Int?,
        shortUpperDateName: String?,
        newQuantity: Double?
    ): Boolean = withContext(ioDispatcher) {
        viewDeliveriesDao.updateWeeklyOrderQuantity(urn, weekEndingFormatted, productId, shortUpperDateName, newQuantity)
    }

    /**
     * Runs on the caller's thread. A null from the DAO reaches the caller as is.
     */
    override fun getCustomerObjectByRowId(recordRowId: Long): Customer? {
        return viewDeliveriesDao.getCustomerObjectByRowId(recordRowId)
    }

    /**
     * This suspends on ioDispatcher and yields null when the DAO finds no directions for the urn.
     */
    override suspend fun getCustomerDirectionsByUrn(urn: String?): String? = withContext(ioDispatcher) {
        viewDeliveriesDao.getCustomerDirectionsByUrn(urn)
    }

    override suspend fun getCustomerNameByUrn(urn: String?): String? = withContext(ioDispatcher) {
        viewDeliveriesDao.getCustomerNameByUrn(urn)
    }

    /**
     * This is a blocking read on the caller's thread. A null urn cannot reach it, unlike the
     * suspend urn lookups that accept String?.
     */
    override fun getCustomerObjectByUrn(urn: String): Customer? {
        return viewDeliveriesDao.getCustomerObjectByUrn(urn)
    }

    override fun getProductObjectByRowId(recordRowId: Long): Product? {
        return viewDeliveriesDao.getProductObjectByRowId(recordRowId)
    }

    override suspend fun getDriverMessageObjectByRowId(recordRowId: Long): DriverMessage? = withContext(ioDispatcher) {
        viewDeliveriesDao.getDriverMessageObjectByRowId(recordRowId)
    }

    override fun getWeeklyOrderObjectByRowId(recordRowId: Long): WeeklyOrder? {
        return viewDeliveriesDao.getWeeklyOrderObjectByRowId(recordRowId)
    }

    override fun getVisualDeliveryIndicatorRadioButtonStateByUrn(urn: String): Int? {
        return viewDeliveriesDao.getVisualDeliveryIndicatorRadioButtonStateByUrn(urn)
    }

    override fun getVisualDeliveryIndicatorCheckBoxStateByUrn(urn: String): Int? {
        return viewDeliveriesDao.getVisualDeliveryIndicatorCheckBoxStateByUrn(urn)
    }

    /**
     * There are two ways to read the last HHTransaction row id. This one blocks the caller. The
     * method below suspends and calls the DAO's separate MainSafe method on ioDispatcher.
     */
    override fun getLastHHTransactionROWID(): Long {
        return viewDeliveriesDao.getLastHHTransactionROWID()
    }

    override suspend fun getLastHHTransactionROWIDMainSafe(): Long = withContext(ioDispatcher) {
        viewDeliveriesDao.getLastHHTransactionROWIDMainSafe()
    }

    /**
     * The result is null when the DAO finds no transaction of that tranType.
     */
    override fun getLastHHTransactionByTranType(tranType: Int): HHTransaction ? {
        return viewDeliveriesDao.getLastHHTransactionByTranType(tranType)
    }

    /**
     * The system-parameter reads below all move to ioDispatcher and return the DAO's values
     * without conversion.
     */
    override suspend fun isItSystemParameterHHDeliveryIndicatorIndividualFlagYes(): Boolean = withContext(ioDispatcher) {
        viewDeliveriesDao.isItSystemParameterHHDeliveryIndicatorIndividualFlagYes()
    }

    override suspend fun getSystemParameterCurrentDeliveryDate(): String? = withContext(ioDispatcher) {
        viewDeliveriesDao.getSystemParameterCurrentDeliveryDate()
    }

    override suspend fun getSystemParameterWeekTypeDate(): String? = withContext(ioDispatcher) {
        viewDeliveriesDao.getSystemParameterWeekTypeDate()
    }

    override suspend fun getSystemParameterCurrentDeliveryDayDate(): Date? = withContext(ioDispatcher) {
        viewDeliveriesDao.getSystemParameterCurrentDeliveryDayDate()
    }

    /**
     * The map is the DAO's own result, and this layer makes no copy, so a caller changing it
     * changes that object. dayOfWeek is forwarded unchanged.
     */
    override suspend fun getHashMapCustomersWithCurrentDeliveryDate(dayOfWeek: Int): HashMap<String, Boolean> = withContext(ioDispatcher) {
        viewDeliveriesDao.getHashMapCustomersWithCurrentDeliveryDate(dayOfWeek)
    }

    override suspend fun getHashMapCustomersWithoutCurrentDeliveryDate(dayOfWeek: Int): HashMap<String, Boolean> = withContext(ioDispatcher) {
        viewDeliveriesDao.getHashMapCustomersWithoutCurrentDeliveryDate(dayOfWeek)
    }

    override suspend fun getVisualDeliveryIndicatorLastEditCheckBoxObject(): VisualDeliveryIndicator ? = withContext(ioDispatcher) {
        viewDeliveriesDao.getVisualDeliveryIndicatorLastEditCheckBoxObject()
    }

    override suspend fun getVisualDeliveryIndicatorLastEditRadioButtonObject(): VisualDeliveryIndicator ? = withContext(ioDispatcher) {
        viewDeliveriesDao.getVisualDeliveryIndicatorLastEditRadioButtonObject()
    }

    override suspend fun getValuesTableSessionId(): String ? = withContext(ioDispatcher) {
        viewDeliveriesDao.getValuesTableSessionId()
    }

    /**
     * The comparison itself is done by the DAO. Here both urns are only forwarded, and either may
     * be null.
     */
    override suspend fun compareCustomerDeliveryOrderNo(fromUrn: String?, toUrn: String?): Boolean = withContext(ioDispatcher) {
        viewDeliveriesDao.compareCustomerDeliveryOrderNo(fromUrn, toUrn)
    }

    /**
     * The Boolean? has three possible values. Besides true and false, a null from the DAO reaches
     * the caller, so callers must handle all three.
     */
    override suspend fun isUserClickInfoExist(urn: String?, clickScreen: String?): Boolean? = withContext(ioDispatcher) {
        viewDeliveriesDao.isUserClickInfoExist(urn, clickScreen)
    }

    /**
     * clickType is a non-null Int while clickTimestamp and clickScreen may be null. The row is
     * written on ioDispatcher.
     */
    override suspend fun insertNewUserClickInfo(urn: String, clickTimestamp: String?, clickType: Int, clickScreen: String?): Boolean = withContext(ioDispatcher) {
        viewDeliveriesDao.insertNewUserClickInfo(urn, clickTimestamp, clickType, clickScreen)
    }

    /**
     * This runs on the caller's thread and returns the DAO's list, or null, unchanged.
     */
    override fun test1(): List<CustomerUrnDeliveryOrderNoJavaEntity>? {
        return viewDeliveriesDao.test1()
    }

}
