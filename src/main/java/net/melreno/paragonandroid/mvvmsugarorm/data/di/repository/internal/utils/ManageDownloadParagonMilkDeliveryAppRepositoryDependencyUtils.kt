/*
 * Supplies ManageDownloadParagonMilkDeliveryAppRepository instances by giving
 * ManageDownloadParagonMilkDeliveryAppRepositoryImpl the DAO from its DAO provider object plus
 * three coroutine dispatchers, creating a new repository on each call.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils.ManageDownloadParagonMilkDeliveryAppDaoDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.ManageDownloadParagonMilkDeliveryAppRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.ManageDownloadParagonMilkDeliveryAppRepositoryImpl

/**
 * This file shall be used to provide the dependency stuff needed for the repository.
 */
object ManageDownloadParagonMilkDeliveryAppRepositoryDependencyUtils {

    /**
     * These dispatchers are held by this object from its first use onward; they are passed by
     * position in default, IO, main order, which the constructor below relies on.
     */
    private val defaultDispatcher = Dispatchers.Default
    private val ioDispatcher = Dispatchers.IO
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main

    fun provideManageDownloadParagonMilkDeliveryAppRepository(): ManageDownloadParagonMilkDeliveryAppRepository = ManageDownloadParagonMilkDeliveryAppRepositoryImpl(
        ManageDownloadParagonMilkDeliveryAppDaoDependencyUtils.provideManageDownloadParagonMilkDeliveryAppDao(),
        defaultDispatcher,
        ioDispatcher,
        mainDispatcher
    )
}
