/*
 * Implements the method-less ESOP delivery contract, holding default, IO and main coroutine
 * dispatchers that fall back to the standard Dispatchers values.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class MakeESOPDeliveryDaoImpl (
    private val defaultDispatcher : CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher : CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher : CoroutineDispatcher = Dispatchers.Main
) : MakeESOPDeliveryDao {

}
