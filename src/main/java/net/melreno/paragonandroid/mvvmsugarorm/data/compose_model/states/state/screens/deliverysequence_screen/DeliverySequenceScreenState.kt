package net.melreno.paragonandroid.mvvmsugarorm.data.compose_model.states.state.screens.deliverysequence_screen

import net.melreno.paragonandroid.mvvmsugarorm.data.compose_dto.resourcedata.screens.deliverysequence_screen.resdata.ScreenResData

/**
 * Screen part of the delivery sequence state: the loading flag, the selected row (-1L for none)
 * and the button labels.
 */
data class DeliverySequenceScreenState(
    val isLoading: Boolean = false,
    val selectedCustomerId: Long = -1L,
    val stringResData: ScreenResData = ScreenResData()
)
