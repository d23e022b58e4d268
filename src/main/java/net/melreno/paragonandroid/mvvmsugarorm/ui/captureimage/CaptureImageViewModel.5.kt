package net.melreno.paragonandroid.mvvmsugarorm.ui.captureimage

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.io.File
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import net.melreno.paragonandroid.Helpers.NumberHelper
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.CaptureImageRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.DslWebApiRepository
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.changeBitmapQualityAndSize
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getCurrentAppVersionName
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getHHId

import timber.log.Timber

class CaptureImageViewModel(
    private val captureImageRepository: CaptureImageRepository,
    private val dslWebApiRepository: DslWebApiRepository,
    private val ioDispatcher: CoroutineDispatcher,
    private val applicationContext: Context? = null
) : ViewModel() {

    //#REGION:- +insertProofOfDeliveryCaptureRecord
    private fun insertNewProofOfDeliveryCaptureRecord(urnFromBundle: String?, deliveryNoteNumberFromBundle: String?, latitude: String?, longitude: String?,
                                                      bitmap: Bitmap?, deliveryDateFromBundle: String?, snapshotDateTime: String?, fileNameFromUpload: String?){
        // Runs in viewModelScope, so the work stops when the ViewModel is cleared. Every failure
        // is logged and dropped; the caller never learns the outcome.
        viewModelScope.launch {
            try {
                var sessionId : Int? = null
                val valuesTablesSessionId = captureImageRepository.getValuesTableSessionId()
                // The session id is set only when the stored value parses as an integer. Otherwise
                // it stays null and the insert is abandoned below.
                if(
                    !valuesTablesSessionId.isNullOrEmpty() &&
                    valuesTablesSessionId.isNotEmpty() &&
                    valuesTablesSessionId.length > 0 &&
                    NumberHelper.inputStringIsInteger(valuesTablesSessionId)
                ){
                    sessionId = valuesTablesSessionId.toInt()
                }

                val handheldId = applicationContext.getHHId(ioDispatcher)
                val fileNameLabel = "handheld@delivery_photo"
                val maxKBSize : Int? = 100
                // Compresses the bitmap to a file capped at maxKBSize (100 KB). If the result is
                // not a File, the cast throws and the generic catch logs it.
                val imageFile = bitmap.changeBitmapQualityAndSize(
                    100,
                    maxKBSize,
                    false,
                    2,
                    ioDispatcher
                ) as File

                // An insert needs both an integer session id and a non-empty handheld id.
                // Compression has already run by this point.
                if(sessionId == null || handheldId.isNullOrEmpty()){
                    Timber.e("\ninsertNewProofOfDeliveryCaptureRecord\nERROR 4")
                    return@launch
                }

                if (!imageFile.exists()) {
                    Timber.e("\ninsertNewProofOfDeliveryCaptureRecord\nERROR 3")
                    return@launch
                }

                val base64Pic = dslWebApiRepository.encodeFileToBase64(imageFile)
                if (base64Pic.isNullOrEmpty()) {
                    Timber.e("\ninsertNewProofOfDeliveryCaptureRecord\nERROR 2")
                    return@launch
                }
                // The same lookup as handheldId is repeated here, and this second value is the one
                // stored as handheldId.
                val uniqueReference = applicationContext.getHHId(ioDispatcher)
                val versionNumber = getCurrentAppVersionName(ioDispatcher)

                // bare file name taken from the image path; the result is not used further
                val path = imageFile.toString()
                val fileNameWithExt = imageFile.name
                val fileName = if (path.contains('/')) path.substringAfterLast('/') else fileNameWithExt

                if(uniqueReference.isNullOrEmpty() || versionNumber.isNullOrEmpty()){
                    Timber.e("\ninsertNewProofOfDeliveryCaptureRecord\nERROR 1")
                    return@launch
                }
                Timber.d("\ninsertNewProofOfDeliveryCaptureRecord\ninputs\nfirst check point\nuniqueReferenceBodyParams: $uniqueReference ")
                // The returned triple is the elapsed seconds, the query or failure message, and
                // the success flag. The Base64 image goes in uniqueReferenceBodyParams, the upload
                // name in fileNameLabel, and the constant label in proxyFileName. New records
                // start unsynced with an empty failure reason.
                val (
                    timeSpentInsert,
                    resultInsert,
                    insertSuccessful,
                ) = captureImageRepository.insertProofOfDeliveryCapture(
                    urn = urnFromBundle,
                    latitude = latitude,
                    longitude = longitude,
                    creationDate = snapshotDateTime,
                    deliveryNoteNumber = deliveryNoteNumberFromBundle,
                    sessionId = sessionId,
                    handheldId = uniqueReference,
                    versionNumber = versionNumber,
                    uniqueReferenceBodyParams = base64Pic,
                    fileNameLabel = fileNameFromUpload,
                    proxyFileName = fileNameLabel,
                    isSynced = 0,
                    reasonSyncedFail = "",
                )
                if(insertSuccessful){
                    Timber.d("\ninsertNewProofOfDeliveryCaptureRecord Inserted Successfully\ninsert record takes: $timeSpentInsert seconds\nquery:\n$resultInsert")
                } else {
                    Timber.e("\ninsertNewProofOfDeliveryCaptureRecord Insert Failed\nfailed insert record takes: $timeSpentInsert seconds\nfailed message:\n$resultInsert")
                }
            } catch (e: CancellationException) {
                Timber.e("\ninsertNewProofOfDeliveryCaptureRecord\nCancellationException:\n ${e.localizedMessage} ")
                throw e
            } catch (e: Exception) {
                Timber.e("\ninsertNewProofOfDeliveryCaptureRecord\nException:\n ${e.localizedMessage} ")

            }
        }
    }

    /**
     * Returns as soon as the coroutine is launched, before the update finishes. The try here only
     * covers launching, because errors inside the update are handled within the coroutine.
     */
    fun updateProofOfDeliveryCaptureRecordIsSendByFileNameCI(fileName: String, isSend: Int, reasonNotSend: String?){
        try{
            updateProofOfDeliveryCaptureRecordIsSendByFileName(fileName, isSend, reasonNotSend)
        } catch (e: CancellationException) {
            Timber.e("\nupdateProofOfDeliveryCaptureRecordIsSendByFileNameCI\nCancellationException:\n ${e.localizedMessage} ")
            throw e
        } catch (e: Exception) {
            Timber.e("\nupdateProofOfDeliveryCaptureRecordIsSendByFileNameCI\nException:\n ${e.localizedMessage} ")
        }
    }

    private fun updateProofOfDeliveryCaptureRecordIsSendByFileName(fileName: String, isSend: Int, reasonNotSend: String?){
        viewModelScope.launch {
            try {
                // Same triple as the insert: seconds taken, query or message, and success flag.
                val (
                    timeSpentUpdate,
                    resultUpdate,
                    updateSuccessful,
                ) = captureImageRepository.updateProofOfDeliveryCaptureIsSend(fileName, isSend, reasonNotSend)
                if(updateSuccessful){
                    Timber.d("\nupdateProofOfDeliveryCaptureRecordIsSendByFileName Updated Successfully\nupdate record takes: $timeSpentUpdate seconds\nquery:\n$resultUpdate")
                } else {
                    Timber.e("\nupdateProofOfDeliveryCaptureRecordIsSendByFileName Updated Failed\nfailed update record takes: $timeSpentUpdate seconds\nfailed message:\n$resultUpdate")
                }
            } catch (e: CancellationException) {
                Timber.e("\nupdateProofOfDeliveryCaptureRecordIsSendByFileName\nCancellationException:\n ${e.localizedMessage} ")
                throw e
            } catch (e: Exception) {
                Timber.e("\nupdateProofOfDeliveryCaptureRecordIsSendByFileName\nException:\n ${e.localizedMessage} ")
            }
        }
    }

}
