/*
 * Shows a searchable list of ScreenLine texts, one per row, with rows alternating between green
 * and white backgrounds. fullList is the caller's list and drives both binding and the item count,
 * while listToFilter is a snapshot copied at construction that every search starts from. The
 * Filter from getFilter builds the matching subset in performFiltering, and publishResults
 * replaces fullList's contents with it and redraws, so the caller's own list changes too. Row
 * clicks are left to the view holder, which receives the listener.
 */
package net.melreno.paragonandroid.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Interfaces.OnRecyclerViewListener;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.ViewHolders.RecyclerViewHolderOneTextView;

import timber.log.Timber;

/**
 * Filterable adapter showing the text of each ScreenLine in one TextView.
 */
public class RecyclerViewAdapterOneTextView extends RecyclerView.Adapter<RecyclerViewHolderOneTextView> implements Filterable {

    private final List<ScreenLine> fullList;
    /**
     * Copied once in the constructor, so items added to the caller's list later are never
     * searched, and a narrowed search can widen again.
     */
    private final List<ScreenLine> listToFilter;
    private final Context m_context;
    private final OnRecyclerViewListener mOnRecyclerViewListener;
    private static final String TAG = "RecyclerViewAdapterOneTextView";

    public RecyclerViewAdapterOneTextView(List<ScreenLine> fullList, Context m_context, String row, OnRecyclerViewListener onRecyclerViewListener) {

        this.fullList = fullList;
        this.listToFilter = new ArrayList<> ( fullList );

        this.m_context = m_context;
        this.mOnRecyclerViewListener = onRecyclerViewListener;

        Timber.d ( " constructor " );

    }


    @Override
    public RecyclerViewHolderOneTextView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from ( parent.getContext () ).inflate ( R.layout.recycler_view_item_one_text_view, parent, false );
        Timber.d ( " onCreateViewHolder " );
        return new RecyclerViewHolderOneTextView (view, mOnRecyclerViewListener );
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolderOneTextView holder, int position) {

        ScreenLine sl = fullList.get ( position );
        holder.text1.setText ( sl.getText () );

        setBackgroundColorForFields ( holder, m_context );

        Timber.d ( " onBindViewHolder " );

    }

    /**
     * setBackgroundColorForFields
     * @param holder - the holder object from onBindViewHolder
     * @param context - context used to resolve the colours
     */
    private void setBackgroundColorForFields(RecyclerViewHolderOneTextView holder, Context context) {
        // Even positions get green and odd ones white: rows 0, 2 and 4 are green, rows 1 and 3
        // white.
        if (holder.getAdapterPosition() % 2 == 0) {
            holder.relativeLayout.setBackgroundColor( ContextCompat.getColor(context, R.color.green_background ));
        }
        else {
            holder.relativeLayout.setBackgroundColor( ContextCompat.getColor(context, R.color.white_text ));
        }
        Timber.d ( " setBackgroundColorForFields " );
    }

    @Override
    public int getItemCount() {
        return fullList.size();
    }


    private final Filter searchFilter = new Filter () {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults filterResults = new FilterResults ();
            List<ScreenLine> filteredList = new ArrayList<> ();

            // A null or empty query restores every item from the snapshot.
            if (charSequence == null || charSequence.length () == 0) {
                filteredList.addAll ( listToFilter );
            } else {
                // The query is lower-cased, then trimmed, and matched as a substring of the
                // lower-cased text: " An " becomes "an", which finds "Banana" and "ANT" but not
                // "Bee".
                String filterPattern = charSequence.toString ().toLowerCase ().trim ();

                for ( ScreenLine sl : listToFilter) {

                    // Each ScreenLine must have non-null text, or toLowerCase throws.
                    if (sl.getText().toLowerCase().contains ( filterPattern )) {
                        filteredList.add (sl);
                    }

                }

            }

            filterResults.values = filteredList;

            Timber.d ( " performFiltering " );

            return filterResults;

        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

            // Clearing and then adding keeps fullList the same object the caller holds; the field
            // is final, so the reference itself cannot be swapped.
            fullList.clear ();

            fullList.addAll ( (List) filterResults.values );

            notifyDataSetChanged ();

            Timber.d ( " publishResults " );
        }
    };

    @Override
    public Filter getFilter() {
        return searchFilter;
    }

}
