/*
 * Stock movement session table entry points, called from Java through
 * StockMovementSessionBridgeKt. No state is shared, and the calls need no order.
 */
@file:JvmName("StockMovementSessionBridgeKt")
package net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository

import timber.log.Timber

//stock movement session table bridge, each function only logs the call


fun deleteAllStockMovementSessionTableData(
    _delete_direction: Int)
{
    Timber.d("kotlin bridge")
}

fun insertAllStockMovementSessionTableData(
    _insert_direction: Int)
{
    Timber.d("kotlin bridge")
}

/**
 * Two of the six inputs are preformatted date strings, and they are neither parsed nor checked.
 */
fun insertNewStockMovementSessionTableDataSixInputs(
    _ident: Int?, _stockLocationId: Int?, _deliveryDateFormatted: String?, _insertedDateTimeFormatted: String?, _displaySessionId: Int?, _userId: Int?,


    _insert_direction: Int)
{
    Timber.d("kotlin bridge")
}
