/*
 * Drives a backup upload screen with three separate jobs, each started through a public method
 * ending in BUA that launches a coroutine on viewModelScope. The first job scans four backup
 * directories (internal daily, internal end session, public daily, public end session), merges the
 * results and posts them to one state LiveData, with a progress LiveData stepping through 1 to 7.
 * The second job gathers a session id, handheld id and system parameters, base-64 encodes a chosen
 * backup file, builds a JSON body and enqueues a Retrofit upload; its progress runs 1 to 22 and
 * every outcome goes to one status LiveData. The internet check posts to that same status
 * LiveData, and observers tell the two apart by the status Type. The third job writes a type-36
 * log transaction under a mutex and posts the elapsed time, the outcome and the query.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.backupuploadactivity

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.io.File
import java.util.Date
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

import net.melreno.paragonandroid.Helpers.DateHelper
import net.melreno.paragonandroid.Helpers.NumberHelper
import net.melreno.paragonandroid.Models.HHTransaction
import net.melreno.paragonandroid.R
import net.melreno.paragonandroid.constants.ConstantFileDirectories
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.external.utils.RetrofitDslWebApiUploadFileDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.anyfields.AnyTenFields
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.backup.BackupInformationObject
import net.melreno.paragonandroid.mvvmsugarorm.data.network.request.dataclass.dslwebapibase64encodedfileupload.DslWebApiRequestBase64EncodedFileUploadMainDataClass
import net.melreno.paragonandroid.mvvmsugarorm.data.network.request.dataclass.dslwebapibase64encodedfileupload.createNewDslWebApiRequestBase64EncodedFileUploadMainDataClassObject
import net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.dslwebapi.DslWebApiMainResponseDataClass
import net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.dslwebapi.DslWebApiResponseErrorDataClass
import net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.dslwebapi.DslWebApiResponseResultDataClass
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.BackupUploadActivityRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.DslWebApiRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.sharedpreferencesrepository.SharedPreferencesRepository
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.AnyStatus
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.dslwebapi.DslWebApiStatus
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getCurrentAppVersionName
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getHHId
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.setBaseUrlForDslWebApi
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.isItInternetAvailableByPing
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.isItInternetAvailableByDownloadContent
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getJsonStringFromDataClassObject
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.exclusionStrategyByFieldNameList
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getFormattedBaseUrlForRetrofit
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getRandomUUID
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getEndPointNameFromUrl

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

/**
 * The three dispatchers are injected. ioDispatcher is used for file and database work,
 * mainDispatcher only to set progress values, and defaultDispatcher is handed to request building
 * and JSON serialization. applicationContext supplies the backup paths, string resources and the
 * handheld id lookup.
 */
