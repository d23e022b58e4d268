/*
 * Top-level Customer table functions, which Java calls as static methods of CustomerBridgeKt.
 * Without the JvmName line, that class would be named CustomerBridgeKtKt. Every function, whether
 * named insert or delete, only writes the debug message "kotlin bridge" through Timber. None reads
 * its parameters or touches a database, so the order of calls has no effect.
 */
@file:JvmName("CustomerBridgeKt")

package net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository

import timber.log.Timber

// insert methods
fun insertAllCustomerTableData(_insert_direction: Int){

    // The direction argument is not read, so every value leads to this same log line.
    Timber.d("kotlin bridge")
}

//
// ---------------------------------- Update methods
//
fun insertCustomerTableDataMatchingUrnLatitudeLongitudeLocationAccuracy(
    _urn: String?, _latitude: String?,
    _longitude: String?, _locationAccuracyId: Int?, _insert_direction: Int) {

    Timber.d("kotlin bridge")

}
/**
 * Matched by _urn like its neighbours, but it only logs, and the nullable arguments are accepted
 * without any null check.
 */
fun insertCustomerTableDataMatchingUrnWidthThisWeekBill(
    _urn: String?, _thisWeeksBill: Double?, _insert_direction: Int) {

    Timber.d("kotlin bridge")

}
fun insertCustomerTableDataMatchingUrnWidthSavingsContributionDue(
    _urn: String?, _savingsContributionDue: Double?, _insert_direction: Int) {

    Timber.d("kotlin bridge")

}
fun insertCustomerTableDataMatchingUrnWidthDeliveryOrderNumber(
    _urn: String?, _deliveryOrderNo: Int?, _insert_direction: Int) {

    Timber.d("kotlin bridge")

}
fun insertCustomerTableDataMatchingUrnWidthPaymentAmountLastPaymentDateLastPaymentAmount(
    _urn: String?, _paymentAmount: Double?, _lastPaymentDate: String?,
    _lastPaymentAmount: Double?, _insert_direction: Int) {

    Timber.d("kotlin bridge")

}
fun insertCustomerTableDataMatchingUrnWidthDeliveryDetails(
    _urn: String?, _deliveryDetails: String?, _insert_direction: Int) {

    Timber.d("kotlin bridge")

}
//
// ---------------------------------- delete methods
//
fun deleteAllCustomerTableData(_delete_direction: Int) {

    Timber.d("kotlin bridge")

}
