package net.melreno.paragonandroid.mvvmsugarorm.internal.utils.sqlite

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import net.melreno.paragonandroid.constants.ConstantTransactionType
import net.melreno.paragonandroid.Helpers.DateHelper
import org.json.JSONArray
import org.json.JSONException
import java.util.Date

/**
 * Wraps a single database file at dbPath. Every public method opens it, does its work and closes
 * it again, so no handle stays open between calls. Results are returned as Triple, Quad or Penta
 * values rather than thrown. Timings in them are seconds with three decimals, e.g. 1234 ms gives
 * "1.234", formatted in the default locale.
 */
class SQLiteUtil(
    private val context: Context,
    private val dbPath: String
) {

    private var database: SQLiteDatabase? = null

    /**
     * Reuses the handle only while it is still open; after closeDatabase a new handle is opened.
     * The flags have no create option, so a missing file makes this throw. Callers invoke it
     * outside their try blocks, so that exception reaches the caller instead of a failure result.
     */
    private fun openDatabase() {
        // Public methods call one another, and each closes the shared handle when it finishes.
        // That is why the open check comes before every use.
        if (database == null || !database!!.isOpen) {
            database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE)
        }
    }

    private fun closeDatabase() {
        database?.takeIf { it.isOpen }?.close()
    }

    // Function to delete all records from a given list of table names; stops at the first failure
    fun deleteAllRecords(tableNames: Array<String>): List<Triple<String, String, Boolean>> {
        openDatabase()
        val resultList = mutableListOf<Triple<String, String, Boolean>>()
        try {
            // An empty array still opens and closes the database and returns an empty list.
            for (tableName in tableNames) {
                // The journal mode check below closes the database, so reopen it for each table
                openDatabase()
                try {
                    database!!.beginTransaction()
                    val startTime = System.currentTimeMillis()
                    // Each table gets its own transaction. Tables deleted before a failure stay
                    // deleted.
                    database!!.execSQL("DELETE FROM $tableName")
                    val time = String.format("%.3f", (System.currentTimeMillis() - startTime) / 1000.0)
                    // The table is reported as done before the commit is marked, so a failure in
                    // endTransaction is not reflected in this entry.
                    resultList.add(Triple(tableName, time, true)) // Include execution time and new checked status
                    database!!.setTransactionSuccessful()
                } catch (e: Exception) {
                    resultList.add(Triple(tableName, e.message ?: "", false))
                    // The finally below still runs for the failing table, so its transaction is
                    // rolled back and the WAL check still happens. The list ends with that table,
                    // and later tables are not attempted.
                    return resultList
                } finally {
                    // Without setTransactionSuccessful, endTransaction rolls the DELETE back.
                    database!!.endTransaction()

                    // Check if the journal mode is set to WAL and perform checkpoint if it is
                    val isWALResult = isJournalModeWAL() // Call the function to check journal mode
                    // A failed journal-mode query reports third = false, so the checkpoint is
                    // skipped rather than retried.
                    if (isWALResult.third) { // Check if the journal mode is set to WAL (third value in Quad)
                        performCheckpoint() // Call the function to perform checkpoint
                    }
                }
            }
        } finally {
            closeDatabase()
        }
        return resultList
    }

    // Function to check if the tables are empty
    fun checkIfTablesEmpty(
        tableNames: List<String>
    ): List<Penta<String, String, Boolean, Boolean, String>> {
        openDatabase()
        val resultList = mutableListOf<Penta<String, String, Boolean, Boolean, String>>()

        try {
            for (table in tableNames) {
                val startTime = System.currentTimeMillis()
                var cursor: Cursor? = null
                try {
                    cursor = database!!.rawQuery("SELECT COUNT(*) FROM $table", null)
                    // COUNT(*) always yields exactly one row, even for an empty table.
                    cursor.moveToFirst()
                    val isEmpty = cursor.getInt(0) == 0
                    val time = String.format("%.3f", (System.currentTimeMillis() - startTime) / 1000.0)
                    resultList.add(Penta(table, time, isEmpty, true, ""))
                } catch (e: Exception) {
                    val time = String.format("%.3f", (System.currentTimeMillis() - startTime) / 1000.0)
                    val errorMessage = e.localizedMessage ?: "Unknown error occurred"
                    resultList.add(Penta(table, time, false, false, errorMessage))
                    // Stops at the first failing table. The list holds the tables checked so far
                    // plus the failing one, with isEmpty = false and ok = false.
                    break
                } finally {
                    cursor?.close()
                }
            }
        } finally {
            closeDatabase()
        }
        return resultList
    }

    // Function to check if the journal mode is set to WAL
    fun isJournalModeWAL(): Quad<String, Boolean, Boolean, String> {
        openDatabase()
        val startTime = System.currentTimeMillis()
        return try {
            val result = database!!.rawQuery("PRAGMA journal_mode;", null).use { cursor ->
                cursor.moveToFirst()
                cursor.getString(0).equals("wal", ignoreCase = true)
            }
            val time = String.format("%.3f", (System.currentTimeMillis() - startTime) / 1000.0)
            // Fields are (seconds, query succeeded, is WAL, error text). When the query fails, "is
            // WAL" is false too.
            Quad(time, true, result, "")
        } catch (e: Exception) {
            val time = String.format("%.3f", (System.currentTimeMillis() - startTime) / 1000.0)
            val errorMessage = e.localizedMessage ?: "Unknown error occurred"
            Quad(time, false, false, errorMessage)
        } finally {
            closeDatabase()
        }
    }

    // Function to perform a full checkpoint in WAL mode
    fun performCheckpoint(): Triple<String, Boolean, String> {
        openDatabase()
        val startTime = System.currentTimeMillis()
        return try {
            // FULL waits for readers and writers so the whole log can be copied back into the
            // database file.
            database!!.execSQL("PRAGMA wal_checkpoint(FULL);")
            val time = String.format("%.3f", (System.currentTimeMillis() - startTime) / 1000.0)
            Triple(time, true, "")
        } catch (e: Exception) {
            val time = String.format("%.3f", (System.currentTimeMillis() - startTime) / 1000.0)
            val errorMessage = e.localizedMessage ?: "Unknown error occurred"
            Triple(time, false, errorMessage)
        } finally {
            closeDatabase()
        }
    }

    // Function to check if a column exists in a table
    fun doesColumnExist(
        tableName: String,
        columnName: String
    ): Quad<String, Boolean, Boolean, String> {
        openDatabase()
        val startTime = System.currentTimeMillis()
        var cursor: Cursor? = null
        return try {
            // For a table that does not exist, SQLite returns no rows, so this reports success
            // with columnExists = false.
            cursor = database!!.rawQuery("PRAGMA table_info($tableName);", null)
            val nameIndex = cursor.getColumnIndex("name")
            // require throws IllegalArgumentException, which the catch below turns into a failure
            // result.
            require(nameIndex >= 0) { "Value must be \u2265 0 but getColumnIndex returned $nameIndex" }
            var columnExists = false
            while (cursor.moveToNext()) {
                // The name comparison is case-sensitive.
                if (cursor.getString(nameIndex) == columnName) {
                    columnExists = true
                    break
                }
            }
            val time = String.format("%.3f", (System.currentTimeMillis() - startTime) / 1000.0)
            Quad(time, true, columnExists, "")
        } catch (e: Exception) {
            val time = String.format("%.3f", (System.currentTimeMillis() - startTime) / 1000.0)
            val errorMessage = e.localizedMessage ?: "Unknown error occurred"
            Quad(time, false, false, errorMessage)
        } finally {
            cursor?.close()
            closeDatabase()
        }
    }

    // Function to get user_version
    fun getDatabaseVersion(): Quad<String, Boolean, Int, String> {
        openDatabase()
        val startTime = System.currentTimeMillis()
        return try {
            // The handle is already open from the call above, so this call does nothing.
            openDatabase()
            val version = database!!.rawQuery("PRAGMA user_version;", null).use { cursor ->
                cursor.moveToFirst()
                // A database that never had user_version set reports 0. The -1 below only marks a
                // failure.
                cursor.getInt(0)
            }
            val time = String.format("%.3f", (System.currentTimeMillis() - startTime) / 1000.0)
            Quad(time, true, version, "")
        } catch (e: Exception) {
            val time = String.format("%.3f", (System.currentTimeMillis() - startTime) / 1000.0)
            val errorMessage = e.localizedMessage ?: "Unknown error occurred"
            Quad(time, false, -1, errorMessage)
        } finally {
            closeDatabase()
        }
    }

    // Function to insert records from JSON into the database
    fun insertRecordsToDBFromJson(
        tableName: String, // The name of the table into which the records will be inserted.
        jsonArray: JSONArray// The JSONArray to be inserted into the table.
    ): Penta<String, String, String, Boolean, String> {
        openDatabase()
        val startTime = System.currentTimeMillis()
        var lastColumnName = ""

        try {
            // If the transaction cannot start, nothing has been written. The handle is closed here
            // because the finally below would not run on this path.
            database!!.beginTransaction()
        } catch (e: Exception) {
            val time = String.format("%.3f", (System.currentTimeMillis() - startTime) / 1000.0)
            val messageText = e.localizedMessage ?: "Unknown error occurred"
            closeDatabase()
            return Penta(tableName, lastColumnName, time, false, messageText)
        }

        try {
            // Loop to insert records from the JSON array into the table
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)

                // Skip empty objects
                if (jsonObject.length() == 0) continue

                val keys = jsonObject.keys()
                val contentValues = ContentValues()
                while (keys.hasNext()) {
                    val key = keys.next()
                    // If a failure happens, lastColumnName tells which key was being inserted.
                    lastColumnName = key

                    // All keys of one object form one row, and all values are stored as strings.
                    contentValues.put(key, jsonObject.getString(key))
                }
                // Insert into database
                if (database!!.insert(tableName, null, contentValues) == -1L) {
                    throw SQLiteException("Insert failed")
                }
            }

            // Successfully set transaction as complete
            database!!.setTransactionSuccessful()

            val time = String.format("%.3f", (System.currentTimeMillis() - startTime) / 1000.0)
            return Penta(tableName, lastColumnName, time, true, "") // Success
        } catch (e: SQLiteException) {
            // Handle SQL exceptions
            val time = String.format("%.3f", (System.currentTimeMillis() - startTime) / 1000.0)
            val messageText = e.localizedMessage ?: ""
            return Penta(tableName, lastColumnName, time, false, messageText)
        } catch (e: JSONException) {
            // Handle JSON exceptions separately
            if (e.message?.contains("JSONArray not found or empty") == true) {
                val time = String.format("%.3f", (System.currentTimeMillis() - startTime) / 1000.0)
                return Penta(
                    tableName,
                    lastColumnName,
                    time,
                    true,
                    "JSONArray not found or empty"
                ) // Handle and continue without error
            } else {
                // Other types of JSON exceptions
                val time = String.format("%.3f", (System.currentTimeMillis() - startTime) / 1000.0)
                val messageText = e.localizedMessage ?: ""
                return Penta(tableName, lastColumnName, time, false, messageText)
            }
        } finally {
            // End the transaction
            try {
                // A return from this catch replaces any result returned above. A failure while
                // ending the transaction therefore wins over an earlier success.
                database!!.endTransaction()
            } catch (e: Exception) {
                val time = String.format("%.3f", (System.currentTimeMillis() - startTime) / 1000.0)
                val messageText = e.localizedMessage ?: "Unknown error occurred"
                return Penta(tableName, lastColumnName, time, false, messageText)
            } finally {
                closeDatabase()
            }
        }
    }

    // Function to insert a single log36 record
    fun insertLOG36(transaction36Message: String?): Quad<String, String, Boolean, String> {
        openDatabase()
        val startTime = System.currentTimeMillis()
        return try {
            // Get the current timestamp
            val currentDate = DateHelper.sdf__yyyy_MM_dd_HH_mm_ss.format(Date())

            // Create the ContentValues object to insert values into the database
            val contentValues = ContentValues().apply {
                // These fixed values are written on every call.
                put("TRAN_ID", 11)
                put("TRAN_TYPE", ConstantTransactionType.TRANSACTION_TYPE_36)
                put("TRAN_DATETIME", currentDate)
                // A null message is stored as SQL NULL.
                put("NEW", transaction36Message)
            }

            // A missing handle counts as a failed insert, the same as -1 from insert.
            val insertResult = database?.insert("HH_TRANSACTION", null, contentValues) ?: -1L

            if (insertResult == -1L) {
                val time = String.format("%.3f", (System.currentTimeMillis() - startTime) / 1000.0)
                Quad("HH_TRANSACTION", time, false, "Insert failed")
            } else {
                val time = String.format("%.3f", (System.currentTimeMillis() - startTime) / 1000.0)
                Quad("HH_TRANSACTION", time, true, "Inserted")
            }
        } catch (e: Exception) {
            val time = String.format("%.3f", (System.currentTimeMillis() - startTime) / 1000.0)
            val messageText = e.localizedMessage ?: "Unknown error"
            Quad("HH_TRANSACTION", time, false, messageText)
        } finally {
            closeDatabase()
        }
    }

    // Function to update a record by record ID
    fun updateRecordByRecordId(
        tableName: String, // The name of the table where the record is located.
        recordId: Long, // The ID of the record to be updated.
        values: ContentValues // The ContentValues containing the new values for the columns to be updated.
    ): Quad<String, String, Boolean, String> {
        openDatabase()
        try {
            // Begin the transaction
            database!!.beginTransaction()
            // Timing starts after beginTransaction. A failure to begin the transaction is thrown
            // to the caller instead of being returned as a result.
            val startTime = System.currentTimeMillis()
            try {
                // WHERE clause: ID = recordId
                val whereClause = "id = ?"
                val whereArgs = arrayOf(recordId.toString())

                // Update the table
                database!!.update(tableName, values, whereClause, whereArgs)

                // Mark the transaction as successful
                database!!.setTransactionSuccessful()

                // Return success
                val time = String.format("%.3f", (System.currentTimeMillis() - startTime) / 1000.0)
                return Quad(tableName, time, true, "")
            } catch (e: SQLiteException) {
                val time = String.format("%.3f", (System.currentTimeMillis() - startTime) / 1000.0)
                val messageText = e.localizedMessage ?: "Unknown error occurred"
                return Quad(tableName, time, false, messageText)
            } finally {
                // End the transaction
                database!!.endTransaction()
            }
        } finally {
            closeDatabase()
        }
    }

    // Function to update records in a table by column name
    fun updateTableRecordByColumnName(
        tableName: String,
        columnName: String,
        columnValue: String, // The value the column must hold for a record to be updated.
        values: ContentValues
    ): Quad<String, String, Boolean, String> {
        openDatabase()
        try {
            // Begin the transaction
            database!!.beginTransaction()
            val startTime = System.currentTimeMillis()
            try {
                // WHERE clause: columnName = columnValue
                val whereClause = "$columnName = ?"
                val whereArgs = arrayOf(columnValue)

                // Update the table
                database!!.update(tableName, values, whereClause, whereArgs)

                // Mark the transaction as successful
                database!!.setTransactionSuccessful()

                // Return success
                val time = String.format("%.3f", (System.currentTimeMillis() - startTime) / 1000.0)
                return Quad(tableName, time, true, "")
            } catch (e: SQLiteException) {
                val time = String.format("%.3f", (System.currentTimeMillis() - startTime) / 1000.0)
                val messageText = e.localizedMessage ?: "Unknown error occurred"
                return Quad(tableName, time, false, messageText)
            } finally {
                // End the transaction
                database!!.endTransaction()
            }
        } finally {
            closeDatabase()
        }
    }

    // Function to find latest id of a record in a table via a provided column name by DESC
    fun findLatestRecordIdByDesc(
        tableName: String, // The name of the table where the record is located.
        orderByColumn: String // The name of the column to order the records by.
    ): Quad<String, Boolean, Long, String> {
        openDatabase()
        val startTime = System.currentTimeMillis()
        var cursor: Cursor? = null
        return try {
            // Query to get the latest record ID based on the given column
            val query = "SELECT id FROM $tableName ORDER BY $orderByColumn DESC LIMIT 1"
            cursor = database!!.rawQuery(query, null)

            // Check if the result is not empty and move to the first (and only) position
            val result: Long = if (cursor.moveToFirst()) {
                // Retrieve the ID from the first row
                cursor.getLong(0)
            } else {
                // No records found
                -1L
            }

            val time = String.format("%.3f", (System.currentTimeMillis() - startTime) / 1000.0)
            Quad(time, true, result, "")
        } catch (e: Exception) {
            // Handle exceptions
            val time = String.format("%.3f", (System.currentTimeMillis() - startTime) / 1000.0)
            val messageText = e.localizedMessage ?: "Unknown error occurred"
            Quad(time, false, -1L, messageText)
        } finally {
            // Always close the cursor to release resources
            cursor?.close()
            closeDatabase()
        }
    }

    // Data class to return Penta data
    data class Penta<A, B, C, D, E>(val first: A, val second: B, val third: C,
                                    val fourth: D, val fifth: E)

    // Data class to return Quad data
    data class Quad<A, B, C, D>(val first: A, val second: B, val third: C, val fourth: D)

    companion object {
        /**
         * Each table is emptied in its own transaction, in this order. Deletion stops at the first
         * table that fails.
         */
        val TABLE_NAMES_TO_REMOVE_ALL_RECORDS_FROM = arrayOf(
            "CUSTOMER",
            "VISUAL_DELIVERY_INDICATOR",
            "WEEKLY_ORDER",
            "PRODUCT",
            "PRODUCT_GROUP",
            "SYSTEM_PARAMETER",
            "STANDING_ORDER",
            "ORDER_SESSION",
            "ORDER_SESSION_LINE",
            "HH_TRANSACTION",
            "STOP_RESTART",
            "LOOKUP",
            "DRIVER_MESSAGE",
            "PRICE",
            "PAYMENT",
            "DELIVERY_SESSION",
            "DELIVERY_NOTE_NUMBER",
            "STOCK_MOVEMENT_SESSION",
            "STOCK_MOVEMENT",
            "STOCK_CONTROL_MODEL",
            "FUTURE_WEEKLY_ORDER",
            "TRANSACTION_TRANSFER",
            "TRANSACTION_TYPE_FOR_TRANSFER",
            "USER_CLICK_INFO",
            "PRODUCT_SUBSET_MEMBER",
            "USER_LOGIN_INFO",
            "PROOF_OF_DELIVERY_CAPTURE",
        )

        val TABLE_NAMES_WHERE_RECORDS_STAY_IN_HH_AFTER_DEFAULT_DELETING = arrayOf(
            "HANDHELD_DELETE_RESTORE_LOG",
            "HANDHELD_LOG",
            "MY_APP",
            "VALUES_TABLE",
            "PRINT_SECTION",
            "PRINT_TITLE",
            "PRINT_TYPE",
            "PRINT_TYPE_SIZE",
            "PRINTER",
            "UNITECH_PRINTER_FONT",
            "UNITECH_PRINTER_FONT_SIZE",
            "UNITECH_PRINTER_FONT_TYPE",
        )

        val TABLE_NAME_VALUES_TABLE_ = "VALUES_TABLE"

        /**
         * This is one shared mutable instance. Changes made by any caller are seen by every later
         * caller.
         */
        val VALUES_TABLE_DEFAULT_VALUES = ContentValues().apply {
            put("DATE_TIME_CHECK", "N/A")
            put("DB_JOURNAL_MODE", "N/A")
            put("DOWNLOADED_SESSION_ID", "N/A")
            put("DRIVER_ID", "N/A")
            put("DRIVER_NAME", "N/A")
            put("LAST_TRANSACTION_ID", "N/A")
        }
    }
}
