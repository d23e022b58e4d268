/*
 * Implements the memberless settings maintenance repository, keeping the DAO and the default, IO
 * and main dispatchers given to its constructor as private properties.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

import kotlinx.coroutines.CoroutineDispatcher

import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.SettingsMaintenanceDao

class SettingsMaintenanceRepositoryImpl(
    private val settingsMaintenanceDao: SettingsMaintenanceDao,
    private val defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) : SettingsMaintenanceRepository
