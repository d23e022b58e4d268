/*
 * Creates a settings maintenance repository by forwarding a caller-supplied DAO and three
 * coroutine dispatchers, unchanged, to the implementation's constructor.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils

import kotlinx.coroutines.CoroutineDispatcher

import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.SettingsMaintenanceDao
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.SettingsMaintenanceRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.SettingsMaintenanceRepositoryImpl

internal object SettingsMaintenanceRepositoryDependencyUtils {


    /**
     * Each call returns a new instance, so callers that need a shared repository must keep the
     * result themselves.
     */
    fun provideSettingsMaintenanceRepository(
        settingsMaintenanceDao: SettingsMaintenanceDao,
        defaultDispatcher: CoroutineDispatcher,
        ioDispatcher: CoroutineDispatcher,
        mainDispatcher: CoroutineDispatcher
    ): SettingsMaintenanceRepository {
        // The positional order must match the constructor's parameter order; the dispatchers share
        // a type, so a swap compiles silently.
        return SettingsMaintenanceRepositoryImpl(
            settingsMaintenanceDao,
            defaultDispatcher,
            ioDispatcher,
            mainDispatcher
        )
    }
}
