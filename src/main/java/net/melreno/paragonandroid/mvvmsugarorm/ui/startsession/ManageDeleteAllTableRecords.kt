package net.melreno.paragonandroid.mvvmsugarorm.ui.startsession

import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.mvvmsugarorm.data.dto.startsession.StartSessionObserverApiData
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.startsessionapi.StartSessionStatus

import timber.log.Timber

/**
 *  - delete all records of the selected table.
 *
 *  - Post the resulting status to the delete all table records state.
 *
 *  - If deleting customer table records then first reset the shared preferences values, delete the shared
 *  preferences keys, and reset the values table records.
 */
suspend fun StartSessionViewModel.manageDeleteAllTableRecords(tableName: String) {
    try {
        // Example: tableName "Customer" gives "DeleteAllTableRecordsCustomer". The loading state
        // just below is set through value, which LiveData requires on the main thread. The later
        // results use postValue, which works from any thread.
        val type = "DeleteAllTableRecords$tableName"
        /**
         *  Set the loading status, holding the command type string and an empty value, on the delete all table
         *  records state.
         */
        _manageDeleteAllTableRecordsState.value = StartSessionStatus.LOADINGWITHMESSAGE(
            true,
            type, // command type string
            "", // empty value
            StartSessionStatus.LOADINGWITHMESSAGE.Type.TABLE_RECORD_DELETE,
        )
        /**
         *  Success status holding the observer api data with the command type string, posted after the delete
         */
        val apiWebRequestResultSuccessObserverForApiData =
            StartSessionStatus.SUCCESSOBSERVERAPIDATA(
                StartSessionObserverApiData()
                    .apply {
                        commandTypeString = type
                        commandType = -1
                    },
                StartSessionStatus.SUCCESSOBSERVERAPIDATA.Type.TABLE_RECORD_DELETE
            )
        /**
         * For the customer table, reset the shared preferences values, delete the shared preferences keys and
         * reset the values table records.
         */
        if (tableName.equals(other = "CUSTOMER", ignoreCase = true)) {
            // The table name is matched ignoring case. These resets run before the delete. If one
            // of them throws, the table is not cleared and an EXCEPTION status is posted instead
            // of success.
            resetSharedPreferencesValues()
            deleteSharedPreferencesKeys()
            resetValuesTableRecords()
        }
        /**
         * Delete all records of the given table, true if deleted.
         */
        val result: Boolean = startSessionRepository.deleteAllTableRecords(tableName)
        if (result) {
            // Post the given value (success case) to a LiveData object.
            _manageDeleteAllTableRecordsState.postValue(apiWebRequestResultSuccessObserverForApiData)
        } else {
            // the same success status is posted when nothing was deleted
            _manageDeleteAllTableRecordsState.postValue(apiWebRequestResultSuccessObserverForApiData)
        }
    } catch (e: CancellationException) {
        Timber.e(
            "\nmanageDeleteAllTableRecords, CancellationException:\n ${e.localizedMessage} "
        )
        // Rethrown without posting a status, so cancellation never appears to observers as an
        // EXCEPTION result.
        throw e
    } catch (e: Exception) {
        // The exception status carries the raw tableName, not the command type string used by the
        // loading and success statuses.
        val status = StartSessionStatus.EXCEPTION(
            "${e.localizedMessage}", tableName,
            StartSessionStatus.EXCEPTION.Type.TABLE_RECORD_DELETE
        )
        // Post the given value (exception in this case) to a LiveData object.
        _manageDeleteAllTableRecordsState.postValue(status)
        Timber.e(
            "\nmanageDeleteAllTableRecords, Exception:\n ${e.localizedMessage} "
        )
    }
}

suspend fun deleteAllTableRecordsBlock(tableName: String, viewModel: StartSessionViewModel) = viewModel.manageDeleteAllTableRecords(tableName)
