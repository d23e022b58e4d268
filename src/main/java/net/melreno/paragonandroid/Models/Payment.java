/*
 * Stores payments as Sugar ORM records in the PAYMENT table and builds or runs the SQL that totals
 * and lists them. Every read path limits rows to a set of VIA_ID values chosen from an integer
 * method argument. The same four-way switch is repeated in each method, so editing one copy
 * without the others makes the totals disagree. Four static methods only return SQL text, or null
 * when their input is missing. getPaymentSumThatDay and getCustomerPaymentsPaysDaily run queries
 * themselves, and the latter calls the two per-customer builders and turns the rows into
 * ScreenLine objects; getPaymentMethodName maps a stored METHOD code to a display name.
 */
package net.melreno.paragonandroid.Models;

import android.database.Cursor;

import com.orm.SugarDb;
import com.orm.SugarRecord;
import com.orm.dsl.Table;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;

import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Helpers.SugarDBHelper;

import timber.log.Timber;

/**
 * The raw SQL strings below hardcode the table name PAYMENT, so renaming the table here without
 * editing them would break every query builder.
 */
@Table(name = "PAYMENT")
public class Payment extends SugarRecord {

    private static final String TAG = "Payment";
    /**
     * Kept as text, and the queries test it for string equality against dates formatted with
     * DateHelper.sdf__yyyy_MM_dd, so stored values must use exactly that format or rows will
     * silently fail to match.
     */
    private String Date;
    private String URN;
    /**
     * Defaults to 0, which is also the account that getCustomerPaymentsPaysDaily always passes to
     * its query builders.
     */
    private Integer Account = 0;
    private Double Amount = 0.0;
    /**
     * Has no default and stays null until set; getCustomerPaymentsPaysDaily unboxes it to an int
     * for each listed payment.
     */
    private Integer Method;
    /**
     * Defaults to 2, so a record built without a via id falls into the VIA_ID sets for method 0
     * ({1,2}), method 2 ({0,1,2,3}) and the default branch ({2}), but not method 1 ({0,3}).
     */
    private Integer ViaId = 2;

    /**
     * Sugar ORM needs a no-argument constructor to build instances from query rows.
     */
    public Payment() {
    }

    /**
     * Leaves ViaId at its default of 2.
     */
    public Payment(String date, String URN, Integer account, Double amount, Integer method) {
        Date = date;
        this.URN = URN;
        Account = account;
        Amount = amount;
        Method = method;
    }

    public Payment(String date, String URN, Integer account, Double amount, Integer method, Integer viaId) {
        Date = date;
        this.URN = URN;
        Account = account;
        Amount = amount;
        Method = method;
        ViaId = viaId;
    }

    /**
     * Builds a query that returns one row per METHOD with the summed AMOUNT for one account on one
     * route date, ordered by METHOD; the caller must run it. The method argument selects which
     * VIA_ID values count toward the totals.
     */
    public static String getMoneyCollectedQuery(Date routeDate, int account, int method) {
        Timber.d("getMoneyCollectedQuery");
        // A null route date yields a null query rather than an exception.
        if(routeDate != null){
            String date = DateHelper.sdf__yyyy_MM_dd.format(routeDate);
            // VIA_ID values to include, chosen by the method
            int q1 = 0; int q2 = 0; int q3 = 0; int q4 = 0;
            // The four slots are ORed together, so duplicates just narrow the set: method 0 gives
            // {1,2}, method 1 gives {0,3}, method 2 gives {0,1,2,3}, and any other value gives
            // {2}.
            switch (method){
                case 0:
                    Timber.d("getMoneyCollectedQuery-> case 0");
                    q1 = 1; q2 = 2;
                    q3 = 1; q4 = 2;
                    break;
                case 1:
                    Timber.d("getMoneyCollectedQuery-> case 1");
                    q1 = 0; q2 = 3;
                    q3 = 0; q4 = 3;
                    break;
                case 2:
                    Timber.d("getMoneyCollectedQuery-> case 2");
                    q1 = 0; q2 = 1;
                    q3 = 2; q4 = 3;
                    break;
                default:
                    q1 = 2; q2 = 2;
                    q3 = 2; q4 = 2;
                    break;
            }
            String sqlQuery = null;
            try {
                // For example, account 5, a date of 2020-01-31 and method 1 produce WHERE
                // pm.ACCOUNT = 5 AND pm.DATE = '2020-01-31' AND VIA_ID in 0 or 3, with one TOTAL
                // row per payment method.
                sqlQuery =
                        String.format("SELECT pm.METHOD, Sum(pm.AMOUNT) as TOTAL  " +
                                " FROM PAYMENT AS pm " +
                                " WHERE pm.ACCOUNT = %s " +
                                " AND pm.DATE = '%s' " +
                                " AND ( pm.VIA_ID = %s OR pm.VIA_ID = %s OR pm.VIA_ID = %s OR pm.VIA_ID = %s ) " +
                                " GROUP BY pm.METHOD " +
                                " ORDER BY pm.METHOD ",
                                String.valueOf(account),
                                date,
                                String.valueOf(q1),
                                String.valueOf(q2),
                                String.valueOf(q3),
                                String.valueOf(q4)
                        );
                Timber.d("getMoneyCollectedQuery-> query:\n" + sqlQuery);
            } catch (Exception e) {
                // On failure the exception is only logged and sqlQuery is still null, so callers
                // must handle a null result.
                Timber.e("getMoneyCollectedQuery-> Exception: \n" + e.getLocalizedMessage());
            }
            return sqlQuery;
        }
        return null;
    }

