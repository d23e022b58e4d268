/*
 * Builds the repository for the ESOP activity by handing the DAO from
 * EsopActivityDaoDependencyUtils and three coroutine dispatchers to EsopActivityRepositoryImpl, so
 * each call yields a new repository object.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils.EsopActivityDaoDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.EsopActivityRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.EsopActivityRepositoryImpl

/**
 * This file shall be used to provide the dependency stuff needed for the repository.
 */
object EsopActivityRepositoryDependencyUtils {

    /**
     * These dispatchers are read once, when the object is first used, and are passed in default,
     * IO, main order to every repository built here.
     */
    private val defaultDispatcher = Dispatchers.Default
    private val ioDispatcher = Dispatchers.IO
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main

    fun provideEsopActivityRepository(): EsopActivityRepository = EsopActivityRepositoryImpl(
        EsopActivityDaoDependencyUtils.provideEsopActivityDao(),
        defaultDispatcher,
        ioDispatcher,
        mainDispatcher
    )
}
