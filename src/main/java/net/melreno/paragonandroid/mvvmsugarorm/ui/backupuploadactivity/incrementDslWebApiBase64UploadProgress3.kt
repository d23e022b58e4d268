/*
 * Adds one to the view model's Base64 upload progress counter, using the same read, increment and
 * store steps as its sibling functions.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.backupuploadactivity

internal fun BackupUploadActivityViewModel.incrementDslWebApiBase64UploadProgress3() {
    var incrementDslWebApiBase64UploadProgress =
        _progressIncrementOfDslWebApiBase64EncodedFileUploadStatus.value ?: 0
    // Only the local copy changes here, so nothing is published until the assignment below.
    incrementDslWebApiBase64UploadProgress += 1
    _progressIncrementOfDslWebApiBase64EncodedFileUploadStatus.value =
        incrementDslWebApiBase64UploadProgress
}
