/*
 * Implements the memberless settings maintenance interface; the class keeps three coroutine
 * dispatchers given at construction and defines no methods.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

import kotlinx.coroutines.CoroutineDispatcher

class SettingsMaintenanceDaoImpl (
    private val defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
) : SettingsMaintenanceDao {
}
