/*
 * Delivery sequence screen events: three carry only a customerID, and the list click carries a
 * whole DeliverySequenceScreenDTO.
 */
package net.melreno.paragonandroid.mvvmsugarorm.compose_useractionclicks.screens.deliverysequence_screen

import net.melreno.paragonandroid.mvvmsugarorm.data.compose_dto.screens.deliverysequence_screen.DeliverySequenceScreenDTO

sealed class ScreenAction(val customerID:Long =-1,customer:DeliverySequenceScreenDTO =DeliverySequenceScreenDTO()) {

    class UpButtonClick(customerID:Long) : ScreenAction(customerID)
    class DownButtonClick(customerID:Long) : ScreenAction(customerID)
    /**
     * No customerID is passed here, so the inherited one stays -1; the customer is only reachable
     * through this class's own property.
     */
    class LazyColumnClick(val customer: DeliverySequenceScreenDTO) : ScreenAction(customer = customer)
    class ToButtonClick(customerID:Long) : ScreenAction(customerID)

}
