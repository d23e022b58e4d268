/*
 * Feeds an expandable list in which each group header and each child row show two texts taken from
 * ScreenLine objects. Group names in arrLGroups act as keys into hmLItems to find a group's
 * children. arrLSlGroups supplies the ScreenLine whose two texts fill the header, matched to the
 * group name ignoring case. The constructor copies the inputs into the adapter's own collections,
 * so later changes to the caller's lists or map do not change what is shown, though the child
 * lists inside the map are still shared.
 */
package net.melreno.paragonandroid.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.R;

import timber.log.Timber;

public class ExpandableListViewAdapterTwoInputs extends BaseExpandableListAdapter {

    /**
     * Static, so every instance shares the context of the most recently constructed adapter; the
     * weak reference does not keep that context alive, and get() returns null once it has been
     * collected.
     */
    private static WeakReference<Context> m_context;

    private ArrayList<String> arrLGroups = null;
    private ArrayList<ScreenLine> arrLSlGroups = null;
    private HashMap<String, ArrayList<ScreenLine>> hmLItems = null;
    private HashMap<String, ArrayList<ScreenLine>> hmLItemsOriginal = null;
    private static final String TAG = "ExpandableListViewAdapterTwoInputs";

    public ExpandableListViewAdapterTwoInputs( Context context, ArrayList<String> arrLGroups, ArrayList<ScreenLine> arrLSlGroups,
                                               HashMap<String, ArrayList<ScreenLine>> hmLItems ) {

        m_context = new WeakReference<>( context );

        this.arrLGroups = new ArrayList <> (  );
        this.arrLGroups.addAll( arrLGroups );

        this.arrLSlGroups = new ArrayList <> (  );
        this.arrLSlGroups.addAll( arrLSlGroups );

        this.hmLItemsOriginal = new HashMap <> (  );
        this.hmLItemsOriginal.putAll( hmLItems );

        this.hmLItems = new HashMap <> (  );
        this.hmLItems.putAll( hmLItems );
        Timber.d( "Constructor-> associate all values" );

    }

    @Override
    public int getGroupCount() {
        return arrLGroups.size();
    }

    @Override
    public int getChildrenCount( int i ) {
        // Every group name must be a key of hmLItems; a missing key gives null and size() throws a
        // NullPointerException.
        return hmLItems.get( getGroup( i ) ).size();
    }

    @Override
    public Object getGroup( int i ) {
        return arrLGroups.get( i );
    }

    @Override
    public Object getChild( int i, int i1 ) {
        return hmLItems.get( getGroup( i ) ).get( i1 );
    }

    @Override
    public long getGroupId( int i ) {
        // Ids are plain positions, and hasStableIds returning false tells the list not to rely on
        // them across data changes.
        return i;
    }

    @Override
    public long getChildId( int i, int i1 ) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView( int i, boolean b, View convertView, ViewGroup viewGroup ) {

        ScreenLine sl = null;

        if ( convertView == null ) {
            LayoutInflater infalInflater = ( LayoutInflater ) m_context.get().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            convertView = infalInflater.inflate( R.layout.expandable_list_view_group_two_inputs, null );
        }

        // the TextViews in the group header are displayed.
        TextView tvGroup = convertView.findViewById( R.id.tv_group_elv_two_inputs );
        TextView tvGroup2 = convertView.findViewById( R.id.tv_group_2_elv_two_inputs );
        String group = ( String ) getGroup( i );
        // The scan does not stop at its first match, so when several header lines match the name
        // ignoring case the last one wins: for group "north", lines "North" then "NORTH" leave sl
        // at "NORTH".
        for ( int x = 0; x < arrLSlGroups.size ( ); x++ ) {
            if ( arrLSlGroups != null && group != null && !group.isEmpty ( ) ) {
                if ( ( arrLSlGroups.get ( x ).getText ( ) ).equalsIgnoreCase ( group ) ) sl = arrLSlGroups.get ( x );
            }
        }
        // With no matching line both TextViews are left untouched, so a recycled view keeps the
        // text it already held.
        if ( sl != null ) {
            tvGroup.setText ( sl.getText ( ) );
            tvGroup2.setText ( sl.getText_2 ( ) );
        }

        return convertView;

    }

    @Override
    public View getChildView( int groupPosition, int childPosition, boolean b, View convertView, ViewGroup viewGroup ) {

        if ( convertView == null ) {
            LayoutInflater infalInflater = ( LayoutInflater ) m_context.get().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            convertView = infalInflater.inflate( R.layout.expandable_list_view_item_two_inputs, null );
        }

        TextView tvItem = convertView.findViewById( R.id.tv_item_elv_two_inputs );
        // The child's getText fills the first column and getText_2 the second, mirroring the two
        // texts of the group header.
        tvItem.setText( ( ( ScreenLine ) getChild( groupPosition, childPosition ) ).getText() );

        TextView tvItem2 = convertView.findViewById( R.id.tv_item_2_elv_two_inputs );
        tvItem2.setText( ( ( ScreenLine ) getChild( groupPosition, childPosition ) ).getText_2() );

        return convertView;

    }

    @Override
    public boolean isChildSelectable( int i, int i1 ) {
        return true;
    }

    public void filterData( String query ) {

        Timber.d( "filterData " );

    }

}
