/*
 * Hands out a DslWebApiDao tied to the fixed kotlinx Default, IO and Main dispatchers, which the
 * object reads into private fields on first access.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.DslWebApiDao
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.DslWebApiDaoImpl

object DslWebApiDaoDependencyUtils {

    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main

    /**
     * Every call builds a new DslWebApiDaoImpl around the same three dispatcher references.
     */
    fun provideDslWebApiDao(): DslWebApiDao {
        return DslWebApiDaoImpl(defaultDispatcher, ioDispatcher, mainDispatcher)
    }

}
