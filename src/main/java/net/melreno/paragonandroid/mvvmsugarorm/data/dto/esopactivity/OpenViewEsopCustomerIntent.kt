package net.melreno.paragonandroid.mvvmsugarorm.data.dto.esopactivity

import java.util.Date

/**
 * What the ESOP list needs to open one customer's screen.
 */
data class OpenViewEsopCustomerIntent(
    val urn: String,
    val selectedScreenPosition: Int,
    val fromScreen: String,
    val currentDeliveryDateAsDate: Date,
    val weekEndDateAsDate: Date,
    val cashCurrent: Boolean,
    val dailyProcessing: Boolean
)
