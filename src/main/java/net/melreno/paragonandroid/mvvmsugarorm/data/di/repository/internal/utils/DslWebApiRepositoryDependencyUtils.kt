/*
 * Builds a DslWebApiRepositoryImpl with no arguments from the caller. The DAO comes from
 * DslWebApiDaoDependencyUtils, and the standard Default, IO and Main dispatchers are held as
 * fields of this object.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils.DslWebApiDaoDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.DslWebApiRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.DslWebApiRepositoryImpl

object DslWebApiRepositoryDependencyUtils {
    /**
     * These are set once, when the object is first accessed, and are reused by every repository
     * this object builds.
     */
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main

    fun provideDslWebApiRepository(): DslWebApiRepository {
        // A new repository is built on every call, with a DAO freshly requested from its provider.
        return DslWebApiRepositoryImpl(
            DslWebApiDaoDependencyUtils.provideDslWebApiDao(),
            defaultDispatcher,
            ioDispatcher,
            mainDispatcher
        )
    }

}
