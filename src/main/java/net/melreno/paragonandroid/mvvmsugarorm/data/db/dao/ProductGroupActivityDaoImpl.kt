/*
 * Reads product groups from the SugarORM SQLite tables and wraps each one as a
 * ProductGroupActivityMainQuery for a customer URN. One path lists every group in sequence order
 * through SugarRecord. The other takes four subset ids, which getProductSubsetFromCustomer can
 * read from the customer row, and runs a raw query on a connection it opens and closes itself.
 * Both list methods fall back to the single entry from getDefaultProductGroupActivityMainQuery, so
 * each returned list holds at least one entry.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

import android.database.Cursor

import com.orm.SugarDb
import com.orm.SugarRecord

import kotlinx.coroutines.CoroutineDispatcher

import net.melreno.paragonandroid.Helpers.SugarDBHelper
import net.melreno.paragonandroid.Models.Customer
import net.melreno.paragonandroid.Models.ProductGroup
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.productgroupactivity.CustomerProductSubset
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.productgroupactivity.ProductGroupActivityMainQuery

/**
 * Keeps no mutable state, so each call builds its own SQL and runs independently of earlier calls.
 */
class ProductGroupActivityDaoImpl(
    private val defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) : ProductGroupActivityDao {

    /**
     * Returns every PRODUCT_GROUP row in SEQUENCE order with no customer filtering; the urn is
     * only copied into each entry and plays no part in the query.
     */
    override suspend fun getListOfProductGroupsOrderBySequence(
        urn: String?
    ): ArrayList<ProductGroupActivityMainQuery> {

        // A null urn becomes the empty string, so entries from this method never carry null, while
        // the subset-filtered method passes urn through as it arrives.
        val urnLocal = urn ?: ""

        val productGroupList = ArrayList<ProductGroupActivityMainQuery>()

        // There are no format arguments and no % in the text, so the string passes through
        // unchanged.
        val strSQL = String.format(
            """ 
                SELECT * 
                FROM PRODUCT_GROUP AS pg
                ORDER BY pg.SEQUENCE 
            """
        )

        // SugarRecord maps each row onto a ProductGroup entity, which supplies the description and
        // ident read below.
        val listProductGroup = SugarRecord.findWithQuery(ProductGroup::class.java, strSQL)

        // Zero groups yields a one-element list holding only the placeholder, so the result is
        // never empty.
        if (listProductGroup.isNullOrEmpty()) {
            productGroupList.add(getDefaultProductGroupActivityMainQuery(urnLocal))

        } else {
            for (i in listProductGroup.indices) {

                val productGroupDescription = listProductGroup[i].description
                val productGroupCode = listProductGroup[i].ident

                // Real groups are tagged 2 and the placeholder is tagged 3; the group's ident
                // becomes the product group code in the entry.
                productGroupList.add(
                    ProductGroupActivityMainQuery(
                        urnLocal,
                        productGroupDescription,
                        productGroupCode,
                        2
                    )
                )
            }
        }

        return productGroupList
    }

    /**
     * Each subset filter contributes two branches to the query. Item type 0 matches products
     * directly, and item type 1 matches a product's group. A subset id of 0 means no restriction:
     * its type 0 branch yields every product, and its type 1 branch yields none unless a product
     * has IDENT -1. Each branch tags its rows with its filter number, and HAVING counts the
     * distinct filters per product, so a count of 4 keeps products that pass all four
     * filters. For example, with all four ids 0, each product is counted once by each type 0
     * branch, giving 4, so every product is kept. The format arguments must follow the %s order in
     * the variable CTE: round, group account, customer, site.
     */
    override suspend fun getListOfProductGroupsByCustomerProductSubset(
        urn: String?,
        productSubsetId: Int,
        groupAccountProductSubsetId: Int,
        siteProductSubsetId: Int,
        roundProductSubsetId: Int
    ): ArrayList<ProductGroupActivityMainQuery> {

        // Filled from cursor rows; it stays empty if the connection, the database or the cursor is
        // null, and the check after the try block covers that case.
        val productGroupList = ArrayList<ProductGroupActivityMainQuery>()

        // only products allowed by all four product subsets (customer, group account, round, site) are kept
        val strSQL = String.format(
            """ WITH variable AS (
                    SELECT
                        %s AS roundProductSubsetId,
                        %s AS groupAccountProductSubsetId,
                        %s AS customerProductSubsetId,
                        %s AS siteProductSubsetId
                )
                SELECT pg.DESCRIPTION AS ProductGroupDescription, pg.IDENT AS ProductGroupIdent, pg.SEQUENCE AS ProductGroupSequence, pg.CATEGORY AS ProductGroupCategory
                FROM PRODUCT_GROUP pg
                JOIN PRODUCT pp ON pp.PRODUCT_GROUP_ID = pg.IDENT
                WHERE pp.IDENT IN (
                    SELECT ProductId
                    FROM (
                        SELECT DISTINCT p.IDENT ProductId, 1 AS SubsetFilter
                        FROM PRODUCT p
                        LEFT OUTER JOIN PRODUCT_SUBSET_MEMBER psm ON psm.PRODUCT_ID = p.IDENT
                        CROSS JOIN variable
                        WHERE (psm.PRODUCT_SUBSET_ID = variable.customerProductSubsetId AND psm.ITEM_TYPE_ID = 0 ) OR variable.customerProductSubsetId = 0
                        UNION ALL
                        SELECT DISTINCT p.IDENT ProductId, 1 AS SubsetFilter
                        FROM PRODUCT p
                       LEFT OUTER JOIN PRODUCT_GROUP pg ON pg.IDENT = p.PRODUCT_GROUP_ID
                        LEFT OUTER JOIN PRODUCT_SUBSET_MEMBER psm ON psm.PRODUCT_ID = pg.IDENT
                        CROSS JOIN variable
                       WHERE (psm.PRODUCT_SUBSET_ID = variable.customerProductSubsetId AND psm.ITEM_TYPE_ID = 1 ) OR (variable.customerProductSubsetId = 0 AND p.IDENT = -1 )
                        UNION ALL
                        SELECT DISTINCT p.IDENT ProductId, 2 AS SubsetFilter
                        FROM PRODUCT p
                        LEFT OUTER JOIN PRODUCT_SUBSET_MEMBER psm ON psm.PRODUCT_ID = p.IDENT 
                        CROSS JOIN variable
                        WHERE (psm.PRODUCT_SUBSET_ID = variable.groupAccountProductSubsetId AND psm.ITEM_TYPE_ID = 0 ) OR variable.groupAccountProductSubsetId = 0
                        UNION ALL
                        SELECT DISTINCT p.IDENT ProductId, 2 AS SubsetFilter
                        FROM PRODUCT p
                        LEFT OUTER JOIN PRODUCT_GROUP pg ON pg.IDENT = p.PRODUCT_GROUP_ID
                        LEFT OUTER JOIN PRODUCT_SUBSET_MEMBER psm ON psm.PRODUCT_ID = pg.IDENT
                        CROSS JOIN variable
                        WHERE (psm.PRODUCT_SUBSET_ID = variable.groupAccountProductSubsetId AND psm.ITEM_TYPE_ID = 1 ) OR ( variable.groupAccountProductSubsetId = 0 AND p.IDENT = -1 )
                        UNION ALL
                        SELECT DISTINCT p.IDENT ProductId, 3 AS SubsetFilter
                        FROM PRODUCT p
                        LEFT OUTER JOIN PRODUCT_SUBSET_MEMBER psm ON psm.PRODUCT_ID= p.IDENT 
                        CROSS JOIN variable
                        WHERE (psm.PRODUCT_SUBSET_ID = variable.roundProductSubsetId  AND psm.ITEM_TYPE_ID = 0 ) OR variable.roundProductSubsetId = 0
                        UNION ALL
                        SELECT DISTINCT p.IDENT ProductId, 3 AS SubsetFilter
                        FROM PRODUCT p
                        LEFT OUTER JOIN PRODUCT_GROUP pg ON pg.IDENT = p.PRODUCT_GROUP_ID
                        LEFT OUTER JOIN PRODUCT_SUBSET_MEMBER psm ON psm.PRODUCT_ID = pg.IDENT
                        CROSS JOIN variable
                        WHERE (psm.PRODUCT_SUBSET_ID = variable.roundProductSubsetId AND psm.ITEM_TYPE_ID = 1 ) OR ( variable.roundProductSubsetId = 0 AND p.IDENT  = -1 )
                        UNION ALL
                        SELECT DISTINCT p.IDENT ProductId, 4 AS SubsetFilter
                        FROM PRODUCT p
                        LEFT OUTER JOIN PRODUCT_SUBSET_MEMBER psm ON psm.PRODUCT_ID = p.IDENT
                        CROSS JOIN variable
                        WHERE (psm.PRODUCT_SUBSET_ID = variable.siteProductSubsetId AND psm.ITEM_TYPE_ID = 0 ) OR variable.siteProductSubsetId = 0
                        UNION ALL
                        SELECT DISTINCT p.IDENT ProductId, 4 AS SubsetFilter
                        FROM PRODUCT p
                        LEFT OUTER JOIN PRODUCT_GROUP pg ON pg.IDENT= p.PRODUCT_GROUP_ID
                        LEFT OUTER JOIN PRODUCT_SUBSET_MEMBER psm ON psm.PRODUCT_ID = pg.IDENT
                        CROSS JOIN variable
                        WHERE (psm.PRODUCT_SUBSET_ID = variable.siteProductSubsetId AND psm.ITEM_TYPE_ID= 1 ) OR (variable.siteProductSubsetId = 0 AND p.IDENT = -1 )
                    ) AS t
                    GROUP BY t.productid
                    HAVING COUNT(DISTINCT t.SubsetFilter) = 4
                ) 
                GROUP BY pg.ID ORDER BY pg.SEQUENCE 
            """,
            roundProductSubsetId,
            groupAccountProductSubsetId,
            productSubsetId,
            siteProductSubsetId
        )

        if (strSQL.isNotEmpty()) {
            // Declared outside the try so the finally block can close whatever was opened, even
            // when the query throws.
            var sugarDB: SugarDb? = null
            var cursor: Cursor? = null
            try {
                sugarDB = SugarDBHelper.establishConnectionToSugarDb()

                if (sugarDB != null) {

                    if (sugarDB.db != null) {

                        // The selected columns are aliases that match no entity, so rows are read
                        // straight from the cursor.
                        cursor = sugarDB.db.rawQuery(strSQL, null)

                        if (cursor != null) {

                            // moveToFirst returns false when no group has a product that passed
                            // all four filters; that branch closes both handles and adds the
                            // placeholder.
                            if (cursor.moveToFirst()) {
                                do {
                                    // Column indexes follow the SELECT list: 0 is
                                    // ProductGroupDescription and 1 is ProductGroupIdent, while
                                    // sequence and category are selected but not read.
                                    val productGroupDescription = cursor.getString(0)
                                    val productGroupCode = cursor.getInt(1)

                                    productGroupList.add(
                                        ProductGroupActivityMainQuery(
                                            urn,
                                            productGroupDescription,
                                            productGroupCode,
                                            2
                                        )
                                    )

                                } while (cursor.moveToNext())

                                cursor.close()
                                sugarDB.close()
                            } else {
                                cursor.close()
                                sugarDB.close()
                                productGroupList.add(getDefaultProductGroupActivityMainQuery(urn))

                            }
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                // Any failure while opening or reading appends the placeholder after the rows
                // already added, so a partly read list ends with it.
                productGroupList.add(getDefaultProductGroupActivityMainQuery(urn))
            } finally {
                // Closes whatever handles are set, which covers the exception path where the
                // explicit closes inside the try were skipped.
                cursor?.close()
                sugarDB?.close()
            }
        }

        // Catches the null connection, null database and null cursor paths, which add nothing, so
        // the result always holds at least one entry.
        if (productGroupList.isEmpty()) {
            productGroupList.add(getDefaultProductGroupActivityMainQuery(urn))
        }

        return productGroupList
    }

    /**
     * Builds the fallback entry: ident -1 and tag 3 set it apart from real groups, which carry
     * their table IDENT and tag 2.
     */
    private fun getDefaultProductGroupActivityMainQuery(urn: String?): ProductGroupActivityMainQuery {
        return ProductGroupActivityMainQuery(
            urn,
            "Product Group is empty",
            -1,
            3
        )
    }


    /**
     * Returns the subset ids, site and round of the customer with this URN, but only when at least
     * one of that customer's four subset ids is non-zero; otherwise the default built on the next
     * line comes back unchanged.
     */
    override suspend fun getProductSubsetFromCustomer(urn: String?): CustomerProductSubset {
        var customerProductSubset = CustomerProductSubset(0, 0, 0, 0, -1, -1)

        // Single quotes in the URN are doubled so the value stays inside the SQL literal, for
        // example A'B becomes A''B; a null urn is formatted as the text null, so the query
        // compares against that word.
        val strSQL = String.format(
            """
                SELECT * 
                FROM CUSTOMER AS c
                WHERE (c.PRODUCT_SUBSET_ID <> 0 
                OR c.GROUP_ACCOUNT_PRODUCT_SUBSET_ID <> 0 
                OR c.SITE_PRODUCT_SUBSET_ID <> 0 
                OR c.ROUND_PRODUCT_SUBSET_ID <> 0) 
                AND c.URN = '%s' 
                LIMIT 1 
            """, urn?.replace("'", "''")
        )

        val listCustomer = SugarRecord.findWithQuery(Customer::class.java, strSQL)

        if (!listCustomer.isNullOrEmpty()) {
            if (listCustomer.size > 0){
                // Only the first row is read, and LIMIT 1 means at most one customer comes back
                // even if URNs repeat.
                customerProductSubset = CustomerProductSubset(
                    productSubsetId = listCustomer[0].productSubsetId,
                    groupAccountProductSubsetId = listCustomer[0].groupAccountProductSubsetId,
                    siteProductSubsetId = listCustomer[0].siteProductSubsetId,
                    roundProductSubsetId = listCustomer[0].roundProductSubsetId,
                    siteId = listCustomer[0].siteId,
                    roundId = listCustomer[0].roundId
                )
            }

        }

        return customerProductSubset
    }

}
