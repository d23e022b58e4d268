/*
 * Builds a screenshot activity repository from a DAO and three dispatchers that the caller
 * supplies, passing them unchanged to the implementation's constructor.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils

import kotlinx.coroutines.CoroutineDispatcher

import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.ScreenshotActivityDao
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.ScreenshotActivityRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.ScreenshotActivityRepositoryImpl

/**
 * The object holds no state, so calls from any thread share nothing.
 */
internal object ScreenshotActivityRepositoryDependencyUtils {


    fun provideScreenshotActivityRepository(
        screenshotActivityDao: ScreenshotActivityDao,
        defaultDispatcher: CoroutineDispatcher,
        ioDispatcher: CoroutineDispatcher,
        mainDispatcher: CoroutineDispatcher
    ): ScreenshotActivityRepository {
        // The order is DAO, default, IO, then main; because the dispatchers share a type, a
        // mismatched order compiles silently.
        return ScreenshotActivityRepositoryImpl(
            screenshotActivityDao,
            defaultDispatcher,
            ioDispatcher,
            mainDispatcher
        )
    }
}
