/*
 * Declares the suspending operations used when a session starts. They read and set system
 * parameters, write start-of-session values into the values table and reset them, and read the
 * stored connection settings and session id. They also clear tables and record transactions. Every
 * member is a suspend function, so callers must run them from a coroutine. Writes report their
 * outcome as a Boolean.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

import net.melreno.paragonandroid.Models.HHTransaction

interface StartSessionRepository {

    suspend fun isItSystemParameterHHDeliveryIndicatorIndividualFlagYes() : Boolean

    suspend fun updateSystemParameterValue(
        fieldName : String?,
        valueToSet: String?
    ): Boolean

    suspend fun isItSystemParameterFeatureHhESOPYes(): Boolean

    /**
     * Each argument defaults to the literal text N/A, so callers can pass only the fields they
     * have and the rest arrive as that marker rather than as null.
     */
    suspend fun updateValuesTableRecordsWhenStartSession(
        dateTimeCheck: String? = "N/A",
        dbJournalMode: String? = "N/A",
        downloadedSessionId: String? = "N/A",
        driverId: String? = "N/A",
        driverName: String? = "N/A",
        virtueVersion: String? = "N/A"
    ): Boolean

    suspend fun updateValuesTableRecordsResetWhenStartSession(): Boolean

    suspend fun testUpdateSystemParameterRecordCurrentDeliveryDateToNull(): Boolean

    suspend fun getValuesTableTransferProtocolPrefix() : String?

    suspend fun getValuesTableHost() : String?

    suspend fun getValuesTablePort() : String?

    suspend fun getValuesTableSessionId() : String?

    suspend fun deleteAllTableRecords(tableName: String?) : Boolean

    suspend fun getAllHHTransactionsList() : List<HHTransaction>?

    suspend fun insertVisualDeliveryIndicator(
        deliveryOrderNo: Int?,
        urn: String?
    ): Boolean

    suspend fun insertLOGMessageTransaction(
        tranId: Int?,
        tranType: Int?,
        tranDatetime: String?,
        tranMessage: String?
    ): Boolean
}
