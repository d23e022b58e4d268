package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

/**
 * Backup upload needs the same two VALUES_TABLE / HH_TRANSACTION calls as the screenshot upload,
 * so ScreenshotActivityDaoImpl implements this too.
 */
interface BackupUploadActivityDao {

    suspend fun getValuesTableSessionId(): String?

    suspend fun insertLOGMessageTransaction(
        tranId: Int?,
        tranType: Int?,
        tranDatetime: String?,
        message: String?
    ): Triple<String, Boolean, String>
}
