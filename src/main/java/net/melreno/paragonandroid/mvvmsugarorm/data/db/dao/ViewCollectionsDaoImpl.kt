/*
 * Implements the empty ViewCollectionsDao. It only stores three coroutine dispatchers, which
 * default to Default, IO and Main.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class ViewCollectionsDaoImpl (
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
) : ViewCollectionsDao
