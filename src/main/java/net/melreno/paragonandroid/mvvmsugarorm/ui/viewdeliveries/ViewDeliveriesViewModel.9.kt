package net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.external.utils.RetrofitDslWebApiDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.dslwebapi.DslWebApiMainResponseDataClass
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.ViewDeliveriesRepository
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.dslwebapi.DslWebApiStatus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

// This file is one section of the ViewDeliveriesViewModel class. It covers the
// web API response handling, the drop-list selections and their snack bar
// message, and the confirmation and error message state. It relies on this
// member declared in another section:
//   private fun showDeliveryDropListsConfirmationDialog()
class ViewDeliveriesViewModel(private val viewDeliveriesRepository: ViewDeliveriesRepository) : ViewModel() {

    private val _manageDslWebApiState: MutableLiveData<DslWebApiStatus> = MutableLiveData()

    private val _manageShowDirectionsTextState: MutableLiveData<String> = MutableLiveData()
    val manageShowDirectionsTextState: LiveData<String> = _manageShowDirectionsTextState

    private val _firstDropListUrnSelected: MutableLiveData<String> = MutableLiveData()
    val firstDropListUrnSelectedLiveData: LiveData<String> = _firstDropListUrnSelected

    private val _secondDropListUrnSelected: MutableLiveData<String> = MutableLiveData()
    val secondDropListUrnSelectedLiveData: LiveData<String> = _secondDropListUrnSelected

    /**
     * No private mutable handle is kept for this property or the three like it below, so only code
     * that holds them as MutableLiveData can change them.
     */
    val firstDropListCustomerNameSelected: LiveData<String> = MutableLiveData()

    val secondDropListCustomerNameSelected: LiveData<String> = MutableLiveData()

    val dropListUrnSelectedSnackBarMessage: LiveData<String> = MutableLiveData()

    private val _isDropListButtonSelected: MutableLiveData<Boolean> = MutableLiveData()
    val isDropListButtonSelected: LiveData<Boolean> = _isDropListButtonSelected

    val showDeliveryDropListsConfirmationDialog: LiveData<String> = MutableLiveData()

