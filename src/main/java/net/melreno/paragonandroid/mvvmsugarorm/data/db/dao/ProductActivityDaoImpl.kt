/*
 * Reads the products of one product group from the Sugar ORM database and turns each into a
 * ProductGroupActivityMainQuery holding the customer urn, the product description and its ident.
 * One listing method returns every product of the group. The other keeps only products that pass
 * all four product subset filters, whose ids correspond to the customer fields read by
 * getProductSubsetFromCustomer. Both order by PRODUCT_GROUP_SEQUENCE then SEQUENCE, and neither
 * returns an empty list, because getDefaultProductActivityMainQuery supplies a placeholder entry
 * when no rows come back.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

import android.database.Cursor

import com.orm.SugarDb
import com.orm.SugarRecord

import kotlinx.coroutines.CoroutineDispatcher

import net.melreno.paragonandroid.Helpers.SugarDBHelper
import net.melreno.paragonandroid.Models.Customer
import net.melreno.paragonandroid.Models.Product
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.productgroupactivity.CustomerProductSubset
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.productgroupactivity.ProductGroupActivityMainQuery

/**
 * The only state is the three dispatchers given at construction, so every call builds its own
 * query and result list.
 */
class ProductActivityDaoImpl(private val defaultDispatcher: CoroutineDispatcher, private val ioDispatcher: CoroutineDispatcher, private val mainDispatcher: CoroutineDispatcher) : ProductActivityDao {

    //get products of a product group ordered by sequence
    override suspend fun getListOfProductsOrderBySequence(productGroupId: Int, urn: String?): ArrayList<ProductGroupActivityMainQuery>{

        //List to be returned with args
        val productGroupActivities = arrayListOf<ProductGroupActivityMainQuery>()

            // A null urn is replaced with an empty string here, so rows from this method never
            // carry a null urn, unlike the subset method, which passes urn through unchanged.
            var safeUrn = urn

            if(safeUrn == null){
                safeUrn = ""
            }

            // productGroupId is an Int, so the %s substitution can only insert digits and a sign.
            // Sorting by group sequence and then product sequence gives a stable display order
            // within the group.
            val query = String.format(
                " SELECT * "+
                        " FROM PRODUCT AS p "+
                        " WHERE p.PRODUCT_GROUP_ID = %s "+
                        " ORDER BY p.PRODUCT_GROUP_SEQUENCE, p.SEQUENCE ",productGroupId
            )

            // findWithQuery maps each PRODUCT row onto a Product instance, which is why
            // description and ident can be read as properties below.
            val queryResults = SugarRecord.findWithQuery(Product::class.java, query)

            if( !queryResults.isNullOrEmpty() ) {

                // The result list keeps the query's sort order, because items are appended in
                // index order.
                for (i in queryResults.indices) {

                    //Create instance of ProductGroupActivityMainQuery to add to list
                    val productGroupActivity = ProductGroupActivityMainQuery(
                        safeUrn,
                        queryResults[i].description,
                        queryResults[i].ident,
                        2
                    )

                    // Real products are tagged with 2 in the fourth argument, while the
                    // placeholder uses 3.
                    productGroupActivities.add(productGroupActivity)

                }

            }else{
                //if no products returned, populate product with -1
                val defaultProductGroupActivity = this.getDefaultProductActivityMainQuery(safeUrn)
                // With no matching rows, the list holds exactly one placeholder item, with ident
                // -1.
                productGroupActivities.add(defaultProductGroupActivity)
            }

            return productGroupActivities

    }

