/*
 * Maps rows of the HH_TRANSACTION table through Sugar ORM and holds static helpers that build and
 * run SQL over them. Constructors stamp each new record with the current time in yyyy-MM-dd
 * HH:mm:ss form. The query builders return SQL strings, which findWithQuery or raw SQLite cursors
 * then run: customer payments use type 27, standing orders type 26, and confirmed order quantities
 * type 2 rows joined to ORDER_SESSION and ORDER_SESSION_LINE. triggeredTransactionNow links a
 * transaction row to a TransactionTypeForTransfer record and records a TransactionTransfer both
 * through Sugar and through a Kotlin bridge. getMaxTranId settles the last transaction id from the
 * values table, the transaction table or a system parameter, caches it in a static field and
 * writes it back. Many methods log failures with Timber and return null, 0 or an empty list
 * instead of throwing.
 */
package net.melreno.paragonandroid.Models;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Environment;

import com.orm.SugarDb;
import com.orm.SugarRecord;
import com.orm.dsl.Ignore;
import com.orm.dsl.Table;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.DbExportImport;
import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.Helpers.ResourceHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Helpers.SugarDBHelper;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Helpers.ValuesTableHelper;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.TransactionTransferBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.TransactionTransferBridgeKt;

import timber.log.Timber;

@SuppressWarnings("ALL")
@Table(name = "HH_TRANSACTION")
public class HHTransaction extends SugarRecord {
    /**
     * Used only in the log messages of backupDatabaseUploadData, to name this class as the source
     * of the backup.
     */
    private static final String TAG = "HHTransaction";
    private static final SystemParameterHelper systemParameterHelper = new SystemParameterHelper();
    @Ignore
    private static final SimpleDateFormat YMD = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK);
    /**
     * Static cache of the last transaction id, shared by all instances and not stored as a column.
     * It is -1 until getMaxTranId assigns it; setMaxTranId writes only to the values table and
     * leaves this field unchanged.
     */
    @Ignore
    private static Integer MaxTranId = -1;
    /**
     * Transaction number. getLastHHTransactionId reads it from the row with the highest Id when
     * the values table has no usable id.
     */
    private Integer TranId;
    /**
     * Type code that every query here filters on: 2 for the order quantity joins, 26 for standing
     * orders and 27 for customer payments.
     */
    private Integer TranType;
    private String Tablename;
    /**
     * The order quantity queries keep only type 2 rows whose FIELDNAME is exactly 'order_id'.
     */
    private String Fieldname;
    /**
     * Compared with the customer URN in the payment and standing order queries; callers' values go
     * through sqlEscapeString before they reach the SQL.
     */
    private String URN;
    private String Key1;
    /**
     * The second quantity query joins it to ORDER_SESSION.TRANSACTION_ID, and the standing order
     * query compares it with a quoted number.
     */
    private String Key2;
    private String RoundCode;
    private String Previous;
    /**
     * Kept as text in the YMD layout, so ORDER BY sorts in time order and a LIKE pattern made of a
     * yyyy-MM-dd prefix plus % matches every time on that day.
     */
    private String TranDatetime;
    /**
     * For type 27 rows this is the payment amount shown on screen. For type 2 'order_id' rows the
     * first quantity query joins it to ORDER_SESSION.IDENT.
     */
    private String New;
    /**
     * For payment rows its first character is the payment type code decoded in
     * getCustomerPaymentsForDayFromTransaction.
     */
    private String Additional;

    // Mandatory -> empty constructor
    public HHTransaction() {
    }
    // End Mandatory -> empty constructor

    /*CONS 1*/
    public HHTransaction(Integer TranId, int TranType, String Key1, String Key2, String Tablename, String Fieldname
            , String RoundCode, String URN, String TranDatetime, String Previous, String New, String Additional
            , String Extra) {
    }

    /**
     * Sets only id, type, the current time, New and Additional; every other column stays null in
     * the saved row.
     */
    public HHTransaction(Integer TranId, Integer TranType, String New, String Additional) {
        this.TranId = TranId;
        this.TranType = TranType;
        this.TranDatetime = YMD.format(new Date());
        this.New = New;
        this.Additional = Additional;
    }

    /**
     * Fills the table and field name columns plus New and the current time; the keys, URN and
     * Previous stay null.
     */
    public HHTransaction(Integer TranId, Integer TranType, String Tablename, String Fieldname, String New) {
        this.TranId = TranId;
        this.TranType = TranType;
        this.Tablename = Tablename;
        this.Fieldname = Fieldname;
        this.TranDatetime = YMD.format(new Date());
        this.New = New;
    }

    /**
     * Fills the two keys and the URN with New and the current time; Previous, Additional and the
     * table and field names stay null.
     */
    public HHTransaction(Integer TranId, Integer TranType, String Key1, String Key2, String URN, String New) {
        this.TranId = TranId;
        this.TranType = TranType;
        this.Key1 = Key1;
        this.Key2 = Key2;
        this.URN = URN;
        this.TranDatetime = YMD.format(new Date());
        this.New = New;
    }

    /**
     * Like the key and URN constructor, but also keeps Previous and Additional, so a change can
     * record both its old and new value.
     */
    public HHTransaction(Integer TranId, Integer TranType, String Key1, String Key2, String URN, String Previous
            , String New, String Additional) {
        this.TranId = TranId;
        this.TranType = TranType;
        this.Key1 = Key1;
        this.Key2 = Key2;
        this.URN = URN;
        this.TranDatetime = YMD.format(new Date());
        this.Previous = Previous;
        this.New = New;
        this.Additional = Additional;
    }

    /**
     * Same as the constructor before it, with RoundCode added.
     */
    public HHTransaction(Integer TranId, Integer TranType, String Key1, String Key2, String RoundCode, String URN,
                         String Previous, String New, String Additional) {
        this.TranId = TranId;
        this.TranType = TranType;
        this.Key1 = Key1;
        this.Key2 = Key2;
        this.RoundCode = RoundCode;
        this.URN = URN;
        this.TranDatetime = YMD.format(new Date());
        this.Previous = Previous;
        this.New = New;
        this.Additional = Additional;
    }

    /**
     * Fills every column except RoundCode, which stays null.
     */
    public HHTransaction(Integer TranId, Integer TranType, String Key1, String Key2, String Tablename
            , String Fieldname, String URN, String Previous, String New, String Additional) {
        this.TranId = TranId;
        this.TranType = TranType;
        this.Key1 = Key1;
        this.Key2 = Key2;
        this.Tablename = Tablename;
        this.Fieldname = Fieldname;
        this.URN = URN;
        this.TranDatetime = YMD.format(new Date());
        this.Previous = Previous;
        this.New = New;
        this.Additional = Additional;
    }

    /**
     * Fills every column; TranDatetime is always the current time and cannot be passed in.
     */
    public HHTransaction(Integer TranId, Integer TranType, String Key1, String Key2, String Tablename
            , String Fieldname, String RoundCode, String URN, String Previous, String New, String Additional) {
        this.TranId = TranId;
        this.TranType = TranType;
        this.Key1 = Key1;
        this.Key2 = Key2;
        this.Tablename = Tablename;
        this.Fieldname = Fieldname;
        this.RoundCode = RoundCode;
        this.URN = URN;
        this.TranDatetime = YMD.format(new Date());
        this.Previous = Previous;
        this.New = New;
        this.Additional = Additional;
    }


    /* SELECT  CUSTOMER PAYMENTS/TRANSACTIONS FROM TRANSACTION RECORDS -> BEGIN **************************************** */
    /**
     * method to get query for transaction table
     */
    public static String getCustomerTransactionQuery(String URN, String tranDateTime, String order, int tran_type) {
        Timber.d("getCustomerTransactionQuery");
        String query = null;
        String queryAlias = null;
        String queryOrder = "";
        String queryCondition = null;
        try {
            // A null or empty order leaves queryOrder as "", so the ORDER BY falls back to
            // SQLite's ascending default. Any other text, such as "DESC", is appended unescaped.
            if (order != null && !order.isEmpty()) {
                queryOrder = order;
            }
            queryCondition = " SELECT * ";
            queryAlias = " FROM HH_TRANSACTION AS hhtransaction ";
            // Both URN and tranDateTime must be non-empty; otherwise query stays null and callers
            // skip the read.
            if (URN != null && !URN.isEmpty() && tranDateTime != null && !tranDateTime.isEmpty()) {
                // sqlEscapeString wraps a value in single quotes and doubles any quote inside it,
                // so URN AB'1 becomes 'AB''1'. The date gets % appended before escaping, which
                // makes it a prefix match. tran_type is an int and is formatted in directly.
                query = String.format(Locale.UK
                        , queryCondition +
                                queryAlias +
                                " WHERE hhtransaction.TRAN_TYPE = %s " +
                                " AND " + " hhtransaction.URN = %s " +
                                " AND " + " hhtransaction.TRAN_DATETIME LIKE %s " +
                                " ORDER BY hhtransaction.TRAN_DATETIME " + queryOrder + " "
                        , tran_type, DatabaseUtils.sqlEscapeString(URN), DatabaseUtils.sqlEscapeString(tranDateTime + "%"));
                Timber.d("getCustomerTransactionQuery-> query:\n" + query);
            }
        } catch (Exception e) {
            Timber.e("getCustomerTransactionQuery-> Exception: \n" + e.getLocalizedMessage());
        }
        return query;
    }

    /**
     * sums the confirmed order session line quantities for a product on a date (orders referenced by NEW)
     */
    private static double getConfirmQuantityESOPPart1SumQty(int prod_no, String date) {
        // Builds the NEW-linked query, opens its own SugarDb connection, runs the query with the
        // date as the only bound argument and adds up column 1 (TOTAL) of every returned row. Any
        // failure is logged and whatever total has been reached, usually 0, is returned.
        Timber.d("getConfirmQuantityESOPPart1SumQty");
        double confirmQuantityESOPPart1SumQty = 0;
        String confirmQuantityESOPPart1Query = null;
        Cursor transactionCursor = null;
        SugarDb db = null;
        // An empty date or prod_no of -1 returns 0 without opening the database.
        if (date != null && !date.isEmpty() && prod_no != -1) {
            try {
                // If building the query throws, the query stays null and the read below is
                // skipped, while the connection is still opened and later closed in finally.
                confirmQuantityESOPPart1Query = HHTransaction.getConfirmQuantityESOPPart1Query(prod_no, date);
            } catch (Exception exception) {
                Timber.e("getConfirmQuantityESOPPart1SumQty-> get query for order session/order session line, Exception:\n %s"
                        , exception.getLocalizedMessage());
            }
            try {
                // A failed connection leaves db null, which makes the read block skip and the
                // method return 0.
                db = SugarDBHelper.establishConnectionToSugarDb();
            } catch (Exception exception) {
                Timber.e("getConfirmQuantityESOPPart1SumQty-> get SugarDB connection order session/order session line, Exception:\n %s"
                        , exception.getLocalizedMessage());
            }
            try {
                if (db != null && confirmQuantityESOPPart1Query != null && !confirmQuantityESOPPart1Query.isEmpty()) {
                    Timber.d("getConfirmQuantityESOPPart1SumQty-> query:\n %s", confirmQuantityESOPPart1Query);
                    if (db.getDB() != null) {
                        // prod_no is already formatted into the SQL, so the date is the only value
                        // bound to the ? placeholder.
                        transactionCursor = db.getDB().rawQuery(confirmQuantityESOPPart1Query, new String[]{date});
                        if (transactionCursor != null) {
                            // The query uses Sum without GROUP BY, so SQLite returns a single row.
                            // When nothing matches, Sum is NULL and the CASE turns it into 0.0, so
                            // the loop adds 0.0.
                            if (transactionCursor.moveToFirst()) {
                                do {
                                    confirmQuantityESOPPart1SumQty += transactionCursor.getDouble(1);
                                }
                                while (transactionCursor.moveToNext());
                            }
                            // Closing here and setting both to null stops the finally block below
                            // from closing them a second time.
                            if (transactionCursor != null) {
                                transactionCursor.close();
                                transactionCursor = null;
                            }
                            if (db != null) {
                                db.close();
                                db = null;
                            }
                        }
                    }
                }
            } catch (Exception exception) {
                Timber.e("getConfirmQuantityESOPPart1SumQty-> get stockMovementCursor connection movement session, Exception:\n %s"
                        , exception.getLocalizedMessage());
                // On failure the cursor and connection are closed and set to null, so finally does
                // not close them again.
                if (transactionCursor != null) {
                    transactionCursor.close();
                    transactionCursor = null;
                    Timber.d("getConfirmQuantityESOPPart1SumQty-> get transactionCursor connection exception, close transactionCursor ");
                }
                if (db != null) {
                    db.close();
                    db = null;
                    Timber.d("getConfirmQuantityESOPPart1SumQty-> get transactionCursor connection exception, close db ");
                }
            } finally {
                // Closes whatever the try left open. For example, when db.getDB() returns null the
                // connection is never closed in the try and is closed here.
                if (transactionCursor != null) {
                    transactionCursor.close();
                    Timber.d("getConfirmQuantityESOPPart1SumQty-> finally, get transactionCursor connection exception, close transactionCursor ");
                }
                if (db != null) {
                    db.close();
                    Timber.d("getConfirmQuantityESOPPart1SumQty-> finally, get transactionCursor connection exception, close db ");
                }
            }
        }
        return confirmQuantityESOPPart1SumQty;
    }

    /**
     * method to get query for order session lines linked through the NEW column of transactions
     */
    private static String getConfirmQuantityESOPPart1Query(int prod_no, String date) {
        // Selects the NEW value and the summed ORDER_SESSION_LINE quantity for orders whose IDENT
        // equals a transaction's NEW column. SQLite names are case-insensitive, so the alias hht
        // in the WHERE clause refers to hhT.
        Timber.d("getConfirmQuantityESOPart1Query");
        String query = null;
        String queryAlias = null;
        String queryCondition = null;
        String queryConditionCase = null;
        queryCondition = " SELECT ";
        queryConditionCase = "DISTINCT  " +
                "hhT.NEW,  CASE WHEN Sum(osl.QUANTITY) IS NULL THEN 0.0 ELSE Sum(osl.QUANTITY) END TOTAL ";
        queryAlias = " FROM HH_TRANSACTION AS hhT " +
                " INNER JOIN ORDER_SESSION AS os " +
                " ON os.IDENT = hhT.NEW " +
                " INNER JOIN ORDER_SESSION_LINE AS osl " +
                " ON os.IDENT = osl.ORDER_ID ";
        // Returns null when the date is empty or prod_no is -1, which the caller treats as "no
        // query" and answers with 0.
        if (date != null && !date.isEmpty() && prod_no != -1) {
            // String.format fills only %s with prod_no; the literal ? is left for rawQuery to bind
            // the date. For prod_no 12, the clause reads osl.PROD_NO = 12.
            query = String.format(Locale.UK
                    , queryCondition +
                            queryConditionCase +
                            queryAlias +
                            " WHERE hhT.TRAN_TYPE = 2 " +
                            " AND hht.FIELDNAME = 'order_id' " +
                            " AND hht.NEW > 0 " +
                            " AND osl.PROD_NO = %s " +
                            " AND os.DATE = ? "
                    , prod_no);
        }
        return query;
    }

    /**
     * sums the confirmed order session line quantities for a product on a date (orders referenced by KEY2)
     */
    private static double getConfirmQuantityESOPWithChangedQtyPart2SumQty(int prod_no, String date) {
        // Works like getConfirmQuantityESOPPart1SumQty, including the single-row sum, the 0
        // fallback and the close-once handling. The only difference is the query it runs, which
        // reaches orders through KEY2 instead of NEW.
        Timber.d("getConfirmQuantityESOPWithChangedQtyPart2SumQty");
        double confirmQuantityESOPWithChangedQtyPart2SumQty = 0;
        String confirmQuantityESOPWithChangedQtyPart2SumQty_query = null;
        Cursor transactionCursor = null;
        SugarDb db = null;
        if (date != null && !date.isEmpty() && prod_no != -1) {
            try {
                confirmQuantityESOPWithChangedQtyPart2SumQty_query = HHTransaction.getConfirmQuantityESOPWithChangedQtyPart2Query(prod_no, date);
            } catch (Exception exception) {
                Timber.e("getConfirmQuantityESOPWithChangedQtyPart2SumQty-> get query for order session/order session line, Exception:\n %s"
                        , exception.getLocalizedMessage());
            }
            try {
                db = SugarDBHelper.establishConnectionToSugarDb();
            } catch (Exception exception) {
                Timber.e("getConfirmQuantityESOPWithChangedQtyPart2SumQty-> get SugarDB connection order session/order session line, Exception:\n %s"
                        , exception.getLocalizedMessage());
            }
            try {
                if (db != null && confirmQuantityESOPWithChangedQtyPart2SumQty_query != null && !confirmQuantityESOPWithChangedQtyPart2SumQty_query.isEmpty()) {
                    Timber.d("getConfirmQuantityESOPWithChangedQtyPart2SumQty-> query:\n %s", confirmQuantityESOPWithChangedQtyPart2SumQty_query);
                    if (db.getDB() != null) {
                        // The date is again the only bound argument; prod_no is already in the SQL
                        // text.
                        transactionCursor = db.getDB().rawQuery(confirmQuantityESOPWithChangedQtyPart2SumQty_query, new String[]{date});
                        if (transactionCursor != null) {
                            if (transactionCursor.moveToFirst()) {
                                do {
                                    // Column 1 is the CASE total, so a day with no matching lines
                                    // adds 0.0.
                                    confirmQuantityESOPWithChangedQtyPart2SumQty += transactionCursor.getDouble(1);
                                }
                                while (transactionCursor.moveToNext());
                            }
                            if (transactionCursor != null) {
                                transactionCursor.close();
                                transactionCursor = null;
                            }
                            if (db != null) {
                                db.close();
                                db = null;
                            }
                        }
                    }
                }
            } catch (Exception exception) {
                Timber.e("getConfirmQuantityESOPWithChangedQtyPart2SumQty-> get stockMovementCursor connection movement session, Exception:\n %s"
                        , exception.getLocalizedMessage());
                if (transactionCursor != null) {
                    transactionCursor.close();
                    transactionCursor = null;
                    Timber.d("getConfirmQuantityESOPWithChangedQtyPart2SumQty-> get transactionCursor connection exception, close transactionCursor ");
                }
                if (db != null) {
                    db.close();
                    db = null;
                    Timber.d("getConfirmQuantityESOPWithChangedQtyPart2SumQty-> get transactionCursor connection exception, close db ");
                }
            } finally {
                if (transactionCursor != null) {
                    transactionCursor.close();
                    Timber.d("getConfirmQuantityESOPWithChangedQtyPart2SumQty-> finally, get transactionCursor connection exception, close transactionCursor ");
                }
                if (db != null) {
                    db.close();
                    Timber.d("getConfirmQuantityESOPWithChangedQtyPart2SumQty-> finally, get transactionCursor connection exception, close db ");
                }
            }
        }
        return confirmQuantityESOPWithChangedQtyPart2SumQty;
    }

    /**
     * method to get query for order session lines linked through the KEY2 column of transactions
     */
    private static String getConfirmQuantityESOPWithChangedQtyPart2Query(int prod_no, String date) {
        // Same shape as the part 1 query, except that ORDER_SESSION is joined on TRANSACTION_ID =
        // KEY2 and only transactions with KEY2 > 0 are kept.
        Timber.d("getConfirmQuantityESOPWithChangedQtyPart2Ouery");
        String query = null;
        String queryAlias = null;
        String queryCondition = null;
        String queryConditionCase = null;
        queryCondition = " SELECT ";
        queryConditionCase = "DISTINCT  " +
                "hhT.KEY2,  " +
                "CASE WHEN Sum(osl.QUANTITY) IS NULL THEN 0.0 ELSE Sum(osl.QUANTITY) END TOTAL ";
        queryAlias = " FROM HH_TRANSACTION AS hhT " +
                " INNER JOIN ORDER_SESSION AS os " +
                " ON os.TRANSACTION_ID = hhT.KEY2 " +
                " INNER JOIN ORDER_SESSION_LINE AS osl " +
                " ON os.IDENT = osl.ORDER_ID ";
        // Returns null for an empty date or prod_no -1, and the caller then returns 0.
        if (date != null && !date.isEmpty() && prod_no != -1) {
            query = String.format(Locale.UK
                    , queryCondition +
                            queryConditionCase +
                            queryAlias +
                            " WHERE hhT.TRAN_TYPE = 2 " +
                            " AND hht.FIELDNAME = 'order_id' " +
                            " AND hht.KEY2 > 0 " +
                            " AND osl.PROD_NO = %s " +
                            " AND os.DATE = ? "
                    , prod_no);
        }
        return query;
    }

    /**
     * total confirmed delivered quantity for a product on a date
     */
    public static double getConfirmDeliveredQuantityESOP(int prod_no, String date) {
        // Adds the NEW-linked and KEY2-linked totals. Each part catches its own failures and
        // returns 0, so one failing part still leaves the other's quantity in the result; for
        // example 3.0 from part 1 and 2.0 from part 2 give 5.0.
        Timber.d("getConfirmDeliveredQuantityESOP");
        double confirmDeliveredQuantityESOP = 0, part_1_SumQty = 0, part_1_WithChanged_SumQty = 0;
        try {
            // With an empty date or prod_no -1 neither part runs and the result is 0.
            if (date != null && !date.isEmpty() && prod_no != -1) {
                part_1_SumQty = getConfirmQuantityESOPPart1SumQty(prod_no, date);
                confirmDeliveredQuantityESOP += part_1_SumQty;
                part_1_WithChanged_SumQty = getConfirmQuantityESOPWithChangedQtyPart2SumQty(prod_no, date);
                confirmDeliveredQuantityESOP += part_1_WithChanged_SumQty;
            }
        } catch (Exception exception) {
            Timber.e("getConfirmQuantityESOP-> get delivered quantity for esop, Exception:\n %s"
                    , exception.getLocalizedMessage());
        }
        return confirmDeliveredQuantityESOP;
    }

    /**
     * method to get query for customer standing order transactions
     */
    public static String getCustomerStandingOrdersFromTransactionsQuery(int key2, String urn) {
        // Builds a query for the type 26 rows of one URN whose KEY2 equals the given number; the
        // caller runs it.
        Timber.d("getCustomerStandingOrdersFromTransactionsQuery");
        String query = null;
        // A null or empty URN or key2 of -1 returns null instead of a query.
        if (urn != null && !urn.isEmpty() && key2 != -1) {
            // key2 is written inside quotes, so key2 15 gives KEY2 = '15' and is compared as text.
            // The URN is escaped and quoted by sqlEscapeString.
            query = String.format(Locale.UK
                    , " SELECT * " +
                            " FROM HH_TRANSACTION " +
                            " WHERE HH_TRANSACTION.TRAN_TYPE = 26 " +
                            " AND HH_TRANSACTION.URN = %s " +
                            " AND HH_TRANSACTION.KEY2 = '%s' "
                    , DatabaseUtils.sqlEscapeString(urn), key2);
        }
        return query;
    }

    /**
     * builds screen lines with the customer payments of a day
     */
    public static ArrayList<ScreenLine> getCustomerPaymentsForDayFromTransaction(Customer customer, String urn
            , SimpleDateFormat resultsDateFormat, String order, String tranDateTime) {
        // Runs the type 27 query for the URN and day, then turns each row into a ScreenLine with
        // the formatted day, a payment type name and the amount. Any missing input gives an empty
        // list, never null.
        Timber.d("getCustomerPaymentsForDayFromTransaction");
        ArrayList<ScreenLine> listScreenLine = new ArrayList<ScreenLine>();
        ScreenLine screenLine;
        List<HHTransaction> hhTransactionList;
        ListIterator<HHTransaction> listIteratorTransactions;
        HHTransaction hhTransaction;
        String query = null;
        String additional = null;
        String newMoneyValue = null;
        String strDayOfTheWeekDay = null;
        String newStr = null;
        String paymentType = "N/A";
        if (customer != null) {
            if (urn != null && !urn.isEmpty()) {
                if (resultsDateFormat != null) {
                    if (tranDateTime != null && !tranDateTime.isEmpty()) {
                        try {
                            // 27 selects payment rows, and the rows come back ordered by
                            // TRAN_DATETIME in the given direction.
                            query = HHTransaction.getCustomerTransactionQuery(urn, tranDateTime, order, 27);
                        } catch (Exception exception) {
                            Timber.e("getCustomerPaymentsForDayFromTransaction-> get query, Exception: " + exception.getLocalizedMessage());
                        }
                        if (query != null && !query.isEmpty()) {
                            Timber.d("getCustomerPaymentsForDayFromTransaction-> query:\n" + query);
                            try {
                                hhTransactionList = HHTransaction.findWithQuery(HHTransaction.class, query);
                                if (hhTransactionList != null && !hhTransactionList.isEmpty()) {
                                    listIteratorTransactions = hhTransactionList.listIterator();
                                    while (listIteratorTransactions.hasNext()) {
                                        hhTransaction = listIteratorTransactions.next();
                                        // The tranDateTime parameter is reused here to hold each
                                        // row's full timestamp; the query was already built from
                                        // the day value passed in.
                                        tranDateTime = hhTransaction.getTranDatetime();
                                        additional = hhTransaction.getAdditional();
                                        newMoneyValue = hhTransaction.getNew();
                                        // Parses the stored yyyy-MM-dd HH:mm:ss text with
                                        // DateHelper and reformats it with the caller's format, so
                                        // the caller decides how the day is shown.
                                        strDayOfTheWeekDay = resultsDateFormat.format(DateHelper.strToDate(tranDateTime, DateHelper.sdf__yyyy_MM_dd_HH_mm_ss));
                                        // The amount goes to NumberHelper with false and 2 as
                                        // arguments; a null or empty New value shows as 0.00.
                                        if (newMoneyValue != null && !newMoneyValue.isEmpty()) {
                                            newStr = NumberHelper.formatNumberStringResult(false, 2, newMoneyValue);
                                        } else {
                                            newStr = "0.00";
                                        }
                                        // the first character of Additional holds the payment type
                                        if (additional != null && !additional.isEmpty()) {
                                            // Maps the first character of Additional to a name;
                                            // for example Additional "3" shows Token, and any
                                            // character other than 0 to 5 shows N/A.
                                            switch (additional.substring(0, 1)) {
                                                case "0":
                                                    Timber.d("getCustomerPaymentsForDayFromTransaction-> case Cash");
                                                    paymentType = "Cash";
                                                    break;
                                                case "1":
                                                    Timber.d("getCustomerPaymentsForDayFromTransaction-> case Cheque");
                                                    paymentType = "Cheque";
                                                    break;
                                                case "2":
                                                    Timber.d("getCustomerPaymentsForDayFromTransaction-> case Sundry");
                                                    paymentType = "Sundry";
                                                    break;
                                                case "3":
                                                    Timber.d("getCustomerPaymentsForDayFromTransaction-> case Token");
                                                    paymentType = "Token";
                                                    break;
                                                case "4":
                                                    Timber.d("getCustomerPaymentsForDayFromTransaction-> case Credit");
                                                    paymentType = "Credit";
                                                    break;
                                                case "5":
                                                    Timber.d("getCustomerPaymentsForDayFromTransaction-> case Card");
                                                    paymentType = "Card";
                                                    break;
                                                default:
                                                    paymentType = "N/A";
                                                    break;
                                            }
                                        } else {
                                            paymentType = "N/A";
                                        }
                                        // Adds one ScreenLine per transaction in query order, with
                                        // the URN, the formatted day, the payment type as text and
                                        // the amount as text_2.
                                        screenLine = new ScreenLine();
                                        screenLine.setUrn(urn);
                                        screenLine.setStr_dayNameAndDay(strDayOfTheWeekDay);
                                        screenLine.setText(paymentType);
                                        screenLine.setText_2(newStr);
                                        listScreenLine.add(screenLine);
                                        Timber.d("getCustomerPaymentsForDayFromTransaction-> Transaction:\n" + hhTransaction);
                                    }
                                }
                            } catch (Exception e) {
                                // An exception stops the loop, but the lines already added stay in
                                // the returned list.
                                Timber.e("getCustomerPaymentsForDayFromTransaction-> store to screen line, Exception: " + e.getLocalizedMessage());
                            }
                        }
                    }
                }
            }
        }
        return listScreenLine;
    }
    /* SELECT  CUSTOMER PAYMENTS/TRANSACTIONS FROM TRANSACTION RECORDS -> END ****************************************** */

    /* SELECT BY CONDITION PARAMETERS -> BEGIN ********************************************************************* */
    /**
     * method to get query for a transaction by its ROWID
     */
    public static String getRecordByROWIDQuery(int recordROWID) {
        Timber.d("getRecordByROWIDQuery");
        String query_id = null;
        String query = null;
        try {
            // A ROWID of -1 gives a null query.
            if (NumberHelper.isObjectNull(recordROWID) == false && recordROWID != -1) {
                query_id = String.valueOf(recordROWID);
                // ROWID is SQLite's built-in row key, and LIMIT 1 keeps the result to at most one
                // row.
                query = String.format(Locale.UK, " SELECT * " +
                                " FROM HH_TRANSACTION AS hht " +
                                " WHERE hht.ROWID = '%s' " +
                                " LIMIT 1 "
                        , query_id);
            }
        } catch (Exception e) {
            Timber.e("getRecordByROWIDQuery-> Exception:\n %s", e.getLocalizedMessage());
        }
        return query;
    }

    /**
     * returns the transaction (1), its id (2) or its URN (3) for the given ROWID
     */
    public static Object getRecordByROWIDObject(int recordROWID, int returnObjectInstructionID) {
        // Looks up the row by ROWID and returns, depending on the instruction, the whole record,
        // its Sugar Id or its URN. It returns null when the ROWID or instruction is -1, the row is
        // missing, or anything throws.
        Timber.d("getRecordByROWIDObject");
        List<HHTransaction> hhTransactionList = null;
        ListIterator<HHTransaction> hhTransactionListIterator = null;
        HHTransaction hhTransaction = null;
        String query = null;
        Object returnObject = null;
        try {
            if (NumberHelper.isObjectNull(recordROWID) == false && recordROWID != -1
                    && NumberHelper.isObjectNull(returnObjectInstructionID) == false && returnObjectInstructionID != -1) {
                query = HHTransaction.getRecordByROWIDQuery(recordROWID);
                if (query != null && !query.isEmpty()) {
                    hhTransactionList = HHTransaction.findWithQuery(HHTransaction.class, query);
                    if (hhTransactionList != null && !hhTransactionList.isEmpty()) {
                        hhTransactionListIterator = hhTransactionList.listIterator();
                        while (hhTransactionListIterator.hasNext()) {
                            hhTransaction = hhTransactionListIterator.next();
                            // Codes other than 1, 2 or 3 leave returnObject null. Since the query
                            // is limited to one row, the loop assigns at most once.
                            switch (returnObjectInstructionID) {
                                case 1:
                                    returnObject = hhTransaction;
                                    break;
                                case 2:
                                    // The Sugar Id here is the inherited primary key, not TranId.
                                    returnObject = hhTransaction.getId();
                                    break;
                                case 3:
                                    returnObject = hhTransaction.getURN();
                                    break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Timber.e("getRecordByROWIDObject-> Exception:\n %s", e.getLocalizedMessage());
        }
        return returnObject;
    }
    /* SELECT BY CONDITION PARAMETERS -> END *********************************************************************** */

    public static void triggeredTransactionNow(final int TranType, final long RecordROWID) {
        // Each TransactionTransfer written below starts with id 0 and is saved through both Sugar
        // and the Kotlin bridge. Timing and every stage are logged, and any exception is
        // swallowed.
        Integer transactionTransferId = 0;
        Timber.d("triggeredTransactionNow");
        long beforeTimAnalyze = 0, afterTimeAnalyze, timeAnalyzeInMilliSeconds;

        List<TransactionTypeForTransfer> listTransactionTypeForTransfer = null;
        String date = null;

        long transactionTypeForTransferRecordCount = 0;
        try {
            beforeTimAnalyze = System.currentTimeMillis();
        } catch (Exception e) {
            Timber.e("triggeredTransactionNow-> start measure time , Exception:\n %s", e.getLocalizedMessage());
        }

        // seed the transfer types when none exist yet
        try {
            // On an empty TransactionTypeForTransfer table it seeds two records through
            // initialTESTTransactionTypeForTransferData, with the argument pairs (1, 3) and (27,
            // 5), so the lookup below has data to match.
            transactionTypeForTransferRecordCount = TransactionTypeForTransfer.countAllRecords();
            if (transactionTypeForTransferRecordCount < 1) {
                TransactionTypeForTransfer.initialTESTTransactionTypeForTransferData(1, 3);
                TransactionTypeForTransfer.initialTESTTransactionTypeForTransferData(27, 5);
                Timber.d("triggeredTransactionNow-> TransactionTypeForTransfer record not exist, count, "
                        + "\nTransactionTypeForTransfer : " + TransactionTypeForTransfer.countAllRecords()
                        + "\nTransactionTransfer : " + TransactionTransfer.countAllRecords());
            } else {
                Timber.d("triggeredTransactionNow-> TransactionTypeForTransfer record already exist, count, "
                        + "\nTransactionTypeForTransfer : " + TransactionTypeForTransfer.countAllRecords()
                        + "\nTransactionTransfer : " + TransactionTransfer.countAllRecords());
            }
        } catch (Exception exception) {
            Timber.e("triggeredTransactionNow-> init TransactionTypeForTransfer data , Exception:\n %s", exception.getLocalizedMessage());
        }

        try {
            // Both arguments are primitives, so this check runs for any values passed in,
            // including 0.
            if (NumberHelper.isObjectNull(TranType) == false && NumberHelper.isObjectNull(RecordROWID) == false) {
                Timber.d("triggeredTransactionNow-> inputs, \n"
                        + "tran type: " + TranType + " \n"
                        + "hh transaction row id: " + RecordROWID);
                if (TransactionTypeForTransfer.countAllRecords() > 0) {
                    // Proceeds only when at least one TransactionTypeForTransfer record matches
                    // the type, with -1 passed as the second argument.
                    if (TransactionTypeForTransfer.countSpecificRecord(TranType, -1) > 0) {
                        Timber.d("triggeredTransactionNow-> inputs match in TransactionTypeForTransfer table, \n"
                                + "tran type: " + TranType + " \n"
                                + "hh transaction row id: " + RecordROWID);
                        listTransactionTypeForTransfer = TransactionTypeForTransfer.getAllMatchedRecords(TranType, -1);
                        if (listTransactionTypeForTransfer != null && listTransactionTypeForTransfer.isEmpty() == false) {
                            // Copies the matches into a new ArrayList before iterating over them.
                            listTransactionTypeForTransfer = new ArrayList<TransactionTypeForTransfer>(listTransactionTypeForTransfer);
                            ListIterator listIterator = listTransactionTypeForTransfer.listIterator();
                            long rowID_TransactionTypeForTransfer = -1;
                            // The loop keeps only the Id of the last matched record, so with
                            // several matches the final one in list order is linked.
                            while (listIterator.hasNext()) {
                                rowID_TransactionTypeForTransfer = ((TransactionTypeForTransfer) listIterator.next()).getId();
                            }
                            Timber.d("triggeredTransactionNow-> inputs match in TransactionTypeForTransfer table, \n"
                                    + "tran type: " + TranType + " \n"
                                    + "hh transaction row id: " + RecordROWID + " \n"
                                    + "row id of the TransactionTypeForTransfer record: " + rowID_TransactionTypeForTransfer);

                            // -1 remains only when no record was read, which the isEmpty check
                            // above already rules out.
                            if (rowID_TransactionTypeForTransfer != -1) {
                                /* save to transaction transfer table */
                                date = DateHelper.sdf__yyyy_MM_dd_HH_mm_ss.format(new Date());
                                // Both row ids are cast to int to fit the constructor. The
                                // TransactionTransfer links the matched transfer type record to
                                // the transaction row and stamps it with the current time.
                                TransactionTransfer transactionTransfer = new TransactionTransfer(transactionTransferId, date, (int) rowID_TransactionTypeForTransfer, (int) RecordROWID);
                                transactionTransfer.save();

                                new TransactionTransferBridge();
                                // Writes the same id 0, date and two row ids through the Kotlin
                                // bridge, with 1 as a fifth argument, so both stores receive the
                                // record.
                                TransactionTransferBridgeKt.insertNewTransactionTransferTableDataFourInputs(
                                        transactionTransferId
                                        , date
                                        , (int) rowID_TransactionTypeForTransfer
                                        , (int) RecordROWID
                                        , 1);

                                Timber.d("triggeredTransactionNow-> TransactionTransfer was saved:\n %s", transactionTransfer.toString());
                                // Runs the transfer matching only after the record exists in both
                                // stores.
                                TransactionTransfer.triggeredMatchTransactionNow();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Timber.e("triggeredTransactionNow-> save data, Exception:\n %s", e.getLocalizedMessage());
        }

        try {
            afterTimeAnalyze = System.currentTimeMillis();
            timeAnalyzeInMilliSeconds = afterTimeAnalyze - beforeTimAnalyze;
            // Converts milliseconds to seconds for the log; for example 1250 ms logs about 1.25.
            String timeResultInSeconds = timeAnalyzeInMilliSeconds * 0.001 + "";
            Timber.d("triggeredTransactionNow-> takes: " + timeResultInSeconds + " seconds");
        } catch (Exception e) {
            Timber.e("triggeredTransactionNow-> ends measure time , Exception:\n %s", e.getLocalizedMessage());
        }
    }

    /**
     * Picks the id from the first source that has one. A non-zero integer in the values table is
     * used as is. Otherwise the TranId of the highest-Id row plus 1 is used, so TranId 41 gives
     * 42. Otherwise the LAST TRANSACTION ID system parameter plus 1 is used. Otherwise the fixed
     * 99999999 is used. Every source except the values table also writes the chosen id back there,
     * so later calls take the first branch.
     */
    public static Integer getMaxTranId() {
        Timber.d(" getMaxTranId ");
        int vtLastTransactionId = HHTransaction.getVTLastTransactionId();
        Timber.d(" getMaxTranId -> last transaction id from values table: " + vtLastTransactionId);
        // The values table id is returned without adding 1, while ids from the other two sources
        // get 1 added.
        if (vtLastTransactionId != -1) {
            Timber.d(" getMaxTranId -> last transaction id exist and it is not -1: " + vtLastTransactionId);
            MaxTranId = vtLastTransactionId;
            Timber.d(" getMaxTranId -> last transaction id exist in values table and maxTranId is: " + MaxTranId);
        } else {
            Timber.d(" getMaxTranId -> last transaction id do not exist in values table and it is  -1: " + vtLastTransactionId);
            int hhTransactionMaxId = HHTransaction.getLastHHTransactionId();
            Timber.d(" getMaxTranId -> last transaction id from hh transaction: " + hhTransactionMaxId);
            if (hhTransactionMaxId != -1) {
                Timber.d(" getMaxTranId -> last transaction id exist in hh transaction and it is not -1: " + hhTransactionMaxId);
                // Storing the incremented id makes the values table the source for the next call.
                MaxTranId = hhTransactionMaxId + 1;
                Timber.d(" getMaxTranId -> last transaction id exist in hh transaction and maxTranId is: " + MaxTranId);
                setTransactionIdToValuesTable(MaxTranId);
                Timber.d(" getMaxTranId -> last transaction id of hh transaction was set in the value table: " + MaxTranId);
            } else {
                Timber.d(" getMaxTranId -> last transaction id do not exist in hh transaction and it is  -1: " + hhTransactionMaxId);
                // The system parameter is read twice, once to test it and once to use it; a
                // non-numeric value throws from getSystemParameterTransactionId and this method
                // does not catch it.
                if (HHTransaction.getSystemParameterTransactionId("LAST TRANSACTION ID") != -1) {
                    MaxTranId = HHTransaction.getSystemParameterTransactionId("LAST TRANSACTION ID") + 1;
                    Timber.d(" getMaxTranId -> last transaction id exist in hh transaction and maxTranId is: " + MaxTranId);
                    setTransactionIdToValuesTable(MaxTranId);
                    Timber.d(" getMaxTranId -> system parameter transaction id  was set in the value table: " + MaxTranId);
                } else {
                    Timber.d(" getMaxTranId -> last transaction id do not exist even in system parameter ");
                    // Used only when the values table, the transaction table and the system
                    // parameter all fail to give an id.
                    MaxTranId = 99999999;
                    Timber.d(" getMaxTranId -> last transaction id exist in hh transaction and maxTranId is: " + MaxTranId);
                    setTransactionIdToValuesTable(MaxTranId);
                    Timber.d(" getMaxTranId -> system parameter transaction id  was set in the value table: " + MaxTranId);

                }
            }
        }
        try {
            // The checkpoint needs a Context; without one it is skipped and the id is still
            // returned.
            Context c = ResourceHelper.getInstance().getContext();
            Timber.d(" getMaxTranId -> get context ");
            if (c != null) {
                // A checkpoint copies the write-ahead log into the main database file, so the id
                // just stored is in the file itself (inside a transaction of the SugarDb, once the
                // next call after it ends). A failure here is only logged and the id is still
                // returned.
                SugarDBHelper.checkpointIfWALEnabled(c);
                Timber.d(" getMaxTranId -> run checkpointIfWALEnabled ");
            }
        } catch (Exception e) {
            Timber.e(" getMaxTranId -> checkpointIfWALEnabled, Exception \n" + e.getLocalizedMessage());
        }
        return MaxTranId;
    }

    /**
     * Only writes the id to the values table and checkpoints. The static MaxTranId cache keeps its
     * old value until getMaxTranId reads the stored id back.
     */
    public static void setMaxTranId(Integer maxTranId) {
        Timber.d(" setMaxTranId ");
        // The -1 guard in setTransactionIdToValuesTable means passing -1 writes nothing but still
        // runs the checkpoint.
        setTransactionIdToValuesTable(maxTranId);
        Timber.d(" setMaxTranId -> setTransactionIdToValuesTable");
        try {
            Context c = ResourceHelper.getInstance().getContext();
            Timber.d(" setMaxTranId -> get context ");
            if (c != null) {
                SugarDBHelper.checkpointIfWALEnabled(c);
                Timber.d(" setMaxTranId -> run checkpointIfWALEnabled ");
            }
        } catch (Exception e) {
            Timber.e(" setMaxTranId -> checkpointIfWALEnabled, Exception \n" + e.getLocalizedMessage());
        }

    }

    /**
     * Returns the stored lastTransactionId only when the LAST_TRANSACTION_ID column exists and
     * holds a non-zero integer. For example "57" gives 57, while "0", "abc", null or a missing
     * column give -1, which sends getMaxTranId to the next source.
     */
    private static int getVTLastTransactionId() {
        Timber.d(" getVTLastTransactionId ");
        String recordFromValuesTable;
        if (SugarDBHelper.columnInTableExistsInSQLite("VALUES_TABLE", "LAST_TRANSACTION_ID") == true) {
            Timber.d(" getVTLastTransactionId - column last transaction id exist ");
            recordFromValuesTable = ValuesTableHelper.getRecordFromValuesTable("lastTransactionId");
            if (recordFromValuesTable != null && NumberHelper.inputStringIsInteger(recordFromValuesTable) == true) {
                Timber.d(" getVTLastTransactionId - column last transaction id exist, last transaction id is not null and it is possibly integer ");
                if (NumberHelper.strToInteger(recordFromValuesTable) != 0) {
                    Timber.d(" getVTLastTransactionId - column last transaction id exist, last transaction id is not null and it is integer ");
                    return NumberHelper.strToInteger(recordFromValuesTable);
                }
            }
        }
        return -1;
    }

    private static int getLastHHTransactionId() {
        Timber.d(" getLastHHTransactionId ");
        String order = null;
        List<HHTransaction> hhTransactionList;
        ListIterator<HHTransaction> hhTransactionListListIterator = null;
        HHTransaction hhTransaction = null;
        int hhTransactionID = -1;
        int recordID = -1;
        order = "Id DESC";
        String limit = "1";
        // Sugar's find with no WHERE clause, ordered by Id DESC and limited to 1, returns the most
        // recently inserted row, or an empty list for an empty table.
        hhTransactionList = find(HHTransaction.class, null, null, null, order, limit);
        Timber.d(" getLastHHTransactionId -> get list of transactions from hh transaction if exist: " + hhTransactionList.toString());
        if (hhTransactionList != null) {
            if (hhTransactionList.size() > 0) {
                Timber.d(" getLastHHTransactionId -> the list is > 0 ");

                hhTransactionListListIterator = hhTransactionList.listIterator();
                while (hhTransactionListListIterator.hasNext()) {
                    hhTransaction = hhTransactionListListIterator.next();
                    Timber.d(" getLastHHTransactionId -> before getting last transaction id from hh transaction: " + hhTransaction.toString());
                    // A row whose TranId is null leaves recordID at -1, so this method returns -1
                    // in the same way as for an empty table.
                    if (hhTransaction.getTranId() != null) {
                        recordID = hhTransaction.getTranId();
                        Timber.d(" getLastHHTransactionId -> record id exist: " + recordID);
                    }
                    hhTransactionID = recordID;
                    Timber.d(" getLastHHTransactionId -> last input record id: " + hhTransactionID);
                }
            }
        }
        return hhTransactionID;
    }

    /**
     * Reads a system parameter as an int. For example "120" gives 120, and null or "" give -1; a
     * non-numeric value makes Integer.valueOf throw NumberFormatException, which this method does
     * not catch.
     */
    private static int getSystemParameterTransactionId(String parameter_name) {
        Timber.d(" getSystemParameterTransactionId ");
        String systemParameterValue = SystemParameterHelper.getSystemParameterValue(parameter_name);
        Timber.d(" getSystemParameterTransactionId-> get the transaction id from system parameter: " + systemParameterValue);
        int systemParameterIntValue = -1;
        if (systemParameterValue != null && systemParameterValue.isEmpty() == false) {
            if (systemParameterValue.length() > 0) {
                systemParameterIntValue = Integer.valueOf(systemParameterValue);
            }
        }
        return systemParameterIntValue;
    }

    /**
     * Stores the id under the lastTransactionId key of the values table. -1 is treated as "no id"
     * and skipped, and a failure to write is logged without throwing.
     */
    public static void setTransactionIdToValuesTable(int transactionId) {
        Timber.d(" setTransactionIdToValuesTable");
        if (transactionId != -1) {
            Timber.d(" setTransactionIdToValuesTable -> transaction id exist: " + transactionId);
            try {
                ValuesTableHelper.addUpdateRecordInValuesTable("lastTransactionId", "lastTransactionId", transactionId);
                Timber.d(" setTransactionIdToValuesTable -> lastTransactionId was set");
            } catch (Exception e) {
                Timber.e(" setTransactionIdToValuesTable -> lastTransactionId was not set, lastTransactionId Exception: \n" + e.getLocalizedMessage());
            }
        }
    }

    /**
     * True for an Integer, or for any object whose toString parses as an int. For example 5L gives
     * "5" and true, "12.5" gives false, and "3000000000" gives false because it is out of int
     * range. A null input throws NullPointerException from toString.
     */
    public static boolean inputStringIsInteger(Object input) {
        boolean inputStringIsInteger = false;
        if (input instanceof Integer) {
            return true;
        }
        String str = input.toString();
        try {
            Integer.parseInt(str);
            inputStringIsInteger = true;
        } catch (Exception ex) {
            inputStringIsInteger = false;
        }
        return inputStringIsInteger;
    }

    public Integer getTranId() {
        return TranId;
    }

    public void setTranId(Integer TranId) {
        this.TranId = TranId;
    }

    public Integer getTranType() {
        return TranType;
    }

    public void setTranType(Integer TranType) {
        this.TranType = TranType;
    }

    public String getKey1() {
        return Key1;
    }

    public void setKey1(String Key1) {
        this.Key1 = Key1;
    }

    public String getKey2() {
        return Key2;
    }

    public void setKey2(String Key2) {
        this.Key2 = Key2;
    }

    public String getRoundCode() {
        return RoundCode;
    }

    public void setRoundCode(String RoundCode) {
        this.RoundCode = RoundCode;
    }

    public String getURN() {
        return URN;
    }

    public void setURN(String URN) {
        this.URN = URN;
    }

    public String getTranDatetime() {
        return TranDatetime;
    }

    public void setTranDatetime(String TranDatetime) {
        this.TranDatetime = TranDatetime;
    }

    public String getNew() {
        return New;
    }

    public String getAdditional() {
        return Additional;
    }

    /**
     * Lists every column except the Sugar Id; the log calls in this class use it to print whole
     * records.
     */
    @Override
    public String toString() {
        return "ClassPojo [TranId = " + TranId + ", TranType = " + TranType + ", Key1 = " + Key1 + ", Key2 = " + Key2 +
                ", RoundCode = " + RoundCode + ", URN = " + URN + ", TranDatetime = " + TranDatetime + ", Previous =" + Previous + ", New =" + New +
                ", Additional=" + Additional +
                ", Tablename=" + Tablename +
                ", Fieldname=" + Fieldname +
                "]";
    }

    /**
     * Delegates to SugarRecord.save, which inserts or updates the row and returns its Id.
     */
    @Override
    public long save() {
        return super.save();
    }

    /**
     * Runs DbExportImport.backupDatabaseIntExt with the same arguments twice. The first run is
     * logged as internal storage, and the second happens only when external storage is not
     * emulated and is logged as external. Which storage each run writes to is decided inside
     * DbExportImport from intExt; recordId and the Activity are not read here.
     */
    private void backupDatabaseUploadData(long recordId, int intExt, int dbBackupResultLog, Context c, Activity a) {
        final Date processingDate = new Date();
        /**
         * INTERNAL
         */
        boolean resultB_Internal = DbExportImport.backupDatabaseIntExt(intExt, dbBackupResultLog, c);
        if (resultB_Internal == true) {
            Timber.d("Transaction backup - Database backup to internal storage  successful at " + processingDate
                    + " from the " + HHTransaction.TAG + " ");
        } else {
            Timber.d("Transaction backup - Database backup failed at: " + processingDate
                    + " from the " + HHTransaction.TAG + " ");
        }
        /**
         * EXTERNAL
         */
        boolean extStore = Environment.isExternalStorageEmulated();
        // Environment.isExternalStorageEmulated is true when external storage shares the device's
        // internal storage, and in that case the second run is skipped.
        if(!extStore){
            boolean resultB = DbExportImport.backupDatabaseIntExt(intExt, dbBackupResultLog, c);
            if (resultB == true) {
                Timber.d("Transaction backup - Database backup to external storage successful at " + processingDate
                        + " from the " + HHTransaction.TAG + " ");
            } else {
                Timber.d("Transaction backup - Database backup to external storage (ext storage do not exist) failed at: " + processingDate
                        + " from the " + HHTransaction.TAG + " ");
            }
        }
    }
}
