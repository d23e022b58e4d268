/*
 * Creates a customer-orders repository by passing a caller-supplied DAO and three coroutine
 * dispatchers, unchanged, into the implementation's constructor.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils

import kotlinx.coroutines.CoroutineDispatcher

import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.ViewCustomerOrdersDao
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.ViewCustomerOrdersRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.ViewCustomerOrdersRepositoryImpl

internal object ViewCustomerOrdersRepositoryDependencyUtils {


    /**
     * Each call builds a fresh instance, so callers that want a single shared repository must keep
     * the result themselves.
     */
    fun provideViewCustomerOrdersRepository(
        viewCustomerOrdersDao: ViewCustomerOrdersDao,
        defaultDispatcher: CoroutineDispatcher,
        ioDispatcher: CoroutineDispatcher,
        mainDispatcher: CoroutineDispatcher
    ): ViewCustomerOrdersRepository {
        // The dispatchers share a type, so this positional order must match the constructor's or a
        // swap compiles silently.
        return ViewCustomerOrdersRepositoryImpl(
            viewCustomerOrdersDao,
            defaultDispatcher,
            ioDispatcher,
            mainDispatcher
        )
    }
}
