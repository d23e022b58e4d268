/*
 * Writes a new delivery order number for one customer straight to the CUSTOMER table through
 * SQLite and logs how long the call took. Invoking it opens a writable database and runs a single
 * UPDATE that sets DELIVERY_ORDER_NUMBER where ID matches. It then logs a success or not-found
 * message based on the row count. The database is closed whatever the outcome. Failures are logged
 * but not passed to the caller.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.compose.deliverysequence_screen

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

import com.pd.thirtysixth_typesafenavigation_pl.sqlite.DatabaseHelper

import timber.log.Timber

internal class DeliverySequenceScreenViewModelUpdateCustomerDeliveryOrderBySQLite(
    private val customerId: Long,
    private val model: DeliverySequenceScreenViewModel,
    private val customerDeliveryOrderNo: Int
)
{
    operator fun invoke()
    {
        val startTime = System.currentTimeMillis()

        //The SQLiteDatabase
        var db: SQLiteDatabase? = null

        // Exceptions are caught and logged without being rethrown, so a failed write looks like a
        // normal return to the caller.
        try
        {
            //Get writable database instance
            db = DatabaseHelper.getInstance().writableDatabase

            //Content values to hold updated data
            val values = ContentValues().apply()
            {
                // Only this column is changed; other columns of the matched row keep their values.
                put("DELIVERY_ORDER_NUMBER", customerDeliveryOrderNo)
            }

            //Where clause to identify the customer
            val whereClause = "ID = ?"

            //Arguments for the where clause
            val whereArgs = arrayOf(customerId.toString())

            //Perform the update
            val rowsAffected = db.update("CUSTOMER", values, whereClause, whereArgs)

            // The count is the number of rows whose ID matches. For example, if no row has
            // customerId 42, the count is 0 and only the not-found error is logged.
            if(rowsAffected > 0)
            {
                // On success the elapsed time is computed here and again in finally, so two timing
                // lines are logged.
                val elapsedTime = model.calculateElapsedTime(startTime = startTime)

                //Log the success message
                Timber.d(
                    "\nupdateCustomerDeliveryOrderSQLite\nUpdated customer with ID $customerId to deliveryOrderNo $customerDeliveryOrderNo\n" +
                            "Rows affected: $rowsAffected" + "Time taken: $elapsedTime ms"
                )
            }
            else
            {
                //Log if no rows were updated
                Timber.e("\nupdateCustomerDeliveryOrderSQLite\nCustomer with ID $customerId not found.")
            }
        }
        catch (e: Exception)
        {
            //Log any exception
            Timber.e("\nupdateCustomerDeliveryOrderSQLite\nException while updating customer:\n${e.message}")
        }
        finally
        {
            //Close the database
            db?.close()

            // This runs after every path, including an exception, so a timing line is always
            // logged.
            val elapsedTime = model.calculateElapsedTime(startTime = startTime)

            Timber.d("\nupdateCustomerDeliveryOrderSQLite\nfunction takes: $elapsedTime ms")
        }
    }
}
