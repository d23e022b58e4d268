@file:JvmName("DriverMessageBridgeKt")

package net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository

import timber.log.Timber

/*
*
*
* This application:
* No connectivity is required for the message coming form backend / ruby web
* to be later saved to the postgress database
*
* Current factories without biridgware =
*                 public object UserSettingsFactory {
*                public object UserOptionFactory {
*                 public object CellServerMessageFactory {
*                public object CellServerMessageFactory {
*
* ---------------------------------- init methods
*
* */
fun insertAllDriverMessageTableData(_insert_direction: Int){
    Timber.d("kotlin bridge")
}
/**
 * The name lists seven match inputs ahead of _alreadyApproved. Both flags are passed as String?,
 * not Boolean.
 */
fun updateDriverMessageTableDataMatchingSevenInputsWidthAlreadyApproved(
    _urn: String?, _displayFrom: String?,
    _displayTo: String?, _deliveryOrderNo: Int?,
    _typeId: Int?, _recordId: Int?,
    _needsAcknowledgement: String?, _alreadyApproved: String?,
    _insert_direction: Int) {

    Timber.d("kotlin bridge")
}
//
// ---------------------------------- delete methods
//
fun deleteAllDriverMessageTableData(_delete_direction: Int) {
    Timber.d("kotlin bridge")
}
