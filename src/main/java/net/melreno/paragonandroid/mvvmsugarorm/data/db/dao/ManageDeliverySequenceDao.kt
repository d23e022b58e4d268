/*
 * Declares two ways to set a URN's delivery order number: a blocking one and a suspending one.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

interface ManageDeliverySequenceDao {

    fun updateVisualDeliveryIndicatorDeliveryOrderNumber(
        urn: String,
        deliveryOrderNumber: Int
    ): Boolean

    suspend fun updateVisualDeliveryIndicatorDeliveryOrderNumber2(
        urn: String?,
        deliveryOrderNumber: Int
    ): Boolean
}
