/*
 * Implements ProductActivityRepository by running each ProductActivityDao query inside withContext
 * on the injected IO dispatcher and returning its result unchanged. None of its dependencies has a
 * default, so the caller must supply all of them.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

import java.util.ArrayList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.ProductActivityDao
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.productgroupactivity.CustomerProductSubset
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.productgroupactivity.ProductGroupActivityMainQuery

class ProductActivityRepositoryImpl(
    private val productActivityDao: ProductActivityDao,
    private val defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) : ProductActivityRepository {

    override suspend fun getListOfProductsOrderBySequence(productGroupId: Int, urn: String
    ): ArrayList<ProductGroupActivityMainQuery> {
        return withContext(ioDispatcher) {
            // The arguments go to the DAO in the same order, product group first and then urn.
            productActivityDao.getListOfProductsOrderBySequence(productGroupId,urn)
        }
    }

    override suspend fun getListOfProductsByCustomerProductSubset(urn: String, productSubsetId: Int, groupAccountProductSubsetId: Int,
                                                                  siteProductSubsetId: Int, roundProductSubsetId: Int, productGroupId: Int): ArrayList<ProductGroupActivityMainQuery> {
        return withContext(ioDispatcher) {
            // The six arguments are forwarded by position, so their order must match the DAO
            // signature; swapping two of the Int ids would still compile but would query the wrong
            // subsets.
            productActivityDao.getListOfProductsByCustomerProductSubset(
                urn, productSubsetId,
                groupAccountProductSubsetId,
                siteProductSubsetId,
                roundProductSubsetId,
                productGroupId
            )
        }
    }

    /**
     * Returns null whenever the DAO does, so callers must handle that before using the subset.
     */
    override suspend fun getProductSubsetFromCustomer(urn: String): CustomerProductSubset? {
        return withContext(ioDispatcher) {
            productActivityDao.getProductSubsetFromCustomer(urn)
        }
    }
}
