package net.melreno.paragonandroid.mvvmsugarorm.ui.backupuploadactivity

import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.Helpers.FileHelper
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.backup.BackupInformationObject

import timber.log.Timber

/**
 * Returns the list of backup files found in the given directory as BackupInformationObject items.
 */
fun BackupUploadActivityViewModel.loadSessionBackupObjects(
    fileWithPathDirectory: File?,
    storageType: String,
) : ArrayList<BackupInformationObject>? {
    // create array list containing all the backup files found in specified place
    var listObjects : ArrayList<BackupInformationObject> = ArrayList()

    // create file filter
    val fileFilter = FileHelper().macFileFilter

    // This format is also used to parse the sort key below, so both steps must keep the same
    // pattern and locale.
    val dateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.UK)

    // A null or missing directory, or a null filter, skips the listing and returns an empty list,
    // not null.
    if ((fileWithPathDirectory != null) && (fileWithPathDirectory.exists() == true) && (fileFilter != null)) {
        // A null result from listFiles, or any failure while building items, returns null rather
        // than a partial list.
        try {
            // create backup information objects
            val files = fileWithPathDirectory.listFiles(fileFilter) ?:return null

            for (fileWithPathAndName in files) {
                // file found so fill out the backup information object
                val lastModified = fileWithPathAndName.lastModified()
                val lastModifiedDate : Date = Date(lastModified)
                val lastModifiedFormatted = dateFormat.format(lastModifiedDate)

                Timber.d("\ngetSessionBackupArrayListObjects\nfile and path exists\nfor loop\nfile with path directory: $fileWithPathDirectory\nfile name and place: $fileWithPathAndName\nlast modified: $lastModified\nlast modified Date: $lastModifiedDate\nlast modified formatted Date: $lastModifiedFormatted\nstorage type: $storageType")

                val backupInformationObject = BackupInformationObject(
                    fileWithPathDirectory,
                    fileWithPathAndName,
                    lastModified,
                    lastModifiedDate,
                    lastModifiedFormatted,
                    storageType
                )

                // add to list
                listObjects.add(backupInformationObject)
            }

        } catch (e: CancellationException) {
            Timber.e("\ngetSessionBackupArrayListObjects\nCancellationException:\n ${e.localizedMessage}")
            throw e
        } catch (e: Exception) {
            Timber.e("\ngetSessionBackupArrayListObjects\nException: ${e.localizedMessage}")
            return null
        }

        // now sort list by dates in newest to oldest date
        listObjects.sortByDescending {
            // The key is re-parsed from the seconds-precision string, so files modified at
            // 12:00:00.900 and 12:00:00.100 tie. The stable sort keeps them in listing order, and
            // an unparseable string sorts last as 0.
            dateFormat.parse(it.lastModifiedFormattedAsString)?.time ?: 0L
        }
    }

    return ArrayList<BackupInformationObject>(listObjects)
}
