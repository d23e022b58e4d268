/*
 * Contract for suspending queries that return the products of a group for a customer urn, plus
 * that customer's product subset, which may be null.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

import java.util.ArrayList
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.productgroupactivity.CustomerProductSubset
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.productgroupactivity.ProductGroupActivityMainQuery

interface ProductActivityRepository {

    suspend fun getListOfProductsOrderBySequence(productGroupId: Int, urn:String) : ArrayList<ProductGroupActivityMainQuery>
    /**
     * Takes subset ids for the product, group account, site and round, plus the product group, and
     * returns the products that match them.
     */
    suspend fun getListOfProductsByCustomerProductSubset(urn: String, productSubsetId: Int, groupAccountProductSubsetId: Int,
                                                         siteProductSubsetId: Int, roundProductSubsetId: Int, productGroupId: Int): ArrayList<ProductGroupActivityMainQuery>
    suspend fun getProductSubsetFromCustomer(urn: String): CustomerProductSubset?
}
