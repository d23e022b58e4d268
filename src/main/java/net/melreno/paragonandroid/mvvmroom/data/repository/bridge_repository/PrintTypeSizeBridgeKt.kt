@file:JvmName("PrintTypeSizeBridgeKt")
package net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository

import timber.log.Timber

//print type size table bridge, each function only logs the call


fun deleteAllPrintTypeSizeTableData(
    _delete_direction: Int)
{
    // Debug log only; no print type size rows are removed.
    Timber.d("kotlin bridge")
}

fun insertAllPrintTypeSizeTableData(
    _insert_direction: Int)
{
    Timber.d("kotlin bridge")
}
