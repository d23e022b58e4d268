package net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils.ViewEsopCustomerDaoDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.ViewEsopCustomerRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.ViewEsopCustomerRepositoryImpl

/**
 * Internal utility class responsible for providing a ViewEsopCustomerRepository instance with all required dependencies.
 */
internal object ViewEsopCustomerRepositoryDependencyUtils {

    // Default CoroutineDispatchers for various coroutine dispatch purposes.
    private val defaultDispatcher = Dispatchers.Default
    /**
     * These are set once, on first access to this object, and are shared by all instances it
     * creates. Callers have no way to supply others.
     */
    private val ioDispatcher = Dispatchers.IO
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main

    /**
     * Provides a ViewEsopCustomerRepository instance with all the required dependencies.
     *
     * @return A new ViewEsopCustomerRepository instance.
     */
    fun provideViewEsopCustomerRepository(): ViewEsopCustomerRepository {
        // Dispatchers.Main must be backed by a platform main dispatcher, so JVM tests should
        // install one with Dispatchers.setMain. Each call fetches the DAO from
        // ViewEsopCustomerDaoDependencyUtils and builds a new repository.
        return ViewEsopCustomerRepositoryImpl(
            ViewEsopCustomerDaoDependencyUtils.provideViewEsopCustomerDao(),
            defaultDispatcher,
            ioDispatcher,
            mainDispatcher
        )
    }
}
