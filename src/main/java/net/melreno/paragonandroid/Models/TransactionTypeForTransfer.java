/*
 * Stores rows of TRANSACTION_TYPE_FOR_TRANSFER through Sugar ORM, each pairing a TranType with a
 * TranLocationId, both defaulting to -1. Static helpers count rows, build and run raw SELECTs
 * filtered by one of the two columns, and fetch one row by ROWID, returning a value chosen by a
 * field code. TransactionTransfer.triggeredMatchTransactionNow reads TranType and TranLocationId
 * through getRecordByROWIDObject with codes 3 and 4. initialTESTTransactionTypeForTransferData
 * seeds rows and then calls TransactionTypeForTransferBridgeKt. Like the other helpers, it logs
 * exceptions rather than throwing them.
 */
package net.melreno.paragonandroid.Models;

import com.orm.SugarRecord;
import com.orm.dsl.Table;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.TransactionTypeForTransferBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.TransactionTypeForTransferBridgeKt;

import timber.log.Timber;

@Table(name = "TRANSACTION_TYPE_FOR_TRANSFER")
public class TransactionTypeForTransfer extends SugarRecord {

    /**
     * -1 is the unset marker. TransactionTransfer.triggeredMatchTransactionNow treats -1 in either
     * column as no match, so it leaves the linked transfer rows unsent.
     */
    private Integer TranType = -1;
    private Integer TranLocationId = -1;

    public TransactionTypeForTransfer() {
    }

    /**
     * Stores both values as given. Null is accepted here, but countAllRecords ignores rows with a
     * NULL column.
     */
    public TransactionTypeForTransfer(
            Integer tranType,
            Integer tranLocationId
    ) {
        Integer INTEGER_DEFAULT_NEGATIVE_ONE = -1;

        TranType = tranType;
        TranLocationId = tranLocationId;
    }

    /**
     * Finds the highest id by ordering on ID descending with a limit of 1. Returns -1 for an empty
     * table or a failed query.
     */
    public static Long getLastRecordIdLong() {

        Timber.d("getLastRecordIdLong");

        Long id = -1L;
        List<TransactionTypeForTransfer> records = null;

        try {
            String orderBysOrderRuleDescId = "ID DESC";
            String limitAmount = "1";
            records = TransactionTypeForTransfer.find(TransactionTypeForTransfer.class, null, null, null, orderBysOrderRuleDescId, limitAmount);

            if (records != null && !records.isEmpty() && records.size() > 0) {
                id = records.get(0).getId();
            }

        } catch (Exception ex) {
            Timber.e("getLastRecordIdLong-> Exception:\n %s", ex.getLocalizedMessage());
        }

        return id;
    }

    /**
     * Counts rows where both columns are non-NULL, so rows holding -1 still count. Returns 0 on
     * failure, which leads initialTESTTransactionTypeForTransferData to insert another row.
     */
    public static Long countAllRecords() {
        Timber.d("countAllRecords");

        Long recordsCount = 0L;

        try {
            recordsCount = TransactionTypeForTransfer.count(TransactionTypeForTransfer.class, "TRAN_TYPE IS NOT NULL AND TRAN_LOCATION_ID IS NOT NULL", null);

            Timber.d("countAllRecords-> count all records: %s", recordsCount);
        } catch (Exception ex) {
            Timber.e("countAllRecords-> Exception:\n %s", ex.getLocalizedMessage());
        }

        return recordsCount;
    }

    /**
     * Picks the filter from whichever arguments are not -1. Both set gives TRAN_TYPE=? AND
     * TRAN_LOCATION_ID=?, one set filters on that column alone, and neither leaves the count at 0
     * without querying. Values go in as bound arguments, not as text in the clause. Example: (3,
     * -1) counts rows with TRAN_TYPE 3 at any location.
     */
    public static Long countSpecificRecord(int TRAN_TYPE, int TRAN_LOCATION_ID) {
        Timber.d("countSpecificRecord");

        Long specificRecordCount = 0L;

        try {

            if(!NumberHelper.isObjectNull(TRAN_TYPE)
                    && !NumberHelper.isObjectNull(TRAN_LOCATION_ID)
                    && TRAN_TYPE != -1
                    && TRAN_LOCATION_ID != -1){
                String whereClause = "TRAN_TYPE=? AND TRAN_LOCATION_ID=?";
                String[] whereArgs = {String.valueOf(TRAN_TYPE), String.valueOf(TRAN_LOCATION_ID)};

                specificRecordCount = TransactionTypeForTransfer.count(TransactionTypeForTransfer.class, whereClause, whereArgs);
            }else if(!NumberHelper.isObjectNull(TRAN_TYPE) && TRAN_TYPE != -1){
                String whereClause = "TRAN_TYPE=?";
                String[] whereArgs = {String.valueOf(TRAN_TYPE)};

                specificRecordCount = TransactionTypeForTransfer.count(TransactionTypeForTransfer.class, whereClause, whereArgs);
            }else if(!NumberHelper.isObjectNull(TRAN_LOCATION_ID) && TRAN_LOCATION_ID != -1){
                String whereClause = "TRAN_LOCATION_ID=?";
                String[] whereArgs = {String.valueOf(TRAN_LOCATION_ID)};

                specificRecordCount = TransactionTypeForTransfer.count(TransactionTypeForTransfer.class, whereClause, whereArgs);
            }

        } catch (Exception ex) {
            Timber.e("countSpecificRecord-> Exception:\n %s", ex.getLocalizedMessage());
        }

        return specificRecordCount;
    }

