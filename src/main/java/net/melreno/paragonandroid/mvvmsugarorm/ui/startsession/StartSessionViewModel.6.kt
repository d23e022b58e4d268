package net.melreno.paragonandroid.mvvmsugarorm.ui.startsession

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.startsession.StartSessionObserverApiData
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.startsessionapi.StartSessionStatus
import timber.log.Timber

/**
 * Each public ...SS entry point starts a coroutine that first publishes a LOADINGWITHMESSAGE state
 * and then a SUCCESSOBSERVERAPIDATA or EXCEPTION state. Observers read these through the matching
 * read-only LiveData.
 */
internal class StartSessionViewModel : ViewModel() {

    /////////// RESET THE VALUES TABLE RECORDS AND SHARED PREFERENCES AFTER A SERVER DOWNLOAD FAILED. ///////////
    // isValuesTableRecordsAndSharedPreferencesAfterResetUpdated
    private val _isValuesTableRecordsAndSharedPreferencesAfterResetUpdated = MutableLiveData<StartSessionStatus>()

    /**
     * Builds a TABLE_RECORD_UPDATE success whose commandTypeString names this method, so observers
     * can tell which step produced it.
     */
    private fun manageUpdateValuesTableRecordsAndSharedPreferencesWhenDownloadFails(
        alertDialogActionMethodName : String = "",
        errorMessage : String = "",
        screenMessage : String = ""){
        // viewModelScope runs on the main dispatcher, so the synchronous value assignment below is
        // allowed and the loading state reaches observers before the later postValue result.
        viewModelScope.launch {
            try{
                // Coroutine that will be canceled when the ViewModel is cleared.
                val loadingWithMessage : StartSessionStatus =
                    StartSessionStatus.LOADINGWITHMESSAGE(true,
                        "manageUpdateValuesTableRecordsAndSharedPreferencesWhenDownloadFails",
                        "",
                        StartSessionStatus.LOADINGWITHMESSAGE.Type.TABLE_RECORD_UPDATE)
                _isValuesTableRecordsAndSharedPreferencesAfterResetUpdated.value = loadingWithMessage
                // Reset the shared preferences, then the values table records
                resetSharedPreferencesValues()
                deleteSharedPreferencesKeys()
                // Shared preferences are reset and their keys deleted before the table records.
                // When the reset returns false no further value is posted, so observers are left
                // with the loading state.
                val ret = resetValuesTableRecords()
                if (ret) {
                    val startSessionSuccess = StartSessionObserverApiData()
                    startSessionSuccess.commandType = -1
                    // The parameters default to empty strings, so any empty argument leaves the
                    // matching field at the value StartSessionObserverApiData starts with.
                    if (!alertDialogActionMethodName.isNullOrEmpty())
                        startSessionSuccess.alertDialogActionMethodName = alertDialogActionMethodName
                    if (!errorMessage.isNullOrEmpty())
                        startSessionSuccess.errorMessage = errorMessage
                    if (!screenMessage.isNullOrEmpty())
                        startSessionSuccess.screenMessage = screenMessage
                    startSessionSuccess.commandTypeString = "manageUpdateValuesTableRecordsAndSharedPreferencesWhenDownloadFails"
                    // The result is posted from the main thread too. If two postValue calls land
                    // before delivery, observers receive only the last.
                    val success = StartSessionStatus.SUCCESSOBSERVERAPIDATA(startSessionSuccess,
                        StartSessionStatus.SUCCESSOBSERVERAPIDATA.Type.TABLE_RECORD_UPDATE)
                    _isValuesTableRecordsAndSharedPreferencesAfterResetUpdated.postValue(success)
                }
            }catch (e: CancellationException) { // CancellationException is not an error
                Timber.e("""
                    
                    manageUpdateValuesTableRecordsAndSharedPreferencesWhenDownloadFails
                    CancellationException:
                    ${e.localizedMessage} 
                    """.trimIndent())
                throw e
            }catch(e: Exception){
                Timber.e("""
                    
                    manageUpdateValuesTableRecordsAndSharedPreferencesWhenDownloadFails
                    Exception:
                    ${e.localizedMessage} 
                    """.trimIndent())
            }
        }
    }


