/*
 * Holds one entry of a delivery sequence list for a Compose screen; only backgroundColor is a var,
 * so it can be reassigned on an existing entry.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.compose_dto.screens.deliverysequence_screen

import net.melreno.paragonandroid.R

/**
 * Defaults of -1 and empty strings mark unset values; backgroundColor holds a color resource id
 * and starts as transparent.
 */
data class DeliverySequenceScreenDTO(
    val id: Long = -1,
    val accountName: String = "",
    val urn: String = "",
    val deliveryOrderNo: Int = -1,
    var backgroundColor : Int = R.color.transparent,
    val type : Int = -1,
    val intList: List<Int> = listOf(),
    ) {
    override fun toString(): String {
        return "SearchScreenCustomerDTO(id=$id, accountName=$accountName, urn=$urn, deliveryOrderNo=$deliveryOrderNo, backgroundColor=$backgroundColor, type=$type, intList=$intList )"
    }
}
