/*
 * Both functions only log a fixed Timber debug message and ignore the direction passed in; JvmName
 * makes Java see them as VisualDeliveryIndicatorBridgeKt statics.
 */
@file:JvmName("VisualDeliveryIndicatorBridgeKt")

package net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository

import timber.log.Timber

fun deleteAllVisualDeliveryIndicatorTableData(_delete_direction: Int) {
        Timber.d("kotlin bridge")
    }
fun insertAllVisualDeliveryIndicatorTableData(_insert_direction: Int) {
                Timber.d("kotlin bridge")
            }
