/*
 * Reads and writes local SQLite tables through Sugar ORM for a delivery activity screen: system
 * parameters, customers, order and delivery sessions, driver messages, click records and
 * HH_TRANSACTION rows. Each read method runs one raw query and reduces the rows to a single value,
 * a list, or a HashMap keyed by URN whose values act as presence flags. The last four methods wrap
 * their statement in try/catch/finally. They return the elapsed seconds, a success flag and either
 * the error text or a reformatted copy of the SQL. The class keeps no state between calls, so
 * methods can be called in any order, and none switches coroutine context, so each database call
 * runs on the caller's dispatcher.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

import com.orm.SugarRecord
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import net.melreno.paragonandroid.constants.ConstantTransactionType
import net.melreno.paragonandroid.Helpers.DateHelper
import net.melreno.paragonandroid.Helpers.NumberHelper
import net.melreno.paragonandroid.Models.Customer
import net.melreno.paragonandroid.Models.DeliverySession
import net.melreno.paragonandroid.Models.DriverMessage
import net.melreno.paragonandroid.Models.OrderSession
import net.melreno.paragonandroid.Models.SystemParameter
import net.melreno.paragonandroid.Models.UserClickInfo
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.esopactivity.EsopActivityMainQuery
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.quad.Quad
import timber.log.Timber

/**
 * Implements EsopActivityDao, taking three coroutine dispatchers that default to
 * Dispatchers.Default, IO and Main.
 */
