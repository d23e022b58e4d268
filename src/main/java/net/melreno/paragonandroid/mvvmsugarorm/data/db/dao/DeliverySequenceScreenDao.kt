package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

import kotlin.Triple

/**
 * Every method returns a Triple of success flag, execution time and a value field.
 */
interface DeliverySequenceScreenDao {
    suspend fun getSystemParameterValue(
        name : String
    ) : Triple<Boolean, String, String> // Result, Execution Time, value field

    suspend fun updateCustomerDeliveryOrderNumberByRowId(
        rowId : Long,
        deliveryOrderNumber: Int
    ) : Triple<Boolean, String, String> // Result, Execution Time, value field

    suspend fun updateVisualDeliveryIndicatorDeliveryOrderNumberByUrn(
        urn : String,
        deliveryOrderNumber: Int
    ) : Triple<Boolean, String, String> // Result, Execution Time, value field

    /**
     * Every argument may be null.
     */
    suspend fun insertTransaction(
        tranId: Int?,
        tranType: Int?,
        key1: String?,
        key2: String?,
        fieldName: String?,
        tableName: String?,
        roundId: String?,
        urn: String?,
        tranDateTime: String?,
        previous: String?,
        p10: String?,
        additional: String?
    ) : Triple<Boolean, String, String> // Result, Execution Time, value field
}
