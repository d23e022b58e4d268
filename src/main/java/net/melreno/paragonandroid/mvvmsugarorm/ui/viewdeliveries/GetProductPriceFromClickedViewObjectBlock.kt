/*
 * Looks up the price for a clicked ScreenLine by combining customer fields from cust with product
 * fields from prod_wo and passing them to Price.getCustomerProductPrice. It returns -1.0 for a
 * null line, for any missing field, or when the lookup throws. Cancellation is logged and
 * rethrown.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries

import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.Helpers.ScreenLine
import net.melreno.paragonandroid.Models.Price

import timber.log.Timber

internal class GetProductPriceFromClickedViewObjectBlock(private val clickedViewObject: ScreenLine?) {
    operator fun invoke(): Double {
        Timber.d( "->")

        /* Get price from Price table (Price) for the ScreenLine the user clicked on */

        if (clickedViewObject == null)  return -1.0
        var armyPriceNew = -1.0
        try {
            // The && chain stops at the first failing test. A null or empty URN, a null or empty
            // week ending, or any other null field gives -1.0 without querying Price.
            armyPriceNew =
                if (clickedViewObject!!.cust != null
                    && clickedViewObject!!.prod_wo != null
                    && clickedViewObject!!.cust!!.getURN() != null
                    && clickedViewObject!!.cust!!.getURN()!!.isNotEmpty()
                    && clickedViewObject!!.cust!!.getPriceSchemeId() != null
                    && clickedViewObject!!.cust!!.getCustomerTypeId() != null
                    && clickedViewObject!!.prod_wo!!.getProductId() != null
                    && clickedViewObject!!.prod_wo!!.getWeekEnding() != null
                    && clickedViewObject!!.prod_wo!!.getWeekEnding()!!.isNotEmpty()) {
                    // The arguments go in this order: URN, price scheme id, product id, week
                    // ending, customer type id. Customer and product values alternate, so mixing
                    // up the order would still compile.
                    Price.getCustomerProductPrice(clickedViewObject!!.cust!!.getURN(),
                        clickedViewObject!!.cust!!.getPriceSchemeId(),
                        clickedViewObject!!.prod_wo!!.getProductId(),
                        clickedViewObject!!.prod_wo!!.getWeekEnding(),
                        clickedViewObject!!.cust!!.getCustomerTypeId())
                } else -1.0
        } catch (ce: CancellationException) {
            Timber.e( "-> \ngetProductPriceFromClickedViewObject, CancellationException:\n ${ce.localizedMessage} ")
            throw ce
        } catch (e: Exception) {
            // After a non-cancellation failure, armyPriceNew stays at -1.0.
            Timber.e( "-> \ngetProductPriceFromClickedViewObject, Exception:\n ${e.localizedMessage} ")
        }

        return armyPriceNew
    }
}
