/*
 * Implements MakePaymentRepository by passing each call straight to MakePaymentDao inside
 * withContext(ioDispatcher). The caller suspends while the DAO call runs on that dispatcher, then
 * resumes with its result unchanged. Nothing here checks, converts or combines arguments, so null
 * urns, dates and cheque fields reach the DAO as given.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import net.melreno.paragonandroid.Models.Customer
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.MakePaymentDao

/**
 * The dispatchers come in through the constructor rather than from Dispatchers.IO, so whoever
 * builds the repository chooses which threads run the DAO calls.
 */
class MakePaymentRepositoryImpl
                        (private val makePaymentDao: MakePaymentDao, private val defaultDispatcher: CoroutineDispatcher,
                         private val ioDispatcher: CoroutineDispatcher, private val mainDispatcher: CoroutineDispatcher
) : MakePaymentRepository {

    override suspend fun getCustomerObjectByUrn(urn: String?): Customer? {
         return withContext(ioDispatcher) {
             makePaymentDao.getCustomerObjectByUrn(urn)
         }
    }

    override suspend fun getSystemParameterCashCurrent(): Boolean? {
        return withContext(ioDispatcher) {
            makePaymentDao.getSystemParameterCashCurrent()
        }
    }

    // An override cannot declare its own defaults, so calls through either type still get the
    // interface's defaults, paymentMethod 1 and account 0.
    override suspend fun insertNewChequeDetailsPayment (
        formattedDate: String?, urn: String?, amount: Double, paymentMethod: Int, account: Int
    ): Boolean? {
        return withContext(ioDispatcher) {
            makePaymentDao.insertNewChequeDetailsPayment(formattedDate, urn, amount, paymentMethod, account)
        }
    }

    // tranId has no default and follows the defaulted parameters, so a caller that leaves out
    // paymentMethod or previous must pass tranId by name.
    override suspend fun insertNewTransactionChequeDetailsPayment (
                                         formattedDate: String?, urn: String?, amount: Double, chequeNumber: String?,
        sortCode: String?, accountNumber: String?, paymentMethod: Int, previous: Int, tranId: Int
    ): Boolean? {
        return withContext(ioDispatcher) {
            makePaymentDao.insertNewTransactionChequeDetailsPayment(formattedDate, urn, amount, chequeNumber, sortCode, accountNumber, paymentMethod, previous, tranId)
        }
    }

    // Each update is a separate dispatched DAO call. Changing the amount, the last amount and the
    // last date takes three calls, and nothing here groups them.
    override suspend fun updateCustomerPaymentAmountUsingCustomerUrn(urn: String?, amount: Double): Boolean {
         return withContext(ioDispatcher) {
             makePaymentDao.updateCustomerPaymentAmountUsingCustomerUrn(urn, amount)
         }
    }

    override suspend fun updateCustomerLastPaymentAmountUsingCustomerUrn(urn: String?, amount: Double): Boolean {
        return withContext(ioDispatcher) {
            makePaymentDao.updateCustomerLastPaymentAmountUsingCustomerUrn(urn, amount)
        }
    }

     override suspend fun updateCustomerLastPaymentDateUsingCustomerUrn(urn: String?, formattedDate: String?): Boolean {
         return withContext(ioDispatcher) {
             makePaymentDao.updateCustomerLastPaymentDateUsingCustomerUrn(urn, formattedDate)
         }
     }
 }
