package net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils.ViewESOPCustomersDaoDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.ViewESOPCustomersRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.ViewESOPCustomersRepositoryImpl

/**
 * Internal utility class responsible for providing a ViewESOPCustomersRepository instance with all required dependencies.
 */
internal object ViewESOPCustomersRepositoryDependencyUtils {

    // Default CoroutineDispatchers for various coroutine dispatch purposes.
    private val defaultDispatcher = Dispatchers.Default
    /**
     * These are fixed when the object first loads and cannot be overridden by callers. This
     * differs from the factories that receive their dispatchers as parameters.
     */
    private val ioDispatcher = Dispatchers.IO
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main

    /**
     * Provides a ViewESOPCustomersRepository instance with all the required dependencies.
     *
     * @return A new ViewESOPCustomersRepository instance.
     */
    fun provideViewESOPCustomersRepository(): ViewESOPCustomersRepository {
        // Using Dispatchers.Main requires a platform main dispatcher, which in JVM tests means
        // calling Dispatchers.setMain beforehand. The DAO is requested from
        // ViewESOPCustomersDaoDependencyUtils on each call, and a new repository is returned.
        return ViewESOPCustomersRepositoryImpl(
            ViewESOPCustomersDaoDependencyUtils.provideViewESOPCustomersDao(),
            defaultDispatcher,
            ioDispatcher,
            mainDispatcher
        )
    }
}
