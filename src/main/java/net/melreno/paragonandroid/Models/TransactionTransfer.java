/*
 * Stores rows of the TRANSACTION_TRANSFER table through Sugar ORM. Each row holds a Transferred
 * flag, a date-time text and two integer keys: one points at a TransactionTypeForTransfer row and
 * one at an HHTransaction row. Static helpers build raw SELECT strings, run them with
 * findWithQuery, and return either lists or a single value chosen by a numeric field code.
 * triggeredMatchTransactionNow ties these together: it loads rows with Transferred 0, checks each
 * against its linked rows, and sets the matching ones to 1, both in Sugar and through
 * TransactionTransferBridgeKt. Every helper logs exceptions and returns -1, 0, null or an empty
 * list instead of throwing.
 */
package net.melreno.paragonandroid.Models;

import com.orm.SugarRecord;
import com.orm.dsl.Table;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.TransactionTransferBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.TransactionTransferBridgeKt;

import timber.log.Timber;

@Table(name = "TRANSACTION_TRANSFER")
public class TransactionTransfer extends SugarRecord {

    // The condition of record as UNSYNCED or SYNCED
    private Integer Transferred = -1;
    /**
     * Starts as empty text rather than null, so countAllRecords still counts such rows, because it
     * only excludes NULL.
     */
    private String DateTimeTransferred = "";
    /**
     * Row id in TRANSACTION_TYPE_FOR_TRANSFER, stored in the column
     * TRANSACTION_TYPE_FOR_TRANSFER_ID_FK that the count query names. The no-arg constructor
     * leaves it null, and a null here makes triggeredMatchTransactionNow skip the row.
     */
    private Integer TransactionTypeForTransferIdFk;
    /**
     * Row id of an HHTransaction, stored in the column HH_TRANSACTION_ID_FK. A null here also
     * makes triggeredMatchTransactionNow skip the row.
     */
    private Integer HhTransactionIdFk;

    /**
     * Sugar ORM builds instances through a no-argument constructor when it reads rows, so this
     * must stay.
     */
    public TransactionTransfer() {
    }

    /**
     * Stores the four values as given, nulls included. Nothing reaches the table until save or
     * saveInTx is called on the object.
     */
    public TransactionTransfer(
            Integer transferred,
            String dateTimeTransferred,
            Integer transactionTypeForTransferIdFk,
            Integer hhTransactionIdFk
    ) {
        Integer INTEGER_DEFAULT_NEGATIVE_ONE = -1;

        Transferred = transferred;
        DateTimeTransferred = dateTimeTransferred;
        TransactionTypeForTransferIdFk = transactionTypeForTransferIdFk;
        HhTransactionIdFk = hhTransactionIdFk;
    }

    /**
     * Asks Sugar for all rows ordered by ID descending with a limit of 1, so the single result
     * carries the highest id. Returns -1 both for an empty table and for a query that throws, so
     * callers cannot tell the two cases apart.
     */
    public static Long getLastRecordIdLong() {

        Timber.d("getLastRecordIdLong");

        Long id = -1L;
        List<TransactionTransfer> records = null;

        try {
            String orderBysOrderRuleDescId = "ID DESC";
            String limitAmount = "1";
            records = TransactionTransfer.find(TransactionTransfer.class, null, null, null, orderBysOrderRuleDescId, limitAmount);

            if (records != null && !records.isEmpty() && records.size() > 0) {
                id = records.get(0).getId();
            }

        } catch (Exception ex) {
            Timber.e("getLastRecordIdLong-> Exception:\n %s", ex.getLocalizedMessage());
        }

        return id;
    }

    /**
     * Counts only rows where all four data columns are non-NULL, so rows saved without both keys
     * are left out. Returns 0 if the count throws.
     */
    public static Long countAllRecords() {
        Timber.d("countAllRecords");

        Long recordsCount = 0L;

        try {
            recordsCount = TransactionTransfer.count(TransactionTransfer.class, "TRANSFERRED IS NOT NULL AND DATE_TIME_TRANSFERRED IS NOT NULL AND HH_TRANSACTION_ID_FK IS NOT NULL AND TRANSACTION_TYPE_FOR_TRANSFER_ID_FK IS NOT NULL", null);
        } catch (Exception ex) {
            Timber.e("countAllRecords-> Exception:\n %s", ex.getLocalizedMessage());
        }

        return recordsCount;
    }

