/*
 * Implements the support-screen repository. Each call is forwarded unchanged to the injected DAO
 * inside withContext on the IO dispatcher, so the DAO work runs off the caller's thread. The DAO's
 * result then returns to the suspended caller.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.SupportActivityDao

class SupportActivityRepositoryImpl(
    private val supportActivityDao: SupportActivityDao,
    private val defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) : SupportActivityRepository {

    override suspend fun getValuesTableSessionId(): String? = withContext(ioDispatcher) {
        return@withContext supportActivityDao.getValuesTableSessionId()
    }

    /**
     * Passes the DAO's nullable answer straight through, so callers must treat null as a third
     * outcome, separate from true and false.
     */
    override suspend fun isSessionActive(): Boolean? = withContext(ioDispatcher) {
        return@withContext supportActivityDao.isSessionActive()
    }

    /**
     * The Boolean returned is exactly what the DAO reports for the write.
     */
    override suspend fun updateValuesTableRecordSessionId(
        downloadedSessionId: String?
    ): Boolean = withContext(ioDispatcher) {
        return@withContext supportActivityDao.updateValuesTableRecordSessionId(
            downloadedSessionId = downloadedSessionId
        )
    }

    /**
     * The message text goes to the DAO's newValue parameter. tranDatetime is non-null here,
     * matching this interface, while the start-session interface accepts null for the same
     * argument.
     */
    override suspend fun insertLOGMessageTransaction(
        tranId: Int?,
        tranType: Int?,
        tranDatetime: String,
        tranMessage: String?
    ): Boolean = withContext(ioDispatcher) {
        return@withContext supportActivityDao.insertLOGMessageTransaction(
            tranId = tranId,
            tranType = tranType,
            tranDatetime = tranDatetime,
            newValue = tranMessage
        )
    }
}
