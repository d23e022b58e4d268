package net.melreno.paragonandroid.mvvmsugarorm.ui.backupuploadactivity

/**
 * Extension function on BackupUploadActivityViewModel.
 * Increments progress of dslwebapi method base64 encoded file upload status by 1.
 */
fun BackupUploadActivityViewModel.incrementDslWebApiBase64Progress13() {
    // increment by 1
    _progressIncrementOfDslWebApiBase64EncodedFileUploadStatus.value = (_progressIncrementOfDslWebApiBase64EncodedFileUploadStatus.value ?: 0) + 1
}
