/*
 * Reads the quantity a clicked ScreenLine holds for a given day name from its product object. It
 * returns 0.0 when the line or the name is missing, when no quantity is found, or when the lookup
 * fails.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries

import java.util.Locale
import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.Helpers.ScreenLine

import timber.log.Timber

internal class GetPreviousQuantityFromClickedViewObjectBlock(
    private val clickedViewObject: ScreenLine?,
    private val shortDateName: String?
) {
    operator fun invoke(): Double {
        Timber.d( "->")

        /* Get quantity from clickedViewObject (ScreenLine) of issue which user clicked on */

        if (clickedViewObject == null) return 0.0
        // An empty day name is treated like null, so prod_wo is never queried with "".
        if (shortDateName == null || shortDateName.isEmpty()) return 0.0
        var previousQuantity = 0.0

        try {
            // The null check uses shortDateName as given, while the read uses its uppercased form
            // in the default locale.
            previousQuantity = if (clickedViewObject.prod_wo != null
                && clickedViewObject.prod_wo!!.getQuantity(shortDateName) != null) {
                clickedViewObject.prod_wo!!.getQuantity(shortDateName.uppercase(Locale.getDefault()))
            } else 0.0
        } catch (ce: CancellationException) {
            Timber.e( "-> \ngetPreviousQuantityFromClickedViewObject, CancellationException:\n ${ce.localizedMessage} ")
            throw ce
        } catch (e: Exception) {
            // On failure previousQuantity keeps its starting 0.0.
            Timber.e( "-> \ngetPreviousQuantityFromClickedViewObject, Exception:\n ${e.localizedMessage} ")
        }

        return previousQuantity
    }
}
