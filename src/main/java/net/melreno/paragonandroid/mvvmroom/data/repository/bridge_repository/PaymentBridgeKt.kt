/*
 * Payment table entry points, called from Java through PaymentBridgeKt. Each call is independent
 * and returns nothing.
 */
@file:JvmName("PaymentBridgeKt")
package net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository

import timber.log.Timber

//payment table bridge, each function only logs the call


fun deleteAllPaymentTableData(_delete_direction: Int)
{
    Timber.d("kotlin bridge")
}

fun insertAllPaymentTableData(_insert_direction: Int)
{
    Timber.d("kotlin bridge")
}

/**
 * Java must pass all seven arguments. A Kotlin caller keeps the default _viaId of 2 only by naming
 * _insert_direction, because it comes after the default.
 */
fun insertNewPaymentTableDataFiveInputs(
    _paymentDateFormatted: String?,
    _urn: String?, _account: Int?, _amount: Double?, _method: Int?, _viaId: Int? = 2,

    _insert_direction: Int)
{
    Timber.d("kotlin bridge")
}
