/*
 * Creates a CaptureImageDao from the default, IO and main dispatchers the caller passes in. The
 * object holds no state, so each call yields a new CaptureImageDaoImpl.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils

import kotlinx.coroutines.CoroutineDispatcher

import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.CaptureImageDao
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.CaptureImageDaoImpl

object CaptureImageDaoDependencyUtils {

    /**
     * The dispatchers are passed on positionally, so their order here must match what the
     * implementation expects.
     */
    fun provideCaptureImageDao(
        defaultDispatcher: CoroutineDispatcher,
        ioDispatcher: CoroutineDispatcher,
        mainDispatcher: CoroutineDispatcher,
    ): CaptureImageDao {
        return CaptureImageDaoImpl(defaultDispatcher, ioDispatcher, mainDispatcher)
    }
}
