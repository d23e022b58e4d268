/*
 * Declares suspending reads of a session id and writes of LOG message transactions returning a
 * Triple.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

interface ScreenshotActivityRepository {
    suspend fun getValuesTableSessionId(): String
    suspend fun insertLOGMessageTransaction(
        tranId: Int?,
        tranType: Int?,
        tranDatetime: String?,
        new: String?
    ): Triple<String, Boolean, String>
}
