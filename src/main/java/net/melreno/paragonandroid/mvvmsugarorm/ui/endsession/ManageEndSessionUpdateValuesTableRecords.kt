/*
 * Runs the end-of-session table-record update step on the view model's shared state. It first sets
 * a loading status keyed by a per-table command string. It then fills a default version on the
 * shared observer data and stamps the command fields onto it. Next it asks the repository to apply
 * any leftover value-table updates, and finally posts a success status wrapping that same data
 * object. A cancellation is logged and rethrown; any other exception becomes an EXCEPTION status
 * with no data attached.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.endsession

import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.mvvmsugarorm.data.dto.endsession.EndSessionObserverApiData
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.endsessionapi.EndSessionStatus

import timber.log.Timber

suspend fun EndSessionViewModel.manageEndSessionUpdateValuesTableRecordsRun(
    tableName: String,
    endSessionObserverApiData: EndSessionObserverApiData
){
    try {
        // The command string is built from the table name, so "Items" gives
        // "UpdateTableRecordsItems". It serves as both the loading type and the data's command
        // string, letting observers tell the tables apart.
        val commandTypeValuesTableRecordUpdate = "UpdateTableRecords$tableName"

        val outputLoading = EndSessionStatus.LOADINGWITHMESSAGE(
            loadingBoolean = true,
            loadingType = commandTypeValuesTableRecordUpdate,
            loadingMessage = "",
            type = EndSessionStatus.LOADINGWITHMESSAGE.Type.TABLE_RECORD_UPDATE
        )

        // The loading status is assigned directly rather than posted, unlike the later results.
        _manageEndSessionState.value = outputLoading

        _manageEndSessionState.value = outputLoading

        // fall back to a default version when none is set
        val localVirtuePlantBalancedPrefConfigValues =
            endSessionObserverApiData.virtueVersion
        // A null or empty version is replaced by the fixed default. Any non-empty value is kept
        // unchanged.
        if (localVirtuePlantBalancedPrefConfigValues == null) {
            endSessionObserverApiData.virtueVersion =
                "3939.39383.3933"
        } else {
            if (localVirtuePlantBalancedPrefConfigValues.isNotEmpty() == false) {
                endSessionObserverApiData.virtueVersion =
                    "3939.39383.3933"
            }
        }
        // These fields are written into the caller's object before it is wrapped, so observers of
        // the success status see the command string and -1.
        endSessionObserverApiData.commandTypeString = commandTypeValuesTableRecordUpdate
        endSessionObserverApiData.commandType = -1

        // The success status is built before the update runs and holds the same data object that
        // was modified above.
        val outputSuccessObserverApiData = EndSessionStatus.SUCCESSOBSERVERAPIDATA(
            successEndSessionObserverApiData = endSessionObserverApiData,
            type = EndSessionStatus.SUCCESSOBSERVERAPIDATA.Type.TABLE_RECORD_UPDATE
        )

        // update table record if any leftovers
        val updatesCompleted = endSessionRepository.updateValuesTableRecordsWhenEndSession()

        if(updatesCompleted){


            // postValue hands the value to the main thread asynchronously, so it lands after the
            // loading value set directly above.
            _manageEndSessionState.postValue(
                outputSuccessObserverApiData
            )

        }else{

            _manageEndSessionState.postValue(
                outputSuccessObserverApiData
            )

        }


    }catch(e: CancellationException){

        // Cancellation is rethrown so the coroutine stops normally instead of being reported as a
        // failed update.
        Timber.e("-> \nmanageEndSessionUpdateValuesTableRecords, CancellationException:\n ${e.localizedMessage} ")
        throw e

    } catch (e: Exception) {

        // The message comes from a string template, so a null localized message shows up as the
        // text "null".
        val outputException = EndSessionStatus.EXCEPTION(
            exceptionString = "${e.localizedMessage}",
            exceptionType = "",
            exceptionEndSessionObserverApiData = null,
            type = EndSessionStatus.EXCEPTION.Type.TABLE_RECORD_UPDATE
        )
        _manageEndSessionState.postValue(
            outputException
        )

        Timber.e("\nmanageEndSessionUpdateValuesTableRecords, Exception:\n ${e.localizedMessage} ")

    }
}
