/*
 * Reads the product id from a clicked ScreenLine's prod_wo. It returns -1 for a null line, a
 * missing product or id, or a failed lookup.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries

import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.Helpers.ScreenLine

import timber.log.Timber

internal class GetProductIdFromClickedViewObjectBlock(private val clickedViewObject: ScreenLine?) {
    operator fun invoke(): Int {
        Timber.d( "->")

        /* Get productId from clickedViewObject (ScreenLine) of issue which user clicked on */

        if (clickedViewObject == null) return -1
        var issueProductId = -1

        try {
            // -1 is the single "no id" value, so callers cannot tell missing data from a failure.
            issueProductId = if (clickedViewObject!!.prod_wo != null
                && clickedViewObject!!.prod_wo!!.getProductId() != null) { clickedViewObject!!.prod_wo!!.getProductId() } else -1
        } catch (ce: CancellationException) {
            Timber.e( "-> \ngetProductIdFromClickedViewObject, CancellationException:\n ${ce.localizedMessage} ")
            throw ce
        } catch (e: Exception) {
            Timber.e( "-> \ngetProductIdFromClickedViewObject, Exception:\n ${e.localizedMessage} ")
            // Returning here skips issueProductId, though it would also still be -1.
            return -1
        }

        return issueProductId
    }
}
