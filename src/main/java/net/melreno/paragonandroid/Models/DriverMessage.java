package net.melreno.paragonandroid.Models;

import com.orm.SugarRecord;
import com.orm.dsl.Ignore;
import com.orm.dsl.Table;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.HHTransactionBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.HHTransactionBridgeKt;

import timber.log.Timber;

/**
 * Persisted by Sugar ORM in the DRIVER_MESSAGE table. The queries below name the columns Sugar
 * derives from these fields, such as DisplayFrom as DISPLAY_FROM and TypeId as TYPE_ID, so
 * renaming a field also renames its column.
 */
@Table(name = "DRIVER_MESSAGE")
public class DriverMessage extends SugarRecord {

    /**
     * Ignore keeps the log tag out of the table mapping.
     */
    @Ignore
    private static final String TAG = "DriverMessage";

    private String URN = "";
    private String DisplayFrom = "";
    /**
     * Dates are kept as yyyy-MM-dd text and compared as strings in the queries. That gives date
     * order only in this format. The far-future default leaves a message open-ended.
     */
    private String DisplayTo = "9999-12-31";
    private String Message = "";
    /**
     * Approval is text, not a boolean. The default "No" means not yet approved.
     */
    private String AlreadyApproved = "No";

    /**
     * -1 marks non-routing mode, per the constructor docs.
     */
    private Integer DeliveryOrderNo = -1;
    private Integer TypeId = 0;
    private Integer RecordId = -1;
    /**
     * Text flag whose set value is 'true' or 'True', per the constructor docs.
     */
    private String NeedsAcknowledgement = "false";

    public DriverMessage() {
    }

    /**
     * Fields not passed keep their defaults: not approved, order number -1, type 0, record -1,
     * acknowledgement "false". Type 0 means these messages match only queries for typeId 0.
     */
    public DriverMessage(String URN, String displayFrom, String displayTo, String message) {
        this.URN = URN;
        DisplayFrom = displayFrom;
        DisplayTo = displayTo;
        Message = message;
    }

    /**
     * DriverMessage for handheld transaction special
     * @param URN urn input string
     * @param displayFrom from date string
     * @param displayTo to date string
     * @param message message string
     * @param alreadyApproved if it's already approved by the user, it won't be shown any more
     */
    public DriverMessage(String URN, String displayFrom, String displayTo, String message, String alreadyApproved) {
        // TypeId stays 0 here, so only typeId 0 queries find these messages.
        this.URN = URN;
        DisplayFrom = displayFrom;
        DisplayTo = displayTo;
        this.Message = message;
        this.AlreadyApproved = alreadyApproved;
    }

    /**
     * Just for initialisation, Driver Message for DB List
     * @param URN urn input string
     * @param displayFrom from date string
     * @param displayTo to date string
     * @param message message string
     * @param alreadyApproved if it's already approved by the user, it won't be shown any more
     * @param DeliveryOrderNo delivery order number for routing, could be -1 for non routing mode
     * @param TypeId Type Id for different type of entity
     * @param RecordId Record Id for the entity in type of Type Id
     * @param needsAcknowledgement String value indicate if the driver message needs acknowledgement, its value is 'true'/'True' or else
     */
    public DriverMessage(String URN, String displayFrom, String displayTo, String message, String alreadyApproved, Integer DeliveryOrderNo, Integer TypeId, Integer RecordId, String needsAcknowledgement) {
        this.URN = URN;
        DisplayFrom = displayFrom;
        DisplayTo = displayTo;
        this.Message = message;
        this.AlreadyApproved = alreadyApproved;
        this.DeliveryOrderNo = DeliveryOrderNo;
        this.TypeId = TypeId;
        this.RecordId = RecordId;
        this.NeedsAcknowledgement = needsAcknowledgement;
    }

    /**
     * Just for initialisation, Driver Message for DB List
     * @param URN urn input string
     * @param displayFrom from date string
     * @param displayTo to date string
     * @param message message string
     * @param alreadyApproved if it's already approved by the user, it won't be shown any more
     * @param DeliveryOrderNo delivery order number for routing, could be -1 for non routing mode
     * @param needsAcknowledgement String value indicate if the driver message needs acknowledgement, its value is 'true'/'True' or else
     */
    public DriverMessage(String URN, String displayFrom, String displayTo, String message, String alreadyApproved, Integer DeliveryOrderNo, String needsAcknowledgement) {
        // TypeId stays 0 and RecordId stays -1 here.
        this.URN = URN;
        DisplayFrom = displayFrom;
        DisplayTo = displayTo;
        this.Message = message;
        this.AlreadyApproved = alreadyApproved;
        this.DeliveryOrderNo = DeliveryOrderNo;
        this.NeedsAcknowledgement = needsAcknowledgement;
    }