    /**
     * Builds a per-customer breakdown for a single payment method code on one date: paymentMethod
     * filters the METHOD column, while method only picks the VIA_ID set, exactly as in
     * getMoneyCollectedQuery. Rows are grouped by URN and sorted by the customer's
     * DELIVERY_ORDER_NO.
     */
    public static String getMoneyCollectedQueryByCustomerAndMethod(Date routeDate,
                                                                   int paymentMethod, int account, int method) {
        Timber.d("getMoneyCollectedQueryByCustomerAndMethod");
        if(routeDate != null){
            String date = DateHelper.sdf__yyyy_MM_dd.format(routeDate);
            // VIA_ID values to include, chosen by the method
            int q1 = 0; int q2 = 0; int q3 = 0; int q4 = 0;
            switch (method){
                case 0:
                    Timber.d("getMoneyCollectedQueryByCustomerAndMethod-> case 0");
                    q1 = 1; q2 = 2;
                    q3 = 1; q4 = 2;
                    break;
                case 1:
                    Timber.d("getMoneyCollectedQueryByCustomerAndMethod-> case 1");
                    q1 = 0; q2 = 3;
                    q3 = 0; q4 = 3;
                    break;
                case 2:
                    Timber.d("getMoneyCollectedQueryByCustomerAndMethod-> case 2");
                    q1 = 0; q2 = 1;
                    q3 = 2; q4 = 3;
                    break;
                default:
                    q1 = 2; q2 = 2;
                    q3 = 2; q4 = 2;
                    break;
            }
            String sqlQuery = null;
            try {
                // CUSTOMERNAME falls back to ACCOUNT_NAME when ORGANISATION is null or shorter
                // than two characters, so an ORGANISATION of "X" shows the account name. Because
                // of the LEFT OUTER JOIN, payments with no matching CUSTOMER row still appear,
                // with a null name and a null sort key, and SQLite sorts those first in ascending
                // order.
                sqlQuery =
                        String.format("SELECT " +
                                        " pm.URN AS URN, " +
                                        "  CASE " +
                                        " WHEN c.ORGANISATION IS NULL OR LENGTH(c.ORGANISATION) < 2 " +
                                        " THEN c.ACCOUNT_NAME " +
                                        " ELSE c.ORGANISATION " +
                                        " END CUSTOMERNAME, " +
                                        "  pm.METHOD AS METHOD, " +
                                        " Sum(pm.AMOUNT) as TOTAL  " +
                                        " FROM PAYMENT AS pm  " +
                                        " LEFT OUTER JOIN CUSTOMER AS c " +
                                        " ON pm.URN = c.URN  " +
                                        " WHERE pm.ACCOUNT = %s " +
                                        " AND pm.METHOD = %s " +
                                        " AND pm.DATE = '%s' " +
                                        " AND ( pm.VIA_ID = %s OR pm.VIA_ID = %s OR pm.VIA_ID = %s OR pm.VIA_ID = %s )  " +
                                        " GROUP BY pm.URN " +
                                        " ORDER BY c.DELIVERY_ORDER_NO ",
                                String.valueOf(account),
                                String.valueOf(paymentMethod),
                                date,
                                String.valueOf(q1),
                                String.valueOf(q2),
                                String.valueOf(q3),
                                String.valueOf(q4)
                        );
                Timber.d("getMoneyCollectedQueryByCustomerAndMethod-> query:\n" + sqlQuery);
            } catch (Exception e) {
                Timber.e("getMoneyCollectedQueryByCustomerAndMethod-> Exception: \n" + e.getLocalizedMessage());
            }
            return sqlQuery;
        }
        return null;
    }

