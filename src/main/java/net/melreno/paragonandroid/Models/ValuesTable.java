/*
 * Sugar ORM row holding app settings and session state such as the last transaction id, the
 * downloaded session id, host and port, the Bluetooth printer and the driver. Each constructor
 * sets every field, mostly to "N/A", and two of them then take one value from their argument. The
 * static isSomeMainValuesTableValuesMissing checks stored session ids with a raw SQLite query,
 * returning null when all rows pass and a message otherwise.
 */
package net.melreno.paragonandroid.Models;

import com.orm.SugarRecord;
import com.orm.dsl.Column;
import com.orm.dsl.Table;

import java.util.List;

import timber.log.Timber;

@Table(name = "VALUES_TABLE")
public class ValuesTable extends SugarRecord {

    /**
     * Starts at 0 in every constructor except the Integer one, which replaces it with its
     * argument.
     */
    private Integer LastTransactionId;
    /**
     * Sugar's default naming maps this field to DOWNLOADED_SESSION_ID, the column the validation
     * query reads, so renaming the field moves it away from that query.
     */
    private String DownloadedSessionId;
    private String Host;
    private String Port;
    private String UnitName;
    private String BluetoothPrinterMac;
    private String BluetoothPrinterName;
    private String DateTimeCheck;
    private String DriverId;
    private String DriverName;
    private String VirtueVersion;
    private String DbJournalMode;

    @Column(name = "TRANSFER_PROTOCOL_PREFIX",  notNull = false, unique = false)
    private String TransferProtocolPrefix;

    /**
     * The empty session id set here fails isSomeMainValuesTableValuesMissing, since an empty
     * string does not begin with a digit.
     */
    public ValuesTable()  {
        LastTransactionId = 0;
        DownloadedSessionId = "";
        Host = "N/A";
        Port = "N/A";
        UnitName = "N/A";
        BluetoothPrinterMac = "N/A";
        BluetoothPrinterName = "N/A";
        DateTimeCheck = "N/A";
        DriverId = "N/A";
        DriverName = "N/A";
        VirtueVersion = "N/A";
        DbJournalMode = "N/A";
        TransferProtocolPrefix = "http";
    }

    public ValuesTable(final Integer lastTransactionId) {
        LastTransactionId = 0;
        DownloadedSessionId = "";
        Host = "N/A";
        Port = "N/A";
        UnitName = "N/A";
        BluetoothPrinterMac = "N/A";
        BluetoothPrinterName = "N/A";
        DateTimeCheck = "N/A";
        DriverId = "N/A";
        DriverName = "N/A";
        VirtueVersion = "N/A";
        DbJournalMode = "N/A";
        TransferProtocolPrefix = "http";

        // Assigned last, so the argument, including null, replaces the 0 set above.
        this.LastTransactionId = lastTransactionId;
    }

    public ValuesTable(final String downloadedSessionId) {
        LastTransactionId = 0;
        Host = "N/A";
        Port = "N/A";
        UnitName = "N/A";
        BluetoothPrinterMac = "N/A";
        BluetoothPrinterName = "N/A";
        DateTimeCheck = "N/A";
        DriverId = "N/A";
        DriverName = "N/A";
        VirtueVersion = "N/A";
        DbJournalMode = "N/A";
        TransferProtocolPrefix = "http";

        // The argument is stored as given; a null or non-numeric value is later reported by
        // isSomeMainValuesTableValuesMissing.
        this.DownloadedSessionId = downloadedSessionId;
    }

    public Integer getLastTransactionId() {
        return LastTransactionId;
    }

    public void setLastTransactionId(Integer lastTransactionId) {
        LastTransactionId = lastTransactionId;
    }

    public String getDownloadedSessionId() {
        return DownloadedSessionId;
    }

    public void setDownloadedSessionId(String downloadedSessionId) {
        DownloadedSessionId = downloadedSessionId;
    }

    public String getHost() {
        return Host;
    }

    public void setHost(String host) {
        Host = host;
    }

    public String getPort() {
        return Port;
    }

    public void setPort(String port) {
        Port = port;
    }

    public String getUnitName() {
        return UnitName;
    }

