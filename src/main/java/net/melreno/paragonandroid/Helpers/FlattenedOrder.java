/*
 * Holds one ordered product line (URN, delivery date, order id, product number and quantities)
 * that can be passed between Android components as a Parcelable, sorted by product number and
 * stored. A negative OrderId marks an order with no session yet. save() then creates the session
 * and its first line, while for any other id it updates the existing line's quantity. Every Sugar
 * write in save() and insertTransaction() is mirrored into Room through the bridge functions.
 * writeToParcel and the Parcel constructor share a fixed seven-string layout, so a change to one
 * must be made in both.
 */
package net.melreno.paragonandroid.Helpers;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

import net.melreno.paragonandroid.Models.HHTransaction;
import net.melreno.paragonandroid.Models.OrderSession;
import net.melreno.paragonandroid.Models.OrderSessionLine;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.HHTransactionBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.HHTransactionBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.OrderSessionBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.OrderSessionBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.OrderSessionLineBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.OrderSessionLineBridgeKt;

import timber.log.Timber;

public class FlattenedOrder implements Parcelable, Comparable<FlattenedOrder>
{
    private final static String TAG = "FlattenedOrder";
    /**
     * One Calendar is shared by every instance; getDayOfWeek sets its time from DeliveryDate on
     * each call before reading the weekday.
     */
    private final static Calendar calendar = Calendar.getInstance();
    public String DeliveryDate;
    public Integer OrderId;
    public Integer ProdNo;
    /**
     * Only DeliveredQty gets the 0.0 initialiser; Quantity and PrevQty start as null, so
     * increment, decrement and save need Quantity set first, as the five-argument constructor
     * does.
     */
    public Double Quantity, PrevQty, DeliveredQty = 0.0D;
    public String URN;

    public FlattenedOrder() {}

    /**
     * Leaves PrevQty null and DeliveredQty at 0.0; pass a negative orderId for an order that
     * save() has yet to create.
     */
    public FlattenedOrder(String urn, String deliveryDate, int orderId, int prodNo, double quantity)
    {
        this.URN = urn;
        this.DeliveryDate = deliveryDate;
        this.OrderId = orderId;
        this.ProdNo = prodNo;
        this.Quantity = quantity;
    }

    /**
     * Reads the seven strings in the order writeToParcel writes them. Any parse failure is logged
     * and swallowed, leaving the fields read so far set and the rest at their defaults
     * (DeliveredQty 0.0, the others null).
     */
    public FlattenedOrder(Parcel in)
    {
        Timber.d("\nFlattenedOrder\nread");

        try
        {
            String[] data = new String[7];

            in.readStringArray(data);
            Timber.d("\nFlattenedOrder\nread\nin.readStringArray(data)");

            this.URN = data[0];
            this.DeliveryDate = data[1];
            this.OrderId = Integer.valueOf(data[2]);
            this.ProdNo = Integer.valueOf(data[3]);
            this.Quantity = Double.parseDouble(data[4]);
            this.PrevQty = Double.parseDouble(data[5]);
            this.DeliveredQty = Double.parseDouble(data[6]);

            Timber.d("\nFlattenedOrder\nread\nin.readStringArray(data)"
                    + "\nDeliveryDate: " + this.DeliveryDate
                    + "\nOrderId: " + this.OrderId
                    + "\nProdNo: " + this.ProdNo
                    + "\nQuantity: " + this.Quantity
                    + "\nPrevQty: " + this.PrevQty
                    + "\nDeliveredQty: " + this.DeliveredQty
            );
        }
        catch (Exception exception)
        {
            Timber.e("\nFlattenedOrder\nread\nException:\n" + exception.getLocalizedMessage());
        }
    }

    /**
     * Parses DeliveryDate with DateHelper.sdf__yyyy_MM_dd and returns Calendar.DAY_OF_WEEK, which
     * runs from 1 (Sunday) to 7 (Saturday); a null or unparsable date yields 0 because the
     * exception is swallowed.
     */
    public Integer getDayOfWeek()
    {
        Integer dayOfWeek = 0;

        try
        {
            Calendar calendar = this.calendar;
            calendar.setTime(DateHelper.sdf__yyyy_MM_dd.parse(this.DeliveryDate));
            dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        }
        catch (Exception e) {}

        return dayOfWeek;
    }

