/*
 * Loads a delivery drop list for a range of customers and exposes it to a view through LiveData,
 * along with print-title state and print-layout state. A load works in this order: it checks the
 * customer range, reads system parameters, builds one of three SQL queries from two
 * shared-preference flags, and folds the rows into per-customer product lists and a per-product
 * summary. The resulting wrapper then passes through customer, product and summary formatting and
 * a summary sort before it is posted. Public methods ending in DDL wrap private methods, and each
 * of those launches a coroutine in viewModelScope. Database and preference work moves to the IO
 * dispatcher, the summary sort moves to the default dispatcher, and popup-menu and print-setting
 * methods find their print title by name.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.deliverydroplists

import net.melreno.paragonandroid.mvvmsugarorm.ui.deliverydroplists.updateCustomerInfo as updateCustomerInfoCoroutine
import net.melreno.paragonandroid.mvvmsugarorm.ui.deliverydroplists.updateProductInfo as updateProductInfoCoroutine
import net.melreno.paragonandroid.mvvmsugarorm.ui.deliverydroplists.updateSummaryInfoFormatting as updateSummaryInfoCoroutine
import net.melreno.paragonandroid.mvvmsugarorm.ui.deliverydroplists.orderSummaryList as orderSummaryListCoroutine
import net.melreno.paragonandroid.mvvmsugarorm.ui.deliverydroplists.initialPrintTitleAllInOne as initialPrintTitleAllInOneCoroutine
import net.melreno.paragonandroid.mvvmsugarorm.ui.deliverydroplists.getPrintOutputSettingsArrayList as getPrintOutputSettingsArrayListCoroutine
import android.content.Context
import android.database.Cursor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.orm.SugarDb

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.melreno.paragonandroid.Helpers.DairyWeek
import net.melreno.paragonandroid.Helpers.DateHelper
import net.melreno.paragonandroid.Helpers.NumberHelper
import net.melreno.paragonandroid.Helpers.SugarDBHelper
import net.melreno.paragonandroid.Models.PrintTypeSize
import net.melreno.paragonandroid.R
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.deliverydroplists.DeliveryDropListsCustomer
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.deliverydroplists.DeliveryDropListsCustomerProduct
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.deliverydroplists.DeliveryDropListsCustomerSummaryWrapper
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.deliverydroplists.DeliveryDropListsMainQuery
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.deliverydroplists.DeliveryDropListsPrintSettings
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.deliverydroplists.DeliveryDropListsSummary
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.DeliveryDropListsRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.sharedpreferencesrepository.SharedPreferencesRepository
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.endsessionapi.EndSessionStatus

import timber.log.Timber

/**
 * The IO dispatcher hosts the query, the three formatting stages, print-title creation and
 * print-setting lookups. The default dispatcher hosts only the summary sort. The application
 * context supplies the shared preferences and the screen title resource.
 */
