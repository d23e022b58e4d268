/*
 * Advances the Base64 upload progress counter on the view model by one, reading its value and then
 * writing the incremented total.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.backupuploadactivity

internal fun BackupUploadActivityViewModel.incrementDslWebApiBase64UploadProgress6() {
    var incrementDslWebApiBase64UploadProgress =
        _progressIncrementOfDslWebApiBase64EncodedFileUploadStatus.value ?: 0
    // The increment touches only the local variable, so the held value stays unchanged until the
    // next statement.
    incrementDslWebApiBase64UploadProgress += 1
    _progressIncrementOfDslWebApiBase64EncodedFileUploadStatus.value =
        incrementDslWebApiBase64UploadProgress
}
