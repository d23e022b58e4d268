/*
 * Renders each ScreenLine in a ListView as a row whose layout, and so its colours, depends on the
 * line. getItemViewType maps the line's type constant to one of six view type ids, and getView
 * inflates a layout for that id. If the line also carries a background colour name, getView throws
 * that view away and uses the layout getViewWithLayout picks for the name. The row text is the
 * item's toString(), and the item's state sets the ListView's checked flag for that position. Each
 * call inflates a new view and ignores convertView.
 */
package net.melreno.paragonandroid.Helpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import net.melreno.paragonandroid.R;

import timber.log.Timber;

public class ScreenLineAdapter extends ArrayAdapter<ScreenLine> {

    private static final String TAG = "ScreenLineAdapter";

    public ScreenLineAdapter(Context context, int textViewResourceId, ArrayList<ScreenLine> tweets) {
        super(context, textViewResourceId, tweets);
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the ListView ask isEnabled for each position instead of assuming
        // that every row is enabled.
        return false;
    }

    @Override
    public int getViewTypeCount() {
        // Must stay one more than the largest id getItemViewType returns (0 to 5), because the
        // ListView keeps one recycled-view pool per id; a new id means raising this count.
        return 6;
    }

    @Override
    public int getItemViewType(int position) {
        Timber.d(" getItemViewType ");
        ScreenLine u = getItem(position);
        // The mapping is CUST to 0, TEXT to 2, DMSG to 3, COLL to 4 and ESOP to 5; any other type
        // falls to 1, which getView treats as its default layout.
        switch (u.getType()) {
            case ScreenLine.CUST:
                return 0;
            case ScreenLine.TEXT:
                return 2;
            case ScreenLine.DMSG:
                return 3;
            case ScreenLine.COLL:
                return 4;
            case ScreenLine.ESOP:
                return 5;
            default:
                return 1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Timber.d(" getView ");
        int viewType;
        boolean state;
        ScreenLine u = getItem(position);
        View v = null;

        // The inflater comes from the adapter's context on every call.
        LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        viewType = getItemViewType(position);
        // Each id picks a fixed layout; id 1 reaches the default branch and gets screenline2.
        switch (viewType) {
            case 5:
                Timber.d(" getView -> case 5 esop customer ");
                Timber.d(" getView -> case 5 esop customer, \nconfirm product is true, background color is dark pink");
                v = vi.inflate(R.layout.screenline12, parent, false);
                break;
            case 4:
                Timber.d(" getView -> case 4 collection payment, background color is white ");
                v = vi.inflate(R.layout.screenline5, parent, false);
                break;
            case 3:
                Timber.d(" getView -> case 3 driver message, background color is red ");
                v = vi.inflate(R.layout.screenline4, parent, false);
                break;
            case 2:
                Timber.d(" getView -> case 2, driver note, background color is light yellow ");
                v = vi.inflate(R.layout.screenline3, parent, false);
                break;
            case 0:
                Timber.d(" getView -> case 0, customer, background color is light green ");
                v = vi.inflate(R.layout.screenline1, parent, false);
                break;
            default:
                Timber.d(" getView -> case default, \nbackground color is white ");
                v = vi.inflate(R.layout.screenline2, parent, false);
                break;
        }

        // A non-null colour name overrides the type-based layout chosen above. The URN is only
        // used for logging, and the literal "null" is logged when it is missing.
        if (u != null && u.getBackgroundColorType() != null) {
            String str_urn = "null";
            if (u.getURN() != null) {
                str_urn = u.getURN();
            }
            Timber.d(" getView -> the new way how to set the background color,  \nline.getBackgroundColorType()!=null, \nbackground color is: " + u.getBackgroundColorType() + " background color urn: " + str_urn);
            v = getViewWithLayout(vi, parent, u.getBackgroundColorType(), str_urn);
        }

        ((TextView) v).setText(u.toString());

        // A state above zero marks the row checked, while zero or negative unchecks it; the cast
        // on the next line requires the parent to be a ListView, and the cast before it requires
        // each layout's root view to be a TextView.
        state = (u.getState() > 0) ? true : false;
        ((ListView) parent).setItemChecked(position, state);

        return v;
    }

    /**
     * Maps a colour name to a layout and returns null when the inflater, parent or name is null.
     * Some names reuse the type-based layouts: "lightgreen" matches type 0, "whitebold" type 1,
     * "lightyellow" type 2, "lightpink" type 3, "white" type 4 and "darkpink" type 5.
     */
    private View getViewWithLayout(LayoutInflater vi, ViewGroup parent, String str_color, String str_urn) {
        Timber.d(" getViewWithLayout ");
        View view = null;
        if (vi != null && parent != null && str_color != null) {
            Timber.d(" getViewWithLayout -> LayoutInflater, ViewGroup and String str_color is not null ");
            Timber.d(" getViewWithLayout -> color and urn, urn: " + str_urn + " color: " + str_color);
            // A String switch compares with equals, so matching is exact and case-sensitive; for
            // example "LightGreen" matches no case and falls to the default.
            switch (str_color) {
                case "blueblack":
                    Timber.d(" getViewWithLayout -> case, blueblack ");
                    view = vi.inflate(R.layout.screenline14_blueblack, parent, false);
                    break;
                case "greyblack":
                    Timber.d(" getViewWithLayout -> case, greyblack ");
                    view = vi.inflate(R.layout.screenline8_greyblack, parent, false);
                    break;
                case "blackwhite":
                    Timber.d(" getViewWithLayout -> case, blackwhite ");
                    view = vi.inflate(R.layout.screenline13_blackwhite, parent, false);
                    break;
                case "darkbrown":
                    Timber.d(" getViewWithLayout -> case, darkbrown ");
                    view = vi.inflate(R.layout.screenline7_darkbrownwhite, parent, false);
                    break;
                case "yellowreditalic":
                    Timber.d(" getViewWithLayout -> case, yellowreditalic ");
                    view = vi.inflate(R.layout.screenline9_yellowred, parent, false);
                    break;
                case "darkpink":
                    Timber.d(" getViewWithLayout -> case, darkpink ");
                    view = vi.inflate(R.layout.screenline12, parent, false);
                    break;
                case "red":
                    Timber.d(" getViewWithLayout -> case, red ");
                    view = vi.inflate(R.layout.screenline6, parent, false);
                    break;
                case "redyellowitalic":
                    Timber.d(" getViewWithLayout -> case, redyellowitalic ");
                    view = vi.inflate(R.layout.screenline18_redyellow, parent, false);
                    break;
                case "lightpink":
                    Timber.d(" getViewWithLayout -> case, lightpink ");
                    view = vi.inflate(R.layout.screenline4, parent, false);
                    break;
                case"whitebold":
                    Timber.d(" getViewWithLayout -> case, whitebold ");
                    view = vi.inflate(R.layout.screenline2, parent, false);
                    break;
                case "white":
                    Timber.d(" getViewWithLayout -> case, white ");
                    view = vi.inflate(R.layout.screenline5, parent, false);
                    break;
                case "lightgreen":
                    Timber.d(" getViewWithLayout -> case, lightgreen ");
                    view = vi.inflate(R.layout.screenline1, parent, false);
                    break;
                case "darkgreen":
                    Timber.d(" getViewWithLayout -> case, darkgreen ");
                    view = vi.inflate(R.layout.screenline11, parent, false);
                    break;
                case "lightyellow":
                    Timber.d(" getViewWithLayout -> case, lightyellow ");
                    view = vi.inflate(R.layout.screenline3, parent, false);
                    break;
                case "half_purple_and_orange_white":
                    Timber.d(" getViewWithLayout -> case, half_dark_purple_and_orange_white ");
                    view = vi.inflate(R.layout.screenline17_purple_orange, parent, false);
                    break;
                case "orange_white":
                    Timber.d(" getViewWithLayout -> case, dark_orange_white ");
                    view = vi.inflate(R.layout.screenline16_orange, parent, false);
                    break;
                case "purple_white":
                    Timber.d(" getViewWithLayout -> case, dark_purple_white ");
                    view = vi.inflate(R.layout.screenline15_purple, parent, false);
                    break;
                // Any unrecognised name, including an empty one, gets the same white layout as
                // "white".
                default:
                    Timber.d(" getViewWithLayout -> case, default - white ");
                    view = vi.inflate(R.layout.screenline5, parent, false);
                    break;
            }
        }

        // Null only when the guard above fails; otherwise every branch assigns a view.
        return view;
    }
}
