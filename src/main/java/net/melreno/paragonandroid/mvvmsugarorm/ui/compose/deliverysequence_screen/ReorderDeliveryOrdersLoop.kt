package net.melreno.paragonandroid.mvvmsugarorm.ui.compose.deliverysequence_screen

import timber.log.Timber

import net.melreno.paragonandroid.Models.Customer

/**
 * Customers get new positions, but the set of delivery numbers stays the same. The numbers in
 * their current order are dealt out again by position, so only the order changes.
 */
suspend fun DeliverySequenceScreenViewModel.reorderDeliveryOrdersLoop(
    sortedCustomers: List<Customer>,
    currentCustomerIndex: Int,
    inputCustomerIndex: Int
) {
    val startTime = System.currentTimeMillis()
    try {
        /**
        * Create a new mutable list from current list, with new order of deliveries
        * - remove from the mutable current position and insert at new position
        * */
        val mutableNewCustomerList = sortedCustomers.toMutableList()
        // Example: numbers 10, 20, 30 for A, B, C. Moving index 0 to 2 gives B, C, A, which then
        // get 10, 20 and 30. Both indices must be in range or removeAt/add throws.
        val movedCustomer = mutableNewCustomerList[currentCustomerIndex]
        mutableNewCustomerList.removeAt(currentCustomerIndex)
        mutableNewCustomerList.add(inputCustomerIndex,movedCustomer)

        /**
         * Make a list of all the deliveryOrders
         * */
        val listOfDeliveryNumbers = sortedCustomers.map{ it.deliveryOrderNo }

        /**
         * Now going to loop through the list of deliveryOrders and pair them up with the new list of customers
         * then change the actual deliveryOrderNo
         * */
        listOfDeliveryNumbers.forEachIndexed { index, number ->
            val customer = mutableNewCustomerList[index]
            /**
             * Update the customer's delivery order number
             * */
            updateCustomerDeliveryOrder(customer.id,number!!)
            /**
             * Now have to do the same to the visual indicators
             * */
            updateVisualDeliveryIndicatorDeliveryOrderNumber(customer.urn,number)
            /**
             * Now update the delivery order on the customer object
             * */
            customer.deliveryOrderNo = number
        }

        Timber.d("\nreorderDeliveryOrders\nSuccessfully reordered customers.")

    } catch (e: Exception) {
        Timber.e("\nreorderDeliveryOrders\nException while reordering customers:\n${e.message}")
        // Rethrown after logging, so the timing below is logged only when the reorder succeeds.
        throw e
    }

    /**
     * Work out how long it takes
     * */
    val timeString = calculateElapsedTime(startTime)
    Timber.d("\nreorderDeliveryOrders\ntakes: $timeString")
}
