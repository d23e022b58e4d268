/*
 * Reads and writes payment-related rows through SugarRecord raw SQL. It looks up a customer by
 * URN, reads the CASH CURRENT system parameter as a yes/no flag, inserts PAYMENT and
 * HH_TRANSACTION rows, and updates a customer's running payment total, last payment amount and
 * last payment date. Each write method checks its URN, and the date where required, and returns
 * false without touching the database when one is missing. It returns true once the statement is
 * issued, not according to how many rows changed. No method calls another, so the caller sets the
 * order.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

import com.orm.SugarRecord
import kotlinx.coroutines.CoroutineDispatcher
import net.melreno.paragonandroid.constants.ConstantTransactionType
import net.melreno.paragonandroid.Models.Customer
import net.melreno.paragonandroid.Models.SystemParameter
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.BigDecimalExt
import timber.log.Timber

class MakePaymentDaoImpl (
  @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
  @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
  @MainDispatcher private val mainDispatcher: CoroutineDispatcher
) : MakePaymentDao{

  override suspend fun getCustomerObjectByUrn(urn: String?): Customer? {

    // The urn is bound to the ? placeholder, and LIMIT 1 means the list holds at most one
    // customer.
    val customerList = SugarRecord.findWithQuery(
      Customer::class.java,"SELECT * FROM CUSTOMER WHERE URN = ? LIMIT 1",
      *arrayOf(urn))

    // The !! throws if SugarRecord returns null, and an empty list yields a null customer.
    return customerList!!.firstOrNull()
  }

  override suspend fun getSystemParameterCashCurrent(): Boolean {
    val query = String.format(" SELECT *  FROM SYSTEM_PARAMETER AS sp  WHERE sp.NAME = '%s'  LIMIT 1 ", "CASH CURRENT")
    val listSystemParameter: List<SystemParameter>? = SugarRecord.findWithQuery(SystemParameter::class.java, query)

    // A null or empty list gives false, and so does an empty or null value. Only YES in any letter
    // case gives true, for example "yes" or "Yes". NO and every other text give false.
    return when {
      listSystemParameter.isNullOrEmpty() -> {
        Timber.d("\ngetSystemParameterCashCurrent\nsystem parameter list is empty, return false")
        false
      }
      listSystemParameter.isNotEmpty() -> {
        when {
          listSystemParameter.size > 0 -> {
            // Only the first row's VALUE is inspected.
            when (val cashCurrent = listSystemParameter[0].value) {
              null, "" -> {
                Timber.d("\ngetSystemParameterCashCurrent\nsystem parameter list is not empty\ncash current is null or empty")
                false
              }
              else -> {
                when {
                  cashCurrent.equals("YES", true) -> {
                    Timber.d("\ngetSystemParameterCashCurrent\nsystem parameter list is not empty\ncash current is not null or empty\n it is YES")
                    true
                  }
                  cashCurrent.equals("NO", true) -> {
                    Timber.d("\ngetSystemParameterCashCurrent\nsystem parameter list is not empty\ncash current is not null or empty\n it is NO")
                    false
                  }
                  else -> {
                    Timber.d("\ngetSystemParameterCashCurrent\nsystem parameter list is not empty\ncash current is not null or empty\n it is not NO, else")
                    false
                  }
                }
              }
            }
          }
          else -> false
        }
      }
      else -> false
    }
  }

  override suspend fun insertNewChequeDetailsPayment(
    formattedDate: String?,
    urn: String?,
    amount: Double,
    paymentMethod: Int,
    account: Int
  ): Boolean {
    // A payment row is written only when both urn and date are present.
    return if(!urn.isNullOrEmpty() && !formattedDate.isNullOrEmpty()) {
      // date and urn are bound as query arguments
      val query = String.format(
        " INSERT INTO PAYMENT  ( DATE, URN, ACCOUNT, AMOUNT, METHOD, VIA_ID )  VALUES  ( ?, ?, %s, %s, %s, %s) ",
        account,
        amount,
        paymentMethod,
        2
      )
      // The two bound arguments fill the placeholders in order, date then urn. Account, amount and
      // method are formatted into the SQL text, and VIA_ID is fixed at 2.
      SugarRecord.executeQuery(query, formattedDate, urn)
      true
    } else false
  }


  override suspend fun insertNewTransactionChequeDetailsPayment(
    formattedDate: String?,
    urn: String?,
    amount: Double,
    chequeNumber: String?,
    sortCode: String?,
    accountNumber: String?,
    paymentMethod: Int,
    previous: Int,
    tranId: Int
  ): Boolean {

    // Only urn is checked, so null cheque fields appear as the text null in ADDITIONAL. For
    // example, method 3, cheque "100", sort code null and account "200" give "3,100,null,200".
    return if (!urn.isNullOrEmpty()) {

      // payment method and cheque details, comma separated
      val additional =
        paymentMethod.toString() + "," + chequeNumber + "," + sortCode + "," + accountNumber

      val tranType = ConstantTransactionType.TRANSACTION_TYPE_27

      val previousText = previous.toString()

      // PREVIOUS and NEW are spliced in as quoted text, while tranId and tranType go in unquoted.
      val new = BigDecimalExt.formatNumber(amount, 2, false)

      // urn, date and additional details are bound as query arguments
      val query = String.format(
        " INSERT INTO HH_TRANSACTION  ( TRAN_ID, TRAN_TYPE, KEY1, URN, TRAN_DATETIME, PREVIOUS, NEW, ADDITIONAL )  VALUES  ( %s,  %s, ?, ?, ?, '%s', '%s', ? ) ",
        tranId, tranType, previousText, new
      )
      // The urn is bound twice, for KEY1 and URN, so the four arguments match KEY1, URN,
      // TRAN_DATETIME and ADDITIONAL in order. A null date becomes the text "null".
      SugarRecord.executeQuery(query, urn, urn, formattedDate.toString(), additional)
      true
    } else false
  }

  override suspend fun updateCustomerPaymentAmountUsingCustomerUrn(
    urn: String?,
    amount: Double
  ): Boolean {
    return if(!urn.isNullOrEmpty()) {
      // The amount is added in SQL, so calls accumulate: 10.0 then 5.5 raise the total by 15.5. If
      // PAYMENT_AMOUNT is NULL, the sum stays NULL.
      val query = String.format(
        " UPDATE CUSTOMER    SET PAYMENT_AMOUNT = PAYMENT_AMOUNT + %s  WHERE URN = ? ",
        amount
      )
      SugarRecord.executeQuery(query, urn)
      true
    } else false
  }

  override suspend fun updateCustomerLastPaymentAmountUsingCustomerUrn(
    urn: String?,
    amount: Double
  ): Boolean {

    return if(!urn.isNullOrEmpty()) {
      // The value is overwritten rather than added, so only the latest amount remains.
      val query = String.format(
        " UPDATE CUSTOMER    SET LAST_PAYMENT_AMOUNT = %s  WHERE URN = ? ",
        amount
      )
      SugarRecord.executeQuery(query, urn)
      true
    } else false
  }

  override suspend fun updateCustomerLastPaymentDateUsingCustomerUrn(
    urn: String?,
    formattedDate: String?
  ): Boolean {

    return if(!urn.isNullOrEmpty() && !formattedDate.isNullOrEmpty()) {

      val query = " UPDATE CUSTOMER    SET LAST_PAYMENT_DATE = ?  WHERE URN = ? "

      // The date is bound first and the urn second, matching the placeholder order.
      SugarRecord.executeQuery(query, formattedDate, urn)
      true
    } else false
  }

}
