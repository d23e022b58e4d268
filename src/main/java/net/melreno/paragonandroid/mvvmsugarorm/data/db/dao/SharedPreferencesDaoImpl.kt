/*
 * Stores, reads and removes entries in the default SharedPreferences, looking the preferences up
 * from the given Context on every call. Writes are queued with apply(), so each write method
 * returns true before the change reaches disk. The integer type codes differ between writing and
 * reading. Writing uses 1 for boolean and 2 for string, while reading uses 1 for string, 2 for
 * boolean and 3 for int.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

import android.content.Context
import androidx.preference.PreferenceManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class SharedPreferencesDaoImpl (
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
) : SharedPreferencesDao {
    /**
     * A valueType other than 1 or 2 writes nothing, but still applies the empty edit and returns
     * true.
     */
    override suspend fun addOrEditSharedPreferences(applicationContext: Context,
                                                        key: String,
                                                        value: String,
                                                        valueType: Int
    ): Boolean {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        val editor = sharedPreferences.edit()

        when (valueType) {
            1 -> {
                // Only the exact text "0" is stored as true; "1", "true" or any other text is
                // stored as false.
                val boolValue = value == "0"
                editor.putBoolean(key, boolValue)
            }

            2 -> editor.putString(key, value)
        }

        editor.apply()
        return true
    }

    /**
     * Returns null when the key is absent, so callers can tell a missing key from a stored empty
     * string.
     */
    override suspend fun getStringValueFromSharedPreferences(applicationContext: Context,
                                                                      key: String
    ): String? {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)

        return if (sharedPreferences.contains(key)) {
            // getString throws ClassCastException if the key holds a value that is not a String.
            sharedPreferences.getString(key, "")
        } else {
            null
        }
    }

    override suspend fun getAnyValueFromSharedPreferences(applicationContext: Context,
                                         key: String,
                                         valueType: Int
    ): Any? {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)

        // A missing key falls back to "", false or -1 depending on the code, so it can't be told
        // apart from a stored value equal to that default. Any other code throws
        // IllegalArgumentException.
        return when (valueType) {
            1 -> { // String
                val value = sharedPreferences.takeIf { it.contains(key) }
                    ?.getString(key, "")
                value ?: "" // Use Elvis operator for concise null handling
            }
            2 -> { // Boolean
                sharedPreferences.takeIf { it.contains(key) }
                    ?.getBoolean(key, false)
                    ?: false
            }
            3 -> { // Int
                sharedPreferences.takeIf { it.contains(key) }
                    ?.getInt(key, -1)
                    ?: -1
            }
            else -> throw IllegalArgumentException("Unsupported type") // Provide a clear error message
        }
    }

    /**
     * Returns true whether or not the key existed, since apply() reports no result.
     */
    override suspend fun removeKeyFromSharedPreferences(applicationContext: Context, key: String?): Boolean {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        val editor = sharedPreferences.edit()
        editor.remove(key) // Remove the key-value pair associated with the specified key
        editor.apply() // Commit the changes asynchronously
        return true // Indicate successful removal
    }
}
