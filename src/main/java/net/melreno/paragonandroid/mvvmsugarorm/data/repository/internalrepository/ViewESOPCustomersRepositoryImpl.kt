/*
 * Wraps two customer-view DAO operations, a transaction insert and a last-ROWID lookup, as suspend
 * calls. Each call moves the DAO work onto the I/O dispatcher with withContext, so callers on the
 * main thread suspend instead of blocking. The DAO and dispatchers come in through the constructor
 * with defaults, so tests can pass substitutes.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.ViewESOPCustomersDao
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.ViewESOPCustomersDaoImpl

class ViewESOPCustomersRepositoryImpl(
        private val viewESOPCustomersDao: ViewESOPCustomersDao = ViewESOPCustomersDaoImpl(),
        private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
        private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
        private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
) : ViewESOPCustomersRepository {
    override suspend fun insertNewApprovedDriverMessageAcknowledgementTransaction(
        tranId: Int?,
        key1: String?,
        urn: String?,
        additional: String?
    ): Boolean {
        // withContext returns the DAO's Boolean as this function's result, and the caller resumes
        // on its own dispatcher.
        return withContext(ioDispatcher) {
            viewESOPCustomersDao.insertNewApprovedDriverMessageAcknowledgementTransaction(
                tranId,
                key1,
                urn,
                additional
            )
        }
    }

    override suspend fun getLastHHTransactionROWIDMainSafe(): Long {
        // The same move to the I/O dispatcher; the Long from the DAO is returned unchanged.
        return withContext(ioDispatcher) { viewESOPCustomersDao.getLastHHTransactionROWIDMainSafe() }
    }
}
