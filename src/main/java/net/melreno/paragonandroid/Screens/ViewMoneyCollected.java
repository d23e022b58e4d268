/*
 * Shows the payments collected on the day held in curDate as a grouped, searchable list, and
 * prints that list to a Bluetooth printer in one of two layouts. On create, and after each
 * previous or next date step, instantiateDefaultMethods fills the six per-method child lists,
 * builds the seven group header lines and their totals, links group names to child lists in a map,
 * and then binds an adapter and a search box. These lists and the map are static fields: the
 * screen, the search filter and the print code all read them. The options popup stores the chosen
 * layout as a stored reference value and the print preset on the matching PrintTitle record. When
 * the print fragment reports back, onFragmentInteraction reads that layout, builds
 * arrLMainListToPrint, and sends the title, date, round name, body lines and closing text to the
 * printer.
 */
package net.melreno.paragonandroid.Screens;

import android.database.Cursor;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.SearchView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.orm.SugarDb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Adapters.ExpandableListViewAdapterTwoInputs;
import net.melreno.paragonandroid.Helpers.BluetoothPrintService;
import net.melreno.paragonandroid.Helpers.BluetoothPrinterHelper;
import net.melreno.paragonandroid.Helpers.CustomToast;
import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.FirebaseHelper;
import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Helpers.SugarDBHelper;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Models.Payment;
import net.melreno.paragonandroid.Models.PrintTitle;
import net.melreno.paragonandroid.Models.PrintTypeSize;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.PrintTitleBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.PrintTitleBridgeKt;

import timber.log.Timber;

/**
 * Implements the print fragment's callback so that BluetoothPrintFragment can return its
 * connection once a printer is chosen. curDate, date stepping,
 * print_device_name_bluetooth_activity and setPrinterTextSettings are used without a declaration
 * here, so they come from the superclass.
 */
public class ViewMoneyCollected extends CalendarActivity implements BluetoothPrintFragment.OnFragmentInteractionListener {

    /**
     * Payment method codes, visited in this order when the group totals are built. The
     * code-to-method mapping is given by the comments inside populateExpandableListViewGroup. A
     * code missing from this list is never read from the totals map, so a new method needs an
     * entry here, a switch case and its own group line.
     */
    private static final List<Integer> lNumberMethods = Arrays.asList(0, 1, 2, 3, 4, 5);

    /**
     * Assigned only inside setUpExpandableListView, so it stays null until the first setup that
     * gets non-empty inputs. The expand, collapse and search code check it for null before using
     * it.
     */
    private ExpandableListView expandableListView = null;
    private SearchView searchView;

    /**
     * Flat list of lines sent to the printer. populatePrintArrayList rebuilds it before each
     * print. Like the lists below it is static, so every instance of this screen shares it and it
     * outlives the activity.
     */
    private static ArrayList<ScreenLine> arrLMainListToPrint;
    /**
     * Cash child rows, one ScreenLine per query row holding the URN, the customer name and an
     * 'Amount Paid: ' text. Each refresh builds a new list, but first clears the old one, so any
     * holder of the old reference sees it empty rather than stale.
     */
    private static ArrayList<ScreenLine> arrLExpandableListViewItemCash;
    /**
     * Cheque child rows, filled from the query with method code 1 and shown under the CHEQUE
     * header.
     */
    private static ArrayList<ScreenLine> arrLExpandableListViewItemCheque;
    /**
     * Token child rows, filled from the query with method code 3 and shown under the TOKEN header.
     */
    private static ArrayList<ScreenLine> arrLExpandableListViewItemToken;
    /**
     * Credit child rows, filled from the query with method code 4 and shown under the CREDIT
     * header.
     */
    private static ArrayList<ScreenLine> arrLExpandableListViewItemCredit;
    /**
     * Card child rows, filled from the query with method code 5 and shown under the CARD header.
     */
    private static ArrayList<ScreenLine> arrLExpandableListViewItemCard;
    /**
     * Sundry child rows, filled from the query with method code 2. The list still sits after CARD
     * in display order.
     */
    private static ArrayList<ScreenLine> arrLExpandableListViewItemSundry;
    /**
     * Always empty. It exists so that the TOTAL key in the relationship map and the filtered map
     * has a child list to point at. The grand total itself lives in the TOTAL group line.
     */
    private static ArrayList<ScreenLine> arrLExpandableListViewItemTotal;
    /**
     * Group header lines in display order: CASH, CHEQUE, TOKEN, CREDIT, CARD, SUNDRY, TOTAL. Each
     * carries a 'Total …: amount' second text. Position i here must match position i in the
     * group-name list below, because the adapter receives both lists.
     */
    private static ArrayList<ScreenLine> arrLExpandableListViewGroup;
    /**
     * Group names, used as the relationship map keys. populateExpandableListViewRelationship reads
     * positions 0 to 6, so all seven names must be present before it runs.
     */
    private static ArrayList<String> arrLExpandableListViewGroupString;

    /**
     * The adapter, the child-click handler and the search filter all reach child rows only through
     * this map, by group name.
     */
    private static HashMap<String, ArrayList<ScreenLine>> hmItemsAndGroupRelationship;//<Group, Items>

    /**
     * Recreated on every setUpExpandableListView call that gets non-empty inputs. Its group count
     * drives the expand and collapse loops.
     */
    private ExpandableListViewAdapterTwoInputs expandableListViewAdapterTwoInputs;

    /**
     * Set at the start of onCreate and used there only to log how long the build took.
     */
    private long lngStartTimeBuildingOnCreateInMillis = 0;

    /**
     * Included layout that holds the round-name text view. It is looked up once in onCreate.
     */
    private View roundNameInclude = null;

    /**
     * Elapsed-realtime stamp of the last accepted preset click. The four preset menu items share
     * it, so the one-second debounce applies across all of them and not per item.
     */
    private long mLastClickTime = 0;
    /**
     * Fetched again on every onResume before the screen name is logged.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    private static final String TAG = "ViewMoneyCollected";

    /**
     * Sets the layout before any view lookup, because the round-name include, the date text, the
     * list and the search view are all found by id in this layout. The list is built only when a
     * current date exists. The time from start to end is logged in seconds.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Timber.d("onCreate ");
        setContentView(R.layout.activity_view_money_collected);
        lngStartTimeBuildingOnCreateInMillis = System.currentTimeMillis();

        // A null curDate means there is no day to report. The activity then finishes at once
        // instead of running any query.
        if (curDate != null) {
            instantiateDefaultMethods();
            try {
                // The round-name lookup sits in its own try, so a missing include view or string
                // cannot undo the list that instantiateDefaultMethods has already bound.
                roundNameInclude = findViewById(R.id.round_name_vmc);
                setRoundName(roundNameInclude);
            } catch (Exception e) {
                Timber.e("onCreate-> set round name, Exception:\n %s", e.getLocalizedMessage());
            }
        }else{
            finish();
        }

        // Elapsed build time. The millisecond difference is scaled to seconds below.
        long lngEndTimeBuildingOnCreateInMillis = System.currentTimeMillis();
        long lngComputationTimeForBuilingOnCreateInMillis = lngEndTimeBuildingOnCreateInMillis - lngStartTimeBuildingOnCreateInMillis;
        // Milliseconds times 0.001 gives seconds. For example, a 1250 ms build is logged as 1.25
        // seconds.
        Double lngComputationTimeForBuilingOnCreateInSeconds  = lngComputationTimeForBuilingOnCreateInMillis*0.001;
        String strComputationTimeForBuilingOnCreateInSeconds  = lngComputationTimeForBuilingOnCreateInSeconds+"";
        Timber.d("onCreate-> takes: "+strComputationTimeForBuilingOnCreateInSeconds+" seconds");
    }

    /**
     * Reports the screen name to Firebase Analytics on every resume, including returns from other
     * screens. Any failure is only logged and does not affect the screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume ");
        try {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            String strCustomName="Money Collected";
            FirebaseHelper.firebaseLogSetScreenName(mFirebaseAnalytics,strCustomName);

        } catch (Exception e) {
            Timber.e("onResume-> FirebaseAnalytics.Event.SCREEN_VIEW, Exception:\n %s", e.getLocalizedMessage());
        }
    }

    /**
     * Order matters here. The six child lists are queried first, then the group lines and names,
     * then the map that joins names to lists by position, and only then the adapter. The
     * relationship step reads group-name positions 0 to 6 and stores references to the child
     * lists, so it must follow both populate steps. Each date change reruns all of this against
     * the new curDate.
     */
    private void instantiateDefaultMethods(){
        Timber.d("instantiateDefaultMethods");
        // The navbar date is set before the queries, so it shows the new day even if a query
        // fails.
        setDateToNavbar(curDate);
        populateExpandableListViewItemCash();
        populateExpandableListViewItemCheque();
        populateExpandableListViewItemToken();
        populateExpandableListViewItemCredit();
        populateExpandableListViewItemCard();
        populateExpandableListViewItemSundry();
        // Only resets the empty TOTAL child list. The grand total amount is computed in the group
        // step that follows.
        populateExpandableListViewItemTotal();
        populateExpandableListViewGroup();
        populateExpandableListViewRelationship();

        // Binds the full, unfiltered data. A search later rebinds with filtered copies built from
        // these same static structures.
        setUpExpandableListView(arrLExpandableListViewGroupString, arrLExpandableListViewGroup, hmItemsAndGroupRelationship);
        // Runs on every refresh. setOnQueryTextListener keeps a single listener, so the new one
        // replaces the previous one on the same view.
        setUpSearchView();
    }

    /**
     * Chooses the label for the round-name banner. The ROUND NAME system parameter comes first;
     * failing that, the stored UnitName reference value; failing that, the unit name followed by
     * N/A. Any value that contains the text 'null' is treated as missing, and the UnitName
     * fallback also rejects values containing 'N/A'. A null include is skipped, and any exception
     * inside, such as a missing text view, is only logged.
     */
    private void setRoundName(View include) {
        Timber.d(" setRoundName ");
        if (include != null) {
            try {
                // The text view sits inside the included layout, so it is searched from include
                // and not from the activity root.
                TextView textViewRoundName = include.findViewById(R.id.tv_round_name_yellow);

                String roundName = SystemParameterHelper.getSystemParameterValue("ROUND NAME");
                // A value such as 'null' stored as text counts as absent, so it never reaches the
                // screen as a round name.
                if (roundName != null && !roundName.isEmpty() && !roundName.contains("null")) {
                    Timber.d(" setRoundName -> the round name is not null ");
                    // The raw parameter is passed into the round_name string resource, which
                    // supplies the surrounding wording.
                    String strRoundName = getString(R.string.round_name, roundName);
                    textViewRoundName.setText(strRoundName);
                } else {
                    Timber.d(" setRoundName -> the round name is null ");
                    // The fallback is read from stored reference values under the key UnitName,
                    // using this activity as the context.
                    String strReferenceValue = SystemParameterHelper.getStoredReferenceValue("UnitName",this);
                    if (strReferenceValue != null && !strReferenceValue.isEmpty() && !strReferenceValue.contains("null") && !strReferenceValue.contains("N/A")) {
                        textViewRoundName.setText(getString(R.string.unit_name)+": "+strReferenceValue);
                    } else {
                        // Reached for a null or empty UnitName, or one containing 'null' or 'N/A'.
                        // The banner then shows the unit name label with the n_slash_a resource.
                        textViewRoundName.setText(getString(R.string.unit_name)+": "+getString(R.string.n_slash_a));
                    }
                }
                Timber.d(" setRoundName -> done ");
            } catch (Exception e) {
                Timber.e(" setRoundName-> Exception: \n" + e.getLocalizedMessage());
            }
        }
    }

    /**
     * Writes the date using DateHelper.sdf__EEE_dd_MM_yyyy. A null date or a missing text view
     * leaves the bar as it was.
     */
    private void setDateToNavbar(Date date) {
        Timber.d("setInitialDateToNavbar");
        if (date != null) {
            TextView textView = findViewById(R.id.dateInView);
            if (textView != null) {
                textView.setText(DateHelper.sdf__EEE_dd_MM_yyyy.format(date));
                Timber.d("setInitialDateToNavbar-> setText for the date " + textView.getText().toString());
            }
        }
    }

    /**
     * The superclass call runs first, so the rebuild below uses the curDate it leaves behind. If
     * curDate is null afterwards, nothing is rebuilt and the list keeps its previous rows.
     */
    @Override
    public void previous(View v) {
        Timber.d(" previous ");
        super.previous(v);
        if (curDate != null) {
            // A full rebuild: every query reruns for the new date, and the adapter is replaced,
            // which resets any search filter on the list.
            instantiateDefaultMethods();
            Timber.d(" previous -> setText for the date in navbar, current date: \n" + DateHelper.sdf__EEE_dd_MM_yyyy.format(curDate));
            Timber.d(" previous -> before viewReport");
        }
    }

    /**
     * Mirrors previous. The superclass step comes first, then a full rebuild for the resulting
     * curDate if it is not null.
     */
    @Override
    public void next(View v) {
        Timber.d("next");
        super.next(v);
        if (curDate != null) {
            // Requerying all seven result sets here also clears the filtered view, because
            // setUpExpandableListView is given the full data again.
            instantiateDefaultMethods();
            Timber.d("next-> setText for the date in navbar, current date: \n" + DateHelper.sdf__EEE_dd_MM_yyyy.format(curDate));
            Timber.d("next-> before viewReport");
        }
    }

