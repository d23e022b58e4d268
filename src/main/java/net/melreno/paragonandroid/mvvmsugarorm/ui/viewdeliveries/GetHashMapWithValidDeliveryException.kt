/*
 * Builds a copy of DriverMessage's per-customer Boolean map for the given delivery date, passing 1
 * as the second argument, on the IO dispatcher. It has the same shape as
 * getHashMapWithValidDrvMessage, which passes 0 to the same query. A null date, a null result or a
 * caught exception all yield an empty map.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries

import java.util.Date
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import net.melreno.paragonandroid.Models.DriverMessage

import timber.log.Timber

@Suppress("HardCodedStringLiteral")

internal suspend fun getHashMapWithValidDeliveryException(
    _currentDeliveryDate: Date?

) : HashMap<String, Boolean> =
    withContext(Dispatchers.IO) {
        Timber.d("->")
        try {
            if (_currentDeliveryDate!=null){
                var validDeliveryExceptionHashMap = HashMap<String, Boolean>()
                if (DriverMessage.getCustomersWithValidDriverMessageHashMapAllInOne(_currentDeliveryDate,1)!=null){
                    // The query runs a second time here, and it is this second result that gets
                    // copied, not the one tested above.
                    validDeliveryExceptionHashMap = HashMap(DriverMessage.getCustomersWithValidDriverMessageHashMapAllInOne(_currentDeliveryDate,1))

                }
                return@withContext validDeliveryExceptionHashMap
            }
            return@withContext HashMap()
        }catch (_e : CancellationException){
            Timber.e("-> \nCancellationException:\n ${_e.localizedMessage} ")
            throw _e
        }catch (e : Exception){
            Timber.e("-> Exception:\n ${e.localizedMessage} ")
            return@withContext HashMap()
        }

    }
