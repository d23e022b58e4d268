/*
 * Stores one product quantity for one order session as a Sugar ORM record, and provides static
 * helpers that total these quantities with raw SQLite queries. Each query builder returns SQL
 * text, or null when its inputs fail validation. Each runner calls its matching builder and opens
 * a connection through SugarDBHelper. It then walks the cursor, either adding up column 0 or
 * turning each row into a StockControlModel, and closes the cursor and connection in catch and
 * finally. Exceptions are logged with Timber and not rethrown, so callers get whatever was
 * gathered before the failure, which is 0.0 or an empty list if nothing was read.
 */
package net.melreno.paragonandroid.Models;

import android.database.Cursor;
import android.database.DatabaseUtils;

import com.orm.SugarDb;
import com.orm.SugarRecord;
import com.orm.dsl.Table;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.SugarDBHelper;
import net.melreno.paragonandroid.constants.ConstantStockControl;

import timber.log.Timber;

/**
 * The queries below refer to this table's fields as the columns QUANTITY, ORDER_ID and PROD_NO.
 * They join ORDER_ID to ORDER_SESSION.IDENT and PROD_NO to PRODUCT.IDENT.
 */
@Table(name = "ORDER_SESSION_LINE")
public class OrderSessionLine extends SugarRecord {

    private static final String TAG = "OrderSessionLine";

    /**
     * Sugar ORM needs a public no-argument constructor to create instances when it loads rows. A
     * record built this way has Quantity 0.0, and OrderId and ProdNo stay null until they are set.
     */
    public OrderSessionLine() {
    }

    /**
     * Stored as a boxed Double, so a setter call can leave it null. The SUM in the queries below
     * skips null quantities.
     */
    private Double Quantity = 0.0000d;
    /**
     * The IDENT of the ORDER_SESSION row this line belongs to. Lines whose session is missing are
     * dropped by the INNER JOINs in the total queries.
     */
    private Integer OrderId;
    /**
     * The PRODUCT.IDENT of the ordered product. The callers below use -1 to mean no product.
     */
    private Integer ProdNo;

    /**
     * The int arguments are autoboxed into the Integer and Double fields. Nothing is written to
     * the database until the record is saved through SugarRecord.
     */
    public OrderSessionLine(int orderId, int prodNo, double quantity) {
        OrderId = orderId;
        ProdNo = prodNo;
        Quantity = quantity;
    }

    public Double getQuantity() {
        return Quantity;
    }

    public void setQuantity(Double quantity) {
        this.Quantity = quantity;
    }

    public Integer getOrderId() {
        return OrderId;
    }

    public void setOrderId(Integer ORDER_ID) {
        this.OrderId = ORDER_ID;
    }

    public Integer getProdNo() {
        return ProdNo;
    }

    public void setProdNo(Integer prodNo) {
        this.ProdNo = prodNo;
    }



    //region get sorted order session lines query
    public static String getSortedOrderSessionLineOrderQuery(int orderId) {
        Timber.d("getSortedOrderSessionLineOrderQuery");

        String query = null;

        try {
            // Only builds the statement; the caller runs it. The LEFT OUTER JOIN keeps lines whose
            // product row is missing, with null product columns, and SQLite puts those first when
            // sorting ascending. SELECT * returns the columns of both tables, so callers must read
            // by name or by position with both tables in mind. The id is quoted, so orderId 7
            // gives ORDER_ID = '7'. SQLite converts that text to a number before comparing it with
            // an integer-affinity column.
            query = " SELECT * " +
                    " FROM ORDER_SESSION_LINE AS osl " +
                    " LEFT OUTER JOIN PRODUCT AS p ON osl.PROD_NO = p.IDENT " +
                    " WHERE osl.ORDER_ID = '" + String.valueOf(orderId) + "' " +
                    " ORDER BY p.PRODUCT_GROUP_SEQUENCE, p.SEQUENCE ";

            Timber.d("getSortedOrderSessionLineOrderQuery-> query:\n" + query);
        } catch (Exception ex) {
            Timber.e("getSortedOrderSessionLineOrderQuery-> Exception \n" + ex.getLocalizedMessage());
        }

        return query;
    }
    //endregion

