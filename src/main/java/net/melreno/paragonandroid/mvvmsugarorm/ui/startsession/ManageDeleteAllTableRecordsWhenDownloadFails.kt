/*
 * Asks the repository to delete every record of one named table after a download fails, and
 * reports each stage through _manageDeleteAllTableRecordsWhenDownloadFailsState. A loading status
 * goes out first. A SUCCESSOBSERVERAPIDATA status carrying the caller's dialog action, error and
 * screen messages follows once startSessionRepository.deleteAllTableRecords returns. Other
 * exceptions become an EXCEPTION status tagged with the table name, while cancellation is logged
 * and rethrown.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.startsession

import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.mvvmsugarorm.data.dto.startsession.StartSessionObserverApiData
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.startsessionapi.StartSessionStatus

import timber.log.Timber

internal suspend fun StartSessionViewModel.manageDeleteAllTableRecordsWhenDownloadFails(tableName:String, alertDialogActionMethodName:String?, errorMessage:String?, screenMessage:String?) {
    try {

        // For tableName "Customer" this gives "DeleteAllTableRecordsCustomer", the same string
        // used in the loading status and as the result's commandTypeString.
        val commandTypeStringValueLong = "DeleteAllTableRecords$tableName"

        _manageDeleteAllTableRecordsWhenDownloadFailsState.value = StartSessionStatus.LOADINGWITHMESSAGE(true, commandTypeStringValueLong, "", StartSessionStatus.LOADINGWITHMESSAGE.Type.TABLE_RECORD_DELETE)

        val startSessionObserverApiData = StartSessionObserverApiData()

        // Only non-empty values overwrite the DTO fields, so null or "" leaves the fresh object's
        // defaults in place.
        if (!alertDialogActionMethodName.isNullOrEmpty()) { startSessionObserverApiData.alertDialogActionMethodName = alertDialogActionMethodName}
        if (!errorMessage.isNullOrEmpty()) { startSessionObserverApiData.errorMessage = errorMessage}
        if (!screenMessage.isNullOrEmpty()) { startSessionObserverApiData.screenMessage = screenMessage}
        startSessionObserverApiData.commandTypeString = commandTypeStringValueLong
        // Not a StartSessionApi command
        startSessionObserverApiData.commandType = -1

        // The result is built before the deletion runs, so its contents never depend on the
        // repository's answer.
        val returnValue = StartSessionStatus.SUCCESSOBSERVERAPIDATA(successStartSessionObserverApiData = startSessionObserverApiData, type = StartSessionStatus.SUCCESSOBSERVERAPIDATA.Type.TABLE_RECORD_DELETE)

        val isDeletedAllTableRecordSuccessfully = startSessionRepository.deleteAllTableRecords(tableName = tableName)

        // The same status is posted whether or not the deletion succeeded
        if (isDeletedAllTableRecordSuccessfully) {
            _manageDeleteAllTableRecordsWhenDownloadFailsState.postValue(returnValue)
        }else {
            _manageDeleteAllTableRecordsWhenDownloadFailsState.postValue(returnValue)
        }
    } catch (cancellationException: CancellationException) {
        // The exception is rethrown so coroutine cancellation still propagates, and this catch
        // must stay ahead of the generic Exception catch.
        Timber.e("\nmanageDeleteAllTableRecordsWhenDownloadFails, CancellationException:\n ${cancellationException.localizedMessage} ")
        throw cancellationException
    } catch (exception: Exception) {

        _manageDeleteAllTableRecordsWhenDownloadFailsState.postValue(StartSessionStatus.EXCEPTION(exceptionString = exception.localizedMessage.toString(),commandStringName = tableName,type = StartSessionStatus.EXCEPTION.Type.TABLE_RECORD_DELETE))

        Timber.e("\nmanageDeleteAllTableRecordsWhenDownloadFails, Exception:\n ${exception.localizedMessage} ")
    }
}

/**
 * This calls the extension directly and suspends until it finishes.
 */
internal suspend fun deleteAllTableRecordsWhenDownloadFailsBlock(tableName: String, viewModel: StartSessionViewModel, alertDialogActionMethodName: String?, errorMessage: String?, screenMessage: String?) =
    viewModel.manageDeleteAllTableRecordsWhenDownloadFails(tableName, alertDialogActionMethodName, errorMessage, screenMessage)
