package net.melreno.paragonandroid.mvvmsugarorm.ui.captureimage

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.CaptureImageRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.DslWebApiRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.sharedpreferencesrepository.SharedPreferencesRepository
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.dslwebapi.DslWebApiStatus
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.setBaseUrlForDslWebApi
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getFormattedBaseUrlForRetrofit
import kotlin.Triple
import timber.log.Timber

/**
 * View model for the capture image screen. It holds the injected dependencies and the live data
 * for the DSL Web API base64 capture image upload, configures the upload base URL on startup,
 * and starts the CI upload through manageDslWebApiBase64EncodedFileCaptureImageUpload.
 */
class CaptureImageViewModel (

    private val captureImageRepository: CaptureImageRepository,

    private val sharedPreferencesRepository: SharedPreferencesRepository,
    private val dslWebApiRepository: DslWebApiRepository,

    private val defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,

    private val applicationContext: Context


) : ViewModel() {


    //region DSL Web Api - base64 upload of CI

    //The current state of the manageDslWebApiBase64EncodedFileCaptureImageUpload method...
    private val _manageDslWebApiBase64EncodedFileCaptureImageUploadState =
        MutableLiveData<DslWebApiStatus>()

    /**
     * Exposed only as read-only LiveData, so only this view model can publish upload states.
     */
    val manageDslWebApiBase64EncodedFileCaptureImageUploadState: LiveData<DslWebApiStatus>
            get() {
                return _manageDslWebApiBase64EncodedFileCaptureImageUploadState
            }



    //Progress increment of the upload status...
    private val _progressIncrementOfDslWebApiBase64EncodedFileCaptureImageUploadStatus =
        MutableLiveData<Int>().apply { value = 0 }

    /**
     * Exposed only as read-only LiveData, so only this view model can change the progress.
     */
    val progressIncrementOfDslWebApiBase64EncodedFileCaptureImageUploadStatus: LiveData<Int>
        get() {
            return _progressIncrementOfDslWebApiBase64EncodedFileCaptureImageUploadStatus
        }


    private val _log36LiveData = MutableLiveData<Triple<String, Boolean, String>>()



    /**
     * This function is used to manage the Base64 encoding and upload of CI to the DSL Webb API.
     */
    private fun manageDslWebApiBase64EncodedFileCaptureImageUpload(
        urnFromBundle: String,
        deliveryNoteNumberFromBundle: String,
        latitude: String,
        longitude: String,
        bitmap: Bitmap,
        deliveryDateFromBundle: String
    ) {
        viewModelScope.launch {

        }//viewModelScope.launch
    }//private fun manageDslWebApiBase64EncodedFileCaptureImageUpload(String, String, String, String, Bitmap, String)









    /**
     * Runs on every construction, so each new view model instance requests the upload base URL
     * again.
     */
    init {
        //Final initialization (non suspending)...

        //Initialize the base URL for the DSL Web Api Base64 file upload of the CI...
        initBaseUrlForUploadDslWebApiBase64EncodedFileCaptureImage()

    }






    private fun initBaseUrlForUploadDslWebApiBase64EncodedFileCaptureImage(){

        // The launch returns at once, so construction never waits for the endpoint lookup or the
        // base URL to be set.
        viewModelScope.launch {

            try {
                val hhWebApiEndPoint: String? =
                    dslWebApiRepository.getSystemParameterHhWebApiEndPoint()

                // A null or empty endpoint skips the whole setup silently, leaving the base URL
                // unchanged and logging nothing.
                if (hhWebApiEndPoint != null && hhWebApiEndPoint.isNotEmpty()) {

                    val localBaseUrlForUploadDslWebApiBase64EncodedFileScreenshot =
                        getFormattedBaseUrlForRetrofit(hhWebApiEndPoint)

                    // The result says whether the base URL was stored; it only selects which debug
                    // line is logged and is not kept.
                    val setSuccess: Boolean =
                        setBaseUrlForDslWebApi(
                            localBaseUrlForUploadDslWebApiBase64EncodedFileScreenshot,
                            ioDispatcher,
                            2
                        )

                    //Check if the base URL was set correctly...
                    if (setSuccess) {
                        Timber.d("\ninitBaseUrlForUploadDslWebApiBase64EncodedFileScreenshot\nWas set to :")
                    } else {
                        Timber.d("\ninitBaseUrlForUploadDslWebApiBase64EncodedFileScreenshot\nWas NOT set to :")
                    }//if/else (setSuccess

                }//if

            } catch (ce: CancellationException) {
                Timber.e("\ninitBaseUrlForUploadDslWebApiBase64EncodedFileCaptureImage\nCancellationException:\n ${ce.localizedMessage} ")
                // Rethrown so cancellation of viewModelScope still ends the coroutine.
                // CancellationException is an Exception, so the generic catch below would
                // otherwise swallow it.
                throw ce
            } catch (e: Exception) {
                // Any other failure is only logged and the coroutine ends normally; the base URL
                // is left as it was before this call.
                Timber.e("\ninitBaseUrlForUploadDslWebApiBase64EncodedFileCaptureImage\nException:\n ${e.localizedMessage} ")
            }//try/catch/catch (initBaseUrlForUploadDslWebApiBase64EncodedFileCaptureImage())

        }//viewModelScope.launch


    }//private fun initBaseUrlForUploadDslWebApiBase64EncodedFileCaptureImage()





    /**
     * Calls through to the private manageDslWebApiBase64EncodedFileCaptureImageUpload, logging any exception.
     */
    fun manageDslWebApiBase64EncodedFileCaptureImageUploadCI(
        urnFromBundle: String,
        deliveryNoteNumber: String,
        latitude: String,
        longitude: String,
        bitmap: Bitmap,
        deliveryDate: String
    ){
        try {
            manageDslWebApiBase64EncodedFileCaptureImageUpload(urnFromBundle, deliveryNoteNumber, latitude,
                longitude, bitmap, deliveryDate)
        } catch (ce: CancellationException) {
            Timber.e("\nmanageDslWebApiBase64EncodedFileCaptureImageUploadCI\nCancellationException:\n ${ce.localizedMessage} ")
            // Rethrown so a cancellation reaching this call is not swallowed by the generic catch
            // below.
            throw ce
        } catch (e: Exception) {
            Timber.e("\nmanageDslWebApiBase64EncodedFileCaptureImageUploadCI\nException:\n ${e.localizedMessage} ")
        }//try/catch/catch (manageDslWebApiBase64EncodedFileCaptureImageUploadCI())


    }//fun manageDslWebApiBase64EncodedFileCaptureImageUploadCI(String,String,String,String,Bitmap,String)






}//class CaptureImageViewModel (
