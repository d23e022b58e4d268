package net.melreno.paragonandroid.mvvmsugarorm.ui.backupuploadactivity

/**
 * Use with retrieving backups in the different locations.
 * This function is only used to increment progress in linear
 * progress bar while retrieving backups.
 */

internal fun BackupUploadActivityViewModel.retrievingProgressStep7() {
    // Adds one to the count; a null count is taken as 0 first.
    _progressIncrementOfRetrievingSessionBackupInformation.value =
        (_progressIncrementOfRetrievingSessionBackupInformation.value ?: 0) + 1
}
