/*
 * Delete, insert and update entry points for the order session table, called from Java as static
 * methods of OrderSessionBridgeKt. Each call stands alone: there is no shared state, no required
 * order and no return value. The only output is one Timber debug line, which appears only if a
 * tree is planted.
 */
@file:JvmName("OrderSessionBridgeKt")
package net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository

import timber.log.Timber

//order session table bridge, each function only logs the call


fun deleteAllOrderSessionTableData(_delete_direction: Int)
{
    Timber.d("kotlin bridge")
}

fun insertAllOrderSessionTableData(_insert_direction: Int)
{
    Timber.d("kotlin bridge")
}

/**
 * _ident is a nullable boxed Int, so Java can pass an Integer or null.
 */
fun deleteOrderSessionTableRecordMatchingIdent(_ident: Int?,
     _delete_direction: Int)
{
    Timber.d("kotlin bridge")
}


fun insertNewOrderSessionTableDataThreeInputs(_ident: Int?,
                                              _urn: String?,
                                              _deliverDate: String?,
                                              _insert_direction: Int)
{
    Timber.d("kotlin bridge")
}


fun updateOrderSessionTableDataMatchingUrnIdentDeliveryIdDeliveryDateWidthTransactionId(
    _urn: String?,
    _ident: Int?,
    _deliveryId: Int?,
    _deliverDate: String?,
    _transactionId: Int?,
    _insert_direction: Int) {
    Timber.d("kotlin bridge")
}


fun updateOrderSessionTableDataMatchingUrnIdentDeliveryDateTransactionIdWidthDeliveryId(
    _urn: String?,
    _ident: Int?,
    _deliverDate: String?,
    _transactionId: Int?,
    _deliveryId: Int?,
    _insert_direction: Int)
{
    Timber.d("kotlin bridge")
}
