package net.melreno.paragonandroid.mvvmsugarorm.ui.startsession

import android.content.Context
import androidx.lifecycle.ViewModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.StartSessionRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.sharedpreferencesrepository.SharedPreferencesRepository
import timber.log.Timber

class StartSessionViewModel(
    private val startSessionRepository: StartSessionRepository,
    private val sharedPreferencesRepository: SharedPreferencesRepository,
    private val applicationContext: Context
) : ViewModel() {

    /**
     * Both functions switch here, so the repository and preference writes never run on the calling
     * thread.
     */
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO


    suspend fun resetValuesTableRecords(): Boolean = withContext(ioDispatcher) {
        try {
            Timber.d("\nresetValuesTableRecords")
            val zzz0: Boolean = startSessionRepository.updateValuesTableRecordsResetWhenStartSession()
            if (zzz0) {
                Timber.d("\nresetValuesTableRecords\nwas reset\n${zzz0}")
                zzz0
            } else {
                Timber.d("\nresetValuesTableRecords\nwas NOT reset\n${zzz0}")
                zzz0
            }//end if/else
        } catch (e: CancellationException) {
            // Rethrown so cancelling the calling coroutine still propagates. It must stay above
            // the Exception catch, which would otherwise catch it and turn it into false.
            Timber.e("\nresetValuesTableRecords\nCancellationException:\n ${e.localizedMessage} ")
            throw e
        } catch (e: Exception) {
            // Any other failure is logged and reported as false rather than thrown, so callers
            // only ever see the Boolean.
            Timber.e("\nresetValuesTableRecords\nException:\n ${e.localizedMessage} ")
            false
        }//end try/catch
    }//end suspend fun resetValuesTableRecords(): Boolean


    // Every key is written back to its default value; all writes must succeed for true.
    suspend fun resetSharedPreferencesValues(): Boolean = withContext(ioDispatcher) {
        try {
            Timber.d("\nresetSharedPreferencesValues")
            // Each write runs and its result is stored before any is checked, so one failed key
            // does not stop the later keys from being reset.
            val dateTimeCheckReset: Boolean = sharedPreferencesRepository.addOrEditSharedPreferences(
                applicationContext, "DateTimeCheck", "N/A", 2
            )
            val dbJournalModeReset: Boolean = sharedPreferencesRepository.addOrEditSharedPreferences(
                applicationContext, "DBJournalMode", "N/A", 2
            )
            val downloadedSessionIdReset: Boolean = sharedPreferencesRepository.addOrEditSharedPreferences(
                applicationContext, "DOWNLOADEDSESSIONID", "N/A", 2
            )
            val driverIdReset: Boolean = sharedPreferencesRepository.addOrEditSharedPreferences(
                applicationContext, "driverId", "N/A", 2
            )
            val driverNameReset: Boolean = sharedPreferencesRepository.addOrEditSharedPreferences(
                applicationContext, "driverName", "N/A", 2
            )
            val virtueVersionReset: Boolean = sharedPreferencesRepository.addOrEditSharedPreferences(
                applicationContext, "virtueVersion", "N/A", 2
            )
            val additionalFromResponseReset: Boolean = sharedPreferencesRepository.addOrEditSharedPreferences(
                applicationContext, "additionalFromResponse", "N/A", 2
            )
            val wantVersionReset: Boolean = sharedPreferencesRepository.addOrEditSharedPreferences(
                applicationContext, "WANT_VERSION", "N/A", 2
            )
            // ROUNDID is reset to "-1" where every other key gets "N/A".
            val roundIdReset: Boolean = sharedPreferencesRepository.addOrEditSharedPreferences(
                applicationContext, "ROUNDID", "-1", 2
            )
            val roundCodeReset: Boolean = sharedPreferencesRepository.addOrEditSharedPreferences(
                applicationContext, "ROUNDCODE", "N/A", 2
            )
            // True only when all ten writes reported success. Any single false gives false even
            // though the other keys were still written.
            if (dateTimeCheckReset && dbJournalModeReset && downloadedSessionIdReset && driverIdReset &&
                driverNameReset && virtueVersionReset && additionalFromResponseReset && wantVersionReset &&
                roundIdReset && roundCodeReset
            ) {
                Timber.d("\nresetSharedPreferencesValues\nwas reset\ntrue")
                true
            } else {
                Timber.d("\nresetSharedPreferencesValues\nwas NOT reset\nfalse")
                false
            }
        } catch (e: CancellationException) {
            // Rethrown for the same reason as in resetValuesTableRecords: the Exception catch
            // below would otherwise swallow cancellation.
            Timber.e("\nresetSharedPreferencesValues\nCancellationException:\n ${e.localizedMessage} ")
            throw e
        } catch (e: Exception) {
            Timber.e("\nresetSharedPreferencesValues\nException:\n ${e.localizedMessage} ")
            false
        }//end try/catch
    }//end suspend fun resetSharedPreferencesValues(): Boolean


}//end class StartSessionViewModel: ViewModel
