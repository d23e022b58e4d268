package net.melreno.paragonandroid.mvvmsugarorm.ui.backupuploadactivity

/**
 * Use with retrieving backups in the different locations.
 * This function is only used to increment progress in linear
 * progress bar while retrieving backups.
 */

internal fun BackupUploadActivityViewModel.retrievingProgressStep2() {
    // A null value counts as 0, so the first call sets progress to 1.
    _progressIncrementOfRetrievingSessionBackupInformation.value =
        (_progressIncrementOfRetrievingSessionBackupInformation.value ?: 0) + 1
}
