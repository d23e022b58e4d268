/*
 * Steps the Base64 upload progress counter forward by one, reading the current value and storing
 * the incremented result back.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.backupuploadactivity

internal fun BackupUploadActivityViewModel.incrementDslWebApiBase64UploadProgress4() {
    var incrementDslWebApiBase64UploadProgress =
        _progressIncrementOfDslWebApiBase64EncodedFileUploadStatus.value ?: 0
    incrementDslWebApiBase64UploadProgress += 1
    // Writing back replaces the held value outright, so a count of 4 becomes 5.
    _progressIncrementOfDslWebApiBase64EncodedFileUploadStatus.value =
        incrementDslWebApiBase64UploadProgress
}
