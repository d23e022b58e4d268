/*
 * Stores delivery note numbers as Sugar ORM rows and converts the whole table to and from JSON.
 * getJsonStringFromList runs the query built by getDeliveryNoteNumberOrderByIdentQuery and
 * serializes the rows, while getObjectListFromJson rebuilds objects from such text; both use
 * exclusionGsonStrategy. reserve and allocate change urn and status in memory only.
 * insertTransacation then records the current values as a transaction, both through HHTransaction
 * and through the bridge call.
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

import java.util.ArrayList;
import java.util.List;

import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.HHTransactionBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.HHTransactionBridgeKt;
import net.melreno.paragonandroid.constants.ConstantTransactionType;

import timber.log.Timber;

/**
 * Model for the table of Delivery Note Numbers. A number is marked as
 * reserved or allocated against a urn.
 */
@Table(name = "DELIVERY_NOTE_NUMBER")
public class DeliveryNoteNumber extends SugarRecord {
    /**
     * Ident is the key the query orders by; Status and Urn are set together by reserve and
     * allocate, while the three-argument constructor leaves Urn null.
     */
    private Integer Ident;
    private String Status;
    private Integer Value;
    private String Urn;
    @Ignore private static String tablename = "numbers";
    @Ignore private static String fieldname = "status";
    @Ignore private static String reserved = "reserved";
    @Ignore private static String allocated = "allocated";

    public DeliveryNoteNumber() {
    }

    /**
     * Returns null if the query is missing, the table is empty, or a step throws. Each stage logs
     * its own exception, and a later stage runs only if the previous stage produced a value.
     */
    public static String getJsonStringFromList(){
        String json = null;
        String q = null;
        try{
            q = getDeliveryNoteNumberOrderByIdentQuery();
            Timber.d("getJsonStringFromList-> get the query");
        }catch (Exception e){
            Timber.e("getJsonStringFromList-> get the query, Exception: \n" + e.getLocalizedMessage());
        }
        List<DeliveryNoteNumber> deliveryNoteNumberList = null;
        if( q != null && !q.isEmpty()) {
           try {
                deliveryNoteNumberList = new ArrayList<>(DeliveryNoteNumber.findWithQuery(DeliveryNoteNumber.class, q));
                Timber.d("getJsonStringFromList-> get the customer list");
            } catch (Exception e) {
                Timber.e("getJsonStringFromList-> get the customer list, Exception:\n %s", e.getLocalizedMessage());
            }
        }
        if(deliveryNoteNumberList != null && !deliveryNoteNumberList.isEmpty()) {
            try {
                json = new GsonBuilder()
                        .setPrettyPrinting()
                        .addSerializationExclusionStrategy(exclusionGsonStrategy)
                        .create().toJson(deliveryNoteNumberList);
                Timber.d("getJsonStringFromList-> get the customer json");
            } catch (Exception e) {
                Timber.e("getJsonStringFromList-> get the customer json, Exception:\n %s", e.getLocalizedMessage());
            }
        }
        return json;
    }

    /**
     * Returns null for null or empty input, or when Gson throws. Text that parses to JSON null
     * also gives null, because copying a null list throws and that exception is caught. An input
     * of "[]" gives an empty list.
     */
    public static List<DeliveryNoteNumber> getObjectListFromJson(String json){
      ArrayList<DeliveryNoteNumber> deliveryNoteNumberArrayList = null;
      Gson gson = null;
        if(json != null && !json.isEmpty()) {
            try {
                gson = new GsonBuilder()
                        .setPrettyPrinting()
                        .addDeserializationExclusionStrategy(exclusionGsonStrategy)
                        .create();
            } catch (Exception e) {
                Timber.e("getObjectListFromJson-> setting gson with exclusion strategy, Exception:\n %s", e.getLocalizedMessage());
            }

            if (gson != null) {
                try {
                    // The anonymous TypeToken subclass carries the generic
                    // List<DeliveryNoteNumber> type so Gson builds DeliveryNoteNumber elements.
                    deliveryNoteNumberArrayList = new ArrayList<DeliveryNoteNumber>(gson.fromJson(json, new TypeToken<List<DeliveryNoteNumber>>() {}.getType()));
                } catch (Exception e) {
                    Timber.e("getObjectListFromJson-> get the object list from json, Exception:\n %s", e.getLocalizedMessage());
                }
            }
        }
        return deliveryNoteNumberArrayList;
    }

