/*
 * Builds the day's delivery list for a driver, one coloured row per customer, and lets the driver
 * open a customer or edit that customer's delivery instructions. onCreate sets up the view models,
 * starts a one-shot location read and the search view, and restores a row position passed in the
 * intent. findAllAccounts overrides the ViewCollections hook and also runs when the search view
 * closes. It first waits for a worker thread to fill a static map of URNs with delivery details,
 * then queries the Sugar database and colours each Account row through
 * setLineBackgroundColorAndLineType and its slbcat_part helpers. A click listener keeps per-row
 * state: the first tap highlights a row and shows driver messages or the delivery-instruction
 * dialog, and a second tap on the same row opens ViewESOPCustomer. Dialog results return through
 * sendInput, which records approvals and saves or deletes delivery instructions in both the Sugar
 * records and the Room bridge functions.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.viewesopcustomers;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.orm.SugarDb;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Helpers.DairyWeek;
import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.FirebaseHelper;
import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Helpers.ScreenLineAdapter;
import net.melreno.paragonandroid.Helpers.SugarDBHelper;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Interfaces.OnAlertDialogFragmentListener;
import net.melreno.paragonandroid.Models.Customer;
import net.melreno.paragonandroid.Models.DeliverySession;
import net.melreno.paragonandroid.Models.DriverMessage;
import net.melreno.paragonandroid.Models.HHTransaction;
import net.melreno.paragonandroid.Models.OrderSession;
import net.melreno.paragonandroid.Models.StopRestart;
import net.melreno.paragonandroid.Screens.AlertDialogFragment;
import net.melreno.paragonandroid.constants.ConstantThreads;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.CustomerBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.CustomerBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.DriverMessageBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.DriverMessageBridgeKt;
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.location.LocationDetails;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.location.LocationViewModel;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.location.LocationViewModelFactory;
import net.melreno.paragonandroid.mvvmsugarorm.ui.viewcollections.ViewCollections;
import net.melreno.paragonandroid.mvvmsugarorm.ui.viewesopcustomer.ViewESOPCustomer;

import timber.log.Timber;

/**
 * Implementing OnAlertDialogFragmentListener is what routes every AlertDialogFragment button press
 * opened here back into sendInput, keyed by the button text and the dialog's method tag.
 */
public class ViewESOPCustomers extends ViewCollections implements OnAlertDialogFragmentListener {

    /**
     * Besides naming the class, this value is sent as the FROM_SCREEN_1 extra when the detail
     * screen is opened, so the receiving screen can tell where it was started from.
     */
    private static final String TAG = ViewESOPCustomers.class.getSimpleName();


    /**
     * Built in initViewModel; the shown code uses it only to record the acknowledgement
     * transaction when a driver confirms a message in sendInput.
     */
    private ViewESOPCustomersViewModel viewModel;

    /**
     * Provides the location LiveData read by getLatestPositionByOneTimeObserver; it must be set by
     * initLocationViewModel before requestLocationUpdates runs.
     */
    private LocationViewModel locationViewModel;

    /**
     * Ordering matters here: timing starts first, then the layout, then super.onCreate, then both
     * view models, and only after that the location calls, because requestLocationUpdates
     * dereferences locationViewModel. The search view and the restored row position come last,
     * once the layout exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        long startTimeMethod = 0;
        try {
            // This start time is kept in a field so onResume can report how long the whole screen
            // took to appear, not just how long onCreate took.
            lngStartTimeBuildingViewInMillis = System.currentTimeMillis();
            Timber.d("onCreate-> start time to build the View for Activity");
        } catch (Exception e) {
            Timber.e("onAttach-> start time to building the View for Activity, Exception:\n %s", e.getLocalizedMessage());
        }
        try {
            startTimeMethod = System.currentTimeMillis();
        } catch (Exception e) {
            Timber.e("onCreate-> start time to execute the method, Exception:\n %s", e.getLocalizedMessage());
        }
        // The content view is set before super.onCreate, so the layout is already in place for
        // whatever the parent class does during its own onCreate.
        setContentView(R.layout.activity_view_esop_customers);
        super.onCreate(savedInstanceState);

        Timber.d("onCreate");

        // 1. init the view model
        initViewModel();

        // init location view model
        initLocationViewModel();

        // Location is requested early so a fix may already be cached when a driver message is
        // confirmed later; the one-shot observer fills latitude and longitude asynchronously, so
        // both can still be null when they are read.
        try {
            requestLocationUpdates();
            getLatestPositionByOneTimeObserver();
            Timber.d("\nonCreate\nset latest location");
        } catch (Exception e) {
            Timber.e("\nonCreate\nset latest location \nException:\n %s",e.getLocalizedMessage());

        }

        // Keeps the display awake while this list is in the foreground, since the flag is bound to
        // this window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        TextView datetextView = findViewById(R.id.dateInView);
        // curDate comes from ViewCollections; the header shows it with DateHelper's
        // weekday-day-month-year pattern, while the SQL in findAllAccounts uses a separate
        // year-month-day pattern.
        datetextView.setText(DateHelper.sdf__EEE_dd_MM_yyyy.format(curDate));

        // The searchable configuration is looked up for this activity's component name, so
        // submitted queries go to whatever this activity declares as searchable.
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = findViewById(R.id.searchView);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {

            // Closing the search rebuilds the full list. The clear is needed because
            // findAllAccounts appends to allAccounts; without it every row would appear twice.
            // slAdapter is read after findAllAccounts, so the notify reaches the new adapter it
            // creates.
            @Override
            public boolean onClose() {
                Timber.d("onClose allAccounts size %s", allAccounts.size());
                allAccounts.clear();
                findAllAccounts();
                slAdapter.notifyDataSetChanged();
                return false;
            }
        });


        // Intent extras are optional. TYPE is read and compared with the esop_deliveries string id
        // but only logged. SELECTED_LINE_POSITION_1 restores the row the driver last opened, so
        // returning from the detail screen lands on the same customer.
        try {
            Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            if (extras != null) {
                Timber.d("onCreate-> bundle keys:\n %s", extras.keySet());
                if (extras.containsKey("TYPE")) {
                    int key_TYPE = extras.getInt("TYPE", 0);
                    Timber.d("onCreate-> TYPE key: %s", key_TYPE);
                    if (key_TYPE == R.string.esop_deliveries) {
                        Timber.d("onCreate-> TYPE is esop deliveries: %s", key_TYPE);
                    }
                }
                if (extras.containsKey("SELECTED_LINE_POSITION_1")) {
                    lastPosition = extras.getInt("SELECTED_LINE_POSITION_1", 0);
                    Timber.d("onCreate-> get last selected position from esop customers: %s", lastPosition);
                    // The scroll jump happens only if listview already exists at this point;
                    // otherwise lastPosition is simply kept for onResume.
                    if (listview != null) {
                        Timber.d("onCreate-> jump to selected position, esop customers: %s", lastPosition);
                        //jump to selected position index
                        listview.setSelection(lastPosition);
                    }
                }
            }
        } catch (Exception e) {
            Timber.e("onCreate -> get last selected position from esop customer(s), Exception:\n %s",  e.getLocalizedMessage());
        }

        try {
            long endTimeMethod = System.currentTimeMillis();
            // The elapsed milliseconds are scaled to seconds by multiplying by .001, so 1250 ms is
            // logged as 1.25 seconds.
            String lngTotalTimeOfTransaction = "" + (endTimeMethod - startTimeMethod) * .001;
            String lng_log_msg = "onCreate-> end time to execute the method takes: " + lngTotalTimeOfTransaction + " seconds";
            Timber.d(lng_log_msg);
        } catch (Exception e) {
            Timber.e("onCreate-> end time to execute the method, Exception:\n %s",  e.getLocalizedMessage());
        }

    }// end of the on create method


    /**
     * Re-enables the list and the last clicked view on return, then repaints lastLine. When
     * DELIVERYCONFIRM is set the row turns darkgreen first; in both branches the row at
     * lastPosition is checked only when the line's state is above zero, so state 1 (lightyellow
     * rows) shows checked and state 0 does not.
     */
    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume ");
        listview.setEnabled(true);

        if (mClickView != null) {
            mClickView.setEnabled(true);

        }
        Timber.d("onResume allAccounts " + allAccounts.size());


