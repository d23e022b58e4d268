package net.melreno.paragonandroid.mvvmsugarorm.ui.startsession

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.melreno.paragonandroid.Models.HHTransaction
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.downloadedmainsystemparametersrepository.DownloadedMainSystemParametersRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.downloadedmenurepository.DownloadedMenuRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.downloadedmiscparametersrepository.DownloadedMiscParametersRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.scopedemployeesrepository.ScopedEmployeesRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.sharedpreferencesrepository.SharedPreferencesRepository
import timber.log.Timber

/**
 * The repositories and ioDispatcher are injected. Every suspend function here moves its work onto
 * ioDispatcher, so callers on the main thread do not block.
 */
class StartSessionViewModel @Inject constructor(
    private val downloadedMainSystemParametersRepository: DownloadedMainSystemParametersRepository,
    private val downloadedMenuRepository: DownloadedMenuRepository,
    private val downloadedMiscParametersRepository: DownloadedMiscParametersRepository,
    private val scopedEmployeesRepository: ScopedEmployeesRepository,
    private val sharedPreferencesRepository: SharedPreferencesRepository,
    @ApplicationContext private val applicationContext: Context,
    private val ioDispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle) : ViewModel() {


    /**
     * This job is created apart from viewModelScope, so cancelling it never cancels
     * viewModelScope, and clearing the ViewModel never cancels it. A job made by Job() starts
     * active, and once cancelled it stays cancelled.
     */
    private var cancelableViewModelJob: CompletableJob = Job()


    /**
     * Switches to ioDispatcher for the preference writes. Callers must be in a coroutine and get
     * true only when every key was removed.
     */
    suspend fun deleteSharedPreferencesKeys(): Boolean {

        return withContext(ioDispatcher) {

            Timber.d("\ndeleteSharedPreferencesKeys")

            try {

                val resultOne = sharedPreferencesRepository.removeKeyFromSharedPreferences(applicationContext, "HANDLEDELIVERY")

                val resultTwo = sharedPreferencesRepository.removeKeyFromSharedPreferences(applicationContext, "HANDLELOGIN")

                val resultThree = sharedPreferencesRepository.removeKeyFromSharedPreferences(applicationContext, "HANDLEDOWNLOAD")

                val resultFour = sharedPreferencesRepository.removeKeyFromSharedPreferences(applicationContext, "DOWNLOADBUTTONPRESSED")

                val resultFive = sharedPreferencesRepository.removeKeyFromSharedPreferences(applicationContext, "SELECTROUNDCANCELED")

                val resultSix = sharedPreferencesRepository.removeKeyFromSharedPreferences(applicationContext, "HANDLEDATETIMECHECK")

                // All six removals have already run before this check, so one failure does not
                // skip the rest. Only if every key was removed is the result true.
                if (resultOne && resultTwo && resultThree && resultFour && resultFive && resultSix) {

                    Timber.d("\ndeleteSharedPreferencesKeys\nwas deleted\ntrue")

                    true

                }
                else {

                    Timber.d("\ndeleteSharedPreferencesKeys\nwas NOT deleted\nfalse")

                    false

                }

            }
            catch (e: CancellationException) {

                Timber.e("\ndeleteSharedPreferencesKeys\nCancellationException:\n ${e.localizedMessage} ")

                throw e

            }
            catch (e: Exception) {

                // Any other failure is logged and reported as false, the same as a failed removal,
                // so callers cannot tell the two apart.
                Timber.e("\ndeleteSharedPreferencesKeys\nException:\n ${e.localizedMessage} ")

                false

            }

        }

    }


    private suspend fun insertToFirebaseLog(eventName: String, firebaseAnalyticsInstance: FirebaseAnalytics): Boolean {

        return withContext(ioDispatcher) {

            insertToFirebaseLogWork(eventName, firebaseAnalyticsInstance, this@StartSessionViewModel)

        }

    }


    fun addOrEditSharedPreferencesSS(key: String, value: String, valueType: Int?) {

        try {

            addOrEditSharedPreferences(applicationContext, key, value, valueType)

        }
        catch (e: CancellationException) {

            Timber.e("\naddOrEditSharedPreferencesSS\nCancellationException:\n ${e.localizedMessage} ")

            throw e

        }
        catch (e: Exception) {

            Timber.e("\naddOrEditSharedPreferencesSS\nException:\n ${e.localizedMessage} ")

        }

    }


    private fun addOrEditSharedPreferences(applicationContext: Context, key: String, value: String, valueType: Int?){

        // The coroutine runs on its own, so this returns before the write finishes. Errors thrown
        // inside it reach viewModelScope, not the try/catch in addOrEditSharedPreferencesSS.
        viewModelScope.launch {

            addOrEditSharedPreferencesWork(applicationContext, key, value, valueType, this@StartSessionViewModel)

        }

    }


    private suspend fun getMaxTranId(): Int {

        return withContext(ioDispatcher) {

            getMaxTranIdWork()

        }

    }


    private suspend fun setMaxTranId(): Boolean {

        return withContext(ioDispatcher) {

            Timber.d("\nsetMaxTranId")

            try {

                // This nests a second withContext on the same dispatcher, and any failure there is
                // caught below and returned as false.
                val maxTranId = getMaxTranId()

                // the next transaction id follows the highest one found
                HHTransaction.setMaxTranId(maxTranId + 1)

                // This returns from the withContext block, whose value becomes the function's
                // result.
                return@withContext true

            }
            catch (e: CancellationException) {

                Timber.e("\nsetMaxTranId\nCancellationException:\n ${e.localizedMessage} ")

                throw e

            }
            catch (e: Exception) {

                Timber.e("\nsetMaxTranId\nException:\n ${e.localizedMessage} ")
                Timber.d("\nsetMaxTranId\nException")

                return@withContext false

            }

        }

    }


    private suspend fun getSomeMainSystemParameterMissing(): String {

        return withContext(ioDispatcher) {

            someMainSystemParameterMissingWork()

        }

    }


    fun startSomeActiveViewModelJobsSS() {

        try {

            // start() only has an effect on a job that has not started yet. Here it returns false,
            // so this call ends up only logging the job state.
            cancelableViewModelJob.start()

            Timber.d("\nstartSomeActiveViewModelJobsSS\nviewModelScope is active: ${viewModelScope.isActive} " +
                    "\njob is active: ${cancelableViewModelJob.isActive}" +
                    "\njob is canceled: ${cancelableViewModelJob.isCancelled}" +
                    "\njob is completed: ${cancelableViewModelJob.isCompleted}")

        }
        catch (e: CancellationException) {

            Timber.e("\nstartSomeActiveViewModelJobsSS\nviewModelScope is active: ${viewModelScope.isActive} \n" +
                    "job is active: ${cancelableViewModelJob.isActive}\n" +
                    "job is canceled: ${cancelableViewModelJob.isCancelled}\n" +
                    "job is completed: ${cancelableViewModelJob.isCompleted}\n" +
                    "CancellationException: \n${e.localizedMessage}")

            throw e

        }
        catch (e: Exception) {

            Timber.e("\nstartSomeActiveViewModelJobsSS, \n" +
                    "viewModelScope is active: ${viewModelScope.isActive} \n" +
                    "job is active: ${cancelableViewModelJob.isActive}\n" +
                    "job is canceled: ${cancelableViewModelJob.isCancelled}\n" +
                    "job is completed: ${cancelableViewModelJob.isCompleted}\n" +
                    "Exception: \n${e.localizedMessage}")

        }

    }


    fun cancelSomeActiveViewModelJobsSS() {

        try {

            // Cancelling here leaves viewModelScope active. Coroutines running under this job stop
            // at their next suspension point, and later calls to start() cannot bring it back.
            cancelableViewModelJob.cancel()

            Timber.d("\ncancelSomeActiveViewModelJobsSS\nviewModelScope is active: ${viewModelScope.isActive} " +
                    "\njob is active: ${cancelableViewModelJob.isActive}" +
                    "\njob is canceled: ${cancelableViewModelJob.isCancelled}" +
                    "\njob is completed: ${cancelableViewModelJob.isCompleted}")

        }
        catch (e: CancellationException) {

            Timber.e("\ncancelSomeActiveViewModelJobsSS\nviewModelScope is active: ${viewModelScope.isActive} \n" +
                    "job is active: ${cancelableViewModelJob.isActive}\n" +
                    "job is canceled: ${cancelableViewModelJob.isCancelled}\n" +
                    "job is completed: ${cancelableViewModelJob.isCompleted}\n" +
                    "CancellationException: \n${e.localizedMessage}")

            throw e

        }
        catch (e: Exception) {

            Timber.e("\ncancelSomeActiveViewModelJobsSS\n" +
                    "viewModelScope is active: ${viewModelScope.isActive} \n" +
                    "job is active: ${cancelableViewModelJob.isActive}\n" +
                    "job is canceled: ${cancelableViewModelJob.isCancelled}\n" +
                    "job is completed: ${cancelableViewModelJob.isCompleted}\n" +
                    "Exception: \n${e.localizedMessage}")

        }

    }


    /**
     * Non-cancellation failures are logged and swallowed, so the caller gets no signal that the
     * check failed.
     */
    fun checkInternetConnectionSS(prevMessage: String) {

        try {

            checkInternetConnection(prevMessage)

        }
        catch (e: CancellationException) {

            Timber.e("\ncheckInternetConnectionSS\nCancellationException:\n ${e.localizedMessage} ")

            throw e

        }
        catch (e: Exception) {

            Timber.e("\ncheckInternetConnectionSS\nException:\n ${e.localizedMessage} ")

        }

    }

}


/**
 * These are singleton objects, so compare them by identity, and a `when` over the sealed type can
 * cover every case without an else branch.
 */
sealed class SharedPreferencesEvent {


    object UpdateMiscParameters: SharedPreferencesEvent()
    object UpdateMainSystemParameters: SharedPreferencesEvent()
    object UpdateMenu: SharedPreferencesEvent()

}


sealed class CurrentDownloadThreadInfoEvent {


    object UpdateMiscParameters: CurrentDownloadThreadInfoEvent()
    object UpdateMainSystemParameters: CurrentDownloadThreadInfoEvent()
    object UpdateMenu: CurrentDownloadThreadInfoEvent()


}






/**
 * Adding a subclass makes any `when` over RoomUpdateEvent that has no else branch fail to compile
 * until the new case is handled.
 */
sealed class RoomUpdateEvent {


    object NetworkLookupDevice: RoomUpdateEvent()
    object NetworkLookupNetwork: RoomUpdateEvent()
    object SelectRound: RoomUpdateEvent()
    object DownloadThreads: RoomUpdateEvent()
    object DownloadedMenu: RoomUpdateEvent()


}


sealed class ProgressBarEvent {


    object Show: ProgressBarEvent()
    object Hide: ProgressBarEvent()


}