    //region get order session line total qty
    public static double getOrderSessionLineSumQty(int prodNo, String orderDate) {
        Timber.d("getOrderSessionLineSumQty");

        // Returns the total ordered quantity of one product across every order session dated
        // orderDate. The result is 0.0 for invalid input, for a failed connection, or when nothing
        // matches.
        double sumQty = 0.00;

        String orderSessionLineQuery = null;

        Cursor orderSessionLineCursor = null;

        SugarDb sugarDB = null;

        // check if there are any parameters which are invalid
        if (orderDate == null || orderDate.isEmpty() || prodNo == -1)
            return sumQty;

        try {
            // The builder applies the same parameter checks and returns null on failure. The null
            // check below then ends the method before any cursor is opened.
            orderSessionLineQuery = getOrderSessionLineSumQtyQuery(prodNo, orderDate);
        } catch (Exception ex) {
            Timber.e("getOrderSessionLineSumQty-> get query for order session/order session line, Exception:\n %s",
                    ex.getLocalizedMessage());
        }

        try {
            // A new connection is opened on each call. Every exit after this point passes through
            // the finally block, which closes it.
            sugarDB = SugarDBHelper.establishConnectionToSugarDb();
        } catch (Exception ex) {
            Timber.e("getOrderSessionLineSumQty-> get SugarDB connection order session/order session line, Exception:\n %s",
                    ex.getLocalizedMessage());
        }

        try {
            // Returning here from inside the try still runs the finally block, so the connection
            // opened above is closed even when the query is missing.
            if (sugarDB == null || orderSessionLineQuery == null || orderSessionLineQuery.isEmpty())
                return sumQty;
            else
                Timber.d("getOrderSessionLineSumQty-> query:\n %s", orderSessionLineQuery);

            // If getDB() returns null, the cursor stays null, the whole read block is skipped, and
            // 0.0 is returned.
            if (sugarDB.getDB() != null)
                orderSessionLineCursor = sugarDB.getDB().rawQuery(orderSessionLineQuery, null);

            if (orderSessionLineCursor != null) {

                // search and add
                if (orderSessionLineCursor.moveToFirst()) {

                    // The query aggregates without GROUP BY, so SQLite returns exactly one row,
                    // and the CASE turns an empty sum into 0.0. For lines of 2.5 and 1.5 on
                    // sessions with that date, the single row holds 4.0 and sumQty becomes 4.0.
                    do {
                        // add quantity to the total
                        sumQty += orderSessionLineCursor.getDouble(0);
                    } while (orderSessionLineCursor.moveToNext());
                }

                // close cursor
                if (orderSessionLineCursor != null) {
                    orderSessionLineCursor.close();
                    // Setting the variable to null after closing stops the finally block from
                    // closing the same cursor a second time.
                    orderSessionLineCursor = null;
                }

                // close db
                if (sugarDB != null) {
                    // The connection is closed here only when a cursor was obtained. Otherwise the
                    // finally block closes it.
                    sugarDB.close();
                    sugarDB = null;
                }
            }

        } catch (Exception ex) {

            // Any quantity added before the exception stays in sumQty and is returned once cleanup
            // is done.
            Timber.e("getOrderSessionLineSumQty-> get stockMovementCursor connection movement session, Exception:\n %s",
                    ex.getLocalizedMessage());

            // close cursor
            if (orderSessionLineCursor != null) {
                orderSessionLineCursor.close();
                Timber.d("getOrderSessionLineSumQty-> get orderSessionLineCursor connection exception, close orderSessionLineCursor ");
                orderSessionLineCursor = null;
            }

            // close db
            if (sugarDB != null) {
                sugarDB.close();
                sugarDB = null;
                Timber.d("getOrderSessionLineSumQty-> get orderSessionLineCursor connection exception, close db ");
            }
        } finally {

            // close cursor
            if (orderSessionLineCursor != null) {
                // This runs on every path. Branches that already closed their resources set them
                // to null, so only those still open are closed here.
                orderSessionLineCursor.close();
                Timber.d("getOrderSessionLineSumQty-> finally, get orderSessionLineCursor connection exception, close orderSessionLineCursor ");
            }

            // close db
            if (sugarDB != null) {
                sugarDB.close();
                Timber.d("getOrderSessionLineSumQty-> finally, get orderSessionLineCursor connection exception, close db ");
            }
        }

        return sumQty;
    }
    //endregion

