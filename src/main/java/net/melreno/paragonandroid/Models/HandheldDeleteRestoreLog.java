/*
 * Holds one logged delete or restore event on the handheld as a Sugar ORM record in the
 * HANDHELD_DELETE_RESTORE_LOG table. Every value, including times, dates and versions, is kept as
 * a plain string with no parsing or validation. A record is filled either by the full constructor
 * or by the no-argument constructor followed by setters, and it is stored only when save() is
 * called.
 */
package net.melreno.paragonandroid.Models;

import com.orm.SugarRecord;
import com.orm.dsl.Table;

@Table(name = "HANDHELD_DELETE_RESTORE_LOG")
public class HandheldDeleteRestoreLog extends SugarRecord {

    private static final String TAG = "HandheldDeleteRestoreLog";

    /**
     * Each field starts as "N/A", so any value that is never set is saved as "N/A" rather than as
     * null.
     */
    private String EventName = "N/A";
    private String EventDateTime = "N/A";
    private String RestoredDateTime = "N/A";
    private String CurrentDeliveryDate = "N/A";
    private String HandheldId = "N/A";
    private String AppVersion = "N/A";
    private String VirtueVersion = "N/A";
    private String OtherInformation = "N/A";

    public HandheldDeleteRestoreLog() {
    }

    /**
     * Assigns the arguments in the order given, with no checks. A null argument replaces the "N/A"
     * default and is stored as null.
     */
    public HandheldDeleteRestoreLog(String eventName, String eventDateTime, String restoredDateTime, String currentDeliveryDate, String handheldId, String appVersion, String virtueVersion, String otherInformation) {
        EventName = eventName;
        EventDateTime = eventDateTime;
        RestoredDateTime = restoredDateTime;
        CurrentDeliveryDate = currentDeliveryDate;
        HandheldId = handheldId;
        AppVersion = appVersion;
        VirtueVersion = virtueVersion;
        OtherInformation = otherInformation;
    }

    /**
     * Each setter overwrites one field in memory only; the change reaches the table only after
     * save() is called.
     */
    public void setEventName(String eventName) {
        EventName = eventName;
    }

    public void setEventDateTime(String eventDateTime) {
        EventDateTime = eventDateTime;
    }

    public void setRestoredDateTime(String restoredDateTime) {
        RestoredDateTime = restoredDateTime;
    }

    public void setCurrentDeliveryDate(String currentDeliveryDate) {
        CurrentDeliveryDate = currentDeliveryDate;
    }

    public void setHandheldId(String handheldId) {
        HandheldId = handheldId;
    }

    public void setAppVersion(String appVersion) {
        AppVersion = appVersion;
    }

    public void setVirtueVersion(String virtueVersion) {
        VirtueVersion = virtueVersion;
    }

    public void setOtherInformation(String otherInformation) {
        OtherInformation = otherInformation;
    }


    public String getEventName() {
        return EventName;
    }

    public String getEventDateTime() {
        return EventDateTime;
    }

    public String getRestoredDateTime() {
        return RestoredDateTime;
    }

    public String getCurrentDeliveryDate() {
        return CurrentDeliveryDate;
    }

    public String getHandheldId() {
        return HandheldId;
    }

    public String getAppVersion() {
        return AppVersion;
    }

    public String getVirtueVersion() {
        return VirtueVersion;
    }

    public String getOtherInformation() {
        return OtherInformation;
    }

    @Override
    public String toString() {
        // Lists all eight logged fields but not the record id.
        return "HandheldDeleteRestoreLog{" +
                "EventName='" + EventName + '\'' +
                ", EventDateTime='" + EventDateTime + '\'' +
                ", RestoredDateTime='" + RestoredDateTime + '\'' +
                ", CurrentDeliveryDate='" + CurrentDeliveryDate + '\'' +
                ", HandheldId='" + HandheldId + '\'' +
                ", AppVersion='" + AppVersion + '\'' +
                ", VirtueVersion='" + VirtueVersion + '\'' +
                ", OtherInformation='" + OtherInformation + '\'' +
                '}';
    }
}
