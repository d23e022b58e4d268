/*
 * Returns a copy of StopRestart's per-customer Boolean map, queried with the first argument "1"
 * and the delivery date formatted as both range bounds, on the IO dispatcher. It differs from
 * getHashMapWithValidHoliday only in that argument. A null date short-circuits to an empty map, as
 * do a null query result and any exception other than cancellation.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries

import java.util.Date
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import net.melreno.paragonandroid.Helpers.DateHelper
import net.melreno.paragonandroid.Models.StopRestart

import timber.log.Timber

@Suppress("HardCodedStringLiteral")

internal suspend fun getHashMapWithValidNtfn(
    _currentDeliveryDate: Date?
) : HashMap<String, Boolean> =
    withContext(Dispatchers.IO) {
        Timber.d("->")
        try {
            if (_currentDeliveryDate!=null){
                var validNtfnHashMap = HashMap<String, Boolean>()
                // The null check and the copy below each call the query and format the date again.
                if (StopRestart.getCustomersWithValidStopRestartHashMapAllInOne("1",
                        DateHelper.sdf__yyyy_MM_dd.format(_currentDeliveryDate),
                        DateHelper.sdf__yyyy_MM_dd.format(_currentDeliveryDate)
                    )!=null){
                    validNtfnHashMap = HashMap(StopRestart.getCustomersWithValidStopRestartHashMapAllInOne("1",
                        DateHelper.sdf__yyyy_MM_dd.format(_currentDeliveryDate),
                        DateHelper.sdf__yyyy_MM_dd.format(_currentDeliveryDate)
                    ))
                }
                return@withContext validNtfnHashMap
            }
            return@withContext HashMap()
        }catch (_e : CancellationException){
            Timber.e("-> \nCancellationException:\n ${_e.localizedMessage} ")
            // Rethrown so that cancellation of the calling coroutine still takes effect instead of
            // returning an empty map.
            throw _e
        }catch (_e : Exception){
            Timber.e("-> Exception:\n ${_e.localizedMessage} ")
            return@withContext HashMap()
        }
    }