    /**
     * Builds the SELECT but does not run it: rows whose TRANSFERRED equals the given state, newest
     * ROWID first. For state 0 the filter reads tt.TRANSFERRED = '0'. Returns null for -1, and
     * callers treat null as "no query".
     */
    public static String getSpecificRecordsByTransferredStateQuery(int TRANSFERRED_STATE){
        Timber.d("getAllMatchedRecordsQuery");

        String specificRecordsByTranTypeQuery = null;

        try {

            if(!NumberHelper.isObjectNull(TRANSFERRED_STATE) && TRANSFERRED_STATE != -1){
                specificRecordsByTranTypeQuery = String.format(" SELECT " +
                        "*  " +

                        "FROM TRANSACTION_TRANSFER AS tt " +

                        " WHERE " +
                        "tt.TRANSFERRED = '%s' " +

                        "ORDER BY tt.ROWID DESC ", String.valueOf(TRANSFERRED_STATE));
            }

        } catch (Exception ex) {
            Timber.e("getSpecificRecordsQuery-> Exception:\n %s", ex.getLocalizedMessage());
        }

        return specificRecordsByTranTypeQuery;
    }

    /**
     * Runs the query from getSpecificRecordsByTransferredStateQuery through findWithQuery. For
     * state -1, a null query or a thrown exception, it returns the empty list created at the start
     * instead of null.
     */
    public static List<TransactionTransfer> getSpecificTransferredRecordsByTransferredState(int TRANSFERRED_STATE) {
        Timber.d("getSpecificTransferredRecords");

        List<TransactionTransfer> filteredRecords = new ArrayList<>();
        String specificRecordsByTranTypeQuery = null;

        // Build the query for the records in the given transferred state
        try {


            // Repeats the builder's -1 check, so a -1 state never reaches the builder.
            if(!NumberHelper.isObjectNull(TRANSFERRED_STATE) && TRANSFERRED_STATE != -1){
                specificRecordsByTranTypeQuery =getSpecificRecordsByTransferredStateQuery(TRANSFERRED_STATE);
            }


        } catch (Exception ex) {
            Timber.e("getSpecificTransferredRecords-> get query, Exception:\n %s", ex.getLocalizedMessage());
        }

        if (specificRecordsByTranTypeQuery != null && !specificRecordsByTranTypeQuery.isEmpty()) {

            try {
                filteredRecords = TransactionTransfer.findWithQuery(TransactionTransfer.class, specificRecordsByTranTypeQuery);

            } catch (Exception ex) {
                Timber.e("getSpecificTransferredRecords-> Exception:\n %s", ex.getLocalizedMessage());
            }
        }

        return filteredRecords;
    }

    /**
     * Builds a one-row SELECT by ROWID and returns null for -1. The value comes from an int, so
     * the inserted text holds only digits and possibly a minus sign.
     */
    public static String getRecordByROWIDQuery(int ROWID) {
        Timber.d("getRecordByROWIDQuery");

        String recordByROWIDQuery = null;

        try {
            if(!NumberHelper.isObjectNull(ROWID) && ROWID != -1){
                recordByROWIDQuery = String.format(" SELECT " +
                        "*  " +

                        "FROM TRANSACTION_TRANSFER AS tt  " +

                        "WHERE " +
                        "tt.ROWID = '%s'  " +

                        "LIMIT 1 ", String.valueOf(ROWID));
            }

        } catch (Exception ex) {
            Timber.e("getRecordByROWIDQuery-> Exception:\n %s", ex.getLocalizedMessage());
        }

        return recordByROWIDQuery;
    }

