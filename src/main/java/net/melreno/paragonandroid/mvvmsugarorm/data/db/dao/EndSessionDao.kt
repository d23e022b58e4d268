/*
 * Declares the suspend data operations used when a session ends. They cover clearing a table named
 * by the caller, reading the stored host, port, session id and transfer protocol prefix, updating
 * that stored data on session end, recording a log message as an HHTransaction row, and fetching
 * every HHTransaction. The string getters and the list getter return nullable types, so callers
 * must handle null results. The delete, update and insert operations report only a Boolean.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

import net.melreno.paragonandroid.Models.HHTransaction

/**
 * Every member is a suspend function, so implementations can block on database work while callers
 * stay inside a coroutine. insertLOGMessageTransaction accepts nulls for all four of its
 * arguments.
 */
interface EndSessionDao {

    /***********************************************************************************************************************
     * DELETE ALL RECORDS OF A TABLE
     **********************************************************************************************************************/
    suspend fun deleteAllTableRecords(tableName: String?): Boolean


    /***********************************************************************************************************************
     * GET THE SESSION DATA
     **********************************************************************************************************************/
    suspend fun getValuesTableHost(): String?

    suspend fun getValuesTablePort(): String?

    suspend fun getValuesTableSessionId(): String?

    suspend fun getValuesTableTransferProtocolPrefix(): String?


    /***********************************************************************************************************************
     * UPDATE THE SESSION DATA WHEN THE SESSION ENDS
     **********************************************************************************************************************/
    suspend fun updateValuesTableRecordsWhenEndSession(): Boolean


    /***********************************************************************************************************************
     * INSERT HHTRANSACTION ROW WITH LOG MESSAGE
     **********************************************************************************************************************/
    suspend fun insertLOGMessageTransaction(
        tranId: Int?,
        tranType: Int?,
        tranDatetime: String?,
        logMessage: String?,
    ): Boolean


    /***********************************************************************************************************************
     * GET A LIST OF ALL HHTRANSACTIONS
     **********************************************************************************************************************/
    suspend fun getAllHHTransactionsList(): List<HHTransaction>?


}
