/*
 * Wraps a caller-supplied MakePaymentDao and three caller-supplied dispatchers in a new
 * MakePaymentRepositoryImpl, keeping no state in the object itself.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils

import kotlinx.coroutines.CoroutineDispatcher

import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.MakePaymentDao
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.MakePaymentRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.MakePaymentRepositoryImpl

/**
 * This file shall be used to provide the dependency stuff needed for the repository.
 */
object MakePaymentRepositoryDependencyUtils {
    fun provideMakePaymentRepository(
        makePaymentDao: MakePaymentDao,
        defaultDispatcher: CoroutineDispatcher,
        ioDispatcher: CoroutineDispatcher,
        mainDispatcher: CoroutineDispatcher,
    ): MakePaymentRepository {
        // makePaymentDao is passed by name and the rest by position; Kotlin only accepts
        // positional arguments after a named one while the named argument stays in its own
        // position, so it must remain first.
        return MakePaymentRepositoryImpl(
            makePaymentDao = makePaymentDao,
            defaultDispatcher,
            ioDispatcher,
            mainDispatcher
        )
    }
}
