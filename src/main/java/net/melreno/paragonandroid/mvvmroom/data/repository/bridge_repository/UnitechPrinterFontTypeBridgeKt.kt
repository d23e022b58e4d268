/*
 * Both functions only log one fixed Timber debug message and leave their direction argument
 * unread; JvmName exposes them to Java as UnitechPrinterFontTypeBridgeKt.
 */
@file:JvmName("UnitechPrinterFontTypeBridgeKt")

package net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository

import timber.log.Timber

fun deleteAllUnitechPrinterFontTypeTableData(_delete_direction: Int) {
        Timber.d("kotlin bridge")
    }
fun insertAllUnitechPrinterFontTypeTableData(_insert_direction: Int) {
                        Timber.d("kotlin bridge")
                    }
