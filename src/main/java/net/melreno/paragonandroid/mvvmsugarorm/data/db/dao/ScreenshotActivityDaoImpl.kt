/*
 * Reads the stored download session id from VALUES_TABLE and appends a log row to HH_TRANSACTION,
 * both through SugarRecord's raw-SQL calls. The lookup returns an empty string instead of null, so
 * callers need no null check. The insert checks its four inputs in order and binds them as
 * parameters for the real statement. It builds a separate copy of the SQL with the values written
 * in, used only for logging and for the result. Exceptions from the insert are caught and reported
 * in a Triple of elapsed seconds, success flag and message, not rethrown.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

import com.orm.SugarRecord
import kotlinx.coroutines.CoroutineDispatcher
import net.melreno.paragonandroid.Helpers.NumberHelper
import net.melreno.paragonandroid.Models.ValuesTable
import timber.log.Timber

class ScreenshotActivityDaoImpl (
    private val defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
) : ScreenshotActivityDao, BackupUploadActivityDao {

    /**
     * Returns the session id of the first row that has one, or "" when no row does. LIMIT 1 has
     * no ORDER BY, so the row picked among several is not fixed.
     */
    override suspend fun getValuesTableSessionId(): String {
        // String.format gets no arguments here, so the SQL passes through unchanged; a '%' added
        // to this text later would be read as a format specifier.
        val query = String.format(
            " SELECT " +
                    " *" +
                    " FROM VALUES_TABLE AS vt" +
                    " WHERE vt.DOWNLOADED_SESSION_ID IS NOT NULL" +
                    " LIMIT 1 "
        )

        // findWithQuery maps each returned row onto a ValuesTable; with LIMIT 1 the list holds
        // zero or one element.
        val valuesTablesList: List<ValuesTable> =
            SugarRecord.findWithQuery(ValuesTable::class.java, query)

        var downloadedSessionId: String? = null

        // Only the first element is read; an empty list leaves the id null, which the return turns
        // into an empty string.
        if (valuesTablesList != null && !valuesTablesList.isEmpty() && valuesTablesList.size > 0) {
            downloadedSessionId = valuesTablesList[0].downloadedSessionId
        }

        return downloadedSessionId ?: ""
    }
    /**
     * The Triple holds elapsed wall-clock seconds since entry, formatted to three decimals, then
     * success, then a message. For example, 1234 ms becomes "1.234", with the decimal separator
     * taken from the default locale.
     */
    override suspend fun insertLOGMessageTransaction(tranId: Int?,
                                                     tranType: Int?,
                                                     tranDatetime: String?,
                                                     newValue: String?
    ): Triple<String, Boolean, String> {
        // Record the start time
        val startTime = System.currentTimeMillis()

        try {
            // The same message covers all four missing-input cases, so the caller can't tell which
            // field was absent.
            val failureReason = "Some input missing"

            // For the two text fields, both null and empty strings are rejected, while the two ids
            // only need to be non-null.
            if (tranId == null ||
                tranType == null ||
                tranDatetime.isNullOrEmpty() ||
                newValue.isNullOrEmpty()
            ) {
                return Triple(
                    String.format("%.3f", (System.currentTimeMillis() - startTime) / 1000.0),
                    false,
                    failureReason
                )
            }

            // Both ids must pass NumberHelper's check with the argument 2; if either fails, the
            // insert is skipped and a type error is returned.
            if (NumberHelper.isInputObjectInstanceOfExpected(tranId, 2) &&
                NumberHelper.isInputObjectInstanceOfExpected(tranType, 2)
            ) {
                // A tranId of -1 is rejected before any SQL runs.
                if (tranId == -1) {
                    return Triple(
                        String.format("%.3f", (System.currentTimeMillis() - startTime) / 1000.0),
                        false,
                        "Transaction type is -1"
                    )
                }
            } else {
                return Triple(
                    String.format("%.3f", (System.currentTimeMillis() - startTime) / 1000.0),
                    false,
                    "Transaction type is wrong type"
                )
            }

            // Readable form of the statement, used for logging and the result
            val query = String.format(
                " INSERT INTO HH_TRANSACTION " +
                        " ( TRAN_ID, TRAN_TYPE, TRAN_DATETIME, NEW ) " +
                        " VALUES " +
                        " ( %s,  %s, '%s', '%s') ",
                tranId,
                tranType,
                tranDatetime,
                newValue
            )

            // The stored values go through bind placeholders, so quotes inside tranDatetime or
            // newValue are kept as data; the formatted query string above is never executed.
            SugarRecord.executeQuery(
                " INSERT INTO HH_TRANSACTION " +
                        " ( TRAN_ID, TRAN_TYPE, TRAN_DATETIME, NEW ) " +
                        " VALUES " +
                        " ( ?, ?, ?, ? ) ",
                tranId.toString(),
                tranType.toString(),
                tranDatetime,
                newValue
            )
            // Puts a line break before each listed SQL keyword and drops runs of four spaces, then
            // logs the result at debug level through Timber.
            query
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
                .let {
                    Timber.d("\ninsertLOGMessageTransaction\nquery:\n" + it)
                }

            // The success message repeats the same reformatting used for the log line, so the
            // caller receives the literal-valued SQL exactly as it was logged.
            return Triple(
                String.format("%.3f", (System.currentTimeMillis() - startTime) / 1000.0),
                true,
                query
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
            )
        } catch (exc: Exception) {
            // Catches any exception from the insert or the formatting; a null localizedMessage is
            // replaced by a fixed text, so the Triple's third element is never null.
            val localizedMessage = exc.localizedMessage
                ?: "Unknown error occurred"

            return Triple(
                String.format("%.3f", (System.currentTimeMillis() - startTime) / 1000.0),
                false,
                localizedMessage
            )
        }
    }

}
