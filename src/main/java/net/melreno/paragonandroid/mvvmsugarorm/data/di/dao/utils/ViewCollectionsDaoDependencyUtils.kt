/*
 * Provides the collections DAO with no arguments by building ViewCollectionsDaoImpl over the
 * Default, IO and Main dispatchers stored privately here.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.ViewCollectionsDao
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.ViewCollectionsDaoImpl

object ViewCollectionsDaoDependencyUtils {

    /**
     * Every call builds a new DAO, though all of them share the same dispatcher objects held by
     * this singleton.
     */
    fun provideViewCollectionsDao(): ViewCollectionsDao {
        return ViewCollectionsDaoImpl(defaultDispatcher, ioDispatcher, mainDispatcher)
    }

    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
}
