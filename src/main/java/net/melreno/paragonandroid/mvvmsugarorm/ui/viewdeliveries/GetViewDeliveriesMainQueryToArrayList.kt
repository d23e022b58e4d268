/*
 * Runs one raw SQL query for a week end date and a day name, and turns each result row into a
 * ViewDeliveriesMainQuery, kept in cursor order. Inputs are checked first, then WeeklyOrder builds
 * the query string, SugarDBHelper opens the connection, and six columns are read by position from
 * each row. The cursor and connection are closed both after the loop and again in the finally
 * block. Errors are logged and whatever rows were collected are returned, while a
 * CancellationException from the outer try is rethrown.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries

import android.database.Cursor

import com.orm.SugarDb

import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.Helpers.DateHelper
import net.melreno.paragonandroid.Helpers.SugarDBHelper
import net.melreno.paragonandroid.Models.WeeklyOrder
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.viewdeliveries.ViewDeliveriesMainQuery

import timber.log.Timber

/**
 * A null date, or a null or empty day name, returns an empty list without touching the database.
 */
suspend fun getViewDeliveriesMainQueryToArrayList(
    _weekEndDate: Date?,
    _shortDateName: String?
): ArrayList<ViewDeliveriesMainQuery> {

    Timber.d("->")

    val arrayList : ArrayList<ViewDeliveriesMainQuery> = java.util.ArrayList<ViewDeliveriesMainQuery>()
    var sugarDb: SugarDb? = null
    var cursor: Cursor? = null

    if (_weekEndDate == null)
        return arrayList

    if (_shortDateName == null || _shortDateName.length <= 0)
        return arrayList

try {

    // The date is formatted by DateHelper.sdf__yyyy_MM_dd into the string the query builder
    // receives.
    val mStndr = DateHelper.sdf__yyyy_MM_dd.format(_weekEndDate)

    // Uppercasing uses the device's default locale, so the text passed to the query can differ
    // between locales.
    val shortDateName_UpperCase = _shortDateName.uppercase(Locale.getDefault())

    val query = WeeklyOrder.getCustomersWeeklyOrdersAndProductsQuery(shortDateName_UpperCase, mStndr)

    // A null or empty query string returns the empty list before any connection is opened.
    if (query == null || query.length <= 0)
        return arrayList

    try {

        // From Helpers.SugarDBHelper
        sugarDb = SugarDBHelper.establishConnectionToSugarDb()

        // The finally block below still closes sugarDb if the connection exists but its db is
        // null.
        if (sugarDb == null || sugarDb.db == null)
            return arrayList

        cursor = sugarDb.db.rawQuery(query, null)
        Timber.d("-> db connection and cursor is set")

        // If moveToFirst returns false there are no rows, and the list stays empty.
        if (cursor != null && cursor.moveToFirst()) {

                do {
                    Timber.d("-> do loop , cursor is not null")

                    // Columns: urn, customer row id, wo row id, product ident, product row id, wo count product

                    // Map cursor data to variables
                    val mUrnFromCursor: String? = cursor.getString(0)

                    var mLngWoRowIdFromCursor: Long = 0
                    var mLngProductRowIdFromCursor: Long = 0
                    var mIntProductIdentFromCursor: Int = -1
                    var mIntWoCountProductFromCursor: Int = 0

                    // Reads are by column position, so positions 0 to 5 must match the column
                    // order of the SELECT built by getCustomersWeeklyOrdersAndProductsQuery.
                    val mLngCustomerRowIdFromCursor = cursor.getLong(1)

                    mIntProductIdentFromCursor = cursor.getInt(3)

                    mLngWoRowIdFromCursor = cursor.getLong(2)

                    mLngProductRowIdFromCursor = cursor.getLong(4)

                    mIntWoCountProductFromCursor = cursor.getInt(5)

                // A zero in any of these four values only changes the log level from debug to
                // warning, and the row is still added below.
                if ((mLngWoRowIdFromCursor != 0L) &&  (mIntProductIdentFromCursor != 0) &&  (mLngProductRowIdFromCursor != 0L) && (mIntWoCountProductFromCursor != 0) ) {
                    Timber.d(
                        "-> MainQueryToArrayList query outputs, " +
                                "\nmLngWoRowIdFromCursor: " + mLngWoRowIdFromCursor +
                                " \nmIntProductIdentFromCursor: " + mIntProductIdentFromCursor +
                                " \nmLngProductRowIdFromCursor: " + mLngProductRowIdFromCursor +
                                "\nmIntWoCountProductFromCursor: " + mIntWoCountProductFromCursor
                    )
                } else {
                    // A zero value in any of these columns is logged as a warning
                    Timber.w(
                        "-> MainQueryToArrayList query outputs, " +
                                "\nmLngWoRowIdFromCursor: " + mLngWoRowIdFromCursor +
                                " \nmIntProductIdentFromCursor: " + mIntProductIdentFromCursor +
                                " \nmLngProductRowIdFromCursor: " + mLngProductRowIdFromCursor +
                                "\nmIntWoCountProductFromCursor: " + mIntWoCountProductFromCursor
                    )
                }

                    val viewDeliveriesMainQuery =
                        ViewDeliveriesMainQuery(mUrnFromCursor,
                            mLngCustomerRowIdFromCursor,
                            mLngWoRowIdFromCursor,
                            mLngProductRowIdFromCursor,
                            mIntProductIdentFromCursor,
                            mIntWoCountProductFromCursor)

                    arrayList.add(viewDeliveriesMainQuery)

                } while (cursor?.moveToNext() == true);

                // Both close calls here are followed by close calls on the same objects in the
                // finally block.
                cursor.close()
                Timber.d("-> cursor close ")

                sugarDb.close()
                Timber.d("-> db connection close ")

        } // If cursor != null

    } catch (ex: Exception) {
        // The error is logged and not rethrown, so the rows added before the failure are still
        // returned.
        Timber.e("-> Establish the connection, Exception:\n ${ex.localizedMessage} ")
    } finally {
        cursor?.let {
            it.close()
            Timber.d("-> finally, cursor close")
        }
        sugarDb?.let {
            it.close()
            Timber.d("-> finally, db connection close ")
        }
    }

} catch (ce: CancellationException) {
    Timber.e("-> \nCancellationException:\n ${ce.localizedMessage} ")
    // Rethrowing lets coroutine cancellation reach the caller. This catch must come before the
    // generic one, because CancellationException is itself an Exception.
    throw ce
} catch (e: Exception) {
    Timber.e("-> Main Code, Exception:\n ${e.localizedMessage} ")
}

    // After an error, this list can hold only part of the query's rows.
    return arrayList
}
