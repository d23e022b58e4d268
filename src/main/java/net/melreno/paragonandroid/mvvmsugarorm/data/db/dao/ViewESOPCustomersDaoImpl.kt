/*
 * Implements ViewESOPCustomersDao with raw SQL against the HH_TRANSACTION table, run through
 * SugarRecord. The insert formats the transaction id and type into the SQL text and binds the
 * other nine columns as arguments. It returns false without touching the database when the id is
 * null or when key1 or urn is null or empty. The row id query fetches the newest row by ROWID and
 * returns its id, or -1 when the table has no rows.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

import com.orm.SugarRecord

import java.util.Date

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import net.melreno.paragonandroid.constants.ConstantTransactionType
import net.melreno.paragonandroid.Helpers.DateHelper
import net.melreno.paragonandroid.Models.HHTransaction

class ViewESOPCustomersDaoImpl (
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher     : CoroutineDispatcher = Dispatchers.IO     ,
    private val mainDispatcher   : CoroutineDispatcher = Dispatchers.Main    ,

    ) : ViewESOPCustomersDao {

    // INSERTS

    // HH_TRANSACTION
    override suspend fun insertNewApprovedDriverMessageAcknowledgementTransaction(tranId: Int?, key1: String?, urn: String?, additional: String?): Boolean {
        val vDateTime: String?
        val vRecordInserted: Boolean

        // The timestamp is taken before the argument checks, so it is computed even when nothing
        // is inserted.
        vDateTime = DateHelper.sdf__yyyy_MM_dd_HH_mm_ss.format(Date())
        // For example, tranId 5 with key1 "" fails the check and returns false, with no statement
        // run.
        vRecordInserted = if (tranId != null && key1 != null && key1.isNotEmpty() && urn != null && urn.isNotEmpty()) {
            // Tran type 17 marks a driver message acknowledgement; text values are bound as arguments
            val sqlAddNewTransaction = String.format(
                " INSERT INTO HH_TRANSACTION " +
                        " ( TRAN_ID, " +
                        " TRAN_TYPE, " +
                        " KEY1, " +
                        " KEY2, " +
                        " URN, " +
                        " TRAN_DATETIME, " +
                        " TABLENAME, " +
                        "FIELDNAME, " +
                        "PREVIOUS, " +
                        " NEW, " +
                        "ADDITIONAL" +
                        " ) " +
                        " VALUES " +
                        " ( %s, " +
                        " %s, " +
                        "?, " +
                        "?, " +
                        "?, " +
                        "?, " +
                        "?, " +
                        "?, " +
                        "? , " +
                        "?," +
                        " ? " +
                        ") ",
                tranId, ConstantTransactionType.TRANSACTION_TYPE_17
            )
            // No need to return id
            SugarRecord.executeQuery(sqlAddNewTransaction, key1, "", urn, vDateTime, "driver_message", "id", "0", "1", additional.toString())
            // True means only that the statement was issued; no row count is checked.
            true
        } else {
            false
        }

        return vRecordInserted
    }

    // QUERIES

    // HH_TRANSACTION
    override suspend fun getLastHHTransactionROWIDMainSafe(): Long {
        val sqlGetLastHHTransactionROWID = String.format(
            " SELECT * " +
                    " FROM HH_TRANSACTION " +
                    " ORDER BY ROWID DESC " +
                    " LIMIT 1 "
        )
        val res = SugarRecord.findWithQuery(HHTransaction::class.java, sqlGetLastHHTransactionROWID)
        // -1 stands for an empty table, so callers must test for it before using the value as an
        // id.
        return if (res != null && res.isNotEmpty() && res.size > 0) {
            res[0].id
        } else {
            -1
        }
    }
}
