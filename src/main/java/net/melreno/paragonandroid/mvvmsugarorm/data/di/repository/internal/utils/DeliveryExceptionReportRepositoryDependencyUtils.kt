/*
 * Builds a DeliveryExceptionReportRepositoryImpl without any arguments from the caller. The DAO
 * comes from DeliveryExceptionReportDaoDependencyUtils, and the dispatchers are the standard
 * Default, IO and Main ones, held in this object.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils.DeliveryExceptionReportDaoDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.DeliveryExceptionReportRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.DeliveryExceptionReportRepositoryImpl

object DeliveryExceptionReportRepositoryDependencyUtils {
    /**
     * These are set once, when the object is first used. Every repository built here shares the
     * same three dispatcher references.
     */
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main

    fun provideDeliveryExceptionReportRepository(): DeliveryExceptionReportRepository {
        // A new repository is built on each call, and the DAO provider is asked for a DAO each
        // time as well.
        return DeliveryExceptionReportRepositoryImpl(
            DeliveryExceptionReportDaoDependencyUtils.provideDeliveryExceptionReportDao(),
            defaultDispatcher,
            ioDispatcher,
            mainDispatcher
        )
    }
}
