/*
 * An input filter whose filter returns null, which Android treats as accepting the proposed text
 * unchanged.
 */
package net.melreno.paragonandroid.Helpers.number_filters;

import android.text.InputFilter;
import android.text.Spanned;

public class NumberFilterDecimalNegative implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return null;
    }
}
