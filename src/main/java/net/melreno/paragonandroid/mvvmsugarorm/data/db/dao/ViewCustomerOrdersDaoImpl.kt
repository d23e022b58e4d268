/*
 * Implements the empty ViewCustomerOrdersDao. All three dispatchers must be supplied by the
 * caller.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

import kotlinx.coroutines.CoroutineDispatcher

class ViewCustomerOrdersDaoImpl(
    private val defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) : ViewCustomerOrdersDao
