/*
 * Runs a raw SQL query built by Customer for one delivery date, a week end date, a capitalised
 * short day name and a check box state, and turns each result row into a
 * DeliveryIndicatorWeeklyOrderCustomerName. The input guards, an empty query or a missing database
 * all end in an empty list. The connection comes from SugarDBHelper, and the cursor is opened on
 * it. Both are closed in a finally block whichever path is taken. Errors other than cancellation
 * are logged and swallowed, so the caller gets whatever rows were read before the failure.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.mainactivity

import android.database.Cursor

import com.orm.SugarDb

import java.util.ArrayList
import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.Helpers.SugarDBHelper
import net.melreno.paragonandroid.Models.Customer
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.mainactivity.DeliveryIndicatorWeeklyOrderCustomerName

import timber.log.Timber

/**
 * A checkBoxState of -1 counts as unset, like null. Any other value is passed to the query builder
 * unchanged.
 */
suspend fun queryDeliveryIndicatorWeeklyOrderCustomerNameArrayList(
    checkBoxState: Int?,
    currentDeliveryDateFormatted: String?,
    weekEndDateFormatted: String?,
    shortDateNameInCapital: String?,
): ArrayList<DeliveryIndicatorWeeklyOrderCustomerName> {

    Timber.d("\ngetDeliveryIndicatorWeeklyOrderCustomerNameArrayList")
    // This one list is returned on every path, so callers always receive a non-null list, empty
    // when a guard hits.
    val deliveryIndicatorWeeklyOrderCustomerNameArrayList =
        arrayListOf<DeliveryIndicatorWeeklyOrderCustomerName>()

    // return an empty list when the checkBoxState is not set
    if (checkBoxState == null || checkBoxState == -1) {
        return deliveryIndicatorWeeklyOrderCustomerNameArrayList
    }

    // return an empty list when the currentDeliveryDateFormatted, weekEndDateFormatted or shortDateNameInCapital is not set
    if (currentDeliveryDateFormatted.isNullOrEmpty() || weekEndDateFormatted.isNullOrEmpty() || shortDateNameInCapital.isNullOrEmpty()) {
        return deliveryIndicatorWeeklyOrderCustomerNameArrayList
    }

    // return query result
    try {
        // After the guards above, all three strings are smart-cast to non-null and passed in the
        // order the builder takes them.
        val query =
            Customer.getDeliveryIndicatorWeeklyOrderCustomerNameQuery(
                currentDeliveryDateFormatted,
                weekEndDateFormatted,
                shortDateNameInCapital,
                checkBoxState)

        if (query.isNullOrEmpty()) {
            return deliveryIndicatorWeeklyOrderCustomerNameArrayList
        }

        Timber.d("\ngetDeliveryIndicatorWeeklyOrderCustomerNameArrayList\nquery\n$query")

        // Declared outside the inner try so the finally block can close whichever of the two was
        // actually opened.
        var cursor: Cursor? = null
        var db: SugarDb? = null

        try {
            db = SugarDBHelper.establishConnectionToSugarDb()
            // Both the wrapper and its underlying database are checked. Returning here still runs
            // the finally block, which closes a non-null wrapper.
            if (db == null || db.getDB() == null) {
                // unable to establish database connection
                return deliveryIndicatorWeeklyOrderCustomerNameArrayList

            } else {
                cursor = db.getDB().rawQuery(
                    query,
                    null
                )
                Timber.d("\ngetDeliveryIndicatorWeeklyOrderCustomerNameArrayList\ndb connection and cursor is set")
            }

            // moveToFirst is false for an empty result set, which leaves the list empty.
            if (cursor != null && cursor.moveToFirst()) {

                // loop through result.
                do {
                    Timber.d("\ngetDeliveryIndicatorWeeklyOrderCustomerNameArrayList\ndo loop\ncursor is not null")
                    // Columns are read by position: 0 account name, 1 organisation, 2 URN, 3 check
                    // box state as an int. This order has to match the SELECT that Customer
                    // builds.
                    val customerAccountNameFromCursor =
                        cursor.getString(0)
                    val customerOrganisationFromCursor =
                        cursor.getString(1)
                    val urnFromCursor =
                        cursor.getString(2)
                    val checkBoxStateFromCursor =
                        cursor.getInt(3)

                    Timber.d(
                        "\ngetDeliveryIndicatorWeeklyOrderCustomerNameArrayList" +
                                "\ndo loop" +
                                "\ncursor outputs" +
                                "\ncustomerAccountNameFromCursor: $customerAccountNameFromCursor" +
                                "\ncustomerOrganisationFromCursor: $customerOrganisationFromCursor" +
                                "\nurnFromCursor: $urnFromCursor" +
                                "\ncheckBoxStateFromCursor: $checkBoxStateFromCursor")

                    // Rows are appended in cursor order; for example, three result rows give a
                    // list of three items in the same sequence.
                    deliveryIndicatorWeeklyOrderCustomerNameArrayList.add(
                        DeliveryIndicatorWeeklyOrderCustomerName(
                            customerAccountNameFromCursor,
                            customerOrganisationFromCursor,
                            urnFromCursor,
                            checkBoxStateFromCursor
                        )
                    )

                } while (cursor.moveToNext())

                // This closes the cursor and connection once all rows are read. The finally block
                // below calls close on both again.
                cursor.close()
                Timber.d("\ngetDeliveryIndicatorWeeklyOrderCustomerNameArrayList\ncursor close ")

                db.close()
                Timber.d("\ngetDeliveryIndicatorWeeklyOrderCustomerNameArrayList\ndb connection close ")

            }

        } catch (e: java.lang.Exception) {
            // A failure while connecting, querying or reading a column is logged here, and the
            // function then returns the rows collected so far.
            Timber.e("\ngetDeliveryIndicatorWeeklyOrderCustomerNameArrayList\nEstablish the connection\nException:\n ${e.localizedMessage} ")

        } finally {
            // close the cursor
            if (cursor != null) {
                cursor.close()
                Timber.d("\ngetDeliveryIndicatorWeeklyOrderCustomerNameArrayList\nfinally\ndb cursor close ")
            }
            if (db != null) {
                db.close()
                Timber.d("\ngetDeliveryIndicatorWeeklyOrderCustomerNameArrayList\nfinally\ndb connection close ")
            }
        }

        return deliveryIndicatorWeeklyOrderCustomerNameArrayList

    } catch (e: CancellationException) {
        Timber.e("\ngetDeliveryIndicatorWeeklyOrderCustomerNameArrayList\nCancellationException:\n ${e.localizedMessage} ")
        // Rethrown so that cancelling the calling coroutine is not turned into an empty result.
        throw e

    } catch (e: java.lang.Exception) {
        // Other failures, such as one thrown while building the query, fall through to the final
        // return.
        Timber.e("\ngetDeliveryIndicatorWeeklyOrderCustomerNameArrayList\nException:\n ${e.localizedMessage} ")
    }

    // Reached only after the outer generic catch; the list may hold rows read before the failure.
    return deliveryIndicatorWeeklyOrderCustomerNameArrayList
}
