/*
 * Implements the empty customer-orders contract by storing the injected DAO and dispatchers. None
 * of the four parameters has a default, so callers must supply all of them.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

import kotlinx.coroutines.CoroutineDispatcher
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.ViewCustomerOrdersDao

class ViewCustomerOrdersRepositoryImpl(
    private val viewCustomerOrdersDao: ViewCustomerOrdersDao,
    private val defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) : ViewCustomerOrdersRepository
