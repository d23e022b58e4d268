/*
 * Steps the view model's Base64 upload progress counter up by one through a read, a local
 * increment and a write back.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.backupuploadactivity

internal fun BackupUploadActivityViewModel.incrementDslWebApiBase64UploadProgress8() {
    var incrementDslWebApiBase64UploadProgress =
        _progressIncrementOfDslWebApiBase64EncodedFileUploadStatus.value ?: 0
    incrementDslWebApiBase64UploadProgress += 1
    // The new total replaces the old one, so a held 7 becomes 8.
    _progressIncrementOfDslWebApiBase64EncodedFileUploadStatus.value =
        incrementDslWebApiBase64UploadProgress
}
