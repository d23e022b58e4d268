/*
 * Looks up the customer name for a URN and stores it in one of two drop-list name fields on the
 * view model, chosen by urnSelector. When the URN is non-empty, a snack-bar message built from
 * that name is also posted to one shared message field, so both drop lists feed the same message.
 * A null or empty URN sets the selected name to an empty string and posts no message.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries

import java.util.concurrent.CancellationException

import timber.log.Timber

suspend fun setCustomerNameAndSnackBarMessage(
    model: ViewDeliveriesViewModel,
    urn: String?,
    urnSelector: Int
) {
    try {
        var customerName: String = ""
        if (urn != null &&
            urn.isNotEmpty()
        ) {
            customerName = model.getCustomerName(urn = urn)
        }
        when (urnSelector) {
            1 -> {
                model._firstDropListCustomerNameSelected.value = customerName
                if (urn != null &&
                    urn.isNotEmpty()) {
                    model._dropListUrnSelectedSnackBarMessage.value =
                        model.buildSnackBarMessageUrnSelected(
                            customerName = customerName,
                            urnSelector = urnSelector
                        )
                }
            }
            2 -> {
                model._secondDropListCustomerNameSelected.value = customerName
                if (urn != null &&
                    urn.isNotEmpty()) {
                    model._dropListUrnSelectedSnackBarMessage.value =
                        model.buildSnackBarMessageUrnSelected(
                            customerName = customerName,
                            urnSelector = urnSelector
                        )
                }
            }
            else -> {
                // Any selector other than 1 or 2 throws here, but the generic catch below only
                // logs it, so the caller sees no error and no field changes.
                throw IllegalArgumentException("URN selector must be either 1 or 2.")
            }
        }
    } catch (e: CancellationException) {
        Timber.e("\nsetCustomerName\nCancellationException:\n${e.localizedMessage}")
        throw e
    } catch (e: Exception) {
        Timber.e("\nsetCustomerName\nException:\n${e.localizedMessage}")
    }
}
