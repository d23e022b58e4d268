/*
 * Builds a Navigation NavType that carries any kotlinx-serializable type as JSON: bundles store
 * the raw JSON string, while route strings carry it URI-encoded.
 */
package net.melreno.paragonandroid.mvvmsugarorm.compose_navigation.route

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

object CustomNavType {
    inline fun <reified T> navType(serializer: KSerializer<T>): NavType<T> {
        // Passing false means the argument is not nullable.
        return object : NavType<T>(false) {
            override fun get(bundle: Bundle, key: String): T? {
                // A missing key yields null instead of throwing.
                return bundle.getString(key)?.let { Json.decodeFromString(serializer, it) }
            }

            override fun put(bundle: Bundle, key: String, value: T) {
                val valueJson = Json.encodeToString(serializer, value)
                bundle.putString(key, valueJson)
            }

            override fun parseValue(value: String): T {
                // Uri.decode undoes the Uri.encode in serializeAsValue, so quotes and braces
                // survive inside the route string.
                return Json.decodeFromString<T>(serializer, Uri.decode(value))
            }

            override fun serializeAsValue(value: T): String {
                val valueJson = Json.encodeToString(serializer, value)
                return Uri.encode(valueJson)
            }
        }
    }
}
