/*
 * Implements that memberless interface and holds a DAO and three dispatchers supplied by the
 * caller; unlike the sibling repositories it gives no defaults, so every argument must be passed.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

import kotlinx.coroutines.CoroutineDispatcher
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.ViewWeeklyOrderFragmentDao

class ViewWeeklyOrderFragmentRepositoryImpl(
        private val viewWeeklyOrderFragmentDao: ViewWeeklyOrderFragmentDao,
        private val defaultDispatcher: CoroutineDispatcher,
        private val ioDispatcher: CoroutineDispatcher,
        private val mainDispatcher: CoroutineDispatcher
) : ViewWeeklyOrderFragmentRepository
