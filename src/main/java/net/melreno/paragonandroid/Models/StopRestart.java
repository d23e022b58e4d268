/*
 * Maps STOP_RESTART rows, each a stop window for one URN typed 0 for holiday and 1 for NTFN, with
 * Stop and Restart dates held as yyyy-MM-dd text, and offers static helpers that answer
 * availability questions over them. The query builders only format raw SQL with each value escaped
 * and quoted, and separate runners pass that SQL to Sugar's findWithQuery, so callers build first
 * and execute second. A null query from a builder turns into false, null or an empty result
 * further along. The AllInOne methods chain a builder, getStopRestartList and a map converter to
 * give per-URN lookups for every customer, while insertTransaction records a stop or restart
 * change as an HHTransaction row and a bridge row.
 */
package net.melreno.paragonandroid.Models;

import android.content.Context;
import android.database.DatabaseUtils;

import com.orm.SugarRecord;
import com.orm.dsl.Ignore;
import com.orm.dsl.Table;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.ResourceHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.constants.ConstantTransactionType;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.HHTransactionBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.HHTransactionBridgeKt;

import timber.log.Timber;

@Table(name = "STOP_RESTART")
public class StopRestart extends SugarRecord {

    @Ignore
    private static final String TAG = "StopRestart";

    /**
     * Ident is a separate value from the id column Sugar manages; ordering by sr.ID in the overlap
     * query uses Sugar's id, not this field.
     */
    private Integer Ident;
    private String URN;
    /**
     * 0 means holiday and 1 means NTFN in the queries here; the formatted-dates map labels any
     * value other than 0 as NTFN.
     */
    private Integer Type;
    private Integer NTFNType;
    /**
     * Stop and Restart hold yyyy-MM-dd text, the format the date helpers write and read, so the
     * SQL string comparisons below order them by calendar date. Most window queries treat a NULL
     * Restart as open-ended, and the formatted map shows it as N/A.
     */
    private String Stop;
    private String Restart;
    private Integer AddedByOffice;

    /**
     * Defaults are NTFNType 1, AddedByOffice 1 and a far-future Restart, so a record built without
     * a restart date compares as not yet restarted.
     */
    public StopRestart() {
        NTFNType = 1;
        Restart = "9999-12-31";
        AddedByOffice = 1;
    }

    /**
     * The defaults are set first and then replaced by the arguments, so a null restart passed here
     * is stored as null rather than the far-future default; AddedByOffice keeps its default of 1.
     */
    public StopRestart(Integer ident, String URN, Integer type, Integer NTFNType, String stop, String restart) {
        this.NTFNType = 1;
        Restart = "9999-12-31";
        AddedByOffice = 1;
        Ident = ident;
        this.URN = URN;
        Type = type;
        this.NTFNType = NTFNType;
        Stop = stop;
        Restart = restart;
    }

    /**
     * Same as the six-argument constructor but also sets AddedByOffice, which becomes null if the
     * caller passes null.
     */
    public StopRestart(Integer ident, String URN, Integer type, Integer NTFNType, String stop, String restart, Integer addedByOffice) {
        this.NTFNType = 1;
        Restart = "9999-12-31";
        AddedByOffice = 1;
        Ident = ident;
        this.URN = URN;
        Type = type;
        this.NTFNType = NTFNType;
        Stop = stop;
        Restart = restart;
        AddedByOffice = addedByOffice;
    }

    /**
     * Leaves Ident null and keeps NTFNType and AddedByOffice at 1; restart still overwrites the
     * far-future default, even when it is null.
     */
    public StopRestart(String URN, Integer type, String stop, String restart) {
        NTFNType = 1;
        Restart = "9999-12-31";
        AddedByOffice = 1;
        this.URN = URN;
        Type = type;
        Stop = stop;
        Restart = restart;
    }

