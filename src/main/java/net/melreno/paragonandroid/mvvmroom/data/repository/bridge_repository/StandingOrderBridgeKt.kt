/*
 * Standing order table entry points, called from Java as static methods of StandingOrderBridgeKt.
 * They keep no state, so deletes, inserts and updates can run in any order.
 */
@file:JvmName("StandingOrderBridgeKt")
package net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository

import timber.log.Timber

//standing order table bridge, each function only logs the call


fun deleteAllStandingOrderTableData(_delete_direction: Int)
{
    Timber.d("kotlin bridge")
}

fun insertAllStandingOrderTableData(_insert_direction: Int)
{
    Timber.d("kotlin bridge")
}

fun deleteStandingOrderTableRecordMatchingUrnAndProductId(
    _urn: String?, _productId: Int?,
    _delete_direction: Int)
{
    Timber.d("kotlin bridge")
}

fun insertNewStandingOrderTableDataTwoInputs(
    _urn: String?, _productId: Int?,

    _insert_direction: Int)
{
    Timber.d("kotlin bridge")
}

/**
 * Four-input form of the insert above. _quantity is a nullable Double, so Java passes a boxed
 * value or null.
 */
fun insertNewStandingOrderTableDataFourInputs(
    _urn: String?, _productId: Int?, _dayOfWeek: Int?, _quantity: Double?,

    _insert_direction: Int)
{
    Timber.d("kotlin bridge")
}

fun updateStandingOrderTableDataMatchingUrnProductIdDateOfTheWeekNumberWidthQuantity(
    _urn: String?, _productId: Int?, _dateOfTheWeekNumber: Int?, _quantity: Double?,
    _insert_direction: Int)
{
    Timber.d("kotlin bridge")
}
