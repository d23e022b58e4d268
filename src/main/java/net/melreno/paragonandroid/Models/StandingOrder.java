/*
 * Sugar ORM record for the STANDING_ORDER table, holding a URN, a product id, an optional day of
 * week and a quantity, and marked Serializable. insertTransaction turns the order into an
 * HHTransaction row of type TRANSACTION_TYPE_26. It saves that row with Sugar and inserts the same
 * data into Room through HHTransactionBridgeKt. It then records the trigger time and advances the
 * shared transaction id counter. The steps run in a fixed order: read the counter, save, trigger
 * using the saved row's id, then store the counter plus one.
 */
package net.melreno.paragonandroid.Models;

import com.orm.SugarRecord;
import com.orm.dsl.Ignore;
import com.orm.dsl.Table;

import java.io.Serializable;

import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.HHTransactionBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.HHTransactionBridgeKt;
import net.melreno.paragonandroid.constants.ConstantTransactionType;

import timber.log.Timber;

@Table(name = "STANDING_ORDER")
public class StandingOrder extends SugarRecord implements Serializable {

    @Ignore
    private static final String TAG = "STANDING_ORDER";

    private String URN;

    private Integer ProductId;

    private Integer DayOfWeek;

    /**
     * Starts at 0.00, so the increment and decrement methods work on a fresh instance.
     */
    private Double Quantity = 0.00;

    public StandingOrder(){

    }

    public StandingOrder(String URN, Integer productId) {
        this.URN = URN;
        this.ProductId = productId;
    }

    public StandingOrder(String URN, Integer productId, Integer dayOfWeek, Double quantity) {
        this.URN = URN;
        this.ProductId = productId;
        this.DayOfWeek = dayOfWeek;
        this.Quantity = quantity;
    }

    public Double getQuantity() {
        return Quantity;
    }

    public void setQuantity(Double quantity) {
        Quantity = quantity;
    }

    /**
     * Subtracts 1 only while the quantity is above zero; for example 2.0 becomes 1.0 and 0.0 stays
     * 0.0.
     */
    public void decrementQuantity()
    {
        if (this.Quantity > 0) {
            this.Quantity = this.Quantity - 1;
        }
    }

    public void incrementQuantity()
    {
        this.Quantity = this.Quantity + 1;
    }

    public String getURN() {
        return URN;
    }

    public void setURN(String URN) {
        this.URN = URN;
    }

    public Integer getProductId() {
        return ProductId;
    }

    public void setProductId(Integer productId) {
        this.ProductId = productId;
    }

    public Integer getDayOfWeek() {
        return DayOfWeek;
    }

    public void setDayOfWeek(Integer dayOfWeek) {
        this.DayOfWeek = dayOfWeek;
    }

    /**
     * today_str and startDate_str are passed through unchanged as the two date values of the
     * transaction, and detailStr becomes the tail of the details text.
     */
    public void insertTransaction(String today_str, String startDate_str, String detailStr)
    {
        // The same ident is used for the Sugar row and the Room row, so both stores hold one
        // transaction under one id.
        Integer ident = HHTransaction.getMaxTranId();
        // standing order transaction type
        Integer transactionTypeId = ConstantTransactionType.TRANSACTION_TYPE_26;
        String key_field_1 = URN;
        // ProductId must be set before this call, because toString() on a null ProductId throws.
        String key_field_2 = ProductId.toString();
        // Key fields 3 to 5 stay null and are passed only to the Room insert, which takes all five
        // keys.
        String key_field_3 = null;
        String key_field_4 = null;
        String key_field_5 = null;
        String URN_str = URN;

        String details = null;
        // A null detailStr stays null; otherwise it is prefixed with "7," and the day of week,
        // using 0 when no day is set. For example, day 3 and detail "2.0" give "7,3,2.0".
        if (detailStr == null) {
            details = detailStr;
        } else {
            if (DayOfWeek == null) {
                details = "7,0,"+detailStr;
            } else {
                details = "7,"+DayOfWeek+","+detailStr;
            }
        }
        HHTransaction newRow = new HHTransaction(ident, transactionTypeId, key_field_1, key_field_2, URN_str, today_str, startDate_str, details);

        Timber.d(newRow.toString());

        // and save the transaction
        newRow.save();

        //try to add same data to room
        new HHTransactionBridge();
        // These values are rebuilt from the same fields and give the same results as the ones
        // saved above.
        key_field_1 = URN;
        key_field_2 = ProductId.toString();
        URN_str = URN;

        details = null;
        if (detailStr == null) {
            details = detailStr;
        } else {
            if (DayOfWeek == null) {
                details = "7,0,"+detailStr;
            } else {
                details = "7,"+DayOfWeek+","+detailStr;
            }
        }
        // After this Room insert, newRow already holds the id that save() assigned, which the
        // trigger call below needs, and only then is the counter advanced to ident + 1.
        HHTransactionBridgeKt.insertNewHHTransactionTableDataElevenInputs(ident, transactionTypeId, key_field_1, key_field_2, key_field_3, key_field_4, key_field_5, URN_str, today_str, startDate_str, details, 1);


// and record the time at which the transaction was created so we can trigger an event
        HHTransaction.triggeredTransactionNow(ConstantTransactionType.TRANSACTION_TYPE_26, newRow.getId());

// and increment the ident counter
        HHTransaction.setMaxTranId(ident + 1);
    }

    @Override
    public String toString() {
        // Used for logging only; it does not show the Sugar row id.
        return "StandingOrder{" +
                "URN=" + URN +
                ", ProductId=" + ProductId +
                ", DayOfWeek=" + DayOfWeek +
                ", Quantity=" + Quantity +
                '}';
    }
}