class BackupUploadActivityViewModel(
    private val backupUploadActivityRepository: BackupUploadActivityRepository,
    private val sharedPreferencesRepository: SharedPreferencesRepository,
    private val dslWebApiRepository: DslWebApiRepository,
    private val defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val applicationContext: Context
): ViewModel(){

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this block runs
     * before every LiveData and the mutex declared below are initialized. The launched block only
     * touches constructor parameters, so it does not depend on them; keep it that way if it
     * changes.
     */
    init {
        initBaseUrlForUploadDslWebApiBase64EncodedFile()
    }

    //region Section (Property_Variable): Get Session Backup Information - Handle Get List of Backup Information Object and Its Properties of Each Backup Option
    internal val _progressIncrementOfRetrievingSessionBackupInformation: MutableLiveData<Int> =
        MutableLiveData(0)
    /**
     * Steps 1 to 4 are set before each directory is scanned, 5 before the merge, 6 before the
     * result is posted and 7 after it. After an exception the value stays at the last step
     * reached.
     */
    val progressIncrementOfRetrievingSessionBackupInformation: LiveData<Int> =
        _progressIncrementOfRetrievingSessionBackupInformation

    /**
     * Holds null until the first retrieval finishes. After that it holds Success with the merged
     * list, which may itself be null, or Error with a message text.
     */
    private val _manageRetrievingSessionBackupInformationState: MutableLiveData<AnyStatus<ArrayList<AnyTenFields>?,String>> =  MutableLiveData(null)
    val manageRetrievingSessionBackupInformationState: LiveData<AnyStatus<ArrayList<AnyTenFields>?,String>> = _manageRetrievingSessionBackupInformationState

    //endregion Section (Property_Variable): Get Session Backup Information - Handle Get List of Backup Information Object and Its Properties of Each Backup Option
    //region Section (Private Method): Get Session Backup Information - Handle Get List of Backup Information Object and Its Properties of Each Backup Option
    fun manageRetrievingSessionBackupInformationBUA(){
        // launch returns as soon as the coroutine is scheduled. These catches therefore only see
        // exceptions raised while starting it; failures inside the block are handled by that
        // block's own try.
        try{
            manageRetrievingSessionBackupInformation()
        }catch( ce: CancellationException){
            Timber.e("\nmanageRetrievingSessionBackupInformationBUA\nCancellationException:\n${ce.localizedMessage} ")
            // Rethrowing keeps coroutine cancellation propagating; the java.util.concurrent type
            // is what kotlinx CancellationException aliases on the JVM.
            throw ce
        }catch( e: Exception){
            Timber.e("\nmanageRetrievingSessionBackupInformationBUA\nException:\n${e.localizedMessage} ")
        }
    }

    /**
     * Scans the four backup locations one after another on ioDispatcher, then merges them into
     * AnyTenFields rows. Any exception posts Error and stops the remaining steps.
     */
    private fun manageRetrievingSessionBackupInformation() {
        viewModelScope.launch(ioDispatcher) {
            try {

                // setValue must run on the main thread, so each progress step hops to
                // mainDispatcher and waits before the scan continues. The state LiveData uses
                // postValue instead, which is valid from this background coroutine.
                withContext(mainDispatcher){ _progressIncrementOfRetrievingSessionBackupInformation.value = 1 }
                // The second argument is a label passed to loadSessionBackupObjects together with
                // the directory.
                val getSessionBackupArrayListObjects1 =
                    getSessionBackupArrayListObjects(
                        ConstantFileDirectories.getInternalMemoryFilePathDailyBackup(applicationContext),
                        "Schedule Backup in Internal Memory"
                    )


                withContext(mainDispatcher){ _progressIncrementOfRetrievingSessionBackupInformation.value = 2 }
                val getSessionBackupArrayListObjects2 =
                    getSessionBackupArrayListObjects(
                        ConstantFileDirectories.getInternalMemoryFilePathEndSessionBackup(applicationContext),
                        "End Session Backup in Internal Memory"
                    )


                withContext(mainDispatcher){ _progressIncrementOfRetrievingSessionBackupInformation.value = 3 }
                val getSessionBackupArrayListObjects3 =
                    getSessionBackupArrayListObjects(
                        ConstantFileDirectories.getPublicDirectoryFilePathDailyBackup(),
                        "Schedule Backup in Public Directory"
                    )


                withContext(mainDispatcher){ _progressIncrementOfRetrievingSessionBackupInformation.value = 4 }
                val getSessionBackupArrayListObjects4 =
                    getSessionBackupArrayListObjects(
                        ConstantFileDirectories.getPublicDirectoryFilePathEndSessionBackup(),
                        "End Session Backup in Public Directory"
                    )


                withContext(mainDispatcher){ _progressIncrementOfRetrievingSessionBackupInformation.value = 5 }
                // The lists are passed in this order: internal daily, internal end session, public
                // end session, public daily. The public pair is swapped relative to the scan
                // order, so any order-dependent merging sees end session before daily there.
                val backupInformationMergedObjectList = mergeBackupInformation(
                    arrayOf(
                        getSessionBackupArrayListObjects1,
                        getSessionBackupArrayListObjects2,
                        getSessionBackupArrayListObjects4,
                        getSessionBackupArrayListObjects3
                    )
                )

                withContext(mainDispatcher){ _progressIncrementOfRetrievingSessionBackupInformation.value = 6 }
                // postValue delivers the value later on the main thread, so the progress value 7
                // set below can reach observers before this Success does.
                _manageRetrievingSessionBackupInformationState.postValue(AnyStatus.Success(backupInformationMergedObjectList))

                withContext(mainDispatcher){ _progressIncrementOfRetrievingSessionBackupInformation.value = 7 }


            }catch( ce: CancellationException){
                Timber.e("\nmanageRetrievingSessionBackupInformation(\nCancellationException:\n ${ce.localizedMessage} ")
                throw ce
            }catch( e: Exception){
                Timber.e("\nmanageRetrievingSessionBackupInformation(\nException:\n ${e.localizedMessage} ")
                // When the exception has no message, the text becomes "Exception: \n Unknown error
                // occurred".
                _manageRetrievingSessionBackupInformationState.postValue(AnyStatus.Error("Exception: \n ${e.localizedMessage ?: "Unknown error occurred"}"))
            }
        }
    }

    /**
     * Wraps loadSessionBackupObjects in ioDispatcher. A null result is passed into the merge array
     * unchanged rather than being replaced by an empty list.
     */
    private suspend fun getSessionBackupArrayListObjects(
        fileWithPathDirectory: File,
        storageType: String
    ): ArrayList<BackupInformationObject>? {
        return withContext(ioDispatcher) {
            loadSessionBackupObjects(fileWithPathDirectory, storageType)
        }
    }

    /**
     * Runs mergeBackupInformationObjects on ioDispatcher over the four possibly-null lists and
     * returns its possibly-null result as is.
     */
    private suspend fun mergeBackupInformation(
        lists: Array<ArrayList<BackupInformationObject>?>
    ): ArrayList<AnyTenFields>? {
        return withContext(ioDispatcher) {
            mergeBackupInformationObjects(lists)
        }
    }

    //endregion Section (Private Method): Get Session Backup Information - Handle Get List of Backup Information Object and Its Properties of Each Backup Option

    //region Section (Property_Variable): Upload Base 64 Encoded File - Handle Process to Upload Base 64 Encoded File Argument
    private val _manageDslWebApiBase64EncodedFileUploadState: MutableLiveData<DslWebApiStatus> =MutableLiveData<DslWebApiStatus>()
    /**
     * Receives LOADING, SUCCESS, FAIL, ERROR and EXCEPTION from the upload, and FAILSTRING,
     * SUCCESSSTRING and EXCEPTION from the internet check. Observers must read the Type to tell
     * API_POST from INTERNET_CHECK.
     */
    val manageDslWebApiBase64EncodedFileUploadState: LiveData<DslWebApiStatus> =_manageDslWebApiBase64EncodedFileUploadState

    /**
     * Stepped from 1 to 22 as the upload proceeds; 22 is set once the request has been enqueued,
     * not when the server replies.
     */
    internal val _progressIncrementOfDslWebApiBase64EncodedFileUploadStatus: MutableLiveData<Int> =
        MutableLiveData(0)
    val progressIncrementOfDslWebApiBase64EncodedFileUploadStatus: LiveData<Int> =
        _progressIncrementOfDslWebApiBase64EncodedFileUploadStatus
    //endregion Section (Property_Variable): Upload Base 64 Encoded File - Handle Process to Upload Base 64 Encoded File Argument

    //region Section (Private Method): Upload Base 64 Encoded File - Handle Process to Upload Base 64 Encoded File Argument
    /*
    * Reads the HH web API end point system parameter and, when it is set,
    * uses it as the base URL for the DSL Web API base 64 encoded file upload
    */
    private fun initBaseUrlForUploadDslWebApiBase64EncodedFile() {
        // Launched without a dispatcher, so it runs on viewModelScope's default. A failure here is
        // only logged, and the upload still reads the endpoint again on its own.
        viewModelScope.launch() {
            try {
                val setting= dslWebApiRepository.getSystemParameterHhWebApiEndPoint()
                // A null or empty endpoint parameter leaves the DSL Web API base URL untouched.
                if ((setting!= null) && (setting.length > 0)) {
                    // The raw parameter is reformatted by getFormattedBaseUrlForRetrofit before it
                    // is handed to setBaseUrlForDslWebApi.
                    val baseUrlInput=getFormattedBaseUrlForRetrofit(setting)
                    val wasSet = setBaseUrlForDslWebApi(
                        baseUrlInput,
                        ioDispatcher,
                        2
                    )
                    if (wasSet) {
                        Timber.d("\ninitBaseUrlForUploadDslWebApiBase64EncodedFile\nWas set to :")
                    }else{
                        Timber.d("\ninitBaseUrlForUploadDslWebApiBase64EncodedFile\nWas NOT set to :")
                    }
                }
            }catch( ce: CancellationException){
                Timber.e("\ninitBaseUrlForUploadDslWebApiBase64EncodedFile\nCancellationException:\n ${ce.localizedMessage} ")
                throw ce
            }catch( e: Exception){
                // The exception is swallowed so that creating the view model does not fail because
                // of the base URL setup.
                Timber.e("\ninitBaseUrlForUploadDslWebApiBase64EncodedFile\nException:\n ${e.localizedMessage} ")
            }
        }
    }


    /**
     * As with the other BUA wrappers, only exceptions raised while launching reach these catches.
     */
    fun manageDslWebApiBase64EncodedFileUploadBUA(anyTenFields: AnyTenFields){
        try{
            manageDslWebApiBase64EncodedFileUpload(anyTenFields)
        }catch( ce: CancellationException){
            Timber.e("\nmanageDslWebApiBase64EncodedFileUploadBUA\nCancellationException:\n ${ce.localizedMessage} ")
            throw ce
        }catch( e: Exception){
            Timber.e("\nmanageDslWebApiBase64EncodedFileUploadBUA\nException:\n ${e.localizedMessage} ")
        }
    }

    /*
    * Encodes the backup file held in field3 to base 64 and uploads it to the DSL Web API
    */
    private fun manageDslWebApiBase64EncodedFileUpload(anyTenFields: AnyTenFields){
        // The checks run in a fixed order and each failure posts a status and ends this coroutine
        // with return@launch: missing inputs (ERROR 4), missing file (ERROR 3), empty encoding
        // (ERROR 2), missing parameters (ERROR 1) and unbuildable body or endpoint (ERROR 5).
        viewModelScope.launch {

            try {
                withContext(mainDispatcher){ _progressIncrementOfDslWebApiBase64EncodedFileUploadStatus.value = 1 }
                var pparamTranId: Int?= null
                val pparamTranIdText= backupUploadActivityRepository.getValuesTableSessionId()
                withContext(mainDispatcher){ _progressIncrementOfDslWebApiBase64EncodedFileUploadStatus.value = 2 }
                // Only a non-empty string that NumberHelper accepts as an integer becomes
                // pparamTranId. For example, "105" gives 105, while null, "" or "abc" leave it
                // null, which fails the check below.
                if ((pparamTranIdText != null) && (pparamTranIdText.length > 0) && (NumberHelper.inputStringIsInteger(pparamTranIdText) == true)) {
                    pparamTranId = pparamTranIdText.toInt()
                }
                withContext(mainDispatcher){ _progressIncrementOfDslWebApiBase64EncodedFileUploadStatus.value = 3 }
                val handheldId: String? = getHHId(applicationContext,ioDispatcher)
                withContext(mainDispatcher){ _progressIncrementOfDslWebApiBase64EncodedFileUploadStatus.value = 4 }
                // The safe cast yields null for a null field3 or for any value that is not a File,
                // so a wrong field type ends up as ERROR 4 instead of throwing.
                val fileToUpload: File? = anyTenFields.field3 as? File
                withContext(mainDispatcher){ _progressIncrementOfDslWebApiBase64EncodedFileUploadStatus.value = 5 }
                // Once past this check, pparamTranId, handheldId and fileToUpload are smart-cast
                // to non-null for the rest of the block.
                if (
                    (pparamTranId == null) ||
                    (handheldId == null) ||
                    (handheldId.length <= 0) ||
                    (fileToUpload == null)
                ) {
                    Timber.e("\nmanageDslWebApiBase64EncodedFileUpload\nERROR 4")
                    _manageDslWebApiBase64EncodedFileUploadState.postValue(
                        DslWebApiStatus.ERROR(
                            "Message: some default inputs missing EXAMPLE",
                            DslWebApiStatus.ERROR.Type.API_POST
                        )
                    )
                    // return@launch ends only this coroutine; the progress value stays at 5.
                    return@launch
                }
                withContext(mainDispatcher){ _progressIncrementOfDslWebApiBase64EncodedFileUploadStatus.value = 6 }

                // A File can be non-null while nothing exists at its path, so existence is checked
                // before any read is attempted.
                if (!fileToUpload.exists()){
                    Timber.e("\nmanageDslWebApiBase64EncodedFileUpload\nERROR 3")
                    _manageDslWebApiBase64EncodedFileUploadState.postValue(
                        DslWebApiStatus.ERROR(
                            "Message: the file to upload do not exist EXAMPLE",
                            DslWebApiStatus.ERROR.Type.API_POST
                        )
                    )
                    return@launch
                }


                withContext(mainDispatcher){ _progressIncrementOfDslWebApiBase64EncodedFileUploadStatus.value = 7 }
                // The whole file is encoded into one string held in memory, so its size directly
                // sets the size of the request body.
                val base64EncodedFile= dslWebApiRepository.encodeFileToBase64(fileToUpload)
                withContext(mainDispatcher){ _progressIncrementOfDslWebApiBase64EncodedFileUploadStatus.value = 8 }

                // A null or empty encoding, for example from an empty file, is treated as an error
                // and nothing is sent.
                if ((base64EncodedFile== null) || (base64EncodedFile.length <= 0)) {
                    Timber.e("\nmanageDslWebApiBase64EncodedFileUpload\nERROR 2")
                    _manageDslWebApiBase64EncodedFileUploadState.postValue(
                        DslWebApiStatus.ERROR(
                            "Message: base64 Encoded file is empty EXAMPLE",
                            DslWebApiStatus.ERROR.Type.API_POST
                        )
                    )
                    return@launch
                }

                 withContext(mainDispatcher){ _progressIncrementOfDslWebApiBase64EncodedFileUploadStatus.value = 9 }
                 // The endpoint, key and client id are read fresh at upload time rather than
                 // reused from the init block.
                 val hhWebApiEndPoint=dslWebApiRepository.getSystemParameterHhWebApiEndPoint()
                 withContext(mainDispatcher){ _progressIncrementOfDslWebApiBase64EncodedFileUploadStatus.value = 10 }
                 val hhWebApiKey=dslWebApiRepository.getSystemParameterHhWebApiKey()
                 withContext(mainDispatcher){ _progressIncrementOfDslWebApiBase64EncodedFileUploadStatus.value = 11 }
                 val uuid=getRandomUUID()
                 withContext(mainDispatcher){ _progressIncrementOfDslWebApiBase64EncodedFileUploadStatus.value = 12 }
                 // The fixed version "2.0" and table name are passed into the request object along
                 // with the transaction id, encoded file, handheld id, app version and file name.
                 val versionInput="2.0"
                 withContext(mainDispatcher){ _progressIncrementOfDslWebApiBase64EncodedFileUploadStatus.value = 13 }
                 val tableNameInput="handheld@backup_file"
                 withContext(mainDispatcher){ _progressIncrementOfDslWebApiBase64EncodedFileUploadStatus.value = 14 }
                 // A second handheld id lookup. Its result is used only in the non-empty check and
                 // the debug log, not in the request.
                 val uniqueReference: String? =getHHId(applicationContext,ioDispatcher)
                 withContext(mainDispatcher){ _progressIncrementOfDslWebApiBase64EncodedFileUploadStatus.value = 15 }
                 val clientId= dslWebApiRepository.getSystemParameterClientId()
                 withContext(mainDispatcher){ _progressIncrementOfDslWebApiBase64EncodedFileUploadStatus.value = 16 }
                // For example, "17" passes, while null, "" or "A17" fail, depending on what
                // NumberHelper.inputStringIsInteger accepts.
                val clientIdIsInteger =
                    (clientId != null) &&
                    (clientId.length > 0) &&
                    (NumberHelper.inputStringIsInteger(clientId) == true)
                // This branch does not return. For example, a clientId of "A17" first posts
                // EXCEPTION with "Client Id is not Integer!\nValue: A17"; the combined check below
                // then fails on clientIdIsInteger, so ERROR "again 2" follows it on the same
                // LiveData.
                if (!clientIdIsInteger) {

                    val messageSend = "Client Id is not Integer!\nValue: ${clientId}"

                    _manageDslWebApiBase64EncodedFileUploadState.postValue(
                        DslWebApiStatus.EXCEPTION(
                            messageSend,
                            DslWebApiStatus.EXCEPTION.Type.API_POST
                        )
                    )

                }

                val currentAppVersionFull =getCurrentAppVersionName(ioDispatcher)
                val finalFileNameWithFullPath= fileToUpload.toString()
                val finalFileName= fileToUpload.name
                // For "/data/files/backup/db_2.zip" this gives "db_2.zip". For a path with no '/',
                // such as "db_2.zip", it gives "", and fileName is then left out of the JSON body.
                val fileNameAlt = if (finalFileNameWithFullPath.contains('/')) {
                    finalFileNameWithFullPath.substringAfterLast('/')
                } else {
                    ""
                }

                withContext(mainDispatcher){ _progressIncrementOfDslWebApiBase64EncodedFileUploadStatus.value = 17 }
                // Every string used to build or send the request must be non-null and non-empty,
                // and the client id must be an integer. Otherwise ERROR 1 is posted and nothing is
                // sent.
                if ((hhWebApiEndPoint != null) && (hhWebApiEndPoint.length > 0) &&
                    (hhWebApiKey != null) &&    (hhWebApiKey.length > 0) &&
                    (uuid  != null) &&  (uuid.length > 0) &&
                    (uniqueReference != null) && (uniqueReference.length > 0) &&
                    (clientId != null) && (clientId.length > 0) &&
                    clientIdIsInteger &&
                    (currentAppVersionFull != null) && (currentAppVersionFull.length > 0)) {

                    // The API key is deliberately printed as [hidden]; the other inputs are logged
                    // in full.
                    Timber.d("\nmanageDslWebApiBase64EncodedFileUpload inputs\nfirst check point\n" +
                            "hhWebApiUrlWithEndpoint: ${hhWebApiEndPoint} \nhhWebApiKey: [hidden] \n" +
                            "generatedUUID: ${uuid} \nuniqueReferenceBodyParams: ${uniqueReference} \n" +
                            "clientIdHeaderValue: ${clientId} "
                    )

                    // The result is nullable; a null here makes bodyParams null, which leads to
                    // ERROR 5 below.
                    val backupUploadMainRequest: DslWebApiRequestBase64EncodedFileUploadMainDataClass? = createNewDslWebApiRequestBase64EncodedFileUploadMainDataClassObject(
                         defaultDispatcher,
                         uuid ,
                         versionInput,
                         tableNameInput,
                         pparamTranId,
                         base64EncodedFile,
                         handheldId,
                         currentAppVersionFull,
                         fileNameAlt,
                    )
                    withContext(mainDispatcher){ _progressIncrementOfDslWebApiBase64EncodedFileUploadStatus.value = 18 }

                    // fields without a value are left out of the JSON body
                    val bodyParams: String? = backupUploadMainRequest?.let {
                        // Collects field names that exclusionStrategyByFieldNameList turns into a
                        // Gson-style exclusion strategy for serialization. The handheldId test
                        // repeats the earlier check, so in practice only fileName can be added.
                        val fieldNameList: ArrayList<String> = arrayListOf()
                        if ((handheldId== null) || ( handheldId.length <= 0) ) {
                            fieldNameList.add("handheldId")
                        }
                        if ( fileNameAlt.length <= 0)  {
                            fieldNameList.add("fileName")
                        }

                        val exclItems=exclusionStrategyByFieldNameList(fieldNameList)
                        // Serializes the request object to a JSON string using defaultDispatcher
                        // and the exclusion strategy.
                        getJsonStringFromDataClassObject( defaultDispatcher,it,exclItems)
                    }
                    withContext(mainDispatcher){ _progressIncrementOfDslWebApiBase64EncodedFileUploadStatus.value = 19 }

                    // The endpoint name is taken out of the full endpoint URL and becomes the path
                    // argument of the Retrofit call.
                    val endpointName= getEndPointNameFromUrl( hhWebApiEndPoint)
                    withContext(mainDispatcher){ _progressIncrementOfDslWebApiBase64EncodedFileUploadStatus.value = 20 }
                    // baseUrl is computed only for the check and the log below. The Retrofit
                    // instance itself is obtained separately in
                    // setDslWebApiBase64EncodedFileUploadResponse.
                    val baseUrl=getFormattedBaseUrlForRetrofit(hhWebApiEndPoint)
                   withContext(mainDispatcher){ _progressIncrementOfDslWebApiBase64EncodedFileUploadStatus.value = 21 }

                    // A null endpointName is rejected here, so it can be passed as a non-null
                    // String below.
                    if  (
                        (hhWebApiKey != null) &&
                        (hhWebApiKey.length > 0) &&
                        (bodyParams != null) &&
                        (bodyParams.length > 0) &&
                        (endpointName != null) &&
                        (baseUrl != null) &&
                        (baseUrl.length > 0)
                    ) {
                        Timber.d("\nmanageDslWebApiBase64EncodedFileUpload inputs\nsecond check point\n" +
                                "hhWebApiUrlWithEndpoint: ${hhWebApiEndPoint} \nhhWebApiKey: [hidden] \n" +
                                "generatedUUID: ${uuid} \nuniqueReferenceBodyParams: ${uniqueReference} \n" +
                                "clientIdHeaderValue: ${clientId} \nxApiKeyHeaderValue: [hidden] \n" +
                                "bodyParams: ${bodyParams} \nendpointName: ${endpointName} \nbaseUrl: ${baseUrl} "
                        )
                        // clientId is non-null here because of the outer check, and
                        // clientIdIsInteger was required there, so toInt is applied to a string
                        // already accepted as an integer. The call returns right after enqueueing,
                        // without waiting for the reply.
                        setDslWebApiBase64EncodedFileUploadResponse(
                            endpointName,
                            bodyParams,
                            hhWebApiKey,
                            clientId.toInt()
                        )

                        // Progress reaches 22 as soon as the request is queued. The outcome
                        // arrives later through the Retrofit callback on the status LiveData.
                        withContext(mainDispatcher){ _progressIncrementOfDslWebApiBase64EncodedFileUploadStatus.value = 22 }
                    } else {
                        Timber.e("\nmanageDslWebApiBase64EncodedFileUpload\nERROR 5")
                        _manageDslWebApiBase64EncodedFileUploadState.postValue(
                            DslWebApiStatus.ERROR(
                                "Message: request body or end point could not be built EXAMPLE",
                                DslWebApiStatus.ERROR.Type.API_POST
                            )
                        )
                        return@launch
                    }

                    Timber.d("\nmanageDslWebApiBase64EncodedFileUpload inputs ," +
                                "\ndata was send to setDslWebApiResponse"
                    )

                } else {
                    // Reached when any parameter in the combined check is missing, including the
                    // non-integer client id case that already posted EXCEPTION above.
                    Timber.e("\nmanageDslWebApiBase64EncodedFileUpload\nERROR 1")
                    _manageDslWebApiBase64EncodedFileUploadState.postValue(
                        DslWebApiStatus.ERROR(
                            "Message: some default inputs missing again 2 EXAMPLE",
                            DslWebApiStatus.ERROR.Type.API_POST
                        )
                    )
                }

            } catch( ce: CancellationException){
                Timber.e("\nmanageDslWebApiBase64EncodedFileUpload\nCancellationException:\n ${ce.localizedMessage} ")
                // Rethrown so that cancelling viewModelScope, for example when the view model is
                // cleared, stops the upload.
                throw ce
            } catch (exception: Exception) {

                Timber.e("\nmanageDslWebApiBase64EncodedFileUpload\nException:\n ${exception.localizedMessage} ")
                // When the exception has no message, Kotlin's toString on null gives the text
                // "null".
                _manageDslWebApiBase64EncodedFileUploadState.postValue(
                    DslWebApiStatus.EXCEPTION(
                        exception.localizedMessage.toString(),
                        DslWebApiStatus.EXCEPTION.Type.API_POST
                    )
                )

            }
        }
    }

    /**
     * Posts LOADING, then enqueues the upload. Exactly one further status comes from onFailure or
     * onResponse, unless building or enqueueing throws, in which case the catches post EXCEPTION
     * instead.
     */
    private fun setDslWebApiBase64EncodedFileUploadResponse(endpointName: String,
                                                            bodyParams: String,
                                                            xApiKeyHeaderValue: String,
                                                            clientIdHeaderValue: Int){


        // A Retrofit service instance is obtained on every upload call with a null argument; any
        // base URL it uses comes from that provider.
        val retrofitDslWebApiUploadFile = RetrofitDslWebApiUploadFileDependencyUtils.provideRetrofitDslWebApiUploadFileApiInstance(null)

        // postValue works from any thread, and the same holds for every post in the callbacks
        // below.
        _manageDslWebApiBase64EncodedFileUploadState.postValue(DslWebApiStatus.LOADING(
            true, DslWebApiStatus.LOADING.Type.API_POST))

        Timber.d("\nsetDslWebApiBase64EncodedFileUploadResponse\nLOADING \noutputLoading: ${DslWebApiStatus.LOADING(
            true,DslWebApiStatus.LOADING.Type.API_POST)} ")

        // This try covers only building and enqueueing the call; network and HTTP failures arrive
        // through the callback methods instead.
        try{
        retrofitDslWebApiUploadFile.uploadDslWebApiBase64EncodedFile(
            endpointName,
            bodyParams,
            xApiKeyHeaderValue,
            clientIdHeaderValue

        ).enqueue(object : Callback<DslWebApiMainResponseDataClass?> {
            // Called for transport failures such as no connection or a timeout. t.toString()
            // includes the exception class name as well as its message.
            override fun onFailure(call: Call<DslWebApiMainResponseDataClass?>, t: Throwable) {
                _manageDslWebApiBase64EncodedFileUploadState.postValue(
                    DslWebApiStatus.EXCEPTION(
                        t.toString(),
                        DslWebApiStatus.EXCEPTION.Type.API_POST
                    )
                )
                Timber.d("\nsetDslWebApiBase64EncodedFileUploadResponse\nonFailure EXCEPTION\noutputOnFailure: ${DslWebApiStatus.EXCEPTION(t.toString(),DslWebApiStatus.EXCEPTION.Type.API_POST)} ")
            }

            // A successful reply is sorted in this order: a body with responseResult gives
            // SUCCESS; otherwise responseError with a non-empty message gives FAIL; anything else
            // gives the generic "no result or error message" ERROR.
            override fun onResponse(
                call: Call<DslWebApiMainResponseDataClass?>,
                response: Response<DslWebApiMainResponseDataClass?>
            ) {
                // isSuccessful is true only for HTTP codes 200 to 299; all other codes go to the
                // else branch, which reads the status line.
                if (response.isSuccessful) {
                    val dslWebApiMainResponseDataClass: DslWebApiMainResponseDataClass? = response.body()
                    if (dslWebApiMainResponseDataClass != null) {
                    val response_ApiResultDataClassObject: DslWebApiResponseResultDataClass? = dslWebApiMainResponseDataClass.responseResult
                    val response_ApiErrorDataClassObject: DslWebApiResponseErrorDataClass? = dslWebApiMainResponseDataClass.responseError
                    if(response_ApiResultDataClassObject!= null) {
                        val handheldIdValue=response_ApiResultDataClassObject.handheldId
                        val responseValue=response_ApiResultDataClassObject.response
                        // The HTTP code is stored on the body object itself before it is posted,
                        // so observers of SUCCESS or FAIL can read it there.
                        dslWebApiMainResponseDataClass.responseCode=response.code()
                        _manageDslWebApiBase64EncodedFileUploadState.postValue(
                            DslWebApiStatus.SUCCESS(
                                dslWebApiMainResponseDataClass,
                                DslWebApiStatus.SUCCESS.Type.API_POST
                            )
                        )
                        Timber.d("\nsetDslWebApiBase64EncodedFileUploadResponse\nSUCCESS_BODY\noutputSuccess: ${DslWebApiStatus.SUCCESS(dslWebApiMainResponseDataClass,DslWebApiStatus.SUCCESS.Type.API_POST)} ")

                    }else{

                        // responseResult wins when both are present; the error part is consulted
                        // only when no result object came back.
                        if (response_ApiErrorDataClassObject!= null) {

                            val responseCodeValue=response_ApiErrorDataClassObject.message
                            dslWebApiMainResponseDataClass.responseCode=response.code()
                            // A null or empty error message is treated like a missing error object
                            // and falls through to the generic ERROR.
                            if (responseCodeValue != null) {
                                if (responseCodeValue.isNotEmpty()) {
                                    _manageDslWebApiBase64EncodedFileUploadState.postValue(
                                        DslWebApiStatus.FAIL(
                                            dslWebApiMainResponseDataClass,
                                            DslWebApiStatus.FAIL.Type.API_POST))
                                    Timber.d("\nsetDslWebApiBase64EncodedFileUploadResponse\nFAIL_BODY\noutputFail: ${DslWebApiStatus.FAIL(dslWebApiMainResponseDataClass,DslWebApiStatus.FAIL.Type.API_POST)} ")
                                } else {
                                    postUploadReplyWithoutOutcome(response.code())
                                }

                            } else {
                                postUploadReplyWithoutOutcome(response.code())
                            }

                        } else {
                            postUploadReplyWithoutOutcome(response.code())
                        }



                    }
                    } else {
                        // A 2xx reply with an empty body, such as a 204, ends here.
                        postUploadReplyWithoutOutcome(response.code())
                    }


                }
                else {

                    // Non-2xx reply. The reason phrase is preferred and the raw response is the
                    // fallback text.
                    val rc = response.code()
                    val message =response.message()
                    val raw =response.raw()

                            // For example, HTTP 500 with the phrase "Internal Server Error" posts
                            // "Response Code: 500 \nMessage: Internal Server Error".
                            if ( (message != null) && (message.isNotEmpty())){
                                _manageDslWebApiBase64EncodedFileUploadState.postValue(
                                    DslWebApiStatus.ERROR(
                                        "Response Code: ${rc} \nMessage: ${message}",
                                        DslWebApiStatus.ERROR.Type.API_POST
                                    )
                                )
                                Timber.d("\nsetDslWebApiBase64EncodedFileUploadResponse\nERROR, response.message() \noutputErrorResponseMessage: ${DslWebApiStatus.ERROR(
                                    "Response Code: ${rc} \nMessage: ${message}",
                                    DslWebApiStatus.ERROR.Type.API_POST)} ")


                            }
                            else
                                if (raw != null) {

                                    _manageDslWebApiBase64EncodedFileUploadState.postValue(
                                        DslWebApiStatus.ERROR(
                                            "Response Code: ${rc} \nMessage: ${raw}",
                                            DslWebApiStatus.ERROR.Type.API_POST
                                        )
                                    )
                                    Timber.d("\nsetDslWebApiBase64EncodedFileUploadResponse\nERROR, response.raw() \noutputErrorResponseRaw: ${DslWebApiStatus.ERROR(
                                        "Response Code: ${rc} \nMessage: ${raw}"
                                        ,DslWebApiStatus.ERROR.Type.API_POST)} ")

                                }

                        }




            }
        })
        } catch(ce: CancellationException){
            // Reported as EXCEPTION and then rethrown, so cancellation is not swallowed.
            val output = DslWebApiStatus.EXCEPTION(ce.toString(),DslWebApiStatus.EXCEPTION.Type.API_POST)
            _manageDslWebApiBase64EncodedFileUploadState.postValue(
                output
            )
            Timber.d("\nsetDslWebApiBase64EncodedFileUploadResponse\ncatch CancellationException EXCEPTION \noutputCatchCancellationException: ${output} ")
            throw ce
        } catch(e: Exception){
            // Not rethrown, so a failure while building or enqueueing the call becomes a status
            // value instead of crashing the caller's coroutine.
            val output = DslWebApiStatus.EXCEPTION(e.toString(),DslWebApiStatus.EXCEPTION.Type.API_POST)
            _manageDslWebApiBase64EncodedFileUploadState.postValue(
                output
            )
            Timber.d("\nsetDslWebApiBase64EncodedFileUploadResponse\ncatch EXCEPTION \noutputCatchException: ${output} ")
            //do not throw e here
        }
    }

    /**
     * Shared by every reply that is accepted by HTTP but carries neither a result nor a usable
     * error message; the code is kept in the text, for example "Response Code: 200".
     */
    private fun postUploadReplyWithoutOutcome(responseCode: Int) {
        _manageDslWebApiBase64EncodedFileUploadState.postValue(
            DslWebApiStatus.ERROR(
                "Response Code: ${responseCode} \nMessage: reply has no result or error message",
                DslWebApiStatus.ERROR.Type.API_POST
            )
        )
    }

    //endregion Section (Private Method): Upload Base 64 Encoded File - Handle Process to Upload Base 64 Encoded File Argument




    //region Section (Method): Check Internet

    fun checkInternetConnectionTestBase64EncodedFileUploadBUA(prevMessage: String?){
        // Only exceptions raised while launching reach these catches; the check itself reports its
        // errors through the status LiveData.
        try{
            checkInternetConnectionTestBase64EncodedFileUpload(prevMessage)
        }catch( ce: CancellationException){
            Timber.e("\ncheckInternetConnectionTestBase64EncodedFileUploadBUA\nCancellationException:\n ${ce.localizedMessage} ")
            throw ce
        }catch( e: Exception){
            Timber.e("\ncheckInternetConnectionTestBase64EncodedFileUploadBUA\nException:\n ${e.localizedMessage} ")
        }
    }

    /**
     * Runs two ping probes and two download probes one after another, with the URLs taken from
     * string resources, and reports the result on the upload status LiveData under the
     * INTERNET_CHECK type.
     */
    private fun checkInternetConnectionTestBase64EncodedFileUpload(prevMessage: String?) {
        viewModelScope.launch() {


            try {
                // The probes are not run in parallel, so the total wait is the sum of all four.
                val url1=applicationContext.getString(R.string.url_1_check_internet)
                val p1 = isItInternetAvailableByPing(url1)
                val url2=applicationContext.getString(R.string.url_2_check_internet)
                val p2 = isItInternetAvailableByPing(url2)
                val url3=applicationContext.getString(R.string.url_3_check_internet)
                val d1 = isItInternetAvailableByDownloadContent(url3)
                val url4=applicationContext.getString(R.string.url_4_check_internet)
                val d2 = isItInternetAvailableByDownloadContent(url4)

                // offline only when every ping and download check failed
                if ((p1 == false) && (p2 == false) && (d1 == false) && (d2 == false)) {
                    // A non-empty prevMessage is kept and the result is appended after a blank
                    // line. For example, "Upload failed" becomes "Upload failed\n\nInternet is
                    // Offline".
                    if ((prevMessage != null) && (prevMessage.isNotEmpty())) {
                       val output = "${prevMessage}\n\nInternet is Offline"
                        _manageDslWebApiBase64EncodedFileUploadState.postValue(
                            DslWebApiStatus.FAILSTRING(
                                output,
                                DslWebApiStatus.FAILSTRING.Type.INTERNET_CHECK
                            )
                        )
                    }else{
                        _manageDslWebApiBase64EncodedFileUploadState.postValue(
                            DslWebApiStatus.FAILSTRING(
                                "Internet is Offline",
                                DslWebApiStatus.FAILSTRING.Type.INTERNET_CHECK
                            )
                        )
                    }
                } else {
                    // Reached when at least one probe did not report false; a single working probe
                    // is enough to report online.
                    if ((prevMessage != null) && (prevMessage.isNotEmpty())) {
                        val output = "${prevMessage}\n\nInternet is Online"
                        _manageDslWebApiBase64EncodedFileUploadState.postValue(
                            DslWebApiStatus.SUCCESSSTRING(
                                output,
                                DslWebApiStatus.SUCCESSSTRING.Type.INTERNET_CHECK
                            )
                        )
                    }else{
                        _manageDslWebApiBase64EncodedFileUploadState.postValue(
                            DslWebApiStatus.SUCCESSSTRING(
                                "Internet is Online",
                                DslWebApiStatus.SUCCESSSTRING.Type.INTERNET_CHECK
                            )
                        )
                    }
                }
            }catch( ce: CancellationException){
                Timber.e("\ncheckInternetConnectionTestBase64EncodedFileUpload\nCancellationException:\n ${ce.localizedMessage} ")
                throw ce
            }catch( e: Exception){
                // An exception in any probe skips the remaining probes and posts EXCEPTION with
                // the same prevMessage prefixing rule.
                if ((prevMessage != null) && (prevMessage.isNotEmpty())) {
                    val output = "${prevMessage}\n\n${e.localizedMessage}"
                    _manageDslWebApiBase64EncodedFileUploadState.postValue(
                        DslWebApiStatus.EXCEPTION(
                            output,
                            DslWebApiStatus.EXCEPTION.Type.INTERNET_CHECK
                        )
                    )

                }else{

                    _manageDslWebApiBase64EncodedFileUploadState.postValue(
                        DslWebApiStatus.EXCEPTION(
                            e.localizedMessage.toString(),
                            DslWebApiStatus.EXCEPTION.Type.INTERNET_CHECK
                        )
                    )
                }
                Timber.e("\ncheckInternetConnectionTestBase64EncodedFileUpload\nException:\n ${e.localizedMessage} ")

            }


        }
    }


    //endregion Section (Method): Check Internet


    //region Section (Method): Insert Transaction Log


    private val _log36LiveData = MutableLiveData<Triple<String, Boolean, String>>()
    /**
     * Serializes the read of the max id, the insert and the increment, so that two overlapping log
     * calls cannot read the same max id and insert under it.
     */
    private val log36Mutex = Mutex()
    /**
     * The Triple holds the elapsed seconds as text, whether the insert succeeded, and the SQL
     * query on success or a reason text on failure.
     */
    val log36LiveData: LiveData<Triple<String, Boolean, String>>
        get() = _log36LiveData


    /**
     * Only exceptions raised while launching reach these catches; the inserting coroutine posts
     * its own result.
     */
    fun manageAddLog36BUA(transaction36Message: String?){

        try{
            manageAddLog36(transaction36Message)
        }catch( ce: CancellationException) {
            Timber.e("\nmanageAddLog36SA\nCancellationException:\n ${ce.localizedMessage} ")
            throw ce
        }catch( e: Exception){
            Timber.e("\nmanageAddLog36SA\nException:\n ${e.localizedMessage} ")
        }
    }


    /**
     * Each call launches its own coroutine. Calls queue on the mutex and run one at a time.
     */
    private fun manageAddLog36(transaction36Message: String?){


        // Start timer
        val startTime = System.currentTimeMillis()
        // startTime is taken before launch, so the reported elapsed time includes any wait for the
        // mutex as well as the insert itself.
        viewModelScope.launch {

            // The lock is taken outside the try, so the finally only unlocks a mutex this
            // coroutine actually holds. A cancellation while waiting for the lock never reaches
            // that unlock.
            log36Mutex.lock()
            try{
                // The current time is formatted with DateHelper's shared formatter and stored as
                // the log message date.
                val messageDate = DateHelper.sdf__yyyy_MM_dd_HH_mm_ss.format(Date())
                val maxTranId: Int = getMaxTranId()
                val methodType=36

                // The insert returns a Triple of seconds spent, an inserted flag and the SQL query
                // text, which are split up below.
                val insertResult =
                    backupUploadActivityRepository.insertLOGMessageTransaction(
                        maxTranId, methodType, messageDate, transaction36Message
                    )
                val secondsSpent = insertResult.first
                val inserted = insertResult.second
                val sqlQuery = insertResult.third
                // Check if insertResult was successful
                if (!inserted) {
                    // Failed or partially inserted transaction
                    val message = "failed inserting transaction $methodType takes: $secondsSpent seconds\n" +
                            "failed message:\n" + sqlQuery
                    // The failed query text is logged in full together with the time spent.
                    Timber.e("\nmanageAddLog36\n$message")

                    val elapsedTime = calculateElapsedTime(startTime)

                    // Returns before setMaxTranId, so a failed insert leaves the stored max
                    // transaction id unchanged.
                    _log36LiveData.postValue(Triple(elapsedTime, false, "Not inserted"))
                    return@launch
                }

                val successMessage =
                    "successfully inserting transaction $methodType takes: ${secondsSpent} seconds\n" +
                            "query:\n${sqlQuery}"

                Timber.d("\nmanageAddLog36\n${successMessage}")
                // The Boolean result is not checked. If the increment fails it is only logged
                // inside setMaxTranId, and the post below still reports success.
                val setMaxTranIdResult = setMaxTranId()

                val elapsedTime = calculateElapsedTime(startTime)

                _log36LiveData.postValue(Triple(elapsedTime, true, sqlQuery))
            } catch (ce: CancellationException) {
                Timber.e("\nmanageAddLog36\nCancellationException:\n${ce.localizedMessage} ")
                throw ce
            } catch (e: Exception) {
                Timber.e("\nmanageAddLog36\nException:\n${e.localizedMessage ?: "Unknown error occurred"} ")

                val elapsedTime = calculateElapsedTime(startTime)

                // Failures are reported with inserted set to false, and the message text falls
                // back to "Unknown error occurred" when the exception has none.
                _log36LiveData.postValue(Triple( elapsedTime, false, e.localizedMessage ?: "Unknown error occurred"))
            } finally {
                // Runs on success, failure and cancellation alike, so the next queued log call can
                // proceed.
                log36Mutex.unlock()
            }

        }

    }

    // Elapsed time since startTime in seconds, three decimals
    private fun calculateElapsedTime(startTime: Long): String {
        // String.format uses the default locale. For example, 1234 ms gives "1.234", or "1,234" in
        // locales that use a decimal comma.
        return String.format("%.3f", (System.currentTimeMillis() - startTime) / 1_000.0)
    }

    /**
     * Reads the current max transaction id on ioDispatcher; both the insert and the increment
     * depend on this value.
     */
    private suspend fun getMaxTranId(): Int {
        return withContext(ioDispatcher) {
            HHTransaction.getMaxTranId()
        }
    }

    private suspend fun setMaxTranId(): Boolean {
        return withContext(ioDispatcher) {
            Timber.d("\nsetMaxTranId")
            try {

                // Reads the max again rather than reusing the value from before the insert. For
                // example, if it returns 41, 42 is stored. Safe ordering relies on the caller
                // holding log36Mutex.
                HHTransaction.setMaxTranId(getMaxTranId() + 1)
                true
            } catch (e: CancellationException) {
                Timber.e("\nsetMaxTranId\nCancellationException:\n ${e.localizedMessage} ")
                throw e
            } catch (e: Exception) {
                Timber.e("\nsetMaxTranId\nException:\n ${e.localizedMessage} ")

                Timber.d("\nsetMaxTranId\nException")
                // Failure is reported only through this return value and the logs; nothing is
                // posted to any LiveData.
                false
            }
        }
    }



    //endregion Section (Method): Insert Transaction Log
}
