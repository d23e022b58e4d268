/*
 * Stores future weekly order lines, each keyed by a customer URN, a product id and a date, as
 * Sugar ORM records in the FUTURE_WEEKLY_ORDER table. The static helpers build SQL text that
 * callers run themselves. One helper lists a customer's lines for one week ending, sorted by
 * product group sequence and then product sequence. Another sums the quantity per product for one
 * date. A third runs its own query on the Sugar database and returns a raw Cursor of per-customer
 * totals for one product. Values placed directly into built strings have their single quotes
 * doubled.
 */
package net.melreno.paragonandroid.Models;

import android.content.Context;
import android.database.Cursor;

import com.orm.SugarDb;
import com.orm.SugarRecord;
import com.orm.dsl.Ignore;
import com.orm.dsl.Table;

import net.melreno.paragonandroid.Helpers.SugarDBHelper;

import timber.log.Timber;

@Table(name = "FUTURE_WEEKLY_ORDER")
public class FutureWeeklyOrder extends SugarRecord {
    @Ignore
    private static final String TAG = "FUTURE_WEEKLY_ORDER";

    /**
     * Every field has a default, so a record made with the no-argument or four-argument
     * constructor still saves a value in each column.
     */
    private String URN = "0000000000";
    private String WeekEnding = "9999-12-29";
    private String Date = "9999-12-29";
    private Integer ProductId = 0;
    private Double Quantity = 0.0;
    private Double Price = 0.0;

    public FutureWeeklyOrder() {
    }

    public FutureWeeklyOrder(String URN, String Date, Integer ProductId, Double Quantity) {
        this.URN = URN;
        this.Date = Date;
        this.ProductId = ProductId;
        this.Quantity = Quantity;
    }

    /**
     * The four-argument constructor leaves WeekEnding and Price at their defaults, so only this
     * constructor sets them.
     */
    public FutureWeeklyOrder(String URN, String WeekEnding, String Date, Integer ProductId, Double Quantity, Double Price) {
        this.URN = URN;
        this.WeekEnding = WeekEnding;
        this.Date = Date;
        this.ProductId = ProductId;
        this.Quantity = Quantity;
        this.Price = Price;
    }

    /**
     * Returns null when either argument is null or empty, or when formatting throws. The LEFT
     * OUTER JOIN keeps order lines whose PRODUCT_ID has no matching PRODUCT row, so those lines
     * are still listed.
     */
    public static String getCustomerFutureWeeklyOrdersQuery(String URN, String weekEnding) {
        Timber.d(" getCustomerFutureWeeklyOrdersQuery ");
        String query = null;
        if(URN != null && !URN.isEmpty() && weekEnding != null && !weekEnding.isEmpty()) {
            try {
                // quotes are doubled so the values stay inside the SQL literals
                query = String.format(
                        "SELECT * " +
                                " FROM FUTURE_WEEKLY_ORDER AS fwo " +
                                " LEFT OUTER JOIN PRODUCT AS p ON fwo.PRODUCT_ID = p.IDENT " +
                                " WHERE fwo.URN = '%s' " +
                                " AND fwo.WEEK_ENDING = '%s' " +
                                " ORDER BY p.PRODUCT_GROUP_SEQUENCE, p.SEQUENCE "
                        , String.valueOf(URN).replace("'", "''"), String.valueOf(weekEnding).replace("'", "''"));
                Timber.d("getCustomerFutureWeeklyOrdersQuery -> query:\n" + query);
            } catch (Exception e) {
                Timber.e(" getCustomerFutureWeeklyOrdersQuery -> Exception \n" + e.getLocalizedMessage());
            }
        }
        return query;
    }

