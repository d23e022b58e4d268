/*
 * Declares suspending operations to save, read, check, replace and delete secret keys stored under
 * a string alias, and to produce a SecretKey from a string.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.keystore

import javax.crypto.SecretKey

interface KeyStoreRepository {
    suspend fun saveKey(alias: String, secretKeyStr: String): Boolean
    suspend fun getKey(alias: String): SecretKey?
    suspend fun keyExists(alias: String): Boolean
    suspend fun deleteKey(alias: String): Boolean
    suspend fun updateKey(alias: String, newSecretKeyStr: String): Boolean
    suspend fun generateSecretKeyFromString(secretKeyStr: String): SecretKey
}
