/*
 * Keeps app settings and session values in the newest row of the VALUES_TABLE SQLite table, and
 * reads and writes them by column name. Each public method first checks that the table exists, and
 * checks a marker column for each group of fields. It then works on the single row with the
 * highest Id, which is the shared state behind every call. addUpdateRecordInValuesTable gets that
 * row through getCurrentValuesTable, sets one field, saves it, passes most fields on through
 * ValuesTableBridgeKt and then checkpoints the database. getRecordFromValuesTable maps a name to a
 * field and reads it through the private iterator helper, and setBasicRecordsToValuesTable uses
 * both to refill fields that are blank or "N/A" from stored reference values.
 */
package net.melreno.paragonandroid.Helpers;

import android.content.Context;

import java.util.List;
import java.util.ListIterator;

import net.melreno.paragonandroid.Models.ValuesTable;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.ValuesTableBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.ValuesTableBridgeKt;

import timber.log.Timber;

/**
 * Holds only static methods and one constant field, so every call works directly against the
 * database and no instance state is kept between calls.
 */
public class ValuesTableHelper {
    private static final String TAG = "ValuesTableHelper";

    /**
     * This method will return the last ValuesTable record,
     * or a new one if the table has no records
     * @return the current record, or null if the table does not exist or an error occurred
     */
    public static ValuesTable getCurrentValuesTable() {
        Timber.d( " getCurrentValuesTable ");
        try {
            // The table check runs before the query so the query never runs against a missing
            // table. A missing table gives null, not a new record.
            boolean exist = SugarDBHelper.tableExistsInSQLite("VALUES_TABLE");

            if (exist) {
                ValuesTable valuesTable = null;
                // Sugar ORM find with no where clause, ordered by Id descending and limited to
                // "1". The list holds at most the row with the highest Id: rows 1, 2 and 5 give a
                // list of just row 5.
                List<ValuesTable> valuesTableList = ValuesTable.find(ValuesTable.class, null, null, null, "Id DESC", "1");

                // A non-empty list means at least one row exists, and because of the limit exactly
                // one row is present.
                if (valuesTableList != null && !valuesTableList.isEmpty()) {
                    Timber.d(" getCurrentValuesTable -> record in the Values Table exist ");

                    // This start value is replaced inside the loop. With the limit of one, the
                    // loop runs once and leaves the id of the newest row.
                    long recordId = 1; // first
                    ListIterator listIterator = valuesTableList.listIterator();

                    while (listIterator.hasNext()) {
                        ValuesTable vt = (ValuesTable) listIterator.next();
                        // getId is unboxed into a long here. A null id would throw, and the catch
                        // below would turn that into a null return.
                        recordId = vt.getId();
                    }

                    Timber.d(" getCurrentValuesTable -> record in the Values Table exist, get record id: " + recordId);
                    // The row is loaded again by its id, so the caller gets a fresh read of the
                    // newest row rather than the list element itself.
                    valuesTable = ValuesTable.findById(ValuesTable.class, recordId);

                    Timber.d(" getCurrentValuesTable -> get last record in Values Table id: " + recordId);
                } else {
                    // An existing but empty table gives an unsaved new ValuesTable, so callers get
                    // an object in this branch. It becomes a row only when save is called on it,
                    // as addUpdateRecordInValuesTable does.
                    Timber.d(" getCurrentValuesTable -> record in the Values Table don't exist ");
                    // create
                    valuesTable = new ValuesTable();

                    Timber.d(" getCurrentValuesTable -> create a new Values Table record ");
                }

                return valuesTable;
            } else {
                // A missing table is reported as null, so callers must handle a null record.
                Timber.d(" getCurrentValuesTable -> Values Table, Table don't exist ");
                return null;
            }
        } catch (Exception e) {
            Timber.e(" getCurrentValuesTable -> Exception: \n" + e.getLocalizedMessage());
            return null;
        }
    }

