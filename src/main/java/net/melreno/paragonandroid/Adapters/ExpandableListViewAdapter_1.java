/*
 * Feeds an expandable list whose group headers show the group name itself and whose child rows
 * show the text of ScreenLine objects. Group names in arrLGroups act as keys into hmLItems, which
 * holds each group's children in order, so a child is found through getGroup and then the map.
 * Both collections are kept by reference and read on every call, so the caller's later changes to
 * them are what the list reads.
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

public class ExpandableListViewAdapter_1 extends BaseExpandableListAdapter {

    /**
     * Static, so all instances share the context of the last adapter built; get() yields null once
     * that context is collected, and the inflation below would then throw.
     */
    private static WeakReference<Context> m_context;

    private ArrayList<String> arrLGroups = null;
    private HashMap<String, ArrayList<ScreenLine>> hmLItems = null;

    public ExpandableListViewAdapter_1(Context context, ArrayList<String> arrLGroups,
                                       HashMap<String, ArrayList<ScreenLine>> hmLItems) {

        m_context = new WeakReference<>(context);

        this.arrLGroups = arrLGroups;
        this.hmLItems = hmLItems;
    }

    @Override
    public int getGroupCount() {
        return arrLGroups.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // A group name without an entry in hmLItems makes get return null and size() throw.
        return hmLItems.get( getGroup( i ) ).size();
    }

    @Override
    public Object getGroup(int i) {
        return arrLGroups.get( i );
    }

    @Override
    public Object getChild(int i, int i1) {
        return hmLItems.get( getGroup( i ) ).get( i1 );
    }

    @Override
    public long getGroupId(int i) {
        // Ids equal positions within their own level, so children of different groups repeat ids;
        // hasStableIds returning false keeps the list from relying on them.
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int i, boolean b, View convertView, ViewGroup viewGroup) {

        // Inflates only when the list offers no view to recycle; a recycled header simply has its
        // text replaced.
        if ( convertView == null ){

            LayoutInflater infalInflater = ( LayoutInflater ) m_context.get().getSystemService( Context.LAYOUT_INFLATER_SERVICE );

            convertView = infalInflater.inflate( R.layout.expandable_list_view_group_1, null );

        }

        TextView tvGroup = convertView.findViewById( R.id.tv_group_elv_1 );
        tvGroup.setText( ( String ) getGroup( i ) );

        TextView tvGroup2 = convertView.findViewById( R.id.tv_group_2_elv_1 );

        return convertView;

    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        if ( convertView == null ) {
            LayoutInflater infalInflater = ( LayoutInflater ) m_context.get().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            convertView = infalInflater.inflate( R.layout.expandable_list_view_item_1, null );
        }

        TextView tvItem = convertView.findViewById( R.id.tv_item_elv_1 );
        tvItem.setText ( ( ( ScreenLine ) getChild( groupPosition, childPosition ) ).getText () );

        return convertView;

    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

}
