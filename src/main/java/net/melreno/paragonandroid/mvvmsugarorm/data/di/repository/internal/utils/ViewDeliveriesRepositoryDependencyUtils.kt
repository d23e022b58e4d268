package net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils.ViewDeliveriesDaoDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.ViewDeliveriesRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.ViewDeliveriesRepositoryImpl

/**
 * Internal utility class responsible for providing a ViewDeliveriesRepository instance with all required dependencies.
 */
internal object ViewDeliveriesRepositoryDependencyUtils {

    // Default CoroutineDispatchers for various coroutine dispatch purposes.
    private val defaultDispatcher = Dispatchers.Default
    /**
     * These are initialised once with the object and shared by every repository this factory
     * returns. Callers cannot substitute other dispatchers.
     */
    private val ioDispatcher = Dispatchers.IO
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main

    /**
     * Provides a ViewDeliveriesRepository instance with all the required dependencies.
     *
     * @return A new ViewDeliveriesRepository instance.
     */
    fun provideViewDeliveriesRepository(): ViewDeliveriesRepository {
        // Dispatchers.Main needs a platform main dispatcher, so JVM tests must set one with
        // Dispatchers.setMain first. Every call obtains the DAO from
        // ViewDeliveriesDaoDependencyUtils and returns a new repository.
        return ViewDeliveriesRepositoryImpl(
            ViewDeliveriesDaoDependencyUtils.provideViewDeliveriesDao(),
            defaultDispatcher,
            ioDispatcher,
            mainDispatcher
        )
    }
}