    /**
     * Opens the options popup anchored on the tapped view. It first ticks the stored layout item,
     * '0' or '1', and collapses or expands the list to match. That choice also picks the
     * PrintTitle name used for the rest of the method. Next it ticks the preset item that matches
     * that title's record, creating the record through PrintTypeSize.initialAllInOne when none
     * exists. Finally it attaches a click listener that saves a new layout or preset.
     */
    public void rb_options(final View v){
        Timber.d("rb_options");
        // Wrapping the activity in the PopupMenu style makes the popup use that theme rather than
        // the activity's own.
        ContextThemeWrapper wrapper = new ContextThemeWrapper(this, R.style.PopupMenu);
        PopupMenu popupMenu = new PopupMenu(wrapper, v);
        popupMenu.getMenuInflater().inflate(R.menu.money_collected_menu, popupMenu.getMenu());
        final Menu menu = popupMenu.getMenu();
        MenuItem mgiSetPrintOutput1 = null, mgiSetPrintOutput2 = null;

        // Stays the default title unless the stored layout is '1'. A missing, empty or other value
        // keeps the default title and leaves both layout items unticked.
        String strPrintTitleName = "Money Collected - Default";
        //set check true for the stored print type
        try {
            mgiSetPrintOutput1 = menu.findItem(R.id.mgiSetPrintOutput1_vmc);
            mgiSetPrintOutput2 = menu.findItem(R.id.mgiSetPrintOutput2_vmc);

            // The same key, moneyCollectedPrintType, is written by the layout menu items and read
            // again in onFragmentInteraction. The three places must use identical spellings.
            String strPrintType = SystemParameterHelper.getStoredReferenceValue("moneyCollectedPrintType", this);
            if (strPrintType != null && !strPrintType.isEmpty()) {
                if (strPrintType.equalsIgnoreCase("0")) {
                    mgiSetPrintOutput1.setChecked(true);
                    // Layout '0' folds every group, so the screen shows only the per-method
                    // totals, like the default print.
                    collapseExpandableListView();
                } else if (strPrintType.equalsIgnoreCase("1")) {
                    mgiSetPrintOutput2.setChecked(true);
                    // Layout '1' unfolds every group, so customer rows show as in the detailed
                    // print. The detailed title then drives the preset lookups below.
                    expandExpandableListView();
                    strPrintTitleName = "Money Collected - Detailed";
                }
            }
        } catch (Exception e) {
            Timber.e("rb_options-> set menu item selection, Exception:\n %s", e.getLocalizedMessage());
        }

        //associate the menu items
        MenuItem menuGroupItemSetPrintOutput1 = null, menuGroupItemSetPrintOutput2 = null, menuGroupItemSetPrintOutput3 = null, menuGroupItemSetPrintOutput4 = null;
        try {
            // Item lookups sit in their own try, so a missing id leaves that item null. The tick
            // code below checks for null before use, except for the first preset item.
            menuGroupItemSetPrintOutput1 = menu.findItem(R.id.menuGroupItemSetPrintOutput1_vmc);
            menuGroupItemSetPrintOutput2 = menu.findItem(R.id.menuGroupItemSetPrintOutput2_vmc);
            menuGroupItemSetPrintOutput3 = menu.findItem(R.id.menuGroupItemSetPrintOutput3_vmc);
            menuGroupItemSetPrintOutput4 = menu.findItem(R.id.menuGroupItemSetPrintOutput4_vmc);
        } catch (Exception e) {
            Timber.e("rb_options-> associate the menu items use Money Collected Menu, Exception:\n  %s", e.getLocalizedMessage());
        }

        //get print title record id if exist
        Long lngRecordId = -1L;
        try {
            lngRecordId = PrintTitle.getRecordIdByTitle(strPrintTitleName);
        } catch (Exception e) {
            Timber.e("rb_options-> get print title record id if exist in use Money Collected Menu, Exception:  %s", e.getLocalizedMessage());
        }

        //get if currently custom setting is in use
        Integer isCurrentlyCustomSettingInUse = 0;
        try {
            isCurrentlyCustomSettingInUse = PrintTitle.getCurrentCustomSettingInUseByTitle(strPrintTitleName);
        } catch (Exception e) {
            Timber.e("rb_options-> get currently custom setting in use Money Collected Menu, Exception:  %s", e.getLocalizedMessage());
        }

        //get if currently pre-set is in use
        Integer currentlyPreSetInUse = 0;
        try {
            currentlyPreSetInUse = PrintTitle.getCurrentlyPreSetInUseByTitle(strPrintTitleName);
        } catch (Exception e) {
            Timber.e("rb_options-> get currently pre-set in use Money Collected Menu, Exception:  %s", e.getLocalizedMessage());
        }

        //set associated menu items check, if data is available
        try {
            // No record exists for this title. The first preset is ticked, print settings are
            // seeded with PrintTypeSize.initialAllInOne, and the title is looked up again. Only
            // when the second lookup finds a row is it reset to preset 0 with custom off. The same
            // pair is then written for the title through PrintTitleBridgeKt.
            if (lngRecordId == -1) {
                // Ticked before seeding, so the popup shows the first preset even if seeding or
                // saving fails after this.
                menuGroupItemSetPrintOutput1.setChecked(true);
                PrintTypeSize.initialAllInOne();
                lngRecordId = PrintTitle.getRecordIdByTitle(strPrintTitleName);

                if (lngRecordId != -1) {
                    PrintTitle currentPrintTitle = PrintTitle.findById(PrintTitle.class, lngRecordId);
                    currentPrintTitle.setCurrentlyPreSetInUse(0);
                    currentPrintTitle.setCurrentlyCustomSettingInUse(0);
                    currentPrintTitle.save();
                    Timber.d("rb_options-> set checked, save default to Print Title, Money Collected: %s", currentPrintTitle.toString());

                    new PrintTitleBridge();
                    // Passes the title, preset 0 and custom 0 to the bridge, matching the values
                    // just saved on the Sugar record, so the two stores agree.
                    PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentPreSetInUseCurrentCustomSettingInUse(strPrintTitleName,
                            0, 0, 1);
                }
            } else {
                // A custom setting takes priority over any preset number. Otherwise preset 0, 1 or
                // 2 ticks preset item 1, 2 or 3. Any other preset number leaves all four preset
                // items unticked.
                if (isCurrentlyCustomSettingInUse == 1) {
                    if (menuGroupItemSetPrintOutput4 != null) {
                        menuGroupItemSetPrintOutput4.setChecked(true);
                    }
                } else {
                    if (currentlyPreSetInUse == 0) {
                        if (menuGroupItemSetPrintOutput1 != null) {
                            menuGroupItemSetPrintOutput1.setChecked(true);
                        }
                    } else if (currentlyPreSetInUse == 1) {
                        if (menuGroupItemSetPrintOutput2 != null) {
                            menuGroupItemSetPrintOutput2.setChecked(true);
                        }
                    } else if (currentlyPreSetInUse == 2) {
                        if (menuGroupItemSetPrintOutput3 != null) {
                            menuGroupItemSetPrintOutput3.setChecked(true);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Timber.e("rb_options-> set check true for previously selected item use Money Collected Menu, Exception:\n  %s", e.getLocalizedMessage());
        }

        Timber.d("rb_options-> Money Collected Menu, Print Title, \n lngRecordId: %s", lngRecordId + "\n isCurrentlyCustomSettingInUse: " + isCurrentlyCustomSettingInUse + "\n currentlyPreSetInUse: " + currentlyPreSetInUse);

        // A final copy for the anonymous listener. The listener therefore uses the title that was
        // in force when the popup opened.
        final String finalStrPrintTitleName = strPrintTitleName;
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Timber.d("rb_options-> Money Collected item clicked: %s", item.getTitle());

                // The record id is read again at click time instead of reusing lngRecordId, so a
                // row created during the seeding above is found. It stays -1 if the lookup fails.
                Long lngRecordIdDefault = -1L;
                try {
                    lngRecordIdDefault = PrintTitle.getRecordIdByTitle(finalStrPrintTitleName);
                } catch (Exception e) {
                    Timber.e("rb_options-> get the record id of Print Title, Money Collected Menu, Exception:\n  %s", e.getLocalizedMessage());
                }

                switch (item.getItemId()) {
                    // The layout items save only '0' or '1' and fold or unfold the list. They do
                    // not touch PrintTitle, so the preset ticks shown next time come from the
                    // record of whichever title the new layout selects.
                    case R.id.mgiSetPrintOutput1_vmc:
                        String strLabelValue = "0";
                        // Saved through the application context, so the stored value does not
                        // depend on this activity instance.
                        SystemParameterHelper.addInformationToSharedPreferences("moneyCollectedPrintType",strLabelValue,getApplicationContext());
                        collapseExpandableListView();
                        return true;

                    // Saves the detailed layout. onFragmentInteraction will then print with
                    // printMoneyCollectedDetailed and the detailed title.
                    case R.id.mgiSetPrintOutput2_vmc:
                        String strDetailedValue = "1";
                        SystemParameterHelper.addInformationToSharedPreferences("moneyCollectedPrintType",strDetailedValue,getApplicationContext());
                        //expand ExpandableListView
                        expandExpandableListView();
                        return true;

                    // Sets preset 0 and clears the custom flag on the record for the captured
                    // title, then writes the same pair through the bridge.
                    case R.id.menuGroupItemSetPrintOutput1_vmc:
                        //mis-clicking prevention, using threshold of 1000 ms
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                            return false;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();
                        // Record save and bridge write share one try. Any exception from the
                        // lookup or either write is logged, the later steps are skipped, and the
                        // click still returns true.
                        try {
                            PrintTitle currentPrintTitle = PrintTitle.findById(PrintTitle.class, lngRecordIdDefault);
                            currentPrintTitle.setCurrentlyPreSetInUse(0);
                            currentPrintTitle.setCurrentlyCustomSettingInUse(0);
                            currentPrintTitle.save();
                            Timber.d("rb_options-> save default to Print Title, Money Collected: %s", currentPrintTitle.toString());

                            new PrintTitleBridge();
                            PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentPreSetInUseCurrentCustomSettingInUse(finalStrPrintTitleName,
                                    0, 0, 1);

                        } catch (Exception e) {
                            Timber.e("rb_options-> save default to Print Title, Money Collected Menu, Exception:\n  %s", e.getLocalizedMessage());
                        }

                        return true;

                    // Preset 1: same debounce and save pattern as preset 0, with preset 1 and
                    // custom 0 written to both stores.
                    case R.id.menuGroupItemSetPrintOutput2_vmc:
                        //mis-clicking prevention, using threshold of 1000 ms
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                            return false;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();
                        try {
                            PrintTitle currentPrintTitle = PrintTitle.findById(PrintTitle.class, lngRecordIdDefault);
                            currentPrintTitle.setCurrentlyPreSetInUse(1);
                            currentPrintTitle.setCurrentlyCustomSettingInUse(0);
                            currentPrintTitle.save();
                            Timber.d("rb_options-> save option 1 to Print Title, Money Collected: %s", currentPrintTitle.toString());

                            new PrintTitleBridge();
                            PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentPreSetInUseCurrentCustomSettingInUse(finalStrPrintTitleName,
                                    1, 0, 1);
                        } catch (Exception e) {
                            Timber.e("rb_options-> save no 1 to Print Title, Money Collected Menu, Exception:\n  %s", e.getLocalizedMessage());
                        }

                        return true;

                    // Preset 2: same debounce and save pattern, with preset 2 and custom 0 written
                    // to both stores.
                    case R.id.menuGroupItemSetPrintOutput3_vmc:
                        //mis-clicking prevention, using threshold of 1000 ms
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                            return false;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();
                        try {
                            PrintTitle currentPrintTitle = PrintTitle.findById(PrintTitle.class, lngRecordIdDefault);
                            currentPrintTitle.setCurrentlyPreSetInUse(2);
                            currentPrintTitle.setCurrentlyCustomSettingInUse(0);
                            currentPrintTitle.save();
                            Timber.d("rb_options-> save option 2 to Print Title, Money Collected: %s", currentPrintTitle.toString());

                            new PrintTitleBridge();
                            PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentPreSetInUseCurrentCustomSettingInUse(finalStrPrintTitleName,
                                    2, 0, 1);
                        } catch (Exception e) {
                            Timber.e("rb_options-> save no 2 to Print Title, Money Collected Menu, Exception:\n  %s", e.getLocalizedMessage());
                        }

                        return true;

                    // Custom raises only the custom flag. The stored preset number is kept but has
                    // no effect on the ticks while the flag is 1, because the tick logic checks
                    // custom first.
                    case R.id.menuGroupItemSetPrintOutput4_vmc:
                        //mis-clicking prevention, using threshold of 1000 ms
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                            return false;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();
                        try {
                            PrintTitle currentPrintTitle = PrintTitle.findById(PrintTitle.class, lngRecordIdDefault);
                            currentPrintTitle.setCurrentlyCustomSettingInUse(1);
                            currentPrintTitle.save();
                            Timber.d("rb_options-> save custom to Print Title, Money Collected: %s", currentPrintTitle.toString());

                            new PrintTitleBridge();
                            // Uses the bridge call that carries only the custom flag, so the
                            // bridge side's preset value is also left as it was.
                            PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentCustomSettingInUse(finalStrPrintTitleName, 1, 1);

                        } catch (Exception e) {
                            Timber.e("rb_options-> save custom to Print Title, Money Collected Menu, Exception:\n  %s", e.getLocalizedMessage());
                        }

                        return true;
                }
                // Ids not listed above are reported as not handled.
                return false;
            }
        });

        // The popup shows only after its ticks and listener are set, so the user never sees an
        // unticked state.
        popupMenu.show();
    }

    /**
     * ExpandableListViewItem - Cash
     */
    private void populateExpandableListViewItemCash() {
        // Rebuilds the cash child list for curDate from
        // Payment.getMoneyCollectedQueryByCustomerAndMethod with method code 0. Each row becomes a
        // ScreenLine holding the URN, the customer name and 'Amount Paid: ' plus the total,
        // formatted by NumberHelper with 2 as the precision argument. A null or empty query leaves
        // the list empty. A database error is logged and keeps any rows already added.
        Timber.d("populateExpandableListViewItemCash");

        // The old list is cleared before the field is replaced. The relationship map still points
        // at the old list until it is rebuilt, so it sees an empty list rather than the previous
        // day's rows.
        if(arrLExpandableListViewItemCash != null){
            arrLExpandableListViewItemCash.clear();
            arrLExpandableListViewItemCash = null;
        }
        arrLExpandableListViewItemCash = new ArrayList<>();
        SugarDb sugarDb = null;
        Cursor cursor = null;

        try {
            //CASH = 0 - METHOD
            int method = 0;

            // Built for the current date with method code 0. The two trailing zeros are passed
            // through unchanged.
            String sql = Payment.getMoneyCollectedQueryByCustomerAndMethod(curDate, method, 0, 0);

            // Returning inside the try still runs the finally block. At this point both handles
            // are null, so it closes nothing.
            if (sql == null || sql.isEmpty()) {
                return;
            }
            // A new connection is opened per query and closed in the finally block, whatever the
            // outcome.
            sugarDb = SugarDBHelper.establishConnectionToSugarDb();
            Timber.d("populateExpandableListViewItemCash-> set the SugarDB");


            // No bind arguments are passed, so the date and method must already be inside the SQL
            // text built above.
            cursor = sugarDb.getDB().rawQuery(sql, null);

            // Columns are looked up by name, so the query must return columns named URN,
            // CUSTOMERNAME, METHOD and TOTAL.
            final int urnCol = cursor.getColumnIndex("URN");
            final int customerNameCol = cursor.getColumnIndex("CUSTOMERNAME");
            final int methodCol = cursor.getColumnIndex("METHOD");
            final int totalCol = cursor.getColumnIndex("TOTAL");
            Timber.d("populateExpandableListViewItemCash-> methodCol: " + methodCol + " totalCol: " + totalCol);

            // On an empty result the cursor reports isAfterLast, so the loop body never runs and
            // the list stays empty.
            cursor.moveToFirst();
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Timber.d("populateExpandableListViewItemCash-> cursor for loop");

                String strUrn = cursor.getString(urnCol);
                String strCustomer = cursor.getString(customerNameCol);
                int methodId = cursor.getInt(methodCol);

                // Example: a TOTAL of 12.5 is turned into the string '12.5', formatted with a
                // precision of 2, and shown as 'Amount Paid: ' followed by the formatted amount.
                Double amtPaid = cursor.getDouble(totalCol);
                String strAmtPaid = Double.toString(amtPaid);
                strAmtPaid = NumberHelper.formatNumberStringResult(false, 2, strAmtPaid);

                ScreenLine screenLineChild = new ScreenLine();
                strAmtPaid = "Amount Paid: " + strAmtPaid;

                // The URN is stored apart from the display text, so the search filter can match
                // either one.
                screenLineChild.setUrn(strUrn);
                screenLineChild.add(strCustomer, 1, strAmtPaid);
                arrLExpandableListViewItemCash.add(screenLineChild);
                Timber.d("populateExpandableListViewItemCash-> cursor data was added to the array list ");
                cursor.moveToNext();
            }
            // Closed here on the normal path. The finally block closes both handles again, which
            // also covers the path where an exception skipped these lines.
            cursor.close();
            Timber.d("populateExpandableListViewItemCash-> Cursor closed");
            sugarDb.close();
            Timber.d("populateExpandableListViewItemCash-> SugarDb closed");

        } catch (Exception e) {
            Timber.e("populateExpandableListViewItemCash-> cursor Exception: \n" + e.getLocalizedMessage());
        } finally {
            Timber.d("populateExpandableListViewItemCash-> finally ");
            if (cursor != null) {
                cursor.close();
                Timber.d("populateExpandableListViewItemCash-> finally, close cursor ");
            }
            if (sugarDb != null) {
                sugarDb.close();
                Timber.d("populateExpandableListViewItemCash-> finally, close db ");
            }
        }
    }