    //get products of a product group that belong to the customer, group account, round and site product subsets, ordered by sequence
    override suspend fun getListOfProductsByCustomerProductSubset(
        urn: String?,
        productSubsetId: Int,
        groupAccountProductSubsetId: Int,
        siteProductSubsetId: Int,
        roundProductSubsetId: Int,
        productGroupId: Int
    ): ArrayList<ProductGroupActivityMainQuery> {

            //List to be returned with args
            val productGroupActivities: ArrayList<ProductGroupActivityMainQuery> = ArrayList()

            //a product is kept only when it is allowed by all four subsets (a subset id of 0 allows every product)
            val sqlQuery = String.format(
                " WITH variable AS (" +
                        "     SELECT " +
                        "         %s AS roundProductSubsetId," +
                        "         %s AS groupAccountProductSubsetId," +
                        "         %s AS customerProductSubsetId," +
                        "         %s AS siteProductSubsetId," +
                        "         %s AS productGroupId " +
                        " ) " +
                        " SELECT PRODUCT.DESCRIPTION, PRODUCT.IDENT, PRODUCT.PRODUCT_GROUP_ID FROM PRODUCT " +
                        " CROSS JOIN variable " +
                        " WHERE PRODUCT.PRODUCT_GROUP_ID = variable.productGroupId " +
                        " AND PRODUCT.IDENT IN ( " +
                        " SELECT ProductId productIdent FROM ( " +
                        " SELECT DISTINCT p.IDENT ProductId, 1 AS SubsetFilter FROM PRODUCT p " +
                        " LEFT OUTER JOIN PRODUCT_SUBSET_MEMBER psm ON psm.PRODUCT_ID = p.IDENT " +
                        " CROSS JOIN variable " +
                        " WHERE (psm.PRODUCT_SUBSET_ID = variable.customerProductSubsetId AND psm.ITEM_TYPE_ID = 0 ) OR variable.customerProductSubsetId = 0 " +
                        " UNION ALL " +
                        " SELECT DISTINCT p.IDENT ProductId, 1 AS SubsetFilter FROM PRODUCT p " +
                        " LEFT OUTER JOIN PRODUCT_GROUP pg ON pg.IDENT = p.PRODUCT_GROUP_ID " +
                        " LEFT OUTER JOIN PRODUCT_SUBSET_MEMBER psm ON psm.PRODUCT_ID = pg.IDENT " +
                        " CROSS JOIN variable " +
                        " WHERE (psm.PRODUCT_SUBSET_ID = variable.customerProductSubsetId AND psm.ITEM_TYPE_ID = 1 ) OR (variable.customerProductSubsetId = 0 AND p.IDENT = -1 ) " +
                        " UNION ALL " +
                        " SELECT DISTINCT p.IDENT ProductId, 2 AS SubsetFilter FROM PRODUCT p " +
                        " LEFT OUTER JOIN PRODUCT_SUBSET_MEMBER psm ON psm.PRODUCT_ID = p.IDENT " +
                        " CROSS JOIN variable " +
                        " WHERE (psm.PRODUCT_SUBSET_ID = variable.groupAccountProductSubsetId AND psm.ITEM_TYPE_ID = 0 ) OR variable.groupAccountProductSubsetId = 0 " +
                        " UNION ALL " +
                        " SELECT DISTINCT p.IDENT ProductId, 2 AS SubsetFilter FROM PRODUCT p " +
                        " LEFT OUTER JOIN PRODUCT_GROUP pg ON pg.IDENT = p.PRODUCT_GROUP_ID " +
                        " LEFT OUTER JOIN PRODUCT_SUBSET_MEMBER psm ON psm.PRODUCT_ID = pg.IDENT " +
                        " CROSS JOIN variable " +
                        " WHERE (psm.PRODUCT_SUBSET_ID = variable.groupAccountProductSubsetId AND psm.ITEM_TYPE_ID = 1 ) OR ( variable.groupAccountProductSubsetId = 0 AND p.IDENT = -1 ) " +
                        " UNION ALL " +
                        " SELECT DISTINCT p.IDENT ProductId, 3 AS SubsetFilter FROM PRODUCT p " +
                        " LEFT OUTER JOIN PRODUCT_SUBSET_MEMBER psm ON psm.PRODUCT_ID= p.IDENT " +
                        " CROSS JOIN variable " +
                        " WHERE (psm.PRODUCT_SUBSET_ID = variable.roundProductSubsetId  AND psm.ITEM_TYPE_ID = 0 ) OR variable.roundProductSubsetId = 0 " +
                        " UNION ALL " +
                        " SELECT DISTINCT p.IDENT ProductId, 3 AS SubsetFilter FROM PRODUCT p " +
                        " LEFT OUTER JOIN PRODUCT_GROUP pg ON pg.IDENT = p.PRODUCT_GROUP_ID " +
                        " LEFT OUTER JOIN PRODUCT_SUBSET_MEMBER psm ON psm.PRODUCT_ID = pg.IDENT " +
                        " CROSS JOIN variable " +
                        " WHERE (psm.PRODUCT_SUBSET_ID = variable.roundProductSubsetId AND psm.ITEM_TYPE_ID = 1 ) OR ( variable.roundProductSubsetId = 0 AND p.IDENT " +
                        " = -1 ) " +
                        " UNION ALL " +
                        " SELECT DISTINCT p.IDENT ProductId, 4 AS SubsetFilter FROM PRODUCT p " +
                        " LEFT OUTER JOIN PRODUCT_SUBSET_MEMBER psm ON psm.PRODUCT_ID= p.IDENT " +
                        " CROSS JOIN variable " +
                        " WHERE (psm.PRODUCT_SUBSET_ID = variable.siteProductSubsetId AND psm.ITEM_TYPE_ID = 0 ) OR variable.siteProductSubsetId = 0 " +
                        " UNION ALL " +
                        " SELECT DISTINCT p.IDENT ProductId, 4 AS SubsetFilter FROM PRODUCT p " +
                        " LEFT OUTER JOIN PRODUCT_GROUP pg ON pg.IDENT= p.PRODUCT_GROUP_ID " +
                        " LEFT OUTER JOIN PRODUCT_SUBSET_MEMBER psm ON psm.PRODUCT_ID = pg.IDENT " +
                        " CROSS JOIN variable " +
                        " WHERE (psm.PRODUCT_SUBSET_ID = variable.siteProductSubsetId AND psm.ITEM_TYPE_ID= 1 ) OR (variable.siteProductSubsetId = 0 AND p.IDENT = -1 ) " +
                        " ) AS t " +
                        " GROUP BY t.productid " +
                        " HAVING COUNT(DISTINCT t.SubsetFilter) = 4 " +
                        " ) " +
                        " ORDER BY PRODUCT.PRODUCT_GROUP_SEQUENCE, PRODUCT.SEQUENCE; ",
                roundProductSubsetId,
                groupAccountProductSubsetId,
                productSubsetId,
                siteProductSubsetId,
                productGroupId)

            // The SQL works in two layers. A UNION ALL yields one row per product and filter
            // number (1 customer, 2 group account, 3 round, 4 site). GROUP BY with HAVING
            // COUNT(DISTINCT SubsetFilter) = 4 then keeps only products present under all four
            // numbers. Example: if round subset 7 is set and the other three are 0, a product
            // survives only if PRODUCT_SUBSET_MEMBER links subset 7 to it directly (ITEM_TYPE_ID
            // 0) or to its group ident (ITEM_TYPE_ID 1).
            if( !sqlQuery.isNullOrEmpty() ) {
                var sugarDB: SugarDb? = null
                var cursor: Cursor? = null
                try {
                    // The connection is opened here rather than through SugarRecord, so it has to
                    // be closed by this method, in the finally block below.
                    sugarDB = SugarDBHelper.establishConnectionToSugarDb()
                    if (sugarDB?.db != null) {
                        // The selection arguments are null because every value was already
                        // formatted into the SQL text.
                        cursor = sugarDB.db.rawQuery(sqlQuery, null)
                        // If the connection, its db or the cursor is null, nothing is added here,
                        // and the empty-list check further down supplies the placeholder.
                        if(cursor != null) {
                            if( cursor.moveToFirst() ) {
                                // The column indexes follow the SELECT list: 0 is DESCRIPTION and
                                // 1 is IDENT.
                                do {
                                    //instance of ProductGroupActivityMainQuery to add to the returned list
                                    val productGroupActivity = ProductGroupActivityMainQuery(
                                        urn, cursor.getString(0), cursor.getInt(1), 2
                                    )

                                    productGroupActivities.add(productGroupActivity)

                                } while (cursor.moveToNext()) //add all items before closing the cursor
                                // Both handles are closed as soon as all rows have been read,
                                // before the finally block runs.
                                cursor.close()
                                sugarDB.close() //close the connection
                            }else{
                                cursor.close()
                                sugarDB.close()
                                // An empty result set yields a single placeholder item built from
                                // the caller's urn, which may be null.
                                val productGroupActivity = getDefaultProductActivityMainQuery(urn)
                                productGroupActivities.add(productGroupActivity)
                            }
                        }

                    }
                }catch (ex: Exception) {
                    // Any exception, whether from opening the connection, running the query or
                    // reading a column, appends a placeholder. Rows added before the failure stay
                    // in the list, ahead of the placeholder.
                    val productGroupActivity = this.getDefaultProductActivityMainQuery(urn)
                    productGroupActivities.add(productGroupActivity)
                }finally {
                    // The finally block runs on every path, so the cursor and connection are also
                    // released when an exception skips the closes above.
                    cursor?.close() //close cursor
                    sugarDB?.close() //close connection
                }
            }

        // This covers the branches that add nothing, namely a null connection, a null db or a null
        // cursor. Together with the branches above, it means the returned list always has at least
        // one item.
        if(productGroupActivities.isEmpty()){
            val productGroupActivity = this.getDefaultProductActivityMainQuery(urn)
            productGroupActivities.add(productGroupActivity)
        }

        return productGroupActivities

    }

