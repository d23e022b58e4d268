/*
 * Implements the memberless download DAO contract and stores three coroutine dispatchers, which
 * default to Dispatchers Default, IO and Main.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class ManageDownloadParagonMilkDeliveryAppDaoImpl(
  @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
  @IoDispatcher private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
  private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
) : ManageDownloadParagonMilkDeliveryAppDao{

}
