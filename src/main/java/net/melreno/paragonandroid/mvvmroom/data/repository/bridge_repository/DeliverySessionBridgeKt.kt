/*
 * Delivery session table functions, exposed to Java as static methods of DeliverySessionBridgeKt.
 * Every function, from the five-input insert through the four update variants to the delete, only
 * sends "kotlin bridge" to Timber at debug level. Timber passes the message to whatever trees are
 * planted, so with none planted a call leaves no trace.
 */
@file:JvmName("DeliverySessionBridgeKt")

package net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository

import timber.log.Timber

//
// ---------------------------------- init methods
//
fun insertAllDeliverySessionTableData(_insert_direction: Int){
    Timber.d("kotlin bridge")
}
//
// ---------------------------------- Update methods
//
fun insertNewDeliverySessionTableDataFiveInputs(
    _intent: Int?, _urn: String?, _deliveryDateFormatted: String?,
    _deliveryNoteNumber: Int?, _currentDateTimeFormatted: String?,
    _insert_direction: Int) {

    // Takes five data arguments plus the direction, and none of them is used, so passing null for
    // any of them is accepted.
    Timber.d("kotlin bridge")
}
/**
 * The four update variants share the same match keys (_urn, _intent and both formatted dates) and
 * differ only in the fields that follow Width. All four ignore every argument.
 */
fun updateDeliverySessionTableDataMatchingUrnIdentDeliveryDateFormattedCurrentDateTimeFormattedWidthVehicleTemperatureStatusIdSignatureSignedBy(
    _urn: String?, _intent: Int?,
    _deliveryDateFormatted: String?, _currentDateTimeFormatted: String?,
    _vehicleTemperature: Double?, _statusId: Int?,
    _signature: String?, _signedBy: String?,
    _insert_direction: Int) {

    Timber.d("kotlin bridge")
}
fun updateDeliverySessionTableDataMatchingUrnIdentDeliveryDateFormattedCurrentDateTimeFormattedWidthStatusIdSignatureSignedBy(
    _urn: String?, _intent: Int?,
    _deliveryDateFormatted: String?, _currentDateTimeFormatted: String?,
    _statusId: Int?, _signature: String?, _signedBy: String?,
    _insert_direction: Int) {

    Timber.d("kotlin bridge")
}
fun updateDeliverySessionTableDataMatchingUrnIdentDeliveryDateFormattedCurrentDateTimeFormattedWidthStatusId(
    _urn: String?, _intent: Int?,
    _deliveryDateFormatted: String?, _currentDateTimeFormatted: String?,
    _statusId: Int?, _insert_direction: Int) {

    Timber.d("kotlin bridge")
}
fun updateDeliverySessionTableDataMatchingUrnIdentDeliveryDateFormattedCurrentDateTimeFormattedWidthVehicleTemperature(
    _urn: String?, _intent: Int?,
    _deliveryDateFormatted: String?, _currentDateTimeFormatted: String?,
    _vehicleTemperature: Double?, _insert_direction: Int) {

    Timber.d("kotlin bridge")
}
//
// ---------------------------------- delete methods
//
fun deleteAllDeliverySessionTableData(_delete_direction: Int) {
    // Takes _delete_direction rather than _insert_direction, but that value is not read either.
    Timber.d("kotlin bridge")
}
