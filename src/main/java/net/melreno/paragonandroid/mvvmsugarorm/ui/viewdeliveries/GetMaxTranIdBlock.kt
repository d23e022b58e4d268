/*
 * Returns the highest transaction id from HHTransaction. It logs and rethrows cancellation, and
 * turns any other failure into -1.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries

import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.Models.HHTransaction

import timber.log.Timber

internal class GetMaxTranIdBlock {
    operator fun invoke(): Int {
        Timber.d( "\ngetMaxTranId")

        try {
            return HHTransaction.getMaxTranId()
        } catch (ce: CancellationException) {
            Timber.e( "\ngetMaxTranId\nCancellationException:\n ${ce.localizedMessage} ")
            throw ce
        } catch (e: Exception) {
            Timber.e( "\ngetMaxTranId\nException:\n ${e.localizedMessage} ")
        }

        Timber.d( "\ngetMaxTranId\nException")
        // This line is reached only after a non-cancellation exception, so -1 signals failure, not
        // a real id.
        return -1
    }
}