    /**
     * Unlike countSpecificRecord, TRAN_TYPE wins when both are set and TRAN_LOCATION_ID is then
     * ignored. (3, 7) gives TRAN_TYPE = '3' ordered by TRAN_LOCATION_ID descending; (-1, 7) gives
     * TRAN_LOCATION_ID = '7' ordered by TRAN_TYPE descending; (-1, -1) returns null.
     */
    public static String getAllMatchedRecordsQuery(int TRAN_TYPE, int TRAN_LOCATION_ID){
        Timber.d("getAllMatchedRecordsQuery");

        String specificRecordsByTranTypeQuery = null;

        try {

            if(!NumberHelper.isObjectNull(TRAN_TYPE) && TRAN_TYPE != -1){
                specificRecordsByTranTypeQuery = String.format(" SELECT " +
                        "*  " +
                        "FROM TRANSACTION_TYPE_FOR_TRANSFER " +
                        " WHERE " +
                        "TRANSACTION_TYPE_FOR_TRANSFER.TRAN_TYPE = '%s' " +
                        "ORDER BY TRANSACTION_TYPE_FOR_TRANSFER.TRAN_LOCATION_ID DESC ", String.valueOf(TRAN_TYPE));
            }else if(!NumberHelper.isObjectNull(TRAN_LOCATION_ID) && TRAN_LOCATION_ID != -1){
                specificRecordsByTranTypeQuery = String.format(" SELECT " +
                        "*  " +
                        "FROM TRANSACTION_TYPE_FOR_TRANSFER " +
                        " WHERE " +
                        "TRANSACTION_TYPE_FOR_TRANSFER.TRAN_LOCATION_ID = '%s' " +
                        "ORDER BY TRANSACTION_TYPE_FOR_TRANSFER.TRAN_TYPE DESC ", String.valueOf(TRAN_LOCATION_ID));
            }

        } catch (Exception ex) {
            Timber.e("getAllMatchedRecordsQuery-> Exception:\n %s", ex.getLocalizedMessage());
        }

        return specificRecordsByTranTypeQuery;
    }

    /**
     * Runs the query from getAllMatchedRecordsQuery. With a null query or an exception it returns
     * the empty list it started with, never null from its own paths.
     */
    public static List<TransactionTypeForTransfer> getAllMatchedRecords(int TRAN_TYPE, int TRAN_LOCATION_ID) {
        Timber.d("getAllMatchedRecords");

        List<TransactionTypeForTransfer> filteredRecords = new ArrayList<>();
        String specificRecordsByTranTypeQuery = null;

        // Build the query for the records matching TranType or TranLocationId
        try {

            specificRecordsByTranTypeQuery = getAllMatchedRecordsQuery(TRAN_TYPE, TRAN_LOCATION_ID);

        } catch (Exception ex) {
            Timber.e("getAllMatchedRecords-> get query, Exception:\n %s", ex.getLocalizedMessage());
        }

        if (specificRecordsByTranTypeQuery != null && !specificRecordsByTranTypeQuery.isEmpty()) {

            try {
                filteredRecords = TransactionTypeForTransfer.findWithQuery(TransactionTypeForTransfer.class, specificRecordsByTranTypeQuery);

            } catch (Exception ex) {
                Timber.e("getAllMatchedRecords-> Exception:\n %s", ex.getLocalizedMessage());
            }
        }

        return filteredRecords;
    }

