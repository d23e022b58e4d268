/*
 * Copies DriverMessage's per-customer Boolean map for the delivery date, passing 0 as the second
 * argument, on the IO dispatcher. Apart from that argument and the input it logs on entry, it
 * matches getHashMapWithValidDeliveryException. A missing date, a null result or any
 * non-cancellation exception returns an empty map rather than null.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries

import java.util.Date
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import net.melreno.paragonandroid.Models.DriverMessage

import timber.log.Timber

@Suppress("HardCodedStringLiteral")

internal suspend fun getHashMapWithValidDrvMessage(
    _currentDeliveryDate: Date?

) : HashMap<String, Boolean> =
    withContext(Dispatchers.IO) {
        // The date is logged before the null check, so a null date still shows up in the log.
        Timber.d("-> ValidDrvMessage input ,\n_currentDeliveryDate: $_currentDeliveryDate ")
        try {
            if (_currentDeliveryDate!=null){
                var validDrvMessageHashMap = HashMap<String, Boolean>()

                if (DriverMessage.getCustomersWithValidDriverMessageHashMapAllInOne(_currentDeliveryDate,0)!=null){
                    validDrvMessageHashMap = HashMap(DriverMessage.getCustomersWithValidDriverMessageHashMapAllInOne(_currentDeliveryDate,0))
                }
                return@withContext validDrvMessageHashMap
            }
            return@withContext HashMap()
        }catch (_e : CancellationException){
            Timber.e("-> \nCancellationException:\n ${_e.localizedMessage} ")
            // Rethrown so that cancellation reaches the caller instead of becoming an empty map.
            throw _e
        }catch (e : Exception){
            Timber.e("-> Exception:\n ${e.localizedMessage} ")
            return@withContext HashMap()
        }
    }
