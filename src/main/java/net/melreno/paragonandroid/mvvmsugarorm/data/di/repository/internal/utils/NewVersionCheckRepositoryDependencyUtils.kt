/*
 * Builds NewVersionCheckRepository instances from the DAO that NewVersionCheckDaoDependencyUtils
 * returns and the default, IO and main dispatchers, constructing a new
 * NewVersionCheckRepositoryImpl on every call.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils.NewVersionCheckDaoDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.NewVersionCheckRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.NewVersionCheckRepositoryImpl

/**
 * This file shall be used to provide the dependency stuff needed for the repository.
 */
object NewVersionCheckRepositoryDependencyUtils {
    /**
     * These dispatchers are set once per process and are shared by every repository built here;
     * they are passed in default, IO, main order.
     */
    private val defaultDispatcher = Dispatchers.Default
    private val ioDispatcher = Dispatchers.IO
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main

    fun provideNewVersionCheckRepository(): NewVersionCheckRepository = NewVersionCheckRepositoryImpl(
        NewVersionCheckDaoDependencyUtils.provideNewVersionCheckDao(),
        defaultDispatcher,
        ioDispatcher,
        mainDispatcher
    )
}
