package net.melreno.paragonandroid.mvvmsugarorm.ui.captureimage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Date
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.melreno.paragonandroid.Helpers.DateHelper
import net.melreno.paragonandroid.Models.HHTransaction
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.CaptureImageRepository
import timber.log.Timber

class CaptureImageViewModel(
    private val captureImageRepository: CaptureImageRepository,
    private val ioDispatcher: CoroutineDispatcher

) : ViewModel() {


    fun updateProofOfDeliveryCaptureRecordIsSendBySnapshotDateTimeCI(snapshotDateTime: String, isSend: Int, reasonNotSend: String?) {
        try {
            updateProofOfDeliveryCaptureRecordIsSendBySnapshotDateTime(snapshotDateTime, isSend, reasonNotSend)
        } catch (e: CancellationException) {
            Timber.e("\nupdateProofOfDeliveryCaptureRecordIsSendCI\nCancellationException:\n ${e.localizedMessage} ")
            // Rethrowing CancellationException keeps cancellation propagating instead of letting
            // the general Exception handler absorb it.
            throw e
        } catch (e: Exception) {
            Timber.e("\nupdateProofOfDeliveryCaptureRecordIsSendCI\nException:\n ${e.localizedMessage} ")
        }
    }

    private fun updateProofOfDeliveryCaptureRecordIsSendBySnapshotDateTime(snapshotDateTime: String, isSend: Int, reasonNotSend: String?) {


        // launch returns at once, so errors raised inside the coroutine are caught by the handlers
        // below, not by the caller's try.
        viewModelScope.launch {
            try {
                val result = captureImageRepository.updateProofOfDeliveryCaptureIsSendBySnapshotDateTime(snapshotDateTime, isSend, reasonNotSend)
                val timeTaken = result.first
                val queryDetails = result.second
                // The update result is ordered as (time taken, query details, success). This
                // differs from the insert result in manageAddLog36.
                val success = result.third

                if (success) {
                    Timber.d("\nupdateProofOfDeliveryCaptureRecordIsSendBySnapshotDateTime Updated Successfully\nupdate record takes: $timeTaken seconds\nquery:\n$queryDetails")
                } else {
                    Timber.e("\nupdateProofOfDeliveryCaptureRecordIsSendBySnapshotDateTime Updated Failed\nfailed update record takes: $timeTaken seconds\nfailed message:\n$queryDetails")
                }
            } catch (e: CancellationException) {
                Timber.e("\nupdateProofOfDeliveryCaptureRecordIsSendBySnapshotDateTime\nCancellationException:\n ${e.localizedMessage} ")
                throw e
            } catch (e: Exception) {
                Timber.e("\nupdateProofOfDeliveryCaptureRecordIsSendBySnapshotDateTime\nException:\n ${e.localizedMessage} ")
            }
        }

    }

    /**
     * Holds (elapsed time, inserted, query details or failure message) for the last attempt to add
     * a type 36 log transaction.
     */
    private val _log36LiveData = MutableLiveData<Triple<String, Boolean, String>?>()

    val log36LiveData: LiveData<Triple<String, Boolean, String>?>
        get() = _log36LiveData

    fun manageAddLog36CI(transaction36Message: String?) {
        try {
            manageAddLog36(transaction36Message)
        } catch (e: CancellationException) {
            Timber.e("\nmanageAddLog36CI\nCancellationException:\n ${e.localizedMessage} ")
            throw e
        } catch (e: Exception) {
            Timber.e("\nmanageAddLog36CI\nException:\n ${e.localizedMessage} ")
        }
    }

    private fun manageAddLog36(transaction36Message: String?) {

        // Taken before launch, so the elapsed time includes the wait before the coroutine starts.
        val startTimeMana = System.currentTimeMillis()

        viewModelScope.launch {

            try {

                val currentDateTimeString = DateHelper.sdf__yyyy_MM_dd_HH_mm_ss.format(Date())

                val tranID = getMaxTranId()
                // The insert result is ordered as (time taken, success, query details).
                val insertTransaction = captureImageRepository.insertLOGMessageTransaction(tranID, 36, currentDateTimeString, transaction36Message)
                val timeTakenIT = insertTransaction.first
                val insertResultIT = insertTransaction.second
                val queryDetailsIT = insertTransaction.third

                if (insertResultIT) {
                    Timber.d("\nmanageAddLog36\nsuccessfully inserting transaction 36 takes: $timeTakenIT seconds\nquery:\n$queryDetailsIT")
                    // update max trans Id
                    setMaxTranId()

                    val elapsedTimeStringMana = calculateElapsedTime(startTimeMana)
                    // postValue can be called from any thread. If several values arrive before
                    // dispatch, observers see only the latest.
                    _log36LiveData.postValue(Triple(elapsedTimeStringMana, true, queryDetailsIT))

                } else {
                    Timber.e("\nmanageAddLog36\nfailed inserting transaction 36 takes: $timeTakenIT seconds\nfailed message:\n$queryDetailsIT")

                    val elapsedTimeStringMana = calculateElapsedTime(startTimeMana)
                    _log36LiveData.postValue(Triple(elapsedTimeStringMana, false, "Not inserted"))
                }


            } catch (e: CancellationException) {
                Timber.e("\nmanageAddLog36\nCancellationException:\n${e.localizedMessage} ")
                throw e
            } catch (e: Exception) {
                Timber.e("\nmanageAddLog36\nException:\n${e.localizedMessage ?: "Unknown error occurred"} ")

                val elapsedTimeStringMgeAB = calculateElapsedTime(startTimeMana)
                _log36LiveData.postValue(Triple(elapsedTimeStringMgeAB, false, e.localizedMessage ?: "Unknown error occurred"))
            }

        }

    }

    /**
     * Runs on ioDispatcher so the stored maximum is not read on the main thread.
     */
    private suspend fun getMaxTranId(): Int {
        return withContext(ioDispatcher) {
            HHTransaction.getMaxTranId()
        }
    }

    /**
     * Returns false instead of throwing when the read or the write fails. Cancellation is still
     * rethrown.
     */
    private suspend fun setMaxTranId(): Boolean {
        return withContext(ioDispatcher) {
            Timber.d("\nsetMaxTranId")
            try {
                val incrementedMaxTrandId = getMaxTranId() + 1
                HHTransaction.setMaxTranId(incrementedMaxTrandId)
                true
            } catch (e: CancellationException) {
                Timber.e("\nsetMaxTranId\nCancellationException:\n ${e.localizedMessage} ")
                throw e
            } catch (e: Exception) {
                Timber.e("\nsetMaxTranId\nException:\n ${e.localizedMessage} ")
                Timber.d("\nsetMaxTranId\nException")
                false
            }
        }
    }

}