    //region get order session line total qty query
    public static String getOrderSessionLineSumQtyQuery(int prodNo, String orderDate) {
        Timber.d("getOrderSessionLineSumQtyQuery");

        String query = null;

        // check if there are any parameters which are invalid
        if (orderDate == null || orderDate.isEmpty() || prodNo == -1)
            return query;

        try {
            // Joins each line to its session and keeps only the lines of one product on sessions
            // whose DATE equals orderDate. orderDate must therefore be in the same form as the
            // stored dates. sqlEscapeString wraps the date in single quotes and doubles any quote
            // inside it. prodNo is an int, so it can only add digits or a minus sign to the
            // statement.
            query = " SELECT " +
                    " CASE WHEN Sum(osl.QUANTITY) IS NULL THEN 0.0 ELSE Sum(osl.QUANTITY) END TOTAL " +
                    " FROM ORDER_SESSION_LINE AS osl " +
                    " INNER JOIN ORDER_SESSION AS os ON os.IDENT = osl.ORDER_ID " +
                    " WHERE osl.PROD_NO = " + String.valueOf(prodNo) + " " +
                    " AND os.DATE = " + DatabaseUtils.sqlEscapeString(orderDate) + " ";

        } catch (Exception ex) {
            Timber.e("getOrderSessionLineSumQtyQuery-> Exception:\n %s", ex.getLocalizedMessage());
        }

        return query;
    }
    //endregion

    //region get order session line total qty not yet confirmed
    public static double getOrderSessionLinePrevSessionConfirmQtyQuerySumQty(int prodNo, String orderDate) {
        Timber.d("getOrderSessionLinePrevSessionConfirmQtyQuerySumQty");

        // Same flow as getOrderSessionLineSumQty, but the total comes from
        // getOrderSessionLinePrevSessionConfirmQtyQuery. That query leaves out any session
        // referenced by a matching HH_TRANSACTION row.
        double sumQty = 0.00;

        String orderSessionLineQuery = null;

        Cursor orderSessionLineCursor = null;

        SugarDb sugarDB = null;

        // check if there are any parameters which are invalid
        if (orderDate == null || orderDate.isEmpty() || prodNo == -1)
            return sumQty;

        try {
            orderSessionLineQuery = getOrderSessionLinePrevSessionConfirmQtyQuery(prodNo, orderDate);
        } catch (Exception ex) {
            Timber.e("getOrderSessionLinePrevSessionConfirmQtyQuerySumQty-> get query for order session/order session line, Exception:\n %s",
                    ex.getLocalizedMessage());
        }

        try {
            sugarDB = SugarDBHelper.establishConnectionToSugarDb();
        } catch (Exception ex) {
            Timber.e("getOrderSessionLinePrevSessionConfirmQtyQuerySumQty-> get SugarDB connection order session/order session line, Exception:\n %s",
                    ex.getLocalizedMessage());
        }

        try {
            // Returning from inside the try still runs the finally block, which closes the
            // connection opened above.
            if (sugarDB == null || orderSessionLineQuery == null || orderSessionLineQuery.isEmpty())
                return sumQty;
            else
                Timber.d("getOrderSessionLinePrevSessionConfirmQtyQuerySumQty-> query:\n %s", orderSessionLineQuery);

            if (sugarDB.getDB() != null)
                orderSessionLineCursor = sugarDB.getDB().rawQuery(orderSessionLineQuery, null);

            if (orderSessionLineCursor != null) {

                // search and add
                if (orderSessionLineCursor.moveToFirst()) {

                    // This aggregate also has no GROUP BY, so exactly one row comes back. The loop
                    // adds a single value, which is 0.0 when no line qualifies.
                    do {
                        // add quantity to the total
                        sumQty += orderSessionLineCursor.getDouble(0);
                    } while (orderSessionLineCursor.moveToNext());
                }

                // close cursor
                if (orderSessionLineCursor != null) {
                    orderSessionLineCursor.close();
                    orderSessionLineCursor = null;
                }

                // close db
                if (sugarDB != null) {
                    sugarDB.close();
                    sugarDB = null;
                }
            }

        } catch (Exception ex) {

            // A partial sum gathered before the exception is returned after the cursor and
            // connection are closed.
            Timber.e("getOrderSessionLinePrevSessionConfirmQtyQuerySumQty-> get stockMovementCursor connection movement session, Exception:\n %s",
                    ex.getLocalizedMessage());

            // close cursor
            if (orderSessionLineCursor != null) {
                orderSessionLineCursor.close();
                Timber.d("getOrderSessionLinePrevSessionConfirmQtyQuerySumQty-> get orderSessionLineCursor connection exception, close orderSessionLineCursor ");
                orderSessionLineCursor = null;
            }

            // close db
            if (sugarDB != null) {
                sugarDB.close();
                sugarDB = null;
                Timber.d("getOrderSessionLinePrevSessionConfirmQtyQuerySumQty-> get orderSessionLineCursor connection exception, close db ");
            }
        } finally {

            // close cursor
            if (orderSessionLineCursor != null) {
                orderSessionLineCursor.close();
                Timber.d("getOrderSessionLinePrevSessionConfirmQtyQuerySumQty-> finally, get orderSessionLineCursor connection exception, close orderSessionLineCursor ");
            }

            // close db
            if (sugarDB != null) {
                sugarDB.close();
                Timber.d("getOrderSessionLinePrevSessionConfirmQtyQuerySumQty-> finally, get orderSessionLineCursor connection exception, close db ");
            }
        }

        return sumQty;
    }
    //endregion