class EsopActivityDaoImpl(

    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
) : EsopActivityDao {


    /**
     * Returns the raw VALUE text of the SYSTEM_PARAMETER row named CURRENT DELIVERY DATE, without
     * parsing it; null when the row is missing or its value is null.
     */
    override suspend fun getSystemParameterCurrentDeliveryDate(): String? {


        var value: String? = null

        var query = "" +
                " SELECT * " +
                " FROM SYSTEM_PARAMETER AS sp " +
                " WHERE sp.NAME = '%s' " +
                " LIMIT 1 "
        // The parameter name is a constant inserted by String.format, so the query takes no bound
        // arguments, and LIMIT 1 means only the first matching row is read.
        query = String.format(query, "CURRENT DELIVERY DATE")


        var list: List<SystemParameter>? = SugarRecord.findWithQuery(SystemParameter::class.java, query)

        if (!(list.isNullOrEmpty())) {

            if (list.size > 0) {
                value = list[0].value
            }
        }


        return value
    }


    //========================================================================================


    override suspend fun getSystemParameterCurrentDeliveryDateDate(): Date? {


        // Reads the same CURRENT DELIVERY DATE row but parses its text with DateHelper's
        // dd_MM_yyyy formatter; the result stays null when the row is missing or its value is null
        // or empty, so callers must handle a null Date.
        var dateValue: Date? = null

        val sdfForRetrieve: SimpleDateFormat = DateHelper.sdf__dd_MM_yyyy

        var query = "" +
                " SELECT * " +
                " FROM SYSTEM_PARAMETER AS sp " +
                " WHERE sp.NAME = '%s' " +
                " LIMIT 1 "
        query = String.format(query, "CURRENT DELIVERY DATE")



        var list: List<SystemParameter>? = SugarRecord.findWithQuery(SystemParameter::class.java, query)

        if (!(list.isNullOrEmpty())) {

            if (list.size > 0) {

                var value: String? = list.get(0).value

                if (!value.isNullOrEmpty()) {

                    // Parsing is delegated to DateHelper.strToDate, so its handling of text that
                    // does not fit the pattern decides what this method returns.
                    dateValue = DateHelper.strToDate(
                        value,
                        sdfForRetrieve
                    )
                }//if (!value.isNullOrEmpty())
            }//if (list.size > 0)
        }//if (!(list.isNullOrEmpty()))

        return dateValue
    }


    //===============================================================================================


    override suspend fun getSystemParameterWeekEndingDateDate(): Date? {


        // Same lookup and parsing as the current delivery date, applied to the WEEK ENDING
        // parameter with the same dd_MM_yyyy formatter; null when the row is absent or its value
        // is empty.
        var dateValue: Date? = null

        val sdfForRetrieve: SimpleDateFormat = DateHelper.sdf__dd_MM_yyyy

        var query = "" +
                " SELECT * " +
                " FROM SYSTEM_PARAMETER AS sp " +
                " WHERE sp.NAME = '%s' " +
                " LIMIT 1 "
        query = String.format(query, "WEEK ENDING")



        var list: List<SystemParameter>? = SugarRecord.findWithQuery(SystemParameter::class.java, query)

        if (!(list.isNullOrEmpty())) {

            if (list.size > 0) {

                var value: String? = list.get(0).value

                if (!value.isNullOrEmpty()) {

                    dateValue = DateHelper.strToDate(
                        value,
                        sdfForRetrieve
                    )
                }//if (!value.isNullOrEmpty())
            }//if (list.size > 0)
        }//if (!(list.isNullOrEmpty()))

        return dateValue
    }


    //===============================================================================================


    override suspend fun getSystemParameterCashCurrent(): Boolean {


        // Only a VALUE equal to YES, ignoring case, gives true; NO, any other text, a null or
        // empty value, or a missing row all give false. For example yes returns true and Y returns
        // false.
        var retVal:Boolean = false

        var query = "" +
                " SELECT * " +
                " FROM SYSTEM_PARAMETER AS sp " +
                " WHERE sp.NAME = '%s' " +
                " LIMIT 1 "
        query = String.format(query, "CASH CURRENT")


        var list: List<SystemParameter>? = SugarRecord.findWithQuery(SystemParameter::class.java, query)

        if (!(list.isNullOrEmpty())) {

            if (list.size > 0) {


                var value = list.get(0).value

                if (!value.isNullOrEmpty()){

                    // equals with ignoreCase set to true, so YES, Yes and yes all match this
                    // branch.
                    if(value.equals("YES", true)){

                        retVal = true
                    }

                    else if(value.equals("NO", true)){

                        retVal = false
                    }

                    else{

                        retVal = false
                    }
                }else{

                    //condition: (value.isNullOrEmpty())
                    //System.Parameter not found
                    retVal = false
                }

            }else{

                //condition (list.size > 0)
                //System.Parameter not found
                retVal = false
            }//if (list.size > 0)

        }else{

            //condition (!(list.isNullOrEmpty()))
            //System.Parameter not found
            retVal = false
        }//if (!(list.isNullOrEmpty()))

        return retVal

    }


    //===============================================================================================

    override suspend fun getSystemParameterDailyProcessing(): Boolean {

        // Applies the same YES/NO rule as getSystemParameterCashCurrent to the DAILY PROCESSING
        // parameter, with false for anything other than a case-insensitive YES.
        var retVal:Boolean = false

        var query = "" +
                " SELECT * " +
                " FROM SYSTEM_PARAMETER AS sp " +
                " WHERE sp.NAME = '%s' " +
                " LIMIT 1 "
        query = String.format(query, "DAILY PROCESSING")



        var list: List<SystemParameter>? = SugarRecord.findWithQuery(SystemParameter::class.java, query)

        if (!(list.isNullOrEmpty())) {

            if (list.size > 0) {

                var value = list.get(0).value

                if (!value.isNullOrEmpty()){

                    if(value.equals("YES", true)){

                        retVal = true
                    }

                    else if(value.equals("NO", true)){

                        retVal = false
                    }

                    else{

                        retVal = false
                    }
                }else{

                    //condition: (value.isNullOrEmpty())
                    //System.Parameter not found
                    retVal = false
                }

            }else{

                //condition (list.size > 0)
                //System.Parameter not found
                retVal = false
            }//if (list.size > 0)

        }else{

            //condition (!(list.isNullOrEmpty()))
            //System.Parameter not found
            retVal = false
        }//if (!(list.isNullOrEmpty()))

        return retVal

    }






    //===============================================================================================

    override suspend fun getSystemParameterWeekTypeDate(): String? {


        // Returns the raw text of the WEEK TYPE parameter with no date parsing; null when the row
        // is absent or its value is null.
        var value: String? = null

        var query = "" +
                " SELECT * " +
                " FROM SYSTEM_PARAMETER AS sp " +
                " WHERE sp.NAME = '%s' " +
                " LIMIT 1 "
        query = String.format(query, "WEEK TYPE")



        var list: List<SystemParameter>? = SugarRecord.findWithQuery(SystemParameter::class.java, query)

        if (!(list.isNullOrEmpty())) {

            if (list.size > 0) {
                value = list[0].value
            }
        }


        return value
    }



    //===============================================================================================



    override suspend fun getHashMapCustomersWithoutCurrentDeliveryDate(dayOfWeek: Int): HashMap<String, Boolean> {


        // Builds a set of customer URNs, held as keys mapped to true, whose DELIVERY_DAYS text
        // does not contain the given day number anywhere. Duplicate URNs collapse to one key, and
        // no matching rows give an empty map rather than null.
        var hashMapCustomersWithoutCurrentDeliveryDate: HashMap<String, Boolean> = hashMapOf()


        var query = "" +
                " SELECT * " +
                " FROM CUSTOMER AS c " +
                " WHERE c.DELIVERY_DAYS NOT LIKE '%s' "
        // The LIKE wildcards are added around the day here and not in the template, because
        // String.format would read a literal % in the template. For dayOfWeek 3 the clause becomes
        // NOT LIKE '%3%', so a DELIVERY_DAYS of 135 is excluded and 24 is kept; a NULL
        // DELIVERY_DAYS is not returned, since NOT LIKE on NULL is not true.
        query = String.format(query, "%"+dayOfWeek+"%")

        var list: List<Customer>? = SugarRecord.findWithQuery(Customer::class.java, query)

        if (!(list.isNullOrEmpty())) {

            for (i in list.indices) {

                // The key is the customer URN and the value is always true, so callers only need
                // to test for presence.
                hashMapCustomersWithoutCurrentDeliveryDate[list[i].urn] = true
            }
        }


        return hashMapCustomersWithoutCurrentDeliveryDate

    }



    //===============================================================================================



    override suspend fun getHashMapCustomersWhereDeliveryWasAlreadyMade(
        currentDeliveryDayFormatted: String
    ): HashMap<String, Boolean> {


        // Collects the URNs of ORDER_SESSION rows for the given date that already carry a
        // DELIVERY_ID. The date is bound as an argument and compared with =, so it must be in
        // exactly the text form stored in DATE.
        var hashMapCustomersWhereDeliveryWasAlreadyMade: HashMap<String, Boolean> = hashMapOf()


        var query = "" +
                " SELECT * " +
                " FROM ORDER_SESSION AS os " +
                " WHERE os.DELIVERY_ID IS NOT NULL " +
                " AND os.DATE = ? "


        var list: List<OrderSession>? =
            SugarRecord.findWithQuery(OrderSession::class.java, query, currentDeliveryDayFormatted)

        if (!(list.isNullOrEmpty())) {

            for (i in list.indices) {

                hashMapCustomersWhereDeliveryWasAlreadyMade[list[i].urn] = true
            }
        }


        return hashMapCustomersWhereDeliveryWasAlreadyMade

    }







    //===============================================================================================



    override suspend fun getHashMapCustomersWhereDeliveryWasNotDeliveredYet(
        currentDeliveryDayFormatted: String
    ): HashMap<String, Boolean> {


        // Uses the opposite DELIVERY_ID test to the previous method: order sessions on the same
        // date whose DELIVERY_ID is NULL. A URN with one session of each kind appears in both
        // maps.
        var hashMapCustomersWhereDeliveryWasNotDeliveredYet: HashMap<String, Boolean> = hashMapOf()


        var query = "" +
                " SELECT * " +
                " FROM ORDER_SESSION AS os " +
                " WHERE os.DELIVERY_ID IS NULL " +
                " AND os.DATE = ? "


        var list: List<OrderSession>? =
            SugarRecord.findWithQuery(OrderSession::class.java, query, currentDeliveryDayFormatted)

        if (!(list.isNullOrEmpty())) {

            for (i in list.indices) {

                hashMapCustomersWhereDeliveryWasNotDeliveredYet[list[i].urn] = true
            }
        }


        return hashMapCustomersWhereDeliveryWasNotDeliveredYet

    }






    //===============================================================================================




    override suspend fun getHashMapCustomersWhereDeliveriesShouldBeMade(
        currentDeliveryDayFormatted: String
    ): HashMap<String, Boolean> {

        // Every DELIVERY_SESSION on the date counts, whatever its STATUS_ID. For the same date
        // this map therefore holds every key in the map from
        // getHashMapCustomersWhereDeliveryWasDelivered.
        var hashMapCustomersWhereDeliveriesShouldBeMade: HashMap<String, Boolean> = hashMapOf()


        var query = "" +
                " SELECT * " +
                " FROM DELIVERY_SESSION AS ds " +
                " WHERE ds.DELIVERY_DATE = ? "


        var list: List<DeliverySession>? =
            SugarRecord.findWithQuery(DeliverySession::class.java, query, currentDeliveryDayFormatted)

        if (!(list.isNullOrEmpty())) {

            for (i in list.indices) {

                hashMapCustomersWhereDeliveriesShouldBeMade[list[i].urn] = true
            }
        }



        return hashMapCustomersWhereDeliveriesShouldBeMade
    }




    //===============================================================================================





    override suspend fun getHashMapCustomersWhereDeliveryWasDelivered(
        currentDeliveryDayFormatted: String
    ): HashMap<String, Boolean> {


        val DELIVERED_STATUS_CODE_ID = 5 // status code for  ALREADY DELIVERED


        var hashMapCustomersWhereDeliveryWasDelivered: HashMap<String, Boolean> = hashMapOf()


        var query = "" +
                " SELECT * " +
                " FROM DELIVERY_SESSION AS ds " +
                " WHERE ds.DELIVERY_DATE = ? " +
                " AND ds.STATUS_ID = %s "
        // Only the status number goes through String.format, and the date stays a bound ?
        // argument, so the template must keep exactly one %s.
        query = String.format(query, DELIVERED_STATUS_CODE_ID)


        var list: List<DeliverySession>? =
            SugarRecord.findWithQuery(DeliverySession::class.java, query, currentDeliveryDayFormatted)

        if (!(list.isNullOrEmpty())) {

            for (i in list.indices) {

                hashMapCustomersWhereDeliveryWasDelivered[list[i].urn] = true
            }
        }

        return hashMapCustomersWhereDeliveryWasDelivered
    }





    //===============================================================================================




    override suspend fun getListOfCustomersOrderByDeliveryOrder(): ArrayList<EsopActivityMainQuery> {


        // Turns every customer, in ascending DELIVERY_ORDER_NO, into an EsopActivityMainQuery
        // holding id, urn, account name and organisation. The ArrayList keeps the SQL order, and
        // an empty table gives an empty list.
        var listOfCustomerEsopActivity: ArrayList<EsopActivityMainQuery> = arrayListOf()


        var query = "" +
                " SELECT * " +
                " FROM CUSTOMER AS c " +
                " ORDER BY c.DELIVERY_ORDER_NO "
        // The template contains no format specifiers, so String.format returns it unchanged.
        query = String.format(query)


        var list: List<Customer>? = SugarRecord.findWithQuery(Customer::class.java, query)

        if (!(list.isNullOrEmpty())) {

            for (i in list.indices) {

                var quadObj = EsopActivityMainQuery(

                    list[i].id,
                    list[i].urn,
                    list[i].accountName,
                    list[i].organisation
                )


                listOfCustomerEsopActivity?.add(quadObj)
            }
        }


        return listOfCustomerEsopActivity
    }






    //===============================================================================================


    override suspend fun getListOfDeliveryExceptionPerCustomer(
        urn: String,
        currentDeliveryDayFormatted: String
    ): ArrayList<String> {


        val DRIVER_MESSAGE_TYPE_ID = "1" // Type 1 for Delivery Exception


        // Collects the MESSAGE text of delivery-exception driver messages for one URN whose
        // display window covers the given date, in the order the query returns them.
        var listOfDeliveryExceptionPerCustomer: ArrayList<String> = arrayListOf()

        var query = "" +
                "SELECT * " +
                " FROM DRIVER_MESSAGE AS dm " +
                " WHERE dm.URN = ? " +
                " AND dm.DISPLAY_FROM <= ? " +
                " AND dm.DISPLAY_TO >= ? " +
                " AND dm.TYPE_ID = ? " +
                " AND dm.MESSAGE IS NOT '' "


        // The date is bound twice, once for each end of the window, so a message is kept when
        // DISPLAY_FROM <= date and DISPLAY_TO >= date, with both ends inclusive. Rows whose
        // MESSAGE is empty are left out. The comparison follows SQLite ordering for the stored
        // values, so the date must use the same text format as DISPLAY_FROM and DISPLAY_TO.
        var list: List<DriverMessage>? = SugarRecord.findWithQuery(
            DriverMessage::class.java,
            query,
            urn,
            currentDeliveryDayFormatted,
            currentDeliveryDayFormatted,
            DRIVER_MESSAGE_TYPE_ID
        )

        if (!(list.isNullOrEmpty())) {

            for (i in list.indices) {

                listOfDeliveryExceptionPerCustomer?.add(list[i].message)
            }
        }

        return listOfDeliveryExceptionPerCustomer
    }





    //===============================================================================================





    override suspend fun getListOfValidDriverMessageAllInOne(
        currentDeliveryDayFormatted: String,
        driverMessageType: String
    ): ArrayList<DriverMessage> {

        // Applies the same inclusive display-window test as getListOfDeliveryExceptionPerCustomer,
        // but across all URNs and for a TYPE_ID the caller chooses. It returns whole DriverMessage
        // objects instead of message text.
        var listOfValidDriverMessageAllInOne: ArrayList<DriverMessage> = arrayListOf()


        var query = "" +
                "SELECT * " +
                " FROM DRIVER_MESSAGE AS dm " +
                " WHERE dm.DISPLAY_FROM <= ? " +
                " AND dm.DISPLAY_TO >= ? " +
                " AND dm.MESSAGE IS NOT '' " +
                " AND dm.TYPE_ID = ? "


        // This method has no try/catch, so a database exception propagates to the caller, and the
        // log below is written only after a fetch that succeeds.
        var list: List<DriverMessage>? = SugarRecord.findWithQuery(
            DriverMessage::class.java,
            query,
            currentDeliveryDayFormatted,
            currentDeliveryDayFormatted,
            driverMessageType
        )

        // The log copy is built from the template, so it shows ? marks and not the bound date and
        // type. The replacements are plain substring matches, so DISPLAY_FROM is also split before
        // FROM, which changes only the logged text.
        val formattedQuery: String = query
            .replace("SELECT", "\nSELECT")
            .replace("FROM", "\nFROM")
            .replace("WHERE", "\nWHERE")
            .replace("GROUP BY", "\nGROUP BY")
            .replace("JOIN", "\nJOIN")
            .replace("ON", "\nON")
            .replace("AND", "\nAND")
            .replace("ORDER BY", "\nORDER BY")
            .replace("    ", "")

        Timber.d("\ngetListOfValidDriverMessageAllInOne\nquery:\n$formattedQuery ")


        if (!(list.isNullOrEmpty())) {

            for (i in list.indices) {

                listOfValidDriverMessageAllInOne?.add(list[i])
            }
        }


        return listOfValidDriverMessageAllInOne
    }







    //===============================================================================================





    override suspend fun getHashMapCustomersWithSelectedOrderingMethod(orderingMethod: Int): HashMap<String, Int> {

        // Maps the URN of each customer whose ORDERING_METHOD equals the argument to that same
        // argument. For example orderingMethod 2 gives every matching URN the value 2, so maps
        // from calls with different methods can be merged by key.
        var hashMapCustomersWithSelectedOrderingMethod: HashMap<String, Int> = hashMapOf()


        var query = "" +
                " SELECT * " +
                " FROM CUSTOMER AS c " +
                " WHERE c.ORDERING_METHOD = %s "
        query = String.format(query, orderingMethod)


        var list: List<Customer>? = SugarRecord.findWithQuery(Customer::class.java, query)

        if (!(list.isNullOrEmpty())) {

            for (i in list.indices) {

                hashMapCustomersWithSelectedOrderingMethod[list[i].urn] = orderingMethod
            }
        }


        return hashMapCustomersWithSelectedOrderingMethod

    }







    //===============================================================================================






    override suspend fun getCustomerObjectByRowId(recordRowId: Long): Customer? {
        // Sugar ORM lookup by primary key id, which gives null when no row has that id.
        return Customer.findById(Customer::class.java, recordRowId)
    }




    //===============================================================================================




    override suspend fun isUserClickInfoExist(urn: String, clickScreen: String): Boolean {


        // True when at least one USER_CLICK_INFO row has both this URN and this click screen;
        // LIMIT 1 stops the query at the first match.
        var exist: Boolean = false

        var query = "" +
                " SELECT * " +
                " FROM USER_CLICK_INFO " +
                " WHERE URN = ? " +
                " AND CLICK_SCREEN = ? " +
                " LIMIT 1 "


        var list: List<UserClickInfo>? =
            SugarRecord.findWithQuery(UserClickInfo::class.java, query, urn, clickScreen)

        exist = !(list.isNullOrEmpty())

        return exist
    }




    //===============================================================================================

    override suspend fun insertNewUserClickInfo(
        urn: String,
        clickTimestamp: String,
        clickType: Int,
        clickScreen: String
    ): Boolean {


        var insertSuccessful: Boolean = false

        // An empty URN skips the insert and returns false; otherwise the method returns true once
        // executeQuery returns. There is no try/catch here, so a database error propagates to the
        // caller instead of producing false.
        if (urn.isNotEmpty()) {
            var query = "" +
                    " INSERT INTO USER_CLICK_INFO " +
                    " ( URN, CLICK_TIMESTAMP, CLICK_TYPE, CLICK_SCREEN ) " +
                    " VALUES " +
                    " ( ? , ? , %s , ? ) "

            // clickType is an Int written into the SQL text, while the three strings stay bound to
            // the ? marks in the order URN, timestamp, screen.
            query = String.format(query, clickType)

            SugarRecord.executeQuery(query, urn, clickTimestamp, clickScreen)

            insertSuccessful = true
        }

        return insertSuccessful
    }


    //===============================================================================================


    override suspend fun getDriverMessageObjectByRowId(recordRowId: Long): Quad<String, DriverMessage?, Boolean, String> {

        // Loads one DRIVER_MESSAGE by SQLite ROWID and returns Quad(elapsed seconds, message or
        // null, success, error text or formatted SQL). A query that completes but matches no row
        // gives success true with a null message.
        val start: Long = System.currentTimeMillis()

        var querySuccessful: Boolean = false
        var formattedQuery: String = ""
        var errorMsg: String = ""
        // The finally block always overwrites this before the return, so the returned time is
        // always the measured one.
        var timeTakenSeconds: String = "%.3f"
        var driverMessageObj: DriverMessage? = null


        try {

            var query = "" +
                    " SELECT * " +
                    " FROM DRIVER_MESSAGE " +
                    " WHERE ROWID = %s " +
                    " LIMIT 1 "

            // recordRowId is a Long and is written directly into the SQL text, so the query has no
            // bound arguments.
            query = String.format(query, recordRowId)

            var list: List<DriverMessage>? =
                SugarRecord.findWithQuery(DriverMessage::class.java, query)

            if (!(list.isNullOrEmpty())) {

                // the last row of the result is kept
                for (driverMessage in list) {

                    driverMessageObj = driverMessage

                }
            }


            querySuccessful = true
            // Builds a log copy of the SQL with a line break before each keyword and runs of four
            // spaces removed. It becomes the fourth result when no error was caught.
            formattedQuery = query
                .replace("SELECT", "\nSELECT")
                .replace("FROM", "\nFROM")
                .replace("WHERE", "\nWHERE")
                .replace("GROUP BY", "\nGROUP BY")
                .replace("JOIN", "\nJOIN")
                .replace("ON", "\nON")
                .replace("ORDER BY", "\nORDER BY")
                .replace("INSERT INTO", "\nINSERT INTO")
                .replace("VALUES", "\nVALUES")
                .replace("LIMIT", "\nLIMIT")
                .replace("    ", "")

            Timber.d("\ngetDriverMessageObjectByRowId\nquery:\n$formattedQuery")

        } catch (e: Exception) {

            // On any exception the message is cleared, so the caller gets null with success false,
            // and the fourth result becomes the exception text.
            querySuccessful = false
            driverMessageObj = null
            errorMsg = e.localizedMessage ?: "Unknown error occurred"
        } finally {

            val end: Long = System.currentTimeMillis()
            val timeTakenMillis: Long = end - start //in milliseconds
            // Converts milliseconds to seconds with three decimals, e.g. 1234 ms gives 1.234.
            // String.format uses the default locale, so the decimal separator may be a comma.
            timeTakenSeconds = String.format("%.3f", timeTakenMillis / 1000.0)
        }


        // ifEmpty gives the error text when one was set and the formatted SQL otherwise.
        return Quad(
            timeTakenSeconds,
            driverMessageObj,
            querySuccessful,
            errorMsg.ifEmpty { formattedQuery }
        )

    }


    //===============================================================================================



    override suspend fun insertLOGMessageTransaction(
        tranId: Int?,
        tranType: Int?,
        tranDatetime: String?,
        new: String?
    ): Triple<String, Boolean, String> {
        /*Return values are
        timeTakenSeconds: String,
        Success: Boolean,
        Error message/SQL query
         */


        val start: Long = System.currentTimeMillis()

        // Inserts one HH_TRANSACTION row with only TRAN_ID, TRAN_TYPE, TRAN_DATETIME and NEW
        // filled. Inputs are checked in three stages, and a failing stage returns success false
        // with its own message and writes nothing.
        var querySuccessful: Boolean = false
        var formattedQuery: String = ""
        var errorMsg: String = ""
        var timeTakenSeconds: String = "%.3f"


        try {


            //check if input OK
            if (
                tranId != null &&
                tranType != null &&
                tranDatetime?.isNotEmpty() == true &&
                new?.isNotEmpty() == true
            ) {

                // Both numbers must also pass NumberHelper.isInputObjectInstanceOfExpected with
                // the argument 2; if either fails, the fixed type-error message is returned.
                if (
                    NumberHelper.isInputObjectInstanceOfExpected(tranId, 2) &&
                    NumberHelper.isInputObjectInstanceOfExpected(tranType, 2)
                ) {

                    //Main purpose code


                    if (tranId != -1) {

                        // The two Ints go into the SQL text through %s, while the datetime and NEW
                        // strings are bound to the two ? marks in that order.
                        var query = "" +
                                " INSERT INTO HH_TRANSACTION " +
                                " ( TRAN_ID, TRAN_TYPE, TRAN_DATETIME, NEW ) " +
                                " VALUES " +
                                " ( %s,  %s, ?, ?) "

                        query = String.format(
                            query,
                            tranId,
                            tranType
                        )

                        SugarRecord.executeQuery(query, tranDatetime, new)

                        // Set only after executeQuery returns without throwing; executeQuery
                        // reports no row count, so this flag cannot confirm how many rows were
                        // written.
                        querySuccessful = true
                        formattedQuery = query
                            .replace("SELECT", "\nSELECT")
                            .replace("FROM", "\nFROM")
                            .replace("WHERE", "\nWHERE")
                            .replace("GROUP BY", "\nGROUP BY")
                            .replace("JOIN", "\nJOIN")
                            .replace("ON", "\nON")
                            .replace("ORDER BY", "\nORDER BY")
                            .replace("INSERT INTO", "\nINSERT INTO")
                            .replace("VALUES", "\nVALUES")
                            .replace("LIMIT", "\nLIMIT")
                            .replace("    ", "")

                        Timber.d("\ninsertLOGMessageTransaction\nquery:\n$formattedQuery")


                    } else {

                        // Reached when tranId is -1, so no row is written and the fixed message is
                        // returned.
                        errorMsg = "Transaction type is -1"
                    }//if (tranId != -1)

                } else {

                    errorMsg = "Transaction type is wrong type"
                }


            } else {

                // Reached when either number is null or either string is null or empty; for
                // example an empty new value ends here.
                errorMsg = "Some input missing"
            }//if (check input if OK)

        } catch (e: Exception) {

            // querySuccessful keeps its false value here, because it is only set after the insert
            // completes.
            errorMsg = e.localizedMessage ?: "Unknown error occurred"
        } finally {

            val end: Long = System.currentTimeMillis()
            val timeTakenMillis: Long = end - start //in milliseconds
            timeTakenSeconds = String.format("%.3f", timeTakenMillis / 1000.0)
        }


        return Triple(
            timeTakenSeconds,
            querySuccessful,
            errorMsg.ifEmpty { formattedQuery }
        )

    }


    //===============================================================================================

    override suspend fun updateDriverMessageAlreadyApproved(
        recordRowId: Long,
        alreadyApproved: String
    ): Triple<String, Boolean, String> {
        /*Return values are
       timeTakenSeconds: String,
       Success: Boolean,
       Error message/SQL query
        */


        val start: Long = System.currentTimeMillis()

        // Sets ALREADY_APPROVED on the DRIVER_MESSAGE row with the given ROWID and returns
        // Triple(elapsed seconds, success, error or formatted SQL). Success only means
        // executeQuery did not throw, so it is also true when no row has that ROWID.
        var querySuccessful: Boolean = false
        var formattedQuery: String = ""
        var errorMsg: String = ""
        var timeTakenSeconds: String = "%.3f"


        try {


            var query = "" +
                    " UPDATE DRIVER_MESSAGE " +
                    " SET ALREADY_APPROVED = ? " +
                    " WHERE ROWID = %s "

            // The ROWID goes into the SQL text, while the new flag value stays bound to the single
            // ? mark.
            query = String.format(query, recordRowId)

            SugarRecord.executeQuery(query, alreadyApproved)


            querySuccessful = true
            // UPDATE and SET are added to the keyword list, so each clause of this statement
            // starts its own line in the log.
            formattedQuery = query
                .replace("SELECT", "\nSELECT")
                .replace("FROM", "\nFROM")
                .replace("WHERE", "\nWHERE")
                .replace("GROUP BY", "\nGROUP BY")
                .replace("JOIN", "\nJOIN")
                .replace("ON", "\nON")
                .replace("ORDER BY", "\nORDER BY")
                .replace("INSERT INTO", "\nINSERT INTO")
                .replace("VALUES", "\nVALUES")
                .replace("LIMIT", "\nLIMIT")
                .replace("UPDATE", "\nUPDATE")
                .replace("SET", "\nSET")
                .replace("    ", "")

            Timber.d("\nupdateDriverMessageAlreadyApproved\nquery:\n$formattedQuery")

        } catch (e: Exception) {

            errorMsg = e.localizedMessage ?: "Unknown error occurred"
        } finally {

            val end: Long = System.currentTimeMillis()
            val timeTakenMillis: Long = end - start //in milliseconds
            timeTakenSeconds = String.format("%.3f", timeTakenMillis / 1000.0)
        }


        return Triple(
            timeTakenSeconds,
            querySuccessful,
            errorMsg.ifEmpty { formattedQuery }
        )

    }


    //===============================================================================================







    override suspend fun insertApprovedDriverMessageAcknowledgementTransaction(
        tranId: Int?,
        key1: String,
        urn: String,
        additional: String
    ): Triple<String, Boolean, String> {
        /*Return values are
        timeTakenSeconds: String,
        Success: Boolean,
        Error message/SQL query
         */


        val start: Long = System.currentTimeMillis()

        // Writes an HH_TRANSACTION row recording a driver message approval, with the transaction
        // type taken from ConstantTransactionType.TRANSACTION_TYPE_17 and PREVIOUS and NEW set to
        // 0 and 1. Returns Triple(elapsed seconds, success, error or formatted SQL).
        var querySuccessful: Boolean = false
        var formattedQuery: String = ""
        var errorMsg: String = ""
        var timeTakenSeconds: String = "%.3f"


        try {


            //Main purpose code

            val now: Date = Date()
            // TRAN_DATETIME is the device time at the moment of the call, formatted with
            // DateHelper's yyyy_MM_dd_HH_mm_ss formatter, and is not a value passed in.
            val sdfDateTime: SimpleDateFormat = DateHelper.sdf__yyyy_MM_dd_HH_mm_ss
            val localTranDatetime: String = sdfDateTime.format(now)


            val localKey1: String = key1
            // KEY2 is written as an empty string for every row this method inserts.
            val localKey2: String = ""

            val localUrn: String = urn
            // TABLENAME and FIELDNAME are fixed to driver_message and id for every row this method
            // writes.
            val localTableName: String = "driver_message"
            val localFieldName: String = "id"


            // previously not approved, now approved
            val localPrevious: String = "0"
            val localNew: String = "1"

            val localAdditional: String = additional


            var query = "" +
                    " INSERT INTO HH_TRANSACTION " +
                    " ( TRAN_ID, " +
                    " TRAN_TYPE, " +
                    " KEY1, " +
                    " KEY2, " +
                    " URN, " +
                    " TRAN_DATETIME, " +
                    " TABLENAME," +
                    " FIELDNAME," +
                    " PREVIOUS, " +
                    " NEW, " +
                    " ADDITIONAL ) " +
                    " VALUES " +
                    " ( %s,  %s, ?, ?, ?, ?, ?, ?, ? , ?, ? ) "

            // Only TRAN_ID and TRAN_TYPE go through String.format. A null tranId is printed as
            // null, which SQLite reads as a NULL TRAN_ID.
            query = String.format(
                query,
                tranId,
                ConstantTransactionType.TRANSACTION_TYPE_17//TRANS TYPE 17 FOR APPROVED A DRIVER MESSAGE
            )

            // The nine arguments must stay in the statement's column order: KEY1, KEY2, URN,
            // TRAN_DATETIME, TABLENAME, FIELDNAME, PREVIOUS, NEW, ADDITIONAL. Reordering them
            // writes values into the wrong columns.
            SugarRecord.executeQuery(
                query,
                localKey1,
                localKey2,
                localUrn,
                localTranDatetime,
                localTableName,
                localFieldName,
                localPrevious,
                localNew,
                localAdditional
            )

            querySuccessful = true
            formattedQuery = query
                .replace("SELECT", "\nSELECT")
                .replace("FROM", "\nFROM")
                .replace("WHERE", "\nWHERE")
                .replace("GROUP BY", "\nGROUP BY")
                .replace("JOIN", "\nJOIN")
                .replace("ON", "\nON")
                .replace("ORDER BY", "\nORDER BY")
                .replace("INSERT INTO", "\nINSERT INTO")
                .replace("VALUES", "\nVALUES")
                .replace("LIMIT", "\nLIMIT")
                .replace("UPDATE", "\nUPDATE")
                .replace("SET", "\nSET")
                .replace("    ", "")

            Timber.d("\ninsertApprovedDriverMessageAcknowledgementTransaction\nquery:\n$formattedQuery")

        } catch (e: Exception) {

            errorMsg = e.localizedMessage ?: "Unknown error occurred"
        } finally {

            val end: Long = System.currentTimeMillis()
            val timeTakenMillis: Long = end - start //in milliseconds
            // Runs in finally, so the elapsed time is measured and returned even when the insert
            // throws.
            timeTakenSeconds = String.format("%.3f", timeTakenMillis / 1000.0)
        }


        return Triple(
            timeTakenSeconds,
            querySuccessful,
            errorMsg.ifEmpty { formattedQuery }
        )

    }






}
