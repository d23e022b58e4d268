/*
 * Constructs ViewCustomerOrdersDaoImpl from dispatchers chosen by the caller rather than fixed
 * ones.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils

import kotlinx.coroutines.CoroutineDispatcher
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.ViewCustomerOrdersDao
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.ViewCustomerOrdersDaoImpl

object ViewCustomerOrdersDaoDependencyUtils {

    fun provideViewCustomerOrdersDao(
        defaultDispatcher: CoroutineDispatcher,
        ioDispatcher: CoroutineDispatcher,
        mainDispatcher: CoroutineDispatcher
    ): ViewCustomerOrdersDao {
        // Swapping two dispatcher arguments would still compile because they share a type, so keep
        // default, IO, main order.
        return ViewCustomerOrdersDaoImpl(defaultDispatcher, ioDispatcher, mainDispatcher)
    }
}
