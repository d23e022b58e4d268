/*
 * Persists order sessions in the ORDER_SESSION table through Sugar ORM. Each session is keyed by
 * an integer Ident alongside a URN, a date string, a delivery id, a transaction id and a PO
 * number. getMaxIdent computes the next Ident once from the table and caches it in a static field
 * shared by all callers; the cached value changes only through setMaxIdent.
 */
package net.melreno.paragonandroid.Models;

import com.orm.SugarRecord;
import com.orm.dsl.Ignore;
import com.orm.dsl.Table;

import java.util.List;

@Table(name = "ORDER_SESSION")
public class OrderSession extends SugarRecord {

    @Ignore
    private static Integer MaxIdent = -1;

    private String URN;
    private String Date;
    private Integer Ident;
    private Integer DeliveryId;
    private Integer TransactionId;
    /**
     * PONumber stays null unless the five-argument constructor or setPONumber sets it; no
     * constructor sets TransactionId.
     */
    private String PONumber = null;

    public OrderSession() {}

    public OrderSession(Integer Ident, String URN, String Date)
    {
        this.URN = URN;
        this.Date = Date;
        this.Ident = Ident;
    }

    public OrderSession(Integer Ident, String URN, String Date, Integer DeliveryId)
    {
        this.URN = URN;
        this.Date = Date;
        this.Ident = Ident;
        this.DeliveryId = DeliveryId;
    }

    public OrderSession(Integer Ident, String URN, String Date, Integer DeliveryId, String PONumber)
    {
        this.URN = URN;
        this.Date = Date;
        this.Ident = Ident;
        this.DeliveryId = DeliveryId;
        this.PONumber = PONumber;
    }

    public String getURN() { return this.URN; }
    public void setURN(String URN) { this.URN = URN; }

    public String getDate() { return this.Date; }
    public void setDate(String Date) { this.Date = Date; }

    public Integer getIdent() { return this.Ident; }
    public void setIdent(Integer Ident) { this.Ident = Ident; }

    public Integer getTransactionId() { return this.TransactionId; }
    public void setTransactionId(Integer TransactionId) { this.TransactionId = TransactionId; }

    public String getPONumber() { return this.PONumber; }
    public void setPONumber(String PONumber) { this.PONumber = PONumber; }


    public static Integer getMaxIdent()
    {
        if (MaxIdent < 0)
        {
            // Starts at 1, so an empty table yields 1; otherwise the result is the highest stored
            // Ident plus 1, e.g. 41 becomes 42.
            MaxIdent = 1;

            // Rows come sorted by Ident descending, so element 0 holds the largest Ident.
            List<OrderSession> myOrderSRecKeys = OrderSession.find(OrderSession.class, null, null, null, "Ident DESC", null);

            if (myOrderSRecKeys == null || myOrderSRecKeys.isEmpty()) {
                return MaxIdent;
            }

            MaxIdent += myOrderSRecKeys.get(0).Ident;
        }

        return MaxIdent;
    }

    public static void setMaxIdent(Integer Ident)
    {
        // Replaces the cached value; a negative value makes the next getMaxIdent call read the
        // table again.
        MaxIdent = Ident;
    }


    // region Getters and Setters
    public Integer getDeliveryId() {
        return DeliveryId;
    }

    public void setDeliveryId(Integer deliveryId) {
        this.DeliveryId = deliveryId;
    }
    // endregion

    @Override
    public String toString() {
        return "OrderSession [URN = " + URN + ", Date = " + Date + ", Ident = " + Ident + ", DeliveryId = " + DeliveryId + ", TransactionId = " + TransactionId + ", PoNumber = " + PONumber + "]";
    }
}
