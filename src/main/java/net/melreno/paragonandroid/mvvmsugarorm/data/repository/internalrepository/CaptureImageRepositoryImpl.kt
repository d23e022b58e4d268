/*
 * Implements CaptureImageRepository as a thin wrapper over CaptureImageDao. Each override switches
 * to the injected IO dispatcher with withContext, calls the DAO method of the same name with its
 * arguments in the same order, and returns the DAO's Triple unchanged. Apart from the injected DAO
 * and dispatchers it keeps no state, so no call has to come before another.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.CaptureImageDao

class CaptureImageRepositoryImpl (
    private val captureImageDao: CaptureImageDao,
    private val defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
) : CaptureImageRepository {

    override suspend fun getValuesTableSessionId() : String? {
        return withContext(ioDispatcher) {
            captureImageDao.getValuesTableSessionId()
        }
    }

    override suspend fun insertProofOfDeliveryCapture(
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
    ):Triple<String, String, Boolean> {
        // withContext suspends the caller until the insert finishes and rethrows any exception the
        // DAO throws. A failure therefore reaches the caller and is not lost on the IO thread.
        return withContext(ioDispatcher) {
            // The base64 encoded file arrives as a single String, so the whole encoded image sits
            // in memory for the length of this call.
            captureImageDao.insertProofOfDeliveryCapture(
                urn,
                latitude,
                longitude,
                snapshotDatetime,
                deliveryNoteNumber,
                handheldSessionId,
                uniqueReference,
                appVersion,
                base64EncodedFile,
                fileName,
                webApiMethod,
                isSend,
                reasonNotSend
            )
        }
    }

    override suspend fun updateProofOfDeliveryCaptureIsSend(
        fileName: String?,
        isSend:Int,
        reasonNotSend:String?
    ):Triple<String, String, Boolean> {
        return withContext(ioDispatcher) {
            // Null arguments go straight to the DAO, which decides how a null fileName or reason
            // is handled.
            captureImageDao.updateProofOfDeliveryCaptureIsSend(
                fileName,
                isSend,
                reasonNotSend
            )
        }
    }

    override suspend fun updateProofOfDeliveryCaptureIsSendBySnapshotDateTime(
        snapshotDateTime:String?,
        isSend:Int,
        reasonNotSend:String?
    ):Triple<String, String, Boolean> {
        return withContext(ioDispatcher) {
            // Makes the same sent-state update as the method above, but finds the row by
            // snapshotDateTime.
            captureImageDao.updateProofOfDeliveryCaptureIsSendBySnapshotDateTime(
                snapshotDateTime,
                isSend,
                reasonNotSend
            )
        }
    }

    override suspend fun insertLOGMessageTransaction(tranId: Int?, tranType:Int?,tranDatetime:String?, message: String?): Triple<String, Boolean, String> {
        return withContext(ioDispatcher) {
            captureImageDao.insertLOGMessageTransaction(tranId , tranType,tranDatetime, message)
        }
    }
}
