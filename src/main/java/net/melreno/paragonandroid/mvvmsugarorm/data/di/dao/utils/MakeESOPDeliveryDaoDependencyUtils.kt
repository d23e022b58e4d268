/*
 * Creates a MakeESOPDeliveryDao on dispatchers fixed inside this object rather than passed in by
 * the caller. Each instance reuses the same Default, IO and Main references.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.MakeESOPDeliveryDao
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.MakeESOPDeliveryDaoImpl

object MakeESOPDeliveryDaoDependencyUtils {

    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main

    /**
     * A new MakeESOPDeliveryDaoImpl is built on every call.
     */
    fun provideMakeESOPDeliveryDao(): MakeESOPDeliveryDao {
        return MakeESOPDeliveryDaoImpl(defaultDispatcher, ioDispatcher, mainDispatcher)
    }

}
