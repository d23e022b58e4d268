/*
 * Builds ViewWeeklyOrderFragmentDaoImpl from three dispatchers handed in by the caller; the object
 * keeps no state between calls.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils

import kotlinx.coroutines.CoroutineDispatcher
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.ViewWeeklyOrderFragmentDao
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.ViewWeeklyOrderFragmentDaoImpl

object ViewWeeklyOrderFragmentDaoDependencyUtils {

    fun provideViewWeeklyOrderFragmentDao(
        defaultDispatcher: CoroutineDispatcher,
        ioDispatcher: CoroutineDispatcher,
        mainDispatcher: CoroutineDispatcher
    ): ViewWeeklyOrderFragmentDao {
        // Arguments pass straight through in default, IO, main order; nothing is validated or
        // cached.
        return ViewWeeklyOrderFragmentDaoImpl(defaultDispatcher, ioDispatcher, mainDispatcher)
    }
}