    /**
     * Looks up one row by ROWID and returns the part chosen by FIELD, using the six codes in the
     * switch below; callers must cast the Object. Returns null when ROWID or FIELD is -1, no row
     * matches, the query throws, or FIELD is outside 1 to 6.
     */
    public static Object getRecordByROWIDObject(int ROWID, int FIELD) {
        Timber.d("getRecordByROWIDObject");

        List<TransactionTransfer> matchedRecord = new ArrayList<>();
        String recordByROWIDQuery = null;
        Object reties = null;

        // Execute query for finding the appropriate record to FIELD
        try {

            if(!NumberHelper.isObjectNull(ROWID) && ROWID != -1 && !NumberHelper.isObjectNull(FIELD) && FIELD != -1){
                recordByROWIDQuery = getRecordByROWIDQuery(ROWID);
            }


        } catch (Exception ex) {
            Timber.e("getRecordByROWIDObject-> get query, Exception:\n %s", ex.getLocalizedMessage());
        }

        if (recordByROWIDQuery != null && !recordByROWIDQuery.isEmpty()) {

            try {
                matchedRecord = TransactionTransfer.findWithQuery(TransactionTransfer.class, recordByROWIDQuery);

                if(matchedRecord != null && !matchedRecord.isEmpty()){
                    ListIterator<TransactionTransfer> listIterator = matchedRecord.listIterator();
                    // The query has LIMIT 1, so this loop runs at most once; if several rows came
                    // back, the last one would win.
                    while(listIterator.hasNext()){
                        TransactionTransfer record = listIterator.next();

                        // There is no default branch, so an unlisted FIELD leaves reties null.
                        switch (FIELD){
                            case 1:// whole record
                                reties = record;
                                break;
                            case 2:// rowid
                                reties = record.getId();
                                break;


                            case 3:// Transferred
                                reties = record.getTransferred();
                                break;
                            case 4:// DateTimeTransferred
                                reties = record.getDateTimeTransferred();
                                break;
                            case 5:// HhTransactionIdFk
                                reties = record.getHhTransactionIdFk();
                                break;
                            case 6:// TransactionTypeForTransferIdFk
                                reties = record.getTransactionTypeForTransferIdFk();
                                break;
                        }

                    }
                }

            } catch (Exception ex) {
                Timber.e("getRecordByROWIDObject-> Exception:\n %s", ex.getLocalizedMessage());
            }
        }

        return reties;
    }

