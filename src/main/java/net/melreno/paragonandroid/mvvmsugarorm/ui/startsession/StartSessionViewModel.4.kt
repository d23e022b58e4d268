package net.melreno.paragonandroid.mvvmsugarorm.ui.startsession

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Date
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.melreno.paragonandroid.Helpers.DateHelper
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.external.utils.RetrofitStartSessionApiDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.external.utils.RetrofitStartSessionDownloadRoundApiDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.network.request.api.startsession.StartSessionApi
import net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.startsession.StartSessionApiMainResponseDataClass
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.StartSessionRepository
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.endsessionapi.EndSessionStatus
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.startsessionapi.StartSessionStatus
import retrofit2.Call
import timber.log.Timber

/**
 * Drives the start-session steps (date-time check, login, round download, start delivery) and
 * publishes each step's state through LiveData, so the UI only observes results.
 */
class StartSessionViewModel(
    private val startSessionRepository: StartSessionRepository,
    private val applicationContext: Context
) : ViewModel() {

    /**
     * Coroutines launched with this job are cancelled when it is cancelled, and once cancelled it
     * also cancels any later launch that uses it at once.
     */
    private var cancelableViewModelJob: CompletableJob = Job()
    private val _manageStartSessionState = MutableLiveData<StartSessionStatus>()

    /**
     * commandType selects the step: 0 date-time check, 1 login, 2 download round, 3 start
     * delivery. The request is queued and this returns at once, with results arriving in the
     * callback.
     */
    internal fun setGetStartSessionApiResponse(
        commandType: Int,
        baseUrlForApi: String,
        hhIdString: String,
        additional: String,
        driverId: String,
        isRoundCodeExist: Boolean,
        selectedDriverName: String,
        selectedRoundId: String,
        uuid: String
    ) {

        // An unknown commandType maps to "XX" and still sends a login request with that action, so
        // callers must pass 0 to 3.
        val endPoint = when (commandType) {
            0 -> "datetimecheck"
            1 -> "login"
            2 -> "DOWNLOADROUND"
            3 -> "STARTDELIVERYROUND"
            else -> "XX"
        }

        val apiRetrofit: StartSessionApi = RetrofitStartSessionApiDependencyUtils.provideRetrofitStartSessionApiInstance(null)

        // Only the download step (2) gets its own Retrofit instance; every other step reuses
        // apiRetrofit.
        val apiRetrofitDownloadRound =
            if (commandType == 2) RetrofitStartSessionDownloadRoundApiDependencyUtils.provideRetrofitStartSessionDownloadRoundApiInstance(
                null
            )
            else apiRetrofit


        val outputLoading =
            StartSessionStatus.LOADINGWITHMESSAGE(
                true,
                endPoint,
                "",
                StartSessionStatus.LOADINGWITHMESSAGE.Type.API_GET
            )

        // LOADING is posted before the call is built, so observers see it even if building the
        // call throws. postValue is used because this may run off the main thread.
        _manageStartSessionState.postValue(outputLoading)

        Timber.d(
            "\nsetGetStartSessionApiResponse\n" +
                    "LOADINGWITHMESSAGE\n" +
                    "outputLoading: $outputLoading "
        )

        // This try only covers building and queueing the call. Network or HTTP failures arrive in
        // the callback, not in these catches.
        try {

            val call: Call<StartSessionApiMainResponseDataClass> = when (commandType) {

                0 -> apiRetrofitDownloadRound.getStartSessionDateTimeApi(
                    startSessionBaseUrl = baseUrlForApi,
                    action = endPoint,
                    deviceId = hhIdString,
                    userId = uuid,
                    uuid = uuid //DATETIMECHECK
                )

                1 -> apiRetrofitDownloadRound.getStartSessionLoginApi(
                    startSessionBaseUrl = baseUrlForApi,
                    action = endPoint,
                    deviceId = hhIdString,
                    userId = uuid,
                    uuid = uuid //LOGIN
                )

                // The action sent depends on isRoundCodeExist, but the reported endPoint stays
                // "DOWNLOADROUND" either way. For example, false sends "DOWNLOADSUBSET" while
                // status messages still say "DOWNLOADROUND". Step 3 behaves the same way.
                2 -> apiRetrofitDownloadRound.getStartSessionDownloadRoundApi(
                    startSessionBaseUrl = baseUrlForApi,
                    action = if (isRoundCodeExist) "DOWNLOADROUND" else "DOWNLOADSUBSET",
                    deviceId = hhIdString,
                    appName = additional,
                    userId = uuid,
                    uuid = uuid //DOWNLOADROUND or DOWNLOADSUBSET
                )

                3 -> apiRetrofitDownloadRound.getStartSessionStartDeliveryRoundApi(
                    startSessionBaseUrl = baseUrlForApi,
                    action = if (isRoundCodeExist) "STARTDELIVERYROUND" else "STARTDELIVERYSUBSET",
                    deviceId = hhIdString,
                    appName = additional,
                    driverId = driverId,
                    userId = uuid,
                    uuid = uuid //STARTDELIVERYROUND or STARTDELIVERYSUBSET
                )

                else -> apiRetrofitDownloadRound.getStartSessionLoginApi(
                    startSessionBaseUrl = baseUrlForApi,
                    action = endPoint,
                    deviceId = hhIdString,
                    userId = uuid,
                    uuid = uuid //LOGIN
                )

            }

            //try api connection
            call.enqueue(startSessionApiCallback(
                commandType, baseUrlForApi, hhIdString, uuid,
                this@StartSessionViewModel, endPoint, isRoundCodeExist, additional,
                driverId, selectedDriverName, selectedRoundId
            )
            )


        } catch (e: CancellationException) {
            val outputCatchCE = StartSessionStatus.EXCEPTION(
                e.toString(), endPoint, StartSessionStatus.EXCEPTION.Type.API_GET
            )
            this@StartSessionViewModel._manageStartSessionState.postValue(
                outputCatchCE
            )
            Timber.d(
                "\nsetGetStartSessionApiResponse\n" +
                        "catch CancellationException EXCEPTION \n" +
                        "outputCatchCancellationException: $outputCatchCE "
            )
            // Cancellation is rethrown after reporting so that it still propagates and is not
            // treated as an ordinary error.
            throw e
        } catch (e: Exception) {
            // localizedMessage can be null, so a fixed text keeps the status message non-null.
            val outputCatch = StartSessionStatus.EXCEPTION(
                e.localizedMessage ?: "Unknown error occurred", endPoint,
                StartSessionStatus.EXCEPTION.Type.API_GET
            )
            this@StartSessionViewModel._manageStartSessionState.postValue(
                outputCatch
            )
            Timber.d(
                "\nsetGetStartSessionApiResponse\n" +
                        "catch EXCEPTION \n" +
                        "outputCatchException: $outputCatch "
            )
        }

    }

    /**
     * launch returns immediately, so this wrapper only catches failures while starting the
     * coroutine. Errors inside it are handled by the inner try.
     */
    fun manageResetInsertedStartSessionSharedPreferencesValuesSS() {
        try {
            manageResetInsertedStartSessionSharedPreferencesValues()
        } catch (e: CancellationException) {
            Timber.e(
                "\nmanageResetInsertedStartSessionSharedPreferencesValuesSS\n" +
                        "CancellationException:\n ${e.localizedMessage} "
            )
            throw e
        } catch (e: Exception) {
            Timber.e(
                "\nmanageResetInsertedStartSessionSharedPreferencesValuesSS\n" +
                        "Exception:\n ${e.localizedMessage} "
            )
        }
    }

    private fun manageResetInsertedStartSessionSharedPreferencesValues() {

        viewModelScope.launch {
            try {

                // These four keys are overwritten with empty strings rather than removed.
                addOrEditSharedPreferences(applicationContext, "virtueVersion", "", 2)
                addOrEditSharedPreferences(applicationContext, "additionalFromResponse", "", 2)
                addOrEditSharedPreferences(applicationContext, "driverId", "", 2)
                addOrEditSharedPreferences(applicationContext, "driverName", "", 2)

            } catch (e: CancellationException) {
                Timber.e(
                    "\nmanageResetInsertedStartSessionSharedPreferencesValues\n" +
                            "CancellationException:\n${e.localizedMessage} "
                )
                throw e

            } catch (e: Exception) {
                val outputEx = EndSessionStatus.EXCEPTION(
                    e.localizedMessage.toString(),
                    "",
                    null,
                    EndSessionStatus.EXCEPTION.Type.ALERT_DIALOG
                )

                Timber.e(
                    "\nmanageResetInsertedStartSessionSharedPreferencesValues\n" +
                            "Exception:\n${e.localizedMessage} "
                )
            }
        }
    }

    fun manageStartSessionDownloadFailLogES(
        eventName: String,
        firebaseAnalyticsInstance: FirebaseAnalytics,
        transaction36Message: String
    ) {
        try {
            manageStartSessionDownloadFailLog(
                eventName, firebaseAnalyticsInstance,
                transaction36Message
            )
        } catch (e: CancellationException) {
            Timber.e(
                "\nmanageStartSessionDownloadFailLogES\n" +
                        "CancellationException:\n ${e.localizedMessage} "
            )
            throw e
        } catch (e: Exception) {
            Timber.e(
                "\nmanageStartSessionDownloadFailLogES\n" +
                        "Exception:\n ${e.localizedMessage} "
            )
        }
    }

    private fun manageStartSessionDownloadFailLog(
        eventName: String,
        firebaseAnalyticsInstance: FirebaseAnalytics,
        transaction36Message: String
    ) {
        viewModelScope.launch {
            try {

                // The analytics event is sent before the database insert, so it is recorded even
                // if the insert fails.
                insertToFirebaseLog(eventName, firebaseAnalyticsInstance)

                val tranDateTimeString = DateHelper.sdf__yyyy_MM_dd_HH_mm_ss.format(Date())

                //insert
                val isLOGMessageTransactionInserted =
                    startSessionRepository.insertLOGMessageTransaction(
                        maxTranID = getMaxTranId(),
                        LogMessageType = 36,
                        TranDateTime = tranDateTimeString,
                        LogMessange = transaction36Message
                    )

                // The id advances only after a successful insert. A failed insert leaves the same
                // id free for the next attempt.
                if (isLOGMessageTransactionInserted) {
                    setMaxTranId()
                }

            } catch (e: CancellationException) {
                Timber.e(
                    "\nmanageStartSessionDownloadFailLog\n" +
                            "CancellationException:\n${e.localizedMessage} "
                )
                throw e

            } catch (e: Exception) {

                Timber.e("\nmanageStartSessionDownloadFailLog\nException:\n${e.localizedMessage} ")
            }
        }
    }

    private val _isMaxTranIdSet = MutableLiveData<StartSessionStatus>()

    val isMaxTranIdSet: LiveData<StartSessionStatus>
        get() = _isMaxTranIdSet

    fun manageSetMaxTranIdAfterCommandStartDeliverySS() {
        try {
            manageSetMaxTranIdAfterCommandStartDelivery()
        } catch (e: CancellationException) {
            Timber.e(
                "\nmanageSetMaxTranIdAfterCommandStartDeliverySS\n" +
                        "CancellationException:\n ${e.localizedMessage} "
            )
            throw e
        } catch (e: Exception) {
            Timber.e(
                "\nmanageSetMaxTranIdAfterCommandStartDeliverySS\n" +
                        "Exception:\n ${e.localizedMessage} "
            )
        }
    }

    private fun manageSetMaxTranIdAfterCommandStartDelivery() {
        // Passing cancelableViewModelJob makes it this coroutine's parent, so cancellation follows
        // that job rather than the job of viewModelScope.
        viewModelScope.launch(cancelableViewModelJob) {

            try {

                setMaxTranId()

                val output = StartSessionStatus.BOOLEANWITHMESSAGE(
                    isSuccess = true, x = "manageSetMaxTranIdAfterCommandStartDelivery",
                    y = "",
                    StartSessionStatus.BOOLEANWITHMESSAGE.Type.TABLE_RECORD_INSERT
                )
                // Success is posted only when setMaxTranId() returns without throwing. On an
                // exception nothing is posted, so observers get no failure value.
                _isMaxTranIdSet.postValue(output)

            } catch (e: CancellationException) {
                Timber.e(
                    "\nmanageSetMaxTranIdAfterCommandStartDelivery\n" +
                            "CancellationException:\n${e.localizedMessage} "
                )
                throw e

            } catch (e: Exception) {
                Timber.e(
                    "\nmanageSetMaxTranIdAfterCommandStartDelivery\n" +
                            "Exception:\n${e.localizedMessage} "
                )
            }
        }
    }

    private val _isValuesTableRecordsAfterCommandStartDeliveryUpdated =
        MutableLiveData<StartSessionStatus>()

    val isValuesTableRecordsAfterCommandStartDeliveryUpdated: LiveData<StartSessionStatus>
        get() = _isValuesTableRecordsAfterCommandStartDeliveryUpdated

    fun manageUpdateValuesTableRecordsAfterCommandStartDeliverySS() {
        try {
            manageUpdateValuesTableRecordsAfterCommandStartDelivery()
        } catch (e: CancellationException) {
            Timber.e(
                "\nmanageUpdateValuesTableRecordsAfterCommandStartDeliverySS\n" +
                        "CancellationException:\n ${e.localizedMessage} "
            )
            throw e
        } catch (e: Exception) {
            Timber.e(
                "\nmanageUpdateValuesTableRecordsAfterCommandStartDeliverySS\n" +
                        "Exception:\n ${e.localizedMessage} "
            )
        }
    }

}
