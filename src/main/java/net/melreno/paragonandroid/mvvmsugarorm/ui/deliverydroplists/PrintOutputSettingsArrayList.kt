/*
 * Looks up the print type size settings for a print title name and section name and returns them
 * as an ArrayList, or null if the lookup throws.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.deliverydroplists

import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.Models.PrintTypeSize

import timber.log.Timber

fun getPrintOutputSettingsArrayList(printTitleName: String, sectionName: String): ArrayList<PrintTypeSize>? {
    return try {
        // The ArrayList constructor copies the looked-up items into a new mutable list for the
        // caller.
        ArrayList(
            PrintTypeSize.getPrintTypeSizeListByStringInputs(
                printTitleName,
                sectionName
            )
        )
    } catch (c: CancellationException) {
        Timber.e("\ngetPrintOutputSettingsForTitleArrayList\nCancellationException:\n ${c.localizedMessage}")
        // Here cancellation is not rethrown: both failure kinds give the same null result.
        null
    } catch (e: Exception) {
        Timber.e("\ngetPrintOutputSettingsForTitleArrayList\nException:\n ${e.localizedMessage}")
        null
    }
}
