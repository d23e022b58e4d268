/*
 * Builds a new KeyStoreDao on every call. It passes the impl the coroutine default, IO and main
 * dispatchers that this object keeps as fields.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils.keystore

import java.io.IOException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.keystore.KeyStoreDao
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.keystore.KeyStoreDaoImpl

object KeyStoreDaoDependencyUtils {

    private val defaultDispatcher: CoroutineDispatcher =  Dispatchers.Default
    private val ioDispatcher: CoroutineDispatcher =       Dispatchers.IO
    private val mainDispatcher: CoroutineDispatcher =     Dispatchers.Main

    @Throws(IOException::class, KeyStoreException::class, NoSuchAlgorithmException::class, CertificateException::class)
    fun provideKeyStoreDao(): KeyStoreDao {
        return KeyStoreDaoImpl (
            defaultDispatcher,
            ioDispatcher,
            mainDispatcher
        )
    }
}
