/*
 * Adds one to the progress count for retrieving session backup information, which is a separate
 * counter from the Base64 upload one.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.backupuploadactivity

internal fun BackupUploadActivityViewModel.incrementRetrievingSessionBackupInformationProgress1() {
    // A null value counts as 0, so the first call stores 1; later calls add one to whatever is
    // held.
    var incrementRetrievingSessionBackupInformationProgress =
        _progressIncrementOfRetrievingSessionBackupInformation.value ?: 0
    incrementRetrievingSessionBackupInformationProgress += 1
    _progressIncrementOfRetrievingSessionBackupInformation.value =
        incrementRetrievingSessionBackupInformationProgress
}
