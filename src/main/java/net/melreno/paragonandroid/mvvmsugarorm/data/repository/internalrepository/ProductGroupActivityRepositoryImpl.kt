/*
 * Implements the product group repository by forwarding each call, with its arguments unchanged,
 * to ProductGroupActivityDao inside withContext(ioDispatcher). The DAO work therefore runs on the
 * IO dispatcher rather than on the caller's dispatcher.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

import java.util.ArrayList

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.ProductGroupActivityDao
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.productgroupactivity.CustomerProductSubset
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.productgroupactivity.ProductGroupActivityMainQuery

/**
 * The DAO and the dispatchers are injected through the constructor, and ioDispatcher decides which
 * threads run every query below.
 */
class ProductGroupActivityRepositoryImpl(
    private val productGroupActivityDao: ProductGroupActivityDao,
    private val defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) : ProductGroupActivityRepository {
    /**
     * withContext suspends the caller until the DAO returns, then resumes it on its original
     * dispatcher with the list.
     */
    override suspend fun getListOfProductGroupsOrderBySequence(urn: String): ArrayList<ProductGroupActivityMainQuery> =
        withContext(ioDispatcher) { productGroupActivityDao.getListOfProductGroupsOrderBySequence(urn) }

    override suspend fun getListOfProductGroupsByCustomerProductSubset(
        urn: String,
        productSubsetId: Int,
        groupAccountProductSubsetId: Int,
        siteProductSubsetId: Int,
        roundProductSubsetId: Int
    ): ArrayList<ProductGroupActivityMainQuery> =
        withContext(ioDispatcher) {
            // The four ids go in the declared order, so swapping two Int arguments here would
            // still compile but would query with the wrong subset.
            productGroupActivityDao.getListOfProductGroupsByCustomerProductSubset(
                urn,
                productSubsetId,
                groupAccountProductSubsetId,
                siteProductSubsetId,
                roundProductSubsetId
            )
        }

    /**
     * An exception thrown by the DAO propagates out of withContext to the caller unchanged.
     */
    override suspend fun getProductSubsetFromCustomer(urn: String): CustomerProductSubset =
        withContext(ioDispatcher) { productGroupActivityDao.getProductSubsetFromCustomer(urn) }
}