    /**
     * Builds SQL that finds rows for one URN and type whose window covers the whole span from the
     * order delivery date to the next one: the stop must fall on or before the order date, and the
     * restart must come strictly after the next date or be NULL. Returns null if any argument is
     * null or formatting throws. Example: with a stop on day 3, order on day 5 and next order on
     * day 9, a restart on day 10 matches and a restart on day 9 does not.
     */
    public static String getIsOnNTFNOrHolidayQuery(String itemURN, String stopRestartTypeStr, String orderDeliveryDateStr, String nextOrderDeliveryDateStr) {
        Timber.d("getIsOnNTFNOrHolidayQuery");
        String query = null;
        if (itemURN != null && stopRestartTypeStr != null && orderDeliveryDateStr != null && nextOrderDeliveryDateStr != null) {
            try {
                // The CTE names the four inputs once so the WHERE clause can refer to them as
                // columns; sqlEscapeString wraps each value in single quotes and doubles any quote
                // inside it, so the placeholders are written without quotes.
                String QUERY_STRING_ITEM_ISON_NTFN_OR_HOLIDAY = "WITH const AS (SELECT %s AS urnconst, %s AS typeconst, %s AS stopdayconst, %s AS restartdayconst) " +
                        "SELECT * FROM STOP_RESTART AS sr, const WHERE sr.URN = const.urnconst AND sr.TYPE  = const.typeconst " +
                        "AND const.stopdayconst >= sr.STOP AND ( const.restartdayconst < sr.RESTART OR sr.RESTART IS NULL ) ";
                // The escaped values fill the CTE in order: URN, type, order date, next date.
                query = String.format(QUERY_STRING_ITEM_ISON_NTFN_OR_HOLIDAY,
                        DatabaseUtils.sqlEscapeString(itemURN),
                        DatabaseUtils.sqlEscapeString(stopRestartTypeStr),
                        DatabaseUtils.sqlEscapeString(orderDeliveryDateStr),
                        DatabaseUtils.sqlEscapeString(nextOrderDeliveryDateStr));
                Timber.d("getIsOnNTFNOrHolidayQuery-> query:\n" + query);
            } catch (Exception ex) {
                Timber.e("getIsOnNTFNOrHolidayQuery-> Exception \n" + ex.getLocalizedMessage());
            }
        }

        return query;
    }

    /**
     * Runs a prepared query and reports whether it returns at least one row. Null or empty text
     * gives false without touching the database; exceptions from findWithQuery are not caught
     * here, so callers wrap the call.
     */
    public static boolean isOnNTFNOrHoliday(String mQuery) {
        boolean isOnNTFNOrHoliday = false;
        Timber.d(" isOnNTFNOrHoliday ");
        if (mQuery == null) {
            return false;
        } else if (mQuery.isEmpty()) {
            return false;
        }
        List<StopRestart> stopRestartArrayList = StopRestart.findWithQuery(StopRestart.class, mQuery);
        if (stopRestartArrayList != null) {
            if (!stopRestartArrayList.isEmpty()) {
                isOnNTFNOrHoliday = true;
            }
        }
        return isOnNTFNOrHoliday;
    }

