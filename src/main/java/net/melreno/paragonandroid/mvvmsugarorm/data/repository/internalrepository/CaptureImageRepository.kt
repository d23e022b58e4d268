/*
 * Declares suspend operations that store proof of delivery image captures, mark a capture as sent
 * or not sent, read the session id and log a message transaction.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

interface CaptureImageRepository {
    suspend fun getValuesTableSessionId(): String?
    suspend fun insertProofOfDeliveryCapture(
        urn: String?,
        latitude: String?,
        longitude:String?,
        snapshotDatetime:String?,
        deliveryNoteNumber:String?,
        handheldSessionId:Int,
        uniqueReference:String?,
        appVersion:String?,
        base64EncodedFile:String?,
        fileName: String?,
        webApiMethod:String?,
        isSend:Int,
        reasonNotSend:String?
    ):Triple<String, String, Boolean>
    /**
     * Picks the capture row by file name, while the method below picks it by snapshot datetime
     * instead.
     */
    suspend fun updateProofOfDeliveryCaptureIsSend(
        fileName: String?,
        isSend:Int,
        reasonNotSend:String?
    ):Triple<String, String, Boolean>
    suspend fun updateProofOfDeliveryCaptureIsSendBySnapshotDateTime(
        snapshotDateTime: String?,
        isSend:Int,
        reasonNotSend:String?
    ):Triple<String, String, Boolean>
    /**
     * Has the same signature as the logging call in BackupUploadActivityRepository. Its Triple is
     * typed String, Boolean, String, not String, String, Boolean as in the capture methods.
     */
    suspend fun insertLOGMessageTransaction(tranId: Int?, tranType:Int?,tranDatetime:String?, message: String?): Triple<String, Boolean, String>
}
