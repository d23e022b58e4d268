/*
 * Builds a support activity repository from a DAO and three dispatchers, all supplied by the
 * caller and passed unchanged to the implementation's constructor.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils

import kotlinx.coroutines.CoroutineDispatcher

import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.SupportActivityDao
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.SupportActivityRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.SupportActivityRepositoryImpl

internal object SupportActivityRepositoryDependencyUtils {


    /**
     * Nothing is cached, so every call constructs a new repository.
     */
    fun provideSupportActivityRepository(
        supportActivityDao: SupportActivityDao,
        defaultDispatcher: CoroutineDispatcher,
        ioDispatcher: CoroutineDispatcher,
        mainDispatcher: CoroutineDispatcher
    ): SupportActivityRepository {
        // The arguments are positional, and the three dispatchers share one type, so reordering
        // them still compiles.
        return SupportActivityRepositoryImpl(
            supportActivityDao,
            defaultDispatcher,
            ioDispatcher,
            mainDispatcher
        )
    }
}
