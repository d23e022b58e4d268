/*
 * Creates a MakeOtherPaymentFragmentRepositoryImpl from a DAO and three dispatchers that the
 * caller supplies; unlike providers that read Dispatchers themselves, this object keeps no state
 * of its own.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils

import kotlinx.coroutines.CoroutineDispatcher

import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.MakeOtherPaymentFragmentDao
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.MakeOtherPaymentFragmentRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.MakeOtherPaymentFragmentRepositoryImpl

/**
 * This file shall be used to provide the dependency stuff needed for the repository.
 */
object MakeOtherPaymentFragmentRepositoryDependencyUtils {
    /**
     * The arguments are forwarded by position in default, IO, main order, so swapping two
     * dispatcher arguments still compiles but changes which dispatcher fills each constructor
     * slot.
     */
    fun provideMakeOtherPaymentFragmentRepository(
        makeOtherPaymentFragmentDao: MakeOtherPaymentFragmentDao,

        defaultDispatcher: CoroutineDispatcher,
        ioDispatcher: CoroutineDispatcher,
        mainDispatcher: CoroutineDispatcher,
    ): MakeOtherPaymentFragmentRepository {
        return MakeOtherPaymentFragmentRepositoryImpl(
            makeOtherPaymentFragmentDao,

            defaultDispatcher,
            ioDispatcher,
            mainDispatcher
        )
    }
}
