/*
 * Builds an Android InputFilter from a filter type and a string value, then appends it to a
 * TextView's current filters so the earlier ones keep applying alongside it.
 */
package net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext

import android.text.InputFilter
import android.widget.TextView
import net.melreno.paragonandroid.Helpers.NumberFilterIntegerNoMinus
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.filters.numberfilter.DecimalPlacesFilter

class FilterUtilsExt {

    companion object {
        // Applies an input filter to the TextView based on the filter type and value provided.
        @JvmStatic
        fun applyFilter(textView: TextView, value: String, filterType: MyFilterType) {
            val filter = createFilter(value, filterType)
            val filters = textView.filters

            if (filters != null && filters.isNotEmpty()) {
                // The plus operator makes a new array with the filter at the end, and assigning it
                // back is what makes the TextView use it.
                textView.filters = filters + filter
            } else {
                textView.filters = arrayOf(filter)
            }
        }

        private fun createFilter(value: String, filterType: MyFilterType): InputFilter {
            // This when is an expression with no else branch, so any new MyFilterType constant
            // needs a branch here before it compiles.
            return when (filterType) {
                MyFilterType.INPUT_LENGTH_FILTER -> {
                    // value must parse as an Int, so "10" limits input to 10 characters, while
                    // "abc" throws NumberFormatException out of applyFilter.
                    InputFilter.LengthFilter(value.toInt())
                }
                MyFilterType.NUMBER_INTEGER_NO_MINUS_FILTER -> {
                    // value is ignored for this type.
                    NumberFilterIntegerNoMinus()
                }
                MyFilterType.DECIMAL_PLACES_FILTER -> {
                    DecimalPlacesFilter(value.toInt())
                }
            }
        }
    }
}
