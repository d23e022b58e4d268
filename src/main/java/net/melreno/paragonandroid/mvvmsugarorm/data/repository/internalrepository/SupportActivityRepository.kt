/*
 * Declares the suspending session operations used by the support screen: reading the stored
 * session id, asking whether a session is active, replacing the session id and logging a message.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

interface SupportActivityRepository {

    suspend fun getValuesTableSessionId() : String?

    suspend fun isSessionActive(): Boolean?

    suspend fun updateValuesTableRecordSessionId(
        downloadedSessionId: String?,
    ): Boolean

    suspend fun insertLOGMessageTransaction(
        tranId: Int?,
        tranType: Int?,
        tranDatetime: String,
        tranMessage: String?
    ): Boolean
}
