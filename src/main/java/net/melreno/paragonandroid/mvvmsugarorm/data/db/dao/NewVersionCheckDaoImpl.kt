/*
 * Reads the CURRENT DELIVERY DATE row from SYSTEM_PARAMETER and returns its value as stored,
 * without parsing it. The query runs on the caller's coroutine context.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

import com.orm.SugarRecord
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import net.melreno.paragonandroid.Models.SystemParameter

class NewVersionCheckDaoImpl(
  @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
  @IoDispatcher private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
  private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
) : NewVersionCheckDao {

    override suspend fun getSystemParameterCurrentDeliveryDate(): String? {

        val query = String.format(" SELECT *  FROM SYSTEM_PARAMETER AS sp  WHERE sp.NAME = '%s'  LIMIT 1 ", "CURRENT DELIVERY DATE")
        val listSystemParameter: List<SystemParameter>? = SugarRecord.findWithQuery(SystemParameter::class.java, query)

        // A null or empty result gives null. Otherwise only the first row's value is returned, and
        // it may itself be null.
        if (!listSystemParameter.isNullOrEmpty()) {
            if (listSystemParameter.size > 0) {
                return listSystemParameter[0].value
            }
        }
        return null
    }

}
