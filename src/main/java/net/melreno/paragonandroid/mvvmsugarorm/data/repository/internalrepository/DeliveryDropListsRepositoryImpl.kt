/*
 * Gives callers suspend access to delivery-screen system parameters, customer lookups and
 * print-title settings by forwarding each call to DeliveryDropListsDao. Every method wraps its DAO
 * call in withContext(ioDispatcher), so the DAO work runs on that dispatcher while the calling
 * coroutine suspends until it finishes. Results pass back unchanged, and the repository keeps no
 * state of its own, so calls can come in any order.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import net.melreno.paragonandroid.Models.Customer
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.DeliveryDropListsDao

/**
 * The dispatchers come in through the constructor, so whoever builds this repository chooses where
 * the DAO work runs.
 */
class DeliveryDropListsRepositoryImpl(
    private val deliveryDropListsDao: DeliveryDropListsDao,
    private val defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) : DeliveryDropListsRepository {

    /**
     * A null from the DAO is returned as null, with no default put in its place here.
     */
    override suspend fun getSystemParameterCurrentDeliveryDate(): String? {
        return withContext(ioDispatcher) {
            deliveryDropListsDao.getSystemParameterCurrentDeliveryDate()
        }
    }

    override suspend fun getSystemParameterRoundName(): String? {
        return withContext(ioDispatcher) {
            deliveryDropListsDao.getSystemParameterRoundName()
        }
    }

    override suspend fun getSystemParameterWeekEndingDate(): String? {
        return withContext(ioDispatcher) {
            deliveryDropListsDao.getSystemParameterWeekEndingDate()
        }
    }

    /**
     * The flag is non-null, so the DAO alone decides what value stands for a missing parameter.
     */
    override suspend fun getSystemParameterCashCurrent(): Boolean {
        return withContext(ioDispatcher) {
            deliveryDropListsDao.getSystemParameterCashCurrent()
        }
    }

    override suspend fun getSystemParameterHhShowProdCode(): Boolean {
        return withContext(ioDispatcher) {
            deliveryDropListsDao.getSystemParameterHhShowProdCode()
        }
    }

    override suspend fun getSystemParameterHhProductCodesOnlyOnDeliveryScreen(): Boolean {
        return withContext(ioDispatcher) {
            deliveryDropListsDao.getSystemParameterHhProductCodesOnlyOnDeliveryScreen()
        }
    }

    override suspend fun getSystemParameterWeekTypeDate(): String? {
        return withContext(ioDispatcher) {
            deliveryDropListsDao.getSystemParameterWeekTypeDate()
        }
    }

    /**
     * urn is handed to the DAO as is, with no check here; null comes back when no customer matches.
     */
    override suspend fun getCustomerObjectByUrn(urn: String): Customer? {
        return withContext(ioDispatcher) {
            deliveryDropListsDao.getCustomerObjectByUrn(urn)
        }
    }

    /**
     * The Int is passed on untouched, and this layer gives its values no meaning.
     */
    override suspend fun getPrintTitleCurrentlyPreSetInUseByTitle(printTitleName: String): Int {
        return withContext(ioDispatcher) {
            deliveryDropListsDao.getPrintTitleCurrentlyPreSetInUseByTitle(printTitleName)
        }
    }

    override suspend fun getPrintTitleCurrentCustomSettingInUseByTitle(printTitleName: String): Int {
        return withContext(ioDispatcher) {
            deliveryDropListsDao.getPrintTitleCurrentCustomSettingInUseByTitle(printTitleName)
        }
    }

    /**
     * The Long id is returned as the DAO gives it, with no check for a not-found value here.
     */
    override suspend fun getPrintTitleRecordIdByTitle(printTitleName: String): Long {
        return withContext(ioDispatcher) {
            deliveryDropListsDao.getPrintTitleRecordIdByTitle(printTitleName)
        }
    }

    /**
     * fromUrn and toUrn reach the DAO in this order, so swapping the arguments changes what is
     * compared.
     */
    override suspend fun compareCustomerDeliveryOrderNo(fromUrn: String, toUrn: String): Boolean {
        return withContext(ioDispatcher) {
            deliveryDropListsDao.compareCustomerDeliveryOrderNo(fromUrn, toUrn)
        }
    }

    /**
     * The Boolean is whatever the DAO reports for the write, and this layer does not retry.
     */
    override suspend fun updatePrintTitleCurrentlyCustomSettingInUseByTitle(
        printTitleName: String,
        currentlyCustomSettingInUse: Int
    ): Boolean {
        return withContext(ioDispatcher) {
            deliveryDropListsDao.updatePrintTitleCurrentlyCustomSettingInUseByTitle(printTitleName, currentlyCustomSettingInUse)
        }
    }

    /**
     * Both settings go to the DAO in one call rather than through two separate update methods.
     */
    override suspend fun updatePrintTitleCurrentlyPreSetInUseAndCurrentlyCustomSettingInUseByTitle(
        printTitleName: String,
        currentlyPreSetInUse: Int,
        currentlyCustomSettingInUse: Int
    ): Boolean {
        return withContext(ioDispatcher) {
            deliveryDropListsDao.updatePrintTitleCurrentlyPreSetInUseAndCurrentlyCustomSettingInUseByTitle(printTitleName, currentlyPreSetInUse, currentlyCustomSettingInUse)
        }
    }
}
