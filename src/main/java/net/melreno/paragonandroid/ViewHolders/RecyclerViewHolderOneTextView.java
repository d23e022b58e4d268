/*
 * A RecyclerView row holder with one TextView and a RelativeLayout. A tap anywhere on the row is
 * reported to the supplied OnRecyclerViewListener as the row's adapter position.
 */
package net.melreno.paragonandroid.ViewHolders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.melreno.paragonandroid.Interfaces.OnRecyclerViewListener;
import net.melreno.paragonandroid.R;

import timber.log.Timber;

public class RecyclerViewHolderOneTextView extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    private static final String TAG = RecyclerViewHolderOneTextView.class.getSimpleName();
    public final TextView text1;
    public final RelativeLayout relativeLayout;
    private final OnRecyclerViewListener onRecyclerViewListener;

    public RecyclerViewHolderOneTextView(View itemView, OnRecyclerViewListener onRecyclerViewListener) {
        super(itemView);
        text1 = itemView.findViewById(R.id.text1);
        relativeLayout = itemView.findViewById(R.id.relativeLayout);
        // The listener field is assigned after this registration, but clicks only arrive later,
        // once the row is shown.
        itemView.setOnClickListener(this);

        this.onRecyclerViewListener = onRecyclerViewListener;
        Timber.d(" constructor ");
    }

    @Override
    public void onClick(View view) {
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the item is removed or a
        // layout is pending, and the listener receives that value unchanged.
        onRecyclerViewListener.onRecyclerClick(getAdapterPosition());
    }
}
