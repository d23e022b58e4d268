/*
 * Implements DslWebApiRepository by passing each call to a DslWebApiDao inside
 * withContext(ioDispatcher), so the lookup or file work runs on the IO dispatcher and the caller
 * suspends instead of blocking its own thread. The DAO and dispatchers come in through the
 * constructor, so tests can supply their own.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

import java.io.File

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.DslWebApiDao
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.DslWebApiDaoImpl

/**
 * When no arguments are given, the defaults build a DslWebApiDaoImpl and use the standard
 * coroutine dispatchers.
 */
class DslWebApiRepositoryImpl(

    private val dslWebApiDao: DslWebApiDao = DslWebApiDaoImpl(),
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default, private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main

) : DslWebApiRepository {

// System Parameters

    override suspend fun getSystemParameterHhWebApiEndPoint(): String? =
        withContext(ioDispatcher) {
            dslWebApiDao.getSystemParameterHhWebApiEndPoint()
        }
    override suspend fun getSystemParameterHhWebApiKey(): String? =
        withContext(ioDispatcher) {
            dslWebApiDao.getSystemParameterHhWebApiKey()
        }

    override suspend fun getSystemParameterClientId(): String? =
        withContext(ioDispatcher) {
            dslWebApiDao.getSystemParameterClientId()
        }

    override suspend fun isItSystemParameterDeliveryIndicatorWebApiYes() =
        withContext(ioDispatcher) {
            dslWebApiDao.isItSystemParameterDeliveryIndicatorWebApiYes()
        }

// Web Api
    override suspend fun encodeFileToBase64(file: File) =
        withContext(ioDispatcher) {
            // The file is read on the IO dispatcher, and the return type is inferred from the
            // DAO's encodeFileToBase64.
            dslWebApiDao.encodeFileToBase64(file)
        }
}
