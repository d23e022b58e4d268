/*
 * Declares the suspend operations behind taking a customer payment: reading a cash system
 * parameter and a customer by urn, inserting cheque payment and transaction records, and updating
 * the customer's payment amount, last payment amount and last payment date. Inserts report a
 * nullable Boolean, so callers must handle a null result as well as true or false.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

import net.melreno.paragonandroid.Models.Customer

interface MakePaymentRepository {
    suspend fun getSystemParameterCashCurrent(): Boolean?
    suspend fun getCustomerObjectByUrn(urn: String?): Customer?

    suspend fun insertNewChequeDetailsPayment (
        formattedDate: String?, urn: String?, amount: Double, paymentMethod: Int      = 1, account: Int = 0
    ): Boolean?

    suspend fun insertNewTransactionChequeDetailsPayment (
                                         formattedDate: String?, urn: String?, amount: Double, chequeNumber: String?,
                                         sortCode: String?, accountNumber: String?, paymentMethod: Int       = 1,
                                         previous: Int = 0, tranId: Int
    ): Boolean?

    suspend fun updateCustomerPaymentAmountUsingCustomerUrn(urn: String?, amount: Double): Boolean
    suspend fun updateCustomerLastPaymentAmountUsingCustomerUrn(urn: String?, amount: Double): Boolean
    suspend fun updateCustomerLastPaymentDateUsingCustomerUrn(urn: String?, formattedDate: String?): Boolean
}