    /**
     * Works out if the Item is on Holiday or NTFN by checking the
     * StopRestart object
     *
     * @param urn          The item URN
     * @param orderDate    The order date
     * @param nextOordDate The next order date
     * @return The Holiday or NTFN status
     */
    public static boolean isItOnNTFNHoliday(String urn, Date orderDate, Date nextOordDate) {

        Timber.d("isItOnNTFNHoliday");

        // With any null argument no check can be made, and the item is reported as available.
        if (urn == null || orderDate == null || nextOordDate == null) {return false;}

        boolean isOnHoliday = false;
        boolean isOnNTFN = false;
        boolean isNotAvailable = false;
        // isNotAvailable is set to true and cleared below when neither check finds a row; an empty
        // URN skips both queries and the item stays available.
        if (!urn.isEmpty()) {
            isNotAvailable = true;
            // type 0: holiday
            try {
                String mQuery;

                // Dates are formatted as yyyy-MM-dd to match the stored Stop and Restart text. An
                // exception in either check is logged and leaves that flag false, so a failing
                // query counts as not stopped for that type.
                mQuery = getIsOnNTFNOrHolidayQuery(urn, "0", DateHelper.sdf__yyyy_MM_dd.format(orderDate), DateHelper.sdf__yyyy_MM_dd.format(nextOordDate));
                Timber.d("isItOnNTFNHoliday-> customer on holiday query: %s", mQuery);
                if (mQuery != null) {
                    if (!mQuery.isEmpty()) {
                        isOnHoliday = isOnNTFNOrHoliday(mQuery);
                    }
                }
            } catch (Exception ex) {
                Timber.e("isItOnNTFNHoliday-> getting holiday query, Exception:\n %s", ex.getLocalizedMessage());
            }

            // type 1: NTFN
            try {
                String mQuery;
                // The type 1 check runs even when the holiday check already matched, so both flags
                // appear in the result log.
                mQuery = getIsOnNTFNOrHolidayQuery(urn, "1", DateHelper.sdf__yyyy_MM_dd.format(orderDate), DateHelper.sdf__yyyy_MM_dd.format(nextOordDate));
                Timber.d("initialiseRowEditText-> is on ntfn query: %s", mQuery);
                if (mQuery != null) {
                    if (!mQuery.isEmpty()) {
                        isOnNTFN = isOnNTFNOrHoliday(mQuery);
                    }
                }
            } catch (Exception ex) {
                Timber.e("isItOnNTFNHoliday-> getting ntfn query, Exception:\n %s", ex.getLocalizedMessage());
            }

            // Example: the holiday query returns one row and the NTFN query none, so isOnHoliday
            // is true, isNotAvailable stays true and the method returns true.
            if (!isOnHoliday && !isOnNTFN) {
                isNotAvailable = false;
            }
        }

        // Unavailable results are logged at error level, available ones at debug level.
        if (isNotAvailable) {
            Timber.e("isItOnNTFNHoliday-> result, \nisItOnNTFNHoliday, " +
                    "urn: " + urn +
                    "\nisOnHoliday: " + isOnHoliday +
                    " \nisOnNTFN: " + isOnNTFN +
                    " \nisNotAvailable: " + isNotAvailable);
        } else {
            Timber.d("isItOnNTFNHoliday-> result, \nisItOnNTFNHoliday, " +
                    "urn: " + urn +
                    "\nisOnHoliday: " + isOnHoliday +
                    " \nisOnNTFN: " + isOnNTFN +
                    " \nisNotAvailable: " + isNotAvailable);
        }
        return isNotAvailable;
    }

    /**
     * Builds SQL for one URN's rows of either of two types, latest Stop first. stopDate is passed
     * twice to fill both Stop placeholders and stopDate2 fills the Restart one, so rows whose
     * Restart is NULL or falls on or after stopDate2 are kept. Returns null if any argument is
     * null.
     */
    public static String getCustomerStopRestartRecordsQuery(String urn, String type1, String type2, String stopDate, String stopDate2) {
        Timber.d(" getCustomerStopRestartRecordsQuery ");
        String query = null;
        if (urn != null && type1 != null && type2 != null && stopDate != null && stopDate2 != null) {
            try {
                String QUERY_STRING_ITEM_ISON_NTFN_OR_HOLIDAY = "SELECT * FROM STOP_RESTART AS sr WHERE sr.URN = %s AND (sr.TYPE  = %s OR sr.TYPE  = %s ) AND " +
                        "(sr.STOP <= %s OR sr.STOP >= %s OR sr.STOP IS NULL ) AND (sr.RESTART  >= %s OR sr.RESTART IS NULL ) " +
                        "ORDER BY sr.STOP DESC";
                query = String.format(QUERY_STRING_ITEM_ISON_NTFN_OR_HOLIDAY,
                        DatabaseUtils.sqlEscapeString(urn),
                        DatabaseUtils.sqlEscapeString(type1),
                        DatabaseUtils.sqlEscapeString(type2),
                        DatabaseUtils.sqlEscapeString(stopDate),
                        DatabaseUtils.sqlEscapeString(stopDate),
                        DatabaseUtils.sqlEscapeString(stopDate2));
                Timber.d("getCustomerStopRestartRecordsQuery -> query:\n" + query);
            } catch (Exception ex) {
                Timber.e(" getCustomerStopRestartRecordsQuery -> Exception \n" + ex.getLocalizedMessage());
            }
        }

        return query;
    }