    /**
     * This method will set a column of the current values table record
     * and save it
     * @param strInput value to store for string columns
     * @param str_column_type name of the column to set
     * @param inputType value to store for the last transaction id
     */
    public static void addUpdateRecordInValuesTable(String strInput, String str_column_type, int inputType) {
        Timber.d( " addRecordToValuesTable  ");
        // Both strings must be non-empty for anything to happen, even for lastTransactionId, which
        // takes its value from inputType. The call ("x", "lastTransactionId", 42) stores 42, while
        // ("", "lastTransactionId", 42) only logs an error.
        if (strInput != null && !strInput.isEmpty() && str_column_type != null && !str_column_type.isEmpty()) {
            Timber.d(" addRecordToValuesTable -> inputs, " +
                    "\nstrInput: " + strInput +
                    " \nstr_column_type: " + str_column_type);
            try {
                boolean exist = SugarDBHelper.tableExistsInSQLite("VALUES_TABLE");
                if (exist) {
                    // getCurrentValuesTable gives the newest row or, for an empty table, a new
                    // unsaved object. The first save below therefore inserts the row that later
                    // calls keep updating.
                    ValuesTable valuesTable = getCurrentValuesTable();

                    if (valuesTable != null) {
                        Timber.d(" addRecordToValuesTable -> values table is not null  ");
                        // last transaction id
                        boolean col_exist_last_transaction_id = SugarDBHelper.columnInTableExistsInSQLite("VALUES_TABLE", "LAST_TRANSACTION_ID");
                        if (col_exist_last_transaction_id) {
                            // Name matching here ignores case, so "LASTTRANSACTIONID" also
                            // matches. The switch blocks further down do not ignore case.
                            if (str_column_type.equalsIgnoreCase("lastTransactionId")) {
                                valuesTable.setLastTransactionId(inputType);
                                // The local row is saved first, then the same value is passed with
                                // 1 to the bridge function, so the two stores are updated in that
                                // order.
                                valuesTable.save();

                                Timber.d(" addRecordToValuesTable -> values table is not null, lastTransactionId was save: " + valuesTable);

                                ValuesTableBridge valuesTableBridge = new ValuesTableBridge();
                                ValuesTableBridgeKt.updateValuesTableTableDataMatchingCurrentRecordWidthLastTransactionId(inputType, 1);
                            }
                        } else {
                            Timber.e(" addRecordToValuesTable -> the Values Table last transaction id column do not exist yet");
                        }

                        // downloadedSessionId
                        boolean col_exist_downloaded_session_id = SugarDBHelper.columnInTableExistsInSQLite("VALUES_TABLE", "DOWNLOADED_SESSION_ID");
                        if (col_exist_downloaded_session_id) {
                            if (str_column_type.equalsIgnoreCase("downloadedSessionId")) {
                                valuesTable.setDownloadedSessionId(strInput);
                                valuesTable.save();

                                Timber.d(" addRecordToValuesTable -> values table is not null, downloadedSessionId was save: " + " " + valuesTable);

                                ValuesTableBridge valuesTableBridge = new ValuesTableBridge();
                                ValuesTableBridgeKt.updateValuesTableTableDataMatchingCurrentRecordWidthDownloadedSessionId(strInput, 1);
                            }
                        } else {
                            Timber.e(" addRecordToValuesTable -> the Values Table download session id column do not exist yet");
                        }

                        // ip, port, db journal mode, etc
                        boolean col_exist_host = SugarDBHelper.columnInTableExistsInSQLite("VALUES_TABLE", "DB_JOURNAL_MODE");
                        if (col_exist_host) {
                            // A String switch is case-sensitive, so "Host" or "PORT" reach the
                            // default branch and nothing is stored.
                            switch (str_column_type) {
                                // Each case sets one field, saves the row, then forwards the value
                                // with 1 to the matching bridge function. The cases differ only in
                                // the field and the bridge function they use.
                                case "host":
                                    valuesTable.setHost(strInput);
                                    valuesTable.save();

                                    Timber.d( " addRecordToValuesTable -> values table is not null, host was save: "  + " " + valuesTable);

                                    ValuesTableBridge valuesTableBridge1 = new ValuesTableBridge();
                                    ValuesTableBridgeKt.updateValuesTableTableDataMatchingCurrentRecordWidthHost(strInput, 1);
                                    break;
                                case "port":
                                    valuesTable.setPort(strInput);
                                    valuesTable.save();

                                    Timber.d( " addRecordToValuesTable -> values table is not null, port was save: "  + " " + valuesTable);

                                    ValuesTableBridge valuesTableBridge2 = new ValuesTableBridge();
                                    ValuesTableBridgeKt.updateValuesTableTableDataMatchingCurrentRecordWidthPort(strInput, 1);
                                    break;
                                case "driverId":
                                    valuesTable.setDriverId(strInput);
                                    valuesTable.save();

                                    Timber.d( " addRecordToValuesTable -> values table is not null, driverId was save: "  + " " + valuesTable);

                                    ValuesTableBridge valuesTableBridge3 = new ValuesTableBridge();
                                    ValuesTableBridgeKt.updateValuesTableTableDataMatchingCurrentRecordWidthDriverId(strInput, 1);
                                    break;
                                case "dateTimeCheck":
                                    valuesTable.setDateTimeCheck(strInput);
                                    valuesTable.save();

                                    Timber.d( " addRecordToValuesTable -> values table is not null, dateTimeCheck was save: "  + " " + valuesTable);

                                    ValuesTableBridge valuesTableBridge4 = new ValuesTableBridge();
                                    ValuesTableBridgeKt.updateValuesTableTableDataMatchingCurrentRecordWidthDateTimeCheck(strInput, 1);
                                    break;
                                case "driverName":
                                    valuesTable.setDriverName(strInput);
                                    valuesTable.save();

                                    Timber.d( " addRecordToValuesTable -> values table is not null, driverName was save: "  + " " + valuesTable);

                                    ValuesTableBridge valuesTableBridge = new ValuesTableBridge();
                                    ValuesTableBridgeKt.updateValuesTableTableDataMatchingCurrentRecordWidthDriverName(strInput, 1);
                                    break;
                                case "virtueVersion":
                                    valuesTable.setVirtueVersion(strInput);
                                    valuesTable.save();

                                    Timber.d( " addRecordToValuesTable -> values table is not null, virtueVersion was save: "  + " " + valuesTable);

                                    ValuesTableBridge valuesTableBridge5 = new ValuesTableBridge();
                                    ValuesTableBridgeKt.updateValuesTableTableDataMatchingCurrentRecordWidthVirtueVersion(strInput, 1);
                                    break;
                                case "dbJournalMode":
                                    valuesTable.setDbJournalMode(strInput);
                                    valuesTable.save();

                                    Timber.d( " addRecordToValuesTable -> values table is not null, dbJournalMode was save: "  + " " + valuesTable);

                                    ValuesTableBridge valuesTableBridge6 = new ValuesTableBridge();
                                    ValuesTableBridgeKt.updateValuesTableTableDataMatchingCurrentRecordWidthDbJournalMode(strInput, 1);
                                    break;
                                case "unitName":
                                    valuesTable.setUnitName(strInput);
                                    valuesTable.save();

                                    Timber.d( " addRecordToValuesTable -> values table is not null, unitName was save: "  + " " + valuesTable);

                                    ValuesTableBridge valuesTableBridge7 = new ValuesTableBridge();
                                    ValuesTableBridgeKt.updateValuesTableTableDataMatchingCurrentRecordWidthUnitName(strInput, 1);
                                    break;
                                case "bluetoothPrinterMac":
                                    valuesTable.setBluetoothPrinterMac(strInput);
                                    valuesTable.save();

                                    Timber.d( " addRecordToValuesTable -> values table is not null, bluetoothPrinterMac was save: "  + " " + valuesTable);

                                    ValuesTableBridge valuesTableBridge8 = new ValuesTableBridge();
                                    ValuesTableBridgeKt.updateValuesTableTableDataMatchingCurrentRecordWidthBluetoothPrinterMac(strInput, 1);
                                    break;
                                case "bluetoothPrinterName":
                                    valuesTable.setBluetoothPrinterName(strInput);
                                    valuesTable.save();

                                    Timber.d( " addRecordToValuesTable -> values table is not null, bluetoothPrinterName was save: "  + " " + valuesTable);

                                    ValuesTableBridge valuesTableBridge9 = new ValuesTableBridge();
                                    ValuesTableBridgeKt.updateValuesTableTableDataMatchingCurrentRecordWidthBluetoothPrinterName(strInput, 1);
                                    break;
                                // Names handled by the other blocks, and unknown names, pass
                                // through here without effect.
                                default:
                                    break;
                            }
                        } else {
                            Timber.e(" addRecordToValuesTable -> the Values Table host etc  columns do not exist yet");
                        }

                        // transfer protocol prefix
                        boolean col_exist_transfer_protocol = SugarDBHelper.columnInTableExistsInSQLite("VALUES_TABLE", "TRANSFER_PROTOCOL_PREFIX");
                        if (col_exist_transfer_protocol) {
                            switch (str_column_type) {
                                // Matches only the exact capitalised name
                                // "TransferProtocolPrefix", which is the name
                                // setBasicRecordsToValuesTable passes.
                                case "TransferProtocolPrefix":
                                    valuesTable.setTransferProtocolPrefix(strInput);
                                    valuesTable.save();

                                    Timber.d( "\naddRecordToValuesTable" +
                                            "\nvalues table is not null, " +
                                            "\nTRANSFER_PROTOCOL_PREFIX was save: "  + " " + valuesTable);

                                    break;

                                default:
                                    break;
                            }
                        } else {
                            Timber.e( "\naddRecordToValuesTable" +
                                    "\nVALUES_TABLE TRANSFER_PROTOCOL_PREFIX  columns do not exist yet");
                        }

                        // The checkpoint runs after every call that reaches a non-null row,
                        // whether or not any field matched, so a call with an unknown column name
                        // still triggers it.
                        Context context = ResourceHelper.getInstance().getContext();
                        Timber.d("\naddRecordToValuesTable -> get context ");
                        SugarDBHelper.checkpointIfWALEnabled(context);
                        Timber.d("\naddRecordToValuesTable -> checkpoint db");
                    } else {
                        Timber.e(" addRecordToValuesTable -> Values Table is null ");
                    }
                } else {
                    Timber.e(" addRecordToValuesTable -> Values Table do not exist ");
                }
            } catch (Exception e) {
                Timber.e("  addRecordToValuesTable -> Values Table Exception: \n" + e.getLocalizedMessage());
            }
        } else {
            // Empty or null strings end here with an error log, no write and no checkpoint.
            Timber.e(" addRecordToValuesTable -> some input are null ");
        }
    }

