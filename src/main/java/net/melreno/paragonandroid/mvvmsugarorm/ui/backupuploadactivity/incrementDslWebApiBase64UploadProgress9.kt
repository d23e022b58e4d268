/*
 * Increments the Base64 upload progress counter held on the view model by one, reading the value
 * and storing the result back.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.backupuploadactivity

internal fun BackupUploadActivityViewModel.incrementDslWebApiBase64UploadProgress9() {
    // A counter still holding null is treated as 0 before the addition.
    var incrementDslWebApiBase64UploadProgress =
        _progressIncrementOfDslWebApiBase64EncodedFileUploadStatus.value ?: 0
    incrementDslWebApiBase64UploadProgress += 1
    _progressIncrementOfDslWebApiBase64EncodedFileUploadStatus.value =
        incrementDslWebApiBase64UploadProgress
}