    //region get order session line total qty not yet confirmed query
    public static String getOrderSessionLinePrevSessionConfirmQtyQuery(int prodNo, String orderDate) {
        Timber.d("getOrderSessionLinePrevSessionConfirmQtyQuery");

        String query = null;

        // check if there are any parameters which are invalid
        if (orderDate == null || orderDate.isEmpty() || prodNo == -1)
            return query;

        try {
            // A session is counted only if HH_TRANSACTION has no row whose NEW equals the session
            // IDENT with TRAN_TYPE 2 and FIELDNAME 'order_id'. SQLite matches identifiers without
            // regard to case, so hht and hhT name the same alias. The date is escaped in the same
            // way as in getOrderSessionLineSumQtyQuery.
            query = " SELECT DISTINCT " +
                                "CASE WHEN Sum(osl.QUANTITY) IS NULL THEN 0.0 ELSE Sum(osl.QUANTITY) END TOTAL " +
                                "FROM ORDER_SESSION AS os " +
                                " INNER JOIN ORDER_SESSION_LINE AS osl ON os.IDENT = osl.ORDER_ID " +
                                " WHERE " +
                                " NOT EXISTS " +
                                " ( " +
                                "     SELECT hhT.NEW " +
                                "     FROM HH_TRANSACTION AS hhT " +
                                "     WHERE hhT.NEW = os.IDENT " +
                                "     AND hhT.TRAN_TYPE = 2 " +
                                "     AND hht.FIELDNAME = 'order_id' " +
                                " ) " +
                                " AND os.DATE = " + DatabaseUtils.sqlEscapeString(orderDate) + " " +
                                " AND osl.PROD_NO = " + String.valueOf(prodNo) + " ";

        } catch (Exception ex) {
            Timber.e("getOrderSessionLinePrevSessionConfirmQtyQuery-> Exception:\n %s", ex.getLocalizedMessage());
        }

        return query;
    }
    //endregion

