/*
 * Wraps each EndSessionDao call in withContext(ioDispatcher), so the end-of-session database reads
 * and writes run off the caller's thread while callers simply suspend. Each method returns the
 * DAO's result unchanged, null included. The DAO and dispatchers come in through the constructor,
 * so a fake DAO or test dispatcher can replace the defaults.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import net.melreno.paragonandroid.Models.HHTransaction
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.EndSessionDao
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.EndSessionDaoImpl

/**
 * The defaults let callers build it with no arguments; any substitute DAO must honour the same
 * nullable return contracts.
 */
class EndSessionRepositoryImpl (
    private val endSessionDao: EndSessionDao = EndSessionDaoImpl(),
    private val defaultDispatcher : CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
) : EndSessionRepository {

    /**
     * A null from the DAO reaches the caller as null, with no fallback host applied here.
     */
    override suspend fun getValuesTableHost(): String? = withContext(ioDispatcher){

        endSessionDao.getValuesTableHost()

    }
    override suspend fun getValuesTablePort(): String? = withContext(ioDispatcher){

        endSessionDao.getValuesTablePort()

    }
    override suspend fun getValuesTableTransferProtocolPrefix(): String? = withContext(ioDispatcher){

        endSessionDao.getValuesTableTransferProtocolPrefix()

    }
    override suspend fun getValuesTableSessionId(): String? = withContext(ioDispatcher){

        endSessionDao.getValuesTableSessionId()

    }
    /**
     * Null and an empty list both pass through untouched, so callers must check for each one.
     */
    override suspend fun getAllHHTransactionsList(): List<HHTransaction>? = withContext(ioDispatcher){

        endSessionDao.getAllHHTransactionsList()

    }
    /**
     * Every argument may be null; the DAO then writes nothing and returns false.
     */
    override suspend fun insertLOGMessageTransaction(
        tranId: Int?,
        tranType: Int?,
        tranDatetime: String?,
        newValue: String?
    ) : Boolean = withContext(ioDispatcher){

        endSessionDao.insertLOGMessageTransaction(
            tranId, tranType, tranDatetime, newValue)

    }
    /**
     * The Boolean is the DAO's own success flag; nothing here retries or rolls back on false.
     */
    override suspend fun updateValuesTableRecordsWhenEndSession() : Boolean = withContext(ioDispatcher){

        endSessionDao.updateValuesTableRecordsWhenEndSession()

    }
    /**
     * The table name is passed to the DAO exactly as given, with no check here.
     */
    override suspend fun deleteAllTableRecords(tableName : String) : Boolean = withContext(ioDispatcher){

        endSessionDao.deleteAllTableRecords(tableName)

    }

}
