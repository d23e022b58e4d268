/*
 * Exposes two permission checks to the UI as LiveData. A caller invokes
 * checkUnknownSourcesPermissionM or checkStoragePermissionM. Each one starts a coroutine in
 * viewModelScope that asks PermissionManagerRepository and publishes the resulting Boolean to the
 * matching LiveData for observers. Ordinary failures are logged with Timber and dropped, so the
 * LiveData keeps its previous value, or has none if no check has succeeded yet. Cancellation is
 * logged and rethrown so that clearing the ViewModel still stops its coroutines.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.settingsmaintenance

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.SettingsMaintenanceRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.permissionmanagerrepository.PermissionManagerRepository
import timber.log.Timber

class SettingsMaintenanceViewModel (
    private val settingsMaintenanceRepository: SettingsMaintenanceRepository,
    private val permissionManagerRepository: PermissionManagerRepository,
    private val defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val applicationContext: Context
) : ViewModel() {

    private var cancelableViewModelJob: CompletableJob = Job()

    /**
     * This backing field is written only by checkUnknownSourcesPermission, and the getter below
     * exposes it read-only so observers cannot set values.
     */
    private val _unknownSourcesPermissionLiveData = MutableLiveData<Boolean>()
    val unknownSourcesPermissionLiveData: LiveData<Boolean>
        get() = _unknownSourcesPermissionLiveData

    /**
     * launch returns at once, so this try only sees errors thrown while starting the coroutine;
     * failures of the check itself are caught inside the coroutine.
     */
    fun checkUnknownSourcesPermissionM() {
        try {
            checkUnknownSourcesPermission()
        } catch (cancellationException: CancellationException) {
            // It is rethrown after logging so cancellation keeps propagating instead of being
            // handled as an ordinary error.
            Timber.e("\ncheckUnknownSourcesPermissionM\nCancellationException:\n ${cancellationException.localizedMessage} ")
            throw cancellationException
        } catch (exception: Exception) {
            // The error is logged and dropped, leaving the LiveData unchanged.
            Timber.e("\ncheckUnknownSourcesPermissionM\nException:\n ${exception.localizedMessage} ")
        }
    }

    private fun checkUnknownSourcesPermission() {
        // viewModelScope is cancelled when the ViewModel is cleared, so a check still running then
        // stops and never writes its result.
        viewModelScope.launch() {
            try {
                val response: Boolean =
                    permissionManagerRepository.hasUnknownSourcesPermission()
                // Setting value directly, not via postValue, is allowed because viewModelScope
                // resumes on the main thread, which LiveData.setValue requires.
                _unknownSourcesPermissionLiveData.value = response
            } catch (cancellationException: CancellationException) {
                Timber.e("\ncheckUnknownSourcesPermission\nCancellationException:\n ${cancellationException.localizedMessage} ")
                // CancellationException must be caught ahead of the generic Exception clause. It
                // is itself an Exception, so without this clause it would be swallowed there.
                throw cancellationException
            } catch (exception: Exception) {
                Timber.e("\ncheckUnknownSourcesPermission\nException:\n ${exception.localizedMessage} ")
            }
        }
    }

    /**
     * This follows the same pattern as the unknown-sources LiveData, fed only by
     * checkStoragePermission.
     */
    private val _storagePermissionLiveData = MutableLiveData<Boolean>()
    val storagePermissionLiveData: LiveData<Boolean>
        get() = _storagePermissionLiveData

    /**
     * Each call starts a new check, so two quick calls run two coroutines and the LiveData ends
     * with whichever result arrives last.
     */
    fun checkStoragePermissionM() {
        try {
            checkStoragePermission()
        } catch (cancellationException: CancellationException) {
            Timber.e("\ncheckStoragePermissionM\nCancellationException:\n ${cancellationException.localizedMessage} ")
            throw cancellationException
        } catch (exception: Exception) {
            Timber.e("\ncheckStoragePermissionM\nException:\n ${exception.localizedMessage} ")
        }
    }

    private fun checkStoragePermission() {
        viewModelScope.launch() {
            try {
                val response: Boolean = permissionManagerRepository.hasStoragePermission()
                // The same main-thread rule for setValue applies here as in the unknown-sources
                // check.
                _storagePermissionLiveData.value = response
            } catch (cancellationException: CancellationException) {
                Timber.e("\ncheckStoragePermission\nCancellationException:\n ${cancellationException.localizedMessage} ")
                throw cancellationException
            } catch (exception: Exception) {
                Timber.e("\ncheckStoragePermission\nException:\n ${exception.localizedMessage} ")
            }
        }
    }
}
