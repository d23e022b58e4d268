/*
 * Forwards delivery order number updates for a customer urn straight to ManageDeliverySequenceDao
 * and returns the DAO's Boolean result unchanged. Every constructor parameter has a default,
 * either a concrete DAO implementation or a standard Dispatchers pool, so callers can build it
 * with no arguments.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.ManageDeliverySequenceDao
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.ManageDeliverySequenceDaoImpl
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.ViewDeliveriesDao
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.ViewDeliveriesDaoImpl

class ManageDeliverySequenceRepositoryImpl(
    private val manageDeliverySequenceDao: ManageDeliverySequenceDao = ManageDeliverySequenceDaoImpl(),
    private val viewDeliveriesDao: ViewDeliveriesDao = ViewDeliveriesDaoImpl(),
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
) : ManageDeliverySequenceRepository {

    /**
     * Non-suspending variant: the DAO update runs on whichever thread calls this method.
     */
    override fun updateVisualDeliveryIndicatorDeliveryOrderNumber(
        urn: String,
        deliveryOrderNumber: Int
    ): Boolean {
        return manageDeliverySequenceDao.updateVisualDeliveryIndicatorDeliveryOrderNumber(urn, deliveryOrderNumber)
    }

    /**
     * Suspending variant; it does not switch dispatcher itself, so the DAO call runs in the
     * calling coroutine's context.
     */
    override suspend fun updateVisualDeliveryIndicatorDeliveryOrderNumber2(
        urn: String,
        deliveryOrderNumber: Int
    ): Boolean {
        return manageDeliverySequenceDao.updateVisualDeliveryIndicatorDeliveryOrderNumber2(urn, deliveryOrderNumber)
    }
}
