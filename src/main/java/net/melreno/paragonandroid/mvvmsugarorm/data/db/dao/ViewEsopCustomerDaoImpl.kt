/*
 * Implements ViewEsopCustomerDao by querying the CUSTOMER table through SugarRecord, binding the
 * urn as an argument and limiting the result to one row. Both methods return null when no customer
 * matches. One returns only the directions field, and the other returns the whole record.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

import com.orm.SugarRecord

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import net.melreno.paragonandroid.Models.Customer

class ViewEsopCustomerDaoImpl (
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher     : CoroutineDispatcher = Dispatchers.IO     ,
    private val mainDispatcher   : CoroutineDispatcher = Dispatchers.Main    ,

    ) : ViewEsopCustomerDao {


    override suspend fun getCustomerDirectionsByUrn(urn: String?): String? {
        // First customer matching the URN, bound as an argument
        val sqlGetCustomerDirections = String.format(
            " SELECT * " +
                    " FROM CUSTOMER " +
                    " WHERE URN = ? " +
                    " LIMIT 1 "
        )

        // urn.toString() turns a null urn into the text "null", so the query then matches only a
        // customer whose stored urn is that text.
        val res = SugarRecord.findWithQuery(Customer::class.java, sqlGetCustomerDirections, urn.toString())

        return if (res != null && res.isNotEmpty() && res.size > 0) {
            res[0].directions
        } else {
            null
        }
    }


    override fun getCustomerObjectByUrn(urn: String): Customer? {
        // First customer matching the URN, bound as an argument
        val sqlGetCustomerByUrn = String.format(
            " SELECT * " +
                    " FROM CUSTOMER " +
                    " WHERE URN = ? " +
                    " LIMIT 1 "
        )

        // This method is not suspend, so it runs on the caller's thread, and the non-null urn is
        // bound directly.
        val res = SugarRecord.findWithQuery(Customer::class.java, sqlGetCustomerByUrn, urn)
        return if (res != null && res.isNotEmpty() && res.size > 0) {
            res[0]
        } else {
            null
        }
    }
}
