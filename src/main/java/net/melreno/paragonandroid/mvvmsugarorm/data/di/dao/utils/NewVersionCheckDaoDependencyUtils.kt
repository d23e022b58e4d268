/*
 * Builds the DAO used for version checks from NewVersionCheckDaoImpl, passing it the three
 * dispatchers held privately here.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.NewVersionCheckDao
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.NewVersionCheckDaoImpl

object NewVersionCheckDaoDependencyUtils {

    /**
     * Each call creates a new instance, with arguments going in default, IO, main order.
     */
    fun provideNewVersionCheckDao(): NewVersionCheckDao {
        return NewVersionCheckDaoImpl(defaultDispatcher, ioDispatcher, mainDispatcher)
    }

    /**
     * Though listed after the function, these are assigned when the object first initializes,
     * before any call to it can run.
     */
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
}
