/*
 * Lets the user list, add, edit and delete one customer's stop/restart records, in NTFN or holiday
 * mode per the IS_NTFN extra, which readBundle reads with URN and CURDATE before anything is
 * built. Each row's edit and delete buttons carry their record as a tag. The selected edit and
 * delete button fields form the shared mode, both null meaning add, and the status text, picker
 * ranges and save all read them. Save and delete check overlaps or office ownership, then open an
 * AlertDialogFragment whose answer returns through sendInput, which writes the change, inserts a
 * transaction and finishes with a RESULT_OK intent.
 */
package net.melreno.paragonandroid.view_customer_holiday_ntfn.view.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import net.melreno.paragonandroid.Adapters.ExpandableListViewAdapter_1;
import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Interfaces.OnAlertDialogFragmentListener;
import net.melreno.paragonandroid.Models.Customer;
import net.melreno.paragonandroid.Models.Lookup;
import net.melreno.paragonandroid.Models.StopRestart;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Screens.AlertDialogFragment;
import net.melreno.paragonandroid.Screens.BluetoothPrintActivity;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.StopRestartBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.StopRestartBridgeKt;

import timber.log.Timber;

public class ViewCustomerHolidayNTFN extends BluetoothPrintActivity implements OnAlertDialogFragmentListener {
    private static final String TAG = "ViewCustomerHolidayNTFN";
    private FirebaseAnalytics mFirebaseAnalytics = null;
    /**
     * Records of this screen's kind, loaded by populateArrayList for the URN from curDate: type
     * and status "1" for NTFN, "0" for holiday. It stays null when the URN is empty or curDate is
     * missing, and is an empty list when the query builder returns null or an empty string.
     */
    private ArrayList<ScreenLine> screenLineArrayList = null;
    /**
     * When non-null, displayCustomerStartRestartRecords and setMainArrayList copy from this list
     * instead of screenLineArrayList.
     */
    private ArrayList<ScreenLine> screenLineArrayListSaveInstance = null;
    /**
     * Separate copy of the record list made by setMainArrayList, which setTextViewStatus calls
     * only on an NTFN screen in add mode. The picker, label, hide and cancel logic treat null or
     * empty here as an NTFN customer with no records. On a holiday screen it is never filled and
     * stays null, and every test on it there is combined with isNtfn.
     */
    private ArrayList<ScreenLine> arrayList = null;
    /**
     * Group titles for the reason list, built only on NTFN screens and holding the single entry
     * "Select NTFN reason"; populateExpandableListViewRelationship uses its first entry as the map
     * key.
     */
    private ArrayList<String> arrLExpandableListViewGroup = null;
    /**
     * Reason choices, one ScreenLine per Lookup row; the child click listener reads each line's
     * text and integer input.
     */
    private ArrayList<ScreenLine> arrLExpandableListViewItem = null;
    /**
     * Maps the single group title to the whole reason list. It is left null when either list is
     * null or empty, which also leaves the expandable list without an adapter or click listener.
     */
    private HashMap<String, ArrayList<ScreenLine>> hmItemsGroup = null;
    private Button btnSave = null;
    private Button btnCancel = null;
    /**
     * Edit button of the selected row, or null. Together with btnSelectedDelete it sets the screen
     * mode: edit, delete, or add when both are null. setTextViewStatus, the restart range rules
     * and saveButtonClick all read it, and setDefaultColors repaints and clears both.
     */
    private Button btnSelectedEdit = null;
    /**
     * Delete button of the selected row, or null; while set, setDatePickerDate pins the restart
     * picker to the stored restart date and setTextViewStatus shows the delete text.
     */
    private Button btnSelectedDelete = null;
    /**
     * Row highlighted by an edit or delete click; setDefaultColors paints it back to green and
     * clears the field.
     */
    private ConstraintLayout constraintLayoutSelected = null;
    /**
     * Children 2, 3, 6 and 7 of the selected row are kept in these four fields so setDefaultColors
     * can restore their text colour; 6 and 7 are the cells displayCustomerStartRestartRecords
     * filled with the stop and restart dates.
     */
    private TextView tvFromSelected = null;
    private TextView tvFromWithRecordSelected = null;
    private TextView tvToSelected = null;
    private TextView tvToWithRecordSelected = null;
    /**
     * Mode text shown above the pickers, rewritten by setTextViewStatus after every change of mode
     * and coloured by the colour methods.
     */
    private TextView tvStatus = null;
    private ExpandableListView expandableListView = null;
    private DatePicker stopDatePicker = null;
    private DatePicker reStartDatePicker = null;
    private TextView tvStopFrom = null;
    private TextView tvReStartFrom = null;
    /**
     * true for an NTFN screen, false for a holiday screen; set once from the IS_NTFN extra in
     * readBundle and then passed into most set-up methods as a parameter of the same name.
     */
    private boolean isNtfn = false;
    /**
     * Customer key from the URN extra; populateArrayList needs it non-empty, and it is also used
     * for the customer lookup, both overlap queries, new records and the dialog texts.
     */
    private String urn = null;
    /**
     * Delivery date from the CURDATE extra: the date records are listed from and the lower bound
     * of both pickers. While it is null no records load, neither picker is set up, and
     * saveButtonClick does nothing.
     */
    private Date curDate = null;
    private Date weekEndDate = null;
    private int int_type = -1;
    /**
     * SystemClock.elapsedRealtime of the last accepted click, shared by onBackPressed,
     * editHolidayNTFN, removeHolidayNTFN, both cancel handlers and saveButtonClick. Any of them
     * within 1000 ms of another accepted one returns early: a delete accepted at 4000 ms followed
     * by save at 4700 ms is ignored, since 700 is below 1000, while save at 5100 ms goes through.
     */
    private long mLastClickTime = 0L;
    /**
     * Integer input of the last reason picked in the list, 0 until a pick is made; the add path
     * stores it as the NTFN type even when nothing was picked.
     */
    private int intSelectedNtfnReason = 0;
    /**
     * Set by a reason pick. In an allowed edit the NTFN type is replaced only when this is true,
     * so an edit that only moves the restart date keeps the stored reason.
     */
    private boolean isNtfnReasonSelected = false;
    /**
     * Record of the row last opened for edit or delete. saveButtonClick treats the screen as
     * editing only when both this and btnSelectedEdit are set; cancelButtonClick clears it,
     * setDefaultColors does not.
     */
    StopRestart stopRestartRecord = null;
    /**
     * Wall-clock start of onCreate, used for the build-time log at its end.
     */
    private long lngStartTimeBuildingOnCreateInMillis = 0L;

