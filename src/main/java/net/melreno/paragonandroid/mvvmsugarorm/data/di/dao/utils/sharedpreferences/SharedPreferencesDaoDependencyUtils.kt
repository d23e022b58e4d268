/*
 * Builds a new SharedPreferencesDao each time it is asked, handing the impl the default, IO and
 * main coroutine dispatchers kept as fields here.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils.sharedpreferences

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.SharedPreferencesDao
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.SharedPreferencesDaoImpl

object SharedPreferencesDaoDependencyUtils {

    private val defaultDispatcher: CoroutineDispatcher =  Dispatchers.Default
    private val ioDispatcher: CoroutineDispatcher =       Dispatchers.IO
    private val mainDispatcher: CoroutineDispatcher =     Dispatchers.Main

    fun provideSharedPreferencesDao(): SharedPreferencesDao {
        // The dispatchers go in by position as default, IO, main, so this order must stay in line
        // with the SharedPreferencesDaoImpl constructor.
        return SharedPreferencesDaoImpl(
            defaultDispatcher,
            ioDispatcher,
            mainDispatcher
        )
    }
}
