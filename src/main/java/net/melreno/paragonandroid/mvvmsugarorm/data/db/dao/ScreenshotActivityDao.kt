/*
 * Declares two suspend calls: one returns a session id string, and one records a log message
 * transaction from an id, a type, a datetime and a file name.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

interface ScreenshotActivityDao {

    suspend fun getValuesTableSessionId(): String

    suspend fun insertLOGMessageTransaction(
        tranId: Int?,
        tranType: Int?,
        tranDatetime: String?,
        fileName: String?
    ): Triple<String, Boolean, String>

}
