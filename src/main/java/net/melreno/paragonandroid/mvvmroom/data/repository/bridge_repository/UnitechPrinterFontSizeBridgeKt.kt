/*
 * Both functions only emit the same fixed Timber debug message and never use their direction
 * argument; JvmName gives Java the class name UnitechPrinterFontSizeBridgeKt.
 */
@file:JvmName("UnitechPrinterFontSizeBridgeKt")

package net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository

import timber.log.Timber

fun deleteAllUnitechPrinterFontSizeTableData(_delete_direction: Int) {
        Timber.d("kotlin bridge")
    }
fun insertAllUnitechPrinterFontSizeTableData(_insert_direction: Int) {
                Timber.d("kotlin bridge")
            }
