/*
 * Declares the suspend database operations for recording a payment for a customer identified by
 * URN. They cover reading the cash-current flag, loading the customer, updating its payment totals
 * and last payment date, and inserting cheque transaction and payment rows.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

import net.melreno.paragonandroid.Models.Customer

/**
 * The defaults declared here for paymentMethod, previousPaymentCount and accountNumber apply to
 * calls through this interface, since an overriding function in Kotlin cannot redeclare them.
 */
interface MakeOtherPaymentFragmentDao {

    /* Making Payment SQL */

    suspend fun getSystemParameterCashCurrent() : Boolean

    suspend fun getCustomerObjectByUrn(
        urn : String?
    ) : Customer?

    suspend fun updateCustomerPaymentAmountUsingCustomerUrn(
        urn : String?,
        amountPaid : Double) : Boolean

    suspend fun updateCustomerLastPaymentAmountUsingCustomerUrn(
        urn : String?,
        lastPaymentAmount : Double) : Boolean

    suspend fun updateCustomerLastPaymentDateUsingCustomerUrn(
        urn : String?,
        formattedDate : String?
    ) : Boolean

    // for "Cheque"
    suspend fun insertNewTransactionChequeDetailsPayment(
        formattedDate : String?,
        urn : String?,
        cashPaymentAmount : Double,
        chequeNumber : String?,
        sortCodeString : String?,
        accountNumberString : String?,
        paymentMethod : Int = 1,
        previousPaymentCount : Int = 0,
        tranId : Int
    ) : Boolean

    // for "Cheque"
    suspend fun insertNewChequeDetailsPayment(
        formattedDate : String?,
        urn : String?,
        cashPaymentAmount : Double,
        paymentMethod : Int = 1,
        accountNumber: Int = 0
    ) : Boolean

}