    /**
     * This method will be query Values Table
     * @param str_column_type name of the column to read
     * @return the stored value, or null if not found
     */
    public static String getRecordFromValuesTable(String str_column_type) {
        Timber.d(" getRecordFromValuesTable  ");
        // Starts as null, and stays null for any name this method does not map.
        String value = null;
        if (str_column_type != null && !str_column_type.isEmpty()) {
            Timber.d(" getRecordFromValuesTable -> inputs, " +
                    "str_column_type: %s", str_column_type);

            try {
                boolean exist = SugarDBHelper.tableExistsInSQLite("VALUES_TABLE");

                if (exist) {
                    // Same newest-row query as getCurrentValuesTable, but an empty result is not
                    // replaced by a new record. The iterator helper then returns null for an empty
                    // list.
                    List<ValuesTable> valuesTableList = ValuesTable.find(ValuesTable.class, null, null, null, "Id DESC", "1");
                    // last transaction id
                    boolean col_exist_last_transaction_id = SugarDBHelper.columnInTableExistsInSQLite("VALUES_TABLE", "LAST_TRANSACTION_ID");
                    if (col_exist_last_transaction_id) {
                        if (str_column_type.equalsIgnoreCase( "lastTransactionId")) {
                            // Returns the field as text, for example a stored id 42 comes back as
                            // "42", or null when the field is unset.
                            value = getRecordFromValuesTablePartTwoIterator(valuesTableList, "lastTransactionId");
                            Timber.d( " getRecordFromValuesTable -> last input record id in values table is: "  + value);
                            return value;
                        }
                    } else {
                        Timber.e(" getRecordFromValuesTable -> the Values Table last transaction id column do not exist yet");
                        return null;
                    }

                    // downloadedSessionId
                    boolean col_exist_downloaded_session_id = SugarDBHelper.columnInTableExistsInSQLite("VALUES_TABLE", "DOWNLOADED_SESSION_ID");
                    if (col_exist_downloaded_session_id) {
                        if (str_column_type.equalsIgnoreCase("downloadedSessionId")) {
                            value = getRecordFromValuesTablePartTwoIterator(valuesTableList, "downloadedSessionId");
                            Timber.d( " getRecordFromValuesTable -> last input downloadedSessionId in values table is: "  + value);
                            return value;
                        }
                    } else {
                        Timber.e(" getRecordFromValuesTable -> the Values Table download session id column do not exist yet");
                        return null;
                    }

                    // ip, port, db journal mode, etc
                    boolean col_exist_host = SugarDBHelper.columnInTableExistsInSQLite("VALUES_TABLE", "DB_JOURNAL_MODE");
                    if (col_exist_host) {
                        // Two steps: the name is first mapped to a number from 0 to 9, then that
                        // number picks the field. "port" becomes 1 and reads the port field. An
                        // unknown name, a differently cased one or "TransferProtocolPrefix" keeps
                        // -1, matches no case and returns null.
                        int inputType = -1;

                         switch (str_column_type) {
                            case "host":
                                inputType = 0;
                                break;
                             case "port":
                                 inputType = 1;
                                 break;
                             case "driverId":
                                 inputType = 2;
                                 break;
                             case "dateTimeCheck":
                                 inputType = 3;
                                 break;
                             case "driverName":
                                 inputType = 4;
                                 break;
                             case "virtueVersion":
                                 inputType = 5;
                                 break;
                             case "dbJournalMode":
                                 inputType = 6;
                                 break;
                             case "unitName":
                                 inputType = 7;
                                 break;
                             case "bluetoothPrinterMac":
                                 inputType = 8;
                                 break;
                             case "bluetoothPrinterName":
                                 inputType = 9;
                                 break;
                        }

                        // Each case reads its field through the iterator helper. It logs at debug
                        // level when a value is found and at warning level when it is null, and
                        // returns the result unchanged either way.
                        switch (inputType) {
                             case 0:
                                 value = getRecordFromValuesTablePartTwoIterator(valuesTableList, "host");
                                 if (value != null) {
                                     Timber.d( " getRecordFromValuesTable -> last input host in values table is: "  + value);
                                 } else {
                                     Timber.w( " getRecordFromValuesTable -> last input host in values table is: "  + value);
                                 }

                                 break;
                             case 1:
                                 value = getRecordFromValuesTablePartTwoIterator(valuesTableList, "port");
                                 if (value != null) {
                                     Timber.d( " getRecordFromValuesTable -> last input port in values table is: "  + value);
                                 } else {
                                     Timber.w( " getRecordFromValuesTable -> last input port in values table is: "  + value);
                                 }

                                 break;
                             case 2:
                                 value = getRecordFromValuesTablePartTwoIterator(valuesTableList, "driverId");
                                 if (value != null) {
                                     Timber.d( " getRecordFromValuesTable -> last input driverId in values table is: "  + value);
                                 } else {
                                     Timber.w( " getRecordFromValuesTable -> last input driverId in values table is: "  + value);
                                 }

                                 break;
                             case 3:
                                 value = getRecordFromValuesTablePartTwoIterator(valuesTableList, "dateTimeCheck");
                                 if (value != null) {
                                     Timber.d( " getRecordFromValuesTable -> last input dateTimeCheck in values table is: "  + value);
                                 } else {
                                     Timber.w( " getRecordFromValuesTable -> last input dateTimeCheck in values table is: "  + value);
                                 }

                                 break;
                             case 4:
                                 value = getRecordFromValuesTablePartTwoIterator(valuesTableList, "driverName");
                                 if (value != null) {
                                     Timber.d( " getRecordFromValuesTable -> last input driverName in values table is: "  + value);
                                 } else {
                                     Timber.w( " getRecordFromValuesTable -> last input driverName in values table is: "  + value);
                                 }

                                 break;
                             case 5:
                                 value = getRecordFromValuesTablePartTwoIterator(valuesTableList, "virtueVersion");
                                 if (value != null) {
                                     Timber.d( " getRecordFromValuesTable -> last input virtueVersion in values table is: "  + value);
                                 } else {
                                     Timber.w( " getRecordFromValuesTable -> last input virtueVersion in values table is: "  + value);
                                 }

                                 break;
                             case 6:
                                 value = getRecordFromValuesTablePartTwoIterator(valuesTableList, "dbJournalMode");
                                 if (value != null) {
                                     Timber.d( " getRecordFromValuesTable -> last input dbJournalMode in values table is: "  + value);
                                 } else {
                                     Timber.w( " getRecordFromValuesTable -> last input dbJournalMode in values table is: "  + value);
                                 }

                                 break;
                             case 7:
                                 value = getRecordFromValuesTablePartTwoIterator(valuesTableList, "unitName");
                                 if (value != null) {
                                     Timber.d( " getRecordFromValuesTable -> last input unitName in values table is: "  + value);
                                 } else {
                                     Timber.w( " getRecordFromValuesTable -> last input unitName in values table is: "  + value);
                                 }

                                 break;
                             case 8:
                                 value = getRecordFromValuesTablePartTwoIterator(valuesTableList, "bluetoothPrinterMac");
                                 if (value != null) {
                                     Timber.d( " getRecordFromValuesTable -> last input bluetoothPrinterMac in values table is: "  + value);
                                 } else {
                                     Timber.w( " getRecordFromValuesTable -> last input bluetoothPrinterMac in values table is: "  + value);
                                 }

                                 break;
                             case 9:
                                 value = getRecordFromValuesTablePartTwoIterator(valuesTableList, "bluetoothPrinterName");
                                 if (value != null) {
                                     Timber.d( " getRecordFromValuesTable -> last input bluetoothPrinterName in values table is: "  + value);
                                 } else {
                                     Timber.w( " getRecordFromValuesTable -> last input bluetoothPrinterName in values table is: "  + value);
                                 }

                                 break;
                        }

                        // value is null here when the name matched nothing in this group or the
                        // stored field was unset.
                        return value;
                    } else {
                        Timber.e(" getRecordFromValuesTable -> the Values Table host etc  columns do not exist yet");
                        return null;
                    }
                } else {
                    Timber.e(" getRecordFromValuesTable -> Values Table do not exist ");
                    return null;
                }
            } catch (Exception e) {
                // Any failure while checking or querying gives null, the same as an unset field.
                Timber.e("  getRecordFromValuesTable -> Values Table Exception: \n" + e.getLocalizedMessage());
                return null;
            }
        } else {
            Timber.e(" getRecordFromValuesTable -> some input are null ");
            return null;
        }
    }