    public Integer setDayOfWeek(Integer DayOfWeek)
    {
        Integer dateWeek = 0;

        try
        {
            Calendar calendar = this.calendar;
            calendar.setTime(DateHelper.sdf__yyyy_MM_dd.parse(this.DeliveryDate));
            dateWeek = calendar.get(Calendar.DAY_OF_WEEK);
        }
        catch (Exception e) {}

        return dateWeek;
    }

    public Integer getOrderId() {
        return this.OrderId;
    }

    public void setOrderId(Integer OrderId) {
        this.OrderId = OrderId;
    }

    public Integer getProdNo() {
        return this.ProdNo;
    }

    public Double getQuantity() {
        return this.Quantity;
    }

    public void setQuantity(double Quantity) {
        this.Quantity = Quantity;
    }

    public
    Double getPrevQty()
    {
        return this.PrevQty;
    }

    public
    void setPrevQty(double prevQty)
    {
        this.PrevQty = prevQty;
    }

    public Double getDeliveredQty() {
        return this.DeliveredQty;
    }

    public void setDeliveredQty(Double Qty) {
        this.DeliveredQty = Qty;
    }

    /**
     * Changes Quantity in memory only; save() must run afterwards to store the new value.
     */
    public Double decrement()
    {
        this.Quantity = this.Quantity - 1.0D;
        return this.Quantity;
    }

    public Double increment()
    {
        this.Quantity = this.Quantity + 1.0D;
        return this.Quantity;
    }

    /**
     * Orders by ProdNo alone, ascending: ProdNo 12 against 7 gives 1, and two lines for the same
     * product on different orders compare as 0. A null ProdNo on either side throws on unboxing.
     */
    public int compareTo(FlattenedOrder otherOrder)
    {
        if (this.ProdNo > otherOrder.ProdNo) return 1;
        if (this.ProdNo < otherOrder.ProdNo) return -1;
        return 0;
    }

    public String toString()
    {
        return "FlattenedOrder { URN= " + this.URN + ", DeliveryDate=" + this.DeliveryDate + ", OrderId=" + this.OrderId + ", ProdNo=" + this.ProdNo + ", Quantity=" + this.Quantity + ", PrevQty=" + this.PrevQty + ", DeliveredQty = " + this.DeliveredQty + " }";
    }

    public void save()
    {
        Timber.d("Saving " + toString());
        Integer ident;

        // With no session yet, e.g. getMaxIdent returning 40: session 40 is saved in both stores,
        // the max ident becomes 41, OrderId takes the session's ident and a new line for this
        // product is created under it.
        if (this.OrderId < 0)
        {
            ident = OrderSession.getMaxIdent();
            Timber.d("OrderSession.getMaxIdent %s", ident);
            OrderSession session = new OrderSession(ident, this.URN, this.DeliveryDate);
            Timber.d("Saving order %s", session.toString());
            session.save();

            new OrderSessionBridge();
            OrderSessionBridgeKt.insertNewOrderSessionTableDataThreeInputs(ident, this.URN, this.DeliveryDate, 1);

            // The counter is advanced only after the session is stored in both databases, so the
            // next new order takes the following ident.
            ident++;
            OrderSession.setMaxIdent(ident);
            this.OrderId = session.getIdent();

            OrderSessionLine line = new OrderSessionLine(this.OrderId, this.ProdNo, this.Quantity.doubleValue());

            new OrderSessionLineBridge();
            OrderSessionLineBridgeKt.insertNewOrderSessionLineTableData(this.OrderId, this.ProdNo, this.Quantity, 1);

            Timber.d("Saving item %s", line.toString());
            line.save();
        } else {
            // An existing order: the stored line is looked up by order and product, and only its
            // quantity changes.
            String[] whereArgs = { this.OrderId.toString(), this.ProdNo.toString() };
            // Takes the first match; with no matching line get(0) throws and nothing is written.
            OrderSessionLine line = OrderSessionLine.find(OrderSessionLine.class, "Order_Id=? AND Prod_No=?", whereArgs).get(0);
            line.setQuantity(this.Quantity);

            new OrderSessionLineBridge();
            OrderSessionLineBridgeKt.insertOrderSessionLineTableDataMatchingRowIdQuantity(line.getId(), this.Quantity, 1);

            Timber.d("Saving item %s", line.toString());
            line.save();
        }
    }

