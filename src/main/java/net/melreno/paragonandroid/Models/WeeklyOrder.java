/*
 * Stores one customer's order of one product for one week ending in the Sugar ORM table
 * WEEKLY_ORDER: a URN, a week-ending string, a product ident, seven day quantities and a price.
 * Static helpers build SQLite query strings by filling templates with String.format. A day name is
 * inserted bare as a column name, but only after it is checked against MON to SUN. Text values are
 * wrapped in quotes after escapeSqlLiteral doubles any quote. Other helpers run those queries and
 * return lists, open cursors, prices or sums. Instance methods read or change one day's quantity,
 * and addStopRestart and insertTransaction save changes to the order, the customer's weekly bill
 * and the transaction tables.
 */
package net.melreno.paragonandroid.Models;

import android.content.Context;
import android.database.Cursor;

import com.orm.SugarDb;
import com.orm.SugarRecord;
import com.orm.dsl.Ignore;
import com.orm.dsl.Table;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Helpers.SugarDBHelper;
import net.melreno.paragonandroid.constants.ConstantTransactionType;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.CustomerBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.CustomerBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.HHTransactionBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.HHTransactionBridgeKt;

import timber.log.Timber;

/**
 * The raw SQL in this class names the columns WEEK_ENDING, PRODUCT_ID, MON to SUN, PRICE and URN.
 * Renaming a persisted field therefore means changing every template and inline query below to
 * match.
 */
@Table(name = "WEEKLY_ORDER")
public class WeeklyOrder extends SugarRecord implements Serializable {
    @Ignore
    private static final String TAG = "WeeklyOrder";


    /**
     * Customer key. Queries join it to CUSTOMER.URN, and addStopRestart looks the customer up by
     * it. It starts as an empty string, so a record built with the no-argument constructor matches
     * no customer until it is set.
     */
    String URN = "";
    /**
     * Kept as text, so SQL compares it as a string. The lookups match it for equality against
     * dates made by the date formatters below, so stored values must use the same pattern. The
     * ">=" filter in WEEKLY_ORDER_QUERY_TEMPLATE_LIMIT orders by date only because a zero-padded
     * year-month-day string sorts the same way as the dates it holds.
     */
    String WeekEnding = "";
    /**
     * -1 stands for "no product". getWeeklyOrderSumWithWeekEndingAndDeliveryDayQty and its query
     * builder stop early for that value. insertTransaction calls toString on this field, so it
     * must not be null there.
     */
    Integer ProductId = -1;

    /**
     * The seven day fields match the MON to SUN columns, and Price is the unit price used in bill
     * changes. They are boxed Doubles. increment, decrement and the "> 0" checks unbox them, so
     * those calls need a non-null value in the field for the chosen day.
     */
    Double Mon = 0.0, Tue = 0.0, Wed= 0.0, Thu= 0.0, Fri= 0.0, Sat= 0.0, Sun = 0.0, Price = 0.0;


    /**
     * The no-argument constructor is what Sugar ORM needs to build instances from rows in findById
     * and findWithQuery. It leaves every field at its default.
     */
    public WeeklyOrder() {
    }

    /**
     * Sets only the key fields. Every day quantity and the price stay at 0.0 until set.
     */
    public WeeklyOrder (String URN , String WeekEnding, Integer ProductId){
        this.URN = URN;
        this.WeekEnding = WeekEnding;
        this.ProductId = ProductId;
    }
    /**
     * Sets every persisted column at once. The arguments are taken as given, so a null here shows
     * up later as a null quantity or price.
     */
    public WeeklyOrder (String URN , String WeekEnding,  Integer ProductId, Double mon, Double tue, Double wed,
                        Double thu, Double fri, Double sat, Double sun, Double Price){
        this.URN = URN;
        this.WeekEnding = WeekEnding;
        this.ProductId = ProductId;

        this.Mon = mon;
        this.Tue = tue;
        this.Wed = wed;
        this.Thu = thu;
        this.Fri = fri;
        this.Sat = sat;
        this.Sun = sun;
        this.Price = Price;
    }


    /**
     * Template for totals order query for a particular weekending for each customer per product,
     * the query returns the results ordered by  Customer "DELIVERY_ORDER_NO" ,
     * PRODUCT "PRODUCT_GROUP_SEQUENCE" and PRODUCT "SEQUENCE."
     **/
    private static final String CUSTOMERS_WEEKLY_ORDERS_AND_PRODUCTS_QUERY_TEMPLATE =

            "WITH const AS (SELECT '%s' AS  weekendingconst, %s AS zeroconst) , mywo AS ( " +

                    "SELECT wom.URN, wom.ROWID, wom.PRODUCT_ID, wom.%s " +

                    "FROM WEEKLY_ORDER AS wom, const " +

                    "WHERE wom.WEEK_ENDING =  const.weekendingconst " +

                    "AND wom.%s IS NOT NULL " +

                    "AND wom.%s >  const.zeroconst " +
                    ") " +

                    "SELECT c.URN AS CUSTOMERURN, c.ROWID AS  CUSTOMERROWID, " +

                        "woresult.WOROWID AS WOROWID , woresult.PRODUCTIDENT AS PRODUCTIDENT, woresult.PRODUCTROWID AS PRODUCTROWID , " +

               "( SELECT " +
                    "CASE " +
                        "WHEN count(wosecond.%s) IS NULL THEN -1 " +
                            "ELSE count(wosecond.%s) " +
                        "END WOCOUNTPRODUCTPERURNT " +
                    "FROM mywo AS wosecond " +
                    "WHERE wosecond.URN =  c.URN " +
                    ") WOCOUNTPRODUCTPERURN " +

                    "FROM CUSTOMER AS c " +

                    "LEFT JOIN ( SELECT wo.URN, wo.ROWID AS WOROWID, p.ROWID AS PRODUCTROWID, p.IDENT AS PRODUCTIDENT, " +
                    "p.PRODUCT_GROUP_SEQUENCE AS PRODUCTGROUPSEQUENCE, p.SEQUENCE AS PRODUCTSEQUENCE " +
                            "FROM mywo AS wo INNER JOIN PRODUCT AS p ON p.IDENT= wo.PRODUCT_ID " +
                            "ORDER BY PRODUCTGROUPSEQUENCE, PRODUCTSEQUENCE " +
                    ") AS woresult " +

                        "ON c.URN = woresult.URN ORDER BY c.DELIVERY_ORDER_NO, woresult.PRODUCTGROUPSEQUENCE, woresult.PRODUCTSEQUENCE " ;


    /**
     * Returns the prepared SQLite query column result column names sequence like:
     * @param: There are two default and compulsory parameters in this method:
     *       "dayOfWeek",  at the moment the value for this data is "day of the week"  and
     *       "weekEnding" .
     *
     *      if one or more of them are null or (or empty in case of string) then the method
     *       returns null.
     *
     * @returns The value of this method, In this order are prepared:
     *
     *                  1. Customer URN,
     *                  2. Customer Record Id
     *                  3. Weekly Order Record Id
     *                  4. Product Ident
     *                  5. Product Record Id
     *                  6. Count of the customer's weekly order products for the day
     * @return: returns a query
     */
    public static String getCustomersWeeklyOrdersAndProductsQuery( String dayOfWeek, String weekEnding){

        // The query is built in three steps: the day is checked, the template is filled, and the
        // text is logged. The result lists every customer once for each product it has that day. A
        // customer with no order for that day still appears once, through the LEFT JOIN, with null
        // order and product columns and a count of 0. Rows follow delivery order, then product
        // group, then product sequence.
        Timber.d(" getCustomersWeeklyOrdersAndProductsQueryQuery ");

        // Null is the only sign of bad input or failure. Callers must check for it before running
        // the query.
        String queryPrepared = null;

        if (dayOfWeek != null && !dayOfWeek.isEmpty()) {
            if (weekEnding != null && !weekEnding.isEmpty()) {

                try {

                    // The day is inserted into the SQL without quotes, as a column name, so only
                    // these seven exact uppercase names are accepted. contains is case-sensitive,
                    // so "Tue" is rejected here;
                    // addAndGetCustomerWeeklyOrdersAndProductsToScreenLineArrayList uppercases its
                    // input before calling.
                    String[] arrayDaysOfWeek = { "MON", "TUE", "WED", "THU", "FRI", "SAT", "SUN" };
                    List<String> listDaysOfWeek = Arrays.asList(arrayDaysOfWeek);


                    if ( listDaysOfWeek.contains(dayOfWeek) ) {

                        // Placeholder order: the escaped week ending goes into const, then "0" as
                        // the zero constant, then the day five times (the mywo column, IS NOT
                        // NULL, "> zeroconst", and both count calls). For example, with TUE, mywo
                        // keeps only orders for that week whose TUE column holds a value above 0.
                        queryPrepared =
                                String.format(CUSTOMERS_WEEKLY_ORDERS_AND_PRODUCTS_QUERY_TEMPLATE,
                                        escapeSqlLiteral(weekEnding),
                                        String.valueOf(0),
                                        dayOfWeek, dayOfWeek, dayOfWeek,dayOfWeek, dayOfWeek);
                        Timber.d( "getCustomersWeeklyOrdersAndProductsQueryQuery -> query:\n" + queryPrepared );
                    } else {
                        Timber.e(" getCustomersWeeklyOrdersAndProductsQueryQuery ->  wrong shape of the date: " + dayOfWeek );
                    }

                }catch ( Exception ex ){
                    // Any exception while formatting is logged, and queryPrepared stays null.
                    Timber.e(" getCustomersWeeklyOrdersAndProductsQueryQuery -> Exception \n"+ex.getLocalizedMessage());
                }

            }
        }


        return queryPrepared;
    }




    /**
     * Turns the customers-and-products query into display lines, one ScreenLine for each cursor
     * row, in query order. It returns null when the day or week ending is null or empty. Once the
     * inputs pass, the list is created first, so a query that cannot be built, an empty result or
     * a database error all give an empty list, or the lines added before the error.
     */
    public static ArrayList<ScreenLine> addAndGetCustomerWeeklyOrdersAndProductsToScreenLineArrayList(
            String dayOfWeek,
            String weekEnding
    )
    {

        Timber.d( "addAndGetCustomerWeeklyOrdersAndProductsToScreenLineArrayList" );
        ScreenLine line;
        ArrayList<ScreenLine> linesToDisplay = null;

        if (dayOfWeek != null && !dayOfWeek.isEmpty()) {
            if ( weekEnding!=null && !weekEnding.isEmpty()) {

                // The list is created before the query is built. That is why failures after this
                // point return an empty list rather than null.
                linesToDisplay = new ArrayList<ScreenLine>();

                String queryweekorders = null;
                try {

                    // Uppercasing lets "tue" or "Tue" pass the case-sensitive check in
                    // getCustomersWeeklyOrdersAndProductsQuery.
                    queryweekorders = getCustomersWeeklyOrdersAndProductsQuery(dayOfWeek.toUpperCase(), weekEnding);

                    Timber.d( "addAndGetCustomerWeeklyOrdersAndProductsToScreenLineArrayList-> get query:\n %s", queryweekorders );
                }catch (Exception ex ){
                    Timber.e( "addAndGetCustomerWeeklyOrdersAndProductsToScreenLineArrayList-> get query, Exception:\n %s"
                            , ex.getLocalizedMessage());
                }


                // With no query there is nothing to run, and the empty list from above is
                // returned.
                if ( queryweekorders != null && !queryweekorders.isEmpty() ) {
                    SugarDb weeklyorderdb = null;
                    Cursor weeklyOrderCursor = null;
                    try {

                        // A connection is opened for this one call. Both exits below close it,
                        // together with the cursor.
                        weeklyorderdb = SugarDBHelper.establishConnectionToSugarDb();
                        if ( weeklyorderdb!=null ) {
                            // Also checks getDB, so rawQuery is never called on a missing
                            // SQLiteDatabase.
                            if ( weeklyorderdb != null && weeklyorderdb.getDB() != null ) {

                                // No selection arguments are bound. Every value is already written
                                // into the query text.
                                weeklyOrderCursor = weeklyorderdb.getDB().rawQuery(queryweekorders, null);
                                Timber.d( "addAndGetCustomerWeeklyOrdersAndProductsToScreenLineArrayList-> db connection and cursor is set");
                                /**
                                 * Adding a line to the arraylist for each cursor row
                                 * */
                                if ( weeklyOrderCursor != null && weeklyOrderCursor.moveToFirst() ) {
                                    // The loop is entered only when moveToFirst found a row. An
                                    // empty result leaves the list empty.
                                    do {
                                        Timber.d( "addAndGetCustomerWeeklyOrdersAndProductsToScreenLineArrayList-> do loop , cursor is not null");

                                        // Column indexes follow the SELECT list of the template: 0
                                        // CUSTOMERURN, 1 CUSTOMERROWID, 2 WOROWID, 3 PRODUCTIDENT,
                                        // 4 PRODUCTROWID, 5 WOCOUNTPRODUCTPERURN. Reordering the
                                        // SELECT means changing these reads.
                                        final String URN = weeklyOrderCursor.getString(0);

                                        Long customerrowid = weeklyOrderCursor.getLong(1);
                                        Long recordId = weeklyOrderCursor.getLong(2);
                                        Integer IDENT = weeklyOrderCursor.getInt(3);
                                        Long productRowID = weeklyOrderCursor.getLong(4);
                                        Integer count = weeklyOrderCursor.getInt(5);

                                        //create a line
                                        line = new ScreenLine();
                                        // The arguments go to ScreenLine in a different order from
                                        // the columns: URN, count, product ident, customer row id,
                                        // order row id, product row id.
                                        line.addRbDeliveries(URN, count, IDENT, customerrowid, recordId, productRowID);

                                        //add the line to the arraylist
                                        linesToDisplay.add(line);

                                    } while (weeklyOrderCursor.moveToNext());


                                    // This close runs only after the loop. The finally block below
                                    // also covers the no-row and exception paths.
                                    if ( weeklyOrderCursor != null ) {
                                        weeklyOrderCursor.close();
                                        Timber.d( "addAndGetCustomerWeeklyOrdersAndProductsToScreenLineArrayList-> cursor close ");
                                    }

                                    if ( weeklyorderdb != null) {
                                        weeklyorderdb.close();
                                        Timber.d( "addAndGetCustomerWeeklyOrdersAndProductsToScreenLineArrayList-> db connection close ");
                                    }

                                }

                            }
                        }
                    } catch (Exception ex) {
                        // Errors from the connection, the query or the cursor stop the loop. The
                        // list keeps any lines already added and is still returned.
                        Timber.e( "addAndGetCustomerWeeklyOrdersAndProductsToScreenLineArrayList-> Exception: \n"+ ex.getLocalizedMessage());
                    } finally {
                        // Runs on every path out of the try, so the cursor and the connection are
                        // released even when the query throws or finds no rows.
                        if ( weeklyOrderCursor != null ) {
                            weeklyOrderCursor.close();
                            Timber.d( "addAndGetCustomerWeeklyOrdersAndProductsToScreenLineArrayList-> finally, cursor close");
                        }

                        if ( weeklyorderdb != null) {
                            weeklyorderdb.close();
                            Timber.d( "addAndGetCustomerWeeklyOrdersAndProductsToScreenLineArrayList-> finally, db connection close ");
                        }
                    }


                }

            }
        }
        // Null only when the day or week ending was missing. Otherwise it is a list, possibly
        // empty.
        return linesToDisplay;
    }


