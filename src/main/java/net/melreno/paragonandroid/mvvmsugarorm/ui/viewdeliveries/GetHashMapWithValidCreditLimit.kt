/*
 * Returns a fresh HashMap copy of Customer's credit-limit map, computed on the IO dispatcher. The
 * delivery date only gates the lookup and is never passed to Customer. A null date, a null map or
 * any non-cancellation exception produces an empty map, so callers never receive null.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries

import java.util.Date
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import net.melreno.paragonandroid.Models.Customer

import timber.log.Timber

@Suppress("HardCodedStringLiteral")
internal suspend fun getHashMapWithValidCreditLimit(
    _currentDeliveryDate: Date?
): HashMap<String, Boolean> =
    withContext(Dispatchers.IO) {
        Timber.d("->")
        try {
            //get Valid Credit Limit Customer
            if (_currentDeliveryDate != null) {
                var validCreditLimitHashMap = HashMap<String, Boolean>()
                if (Customer.getCustomersReachedCreditLimitHashMapAllInOne() != null) {
                    // Because this is a copy, callers can change the result without changing the
                    // map Customer returned.
                    validCreditLimitHashMap = HashMap(Customer.getCustomersReachedCreditLimitHashMapAllInOne())
                }

                return@withContext validCreditLimitHashMap
            }

            return@withContext HashMap()

        } catch (_e: CancellationException) {
            Timber.e("-> \nCancellationException:\n ${_e.localizedMessage} ")
            throw _e
        } catch (e: Exception) {
            Timber.e("-> Exception:\n ${e.localizedMessage} ")
            return@withContext HashMap()
        }
    }
