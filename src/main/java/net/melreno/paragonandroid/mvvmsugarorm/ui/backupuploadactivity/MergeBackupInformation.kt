/*
 * Merges backup entries gathered from several storage locations into one list of AnyTenFields,
 * newest first. Each input list is walked in array order. An entry is kept only when its formatted
 * last-modified string is non-null and not yet seen, so the earliest list wins on a shared
 * timestamp. Cancellation is rethrown, and any other failure during the merge returns null.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.backupuploadactivity

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.mvvmsugarorm.data.dto.anyfields.AnyTenFields
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.backup.BackupInformationObject

import timber.log.Timber

/**
 * Merge [ArrayList] backup type information from separate retrieval
 * locations and then filter out duplicates by checking last modified
 * formatted to remove read and write duplications.
 */

internal suspend fun BackupUploadActivityViewModel.mergeBackupInformationObjects(
    arrayTypeBackupInformation: Array<ArrayList<BackupInformationObject>?>
): ArrayList<AnyTenFields>? {

    // Holds the kept entries in input order until the final descending sort; ties keep this order
    // because the sort is stable.
    val mergedAndFilteredBackupInformationArrayList: ArrayList<AnyTenFields> = arrayListOf()
    // add returns false for a timestamp string already recorded, which is how repeats are skipped.
    val duplicateControlHashSet: HashSet<String> = hashSetOf()

    // The sort parses field1 with this pattern, so it must match the layout of
    // lastModifiedFormattedAsString.
    val dateFormatWithTime = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.UK)

    try {
        for (backupInformationArrayList in arrayTypeBackupInformation) {
            // Null or empty lists are skipped, so a location that returned nothing does not stop
            // the merge.
            if (backupInformationArrayList?.isNotEmpty() == true) {

                // Iterate through each [BackupInformationObject] in the [ArrayList]
                for (backupInformationObject in backupInformationArrayList) {

                    // Check not duplicate
                    val lastModifiedFormattedAsString =
                        backupInformationObject.lastModifiedFormattedAsString
                    if (lastModifiedFormattedAsString
                        != null && duplicateControlHashSet.add(lastModifiedFormattedAsString)
                    ) {
                        val backupInformation = AnyTenFields(
                            backupInformationObject.lastModifiedFormattedAsString,
                            backupInformationObject.fileWithPathDirectory,
                            backupInformationObject.file,
                            backupInformationObject.lastModified,
                            backupInformationObject.lastModifiedAsDate,
                            backupInformationObject.storageType
                        )

                        // Add backup with merged information
                        mergedAndFilteredBackupInformationArrayList.add(backupInformation)
                        Timber.d(
                            "\n" +
                                    "mergeBackupInformation\n" +
                                    "item added: \n$backupInformation\n" +
                                    "item last modified formatted: ${backupInformation.field1}"
                        )
                    }
                }
            }
        }
    } catch (cancellationException: CancellationException) {
        Timber.e(
            "\n" +
                    "mergeBackupInformation\n" +
                    "CancellationException:\n ${cancellationException.localizedMessage}"
        )
        // Rethrown so coroutine cancellation still propagates instead of becoming a null result.
        throw cancellationException
    } catch (e: Exception) {
        Timber.e(
            "\n" +
                    "mergeBackupInformation\n" +
                    "Exception: ${e.localizedMessage}"
        )
        // Null tells the caller the merge failed, unlike an empty list, which means no backups
        // were found.
        return null
    }

    // Sort newest backup is first
    return ArrayList(mergedAndFilteredBackupInformationArrayList
        .sortedByDescending { backupInformation ->
            (dateFormatWithTime.parse(backupInformation.field1.toString())?.time ?: 0L)
        }
    )
}
