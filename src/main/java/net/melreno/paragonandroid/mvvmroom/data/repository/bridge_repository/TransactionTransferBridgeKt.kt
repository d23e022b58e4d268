/*
 * All four functions only log the same fixed Timber debug message and read none of their
 * arguments.
 */
@file:JvmName("TransactionTransferBridgeKt")

package net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository

import timber.log.Timber

fun insertTransactionTransferTableDataMatchingRecordRowIdWidthTransferred(_recordRowId: Long?, _transferred: Int?, _insert_direction: Int){
        Timber.d("kotlin bridge")
    }
/**
 * The -1 default on _transferred comes before required parameters, so Kotlin callers can skip it
 * only by naming the rest, and Java callers must pass every argument.
 */
fun insertNewTransactionTransferTableDataFourInputs(_transferred:Int? = -1, _date_time_transferred: String?, _transaction_type_for_transfer_row_id_fk: Int?,
_hh_transaction_row_id_fk: Int?, _insert_direction: Int){
        Timber.d("kotlin bridge")
    }

fun deleteAllTransactionTransferTableData(_delete_direction: Int) {
        Timber.d("kotlin bridge")
    }
fun insertAllTransactionTransferTableData(_insert_direction: Int) {
            Timber.d("kotlin bridge")
        }
