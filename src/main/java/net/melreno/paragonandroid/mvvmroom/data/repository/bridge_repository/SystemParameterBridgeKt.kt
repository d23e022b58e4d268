/*
 * Both functions only log one fixed Timber debug message and ignore their direction argument;
 * JvmName sets their Java class name to SystemParameterBridgeKt.
 */
@file:JvmName("SystemParameterBridgeKt")

package net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository

import timber.log.Timber

fun deleteAllSystemParameterTableData(_delete_direction: Int) {
        Timber.d("kotlin bridge")
    }
fun insertAllSystemParameterTableData(_insert_direction: Int) {
            Timber.d("kotlin bridge")
        }
