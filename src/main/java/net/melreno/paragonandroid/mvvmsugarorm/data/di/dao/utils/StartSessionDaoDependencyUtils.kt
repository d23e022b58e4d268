/*
 * Hands StartSessionDaoImpl the standard Default, IO and Main dispatchers held in this object, so
 * the session DAO can be obtained with no arguments.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.StartSessionDao
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.StartSessionDaoImpl

object StartSessionDaoDependencyUtils {

    fun provideStartSessionDao(): StartSessionDao {
        return StartSessionDaoImpl(defaultDispatcher, ioDispatcher, mainDispatcher)
    }

    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    /**
     * On Android, Main resolves to the main thread dispatcher used for UI work.
     */
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
}
