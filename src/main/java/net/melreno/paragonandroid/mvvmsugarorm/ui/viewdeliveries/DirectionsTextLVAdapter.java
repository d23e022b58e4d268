/*
 * Shows each direction string as a list row and makes any http or https address in it bold, orange
 * and tappable. getView reuses the row view when it is given one, rebuilds the styled text for the
 * position, and then applies the links on the TextView.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.melreno.paragonandroid.R;

public class DirectionsTextLVAdapter extends ArrayAdapter<String> {
    private Context context;
    /**
     * This is the same list handed to ArrayAdapter, so a position indexes the same entry here and
     * in the base class.
     */
    private List<String> data;

    public DirectionsTextLVAdapter(Context context, List<String> data) {
        super(context, R.layout.item_view_white_no_border, data);
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_view_white_no_border, parent, false);
        }

        // The row layout must contain a TextView with the id android.R.id.text1.
        TextView tv = convertView.findViewById(android.R.id.text1);
        // SpannableString wraps the raw text so style spans can be added without changing the
        // characters.
        SpannableString text = new SpannableString(data.get(position));

        // Extract URLs and make them stand out (bold + color); the linking below keeps these spans
        Matcher matcher = Pattern.compile("http[s]?://[a-zA-Z0-9./-]+").matcher(text);
        while (matcher.find()) {
            // Make URL bold and colored
            text.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new ForegroundColorSpan(Color.parseColor("#CC5500")), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(text);

        // Make all URLs clickable
        Linkify.addLinks(tv, Linkify.WEB_URLS);
        Linkify.addLinks(tv, Pattern.compile("http[s]?://[a-zA-Z0-9./-]+"), null);

        return convertView;
    }
}
