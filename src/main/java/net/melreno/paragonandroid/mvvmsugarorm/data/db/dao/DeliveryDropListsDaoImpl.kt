/*
 * Reads delivery drop list settings from the SYSTEM_PARAMETER and PRINT_TITLE tables, looks up
 * CUSTOMER rows, and writes print title setting columns, all through SugarRecord raw SQL. Each
 * system parameter getter puts one fixed NAME into the same one-row SELECT and reads the value
 * column of the first row, either as text or as a YES/NO flag. The print title getters bind the
 * title name as a query argument and fall back to 0 or -1 when no usable row is found. The methods
 * share no state, so they can be called in any order.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

import com.orm.SugarRecord
import kotlinx.coroutines.CoroutineDispatcher
import net.melreno.paragonandroid.Models.Customer
import net.melreno.paragonandroid.Models.PrintTitle
import net.melreno.paragonandroid.Models.SystemParameter

class DeliveryDropListsDaoImpl(
    private val defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
    ): DeliveryDropListsDao {

    /**
     * Returns the raw value text of the CURRENT DELIVERY DATE parameter with no parsing, or null
     * when no row has that name or the stored value is itself null.
     */
    override suspend fun getSystemParameterCurrentDeliveryDate(): String? {

        var result: String? = null

        val sql: String
        // String.format puts the parameter name in place of %s, and the single quotes around it
        // turn the name into a SQL string literal; LIMIT 1 keeps at most one row even if the name
        // is stored more than once.
        sql = " SELECT *" +
                "  FROM SYSTEM_PARAMETER AS sp" +
                "  WHERE sp.NAME = '%s'" +
                "  LIMIT 1 "


        // findWithQuery maps each returned row to a SystemParameter object, so this list holds
        // zero or one element.
        val dataListItems = SugarRecord
            .findWithQuery<SystemParameter>(
                SystemParameter::class.java,
                String.format(sql, "CURRENT DELIVERY DATE")
            )


        //  evidence : data record found

        if (dataListItems != null) {
            // Only a non-empty list reaches the first-row read, so index 0 is always in range
            // here.
            if (!dataListItems.isNullOrEmpty()) {
                var dataCount = dataListItems!!.size
                if (dataCount > 0) {
                    val dataItem = dataListItems!![0]
                    result = dataItem.value
                }
            }
        }


        return result
    }

    /**
     * Same lookup as the delivery date, keyed on ROUND NAME; null when no row or no value is
     * found.
     */
    override suspend fun getSystemParameterRoundName(): String? {

        var result: String? = null

        val sql: String
        sql = " SELECT *" +
                "  FROM SYSTEM_PARAMETER AS sp" +
                "  WHERE sp.NAME = '%s'" +
                "  LIMIT 1 "


        val dataListItems = SugarRecord
            .findWithQuery<SystemParameter>(
                SystemParameter::class.java,
                String.format(sql, "ROUND NAME")
            )


        //  evidence : data record found

        if (dataListItems != null) {
            if (!dataListItems.isNullOrEmpty()) {
                val dataCount = dataListItems!!.size
                if (dataCount > 0) {
                    val dataItem = dataListItems!![0]
                    result = dataItem.value
                }
            }
        }


        return result
    }

    /**
     * Same lookup keyed on WEEK ENDING; the value comes back as stored text, not as a parsed date.
     */
    override suspend fun getSystemParameterWeekEndingDate(): String? {

        var result: String? = null


        val sql: String
        sql = " SELECT *" +
                "  FROM SYSTEM_PARAMETER AS sp" +
                "  WHERE sp.NAME = '%s'" +
                "  LIMIT 1 "


        val dataListItems = SugarRecord
            .findWithQuery<SystemParameter>(
                SystemParameter::class.java,
                String.format(sql, "WEEK ENDING")
            )


        //  evidence : data record found

        if (dataListItems != null) {
            if (!dataListItems.isNullOrEmpty()) {
                val dataCount = dataListItems!!.size
                if (dataCount > 0) {
                    val dataItem = dataListItems!![0]
                    result = dataItem.value
                }
            }
        }


        return result
    }

    /**
     * Reads CASH CURRENT as a flag by comparing the value to YES and NO while ignoring case, so
     * "yes" gives true and "No" gives false. Any other text such as "Y", an empty or null value,
     * or a missing row leaves result at its default false.
     */
    override suspend fun getSystemParameterCashCurrent(): Boolean {

        var result = false

        val sql: String
        sql = " SELECT *" +
                "  FROM SYSTEM_PARAMETER AS sp" +
                "  WHERE sp.NAME = '%s'" +
                "  LIMIT 1 "


        val dataListItems = SugarRecord
            .findWithQuery<SystemParameter>(
                SystemParameter::class.java,
                String.format(sql, "CASH CURRENT")
            )


        //  evidence : data record found
        if (dataListItems != null) {
            if (!dataListItems.isNullOrEmpty()) {
                var dataCount = dataListItems!!.size
                if (dataCount > 0) {
                    val dataItem = dataListItems!![0]
                    //  evidence : data record details found
                    if (!dataItem.value.isNullOrEmpty()) {
                        // equals compares whole strings, so a value with spaces such as " YES"
                        // matches neither branch and ends in the default false.
                        if (dataItem.value!!.equals("YES", ignoreCase = true)) {
                            return true

                        } else if (dataItem.value!!.equals("NO", ignoreCase = true)) {
                            return false
                        }

                    }
                }
            }
        }


        // Reached only when the row is missing or its value is neither YES nor NO.
        return result


    }

    /**
     * Same YES/NO reading for HH SHOW PRODCODE, defaulting to false.
     */
    override suspend fun getSystemParameterHhShowProdCode(): Boolean {

        var result = false


        val sql: String
        sql = " SELECT *" +
                "  FROM SYSTEM_PARAMETER AS sp" +
                "  WHERE sp.NAME = '%s'" +
                "  LIMIT 1 "


        val dataListItems = SugarRecord
            .findWithQuery<SystemParameter>(
                SystemParameter::class.java,
                String.format(sql, "HH SHOW PRODCODE")
            )


        //  evidence : data record found
        if (dataListItems != null) {
            if (!dataListItems.isNullOrEmpty()) {
                var dataCount = dataListItems!!.size
                if (dataCount > 0) {
                    val dataItem = dataListItems!![0]
                    //  evidence : data record details found
                    if (!dataItem.value.isNullOrEmpty()) {
                        if (dataItem.value!!.equals("YES", ignoreCase = true)) {
                            return true

                        } else if (dataItem.value!!.equals("NO", ignoreCase = true)) {
                            return false
                        }

                    }
                }
            }
        }


        return result


    }

    /**
     * Same YES/NO reading for HH PRODUCT CODES ONLY ON DELIVERY SCREEN, defaulting to false.
     */
    override suspend fun getSystemParameterHhProductCodesOnlyOnDeliveryScreen(): Boolean {

        var result = false

        val sql: String
        sql = " SELECT *" +
                "  FROM SYSTEM_PARAMETER AS sp" +
                "  WHERE sp.NAME = '%s'" +
                "  LIMIT 1 "


        val dataListItems = SugarRecord
            .findWithQuery<SystemParameter>(
                SystemParameter::class.java,
                String.format(sql, "HH PRODUCT CODES ONLY ON DELIVERY SCREEN")
            )


        //  evidence : data record found
        if (dataListItems != null) {
            if (!dataListItems.isNullOrEmpty()) {
                var dataCount = dataListItems!!.size
                if (dataCount > 0) {
                    val dataItem = dataListItems!![0]
                    //  evidence : data record details found
                    if (!dataItem.value.isNullOrEmpty()) {
                        if (dataItem.value!!.equals("YES", ignoreCase = true)) {
                            return true

                        } else if (dataItem.value!!.equals("NO", ignoreCase = true)) {
                            return false
                        }

                    }
                }
            }
        }


        return result


    }

    /**
     * Returns the WEEK TYPE parameter text exactly as stored, or null when no row or no value is
     * found.
     */
    override suspend fun getSystemParameterWeekTypeDate(): String? {

        var result: String? = null


        val sql: String
        sql = " SELECT *" +
                "  FROM SYSTEM_PARAMETER AS sp" +
                "  WHERE sp.NAME = '%s'" +
                "  LIMIT 1 "


        val dataListItems = SugarRecord
            .findWithQuery<SystemParameter>(
                SystemParameter::class.java,
                String.format(sql, "WEEK TYPE")
            )


        //  evidence : data record found

        if (dataListItems != null) {
            if (!dataListItems.isNullOrEmpty()) {
                var dataCount = dataListItems!!.size
                if (dataCount > 0) {
                    val dataItem = dataListItems!![0]
                    result = dataItem.value
                }
            }
        }


        return result
    }

    /**
     * Finds the first CUSTOMER row whose URN equals the argument; the URN is bound to the ?
     * placeholder rather than formatted into the SQL text.
     */
    override suspend fun getCustomerObjectByUrn(urn: String): Customer? {

        var result: Customer? = null

        val dataListItems = SugarRecord
            .findWithQuery<Customer>(
                Customer::class.java
                ,"SELECT * FROM CUSTOMER WHERE URN = ? LIMIT 1",
                urn
            )


        // firstOrNull turns an empty result list into a null customer.
        result = dataListItems!!.firstOrNull()

        return result

    }

    /**
     * Returns CURRENTLY_PRE_SET_IN_USE for the print title whose NAME matches. 0 is returned both
     * when no title matches and when the column is null, so a caller cannot tell those cases from
     * a stored 0.
     */
    override suspend fun getPrintTitleCurrentlyPreSetInUseByTitle(printTitleName: String): Int {

        var result: Int = 0


        // Unlike the system parameter queries, the title name is passed as a bound argument for ?,
        // so quotes inside a title name need no escaping.
        val sql: String
        sql = " SELECT *" +
                "  FROM PRINT_TITLE AS pt" +
                "  WHERE pt.NAME = ?" +
                "  LIMIT 1 "


        val dataListItems = SugarRecord
            .findWithQuery<PrintTitle>(
                PrintTitle::class.java,
                sql,
                printTitleName
            )
        //  evidence : data record found

        if (dataListItems != null) {
            if (!dataListItems.isNullOrEmpty()) {
                var dataCount = dataListItems!!.size
                if (dataCount > 0) {
                    val dataItem = dataListItems!![0]

                    if (dataItem.currentlyPreSetInUse != null) {

                        result = dataItem.currentlyPreSetInUse!!

                    }
                }
            }
        }


        return result
    }

    /**
     * Same lookup returning CURRENTLY_CUSTOM_SETTING_IN_USE, with the same 0 fallback for a
     * missing row or a null column.
     */
    override suspend fun getPrintTitleCurrentCustomSettingInUseByTitle(printTitleName: String): Int {

        var result: Int = 0


        val sql: String
        sql = " SELECT *" +
                "  FROM PRINT_TITLE AS pt" +
                "  WHERE pt.NAME = ?" +
                "  LIMIT 1 "


        val dataListItems = SugarRecord
            .findWithQuery<PrintTitle>(
                PrintTitle::class.java,
                sql,
                printTitleName
            )
        //  evidence : data record found

        if (dataListItems != null) {
            if (!dataListItems.isNullOrEmpty()) {
                var dataCount = dataListItems!!.size
                if (dataCount > 0) {
                    val dataItem = dataListItems!![0]

                    if (dataItem.currentlyCustomSettingInUse != null) {

                        result = dataItem.currentlyCustomSettingInUse!!

                    }
                }
            }
        }


        return result
    }

    /**
     * Returns the Sugar id of the matching print title, with -1 marking that no title of that name
     * was found.
     */
    override suspend fun getPrintTitleRecordIdByTitle(printTitleName: String): Long {

        var result: Long = -1


        val sql: String
        sql = " SELECT *" +
                "  FROM PRINT_TITLE AS pt" +
                "  WHERE pt.NAME = ?" +
                "  LIMIT 1 "


        val dataListItems = SugarRecord
            .findWithQuery<PrintTitle>(
                PrintTitle::class.java,
                sql,
                printTitleName
            )
        //  evidence : data record found

        if (dataListItems != null) {
            if (!dataListItems.isNullOrEmpty()) {
                var dataCount = dataListItems!!.size
                if (dataCount > 0) {
                    val dataItem = dataListItems!![0]

                    // id is nullable on the record, so a matching row without an id also yields
                    // -1.
                    if (dataItem.id != null) {

                        result = dataItem.id!!

                    }
                }
            }
        }


        return result
    }

    /**
     * The subquery fetches the DELIVERY_ORDER_NO of toUrn, and the outer query returns the row for
     * fromUrn only if its number is strictly lower. For example, orders 3 and 5 give true, while 5
     * and 5 or 7 and 5 give false. If toUrn has no row, the subquery yields NULL, the comparison
     * is not true and the result is false; an unknown fromUrn also gives false.
     */
    override suspend fun compareCustomerDeliveryOrderNo(fromUrn: String, toUrn: String): Boolean {

        var result: Boolean = false

        //  true when the from customer's delivery order number
        //  is lower than the to customer's delivery order number

        val customersDeliveryOrderNoHaveGreaterAndEqual: List<Customer>? =
            SugarRecord.findWithQuery<Customer>(
                Customer::class.java,
                "SELECT * "
                        + "FROM CUSTOMER WHERE URN = ? AND DELIVERY_ORDER_NO < "
                        + "(SELECT DELIVERY_ORDER_NO FROM CUSTOMER WHERE URN = ?) LIMIT 1",
                fromUrn,
                toUrn
            )

        // Any returned row means the comparison held; an empty or null list means it did not.
        if (customersDeliveryOrderNoHaveGreaterAndEqual.isNullOrEmpty()) {
            	result = false
        } else {
            result = true
        }

        return result
    }

    /**
     * Sets CURRENTLY_CUSTOM_SETTING_IN_USE on every PRINT_TITLE row with the given NAME. An empty
     * name skips the statement and returns false; otherwise true is returned once the statement is
     * issued, whether or not any row matched.
     */
    override suspend fun updatePrintTitleCurrentlyCustomSettingInUseByTitle(
        printTitleName: String,
        currentlyCustomSettingInUse: Int
    ): Boolean {

        var result = false

        if (printTitleName.isNotEmpty()) {

            // The Int is formatted straight into the SQL text while the name stays a bound
            // argument; for a value of 2 the clause becomes SET CURRENTLY_CUSTOM_SETTING_IN_USE =
            // 2.
            val sqlUpdate = """ UPDATE PRINT_TITLE 
   SET CURRENTLY_CUSTOM_SETTING_IN_USE = %s 
 WHERE NAME = ? """

            SugarRecord.executeQuery(
                String.format(
                    sqlUpdate,
                    currentlyCustomSettingInUse
                ),
                printTitleName
            )

            result = true
        }

        return result
    }

    /**
     * Sets both setting columns of the named print title in one UPDATE, with the same empty-name
     * and return rules as the single-column update.
     */
    override suspend fun updatePrintTitleCurrentlyPreSetInUseAndCurrentlyCustomSettingInUseByTitle(
        printTitleName: String,
        currentlyPreSetInUse: Int,
        currentlyCustomSettingInUse: Int)
    : Boolean {

        var result = false


        if (printTitleName.isNotEmpty()) {

            val sqlUpdate = """ UPDATE PRINT_TITLE 
   SET CURRENTLY_CUSTOM_SETTING_IN_USE = %s, 
       CURRENTLY_PRE_SET_IN_USE = %s 
 WHERE NAME = ? """

            // The format arguments fill the %s placeholders in order, so the custom setting value
            // must come first and the pre-set value second to match the SET clause. Swapping them
            // would write each value into the other column.
            SugarRecord.executeQuery(
                String.format(
                    sqlUpdate
                    ,currentlyCustomSettingInUse
                    ,currentlyPreSetInUse
                ),
                printTitleName
            )

            result = true
        }


        return result
    }


}
