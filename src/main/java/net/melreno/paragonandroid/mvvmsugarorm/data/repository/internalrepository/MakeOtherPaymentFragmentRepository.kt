/*
 * Declares the suspend calls a payment fragment needs: look up a customer, read a system parameter
 * flag, insert cheque payment records, and update a customer's payment amount, last payment amount
 * and last payment date by urn. Every result is nullable.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

import net.melreno.paragonandroid.Models.Customer

/**
 * These defaults also apply to every implementation's overrides. tranId follows defaulted
 * parameters, so a caller who skips them must pass tranId by name.
 */
interface MakeOtherPaymentFragmentRepository {
    //database calls
    suspend fun getCustomerObjectByUrn(urn: String) : Customer?

    suspend fun getSystemParameterCashCurrent() : Boolean?

    suspend fun insertNewChequeDetailsPayment(
        formattedDate: String,
        urn: String,
        amount: Double,
        paymentMethod: Int = 1,
        account: Int = 0
    ): Boolean?

    suspend fun insertNewTransactionChequeDetailsPayment(
        formattedDate: String,
        urn: String,
        amount: Double,
        chequeNumber: String,
        sortCode: String,
        accountNumber: String,
        paymentMethod: Int = 1,
        previous: Int = 0,
        tranId: Int
    ): Boolean?

    suspend fun updateCustomerPaymentAmountUsingCustomerUrn(
        urn:String,
        amount:Double) : Boolean?

    suspend fun updateCustomerLastPaymentAmountUsingCustomerUrn(
        urn:String,
        amount:Double) : Boolean?

    suspend fun updateCustomerLastPaymentDateUsingCustomerUrn(
        urn:String,
        formattedDate:String) : Boolean?
}
