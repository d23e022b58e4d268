package net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils.StartSessionDaoDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.StartSessionRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.StartSessionRepositoryImpl

/**
 * Internal utility class responsible for providing a StartSessionRepository instance with all required dependencies.
 */
internal object StartSessionRepositoryDependencyUtils {

    // Default CoroutineDispatchers for various coroutine dispatch purposes.
    private val defaultDispatcher = Dispatchers.Default
    /**
     * These dispatchers are set once, when the object is first accessed. Callers cannot replace
     * them, unlike the factories that take dispatchers as parameters.
     */
    private val ioDispatcher = Dispatchers.IO
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main

    /**
     * Provides a StartSessionRepository instance with all the required dependencies.
     *
     * @return A new StartSessionRepository instance.
     */
    fun provideStartSessionRepository(): StartSessionRepository {
        // Dispatchers.Main needs a platform main dispatcher, so plain JVM tests must install one
        // with Dispatchers.setMain before work is sent to it. The DAO is fetched from
        // StartSessionDaoDependencyUtils on every call.
        return StartSessionRepositoryImpl(
            StartSessionDaoDependencyUtils.provideStartSessionDao(),
            defaultDispatcher,
            ioDispatcher,
            mainDispatcher
        )
    }
}
