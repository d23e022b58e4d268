/*
 * Passes a transaction type and row id to HHTransaction.triggeredTransactionNow and returns true,
 * or returns false without calling it when either is null or the row id is -1.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries

import net.melreno.paragonandroid.Models.HHTransaction

import timber.log.Timber

fun triggeredTransactionNow(
    tranType: Int?,
    lastHHTransactionROWID: Long?
): Boolean {

    Timber.d("->")

    if (tranType != null &&
        lastHHTransactionROWID != null &&
        lastHHTransactionROWID != -1L
    ) {
        HHTransaction.triggeredTransactionNow(
            tranType,
            lastHHTransactionROWID
        )
        return true
    }
    return false

}
