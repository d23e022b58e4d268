/*
 * Declares suspending calls used when a session ends: reading HHTransaction records and the stored
 * host, port, session id and protocol prefix, updating value records, clearing a named table and
 * logging a message.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

import net.melreno.paragonandroid.Models.HHTransaction

interface EndSessionRepository {

    suspend fun getAllHHTransactionsList(): List<HHTransaction>?

    suspend fun getValuesTableHost(): String?

    suspend fun getValuesTablePort(): String?

    suspend fun getValuesTableSessionId(): String?

    suspend fun getValuesTableTransferProtocolPrefix(): String?

    suspend fun updateValuesTableRecordsWhenEndSession(): Boolean

    suspend fun deleteAllTableRecords(tableName: String): Boolean

    /**
     * Every field of the log entry is nullable, so callers may leave any of them out.
     */
    suspend fun insertLOGMessageTransaction(

        tranId: Int?,
        tranType: Int?,
        tranDatetime: String?,
        tranMessage: String?

    ): Boolean
}
