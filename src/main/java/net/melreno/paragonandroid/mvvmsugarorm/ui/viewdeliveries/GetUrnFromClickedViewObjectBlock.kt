/*
 * Extracts the customer URN from a clicked ScreenLine. It returns null when the line, the customer
 * or the URN is missing, or when reading fails.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries

import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.Helpers.ScreenLine

import timber.log.Timber

internal class GetUrnFromClickedViewObjectBlock(private val clickedViewObject: ScreenLine?) {
    operator fun invoke(): String? {
        Timber.d( "->")

        if (clickedViewObject == null) return null
        var issueUrn: String? = null

        try {
            // An empty URN counts as absent, so callers get null and never "". issueUrn stays null
            // whenever this test fails.
            if (clickedViewObject.cust != null
                && clickedViewObject.cust.getURN() != null
                && clickedViewObject.cust.getURN().isNotEmpty()) {
                issueUrn = clickedViewObject.cust.getURN()
            }
        } catch (ce: CancellationException) {
            Timber.e( "-> \ngetUrnFromClickedViewObject, CancellationException:\n ${ce.localizedMessage} ")
            throw ce
        } catch (e: Exception) {
            Timber.e( "-> \ngetUrnFromClickedViewObject, Exception:\n ${e.localizedMessage} ")
        }

        return issueUrn
    }
}
