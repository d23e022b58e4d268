/*
 * Raises the Base64 upload progress count held on the view model by one, reading its current value
 * and writing it back.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.backupuploadactivity

internal fun BackupUploadActivityViewModel.incrementDslWebApiBase64UploadProgress22() {
    // A null value is read as 0, so the first call stores 1.
    var incrementDslWebApiBase64UploadProgress =
        _progressIncrementOfDslWebApiBase64EncodedFileUploadStatus.value ?: 0
    incrementDslWebApiBase64UploadProgress += 1
    _progressIncrementOfDslWebApiBase64EncodedFileUploadStatus.value =
        incrementDslWebApiBase64UploadProgress
}
