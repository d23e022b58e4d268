/*
 * Wraps SystemParameterHelper's formatted current delivery date in logging. Cancellation is
 * rethrown; every other exception becomes null.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries

import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.Helpers.SystemParameterHelper

import timber.log.Timber

internal class GetSystemParameterCurrentDeliveryDateFormattedBlock {
    /* Get system parameter Current Delivery Date, formatted, or null on failure */
    operator fun invoke(): String? {
        Timber.d( "->")
        return try {
            SystemParameterHelper.getSystemParameterCurrentDeliveryDateFormatted()
        } catch (ce: CancellationException) {
            Timber.e( "-> \ngetSystemParameterCurrentDeliveryDateFormatted, CancellationException:\n ${ce.localizedMessage} ")
            // Rethrown so that a cancelled caller stops, instead of getting null as if the
            // parameter were merely absent.
            throw ce
        } catch (e: Exception) {
            Timber.e( "-> \ngetSystemParameterCurrentDeliveryDateFormatted, Exception:\n ${e.localizedMessage} ")
            null
        }
    }
}
