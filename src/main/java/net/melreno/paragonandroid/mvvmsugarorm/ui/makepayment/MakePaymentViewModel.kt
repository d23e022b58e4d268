/*
 * Backs a payment screen by reading a customer by urn through MakePaymentRepository, working out
 * the amount and savings due, and publishing them through LiveData for the view to observe. A
 * cheque payment runs as a chain of repository writes inside one Sugar database transaction. Its
 * outcome goes back to the view as success or failure text set on the same ChequeDetailsPayment
 * object. Each public method ending in MP only wraps a private method that launches a coroutine in
 * viewModelScope and returns at once, so results arrive later through the LiveData fields, never
 * as return values. The transaction id is read, used and advanced under tranIdMutex, and the
 * end-of-session backup is handed to ioDispatcher.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.makepayment

import android.app.Activity
import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import net.melreno.paragonandroid.Helpers.CallToBackup
import net.melreno.paragonandroid.Helpers.SugarDBHelper
import net.melreno.paragonandroid.Models.HHTransaction
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.makeotherpaymentfragment.ChequeDetailsPayment
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.makeotherpaymentfragment.ChequePaymentAmountDue
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.makeotherpaymentfragment.ViewData
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.MakePaymentRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.sharedpreferencesrepository.SharedPreferencesRepository
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.BigDecimalExt

import timber.log.Timber

/**
 * ioDispatcher carries the database transaction, the transaction-id reads and writes, and the
 * backup call. The repository and context are internal, so other code in the same module can reach
 * them directly.
 */
