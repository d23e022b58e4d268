/*
 * Maps one row of the PROOF_OF_DELIVERY_CAPTURE table through Sugar ORM: location, snapshot time,
 * delivery note number, session id, a reference, app version, a file held as Base64 text with its
 * name, and a send status with a reason. The class holds data only, and persistence and the row id
 * come from the inherited Sugar record. Every column accepts null and repeated values, so nothing
 * here is checked before a save.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.entity.app_entity.proofofdeliverycapture;

import com.orm.SugarRecord;
import com.orm.dsl.Column;
import com.orm.dsl.Table;

@Table(name = "PROOF_OF_DELIVERY_CAPTURE")
public class ProofOfDeliveryCapture extends SugarRecord {

    /**
     * String columns start as empty strings, so a new object saved without calling any setter
     * stores empty text rather than null.
     */
    @Column(name = "URN", notNull = false, unique = false)
    private String Urn = "";

    @Column(name = "LATITUDE", notNull = false, unique = false)
    private String Latitude = "";

    @Column(name = "LONGITUDE", notNull = false, unique = false)
    private String Longitude = "";

    @Column(name = "SNAPSHOT_DATETIME", notNull = false, unique = false)
    private String SnapshotDatetime = "";

    @Column(name = "DELIVERY_NOTE_NUMBER", notNull = false, unique = false)
    private String DeliveryNoteNumber = "";

    /**
     * Integer columns start at -1 instead of null, and IsSend below uses the same default.
     */
    @Column(name = "HANDHELD_SESSION_ID", notNull = false, unique = false)
    private Integer HandheldSessionId = -1;

    @Column(name = "UNIQUE_REFERENCE", notNull = false, unique = false)
    private String UniqueReference = "";

    @Column(name = "APP_VERSION", notNull = false, unique = false)
    private String AppVersion = "";

    /**
     * The whole file is kept inline as Base64 text in this one column, so the row grows with the
     * size of the file.
     */
    @Column(name = "BASE64_ENCODED_FILE", notNull = false, unique = false)
    private String Base64EncodedFile = "";

    @Column(name = "FILE_NAME", notNull = false, unique = false)
    private String FileName = "";

    @Column(name = "WEB_API_METHOD", notNull = false, unique = false)
    private String WebApiMethod = "";

    /**
     * The send status and its reason are separate fields, and nothing in this class changes them
     * together.
     */
    @Column(name = "IS_SEND", notNull = false, unique = false)
    private Integer IsSend = -1;

    @Column(name = "REASON_NOT_SEND", notNull = false, unique = false)
    private String ReasonNotSend = "";

    /**
     * No-argument constructor, which Sugar ORM uses to create instances when it reads rows back.
     */
    public ProofOfDeliveryCapture() {};

    public String getUrn() {
        return Urn;
    }

    /**
     * Setters store whatever they are given, null included, and the column constraints allow that.
     */
    public void setUrn(String urn) {
        Urn = urn;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getSnapshotDatetime() {
        return SnapshotDatetime;
    }

    public void setSnapshotDatetime(String snapshotDatetime) {
        SnapshotDatetime = snapshotDatetime;
    }

    public String getDeliveryNoteNumber() {
        return DeliveryNoteNumber;
    }

    public void setDeliveryNoteNumber(String deliveryNoteNumber) {
        DeliveryNoteNumber = deliveryNoteNumber;
    }

    public Integer getHandheldSessionId() {
        return HandheldSessionId;
    }

    public void setHandheldSessionId(Integer handheldSessionId) {
        HandheldSessionId = handheldSessionId;
    }

    public String getUniqueReference() {
        return UniqueReference;
    }

    public void setUniqueReference(String uniqueReference) {
        UniqueReference = uniqueReference;
    }

    public String getAppVersion() {
        return AppVersion;
    }

    public void setAppVersion(String appVersion) {
        AppVersion = appVersion;
    }

    public String getBase64EncodedFile() {
        return Base64EncodedFile;
    }

    public void setBase64EncodedFile(String base64EncodedFile) {
        Base64EncodedFile = base64EncodedFile;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public Integer getIsSend() {
        return IsSend;
    }

    public void setIsSend(Integer isSend) {
        IsSend = isSend;
    }

    public String getReasonNotSend() {
        return ReasonNotSend;
    }

    public void setReasonNotSend(String reasonNotSend) {
        ReasonNotSend = reasonNotSend;
    }
}