    /**
     * Builds SQL for rows of one URN and type whose inclusive window overlaps the span from
     * stopDate to stopDate2: the row must stop on or before stopDate2 and restart on or after
     * stopDate, which is why stopDate2 is formatted first. Comparing a NULL Restart yields NULL,
     * so such rows do not match here. Rows come back highest Sugar id first. Example: span day 4
     * to 6 against a row from day 6 to 8 gives 6 <= 6 and 8 >= 4, so it matches.
     */
    public static String getCustomerTwoDaysOverlapWithTwoInputsQuery(String urn, String type, String stopDate, String stopDate2) {
        Timber.d(" getCustomerTwoDaysOverlapWithTwoInputsQuery ");
        String query = null;
        if (urn != null && type != null && stopDate != null && stopDate2 != null) {
            try {
                String QUERY_STRING_ITEM_ISON_NTFN_OR_HOLIDAY = "SELECT * FROM STOP_RESTART AS sr WHERE ( ( sr.STOP <= %s ) AND ( sr.RESTART >=  %s ) ) AND sr.URN = %s AND sr.TYPE = %s " +
                        "ORDER BY sr.ID DESC";
                query = String.format(QUERY_STRING_ITEM_ISON_NTFN_OR_HOLIDAY,
                        DatabaseUtils.sqlEscapeString(stopDate2),
                        DatabaseUtils.sqlEscapeString(stopDate),
                        DatabaseUtils.sqlEscapeString(urn),
                        DatabaseUtils.sqlEscapeString(type));
                Timber.d("getCustomerTwoDaysOverlapWithTwoInputsQuery -> query:\n" + query);
            } catch (Exception ex) {
                Timber.e(" getCustomerTwoDaysOverlapWithTwoInputsQuery -> Exception \n" + ex.getLocalizedMessage());
            }
        }

        return query;
    }

