/*
 * Future weekly order table functions under the Java name FutureWeeklyOrderBridgeKt. Each logs
 * "kotlin bridge" at debug level, and the data parameters, defaulted or not, are never read.
 */
@file:JvmName("FutureWeeklyOrderBridgeKt")

package net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository

import timber.log.Timber

/*
* ---------------------------------- init methods
* */
fun insertAllFutureWeeklyOrderTableData(_insert_direction: Int){
    Timber.d("kotlin bridge")
}
//
// ---------------------------------- Update methods
//
fun insertNewFutureWeeklyOrderTableDataWidthFourInputs(
    _urn: String? = "0000000000", _deliveryDate: String? = "9999-12-29",
    _productId: Int? = 0, _quantity: Double? = 0.00,
    _insert_direction: Int) {

 // Kotlin callers can leave out the defaulted leading arguments only by naming _insert_direction,
 // which has no default. For example,
 // insertNewFutureWeeklyOrderTableDataWidthFourInputs(_insert_direction = 1) takes the
 // "0000000000" urn and a zero quantity. Java callers get no overloads and must pass all five
 // arguments.
 Timber.d("kotlin bridge")
}

/**
 * Adds _weekEnding and _productPrice to the four-input form, with defaults in the same style.
 */
fun insertNewFutureWeeklyOrderTableDataWidthSixInputs(
    _urn: String? = "0000000000", _weekEnding: String? = "9999-12-29",
    _deliveryDate: String? = "9999-12-29", _productId: Int? = 0, _quantity: Double? = 0.00,
    _productPrice: Double? = 0.00,
    _insert_direction: Int) {

    Timber.d("kotlin bridge")
}

fun updateFutureWeeklyOrderTableDataMatchingUrnWeekEndingFormattedDeliveryDateFormattedProductIdWidthQuantity(
    _urn: String?, _weekEndingFormatted: String?,
    _deliveryDateFormatted: String?, _productId: Int?,
    _quantity: Double?, _insert_direction: Int) {

    Timber.d("kotlin bridge")
}
//
// ---------------------------------- delete methods
//
fun deleteAllFutureWeeklyOrderTableData(_delete_direction: Int) {
    Timber.d("kotlin bridge")
}