    /**
     * Template for weekly order query for a case.
     **/
    private static final String WEEKLY_ORDER_QUERY_TEMPLATE =
            "SELECT " +
                    "  wo.ROWID, " +
                    "wo.MON, " +
                    "wo.TUE, " +
                    "wo.WED, " +
                    "wo.THU, " +
                    "wo.FRI, " +
                    "wo.SAT, " +
                    "wo.SUN, " +
                    " wo.PRICE, " +
                    "wo.PRODUCT_ID, " +
                    "wo.URN, " +
                    "wo.WEEK_ENDING  " +
                    " FROM WEEKLY_ORDER AS wo " +
                    " LEFT OUTER JOIN PRODUCT AS p ON p.IDENT = wo.PRODUCT_ID " +
                    " WHERE wo.URN = '%s' " +
                    " AND wo.WEEK_ENDING = '%s' " +
                    " ORDER BY p.PRODUCT_GROUP_SEQUENCE, p.SEQUENCE ";

    /**
     * Template for weekly order query for a case.
     **/
    private static final String WEEKLY_ORDER_QUERY_TEMPLATE_FOR_GIVEN_DAY =

            "SELECT " +
                    "  wo.ROWID, " +
                    "wo.MON, " +
                    "wo.TUE, " +
                    "wo.WED, " +
                    "wo.THU, " +
                    "wo.FRI, " +
                    "wo.SAT, " +
                    "wo.SUN, " +
                    " wo.PRICE, " +
                    "wo.PRODUCT_ID, " +
                    "wo.URN, " +
                    "wo.WEEK_ENDING  " +
           " FROM WEEKLY_ORDER AS wo " +
           " LEFT OUTER JOIN PRODUCT AS p ON p.IDENT = wo.PRODUCT_ID " +
           " WHERE wo.URN = '%s' " +
                  " AND wo.WEEK_ENDING = '%s' " +
                  " AND wo.%s IS NOT NULL " +
                  " AND wo.%s > 0 " +
                  " ORDER BY p.PRODUCT_GROUP_SEQUENCE, p.SEQUENCE ";

    /**
     * Returns the prepared SQLite query column result column names sequence like:
     * @returns The value of this method, In this order are prepared:
     *
     *  1. The rowid for this weekly order record.
     *  2. MON
     *  3. TUE
     *  4. WED
     *  5. THU
     *  6. Fri
     *  7. Sat,
     *  8. Sun
     *  9. PRICE and
     *  10. PRODUCT IDENT.
     *  11. URN
     *  12. Week Ending
     * @return: returns a query
     */
    public static String getCustomerWeeklyOrdersQuery( String urn, String weekEnding){

        // Fills WEEKLY_ORDER_QUERY_TEMPLATE with the escaped URN and week ending, so every product
        // row of the customer for that week comes back, whatever the day quantities. The LEFT
        // OUTER JOIN keeps an order whose product is missing from PRODUCT. Its sort keys are then
        // NULL, and SQLite puts NULLs first in ascending order.
        Timber.d(" getCustomerFutureWeeklyOrdersQuery ");


        // Stays null for a null or empty URN or week ending, or when formatting throws.
        String query = null;

        if (urn != null) {
            if (!urn.isEmpty()) {
                if (weekEnding != null && !weekEnding.isEmpty()) {
                    try {

                        // Each value is escaped before going into its quoted '%s' placeholder. A
                        // quote inside a URN is doubled, for example a'b becomes a''b, so the
                        // value stays a single string literal.
                        String queryWeeklyOrders =
                                String.format(WEEKLY_ORDER_QUERY_TEMPLATE,
                                         escapeSqlLiteral(urn), escapeSqlLiteral(weekEnding)
                                );
                        Timber.d( "getCustomerWeeklyOrdersQuery -> query:\n" + queryWeeklyOrders );

                        query = queryWeeklyOrders;

                    } catch (Exception ex) {

                        Timber.e(" getCustomerWeeklyOrdersQuery -> Exception " +
                                "\n" + ex.getLocalizedMessage());
                    }

                }
            }
        }

        return query;

    }


    /**
     * Returns the prepared SQLite query column result column names sequence like:
     * @returns The value of this method, In this order are prepared:
     *
     *  1. The rowid for this weekly order record.
     *  2. MON
     *  3. TUE
     *  4. WED
     *  5. THU
     *  6. Fri
     *  7. Sat,
     *  8. Sun
     *  9. PRICE and
     *  10. PRODUCT IDENT.
     *  11. URN
     *  12. Week Ending
     * @return: returns a query
     */
    public static String getCustomerWeeklyOrdersDayQuery( String urn, String weekEnding, String dayOfWeek){

        // Same as getCustomerWeeklyOrdersQuery, but with two more filters that keep only products
        // whose column for the given day holds a value above 0. The day is checked before use
        // because it becomes a bare column name.
        Timber.d("getCustomerWeeklyOrdersDayQuery");


        String query = null;

        if (urn != null) {
            if (!urn.isEmpty()) {
                if (weekEnding != null && !weekEnding.isEmpty()) {
                    if (dayOfWeek != null && !dayOfWeek.isEmpty()) {
                        try {

                            // Only these exact uppercase names get through, and the check is
                            // case-sensitive. The day is then written twice into
                            // WEEKLY_ORDER_QUERY_TEMPLATE_FOR_GIVEN_DAY, for the IS NOT NULL test
                            // and the "> 0" test.
                            String[] arrayDaysOfWeek = { "MON", "TUE", "WED", "THU", "FRI", "SAT", "SUN" };
                            List<String> listDaysOfWeek = Arrays.asList(arrayDaysOfWeek);


                            if ( listDaysOfWeek.contains(dayOfWeek) ) {
                                // Placeholder order: URN, week ending, day, day. The first two are
                                // escaped because they sit inside quotes. The day does not need
                                // escaping because it has already passed the check above.
                                String queryWeeklyOrders =
                                        String.format(WEEKLY_ORDER_QUERY_TEMPLATE_FOR_GIVEN_DAY,
                                                escapeSqlLiteral(urn), escapeSqlLiteral(weekEnding), dayOfWeek, dayOfWeek
                                        );


                                Timber.d("getCustomerWeeklyOrdersDayQuery-> query:\n %s", queryWeeklyOrders);

                                query = queryWeeklyOrders;
                            } else {
                                Timber.e("getCustomerWeeklyOrdersDayQuery->  empty date or wrong shape of the date: " + dayOfWeek );
                                // An unknown day returns null at once. That is the same result a
                                // null URN, week ending or day gives by falling through.
                                return null;
                            }

                        } catch (Exception ex) {

                            Timber.e(" getCustomerWeeklyOrdersQuery -> Exception\n %s", ex.getLocalizedMessage());
                        }

                    }
                }
            }
        }

        return query;

    }



    /**
     * Template for weekly order query for a case.
     **/
    private static final String WEEKLY_ORDER_QUERY_TEMPLATE_WITH_LIMIT =
            "SELECT * " +
            " FROM WEEKLY_ORDER AS wo " +
            " WHERE wo.URN = '%s' " +
            " AND wo.WEEK_ENDING = '%s' " +
            " LIMIT '%s' ";

    /**
     * Template for weekly order query for a case.
     **/
    private static final String WEEKLY_ORDER_QUERY_TEMPLATE_LIMIT =
            "SELECT * " +
                    " FROM WEEKLY_ORDER AS wo " +
                    " WHERE wo.URN = '%s' " +
                    " AND wo.WEEK_ENDING >= '%s' " ;


    /**
     * Returns the prepared SQLite query selecting all the weekly order columns of a customer,
     * for week endings from the given one onwards when the limit is null,
     * or for the given week ending with the given limit otherwise.
     * @return: returns a query
     */
    public static String getCustomerWeeklyOrdersQueryWithLimit( String urn, String weekEnding, String limit){

        // A null limit selects every record of the customer with a week ending equal to or later
        // than the given one, compared as text. A non-empty limit selects only the given week
        // ending and adds a LIMIT. For example, passing "5" caps the result at five rows. An empty
        // limit string matches neither branch, so the query stays null.
        Timber.d("getCustomerWeeklyOrdersQueryWithLimit");


        String query = null;

        if (urn != null) {
            if (!urn.isEmpty()) {
                if (weekEnding != null && !weekEnding.isEmpty()) {
                    try {

                        // Null here means "no limit" and selects the ">=" template, not the
                        // exact-week one.
                        if ( limit == null ) {
                            String queryWeeklyOrders =
                                    String.format(WEEKLY_ORDER_QUERY_TEMPLATE_LIMIT,
                                            escapeSqlLiteral(urn), escapeSqlLiteral(weekEnding)
                                    );

                            query = queryWeeklyOrders;
                        }


                         else {

                            // An empty string is treated differently from null: no query is built,
                            // and null is returned.
                            if ( !limit.isEmpty() ) {
                                String queryWeeklyOrders =
                                        String.format(WEEKLY_ORDER_QUERY_TEMPLATE_WITH_LIMIT,
                                                escapeSqlLiteral(urn), escapeSqlLiteral(weekEnding), escapeSqlLiteral(limit)
                                        );

                                query = queryWeeklyOrders;
                            }

                        }

                        // Logs the query after either branch. For an empty limit the logged and
                        // returned value is null.
                        Timber.d("getCustomerWeeklyOrdersQueryWithLimit-> query:\n %s", query);

                    } catch (Exception ex) {

                        Timber.e("getCustomerWeeklyOrdersQueryWithLimit-> Exception\n %s", ex.getLocalizedMessage());
                    }

                }
            }
        }

        return query;

    }

