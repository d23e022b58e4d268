package net.melreno.paragonandroid.mvvmsugarorm.ui.captureimage

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import net.melreno.paragonandroid.R
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.penta.Penta
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.dslwebapi.DslWebApiStatus
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.isItInternetAvailableByDownloadContent
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.isItInternetAvailableByPing
import timber.log.Timber

/**
 * Holds a Context only to read the check URLs from string resources.
 */
class CaptureImageViewModel(
    private val applicationContext: Context,
) : ViewModel() {

    /**
     * Reports its result only through postDslWebApiBase64EncodedFileUploadCaptureImage, always
     * tagged INTERNET_CHECK, with pentaTuple passed through as given.
     */
    private fun checkInternetConnectionTestBase64EncodedFileUploadCaptureImage(
        prevMessage: String?,
        pentaTuple: Penta<String, String, String, String, String>,
    ) {
        // Checks four URLs in turn; the internet counts as offline only when none is reachable
        viewModelScope.launch {
            try {
                // The four checks run one after another, and all four run even when an earlier one
                // succeeds, so the worst-case wait is the sum of their timeouts.
                val isUrl1Reachable = isItInternetAvailableByPing(
                    applicationContext.getString(R.string.url_1_check_internet)
                )
                val isUrl2Reachable = isItInternetAvailableByPing(
                    applicationContext.getString(R.string.url_2_check_internet)
                )
                val isUrl3Reachable = isItInternetAvailableByDownloadContent(
                    applicationContext.getString(R.string.url_3_check_internet)
                )
                val isUrl4Reachable = isItInternetAvailableByDownloadContent(
                    applicationContext.getString(R.string.url_4_check_internet)
                )

                // -----------------------------------------------------------------------
                if (!isUrl1Reachable &&
                    !isUrl2Reachable &&
                    !isUrl3Reachable &&
                    !isUrl4Reachable
                ) {
                    // A null or empty prevMessage gives just the status text; otherwise the status
                    // follows a blank line, so "Saved" becomes "Saved\n\nInternet is Offline".
                    if (!prevMessage.isNullOrEmpty()) {
                        val message = ("$prevMessage\n\nInternet is Offline")
                        postDslWebApiBase64EncodedFileUploadCaptureImage(
                            DslWebApiStatus.FAIL_STRING_PENTA(
                                message,
                                DslWebApiStatus.FAIL_STRING_PENTA.Type.INTERNET_CHECK,
                                pentaTuple
                            )
                        )
                        // Leaving here stops the online status from being posted as well.
                        return@launch // ** RETURN EXIT POINT OF METHOD
                    } else {
                        postDslWebApiBase64EncodedFileUploadCaptureImage(
                            DslWebApiStatus.FAIL_STRING_PENTA(
                                "Internet is Offline",
                                DslWebApiStatus.FAIL_STRING_PENTA.Type.INTERNET_CHECK,
                                pentaTuple
                            )
                        )
                        return@launch // ** RETURN EXIT POINT OF METHOD
                    }
                }

                // -----------------------------------------------------------------------
                if (!prevMessage.isNullOrEmpty()) {
                    val message = ("$prevMessage\n\nInternet is Online")
                    postDslWebApiBase64EncodedFileUploadCaptureImage(
                        DslWebApiStatus.SUCCESS_STRING_PENTA(
                            message,
                            DslWebApiStatus.SUCCESS_STRING_PENTA.Type.INTERNET_CHECK,
                            pentaTuple
                        )
                    )
                } else {
                    postDslWebApiBase64EncodedFileUploadCaptureImage(
                        DslWebApiStatus.SUCCESS_STRING_PENTA(
                            "Internet is Online",
                            DslWebApiStatus.SUCCESS_STRING_PENTA.Type.INTERNET_CHECK,
                            pentaTuple
                        )
                    )
                }
            } catch (cE: CancellationException) {
                Timber.e("\ncheckInternetConnectionTestBase64EncodedFileUploadCaptureImage\nCancellationException:\n ${cE.localizedMessage} ")
                // Rethrown so cancellation still reaches the coroutine. This catch must stay above
                // the Exception catch, because CancellationException is an Exception and would
                // otherwise be swallowed there.
                throw cE
            } catch (e: Exception) {
                if (!prevMessage.isNullOrEmpty()) {
                    val message = ("$prevMessage\n\n${e.localizedMessage}")
                    postDslWebApiBase64EncodedFileUploadCaptureImage(
                        DslWebApiStatus.EXCEPTION_PENTA(
                            message,
                            DslWebApiStatus.EXCEPTION_PENTA.Type.INTERNET_CHECK,
                            pentaTuple
                        )
                    )
                } else {
                    // localizedMessage can be null, so a fixed text stands in for it.
                    postDslWebApiBase64EncodedFileUploadCaptureImage(
                        DslWebApiStatus.EXCEPTION_PENTA(
                            e.localizedMessage ?: "Unknown throwable error occurred",
                            DslWebApiStatus.EXCEPTION_PENTA.Type.INTERNET_CHECK,
                            pentaTuple
                        )
                    )
                }
                Timber.e("\ncheckInternetConnectionTestBase64EncodedFileUploadCaptureImage\nException:\n ${e.localizedMessage} ")
            }
        }
    }

    private fun getFormattedTodayDateTime(): String {
        // current date and time as text
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK)
        return sdf.format(Date())
    }

    private fun calculateElapsedTime(startTime: Long): String {
        // Return the seconds elapsed since startTime with three decimals, or "-1" on failure
        return try {
            // Elapsed milliseconds become seconds, so 1500 ms formats as "1.500". The decimal
            // separator follows the default locale.
            val n = (System.currentTimeMillis() - startTime) / 1000.0
            "%.3f".format(n)
        } catch (e: Exception) {
            "-1"
        }
    }

    // ***************************************************************************************
    // ***************************************************************************************
    // ***************************************************************************************
    fun insertNewProofOfDeliveryCaptureRecordCI(
        urnFromBundle: String,
        deliveryNoteNumber: String,
        latitude: String,
        longitude: String,
        bitmap: Bitmap,
        deliveryDate: String,
        snapshotDateTime: String,
        fileName: String,
    ) {
        // Ordinary exceptions are logged and dropped here, so callers never learn that the insert
        // failed.
        try {
            insertNewProofOfDeliveryCaptureRecord(
                urnFromBundle,
                deliveryNoteNumber,
                latitude,
                longitude,
                bitmap,
                deliveryDate,
                snapshotDateTime,
                fileName,
            )
        } catch (cE: CancellationException) {
            Timber.e("\ninsertNewProofOfDeliveryCaptureRecordCI\nCancellationException:\n ${cE.localizedMessage} ")
            // Cancellation is passed on rather than logged away.
            throw cE
        } catch (e: Exception) {
            Timber.e("\ninsertNewProofOfDeliveryCaptureRecordCI\nException:\n ${e.localizedMessage} ")
        }
    } // fun insertNewProofOfDeliveryCaptureRecordCI
} // class CaptureImageViewModel
