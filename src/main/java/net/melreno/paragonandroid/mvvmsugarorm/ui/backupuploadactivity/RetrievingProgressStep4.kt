package net.melreno.paragonandroid.mvvmsugarorm.ui.backupuploadactivity

/**
 * Use with retrieving backups in the different locations.
 * This function is only used to increment progress in linear
 * progress bar while retrieving backups.
 */

internal fun BackupUploadActivityViewModel.retrievingProgressStep4() {
    // A missing value is treated as zero: 5 becomes 6, null becomes 1.
    _progressIncrementOfRetrievingSessionBackupInformation.value =
        (_progressIncrementOfRetrievingSessionBackupInformation.value ?: 0) + 1
}
