/*
 * Forwards caller-chosen default, IO and main dispatchers into a new SettingsMaintenanceDaoImpl,
 * so the settings DAO gets its threading from outside.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils

import kotlinx.coroutines.CoroutineDispatcher
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.SettingsMaintenanceDao
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.SettingsMaintenanceDaoImpl

object SettingsMaintenanceDaoDependencyUtils {

    fun provideSettingsMaintenanceDao(
        defaultDispatcher: CoroutineDispatcher,
        ioDispatcher: CoroutineDispatcher,
        mainDispatcher: CoroutineDispatcher
    ): SettingsMaintenanceDao {
        // No instance is cached, so repeated calls create separate DAOs that share only the passed
        // dispatchers.
        return SettingsMaintenanceDaoImpl(defaultDispatcher, ioDispatcher, mainDispatcher)
    }
}
