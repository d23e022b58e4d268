/*
 * Reads the customer's this-week bill from a clicked ScreenLine, returning 0.0 when the line or
 * its cust is null. Cancellation is rethrown, and any other exception is logged and leaves 0.0.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries

import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.Helpers.ScreenLine

import timber.log.Timber

suspend fun getCustomerThisWeekBillFromClickedViewObject(
    clickedViewObject: ScreenLine?
): Double {
    Timber.d("->")
    var thisWeekBill = 0.0
    if (clickedViewObject == null) {
        return thisWeekBill
    }
    try {
        if (clickedViewObject.cust != null) {
            clickedViewObject.cust!!.thisWeeksBill
            // If cust becomes null between the check and this read, the !! throws and the catch
            // below returns 0.0.
            thisWeekBill = clickedViewObject.cust!!.thisWeeksBill
        }
    } catch (ce: CancellationException) {
        Timber.e("-> \ngetCustomerThisWeekBillFromClickedViewObject, CancellationException:\n ${ce.localizedMessage} ")
        throw ce
    } catch (e: Exception) {
        Timber.e("-> \ngetCustomerThisWeekBillFromClickedViewObject, Exception:\n ${e.localizedMessage} ")
    }
    return thisWeekBill
}
