package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

import net.melreno.paragonandroid.mvvmsugarorm.data.dto.productgroupactivity.CustomerProductSubset
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.productgroupactivity.ProductGroupActivityMainQuery

/**
 * Same contract shape as the product DAO, for product groups. urn may be null on every method, and
 * the subset ids are the same four held by CustomerProductSubset.
 */
interface ProductGroupActivityDao {

    //get product-group-activities only by sequence
    suspend fun getListOfProductGroupsOrderBySequence(urn: String?): ArrayList<ProductGroupActivityMainQuery>

    //get productgroups by associating it to a product group subset, customer, product and product-group and order by sequence
    suspend fun getListOfProductGroupsByCustomerProductSubset(
        urn: String?,
        productSubsetId: Int,
        groupAccountProductSubsetId: Int,
        siteProductSubsetId: Int,
        roundProductSubsetId: Int
    ): ArrayList<ProductGroupActivityMainQuery>

    //method that gets the product subsets of a customer from the customer table
    suspend fun getProductSubsetFromCustomer(urn: String?): CustomerProductSubset
}
