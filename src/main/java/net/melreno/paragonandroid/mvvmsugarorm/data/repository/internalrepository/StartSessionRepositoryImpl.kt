/*
 * Exposes start-session database reads and writes as suspend functions, each forwarding to one
 * call on a StartSessionDao. Every method wraps its DAO call in withContext(ioDispatcher), so a
 * caller on the main thread suspends instead of blocking while the database work runs on the IO
 * pool. The caller then resumes on its own dispatcher with the DAO's result unchanged. The class
 * holds no state beyond its constructor collaborators, and an exception thrown by the DAO
 * propagates out of withContext to the caller.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.melreno.paragonandroid.Models.HHTransaction
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.StartSessionDao
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.StartSessionDaoImpl

/**
 * The defaults build a real DAO and the standard dispatchers, so tests can pass a fake DAO and a
 * test dispatcher and run the delegation without a database or real threads.
 */
class StartSessionRepositoryImpl(
    private val startSessionDao: StartSessionDao = StartSessionDaoImpl(),
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
):  StartSessionRepository{


    /**
     * A null from the DAO is returned as null; this layer adds no default or fallback.
     */
    override suspend fun getValuesTableHost(): String? {
        return withContext(ioDispatcher) {
            startSessionDao.getValuesTableHost()
        }
    }

    override suspend fun getValuesTablePort(): String? {
        return withContext(ioDispatcher) {
            startSessionDao.getValuesTablePort()
        }
    }

    override suspend fun getValuesTableTransferProtocolPrefix(): String? {
        return withContext(ioDispatcher) {
            startSessionDao.getValuesTableTransferProtocolPrefix()
        }
    }

    override suspend fun getValuesTableSessionId(): String? {
        return withContext(ioDispatcher) {
            startSessionDao.getValuesTableSessionId()
        }
    }

    /**
     * Null and an empty list are both passed back as the DAO returns them, so callers must handle
     * the two cases separately.
     */
    override suspend fun getAllHHTransactionsList(): List<HHTransaction>? {
        return withContext(ioDispatcher) {
            startSessionDao.getAllHHTransactionsList()
        }
    }

    /**
     * The Boolean comes straight from the DAO and is not cached, so each call queries again.
     */
    override suspend fun isItSystemParameterHHDeliveryIndicatorIndividualFlagYes(): Boolean {
        return withContext(ioDispatcher) {
            startSessionDao.isItSystemParameterHHDeliveryIndicatorIndividualFlagYes()
        }
    }

    override suspend fun isItSystemParameterFeatureHhESOPYes(): Boolean {
        return withContext(ioDispatcher) {
            startSessionDao.isItSystemParameterFeatureHhESOPYes()
        }
    }

    /**
     * The message reaches the DAO under the parameter name newValue; every argument, nulls
     * included, is forwarded unchanged.
     */
    override suspend fun insertLOGMessageTransaction(
        tranId: Int?,
        tranType: Int?,
        tranDatetime: String?,
        newMessage: String?
    ): Boolean {
        return withContext(ioDispatcher) {
            startSessionDao.insertLOGMessageTransaction(tranId = tranId, tranType = tranType, tranDatetime = tranDatetime, newValue = newMessage)
        }
    }

    /**
     * Both nullable arguments are forwarded without checks, so a null order number or urn reaches
     * the DAO as is.
     */
    override suspend fun insertVisualDeliveryIndicator(
        deliveryOrderNo: Int?,
        urn: String?
    ): Boolean {
        return withContext(ioDispatcher) {
            startSessionDao.insertVisualDeliveryIndicator(deliveryOrderNo = deliveryOrderNo, urn = urn)
        }
    }

    /**
     * This layer does no validation of these six values, nulls included.
     */
    override suspend fun updateValuesTableRecordsWhenStartSession(
        dateTimeCheck: String?,
        dbJournalMode: String?,
        downloadedSessionId: String?,
        driverId: String?,
        driverName: String?,
        virtueVersion: String?
    ): Boolean {
        return withContext(ioDispatcher) {
            // Named arguments: with six adjacent String? parameters, passing them by position
            // would let a reordering swap values without any compile error.
            startSessionDao.updateValuesTableRecordsWhenStartSession(dateTimeCheck = dateTimeCheck,
                                                                     dbJournalMode = dbJournalMode,
                                                                     downloadedSessionId = downloadedSessionId,
                                                                     driverId = driverId,
                                                                     driverName = driverName,
                                                                     virtueVersion = virtueVersion)
        }
    }

    /**
     * It takes no arguments, so what gets reset is decided entirely inside the DAO.
     */
    override suspend fun updateValuesTableRecordsResetWhenStartSession(): Boolean {
        return withContext(ioDispatcher) {
            startSessionDao.updateValuesTableRecordsResetWhenStartSession()
        }
    }

    /**
     * The field name and value go to the DAO unchanged; this layer never checks which field is
     * named.
     */
    override suspend fun updateSystemParameterValue(fieldName: String?, valueToSet: String?): Boolean {
        return withContext(ioDispatcher) {
            startSessionDao.updateSystemParameterValue(fieldName = fieldName, valueToSet = valueToSet)
        }
    }

    /**
     * It runs on the IO dispatcher like every other write here.
     */
    override suspend fun testUpdateSystemParameterRecordCurrentDeliveryDateToNull(): Boolean {
        return withContext(ioDispatcher) {
            startSessionDao.testUpdateSystemParameterRecordCurrentDeliveryDateToNull()
        }
    }

    /**
     * The table name goes to the DAO without any check, and the DAO's Boolean result is returned
     * unchanged.
     */
    override suspend fun deleteAllTableRecords(tableName: String?): Boolean {
        return withContext(ioDispatcher) {
            startSessionDao.deleteAllTableRecords(tableName = tableName)
        }
    }
}
