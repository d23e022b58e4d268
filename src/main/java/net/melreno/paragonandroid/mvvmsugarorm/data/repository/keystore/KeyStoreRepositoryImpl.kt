/*
 * Implements the key repository by passing every call straight to KeyStoreDao with the same
 * arguments, after switching to ioDispatcher so the caller's coroutine is suspended rather than
 * blocked while the DAO works. Results come back unchanged, so what each Boolean means, and what
 * happens for an unknown alias, depends entirely on KeyStoreDao.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.keystore

import javax.crypto.SecretKey

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.keystore.KeyStoreDao

class KeyStoreRepositoryImpl(
    private val keyStoreDao: KeyStoreDao,
    private val defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) : KeyStoreRepository {

    override suspend fun saveKey(alias: String, secretKeyStr: String): Boolean = withContext(ioDispatcher) {
        keyStoreDao.saveKey(alias, secretKeyStr)
    }

    override suspend fun getKey(alias: String): SecretKey? = withContext(ioDispatcher) {
        keyStoreDao.getKey(alias)
    }

    override suspend fun keyExists(alias: String): Boolean = withContext(ioDispatcher) {
        keyStoreDao.keyExists(alias)
    }

    override suspend fun deleteKey(alias: String): Boolean = withContext(ioDispatcher) {
        keyStoreDao.deleteKey(alias)
    }

    override suspend fun updateKey(alias: String, newSecretKeyStr: String): Boolean = withContext(ioDispatcher) {
        keyStoreDao.updateKey(alias, newSecretKeyStr)
    }

    /**
     * Runs on ioDispatcher like the other methods, and any exception the DAO throws propagates out
     * of withContext to the caller.
     */
    override suspend fun generateSecretKeyFromString(secretKeyStr: String): SecretKey = withContext(ioDispatcher) {
        keyStoreDao.generateSecretKeyFromString(secretKeyStr)
    }

}
