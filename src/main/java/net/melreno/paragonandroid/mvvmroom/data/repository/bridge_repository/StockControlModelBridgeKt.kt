/*
 * Stock control model table entry points, called from Java as static methods of
 * StockControlModelBridgeKt. Each of the three updates takes five match fields and two new values,
 * the last of which is a formatted timestamp. Like the insert and the deletes, every call only
 * logs and returns nothing, and no call depends on another's state or order.
 */
@file:JvmName("StockControlModelBridgeKt")
package net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository

import timber.log.Timber

//stock control model table bridge, each function only logs the call


fun deleteAllStockControlModelTableData(
    _delete_direction: Int)
{
    Timber.d("kotlin bridge")
}

fun insertAllStockControlModelTableData(
    _insert_direction: Int)
{
    Timber.d("kotlin bridge")
}

/**
 * The last three data parameters have Kotlin defaults, but _insert_direction follows them, so a
 * Kotlin caller must name it to use the defaults. For example, ten values followed by
 * _insert_direction = 1 leaves _productGrSequence and _sequence at 0. Java must pass all fourteen
 * arguments.
 */
fun insertNewStockControlModelTableDataWidthThirteenInputs(
     _productNo: Int?, _sessionId: Int?, _userId: Int?, _officeIssued: Double?,
     _driverIssued: Double?, _itemDescription: String?, _insertedDateTimeFormatted: String?, _productDecimalPlaces: Int?,
     _returnsAmount: Double?, _amountBookedInLS: Double?, _productGrSequence: Int? = 0, _sequence: Int? = 0, _deliveryDay: String? = "31/12/9999",
     _insert_direction: Int)
{
    Timber.d("kotlin bridge")
}

//update record matching amountBookedInLs, officeIssued, productNo, userId, deliveryDay
//with returnsAmount, insertedDateTimeFormatted
fun updateStockControlModelTableDataMatchingAmountBookedInLsOfficeIssuedProductNoUserIdDeliveryDayWidthReturnsAmountInsertedDateTimeFormatted(
     _amountBookedInLS: Double?, _officeIssued: Double?, _productNo: Int?, _userId: Int?, _deliveryDay: String?,
     _returnsAmount: Double?, _insertedDateTimeFormatted: String?,

    _insert_direction: Int)
{
    // Logs the same fixed text as every other bridge function, so the log line does not show which
    // update ran.
    Timber.d("kotlin bridge")
}

//update record matching amountBookedInLS, officeIssued, productNo, userId, deliveryDay
//with driverIssued, insertedDateTimeFormatted
fun updateStockControlModelTableDataMatchingAmountBookedInLsOfficeIssuedProductNoUserIdDeliveryDayWidthDriverIssuedDateTimeFormatted(
     _amountBookedInLS: Double?, _officeIssued: Double?, _productNo: Int?, _userId: Int?, _deliveryDay: String?,
     _driverIssued: Double?, _insertedDateTimeFormatted: String?,

    _insert_direction: Int)
{
    Timber.d("kotlin bridge")
}

//update record matching officeIssued, driverIssued, productNo, userId, deliveryDay
//with amountBookedInLS, insertedDateTimeFormatted
fun updateStockControlModelTableDataMatchingOfficeIssuedDriverIssuedProductNoUserIdDeliveryDayWidthAmountBookedInLSDateTimeFormatted(
     _officeIssued: Double?, _driverIssued: Double?, _productNo: Int?, _userId: Int?, _deliveryDay: String?,
     _amountBookedInLS: Double?, _insertedDateTimeFormatted: String?,

    _insert_direction: Int)
{
    Timber.d("kotlin bridge")
}
