@file:JvmName("LookupBridgeKt")
package net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository

import timber.log.Timber

//lookup table bridge, each function only logs the call
fun deleteAllLookupTableData(_delete_direction: Int)
{
    // Logs only. The direction is a plain Int, so Java must pass a primitive, never null.
    Timber.d("kotlin bridge")
}

fun insertAllLookupTableData(_insert_direction: Int)
{
    Timber.d("kotlin bridge")
}
