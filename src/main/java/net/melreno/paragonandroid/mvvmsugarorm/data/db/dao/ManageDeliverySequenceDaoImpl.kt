/*
 * Sets DELIVERY_ORDER_NO in VISUAL_DELIVERY_INDICATOR for rows matching a URN. It offers a
 * blocking method and a suspending one that runs the same update on the IO dispatcher. Both return
 * false for an empty URN without querying, and true once the update is issued, whether or not a
 * row matched.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

import com.orm.SugarRecord
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ManageDeliverySequenceDaoImpl(
  @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
  @IoDispatcher private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
  private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
) : ManageDeliverySequenceDao{

  override fun updateVisualDeliveryIndicatorDeliveryOrderNumber(
    urn: String,
    deliveryOrderNumber: Int
  ): Boolean {
    return if(urn.isNotEmpty()) {
      val query = String.format(
        " UPDATE VISUAL_DELIVERY_INDICATOR  SET DELIVERY_ORDER_NO = %s  WHERE URN = ? ",
        deliveryOrderNumber
      )
      SugarRecord.executeQuery(query, urn)
      return true
    } else false
  }

  override suspend fun updateVisualDeliveryIndicatorDeliveryOrderNumber2(
    urn: String?,
    deliveryOrderNumber: Int
  ): Boolean {
    // The withContext call moves the SQLite write onto ioDispatcher, which defaults to
    // Dispatchers.IO.
    return withContext(ioDispatcher) {
      if(!urn.isNullOrEmpty()) {
        val query = String.format(
          " UPDATE VISUAL_DELIVERY_INDICATOR  SET DELIVERY_ORDER_NO = %s  WHERE URN = ? ",
          deliveryOrderNumber
        )
        SugarRecord.executeQuery(query, urn)
        return@withContext true
      } else false
    }

  }
}
