@file:JvmName("ProductGroupBridgeKt")
package net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository

import timber.log.Timber

//product group table bridge, each function only logs the call


fun deleteAllProductGroupTableData(
    _delete_direction: Int)
{
    // Debug log only; no product group rows are removed.
    Timber.d("kotlin bridge")
}

fun insertAllProductGroupTableData(
    _insert_direction: Int)
{
    Timber.d("kotlin bridge")
}
