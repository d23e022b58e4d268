/*
 * Builds the key store repository by hand. The single function pairs the DAO returned by
 * KeyStoreDaoDependencyUtils with three dispatchers held by this object, and each call constructs
 * a new KeyStoreRepositoryImpl.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.keystore

import java.io.IOException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils.keystore.KeyStoreDaoDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.keystore.KeyStoreRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.keystore.KeyStoreRepositoryImpl

// manual creation of internal utils for keystore repository creation
object KeyStoreRepositoryDependencyUtils {

    /**
     * The three dispatchers are read once, when the object is first initialised, and are shared by
     * every repository it creates.
     */
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main

    /**
     * Checked exceptions are declared for Java callers. Nothing here catches them, so any
     * exception raised while building the DAO or the repository reaches the caller.
     */
    @Throws(IOException::class, KeyStoreException::class, NoSuchAlgorithmException::class, CertificateException::class)
    fun provideKeyStoreRepository(): KeyStoreRepository {
        // Arguments are positional, so the default, IO and main dispatchers must stay in the order
        // the constructor expects.
        return KeyStoreRepositoryImpl(
            KeyStoreDaoDependencyUtils.provideKeyStoreDao(),
            defaultDispatcher,
            ioDispatcher,
            mainDispatcher
        )
    }
}
