/*
 * Adds one to the upload progress counter that the view model shares, once per run call.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.backupuploadactivity

import androidx.lifecycle.MutableLiveData

internal class DslWebApiProgressIncrement17 (
    private val model: BackupUploadActivityViewModel
) {

    /**
     * Each access goes back to the model's LiveData through this getter.
     */
    private val stateMutableLiveDataOfProgressIncrement17: MutableLiveData<Int>
        get() = model._progressIncrementOfDslWebApiBase64EncodedFileUploadStatus

    fun run() {

        // Treats an unset value as 0, so 2 becomes 3 and null becomes 1; call this only on the
        // main thread.
        stateMutableLiveDataOfProgressIncrement17.value = (stateMutableLiveDataOfProgressIncrement17.value ?: 0) + 1

    }

}
