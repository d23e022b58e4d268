package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

import com.orm.SugarRecord

import java.util.Date

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import net.melreno.paragonandroid.constants.ConstantTransactionType
import net.melreno.paragonandroid.Helpers.DateHelper
import net.melreno.paragonandroid.Helpers.NumberHelper
import net.melreno.paragonandroid.Models.Customer
import net.melreno.paragonandroid.Models.DriverMessage
import net.melreno.paragonandroid.Models.HHTransaction
import net.melreno.paragonandroid.Models.Product
import net.melreno.paragonandroid.Models.SystemParameter
import net.melreno.paragonandroid.Models.UserClickInfo
import net.melreno.paragonandroid.Models.ValuesTable
import net.melreno.paragonandroid.Models.WeeklyOrder
import net.melreno.paragonandroid.mvvmsugarorm.data.db.entity.app_entity.viewdeliveries.VisualDeliveryIndicator
import net.melreno.paragonandroid.mvvmsugarorm.data.db.entity.app_entity.viewdeliveries.pojo_entity.CustomerUrnDeliveryOrderNoJavaEntity

class ViewDeliveriesDaoImpl(
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
) : ViewDeliveriesDao {
    /**
     * Get customer object by row_id.
     * @param recordRowId id
     * @return customerObject
     */
    override fun getCustomerObjectByRowId(recordRowId: Long): Customer? {
        // findById yields null when no row has this id.
        return Customer
            .findById(Customer::class.java, recordRowId)
    }

    /**
     * Get customer object by row_id.
     * @param recordRowId id
     * @return customerObject
     */
    override suspend fun getCustomerObjectByInsertedRowIdFromActivity(recordRowId: Long): Customer? {
        return Customer
            .findById(Customer::class.java, recordRowId)
    }

    /**
     * Get customer object by urn.
     * @param urn customer urn e.g. ABCD01
     * @return Customer object
     */
    override fun getCustomerObjectByUrn(urn: String): Customer? {
        val sql = " SELECT *  FROM CUSTOMER  WHERE URN = ?  LIMIT 1 "
        val customerList = SugarRecord
            .findWithQuery(Customer::class.java, sql, urn)

        // A null or empty result gives null. LIMIT 1 means at most the first match is used.
        return if (customerList != null && customerList.isNotEmpty() && customerList.size > 0)
            customerList[0]
        else
            null
    }

    /**
     * Get customer account name by urn.
     * @param urn customer urn e.g. ABCD01
     * @return customer account name
     */
    override suspend fun getCustomerNameByUrn(urn: String?): String? {
        val customerList = Customer
            .findWithQuery(
                Customer::class.java,
                "SELECT * FROM CUSTOMER WHERE URN = ? LIMIT 1",
                urn)
        return if (customerList != null && customerList.isNotEmpty() && customerList.size > 0) {
            val customerOrganisation = customerList[0].organisation

            // - if ACCOUNT_NAME is null or empty send organisation name
            if (customerList[0].accountName.isNullOrEmpty()) {
                return customerOrganisation
            }

            customerList[0].accountName
        } else {
            null
        }
    }

    /**
     * Get customer directions by urn.
     * @param urn customer urn e.g. ABCD01
     * @return customer directions
     */
    override suspend fun getCustomerDirectionsByUrn(urn: String?): String? {
        val sql = " SELECT *  FROM CUSTOMER  WHERE URN = ?  LIMIT 1 "
        val customerList = SugarRecord
            .findWithQuery(Customer::class.java, sql, urn.toString())
        return if (customerList != null && customerList.isNotEmpty() && customerList.size > 0) {
            customerList[0].directions
        } else {
            null
        }
    }

    /**
     * Get WEEKLY_ORDER record by row id.
     * @param recordRowId id
     * @return WEEKLY_ORDER object
     */
    override fun getWeeklyOrderObjectByRowId(recordRowId: Long): WeeklyOrder? {
        return WeeklyOrder
            .findById(WeeklyOrder::class.java, recordRowId)
    }

    /**
     * Insert log message transaction record.
     * @return boolean
     */
    override suspend fun insertLOGMessageTransaction(tranId: Int?, tranType: Int?, tranDatetime: String?, new: String?): Boolean {
        if (tranId == null)
            return false
        if (tranType == null)
            return false
        if (tranDatetime == null || tranDatetime.isEmpty())
            return false
        if (new == null || new.isEmpty())
            return false
        // Both ids must pass NumberHelper's check with argument 2. The checks run in order and the
        // first failure returns false without writing.
        if (!NumberHelper.isInputObjectInstanceOfExpected(tranId, 2))
            return false
        if (!NumberHelper.isInputObjectInstanceOfExpected(tranType, 2))
            return false

        // - do not proceed if tran_id is -1
        if (tranId == -1)
            return false

        // Only the Int ids are formatted into the text. The datetime and NEW values stay bound
        // parameters.
        val sql = String.format(" INSERT INTO HH_TRANSACTION "
                + " ( TRAN_ID, TRAN_TYPE, TRAN_DATETIME, NEW ) "
                + " VALUES "
                + " ( %s,  %s, ?, ?) ",
            tranId, tranType)

        SugarRecord.executeQuery(sql, tranDatetime, new)

        return true
    }

    /**
     * Insert TRAN_TYPE 25 record.
     * @return boolean
     */
    override suspend fun insertNewWeeklyOrderQuantityTransaction(
        tranId: Int?,
        key1: String?,
        key2: String?,
        urn: String?,
        previous: String?,
        new: String?,
        additional: String?,
    ): Boolean {
        // The timestamp is taken before validation. Every string argument must be non-null and
        // non-empty or nothing is inserted.
        val currentTimeFormatted = DateHelper.sdf__yyyy_MM_dd_HH_mm_ss
            .format(Date())

        if (tranId == null)
            return false
        if (key1 == null || key1.isEmpty())
            return false
        if (key2 == null || key2.isEmpty())
            return false
        if (urn == null || urn.isEmpty())
            return false
        if (previous == null || previous.isEmpty())
            return false
        if (new == null || new.isEmpty())
            return false
        if (additional == null || additional.isEmpty())
            return false

        val sqlQuery = String.format(" INSERT INTO HH_TRANSACTION "
                + " ( TRAN_ID, TRAN_TYPE, KEY1, KEY2, URN, TRAN_DATETIME, PREVIOUS, NEW, ADDITIONAL ) "
                + " VALUES "
                + " ( %s,  %s, ?, ?, ?, ?, ?, ?, ? ) ",
            tranId,
            ConstantTransactionType.TRANSACTION_TYPE_25)

        // The values bind to the placeholders in column order: KEY1, KEY2, URN, TRAN_DATETIME,
        // PREVIOUS, NEW, ADDITIONAL. TRAN_TYPE is fixed at 25.
        SugarRecord.executeQuery(sqlQuery,
            key1,
            key2,
            urn,
            currentTimeFormatted,
            previous,
            new,
            additional)

        return true
    }

    /**
     * Get last hhTransaction row_id.
     * @return row_id
     */
    override  suspend fun getLastHHTransactionROWIDMainSafe(): Long {
        // - get HH_TRANSACTION latest records
        val sql = String.format(" SELECT *  FROM HH_TRANSACTION  ORDER BY ROWID DESC  LIMIT 1 ")

        // - find List<HHTransaction>
        val hhTransactionObjectsList = SugarRecord
            .findWithQuery(HHTransaction::class.java, sql)

        // Returns the id of the row with the highest ROWID, or -1 when the table is empty.
        return if (hhTransactionObjectsList != null && hhTransactionObjectsList.isNotEmpty() && hhTransactionObjectsList.size > 0)
            hhTransactionObjectsList[0].id
        else
            -1
    }

    override fun getLastHHTransactionROWID(): Long {
        // - get HH_TRANSACTION latest records
        val sql = String.format(" SELECT *  FROM HH_TRANSACTION  ORDER BY ROWID DESC  LIMIT 1 ")

        // - find List<HHTransaction>
        val hhTransactionObjectsList = SugarRecord
            .findWithQuery(HHTransaction::class.java, sql)


        // Same lookup as the suspend variant, for callers outside a coroutine.
        return if (hhTransactionObjectsList != null && hhTransactionObjectsList.isNotEmpty() && hhTransactionObjectsList.size > 0)
            hhTransactionObjectsList[0].id
        else
            -1
    }

    /**
     * Get last hhTransaction by HHT.TRAN_TYPE.
     * @param tranType TRAN_TYPE
     * @return HHTransaction object
     */
    override fun getLastHHTransactionByTranType(tranType: Int): HHTransaction? {
        // - get HH_TRANSACTION latest records
        val sql = String.format(" SELECT *  FROM HH_TRANSACTION  WHERE TRAN_TYPE = %s  ORDER BY ROWID DESC  LIMIT 1 ",
            tranType)

        // - find List<HHTransaction>
        val hhTransactionObjectsList = SugarRecord
            .findWithQuery(HHTransaction::class.java, sql)


        // Returns the newest row of that TRAN_TYPE by ROWID, or null if none exists.
        return if (hhTransactionObjectsList != null && hhTransactionObjectsList.isNotEmpty() && hhTransactionObjectsList.size > 0)
            hhTransactionObjectsList[0]
        else
            null
    }

    /**
     * Check SYSTEM_PARAMETER table for record HH DELIVERY INDICATOR INDIVIDUAL FLAG with value 'YES'.
     * @return boolean TRUE or false
     */
    override suspend fun isItSystemParameterHHDeliveryIndicatorIndividualFlagYes(): Boolean {
        // - SQL query to find systemParametersList
        val sql = String.format(" SELECT *  FROM SYSTEM_PARAMETER  WHERE SYSTEM_PARAMETER.NAME = '%s'  AND SYSTEM_PARAMETER.VALUE = '%s'  LIMIT 1 ",
            "HH DELIVERY INDICATOR INDIVIDUAL FLAG",
            "YES")

        // - find List<SystemParameter>
        val systemParametersList = SugarRecord.findWithQuery(SystemParameter::class.java, sql)

        return if (systemParametersList != null && systemParametersList.isNotEmpty() && systemParametersList.size > 0)
            true
        else
            false
    }

    /**
     * Get sysytem parameter 'CURRENT DELIVERY DATE'.
     * @return String value
     */
    override suspend fun getSystemParameterCurrentDeliveryDate(): String? {
        // - current delivery date value
        var currentDeliveryDate: String? = null

        // - SQL query to find systemParametersList
        val sql = String.format(" SELECT *  FROM SYSTEM_PARAMETER AS sp  WHERE sp.NAME = '%s'  LIMIT 1 ",
            "CURRENT DELIVERY DATE")

        // - find List<SystemParameter>
        val systemParametersList = SugarRecord.findWithQuery(SystemParameter::class.java, sql)

        // - get system parameter value
        if (systemParametersList != null && systemParametersList.isNotEmpty() && systemParametersList.size > 0)
            // If no CURRENT DELIVERY DATE row exists, the result stays null.
            currentDeliveryDate = systemParametersList[0].value

        return currentDeliveryDate
    }

    /**
     * GET sysytem parameter 'WEEK TYPE' FROM SYSTEM_PARAMETER.
     * @return String value
     */
    override suspend fun getSystemParameterWeekTypeDate(): String? {
        var weekType: String? = null

        // - SQL query to find systemParametersList
        val sql = String.format(" SELECT *  FROM SYSTEM_PARAMETER AS sp  WHERE sp.NAME = '%s'  LIMIT 1 ",
            "WEEK TYPE")

        // - find List<SystemParameter>
        val systemParametersList = SugarRecord.findWithQuery(SystemParameter::class.java, sql)

        // - get system parameter value
        if (systemParametersList != null && systemParametersList.isNotEmpty() && systemParametersList.size > 0)
            // If no WEEK TYPE row exists, the result stays null.
            weekType = systemParametersList[0].value

        return weekType
    }

    /**
     * Get sysytem parameter 'CURRENT DELIVERY DATE'.
     * @return Date object
     */
    override suspend fun getSystemParameterCurrentDeliveryDayDate(): Date? {
        var currentDeliveryDate: String?

        // - SQL query to find systemParametersList
        val sql = String.format(" SELECT *  FROM SYSTEM_PARAMETER AS sp  WHERE sp.NAME = '%s'  LIMIT 1 ",
            "CURRENT DELIVERY DATE")

        // - find List<SystemParameter>
        val systemParametersList = SugarRecord.findWithQuery(SystemParameter::class.java, sql)

        // - get system parameter value
        if (systemParametersList != null && systemParametersList.isNotEmpty() && systemParametersList.size > 0) {

            currentDeliveryDate = systemParametersList[0].value

            if (currentDeliveryDate.isNullOrEmpty()) {
                return null
            }

            // The stored value must be in the sdf__dd_MM_yyyy layout. A null or empty value
            // returns null before any parsing.
            val simpleDateFormat = DateHelper.sdf__dd_MM_yyyy

            return DateHelper.strToDate(currentDeliveryDate, simpleDateFormat)
        }

        return null
    }

    /**
     * HashMap key urn value boolean of customers with current week delivery date e.g. Monday
     * @return HashMap<String, Boolean>
     */
    override suspend fun getHashMapCustomersWithCurrentDeliveryDate(dayOfWeek: Int): HashMap<String, Boolean> {
        val hashMapCustomersWithCurrentDeliveryDate = HashMap<String, Boolean>()

        // Formatting this into '%%%s%%' gives, for dayOfWeek 3, the pattern '%%3%%'. Runs of %
        // match the same as one, so any DELIVERY_DAYS text containing 3 is selected.
        val dayOfWeekFormatted = "%$dayOfWeek%"

        // - SQL query to find customerObjectsList
        val sql = String.format(" SELECT *  FROM CUSTOMER AS c  WHERE c.DELIVERY_DAYS LIKE '%%%s%%'",
            dayOfWeekFormatted)

        // - find List<Customer>
        val customerObjectsList = SugarRecord
            .findWithQuery(Customer::class.java, sql)

        // - put each customer urn in the map
        if (customerObjectsList != null && customerObjectsList.isNotEmpty()) {
            val sizeInt = customerObjectsList.size
            for (i in 0 until sizeInt) {
                // Every value is true and a repeated URN keeps a single key. No matching customers
                // gives an empty map, never null.
                hashMapCustomersWithCurrentDeliveryDate[customerObjectsList[i].urn] = true
            }
        }

        return hashMapCustomersWithCurrentDeliveryDate
    }

    /**
     * HashMap key urn value boolean of customers without current week delivery date e.g. Tuesday
     * @return HashMap<String, Boolean>
     */
    override suspend fun getHashMapCustomersWithoutCurrentDeliveryDate(dayOfWeek: Int): HashMap<String, Boolean> {
        val hashMapCustomersWithoutCurrentDeliveryDate = HashMap<String, Boolean>()

        val dayOfWeekFormatted = "%$dayOfWeek%"

        // - SQL query to find customerObjectsList
        val sql = String.format(" SELECT *  FROM CUSTOMER AS c  WHERE c.DELIVERY_DAYS NOT LIKE '%%%s%%'",
            dayOfWeekFormatted)

        // - find List<Customer>
        val customerObjectsList = SugarRecord
            .findWithQuery(Customer::class.java, sql)

        if (customerObjectsList != null && customerObjectsList.isNotEmpty()) {
            val sizeInt = customerObjectsList.size
            for (i in 0 until sizeInt) {
                hashMapCustomersWithoutCurrentDeliveryDate[customerObjectsList[i].urn] = true
            }
        }
        return hashMapCustomersWithoutCurrentDeliveryDate
    }

    /**
     * Get DOWNLOADED_SESSION_ID from VALUES_TABLE.
     * @return DOWNLOADED_SESSION_ID String
     */
    override suspend fun getValuesTableSessionId(): String? {
        // - SQL query to find a record with a downloaded session id
        val sql = String.format(" SELECT *  FROM VALUES_TABLE AS vt  WHERE vt.DOWNLOADED_SESSION_ID IS NOT NULL  LIMIT 1 ")

        // - find List<ValuesTable>
        val valuesTable = SugarRecord
            .findWithQuery(ValuesTable::class.java, sql)

        return if (valuesTable != null && valuesTable.isNotEmpty() && valuesTable.size > 0)
            valuesTable[0].downloadedSessionId
        else
            null
    }

    /**
     * VisualDeliveryIndicatorLastEditCheckBoxObject
     * @return VisualDeliveryIndicator object
     */
    override suspend fun getVisualDeliveryIndicatorLastEditCheckBoxObject(): VisualDeliveryIndicator? {
        // The stored timestamps are yyyy-MM-dd HH:mm:ss text, so comparing and ordering them as
        // strings follows time order. NULL timestamps never pass the > test.
        val sql = String.format(" SELECT *  FROM VISUAL_DELIVERY_INDICATOR AS vdi  WHERE vdi.CHECK_BOX_INSERTED_TIMESTAMP > '%s'  ORDER BY vdi.CHECK_BOX_INSERTED_TIMESTAMP DESC  LIMIT 1 ",
            "1900-10-10 10:10:10")
        // - use sql query to find with specified parameters - CHECK_BOX_INSERTED_TIMESTAMP
        val lastEditCheckBoxList = SugarRecord
            .findWithQuery(VisualDeliveryIndicator::class.java, sql)

        return if (lastEditCheckBoxList != null && lastEditCheckBoxList.isNotEmpty() && lastEditCheckBoxList.size > 0)
            lastEditCheckBoxList[0]
        else
            null
    }

    /**
     * VisualDeliveryIndicatorLastEditRadioButtonObject
     * @return VisualDeliveryIndicator object
     */
    override suspend fun getVisualDeliveryIndicatorLastEditRadioButtonObject(): VisualDeliveryIndicator? {
        // Same text comparison as the check box query, applied to INSERTED_TIMESTAMP. Rows whose
        // timestamp was never set are never returned.
        val sql = String.format(" SELECT *  FROM VISUAL_DELIVERY_INDICATOR AS vdi  WHERE vdi.INSERTED_TIMESTAMP  > '%s'  ORDER BY vdi.INSERTED_TIMESTAMP DESC  LIMIT 1 ",
            "1900-10-10 10:10:10")
        // - use sql query to find with specified parameters - INSERTED_TIMESTAMP
        val lastEditRadioButtonList = SugarRecord
            .findWithQuery(VisualDeliveryIndicator::class.java, sql)

        return if (lastEditRadioButtonList != null && lastEditRadioButtonList.isNotEmpty() && lastEditRadioButtonList.size > 0)
            lastEditRadioButtonList[0]
        else
            null
    }

    /**
     * Compare orders of two customers, that is if the customer [fromUrn]
     * has a lower delivery order number than the customer [toUrn].
     * @param fromUrn customer urn e.g. ABCD01
     * @param toUrn customer urn e.g. ABCD01
     * @return true or false
     */
    override suspend fun compareCustomerDeliveryOrderNo(
        fromUrn: String?,
        toUrn: String?,
    ): Boolean {
        // - find List<Customer>
        val customerObjectsList = SugarRecord
            .findWithQuery(
                Customer::class.java,
                "SELECT * FROM CUSTOMER WHERE URN = ? AND DELIVERY_ORDER_NO < (SELECT DELIVERY_ORDER_NO FROM CUSTOMER WHERE URN = ?) LIMIT 1",
                fromUrn,
                toUrn)

        return customerObjectsList != null && customerObjectsList.isNotEmpty()
    }

    /**
     * Check if a USER_CLICK_INFO record exists for the urn and click screen.
     * @param urn customer urn e.g. ABCD01
     * @param clickScreen click screen
     * @return boolean
     */
    override suspend fun isUserClickInfoExist(urn: String?, clickScreen: String?): Boolean {
        // - SQL query to find the specified user_click_info record
        val sql = " SELECT *  FROM USER_CLICK_INFO  WHERE URN = ?  AND CLICK_SCREEN = ?  LIMIT 1 "

        // - find List<UserClickInfo>
        val matchingUserClickInfoObjectsList = SugarRecord
            .findWithQuery(UserClickInfo::class.java, sql, urn.toString(), clickScreen.toString())

        return matchingUserClickInfoObjectsList != null && matchingUserClickInfoObjectsList.isNotEmpty()
    }

    /**
     * insert new user info click item.
     * @param urn customer urn
     * @param clickTimestamp time when click has been registered by user
     * @param clickType click type
     * @param clickScreen click screen
     * @return boolean
     */
    override suspend fun insertNewUserClickInfo(
        urn: String,
        clickTimestamp: String?,
        clickType: Int,
        clickScreen: String?,
    ): Boolean {
        // - verify urn input parameter
        if (!(urn.isNotEmpty()))
            return false

        // - to perform the actual insert
        val sql = String.format(" INSERT INTO USER_CLICK_INFO "
                + " ( URN, CLICK_TIMESTAMP, CLICK_TYPE, CLICK_SCREEN ) "
                + " VALUES "
                + " ( ? , ? , %s , ? ) ",
            clickType)

        // Null clickTimestamp and clickScreen are stored as the text "null", not as SQL NULL.
        SugarRecord.executeQuery(sql,
            urn,
            clickTimestamp.toString(),
            clickScreen.toString())

        return true
    }

    /**
     * Inserts HH_TRANSACTIONS record (type 39).
     *
     * @param tranId - Transaction ID
     * @param key2 - value for field KEY2
     * @param urn - CUSTOMER URN
     * @param new - value for field NEW
     * @param additional - value for field ADDITIONAL
     * @return Boolean
     */
    override fun insertNewVisualDeliveryIndicatorTransaction(
        tranId: Int,
        key2: String,
        urn: String,
        new: String,
        additional: String?,
    ): Boolean {
        val currentTimeFormatted = DateHelper.sdf__yyyy_MM_dd_HH_mm_ss
            .format(Date())

        // new is not checked for emptiness. Only key2 and urn decide whether the row is written.
        if (key2.isNotEmpty() && urn.isNotEmpty()) {

            val sql = String.format(" INSERT INTO HH_TRANSACTION "
                    + " ( TRAN_ID, TRAN_TYPE, KEY1, KEY2, URN, TRAN_DATETIME, NEW, ADDITIONAL ) "
                    + " VALUES "
                    + " ( %s,  %s, ?, ?, ?, ?, ?, ? ) ",
                tranId,
                ConstantTransactionType.TRANSACTION_TYPE_39)

            // KEY1 and URN both receive urn and TRAN_TYPE is fixed at 39. A null additional is
            // stored as the text "null", because Kotlin's toString on null gives that string.
            SugarRecord.executeQuery(sql,
                urn,
                key2,
                urn,
                currentTimeFormatted,
                new,
                additional.toString())

            return true
        }

        return false
    }

    /**
     * Insert TRAN_TYPE 17 record
     * @return boolean TRUE or FALSE
     */
    override suspend fun insertNewApprovedDriverMessageAcknowledgementTransaction(
        tranId: Int?,
        key1: String?,
        urn: String?,
        additional: String?,
    ): Boolean {
        val currentTimeFormatted = DateHelper.sdf__yyyy_MM_dd_HH_mm_ss
            .format(Date())

        // additional is not validated. Only tranId, key1 and urn can cause a false return.
        if (tranId == null)
            return false
        if (key1 == null || key1.isEmpty())
            return false
        if (urn == null || urn.isEmpty())
            return false

        val sqlQuery = String.format(" INSERT INTO HH_TRANSACTION "
                + " ( TRAN_ID,  TRAN_TYPE,  KEY1,  KEY2,  URN,  TRAN_DATETIME,  TABLENAME, FIELDNAME, PREVIOUS,  NEW, ADDITIONAL ) "
                + " VALUES "
                + " ( %s,  %s, ?, ?, ?, ?, ?, ?, ? , ?, ? ) ",
            tranId,
            ConstantTransactionType.TRANSACTION_TYPE_17)

        // Writes a fixed change of driver_message.id from "0" to "1" with an empty KEY2. A null
        // additional is stored as the text "null".
        SugarRecord.executeQuery(sqlQuery,
            key1,
            "",
            urn,
            currentTimeFormatted,
            "driver_message",
            "id",
            "0",
            "1",
            additional.toString())

        return true
    }

    /**
     * Update VISUAL_DELIVERY_INDICATOR transferred state.
     * @return boolean
     */
    override fun updateVisualDeliveryIndicatorTransferredState(urn: String, transferredState: Int): Boolean {
        if (urn.isNotEmpty()) {
            val currentTimeFormatted = DateHelper.sdf__yyyy_MM_dd_HH_mm_ss
                .format(Date())

            // Every row with this URN gets the new state and the same timestamp. true means only
            // that urn was non-empty, not that a row matched.
            val sql = String.format(" UPDATE VISUAL_DELIVERY_INDICATOR "
                    + " SET TRANSFERRED_STATE = %s , "

                    // - set transferred_timestamp to current DATETIME yyyy-MM-dd HH:mm:ss
                    + " TRANSFERRED_TIMESTAMP = ? "

                    + " WHERE URN = ? ",
                transferredState)

            SugarRecord.executeQuery(sql, currentTimeFormatted, urn)

            return true
        }

        return false
    }

    /**
     * Update VISUAL_DELIVERY_INDICATOR location.
     * @param urn customer urn
     * @return boolean
     */
    override fun updateVisualDeliveryIndicatorLocation(
        urn: String,
        longitude: String?,
        latitude: String?,
    ): Boolean {
        if (urn.isNotEmpty()) {
            val sql = (" UPDATE VISUAL_DELIVERY_INDICATOR "
                    + "  SET LONGITUDE = ? , "
                    + " LATITUDE = ? "
                    + " WHERE URN = ? ")

            // Null coordinates are stored as the text "null" through toString.
            SugarRecord.executeQuery(sql,
                longitude.toString(),
                latitude.toString(),
                urn)

            return true
        }

        return false
    }

    /**
     * Update VISUAL_DELIVERY_INDICATOR check box state.
     * @param urn customer urn
     * @return boolean
     */
    override fun updateVisualDeliveryIndicatorCheckBoxState(urn: String, checkBoxState: Int): Boolean {
        if (urn.isNotEmpty()) {
            val currentTimeFormatted = DateHelper.sdf__yyyy_MM_dd_HH_mm_ss
                    // - current timestamp yyyy-MM-dd HH:mm:ss
                    .format(Date())

            // The check box timestamp set here is what
            // getVisualDeliveryIndicatorLastEditCheckBoxObject orders by.
            val sql = String.format(" UPDATE VISUAL_DELIVERY_INDICATOR "
                    + " SET CHECK_BOX_STATE = %s, "

                    // - set check_box_inserted_timestamp to current DATETIME yyyy-MM-dd HH:mm:ss
                    + " CHECK_BOX_INSERTED_TIMESTAMP = ? "
                    + " WHERE URN = ? ",
                checkBoxState)

            SugarRecord.executeQuery(sql, currentTimeFormatted, urn)

            return true
        }

        return false
    }

    /**
     * Update VISUAL_DELIVERY_INDICATOR inserted timestamp.
     * @param  urn customer urn
     * @return boolean
     */
    override fun updateVisualDeliveryIndicatorRadioButtonInsertedTimeStamp(urn: String): Boolean {
        if (urn.isNotEmpty()) {
            val currentTimeFormatted = DateHelper
                .sdf__yyyy_MM_dd_HH_mm_ss.format(Date())

            // - set inserted_timestamp to current DATETIME yyyy-MM-dd HH:mm:ss
            val sql = (" UPDATE VISUAL_DELIVERY_INDICATOR "
                    + "  SET INSERTED_TIMESTAMP = ? "
                    + " WHERE URN = ? ")

            SugarRecord.executeQuery(sql, currentTimeFormatted, urn)
            return true
        }

        return false
    }

    /**
     * Update VISUAL_DELIVERY_INDICATOR radio button state.
     * @param  urn customer urn
     * @return boolean
     */
    override fun updateVisualDeliveryIndicatorRadioButtonState(urn: String, radioButtonState: Int): Boolean {
        if (urn.isNotEmpty()) {
            // The extra condition skips rows that already hold radioButtonState, so those rows are
            // not rewritten. The method still returns true when no row changed.
            val sql = String.format(" UPDATE VISUAL_DELIVERY_INDICATOR "
                    + " SET RADIO_BUTTON_STATE = %s "
                    + " WHERE URN = ? "
                    // - check if already not the same value
                    + " AND RADIO_BUTTON_STATE != %s ",
                radioButtonState, radioButtonState)

            SugarRecord.executeQuery(sql, urn)

            return true
        }

        return false
    }

    /**
     * Get VisualDeliveryIndicatorRadioButtonState by urn.
     * @param urn customer urn
     * @return radio button state
     */
    override fun getVisualDeliveryIndicatorRadioButtonStateByUrn(urn: String): Int? {
        // - SQL query to find with specified parameter: urn
        val sql = " SELECT *  FROM VISUAL_DELIVERY_INDICATOR  WHERE URN = ?  LIMIT 1 "

        // - find list
        val recordsList = SugarRecord
            .findWithQuery(VisualDeliveryIndicator::class.java, sql, urn)

        // - if record exists, return field
        if (recordsList != null && recordsList.isNotEmpty() && recordsList.size > 0)
            // A missing row returns 0, the same as a stored state of 0, so callers cannot tell the
            // two apart.
            return recordsList[0].radioButtonState
        else
        // - else return zero
            return 0
    }

    /**
     * Get VisualDeliveryIndicatorCheckBoxState by urn.
     * @param urn customer urn
     * @return State Int
     */
    override fun getVisualDeliveryIndicatorCheckBoxStateByUrn(urn: String): Int? {
        // - SQL query to find with specified parameter: urn
        val sql = " SELECT *  FROM VISUAL_DELIVERY_INDICATOR  WHERE URN = ?  LIMIT 1 "

        // - find list
        val recordsList = SugarRecord
            .findWithQuery(VisualDeliveryIndicator::class.java, sql, urn)

        // - if record exists, return field
        return if (recordsList != null && recordsList.isNotEmpty() && recordsList.size > 0) {
            // A missing row returns 0, the same as a stored state of 0, so callers cannot tell the
            // two apart.
            recordsList[0].checkBoxState
        } else {
            // - else return zero
            0
        }
    }

    /**
     * Get Product by row id.
     * @param recordRowId id
     * @return Product object
     */
    override fun getProductObjectByRowId(recordRowId: Long): Product? {
        return Product
            .findById(Product::class.java, recordRowId)
    }

    /**
     * Update CUSTOMER record, update CUSTOMER.THIS_WEEKS_BILL with [newThisWeekBill] value.
     * @param urn customer urn
     * @param newThisWeekBill value
     * @return boolean
     */
    override suspend fun updateCustomerThisWeekBill(urn: String?, newThisWeekBill: Double?): Boolean {
        if (urn == null || urn.isEmpty())
            return false
        if (newThisWeekBill == null)
            return false

        // - to perform the actual update
        val sql = String.format(" UPDATE CUSTOMER "
                + " SET THIS_WEEKS_BILL = %s "
                + " WHERE URN = ? ",
            newThisWeekBill)

        SugarRecord.executeQuery(sql, urn)

        return true
    }

    /**
     * TEST FUNCTION 1.
     * @return List<CustomerUrnDeliveryOrderNoJavaEntity>
     */
    override fun  test1(): List<CustomerUrnDeliveryOrderNoJavaEntity> {
        // - SQL query to find the customer records ordered by DELIVERY_ORDER_NO
        var sql = String.format(" SELECT *  FROM  CUSTOMER AS c  ORDER BY c.DELIVERY_ORDER_NO ")

        // - find List<CustomerUrnDeliveryOrderNoJavaEntity>
        return SugarRecord
            .findWithQuery(CustomerUrnDeliveryOrderNoJavaEntity::class.java, sql)

    }

    /**
     * Update WEEKLY_ORDER record, update DAY(DAY_NAME) field value with [newQuantity] value.
     * @param urn customer urn
     * @param weekEndingFormatted week ending date
     * @param productId product_id
     * @param shortUpperDateName Short Date Name (3-letters) e.g. SUN
     * @param newQuantity in Double type
     * @return boolean
     */
    override suspend fun updateWeeklyOrderQuantity(urn: String?,
                                                   weekEndingFormatted: String?,
                                                   productId: Int?,
                                                   shortUpperDateName: String?,
                                                   newQuantity: Double?,
    ): Boolean {
        if (urn == null || urn.isEmpty())
            return false
        if (weekEndingFormatted == null || weekEndingFormatted.isEmpty())
            return false
        if (productId == null)
            return false
        if (shortUpperDateName == null || shortUpperDateName.isEmpty())
            return false
        if (newQuantity == null)
            return false
        // - to perform the actual update
        val sql = String.format(" UPDATE WEEKLY_ORDER "
                + " SET %s = %s "
                + " WHERE WEEKLY_ORDER.URN = ? "
                + " AND WEEKLY_ORDER.WEEK_ENDING = ? "
                + " AND WEEKLY_ORDER.PRODUCT_ID = %s ",
            quoteIdentifier(shortUpperDateName),
            newQuantity,
            productId)

        SugarRecord.executeQuery(sql, urn, weekEndingFormatted)

        return true
    }

    /**
     * Wraps a column name in double quotes and doubles any quote inside it, so it is read only as
     * an identifier. For example, SUN becomes "SUN" and a"b becomes "a""b".
     */
    private fun quoteIdentifier(name: String): String {
        return "\"" + name.replace("\"", "\"\"") + "\""
    }

    /**
     * Get driver message object by row id.
     */
    override suspend fun getDriverMessageObjectByRowId(recordRowId: Long): DriverMessage? {
        return DriverMessage
            .findById(DriverMessage::class.java, recordRowId)
    }
}
