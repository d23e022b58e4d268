/*
 * Fills display fields on each customer in the wrapper from the customer record that the view
 * model's repository returns for the customer's URN. The fields are the full address, the
 * formatted amount due and the payment frequency text. Customers are changed in place and the same
 * wrapper is returned. A null wrapper, or one with no customers, is returned unchanged.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.deliverydroplists

import net.melreno.paragonandroid.Models.Customer
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.deliverydroplists.DeliveryDropListsCustomerSummaryWrapper
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.BigDecimalExt.add
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.BigDecimalExt.formatNumber
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.BigDecimalExt.subtract
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.CustomerAddressUtil

suspend fun updateCustomerInfo(updatedWrapper: DeliveryDropListsCustomerSummaryWrapper?, model: DeliveryDropListsViewModel, cashCurrent: Boolean): DeliveryDropListsCustomerSummaryWrapper? {
    if (updatedWrapper == null || updatedWrapper.customers.isEmpty()) return updatedWrapper

    updatedWrapper.customers.forEach { customer ->
        if (customer == null) return@forEach
        val originalCustomer = model.deliveryDropListsRepository.getCustomerObjectByUrn(customer.customerUrn) as Customer?

        if (originalCustomer != null) {
            val customerFullAddress = CustomerAddressUtil.getFullAddress(originalCustomer)
            val thisWeeksBill = originalCustomer.thisWeeksBill
            // Amount due is balance brought forward plus invoice amount, minus payment amount,
            // each at 2 decimal places; for example, 10.00 + 5.50 - 3.00 gives 12.50.
            val amountDue = subtract(add(originalCustomer.balanceBF, originalCustomer.invoiceAmount, 2, false),
                originalCustomer.paymentAmount, 2, false)
            var amountDueFormatted = formatNumber(amountDue, 2, false)
            // For cash-current customers the displayed amount due includes this week's bill
            if (cashCurrent) {
                // With this week's bill at 4.25, the 12.50 above is shown as 16.75.
                amountDueFormatted = formatNumber(add(amountDue, thisWeeksBill, 2, false), 2, false)
            }

            customer.customerFullAddress = customerFullAddress
            // If formatting gives null, "0.00" is shown instead.
            customer.amountDue = amountDueFormatted ?: "0.00"
            // The frequency text comes from the wrapper customer's own invoiceFrequency, not from
            // the stored record.
            customer.strInvoiceFrequency = model.paymentFrequencyToString(customer.invoiceFrequency)
        }
    }

    return updatedWrapper
}