    // checkMainSystemParameterMissingState
    private val _checkMainSystemParameterMissingState = MutableLiveData<StartSessionStatus>()
    val checkMainSystemParameterMissingState: LiveData<StartSessionStatus> = _checkMainSystemParameterMissingState
    /**
     * launch returns at once, so this catch only sees failures raised while starting the
     * coroutine. Errors inside its body are handled in the coroutine's own catch blocks.
     */
    fun manageCheckMainSystemParameterMissingSS(){
        try{
            manageCheckMainSystemParameterMissing()
        }catch (e: CancellationException) { // CancellationException is not an error
            Timber.e("""
                
                manageCheckMainSystemParameterMissingSS
                CancellationException:
                 ${e.localizedMessage} 
                """.trimIndent())
            throw e
        }catch(e: Exception){
            Timber.e("""
                
                manageCheckMainSystemParameterMissingSS
                Exception:
                 ${e.localizedMessage} 
                """.trimIndent())
        }
    }

    private fun manageCheckMainSystemParameterMissing(){
        // A non-empty message from the check means some main system parameter is missing
        viewModelScope.launch {
            try{
                // Coroutine that will be canceled when the ViewModel is cleared.
                val loadingWithMessage : StartSessionStatus =
                    StartSessionStatus.LOADINGWITHMESSAGE(true,
                        "manageCheckMainSystemParameterMissing",
                        "",
                        StartSessionStatus.LOADINGWITHMESSAGE.Type.TABLE_RECORD_UPDATE)
                _checkMainSystemParameterMissingState.value = loadingWithMessage
                // A null or empty result means every main system parameter is present. Any other
                // text becomes the EXCEPTION message shown to observers.
                val errorMessage = getSomeMainSystemParameterMissing()
                if(!errorMessage.isNullOrEmpty()) {
                    _checkMainSystemParameterMissingState.postValue(
                        StartSessionStatus.EXCEPTION(errorMessage,
                            "manageCheckMainSystemParameterMissing",
                            StartSessionStatus.EXCEPTION.Type.TABLE_RECORD_UPDATE))
                    // Leaves the coroutine so the success value is not posted after the exception
                    // for the same check.
                    return@launch
                }
                val startSessionSuccess = StartSessionObserverApiData()
                startSessionSuccess.commandTypeString = "manageCheckMainSystemParameterMissing"
                _checkMainSystemParameterMissingState.postValue(StartSessionStatus.SUCCESSOBSERVERAPIDATA(startSessionSuccess, StartSessionStatus.SUCCESSOBSERVERAPIDATA.Type.TABLE_RECORD_UPDATE))
            }catch (e: CancellationException) { // CancellationException is not an error
                Timber.e("""
                
                manageCheckMainSystemParameterMissing, CancellationException:
                 ${e.localizedMessage} 
                """.trimIndent())
                throw e
            }catch(e: Exception){
                // The failure is reported to observers as an EXCEPTION state carrying the
                // exception's message, not only logged.
                _checkMainSystemParameterMissingState.postValue(
                    StartSessionStatus.EXCEPTION("${e.localizedMessage}",
                        "manageCheckMainSystemParameterMissing",
                        StartSessionStatus.EXCEPTION.Type.TABLE_RECORD_UPDATE))
                Timber.e("""
                
                manageCheckMainSystemParameterMissing, Exception:
                 ${e.localizedMessage} 
                """.trimIndent())
            }
        }
    }

    // backButtonConfirmButtonClickState
    private val _backButtonConfirmButtonClickState = MutableLiveData<StartSessionStatus>()
    val backButtonConfirmButtonClickState: LiveData<StartSessionStatus> = _backButtonConfirmButtonClickState
    /**
     * downloadSessionFinished is passed in by the caller, not read from the
     * downloadSessionFinished LiveData.
     */
    fun manageBackButtonConfirmButtonClickSS(downloadSessionFinished : Boolean){
        try{
            manageBackButtonConfirmButtonClick(downloadSessionFinished)
        }catch (e: CancellationException) { // CancellationException is not an error
            Timber.e("""
                
                manageBackButtonConfirmButtonClickSS
                CancellationException:
                 ${e.localizedMessage} 
                """.trimIndent())
            throw e
        }catch(e: Exception){
            Timber.e("""
                
                manageBackButtonConfirmButtonClickSS
                Exception:
                 ${e.localizedMessage} 
                """.trimIndent())
        }
    }