    public String getMessage() {
        return Message;
    }

    public String getAlreadyApproved() {
        return AlreadyApproved;
    }

    public String getURN() {
        return URN;
    }

    public String getDisplayFrom() {
        return DisplayFrom;
    }

    public String getDisplayTo() {
        return DisplayTo;
    }

    public Integer getDeliveryOrderNo() {
        return DeliveryOrderNo;
    }

    public String getNeedsAcknowledgement() {
        return NeedsAcknowledgement;
    }

    public void setAlreadyApproved(String alreadyApproved) {
        AlreadyApproved = alreadyApproved;
    }

    public void setDeliveryOrderNo(Integer deliveryOrderNo) {
        DeliveryOrderNo = deliveryOrderNo;
    }

    public void setNeedsAcknowledgement(String needsAcknowledgement) {
        NeedsAcknowledgement = needsAcknowledgement;
    }

    public Integer getTypeId() {
        return TypeId;
    }

    public Integer getRecordId() {
        return RecordId;
    }

    /**
     * Get driver message query according to the custom service type, n should be a positive integer, 0,1,2,3,4...
     * @param URN URN, input parameter
     * @param today today's date, input parameter
     * @param n custom service order number, n could be 0, 1, 2, 3 ...
     * @return query String, or null when URN or date is missing
     */
    public static String getDriverMessageQuery(String URN, Date today, int n, int typeId) {
        Timber.d(" getDriverMessageQuery ");
        String query = null;
        // With LIMIT 1, n is a zero-based offset. n = 0 returns the first match; n = 2 skips two
        // and returns the third. Past the last match the query yields no row.
        if(URN != null && today != null) {
            // Formatting today as yyyy-MM-dd lets the string comparisons against DISPLAY_FROM and
            // DISPLAY_TO act as date comparisons. Both bounds are inclusive, so a message shows on
            // its first and last day.
            String currentDateStr = DateHelper.sdf__yyyy_MM_dd.format(today);
                // quotes are doubled so the URN stays inside the SQL literal
                query = String.format(
                        "SELECT * " +
                        " FROM DRIVER_MESSAGE AS dm " +
                        " WHERE dm.URN = '%s' " +
                        " AND dm.DISPLAY_FROM <= '%s' " +
                        " AND dm.DISPLAY_TO >= '%s' " +
                        " AND dm.MESSAGE IS NOT '' " +
                        " AND dm.TYPE_ID = '%s' " +
                        " LIMIT 1 " +
                        " OFFSET '%s' "
                        , URN.replace("'", "''"), currentDateStr, currentDateStr, String.valueOf(typeId), String.valueOf(n));
                Timber.d("getDriverMessageQuery -> query:\n" + query);
        }
        return query;
    }

