/*
 * Runs single-statement reads and writes for the delivery sequence screen against the SugarORM
 * SQLite tables SYSTEM_PARAMETER, HH_TRANSACTION, CUSTOMER and VISUAL_DELIVERY_INDICATOR. Each
 * public method records a start time, builds a printf-style copy of its SQL, runs the statement
 * through SugarRecord, then reflows that copy with line breaks for a Timber debug log. Every
 * result comes from createResult as a Triple. The Triple holds a success flag, the elapsed seconds
 * as text, and a payload: the fetched value, the logged SQL or an error message. Exceptions raised
 * inside each try block become a failed Triple, so callers branch on the flag instead of catching.
 * The methods share no mutable state and can be called in any order.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

import com.orm.SugarRecord
import kotlinx.coroutines.CoroutineDispatcher
import net.melreno.paragonandroid.Models.SystemParameter
import timber.log.Timber
import java.util.Locale

class DeliverySequenceScreenDaoImpl (
    private val defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) : DeliverySequenceScreenDao {


    /****************************************************************************************************************************************
     * REPOSITORY PUBLIC FUNCTIONS (in order of use)
     ***************************************************************************************************************************************/
    override suspend fun getSystemParameterValue(
        name: String
    ): Triple<Boolean, String, String> {

        // Captured before any work, so the reported elapsed time covers the query, the log reflow
        // and building the result.
        val clockTimeStart = System.currentTimeMillis()
        // The name is quoted inline in this copy. The copy is used only for the log and as the
        // failure payload and is never sent to the database.
        var query = String.format(
            " SELECT *  FROM SYSTEM_PARAMETER AS sp  WHERE sp.NAME = '%s'  LIMIT 1 ",
            name
        )

        try {
            // Puts each listed SQL keyword on a new line and removes four-space runs so the debug
            // output reads as a multi-line statement. Only this text copy changes, never the
            // statement that runs.
            query = query
                .replace("SELECT", "\nSELECT")
                .replace("FROM", "\nFROM")
                .replace("WHERE", "\nWHERE")
                .replace("GROUP BY", "\nGROUP BY")
                .replace("JOIN", "\nJOIN")
                .replace("ON", "\nON")
                .replace("ORDER BY", "\nORDER BY")
                .replace("INSERT INTO", "\nINSERT INTO")
                .replace("VALUES", "\nVALUES")
                .replace("LIMIT", "\nLIMIT")
                .replace("    ", "")

            Timber.d("\ngetSystemParameterValue\nquery:\n$query")

            // The formatted text is only for logging; the name is bound as an argument
            val returnedRecordSet: MutableList<SystemParameter> = SugarRecord.findWithQuery(
                SystemParameter::class.java,
                " SELECT *  FROM SYSTEM_PARAMETER AS sp  WHERE sp.NAME = ?  LIMIT 1 ",
                name
            )

            // Success needs at least one row and a non-empty value. A missing row, a null value
            // and an empty string all fall into a failure branch.
            if (returnedRecordSet != null && returnedRecordSet.isNotEmpty()) {
                val value: String? = returnedRecordSet.first().value
                return if (value != null && value.isNotEmpty()) {
                    createResult(true, clockTimeStart, value)
                } else {
                    // On a miss the payload is the reflowed SQL text rather than a value, so the
                    // failure result still shows which name was looked up.
                    createResult(false, clockTimeStart, query)
                }
            } else {
                return createResult(false, clockTimeStart, query)
            }

        } catch (exception: Exception) {
            // localizedMessage can be null for some exceptions, hence the fixed fallback text. The
            // elapsed time is still reported on failure.
            return createResult(false, clockTimeStart, exception.localizedMessage ?: "Unknown error occurred")
        }
    }


    /**
     * Writes one HH_TRANSACTION row with all twelve columns bound as text or SQL NULL. The
     * nullable ints pass through ?.toString(), so a Kotlin null becomes NULL rather than the word
     * "null".
     */
    override suspend fun insertTransaction(
        tranId: Int?,
        tranType: Int?,
        key1: String?,
        key2: String?,
        fieldName: String?,
        tableName: String?,
        roundId: String?,
        urn: String?,
        tranDateTime: String?,
        previous: String?,
        newValue: String?,
        additional: String?
    ): Triple<Boolean, String, String> {

        val clockTimeStart = System.currentTimeMillis()


        try {
            // Only a tranId of exactly -1 is refused, and in that case no row is written. A null
            // tranId passes this check and is stored as NULL.
            if (tranId != -1) {

                // String.format prints a null argument as the word null, so for null inputs this
                // logged copy can show 'null' where the bound statement wrote NULL.
                val query = String.format(
                    " INSERT INTO HH_TRANSACTION " +
                        " ( TRAN_ID, TRAN_TYPE, KEY1, KEY2, FIELDNAME, TABLENAME, ROUND_CODE, URN, TRAN_DATETIME, PREVIOUS, NEW, ADDITIONAL ) " +
                        " VALUES " +
                        " ( %s,  %s, '%s', '%s', '%s', '%s', '%s', '%s', '%s', '%s' , '%s' , '%s') ",
                    tranId,
                    tranType,
                    key1,
                    key2,
                    fieldName,
                    tableName,
                    roundId,
                    urn,
                    tranDateTime,
                    previous,
                    newValue,
                    additional
                )

                // The formatted text is only for logging; the values are bound as arguments
                SugarRecord.executeQuery(
                    " INSERT INTO HH_TRANSACTION " +
                        " ( TRAN_ID, TRAN_TYPE, KEY1, KEY2, FIELDNAME, TABLENAME, ROUND_CODE, URN, TRAN_DATETIME, PREVIOUS, NEW, ADDITIONAL ) " +
                        " VALUES " +
                        " ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? ) ",
                    tranId?.toString(),
                    tranType?.toString(),
                    key1,
                    key2,
                    fieldName,
                    tableName,
                    roundId,
                    urn,
                    tranDateTime,
                    previous,
                    newValue,
                    additional
                )

                var formattedQuery = query
                formattedQuery = formattedQuery
                    .replace("SELECT", "\nSELECT")
                    .replace("FROM", "\nFROM")
                    .replace("WHERE", "\nWHERE")
                    .replace("GROUP BY", "\nGROUP BY")
                    .replace("JOIN", "\nJOIN")
                    .replace("ON", "\nON")
                    .replace("ORDER BY", "\nORDER BY")
                    .replace("INSERT INTO", "\nINSERT INTO")
                    .replace("VALUES", "\nVALUES")
                    .replace("LIMIT", "\nLIMIT")
                    .replace("    ", "")

                Timber.d("\ninsertTransaction\nquery:\n$formattedQuery")

                // The success payload is the reflowed formatted copy, not the parameterised
                // statement that actually ran.
                return createResult(true, clockTimeStart, formattedQuery)
            } else {
                return createResult(false, clockTimeStart, "Transaction type is -1")
            }
        } catch (exception: Exception) {
            return createResult(false, clockTimeStart, exception.localizedMessage ?: "Unknown error occurred")
        }
    }


    /**
     * Sets CUSTOMER.DELIVERY_ORDER_NO on the row whose SQLite ROWID matches. No affected-row count
     * is read, so a rowId that matches nothing still returns success.
     */
    override suspend fun updateCustomerDeliveryOrderNumberByRowId(
        rowId: Long,
        deliveryOrderNumber: Int
    ): Triple<Boolean, String, String> {

        val clockTimeStart = System.currentTimeMillis()
        // Locale.UK fixes the %d output regardless of the device locale. Unlike the other methods,
        // this same text is both executed and logged. For example, order 3 on row 42 gives SET
        // DELIVERY_ORDER_NO = 3 WHERE ROWID = 42.
        var query = String.format(
            Locale.UK,
            " UPDATE CUSTOMER " +
                " SET DELIVERY_ORDER_NO = %d " +
                " WHERE ROWID = %d ",
            deliveryOrderNumber,
            rowId
        )

        try {
            // Runs before the reflow, so a failing statement skips the log entirely and the catch
            // returns the exception message.
            SugarRecord.executeQuery(query)
            query = query
                .replace("SELECT", "\nSELECT")
                .replace("FROM", "\nFROM")
                .replace("WHERE", "\nWHERE")
                .replace("GROUP BY", "\nGROUP BY")
                .replace("JOIN", "\nJOIN")
                .replace("ON", "\nON")
                .replace("ORDER BY", "\nORDER BY")
                .replace("INSERT INTO", "\nINSERT INTO")
                .replace("VALUES", "\nVALUES")
                .replace("LIMIT", "\nLIMIT")
                .replace("UPDATE", "\nUPDATE")
                .replace("SET", "\nSET")
                .replace("    ", "")
            Timber.d("\nupdateCustomerDeliveryOrderNumberByRowId\nquery:\n$query")
            return createResult(true, clockTimeStart, query)

        } catch (exception: Exception) {
            return createResult(false, clockTimeStart, exception.localizedMessage ?: "Unknown error occurred")
        }
    }


    /**
     * Follows the same pattern keyed by URN. Every VISUAL_DELIVERY_INDICATOR row carrying that URN
     * gets the new number, and a URN with no rows still reports success.
     */
    override suspend fun updateVisualDeliveryIndicatorDeliveryOrderNumberByUrn(
        urn: String,
        deliveryOrderNumber: Int
    ): Triple<Boolean, String, String> {

        val clockTimeStart = System.currentTimeMillis()
        var query = String.format(
            Locale.UK,
            " UPDATE VISUAL_DELIVERY_INDICATOR " +
                " SET DELIVERY_ORDER_NO = %d " +
                " WHERE URN = '%s' ",
            deliveryOrderNumber,
            urn
        )
        try {
            // The formatted text is only for logging; the values are bound as arguments
            SugarRecord.executeQuery(
                " UPDATE VISUAL_DELIVERY_INDICATOR " +
                    " SET DELIVERY_ORDER_NO = ? " +
                    " WHERE URN = ? ",
                deliveryOrderNumber.toString(),
                urn
            )
            // The reflow runs only after the bound update has succeeded, so the log line appears
            // only for statements that did not throw.
            query = query
                .replace("SELECT", "\nSELECT")
                .replace("FROM", "\nFROM")
                .replace("WHERE", "\nWHERE")
                .replace("GROUP BY", "\nGROUP BY")
                .replace("JOIN", "\nJOIN")
                .replace("ON", "\nON")
                .replace("ORDER BY", "\nORDER BY")
                .replace("INSERT INTO", "\nINSERT INTO")
                .replace("VALUES", "\nVALUES")
                .replace("LIMIT", "\nLIMIT")
                .replace("UPDATE", "\nUPDATE")
                .replace("SET", "\nSET")
                .replace("    ", "")
            Timber.d("\nupdateVisualDeliveryIndicatorDeliveryOrderNumberByUrn\nquery:\n$query")

            return createResult(true, clockTimeStart, query)

        } catch (exception: Exception) {
            return createResult(false, clockTimeStart, exception.localizedMessage ?: "Unknown error occurred")
        }
    }



    /****************************************************************************************************************************************
     * REPOSITORY PRIVATE FUNCTIONS (in alphabetic order)
     ***************************************************************************************************************************************/
    private fun createResult(
        success: Boolean,
        clockTimeStart: Long,
        resultString: String
    ): Triple<Boolean, String, String> {

        val clockTimeEnd = System.currentTimeMillis()
        // Converts milliseconds to seconds as a Double. For example, a start of 1000 and an end of
        // 2234 give 1.234.
        val clockElapsedTime = (clockTimeEnd - clockTimeStart)/1000.0
        // Formats to three decimals in the device's default locale, so the separator may be a
        // comma, giving "1,234" instead of "1.234".
        val clockElapsedTimeAsString = String.format("%.3f", clockElapsedTime)

        return Triple(success, clockElapsedTimeAsString, resultString)

    }


}