    /**
     * Runs a query and wraps each row in its own ScreenLine, keeping query order. Always returns a
     * list: empty for a null or empty query, no rows or an exception; an exception part way
     * through keeps the lines already added.
     */
    public static ArrayList<ScreenLine> getCustomerStopRestartRecordsArrayList(String query) {
        Timber.d(" getCustomerStopRestartRecordsArrayList ");
        ArrayList<ScreenLine> screenLineArrayList = new ArrayList<>();
        try {
            Timber.d("getCustomerStopRestartRecordsArrayList -> query:\n" + query);
            if (query != null) {
                if (!query.isEmpty()) {
                    List<StopRestart> stopRestartList = StopRestart.findWithQuery(StopRestart.class, query);
                    if (stopRestartList != null) {
                        if (!stopRestartList.isEmpty()) {
                            ListIterator<StopRestart> iterator = stopRestartList.listIterator();
                            while (iterator.hasNext()) {
                                StopRestart aStopRestart = iterator.next();
                                ScreenLine screenLine = new ScreenLine();
                                screenLine.add(aStopRestart);
                                screenLineArrayList.add(screenLine);
                                Timber.d(" getCustomerStopRestartRecordsArrayList -> StopRestart:\n" + aStopRestart);
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Timber.e(" getCustomerStopRestartRecordsArrayList -> Exception:\n" + ex.getLocalizedMessage());
        }

        return screenLineArrayList;
    }


    /**
     * Unlike the per-URN query, this matches any row whose window overlaps the span: it stops on
     * or before the next delivery date and restarts after the order date or never. The next date
     * comes before the order date in the parameters. Example: stop day 7, order day 5, next day 9,
     * restart day 12 gives 7 <= 9 and 12 > 5, so the row matches even though it starts after the
     * order date. Empty date strings give null, while an empty type string is still accepted here.
     */
    public static String getIsOnNTFNOrHolidayAllCustomersQuery(String stopRestartTypeStr, String nextOrderDeliveryDateStr, String orderDeliveryDateStr) {
        Timber.d("getIsOnNTFNOrHolidayAllCustomersQuery");
        String query = null;
        if (stopRestartTypeStr != null) {
            if (nextOrderDeliveryDateStr != null && !nextOrderDeliveryDateStr.isEmpty()) {
                if (orderDeliveryDateStr != null && !orderDeliveryDateStr.isEmpty()) {
                    try {
                        String QUERY_STRING_ITEM_ISON_NTFN_OR_HOLIDAY = "SELECT * FROM STOP_RESTART AS sr WHERE sr.TYPE  = %s AND sr.STOP <= %s AND ( sr.RESTART > %s OR sr.RESTART IS NULL ) ";
                        query = String.format(QUERY_STRING_ITEM_ISON_NTFN_OR_HOLIDAY,
                                DatabaseUtils.sqlEscapeString(stopRestartTypeStr),
                                DatabaseUtils.sqlEscapeString(nextOrderDeliveryDateStr),
                                DatabaseUtils.sqlEscapeString(orderDeliveryDateStr));
                        Timber.d("getIsOnNTFNOrHolidayAllCustomersQuery-> query:\n %s", query);
                    } catch (Exception ex) {
                        Timber.e("getIsOnNTFNOrHolidayAllCustomersQuery-> Exception\n %s", ex.getLocalizedMessage());
                    }
                }
            }
        }

        return query;
    }

    /**
     * Same overlap test as the typed variant without the TYPE filter, so holiday and NTFN rows
     * both come back, in no set order.
     */
    public static String getIsOnNTFNOrHolidayAllCustomersAnyTypeQuery(String nextOrderDeliveryDateStr, String orderDeliveryDateStr) {
        Timber.d("->");
        String query = null;
        if (nextOrderDeliveryDateStr != null && !nextOrderDeliveryDateStr.isEmpty()) {
            if (orderDeliveryDateStr != null && !orderDeliveryDateStr.isEmpty()) {
                try {
                    String QUERY_STRING_ITEM_ISON_NTFN_OR_HOLIDAY = "SELECT * FROM STOP_RESTART AS sr WHERE sr.STOP <= %s AND ( sr.RESTART > %s OR sr.RESTART IS NULL ) ";
                    query = String.format(QUERY_STRING_ITEM_ISON_NTFN_OR_HOLIDAY,
                            DatabaseUtils.sqlEscapeString(nextOrderDeliveryDateStr),
                            DatabaseUtils.sqlEscapeString(orderDeliveryDateStr));
                    Timber.d("-> query:\n %s", query);
                } catch (Exception ex) {
                    Timber.e("-> Exception\n %s", ex.getLocalizedMessage());
                }
            }
        }

        return query;
    }

    /**
     * Returns a mutable copy of the query result, or null when the query is null or empty or the
     * lookup throws; callers that copy the result must cope with that null.
     */
    public static List<StopRestart> getStopRestartList(String mQuery) {

        Timber.d("getStopRestartList");

        List<StopRestart> stopRestartArrayList = null;
        if (mQuery != null) {
            if (!mQuery.isEmpty()) {
                try {
                    stopRestartArrayList = new ArrayList<>(StopRestart.findWithQuery(StopRestart.class, mQuery));
                } catch (Exception ex) {
                    Timber.e("getStopRestartList-> Exception:\n %s", ex.getLocalizedMessage());
                }
            }
        }
        return stopRestartArrayList;
    }

    /**
     * Builds a set-like map of URNs that have at least one row, each mapped to true; the
     * containsKey check skips duplicates, and a null URN becomes a null key. Returns an empty map
     * for null or empty input; an exception leaves the entries added so far.
     */
    public static HashMap<String, Boolean> getCustomersWithStopRestartHashMap(List<StopRestart> stopRestartList) {
        Timber.d("getCustomersWithStopRestartHashMap");
        HashMap<String, Boolean> customerList = new HashMap<>();
        if (stopRestartList != null) {
            try {
                if (!stopRestartList.isEmpty()) {
                    ListIterator<StopRestart> iterator = stopRestartList.listIterator();
                    while (iterator.hasNext()) {
                        StopRestart hhMessage = iterator.next();
                        Timber.d("getCustomersWithStopRestartHashMap-> driver message:\n %s", hhMessage);
                        if (!customerList.containsKey(hhMessage.getURN())) {
                            customerList.put(hhMessage.getURN(), true);
                        }
                    }
                }
            } catch (Exception ex) {
                Timber.e("getCustomersWithStopRestartHashMap-> Exception:\n %s", ex.getLocalizedMessage());
            }
        }
        return customerList;
    }

    /**
     * Maps each URN to one localized status line built from the type label and both dates in
     * dd-MM-yyyy. Only the first row seen for a URN is kept, so with several rows the result
     * depends on the query's row order. Rows with a null or empty URN, or with an empty status,
     * are skipped.
     */
    private static HashMap<String, String> getCustomersWithStopRestartUrnFormattedDatesHashMap(List<StopRestart> stopRestartList) {
        Timber.d("->");
        HashMap<String, String> customerList = new HashMap<>();
        if (stopRestartList != null) {
            try {
                if (!stopRestartList.isEmpty()) {
                    String urn;
                    Integer type = -1;
                    String stopDate = null;
                    String restartDate = null;
                    String typeTxt = null;
                    String stopDateTxt = null;
                    String restartDateTxt = null;
                    String status;
                    // Fetched once and used for every string lookup in the loop.
                    Context context = ResourceHelper.getInstance().getContext();

                    ListIterator<StopRestart> iterator = stopRestartList.listIterator();
                    while (iterator.hasNext()) {
                        StopRestart hhMessage = iterator.next();
                        Timber.d("-> driver message:\n %s", hhMessage);

                        // Reset on each pass so values from the previous row never leak into this
                        // row's status.
                        urn = null;
                        stopDate = null;
                        restartDate = null;
                        typeTxt = null;
                        stopDateTxt = null;
                        restartDateTxt = null;
                        // get the urn, stop date, restart date, and type
                        try {
                            urn = hhMessage.getURN();
                            stopDate = hhMessage.getStop();
                            restartDate = hhMessage.getRestart();
                            type = hhMessage.getType();
                            // type == 0 unboxes the Integer, so a null type throws here; the catch
                            // logs it and typeTxt stays null while urn, stopDate and restartDate
                            // keep the values already read.
                            typeTxt = (type == 0) ? context.getString(R.string.holiday_full) : context.getString(R.string.capital_NTFN);
                        } catch (Exception ex) {
                            Timber.e("-> get the urn, stop date, restart date, and type, Exception:\n %s", ex.getLocalizedMessage());
                        }

                        if (stopDate != null) {
                            try {
                                // Parses the stored yyyy-MM-dd text and reformats it as
                                // dd-MM-yyyy; a parse failure is logged and leaves stopDateTxt
                                // null.
                                Date date =  DateHelper.strToDate(stopDate, DateHelper.sdf__yyyy_MM_dd);
                                stopDateTxt = DateHelper.sdf__dd_MM_yyyy.format(date);
                            } catch (Exception ex) {
                                Timber.e("-> Formatting Stop Date, Exception:\n %s", ex.getLocalizedMessage());
                            }
                        }

                        if (restartDate != null) {
                            // get date
                            try {
                                Date date =  DateHelper.strToDate(restartDate, DateHelper.sdf__yyyy_MM_dd);
                                restartDateTxt = DateHelper.sdf__dd_MM_yyyy.format(date);
                            } catch (Exception ex) {
                                Timber.e("-> Formatting Restart Date, Exception:\n %s", ex.getLocalizedMessage());
                            }
                        } else {
                            // A NULL restart means no end date and is shown as N/A.
                            restartDateTxt = "N/A";
                        }

                        if (urn != null && !urn.isEmpty()) {
                            // The resource string takes the type label, stop text and restart text
                            // in that order.
                            status = context.getString(R.string.ntfn_holiday_status_with_value, typeTxt, stopDateTxt, restartDateTxt);
                            if (status != null && !status.isEmpty()) {
                                if (!customerList.containsKey(urn)) {
                                    customerList.put(urn, status);
                                }
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                Timber.e("-> Exception:\n %s", ex.getLocalizedMessage());
            }
        }
        return customerList;
    }

    /**
     * Return a HashMap with all the valid customers URN as key, and a boolean value of true
     * for each customer on stop
     *
     * @param stopRestartTypeStr         the type of stop restart (0: holiday, 1: NTFN)
     * @param nextOrderDeliveryDateStr   the next delivery date
     * @param orderDeliveryDateStr       the current delivery date
     * @return the hashmap with the key as urns, and the value true for each of them
     */
    public static HashMap<String, Boolean> getCustomersWithValidStopRestartHashMapAllInOne(String stopRestartTypeStr, String nextOrderDeliveryDateStr, String orderDeliveryDateStr) {

        Timber.d("getCustomersWithValidStopRestartHashMapAllInOne");
        // Each stage is guarded: a null query, a null list from getStopRestartList or a failed
        // conversion all end with the empty map created here, so the result is never null.
        HashMap<String, Boolean> customersStopRestart = new HashMap<>();
        List<StopRestart> stopRestartList = null;

        // Unlike getIsOnNTFNOrHolidayAllCustomersQuery, this rejects an empty type string.
        if (stopRestartTypeStr != null && !stopRestartTypeStr.isEmpty()) {
            if (nextOrderDeliveryDateStr != null && !nextOrderDeliveryDateStr.isEmpty()) {
                if (orderDeliveryDateStr != null && !orderDeliveryDateStr.isEmpty()) {
                    // build the query
                    String mQuery = null;
                    try {
                        mQuery = getIsOnNTFNOrHolidayAllCustomersQuery(stopRestartTypeStr, nextOrderDeliveryDateStr, orderDeliveryDateStr);
                        Timber.d("getCustomersWithValidStopRestartHashMapAllInOne-> get the query");
                    } catch (Exception ex) {
                        Timber.e("getCustomersWithValidStopRestartHashMapAllInOne-> get the query, Exception: \n" + ex.getLocalizedMessage());
                    }

                    if (mQuery != null) {
                        if (!mQuery.isEmpty()) {
                            try {
                                /// get a list
                                stopRestartList = new ArrayList<>(getStopRestartList(mQuery));
                                Timber.d("getCustomersWithValidStopRestartHashMapAllInOne-> get the Stop Restart list");
                            } catch (Exception ex) {
                                Timber.e("getCustomersWithValidStopRestartHashMapAllInOne-> get the Stop Restart list, Exception: \n" + ex.getLocalizedMessage());
                            }
                        }
                    }
                    // convert the list into a hashmap
                    try {
                        if (stopRestartList != null) {
                            if (!stopRestartList.isEmpty()) {
                                customersStopRestart = new HashMap<>(getCustomersWithStopRestartHashMap(stopRestartList));
                            }
                        }
                    } catch (Exception ex) {
                        Timber.e("getCustomersWithValidStopRestartHashMapAllInOne-> Exception:\n %s", ex.getLocalizedMessage());
                    }
                }
            }
        }

        return customersStopRestart;
    }

    /**
     * Return a HashMap with all the valid customers URN as key, and a formatted date of stop restart
     *
     * @param nextOrderDeliveryDateStr   the next delivery date
     * @param orderDeliveryDateStr       the current delivery date
     * @return the hashmap with the key as urns, and the String formatting value
     */
    public static HashMap<String, String> getCustomersWithValidStopRestartHashMapUrnFormattedDatesAllInOne(String nextOrderDeliveryDateStr, String orderDeliveryDateStr) {

        Timber.d("->");
        // Same staged flow as the typed AllInOne method, but covering both types and giving a
        // status string per URN; any failure leaves the empty map.
        HashMap<String, String> customersStopRestart = new HashMap<>();
        List<StopRestart> stopRestartList = null;

        if (nextOrderDeliveryDateStr != null && !nextOrderDeliveryDateStr.isEmpty()) {
            if (orderDeliveryDateStr != null && !orderDeliveryDateStr.isEmpty()) {
                // build the query
                String mQuery = null;
                try {
                    mQuery = getIsOnNTFNOrHolidayAllCustomersAnyTypeQuery(nextOrderDeliveryDateStr, orderDeliveryDateStr);
                    Timber.d("-> get the mQuery");
                } catch (Exception ex) {
                    Timber.e("-> get the mQuery, Exception: \n" + ex.getLocalizedMessage());
                }

                if (mQuery != null) {
                    if (!mQuery.isEmpty()) {
                        try {
                            /// get a list
                            stopRestartList = new ArrayList<>(getStopRestartList(mQuery));
                            Timber.d("-> get the Stop Restart list");
                        } catch (Exception ex) {
                            Timber.e("-> get the Stop Restart list, Exception: \n" + ex.getLocalizedMessage());
                        }
                    }
                }
                // convert the list into a hashmap
                try {
                    if (stopRestartList != null) {
                        if (!stopRestartList.isEmpty()) {
                            // When a URN has both a holiday and an NTFN row overlapping the span,
                            // only the first row the query returns is described.
                            customersStopRestart = new HashMap<>(getCustomersWithStopRestartUrnFormattedDatesHashMap(stopRestartList));
                        }
                    }
                } catch (Exception ex) {
                    Timber.e("-> Exception:\n %s", ex.getLocalizedMessage());
                }
            }
        }

        return customersStopRestart;
    }
    public String getURN() {
        return URN;
    }

    public void setURN(String URN) {
        this.URN = URN;
    }

    public String getStop() {
        return Stop;
    }

    public void setStop(String stop) {
        Stop = stop;
    }

    public String getRestart() {
        return Restart;
    }

    public void setRestart(String restart) {
        Restart = restart;
    }

    public Integer getIdent() {
        return Ident;
    }

    public void setIdent(Integer ident) {
        Ident = ident;
    }

    public Integer getType() {
        return Type;
    }

    public void setType(Integer type) {
        Type = type;
    }

    public Integer getNTFNType() {
        return NTFNType;
    }

    public void setNTFNType(Integer NTFNType) {
        this.NTFNType = NTFNType;
    }

    public Integer getAddedByOffice() {
        return AddedByOffice;
    }

    public void setAddedByOffice(Integer addedByOffice) {
        AddedByOffice = addedByOffice;
    }

    /**
     * Inserts a Tran_Type 28 into HH_Transaction and the transaction bridge using this URN,
     * triggers the transaction and advances the max transaction id
     *
     * @param Type - the stop restart type
     * @param Restart - Date holiday/NTFN is restarting
     * @param Stop - Date holiday/NTFN is starting
     */
    public void insertTransaction(String Type, String Restart, String Stop)
    {
        // The current max id keys both the transaction and its bridge row, and it is advanced only
        // after both inserts, so the two rows share the same value.
        Integer maxIDToBeUsed = HHTransaction.getMaxTranId();
        // Type, Restart and Stop here are the method's parameters, which shadow the fields of the
        // same names; only URN comes from this record.
        HHTransaction myTransaction = new HHTransaction(maxIDToBeUsed, ConstantTransactionType.TRANSACTION_TYPE_28, URN, "", URN, Type, Restart, Stop);
        Timber.d(myTransaction.toString());
        // Saved before triggering because the trigger call needs the id Sugar assigns on save.
        myTransaction.save();

        // Do the alternative for HH_TRANSACTION_BRIDGE
        new HHTransactionBridge();

        HHTransactionBridgeKt.insertNewHHTransactionTableDataElevenInputs(maxIDToBeUsed, ConstantTransactionType.TRANSACTION_TYPE_28,
                URN, null, null, null, null,
                URN, Type, Restart, Stop, 1);

        HHTransaction.triggeredTransactionNow(ConstantTransactionType.TRANSACTION_TYPE_28, myTransaction.getId());

        // Advancing the id last gives the next call the following value.
        HHTransaction.setMaxTranId(maxIDToBeUsed+1);

    }

    @Override
    public String toString() {
        // Used by the debug logging above to print whole records.
        return "StopRestart{" +
                "Ident=" + Ident +
                ", URN='" + URN + '\'' +
                ", Type=" + Type +
                ", NTFNType=" + NTFNType +
                ", Stop='" + Stop + '\'' +
                ", Restart='" + Restart + '\'' +
                ", AddedByOffice=" + AddedByOffice +
                '}';
    }
}
