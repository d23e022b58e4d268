/*
 * Builds MakeESOPDeliveryRepository instances by combining the DAO from
 * MakeESOPDeliveryDaoDependencyUtils with the default, IO and main dispatchers inside a new
 * MakeESOPDeliveryRepositoryImpl for each call.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils.MakeESOPDeliveryDaoDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.MakeESOPDeliveryRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.MakeESOPDeliveryRepositoryImpl

/**
 * This file shall be used to provide the dependency stuff needed for the repository.
 */
object MakeESOPDeliveryRepositoryDependencyUtils {
    /**
     * These dispatchers are held once by this object and handed on unchanged; the order default,
     * IO, main matches the positional arguments below.
     */
    private val defaultDispatcher = Dispatchers.Default
    private val ioDispatcher = Dispatchers.IO
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main

    fun provideMakeESOPDeliveryRepository(): MakeESOPDeliveryRepository = MakeESOPDeliveryRepositoryImpl(
        MakeESOPDeliveryDaoDependencyUtils.provideMakeESOPDeliveryDao(),
        defaultDispatcher,
        ioDispatcher,
        mainDispatcher
    )
}
