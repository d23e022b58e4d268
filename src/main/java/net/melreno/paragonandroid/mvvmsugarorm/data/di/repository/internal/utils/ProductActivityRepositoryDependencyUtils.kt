/*
 * Wraps a caller-supplied ProductActivityDao and three caller-supplied dispatchers in a new
 * ProductActivityRepositoryImpl; the object keeps no state, so the caller chooses the dispatchers.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils

import kotlinx.coroutines.CoroutineDispatcher

import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.ProductActivityDao
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.ProductActivityRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.ProductActivityRepositoryImpl

/**
 * This file shall be used to provide the dependency stuff needed for the repository.
 */
object ProductActivityRepositoryDependencyUtils {
    fun provideProductActivityRepository(
        productActivityDao: ProductActivityDao,

        defaultDispatcher: CoroutineDispatcher,
        ioDispatcher: CoroutineDispatcher,
        mainDispatcher: CoroutineDispatcher
    ): ProductActivityRepository {
        // The DAO is named and must stay in first position for the positional dispatcher arguments
        // after it to compile.
        return ProductActivityRepositoryImpl(
            productActivityDao = productActivityDao,
            defaultDispatcher,
            ioDispatcher,
            mainDispatcher
        )
    }
}
