/*
 * Both functions only write one fixed Timber debug message; neither reads its direction argument,
 * and JvmName keeps the Java class name TransactionTypeForTransferBridgeKt.
 */
@file:JvmName("TransactionTypeForTransferBridgeKt")

package net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository

import timber.log.Timber

fun deleteAllTransactionTypeForTransferTableData(_delete_direction: Int) {
        Timber.d("kotlin bridge")
    }
fun insertAllTransactionTypeForTransferTableData(_insert_direction: Int) {
                Timber.d("kotlin bridge")
            }
