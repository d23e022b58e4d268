@file:JvmName("ProductBridgeKt")
package net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository

import timber.log.Timber

//product table bridge, each function only logs the call


fun deleteAllProductTableData(
    _delete_direction: Int)
{
    // Debug log only; product rows stay in place.
    Timber.d("kotlin bridge")
}

fun insertAllProductTableData(
    _insert_direction: Int)
{
    Timber.d("kotlin bridge")
}