class DeliveryDropListsViewModel constructor(
    internal val deliveryDropListsRepository: DeliveryDropListsRepository,
    private val sharedPreferencesRepository: SharedPreferencesRepository,
    private val defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val applicationContext: Context
) : ViewModel() {

    /**
     * deliveryDropListsFromArrayListToView is used to know when to update view UI
     */
    private val _deliveryDropListsFromArrayListToView =
        MutableLiveData<ArrayList<DeliveryDropListsMainQuery>>()
    /**
     * Only the read-only LiveData face is public, so the view can observe it but writes must go
     * through the private backing field.
     */
    val deliveryDropListsFromArrayListToView: LiveData<ArrayList<DeliveryDropListsMainQuery>>
        get() = _deliveryDropListsFromArrayListToView

    /**
     * deliveryDropListsFromArrayListToViewCustomer1 is used to know when to update view UI
     */
    private val _deliveryDropListsFromArrayListToViewCustomer1 =
        MutableLiveData<ArrayList<DeliveryDropListsMainQuery>>()
    val deliveryDropListsFromArrayListToViewCustomer1: LiveData<ArrayList<DeliveryDropListsMainQuery>>
        get() = _deliveryDropListsFromArrayListToViewCustomer1

    /**
     * deliveryDropListsFromArrayListToViewCustomer2 is used to know when to update view UI
     */
    private val _deliveryDropListsFromArrayListToViewCustomer2 =
        MutableLiveData<ArrayList<DeliveryDropListsMainQuery>>()
    val deliveryDropListsFromArrayListToViewCustomer2: LiveData<ArrayList<DeliveryDropListsMainQuery>>
        get() = _deliveryDropListsFromArrayListToViewCustomer2

    /**
     * deliveryDropListsFromArrayListToViewSummary is used to know when to update view UI
     */
    private val _deliveryDropListsFromArrayListToViewSummary =
        MutableLiveData<ArrayList<DeliveryDropListsMainQuery>>()
    val deliveryDropListsFromArrayListToViewSummary: LiveData<ArrayList<DeliveryDropListsMainQuery>>
        get() = _deliveryDropListsFromArrayListToViewSummary

    /**
     * _increaseProgressBarOneProgress is used to know when to update view UI
     */
    private val _increaseProgressBarOneProgress = MutableLiveData<Int>()
    /**
     * The values written here do not accumulate. Each write carries a step value, and a full load
     * emits nine writes of 2, four of 16 and one of 12, which add up to 94. LiveData notifies
     * observers on every setValue, so writing 2 repeatedly still produces a new event each time.
     */
    val increaseProgressBarOneProgress: LiveData<Int>
        get() = _increaseProgressBarOneProgress

    /**
     * compareCustomerDeliveryOrderNoErrorMessage - used to send limit error message to view
     */
    private val _compareCustomerDeliveryOrderNoErrorMessage = MutableLiveData<String>("")
    /**
     * Starts as an empty string. Only the failed delivery-order check writes to it, and a later
     * successful load does not clear it.
     */
    val compareCustomerDeliveryOrderNoErrorMessage: LiveData<String>
        get() = _compareCustomerDeliveryOrderNoErrorMessage

    /**
     * _deliveryDropListsWrapper is used to know when to update view UI
     */
    private val _deliveryDropListsWrapper =
        MutableLiveData<DeliveryDropListsCustomerSummaryWrapper>()
    /**
     * Receives the fully processed wrapper through postValue at the end of a load. A load that
     * stops early or fails posts nothing, so observers keep whatever value they had before.
     */
    val deliveryDropListsWrapper: LiveData<DeliveryDropListsCustomerSummaryWrapper>
        get() = _deliveryDropListsWrapper

    /**
     * launch returns at once, so this try block only sees failures raised while starting the
     * coroutine. Errors inside the load are caught by the launched block itself.
     */
    fun initDeliveryDropListsDataDDL(
        fromUrn: String,
        toUrn: String
    ) {
        try {
            initDeliveryDropListsData(fromUrn, toUrn)
        } catch (e: CancellationException) {
            Timber.e(
                "\ninitDeliveryDropListsDataDDL" +
                        "\nCancellationException:\n ${e.localizedMessage} "
            )
            // On the JVM, kotlinx coroutine cancellation uses
            // java.util.concurrent.CancellationException. Rethrowing it before the generic branch
            // lets cancellation proceed, so the order of these catch branches must stay.
            throw e
        } catch (e: Exception) {
            // Any other failure is only logged, and the view receives no error signal from this
            // method.
            Timber.e("\ninitDeliveryDropListsDataDDL\nException:\n ${e.localizedMessage} ")
        }
    }

    /**
     * [initDeliveryDropListsData] loads the drop list data for the customers
     * between [fromUrn] and [toUrn] in delivery sequence order.
     */
    private fun initDeliveryDropListsData(
        fromUrn: String,
        toUrn: String
    ) =
        viewModelScope.launch {
            // viewModelScope runs on the main thread, which makes the direct .value writes below
            // legal. Heavier work switches dispatcher inside the suspend helpers. The steps run in
            // this order: range check, system parameters, date derivation, query, customer
            // formatting, product formatting, summary formatting and sort. Each step consumes the
            // wrapper returned by the step before it.
            try {
                val checkCustomerDeliveryOrder = deliveryDropListsRepository
                    .compareCustomerDeliveryOrderNo(
                        fromUrn, toUrn
                    )
                // A false result stops the load before any system parameter is read or any
                // progress is emitted, so the wrapper LiveData is left untouched and the message
                // text is the only feedback.
                if (!checkCustomerDeliveryOrder) {
                    _compareCustomerDeliveryOrderNoErrorMessage.value =
                        "Drop List only works in Delivery Sequence order"
                    return@launch
                }

                // The parameters are read in the order shown, each followed by a progress write,
                // so the bar has moved even if the date check below ends the load.
                val currentDeliveryDate =
                    deliveryDropListsRepository.getSystemParameterCurrentDeliveryDate()
                _increaseProgressBarOneProgress.value = 2

                val weekEndingDate =
                    deliveryDropListsRepository.getSystemParameterWeekEndingDate()
                val weekTypeDate =
                    deliveryDropListsRepository.getSystemParameterWeekTypeDate()
                _increaseProgressBarOneProgress.value = 2

                // Read at this point but only used after the query, where it is passed to
                // updateCustomerInfo.
                val cashAccountsOnInvoice =
                    deliveryDropListsRepository.getSystemParameterCashCurrent()
                _increaseProgressBarOneProgress.value = 2

                // This flag and the next one are passed unchanged to both the product and the
                // summary formatting stages.
                val hhShowProdCode =
                    deliveryDropListsRepository.getSystemParameterHhShowProdCode()
                _increaseProgressBarOneProgress.value = 2

                val hhProductCodesOnlyOnDeliveryScreen =
                    deliveryDropListsRepository
                        .getSystemParameterHhProductCodesOnlyOnDeliveryScreen()
                _increaseProgressBarOneProgress.value = 2

                // If any of the three date parameters is missing, the load ends silently after
                // five progress writes totalling 10. The cash and product-code flags are not
                // checked here.
                if (currentDeliveryDate.isNullOrEmpty() ||
                    weekEndingDate.isNullOrEmpty() ||
                    weekTypeDate.isNullOrEmpty()
                ) {
                    return@launch
                }

                // A null parse result falls back to the fixed sentinel date written in the code,
                // so the formatting below always receives a Date.
                val currentDeliveryDateDate = DateHelper.sdf__dd_MM_yyyy.parse(currentDeliveryDate)
                    ?: DateHelper.sdf__dd_MM_yyyy.parse("31/12/9999")

                _increaseProgressBarOneProgress.value = 2

                // The abbreviated weekday, upper-cased with Locale.ROOT so device casing rules do
                // not alter it, becomes a column name in the SQL. With an English abbreviation, a
                // Monday gives MON, which the query reads as wo.MON. The text produced here must
                // match a WEEKLY_ORDER column name for the query to run.
                val currentDeliveryDateNameInCapital = DateHelper.sdf__EEE
                    .format(currentDeliveryDateDate)
                    .uppercase(Locale.ROOT)

                _increaseProgressBarOneProgress.value = 2

                // The week-ending text gets the same sentinel fallback as the delivery date.
                val fixedWeekEndingDate = DateHelper.sdf__dd_MM_yyyy
                    .parse(weekEndingDate)
                    ?: DateHelper.sdf__dd_MM_yyyy.parse("31/12/9999")

                // The day number is only computed when NumberHelper.inputStringIsInteger accepts
                // the week-type text. Otherwise -1 flows on, and the delivery-day query then
                // searches DELIVERY_DAYS for the text -1.
                val currentDeliveryDayDayOfTheWeek =
                    if (NumberHelper.inputStringIsInteger(weekTypeDate)) {
                        val weekTypeDateInt = weekTypeDate.toInt()
                        val dairyWeek = DairyWeek(weekTypeDateInt)
                        dairyWeek.currentDeliveryDay = currentDeliveryDateDate
                        dairyWeek.currentDayOfWeek
                    } else {
                        -1
                    }

                _increaseProgressBarOneProgress.value = 2

                // Re-formats the parsed week-ending date as year-month-day text, which every query
                // compares with WEEK_ENDING as a quoted string. Stored WEEK_ENDING values must use
                // the same text form for any orders to join.
                val weekEndingDateFormatted = DateHelper.sdf__yyyy_MM_dd
                    .format(fixedWeekEndingDate)

                _increaseProgressBarOneProgress.value = 2

                // Runs the chosen query on the IO dispatcher. It returns the customers in delivery
                // order, each with its products, plus one summary entry per distinct product.
                val deliveryDropListsCustomerSummaryWrapper =
                    getDeliveryDropListsCustomerSummaryWrapper(
                        currentDeliveryDateNameInCapital,
                        weekEndingDateFormatted,
                        fromUrn,
                        toUrn,
                        currentDeliveryDayDayOfTheWeek
                    )

                // Each stage's wrapper is logged in full at debug level, which shows exactly how
                // the stage changed it.
                Timber.d(
                    "\ninitDeliveryDropListsData" +
                            "\ndeliveryDropListsCustomerSummaryWrapper" +
                            "\n$deliveryDropListsCustomerSummaryWrapper"
                )

                // Each of the four heavier stages reports 16 after it finishes.
                _increaseProgressBarOneProgress.value = 16

                // Each stage returns a wrapper that the next stage receives. The three update
                // helpers force non-null with !!, so a null from a stage throws
                // NullPointerException. The generic catch below logs it, and the load ends without
                // posting.
                val updatedCustomerInfoWrapper = updateCustomerInfo(
                    deliveryDropListsCustomerSummaryWrapper, cashAccountsOnInvoice
                )

                Timber.d(
                    "\ninitDeliveryDropListsData" +
                            "\nupdatedCustomerInfoWrapper" +
                            "\n$updatedCustomerInfoWrapper"
                )

                _increaseProgressBarOneProgress.value = 16

                val updatedProductInfoWrapper = updateProductInfo(
                    updatedCustomerInfoWrapper,
                    hhShowProdCode,
                    hhProductCodesOnlyOnDeliveryScreen
                )

                Timber.d(
                    "\ninitDeliveryDropListsData" +
                            "\nupdatedProductInfoWrapper" +
                            "\n$updatedProductInfoWrapper"
                )

                _increaseProgressBarOneProgress.value = 16

                val updatedSummaryInfoWrapper = updateSummaryInfo(
                    updatedProductInfoWrapper,
                    hhShowProdCode,
                    hhProductCodesOnlyOnDeliveryScreen
                )

                Timber.d(
                    "\ninitDeliveryDropListsData" +
                            "\nupdatedSummaryInfoWrapper" +
                            "\n$updatedSummaryInfoWrapper"
                )

                _increaseProgressBarOneProgress.value = 16

                // When the summary is empty, sorting is skipped with an error log, so a range
                // without orders still posts its wrapper.
                val orderedSummaryListWrapper = orderSummaryList(updatedSummaryInfoWrapper)

                Timber.d(
                    "\ninitDeliveryDropListsData" +
                            "\norderedSummaryListWrapper" +
                            "\n$orderedSummaryListWrapper"
                )

                // postValue hands the value to the main thread later, while the .value write below
                // is immediate. Observers therefore see the final progress step of 12 before the
                // wrapper arrives.
                _deliveryDropListsWrapper.postValue(orderedSummaryListWrapper)

                _increaseProgressBarOneProgress.value = 12

            } catch (e: CancellationException) {
                Timber.e(
                    "\ninitDeliveryDropListsData" +
                            "\nCancellationException:\n ${e.localizedMessage} "
                )
                // Cancellation is rethrown so the coroutine finishes as cancelled instead of being
                // treated as a load error.
                throw e
            } catch (e: Exception) {
                // Other failures end the load. Nothing is posted to the wrapper or to the
                // error-message LiveData, and the exception is only logged.
                val endSessionCode = EndSessionStatus.EXCEPTION(
                    exceptionString = "${e.localizedMessage}",
                    exceptionType = "",
                    exceptionEndSessionObserverApiData = null,
                    type = EndSessionStatus.EXCEPTION.Type.ALERT_DIALOG
                )
                Timber.e(
                    "\ninitDeliveryDropListsData" +
                            "\nException:\n ${e.localizedMessage} "
                )
            }
        }

    /**
     * [getDeliveryDropListsCustomerSummaryWrapper] runs the query selected by the
     * shared preferences and builds the customer and summary lists from its rows.
     */
    private suspend fun getDeliveryDropListsCustomerSummaryWrapper(
        currentDeliveryDateNameInCapital: String,
        weekEndingDateFormatted: String,
        fromUrn: String,
        toUrn: String,
        currentDeliveryDayDayOfTheWeek: Int
    ): DeliveryDropListsCustomerSummaryWrapper =
        withContext(ioDispatcher) {
            // Both preference flags are cast to Boolean. A stored value of another type throws
            // ClassCastException, which leaves withContext and reaches the load's generic catch.
            val withOrdersOnly = sharedPreferencesRepository.getAnyValueFromSharedPreferences(
                applicationContext,
                "ShowViewCustomersWithOrders",
                2
            ) as Boolean

            val withCurrentDeliveryDayOnly = sharedPreferencesRepository
                .getAnyValueFromSharedPreferences(
                    applicationContext,
                    "ShowViewCustomersWithCurrentDeliveryDay",
                    2
                ) as Boolean

            // Orders-only takes precedence: when both flags are true, the INNER JOIN query is
            // built and no DELIVERY_DAYS condition is applied. The delivery-day filter applies
            // only when orders-only is off, and with neither flag set the full customer range is
            // listed.
            val query = when {
                !withOrdersOnly && !withCurrentDeliveryDayOnly -> {
                    Timber.d(
                        "\ngetDeliveryDropListsCustomerSummaryWrapper" +
                                "\nwith orders only is FALSE" +
                                "\nwith delivery day only is FALSE"
                    )
                    buildQuery(
                        currentDeliveryDateNameInCapital,
                        weekEndingDateFormatted,
                        fromUrn,
                        toUrn
                    )
                }
                withOrdersOnly -> {
                    Timber.d(
                        "\ngetDeliveryDropListsCustomerSummaryWrapper" +
                                "\nwith orders only is TRUE" +
                                "\nwith delivery day only is FALSE"
                    )
                    buildQueryForWithOrdersOnly(
                        currentDeliveryDateNameInCapital,
                        weekEndingDateFormatted,
                        fromUrn,
                        toUrn
                    )
                }
                withCurrentDeliveryDayOnly -> {
                    Timber.d(
                        "\ngetDeliveryDropListsCustomerSummaryWrapper" +
                                "\nwith orders only is FALSE" +
                                "\nwith delivery day only is TRUE" +
                                "\ncurrentDeliveryDayDayOfTheWeek: $currentDeliveryDayDayOfTheWeek"
                    )
                    buildQueryForWithCurrentDeliveryDayOnly(
                        currentDeliveryDateNameInCapital,
                        weekEndingDateFormatted,
                        fromUrn,
                        toUrn,
                        currentDeliveryDayDayOfTheWeek
                    )
                }
                else -> null
            }

            // An empty query gives an empty wrapper without opening the database.
            if (query.isNullOrEmpty()) {
                Timber.e("Query is null or empty")
                return@withContext DeliveryDropListsCustomerSummaryWrapper(
                    customers = emptyList(),
                    summary = emptyList()
                )
            }

            // The complete SQL text is logged, so the inlined day column, week ending and URNs can
            // be checked in the log.
            Timber.d("\ngetDeliveryDropListsCustomerSummaryWrapper\nquery\n$query\n")

            // Both lists are filled in cursor order. Because rows arrive sorted by
            // DELIVERY_ORDER_NO, the customer list keeps delivery order. The summary list holds
            // products in order of first appearance until orderSummaryList sorts it.
            val deliveryDropListsCustomerSummary = ArrayList<DeliveryDropListsCustomer>()
            val deliveryDropListsSummary = ArrayList<DeliveryDropListsSummary>()
            var sugarDb: SugarDb? = null
            var cursor: Cursor? = null

            try {
                // A fresh connection is opened for every load and closed in the finally block
                // below.
                sugarDb = SugarDBHelper.establishConnectionToSugarDb()

                // If the connection or its database is null, the cursor stays null and the loop is
                // skipped. An empty wrapper is then returned without any error.
                if (sugarDb != null && sugarDb.db != null) {
                    // No bind arguments are passed, because every value is already inlined in the
                    // query text.
                    cursor = sugarDb.db.rawQuery(query, null)
                }

                // Each row carries at most one product. Rows for a customer are merged into the
                // first object seen for that customer. The summary step uses only the current
                // row's product, so each row's quantity is counted once.
                cursor?.use {
                    // moveToFirst returns false when there are no rows, and both lists then stay
                    // empty.
                    if (it.moveToFirst()) {
                        do {
                            // Extract the customer from the cursor
                            val newCustomer = extractCustomerFromCursor(it)

                            // Update the customer list, grouping products per customer
                            updateCustomerList(newCustomer, deliveryDropListsCustomerSummary)

                            // Update the summary list
                            updateSummaryList(newCustomer, deliveryDropListsSummary)
                        } while (it.moveToNext())
                    }
                }
            } catch (e: Exception) {
                // Handle any exceptions that occur
                Timber.e("Exception occurred: ${e.localizedMessage}")
                // Rethrowing after the log hands the decision to the load's catch, and the finally
                // block still closes the cursor and the connection.
                throw e
            } finally {
                // Ensure the cursor and database are closed properly
                cursor?.close()
                sugarDb?.close()
            }

            return@withContext DeliveryDropListsCustomerSummaryWrapper(
                customers = deliveryDropListsCustomerSummary,
                summary = deliveryDropListsSummary
            )
        }

    /**
     * Lists every customer whose DELIVERY_ORDER_NO lies between those of fromUrn and toUrn,
     * inclusive, with that day's positive orders for the given week. The week and quantity tests
     * sit in the LEFT JOIN's ON clause, so a customer with no matching order still appears once,
     * with COALESCE defaults such as PRODUCT_ID -1 and quantity 0.00. Moving those tests into
     * WHERE would drop such customers.
     */
    private fun buildQuery(
        currentDeliveryDateNameInCapital: String,
        weekEndingDateFormatted: String,
        fromUrn: String,
        toUrn: String
    ): String {
        // extractCustomerFromCursor reads these columns by position, so all three builders must
        // keep the same SELECT list. The day name fills three placeholders: the source column, its
        // alias and the greater-than-zero test. A missing URN makes its subquery NULL, and then
        // BETWEEN matches nothing. A start number above the end number also matches nothing.
        // Single quotes in URNs are doubled, which is the SQL escape for string literals.
        return String.format(
            "SELECT c.URN, " +  // Customer URN
                    " COALESCE(wo.%s, 0.00) AS %s, " +  // Quantity
                    " c.INVOICE_FREQUENCY, " +  // Invoice Frequency
                    " COALESCE(c.ACCOUNT_NAME, '') AS ACCOUNT_NAME, " +  // Account Name
                    " COALESCE(c.ORGANISATION, '') AS ORGANISATION, " +  // Organisation
                    " COALESCE(c.DELIVERY_DETAILS, '') AS DELIVERY_DETAILS, " +  // Delivery Details
                    " COALESCE(wo.PRODUCT_ID, -1) AS PRODUCT_ID, " +  // Product ID
                    " COALESCE(wo.URN, '') AS URN, " +  // Weekly Order URN
                    " COALESCE(wo.WEEK_ENDING, '') AS WEEK_ENDING, " +  // Week Ending Date
                    " COALESCE(p.IDENT, -1) AS IDENT, " +  // Product ID
                    " COALESCE(p.DESCRIPTION, '') AS DESCRIPTION, " +  // Product Description
                    " COALESCE(p.PROD_CODE, '') AS PROD_CODE, " +  // Product Code
                    " COALESCE(p.PRODUCT_GROUP_SEQUENCE, -1) AS PRODUCT_GROUP_SEQUENCE, " +  // Product Group Sequence
                    " COALESCE(p.SEQUENCE, -1) AS SEQUENCE, " +  // Product Sequence
                    " COALESCE(p.DECIMAL_PLACES, 0) AS DECIMAL_PLACES " +  // Decimal Places

                    " FROM CUSTOMER AS c " +

                    " LEFT OUTER JOIN WEEKLY_ORDER AS wo ON c.URN = wo.URN" +
                    " AND (wo.WEEK_ENDING = '%s')" +  // Week Ending
                    " AND (wo.%s > 0) " +  // Quantity Condition

                    "  LEFT OUTER JOIN PRODUCT AS p ON p.IDENT = wo.PRODUCT_ID " +

                    " WHERE c.DELIVERY_ORDER_NO BETWEEN " +
                    " (SELECT DELIVERY_ORDER_NO FROM CUSTOMER WHERE URN = '%s') " +  // Delivery Order No Start
                    " AND" +
                    " (SELECT DELIVERY_ORDER_NO FROM CUSTOMER WHERE URN = '%s') " +  // Delivery Order No End

                    " ORDER BY c.DELIVERY_ORDER_NO," +
                    " p.PRODUCT_GROUP_SEQUENCE," +
                    " p.SEQUENCE",                                              // Order By Sequence

            currentDeliveryDateNameInCapital,   // 1. Quantity field (wo.%s)
            currentDeliveryDateNameInCapital,   // 2. Alias name (%s AS %s)
            weekEndingDateFormatted,            // 3. Week Ending (wo.WEEK_ENDING = '%s')
            currentDeliveryDateNameInCapital,   // 4. Quantity condition (wo.%s > 0)
            fromUrn.replace("'", "''"),         // 5. Delivery Order No BETWEEN start
            toUrn.replace("'", "''")            // 6. Delivery Order No BETWEEN end
        )
    }

    /**
     * Uses the same columns, range and order as buildQuery, but both joins are INNER. Only
     * customers with a positive quantity for the day in that week and a matching PRODUCT row are
     * returned, one row per ordered product, and customers without orders are absent.
     */
    private fun buildQueryForWithOrdersOnly(
        currentDeliveryDateNameInCapital: String,
        weekEndingDateFormatted: String,
        fromUrn: String,
        toUrn: String
    ): String {
        return String.format(
            "SELECT c.URN, " +  // Customer URN
                    " COALESCE(wo.%s, 0.00) AS %s, " +  // Quantity
                    " c.INVOICE_FREQUENCY, " +  // Invoice Frequency
                    " COALESCE(c.ACCOUNT_NAME, '') AS ACCOUNT_NAME, " +  // Account Name
                    " COALESCE(c.ORGANISATION, '') AS ORGANISATION, " +  // Organisation
                    " COALESCE(c.DELIVERY_DETAILS, '') AS DELIVERY_DETAILS, " +  // Delivery Details
                    " COALESCE(wo.PRODUCT_ID, -1) AS PRODUCT_ID, " +  // Product ID
                    " COALESCE(wo.URN, '') AS URN, " +  // Weekly Order URN
                    " COALESCE(wo.WEEK_ENDING, '') AS WEEK_ENDING, " +  // Week Ending Date
                    " COALESCE(p.IDENT, -1) AS IDENT, " +  // Product ID
                    " COALESCE(p.DESCRIPTION, '') AS DESCRIPTION, " +  // Product Description
                    " COALESCE(p.PROD_CODE, '') AS PROD_CODE, " +  // Product Code
                    " COALESCE(p.PRODUCT_GROUP_SEQUENCE, -1) AS PRODUCT_GROUP_SEQUENCE, " +  // Product Group Sequence
                    " COALESCE(p.SEQUENCE, -1) AS SEQUENCE, " +  // Product Sequence
                    " COALESCE(p.DECIMAL_PLACES, 0) AS DECIMAL_PLACES " +  // Decimal Places

                    " FROM CUSTOMER AS c " +

                    " INNER JOIN WEEKLY_ORDER AS wo ON c.URN = wo.URN" +
                    " AND (wo.WEEK_ENDING = '%s')" +  // Week Ending
                    " AND (wo.%s > 0) " +  // Quantity Condition

                    "  INNER JOIN PRODUCT AS p ON p.IDENT = wo.PRODUCT_ID " +

                    " WHERE c.DELIVERY_ORDER_NO BETWEEN " +
                    " (SELECT DELIVERY_ORDER_NO FROM CUSTOMER WHERE URN = '%s') " +  // Delivery Order No Start
                    " AND" +
                    " (SELECT DELIVERY_ORDER_NO FROM CUSTOMER WHERE URN = '%s') " +  // Delivery Order No End

                    " ORDER BY c.DELIVERY_ORDER_NO," +
                    " p.PRODUCT_GROUP_SEQUENCE," +
                    " p.SEQUENCE",                                              // Order By Sequence

            currentDeliveryDateNameInCapital,   // 1. Quantity field (wo.%s)
            currentDeliveryDateNameInCapital,   // 2. Alias name (%s AS %s)
            weekEndingDateFormatted,            // 3. Week Ending (wo.WEEK_ENDING = '%s')
            currentDeliveryDateNameInCapital,   // 4. Quantity condition (wo.%s > 0)
            fromUrn.replace("'", "''"),         // 5. Delivery Order No BETWEEN start
            toUrn.replace("'", "''")            // 6. Delivery Order No BETWEEN end
        )
    }

    /**
     * Uses the same LEFT JOIN shape as buildQuery, with one extra WHERE condition that keeps only
     * customers whose DELIVERY_DAYS text contains the day number.
     */
    private fun buildQueryForWithCurrentDeliveryDayOnly(
        currentDeliveryDateNameInCapital: String,
        weekEndingDateFormatted: String,
        fromUrn: String,
        toUrn: String,
        currentDeliveryDayDayOfTheWeek: Int
    ): String {

        // The percent signs are added here and again by the %%%s%% in the template, because
        // String.format turns %% into a single %. For day 3 the clause becomes LIKE '%%3%%', which
        // matches the same text as '%3%'. This is a substring test, so any DELIVERY_DAYS value
        // containing the digit 3 passes.
        val deliveryDaysLike = "%" + currentDeliveryDayDayOfTheWeek + "%"

        return String.format(
            "SELECT c.URN, " +  // Customer URN
                    " COALESCE(wo.%s, 0.00) AS %s, " +  // Quantity
                    " c.INVOICE_FREQUENCY, " +  // Invoice Frequency
                    " COALESCE(c.ACCOUNT_NAME, '') AS ACCOUNT_NAME, " +  // Account Name
                    " COALESCE(c.ORGANISATION, '') AS ORGANISATION, " +  // Organisation
                    " COALESCE(c.DELIVERY_DETAILS, '') AS DELIVERY_DETAILS, " +  // Delivery Details
                    " COALESCE(wo.PRODUCT_ID, -1) AS PRODUCT_ID, " +  // Product ID
                    " COALESCE(wo.URN, '') AS URN, " +  // Weekly Order URN
                    " COALESCE(wo.WEEK_ENDING, '') AS WEEK_ENDING, " +  // Week Ending Date
                    " COALESCE(p.IDENT, -1) AS IDENT, " +  // Product ID
                    " COALESCE(p.DESCRIPTION, '') AS DESCRIPTION, " +  // Product Description
                    " COALESCE(p.PROD_CODE, '') AS PROD_CODE, " +  // Product Code
                    " COALESCE(p.PRODUCT_GROUP_SEQUENCE, -1) AS PRODUCT_GROUP_SEQUENCE, " +  // Product Group Sequence
                    " COALESCE(p.SEQUENCE, -1) AS SEQUENCE, " +  // Product Sequence
                    " COALESCE(p.DECIMAL_PLACES, 0) AS DECIMAL_PLACES " +  // Decimal Places

                    " FROM CUSTOMER AS c " +

                    " LEFT OUTER JOIN WEEKLY_ORDER AS wo ON c.URN = wo.URN" +
                    " AND (wo.WEEK_ENDING = '%s')" +  // Week Ending
                    " AND (wo.%s > 0) " +  // Quantity Condition

                    "  LEFT OUTER JOIN PRODUCT AS p ON p.IDENT = wo.PRODUCT_ID " +

                    " WHERE c.DELIVERY_ORDER_NO BETWEEN " +
                    " (SELECT DELIVERY_ORDER_NO FROM CUSTOMER WHERE URN = '%s') " +  // Delivery Order No Start
                    " AND" +
                    " (SELECT DELIVERY_ORDER_NO FROM CUSTOMER WHERE URN = '%s') " +  // Delivery Order No End

                    " AND c.DELIVERY_DAYS LIKE '%%%s%%' " +

                    " ORDER BY c.DELIVERY_ORDER_NO," +
                    " p.PRODUCT_GROUP_SEQUENCE," +
                    " p.SEQUENCE",                                              // Order By Sequence

            currentDeliveryDateNameInCapital,   // 1. Quantity field (wo.%s)
            currentDeliveryDateNameInCapital,   // 2. Alias name (%s AS %s)
            weekEndingDateFormatted,            // 3. Week Ending (wo.WEEK_ENDING = '%s')
            currentDeliveryDateNameInCapital,   // 4. Quantity condition (wo.%s > 0)
            fromUrn.replace("'", "''"),         // 5. Delivery Order No BETWEEN start
            toUrn.replace("'", "''"),           // 6. Delivery Order No BETWEEN end
            deliveryDaysLike                    // 7. Delivery Day LIKE condition (%%%s%%)
        )
    }

    /**
     * Helper function to extract a customer object from the cursor.
     * Extract customer data including delivery details.
     */
    private fun extractCustomerFromCursor(cursor: Cursor): DeliveryDropListsCustomer {
        // Reads columns by position to match the SELECT order shared by the three builders. Index
        // 1 is the day-named quantity column, and indexes 6 to 8 are not read. Reading by index
        // also avoids ambiguity between the two columns both named URN.
        val customerURN = cursor.getString(0)
        val customerQuantity = cursor.getDouble(1)
        val customerInvoiceFreq = cursor.getInt(2)
        var customerAccountName = cursor.getString(3)
        val customerOrganisation = cursor.getString(4)
        val customerDeliveryDetails = cursor.getString(5) // DELIVERY_DETAILS

        // Column indexes for product data
        val productId = cursor.getInt(9) // IDENT
        val productDescription = cursor.getString(10) // DESCRIPTION
        val productCode = cursor.getString(11) // PROD_CODE
        val productGroupSequence = cursor.getInt(12) // PRODUCT_GROUP_SEQUENCE
        val productSequence = cursor.getInt(13) // SEQUENCE
        val productDecimalPlaces = cursor.getInt(14) // DECIMAL_PLACES

        // Set customer name
        if (customerAccountName.isNullOrEmpty()) {
            // An empty account name falls back to the organisation, or to an empty string when the
            // organisation is null.
            customerAccountName =
                if (customerOrganisation == null) ""
                else customerOrganisation
        }

        // Set delivery details, default to empty string if null
        val deliveryDetails = customerDeliveryDetails ?: ""

        // Track products associated with the customer
        val deliveryDropListsCustomerProductList =
            if (productId != -1 && productId != 0) { // Check using Int
                // A product is attached only when IDENT is neither -1, the COALESCE default for an
                // unmatched join, nor 0. The row's day quantity becomes that product's quantity.
                mutableListOf(
                    DeliveryDropListsCustomerProduct(
                        productId,
                        productDescription,
                        productCode,
                        customerQuantity,
                        "0.00",
                        productDecimalPlaces,
                        "",
                        productGroupSequence,
                        productSequence
                    )
                )
            } else {
                // A customer without an order row keeps an empty list. The list is mutable, so
                // updateCustomerList can still extend it.
                mutableListOf()
            }

        // Only customerUrn and the product list are used by the merging code below. The string
        // constants here are the values this step supplies for the other fields.
        return DeliveryDropListsCustomer(
            customerAccountName,
            customerURN,
            deliveryDetails,
            "",
            "0.00",
            customerInvoiceFreq,
            "",
            deliveryDropListsCustomerProductList
        )
    }


    /**
     * Helper function to update the customer list, with product grouping.
     */
    private fun updateCustomerList(
        newCustomer: DeliveryDropListsCustomer,
        deliveryDropListsCustomers: MutableList<DeliveryDropListsCustomer>
    ) {
        // Matches customers by customerUrn with a linear scan, so a customer appearing in several
        // rows ends up as one entry holding every row's products in row order. The same product
        // arriving in different rows is appended again, not merged.
        val existingCustomer =
            deliveryDropListsCustomers.firstOrNull { it.customerUrn == newCustomer.customerUrn }

        if (existingCustomer == null) {
            // The first object created for a URN becomes the stored entry, so its own product list
            // is the one that collects later rows.
            deliveryDropListsCustomers.add(newCustomer)
        } else {
            existingCustomer.products.addAll(newCustomer.products)
        }
    }

    /**
     * Helper function to update the summary list.
     */
    private fun updateSummaryList(
        newCustomer: DeliveryDropListsCustomer,
        summaryList: MutableList<DeliveryDropListsSummary>
    ) {
        // IDs of -1 and 0 are skipped, as in extractCustomerFromCursor. The first sighting of a
        // product copies its fields into a new summary entry, and later sightings only add their
        // quantity. For example, product 7 ordered as 2.0 by one customer and 1.5 by another gives
        // one entry of 3.5, with description, code and sequences taken from the first row seen.
        for (product in newCustomer.products) {
            if (product.productId != -1 && product.productId != 0) { // Check using Int
                val existingSummaryItem: DeliveryDropListsSummary? =
                    summaryList.firstOrNull { it.productId == product.productId }

                if (existingSummaryItem == null) {
                    summaryList.add(
                        DeliveryDropListsSummary(
                            productId = product.productId,
                            productDescription = product.productDescription,
                            productCode = product.productCode,
                            productQuantity = product.productQuantity,
                            productDecimalPlaces = product.productDecimalPlaces,
                            productGroupSequence = product.productGroupSequence,
                            productSequence = product.productSequence
                        )
                    )
                } else {
                    existingSummaryItem.productQuantity += product.productQuantity
                }
            }
        }
    }

    /**
     * Updates customer information.
     */
    private suspend fun updateCustomerInfo(
        deliveryDropListsCustomerSummaryWrapper: DeliveryDropListsCustomerSummaryWrapper,
        cashCurrent: Boolean
    ): DeliveryDropListsCustomerSummaryWrapper =
        withContext(ioDispatcher) {
            // Runs on the IO dispatcher and passes this ViewModel as model, giving the helper
            // access to its public and internal members. The cash flag is the system parameter
            // read earlier in the load.
            updateCustomerInfoCoroutine(
                updatedWrapper = deliveryDropListsCustomerSummaryWrapper,
                model = this@DeliveryDropListsViewModel,
                cashCurrent = cashCurrent
            )!!
        }

    /**
     * Maps invoice-frequency codes to short labels; for example, 4 gives 4W and 6 gives CM. Code
     * 3, 0, negative numbers and any value not listed give an empty string.
     */
    fun paymentFrequencyToString(frequency: Int): String =
        when (frequency) {
            1 -> "W"
            2 -> "F"
            4 -> "4W"
            5 -> "M"
            6 -> "CM"
            7 -> "D"
            else -> {
                ""
            }
        }

    private suspend fun updateProductInfo(
        deliveryDropListsCustomerSummaryWrapper: DeliveryDropListsCustomerSummaryWrapper,
        showHHProdCode: Boolean,
        hhProductCodesOnlyOnDeliveryScreen: Boolean
    ): DeliveryDropListsCustomerSummaryWrapper =
        withContext(ioDispatcher) {
            // Runs the product formatting helper on the IO dispatcher. A null result throws at the
            // !! and ends the load through its generic catch.
            updateProductInfoCoroutine(
                updatedWrapper = deliveryDropListsCustomerSummaryWrapper,
                hhShowProdCode = showHHProdCode,
                hhProductCodesOnlyOnDeliveryScreen = hhProductCodesOnlyOnDeliveryScreen
            )!!
        }

    private suspend fun updateSummaryInfo(
        deliveryDropListsCustomerSummaryWrapper: DeliveryDropListsCustomerSummaryWrapper,
        showHHProdCode: Boolean,
        hhProductCodesOnlyOnDeliveryScreen: Boolean
    ): DeliveryDropListsCustomerSummaryWrapper =
        withContext(ioDispatcher) {
            // Runs the summary formatting helper on the IO dispatcher with the same two flags as
            // the product stage. A null result throws at the !!.
            updateSummaryInfoCoroutine(
                deliveryDropListsCustomerSummaryWrapper = deliveryDropListsCustomerSummaryWrapper,
                hhShowProdCode = showHHProdCode,
                hhProductCodesOnlyOnDeliveryScreen = hhProductCodesOnlyOnDeliveryScreen
            )!!
        }

    private suspend fun orderSummaryList(
        wrapper: DeliveryDropListsCustomerSummaryWrapper?
    ): DeliveryDropListsCustomerSummaryWrapper? {
        // A null wrapper or an empty summary skips the sort, is logged as an error and is returned
        // unchanged. Only a non-empty summary is sorted, on the default dispatcher.
        return if (wrapper != null && !wrapper.summary.isNullOrEmpty()) {
            withContext(defaultDispatcher) {
                orderSummaryListCoroutine(wrapper = wrapper)
            }
        } else {
            Timber.e("\norderSummaryList\nwrapper\n$wrapper")
            wrapper
        }
    }


    /**
     * _initScreenFormattedDeliveryDate posts the initial formatted delivery date.
     */
    private val _initScreenFormattedDeliveryDate = MutableLiveData<String>()

    /**
     * Public LiveData for the initial formatted delivery date.
     */
    val initScreenFormattedDeliveryDate: LiveData<String>
        get() = _initScreenFormattedDeliveryDate

    /**
     * Initializes delivery date.
     * Checks if delivery date from system parameters is empty or null.
     * If it's not empty or null, posts the formatted delivery date.
     */
    fun initScreenFormattedDeliveryDateDDL() {
        // launch returns at once, so this block only sees failures raised while starting the
        // coroutine. Inner errors are handled inside it.
        try {
            initScreenFormattedDeliveryDate()
        } catch (e: CancellationException) {
            Timber.e(
                "\ninitScreenFormattedDeliveryDateDDL" +
                        "\nCancellationException:\n ${e.localizedMessage} "
            )
            throw e
        } catch (e: Exception) {
            Timber.e("\ninitScreenFormattedDeliveryDateDDL\nException:\n ${e.localizedMessage} ")
        }
    }

    /**
     * Private function to fetch and format the delivery date.
     */
    private fun initScreenFormattedDeliveryDate() =
        viewModelScope.launch {
            // Reformats the stored dd/MM/yyyy delivery date with the UK locale and prefixes the
            // short weekday, so text for a Friday becomes Fri followed by the same digits. A null
            // or empty parameter posts nothing.
            try {
                val initDeliveryDate = deliveryDropListsRepository
                    .getSystemParameterCurrentDeliveryDate()
                if (!initDeliveryDate.isNullOrEmpty()) {
                    // SimpleDateFormat.parse throws ParseException on text it cannot read. The
                    // generic catch below logs it, and no date is posted.
                    val deliveryDate = SimpleDateFormat(
                        "EEE dd/MM/yyyy",
                        Locale.UK
                    ).format(
                        SimpleDateFormat(
                            "dd/MM/yyyy",
                            Locale.UK
                        ).parse(initDeliveryDate)
                    )
                    _initScreenFormattedDeliveryDate.postValue(deliveryDate)
                }
            } catch (e: CancellationException) {
                Timber.e(
                    "\ninitScreenFormattedDeliveryDate" +
                            "\nCancellationException:\n ${e.localizedMessage} "
                )
                throw e
            } catch (e: Exception) {
                val endSessionCode = EndSessionStatus.EXCEPTION(
                    exceptionString = "${e.localizedMessage}",
                    exceptionType = "",
                    exceptionEndSessionObserverApiData = null,
                    type = EndSessionStatus.EXCEPTION.Type.ALERT_DIALOG
                )
                Timber.e("\ninitScreenFormattedDeliveryDate\nException:\n ${e.localizedMessage} ")

            }
        }

    // 1 Controls whether the options button is visible or not
    private val _isOptionsButtonClicked = MutableLiveData<Boolean>()

    /**
     * Set true only when the popup data has been fully refreshed. It is set false when the screen
     * title is empty or the print title record cannot be created.
     */
    val isOptionsButtonClicked: LiveData<Boolean>
        get() = _isOptionsButtonClicked

    // 2 Name of print title based on fragment
    private val _printTitleName = MutableLiveData<String>()

    val printTitleName: LiveData<String>
        get() = _printTitleName

    // 3 Name of actual round
    private val _printRoundName = MutableLiveData<String>()

    val printRoundName: LiveData<String>
        get() = _printRoundName

    // 4 PrintTitle record id from tables
    private val _printTitleRecordId = MutableLiveData<Long>()

    /**
     * -1 never reaches this LiveData; only a found or newly created record id is set.
     */
    val printTitleRecordId: LiveData<Long>
        get() = _printTitleRecordId

    // 5 Is currently custom setting in use
    private val _printTitleIsCurrentlyCustomSettingInUse = MutableLiveData<Int>()

    /**
     * Holds the Int flag as returned by the repository, or 0 right after a print title record has
     * just been created.
     */
    val printTitleIsCurrentlyCustomSettingInUse: LiveData<Int>
        get() = _printTitleIsCurrentlyCustomSettingInUse

    // 6 Is currently preset in use
    private val _printTitleCurrentlyPreSetInUse = MutableLiveData<Int>()

    val printTitleCurrentlyPreSetInUse: LiveData<Int>
        get() = _printTitleCurrentlyPreSetInUse

    /**
     * [onOptionsButtonClicked] refreshes the data for the Popup Menu.
     */
    fun onOptionsButtonClicked() {
        // Launches the refresh directly, without the try block that getLatestDataForPopupMenuDDL
        // puts around the launch.
        getLatestDataForPopupMenu()
    }

    /**
     * [getLatestDataForPopupMenuDDL] refreshes the data for the Popup Menu.
     */
    fun getLatestDataForPopupMenuDDL() {
        // launch returns at once, so this block only sees failures raised while starting the
        // coroutine.
        try {
            getLatestDataForPopupMenu()
        } catch (e: CancellationException) {
            Timber.e(
                "\ngetLatestDataForPopupMenuDDL" +
                        "\nCancellationException:\n ${e.localizedMessage} "
            )
            throw e
        } catch (e: Exception) {
            Timber.e("\ngetLatestDataForPopupMenuDDL\nException:\n ${e.localizedMessage} ")
        }
    }

    /**
     * [getLatestDataForPopupMenu] updates / calculates all the data required
     * for the Popup Menu.
     *
     * @isOptionsButtonClicked (True) - to display the Popup Menu.
     * @printTitleName (String) - Name of print title.
     * @printRoundName (String) - Name of actual round.
     * @printTitleRecordId (Long) - record Id of PrintTitle in database.
     * @printTitleCurrentlyPreSetInUse (Int) - whether a preset is currently in use or not.
     * @printTitleIsCurrentlyCustomSettingInUse (Int) - whether a custom setting
     * is currently in use or not.
     */
    private fun getLatestDataForPopupMenu() =
        viewModelScope.launch {
            // The print title is resolved from the screen's string resource, so changing that
            // resource text changes which print-title record is found or created.
            try {

                val screenName = applicationContext.resources.getString(
                    R.string.delivery_drop_lists_title
                )

                // With an empty title, no record lookup happens and the menu flag is set false.
                // The title and round name keep their previous values.
                if (screenName.isEmpty()) {
                    _isOptionsButtonClicked.value = false
                    return@launch
                }

                // set printTitleName
                _printTitleName.value = screenName

                // set printRoundName
                val printRoundName = deliveryDropListsRepository.getSystemParameterRoundName()
                // The round name is set before the record check, so it updates even when the menu
                // ends up hidden.
                _printRoundName.value = printRoundName

                // A result of -1 means no record exists. The code then creates the record, looks
                // it up again, and reports success only if that second lookup finds it.
                val printRecordId = deliveryDropListsRepository.getPrintTitleRecordIdByTitle(
                    printTitle = screenName
                )

                /* If no record exists, run initialPrintTitleAllInOne to initialise it */
                /* Note: the initialPrintTitleAllInOne creates a print out for a preset,
                 this will then need to be updated (setPresentUse) for initial use
                 but custom setting not in use */
                if (printRecordId == -1L) {
                    // The Boolean returned here is not read; success is judged only by the second
                    // lookup below.
                    initialPrintTitleAllInOne()

                    val printRecordIdAfterInit =
                        deliveryDropListsRepository.getPrintTitleRecordIdByTitle(
                            printTitle = screenName
                        )

                    if (printRecordIdAfterInit != -1L) {
                        // This launches its own coroutine and is not awaited, so the LiveData
                        // writes below do not wait for its database update. Its result arrives
                        // separately on
                        // isPrintTitleCurrentlyPreSetInUseAndCurrentlyCustomSettingInUseUpdatedSuccessfully.
                        updatePrintTitleCurrentlyPreSetInUseAndCurrentlyCustomSettingInUse(
                            printTitleName = screenName,
                            currentlyPreSetInUse = 0,
                            currentlyCustomSettingInUse = 0
                        )
                        // trigger printTitleRecordIdLiveData
                        _printTitleRecordId.value = printRecordIdAfterInit

                        // trigger printTitleIsCurrentlyCustomSettingInUse
                        _printTitleIsCurrentlyCustomSettingInUse.value = 0

                        // trigger printTitleCurrentlyPreSetInUse
                        _printTitleCurrentlyPreSetInUse.value = 0

                        // trigger isOptionsButtonClicked
                        _isOptionsButtonClicked.value = true
                    } else {
                        // Creation did not yield a record, so the menu stays hidden and no record
                        // id or flag values are set.
                        _isOptionsButtonClicked.value = false
                    }
                } else {

                    // trigger printTitleRecordIdLiveData
                    _printTitleRecordId.value = printRecordId

                    // trigger printTitleIsCurrentlyCustomSettingInUseLiveData
                    val isCurrentlyCustomSettingInUse =
                        deliveryDropListsRepository.getPrintTitleCurrentCustomSettingInUseByTitle(
                            printTitle = screenName
                        )
                    // The existing record's flags are read back from the database, not reset, so
                    // the menu reflects whatever was stored last.
                    _printTitleIsCurrentlyCustomSettingInUse.value =
                        isCurrentlyCustomSettingInUse

                    // trigger printTitleCurrentlyPreSetInUseLiveData
                    val isPreSetInUse =
                        deliveryDropListsRepository.getPrintTitleCurrentlyPreSetInUseByTitle(
                            printTitle = screenName
                        )
                    _printTitleCurrentlyPreSetInUse.value = isPreSetInUse

                    // trigger isOptionsButtonClicked
                    _isOptionsButtonClicked.value = true
                }
            } catch (e: CancellationException) {
                Timber.e(
                    "\ngetLatestDataForPopupMenu" +
                            "\nCancellationException:\n${e.localizedMessage} "
                )
                // Cancellation is rethrown; any other failure below is only logged, and
                // isOptionsButtonClicked is left unchanged.
                throw e
            } catch (e: Exception) {
                Timber.e(
                    "\ngetLatestDataForPopupMenu" +
                            "\nException:\n${e.localizedMessage} "
                )
            }
        }

    // Whether the preset and custom setting flags were updated successfully
    private val _isPrintTitleCurrentlyPreSetInUseAndCurrentlyCustomSettingInUseUpdatedSuccessfully =
        MutableLiveData<Boolean>()

    /**
     * Set false when the print title is not found, and otherwise set to the repository's update
     * result. A thrown exception only logs and leaves it unchanged.
     */
    val isPrintTitleCurrentlyPreSetInUseAndCurrentlyCustomSettingInUseUpdatedSuccessfully:
            LiveData<Boolean>
        get() = _isPrintTitleCurrentlyPreSetInUseAndCurrentlyCustomSettingInUseUpdatedSuccessfully

    fun updatePrintTitleCurrentlyPreSetInUseAndCurrentlyCustomSettingInUseDDL(
        printTitleName: String,
        currentlyPreSetInUse: Int,
        currentlyCustomSettingInUse: Int
    ) {
        // launch returns at once, so this block only sees failures raised while starting the
        // coroutine.
        try {
            updatePrintTitleCurrentlyPreSetInUseAndCurrentlyCustomSettingInUse(
                printTitleName = printTitleName,
                currentlyPreSetInUse = currentlyPreSetInUse,
                currentlyCustomSettingInUse = currentlyCustomSettingInUse
            )
        } catch (e: CancellationException) {
            Timber.e(
                "\nupdatePrintTitleCurrentlyPreSetInUseAndCurrentlyCustomSettingInUseDDL" +
                        "\nCancellationException:\n ${e.localizedMessage} "
            )
            throw e
        } catch (e: Exception) {
            Timber.e(
                "\nupdatePrintTitleCurrentlyPreSetInUseAndCurrentlyCustomSettingInUseDDL" +
                        "\nException:\n ${e.localizedMessage} "
            )
        }
    }

    private fun updatePrintTitleCurrentlyPreSetInUseAndCurrentlyCustomSettingInUse(
        printTitleName: String,
        currentlyPreSetInUse: Int,
        currentlyCustomSettingInUse: Int
    ) =
        viewModelScope.launch {
            try {
                // Fetch the record id of the provided printTitleName
                val printTitleRecordId =
                    deliveryDropListsRepository.getPrintTitleRecordIdByTitle(
                        printTitle = printTitleName
                    )

                // The lookup runs first so that a missing title reports false without attempting
                // the update.
                if (printTitleRecordId == -1L) {
                    _isPrintTitleCurrentlyPreSetInUseAndCurrentlyCustomSettingInUseUpdatedSuccessfully
                        .value = false
                    return@launch
                }

                val result =
                    deliveryDropListsRepository
                        .updatePrintTitleCurrentlyPreSetInUseAndCurrentlyCustomSettingInUseByTitle(
                            printTitle = printTitleName,
                            currentlyPreSetInUse = currentlyPreSetInUse,
                            currentlyCustomSettingInUse = currentlyCustomSettingInUse
                        )

                // The repository's Boolean is passed straight through, so a false from the update
                // itself looks the same to observers as a missing title.
                _isPrintTitleCurrentlyPreSetInUseAndCurrentlyCustomSettingInUseUpdatedSuccessfully
                    .value = result
            } catch (e: CancellationException) {
                Timber.e(
                    "\nupdatePrintTitleCurrentlyPreSetInUseAndCurrentlyCustomSettingInUse" +
                            "\nCancellationException:\n ${e.localizedMessage} "
                )
                throw e
            } catch (e: Exception) {
                Timber.e(
                    "\nupdatePrintTitleCurrentlyPreSetInUseAndCurrentlyCustomSettingInUse" +
                            "\nException:\n ${e.localizedMessage} "
                )
            }
        }

    // Whether the custom setting flag was updated successfully
    private val _isPrintTitleCurrentlyCustomSettingInUseUpdatedSuccessfully =
        MutableLiveData<Boolean>()

    /**
     * Set false when the print title is not found, and otherwise set to the repository's result
     * for the custom-setting update.
     */
    val isPrintTitleCurrentlyCustomSettingInUseUpdatedSuccessfully: LiveData<Boolean>
        get() = _isPrintTitleCurrentlyCustomSettingInUseUpdatedSuccessfully

    fun updatePrintTitleCurrentlyCustomSettingInUseDDL(
        printTitleName: String,
        currentlyCustomSettingInUse: Int
    ) {
        try {
            updatePrintTitleCurrentlyCustomSettingInUse(
                printTitleName = printTitleName,
                currentlyCustomSettingInUse = currentlyCustomSettingInUse
            )
        } catch (e: CancellationException) {
            Timber.e(
                "\nupdatePrintTitleCurrentlyCustomSettingInUseDDL" +
                        "\nCancellationException:\n ${e.localizedMessage} "
            )
            throw e
        } catch (e: Exception) {
            Timber.e(
                "\nupdatePrintTitleCurrentlyCustomSettingInUseDDL" +
                        "\nException:\n ${e.localizedMessage} "
            )
        }

    }

    /**
     * Same pattern as the combined update above, but only the custom-setting flag is changed and
     * the preset flag is left as stored.
     */
    private fun updatePrintTitleCurrentlyCustomSettingInUse(
        printTitleName: String,
        currentlyCustomSettingInUse: Int
    ) =
        viewModelScope.launch {
            try {
                // Fetch the record id of the provided printTitleName
                val printTitleRecordId =
                    deliveryDropListsRepository.getPrintTitleRecordIdByTitle(
                        printTitle = printTitleName
                    )

                if (printTitleRecordId == -1L) {
                    _isPrintTitleCurrentlyCustomSettingInUseUpdatedSuccessfully.value = false
                    return@launch
                }

                val result =
                    deliveryDropListsRepository
                        .updatePrintTitleCurrentlyCustomSettingInUseByTitle(
                            printTitle = printTitleName,
                            currentlyCustomSettingInUse = currentlyCustomSettingInUse
                        )

                _isPrintTitleCurrentlyCustomSettingInUseUpdatedSuccessfully
                    .value = result
            } catch (e: CancellationException) {
                Timber.e(
                    "\nupdatePrintTitleCurrentlyCustomSettingInUse" +
                            "\nCancellationException:\n ${e.localizedMessage} "
                )
                throw e
            } catch (e: Exception) {
                Timber.e(
                    "\nupdatePrintTitleCurrentlyCustomSettingInUse" +
                            "\nException:\n ${e.localizedMessage} "
                )
            }

        }

    /**
     * [initialPrintTitleAllInOne] creates the initial print title records.
     *
     * @return true if the records were created successfully otherwise false.
     */
    private suspend fun initialPrintTitleAllInOne(): Boolean =
        withContext(ioDispatcher) {
            // Runs the package-level creator on the IO dispatcher and returns its Boolean result.
            initialPrintTitleAllInOneCoroutine()
        }

    // 1 deliveryDropListsPrintSettings
    private val _deliveryDropListsPrintSettings = MutableLiveData<DeliveryDropListsPrintSettings>()

    /**
     * Set only when the print title record exists. Otherwise the view keeps any settings it had
     * before.
     */
    val deliveryDropListsPrintSettings: LiveData<DeliveryDropListsPrintSettings>
        get() = _deliveryDropListsPrintSettings

    fun getPrintOutputSettingsDDL(printTitleName: String) {
        // launch returns at once, so this block only sees failures raised while starting the
        // coroutine.
        try {
            getPrintOutputSettings(printTitleName = printTitleName)
        } catch (e: CancellationException) {
            Timber.e(
                "\ngetPrintOutputSettingsDDL" +
                        "\nCancellationException:\n ${e.localizedMessage} "
            )
            throw e
        } catch (e: Exception) {
            Timber.e("\ngetPrintOutputSettingsDDL\nException:\n ${e.localizedMessage} ")
        }
    }

    private fun getPrintOutputSettings(printTitleName: String) =
        viewModelScope.launch {
            // Fetches nine named sections one after another, each on the IO dispatcher, and keeps
            // only the first row of each. A section with no rows contributes null to the settings
            // object.
            try {
                // fetch the print title record id
                val printRecordId = deliveryDropListsRepository.getPrintTitleRecordIdByTitle(
                    printTitle = printTitleName
                )

                // return if record id not found
                if (printRecordId == -1L) {
                    // A missing print title ends here without posting anything.
                    return@launch
                }

                // get printOutputSettingsArrayList for DDL
                val printOutputSettingsTitleArrayList: ArrayList<PrintTypeSize> =
                    getPrintOutputSettingsArrayList(
                        printTitleName = printTitleName,
                        printTypeName = "Title",
                        printTitleNameDefault = "",
                        printTypeNameDefault = ""
                    )

                val printOutputSettingsDateArrayList: ArrayList<PrintTypeSize> =
                    getPrintOutputSettingsArrayList(
                        printTitleName = printTitleName,
                        printTypeName = "Date",
                        printTitleNameDefault = "",
                        printTypeNameDefault = ""
                    )

                val printOutputSettingsRoundArrayList: ArrayList<PrintTypeSize> =
                    getPrintOutputSettingsArrayList(
                        printTitleName = printTitleName,
                        printTypeName = "Round Name",
                        printTitleNameDefault = "",
                        printTypeNameDefault = ""
                    )

                val printOutputSettingsHeaderTopicsArrayList: ArrayList<PrintTypeSize> =
                    getPrintOutputSettingsArrayList(
                        printTitleName = printTitleName,
                        printTypeName = "Header Topics",
                        printTitleNameDefault = "",
                        printTypeNameDefault = ""
                    )

                val printOutputSettingsHeaderTopicsUnderscoreArrayList: ArrayList<PrintTypeSize> =
                    getPrintOutputSettingsArrayList(
                        printTitleName = printTitleName,
                        printTypeName = "Header Topics Underscore",
                        printTitleNameDefault = "",
                        printTypeNameDefault = ""
                    )

                val printOutputSettingsCustomerDetailsArrayList: ArrayList<PrintTypeSize> =
                    getPrintOutputSettingsArrayList(
                        printTitleName = printTitleName,
                        printTypeName = "Customer Details",
                        printTitleNameDefault = "",
                        printTypeNameDefault = ""
                    )

                val printOutputSettingsProductLoopArrayList: ArrayList<PrintTypeSize> =
                    getPrintOutputSettingsArrayList(
                        printTitleName = printTitleName,
                        printTypeName = "Product Loop",
                        printTitleNameDefault = "",
                        printTypeNameDefault = ""
                    )

                val printOutputSettingsAmountArrayList: ArrayList<PrintTypeSize> =
                    getPrintOutputSettingsArrayList(
                        printTitleName = printTitleName,
                        printTypeName = "Amount Due",
                        printTitleNameDefault = "",
                        printTypeNameDefault = ""
                    )

                val printOutputSettingsThankYouArrayList: ArrayList<PrintTypeSize> =
                    getPrintOutputSettingsArrayList(
                        printTitleName = printTitleName,
                        printTypeName = "Thank You",
                        printTitleNameDefault = "",
                        printTypeNameDefault = ""
                    )

                // Each field takes the first PrintTypeSize of its section, or null when that
                // section is empty.
                val deliveryDropListsPrintSettings = DeliveryDropListsPrintSettings(
                    titlePrintSettings =
                    getFirstPrintTypeSizeObject(
                        printOutputSettings = printOutputSettingsTitleArrayList
                    ),
                    datePrintSettings =
                    getFirstPrintTypeSizeObject(printOutputSettings = printOutputSettingsDateArrayList),
                    roundNamePrintSettings =
                    getFirstPrintTypeSizeObject(printOutputSettings = printOutputSettingsRoundArrayList),
                    headerTopicsPrintSettings =
                    getFirstPrintTypeSizeObject(
                        printOutputSettings = printOutputSettingsHeaderTopicsArrayList
                    ),
                    headerTopicsUnderscorePrintSettings =
                    getFirstPrintTypeSizeObject(
                        printOutputSettings = printOutputSettingsHeaderTopicsUnderscoreArrayList
                    ),
                    customerDetailsPrintSettings =
                    getFirstPrintTypeSizeObject(
                        printOutputSettings = printOutputSettingsCustomerDetailsArrayList
                    ),
                    productLoopPrintSettings =
                    getFirstPrintTypeSizeObject(
                        printOutputSettings = printOutputSettingsProductLoopArrayList
                    ),
                    amountDuePrintSettings =
                    getFirstPrintTypeSizeObject(printOutputSettings = printOutputSettingsAmountArrayList),
                    thankYouPrintSettings =
                    getFirstPrintTypeSizeObject(printOutputSettings = printOutputSettingsThankYouArrayList)
                )

                // Set directly with .value because this coroutine runs on the main thread.
                _deliveryDropListsPrintSettings.value = deliveryDropListsPrintSettings

            } catch (e: CancellationException) {
                Timber.e(
                    "\ngetPrintOutputSettings" +
                            "\nCancellationException:\n ${e.localizedMessage} "
                )
                throw e
            } catch (e: Exception) {
                Timber.e("\ngetPrintOutputSettings\nException:\n ${e.localizedMessage} ")
            }
        }

    /**
     * [getPrintOutputSettingsArrayList] - gets a list of print type rows
     * for a given print title name (filter)
     * and a print type name (filter).
     *
     * @printTitleName (String) - a sales / invoice document name / title
     * (e.g. CASH SALES INVOICE, DELIVERY INVOICE, CREDIT NOTE).
     * @printTypeName (String) -  name or description of an entry (e.g. TITLE, FOOTER BANNER).
     *
     * @return an ArrayList of PrintTypeSize.
     */
    private suspend fun getPrintOutputSettingsArrayList(
        printTitleName: String,
        printTypeName: String,
        printTitleNameDefault: String,
        printTypeNameDefault: String
    ): ArrayList<PrintTypeSize> =
        withContext(ioDispatcher) {
            // A null result from the helper becomes an empty list, so callers always receive a
            // list.
            getPrintOutputSettingsArrayListCoroutine(
                printTitleName = printTitleName,
                sectionName = printTypeName
            ) ?: ArrayList()
        }

    /**
     * Returns null for a null or empty list, otherwise the first element; any further rows are
     * ignored.
     */
    private fun getFirstPrintTypeSizeObject(
        printOutputSettings: ArrayList<PrintTypeSize>?
    ): PrintTypeSize? = printOutputSettings?.firstOrNull()
}
