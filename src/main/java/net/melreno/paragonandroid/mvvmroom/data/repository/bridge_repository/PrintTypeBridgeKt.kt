@file:JvmName("PrintTypeBridgeKt")
package net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository

import timber.log.Timber

//print type table bridge, each function only logs the call


fun deleteAllPrintTypeTableData(
    _delete_direction: Int)
{
    // Debug log only; no print type rows are removed.
    Timber.d("kotlin bridge")
}

fun insertAllPrintTypeTableData(
    _insert_direction: Int)
{
    Timber.d("kotlin bridge")
}
