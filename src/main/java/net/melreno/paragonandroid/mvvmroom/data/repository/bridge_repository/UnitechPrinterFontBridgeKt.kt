/*
 * The delete-all and insert-all functions each just log a fixed Timber debug message, ignoring the
 * direction; Java sees them under UnitechPrinterFontBridgeKt.
 */
@file:JvmName("UnitechPrinterFontBridgeKt")

package net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository

import timber.log.Timber

fun deleteAllUnitechPrinterFontTableData(_delete_direction: Int) {
        Timber.d("kotlin bridge")
    }
fun insertAllUnitechPrinterFontTableData(_insert_direction: Int) {
                Timber.d("kotlin bridge")
            }
