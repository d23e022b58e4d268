/*
 * Reads the week-ending value from the prod_wo of a clicked screen line, returning null when the
 * line, its prod_wo or the value is missing.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries

import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.Helpers.ScreenLine

import timber.log.Timber

fun getWeekEndDateFromClickedViewObject(clickedViewObject: ScreenLine?): String? {

    Timber.d("->")

    try {
        if (clickedViewObject != null &&
            clickedViewObject?.prod_wo?.weekEnding != null
        ) {
            return clickedViewObject?.prod_wo?.weekEnding
        }
    } catch (e: CancellationException) {
        Timber.e("-> \ngetWeekEndDateFromClickedViewObject, CancellationException:\n ${e.localizedMessage} ")
        // Cancellation is rethrown so coroutine cancellation still propagates; any other exception
        // is only logged, and the function then returns null.
        throw e
    } catch (e: Exception) {
        Timber.e("-> \ngetWeekEndDateFromClickedViewObject, Exception:\n ${e.localizedMessage} ")
    }
    return null

}
