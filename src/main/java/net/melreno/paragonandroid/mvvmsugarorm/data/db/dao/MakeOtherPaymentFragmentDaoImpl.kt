/*
 * Records payments in the local database through Sugar ORM raw SQL and reads the data needed to do
 * so. A caller can check the CASH CURRENT system parameter, load a Customer by URN, add to its
 * PAYMENT_AMOUNT, and set LAST_PAYMENT_AMOUNT and LAST_PAYMENT_DATE. A cheque is stored as both an
 * HH_TRANSACTION row and a PAYMENT row. The write methods return false without touching the
 * database when the URN, or for some also the date, is null or empty. They return true once the
 * statement has run, which does not confirm that any row matched.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

import com.orm.SugarRecord
import kotlinx.coroutines.CoroutineDispatcher
import net.melreno.paragonandroid.constants.ConstantTransactionType
import net.melreno.paragonandroid.Models.Customer
import net.melreno.paragonandroid.Models.SystemParameter
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.BigDecimalExt
import timber.log.Timber

class MakeOtherPaymentFragmentDaoImpl (
    private val defaultDispatcher : CoroutineDispatcher,
    private val ioDispatcher : CoroutineDispatcher,
    private val mainDispatcher : CoroutineDispatcher
) : MakeOtherPaymentFragmentDao {


    /* Making Payment SQL */

    override suspend fun getSystemParameterCashCurrent(): Boolean {

        // Determine whether cash is current or not
        val getSystemParameterCashCurrent = String.format(
            " SELECT * " +
                    " FROM SYSTEM_PARAMETER AS sp " +
                    " WHERE sp.NAME = '%s' " +
                    " LIMIT 1 ",
            "CASH CURRENT"
        )


        // The parameter name is a fixed literal formatted into the SQL, so nothing is bound.
        val systemParameterCashCurrentList = SugarRecord.findWithQuery(
            SystemParameter::class.java, getSystemParameterCashCurrent
        )


        // A missing CASH CURRENT row is treated the same as the value NO.
        if (systemParameterCashCurrentList.isNullOrEmpty()) {

            Timber.d(
                """
               |
               |getSystemParameterCashCurrent
               |system parameter list is empty, return false""".trimMargin())

            return false

        } else if (systemParameterCashCurrentList.size > 0) {
            // we have a system parameter element

            var cashCurrent =
                systemParameterCashCurrentList[0].value // current

            // A row with a null or empty VALUE also counts as not current.
            if (cashCurrent.isNullOrEmpty()) {

                Timber.d(
                    """
                   |
                   |getSystemParameterCashCurrent
                   |system parameter list is not empty
                   |cash current is null or empty""".trimMargin()
                )

                return false

            } else {
                // The comparison ignores case, so yes, Yes and YES all give true. NO and any other
                // text give false, differing only in the logged message.
                return if (cashCurrent.equals("YES", true)) {

                    Timber.d(
                        """
                    |
                    |getSystemParameterCashCurrent
                    |system parameter list is not empty
                    |cash current is not null or empty
                    | it is YES""".trimMargin()
                    )

                    true
                } else if (cashCurrent.equals("NO", true)) {

                    Timber.d(
                        """
                    |
                    |getSystemParameterCashCurrent
                    |system parameter list is not empty
                    |cash current is not null or empty
                    | it is NO""".trimMargin()
                    )

                    false
                } else {

                    Timber.d(
                        """
                    |
                    |getSystemParameterCashCurrent
                    |system parameter list is not empty
                    |cash current is not null or empty
                    | it is not NO, else""".trimMargin()
                    )

                    false
                }
            }
        } else return false

    }

    override suspend fun getCustomerObjectByUrn(urn: String?): Customer? {

        val customerList = SugarRecord.findWithQuery(
            Customer::class.java,
            "SELECT * FROM CUSTOMER WHERE URN = ? LIMIT 1",
            urn)

        // The !! throws if the query returns null, and an empty list gives null. If several rows
        // share a URN, only the first is returned.
        return customerList!!.firstOrNull()

    }

    override suspend fun updateCustomerPaymentAmountUsingCustomerUrn(
        urn: String?,
        amountPaid: Double
    ): Boolean {

        // A null or empty URN skips the update and reports false.
        if (!urn.isNullOrEmpty()) {
            // amountPaid is formatted into the SQL text as an increment, while the URN is bound as
            // a parameter. For example, 12.5 gives PAYMENT_AMOUNT = PAYMENT_AMOUNT + 12.5, so two
            // calls with 12.5 add 25 in total.
            val setCustomerPaymentAmountString =
                String.format(
                    " UPDATE CUSTOMER " +
                            "   SET PAYMENT_AMOUNT = PAYMENT_AMOUNT + %s " +
                            " WHERE URN = ? ",
                    amountPaid
                )

            SugarRecord.executeQuery(setCustomerPaymentAmountString, urn)

            return true

        } else return false

    }

    override suspend fun updateCustomerLastPaymentAmountUsingCustomerUrn(
        urn: String?,
        lastPaymentAmount: Double
    ): Boolean {
        
        if (!urn.isNullOrEmpty()) {
            // Unlike the payment amount update, this overwrites the column with the new value
            // instead of adding to it.
            val setCustomerLastPaymentAmountString =
                String.format(
                    " UPDATE CUSTOMER " +
                            "   SET LAST_PAYMENT_AMOUNT = %s " +
                            " WHERE URN = ? ",
                    lastPaymentAmount
                )

            SugarRecord.executeQuery(setCustomerLastPaymentAmountString, urn)

            return true

        } else return false

    }

    override suspend fun updateCustomerLastPaymentDateUsingCustomerUrn(
        urn: String?,
        formattedDate: String?
    ): Boolean {

        // Requires both a URN and a date; if either is null or empty, the method returns false.
        if (!urn.isNullOrEmpty() && !formattedDate.isNullOrEmpty()) {
            val setCustomerLastPaymentAmountString =
                " UPDATE CUSTOMER " +
                        "   SET LAST_PAYMENT_DATE = ? " +
                        " WHERE URN = ? "

            // Arguments are bound in placeholder order: the date first, then the URN.
            SugarRecord.executeQuery(setCustomerLastPaymentAmountString, formattedDate, urn)

            return true

        } else return false


    }

    override suspend fun insertNewTransactionChequeDetailsPayment(
        formattedDate: String?,
        urn: String?,
        cashPaymentAmount: Double,
        chequeNumber: String?,
        sortCodeString: String?,
        accountNumberString: String?,
        paymentMethod: Int,
        previousPaymentCount: Int,
        tranId: Int
    ): Boolean {

        // Only the URN is checked, so a null date or null cheque fields still insert a row.
        if (!urn.isNullOrEmpty()) {

            // Packs the method and cheque details into one comma-separated text. For example,
            // method 1, cheque 000123, sort code 11-22-33 and account 12345678 give
            // 1,000123,11-22-33,12345678, and a null field appears as the text null.
            val additionalValues: String = "$paymentMethod,$chequeNumber,$sortCodeString,$accountNumberString"

            // TRAN_ID and TRAN_TYPE are formatted into the statement, leaving six placeholders for
            // the values bound below.
            val insertIntoTransactionTableString = String.format(
                " INSERT INTO HH_TRANSACTION " +
                        " ( TRAN_ID, TRAN_TYPE, KEY1, URN, TRAN_DATETIME, PREVIOUS, NEW, ADDITIONAL ) " +
                        " VALUES " +
                        " ( %s,  %s, ?, ?, ?, ?, ?, ? ) ",
                tranId,
                ConstantTransactionType.TRANSACTION_TYPE_27
            )
            // The URN is bound twice, so both KEY1 and URN hold it. PREVIOUS gets the previous
            // payment count as text, and NEW gets the amount run through
            // BigDecimalExt.formatNumber with 2 and false.
            SugarRecord.executeQuery(
                insertIntoTransactionTableString,
                urn,
                urn,
                formattedDate,
                previousPaymentCount.toString(),
                BigDecimalExt.formatNumber(cashPaymentAmount, 2, false),
                additionalValues
            )

            return true

        } else return false

    }

    override suspend fun insertNewChequeDetailsPayment(
        formattedDate: String?,
        urn: String?,
        cashPaymentAmount: Double,
        paymentMethod: Int,
        accountNumber: Int
    ): Boolean {

        // Requires both a URN and a date; otherwise nothing is inserted and false is returned.
        if (!urn.isNullOrEmpty() && !formattedDate.isNullOrEmpty()) {

            // Account, amount, method and a fixed VIA_ID of 2 are formatted into the SQL, and the
            // date and URN are bound. For example, account 0, amount 50.0 and method 1 give VALUES
            // ( ?, ?, 0, 50.0, 1, 2).
            val insertIntoPaymentTableString = String.format(
                " INSERT INTO PAYMENT " +
                        " ( DATE, URN, ACCOUNT, AMOUNT, METHOD, VIA_ID ) " +
                        " VALUES " +
                        " ( ?, ?, %s, %s, %s, %s) ",
                accountNumber,
                cashPaymentAmount,
                paymentMethod,
                2
            )

            SugarRecord.executeQuery(insertIntoPaymentTableString, formattedDate, urn)

            return true

        } else return false

    }



}
