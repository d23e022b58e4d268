/*
 * Declares the suspend reads and writes for a delivery sequence screen: a system parameter read by
 * name, a transaction record insert, and two delivery order number updates, one keyed by customer
 * row id and one by URN. Every method returns a Triple whose first slot is a Boolean, the same
 * shape for reads and writes.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

interface DeliverySequenceScreenRepository {
    suspend fun getSystemParameterValue(name: String): Triple<Boolean, String, String>
    /**
     * Every field may be null; the DAO decides what a null means.
     */
    suspend fun insertTransaction(tranId: Int?,
                                  tranType: Int?,
                                  key1: String?,
                                  key2: String?,
                                  fieldName: String?,
                                  tableName: String?,
                                  roundId: String?,
                                  urn: String?,
                                  tranDateTime: String?,
                                  previous: String?,
                                  current: String?,
                                  additional: String?): Triple<Boolean, String, String>
    suspend fun updateCustomerDeliveryOrderNumberByRowId(rowId: Long, deliveryOrderNumber: Int): Triple<Boolean, String, String>
    suspend fun updateVisualDeliveryIndicatorDeliveryOrderNumberByUrn(urn: String, deliveryOrderNumber: Int): Triple<Boolean, String, String>
}
