/*
 * Provides a MainSettingsActivityDao wired to the kotlinx Default, IO and Main dispatchers. These
 * are stored in this object when it is first used and reused for every instance it creates.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.MainSettingsActivityDao
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.MainSettingsActivityDaoImpl

object MainSettingsActivityDaoDependencyUtils {

    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main

    /**
     * Nothing is memoized here, so repeated calls return different MainSettingsActivityDaoImpl
     * objects.
     */
    fun provideMainSettingsActivityDao(): MainSettingsActivityDao {
        return MainSettingsActivityDaoImpl(defaultDispatcher, ioDispatcher, mainDispatcher)
    }

}
