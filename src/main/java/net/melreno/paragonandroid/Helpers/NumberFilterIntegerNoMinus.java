/*
 * Works like NumberFilterInteger, but the resulting text may hold up to 150 digits and leading
 * zeros are allowed; any non-digit, such as a leading minus, is refused.
 */
package net.melreno.paragonandroid.Helpers;

import android.text.InputFilter;
import android.text.Spanned;

public class NumberFilterIntegerNoMinus implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        StringBuilder builder = new StringBuilder(dest);

        builder.replace(dstart, dend, source.subSequence(start, end).toString());

        if (!builder.toString().matches("^(?!([-]))([0-9]{0,150})")) {
            if (source.length() == 0)
                return dest.subSequence(dstart, dend);
            return "";
        }
        return null;
    }
}
