/*
 * Implements the backup upload repository by passing each call unchanged to
 * BackupUploadActivityDao inside withContext on the injected IO dispatcher. Callers on any
 * coroutine context, including the main thread, suspend while the database work runs on that
 * dispatcher.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.BackupUploadActivityDao

class BackupUploadActivityRepositoryImpl (
    private val backupUploadActivityDao: BackupUploadActivityDao,
    private val defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
) : BackupUploadActivityRepository {

    override suspend fun getValuesTableSessionId() : String? {
        return withContext(ioDispatcher) {
            backupUploadActivityDao.getValuesTableSessionId()
        }
    }

    override suspend fun insertLOGMessageTransaction(tranId: Int?, tranType:Int?,tranDatetime:String?, message: String?): Triple<String, Boolean, String> {
        return withContext(ioDispatcher) {
            // The DAO's Triple comes back as is, since this layer adds no checks or mapping.
            backupUploadActivityDao.insertLOGMessageTransaction(tranId , tranType,tranDatetime, message)
        }
    }
}
