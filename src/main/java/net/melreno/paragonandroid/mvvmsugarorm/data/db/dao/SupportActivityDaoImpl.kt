/*
 * Implements SupportActivityDao through raw SugarRecord SQL, with no shared state between methods.
 * A session counts as active when CUSTOMER holds any row. The session id is read from and written
 * to VALUES_TABLE.DOWNLOADED_SESSION_ID. Log entries are inserted into HH_TRANSACTION under the
 * same guards used by StartSessionDaoImpl.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

import com.orm.SugarRecord
import kotlinx.coroutines.CoroutineDispatcher
import net.melreno.paragonandroid.Helpers.NumberHelper
import net.melreno.paragonandroid.Models.Customer
import net.melreno.paragonandroid.Models.ValuesTable

class SupportActivityDaoImpl(
    private val defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) : SupportActivityDao  {
    /**
     * Reads the first VALUES_TABLE row with a non-null DOWNLOADED_SESSION_ID. It returns null when
     * none exists, so a value written by updateValuesTableRecordSessionId(null) reads back as
     * null.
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
     * Checks only whether CUSTOMER has at least one row. An empty table or a null result gives
     * false.
     */
    override suspend fun isSessionActive(): Boolean{
        return SugarRecord.findWithQuery(Customer::class.java,
            "SELECT * FROM CUSTOMER LIMIT 1").let {
                if (it == null || it.isEmpty()) {
                    false
                } else {
                    true
                }
            }
    }

    /**
     * Returns false without writing when either id is null, fails NumberHelper's check with code
     * 2, or tranId is -1, or when either string is null or empty.
     */
    override suspend fun insertLOGMessageTransaction(
        tranId: Int?,
        tranType: Int?,
        tranDatetime: String?,
        newValue: String?
    ): Boolean {
        var result = false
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
     * There is no WHERE clause, so every VALUES_TABLE row is updated. A null id is written as SQL
     * NULL, and the result is always true.
     */
    override suspend fun updateValuesTableRecordSessionId(downloadedSessionId: String?): Boolean {
        // Example: the id "a'b" yields SET DOWNLOADED_SESSION_ID = 'a''b'.
        val query = String.format(
            " UPDATE  VALUES_TABLE " +
                    " SET DOWNLOADED_SESSION_ID = %s "
            , downloadedSessionId?.let { "'" + it.replace("'", "''") + "'" } ?: "NULL"
        )
        SugarRecord.executeQuery(query)
        return true
    }
}
