package net.melreno.paragonandroid.mvvmsugarorm.ui.startsession

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.launch
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.StartSessionRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.sharedpreferencesrepository.SharedPreferencesRepository
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.startsessionapi.StartSessionStatus
import timber.log.Timber

/**
 * Drives start-session bookkeeping and exposes the outcome as StartSessionStatus values through
 * LiveData for the screen to observe.
 */
class StartSessionViewModel : ViewModel() {

    // Repository
    private val startSessionRepository: StartSessionRepository

    // SharedPreferencesRepository
    private val sharedPreferencesRepository: SharedPreferencesRepository

    // Application context
    private val applicationContext: Context

    // Cancelable view model job for all coroutines/jobs for this view model
    private lateinit var cancelableViewModelJob: CompletableJob

    // Mutable live data for the values table records updated after command start delivery
    private val _isValuesTableRecordsAfterCommandStartDeliveryUpdated: MutableLiveData<StartSessionStatus>

    // Live data for the values table records and shared preferences updated after reset
    private val isValuesTableRecordsAndSharedPreferencesAfterResetUpdated: LiveData<StartSessionStatus>

    /**
     * cancelableViewModelJob must be initialised before this runs; it is read outside the try
     * block, so an uninitialised job throws to the caller instead of being logged.
     */
    private fun manageUpdateValuesTableRecordsAfterCommandStartDelivery() {
        // Calling coroutine from view model scope so if user navigate away if inside try block this
        // coroutine and all scope inside it automatically cancelled and finished
        viewModelScope.launch(cancelableViewModelJob) {
            // In try catch block to catch exceptions and avoid the app to crashing
            try {
                // Initialise the values for insert record
                // Get date time check from shared preference
                var dateTimeCheckValue =
                    sharedPreferencesRepository.getStringValueFromSharedPreferences(applicationContext,
                        "DateTimeCheck")
                // If key not found then the value will be null so replace it with N/A
                if (dateTimeCheckValue.isNullOrEmpty()) {
                    // isNullOrEmpty also catches a stored empty string, so blank values are
                    // written as N/A too.
                    dateTimeCheckValue = "N/A"
                }
                // Database journal mode same
                var dbJournalModeValue = sharedPreferencesRepository
                    .getStringValueFromSharedPreferences(applicationContext,
                        "DBJournalMode")
                if (dbJournalModeValue.isNullOrEmpty()) {
                    dbJournalModeValue = "N/A"
                }
                // Get downloaded session id from shared preference
                var downloadedValue = sharedPreferencesRepository.getStringValueFromSharedPreferences(
                    applicationContext,
                    "DOWNLOADEDSESSIONID")
                if (downloadedValue.isNullOrEmpty()) {
                    downloadedValue = "N/A"
                }
                // Get driver id from shared preference
                var driverIdValue = sharedPreferencesRepository.getStringValueFromSharedPreferences(
                    applicationContext, "driverId")
                // If key not found then the value will be null so replace it with N/A
                if (driverIdValue.isNullOrEmpty()) {
                    driverIdValue = "N/A"
                }
                // Get driver name from shared preference
                var driverNameValue = sharedPreferencesRepository.getStringValueFromSharedPreferences(
                    applicationContext, "driverName")
                // If key not found then the value will be null so replace it with N/A
                if (driverNameValue.isNullOrEmpty()) {
                    driverNameValue= "N/A"
                }
                // Get virtue version from shared
                var virtueVersionValue = "N/A"
                // Same N/A fallback as the other keys, done by defaulting first and overwriting
                // only when a non-empty value is stored.
                val sharedVirtueVersion = sharedPreferencesRepository.getStringValueFromSharedPreferences(
                    applicationContext, "virtueVersion")
                // Keys found in preferences
                if (!sharedVirtueVersion.isNullOrEmpty()) {
                    virtueVersionValue = sharedVirtueVersion
                }

                // Check system parameter
                val systemParameterValue = startSessionRepository.isItSystemParameterFeatureHhESOPYes()
                // Check system parameter
                val individualFlagValue = startSessionRepository.isItSystemParameterHHDeliveryIndicatorIndividualFlagYes()
                // If both yes then update it to No
                if (systemParameterValue && individualFlagValue) {
                    ////// FEATURE HH ESOP YES
                    startSessionRepository.updateSystemParameterValue(
                        "HH DELIVERY INDICATOR INDIVIDUAL FLAG",
                        "NO")
                }

                // Update values table records for start session
                val updateRecordAfterSession = startSessionRepository
                            .updateValuesTableRecordsWhenStartSession(
                                dateTimeCheckValue,
                                dbJournalModeValue,
                                downloadedValue, // Downloaded session id
                                driverIdValue,
                                driverNameValue,
                                virtueVersionValue)
                // Check can update record
                if (updateRecordAfterSession) {
                    // Initialise start session status object for update after session
                    val startSessionStatus = StartSessionStatus.BOOLEANWITHMESSAGE(
                        true, "manageUpdateValuesTableRecordsAfterCommandStartDelivery", "",
                        StartSessionStatus.BOOLEANWITHMESSAGE.Type.TABLE_RECORD_INSERT)
                    // Set value
                    _isValuesTableRecordsAfterCommandStartDeliveryUpdated.postValue(startSessionStatus)
                }
                // Cancellation exception if any for subscribing job
            } catch (cancellationException: CancellationException) {
                // This catch must stay before the generic Exception catch, otherwise cancellation
                // would be logged and swallowed like any other error.
                Timber.e("\n" +
                        "manageUpdateValuesTableRecordsAfterCommandStartDelivery\n" +
                        "CancellationException:\n" +
                        "${cancellationException.localizedMessage} ")
                // Rethrow because it should never be caught in library or Android code and it will
                // be caught and ignored by the coroutines framework behind the scenes
                throw cancellationException
            } catch (exception: Exception) {
                // Any failure in the reads or updates above ends here and posts nothing, so
                // observers never hear about it. A failed system parameter update also skips the
                // values table update, because the exception jumps straight to this block.
                Timber.e("\n" +
                        "manageUpdateValuesTableRecordsAfterCommandStartDelivery\n" +
                        "Exception:\n" +
                        "${exception.localizedMessage} ")
            }
        }
    }

