/*
 * Declares suspending reads for a urn: product group rows ordered by sequence or filtered by four
 * product subset ids, and the customer's product subset.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

import java.util.ArrayList

import net.melreno.paragonandroid.mvvmsugarorm.data.dto.productgroupactivity.CustomerProductSubset
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.productgroupactivity.ProductGroupActivityMainQuery

/**
 * Every member is suspend, so it can only be called from a coroutine or another suspend function.
 */
interface ProductGroupActivityRepository {
    suspend fun getListOfProductGroupsOrderBySequence(urn: String): ArrayList<ProductGroupActivityMainQuery>
    suspend fun getListOfProductGroupsByCustomerProductSubset(
        urn: String,
        productSubsetId: Int,
        groupAccountProductSubsetId: Int,
        siteProductSubsetId: Int,
        roundProductSubsetId: Int
    ): ArrayList<ProductGroupActivityMainQuery>
    suspend fun getProductSubsetFromCustomer(urn: String): CustomerProductSubset
}
