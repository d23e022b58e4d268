package net.melreno.paragonandroid.mvvmsugarorm.ui.startsession

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import net.melreno.paragonandroid.R
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.StartSessionRepository
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.startsessionapi.StartSessionStatus
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.isItInternetAvailableByDownloadContent
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.isItInternetAvailableByPing
import timber.log.Timber

/**
 * Runs start-session work in viewModelScope and reports internet-check results as
 * StartSessionStatus values in _manageStartSessionState.
 */
class StartSessionViewModel(
    private val startSessionRepository: StartSessionRepository,
    private val applicationContext: Context
) : ViewModel() {

    private val _manageStartSessionState = MutableLiveData<StartSessionStatus>()


    // The internet counts as online when any of the four check endpoints responds.
    private fun checkInternetConnection(prevMessage: String?){
        viewModelScope.launch {
            try {
                // All four checks are evaluated before the OR, so each one runs even when an
                // earlier one already succeeded.
                val resurlininew2: Boolean = applicationContext.getString(R.string.url_1_check_internet).isItInternetAvailableByPing()
                val resurlininew3: Boolean = applicationContext.getString(R.string.url_2_check_internet).isItInternetAvailableByPing()
                val resurlininew: Boolean = applicationContext.getString(R.string.url_3_check_internet).isItInternetAvailableByDownloadContent()
                val resurlininew4: Boolean = applicationContext.getString(R.string.url_4_check_internet).isItInternetAvailableByDownloadContent()

                if(resurlininew2 || resurlininew3 || resurlininew || resurlininew4){
                    // A non-empty prevMessage is kept above the result with a blank line between,
                    // e.g. "Synced" gives "Synced\n\nInternet is Online". A null or empty
                    // prevMessage gives the result alone.
                    if(!prevMessage.isNullOrEmpty()){
                        // With postValue, if several values are posted before the main thread
                        // handles them, observers see only the last.
                        _manageStartSessionState.postValue(
                            StartSessionStatus.SUCCESSSTRING(
                                prevMessage + "\n\n" + "Internet is Online",
                                StartSessionStatus.SUCCESSSTRING.Type.INTERNET_CHECK
                            )
                        )
                    }else{
                        _manageStartSessionState.postValue(
                            StartSessionStatus.SUCCESSSTRING(
                                "Internet is Online",
                                StartSessionStatus.SUCCESSSTRING.Type.INTERNET_CHECK
                            )
                        )
                    }

                }else{
                    if(!prevMessage.isNullOrEmpty()){

                        _manageStartSessionState.postValue(
                            StartSessionStatus.FAILSTRING(
                                prevMessage + "\n\n" + applicationContext.resources.getString(R.string.unable_to_connect_to_the_Internet),
                                StartSessionStatus.FAILSTRING.Type.INTERNET_CHECK
                            )
                        )
                    }else{
                        _manageStartSessionState.postValue(
                            StartSessionStatus.FAILSTRING(
                                applicationContext.resources.getString(R.string.unable_to_connect_to_the_Internet),
                                StartSessionStatus.FAILSTRING.Type.INTERNET_CHECK
                            )
                        )
                    }

                }


            }catch (e: CancellationException){
                Timber.e("\ncheckInternetConnection\nCancellationException:\n ${e.localizedMessage} ")
                throw e
            } catch (e: Exception) {

                if (!prevMessage.isNullOrEmpty()) {

                    _manageStartSessionState.postValue(
                        StartSessionStatus.EXCEPTION(
                            prevMessage + "\n\n" + e.localizedMessage,
                            "INTERNET_CHECK",
                            StartSessionStatus.EXCEPTION.Type.INTERNET_CHECK
                        )
                    )
                } else {
                    _manageStartSessionState.postValue(
                        StartSessionStatus.EXCEPTION(
                            e.localizedMessage.toString(),
                            "INTERNET_CHECK",
                            StartSessionStatus.EXCEPTION.Type.INTERNET_CHECK
                        )
                    )
                }

                Timber.e("\ncheckInternetConnection\nException:\n ${e.localizedMessage} ")
            }
        }
    }

    /**
     * Returns before the repository update completes. Failures are only logged and never posted to
     * the state.
     */
    fun testUpdateSystemParameterRecordCurrentDeliveryDateToNullSS(){
        try {

            // launch returns at once, so this try only sees errors from starting the coroutine.
            // Repository failures are caught inside the coroutine and only logged.
            testUpdateSystemParameterRecordCurrentDeliveryDateToNull()

        }catch (e: CancellationException) {
            Timber.e("\ntestUpdateSystemParameterRecordCurrentDeliveryDateToNullSS\nCancellationException:\n ${e.localizedMessage} ")
            throw e
        } catch (e: Exception) {

           Timber.e("\ntestUpdateSystemParameterRecordCurrentDeliveryDateToNullSS\nException:\n ${e.localizedMessage} ")
        }

    }

    private fun testUpdateSystemParameterRecordCurrentDeliveryDateToNull(){
        viewModelScope.launch {
            try{
                startSessionRepository.testUpdateSystemParameterRecordCurrentDeliveryDateToNull()
            }catch (e: CancellationException) {

                Timber.e("\ntestUpdateSystemParameterRecordCurrentDeliveryDateToNull\nCancellationException:\n${e.localizedMessage} ")
                throw e
            } catch (e: Exception) {
                Timber.e("\ntestUpdateSystemParameterRecordCurrentDeliveryDateToNull\nException:\n${e.localizedMessage} ")
            }
        }

    }



}