    /**
     * Runs a ready-made SELECT through Sugar's findWithQuery, which builds a WeeklyOrder from each
     * row. The query must return the table's columns, as the SELECT * queries in this class do.
     * The result starts as an empty list, and that list is returned when the query is null or
     * empty or the lookup throws.
     */
    public static List<WeeklyOrder> getWeeklyOrderRecordsListByQuery(String query)
    {
        Timber.d("getWeeklyOrderRecordsListByQuery");

        // Starting with an empty list means callers get an empty list, not null, for bad input or
        // a failed lookup.
        List<WeeklyOrder> weeklyOrders = new ArrayList<>();

        if ( query != null  && !query.isEmpty() ) {
            try {
                weeklyOrders = WeeklyOrder.findWithQuery(WeeklyOrder.class, query);
            }catch (Exception ex ){
                Timber.e("getWeeklyOrderRecordsListByQuery-> Exception:\n %s",ex.getLocalizedMessage() );
            }
        }

        return weeklyOrders;
    }

    /**
     * An example of how to use this class
     * */
    public static void exampleOfUseTheWeeklyOrderList(){

        // Shows the intended use: a null limit with getCustomerWeeklyOrdersQueryWithLimit selects
        // every record of one customer from a week ending onwards, and
        // getWeeklyOrderRecordsListByQuery loads them as WeeklyOrder objects.
        String query = null;
        List<WeeklyOrder> woRecordsList = null;



        try {
            query =  getCustomerWeeklyOrdersQueryWithLimit(
                    "000001837474",
                    "2022-11-05",
                    null
            );
        }catch (Exception ex ){
            Timber.e( "exampleOfUseTheWeeklyOrderList-> get query, Exception:\n %s"
                    , ex.getLocalizedMessage());
        }



        if ( query != null && !query.isEmpty()) {

            try {
                // Copies the result into a new ArrayList before walking it with a ListIterator.
                woRecordsList = new ArrayList<WeeklyOrder>(
                        getWeeklyOrderRecordsListByQuery(query));
            }catch (Exception ex ){
                Timber.e( "exampleOfUseTheWeeklyOrderList-> get the Weekly Order records List, Exception:\n %s"
                        , ex.getLocalizedMessage());
            }

            // Both a null list and an empty list skip the walk.
            if (woRecordsList != null && !woRecordsList.isEmpty()) {

                ListIterator<WeeklyOrder> weeklyOrdeLri = woRecordsList.listIterator();

                while (weeklyOrdeLri.hasNext()) {

                    WeeklyOrder weeklyOrder = weeklyOrdeLri.next();
                    // getId returns the Sugar record id as a Long, unboxed here. It is the same id
                    // getWeeklyOrderByRecordId looks up.
                    long woRecordId = weeklyOrder.getId();
                }
            }
        }

    }





    /**
     * Returns the prepared SQLite query selecting the weekly order record (limit 1)
     * of a customer for the given week ending and product ident,
     * or null if the urn or the week ending is null or empty.
     * @return: returns a query
     */
    public static String getCustomerWeeklyOrderProductQuery(
            String urn,
            String weekEnding,
            int productID
            ){

        // Builds a query for at most one record, keyed by URN, week ending and product ident.
        // getCustomerWeeklyOrderProductPrice, isWeeklyOrderProductExistForCustomer and
        // getWeeklyOrderCustomerRecordInformation all use it. It returns null when the URN or week
        // ending is null or empty, or when formatting throws.
        Timber.d( " getCustomerWeeklyOrderProductPriceQuery ");

        String queryWeeklyOrderQty = null;

             if ( urn != null &&
                    !urn.isEmpty() &&
                    weekEnding != null &&
                    !weekEnding.isEmpty() ) {

                Timber.d( " getCustomerWeeklyOrderProductPriceQuery -> default inputs are not empty");

                try {


                    // The const CTE holds the three values once, and the WHERE clause compares
                    // against them. The placeholders are week ending, URN, then product id. Only
                    // the two text values are quoted.
                    final String WEEKLY_ORDER_PRODUCT_QUERY_TEMPLATE =
                            "WITH const AS (SELECT '%s' AS  weekendingconst, '%s' AS urnconst, %s AS productidconst) " +

                            "SELECT * " +
                                    "FROM WEEKLY_ORDER AS wo, const " +
                                    "WHERE wo.URN = const.urnconst " +
                                    "AND wo.WEEK_ENDING = const.weekendingconst " +
                                    "AND wo.PRODUCT_ID =  const.productidconst " +
                            "LIMIT 1 ";


                   // The argument order must follow the CTE, with the week ending first and the
                   // URN second. The product id is an int, so String.valueOf gives plain digits
                   // that are safe to leave unquoted.
                   queryWeeklyOrderQty =
                            String.format(WEEKLY_ORDER_PRODUCT_QUERY_TEMPLATE,
                                    escapeSqlLiteral(weekEnding),
                                    escapeSqlLiteral(urn),
                                    String.valueOf(productID)
                            );

                    Timber.d( " weeklyOrderPriceForCustomerItem -> query: " + queryWeeklyOrderQty );


                } catch ( Exception ex) {
                    Timber.e( " getCustomerWeeklyOrderProductPriceQuery -> Exception: \n" +ex.getLocalizedMessage());
                }

            }
        return queryWeeklyOrderQty;

    }


    /**
     * Returns the price of the customer's weekly order record for the given week ending and product ident,
     * or 0.0 if the inputs are null or empty, no record is found or an exception occurs.
     */
    public static double getCustomerWeeklyOrderProductPrice(String urn, String weekEnding, int productID) {

        // Gets the price in three steps: build the single-record query, load it with
        // findWithQuery, and read the first record's price. It returns 0.0 for invalid inputs, no
        // matching record, a null price or any exception. A stored price of 0.0 therefore looks
        // the same as "not found".
        Timber.d( " getCustomerWeeklyOrderProductPrice ");

        // The default that every path other than a found, non-null price returns.
        Double priceReturn = 0.0;

        if ( urn != null &&
                !urn.isEmpty() &&
                weekEnding != null &&
                !weekEnding.isEmpty() ) {

            Timber.d( " getCustomerWeeklyOrderProductPrice -> not empty inputs ");
            try {

                String queryWeeklyOrderQty = getCustomerWeeklyOrderProductQuery(urn, weekEnding, productID);
                Timber.d( " getCustomerWeeklyOrderProductPrice -> query \n" + queryWeeklyOrderQty);

                if ( queryWeeklyOrderQty != null && !queryWeeklyOrderQty.isEmpty() ) {

                    List<WeeklyOrder> weeklyOrders =
                            WeeklyOrder.findWithQuery(WeeklyOrder.class,
                                    queryWeeklyOrderQty);

                    // A null or empty list means no matching order, and the method falls through
                    // to return 0.0.
                    if (weeklyOrders != null && !weeklyOrders.isEmpty()) {
                            Timber.d( " getCustomerWeeklyOrderProductPrice -> weekly order, one product price list: " + weeklyOrders.toString());

                            ListIterator<WeeklyOrder> weeklyOrderLri = weeklyOrders.listIterator();

                            // The query uses LIMIT 1, so only the first record is read.
                            if (weeklyOrderLri.hasNext()) {

                                WeeklyOrder weeklyOrder = weeklyOrderLri.next();

                                Timber.d( " getCustomerWeeklyOrderProductPrice -> weekly order :" +
                                        weeklyOrder );
                                // A null stored price keeps the 0.0 default instead of passing
                                // null through the unboxing return.
                                if (weeklyOrder.getPrice() != null) {
                                    priceReturn = weeklyOrder.getPrice();
                                }
                                Timber.d( " getCustomerWeeklyOrderProductPrice -> weekly order item price:" +
                                        priceReturn);
                                return priceReturn;
                            }
                    }

                }

            } catch ( Exception ex) {
                Timber.e( " getCustomerWeeklyOrderProductPrice -> Exception: \n" +ex.getLocalizedMessage());
                Timber.e( " getCustomerWeeklyOrderProductPrice -> Exception, return 0.0");
                // Any exception during the query or the read returns 0.0, the same as a missing
                // record.
                return 0.0;
            }

        }

        Timber.d( " getCustomerWeeklyOrderProductPrice -> return price: " + priceReturn);

        return priceReturn;
    }


    /**
     * Template for weekly order query for a case.
     **/
    private static final String DELIVERIES_VIEW_QUERY_TEMPLATE =
            "SELECT c.URN AS SELECTEDURN, " +
                    "c.ROWID AS CUSTROWID, " +
                    "CASE WHEN %s IS NULL THEN 0.0 " +
                    "ELSE %s " +
                    "END WOSUM, " +   //displays= the quantity according to the set day

                    "CASE WHEN wo.ROWID IS NULL THEN 0.0 " +
                    "ELSE wo.ROWID " +
                    "END WOROWID, " +
                        "CASE WHEN wo.PRICE IS NULL THEN 0.0 " +
                        "ELSE wo.PRICE " +
                        "END WOPRICE, " +

                    "CASE WHEN p.IDENT IS NULL THEN 0 " +
                    "ELSE p.IDENT " +
                    "END PRODIDENT, " +

                    "CASE WHEN p.ROWID IS NULL THEN 0 " +
                    "ELSE p.ROWID " +
                    "END PRODROWID, " +

                    "CASE WHEN dm.DISPLAY_FROM <= '%s' " +
                    "AND dm.DISPLAY_TO >= '%s' " +
                    "THEN dm.MESSAGE " +
                    " ELSE '' " +
                    "END DRMESSAGE, " +

                    "CASE WHEN wo.PRODUCT_ID IS NULL THEN 0 " +
                    "ELSE wo.PRODUCT_ID " +
                    "END WOPRODID, " +

                    "CASE WHEN wo.WEEK_ENDING IS NULL THEN 0 " +
                    "ELSE wo.WEEK_ENDING " +
                    "END WOWEEKENDING " +


                    "FROM CUSTOMER AS c " +

                    "LEFT OUTER JOIN WEEKLY_ORDER AS wo ON c.URN = wo.URN " +
                    "LEFT OUTER JOIN PRODUCT AS p ON wo.PRODUCT_ID = p.IDENT " +
                    "LEFT OUTER JOIN DRIVER_MESSAGE AS dm ON c.URN = dm.URN " +

                    "ORDER BY c.DELIVERY_ORDER_NO, p.PRODUCT_GROUP_SEQUENCE, p.SEQUENCE " +

                    " LIMIT %s OFFSET %s " +
                    " ";

    /**
     * Returns the prepared SQLite query of the customers deliveries for the given day,
     * with the week ending limit date used for the driver messages, paged by limit and offset.
     *
     *      if the day of week or one of the dates is null, or the day of week is not valid,
     *       the method returns null.
     *
     * @return: returns a query
     */
    public static String getViewDeliveriesQueryTest(
            String dayOfWeek, Date currentDateDblite, Date weekEndLimit
            , int offset, int limit
    ){

        // Fills DELIVERIES_VIEW_QUERY_TEMPLATE. The day goes in twice as a bare column for WOSUM.
        // weekEndLimit is formatted and goes in twice for the driver-message display window. Then
        // limit and offset page the result: limit 20 with offset 40 returns rows 41 to 60 of the
        // sorted set. currentDateDblite is only checked for null. Customers without orders keep a
        // row through the LEFT OUTER JOINs, with the CASE defaults 0 or 0.0.
        Timber.d( " getViewDeliveriesQuery ");

        String queryWeeklyOrderQtySorted = null;

             // A null day or either date gives null. An empty day fails the check below.
             if ( dayOfWeek != null && currentDateDblite != null && weekEndLimit != null ) {


                 // The day becomes a bare column name in WOSUM, so only these exact uppercase
                 // names are accepted.
                 String[] arrayDaysOfWeek = { "MON", "TUE", "WED", "THU", "FRI", "SAT", "SUN" };
                        List<String> listDaysOfWeek = Arrays.asList(arrayDaysOfWeek);


                        if ( listDaysOfWeek.contains(dayOfWeek) ) {
                            if ( dayOfWeek.length() != 0 ) {

                                  //the following converts date to string
                                String dateDb = DateHelper.sdf__yyyy_MM_dd.format(weekEndLimit);

                                    // Placeholder order is day, day, date, date, limit, offset,
                                    // which matches "LIMIT %s OFFSET %s". Swapping the last two
                                    // would change the page size into the skip count.
                                    queryWeeklyOrderQtySorted =
                                            String.format(DELIVERIES_VIEW_QUERY_TEMPLATE,
                                                    dayOfWeek,
                                                    dayOfWeek,
                                                    dateDb,
                                                    dateDb,
                                                    String.valueOf(limit),
                                                    String.valueOf(offset)
                                            );
                                    Timber.d( "getViewDeliveriesQuery -> query:\n" + queryWeeklyOrderQtySorted );

                            }
                        } else {
                            Timber.e( " getViewDeliveriesQuery ->  empty date or wrong shape of the date: " + dayOfWeek );
                        }



            }

        return queryWeeklyOrderQtySorted;

    }

