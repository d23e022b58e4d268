/*
 * Declares suspend operations that store, read, check, remove and replace secret keys under string
 * aliases, with new keys supplied as encoded text.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.keystore

import javax.crypto.SecretKey

interface KeyStoreDao {
    suspend fun saveKey(alias: String, secretKeyStr: String): Boolean
    suspend fun getKey(alias: String): SecretKey?
    suspend fun keyExists(alias: String): Boolean
    suspend fun deleteKey(alias: String): Boolean
    suspend fun updateKey(alias: String, newSecretKeyStr: String): Boolean
    suspend fun generateSecretKeyFromString(secretKeyStr: String): SecretKey
}
