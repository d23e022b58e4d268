/*
 * Answers the main activity's startup questions from the SugarORM database using raw SQL. The
 * three flag methods look for a SYSTEM_PARAMETER row with a given NAME whose VALUE is 'YES'. They
 * return true only if such a row exists, so a missing row and any other value both give false.
 * isSessionActive treats any CUSTOMER row as a live session. The two date getters return the VALUE
 * text of the first row with the given NAME, or null, and do not parse it.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

import com.orm.SugarRecord
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import net.melreno.paragonandroid.Models.Customer
import net.melreno.paragonandroid.Models.SystemParameter

class MainActivityDaoImpl(
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
) : MainActivityDao {
    /**
     * NAME and VALUE are formatted into the SQL as quoted literals and must match the stored text
     * as written here, spaces included. For example, a row with this NAME and VALUE 'NO' gives
     * false.
     */
    override suspend fun isItSystemParameterHHDeliveryIndicatorIndividualFlagYes(): Boolean {
        val queryWhetherHHDeliveryIndicatorIndividualFlagYes: String
            = String.format(" SELECT *  FROM SYSTEM_PARAMETER  "
                + "WHERE SYSTEM_PARAMETER.NAME = '%s' "
                + " AND SYSTEM_PARAMETER.VALUE = '%s'  "
                + "LIMIT 1 "
            , "HH DELIVERY INDICATOR INDIVIDUAL FLAG", "YES")
        val resultListOfHHDeliveryIndicatorIndividualFlagYes: MutableList<SystemParameter>?
            = SugarRecord.findWithQuery(SystemParameter::class.java
            , queryWhetherHHDeliveryIndicatorIndividualFlagYes)

        // A non-null, non-empty result is enough for true; LIMIT 1 keeps the result to at most one
        // row.
        if (resultListOfHHDeliveryIndicatorIndividualFlagYes != null) {
            if (resultListOfHHDeliveryIndicatorIndividualFlagYes.isNotEmpty()) {
                if (resultListOfHHDeliveryIndicatorIndividualFlagYes.size > 0) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Runs the same YES check for the parameter named FEATURE HH ESOP.
     */
    override suspend fun isItSystemParameterFeatureHhESOPYes(): Boolean {
        val queryWhetherFeatureHHESOPYes: String
            = String.format(" SELECT *  FROM SYSTEM_PARAMETER  "
                + "WHERE SYSTEM_PARAMETER.NAME = '%s' "
                + " AND SYSTEM_PARAMETER.VALUE = '%s'  "
                + "LIMIT 1 "
            , "FEATURE HH ESOP", "YES")
        val resultListOfFeatureHHESOPYes: MutableList<SystemParameter>?
            = SugarRecord.findWithQuery(SystemParameter::class.java
            , queryWhetherFeatureHHESOPYes)

        if (resultListOfFeatureHHESOPYes != null) {
            if (resultListOfFeatureHHESOPYes.isNotEmpty()) {
                if (resultListOfFeatureHHESOPYes.size > 0) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Runs the same YES check for the parameter named HH ASK ENDOFDAY.
     */
    override suspend fun isItSystemParameterHhAskEndOfDayYes(): Boolean {
        val queryWhetherHHASKENDOFDAYYes: String
            = String.format(" SELECT *  FROM SYSTEM_PARAMETER  "
                + "WHERE SYSTEM_PARAMETER.NAME = '%s' "
                + " AND SYSTEM_PARAMETER.VALUE = '%s'  "
                + "LIMIT 1 "
            , "HH ASK ENDOFDAY", "YES")
        val resultListOfHHASKENDOFDAYYes: MutableList<SystemParameter>?
        = SugarRecord.findWithQuery(SystemParameter::class.java, queryWhetherHHASKENDOFDAYYes)

        if (resultListOfHHASKENDOFDAYYes != null) {
            if (resultListOfHHASKENDOFDAYYes.isNotEmpty()) {
                if (resultListOfHHASKENDOFDAYYes.size > 0) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * A session counts as active when CUSTOMER holds at least one row. For example, after
     * EndSessionDaoImpl.deleteAllTableRecords("CUSTOMER") empties that table, this returns false.
     */
    override suspend fun isSessionActive(): Boolean {
        val listCustomer: MutableList<Customer>?
        = SugarRecord.findWithQuery(Customer::class.java, "SELECT * FROM CUSTOMER LIMIT 1")
        if (listCustomer == null || listCustomer.isEmpty()) {
            return false
        } else return true
    }

    /**
     * Returns the stored VALUE of the CURRENT DELIVERY DATE parameter as text, or null when no row
     * has that NAME. The query has no ORDER BY, so if NAME is duplicated SQLite picks the row.
     */
    override suspend fun getSystemParameterCurrentDeliveryDate(): String? {
        var systemParameterCurrentDeliveryDate: SystemParameter? = null
        val querySystemParameterCurrentDeliveryDate: String
        = String.format(" SELECT *  FROM SYSTEM_PARAMETER AS sp  "
            + "WHERE sp.NAME = '%s'  LIMIT 1 ", "CURRENT DELIVERY DATE")
        val listSystemParameterCurrentDeliveryDate: MutableList<SystemParameter>?
        = SugarRecord.findWithQuery(SystemParameter::class.java, querySystemParameterCurrentDeliveryDate)
        if (listSystemParameterCurrentDeliveryDate != null) {
            if (listSystemParameterCurrentDeliveryDate.isNotEmpty()) {
                if (listSystemParameterCurrentDeliveryDate.size > 0) {
                    systemParameterCurrentDeliveryDate = listSystemParameterCurrentDeliveryDate[0]
                }
            }
        }

        if (systemParameterCurrentDeliveryDate != null) {
            return systemParameterCurrentDeliveryDate.value
        } else {
            return null
        }
    }

    /**
     * Runs the same lookup for WEEK ENDING. The text is returned unparsed, so the caller decides
     * how to read its date format.
     */
    override suspend fun getSystemParameterWeekEndingDate(): String? {
        var systemParameterWeekEndingDate: SystemParameter? = null
        val querySystemParameterWeekEndingDate: String
        = String.format(" SELECT *  FROM SYSTEM_PARAMETER AS sp  "
            + "WHERE sp.NAME = '%s'  LIMIT 1 ", "WEEK ENDING")
        val listSystemParameterWeekEndingDate: MutableList<SystemParameter>?
        = SugarRecord.findWithQuery(SystemParameter::class.java, querySystemParameterWeekEndingDate)
        if (listSystemParameterWeekEndingDate != null) {
            if (listSystemParameterWeekEndingDate.isNotEmpty()) {
                if (listSystemParameterWeekEndingDate.size > 0) {
                    systemParameterWeekEndingDate = listSystemParameterWeekEndingDate[0]
                }
            }
        }

        if (systemParameterWeekEndingDate != null) {
            return systemParameterWeekEndingDate.value
        } else {
            return null
        }
    }

}
