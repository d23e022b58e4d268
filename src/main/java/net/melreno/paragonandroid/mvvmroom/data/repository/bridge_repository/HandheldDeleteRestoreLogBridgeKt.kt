/*
 * Handheld delete/restore log table functions, which Java calls as static methods of
 * HandheldDeleteRestoreLogBridgeKt. Each one only logs "kotlin bridge" at debug level.
 */
@file:JvmName("HandheldDeleteRestoreLogBridgeKt")

package net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository

import timber.log.Timber

fun insertAllHandheldDeleteRestoreLogTableData(_insert_direction: Int){
    Timber.d("kotlin bridge")
}
//
// ---------------------------------- Update methods
//
fun insertNewHandheldDeleteRestoreLogTableDataEightInputs(
    _event_name: String?, _event_date_and_time: String?, _restored_date_and_time: String?,
    _current_delivery_date: String?, _handheld_id: String?,
    _app_version: String?, _virtue_version: String?,
    _other_information: String?, _insert_direction: Int) {
    // The eight event and version strings are accepted but not read; no log row is created, only
    // the Timber message.
    Timber.d("kotlin bridge")
}
//
// ---------------------------------- delete methods
//
fun deleteAllHandheldDeleteRestoreLogTableData(_delete_direction: Int) {
    Timber.d("kotlin bridge")
}
