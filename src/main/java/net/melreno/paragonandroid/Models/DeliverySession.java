/*
 * Stores one delivery as a Sugar ORM record in the DELIVERY_SESSION table, holding its URN, date,
 * note number, signature, signer and vehicle temperature. Static helpers load every row ordered by
 * URN and turn the list into pretty-printed JSON with Gson, or parse such JSON back into a list. A
 * cached static counter hands out the next Ident, seeded once from the highest stored value.
 * insertTransactionTwo writes the delivery's fields and its orders as HHTransaction rows under one
 * shared transaction id, both through Sugar and through the bridge, then moves that id on.
 */
package net.melreno.paragonandroid.Models;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.orm.SugarRecord;
import com.orm.dsl.Ignore;
import com.orm.dsl.Table;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.HHTransactionBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.HHTransactionBridgeKt;
import net.melreno.paragonandroid.constants.ConstantTransactionType;

import timber.log.Timber;

@Table(name = "DELIVERY_SESSION")
public class DeliverySession extends SugarRecord {

    @Ignore
    private static final String tablename = "delivery_session";
    /**
     * Parses DeliveredDateTime in its stored year-first form; df2 then renders the parsed value
     * day-first for getDescription.
     */
    @Ignore
    private static final SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.UK);
    @Ignore
    private static final SimpleDateFormat df2 = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.UK);
    /**
     * Puts the first argument right-aligned in 6 characters, then two spaces, then the second
     * left-aligned and padded to 16, so note number 42 begins the line as four spaces and "42".
     */
    @Ignore
    private static final String indent = "%1$6s  %2$-16s";
    private Integer Ident;
    /**
     * -1 means "not yet read from the database"; getMaxIdent replaces it on first use.
     */
    @Ignore
    private static Integer MaxIdent = -1;
    private String URN;
    private String DeliveryDate;
    private Integer StatusId;
    private String DeliveredDateTime;
    private Integer DeliveryNoteNumber;
    private String UserDNN;
    private String Signature;
    private String SignedBy;
    /**
     * Defaults to 0.0, so String.valueOf in insertTransactionTwo gives "0.0" unless a constructor
     * or setter supplies another value.
     */
    private Double VehicleTemperature = 0.0D;

    //for the json serialiser
    //skips the record's "ID" field
    private static final ExclusionStrategy exclusionGsonStrategy = new ExclusionStrategy() {
        public boolean shouldSkipClass(Class<?> arg0) {
            return false;
        }
        // Skips only fields declared directly in this class whose name is "ID", ignoring case;
        // fields declared in any other class are still written and read.
        public boolean shouldSkipField(FieldAttributes f) {
            return (f.getDeclaringClass() == DeliverySession.class && f.getName().equalsIgnoreCase("ID"));
        }
    };

    /**
     * Sugar and Gson both create instances through this no-argument constructor before filling in
     * the fields.
     */
    public DeliverySession() {
    }

    /**
     * Takes the note number before the delivered time, the reverse of the eight-argument
     * constructor, so callers must watch the argument order.
     */
    public DeliverySession(Integer ident, String URN, String deliverydate, Integer deliverynumber, String deliverydatetime) {
        this.URN = URN;
        this.Ident = ident;
        this.DeliveryDate = deliverydate;
        this.DeliveredDateTime = deliverydatetime;
        this.DeliveryNoteNumber = deliverynumber;
    }

    public DeliverySession(Integer ident, String URN, String deliverydate, String deliverydatetime, Integer deliverynumber, String signature, String signedby, Double temperatur) {
        this.URN = URN;
        this.Ident = ident;
        this.DeliveryDate = deliverydate;
        this.DeliveredDateTime = deliverydatetime;
        this.DeliveryNoteNumber = deliverynumber;
        this.Signature = signature;
        this.SignedBy = signedby;
        this.VehicleTemperature = temperatur;
    }

    /**
     * Returns null when the query cannot be built, the load fails, the table is empty or
     * serialisation fails; every failure is logged and none is thrown.
     */
    public static String getJsonStringFromList() {
        String json = null;
        List <DeliverySession> objectlist = null;
        String query = null;
        try {
            query = getDeliverySessionOrderByUrnQuery();
            Timber.d("getJsonStringFromList-> get the query");
        }
        catch (Exception ex) {
            Timber.e(  "getJsonStringFromList-> get the query, Exception: \n" + ex.getLocalizedMessage());
        }
        if ((query != null) && (!query.isEmpty())) {
            try {
                // Copies the query result into a new ArrayList before it is serialised.
                objectlist = new ArrayList<>(DeliverySession.findWithQuery(DeliverySession.class, query));
                Timber.d("getJsonStringFromList-> get the customer list");
            }
            catch (Exception ex) {
                Timber.e( "getJsonStringFromList-> get the customer list, Exception:\n %s", ex.getLocalizedMessage());
            }
        }
        if ((objectlist != null) && (!objectlist.isEmpty())) {
            try {
                json = new GsonBuilder().setPrettyPrinting().addSerializationExclusionStrategy(exclusionGsonStrategy).create().toJson(objectlist);
                Timber.d("getJsonStringFromList-> get the customer json");
            }
            catch (Exception ex) {
                Timber.e( "getJsonStringFromList-> get the customer json, Exception:\n %s", ex.getLocalizedMessage());
            }
        }
        return json;
    }

    /**
     * Returns null for null or empty input, or when building Gson or parsing fails; each failure
     * is logged rather than thrown.
     */
    static public List<DeliverySession> getObjectListFromJson(String json) {
        List <DeliverySession> objectlist = null;
        if ((json != null) && (!json.isEmpty())) {
            Gson gson = null;
            try {
                gson = new GsonBuilder().setPrettyPrinting().addDeserializationExclusionStrategy(exclusionGsonStrategy).create();
            }
            catch (Exception ex) {
                Timber.e( "getObjectListFromJson-> setting gson with exclusion strategy, Exception:\n %s", ex.getLocalizedMessage());
            }
            if ( gson != null ) {
                try {
                    // The anonymous TypeToken keeps the generic element type, so Gson builds
                    // DeliverySession objects instead of generic maps.
                    objectlist = new ArrayList<>((Collection<DeliverySession>) gson.fromJson(json, new TypeToken<List<DeliverySession>>(){}.getType()));
                }
                catch (Exception ex) {
                    Timber.e( "getObjectListFromJson-> get the object list from json, Exception:\n %s", ex.getLocalizedMessage());
                }
            }
        }
        return objectlist;
    }

    public static String getDeliverySessionOrderByUrnQuery() {
        Timber.d("getDeliverySessionOrderByUrnQuery");
        String query = null;
        try {
            // No format arguments are used, so this is plain concatenation giving "SELECT * FROM
            // DELIVERY_SESSION AS ds  ORDER BY ds.URN "; Locale.UK keeps the upper-casing
            // independent of the device locale.
            query = String.format("SELECT * FROM " + tablename.toUpperCase(Locale.UK) + " AS ds "
                + " ORDER BY ds.URN ");
            Timber.d("getDeliverySessionOrderByUrnQuery-> query:\n %s", query);
        }
        catch (Exception ex) {
            Timber.e( "getDeliverySessionOrderByUrnQuery-> Exception\n %s", ex.getLocalizedMessage());
        }
        return query;
    }

    /**
     * Reads the database only on the first call: with a highest stored Ident of 7 it caches and
     * returns 8, and with an empty table it returns 1. It never advances itself, so a caller that
     * uses the value must call setMaxIdent afterwards.
     */
    public static Integer getMaxIdent() {
        if (MaxIdent < 0) {
            MaxIdent = 1;
            List<DeliverySession> list = DeliverySession.find(DeliverySession.class, null, null, null, "Ident DESC", null);
            if ((list != null) && (!list.isEmpty())) {
                MaxIdent = list.get(0).Ident + 1;
            }

        }
        return MaxIdent;
    }

    /**
     * Overwrites the cached counter; any negative value makes the next getMaxIdent reread the
     * table.
     */
    public static void setMaxIdent(Integer ident) {
        MaxIdent = ident;
    }

    public Integer getIdent() {
        return Ident;
    }

    public void setIdent(Integer ident) {
        Ident = ident;
    }

    public String getURN() {
        return URN;
    }

    public void setURN(String URN) {this.URN = URN;}

    public String getDeliveryDate() {
        return DeliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.DeliveryDate = deliveryDate;
    }

    public Integer getStatusId() {
        return StatusId;
    }

    public void setStatusId(Integer statusId) {
        StatusId = statusId;
    }

    public String getDeliveredDateTime() {
        return DeliveredDateTime;
    }

    public void setDeliveredDateTime(String deliveredDateTime) {
        this.DeliveredDateTime = deliveredDateTime;
    }

    public Integer getDeliveryNoteNumber() {
        return DeliveryNoteNumber;
    }

    public void setDeliveryNoteNumber(Integer deliveryNoteNumber) {
        this.DeliveryNoteNumber = deliveryNoteNumber;
    }

    public String getUserDNN() {
        return UserDNN;
    }

    public void setUserDNN(String userDNN) {
        this.UserDNN = userDNN;
    }

    public String getSignature() {
        return Signature;
    }

    public void setSignature(String signature) {
        Signature = signature;
    }

    public String getSignedBy() {
        return SignedBy;
    }

    public void setSignedBy(String signedby) {
        this.SignedBy = signedby;
    }

    public Double getVehicleTemperature() {
        return VehicleTemperature;
    }

    public void setVehicleTemperature(Double vehicletemperature) {
        this.VehicleTemperature = vehicletemperature;
    }

    /**
     * Records the delivery date, delivery note number, signature and signer
     * as transactions, plus one transaction per order in this delivery,
     * then advances the transaction id.
     */
    public void insertTransactionTwo(String dnn) {
        Timber.d(  "\ninsertTransaction 2");
        // save the delivery date
        Integer action = ConstantTransactionType.TRANSACTION_TYPE_2;
        // One transaction id is shared by every row written below and is only advanced at the end
        // of the method.
        Integer tranid = HHTransaction.getMaxTranId();

        // Each row follows the same steps: save it through Sugar first so it has an id, mirror it
        // through the bridge, then trigger it using that saved id.
        HHTransaction t1 = new HHTransaction(tranid, action, this.URN, "","delivery_session","delivery_date", this.URN, "", DeliveryDate, String.valueOf(VehicleTemperature));
        t1.save();
        new HHTransactionBridge();
        // The bridge call puts the same values in a different layout, with null where the Sugar
        // row has empty strings and the URN repeated in the eighth position.
        HHTransactionBridgeKt.insertNewHHTransactionTableDataElevenInputs(tranid, action, this.URN,null, "delivery_session","delivery_date", null, this.URN , null, DeliveryDate, String.valueOf(VehicleTemperature), 1);
        HHTransaction.triggeredTransactionNow(ConstantTransactionType.TRANSACTION_TYPE_2, t1.getId());

        // save the delivery note number

        if (dnn==null || dnn.isEmpty()) {
            dnn = null;
        }
        // String.valueOf turns a null DeliveryNoteNumber into the text "null" rather than failing.
        HHTransaction t2 = new HHTransaction(tranid, action, this.URN, "","delivery_session","delivery_note_number", this.URN, "", String.valueOf(DeliveryNoteNumber), dnn);
        t2.save();
        new HHTransactionBridge();
        HHTransactionBridgeKt.insertNewHHTransactionTableDataElevenInputs(tranid, action, this.URN,null, "delivery_session","delivery_note_number", null, this.URN , null, String.valueOf(DeliveryNoteNumber), dnn, 1);
        HHTransaction.triggeredTransactionNow(ConstantTransactionType.TRANSACTION_TYPE_2, t2.getId());


        // save the signature
        HHTransaction t3 = new HHTransaction(tranid, action, this.URN, "","delivery_session","signature", this.URN, "", "", Signature);
        t3.save();
        new HHTransactionBridge();
        HHTransactionBridgeKt.insertNewHHTransactionTableDataElevenInputs(tranid, action, this.URN,null, "delivery_session","signature", null, this.URN , null, null, Signature, 1);
        HHTransaction.triggeredTransactionNow(ConstantTransactionType.TRANSACTION_TYPE_2, t3.getId());

        // save who signed
        HHTransaction t4 = new HHTransaction(tranid, action, this.URN, "","delivery_session","signed_by", this.URN, "", "", SignedBy);
        t4.save();
        new HHTransactionBridge();
        HHTransactionBridgeKt.insertNewHHTransactionTableDataElevenInputs(tranid, action, this.URN,null, "delivery_session","signed_by", null, this.URN , null, null, SignedBy, 1);
        HHTransaction.triggeredTransactionNow(ConstantTransactionType.TRANSACTION_TYPE_2, t4.getId());

        // update each order
        Iterator<OrderSession> orders = OrderSession.findAsIterator(OrderSession.class,
            "Urn=? AND Date=? AND Delivery_Id=?", new String[]{URN, DeliveryDate, String.valueOf(Ident)});
        // Orders are matched on this delivery's URN, its DeliveryDate and its Ident as the
        // delivery id; with no match only the four rows above are written.
        while (orders.hasNext()) {
            // each order in the delivery
            OrderSession order = orders.next();

            // An order with a transaction id is referenced by it and gets an empty value;
            // otherwise the reference is empty and its Ident is the value, e.g. id 15 gives ("15",
            // "") and Ident 3 gives ("", "3").
            HHTransaction t5 = new HHTransaction(tranid, action, this.URN, (order.getTransactionId() != null ? order.getTransactionId().toString() : ""),
                "delivery_session","order_id", this.URN, "",
                    (order.getTransactionId() != null ? "" : order.getIdent().toString()), "" );
            t5.save();
            new HHTransactionBridge();
            HHTransactionBridgeKt.insertNewHHTransactionTableDataElevenInputs(tranid, action, this.URN, (order.getTransactionId() != null ? order.getTransactionId().toString() : ""),
                "delivery_session","order_id", null, this.URN, null,
                (order.getTransactionId() != null ? "" : order.getIdent().toString()), null, 1 );
            HHTransaction.triggeredTransactionNow(ConstantTransactionType.TRANSACTION_TYPE_2, t5.getId());
        }
        // Advances the shared id by exactly one, however many rows were written.
        HHTransaction.setMaxTranId(tranid + 1);
    }

    /**
     * Builds a list line from the note number and the delivered time turned from year-first into
     * day-first form; returns null when the stored time does not parse.
     */
    public String getDescription() {
        try {
            String description = String.format(indent,
                DeliveryNoteNumber,
                df2.format(DeliverySession.df1.parse(DeliveredDateTime)));
            return description;
        }
        catch (ParseException pex) {
            System.err.println("text.ParseException: " + pex.getMessage());
        }
        return null;
    }

    @Override
    public String toString() {
        // Prints every persisted field; string fields are quoted and null fields show as null.
        return "DeliverySession{" +
            "Ident=" + Ident +
            ", URN='" + URN + '\'' +
            ", DeliveryDate='" + DeliveryDate + '\'' +
            ", StatusId=" + StatusId +
            ", DeliveredDateTime='" + DeliveredDateTime + '\'' +
            ", DeliveryNoteNumber=" + DeliveryNoteNumber +
            ", UserDNN='" + UserDNN + '\'' +
            ", Signature='" + Signature + '\'' +
            ", SignedBy='" + SignedBy + '\'' +
            ", VehicleTemperature=" + VehicleTemperature +
            '}';
    }
}
