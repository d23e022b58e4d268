/*
 * Supplies a list of strings to a spinner-style view, turning each string into one row inflated
 * from the spinner_item layout; the row count is the list size and each row shows the string at
 * its position.
 */
package net.melreno.paragonandroid.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import net.melreno.paragonandroid.R;

public class AlertDialogSpinnerAdapter extends BaseAdapter {

    Context context;
    ArrayList<String> spinnerArrayList;
    LayoutInflater layoutInflater;

    public AlertDialogSpinnerAdapter(Context context, ArrayList<String> arrayList) {
        this.context = context;
        this.spinnerArrayList = arrayList;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return spinnerArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {

        // A new row view is inflated on every call, and because the parent is null the layout
        // root's own layout parameters are not applied.
        convertView = layoutInflater.inflate(R.layout.spinner_item, null);
        TextView textView = convertView.findViewById(R.id.tv_spinner);

        textView.setText(spinnerArrayList.get(i));

        return convertView;
    }
}
