/*
 * Provides a DeliveryExceptionReportDao wired to the standard kotlinx Default, IO and Main
 * dispatchers. Unlike the parameterized providers in this package, it gives callers no way to
 * choose dispatchers.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.DeliveryExceptionReportDao
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.DeliveryExceptionReportDaoImpl

object DeliveryExceptionReportDaoDependencyUtils {
    /**
     * These fields are set once, when the object is first accessed, and are reused by every DAO
     * this provider builds.
     */
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main

    /**
     * Returns a new DeliveryExceptionReportDaoImpl on each call. The dispatchers are shared
     * between instances, but the DAO objects are not.
     */
    fun provideDeliveryExceptionReportDao(): DeliveryExceptionReportDao {
        return DeliveryExceptionReportDaoImpl(defaultDispatcher, ioDispatcher, mainDispatcher)
    }
}
