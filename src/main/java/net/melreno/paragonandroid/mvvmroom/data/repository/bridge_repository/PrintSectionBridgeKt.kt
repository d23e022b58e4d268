@file:JvmName("PrintSectionBridgeKt")
package net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository

import timber.log.Timber

//print section table bridge, each function only logs the call


fun deleteAllPrintSectionTableData(
    _delete_direction: Int)
{
    // Debug log only; no print section rows are removed.
    Timber.d("kotlin bridge")
}

fun insertAllPrintSectionTableData(
    _insert_direction: Int)
{
    Timber.d("kotlin bridge")
}
