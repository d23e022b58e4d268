/*
 * Builds a CaptureImageRepositoryImpl from a caller-supplied DAO and three dispatchers, and
 * returns it through the CaptureImageRepository interface. No instance is kept.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils

import kotlinx.coroutines.CoroutineDispatcher

import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.CaptureImageDao
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.CaptureImageRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.CaptureImageRepositoryImpl

object CaptureImageRepositoryDependencyUtils {
    fun provideCaptureImageRepository(
        captureImageDao: CaptureImageDao,
        defaultDispatcher: CoroutineDispatcher,
        ioDispatcher: CoroutineDispatcher,
        mainDispatcher: CoroutineDispatcher
    ): CaptureImageRepository {
        // Each call yields a separate instance. The three dispatchers have the same type, so only
        // their position tells default, IO and main apart.
        return CaptureImageRepositoryImpl(
            captureImageDao,
            defaultDispatcher,
            ioDispatcher,
            mainDispatcher
        )
    }
}