    /**
     * Returns true or false,
     * @param: Three default and compulsory parameters in this method:
     *       String urn
     *     week ending string and
     *     An int product Ident.
     *
     *      if one or more of them are null or (or empty in case of string) then the method
     *       returns true.
     *
     * @returns false only when the query runs and finds no weekly order record for the product, otherwise true
     *
     */
    public static boolean isWeeklyOrderProductExistForCustomer(
            String urn,
            String weekEnding, int productID
            ){

        // Answers false only when the single-record query runs and finds nothing. Null or empty
        // inputs, a query that cannot be built and any exception all answer true. Callers that
        // must act only on a real "not found" can rely on false. A true result does not prove a
        // record exists.
        Timber.d( " isWeeklyOrderProductExistForCustomer ");
        Timber.d( " isWeeklyOrderProductExistForCustomer -> default set to true ");

        // Starts as true, and every path except the empty lookup keeps it.
        boolean weeklyOrderWithItemExist = true;


             if ( urn != null &&
                    !urn.isEmpty() &&
                    weekEnding != null &&
                    !weekEnding.isEmpty() ) {
                Timber.d( " isWeeklyOrderProductExistForCustomer -> not empty inputs ");
                try {

                    String queryWoQty =
                            getCustomerWeeklyOrderProductQuery(urn, weekEnding, productID);

                    if (
                            queryWoQty != null &&
                                    !queryWoQty.isEmpty()
                    ) {

                        // Uses the LIMIT 1 query from getCustomerWeeklyOrderProductQuery, so the
                        // list has at most one element.
                        List<WeeklyOrder> weeklyOrders =
                                WeeklyOrder.findWithQuery(WeeklyOrder.class,
                                        queryWoQty
                                );

                            if (
                                    weeklyOrders != null &&
                                            !weeklyOrders.isEmpty()
                                   ) {
                                return true;
                            } else {
                                return false;
                            }
                        } else{
                            weeklyOrderWithItemExist = true;
                        }

                } catch ( Exception ex) {
                    Timber.e( " isWeeklyOrderProductExistForCustomer -> Exception: \n" +ex.getLocalizedMessage());
                    Timber.e( " isWeeklyOrderProductExistForCustomer -> Exception, return product exist");
                    // A failed lookup is reported as "exists", matching the default.
                    return true;
                }

            }else {

                 weeklyOrderWithItemExist = true;

            }
            Timber.d( " isWeeklyOrderProductExistForCustomer -> return: " +weeklyOrderWithItemExist);

        return weeklyOrderWithItemExist;
    }


    /**
     * This method returns the sum of the quantities of a given delivery day
     *  for a given product and week ending.
     *
     * @param sDbDayName
     * @param sWoProductIdNo
     * @param weekEnding
     * @return
     */
    public static double getWeeklyOrderSumWithWeekEndingAndDeliveryDayQty(
            String sDbDayName,
            int sWoProductIdNo,
            String weekEnding
    ){
        // Sums one day's quantity for one product across every customer's order with the given
        // week ending. It checks the inputs first, builds the query, opens its own connection and
        // reads column 0 of the result. An aggregate query with no GROUP BY returns exactly one
        // row, so the loop adds a single value. For example, records with MON 2.0 and 3.0 give
        // 5.0. With no matching records the CASE gives 0.0.
        Timber.d("getWeeklyOrderSumWithWeekEndingAndDeliveryDayQty");


        // Returned unchanged on every rejected input and on every failure below.
        double total = 0.0;

        // A null or empty day name skips everything and returns 0.0. The checks below return 0.0
        // early for the other bad inputs.
        if ( sDbDayName != null && !sDbDayName.isEmpty()) {

            if ( weekEnding == null || weekEnding.isEmpty() ) {

                return total;

            }

            // -1 is the default ProductId, taken as "no product", so it returns 0.0 without
            // querying.
            if ( sWoProductIdNo == -1 ) {

                return total;

            }

            String[] arrayDaysOfWeek = { "MON", "TUE", "WED", "THU", "FRI", "SAT", "SUN" };
            List<String> listDaysOfWeek = Arrays.asList(arrayDaysOfWeek);

            // The day is written bare into Sum(...), so a name outside the exact uppercase list
            // returns 0.0 here.
            if ( !listDaysOfWeek.contains(sDbDayName) ) {

                return total;

            }

        Cursor weeklyOrderCursor = null;

        String q = null;

        try {
             // A failure to build the query leaves q null. The null check further down then skips
             // the database.
             q = getWeeklyOrderSumWithWeekEndingAndDeliveryDayQuery(sDbDayName,sWoProductIdNo,weekEnding);
        }catch (Exception ex ){
            Timber.e( "getWeeklyOrderSumWithWeekEndingAndDeliveryDayQty-> get query for stock movement/stock movement session, Exception:\n %s"
                    , ex.getLocalizedMessage());
        }


        // Opened separately from the query build, so a failed connection leaves db null and the
        // method returns 0.0.
        SugarDb db =null;

        try {

            db = SugarDBHelper.establishConnectionToSugarDb();

        }catch (Exception ex ){
            Timber.e( "getWeeklyOrderSumWithWeekEndingAndDeliveryDayQty-> get SugarDB connection weekly order, Exception:\n %s"
                    , ex.getLocalizedMessage());
        }



        try {
            if (db != null && q != null && !q.isEmpty()) {

                Timber.d("getWeeklyOrderSumWithWeekEndingAndDeliveryDayQty-> query:\n %s", q);

                if (db.getDB() != null) {

                    // No arguments are bound. The week ending and product id are already in the
                    // text.
                    weeklyOrderCursor = db.getDB().rawQuery(
                            q,
                            null
                    );

                    double qty = 0.0;

                    if (weeklyOrderCursor != null && weeklyOrderCursor.moveToFirst()) {

                        do {

                            // Reads the TOTAL column. The CASE in the query gives 0.0 when the SQL
                            // value is NULL.
                            qty = weeklyOrderCursor.getDouble(0);

                            total = total+qty;

                        } while (weeklyOrderCursor.moveToNext());
                    }

                    // Closing and then setting the reference to null stops the finally block from
                    // closing the same cursor again.
                    if (weeklyOrderCursor != null) {
                        weeklyOrderCursor.close();
                        weeklyOrderCursor = null;
                    }

                    // The connection is handled the same way: after it is closed, the null
                    // reference keeps finally from closing it a second time.
                    if (db != null) {
                        db.close();
                        db = null;
                    }

                }
            }

        }catch (Exception ex ){
            Timber.e( "getWeeklyOrderSumWithWeekEndingAndDeliveryDayQty-> get stockMovementCursor connection movement session, Exception:\n %s"
                    , ex.getLocalizedMessage());


            // On an exception, the cursor and connection are closed here and the references set to
            // null, so finally skips them.
            if (weeklyOrderCursor != null) {
                weeklyOrderCursor.close();
                Timber.d("getWeeklyOrderSumWithWeekEndingAndDeliveryDayQty-> get weeklyOrderCursor connection exception, close weeklyOrderCursor ");
                weeklyOrderCursor = null;
            }

            if (db != null) {
                db.close();
                db = null;
                Timber.d("getWeeklyOrderSumWithWeekEndingAndDeliveryDayQty-> get weeklyOrderCursor connection exception, close db ");
            }
        }
        finally {
            // Catches anything still open, such as a cursor left when getDB returned null after
            // the connection opened.
            if (weeklyOrderCursor != null) {
                weeklyOrderCursor.close();

                Timber.d("getWeeklyOrderSumWithWeekEndingAndDeliveryDayQty-> finally, get weeklyOrderCursor connection exception, close weeklyOrderCursor ");
            }

            if (db != null) {
                db.close();

                Timber.d("getWeeklyOrderSumWithWeekEndingAndDeliveryDayQty-> finally, get weeklyOrderCursor connection exception, close db ");
            }
        }



        }



        return total;


    }

    /**
     * This method returns the query of the sum of a given delivery day,
     *
     * @param sDbDayName
     * @param sWoProductIdNo
     * @param weekEnding
     * @return
     */
    public static String getWeeklyOrderSumWithWeekEndingAndDeliveryDayQuery(
            String sDbDayName,
            int sWoProductIdNo,
            String weekEnding
    ){
        // Builds a one-row sum query. The checks on day, week ending and product id are the same
        // as in getWeeklyOrderSumWithWeekEndingAndDeliveryDayQty. The day is joined straight into
        // "Sum(...)" and also passed as the first placeholder for the CASE. The week ending is
        // escaped and the product id is unquoted digits. With TUE, product 42 and week ending W
        // the text reads: SELECT CASE WHEN TUE IS NULL THEN 0.0 ELSE Sum(TUE) END TOTAL FROM
        // WEEKLY_ORDER WHERE WEEKLY_ORDER.WEEK_ENDING = 'W' AND WEEKLY_ORDER.PRODUCT_ID = 42.
        Timber.d("getWeeklyOrderSumWithWeekEndingAndDeliveryDayQuery");

        String q = null;

        // A null or empty day name skips the whole block, so q is returned as null.
        if ( sDbDayName != null && !sDbDayName.isEmpty()) {

                if ( weekEnding == null || weekEnding.isEmpty() ) {

                    return q;

                }

                // -1 is the "no product" default, which gives a null query instead of a query for
                // product -1.
                if ( sWoProductIdNo == -1 ) {

                    return q;

                }

                String[] arrayDaysOfWeek = { "MON", "TUE", "WED", "THU", "FRI", "SAT", "SUN" };
                List<String> listDaysOfWeek = Arrays.asList(arrayDaysOfWeek);

                if ( !listDaysOfWeek.contains(sDbDayName) ) {

                    return q;

                }


            // The table and column names are put together here so the WHERE clause and FROM part
            // use the same spelling.
            final String PRODUCT_ID = "PRODUCT_ID";
            final String tWeeklyorder = "WEEKLY_ORDER";
            final String WEEK_ENDING = "WEEK_ENDING";

            // Holds two placeholders: the quoted week ending and the bare product id.
            final String CRITERIA1 = tWeeklyorder + "." + WEEK_ENDING + " = '%s'" + " AND "
                    + tWeeklyorder + "." + PRODUCT_ID + " = " + "%s ";

            final String CRITERIA_CLAUSE = " WHERE "+ CRITERIA1;

            // The day is joined in before String.format runs. Only names from the checked list can
            // reach this point, so no stray percent sign can disturb the format string.
            final String STOCK_MOVEMENT_WEEKLY_ORDER_QUERY =
                            "SELECT " +
                                    " CASE WHEN %s IS NULL THEN 0.0 ELSE " +
                                    "Sum("+sDbDayName+") END TOTAL " +

                                    "FROM " + tWeeklyorder
                                    + CRITERIA_CLAUSE
                    ;

        // The order must follow the placeholders: day for the CASE, then the escaped week ending,
        // then the product id.
        q = String.format(
                STOCK_MOVEMENT_WEEKLY_ORDER_QUERY,
                sDbDayName,
                escapeSqlLiteral(weekEnding),
                String.valueOf(sWoProductIdNo)
        );
    }

        return q;


    }


