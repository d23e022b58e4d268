/*
 * Builds a MakeOtherPaymentFragmentDao from three dispatchers supplied by the caller. It returns a
 * separate MakeOtherPaymentFragmentDaoImpl each time and keeps no state.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils

import kotlinx.coroutines.CoroutineDispatcher

import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.MakeOtherPaymentFragmentDao
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.MakeOtherPaymentFragmentDaoImpl

object MakeOtherPaymentFragmentDaoDependencyUtils {

    /**
     * All three parameters share one type, so their order is the only thing telling default, io
     * and main apart.
     */
    fun provideMakeOtherPaymentFragmentDao(
        defaultDispatcher: CoroutineDispatcher,
        ioDispatcher: CoroutineDispatcher,
        mainDispatcher: CoroutineDispatcher,
    ): MakeOtherPaymentFragmentDao {
        return MakeOtherPaymentFragmentDaoImpl(defaultDispatcher, ioDispatcher, mainDispatcher)
    }
}
