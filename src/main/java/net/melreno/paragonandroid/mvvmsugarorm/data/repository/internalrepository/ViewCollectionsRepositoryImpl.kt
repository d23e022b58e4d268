/*
 * Implements the empty view-collections contract by holding a DAO and three coroutine dispatchers.
 * Unlike the other implementations, every constructor parameter has a default, so it can be built
 * with no arguments from a new ViewCollectionsDaoImpl and the standard Dispatchers.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.ViewCollectionsDao
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.ViewCollectionsDaoImpl

class ViewCollectionsRepositoryImpl(
    private val viewCollectionsDao: ViewCollectionsDao = ViewCollectionsDaoImpl(),
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
) : ViewCollectionsRepository
