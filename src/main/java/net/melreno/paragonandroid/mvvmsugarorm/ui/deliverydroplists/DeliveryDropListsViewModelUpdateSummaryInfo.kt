/*
 * Fills in the display text of each line in a customer summary wrapper, in place, and hands back
 * the same wrapper.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.deliverydroplists

import net.melreno.paragonandroid.mvvmsugarorm.data.dto.deliverydroplists.DeliveryDropListsCustomerSummaryWrapper
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.TextFormatterForView

fun updateSummaryInfoFormatting(deliveryDropListsCustomerSummaryWrapper: DeliveryDropListsCustomerSummaryWrapper?, hhShowProdCode:Boolean, hhProductCodesOnlyOnDeliveryScreen:Boolean): DeliveryDropListsCustomerSummaryWrapper? {
    // A null wrapper skips all work and null is returned.
    if(deliveryDropListsCustomerSummaryWrapper != null) {
        //loop through the deliveryDropListsCustomerSummaryWrapper and format the product and quantity text of each summary line
        if (deliveryDropListsCustomerSummaryWrapper.summary.isNotEmpty()) {
            // Each line's quantity, description, code and decimal places go through
            // TextFormatterForView with both flags. The result is written onto that line, so the
            // caller's object is changed.
            deliveryDropListsCustomerSummaryWrapper.summary.forEach {
                //add the formatted text to each Summary object
                val formattedTextSpaceForProductDescription = TextFormatterForView.formatTextForView(it.productQuantity, it.productDescription, it.productCode, hhShowProdCode = hhShowProdCode, hhProductCodesOnlyOnDeliveryScreen = hhProductCodesOnlyOnDeliveryScreen, productDecimalPlaces = it.productDecimalPlaces)
                it.formattedProductAndQuantityTextForViewSummary = formattedTextSpaceForProductDescription
            }
        }
    }
    // This is the same reference that was passed in, so the original and the return value both
    // show the new text.
    return deliveryDropListsCustomerSummaryWrapper
}
