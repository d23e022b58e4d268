/*
 * Adds one to the Base64 upload progress count kept on the view model, reading the current value
 * and then storing the new one.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.backupuploadactivity

internal fun BackupUploadActivityViewModel.incrementDslWebApiBase64UploadProgress7() {
    // If nothing has been stored yet, the value is null and counts as 0, so 1 is written.
    var incrementDslWebApiBase64UploadProgress =
        _progressIncrementOfDslWebApiBase64EncodedFileUploadStatus.value ?: 0
    incrementDslWebApiBase64UploadProgress += 1
    _progressIncrementOfDslWebApiBase64EncodedFileUploadStatus.value =
        incrementDslWebApiBase64UploadProgress
}