    /**
     * Builds the screen in a fixed order. readBundle comes first because every later step reads
     * isNtfn, urn and curDate. populateArrayList runs before the table is drawn. instantiateFields
     * runs before the restart picker and its label, because its setTextViewStatus call fills
     * arrayList, and those steps lock the restart date only when that list is null or empty. The
     * reason group and item lists are built before the map and the adapter that read them.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_view_customer_holiday_ntfn);
        Timber.d("onCreate ");

        lngStartTimeBuildingOnCreateInMillis = System.currentTimeMillis();

        // Keeps the display on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        readBundle();

        /// screen info
        int height = 1280, width = 720;
        // If reading the display metrics throws, the pixel size falls back to 1280 by 720; dm is
        // non-null as soon as it is created, so the size estimate below still runs.
        DisplayMetrics dm = null;
        try {
            dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            height = dm.heightPixels;
            width = dm.widthPixels;
            Timber.d("onCreate -> the device screen height is: " + height + " and width:  " + width);
        } catch (Exception e) {
            Timber.e("onCreate -> screen height etc, Exception:\n %s", e.getLocalizedMessage());
        }
        boolean tabletSize = false;
        if (dm != null) {
            try {
                // calc the screen size
                float yInches = height / dm.xdpi;
                float xInches = width / dm.ydpi;
                // Diagonal in inches by Pythagoras on pixels over density. With 720 by 1280 pixels
                // at 320 dpi on both axes the sides are 2.25 and 4.0 inches and the diagonal about
                // 4.59, so the 6 inch test is false.
                double diagonalInches = Math.sqrt(Math.pow(xInches, 2.0) + Math.pow(yInches, 2.0));
                if (diagonalInches >= 6) {
                    /* 6inch device or bigger */
                    tabletSize = true;
                }
                Timber.d("onCreate -> the device screen size is: " + diagonalInches + " is it tablet:  " + tabletSize);
            } catch (Exception e) {
                Timber.e("onCreate -> screen size, Exception:\n %s", e.getLocalizedMessage());
            }
        }

        /// check if the screen orientation is landscape or portrait
        int currOrientation = getResources().getConfiguration().orientation;

        // Loads the records before the table is drawn and before instantiateFields, whose status
        // text copies this list into arrayList.
        populateArrayList(isNtfn, urn, curDate);
        // Must run before the restart picker and label set-up: its setTextViewStatus call fills
        // arrayList on an NTFN screen in add mode, and those later steps read that list.
        instantiateFields(isNtfn);
        displayCustomerStartRestartRecords();
        // These three steps run in this order because the map is keyed by the first group entry
        // and holds the item list, and the adapter is attached only when all three are non-empty.
        populateExpandableListViewGroup(isNtfn);
        populateExpandableListViewItem(isNtfn);
        populateExpandableListViewRelationship(isNtfn);
        instantiateExpandableListView(isNtfn);
        // The stop picker is set up first; its change listener reads reStartDatePicker, which the
        // next call assigns, but it only fires after a user change.
        instantiateStopDatePicker(isNtfn, curDate);
        instantiateReStartDatePicker(isNtfn, curDate);
        // curDate as the default with a null selection shows curDate in the label; these two calls
        // also assign tvStopFrom and tvReStartFrom, which the hide step below and setDefaultColors
        // need.
        instantiateStopDateTextView(isNtfn, curDate, null);
        instantiateReStartDateTextView(isNtfn, curDate, null);
        showDefaultNTFNReason(isNtfn, intSelectedNtfnReason, arrLExpandableListViewItem);

        // hide component
        try {
            // For an NTFN customer who already has records from curDate, the status text marks
            // adding as forbidden, so the reason list, labels, pickers and save button are removed
            // from the layout; the status argument is null, so the status text stays visible.
            if (isNtfn && arrayList != null && !arrayList.isEmpty()) {
                disableOrEnableViews(isNtfn, 4, expandableListView, tvStopFrom, tvReStartFrom, stopDatePicker, reStartDatePicker, btnSave, null);
            }
        } catch (Exception e) {
            Timber.e("onCreate -> Hide some views Exception:\n %s", e.getLocalizedMessage());
        }

        // Nothing is selected yet, so this only paints the status, the two labels and the bottom
        // scroll view in the add colours.
        try {
            setDefaultColors();
        } catch (Exception e) {
            Timber.e("onCreate -> set background colors Exception:\n %s", e.getLocalizedMessage());
        }

        // Elapsed milliseconds are scaled by 0.001 for the log, so 250 ms becomes 0.25 seconds.
        double txInMillisSec = (double) (System.currentTimeMillis() - lngStartTimeBuildingOnCreateInMillis);
        txInMillisSec = 0.001 * txInMillisSec;
        String durationInSeconds = "" + txInMillisSec;
        Timber.d("onCreate-> takes: " + durationInSeconds + " seconds");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Timber.d("onResume ");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Timber.d("\nonStop ");
        // Hides the indicator shown by onBackPressed.
        hideMaterialComponentCircularProgressIndicator();
        if (!isFinishing()) {
            Timber.d("onStop -> the activity view is not finishing");
        }
    }

    /**
     * Allow or not the app to get destroyed depending on when is the user clicking the back button.
     */
    @Override
    public void onBackPressed() {
        // Uses the shared click timestamp, so a back press within 1000 ms of any accepted button
        // click is ignored as well.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        // The indicator is shown after the 1000 ms guard, so a press ignored within a second does
        // not show it. onStop hides it again.
        showMaterialComponentCircularProgressIndicator();

        // super.onBackPressed finishes the activity; the editor views are then taken off screen
        // while it closes.
        super.onBackPressed();
        Timber.d("onBackPressed ");
        hideViewsWhenSavingData();
        Timber.d("onBackPressed -> hide some views   ");
    }

    /**
     * Read information send from the previous activity.
     */
    private void readBundle() {
        // Each extra is read only when its key is present, so a missing one leaves the field at
        // its initial value: isNtfn false, urn and curDate null, type -1. CURDATE and WKEND_DATE
        // are cast to java.util.Date, so any other Serializable type throws ClassCastException
        // here.
        Timber.d(" readBundle");
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                Timber.d("readBundle-> bundle: %s", bundle);
                if (bundle.containsKey("IS_NTFN")) {
                    isNtfn = bundle.getBoolean("IS_NTFN", false);
                    Timber.d("readBundle-> is ntfn: %s", isNtfn);
                }
                if (bundle.containsKey("URN")) {
                    urn = bundle.getString("URN");
                    Timber.d("readBundle-> urn: %s", urn);
                }
                if (bundle.containsKey("CURDATE")) {
                    curDate = (Date) bundle.getSerializable("CURDATE");
                    Timber.d("readBundle-> current date: %s", curDate);
                }
                if (bundle.containsKey("WKEND_DATE")) {
                    weekEndDate = (Date) bundle.getSerializable("WKEND_DATE");
                    Timber.d("readBundle-> week end date: %s", weekEndDate);
                }
                if (bundle.containsKey("TYPE")) {
                    int_type = bundle.getInt("TYPE", -1);
                    Timber.d("readBundle-> type key: %s", int_type);
                }
                Timber.d("readBundle-> bundle: %s", bundle);
            }
        }
    }


    /**
     * Instantiate the fields of the title, table header,buttons etc.
     */
    private void instantiateFields(boolean isNtfn) {
        // Fills the title, the customer name and URN header, binds tvStatus and writes its text,
        // then wires the cancel and save buttons. tvStatus must be bound before setTextViewStatus,
        // which does nothing while it is null.
        Timber.d(" instantiateFields ");
        View view = findViewById(R.id.title_chntfn);
        TextView title = view.findViewById(R.id.tv_title);
        Timber.d(" instantiateFields -> instantiate title ");
        View view1 = findViewById(R.id.include_customer_details);
        TextView name = view1.findViewById(R.id.account);
        TextView urnTV = view1.findViewById(R.id.urn);
        Timber.d(" instantiateFields -> instantiate customer details ");

        String accountName;
        // Shows the customer's property when it is non-empty and the account name otherwise. If
        // Customer.getCustomerFromUrn finds no customer, the else branch's requireNonNull throws
        // NullPointerException, so the screen needs a customer for its URN.
        if (Customer.getCustomerFromUrn(urn) != null && Customer.getCustomerFromUrn(urn).getProperty() != null && !Customer.getCustomerFromUrn(urn).getProperty().isEmpty()) {
            accountName = Objects.requireNonNull(Customer.getCustomerFromUrn(urn)).getProperty();
        } else {
            accountName = Objects.requireNonNull(Customer.getCustomerFromUrn(urn)).getAccountName();
        }
        name.setText(accountName);
        Timber.d(" instantiateFields -> set account name: " + name.getText().toString());
        String urnFormatted;
        // Only the last four characters are shown, and only for a URN longer than four: "AB123456"
        // shows "3456", while a URN of exactly four characters shows an empty string.
        if (urn != null && urn.length() > 4) {
            urnFormatted = urn.substring((urn.length() - 4));
        } else {
            urnFormatted = "";
        }
        urnTV.setText(getString(R.string.urn, urnFormatted));
        Timber.d(" instantiateFields -> set account urn: " + urnTV.getText().toString());
        tvStatus = findViewById(R.id.tv_status);
        Timber.d(" instantiateFields -> instantiate text view status ");
        // On an NTFN screen in add mode this also fills arrayList, which the restart picker set-up
        // later in onCreate relies on.
        setTextViewStatus();
        instantiateSaveCancelButton(isNtfn);
        if (isNtfn) {
            title.setText(getString(R.string.ntfn));
            Timber.d(" instantiateFields -> ntfn, set title ");
        } else {
            title.setText(getString(R.string.stop_restart));
            Timber.d(" instantiateFields -> holiday, set title ");
        }
    }

    /**
     * Populate the Expandable list view group. Put on it the title name of the panel.
     */
    private void populateExpandableListViewGroup(boolean isNtfn) {
        // On a holiday screen nothing happens and the group list stays null, which keeps the map
        // and the list adapter unset as well.
        Timber.d(" populateExpandableListViewGroup ");
        if (isNtfn) {
            if (arrLExpandableListViewGroup != null) {
                arrLExpandableListViewGroup.clear();
                arrLExpandableListViewGroup = null;
            }
            arrLExpandableListViewGroup = new ArrayList<>();
            String ntfn = "Select NTFN reason";
            arrLExpandableListViewGroup.add(ntfn);
        }
    }

    /**
     * Populate the Expandable list view item. The data come from Lookup data.
     * The user is going to choose one of the codes to describe the NTFN reason.
     */
    private void populateExpandableListViewItem(boolean isNtfn) {
        // Replaces any previous list with every Lookup row; on a holiday screen the list is left
        // as it was.
        Timber.d(" populateExpandableListViewItem ");
        if (isNtfn) {
            if (arrLExpandableListViewItem != null) {
                arrLExpandableListViewItem.clear();
                arrLExpandableListViewItem = null;
            }
            arrLExpandableListViewItem = new ArrayList<>();
            arrLExpandableListViewItem.addAll(Lookup.getAllLookupData());
            Timber.d(" populateExpandableListViewItem-> array list:\n" + arrLExpandableListViewItem.toString() + " integer input... ");
        }
    }


    /**
     * Populate hash map the relationship of Expandable list view group with Expandable list view item.
     */
    private void populateExpandableListViewRelationship(boolean isNtfn) {
        // The map is rebuilt from scratch: it ends null unless both lists are non-empty, and then
        // holds the one group title mapped to the full reason list.
        Timber.d(" populateExpandableListViewRelationship ");
        if (isNtfn) {
            if (hmItemsGroup != null) {
                hmItemsGroup.clear();
                hmItemsGroup = null;
            }

            if (arrLExpandableListViewGroup != null && !arrLExpandableListViewGroup.isEmpty()) {
                if (arrLExpandableListViewItem != null && !arrLExpandableListViewItem.isEmpty()) {
                    hmItemsGroup = new HashMap<>();
                    hmItemsGroup.put(arrLExpandableListViewGroup.get(0), arrLExpandableListViewItem);
                }
            }
        }
    }

    /**
     * Instantiate expandable list view and display to it ntfn reasons.
     * Expandable list view is a list which can expand in different sub level.
     */
    private void instantiateExpandableListView(boolean isNtfn) {
        // On an NTFN screen only, looks up the list view and attaches an
        // ExpandableListViewAdapter_1 over the group list and map when all three are non-empty;
        // otherwise the view gets no adapter and no click listener.
        Timber.d(" instantiateExpandableListView ");
        if (isNtfn) {
            expandableListView = findViewById(R.id.elv_1);
            if (expandableListView != null) {
                if (arrLExpandableListViewGroup != null && !arrLExpandableListViewGroup.isEmpty()) {
                    if (arrLExpandableListViewItem != null && !arrLExpandableListViewItem.isEmpty()) {
                        if (hmItemsGroup != null && !hmItemsGroup.isEmpty()) {
                            ExpandableListViewAdapter_1 adapter = new ExpandableListViewAdapter_1(this, arrLExpandableListViewGroup, hmItemsGroup);
                            expandableListView.setAdapter(adapter);
                            expandableListView.setOnChildClickListener((expandableListView, view, groupPosition, childPosition, id) -> {
                                // The picked child is found through the map, which holds
                                // arrLExpandableListViewItem itself, so childPosition indexes that
                                // same list.
                                String lookupTableText = hmItemsGroup.get(arrLExpandableListViewGroup.get(groupPosition)).get(childPosition).getText();
                                String child = "Selected: " + lookupTableText;
                                int code = hmItemsGroup.get(arrLExpandableListViewGroup.get(groupPosition)).get(childPosition).getIntegerInput();
                                String codeText = " Code: " + code;
                                toastBlue(child + codeText);
                                // Writes the choice into the second child of the first row view
                                // the list shows, cast to ConstraintLayout and TextView; a row
                                // built differently would throw ClassCastException here.
                                ConstraintLayout parentConstraintLayout = (ConstraintLayout) expandableListView.getChildAt(0);
                                TextView textView = (TextView) parentConstraintLayout.getChildAt(1);
                                textView.setText(child);
                                // The code becomes the pending NTFN type for saveButtonClick, and
                                // the flag lets an edit replace the stored reason.
                                intSelectedNtfnReason = code;
                                isNtfnReasonSelected = true;
                                // collapse panel when selecting one item
                                expandableListView.collapseGroup(groupPosition);
                                return false;
                            });
                        }
                    }
                }
            }
        }
    }

    private void showDefaultNTFNReason(boolean isNtfn, int intNTFNReason, ArrayList<ScreenLine> arrLExpandableListViewItem) {
        Timber.d(" showDefaultNTFNReason ");
        if (isNtfn) {
            if (arrLExpandableListViewItem != null) {
                Timber.d(" showDefaultNTFNReason - view is not null ");
            }
        }
    }

    /**
     * Instantiate the save and cancel button.
     */
    private void instantiateSaveCancelButton(boolean isNtfn) {
        // Both buttons live inside the included cancel/save layout, so they are found through that
        // view rather than through the activity.
        Timber.d(" instantiateSaveCancelButton");
        View include_holiday_ntfn_cancel_save_button = findViewById(R.id.include_holiday_ntfn_cancel_save_button);
        btnCancel = include_holiday_ntfn_cancel_save_button.findViewById(R.id.b_cancel);
        btnSave = include_holiday_ntfn_cancel_save_button.findViewById(R.id.b_save);
        Timber.d(" instantiateSaveCancelButton -> instantiate cancel and save buttons ");
        // Cancel
        btnCancel.setOnClickListener(view -> {
            cancelButtonClick();
        });

        // long click hides the views and closes the screen
        btnCancel.setOnLongClickListener(view -> {
            // Returning false leaves the long click unconsumed; a click delivered after it meets
            // the 1000 ms guard that cancelButtonLongClick has just started.
            cancelButtonLongClick();
            return false;
        });

        // Save
        btnSave.setOnClickListener(view -> {
            saveButtonClick();
        });

        Timber.d(" instantiateSaveCancelButton -> set listeners for cancel and save button ");
    }

    /**
     * Fill the array list, in which a customer will display.
     */
    private void populateArrayList(boolean isNtfn, String urn, Date curDate) {
        // Needs a non-empty URN and a non-null curDate; otherwise screenLineArrayList keeps its
        // previous value, null on first use.
        Timber.d(" populateArrayList ");
        if (urn != null && !urn.isEmpty() && curDate != null) {
            Timber.d(" populateArrayList -> all inputs available ");
            if (screenLineArrayList != null && !screenLineArrayList.isEmpty()) {
                screenLineArrayList.clear();
            }
            screenLineArrayList = null;
            screenLineArrayList = new ArrayList<>();
            String type, status;
            // Type and status use the same code: "1" selects NTFN records, "0" holiday ones.
            if (isNtfn) {
                // get only the ntfn records
                type = "1";
                status = "1";
            } else {
                // get only the holiday records
                type = "0";
                status = "0";
            }
            // curDate in the sdf__yyyy_MM_dd form is passed as both date arguments of the query
            // builder.
            String stringCurDate = DateHelper.sdf__yyyy_MM_dd.format(curDate);
            String query = StopRestart.getCustomerStopRestartRecordsQuery(urn, type, status, stringCurDate, stringCurDate);
            Timber.d(" populateArrayList -> query: " + query);
            // A null or empty query leaves the new empty list, so the table shows no rows.
            if (query != null && !query.isEmpty()) {
                screenLineArrayList = StopRestart.getCustomerStopRestartRecordsArrayList(query);
                Timber.d(" populateArrayList -> array list is fill in ");
            }
        }
    }


    /**
     * Display the records of the urn ( from selected date to future ).
     */
    private void displayCustomerStartRestartRecords() {
        // Copies the save-instance list when set, otherwise the loaded list, and draws one
        // inflated row per record into the middle table; with no records the table is left
        // untouched.
        Timber.d(" displayCustomerStartRestartRecords ");
        ArrayList<ScreenLine> copyOfScreenLineArrayList = null;
        if (screenLineArrayListSaveInstance != null) {
            copyOfScreenLineArrayList = new ArrayList<>(screenLineArrayListSaveInstance);
            Timber.d(" displayCustomerStartRestartRecords -> copy screenLineArrayListSaveInstance to array list ");
        } else {
            if (screenLineArrayList != null) {
                copyOfScreenLineArrayList = new ArrayList<>(screenLineArrayList);
                Timber.d(" displayCustomerStartRestartRecords -> copy screenLineArrayList to array list ");
            }
        }
        if (copyOfScreenLineArrayList != null && !copyOfScreenLineArrayList.isEmpty()) {
            // get the table
            TableLayout table_Displays_Customer_Start_Restart_Records = findViewById(R.id.tl_middle_header_chntfn);
            // Existing rows are removed first so drawing again does not duplicate them.
            table_Displays_Customer_Start_Restart_Records.removeAllViews();
            Timber.d(" displayCustomerStartRestartRecords -> remove all items from table: " + table_Displays_Customer_Start_Restart_Records.toString());
            table_Displays_Customer_Start_Restart_Records.invalidate();
            Timber.d(" displayCustomerStartRestartRecords -> remove all items from table, invalidate ");
            LayoutInflater mInflater = LayoutInflater.from(this);
            Timber.d(" displayCustomerStartRestartRecords -> table: " + table_Displays_Customer_Start_Restart_Records.toString());

            // table rows
            String stop = null;
            String start = null;
            for (ScreenLine record : copyOfScreenLineArrayList) {
                // Reset per record so a date that fails to parse shows as empty text rather than
                // the previous row's value.
                stop = null;
                start = null;
                try {
                    if (record.stopRestart.getStop() != null) {
                        // Stored dates are sdf__yyyy_MM_dd strings and are shown in the
                        // sdf__dd_MM_yyyy form; a parse or format failure is logged and leaves
                        // that cell empty.
                        Date stopDate = DateHelper.strToDate(record.stopRestart.getStop(), DateHelper.sdf__yyyy_MM_dd);
                        stop = DateHelper.sdf__dd_MM_yyyy.format(stopDate);
                    }
                } catch (Exception e) {
                    Timber.e("displayCustomerStartRestartRecords -> Formatting From Date, Exception: " + e.getLocalizedMessage());
                }
                try {
                    if (record.stopRestart.getRestart() != null) {
                        Date startDate = DateHelper.strToDate(record.stopRestart.getRestart(), DateHelper.sdf__yyyy_MM_dd);
                        start = DateHelper.sdf__dd_MM_yyyy.format(startDate);
                    }
                } catch (Exception e) {
                    Timber.e("displayCustomerStartRestartRecords -> Formatting To Date, Exception: " + e.getLocalizedMessage());
                }
                // Inflated with the table as parent for layout parameters but not attached,
                // because addView below attaches it once its cells and buttons are filled.
                ConstraintLayout row = (ConstraintLayout) mInflater.inflate(R.layout.customer_holiday_ntfn_table_row_cl, table_Displays_Customer_Start_Restart_Records, false);
                Timber.d(" displayCustomerStartRestartRecords -> row: " + row.toString() + "row count children: " + row.getChildCount());
                // Child 6 is the stop cell and child 7 the restart cell; editHolidayNTFN keeps the
                // same two indexes for colouring.
                TextView from = (TextView) row.getChildAt(6);
                from.setText(stop);
                Timber.d(" displayCustomerStartRestartRecords -> text view from: " + from.getText().toString());
                TextView to = (TextView) row.getChildAt(7);
                to.setText(start);
                Timber.d(" displayCustomerStartRestartRecords -> text view to: " + to.getText().toString());
                // The record is bound to the row's edit and delete buttons before the row joins
                // the table.
                initialiseRowButtons(row, record.stopRestart);
                // add row to table
                table_Displays_Customer_Start_Restart_Records.addView(row);
                Timber.d(" displayCustomerStartRestartRecords -> row added to the table layout view ");
            }

        }
    }

    /**
     * Initialise a row button.
     *
     * @param constraintLayout the row
     * @param stopRestart      record
     */
    @SuppressLint("SetTextI18n")
    private void initialiseRowButtons(ConstraintLayout constraintLayout, StopRestart stopRestart) {
        // Children 4 and 5 are the edit and delete buttons. Each gets the record under the
        // R.id.stop_restart key, read back by editHolidayNTFN and removeHolidayNTFN, and a
        // generated view id as its plain tag, which those handlers cast to int. Keyed and plain
        // tags are separate slots, so neither overwrites the other, and both buttons of a row
        // share one id.
        Timber.d(" initialiseRowButtons ");
        if (constraintLayout != null && stopRestart != null) {
            int k = View.generateViewId();
            Timber.d(" initialiseRowButtons -> k generate view id: " + k);
            Button button = (Button) constraintLayout.getChildAt(4);
            button.setTag(R.id.stop_restart, stopRestart);
            Timber.d(" initialiseRowButtons -> set button edit tag, stop restart");
            button.setTag(k);
            Timber.d(" initialiseRowButtons -> set button edit tag, view id ");
            Button button1 = (Button) constraintLayout.getChildAt(5);
            button1.setTag(R.id.stop_restart, stopRestart);
            Timber.d(" initialiseRowButtons -> set button delete tag, stop restart");
            button1.setTag(k);
            Timber.d(" initialiseRowButtons -> set button delete tag, view id ");
        }
    }

    /**
     * Needs curDate. The range is set first through setDefaultDatePickersDates (minimum curDate,
     * maximum the helper's offset of 1 from it), then init places the picker on curDate and
     * installs the change listener.
     */
    private void instantiateStopDatePicker(boolean isNtfn, Date curDate) {
        Timber.d(" instantiateStopDatePicker ");
        if (curDate != null) {
            stopDatePicker = findViewById(R.id.dp_bottom_stop_from_chntfn);
            // set default
            setDefaultDatePickersDates(stopDatePicker, null, this.curDate, isNtfn);
            // set date
            try {
                GregorianCalendar gregorianCalendar = new GregorianCalendar();
                gregorianCalendar.setTime(curDate);

                // Calendar.MONTH is zero-based as DatePicker expects, and the listener passes the
                // picker's zero-based month on to DateHelper.getDate, as getDatePickerDate does.
                stopDatePicker.init(gregorianCalendar.get(Calendar.YEAR), gregorianCalendar.get(Calendar.MONTH),
                        gregorianCalendar.get(Calendar.DAY_OF_MONTH), (view, year, monthOfYear, dayOfMonth) -> {
                    try {
                        Date selectedDate = DateHelper.getDate(year, monthOfYear, dayOfMonth);
                        Timber.d(" instantiateStopDatePicker -> listening Stop Result date");
                        setStopDatePickerListenerResult(isNtfn, selectedDate);
                    } catch (Exception e) {
                        Timber.e(" instantiateStopDatePicker -> Inside Listener Exception: \n" + e.getLocalizedMessage());
                    }

                });
            } catch (Exception e) {
                Timber.e(" instantiateStopDatePicker -> Listener Exception: \n" + e.getLocalizedMessage());
            }
        }

    }

    /**
     * Runs on each stop-date change: refreshes the stop label, then narrows the restart picker to
     * start at the new stop date.
     */
    private void setStopDatePickerListenerResult(boolean isNtfn, Date selectedDate) {
        Timber.d(" setStopDatePickerListener ");
        if (selectedDate != null) {
            instantiateStopDateTextView(isNtfn, null, selectedDate);
            setStopDatePickerListenerResultDependency(isNtfn, selectedDate);
        }
    }

    /**
     * The restart minimum becomes the chosen stop date and the maximum the helper's offset of 1
     * from it. For a new NTFN (no edit or delete selected, no records, infinite date available)
     * both bounds are then moved onto the infinite date, so the restart date stays fixed there
     * whatever stop date is picked.
     */
    private void setStopDatePickerListenerResultDependency(boolean isNtfn, Date date) {
        Timber.d(" setStopDatePickerListenerResultDependency ");
        if (date != null) {
            Date infiniteDate = null;
            try {
                infiniteDate = DateHelper.getInfiniteDate();
            } catch (Exception e) {
                Timber.e(" instantiateReStartDatePicker -> get infinite date, Exception: \n" + e.getLocalizedMessage());
            }
            try {
                if (reStartDatePicker != null) {
                    reStartDatePicker.setMinDate(date.getTime());
                    Date dateOneDayAfter = DateHelper.getDateFromSomeAddDate(date, 1, 0, 0);
                    reStartDatePicker.setMaxDate(Objects.requireNonNull(dateOneDayAfter).getTime());

                    if (btnSelectedEdit == null && btnSelectedDelete == null && this.isNtfn && infiniteDate != null) {
                        if (arrayList == null || Objects.requireNonNull(arrayList.isEmpty())) {
                            reStartDatePicker.setMinDate(Objects.requireNonNull(infiniteDate).getTime());
                            reStartDatePicker.setMaxDate(Objects.requireNonNull(infiniteDate).getTime());
                        }
                    }
                }
            } catch (Exception e) {
                Timber.e(" setStopDatePickerListenerResultDependency -> Exception: " + e.getLocalizedMessage());
            }
        }
    }

    /**
     * Sets the restart range from curDate, places the picker on curDate with a change listener,
     * then, for a new NTFN with no records, disables the picker and pins its range to the infinite
     * date.
     */
    private void instantiateReStartDatePicker(boolean isNtfn, Date curDate) {
        Timber.d(" instantiateReStartDatePicker ");
        Date infiniteDate = null;
        try {
            infiniteDate = DateHelper.getInfiniteDate();
        } catch (Exception e) {
            Timber.e(" instantiateReStartDatePicker -> get infinite date, Exception: \n" + e.getLocalizedMessage());
        }
        if (curDate != null) {
            reStartDatePicker = findViewById(R.id.dp_bottom_re_start_chntfn);
            // set default
            setDefaultDatePickersDates(null, reStartDatePicker, this.curDate, isNtfn);
            // set date
            try {
                GregorianCalendar gregorianCalendar = new GregorianCalendar();
                gregorianCalendar.setTime(curDate);
                reStartDatePicker.init(gregorianCalendar.get(Calendar.YEAR), gregorianCalendar.get(Calendar.MONTH),
                        gregorianCalendar.get(Calendar.DAY_OF_MONTH), (view, year, monthOfYear, dayOfMonth) -> {
                    try {
                        Date selectedDate = DateHelper.getDate(year, monthOfYear, dayOfMonth);
                        Timber.d(" instantiateReStartDatePicker -> listening re-start result date");
                        setReStartDatePickerListenerResult(isNtfn, selectedDate);
                    } catch (Exception e) {
                        Timber.e(" instantiateReStartDatePicker -> Inside Listener Exception: \n" + e.getLocalizedMessage());
                    }
                });
            } catch (Exception e) {
                Timber.e(" instantiateStopDatePicker -> Listener Exception: \n" + e.getLocalizedMessage());
            }

            try {
                Timber.d(" instantiateReStartDatePicker -> test ");
                // Runs after init, and relies on arrayList having been filled by instantiateFields
                // earlier in onCreate.
                if (isNtfn && btnSelectedEdit == null && btnSelectedDelete == null) {
                    if (arrayList == null || Objects.requireNonNull(arrayList.isEmpty())) {
                        // ntfn without records: the re-start date picker is locked on the infinite date
                        disableOrEnableViews(this.isNtfn, 2, null, null, tvReStartFrom, null, reStartDatePicker, null, null);
                        if (infiniteDate != null) {
                            // Using the infinite date as the base makes setDefaultDatePickersDates
                            // give a minimum and maximum both equal to it, through its NTFN
                            // branch.
                            setDefaultDatePickersDates(null, reStartDatePicker, infiniteDate, isNtfn);
                        }
                    }
                }
            } catch (Exception e) {
                Timber.e("instantiateStopDatePicker -> disable restart date picker and set infinite date Exception: \n" + e.getLocalizedMessage());
            }

        }
    }

    /**
     * Refreshes the restart label with the picked date.
     */
    private void setReStartDatePickerListenerResult(boolean isNtfn, Date selectedDate) {
        Timber.d(" setReStartDatePickerListener ");
        if (selectedDate != null) {
            instantiateReStartDateTextView(isNtfn, null, selectedDate);
            setReStartDatePickerListenerResultDependency(isNtfn, selectedDate);
        }
    }

    private void setReStartDatePickerListenerResultDependency(boolean isNtfn, Date date) {
        Timber.d(" setReStartDatePickerListenerResultDependency ");
    }

    /**
     * Resets the range of whichever picker is passed non-null, based on curDate, which callers
     * sometimes pass as the infinite date. The stop picker is re-enabled, since edit and delete
     * disable it, and gets minimum curDate and maximum the helper's offset of 1. The restart
     * picker gets minimum curDate and a mode-dependent maximum worked out below.
     */
    private void setDefaultDatePickersDates(DatePicker stopDatePicker,
                                            DatePicker reStartDatePicker, Date curDate, boolean isNtfn) {
        Timber.d(" setDefaultDatePickersDates ");
        if (curDate != null) {
            Date infiniteDate = null;
            try {
                infiniteDate = DateHelper.getInfiniteDate();
            } catch (Exception e) {
                Timber.e(" setDefaultDatePickersDates -> get infinite date, Exception: \n" + e.getLocalizedMessage());
            }
            // for the stop date picker
            if (stopDatePicker != null) {
                try {
                    if (!stopDatePicker.isEnabled()) {
                        stopDatePicker.setEnabled(true);
                    }
                    stopDatePicker.setMinDate(curDate.getTime());
                    Date dateOneDayAfter = DateHelper.getDateFromSomeAddDate(curDate, 1, 0, 0);
                    stopDatePicker.setMaxDate(Objects.requireNonNull(dateOneDayAfter).getTime());
                } catch (Exception e) {
                    Timber.e(" setDefaultDatePickersDates -> Stop Date Picker, Exception: \n" + e.getLocalizedMessage());
                }

            }

            // for the re-start date picker
            if (reStartDatePicker != null) {
                try {
                    reStartDatePicker.setMinDate(curDate.getTime());
                    Date maxTime = curDate;
                    // NTFN: the maximum is the helper's offset of 5 from curDate, except for a new
                    // NTFN without records whose curDate equals the infinite date; then it stays
                    // curDate, minimum equals maximum and the date is fixed. Any curDate differing
                    // from the infinite date makes one of the after or before tests true, so the
                    // offset of 5 applies.
                    if (isNtfn) {
                        Date dateAfter = DateHelper.getDateFromSomeAddDate(curDate, 5, 0, 0);
                        // the max date stays on the infinite date only for a new ntfn without records
                        if (btnSelectedEdit != null || btnSelectedDelete != null
                                || (arrayList != null && !Objects.requireNonNull(arrayList.isEmpty()))
                                || infiniteDate == null || curDate.after(infiniteDate) || curDate.before(infiniteDate)) {
                            maxTime = dateAfter;
                        }
                    } else {
                        // Holiday: the maximum is the helper's offset of 1 from curDate.
                        maxTime = DateHelper.getDateFromSomeAddDate(curDate, 1, 0, 0);
                    }
                    reStartDatePicker.setMaxDate(Objects.requireNonNull(maxTime).getTime());
                } catch (Exception e) {
                    Timber.e(" setDefaultDatePickersDates -> Re-Start Date Picker,  Exception: \n" + e.getLocalizedMessage());
                }
            }
        }
    }

    /**
     * what picks the picker: 0 pins the stop picker to date, the record's stop date, by making
     * minimum and maximum equal; 1 ranges the restart picker; any other value only logs. date1 is
     * the record's restart date and is used only in delete mode.
     */
    private void setDatePickerDate(boolean isNtfn, int what, DatePicker stopDatePicker,
                                   DatePicker reStartDatePicker, Date date, Date date1, Date curDate) {
        Timber.d(" setDatePickerDate ");
        switch (what) {
            case 0:
                Timber.d(" setDatePickerDate -> case 0, stop date picker ");
                if (date != null && stopDatePicker != null) {
                    try {
                        stopDatePicker.setMinDate(date.getTime());
                        stopDatePicker.setMaxDate(date.getTime());
                    } catch (Exception e) {
                        Timber.e(" setDatePickerDate -> case 0, stop date picker, Exception \n" + e.getLocalizedMessage());
                    }
                }
                break;
            case 1:
                Timber.d(" setDatePickerDate -> case 1, re-start date picker ");
                // Needs both record dates and curDate; otherwise the restart picker keeps its
                // current range.
                if (date1 != null && reStartDatePicker != null && curDate != null && date != null) {
                    try {
                        DateHelper.getDate(9999, 11, 31);
                        Timber.d(" setDatePickerDate -> case 1, re-start date picker, set the infinite date ");

                        // The range starts at the later of stop date and curDate, so a record that
                        // stopped before curDate cannot get a restart before curDate; equal dates
                        // take the curDate branch. The maximum is the helper's offset of 5 (NTFN)
                        // or 1 (holiday) from that start.
                        if (date.after(curDate)) {
                            Timber.d(" setDatePickerDate -> case 1, re-start date picker, setMinDate, stop date is after current delivery date ");
                            reStartDatePicker.setMinDate(date.getTime());
                            Date dateAfter = null;
                            if (isNtfn) {
                                dateAfter = DateHelper.getDateFromSomeAddDate(date, 5, 0, 0);

                            } else {
                                dateAfter = DateHelper.getDateFromSomeAddDate(date, 1, 0, 0);
                            }
                            reStartDatePicker.setMaxDate(dateAfter.getTime());
                        } else {
                            Timber.d(" setDatePickerDate -> case 1, re-start date picker, setMinDate, stop date is before or equal current delivery date ");
                            reStartDatePicker.setMinDate(curDate.getTime());
                            Date dateAfter = null;
                            if (isNtfn) {
                                dateAfter = DateHelper.getDateFromSomeAddDate(curDate, 5, 0, 0);
                            } else {
                                dateAfter = DateHelper.getDateFromSomeAddDate(curDate, 1, 0, 0);
                            }
                            reStartDatePicker.setMaxDate(dateAfter.getTime());
                        }
                    } catch (Exception e) {
                        Timber.e(" setDatePickerDate -> case 1, re-start date picker, Exception \n" + e.getLocalizedMessage());
                    }

                    try {
                        // In delete mode the range then collapses onto the stored restart date, so
                        // the picker shows the record exactly as stored.
                        if (btnSelectedDelete != null) {
                            reStartDatePicker.setMinDate(date1.getTime());
                            reStartDatePicker.setMaxDate(date1.getTime());
                        }
                    } catch (Exception e) {
                        Timber.e(" setDatePickerDate -> case 1, re-start date picker deleting, Exception \n" + e.getLocalizedMessage());
                    }

                }
                break;
            default:
                Timber.d(" setDatePickerDate -> case default ");
        }
    }

    /**
     * Binds tvStopFrom again on every call, then writes the holiday_from_with_value string with
     * the day name (sdf__EEE) and the date (sdf__dd_MM_yyyy). A non-null selectedDate wins over
     * defaultDate; with both null only the binding happens.
     */
    private void instantiateStopDateTextView(boolean isNtfn, Date defaultDate, Date selectedDate) {
        Timber.d(" instantiateStopDateTextView ");
        tvStopFrom = findViewById(R.id.tv_bottom_stop_from_chntfn);
        if (defaultDate != null && selectedDate == null) {
            try {
                String day = DateHelper.sdf__EEE.format(defaultDate);
                String date = DateHelper.sdf__dd_MM_yyyy.format(defaultDate);
                String stopDate = getString(R.string.holiday_from_with_value, day, date);
                tvStopFrom.setText(stopDate);
            } catch (Exception e) {
                Timber.e(" instantiateStopDateTextView -> Exception: " + e.getLocalizedMessage());
            }
        } else {
            if (selectedDate != null) {
                try {
                    String day = DateHelper.sdf__EEE.format(selectedDate);
                    String date = DateHelper.sdf__dd_MM_yyyy.format(selectedDate);
                    String stopDate = getString(R.string.holiday_from_with_value, day, date);
                    tvStopFrom.setText(stopDate);
                } catch (Exception e) {
                    Timber.e(" instantiateStopDateTextView -> Exception: " + e.getLocalizedMessage());
                }
            }
        }
    }

    /**
     * Same selection rule as the stop label, using holiday_to_with_value. When only the default is
     * given on a new NTFN without records, the infinite date is shown instead of the default,
     * matching the locked restart picker.
     */
    private void instantiateReStartDateTextView(boolean isNtfn, Date defaultDate, Date selectedDate) {
        Timber.d(" instantiateReStartDateTextView ");
        tvReStartFrom = findViewById(R.id.tv_bottom_re_start_chntfn);
        if (defaultDate != null && selectedDate == null) {
            if (isNtfn && btnSelectedEdit == null && btnSelectedDelete == null
                    && (arrayList == null || Objects.requireNonNull(arrayList.isEmpty()))) {
                // is ntfn for Restart Date Picker
                Date infiniteDate = null;
                try {
                    infiniteDate = DateHelper.getInfiniteDate();
                } catch (Exception e) {
                    Timber.e(" instantiateReStartDateTextView -> get infinite date, Exception: \n" + e.getLocalizedMessage());
                }
                if (infiniteDate != null) {
                    defaultDate = infiniteDate;

                }
            }
            try {
                String day = DateHelper.sdf__EEE.format(defaultDate);
                String date = DateHelper.sdf__dd_MM_yyyy.format(defaultDate);
                String restartDate = getString(R.string.holiday_to_with_value, day, date);
                tvReStartFrom.setText(restartDate);
            } catch (Exception e) {
                Timber.e(" instantiateReStartDateTextView -> Exception: " + e.getLocalizedMessage());
            }
        } else {
            if (selectedDate != null) {
                try {
                    String day = DateHelper.sdf__EEE.format(selectedDate);
                    String date = DateHelper.sdf__dd_MM_yyyy.format(selectedDate);
                    String restartDate = getString(R.string.holiday_to_with_value, day, date);
                    tvReStartFrom.setText(restartDate);
                } catch (Exception e) {
                    Timber.e(" instantiateReStartDateTextView -> Exception: " + e.getLocalizedMessage());
                }
            }
        }
    }

    /**
     * When one of the select buttons was clicked.
     *
     * @param view the button that call this method
     */
    @SuppressLint("SetTextI18n")
    public void editHolidayNTFN(View view) {
        Timber.d("editHolidayNTFN");
        // Same one-second guard as the other handlers, sharing mLastClickTime.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        // Resets the previous selection first; this also nulls btnSelectedEdit and
        // btnSelectedDelete, so after the assignments below only this edit button is selected and
        // any delete selection is gone.
        setDefaultColors();
        // The plain tag must be the Integer set by initialiseRowButtons; a view without one throws
        // NullPointerException when it is unboxed.
        int k = (int) view.getTag();
        Timber.d("editHolidayNTFN -> get tag id");

        Button button = (Button) view;
        Timber.d("editHolidayNTFN -> get edit button from the view");
        button.setBackgroundColor(getResources().getColor(R.color.blue_background));
        Timber.d("editHolidayNTFN -> set background color for the edit button");
        ConstraintLayout parent = (ConstraintLayout) button.getParent();
        Timber.d("editHolidayNTFN -> get constraint layout parent of the edit button");
        parent.setBackgroundColor(getResources().getColor(R.color.blue_horizon));
        Timber.d("editHolidayNTFN -> set constraint layout background");
        // The record bound by initialiseRowButtons under the R.id.stop_restart key.
        StopRestart stopRestart = (StopRestart) button.getTag(R.id.stop_restart);
        Timber.d("editHolidayNTFN -> get the stop restart record from the edit button tag");

        stopRestart.getId();

        btnSelectedEdit = button;
        Timber.d("editHolidayNTFN -> assign the local edit button data with the non local");
        constraintLayoutSelected = parent;
        Timber.d("editHolidayNTFN -> assign the local constraint layout data with the non local");
        // Children 2 and 3 are kept together with the date cells 6 and 7 so setDefaultColors can
        // restore their text colour later.
        tvFromSelected = (TextView) parent.getChildAt(2);
        Timber.d("editHolidayNTFN -> get From text view view from constraint layout");
        tvFromWithRecordSelected = (TextView) parent.getChildAt(6);
        Timber.d("editHolidayNTFN -> assign the local From text view data with the non local");
        tvToSelected = (TextView) parent.getChildAt(3);
        Timber.d("editHolidayNTFN -> get To text view view from constraint layout");
        tvToWithRecordSelected = (TextView) parent.getChildAt(7);
        Timber.d("editHolidayNTFN -> assign the local To text view data with the non local");

        tvFromSelected.setTextColor(getResources().getColor(R.color.black_text));
        Timber.d("editHolidayNTFN -> local, set text color for the From text view");
        tvFromWithRecordSelected.setTextColor(getResources().getColor(R.color.black_text));
        Timber.d("editHolidayNTFN -> non local, set text color for the From text view");
        tvToSelected.setTextColor(getResources().getColor(R.color.black_text));
        Timber.d("editHolidayNTFN -> local, set text color for the To text view");
        tvToWithRecordSelected.setTextColor(getResources().getColor(R.color.black_text));
        Timber.d("editHolidayNTFN -> non local, set text color for the To text view");
        // set the status text
        setTextViewStatus();
        Timber.d("editHolidayNTFN -> set text for text view status");
        // Passes the screen fields; the click method does nothing when the record, either picker
        // or curDate is null.
        editHolidayNTFNClick(stopRestart, isNtfn, stopDatePicker, reStartDatePicker, curDate);
        Timber.d("editHolidayNTFN -> continue to manipulate with the edit button using another method");
    }

    /**
     * When the edit button is clicked.
     *
     * @param stopRestartFromButton stop restart record from button tag
     * @param isNtfnDP              is it ntfn or holiday
     * @param stopDatePicker        date picker
     * @param reStartDatePicker     date picker
     * @param curDate               current of delivery date
     */
    @SuppressLint("SetTextI18n")
    private void editHolidayNTFNClick(StopRestart stopRestartFromButton, boolean isNtfnDP, DatePicker stopDatePicker,
                                      DatePicker reStartDatePicker, Date curDate) {
        Timber.d("editHolidayNTFNClick");
        // Needs the record, both pickers and curDate. It shows the editor again for an NTFN
        // customer whose records hid it, keeps the record in stopRestartRecord for
        // saveButtonClick, pins and disables the stop picker on the stored stop date, ranges the
        // restart picker from the later of stop date and curDate, refreshes both labels from the
        // pickers and switches to the blue edit colours.
        if (stopRestartFromButton != null && stopDatePicker != null && reStartDatePicker != null && curDate != null) {
            try {
                // onCreate and cancelButtonClick hide the editor for an NTFN customer with
                // records; editing one of those records needs it visible again (mode 3).
                if (isNtfn && arrayList != null && !arrayList.isEmpty()) {
                    disableOrEnableViews(isNtfnDP, 3, expandableListView, tvStopFrom, tvReStartFrom, stopDatePicker, reStartDatePicker, btnSave, null);
                }
            } catch (Exception e) {
                Timber.e("editHolidayNTFNClick -> Show some views Exception: \n" + e.getLocalizedMessage());
            }

            try {
                if (stopRestartRecord != null) {
                    stopRestartRecord = null;
                }
                stopRestartRecord = stopRestartFromButton;
                String stop = stopRestartFromButton.getStop();
                String start = stopRestartFromButton.getRestart();
                Timber.d("editHolidayNTFNClick -> get edit dates from record");
                // Both stored dates are needed to set the pickers; without them the stop picker is
                // still disabled but keeps its previous range.
                if (stop != null && start != null) {
                    Date stopDate = DateHelper.strToDate(stop, DateHelper.sdf__yyyy_MM_dd);
                    Date startDate = DateHelper.strToDate(start, DateHelper.sdf__yyyy_MM_dd);
                    // set the default date for the stop date picker
                    setDatePickerDate(isNtfnDP, 0, stopDatePicker, reStartDatePicker, stopDate, startDate, curDate);
                    // set the a default date and then set the range between date for re-start date picker
                    setDatePickerDate(isNtfnDP, 1, stopDatePicker, reStartDatePicker, stopDate, startDate, curDate);
                }
                stopDatePicker.setEnabled(false);
            } catch (Exception e) {
                Timber.e("editHolidayNTFNClick -> Set the Stop/Re-Start Date Picker Exception: \n" + e.getLocalizedMessage());
            }

            try {
                // The labels are taken from what the pickers now hold rather than from the record
                // strings.
                Date dpStopDate = getDatePickerDate(stopDatePicker);
                Timber.d(" editHolidayNTFNClick -> dp stop date ");
                Date dpReStartDate = getDatePickerDate(reStartDatePicker);
                Timber.d(" editHolidayNTFNClick -> dp re-start date ");
                if (dpStopDate != null && dpReStartDate != null) {
                    instantiateStopDateTextView(isNtfn, curDate, dpStopDate);
                    instantiateReStartDateTextView(isNtfn, curDate, dpReStartDate);
                }
            } catch (Exception e) {
                Timber.e("editHolidayNTFNClick -> Set the Stop/Re-Start Text View Exception: \n" + e.getLocalizedMessage());
            }

            // Mode 1 selects the blue edit colours for the status and bottom area.
            setEditDeleteColors(1);
        }
    }

    /**
     * When one of the remove buttons was clicked.
     *
     * @param view the button that call this method
     */
    @SuppressLint("SetTextI18n")
    public void removeHolidayNTFN(View view) {
        // Same guard and selection reset as editHolidayNTFN, but the row turns red, the delete
        // button is stored, the editor is hidden on both NTFN and holiday screens, and the row and
        // its parent table are handed to removeHolidayNTFNClick.
        Timber.d("removeHolidayNTFN");
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        setDefaultColors();
        int k = (int) view.getTag();
        Button button = (Button) view;
        Timber.d("removeHolidayNTFN -> get button delete from the view");
        button.setBackgroundColor(getResources().getColor(R.color.blue_background));
        Timber.d("removeHolidayNTFN -> set background color for the button delete");
        ConstraintLayout parent = (ConstraintLayout) button.getParent();
        Timber.d("removeHolidayNTFN -> get constraint layout from the button delete");
        parent.setBackgroundColor(getResources().getColor(R.color.red_background_70_lighter));
        Timber.d("removeHolidayNTFN -> set background color for constraint layout");
        StopRestart stopRestart = (StopRestart) button.getTag(R.id.stop_restart);
        Timber.d("removeHolidayNTFN -> get stop restart record from the button delete tag");

        stopRestart.getId();

        btnSelectedDelete = button;
        Timber.d("removeHolidayNTFN -> associate local button delete with the non local");
        constraintLayoutSelected = parent;
        Timber.d("removeHolidayNTFN -> associate local constraint layout with the non local");
        ViewGroup viewGroupParent = (ViewGroup) parent.getParent();

        // hide on screen some views
        try {
            // The save button goes with the pickers, so a delete can only be completed through the
            // confirm dialog; a null status argument keeps the status visible for the delete text
            // set next.
            disableOrEnableViews(isNtfn, 4, expandableListView, tvStopFrom, tvReStartFrom, stopDatePicker, reStartDatePicker, btnSave, null);
        } catch (Exception e) {
            Timber.e("removeHolidayNTFN -> hide some views Exception: \n" + e.getLocalizedMessage());
        }

        setTextViewStatus();
        Timber.d("removeHolidayNTFN -> set the text view status text  ");
        removeHolidayNTFNClick(stopRestart, isNtfn, stopDatePicker, reStartDatePicker, curDate, viewGroupParent, parent);
        Timber.d("removeHolidayNTFN -> remove holiday ntfn click");
    }

    /**
     * @param stopRestartFromButton stop restart record from button tag
     * @param isNtfnDP              is it ntfn or holiday
     * @param stopDatePicker        date picker
     * @param reStartDatePicker     date picker
     * @param curDate               current of delivery date
     * @param viewGroupParent       the parent of the row
     * @param parent                the row
     */
    @SuppressLint("SetTextI18n")
    private void removeHolidayNTFNClick(StopRestart stopRestartFromButton, boolean isNtfnDP, DatePicker stopDatePicker,
                                        DatePicker reStartDatePicker, Date curDate, ViewGroup viewGroupParent, ConstraintLayout parent) {
        // Needs the record, both pickers, curDate, the row and its parent. It decides whether the
        // record counts as the office's, sets pickers and labels as an edit would, pinned to the
        // stored dates, then opens a warning-only dialog for office records or a confirm dialog
        // otherwise, and switches to the red delete colours.
        Timber.d("removeHolidayNTFNClick");
        if (stopRestartFromButton != null && stopDatePicker != null && reStartDatePicker != null && curDate != null
                && viewGroupParent != null && parent != null) {
            // get the statuses
            boolean isAddedByOffice = true;
            try {
                if (stopRestartFromButton.getAddedByOffice() != null) {
                    if (stopRestartFromButton.getAddedByOffice() == 0) {
                        // 0 = NO = the record was not added by the office
                        // 1 = YES = the record was added by the office
                        isAddedByOffice = false;
                    }
                }
                if (stopRestartFromButton.getIdent() == null) {
                    isAddedByOffice = false;
                }
            } catch (Exception e) {
                Timber.e("removeHolidayNTFNClick -> Record was added by, Exception: " + e.getLocalizedMessage());
            }
            // get some data from the record
            String stop = stopRestartFromButton.getStop();
            String start = stopRestartFromButton.getRestart();
            // The dialog uses the record's own URN, which shadows the urn field inside this
            // method.
            String urn = stopRestartFromButton.getURN();
            String stopDate = null;
            String startDate = null;
            // The dates are reformatted for the dialog text; a parse failure leaves the value
            // null, which appears as the word null in the message.
            if (stop != null) {
                try {
                    Date stopDateDate = DateHelper.strToDate(stop, DateHelper.sdf__yyyy_MM_dd);
                    stopDate = DateHelper.sdf__dd_MM_yyyy.format(stopDateDate);
                } catch (Exception e) {
                    Timber.e("removeHolidayNTFNClick -> Formatting Stop Date, Exception: " + e.getLocalizedMessage());
                }
            }
            if (start != null) {
                try {
                    Date startDateDate = DateHelper.strToDate(start, DateHelper.sdf__yyyy_MM_dd);
                    startDate = DateHelper.sdf__dd_MM_yyyy.format(startDateDate);
                } catch (Exception e) {
                    Timber.e("removeHolidayNTFNClick -> Formatting Re-start Date, Exception: " + e.getLocalizedMessage());
                }
            }
            
            try {
                if (stopRestartRecord != null) {
                    stopRestartRecord = null;
                }
                stopRestartRecord = stopRestartFromButton;
                // In delete mode setDatePickerDate also pins the restart picker to the stored
                // restart date.
                if (stop != null && start != null) {
                    Date stopDate_ = DateHelper.strToDate(stop, DateHelper.sdf__yyyy_MM_dd);
                    Date startDate_ = DateHelper.strToDate(start, DateHelper.sdf__yyyy_MM_dd);
                    // set the default date for the stop date picker
                    setDatePickerDate(isNtfnDP, 0, stopDatePicker, reStartDatePicker, stopDate_, startDate_, curDate);
                    // set the a default date and then set the range between date for re-start date picker
                    setDatePickerDate(isNtfnDP, 1, stopDatePicker, reStartDatePicker, stopDate_, startDate_, curDate);
                }
                stopDatePicker.setEnabled(false);
            } catch (Exception e) {
                Timber.e("removeHolidayNTFNClick -> Set the Stop/Re-Start Date Picker Exception: \n" + e.getLocalizedMessage());
            }
            
            try {
                Date dpStopDate = getDatePickerDate(stopDatePicker);
                Timber.d(" removeHolidayNTFNClick -> dp stop date ");
                Date dpReStartDate = getDatePickerDate(reStartDatePicker);
                Timber.d(" removeHolidayNTFNClick -> dp re-start date ");
                if (dpStopDate != null && dpReStartDate != null) {
                    instantiateStopDateTextView(isNtfn, curDate, dpStopDate);
                    instantiateReStartDateTextView(isNtfn, curDate, dpReStartDate);
                }
            } catch (Exception e) {
                Timber.e("removeHolidayNTFNClick -> Set the Stop/Re-Start Text View Exception: \n" + e.getLocalizedMessage());
            }

            // NTFN and holiday branches differ only in wording: both send the record in a one-line
            // list and choose the dialog by isAddedByOffice.
            if (isNtfnDP) {
                try {
                    // Office records get a warning dialog with a null positive text under
                    // cancelDeleteRecordAlertDialogFragment; its Cancel answer comes back through
                    // sendInput's Cancel branch and resets the screen.
                    if (isAddedByOffice) {
                        // the record was added by the office, the user can not delete it
                        StopRestart rec = stopRestartFromButton;
                        ArrayList<ScreenLine> stopRestart_ArrLst = null;
                        stopRestart_ArrLst = new ArrayList<>();
                        ScreenLine screenLine = null;
                        screenLine = new ScreenLine();
                        screenLine.add(rec);
                        stopRestart_ArrLst.add(screenLine);
                        showDialogFragment("Can't Delete NTFN record",
                                "Reason: " + "\n"
                                        + "The office created the NTFN record.",
                                stopRestart_ArrLst, "cancelDeleteRecordAlertDialogFragment", null, "Cancel", "warning");
                    } else {
                        // The confirm dialog carries the record under
                        // deleteRecordAlertDialogFragment; sendInput deletes it by id only after
                        // Confirm.
                        String message = " Record Details: " + "\n" + " URN: " + urn + "\n" + " Stop Date: " + stopDate + "\n" + " Re-start Date: " + startDate + "\n";
                        StopRestart rec = stopRestartFromButton;
                        ArrayList<ScreenLine> stopRestart_ArrLst = null;
                        stopRestart_ArrLst = new ArrayList<>();
                        ScreenLine screenLine = null;
                        screenLine = new ScreenLine();
                        screenLine.add(rec);
                        stopRestart_ArrLst.add(screenLine);
                        showDialogFragment(getString(R.string.confirm_remove_ntfn),
                                message, stopRestart_ArrLst, "deleteRecordAlertDialogFragment", "Confirm", "Cancel", "info");
                    }
                } catch (Exception e) {
                    Timber.e("removeHolidayNTFNClick -> NTFS, Exception: " + e.getLocalizedMessage());
                }
            }
            // Holiday screens apply the same office rule and dialog tags with holiday wording.
            if (!isNtfnDP) {
                // Delete Record
                try {
                    if (isAddedByOffice) {
                        StopRestart rec = stopRestartFromButton;
                        ArrayList<ScreenLine> stopRestart_ArrLst = null;
                        stopRestart_ArrLst = new ArrayList<>();
                        ScreenLine screenLine = null;
                        screenLine = new ScreenLine();
                        screenLine.add(rec);
                        stopRestart_ArrLst.add(screenLine);
                        showDialogFragment("Can't Delete Holiday record",
                                "Reason: " + "\n"
                                        + "The office created the Holiday record.",
                                stopRestart_ArrLst, "cancelDeleteRecordAlertDialogFragment", null, "Cancel", "warning");
                    } else {
                        String message = " Record Details: " + "\n" + " URN: " + urn + "\n" + " Stop Date: " + stopDate + "\n" + " Re-start Date: " + startDate + "\n";
                        StopRestart rec = stopRestartFromButton;
                        ArrayList<ScreenLine> stopRestart_ArrLst = null;
                        stopRestart_ArrLst = new ArrayList<>();
                        ScreenLine screenLine = null;
                        screenLine = new ScreenLine();
                        screenLine.add(rec);
                        stopRestart_ArrLst.add(screenLine);
                        showDialogFragment(getString(R.string.confirm_remove_holiday),
                                message, stopRestart_ArrLst, "deleteRecordAlertDialogFragment", "Confirm", "Cancel", "info");
                    }
                } catch (Exception e) {
                    Timber.e("removeHolidayNTFNClick -> Holiday, Exception: " + e.getLocalizedMessage());
                }
            }

            // set the colors
            setEditDeleteColors(2);
        }
    }

    /**
     * Cancel button user click;
     */
    private void cancelButtonClick() {
        // Returns the screen to add mode: clears the selection and its colours, updates the
        // status, shows or hides the editor by the same rule as onCreate, forgets
        // stopRestartRecord and rebuilds both picker ranges from curDate. sendInput also calls it
        // after any dialog Cancel, under the same one-second guard.
        Timber.d(" cancelButtonClick ");
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        Date infiniteDate = null;
        try {
            infiniteDate = DateHelper.getInfiniteDate();
        } catch (Exception e) {
            Timber.e(" setDefaultDatePickersDates -> get infinite date, Exception: \n" + e.getLocalizedMessage());
        }
        // Clearing the selection here is what makes setTextViewStatus and the range code below see
        // add mode.
        setDefaultColors();
        // set the status text
        setTextViewStatus();
        Timber.d("cancelButtonClick -> set the text view status text  ");
        try {
            // NTFN with records: editor hidden, status kept. NTFN without records, and every
            // holiday screen: editor and status shown again (mode 3).
            if (isNtfn && arrayList != null && !arrayList.isEmpty()) {
                disableOrEnableViews(isNtfn, 4, expandableListView, tvStopFrom, tvReStartFrom, stopDatePicker, reStartDatePicker, btnSave, null);
            }
        } catch (Exception e) {
            Timber.e("cancelButtonClick -> hide some views for ntfn Exception: \n" + e.getLocalizedMessage());
        }
        try {
            if (isNtfn && (arrayList == null || arrayList.isEmpty())) {
                disableOrEnableViews(isNtfn, 3, expandableListView, tvStopFrom, tvReStartFrom, stopDatePicker, reStartDatePicker, btnSave, tvStatus);
            }
        } catch (Exception e) {
            Timber.e("cancelButtonClick -> show some views for ntfn Exception: \n" + e.getLocalizedMessage());
        }
        try {
            if (!isNtfn) {
                disableOrEnableViews(isNtfn, 3, expandableListView, tvStopFrom, tvReStartFrom, stopDatePicker, reStartDatePicker, btnSave, tvStatus);
            }
        } catch (Exception e) {
            Timber.e("cancelButtonClick -> show some views for holiday Exception: \n" + e.getLocalizedMessage());
        }
        if (stopRestartRecord != null) {
            stopRestartRecord = null;
        }
        // Both ranges are rebuilt from curDate; on a new NTFN without records the restart range is
        // then pinned onto the infinite date, as in onCreate.
        setDefaultDatePickersDates(stopDatePicker, reStartDatePicker, curDate, isNtfn);
        if (infiniteDate != null && isNtfn && btnSelectedEdit == null && btnSelectedDelete == null
                && (arrayList == null || Objects.requireNonNull(arrayList.isEmpty()))) {
            setDefaultDatePickersDates(null, reStartDatePicker, infiniteDate, isNtfn);
        }
    }

    /**
     * When the cancel button is long click;
     */
    private void cancelButtonLongClick() {
        // Hides the editor, the status and both scroll views, then finishes the activity without
        // setting a result.
        Timber.d("cancelButtonLongClick  ");
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        // hide some components
        hideViewsWhenSavingData();
        Timber.d("cancelButtonLongClick -> hide some views   ");
        finish();
    }

    /**
     * Save button user click.
     */
    private void saveButtonClick() {
        // Reads both pickers, checks the range against stored records with two overlap queries,
        // holiday type "0" and NTFN type "1", and opens a confirm or a can't-save dialog. Nothing
        // is written here; the write happens in sendInput after Confirm. A null picker, curDate,
        // date, formatted string, query or query result ends the method without a dialog.
        Timber.d(" saveButtonClick ");
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        // Both pickers and curDate exist only when onCreate received CURDATE.
        if (stopDatePicker != null && reStartDatePicker != null && curDate != null) {
            Date stopDate = null, reStartDate = null;
            try {
                stopDate = getDatePickerDate(stopDatePicker);
                Timber.d(" saveButtonClick -> dp stop date ");
            } catch (Exception e) {
                Timber.e(" saveButtonClick -> get stop data picker date, Exception: " + e.getLocalizedMessage());
            }
            try {
                reStartDate = getDatePickerDate(reStartDatePicker);
                Timber.d(" saveButtonClick -> dp re-start date ");
            } catch (Exception e) {
                Timber.e(" saveButtonClick -> get re-start data picker date, Exception: " + e.getLocalizedMessage());
            }
            if (stopDate != null && reStartDate != null) {
                // format the selected stop date and re-start date
                String stopDate_ = null;
                try {
                    stopDate_ = DateHelper.sdf__dd_MM_yyyy.format(stopDate);
                } catch (Exception e) {
                    Timber.e("saveButtonClick -> Formatting Stop Date, Exception: " + e.getLocalizedMessage());
                }
                String restartDate_ = null;
                try {
                    restartDate_ = DateHelper.sdf__dd_MM_yyyy.format(reStartDate);
                } catch (Exception e) {
                    Timber.e("saveButtonClick -> -> Formatting Re-start Date, Exception: " + e.getLocalizedMessage());
                }
                String stopDate_9999 = null;
                try {
                    stopDate_9999 = DateHelper.sdf__yyyy_MM_dd.format(stopDate);
                } catch (Exception e) {
                    Timber.e("saveButtonClick -> Formatting Stop Date 9999, Exception: " + e.getLocalizedMessage());
                }
                String restartDate_9999 = null;
                try {
                    restartDate_9999 = DateHelper.sdf__yyyy_MM_dd.format(reStartDate);
                } catch (Exception e) {
                    Timber.e("saveButtonClick -> -> Formatting Re-start Date 9999, Exception: " + e.getLocalizedMessage());
                }
                // get overlapped records
                String query = null;
                String query_1 = null;
                try {
                    // Both queries use this URN and the picked stop and restart dates, so overlaps
                    // with either kind of record count on either screen.
                    String fromDate = DateHelper.sdf__yyyy_MM_dd.format(stopDate);
                    String toDate = DateHelper.sdf__yyyy_MM_dd.format(reStartDate);
                    // only holiday records
                    query_1 = StopRestart.getCustomerTwoDaysOverlapWithTwoInputsQuery(urn, "0", fromDate, toDate);
                    Timber.d(" saveButtonClick -> query overlap holiday: " + query_1);
                    // only ntfn records
                    query = StopRestart.getCustomerTwoDaysOverlapWithTwoInputsQuery(urn, "1", fromDate, toDate);
                    Timber.d(" saveButtonClick -> query overlap ntfn: " + query);
                } catch (Exception e) {
                    Timber.e(" saveButtonClick -> dates in range, Exception: " + e.getLocalizedMessage());
                }
                Timber.d("saveButtonClick-> get overlap query ");
                // Both queries must have been built; if building either threw, the save ends here
                // without a dialog.
                if (query != null && !query.isEmpty() && query_1 != null && !query_1.isEmpty()) {
                    List<StopRestart> stopRestartList = null;
                    List<StopRestart> stopRestartList_1 = null;
                    try {
                        stopRestartList = StopRestart.findWithQuery(StopRestart.class, query);
                        stopRestartList_1 = StopRestart.findWithQuery(StopRestart.class, query_1);
                    } catch (Exception e) {
                        Timber.e(" saveButtonClick -> find overlap records, Exception: " + e.getLocalizedMessage());
                    }
                    Timber.d("saveButtonClick-> get list of overlap ");
                    if (stopRestartList != null && stopRestartList_1 != null) {
                        Timber.d("saveButtonClick-> set is record in edit mode to false ");
                        // Edit mode needs a selected edit button and the record it opened;
                        // otherwise the save adds a new record, and in delete mode the save button
                        // is hidden.
                        boolean isRecordInEditMode = btnSelectedEdit != null && stopRestartRecord != null;
                        Timber.d("saveButtonClick-> is record in edit mode: %s", isRecordInEditMode);
                        // All four formatted dates must exist: the stored form goes into the
                        // record and the display form into the dialog.
                        if (stopDate_ != null && restartDate_ != null && stopDate_9999 != null && restartDate_9999 != null) {
                            if (isRecordInEditMode) {
                                Timber.d(" saveButtonClick -> record is in edit mode");
                                StopRestart stopRestart = stopRestartRecord;
                                // addedByOffice here holds the sum of both overlap counts.
                                int addedByOffice = 0; //NO
                                try {
                                    // sum of stop restart records overlapped
                                    addedByOffice = stopRestartList.size();
                                    addedByOffice += stopRestartList_1.size();
                                } catch (Exception e) {
                                    Timber.e(" saveButtonClick -> get sum of overlapping records, Exception: " + e.getLocalizedMessage());
                                }
                                if (stopRestart != null) {
                                    // The new restart date is put on the record before the overlap
                                    // test and before any confirmation; if the dialog is
                                    // cancelled, sendInput reloads the stored restart date and
                                    // NTFN type.
                                    stopRestart.setRestart(restartDate_9999);
                                    // the edited record only overlaps with itself
                                    if (addedByOffice == 1) {
                                        // One NTFN overlap plus none from holidays gives 1 and the
                                        // edit may proceed; one of each gives 2 and the can't-edit
                                        // dialog appears. A sum of 0 also takes the can't-edit
                                        // branch.
                                        try {
                                            // it is ntfn
                                            if (isNtfn) {
                                                if (isNtfnReasonSelected) {
                                                    stopRestart.setNTFNType(intSelectedNtfnReason);
                                                }
                                                String confirm_edit_this_ntfn = getString(R.string.edit_this_ntfn);
                                                String message = " Record Details: " + "\n" +
                                                        " URN: " + urn + "\n" +
                                                        " Stop Date: " + stopDate_ + "\n" +
                                                        " Re-start Date: " + restartDate_ + "\n";
                                                StopRestart rec = stopRestart;
                                                ArrayList<ScreenLine> stopRestart_ArrLst = null;
                                                stopRestart_ArrLst = new ArrayList<>();
                                                ScreenLine screenLine = null;
                                                screenLine = new ScreenLine();
                                                screenLine.add(rec);
                                                stopRestart_ArrLst.add(screenLine);
                                                // The confirm dialog carries the edited record under
                                                // editRecordAlertDialogFragment; sendInput saves it
                                                // on Confirm.
                                                showDialogFragment(confirm_edit_this_ntfn,
                                                        message, stopRestart_ArrLst, "editRecordAlertDialogFragment", "Confirm", "Cancel", "info");
                                            }
                                        } catch (Exception e) {
                                            Timber.e(" saveButtonClick -> isNtfn - edit record, Exception: " + e.getLocalizedMessage());
                                        }
                                        try {
                                            // it is holiday
                                            if (!isNtfn) {
                                                String confirm_edit_this_ntfn = getString(R.string.edit_this_holiday);
                                                String message = " Record Details: " + "\n" +
                                                        " URN: " + urn + "\n" +
                                                        " Stop Date: " + stopDate_ + "\n" +
                                                        " Re-start Date: " + restartDate_ + "\n";
                                                StopRestart rec = stopRestart;
                                                ArrayList<ScreenLine> stopRestart_ArrLst = null;
                                                stopRestart_ArrLst = new ArrayList<>();
                                                ScreenLine screenLine = null;
                                                screenLine = new ScreenLine();
                                                screenLine.add(rec);
                                                stopRestart_ArrLst.add(screenLine);
                                                showDialogFragment(confirm_edit_this_ntfn,
                                                        message, stopRestart_ArrLst, "editRecordAlertDialogFragment", "Confirm", "Cancel", "info");
                                            }
                                        } catch (Exception e) {
                                            Timber.e(" saveButtonClick -> holiday - edit record, Exception: " + e.getLocalizedMessage());
                                        }
                                    } else {
                                        try {
                                            if (isNtfn) {
                                                // The pending reason is set even though the edit is
                                                // refused; the Cancel answer of this dialog makes
                                                // sendInput reload it from storage.
                                                stopRestart.setNTFNType(intSelectedNtfnReason);
                                                String confirm_add_this_ntfn = getString(R.string.can_not_edit_this_ntfn);
                                                String message = "Reason: " + "\n" +
                                                        "Overlapping record." + "\n" +
                                                        "Record Details: " + "\n" +
                                                        " URN: " + urn + "\n" +
                                                        " Stop Date: " + stopDate_ + "\n" +
                                                        " Re-start Date: " + restartDate_ + "\n";
                                                StopRestart rec = stopRestart;
                                                ArrayList<ScreenLine> stopRestart_ArrLst = null;
                                                stopRestart_ArrLst = new ArrayList<>();
                                                ScreenLine screenLine = null;
                                                screenLine = new ScreenLine();
                                                screenLine.add(rec);
                                                stopRestart_ArrLst.add(screenLine);
                                                // Warning dialog with no positive text under
                                                // cancelEditRecordAlertDialogFragment; its Cancel
                                                // restores the record and resets the screen through
                                                // sendInput.
                                                showDialogFragment(confirm_add_this_ntfn,
                                                        message, stopRestart_ArrLst, "cancelEditRecordAlertDialogFragment", null, "Cancel", "warning");
                                            }
                                        } catch (Exception e) {
                                            Timber.e(" saveButtonClick -> isNtfn - can not edit record, Exception: " + e.getLocalizedMessage());
                                        }
                                        try {
                                            // it is holiday
                                            if (!isNtfn) {
                                                String confirm_add_this_ntfn = getString(R.string.can_not_edit_this_holiday);
                                                String message = "Reason: " + "\n" +
                                                        "Overlapping record." + "\n" +
                                                        "Record Details: " + "\n" +
                                                        " URN: " + urn + "\n" +
                                                        " Stop Date: " + stopDate_ + "\n" +
                                                        " Re-start Date: " + restartDate_ + "\n";
                                                StopRestart rec = stopRestart;
                                                ArrayList<ScreenLine> stopRestart_ArrLst = null;
                                                stopRestart_ArrLst = new ArrayList<>();
                                                ScreenLine screenLine = null;
                                                screenLine = new ScreenLine();
                                                screenLine.add(rec);
                                                stopRestart_ArrLst.add(screenLine);
                                                showDialogFragment(confirm_add_this_ntfn,
                                                        message, stopRestart_ArrLst, "cancelEditRecordAlertDialogFragment", null, "Cancel", "warning");
                                            }
                                        } catch (Exception e) {
                                            Timber.e(" saveButtonClick -> holiday - can not add record, Exception: " + e.getLocalizedMessage());
                                        }

                                    }

                                }
                            } else {
                                Timber.d(" saveButtonClick -> record is in add mode");
                                // Add mode builds a record marked as not from the office
                                // (AddedByOffice 0) with the URN and the stored-form dates; its
                                // type is set per screen below.
                                StopRestart stopRestart = null;
                                stopRestart = new StopRestart();
                                int addedByOffice = 0; //NO
                                stopRestart.setAddedByOffice(addedByOffice);
                                stopRestart.setURN(urn);
                                stopRestart.setStop(stopDate_9999);
                                stopRestart.setRestart(restartDate_9999);
                                // Any overlap with either kind refuses the add: 0 NTFN overlaps
                                // and 1 holiday overlap still give the can't-add dialog.
                                if (stopRestartList.size() == 0 && stopRestartList_1.size() == 0) {
                                    // the record of the customer is not overlap
                                    try {
                                        if (isNtfn) {
                                            stopRestart.setType(1);
                                            // Uses intSelectedNtfnReason as it stands, 0 when no
                                            // reason was picked.
                                            stopRestart.setNTFNType(intSelectedNtfnReason);
                                            String confirm_add_this_ntfn = getString(R.string.add_this_ntfn);
                                            String message = " Record Details: " + "\n" +
                                                    " URN: " + urn + "\n" +
                                                    " Stop Date: " + stopDate_ + "\n" +
                                                    " Re-start Date: " + restartDate_ + "\n";
                                            StopRestart rec = stopRestart;
                                            ArrayList<ScreenLine> stopRestart_ArrLst = null;
                                            stopRestart_ArrLst = new ArrayList<>();
                                            ScreenLine screenLine = null;
                                            screenLine = new ScreenLine();
                                            screenLine.add(rec);
                                            stopRestart_ArrLst.add(screenLine);
                                            // Confirm under addRecordAlertDialogFragment makes
                                            // sendInput save this record and insert its
                                            // transaction.
                                            showDialogFragment(confirm_add_this_ntfn,
                                                    message, stopRestart_ArrLst, "addRecordAlertDialogFragment", "Confirm", "Cancel", "info");
                                        }
                                    } catch (Exception e) {
                                        Timber.e(" saveButtonClick -> isNtfn - add record, Exception: " + e.getLocalizedMessage());
                                    }
                                    try {
                                        if (!isNtfn) {
                                            // Holiday records get type 0 and no NTFN type.
                                            stopRestart.setType(0);
                                            String confirm_add_this_ntfn = getString(R.string.add_this_holiday);
                                            String message = " Record Details: " + "\n" +
                                                    " URN: " + urn + "\n" +
                                                    " Stop Date: " + stopDate_ + "\n" +
                                                    " Re-start Date: " + restartDate_ + "\n";
                                            StopRestart rec = stopRestart;
                                            ArrayList<ScreenLine> stopRestart_ArrLst = null;
                                            stopRestart_ArrLst = new ArrayList<>();
                                            ScreenLine screenLine = null;
                                            screenLine = new ScreenLine();
                                            screenLine.add(rec);
                                            stopRestart_ArrLst.add(screenLine);
                                            showDialogFragment(confirm_add_this_ntfn,
                                                    message, stopRestart_ArrLst, "addRecordAlertDialogFragment", "Confirm", "Cancel", "info");
                                        }
                                    } catch (Exception e) {
                                        Timber.e(" saveButtonClick -> holiday - add record, Exception: " + e.getLocalizedMessage());
                                    }
                                } else {
                                    try {
                                        if (isNtfn) {
                                            stopRestart.setType(1);
                                            stopRestart.setNTFNType(intSelectedNtfnReason);
                                            String confirm_add_this_ntfn = getString(R.string.can_not_add_this_ntfn);
                                            String message = "Reason: " + "\n" +
                                                    "Overlapping record." + "\n" +
                                                    "Record Details: " + "\n" +
                                                    " URN: " + urn + "\n" +
                                                    " Stop Date: " + stopDate_ + "\n" +
                                                    " Re-start Date: " + restartDate_ + "\n";
                                            StopRestart rec = stopRestart;
                                            ArrayList<ScreenLine> stopRestart_ArrLst = null;
                                            stopRestart_ArrLst = new ArrayList<>();
                                            ScreenLine screenLine = null;
                                            screenLine = new ScreenLine();
                                            screenLine.add(rec);
                                            stopRestart_ArrLst.add(screenLine);
                                            // Refused add: warning dialog with only Cancel under
                                            // cancelAddRecordAlertDialogFragment; the record built
                                            // above is never saved.
                                            showDialogFragment(confirm_add_this_ntfn,
                                                    message, stopRestart_ArrLst, "cancelAddRecordAlertDialogFragment", null, "Cancel", "warning");
                                        }
                                    } catch (Exception e) {
                                        Timber.e(" saveButtonClick -> isNtfn - can not add record, Exception: " + e.getLocalizedMessage());
                                    }
                                    try {
                                        if (!isNtfn) {
                                            stopRestart.setType(0);
                                            String confirm_add_this_ntfn = getString(R.string.can_not_add_this_holiday);
                                            String message = "Reason: " + "\n" +
                                                    "Overlapping record." + "\n" +
                                                    "Record Details: " + "\n" +
                                                    " URN: " + urn + "\n" +
                                                    " Stop Date: " + stopDate_ + "\n" +
                                                    " Re-start Date: " + restartDate_ + "\n";
                                            StopRestart rec = stopRestart;
                                            ArrayList<ScreenLine> stopRestart_ArrLst = null;
                                            stopRestart_ArrLst = new ArrayList<>();
                                            ScreenLine screenLine = null;
                                            screenLine = new ScreenLine();
                                            screenLine.add(rec);
                                            stopRestart_ArrLst.add(screenLine);
                                            showDialogFragment(confirm_add_this_ntfn,
                                                    message, stopRestart_ArrLst, "cancelAddRecordAlertDialogFragment", null, "Cancel", "warning");
                                        }
                                    } catch (Exception e) {
                                        Timber.e(" saveButtonClick -> holiday - can not add record, Exception: " + e.getLocalizedMessage());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Get the data selected from date picker.
     *
     * @param datePicker the view which get the user selected date.
     *                   This method will return the correct date selected by the user.
     * @return date selected.
     */
    @SuppressLint("LongLogTag")
    private Date getDatePickerDate(DatePicker datePicker) {
        // Builds the date from the picker's year, zero-based month and day through
        // DateHelper.getDate, in the same argument order the picker listeners use; returns null
        // for a null picker or when the helper throws.
        Timber.d("getDatePickerDate ");
        Date date = null;
        if (datePicker != null) {
            try {
                int day = datePicker.getDayOfMonth();
                int month = datePicker.getMonth();
                date = DateHelper.getDate(datePicker.getYear(), month, day);
                Timber.d("getDatePickerDate -> selected Date ");
            } catch (Exception e) {
                Timber.e("getDatePickerDate -> Exception: " + e.getLocalizedMessage());
            }

        }
        return date;
    }

    /**
     * Set the colors of the views according to the state of the current activity.
     */
    private void setDefaultColors() {
        // Undoes any edit or delete selection: selected buttons go back to darker gray, the row to
        // green, the selected cells to black text, and those fields become null, which the rest of
        // the screen reads as add mode. It then restores the add colours of the status, both date
        // labels and the bottom scroll view; stopRestartRecord is left as it is.
        Timber.d(" setDefaultColors ");
        if (btnSelectedEdit != null) {
            //set the previous or default color
            btnSelectedEdit.setBackgroundColor(getResources().getColor(android.R.color.darker_gray));
            btnSelectedEdit = null;
            Timber.d(" setDefaultColors - for button edit, and null ");
        }
        if (btnSelectedDelete != null) {
            //set the previous or default color
            btnSelectedDelete.setBackgroundColor(getResources().getColor(android.R.color.darker_gray));
            btnSelectedDelete = null;
            Timber.d(" setDefaultColors - for button delete, and null ");
        }
        if (constraintLayoutSelected != null) {
            //set the previous or default color
            constraintLayoutSelected.setBackgroundColor(getResources().getColor(R.color.green_background));
            constraintLayoutSelected = null;
            Timber.d(" setDefaultColors - for constraint layout, and null ");
        }
        if (tvFromSelected != null) {
            //set the previous or default color
            tvFromSelected.setTextColor(getResources().getColor(R.color.black_text));
            tvFromSelected = null;
            Timber.d(" setDefaultColors - for text view from, and null ");
        }
        if (tvFromWithRecordSelected != null) {
            //set the previous or default color
            tvFromWithRecordSelected.setTextColor(getResources().getColor(R.color.black_text));
            tvFromWithRecordSelected = null;
            Timber.d(" setDefaultColors - for text view from with record, and null ");
        }
        if (tvFromWithRecordSelected != null) {
            //set the previous or default color
            tvFromWithRecordSelected.setTextColor(getResources().getColor(R.color.black_text));
            tvFromWithRecordSelected = null;
            Timber.d(" setDefaultColors - for text view from with record, and null ");
        }
        if (tvToSelected != null) {
            //set the previous or default color
            tvToSelected.setTextColor(getResources().getColor(R.color.black_text));
            tvToSelected = null;
            Timber.d(" setDefaultColors - for text view from with record, and null ");
        }
        if (tvToWithRecordSelected != null) {
            //set the previous or default color
            tvToWithRecordSelected.setTextColor(getResources().getColor(R.color.black_text));
            tvToWithRecordSelected = null;
            Timber.d(" setDefaultColors - for text view from with record, and null ");
        }
        if (tvStatus != null) {
            //set the previous or default color
            tvStatus.setBackgroundColor(getResources().getColor(R.color.green_background));
            Timber.d(" setDefaultColors - for text view status ");
        }
        if (tvStopFrom != null) {
            //set the previous or default color
            tvStopFrom.setTextColor(getResources().getColor(R.color.white_text));
            Timber.d(" setDefaultColors - for text view stop - date ");
        }
        if (tvReStartFrom != null) {
            //set the previous or default color
            tvReStartFrom.setTextColor(getResources().getColor(R.color.white_text));
            Timber.d(" setDefaultColors - for text view restart - date ");
        }
        ScrollView bottom_ScrollView = findViewById(R.id.sv_bottom_chntfn);
        if (bottom_ScrollView != null) {
            //set the previous or default color
            bottom_ScrollView.setBackgroundColor(getResources().getColor(R.color.green_sushi));
            Timber.d(" setDefaultColors - for scroll view - with picker dates ");
        }
    }

    /**
     * Set the colors of the views according to the state of the current activity.
     *
     * @param mode edit mode or delete mode
     */
    private void setEditDeleteColors(int mode) {
        // Mode 1 (edit) paints the status and bottom scroll view in blue tones, mode 2 (delete) in
        // red tones; the date labels stay white in both, and any other value only logs.
        Timber.d(" setEditDeleteColors ");
        switch (mode) {
            case 1:
                Timber.d(" setEditDeleteColors -> set background color for edit");
                try {
                    if (tvStatus != null) {
                        tvStatus.setBackgroundColor(getResources().getColor(R.color.blue_horizon));
                    }
                    if (tvStopFrom != null) {
                        tvStopFrom.setTextColor(getResources().getColor(R.color.white_text));
                    }
                    if (tvReStartFrom != null) {
                        tvReStartFrom.setTextColor(getResources().getColor(R.color.white_text));
                    }
                    ScrollView bottom_ScrollView = findViewById(R.id.sv_bottom_chntfn);
                    if (bottom_ScrollView != null) {
                        bottom_ScrollView.setBackgroundColor(getResources().getColor(R.color.blue_san_juan));
                    }
                } catch (Exception e) {
                    Timber.e("editHolidayNTFNClick -> set background for some views Exception: \n" + e.getLocalizedMessage());
                }
                break;
            case 2:
                Timber.d(" setEditDeleteColors -> set background color for delete");
                if (tvStatus != null) {
                    tvStatus.setBackgroundColor(getResources().getColor(R.color.red_background_70_lighter));
                }
                if (tvStopFrom != null) {
                    tvStopFrom.setTextColor(getResources().getColor(R.color.white_text));
                }
                if (tvReStartFrom != null) {
                    tvReStartFrom.setTextColor(getResources().getColor(R.color.white_text));
                }
                ScrollView bottom_ScrollView = findViewById(R.id.sv_bottom_chntfn);
                if (bottom_ScrollView != null) {
                    bottom_ScrollView.setBackgroundColor(getResources().getColor(R.color.red_roof_terracotta));
                }
                break;
            default:
                Timber.d(" setEditDeleteColors -> case default");
        }
    }

    /**
     * Set the text of the text view status.
     */
    private void setTextViewStatus() {
        // Builds the mode text from string resources, checking btnSelectedEdit before
        // btnSelectedDelete; does nothing until tvStatus is bound in instantiateFields.
        Timber.d(" setTextViewStatus ");
        if (tvStatus != null) {
            if (isNtfn) {
                Timber.d(" setTextViewStatus -> set status text for ntfn");
                if (btnSelectedEdit != null) {
                    String status = getString(R.string.edit) + " " + getString(R.string.capital_NTFN) + " " + getString(R.string.restart) + " " + getString(R.string.day);
                    tvStatus.setText(status);
                    Timber.d(" setTextViewStatus -> set status text for ntfn, edit mode");
                } else {
                    if (btnSelectedDelete != null) {
                        String status = getString(R.string.delete_word) + " " + getString(R.string.capital_NTFN) + " " + getString(R.string.record);
                        tvStatus.setText(status);
                        Timber.d(" setTextViewStatus -> set status text for ntfn, delete mode");
                    } else {
                        // set arraylist
                        setMainArrayList();
                        Timber.d(" setTextViewStatus -> set status text for ntfn, add mode, set the main array list");
                        if (arrayList != null && !arrayList.isEmpty()) {
                            if (arrayList.size() > 0) {
                                String status = getString(R.string.create) + " " + getString(R.string.small_a) + " " + getString(R.string.small_new) + " " + getString(R.string.capital_NTFN) + " " + getString(R.string.small_is) + " " + getString(R.string.forbidden);
                                tvStatus.setText(status);
                                Timber.d(" setTextViewStatus -> set status text for ntfn, add mode");
                            }

                        } else {
                            String status = getString(R.string.create) + " " + getString(R.string.small_a) + " " + getString(R.string.small_new) + " " + getString(R.string.capital_NTFN);
                            tvStatus.setText(status);
                            Timber.d(" setTextViewStatus -> set status text for ntfn, add mode");
                        }
                    }
                }
            } else {
                Timber.d(" setTextViewStatus -> set status text for holiday");
                if (btnSelectedEdit != null) {
                    String status = getString(R.string.edit) + " " + getString(R.string.holiday_full) + " " + getString(R.string.restart) + " " + getString(R.string.day);
                    tvStatus.setText(status);
                    Timber.d(" setTextViewStatus -> set status text for holiday, edit mode");
                } else {
                    if (btnSelectedDelete != null) {
                        String status = getString(R.string.delete_word) + " " + getString(R.string.holiday_full) + " " + getString(R.string.record);
                        tvStatus.setText(status);
                        Timber.d(" setTextViewStatus -> set status text for holiday, delete mode");
                    } else {
                        // Holiday add mode has a single text, whether or not records exist.
                        String status = getString(R.string.create) + " " + getString(R.string.small_a) + " " + getString(R.string.small_new) + " " + getString(R.string.holiday_full);
                        tvStatus.setText(status);
                        Timber.d(" setTextViewStatus -> set status text for holiday, add mode");
                    }
                }
            }
        }

    }

    /**
     * Set the array list of the screen line.
     */
    private void setMainArrayList() {
        // Replaces arrayList with a fresh copy of the save-instance list when set, otherwise of
        // screenLineArrayList; if both are null it ends null. arrayList is always a new list, so
        // clearing it never touches the source lists.
        Timber.d(" setMainArrayList");
        if (arrayList != null) {
            arrayList.clear();
            arrayList = null;
        }
        ArrayList<ScreenLine> copyOfScreenLineArrayList = null;
        if (screenLineArrayListSaveInstance != null) {
            copyOfScreenLineArrayList = new ArrayList<>(screenLineArrayListSaveInstance);
            arrayList = new ArrayList<>(copyOfScreenLineArrayList);
            Timber.d(" setMainArrayList -> copy screenLineArrayListSaveInstance to array list ");
        } else {
            if (screenLineArrayList != null) {
                copyOfScreenLineArrayList = new ArrayList<>(screenLineArrayList);
                arrayList = new ArrayList<>(copyOfScreenLineArrayList);
                Timber.d(" setMainArrayList -> copy screenLineArrayList to array list ");
            }
        }
    }

    /**
     * Disable some views/or enable them
     */
    private void disableOrEnableViews(boolean isNtfn, int what, ExpandableListView expandableListView,
                                      TextView tvStopFrom, TextView tvReStartFrom, DatePicker stopDatePicker,
                                      DatePicker reStartDatePicker, Button btnSave, TextView tvStatus) {
        // what chooses the action: 1 enables, 2 disables, 3 makes VISIBLE, 4 makes GONE; any other
        // value only logs. A null view argument is skipped, which lets callers pick the affected
        // views, as onCreate does by passing null for the status.
        Timber.d(" disableOrEnableViews ");
        boolean enable = true, disable = false;
        switch (what) {
            case 1:
                Timber.d(" disableOrEnableViews -> enable components");
                if (expandableListView != null) {
                    expandableListView.setEnabled(enable);
                }
                if (tvStopFrom != null) {
                    tvStopFrom.setEnabled(enable);
                }
                if (tvReStartFrom != null) {
                    tvReStartFrom.setEnabled(enable);
                }
                if (stopDatePicker != null) {
                    stopDatePicker.setEnabled(enable);
                }
                if (reStartDatePicker != null) {
                    reStartDatePicker.setEnabled(enable);
                }
                if (btnSave != null) {
                    btnSave.setEnabled(enable);
                }
                if (tvStatus != null) {
                    tvStatus.setEnabled(enable);
                }
                break;
            case 2:
                Timber.d(" disableOrEnableViews -> disable components");
                if (expandableListView != null) {
                    expandableListView.setEnabled(disable);
                }
                if (tvStopFrom != null) {
                    tvStopFrom.setEnabled(disable);
                }
                if (tvReStartFrom != null) {
                    tvReStartFrom.setEnabled(disable);
                }
                if (stopDatePicker != null) {
                    stopDatePicker.setEnabled(disable);
                }
                if (reStartDatePicker != null) {
                    reStartDatePicker.setEnabled(disable);
                }
                if (btnSave != null) {
                    btnSave.setEnabled(disable);
                }
                if (tvStatus != null) {
                    tvStatus.setEnabled(disable);
                }
                break;
            case 3:
                Timber.d(" disableOrEnableViews -> show components");
                if (expandableListView != null) {
                    expandableListView.setVisibility(View.VISIBLE);
                }
                if (tvStopFrom != null) {
                    tvStopFrom.setVisibility(View.VISIBLE);
                }
                if (tvReStartFrom != null) {
                    tvReStartFrom.setVisibility(View.VISIBLE);
                }
                if (stopDatePicker != null) {
                    stopDatePicker.setVisibility(View.VISIBLE);
                }
                if (reStartDatePicker != null) {
                    reStartDatePicker.setVisibility(View.VISIBLE);
                }
                if (btnSave != null) {
                    btnSave.setVisibility(View.VISIBLE);
                }
                if (tvStatus != null) {
                    tvStatus.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                Timber.d(" disableOrEnableViews -> hide components");
                if (expandableListView != null) {
                    expandableListView.setVisibility(View.GONE);
                }
                if (tvStopFrom != null) {
                    tvStopFrom.setVisibility(View.GONE);
                }
                if (tvReStartFrom != null) {
                    tvReStartFrom.setVisibility(View.GONE);
                }
                if (stopDatePicker != null) {
                    stopDatePicker.setVisibility(View.GONE);
                }
                if (reStartDatePicker != null) {
                    reStartDatePicker.setVisibility(View.GONE);
                }
                if (btnSave != null) {
                    btnSave.setVisibility(View.GONE);
                }
                if (tvStatus != null) {
                    tvStatus.setVisibility(View.GONE);
                }
                break;
            default:
                Timber.d(" disableOrEnableViews -> case default");
        }
    }

    private void hideViewsWhenSavingData() {
        Timber.d(" hideViewsWhenSavingData");
        // Skipped once the activity is destroyed. Removes the editor views and the status, then
        // the middle and bottom scroll views, from the layout.
        if (!isDestroyed()) {
            try {
                disableOrEnableViews(isNtfn, 4, expandableListView, tvStopFrom, tvReStartFrom, stopDatePicker, reStartDatePicker, btnSave, tvStatus);
                ScrollView middle_ScrollView = findViewById(R.id.sv_middle_header_chntfn);
                ScrollView bottom_ScrollView = findViewById(R.id.sv_bottom_chntfn);
                if (middle_ScrollView != null) {
                    middle_ScrollView.setVisibility(View.GONE);
                }
                if (bottom_ScrollView != null) {
                    bottom_ScrollView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                Timber.e("hideViewsWhenSavingData -> hide some views Exception: \n" + e.getLocalizedMessage());
            }
        }

    }

    /**
     * Show progress bar.
     */
    private void showMaterialComponentCircularProgressIndicator() {
        try {
            // The indicator is looked up on each call; a layout without it makes this do nothing.
            CircularProgressIndicator cpi = findViewById(R.id.cpiViewCustomerHolidayNtfn);
            if (cpi != null) {
                Timber.d("\nshowMaterialComponentCircularProgressIndicator");
                cpi.show();
            }
        } catch (Exception e) {
            Timber.e("\nshowMaterialComponentCircularProgressIndicator\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * Hide progress bar.
     */
    private void hideMaterialComponentCircularProgressIndicator() {
        try {
            CircularProgressIndicator cpi = findViewById(R.id.cpiViewCustomerHolidayNtfn);
            if (cpi != null) {
                Timber.d("\nhideMaterialComponentCircularProgressIndicator");
                cpi.hide();
            }
        } catch (Exception e) {
            Timber.e("\nhideMaterialComponentCircularProgressIndicator\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * Delete one more rows from the main linear layout.
     *
     * @param viewGroupParent one view of the row
     * @param viewChild       another view of the row
     */
    private void deleteSelectedRowView(ViewGroup viewGroupParent, ConstraintLayout viewChild) {
        Timber.d(" deleteSelectedRowView");
        if (viewGroupParent != null && viewChild != null) {
            try {
                viewGroupParent.removeView(viewChild);
                viewGroupParent.invalidate();
                // set the status text
                setTextViewStatus();
                Timber.d("deleteSelectedRowView -> remove view and set the status text");
            } catch (Exception e) {
                Timber.e("deleteSelectedRowView -> remove View,  Exception: " + e.getLocalizedMessage());
            }

        }
    }

    /**
     * Show an alert dialog to submit transactions.
     */
    private void showDialogFragment(String title, String message, ArrayList<ScreenLine> screenLineArrayList,
                                    String fragment_Tag, String positiveButtonText,
                                    String negativeButtonText, String iconImageView) {
        Timber.d(" showDialogFragment ");
        // Needs title, message and tag; a null positive text is passed on as it is. The tag is
        // also the key sendInput switches on to decide what the answer means.
        if (title != null && message != null && fragment_Tag != null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            //creating an object of the dialog fragment class
            DialogFragment alertDialogFragment = AlertDialogFragment.newInstance(
                    null,
                    title, // this text view is for the title of the dialog
                    message, // this text view is for the message of the dialog
                    null,
                    positiveButtonText,
                    null,
                    negativeButtonText,
                    iconImageView,
                    fragment_Tag,
                    null,
                    null,
                    null,
                    null,
                    null,
                    -1,
                    screenLineArrayList);
            //show the dialog fragment
            Fragment alertDialogFragmentFromByTag = getSupportFragmentManager().findFragmentByTag(fragment_Tag);
            // A fragment already registered under this tag is removed in the same transaction that
            // shows the new one, so a repeated click replaces the dialog with that tag instead of
            // adding a second.
            if (alertDialogFragmentFromByTag != null) {
                ft.remove(alertDialogFragmentFromByTag);
            }
            // show adds the dialog to the prepared transaction and commits it together with the
            // removal.
            alertDialogFragment.show(ft, fragment_Tag);
        }

    }

    /**
     * Receives a dialog's answer after the superclass handles it. buttonPressed ("Confirm",
     * "Cancel" or "OK") and fragment_Tag select the action, and both must be non-null, since a
     * switch on a null String throws NullPointerException. Confirm writes the record from the
     * returned list, Cancel undoes a pending edit and resets the screen, OK only logs.
     */
    @Override
    public void sendInput(String response_0, String fragment_Tag, String buttonPressed, Date testDate_1, Date testDate_2, ArrayList<ScreenLine> screenLineArrayList) {
        super.sendInput(response_0, fragment_Tag, buttonPressed, testDate_1, testDate_2, screenLineArrayList);
        Timber.d("sendInput-> getting information from alert dialog  button: %s", buttonPressed);
        Timber.d("sendInput-> getting information from alert dialog method: %s", fragment_Tag);
        Timber.d("sendInput-> getting information from alert dialog input: %s", response_0);
        // The result reuses the activity's starting intent, so the returned data still carries the
        // extras this screen was started with next to the ones added below.
        Intent intent = getIntent();
        switch (buttonPressed) {
            case "Confirm":
                Timber.d("sendInput-> Confirm");
                switch (fragment_Tag) {
                    case "addRecordAlertDialogFragment":
                        Timber.d("sendInput-> Confirm, addRecordAlertDialogFragment");
                        if (screenLineArrayList != null && !screenLineArrayList.isEmpty()) {
                            // insert afterword
                            StopRestart stopRestart = null;
                            String stop = null, start = null;
                            try {
                                // Only the last line's record is kept; every dialog this screen
                                // opens carries a one-line list.
                                for (ScreenLine sl : screenLineArrayList) {
                                    stopRestart = sl.getStopRestart();
                                    stop = sl.getStopRestart().getStop();
                                    start = sl.getStopRestart().getRestart();
                                }
                            } catch (Exception e) {
                                Timber.e(" sendInput - getting information from alert dialog button Confirm method addRecordAlertDialogFragment, get info from screen line Exception: \n" + e.getLocalizedMessage());
                            }

                            // A null record, from an empty list or a failure reading it, skips the
                            // whole write.
                            if (stopRestart != null) {
                                try {
                                    // The record is saved, then the StopRestartBridge update gets
                                    // its URN, Ident, type and both dates with a final argument of
                                    // 1. Each later step has its own try, so a failure here is
                                    // logged and the transaction, hide and result still follow.
                                    stopRestart.save();
                                    Timber.d("sendInput-> Confirm, addRecordAlertDialogFragment, add StopRestart record");
                                    StopRestartBridge stopRestartBridge = new StopRestartBridge();
                                    StopRestartBridgeKt.updateStopRestartTableDataMatchingUrnIdentTypeWidthStopAndRestart(stopRestart.getURN(),
                                            stopRestart.getIdent(),
                                            stopRestart.getType(),
                                            stop, start, 1);
                                } catch (Exception e) {
                                    Timber.e(" sendInput - getting information from alert dialog button Confirm method addRecordAlertDialogFragment, delete record, Exception: \n" + e.getLocalizedMessage());
                                }
                                // The transaction and the result need both dates; without them the
                                // screen stays open.
                                if (stop != null && start != null) {
                                    // Create transaction for adding the record
                                    try {
                                        // it is ntfn
                                        if (isNtfn) {
                                            // NTFN adds pass "1," plus the NTFN type, so type 3
                                            // gives "1,3"; holiday adds pass "0," plus the restart
                                            // date. Both use an empty first argument and the stop
                                            // date second.
                                            stopRestart.insertTransaction("", stop, "1," + stopRestart.getNTFNType());
                                            Timber.d("sendInput-> Confirm, addRecordAlertDialogFragment, add NTFN transaction ");
                                        } else {
                                            stopRestart.insertTransaction("", stop, "0," + start);
                                            Timber.d("sendInput-> Confirm, addRecordAlertDialogFragment, add holiday transaction ");
                                        }
                                        toastBlue(getString(R.string.message_transaction_successfu));
                                    } catch (Exception e) {
                                        Timber.e(" sendInput - getting information from alert dialog button Confirm method addRecordAlertDialogFragment, create transaction, Exception: \n" + e.getLocalizedMessage());
                                    }
                                    try {
                                        // Views are hidden before setResult and finish.
                                        hideViewsWhenSavingData();
                                        Timber.d(" sendInput - getting information from alert dialog button Confirm method addRecordAlertDialogFragment, hide some views");
                                    } catch (Exception e) {
                                        Timber.e(" sendInput - getting information from alert dialog button Confirm method addRecordAlertDialogFragment, hide some views or AVL, Exception: \n" + e.getLocalizedMessage());
                                    }
                                    try {
                                        Timber.d("sendInput-> Confirm, addRecordAlertDialogFragment, send Intent");
                                        // Result keys: STOP and STRT hold the stored-form dates,
                                        // DEL and EDIT say which action ran (here neither, meaning
                                        // an add), IS_IT_NTFN the screen kind.
                                        intent.putExtra("STOP", stop);
                                        intent.putExtra("STRT", start);
                                        intent.putExtra("DEL", false);
                                        intent.putExtra("EDIT", false);
                                        if (isNtfn) {
                                            intent.putExtra("IS_IT_NTFN", true);
                                        } else {
                                            intent.putExtra("IS_IT_NTFN", false);
                                        }
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    } catch (Exception e) {
                                        Timber.e(" sendInput - getting information from alert dialog button Confirm method addRecordAlertDialogFragment, set result intent, Exception: \n" + e.getLocalizedMessage());
                                    }
                                }
                            }
                        }
                        break;
                    case "editRecordAlertDialogFragment":
                        Timber.d("sendInput-> Confirm, editRecordAlertDialogFragment");
                        if (screenLineArrayList != null && !screenLineArrayList.isEmpty()) {
                            // update afterword
                            StopRestart stopRestart_ = null;
                            String stop = null, start = null;
                            try {
                                for (ScreenLine sl : screenLineArrayList) {
                                    stopRestart_ = sl.getStopRestart();
                                    stop = sl.getStopRestart().getStop();
                                    start = sl.getStopRestart().getRestart();
                                }
                            } catch (Exception e) {
                                Timber.e(" sendInput - getting information from alert dialog button Confirm method editRecordAlertDialogFragment, get info from screen line Exception: \n" + e.getLocalizedMessage());
                            }

                            if (stopRestart_ != null) {
                                try {
                                    // An edit saves over the same record and then calls the same
                                    // bridge update as an add.
                                    stopRestart_.save();
                                    Timber.d("sendInput-> Confirm, editRecordAlertDialogFragment, add StopRestart record");
                                    StopRestartBridge stopRestartBridge = new StopRestartBridge();
                                    StopRestartBridgeKt.updateStopRestartTableDataMatchingUrnIdentTypeWidthStopAndRestart(stopRestart_.getURN(),
                                            stopRestart_.getIdent(),
                                            stopRestart_.getType(),
                                            stop, start, 1);
                                } catch (Exception e) {
                                    Timber.e(" sendInput - getting information from alert dialog button Confirm method editRecordAlertDialogFragment, delete record, Exception: \n" + e.getLocalizedMessage());
                                }

                                if (stop != null && start != null) {
                                    // Create transaction for editing the record
                                    try {
                                        if (isNtfn) {
                                            // Edit transactions pass stop and restart dates, then
                                            // "1," NTFN type "," restart for NTFN, so type 3 gives
                                            // "1,3," followed by the restart text, or "0," plus
                                            // the restart for holidays.
                                            stopRestart_.insertTransaction(stop, start, "1," + stopRestart_.getNTFNType() + "," + start);
                                            Timber.d("sendInput-> Confirm, editRecordAlertDialogFragment, add NTFN transaction");
                                        } else {
                                            stopRestart_.insertTransaction(stop, start, "0," + start);
                                            Timber.d("sendInput-> Confirm, editRecordAlertDialogFragment, add holiday transaction ");
                                        }
                                        toastBlue(getString(R.string.message_transaction_successfu));
                                    } catch (Exception e) {
                                        Timber.e(" sendInput - getting information from alert dialog button Confirm method editRecordAlertDialogFragment, create transaction, Exception: \n" + e.getLocalizedMessage());
                                    }
                                    try {
                                        hideViewsWhenSavingData();
                                        Timber.d(" sendInput - getting information from alert dialog button Confirm method editRecordAlertDialogFragment, hide some views");
                                    } catch (Exception e) {
                                        Timber.e(" sendInput - getting information from alert dialog button Confirm method editRecordAlertDialogFragment, hide some views or AVL, Exception: \n" + e.getLocalizedMessage());
                                    }
                                    try {
                                        Timber.d("sendInput-> Confirm, editRecordAlertDialogFragment, send Intent");
                                        intent.putExtra("STOP", stop);
                                        intent.putExtra("STRT", start);
                                        intent.putExtra("DEL", false);
                                        // EDIT true tells the caller the record was edited.
                                        intent.putExtra("EDIT", true);
                                        if (isNtfn) {
                                            // it is ntfn
                                            intent.putExtra("IS_IT_NTFN", true);
                                        } else {
                                            // it is holiday
                                            intent.putExtra("IS_IT_NTFN", false);
                                        }
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    } catch (Exception e) {
                                        Timber.d("sendInput-> Confirm, editRecordAlertDialogFragment, send Intent, Exception:\n %s", e.getLocalizedMessage());
                                    }
                                }
                            }
                        }
                        break;
                    case "deleteRecordAlertDialogFragment":
                        Timber.d("sendInput-> Confirm, deleteRecordAlertDialogFragment");
                        if (screenLineArrayList != null && !screenLineArrayList.isEmpty()) {
                            // -1 means no id was read; without an id nothing is deleted and the
                            // screen stays open.
                            long id = -1;
                            StopRestart stopRestart_ = null;
                            String stop = null, start = null;
                            try {
                                for (ScreenLine sl : screenLineArrayList) {
                                    id = sl.getStopRestart().getId();
                                    stop = sl.getStopRestart().getStop();
                                    start = sl.getStopRestart().getRestart();
                                }
                            } catch (Exception e) {
                                Timber.e(" sendInput - getting information from alert dialog button Confirm method deleteRecordAlertDialogFragment, get info from screen line Exception: \n" + e.getLocalizedMessage());
                            }
                            if (id != -1) {
                                try {
                                    // The record is loaded before the delete because the bridge
                                    // call needs its URN, Ident, dates and type after the row is
                                    // gone. If it is not found, the row is still deleted by id,
                                    // the bridge call throws on the null record and is logged, and
                                    // the transaction and result are skipped.
                                    stopRestart_ = StopRestart.findById(StopRestart.class, id);
                                    Timber.d("sendInput-> Confirm, deleteRecordAlertDialogFragment, find StopRestart record");
                                } catch (Exception e) {
                                    Timber.e(" sendInput - getting information from alert dialog button Confirm method deleteRecordAlertDialogFragment, find the stop restart record, Exception: \n" + e.getLocalizedMessage());
                                }
                                try {
                                    String[] args = {String.valueOf(id)};
                                    // Deletes by primary key with the id bound as an argument.
                                    StopRestart.deleteAll(StopRestart.class, "ID = ?", args);
                                    Timber.d("sendInput-> Confirm, deleteRecordAlertDialogFragment, delete StopRestart record");
                                    StopRestartBridge stopRestartBridge = new StopRestartBridge();
                                    StopRestartBridgeKt.deleteStopRestartRecordMatchingUrnIdentStopRestartType(stopRestart_.getURN(),
                                            stopRestart_.getIdent(),
                                            stopRestart_.getStop(),
                                            stopRestart_.getRestart(),
                                            stopRestart_.getType(),
                                            1);
                                } catch (Exception e) {
                                    Timber.e(" sendInput - getting information from alert dialog button Confirm method deleteRecordAlertDialogFragment, delete record, Exception: \n" + e.getLocalizedMessage());
                                }
                                if (stopRestart_ != null && stop != null && start != null) {
                                    // Create transaction for deleting the record
                                    try {
                                        if (isNtfn) {
                                            // Delete transactions pass the stop date, an empty
                                            // second argument and only the kind code, "1" for NTFN
                                            // or "0" for holiday.
                                            stopRestart_.insertTransaction(stop, "", "1");
                                            Timber.d("sendInput-> Confirm, deleteRecordAlertDialogFragment, add NTFN transaction");
                                        } else {
                                            stopRestart_.insertTransaction(stop, "", "0");
                                            Timber.d("sendInput-> Confirm, deleteRecordAlertDialogFragment, add holiday transaction");
                                        }
                                        toastBlue(getString(R.string.message_transaction_successfu));
                                    } catch (Exception e) {
                                        Timber.e(" sendInput - getting information from alert dialog button Confirm method deleteRecordAlertDialogFragment, create transaction, Exception: \n" + e.getLocalizedMessage());
                                    }
                                    try {
                                        hideViewsWhenSavingData();
                                        Timber.d(" sendInput - getting information from alert dialog button Confirm method deleteRecordAlertDialogFragment, hide some views");
                                    } catch (Exception e) {
                                        Timber.e(" sendInput - getting information from alert dialog button Confirm method deleteRecordAlertDialogFragment, hide some views or AVL, Exception: \n" + e.getLocalizedMessage());
                                    }
                                    try {
                                        Timber.d("sendInput-> Confirm, deleteRecordAlertDialogFragment, send Intent");
                                        intent.putExtra("STOP", stop);
                                        intent.putExtra("STRT", start);
                                        // DEL true tells the caller the record was deleted.
                                        intent.putExtra("DEL", true);
                                        intent.putExtra("EDIT", false);
                                        if (isNtfn) {
                                            // it is ntfn
                                            intent.putExtra("IS_IT_NTFN", true);
                                        } else {
                                            // it is holiday
                                            intent.putExtra("IS_IT_NTFN", false);
                                        }
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    } catch (Exception e) {
                                        Timber.e(" sendInput - getting information from alert dialog button Confirm method deleteRecordAlertDialogFragment, set result intent, Exception: \n" + e.getLocalizedMessage());
                                    }
                                }
                            }
                        }
                        break;
                }
                break;
            case "Cancel":
                Timber.d("sendInput-> Cancel");
                switch (fragment_Tag) {
                    case "testAlertDialogFragment":
                        Timber.d("sendInput-> Cancel, testAlertDialogFragment ");
                        break;
                }
                // An edit that was not saved gets its stored restart date back.
                if (("editRecordAlertDialogFragment".equals(fragment_Tag) || "cancelEditRecordAlertDialogFragment".equals(fragment_Tag))
                        && screenLineArrayList != null) {
                    // Applies to both the confirm-edit and the refused-edit dialogs, each opened
                    // after saveButtonClick had changed the record's restart date, and possibly
                    // its NTFN type, in memory. Each record is re-read by id and those two fields
                    // are copied back; the other fields are left as they are.
                    try {
                        for (ScreenLine sl : screenLineArrayList) {
                            StopRestart stored = StopRestart.findById(StopRestart.class, sl.getStopRestart().getId());
                            if (stored != null) {
                                sl.getStopRestart().setRestart(stored.getRestart());
                                sl.getStopRestart().setNTFNType(stored.getNTFNType());
                            }
                        }
                    } catch (Exception e) {
                        Timber.e(" sendInput - Cancel, restore edited record, Exception: \n" + e.getLocalizedMessage());
                    }
                }
                // Resets the screen to add mode; this call goes through the one-second click guard
                // like a button press.
                cancelButtonClick();
                // Shown for every Cancel answer, including the warning dialogs that offer nothing
                // else.
                toastYellow(getString(R.string.message_transaction_canceled));
                break;
            case "OK":
                Timber.d("sendInput-> OK");
                switch (fragment_Tag) {
                    case "testAlertDialogFragment":
                        Timber.d("sendInput-> OK, testAlertDialogFragment");
                        break;
                }
                break;
        }
    }

    /**
     * Display a yellow toast.
     *
     * @param message text written on the toast
     */
    @SuppressLint("ShowToast")
    private void toastYellow(String message) {
        // Inflates the shared toast_custom layout, sets the text, the yellow shape and the error
        // outline icon, and shows it for Toast.LENGTH_LONG; used after any dialog Cancel.
        final View toastLayout = getLayoutInflater().inflate(R.layout.toast_custom,
                findViewById(R.id.llh_toast_custom_root));

        // set a message
        TextView tvTextLayout = toastLayout.findViewById(R.id.tv_toast_text);
        tvTextLayout.setText(message);

        // set color
        View LLH_Toast_LinearLayoutHorizontal = toastLayout.findViewById(R.id.llh_toast_custom_root);
        LLH_Toast_LinearLayoutHorizontal.setBackgroundResource(R.drawable.toast_shape_yellow);

        // set image
        View IV_Toast_ImageView = toastLayout.findViewById(R.id.iv_toast_image);
        IV_Toast_ImageView.setBackgroundResource(R.drawable.ic_outline_error_outline_black_72);

        // display toast
        Toast toast = new Toast(getBaseContext());
        toast.setView(toastLayout);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Display a blue toast.
     *
     * @param message text written on the toast
     */
    @SuppressLint("ShowToast")
    private void toastBlue(String message) {
        // Same layout with the blue shape and the check-circle icon; used after a written
        // transaction and when a reason is picked.
        final View toastLayout = getLayoutInflater().inflate(R.layout.toast_custom,
                findViewById(R.id.llh_toast_custom_root));

        // set a message
        TextView tvTextLayout = toastLayout.findViewById(R.id.tv_toast_text);
        tvTextLayout.setText(message);

        // set color
        View LLH_Toast_LinearLayoutHorizontal = toastLayout.findViewById(R.id.llh_toast_custom_root);
        LLH_Toast_LinearLayoutHorizontal.setBackgroundResource(R.drawable.toast_shape_blue);

        // set image
        View IV_Toast_ImageView = toastLayout.findViewById(R.id.iv_toast_image);
        IV_Toast_ImageView.setBackgroundResource(R.drawable.ic_outline_check_circle_black_72);

        // display toast
        Toast toast = new Toast(getBaseContext());
        toast.setView(toastLayout);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Display a red toast.
     *
     * @param message text written on the toast
     */
    @SuppressLint("ShowToast")
    private void toastRed(String message) {
        final View toastLayout = getLayoutInflater().inflate(R.layout.toast_custom,
                findViewById(R.id.llh_toast_custom_root));

        // set a message
        TextView tvTextLayout = toastLayout.findViewById(R.id.tv_toast_text);
        tvTextLayout.setText(message);

        // set color
        View LLH_Toast_LinearLayoutHorizontal = toastLayout.findViewById(R.id.llh_toast_custom_root);
        LLH_Toast_LinearLayoutHorizontal.setBackgroundResource(R.drawable.toast_shape_red);

        // set image
        View IV_Toast_ImageView = toastLayout.findViewById(R.id.iv_toast_image);
        IV_Toast_ImageView.setBackgroundResource(R.drawable.ic_outline_error_outline_black_72);

        // display toast
        Toast toast = new Toast(getBaseContext());
        toast.setView(toastLayout);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * This method is called by the system before the activity is destroyed and its state is kept in the given Bundle
     *
     * @param outState the given bundle (is like a map)
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Timber.d(" onSaveInstanceState");
    }

    /**
     * This method is invoked if the activity is destroyed and recreated.
     *
     * @param savedInstanceState bundle
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Timber.d(" onRestoreInstanceState");
    }

}
