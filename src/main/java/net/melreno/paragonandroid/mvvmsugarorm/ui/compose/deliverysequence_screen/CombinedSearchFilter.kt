package net.melreno.paragonandroid.mvvmsugarorm.ui.compose.deliverysequence_screen

import net.melreno.paragonandroid.mvvmsugarorm.data.compose_dto.screens.deliverysequence_screen.DeliverySequenceScreenDTO
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.compose.sugar_orm.doesMatchSearchQuery

/**
 * Returns the list unchanged when the query is blank or whitespace-only. Otherwise it keeps items
 * whose account name, URN or delivery order number text matches, in their original order.
 */
internal suspend fun filterCombinedSearchCustomers(
    query: String,
    list: List<DeliverySequenceScreenDTO>
): List<DeliverySequenceScreenDTO>
{
    if (query.isBlank()) {
        // No filter if the query is blank
        return list
    } else {
        // Filter the list by searching multiple fields (Name, URN, Delivery Order No)
        return list.filter { item ->
            doesMatchSearchQuery(
                item, listOf(
                    { it.accountName },
                    { it.urn },
                    { it.deliveryOrderNo.toString() }
                ), query
            )
        }
    }
}
