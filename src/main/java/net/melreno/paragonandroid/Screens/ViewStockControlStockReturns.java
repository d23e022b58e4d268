/*
 * Shows the stock-returns list for the current delivery date and prints it as a returns report
 * over Bluetooth. onCreate reads system parameters, fills the header views and binds the sorted
 * StockControlModel rows to a RecyclerView when both the rows and a short day name are present. A
 * popup menu lets the user pick one of three presets or a custom layout, stored on the PrintTitle
 * record keyed by "Stock Returns". The print fragment calls back into onFragmentInteraction
 * through its listener interface; that method picks CPCL or plain text from the device name,
 * checks the print service state and runs printStockControlStockReturns. Printing goes section by
 * section, and the class-level CPCL flag is set back to false afterwards.
 */
package net.melreno.paragonandroid.Screens;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import net.melreno.paragonandroid.Adapters.StockControlStockReturnsAdapter;
import net.melreno.paragonandroid.Helpers.BluetoothPrintService;
import net.melreno.paragonandroid.Helpers.BluetoothPrinterHelper;
import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.FirebaseHelper;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Models.HHTransaction;
import net.melreno.paragonandroid.Models.OrderSessionLine;
import net.melreno.paragonandroid.Models.PrintTitle;
import net.melreno.paragonandroid.Models.PrintTypeSize;
import net.melreno.paragonandroid.Models.StockControlModel;
import net.melreno.paragonandroid.Models.WeeklyOrder;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.constants.ConstantStockControl;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.PrintTitleBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.PrintTitleBridgeKt;

import timber.log.Timber;

/**
 * Implements the print fragment's interaction listener, so the fragment's callback lands in
 * onFragmentInteraction here. That override settles the CPCL flag, calls the base handler with the
 * report title, and prints only when the fragment's print service is connected.
 */
