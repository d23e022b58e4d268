/*
 * Implements the urn lookups by passing each one to the customer DAO, which is built by default
 * when none is supplied.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.melreno.paragonandroid.Models.Customer
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.ViewEsopCustomerDao
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.ViewEsopCustomerDaoImpl

class ViewEsopCustomerRepositoryImpl(
        private val viewEsopCustomerDao: ViewEsopCustomerDao = ViewEsopCustomerDaoImpl(),
        private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
        private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
        private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
) : ViewEsopCustomerRepository {

    override suspend fun getCustomerDirectionsByUrn(urn: String): String? {
        // Directions are read on the I/O dispatcher, and a null from the DAO passes straight back
        // to the caller.
        return withContext(ioDispatcher) { viewEsopCustomerDao.getCustomerDirectionsByUrn(urn) }
    }

    /**
     * This is not a suspend function and does not switch dispatcher, so the DAO read runs on
     * whichever thread calls it.
     */
    override fun getCustomerObjectByUrn(urn: String): Customer? {
        return viewEsopCustomerDao.getCustomerObjectByUrn(urn)
    }

}