    /**
     * Builds a one-row SELECT by ROWID for getRecordByROWIDObject and returns null for -1.
     */
    public static String getRecordByROWIDQuery(int ROWID) {
        Timber.d("getRecordByROWIDQuery");

        String recordByROWIDQuery = null;

        try {
            if(!NumberHelper.isObjectNull(ROWID) && ROWID != -1){
                recordByROWIDQuery = String.format(" SELECT " +
                        "*  " +

                        "FROM TRANSACTION_TYPE_FOR_TRANSFER AS ttft  " +

                        "WHERE " +
                        "ttft.ROWID = '%s'  " +

                        "LIMIT 1 ", String.valueOf(ROWID));
            }

        } catch (Exception ex) {
            Timber.e("getRecordByROWIDQuery-> Exception:\n %s", ex.getLocalizedMessage());
        }

        return recordByROWIDQuery;
    }

    /**
     * Returns the part of the row chosen by FIELD, using the four codes in the switch below. Any
     * other code, a -1 argument, a missing row or an exception gives null, which
     * triggeredMatchTransactionNow reads as no match.
     */
    public static Object getRecordByROWIDObject(int ROWID, int FIELD) {
        Timber.d("getRecordByROWIDObject");

        List<TransactionTypeForTransfer> matchedRecord = new ArrayList<>();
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
                matchedRecord = TransactionTypeForTransfer.findWithQuery(TransactionTypeForTransfer.class, recordByROWIDQuery);

                if(matchedRecord != null && !matchedRecord.isEmpty()){
                    ListIterator<TransactionTypeForTransfer> listIterator = matchedRecord.listIterator();
                    // LIMIT 1 keeps this loop to at most one pass.
                    while(listIterator.hasNext()){
                        TransactionTypeForTransfer record = listIterator.next();
                        // There is no default branch, so codes above 4 return null.
                        switch (FIELD){
                            case 1:// whole record
                                reties = record;
                                break;
                            case 2:// rowid
                                reties = record.getId();
                                break;
                            case 3:// TranType
                                reties = record.getTranType();
                                break;
                            case 4:// TranLocationId
                                reties = record.getTranLocationId();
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
     * Adds one row per call with the given values while countAllRecords is below 2, then calls
     * TransactionTypeForTransferBridgeKt with 1. Calls made with 0 and then 1 existing rows each
     * insert; from the third call on, nothing is added. Only the null checks apply here, so -1
     * values can be stored.
     */
    public static void initialTESTTransactionTypeForTransferData(int TRAN_TYPE, int TRAN_LOCATION_ID) {
        Timber.d("initialTESTTransactionTypeForTransferData");
        try {

            // Only while fewer than two records exist
            if(!NumberHelper.isObjectNull(TRAN_TYPE) && !NumberHelper.isObjectNull(TRAN_LOCATION_ID)){
                // The count ignores rows with a NULL column, so such rows do not stop further
                // inserts.
                if(countAllRecords() < 2){
                    List<TransactionTypeForTransfer> transactionTypeForTransfersList = new ArrayList<>();
                    transactionTypeForTransfersList.add(new TransactionTypeForTransfer(TRAN_TYPE, TRAN_LOCATION_ID));


                    // saveInTx writes the one-element list inside a single transaction.
                    TransactionTypeForTransfer.saveInTx(transactionTypeForTransfersList);

                    new TransactionTypeForTransferBridge();
                    // Called on every insert, right after the save and before the log line.
                    TransactionTypeForTransferBridgeKt.insertAllTransactionTypeForTransferTableData(1);

                    Timber.d("initialTESTTransactionTypeForTransferData-> initial data successfully added to Sugar ORM DB, last record id: %s", getLastRecordIdLong());
                }
            }

        } catch (Exception ex) {
            Timber.e("initialTESTTransactionTypeForTransferData-> adding initial data to Sugar ORM DB,  Exception:\n " + ex);
        }
    }

    // Sugar ORM Getters
    public Integer getTranType() {
        return TranType;
    }

    public Integer getTranLocationId() {
        return TranLocationId;
    }

    // Sugar ORM Setters
    public void setTranType(Integer tranType) {
        TranType = tranType;
    }

    public void setTranLocationId(Integer tranLocationId) {
        TranLocationId = tranLocationId;
    }

    @Override
    public String toString() {
        // Omits the Sugar id, so two rows with equal values print the same.
        return "TransactionTypeForTransfer{" +
                "TranType=" + TranType +
                ", TranLocationId=" + TranLocationId +
                '}';
    }
}
