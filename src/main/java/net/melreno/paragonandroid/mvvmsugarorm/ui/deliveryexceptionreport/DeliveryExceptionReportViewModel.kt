/*
 * Backs the delivery exception report screen by reading the current delivery date system
 * parameter, showing it as a header value, and building ScreenLine rows for customers who have a
 * stop/restart period or a driver message covering that date. The report path runs from
 * initDeliveryExceptionReportDataDER through one raw SQLite UNION query on the IO dispatcher into
 * DeliveryExceptionReportMainQuery rows. A grouping pass then turns those rows into customer,
 * stop/restart and message ScreenLines through small builder helpers. Results reach the view only
 * through LiveData fields set on the main thread, and the progress dialog flag is raised whether
 * the load succeeds, finds nothing or fails. A separate entry point forwards a key/value pair to
 * the shared preferences repository, and each public DER method returns once its coroutine is
 * launched, so the view must observe the LiveData to get results.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.deliveryexceptionreport

import android.content.Context
import android.database.Cursor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.orm.SugarDb

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.melreno.paragonandroid.Helpers.DateHelper
import net.melreno.paragonandroid.Helpers.ScreenLine
import net.melreno.paragonandroid.Helpers.SugarDBHelper
import net.melreno.paragonandroid.Models.Customer
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.deliveryexceptionreport.DeliveryExceptionReportMainQuery
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.DeliveryExceptionReportRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.DeliveryExceptionReportRepositoryImpl
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.sharedpreferencesrepository.SharedPreferencesRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.sharedpreferencesrepository.SharedPreferencesRepositoryImpl
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.endsessionapi.EndSessionStatus

import timber.log.Timber

/**
 * Every dependency except applicationContext has a default value, and applicationContext comes
 * last without one, so a caller that relies on the defaults must pass it as a named argument.
 */