    private fun manageBackButtonConfirmButtonClick(downloadSessionFinished : Boolean) {
        viewModelScope.launch {
            try{
                // Coroutine that will be canceled when the ViewModel is cleared.
                val loadingWithMessage : StartSessionStatus =
                    StartSessionStatus.LOADINGWITHMESSAGE(true,
                        "manageBackButtonConfirmButtonClick",
                        "",
                        StartSessionStatus.LOADINGWITHMESSAGE.Type.CLICK)
                _backButtonConfirmButtonClickState.value = loadingWithMessage
                // true gives a CLICK success. false gives a CLICK EXCEPTION with an empty message,
                // so observers tell the two apart by state type, not by text.
                if (downloadSessionFinished) {
                    val startSessionSuccess = StartSessionObserverApiData()
                    startSessionSuccess.commandTypeString = "manageBackButtonConfirmButtonClick"
                    _backButtonConfirmButtonClickState.postValue(StartSessionStatus.SUCCESSOBSERVERAPIDATA(startSessionSuccess, StartSessionStatus.SUCCESSOBSERVERAPIDATA.Type.CLICK))
                }else{
                    _backButtonConfirmButtonClickState.postValue(
                        StartSessionStatus.EXCEPTION("",
                            "manageBackButtonConfirmButtonClick",
                            StartSessionStatus.EXCEPTION.Type.CLICK))
                }
            }catch (e: CancellationException) { // CancellationException is not an error
                Timber.e("""
                
                manageBackButtonConfirmButtonClick, CancellationException:
                 ${e.localizedMessage} 
                """.trimIndent())
                throw e
            }catch(e: Exception){
                _checkMainSystemParameterMissingState.postValue(
                    StartSessionStatus.EXCEPTION("${e.localizedMessage}",
                        "manageBackButtonConfirmButtonClick",
                        StartSessionStatus.EXCEPTION.Type.CLICK))
                Timber.e("""
                
                manageBackButtonConfirmButtonClick, Exception:
                 ${e.localizedMessage} 
                """.trimIndent())
            }
        }
    }

    // downloadSessionFinished
    fun setDownloadSessionFinishedSS(isFinished : Boolean){
        try {
            setDownloadSessionFinished(isFinished)
        }catch (e: CancellationException) { // CancellationException is not an error
            Timber.e("""
                
                setDownloadSessionFinishedSS
                CancellationException:
                 ${e.localizedMessage} 
                """.trimIndent())
            throw e
        }catch(e: Exception){
            Timber.e("""
                
                setDownloadSessionFinishedSS
                Exception:
                 ${e.localizedMessage} 
                """.trimIndent())
        }
    }

    /**
     * Has no initial value until setDownloadSessionFinishedSS has run, so observers get nothing
     * before that.
     */
    private val _downloadSessionFinished = MutableLiveData<Boolean>()
    val downloadSessionFinished: LiveData<Boolean> = _downloadSessionFinished
    // downloadSessionFinishedState
    private fun setDownloadSessionFinished(isFinished : Boolean) {
        // Launching on viewModelScope moves the assignment onto the main dispatcher, where setting
        // value directly is permitted whatever thread the caller is on.
        viewModelScope.launch {
            try {
                _downloadSessionFinished.value = isFinished
            } catch (e: CancellationException) { // CancellationException is not an error
                Timber.e("""
                
                setDownloadSessionFinished
                CancellationException:
                ${e.localizedMessage} 
                """.trimIndent())
                throw e
            } catch (e: Exception) {
                Timber.e("""
                
                setDownloadSessionFinished
                Exception:
                ${e.localizedMessage} 
                """.trimIndent())
            }
        }
    }

}
