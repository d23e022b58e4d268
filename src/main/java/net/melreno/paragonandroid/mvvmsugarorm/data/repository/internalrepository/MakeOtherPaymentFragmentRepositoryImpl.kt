/*
 * Implements the payment repository by passing each call unchanged to the injected DAO inside
 * withContext(ioDispatcher). Database work runs off the caller's dispatcher, and each call resumes
 * with the DAO's result, including null.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import net.melreno.paragonandroid.Models.Customer
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.MakeOtherPaymentFragmentDao

/**
 * Nothing has a default here, so the caller must supply the DAO and every dispatcher.
 */
class MakeOtherPaymentFragmentRepositoryImpl(
    //dao classes field
    private val makeOtherPaymentFragmentDao: MakeOtherPaymentFragmentDao,
    //Dispatcher for running  a suspend function
    private val defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) :
    MakeOtherPaymentFragmentRepository {

    override suspend fun getCustomerObjectByUrn(urn: String): Customer? =
        withContext(ioDispatcher) {
            makeOtherPaymentFragmentDao.getCustomerObjectByUrn(urn)
        }

    /**
     * The DAO's flag is returned as is; null is not turned into false.
     */
    override suspend fun getSystemParameterCashCurrent(): Boolean? =
        withContext(ioDispatcher){
            makeOtherPaymentFragmentDao.getSystemParameterCashCurrent()
        }

    /**
     * If a caller leaves out paymentMethod or account, they take the interface defaults 1 and 0,
     * because Kotlin overrides inherit them.
     */
    override suspend fun insertNewChequeDetailsPayment(
        formattedDate: String,
        urn: String,
        amount: Double,
        paymentMethod: Int,
        account: Int
    ): Boolean? =
        withContext(ioDispatcher){
            makeOtherPaymentFragmentDao.insertNewChequeDetailsPayment(
                formattedDate,
                urn,
                amount,
                paymentMethod,
                account
            )
        }

    override suspend fun insertNewTransactionChequeDetailsPayment(
        formattedDate: String,
        urn: String,
        amount: Double,
        chequeNumber: String,
        sortCode: String,
        accountNumber: String,
        paymentMethod: Int,
        previous: Int,
        tranId: Int
    ): Boolean? =
        withContext(ioDispatcher){
            // The arguments are positional. Swapping chequeNumber, sortCode or accountNumber would
            // still compile but store the values in the wrong fields.
            makeOtherPaymentFragmentDao.insertNewTransactionChequeDetailsPayment(
                formattedDate,
                urn,
                amount,
                chequeNumber,
                sortCode,
                accountNumber,
                paymentMethod,
                previous,
                tranId
            )
        }

    /**
     * Each update runs in its own withContext block, so callers that chain several updates get no
     * shared transaction from this class.
     */
    override suspend fun updateCustomerPaymentAmountUsingCustomerUrn(
        urn: String,
        amount: Double
    ): Boolean? =
        withContext(ioDispatcher){
            makeOtherPaymentFragmentDao.updateCustomerPaymentAmountUsingCustomerUrn(urn,amount)
        }

    override suspend fun updateCustomerLastPaymentAmountUsingCustomerUrn(
        urn: String,
        amount: Double
    ): Boolean? =
        withContext(ioDispatcher){
            makeOtherPaymentFragmentDao.updateCustomerLastPaymentAmountUsingCustomerUrn(urn,amount)
        }

    override suspend fun updateCustomerLastPaymentDateUsingCustomerUrn(
        urn: String,
        formattedDate: String
    ): Boolean? =
        withContext(ioDispatcher){
            // formattedDate is passed through unchanged; its format is whatever the caller built.
            makeOtherPaymentFragmentDao.updateCustomerLastPaymentDateUsingCustomerUrn(urn,formattedDate)
        }

}
