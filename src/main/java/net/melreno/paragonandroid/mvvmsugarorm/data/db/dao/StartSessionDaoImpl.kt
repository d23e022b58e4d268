/*
 * Implements StartSessionDao with raw SQL run through SugarRecord. Getters read one column from
 * VALUES_TABLE, and flag checks test SYSTEM_PARAMETER name and value pairs. Writers insert into
 * HH_TRANSACTION and VISUAL_DELIVERY_INDICATOR, or update and clear tables. Every query is built
 * with String.format, and text values sit in single quotes with each embedded quote doubled. The
 * methods hold no shared state, but they share rows: updateValuesTableRecordsWhenStartSession and
 * updateValuesTableRecordsResetWhenStartSession write the DOWNLOADED_SESSION_ID that
 * getValuesTableSessionId reads back.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

import com.orm.SugarRecord
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import net.melreno.paragonandroid.Helpers.NumberHelper
import net.melreno.paragonandroid.Models.HHTransaction
import net.melreno.paragonandroid.Models.SystemParameter
import net.melreno.paragonandroid.Models.ValuesTable
import timber.log.Timber

/**
 * The dispatchers default to Dispatchers.Default, IO and Main, so the class can be built with no
 * arguments.
 */
class StartSessionDaoImpl(
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
) : StartSessionDao {
    /**
     * Returns HOST from the first row where it is non-null, or null when no row qualifies. There
     * is no ORDER BY, so when several rows qualify the query does not fix which one is chosen.
     */
    override suspend fun getValuesTableHost() : String?{
        var query = ""
        query = String.format(" SELECT * " +
                " FROM VALUES_TABLE AS vt " +
                " WHERE vt.HOST IS NOT NULL " +
                " LIMIT 1 ")
        val valuesTable = SugarRecord.findWithQuery(ValuesTable::class.java, query)
        return if (valuesTable != null && valuesTable.isNotEmpty() && valuesTable.size > 0){
            valuesTable[0].host
        } else {
            null
        }
    }

    /**
     * Works like getValuesTableHost but filters on PORT, so the port can come from a different row
     * than the host.
     */
    override suspend fun getValuesTablePort(): String? {
        var query = ""
        query = String.format(" SELECT * " +
                " FROM VALUES_TABLE AS vt " +
                " WHERE vt.PORT IS NOT NULL " +
                " LIMIT 1 ")
        val valuesTable = SugarRecord.findWithQuery(ValuesTable::class.java, query)
        return if (valuesTable != null && valuesTable.isNotEmpty() && valuesTable.size > 0){
            valuesTable[0].port
        } else {
            null
        }

    }

    /**
     * Same single-row pattern, filtered on TRANSFER_PROTOCOL_PREFIX.
     */
    override suspend fun getValuesTableTransferProtocolPrefix(): String? {
        var query = ""
        query = String.format(" SELECT * " +
                " FROM VALUES_TABLE AS vt " +
                " WHERE vt.TRANSFER_PROTOCOL_PREFIX IS NOT NULL " +
                " LIMIT 1 ")
        val valuesTable = SugarRecord.findWithQuery(ValuesTable::class.java, query)
        return if (valuesTable != null && valuesTable.isNotEmpty() && valuesTable.size > 0){
            valuesTable[0].transferProtocolPrefix
        } else {
            null
        }
    }

    /**
     * After updateValuesTableRecordsResetWhenStartSession this returns the text "N/A", not null,
     * because the reset writes text rather than SQL NULL.
     */
    override suspend fun getValuesTableSessionId(): String? {
        var query = ""
        query = String.format(" SELECT * " +
                " FROM VALUES_TABLE AS vt " +
                " WHERE vt.DOWNLOADED_SESSION_ID IS NOT NULL " +
                " LIMIT 1 ")
        val valuesTable = SugarRecord.findWithQuery(ValuesTable::class.java, query)
        return if (valuesTable != null && valuesTable.isNotEmpty() && valuesTable.size > 0){
            valuesTable[0].downloadedSessionId
        } else {
            null
        }
    }

    /**
     * Rows come newest insert first through ROWID DESC. An empty result is turned into null, so
     * callers must handle null rather than an empty list.
     */
    override suspend fun getAllHHTransactionsList(): List<HHTransaction>? {
        var query = ""
        query = String.format(" SELECT * " +
                " FROM HH_TRANSACTION " +
                " ORDER BY ROWID DESC ")
        return SugarRecord.findWithQuery(HHTransaction::class.java, query).let{
            if (it.isNullOrEmpty()) null else it
        }
    }

    /**
     * True only when a row has exactly this NAME and the VALUE "YES". A missing row or any other
     * value gives false.
     */
    override suspend fun isItSystemParameterHHDeliveryIndicatorIndividualFlagYes(): Boolean{
        var query = ""
        query = String.format(" SELECT * " +
                " FROM SYSTEM_PARAMETER " +
                " WHERE SYSTEM_PARAMETER.NAME = '%s' " +
                " AND SYSTEM_PARAMETER.VALUE = '%s' " +
                " LIMIT 1 ", "HH DELIVERY INDICATOR INDIVIDUAL FLAG", "YES")
        return SugarRecord.findWithQuery(SystemParameter::class.java, query).let{
            !(it == null || it.isEmpty() || it.size <= 0)
        }
    }

    /**
     * Same test as the delivery-indicator flag, for the name "FEATURE HH ESOP".
     */
    override suspend fun isItSystemParameterFeatureHhESOPYes(): Boolean{
        var query = ""
        query = String.format(" SELECT * " +
                " FROM SYSTEM_PARAMETER " +
                " WHERE SYSTEM_PARAMETER.NAME = '%s' " +
                " AND SYSTEM_PARAMETER.VALUE = '%s' " +
                " LIMIT 1 ", "FEATURE HH ESOP", "YES")
        return SugarRecord.findWithQuery(SystemParameter::class.java, query).let{
            !(it == null || it.isEmpty() || it.size <= 0)
        }
    }

    /**
     * Returns false and writes nothing unless every guard passes. True means the insert statement
     * was issued.
     */
    override suspend fun insertLOGMessageTransaction(
        tranId: Int?,
        tranType: Int?,
        tranDatetime: String?,
        newValue: String?
    ): Boolean {
        var result = false
        // Both ids must be non-null and pass NumberHelper's check with code 2. Both strings must
        // be non-empty. A tranId of -1 is rejected.
        if ((tranId != null)
            && (tranType != null)
            && (tranDatetime != null
                    && tranDatetime.isNotEmpty())
            && (newValue != null
                    && newValue.isNotEmpty())
            && (NumberHelper.isInputObjectInstanceOfExpected(
                tranId,
                2 // expected type code
            ))
            && (NumberHelper.isInputObjectInstanceOfExpected(
                tranType,
                2 // expected type code
            ))
            && (tranId != -1)
        ) {
            // Example: tranId 5, tranType 3, tranDatetime "x" and newValue "it's" give VALUES ( 5,
            // 3,'x', 'it''s').
            val query = String.format(
                " INSERT INTO HH_TRANSACTION " +
                        " ( TRAN_ID, TRAN_TYPE, TRAN_DATETIME, NEW ) " +
                        " VALUES " +
                        " ( %s, " +
                        " %s, " +
                        "'%s', '%s') ",
                tranId,
                tranType,
                tranDatetime.replace("'", "''"),
                newValue.replace("'", "''")
            )
            SugarRecord.executeQuery(query)
            result = true
        }
        return result
    }

    /**
     * Needs a non-null deliveryOrderNo that passes NumberHelper's check with code 2, and a
     * non-empty urn. Otherwise it returns false without writing.
     */
    override suspend fun insertVisualDeliveryIndicator(
        deliveryOrderNo: Int?,
        urn: String?
    ): Boolean {
        var result = false
        if ((deliveryOrderNo != null)
            && (urn != null && urn.isNotEmpty())
            && (NumberHelper.isInputObjectInstanceOfExpected(
                deliveryOrderNo,
                2 // expected type code
            ))
            ) {
            // Every new row starts with both states at 0, TRANSFERRED_STATE at -1, the same fixed
            // literal in all three timestamp columns, and empty longitude and latitude.
            val query = String.format(
                " INSERT INTO VISUAL_DELIVERY_INDICATOR " +
                            " ( DELIVERY_ORDER_NO , URN , RADIO_BUTTON_STATE , " +
                            " CHECK_BOX_STATE , TRANSFERRED_STATE , TRANSFERRED_TIMESTAMP , " +
                            " INSERTED_TIMESTAMP, CHECK_BOX_INSERTED_TIMESTAMP, LONGITUDE, LATITUDE ) " +
                            " VALUES( %s , '%s' , 0 , 0 , -1 , '1900-10-10 10:10:10' , " +
                            " '1900-10-10 10:10:10', '1900-10-10 10:10:10', '' , ''  ) ",
                deliveryOrderNo,
                urn.replace("'", "''")
            )
            SugarRecord.executeQuery(query)
            result = true
        }
        return result
    }

    /**
     * The statement has no WHERE clause, so every VALUES_TABLE row gets the same six values. The
     * method always returns true.
     */
    override suspend fun updateValuesTableRecordsWhenStartSession(
        dateTimeCheck: String?,
        dbJournalMode: String?,
        downloadedSessionId: String?,
        driverId: String?,
        driverName: String?,
        virtueVersion: String?
    ) : Boolean {
        // A null argument is formatted as the text null inside quotes, so the column holds 'null'
        // rather than SQL NULL.
        val query = String.format(
            " UPDATE  VALUES_TABLE " +
                    " SET DATE_TIME_CHECK = '%s' , " +
                    " DB_JOURNAL_MODE = '%s' , " +
                    " DOWNLOADED_SESSION_ID = '%s' , " +
                    " DRIVER_ID = '%s' , " +
                    " DRIVER_NAME = '%s' , " +
                    " VIRTUE_VERSION = '%s' "
            , dateTimeCheck?.replace("'", "''")
            , dbJournalMode?.replace("'", "''")
            , downloadedSessionId?.replace("'", "''")
            , driverId?.replace("'", "''")
            , driverName?.replace("'", "''")
            , virtueVersion?.replace("'", "''")
        )
        SugarRecord.executeQuery(query)
        return true
    }

    /**
     * Overwrites the same columns as the start update plus LAST_TRANSACTION_ID, with "N/A" in
     * every row. It always returns true.
     */
    override suspend fun updateValuesTableRecordsResetWhenStartSession(): Boolean {
        val nA = "N/A"
        val query = String.format(
            " UPDATE  VALUES_TABLE " +
                    " SET DATE_TIME_CHECK = '%s' , " +
                    " DB_JOURNAL_MODE = '%s' , " +
                    " DOWNLOADED_SESSION_ID = '%s' , " +
                    " DRIVER_ID = '%s' , " +
                    " DRIVER_NAME = '%s' , " +
                    " LAST_TRANSACTION_ID = '%s' , " +
                    " VIRTUE_VERSION = '%s' "
            , nA, nA, nA, nA, nA, nA, nA
        )
        SugarRecord.executeQuery(query)
        return true
    }

    /**
     * Updates every SYSTEM_PARAMETER row whose NAME matches. A null valueToSet is stored as the
     * text 'null'.
     */
    override suspend fun updateSystemParameterValue(fieldName: String?, valueToSet: String?): Boolean {
        var query = ""
        query = String.format(" UPDATE  SYSTEM_PARAMETER " +
                " SET VALUE = '%s' " +
                " WHERE NAME =  '%s' ", valueToSet?.replace("'", "''"), fieldName?.replace("'", "''"))

        // The complete SQL is logged at debug level before it runs.
        Timber.d("\ntestUpdateSystemParameterRecordCurrentDeliveryDateToNull" +
                "\nquery:\n ${query} ")

        SugarRecord.executeQuery(query)
        return true
    }

    /**
     * Unlike updateSystemParameterValue, this writes a real SQL NULL into VALUE for the row named
     * CURRENT DELIVERY DATE.
     */
    override suspend fun testUpdateSystemParameterRecordCurrentDeliveryDateToNull(): Boolean {
        var query = ""
        query = String.format(" UPDATE  SYSTEM_PARAMETER " +
                " SET VALUE = NULL " +
                " WHERE NAME =  '%s' ", "CURRENT DELIVERY DATE")

        Timber.d("\ntestUpdateSystemParameterRecordCurrentDeliveryDateToNull" +
                "\nquery:\n ${query} ")

        SugarRecord.executeQuery(query)
        return true
    }

    /**
     * Deletes every row of the named table. A null or empty name returns false and runs nothing.
     */
    override suspend fun deleteAllTableRecords(tableName: String?) : Boolean{
        return if (tableName != null
                && tableName.isNotEmpty()) {
            // The name is placed inside single quotes, with any quote in it doubled.
            var query = String.format(" DELETE " +
                    " FROM '%s' ", tableName.replace("'", "''"))
            SugarRecord.executeQuery(query)
            true
        } else false
    }
}