    /**
     *
     * This method returns a cursor with the product id, description, decimal places and
     * the sum of the quantities of the given day for one product and week ending,
     * only when that sum is greater than zero, or null when the day name is not valid.
     *
     * @param dayOfWeek
     * @param productId
     * @param intzero
     * @param PRODUCT_ID
     * @param dayOfWeekDate
     * @param c
     * @return
     */
    public static Cursor getWeeklyOrderSumAndIdWithWeekEnding(String dayOfWeek, int productId, int intzero, String PRODUCT_ID, Date dayOfWeekDate, Context c){

        // Formats dayOfWeekDate as year-month-day text, checks the day name, opens a connection
        // and returns an open cursor with the columns PRODUCT_ID, DESCRIPTION, DECIMAL_PLACES and
        // TOTAL. Because of the HAVING clause, a product whose day sum is zero or null gives an
        // empty cursor, not null. The caller owns the cursor and must close it. Null is returned
        // for an unknown day or a failed connection.
        Timber.d( " getWeeklyOrderSumAndIdWithWeekEnding " +
                        "\nsDate: " + dayOfWeek +
                        " \nintZero: " + intzero +
                        " \nsProductIdName: " + PRODUCT_ID +
                        " \nproduct id: " + productId +
                        " \ndate: " + dayOfWeek
        );

        // The date is formatted before any check, so a null dayOfWeekDate makes format throw.
        // Callers must always pass a date.
        String db_date = new SimpleDateFormat("yyyy-MM-dd", Locale.UK).format ( dayOfWeekDate);

        String[] arrayDaysOfWeek = { "MON", "TUE", "WED", "THU", "FRI", "SAT", "SUN" };
        List<String> listDaysOfWeek = Arrays.asList(arrayDaysOfWeek);


        // The day is joined into Sum(...) as a column name, so only the exact uppercase names are
        // allowed.
        if ( listDaysOfWeek.contains(dayOfWeek) ) {
            if ( dayOfWeek.length() != 0 ) {

                SugarDb db =null;


            // A failed connection returns null straight away, before any query text is built.
            try {

                db = SugarDBHelper.establishConnectionToSugarDb();

            }catch (Exception ex ){
                Timber.e( "getWeeklyOrderSumAndIdWithWeekEnding -> Exception: " + ex.getLocalizedMessage());
                return null;
            }


            // Placeholder order: day, zero, product id, date, then the escaped PRODUCT_ID
            // argument. Changing the SQL means keeping this order of the five arguments.
            String query =
                    String.format(
                            "Select " +
                                    "PRODUCT_ID, " +
                                    "PRODUCT.DESCRIPTION," +
                                    "PRODUCT.DECIMAL_PLACES," +
                                    "Sum("+dayOfWeek+") as TOTAL " +
                                    "from WEEKLY_ORDER " +
                                    "join PRODUCT " +
                                    "on PRODUCT.IDENT = WEEKLY_ORDER.PRODUCT_ID " +
                                    "where  '%s'  >  '%s' " +
                                    "and PRODUCT_ID =  '%s' " +
                                    "and WEEK_ENDING =  '%s' " +
                                    "group by  '%s'  " +
                                    "having " +
                                    " Sum("+dayOfWeek+") > 0 "
                                    ,
                            dayOfWeek,
                            String.valueOf(intzero),
                            String.valueOf(productId),
                            db_date,
                            escapeSqlLiteral(PRODUCT_ID)
                    );

                Timber.d("getWeeklyOrderSumAndIdWithWeekEnding -> query:" + query);


            // The cursor is returned without being read, so its position is before the first row.
            return db.getDB().rawQuery(query,null);

            }

            else{

                Timber.d("empty date or wrong shape of the date: " + dayOfWeek);
            }

        } else {

            Timber.d("empty date or wrong shape of the date: " + dayOfWeek);
        }

        return null;
    }




    /**
     * Lists every customer who has the product on the given day in the week ending from
     * dayOfWeekDate, with that customer's summed quantity. Rows come in delivery order, and the
     * HAVING clause drops totals of zero or less. The open cursor has the columns PRODUCT_ID, URN,
     * ACCOUNT_NAME and TOTAL, and the caller must close it. Null is returned for an unknown day or
     * a failed connection.
     */
    public static Cursor getWeeklyOrderCustomersByItemId(String sDate,
                                                  int productId,
                                                  int intzero,
                                                  Date dayOfWeekDate,
                                                  Context c){

        Timber.d( "getWeeklyOrderCustomersByItemId ");

        // A null dayOfWeekDate makes format throw here, before the day is checked.
        String db_date = new SimpleDateFormat("yyyy-MM-dd", Locale.UK).format ( dayOfWeekDate);

        String[] arrayDaysOfWeek = { "MON", "TUE", "WED", "THU", "FRI", "SAT", "SUN" };
        List<String> listDaysOfWeek = Arrays.asList(arrayDaysOfWeek);


        // The day is written into Sum(...) twice as a bare column, so it must be one of the exact
        // uppercase names.
        if ( listDaysOfWeek.contains(sDate) ) {
            if ( sDate.length() != 0 ) {

                SugarDb db =null;

                try {
                    db = SugarDBHelper.establishConnectionToSugarDb();
                }catch (Exception ex ){
                    Timber.e( "getWeeklyOrderCustomersByItemId -> Exception: \n" +ex.getLocalizedMessage());
                    return null;
                }
                // The placeholders come in a different order from
                // getWeeklyOrderSumAndIdWithWeekEnding: product id first, then day, zero and date.
                // Grouping by URN gives one row for each customer.
                String query =
                    String.format(
            "Select " +
                         "WEEKLY_ORDER.PRODUCT_ID, " +
                         "WEEKLY_ORDER.URN," +
                        "CUSTOMER.ACCOUNT_NAME," +
                        "Sum("+sDate+") as TOTAL " +
                    "from WEEKLY_ORDER " +
                    "join CUSTOMER " +
                    "on CUSTOMER.URN = WEEKLY_ORDER.URN " +
                    "where " +
                        "WEEKLY_ORDER.PRODUCT_ID =  '%s' " +
                    "and " +
                        " '%s'  >  '%s' " +
                    "and " +
                        "WEEK_ENDING =  '%s' " +
                    "group by " +
                        "WEEKLY_ORDER.URN " +
                    "having " +
                        " Sum("+sDate+") > 0 " +
                    "order by " +
                        "CUSTOMER.DELIVERY_ORDER_NO "
                     ,
                    String.valueOf(productId),
                    sDate,
                    String.valueOf(intzero),
                    db_date

            );


                Timber.d( "getWeeklyOrderCustomersByItemId  query:" + query);


                // The cursor is returned before its first row, and the caller is responsible for
                // closing it.
                return db.getDB().rawQuery(query,null);

            }

            else{

                Timber.d("getWeeklyOrderCustomersByItemId -> empty date or wrong shape of the date: " + sDate);
            }

        } else {

            Timber.d("getWeeklyOrderCustomersByItemId -> empty date or wrong shape of the date: " + sDate);
        }

        return null;
    }


    /**
     * Returns a cursor with the weekly order records of a customer for the given product,
     * day name and week ending, limited to the given position in list.
     *
     * @param sDbDayName
     * @param productIdNo
     * @param intZero
     * @param urn
     * @param positionInList
     * @param weekend
     * @return
     */
    public static Cursor getWeeklyOrderRecordIdForCustomer(
            String sDbDayName,
            int productIdNo,
            int intZero,
            String urn,
            int positionInList,
            Date weekend
    ) {
        // Returns whole WEEKLY_ORDER rows for one customer, product and week ending, oldest record
        // id first, limited to positionInList rows. A value of 3, for example, yields up to the
        // first three records. Null is returned when the day, URN or date is null, the day is not
        // an exact uppercase name, or the connection fails.
        Timber.d( " getWeeklyOrderRecordIdForCustomer ");
        // Checking the date for null here keeps the format call below from throwing.
        if ( sDbDayName != null && urn != null &&  weekend!= null ) {
            String db_date = DateHelper.sdf__yyyy_MM_dd.format(weekend);
            if ( db_date != null ) {


                String[] arrayDaysOfWeek = { "MON", "TUE", "WED", "THU", "FRI", "SAT", "SUN" };
                List<String> listDaysOfWeek = Arrays.asList(arrayDaysOfWeek);

                Timber.d( "getWeeklyOrderRecordIdForCustomer ");
                // Only these exact uppercase names pass. Anything else is logged and null is
                // returned.
                if ( listDaysOfWeek.contains(sDbDayName) ) {
                    if ( sDbDayName.length() != 0 ) {

                        SugarDb db = null;
                        try {

                            db = SugarDBHelper.establishConnectionToSugarDb();

                        } catch (Exception ex) {
                            Timber.e( "getWeeklyOrderRecordIdForCustomer -> getWeekOrderSumAndId: " + ex.getLocalizedMessage());
                            return null;
                        }




                        // Placeholder order: product id, day, zero, escaped URN, date, position.
                        // The URN is the only value that can hold a quote, so it is the only one
                        // escaped.
                        String query = String.format(
                                        "Select * " +
                                        "from WEEKLY_ORDER " +
                                        "where " +
                                        "WEEKLY_ORDER.PRODUCT_ID =  '%s' " +
                                        "and " +
                                        " '%s'   >  '%s'  " +
                                        "and WEEKLY_ORDER.URN = " + " '%s' " +
                                        " " +
                                        "AND " +
                                        "WEEKLY_ORDER.WEEK_ENDING =  '%s'  " +
                                        "order by  WEEKLY_ORDER.ID asc " +
                                        "limit   '%s' "

                                ,
                                String.valueOf(productIdNo),///product number
                                sDbDayName,///dateOfWeek
                                String.valueOf(intZero),
                                escapeSqlLiteral(urn),
                                db_date,
                                String.valueOf(positionInList)///position in list parameter

                        );

                        Timber.d("getDataForStockControlReturns query:" + query);

                        // The open cursor goes back to the caller, who must close it.
                        return db.getDB().rawQuery(query, null);

                    }

                } else {

                    Timber.d( " getWeeklyOrderRecordIdForCustomer -> empty date or wrong shape of the date: " + sDbDayName );
                }
            }
        }

        return null;
    }


    /**
     * Template for the day sum of each product in one week ending, leaving out products listed in
     * STOCK_CONTROL_MODEL for the given delivery day. Placeholders: day for the CASE, day inside
     * Sum, week ending, delivery day. The columns are PRODUCT_ID, TOTAL, DESCRIPTION,
     * DECIMAL_PLACES, PRODUCT_GROUP_SEQUENCE and SEQUENCE. It has no HAVING clause, so products
     * whose total is zero are still listed.
     */
    private static final String WeeklyOrderProductSumAndIdNotInStockControlModel_QUERY_TEMPLATE =
            "SELECT DISTINCT wo.PRODUCT_ID, " +
            "CASE WHEN %s IS NULL " +
            "THEN 0.0 " +
            "ELSE " +
            "Sum("+"%s"+") END TOTAL, " +

            "pr.DESCRIPTION, pr.DECIMAL_PLACES, pr.PRODUCT_GROUP_SEQUENCE, pr.SEQUENCE " +
            "FROM WEEKLY_ORDER AS wo " +
            "INNER JOIN PRODUCT AS pr ON pr.IDENT = wo.PRODUCT_ID " +
            "WHERE wo.WEEK_ENDING = '%s' "+
            "AND wo.PRODUCT_ID NOT IN (SELECT scm.PRODUCT_NO FROM STOCK_CONTROL_MODEL AS scm WHERE scm.DELIVERY_DAY = '%s' ) " +
            "GROUP BY wo.PRODUCT_ID ORDER BY pr.PRODUCT_GROUP_SEQUENCE, pr.SEQUENCE ";

    /**
     * Returns the query of the summed quantities of the given day per product for the week ending,
     * for the products not in the stock control model of the given delivery day,
     * or null if an input is null, empty or the day name is not valid.
     *
     * @param dayOfWeek
     * @param weekEnding
     * @param deliveryDay
     * @return
     */
    public static String getWeeklyOrderSumAndIdNotInStockControlModelQuery(String dayOfWeek, String weekEnding,
                                                                           String deliveryDay){
        // Only builds the text; the caller runs it. Unlike
        // getWeeklyOrderSumAndIdNotInStockControl, which runs its own query, this one leaves out
        // stock-control products only for the given delivery day.
        Timber.d("getWeeklyOrderSumAndIdNotInStockControlModelQuery");

        String query = null;

        // Any null or empty argument leaves the query null.
        if ( dayOfWeek != null && !dayOfWeek.isEmpty() &&
                weekEnding != null && !weekEnding.isEmpty() &&
                deliveryDay != null && !deliveryDay.isEmpty() ) {

            String[] arrayDaysOfWeek = { "MON", "TUE", "WED", "THU", "FRI", "SAT", "SUN" };
            List<String> listDaysOfWeek = Arrays.asList(arrayDaysOfWeek);

            // The day becomes a bare column name twice, so an unknown name returns null before
            // formatting.
            if ( !listDaysOfWeek.contains(dayOfWeek) ) {
                Timber.d("getWeeklyOrderSumAndIdNotInStockControlModelQuery-> empty date or wrong shape of the date: "
                        + dayOfWeek);
                return null;
            }

            // Both text values are escaped because each sits inside quotes in the template.
            query = String.format(WeeklyOrderProductSumAndIdNotInStockControlModel_QUERY_TEMPLATE,
                    dayOfWeek,
                    dayOfWeek,
                    escapeSqlLiteral(weekEnding),
                    escapeSqlLiteral(deliveryDay)
            );
        }

        return query;
    }

