package net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.filters.numberfilter

import android.text.InputFilter
import android.text.Spanned

class DecimalPlacesFilter(private val decimalDigits: Int) : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val existingText = dest.toString()
        val newTextBuilder = StringBuilder(existingText)
        newTextBuilder.replace(dstart, dend, source.subSequence(start, end).toString())
        val newText = newTextBuilder.toString()

        // Use regex to check the format
        if (!isValid(newText)) {
            return ""
        }
        return null // Accept the new text if it's valid
    }

    private fun isValid(input: String): Boolean {
        // Regular expression to validate the number of digits after the decimal point
        val regex = "^\\d+(\\.\\d{0,$decimalDigits})?$" // Allow up to `decimalDigits` decimal places
        return input.matches(regex.toRegex())
    }
}
