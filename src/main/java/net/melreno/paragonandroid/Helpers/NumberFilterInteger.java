/*
 * Input filter that keeps an edit only if the resulting text is empty or up to 10 digits, with no
 * leading zero followed by another digit: "0" and "105" pass, but "05" and "12a" do not.
 */
package net.melreno.paragonandroid.Helpers;

import android.text.InputFilter;
import android.text.Spanned;

public class NumberFilterInteger implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        StringBuilder builder = new StringBuilder(dest);

        builder.replace(dstart, dend, source.subSequence(start, end).toString());

        if (!builder.toString().matches("^(?!((00|01|02|03|04|05|06|07|08|09)))([0-9]{0,10})")) {
            // On rejection, a deletion is undone by returning the removed text and an insertion is
            // dropped by returning ""; returning null keeps the edit.
            if (source.length() == 0)
                return dest.subSequence(dstart, dend);
            return "";
        }
        return null;
    }
}
