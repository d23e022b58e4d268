/*
 * Declares suspend operations that write, read and remove values in the app's shared preferences,
 * with an integer code choosing how a value is stored or read. Each operation takes the Context it
 * uses to reach the preferences, so callers must supply one on every call.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

import android.content.Context

interface SharedPreferencesDao {
    suspend fun addOrEditSharedPreferences(applicationContext: Context,
                                            key: String,
                                            value: String,
                                            valueType: Int
    ): Boolean

    suspend fun getStringValueFromSharedPreferences(applicationContext: Context,
                                                            key: String): String?
    suspend fun getAnyValueFromSharedPreferences(applicationContext: Context,
                                                 key: String,
                                                 valueType: Int
    ): Any?

    suspend fun removeKeyFromSharedPreferences(applicationContext: Context,
                                   key: String?): Boolean
}
