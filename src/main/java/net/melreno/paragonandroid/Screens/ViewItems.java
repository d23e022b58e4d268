/*
 * Base screen that shows a list of lines in a searchable RecyclerView. onCreate creates the shared
 * screenArray, calls the findItems hook so a subclass can fill it, then builds the list view and
 * the search box around that same list. The adapter is handed screenArray and the
 * subclass-supplied originalActivityNameInViewItems, and the search box filters through that
 * adapter. A tap highlights the tapped row, scrolling to it first if it is off screen, and then
 * marks that line through lineClick.
 */
package net.melreno.paragonandroid.Screens;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import net.melreno.paragonandroid.Adapters.RecyclerViewAdapterOneTextView;
import net.melreno.paragonandroid.Helpers.RecyclerViewColorAndPosition;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Interfaces.OnRecyclerViewListener;
import net.melreno.paragonandroid.R;

import timber.log.Timber;

public abstract class ViewItems extends Activity
        implements OnRecyclerViewListener {

    private static final String TAG = "ViewItems";

    private static final String VIEWPRODUCTGROUPS = "ViewProductGroups";
    private static final String VIEWPRODUCT = "ViewProducts";
    private static final String VIEWDELIVERYNOTES = "ViewDeliveryNotes";


    /**
     * Must be non-null before onCreate reaches setUpSearchView, since it is compared there with
     * equalsIgnoreCase; it is also passed to the adapter.
     */
    protected String originalActivityNameInViewItems;

    protected RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private FirebaseAnalytics mFirebaseAnalytics;
    private SearchView searchView;

    /**
     * Click positions index directly into this list, which the adapter shows.
     */
    protected ArrayList<ScreenLine> screenArray = null;
    private View thisView;

    private long lngStartTimeBuildingOnCreateInMillis = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_items);

        Timber.d("onCreate");
        lngStartTimeBuildingOnCreateInMillis = System.currentTimeMillis();

        // Keeps the display awake for as long as this window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Created before findItems so a subclass can add lines to it before the adapter is built.
        screenArray = new ArrayList<>();

        findItems();

        searchView = findViewById(R.id.search);

        setUpRecyclerView();
        setUpSearchView();


        // Elapsed milliseconds times 0.001 gives seconds, so 1500 ms logs as "1.5".
        String s = "" + ((System.currentTimeMillis() - lngStartTimeBuildingOnCreateInMillis) * 0.001);
        Timber.d("onCreate-> takes: " + s + " seconds");


    }


    /**
     * Empty hook that subclasses override to load their lines into screenArray.
     */
    protected void findItems() {
    }

    @Override
    public void onRecyclerClick(final int position) {
        Timber.d(" onRecyclerClick ");

        final ScreenLine screenLine = screenArray.get(position);

        final RecyclerViewColorAndPosition recyclerViewColorAndPosition = new RecyclerViewColorAndPosition();

        // Visible rows can be highlighted at once; an off-screen row is scrolled to first.
        if (recyclerViewColorAndPosition.isRecyclerViewPositionSeenOnTheScreen(position, screenArray, layoutManager)) {
            recyclerViewColorAndPosition.setBackgroundColorWhenClick(position, screenArray, layoutManager);
            Timber.d(" the clicked item was highlighted: ");

        } else {
            Timber.d(" jump to the position first and then highlight the clicked item: ");
            recyclerViewColorAndPosition.jumpToRecyclerViewPosition(position, screenArray, recyclerViewAdapterOneTextView, recyclerView);

            // The highlight is put off by 100 ms after the jump, giving the scroll time to bring
            // the row onto the screen.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerViewColorAndPosition.setBackgroundColorWhenClick(position, screenArray, layoutManager);
                }
            }, 100);
        }
        lineClick(thisView, screenLine);
    }

    private void setUpRecyclerView() {
        Timber.d(" setUpRecyclerView ");

        recyclerView = findViewById(R.id.recycler_view);
        // Tells the RecyclerView that adapter changes do not change its own size, so it need not
        // re-measure itself.
        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(this);
        recyclerViewAdapterOneTextView = new RecyclerViewAdapterOneTextView(screenArray, this, originalActivityNameInViewItems, this);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(recyclerViewAdapterOneTextView);
    }

    private void setUpSearchView() {
        Timber.d(" setUpSearchView ");
        //Search Function**************************  start
        SearchView.SearchAutoComplete searchAutoComplete = searchView.findViewById(com.google.android.material.R.id.search_src_text);

        // The hint follows the activity name, case-insensitively; any unmatched name gets the
        // delivery-notes hint.
        if (originalActivityNameInViewItems.equalsIgnoreCase(VIEWPRODUCTGROUPS))
            searchAutoComplete.setHint("Search Groups ...");
        else if (originalActivityNameInViewItems.equalsIgnoreCase(VIEWPRODUCT))
            searchAutoComplete.setHint("Search Products ...");
        else if (originalActivityNameInViewItems.equalsIgnoreCase(VIEWDELIVERYNOTES))
            searchAutoComplete.setHint("Search Delivery Notes ...");
        else
            searchAutoComplete.setHint("Search Delivery Notes ...");

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                Timber.d(" onQueryTextSubmit ");
                // Returning false leaves the SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Filters on every keystroke rather than on submit, so the list narrows as the
                // user types.
                recyclerViewAdapterOneTextView.getFilter().filter(s);
                Timber.d(" onQueryTextChange ");
                return false;
            }
        });
    }

    /**
     * Built in setUpRecyclerView, which onCreate runs before setUpSearchView, so the search
     * listener and the click handler can both rely on it.
     */
    private RecyclerViewAdapterOneTextView recyclerViewAdapterOneTextView;

    public void lineClick(View viewThisLocal, ScreenLine screenLine) {
        Timber.d("lineClick" + "(" + (viewThisLocal instanceof TextView ? ((TextView) viewThisLocal).getText() : "") + ")");
        // Marks the line's state as 1; the view is used only for the log text, which is empty
        // unless it is a TextView.
        screenLine.setState(1);
    }

}
