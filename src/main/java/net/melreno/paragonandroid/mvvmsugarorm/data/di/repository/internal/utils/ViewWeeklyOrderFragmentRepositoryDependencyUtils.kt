/*
 * Builds a weekly-order repository by forwarding a caller-supplied DAO and three coroutine
 * dispatchers, unchanged, to the implementation's constructor, so the caller chooses its threads.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils

import kotlinx.coroutines.CoroutineDispatcher

import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.ViewWeeklyOrderFragmentDao
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.ViewWeeklyOrderFragmentRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.ViewWeeklyOrderFragmentRepositoryImpl

internal object ViewWeeklyOrderFragmentRepositoryDependencyUtils {


    /**
     * Every call returns a new instance, and nothing is cached.
     */
    fun provideViewWeeklyOrderFragmentRepository(
        viewWeeklyOrderFragmentDao: ViewWeeklyOrderFragmentDao,
        defaultDispatcher: CoroutineDispatcher,
        ioDispatcher: CoroutineDispatcher,
        mainDispatcher: CoroutineDispatcher
    ): ViewWeeklyOrderFragmentRepository {
        // The order is DAO, default, IO, then main; the dispatchers share one type, so a swap
        // would still compile.
        return ViewWeeklyOrderFragmentRepositoryImpl(
            viewWeeklyOrderFragmentDao,
            defaultDispatcher,
            ioDispatcher,
            mainDispatcher
        )
    }
}