    /**
     * Returns a cursor with the summed quantities of the given day per product for the week ending,
     * for the products not in the stock control model.
     *
     * @param dayOfWeek
     * @param intZero
     * @param cont
     * @param date
     * @return
     */
    public static Cursor getWeeklyOrderSumAndIdNotInStockControl(String dayOfWeek, int intZero, Context cont,
                                                                 Date date){
        // Runs its own query for the day sum of each product in the week ending from date. It
        // leaves out every product listed anywhere in STOCK_CONTROL_MODEL, whatever the delivery
        // day, keeps only positive totals and orders by product id. The open cursor has
        // PRODUCT_ID, DESCRIPTION, DECIMAL_PLACES and TOTAL, and the caller must close it.
        String datecol =dayOfWeek;

        String[] arrayDaysOfWeek = { "MON", "TUE", "WED", "THU", "FRI", "SAT", "SUN" };
        List<String> listDaysOfWeek = Arrays.asList(arrayDaysOfWeek);
        Cursor updatedCursor = null;

        Timber.d("getWeeklyOrderSumAndIdNotInStockControl ");
        // A null day or date returns null without formatting, which avoids the exception the date
        // formatter would throw on null.
        if ( datecol != null && date != null ) {
            String dbDate = DateHelper.sdf__yyyy_MM_dd.format(date);
            if ( dbDate != null ) {


                // The day is joined into two Sum(...) expressions, so only the exact uppercase
                // names are accepted.
                if (listDaysOfWeek.contains(datecol)) {
                    if (datecol.length() != 0) {


                        SugarDb db = null;
                        try {

                            db = SugarDBHelper.establishConnectionToSugarDb();

                        } catch (Exception ex) {
                            // A failed connection returns null, the same result as bad input.
                            Timber.d("getWeeklyOrderSumAndIdNotInStockControl -> Exception: \n" + ex.getLocalizedMessage());
                            return null;
                        }

                        // Three placeholders: day, zero and date. The day also appears inside the
                        // joined Sum(...) text, which is why it must pass the check first.
                        String query =

                                String.format("Select WEEKLY_ORDER.PRODUCT_ID, PRODUCT.DESCRIPTION,PRODUCT.DECIMAL_PLACES,Sum(" + datecol + ") as TOTAL from WEEKLY_ORDER join PRODUCT on PRODUCT.IDENT = WEEKLY_ORDER.PRODUCT_ID where WEEKLY_ORDER.PRODUCT_ID NOT IN (Select STOCK_CONTROL_MODEL.PRODUCT_NO from STOCK_CONTROL_MODEL) and  '%s'  >   '%s' AND WEEKLY_ORDER.WEEK_ENDING =  '%s'  group by WEEKLY_ORDER.PRODUCT_ID having  Sum(" + datecol + ") > 0 order by WEEKLY_ORDER.PRODUCT_ID asc ",
                                        datecol,
                                        String.valueOf(intZero),
                                        dbDate
                                );

                        Timber.d("getWeeklyOrderSumAndIdNotInStockControl query:" + query);

                        updatedCursor = db.getDB().rawQuery(query, null);
                    } else {

                        Timber.d("getWeeklyOrderSumAndIdNotInStockControl -> empty date or wrong shape of the date: " + datecol);
                    }
                } else {

                    Timber.d("getWeeklyOrderSumAndIdNotInStockControl -> empty date or wrong shape of the date: " + datecol);
                }
            }
        }

            return updatedCursor;
    }




    /**
     * Finds products whose summed day quantity for the week ending no longer equals
     * STOCK_CONTROL_MODEL.AMOUNT_BOOKED_IN_LS. For example, a TUE total of 12 against 10 booked
     * returns a row, while 12 against 12 does not. The open cursor has PRODUCT_ID,
     * STOCK_CONTROL_MODEL.ID and TOTAL, and the caller must close it. Null is returned for bad
     * input or a failed connection.
     */
    public static Cursor getWeeklyOrderTotalBookedUpdated(String sDate,
                                                          int intzero,
                                                          Context c,
                                                          Date date){

        String[] arrayDaysOfWeek = { "MON", "TUE", "WED", "THU", "FRI", "SAT", "SUN" };
        List<String> listDaysOfWeek = Arrays.asList(arrayDaysOfWeek);


        Timber.d("getWeeklyOrderTotalBookedUpdated ");
        Cursor updatedCursor = null;
        // The date is checked for null before formatting. The day is checked against the exact
        // uppercase names because it is joined into Sum(...).
        if ( sDate != null && date != null ) {
            if ( listDaysOfWeek.contains(sDate) ) {
                if (sDate.length() != 0) {

                    final String dbDate = DateHelper.sdf__yyyy_MM_dd.format(date);
                    if (dbDate != null) {

                        SugarDb db = null;

                        try {

                            db = SugarDBHelper.establishConnectionToSugarDb();

                        } catch (Exception ex) {
                            Timber.e("getWeeklyOrderTotalBookedUpdated -> Exception: "
                                    + ex.getLocalizedMessage());
                            return null;
                        }

                        // Three placeholders: day, zero and date. The inner join drops any product
                        // that has no stock-control row.
                        String query =

                                String.format("Select PRODUCT_ID, STOCK_CONTROL_MODEL.ID,Sum(" + sDate + ") as TOTAL from WEEKLY_ORDER join STOCK_CONTROL_MODEL on STOCK_CONTROL_MODEL.PRODUCT_NO = WEEKLY_ORDER.PRODUCT_ID where  '%s'  >  '%s' AND WEEKLY_ORDER.WEEK_ENDING =  '%s'  group by WEEKLY_ORDER.PRODUCT_ID having  Sum(" + sDate + ") != STOCK_CONTROL_MODEL.AMOUNT_BOOKED_IN_LS ",
                                        sDate,
                                        String.valueOf(intzero),
                                        dbDate
                                );

                        Timber.d("getWeeklyOrderTotalBookedUpdated query:" + query);


                        // Stays null on every path that did not reach this call.
                        updatedCursor = db.getDB().rawQuery(query, null);
                    }
                } else {

                    Timber.d("empty date or wrong shape of the date: " + sDate);
                }

            } else {

                Timber.d("empty date or wrong shape of the date: " + sDate);
            }
        }

        return updatedCursor;



    }




    /**
     * getAllWeeklyOrdersSorted
     * @param urn
     * @param date
     * @param context
     * @return
     */
    public static Cursor getAllWeeklyOrdersSorted(String urn,
                                                  Date date,
                                                  Context context){

        // Returns one row for each product in a customer's order for the week ending in date, in
        // product group and product sequence order. The row starts with prodIdent, prodDescription
        // and woRecId, followed by the day sums, where each CASE turns a NULL sum into 0.0. The
        // caller must close the open cursor. Null is returned for a null URN or date, or a failed
        // connection.
        Timber.d(" getAllWeeklyOrdersSorted ");


        Cursor itemIdtallyCursor = null;

        SugarDb dbGet =null;


        if ( urn != null && date != null ) {
            // The date is formatted only after the null check above. The result goes into the
            // query without escaping.
            String weekEndingDb = DateHelper.sdf__yyyy_MM_dd.format(date);
            if (weekEndingDb != null) {

                try {

                    // A failed connection returns the still-null cursor at once.
                    dbGet = SugarDBHelper.establishConnectionToSugarDb();

                } catch (Exception ex) {
                    Timber.e("getAllWeeklyOrdersSorted -> Exception: "+ex);
                    return itemIdtallyCursor;
                }

                    // Two placeholders: the escaped URN, then the formatted week ending. Grouping
                    // by URN and PRODUCT_ID gives one row for each product.
                    String queryWoItems = String.format(

                            "Select " +
                                "PRODUCT.IDENT as prodIdent, " +
                                "PRODUCT.DESCRIPTION as prodDescription, " +
                                "WEEKLY_ORDER.ROWID as woRecId," +
                                 "CASE WHEN sum (MON) IS NULL " +
                                "THEN " +
                                " 0.0 ELSE " +
                                " sum (MON) END Mon, " +
                                "CASE WHEN sum (TUE) IS NULL " +
                                "THEN " +
                                " 0.0 ELSE " +
                                " sum (TUE) END Tue, " +

                                "CASE WHEN sum (WED) IS NULL " +
                                "THEN " +
                                " 0.0 ELSE " +
                                " sum (WED) END Wed, " +

                                "CASE WHEN sum (THU) IS NULL " +
                                "THEN " +
                                " 0.0 ELSE " +
                                " sum (THU) END Thu, " +

                                "CASE WHEN sum (FRI) IS NULL " +
                                "THEN " +
                                " 0.0 ELSE " +
                                " sum (FRI) END Fri, " +

                                "CASE WHEN sum (SAT) IS NULL " +
                                "THEN " +
                                " 0.0 ELSE " +
                                " sum (SAT) END Sat, " +

                                "CASE WHEN sum (SUN) IS NULL " +
                                "THEN " +
                                " 0.0 ELSE " +
                                " sum (SUN) END Sun, " +

                                "CASE WHEN sum (SUN) IS NULL " +
                                "THEN " +
                                " 0.0 ELSE " +
                                " sum (SUN) END Sun " +

                                "from WEEKLY_ORDER " +

                                "join PRODUCT " +
                                "on PRODUCT.IDENT = WEEKLY_ORDER.PRODUCT_ID " +

                                "where WEEKLY_ORDER.URN = '%s' and WEEKLY_ORDER.WEEK_ENDING = '%s' " +
                                "group by WEEKLY_ORDER.URN, WEEKLY_ORDER.PRODUCT_ID " +
                                "order by PRODUCT.PRODUCT_GROUP_SEQUENCE, PRODUCT.SEQUENCE"

                        ,
                                escapeSqlLiteral(urn),  weekEndingDb
                        );

                    Timber.d( "getAllWeeklyOrdersSorted query:" + queryWoItems);


                    // The cursor is returned before its first row and stays open for the caller.
                    itemIdtallyCursor = dbGet.getDB().rawQuery(queryWoItems, null);

            }

        }


        return itemIdtallyCursor;




    }



    /**
     * get a query of the products quantities which are required on the set deliver run day.
     * @param dayOfWeek - delivery day string can be:
     * one of the following:
     *                       "MON", "TUE", "WED", "THU", "FRI", "SAT", "SUN"
     * its format is uppercase text
     * @param limitDate ,
     *        primary object limit date for this method is <big>the week ending date</big>
     * @param intzero, primitive zero
     */
    public static String getWeeklyOrderDeliveriesSortedNoUrnQuery(
            String dayOfWeek,
            int intzero,
            Date limitDate

    ){
        // Builds the text of a query for the total of each product on one delivery day across
        // every customer's order for the week ending in limitDate. Totals of zero or less are
        // dropped, and rows follow product group and product sequence, with the columns IDENT and
        // TOTAL. Null is returned for an empty day, a null date, a day that is not an exact
        // uppercase name, or a formatted date that comes back empty.
        Timber.d("getWeeklyOrderDeliveriesSortedNoUrn");

        String query = null;


        boolean isIntZeroNull =false;

        try {
            // The check result decides below whether a query is built. If the check throws, the
            // flag stays false.
            isIntZeroNull = NumberHelper.isObjectNull(intzero);
        } catch (Exception ex) {
            Timber.d("getWeeklyOrderDeliveriesSortedNoUrn-> check if input int is null, Exception:\n %s"
                    , ex.getLocalizedMessage());
        }

        // Each nested check that fails falls through to return null.
        if ( dayOfWeek != null && !dayOfWeek.isEmpty() ) {

            if ( limitDate != null  ){

                if ( !isIntZeroNull ){

                    String[] arrayDaysOfWeek = { "MON", "TUE", "WED", "THU", "FRI", "SAT", "SUN" };
                    List<String> listDaysOfWeek = Arrays.asList(arrayDaysOfWeek);

                    // The day is joined into two Sum(...) expressions, so only the exact uppercase
                    // names are allowed.
                    if ( listDaysOfWeek.contains(dayOfWeek) ) {

                        String dbDate = DateHelper.sdf__yyyy_MM_dd.format(limitDate);
                        if (dbDate != null && !dbDate.isEmpty() ) {


                            // Three placeholders: day, zero written unquoted, then the date in
                            // quotes.
                            query =
                                    String.format(

    "SELECT PRODUCT.IDENT, Sum("+dayOfWeek+") AS TOTAL " +

        "FROM WEEKLY_ORDER " +
        "JOIN PRODUCT " +
        "ON PRODUCT.IDENT = WEEKLY_ORDER.PRODUCT_ID " +
        "WHERE " +
                    " '%s'  > %s " +
        "AND " +
        "WEEKLY_ORDER.WEEK_ENDING = '%s' " +
        "GROUP BY " +
        "WEEKLY_ORDER.PRODUCT_ID " +
        "HAVING " +
        " Sum("+dayOfWeek+") > " +
        "0 " +
        "ORDER BY " +
        "PRODUCT.PRODUCT_GROUP_SEQUENCE, PRODUCT.SEQUENCE"
                                    ,
                                    dayOfWeek,
                                    String.valueOf(intzero),
                                    dbDate
                                    );

                        }
                    } else {
                        Timber.d("getWeeklyOrderDeliveriesSortedNoUrn->  wrong shape of the date: " + dayOfWeek);
                        // An unknown day returns null here, the same value the other failed checks
                        // reach by falling through.
                        return null;
                    }
                }


            }

        }

        return query;
    }