    /**
     * Records a transaction of code 25 for this line's URN and product in Sugar and mirrors it to
     * Room, where three extra fields are passed as null.
     */
    public void insertTransaction(String customerAccount, String productNumber,
                                  String productDescription)
    {
        Integer ident;
        // The current max transaction id becomes this transaction's id and is bumped by one only
        // at the end, after both stores and the trigger call complete.
        ident = HHTransaction.getMaxTranId();
        HHTransaction hhTransaction = new HHTransaction(ident, Integer.valueOf(25),
                this.URN, this.ProdNo.toString(), this.URN, customerAccount,
                productNumber, productDescription);
        Timber.d(hhTransaction.toString());
        hhTransaction.save();

        new HHTransactionBridge();
        HHTransactionBridgeKt.insertNewHHTransactionTableDataElevenInputs(
                ident,
                Integer.valueOf(25),
                this.URN,
                this.ProdNo.toString(),
                null,
                null,
                null,
                this.URN,
                customerAccount,
                productNumber,
                productDescription,
                1);

        // Passes the Sugar record id, which is assigned by the save() above.
        HHTransaction.triggeredTransactionNow(25, hhTransaction.getId());
        ident++;
        HHTransaction.setMaxTranId(ident);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Writes the same seven-string layout the Parcel constructor reads; any exception is logged
     * and swallowed.
     */
    public void writeToParcel(Parcel dest, int flags)
    {
        try {

            Timber.d("writeToParcel - PrevQty " + PrevQty);
            // String.valueOf on a null Double gives "null", so this check replaces a null PrevQty
            // with 0.0 on this object itself before PrevQty.toString() runs below.
            String str = String.valueOf(this.PrevQty);
            Timber.d("writeToParcel - strPrevQty " + str);
            if (str.equalsIgnoreCase("null"))
            {
                Timber.d("writeToParcel - PrevQty inside if statement " + PrevQty);
                this.PrevQty = 0.0D;
            }
            else {
                Timber.d("writeToParcel - PrevQty inside else statement " + PrevQty);
            }

            // The order must match the reader in the Parcel constructor. A null OrderId, ProdNo,
            // Quantity or DeliveredQty is written as "null", which the reader fails to parse and logs.
            dest.writeStringArray(new String[] {
                this.URN,
                this.DeliveryDate, String.valueOf(this.OrderId),
                String.valueOf(this.ProdNo),
                String.valueOf(this.Quantity),
                this.PrevQty.toString(),
                String.valueOf(this.DeliveredQty)
                });

            Timber.d("\nwriteToParcel"+"\ndest.writeStringArray" +
                "\nDeliveryDate: " + this.DeliveryDate
                + "\nOrderId: " + this.OrderId
                + "\nProdNo: " + this.ProdNo
                + "\nQuantity: " + this.Quantity
                + "\nPrevQty: " + this.PrevQty
                + "\nDeliveredQty: " + this.DeliveredQty
            );
        }
        catch (Exception exception)
        {
            Timber.e("\nwriteToParcel"+"\ndest.writeStringArray"+"\nException:\n" +
                    exception.getLocalizedMessage());
        }
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances through the Parcel
     * constructor and to allocate arrays of them.
     */
    public static final Creator CREATOR = new Creator()
    {
        @Override
        public FlattenedOrder createFromParcel(Parcel source) {
            return new FlattenedOrder(source);
        }

        @Override
        public FlattenedOrder[] newArray(int size) {
            return new FlattenedOrder[size];
        }
    };
}
