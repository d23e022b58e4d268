package net.melreno.paragonandroid.mvvmsugarorm.ui.captureimage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.external.utils.RetrofitDslWebApiUploadFileDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.penta.Penta
import net.melreno.paragonandroid.mvvmsugarorm.data.network.request.api.dslwebapi.DslWebApi
import net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.dslwebapi.DslWebApiMainResponseDataClass
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.dslwebapi.DslWebApiStatus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class CaptureImageViewModel(
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {

    // Increment progress of API related part separately
    private val _progressIncrementOfDslWebApiBase64EncodedFileCaptureImageUploadStatus = MutableLiveData<Int>()

    // Manage API related part separately
    private val _manageDslWebApiBase64EncodedFileCaptureImageUploadState = MutableLiveData<DslWebApiStatus>()

    private fun setDslWebApiBase64EncodedFileUploadCaptureImageResponse(
        endpointName: String,
        bodyParams: String,
        xApiKeyHeaderValue: String,
        clientIdHeaderValue: Int,
        fileName: String,
        snapshotDateTime: String
    ) {

        // Start time used to report the elapsed time of the upload
        val startTime = System.currentTimeMillis()

        val api: DslWebApi =
            RetrofitDslWebApiUploadFileDependencyUtils.provideRetrofitDslWebApiUploadFileApiInstance(null)

        val loadingMessage = "Loading $fileName file."
        // Elapsed time here is measured right after start, so it is close to zero.
        val loadingPenta = Penta(calculateElapsedTime(startTime), fileName, loadingMessage, "", "")

        postDslWebApiBase64EncodedFileUploadCaptureImage(DslWebApiStatus.LOADING_PENTA(true, DslWebApiStatus.LOADING_PENTA.Type.API_POST, loadingPenta))

        Timber.d("\nsetDslWebApiBase64EncodedFileUploadCaptureImageResponse\nLOADING ")

        try {

            // enqueue returns at once and the callbacks run later, so the surrounding try/catch
            // only covers exceptions thrown while building or enqueuing the call, not ones raised
            // inside onResponse or onFailure.
            api.uploadDslWebApiBase64EncodedFile(endpointName, bodyParams, xApiKeyHeaderValue, clientIdHeaderValue).enqueue(object : Callback<DslWebApiMainResponseDataClass> {
                override fun onResponse(call: Call<DslWebApiMainResponseDataClass>, response: Response<DslWebApiMainResponseDataClass>) {

                    if (response.isSuccessful) {

                        val responseCode = response.code()
                        val body = response.body()

                        // A successful response with a null body posts no status after LOADING.
                        if (body != null) {

                            // A successful call may still carry either a result or an error in its body
                            val responseResult = body.responseResult
                            val responseError = body.responseError

                            if (responseResult != null) {

                                val handheldId = responseResult.handheldId
                                val resultResponse = responseResult.response

                                // The HTTP code is copied into the body so observers of
                                // SUCCESS_PENTA can read it without the Response.
                                body.responseCode = responseCode
                                val responsePenta = Penta(calculateElapsedTime(startTime), fileName, "", "", "")

                                postDslWebApiBase64EncodedFileUploadCaptureImage(DslWebApiStatus.SUCCESS_PENTA(body, DslWebApiStatus.SUCCESS_PENTA.Type.API_POST, responsePenta))

                                Timber.d("\nsetDslWebApiBase64EncodedFileUploadCaptureImageResponse\nSUCCESS_BODY")
                            }
                            else if (responseError != null) {

                                val message2 = responseError.message

                                // The HTTP code is stored before the message check, so the body
                                // carries it even when nothing is posted.
                                body.responseCode = responseCode

                                // When the error message is null or empty, no status is posted.
                                // The same applies when the body has neither a result nor an
                                // error.
                                if (message2 != null && message2.length > 0) {

                                    val responsePenta = Penta(calculateElapsedTime(startTime), fileName, "", "", "")

                                    postDslWebApiBase64EncodedFileUploadCaptureImage(DslWebApiStatus.FAIL_PENTA(body, DslWebApiStatus.FAIL_PENTA.Type.API_POST, responsePenta))

                                    Timber.d("\nsetDslWebApiBase64EncodedFileUploadCaptureImageResponse\nFAIL_BODY")
                                }
                            }
                        }
                    }

                    // HTTP errors returned by the server (non-2xx) arrive here, not in onFailure
                    else {

                        val responseCode = response.code()
                        val message = response.message()
                        val responseRaw = response.raw()

                        // The raw response text is used when the reason phrase is null or empty.
                        if (message != null && message.length > 0) {

                            val catchErrorMessage = "Response Code: $responseCode \nMessage: $message"
                            val responsePenta = Penta(calculateElapsedTime(startTime), fileName, "", "", "")

                            postDslWebApiBase64EncodedFileUploadCaptureImage(DslWebApiStatus.ERROR_PENTA(catchErrorMessage, DslWebApiStatus.ERROR_PENTA.Type.API_POST, responsePenta))

                            Timber.d("\nsetDslWebApiBase64EncodedFileUploadCaptureImageResponse\nERROR, response.message() ")
                        }
                        else {

                            if (responseRaw != null) {

                                val catchErrorMessage = "Response Code: $responseCode \nMessage: $responseRaw"
                                val responsePenta = Penta(calculateElapsedTime(startTime), fileName, "", "", "")

                                postDslWebApiBase64EncodedFileUploadCaptureImage(DslWebApiStatus.ERROR_PENTA(catchErrorMessage, DslWebApiStatus.ERROR_PENTA.Type.API_POST, responsePenta))

                                Timber.d("\nsetDslWebApiBase64EncodedFileUploadCaptureImageResponse\nERROR, response.raw() ")
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<DslWebApiMainResponseDataClass>, throwable: Throwable) {

                    // No HTTP response available, e.g. no Internet connection, DNS not resolved
                    // or request interruption

                    val catchErrorMessage = throwable.localizedMessage ?: "Unknown throwable error occurred"

                    // The error text goes both into the status and into the third Penta slot,
                    // while the HTTP-response paths leave that slot empty.
                    val responsePenta = Penta(calculateElapsedTime(startTime), fileName, catchErrorMessage, "", "")

                    postDslWebApiBase64EncodedFileUploadCaptureImage(DslWebApiStatus.EXCEPTION_PENTA(catchErrorMessage, DslWebApiStatus.EXCEPTION_PENTA.Type.API_POST, responsePenta))

                    Timber.d("\nsetDslWebApiBase64EncodedFileUploadCaptureImageResponse\nonFailure EXCEPTION")
                }
            })
        }
        catch (cancellationException: CancellationException) {

            val catchErrorMessage = cancellationException.localizedMessage ?: "Unknown cancellation exception error occurred"

            val responsePenta = Penta(calculateElapsedTime(startTime), fileName, catchErrorMessage, "", "")

            postDslWebApiBase64EncodedFileUploadCaptureImage(DslWebApiStatus.EXCEPTION_PENTA(catchErrorMessage, DslWebApiStatus.EXCEPTION_PENTA.Type.API_POST, responsePenta))

            Timber.d("\nsetDslWebApiBase64EncodedFileUploadCaptureImageResponse\ncatch CancellationException EXCEPTION ")

            // Rethrown so coroutine cancellation still propagates. This catch must stay before the
            // generic Exception catch, because CancellationException is itself an Exception and
            // would otherwise be swallowed there.
            throw cancellationException
        }
        catch (exception: Exception) {

            val catchErrorMessage = exception.localizedMessage ?: "Unknown cancellation exception error occurred"

            val responsePenta = Penta(calculateElapsedTime(startTime), fileName, catchErrorMessage, "", "")

            postDslWebApiBase64EncodedFileUploadCaptureImage(DslWebApiStatus.EXCEPTION_PENTA(catchErrorMessage, DslWebApiStatus.EXCEPTION_PENTA.Type.API_POST, responsePenta))

            Timber.d("\nsetDslWebApiBase64EncodedFileUploadCaptureImageResponse\ncatch EXCEPTION ")
        }
    }

    // Increment progress of API related part separately
    private suspend fun incrementProgressOfDslWebApiBase64EncodedFileUploadCaptureImage(incrementNo: Int) {

        Timber.d("\nincrementProgressOfDslWebApiBase64EncodedFileUploadCaptureImage")

        withContext(mainDispatcher) {

            // The value is set inside the main dispatcher because setValue must run on the main
            // thread. An unset value counts as 0, so with a current value of 3 and incrementNo 2
            // the new value is 5.
            _progressIncrementOfDslWebApiBase64EncodedFileCaptureImageUploadStatus.value = (_progressIncrementOfDslWebApiBase64EncodedFileCaptureImageUploadStatus.value ?: 0) + incrementNo
        }
    }

    // Manage API related part separately
    private fun postDslWebApiBase64EncodedFileUploadCaptureImage(result: DslWebApiStatus) {

        Timber.d("\npostDslWebApiBase64EncodedFileUploadCaptureImage")

        // postValue can be called from any thread. If several values are posted before the main
        // thread runs, observers only see the last one, so LOADING may be replaced by a fast
        // result without ever being seen.
        _manageDslWebApiBase64EncodedFileCaptureImageUploadState.postValue(result)
    }

    /**
     * Cancellation is logged and rethrown. Any other exception is only logged, so the caller never
     * sees it.
     */
    fun checkInternetConnectionTestBase64EncodedFileUploadCaptureImageCI(prevMessage: String?, penta: Penta<String, String, String, String, String>) {

        try {

            checkInternetConnectionTestBase64EncodedFileUploadCaptureImage(prevMessage, penta)
        }
        catch (cancellationException: CancellationException) {

            Timber.e("\ncheckInternetConnectionTestBase64EncodedFileUploadCaptureImageCI\nCancellationException:\n ${cancellationException.localizedMessage} ")

            throw cancellationException
        }
        catch (exception: Exception) {

            Timber.e("\ncheckInternetConnectionTestBase64EncodedFileUploadCaptureImageCI\nException:\n ${exception.localizedMessage} ")
        }
    }

}
