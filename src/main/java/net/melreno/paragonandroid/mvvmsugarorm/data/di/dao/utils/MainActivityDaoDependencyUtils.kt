/*
 * Builds a MainActivityDao from Default, IO and Main dispatchers captured once in private fields.
 * Callers get no way to substitute the dispatchers.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.MainActivityDao
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.MainActivityDaoImpl

object MainActivityDaoDependencyUtils {

    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main

    /**
     * A fresh MainActivityDaoImpl is constructed per call, so separate callers hold separate
     * instances.
     */
    fun provideMainActivityDao(): MainActivityDao {
        return MainActivityDaoImpl(defaultDispatcher, ioDispatcher, mainDispatcher)
    }

}