    /**
     * Adds up the amounts one customer paid on one date, counting only rows whose VIA_ID is in the
     * set chosen by method. Unlike the query builders, it runs the query directly and does not
     * filter by account.
     */
    public static Double getPaymentSumThatDay(String customerUrn, String paymentDate, int method) {
        Timber.d("getPaymentSumThatDay");
        // set local variables
        Double paidThatDay = 0.0;
        // VIA_ID values to include, chosen by the method
        int q1 = 0; int q2 = 0; int q3 = 0; int q4 = 0;
        // Same VIA_ID mapping as the other methods: 0 gives {1,2}, 1 gives {0,3}, 2 gives
        // {0,1,2,3}, and anything else gives {2}.
        switch (method){
            case 0:
                Timber.d("getPaymentSumThatDay-> case 0");
                q1 = 1; q2 = 2;
                q3 = 1; q4 = 2;
                break;
            case 1:
                Timber.d("getPaymentSumThatDay-> case 1");
                q1 = 0; q2 = 3;
                q3 = 0; q4 = 3;
                break;
            case 2:
                Timber.d("getPaymentSumThatDay-> case 2");
                q1 = 0; q2 = 1;
                q3 = 2; q4 = 3;
                break;
            default:
                q1 = 2; q2 = 2;
                q3 = 2; q4 = 2;
                break;
        }
        // Sugar binds each ? in order to the following arguments, and SQLite matches the column
        // names Urn and Date without regard to case. paymentDate is compared as text, so it must
        // match the stored format exactly.
        List<Payment> customerPaysList = Payment.find(Payment.class,
                "Urn=? AND Date=? AND ( VIA_ID =? OR VIA_ID =? OR VIA_ID =? OR VIA_ID =? ) ",
                customerUrn, paymentDate, String.valueOf(q1), String.valueOf(q2), String.valueOf(q3), String.valueOf(q4));
        Timber.d(" getPaymentSumThatDay - Customer Pay list: " + customerPaysList);
        // When no rows match, the sum stays 0.0, so a caller cannot tell "no payments" apart from
        // payments that add up to zero.
        if(customerPaysList.size() > 0) {
            Timber.d(" getPaymentSumThatDay - Customer Pay list > 0: " + customerPaysList);
            ListIterator<Payment> customerPays = customerPaysList.listIterator();
            while (customerPays.hasNext()) {
                // For example, two matching payments of 10.0 and 2.5 return 12.5.
                paidThatDay += customerPays.next().getAmount();
                Timber.d(" getPaymentSumThatDay - Customer Pay list > 0 - paidThatDay: " + paidThatDay);
            }
        }else{
            Timber.d(" getPaymentSumThatDay - Customer Pay list <= 0: " + customerPaysList);
        }
        return paidThatDay;
    }

