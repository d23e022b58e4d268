/*
 * Converts a numeric string to a Double after NumberHelper rounds it to the requested scale, and
 * runs on the Main dispatcher. Input that is null, empty or non-numeric, or paired with a null
 * scale, yields null without calling the formatter.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import net.melreno.paragonandroid.Helpers.NumberHelper

import timber.log.Timber

@Suppress("HardCodedStringLiteral")
internal suspend fun getFormattedNumberString(
    input: String?,
    scale : Int?,
    stripTrailingZeros : Boolean
): Double? =
    withContext(Dispatchers.Main) {
        Timber.d("->")

        // round the numeric string to the given number of decimal places
        if (input != null && input.isNotEmpty() && scale != null) {
            if (NumberHelper.isStringNumeric(input)) {
                try {
                    val newNumberString = NumberHelper.formatNumberStringResult(
                        stripTrailingZeros,
                        scale,
                        input
                    )
                    return@withContext newNumberString!!.toDouble()
                } catch (_e: CancellationException) {
                    Timber.e("-> \ngetFormattedNumberString\nCancellationException:\n ${_e.localizedMessage} ")
                    // Rethrown so that coroutine cancellation propagates instead of being reported
                    // as a null result.
                    throw _e
                } catch (e: Exception) {
                    Timber.e("-> \ngetFormattedNumberString\nException:\n ${e.localizedMessage} ")
                    return@withContext null
                }
            }
        }

        return@withContext null
    }