    /**
     * Builds the placeholder item: the urn is kept as given, the description is "Product is
     * empty", the ident is -1 and the fourth value is 3.
     */
    private fun getDefaultProductActivityMainQuery(urn: String?): ProductGroupActivityMainQuery {
        return ProductGroupActivityMainQuery(
            urn, "Product is empty",
            -1,
            3
        )
    }

    //method that gets the product subsets of a customer from the customer table
    override suspend fun getProductSubsetFromCustomer(urn: String?): CustomerProductSubset {

            //initial customer product subset arguments
            var customerProductSubSetData = CustomerProductSubset(0, 0, 0,0, -1, -1)

            // Only a customer with at least one nonzero subset id can match. A customer whose four
            // ids are all 0 is therefore treated the same as a missing customer.
            val sql = " SELECT * "+
                    " FROM CUSTOMER AS c "+
                    " WHERE (c.PRODUCT_SUBSET_ID <> 0 "+
                    " OR c.GROUP_ACCOUNT_PRODUCT_SUBSET_ID <> 0 "+
                    " OR c.SITE_PRODUCT_SUBSET_ID <> 0 "+
                    " OR c.ROUND_PRODUCT_SUBSET_ID <> 0) "+
                    " AND c.URN = ? "+
                    " LIMIT 1 "

            // The urn is bound as a parameter rather than formatted in. A null urn is bound as the
            // text "null", so it only matches a customer whose URN is that exact string.
            val customerProductSubSetList = SugarRecord.findWithQuery(
                Customer::class.java, sql, urn ?: "null"
            )

            //check data from list return
            if( !customerProductSubSetList.isNullOrEmpty() && customerProductSubSetList.size > 0 ) {

                //assign arguments to the CustomerProductSubset instance
                customerProductSubSetData = CustomerProductSubset(
                    customerProductSubSetList[0].productSubsetId,
                    customerProductSubSetList[0].groupAccountProductSubsetId,
                    customerProductSubSetList[0].siteProductSubsetId,
                    customerProductSubSetList[0].roundProductSubsetId,
                    customerProductSubSetList[0].siteId,
                    customerProductSubSetList[0].roundId)

            }

            //return CustomerProductSubset instance
            return customerProductSubSetData

    }
}
