package net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.ViewDeliveriesRepository
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.AnyStatus
import timber.log.Timber

// View model for the View Deliveries screen: delivery drop-list confirmation, customer name
// lookup, snack bar message building, and user click info checks and inserts, all driven
// through the view model scope.
class ViewDeliveriesViewModel(
    private val viewDeliveriesRepository: ViewDeliveriesRepository
) : ViewModel() {

    private val _firstDropListUrnSelected: MutableLiveData<String?> = MutableLiveData()
    val firstDropListUrnSelected: LiveData<String?>
        get() = _firstDropListUrnSelected

    private val _secondDropListUrnSelected: MutableLiveData<String?> = MutableLiveData()
    val secondDropListUrnSelected: LiveData<String?>
        get() = _secondDropListUrnSelected

    private val _showDeliveryDropListsConfirmationDialog
            : MutableLiveData<String?> = MutableLiveData()

    val showDeliveryDropListsConfirmationDialog: LiveData<String?> =
        _showDeliveryDropListsConfirmationDialog

    private val _compareCustomerDeliveryOrderNoErrorMessage
            : MutableLiveData<String?> = MutableLiveData()

    private fun showDeliveryDropListsConfirmationDialog() {

        viewModelScope.launch {

            try {

                val firstCustomerUrn = _firstDropListUrnSelected.value

                val secondCustomerUrn = _secondDropListUrnSelected.value

                // Both URNs must be non-empty; otherwise the coroutine ends without setting any
                // LiveData, so no dialog and no error message appear.
                if (firstCustomerUrn.isNullOrEmpty() || secondCustomerUrn.isNullOrEmpty()) return@launch

                val compareDeliveryOrderNo = viewDeliveriesRepository
                    .compareCustomerDeliveryOrderNo(
                        firstCustomerUrn,
                        secondCustomerUrn
                    )

                // The order check runs before any name lookup, so when the customers are out of
                // delivery sequence no names are fetched and only the error message is set.
                if (!compareDeliveryOrderNo) {

                    _compareCustomerDeliveryOrderNoErrorMessage
                        .setValue("Drop List only works in Delivery Sequence order")

                    return@launch

                }

                val customer1Name = getCustomerName(firstCustomerUrn)

                val customer2Name = getCustomerName(secondCustomerUrn)

                val message = buildConfirmationMessage(customer1Name, customer2Name)

                // setValue is allowed here because viewModelScope runs on the main thread.
                _showDeliveryDropListsConfirmationDialog.setValue(message)

            } catch (e: CancellationException) {

                Timber.e("\nshowDeliveryDropListsConfirmationDialog\nCancellationException:\n${e.localizedMessage}")

                // Rethrowing lets the coroutine finish as cancelled. Any other exception is only
                // logged, and the dialog LiveData keeps its previous value.
                throw e

            } catch (e: Exception) {

                Timber.e("\nshowDeliveryDropListsConfirmationDialog\nException:\n${e.localizedMessage}")

            }

        }

    }

    /**
     * A null URN gives an empty name. Any other URN gives the repository result passed through
     * toString().
     */
    private suspend fun getCustomerName(urn: String?): String {

        urn?.let {

            return viewDeliveriesRepository.getCustomerNameByUrn(it).toString()

        }

        return ""

    }

    private fun buildConfirmationMessage(
        customer1Name: String,
        customer2Name: String
    ): String {

        return "Pressing Confirm will navigate you to the Delivery Drop Lists screen," +
                " displaying data for the selected customers (${customer1Name} and ${customer2Name})." +
                " Do you want to proceed with this action?"

    }

    private fun buildSnackBarMessageUrnSelected(
        customerName: String,
        urnSelector: Int,
    ): String {

        // Only selectors 1 and 2 produce text; any other value gives an empty string.
        return when (urnSelector) {

            1 ->
                "You've selected the first customer $customerName for the Drop List"

            2 ->
                "You've selected the second customer $customerName for the Drop List"

            else -> ""

        }

    }

    private val _isUserClickInfoExistState
            : MutableLiveData<AnyStatus<String, String>?> = MutableLiveData()

    val isUserClickInfoExistState
            : LiveData<AnyStatus<String, String>?> = _isUserClickInfoExistState

    /**
     * Resetting to null means an observer that attaches later receives null rather than the last
     * status.
     */
    fun clearUserClickInfoState() {

        _isUserClickInfoExistState.value = null

    }

    /**
     * Returns as soon as the coroutine is launched. The result arrives later through
     * isUserClickInfoExistState.
     */
    fun isUserClickInfoExistVD(
        urn: String, clickScreen: String
    ) {

        try {

            isUserClickInfoExist(urn, clickScreen)

        } catch (e: CancellationException) {

            Timber.e("\nisUserClickInfoExistVD\nCancellationException:\n ${e.localizedMessage} ")

            throw e

        } catch (e: Exception) {

            Timber.e("\nisUserClickInfoExistVD\nException:\n ${e.localizedMessage} ")

        }

    }

    private fun isUserClickInfoExist(
        urn: String, clickScreen: String
    ) {

        viewModelScope.launch {

            try {

                // Both outcomes are Success. A found record carries the URN itself, and a missing
                // one carries a sentence, so observers tell them apart by the inputParam text.
                if (viewDeliveriesRepository.isUserClickInfoExist(urn, clickScreen)) {

                    val urnAnyStatus = AnyStatus.Success(inputParam = urn)

                    // postValue hands the value to the main thread. If several posts happen before
                    // that thread runs, only the last one is delivered.
                    _isUserClickInfoExistState.postValue(urnAnyStatus)

                } else {

                    _isUserClickInfoExistState

                        .postValue(
                            AnyStatus.Success
                                (inputParam = "Record for $urn do not exist")
                        )

                }

            } catch (e: CancellationException) {

                // Posts an Error status before rethrowing, so observers still get a result when
                // the scope is cancelled.
                _isUserClickInfoExistState.postValue(

                    AnyStatus.Error
                        (errorMessage = "CancellationException: \n ${e.localizedMessage}")

                )

                Timber.e("\nisUserClickInfoExist\nCancellationException:\n ${e.localizedMessage} ")

                throw e

            } catch (e: Exception) {

                _isUserClickInfoExistState
                    .postValue(AnyStatus.Error(errorMessage = "Exception: \n ${e.localizedMessage}"))

                Timber.e("\nisUserClickInfoExist\nException:\n ${e.localizedMessage} ")

            }

        }

    }

    private val _isNewUserClickInfoInsertedState
            : MutableLiveData<AnyStatus<String, String>?> = MutableLiveData()

    val isNewUserClickInfoInsertedState
            : LiveData<AnyStatus<String, String>?> = _isNewUserClickInfoInsertedState

    fun insertNewUserClickInfoVD(
        urn: String,
        clickTimestamp: String,
        clickType: Int,
        clickScreen: String
    ) {

        try {

            insertNewUserClickInfo(
                urn, clickTimestamp, clickType, clickScreen
            )

        } catch (e: CancellationException) {

            Timber.e("\ninsertNewUserClickInfoVD\nCancellationException:\n ${e.localizedMessage} ")

            throw e

        } catch (e: Exception) {

            Timber.e("\ninsertNewUserClickInfoVD\nException:\n ${e.localizedMessage} ")

        }

    }

    private fun insertNewUserClickInfo(
        urn: String,
        clickTimestamp: String,
        clickType: Int,
        clickScreen: String

    ) {

        viewModelScope.launch {

            try {

                // A new record is inserted only when none exists for this URN and clickScreen. An
                // existing record is reported as Success with a sentence rather than the URN. The
                // check and the insert are separate repository calls.
                if (viewDeliveriesRepository.isUserClickInfoExist(urn, clickScreen)) {

                    _isNewUserClickInfoInsertedState

                        .postValue(

                            AnyStatus.Success(inputParam = "Record for $urn already exist")

                        )

                } else {

                    when (viewDeliveriesRepository.insertNewUserClickInfo(

                        urn, clickTimestamp, clickType, clickScreen

                    )) {

                        // The repository's boolean maps to Success carrying the URN, or to an
                        // Error naming the URN.
                        true -> {

                            _isNewUserClickInfoInsertedState

                                .postValue(AnyStatus.Success(inputParam = urn))

                        }

                        false -> {

                            _isNewUserClickInfoInsertedState

                                .postValue(

                                    AnyStatus.Error
                                        (errorMessage = "Insert record for $urn fail")

                                )

                        }

                    }

                }

            } catch (e: CancellationException) {

                // A null localizedMessage is replaced by fallback text here, unlike the other
                // handlers.
                _isNewUserClickInfoInsertedState.postValue(

                    AnyStatus.Error(
                        errorMessage = "CancellationException:\n ${e.localizedMessage
                            ?: "Unknown error occurred"}"
                    )

                )

                Timber.e("\ninsertNewUserClickInfo\nCancellationException:\n ${e.localizedMessage} ")

                throw e

            } catch (e: Exception) {

                _isNewUserClickInfoInsertedState

                    .postValue(AnyStatus.Error(errorMessage = "Exception:\n ${e.localizedMessage}"))

                Timber.e("\ninsertNewUserClickInfo\nException:\n ${e.localizedMessage} ")

            }

        }

    }

}