    /**
     *
     * In a weekly order table, return a cursor with the record id, product id,
     * the quantity of the given day and the week ending of each product
     * of a customer for the given week ending.
     * @param dayOfWeek
     * @param urn
     * @param date
     * @param c
     * @return
     */
    public static Cursor getOneWeeklyOrderRecordId(String dayOfWeek, String urn,
                                                   Date date
            ,Context c
    ) {

        // Returns one row for each product in a customer's order for the week ending in date. The
        // columns are recordId, productId, itemValue (the chosen day's quantity) and weekEnding.
        // The caller must close the open cursor. Null is returned when an argument is null, the
        // day is not an exact uppercase name, or the connection fails.
        Timber.d(" getOneWeeklyOrderRecordId ");
        //return null if any of the arguments is null

        if ( (dayOfWeek != null) && (urn != null) &&  (date != null) ) {

            String[] arrayDaysOfWeek = { "MON", "TUE", "WED", "THU", "FRI", "SAT", "SUN" };
            List<String> listDaysOfWeek = Arrays.asList(arrayDaysOfWeek);

            // This runs only after the null check above, so format always gets a date.
            String db_date = DateHelper.sdf__yyyy_MM_dd.format(date);

            if (db_date != null) {

                if (listDaysOfWeek.contains(dayOfWeek)) {
                    if (dayOfWeek.length() != 0) {

                        SugarDb db = null;

                        try {

                            db = SugarDBHelper.establishConnectionToSugarDb();

                        } catch (Exception ex) {
                            Timber.e("getOneWeeklyOrderRecordId -> Exception: \n" + ex.getLocalizedMessage());
                            return null;
                        }

                        // The day is joined into the SELECT as a column with the alias itemValue.
                        // Only the URN is escaped, because it is the only free-text value inside
                        // quotes.
                        String query = String.format(
                                "Select ROWID as recordId, PRODUCT_ID as productId,  "+ dayOfWeek + " as itemValue, WEEK_ENDING as weekEnding " + "from WEEKLY_ORDER where WEEKLY_ORDER.URN = '%s' and WEEKLY_ORDER.WEEK_ENDING = '%s' group by WEEKLY_ORDER.URN, WEEKLY_ORDER.PRODUCT_ID ",
                                escapeSqlLiteral(urn),
                                db_date
                        );


                        Timber.d("getOneWeeklyOrderRecordId -> query:\n" + query);

                        // The cursor is handed over unread, and the caller is responsible for
                        // closing it.
                        return db.getDB().rawQuery(query, null);


                    } else {

                        Timber.d("getOneWeeklyOrderRecordId -> empty date or wrong shape of the date: " + dayOfWeek);

                    }

                } else {

                    Timber.d("getOneWeeklyOrderRecordId -> empty date or wrong shape of the date: " + dayOfWeek);
                }
            }
        }

        return null;

    }





    /**
     * Returns a weekly order record portion information
     * @param productId
     * @param dayOfWeekQuantity  the day name used for the quantity when information type index is 4
     * @param weekEndingFilter
     * @param urnFilter
     * @param informationTypeIndex information type index (integers 1 to 4
     *                             meaning, record, record-id , price and qty respectively)
     *
     * @return weekly order record portion either a record, record-id , price or qty
     */
    public static Object getWeeklyOrderCustomerRecordInformation(Integer productId, String dayOfWeekQuantity, String weekEndingFilter, String urnFilter, Integer informationTypeIndex){

        // Loads a customer's single order for the product and week ending through
        // getCustomerWeeklyOrderProductQuery, then returns the part chosen by the index. Index 1
        // is the record, 2 the Long id, 3 the Double price, and 4 the Double quantity for the
        // given day. Any other index, no matching record or an exception returns null.
        Timber.d( "getWeeklyOrderCustomerRecordInformation");

        Object weeklyOrderObj = null;

        boolean isIntNull = NumberHelper.isObjectNull(productId) ;

        if (!isIntNull && !NumberHelper.isObjectNull(informationTypeIndex)) {
            if (dayOfWeekQuantity != null && !dayOfWeekQuantity.isEmpty()) {
                if (weekEndingFilter != null && !weekEndingFilter.isEmpty()) {
                    if (urnFilter != null && !urnFilter.isEmpty()) {

                        try{

                            final String customerWeeklyOrderProductQuery =
                                    getCustomerWeeklyOrderProductQuery(
                                            urnFilter,
                                            weekEndingFilter,
                                            productId);

                            // A null query, from an empty URN or week ending, skips the lookup,
                            // and null is returned.
                            if ( customerWeeklyOrderProductQuery != null && !customerWeeklyOrderProductQuery.isEmpty() ){

                                final List<WeeklyOrder> weeklyOrderList =
                                        WeeklyOrder.findWithQuery(WeeklyOrder.class,customerWeeklyOrderProductQuery);

                                if (weeklyOrderList != null && !weeklyOrderList.isEmpty()) {

                                    // The query uses LIMIT 1, so this loop runs at most once and
                                    // the result comes from that one record.
                                    for (WeeklyOrder weeklyOrder : weeklyOrderList) {

                                        // The switch unboxes the index. It was checked with
                                        // NumberHelper.isObjectNull above before reaching here.
                                        switch (informationTypeIndex) {

                                            case 1:

                                                weeklyOrderObj = weeklyOrder;
                                                break;

                                            case 2:

                                                weeklyOrderObj = weeklyOrder.getId();
                                                break;

                                            case 3:

                                                weeklyOrderObj = weeklyOrder.getPrice();
                                                break;

                                            case 4:

                                                // getQuantity(String) matches only "Mon" to "Sun" in
                                                // that capitalisation. An uppercase name such as
                                                // "MON" gives -1.0, not the stored quantity.
                                                weeklyOrderObj = weeklyOrder.getQuantity(dayOfWeekQuantity);
                                                break;
                                        }
                                    }
                                }
                            }

                        }catch (Exception ex ){
                            Timber.e( "getWeeklyOrderCustomerRecordInformation-> Exception:\n %s"
                                    , ex.getLocalizedMessage());
                        }

                        // Returned from inside the checks. This covers a record that was found and
                        // also every case where the lookup found nothing or threw.
                        return weeklyOrderObj;

                    }
                }
            }
        }

        return null;
    }


    /**
     * Returns the Weekly Order record with the given record id,
     * or null if the record id is null or an exception occurs.
     * @param recordId
     * @return a Weekly Order object
     */
    public static WeeklyOrder getWeeklyOrderByRecordId(Long recordId ){
        // Looks the record up with Sugar's findById using the record id, the same id getId
        // returns. A null id skips the lookup, and a thrown exception is logged. In both cases
        // null is returned.
        Timber.d("getWeeklyOrderByRecordId");

        WeeklyOrder weeklyOrderRecord = null;

        try{
            boolean isNull = NumberHelper.isObjectNull(recordId);
            if (!isNull) {

                // This branch runs only when the id passed NumberHelper.isObjectNull, so findById
                // is not called with a missing id.
                weeklyOrderRecord = findById(WeeklyOrder.class, recordId);
            }


        }catch (Exception ex ){
            Timber.e( "getWeeklyOrderByRecordId-> get the weekly order object using the weekly order record id, Exception:\n %s"
                    , ex.getLocalizedMessage());
        }

        return weeklyOrderRecord;
    }


    /**
     * Sets the quantity of the day named "Mon" to "Sun", in that exact capitalisation, and returns
     * the new value. Any other name changes nothing and returns -1.0. A null name makes the string
     * switch throw a NullPointerException. The uppercase column names used by the static queries
     * do not match here.
     */
    public Double setQuantity( String sDbDayName, Double quantity ){
        Timber.d( " setQuantity ");
        switch (sDbDayName){
            case "Mon":
                Mon=quantity;
                return quantity;
            case "Tue":
                Tue=quantity;
                return quantity;
            case "Wed":
                Wed=quantity;
                return quantity;
            case "Thu":
                Thu=quantity;
                return quantity;
            case "Fri":
                Fri=quantity;
                return quantity;
            case "Sat":
                Sat=quantity;
                return quantity;
            case "Sun":
                Sun=quantity;
                return quantity;
            default:
                // -1.0 means the name was not recognised and no field was changed.
                return -1.0;
        }

    }

    /**
     * Day numbers run from 1 for Sunday to 7 for Saturday, so 2 sets Mon and 1 sets Sun. A number
     * outside 1 to 7 changes nothing and returns -1.0. A null Integer throws when the switch
     * unboxes it. addStopRestart uses this version.
     */
    public Double setQuantity( Integer intDayNo, Double quantity ){
        Timber.d( " setQuantity 2 ");

        switch (intDayNo){
            case 2:
                Mon=quantity;
                return quantity;
            case 3:
                Tue=quantity;
                return quantity;
            case 4:
                Wed=quantity;
                return quantity;
            case 5:
                Thu=quantity;
                return quantity;
            case 6:
                Fri=quantity;
                return quantity;
            case 7:
                Sat=quantity;
                return quantity;
            case 1:
                Sun=quantity;
                return quantity;
            default:
                return -1.0;
        }

    }

    /**
     * Lowers the named day by 1 only when its value is above 0. For example, 2.0 becomes 1.0 and
     * 0.0 stays 0.0. An unknown name changes nothing. The method then returns getQuantity for the
     * same name, which is -1.0 for an unknown name.
     */
    public Double decrementQuantity( String sDbDayName ){
        Timber.d( " decrementQuantity ");
        switch (sDbDayName){
            case "Mon":
                if (Mon > 0 )
                    Mon--;
                break;
            case "Tue":
                if (Tue > 0 )
                    Tue--;
                break;
            case "Wed":
                if (Wed > 0 )
                    Wed--;
                break;
            case "Thu":
                if (Thu > 0 )
                    Thu--;
                break;
            case "Fri":
                if (Fri > 0 )
                    Fri--;
                break;
            case "Sat":
                if (Sat > 0 )
                    Sat--;
                break;
            case "Sun":
                if (Sun > 0 )
                    Sun--;
        }

        // Reads back through getQuantity, so the caller receives the stored value after the
        // change.
        return  getQuantity( sDbDayName );
    }

    /**
     * Adds 1 to the named day with no upper bound; 2.0 becomes 3.0, for example. An unknown name
     * changes nothing, and getQuantity then returns -1.0.
     */
    public Double incrementQuantity( String sDbDayName ){
        Timber.d( " incrementQuantity ");
        switch (sDbDayName){
            case "Mon":
                    Mon++;
                break;
            case "Tue":
                    Tue++;
                break;
            case "Wed":
                    Wed++;
                break;
            case "Thu":
                    Thu++;
                break;
            case "Fri":
                    Fri++;
                break;
            case "Sat":
                    Sat++;
                break;
            case "Sun":
                    Sun++;
        }

        return  getQuantity( sDbDayName );
    }

    public String getURN() {
        return URN;
    }

    public void setURN(String URN) {
        this.URN = URN;
    }

    /**
     * Returns the named day's stored value, which can be null if the field was set to null. It
     * returns -1.0 for a null, empty or unknown name. Only "Mon" to "Sun" in that capitalisation
     * are recognised.
     */
    public Double getQuantity( String sDbDayName ){
        if ( sDbDayName != null && !sDbDayName.isEmpty() ) {
            switch (sDbDayName) {
                case "Mon":
                    return getMon();
                case "Tue":
                    return getTue();
                case "Wed":
                    return getWed();
                case "Thu":
                    return getThu();
                case "Fri":
                    return getFri();
                case "Sat":
                    return getSat();
                case "Sun":
                    return getSun();
            }
        }
        // -1.0 means the name was not recognised, so callers must not treat it as a quantity.
        return -1.0;
    }

