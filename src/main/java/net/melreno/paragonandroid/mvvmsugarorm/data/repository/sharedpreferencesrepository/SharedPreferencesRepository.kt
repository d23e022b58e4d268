/*
 * Declares suspending operations to add or edit, read and remove key-value entries, each taking
 * the caller's Context, with values passed as strings tagged by an Int valueType.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.sharedpreferencesrepository

import android.content.Context

interface SharedPreferencesRepository {
    suspend fun addOrEditSharedPreferences(applicationContext: Context, key: String, value: String, valueType: Int): Boolean
    suspend fun getStringValueFromSharedPreferences(applicationContext: Context, key: String): String?
    suspend fun getAnyValueFromSharedPreferences(applicationContext: Context, key: String, valueType: Int): Any?
    suspend fun removeKeyFromSharedPreferences(applicationContext: Context, key: String?): Boolean
}
