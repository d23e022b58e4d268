/*
 * Builds a BackupUploadActivityRepositoryImpl from a DAO and three coroutine dispatchers that the
 * caller supplies, and returns it as the BackupUploadActivityRepository interface. Nothing is
 * stored here.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils

import kotlinx.coroutines.CoroutineDispatcher

import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.BackupUploadActivityDao
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.BackupUploadActivityRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.BackupUploadActivityRepositoryImpl

object BackupUploadActivityRepositoryDependencyUtils {
    fun provideBackupUploadActivityRepository(
        backupUploadActivityDao: BackupUploadActivityDao,
        defaultDispatcher: CoroutineDispatcher,
        ioDispatcher: CoroutineDispatcher,
        mainDispatcher: CoroutineDispatcher
    ): BackupUploadActivityRepository {
        // A new repository is created on every call. Arguments go through in the order DAO,
        // default, IO, main. All three dispatchers share one type, so a swapped order would still
        // compile.
        return BackupUploadActivityRepositoryImpl(
            backupUploadActivityDao,
            defaultDispatcher,
            ioDispatcher,
            mainDispatcher
        )
    }
}
