/*
 * Sets the combined product and quantity display text on every product of every customer in the
 * wrapper. Products are changed in place and the same wrapper is returned.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.deliverydroplists

import net.melreno.paragonandroid.mvvmsugarorm.data.dto.deliverydroplists.DeliveryDropListsCustomerSummaryWrapper
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.TextFormatterForView

fun updateProductInfo(updatedWrapper: DeliveryDropListsCustomerSummaryWrapper?, hhShowProdCode: Boolean, hhProductCodesOnlyOnDeliveryScreen: Boolean): DeliveryDropListsCustomerSummaryWrapper? {
    // A null wrapper, or one with no customers, is returned as it came.
    if (updatedWrapper == null || updatedWrapper.customers.isEmpty()) return updatedWrapper

    updatedWrapper.customers.forEach { customer ->
        customer.products.forEach { product ->
            val formattedQty =
                TextFormatterForView.formatTextForView(product.productQuantity, product.productDescription, product.productCode, hhShowProdCode, hhProductCodesOnlyOnDeliveryScreen, product.productDecimalPlaces)

            product.apply {
                formattedProductAndQuantityTextForView = formattedQty
            }
        }
    }

    return updatedWrapper
}
