/*
 * Sets a customer's delivery order number by urn, through either a blocking or a suspend call.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

interface ManageDeliverySequenceRepository {
    fun updateVisualDeliveryIndicatorDeliveryOrderNumber(urn: String, deliveryOrderNumber: Int): Boolean
    suspend fun updateVisualDeliveryIndicatorDeliveryOrderNumber2(urn: String, deliveryOrderNumber: Int): Boolean

    }
