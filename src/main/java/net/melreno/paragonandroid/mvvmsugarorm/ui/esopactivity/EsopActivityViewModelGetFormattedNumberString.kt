/*
 * Formats a numeric string with NumberHelper to the given scale and returns it as a Double. Null,
 * empty or non-numeric input, or a null scale, returns null without calling the formatter.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.esopactivity

import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.Helpers.NumberHelper

import timber.log.Timber

internal suspend fun EsopActivityViewModel.getFormattedNumberString(
    input: String?,
    scale: Int?,
    stripTrailingZeros: Boolean
): Double? {
    var output: Double? = null
    if ((!input.isNullOrEmpty()) && (scale != null) && (NumberHelper.isStringNumeric(
            input
        ))
    ) {
        try {
            val formattedNumberFormattedString: String =
                NumberHelper.formatNumberStringResult(stripTrailingZeros, scale, input)!!
            // Trailing zeros do not survive this conversion, so "1.50" and "1.5" both give 1.5. A
            // null formatter result fails the !! above, lands in the Exception branch and returns
            // null.
            output = formattedNumberFormattedString.toDouble()
            Timber.d("\ngetFormattedNumberString\noutput: $output") // debugging
        } catch (ce: CancellationException) {
            Timber.e("\ngetFormattedNumberString\nCancellationException:\n ${ce.localizedMessage} ")
            throw ce
        } catch (e: Exception) {
            Timber.e("\ngetFormattedNumberString\nException:\n${e.localizedMessage} ")
            return null
        }
    }
    return output
}
