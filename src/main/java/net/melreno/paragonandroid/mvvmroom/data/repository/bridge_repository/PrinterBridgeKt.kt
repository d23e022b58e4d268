/*
 * Printer table entry points, called from Java as static methods of PrinterBridgeKt. The deletes,
 * the insert and the three record-row updates each write one debug line and return nothing.
 * Because of this, running an update before its insert gives the same result as running it after.
 */
@file:JvmName("PrinterBridgeKt")
package net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository

import timber.log.Timber

//printer table bridge, each function only logs the call


fun deleteAllPrinterTableData(_delete_direction: Int)
{
    Timber.d("kotlin bridge")
}

fun insertAllPrinterTableData(_insert_direction: Int)
{
    Timber.d("kotlin bridge")
}

fun insertNewPrinterTableDataWithRecordRowIdInput(
    _recordRowIdConstant: Long?,
    _insert_direction: Int)
{
    Timber.d("kotlin bridge")
}


/**
 * The three updates follow one pattern: a record row id to match, one new value and a formatted
 * timestamp, all nullable.
 */
fun updatePrinterTableDataMatchingRecordRowIdConstantWithPrinterNameCurrentDateTimeFormatted(
     _recordRowIdConstant: Long?,
     _printerName: String?,
     _currentDateTimeFormatted: String?,
     _insert_direction: Int)
{
    Timber.d("kotlin bridge")
}

fun updatePrinterTableDataMatchingRecordRowIdConstantWithPrinterMacAddressCurrentDateTimeFormatted(
     _recordRowIdConstant: Long?,
     _printerMACAddress: String?, _currentDateTimeFormatted: String?,
     _insert_direction: Int)
{
    Timber.d("kotlin bridge")
}

fun updatePrinterTableDataMatchingRecordRowIdConstantWithPrinterIsCpctCurrentDateTimeFormatted(
     _recordRowIdConstant: Long?,
     _printerIsCpcl: Int?, _currentDateTimeFormatted: String?,
     _insert_direction: Int)
{
    Timber.d("kotlin bridge")
}