class DeliveryExceptionReportViewModel(
    private val deliveryExceptionReportRepository: DeliveryExceptionReportRepository = DeliveryExceptionReportRepositoryImpl(),
    private val sharedPreferencesRepository: SharedPreferencesRepository = SharedPreferencesRepositoryImpl(),
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val applicationContext: Context
) : ViewModel() {

    /**
     * Holds the header delivery date text. Only initScreenDeliveryDate sets it, and it is left
     * unchanged when the stored parameter is null or empty.
     */
    private val _initScreenDeliveryDateToView = MutableLiveData<String>()
    val initScreenDeliveryDateToView: LiveData<String>
        get() = _initScreenDeliveryDateToView

    /**
     * Returns as soon as the coroutine is launched, so these catches only see errors raised while
     * starting it; failures during the work are caught inside the coroutine. A
     * CancellationException is rethrown rather than logged away, so cancellation still propagates.
     */
    fun initScreenDeliveryDateDER() {
        try {
            initScreenDeliveryDate()
        } catch (e: CancellationException) {
            Timber.e("->\ninitScreenDeliveryDateDER\nCancellationException:\n ${e.localizedMessage} ")
            throw e
        } catch (e: Exception) {
            Timber.e("->\ninitScreenDeliveryDateDER\nException:\n ${e.localizedMessage} ")
        }
    }

    private fun initScreenDeliveryDate() {
        // viewModelScope runs this block on the main thread and cancels it when the view model is
        // cleared, which is why the LiveData value can be assigned directly further down.
        viewModelScope.launch {
            try {
                val systemParameterCurrentDeliveryDate = deliveryExceptionReportRepository
                    .getSystemParameterCurrentDeliveryDate()
                // Nothing is posted when the parameter is null or empty, so observers keep
                // whatever value they last received.
                if (systemParameterCurrentDeliveryDate != null &&
                    systemParameterCurrentDeliveryDate.isNotEmpty()
                ) {
                    // The stored parameter is read as dd/MM/yyyy. If parsing yields null, the
                    // fixed text 31/12/9999 is parsed instead, so the formatter below still gets a
                    // date.
                    val systemParameterCurrentDeliveryDateDate =
                        DateHelper.sdf__dd_MM_yyyy.parse(systemParameterCurrentDeliveryDate) ?:
                        DateHelper.sdf__dd_MM_yyyy.parse("31/12/9999")

                    // Reformats the same date for display with DateHelper's EEE_dd_MM_yyyy
                    // formatter; the stored text itself is not shown.
                    val formattedSystemParameterCurrentDeliveryDate = DateHelper
                        .sdf__EEE_dd_MM_yyyy.format(systemParameterCurrentDeliveryDateDate)

                    // Assigning value rather than posting is valid here because this coroutine is
                    // still on the main thread.
                    _initScreenDeliveryDateToView.value = formattedSystemParameterCurrentDeliveryDate
                }
            } catch (e: CancellationException) {
                // Logged and rethrown so the coroutine ends as cancelled instead of completing
                // normally.
                Timber.e("-> \ninitScreenDeliveryDate\nCancellationException:\n${e.localizedMessage} ")
                throw e
            } catch (e: Exception) {
                val endSessionStatus = EndSessionStatus.EXCEPTION(
                    exceptionString = e.localizedMessage.toString(),
                    exceptionType = "",
                    exceptionEndSessionObserverApiData = null,
                    type = EndSessionStatus.EXCEPTION.Type.ALERT_DIALOG
                )
                // Any other failure is only logged; the header LiveData keeps its previous value
                // and the view is not told.
                Timber.e("\ninitScreenDeliveryDate\nException:\n${e.localizedMessage} ")
                //EXCEPTION HANDLER - view model
            }
        }
    }

    /**
     * Holds the finished report lines. It is set only when the query returned at least one row, so
     * an empty result leaves the earlier value in place.
     */
    private val _deliveryExceptionReportFromArrayListToView = MutableLiveData<ArrayList<ScreenLine>>()
    val deliveryExceptionReportFromArrayListToView: LiveData<ArrayList<ScreenLine>>
        get() = _deliveryExceptionReportFromArrayListToView

    /**
     * Starts the report load. The view learns of the result through
     * deliveryExceptionReportFromArrayListToView and of the end of the load through
     * dismissProgressDialogFromView, which is raised even when no lines are posted.
     */
    fun initDeliveryExceptionReportDataDER() {
        try {
            initDeliveryExceptionReportData()
        } catch (e: CancellationException) {
            Timber.e("->\ninitDeliveryExceptionReportDataDER\nCancellationException:\n ${e.localizedMessage} ")
            throw e
        } catch (e: Exception) {
            Timber.e("->\ninitDeliveryExceptionReportDataDER\nException:\n ${e.localizedMessage} ")
        }
    }

    /**
     * Both suspend helpers switch to ioDispatcher and return to the main thread before their
     * results are assigned. This keeps the database work off the main thread while the LiveData
     * writes stay on it.
     */
    private fun initDeliveryExceptionReportData() {
        viewModelScope.launch {
            try {
                val systemParameterCurrentDeliveryDate = deliveryExceptionReportRepository
                    .getSystemParameterCurrentDeliveryDate()
                // With a null or empty delivery date no query runs at all, but the progress dialog
                // flag is still raised further down.
                if (systemParameterCurrentDeliveryDate != null &&
                    systemParameterCurrentDeliveryDate.isNotEmpty()
                ) {
                    val systemParameterCurrentDeliveryDateDate =
                        DateHelper.sdf__dd_MM_yyyy.parse(systemParameterCurrentDeliveryDate) ?:
                        DateHelper.sdf__dd_MM_yyyy.parse("31/12/9999")

                    // Converts to yyyy-MM-dd because the SQL compares the date columns with the
                    // value as text; in this fixed-width, zero-padded form, text order matches
                    // date order.
                    val sdf = DateHelper.sdf__yyyy_MM_dd
                    val formattedSystemParameterCurrentDeliveryDateDate = sdf
                        .format(systemParameterCurrentDeliveryDateDate)

                    // The helper returns an empty or partly filled list instead of throwing when
                    // the connection or query fails, so an empty list here can mean either no
                    // matches or a logged error.
                    val deliveryExceptionReportMainArrayListToPass =
                        ArrayList(getDeliveryExceptionReportMainArrayList(
                            formattedSystemParameterCurrentDeliveryDateDate))

                    // Only a non-empty query result is grouped into ScreenLines and passed to the
                    // view.
                    if (deliveryExceptionReportMainArrayListToPass.isNotEmpty()) {
                        val deliveryExceptionReportFromMainQueryArrayListToPass =
                            getDeliveryExceptionReportFromMainQueryArrayListToView(
                                deliveryExceptionReportMainArrayListToPass)

                        // A fresh ArrayList is handed to the LiveData, so the list the view
                        // receives is separate from the one built by the grouping helper.
                        _deliveryExceptionReportFromArrayListToView.value =
                            ArrayList(deliveryExceptionReportFromMainQueryArrayListToPass)
                    }
                }

                // Raised on every way out of this block: normal completion, cancellation and any
                // other exception. The view can therefore close its progress dialog in each case.
                _dismissProgressDialogFromView.value = true
            } catch (e: CancellationException) {
                Timber.e("-> \ninitDeliveryExceptionReportData\nCancellationException:\n ${e.localizedMessage} ")

                // Set before rethrowing so a cancelled load does not leave the progress dialog
                // open.
                _dismissProgressDialogFromView.value = true
                throw e
            } catch (e: Exception) {
                val endSessionStatus = EndSessionStatus.EXCEPTION(
                    exceptionString = e.localizedMessage.toString(),
                    exceptionType = "",
                    exceptionEndSessionObserverApiData = null,
                    type = EndSessionStatus.EXCEPTION.Type.ALERT_DIALOG
                )
                // Other failures also close the dialog but post no report lines, so the view shows
                // whatever list it had before.
                _dismissProgressDialogFromView.value = true
                Timber.e("-> \ninitDeliveryExceptionReportData\nException:\n ${e.localizedMessage} ")
                //EXCEPTION HANDLER - view model
            }
        }
    }

    /**
     * Runs the report query for one yyyy-MM-dd date and maps each cursor row, by column position,
     * into a DeliveryExceptionReportMainQuery. The list stays empty when the date is null or
     * empty, when no connection or database handle is available, or when the query returns no
     * rows.
     */
    private suspend fun getDeliveryExceptionReportMainArrayList(
        currentDeliveryDateFormatted: String?
    ): ArrayList<DeliveryExceptionReportMainQuery> {
        // The whole body runs on ioDispatcher. The list is built locally and returned, so no view
        // model state is changed off the main thread.
        return withContext(ioDispatcher) {
            Timber.d("\ngetDeliveryExceptionReportMainArrayList")

            // Rows are appended in cursor order, which keeps the grouping order set by the query's
            // ORDER BY.
            val deliveryExceptionReportMainArrayList = ArrayList<DeliveryExceptionReportMainQuery>()
            if (currentDeliveryDateFormatted != null && currentDeliveryDateFormatted.isNotEmpty()) {
                try {
                    // Both halves of the UNION ALL must give the same twelve columns in the same
                    // order, because the cursor below reads them by position. A stop/restart row
                    // matches when the current date lies between STOP and RESTART inclusive. A
                    // driver message matches when the date lies between DISPLAY_FROM and
                    // DISPLAY_TO and TYPE_ID is 1. The message half puts 0 into the stop/restart
                    // ROWID and TYPE columns and -1 into both date columns. The stop/restart half
                    // puts -1 into both message columns. The grouping step tells the two row kinds
                    // apart by these values. The ORDER BY keeps each customer's rows together and,
                    // by the -1 message ROWID, puts its stop/restart rows before its messages.
                    val query = String.format(
                        "SELECT  c.ACCOUNT_NAME AS customerAccountName,  c.ORGANISATION AS customerOrganisationName,  c.URN AS customerUrn,  c.ROWID AS customerROWID,  c.DELIVERY_ORDER_NO AS customerDeliveryOrderNo, sr.STOP AS formattedMessage,  sr.STOP AS stopRestartSTARTDate,   sr.RESTART AS stopRestartRESTARTDate,   sr.ROWID AS stopRestartROWID,   sr.TYPE AS stopRestartType,   -1 as messageROWID,  -1 as driverMessageMESSAGE  FROM CUSTOMER AS c  INNER JOIN  STOP_RESTART AS sr  ON c.URN = sr.URN  WHERE  (  (  sr.RESTART >='%s' AND sr.STOP <='%s'  )  )  UNION ALL   SELECT  c.ACCOUNT_NAME AS customerAccountName,  c.ORGANISATION AS customerOrganisationName,  c.URN AS customerUrn,  c.ROWID AS customerROWID,  c.DELIVERY_ORDER_NO AS customerDeliveryOrderNo, dm.MESSAGE,  -1,  -1,  %s,  %s,  dm.ROWID AS messageROWID,  dm.MESSAGE  FROM CUSTOMER AS c  INNER JOIN  DRIVER_MESSAGE AS dm  ON c.URN = dm.URN  WHERE  (  (  dm.DISPLAY_FROM <='%s' AND dm.DISPLAY_TO >='%s' AND dm.TYPE_ID = %s  )  )  ORDER BY c.DELIVERY_ORDER_NO, c.URN, messageROWID ",
                        currentDeliveryDateFormatted,
                        currentDeliveryDateFormatted,
                        //MESSAGE QUERY
                        0,
                        0,
                        currentDeliveryDateFormatted,
                        currentDeliveryDateFormatted,
                        //TYPE_ID
                        1)

                    if (query.isNotEmpty()) {
                        Timber.d("\ngetDeliveryExceptionReportMainArrayList\n" +
                                "query\n$query")

                        // Declared outside the try so the finally block can close whatever was
                        // opened, whichever step fails.
                        var cursor: Cursor? = null
                        var dbConnection: SugarDb? = null
                        try {
                            //establish connection to database
                            dbConnection = SugarDBHelper.establishConnectionToSugarDb()
                            // Each null check simply skips the read, so a missing connection or
                            // database handle gives an empty list with no error logged.
                            if (dbConnection != null) {
                                if (dbConnection.db != null) {
                                    // No selection arguments are passed; the date values are
                                    // already placed in the SQL text by String.format.
                                    cursor = dbConnection.db.rawQuery(query, null)

                                    Timber.d("\ngetDeliveryExceptionReportMainArrayList\n" +
                                            "db connection and cursor is set")

                                    if (cursor != null) {
                                        // moveToFirst returns false for an empty result. That
                                        // skips both the loop and the early closes, and the
                                        // finally block then closes the cursor and the connection.
                                        if (cursor.moveToFirst()) {
                                            // Reads the current row, advances with moveToNext and
                                            // stops once the cursor is past the last row, so each
                                            // row is read once.
                                            do {
                                                Timber.d("\ngetDeliveryExceptionReportMainArrayList\n" +
                                                        "do loop\n" +
                                                        "cursor is not null")

                                                //columns are read by their position in the query
                                                val customerAccountNameFromCursor =
                                                    cursor.getString(0)

                                                val customerOrganisationFromCursor =
                                                    cursor.getString(1)

                                                val urnFromCursor =
                                                    cursor.getString(2)

                                                // Read with getLong to match the ROWID columns; the
                                                // customer ROWID later drives the customer lookup in
                                                // the grouping step.
                                                val customerROWIDFromCursor =
                                                    cursor.getLong(3)

                                                val customerDeliveryOrderNumberFromCursor =
                                                    cursor.getInt(4)

                                                val formattedMessageFromCursor =
                                                    cursor.getString(5)

                                                // For a message row these two columns hold the
                                                // literal -1, which getString returns as the text
                                                // "-1". The grouping step only parses them when the
                                                // stop/restart ROWID is above 0, so that text is
                                                // never parsed.
                                                val stopRestartSTOPDateFromCursor =
                                                    cursor.getString(6)

                                                val stopRestartRESTARTDateFromCursor =
                                                    cursor.getString(7)

                                                // For a message row this is 0 and for a stop/restart
                                                // row the message ROWID below is -1. The grouping
                                                // step relies on these values and tests each ROWID
                                                // with > 0 to tell the two row kinds apart.
                                                val stopRestartROWIDFromCursor =
                                                    cursor.getLong(8)

                                                val stopRestartTypeFromCursor =
                                                    cursor.getInt(9)

                                                // Also the last ORDER BY key: the value -1 sorts
                                                // each customer's stop/restart rows ahead of its
                                                // message rows.
                                                val messageROWIDFromCursor =
                                                    cursor.getLong(10)

                                                val driverMessageMESSAGEFromCursor =
                                                    cursor.getString(11)

                                                Timber.d("\ngetDeliveryExceptionReportMainArrayList\n" +
                                                        "do loop\n" +
                                                        "cursor outputs\n" +
                                                        "customerAccountNameFromCursor: $customerAccountNameFromCursor\n" +
                                                        "customerOrganisationFromCursor: $customerOrganisationFromCursor\n" +
                                                        "urnFromCursor: $urnFromCursor\n" +
                                                        "customerROWIDFromCursor: $customerROWIDFromCursor\n" +
                                                        "customerDeliveryOrderNumberFromCursor: $customerDeliveryOrderNumberFromCursor\n" +
                                                        "formattedMessageFromCursor: $formattedMessageFromCursor\n" +
                                                        "stopRestartSTOPDateFromCursor: $stopRestartSTOPDateFromCursor\n" +
                                                        "stopRestartRESTARTDateFromCursor: $stopRestartRESTARTDateFromCursor\n" +
                                                        "stopRestartROWIDFromCursor: $stopRestartROWIDFromCursor\n" +
                                                        "stopRestartTypeFromCursor: $stopRestartTypeFromCursor\n" +
                                                        "messageROWIDFromCursor: $messageROWIDFromCursor\n" +
                                                        "driverMessageMESSAGEFromCursor: $driverMessageMESSAGEFromCursor")

                                                // Values are copied exactly as read, with no
                                                // filtering or conversion, so every row returned by
                                                // the query becomes one list entry.
                                                val deliveryExceptionReportMainQuery =
                                                    DeliveryExceptionReportMainQuery(
                                                        customerAccountName = customerAccountNameFromCursor,
                                                        customerOrganisationName = customerOrganisationFromCursor,
                                                        customerUrn = urnFromCursor,
                                                        customerROWID = customerROWIDFromCursor,
                                                        customerDeliveryOrderNo = customerDeliveryOrderNumberFromCursor,
                                                        formattedMessage = formattedMessageFromCursor,
                                                        stopRestartSTOPDate = stopRestartSTOPDateFromCursor,
                                                        stopRestartRESTARTDate = stopRestartRESTARTDateFromCursor,
                                                        stopRestartROWID = stopRestartROWIDFromCursor,
                                                        stopRestartType = stopRestartTypeFromCursor,
                                                        messageROWID = messageROWIDFromCursor,
                                                        driverMessageMESSAGE = driverMessageMESSAGEFromCursor)

                                                deliveryExceptionReportMainArrayList.add(
                                                    deliveryExceptionReportMainQuery)
                                                cursor.moveToNext()
                                            } while (!cursor.isAfterLast)

                                            // Closed here on the normal path; the finally block
                                            // below runs afterwards as well.
                                            cursor.close()
                                            Timber.d("\ngetDeliveryExceptionReportMainArrayList\n" +
                                                    "cursor close ")

                                            dbConnection.close()
                                            Timber.d("\ngetDeliveryExceptionReportMainArrayList\n" +
                                                    "db connection close ")
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Errors while connecting, querying or reading rows are logged, and
                            // any rows already added are still returned to the caller.
                            Timber.e("\ngetDeliveryExceptionReportMainArrayList\n" +
                                    "Establish the connection\n" +
                                    "Exception:\n ${e.localizedMessage} ")
                            //EXCEPTION HANDLER - view model
                        } finally {
                            // this will be called even if exception is thrown
                            if (cursor != null) {
                                cursor.close()
                                Timber.d("\ngetDeliveryExceptionReportMainArrayList\n" +
                                        "finally\n" +
                                        "db cursor close ")
                            }

                            // The connection is closed on every path through this try, whether
                            // rows were found, none were found or an exception occurred.
                            if (dbConnection != null) {
                                dbConnection.close()
                                Timber.d("\ngetDeliveryExceptionReportMainArrayList\n" +
                                        "finally\n" +
                                        "db connection close ")
                            }
                        }
                    }
                } catch (e: CancellationException) {
                    Timber.e("\ngetDeliveryExceptionReportMainArrayList\n" +
                            "CancellationException:\n ${e.localizedMessage} ")
                    throw e
                } catch (e: Exception) {
                    Timber.e("\ngetDeliveryExceptionReportMainArrayList\n" +
                            "Exception:\n ${e.localizedMessage} ")
                    //EXCEPTION HANDLER - view model
                }
            }
            // Returned on every non-throwing path, either empty or holding the rows read before
            // any failure.
            return@withContext deliveryExceptionReportMainArrayList
        }
    }

    /**
     * Turns the sorted query rows into the lines the view shows, in row order. Example: rows A
     * with a stop/restart entry and message ROWID -1, then A with message 7, A with message 9 and
     * B with message 4, give an A customer line, an A stop/restart line, A message 7, A message 9,
     * a B customer line and B message 4.
     */
    private suspend fun getDeliveryExceptionReportFromMainQueryArrayListToView(
        _arrayList: ArrayList<DeliveryExceptionReportMainQuery>?
    ): ArrayList<ScreenLine> {
        // Runs on ioDispatcher because getCustomerObjectByRowId is called once for each new
        // customer met in the loop.
        return withContext(ioDispatcher) {
            Timber.d("\ngetDeliveryExceptionReportFromMainQueryArrayListToView")

            val listToReturn = ArrayList<ScreenLine>()

            // A null or empty input gives an empty list straight away, before the input-size log.
            if (_arrayList == null) return@withContext listToReturn
            if (_arrayList.isEmpty()) return@withContext listToReturn

            try {
                Timber.d("\ngetDeliveryExceptionReportFromMainQueryArrayListToView\n" +
                        "inputs\n" +
                        "_arrayList size: ${_arrayList.size} ")

                //old urn
                var oldUrn: String? = "N/A"

                // Rows are grouped by URN in the order given. The first row of a new URN adds a
                // customer line, then either one holiday/NTFN line or one driver message line.
                // Later rows with the same URN add only driver message lines. All rows of one
                // customer must arrive next to each other, stop/restart rows first; the ORDER BY
                // on DELIVERY_ORDER_NO, URN and message ROWID gives this. The "N/A" starting
                // value of oldUrn makes the first row count as a new customer unless its URN is
                // itself "N/A".
                for (i in _arrayList.indices) {
                    //1) define shared variables
                    val urn = _arrayList[i].customerUrn
                    val customerROWID = _arrayList[i].customerROWID
                    val customerName = _arrayList[i].customerAccountName
                    val customerOrganisationName = _arrayList[i].customerOrganisationName
                    val stopRestartROWID = _arrayList[i].stopRestartROWID
                    val stopRestartType = _arrayList[i].stopRestartType
                    val messageROWID = _arrayList[i].messageROWID
                    val driverMessageMESSAGE = _arrayList[i].driverMessageMESSAGE
                    val formattedMessage = _arrayList[i].formattedMessage
                    // A null stop or restart date falls back to the text 9999-12-31, so the parse
                    // further down always has input.
                    val stopRestartSTOPDate = _arrayList[i].stopRestartSTOPDate
                        ?: "9999-12-31"
                    val stopRestartRESTARTDate = _arrayList[i].stopRestartRESTARTDate
                        ?: "9999-12-31"

                    // Organisation name is preferred, then account name, then N/A. This value is
                    // only logged; the customer line takes its content from the Customer object
                    // instead.
                    var sharedCustomerName = "N/A"
                    if (customerOrganisationName != null && customerOrganisationName.isNotEmpty()) {
                        sharedCustomerName = customerOrganisationName
                    } else if (customerName != null && customerName.isNotEmpty()) {
                        sharedCustomerName = customerName
                    }

                    Timber.d("\ngetDeliveryExceptionReportFromMainQueryArrayListToView\n" +
                            "array outputs\n" +
                            "customerUrn: ${urn}\n" +
                            "customerROWID: $customerROWID\n" +
                            "customerName: $sharedCustomerName\n" +
                            "stopRestartROWID: $stopRestartROWID\n" +
                            "stopRestartType: $stopRestartType\n" +
                            "messageROWID: $messageROWID\n" +
                            "driverMessageMESSAGE: $driverMessageMESSAGE\n" +
                            "formattedMessage: $formattedMessage\n" +
                            "stopRestartSTOPDate: $stopRestartSTOPDate\n" +
                            "stopRestartRESTARTDate: $stopRestartRESTARTDate")

                    //2) action
                    //is this a new customer?
                    if (oldUrn.contentEquals(urn)) {
                        //This customer already has a Screenline:
                        //Add customer message where relevant

                        if (messageROWID != null && messageROWID > 0L) {
                            // Same customer as the previous row: only a message ROWID above 0 adds
                            // a line. A second stop/restart row for the same URN carries -1 there
                            // and adds nothing, so only the first stop/restart period of each
                            // customer is shown.
                            val prebuiltMessageSL = getDeliveryExceptionsPrebuiltScreenLine(
                                displayText = driverMessageMESSAGE,
                                urn = urn)

                            listToReturn.add(prebuiltMessageSL)
                        }
                    } else {
                        //create a new Customer Delivery Exception Screen Line
                        //create a customer object
                        if (customerROWID != null && customerROWID > -1L) {
                            // A ROWID above -1 also lets 0 through. If the lookup gives null,
                            // getCustomerPrebuiltScreenLine returns an empty ScreenLine, and that
                            // empty line is still added.
                            val customerObject
                                    = deliveryExceptionReportRepository
                                .getCustomerObjectByRowId(customerROWID)

                            val customerPrebuiltSL = getCustomerPrebuiltScreenLine(customerObject)
                            listToReturn.add(customerPrebuiltSL)
                        }

                        // Updated even when no customer line was added, so later rows with this
                        // URN still go to the same-customer branch.
                        oldUrn = urn

                        //Is there an on holiday note
                        if (stopRestartROWID != null && stopRestartROWID > 0L) {
                            //Format on holiday message
                            //dd/MM/yyyy

                            val stopRestartSTOPDateD =
                                (DateHelper.sdf__yyyy_MM_dd.parse(stopRestartSTOPDate)
                                    ?: DateHelper.sdf__yyyy_MM_dd.parse("9999-12-31"))

                            // The stored yyyy-MM-dd dates are shown as dd/MM/yyyy. A null parse
                            // result falls back to 9999-12-31, which is then shown as 31/12/9999.
                            val stopDate = DateHelper.sdf__dd_MM_yyyy.format(stopRestartSTOPDateD)

                            val stopRestartRESTARTDateD =
                                (DateHelper.sdf__yyyy_MM_dd.parse(stopRestartRESTARTDate)
                                    ?: DateHelper.sdf__yyyy_MM_dd.parse("9999-12-31"))

                            val restartDate = DateHelper.sdf__dd_MM_yyyy
                                .format(stopRestartRESTARTDateD)

                            // Type 0 gives the prefix "Holiday, " and type 1 gives "NTFN, ". Null
                            // or any other value keeps "N/A", which is joined to the stop text
                            // with no separator.
                            var type = "N/A"
                            if (stopRestartType != null) {
                                when (stopRestartType) {
                                    0 -> {
                                        type = "Holiday, "
                                    }

                                    1 -> {
                                        type = "NTFN, "
                                    }
                                }
                            }

                            //Stop: $stopDate
                            val stopRestartSTOPFormatted =
                                "Stop: $stopDate"

                            //Restart: $restartDate
                            val stopRestartRESTARTFormatted =
                                " Restart: $restartDate"

                            // Example: type 1 with stop and restart dates d1 and d2 gives "NTFN,
                            // Stop: d1 Restart: d2".
                            val onHolidayNTFNMessageFormatted = type + stopRestartSTOPFormatted + stopRestartRESTARTFormatted

                            // Keyed to oldUrn, which at this point equals this row's URN.
                            val customerOnHolidayNTFNWarningPrebuiltSL =
                                getCustomerOnHolidayNTFNWarningFormattedTextPrebuiltScreenLine(
                                    onHolidayNTFNWarningFormattedText = onHolidayNTFNMessageFormatted,
                                    urn = oldUrn)

                            listToReturn.add(customerOnHolidayNTFNWarningPrebuiltSL)
                        } else if (messageROWID != null && messageROWID > 0L) {
                            //Add a driver message where relevant
                            val prebuiltMessageSL = getDeliveryExceptionsPrebuiltScreenLine(
                                displayText = driverMessageMESSAGE,
                                urn = oldUrn)

                            // A new customer's first row has either a stop/restart ROWID above 0
                            // or a message ROWID above 0, never both, because the two halves of
                            // the query fill these columns differently. The stop/restart check is
                            // made first.
                            listToReturn.add(prebuiltMessageSL)
                        }
                    }
                }
            } catch (e: CancellationException) {
                Timber.e("\ngetDeliveryExceptionReportFromMainQueryArrayListToView\n" +
                        "CancellationException:\n ${e.localizedMessage} ")
                // Rethrown so cancellation propagates out of withContext and reaches the caller's
                // own cancellation handling.
                throw e
            } catch (e: Exception) {
                // Other errors stop the pass at the failing row; lines added before it are still
                // returned.
                Timber.e("\ngetDeliveryExceptionReportFromMainQueryArrayListToView\n" +
                        "Exception:\n${e.localizedMessage} ")
                //EXCEPTION HANDLER - view model
            }
            return@withContext listToReturn
        }
    }

    /**
     * Builds the customer line with screen line type 2. It returns an empty ScreenLine rather than
     * null when the customer is null or has no URN, so the caller can add the result without a
     * check.
     */
    private fun getCustomerPrebuiltScreenLine(customerObject: Customer?): ScreenLine {
        Timber.d("\ngetCustomerPrebuiltScreenLine")

        val prebuiltScreenLine = ScreenLine()

        if (customerObject != null) {
            var customerSLToAdd: ScreenLine? = null
            customerSLToAdd =
                getPrePreparedScreenLineAnyCustomerTypeToAdd(
                    customerObject = customerObject,
                    screenLineType = 2)

            if (customerSLToAdd != null) return customerSLToAdd
        }

        return prebuiltScreenLine
    }

    /**
     * Returns null unless the customer has a non-null, non-empty URN. Otherwise the new line holds
     * the Customer object itself and the given type.
     */
    private fun getPrePreparedScreenLineAnyCustomerTypeToAdd(
        customerObject: Customer?,
        screenLineType: Int
    ): ScreenLine? {
        Timber.d("\ngetPrePreparedScreenLineTypeCustomerToAdd")

        if (customerObject != null) {
            if (customerObject.urn != null) {
                if (customerObject.urn.isNotEmpty()) {
                    val prePreparedScreenLineTypeCustomerToAdd = ScreenLine()
                    prePreparedScreenLineTypeCustomerToAdd.add(customerObject)
                    prePreparedScreenLineTypeCustomerToAdd.type = screenLineType

                    return prePreparedScreenLineTypeCustomerToAdd
                }
            }
        }
        return null
    }

    /**
     * Wraps a stop/restart text in a type 17 line for the given URN. It falls back to an empty
     * ScreenLine when the URN or the text is null or empty.
     */
    private fun getCustomerOnHolidayNTFNWarningFormattedTextPrebuiltScreenLine(
        onHolidayNTFNWarningFormattedText: String?,
        urn: String?
    ): ScreenLine {
        Timber.d("\ngetCustomerOnHolidayNTFNWarningFormattedTextPrebuiltScreenLine")

        val prebuiltScreenLine = ScreenLine()

        if (urn != null) {
            if (urn.isNotEmpty()) {
                if (onHolidayNTFNWarningFormattedText != null) {
                    if (onHolidayNTFNWarningFormattedText.isNotEmpty()) {
                        var customerSLToAdd: ScreenLine? = null
                        customerSLToAdd =
                            getPrePreparedScreenLineCreditLimitOrDeliveryDetailsTypeToAdd(
                                text = onHolidayNTFNWarningFormattedText,
                                urn = urn,
                                screenLineType = 17)

                        if (customerSLToAdd != null) return customerSLToAdd
                    }
                }
            }
        }

        return prebuiltScreenLine
    }

    /**
     * Shared by the type 17 and type 18 builders. It creates a line holding the text and the URN,
     * or returns null when either one is empty; both callers check these first, so on their paths
     * it does not return null.
     */
    private fun getPrePreparedScreenLineCreditLimitOrDeliveryDetailsTypeToAdd(
        text: String,
        urn: String,
        screenLineType: Int
    ): ScreenLine? {
        var prePreparedScreenLineCreditLimitOrDeliveryDetailsTypeToAdd: ScreenLine? = null

        if (text.isNotEmpty() && urn.isNotEmpty()) {
            prePreparedScreenLineCreditLimitOrDeliveryDetailsTypeToAdd = ScreenLine()
            prePreparedScreenLineCreditLimitOrDeliveryDetailsTypeToAdd.add(text)
            prePreparedScreenLineCreditLimitOrDeliveryDetailsTypeToAdd.setURN(urn)
            prePreparedScreenLineCreditLimitOrDeliveryDetailsTypeToAdd.type = screenLineType
        }
        return prePreparedScreenLineCreditLimitOrDeliveryDetailsTypeToAdd
    }

    /**
     * Same pattern as the stop/restart builder, but for driver message text with type 18. A null
     * or empty message still yields an empty ScreenLine, which the caller adds to the list.
     */
    private fun getDeliveryExceptionsPrebuiltScreenLine(
        displayText: String?,
        urn: String?
    ): ScreenLine {
        Timber.d("\ngetDeliveryExceptionsPrebuiltScreenLine")

        val prebuiltScreenLine = ScreenLine()

        if (urn != null) {
            if (urn.isNotEmpty()) {
                if (displayText != null) {
                    if (displayText.isNotEmpty()) {
                        var customerSLToAdd: ScreenLine? = null
                        customerSLToAdd =
                            getPrePreparedScreenLineCreditLimitOrDeliveryDetailsTypeToAdd(
                                text = displayText,
                                urn = urn,
                                screenLineType = 18)

                        if (customerSLToAdd != null) return customerSLToAdd
                    }
                }
            }
        }

        return prebuiltScreenLine
    }

    /**
     * Returns once the coroutine is launched. The write happens later and reports no result back
     * to the caller.
     */
    fun addOrEditSharedPreferencesDER(
        key: String?,
        value: String?,
        valueType: Int?
    ) {
        try {
            addOrEditSharedPreferences(applicationContext, key, value, valueType)
        } catch (e: CancellationException) {
            Timber.e("->\naddOrEditSharedPreferencesDER\nCancellationException:\n ${e.localizedMessage} ")
            throw e
        } catch (e: Exception) {
            Timber.e("->\naddOrEditSharedPreferencesDER\nException:\n ${e.localizedMessage} ")
        }
    }

    /**
     * The applicationContext parameter shadows the constructor property. The wrapper passes that
     * property, whose type is non-null, so the null check always passes on that path.
     */
    private fun addOrEditSharedPreferences(
        applicationContext: Context?,
        key: String?,
        value: String?,
        valueType: Int?
    ) {
        viewModelScope.launch {
            try {
                if (applicationContext != null) {
                    // The write is skipped without any log when the key or value is null or empty,
                    // or when valueType is null.
                    if (key != null && key.isNotEmpty()) {
                        if (value != null && value.isNotEmpty()) {
                            if (valueType != null) {
                                    sharedPreferencesRepository.addOrEditSharedPreferences(
                                        applicationContext = applicationContext,
                                        key = key,
                                        value = value,
                                        valueType = valueType)
                            }
                        }
                    }
                }
            } catch (e: CancellationException) {
                Timber.e("-> \naddOrEditSharedPreferences\nCancellationException:\n${e.localizedMessage} ")
                throw e
            } catch (e: Exception) {
                val endSessionStatus = EndSessionStatus.EXCEPTION(
                    exceptionString = e.localizedMessage.toString(),
                    exceptionType = "",
                    exceptionEndSessionObserverApiData = null,
                    type = EndSessionStatus.EXCEPTION.Type.ALERT_DIALOG
                )
                // Repository failures are only logged; nothing is posted to the view.
                Timber.e("\naddOrEditSharedPreferences\nException:\n${e.localizedMessage} ")
                //EXCEPTION HANDLER - view model
            }
        }
    }

    /**
     * Declared after the methods but initialised with the other properties during construction,
     * before any coroutine can set it. Every value assigned to it is true, so it never goes back
     * to false here.
     */
    private val _dismissProgressDialogFromView = MutableLiveData<Boolean>()
    val dismissProgressDialogFromView: LiveData<Boolean>
        get() = _dismissProgressDialogFromView
}