    //region get order session line scm query
    public static List<StockControlModel> getOrderSessionLineSumAndIdNotInStockControlModelList(String deliveryDay, String orderDate) {
        Timber.d("getOrderSessionLineSumAndIdNotInStockControlModelList");

        // stock to be returned
        List<StockControlModel> orderSessionLineStockControlModelResultSet = new ArrayList<>();

        Cursor orderSessionNotInStockControlModelCursor = null;

        SugarDb sugarDB = null;

        // check if there are any parameters which are invalid
        if (deliveryDay == null || deliveryDay.isEmpty() || orderDate == null || orderDate.isEmpty())
            return orderSessionLineStockControlModelResultSet;

        try {
            sugarDB = SugarDBHelper.establishConnectionToSugarDb();
        } catch (Exception ex) {
            Timber.e("getOrderSessionLineSumAndIdNotInStockControlModelList-> get SugarDB connection Exception:\n %s",
                    ex.getLocalizedMessage());
        }

        // The query is built and run only when both the connection and its database handle exist.
        // Otherwise the empty list is returned.
        if (sugarDB != null && sugarDB.getDB() != null) {

            String orderSessionLineNotInStockControlModelQuery = null;

            try {
                orderSessionLineNotInStockControlModelQuery = getOrderSessionLineSumAndIdNotInStockControlModelQuery(deliveryDay, orderDate);
            } catch (Exception ex) {
                Timber.e("initialiseStockControlModelPart2ESOP-> get query for weekly order Exception:\n %s",
                        ex.getLocalizedMessage());
            }

            try {

                // check if the query is valid
                if (orderSessionLineNotInStockControlModelQuery == null || orderSessionLineNotInStockControlModelQuery.isEmpty())
                    return orderSessionLineStockControlModelResultSet;
                else
                    Timber.d("getOrderSessionLineSumAndIdNotInStockControlModelList-> order session/order session line, query:\n %s", orderSessionLineNotInStockControlModelQuery);

                if (sugarDB.getDB() != null)
                    orderSessionNotInStockControlModelCursor = sugarDB.getDB().rawQuery(orderSessionLineNotInStockControlModelQuery, null);

                if (orderSessionNotInStockControlModelCursor != null) {

                    // perform search
                    if (orderSessionNotInStockControlModelCursor.moveToFirst()) {

                        do {

                            // get values from record
                            int productNumber = orderSessionNotInStockControlModelCursor.getInt(0);

                            // TOTAL is the grouped sum for this product. Because of the CASE it is
                            // never null, and it is passed into the model below.
                            double totalVal = orderSessionNotInStockControlModelCursor.getDouble(1);

                            String description = orderSessionNotInStockControlModelCursor.getString(2);
                            int decimalPlaces = orderSessionNotInStockControlModelCursor.getInt(3);

                            int productGroupSequence = orderSessionNotInStockControlModelCursor.getInt(4);
                            int sequence = orderSessionNotInStockControlModelCursor.getInt(5);

                            // The current time is formatted again for each row, so records made in
                            // one call can carry slightly different timestamps.
                            String currentDateTime = DateHelper.sdf__yyyy_MM_dd_HH_mm_ss.format(new Date());

                            // create record, stock = total, delivery = opening = 0, order
                            // id -2 for easy identification
                            StockControlModel stockControlModel = new StockControlModel(
                                    productNumber, 0, ConstantStockControl.USERID, 0.00,
                                    0.00, description, currentDateTime,
                                    decimalPlaces, 0.00, totalVal,
                                    productGroupSequence, sequence, deliveryDay);

                            // add record to list
                            orderSessionLineStockControlModelResultSet.add(stockControlModel);

                            Timber.d("getOrderSessionLineSumAndIdNotInStockControlModelList-> test");
                        } while (orderSessionNotInStockControlModelCursor.moveToNext());
                    }

                    // close cursor
                    if (orderSessionNotInStockControlModelCursor != null) {
                        // Only the cursor is closed here on the normal path. The connection is
                        // left for the finally block.
                        orderSessionNotInStockControlModelCursor.close();
                        Timber.d("getOrderSessionLineSumAndIdNotInStockControlModelList-> get orderSessionNotInStockControlModelCursor order session/order session line, close orderSessionNotInStockControlModelCursor ");
                        orderSessionNotInStockControlModelCursor = null;
                    }
                }

            } catch (Exception ex) {

                // Models already added to the list before the exception are kept and returned.
                Timber.e("getOrderSessionLineSumAndIdNotInStockControlModelList-> get orderSessionNotInStockControlModelCursor connection order session/order session line, Exception:\n %s",
                        ex.getLocalizedMessage());

                // close cursor
                if (orderSessionNotInStockControlModelCursor != null) {
                    orderSessionNotInStockControlModelCursor.close();
                    Timber.d("getOrderSessionLineSumAndIdNotInStockControlModelList-> get orderSessionNotInStockControlModelCursor connection exception, close orderSessionNotInStockControlModelCursor ");
                    orderSessionNotInStockControlModelCursor = null;
                }

                // close db
                if (sugarDB != null) {
                    sugarDB.close();
                    sugarDB = null;
                    Timber.d("getOrderSessionLineSumAndIdNotInStockControlModelList-> get orderSessionNotInStockControlModelCursor connection exception, close db ");
                }
            } finally {

                // close cursor
                if (orderSessionNotInStockControlModelCursor != null) {
                    orderSessionNotInStockControlModelCursor.close();
                    Timber.d("getOrderSessionLineSumAndIdNotInStockControlModelList-> finally, get orderSessionNotInStockControlModelCursor connection finally, close orderSessionNotInStockControlModelCursor ");
                }

                // close db
                if (sugarDB != null) {
                    sugarDB.close();
                    Timber.d("getOrderSessionLineSumAndIdNotInStockControlModelList-> finally, get orderSessionNotInStockControlModelCursor connection finally, close db ");
                }
            }

        }

        return orderSessionLineStockControlModelResultSet;
    }
    //endregion

