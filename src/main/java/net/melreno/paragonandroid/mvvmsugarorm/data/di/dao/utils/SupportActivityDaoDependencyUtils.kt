/*
 * Creates SupportActivityDaoImpl from three dispatchers passed in by the caller, keeping no fields
 * of its own.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils

import kotlinx.coroutines.CoroutineDispatcher
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.SupportActivityDao
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.SupportActivityDaoImpl

object SupportActivityDaoDependencyUtils {

    fun provideSupportActivityDao(
        defaultDispatcher: CoroutineDispatcher,
        ioDispatcher: CoroutineDispatcher,
        mainDispatcher: CoroutineDispatcher
    ): SupportActivityDao {
        // Parameters map one to one onto the constructor, in default, IO, main order.
        return SupportActivityDaoImpl(defaultDispatcher, ioDispatcher, mainDispatcher)
    }
}
