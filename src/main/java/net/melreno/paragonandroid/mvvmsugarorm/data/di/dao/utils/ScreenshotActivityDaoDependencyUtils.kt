/*
 * Constructs ScreenshotActivityDaoImpl from dispatchers the caller provides; unlike the variants
 * holding fixed Dispatchers fields, this one stores no state.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils

import kotlinx.coroutines.CoroutineDispatcher
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.ScreenshotActivityDao
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.ScreenshotActivityDaoImpl

object ScreenshotActivityDaoDependencyUtils {

    fun provideScreenshotActivityDao(
        defaultDispatcher: CoroutineDispatcher,
        ioDispatcher: CoroutineDispatcher,
        mainDispatcher: CoroutineDispatcher
    ): ScreenshotActivityDao {
        // Returns a new DAO each time, forwarding the dispatchers without checks or substitution.
        return ScreenshotActivityDaoImpl(defaultDispatcher, ioDispatcher, mainDispatcher)
    }
}