    /**
     * This method will iterator values table list
     * @param valuesTableList records to search
     * @param str_column_type name of the column to read
     * @return the first non-null value of the column, or null
     */
    private static String getRecordFromValuesTablePartTwoIterator(List<ValuesTable> valuesTableList, String str_column_type) {
        Timber.d( " getRecordFromValuesTablePartTwoIterator ");
        String value = null;
        // A null or empty list, or an empty name, returns null with a warning. This is how an
        // existing but empty table comes out as null from getRecordFromValuesTable.
        if (valuesTableList != null && valuesTableList.size() > 0 && str_column_type != null && !str_column_type.isEmpty()) {
            Timber.d( " getRecordFromValuesTablePartTwoIterator -> inputs are not empty");
            try {
                // Rows are scanned in list order, and the first non-null value of the chosen field
                // wins. With the one-row list from getRecordFromValuesTable, this is the newest
                // row's value: a newest row with a null host gives null even if older rows have a
                // host.
                ListIterator listIterator = valuesTableList.listIterator();
                while (listIterator.hasNext()) {
                    ValuesTable vt = (ValuesTable) listIterator.next();
                    Timber.d( " getRecordFromValuesTablePartTwoIterator -> inputs are not empty, for loop");
                    // Case-sensitive switch over twelve names. getRecordFromValuesTable always
                    // passes the exact spellings, so names it matched ignoring case still match
                    // here.
                    switch (str_column_type) {
                        case "host":
                            if (vt.getHost() != null) {
                                // String.valueOf turns non-string fields, such as the transaction
                                // id, into text. String fields come back as they are.
                                value = String.valueOf(vt.getHost());
                                Timber.d( " getRecordFromValuesTablePartTwoIterator -> inputs are not empty, for loop, host: " + value);
                                return value;
                            }

                            break;
                        case "port":
                            if (vt.getPort() != null) {
                                value = String.valueOf(vt.getPort());
                                Timber.d( " getRecordFromValuesTablePartTwoIterator -> inputs are not empty, for loop, port: " + value);
                                return value;
                            }

                            break;
                        case "driverId":
                            if (vt.getDriverId() != null) {
                                value = String.valueOf(vt.getDriverId());
                                Timber.d( " getRecordFromValuesTablePartTwoIterator -> inputs are not empty, for loop, driverId: " + value);
                                return value;
                            }

                            break;
                        case "dateTimeCheck":
                            if (vt.getDateTimeCheck() != null) {
                                value = String.valueOf(vt.getDateTimeCheck());
                                Timber.d( " getRecordFromValuesTablePartTwoIterator -> inputs are not empty, for loop, dateTimeCheck: " + value);
                                return value;
                            }

                            break;
                        case "driverName":
                            if (vt.getDriverName() != null) {
                                value = String.valueOf(vt.getDriverName());
                                Timber.d( " getRecordFromValuesTablePartTwoIterator -> inputs are not empty, for loop, driverName: " + value);
                                return value;
                            }

                            break;
                        case "virtueVersion":
                            if (vt.getVirtueVersion() != null) {
                                value = String.valueOf(vt.getVirtueVersion());
                                Timber.d( " getRecordFromValuesTablePartTwoIterator -> inputs are not empty, for loop, virtueVersion: " + value);
                                return value;
                            }

                            break;
                        case "dbJournalMode":
                            if (vt.getDbJournalMode() != null) {
                                value = String.valueOf(vt.getDbJournalMode());
                                Timber.d( " getRecordFromValuesTablePartTwoIterator -> inputs are not empty, for loop, dbJournalMode: " + value);
                                return value;
                            }

                            break;
                        case "unitName":
                            if (vt.getUnitName() != null) {
                                value = String.valueOf(vt.getUnitName());
                                Timber.d( " getRecordFromValuesTablePartTwoIterator -> inputs are not empty, for loop, unitName: " + value);
                                return value;
                            }

                            break;
                        case "bluetoothPrinterMac":
                            if (vt.getBluetoothPrinterMac() != null) {
                                value = String.valueOf(vt.getBluetoothPrinterMac());
                                Timber.d( " getRecordFromValuesTablePartTwoIterator -> inputs are not empty, for loop, bluetoothPrinterMac: " + value);
                                return value;
                            }

                            break;
                        case "bluetoothPrinterName":
                            if (vt.getBluetoothPrinterName() != null) {
                                value = String.valueOf(vt.getBluetoothPrinterName());
                                Timber.d( " getRecordFromValuesTablePartTwoIterator -> inputs are not empty, for loop, bluetoothPrinterName: " + value);

                                return value;
                            }

                            break;
                        case "downloadedSessionId":
                            if (vt.getDownloadedSessionId() != null) {
                                value = String.valueOf(vt.getDownloadedSessionId());
                                Timber.d( " getRecordFromValuesTablePartTwoIterator -> inputs are not empty, for loop, downloadedSessionId: " + value);

                                return value;
                            }

                            break;
                        case "lastTransactionId":
                            if (vt.getLastTransactionId() != null) {
                                value = String.valueOf(vt.getLastTransactionId());
                                Timber.d( " getRecordFromValuesTablePartTwoIterator -> inputs are not empty, for loop, lastTransactionId: " + value);

                                return value;
                            }

                            break;
                        // A name with no case here never matches, so the loop ends and null is
                        // returned.
                        default:
                            break;
                    }
                }
                // Reached when every row in the list had the chosen field set to null.
                return null;
            } catch (Exception e) {
                // Errors while reading a row are logged and give null, so callers see the same
                // result as an unset field.
                Timber.e( " getRecordFromValuesTablePartTwoIterator -> inputs are not empty, Exception: \n" + e.getLocalizedMessage());
                return null;
            }
        } else {
            Timber.w( " getRecordFromValuesTablePartTwoIterator -> Values Table list is empty");
            return null;
        }
    }

