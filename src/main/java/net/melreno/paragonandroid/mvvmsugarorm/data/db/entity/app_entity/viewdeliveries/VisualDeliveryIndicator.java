/*
 * Keeps one row per delivery URN in the VISUAL_DELIVERY_INDICATOR table through Sugar ORM. Each
 * row records a delivery order, a radio button state, a check box state and a transferred state,
 * and each state change is stamped with the current time. Static helpers run raw SQL: rows are
 * seeded from customers with fixed defaults, then updated by URN, looked up for their row id,
 * counted or all deleted. Every helper catches its own exceptions, logs them with Timber and
 * reports failure through its return value (false or -1) instead of throwing. Rows must be
 * inserted before the update helpers can change them, since each update only matches an existing
 * URN.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.entity.app_entity.viewdeliveries;

import com.orm.SugarRecord;
import com.orm.dsl.Column;
import com.orm.dsl.Table;

import java.util.Date;
import java.util.List;

import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Models.Customer;

import timber.log.Timber;

@Table(name = "VISUAL_DELIVERY_INDICATOR")
public class VisualDeliveryIndicator extends SugarRecord {

    /**
     * Key used by every query. It is notNull and unique, so a second insert with the same URN
     * fails and its helper returns false.
     */
    @Column(name = "URN", notNull = true, unique = true)
    private String URN;

    @Column(name = "DELIVERY_ORDER_NO", notNull = true, unique = false)
    private Integer DeliveryOrderNo = -1;

    /**
     * Radio button and check box states start at 0 and the transferred state at -1, the same
     * values insertNewRecord writes.
     */
    @Column(name = "RADIO_BUTTON_STATE", notNull = true, unique = false)
    private Integer RadioButtonState = 0;

    @Column(name = "CHECK_BOX_STATE", notNull = true, unique = false)
    private Integer CheckBoxState = 0;

    @Column(name = "TRANSFERRED_STATE", notNull = true, unique = false)
    private Integer TransferredState = -1;

    /**
     * Fixed early timestamp used as the default for all three timestamp columns until the matching
     * update helper stamps the current time.
     */
    @Column(name = "TRANSFERRED_TIMESTAMP", notNull = false, unique = false)
    private String TransferredTimestamp = "1900-10-10 10:10:10";

    @Column(name = "INSERTED_TIMESTAMP", notNull = false, unique = false)
    private String InsertedTimestamp = "1900-10-10 10:10:10";

    @Column(name = "CHECK_BOX_INSERTED_TIMESTAMP", notNull = false, unique = false)
    private String CheckBoxInsertedTimestamp = "1900-10-10 10:10:10";

    @Column(name = "LONGITUDE", notNull = false, unique = false)
    private String Longitude = "";

    @Column(name = "LATITUDE", notNull = false, unique = false)
    private String Latitude = "";

    /**
     * Picture is not written by insertNewRecord, so rows made that way leave it null in the table,
     * while a new object holds an empty string.
     */
    @Column(name = "PICTURE", notNull = false, unique = false)
    private String Picture = "";

    /**
     * No-argument constructor, which Sugar ORM uses to build instances such as those read back in
     * getRecordRowIdByUrn.
     */
    public VisualDeliveryIndicator() {}

    /**
     * Removes every row with one raw DELETE and returns true unless it throws; an already empty
     * table also gives true.
     */
    public static boolean deleteAllRecords() {
        boolean flag = true;
        try {
            String query =
                "DELETE FROM VISUAL_DELIVERY_INDICATOR";

            SugarRecord.executeQuery(query);
        } catch (Exception ex) {
            flag = false;
            Timber.e("deleteAllRecords-> Exception\n %s", ex.getLocalizedMessage());
        }

        return flag;
    }

    /**
     * Returns false without touching the table when deliveryOrderNo is null or urn is null or
     * empty. Otherwise it inserts one row with the default states and timestamps. A URN already in
     * the table breaks the unique constraint, and the exception is logged and false returned.
     */
    public static boolean insertNewRecord(Integer deliveryOrderNo, String urn) {
        boolean flag = false;

        if(deliveryOrderNo != null
                && urn != null && !urn.isEmpty())
        {
            try {
                String query =
                        " INSERT INTO VISUAL_DELIVERY_INDICATOR " +
                            " ( DELIVERY_ORDER_NO , URN , RADIO_BUTTON_STATE ,  CHECK_BOX_STATE " +
                            ", TRANSFERRED_STATE , TRANSFERRED_TIMESTAMP ,  INSERTED_TIMESTAMP" +
                            ", CHECK_BOX_INSERTED_TIMESTAMP, LONGITUDE, LATITUDE ) " +
                            " VALUES( ? , ? , 0 , 0 , -1 , '1900-10-10 10:10:10' ,  '1900-10-10 10:10:10'" +
                            ", '1900-10-10 10:10:10', '' , ''  ) ";

                // executeQuery takes string arguments, so the order number is bound as text; for
                // example, 7 becomes "7".
                SugarRecord.executeQuery(query, String.valueOf(deliveryOrderNo), urn);
                flag = true;
            } catch (Exception ex) {
                Timber.e("updateDeliveryOrderNoByUrn-> Exception\n %s", ex.getLocalizedMessage());
            }
        }

        return flag;
    }

    /**
     * Seeds one row per customer by calling insertNewRecord with its order number and URN. Returns
     * false for a null or empty list, or if something in the loop throws, such as a null element.
     * The boolean from each insert is not read, so true only means the loop finished: for three
     * customers where one URN already exists, two rows are added and the result is still true.
     */
    public static boolean insertAllRecordsFromCustomerTable(List<Customer> customerList) {
        boolean flag = false;

        if(customerList != null && !customerList.isEmpty()) {
            try {
                for (int i = 0; i < customerList.size() ; i++) {
                    insertNewRecord(
                        customerList.get(i).getDeliveryOrderNo(),
                        customerList.get(i).getURN()
                    );
                }

                flag = true;
            } catch (Exception ex) {
                Timber.e("insertAllRecordsFromCustomerTable-> Exception\n %s", ex.getLocalizedMessage());
            }
        }

        return flag;
    }

    /**
     * Sets the order number on the row whose URN matches, after the same null and empty checks as
     * insertNewRecord. An update that matches no row does not throw, so it still returns true.
     */
    public static boolean updateDeliveryOrderNoByUrn(Integer deliveryOrderNo, String urn) {
        boolean flag = false;

        if(deliveryOrderNo != null
                && urn != null && !urn.isEmpty())
        {
            try {
                String query =
                        " UPDATE VISUAL_DELIVERY_INDICATOR " +
                            " SET DELIVERY_ORDER_NO = ?  WHERE URN = ? ";

                SugarRecord.executeQuery(query, String.valueOf(deliveryOrderNo), urn);
                flag = true;
            } catch (Exception ex) {
                Timber.e("updateDeliveryOrderNoByUrn-> Exception\n %s", ex.getLocalizedMessage());
            }
        }

        return flag;
    }

    /**
     * Writes the new radio button state and stamps INSERTED_TIMESTAMP with the current time in one
     * statement, so the two columns change together.
     */
    public static boolean updateRadioButtonStateByUrn(Integer state, String urn) {
        boolean flag = false;

        if(state != null
                && urn != null && !urn.isEmpty())
        {
            // The timestamp is built before the try block, so an exception from formatting is not
            // caught here.
            String timestamp =
                DateHelper.sdf__yyyy_MM_dd_HH_mm_ss.
                    format(new Date());
            try {
                String query =
                                " UPDATE VISUAL_DELIVERY_INDICATOR " +
                                        " SET RADIO_BUTTON_STATE = ? ,  INSERTED_TIMESTAMP = ? " +
                                        " WHERE URN = ? ";

                SugarRecord.executeQuery(query, String.valueOf(state), timestamp, urn);
                flag = true;
            } catch (Exception ex) {
                Timber.e("updateRadioButtonStateByUrn-> Exception\n %s", ex.getLocalizedMessage());
            }
        }

        return flag;
    }

    /**
     * Same pattern as the radio button update, but it pairs CHECK_BOX_STATE with its own
     * CHECK_BOX_INSERTED_TIMESTAMP and leaves INSERTED_TIMESTAMP untouched.
     */
    public static boolean updateCheckBoxStateByUrn(Integer state, String urn) {
        boolean flag = false;

        if(state != null
                && urn != null && !urn.isEmpty())
        {
            String timestamp =
                    DateHelper.sdf__yyyy_MM_dd_HH_mm_ss.
                            format(new Date());
            try {
                String query =
                        " UPDATE VISUAL_DELIVERY_INDICATOR " +
                            " SET CHECK_BOX_STATE = ? ,  CHECK_BOX_INSERTED_TIMESTAMP = ? " +
                            " WHERE URN = ? ";

                SugarRecord.executeQuery(query, String.valueOf(state), timestamp, urn);
                flag = true;
            } catch (Exception ex) {
                Timber.e("updateCheckBoxStateByUrn-> Exception\n %s", ex.getLocalizedMessage());
            }
        }

        return flag;
    }

    /**
     * Records the transferred state together with the current time in TRANSFERRED_TIMESTAMP. True
     * means the statement ran, even if no row had that URN.
     */
    public static boolean updateTransferredStateByUrn(Integer state, String urn) {
        boolean flag = false;

        if(state != null
                && urn != null && !urn.isEmpty())
        {
            String timestamp =
                DateHelper.sdf__yyyy_MM_dd_HH_mm_ss.
                    format(new Date());
            try {
                String query =
                            " UPDATE VISUAL_DELIVERY_INDICATOR " +
                            " SET TRANSFERRED_STATE = ? ,  TRANSFERRED_TIMESTAMP = ? " +
                            " WHERE URN = ? ";

                SugarRecord.executeQuery(query, String.valueOf(state), timestamp, urn);
                flag = true;
            } catch (Exception ex) {
                Timber.e("updateTransferredStateByUrn-> Exception\n %s", ex.getLocalizedMessage());
            }
        }

        return flag;
    }

    /**
     * Returns the Sugar row id of the record with this URN, or -1 when urn is null or empty, no
     * row matches, or the query throws.
     */
    public static Long getRecordRowIdByUrn(String urn) {
        Long recordRowId = -1L;

        if(urn != null && !urn.isEmpty()) {
            try {
                String query =
                            " SELECT *  FROM VISUAL_DELIVERY_INDICATOR  WHERE URN = ? " +
                                " LIMIT 1 ";

                // full SELECT statement, so it has to run as a raw query
                List list = SugarRecord.findWithQuery(VisualDeliveryIndicator.class, query, urn);

                if(list != null
                        && !list.isEmpty()) {
                    // LIMIT 1 leaves at most one element, so this loop sets the id at most once.
                    for (int i = 0; i < list.size(); i++) {
                        VisualDeliveryIndicator vdi = (VisualDeliveryIndicator) list.get(i);
                        recordRowId = vdi.getId();
                    }
                }
            } catch (Exception ex) {
                Timber.e("updateTransferredStateByUrn-> Exception\n %s", ex.getLocalizedMessage());
            }
        }

        return recordRowId;
    }

    /**
     * Returns -1 only when counting throws, so an empty table (0) can be told apart from a
     * failure.
     */
    public static Long countAllRecords() {
        Long rows = -1L;
        try {
            rows = SugarRecord.count(VisualDeliveryIndicator.class);
        } catch (Exception ex) {
            Timber.e("countAllRecords-> Exception\n %s", ex.getLocalizedMessage());
        }

        return rows;
    }

    /**
     * Accessors read and write only the in-memory fields; changes reach the table only when the
     * object itself is saved through Sugar, not through the static helpers above.
     */
    public String getURN() {
        return URN;
    }

    public void setURN(String URN) {
        this.URN = URN;
    }

    public Integer getDeliveryOrderNo() {
        return DeliveryOrderNo;
    }

    public void setDeliveryOrderNo(Integer deliveryOrderNo) {
        DeliveryOrderNo = deliveryOrderNo;
    }

    public Integer getRadioButtonState() {
        return RadioButtonState;
    }

    public void setRadioButtonState(Integer radioButtonState) {
        RadioButtonState = radioButtonState;
    }

    public Integer getCheckBoxState() {
        return CheckBoxState;
    }

    public void setCheckBoxState(Integer checkBoxState) {
        CheckBoxState = checkBoxState;
    }

    public Integer getTransferredState() {
        return TransferredState;
    }

    public void setTransferredState(Integer transferredState) {
        TransferredState = transferredState;
    }

    public String getTransferredTimestamp() {
        return TransferredTimestamp;
    }

    public void setTransferredTimestamp(String transferredTimestamp) {
        TransferredTimestamp = transferredTimestamp;
    }

    public String getInsertedTimestamp() {
        return InsertedTimestamp;
    }

    public void setInsertedTimestamp(String insertedTimestamp) {
        InsertedTimestamp = insertedTimestamp;
    }

    public String getCheckBoxInsertedTimestamp() {
        return CheckBoxInsertedTimestamp;
    }

    public void setCheckBoxInsertedTimestamp(String checkBoxInsertedTimestamp) {
        CheckBoxInsertedTimestamp = checkBoxInsertedTimestamp;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getPicture() {
        return Picture;
    }

    public void setPicture(String picture) {
        Picture = picture;
    }
}