public class ViewStockControlStockReturns
        extends BluetoothPrintActivity
        implements BluetoothPrintFragment.OnFragmentInteractionListener {

    private static final String TAG = ViewStockControlStockReturns.class.getSimpleName();
    private static final String lineSeparator = System.getProperty("line.separator");
    /**
     * Fetched again on every onResume, so it stays null until the first resume; here it is only
     * used to log the screen name.
     */
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Time of the last accepted popup-menu click, from SystemClock.elapsedRealtime. All four
     * print-output items share it, so a click on any item within 1000 ms of the last accepted one
     * is ignored. Starting at 0 means the first click is accepted once the device has been up for
     * more than a second.
     */
    private long mLastClickTime = 0;
    /**
     * Wall-clock start of onCreate in milliseconds, kept only to log how long building the screen
     * took.
     */
    private long lngStartTimeBuildingOnCreateInMillis = 0L;

    // View Click Actions
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        // In library modules R.id values are not compile-time constants, and this lint suppression
        // covers the switch on view ids.
        @SuppressLint("NonConstantResourceId")
        @Override
        public void onClick(View v) {
            Timber.d(" mOnClickListener-> onClick ");
            switch (v.getId()) {
                case R.id.btn_print_vscsr:
                    Timber.d(" mOnClickListener-> onClick, Print button was clicked");
                    // Hands the clicked button to print_fragment. The report itself is not printed
                    // here but from onFragmentInteraction.
                    print_fragment(v);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The layout is set first because instantiateFields and setViewWithData look up views by id,
     * and those lookups return null before setContentView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_stock_control_stock_returns);

        Timber.d("onCreate");
        lngStartTimeBuildingOnCreateInMillis = System.currentTimeMillis();

        // Stays null when the parameter lookup throws, including when toUpperCase is called on a
        // null name. A null value here blocks the list from being bound below.
        String screen_date = null;

        try {
            screen_date = SystemParameterHelper.getSystemParameterCurrentDeliveryShortDateName().toUpperCase();
        } catch (Exception e) {
            Timber.e("onCreate-> current delivery date short name, Exception:\n %s", e.getLocalizedMessage());
        }

        // Header views and the print button are set up even when the list data is absent, so the
        // screen still shows dates and can print.
        instantiateFields();

        try {
            // All three checks must pass: a non-empty model store, a non-null sorted list, and a
            // non-empty upper-cased short day name. Otherwise the RecyclerView is left without an
            // adapter and shows nothing.
            if (
                    !StockControlModel.isStockControlModelEmpty() &&
                            StockControlModel.getSortedStockControlModelByProductOrderBy() != null &&
                            screen_date != null && !screen_date.isEmpty()
            ) {
                // setViewWithData repeats the null and empty checks itself before touching the
                // RecyclerView.
                setViewWithData(StockControlModel.getSortedStockControlModelByProductOrderBy(), screen_date);
            }
        } catch (Exception e) {
            Timber.e(
                    "onCreate -> set view with data: \n" + e.getLocalizedMessage()
            );
        }

        long lngEndTimeBuildingOnCreateInMillis = System.currentTimeMillis();

        // Elapsed milliseconds times 0.001 give seconds as a double, so 1500 ms logs as about 1.5.
        // Concatenating with "" turns the number into text for the log.
        String millisVal = ((lngEndTimeBuildingOnCreateInMillis -
                lngStartTimeBuildingOnCreateInMillis) * 0.001) + "";

        Timber.d("onCreate-> takes: " + millisVal + " seconds");

    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume ");

        try {
            // The analytics instance and screen name are set on every resume, not only on create,
            // so each return to this screen logs it again. Any failure is only logged and does not
            // stop the screen.
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

            FirebaseHelper.firebaseLogSetScreenName(mFirebaseAnalytics, "Stock Returns");
        }catch (Exception exception){
            Timber.e(
                    "onResume-> FirebaseAnalytics.Event.SCREEN_VIEW, Exception:\n %s",
                    exception.getLocalizedMessage()
            );
        }

    }

    /**
     * Builds and shows the print-output popup anchored to the given view. It first checks the item
     * that matches what is stored on the "Stock Returns" PrintTitle record, then saves whichever
     * item the user picks back to that record.
     */
    @SuppressLint("NonConstantResourceId")
    public void rb_options(View view) {
        Timber.d("rb_options");

        Timber.d("rb_options-> Stock Returns Menu");
        // Wraps the activity context in the PopupMenu style, so the popup takes that theme instead
        // of the activity's.
        @SuppressLint("RestrictedApi") Context wrapper = new ContextThemeWrapper(this, R.style.PopupMenu);
        final PopupMenu popupMenu = new PopupMenu(wrapper, view);
        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.view_stock_control_stock_returns_menu, popupMenu.getMenu());
        final Menu menu_obj = popupMenu.getMenu();

        // These start as null so that a failed lookup leaves them null. Later checks skip null
        // items, except the first-use branch, which requires item 1.
        MenuItem menuGroupItemSetPrintOutput1_scsr = null;
        MenuItem menuGroupItemSetPrintOutput2_scsr = null;
        MenuItem menuGroupItemSetPrintOutput3_scsr = null;
        MenuItem menuGroupItemSetPrintOutput4_scsr = null;

        try {
            // findItem returns null for an id that is not in
            // view_stock_control_stock_returns_menu, which the null checks further down allow for.
            menuGroupItemSetPrintOutput1_scsr = menu_obj.findItem(R.id.menuGroupItemSetPrintOutput1_scsr);
            menuGroupItemSetPrintOutput2_scsr = menu_obj.findItem(R.id.menuGroupItemSetPrintOutput2_scsr);
            menuGroupItemSetPrintOutput3_scsr = menu_obj.findItem(R.id.menuGroupItemSetPrintOutput3_scsr);
            menuGroupItemSetPrintOutput4_scsr = menu_obj.findItem(R.id.menuGroupItemSetPrintOutput4_scsr);

        } catch (Exception e) {
            Timber.e("rb_options-> associate the menu items use Stock Returns Menu, Exception:\n  %s", e.getLocalizedMessage());
        }

        // get records
        Long lngRecordId = -1L;
        // Defaults used when a lookup throws. A record id of -1 is read below as "no record yet",
        // and 0 for both flags maps to checking item 1.
        Integer isCurrentlyCustomSettingInUse = 0;
        Integer currentlyPreSetInUse = 0;

        try {
            // Each PrintTitle read has its own try, so one failing read keeps its default without
            // blocking the others. The record is found by the literal title "Stock Returns", the
            // same key every save in this menu uses.
            lngRecordId = PrintTitle.getRecordIdByTitle("Stock Returns");
        } catch (Exception e) {
            Timber.e("rb_options-> get print title record id if exist in use Stock Returns Menu, Exception:  %s", e.getLocalizedMessage());
        }
        try {
            isCurrentlyCustomSettingInUse = PrintTitle.getCurrentCustomSettingInUseByTitle("Stock Returns");
        } catch (Exception e) {
            Timber.e("rb_options-> get currently custom setting in use Stock Returns Menu, Exception:  %s", e.getLocalizedMessage());
        }
        try {
            currentlyPreSetInUse = PrintTitle.getCurrentlyPreSetInUseByTitle("Stock Returns");
        } catch (Exception e) {
            Timber.e("rb_options-> get currently pre-set in use Stock Returns Menu, Exception:  %s", e.getLocalizedMessage());
        }

        try {
            // check in print titles for record, if not found is first use.
            if (lngRecordId == -1) {
                // On first use, item 1 is checked, PrintTypeSize.initialAllInOne runs and the id
                // is read again. If item 1 is null, requireNonNull throws and the outer catch
                // skips the whole first-use setup.
                Objects.requireNonNull(menuGroupItemSetPrintOutput1_scsr).setChecked(true); // set no 1 e.i 0 as true
                PrintTypeSize.initialAllInOne();
                lngRecordId = PrintTitle.getRecordIdByTitle("Stock Returns");
                // The record is reset to preset 0 with the custom flag off only when the second
                // lookup finds it. If the id is still -1, nothing is saved and the next opening of
                // the menu takes this branch again.
                if (lngRecordId != -1) {
                    PrintTitle tempPrintTitleRecord = PrintTitle.findById(PrintTitle.class, lngRecordId);
                    tempPrintTitleRecord.setCurrentlyPreSetInUse(0);
                    tempPrintTitleRecord.setCurrentlyCustomSettingInUse(0);
                    tempPrintTitleRecord.save();

                    Timber.d("rb_options-> set checked, save default to Print Title, Stock Returns: %s", tempPrintTitleRecord.toString());

                    // Right after the PrintTitle save, the title, preset 0, custom 0 and a final 1
                    // are handed to PrintTitleBridgeKt, so both stores receive the same selection.
                    new PrintTitleBridge();
                    PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentPreSetInUseCurrentCustomSettingInUse(
                            "Stock Returns", 0, 0, 1
                    );
                }
            } else if (isCurrentlyCustomSettingInUse == 1) {
                // The custom flag takes precedence over the preset. When it is 1, item 4 is
                // checked whatever preset number is stored.
                if (menuGroupItemSetPrintOutput4_scsr != null) {
                    menuGroupItemSetPrintOutput4_scsr.setChecked(true);
                }
            } else {
                // Presets 0, 1 and 2 map to items 1, 2 and 3. Any other stored value leaves every
                // item unchecked.
                if (currentlyPreSetInUse == 0) {
                    if (menuGroupItemSetPrintOutput1_scsr != null) {
                        menuGroupItemSetPrintOutput1_scsr.setChecked(true); // set no 1 as true
                    }
                } else if (currentlyPreSetInUse == 1) {
                    if (menuGroupItemSetPrintOutput2_scsr != null) {
                        menuGroupItemSetPrintOutput2_scsr.setChecked(true); // set no 2 as true
                    }
                } else if (currentlyPreSetInUse == 2) {
                    if (menuGroupItemSetPrintOutput3_scsr != null) {
                        menuGroupItemSetPrintOutput3_scsr.setChecked(true); // set no 3 as true
                    }
                }
            }
        } catch (Exception e) {
            Timber.e("rb_options-> set check true for previously selected item use Stock Returns Menu, Exception:\n  %s", e.getLocalizedMessage());
        }

        // Logs the flag values as read before the first-use branch. The record id may already have
        // been replaced by that branch's second lookup.
        Timber.d(
                "rb_options-> Stock Returns Menu, Print Title, \n lngRecordId: %s",
                lngRecordId + "\n " +
                        "isCurrentlyCustomSettingInUse: " + isCurrentlyCustomSettingInUse + "\n " +
                        "currentlyPreSetInUse: " + currentlyPreSetInUse
        );

        // click item on options
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            // Reads the record id again on each click rather than reusing the outer value, so a
            // record created after the menu opened is still found. Returns true for an accepted
            // click on one of the four items; clicks that come too quickly and unknown ids return
            // false.
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Timber.d("rb_options-> Stock Returns item clicked: %s", item.getTitle());

                // If -1 is left here, findById is called with -1. When that yields no record, the
                // call on it throws, the catch only logs, and nothing is saved.
                Long lngRecordId = -1L;
                try {
                    lngRecordId = PrintTitle.getRecordIdByTitle("Stock Returns");
                } catch (Exception e) {
                    Timber.e("rb_options-> get the record id of Print Title, Stock Returns Menu, Exception:\n  %s", e.getLocalizedMessage());
                }

                switch (item.getItemId()) {
                    case R.id.menuGroupItemSetPrintOutput1_scsr:

                        //preventing double, using threshold of 1000 ms
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                            // Example: with the last accepted click at 5000 ms and this one at
                            // 5600 ms, the gap is 600, which is under 1000, so the click is
                            // dropped and mLastClickTime stays 5000. A click at 6100 is then
                            // accepted.
                            return false;
                        }
                        // The time is stamped before the save, so a click whose save fails still
                        // counts toward the 1000 ms window.
                        mLastClickTime = SystemClock.elapsedRealtime();

                        try {
                            // Item 1 stores preset 0 and turns the custom flag off. The custom
                            // flag has to be cleared, or rb_options would keep checking item 4
                            // because custom takes precedence.
                            PrintTitle tempPrintTitleRecord = PrintTitle.findById(PrintTitle.class, lngRecordId);
                            tempPrintTitleRecord.setCurrentlyPreSetInUse(0);
                            tempPrintTitleRecord.setCurrentlyCustomSettingInUse(0);
                            tempPrintTitleRecord.save();
                            Timber.d("rb_options-> save default to Print Title, Stock Returns: %s", tempPrintTitleRecord.toString());

                            new PrintTitleBridge();
                            PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentPreSetInUseCurrentCustomSettingInUse(
                                    "Stock Returns", 0, 0, 1
                            );
                        } catch (Exception e) {
                            Timber.e("rb_options-> save default to Print Title, Stock Returns Menu, Exception:\n  %s", e.getLocalizedMessage());
                        }

                        // Returns true even when the save failed, because the catch only logs.
                        return true;
                    case R.id.menuGroupItemSetPrintOutput2_scsr:

                        //preventing double, using threshold of 1000 ms
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                            return false;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();

                        try {
                            // Item 2 stores preset 1 with custom off, and rb_options checks item 2
                            // for this value the next time the menu opens.
                            PrintTitle tempPrintTitleRecord = PrintTitle.findById(PrintTitle.class, lngRecordId);
                            tempPrintTitleRecord.setCurrentlyPreSetInUse(1);
                            tempPrintTitleRecord.setCurrentlyCustomSettingInUse(0);
                            tempPrintTitleRecord.save();
                            Timber.d("rb_options-> save option 1 to Print Title, Stock Returns: %s", tempPrintTitleRecord.toString());

                            new PrintTitleBridge();
                            PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentPreSetInUseCurrentCustomSettingInUse(
                                    "Stock Returns", 1, 0, 1
                            );
                        } catch (Exception e) {
                            Timber.e("rb_options-> save no 1 to Print Title, Stock Returns Menu, Exception:\n  %s", e.getLocalizedMessage());
                        }

                        return true;
                    case R.id.menuGroupItemSetPrintOutput3_scsr:

                        //preventing double, using threshold of 1000 ms
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                            return false;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();

                        try {
                            // Item 3 stores preset 2. In printStockControlStockReturns this value
                            // also widens the CPCL row split point by 10 characters.
                            PrintTitle tempPrintTitleRecord = PrintTitle.findById(PrintTitle.class, lngRecordId);
                            tempPrintTitleRecord.setCurrentlyPreSetInUse(2);
                            tempPrintTitleRecord.setCurrentlyCustomSettingInUse(0);
                            tempPrintTitleRecord.save();
                            Timber.d("rb_options-> save option 2 to Print Title, Stock Returns: %s", tempPrintTitleRecord.toString());

                            new PrintTitleBridge();
                            PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentPreSetInUseCurrentCustomSettingInUse(
                                    "Stock Returns", 2, 0, 1
                            );
                        } catch (Exception e) {
                            Timber.e("rb_options-> save no 2 to Print Title, Stock Returns Menu, Exception:\n  %s", e.getLocalizedMessage());
                        }

                        return true;
                    case R.id.menuGroupItemSetPrintOutput4_scsr:

                        //preventing double, using threshold of 1000 ms
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                            return false;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();

                        try {
                            // Item 4 sets only the custom flag and leaves the stored preset as it
                            // was. Choosing item 1, 2 or 3 later turns custom off again and
                            // restores preset-based checking.
                            PrintTitle tempPrintTitleRecord = PrintTitle.findById(PrintTitle.class, lngRecordId);
                            tempPrintTitleRecord.setCurrentlyCustomSettingInUse(1);
                            tempPrintTitleRecord.save();
                            Timber.d("rb_options-> save custom to Print Title, Stock Returns: %s", tempPrintTitleRecord.toString());

                            new PrintTitleBridge();
                            // This bridge call takes the title, the custom flag and one more
                            // value, with no preset, matching the record update above where only
                            // the custom flag changes.
                            PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentCustomSettingInUse(
                                    "Stock Returns", 1, 1
                            );
                        } catch (Exception e) {
                            Timber.e("rb_options-> save custom to Print Title, Stock Returns Menu, Exception:\n  %s", e.getLocalizedMessage());
                        }

                        return true;
                    default:
                        return false;
                }
            }
        });

        // The click listener is attached before show, so every click the popup delivers reaches
        // it.
        popupMenu.show();
    }

    // INITIALIZE ALL FIELDS
    private void instantiateFields() {
        // Fills the date and day-name header views and the title, and wires the print button. A
        // parameter that fails to load is passed to setText as null, which shows the view empty.
        Timber.d("instantiateFields");

        String screen_title;
        String screen_date = null;

        try {
            screen_title = SystemParameterHelper.getSystemParameterCurrentDeliveryDateName();
        } catch (Exception e) {
            Timber.e("instantiateFields-> current delivery date short name, Exception:\n %s", e.getLocalizedMessage());
            // Set to null in the catch because screen_title has no initial value and Java requires
            // it to be definitely assigned before setText uses it.
            screen_title = null;
        }

        try {
            screen_date = SystemParameterHelper.getSystemParameterCurrentDeliveryDate();
        } catch (Exception e) {
            Timber.e("instantiateFields-> format current delivery date to yyyy-MM-dd, Exception:\n %s", e.getLocalizedMessage());
        }

        TextView tv_today_day_vscsr = findViewById(R.id.tv_today_day_vscsr);
        tv_today_day_vscsr.setText(screen_date);
        TextView tv_today_day_name_vscsr = findViewById(R.id.tv_today_day_name_vscsr);
        tv_today_day_name_vscsr.setText(screen_title);

        // Title
        ConstraintLayout cl_vscsr = findViewById(R.id.cl_vscsr);
        // The title view is looked up inside cl_vscsr, so it is the tv_title of that included
        // layout and not another view with the same id elsewhere on the screen.
        TextView tv_title = (TextView) cl_vscsr.findViewById(R.id.tv_title);

        tv_title.setText(getString(R.string.stock_returns));

        // Instantiate button from the included layout
        Button btn_print_vscsr = (Button) findViewById(R.id.btn_print_vscsr);
        // Attaching the shared listener is what routes the print button into print_fragment.
        btn_print_vscsr.setOnClickListener(mOnClickListener);
    }

    /**
     * Binds the given models to the RecyclerView through StockControlStockReturnsAdapter, passing
     * the screen date and this activity. Nothing happens when the list or the date is null or
     * empty.
     */
    private void setViewWithData(List<StockControlModel> stockControlModels, String screenDate) {
        Timber.d("setViewWithData");

        if (
                (stockControlModels != null && !stockControlModels.isEmpty()) &&
                        (screenDate != null && !screenDate.isEmpty())
        ) {

            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_category_menu_vscsr);
            recyclerView.setLayoutManager(new LinearLayoutManager(ViewStockControlStockReturns.this));
            // Tells RecyclerView that adapter content changes do not change its own size, so it
            // need not re-measure itself when rows change.
            recyclerView.setHasFixedSize(true);
            recyclerView.addItemDecoration(new DividerItemDecoration(ViewStockControlStockReturns.this, DividerItemDecoration.VERTICAL));
            // The adapter gets its own ArrayList built from the input. Items added to or removed
            // from the list passed in later are not seen by the adapter.
            ArrayList<StockControlModel> stockControlModelsList = new ArrayList<>(stockControlModels);
            StockControlStockReturnsAdapter adapter = new StockControlStockReturnsAdapter(
                    ViewStockControlStockReturns.this, stockControlModelsList,
                    screenDate, this
            );
            recyclerView.setAdapter(adapter);
        }
    }

    // BLUETOOTH PRINTER INTERFACE
    @Override
    public void onFragmentInteraction(BluetoothPrintFragment fragment, String uri) {
        // Order matters: the CPCL flag is settled from the device name before the base handler and
        // before printing, because every print step reads it.
        Timber.d("onFragmentInteraction");

        // set the field values before print so cpcl can be in use.
        String fragment_device_name = fragment.printer_device_name_from_fragment;
        Timber.d("onFragmentInteraction-> printer name: %s", fragment_device_name);

        try {
            // get logs so you know values were saved before printing
            // CPCL false for all
            BluetoothPrintActivity.setIsPrinterUsingCPCL(false);
            // The flag is cleared first and then set only when one of the two
            // BluetoothPrinterHelper checks matches the fragment's device name. This keeps a flag
            // left on by an earlier print to another printer from carrying over.
            if (
                    BluetoothPrinterHelper.isUnitech(fragment_device_name) ||
                            BluetoothPrinterHelper.isHoneywell(fragment_device_name)
            ) {
                // if Unitech or Honeywell, CPCL true
                BluetoothPrintActivity.setIsPrinterUsingCPCL(true);
            }
            Timber.d(" onFragmentInteraction-> set value using , " +
                            "\nisPrinterUsingCPCL: %s",
                    BluetoothPrintActivity.isIsPrinterUsingCPCL()
            );
        } catch (Exception e) {
            Timber.d(" onFragmentInteraction-> set true value using Unitech , isPrinterUsingCPCL \n" +
                    "Exception: \n" + e.getLocalizedMessage());
        }

        // 1- move into print mode ///////////////////////////////////////////////

        super.onFragmentInteraction(fragment, "Stock Returns");

        // Once the base handler has run with the report title, the fragment's print service
        // decides the outcome. With no service, or any state other than STATE_CONNECTED, the code
        // only logs; nothing is printed and the flag keeps the value set above.
        if (fragment.mPrintService == null) {
            Timber.d("onFragmentInteraction-> mPrintService is null ");

            // 2- bluetooth not connected ////////////////////////////////////////////////

        } else if (fragment.mPrintService.getState() != BluetoothPrintService.STATE_CONNECTED) {
            Timber.d("onFragmentInteraction -> mPrintService state is not 3 connected ");
            Timber.d("onFragmentInteraction -> print state is: %s", fragment.mPrintService.getState());
            Timber.d("onFragmentInteraction -> should be:%s", BluetoothPrintService.STATE_CONNECTED);

            // 3- bluetooth connected print ////////////////////////////////////////////////////
        } else {
            // Printing happens only in the connected branch. Afterwards the flag is set to false
            // again, which repeats the reset done at the end of printStockControlStockReturns.
            printStockControlStockReturns(fragment);

            /**
             *  set default value after print so cpcl can not be in use.
             */
            try {

                // CPCL false for all
                BluetoothPrintActivity.setIsPrinterUsingCPCL(false);
                Timber.d(
                        " onFragmentInteraction -> set default value after print " +
                                "\nisPrinterUsingCPCL: " + BluetoothPrintActivity.isIsPrinterUsingCPCL()
                );
            } catch (Exception e) {
                Timber.d(" onFragmentInteraction-> set default value after print , isPrinterUsingCPCL \n" +
                        "Exception: \n" + e.getLocalizedMessage());
            }

            try {
                // get logs so you know values were saved after printing
                Timber.d(
                        " onFragmentInteraction-> get log, after print, " +
                                "\nisPrinterUsingCPCL: " + BluetoothPrintActivity.isIsPrinterUsingCPCL()
                );
            } catch (Exception e) {
                Timber.d(" onFragmentInteraction-> get log, after print, isPrinterUsingCPCL \n" +
                        "Exception: \n" + e.getLocalizedMessage());
            }

        }
    }

    // PRINT METHOD ////////////////////////////////////////////////////////////////////////
    private void printStockControlStockReturns(BluetoothPrintFragment fragment) {
        // Builds the report in a fixed order: parameters, title, date, round name, header topics,
        // underscore line, a spacer, one row per product, a trailing feed, and finally the CPCL
        // flag reset. Each section has its own try, so a failure in one section is logged and the
        // next section still prints.
        Timber.d("printStockControlStockReturns");

        // 1 ******************************* get parameters *********************************************

        boolean isEsop = false;
        // Each parameter is read in its own try and keeps its default on failure. The defaults are
        // false for isEsop, null for the dates, and an empty round name, which suppresses the
        // round-name line.
        try {
            isEsop = SystemParameterHelper.isItSessionEsop();
        } catch (Exception e) {
            Timber.e("printStockControlStockReturns-> get is it for esop, Exception:\n %s", e.getLocalizedMessage());
        }

        String screenDateFormatted = null;
        try {
            // The formatted delivery date is the key for both ESOP quantity lookups. If it is null
            // or empty, both quantities stay 0.0 for every row.
            screenDateFormatted = SystemParameterHelper.getSystemParameterCurrentDeliveryDateFormatted();
        } catch (Exception e) {
            Timber.e("printStockControlStockReturns-> format current delivery date to yyyy-MM-dd, Exception:\n %s", e.getLocalizedMessage());
        }

        String screenDate = null;
        try {
            // The upper-cased short day name is used together with the week-ending date for the
            // weekly order sum. A null name throws in toUpperCase and leaves screenDate null,
            // which skips that sum.
            screenDate = SystemParameterHelper.getSystemParameterCurrentDeliveryShortDateName().toUpperCase();
        } catch (Exception e) {
            Timber.e("printStockControlStockReturns-> current delivery date short name, Exception:\n %s", e.getLocalizedMessage());
        }

        String formattedWeekDateEnding = null;
        try {
            formattedWeekDateEnding = SystemParameterHelper.getSystemParameterWeekEndingDateFormatted();
        } catch (Exception e) {
            Timber.e("printStockControlStockReturns-> get formatted week ending date, Exception:\n %s", e.getLocalizedMessage());
        }

        String lastRoundName = "";
        try {
            lastRoundName = SystemParameterHelper.getSystemParameterRoundName();
        } catch (Exception e) {
            Timber.e("printStockControlStockReturns-> get Round Name, Exception: \n" + e.getLocalizedMessage());
        }

        // 2 -------------------------------------------------------------------- fragment values nt null
        // print
        // 1- Title

        if (fragment != null) {
            // Everything that prints sits inside the null check on fragment. With a null fragment,
            // only the flag reset after this block runs.
            try {
                Timber.d(
                        "printStockControlStockReturns-> get log, before title and date print, SCI, " +
                                "\nisPrinterUsingCPCL: " + BluetoothPrintActivity.isIsPrinterUsingCPCL()
                );
            } catch (Exception e) {
                Timber.d("printStockControlStockReturns-> get log, before title and date print, SCI, isPrinterUsingCPCL \n" +
                        "Exception: \n" + e.getLocalizedMessage());
            }

            final String title = getString(R.string.stock_returns);
            // The printed date is the current time at printing, formatted by DateHelper. It is not
            // the delivery date shown on screen.
            final String today_date = DateHelper.sdf__EEE_dd_MM_yyyy_HH_mm_ss.format(new Date());

            // Each layout list stays null if its lookup throws. A null or empty list leaves the
            // running layout values unchanged for that section.
            List<PrintTypeSize> printTypeSizeList_title = null;
            List<PrintTypeSize> printTypeSizeList_date = null;
            List<PrintTypeSize> printTypeSizeList_roundName = null;
            List<PrintTypeSize> printTypeSizeList_headerTopicRoundRollName = null;
            List<PrintTypeSize> printTypeSizeList_headerTopicRoundRollNameUnderscore = null;
            List<PrintTypeSize> printTypeSizeList_productLoop = null;

            try {
                // Layout records are looked up by the report title plus a section name. The six
                // section names here are the keys, so records stored under other names are not
                // found.
                printTypeSizeList_title = new ArrayList<>(PrintTypeSize.getPrintTypeSizeListByStringInputs(title, "Title"));
                Timber.d("printStockControlStockReturns-> get Print Type Size Record - Title, record");
            } catch (Exception e) {
                Timber.e("printStockControlStockReturns-> fill in the Title list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
            }
            try {
                printTypeSizeList_date = new ArrayList<>(PrintTypeSize.getPrintTypeSizeListByStringInputs(title, "Date"));
                Timber.d("printStockControlStockReturns-> get Print Type Size Record - Date, record");
            } catch (Exception e) {
                Timber.e("printStockControlStockReturns-> fill in the Date list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
            }
            try {
                printTypeSizeList_roundName = new ArrayList<>(PrintTypeSize.getPrintTypeSizeListByStringInputs(title, "Round Name"));
                Timber.d("printStockControlStockReturns-> get Print Type Size Record - Round Name, record");
            } catch (Exception e) {
                Timber.e("printStockControlStockReturns-> fill in the Round Name list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
            }
            try {
                printTypeSizeList_headerTopicRoundRollName = new ArrayList<>(PrintTypeSize.getPrintTypeSizeListByStringInputs(title, "Header Topics"));
                Timber.d("printStockControlStockReturns-> get Print Type Size Record - Header Topics, record");
            } catch (Exception e) {
                Timber.e("printStockControlStockReturns-> fill in the Header Topics list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
            }
            try {
                printTypeSizeList_headerTopicRoundRollNameUnderscore = new ArrayList<>(PrintTypeSize.getPrintTypeSizeListByStringInputs(title, "Header Topics Underscore"));
                Timber.d("printStockControlStockReturns-> get Print Type Size Record - Header Topics Underscore, record");
            } catch (Exception e) {
                Timber.e("printStockControlStockReturns-> fill in the Header Topics Underscore list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
            }
            try {
                printTypeSizeList_productLoop = new ArrayList<>(PrintTypeSize.getPrintTypeSizeListByStringInputs(title, "Product Loop"));
                Timber.d("printStockControlStockReturns-> get Print Type Size Record - Product Loop, record");
            } catch (Exception e) {
                Timber.e("printStockControlStockReturns-> fill in the Product Loop list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
            }

            Integer currentlyPreSetInUse = 0;
            try {
                // The preset number is read with the same title string used for the layout
                // lookups. It only affects CPCL product rows, where preset 2 widens the split
                // point.
                currentlyPreSetInUse = PrintTitle.getCurrentlyPreSetInUseByTitle(title);
            } catch (Exception e) {
                Timber.e("printStockControlStockReturns-> get currently pre-set in use Stock Returns \nException:  %s", e.getLocalizedMessage());
            }

            // title --------------------------------
            // title default, least set up values; later sections keep the previous values when they have no record
            String font = "0";
            // These string values are passed unchanged to the CPCL print calls. splitAfterCh is
            // the only numeric one, and it sets where product rows break in both modes.
            String fontSize = "2";
            String textAlign = "1";
            String inputXPosition = "10";
            String inputYPosition = "10";
            String fontMagnify = "2";
            String maxLabelSize = "1";
            String labelOffset = "0";
            String maxLabelHeight = "45";
            String fontBoldSize = "3";
            Integer splitAfterCh = 50;

            try {
                if (printTypeSizeList_title != null) {
                    if (!printTypeSizeList_title.isEmpty()) {
                        // When a section has several records, the loop overwrites every value in
                        // turn, so the last record in the list wins.
                        for (int i = 0; i < printTypeSizeList_title.size(); i++) {
                            font = printTypeSizeList_title.get(i).getFont();
                            fontSize = printTypeSizeList_title.get(i).getFontSize();
                            textAlign = printTypeSizeList_title.get(i).getTextAlign();
                            inputXPosition = printTypeSizeList_title.get(i).getInputXPosition();
                            inputYPosition = printTypeSizeList_title.get(i).getInputYPosition();
                            fontMagnify = printTypeSizeList_title.get(i).getFontMagnify();
                            maxLabelSize = printTypeSizeList_title.get(i).getMaxLabelSize();
                            labelOffset = printTypeSizeList_title.get(i).getLabelOffset();
                            maxLabelHeight = printTypeSizeList_title.get(i).getMaxLabelHeight();
                            fontBoldSize = printTypeSizeList_title.get(i).getFontBoldSize();
                            splitAfterCh = printTypeSizeList_title.get(i).getSplitAfterCh();

                            Integer fontCharset = printTypeSizeList_title.get(i).getFontCharset();
                            Integer fontCharsetSpace = printTypeSizeList_title.get(i).getFontCharsetSpace();
                            Integer laneSpace = printTypeSizeList_title.get(i).getLaneSpace();
                        }
                    }
                }

                Timber.d("printStockControlStockReturns-> get Print Type Size Record - Title, values are set, record");

                // CPCL printers get the text with all layout values. Other printers get fixed
                // settings through setPrinterTextSettings and plain printText, so the stored
                // layout affects only CPCL output, apart from splitAfterCh in the product rows.
                if (BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                    fragment.printTextUsingCPCL(title,
                            font, fontSize, textAlign,
                            inputXPosition, inputYPosition, fontMagnify,
                            maxLabelSize, labelOffset, maxLabelHeight, fontBoldSize,
                            "0");
                } else {
                    setPrinterTextSettings(fragment,
                            1, 2, 0,
                            0, false, 0, 0);
                    Timber.d("printStockControlStockReturns-> Set text value for title and date, NOT CPCL");
                    fragment.printText(title);
                }

            } catch (Exception e) {
                Timber.e("printStockControlStockReturns-> Print, print Title, Exception: \n" + e.getLocalizedMessage());
            }

            // date --------------------------------------
            try {
                // Example of carry-over: if the Title list gave font "7" and the Date list is
                // empty, the date prints with font "7" rather than the default "0".
                if (printTypeSizeList_date != null) {
                    if (!printTypeSizeList_date.isEmpty()) {
                        for (int i = 0; i < printTypeSizeList_date.size(); i++) {
                            font = printTypeSizeList_date.get(i).getFont();
                            fontSize = printTypeSizeList_date.get(i).getFontSize();
                            textAlign = printTypeSizeList_date.get(i).getTextAlign();
                            inputXPosition = printTypeSizeList_date.get(i).getInputXPosition();
                            inputYPosition = printTypeSizeList_date.get(i).getInputYPosition();
                            fontMagnify = printTypeSizeList_date.get(i).getFontMagnify();
                            maxLabelSize = printTypeSizeList_date.get(i).getMaxLabelSize();
                            labelOffset = printTypeSizeList_date.get(i).getLabelOffset();
                            maxLabelHeight = printTypeSizeList_date.get(i).getMaxLabelHeight();
                            fontBoldSize = printTypeSizeList_date.get(i).getFontBoldSize();
                            splitAfterCh = printTypeSizeList_date.get(i).getSplitAfterCh();

                            Integer fontCharset = printTypeSizeList_date.get(i).getFontCharset();
                            Integer fontCharsetSpace = printTypeSizeList_date.get(i).getFontCharsetSpace();
                            Integer laneSpace = printTypeSizeList_date.get(i).getLaneSpace();
                        }
                    }
                }

                Timber.d("printStockControlStockReturns-> get Print Type Size Record - Date, values are set, record");

                if (BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                    fragment.printTextUsingCPCL(today_date,
                            font, fontSize, textAlign,
                            inputXPosition, inputYPosition, fontMagnify,
                            maxLabelSize, labelOffset, maxLabelHeight, fontBoldSize,
                            "0");
                } else {
                    setPrinterTextSettings(fragment,
                            1, 2, 0,
                            0, false, 0, 0);
                    Timber.d("printRequestForPayment -> Set text value for date, NOT CPCL");
                    fragment.printText(today_date);
                }

            } catch (Exception e) {
                Timber.e("printStockControlStockReturns-> Print, print Date, Exception: \n" + e.getLocalizedMessage());
            }

            // round name --------------------------------------
            try {
                if (printTypeSizeList_roundName != null) {
                    if (!printTypeSizeList_roundName.isEmpty()) {
                        for (int i = 0; i < printTypeSizeList_roundName.size(); i++) {
                            font = printTypeSizeList_roundName.get(i).getFont();
                            fontSize = printTypeSizeList_roundName.get(i).getFontSize();
                            textAlign = printTypeSizeList_roundName.get(i).getTextAlign();
                            inputXPosition = printTypeSizeList_roundName.get(i).getInputXPosition();
                            inputYPosition = printTypeSizeList_roundName.get(i).getInputYPosition();
                            fontMagnify = printTypeSizeList_roundName.get(i).getFontMagnify();
                            maxLabelSize = printTypeSizeList_roundName.get(i).getMaxLabelSize();
                            labelOffset = printTypeSizeList_roundName.get(i).getLabelOffset();
                            maxLabelHeight = printTypeSizeList_roundName.get(i).getMaxLabelHeight();
                            fontBoldSize = printTypeSizeList_roundName.get(i).getFontBoldSize();
                            splitAfterCh = printTypeSizeList_roundName.get(i).getSplitAfterCh();

                            Integer fontCharset = printTypeSizeList_roundName.get(i).getFontCharset();
                            Integer fontCharsetSpace = printTypeSizeList_roundName.get(i).getFontCharsetSpace();
                            Integer laneSpace = printTypeSizeList_roundName.get(i).getLaneSpace();
                        }
                    }
                }

                Timber.d("printStockControlStockReturns-> get Print Type Size Record - Round Name, values are set, record");

                if (BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                    // The round-name line prints only when a name is present. In plain mode, the
                    // text settings are still sent even when the line is skipped.
                    if (lastRoundName != null && !lastRoundName.isEmpty()) {
                        fragment.printTextUsingCPCL("Round Name: " + lastRoundName,
                                font, fontSize, textAlign,
                                inputXPosition, inputYPosition, fontMagnify,
                                maxLabelSize, labelOffset, maxLabelHeight, fontBoldSize,
                                "0");
                    }
                } else {
                    setPrinterTextSettings(fragment,
                            1, 2, 0,
                            0, false, 0, 0);
                    Timber.d("printStockControlStockReturns-> Set text value for round name, NOT CPCL");
                    if (lastRoundName != null && !lastRoundName.isEmpty()) {
                        fragment.printText("Round Name: " + lastRoundName);
                    }
                }

            } catch (Exception e) {
                Timber.e("printStockControlStockReturns-> Print, print Round Name, Exception: \n" + e.getLocalizedMessage());
            }

            // header Topics --------------------------------------
            try {
                if (printTypeSizeList_headerTopicRoundRollName != null) {
                    if (!printTypeSizeList_headerTopicRoundRollName.isEmpty()) {
                        for (int i = 0; i < printTypeSizeList_headerTopicRoundRollName.size(); i++) {
                            font = printTypeSizeList_headerTopicRoundRollName.get(i).getFont();
                            fontSize = printTypeSizeList_headerTopicRoundRollName.get(i).getFontSize();
                            textAlign = printTypeSizeList_headerTopicRoundRollName.get(i).getTextAlign();
                            inputXPosition = printTypeSizeList_headerTopicRoundRollName.get(i).getInputXPosition();
                            inputYPosition = printTypeSizeList_headerTopicRoundRollName.get(i).getInputYPosition();
                            fontMagnify = printTypeSizeList_headerTopicRoundRollName.get(i).getFontMagnify();
                            maxLabelSize = printTypeSizeList_headerTopicRoundRollName.get(i).getMaxLabelSize();
                            labelOffset = printTypeSizeList_headerTopicRoundRollName.get(i).getLabelOffset();
                            maxLabelHeight = printTypeSizeList_headerTopicRoundRollName.get(i).getMaxLabelHeight();
                            fontBoldSize = printTypeSizeList_headerTopicRoundRollName.get(i).getFontBoldSize();
                            splitAfterCh = printTypeSizeList_headerTopicRoundRollName.get(i).getSplitAfterCh();

                            Integer fontCharset = printTypeSizeList_headerTopicRoundRollName.get(i).getFontCharset();
                            Integer fontCharsetSpace = printTypeSizeList_headerTopicRoundRollName.get(i).getFontCharsetSpace();
                            Integer laneSpace = printTypeSizeList_headerTopicRoundRollName.get(i).getLaneSpace();
                        }
                    }
                }

                Timber.d("printStockControlStockReturns-> get Print Type Size Record - Header Topics, values are set, record");

                // In plain mode, the headers are padded with trailing spaces into fixed columns of
                // 6, 35 and 7 characters, 48 in all, the same widths used for product rows so the
                // columns line up. In CPCL mode, the bare words are kept and placed by x position
                // instead.
                String productHeaderText = "PROD";
                if (!BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                    while (productHeaderText.length() < 6) {
                        productHeaderText += " ";
                    }
                }
                String productNameHeaderText = "NAME";
                if (!BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                    while (productNameHeaderText.length() < 35) {
                        productNameHeaderText += " ";
                    }
                }
                // RETURNS is already 7 characters long, so its padding loop adds nothing; a
                // shorter word would be padded.
                String productDeliveredHeaderText = "RETURNS";
                if (!BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                    while (productDeliveredHeaderText.length() < 7) {
                        productDeliveredHeaderText += " ";
                    }
                }

                // The joined header for plain printing, e.g. "PROD  " + "NAME" followed by 31
                // spaces + "RETURNS".
                String roundRolHeaderText = productHeaderText + productNameHeaderText + productDeliveredHeaderText;

                if (BluetoothPrintActivity.isIsPrinterUsingCPCL()) {

                    // The three header words go out in one CPCL call at x positions
                    // inputXPosition, "100" and "700". The four remaining text slots are null,
                    // with positions "0".
                    fragment.printTextMultipleInputStringsUsingCPCL(
                            productHeaderText, productNameHeaderText, productDeliveredHeaderText,
                            null, null, null, null,
                            font, fontSize, textAlign,
                            inputXPosition, "100", "700",
                            "0", "0", "0", "0",
                            inputYPosition, fontMagnify,
                            maxLabelSize, labelOffset, maxLabelHeight, fontBoldSize,
                            "0"
                    );
                } else {
                    // Header topics use different plain-text settings from the title. The product
                    // rows reuse the same values later, except the boolean, which is true only
                    // here.
                    setPrinterTextSettings(fragment,
                            0, 1, 5,
                            0, true, 0, 3);
                    Timber.d("printRequestForPayment -> Set text value for Header Topics, NOT CPCL");
                    fragment.printText(roundRolHeaderText); // header topics
                }
            } catch (Exception e) {
                Timber.e("printStockControlStockReturns-> Print, print Header Topics, Exception: \n" + e.getLocalizedMessage());
            }

            // Header Topics Underscore --------------------------------------
            try {
                if (printTypeSizeList_headerTopicRoundRollNameUnderscore != null) {
                    if (!printTypeSizeList_headerTopicRoundRollNameUnderscore.isEmpty()) {
                        for (int i = 0; i < printTypeSizeList_headerTopicRoundRollNameUnderscore.size(); i++) {
                            font = printTypeSizeList_headerTopicRoundRollNameUnderscore.get(i).getFont();
                            fontSize = printTypeSizeList_headerTopicRoundRollNameUnderscore.get(i).getFontSize();
                            textAlign = printTypeSizeList_headerTopicRoundRollNameUnderscore.get(i).getTextAlign();
                            inputXPosition = printTypeSizeList_headerTopicRoundRollNameUnderscore.get(i).getInputXPosition();
                            inputYPosition = printTypeSizeList_headerTopicRoundRollNameUnderscore.get(i).getInputYPosition();
                            fontMagnify = printTypeSizeList_headerTopicRoundRollNameUnderscore.get(i).getFontMagnify();
                            maxLabelSize = printTypeSizeList_headerTopicRoundRollNameUnderscore.get(i).getMaxLabelSize();
                            labelOffset = printTypeSizeList_headerTopicRoundRollNameUnderscore.get(i).getLabelOffset();
                            maxLabelHeight = printTypeSizeList_headerTopicRoundRollNameUnderscore.get(i).getMaxLabelHeight();
                            fontBoldSize = printTypeSizeList_headerTopicRoundRollNameUnderscore.get(i).getFontBoldSize();
                            splitAfterCh = printTypeSizeList_headerTopicRoundRollNameUnderscore.get(i).getSplitAfterCh();

                            Integer fontCharset = printTypeSizeList_headerTopicRoundRollNameUnderscore.get(i).getFontCharset();
                            Integer fontCharsetSpace = printTypeSizeList_headerTopicRoundRollNameUnderscore.get(i).getFontCharsetSpace();
                            Integer laneSpace = printTypeSizeList_headerTopicRoundRollNameUnderscore.get(i).getLaneSpace();
                        }
                    }
                }

                Timber.d("printStockControlStockReturns-> get Print Type Size Record - Header Topics Underscore, values are set, record");

                if (BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                    fragment.printTextUsingCPCL("_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _",
                            font, fontSize, textAlign,
                            inputXPosition, inputYPosition, fontMagnify,
                            maxLabelSize, labelOffset, maxLabelHeight, fontBoldSize,
                            "0");
                } else {
                    setPrinterTextSettings(fragment,
                            1, 2, 0,
                            0, false, 0, 0);
                    Timber.d("printRequestForPayment -> Set text value for Header Topics Underscore, NOT CPCL");
                    fragment.printText("_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _");
                }

            } catch (Exception e) {
                Timber.e("printStockControlStockReturns-> Print, print Header Topics Underscore, Exception: \n" + e.getLocalizedMessage());
            }

            // Spacer between the header block and the rows: a CPCL line move of "30" in CPCL mode,
            // or a single newline in plain mode.
            if (BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                fragment.moveToNewLineUsingCPCL("30");
            } else {
                fragment.printText("\n");
            }

            // loop ------------------------------------
            // product loop -----------------------------------
            //product, name, difference loop
            try {
                if (printTypeSizeList_productLoop != null) {
                    if (!printTypeSizeList_productLoop.isEmpty()) {
                        for (int i = 0; i < printTypeSizeList_productLoop.size(); i++) {
                            font = printTypeSizeList_productLoop.get(i).getFont();
                            fontSize = printTypeSizeList_productLoop.get(i).getFontSize();
                            textAlign = printTypeSizeList_productLoop.get(i).getTextAlign();
                            inputXPosition = printTypeSizeList_productLoop.get(i).getInputXPosition();
                            inputYPosition = printTypeSizeList_productLoop.get(i).getInputYPosition();
                            fontMagnify = printTypeSizeList_productLoop.get(i).getFontMagnify();
                            maxLabelSize = printTypeSizeList_productLoop.get(i).getMaxLabelSize();
                            labelOffset = printTypeSizeList_productLoop.get(i).getLabelOffset();
                            maxLabelHeight = printTypeSizeList_productLoop.get(i).getMaxLabelHeight();
                            fontBoldSize = printTypeSizeList_productLoop.get(i).getFontBoldSize();
                            splitAfterCh = printTypeSizeList_productLoop.get(i).getSplitAfterCh();

                            Integer fontCharset = printTypeSizeList_productLoop.get(i).getFontCharset();
                            Integer fontCharsetSpace = printTypeSizeList_productLoop.get(i).getFontCharsetSpace();
                            Integer laneSpace = printTypeSizeList_productLoop.get(i).getLaneSpace();
                        }
                    }
                }

                Timber.d("printStockControlStockReturns-> get Print Type Size Record - Product Loop, values are set, record");

                // Product rows come from StockControlModel's sorted list, copied into a new list,
                // not from the RecyclerView adapter. With no models, no rows print, but the
                // trailing feed still does.
                List<StockControlModel> printValuesSortedForStockControlStockReturnsList = null;
                if (!StockControlModel.isStockControlModelEmpty() &&
                        StockControlModel.getSortedStockControlModelByProductOrderBy() != null) {
                    printValuesSortedForStockControlStockReturnsList = new ArrayList<>(StockControlModel.getSortedStockControlModelByProductOrderBy());
                }
                if (printValuesSortedForStockControlStockReturnsList != null &&
                        !printValuesSortedForStockControlStockReturnsList.isEmpty()) {

                    for (int i = 0; i < printValuesSortedForStockControlStockReturnsList.size(); i++) {

                        // The product number is turned into text for the row. A number such as
                        // 1234 becomes "1234  " after plain-mode padding.
                        String productNumber = printValuesSortedForStockControlStockReturnsList.get(i).getProductNo().toString();
                        String productName = printValuesSortedForStockControlStockReturnsList.get(i).getItemDescription();

                        // office issued, driver issue
                        Double office = printValuesSortedForStockControlStockReturnsList.get(i).getOfficeIssued();
                        Double driver = printValuesSortedForStockControlStockReturnsList.get(i).getDriverIssued();
                        // returns
                        Double stockReturns = printValuesSortedForStockControlStockReturnsList.get(i).getReturnsAmount();
                        // amount booked
                        double amountBookedInLoadSheet = printValuesSortedForStockControlStockReturnsList.get(i).getAmountBookedInLS();
                        // get delivery quantity (amount booked)
                        amountBookedInLoadSheet = 0.0;
                        // The amount booked starts at 0.0. In ESOP mode it is replaced by the
                        // order-session sum for the delivery date; otherwise by the weekly order
                        // sum for the day name and week ending. An absent key or a failing lookup
                        // keeps 0.0.
                        if (isEsop) {
                            if (screenDateFormatted != null && !screenDateFormatted.isEmpty()) {
                                try {
                                    amountBookedInLoadSheet = OrderSessionLine.getOrderSessionLineSumQty(
                                            printValuesSortedForStockControlStockReturnsList.get(i).getProductNo(),
                                            screenDateFormatted
                                    );
                                } catch (Exception e) {
                                    Timber.e("printStockControlStockReturns-> get/set current qty ordered in LS, Exception:\n %s", e.getLocalizedMessage());
                                }
                            }
                        } else {
                            if (screenDate != null && !screenDate.isEmpty() &&
                                    formattedWeekDateEnding != null && !formattedWeekDateEnding.isEmpty()) {
                                try {
                                    amountBookedInLoadSheet = WeeklyOrder.getWeeklyOrderSumWithWeekEndingAndDeliveryDayQty(
                                            screenDate,
                                            printValuesSortedForStockControlStockReturnsList.get(i).getProductNo(),
                                            formattedWeekDateEnding
                                    );
                                } catch (Exception e) {
                                    Timber.e("printStockControlStockReturns-> get/set current qty ordered in LS, Exception:\n %s", e.getLocalizedMessage());
                                }
                            }
                        }

                        // load calculation
                        Double totalLoad = null;
                        try {
                            // The total load comes from ConstantStockControl using the office and
                            // driver amounts. If that throws, 0.0 is used so the difference can
                            // still be computed.
                            totalLoad = ConstantStockControl.getStockControlTotalLoad(
                                    office,
                                    driver
                            );

                        } catch (Exception e) {
                            totalLoad = 0.0;
                            Timber.e("printStockControlStockReturns-> get/set total load for esop/rounds book, Exception:\n %s", e.getLocalizedMessage());
                        }

                        // amount delivered calculation - qty delivered, the rounds book uses the amount booked
                        double qtyDelivered = amountBookedInLoadSheet;
                        // Outside ESOP mode, the delivered quantity is the amount booked. In ESOP
                        // mode it is reset to 0.0 and taken from HHTransaction's confirmed
                        // delivered quantity, so there the amount booked does not feed the
                        // difference.
                        if (isEsop) {
                            qtyDelivered = 0.0;
                            if (screenDateFormatted != null && !screenDateFormatted.isEmpty()) {
                                try {
                                    qtyDelivered = HHTransaction.getConfirmDeliveredQuantityESOP(
                                            printValuesSortedForStockControlStockReturnsList.get(i).getProductNo(),
                                            screenDateFormatted
                                    );

                                } catch (Exception e) {
                                    qtyDelivered = 0.0;
                                    Timber.e("printStockControlStockReturns-> get amount delivered calculation, Exception:\n %s", e.getLocalizedMessage());
                                }
                            }
                        }

                        // get difference
                        Double diff = null;
                        try {
                            // The difference is computed from delivered, returns and total load.
                            // If this throws, diff stays null and the row shows "-" in the returns
                            // column.
                            diff = ConstantStockControl.getStockControlDifference(qtyDelivered, stockReturns, totalLoad);
                        } catch (Exception e) {
                            Timber.e("printStockControlStockReturns-> get the difference, Exception:\n %s", e.getLocalizedMessage());
                        }

                        // Plain-mode padding only lengthens short values. A name longer than 35
                        // characters is kept whole, which pushes the returns column to the right
                        // and can trigger the split below.
                        if (!BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                            while (productNumber.length() < 6) {
                                productNumber += " ";
                            }
                        }
                        if (!BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                            while (productName.length() < 35) {
                                productName += " ";
                            }
                        }
                        // String.valueOf on the Double gives text such as "2.0" or "-3.5". In
                        // plain mode it is then padded to 7 characters, e.g. "2.0    ".
                        String productStock = diff != null ? String.valueOf(diff) : "-";
                        if (!BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                            while (productStock.length() < 7) {
                                productStock += " ";
                            }
                        }

                        String productInfo = productNumber + productName + productStock;

                        // pnpn is the number plus the name, without the returns text. In CPCL mode
                        // these are unpadded, so the split test compares only their raw lengths.
                        String pnpn = productNumber + productName;
                        if (BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                            // The CPCL split point is splitAfterCh, plus 10 when preset 2 is
                            // stored. For example, with the default 50 and preset 2, a row splits
                            // only when it is longer than 60 characters.
                            int lineSplitAfterCh = splitAfterCh;
                            if (currentlyPreSetInUse == 2) {
                                lineSplitAfterCh += 10;
                            }

                            if (pnpn.length() > lineSplitAfterCh) {

                                // Long rows go out as two CPCL calls: the number and name at
                                // inputXPosition and "100", then the returns value alone at "700".
                                fragment.printTextMultipleInputStringsUsingCPCL(
                                        productNumber, productName, null,
                                        null, null, null, null,
                                        font, fontSize, textAlign,
                                        inputXPosition, "100", "0",
                                        "0", "0", "0", "0",
                                        inputYPosition, fontMagnify,
                                        maxLabelSize, labelOffset, maxLabelHeight, fontBoldSize,
                                        "0"
                                );
                                fragment.printTextMultipleInputStringsUsingCPCL(
                                        productStock, null, null,
                                        null, null, null, null,
                                        font, fontSize, textAlign,
                                        "700", "0", "0",
                                        "0", "0", "0", "0",
                                        inputYPosition, fontMagnify,
                                        maxLabelSize, labelOffset, maxLabelHeight, fontBoldSize,
                                        "0"
                                );
                            } else {
                                // Short rows use a single call, with the name at "110" rather than
                                // "100" and the returns value at "700".
                                fragment.printTextMultipleInputStringsUsingCPCL(
                                        productNumber, productName, productStock,
                                        null, null, null, null,
                                        font, fontSize, textAlign,
                                        inputXPosition, "110", "700",
                                        "0", "0", "0", "0",
                                        inputYPosition, fontMagnify,
                                        maxLabelSize, labelOffset, maxLabelHeight, fontBoldSize,
                                        "0"
                                );
                            }
                        } else {
                            setPrinterTextSettings(fragment,
                                    0, 1, 5,
                                    0, false, 0, 3);

                            // Plain rows compare the padded row, at least 48 characters long, with
                            // splitAfterCh, so any value below 48 splits every row. Example with
                            // 50: number "1234  ", a 40-character name and "3.0    " give 53, so
                            // the number and name print on one line. The returns value is then
                            // left-padded to 50 on the next line, ending in its own 4 trailing
                            // spaces.
                            if (productInfo.length() > splitAfterCh) {
                                String pnn = productNumber + productName;
                                String formatedDiffLength = productStock;
                                while (formatedDiffLength.length() < splitAfterCh) {
                                    formatedDiffLength = " " + formatedDiffLength;
                                }
                                fragment.printText(pnn); // product and name
                                fragment.printText(formatedDiffLength); // difference
                            } else {
                                fragment.printText(productInfo); // full text
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Timber.e("printStockControlStockReturns-> Print, print Product Loop, Exception: \n" + e.getLocalizedMessage());
            }

            // The trailing feed after the rows is a CPCL move of "100" in CPCL mode, or two
            // newlines in plain mode. It runs even when no rows were printed.
            if (BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                fragment.moveToNewLineUsingCPCL("100");
            } else {
                fragment.printText("\n\n");
            }
        }

        // 3 -----------------------------------

        try {
            // This part runs whether or not fragment was null, so the CPCL flag is set back to
            // false on the way out even when nothing was printed.
            Timber.d(
                    "printStockControlStockReturns-> get log, before SCI records print, " +
                            "\nisPrinterUsingCPCL: " + BluetoothPrintActivity.isIsPrinterUsingCPCL()
            );
        } catch (Exception e) {
            Timber.d("printStockControlStockReturns-> get log, before printStockControlReconciliation records print, isPrinterUsingCPCL \n" +
                    "Exception: \n" + e.getLocalizedMessage());
        }

        /**
         *  set default value after print so that return to normal print using bluetooth WHICHEVER device
         */

        try {
            // get logs
            // CPCL false for all
            BluetoothPrintActivity.setIsPrinterUsingCPCL(false);

            Timber.d("printStockControlStockReturns-> set default value after print SCI , " +
                    "\nisPrinterUsingCPCL: " + BluetoothPrintActivity.isIsPrinterUsingCPCL());
        } catch (Exception e) {
            Timber.d("printStockControlStockReturns-> set default value after print SCI , isPrinterUsingCPCL \n" +
                    "Exception: \n" + e.getLocalizedMessage());
        }

        //		   get logs so you know values were saved after printing to nt activate print using cpcl again when using other printers than Unitech
        try {
            Timber.d(
                    "printStockControlStockReturns-> get log, after print, SCI, " +
                            "\nisPrinterUsingCPCL: " + BluetoothPrintActivity.isIsPrinterUsingCPCL()
            );
        } catch (Exception e) {
            Timber.d("printStockControlStockReturns-> get log, after print, SCI, isPrinterUsingCPCL \n" +
                    "Exception: \n" + e.getLocalizedMessage());
        }
    }

}
