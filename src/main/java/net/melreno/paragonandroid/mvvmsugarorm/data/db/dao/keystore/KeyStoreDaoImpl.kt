/*
 * Keeps AES secret keys in the Android keystore under caller-chosen aliases.
 * generateSecretKeyFromString turns Base64 text into a key that saveKey imports for GCM encrypt
 * and decrypt, and updateKey reuses saveKey only for existing aliases. Keystore failures come back
 * as false or null rather than as exceptions.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.keystore

import android.security.keystore.KeyProperties
import android.security.keystore.KeyProtection
import android.util.Base64
import java.security.KeyStore
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.CoroutineDispatcher

class KeyStoreDaoImpl(
    private val defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) : KeyStoreDao {

    /**
     * load(null) initializes the AndroidKeyStore provider, and every method below shares this one
     * instance.
     */
    private val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }

    override suspend fun saveKey(alias: String, secretKeyStr: String): Boolean {
        return try {
            val secretKey = generateSecretKeyFromString(secretKeyStr)
            // AndroidKeyStore rejects a secret key imported without protection parameters.
            keyStore.setEntry(
                alias,
                KeyStore.SecretKeyEntry(secretKey),
                KeyProtection.Builder(KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .build()
            )
            true
        } catch (e: Exception) {
            false
        }
    }

    override suspend fun getKey(alias: String): SecretKey? {
        return try {
            // No password is passed. A missing alias, a non-secret entry (the safe cast yields
            // null) and an exception all give null.
            keyStore.getKey(alias, null) as? SecretKey
        } catch (e: Exception) {
            null
        }
    }

    override suspend fun keyExists(alias: String): Boolean {
        return try {
            keyStore.containsAlias(alias)
        } catch (e: Exception) {
            false
        }
    }

    override suspend fun deleteKey(alias: String): Boolean {
        return try {
            keyStore.deleteEntry(alias)
            true
        } catch (e: Exception) {
            false
        }
    }

    override suspend fun updateKey(alias: String, newSecretKeyStr: String): Boolean {
        // An unknown alias gives false here, so an update never creates a new entry.
        if (!keyExists(alias)) return false

        // Save new key; setEntry replaces the existing entry, so a rejected new key leaves the old
        // one in place
        return saveKey(alias, newSecretKeyStr)
    }

    override suspend fun generateSecretKeyFromString(secretKeyStr: String): SecretKey {
        // Example: a 24-character string ending in == decodes to 16 bytes, an AES-128 key. Bad
        // Base64 throws, which saveKey turns into false. SecretKeySpec does not check the byte
        // count.
        val decodedKey = Base64.decode(secretKeyStr, Base64.DEFAULT)
        return SecretKeySpec(decodedKey, 0, decodedKey.size, "AES")
    }
}
