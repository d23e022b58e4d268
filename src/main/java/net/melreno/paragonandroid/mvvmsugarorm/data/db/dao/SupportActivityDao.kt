/*
 * Declares the session and logging database operations used by support screens, covering
 * HH_TRANSACTION, VALUES_TABLE and CUSTOMER.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

interface SupportActivityDao {
    suspend fun insertLOGMessageTransaction(
        tranId: Int?,
        tranType: Int?,
        tranDatetime: String?,
        newValue: String?
    ): Boolean

    suspend fun updateValuesTableRecordSessionId(downloadedSessionId: String?): Boolean

    suspend fun getValuesTableSessionId(): String?

    suspend fun isSessionActive(): Boolean
}
