package net.melreno.paragonandroid.mvvmsugarorm.ui.backupuploadactivity

/**
 * Use with retrieving backups in the different locations.
 * This function is only used to increment progress in linear
 * progress bar while retrieving backups.
 */

internal fun BackupUploadActivityViewModel.retrievingProgressStep3() {
    // With no value yet the count starts at 0, so this gives 1.
    _progressIncrementOfRetrievingSessionBackupInformation.value =
        (_progressIncrementOfRetrievingSessionBackupInformation.value ?: 0) + 1
}
