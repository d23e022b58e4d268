/*
 * Delete and insert entry points for the handheld log table, called from Java as static methods of
 * HandheldLogBridgeKt (the name set by JvmName). They share no state, need no call order and
 * return nothing.
 */
@file:JvmName("HandheldLogBridgeKt")
package net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository

import timber.log.Timber

//handheld log table bridge, each function only logs the call


fun deleteAllHandheldLogTableData(_delete_direction: Int) {
    Timber.d("kotlin bridge")
}

fun deleteHandheldLogTableRecordMatchingDateTimeFormatted(_dateTimeFormatted: String, _delete_direction: Int)
{
    Timber.d("kotlin bridge")
}

fun insertAllHandheldLogTableData(_insert_direction: Int) {
    Timber.d("kotlin bridge")
}

/**
 * Every text argument is nullable, so a null passed from Java goes through without a runtime null
 * check.
 */
fun insertNewHandheldLogTableData(
    _currentDateTime: String?,
    _className: String?,
    _classMethodName: String?,
    _description: String?,
    _roundCode: String?,
    _roundId: String?,
    _roundName: String?,
    _insert_direction: Int) {
    Timber.d("kotlin bridge")
}
