/*
 * Declares suspending product lookups keyed by a customer URN. One fetches the customer's product
 * subset, one lists products using subset ids at four levels within a product group, and one lists
 * a group's products by sequence.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

import java.util.ArrayList
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.productgroupactivity.CustomerProductSubset
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.productgroupactivity.ProductGroupActivityMainQuery

interface ProductActivityDao {

    suspend fun getListOfProductsByCustomerProductSubset(
        urn: String?,
        productSubsetId: Int,
        groupAccountProductSubsetId: Int,
        siteProductSubsetId: Int,
        roundProductSubsetId: Int,
        productGroupId: Int
    ): ArrayList<ProductGroupActivityMainQuery>

    suspend fun getProductSubsetFromCustomer(urn: String?): CustomerProductSubset?

    suspend fun getListOfProductsOrderBySequence(
        productGroupId: Int,
        urn: String?
    ): ArrayList<ProductGroupActivityMainQuery>

}
