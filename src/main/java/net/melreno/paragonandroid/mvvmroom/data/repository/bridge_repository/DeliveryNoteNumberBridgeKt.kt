/*
 * Delivery note number table functions, exposed to Java as static members of
 * DeliveryNoteNumberBridgeKt. All three only log "kotlin bridge" at debug level and ignore their
 * arguments.
 */
@file:JvmName("DeliveryNoteNumberBridgeKt")

package net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository

import timber.log.Timber

//
// ---------------------------------- init methods
//
fun insertAllDeliveryNoteNumberTableData(_insert_direction: Int){

    Timber.d("kotlin bridge")
}
//
// ---------------------------------- Update methods
//
fun updateDeliveryNoteNumberTableDataMatchingIdentValueWidthUrnStatus(_ident: Int,
                                                                      _value: Int, _urn: String?, _status: String?,
                                                                      _insert_direction: Int) {
    // Named update but takes an _insert_direction argument, which, like the rest, is not read.
    Timber.d("kotlin bridge")
}
//
// ---------------------------------- delete methods
//
fun deleteAllDeliveryNoteNumberTableData(_delete_direction: Int) {
    Timber.d("kotlin bridge")
}
