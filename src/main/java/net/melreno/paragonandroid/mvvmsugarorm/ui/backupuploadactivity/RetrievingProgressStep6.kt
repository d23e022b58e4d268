package net.melreno.paragonandroid.mvvmsugarorm.ui.backupuploadactivity

/**
 * Use with retrieving backups in the different locations.
 * This function is only used to increment progress in linear
 * progress bar while retrieving backups.
 */

internal fun BackupUploadActivityViewModel.retrievingProgressStep6() {
    // This step adds 2 rather than 1, so a count of 4 becomes 6.
    _progressIncrementOfRetrievingSessionBackupInformation.value =
        (_progressIncrementOfRetrievingSessionBackupInformation.value ?: 0) + 2
}
