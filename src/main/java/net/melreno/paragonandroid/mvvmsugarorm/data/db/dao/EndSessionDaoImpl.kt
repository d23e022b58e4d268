/*
 * Handles the data side of ending a session using raw SQL through SugarRecord. It has four kinds
 * of work. Getters read the server HOST, PORT, TRANSFER_PROTOCOL_PREFIX and DOWNLOADED_SESSION_ID
 * from VALUES_TABLE. One method reads every HH_TRANSACTION row, and another inserts a log message
 * transaction. The rest reset the session columns of VALUES_TABLE to 'N/A' and empty a named
 * table. Each getter follows the same pattern: query with LIMIT 1, take the first row only when
 * the list is non-null and non-empty, and return null otherwise.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

import com.orm.SugarRecord
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import net.melreno.paragonandroid.Helpers.NumberHelper
import net.melreno.paragonandroid.Models.HHTransaction
import net.melreno.paragonandroid.Models.ValuesTable

/**
 * Implements EndSessionDao. The dispatcher parameters all have defaults, so the class can be built
 * with no arguments.
 */
class EndSessionDaoImpl(
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
) : EndSessionDao {
    /**
     * Returns HOST from the first VALUES_TABLE row whose HOST is non-null, or null when there is
     * no such row. The query has no ORDER BY, so SQLite chooses which matching row comes first.
     */
    override suspend fun getValuesTableHost(): String? {
        var valuesTable: ValuesTable? = null
        // String.format is called with no arguments and returns this text unchanged, but a literal
        // % added to the SQL would be read as a format specifier.
        val queryValuesTableRecord: String = String.format(" SELECT *  FROM VALUES_TABLE AS vt  WHERE vt.HOST IS NOT NULL  LIMIT 1 ")
        val listValuesTableRecord: MutableList<ValuesTable>?
        = SugarRecord.findWithQuery(ValuesTable::class.java, queryValuesTableRecord)
        if (listValuesTableRecord != null) {
            if (listValuesTableRecord.isNotEmpty()) {
                if (listValuesTableRecord.size > 0) {
                    valuesTable = listValuesTableRecord[0]
                }
            }
        }

        if (valuesTable != null) {
            return valuesTable.host
        } else return null

    }

    /**
     * Uses the same lookup as getValuesTableHost but filters and reads on PORT. A row with a null
     * HOST can still supply the port, so host and port may come from different rows.
     */
    override suspend fun getValuesTablePort(): String? {
        var valuesTable: ValuesTable? = null
        val queryValuesTableRecord: String
        = String.format(" SELECT *  FROM VALUES_TABLE AS vt  WHERE vt.PORT IS NOT NULL  LIMIT 1 ")
        val listValuesTableRecord: MutableList<ValuesTable>?
        = SugarRecord.findWithQuery(ValuesTable::class.java, queryValuesTableRecord)
        if (listValuesTableRecord != null) {
            if (listValuesTableRecord.isNotEmpty()) {
                if (listValuesTableRecord.size > 0) {
                    valuesTable = listValuesTableRecord[0]
                }
            }
        }

        if (valuesTable != null) {
            return valuesTable.port
        } else return null

    }

    /**
     * Uses the same first-non-null-row lookup, applied to TRANSFER_PROTOCOL_PREFIX.
     */
    override suspend fun getValuesTableTransferProtocolPrefix(): String? {
        var valuesTable: ValuesTable? = null
        val queryValuesTableRecord: String = String.format(" SELECT *  FROM VALUES_TABLE AS vt  WHERE vt.TRANSFER_PROTOCOL_PREFIX IS NOT NULL  LIMIT 1 ")
        val listValuesTableRecord: MutableList<ValuesTable>? = SugarRecord
            .findWithQuery(ValuesTable::class.java, queryValuesTableRecord)
        if (listValuesTableRecord != null) {
            if (listValuesTableRecord.isNotEmpty()) {
                if (listValuesTableRecord.size > 0) {
                    valuesTable = listValuesTableRecord[0]
                }
            }
        }

        if (valuesTable != null) {
            return valuesTable.transferProtocolPrefix
        } else return null

    }

    /**
     * Uses the same lookup on DOWNLOADED_SESSION_ID. updateValuesTableRecordsWhenEndSession writes
     * the text 'N/A' rather than NULL, so after an end of session this returns "N/A", not null.
     */
    override suspend fun getValuesTableSessionId(): String? {
        var valuesTable: ValuesTable? = null
        val queryValuesTableRecord: String = String.format(" SELECT *  FROM VALUES_TABLE AS vt  WHERE vt.DOWNLOADED_SESSION_ID IS NOT NULL  LIMIT 1 ")
        val listValuesTableRecord: MutableList<ValuesTable>?
                = SugarRecord.findWithQuery(ValuesTable::class.java, queryValuesTableRecord)
        if (listValuesTableRecord != null) {
            if (listValuesTableRecord.isNotEmpty()) {
                if (listValuesTableRecord.size > 0) {
                    valuesTable = listValuesTableRecord[0]
                }
            }
        }

        if (valuesTable != null) {
            return valuesTable.downloadedSessionId
        } else return null

    }

    /**
     * Returns all HH_TRANSACTION rows in ascending ROWID order. An empty table gives null rather
     * than an empty list, so callers must treat null as "no transactions".
     */
    override suspend fun getAllHHTransactionsList(): List<HHTransaction>? {
        var resultOfAllHHTransactions: List<HHTransaction>? = null
        val queryListOfAllHHTransactions: String = String.format(" SELECT *  FROM HH_TRANSACTION  ORDER BY ROWID ASC ")
        val listAllHHTran: List<HHTransaction>? = SugarRecord
            .findWithQuery(HHTransaction::class.java, queryListOfAllHHTransactions)
        if (listAllHHTran != null) {
            if (listAllHHTran.isNotEmpty()) {
                resultOfAllHHTransactions = listAllHHTran
            }
        }
        return resultOfAllHHTransactions
    }

    /**
     * Returns false without touching the database in any of these cases: an argument is null,
     * either string is empty, tranId is -1, or NumberHelper rejects either id for check code 2.
     * Otherwise it inserts one HH_TRANSACTION row and returns true.
     */
    override suspend fun insertLOGMessageTransaction(tranId: Int?, tranType: Int?,
                                                     tranDatetime: String?, newValue: String?): Boolean {
        val resultInsertNewLOGMessageTransaction: Boolean
        if (tranId != null && tranType != null && tranDatetime != null && tranDatetime.isNotEmpty()
            && newValue != null && newValue.isNotEmpty()) {
            if (NumberHelper.isInputObjectInstanceOfExpected(tranId, 2) &&
                NumberHelper.isInputObjectInstanceOfExpected(tranType, 2) && tranId != -1) {
                // The two ints are formatted into the SQL text. The datetime and value go in as
                // bound ? parameters, in that order, so quotes inside them need no escaping. For
                // example, tranId 5 and tranType 3 give VALUES ( 5,  3, ?, ?).
                val queryInsertNewLOGMessageTransaction: String = String.format(" INSERT INTO HH_TRANSACTION  ( TRAN_ID, TRAN_TYPE, TRAN_DATETIME, NEW )  VALUES  ( %s,  %s, ?, ?) ", tranId, tranType)
                SugarRecord.executeQuery(queryInsertNewLOGMessageTransaction, tranDatetime, newValue)
                resultInsertNewLOGMessageTransaction = true
            } else {
                resultInsertNewLOGMessageTransaction = false
            }
        } else {
            resultInsertNewLOGMessageTransaction = false
        }
        return resultInsertNewLOGMessageTransaction
    }

    /**
     * The UPDATE has no WHERE clause, so all six columns are set to the string 'N/A' on every
     * VALUES_TABLE row. The method returns true whenever executeQuery returns.
     */
    override suspend fun updateValuesTableRecordsWhenEndSession(): Boolean {
        val queryValuesTableRecordsUpdateWhenEndSession: String
                = String.format(" UPDATE  VALUES_TABLE  SET DATE_TIME_CHECK = '%s' ,  DB_JOURNAL_MODE = '%s' ,  DOWNLOADED_SESSION_ID = '%s' ,  DRIVER_ID = '%s' ,  DRIVER_NAME = '%s' ,  LAST_TRANSACTION_ID = '%s' ", "N/A", "N/A", "N/A", "N/A", "N/A", "N/A")
        SugarRecord.executeQuery(queryValuesTableRecordsUpdateWhenEndSession)

        return true
    }

    /**
     * Deletes every row of the named table and returns true. A null or empty name returns false
     * and runs no query; the isNotEmpty and length > 0 tests check the same thing.
     */
    override suspend fun deleteAllTableRecords(tableName: String?): Boolean {
        if (tableName != null && tableName.isNotEmpty() && tableName.length > 0) {
            val queryDeleteAllTableRecords
                    = String.format(" DELETE  FROM '%s' ", tableName)
            SugarRecord.executeQuery(queryDeleteAllTableRecords)

            return true
        } else return false

    }
}