    // Getter for observing the values table records and shared preferences updated after reset
    fun isValuesTableRecordsAndSharedPreferencesAfterResetUpdated(): LiveData<StartSessionStatus> {
        return isValuesTableRecordsAndSharedPreferencesAfterResetUpdated
    }

    /**
     * Defaults of empty strings let callers omit any of the three messages.
     */
    fun manageUpdateValuesTableRecordsAndSharedPreferencesWhenDownloadFailsSS(
        alertDialogActionMethodName : String = "",
        errorMessage : String = "",
        screenMessage : String = "") {
        // Only exceptions thrown before the call returns, on the calling thread, reach these catch
        // blocks.
        try {
            // Call the function
            manageUpdateValuesTableRecordsAndSharedPreferencesWhenDownloadFails(
                alertDialogActionMethodName, errorMessage, screenMessage)
            // Cancellation exception if any for subscribing job
        } catch (cancellationException: CancellationException) {
            // Rethrown so a cancellation is not swallowed by the generic catch below.
            Timber.e("\n" +
                    "manageUpdateValuesTableRecordsAndSharedPreferencesWhenDownloadFailsSS\n" +
                    "CancellationException:\n " +
                    "${cancellationException.localizedMessage} ")
            // Rethrow because it should never be caught in library or Android code and it will
            // be caught and ignored by the coroutines framework behind the scenes
            throw cancellationException
        } catch (exception: Exception) {
            // Other errors are only logged. The caller gets no signal that the update failed.
            Timber.e("\n" +
                    "manageUpdateValuesTableRecordsAndSharedPreferencesWhenDownloadFailsSS\n" +
                    "Exception:\n " +
                    "${exception.localizedMessage} ")
        }
    }
}