    /**
     * Get Customer Driver Message
     * @param URN URN, input parameter
     * @param today Today's date or user selected delivery date, import
     * @param n the nth service
     * @param field indicate the field to be returned, 1,2,3,4,5,6,7... return the following :
     *              1 -> message
     *              2 -> alreadyApproved
     *              3 -> URN
     *              4 -> displayFrom
     *              5 -> displayTo
     *              6 -> needsAcknowledgement
     *              7 -> deliveryOrderNo
     *              8 -> id from AutoIncrement
     *              9 -> typeId
     *              10 -> recordId
     * @return String instead of the Driver Message, DriverMessage object
     */
    public static String getCustomerDriverMessage(String URN, Date today, int field, int n, int typeId) {
        // Returns null when URN or today is null, when no message sits at offset n, when field is
        // outside 1 to 10, when a requested type or record id is null, or when any step throws.
        Timber.d(" getCustomerDriverMessage ");
        String driverMessage = null;
        if(URN != null && today != null) {
            try {
                String query = getDriverMessageQuery(URN, today, n, typeId);
                Timber.d("getCustomerDriverMessage -> query:\n" + query);
                if (query != null && !query.isEmpty()) {
                    List<DriverMessage> driverMessageList = findWithQuery(DriverMessage.class, query);
                    if (driverMessageList != null && !driverMessageList.isEmpty()) {
                        // The query returns at most one row, and the break after the switch stops
                        // after the first element in any case.
                        ListIterator iter = driverMessageList.listIterator();
                        while (iter.hasNext()) {
                            DriverMessage dm = (DriverMessage)iter.next();
                            Timber.d(" getCustomerDriverMessage -> driver message:" + dm);
                            switch (field) {
                                case 1:
                                    driverMessage = dm.getMessage();
                                    Timber.d(" getCustomerDriverMessage -> message: " + driverMessage);
                                    break;
                                case 2:
                                    driverMessage = dm.getAlreadyApproved();
                                    Timber.d(" getCustomerDriverMessage -> already approved: " + driverMessage);
                                    break;
                                case 3:
                                    driverMessage = dm.getURN();
                                    Timber.d(" getCustomerDriverMessage -> urn: " + driverMessage);
                                    break;
                                case 4:
                                    driverMessage = dm.getDisplayFrom();
                                    Timber.d(" getCustomerDriverMessage -> display from: " + driverMessage);
                                    break;
                                case 5:
                                    driverMessage = dm.getDisplayTo();
                                    Timber.d(" getCustomerDriverMessage -> display to: " + driverMessage);
                                    break;
                                case 6:
                                    driverMessage = dm.getNeedsAcknowledgement();
                                    Timber.d(" getCustomerDriverMessage -> needs acknowledgement: " + driverMessage);
                                    break;
                                case 7:
                                    // Numeric fields come back as decimal text, such as "-1" for a
                                    // non-routing order number.
                                    driverMessage = String.valueOf(dm.getDeliveryOrderNo());
                                    Timber.d(" getCustomerDriverMessage -> delivery order no: " + driverMessage);
                                    break;
                                case 8:
                                    // This is the table's own row id, not RecordId, which case 10
                                    // returns.
                                    driverMessage = String.valueOf(dm.getId());
                                    Timber.d(" getCustomerDriverMessage -> record id: " + driverMessage);
                                    break;
                                case 9:
                                    if(dm.getTypeId() != null){
                                        driverMessage = String.valueOf(dm.getTypeId());
                                        Timber.d(" getCustomerDriverMessage -> type id: " + driverMessage);
                                    }
                                    break;
                                case 10:
                                    if(dm.getRecordId() != null){
                                        driverMessage = String.valueOf(dm.getRecordId());
                                        Timber.d(" getCustomerDriverMessage -> record id: " + driverMessage);
                                    }
                                    break;
                                default:
                                    break;
                            }
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure is logged and swallowed, so callers see null just as for no message.
                Timber.e(" getCustomerDriverMessage -> Exception: \n" + e.getLocalizedMessage());
            }
        }
        return driverMessage;
    }

    /**
     * Count the number of driver messages
     * @param URN URN, input parameter
     * @param today Today's date or user selected delivery date, import
     * @return query String
     */
    public static String countDriverMessagesPerCustomerQuery(String URN, Date today, int typeId) {
        // Same filters as getDriverMessageQuery but without LIMIT and OFFSET, so every matching
        // message is returned and counted in Java from the row list.
        Timber.d(" countDriverMessagesPerCustomerQuery ");
        String query = null;
        if(URN != null && today != null) {
            String currentDateStr = DateHelper.sdf__yyyy_MM_dd.format(today);
            // quotes are doubled so the URN stays inside the SQL literal
            query = String.format(
                    "SELECT * " +
                            " FROM DRIVER_MESSAGE AS dm " +
                            " WHERE dm.URN = '%s' " +
                            " AND dm.DISPLAY_FROM <= '%s' " +
                            " AND dm.DISPLAY_TO >= '%s' " +
                            " AND dm.TYPE_ID = '%s' " +
                            " AND dm.MESSAGE IS NOT '' "
                    , URN.replace("'", "''"), currentDateStr, currentDateStr, String.valueOf(typeId));
            Timber.d("countDriverMessagesPerCustomerQuery -> query:\n" + query);
        }
        return query;
    }

    /**
     * Get count number of driver messages per customer,
     * @param URN URN, input parameter
     * @param today Today's date or user selected delivery date, import
     * @return the number of messages, integer
     */
    public static int countDriverMessagesPerCustomer(String URN, Date today, int typeId) {
        Timber.d(" countDriverMessages ");
        int numberOfMessages = 0;
        if(URN != null && today != null) {
            try {
                String query = countDriverMessagesPerCustomerQuery(URN, today, typeId);
                Timber.d(" countDriverMessages -> query: \n" + query);
                if (query != null) {
                    // Every matching row is loaded only to be counted. The result is 0 for null
                    // arguments, no rows, or an exception.
                    List<DriverMessage> driverMessageList = findWithQuery(DriverMessage.class, query);
                    if (driverMessageList != null && driverMessageList.size() > 0) {
                        Timber.d(" countDriverMessages -> driver message exist, size: " + driverMessageList.size());
                        numberOfMessages = driverMessageList.size();
                    }
                }
            } catch (Exception e) {
                Timber.e(" countDriverMessages -> Exception: \n" + e.getLocalizedMessage());
            }
        }
        return numberOfMessages;
    }

    /**
     * Get the driver message query for all the customer in once
     * @param today date param
     * @param typeId type id param
     * @return query string
     */
    public static String getDriverMessageAllCustomersQuery(Date today, int typeId){
        // Same date, text and type filters with no URN filter, so messages for every customer come
        // back in one query. Returns null if today is null or formatting throws.
        Timber.d("getDriverMessageAllCustomersQuery");
        String driverMessageAndEmail = null;
        if (today != null) {
            try {
                String currentDateStr = DateHelper.sdf__yyyy_MM_dd.format(today);
                driverMessageAndEmail = String.format(
                        "SELECT * " +
                                " FROM DRIVER_MESSAGE AS dm " +
                                " WHERE dm.DISPLAY_FROM <= '%s' " +
                                " AND dm.DISPLAY_TO >= '%s' " +
                                " AND dm.MESSAGE IS NOT '' " +
                                " AND dm.TYPE_ID = '%s' "
                        , currentDateStr, currentDateStr, String.valueOf(typeId));
                Timber.d("getDriverMessageAllCustomersQuery-> query:\n %s", driverMessageAndEmail);
            } catch (Exception e) {
                Timber.e("getDriverMessageAllCustomersQuery-> Exception:\n %s", e.getLocalizedMessage());
            }
        }
        return driverMessageAndEmail;
    }

    /**
     * Get the Driver Message list
     * @param driverMessageAndEmail query string
     * @return a list of DriverMessage, DriverMessage List
     */
    public static List<DriverMessage> getDriverMessageList(String driverMessageAndEmail){
        Timber.d("getDriverMessageList");
        // Returns null, not an empty list, for a null or empty query or a failed lookup. Otherwise
        // returns a fresh copy of Sugar's result.
        List<DriverMessage> driverMessageList = null;
        if (driverMessageAndEmail != null && !driverMessageAndEmail.isEmpty()) {
            try {
                driverMessageList = new ArrayList<>(findWithQuery(DriverMessage.class, driverMessageAndEmail));
            } catch (Exception e) {
                Timber.e("getDriverMessageList-> Exception:\n %s", e.getLocalizedMessage());
            }
        }
        return driverMessageList;
    }

    /**
     * Get the HashMap of customers with valid Driver Message, return the customers with valid Driver Message
     * @param dmList DriverMessage list
     * @return HashMap of URN for customers with valid Driver Message
     */
    public static HashMap<String, Boolean> getCustomersWithDriverMessageHashMap(List<DriverMessage> dmList) {
        Timber.d("getCustomersWithDriverMessageHashMap");
        // The map serves as a set of URNs: every value is true, and a URN seen again keeps its
        // single entry, so three messages for one customer give one key. Never returns null; a
        // null or empty list gives an empty map.
        HashMap<String, Boolean> customersHashmapWithDriverMessage = new HashMap<>();
        if (dmList != null && !dmList.isEmpty()) {
            try {
                ListIterator iter = dmList.listIterator();
                while (iter.hasNext()) {
                    DriverMessage driverMessage = (DriverMessage) iter.next();
                    Timber.d("getCustomersWithDriverMessageHashMap-> driver message:\n %s", driverMessage);
                    if (!customersHashmapWithDriverMessage.containsKey(driverMessage.getURN())) {
                        customersHashmapWithDriverMessage.put(driverMessage.getURN(), true);
                    }
                }
            } catch (Exception e) {
                Timber.e("getCustomersWithDriverMessageHashMap-> Exception:\n %s", e.getLocalizedMessage());
            }
        }
        return customersHashmapWithDriverMessage;
    }

    /**
     * Get customers with Valid Driver Message HashMap here
     * @return HashMap
     */
    public static HashMap<String, Boolean> getCustomersWithValidDriverMessageHashMapAllInOne(Date today, int typeId) {
        Timber.d("\ngetCustomersWithValidDriverMessageHashMapAllInOn");
        // Each of the three steps has its own catch, so a failure at any step is logged and the
        // result stays an empty map rather than null. A null today also gives an empty map.
        HashMap<String, Boolean> customersHashmapWithDriverMessage = new HashMap<>();
        if (today != null) {
            String driverMessageAndEmail = null;
            List<DriverMessage> driverMessageList = null;
            try {
                driverMessageAndEmail = getDriverMessageAllCustomersQuery(today, typeId);
                Timber.d("\ngetCustomersWithValidDriverMessageHashMapAllInOn\nget the query");
            } catch (Exception e) {
                Timber.e("\ngetCustomersWithValidDriverMessageHashMapAllInOn\nget the query\nException: \n" + e.getLocalizedMessage());
            }

            try {
                if (driverMessageAndEmail != null && !driverMessageAndEmail.isEmpty()) {
                    // If getDriverMessageList returns null, this copy throws; the catch logs it
                    // and the map stays empty.
                    driverMessageList = new ArrayList<>(getDriverMessageList(driverMessageAndEmail));
                    Timber.d("\ngetCustomersWithValidDriverMessageHashMapAllInOn\nget the Driver Message list");
                }
            } catch (Exception e) {
                Timber.e("\ngetCustomersWithValidDriverMessageHashMapAllInOn\nget the Driver Message list\nException: \n" + e.getLocalizedMessage());
            }
            try {
                if (driverMessageList != null && !driverMessageList.isEmpty()) {
                    customersHashmapWithDriverMessage = new HashMap<String, Boolean>(getCustomersWithDriverMessageHashMap(driverMessageList));
                }
            } catch (Exception e) {
                Timber.e("\ngetCustomersWithValidDriverMessageHashMapAllInOn\nException:\n %s", e.getLocalizedMessage());
            }
        }
        return customersHashmapWithDriverMessage;
    }

    /**
     * Set/Save Driver Message transaction
     * @param URN urn, customer custom service type
     * @param recordId Id for the Driver Message
     */
    public static void insertTransactionApprovedDriverMessage(String URN, String recordId) {
        // Records an approval only when both URN and recordId are non-empty; otherwise nothing is
        // written.
        Timber.d("insertTransactionApprovedDriverMessage");
        if(URN != null && !URN.isEmpty() && recordId != null && !recordId.isEmpty()){
            // The same transaction type and id go to both the Sugar record and the bridge insert.
            int transTypeId = 17;
            // The current maximum becomes this transaction's id and is bumped only after both
            // writes, so the next caller gets tranId + 1. Keep the increment after the save and
            // bridge insert.
            Integer tranId = HHTransaction.getMaxTranId();
            HHTransaction hht = new HHTransaction(tranId, transTypeId, URN, "", "driver_message", "id", recordId, "0", "1", "");
            // save assigns the row id that the trigger call below reads, so it must come first.
            hht.save();
            new HHTransactionBridge();
            HHTransactionBridgeKt.insertNewHHTransactionTableDataElevenInputs(tranId, transTypeId, URN,
                    null, "driver_message", "id", null, recordId, "0", "1", null, 1);
            Timber.d("insertTransactionApprovedDriverMessage-> saved:\n %s", hht.toString());
            HHTransaction.triggeredTransactionNow(transTypeId, hht.getId()); //Trigger the created transaction now
            HHTransaction.setMaxTranId(tranId + 1); //Increment the tranId for other usages.
        }
    }

    @Override
    public String toString() {
        return "DriverMessage{" +
                "URN='" + URN + '\'' +
                ", DisplayFrom='" + DisplayFrom + '\'' +
                ", DisplayTo='" + DisplayTo + '\'' +
                ", Message='" + Message + '\'' +
                ", AlreadyApproved='" + AlreadyApproved + '\'' +
                ", DeliveryOrderNo=" + DeliveryOrderNo +
                ", NeedsAcknowledgement='" + NeedsAcknowledgement + '\'' +
                '}';
    }

}
