/*
 * Stock movement table entry points, called from Java as static methods of StockMovementBridgeKt.
 * Each call is independent and returns nothing.
 */
@file:JvmName("StockMovementBridgeKt")
package net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository

import timber.log.Timber

//stock movement table bridge, each function only logs the call


fun deleteAllStockMovementTableData(
    _delete_direction: Int)
{
    Timber.d("kotlin bridge")
}

fun insertAllStockMovementTableData(
    _insert_direction: Int)
{
    Timber.d("kotlin bridge")
}


/**
 * All five data inputs are nullable, and none of them is read.
 */
fun insertNewStockMovementTableDataFiveInputs(
    _ident: Int?, _sessionId: Int?, _movementType: Int?, _productNo: Int?, _quantity: Double?,

    _insert_direction: Int)
{
    Timber.d("kotlin bridge")
}
