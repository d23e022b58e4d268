package net.melreno.paragonandroid.Helpers;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import timber.log.Timber;

/**
 * Scrolls to and recolours rows of a RecyclerView backed by a ScreenLine list.
 */
public class RecyclerViewColorAndPosition {

    private static final String TAG = "RecyclerViewColorAndPosition";

    // jump to a specific position in the RecyclerView
    public void jumpToRecyclerViewPosition(int position, List<ScreenLine> list, RecyclerView.Adapter adapter, RecyclerView recycler_view)
    {
        // The list must not be null, because its size is read before the range check.
        Timber.d(" jumpToRecyclerViewPosition position: " + position);
        Timber.d(" jumpToRecyclerViewPosition list size: " + list.size());
        int listSize = list.size();
        if(this.isRecyclerViewPositionExist(position, list)) {
            adapter.notifyDataSetChanged();
            recycler_view.scrollToPosition(position);
            Timber.d(" jumpToRecyclerViewPosition jump to the position: " + position + " with list size: " + listSize + " and text: " + list.get(position).getText());
            adapter.notifyDataSetChanged();
        }
        else {
            Timber.d(" GsonObjectError jumpToRecyclerViewPosition jump to the position: " + position + " with list size: " + listSize);
        }
    }

    // check if position is exist
    private boolean isRecyclerViewPositionExist(int position, List<ScreenLine> list)
    {
        // init output flag
        boolean flagItemExist = false;
        // Valid positions run from 0 to size-1, so an empty list never has a valid position.
        if (list.size() > 0 && position < list.size() && position >= 0) {
            flagItemExist = true;
        }
        Timber.d(" isRecyclerViewPositionExist: " + flagItemExist);
        return flagItemExist;
    }

    // check if item in the position is visible on the screen
    public boolean isRecyclerViewPositionSeenOnTheScreen(int position, List<ScreenLine> list, RecyclerView.LayoutManager layout_manager)
    {
        boolean flag_seen_element = false;
        // check if position is exist
        if(this.isRecyclerViewPositionExist(position, list))
        {
            Timber.d(" isRecyclerViewPositionSeenOnTheScreen position exist: ");
            // check each element
            for ( int i=0; i < list.size(); i++ )
            {
                // check if view exist
                View view1 = layout_manager.findViewByPosition(i);
                // check if view is not null
                if ( view1 != null ) {
                    try {
                        Timber.d(" isRecyclerViewPositionSeenOnTheScreen view exist: ");

                        // check if position of the element is the position we are looking for
                        if ( i==position)
                        {
                            Timber.d(" isRecyclerViewPositionSeenOnTheScreen view for that position is on the screen ");
                            flag_seen_element = true;
                        }
                        else {
                            Timber.d(" isRecyclerViewPositionSeenOnTheScreen view for that position is not on the screen ");
                        }
                    } catch (Exception e) {
                        Timber.d(" isRecyclerViewPositionSeenOnTheScreen view do not exist: ");
                    }
                }
            }
        }
        else {
            Timber.d(" isRecyclerViewPositionSeenOnTheScreen position do not exist: ");
        }
        Timber.d(" isRecyclerViewPositionSeenOnTheScreen end: ");
        // check flag
        Timber.d(" isRecyclerViewPositionSeenOnTheScreen: " + flag_seen_element);
        // return output flag
        return flag_seen_element;
    }

    // set background colour of RecyclerView when press
    public void setBackgroundColorWhenClick(int position, List<ScreenLine> list, RecyclerView.LayoutManager layout_manager)
    {
        // check if position is exist
        if(this.isRecyclerViewPositionExist(position, list))
        {
            Timber.d(" setBackgroundColorWhenClick position exist: ");
            // change background each element
            for ( int i=0; i < list.size(); i++ )
            {
                // check if view exist
                View view1 = layout_manager.findViewByPosition(i);
                // check if view is not null
                if ( view1 != null ) {
                    // set background color
                    try {
                        Timber.d(" setBackgroundColorWhenClick view exist: ");

                        // alternate light green and white rows
                        if ( (i % 2) == 0 ) {
                            view1.setBackgroundColor(Color.parseColor("#b2ff59"));
                        }
                        else {
                            view1.setBackgroundColor(Color.parseColor("#ffffffff"));
                        }
                        // Blue color for the clicked position
                        if ( i==position) view1.setBackgroundColor(Color.parseColor("#40c4ff"));

                    } catch ( Exception e ) {
                        Timber.d(" setBackgroundColorWhenClick view do not exist: ");
                    }
                }
            }
        }
        else {
            Timber.d(" setBackgroundColorWhenClick position do not exist: ");
        }
        Timber.d(" setBackgroundColorWhenClick end: ");
    }
}
