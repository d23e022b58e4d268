/*
 * Runs a delete of every record in one table for the end-session flow and reports progress through
 * _manageEndSessionState. A loading status is assigned first, then the shared
 * EndSessionObserverApiData is updated in place with the command fields, and the repository's
 * boolean result decides whether a success or an exception status is posted. Cancellation is
 * rethrown; every other exception becomes an EXCEPTION status.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.endsession

import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.mvvmsugarorm.data.dto.endsession.EndSessionObserverApiData
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.endsessionapi.EndSessionStatus

import timber.log.Timber

/**
 * Emits a TABLE_RECORD_DELETE loading status, then posts a success status that carries the updated
 * data when the delete succeeds. A failed delete or a thrown exception posts an EXCEPTION status instead.
 */
internal suspend fun EndSessionViewModel.manageDeleteAllTableRecordsRun(
    tableName: String,
    endSessionObserverApiData: EndSessionObserverApiData){
    try {
        // For tableName Customer this gives DeleteAllTableRecordsCustomer, used both as the
        // loading type and as commandTypeString.
        val displayText = "DeleteAllTableRecords$tableName"
        val message = ""
        val errorLocationForApiCallStatus = EndSessionStatus.LOADINGWITHMESSAGE(
            loadingBoolean = true,
            loadingType = displayText,
            loadingMessage = message,
            type = EndSessionStatus.LOADINGWITHMESSAGE.Type.TABLE_RECORD_DELETE
        )
        _manageEndSessionState.value = errorLocationForApiCallStatus
        _manageEndSessionState.value = errorLocationForApiCallStatus
        // fall back to a default version when none is set
        if(endSessionObserverApiData.virtueVersion?.isNotEmpty() != true){
            endSessionObserverApiData.virtueVersion = "3939.39383.3933"
        }
        endSessionObserverApiData.commandTypeString = displayText
        endSessionObserverApiData.commandType = -1
        // Built before the delete, so the success status carries the same object just updated with
        // the version and command fields.
        val status = EndSessionStatus.SUCCESSOBSERVERAPIDATA(
            successEndSessionObserverApiData = endSessionObserverApiData,
            type = EndSessionStatus.SUCCESSOBSERVERAPIDATA.Type.TABLE_RECORD_DELETE
        )
        if(endSessionRepository.deleteAllTableRecords(tableName)){
            _manageEndSessionState.postValue(status)
        }else{
            // A false result from the repository is reported with a message naming the table,
            // without the observer data.
            _manageEndSessionState.postValue(EndSessionStatus.EXCEPTION(
                exceptionString = "Delete of all records in $tableName failed",
                exceptionType = "",
                exceptionEndSessionObserverApiData = null,
                type = EndSessionStatus.EXCEPTION.Type.TABLE_RECORD_DELETE
            ))
        }
    } catch (e: CancellationException) {
        Timber.e("-> \nmanageDeleteAllTableRecords, CancellationException:\n ${e.localizedMessage} ")
        throw e
    } catch (e: Exception) {
        // A null localizedMessage is posted as the text null, since toString on a null String?
        // gives that.
        val status = EndSessionStatus.EXCEPTION(
            exceptionString = e.localizedMessage.toString(),
            exceptionType = "",
            exceptionEndSessionObserverApiData = null,
            type = EndSessionStatus.EXCEPTION.Type.TABLE_RECORD_DELETE
        )
        _manageEndSessionState.postValue(status)
        Timber.e("\nmanageDeleteAllTableRecords, Exception:\n ${e.localizedMessage} ")
    }
}
