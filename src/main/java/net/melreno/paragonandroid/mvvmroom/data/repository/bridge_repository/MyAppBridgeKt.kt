@file:JvmName("MyAppBridgeKt")
package net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository

import timber.log.Timber

//my app table bridge, each function only logs the call


fun deleteAllMyAppTableData(_delete_direction: Int)
{
    // Logs at debug level only; the table itself is not touched.
    Timber.d("kotlin bridge")
}

fun insertAllMyAppTableData(_insert_direction: Int)
{
    Timber.d("kotlin bridge")
}
