/*
 * Implements the empty ViewWeeklyOrderFragmentDao; its three dispatchers have no defaults, so
 * callers must supply each one.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

import kotlinx.coroutines.CoroutineDispatcher

class ViewWeeklyOrderFragmentDaoImpl (
    private val defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher     : CoroutineDispatcher,
    private val mainDispatcher   : CoroutineDispatcher,

    ) : ViewWeeklyOrderFragmentDao {

}
