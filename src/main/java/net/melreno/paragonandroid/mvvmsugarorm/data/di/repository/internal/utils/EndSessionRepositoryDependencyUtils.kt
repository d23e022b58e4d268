/*
 * Builds an EndSessionRepositoryImpl without caller arguments. The DAO comes from
 * EndSessionDaoDependencyUtils, and the Default, IO and Main dispatchers are stored in this
 * object.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils.EndSessionDaoDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.EndSessionRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.EndSessionRepositoryImpl

object EndSessionRepositoryDependencyUtils {
    /**
     * These are set once, when the object is first used. All repositories returned here share
     * these dispatcher references.
     */
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main

    fun provideEndSessionRepository(): EndSessionRepository {
        // A new repository is created on each call. The DAO provider is also called again every
        // time.
        return EndSessionRepositoryImpl(
            EndSessionDaoDependencyUtils.provideEndSessionDao(),
            defaultDispatcher,
            ioDispatcher,
            mainDispatcher
        )
    }
}
