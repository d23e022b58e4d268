/*
 * Declares the suspend data-access operations used when a session starts. They update and reset
 * the values-table session fields and read back its session id, host, port and protocol prefix.
 * Other operations list HHTransaction rows and clear a named table. The rest check and set system
 * parameters and insert log and delivery-indicator records. Write operations report success as a
 * Boolean.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

import net.melreno.paragonandroid.Models.HHTransaction

interface StartSessionDao {
    suspend fun updateValuesTableRecordsWhenStartSession(dateTimeCheck: String?,
                                                         dbJournalMode: String?,
                                                         downloadedSessionId: String?,
                                                         driverId: String?,
                                                         driverName: String?,
                                                         virtueVersion: String?
    ): Boolean
    suspend fun updateValuesTableRecordsResetWhenStartSession(): Boolean
    /**
     * The return type is nullable here, so an implementation may report a missing id as null
     * rather than as an empty string.
     */
    suspend fun getValuesTableSessionId(): String?
    suspend fun getValuesTableHost(): String?
    suspend fun getValuesTablePort(): String?
    suspend fun getValuesTableTransferProtocolPrefix(): String?

    suspend fun getAllHHTransactionsList(): List<HHTransaction>?
    suspend fun deleteAllTableRecords(tableName: String?): Boolean

    suspend fun isItSystemParameterFeatureHhESOPYes(): Boolean
    suspend fun isItSystemParameterHHDeliveryIndicatorIndividualFlagYes(): Boolean
    suspend fun testUpdateSystemParameterRecordCurrentDeliveryDateToNull(): Boolean
    suspend fun updateSystemParameterValue(fieldName: String?, valueToSet: String?): Boolean

    suspend fun insertLOGMessageTransaction(
        tranId: Int?,
        tranType: Int?,
        tranDatetime: String?,
        newValue: String?
    ): Boolean
    suspend fun insertVisualDeliveryIndicator(deliveryOrderNo: Int?, urn: String?): Boolean
}
