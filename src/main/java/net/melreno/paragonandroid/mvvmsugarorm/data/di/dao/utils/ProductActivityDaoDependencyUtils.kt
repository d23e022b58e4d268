/*
 * Creates ProductActivityDaoImpl from dispatchers the caller supplies, so the caller decides which
 * threads the DAO uses.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils

import kotlinx.coroutines.CoroutineDispatcher
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.ProductActivityDao
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.ProductActivityDaoImpl

object ProductActivityDaoDependencyUtils {

    fun provideProductActivityDao(
        defaultDispatcher: CoroutineDispatcher,
        ioDispatcher: CoroutineDispatcher,
        mainDispatcher: CoroutineDispatcher
    ): ProductActivityDao {
        // All three parameters share one type, so a swapped argument still compiles; keep the
        // default, IO, main order.
        return ProductActivityDaoImpl(defaultDispatcher, ioDispatcher, mainDispatcher)
    }
}
