package net.melreno.paragonandroid.mvvmsugarorm.ui.compose.deliverysequence_screen

import timber.log.Timber

internal class DeliverySequenceScreenViewModelSwapDeliveryOrders(private val customerId1: Long,
                                                                  private val deliveryOrderNo1: Int,
                                                                  private val customerId2: Long,
                                                                  private val deliveryOrderNo2: Int,
                                                                  private val model: DeliverySequenceScreenViewModel,
                                                                  private val customer1Urn: String,
                                                                  private val customer2Urn: String)
{
    /**
     * Customer 1 takes the other order number first, then customer 2 takes customer 1's old one.
     * With 3 and 7, customer 1 becomes 7 and customer 2 becomes 3. Between the two updates both
     * customers hold 7.
     */
    suspend operator fun invoke()
    {
        val startTime = System.currentTimeMillis()

        try
        {
            Timber.d("\nswapDeliveryOrders\nCurrent customer id: $customerId1\nCurrent customer deliveryOrderNo:\n" +
                    "$deliveryOrderNo1\nToGoTo customer id: $customerId2\ncustomer to go to deliveryOrderNo2:\n" +
                    "$deliveryOrderNo2")

            //First update the deliveryOrderNumber for the current List Customer Item and save this new order in the database
            //This moves this customer to deliveryOrderNo2, the order No of the ToGoTo Customer
            model.updateCustomerDeliveryOrder(customerId = customerId1, customerDeliveryOrderNo = deliveryOrderNo2)

            //Then update the visual indicator stored under the current Urn
            //so the current customer shows the ToGoTo customer order no
            model.updateVisualDeliveryIndicatorDeliveryOrderNumber(customerUrn = customer1Urn, customerDeliveryOrderNo = deliveryOrderNo2)

            //Then assign the current customer order no to the ToGoTo customer
            model.updateCustomerDeliveryOrder(customerId = customerId2, customerDeliveryOrderNo = deliveryOrderNo1)

            //Finally the reverse of the visual indicator update above: the ToGoTo Urn
            //gets the order No of the current item (deliveryOrderNo1)
            model.updateVisualDeliveryIndicatorDeliveryOrderNumber(customerUrn = customer2Urn, customerDeliveryOrderNo = deliveryOrderNo1)
        }
        catch(exception: Exception)
        {
            // Re-thrown so the caller sees the failure; the elapsed-time log below runs only when
            // all four updates succeed.
            Timber.e("\nswapDeliveryOrders\nException swapping delivery order numbers:\n${exception.message}")

            //Re-throw to the caller
            throw exception
        }

        val elapsedTime =  model.calculateElapsedTime(startTime = startTime)

        Timber.d("\nswapDeliveryOrders\nfunction takes: $elapsedTime")
    }
}
