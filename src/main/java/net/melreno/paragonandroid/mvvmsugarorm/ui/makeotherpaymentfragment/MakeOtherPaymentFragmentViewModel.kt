/*
 * Backs the screen for recording other payments: it loads a customer by URN through the
 * repository, publishes figures through LiveData, and records a cheque payment as a chain of
 * repository writes in one Sugar database transaction. Each public method ending in MOPF only
 * wraps a private worker that launches a coroutine in viewModelScope, so results arrive later
 * through the matching LiveData rather than as return values. Both read paths compute amount due
 * the same way: balance brought forward plus invoice amount minus payment amount, plus this week's
 * bill when the cash-current system parameter is set. Transaction ids come from HHTransaction's
 * stored maximum, which is read before the transaction insert and advanced after it.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.makeotherpaymentfragment

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.melreno.paragonandroid.Helpers.SugarDBHelper
import net.melreno.paragonandroid.Models.Customer
import net.melreno.paragonandroid.Models.HHTransaction
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.makeotherpaymentfragment.ChequeDetailsPayment
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.makeotherpaymentfragment.ChequePaymentAmountDue
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.makeotherpaymentfragment.ViewData
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.MakeOtherPaymentFragmentRepository
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.BigDecimalExt.add
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.BigDecimalExt.subtract

import timber.log.Timber

/**
 * ioDispatcher runs the database transaction and the HHTransaction id calls. LiveData values are
 * set from viewModelScope, which runs on the main thread unless a block switches away.
 */