    /**
     * ExpandableListViewItem - Cheque
     */
    private void populateExpandableListViewItemCheque() {
        // Same build as the cash list, but for method code 1: one row per cheque payment with URN,
        // customer and 'Amount Paid: ' text. Rows appear in the order the query returns them, and
        // that order is kept on screen and in the detailed print.
        Timber.d("populateExpandableListViewItemCheque");

        // Clearing the old cheque list before replacing it empties the map entry that still points
        // at it, until the relationship step runs again.
        if(arrLExpandableListViewItemCheque != null){
            arrLExpandableListViewItemCheque.clear();
            arrLExpandableListViewItemCheque = null;
        }
        arrLExpandableListViewItemCheque = new ArrayList<>();

        SugarDb sugarDb = null;
        Cursor cursor = null;
        try {
            //CHEQUE = 1 - METHOD
            int method = 1;

            // Method code 1 selects cheque payments for the current date.
            String sql = Payment.getMoneyCollectedQueryByCustomerAndMethod(curDate, method, 0, 0);

            // An empty query returns before any connection is opened, so the cheque group simply
            // has no child rows.
            if (sql == null || sql.isEmpty()) {
                return;
            }
            sugarDb = SugarDBHelper.establishConnectionToSugarDb();
            Timber.d("populateExpandableListViewItemCheque-> set the SugarDB");


            // Every row read here becomes one child under the CHEQUE header. A failure partway
            // keeps the rows added before it.
            cursor = sugarDb.getDB().rawQuery(sql, null);

            final int urnCol = cursor.getColumnIndex("URN");
            final int customerNameCol = cursor.getColumnIndex("CUSTOMERNAME");
            final int methodCol = cursor.getColumnIndex("METHOD");
            final int totalCol = cursor.getColumnIndex("TOTAL");
            Timber.d("populateExpandableListViewItemCheque-> methodCol: " + methodCol + " totalCol: " + totalCol);

            // An empty result leaves no cheque children. The CHEQUE header still shows, with a
            // total of '0.00' from the group step.
            cursor.moveToFirst();
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Timber.d("populateExpandableListViewItemCheque-> cursor for loop");

                String strUrn = cursor.getString(urnCol);
                String strCustomer = cursor.getString(customerNameCol);
                int methodId = cursor.getInt(methodCol);

                // The amount is read as a double and converted with Double.toString before
                // formatting. For example, 5.5 becomes '5.5' before NumberHelper applies a
                // precision of 2.
                Double amtPaid = cursor.getDouble(totalCol);
                String strAmtPaid = Double.toString(amtPaid);
                strAmtPaid = NumberHelper.formatNumberStringResult(false, 2, strAmtPaid);

                ScreenLine screenLineChild = new ScreenLine();
                strAmtPaid = "Amount Paid: " + strAmtPaid;

                // The 'Amount Paid: ' prefix added above is later matched by string in both print
                // methods, so its wording must stay in step with them.
                screenLineChild.setUrn(strUrn);
                screenLineChild.add(strCustomer, 1, strAmtPaid);
                arrLExpandableListViewItemCheque.add(screenLineChild);
                Timber.d("populateExpandableListViewItemCheque-> cursor data was added to the array list ");
                cursor.moveToNext();
            }
            cursor.close();
            Timber.d("populateExpandableListViewItemCheque-> Cursor closed");
            sugarDb.close();
            Timber.d("populateExpandableListViewItemCheque-> SugarDb closed");

        } catch (Exception e) {
            Timber.e("populateExpandableListViewItemCheque-> cursor Exception: \n" + e.getLocalizedMessage());
        } finally {
            Timber.d("populateExpandableListViewItemCheque-> finally ");
            if (cursor != null) {
                cursor.close();
                Timber.d("populateExpandableListViewItemCheque-> finally, close cursor ");
            }
            if (sugarDb != null) {
                sugarDb.close();
                Timber.d("populateExpandableListViewItemCheque-> finally, close db ");
            }
        }
    }

    /**
     * ExpandableListViewItem - Token
     */
    private void populateExpandableListViewItemToken() {
        // Fills the token child list from the query with method code 3, using the same row layout
        // as cash. Token rows are searched and printed like the other methods and sit third in
        // display order.
        Timber.d("populateExpandableListViewItemToken");

        if(arrLExpandableListViewItemToken != null){
            arrLExpandableListViewItemToken.clear();
            arrLExpandableListViewItemToken = null;
        }
        // A new list is made on every call, even when the query is skipped, so the map never
        // receives a null token list.
        arrLExpandableListViewItemToken = new ArrayList<>();

        SugarDb sugarDb = null;
        Cursor cursor = null;
        try {
            //TOKEN = 3 - METHOD
            int method = 3;

            // Method code 3 selects token payments for the current date.
            String sql = Payment.getMoneyCollectedQueryByCustomerAndMethod(curDate, method, 0, 0);

            if (sql == null || sql.isEmpty()) {
                return;
            }
            sugarDb = SugarDBHelper.establishConnectionToSugarDb();
            Timber.d("populateExpandableListViewItemToken-> set the SugarDB");


            // One connection and one cursor per method. Both are released in the finally block.
            cursor = sugarDb.getDB().rawQuery(sql, null);

            final int urnCol = cursor.getColumnIndex("URN");
            final int customerNameCol = cursor.getColumnIndex("CUSTOMERNAME");
            final int methodCol = cursor.getColumnIndex("METHOD");
            final int totalCol = cursor.getColumnIndex("TOTAL");
            Timber.d("populateExpandableListViewItemToken-> methodCol: " + methodCol + " totalCol: " + totalCol);

            // With no token rows the loop is skipped. The TOKEN header then shows '0.00'.
            cursor.moveToFirst();
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Timber.d("populateExpandableListViewItemToken-> cursor for loop");

                String strUrn = cursor.getString(urnCol);
                String strCustomer = cursor.getString(customerNameCol);
                int methodId = cursor.getInt(methodCol);

                // TOTAL becomes the amount text. The same formatting rule as the other methods
                // applies, so all groups line up in the print columns.
                Double amtPaid = cursor.getDouble(totalCol);
                String strAmtPaid = Double.toString(amtPaid);
                strAmtPaid = NumberHelper.formatNumberStringResult(false, 2, strAmtPaid);

                ScreenLine screenLineChild = new ScreenLine();
                strAmtPaid = "Amount Paid: " + strAmtPaid;

                // The URN and the customer text are both kept, so a search on either finds the
                // row.
                screenLineChild.setUrn(strUrn);
                screenLineChild.add(strCustomer, 1, strAmtPaid);
                arrLExpandableListViewItemToken.add(screenLineChild);
                Timber.d("populateExpandableListViewItemToken-> cursor data was added to the array list ");
                cursor.moveToNext();
            }
            cursor.close();
            Timber.d("populateExpandableListViewItemToken-> Cursor closed");
            sugarDb.close();
            Timber.d("populateExpandableListViewItemToken-> SugarDb closed");

        } catch (Exception e) {
            Timber.e("populateExpandableListViewItemToken-> cursor Exception: \n" + e.getLocalizedMessage());
        } finally {
            Timber.d("populateExpandableListViewItemToken-> finally ");
            if (cursor != null) {
                cursor.close();
                Timber.d("populateExpandableListViewItemToken-> finally, close cursor ");
            }
            if (sugarDb != null) {
                sugarDb.close();
                Timber.d("populateExpandableListViewItemToken-> finally, close db ");
            }
        }
    }

    /**
     * ExpandableListViewItem - Credit
     */
    private void populateExpandableListViewItemCredit() {
        // Fills the credit child list from the query with method code 4. The rows feed the CREDIT
        // group, the search filter and the detailed print. Errors are logged and keep any rows
        // read so far.
        Timber.d("populateExpandableListViewItemCredit");

        // The old credit list is emptied before the field points to a new one, so a map still
        // holding the old list shows no stale rows.
        if(arrLExpandableListViewItemCredit != null){
            arrLExpandableListViewItemCredit.clear();
            arrLExpandableListViewItemCredit = null;
        }
        arrLExpandableListViewItemCredit = new ArrayList<>();

        SugarDb sugarDb = null;
        Cursor cursor = null;
        try {
            //CREDIT = 4 - METHOD
            int method = 4;

            // Method code 4 selects credit payments for the current date.
            String sql = Payment.getMoneyCollectedQueryByCustomerAndMethod(curDate, method, 0, 0);

            // Null or empty SQL means no credit rows. The finally block runs with nothing to
            // close.
            if (sql == null || sql.isEmpty()) {
                return;
            }
            sugarDb = SugarDBHelper.establishConnectionToSugarDb();
            Timber.d("populateExpandableListViewItemCredit-> set the SugarDB");


            // Rows are read from the raw database of the Sugar connection opened just above.
            cursor = sugarDb.getDB().rawQuery(sql, null);

            final int urnCol = cursor.getColumnIndex("URN");
            final int customerNameCol = cursor.getColumnIndex("CUSTOMERNAME");
            final int methodCol = cursor.getColumnIndex("METHOD");
            final int totalCol = cursor.getColumnIndex("TOTAL");
            Timber.d("populateExpandableListViewItemCredit-> methodCol: " + methodCol + " totalCol: " + totalCol);

            // Rows are walked from first to after-last. An empty result gives an empty CREDIT
            // group.
            cursor.moveToFirst();
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Timber.d("populateExpandableListViewItemCredit-> cursor for loop");

                String strUrn = cursor.getString(urnCol);
                String strCustomer = cursor.getString(customerNameCol);
                int methodId = cursor.getInt(methodCol);

                // For example, a TOTAL of 7.0 becomes the string '7.0', which is then formatted
                // with a precision of 2.
                Double amtPaid = cursor.getDouble(totalCol);
                String strAmtPaid = Double.toString(amtPaid);
                strAmtPaid = NumberHelper.formatNumberStringResult(false, 2, strAmtPaid);

                ScreenLine screenLineChild = new ScreenLine();
                strAmtPaid = "Amount Paid: " + strAmtPaid;

                // Each credit row is one ScreenLine: the URN is stored separately, and the
                // customer name and amount text are added as its display texts.
                screenLineChild.setUrn(strUrn);
                screenLineChild.add(strCustomer, 1, strAmtPaid);
                arrLExpandableListViewItemCredit.add(screenLineChild);
                Timber.d("populateExpandableListViewItemCredit-> cursor data was added to the array list ");
                cursor.moveToNext();
            }
            cursor.close();
            Timber.d("populateExpandableListViewItemCredit-> Cursor closed");
            sugarDb.close();
            Timber.d("populateExpandableListViewItemCredit-> SugarDb closed");


        } catch (Exception e) {
            Timber.e("populateExpandableListViewItemCredit-> cursor Exception: \n" + e.getLocalizedMessage());
        } finally {
            Timber.d("populateExpandableListViewItemCredit-> finally ");
            if (cursor != null) {
                cursor.close();
                Timber.d("populateExpandableListViewItemCredit-> finally, close cursor ");
            }
            if (sugarDb != null) {
                sugarDb.close();
                Timber.d("populateExpandableListViewItemCredit-> finally, close db ");
            }
        }
    }

    /**
     * ExpandableListViewItem - Card
     */
    private void populateExpandableListViewItemCard() {
        // Fills the card child list from the query with method code 5, in the same shape as the
        // other methods. Card rows appear fifth on screen and in the detailed print.
        Timber.d("populateExpandableListViewItemCard");

        // Clear-then-replace keeps the map's old reference empty until the relationship step
        // points it at the new list.
        if(arrLExpandableListViewItemCard != null){
            arrLExpandableListViewItemCard.clear();
            arrLExpandableListViewItemCard = null;
        }
        arrLExpandableListViewItemCard = new ArrayList<>();

        SugarDb sugarDb = null;
        Cursor cursor = null;
        try {
            //CARD = 5 - METHOD
            int method = 5;

            // Method code 5 selects card payments for the current date.
            String sql = Payment.getMoneyCollectedQueryByCustomerAndMethod(curDate, method, 0, 0);

            // Skips the database entirely when no query could be built. The CARD group then has no
            // children.
            if (sql == null || sql.isEmpty()) {
                return;
            }
            sugarDb = SugarDBHelper.establishConnectionToSugarDb();
            Timber.d("populateExpandableListViewItemCard-> set the SugarDB");


            // All card rows for the day are loaded in one pass. There is no paging.
            cursor = sugarDb.getDB().rawQuery(sql, null);

            final int urnCol = cursor.getColumnIndex("URN");
            final int customerNameCol = cursor.getColumnIndex("CUSTOMERNAME");
            final int methodCol = cursor.getColumnIndex("METHOD");
            final int totalCol = cursor.getColumnIndex("TOTAL");
            Timber.d("populateExpandableListViewItemCard-> methodCol: " + methodCol + " totalCol: " + totalCol);

            // An empty card result leaves the list empty, and the CARD header shows '0.00'.
            cursor.moveToFirst();
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Timber.d("populateExpandableListViewItemCard-> cursor for loop");

                String strUrn = cursor.getString(urnCol);
                String strCustomer = cursor.getString(customerNameCol);
                int methodId = cursor.getInt(methodCol);

                // The amount text follows the same pattern as the other groups: double, then
                // string, then formatting, then the 'Amount Paid: ' prefix.
                Double amtPaid = cursor.getDouble(totalCol);
                String strAmtPaid = Double.toString(amtPaid);
                strAmtPaid = NumberHelper.formatNumberStringResult(false, 2, strAmtPaid);

                ScreenLine screenLineChild = new ScreenLine();
                strAmtPaid = "Amount Paid: " + strAmtPaid;

                // The URN kept here is what the search filter lower-cases and matches against the
                // query.
                screenLineChild.setUrn(strUrn);
                screenLineChild.add(strCustomer, 1, strAmtPaid);
                arrLExpandableListViewItemCard.add(screenLineChild);
                Timber.d("populateExpandableListViewItemCard-> cursor data was added to the array list ");
                cursor.moveToNext();
            }
            cursor.close();
            Timber.d("populateExpandableListViewItemCard-> Cursor closed");
            sugarDb.close();
            Timber.d("populateExpandableListViewItemCard-> SugarDb closed");

        } catch (Exception e) {
            Timber.e("populateExpandableListViewItemCard-> cursor Exception: \n" + e.getLocalizedMessage());
        } finally {
            Timber.d("populateExpandableListViewItemCard-> finally ");
            if (cursor != null) {
                cursor.close();
                Timber.d("populateExpandableListViewItemCard-> finally, close cursor ");
            }
            if (sugarDb != null) {
                sugarDb.close();
                Timber.d("populateExpandableListViewItemCard-> finally, close db ");
            }
        }
    }

    /**
     * ExpandableListViewItem - Sundry
     */
    private void populateExpandableListViewItemSundry() {
        // Fills the sundry child list from the query with method code 2. Code 2 comes before token
        // in numbering, but sundry is shown sixth, after CARD. The search filter treats sundry
        // with its own shorter pass.
        Timber.d("populateExpandableListViewItemSundry");

        // The old sundry list is emptied before it is replaced, for the same shared-reference
        // reason as the other lists.
        if(arrLExpandableListViewItemSundry != null){
            arrLExpandableListViewItemSundry.clear();
            arrLExpandableListViewItemSundry = null;
        }
        arrLExpandableListViewItemSundry = new ArrayList<>();

        SugarDb sugarDb = null;
        Cursor cursor = null;
        try {
            //SUNDRY = 2 - METHOD
            int method = 2;

            // Method code 2 selects sundry payments for the current date.
            String sql = Payment.getMoneyCollectedQueryByCustomerAndMethod(curDate, method, 0, 0);

            // With no query the sundry list stays empty, and the search filter's sundry pass finds
            // nothing.
            if (sql == null || sql.isEmpty()) {
                return;
            }
            sugarDb = SugarDBHelper.establishConnectionToSugarDb();
            Timber.d("populateExpandableListViewItemSundry-> set the SugarDB");


            // Each returned row becomes one sundry child. A mid-loop error keeps the rows added
            // before it.
            cursor = sugarDb.getDB().rawQuery(sql, null);

            final int urnCol = cursor.getColumnIndex("URN");
            final int customerNameCol = cursor.getColumnIndex("CUSTOMERNAME");
            final int methodCol = cursor.getColumnIndex("METHOD");
            final int totalCol = cursor.getColumnIndex("TOTAL");
            Timber.d("populateExpandableListViewItemSundry-> methodCol: " + methodCol + " totalCol: " + totalCol);

            // An empty result gives no sundry children, and the SUNDRY header shows '0.00'.
            cursor.moveToFirst();
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Timber.d("populateExpandableListViewItemSundry-> cursor for loop");

                String strUrn = cursor.getString(urnCol);
                String strCustomer = cursor.getString(customerNameCol);
                int methodId = cursor.getInt(methodCol);

                // Same amount formatting as every other method, so sundry lines print in the same
                // columns.
                Double amtPaid = cursor.getDouble(totalCol);
                String strAmtPaid = Double.toString(amtPaid);
                strAmtPaid = NumberHelper.formatNumberStringResult(false, 2, strAmtPaid);

                ScreenLine screenLineChild = new ScreenLine();
                strAmtPaid = "Amount Paid: " + strAmtPaid;

                // Sundry rows carry the URN and customer text like the others, so search matches
                // them the same way.
                screenLineChild.setUrn(strUrn);
                screenLineChild.add(strCustomer, 1, strAmtPaid);
                arrLExpandableListViewItemSundry.add(screenLineChild);
                Timber.d("populateExpandableListViewItemSundry-> cursor data was added to the array list ");
                cursor.moveToNext();
            }
            cursor.close();
            Timber.d("populateExpandableListViewItemSundry-> Cursor closed");
            sugarDb.close();
            Timber.d("populateExpandableListViewItemSundry-> SugarDb closed");

        } catch (Exception e) {
            Timber.e("populateExpandableListViewItemSundry-> cursor Exception: \n" + e.getLocalizedMessage());
        } finally {
            Timber.d("populateExpandableListViewItemSundry-> finally ");
            if (cursor != null) {
                cursor.close();
                Timber.d("populateExpandableListViewItemSundry-> finally, close cursor ");
            }
            if (sugarDb != null) {
                sugarDb.close();
                Timber.d("populateExpandableListViewItemSundry-> finally, close db ");
            }
        }
    }

    /**
     * ExpandableListViewItem - Total
     */
    private void populateExpandableListViewItemTotal() {
        // Resets the TOTAL child list to a new empty list. The grand total amount is built in
        // populateExpandableListViewGroup and sits on the TOTAL header line, not in child rows.
        Timber.d("populateExpandableListViewItemTotal");

        if(arrLExpandableListViewItemTotal != null){
            arrLExpandableListViewItemTotal.clear();
            arrLExpandableListViewItemTotal = null;
        }
        arrLExpandableListViewItemTotal = new ArrayList<>();
    }

    /**
     * ExpandableListViewGroup
     */
    private void populateExpandableListViewGroup() {
        // Builds the seven group header lines from one summary query that returns METHOD and TOTAL
        // per row. The row totals go into a map keyed by method code. Each code in lNumberMethods
        // then adds its amount to a running grand total and sets its formatted string; codes with
        // no row show '0.00'. The header lines and names are then added in the fixed order CASH,
        // CHEQUE, TOKEN, CREDIT, CARD, SUNDRY, TOTAL.
        Timber.d("populateExpandableListViewGroup");

        // Both group lists are cleared and replaced, so adapters or maps holding the old lists see
        // them empty.
        if(arrLExpandableListViewGroup != null){
            arrLExpandableListViewGroup.clear();
            arrLExpandableListViewGroup = null;
        }

        if(arrLExpandableListViewGroupString != null){
            arrLExpandableListViewGroupString.clear();
            arrLExpandableListViewGroupString = null;
        }

        arrLExpandableListViewGroup = new ArrayList<>();
        arrLExpandableListViewGroupString = new ArrayList<>();

        // Maps method code to amount. If the query returns two rows for the same code, the later
        // row overwrites the earlier one, so only the last amount counts.
        HashMap<Integer, Double> hashMap = new HashMap<>();

        SugarDb sugarDb = null;
        Cursor cursor = null;
        try {
            //CASH = 0 - METHOD
            //CHEQUE = 1 - METHOD
            //SUNDRY = 2 - METHOD
            //TOKEN = 3 - METHOD
            //CREDIT = 4 - METHOD
            //CARD = 5 - METHOD

            String sql = Payment.getMoneyCollectedQuery(curDate, 0, 0);

            // Returning here skips every line after the finally block, so no group lines or names
            // are built and both group lists stay empty.
            if (sql == null || sql.isEmpty()) {
                return;
            }
            sugarDb = SugarDBHelper.establishConnectionToSugarDb();
            Timber.d("populateExpandableListViewGroup-> set the SugarDB");


            // Only METHOD and TOTAL are read. The summary query must return columns with those
            // names.
            cursor= sugarDb.getDB().rawQuery(sql,null);
            final int methodCol = cursor.getColumnIndex("METHOD");
            final int totalCol = cursor.getColumnIndex("TOTAL");
            Timber.d("populateExpandableListViewGroup-> methodCol: "+methodCol+" totalCol: "+totalCol);

            // An empty result leaves the map empty. Every method then takes the '0.00' branch
            // below, and the grand total is 0.
            cursor.moveToFirst();
            cursor.moveToFirst();
            while(!cursor.isAfterLast()){
                Timber.d("populateExpandableListViewGroup-> cursor for loop");

                Double amtPaid = cursor.getDouble(totalCol);

                int methodId = cursor.getInt(methodCol);
                hashMap.put(methodId,amtPaid);

                Timber.d("populateExpandableListViewGroup-> cursor data was added to the hash map ");
                cursor.moveToNext();
            }
            cursor.close();
            Timber.d("populateExpandableListViewGroup-> Cursor closed");
            sugarDb.close();
            Timber.d("populateExpandableListViewGroup-> SugarDb closed");

        } catch (Exception e) {
            Timber.e("populateExpandableListViewGroup-> cursor Exception: \n" + e.getLocalizedMessage());
        } finally {
            Timber.d("populateExpandableListViewGroup-> finally ");
            if (cursor != null) {
                cursor.close();
                Timber.d("populateExpandableListViewGroup> finally, close cursor ");
            }
            if (sugarDb != null) {
                sugarDb.close();
                Timber.d("populateExpandableListViewGroup-> finally, close db ");
            }
        }

        // Worked example: map {0: 10.0, 1: 5.5} gives strCashTotal '10.00' and strChequeTotal
        // '5.50', leaves the other four at '0.00', and makes totalPrice 15.5, which is formatted
        // with a precision of 2 for the 'Total: ' line.
        Double totalPrice = 0.0;
        // Each string starts at '0.00', so a method that no branch sets still shows a zero amount.
        String strCashTotal = "0.00",strSundryTotal= "0.00",strChequeTotal= "0.00",strTokenTotal= "0.00";
        String strCreditTotal= "0.00",strCardTotal= "0.00";
        try {
            boolean isEmpty = true;
            // An empty map sends every method to the else branch.
            if (hashMap.size() > 0) {
                isEmpty = false;
            }
            // Visits codes 0 to 5 in list order. Only codes in lNumberMethods are read from the
            // map, so any other code returned by the query is ignored.
            Iterator lNumberMethodsIterator = lNumberMethods.iterator();

            while (lNumberMethodsIterator.hasNext()) {
                int methodNumber = (int) lNumberMethodsIterator.next();
                // A method is summed only when its code is a key in the map. Otherwise the else
                // branch keeps its string at '0.00' and adds nothing to the grand total.
                if (!isEmpty && hashMap.containsKey(methodNumber)) {

                    String strTotal = "0.00";

                    double total = 0.0;
                    // Covers a key mapped to null. That method keeps total 0.0 and the string
                    // '0.00', yet still takes this branch.
                    if (hashMap.get(methodNumber) != null) {
                        total = hashMap.get(methodNumber);
                        strTotal = Double.toString(total);
                        strTotal = NumberHelper.formatNumberStringResult(false,2,strTotal);
                    }

                    // Each case adds the method's amount to the grand total and stores its
                    // formatted string. Sundry, code 2, is summed like the rest.
                    switch (methodNumber){
                        case 0: //CASH
                            totalPrice+=total;
                            strCashTotal = strTotal;
                            break;

                        case 1: //CHEQUE
                            totalPrice+=total;
                            strChequeTotal = strTotal;
                            break;

                        case 3: //TOKEN
                            totalPrice+=total;
                            strTokenTotal = strTotal;
                            break;

                        case 4: //CREDIT
                            totalPrice+=total;
                            strCreditTotal = strTotal;
                            break;

                        case 5: //CARD
                            totalPrice+=total;
                            strCardTotal = strTotal;
                            break;

                        case 2: //SUNDRY
                            totalPrice+=total;
                            strSundryTotal = strTotal;
                            break;
                    }
                } else {
                    // No row for this method: its string is set back to '0.00', and adding 0
                    // leaves the grand total unchanged.
                    switch (methodNumber){
                        case 0: //CASH
                            totalPrice+=0;
                            strCashTotal = "0.00";
                            break;

                        case 1: //CHEQUE
                            totalPrice+=0;
                            strChequeTotal = "0.00";
                            break;

                        case 3: //TOKEN
                            totalPrice+=0;
                            strTokenTotal = "0.00";
                            break;

                        case 4: //CREDIT
                            totalPrice+=0;
                            strCreditTotal = "0.00";
                            break;

                        case 5: //CARD
                            totalPrice+=0;
                            strCardTotal = "0.00";
                            break;

                        case 2: //SUNDRY
                            totalPrice+=0;
                            strSundryTotal = "0.00";
                            break;
                    }
                }
            }
        } catch (Exception e) {
            // A failure partway keeps the totals already computed. The remaining methods keep
            // '0.00', so the grand total may be partial.
            Timber.e("populateExpandableListViewGroup-> for loop Exception: \n"+e.getLocalizedMessage());
        }

        // The grand total is formatted from the summed double. For example, 10.0 + 5.5 = 15.5 is
        // turned into the string '15.5' before formatting.
        String strTotal = Double.toString(totalPrice);
        strTotal = NumberHelper.formatNumberStringResult(false,2,strTotal);

        // Each header line holds the group name as text and 'Total …: amount' as second text. Both
        // print methods strip these exact prefixes by string match, so changing a prefix here
        // needs the same change there.
        String screenLineCashTotal = "Total Cash: " + strCashTotal;
        ScreenLine screenLineParentCash = new ScreenLine();
        screenLineParentCash.add("CASH",1,screenLineCashTotal);

        String screenLineSundryTotal = "Total Sundry: " + strSundryTotal;
        // Built here but added to the list sixth, after CARD, so its position follows the add
        // order below and not this construction order.
        ScreenLine screenLineParentSundry = new ScreenLine();
        screenLineParentSundry.add("SUNDRY",7,screenLineSundryTotal);

        String screenLineChequeTotal = "Total Cheque: " + strChequeTotal;
        ScreenLine screenLineParentCheque = new ScreenLine();
        screenLineParentCheque.add("CHEQUE",2,screenLineChequeTotal);

        String screenLineTokenTotal = "Total Token: " + strTokenTotal;
        ScreenLine screenLineParentToken = new ScreenLine();
        screenLineParentToken.add("TOKEN",3,screenLineTokenTotal);

        String screenLineCreditTotal = "Total Credit: " + strCreditTotal;
        ScreenLine screenLineParentCredit = new ScreenLine();
        screenLineParentCredit.add("CREDIT",4,screenLineCreditTotal);

        String screenLineCardTotal = "Total Card: " + strCardTotal;
        ScreenLine screenLineParentCard = new ScreenLine();
        screenLineParentCard.add("CARD",5,screenLineCardTotal);

        // The grand total line uses the prefix 'Total: ', which the print code checks last of all
        // prefixes.
        String screenLineTotal = "Total: " + strTotal;
        ScreenLine screenLineParentTotal = new ScreenLine();
        screenLineParentTotal.add("TOTAL",6,screenLineTotal);

        // Group names in display order. This order sets each group's position in the adapter and
        // must match the order of the header lines added below.
        arrLExpandableListViewGroupString.add("CASH");
        arrLExpandableListViewGroupString.add("CHEQUE");
        arrLExpandableListViewGroupString.add("TOKEN");
        arrLExpandableListViewGroupString.add("CREDIT");
        arrLExpandableListViewGroupString.add("CARD");
        arrLExpandableListViewGroupString.add("SUNDRY");
        arrLExpandableListViewGroupString.add("TOTAL");

        // Header lines added in the same order as the names above, so position i in both lists
        // describes the same group.
        arrLExpandableListViewGroup.add(screenLineParentCash);
        arrLExpandableListViewGroup.add(screenLineParentCheque);
        arrLExpandableListViewGroup.add(screenLineParentToken);
        arrLExpandableListViewGroup.add(screenLineParentCredit);
        arrLExpandableListViewGroup.add(screenLineParentCard);
        arrLExpandableListViewGroup.add(screenLineParentSundry);
        arrLExpandableListViewGroup.add(screenLineParentTotal);
    }

    /**
     * ExpandableListViewRelationship
     */
    private void populateExpandableListViewRelationship(){
        // Joins group names to child lists by position: 0 is CASH with the cash list, and so on up
        // to TOTAL at 6. These positions must agree with the order the names were added in
        // populateExpandableListViewGroup, or rows would appear under the wrong header.
        Timber.d("populateExpandableListViewRelationship");

        // The old map is emptied first, so a listener or filter still holding it finds no entries
        // rather than old lists.
        if(hmItemsAndGroupRelationship != null){
            hmItemsAndGroupRelationship.clear();
            hmItemsAndGroupRelationship = null;
        }

        hmItemsAndGroupRelationship = new HashMap<>();
        // The map stores references to the current child lists. A later populate call that clears
        // a list also empties its entry here.
        hmItemsAndGroupRelationship.put(arrLExpandableListViewGroupString.get(0), arrLExpandableListViewItemCash);
        hmItemsAndGroupRelationship.put(arrLExpandableListViewGroupString.get(1), arrLExpandableListViewItemCheque);
        hmItemsAndGroupRelationship.put(arrLExpandableListViewGroupString.get(2), arrLExpandableListViewItemToken);
        hmItemsAndGroupRelationship.put(arrLExpandableListViewGroupString.get(3), arrLExpandableListViewItemCredit);
        hmItemsAndGroupRelationship.put(arrLExpandableListViewGroupString.get(4), arrLExpandableListViewItemCard);
        hmItemsAndGroupRelationship.put(arrLExpandableListViewGroupString.get(5), arrLExpandableListViewItemSundry);
        // TOTAL maps to its always-empty list, so the total header can be expanded but shows no
        // children.
        hmItemsAndGroupRelationship.put(arrLExpandableListViewGroupString.get(6), arrLExpandableListViewItemTotal);

    }

    /**
     * Builds a fresh adapter from the given names, header lines and map. It serves both the full
     * data and the filtered copies from a search. If any input is null or empty it does nothing,
     * and the view keeps its previous adapter.
     */
    private void setUpExpandableListView(ArrayList<String> arrLGroup, ArrayList<ScreenLine> arrLItem, HashMap<String,ArrayList<ScreenLine>> hmRelationship){
        Timber.d("instantiateExpandableListView");  if (arrLGroup != null &&!arrLGroup.isEmpty() && arrLItem != null && !arrLItem.isEmpty() && hmRelationship != null && !hmRelationship.isEmpty()) {
            // Found again on each call. Repeat calls rebind the same view with a new adapter.
            expandableListView = findViewById(R.id.elv_vmc);

            // The adapter is created with both the names and the header lines, and reads children
            // through the map by name.
            expandableListViewAdapterTwoInputs = new ExpandableListViewAdapterTwoInputs(ViewMoneyCollected.this, arrLGroup, arrLItem, hmRelationship);
            expandableListView.setAdapter(expandableListViewAdapterTwoInputs);

            // The captured copies are the structures passed in, so after a search, child clicks
            // resolve against the filtered map and names.
            final HashMap<String,ArrayList<ScreenLine>> finalHmRelationship = hmRelationship;
            final ArrayList<String> finalArrLGroup = arrLGroup;
            // Tapping a child row shows its text in a blue toast. Returning false lets the list
            // view run its default child-click handling too.
            expandableListView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
                // Resolves the row by position: group name, then map entry, then child index.
                // requireNonNull throws if the map has no list for a displayed group name.
                String strIsClicked = "\nSelected: " + Objects.requireNonNull(finalHmRelationship.get(finalArrLGroup.get(groupPosition))).get(childPosition).getText() + "\n";
                Objects.requireNonNull(finalHmRelationship.get(finalArrLGroup.get(groupPosition))).get(childPosition).getIntegerInput();

                new CustomToast().toastBlue(strIsClicked, ViewMoneyCollected.this, ViewMoneyCollected.this);
                return false;
            });
        }
    }

    /**
     * Hooks the search view so that every text change and every submit reruns the filter against
     * the shared full data.
     */
    private void setUpSearchView(){
        Timber.d(" setUpSearchView ");
        searchView = findViewById(R.id.search_vmc);
        // Both callbacks return false, which leaves the widget's own handling in place.
        searchView.setOnQueryTextListener(new androidx.appcompat.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Timber.d("setUpSearchView-> onQueryTextSubmit ");
                filterOutputBySearchInput(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                Timber.d("setUpSearchView-> onQueryTextChange ");
                filterOutputBySearchInput(newText);
                return false;
            }
        });
    }

    /**
     * Filters child rows by a case-insensitive substring of the URN or display text. It rebinds
     * the list with only the groups that still have matching rows, plus TOTAL. An empty query
     * restores the full data. Nothing happens until the adapter exists and all three shared
     * structures are non-empty. After any rebind every group is expanded.
     */
    private void filterOutputBySearchInput(String query) {
        Timber.d("filterOutputBySearchInput");
        if (expandableListViewAdapterTwoInputs != null && expandableListView!= null) {
            if (arrLExpandableListViewGroupString != null && !arrLExpandableListViewGroupString.isEmpty() && arrLExpandableListViewGroup != null && !arrLExpandableListViewGroup.isEmpty() && hmItemsAndGroupRelationship != null && !hmItemsAndGroupRelationship.isEmpty()) {
                if(query!=null && !query.isEmpty()) {
                    // The query is lower-cased here, and each candidate field is lower-cased when
                    // compared, so the match ignores case. For example, 'far' matches a row whose
                    // text is 'Farmhouse'.
                    query = query.toLowerCase();

                    // Filtered results go into new lists, so the shared full data stays intact for
                    // the next keystroke.
                    ArrayList<String> tmpLExpandableListViewGroupString = new ArrayList<>();
                    ArrayList<ScreenLine> tmpLExpandableListViewGroup = new ArrayList<>();

                    ArrayList<ScreenLine> tmpLExpandableListViewItemCash= new ArrayList<>();
                    ArrayList<ScreenLine> tmpLExpandableListViewItemCheque= new ArrayList<>();
                    ArrayList<ScreenLine> tmpLExpandableListViewItemToken= new ArrayList<>();
                    ArrayList<ScreenLine> tmpLExpandableListViewItemCredit= new ArrayList<>();
                    ArrayList<ScreenLine> tmpLExpandableListViewItemCard= new ArrayList<>();
                    ArrayList<ScreenLine> tmpLExpandableListViewItemSundry= new ArrayList<>();
                    ArrayList<ScreenLine> tmpLExpandableListViewItemTotal= new ArrayList<>();

                    HashMap<String,ArrayList<ScreenLine>> tmpShHashMap = new HashMap<>();

                    Timber.d("filterOutputBySearchInput-> default arrays and query are not empty");
                    // Cash pass: runs only for a non-empty cash list. Each matching row is copied.
                    // On the first match the group name and its header line are added once, which
                    // keeps the group order CASH, CHEQUE, TOKEN, CREDIT, CARD, SUNDRY, TOTAL.
                    if (hmItemsAndGroupRelationship.containsKey("CASH") && hmItemsAndGroupRelationship.get("CASH") != null && !Objects.requireNonNull(hmItemsAndGroupRelationship.get("CASH")).isEmpty()) {
                        boolean isGroupStringAdded = false;
                        boolean isGroupAdded;
                        for (int i = 0; i < Objects.requireNonNull(hmItemsAndGroupRelationship.get("CASH")).size(); i++) {
                            ScreenLine screenLine = Objects.requireNonNull(hmItemsAndGroupRelationship.get("CASH")).get(i);

                            //check if the item in the relationship key combination has the queried data
                            if (screenLine.getUrn().toLowerCase().contains(query) || screenLine.getText().toLowerCase().contains(query)) {
                                Timber.d("filterOutputBySearchInput-> CASH, for loop find query in hash map screen line");

                                //add the screen line found
                                tmpLExpandableListViewItemCash.add(screenLine);
                                Timber.d("filterOutputBySearchInput-> CASH, for loop find query in hash map screen line, added to the Item");

                                //add one group of the item matching
                                if (!isGroupStringAdded) {
                                    isGroupStringAdded = true;
                                    tmpLExpandableListViewGroupString.add("CASH");
                                    Timber.d("filterOutputBySearchInput-> CASH, second for loop, CASH  added to the String Group ");

                                    isGroupAdded = false;
                                    // Takes the first header line whose text contains 'CASH', then
                                    // breaks, so the header is added at most once.
                                    for (ScreenLine data : arrLExpandableListViewGroup) {
                                        if (data.getText().contains("CASH")) {
                                            isGroupAdded = true;
                                            tmpLExpandableListViewGroup.add(data);
                                            Timber.d("filterOutputBySearchInput-> CASH, third for loop, CASH  added to the Group ");
                                        }
                                        //add selected group for the item matching
                                        if (isGroupAdded) {
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Cheque pass, the same as cash. A group whose child list is empty is skipped
                    // before the loop, so it never appears in filtered output.
                    if (hmItemsAndGroupRelationship.containsKey("CHEQUE") && hmItemsAndGroupRelationship.get("CHEQUE") != null && !Objects.requireNonNull(hmItemsAndGroupRelationship.get("CHEQUE")).isEmpty()) {
                        boolean isGroupStringAdded = false;
                        boolean isGroupAdded;
                        for (int i = 0; i < Objects.requireNonNull(hmItemsAndGroupRelationship.get("CHEQUE")).size(); i++) {
                            ScreenLine screenLine = Objects.requireNonNull(hmItemsAndGroupRelationship.get("CHEQUE")).get(i);

                            //check if the item in the relationship key combination has the queried data
                            if (screenLine.getUrn().toLowerCase().contains(query) || screenLine.getText().toLowerCase().contains(query)) {
                                Timber.d("filterOutputBySearchInput-> CHEQUE, for loop find query in hash map screen line");

                                //add the screen line found
                                tmpLExpandableListViewItemCheque.add(screenLine);
                                Timber.d("filterOutputBySearchInput-> CHEQUE, for loop find query in hash map screen line, added to the Item");

                                //add one group of the item matching
                                if (!isGroupStringAdded) {
                                    isGroupStringAdded = true;
                                    // The name is added in the middle of the pass, at the first
                                    // match. Groups later in the order are appended after it,
                                    // which preserves display order.
                                    tmpLExpandableListViewGroupString.add("CHEQUE");
                                    Timber.d("filterOutputBySearchInput-> CHEQUE, second for loop, CHEQUE  added to the String Group ");

                                    isGroupAdded = false;
                                    // The header line is found by substring in its text. Only the
                                    // cheque header contains 'CHEQUE'.
                                    for (ScreenLine data : arrLExpandableListViewGroup) {
                                        if (data.getText().contains("CHEQUE")) {
                                            isGroupAdded = true;
                                            tmpLExpandableListViewGroup.add(data);
                                            Timber.d("filterOutputBySearchInput-> CHEQUE, third for loop, CHEQUE  added to the Group ");
                                        }
                                        //add selected group for the item matching
                                        if (isGroupAdded) {
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Token pass: copies matching token rows and adds the TOKEN name and header
                    // once, on the first match.
                    if (hmItemsAndGroupRelationship.containsKey("TOKEN") && hmItemsAndGroupRelationship.get("TOKEN") != null && !Objects.requireNonNull(hmItemsAndGroupRelationship.get("TOKEN")).isEmpty()) {
                        boolean isGroupStringAdded = false;
                        boolean isGroupAdded;
                        for (int i = 0; i < Objects.requireNonNull(hmItemsAndGroupRelationship.get("TOKEN")).size(); i++) {
                            ScreenLine screenLine = Objects.requireNonNull(hmItemsAndGroupRelationship.get("TOKEN")).get(i);

                            //check if the item in the relationship key combination has the queried data
                            if (screenLine.getUrn().toLowerCase().contains(query) || screenLine.getText().toLowerCase().contains(query)) {
                                Timber.d("filterOutputBySearchInput-> TOKEN, for loop find query in hash map screen line");

                                //add the screen line found
                                tmpLExpandableListViewItemToken.add(screenLine);
                                Timber.d("filterOutputBySearchInput-> TOKEN, for loop find query in hash map screen line, added to the Item");

                                //add one group of the item matching
                                if (!isGroupStringAdded) {
                                    isGroupStringAdded = true;
                                    tmpLExpandableListViewGroupString.add("TOKEN");
                                    Timber.d("filterOutputBySearchInput-> TOKEN, second for loop, TOKEN  added to the String Group ");

                                    isGroupAdded = false;
                                    for (ScreenLine data : arrLExpandableListViewGroup) {
                                        // Finds the token header by substring. The loop stops
                                        // after the first header line that matches.
                                        if (data.getText().contains("TOKEN")) {
                                            isGroupAdded = true;
                                            tmpLExpandableListViewGroup.add(data);
                                            Timber.d("filterOutputBySearchInput-> TOKEN, third for loop, TOKEN  added to the Group ");
                                        }
                                        //add selected group for the item matching
                                        if (isGroupAdded) {
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Credit pass: the same match, copy and one-header logic. Groups with no
                    // matching rows get nothing added.
                    if (hmItemsAndGroupRelationship.containsKey("CREDIT") && hmItemsAndGroupRelationship.get("CREDIT") != null && !Objects.requireNonNull(hmItemsAndGroupRelationship.get("CREDIT")).isEmpty()) {
                        boolean isGroupStringAdded = false;
                        boolean isGroupAdded;
                        for (int i = 0; i < Objects.requireNonNull(hmItemsAndGroupRelationship.get("CREDIT")).size(); i++) {
                            ScreenLine screenLine = Objects.requireNonNull(hmItemsAndGroupRelationship.get("CREDIT")).get(i);

                            //check if the item in the relationship key combination has the queried data
                            if (screenLine.getUrn().toLowerCase().contains(query) || screenLine.getText().toLowerCase().contains(query)) {
                                Timber.d("filterOutputBySearchInput-> CREDIT, for loop find query in hash map screen line");

                                //add the screen line found
                                tmpLExpandableListViewItemCredit.add(screenLine);
                                Timber.d("filterOutputBySearchInput-> CREDIT, for loop find query in hash map screen line, added to the Item");

                                //add one group of the item matching
                                if (!isGroupStringAdded) {
                                    isGroupStringAdded = true;
                                    tmpLExpandableListViewGroupString.add("CREDIT");
                                    Timber.d("filterOutputBySearchInput-> CREDIT, second for loop, CREDIT  added to the String Group ");

                                    isGroupAdded = false;
                                    for (ScreenLine data : arrLExpandableListViewGroup) {
                                        // The credit header is found by substring, and the flag
                                        // stops the scan after the first hit.
                                        if (data.getText().contains("CREDIT")) {
                                            isGroupAdded = true;
                                            tmpLExpandableListViewGroup.add(data);
                                            Timber.d("filterOutputBySearchInput-> CREDIT, third for loop, CREDIT  added to the Group ");
                                        }
                                        //add selected group for the item matching
                                        if (isGroupAdded) {
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Card pass: the header is matched by the substring 'CARD', which no other
                    // group name contains.
                    if (hmItemsAndGroupRelationship.containsKey("CARD") && hmItemsAndGroupRelationship.get("CARD") != null && !Objects.requireNonNull(hmItemsAndGroupRelationship.get("CARD")).isEmpty()) {
                        boolean isGroupStringAdded = false;
                        boolean isGroupAdded;
                        for (int i = 0; i < Objects.requireNonNull(hmItemsAndGroupRelationship.get("CARD")).size(); i++) {
                            ScreenLine screenLine = Objects.requireNonNull(hmItemsAndGroupRelationship.get("CARD")).get(i);

                            //check if the item in the relationship key combination has the queried data
                            if (screenLine.getUrn().toLowerCase().contains(query) || screenLine.getText().toLowerCase().contains(query)) {
                                Timber.d("filterOutputBySearchInput-> CARD, for loop find query in hash map screen line");

                                //add the screen line found
                                tmpLExpandableListViewItemCard.add(screenLine);
                                Timber.d("filterOutputBySearchInput-> CARD, for loop find query in hash map screen line, added to the Item");

                                //add one group of the item matching
                                if (!isGroupStringAdded) {
                                    isGroupStringAdded = true;
                                    tmpLExpandableListViewGroupString.add("CARD");
                                    Timber.d("filterOutputBySearchInput-> CARD, second for loop, CARD  added to the String Group ");

                                    isGroupAdded = false;
                                    for (ScreenLine data : arrLExpandableListViewGroup) {
                                        if (data.getText().contains("CARD")) {
                                            isGroupAdded = true;
                                            tmpLExpandableListViewGroup.add(data);
                                            Timber.d("filterOutputBySearchInput-> CARD, third for loop, CARD  added to the Group ");
                                        }
                                        //add selected group for the item matching
                                        if (isGroupAdded) {
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Sundry uses a shorter form. The first matching row adds the name, puts the
                    // still-empty filtered list into the map and adds the header. Rows added
                    // afterwards are seen through that same list reference, so sundry is left out
                    // of the name-to-map loop below.
                    if (hmItemsAndGroupRelationship.get("SUNDRY") != null) {
                        for (ScreenLine screenLine : Objects.requireNonNull(hmItemsAndGroupRelationship.get("SUNDRY"))) {
                            if (screenLine.getUrn().toLowerCase().contains(query) || screenLine.getText().toLowerCase().contains(query)) {
                                // An empty filtered list marks the first match, which plays the
                                // role the isGroupStringAdded flag plays in the other passes.
                                if (tmpLExpandableListViewItemSundry.isEmpty()) {
                                    tmpLExpandableListViewGroupString.add("SUNDRY");
                                    tmpShHashMap.put("SUNDRY", tmpLExpandableListViewItemSundry);
                                    for (ScreenLine data : arrLExpandableListViewGroup) {
                                        if (data.getText().contains("SUNDRY")) {
                                            tmpLExpandableListViewGroup.add(data);
                                            break;
                                        }
                                    }
                                }
                                tmpLExpandableListViewItemSundry.add(screenLine);
                            }
                        }
                    }

                    // TOTAL is added whenever its key exists, even when no row matches, so the
                    // grand total header stays visible in filtered output.
                    if (hmItemsAndGroupRelationship.containsKey("TOTAL") && hmItemsAndGroupRelationship.get("TOTAL") != null) {
                        tmpLExpandableListViewGroupString.add("TOTAL");
                        Timber.d("filterOutputBySearchInput-> TOTAL, TOTAL added to the String Group ");

                        boolean isGroupAdded = false;
                        for (ScreenLine data : arrLExpandableListViewGroup) {
                            if (data.getText().contains("TOTAL")) {
                                isGroupAdded = true;
                                tmpLExpandableListViewGroup.add(data);
                                Timber.d("filterOutputBySearchInput-> TOTAL, first loop, TOTAL  added to the Group ");
                            }
                            //add selected group for the item matching
                            if (isGroupAdded) {
                                break;
                            }
                        }
                    }

                    // Registers the filtered list under each name that was added. Sundry was
                    // registered earlier, and TOTAL receives its empty child list.
                    for (String data : tmpLExpandableListViewGroupString) {
                        if (data.contains("CASH")) {
                            tmpShHashMap.put("CASH", tmpLExpandableListViewItemCash);
                            Timber.d("filterOutputBySearchInput-> CASH, CASH  added to the Hash Map ");
                        }
                        if (data.contains("CHEQUE")) {
                            tmpShHashMap.put("CHEQUE", tmpLExpandableListViewItemCheque);
                            Timber.d("filterOutputBySearchInput-> CHEQUE, CHEQUE  added to the Hash Map ");
                        }
                        if (data.contains("TOKEN")) {
                            tmpShHashMap.put("TOKEN", tmpLExpandableListViewItemToken);
                            Timber.d("filterOutputBySearchInput-> TOKEN, TOKEN  added to the Hash Map ");
                        }
                        if (data.contains("CREDIT")) {
                            tmpShHashMap.put("CREDIT", tmpLExpandableListViewItemCredit);
                            Timber.d("filterOutputBySearchInput-> CREDIT, CREDIT added to the Hash Map ");
                        }
                        if (data.contains("CARD")) {
                            tmpShHashMap.put("CARD", tmpLExpandableListViewItemCard);
                            Timber.d("filterOutputBySearchInput-> CARD, CARD added to the Hash Map ");
                        }
                        if (data.contains("TOTAL")) {
                            tmpShHashMap.put("TOTAL", tmpLExpandableListViewItemTotal);
                            Timber.d("filterOutputBySearchInput-> TOTAL, TOTAL added to the Hash Map ");
                        }
                    }
                    // Rebinds with the filtered copies when all three are non-empty, and otherwise
                    // with the full data. Because TOTAL is normally added, a query that matches no
                    // row usually shows only the TOTAL header.
                    if (tmpLExpandableListViewGroupString != null && !tmpLExpandableListViewGroupString.isEmpty() && tmpLExpandableListViewGroup != null && !tmpLExpandableListViewGroup.isEmpty() && tmpShHashMap != null && !tmpShHashMap.isEmpty()) {
                        Timber.d("filterOutputBySearchInput-> tmp arrays are not empty, show setUpExpandableListView");
                        setUpExpandableListView(tmpLExpandableListViewGroupString, tmpLExpandableListViewGroup, tmpShHashMap);
                    }else {
                        Timber.d("filterOutputBySearchInput-> tmp arrays are empty, show setUpExpandableListView");
                        setUpExpandableListView(arrLExpandableListViewGroupString, arrLExpandableListViewGroup, hmItemsAndGroupRelationship);
                    }

                }else{
                    Timber.d("filterOutputBySearchInput-> query is empty");
                    // An empty or null query restores the full shared data.
                    setUpExpandableListView(arrLExpandableListViewGroupString, arrLExpandableListViewGroup, hmItemsAndGroupRelationship);
                }
                // Every group is expanded after each rebind, so matches show at once. The
                // collapsed state chosen by the stored layout is not reapplied here.
                expandExpandableListView();
            }else{
                Timber.d("filterOutputBySearchInput-> some main input arrays are empty");
            }

        }else{
            Timber.d("filterOutputBySearchInput-> some main input arrays are empty");
        }
    }

    /**
     * Expands groups 0 to getGroupCount() - 1 of the current adapter. Before the first adapter
     * exists it does nothing. Any exception is logged.
     */
    private void expandExpandableListView(){
        Timber.d("expandExpandableListView");
        try {
            if (expandableListView != null && expandableListViewAdapterTwoInputs != null) {
                for (int i = 0; i < expandableListViewAdapterTwoInputs.getGroupCount(); i++) {
                    expandableListView.expandGroup(i);
                }
            }
        } catch (Exception e) {
            Timber.e("expandExpandableListView-> expand, Exception: \n" + e.getLocalizedMessage());
        }
    }

    /**
     * Collapses every group of the current adapter. It is used for the default layout, where only
     * the per-method totals are meant to show.
     */
    private void collapseExpandableListView(){
        Timber.d("collapseExpandableListView");
        try {
            if (expandableListView != null && expandableListViewAdapterTwoInputs != null) {
                for (int i = 0; i < expandableListViewAdapterTwoInputs.getGroupCount(); i++) {
                    expandableListView.collapseGroup(i);
                }
            }
        } catch (Exception e) {
            Timber.e("collapseExpandableListView-> collapse, Exception: \n" + e.getLocalizedMessage());
        }
    }

    /**
     * Rebuilds arrLMainListToPrint from the shared lists. Type 0, and any unknown type, copies the
     * seven header lines: one 'Total …' line per method plus the grand total. Type 1 adds, for
     * each method in the order CASH, CHEQUE, TOKEN, CREDIT, CARD, SUNDRY, a header holding only
     * the name, then the customer rows, then that method's total line, and ends with the TOTAL
     * line. An error is logged, and the list keeps whatever was added before it.
     */
    private void populatePrintArrayList(int print_type){
        Timber.d("populatePrintArrayList");

        // The previous buffer is cleared and replaced, so each print starts from the current
        // screen data only.
        if(arrLMainListToPrint != null){
            arrLMainListToPrint.clear();
            arrLMainListToPrint = null;
        }
        arrLMainListToPrint = new ArrayList<>();

        try {
            switch (print_type){
                case 0:
                default:
                    //general
                    //copy data to the default list
                    if (arrLExpandableListViewGroup != null && !arrLExpandableListViewGroup.isEmpty()) {
                        // Summary buffer: seven lines, from 'Total Cash: …' down to 'Total: …', in
                        // header order.
                        arrLMainListToPrint.addAll(arrLExpandableListViewGroup);
                    }
                    break;
                case 1:
                    //detailed: group header, customer lines and group total for each method
                    if (arrLExpandableListViewGroupString != null && !arrLExpandableListViewGroupString.isEmpty()) {
                        String firstGroupStr;

                        //CASH
                        for (int i = 0; i<arrLExpandableListViewGroupString.size();i++){
                            firstGroupStr= arrLExpandableListViewGroupString.get(i).toString();
                            Timber.d("populatePrintArrayList-> first for loop, CASH");
                            if(firstGroupStr.contains("CASH")) {
                                ScreenLine data = new ScreenLine();
                                // The header gets only its text. The print methods treat its
                                // missing second text as ' N/A ' when it is null.
                                data.add(firstGroupStr);
                                arrLMainListToPrint.add(data);
                                Timber.d("populatePrintArrayList-> first for loop, CASH was added");
                            }
                        }
                        Timber.d("populatePrintArrayList-> first for loop, CASH , end");

                        if (arrLExpandableListViewItemCash != null && !arrLExpandableListViewItemCash.isEmpty()) {
                            // Cash customer rows follow their header in query order.
                            for (ScreenLine screenLine : arrLExpandableListViewItemCash) {
                                arrLMainListToPrint.add(screenLine);
                                Timber.d("populatePrintArrayList-> second for loop, customer CASH was added");
                            }
                        }
                        Timber.d("populatePrintArrayList-> second for loop, CASH , end");

                        // Adds each header line whose text contains 'CASH', which is the cash
                        // total line. It comes after the rows, so the total prints last in its
                        // block. Example block: CASH, two customer rows, then 'Total Cash: …'.
                        if (arrLExpandableListViewGroup != null && !arrLExpandableListViewGroup.isEmpty()) {
                            for (ScreenLine screenLine : arrLExpandableListViewGroup) {
                                if(screenLine.getText().contains("CASH")) {
                                    arrLMainListToPrint.add(screenLine);
                                    Timber.d("populatePrintArrayList-> third for loop, Total CASH was added");
                                }
                            }
                        }
                        Timber.d("populatePrintArrayList-> third for loop, CASH , end");


                        //CHEQUE
                        for (int i = 0; i<arrLExpandableListViewGroupString.size();i++){
                            firstGroupStr= arrLExpandableListViewGroupString.get(i).toString();
                            Timber.d("populatePrintArrayList-> first for loop, CHEQUE");
                            if(firstGroupStr.contains("CHEQUE")) {
                                ScreenLine data = new ScreenLine();
                                data.add(firstGroupStr);
                                arrLMainListToPrint.add(data);
                                Timber.d("populatePrintArrayList-> first for loop, CHEQUE was added");
                            }
                        }
                        Timber.d("populatePrintArrayList-> first for loop, CHEQUE end");

                        if (arrLExpandableListViewItemCheque != null && !arrLExpandableListViewItemCheque.isEmpty()) {
                            for (ScreenLine screenLine : arrLExpandableListViewItemCheque) {
                                arrLMainListToPrint.add(screenLine);
                                Timber.d("populatePrintArrayList-> second for loop, customer CHEQUE was added");
                            }
                        }
                        Timber.d("populatePrintArrayList-> second for loop, CHEQUE, end");

                        if (arrLExpandableListViewGroup != null && !arrLExpandableListViewGroup.isEmpty()) {
                            for (ScreenLine screenLine : arrLExpandableListViewGroup) {
                                if(screenLine.getText().contains("CHEQUE")) {
                                    arrLMainListToPrint.add(screenLine);
                                    Timber.d("populatePrintArrayList-> third for loop, Total CHEQUE was added");
                                }
                            }
                        }
                        Timber.d("populatePrintArrayList-> third for loop, CHEQUE , end");


                        //TOKEN
                        for (int i = 0; i<arrLExpandableListViewGroupString.size();i++){
                            firstGroupStr= arrLExpandableListViewGroupString.get(i).toString();
                            Timber.d("populatePrintArrayList-> first for loop, TOKEN");
                            if(firstGroupStr.contains("TOKEN")) {
                                ScreenLine data = new ScreenLine();
                                data.add(firstGroupStr);
                                arrLMainListToPrint.add(data);
                                Timber.d("populatePrintArrayList-> first for loop, TOKEN was added");
                            }
                        }
                        Timber.d("populatePrintArrayList-> first for loop, TOKEN, end");

                        if (arrLExpandableListViewItemToken != null && !arrLExpandableListViewItemToken.isEmpty()) {
                            for (ScreenLine screenLine : arrLExpandableListViewItemToken) {
                                arrLMainListToPrint.add(screenLine);
                                Timber.d("populatePrintArrayList-> second for loop, customer TOKEN was added");
                            }
                        }
                        Timber.d("populatePrintArrayList-> second for loop, TOKEN, end");

                        if (arrLExpandableListViewGroup != null && !arrLExpandableListViewGroup.isEmpty()) {
                            for (ScreenLine screenLine : arrLExpandableListViewGroup) {
                                if(screenLine.getText().contains("TOKEN")) {
                                    arrLMainListToPrint.add(screenLine);
                                    Timber.d("populatePrintArrayList-> third for loop, Total TOKEN was added");
                                }
                            }
                        }
                        Timber.d("populatePrintArrayList-> third for loop, TOKEN , end");

                        //CREDIT
                        for (int i = 0; i<arrLExpandableListViewGroupString.size();i++){
                            firstGroupStr= arrLExpandableListViewGroupString.get(i).toString();
                            Timber.d("populatePrintArrayList-> first for loop, CREDIT");
                            if(firstGroupStr.contains("CREDIT")) {
                                ScreenLine data = new ScreenLine();
                                data.add(firstGroupStr);
                                arrLMainListToPrint.add(data);
                                Timber.d("populatePrintArrayList-> first for loop, CREDIT was added");
                            }
                        }
                        Timber.d("populatePrintArrayList-> first for loop, CREDIT end");

                        if (arrLExpandableListViewItemCredit != null && !arrLExpandableListViewItemCredit.isEmpty()) {
                            for (ScreenLine screenLine : arrLExpandableListViewItemCredit) {
                                arrLMainListToPrint.add(screenLine);
                            }
                        }
                        Timber.d("populatePrintArrayList-> second for loop, CREDIT, end");

                        if (arrLExpandableListViewGroup != null && !arrLExpandableListViewGroup.isEmpty()) {
                            for (ScreenLine screenLine : arrLExpandableListViewGroup) {
                                if(screenLine.getText().contains("CREDIT")) {
                                    arrLMainListToPrint.add(screenLine);
                                }
                            }
                        }
                        Timber.d("populatePrintArrayList-> third for loop, CREDIT , end");

                        //CARD
                        for (int i = 0; i<arrLExpandableListViewGroupString.size();i++){
                            firstGroupStr= arrLExpandableListViewGroupString.get(i).toString();
                            Timber.d("populatePrintArrayList-> first for loop, CARD");
                            if(firstGroupStr.contains("CARD")) {
                                ScreenLine data = new ScreenLine();
                                data.add(firstGroupStr);
                                arrLMainListToPrint.add(data);
                                Timber.d("populatePrintArrayList-> first for loop, CARD was added");
                            }
                        }
                        Timber.d("populatePrintArrayList-> first for loop, CARD end");

                        if (arrLExpandableListViewItemCard != null && !arrLExpandableListViewItemCard.isEmpty()) {
                            for (ScreenLine screenLine : arrLExpandableListViewItemCard) {
                                arrLMainListToPrint.add(screenLine);
                            }
                        }
                        Timber.d("populatePrintArrayList-> second for loop, CARD, end");

                        if (arrLExpandableListViewGroup != null && !arrLExpandableListViewGroup.isEmpty()) {
                            for (ScreenLine screenLine : arrLExpandableListViewGroup) {
                                if(screenLine.getText().contains("CARD")) {
                                    arrLMainListToPrint.add(screenLine);
                                }
                            }
                        }
                        Timber.d("populatePrintArrayList-> third for loop, CARD , end");

                        //SUNDRY
                        for (int i = 0; i<arrLExpandableListViewGroupString.size();i++){
                            firstGroupStr= arrLExpandableListViewGroupString.get(i).toString();
                            Timber.d("populatePrintArrayList-> first for loop, SUNDRY");
                            if(firstGroupStr.contains("SUNDRY")) {
                                ScreenLine data = new ScreenLine();
                                data.add(firstGroupStr);
                                arrLMainListToPrint.add(data);
                                Timber.d("populatePrintArrayList-> first for loop, SUNDRY was added");
                            }
                        }
                        Timber.d("populatePrintArrayList-> first for loop, SUNDRY end");

                        if (arrLExpandableListViewItemSundry != null && !arrLExpandableListViewItemSundry.isEmpty()) {
                            for (ScreenLine screenLine : arrLExpandableListViewItemSundry) {
                                arrLMainListToPrint.add(screenLine);
                            }
                        }
                        Timber.d("populatePrintArrayList-> second for loop, SUNDRY, end");

                        if (arrLExpandableListViewGroup != null && !arrLExpandableListViewGroup.isEmpty()) {
                            for (ScreenLine screenLine : arrLExpandableListViewGroup) {
                                if(screenLine.getText().contains("SUNDRY")) {
                                    arrLMainListToPrint.add(screenLine);
                                }
                            }
                        }
                        Timber.d("populatePrintArrayList-> third for loop, SUNDRY , end");

                        //Total
                        if (arrLExpandableListViewGroup != null && !arrLExpandableListViewGroup.isEmpty()) {
                            for (ScreenLine screenLine : arrLExpandableListViewGroup) {
                                if(screenLine.getText().contains("TOTAL")) {
                                    arrLMainListToPrint.add(screenLine);
                                    Timber.d("populatePrintArrayList-> first for loop, TOTAL was added");
                                }
                            }
                        }
                        Timber.d("populatePrintArrayList-> first for loop, TOTAL end");
                    }
                    break;
            }

        } catch (Exception e){
            Timber.e(" printMoneyCollected->copy data to the default list, Exception: \n" + e.getLocalizedMessage());
        }

        Timber.d("populatePrintArrayList-> end");
    }

    /**
     * Runs when the print fragment reports a chosen printer. It sets the shared CPCL flag from the
     * printer name, reads the stored layout, and passes the matching title to the superclass. Only
     * when the print service is connected does it print the default or detailed layout, and it
     * then resets the flag.
     */
    @Override
    public void onFragmentInteraction(BluetoothPrintFragment printFragment, String strPrintTitleName) {
        Timber.d("onFragmentInteraction");
        // The name comes from the fragment and is stored in the inherited field. It alone decides
        // the CPCL flag below.
        print_device_name_bluetooth_activity = printFragment.printer_device_name_from_fragment;
        Timber.d("onFragmentInteraction -> Printer name: %s", print_device_name_bluetooth_activity);

        try {
            //By default, set it to false
            boolean isPrinterUsingCPCL = false;

            // The flag is a static on BluetoothPrintActivity that both print methods read. It is
            // reset to false first and raised only when one of the two BluetoothPrinterHelper name
            // checks matches. The print methods then use CPCL calls instead of plain text.
            BluetoothPrintActivity.setIsPrinterUsingCPCL(isPrinterUsingCPCL);
            if (BluetoothPrinterHelper.isUnitech(print_device_name_bluetooth_activity) || BluetoothPrinterHelper.isHoneywell(print_device_name_bluetooth_activity)) {
                isPrinterUsingCPCL = true;
                BluetoothPrintActivity.setIsPrinterUsingCPCL(isPrinterUsingCPCL);
            }

            Timber.d(" onFragmentInteraction -> set value using , \nisPrinterUsingCPCL: %s", BluetoothPrintActivity.isIsPrinterUsingCPCL());
        } catch (Exception e){
            Timber.d(" onFragmentInteraction -> set true value using Unitech , isPrinterUsingCPCL \nException: \n" + e.getLocalizedMessage());
        }


        // The layout comes from the same stored value rb_options writes. '1' gives the detailed
        // print; '0', a missing value or anything else gives the default.
        int print_type = 0;        try {
            String strPrintType = SystemParameterHelper.getStoredReferenceValue("moneyCollectedPrintType", this);
            if (strPrintType != null && !strPrintType.isEmpty()) {
                if (strPrintType.equalsIgnoreCase("0")) {
                    print_type = 0;
                }else if (strPrintType.equalsIgnoreCase("1")) {
                    print_type = 1;
                }
            }
        } catch (Exception e) {
            Timber.e("onFragmentInteraction-> get print type, Exception:\n %s", e.getLocalizedMessage());
        }

        // This title must match the one the chosen print method uses for its PrintTitle and
        // PrintTypeSize records.
        String strPrintTitleNameFinal = "Money Collected - Default";
        if(print_type ==1){
            strPrintTitleNameFinal = "Money Collected - Detailed";
        }

        // The superclass receives the fragment and the chosen title before any printing happens
        // here.
        super.onFragmentInteraction(printFragment, strPrintTitleNameFinal);
        Timber.d("onFragmentInteraction-> After call super ");
        if (printFragment.mPrintService == null) {
            Timber.d("onFragmentInteraction -> mPrintService is null ");
        } else {
            Timber.d("onFragmentInteraction-> printFragment.mPrintService is not null ");
            //state 3 is connected
            if (printFragment.mPrintService.getState() == BluetoothPrintService.STATE_CONNECTED) {
                Timber.d("onFragmentInteraction-> printFragment.mPrintService.getState() is STATE_CONNECTED ");

                // The round name falls back to 'N/A' when reading it throws, and the date falls
                // back to 'N/A' when curDate is null. Both print methods skip the round-name line
                // only for null or empty text, so 'N/A' still prints.
                String strRoundName = "N/A";
                try {
                    strRoundName = SystemParameterHelper.getSystemParameterRoundName();
                } catch (Exception e) {
                    Timber.e("onFragmentInteraction-> get round name, Exception:\n %s", e.getLocalizedMessage());
                }
                String strCurrentDate = "N/A";
                if (curDate != null) {
                    strCurrentDate = DateHelper.sdf__EEE_dd_MM_yyyy.format(curDate);
                }

                // Layout 0 prints the summary. Any other value, which here can only be 1, prints
                // the detailed version.
                if(print_type ==0) {
                    printMoneyCollectedDefault(printFragment, strRoundName, strCurrentDate);
                }else{
                    printMoneyCollectedDetailed(printFragment, strRoundName, strCurrentDate);
                }

                // Resets the shared flag to false after printing, so the next print decides it
                // afresh from its own printer name.
                try{
                    boolean isPrinterUsingCPCL = false;
                    BluetoothPrintActivity.setIsPrinterUsingCPCL(isPrinterUsingCPCL);
                    Timber.d( " onFragmentInteraction -> set default value after print money collected, \nisPrinterUsingCPCL: "+BluetoothPrintActivity.isIsPrinterUsingCPCL());

                } catch (Exception e){
                    Timber.d( " onFragmentInteraction -> set default value after print print money collected, isPrinterUsingCPCL \nException: \n"+e.getLocalizedMessage());
                }

                try{
                    Timber.d( " onFragmentInteraction -> get log, after print, print money collected, \nisPrinterUsingCPCL: "+BluetoothPrintActivity.isIsPrinterUsingCPCL());

                } catch (Exception e){
                    Timber.d( " onFragmentInteraction -> get log, after print, print money collected, isPrinterUsingCPCL \nException: \n"+e.getLocalizedMessage());
                }

            } else {
                // Not connected: nothing is printed. The current and expected states are only
                // logged.
                Timber.d("onFragmentInteraction -> mPrintService state is not 3 connected ");
                Timber.d("onFragmentInteraction -> print state is: %s", printFragment.mPrintService.getState());
                Timber.d("onFragmentInteraction -> should be:%s", BluetoothPrintService.STATE_CONNECTED);
            }
        }
    }

    /**
     * Prints the summary layout. It loads layout records for five sections of the default title,
     * fills the print buffer with the seven header lines, then prints the title, date, round name,
     * a spacer, one 'label amount' line per header, a spacer and the thank-you text. Each section
     * uses CPCL calls or plain text, depending on the shared flag. A null fragment prints nothing.
     */
    private void printMoneyCollectedDefault(BluetoothPrintFragment printFragment, String roundName, String date){
        Timber.d("printMoneyCollectedDefault");

        if(printFragment != null ) {
            // Fallback layout values, used until a section finds records. They are strings because
            // the CPCL calls take strings.
            String print_text_start_font = "0";
            String print_text_start_font_size = "2";
            String print_text_start_text_align = "1";

            // The title name is both the printed heading and the key for every PrintTypeSize and
            // PrintTitle lookup in this method.
            String strName = "Money Collected - Default";

            String print_text_start_x_position = "10";
            String print_text_start_y_position = "10";
            String print_text_end_font_magnify = "2";
            String print_text_end_max_label_size = "1";
            String print_text_end_label_offset = "0";
            String print_text_end_max_label_height = "45";
            String print_text_end_font_bold_size = "3";

            // Each section fetches its records by the pair (title, section name). If a fetch
            // throws, the list stays null and the section keeps whatever layout values are current
            // at that point.
            String strNamePrintText = "Title";
            List<PrintTypeSize> lNameTypeSize = null;
            try {
                lNameTypeSize = new ArrayList<>(PrintTypeSize.getPrintTypeSizeListByStringInputs(strName,strNamePrintText));
                Timber.d("printMoneyCollectedDefault-> get Print Type Size Record - "+strNamePrintText+", record");
            } catch (Exception e) {
                Timber.e("printMoneyCollectedDefault-> fill in the "+strNamePrintText+" list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
            }

            // Date section records, used when printing the date passed in by
            // onFragmentInteraction.
            String strDatePrintText = "Date";
            List<PrintTypeSize> lDateTypeSize = null;
            try {
                lDateTypeSize = new ArrayList<>(PrintTypeSize.getPrintTypeSizeListByStringInputs(strName,strDatePrintText));
                Timber.d("printMoneyCollectedDefault-> get Print Type Size Record - "+strDatePrintText+", record");
            } catch (Exception e) {
                Timber.e("printMoneyCollectedDefault-> fill in the "+strDatePrintText+" list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
            }

            // Round Name section records. They are applied even when the round name itself is
            // empty and therefore not printed.
            String strRoundNamePrintText = "Round Name";
            List<PrintTypeSize> lRoundNameTypeSize = null;
            try {
                lRoundNameTypeSize = new ArrayList<>(PrintTypeSize.getPrintTypeSizeListByStringInputs(strName,strRoundNamePrintText));
                Timber.d("printMoneyCollectedDefault-> get Print Type Size Record - "+strRoundNamePrintText+", record");
            } catch (Exception e) {
                Timber.e("printMoneyCollectedDefault-> fill in the "+strRoundNamePrintText+" list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
            }

            // Product Loop section records style every body line in the print loop.
            String strProductLoopPrintText = "Product Loop";
            List<PrintTypeSize> lProductLoopTypeSize = null;
            try {
                lProductLoopTypeSize = new ArrayList<>(PrintTypeSize.getPrintTypeSizeListByStringInputs(strName,strProductLoopPrintText));
                Timber.d("printMoneyCollectedDefault-> get Print Type Size Record - "+strProductLoopPrintText+", record");
            } catch (Exception e) {
                Timber.e("printMoneyCollectedDefault-> fill in the "+strProductLoopPrintText+" list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
            }

            // Thank You section records style the closing line.
            String strThankYouPrintText = "Thank You";
            List<PrintTypeSize> lThankYouTypeSize = null;
            try {
                lThankYouTypeSize = new ArrayList<>(PrintTypeSize.getPrintTypeSizeListByStringInputs(strName,strThankYouPrintText));
                Timber.d("printMoneyCollectedDefault-> get Print Type Size Record - "+strThankYouPrintText+", record");
            } catch (Exception e) {
                Timber.e("printMoneyCollectedDefault-> fill in the "+strThankYouPrintText+" list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
            }

            //get if currently pre-set is in use
            Integer currentlyPreSetInUse = 0;
            try {
                currentlyPreSetInUse = PrintTitle.getCurrentlyPreSetInUseByTitle(strName);
            } catch (Exception e) {
                Timber.e("printMoneyCollectedDefault-> get currently pre-set in use "+strName+" \nException:  %s", e.getLocalizedMessage());
            }

            // Buffer type 0: the header lines only, filled just before the first print step.
            final int print_type = 0;
            populatePrintArrayList(print_type);

            try{
                //set print title text value
                if(lNameTypeSize != null && !lNameTypeSize.isEmpty()) {
                    for (int i = 0; i < lNameTypeSize.size(); i++) {
                        print_text_start_font = lNameTypeSize.get(i).getFont();
                        print_text_start_font_size = lNameTypeSize.get(i).getFontSize();
                        print_text_start_text_align = lNameTypeSize.get(i).getTextAlign();
                        print_text_start_x_position = lNameTypeSize.get(i).getInputXPosition();
                        print_text_start_y_position = lNameTypeSize.get(i).getInputYPosition();
                        print_text_end_font_magnify = lNameTypeSize.get(i).getFontMagnify();
                        print_text_end_max_label_size = lNameTypeSize.get(i).getMaxLabelSize();
                        print_text_end_label_offset  = lNameTypeSize.get(i).getLabelOffset();
                        print_text_end_max_label_height  = lNameTypeSize.get(i).getMaxLabelHeight();
                        print_text_end_font_bold_size  = lNameTypeSize.get(i).getFontBoldSize();
                        Integer print_text_end_split_after_ch  = lNameTypeSize.get(i).getSplitAfterCh();
                        Integer print_text_end_font_charset = lNameTypeSize.get(i).getFontCharset();
                        Integer print_text_end_font_charset_space = lNameTypeSize.get(i).getFontCharsetSpace();
                        Integer print_text_end_lane_space = lNameTypeSize.get(i).getLaneSpace();
                    }
                }
                Timber.d("printMoneyCollectedDefault-> get Print Type Size Record - " + strNamePrintText + ", values are set, record");

                //print data
                if (BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                    final String page_width = "0";
                    printFragment.printTextUsingCPCL(strName, print_text_start_font,
                            print_text_start_font_size, print_text_start_text_align,
                            print_text_start_x_position, print_text_start_y_position,
                            print_text_end_font_magnify, print_text_end_max_label_size,
                            print_text_end_label_offset, print_text_end_max_label_height,
                            print_text_end_font_bold_size, page_width);
                } else {
                    //not CPCL
                    setPrinterTextSettings(printFragment, 1, 2, 0, 0, false, 0, 0);
                    Timber.d("printMoneyCollectedDefault-> Set text value for title and date, NOT CPCL");

                    // Plain mode prints the title name through printText, after the fixed
                    // setPrinterTextSettings call above.
                    printFragment.printText(strName);
                }
            } catch (Exception e){
                Timber.e("printMoneyCollectedDefault-> Print, print Title, Exception: \n" + e.getLocalizedMessage());
            }

            try{
                //set print date value
                if(lDateTypeSize != null && !lDateTypeSize.isEmpty()) {
                    for (int i = 0; i < lDateTypeSize.size(); i++) {
                        print_text_start_font = lDateTypeSize.get(i).getFont();
                        print_text_start_font_size = lDateTypeSize.get(i).getFontSize();
                        print_text_start_text_align = lDateTypeSize.get(i).getTextAlign();
                        print_text_start_x_position = lDateTypeSize.get(i).getInputXPosition();
                        print_text_start_y_position = lDateTypeSize.get(i).getInputYPosition();
                        print_text_end_font_magnify = lDateTypeSize.get(i).getFontMagnify();
                        print_text_end_max_label_size = lDateTypeSize.get(i).getMaxLabelSize();
                        print_text_end_label_offset  = lDateTypeSize.get(i).getLabelOffset();
                        print_text_end_max_label_height  = lDateTypeSize.get(i).getMaxLabelHeight();
                        print_text_end_font_bold_size  = lDateTypeSize.get(i).getFontBoldSize();
                        Integer print_text_end_split_after_ch  = lDateTypeSize.get(i).getSplitAfterCh();
                        Integer print_text_end_font_charset = lDateTypeSize.get(i).getFontCharset();
                        Integer print_text_end_font_charset_space = lDateTypeSize.get(i).getFontCharsetSpace();
                        Integer print_text_end_lane_space = lDateTypeSize.get(i).getLaneSpace();
                    }
                }
                Timber.d("printMoneyCollectedDefault-> get Print Type Size Record - "+strDatePrintText+", values are set, record");

                //print data
                if (BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                    final String page_width = "0";
                    // The date string already carries its formatting from onFragmentInteraction.
                    // This step only places it.
                    printFragment.printTextUsingCPCL(date, print_text_start_font,
                            print_text_start_font_size, print_text_start_text_align,
                            print_text_start_x_position, print_text_start_y_position,
                            print_text_end_font_magnify, print_text_end_max_label_size,
                            print_text_end_label_offset, print_text_end_max_label_height,
                            print_text_end_font_bold_size, page_width);
                } else {
                    //not CPCL
                    setPrinterTextSettings(printFragment, 1, 2, 0, 0, false, 0, 0);
                    Timber.d("printRequestForPayment -> Set text value for date, NOT CPCL");

                    printFragment.printText(date);
                }
            } catch (Exception e){
                Timber.e("printMoneyCollectedDefault-> Print, print Date, Exception: \n" + e.getLocalizedMessage());
            }

            try{
                //set round name value
                if(lRoundNameTypeSize != null && !lRoundNameTypeSize.isEmpty()) {
                    for (int i = 0; i < lRoundNameTypeSize.size(); i++) {
                        print_text_start_font = lRoundNameTypeSize.get(i).getFont();
                        print_text_start_font_size = lRoundNameTypeSize.get(i).getFontSize();
                        print_text_start_text_align = lRoundNameTypeSize.get(i).getTextAlign();
                        print_text_start_x_position = lRoundNameTypeSize.get(i).getInputXPosition();
                        print_text_start_y_position = lRoundNameTypeSize.get(i).getInputYPosition();
                        print_text_end_font_magnify = lRoundNameTypeSize.get(i).getFontMagnify();
                        print_text_end_max_label_size = lRoundNameTypeSize.get(i).getMaxLabelSize();
                        print_text_end_label_offset  = lRoundNameTypeSize.get(i).getLabelOffset();
                        print_text_end_max_label_height  = lRoundNameTypeSize.get(i).getMaxLabelHeight();
                        print_text_end_font_bold_size  = lRoundNameTypeSize.get(i).getFontBoldSize();
                        Integer print_text_end_split_after_ch  = lRoundNameTypeSize.get(i).getSplitAfterCh();
                        Integer print_text_end_font_charset = lRoundNameTypeSize.get(i).getFontCharset();
                        Integer print_text_end_font_charset_space = lRoundNameTypeSize.get(i).getFontCharsetSpace();
                        Integer print_text_end_lane_space = lRoundNameTypeSize.get(i).getLaneSpace();
                    }
                }
                Timber.d("printMoneyCollectedDefault-> get Print Type Size Record - "+strRoundNamePrintText+", values are set, record");

                //print data
                if (BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                    final String page_width = "0";
                    // The round-name line is printed only for a non-empty name, on both the CPCL
                    // and the plain path.
                    if (roundName != null && !roundName.isEmpty()) {
                        printFragment.printTextUsingCPCL("Round Name: " + roundName, print_text_start_font,
                                print_text_start_font_size, print_text_start_text_align,
                                print_text_start_x_position, print_text_start_y_position,
                                print_text_end_font_magnify, print_text_end_max_label_size,
                                print_text_end_label_offset, print_text_end_max_label_height,
                                print_text_end_font_bold_size, page_width);
                    }
                } else {
                    //not CPCL
                    setPrinterTextSettings(printFragment, 1, 2, 0, 0, false, 0, 0);
                    Timber.d("printMoneyCollectedDefault-> Set text value for round name, NOT CPCL");

                    if (roundName != null && !roundName.isEmpty()) {
                        printFragment.printText("Round Name: " + roundName);
                    }
                }
            } catch (Exception e){
                Timber.e("printMoneyCollectedDefault-> Print, print Round Name, Exception: \n" + e.getLocalizedMessage());
            }

            // Spacer between the header block and the body: a CPCL move of 30 or a blank line in
            // plain mode.
            if (BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                final String y_position = "30";
                printFragment.moveToNewLineUsingCPCL(y_position);
            }else{
                printFragment.printText("\n");
            }

            try{
                // Product Loop records set the body layout once, before the loop. Every body line
                // then shares the same layout values.
                if(lProductLoopTypeSize != null && !lProductLoopTypeSize.isEmpty()) {
                    for (int i = 0; i < lProductLoopTypeSize.size(); i++) {
                        print_text_start_font = lProductLoopTypeSize.get(i).getFont();
                        print_text_start_font_size = lProductLoopTypeSize.get(i).getFontSize();
                        print_text_start_text_align = lProductLoopTypeSize.get(i).getTextAlign();
                        print_text_start_x_position = lProductLoopTypeSize.get(i).getInputXPosition();
                        print_text_start_y_position = lProductLoopTypeSize.get(i).getInputYPosition();
                        print_text_end_font_magnify = lProductLoopTypeSize.get(i).getFontMagnify();
                        print_text_end_max_label_size = lProductLoopTypeSize.get(i).getMaxLabelSize();
                        print_text_end_label_offset  = lProductLoopTypeSize.get(i).getLabelOffset();
                        print_text_end_max_label_height  = lProductLoopTypeSize.get(i).getMaxLabelHeight();
                        print_text_end_font_bold_size  = lProductLoopTypeSize.get(i).getFontBoldSize();
                        Integer print_text_end_split_after_ch  = lProductLoopTypeSize.get(i).getSplitAfterCh();
                        Integer print_text_end_font_charset = lProductLoopTypeSize.get(i).getFontCharset();
                        Integer print_text_end_font_charset_space = lProductLoopTypeSize.get(i).getFontCharsetSpace();
                        Integer print_text_end_lane_space = lProductLoopTypeSize.get(i).getLaneSpace();
                    }
                }
                Timber.d("printMoneyCollectedDefault-> get Print Type Size Record - "+strProductLoopPrintText+", values are set, record");

                // print MoneyCollected
                if (arrLMainListToPrint != null && !arrLMainListToPrint.isEmpty()) {
                    // Each buffer line is split into name (getText) and value (getText_2). A null
                    // half prints as ' N/A '.
                    for (ScreenLine screenLinePrintInput : arrLMainListToPrint) {
                        String strTextName = screenLinePrintInput.getText();
                        String strValue = screenLinePrintInput.getText_2();
                        Timber.d("printMoneyCollectedDefault-> original print list: \ntext: " + strTextName + " value: " + strValue );

                        String strTextNameInput = null, strValueInput = null;
                        String strSeparatedTextAmountTotal = "";
                        strTextNameInput = strTextName == null ? " N/A ": strTextName;
                        strValueInput = strValue == null ? " N/A ": strValue;

                        if (!strValueInput.isEmpty() && !strTextNameInput.isEmpty()) {
                            //pad the text name
                            while (strTextNameInput.length() < 8) {
                                strTextNameInput = strTextNameInput + " ";
                            }
                            // Splits the label off the value so that label and amount can sit in
                            // separate columns. For example, 'Total Cash: 10.00' gives label
                            // 'Total Cash:' and value '10.00'. A value with no known prefix keeps
                            // its text and gets an empty label.
                            if (strValueInput.contains("Amount Paid:")) {
                                strValueInput = strValueInput.replace("Amount Paid: ", "");
                                strSeparatedTextAmountTotal = "Amount Paid:";
                            } else if (strValueInput.contains("Total Cash:")) {
                                strValueInput = strValueInput.replace("Total Cash: ", "");
                                strSeparatedTextAmountTotal = "Total Cash:";
                            } else if (strValueInput.contains("Total Cheque:")) {
                                strValueInput = strValueInput.replace("Total Cheque: ", "");
                                strSeparatedTextAmountTotal = "Total Cheque:";
                            } else if (strValueInput.contains("Total Token:")) {
                                strValueInput = strValueInput.replace("Total Token: ", "");
                                strSeparatedTextAmountTotal = "Total Token:";
                            } else if (strValueInput.contains("Total Credit:")) {
                                strValueInput = strValueInput.replace("Total Credit: ", "");
                                strSeparatedTextAmountTotal = "Total Credit:";
                            } else if (strValueInput.contains("Total Card:")) {
                                strValueInput = strValueInput.replace("Total Card: ", "");
                                strSeparatedTextAmountTotal = "Total Card:";
                            } else if (strValueInput.contains("Total Sundry:")) {
                                strValueInput = strValueInput.replace("Total Sundry: ", "");
                                strSeparatedTextAmountTotal = "Total Sundry:";
                            } else if (strValueInput.contains("Total:")) {
                                strValueInput = strValueInput.replace("Total: ", "");
                                strSeparatedTextAmountTotal = "Total:";
                            }else{
                                //do nothing with the given amount and text
                            }

                            // Pads the value to 12 characters and the label to 15 with trailing
                            // spaces; longer text is left as is. For example, '10.00' gains 7
                            // spaces and 'Total Cash:' gains 4.
                            while (strValueInput.length() < 12) {
                                strValueInput = strValueInput + " ";
                            }
                            while (strSeparatedTextAmountTotal.length() < 15) {
                                strSeparatedTextAmountTotal = strSeparatedTextAmountTotal + " ";
                            }
                        }

                        // CPCL body lines pass the label and amount as the first two strings of
                        // the multi-input call, with page width 250. The other text slots are
                        // passed as null.
                        if (BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                            final String page_width = "250";
                            final String line1_offset = "0";
                            final String line2_char_size = "0";
                            final String line3_font_bold_size = "0";
                            final String line4_char_space = "0";
                            final String line5_y_position = "0";
                            printFragment.printTextMultipleInputStringsUsingCPCL(strSeparatedTextAmountTotal, strValueInput, null, null,
                                    null, null, null,
                                    print_text_start_font, print_text_start_font_size, print_text_start_text_align,
                                    print_text_start_x_position, page_width, line1_offset, line2_char_size, line3_font_bold_size,
                                    line4_char_space, line5_y_position, print_text_start_y_position,
                                    print_text_end_font_magnify, print_text_end_max_label_size,
                                    print_text_end_label_offset, print_text_end_max_label_height, print_text_end_font_bold_size, "0");
                        } else {
                            //not CPCL
                            setPrinterTextSettings(printFragment, 0, 1, 5, 0, false, 0, 0);
                            Timber.d("printMoneyCollectedDefault-> Set text Name... for Noname 2");

                            // Plain body line: a space, the padded label, a space, then the padded
                            // value. For example: ' ' + 'Total Cash:    ' + ' ' + '10.00       '.
                            printFragment.printText(" " + strSeparatedTextAmountTotal + " " + strValueInput);
                        }
                        Timber.d("printMoneyCollectedDefault-> print list: \ntext:  value: " + strValueInput
                                + " strSeparatedTextAmountTotal: " + strSeparatedTextAmountTotal);
                    }
                }

            } catch (Exception e){
                Timber.e("printMoneyCollectedDefault-> Print, print Product Loop, Exception: \n" + e.getLocalizedMessage());
            }

            // Spacer between the body and the closing text, using the same CPCL move or blank line
            // as before the body.
            if (BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                final String y_position = "30";
                printFragment.moveToNewLineUsingCPCL(y_position);
            }else{
                printFragment.printText("\n");
            }

            try{
                //set print Thank You value
                if(lThankYouTypeSize != null && !lThankYouTypeSize.isEmpty()) {
                    for (int i = 0; i < lThankYouTypeSize.size(); i++) {
                        print_text_start_font = lThankYouTypeSize.get(i).getFont();
                        print_text_start_font_size = lThankYouTypeSize.get(i).getFontSize();
                        print_text_start_text_align = lThankYouTypeSize.get(i).getTextAlign();
                        print_text_start_x_position = lThankYouTypeSize.get(i).getInputXPosition();
                        print_text_start_y_position = lThankYouTypeSize.get(i).getInputYPosition();
                        print_text_end_font_magnify = lThankYouTypeSize.get(i).getFontMagnify();
                        print_text_end_max_label_size = lThankYouTypeSize.get(i).getMaxLabelSize();
                        print_text_end_label_offset  = lThankYouTypeSize.get(i).getLabelOffset();
                        print_text_end_max_label_height  = lThankYouTypeSize.get(i).getMaxLabelHeight();
                        print_text_end_font_bold_size  = lThankYouTypeSize.get(i).getFontBoldSize();
                        Integer print_text_end_split_after_ch  = lThankYouTypeSize.get(i).getSplitAfterCh();
                        Integer print_text_end_font_charset = lThankYouTypeSize.get(i).getFontCharset();
                        Integer print_text_end_font_charset_space = lThankYouTypeSize.get(i).getFontCharsetSpace();
                        Integer print_text_end_lane_space = lThankYouTypeSize.get(i).getLaneSpace();
                    }
                }
                Timber.d("printMoneyCollectedDefault-> get Print Type Size Record - Thank you, values are set, record");

                //print data
                if (BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                    final String page_width = "0";
                    // The closing text comes from the thank_you_for_your_custom string resource,
                    // so translations apply.
                    printFragment.printTextUsingCPCL(getString(R.string.thank_you_for_your_custom), print_text_start_font,
                            print_text_start_font_size, print_text_start_text_align,
                            print_text_start_x_position, print_text_start_y_position,
                            print_text_end_font_magnify, print_text_end_max_label_size,
                            print_text_end_label_offset, print_text_end_max_label_height,
                            print_text_end_font_bold_size, page_width);
                } else {
                    //not CPCL
                    setPrinterTextSettings(printFragment, 1, 2, 0, 0, false, 0, 0);
                    printFragment.printText(getString(R.string.thank_you_for_your_custom));
                }
            } catch (Exception e){
                Timber.e("printMoneyCollectedDefault-> print text Thank you.., Exception:\n %s", e.getLocalizedMessage());
            }

            // A final, larger feed of 100 in CPCL mode, or two newlines in plain mode, moves the
            // last line clear of the printer head.
            if (BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                final String y_position = "100";
                printFragment.moveToNewLineUsingCPCL(y_position);
            }else{
                printFragment.printText("\n\n");
            }

        }
    }

    /**
     * Prints the detailed layout. It uses the same header sections as the default print, but with
     * the detailed title and a buffer built with type 1. Each body line is printed by one of three
     * cases: a name on its own, a customer name followed by its amount line, or a total line
     * followed by extra space. CPCL printers and plain printers take parallel branches.
     */
    private void printMoneyCollectedDetailed(BluetoothPrintFragment printFragment, String roundName, String date){
        Timber.d("printMoneyCollectedDetailed");

        if(printFragment != null ) {
            String print_text_start_font = "0";
            String print_text_start_font_size = "2";
            String print_text_start_text_align = "1";

            // The detailed title keys its own PrintTypeSize and PrintTitle records, separate from
            // those of the default layout.
            String strName = "Money Collected - Detailed";

            String print_text_start_x_position = "10";
            String print_text_start_y_position = "10";
            String print_text_end_font_magnify = "2";
            String print_text_end_max_label_size = "1";
            String print_text_end_label_offset = "0";
            String print_text_end_max_label_height = "45";
            String print_text_end_font_bold_size = "3";


            // Title records for the detailed layout. An empty result leaves the fallback values
            // below in use for the title.
            String strNamePrintText = "Title";
            List<PrintTypeSize> lNameTypeSize = null;
            try {
                lNameTypeSize = new ArrayList<>(PrintTypeSize.getPrintTypeSizeListByStringInputs(strName, strNamePrintText));
                Timber.d("printMoneyCollectedDetailed-> get Print Type Size Record - " + strNamePrintText + ", record");
            } catch (Exception e) {
                Timber.e("printMoneyCollectedDetailed-> fill in the " + strNamePrintText + " list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
            }

            // Date records for the detailed layout, applied after the title's values.
            String strDatePrintText = "Date";
            List<PrintTypeSize> lDateTypeSize = null;
            try {
                lDateTypeSize = new ArrayList<>(PrintTypeSize.getPrintTypeSizeListByStringInputs(strName, strDatePrintText));
                Timber.d("printMoneyCollectedDetailed-> get Print Type Size Record - " + strDatePrintText + ", record");
            } catch (Exception e) {
                Timber.e("printMoneyCollectedDetailed-> fill in the " + strDatePrintText + " list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
            }

            // Round Name records. They style the optional round-name line.
            String strRoundNamePrintText = "Round Name";
            List<PrintTypeSize> lRoundNameTypeSize = null;
            try {
                lRoundNameTypeSize = new ArrayList<>(PrintTypeSize.getPrintTypeSizeListByStringInputs(strName, strRoundNamePrintText));
                Timber.d("printMoneyCollectedDetailed-> get Print Type Size Record - " + strRoundNamePrintText + ", record");
            } catch (Exception e) {
                Timber.e("printMoneyCollectedDetailed-> fill in the " + strRoundNamePrintText + " list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
            }

            // Product Loop records. They style every body line, including headers, customer rows
            // and totals.
            String strProductLoopPrintText = "Product Loop";
            List<PrintTypeSize> lProductLoopTypeSize = null;
            try {
                lProductLoopTypeSize = new ArrayList<>(PrintTypeSize.getPrintTypeSizeListByStringInputs(strName, strProductLoopPrintText));
                Timber.d("printMoneyCollectedDetailed-> get Print Type Size Record - " + strProductLoopPrintText + ", record");
            } catch (Exception e) {
                Timber.e("printMoneyCollectedDetailed-> fill in the " + strProductLoopPrintText + " list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
            }

            // Thank You records for the closing line of the detailed print.
            String strThankYouPrintText = "Thank You";
            List<PrintTypeSize> lThankYouTypeSize = null;
            try {
                lThankYouTypeSize = new ArrayList<>(PrintTypeSize.getPrintTypeSizeListByStringInputs(strName, strThankYouPrintText));
                Timber.d("printMoneyCollectedDetailed-> get Print Type Size Record - " + strThankYouPrintText + ", record");
            } catch (Exception e) {
                Timber.e("printMoneyCollectedDetailed-> fill in the " + strThankYouPrintText + " list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
            }

            //get if currently pre-set is in use
            //by default, use 1
            Integer currentlyPreSetInUse = 1;
            try {
                currentlyPreSetInUse = PrintTitle.getCurrentlyPreSetInUseByTitle(strName);
            } catch (Exception e) {
                Timber.e("printMoneyCollectedDetailed-> get currently pre-set in use Stock Returns \nException:  %s", e.getLocalizedMessage());
            }

            //get if currently pre-set is in use
            //by default, use 1
            currentlyPreSetInUse = 1;
            try {
                currentlyPreSetInUse = PrintTitle.getCurrentlyPreSetInUseByTitle(strName);
            } catch (Exception e) {
                Timber.e("printMoneyCollectedDetailed-> get currently pre-set in use " + strName + " \nException:  %s", e.getLocalizedMessage());
            }

            // Buffer type 1: name headers, customer rows and per-method totals, ending with the
            // grand total.
            final int print_type = 1;
            populatePrintArrayList(print_type);

            try {
                //set print title text value
                if (lNameTypeSize != null && !lNameTypeSize.isEmpty()) {
                    for (int i = 0; i < lNameTypeSize.size(); i++) {
                        print_text_start_font = lNameTypeSize.get(i).getFont();
                        print_text_start_font_size = lNameTypeSize.get(i).getFontSize();
                        print_text_start_text_align = lNameTypeSize.get(i).getTextAlign();
                        print_text_start_x_position = lNameTypeSize.get(i).getInputXPosition();
                        print_text_start_y_position = lNameTypeSize.get(i).getInputYPosition();
                        print_text_end_font_magnify = lNameTypeSize.get(i).getFontMagnify();
                        print_text_end_max_label_size = lNameTypeSize.get(i).getMaxLabelSize();
                        print_text_end_label_offset = lNameTypeSize.get(i).getLabelOffset();
                        print_text_end_max_label_height = lNameTypeSize.get(i).getMaxLabelHeight();
                        print_text_end_font_bold_size = lNameTypeSize.get(i).getFontBoldSize();
                        Integer print_text_end_split_after_ch = lNameTypeSize.get(i).getSplitAfterCh();
                        Integer print_text_end_font_charset = lNameTypeSize.get(i).getFontCharset();
                        Integer print_text_end_font_charset_space = lNameTypeSize.get(i).getFontCharsetSpace();
                        Integer print_text_end_lane_space = lNameTypeSize.get(i).getLaneSpace();
                    }
                }
                Timber.d("printMoneyCollectedDetailed-> get Print Type Size Record - " + strNamePrintText + ", values are set, record");

                //print data
                if (BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                    final String page_width = "0";
                    // The title prints with the detailed title's layout values and page width 0.
                    printFragment.printTextUsingCPCL(strName, print_text_start_font,
                            print_text_start_font_size, print_text_start_text_align,
                            print_text_start_x_position, print_text_start_y_position,
                            print_text_end_font_magnify, print_text_end_max_label_size,
                            print_text_end_label_offset, print_text_end_max_label_height,
                            print_text_end_font_bold_size, page_width);
                } else {
                    //not CPCL
                    setPrinterTextSettings(printFragment, 1, 2, 0, 0, false, 0, 0);
                    Timber.d("printMoneyCollectedDetailed-> Set text value for title and date, NOT CPCL");

                    printFragment.printText(strName);
                }
            } catch (Exception e) {
                Timber.e("printMoneyCollectedDetailed-> Print, print Title, Exception: \n" + e.getLocalizedMessage());
            }

            try {
                //set print date value
                if (lDateTypeSize != null && !lDateTypeSize.isEmpty()) {
                    for (int i = 0; i < lDateTypeSize.size(); i++) {
                        print_text_start_font = lDateTypeSize.get(i).getFont();
                        print_text_start_font_size = lDateTypeSize.get(i).getFontSize();
                        print_text_start_text_align = lDateTypeSize.get(i).getTextAlign();
                        print_text_start_x_position = lDateTypeSize.get(i).getInputXPosition();
                        print_text_start_y_position = lDateTypeSize.get(i).getInputYPosition();
                        print_text_end_font_magnify = lDateTypeSize.get(i).getFontMagnify();
                        print_text_end_max_label_size = lDateTypeSize.get(i).getMaxLabelSize();
                        print_text_end_label_offset = lDateTypeSize.get(i).getLabelOffset();
                        print_text_end_max_label_height = lDateTypeSize.get(i).getMaxLabelHeight();
                        print_text_end_font_bold_size = lDateTypeSize.get(i).getFontBoldSize();
                        Integer print_text_end_split_after_ch = lDateTypeSize.get(i).getSplitAfterCh();
                        Integer print_text_end_font_charset = lDateTypeSize.get(i).getFontCharset();
                        Integer print_text_end_font_charset_space = lDateTypeSize.get(i).getFontCharsetSpace();
                        Integer print_text_end_lane_space = lDateTypeSize.get(i).getLaneSpace();
                    }
                }
                Timber.d("printMoneyCollectedDetailed-> get Print Type Size Record - " + strDatePrintText + ", values are set, record");

                //print data
                if (BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                    final String page_width = "0";
                    printFragment.printTextUsingCPCL(date, print_text_start_font,
                            print_text_start_font_size, print_text_start_text_align,
                            print_text_start_x_position, print_text_start_y_position,
                            print_text_end_font_magnify, print_text_end_max_label_size,
                            print_text_end_label_offset, print_text_end_max_label_height,
                            print_text_end_font_bold_size, page_width);
                } else {
                    //not CPCL
                    setPrinterTextSettings(printFragment, 1, 2, 0, 0, false, 0, 0);
                    Timber.d("printRequestForPayment -> Set text value for date, NOT CPCL");

                    printFragment.printText(date);
                }
            } catch (Exception e) {
                Timber.e("printMoneyCollectedDetailed-> Print, print Date, Exception: \n" + e.getLocalizedMessage());
            }

            try {
                //set round name value
                if (lRoundNameTypeSize != null && !lRoundNameTypeSize.isEmpty()) {
                    for (int i = 0; i < lRoundNameTypeSize.size(); i++) {
                        print_text_start_font = lRoundNameTypeSize.get(i).getFont();
                        print_text_start_font_size = lRoundNameTypeSize.get(i).getFontSize();
                        print_text_start_text_align = lRoundNameTypeSize.get(i).getTextAlign();
                        print_text_start_x_position = lRoundNameTypeSize.get(i).getInputXPosition();
                        print_text_start_y_position = lRoundNameTypeSize.get(i).getInputYPosition();
                        print_text_end_font_magnify = lRoundNameTypeSize.get(i).getFontMagnify();
                        print_text_end_max_label_size = lRoundNameTypeSize.get(i).getMaxLabelSize();
                        print_text_end_label_offset = lRoundNameTypeSize.get(i).getLabelOffset();
                        print_text_end_max_label_height = lRoundNameTypeSize.get(i).getMaxLabelHeight();
                        print_text_end_font_bold_size = lRoundNameTypeSize.get(i).getFontBoldSize();
                        Integer print_text_end_split_after_ch = lRoundNameTypeSize.get(i).getSplitAfterCh();
                        Integer print_text_end_font_charset = lRoundNameTypeSize.get(i).getFontCharset();
                        Integer print_text_end_font_charset_space = lRoundNameTypeSize.get(i).getFontCharsetSpace();
                        Integer print_text_end_lane_space = lRoundNameTypeSize.get(i).getLaneSpace();
                    }
                }
                Timber.d("printMoneyCollectedDetailed-> get Print Type Size Record - " + strRoundNamePrintText + ", values are set, record");

                //print data
                if (BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                    final String page_width = "0";
                    if (roundName != null && !roundName.isEmpty()) {
                        printFragment.printTextUsingCPCL("Round Name: " + roundName, print_text_start_font,
                                print_text_start_font_size, print_text_start_text_align,
                                print_text_start_x_position, print_text_start_y_position,
                                print_text_end_font_magnify, print_text_end_max_label_size,
                                print_text_end_label_offset, print_text_end_max_label_height,
                                print_text_end_font_bold_size, page_width);
                    }
                } else {
                    //not CPCL
                    setPrinterTextSettings(printFragment, 1, 2, 0, 0, false, 0, 0);
                    Timber.d("printMoneyCollectedDetailed-> Set text value for round name, NOT CPCL");

                    if (roundName != null && !roundName.isEmpty()) {
                        printFragment.printText("Round Name: " + roundName);
                    }
                }
            } catch (Exception e) {
                Timber.e("printMoneyCollectedDetailed-> Print, print Round Name, Exception: \n" + e.getLocalizedMessage());
            }

            // Separates the header block from the body, as in the default print.
            if (BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                final String y_position = "30";
                printFragment.moveToNewLineUsingCPCL(y_position);
            } else {
                printFragment.printText("\n");
            }

            try {
                // Body layout is set once, and all lines in the loop below share it.
                if (lProductLoopTypeSize != null && !lProductLoopTypeSize.isEmpty()) {
                    for (int i = 0; i < lProductLoopTypeSize.size(); i++) {
                        print_text_start_font = lProductLoopTypeSize.get(i).getFont();
                        print_text_start_font_size = lProductLoopTypeSize.get(i).getFontSize();
                        print_text_start_text_align = lProductLoopTypeSize.get(i).getTextAlign();
                        print_text_start_x_position = lProductLoopTypeSize.get(i).getInputXPosition();
                        print_text_start_y_position = lProductLoopTypeSize.get(i).getInputYPosition();
                        print_text_end_font_magnify = lProductLoopTypeSize.get(i).getFontMagnify();
                        print_text_end_max_label_size = lProductLoopTypeSize.get(i).getMaxLabelSize();
                        print_text_end_label_offset = lProductLoopTypeSize.get(i).getLabelOffset();
                        print_text_end_max_label_height = lProductLoopTypeSize.get(i).getMaxLabelHeight();
                        print_text_end_font_bold_size = lProductLoopTypeSize.get(i).getFontBoldSize();
                        Integer print_text_end_split_after_ch = lProductLoopTypeSize.get(i).getSplitAfterCh();
                        Integer print_text_end_font_charset = lProductLoopTypeSize.get(i).getFontCharset();
                        Integer print_text_end_font_charset_space = lProductLoopTypeSize.get(i).getFontCharsetSpace();
                        Integer print_text_end_lane_space = lProductLoopTypeSize.get(i).getLaneSpace();
                    }
                }
                Timber.d("printMoneyCollectedDetailed-> get Print Type Size Record - " + strProductLoopPrintText + ", values are set, record");

                // print MoneyCollected
                if (arrLMainListToPrint != null && !arrLMainListToPrint.isEmpty()) {
                    // Each buffer line is handled by whether it has a name, a value and a
                    // recognised label.
                    for (ScreenLine screenLinePrintInput : arrLMainListToPrint) {
                        String strTextName = screenLinePrintInput.getText();
                        String strValue = screenLinePrintInput.getText_2();
                        Timber.d("printMoneyCollectedDetailed-> original print list: \ntext: " + strTextName + " value: " + strValue);

                        String strTextNameInput = null, strValueInput = null;
                        String strSeparatedTextAmountTotal = "";

                        // Null halves become ' N/A ', so only a truly empty second text counts as
                        // empty in the checks below.
                        strTextNameInput = strTextName == null ? " N/A " : strTextName;
                        strValueInput = strValue == null ? " N/A " : strValue;

                        // The label split is the same as in the default print, but here only the
                        // label is padded, to 20 characters, and the value keeps its length. For
                        // example, 'Amount Paid:' is 12 characters and gains 8 spaces.
                        if (!strValueInput.isEmpty() && !strTextNameInput.isEmpty()) {
                            if (strValueInput.contains("Amount Paid:")) {
                                strValueInput = strValueInput.replace("Amount Paid: ", "");
                                strSeparatedTextAmountTotal = "Amount Paid:";
                            } else if (strValueInput.contains("Total Cash:")) {
                                strValueInput = strValueInput.replace("Total Cash: ", "");
                                strSeparatedTextAmountTotal = "Total Cash:";
                            } else if (strValueInput.contains("Total Cheque:")) {
                                strValueInput = strValueInput.replace("Total Cheque: ", "");
                                strSeparatedTextAmountTotal = "Total Cheque:";
                            } else if (strValueInput.contains("Total Token:")) {
                                strValueInput = strValueInput.replace("Total Token: ", "");
                                strSeparatedTextAmountTotal = "Total Token:";
                            } else if (strValueInput.contains("Total Credit:")) {
                                strValueInput = strValueInput.replace("Total Credit: ", "");
                                strSeparatedTextAmountTotal = "Total Credit:";
                            } else if (strValueInput.contains("Total Card:")) {
                                strValueInput = strValueInput.replace("Total Card: ", "");
                                strSeparatedTextAmountTotal = "Total Card:";
                            } else if (strValueInput.contains("Total Sundry:")) {
                                strValueInput = strValueInput.replace("Total Sundry: ", "");
                                strSeparatedTextAmountTotal = "Total Sundry:";
                            } else if (strValueInput.contains("Total:")) {
                                strValueInput = strValueInput.replace("Total: ", "");
                                strSeparatedTextAmountTotal = "Total:";
                            }

                            // Padding runs even when no known prefix was found, which turns an
                            // empty label into 20 spaces. So any line whose name and value are
                            // both non-empty takes the second case below.
                            while (strSeparatedTextAmountTotal.length() < 20) {
                                strSeparatedTextAmountTotal = strSeparatedTextAmountTotal + " ";
                            }
                        }

                        String tempTextName = null, tempTextAmount = null;
                        if (BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                            //Unitech or Honeywell
                            final String page_width = "250";
                            final String line1_offset = "0";
                            final String line2_char_size = "0";
                            final String line3_font_bold_size = "0";
                            final String line4_char_space = "0";
                            final String line5_y_position = "0";

                            final String lane_space = "10";

                            // First case: a line with an empty value, and therefore no label,
                            // prints the name alone and then advances by lane_space.
                            if (strTextNameInput != null && !strTextNameInput.isEmpty() && strValueInput.isEmpty() && strSeparatedTextAmountTotal.isEmpty()) {
                                printFragment.printTextUsingCPCL(strTextNameInput, print_text_start_font,
                                        print_text_start_font_size, print_text_start_text_align,
                                        print_text_start_x_position, print_text_start_y_position,
                                        print_text_end_font_magnify, print_text_end_max_label_size,
                                        print_text_end_label_offset, print_text_end_max_label_height,
                                        print_text_end_font_bold_size, "0");
                                printFragment.moveToNewLineUsingCPCL(lane_space);
                                Timber.d("printMoneyCollectedDetailed-> Unitech, 1, print CASH ...");
                            } else if (strTextNameInput != null && !strTextNameInput.isEmpty() && strSeparatedTextAmountTotal != null && !strSeparatedTextAmountTotal.isEmpty()) {
                                // Second case: customer rows print the name, then the label and
                                // amount. Total lines and other lines print the label and value,
                                // then advance by lane_space to separate one method block from the
                                // next.
                                if (strSeparatedTextAmountTotal.contains("Amount Paid:")) {
                                    printFragment.printTextUsingCPCL(strTextNameInput, print_text_start_font,
                                            print_text_start_font_size, print_text_start_text_align,
                                            print_text_start_x_position, print_text_start_y_position,
                                            print_text_end_font_magnify, print_text_end_max_label_size,
                                            print_text_end_label_offset, print_text_end_max_label_height,
                                            print_text_end_font_bold_size, "0");
                                    printFragment.printTextMultipleInputStringsUsingCPCL(strSeparatedTextAmountTotal, strValueInput, null, null,
                                            null, null, null,
                                            print_text_start_font, print_text_start_font_size, print_text_start_text_align,
                                            print_text_start_x_position, page_width, line1_offset, line2_char_size, line3_font_bold_size,
                                            line4_char_space, line5_y_position, print_text_start_y_position,
                                            print_text_end_font_magnify, print_text_end_max_label_size,
                                            print_text_end_label_offset, print_text_end_max_label_height, print_text_end_font_bold_size, "0");
                                    Timber.d("printMoneyCollectedDetailed-> Unitech, 1, print 12 Sample Street and then Amount Paid 1.00");
                                } else {
                                    printFragment.printTextMultipleInputStringsUsingCPCL(strSeparatedTextAmountTotal, strValueInput, null, null,
                                            null, null, null,
                                            print_text_start_font, print_text_start_font_size, print_text_start_text_align,
                                            print_text_start_x_position, page_width, line1_offset, line2_char_size, line3_font_bold_size,
                                            line4_char_space, line5_y_position, print_text_start_y_position,
                                            print_text_end_font_magnify, print_text_end_max_label_size,
                                            print_text_end_label_offset, print_text_end_max_label_height, print_text_end_font_bold_size, "0");
                                    printFragment.moveToNewLineUsingCPCL(lane_space);
                                    Timber.d("printMoneyCollectedDetailed-> Unitech 3, print Total Cash:  4.00 or Total:   15.00");
                                }
                            } else {
                                // Third case, reached when neither earlier case applies, for
                                // example an empty name. It advances by lane_space, prints the
                                // name, then prints the label and value.
                                printFragment.moveToNewLineUsingCPCL(lane_space);
                                printFragment.printTextUsingCPCL(strTextNameInput, print_text_start_font,
                                        print_text_start_font_size, print_text_start_text_align,
                                        print_text_start_x_position, print_text_start_y_position,
                                        print_text_end_font_magnify, print_text_end_max_label_size,
                                        print_text_end_label_offset, print_text_end_max_label_height,
                                        print_text_end_font_bold_size, "0");
                                printFragment.printTextMultipleInputStringsUsingCPCL(strSeparatedTextAmountTotal, strValueInput, null, null,
                                        null, null, null,
                                        print_text_start_font, print_text_start_font_size, print_text_start_text_align,
                                        print_text_start_x_position, page_width, line1_offset, line2_char_size, line3_font_bold_size,
                                        line4_char_space, line5_y_position, print_text_start_y_position,
                                        print_text_end_font_magnify, print_text_end_max_label_size,
                                        print_text_end_label_offset, print_text_end_max_label_height, print_text_end_font_bold_size, "0");
                                Timber.d("printMoneyCollectedDetailed-> Unitech 3, print...");
                            }

                        } else {
                            //not CPCL
                            setPrinterTextSettings(printFragment, 0, 2, 0, 0, false, 0, 0);
                            Timber.d("printMoneyCollectedDetailed-> Set text Name... for Noname");

                            tempTextName = strTextNameInput;
                            // Plain first case: a name with no value or label prints alone.
                            if (tempTextName != null && !tempTextName.isEmpty() && strValueInput.isEmpty() && strSeparatedTextAmountTotal.isEmpty()) {
                                printFragment.printText(tempTextName);
                                Timber.d("printMoneyCollectedDetailed-> Noname, 1, print text without pound");
                            } else {
                                // A single space joins label and amount. For example: 'Amount
                                // Paid:' + 8 spaces + ' ' + the amount text.
                                String strCommaSeparator = " ";
                                setPrinterTextSettings(printFragment, 0, 1, 5, 0, false, 0, 0);
                                if (tempTextName != null && !tempTextName.isEmpty() && strSeparatedTextAmountTotal != null && !strSeparatedTextAmountTotal.isEmpty()) {
                                    // Customer rows print the name, then the label and amount on
                                    // the next call. Total lines print the label and amount
                                    // followed by a blank line.
                                    if (strSeparatedTextAmountTotal.contains("Amount Paid:")) {
                                        printFragment.printText(tempTextName);
                                        printFragment.printText(strSeparatedTextAmountTotal + strCommaSeparator + strValueInput);
                                        Timber.d("printMoneyCollectedDetailed-> Noname, 2, print text and text with pound separately");
                                    } else {
                                        printFragment.printText(strSeparatedTextAmountTotal + strCommaSeparator + strValueInput);
                                        printFragment.printText("\n");
                                        Timber.d("printMoneyCollectedDetailed-> Noname, 3, print text with pound ");
                                    }

                                } else {
                                    // Fallback: the name is printed, then the label and value,
                                    // however empty either of them is.
                                    tempTextAmount = strValueInput;
                                    printFragment.printText(tempTextName);
                                    printFragment.printText(strSeparatedTextAmountTotal + strCommaSeparator + tempTextAmount);
                                    Timber.d("printMoneyCollectedDetailed-> Noname, 4, print text and text with pound separately");
                                }
                            }
                        }
                        Timber.d("printMoneyCollectedDetailed-> print list: \ntext: " + strTextNameInput + " value: " + strValueInput
                                + " strSeparatedTextAmountTotal: " + strSeparatedTextAmountTotal);
                    }
                }
            } catch (Exception e) {
                Timber.e("printMoneyCollectedDetailed-> Print, print Product Loop, Exception: \n" + e.getLocalizedMessage());
            }

            // Spacer after the body, before the closing line.
            if (BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                final String y_position = "30";
                printFragment.moveToNewLineUsingCPCL(y_position);
            } else {
                printFragment.printText("\n");
            }

            try {
                //set print Thank You value
                if (lThankYouTypeSize != null && !lThankYouTypeSize.isEmpty()) {
                    for (int i = 0; i < lThankYouTypeSize.size(); i++) {
                        print_text_start_font = lThankYouTypeSize.get(i).getFont();
                        print_text_start_font_size = lThankYouTypeSize.get(i).getFontSize();
                        print_text_start_text_align = lThankYouTypeSize.get(i).getTextAlign();
                        print_text_start_x_position = lThankYouTypeSize.get(i).getInputXPosition();
                        print_text_start_y_position = lThankYouTypeSize.get(i).getInputYPosition();
                        print_text_end_font_magnify = lThankYouTypeSize.get(i).getFontMagnify();
                        print_text_end_max_label_size = lThankYouTypeSize.get(i).getMaxLabelSize();
                        print_text_end_label_offset = lThankYouTypeSize.get(i).getLabelOffset();
                        print_text_end_max_label_height = lThankYouTypeSize.get(i).getMaxLabelHeight();
                        print_text_end_font_bold_size = lThankYouTypeSize.get(i).getFontBoldSize();
                        Integer print_text_end_split_after_ch = lThankYouTypeSize.get(i).getSplitAfterCh();
                        Integer print_text_end_font_charset = lThankYouTypeSize.get(i).getFontCharset();
                        Integer print_text_end_font_charset_space = lThankYouTypeSize.get(i).getFontCharsetSpace();
                        Integer print_text_end_lane_space = lThankYouTypeSize.get(i).getLaneSpace();
                    }
                }
                Timber.d("printMoneyCollectedDetailed-> get Print Type Size Record - Thank you, values are set, record");

                //print data
                if (BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                    final String page_width = "0";
                    // The closing text comes from the same resource as in the default print, so
                    // both layouts end alike.
                    printFragment.printTextUsingCPCL(getString(R.string.thank_you_for_your_custom), print_text_start_font,
                            print_text_start_font_size, print_text_start_text_align,
                            print_text_start_x_position, print_text_start_y_position,
                            print_text_end_font_magnify, print_text_end_max_label_size,
                            print_text_end_label_offset, print_text_end_max_label_height,
                            print_text_end_font_bold_size, page_width);
                } else {
                    //not CPCL
                    setPrinterTextSettings(printFragment, 1, 2, 0, 0, false, 0, 0);
                    printFragment.printText(getString(R.string.thank_you_for_your_custom));
                }
            } catch (Exception e) {
                Timber.e("printMoneyCollectedDetailed-> print text Thank you.., Exception:\n %s", e.getLocalizedMessage());
            }

            // The final feed clears the printed text from the head: a move of 100 in CPCL mode or
            // two newlines in plain mode.
            if (BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                final String y_position = "100";
                printFragment.moveToNewLineUsingCPCL(y_position);
            } else {
                printFragment.printText("\n\n");
            }

        }
    }
}
