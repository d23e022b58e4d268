/*
 * Returns a HashMap copy of Customer's map of customers with valid delivery details, with String
 * keys and values, on the IO dispatcher. The date is checked for null but not passed to the query,
 * so any non-null date gives the same result. A null date, a null map or a failure all return an
 * empty map.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries

import java.util.Date
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import net.melreno.paragonandroid.Models.Customer

import timber.log.Timber

@Suppress("HardCodedStringLiteral")
internal suspend fun getHashMapWithValidDeliveryDetails(

    _currentDeliveryDate :Date?

) : HashMap<String, String> =
    withContext(Dispatchers.IO) {
        Timber.d("->")
        try {
            if(_currentDeliveryDate!=null){
                var validDeliveryDetailsCustomerHashMap = HashMap<String, String>()
                if(Customer.getCustomersWithValidDeliveryDetailsHashMapAllInOne()!=null){
                    validDeliveryDetailsCustomerHashMap = HashMap(Customer.getCustomersWithValidDeliveryDetailsHashMapAllInOne())
                }
                return@withContext validDeliveryDetailsCustomerHashMap

            }
            return@withContext HashMap()
        }catch (e : CancellationException){
            Timber.e("-> \nCancellationException:\n ${e.localizedMessage} ")
            // Cancellation is rethrown rather than swallowed so that the calling coroutine stops.
            throw e
        }
        catch (e: Exception){
            Timber.e("-> Exception:\n ${e.localizedMessage} ")
            return@withContext HashMap()
        }

    }
