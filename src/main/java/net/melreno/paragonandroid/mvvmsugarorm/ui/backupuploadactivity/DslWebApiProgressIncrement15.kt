/*
 * Increments the view model's shared upload progress counter by one whenever run is called.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.backupuploadactivity

import androidx.lifecycle.MutableLiveData

internal class DslWebApiProgressIncrement15 (
    private val model: BackupUploadActivityViewModel
) {

    /**
     * Computed on every access, so it always points at the model's current LiveData.
     */
    private val stateMutableLiveDataOfProgressIncrement15: MutableLiveData<Int>
        get() = model._progressIncrementOfDslWebApiBase64EncodedFileUploadStatus

    fun run() {

        // A missing value is treated as 0, so 5 becomes 6 and null becomes 1; this setter must run
        // on the main thread.
        stateMutableLiveDataOfProgressIncrement15.value = (stateMutableLiveDataOfProgressIncrement15.value ?: 0) + 1

    }

}
