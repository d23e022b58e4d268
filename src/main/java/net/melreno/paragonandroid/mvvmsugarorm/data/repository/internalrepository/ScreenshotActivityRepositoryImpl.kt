/*
 * Implements the screenshot repository by forwarding both calls to ScreenshotActivityDao within
 * withContext(ioDispatcher), which suspends the caller until the DAO finishes.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.ScreenshotActivityDao

class ScreenshotActivityRepositoryImpl(
    private val screenshotActivityDao: ScreenshotActivityDao,
    private val defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) : ScreenshotActivityRepository {
    /**
     * This read runs on ioDispatcher like the insert below, so neither call does DAO work on the
     * caller's thread.
     */
    override suspend fun getValuesTableSessionId(): String =
        withContext(ioDispatcher) { screenshotActivityDao.getValuesTableSessionId() }

    /**
     * All four arguments may be null and are handed on unchecked, and the Triple the DAO builds is
     * returned as it is.
     */
    override suspend fun insertLOGMessageTransaction(
        tranId: Int?,
        tranType: Int?,
        tranDatetime: String?,
        new: String?
    ): Triple<String, Boolean, String> =
        withContext(ioDispatcher) {
            screenshotActivityDao.insertLOGMessageTransaction(
                tranId, tranType, tranDatetime, new
            )
        }
}