class MakeOtherPaymentFragmentViewModel(
    private val makeOtherPaymentFragmentRepository: MakeOtherPaymentFragmentRepository,
    private val defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val applicationContext: Context,
) : ViewModel() {

    private var cancelableViewModelJob: CompletableJob = Job()

    /**
     * Savings due for the last URN loaded. It is never negative, because a negative contribution
     * is clamped to 0.0 before it is posted.
     */
    private val _customerSavingsDueByUrn = MutableLiveData<Double>()
    val customerSavingsDueByUrn: LiveData<Double>
        get() = _customerSavingsDueByUrn

    /**
     * Amount due as computed by the after-payment refresh. Unlike the cheque path, this value is
     * not clamped, so a credit balance arrives here as a negative number.
     */
    private val _customerAmountDueByUrn = MutableLiveData<Double>()
    val customerAmountDueByUrn: LiveData<Double>
        get() = _customerAmountDueByUrn

    /**
     * Holds today's date in dd/MM/yyyy form, set when a customer is found. It is not read from the
     * customer record.
     */
    private val _customerLastPaymentDateByUrn = MutableLiveData<String>()
    val customerLastPaymentDateByUrn: LiveData<String>
        get() = _customerLastPaymentDateByUrn

    private val _customerUrnByUrn = MutableLiveData<String>()
    val customerUrnByUrn: LiveData<String>
        get() = _customerUrnByUrn

    /**
     * Bundles the same values as the separate LiveData fields, plus the customer's last and total
     * payment amounts. It is set after those fields.
     */
    private val _viewData = MutableLiveData<ViewData>()
    val viewData: LiveData<ViewData>
        get() = _viewData

    fun getLatestDataForViewWidgetsAfterPaymentMOPF(
        urn:String,
    ) {
        // The try covers only starting the coroutine. Failures inside the coroutine are caught and
        // logged by the worker's own handlers, so this catch sees only errors raised while
        // launching. CancellationException is logged and rethrown so that cancellation still
        // propagates.
        return try {
            getLatestDataForViewWidgetsAfterPayment(urn)
        } catch (cancellationException: CancellationException) {
            Timber.e("\ngetLatestDataForViewWidgetsAfterPaymentMOPF\nCancellationException:\n${cancellationException.localizedMessage} ")

            throw cancellationException
        } catch (e: Exception) {
            Timber.e("\ngetLatestDataForViewWidgetsAfterPaymentMOPF\nException:\n${e.localizedMessage} ")
        }
    }
    
    private fun getLatestDataForViewWidgetsAfterPayment(
        urn:String,
    ) {
        // Because the coroutine runs in viewModelScope, it is cancelled when the ViewModel is
        // cleared, and the direct .value assignments below happen on the main thread.
        viewModelScope.launch {
            try {
                //local variables
                var customer: Customer? =null
                // Today's date is formatted before the customer lookup, so the view shows the
                // device date of this refresh.
                var customerLastPaymentDate=""
                var cashCurrent = false
                var customerSavingsDue=0.0
                var customerAmountDue=0.0

                //customer last payment date
                //get the formatted today date for view
                customerLastPaymentDate = getFormattedTodayDateForView()

                //get customer
                customer = makeOtherPaymentFragmentRepository.getCustomerObjectByUrn(urn)

                // An unknown URN ends the coroutine quietly. No LiveData is touched, so observers
                // keep whatever values they had before.
                if (customer == null) {
                    return@launch //exit the coroutine
                }//if customer null

                //last payment date
                _customerLastPaymentDateByUrn.value = customerLastPaymentDate

                //urn
                _customerUrnByUrn.value = urn

                //customer savings due
                customerSavingsDue = customer!!.savingsContributionDue

                //handle -ve value of customer savings due
                if(customerSavingsDue<0.0){
                    // For example, a savingsContributionDue of -12.5 is shown as 0.0.
                    customerSavingsDue=0.0
                }//if customerSavingsDue

                _customerSavingsDueByUrn.value = customerSavingsDue

                //cash current
                cashCurrent = makeOtherPaymentFragmentRepository.getSystemParameterCashCurrent() == true

                //customer amount due
                //retrieve amount due
                customerAmountDue = subtract(add(customer!!.balanceBF, customer!!.invoiceAmount, 2, false),
                    customer!!.paymentAmount, 2, false)
                // Amount due is balanceBF plus invoiceAmount minus paymentAmount, using the add
                // and subtract helpers with 2 and false. For example, 40.00 + 25.00 − 30.00 =
                // 35.00; with cash current on and thisWeeksBill at 10.00, it becomes 45.00. A null
                // system parameter counts as off.
                if(cashCurrent){
                    customerAmountDue = add(customerAmountDue,
                        customer!!.thisWeeksBill, 2, false
                    )
                }

                // No clamp is applied here, so 20.00 + 0.00 − 30.00 is posted as -10.00, while the
                // cheque path would post 0.0.
                _customerAmountDueByUrn.value = customerAmountDue

                val data = ViewData(
                    customerUrn = urn,
                    lastPaymentDate = customerLastPaymentDate,
                    amountDue = customerAmountDue,
                    savingsDue = customerSavingsDue,
                    lastPaymentAmount = customer!!.lastPaymentAmount,
                    totalPaymentAmount = customer!!.paymentAmount
                )
                _viewData.value = data

                Timber.d(
                    "\n" +
                            "manageChequeDetailsPayment\n" +
                            "inputs and outputs:\n" +
                            "urn: ${urn}\n" +
                            "customerLastPaymentDate: ${customerLastPaymentDate}\n" +
                            "customerSavingsDue: ${customerSavingsDue}\n" +
                            "cashCurrent: ${cashCurrent}\n" +
                            "customerAmountDue: ${customerAmountDue}"
                )
            } catch (cancellationException: CancellationException) {
                Timber.e("\ngetLatestDataForViewWidgetsAfterPayment\nCancellationException:\n${cancellationException.localizedMessage} ")

                // Rethrowing lets the coroutine finish as cancelled instead of completing
                // normally.
                throw cancellationException
            } catch (e: Exception) {
                // Other exceptions are only logged. Any LiveData already set earlier in this block
                // keeps its new value, so a failure part-way can leave the fields out of step with
                // viewData.
                Timber.e("\ngetLatestDataForViewWidgetsAfterPayment\nException:\n${e.localizedMessage} ")
            }
        }//viewModelScope.launch
    }

    /**
     * Carries the caller's own ChequeDetailsPayment object back, with exactly one of
     * successMessage or errorMessage filled in.
     */
    private val _manageChequeDetailsPayment = MutableLiveData<ChequeDetailsPayment>()
    val manageChequeDetailsPayment: LiveData<ChequeDetailsPayment>
        get() = _manageChequeDetailsPayment

    fun manageChequeDetailsPaymentMOPF(
        chequeDetailsPayment: ChequeDetailsPayment,
    ) {
        // Same pattern as the other wrappers: only launch-time errors reach these catches.
        return try {
            manageChequeDetailsPayment(chequeDetailsPayment)
        } catch (cancellationException: CancellationException) {
            Timber.e("\nmanageChequeDetailsPaymentMOPF\nCancellationException:\n${cancellationException.localizedMessage} ")

            throw cancellationException
        } catch (e: Exception) {
            Timber.e("\nmanageChequeDetailsPaymentMOPF\nException:\n${e.localizedMessage} ")
        }
    }

    private fun manageChequeDetailsPayment(
        chequeDetailsPayment: ChequeDetailsPayment,
    ) {
        // The steps form a chain. Each repository write runs only if the one before it succeeded:
        // payment amount, then last payment date, then last payment amount, then the cheque
        // payment row, then the transaction row. A failure stops the chain, and the writes that
        // already succeeded are rolled back with the database transaction below.
        viewModelScope.launch {
            try {
                //local variables
                var updateCustomerPaymentAmount=false
                var updateCustomerLastPaymentDate=false
                var updateCustomerLastPaymentAmount=false
                var insertNewChequeDetailsPayment=false
                var insertNewTransactionChequeDetailsPayment=false
                var formattedDate=""
                var formattedDateForTransaction=""

                // Only the string forms of cheque number, sort code and account number reach the
                // transaction insert. The numeric forms are used only in the logs.
                val chequeNumber=chequeDetailsPayment.chequeNumber
                val strChequeNumber=chequeDetailsPayment.strChequeNumber
                val sortCode=chequeDetailsPayment.sortCode
                val strSortCode=chequeDetailsPayment.strSortCode
                val accountNumber=chequeDetailsPayment.accountNumber
                val strAccountNumber=chequeDetailsPayment.strAccountNumber
                val paymentAmount=chequeDetailsPayment.paymentAmount
                val urn=chequeDetailsPayment.urn

                // The date-only form goes to the customer's last payment date and to the cheque
                // payment row. The date-time form goes to the transaction row. Each is produced by
                // its own Date() call.
                formattedDate = getFormattedTodayDate()
                formattedDateForTransaction= getFormattedTodayDateForTransaction()

                // These fixed values are passed through unchanged: paymentMethod to both inserts,
                // account only to the cheque payment insert, and previous only to the transaction
                // insert.
                val previous = 0
                val account = 0
                val paymentMethod = 1

                //debug
                Timber.d(
                    "\n" +
                            "manageChequeDetailsPayment\n" +
                            "inputs:\n" +
                            "urn: ${urn}\n" +
                            "amount: ${paymentAmount}\n" +
                            "cheque number: ${chequeNumber}\n" +
                            "sort code: ${sortCode}\n" +
                            "account number: ${accountNumber}\n" +
                            "string cheque number: ${strChequeNumber}\n" +
                            "string sort code: ${strSortCode}\n" +
                            "string account number: ${strAccountNumber}\n" +
                            "formatted date: ${formattedDate}\n" +
                            "formatted date for transaction: ${formattedDateForTransaction}\n" +
                            "previous: 0\n" +
                            "account: 0\n" +
                            "payment method: 1 "
                )

                // One transaction of Sugar's database on one IO thread (the repository's own
                // switches to ioDispatcher then stay on it), committed only when every step
                // succeeded.
                withContext(ioDispatcher) {
                // The connection is fetched on the IO thread, and the same database object must
                // both begin and end the transaction.
                val database = SugarDBHelper.establishConnectionToSugarDb().getDB()
                // Android starts a non-exclusive transaction in IMMEDIATE mode rather than
                // EXCLUSIVE. Nothing is committed until setTransactionSuccessful is called and
                // endTransaction runs.
                database.beginTransactionNonExclusive()
                try {
                // Comparing with true treats a null result the same as false, as a failed step.
                updateCustomerPaymentAmount =
                    makeOtherPaymentFragmentRepository.
                    updateCustomerPaymentAmountUsingCustomerUrn(
                        urn,
                        paymentAmount
                    ) == true

                if(updateCustomerPaymentAmount) {
                    updateCustomerLastPaymentDate =
                        makeOtherPaymentFragmentRepository.
                        updateCustomerLastPaymentDateUsingCustomerUrn(
                            urn,
                            formattedDate
                        ) == true

                    if (updateCustomerLastPaymentDate) {

                        updateCustomerLastPaymentAmount =
                            makeOtherPaymentFragmentRepository.
                            updateCustomerLastPaymentAmountUsingCustomerUrn(
                                urn,
                                paymentAmount
                            ) == true
                        if (updateCustomerLastPaymentAmount) {
                            insertNewChequeDetailsPayment =
                                makeOtherPaymentFragmentRepository.
                                insertNewChequeDetailsPayment(
                                    formattedDate,
                                    urn,
                                    paymentAmount,
                                    paymentMethod,
                                    account
                                ) == true

                            if (insertNewChequeDetailsPayment) {

                                // The id is read inside the transaction, before the row that uses
                                // it is inserted. If the read fails, getMaxTranId returns -1, and
                                // that value is passed on as the id.
                                val maxTranId = getMaxTranId()

                                insertNewTransactionChequeDetailsPayment =
                                    makeOtherPaymentFragmentRepository.
                                    insertNewTransactionChequeDetailsPayment(
                                        formattedDateForTransaction,
                                        urn,
                                        paymentAmount,
                                        strChequeNumber,
                                        strSortCode,
                                        strAccountNumber,
                                        paymentMethod,
                                        previous,
                                        maxTranId,
                                    ) == true

                                if (insertNewTransactionChequeDetailsPayment) {
                                    // The stored maximum advances only after the transaction row
                                    // is in. setMaxTranId reads the current maximum again and
                                    // stores one more, so 57 becomes 58.
                                    setMaxTranId()
                                    // This is the only place the transaction is marked successful.
                                    // Any false step above leaves it unmarked, so endTransaction
                                    // discards every write made in the block.
                                    database.setTransactionSuccessful()
                                }//if insertNewTransactionChequeDetailsPayment

                            }//if insertNewChequeDetailsPayment
                        }//if updateCustomerLastPaymentAmount
                    }//if updateCustomerLastPaymentDate
                }//if updateCustomerPaymentAmount
                } finally {
                    // Running endTransaction in finally closes the transaction even when a
                    // repository call throws, so the connection is not left inside an open
                    // transaction.
                    database.endTransaction()
                }
                }//withContext(ioDispatcher)

                // By this point the coroutine is back on the main thread, and the flags hold the
                // final outcome of the chain.
                Timber.d(
                    "\n" +
                            "manageChequeDetailsPayment\n" +
                            "inputs:\n" +
                            "urn: ${urn}\n" +
                            "amount: ${paymentAmount}\n" +
                            "cheque number: ${chequeNumber}\n" +
                            "sort code: ${sortCode}\n" +
                            "account number: ${accountNumber}\n" +
                            "formatted date: ${formattedDate}\n" +
                            "formatted date for transaction: ${formattedDateForTransaction}\n" +
                            "previous: ${previous}\n" +
                            "account: ${account}\n" +
                            "payment method: ${paymentMethod}\n" +
                            "updateCustomerPaymentAmount: ${updateCustomerPaymentAmount}\n" +
                            "updateCustomerLastPaymentDate: ${updateCustomerLastPaymentDate}\n" +
                            "updateCustomerLastPaymentAmount: ${updateCustomerLastPaymentAmount}\n" +
                            "insertNewChequeDetailsPayment: ${insertNewChequeDetailsPayment}\n" +
                            "insertNewTransactionChequeDetailsPayment: ${insertNewTransactionChequeDetailsPayment}"
                )

                // Success requires all five steps. This is equivalent to the last flag alone,
                // since each step runs only after the one before it succeeded.
                if(updateCustomerPaymentAmount &&
                    updateCustomerLastPaymentDate &&
                    updateCustomerLastPaymentAmount &&
                    insertNewChequeDetailsPayment &&
                    insertNewTransactionChequeDetailsPayment){
                    // The observer tells the outcome apart by which message is empty. The same
                    // incoming object is changed in place and published again.
                    chequeDetailsPayment.errorMessage=""
                    chequeDetailsPayment.successMessage= "Transactions processed successfully!"
                    _manageChequeDetailsPayment.value = chequeDetailsPayment
                }else{
                    // Each false flag appends one line. If the first update fails, every later
                    // flag is still false, so all five lines are appended. If only the transaction
                    // insert fails, the message holds just its one line.
                    var errorMessage=""
                    if(!updateCustomerPaymentAmount){
                        errorMessage+="Payment amount didn't update.\n"
                    }//if !updateCustomerPaymentAmount
                    if(!updateCustomerLastPaymentDate){
                        errorMessage+="Last payment amount didn't update.\n"
                    }//if !updateCustomerLastPaymentDate
                    if(!updateCustomerLastPaymentAmount){
                        errorMessage+="Last payment amount didn't update.\n"
                    }//if !updateCustomerLastPaymentAmount
                    if(!insertNewChequeDetailsPayment){
                        errorMessage+="Failed to add new cheque payment.\n"
                    }//if !insertNewChequeDetailsPayment
                    if(!insertNewTransactionChequeDetailsPayment){
                        errorMessage+="Failed to record new cheque payment transaction.\n"
                    }//if !insertNewTransactionChequeDetailsPayment
                    chequeDetailsPayment.errorMessage = errorMessage
                    chequeDetailsPayment.successMessage=""
                    // Setting .value directly is valid here because the block has returned to the
                    // main thread after withContext.
                    _manageChequeDetailsPayment.value = chequeDetailsPayment
                }//else
            } catch (cancellationException: CancellationException) {
                Timber.e("\nmanageChequeDetailsPayment\nCancellationException:\n${cancellationException.localizedMessage} ")

                throw cancellationException
            } catch (e: Exception) {
                // On any other exception nothing is posted, so the observer receives no result.
                // Because the exception passed through the finally above, the transaction was
                // ended without being marked successful.
                Timber.e("\nmanageChequeDetailsPayment\nException:\n${e.localizedMessage} ")
            }
        }//viewModelScope.launch(
    }//manageChequeDetailsPayment

    /**
     * The type is nullable, but the code shown only ever posts a non-null ChequePaymentAmountDue.
     */
    private val _customerAmountDueByUrnForChequePayment = MutableLiveData<ChequePaymentAmountDue?>()
    val customerAmountDueByUrnForChequePayment: LiveData<ChequePaymentAmountDue?>
        get() = _customerAmountDueByUrnForChequePayment

    fun getLatestDataForChequePaymentAmountDueMOPF(
        urn:String,
        chequeInputType:Int,
    ) {
        // Same pattern as the other wrappers: only launch-time errors reach these catches.
        return try {
            getLatestDataForChequePaymentAmountDue(urn,chequeInputType)
        } catch (cancellationException: CancellationException) {
            Timber.e("\ngetLatestDataForChequePaymentAmountDueMOPF\nCancellationException:\n${cancellationException.localizedMessage} ")

            throw cancellationException
        } catch (e: Exception) {
            Timber.e("\ngetLatestDataForChequePaymentAmountDueMOPF\nException:\n${e.localizedMessage} ")
        }
    }

    private fun getLatestDataForChequePaymentAmountDue(
        urn:String,
        chequeInputType:Int,
    ) {
        // chequeInputType is not used in the calculation. It is echoed back in the result so the
        // observer knows which input the amount is meant for.
        viewModelScope.launch {

            try {

                //local variables
                var customer: Customer? =null
                var customerAmountDue=0.0
                var cashCurrent = false

                //get customer
                customer = makeOtherPaymentFragmentRepository.getCustomerObjectByUrn(urn)

                // An unknown URN posts nothing, so an observer waiting for this amount gets no
                // update.
                if (customer == null) {
                    return@launch //exit the coroutine
                }//if customer null

                //cash current
                cashCurrent = makeOtherPaymentFragmentRepository.getSystemParameterCashCurrent() == true

                //customer amount due
                //retrieve amount due
                customerAmountDue = subtract(add(customer!!.balanceBF, customer!!.invoiceAmount, 2, false),
                    customer!!.paymentAmount, 2, false)
                if(cashCurrent){
                    customerAmountDue = add(customerAmountDue,
                        customer!!.thisWeeksBill, 2, false
                    )
                }

                //handle -ve value of customer amount due
                if(customerAmountDue<0.0){
                    // For example, 35.00 − 50.00 = -15.00 is posted as 0.0, so a cheque amount is
                    // never offered as negative.
                    customerAmountDue=0.0
                }//if customerAmountDue

                // postValue queues the update onto the main thread. If two posts happen before it
                // runs, observers see only the last one.
                _customerAmountDueByUrnForChequePayment.postValue(
                    ChequePaymentAmountDue(
                        customerUrn = urn,
                        amountDue = customerAmountDue,
                        chequeInputType = chequeInputType
                    )
                )

                //debug
                Timber.d(
                    "\n" +
                            "getLatestDataForChequePaymentAmountDue\n" +
                            "inputs and outputs:\n" +
                            "urn: ${urn}\n" +
                            "cashCurrent: ${cashCurrent}\n" +
                            "customerAmountDue: ${customerAmountDue}"
                )
            } catch (cancellationException: CancellationException) {
                Timber.e("\ngetLatestDataForChequePaymentAmountDue\nCancellationException:\n${cancellationException.localizedMessage} ")

                throw cancellationException
            } catch (e: Exception) {
                Timber.e("\ngetLatestDataForChequePaymentAmountDue\nException:\n${e.localizedMessage} ")
            }
        }//viewModelScope.launch
    }

    /**
     * A new formatter is made on each call, so no SimpleDateFormat instance is shared between
     * threads. Locale.UK fixes the digits and the format whatever the device locale is.
     */
    private fun getFormattedTodayDate():String{
        return SimpleDateFormat("yyyy-MM-dd",Locale.UK).
        format(Date())
    }//getFormattedTodayDate

    /**
     * Gives the day-first form that the view shows as the last payment date.
     */
    private fun getFormattedTodayDateForView():String{
        return SimpleDateFormat("dd/MM/yyyy",Locale.UK).
        format(Date())
    }//getFormattedTodayDateForView

    /**
     * Gives date plus 24-hour time, with HH, which is stored on the transaction row.
     */
    private fun getFormattedTodayDateForTransaction():String{
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.UK).
        format(Date())
    }//getFormattedTodayDateForTransaction

    /**
     * Returns HHTransaction's stored maximum id, or -1 on any non-cancellation failure. When it is
     * called from the transaction block, it is already on ioDispatcher, so withContext does not
     * move it to another thread.
     */
    private suspend fun getMaxTranId(
    ) = withContext(ioDispatcher) {

        Timber.d("\ngetMaxTranId")
        return@withContext try {

            HHTransaction.getMaxTranId()

        } catch (cancellationException: CancellationException) {
            Timber.e("\ngetMaxTranId\nCancellationException:\n ${cancellationException.localizedMessage} ")

            throw cancellationException
        } catch (e: Exception) {
            Timber.e("\ngetMaxTranId\nException:\n ${e.localizedMessage} ")

            Timber.d("\ngetMaxTranId\nException")

            -1
        }
    }//getMaxTranId

    /**
     * Returns true when the new maximum was stored and false on failure. If getMaxTranId fails and
     * returns -1, the stored value becomes -1 + 1 = 0.
     */
    private suspend fun setMaxTranId(
    ) = withContext(ioDispatcher) {

        Timber.d("\nsetMaxTranId")
        return@withContext try {

            HHTransaction.setMaxTranId(getMaxTranId()+1)

            true

        } catch (cancellationException: CancellationException) {
            Timber.e("\nsetMaxTranId\nCancellationException:\n ${cancellationException.localizedMessage} ")

            throw cancellationException
        } catch (e: Exception) {
            Timber.e("\nsetMaxTranId\nException:\n ${e.localizedMessage} ")

            Timber.d("\nsetMaxTranId\nException")

            false
        }
    }//setMaxTranId
}
