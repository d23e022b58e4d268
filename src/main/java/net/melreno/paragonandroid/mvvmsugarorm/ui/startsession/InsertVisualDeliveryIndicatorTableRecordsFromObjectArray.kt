/*
 * Inserts a visual delivery indicator record through the repository for each non-null customer, in
 * ascending delivery order number, and returns true once the loop ends. A null or empty list
 * returns false, and so does any exception other than cancellation; a CancellationException is
 * logged and rethrown. The Block function wraps the call in a suspend CoroutineScope lambda bound
 * to the given view model.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.startsession

import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.Models.Customer

import timber.log.Timber

suspend fun StartSessionViewModel.insertVisualDeliveryIndicatorTableRecordsFromObjectArray(
    objectArrayCustomerList: List<Customer?>?
): Boolean {
    Timber.d("\ninsertVisualDeliveryIndicatorTableRecordsFromObjectArray")
    try {
        if (objectArrayCustomerList.isNullOrEmpty()) {
            Timber.d(
                "\ninsertVisualDeliveryIndicatorTableRecordsFromObjectArray\nnot saved\nlist is empty\ntrue"
            )
            return false
        } else {
            // Null keys sort first, so null customers come first and are then skipped; order
            // numbers 3, 1 give inserts for 1 and then 3.
            val sortedCustomerList = objectArrayCustomerList.sortedBy { it?.deliveryOrderNo }
            for (customer in sortedCustomerList) {
                if (customer != null) {
                    startSessionRepository.insertVisualDeliveryIndicator(
                        customer.deliveryOrderNo, customer.urn
                    )
                    Timber.d(
                        "\ninsertVisualDeliveryIndicatorTableRecordsFromObjectArray\ninsert\ncustomer order number ${customer.deliveryOrderNo} and customer urn ${customer.urn}\ntrue"
                    )
                }
            }
            Timber.d(
                "\ninsertVisualDeliveryIndicatorTableRecordsFromObjectArray\nsaved\ntrue"
            )
            return true
        }
    } catch (e: CancellationException) {
        Timber.e(
            "\ninsertVisualDeliveryIndicatorTableRecordsFromObjectArray\nCancellationException:\n ${e.localizedMessage} "
        )
        // Rethrown so the coroutine's cancellation is not swallowed by the general catch below.
        throw e
    } catch (e: Exception) {
        Timber.e(
            "\ninsertVisualDeliveryIndicatorTableRecordsFromObjectArray\nException:\n ${e.localizedMessage} "
        )
    }
    // Reached only after a non-cancellation exception; inserts done before it are left in place
    // here.
    Timber.d(
        "\ninsertVisualDeliveryIndicatorTableRecordsFromObjectArray\nnot saved\nfalse\nException"
    )
    return false
}

fun insertVisualDeliveryIndicatorTableRecordsFromObjectArrayBlock(objectArrayCustomerList: List<Customer>?, viewModel: StartSessionViewModel): suspend kotlinx.coroutines.CoroutineScope.() -> Boolean =
    { viewModel.insertVisualDeliveryIndicatorTableRecordsFromObjectArray(objectArrayCustomerList) }