    private fun setDslWebApiResponse(
        endpointName: String,
        bodyParams: String,
        xApiKeyHeaderValue: String,
        clientIdHeaderValue: Int
    ) {

        val api = RetrofitDslWebApiDependencyUtils.provideRetrofitDslWebApiInstance(null)

        Timber.d("->")

        val outputLoading = DslWebApiStatus.LOADING(
            true,
            DslWebApiStatus.LOADING.Type.API_POST
        )
        // LOADING is posted before the call is enqueued, so observers see it first. postValue
        // keeps only the latest value until the main thread runs, so a very fast result can
        // replace LOADING before any observer sees it.
        _manageDslWebApiState.postValue(outputLoading)

        Timber.d("-> \nsetDslWebApiResponse\nLOADING \noutputLoading: $outputLoading ")

        // The try covers only building and enqueuing the call. enqueue returns at once, so
        // exceptions thrown later inside onResponse or onFailure are not caught here.
        try {

            // Get the results from the API
            api.getTestDslWebApi(endpointName, bodyParams, xApiKeyHeaderValue, clientIdHeaderValue).enqueue(object :
                Callback<DslWebApiMainResponseDataClass> {

                override fun onResponse(
                    call: Call<DslWebApiMainResponseDataClass>,
                    response: Response<DslWebApiMainResponseDataClass>

                ) {

                    if (response.isSuccessful) {

                        // Get the http codes for success or failure
                        val responseCode = response.code()
                        val body = response.body()

                        // With a null body nothing is posted, so the state stays at LOADING.
                        if (body != null) {

                            val responseResult = body.responseResult
                            val dslResponseError = body.responseError

                            // A non-null result wins over an error; when both are present only
                            // SUCCESS is posted.
                            if (responseResult != null) {

                                val handheldId = responseResult.handheldId

                                // The HTTP code is written onto the body so observers of SUCCESS
                                // or FAIL get it together with the payload.
                                body.responseCode = responseCode

                                val outputSuccess =
                                    DslWebApiStatus.SUCCESS(
                                        body,
                                        DslWebApiStatus.SUCCESS.Type.API_POST
                                    )

                                _manageDslWebApiState.postValue(outputSuccess)

                                Timber.d("-> \nsetDslWebApiResponse\nSUCCESS_BODY\noutputSuccess: $outputSuccess ")

                            }
                            else if (dslResponseError != null) {

                                val responseMessage = dslResponseError.message
                                body.responseCode = responseCode

                                // An error object with a null or empty message posts nothing, so
                                // the state stays at LOADING.
                                if (responseMessage != null && responseMessage.isNotEmpty()) {

                                    val outputFail =
                                        DslWebApiStatus.FAIL(
                                            body,
                                            DslWebApiStatus.FAIL.Type.API_POST
                                        )

                                    _manageDslWebApiState.postValue(outputFail)

                                    Timber.d("-> \nsetDslWebApiResponse\nFAIL_BODY\noutputFail: $outputFail ")

                                }
                            }
                        }

                    } else {

                        //outputs: Response Code: 404, Message: Not Found
                        //outputs: Response Code: 403, Message: Forbidden
                        //outputs: Response Code: 401, Message: Unauthorized

                        val responseCode = response.code()
                        val responseMessage = response.message()
                        val responseRaw = response.raw()

                        // Falls back to the raw response when the status message is empty, as it
                        // is for HTTP/2. The result reads, for example, "Response Code: 404
                        // \nMessage: Not Found".
                        if (responseMessage != null && responseMessage.isNotEmpty()) {

                            val outputErrorResponseMessage =
                                DslWebApiStatus.ERROR(
                                    "Response Code: $responseCode \nMessage: $responseMessage",
                                    DslWebApiStatus.ERROR.Type.API_POST
                                )

                            _manageDslWebApiState.postValue(outputErrorResponseMessage)

                            Timber.d("-> \nsetDslWebApiResponse\nERROR, response.message() \noutputErrorResponseMessage: $outputErrorResponseMessage ")

                        } else if (responseRaw != null) {

                            val outputErrorResponseRaw =
                                DslWebApiStatus.ERROR(
                                    "Response Code: $responseCode \nMessage: $responseRaw",
                                    DslWebApiStatus.ERROR.Type.API_POST
                                )

                            _manageDslWebApiState.postValue(outputErrorResponseRaw)

                            Timber.d("-> \nsetDslWebApiResponse\nERROR, response.raw() \noutputErrorResponseRaw: $outputErrorResponseRaw ")

                        }

                    }

                }

                // Reached when no HTTP response was produced, for example on network or body
                // conversion failures. HTTP error codes go to onResponse instead.
                override fun onFailure(call: Call<DslWebApiMainResponseDataClass>, t: Throwable) {

                    val outputOnFailure =
                        DslWebApiStatus.EXCEPTION(
                            t.toString(),
                            DslWebApiStatus.EXCEPTION.Type.API_POST
                        )

                    _manageDslWebApiState.postValue(outputOnFailure)

                    Timber.d("-> \nsetDslWebApiResponse\nonFailure EXCEPTION\noutputOnFailure: $outputOnFailure ")

                }

            })

        } catch (e: CancellationException) {

            // CancellationException is caught before Exception because it is a subclass of it. It
            // is rethrown after posting so that cancellation still propagates.
            val outputCatchCancellationException =
                DslWebApiStatus.EXCEPTION(
                    e.toString(),
                    DslWebApiStatus.EXCEPTION.Type.API_POST
                )

            _manageDslWebApiState.postValue(outputCatchCancellationException)

            Timber.d("-> \nsetDslWebApiResponse\ncatch CancellationException EXCEPTION \noutputCatchCancellationException: $outputCatchCancellationException ")

            throw e

        } catch (e: Exception) {

            val outputCatchException =
                DslWebApiStatus.EXCEPTION(
                    e.toString(),
                    DslWebApiStatus.EXCEPTION.Type.API_POST
                )

            _manageDslWebApiState.postValue(outputCatchException)

            Timber.d("-> \nsetDslWebApiResponse\ncatch EXCEPTION \noutputCatchException: $outputCatchException ")

        }

    }

    /**
     * This catch only sees errors raised while launching. Failures inside the coroutine are
     * handled in manageShowDirectionsText.
     */
    fun manageShowDirectionsTextVD(urn: String) {
        try {
            manageShowDirectionsText(urn)
        } catch (cce: CancellationException) {
            Timber.e("""${'\n'}manageShowDirectionsTextVD${'\n'}CancellationException:${'\n'} ${cce.localizedMessage} """)

            throw cce
        } catch (e: Exception) {
            Timber.e("""${'\n'}manageShowDirectionsTextVD${'\n'}Exception:${'\n'} ${e.localizedMessage} """)
        }
    }

    private fun manageShowDirectionsText(urn: String) {

        viewModelScope.launch {

            try {

                val directionsForMapAddressName = viewDeliveriesRepository.getCustomerDirectionsByUrn(urn)

                // Null and empty both post "" so that observers always receive a non-null String
                // and any previous directions are cleared.
                if (directionsForMapAddressName.isNullOrEmpty()) {
                    _manageShowDirectionsTextState.postValue("")
                } else {
                    _manageShowDirectionsTextState.postValue(directionsForMapAddressName)
                }

            } catch (cce: CancellationException) {
                Timber.e("""${'\n'}manageShowDirectionsText${'\n'}CancellationException:${'\n'} ${cce.localizedMessage} """)

                throw cce
            } catch (e: Exception) {
                Timber.e("""${'\n'}manageShowDirectionsText${'\n'}Exception:${'\n'} ${e.localizedMessage} """)
            }

        }

    }

