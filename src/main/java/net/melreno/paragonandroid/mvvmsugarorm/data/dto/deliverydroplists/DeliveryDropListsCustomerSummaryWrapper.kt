/*
 * Pairs a customer list with a summary list as one value.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.dto.deliverydroplists

data class DeliveryDropListsCustomerSummaryWrapper(
    val customers: List<DeliveryDropListsCustomer>,
    val summary: List<DeliveryDropListsSummary>
)
