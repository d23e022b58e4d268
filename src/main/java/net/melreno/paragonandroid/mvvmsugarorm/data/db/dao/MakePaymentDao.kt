/*
 * Declares the same payment-recording operations, defaults and order as
 * MakeOtherPaymentFragmentDao, except that the last parameter of the cheque transaction insert is
 * named nextPaymentIndex rather than tranId.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

import net.melreno.paragonandroid.Models.Customer

/**
 * The final parameter of the cheque transaction insert follows two defaulted ones. A caller that
 * omits paymentMethod or previousPaymentCount must therefore pass nextPaymentIndex by name, and
 * that name differs from the one in the other payment DAO.
 */
interface MakePaymentDao {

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
        nextPaymentIndex: Int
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
