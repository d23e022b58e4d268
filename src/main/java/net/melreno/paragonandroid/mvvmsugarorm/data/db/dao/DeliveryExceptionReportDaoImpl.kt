/*
 * Implements the delivery exception report lookups with SugarRecord: one raw SQL query against
 * SYSTEM_PARAMETER and one fetch of a Customer by primary key. The two methods share no state and
 * may be called in any order.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

import com.orm.SugarRecord
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import net.melreno.paragonandroid.Models.Customer
import net.melreno.paragonandroid.Models.SystemParameter

class DeliveryExceptionReportDaoImpl(
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
    ) : DeliveryExceptionReportDao {

    /**
     * Returns the CURRENT DELIVERY DATE value text from the first matching row, or null when no
     * row matches or the stored value is null.
     */
    override suspend fun getSystemParameterCurrentDeliveryDate(): String? {
        var result: String? = null

        var dataListItems: List<SystemParameter>?

        val  sql: String
        sql = """ SELECT *
  FROM SYSTEM_PARAMETER AS sp
  WHERE sp.NAME = '%s'
  LIMIT 1
 """


            dataListItems = SugarRecord.findWithQuery(
                SystemParameter::class.java
                ,String.format(
                    sql,
                    "CURRENT DELIVERY DATE"
                )
            )


        //  evidence : data record found

        if (!dataListItems.isNullOrEmpty()) {

            if (dataListItems.size > 0) {

                result = dataListItems[0].value

            }

        }

        return result
    }

    override suspend fun getCustomerObjectByRowId(recordRowId: Long): Customer?{
        // findById loads the Customer whose Sugar id equals recordRowId.
        return Customer.findById(Customer::class.java, recordRowId)
    }

}
