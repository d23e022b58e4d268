/*
 * Wraps construction of ProductGroupActivityDaoImpl, forwarding the default, IO and main
 * dispatchers given by the caller unchanged.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils

import kotlinx.coroutines.CoroutineDispatcher
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.ProductGroupActivityDao
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.ProductGroupActivityDaoImpl

object ProductGroupActivityDaoDependencyUtils {

    fun provideProductGroupActivityDao(
        defaultDispatcher: CoroutineDispatcher,
        ioDispatcher: CoroutineDispatcher,
        mainDispatcher: CoroutineDispatcher
    ): ProductGroupActivityDao {
        // Each call yields a new DAO; nothing here keeps a reference to it or to the dispatchers.
        return ProductGroupActivityDaoImpl(defaultDispatcher, ioDispatcher, mainDispatcher)
    }
}
