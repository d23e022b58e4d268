/*
 * Builds the delivery-sequence repository from two DAOs, one for managing the sequence and one for
 * viewing deliveries, together with the default, IO and main dispatchers. Each call constructs a
 * new ManageDeliverySequenceRepositoryImpl.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils.ManageDeliverySequenceDaoDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils.ViewDeliveriesDaoDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.ManageDeliverySequenceRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.ManageDeliverySequenceRepositoryImpl

/**
 * This file shall be used to provide the dependency stuff needed for the repository.
 */
object ManageDeliverySequenceRepositoryDependencyUtils {
    /**
     * The dispatchers are created once, on the object's first use, and are shared by every
     * repository built here.
     */
    private val defaultDispatcher = Dispatchers.Default
    private val ioDispatcher = Dispatchers.IO
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main

    /**
     * The sequence DAO goes first and the view-deliveries DAO second, ahead of the dispatchers, so
     * the positional order must match the constructor's parameters.
     */
    fun provideManageDeliverySequenceRepository(): ManageDeliverySequenceRepository = ManageDeliverySequenceRepositoryImpl(
        ManageDeliverySequenceDaoDependencyUtils.provideManageDeliverySequenceDao(),
        ViewDeliveriesDaoDependencyUtils.provideViewDeliveriesDao(),
        defaultDispatcher,
        ioDispatcher,
        mainDispatcher
    )
}