    public void setUnitName(String unitName) {
        UnitName = unitName;
    }

    public String getBluetoothPrinterMac() {
        return BluetoothPrinterMac;
    }

    public void setBluetoothPrinterMac(String bluetoothPrinterMac) {
        BluetoothPrinterMac = bluetoothPrinterMac;
    }

    public String getBluetoothPrinterName() {
        return BluetoothPrinterName;
    }

    public void setBluetoothPrinterName(String bluetoothPrinterName) {
        BluetoothPrinterName = bluetoothPrinterName;
    }

    public String getDateTimeCheck() {
        return DateTimeCheck;
    }

    public void setDateTimeCheck(String dateTimeCheck) {
        DateTimeCheck = dateTimeCheck;
    }

    public String getDriverId() {
        return DriverId;
    }

    public void setDriverId(String driverId) {
        DriverId = driverId;
    }

    public String getDriverName() {
        return DriverName;
    }

    public void setDriverName(String driverName) {
        DriverName = driverName;
    }

    public String getVirtueVersion() {
        return VirtueVersion;
    }

    public void setVirtueVersion(String virtueVersion) {
        VirtueVersion = virtueVersion;
    }

    public String getDbJournalMode() {
        return DbJournalMode;
    }

    public void setDbJournalMode(String dbJournalMode) {
        DbJournalMode = dbJournalMode;
    }

    public String getTransferProtocolPrefix() {
        return TransferProtocolPrefix;
    }

    public void setTransferProtocolPrefix(String transferProtocolPrefix) {
        TransferProtocolPrefix = transferProtocolPrefix;
    }

    /* Special functions */
    public static String isSomeMainValuesTableValuesMissing() {
        Timber.d("isSomeMainValuesTableValuesMissing");
        try {
            // A row is rejected when its session id is null, does not start with a digit, contains
            // any non-digit, or is 0 followed by a digit. In GLOB, * matches any run of
            // characters, so "123" and "0" pass while "", "12a" and "012" fail.
            final String invalidSessionQuery =
                    String.format(
                            "SELECT * FROM VALUES_TABLE AS vt " +
                                    "WHERE vt.DOWNLOADED_SESSION_ID IS NULL " +
                                    "   OR NOT vt.DOWNLOADED_SESSION_ID GLOB '[0-9]*' " +
                                    "   OR vt.DOWNLOADED_SESSION_ID GLOB '*[^0-9]*' " +
                                    "   OR vt.DOWNLOADED_SESSION_ID GLOB '0[0-9]*' " +
                                    "LIMIT 1"
                    );

            // LIMIT 1 stops at the first bad row, so the check only tells whether one exists; an
            // empty table matches nothing and returns null.
            final List<ValuesTable> results = findWithQuery(ValuesTable.class, invalidSessionQuery);
            if (results != null && !results.isEmpty()) {
                return "Invalid DOWNLOADED_SESSION_ID detected in VALUES_TABLE";
            } else {
                return null;
            }
        } catch (Exception ex) {
            Timber.e("\nisSomeMainValuesTableValuesMissing\nException:\n %s", ex.getLocalizedMessage());
            // Errors come back as a message instead of being thrown, so callers must treat any
            // non-null result, including this one, as a failed check.
            return "Unable to validate VALUES_TABLE: " + ex.getLocalizedMessage();
        }
    }

    @Override
    public String toString() {
        return "ValuesTable{" +
                "LastTransactionId=" + LastTransactionId +
                ", DownloadedSessionId='" + DownloadedSessionId + '\'' +
                ", Host='" + Host + '\'' +
                ", Port='" + Port + '\'' +
                ", UnitName='" + UnitName + '\'' +
                ", BluetoothPrinterMac='" + BluetoothPrinterMac + '\'' +
                ", BluetoothPrinterName='" + BluetoothPrinterName + '\'' +
                ", DateTimeCheck='" + DateTimeCheck + '\'' +
                ", DriverId='" + DriverId + '\'' +
                ", DriverName='" + DriverName + '\'' +
                ", VirtueVersion='" + VirtueVersion + '\'' +
                ", DbJournalMode='" + DbJournalMode + '\'' +
                '}';
    }
}
