package net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import net.melreno.paragonandroid.Helpers.DateHelper
import net.melreno.paragonandroid.Helpers.NumberHelper
import net.melreno.paragonandroid.mvvmsugarorm.data.network.request.dataclass.dslwebapideliveryindicator.createNewDslWebApiDeliveryIndicatorMainDataClassObject
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.DslWebApiRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.ViewDeliveriesRepository
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.dslwebapi.DslWebApiStatus
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getHHId
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getJsonStringFromDataClassObject
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getRandomUUID
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getEndPointNameFromUrl
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getFormattedBaseUrlForRetrofit
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.exclusionStrategyByFieldNameList
import timber.log.Timber

class ViewDeliveriesViewModel(
    private val viewDeliveriesRepository: ViewDeliveriesRepository,
    private val dslWebApiRepository: DslWebApiRepository,
    private val defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val applicationContext: Context
) : ViewModel() {
    /**
     * Within this method only failure statuses are posted here. A successful send leaves the value
     * unchanged.
     */
    private val _manageDslWebApiState = MutableLiveData<DslWebApiStatus>()

    /**
     * Reads the last edited delivery indicator and the related system parameters,
     * builds the request body and posts it to the HH web API.
     */
    private fun manageDslWebApiDeliveryIndicator(){
        viewModelScope.launch {
            try {
                // The flag picks the source of the last edit: the checkbox record when it is set,
                // otherwise the radio button record. Either may be null, which leaves every field
                // below null.
                val visualDislIndicatorIndividualFlag:Boolean = viewDeliveriesRepository.isItSystemParameterHHDeliveryIndicatorIndividualFlagYes()
                var indicatorState: Int? = null
                var dateTimeString: String? = null
                var latitude: String? = null
                var longitude: String? = null
                var urnReference: String? = null
                if(visualDislIndicatorIndividualFlag){
                    val dslCheckBoxVisualDeliveryIndicatorMainDataClass = viewDeliveriesRepository.getVisualDeliveryIndicatorLastEditCheckBoxObject()
                    indicatorState = dslCheckBoxVisualDeliveryIndicatorMainDataClass?.checkBoxState
                    dateTimeString = dslCheckBoxVisualDeliveryIndicatorMainDataClass?.checkBoxInsertedTimestamp
                    latitude = dslCheckBoxVisualDeliveryIndicatorMainDataClass?.latitude
                    longitude = dslCheckBoxVisualDeliveryIndicatorMainDataClass?.longitude
                    urnReference = dslCheckBoxVisualDeliveryIndicatorMainDataClass?.urn
                } else {
                    val dslRadioButtonVisualDeliveryIndicatorMainDataClass = viewDeliveriesRepository.getVisualDeliveryIndicatorLastEditRadioButtonObject()
                    indicatorState = dslRadioButtonVisualDeliveryIndicatorMainDataClass?.radioButtonState
                    dateTimeString = dslRadioButtonVisualDeliveryIndicatorMainDataClass?.insertedTimestamp
                    latitude = dslRadioButtonVisualDeliveryIndicatorMainDataClass?.latitude
                    longitude = dslRadioButtonVisualDeliveryIndicatorMainDataClass?.longitude
                    urnReference = dslRadioButtonVisualDeliveryIndicatorMainDataClass?.urn
                }
                val currentDeliveryDateSystemParameterValue =  viewDeliveriesRepository.getSystemParameterCurrentDeliveryDate()
                // The stored date is parsed as day-month-year and reformatted below as
                // year-month-day. A null or empty parameter, or one that fails to parse, gives a
                // null date, and the run stops at the input check.
                val parsedCurrentDeliveryDate = if(!currentDeliveryDateSystemParameterValue.isNullOrEmpty()){
                    DateHelper.strToDate(currentDeliveryDateSystemParameterValue, DateHelper.sdf__dd_MM_yyyy)
                } else null
                val formattedCurrentDeliveryDate = parsedCurrentDeliveryDate?.let {
                    DateHelper.sdf__yyyy_MM_dd.format(it)
                }
                val sessionIdStrValue: String? = viewDeliveriesRepository.getValuesTableSessionId()
                // A session id that is null, empty or not an integer becomes null, and the run
                // stops at the input check.
                val sessionsIdIntValue: Int? = if(!sessionIdStrValue.isNullOrEmpty() && NumberHelper.inputStringIsInteger(sessionIdStrValue)){
                    sessionIdStrValue.toInt()
                } else {
                    null
                }
                // Missing indicator data, delivery date or session id ends the run silently. No
                // status is posted, unlike the failures further down.
                if(indicatorState==null || urnReference.isNullOrEmpty() || dateTimeString.isNullOrEmpty() || formattedCurrentDeliveryDate.isNullOrEmpty() || sessionsIdIntValue==null){
                    return@launch
                }
                val dslWebApiActive = dslWebApiRepository.isItSystemParameterDeliveryIndicatorWebApiYes()
                // The web API switch is checked only after the indicator data is known to be
                // complete. When the switch is off, this reports an ERROR status rather than an
                // EXCEPTION.
                if(!dslWebApiActive){
                    _manageDslWebApiState.postValue(
                        DslWebApiStatus.ERROR(
                            "Message: HH DELIVERY INDICATOR WEBAPI is NOT YES",
                            DslWebApiStatus.ERROR.Type.API_POST
                        )
                    )
                    return@launch
                }
                val hhWebApiUrlWithEndpoint = dslWebApiRepository.getSystemParameterHhWebApiEndPoint()
                val hhWebApiKey = dslWebApiRepository.getSystemParameterHhWebApiKey()
                val generatedUUID = getRandomUUID()
                // The version and gmLevel values are fixed for every request built here.
                val jsonFileVersion = "2.0"
                val gmLevel = "handheld@delivery_indicator"
                val uniqueReferenceBodyParams = getHHId(applicationContext, ioDispatcher)
                val clientIdHeaderValue = dslWebApiRepository.getSystemParameterClientId()
                val isClientIdInt: Boolean = if(!clientIdHeaderValue.isNullOrEmpty()){
                    NumberHelper.inputStringIsInteger(clientIdHeaderValue)
                } else false
                // This posts the status but does not return. The send is stopped by the check on
                // the next statement, which tests isClientIdInt again.
                if(!isClientIdInt){
                    _manageDslWebApiState.postValue(
                        DslWebApiStatus.EXCEPTION(
                            "Client Id is not Integer!\nValue: $clientIdHeaderValue", DslWebApiStatus.EXCEPTION.Type.API_POST
                        )
                    )
                }
                if(hhWebApiUrlWithEndpoint.isNullOrEmpty() || hhWebApiKey.isNullOrEmpty() || generatedUUID.isNullOrEmpty() || uniqueReferenceBodyParams.isNullOrEmpty() || clientIdHeaderValue.isNullOrEmpty() || !isClientIdInt){
                    Timber.e("-> \nmanageDslWebApiDeliveryIndicator inputs ,\ndata was not send to setDslWebApiResponse 2")
                    return@launch
                } else {
                    // The API key is masked in both debug logs; the other inputs are logged in
                    // full.
                    Timber.d("-> \nmanageDslWebApiDeliveryIndicator inputs ," +
                            "\nfirst check point"+
                            "\nhhWebApiUrlWithEndpoint: ${hhWebApiUrlWithEndpoint} " +
                            "\nhhWebApiKey: *** " +
                            "\ngeneratedUUID: $generatedUUID " +
                            "\nuniqueReferenceBodyParams: $uniqueReferenceBodyParams " +
                            "\nclientIdHeaderValue: $clientIdHeaderValue ")
                }

                val dslWebApiDeliveryIndicatorMainDataClass = createNewDslWebApiDeliveryIndicatorMainDataClassObject(
                    ioDispatcher = defaultDispatcher,
                    uniqueEntryId = generatedUUID,
                    jsonFileVersion = jsonFileVersion,
                    gmLevel = gmLevel,
                    radioButtonState = indicatorState,
                    deliveryDate = formattedCurrentDeliveryDate,
                    sessionId = sessionsIdIntValue,
                    latitude = latitude,
                    longitude = longitude,
                    urnReference = urnReference,
                    dateTimeString = dateTimeString
                )
                // Latitude and longitude are left out of the JSON when null or empty, so the body
                // omits those fields rather than sending them blank. The other fields are never
                // excluded.
                val bodyParams = dslWebApiDeliveryIndicatorMainDataClass?.let {
                    val excludeNullValueNames = arrayListOf<String>()
                    if(latitude.isNullOrEmpty()) excludeNullValueNames.add("latitude")
                    if(longitude.isNullOrEmpty()) excludeNullValueNames.add("longitude")
                    val exclusionStrategy = exclusionStrategyByFieldNameList(excludeNullValueNames)
                    getJsonStringFromDataClassObject(
                        ioDispatcher = defaultDispatcher,
                        dataClassObject = it,
                        setExclusionStrategies = exclusionStrategy
                    )
                }
                val getEndPointNameFromUrl: String? = getEndPointNameFromUrl(hhWebApiUrlWithEndpoint)
                val getFormattedBaseUrlForRetrofit: String? = getFormattedBaseUrlForRetrofit(hhWebApiUrlWithEndpoint)
                // An empty endpoint name passes this check; only null blocks the send. The base
                // URL, by contrast, must be non-empty. It is computed but not passed to
                // setDslWebApiResponse.
                if(!hhWebApiKey.isNullOrEmpty() && !bodyParams.isNullOrEmpty() && getEndPointNameFromUrl!=null && !getFormattedBaseUrlForRetrofit.isNullOrEmpty() ){
                    Timber.d("-> \nmanageDslWebApiDeliveryIndicator inputs ," +
                            "\nsecond check point"+
                            "\nhhWebApiUrlWithEndpoint: ${hhWebApiUrlWithEndpoint} " +
                            "\nhhWebApiKey: *** " +
                            "\ngeneratedUUID: $generatedUUID " +
                            "\nuniqueReferenceBodyParams: $uniqueReferenceBodyParams " +
                            "\nclientIdHeaderValue: $clientIdHeaderValue " +
                            "\nxApiKeyHeaderValue: *** " +
                            "\nbodyParams: $bodyParams " +
                            "\nendpointName: $getEndPointNameFromUrl " +
                            "\nbaseUrl: $getFormattedBaseUrlForRetrofit ")
                    setDslWebApiResponse(
                        getEndPointNameFromUrl,
                        bodyParams,
                        hhWebApiKey,
                        clientIdHeaderValue.toInt()
                    )
                    Timber.d("-> \nmanageDslWebApiDeliveryIndicator inputs ,\ndata was send to setDslWebApiResponse")
                } else {
                    Timber.e("-> \nmanageDslWebApiDeliveryIndicator inputs ,\ndata was not send to setDslWebApiResponse 1")
                }
            } catch (cancelEx: CancellationException){
                Timber.e("-> \nmanageDslWebApiDeliveryIndicator, CancellationException:\n ${cancelEx.localizedMessage} ")
                // Rethrown so the coroutine still cancels. Without it the generic catch below
                // would swallow the cancellation and report it as an API failure.
                throw cancelEx
            } catch (ex: Exception){
                // Any other failure, including one from the repositories or JSON building, becomes
                // an EXCEPTION status. postValue is used, so delivery does not depend on the
                // calling thread.
                _manageDslWebApiState.postValue(
                    DslWebApiStatus.EXCEPTION(
                        "${ex.localizedMessage}", DslWebApiStatus.EXCEPTION.Type.API_POST
                    )
                )
                Timber.e("-> \nmanageDslWebApiDeliveryIndicator, Exception:\n ${ex.localizedMessage} ")
            }
        }
    }
}