    /**
     * Builds a query with one row per payment date for a customer and account, giving the summed
     * AMOUNT as TOTAL and the URN as CUSTURN. These are the aliases getCustomerPaymentsPaysDaily
     * looks up by name.
     */
    public static String getAllCustomerPaymentDistinctDaysQuery(String urn, int account, String order, int method) {
        Timber.d("getAllCustomerPaymentDistinctDaysQuery");

        if(order != null && !order.isEmpty()){
            switch (order){
                case "asc":
                    break;
                case "desc":
                    break;
            }
        }

        // VIA_ID values to include, chosen by the method
        int q1 = 0; int q2 = 0; int q3 = 0; int q4 = 0;
        switch (method){
            case 0:
                Timber.d("getAllCustomerPaymentDistinctDaysQuery-> case 0");
                q1 = 1; q2 = 2;
                q3 = 1; q4 = 2;
                break;
            case 1:
                Timber.d("getAllCustomerPaymentDistinctDaysQuery-> case 1");
                q1 = 0; q2 = 3;
                q3 = 0; q4 = 3;
                break;
            case 2:
                Timber.d("getAllCustomerPaymentDistinctDaysQuery-> case 2");
                q1 = 0; q2 = 1;
                q3 = 2; q4 = 3;
                break;
            default:
                q1 = 2; q2 = 2;
                q3 = 2; q4 = 2;
                break;
        }
        String sqlQuery = null;
        // A null or empty URN returns null instead of a query.
        if(urn != null && !urn.isEmpty()) {
            try {
                // GROUP BY pm.DATE already yields one row per date. The order text is placed
                // straight after ORDER BY pm.DATE, and since yyyy-MM-dd strings sort
                // chronologically, "desc" lists the newest day first. Single quotes in the URN are
                // doubled, so O'Neil becomes O''Neil inside the literal.
                sqlQuery =
                        String.format("SELECT DISTINCT pm.DATE AS PAYMENTDATE, " +
                                        " Sum(pm.AMOUNT) AS TOTAL, " +
                                        " pm.URN AS CUSTURN " +
                                        " FROM PAYMENT AS pm " +
                                        " WHERE pm.ACCOUNT = %s " +
                                        " AND pm.URN = '%s' " +
                                        " AND ( pm.VIA_ID = %s OR pm.VIA_ID = %s OR pm.VIA_ID = %s OR pm.VIA_ID = %s " +
                                        " ) " +
                                        " GROUP BY pm.DATE " +
                                        " ORDER BY pm.DATE %s ",
                                String.valueOf(account),
                                urn.replace("'", "''"),
                                String.valueOf(q1),
                                String.valueOf(q2),
                                String.valueOf(q3),
                                String.valueOf(q4),
                                order
                        );
                Timber.d("getAllCustomerPaymentDistinctDaysQuery-> query:\n" + sqlQuery);
            } catch (Exception e) {
                Timber.e("getAllCustomerPaymentDistinctDaysQuery-> Exception: \n" + e.getLocalizedMessage());
            }
        }
        return sqlQuery;
    }

    /**
     * Builds a query returning every PAYMENT column for one customer and account, restricted to
     * the VIA_ID set chosen by method. It returns null when the URN is null or empty.
     */
    public static String getAllCustomerPaymentsQuery(String urn, int account, String order, int method) {
        Timber.d("getAllCustomerPaymentsQuery");
        if(order != null && !order.isEmpty()){
            switch (order){
                case "asc":
                    break;
                case "desc":
                    break;
            }
        }
        // VIA_ID values to include, chosen by the method
        int q1 = 0; int q2 = 0; int q3 = 0; int q4 = 0;
        switch (method){
            case 0:
                Timber.d("getAllCustomerPaymentsQuery-> case 0");
                q1 = 1; q2 = 2;
                q3 = 1; q4 = 2;
                break;
            case 1:
                Timber.d("getAllCustomerPaymentsQuery-> case 1");
                q1 = 0; q2 = 3;
                q3 = 0; q4 = 3;
                break;
            case 2:
                Timber.d("getAllCustomerPaymentsQuery-> case 2");
                q1 = 0; q2 = 1;
                q3 = 2; q4 = 3;
                break;
            default:
                q1 = 2; q2 = 2;
                q3 = 2; q4 = 2;
                break;
        }
        String sqlQuery = null;
        if(urn != null && !urn.isEmpty()) {
            try {
                // SELECT * is used because the result is passed to Sugar findWithQuery, which
                // builds Payment objects from the returned columns. Ordering is by SQLite ROWID,
                // followed by the given order text, so "desc" puts the highest row ids first.
                sqlQuery =
                        String.format("SELECT * " +
                                " FROM PAYMENT AS pm " +
                                " WHERE pm.ACCOUNT = %s " +
                                " AND pm.URN = '%s' " +
                                " AND ( pm.VIA_ID = %s OR pm.VIA_ID = %s OR pm.VIA_ID = %s OR pm.VIA_ID = %s ) " +
                                " ORDER BY pm.ROWID %s ",
                                String.valueOf(account),
                                urn.replace("'", "''"),
                                String.valueOf(q1),
                                String.valueOf(q2),
                                String.valueOf(q3),
                                String.valueOf(q4),
                                order);
                Timber.d("getAllCustomerPaymentsQuery-> query:\n %s", sqlQuery);
            } catch (Exception e) {
                Timber.e("getAllCustomerPaymentsQuery-> Exception:\n %s", e.getLocalizedMessage());
            }
        }
        return sqlQuery;
    }

