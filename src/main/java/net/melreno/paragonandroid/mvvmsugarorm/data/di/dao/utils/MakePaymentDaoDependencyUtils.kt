/*
 * Creates a MakePaymentDao from caller-chosen default, IO and main dispatchers, returning a new
 * MakePaymentDaoImpl on each call.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils

import kotlinx.coroutines.CoroutineDispatcher

import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.MakePaymentDao
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.MakePaymentDaoImpl

object MakePaymentDaoDependencyUtils {

    /**
     * The arguments are passed straight through in the order declared.
     */
    fun provideMakePaymentDao(
        defaultDispatcher: CoroutineDispatcher,
        ioDispatcher: CoroutineDispatcher,
        mainDispatcher: CoroutineDispatcher,
    ): MakePaymentDao {
        return MakePaymentDaoImpl(defaultDispatcher, ioDispatcher, mainDispatcher)
    }
}