    //region get order session line scm query
    public static String getOrderSessionLineSumAndIdNotInStockControlModelQuery(String deliveryDay, String orderDate) {
        Timber.d("getOrderSessionLineSumAndIdNotInStockControlModelQuery");

        String query = null;

        // check if there are any parameters which are invalid
        if (deliveryDay == null || deliveryDay.isEmpty() || orderDate == null || orderDate.isEmpty())
            return query;


        try {


            // GROUP BY gives one row per product, holding its total over all sessions dated
            // orderDate and ordered by product group and sequence. Products that have a
            // STOCK_CONTROL_MODEL row for deliveryDay are left out. For example, product 12 with
            // lines of 3 and 2 on two such sessions, and no row for the day, yields one row with
            // PROD_NO 12 and TOTAL 5.0. The INNER JOIN with PRODUCT drops lines whose product is
            // missing.
            query = " SELECT osl.PROD_NO, " +
                    " CASE WHEN Sum(osl.QUANTITY) IS NULL THEN 0.0 ELSE Sum(osl.QUANTITY) END TOTAL, " +
                    " pr.DESCRIPTION, pr.DECIMAL_PLACES, pr.PRODUCT_GROUP_SEQUENCE, pr.SEQUENCE " +
                    " FROM ORDER_SESSION_LINE AS osl INNER JOIN " +
                    " ORDER_SESSION AS os ON os.IDENT = osl.ORDER_ID " +
                    " INNER JOIN PRODUCT AS pr ON pr.IDENT = osl.PROD_NO " +
                    " WHERE os.DATE = " + DatabaseUtils.sqlEscapeString(orderDate) + " " +
                    " AND osl.PROD_NO NOT IN " +
                    "(SELECT scm .PRODUCT_NO " +
                    " FROM STOCK_CONTROL_MODEL AS scm  " +
                    " WHERE scm.DELIVERY_DAY =  " + DatabaseUtils.sqlEscapeString(deliveryDay) + " ) " +
                    " GROUP BY osl.PROD_NO ORDER BY pr.PRODUCT_GROUP_SEQUENCE, pr.SEQUENCE ";

        } catch (Exception ex) {
            Timber.e("getOrderSessionLineSumAndIdNotInStockControlModelQuery-> Exception:\n %s", ex.getLocalizedMessage());
        }

        return query;
    }
    //endregion

    //region get order session line total qty per product query
    public static String getOrderSessionLineSumAndIdRecords(String orderDate) {
        Timber.d("getOrderSessionLineSumAndIdRecords");

        // Returns SQL text only; the caller runs it. The columns match
        // getOrderSessionLineSumAndIdNotInStockControlModelQuery, so rows can be read with the
        // same indexes.
        String query = null;

        // check if there are any parameters which are invalid
        if (orderDate == null || orderDate.isEmpty())
            return query;


        try {


            // Same grouping as the query above but without the STOCK_CONTROL_MODEL exclusion, so
            // every product with a line on a session dated orderDate gets a row.
            query = " SELECT osl.PROD_NO, " +
                    " CASE WHEN Sum(osl.QUANTITY) IS NULL THEN 0.0 ELSE Sum(osl.QUANTITY) END TOTAL, " +
                    " pr.DESCRIPTION, pr.DECIMAL_PLACES, pr.PRODUCT_GROUP_SEQUENCE, pr.SEQUENCE " +
                    " FROM ORDER_SESSION_LINE AS osl INNER JOIN " +
                    " ORDER_SESSION AS os ON os.IDENT = osl.ORDER_ID " +
                    " INNER JOIN PRODUCT AS pr ON pr.IDENT = osl.PROD_NO " +
                    " WHERE os.DATE = " + DatabaseUtils.sqlEscapeString(orderDate) + " " +
                    " GROUP BY osl.PROD_NO ORDER BY pr.PRODUCT_GROUP_SEQUENCE, pr.SEQUENCE ";

        } catch (Exception ex) {
            Timber.e("getOrderSessionLineSumAndIdRecords-> Exception:\n %s", ex.getLocalizedMessage());
        }

        return query;
    }
    //endregion

    @Override
    public String toString() {
        // Shows the three stored fields and leaves out the Sugar id. Fields that were never set
        // print as null.
        return "ClassPojo [" +
                "Quantity = " + Quantity + ", " +
                "OrderId = " + OrderId + ", " +
                "ProdNo = " + ProdNo + "]";
    }
}
