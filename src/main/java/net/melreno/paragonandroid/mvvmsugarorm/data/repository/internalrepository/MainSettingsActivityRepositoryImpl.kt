/*
 * Reads the stored transfer protocol prefix, host and port for the settings screen by forwarding
 * each call to the injected DAO inside withContext on the IO dispatcher. Each value is a nullable
 * String returned exactly as the DAO gives it, and any exception from the DAO reaches the caller.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.MainSettingsActivityDao
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.MainSettingsActivityDaoImpl

class MainSettingsActivityRepositoryImpl(
    private val mainSettingsActivityDao : MainSettingsActivityDao = MainSettingsActivityDaoImpl(),
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
) : MainSettingsActivityRepository {

    override suspend fun getValuesTableTransferProtocolPrefix() : String? =
            withContext(ioDispatcher){
                mainSettingsActivityDao.getValuesTableTransferProtocolPrefix()
            }

    override suspend fun getValuesTableHost() : String? =
            withContext(ioDispatcher){
                mainSettingsActivityDao.getValuesTableHost()
            }

    /**
     * The port is returned as a nullable String, so any conversion to a number, and what happens
     * when that fails, is left to the caller.
     */
    override suspend fun getValuesTablePort() : String? =
            withContext(ioDispatcher){
                mainSettingsActivityDao.getValuesTablePort()
            }
}
