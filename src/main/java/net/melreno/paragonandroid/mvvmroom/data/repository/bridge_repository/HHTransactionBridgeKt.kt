@file:JvmName("HHTransactionBridgeKt")

package net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository

import timber.log.Timber

/*
*
* - No network is required for the message coming form backend / ruby web
* to be later saved to the postgress database
*
* Current factories without biridgware =
*                 public object UserSettingsFactory {
*                public object UserOptionFactory {
*                 public object CellServerMessageFactory {
*                public object CellServerMessageFactory {
* - This is factory is a factory of classes, else it was as still be to be tested from the beginning due to the beta testing thread pattern
*
* ---------------------------------- init methods
*
* */
fun insertAllHHTransactionTableData(_insert_direction: Int){
    Timber.d("kotlin bridge")
}
//
// ---------------------------------- Update methods
//
fun insertNewHHTransactionTableDataElevenInputs(
    _tranId: Int?, _tranType: Int?,
    _key1: String?,_key2: String?,
    _table_name: String?, _field_name: String?,
    _round_code: String?, _urn: String?,
    _previous: String?, _anew: String?,
    _additional: String?, _insert_direction: Int) {

    // Several neighbours share a type (_key1/_key2, and _previous/_anew/_additional are all
    // String?), so swapping two positional arguments still compiles.
    Timber.d("kotlin bridge")
}
//
// ---------------------------------- delete methods
//
fun deleteAllHHTransactionTableData(_delete_direction: Int) {
    Timber.d("kotlin bridge")
}
