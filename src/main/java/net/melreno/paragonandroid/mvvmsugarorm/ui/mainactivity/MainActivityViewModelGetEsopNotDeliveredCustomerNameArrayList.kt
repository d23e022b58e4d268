/*
 * Fetches the customers returned by Customer's not-delivered query for one delivery date and maps
 * each row into a DeliveryIndicatorWeeklyOrderCustomerName. It follows the same connect, read,
 * close and log-and-swallow flow as the weekly order query. The differences are a single date
 * input, three columns read, and a check box state that is always 0.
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
 * Only the delivery date is needed. A null or empty date returns an empty list without touching
 * the database.
 */
suspend fun queryEsopNotDeliveredCustomerNameArrayList(
    currentDeliveryDateFormatted: String?,
): ArrayList<DeliveryIndicatorWeeklyOrderCustomerName> {

    Timber.d("\ngetEsopNotDeliveredCustomerNameArrayList")
    val esopNotDeliveredCustomerNameArrayList =
        arrayListOf<DeliveryIndicatorWeeklyOrderCustomerName>()

    // return an empty list when the currentDeliveryDateFormatted is not set
    if (currentDeliveryDateFormatted.isNullOrEmpty()) {
        return esopNotDeliveredCustomerNameArrayList
    }

    // return query result
    try {
        // The date is smart-cast to non-null by the guard above and passed to the query builder as
        // given.
        val query =
            Customer.getEsopNotDeliveredCustomerNameQuery(
                currentDeliveryDateFormatted)

        // A null or empty query string returns the empty list before any connection is opened.
        if (query.isNullOrEmpty()) {
            return esopNotDeliveredCustomerNameArrayList
        }

        Timber.d("\ngetEsopNotDeliveredCustomerNameArrayList\nquery\n$query")

        // Kept outside the inner try so the finally block can close them on every exit, including
        // the early return below.
        var cursor: Cursor? = null
        var db: SugarDb? = null
        try {
            db = SugarDBHelper.establishConnectionToSugarDb()
            // Both the wrapper and its underlying database are checked. Returning here still runs
            // the finally block, which closes a non-null wrapper.
            if (db == null || db.getDB() == null) {
                // unable to establish database connection
                return esopNotDeliveredCustomerNameArrayList

            } else {
                cursor = db.getDB().rawQuery(
                    query,
                    null
                )
                Timber.d("\ngetEsopNotDeliveredCustomerNameArrayList\ndb connection and cursor is set")
            }

            // An empty result set makes moveToFirst false, so nothing is added.
            if (cursor != null && cursor.moveToFirst()) {

                // loop through result.
                do {
                    Timber.d("\ngetEsopNotDeliveredCustomerNameArrayList\ndo loop\ncursor is not null")
                    // Positions 0 to 2 are account name, organisation and URN. These positions
                    // must match the columns selected by the query builder.
                    val customerAccountNameFromCursor =
                        cursor.getString(0)
                    val customerOrganisationFromCursor =
                        cursor.getString(1)
                    val urnFromCursor =
                        cursor.getString(2)

                    Timber.d(
                        "\ngetEsopNotDeliveredCustomerNameArrayList" +
                                "\ndo loop" +
                                "\ncursor outputs" +
                                "\ncustomerAccountNameFromCursor: $customerAccountNameFromCursor" +
                                "\ncustomerOrganisationFromCursor: $customerOrganisationFromCursor" +
                                "\nurnFromCursor: $urnFromCursor")

                    // The query yields no check box column, so the state is fixed at 0. Every item
                    // has state 0; for example, two rows give two items, both with state 0.
                    esopNotDeliveredCustomerNameArrayList.add(
                        DeliveryIndicatorWeeklyOrderCustomerName(
                            customerAccountNameFromCursor,
                            customerOrganisationFromCursor,
                            urnFromCursor,
                            0
                        )
                    )

                } while (cursor.moveToNext())

                // This is an early close on the success path. The finally block below calls close
                // on both again.
                cursor.close()
                Timber.d("\ngetEsopNotDeliveredCustomerNameArrayList\ncursor close ")

                db.close()
                Timber.d("\ngetEsopNotDeliveredCustomerNameArrayList\ndb connection close ")

            }

        } catch (e: java.lang.Exception) {
            // Connection, query or read failures are logged and swallowed. Rows appended before
            // the failure are still returned.
            Timber.e("\ngetEsopNotDeliveredCustomerNameArrayList\nEstablish the connection\nException:\n ${e.localizedMessage} ")

        } finally {
            // close the cursor
            if (cursor != null) {
                cursor.close()
                Timber.d("\ngetEsopNotDeliveredCustomerNameArrayList\nfinally\ndb cursor close ")
            }
            if (db != null) {
                db.close()
                Timber.d("\ngetEsopNotDeliveredCustomerNameArrayList\nfinally\ndb connection close ")
            }
        }

        return esopNotDeliveredCustomerNameArrayList

    } catch (e: CancellationException) {
        Timber.e("\ngetEsopNotDeliveredCustomerNameArrayList\nCancellationException:\n ${e.localizedMessage} ")
        // Cancellation is rethrown so the caller's coroutine sees it instead of an empty list.
        throw e

    } catch (e: java.lang.Exception) {
        // Any other failure is logged and falls through to the final return.
        Timber.e("\ngetEsopNotDeliveredCustomerNameArrayList\nException:\n ${e.localizedMessage} ")
    }

    // Reached only after the outer generic catch; the list may hold rows read before the failure.
    return esopNotDeliveredCustomerNameArrayList
}
