package net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries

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
import net.melreno.paragonandroid.Models.DriverMessage
import net.melreno.paragonandroid.Models.HHTransaction
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.ViewDeliveriesRepository
import timber.log.Timber

class ViewDeliveriesViewModel(
    private val viewDeliveriesRepository: ViewDeliveriesRepository,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    // Log36
    private val _log36LiveData: MutableLiveData<Boolean> = MutableLiveData()
    val log36LiveData: LiveData<Boolean>
        get() = _log36LiveData

    // Log36
    fun addLog36ForDriverMessageApprovedCancelledVD(
        urn: String,
        driverMessageRecordId: Long,
        needsAcknowledgement: Boolean,
        wasApproved: Boolean
    ) {

        // launch returns at once, so this catch only sees errors raised while starting the
        // coroutine; failures inside it are logged there.
        try {

            addLog36ForDriverMessageApprovedCancelled(
                urn,
                driverMessageRecordId,
                needsAcknowledgement,
                wasApproved
            )

        } catch (e: CancellationException) {

            Timber.e("\naddLog36ForDriverMessageApprovedCancelledVD\nCancellationException:\n ${e.localizedMessage} ")

            // Cancellation is rethrown so the coroutine's cancellation keeps propagating instead
            // of being logged and swallowed.
            throw e

        } catch (e: Exception) {

            Timber.e("\naddLog36ForDriverMessageApprovedCancelledVD\nException:\n ${e.localizedMessage} ")

        }

    }

    // Log36
    private fun addLog36ForDriverMessageApprovedCancelled(
        iUrn: String,
        iDriverMessageRecordId: Long,
        iNeedsAcknowledgement: Boolean,
        iWasApproved: Boolean
    ) {

        viewModelScope.launch {

            try{

                val mDriverMessage: DriverMessage? = viewDeliveriesRepository.getDriverMessageObjectByRowId(iDriverMessageRecordId)
                var strTransaction36 = ""

                if (mDriverMessage != null) {

                    // All three fields must be non-null, otherwise nothing is logged and
                    // log36LiveData is not updated.
                    if(mDriverMessage.getTypeId() != null
                        && mDriverMessage.getDeliveryOrderNo() != null
                        && mDriverMessage.getRecordId() != null) {

                        strTransaction36 = (
                                "Urn: " + iUrn
                                + ", Type Id: " + mDriverMessage.getTypeId()
                                + ", Delivery order number: " + mDriverMessage.getDeliveryOrderNo()
                                + ", Record Id: " + mDriverMessage.getRecordId()
                                + ", Needs Acknowledgement: " + iNeedsAcknowledgement
                                + ", Was Approved: " + iWasApproved + " "
                                )

                        val transaction36 = "LOG, Rounds Book approve Driver Message Fail\n" + strTransaction36

                        val logType = 1
                        // Starts a separate coroutine; this one does not wait for the insert to
                        // finish.
                        manageAddLog36(transaction36, logType)

                    }

                }


            } catch (e: CancellationException) {

                Timber.e("\naddLog36ForDriverMessageApprovedCancelled\nCancellationException:\n ${e.localizedMessage} ")
                throw e

            } catch (e: Exception) {

                Timber.e("\naddLog36ForDriverMessageApprovedCancelled\nException:\n ${e.localizedMessage} ")


            }

        }

    }

    // Log36
    private fun manageAddLog36(
        iTransaction36Message: String,
        iLog36Type: Int) {

        viewModelScope.launch {

            try {

                val log36Timestamp = DateHelper.sdf__yyyy_MM_dd_HH_mm_ss.format(Date())

                // The current max tran id is used as the new row's id; e.g. max 41 gives a row
                // with id 41, then setMaxTranId stores 42.
                val wasInserted = viewDeliveriesRepository.insertLOGMessageTransaction(
                    getMaxTranId(),
                    36,
                    log36Timestamp,
                    iTransaction36Message
                )

                // The stored max is only advanced after a successful insert, so a failed insert
                // leaves the id free for the next attempt.
                if (!wasInserted) {
                    // viewModelScope runs on the main thread, so setting value directly is allowed
                    // here; withContext returns to it after the IO work.
                    _log36LiveData.value = false
                } else {
                    // Set new Max Log tran id plus one
                    setMaxTranId()
                    _log36LiveData.value = true
                }

            } catch (e: CancellationException) {

                Timber.e("\nmanageAddLog36\nCancellationException:\n${e.localizedMessage} ")

                throw e

            } catch (e: Exception) {

                // On an exception log36LiveData is left unchanged, so observers get no false.
                Timber.e("\nmanageAddLog36\nException:\n${e.localizedMessage} ")

            }

        }

    }

    fun manageAddLog36VD(
        transaction36Message: String,
        logType: Int) {

        try {

            manageAddLog36(
                transaction36Message,
                logType
            )

        } catch (e: CancellationException) {

            Timber.e("\nmanageAddLog36VD\nCancellationException:\n ${e.localizedMessage} ")

            throw e

        } catch (e: Exception) {

            Timber.e("\nmanageAddLog36VD\nException:\n ${e.localizedMessage} ")

        }

    }

    // Max transaction id, read on the IO dispatcher
    private suspend fun getMaxTranId(): Int {

        // HHTransaction is read off the main thread.
        return withContext(ioDispatcher) {
            HHTransaction.getMaxTranId()
        }
    }

    // Stores the max transaction id plus one, on the IO dispatcher
    private suspend fun setMaxTranId(): Boolean {

        return withContext(ioDispatcher) {

            Timber.d("\nsetMaxTranId")

            var bResult = false

            try {
                // Reads the max again on the same dispatcher, then writes it back plus one.
                HHTransaction.setMaxTranId(getMaxTranId() + 1)
                bResult = true

            } catch (e: CancellationException) {

                Timber.e("\nsetMaxTranId\nCancellationException:\n ${e.localizedMessage} ")
                throw e

            } catch (e: Exception) {

                Timber.e("\nsetMaxTranId\nException:\n ${e.localizedMessage} ")
                Timber.d("\nsetMaxTranId\nException")

            }

            // True only when the new max was stored without an exception.
            bResult

        }

    }

    }
