package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

import com.orm.SugarRecord
import kotlinx.coroutines.CoroutineDispatcher
import net.melreno.paragonandroid.Helpers.NumberHelper
import net.melreno.paragonandroid.Models.ValuesTable
import timber.log.Timber
import java.util.Locale

/**
 * Data Access Object (DAO) implementation for proof of delivery image capture records.
 *
 * @param defaultDispatcher The default dispatcher for CPU-intensive work.
 * @param ioDispatcher The dispatcher for I/O operations.
 * @param mainDispatcher The main dispatcher for UI-related tasks.
 */

class CaptureImageDaoImpl (
    private val defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) : CaptureImageDao{

    // Doubles single quotes so a value can be placed inside a quoted SQL literal
    private fun sqlEscape(value: String?): String? = value?.replace("'", "''")

    // Quoted, escaped SQL literal for a value, or NULL when the value is null
    private fun sqlLiteral(value: String?): String = if (value == null) "NULL" else "'${sqlEscape(value)}'"

    /**
     * Used to retrieve a single Downloaded Session Id
     * @return Downloaded Session Id string.
     */
    override suspend fun getValuesTableSessionId(): String? {
        // Stays null when no row is returned or the first row's session id is null.
        var downloadedSessionId: String? = null

        // No arguments are passed, so format returns the text unchanged; a literal '%' added here
        // would need doubling.
        val query =
            String.format(
                " SELECT *" +
                        "  FROM VALUES_TABLE AS vt" +
                        "  WHERE vt.DOWNLOADED_SESSION_ID IS NOT NULL" +
                        "  LIMIT 1 "
            )

        // Execute the query to get the Session ID from VALUES_TABLE
        val result = SugarRecord.findWithQuery(
            ValuesTable::class.java,
            query
        )

        if(result != null) {
            // LIMIT 1 means at most one row comes back. Both checks are equivalent, so an empty
            // list leaves the result null.
            if (result.isNotEmpty() && result.size > 0 ) {

                downloadedSessionId = result[0].downloadedSessionId

            }
        }

        return downloadedSessionId
    }

    /**
     * Insert The Proof Of Delivery Capture
     *
     * @param urn The Uniform Resource Name (URN) associated with the record.
     * @param latitude The latitude coordinate where the image capture occurred.
     * @param longitude The longitude coordinate where the image capture occurred.
     * @param snapshotDatetime The date and time when the image snapshot was taken.
     * @param deliveryNoteNumber The delivery note number associated with the image.
     * @param handheldSessionId The session ID of the handheld device.
     * @param uniqueReference A unique reference for tracking and identifying the record.
     * @param appVersion The version of the application used.
     * @param base64EncodedFile The image file encoded as a Base64 string.
     * @param fileName The name of the image file.
     * @param webApiMethod The web API method used for additional metadata.
     * @param isSend The send status associated with the image.
     * @param reasonNotSend An optional reason why the image was not sent.
     *
     * @return A Triple containing:
     *   - execution time
     *   - query string, or the error message on failure
     *   - sql execution boolean
     */
    override suspend fun  insertProofOfDeliveryCapture (
        urn:String?,
        latitude:String?,
        longitude:String?,
        snapshotDatetime:String?,
        deliveryNoteNumber:String?,
        handheldSessionId:Int,
        uniqueReference:String?,
        appVersion:String?,
        base64EncodedFile: String?,
        fileName:String?,
        webApiMethod:String?,
        isSend:Int,
        reasonNotSend:String?
    ): Triple<String, String, Boolean>  {
        // Taken before the try so the success and failure paths both report elapsed time from the
        // same start.
        val startTimeMillis = System.currentTimeMillis()
        // Any exception from building or running the query is caught and returned as a false
        // result, never rethrown to the caller.
        return try {
            // Build the INSERT query string using the values passed
            val query =
                String.format(Locale.UK,
                    " INSERT INTO PROOF_OF_DELIVERY_CAPTURE " +
                            " ( URN, LATITUDE, LONGITUDE, SNAPSHOT_DATETIME, DELIVERY_NOTE_NUMBER, HANDHELD_SESSION_ID, UNIQUE_REFERENCE, APP_VERSION, BASE64_ENCODED_FILE, FILE_NAME, WEB_API_METHOD, IS_SEND, REASON_NOT_SEND) " +
                            " VALUES " +
                            " (  %s ,  %s ,  %s ,  %s ,  %s ,   %s ,   %s ,  %s ,  %s ,  %s ,  %s ,   %s ,   %s ) ",
                    sqlLiteral(urn),
                    sqlLiteral(latitude),
                    sqlLiteral(longitude),
                    sqlLiteral(snapshotDatetime),
                    sqlLiteral(deliveryNoteNumber),
                    handheldSessionId,
                    sqlLiteral(uniqueReference),
                    sqlLiteral(appVersion),
                    sqlLiteral(base64EncodedFile),
                    sqlLiteral(fileName),
                    sqlLiteral(webApiMethod),
                    isSend,
                    sqlLiteral(reasonNotSend))


            // executeQuery returns nothing, so success means only that no exception was thrown.
            // handheldSessionId and isSend are Ints placed unquoted; every other value is quoted
            // and escaped, or NULL when null.
            SugarRecord.executeQuery(query)


            // For display only; the executed query is the unformatted one. The replacements are
            // plain substring matches, so text inside column names and values is also split (e.g.
            // "ON" in LONGITUDE and REASON_NOT_SEND). The logged text includes the full Base64
            // image.
            val formattedQueryString = query.replace("SELECT", "\nSELECT")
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
                .replace("    ", "") // Add newlines for readability
            // Logged only after execution succeeds; the failure path logs nothing.
            Timber.d("\ninsertProofOfDeliveryCapture\nquery:\n$formattedQueryString")


            val endTimeMillis = System.currentTimeMillis()
            // Whole milliseconds to seconds, e.g. 1234 ms gives 1.234.
            val timingSeconds = (endTimeMillis - startTimeMillis) / 1000.0

            // Uses the default locale, not Locale.UK, so the decimal separator can be a comma on
            // some devices, e.g. "1,234".
            val formatedTimingSeconds = String.format("%.3f", timingSeconds)

            // Order is (time, query, success). insertLOGMessageTransaction puts the Boolean
            // second.
            Triple(formatedTimingSeconds, formattedQueryString, true)

        } catch (e: Exception) {

            val endTimeMillis = System.currentTimeMillis()
            val timingSeconds = (endTimeMillis - startTimeMillis) / 1000.0

            val formatedTimingSeconds = String.format("%.3f", timingSeconds)

            // localizedMessage can be null, hence the fallback text.
            Triple(formatedTimingSeconds, e.localizedMessage ?: "Unknown error occurred", false)

        }
    }

    /**
     * Updates the IS_SEND and REASON_NOT_SEND fields in the "PROOF_OF_DELIVERY_CAPTURE" table in the database
     * for a specific entry identified by the FILE_NAME value.
     *
     * @param fileName The Name of the image file.
     * @param isSend The send status associated with the image.
     * @param reasonNotSend An optional reason why the image was not sent.
     *
     * @return A Triple containing:
     *         - The timing in seconds of the processing that was done with this update.
     *         - The SQL query used for the update operation (after replacing certain keywords with "\n" characters for visibility).
     *         - A boolean indicating whether the database update was successful (true) or not (false).
     *
     * If an error occurs during the database update, a Triple containing the exception message and false is returned.
     *
     */
    override suspend fun updateProofOfDeliveryCaptureIsSend (
        fileName : String?,
        isSend : Int,
        reasonNotSend : String?,
    ): Triple<String, String, Boolean> {
        // Same timing and error handling as insertProofOfDeliveryCapture.
        val startTimeMillis = System.currentTimeMillis()
        return try {
            // Build the UPDATE query
            val query = String.format(Locale.UK,
                            " UPDATE PROOF_OF_DELIVERY_CAPTURE " +
                                    " SET IS_SEND = %s , " +
                                    " REASON_NOT_SEND = %s " +
                                    " WHERE FILE_NAME IS %s "

                                ,isSend ,  sqlLiteral(reasonNotSend) , sqlLiteral(fileName))

            // SugarRecord.executeQuery executes the query and doesnt return anything
            SugarRecord.executeQuery(query)

                // The query has already run. Every row with this FILE_NAME is updated, and zero
                // matches still reaches here and reports true, because no row count is available.
                val formattedQueryString = query.replace("SELECT", "\nSELECT")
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
                    .replace("    ", "") // Add newlines for readability
                // Logged only when executeQuery did not throw.
                Timber.d("\nupdateProofOfDeliveryCaptureIsSend\nquery:\n$formattedQueryString")

            val endTimeMillis = System.currentTimeMillis()
            val timingSeconds = (endTimeMillis - startTimeMillis) / 1000.0

            val formatedTimingSeconds = String.format("%.3f", timingSeconds)

            Triple(formatedTimingSeconds, formattedQueryString, true)

        } catch (e: Exception) {

            val endTimeMillis = System.currentTimeMillis()
            val timingSeconds = (endTimeMillis - startTimeMillis) / 1000.0

            val formatedTimingSeconds = String.format("%.3f", timingSeconds)

            Triple(formatedTimingSeconds, e.localizedMessage ?: "Unknown error occurred", false)
        }
    }

    /**
     * Updates the IS_SEND and REASON_NOT_SEND fields in the "PROOF_OF_DELIVERY_CAPTURE" table in the database
     * for a specific entry identified by the provided [snapshotDateTime].
     *
     * @param snapshotDateTime The snapshot date and time identifying the entry to update.
     * @param isSend The send status associated with the image.
     * @param reasonNotSend An optional reason why the image was not sent.
     * @return A Triple containing:
     *         - The timing in seconds of the processing that was done with this update.
     *         - The SQL query used for the update operation (after replacing certain keywords with "\n" characters for visibility).
     *         - A boolean indicating whether the database update was successful (true) or not (false).
     *
     * If an error occurs during the database update, a Triple containing the exception message and false is returned.
     *
     */
    override suspend fun updateProofOfDeliveryCaptureIsSendBySnapshotDateTime (
        snapshotDateTime : String?,
        isSend : Int,
        reasonNotSend : String?,
    ): Triple<String, String, Boolean> {
        // Same timing and error handling as the other update.
        val startTimeMillis = System.currentTimeMillis()
        return try {
            // Build the UPDATE query
            val query = String.format(Locale.UK,
                " UPDATE PROOF_OF_DELIVERY_CAPTURE " +
                        " SET IS_SEND = %s ," +
                        " REASON_NOT_SEND = '%s' " +
                        " WHERE SNAPSHOT_DATETIME = '%s' "
                , isSend, sqlEscape(reasonNotSend), sqlEscape(snapshotDateTime))

            // SugarRecord.executeQuery executes the query and doesnt return anything
            SugarRecord.executeQuery(query)

                // Every row whose SNAPSHOT_DATETIME equals the text exactly is updated. No match
                // still reports true, since no row count is returned.
                val formattedQueryString = query.replace("SELECT", "\nSELECT")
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
                    .replace("    ", "") // Add newlines for readability
                Timber.d("\nupdateProofOfDeliveryCaptureIsSendBySnapshotDateTime\nquery:\n$formattedQueryString")

            val endTimeMillis = System.currentTimeMillis()
            val timingSeconds = (endTimeMillis - startTimeMillis) / 1000.0

            val formatedTimingSeconds = String.format("%.3f", timingSeconds)

            Triple(formatedTimingSeconds, formattedQueryString, true)

        } catch (e: Exception) {

            val endTimeMillis = System.currentTimeMillis()
            val timingSeconds = (endTimeMillis - startTimeMillis) / 1000.0

            val formatedTimingSeconds = String.format("%.3f", timingSeconds)

            Triple(formatedTimingSeconds, e.localizedMessage ?: "Unknown error occurred", false)
        }
    }

    /**
     * This method inserts a log message transaction into the database. It accepts tranId, tranType,
     * tranDatetime, and s, where tranId represents the transaction ID, tranType is the type of
     * transaction, tranDatetime is the date and time of the transaction, and s is an additional
     * string. If any of these inputs are invalid, the method returns an appropriate error message.
     * If the transaction is successfully inserted into the database, the method returns the execution
     * time in seconds, true, and the formatted query. If an exception occurs, the method returns
     * the execution time, false and the exception message.
     *
     * @param tranId The transaction ID.
     * @param tranType The type of transaction.
     * @param tranDatetime The date and time of the transaction.
     * @param s An additional string related to the transaction.
     *
     * @return A Triple containing:
     *   - The formatted execution time in seconds.
     *   - Transaction sql execution boolean
     *   - Query string, or the error message on failure
     *
     */
    override suspend fun insertLOGMessageTransaction(
        tranId:Int?,
        tranType: Int?,
        tranDatetime: String?,
        s: String?
    ): Triple<String, Boolean, String> {
        // Note the return order here is (time, success, message), unlike the capture methods.
        val startTimeMillis = System.currentTimeMillis()
        return try {

            // Null ids, or null or empty strings, return false before any database work.
            if (tranId == null || tranType == null || tranDatetime.isNullOrEmpty() ||
                s.isNullOrEmpty()) {

                val endTimeMillis = System.currentTimeMillis()
                val timingSeconds = (endTimeMillis - startTimeMillis) / 1000.0

                val formatedTimingSeconds = String.format("%.3f", timingSeconds)

                return Triple(
                    formatedTimingSeconds,
                    false, "Some input missing"
                )
            }else{
                // Both ids must also pass the NumberHelper check; either failing returns false
                // without touching the database.
                if(!NumberHelper.isInputObjectInstanceOfExpected(tranId,2) ||
                    !NumberHelper.isInputObjectInstanceOfExpected(tranType,2)){

                    val endTimeMillis = System.currentTimeMillis()
                    val timingSeconds = (endTimeMillis - startTimeMillis) / 1000.0

                    val formatedTimingSeconds = String.format("%.3f", timingSeconds)

                    return Triple(
                        formatedTimingSeconds,
                        false, "Transaction type is wrong type"
                    )

                }else{
                    // A tranId of -1 is rejected without an insert.
                    if(tranId != -1) {
                        // Build the INSERT query string using the values passed
                        val query = String.format(
                            " INSERT INTO HH_TRANSACTION " +
                                    " ( TRAN_ID, TRAN_TYPE, TRAN_DATETIME, NEW ) " +
                                    " VALUES " +
                                    " ( %s,  %s, '%s', '%s') ",
                            tranId,
                            tranType,
                            sqlEscape(tranDatetime),
                            sqlEscape(s)
                        )

                        // Success is inferred from no exception, as executeQuery returns no
                        // result.
                        SugarRecord.executeQuery(query)

                        // Unlike the capture methods, this chain has no UPDATE or SET replacement.
                        val formattedQueryString = query.replace("SELECT", "\nSELECT")
                            .replace("FROM", "\nFROM")
                            .replace("WHERE", "\nWHERE")
                            .replace("GROUP BY", "\nGROUP BY")
                            .replace("JOIN", "\nJOIN")
                            .replace("ON", "\nON")
                            .replace("ORDER BY", "\nORDER BY")
                            .replace("INSERT INTO", "\nINSERT INTO")
                            .replace("VALUES", "\nVALUES")
                            .replace("LIMIT", "\nLIMIT")
                            .replace("    ", "") // Add newlines for readability
                        Timber.d("\ninsertLOGMessageTransaction\nquery:\n$formattedQueryString")

                        val endTimeMillis = System.currentTimeMillis()
                        val timingSeconds = (endTimeMillis - startTimeMillis) / 1000.0

                        val formatedTimingSeconds = String.format("%.3f", timingSeconds)

                        // The return is inside the try, so the catch only handles exceptions and
                        // never overrides this result.
                        return Triple(formatedTimingSeconds, true , formattedQueryString)
                    }else{

                        val endTimeMillis = System.currentTimeMillis()
                        val timingSeconds = (endTimeMillis - startTimeMillis) / 1000.0

                        val formatedTimingSeconds = String.format("%.3f", timingSeconds)

                        return Triple(formatedTimingSeconds, false, "Transaction type is -1")
                    }
                }
            }
        } catch (e: Exception) {

            val endTimeMillis = System.currentTimeMillis()
            val timingSeconds = (endTimeMillis - startTimeMillis) / 1000.0

            val formatedTimingSeconds = String.format("%.3f", timingSeconds)

            Triple(formatedTimingSeconds, false, e.localizedMessage ?: "Unknown error occurred")
        }
    }
}
