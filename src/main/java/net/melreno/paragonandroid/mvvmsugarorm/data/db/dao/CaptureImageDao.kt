/*
 * Suspend database operations behind the capture screen. They read the session id, insert a
 * proof-of-delivery capture record with its base64 file and send flag, update that flag and reason
 * by file name or by snapshot time, and log a message transaction.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

interface CaptureImageDao {

    /**
     * Nullable, so callers must handle a missing session id.
     */
    suspend fun getValuesTableSessionId(): String?

    suspend fun insertProofOfDeliveryCapture(
        urn: String?,
        latitude: String?,
        longitude: String?,
        snapshotDatetime: String?,
        deliveryNoteNumber: String?,
        handheldSessionId: Int,
        uniqueReference: String?,
        appVersion: String?,
        base64EncodedFile: String?,
        fileName: String?,
        webApiMethod: String?,
        isSend: Int,
        reasonNotSend: String?
    ): Triple<String, String, Boolean>

    /**
     * Finds the capture by file name and sets whether it was sent, with the reason if it was not.
     */
    suspend fun updateProofOfDeliveryCaptureIsSend(
        fileName: String?,
        isSend: Int,
        reasonNotSend: String?
    ): Triple<String, String, Boolean>

    /**
     * The same update as above, but finds the capture by its snapshot time.
     */
    suspend fun updateProofOfDeliveryCaptureIsSendBySnapshotDateTime(
        snapshotDateTime: String?,
        isSend: Int,
        reasonNotSend: String?
    ): Triple<String, String, Boolean>

    /**
     * Same shape as BackupUploadActivityDao.insertLOGMessageTransaction, but with the message
     * parameter named s.
     */
    suspend fun insertLOGMessageTransaction(
        tranId: Int?,
        tranType: Int?,
        tranDatetime: String?,
        s: String?
    ): Triple<String, Boolean, String>
}