    // Set the selected item in the first or second drop list
    fun setDropListUrnAndCustomerNameVD(urn: String, urnSelector: Int) {

        try {

            setDropListUrn(urn, urnSelector)

            setCustomerNameAndSnackBarMessage(urn, urnSelector)

        } catch (cce: CancellationException) {
            Timber.e("""${'\n'}setDropListUrnVD${'\n'}CancellationException:${'\n'} ${cce.localizedMessage} """)

            throw cce
        } catch (e: Exception) {
            Timber.e("""${'\n'}setDropListUrnVD${'\n'}Exception:${'\n'} ${e.localizedMessage} """)
        }
    }

    // Set the urn for the first and second drop list
    private fun setDropListUrn(urn: String, urnSelector: Int) {

        try {

            // A selector other than 1 or 2 sets no urn, but the customer name coroutine is still
            // launched.
            when (urnSelector) {

                // Assigning value must happen on the main thread. Off it, LiveData throws
                // IllegalStateException, which is logged and swallowed below.
                1 -> _firstDropListUrnSelected.value = urn

                2 -> _secondDropListUrnSelected.value = urn

            }

        } catch (cce: CancellationException) {
            Timber.e("""${'\n'}setDropListUrn${'\n'}CancellationException:${'\n'} ${cce.localizedMessage} """)

            throw cce
        } catch (e: Exception) {
            Timber.e("""${'\n'}setDropListUrn${'\n'}Exception:${'\n'} ${e.localizedMessage} """)
        }

    }

    private fun setCustomerNameAndSnackBarMessage(urn: String, urnSelector: Int) {

        viewModelScope.launch {

            // This view model is passed in so that the helper can update its drop-list state.
            setCustomerNameAndSnackBarMessageCoroutine(urn, this@ViewDeliveriesViewModel, urnSelector)

        }

    }

    // Set the drop list button selected state
    fun setDropListButtonSelectedStateVD(state: Boolean) {
        // Same main-thread rule as the other setters; a call from another thread is logged and
        // ignored.
        try {

            // Primitive type boolean is stored in an object reference
            _isDropListButtonSelected.value = state

        } catch (cce: CancellationException) {
            Timber.e("""${'\n'}setDropListButtonSelectedStateVD${'\n'}CancellationException:${'\n'} ${cce.localizedMessage} """)

            throw cce
        } catch (e: Exception) {
            Timber.e("""${'\n'}setDropListButtonSelectedStateVD${'\n'}Exception:${'\n'} ${e.localizedMessage} """)
        }
    }

    // Set and get the customer delivery order number comparison error message
    private val _compareCustomerDeliveryOrderNoErrorMessage: MutableLiveData<String> = MutableLiveData(null)

    /**
     * Because the backing MutableLiveData was created with an explicit null, a newly attached
     * observer receives null at once instead of waiting for the first set.
     */
    fun getCompareCustomerDeliveryOrderNoErrorMessage(): LiveData<String> {
        return _compareCustomerDeliveryOrderNoErrorMessage
    }

    fun setCompareCustomerDeliveryOrderNoErrorMessageVD(errorMessage: String) {
        try {

            // Uses value rather than postValue, so this must be called on the main thread and
            // observers see the message synchronously.
            _compareCustomerDeliveryOrderNoErrorMessage.value = errorMessage

        } catch (cce: CancellationException) {
            Timber.e("""${'\n'}setCompareCustomerDeliveryOrderNoErrorMessageVD${'\n'}CancellationException:${'\n'} ${cce.localizedMessage} """)

            throw cce
        } catch (e: Exception) {
            Timber.e("""${'\n'}setCompareCustomerDeliveryOrderNoErrorMessageVD${'\n'}Exception:${'\n'} ${e.localizedMessage} """)
        }
    }

    // Show the delivery drop lists confirmation dialog
    fun showDeliveryDropListsConfirmationDialogVD() {
        try {

            // Any non-cancellation exception is logged and swallowed, so callers in the UI never
            // receive it.
            showDeliveryDropListsConfirmationDialog()

        } catch (cce: CancellationException) {
            Timber.e("""${'\n'}showDeliveryDropListsConfirmationDialogVD${'\n'}CancellationException:${'\n'} ${cce.localizedMessage} """)

            throw cce
        } catch (e: Exception) {
            Timber.e("""${'\n'}showDeliveryDropListsConfirmationDialogVD${'\n'}Exception:${'\n'} ${e.localizedMessage} """)
        }
    }

}