     public static String getDeliveryNoteNumberOrderByIdentQuery(){
     Timber.d("getDeliveryNoteNumberOrderByIdentQuery ");
     String query = null;
        try{
            // String.format receives no arguments, so the text comes back unchanged; the ORDER BY
            // clause puts the JSON output in ident order.
            query = String.format("SELECT * FROM DELIVERY_NOTE_NUMBER AS don  ORDER BY don.IDENT ");
            Timber.d("getDeliveryNoteNumberOrderByIdentQuery-> query:\n %s", query);
        } catch (Exception e){
            Timber.e("getDeliveryNoteNumberOrderByIdentQuery-> Exception\n %s", e.getLocalizedMessage());
        }
        return query;
    }

    /** Create a DeliveryNoteNumber object
     */
    public DeliveryNoteNumber(Integer ident, Integer value, String status) {
        Ident = ident;
        Value = value;
        Status = status;
    }

    public Integer getIdent() {
        return Ident;
    }

    public void setIdent(Integer ident) {
        Ident = ident;
    }


    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public Integer getValue() {
        return Value;
    }

    public void setValue(Integer value) {
        Value = value;
    }

    public String getUrn() {
        return Urn;
    }

    public void setUrn(String urn) {
        Urn = urn;
    }

    /**
     * Record a urn against a DeliveryNoteNumber object, mark as reserved
     */
    public void reserve(String urn) {
        // Record urn
        Urn = urn;
        // Mark as reserved
        Status = reserved;
    }

    /**
     * Record a urn against a DeliveryNoteNumber object, mark as allocated
     */
    public void allocate(String urn) {
        // Record urn
        Urn = urn;
        // Mark as allocated
        Status = allocated;
    }

    /**
     * Ident and Value must be non-null, because toString is called on both. The current max
     * transaction id is used for this row, and then max+1 is stored; for example, a max of 7 gives
     * this transaction id 7 and leaves 8 for the next call. Call it after reserve or allocate so
     * Urn and Status hold the values to record.
     */
    public void insertTransacation() {
        Integer tranid = HHTransaction.getMaxTranId();
        Integer id = ConstantTransactionType.TRANSACTION_TYPE_1;
        HHTransaction TranData = new HHTransaction(tranid, id, Ident.toString(), Value.toString(), tablename, fieldname, Urn, "", Status, "");
        TranData.save();
        new HHTransactionBridge();
        HHTransactionBridgeKt.insertNewHHTransactionTableDataElevenInputs(tranid,id,Ident.toString(), Value.toString(), tablename, fieldname,null, Urn, null,Status, null,1);

        // TranData.getId() is the row id assigned by save() above, so the save must come first.
        HHTransaction.triggeredTransactionNow(ConstantTransactionType.TRANSACTION_TYPE_1, TranData.getId());
        tranid++;
        HHTransaction.setMaxTranId(tranid);
    }

    private static final ExclusionStrategy exclusionGsonStrategy = new ExclusionStrategy() {
        public boolean shouldSkipClass(Class<?> arg0) {
            return false;
        }

        public boolean shouldSkipField(FieldAttributes f) {
            // Matches only fields declared in DeliveryNoteNumber itself whose name equals ID,
            // ignoring case. A field declared in a superclass reports that superclass as its
            // declaring class and is not matched by this test.
            return (f.getDeclaringClass() == DeliveryNoteNumber.class && f.getName().equalsIgnoreCase("ID"));
        }
    };

    @Override
    public String toString() {
        return "DeliveryNoteNumber{" +
                "Ident=" + Ident +
                ", Value=" + Value +
                ", Status='" + Status + '\'' +
                ", Urn='" + Urn + '\'' +
                '}';
    }
}