    /**
     * Uses the same numbering as setQuantity(Integer), 1 for Sunday to 7 for Saturday. Any other
     * number returns -1.0.
     */
    public Double getQuantity( int intDayOfWeek ){
            switch (intDayOfWeek){
                case 2:
                    return getMon();
                case 3:
                    return getTue();
                case 4:
                    return getWed();
                case 5:
                    return getThu();
                case 6:
                    return getFri();
                case 7:
                    return getSat();
                case 1:
                    return getSun();
            }
        return -1.00;
    }


    public String getWeekEnding() {
        return WeekEnding;
    }

    public void setWeekEnding(String weekEnding) {
        this.WeekEnding = weekEnding;
    }

    public Integer getProductId() {
        return ProductId;
    }

    public void setProductId(Integer productId) {
        this.ProductId = productId;
    }

    public Double getMon() {
        return Mon;
    }

    public void setMon(Double mon) {
        this.Mon = mon;
    }

    public Double getTue() {
        return Tue;
    }

    public void setTue(Double tue) {
        this.Tue = tue;
    }

    public Double getWed() {
        return Wed;
    }

    public void setWed(Double wed) {
        this.Wed = wed;
    }

    public Double getThu() {
        return Thu;
    }

    public void setThu(Double thu) {
        this.Thu = thu;
    }

    public Double getFri() {
        return Fri;
    }

    public void setFri(Double fri) {
        this.Fri = fri;
    }

    public Double getSat() {
        return Sat;
    }

    public void setSat(Double sat) {
        Sat = sat;
    }

    public Double getSun() {
        return Sun;
    }

    public void setSun(Double sun) {
        Sun = sun;
    }

    public Double getPrice() {
        return Price;
    }

    public void setPrice(Double price) {
        Price = price;
    }

    /**
     * Doubles each single quote, as SQL expects inside a quoted string literal, so the value stays
     * one literal when put into a '%s' placeholder. For example, a'b becomes a''b. It only works
     * inside quotes. Null is returned as null, and String.format would then write the word null.
     */
    private static String escapeSqlLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Formats the current time as year-month-day hours:minutes:seconds with the UK locale. A new
     * SimpleDateFormat is made on each call because that class is not thread-safe.
     */
    private static String getTodayDateTimeStringForDb() {
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK);

        Date date = new Date();

        return dateFormat.format(date);
    }


    /**
     * Add a trantype 25 wo
     * @param sDbDayName
     * @param weekEndAfterChange
     * @param weekEndBeforeChange
     */
    public void insertTransaction( String sDbDayName, String weekEndAfterChange,
                                   String weekEndBeforeChange ) {

        // Records a type-25 transaction for this order in four steps. It takes the current maximum
        // transaction id, saves an HHTransaction through Sugar, inserts the same data through
        // HHTransactionBridgeKt and triggers it by its saved record id. The maximum id is raised
        // by one only after all of that. If an earlier step throws, the maximum is left unchanged,
        // and the next call uses the same id.
        Integer trId = HHTransaction.getMaxTranId();

        Integer tranType = ConstantTransactionType.TRANSACTION_TYPE_25;

        // The URN goes in twice, in two positions of the constructor. ProductId must be non-null
        // because toString is called on it.
        HHTransaction hhTransaction = new HHTransaction(
                trId,
                tranType,
                URN,
                ProductId.toString(),
                URN,
                sDbDayName,
                weekEndAfterChange,
                weekEndBeforeChange
        );

        Timber.d( hhTransaction.toString() );

        // Saving here gives hhTransaction the record id that triggeredTransactionNow uses below.
        // This is why the save comes before the trigger.
        hhTransaction.save();

        new HHTransactionBridge();
        // Same id, type and values as the Sugar record, with null for the three parameters that
        // record does not set.
        HHTransactionBridgeKt.insertNewHHTransactionTableDataElevenInputs(
                trId, tranType,
                URN,
                ProductId.toString(),
                null,
                null,
                null,
                URN,
                sDbDayName,
                weekEndAfterChange,
                weekEndBeforeChange,
                1
        );

        // Triggers the transaction using the id Sugar gave it at save time, not the transaction id
        // trId.
        HHTransaction.triggeredTransactionNow(ConstantTransactionType.TRANSACTION_TYPE_25, hhTransaction.getId());

        // Moves the counter past the id just used, so the next transaction gets a new id.
        HHTransaction.setMaxTranId(trId+1);

    }

    /**
     * Changes one day's quantity, with the day numbered 1 for Sunday to 7 for Saturday, and
     * updates the customer's weekly bill by the change in quantity times the price. With
     * isDeletion set, the quantity is restored from the first matching standing order with a
     * positive quantity. Otherwise a positive quantity is set to 0. Both this order and the
     * customer are saved at the end on every path, even when nothing changed.
     */
    public void addStopRestart( int dayOfWeek, boolean isDeletion ) {
        Timber.d( "addStopRestart-> inputs, \ndow: " +dayOfWeek+"\ndelete: "+isDeletion);

        // The quantity is read before any change, so the bill can be adjusted by the difference. A
        // day number outside 1 to 7 reads -1.0.
        final Double previousQuantity = getQuantity(dayOfWeek);

        // The customer is looked up by this order's URN. get(0) throws when no customer matches,
        // so the customer must exist before this is called.
        final List<Customer> prevCustomerAsList = Customer.find(Customer.class, "urn=?", URN);

        /** - the customer whose bill is updated -*/
        Customer customerNewBill = prevCustomerAsList.get(0);

        // A true flag restores the day from the standing order, and a false flag stops it by
        // setting it to zero.
        if (isDeletion) {


            // Matches standing orders by URN, product and day number, with Quantity above 0. The
            // values are bound as strings in the same order as the three placeholders.
            final String prevStringDelFrequency =
                    "Urn" + "=?" + " AND " +
                            "Product_Id"  + "=?" + " AND " +
                            "Day_Of_Week" + "=?" + " AND " +
                            "Quantity" + " > " + 0;

            final List<StandingOrder> prevSOrderAsLis =
                    StandingOrder.find(StandingOrder.class, prevStringDelFrequency, URN,
                            String.valueOf(ProductId),
                            String.valueOf(dayOfWeek)
                    );


            // With no matching standing order, the quantity and bill stay as they are. The order
            // and customer are still saved below.
            if (!(prevSOrderAsLis == null) && !prevSOrderAsLis.isEmpty()) {

                    final StandingOrder prevSOrder = prevSOrderAsLis.get(0);
                    Double previousQuantity10;
                    final Double previousQuantity1 = prevSOrder.getQuantity();

                        // Only a positive standing-order quantity is copied. A zero or null one
                        // leaves the day and the bill unchanged.
                        if (!(previousQuantity1 == null  ) &&
                                previousQuantity1 > 0 ) {
                            previousQuantity10 = previousQuantity1;

                            setQuantity(dayOfWeek, previousQuantity10);

                            Timber.d( "addStopRestart-> set quantity, " +
                                    "\ndelete: "+isDeletion+
                                    "\ndow: " +dayOfWeek+
                                    "\nqty: "+previousQuantity10);

                            /** bill + (new qty - previous qty) * price */
                            final String customerNewBill1 = Double.toString(customerNewBill.getThisWeeksBill());

                                final String priceCustomerByDay = Double.toString(getPrice());

                        final String bigDecimalQtyWithoutPreForm = Double.toString(previousQuantity);
                        // A worked example with a bill of 10.0, a previous quantity of 1.0, a
                        // standing quantity of 3.0 and a price of 0.8: 10.0 + (3.0 − 1.0) × 0.8 =
                        // 11.6. The values go into NumberHelper as strings made with
                        // Double.toString.
                        final BigDecimal bigDecimalNewBwQuantity =
                                NumberHelper.manageTwoBigDecimalNumbers(
                                        2,
                                        5,
                                        customerNewBill1,
                                        NumberHelper.manageTwoBigDecimalNumbers(
                                                1,
                                                5,
                                                NumberHelper.manageTwoBigDecimalNumbers(
                                                        3,
                                                        5,
                                                        Double.toString(previousQuantity10),
                                                        bigDecimalQtyWithoutPreForm
                                                ).toPlainString(),
                                                priceCustomerByDay
                                        ).toPlainString()
                                );

                                        // Updates the in-memory customer. The database row is
                                        // written at the end by customerNewBill.save().
                                        customerNewBill.setThisWeeksBill(bigDecimalNewBwQuantity.doubleValue());


                            Timber.d( "addStopRestart-> set customer this week bill, " +
                                    "\ndelete: "+isDeletion+
                                    "\ndow: " +dayOfWeek+
                                    "\nqty: "+previousQuantity10+
                                    "\nthis week bill: "+bigDecimalNewBwQuantity.toPlainString());

                            new CustomerBridge();
                            // Sends the new bill for this URN through the customer bridge as well
                            // as the Sugar save at the end, so both stores get the same value.
                            CustomerBridgeKt.insertCustomerTableDataMatchingUrnWidthThisWeekBill(
                                    customerNewBill.getURN(), bigDecimalNewBwQuantity.doubleValue(), 1);

                            Timber.d( " dow " + dayOfWeek + " this weeks bill " + customerNewBill.getThisWeeksBill());

                        }


            }

        }else
        {
            // A zero, negative or null quantity is left alone, and the bill is not changed.
            if (previousQuantity != null && previousQuantity > 0 ) {
                setQuantity(dayOfWeek, 0.0);
                Timber.d( "addStopRestart-> set quantity, prev qty not null or prev qty <= 0" +
                        "\ndelete: "+isDeletion+
                        "\ndow: " +dayOfWeek+
                        "\nqty: "+0.0);


                // A worked example with a bill of 11.6, a previous quantity of 3.0 and a price of
                // 0.8: stopping gives 11.6 + (0 − 3.0) × 0.8 = 9.2.
                final String customerNewBill1 = Double.toString(customerNewBill.getThisWeeksBill());

                            final String priceCustomerByDay = Double.toString(getPrice());

                        final String bigDecimalQtyWithoutPreForm = Double.toString(previousQuantity);


                                // The new quantity is zero, written as a string for the same
                                // NumberHelper calls as the restore branch.
                                final String bigDecimalNewBwQuantity10 = Double.toString(0.0);

                                /** bill + (0 - previous qty) * price */
                                final BigDecimal bigDecimalNewBwQuantity2 =
                                NumberHelper.manageTwoBigDecimalNumbers(
                                        2,
                                        5,
                                        customerNewBill1,
                                        NumberHelper.manageTwoBigDecimalNumbers(
                                                1,
                                                5,
                                                NumberHelper.manageTwoBigDecimalNumbers(
                                                        3,
                                                        5,
                                                        bigDecimalNewBwQuantity10,
                                                        bigDecimalQtyWithoutPreForm
                                                ).toPlainString(),
                                                priceCustomerByDay
                                        ).toPlainString()
                                );

                        Timber.d( "addStopRestart-> test delete false, setThisWeeksBill " );
                        Timber.d( " dow " + dayOfWeek + " this weeks bill, test " );

                // The customer object holds the reduced bill from here, and it is saved below.
                customerNewBill.setThisWeeksBill(bigDecimalNewBwQuantity2.doubleValue());

                                Timber.d( "addStopRestart-> set customer this week bill, , prev qty not null or prev qty <= 0 " +
                                "\ndelete: "+isDeletion+
                                "\ndow: " +dayOfWeek+
                                "\nqty: "+0.0+
                                "\nthis week bill: "+bigDecimalNewBwQuantity2.toPlainString());


                        new CustomerBridge();
                        // Writes the reduced bill for this URN through the bridge, the same way as
                        // in the restore branch.
                        CustomerBridgeKt.insertCustomerTableDataMatchingUrnWidthThisWeekBill(customerNewBill.getURN(),
                                bigDecimalNewBwQuantity2.doubleValue(),
                                1);

                }

        }

        // Saves the changed day quantity, or the unchanged record when no branch applied.
        save();

        // Saves the customer's bill, changed or not. The bridge calls above may already have
        // written the same value.
        customerNewBill.save();

        Timber.d( "addStopRestart-> save customer this week bill and quantity ");

    }

    /**
     * Used in the log output of getCustomerWeeklyOrderProductPrice. It shows every persisted field
     * except the Sugar id.
     */
    @Override
    public String toString() {
        return "WeeklyOrder{" +
                "URN='" + URN + '\'' +
                ", WeekEnding='" + WeekEnding + '\'' +
                ", ProductId=" + ProductId +
                ", Mon=" + Mon +
                ", Tue=" + Tue +
                ", Wed=" + Wed +
                ", Thu=" + Thu +
                ", Fri=" + Fri +
                ", Sat=" + Sat +
                ", Sun=" + Sun +
                ", Price=" + Price +
                '}';
    }
}
