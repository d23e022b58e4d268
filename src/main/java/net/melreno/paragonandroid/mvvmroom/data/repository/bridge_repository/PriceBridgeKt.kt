@file:JvmName("PriceBridgeKt")
package net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository

import timber.log.Timber

//price table bridge, each function only logs the call

fun deleteAllPriceTableData(
    _delete_direction: Int)
{
    // Debug log only; the price table is left as it is.
    Timber.d("kotlin bridge")
}

fun insertAllPriceTableData(
    _insert_direction: Int)
{
    Timber.d("kotlin bridge")
}
