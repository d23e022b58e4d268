/*
 * Computes an updated weekly bill from an old and a new quantity, a product price and the current
 * bill by chaining three NumberHelper.manageTwoBigDecimalNumbers calls, each taking the previous
 * result as a plain string. Any null input returns 0.0 without calculating. Coroutine cancellation
 * is rethrown, and any other failure is logged and also yields 0.0.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries

import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.Helpers.NumberHelper

import timber.log.Timber

suspend fun calculateThisWeekBillUsingBigDecimal(
    previousQuantity: Double?, // 1,25
    currentQuantity: Double?, // 1,00
    productPrice: Double?, // 1,35
    currentThisWeekBill: Double? // 3,45
): Double {
    Timber.d("->")
    var rsValue = 0.0
    if (previousQuantity == null) {
        return rsValue
    }
    if ((currentQuantity == null) || (productPrice == null) || (currentThisWeekBill == null)) {
        return rsValue
    }
    try {
        // NumberHelper function codes 3, 1 and 2, each rounded to 5 places
        val workBig1 = NumberHelper.manageTwoBigDecimalNumbers(
            3, 5, currentQuantity.toString(), previousQuantity.toString()
        ).toPlainString()
        val workBigValue = NumberHelper.manageTwoBigDecimalNumbers(
            1, 5, workBig1, productPrice.toString()
        )
        val newCustomerBalance = NumberHelper.manageTwoBigDecimalNumbers(
            2, 5, currentThisWeekBill.toString(), workBigValue.toPlainString()
        ).toDouble()
        rsValue = newCustomerBalance
    } catch (ce: CancellationException) {
        Timber.e("-> \ncalculateThisWeekBillUsingBigDecimal, CancellationException:\n ${ce.localizedMessage} ")
        throw ce
    } catch (e: Exception) {
        Timber.e("-> \ncalculateThisWeekBillUsingBigDecimal, Exception:\n ${e.localizedMessage} ")
    }
    return rsValue
}
