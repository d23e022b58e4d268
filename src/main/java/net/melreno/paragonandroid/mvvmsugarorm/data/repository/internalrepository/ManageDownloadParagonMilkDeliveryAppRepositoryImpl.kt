/*
 * Implements the empty download repository contract and holds a DAO and three coroutine
 * dispatchers for it.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.ManageDownloadParagonMilkDeliveryAppDao
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.ManageDownloadParagonMilkDeliveryAppDaoImpl

/**
 * Each constructor parameter has a default, either a new DAO implementation or a standard
 * Dispatchers pool, so tests can pass in their own DAO or dispatchers instead.
 */
class ManageDownloadParagonMilkDeliveryAppRepositoryImpl(
    private val manageDownloadParagonMilkDeliveryAppDao: ManageDownloadParagonMilkDeliveryAppDao = ManageDownloadParagonMilkDeliveryAppDaoImpl(),
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
    ) : ManageDownloadParagonMilkDeliveryAppRepository {
}
