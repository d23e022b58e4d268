/*
 * Shows a searchable list of strings, one per row in the one text view layout, on alternating
 * green and white backgrounds. fullList is the caller's list, and rows and the count are read from
 * it. listToFilter is a copy taken at construction that each search scans. The filter from
 * getFilter computes matches from that snapshot, and publishResults writes them back into fullList
 * and redraws, so the caller's list is edited in place. Click handling is passed to the view
 * holder through the listener.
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

import net.melreno.paragonandroid.Interfaces.OnRecyclerViewListener;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.ViewHolders.RecyclerViewHolderOneTextViewString;

import timber.log.Timber;

/**
 * RecyclerViewAdapterOneTextView can be used with String input
 * The recycler_view_item_one_text_view.xml layout is used
 */
public class RecyclerViewAdapterOneTextViewString extends RecyclerView.Adapter<RecyclerViewHolderOneTextViewString> implements Filterable {

    /**
     * Snapshot copied in the constructor: strings added to the caller's list afterwards never
     * appear in results, while clearing the query brings back all the original ones.
     */
    private final List<String> listToFilter;
    private final List<String> fullList;
    private final Context m_context;
    private final OnRecyclerViewListener mOnRecyclerViewListener;

    private static final String TAG = "RecyclerViewAdapterOneTextViewString";

    public RecyclerViewAdapterOneTextViewString(List<String> fullList, Context m_context, String row, OnRecyclerViewListener onRecyclerViewListener) {

        this.fullList = fullList;
        this.listToFilter = new ArrayList<> ( fullList );

        this.m_context = m_context;
        this.mOnRecyclerViewListener = onRecyclerViewListener;

        Timber.d("\nRecyclerViewAdapterOneTextViewString constructor " );

    }


    @Override
    public RecyclerViewHolderOneTextViewString onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from ( parent.getContext () ).inflate ( R.layout.recycler_view_item_one_text_view, parent, false );
        Timber.d("\nRecyclerViewHolderOneTextViewString onCreateViewHolder");
        return new RecyclerViewHolderOneTextViewString (view, mOnRecyclerViewListener );
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolderOneTextViewString holder, int position) {

        String sl = fullList.get ( position );
        holder.text1.setText ( sl );

        setBackgroundColorForFields ( holder, m_context );

        Timber.d("\nonBindViewHolder");

    }

    /**
     * setBackgroundColorForFields
     * @param holder - the holder object from onBindViewHolder
     * @param context - context used to resolve the colours
     */
    private void setBackgroundColorForFields(RecyclerViewHolderOneTextViewString holder, Context context) {

        // The parity of the current adapter position picks the colour: positions 0 and 2 are
        // green, 1 and 3 white.
        if (holder.getAdapterPosition() % 2 == 0) {
            holder.relativeLayout.setBackgroundColor( ContextCompat.getColor(context, R.color.green_background ));
        }
        else {
            holder.relativeLayout.setBackgroundColor( ContextCompat.getColor(context, R.color.white_text ));
        }

        Timber.d("\nsetBackgroundColorForFields - green and white");
    }

    @Override
    public int getItemCount() {
        return fullList.size();
    }


    private final Filter searchFilter = new Filter () {

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {

            FilterResults filterResults = new FilterResults ();

            List<String> filteredList = new ArrayList<> ();

            // No query, or an empty one, lists every string in the snapshot.
            if (charSequence == null || charSequence.length () == 0) {
                filteredList.addAll ( listToFilter );
            } else {

                // Lower-casing happens before trimming, and matching is a substring test on the
                // lower-cased string: query "  Lo" becomes "lo", which keeps "Hello" and "LOAN"
                // but drops "Lane".
                String filterPattern = charSequence.toString ().toLowerCase ().trim ();
                for ( String sl : listToFilter) {
                    // A null string in the snapshot makes toLowerCase throw.
                    if (sl.toLowerCase ().contains ( filterPattern )) {
                        filteredList.add ( sl );
                    }
                }
            }

            filterResults.values = filteredList;
            Timber.d("\nFilterResults performFiltering");
            return filterResults;

        }

        // The raw List cast is what the unchecked suppression covers; values always holds the
        // List<String> built in performFiltering.
        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

            // fullList is final and shared with the caller, so its contents are replaced in place
            // rather than the reference.
            fullList.clear ();
            fullList.addAll ( (List) filterResults.values );
            notifyDataSetChanged ();
            Timber.d("\npublishResults");
        }

    };

    @Override
    public Filter getFilter() {
        return searchFilter;
    }

}
