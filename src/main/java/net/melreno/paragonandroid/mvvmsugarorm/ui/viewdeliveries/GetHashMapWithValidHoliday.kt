/*
 * Produces a copy of StopRestart's per-customer Boolean map for the first argument "0", on the IO
 * dispatcher. The delivery date serves as both the start and the end of the range.
 * getHashMapWithValidNtfn runs the same query with "1". A null date, a null result or a
 * non-cancellation exception gives an empty map.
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
internal suspend fun getHashMapWithValidHoliday(
    _currentDeliveryDate: Date?
) : HashMap<String, Boolean> =
 withContext(Dispatchers.IO){
     Timber.d("->")
     try {
         if(_currentDeliveryDate!=null){
             var validHolidayCustomerHashMap = HashMap<String, Boolean>()
             // Each call formats the date with DateHelper.sdf__yyyy_MM_dd, so both range bounds
             // are the same string for a single date.
             if(StopRestart.getCustomersWithValidStopRestartHashMapAllInOne(
                     "0",
                     DateHelper.sdf__yyyy_MM_dd.format(_currentDeliveryDate),
                     DateHelper.sdf__yyyy_MM_dd.format(_currentDeliveryDate)
                 ) !=null){
                 // The query is repeated here and this second result is copied, so changes to the
                 // returned map do not reach the map StopRestart returned.
                 validHolidayCustomerHashMap = HashMap(
                     StopRestart.getCustomersWithValidStopRestartHashMapAllInOne("0",
                         DateHelper.sdf__yyyy_MM_dd.format(_currentDeliveryDate),
                         DateHelper.sdf__yyyy_MM_dd.format(_currentDeliveryDate)
                     ))
             }
             return@withContext validHolidayCustomerHashMap
         }
      return@withContext HashMap()
     }catch (_e : CancellationException){
         Timber.e("-> \nCancellationException:\n ${_e.localizedMessage} ")
         throw _e
     }catch (e: Exception){
         Timber.e("-> Exception:\n ${e.localizedMessage} ")
         return@withContext HashMap()
     }
 }
