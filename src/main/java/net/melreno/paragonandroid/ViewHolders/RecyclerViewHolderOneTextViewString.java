/*
 * A RecyclerView row holder looking up the same text1 and relativeLayout ids as
 * RecyclerViewHolderOneTextView, differing only in its log message. A tap on the row passes the
 * adapter position to the supplied OnRecyclerViewListener.
 */
package net.melreno.paragonandroid.ViewHolders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.melreno.paragonandroid.Interfaces.OnRecyclerViewListener;
import net.melreno.paragonandroid.R;

import timber.log.Timber;

public class RecyclerViewHolderOneTextViewString extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    private static final String TAG = RecyclerViewHolderOneTextViewString.class.getSimpleName();
    public final TextView text1;
    public final RelativeLayout relativeLayout;
    private final OnRecyclerViewListener onRecyclerViewListener;

    public RecyclerViewHolderOneTextViewString(View itemView, OnRecyclerViewListener onRecyclerViewListener) {
        super(itemView);
        text1 = itemView.findViewById(R.id.text1);
        relativeLayout = itemView.findViewById(R.id.relativeLayout);
        itemView.setOnClickListener(this);

        this.onRecyclerViewListener = onRecyclerViewListener;
        Timber.d("\nRecyclerViewHolderOneTextViewString constructor ");
    }

    @Override
    public void onClick(View view) {
        // The position can be RecyclerView.NO_POSITION (-1) if the item is gone or the layout is
        // pending, so the listener must check it before indexing its data.
        onRecyclerViewListener.onRecyclerClick(getAdapterPosition());
    }
}