    /**
     * This method will set values table with
     * basic records like host, port, etc
     */
    public static void setBasicRecordsToValuesTable() {
        Timber.d( "setBasicRecordsToValuesTable" );

        try {
            Context context = ResourceHelper.getInstance().getContext();
            Timber.d(" setBasicRecordsToValuesTable -> get context " );

            // With a null context, nothing is read or written and the method returns silently.
            if (context != null) {
                // All current values are read before any is written, so the checks below use the
                // state from the start of this call. Each read repeats the table and column checks
                // of getRecordFromValuesTable.
                String host = ValuesTableHelper.getRecordFromValuesTable("host");
                Timber.d(" setBasicRecordsToValuesTable -> get host: " + host);
                String port = ValuesTableHelper.getRecordFromValuesTable("port");
                Timber.d(" setBasicRecordsToValuesTable -> get port: " + port);
                // The prefix is read directly from the row because getRecordFromValuesTable maps
                // no name to it. A null row leaves the prefix null, so it is refilled below.
                ValuesTable currentValuesTable = ValuesTableHelper.getCurrentValuesTable();
                String transferProtocolPrefix = currentValuesTable != null ? currentValuesTable.getTransferProtocolPrefix() : null;
                Timber.d("\nsetBasicRecordsToValuesTable" +
                        "\nget transfer protocol prefix: " + transferProtocolPrefix);
                String unitName = ValuesTableHelper.getRecordFromValuesTable("unitName");
                Timber.d(" setBasicRecordsToValuesTable -> get unitName: " + unitName);
                String bluetoothPrinterMac = ValuesTableHelper.getRecordFromValuesTable("bluetoothPrinterMac");
                Timber.d(" setBasicRecordsToValuesTable -> get bluetoothPrinterMac: " + bluetoothPrinterMac);
                String bluetoothPrinterName = ValuesTableHelper.getRecordFromValuesTable("bluetoothPrinterName");
                Timber.d(" setBasicRecordsToValuesTable -> get bluetoothPrinterName: " + bluetoothPrinterName);

                // A value counts as missing when it is null, empty or "N/A" in any case, such as
                // "n/a". The stored reference value under "host" is then used, and only a
                // non-empty one is written.
                if (host == null || host.isEmpty() || host.equalsIgnoreCase("N/A")) {
                    Timber.d(" setBasicRecordsToValuesTable -> host not exist set one ");
                    host = SystemParameterHelper.getStoredReferenceValue("host", context);
                    if (host != null && !host.isEmpty()) {
                        Timber.d(" setBasicRecordsToValuesTable -> host exist in shared reference ");
                        // -1 is passed as inputType because only lastTransactionId reads it. Each
                        // of these calls loads the row, saves it and checkpoints on its own.
                        ValuesTableHelper.addUpdateRecordInValuesTable(host, "host", -1);
                        Timber.d("  setBasicRecordsToValuesTable -> host was set ");
                    }
                }

                if (port == null || port.isEmpty() || port.equalsIgnoreCase("N/A")) {
                    Timber.d(" setBasicRecordsToValuesTable -> port not exist set one ");
                    port = SystemParameterHelper.getStoredReferenceValue("port", context);
                    if (port != null && !port.isEmpty()) {
                        Timber.d(" setBasicRecordsToValuesTable -> port exist in shared reference ");
                        ValuesTableHelper.addUpdateRecordInValuesTable(port, "port", -1);
                        Timber.d("  setBasicRecordsToValuesTable -> port was set ");
                    }
                }

                // Same missing-value rule for the prefix. The reference key is the same
                // capitalised name the write method's switch accepts.
                if (transferProtocolPrefix == null || transferProtocolPrefix.isEmpty() || transferProtocolPrefix.equalsIgnoreCase("N/A")) {
                    Timber.d( "\nsetBasicRecordsToValuesTable" +
                            "\ntransferProtocolPrefix not exist set one ");

                    transferProtocolPrefix = SystemParameterHelper.getStoredReferenceValue("TransferProtocolPrefix", context);
                    if (transferProtocolPrefix != null && !transferProtocolPrefix.isEmpty()) {
                        Timber.d( "\nsetBasicRecordsToValuesTable" +
                                "\ntransferProtocolPrefix exist in shared reference ");

                        ValuesTableHelper.addUpdateRecordInValuesTable(transferProtocolPrefix, "TransferProtocolPrefix", -1);

                        Timber.d( "\nsetBasicRecordsToValuesTable" +
                                "\ntransferProtocolPrefix was set ");
                    }
                }

                if (unitName == null || unitName.isEmpty() || unitName.equalsIgnoreCase("N/A")) {
                    Timber.d(" setBasicRecordsToValuesTable -> unit name not exist set one ");
                    // The reference keys do not all match the column names: "UnitName" fills
                    // unitName, "PrinterMacAddress" fills bluetoothPrinterMac and "PrinterName"
                    // fills bluetoothPrinterName.
                    unitName = SystemParameterHelper.getStoredReferenceValue("UnitName", context);
                    if (unitName != null && !unitName.isEmpty()) {
                        Timber.d(" setBasicRecordsToValuesTable -> unit name exist in shared reference ");
                        ValuesTableHelper.addUpdateRecordInValuesTable(unitName, "unitName", -1);
                        Timber.d("  setBasicRecordsToValuesTable -> unitName was set ");
                    }
                }

                // If the stored reference is also empty, the printer MAC stays missing and nothing
                // is written for it.
                if (bluetoothPrinterMac == null || bluetoothPrinterMac.isEmpty() || bluetoothPrinterMac.equalsIgnoreCase("N/A")) {
                    Timber.d(" setBasicRecordsToValuesTable -> bluetoothMac not exist set one ");
                    bluetoothPrinterMac = SystemParameterHelper.getStoredReferenceValue("PrinterMacAddress", context);
                    if (bluetoothPrinterMac != null && !bluetoothPrinterMac.isEmpty()) {
                        Timber.d(" setBasicRecordsToValuesTable -> bluetooth mac exist in shared reference ");
                        ValuesTableHelper.addUpdateRecordInValuesTable(bluetoothPrinterMac, "bluetoothPrinterMac", -1);
                        Timber.d(" setBasicRecordsToValuesTable -> bluetoothPrinterMac was set ");
                    }
                }

                // Last refill. It runs only after the earlier fields have been handled, and it is
                // independent of whether they were written.
                if (bluetoothPrinterName == null || bluetoothPrinterName.isEmpty() || bluetoothPrinterName.equalsIgnoreCase("N/A")) {
                    Timber.d(" setBasicRecordsToValuesTable -> bluetoothName not exist set one ");
                    bluetoothPrinterName = SystemParameterHelper.getStoredReferenceValue("PrinterName", context);
                    if (bluetoothPrinterName != null && !bluetoothPrinterName.isEmpty()) {
                        Timber.d(" setBasicRecordsToValuesTable -> bluetooth mac exist in shared reference ");
                        ValuesTableHelper.addUpdateRecordInValuesTable(bluetoothPrinterName, "bluetoothPrinterName", -1);
                        Timber.d("  setBasicRecordsToValuesTable -> bluetoothPrinterName was set ");
                    }
                }
            }
        } catch (Exception e) {
            // Any failure stops the remaining refills. Fields already written before the failure
            // stay written.
            Timber.e( " setBasicRecordsToValuesTable -> Exception: \n" + e.getLocalizedMessage());
        }
    }
}
