/*
 * Print title table entry points, called from Java as static methods of PrintTitleBridgeKt. They
 * share no state, and the order of calls does not matter.
 */
@file:JvmName("PrintTitleBridgeKt")
package net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository

import timber.log.Timber

//print title table bridge, each function only logs the call


fun deleteAllPrintTitleTableData(
    _delete_direction: Int)
{
    Timber.d("kotlin bridge")
}

fun insertAllPrintTitleTableData(
    _insert_direction: Int)
{
    Timber.d("kotlin bridge")
}

fun insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentPreSetInUseCurrentCustomSettingInUse(
    _printTitleName: String?, _currentlyPreSetInUse: Int?,
    _currentlyCustomSettingInUse: Int?,
    _insert_direction: Int)
{
    Timber.d("kotlin bridge")
}

/**
 * Same shape as the insert above but without the preset flag; none of the arguments is read.
 */
fun insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentCustomSettingInUse(
    _printTitleName: String?, _currentlyCustomSettingInUse: Int?,
    _insert_direction: Int)
{
    Timber.d("kotlin bridge")
}
