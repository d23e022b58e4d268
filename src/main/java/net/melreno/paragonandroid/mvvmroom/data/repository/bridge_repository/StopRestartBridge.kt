/*
 * Pairs an empty class with top-level stop/restart table functions. With no JvmName set, Java
 * reaches these functions as static methods of StopRestartBridgeKt.
 */
package net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository

import timber.log.Timber

class StopRestartBridge {
}

/**
 * These are the top level global 'bridge' functions which Java can call.
 */

fun deleteAllStopRestartTableData(_delete_direction: Int) {
    Timber.d("kotlin bridge")
}
fun insertAllStopRestartTableData(_insert_direction: Int) {
    Timber.d("kotlin bridge")
}
fun deleteStopRestartRecordMatchingUrnIdentStopRestartType(_urn: String?, _ident: Int, _stop: String?, _restart: String?, _type: Int, _delete_direction: Int) {
    Timber.d("kotlin bridge")
}
/**
 * A Kotlin caller keeps the _restart default only by naming _insert_direction. Java must pass all
 * six arguments.
 */
fun updateStopRestartTableDataMatchingUrnIdentTypeWidthStopAndRestart(_urn: String?, _ident: Int, _type: Int, _stop: String?, _restart: String? = "9999-12-31",
_insert_direction: Int) {
        Timber.d("kotlin bridge")
    }
