/*
 * Implements the exception report reads by passing each call to the injected DAO inside
 * withContext(ioDispatcher), so the caller suspends while the DAO query runs on the IO dispatcher
 * and then resumes with its result, a null included. Every constructor parameter has a default, so
 * a call with no arguments builds a DeliveryExceptionReportDaoImpl and the standard Dispatchers,
 * while tests can pass a fake DAO or test dispatchers instead.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import net.melreno.paragonandroid.Models.Customer
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.DeliveryExceptionReportDao
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.DeliveryExceptionReportDaoImpl

class DeliveryExceptionReportRepositoryImpl(
    private val deliveryExceptionReportDao: DeliveryExceptionReportDao = DeliveryExceptionReportDaoImpl(),
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
) : DeliveryExceptionReportRepository {

    override suspend fun getSystemParameterCurrentDeliveryDate(): String? = withContext(ioDispatcher) {
        deliveryExceptionReportDao.getSystemParameterCurrentDeliveryDate()
    }

    override suspend fun getCustomerObjectByRowId(recordRowId: Long): Customer? = withContext(ioDispatcher) {
        deliveryExceptionReportDao.getCustomerObjectByRowId(recordRowId)
    }
}
