/*
 * Supplies the download-screen DAO by constructing ManageDownloadParagonMilkDeliveryAppDaoImpl
 * with the Default, IO and Main dispatchers fixed in this object, so callers pass no arguments.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.ManageDownloadParagonMilkDeliveryAppDao
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.ManageDownloadParagonMilkDeliveryAppDaoImpl

object ManageDownloadParagonMilkDeliveryAppDaoDependencyUtils {

    /**
     * Returns a fresh implementation on every call; nothing is cached, so two callers get separate
     * DAO instances.
     */
    fun provideManageDownloadParagonMilkDeliveryAppDao(): ManageDownloadParagonMilkDeliveryAppDao {
        return ManageDownloadParagonMilkDeliveryAppDaoImpl(defaultDispatcher, ioDispatcher, mainDispatcher)
    }

    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
}
