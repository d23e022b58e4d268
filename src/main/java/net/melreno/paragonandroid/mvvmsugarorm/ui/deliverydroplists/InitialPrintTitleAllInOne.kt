/*
 * Runs the all-in-one print type size setup through PrintTypeSize and turns the outcome into a
 * Boolean, logging the start and any failure to Timber.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.deliverydroplists

import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.Models.PrintTypeSize

import timber.log.Timber

fun initialPrintTitleAllInOne(): Boolean {
    Timber.d("\ninitialPrintTitleAllInOne")

    return try {
        PrintTypeSize.initialAllInOne()
        true
    } catch (c: CancellationException) {
        Timber.e(
            "\ninitialPrintTitleAllInOne\n" +
                    "CancellationException:\n " +
                    "${c.localizedMessage} "
        )
        // Cancellation is logged and then rethrown instead of becoming false, so a cancelled
        // caller still stops.
        throw c
    } catch (e: Exception) {
        Timber.e(
            "\ninitialPrintTitleAllInOne\n" +
                    "Exception:\n " +
                    "${e.localizedMessage} "
        )
        Timber.d("\ninitialPrintTitleAllInOne\nException")
        // Any other exception is swallowed, so callers only learn of the failure through this
        // false.
        false
    }
}
