/*
 * Turns any object or list into JSON with Gson, either as a pretty-printed string or as a
 * JsonArray tree. Each call builds a new Gson instance, adding the given exclusion strategy only
 * when one is passed, so no state is shared between calls. The suspend variants do their work on
 * the given dispatcher. Errors are logged through Timber and turned into null, the same result as
 * null input or an empty result.
 */
package net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext

import com.google.gson.ExclusionStrategy
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.concurrent.CancellationException

internal class JsonExt

/**
 * Сериализует объект в JSON-строку (с отступами) в указанном диспетчере.
 * Если задана exclusionStrategy, она применяется при сериализации.
 * Возвращает null, если объект null, результат пустой или произошла ошибка.
 */
suspend fun getJsonStringFromDataClassObject(defaultDispatcher: CoroutineDispatcher = Dispatchers.Default, dataClassObject: Any?, exclusionStrategy: ExclusionStrategy?) =
    withContext(defaultDispatcher) {
        try {
            if (dataClassObject == null) {
                return@withContext null
            }

            if (exclusionStrategy != null) {
                // The strategy is registered for serialization only, so fields it rejects are left
                // out of the output.
                return@withContext GsonBuilder()
                    .addSerializationExclusionStrategy(exclusionStrategy)
                    .setPrettyPrinting()
                    .create()
                    .toJson(dataClassObject)
                    ?.takeIf { it.isNotEmpty() }
            } else {
                return@withContext GsonBuilder()
                    .setPrettyPrinting()
                    .create()
                    .toJson(dataClassObject)
                    ?.takeIf { it.isNotEmpty() }
            }

        } catch (cancellationEx: CancellationException) {
            // This catch must stay before the generic Exception catch, because
            // CancellationException is itself an Exception; otherwise cancellation would be
            // swallowed and returned as null.
            Timber.e("-> \ngetJsonStringFromDataClassObject, CancellationException:\n ${cancellationEx.localizedMessage} ")
            throw cancellationEx
        } catch (ex: Exception) {
            Timber.e("-> \ngetJsonStringFromDataClassObject, Exception:\n ${ex.localizedMessage} ")
            return@withContext null
        }
    }

/**
 * This is the blocking variant: it runs on the caller's thread and has no cancellation branch, so
 * every exception becomes null.
 */
fun getJsonStringFromDataClassObjectWithoutDispatcher(dataClassObject: Any?, exclusionStrategy: ExclusionStrategy?): String? {
    // Returns before any Gson instance is built.
    dataClassObject ?: return null

    try {
        if (exclusionStrategy != null) {
            return GsonBuilder()
                .addSerializationExclusionStrategy(exclusionStrategy)
                .setPrettyPrinting()
                .create()
                .toJson(dataClassObject)
                ?.takeIf { it.isNotEmpty() }
        } else {
            return GsonBuilder()
                .setPrettyPrinting()
                .create()
                .toJson(dataClassObject)
                ?.takeIf { it.isNotEmpty() }
        }
    } catch (ex: Exception) {
        Timber.e("-> \ngetJsonStringFromDataClassObjectWithoutDispatcher, \nException:\n ${ex.localizedMessage} ")
        return null
    }
}

/**
 * The result is a JsonArray tree rather than text, so setPrettyPrinting has no effect here; it
 * only matters when the tree is written out.
 */
suspend fun getJsonArrayFromListDataClassObjects(defaultDispatcher: CoroutineDispatcher = Dispatchers.Default, listOfDataClassObjects: List<Any?>?, exclusionStrategy: ExclusionStrategy?) =
    withContext(defaultDispatcher) {
        try {
            if (listOfDataClassObjects == null) {
                return@withContext null
            }

            if (exclusionStrategy != null) {
                return@withContext GsonBuilder()
                    .addSerializationExclusionStrategy(exclusionStrategy)
                    .setPrettyPrinting()
                    .create()
                    .toJsonTree(listOfDataClassObjects)
                    .asJsonArray
                    ?.takeIf { !it.isEmpty() }
            } else {
                return@withContext GsonBuilder()
                    .setPrettyPrinting()
                    .create()
                    .toJsonTree(listOfDataClassObjects)
                    .asJsonArray
                    ?.takeIf { !it.isEmpty() }
            }
        } catch (cancellationEx: CancellationException) {
            Timber.e("-> \ngetJsonArrayFromListDataClassObjects\nCancellationException:\n ${cancellationEx.localizedMessage} ")
            // Rethrowing lets withContext cancel normally instead of returning null.
            throw cancellationEx
        } catch (ex: Exception) {
            Timber.e("-> \ngetJsonArrayFromListDataClassObjects\nException:\n ${ex.localizedMessage} ")
            return@withContext null
        }
    }
