/*
 * Produces an EndSessionDao bound to the standard Default, IO and Main dispatchers held in this
 * object. Callers cannot override them, unlike the providers here that take dispatcher parameters.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.EndSessionDao
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.EndSessionDaoImpl

object EndSessionDaoDependencyUtils {

    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main

    /**
     * A new EndSessionDaoImpl is created on each call; there is no caching.
     */
    fun provideEndSessionDao(): EndSessionDao {
        return EndSessionDaoImpl(defaultDispatcher, ioDispatcher, mainDispatcher)
    }

}
