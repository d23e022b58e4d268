package net.melreno.paragonandroid.Interfaces;

/**
 * Receives the adapter position of the tapped row, not an id.
 */
public interface OnRecyclerViewListener {

    /**
     * When touching a RecyclerView recyclerViewVH of a recyclerViewAdapter
     * @param position is the position of the recyclerViewAdapter
     */
    void onRecyclerClick(int position);

}
