@file:JvmName("OrderSessionLineBridgeKt")
package net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository

import timber.log.Timber

//order session line table bridge, each function only logs the call


fun deleteAllOrderSessionLineTableData(_delete_direction: Int)
{
    Timber.d("kotlin bridge")
}

fun deleteOrderSessionLineRecordMatchingOrderIdAndProductNumber(
    _order_id: Int?, _productNumber: Int?,
    _delete_direction: Int)
{
    Timber.d("kotlin bridge")
}

fun insertAllOrderSessionLineTableData(_insert_direction: Int) {
    Timber.d("kotlin bridge")
}

/**
 * quantity defaults to zero when not given
 */
fun insertNewOrderSessionLineTableData(
    _order_id: Int?, _product_number: Int?, _quantity: Double? = 0.toDouble(),
    _insert_direction: Int)
{
    // The zero default works only for Kotlin callers. With no @JvmOverloads, Java must pass all
    // four arguments.
    Timber.d("kotlin bridge")
}


/**
 * _quantity becomes 0.0 only when omitted; an explicit null stays null. A caller omitting it must
 * then name _insert_direction.
 */
fun insertOrderSessionLineTableDataMatchingRowIdQuantity(
     _rowId: Long?, _quantity: Double? = 0.toDouble(),
     _insert_direction: Int)
{
    Timber.d("kotlin bridge")
}
