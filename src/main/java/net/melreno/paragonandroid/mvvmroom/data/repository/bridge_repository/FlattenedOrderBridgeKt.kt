/*
 * Flattened order table functions under the Java name FlattenedOrderBridgeKt. Each only logs
 * "kotlin bridge" through Timber.d and leaves its arguments unread.
 */
@file:JvmName("FlattenedOrderBridgeKt")

package net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository

import timber.log.Timber

//
// ---------------------------------- init methods
//
fun insertAllFlattenedOrderTableData(_insert_direction: Int){
    Timber.d("kotlin bridge")
}
//
// ---------------------------------- Update methods
//
fun insertFlattenedOrderTableDataMatchingUrnDeliveryDateOrderIdProductIdQuantity(
    _urn: String?, _formattedDeliveryDate: String?,
    _orderId: Int?, _productId: Int?,
    _quantity: Double?, _insert_direction: Int) {

    // The urn, date, order, product and quantity values are not stored anywhere; the call produces
    // only the log line.
    Timber.d("kotlin bridge")
}
//
// ---------------------------------- delete methods
//
fun deleteAllFlattenedOrderTableData(_delete_direction: Int) {
    Timber.d("kotlin bridge")
}
