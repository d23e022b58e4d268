/*
 * Uploads every stored handheld transaction as one JSON payload. All four connection fields on the
 * observer data must be present, or it returns without posting anything. The transactions are
 * serialized to a JSON array and wrapped as the value of a "Transaction" key. The UTF-8 byte size
 * is measured and posted as a loading status. The payload is then passed with command type 1 to
 * setGetEndSessionUploadApiResponse. Non-cancellation failures post an API_POST exception status.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.endsession

import java.nio.charset.Charset
import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.mvvmsugarorm.data.dto.endsession.EndSessionObserverApiData
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.endsessionapi.EndSessionStatus
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.getJsonArrayFromListDataClassObjects
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.exclusionStrategyByFieldNameList

import timber.log.Timber

suspend fun EndSessionViewModel.manageEndSessionUploadRun(
    endSessionObserverApiData: EndSessionObserverApiData
){
    try {

        val baseUrlForApi = endSessionObserverApiData.baseUrlForApi
        val clientId = endSessionObserverApiData.hhId
        val handheldSessionIdString = endSessionObserverApiData.handheldSessionIdString
        val uuid = endSessionObserverApiData.uuid


        // If any field is null or empty, the function returns silently, and observers receive
        // neither a loading nor an exception status.
        if(
            baseUrlForApi.isNullOrEmpty() ||
            clientId.isNullOrEmpty() ||
            handheldSessionIdString.isNullOrEmpty() ||
            uuid.isNullOrEmpty()
        ){
            return
        }

        // Command type 1 marks the upload; the upload check uses 2.
        val commandType = 1

        val allHHTransactionsRecordsList =
            endSessionRepository.getAllHHTransactionsList()

        // The Gson instance is built from an empty field-name list and used for the serialization
        // below.
        val gson = exclusionStrategyByFieldNameList(arrayListOf())
        // Serialization runs with defaultDispatcher on the full transaction list returned by the
        // repository.
        val jsonArrayOfTransactionRecords = getJsonArrayFromListDataClassObjects(
            defaultDispatcher,
            allHHTransactionsRecordsList,
            gson
        )

        // Wrap the transactions array in a top level JSON object.
        val formattedDataToSend  = StringBuilder()
        // The template has the colon at index 14 and a space at index 15, followed by the closing
        // brace.
        formattedDataToSend.append("""{"Transaction": }""")
        Timber.d("\nmanageEndSessionUpload\nformattedDataToSend after append: \n$formattedDataToSend ")
        // Offset 15 places the array right after the colon, so "[]" gives {"Transaction":[] }. Any
        // change to the template text must move this offset.
        formattedDataToSend.insert(15, "$jsonArrayOfTransactionRecords")
        Timber.d("\nmanageEndSessionUpload\nformattedDataToSend after insert: \n$formattedDataToSend ")
        val contentToSendString ="$formattedDataToSend"
        Timber.d("\nmanageEndSessionUpload\nformattedDataToSend to send: \n$contentToSendString ")
        // The size is counted in UTF-8 bytes, not characters, so non-ASCII text makes it larger
        // than the string length.
        val formattedDataToSizeInBytes =
            contentToSendString.toByteArray(Charset.forName("UTF-8")).size
        Timber.d("\nmanageEndSessionUpload\nformattedDataToSend size in Bytes: \n${formattedDataToSizeInBytes} ")

        // The byte count travels as text in the loading message, for example "2048".
        val outputLoading = EndSessionStatus.LOADINGWITHMESSAGE(
            loadingBoolean = true,
            loadingType = "UPLOAD",
            loadingMessage = "$formattedDataToSizeInBytes",
            type = EndSessionStatus.LOADINGWITHMESSAGE.Type.API_POST
        )
        _manageEndSessionState.postValue(
            outputLoading
        )
        Timber.d("\nmanageEndSessionUpload\nLOADINGWITHMESSAGE\noutputLoading: $outputLoading ")

        setGetEndSessionUploadApiResponse(
            commandType = commandType,
            baseUrlForApi = baseUrlForApi,
            hhIdString = clientId,
            handheldSessionIdString = handheldSessionIdString,
            formattedDataToSend = contentToSendString,
            uuid = uuid
        )

    } catch (e: CancellationException) {

        Timber.e("-> \nmanageEndSessionUpload\nCancellationException:\n ${e.localizedMessage} ")
        throw e

    } catch (e: Exception) {

            // Failures here are tagged API_POST, which separates them from the check step's
            // API_GET.
            val outputException = EndSessionStatus.EXCEPTION(
            exceptionString = "${e.localizedMessage}",
            exceptionType = "",
            exceptionEndSessionObserverApiData = null,
            type = EndSessionStatus.EXCEPTION.Type.API_POST
        )
        _manageEndSessionState.postValue(
            outputException
        )

        Timber.e("\nmanageEndSessionUpload\nException:\n ${e.localizedMessage} ")

    }
}