class MakePaymentViewModel(
    internal val makePaymentRepository: MakePaymentRepository,
    private val sharedPreferencesRepository: SharedPreferencesRepository,
    private val defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    internal val applicationContext: Context
) : ViewModel() {

    private var cancelableViewModelJob = Job()
    /**
     * Holds the read of the current max transaction id, the insert that uses it and the increment
     * together, so two cheque payments launched from this view model cannot interleave and take
     * the same id. It is per instance and does not coordinate with other view models.
     */
    private val tranIdMutex = Mutex()
    /**
     * Savings due for the last customer found, with a negative stored value published as 0.0.
     */
    private val _customerSavingsDueByUrn = MutableLiveData<Double>()
    val customerSavingsDueByUrn: LiveData<Double>
        get() = _customerSavingsDueByUrn


    /**
     * Amount due as computed for the view widgets. Unlike the cheque variant, it is not clamped
     * here, so it can be negative when payments exceed balance plus invoice.
     */
    private val _customerAmountDueByUrn = MutableLiveData<Double>()
    val customerAmountDueByUrn: LiveData<Double>
        get() = _customerAmountDueByUrn


    /**
     * Holds today's date in dd/MM/yyyy form, set whenever a customer is found, rather than a date
     * read from the customer record.
     */
    private val _customerLastPaymentDateByUrn = MutableLiveData<String>()
    val customerLastPaymentDateByUrn: LiveData<String>
        get() = _customerLastPaymentDateByUrn


    /**
     * Echoes back the urn that was loaded, set only when the customer lookup returns a record.
     */
    private val _customerUrnByUrn = MutableLiveData<String>()
    val customerUrnByUrn: LiveData<String>
        get() = _customerUrnByUrn


    /**
     * One snapshot holding the urn, date, amount due, savings due, last payment amount and total
     * payment amount, so an observer gets them together instead of from the separate fields above.
     */
    private val _viewData = MutableLiveData<ViewData>()
    val viewData: LiveData<ViewData>
        get() = _viewData

    /**
     * The try here only sees exceptions thrown while starting the coroutine. Failures inside the
     * launched block are caught and logged there, so the caller never receives them.
     */
    fun getLatestDataForViewWidgetsAfterPaymentMP(urn: String) {

        try {
            getLatestDataForViewWidgetsAfterPayment(urn)
        } catch (exceptionCE: CancellationException) {
            Timber.e("\ngetLatestDataForViewWidgetsAfterPaymentMP\nCancellationException:\n${exceptionCE.localizedMessage} ")
            throw exceptionCE
        } catch (exception: Exception) {
            Timber.e("\ngetLatestDataForViewWidgetsAfterPaymentMP\nException:\n${exception.localizedMessage} ")
        }
    }

    /**
     * Loads the customer, derives savings due and amount due, and publishes them both field by
     * field and as one ViewData. Assignments use .value, which is allowed because viewModelScope
     * runs on the main thread.
     */
    private fun getLatestDataForViewWidgetsAfterPayment(urn: String) {
        viewModelScope.launch {

            try {

                val customerLastPaymentDate = getFormattedTodayDateForView()

                /*********************************************************************************************
                 * fetch customer data
                 ***********************************************************************************************/

                val customer = makePaymentRepository.getCustomerObjectByUrn(urn)
                // With no customer for the urn nothing is published, so observers keep whatever
                // values they last received.
                if (customer == null) return@launch

                // The date and urn are published before any amounts are computed. If a later step
                // throws, these two fields are already updated while the amounts and viewData are
                // not.
                _customerLastPaymentDateByUrn.value = customerLastPaymentDate
                _customerUrnByUrn.value = urn

                var customerSavingsDue = customer.savingsContributionDue
                // Negative savings are shown as zero: for example -2.50 becomes 0.0, while 3.00
                // stays 3.00.
                customerSavingsDue = when {
                    customerSavingsDue < 0 -> 0.0
                    else -> customerSavingsDue
                }

                _customerSavingsDueByUrn.value = customerSavingsDue

                /*********************************************************************************************
                 * fetch cashCurrent
                 ***********************************************************************************************/

                val cashCurrent = makePaymentRepository.getSystemParameterCashCurrent()

                /*********************************************************************************************
                 * calculate customer amount due
                 ***********************************************************************************************/

                val thisWeeksBill = customer.thisWeeksBill
                // Amount due is balanceBF plus invoiceAmount minus paymentAmount, through
                // BigDecimalExt. For example, 10.00 + 5.00 - 3.00 gives 12.00.
                val sum1 = BigDecimalExt.add(customer.balanceBF, customer.invoiceAmount, 2, false)
                var customerAmountDue = BigDecimalExt.subtract(sum1, customer.paymentAmount, 2, false)
                customerAmountDue = when {
                    // Only an explicit true adds this week's bill, so false or null both leave the
                    // sum as is. With the numbers above and a bill of 4.00, the result becomes
                    // 16.00.
                    cashCurrent == true -> BigDecimalExt.add(customerAmountDue, thisWeeksBill, 2, false)
                    else -> customerAmountDue
                }

                _customerAmountDueByUrn.value = customerAmountDue

                /*********************************************************************************************
                 * calculate customer last payment amount and current payment amount
                 ***********************************************************************************************/

                val customerLastPaymentAmount = customer.lastPaymentAmount
                // paymentAmount is used twice: it is subtracted in the amount-due sum above and it
                // is also shown as totalPaymentAmount.
                val currentPaymentAmount = customer.paymentAmount

                /*********************************************************************************************
                 * update view widgets
                 ***********************************************************************************************/

                val viewData = ViewData(
                    customerUrn = urn,
                    lastPaymentDate = customerLastPaymentDate,
                    amountDue = customerAmountDue,
                    savingsDue = customerSavingsDue,
                    lastPaymentAmount = customerLastPaymentAmount,
                    totalPaymentAmount = currentPaymentAmount
                )
                // ViewData is posted last, after all the separate fields, so an observer of
                // viewData sees the same values the individual fields already hold.
                _viewData.value = viewData

                Timber.d("\nmanageChequeDetailsPayment\ninputs and outputs:\nurn: ${urn}\ncustomerLastPaymentDate: ${customerLastPaymentDate}\ncustomerSavingsDue: ${customerSavingsDue}\ncashCurrent: ${cashCurrent}\ncustomerAmountDue: ${customerAmountDue}")
            } catch (exceptionCE: CancellationException) {
                Timber.e("\ngetLatestDataForViewWidgetsAfterPayment\nCancellationException:\n${exceptionCE.localizedMessage} ")
                // Cancellation is rethrown so the coroutine ends as cancelled. Any other exception
                // is only logged, leaving the LiveData fields as they stood when it was thrown.
                throw exceptionCE
            } catch (exception: Exception) {
                Timber.e("\ngetLatestDataForViewWidgetsAfterPayment\nException:\n${exception.localizedMessage} ")
            }
        }
    }


    /**
     * Internal rather than private, so code in the same module can reach the mutable form
     * directly. The view observes the read-only manageChequeDetailsPayment.
     */
    internal val _manageChequeDetailsPayment = MutableLiveData<ChequeDetailsPayment>()
    val manageChequeDetailsPayment: LiveData<ChequeDetailsPayment>
        get() = _manageChequeDetailsPayment

    /**
     * As with the other MP wrappers, this returns as soon as the coroutine is launched. The
     * outcome arrives only through manageChequeDetailsPayment.
     */
    fun manageChequeDetailsPaymentMP(chequeDetailsPayment: ChequeDetailsPayment) {

        try {
            manageChequeDetailsPayment(chequeDetailsPayment)
        } catch (exceptionCE: CancellationException) {
            Timber.e("\nmanageChequeDetailsPaymentMP\nCancellationException:\n${exceptionCE.localizedMessage} ")
            throw exceptionCE
        } catch (exception: Exception) {
            Timber.e("\nmanageChequeDetailsPaymentMP\nException:\n${exception.localizedMessage} ")
        }
    }

    /**
     * Applies a cheque payment as five dependent repository writes plus a transaction-id
     * increment, then reports which steps succeeded. A step runs only if every step before it
     * returned true.
     */
    private fun manageChequeDetailsPayment(chequeDetailsPayment: ChequeDetailsPayment) {
        viewModelScope.launch {
            try {
                /*********************************************************************************************
                 * inputs
                 ***********************************************************************************************/

                val chequeNumber = chequeDetailsPayment.chequeNumber
                val strChequeNumber = chequeDetailsPayment.strChequeNumber

                val sortCode = chequeDetailsPayment.sortCode
                val strSortCode = chequeDetailsPayment.strSortCode

                val accountNumber = chequeDetailsPayment.accountNumber
                val strAccountNumber = chequeDetailsPayment.strAccountNumber

                val amount = chequeDetailsPayment.paymentAmount
                val urn = chequeDetailsPayment.urn
                // Two timestamps are taken up front: the date-only form for the customer and
                // cheque-payment rows, and the date-time form for the transaction row.
                val formattedDate = getFormattedTodayDate()
                val formattedDateForTransaction = getFormattedTodayDateForTransaction()
                // These fixed values are passed unchanged to the repository insert calls below.
                val previous = 0
                val account = 0
                val paymentMethod = 1
                Timber.d("\nmanageChequeDetailsPayment\ninputs:\nurn: ${urn}\namount: ${amount}\ncheque number: ${chequeNumber}\nsort code: ${sortCode}\naccount number: ${accountNumber}\nstring cheque number: ${strChequeNumber}\nstring sort code: ${strSortCode}\nstring account number: ${strAccountNumber}\nformatted date: ${formattedDate}\nformatted date for transaction: ${formattedDateForTransaction}\nprevious: ${previous}\naccount: ${account}\npayment method: ${paymentMethod} ")

                // Each flag stays false for any step that fails or is never reached. The flags are
                // read after the transaction block to choose the result message.
                var updateCustomerPaymentAmount = false
                var updateCustomerLastPaymentDate = false
                var updateCustomerLastPaymentAmount = false
                var insertNewChequeDetailsPayment = false
                var insertNewTransactionChequeDetailsPayment = false

                // The steps run in one transaction of Sugar's database on one IO thread (the
                // repository's own switches to ioDispatcher then stay on it). It is committed only
                // when every step succeeded, so a failed or throwing step undoes the earlier ones.
                withContext(ioDispatcher) {
                // The connection is opened inside the IO context so that the begin, every step and
                // the end all happen on the thread that owns the transaction.
                // beginTransactionNonExclusive starts it in IMMEDIATE mode.
                val database = SugarDBHelper.establishConnectionToSugarDb().getDB()
                database.beginTransactionNonExclusive()
                try {

                /*********************************************************************************************
                 * 1. update customer payment amount database
                 ***********************************************************************************************/

                updateCustomerPaymentAmount =
                    makePaymentRepository.updateCustomerPaymentAmountUsingCustomerUrn(
                        urn = urn,
                        amount = amount
                    )

                /*********************************************************************************************
                 * 2. update customer last payment date database
                 ***********************************************************************************************/

                if (updateCustomerPaymentAmount) {
                    // Runs only after the payment amount update reported success.
                    updateCustomerLastPaymentDate =
                        makePaymentRepository.updateCustomerLastPaymentDateUsingCustomerUrn(
                            urn = urn,
                            formattedDate = formattedDate
                        )

                    /*********************************************************************************************
                     * 3. update customer last payment amount database
                     ***********************************************************************************************/

                    if (updateCustomerLastPaymentDate) {
                        updateCustomerLastPaymentAmount =
                            makePaymentRepository.updateCustomerLastPaymentAmountUsingCustomerUrn(
                                urn = urn,
                                amount = amount
                            )

                        /*********************************************************************************************
                         * 4. insert new cheque payment detials database
                         ***********************************************************************************************/

                        if (updateCustomerLastPaymentAmount) {
                            // The == true comparison makes a null result count as a failure, the
                            // same as false.
                            insertNewChequeDetailsPayment =
                                makePaymentRepository.insertNewChequeDetailsPayment(
                                    formattedDate = formattedDate,
                                    urn = urn,
                                    amount = amount,
                                    paymentMethod = paymentMethod,
                                    account = account
                                ) == true

                            /*********************************************************************************************
                             * 5. insert new cheque payment transaction
                             ***********************************************************************************************/

                            if (insertNewChequeDetailsPayment) {
                                // Inside the lock, the id is read, used for the insert and then
                                // advanced. For example, a stored max of 41 gives the new
                                // transaction row tranId 41, and the stored max becomes 42 for the
                                // next payment.
                                tranIdMutex.withLock {
                                // The current stored value is used as this row's id as it is, not
                                // incremented first. The increment comes only after a successful
                                // insert.
                                val maxTransactionNumber = getMaxTranId()
                                insertNewTransactionChequeDetailsPayment =
                                    makePaymentRepository.insertNewTransactionChequeDetailsPayment(
                                        formattedDate = formattedDateForTransaction,
                                        urn = urn,
                                        amount = amount,
                                        chequeNumber = strChequeNumber,
                                        sortCode = strSortCode,
                                        accountNumber = strAccountNumber,
                                        paymentMethod = paymentMethod,
                                        previous = previous,
                                        tranId = maxTransactionNumber
                                    ) == true

                                /*********************************************************************************************
                                 * 6. set maximum transaction number
                                 ***********************************************************************************************/

                                if (insertNewTransactionChequeDetailsPayment) {
                                    // setMaxTranId runs before the transaction is marked
                                    // successful. This mark is the single place that allows a
                                    // commit.
                                    setMaxTranId()
                                    database.setTransactionSuccessful()
                                }
                                }
                            }
                        }
                    }
                }
                } finally {
                    // Being in finally, endTransaction also runs when a step throws or the
                    // coroutine is cancelled, so the transaction is closed on every path. It
                    // commits only if it was marked successful.
                    database.endTransaction()
                }
                }

                Timber.d("\nmanageChequeDetailsPayment\ninputs:\nurn: ${urn}\namount: ${amount}\ncheque number: ${chequeNumber}\nsort code: ${sortCode}\naccount number: ${accountNumber}\nformatted date: ${formattedDate}\nformatted date for transaction: ${formattedDateForTransaction}\nprevious: ${previous}\naccount: ${account}\npayment method: ${paymentMethod}\nupdateCustomerPaymentAmount: ${updateCustomerPaymentAmount}\nupdateCustomerLastPaymentDate: ${updateCustomerLastPaymentDate}\nupdateCustomerLastPaymentAmount: ${updateCustomerLastPaymentAmount}\ninsertNewChequeDetailsPayment: ${insertNewChequeDetailsPayment}\ninsertNewTransactionChequeDetailsPayment: ${insertNewTransactionChequeDetailsPayment}")

                // All five flags must be true for the success message; a partial chain is reported
                // as a failure.
                if (updateCustomerPaymentAmount && updateCustomerLastPaymentDate && updateCustomerLastPaymentAmount && insertNewChequeDetailsPayment && insertNewTransactionChequeDetailsPayment) {
                    chequeDetailsPayment.errorMessage = ""
                    chequeDetailsPayment.successMessage = "Transactions processed successfully!"
                    // The same ChequeDetailsPayment instance the caller passed in is changed and
                    // posted back, so the caller's object also carries the new messages.
                    _manageChequeDetailsPayment.value = chequeDetailsPayment
                } else {
                    // Because the steps are chained, one failure adds lines for itself and every
                    // later step. For example, if step 2 fails, the message lists steps 2, 3, 4
                    // and 5, but not step 1. If a step throws instead, neither message is posted.
                    var failureMessage = ""
                    if (!updateCustomerPaymentAmount) {failureMessage += "Payment amount didn't update.\n"}
                    if (!updateCustomerLastPaymentDate) {failureMessage += "Last payment date didn't update.\n"}
                    if (!updateCustomerLastPaymentAmount) {failureMessage += "Last payment amount didn't update.\n"}
                    if (!insertNewChequeDetailsPayment) {failureMessage += "Failed to add new cheque payment.\n"}
                    if (!insertNewTransactionChequeDetailsPayment) {failureMessage += "Failed to record new cheque payment transaction.\n"}
                    chequeDetailsPayment.errorMessage = failureMessage
                    chequeDetailsPayment.successMessage = ""
                    _manageChequeDetailsPayment.value = chequeDetailsPayment
                }
            } catch (exceptionCE: CancellationException) {
                Timber.e("\nmanageChequeDetailsPayment\nCancellationException:\n${exceptionCE.localizedMessage} ")
                throw exceptionCE
            } catch (exception: Exception) {
                Timber.e("\nmanageChequeDetailsPayment\nException:\n${exception.localizedMessage} ")
            }
        }
    }

    /**
     * Like the other wrappers, this only launches the backup and returns. The result of the backup
     * is not reported back.
     */
    fun manageCallBackupMP(activity: Activity, keepType: Int) {

        try {
            manageCallBackup(activity, keepType)
        } catch (exceptionCE: CancellationException) {
            Timber.e("\nmanageCallBackupMP\nCancellationException:\n${exceptionCE.localizedMessage} ")
            throw exceptionCE
        } catch (exception: Exception) {
            Timber.e("\nmanageCallBackupMP\nException:\n${exception.localizedMessage} ")
        }
    }

    private fun manageCallBackup(activity: Activity, keepType: Int) {
        viewModelScope.launch {
            try {

                /*********************************************************************************************
                 * call backup
                 ***********************************************************************************************/

                withContext(ioDispatcher) {
                    // CallToBackup gets both the Activity and the application context and runs on
                    // ioDispatcher. Exceptions from it are logged by the outer catch and are not
                    // propagated.
                    val callToBackup = CallToBackup(activity, applicationContext, keepType)
                    callToBackup.callEndSessionBackup()
                }
            } catch (exceptionCE: CancellationException) {
                Timber.e("\nmanageCallBackup\nCancellationException:\n${exceptionCE.localizedMessage} ")
                throw exceptionCE
            } catch (exception: Exception) {
                Timber.e("\nmanageCallBackup\nException:\n${exception.localizedMessage} ")
            }
        }
    }


    /**
     * Holds the amount due for a cheque entry, tagged with the urn and the input type that asked
     * for it.
     */
    private val _customerAmountDueByUrnForChequePayment = MutableLiveData<ChequePaymentAmountDue>()
    val customerAmountDueByUrnForChequePayment: LiveData<ChequePaymentAmountDue>
        get() = _customerAmountDueByUrnForChequePayment

    fun getLatestDataForChequePaymentAmountDueMP(urn: String, chequeInputType: Int) {

        try {
            getLatestDataForChequePaymentAmountDue(urn, chequeInputType)
        } catch (exceptionCE: CancellationException) {
            Timber.e("\ngetLatestDataForChequePaymentAmountDueMP\nCancellationException:\n${exceptionCE.localizedMessage} ")
            throw exceptionCE
        } catch (exception: Exception) {
            Timber.e("\ngetLatestDataForChequePaymentAmountDueMP\nException:\n${exception.localizedMessage} ")
        }
    }

    /**
     * Uses the same amount-due formula as getLatestDataForViewWidgetsAfterPayment, but clamps the
     * result at zero and publishes it with postValue instead of .value.
     */
    private fun getLatestDataForChequePaymentAmountDue(urn: String, chequeInputType: Int) {
        viewModelScope.launch {

            try {

                /*********************************************************************************************
                 * fetch customer data
                 ***********************************************************************************************/

                val customer = makePaymentRepository.getCustomerObjectByUrn(urn)
                // With no matching customer, nothing is posted and the previous value remains.
                if (customer == null) return@launch

                /*********************************************************************************************
                 * fetch cashCurrent
                 ***********************************************************************************************/

                val cashCurrent = makePaymentRepository.getSystemParameterCashCurrent()

                /*********************************************************************************************
                 * calculate customer amount due
                 ***********************************************************************************************/

                val thisWeeksBill = customer.thisWeeksBill
                val sum1 = BigDecimalExt.add(customer.balanceBF, customer.invoiceAmount, 2, false)
                var customerAmountDue = BigDecimalExt.subtract(sum1, customer.paymentAmount, 2, false)
                customerAmountDue = when {
                    cashCurrent == true -> BigDecimalExt.add(customerAmountDue, thisWeeksBill, 2, false)
                    else -> customerAmountDue
                }
                // A negative due is shown as zero here. For example, 10.00 + 0.00 - 13.50 = -3.50
                // is posted as 0.0.
                customerAmountDue = when {
                    customerAmountDue < 0 -> 0.0
                    else -> customerAmountDue
                }

                // chequeInputType is passed through unchanged, so the observer can tell which
                // input the amount belongs to.
                val chequePaymentAmountDue = ChequePaymentAmountDue(
                    customerUrn = urn,
                    amountDue = customerAmountDue,
                    chequeInputType = chequeInputType
                )

                // postValue hands the value to the main thread asynchronously. If several posts
                // happen before it runs, observers see only the last one.
                _customerAmountDueByUrnForChequePayment.postValue(chequePaymentAmountDue)

                Timber.d("\ngetLatestDataForChequePaymentAmountDue\ninputs and outputs:\nurn: ${urn}\ncashCurrent: ${cashCurrent}\ncustomerAmountDue: ${customerAmountDue}")
            } catch (exceptionCE: CancellationException) {
                Timber.e("\ngetLatestDataForChequePaymentAmountDue\nCancellationException:\n${exceptionCE.localizedMessage} ")
                throw exceptionCE
            } catch (exception: Exception) {
                Timber.e("\ngetLatestDataForChequePaymentAmountDue\nException:\n${exception.localizedMessage} ")
            }
        }
    }


    /**
     * Gives today's date in the device's default time zone as year-month-day. Locale.UK keeps the
     * digits and form the same whatever the device language. A new SimpleDateFormat is made on
     * each call because that class is not safe to share across threads.
     */
    internal fun getFormattedTodayDate(): String {
        val dateFormat = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.UK)
        val date = java.util.Date()
        return dateFormat.format(date)
    }

    /**
     * Gives the day/month/year form shown on screen, built the same way as getFormattedTodayDate.
     */
    private fun getFormattedTodayDateForView(): String {
        val dateFormat = java.text.SimpleDateFormat("dd/MM/yyyy", java.util.Locale.UK)
        val date = java.util.Date()
        return dateFormat.format(date)
    }

    /**
     * Gives the date with 24-hour time to the second, used only for the transaction row.
     */
    internal fun getFormattedTodayDateForTransaction(): String {
        val dateFormat = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.UK)
        val date = java.util.Date()
        return dateFormat.format(date)
    }

    /**
     * Reads the stored max transaction id on ioDispatcher. When it is called from inside the
     * cheque transaction, it is already on that dispatcher, so it stays on the same thread.
     */
    internal suspend fun getMaxTranId(): Int = withContext(ioDispatcher) {
        Timber.d("\ngetMaxTranId")

        var result: Int

        try {

            result = HHTransaction.getMaxTranId()
        } catch (exceptionCE: CancellationException) {
            Timber.e("\ngetMaxTranId\nCancellationException:\n ${exceptionCE.localizedMessage} ")
            throw exceptionCE
        } catch (exception: Exception) {
            Timber.e("\ngetMaxTranId\nException:\n ${exception.localizedMessage} ")
            Timber.d("\ngetMaxTranId\nException")
            // A failed read returns -1 instead of throwing, so callers receive a number either
            // way.
            result = -1
        }

        result
    }

    /**
     * Advances the stored max transaction id by one and reports true on success or false on a
     * logged exception. For example, a stored 41 is read back and 42 is written.
     */
    internal suspend fun setMaxTranId(): Boolean = withContext(ioDispatcher) {
        Timber.d("\nsetMaxTranId")

        var result: Boolean

        try {
            // The current value is read again here rather than passed in, so the increment is
            // based on what is stored at this moment.
            val currentMaxTranId = getMaxTranId()
            val newMaxTranId = currentMaxTranId + 1
            HHTransaction.setMaxTranId(newMaxTranId)
            result = true
        } catch (exceptionCE: CancellationException) {
            Timber.e("\nsetMaxTranId\nCancellationException:\n ${exceptionCE.localizedMessage} ")
            throw exceptionCE
        } catch (exception: Exception) {
            Timber.e("\nsetMaxTranId\nException:\n ${exception.localizedMessage} ")
            Timber.d("\nsetMaxTranId\nException")
            result = false
        }

        result
    }
}
