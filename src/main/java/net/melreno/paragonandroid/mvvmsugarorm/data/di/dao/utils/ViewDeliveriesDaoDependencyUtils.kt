/*
 * Builds ViewDeliveriesDaoImpl with the Default, IO and Main dispatchers fixed in this object, so
 * callers cannot choose other threads.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.ViewDeliveriesDao
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.ViewDeliveriesDaoImpl

object ViewDeliveriesDaoDependencyUtils {

    fun provideViewDeliveriesDao(): ViewDeliveriesDao {
        return ViewDeliveriesDaoImpl(defaultDispatcher, ioDispatcher, mainDispatcher)
    }

    /**
     * Default suits CPU-bound work, IO suits blocking calls such as database access, and Main is
     * the UI thread.
     */
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
}