    /**
     * Produces the display lines for a customer's payment history. screenId 0 shows one line per
     * payment day with that day's total, and screenId 1 shows one line per individual payment with
     * its method code. sdf only controls how dates are shown, and order and method pass straight
     * to the query builders.
     */
    public static ArrayList<ScreenLine> getCustomerPaymentsPaysDaily(Customer customer, String customerUrn,
                                                                     SimpleDateFormat sdf,
                                                                     String order, int screenId, int method) {
        Timber.d("getCustomerPaymentsPaysDaily");
        ArrayList<ScreenLine> screenLinesList = new ArrayList<>();
        // If any required argument is missing, the method returns an empty list. The customer
        // object is only checked for null and is not otherwise read.
        if(customer != null && customerUrn != null && !customerUrn.isEmpty() && sdf != null){
            if(screenId == 0) {
                Timber.d("getCustomerPaymentsPaysDaily-> case 0, customer distinct payment dates ");
                SugarDb sugarDb = null;
                Cursor cursor = null;
                try{
                    // Account 0 is fixed here, so only payments stored under account 0 are listed.
                    String mainQuery = Payment.getAllCustomerPaymentDistinctDaysQuery(
                            customerUrn, 0, order, method);
                    Timber.d("getCustomerPaymentsPaysDaily-> default type, list of payment dates query");
                    if(mainQuery != null && !mainQuery.isEmpty()) {
                        // This path reads through a raw cursor instead of findWithQuery, because
                        // the rows are aggregates (PAYMENTDATE, TOTAL, CUSTURN) and not Payment
                        // records.
                        sugarDb = SugarDBHelper.establishConnectionToSugarDb();
                        Timber.d("getCustomerPaymentsPaysDaily-> set the SugarDB");
                        cursor = sugarDb.getDB().rawQuery(mainQuery, null);
                        Timber.d("getCustomerPaymentsPaysDaily-> set the Cursor");
                        // These indexes depend on the aliases in
                        // getAllCustomerPaymentDistinctDaysQuery; renaming an alias there makes
                        // getColumnIndex return -1 here.
                        int dateCol = cursor.getColumnIndex("PAYMENTDATE");
                        int amountCol = cursor.getColumnIndex("TOTAL");
                        int custUrnCol = cursor.getColumnIndex("CUSTURN");
                        Timber.d("getCustomerPaymentsPaysDaily-> methodCol get columns ");
                        // On an empty result moveToFirst fails and isAfterLast is true, so the
                        // loop adds nothing and the list stays empty.
                        cursor.moveToFirst();
                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            Timber.d("getCustomerPaymentsPaysDaily-> cursor for loop");
                            String paymentDateStr = cursor.getString(dateCol);
                            double paymentAmount = cursor.getDouble(amountCol);
                            String customerURN = cursor.getString(custUrnCol);
                            String dayNameAndDay = "N/A";
                            try {
                                // The stored yyyy-MM-dd text is parsed and then reformatted with
                                // the caller's sdf; if either step throws, the line keeps "N/A" as
                                // its date text.
                                Date paymentDate =
                                        DateHelper.strToDate(paymentDateStr, DateHelper.sdf__yyyy_MM_dd);
                                dayNameAndDay = sdf.format(paymentDate);
                            } catch (Exception e) {
                                Timber.e("getCustomerPaymentsPaysDaily-> default type, list of payment dates is not empty, format date, Exception: \n" +
                                        e.getLocalizedMessage());
                            }
                            // Double.toString gives text such as "12.5", which is handed to
                            // NumberHelper.formatNumberStringResult with the arguments false and
                            // 2.
                            String amount = NumberHelper.formatNumberStringResult(false,
                                    2, Double.toString(paymentAmount));
                            ScreenLine pa = new ScreenLine();
                            // The line carries the URN passed in, not the value read from CUSTURN;
                            // the two are equal because the query filters on that URN.
                            pa.setUrn(customerUrn);
                            pa.setText(dayNameAndDay);
                            pa.setText_2(amount);
                            // add ScreenLine to arraylist
                            screenLinesList.add(pa);
                            Timber.d("getCustomerPaymentsPaysDaily-> default type, list of payment dates is not empty, added to array list");
                            cursor.moveToNext();
                        }
                        // Closing here releases the cursor and database once reading succeeds. The
                        // finally block closes them again so they are also released when an
                        // exception skips this point.
                        cursor.close();
                        Timber.d("getCustomerPaymentsPaysDaily-> Cursor closed");
                        sugarDb.close();
                        Timber.d("getCustomerPaymentsPaysDaily-> SugarDb closed");
                    }
                }catch (Exception e){
                    Timber.e("getCustomerPaymentsPaysDaily-> default type, Exception: \n" + e.getLocalizedMessage());
                }finally {
                    // Runs on success, on a caught exception, and when the query was null, in
                    // which case both references are still null and are skipped.
                    Timber.d("getCustomerPaymentsPaysDaily-> finally ");
                    if(cursor != null) {
                        cursor.close();
                        Timber.d("getCustomerPaymentsPaysDaily-> finally, close cursor ");
                    }
                    if(sugarDb != null) {
                        sugarDb.close();
                        Timber.d("getCustomerPaymentsPaysDaily-> finally, close db ");
                    }
                }
            }else if(screenId == 1){
                Timber.d("getCustomerPaymentsPaysDaily-> case 1, all customer payments ");
                try{
                    // Account is again fixed at 0, and the order text decides the ROWID direction.
                    String paysQuery = Payment.getAllCustomerPaymentsQuery(customerUrn, 0, order, method);
                    Timber.d("getCustomerPaymentsPaysDaily-> case 1, list of all payments query");
                    if(paysQuery != null && !paysQuery.isEmpty()) {
                        List<Payment> payList = Payment.findWithQuery(Payment.class, paysQuery);
                        if(payList != null && !payList.isEmpty()) {
                            // paymentList is not empty
                            ListIterator<Payment> payments = payList.listIterator();
                            // Any exception inside this loop is caught by the outer catch, which
                            // ends the loop but keeps the lines already added.
                            while (payments.hasNext()) {
                                Payment payment = payments.next();
                                String paymentDateStr = payment.getDate();
                                double paymentAmount = payment.getAmount();
                                // Unboxes the stored METHOD value to an int.
                                int paymentMethod = payment.getMethod();
                                String dayNameAndDay = "N/A";
                                try {
                                    Date paymentDate =
                                            DateHelper.strToDate(paymentDateStr, DateHelper.sdf__yyyy_MM_dd);
                                    dayNameAndDay = sdf.format(paymentDate);
                                } catch (Exception e) {
                                    Timber.e("getCustomerPaymentsPaysDaily-> case 1, format date, Exception: \n" +
                                            e.getLocalizedMessage());
                                }
                                String amount = NumberHelper.formatNumberStringResult(false,
                                        2, Double.toString(paymentAmount));
                                ScreenLine pa = new ScreenLine();
                                pa.setUrn(customerUrn);
                                // In this layout the formatted date goes into str_dayNameAndDay,
                                // while text carries the numeric method code, the same kind of
                                // string getPaymentMethodName accepts.
                                pa.setStr_dayNameAndDay(dayNameAndDay);
                                pa.setText(String.valueOf(paymentMethod));
                                pa.setText_2(amount);
                                // add ScreenLine to arraylist
                                screenLinesList.add(pa);
                                Timber.d("getCustomerPaymentsPaysDaily-> case 1, list of all payments is not empty, added to array list");
                            }
                        }
                    }
                }catch (Exception e){
                    Timber.e("getCustomerPaymentsPaysDaily-> case 1, Exception: \n" + e.getLocalizedMessage());
                }
            }
        }
        // A screenId other than 0 or 1 also returns an empty list.
        return screenLinesList;
    }

    /**
     * Maps the text codes "0" to "15" to fixed display names; any other string returns "N/A".
     */
    public static String getPaymentMethodName(String payMethodStr) {
        // retrieve the official payment method name
        Timber.d("getPaymentMethodName");
        // Null or empty input returns "N/A" before the switch, which cannot handle null.
        if (payMethodStr == null || payMethodStr.isEmpty()) {
            return "N/A";
        }
        String result = "N/A";
        // Matching is exact string equality, so "01" or " 1" is not recognised and returns "N/A".
        switch (payMethodStr) {
            case "0":
                Timber.d("getCustomerPaymentsForDayFromTransaction-> case Cash");
                result = "Cash";
                break;
            case "1":
                Timber.d("getCustomerPaymentsForDayFromTransaction-> case Cheque");
                result = "Cheque";
                break;
            case "2":
                Timber.d("getCustomerPaymentsForDayFromTransaction-> case Sundry");
                result = "Sundry";
                break;
            case "3":
                Timber.d("getCustomerPaymentsForDayFromTransaction-> case Token");
                result = "Token";
                break;
            case "4":
                Timber.d("getCustomerPaymentsForDayFromTransaction-> case Credit");
                result = "Credit";
                break;
            case "5":
                Timber.d("getCustomerPaymentsForDayFromTransaction-> case Card");
                result = "Card";
                break;
            case "6":
                Timber.d("getCustomerPaymentsForDayFromTransaction-> case Not Paid");
                result = "Not Paid";
                break;
            case "7":
                Timber.d("getCustomerPaymentsForDayFromTransaction-> case BASC");
                result = "BASC";
                break;
            case "8":
                Timber.d("getCustomerPaymentsForDayFromTransaction-> case PayPal");
                result = "PayPal";
                break;
            case "9":
                Timber.d("getCustomerPaymentsForDayFromTransaction-> case SagePayGo");
                result = "SagePayGo";
                break;
            case "10":
                Timber.d("getCustomerPaymentsForDayFromTransaction-> case Direct Debit");
                result = "Direct Debit";
                break;
            case "11":
                Timber.d("getCustomerPaymentsForDayFromTransaction-> case Transfer");
                result = "Transfer";
                break;
            case "12":
                Timber.d("getCustomerPaymentsForDayFromTransaction-> case World Pay");
                result = "World Pay";
                break;
            case "13":
                Timber.d("getCustomerPaymentsForDayFromTransaction-> case Cash Giro");
                result = "Cash Giro";
                break;
            case "14":
                Timber.d("getCustomerPaymentsForDayFromTransaction-> case Stripe");
                result = "Stripe";
                break;
            case "15":
                Timber.d("getCustomerPaymentsForDayFromTransaction-> case Standing Credits");
                result = "Standing Credits";
                break;
        }
        return result;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getURN() {
        return URN;
    }

    public void setURN(String customerURN) {
        URN = customerURN;
    }

    public Integer getAccount() {
        return Account;
    }

    public void setAccount(Integer account) {
        Account = account;
    }

    /**
     * Returns the boxed value; getPaymentSumThatDay unboxes it while summing.
     */
    public Double getAmount() {
        return Amount;
    }

    public void setAmount(Double amount) {
        Amount = amount;
    }

    public Integer getMethod() {
        return Method;
    }

    public void setMethod(Integer method) {
        Method = method;
    }

    /**
     * This value decides which method arguments of the query methods include the record.
     */
    public Integer getViaId() {
        return ViaId;
    }

    public void setViaId(Integer payment_VIA_id) {
        ViaId = payment_VIA_id;
    }

    /**
     * Lists are logged through this representation, for example the list of matching payments in
     * getPaymentSumThatDay.
     */
    @Override
    public String toString() {
        return "Payment{" +
                "Date='" + Date + '\'' +
                ", URN='" + URN + '\'' +
                ", Account=" + Account +
                ", Amount=" + Amount +
                ", Method=" + Method +
                ", ViaId=" + ViaId +
                '}';
    }
}