    /**
     * Filters on DATE, not WEEK_ENDING, and returns null for a null or empty date. The inner JOIN
     * drops lines without a matching product. HAVING drops any product whose summed quantity is
     * not positive: for example, quantities 2 and -2 for one product total 0, so that product is
     * left out.
     */
    public static String getFutureWeeklyOrderSortedSumQuery(String date) {
        Timber.d("getFutureWeeklyOrderSortedSumQuery");
        String query = null;
        if (date != null && !date.isEmpty()) {
            query = String.format(
                    "SELECT PRODUCT.IDENT AS IDENT, " +
                            "Sum(QUANTITY) AS TOTAL " +
                            "FROM FUTURE_WEEKLY_ORDER " +
                            "JOIN PRODUCT " +
                            "ON PRODUCT.IDENT = FUTURE_WEEKLY_ORDER.PRODUCT_ID " +
                            "WHERE FUTURE_WEEKLY_ORDER.DATE =  '%s' " +
                            "GROUP BY FUTURE_WEEKLY_ORDER.PRODUCT_ID " +
                            "HAVING  Sum(QUANTITY) > 0 " +
                            "ORDER BY PRODUCT.PRODUCT_GROUP_SEQUENCE, PRODUCT.SEQUENCE"
                    ,date.replace("'", "''"));
        }
        return query;
    }

    /**
     * Returns null if the database connection cannot be opened; otherwise the caller owns the
     * returned Cursor and must close it. There is one row per customer URN with that customer's
     * account name and its total quantity of the product on the given date. The inner join with
     * CUSTOMER leaves out orders whose URN has no customer row.
     */
    public static Cursor getFutureWeeklyOrderCustomersByItemId(String currentDate, int pid, int weekday, Context context){
        Timber.d(" getFutureWeeklyOrderCustomersByItemId ");
        SugarDb sugarDb;
        try{
            sugarDb = SugarDBHelper.establishConnectionToSugarDb();
        }catch(Exception e){
            Timber.e(" getFutureWeeklyOrderCustomersByItemId -> Exception: \n" + e.getLocalizedMessage());
            return null;
        }
        // The format string has no %s markers, so the extra format arguments are not inserted. The
        // values reach the query only through the ? placeholders bound below.
        String query = String.format(
                "Select PRODUCT_ID , FUTURE_WEEKLY_ORDER.URN,CUSTOMER.ACCOUNT_NAME,Sum(QUANTITY) as TOTAL from FUTURE_WEEKLY_ORDER join CUSTOMER on CUSTOMER.URN = FUTURE_WEEKLY_ORDER.URN where FUTURE_WEEKLY_ORDER.PRODUCT_ID = ?" +
                        "and DATE = ?" +
                        "group by FUTURE_WEEKLY_ORDER.URN having  Sum(QUANTITY) > 0 "
               , String.valueOf(pid), currentDate);
        Timber.d("getFutureWeeklyOrderCustomersByItemId -> query:" + query);
        // the product id and date are bound to the two placeholders
        String[] queryArgs = currentDate != null ? new String[]{String.valueOf(pid), currentDate} : null;
        return sugarDb.getDB().rawQuery(query, queryArgs);
    }


    // Getters and Setters
    public String getURN() {
        return URN;
    }

    public void setURN(String URN) {
        this.URN = URN;
    }

    public String getWeekEnding() {
        return WeekEnding;
    }

    public void setWeekEnding(String weekEnding) {
        WeekEnding = weekEnding;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public Integer getProductId() {
        return ProductId;
    }

    public void setProductId(Integer productId) {
        ProductId = productId;
    }

    public Double getQuantity() {
        return Quantity;
    }

    public void setQuantity(Double quantity) {
        Quantity = quantity;
    }

    public Double getPrice() {
        return Price;
    }

    public void setPrice(Double price) {
        Price = price;
    }

    @Override
    public String toString() {
        return "FutureWeeklyOrder{" +
                "URN='" + URN + '\'' +
                ", WeekEnding='" + WeekEnding + '\'' +
                ", Date='" + Date + '\'' +
                ", ProductId=" + ProductId +
                ", Quantity=" + Quantity +
                ", Price=" + Price +
                '}';
    }

}