        if (lastLine != null) {
            if (DELIVERYCONFIRM) {
                Timber.e("onResume lastLine " + lastLine.toString() + " delivery confirmed ");

                lastLine.setBackgroundColorType("darkgreen");
                listview.setItemChecked(lastPosition, (lastLine.getState() > 0 ? true : false));
                listview.invalidateViews();
            } else {
                Timber.e("onResume lastLine " + lastLine.toString() + " delivery not confirmed ");
                listview.setItemChecked(lastPosition, (lastLine.getState() > 0 ? true : false));
                listview.invalidateViews();
            }
        }
        // The analytics instance is fetched on every resume and the screen is logged under the
        // name Deliveries; any failure is only logged so the screen still opens.
        try {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            FirebaseHelper.firebaseLogSetScreenName(mFirebaseAnalytics, "Deliveries");
        } catch (Exception e) {
            Timber.e("onResume-> FirebaseAnalytics.Event.SCREEN_VIEW, Exception:\n %s",  e.getLocalizedMessage());
        }
        try {
            // Measures from the time stored at the start of onCreate to this resume, so it covers
            // layout, database load and first bind, e.g. 2400 ms logs as 2.4 seconds.
            long endTimeBuildingView = (System.currentTimeMillis() - lngStartTimeBuildingViewInMillis);
            String lng_build_the_view = "" + endTimeBuildingView * .001;
            String lng_log_msg = "onResume-> end time to build the View for Activity takes: " + lng_build_the_view + " seconds";
            Timber.d(lng_log_msg);
        } catch (Exception e) {
            Timber.e("onResume-> end time to building the View for Activity, Exception:\n %s",  e.getLocalizedMessage());
        }
    }

    /**
     * The list is enabled again on pause as well as on resume, so it is never left disabled when
     * the activity comes back.
     */
    @Override
    public void onPause() {
        super.onPause();
        listview.setEnabled(true);
    }

    /**
     * Sent unchanged as the DLY_PRCSSNG extra when the detail screen is opened; the shown code
     * never changes it from true.
     */
    private Boolean dailyProcessing = true;

    // Mobile Analytics variables
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * lastLine and lastPosition are read in onResume to repaint and re-check the last selected
     * row; lastPosition is also set from the SELECTED_LINE_POSITION_1 extra.
     */
    private ScreenLine lastLineScreenLine;
    private ViewESOPCustomers.Account lastLine;
    private int lastPosition;
    private View mClickView;
    /**
     * Time of the last accepted second tap, in SystemClock.elapsedRealtime units, used by
     * lineClickSecondTime to drop taps that come less than 1000 ms apart.
     */
    private long mLastClickTime = 0;

    /**
     * Static so its value survives across activity instances; lineClickSecondTime sets it to false
     * just before leaving, and onResume reads it to choose between the darkgreen repaint and the
     * plain re-check.
     */
    public static boolean DELIVERYCONFIRM;

    /**
     * Rebuilt on each first tap on a customer that has driver messages, holding message index to
     * false for every dialog shown; sendInput sets it back to null after a confirm that carries
     * record ids.
     */
    private static HashMap<Integer, Boolean> hashMapDriverMessageWasApproved;

    /**
     * Static flag read by the worker thread at the end of its run; the shown run only reads it.
     */
    private static AtomicBoolean abAbortedGetHashMapUrnValidDeliveryDetails = new AtomicBoolean(false);
    /**
     * Static map of URN to delivery-details text, replaced by the worker thread and read by
     * findAllAccounts only after the thread group has no active threads. Being static, it is
     * shared by every instance of this screen.
     */
    private static HashMap<String,String> sHashMapUrnWithValidDeliveryDetails = null;


    // start time to build the View for the activity
    private long lngStartTimeBuildingViewInMillis = 0L;


    // init view model
    private void initViewModel() {
        // The factory receives the application context, so the view model does not hold this
        // activity; ViewModelProvider scoped to the activity returns the same instance after a
        // configuration change.
        Timber.d("->");
        Context context = getApplicationContext();
        ViewESOPCustomersViewModelFactory factory = new ViewESOPCustomersViewModelFactory(context);
        viewModel = new ViewModelProvider(this, factory).get(ViewESOPCustomersViewModel.class);
    }

    /**
     * Same pattern as initViewModel: a factory with the application context, scoped to this
     * activity, so the location view model survives rotation.
     */
    private void initLocationViewModel() {
        Timber.d("\ninitLocationViewModel");
        LocationViewModelFactory factory = new LocationViewModelFactory(getApplicationContext());
        locationViewModel = new ViewModelProvider(this, factory).get(LocationViewModel.class);
    }

    /**
     * Must run after initLocationViewModel; it only asks the location view model to begin updates,
     * and the result arrives through the LiveData read in getLatestPositionByOneTimeObserver.
     */
    private void requestLocationUpdates() {
        Timber.d("\nrequestLocationUpdates");
        locationViewModel.startLocationUpdates();
    }


    // get latest position by one time observer
    private String latitude = null;
    /**
     * latitude and longitude hold the most recent one-shot fix as strings; sendInput passes them
     * to the view model and then resets both to null, so each confirmation needs a fresh reading.
     */
    private String longitude = null;
    /**
     * Observes the location LiveData and removes itself after the first value, so only one reading
     * is taken per call. A null value still removes the observer and leaves latitude and longitude
     * as they were. When the LiveData already holds a value and the activity is started, it can be
     * delivered during observe itself, which is how sendInput can read a position straight after
     * calling this.
     */
    private void getLatestPositionByOneTimeObserver() {
        Timber.d("\ngetLatestPositionByOneTimeObserver");
        final LiveData<LocationDetails> mLocationDetailsObservable = locationViewModel.getLocationLiveData();
        mLocationDetailsObservable.observe(this, new Observer<LocationDetails>() {
            @Override
            public void onChanged(LocationDetails locationDetails) {
                if(locationDetails != null){
                    latitude = locationDetails.getLatitude();
                    longitude = locationDetails.getLongitude();

                }
                mLocationDetailsObservable.removeObserver(this);
            }
        });
    }


    @Override
    protected void findAllAccounts() {

        Timber.d("findAllAccounts");

        /*
         *   Loads the urn's with valid delivery details in a background thread
         *   and waits for the thread group to finish before building the list
         * */

        // getting HashMap<String,String> sHashMapUrnWithValidDeliveryDetails
        String strThreadName = "threadGetHashMapUrnValidDeliveryDetails";
        // A fresh group per call, so the polling loop below sees only the thread started for this
        // load and not threads left from earlier calls.
        ThreadGroup threadGroup = new ThreadGroup("threadGroupViewESOPCustomersMainInputs");

        {
            ConstantThreads.logThreadInfo("view esop customers get main hashmap inputs starts");
            try {
                // The loop blocks the calling thread, sleeping 8 ms per pass until the group has
                // no active threads; a 40 ms load gives about five passes. If the thread name were
                // empty no thread starts and the loop exits at once.
                startNewThreadGetHashMapUrnWithValidDeliveryDetails(threadGroup, strThreadName);
                int x = 1;
                while (ConstantThreads.isThreadGroupHaveActiveThreads(threadGroup)) {
                    try {
                        Timber.d("findAllAccounts-> while loop, add 8 millis to Thread to sleep in thread group times x : %s", x);
                        Thread.sleep(8L);
                        ++x;
                    } catch (Exception e) {
                        Timber.e("findAllAccounts-> while loop, add 8 millis to Thread to sleep in thread group times x , Exception:\n %s",  e.getLocalizedMessage());
                    }
                }
                ConstantThreads.logThreadInfo("view esop customers get main hashmap inputs ends");
            } catch (Exception e) {
                Timber.e(" findAllAccounts-> get main hashmap inputs, Exception:\n %s", e.getLocalizedMessage());
            }
        }
        // The list is built only when the worker has finished; if the group still reported an
        // active thread here, the list and listeners would not be set up on this call.
        if (!ConstantThreads.isThreadGroupHaveActiveThreads(threadGroup)) {
            SugarDb the_connection = null;
            Cursor cursor = null;
            try {
                the_connection = SugarDBHelper.establishConnectionToSugarDb();
                // Left join so customers with no order session for curDate still appear. For each
                // customer, Expected counts the day's order sessions and Delivered counts those
                // with a delivery id. Example: three sessions, one with a delivery id, gives
                // Expected 3 and Delivered 1; a customer with no sessions gives 0 and 0, because
                // the single null-joined row falls into the else 0 branch. Rows follow
                // Delivery_Order_No, the driver's route order.
                String SelectSQL = String.format("select c.Account_Name as Account_Name, c.Urn as Urn, c.Ordering_Method as Ordering_Method, count(o.id) as Expected, SUM(case when o.Delivery_Id is null then 0 else 1 end) as Delivered from Customer c left join Order_Session o on c.Urn = o.Urn and o.Date='%s'  where c.Delivery_Order_No is not null group by c.Account_Name, c.Urn order by c.Delivery_Order_No", DateHelper.sdf__yyyy_MM_dd.format(curDate));
                Timber.d("findAllAccounts %s", SelectSQL);

                cursor = the_connection.getDB().rawQuery(SelectSQL, null);

                int idxName = cursor.getColumnIndex("Account_Name");
                int idxURN = cursor.getColumnIndex("Urn");
                int idxDelivered = cursor.getColumnIndex("Delivered");
                // On an empty result moveToFirst leaves the cursor after the last row, so the loop
                // body never runs and the list stays empty.
                cursor.moveToFirst();
                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {
                    Account ln = new Account();
                    ln.setText(cursor.getString(idxName));

                    ln.setURN(cursor.getString(idxURN));

                    // Count of delivered sessions
                    boolean needAsterisk;
                    // needAsterisk means at least one of today's order sessions already has a
                    // delivery id; if the column cannot be read it falls back to false so the row
                    // is still added.
                    try {
                        needAsterisk = (cursor.getInt(idxDelivered) > 0);
                    } catch (Exception e) {
                        needAsterisk = false;
                        Timber.e(" findAllAccounts-> get Delivered value, Exception:\n %s", e.getLocalizedMessage());
                    }


                    // Set line background and line type depending on multiple values
                    Timber.d(" findAllAccounts -> before set the line background and type ");
                    // Colour and type are decided per row from several database checks; see
                    // setLineBackgroundColorAndLineType for the order in which later checks
                    // override earlier ones.
                    setLineBackgroundColorAndLineType(cursor.getString(idxURN), curDate, ln, needAsterisk);
                    Timber.d(" findAllAccounts -> after set the line background and type ");


                    // Rows are added in query order, so the list index of an Account matches its
                    // place in the delivery route.
                    allAccounts.add(ln); // add account to array

                    // customer delivery details are looked up but not added to the array
                    if (sHashMapUrnWithValidDeliveryDetails != null && !sHashMapUrnWithValidDeliveryDetails.isEmpty()) {
                        if (sHashMapUrnWithValidDeliveryDetails.containsKey(cursor.getString(idxURN))) {
                            String strCustomerDeliveryDetails = sHashMapUrnWithValidDeliveryDetails.get(cursor.getString(idxURN));
                        }
                    }

                    cursor.moveToNext();
                }
                // The cursor and connection are closed on the normal path here and again in the
                // catch block, so a failure part-way still releases both; rows added before the
                // failure stay in the list.
                cursor.close();
                Timber.d(" findAllAccounts -> Cursor closed");
                the_connection.close();
                Timber.d(" findAllAccounts -> SugarDb closed");
            } catch (Exception e) {
                Timber.e(" findAllAccounts -> Cursor query,  Exception: %s", e.getLocalizedMessage());
                if (cursor != null) {
                    cursor.close();
                }
                if (the_connection != null) {
                    the_connection.close();
                }
            }
            Timber.d(" findAllAccounts -> all accounts:\n %s", new Gson().toJson(allAccounts));
            // The list view is fetched again and given a new adapter on every call, which is why
            // search close does not need to reattach anything.
            listview = findViewById(R.id.accountlist);
            slAdapter = new ScreenLineAdapter(this, R.layout.screenline6, allAccounts);
            listview.setAdapter(slAdapter);
            // The fields of this anonymous listener live as long as the adapter and hold the tap
            // state between clicks: clicked is 0 or 1, positionZero is the row of the pending
            // first tap, and prevLine plus prevBcgColor remember which row was painted blueblack
            // and its colour before that.
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                int clicked = 0;
                int positionZero = 0;
                ViewESOPCustomers.Account currentLineAccount = null;
                Account prevLineAccount = null;
                ScreenLine currentLineScreenLine = null;
                ScreenLine prevLineScreenLine = null;
                String prevBcgColor = null;

                boolean isItAccountType = false;

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Timber.d("findAllAccounts-> onItemClick");


                    // Rows are either Account (a customer) or a plain ScreenLine (a
                    // delivery-details line); the flag picks which cast and which action follow.
                    // Account is tested first because it is itself a ScreenLine.
                    if (parent.getItemAtPosition(position) instanceof Account) {
                        isItAccountType = true;
                        Timber.d("findAllAccounts-> onItemClick, instance of Account");
                    } else if (parent.getItemAtPosition(position) instanceof ScreenLine) {
                        isItAccountType = false;
                        Timber.d("findAllAccounts-> onItemClick, instance of Screen Line");
                    }


                    // First tap when nothing is pending: the previously highlighted row gets its
                    // saved colour back, this row's current colour is saved, and the row is
                    // painted blueblack. Example: tapping a lightgreen row saves lightgreen and
                    // paints it blueblack; tapping another row later restores lightgreen.
                    if (clicked == 0) {
                        //handle previous item background
                        if ((prevLineAccount != null) && (prevBcgColor != null)) {
                            prevLineAccount.setBackgroundColorType(prevBcgColor);
                            prevLineAccount = null;
                        } else if ((prevLineScreenLine != null) && (prevBcgColor != null)) {
                            prevLineScreenLine.setBackgroundColorType(prevBcgColor);
                            prevLineScreenLine = null;
                        }
                        // save the current item to reset its colour if you click again.
                        if (isItAccountType) {
                            // The colour is saved before the blueblack paint below; reversing
                            // these steps would save blueblack and the row could never get its
                            // real colour back.
                            prevLineAccount = (Account) parent.getItemAtPosition(position);
                            prevBcgColor = prevLineAccount.getBackgroundColorType();
                        } else {
                            prevLineScreenLine = (ScreenLine) parent.getItemAtPosition(position);
                            prevBcgColor = prevLineScreenLine.getBackgroundColorType();
                        }

                        // turn new position blue and forget the others
                        if (isItAccountType) {
                            currentLineAccount = (ViewESOPCustomers.Account) parent.getItemAtPosition(position);
                            currentLineAccount.setBackgroundColorType("blueblack");
                        } else {
                            currentLineScreenLine = (ScreenLine) parent.getItemAtPosition(position);
                            currentLineScreenLine.setBackgroundColorType("blueblack");
                        }

                        // clicked and positionZero arm the second-tap branch for this exact row
                        // only.
                        clicked = 1;
                        positionZero = position;
                        String urn = null;
                        String deliveryDetails = null;
                        // A customer row contributes just its URN; a details line also passes its
                        // text so the instruction dialog opens already filled in.
                        if (isItAccountType) {
                            urn = currentLineAccount.getURN();
                        } else {
                            urn = currentLineScreenLine.getURN();
                            deliveryDetails = currentLineScreenLine.getText();
                        }


                        if (isItAccountType) {
                            // The current-line reference is cleared once the URN is read, so only
                            // prevLine keeps a reference to the highlighted row.
                            currentLineAccount = null;
                        } else {
                            currentLineScreenLine = null;
                        }
                        lineClickFirstTime(view, urn, isItAccountType, deliveryDetails);
                        Timber.d("findAllAccounts-> onItemClick, first click, save the background, set blue");

                    } else if (clicked == 1 && positionZero == position) {
                        if ((prevLineAccount != null) && (prevBcgColor != null)) {
                            prevLineAccount.setBackgroundColorType(prevBcgColor);
                            prevLineAccount = null;
                        } else if ((prevLineScreenLine != null) && (prevBcgColor != null)) {
                            prevLineScreenLine.setBackgroundColorType(prevBcgColor);
                            prevLineScreenLine = null;
                        }
                        // save the current item to reset its colour if you click again.
                        if (isItAccountType) {
                            prevLineAccount = (Account) parent.getItemAtPosition(position);
                            prevBcgColor = prevLineAccount.getBackgroundColorType();
                        } else {
                            prevLineScreenLine = (ScreenLine) parent.getItemAtPosition(position);
                            prevBcgColor = prevLineScreenLine.getBackgroundColorType();
                        }

                        // turn new position blue and forget the others
                        if (isItAccountType) {
                            currentLineAccount = (ViewESOPCustomers.Account) parent.getItemAtPosition(position);
                            currentLineAccount.setBackgroundColorType("blueblack");
                        } else {
                            currentLineScreenLine = (ScreenLine) parent.getItemAtPosition(position);
                            currentLineScreenLine.setBackgroundColorType("blueblack");
                        }

                        clicked = 0;
                        String urn = null;
                        if (isItAccountType) {
                            // urn is computed for the customer case but lineClickSecondTime reads
                            // the URN from the Account itself.
                            urn = currentLineAccount.getURN();
                        }

                        if (isItAccountType) {
                            lineClickSecondTime(view, currentLineAccount, position, urn);
                        }

                        if (isItAccountType) {
                            currentLineAccount = null;
                        } else {
                            currentLineScreenLine = null;
                        }
                        Timber.d("findAllAccounts-> onItemClick, second click same row, reset the background");
                    } else if (clicked == 1 && positionZero != position) {
                        if ((prevLineAccount != null) && (prevBcgColor != null)) {
                            prevLineAccount.setBackgroundColorType(prevBcgColor);
                            prevLineAccount = null;
                        } else if ((prevLineScreenLine != null) && (prevBcgColor != null)) {
                            prevLineScreenLine.setBackgroundColorType(prevBcgColor);
                            prevLineScreenLine = null;
                        }
                        // save the current item to reset its colour if you click again.
                        if (isItAccountType) {
                            prevLineAccount = (Account) parent.getItemAtPosition(position);
                            prevBcgColor = prevLineAccount.getBackgroundColorType();
                        } else {
                            prevLineScreenLine = (ScreenLine) parent.getItemAtPosition(position);
                            prevBcgColor = prevLineScreenLine.getBackgroundColorType();
                        }

                        // turn new position blue and forget the others
                        if (isItAccountType) {
                            currentLineAccount = (ViewESOPCustomers.Account) parent.getItemAtPosition(position);
                            currentLineAccount.setBackgroundColorType("blueblack");
                        } else {
                            currentLineScreenLine = (ScreenLine) parent.getItemAtPosition(position);
                            currentLineScreenLine.setBackgroundColorType("blueblack");
                        }

                        clicked = 1;
                        positionZero = position;
                        String urn = null;
                        String deliveryDetails = null;
                        if (isItAccountType) {
                            urn = currentLineAccount.getURN();
                        } else {
                            urn = currentLineScreenLine.getURN();
                            deliveryDetails = currentLineScreenLine.getText();
                        }

                        if (isItAccountType) {
                            currentLineAccount = null;
                        } else {
                            currentLineScreenLine = null;
                        }

                        lineClickFirstTime(view, urn, isItAccountType, deliveryDetails);
                        Timber.d("findAllAccounts-> onItemClick, first click diff row, reset the prev background, save the current and set the blue");

                    }
                    // Both calls are needed for the colour change to show: invalidateViews redraws
                    // visible rows and notifyDataSetChanged tells the adapter its items changed.
                    listview.invalidateViews();
                    slAdapter.notifyDataSetChanged();
                }//end--onItemClick
            });//end--onClickItem

            // Long clicks are consumed (true is returned) so they do not also fire the item click;
            // lineLongClick receives whether the row is a customer.
            listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                boolean isItAccountType = false;

                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    Timber.d("findAllAccounts-> click long");


                    if (parent.getItemAtPosition(position) instanceof Account) {
                        isItAccountType = true;
                        Timber.d("findAllAccounts-> itemLongClick, instance of Account");
                    } else if (parent.getItemAtPosition(position) instanceof ScreenLine) {
                        isItAccountType = false;
                        Timber.d("findAllAccounts-> itemLongClick, instance of Screen Line");
                    }


                    lineLongClick(view, isItAccountType);

                    listview.invalidateViews();
                    slAdapter.notifyDataSetChanged();
                    return true;

                }
            });


        }


    }// end of find all accounts method

    /**
     * Runs only when view, listview, a non-empty URN, weekEndDate and curDate are all present. For
     * a customer it shows one dialog per driver message and one list dialog for all driver
     * exceptions; for a details line it opens the delivery-instruction editor.
     */
    private void lineClickFirstTime(View view, String URN, boolean isCustomerAccount, String urnInfo) {
        Timber.d("lineClickFirstTime");


        String strUrn = URN;
        String strUrnInfo = urnInfo;

        if (view != null &&
                listview != null &&
                strUrn != null &&
                !strUrn.isEmpty() &&
                weekEndDate != null &&
                curDate != null) {

            if (isCustomerAccount) { // account
                // The last argument selects the kind: 0 for messages and 1 for exceptions, the
                // same value later passed to getCustomerDriverMessage for the matching list.
                int lngCountDriverMessages = DriverMessage.countDriverMessagesPerCustomer(strUrn, curDate, 0);
                Timber.d("lineClickFirstTime-> count driver messages: %s", lngCountDriverMessages);
                int lngCountDriverException = DriverMessage.countDriverMessagesPerCustomer(strUrn, curDate, 1);
                Timber.d("lineClickFirstTime-> count driver exception: %s", lngCountDriverException);
                if (lngCountDriverMessages > 0) {
                    hashMapDriverMessageWasApproved = new HashMap<>();
                    String strDriverMessageText = null;
                    // Flags are declared outside the loop, so a message whose fields are neither
                    // Yes/No nor true/false keeps the value left by the previous message; the
                    // first message starts from not needing acknowledgement and already approved.
                    boolean blInfo_NeedsAcknowledgement = false, blInfo_AlreadyApproved = true;
                    long lng_recordId = -1L;
                    for (int i = 0; i < lngCountDriverMessages; ++i) {
                        Timber.d("lineClickFirstTime-> \ndriver message count: "+ lngCountDriverMessages + " \nmessage no: "+i );
                        // The third argument picks the field read for message i: 1 is the text to
                        // display, 2 is compared with Yes/No for approval, 6 with true/false for
                        // acknowledgement, and 8 is the record id.
                        strDriverMessageText = DriverMessage.getCustomerDriverMessage(strUrn, curDate, 1, i, 0); // message to display
                        Timber.d("lineClickFirstTime-> driver message: %s", strDriverMessageText);

                        try {
                            // requireNonNull turns a missing field into an exception caught below,
                            // which leaves both flags as they were.
                            if (Objects.requireNonNull(DriverMessage.getCustomerDriverMessage(strUrn, curDate, 2, i, 0))
                                    .equalsIgnoreCase("No")) {
                                blInfo_AlreadyApproved = false;
                            }
                            if (Objects.requireNonNull(DriverMessage.getCustomerDriverMessage(strUrn, curDate, 2, i, 0))
                                    .equalsIgnoreCase("Yes")) {
                                blInfo_AlreadyApproved = true;
                            }
                            if (Objects.requireNonNull(DriverMessage.getCustomerDriverMessage(strUrn, curDate, 6, i, 0))
                                    .equalsIgnoreCase("true")) {
                                blInfo_NeedsAcknowledgement = true;
                            }
                            if (Objects.requireNonNull(DriverMessage.getCustomerDriverMessage(strUrn, curDate, 6, i, 0))
                                    .equalsIgnoreCase("false")) {
                                blInfo_NeedsAcknowledgement = false;
                            }
                        } catch (Exception e) {
                            Timber.e("lineClickFirstTime-> driver message Exception:\n %s",  e.getLocalizedMessage());
                        }

                        // record ID
                        try {
                            // A record id that is missing or not a number becomes -1; sendInput
                            // skips ids below zero, so such a message can be shown but never
                            // recorded as approved.
                            lng_recordId = Long.valueOf(Objects.requireNonNull(DriverMessage.getCustomerDriverMessage(strUrn, curDate, 8, i, 0)));
                        } catch (Exception e) {
                            Timber.e("lineClickFirstTime-> driver message record id Exception:\n %s", e.getLocalizedMessage());
                            lng_recordId = -1L;
                        }
                        // The record id travels inside a one-item ScreenLine list given to the
                        // dialog and comes back through sendInput, which is how the confirm action
                        // knows which message was approved.
                        ScreenLine s = new ScreenLine();
                        s.add(lng_recordId);

                        ArrayList<ScreenLine> slArr = new ArrayList<>();
                        slArr.add(s);

                        Timber.d(" drvMessageToShowDriverMessagesDialog "); // dialog for displaying the message
                        hashMapDriverMessageWasApproved.put(i, false);
                        // Each message opens its own dialog, all sharing one tag; the map entry
                        // for index i is set to false before the dialog appears.
                        showDriverMessagesDialogFragment("Message to confirm", strDriverMessageText, blInfo_NeedsAcknowledgement, blInfo_AlreadyApproved, i, slArr);
                    } // end of for loop
                } // end of check if there are any records

                if (lngCountDriverException > 0) {
                    //throw dialog fragment with exceptions inside
                    String strDriverMessageText = null;
                    long lng_recordId = -1L;

                    // Exceptions go into a single list dialog instead of one dialog each;
                    // dialogList and slArr are filled in the same order, so the item at index k
                    // matches the record id at index k.
                    ArrayList<ScreenLine> slArr = new ArrayList<>();
                    ArrayList<String> dialogList = new ArrayList<>();

                    for (int i = 0; i < lngCountDriverException; ++i) {
                        Timber.d("lineClickFirstTime-> \ndriver message exception count: "+ lngCountDriverException + " \n exception message no: "+i );
                        strDriverMessageText = DriverMessage.getCustomerDriverMessage(strUrn, curDate, 1, i, 1); // message to display
                        Timber.d("lineClickFirstTime-> driver exception message: %s", strDriverMessageText);

                        // record ID
                        try {
                            lng_recordId = Long.valueOf(Objects.requireNonNull(DriverMessage.getCustomerDriverMessage(strUrn, curDate, 8, i, 1)));

                        } catch (Exception e) {
                            Timber.e("lineClickFirstTime-> driver message exception record id Exception:\n %s", e.getLocalizedMessage());
                            lng_recordId = -1L;
                        }
                        ScreenLine s = new ScreenLine();
                        s.add(lng_recordId);
                        slArr.add(s); // add record id to array list of screen line
                        dialogList.add(strDriverMessageText);

                    } // end of for loop

                    String dialogTitle = "Driver Exception";
                    String dialogMessage = "Driver Exception List";
                    String dialogTag = "drvExceptionMessageToShowDriverMessagesDialog";
                    // Type 4 in infoDialogFragment is the single-choice list with only an OK
                    // button and the info style.
                    int dialogType = 4;
                    // dialog
                    infoDialogFragment(dialogTitle,
                            dialogMessage,
                            dialogTag,
                            dialogList,
                            dialogType,
                            slArr);

                } // end of check if there are any exceptions
            } else { // delivery instruction
                // The delivery-details text from the tapped line becomes the editable starting
                // value; it is empty when the line carried no text.
                String lng_info_delivery_details = "";
                if (strUrnInfo != null && !strUrnInfo.isEmpty()) {
                    lng_info_delivery_details = strUrnInfo;
                }
                ScreenLine screenLine = new ScreenLine();
                screenLine.setURN(strUrn);
                ArrayList<ScreenLine> list = new ArrayList<>();
                list.add(screenLine);

                manipulateDeliveryInstructionDialog(strUrn, lng_info_delivery_details, list);
            }
        }

    }


    /**
     * Opens the customer detail screen from the second tap. Taps closer than 1000 ms to the last
     * accepted one return early: with the last accepted tap at 5000 ms, a tap at 5600 ms is
     * dropped and one at 6100 ms goes on. The row position is stored in the inherited
     * intDeliveriesSelectedPosition and sent as SELECTED_LINE_POSITION_1, which onCreate reads
     * back.
     */
    protected void lineClickSecondTime(View view, ViewESOPCustomers.Account line, int line_position, String URN) {


        Timber.d("lineClick");
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        try {
            if (!NumberHelper.isObjectNull(line_position)) { // pass index to esop customers
                intDeliveriesSelectedPosition = line_position;
                Timber.d("lineClick-> assign the local position with the protected position: %s",intDeliveriesSelectedPosition);
            }
        } catch (Exception e) {
            Timber.e("lineClick-> assign the local position with the protected position, Exception:\n %s",e.getLocalizedMessage());
        }

        // DELIVERYCONFIRM is cleared before leaving, so the next onResume takes the not-confirmed
        // branch unless something sets it again.
        DELIVERYCONFIRM = false;
        // finish is called before the new activity starts; startActivity still works from a
        // finishing activity, and this screen is rebuilt through onCreate when it is reopened with
        // the saved position.
        finish();

        if (line != null && view != null) {
            try {
                if (listview != null) {
                    // The extras carry the customer URN, week end date, current date, cash value,
                    // daily processing flag, selected row and source screen name.
                    Intent detail = new Intent(this, ViewESOPCustomer.class);
                    detail.putExtra("URN", line.getURN());
                    detail.putExtra("WKEND_DATE", weekEndDate);
                    detail.putExtra("CURDATE", curDate);
                    detail.putExtra("CASH_CRRNT", cashCurrent);
                    detail.putExtra("DLY_PRCSSNG", dailyProcessing); // Daily Processing Ledger Card
                    detail.putExtra("SELECTED_LINE_POSITION_1", intDeliveriesSelectedPosition);
                    detail.putExtra("FROM_SCREEN_1", TAG);
                    detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(detail);
                    Timber.d("lineClick-> start new intent ViewESOPCustomer ");
                }
            } catch (Exception e) {
                Timber.e("lineClick-> start new intent ViewESOPCustomer, Exception:\n %s", e.getLocalizedMessage());
            }
        }


    }

    private void lineLongClick(View field, boolean isCustomerAccount) {
        Timber.d("lineLongClick");
    }

    /**
     * Sets each customer row's type, state and colour from the day's data. Later steps override
     * earlier ones: pending orders give lightyellow, delivery sessions give lightgreen or
     * darkgreen, neither gives red; then ordering method 1, holiday, NTFN and not-a-delivery-day
     * checks run in that order, and needAsterisk runs last, so a delivered customer is always
     * darkgreen. Example: a customer with one undelivered order who is on holiday ends red; with
     * any delivered order it ends darkgreen.
     */
    public void setLineBackgroundColorAndLineType(String URN, Date curDate, Account line, boolean needAsterisk) {

        String strUrn = URN;
        Date dateThis = curDate;
        Timber.d(" setLineBackgroundColorAndLineType ");

        if (strUrn != null && dateThis != null) {
            Timber.d(" setLineBackgroundColorAndLineType -> urn and cur date is not null, \nurn: "+strUrn+" curDate: "+dateThis);
            // from here getting the delivery sessions and order sessions of the day
            SimpleDateFormat formatUkDate = new SimpleDateFormat("dd/MM/yyyy", Locale.UK);
            // Two formats are needed: year-month-day matches the stored dates in the counts and
            // stop-restart queries, while the day/month/year form goes to the ordering-method and
            // delivery-day checks.
            SimpleDateFormat formatUkLocaleYYYYMMDD = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
            long lngCountDeliverySessions = DeliverySession.count(DeliverySession.class, "URN=? AND Delivery_Date=?", new String[]{strUrn, formatUkLocaleYYYYMMDD.format(dateThis)});
            long lngCountOrderSessionsToBeDelivered = OrderSession.count(OrderSession.class, "URN=? AND Date=? AND Delivery_Id IS NULL", new String[]{strUrn, formatUkLocaleYYYYMMDD.format(dateThis)});
            Timber.d(" setLineBackgroundColorAndLineType -> to be delivered: " + lngCountOrderSessionsToBeDelivered + " \nurn " + strUrn + " \ncurDate " + formatUkLocaleYYYYMMDD.format(dateThis));
            Timber.d(" setLineBackgroundColorAndLineType -> deliveries was made or will be made: " + lngCountDeliverySessions + " \nurn " + strUrn + " \ncurDate " + formatUkLocaleYYYYMMDD.format(dateThis));

            // Pending orders take priority over delivery sessions because this is an if/else; a
            // customer with both ends lightyellow at this step.
            if (lngCountOrderSessionsToBeDelivered > 0) {
                Timber.d(" setLineBackgroundColorAndLineType -> to be delivered: " + lngCountOrderSessionsToBeDelivered + " \nesop state 1 mean yellow background");
                if (line != null) {
                    line.setType(10);
                    line.setState(1);
                    line.setBackgroundColorType("lightyellow");
                }

            } else if (lngCountDeliverySessions > 0) {
                Timber.d(" setLineBackgroundColorAndLineType -> deliveries: " + lngCountDeliverySessions + " \ncust state 0 mean light green background");
                if (line != null) {
                    line.setType(2);
                    line.setState(0);
                    line.setBackgroundColorType("lightgreen");
                }
                // check if any delivery session has status 5 (delivered)
                long lngCountDeliveryStop = DeliverySession.count(DeliverySession.class, "URN=? AND Delivery_Date=? AND Status_Id=5", new String[]{strUrn, formatUkLocaleYYYYMMDD.format(dateThis)});
                // A delivery session with Status_Id 5 upgrades the row from lightgreen to
                // darkgreen within the delivery-session branch.
                if (lngCountDeliveryStop > 0) {
                    Timber.d(" setLineBackgroundColorAndLineType -> deliveries delivered: " + lngCountDeliveryStop + " \nesop mean dark green background");
                    if (line != null) {
                        line.setType(10);
                        line.setState(0);
                        line.setBackgroundColorType("darkgreen");
                    }
                }
            }

            // when customer is not in the delivery sessions nor order sessions
            // set background red
            // set line type esop
            // set state 0

            if (lngCountDeliverySessions < 1 && lngCountOrderSessionsToBeDelivered < 1) {
                // This check runs after the if/else, not as part of it, and only fires when both
                // counts are zero.
                if (line != null) {
                    line.setType(10);
                    line.setState(0);
                    line.setBackgroundColorType("red");
                    Timber.i("setLineBackgroundColorAndLineType-> nothing to delivered and no deliveries was made, deliveries: " + lngCountDeliverySessions + " to be delivered:" + lngCountOrderSessionsToBeDelivered + " URN:" + strUrn + " ,Red background");
                    Timber.e("setLineBackgroundColorAndLineType-> URN: " + strUrn + " ,Red background");
                }
            }

            // set background color to lightyellow if ordering method = 1
            Timber.d(" setLineBackgroundColorAndLineType -> before set slbcat_partCustomerOrderingMethod1");
            // Runs before the holiday, NTFN and delivery-day checks, so any of those can still
            // turn a lightyellow row red.
            slbcat_partCustomerOrderingMethod1(formatUkDate, dateThis, line, strUrn, needAsterisk);
            // stop restart type 0 is holiday
            Timber.d(" setLineBackgroundColorAndLineType -> before set onHoliday");
            slbcat_partOnHoliday(formatUkLocaleYYYYMMDD, dateThis, line, strUrn);
            // stop restart type 1 is ntfn
            Timber.d(" setLineBackgroundColorAndLineType -> before set onNTFN");
            slbcat_partOnNTFN(formatUkLocaleYYYYMMDD, dateThis, line, strUrn);
            // red background if the current date is not one of the customer delivery dates
            Timber.d(" setLineBackgroundColorAndLineType -> before set isCustomerDDCurentDD");
            slbcat_partIsCustomerDDCurentDD(formatUkDate, dateThis, line, strUrn);

            // if delivery has been made only
            // dark green background
            if (needAsterisk){
                // Placed last on purpose, because it overrides every earlier colour so a completed
                // delivery is always shown darkgreen.
                Timber.d(" setLineBackgroundColorAndLineType -> before set delivery was already made, dark green background ");
                if (line != null) {
                    line.setType(10);
                    line.setState(0);
                    line.setBackgroundColorType("darkgreen");
                }
            }




        }// end if strUrn != null, dateThis != null

    } // end of method setLine BcgColor and LineType

    /**
     * Builds a type 14 details line in the yellowreditalic style and appends it at the end of
     * allAccounts; nothing is added when the line or the text is null or empty, and a failure is
     * only logged.
     */
    private void addCustomerDeliveryDetailsToScreenArray(Account line, String strCustomerDeliveryDetails) {
        Timber.d("addCustomerDeliveryDetailsToScreenArray");
        if (line != null
                && strCustomerDeliveryDetails != null
                && !strCustomerDeliveryDetails.isEmpty()) {
            try {
                ScreenLine screenLine = new ScreenLine();
                screenLine.setType(14);
                screenLine.setURN(line.getURN());
                screenLine.setText(strCustomerDeliveryDetails);
                screenLine.setBackgroundColorType("yellowreditalic");
                allAccounts.add(screenLine);
                Timber.d("addCustomerDeliveryDetailsToScreenArray-> inputs, \naccount: "+line+" \ndelivery details: "+strCustomerDeliveryDetails);
            } catch (Exception e) {
                Timber.e("addCustomerDeliveryDetailsToScreenArray-> Exception:\n %s",e.getLocalizedMessage());
            }
        }
    }

    /**
     * Holiday is stop-restart type 0, checked with the same date as both the start and end of the
     * range, so only stops covering that single day count. If building or running the query
     * throws, the customer is treated as not on holiday and the row keeps its colour.
     */
    private void slbcat_partOnHoliday(SimpleDateFormat formatDateDatabase, Date dateThis, Account line, String strUrn) {
        Timber.d(" slbcat_partOnHoliday ");
        if (formatDateDatabase != null
                && dateThis != null
                && line != null
                && strUrn != null) {
            Timber.d(" slbcat_partOnHoliday -> inputs are not null");
            StopRestart stopRestart = new StopRestart();
            Timber.d(" slbcat_partOnHoliday -> create a new empty stop restart, stop restart date to compare: " + formatDateDatabase.format(dateThis));

            String query = null;
            boolean isOnHoliday = false;
            try {
                query = stopRestart.getIsOnNTFNOrHolidayQuery(strUrn, "0", formatDateDatabase.format(dateThis), formatDateDatabase.format(dateThis));
                Timber.d(" slbcat_partOnHoliday -> query: \n" + query);
                if (query != null && !query.isEmpty()) {
                    isOnHoliday = stopRestart.isOnNTFNOrHoliday(query);
                }
            } catch (Exception e) {
                Timber.e(" slbcat_partOnHoliday -> getting query, Exception:\n %s",e.getLocalizedMessage());
            }

            Timber.d(" slbcat_partOnHoliday -> is customer on holiday: %s", isOnHoliday);
            if (isOnHoliday) {
                line.setType(10);
                line.setState(0);
                line.setBackgroundColorType("red");
                Timber.i("slbcat_partOnHoliday-> isOnHoliday - it is, \nsetType ESOP, state 0 URN:" + strUrn + " Red background ");
                Timber.e("slbcat_partOnHoliday-> URN: "+strUrn+" ,Red background");

            }
        }
    }

        /**
         * Same check as slbcat_partOnHoliday but with stop-restart type 1; a matching record turns
         * the row red with type 10 and state 0, and any exception leaves the row as it was.
         */
        private void slbcat_partOnNTFN (SimpleDateFormat formatDateDatabase, Date dateThis, Account line, String strUrn){
            Timber.d(" partOnNTFN ");// stop restart type = 1
            if (formatDateDatabase != null
                    && dateThis != null
                    && line != null
                    && strUrn != null) {
                Timber.d(" partOnNTFN -> inputs are not null");
                StopRestart stopRestart = new StopRestart();
                Timber.d(" partOnNTFN -> create a new empty stop restart, stop restart date to compare: " + formatDateDatabase.format(dateThis));

                String query = null;
                boolean isOnNTFN = false;
                try {
                    query = stopRestart.getIsOnNTFNOrHolidayQuery(strUrn, "1", formatDateDatabase.format(dateThis), formatDateDatabase.format(dateThis));
                    Timber.d("slbcat_partOnNTFN-> query:\n %s",query);
                    if (query != null && !query.isEmpty()) {
                        isOnNTFN = stopRestart.isOnNTFNOrHoliday(query);
                    }
                } catch (Exception e) {
                    Timber.e("slbcat_partOnNTFN-> getting query, Exception:\n %s",e.getLocalizedMessage());
                }

                Timber.d("slbcat_partOnNTFN-> is customer on ntfn: %s",isOnNTFN);
                if (isOnNTFN) {
                    line.setType(10);
                    line.setState(0);
                    line.setBackgroundColorType("red");
                    Timber.i(" partOnNTFN-> isOnNTFN - it is, \nsetType ESOP, state 0, URN:" + strUrn + ", Red background ");
                    Timber.e("partOnNTFN-> URN: "+strUrn+" ,Red background");
                }
            }
        }

        /**
         * Builds a DairyWeek from the system week type and asks whether the formatted date is one
         * of this customer's delivery dates; if it is not, the row is turned red even when earlier
         * steps coloured it yellow or green.
         */
        private void slbcat_partIsCustomerDDCurentDD (SimpleDateFormat formatDateDatabase, Date dateThis, Account line, String
        strUrn){
            Timber.d(" slbcat_partIsCustomerDDCurentDD "); // check if the current date is one of the customer delivery dates
            if (formatDateDatabase != null
                    && dateThis != null
                    && line != null
                    && strUrn != null) {
                Timber.d(" slbcat_partIsCustomerDDCurentDD -> inputs are not null");
                DairyWeek dairyWeek = new DairyWeek(getSystemParameterWeekType());
                Timber.d(" slbcat_partIsCustomerDDCurentDD -> new DairyWeek: %s", dairyWeek);
                boolean isCurrentDDInCustomerDD = dairyWeek.isCurrentDeliveryDateInCustomerDeliveryDates(formatDateDatabase.format(dateThis), strUrn, dairyWeek);
                Timber.d(" slbcat_partIsCustomerDDCurentDD -> isCurrentDDInCustomerDD: %s",isCurrentDDInCustomerDD);
                if (!isCurrentDDInCustomerDD) {
                    if (line != null) {
                        line.setType(10);
                        line.setState(0);
                        line.setBackgroundColorType("red");
                    }
                    Timber.i(" slbcat_partIsCustomerDDCurentDD-> isCurrentDDInCustomerDD - it is not, \nsetType ESOP, state 0, URN:" + strUrn + " Red background ");
                    Timber.e("slbcat_partIsCustomerDDCurentDD-> URN: "+strUrn+" ,Red background");
                }
            }
        }

        /**
         * Customers with ordering method 1 are shown lightyellow with state 1 unless a delivery
         * was already made; needAsterisk is checked here so the later darkgreen rule is not the
         * only thing keeping such a row from looking pending.
         */
        private void slbcat_partCustomerOrderingMethod1 (SimpleDateFormat
        formatDateDatabase, Date dateThis, Account line, String strUrn,boolean needAsterisk){
            Timber.d(" slbcat_partCustomerOrderingMethod1 "); // check the customer ordering method
            if (formatDateDatabase != null
                    && dateThis != null
                    && line != null
                    && strUrn != null) {
                Timber.d(" slbcat_partCustomerOrderingMethod1 -> inputs are not null");
                Customer customer = getCustomer(strUrn);
                Timber.d(" slbcat_partCustomerOrderingMethod1 -> get customer ");

                if (customer != null) {
                    Timber.d(" slbcat_partCustomerOrderingMethod1 -> customer is not null ");
                    int lng_ordering_method = customer.getOrderingMethod();
                    Timber.d(" slbcat_partCustomerOrderingMethod1 -> customer is not null, \nordering method: "+lng_ordering_method);
                    if (lng_ordering_method == 1 && !needAsterisk) {
                        if (line != null) {
                            Timber.d(" slbcat_partCustomerOrderingMethod1 -> set background color to lightyellow ");
                            line.setType(10);
                            line.setState(1);
                            line.setBackgroundColorType("lightyellow");
                        }
                    }
                }
            }
        }

    /**
     * Static so it can run without an instance; starting the thread inside the caller's group is
     * what lets findAllAccounts wait by polling that group. No thread is started when the name is
     * null or empty.
     */
    public static void startNewThreadGetHashMapUrnWithValidDeliveryDetails(ThreadGroup threadGroup, String strThreadName) {
        // getting the hash map with urn's of the active customer with valid delivery details to display
        Timber.d("startNewThreadGetHashMapUrnWithValidDeliveryDetails");

                if (strThreadName != null && !strThreadName.isEmpty()) {
                    Timber.d("startNewThreadGetHashMapUrnWithValidDeliveryDetails-> inputs, \nthread name: "+strThreadName);
                    Thread newThread = new Thread(threadGroup, new Runnable() {
                        @Override
                        public void run() {
                            // 1. clear current hash map
                            if (sHashMapUrnWithValidDeliveryDetails != null) {
                                // The old map is cleared and dropped before the new one is built;
                                // while the thread runs, a reader could see an empty map.
                                sHashMapUrnWithValidDeliveryDetails.clear();
                                sHashMapUrnWithValidDeliveryDetails = null;
                            }

                            // as new
                            sHashMapUrnWithValidDeliveryDetails = new HashMap<>();

                            // 2. get the data from sugar db
                            try {
                                // The result is copied into a new HashMap; if the load throws, the
                                // empty map set just above stays in place and no row gets delivery
                                // details.
                                sHashMapUrnWithValidDeliveryDetails = new HashMap<>(Customer.getCustomersWithValidDeliveryDetailsHashMapAllInOne());
                                Timber.d("startNewThreadGetHashMapUrnWithValidDeliveryDetails-> get  with added thread group the urn's that have valid delivery details record");
                            } catch (Exception e) {
                                Timber.e("startNewThreadGetHashMapUrnWithValidDeliveryDetails-> get with added thread group the urn's that have valid delivery details record, Exception: \n" + e.getLocalizedMessage());
                            }

                            ConstantThreads.logThreadInfo(strThreadName);

                            if (abAbortedGetHashMapUrnValidDeliveryDetails.get()) {
                                // the flag is read, nothing is retried
                            }

                        } // end of run method
                    }, strThreadName);
                    newThread.start();
                }

    }

    /**
     * Reads the week-type system parameter and falls back to 2 when it is null or empty; a value
     * that is not a whole number makes Integer.valueOf throw NumberFormatException out of this
     * method.
     */
    private int getSystemParameterWeekType() {
        Timber.d(" getWeekType ");
        int weekType = 2; // Default
        SystemParameterHelper systemParameterHelper = new SystemParameterHelper();
        String sysWeekType = SystemParameterHelper.getSystemParameterValue(this.getString(R.string.system_parameter_week_type));
        if (sysWeekType != null && !sysWeekType.isEmpty()) {
            weekType = Integer.valueOf(sysWeekType);
        }
        Timber.d(" getWeekType -> week type: %s", weekType);
        return weekType;
    }


    /**
     * Looks up at most one customer by URN (the limit argument is "1"). A null URN returns null,
     * but a URN with no match returns a new empty Customer, so callers that pass a URN always get
     * a non-null object.
     */
    private Customer getCustomer(String strUrn) {
        Customer customer = new Customer();

        Timber.d(" getCustomer  -> urn: %s", strUrn);
        if (strUrn != null) {
            Timber.d(" getCustomer  -> has urn: %s", strUrn);
            List<Customer> alCustomer = Customer.find(Customer.class, "Urn=?", new String[]{strUrn}, null, null, "1");
            ListIterator litr = alCustomer.listIterator();
            Customer selectedCustomer;
            while (litr.hasNext()) {
                selectedCustomer = (Customer) litr.next();
                Timber.d(" getCustomer  -> selected customer: %s", selectedCustomer.toString());
                customer = selectedCustomer;
            }
        } else {
            customer = null;
        }
        Timber.d(" getCustomer  -> selected customer final: %s", customer);
        return customer;
    }

    /**
     * When acknowledgement is needed and the message is not yet approved, the dialog shows Confirm
     * and Cancel; otherwise it shows only OK under the fixed title "Message" and the passed title
     * is not used. Only the Confirm path leads to an approval in sendInput.
     */
    private void showDriverMessagesDialogFragment(String title, String driverMessage, boolean blInfo_NeedsAcknowledgement, boolean blInfo_AlreadyApproved, int index, ArrayList<ScreenLine> slArr) {
        Timber.d(" showDriverMessagesDialogFragment ");


        if (title != null && driverMessage != null) {

            FragmentManager fragmentManager = getSupportFragmentManager(); // To use fragment manager from ViewCollections activity
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction(); // To use fragment transaction from ViewCollections activity
            DialogFragment dialogFragment;

            if (blInfo_NeedsAcknowledgement && !blInfo_AlreadyApproved) {
                Timber.d(" showDriverMessagesDialogFragment -> needs acknowledgement and was not approved");
                dialogFragment = AlertDialogFragment.newInstance(null, title, driverMessage, null, "Confirm", null, "Cancel", "info", "drvMessageToShowDriverMessagesDialog", null, null, null, null, null, -1, slArr);
            } else {
                Timber.d(" showDriverMessagesDialogFragment -> needs acknowledgement and was not approved - else");
                dialogFragment = AlertDialogFragment.newInstance(null, "Message", driverMessage, null, null, null, "OK", "info", "drvMessageToShowDriverMessagesDialog", null, null, null, null, null, -1, slArr);
            }

            // Any dialog already registered under the same tag is removed in the same transaction
            // that show commits, so only one dialog with this tag stays attached.
            Fragment prev = getSupportFragmentManager().findFragmentByTag("drvMessageToShowDriverMessagesDialog");
            if (prev != null) {
                transaction.remove(prev);
            }
            dialogFragment.show(transaction, "drvMessageToShowDriverMessagesDialog");
        }

    }

    /**
     * The dialog type selects buttons and layout: 1 is OK/Cancel, 2 adds Show Customers, 3 is a
     * single-choice list with Cancel, 4 is a single-choice list with OK only. Types 3 and 4 need a
     * non-null list, and any other type builds nothing.
     */
    private void infoDialogFragment(String title, String message, String method, ArrayList<String> itemList, int dialogType, ArrayList<ScreenLine> slArr) {
        Timber.d(" infoDialogFragment ");


        if (title != null && message != null && method != null) {

            FragmentManager fragmentManager = getSupportFragmentManager(); // To use fragment manager from ViewCollections activity
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction(); // To use fragment transaction from ViewCollections activity
            // The transaction is committed only through show, so when no dialog is built the
            // removal of an earlier dialog with this tag does not take effect.
            DialogFragment dialogFragment = null;

            // dialog type decides the buttons and whether an item list is shown
            switch (dialogType) {
                case 1:
                    dialogFragment = AlertDialogFragment.newInstance(null, title, message, null, "OK", null, "Cancel", "warning", method, null, null, null, null, null, -1, slArr);
                    break;
                case 2:
                    dialogFragment = AlertDialogFragment.newInstance(null, title, message, null, "OK", "Show Customers", "Cancel", "warning", method, null, null, null, null, null, -1, slArr);
                    break;
                case 3:
                    if (itemList != null) {
                        dialogFragment = AlertDialogFragment.newInstance("singleChoiceItems", title, message, null, "OK", null, "Cancel", "warning", method, itemList, null, null, null, null, -1, slArr);
                    }
                    break;
                case 4:
                    if (itemList != null) {
                        dialogFragment = AlertDialogFragment.newInstance("singleChoiceItems", title, message, null, "OK", null, null, "info", method, itemList, null, null, null, null, -1, slArr);
                    }
                    break;

            }


            Fragment prev = getSupportFragmentManager().findFragmentByTag(method);
            if (prev != null) {
                transaction.remove(prev);
            }
            if (dialogFragment != null) {
                dialogFragment.show(transaction, method);
            }


        }

    }


    /**
     * Marks one driver message as approved: ids of -1 are skipped, the Sugar record is loaded, set
     * to Yes and saved, and the same change is pushed to the Room table through the bridge using
     * its matching fields. Any failure, such as a missing record, is logged and the blue toast is
     * not shown.
     */
    private void setDriverMessageIsApproved(Long lng_recordId) {
        Timber.d(" setDriverMessageIsApproved ");
        if (lng_recordId != null) {
            try {
                if (lng_recordId != -1L) {
                    // set approved by click confirm
                    DriverMessage driverMessage = DriverMessage.findById(DriverMessage.class, lng_recordId);
                    // findById returns null for an unknown id, which would throw here and fall
                    // into the catch, so neither store is updated.
                    driverMessage.setAlreadyApproved("Yes");
                    driverMessage.save();
                    Timber.d(" setDriverMessageIsApproved  -> set to Yes");
                    new DriverMessageBridge();
                    DriverMessageBridgeKt.updateDriverMessageTableDataMatchingSevenInputsWidthAlreadyApproved(driverMessage.getURN(),driverMessage.getDisplayFrom(),driverMessage.getDisplayTo(), driverMessage.getDeliveryOrderNo(),driverMessage.getTypeId(),driverMessage.getRecordId(),driverMessage.getNeedsAcknowledgement(),"Yes",1);


                    toastBlue("Message confirmed");
                }
            } catch (Exception e) {
                Timber.e(" setDriverMessageIsApproved -> Exception: \n %s", e.getLocalizedMessage());
            }
        }

    }

    /**
     * Opens a text dialog for the customer's delivery instructions, titled with the account name,
     * else the organisation, else N/A. The input is limited to 50 characters and starts with the
     * current text. The one-item list carries the URN so sendInput knows which customer to update;
     * with a null URN or unknown customer a yellow toast is shown instead.
     */
    private void manipulateDeliveryInstructionDialog(String Urn, String lng_delivery_details, ArrayList<ScreenLine> slArr) {
        Timber.d("manipulateDeliveryInstructionDialog-> urn: %s", Urn);
        if (Urn != null) {
            Customer customer = Customer.getCustomerFromUrn(Urn);
            if (customer != null) {
                String lng_acc_name;
                if (customer.getAccountName() != null && !customer.getAccountName().isEmpty()) {
                    lng_acc_name = customer.getAccountName();
                } else {
                    if (customer.getOrganisation() != null && !customer.getOrganisation().isEmpty()) {
                        lng_acc_name = customer.getOrganisation();
                    } else {
                        lng_acc_name = "N/A";
                    }
                }

                Timber.d("manipulateDeliveryInstructionDialog-> getting delivery instruction if exist ");
                // The dialog type "text", the 50 limit and the prefilled details are passed in the
                // constructor arguments; the tag manipulateDeliveryInstructionDialog is also the
                // method name sendInput switches on.
                FragmentManager fragmentManager = getSupportFragmentManager(); // To use fragment manager from ViewCollections activity
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction(); // To use fragment transaction from ViewCollections activity
                // To enter driver instruction fetch existing value in EditText
                DialogFragment dialogFragment = AlertDialogFragment.newInstance("text", getString(R.string.delivery_instructions), "The maximum length of the message is 50 characters.\nAdd or edit delivery instructions \nCustomer: " + lng_acc_name, null, getString(R.string.confirm), getString(R.string.delete_word), getString(R.string.cancel), "info", "manipulateDeliveryInstructionDialog", null, null, lng_delivery_details, null, null, 50, slArr);

                Fragment prev = getSupportFragmentManager().findFragmentByTag("manipulateDeliveryInstructionDialog");
                if (prev != null) {
                    transaction.remove(prev);
                }
                dialogFragment.show(transaction, "manipulateDeliveryInstructionDialog");
            } else {
                toastYellow("Select customer first, please.");
            }
        } else {
            toastYellow("Select customer first, please.");
        }
    }

    /**
     * register interface to the Fragment to receive the data
     *
     * @param input
     * @param method
     * @param button
     */
    @Override
    public void sendInput(String input, String method, String button, Date dmDate, Date diDate, ArrayList<ScreenLine> slArr) {
        // Handles every dialog result by button and then by method tag. button must not be null,
        // since a switch on a null String throws NullPointerException. Unknown buttons or methods
        // fall through without any action.
        Timber.d(" sendInput-> getting information from alert dialog  button: %s", button);
        Timber.d(" sendInput-> getting information from alert dialog method: %s", method);
        Timber.d(" sendInput-> getting information from alert dialog input: %s", input);

        final String wrong = this.getString(R.string.wrong);
        final String inputW = this.getString(R.string.input);

        switch (button) {
            // OK only closes driver message dialogs that did not need acknowledgement and the
            // exception list; nothing is saved.
            case "OK": {

                Timber.d(" sendInput - getting information from alert dialog button Confirm");
                switch (method) {

                    case "drvMessageToShowDriverMessagesDialog": {
                        Timber.d(" sendInput - getting information from alert dialog button OK method drvMessageToShowDriverMessagesDialog");

                        break;
                    }
                }

                break;
            }
            case "Confirm": {
                Timber.d("sendInput-> getting information from alert dialog button Confirm");

                switch (method) {
                    case "drvMessageToShowDriverMessagesDialog": {
                        Timber.d("sendInput-> getting information from alert dialog button Confirm drvMessageToShowDriverMessagesDialog");
                        // input messages only on confirm click
                        if (slArr != null) {
                            try {
                                if (!slArr.isEmpty()) {
                                    if (slArr.size() > 0) {
                                        for (ScreenLine s : slArr) {
                                            long lng_recordId = s.getLng_recordId();
                                            if (lng_recordId > -1L) {
                                                setDriverMessageIsApproved(lng_recordId);
                                                try {
                                                    DriverMessage driverMessage = DriverMessage.findById(DriverMessage.class, lng_recordId);
                                                    if (driverMessage != null) {
                                                        String driverMessageTypeId = String.valueOf(driverMessage.getRecordId());
                                                        String strcustomerUrn = driverMessage.getURN();
                                                        Timber.d("sendInput-> getting information from alert dialog button Confirm drvMessageToShowDriverMessagesDialog, record id");
                                                        // need current location
                                                        requestLocationUpdates();
                                                        // The position may arrive during observe or later;
                                                        // if not yet delivered, latitude and longitude
                                                        // passed below are null.
                                                        getLatestPositionByOneTimeObserver();
                                                        Integer currentTransId = HHTransaction.getMaxTranId();

                                                        viewModel.manageInsertNewApprovedDriverMessageAcknowledgementTransactionVECs(currentTransId, driverMessageTypeId, strcustomerUrn, latitude, longitude);
                                                        latitude = null;
                                                        longitude = null;
                                                        HHTransaction.setMaxTranId(currentTransId + 1);
                                                    }
                                                } catch (Exception e) {
                                                    Timber.e("sendInput->  getting information from alert dialog button Confirm drvMessageToShowDriverMessagesDialog, record id Exception:\n %s",e.getLocalizedMessage());
                                                }
                                            }
                                        }
                                    }
                                    // Reset only when the list had items; a null or empty slArr
                                    // leaves the map as it was.
                                    hashMapDriverMessageWasApproved = null;
                                }
                            } catch (Exception e) {
                                Timber.e(" sendInput - getting information from alert dialog button Confirm drvMessageToShowDriverMessagesDialog, Exception: \n" + e.getLocalizedMessage());
                            }
                        }

                        break;
                    }
                    case "manipulateDeliveryInstructionDialog": {
                        Timber.d(" sendInput - getting information from alert dialog button Confirm method manipulateDeliveryInstructionDialog");
                        if (input != null && !input.isEmpty()) {
                            // saving the input delivery details
                            String strCustomerUrn = null;

                            // The URN comes from the hidden one-item list built in
                            // lineClickFirstTime; with several items the last one wins.
                            try {
                                if (slArr != null && !slArr.isEmpty() && slArr.size() > 0) {
                                    for (ScreenLine s : slArr) {
                                        strCustomerUrn = s.getUrn();
                                    }
                                }
                            } catch (Exception e) {
                                Timber.e(" sendInput-> getting information from alert dialog button Confirm method manipulateDeliveryInstructionDialog, get hidden urn");
                            }


                            if (strCustomerUrn != null && !strCustomerUrn.isEmpty()) {

                                // Input is cut to 50 characters after a warning toast, e.g. 63
                                // characters keeps the first 50, matching the dialog's limit.
                                if (input != null && input.length() > 50) {
                                    Timber.d(" sendInput - getting information from alert dialog button Confirm method manipulateWithDriverMessages, input is too long: " + input.length());
                                    toastYellow("Your message was cut to a maximum of 50 characters.");
                                    input = input.substring(0, 50);
                                }
                                Timber.d(" sendInput - getting information from alert dialog button Confirm method manipulateWithDriverMessages, input long: " + input.length());

                                // positions of the lines that are not accounts, by urn
                                int totalScreenArray = slAdapter.getCount();
                                int totalNotNoShowScreenArray = allAccounts.size();
                                // Maps each URN to the position of its last non-Account line (a
                                // later line overwrites an earlier one). Account extends
                                // ScreenLine, so every item can be cast. A customer without such a
                                // line on screen is not in the map, and then neither the list nor
                                // the database is changed and no toast is shown.
                                HashMap<String, Integer> hashMapUrnAndLastPosition = new HashMap<>();

                                for (int i = 0; i < totalScreenArray; ++i) {
                                    ScreenLine currentSL = (ScreenLine) slAdapter.getItem(i);
                                    boolean isAccount = false;
                                    try {
                                        if (slAdapter.getItem(i) instanceof Account)
                                            isAccount = true;
                                        else if (slAdapter.getItem(i) instanceof ScreenLine)
                                            isAccount = false;
                                    } catch (Exception e) {
                                    }
                                    if (!isAccount) {
                                        hashMapUrnAndLastPosition.put(Objects.requireNonNull(currentSL).getURN(), i);
                                    }
                                    Timber.d(" onNewIntent - hash map added urn and urn last position ");
                                }

                                if (hashMapUrnAndLastPosition.get(strCustomerUrn) != null) {
                                    int intLastPosition = hashMapUrnAndLastPosition.get(strCustomerUrn);
                                    Timber.d(" sendInput - manipulateWithDriverMessagesDialog -  customer last position includes items: " + intLastPosition);

                                    // With delivery days present, the existing details line at
                                    // that position is replaced in place; otherwise the new line
                                    // is inserted at that position, moving the old line down one
                                    // place.
                                    if (Customer.getCustomerDeliveryDays(strCustomerUrn) != null
                                            && !Customer.getCustomerDeliveryDays(strCustomerUrn).isEmpty()
                                            && Customer.getCustomerDeliveryDays(strCustomerUrn).length() > 0) {

                                        Timber.d(" sendInput - manipulateWithDriverMessagesDialog - replace existing message  ");

                                        Timber.d(" sendInput - manipulateWithDriverMessagesDialog - create a new screen line with new message  ");

                                        ScreenLine initScreen = (ScreenLine) slAdapter.getItem(0);
                                        ScreenLine screenline = new ScreenLine();
                                        screenline.add(input);
                                        screenline.setURN(strCustomerUrn);
                                        screenline.setUrn (strCustomerUrn);
                                        screenline.setType(14);
                                        screenline.setBackgroundColorType("yellowreditalic");

                                        Timber.d(" sendInput - manipulateWithDriverMessagesDialog - set the position and line to the screen array  ");
                                        allAccounts.set(intLastPosition, screenline);

                                        Timber.d(" sendInput - manipulateWithDriverMessagesDialog - notify changes to the slAdapter  ");
                                        slAdapter.notifyDataSetChanged();

                                        Timber.d(" sendInput - manipulateWithDriverMessagesDialog - replace existing message  ");
                                    } else {
                                        Timber.d(" sendInput - manipulateWithDriverMessagesDialog - create a new message  ");
                                        ScreenLine initScreen = (ScreenLine) slAdapter.getItem(0);
                                        ScreenLine screenline = new ScreenLine();
                                        screenline.add(input);
                                        screenline.setURN(strCustomerUrn);
                                        screenline.setUrn (strCustomerUrn);
                                        screenline.setType(14);

                                        screenline.setBackgroundColorType("yellowreditalic");

                                        Timber.d(" sendInput - manipulateWithDriverMessagesDialog - set the position and line to the screen array  ");
                                        allAccounts.add(intLastPosition, screenline);
                                        Timber.d(" sendInput - manipulateWithDriverMessagesDialog - notify changes to the slAdapter  ");
                                        slAdapter.notifyDataSetChanged();

                                        Timber.d(" sendInput - manipulateWithDriverMessagesDialog - create a new message  ");
                                    }

                                    // update customer
                                    Customer customer = Customer.getCustomerFromUrn(strCustomerUrn);
                                    // The details are saved to the Sugar customer and pushed to
                                    // the Room table through the bridge, and a type 14 customer
                                    // transaction records the new value.
                                    if (customer != null) {
                                        customer.setDeliveryDetails(input);
                                        customer.save();

                                        new CustomerBridge();
                                        CustomerBridgeKt.insertCustomerTableDataMatchingUrnWidthDeliveryDetails(customer.getURN(),input,1);

                                        // update transaction
                                        customer.insertCustomerTransaction(14, strCustomerUrn, null, null, strCustomerUrn, "customer", "delivery_details", null, input, null);
                                    }


                                    toastBlue("Value changed");
                                }
                            }

                        } else {
                            toastRed("Empty input");
                        }
                        break;
                    }

                }

                break;
            }

            case "Delete": {

                Timber.d(" sendInput - getting information from alert dialog button Delete");
                switch (method) {
                    // Delete removes the details line only when the line at the mapped position
                    // has type 14; any other line gives a cancel toast and nothing changes. The
                    // list removal and the database clear are separate try blocks, so one can
                    // succeed when the other fails.
                    case "manipulateDeliveryInstructionDialog": {
                        Timber.d(" sendInput-> getting information from alert dialog button Delete method manipulateDeliveryInstructionDialog");
                        String strCustomerUrn = null;
                        try {
                            if (slArr != null && !slArr.isEmpty()) {
                                Timber.d("sendInput-> test");
                                if (slArr.size() > 0) {
                                    for (ScreenLine s : slArr) {
                                        strCustomerUrn = s.getUrn();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Timber.e(" sendInput-> getting information from alert dialog button Delete method manipulateDeliveryInstructionDialog, get hidden urn");
                        }
                        if (strCustomerUrn != null && !strCustomerUrn.isEmpty()) {
                            // positions of the lines that are not accounts, by urn
                            int totalScreenArray = slAdapter.getCount();
                            // Same URN-to-last-position lookup as the Confirm case, so the line
                            // removed is the last non-Account line shown for that customer.
                            int totalNotNoShowScreenArray = allAccounts.size();
                            HashMap<String, Integer> hashMapUrnAndLastPosition = new HashMap<>();

                            for (int i = 0; i < totalScreenArray; ++i) {
                                ScreenLine currentSL = (ScreenLine) slAdapter.getItem(i);
                                boolean isAccount = false;
                                try {
                                    if (slAdapter.getItem(i) instanceof Account)
                                        isAccount = true;
                                    else if (slAdapter.getItem(i) instanceof ScreenLine)
                                        isAccount = false;
                                } catch (Exception e) {
                                }
                                if (!isAccount) {
                                    hashMapUrnAndLastPosition.put(Objects.requireNonNull(currentSL).getURN(), i);
                                }
                                Timber.d(" sendInput-> getting information from alert dialog button Delete method manipulateWithDriverMessages, hash map added urn and urn last position");
                            }

                            if (hashMapUrnAndLastPosition.get(strCustomerUrn) != null) {
                                int intLastPosition = hashMapUrnAndLastPosition.get(strCustomerUrn);
                                Timber.d(" sendInput-> getting information from alert dialog button Delete method manipulateWithDriverMessages, customer last position includes items: " + intLastPosition);

                                ScreenLine currentSL = (ScreenLine) slAdapter.getItem(intLastPosition);
                                if (currentSL != null) {
                                    if (currentSL.getType() == 14) {
                                        Timber.d("sendInput-> test");
                                        try {
                                            allAccounts.remove(intLastPosition);
                                            listview.invalidateViews();
                                            slAdapter.notifyDataSetChanged();
                                        } catch (Exception ignored) {
                                        }
                                        try {
                                            // Clearing writes null into the Sugar record and the
                                            // Room table and logs a type 14 transaction with a
                                            // null new value, mirroring the save done on Confirm.
                                            Customer customer = Customer.getCustomerFromUrn(strCustomerUrn);
                                            if (customer != null) {
                                                customer.setDeliveryDetails(null);
                                                customer.save();
                                                new CustomerBridge();
                                                CustomerBridgeKt.insertCustomerTableDataMatchingUrnWidthDeliveryDetails(customer.getURN(), null, 1);

                                                customer.insertCustomerTransaction(14, strCustomerUrn, null, null, strCustomerUrn, "customer", "delivery_details", null, null, null);
                                            }
                                        } catch (Exception e) {
                                            Timber.e(" sendInput-> getting information from alert dialog button Delete method manipulateDeliveryInstructionDialog, save delivery details");
                                        }

                                        toastBlue("Value changed");
                                    } else {
                                        Timber.d("sendInput-> test");
                                        toastYellow(getString(R.string.message_transaction_canceled));
                                    }
                                }
                            }
                        }
                        break;
                    }
                    case "noname": {
                        Timber.d(" sendInput-> getting information from alert dialog button Delete method noname");

                        break;
                    }
                }

                break;
            }
            // Every Cancel ends with the yellow cancel toast whatever the method, since the inner
            // cases only log.
            case "Cancel": {

                Timber.d(" sendInput - getting information from alert dialog button Cancel");
                switch (method) {
                    case "drvMessageToShowDriverMessagesDialog": {
                        Timber.d(" sendInput - getting information from alert dialog button Cancel drvMessageToShowDriverMessagesDialog");

                        break;
                    }
                    case "manipulateDeliveryInstructionDialog": {
                        Timber.d(" sendInput - getting information from alert dialog button Cancel method manipulateDeliveryInstructionDialog");


                        break;
                    }
                }
                toastYellow(getString(R.string.message_transaction_canceled));


                break;
            }

        } // end of switch, this is the default finish of the method
    }

    /**
     * toastRed, toastYellow and toastBlue share one custom layout and differ only in the
     * background drawable and icon; each uses the long duration.
     */
    private void toastRed(String message) {
        LayoutInflater inflater = getLayoutInflater();
        @SuppressLint("InflateParams") View layout = inflater.inflate(R.layout.toast_custom,
                (ViewGroup) findViewById(R.id.llh_toast_custom_root));
        TextView textView = layout.findViewById(R.id.tv_toast_text);
        textView.setText(message);
        View rootView = layout.findViewById(R.id.llh_toast_custom_root);
        rootView.setBackgroundResource(R.drawable.toast_shape_red);
        View imageView = layout.findViewById(R.id.iv_toast_image);
        imageView.setBackgroundResource(R.drawable.ic_outline_error_outline_black_72);
        Toast toast = new Toast(getBaseContext());
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    private void toastYellow(String message) {
        LayoutInflater inflater = getLayoutInflater();
        @SuppressLint("InflateParams") View layout = inflater.inflate(R.layout.toast_custom,
                (ViewGroup) findViewById(R.id.llh_toast_custom_root));
        TextView textView = layout.findViewById(R.id.tv_toast_text);
        textView.setText(message);
        View rootView = layout.findViewById(R.id.llh_toast_custom_root);
        rootView.setBackgroundResource(R.drawable.toast_shape_yellow);
        View imageView = layout.findViewById(R.id.iv_toast_image);
        imageView.setBackgroundResource(R.drawable.ic_outline_error_outline_black_72);
        Toast toast = new Toast(getBaseContext());
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    private void toastBlue(String message) {
        LayoutInflater inflater = getLayoutInflater();
        @SuppressLint("InflateParams") View layout = inflater.inflate(R.layout.toast_custom,
                (ViewGroup) findViewById(R.id.llh_toast_custom_root));
        TextView textView = layout.findViewById(R.id.tv_toast_text);
        textView.setText(message);
        View rootView = layout.findViewById(R.id.llh_toast_custom_root);
        rootView.setBackgroundResource(R.drawable.toast_shape_blue);
        View imageView = layout.findViewById(R.id.iv_toast_image);
        imageView.setBackgroundResource(R.drawable.ic_outline_check_circle_black_72);
        Toast toast = new Toast(getBaseContext());
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Marks a row as a customer so the click and dialog code can tell it apart from a details
     * ScreenLine with instanceof. toString keeps at most 25 characters of the inherited text and
     * pads to at least 20: a 30-character name shows its first 25, an 8-character name gets 12
     * trailing spaces. A null text would throw in toString.
     */
    protected class Account extends ScreenLine {
        private static final String col_format = "%-20s";

        Account() {
            super();
        }

        @Override
        public String toString() {
            return String.format(Locale.UK, col_format, text.substring(0, Math.min(text.length(), 25)));
        }

    }
}
