/*
 * Builds a BackupUploadActivityDao from three caller-supplied coroutine dispatchers. Nothing is
 * cached, so every call constructs and returns a separate instance typed only as the interface.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils

import kotlinx.coroutines.CoroutineDispatcher

import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.BackupUploadActivityDao
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.ScreenshotActivityDaoImpl

object BackupUploadActivityDaoDependencyUtils {

    /**
     * The arguments are forwarded in the order default, io, main. All three share one type, so
     * swapping two of them would still compile.
     */
    fun provideBackupUploadActivityDao(
        defaultDispatcher: CoroutineDispatcher,
        ioDispatcher: CoroutineDispatcher,
        mainDispatcher: CoroutineDispatcher,
    ): BackupUploadActivityDao {
        return ScreenshotActivityDaoImpl(defaultDispatcher, ioDispatcher, mainDispatcher)
    }
}
