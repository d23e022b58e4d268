/*
 * Creates ProductGroupActivityRepository instances from a DAO and three dispatchers given by the
 * caller, building a new ProductGroupActivityRepositoryImpl on each call and storing nothing in
 * the object.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils

import kotlinx.coroutines.CoroutineDispatcher

import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.ProductGroupActivityDao
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.ProductGroupActivityRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.ProductGroupActivityRepositoryImpl

/**
 * This file shall be used to provide the dependency stuff needed for the repository.
 */
object ProductGroupActivityRepositoryDependencyUtils {
    fun provideProductGroupActivityRepository(
        productGroupActivityDao: ProductGroupActivityDao,
        defaultDispatcher: CoroutineDispatcher,
        ioDispatcher: CoroutineDispatcher,
        mainDispatcher: CoroutineDispatcher
    ): ProductGroupActivityRepository {
        // The dispatchers follow the named DAO by position, so their default, IO, main order must
        // match the constructor's parameters.
        return ProductGroupActivityRepositoryImpl(
            productGroupActivityDao = productGroupActivityDao,
            defaultDispatcher,
            ioDispatcher,
            mainDispatcher
        )
    }
}