    /**
     * Selects every row with Transferred 0 and handles each one in turn. A row that passes the
     * checks below gets Transferred set to 1, is saved, and has its id passed to the bridge. Rows
     * that fail stay at 0 and are picked up again on the next call.
     */
    public static void triggeredMatchTransactionNow() {

        Timber.d("triggeredMatchTransactionNow");

        // Get the UNSYNCED records from TransactionTransfer table
        List<TransactionTransfer> transactionTransferList = new ArrayList<>(
                getSpecificTransferredRecordsByTransferredState(0)
        );

        // One try covers the whole loop. Rows with a null foreign key are skipped. An exception
        // from any row ends the pass and leaves the remaining rows at 0 until the next call.
        try {

            if(transactionTransferList != null && !transactionTransferList.isEmpty()){

                ListIterator<TransactionTransfer> listIterator = transactionTransferList.listIterator();
                while(listIterator.hasNext()){
                    TransactionTransfer tty = listIterator.next();

                    if (tty.getHhTransactionIdFk() == null || tty.getTransactionTypeForTransferIdFk() == null) {
                        continue;
                    }

                    // The Sugar id is cast to int further down for the ROWID lookup.
                    long TRANSACTION_TRANSFER_ROWID = tty.getId();

                    int H_H_TRANSACTION_ROWID = tty.getHhTransactionIdFk();

                    int TRANSACTION_TYPE_FOR_TRANSFER_ROWID = tty.getTransactionTypeForTransferIdFk();

                    // Codes 3 and 4 return TranType and TranLocationId of the linked type row;
                    // each comes back null if that row is missing.
                    Object tranTypeObj = TransactionTypeForTransfer.getRecordByROWIDObject(TRANSACTION_TYPE_FOR_TRANSFER_ROWID, 3);
                    Object tranLocationIdObj = TransactionTypeForTransfer.getRecordByROWIDObject(TRANSACTION_TYPE_FOR_TRANSFER_ROWID, 4);

                    // Code 1 asks HHTransaction for the whole record; the result is used only if
                    // it is an HHTransaction instance.
                    Object hHTranObj = HHTransaction.getRecordByROWIDObject(H_H_TRANSACTION_ROWID, 1);

                    // Reloads this row by its own id instead of reusing tty, so the object saved
                    // below is the one just read from the table.
                    Object transactionTransferRecordObj = getRecordByROWIDObject((int) TRANSACTION_TRANSFER_ROWID, 1);

                    // -1 marks a missing or non-Integer value and blocks the update below.
                    int TranType = -1;
                    int TranLocationId = -1;

                    HHTransaction hhTransactionRecord = null;
                    TransactionTransfer transactionTransferRecord = null;

                    if(tranTypeObj != null && tranLocationIdObj != null){

                        TranType = (tranTypeObj instanceof Integer) ? (Integer) tranTypeObj : -1;
                        TranLocationId = (tranLocationIdObj instanceof Integer) ? (Integer) tranLocationIdObj : -1;

                        hhTransactionRecord = (hHTranObj instanceof HHTransaction) ? (HHTransaction) hHTranObj : null;
                        transactionTransferRecord = (transactionTransferRecordObj instanceof TransactionTransfer) ? (TransactionTransfer) transactionTransferRecordObj : null;


                        // Example: type row 2 holds TranType 3 and TranLocationId 7, and both the
                        // HHTransaction row and this row are found, so the row becomes 1. If that
                        // type row still holds -1 in either column, or the HHTransaction lookup
                        // returns null, the row stays at 0.
                        if(TranType != -1 && TranLocationId != -1 &&

                                hhTransactionRecord != null && transactionTransferRecord != null){

                            // The Sugar row is saved before the bridge call. If the bridge throws,
                            // Sugar already shows 1, and the shared catch ends the pass.
                            transactionTransferRecord.setTransferred(1);
                            transactionTransferRecord.save();

                            Timber.d("triggeredMatchTransactionNow-> TransactionTransfer transferred state was changed:\n %s", transactionTransferRecord.toString());


                            // Update and insert this new record to ROOM DB BRIDGE TABLE with
                            // desire change of UNSYNCED value from 0 to 1.
                            new TransactionTransferBridge();
                            // Runs once for each row that was just set to 1, using the long id
                            // rather than the int cast used for the lookup.
                            TransactionTransferBridgeKt.insertTransactionTransferTableDataMatchingRecordRowIdWidthTransferred(TRANSACTION_TRANSFER_ROWID,
                                    1,
                                    1);
                        }
                    }


                    // Logs every row that reaches this point, matched or not; rows skipped for
                    // null keys never log.
                    Timber.d("triggeredMatchTransactionNow-> transaction, \nrowid: %s",
                            H_H_TRANSACTION_ROWID + "  " +
                                      "\nTransaction Type For Transfer RowId: " + TRANSACTION_TYPE_FOR_TRANSFER_ROWID
                    );
                }
            }
        } catch (Exception ex) {
            Timber.e("triggeredMatchTransactionNow-> Exception:\n %s", ex.getLocalizedMessage());
        }
    }


    // Sugar ORM Getters
    public Integer getTransferred() {
        return Transferred;
    }

    public String getDateTimeTransferred() {
        return DateTimeTransferred;
    }

    public Integer getTransactionTypeForTransferIdFk() {
        return TransactionTypeForTransferIdFk;
    }

    public Integer getHhTransactionIdFk() {
        return HhTransactionIdFk;
    }

    // Sugar ORM Setters
    public void setTransferred(Integer transferred) {
        // Changes only the object; triggeredMatchTransactionNow calls save afterwards to write the
        // value to the table.
        Transferred = transferred;
    }

    public void setDateTimeTransferred(String dateTimeTransferred) {
        DateTimeTransferred = dateTimeTransferred;
    }

    public void setTransactionTypeForTransferIdFk(Integer transactionTypeForTransferIdFk) {
        TransactionTypeForTransferIdFk = transactionTypeForTransferIdFk;
    }

    public void setHhTransactionIdFk(Integer hhTransactionIdFk) {
        HhTransactionIdFk = hhTransactionIdFk;
    }


    /**
     * Leaves out the Sugar id, so log lines from triggeredMatchTransactionNow show the field
     * values but not which row they came from.
     */
    @Override
    public String toString() {
        return "TransactionTransfer{" +
                "Transferred=" + Transferred +
                ", DateTimeTransferred='" + DateTimeTransferred + '\'' +
                ", TransactionTypeForTransferIdFk=" + TransactionTypeForTransferIdFk +
                ", HhTransactionIdFk=" + HhTransactionIdFk +
                '}';
    }
}
