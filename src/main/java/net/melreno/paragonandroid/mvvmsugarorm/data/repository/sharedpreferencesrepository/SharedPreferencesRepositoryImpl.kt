/*
 * Wraps a SharedPreferencesDao so that every operation suspends and runs on the IO dispatcher, off
 * the caller's thread. Each method passes its arguments on unchanged and returns the DAO's result.
 * How missing keys, nulls or unknown value types are handled is therefore up to the DAO. The
 * defaults build a SharedPreferencesDaoImpl and the standard Dispatchers, and the constructor
 * accepts replacements for each.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.sharedpreferencesrepository

import android.content.Context

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.SharedPreferencesDao
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.SharedPreferencesDaoImpl

class SharedPreferencesRepositoryImpl (private val sharedPreferencesDao: SharedPreferencesDao = SharedPreferencesDaoImpl(),
                                       private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
                                       private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
                                       private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
) : SharedPreferencesRepository {

    override suspend fun addOrEditSharedPreferences(applicationContext: Context, key: String, value: String, valueType: Int): Boolean {
        // withContext runs the DAO call on ioDispatcher, then resumes the caller on its original
        // dispatcher with the Boolean result.
        return withContext(ioDispatcher){
            sharedPreferencesDao.addOrEditSharedPreferences(applicationContext, key, value, valueType)
        }
    }

    override suspend fun getStringValueFromSharedPreferences(applicationContext: Context, key: String): String? {
        return withContext(ioDispatcher){
            sharedPreferencesDao.getStringValueFromSharedPreferences(applicationContext, key)
        }
    }

    override suspend fun getAnyValueFromSharedPreferences(applicationContext: Context, key: String, valueType: Int): Any? {
        return withContext(ioDispatcher){
            sharedPreferencesDao.getAnyValueFromSharedPreferences(applicationContext, key, valueType)
        }
    }

    /**
     * A null key is handed to the DAO as is, since this layer does not check it.
     */
    override suspend fun removeKeyFromSharedPreferences(applicationContext: Context, key: String?): Boolean {
        return withContext(ioDispatcher){
            sharedPreferencesDao.removeKeyFromSharedPreferences(applicationContext, key)
        }
    }

}
