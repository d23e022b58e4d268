package net.melreno.paragonandroid.mvvmsugarorm.ui.viewesopcustomer;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.orm.SugarRecord;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import net.melreno.paragonandroid.Helpers.CustomToast;
import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.FirebaseHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Interfaces.AsyncTaskReturnInterface;
import net.melreno.paragonandroid.Interfaces.OnAlertDialogFragmentListener;
import net.melreno.paragonandroid.Models.Customer;
import net.melreno.paragonandroid.Models.DeliverySession;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Screens.AlertDialogFragment;
import net.melreno.paragonandroid.Screens.CustomerAddressFragment;
import net.melreno.paragonandroid.Screens.DeliveryGeoLocation;
import net.melreno.paragonandroid.Screens.ViewDeliveryNotes;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.CustomerBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.CustomerBridgeKt;
import net.melreno.paragonandroid.mvvmsugarorm.ui.esopactivity.EsopActivity;
import net.melreno.paragonandroid.mvvmsugarorm.ui.makeesopdelivery.MakeESOPDelivery;
import net.melreno.paragonandroid.mvvmsugarorm.ui.makepayment.MakePayment;
import net.melreno.paragonandroid.mvvmsugarorm.ui.viewcustomerorders.ViewCustomerOrders;
import net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries.DirectionsTextLVAdapter;
import net.melreno.paragonandroid.mvvmsugarorm.ui.viewesopcustomers.ViewESOPCustomers;

import timber.log.Timber;

/**
 * Screen for one ESOP customer. The launching intent supplies "URN", "CURDATE" and "WKEND_DATE",
 * and optionally "TYPE", "SELECTED_LINE_POSITION_1" and "DLY_PRCSSNG", which the buttons forward
 * to the next screens. The address fragment sits under TAG. A ViewFlipper switches between the
 * main view (child 0) and directions text (child 1). Dialog results come back through sendInput.
 */
@SuppressWarnings("unused")
public class ViewESOPCustomer extends FragmentActivity implements
        OnAlertDialogFragmentListener, AsyncTaskReturnInterface {

    // region Initialize the TAG constant

    /* Initialize the TAG constant */
    private static final String TAG = "ViewESOPCustomer";

    // endregion

    // region Request codes for picking a Google account

    /* Request codes for picking a Google account */
    private static final int MAP_PERMISSION = 1;
    /**
     * These request codes are used twice. They are the requestCode checked in
     * onRequestPermissionsResult, and the startActivityForResult code from pickGoogleAccount that
     * onActivityResult reads back. They must stay distinct, and since this is a FragmentActivity
     * they must fit in the lower 16 bits.
     */
    private static final int NAVIGATION_PERMISSION = 2;
    private static final int GEO_LOCATION_PERMISSION = 3;

    // endregion

    // region Declaring variables

        /* Declaring variables */
        private final CustomToast customToast = new CustomToast();
        /**
         * This is set in onResume when the screen name is logged.
         */
        private FirebaseAnalytics mFirebaseAnalytics;
        private ProgressDialog progressDialogVEC = null;
        private final SystemParameterHelper systemParameterHelper = new SystemParameterHelper();
        private boolean promptedForAccount = false;
        private long mLastClickTime = 0;
        /**
         * This field is static, so it is shared by every instance of this screen and holds the
         * last popup menu built by options.
         */
        private static Menu myMenuPopup = null;
        private int lastPosition = 0;
        /* Start time of building the View for Activity, in milliseconds */
        private long lngStartTimeBuildingViewInMillis = 0L;

    // endregion

    // region Declaring the AsyncTaskReturnInterface interface
    /* Declaring the AsyncTaskReturnInterface interface. */
    private static AsyncTaskReturnInterface mAsyncTaskReturnInterface;
    // endregion

    // region Declaring the View Model
    private ViewEsopCustomerViewModel viewModel;
    // endregion // region Declaring the View Model

    // region onCreate (before the view is ready for interaction)

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // lngStartTimeBuildingViewInMillis is set here and read in onResume. So every
            // onResume, including returns from other screens, logs the time since this onCreate.
            // Example: 1500 ms between the two gives 1500 * 0.001 = "1.5" seconds.
            try {
                /* Start time to building the View for Activity, in milliseconds */
                lngStartTimeBuildingViewInMillis = System.currentTimeMillis();
                /* Testing */
                Timber.d("onCreate-> start time to build the View for Activity");
            } catch (Exception e) {
                Timber.e("onAttach-> start time to building the View for Activity, Exception:\n %s",
                        e.getLocalizedMessage());
            }

            /* Start time to execute the method, in milliseconds */
            long lngStartTimeMethodInMillis = 0L;
            try {
                /* Start time to execute the method, in milliseconds */
                lngStartTimeMethodInMillis = System.currentTimeMillis();
            } catch (Exception e) {
                /* Testing */
                Timber.e("onCreate-> start time to execute the method, " +
                        "Exception:\n %s", e.getLocalizedMessage());
            }

            // The method timer starts before super.onCreate, so the logged interval covers the
            // whole method, including setContentView.
            super.onCreate(savedInstanceState);
            Timber.d("onCreate");
            setContentView(R.layout.activity_view_esop_customer);
            /* Initialize the variable AsyncTaskReturnInterface */
            mAsyncTaskReturnInterface = ViewESOPCustomer.this;
            FragmentManager fragmentManager = getSupportFragmentManager();
            // show_map, get_directions and delivery_geo_location look the address fragment up by
            // the same TAG, so it must stay attached under TAG.
            Fragment fragmentCustomerAddress = fragmentManager.findFragmentByTag(TAG);
            Timber.d("onCreate-> get support fragment");

            // check if the activity is created the first time
            if (savedInstanceState == null) {
                // if it is then create an instance of the fragment
                // and pass the intent extras to it using setArguments()
                Bundle extras = getIntent().getExtras();
                // The fragment is added only on first creation. After recreation, the fragment
                // manager restores it under TAG itself, and adding again would put a second copy
                // in the layout.
                if (null == fragmentCustomerAddress) {
                    fragmentCustomerAddress = new CustomerAddressFragment();
                    // The fragment receives this activity's own extras, so it sees the same URN.
                    fragmentCustomerAddress.setArguments(extras);
                }
                fragmentManager.beginTransaction().add(
                        R.id.clRootViewESOPCustomerMainLayout,
                        fragmentCustomerAddress,
                        TAG
                ).commit();
            }
            // Display the page title
            setTitleName();
            // Display the contact details button
            Timber.d("onCreate-> show contact details button, before code");
            // Each set-up method below catches its own failures, so one missing view or parameter
            // does not stop the rest of onCreate.
            showContactDetailsButton();
            // Display the make payment button
            Timber.d("onCreate-> show payment button, before code");
            showPaymentButton();
            // Display the take orders button
            Timber.d("onCreate-> show/hide take orders button, before code");
            // The button is always made VISIBLE from here. The method hides it with GONE for any
            // other value, including INVISIBLE.
            showOrHideTakeOrdersButton(android.view.View.VISIBLE);
            // Display the delivery instructions
            showOrHideDeliveryInstructionsText();
            // Declare the progress dialog
            try {
                // The dialog is created once here and reused by the click handlers.
                setProgressDialog(ViewESOPCustomer.this);
                Timber.d("onCreate-> set the progress dialog");
            } catch (Exception e) {
                Timber.e("onCreate-> progress dialog, Exception:\n %s", e.getLocalizedMessage());
            }
            // Set View Flipper Animations
            setViewFlipperAnimation();
            // Set View Flipper first Display
            setViewFlipperDisplay(0);
            // Set the directions (text) screen title
            initDirectionsTextScreenTitle("Directions (Text)");

            // Init the directions (text) list with an empty list
            initListViewDirectionsText(new ArrayList<>());

            // Handle View Flipper back button
            manageDirectionsTextBackClick();


            // Initialize the view model
            initViewModel();

            // observe on LiveData
            manageShowDirectionsTextByObserver();

            try {
                /* Ending time, in milliseconds when running the procedure */
                long lngEndTimeMethodInMillis = System.currentTimeMillis();
                /* Time taken to execute the method which is compute by using
                 * subtraction, end milliseconds minus start milliseconds and
                 * then convert it in seconds by multiple with 0.001 */
                String strExecutionTimeRunInSeconds = ""
                        + (lngEndTimeMethodInMillis - lngStartTimeMethodInMillis) * 0.001;
                /* Testing */
                Timber.d("onCreate-> end time to execute the method takes: " +
                        strExecutionTimeRunInSeconds + " seconds");
            } catch (Exception e) {
                /* Testing */
                Timber.e("onCreate-> end time to execute the method, " +
                        "Exception:\n %s", e.getLocalizedMessage());
            }
        }

        /**
         * Set the page title
         */
        private void setTitleName() {
            Timber.d("setTitleName");
            final ConstraintLayout mConstraintLayout = findViewById(R.id.cl_view_esop_customer);
            TextView tvTitle = mConstraintLayout.findViewById(R.id.tv_title);
            // Set the new title
            tvTitle.setText(getString(R.string.esop_customer));
        }

    // endregion

    // region onStart (before the view become interactive for the user)

        @Override
        protected void onStart() {
            super.onStart();
            Timber.d("onStart");
            // Keep screen always on!
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // The count runs on every onStart. So the List Deliveries button reflects deliveries
            // made on screens launched from here once the user returns. The query uses the URN and
            // the CURDATE extra formatted with DateHelper.sdf__yyyy_MM_dd, so the intent must
            // carry both.
            Intent intent = getIntent();
            Button button = findViewById(R.id.list_deliveries);
            long count = DeliverySession.count(DeliverySession.class,
                    "Urn=? " + "AND Delivery_Date=? ",
                    new String[]{
                            intent.getStringExtra("URN"),
                            DateHelper.sdf__yyyy_MM_dd.format(intent.getSerializableExtra("CURDATE"))
                    }
            );
            Timber.d("urn_key " + intent.getStringExtra("URN") + " date_key " +
                    DateHelper.sdf__yyyy_MM_dd.format(intent.getSerializableExtra("CURDATE"))
                    + " count " + count);
            // GONE removes the button from the layout when there is no delivery for this URN and
            // date.
            if (count > 0) {
                button.setVisibility(View.VISIBLE);
            } else {
                button.setVisibility(View.GONE);
            }
        }

    // endregion

    // region onResume (the view will become interactive for the user)

        @Override
        protected void onResume() {
            super.onResume();
            Timber.d("onResume");
            try {
                //   Obtain the FirebaseAnalytics instance and log the screen name
                FirebaseHelper.firebaseLogSetScreenName(
                        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this), "Customer");
            } catch (Exception e) {
                /* Testing */
                Timber.e("onResume-> FirebaseAnalytics.Event.SCREEN_VIEW, Exception:\n %s",
                        e.getLocalizedMessage());
            }
            try {
                /* Ending time, in milliseconds when running the procedure */
                long lngEndTimeInMillis = System.currentTimeMillis();
                /* Time taken to build the view which is compute by using
                 * subtraction, end milliseconds minus start milliseconds and
                 * then convert it in seconds by multiple with 0.001 */
                String strBuildingTimeTakenInSeconds = ""
                        + (lngEndTimeInMillis - lngStartTimeBuildingViewInMillis) * 0.001;
                /* Testing */
                Timber.d("onResume-> end time to build the View for Activity takes: " +
                        strBuildingTimeTakenInSeconds + " seconds");
            } catch (Exception e) {
                Timber.e("onResume-> end time to building the View for Activity, Exception:\n %s", e.getLocalizedMessage());
            }
        }

    /**
     * OnStop: dismiss the progress dialog if the activity is not yet destroyed
     */
    @Override
    protected void onStop() {
        super.onStop();
        /* Test, logging */
        Timber.d("onStop " );
        // The click handlers show the dialog just before starting the next screen. onStop, reached
        // when that screen covers this one, closes it.
        if(!isDestroyed()) {
            Timber.d("onStop -> the activity view is not yet destroyed");
            try {
                dismissProgressDialog();
                Timber.d("onStop-> progress dialog is dismiss");
            } catch (Exception e) {
                Timber.e("onStop -> progress dialog, Exception:\n %s", e.getLocalizedMessage());
            }
        }

    }

    @Override
    protected void onDestroy() {
        Timber.d("\nonDestroy");
        super.onDestroy();
        // The indicator is hidden after super.onDestroy. It was shown by a back press.
        hideMaterialComponentCircularProgressIndicator();
        myMenuPopup = null;
        if (mAsyncTaskReturnInterface == this) {
            mAsyncTaskReturnInterface = null;
        }
    }
    // endregion

    // region View Model
    private void initViewModel(){
        // This must run before manageShowDirectionsTextByObserver and before any menu action uses
        // viewModel, since both dereference the field.
        Timber.d("\ninitViewModel");
        Context context=getApplicationContext();
        ViewEsopCustomerViewModelFactory factory=new ViewEsopCustomerViewModelFactory(context);
        // The view model is keyed to this activity, so the same instance returns after a
        // configuration change. The factory gets the application context, not the activity.
        viewModel=new ViewModelProvider(this,factory).get(ViewEsopCustomerViewModel.class);
    }
    // endregion // region View Model

    // region Initialize the variables

        /**
         * Initialize the directions (text) screen title
         * @param strDirectionsTextScreenTitle the title to display
         */
        private void initDirectionsTextScreenTitle(@Nullable String strDirectionsTextScreenTitle) {
            Timber.d("\ninitDirectionsTextScreenTitle");
            // A null or empty title leaves the layout text unchanged.
            if ((strDirectionsTextScreenTitle != null)
                    && !strDirectionsTextScreenTitle.isEmpty()) {
                // Initialize the UI
                ViewFlipper viewFlipper = findViewById(R.id.viewFlipper);
                // get the include fragment layout and return it as a ConstraintLayout view
                ConstraintLayout clDirectionsText = (ConstraintLayout) viewFlipper.getChildAt(1);
                // get the DirectionsText view
                LinearLayout linearLayoutDirectionsText =
                        (LinearLayout) clDirectionsText.getChildAt(0);
                TextView textViewDirectionsTextTitle = (TextView) linearLayoutDirectionsText.getChildAt(0);
                // Set the title text view
                textViewDirectionsTextTitle.setText(strDirectionsTextScreenTitle);
            }
        }

        /**
         * Initialize the directions (text) list view
         * @param arrayList the lines of directions text
         */
        private void initListViewDirectionsText(ArrayList<String> arrayList) {
            Timber.d("\ninitListViewDirectionsText");
            // get the ViewFlipper view
            ViewFlipper viewFlipper = findViewById(R.id.viewFlipper);
            // get the include fragment layout and return it as a ConstraintLayout view
            ConstraintLayout clDirectionsText = (ConstraintLayout) viewFlipper.getChildAt(1);
            // get the list view
            ListView lvDirectionsText = clDirectionsText.findViewById(R.id.lvDirectionsText);
            // assign the adapter to the list view
            DirectionsTextLVAdapter directionsTextLVAdapter =
                    new DirectionsTextLVAdapter(this, arrayList);
            // A new adapter is set on each call, replacing the list's contents. onCreate passes an
            // empty list, so the list starts blank.
            lvDirectionsText.setAdapter(directionsTextLVAdapter);
        }

    // endregion

    // region onClick event

    // region Make Delivery

    /** OnClick event on the "Make Delivery" button */
    public void make_delivery(View view) {
        // Each button handler follows the same steps. It ignores clicks within 1000 ms of the last
        // accepted one, shows the progress dialog, then starts the next screen with values copied
        // from this activity's extras. Example: a click at 5000 ms of elapsedRealtime followed by
        // one at 5600 ms is ignored (600 < 1000), while one at 6000 ms is accepted.
        Timber.d("make_delivery");
        // Prevent from double click
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            return;
        }
        // The stamp is shared by every button, popup item and the back press, so any accepted
        // click blocks all of them for the next second. elapsedRealtime does not jump when the
        // wall clock is changed.
        mLastClickTime = SystemClock.elapsedRealtime();
        if(!isDestroyed()) {
            Timber.d("make_delivery-> the activity view is not yet destroyed");
            try {
                showProgressDialog();
                Timber.d("make_delivery-> show progress dialog");
            } catch (Exception e) {
                Timber.e("make_delivery-> progress dialog, Exception:\n %s", e.getLocalizedMessage());
            }
        }
        // Navigate to the activity
        Intent intent_make_delivery = null;
        // Extras must be present here, since getString on a null bundle throws.
        Bundle extras = getIntent().getExtras();
        intent_make_delivery = new Intent(ViewESOPCustomer.this, MakeESOPDelivery.class);
        // Pass the customer's URN and selected date
        intent_make_delivery.putExtra("URN", extras.getString("URN"));
        intent_make_delivery.putExtra("CURDATE", extras.getSerializable("CURDATE"));
        intent_make_delivery.putExtra("WKEND_DATE", extras.getSerializable("WKEND_DATE"));
        // TYPE carries the resource id of R.string.esop_order as an int, not the text.
        // onBackPressed reads TYPE the same way.
        intent_make_delivery.putExtra("TYPE", R.string.esop_order);
        intent_make_delivery.putExtra("BUTTON_NAME", getString(R.string.make_delivery));
        startActivity(intent_make_delivery);
    }

    /** OnClick event on the ESOP "Take Orders" button */
    public void take_orders(View view) {
        Timber.d("take_orders");
        // Prevent from double click
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        if (!isDestroyed()) {
            Timber.d("take_orders-> the activity view is not yet destroyed");
            try {
                showProgressDialog();
                Timber.d("take_orders-> show progress dialog");
            } catch (Exception e) {
                Timber.e("take_orders-> progress dialog, Exception:\n %s", e.getLocalizedMessage());
            }
        }
        // Navigate to activity intent
        Intent intentTakeOrders = null;
        Bundle extras = getIntent().getExtras();
        // Take Orders opens the same MakeESOPDelivery screen as Make Delivery with the same
        // extras. Only BUTTON_NAME differs.
        intentTakeOrders = new Intent(ViewESOPCustomer.this, MakeESOPDelivery.class);
        // Pass the customer's URN and selected date
        intentTakeOrders.putExtra("URN", extras.getString("URN"));
        intentTakeOrders.putExtra("CURDATE", extras.getSerializable("CURDATE"));
        intentTakeOrders.putExtra("WKEND_DATE", extras.getSerializable("WKEND_DATE"));
        intentTakeOrders.putExtra("TYPE", R.string.esop_order);
        intentTakeOrders.putExtra("BUTTON_NAME", getString(R.string.take_orders));
        startActivity(intentTakeOrders);
    }

    // endregion

    // region List Deliveries

    /** OnClick event on the "List Deliveries" button */
    public void list_deliveries(View view) {
        Timber.d("list_deliveries");
        // Prevent from double click
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        if (!isDestroyed()) {
            Timber.d("list_deliveries-> the activity view is not yet destroyed");
            try {
                showProgressDialog();
                Timber.d("list_deliveries-> show progress dialog");
            } catch (Exception e) {
                Timber.e("list_deliveries-> progress dialog, Exception:\n %s", e.getLocalizedMessage());
            }
        }

        // Navigate to the activity
        Intent intent_view_delivery_notes = null;
        Bundle extras = getIntent().getExtras();
        intent_view_delivery_notes = new Intent(ViewESOPCustomer.this, ViewDeliveryNotes.class);
        // Pass the customer's URN and selected date
        intent_view_delivery_notes.putExtra("URN", extras.getString("URN"));
        intent_view_delivery_notes.putExtra("CURDATE", extras.getSerializable("CURDATE"));
        startActivity(intent_view_delivery_notes);
    }

    // endregion

    // region View Customer Orders

    /** OnClick event on the ESOP "View Orders" button */
    public void viewCustomerOrder(View view) {
        Timber.d("viewCustomerOrder");
        // Prevent from double click
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        if (!isDestroyed()) {
            Timber.d("viewCustomerOrder-> the activity view is not yet destroyed");
            try {
                showProgressDialog();
                Timber.d("viewCustomerOrder-> show progress dialog");
            } catch (Exception e) {
                Timber.e("viewCustomerOrder-> progress dialog, Exception:\n %s", e.getLocalizedMessage());
            }
        }
        Timber.d("viewCustomerOrder-> Future click");
        Intent intentViewCustomerOrders = null;
        Bundle extras = getIntent().getExtras();
        intentViewCustomerOrders = new Intent(ViewESOPCustomer.this, ViewCustomerOrders.class);
        // Pass the customer's URN and selected date
        intentViewCustomerOrders.putExtra("URN", extras.getString("URN"));
        intentViewCustomerOrders.putExtra("WKEND_DATE", extras.getSerializable("WKEND_DATE"));
        intentViewCustomerOrders.putExtra("CURDATE", extras.getSerializable("CURDATE"));
        // TYPE here is the R.string.this_week id, unlike the ESOP order id sent by the delivery
        // buttons.
        intentViewCustomerOrders.putExtra("TYPE", R.string.this_week);
        startActivity(intentViewCustomerOrders);
    }

    // endregion

    // region Make Payment

    /** OnClick event on the "Make Payment" button */
    public void make_payment(View view) {
        Timber.d("make_payment ");
        // Prevent from double click
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        if (!isDestroyed()) {
            Timber.d("make_delivery-> the activity view is not yet destroyed");
            try {
                showProgressDialog();
                Timber.d("make_delivery-> show progress dialog");
            } catch (Exception e) {
                Timber.e("make_delivery-> progress dialog, Exception:\n %s", e.getLocalizedMessage());
            }
        }
        // Navigate to the activity
        Intent intent_make_payment = null;
        Bundle extras = getIntent().getExtras();
        intent_make_payment = new Intent(ViewESOPCustomer.this, MakePayment.class);
        // Pass the customer's URN and selected date
        intent_make_payment.putExtra("URN", extras.getString("URN"));
        intent_make_payment.putExtra("WKEND_DATE", extras.getSerializable("WKEND_DATE"));
        intent_make_payment.putExtra("CURDATE", extras.getSerializable("CURDATE"));
        intent_make_payment.putExtra("DLY_PRCSSNG", extras.getBoolean("DLY_PRCSSNG"));
        // TYPE is forwarded from the incoming extras, falling back to the R.string.esop_order id.
        // DLY_PRCSSNG falls back to false when absent.
        intent_make_payment.putExtra("TYPE", extras.getInt("TYPE", R.string.esop_order));
        // CASH_CRRNT is always true from this screen.
        intent_make_payment.putExtra("CASH_CRRNT", true);
        startActivity(intent_make_payment);
    }

    // endregion

    // region Options Menu

    /**
     * OnClick event on the "Menu" icon
     * without using a DialogFragment
     *  */
    public void options(View view) {
        Timber.d("\noptions");
        Menu menu = null;
        ContextThemeWrapper wrapper = new ContextThemeWrapper(
                ViewESOPCustomer.this,
                R.style.PopupMenu
        );

        final PopupMenu popup = new PopupMenu(wrapper, view);
        popup.getMenuInflater().inflate(R.menu.view_esop_customer_menu, popup.getMenu());
        // Items are filtered before the menu is shown. Only the geo location item depends on a
        // system parameter.
        menu = popup.getMenu();
        //Hide menu items
        hideMenuItem(menu);
        // Assign the menu variable
        myMenuPopup = menu;
        // Extras are read once when the popup is built and captured by the listener.
        Bundle extras = getIntent().getExtras();

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    // Show Map
                    case R.id.show_map:
                        // Prevent from double click
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                            // A throttled item click returns false, reporting it as not handled.
                            return false;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();
                        show_map();
                        return true;
                    // Directions
                    case R.id.get_directions:
                        // Prevent from double click
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                            return false;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();
                        get_directions();
                        return true;
                    // Geo Location
                    case R.id.delivery_geo_location:
                        // Geo location needs a URN. Without one the click is still reported as
                        // handled, nothing opens, and the throttle stamp is not updated.
                        if (extras != null && extras.getString("URN") != null) {
                            // Prevent from double click
                            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                return false;
                            }
                            mLastClickTime = SystemClock.elapsedRealtime();
                            delivery_geo_location(extras.getString("URN"));
                        }
                        return true;

                    // Delivery Instructions
                    case R.id.delivery_instructions:
                        // Prevent from double click
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                            return false;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();
                        manipulateWithDeliveryInstructions();
                        return true;

                    // Waze Map
                    case R.id.show_waze_map:
                        // Prevent from double click
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                            return false;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();
                        Timber.d("\noptions\nwaze map");
                        // The Waze and directions (text) cases read extras without a null check,
                        // so the intent must carry extras. A null URN is ignored by the called
                        // methods.
                        showWazeMap(extras.getString("URN"));
                        return true;
                    // Waze Directions
                    case R.id.show_waze_directions:
                        // Prevent from double click
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                            return false;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();
                        Timber.d("\noptions\nwaze navigation");
                        showWazeDirections(extras.getString("URN"));
                        return true;
                    // Directions (Text)
                    case R.id.itemDirectionsText:
                        // Prevent from double click
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                            return false;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();
                        Timber.d("\noptions\nDirections (Text)");
                        showDirectionsText(extras.getString("URN"));
                        return true;
                    default:
                        return false;
                }
            }
        });
        popup.show();
    }
    // endregion

    // region Contact Details

    /** OnClick event on the "Contact Details" button */
    public void customer_details(View view) {
        Timber.d(" customer_details ");
        // Prevent from double click
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        Bundle extras = getIntent().getExtras();
        String mCraCustomerUrn = null;
        if (extras != null
                && extras.getString("URN") != null) {
            mCraCustomerUrn = extras.getString("URN");
        }
        // With no URN in the intent, no dialog and no message appear. The null toast in
        // contactDetailsDialog is not reached from here.
        if (mCraCustomerUrn != null) {
            contactDetailsDialog(mCraCustomerUrn);
        }
    }

    // endregion

    // endregion // region onClick event

    // region only actions codes

    // region Show/Hide Contact Details button
    private void showContactDetailsButton() {
        Timber.d(" showContactDetailsButton ");
        try {
            // customer details
            Button btnCustomerDetails = findViewById(R.id.esop_fragment).findViewById(R.id.contact);
            if (btnCustomerDetails != null) {
                // A true result for the "No"/"Yes" pair disables and hides the button. INVISIBLE
                // keeps its layout space. Otherwise the button keeps its layout state.
                if(SystemParameterHelper.systemParameterExist(
                        getString(R.string.system_parameter_capital_hh_show_contact_details),
                        "No",
                        "Yes"
                )) {
                    // NO
                    // Hide the button
                    Timber.d(" showContactDetailsButton -> contact details button, visible false");
                    btnCustomerDetails.setEnabled(false);
                    btnCustomerDetails.setVisibility(View.INVISIBLE);
                } else {
                    // YES
                    Timber.d(" showContactDetailsButton -> contact details button, visible true");
                }
            }
        } catch (Exception e) {
            Timber.e(" showContactDetailsButton -> Exception: \n" + e.getLocalizedMessage());
        }
    }
    // endregion

    // region Show/Hide Payments button
    private void showPaymentButton() {
        Timber.d(" showPaymentButton ");
        try {
            Button btnPayments = findViewById(R.id.make_payment);
            if (btnPayments != null) {
                String strParameter = getString(R.string.system_parameter_capital_hh_payments);
                String strPaymentsValue = "No";
                String strPaymentsNotValue = "Yes";
                if(SystemParameterHelper.systemParameterExist(
                        strParameter,
                        strPaymentsValue,
                        strPaymentsNotValue
                )) {
                    Timber.d(" showPaymentButton -> hh payments is NO, hide button");
                    btnPayments.setEnabled(false);
                    // Unlike the contact button, GONE is used here, so the payments button frees
                    // its space.
                    btnPayments.setVisibility(View.GONE);
                } else {
                    Timber.d(" showPaymentButton -> hh payments is not NO");
                }
            }
        } catch (Exception e) {
            Timber.e(" showPaymentButton -> Exception: \n" + e.getLocalizedMessage());
        }
    }
    // endregion

    // region Show/Hide Take Orders button
    /**
     * Set the visibility of the take orders button
     * @param nIntVisibilityStatus 	an int either View.VISIBLE or View.GONE
     */
    private void showOrHideTakeOrdersButton(int nIntVisibilityStatus) {
        Timber.d("showOrHideTakeOrdersButton");
        try {
            // Initialize the UI
            Button btnTakeOrders = findViewById(R.id.take_orders);
            if (btnTakeOrders != null) {
                // Manage the button's visibility
                if (nIntVisibilityStatus == View.VISIBLE) {
                    // Set the button's visibility
                    btnTakeOrders.setVisibility(View.VISIBLE);
                } else {
                    // Hide the take orders button
                    btnTakeOrders.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            Timber.e("showOrHideTakeOrdersButton-> Exception: " + "\n" + e.getLocalizedMessage());
        }
    }
    // endregion Show/Hide Take Orders button

    private void showOrHideDeliveryInstructionsText() {
        Timber.d("");
        String mStringUrn = null;
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null && extras.getString("URN") != null) {
                mStringUrn = extras.getString("URN");
            }
        } catch (Exception e) {
            // Testing
            Timber.e("get customer urn, Exception: " + "\n"
                    + e.getLocalizedMessage());
        }

        // Get the customer from their urn
        Customer mIctCustomer = null;
        // Each step has its own try, so a failure leaves the later values null and the instruction
        // views untouched.
        try {
            if (mStringUrn != null && !mStringUrn.isEmpty()) {
                mIctCustomer = Customer.getCustomerFromUrn(mStringUrn);
            }
        } catch (Exception e) {
            // Testing
            Timber.e("get customer from urn, Exception: "
                    + "\n" + e.getLocalizedMessage());
        }

        // Get the delivery details from the customer
        String mStringDeliveryDetails = null;
        try {
            if (mIctCustomer != null && mIctCustomer.getDeliveryDetails() != null &&
                    !mIctCustomer.getDeliveryDetails().isEmpty()) {
                mStringDeliveryDetails = mIctCustomer.getDeliveryDetails();
            }
        } catch (Exception e) {
            // Testing
            Timber.e("get delivery instructions from customer urn, Exception: "
                    + "\n" + e.getLocalizedMessage());
        }

        // Show or Set the delivery instruction text
        try {
            // The instruction views are only ever made visible here. With no details they keep
            // their layout state.
            if (mStringDeliveryDetails != null && !mStringDeliveryDetails.isEmpty()) {
                TextView tvDeliveryInstruction = findViewById(R.id.tvDeliveryInstruction);
                TextView tvDeliveryInstructionText = findViewById(R.id.tvDeliveryInstructionText);
                // Show the text view
                tvDeliveryInstruction.setVisibility(View.VISIBLE);
                tvDeliveryInstructionText.setVisibility(View.VISIBLE);
                // Set the delivery instructions text view
                tvDeliveryInstructionText.setText(mStringDeliveryDetails);
            }
        } catch (Exception e) {
            // Testing
            Timber.e("show text views for delivery instructions, Exception: "
                    + "\n" + e.getLocalizedMessage());
        }
    }

    private void hideMenuItem(Menu menu) {
        Timber.d("\nhideMenuItem");
        if (menu != null) {
            try {
                Boolean  isClient;
                MenuItem menuItem = null;
                //  Hide the delivery geo location menu
                menuItem = menu.findItem(R.id.delivery_geo_location);
                // Check if the geo location feature is on
                isClient = SystemParameterHelper.systemParameterExist(
                        getString(R.string.system_parameter_capital_feature_geolocation),
                        "Yes",
                        "No"
                );
                // isClient is a Boolean unboxed by this comparison. A null result would throw, and
                // the catch below would then leave the item visible.
                if (isClient == true) {
                    Timber.d("\nhideMenuItem\ngeo location popup menu item" +
                            "\nvisible true");
                    // No changes
                } else {
                    if (menuItem != null) {
                        // Hide the geo location popup menu
                        Timber.d("\nhideMenuItem\ngeo location popup menu item" +
                                "\nvisible false");
                        // The item is disabled as well as hidden, so it cannot be triggered.
                        menuItem.setEnabled(false);
                        menuItem.setVisible(false);
                    }
                }
            } catch (Exception e) {
                Timber.e("\nhideMenuItem\nhide delivery geo location" +
                        "\nException: \n" + e.getLocalizedMessage());
            }
        }
    }

    private void contactDetailsDialog(String strCustomerUrn) {
        Timber.d(" contactDetailsDialog ");
        if (strCustomerUrn == null) {
            // We may have no customer yet
            yellowToast("Select customer first, please.");
            return;
        }
        try {
            // The find below is limited to one row and takes get(0) directly. When no customer has
            // this URN, the list is empty and get(0) throws. The catch at the end only logs, so no
            // dialog appears.
            Timber.d(" contactDetailsDialog, urn: %s", strCustomerUrn);
            // Get the customer by his urn
            Customer customer = Customer.find(
                    Customer.class,
                    "urn=?",
                    new String[]{strCustomerUrn},
                    null,
                    null,
                    "1"
            ).get(0);
            // The customer's details
            String mStringTitle = "";
            // Every field starts as an empty string, so a null getter leaves it empty and the
            // "N/A" fallbacks below apply.
            String mStringForename = "";
            String mStringSurname = "";
            String mStringPhone = "";
            String mStringMobile = "";
            String mStringEmail = "";
            String mStringCustomerAccountName = "";
            String mStringStreet = "";
            String mStringTown = "";
            String mStringLocality = "";
            String mStringPostcode = "";
            if (customer != null) {
                if (customer.getContactTitle() != null) {
                    mStringTitle = customer.getContactTitle();
                }
                if (customer.getContactForename() != null) {
                    mStringForename = customer.getContactForename();
                }
                if (customer.getContactSurname() != null) {
                    mStringSurname = customer.getContactSurname();
                }
                if (customer.getTelephone() != null) {
                    mStringPhone = customer.getTelephone();
                }
                if (customer.getMobile() != null) {
                    mStringMobile = customer.getMobile();
                }
                if (customer.getEmailAddress() != null) {
                    mStringEmail = customer.getEmailAddress();
                }
                if (customer.getAccountName() != null) {
                    mStringCustomerAccountName = customer.getAccountName();
                }
                if (customer.getStreet() != null) {
                    mStringStreet = customer.getStreet();
                }
                if (customer.getTown() != null) {
                    mStringTown = customer.getTown();
                }
                if (customer.getLocality() != null) {
                    mStringLocality = customer.getLocality();
                }
                if (customer.getPostcode() != null) {
                    mStringPostcode = customer.getPostcode();
                }
            }

            // Customer account name
            String mMessageToDisplayAccountName = "";
            // The account name falls back to "N/A". Every section is framed by leading and
            // trailing newlines, so entries are separated by blank lines.
            if (mStringCustomerAccountName != null && !mStringCustomerAccountName.isEmpty()) {
                mMessageToDisplayAccountName =
                        "\n Account name: " + mStringCustomerAccountName + "\n";
            } else {
                mMessageToDisplayAccountName = "\n Account name: N/A \n";
            }
            // Street, Town, Locality, Postcode, Full address
            String mMessageToDisplayCompleteAddress = "";
            // Parts are joined according to which of street, town, locality and postcode are
            // non-empty. Example: street "1 High St", town "Leeds", locality "Headingley" and
            // postcode "LS6 1AA" give "1 High St, Leeds (Headingley), LS6 1AA". Without the
            // postcode the text ends "(Headingley) " with a trailing space.
            if (mStringStreet != null && !mStringStreet.isEmpty()) {
                mMessageToDisplayCompleteAddress = mMessageToDisplayCompleteAddress + mStringStreet;
            }
            // When town and locality are both present, the locality goes in brackets after the
            // town. The ", " separator before the postcode is added only when a postcode follows.
            if (mStringTown != null && !mStringTown.isEmpty() &&
                    mStringLocality != null && !mStringLocality.isEmpty()) {
                if (mStringStreet != null && !mStringStreet.isEmpty()) {
                    if (mStringPostcode != null && !mStringPostcode.isEmpty()) {
                        mMessageToDisplayCompleteAddress =
                                mMessageToDisplayCompleteAddress +
                                        ", " +
                                        mStringTown +
                                        " (" + mStringLocality + "), ";
                    } else {
                        mMessageToDisplayCompleteAddress =
                                mMessageToDisplayCompleteAddress +
                                        ", " +
                                        mStringTown +
                                        " (" + mStringLocality + ") " ;
                    }
                } else {
                    if (mStringPostcode != null && !mStringPostcode.isEmpty()) {
                        mMessageToDisplayCompleteAddress =
                                mMessageToDisplayCompleteAddress +
                                        mStringTown +
                                        " (" + mStringLocality + "), ";
                    } else {
                        mMessageToDisplayCompleteAddress =
                                mMessageToDisplayCompleteAddress +
                                        mStringTown +
                                        " (" + mStringLocality + ") " ;
                    }
                }
            } else if (mStringTown != null && !mStringTown.isEmpty()) {
                // With a town but no locality, "Leeds" plus a postcode gives "Leeds, LS6 1AA", and
                // without a street there is no leading comma.
                if (mStringStreet != null && !mStringStreet.isEmpty()) {
                    if (mStringPostcode != null && !mStringPostcode.isEmpty()) {
                        mMessageToDisplayCompleteAddress =
                                mMessageToDisplayCompleteAddress +
                                        ", " +
                                        mStringTown +
                                        ", ";
                    } else {
                        mMessageToDisplayCompleteAddress =
                                mMessageToDisplayCompleteAddress +
                                        ", " +
                                        mStringTown;
                    }
                } else {
                    if (mStringPostcode != null && !mStringPostcode.isEmpty()) {
                        mMessageToDisplayCompleteAddress =
                                mMessageToDisplayCompleteAddress +
                                        mStringTown +
                                        ", ";
                    } else {
                        mMessageToDisplayCompleteAddress =
                                mMessageToDisplayCompleteAddress +
                                        mStringTown;
                    }
                }
            } else if (mStringLocality != null && !mStringLocality.isEmpty()) {
                // A locality without a town is still bracketed. With no street it starts with a
                // space, e.g. " (Headingley), LS6 1AA".
                if (mStringStreet != null && !mStringStreet.isEmpty()) {
                    if (mStringPostcode != null && !mStringPostcode.isEmpty()) {
                        mMessageToDisplayCompleteAddress =
                                mMessageToDisplayCompleteAddress +
                                        ", " +
                                        "(" + mStringLocality + ")" +
                                        ", ";
                    } else {
                        mMessageToDisplayCompleteAddress =
                                mMessageToDisplayCompleteAddress +
                                        ", " +
                                        "(" + mStringLocality + ")" +
                                        " ";
                    }
                } else {
                    if (mStringPostcode != null && !mStringPostcode.isEmpty()) {
                        mMessageToDisplayCompleteAddress =
                                mMessageToDisplayCompleteAddress +
                                        " (" + mStringLocality + ")" +
                                        ", ";
                    } else {
                        mMessageToDisplayCompleteAddress =
                                mMessageToDisplayCompleteAddress +
                                        " (" + mStringLocality + ")" +
                                        " ";
                    }
                }
            }
            // The postcode always comes last and is appended bare, so a postcode alone gives just
            // that postcode.
            if (mStringPostcode != null && !mStringPostcode.isEmpty()) {
                mMessageToDisplayCompleteAddress =
                        mMessageToDisplayCompleteAddress +
                                mStringPostcode;
            }

            // An address with all four parts empty is shown as "N/A". The address line is appended
            // onto the account-name text.
            if (mMessageToDisplayCompleteAddress != null && !mMessageToDisplayCompleteAddress.isEmpty()) {
                mMessageToDisplayAccountName = mMessageToDisplayAccountName +
                        "\n Address: " + mMessageToDisplayCompleteAddress + "\n";
            } else {
                mMessageToDisplayAccountName = mMessageToDisplayAccountName +
                        "\n Address: N/A \n";
            }
            // Customer contact name
            String mMessageToDisplayContactName = "";
            // Each section builds on the previous string in the order account, address, contact,
            // phone, mobile, email. The contact name uses both names joined by a space, else
            // whichever exists, else "N/A".
            if (mStringForename != null && !mStringForename.isEmpty() &&
                    mStringSurname != null && !mStringSurname.isEmpty()) {
                mMessageToDisplayContactName = mMessageToDisplayAccountName +
                        "\n Contact Name: " + mStringForename + " " +
                        mStringSurname + "\n";
            } else if (mStringForename != null && !mStringForename.isEmpty()) {
                mMessageToDisplayContactName = mMessageToDisplayAccountName +
                        "\n Contact Name: " + mStringForename + "\n";
            } else if (mStringSurname != null && !mStringSurname.isEmpty()) {
                mMessageToDisplayContactName = mMessageToDisplayAccountName +
                        "\n Contact Name: " + mStringSurname + "\n";
            } else {
                mMessageToDisplayContactName = mMessageToDisplayAccountName +
                        "\n Contact Name: N/A \n";
            }
            // Customer contact telephone
            String mMessageToDisplayTelephone = "";
            if (mStringPhone != null && !mStringPhone.isEmpty()) {
                mMessageToDisplayTelephone = mMessageToDisplayContactName +
                        "\n Phone: " + mStringPhone + "\n";
            } else {
                mMessageToDisplayTelephone = mMessageToDisplayContactName +
                        "\n Phone: N/A \n";
            }
            // Customer contact mobile
            String mMessageToDisplayMobile = "";
            if (mStringMobile != null && !mStringMobile.isEmpty()) {
                mMessageToDisplayMobile = mMessageToDisplayTelephone +
                        "\n Mobile: " + mStringMobile + "\n";
            } else {
                mMessageToDisplayMobile = mMessageToDisplayTelephone +
                        "\n Mobile: N/A \n";
            }
            // Customer contact email
            String mMessageToDisplayEmail = "";
            if (mStringEmail != null && !mStringEmail.isEmpty()) {
                mMessageToDisplayEmail = mMessageToDisplayMobile +
                        "\n Email: " + mStringEmail + "\n";
            } else {
                mMessageToDisplayEmail = mMessageToDisplayMobile +
                        "\n Email: N/A \n";
            }

            Timber.d(" contactDetailsDialog ");
            // DialogFragment.show() will take care of adding the fragment
            // in a transaction. We also want to remove any currently showing
            // dialog, so make our own transaction and take care of that here.
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // The message passed is mMessageToDisplayEmail, the last link of the chain. Any new
            // section must be chained after it or the dialog will not show it. The tag
            // "contactDetailsDialog" is also the method name sendInput switches on.
            DialogFragment dialogFragment = AlertDialogFragment.newInstance(
                    null,
                    "Contact Details",
                    mMessageToDisplayEmail,
                    null,
                    "OK",
                    null,
                    "Cancel",
                    "info",
                    "contactDetailsDialog",
                    null,
                    null,
                    null,
                    null,
                    null,
                    -1,
                    null
            );
            Fragment prev = getSupportFragmentManager().findFragmentByTag("contactDetailsDialog");
            if (prev != null) {
                ft.remove(prev);
            }

            // Create and show the dialog.
            dialogFragment.show(ft, "contactDetailsDialog");
        } catch (Exception e) {
            Timber.e(" contactDetailsDialog -> Exception: \n" + e.getLocalizedMessage());
        }
    }

    // endregion

    // region key steps codes

    // region show map, customer directions, delivery location
        @SuppressWarnings("unused")
        /** OnClick event on the "Map" button from the menu in the Header fragment */
        public void show_map() {
            // Objects.requireNonNull throws if no fragment is registered under TAG. The cast needs
            // the CustomerAddressFragment that onCreate adds.
            Timber.d(" show_map ");
            ((CustomerAddressFragment) Objects
                    .requireNonNull(getSupportFragmentManager().findFragmentByTag(TAG)))
                    .show_map();
        }

        /** OnClick event on the "Get Directions" button from the menu in the Header fragment */
        public void get_directions() {
            Timber.d(" get_directions");
            ((CustomerAddressFragment) Objects
                    .requireNonNull(getSupportFragmentManager().findFragmentByTag(TAG)))
                    .get_directions();
        }

        /** OnClick event on the "Geo Location" button from the menu in the Header fragment */
        public void delivery_geo_location(String strCustomerUrn) {
            Timber.d(" delivery_geo_location ");
            ((CustomerAddressFragment) Objects
                    .requireNonNull(getSupportFragmentManager().findFragmentByTag(TAG)))
                    .delivery_geo_location(strCustomerUrn);
        }
    // endregion

    // region show directions (text) or waze directions

        /**
         * Request the Directions (Text) from the view model
         * @param strCustomerUrn the customer's urn
         */
        @SuppressWarnings("unused")
        private void showDirectionsText(String strCustomerUrn) {
            Timber.d("\nshowDirectionsText");
            // Null or empty URNs are ignored. The result arrives later through the observer in
            // manageShowDirectionsTextByObserver, not as a return value.
            if (strCustomerUrn != null) {
                if (!strCustomerUrn.isEmpty()) {
                    viewModel.manageShowDirectionsTextVEC(strCustomerUrn);
                }
            }
        }

        /**
         * Open the Waze directions
         * @param strUrn the customer's urn
         */
        private void showWazeDirections(String strUrn) {
            Timber.d("\nshowWazeDirections\nurn %s", strUrn);
            // Display the map
            if (strUrn != null) {
                if (!strUrn.isEmpty()) {
                    Timber.d("\nshowWazeDirections\nopen waze Directions Intent: %s", strUrn);
                    openWazeDirectionsIntent(strUrn);
                }
            }
        }

        /**
         * Open the Waze map
         * @param strUrn the customer's urn
         */
        private void showWazeMap(String strUrn) {
            Timber.d("\nshowWazeMap\nurn: %s", strUrn);
            // Display the map intent
            if (strUrn != null) {
                if (!strUrn.isEmpty()) {
                    Timber.d("\nshowWazeMap\nopen Waze map Intent");
                    openWazeMapIntent(strUrn);
                }
            }
        }
    // endregion

    // region add or edit delivery instructions in the AlertDialog
    private void manipulateWithDeliveryInstructions() {
        Timber.d("");

        String mStrUrn = null;
        String mStringDeliveryDetails = null;
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null && extras.getString("URN") != null) {
                mStrUrn = extras.getString("URN");
            }
        } catch (Exception e) {
            // Testing
            Timber.e("get customer urn, Exception: " + "\n"
                    + e.getLocalizedMessage());
        }

        // Get the customer from their urn
        Customer mIctCustomer = null;
        try {
            if (mStrUrn != null && !mStrUrn.isEmpty()) {
                mIctCustomer = Customer.getCustomerFromUrn(mStrUrn);
            }
        } catch (Exception e) {
            // Testing
            Timber.e("get customer from urn, Exception: "
                    + "\n" + e.getLocalizedMessage());
        }

        // Get delivery details from the customer (empty when the customer has none)
        try {
            if (mIctCustomer != null) {
                // This is an empty string, not null, when the customer exists without details, so
                // the dialog opens with an empty field. It stays null only when no customer was
                // found.
                String strDeliveryDetails = "";
                if (mIctCustomer.getDeliveryDetails() != null &&
                        !mIctCustomer.getDeliveryDetails().isEmpty()) {
                    strDeliveryDetails = mIctCustomer.getDeliveryDetails();
                }
                mStringDeliveryDetails = strDeliveryDetails;
            }
        } catch (Exception e) {
            // Testing
            Timber.e("get delivery instructions from customer urn, Exception: "
                    + "\n" + e.getLocalizedMessage());
        }

        // Send the urn as a hidden text to the AlertDialog
        if (mStrUrn != null && !mStrUrn.isEmpty()) {
            // The URN travels in a ScreenLine so that sendInput, which receives only the dialog
            // results, can find the customer again.
            ScreenLine line = new ScreenLine();
            line.setURN(mStrUrn);
            ArrayList<ScreenLine> screenLines = new ArrayList<>();
            screenLines.add(line);
            manipulateDeliveryInstructionDialog(
                    mStrUrn,
                    mStringDeliveryDetails,
                    screenLines
            );
        }

    }

    /**
     * Display an AlertDialogFragment in order to manipulate with the delivery details
     * @param strUrn the customer's urn
     * @param strDeliveryDetails the expected delivery detail if exists
     * @param screenLines the lines holding the customer's urn as hidden data
     */
    private void manipulateDeliveryInstructionDialog(
            String strUrn,
            String strDeliveryDetails,
            ArrayList<ScreenLine> screenLines) {
        Timber.d("manipulateDeliveryInstructionDialog-> urn: %s", strUrn);

        if (strUrn == null) {
            // We may have no customer yet
            yellowToast("Select customer first, please.");
            return;
        }

        // The customer is looked up again here. A missing customer shows the same toast as a
        // missing URN.
        Customer ictCustomer = Customer.getCustomerFromUrn(strUrn);
        if (ictCustomer == null) {
            // We may have no customer yet
            yellowToast("Select customer first, please.");
            return;
        }
        String strCustomerName = "";
        // The display name falls back from account name to organisation to "N/A". It appears only
        // in the dialog message.
        if (ictCustomer.getAccountName() != null &&
                !ictCustomer.getAccountName().isEmpty()) {
            strCustomerName = ictCustomer.getAccountName();
        } else {
            if (ictCustomer.getOrganisation() != null &&
                    !ictCustomer.getOrganisation().isEmpty()) {
                strCustomerName = ictCustomer.getOrganisation();
            } else {
                strCustomerName = "N/A";
            }
        }

        Timber.d("manipulateDeliveryInstructionDialog-> getting delivery instruction if exist ");
        // DialogFragment.show() will take care of adding the fragment
        // in a transaction. We also want to remove any currently showing
        // dialog, so make our own transaction and take care of that here.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The message promises 50 characters, and the 50 passed below is the dialog's limit.
        // sendInput truncates to the same 50, so all three must change together. The current
        // details are passed as the initial text. The tag doubles as the method name that
        // sendInput switches on.
        DialogFragment dialogFragment = AlertDialogFragment.newInstance(
                "text",
                getString(
                        R.string.delivery_instructions),
                "The maximum length of the message is 50 characters.\n" +
                        "Add or edit delivery instructions " + "\n" +
                        "Customer: " + strCustomerName,
                null,
                getString(R.string.confirm),
                getString(R.string.delete_word),
                getString(R.string.cancel),
                "info",
                "manipulateDeliveryInstructionDialog",
                null,
                null,
                strDeliveryDetails,
                null,
                null,
                50,
                screenLines);
        Fragment prev = getSupportFragmentManager().findFragmentByTag("manipulateDeliveryInstructionDialog");
        if (prev != null) {
            ft.remove(prev);
        }
        // Create and show the dialog.
        dialogFragment.show(ft, "manipulateDeliveryInstructionDialog");
    }

    // endregion

    // region is client exist
    private boolean isClientExist(
            String mStParameterValue,
            String mStParameterName
    ) {
        Timber.d(" isClientExist ");
        boolean mIsParameterExist = false;
        if (mStParameterName == null
                || mStParameterValue == null) {
            return mIsParameterExist;
        }

        Boolean  isClient;
        // The arguments go to the helper as name then value, the reverse of this method's own
        // order. The third argument is an empty string.
        isClient = SystemParameterHelper.systemParameterExist(
                mStParameterName,
                mStParameterValue,
                ""
        );
        // The Boolean is unboxed here, so a null result from the helper would throw to the caller.
        if (isClient == true) {
            Timber.d(" isClientExist - true ");
            mIsParameterExist = true;
        }
        return mIsParameterExist;
    }
    // endregion

    // region onRequestPermissionsResult
    /**
     * Manage the user decision on the accounts permission request.
     * @param requestCode   it is the type like map, navigation or geo location
     * @param permissions   the permission names
     * @param grantResults  request permission results (e.g. granted or denied)
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Timber.d(" onRequestPermissionsResult " +
                "\nrequest code: " + requestCode +
                " \npermissions: " + permissions +
                " grantResult: " + grantResults);
        // Get the customer's urn
        Bundle extras = getIntent().getExtras();

        // Only a granted GET_ACCOUNTS entry leads anywhere. A denial, or a result without that
        // permission, leaves the screen as it was.
        switch(requestCode) {
            // Map permission request
            case MAP_PERMISSION:
                Timber.d(" onRequestPermissionsResult -> request permission for geo map (1)");
                // permissions and grantResults are parallel arrays.
                for (int i = 0; i < permissions.length; i++) {
                    // get the permission name and status (0 or -1)
                    String permission = permissions[i];
                    int grantResult = grantResults[i];
                    if(permission.equals(Manifest.permission.GET_ACCOUNTS)){
                        // For the accounts permission the user confirm the permission
                        if(grantResult == PackageManager.PERMISSION_GRANTED){
                            Timber.d(" onRequestPermissionsResult -> request permission for map (1) accounts granted");
                            // Check whether google account selected or not
                            // or pick the google account page
                            if (checkGoogleAccount() == false) {
                                // No account
                                Timber.d(" onRequestPermissionsResult -> request permission for map (1) accounts granted -> pick google account");
                                // With no account yet, the picker starts with the same request
                                // code, so onActivityResult resumes the same action after a
                                // confirmed pick.
                                pickGoogleAccount(MAP_PERMISSION);
                            } else {
                                Timber.d(" onRequestPermissionsResult -> request permission for map (1) accounts granted -> google account exist - open map intent");
                                // With an account present, the action runs at once, provided the
                                // intent carries a URN.
                                if (extras == null || extras.getString("URN") == null) {
                                    // Here the customer's urn is null, no action
                                } else {
                                    // Meaning customer's urn is not null
                                    Timber.d(" onRequestPermissionsResult -> request permission for geo location (1) accounts granted -> google account exist open geo location");
                                    openMapIntent(extras.getString("URN"));
                                }

                            }
                        }
                    }
                }
                break;
            case NAVIGATION_PERMISSION:
                Timber.d(" onRequestPermissionsResult -> request permission for navigation (2)");
                // permissions and grantResults are parallel arrays.
                for (int i = 0; i < permissions.length; i++) {
                    // get the permission name and status (0 or -1)
                    String permission = permissions[i];
                    int grantResult = grantResults[i];
                    if(permission.equals(Manifest.permission.GET_ACCOUNTS)){
                        // For the accounts permission the user confirm the permission
                        if(grantResult == PackageManager.PERMISSION_GRANTED){
                            Timber.d(" onRequestPermissionsResult -> request permission for navigation (2) accounts granted");
                            // Check whether google account selected or not
                            if (checkGoogleAccount() == false) {
                                // No account
                                Timber.d(" onRequestPermissionsResult -> request permission for navigation (2) accounts granted -> pick google account");
                                pickGoogleAccount(NAVIGATION_PERMISSION);
                            } else {
                                Timber.d(" onRequestPermissionsResult -> request permission for navigation (2) accounts granted -> google account exist open navigation ");

                                if (extras == null || extras.getString("URN") == null) {
                                    // Here the customer's urn is null, no action
                                } else {
                                    Timber.d(" onRequestPermissionsResult -> request permission for geo location (2) accounts granted -> google account exist open geo location");
                                    // Meaning customer's urn is not null
                                    openDirectionsIntent(extras.getString("URN"));
                                }
                            }
                        }
                    }
                }
                break;
            case GEO_LOCATION_PERMISSION:
                Timber.d(" onRequestPermissionsResult -> request permission for geo location (3)");

                // permissions and grantResults are parallel arrays.
                for (int i = 0; i < permissions.length; i++) {
                    // get the permission name and status (0 or -1)
                    String permission = permissions[i];
                    int grantResult = grantResults[i];
                    if(permission.equals(Manifest.permission.GET_ACCOUNTS)){
                        // For the accounts permission the user confirm the permission
                        if(grantResult == PackageManager.PERMISSION_GRANTED){
                            Timber.d(" onRequestPermissionsResult -> request permission for geo location (3) accounts granted");
                            // Check whether google account selected or not
                            if (checkGoogleAccount() == false) {
                                // No account
                                Timber.d(" onRequestPermissionsResult -> request permission for geo location (3) accounts granted -> pick google account");
                                pickGoogleAccount(GEO_LOCATION_PERMISSION);
                            } else {
                                if (extras == null || extras.getString("URN") == null) {
                                    // Here the customer's urn is null, no action
                                } else {
                                    Timber.d(" onRequestPermissionsResult -> request permission for geo location (3) accounts granted -> google account exist open geo location");
                                    // Meaning customer's urn is not null
                                    openDeliveryGeoLocationIntent(extras.getString("URN"));
                                }
                            }
                        }
                    }
                }
                break;
        }
    }
    // endregion

    // region onActivityResult
    /**
     * Navigate the user after the google account selection.
     * @param requestCode   it is the type like map, navigation or geo location
     * @param resultCode    the account picker result
     * @param data          the returned data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.d(" onActivityResult");
        // Get the customer's urn
        Bundle extras = getIntent().getExtras();
        Account[] accounts = null;
        AccountManager accountManager = null;
        // Testing
        Timber.d(" onActivityResult  " +
                "\nrequest code: " + requestCode +
                " 1 is for map permission, 2 for navigation permission, 3 for geo location permission" +
                "\nresult code: " + resultCode);

        // On RESULT_OK the action tied to the request code is retried, and the accounts read here
        // are only logged. Any other result, such as backing out of the picker, ends the flow.
        switch (requestCode) {
            // Map permission request
            case MAP_PERMISSION:
                // Check the result code
                if (resultCode == Activity.RESULT_OK) {
                    // The google account is selected
                    accountManager = (AccountManager) getSystemService(Context.ACCOUNT_SERVICE);
                    Timber.d(" onActivityResult -> Account manager map: " + accountManager);
                    accounts = accountManager.getAccounts();
                    Timber.d(" onActivityResult -> selected account name: %s",
                            accounts.toString());

                    if (extras == null || extras.getString("URN") == null) {
                        // Here the customer's urn is null, no action
                    } else {
                        Timber.d(" onRequestPermissionsResult -> request permission for geo location (1) accounts granted -> google account exist open geo location");
                        // Meaning customer's urn is not null
                        openMapIntent(extras.getString("URN"));
                    }
                } else {
                    // The picking google account page is not confirmed
                    Timber.d(" onRequestPermissionsResult -> request permission for geo location (1) accounts granted -> google account do not exist -> pick one");
                }
                break;
            // Navigation permission request
            case NAVIGATION_PERMISSION:
                // Check the result code
                if (resultCode == Activity.RESULT_OK) {
                    // The google account is selected
                    accountManager = (AccountManager) getSystemService(Context.ACCOUNT_SERVICE);
                    Timber.d(" onActivityResult -> Account manager navigation: " + accountManager);
                    accounts = accountManager.getAccounts();
                    Timber.d(" onActivityResult -> selected account name: %s",
                            accounts.toString());

                    if (extras == null || extras.getString("URN") == null) {
                        // Here the customer's urn is null, no action
                    } else {
                        Timber.d(" onRequestPermissionsResult -> request permission for geo location (2) accounts granted -> google account exist open geo location");
                        // Meaning customer's urn is not null
                        openDirectionsIntent(extras.getString("URN"));
                    }
                } else {
                    // The picking google account page is not confirmed
                    Timber.d(" onRequestPermissionsResult -> request permission for geo location (1) accounts granted -> google account do not exist -> pick one");
                }
                break;
            // Geo location permission request
            case GEO_LOCATION_PERMISSION:
                // Check the result code
                if (resultCode == Activity.RESULT_OK) {
                    // The google account is selected
                    accountManager = (AccountManager) getSystemService(Context.ACCOUNT_SERVICE);
                    Timber.d(" onActivityResult -> Account manager geo location: " + accountManager);
                    accounts = accountManager.getAccounts();
                    Timber.d(" onActivityResult -> selected account name: %s",
                            accounts.toString());

                    if (extras == null || extras.getString("URN") == null) {
                        // Here the customer's urn is null, no action
                    } else {
                        Timber.d(" onRequestPermissionsResult -> request permission for geo location (3) accounts granted -> google account exist open geo location");
                        // Meaning customer's urn is not null
                        openDeliveryGeoLocationIntent(extras.getString("URN"));
                    }
                } else {
                    // The picking google account page is not confirmed
                    Timber.d(" onRequestPermissionsResult -> request permission for geo location (1) accounts granted -> google account do not exist -> pick one");
                }
                break;
            default: // Do nothing
        }
    }
    // endregion

    // region pick and check google account

    /**
     * Pick a google account
     * @param intMapType the request code (map, navigation or geo location)
     */
    private void pickGoogleAccount(int intMapType) {
        // The chooser is limited to "com.google" accounts. alwaysPromptForAccount is false, so
        // with a single matching account the account may come back without a chooser screen.
        Timber.d(" pickGoogleAccount map type: " + intMapType +
                " prompted for account: " + promptedForAccount);
        /* Prompt the user to choose a google account */
        Intent googleAccountPickerIntent =
                AccountManager.newChooseAccountIntent(
                        null,
                        null,
                        new String[]{"com.google"},
                        false,
                        null,
                        null,
                        null,
                        null);
        // The request code passed in becomes the case in onActivityResult, so callers must pass
        // one of the three permission constants.
        startActivityForResult(googleAccountPickerIntent, intMapType);
    }

    /**
     * Check whether any account exists on the device.
     * @return true if at least one account exists
     */
    private boolean checkGoogleAccount() {
        Timber.d(" checkGoogleAccount ");
        try {
            // get the accounts
            AccountManager accountManager = (AccountManager) getSystemService(Context.ACCOUNT_SERVICE);
            Timber.d(" checkGoogleAccount -> Account manager: " + accountManager);
            Account[] accounts = accountManager.getAccounts();
            Timber.d(" checkGoogleAccount -> Account list: " + "\n" + accounts);

            // Any account counts, Google or not. The type check below only logs, and only the
            // first account is inspected.
            if (accounts.length > 0) {
                // Get the first account
                Account account = accounts[0];
                Timber.d(" checkGoogleAccount -> account: %s",
                        account.type.toString());

                if (account.type.equalsIgnoreCase("com.google")) {
                    Timber.d(" checkGoogleAccount -> account is com.google: ");
                }
                return true;

            } else {
                Timber.d(" checkGoogleAccount -> account is not com.google: ");
                // No account
                return false;
            }

        } catch (SecurityException secEx) {
            // No permission to read the accounts
        }
        // This is reached when reading accounts throws SecurityException, which is treated as
        // having no account.
        return false;
    }
    // endregion

    // region real key steps codes
    /**
     * Open a new page to display the geo location from the map
     * @param strUrn  customer's urn
     */
    private void openDeliveryGeoLocationIntent(String strUrn) {
        Timber.d(" openDeliveryGeoLocationIntent - urn %s", strUrn);
        // Both an account and a Geocoder backend are required. Otherwise a toast shows and the
        // picker opens again, even when only the Geocoder is missing.
        if (checkGoogleAccount() == true && Geocoder.isPresent()) {
            // Google account selected and geocoder is present
            // Navigate to the activity
            Timber.d(" openDeliveryGeoLocationIntent - Google account and Geocoder is present ");
            Intent intent = new Intent(this, DeliveryGeoLocation.class);
            // Pass the customer's urn
            intent.putExtra("URN", strUrn);
            startActivity(intent);
        } else {
            // The google account is not selected
            Timber.d(" openDeliveryGeoLocationIntent -> Google account and Geocoder is not present ");
            // Show toast message
            yellowToast("No Google Account selected for GEO Location");
            // Open new pick account list
            pickGoogleAccount(GEO_LOCATION_PERMISSION);
        }
    }

    /**
     * Open google maps at the customer's address
     * @param strUrn customer's urn
     */
    private void openMapIntent(String strUrn) {
        Timber.d(" openMapIntent - urn: %s", strUrn);
        if (strUrn == null) {
            return;
        }
        // A missing account or Geocoder leads to the picker with MAP_PERMISSION, and a confirmed
        // pick calls this method again from onActivityResult.
        if (checkGoogleAccount() && Geocoder.isPresent()) {
            List<Customer> ll = SugarRecord.find(
                    Customer.class,
                    "urn=?",
                    new String[]{strUrn});
            // If no customer has this URN, nothing opens and no toast is shown.
            if (!ll.isEmpty()) {
                // The query text is street and postcode joined by a space. A null part is
                // concatenated as the text "null".
                String strAddressData = ll.get(0).getStreet() + " " + ll.get(0).getPostcode();
                Timber.d(" openMapIntent - get the customer street and postcode: %s", strAddressData);
                // Example: street "1 High St" and postcode "LS6 1AA" give
                // "geo:0,0?q=1%20High%20St%20LS6%201AA". With 0,0 coordinates, the query text
                // decides the place.
                Uri gmmIntentUri = Uri.parse("geo:0,0?q="+ Uri.encode(strAddressData));
                Timber.d(" openMapIntent - Uri: " + gmmIntentUri);
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                // Pinning the package makes resolveActivity return null when Google Maps is not
                // installed. That case is then handled like a missing account.
                mapIntent.setPackage("com.google.android.apps.maps");
                if (mapIntent.resolveActivity(getPackageManager()) != null) {
                    Timber.d(" openMapIntent - resolve activity before start intent: ");
                    startActivity(mapIntent);
                } else {
                    Timber.d(" openMapIntent - resolve activity at the end intent: ");
                    // Show toast message
                    yellowToast("No Google Account selected for Map");
                    // Open new pick account list
                    pickGoogleAccount(MAP_PERMISSION);
                }
            }
        } else {
            Timber.d(" openMapIntent -> google account do not exist or the Geocoder is not present ");
            // Show toast message
            yellowToast("No Google Account selected for Map");
            // Open new pick account list
            pickGoogleAccount(MAP_PERMISSION);
        }
    }

    private void openWazeMapIntent(String strUrn) {
        Timber.d("\nopenWazeMapIntent\nurn: %s", strUrn);
        if (strUrn == null || strUrn.isEmpty()) {
            return;
        }
        try {
            String strFormattedWazeUrl = viewModel.getMapUrlFormattedVEC(strUrn, 2,false);

            // This fallback URL is used when the view model returns null or an empty string.
            String strUrl = "https://waze.com/ul?q=glasgow-scotland-gb&z=8";
            if(strFormattedWazeUrl != null && !strFormattedWazeUrl.isEmpty()) {
                strUrl = "https://waze.com/" + strFormattedWazeUrl + "&zoom=7";
                Timber.d("\nopenWazeMapIntent\nPartial Url:" + strFormattedWazeUrl
                        + "\nFull Url: " + strUrl);
            }

            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(strUrl)
            ));

        } catch (ActivityNotFoundException ex) {
            // ActivityNotFoundException means nothing can open the URL, so the store listing for
            // com.waze opens instead. Other exceptions are only logged.
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.waze")
            ));
        } catch (Exception e) {
            Timber.e("\nopenWazeMapIntent\nException:%s\n", e.getLocalizedMessage());
        }

    }

    private void openWazeDirectionsIntent(String strUrn) {
        Timber.d("\nopenWazeDirectionsIntent\nurn: %s", strUrn);
        if (strUrn == null || strUrn.isEmpty()) {
            return;
        }
        try {
            String strFormattedWazeUrl = viewModel.getMapUrlFormattedVEC(strUrn, 2, true);

            // Directions add navigate=yes and a different zoom from the map view, in both the
            // fallback and the formatted URL.
            String strUrl = "https://waze.com/ul?q=glasgow-scotland-gb&navigate=yes&zoom=17";
            if(strFormattedWazeUrl != null && !strFormattedWazeUrl.isEmpty()) {
                strUrl = "https://waze.com/" + strFormattedWazeUrl + "&navigate=yes&zoom=17";
                Timber.d("\nopenWazeDirectionsIntent\nPartial Url:" + strFormattedWazeUrl
                        + "\nFull Url: " + strUrl);
            }

            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(strUrl)
            ));

        } catch (ActivityNotFoundException ex) {
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.waze")
            ));
        } catch (Exception e) {
            Timber.e("\nopenWazeDirectionsIntent\nException:%s\n", e.getLocalizedMessage());
        }
    }

    /**
     * Open google maps navigation to the customer's address
     * @param strUrn the customer's urn
     */
    private void openDirectionsIntent(String strUrn) {
        Timber.d(" openDirectionsIntent - urn %s", strUrn);
        if (strUrn == null) {
            return;
        }
        if (checkGoogleAccount() && Geocoder.isPresent()) {
            List<Customer> ll = SugarRecord.find(
                    Customer.class,
                    "urn=?",
                    new String[]{strUrn});
            if (!ll.isEmpty()) {
                String strAddressData = ll.get(0).getStreet() + " " + ll.get(0).getPostcode();
                Timber.d(" openDirectionsIntent -> get the customer street and postcode: %s", strAddressData);
                // google.navigation:q= asks Google Maps to start navigation to the same
                // street-and-postcode text built above.
                Uri gmmIntentUri = Uri.parse("google.navigation:q="+ Uri.encode(strAddressData));
                Timber.d(" openDirectionsIntent -> Uri: " + gmmIntentUri);
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                if (mapIntent.resolveActivity(getPackageManager()) != null) {
                    Timber.d(" openDirectionsIntent -> resolve activity before start intent: ");
                    startActivity(mapIntent);
                } else {
                    Timber.d(" openMapIntent - resolve activity at the end intent: ");
                    // Show toast message
                    yellowToast("No Google Account selected for Directions");
                    // Open new pick account list
                    pickGoogleAccount(NAVIGATION_PERMISSION);
                }
            }
        } else {
            Timber.d(" openDirectionsIntent -> google account do not exist or the Geocoder is not present ");
            // Show toast message
            yellowToast("No Google Account selected for Directions");
            // Open new pick account list
            pickGoogleAccount(NAVIGATION_PERMISSION);
        }
    }
    // endregion

    // region Navigate to specific activities
    /* Navigate to the ESOP customers screen */
    private void openDeliveriesScreenIntent(int intSelectedPosition) {
        Timber.d("openCustomersScreenIntent");
        try {
            // Navigate to the ViewESOPCustomers screen
            Intent intent = new Intent(this, ViewESOPCustomers.class);
            // Set the selected position
            intent.putExtra("SELECTED_LINE_POSITION_1", intSelectedPosition);
            // Set the type
            intent.putExtra("TYPE", R.string.esop_deliveries);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Open new screen intent
            startActivity(intent);
            Timber.d("openCustomersScreenIntent-> activity start it");
        } catch (Exception e)  {
            Timber.e("openCustomersScreenIntent -> Exception:\n %s",
                    e.getLocalizedMessage());
        }
    }

    /**
     * Navigate to the new EsopActivity activity
     * @param intSelectedPosition 	the last selected position in the list of customers
     */
    private void openNewEsopActivityByIntent(int intSelectedPosition) {
        Timber.d("openNewEsopActivityByIntent");
        // Navigate to the esop activity
        Intent intentESOPActivity = new Intent(ViewESOPCustomer.this,
                EsopActivity.class);
        // Set the selected position
        intentESOPActivity.putExtra(
                "SELECTED_LINE_POSITION_1",
                intSelectedPosition);
        // Set the type
        intentESOPActivity.putExtra("TYPE", R.string.esop_deliveries);
        // Close this activity
        finish();
        // finish() above only schedules the close, so starting EsopActivity afterwards from this
        // context still works. This screen is not kept behind it.
        startActivity(intentESOPActivity);
    }
    // endregion

    /**
     * Test async task: returns "caseTest1Done" for the "caseTest1" argument,
     * otherwise an empty string.
     */
    static class ViewESOPCustomerAsyncTask extends AsyncTask<String, Integer, String> {

        private final WeakReference<Context> m_context;
        private final WeakReference<Activity> m_activity;

        ViewESOPCustomerAsyncTask(Context context, Activity activity) {
            m_context = new WeakReference<Context>(context);
            m_activity = new WeakReference<Activity>(activity);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            // Only the first argument is used. execute needs at least one argument, and a null one
            // makes the String switch throw NullPointerException on the background thread.
            String args = strings[0];
            switch (args) {
                case "caseTest1": return "caseTest1Done";
            }
            // Any argument other than "caseTest1" yields an empty string, which onTaskCompleted
            // ignores.
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            // The result goes through the static mAsyncTaskReturnInterface. onCreate points it at
            // the most recently created ViewESOPCustomer. So after a recreation the new instance
            // gets the result, not the one that ran the task.
            super.onPostExecute(result);
            // Task complete so notify back
            if (mAsyncTaskReturnInterface != null) {
                mAsyncTaskReturnInterface.onTaskCompleted(result);
            }
        }
    }

    /**
     * Run the custom ViewESOPCustomerAsyncTask
     * @param strArgs indicates the case name like caseTest1
     */
    private void runViewESOPCustomerAsyncTask(String strArgs) {
        Timber.d(" runStockControlIssuedAsyncTask " );
        // The task holds this activity only through weak references and keeps no strong link to
        // it. Its result is delivered on the main thread in onPostExecute.
        ViewESOPCustomerAsyncTask mViewESOPCustomerAsyncTask = new ViewESOPCustomerAsyncTask(this, this);
        mViewESOPCustomerAsyncTask.execute(strArgs);
    }

    /**
     * Task complete in the AsyncTask
     * @param strMessage 	the message
     */
    @Override
    public void onTaskCompleted(String strMessage) {
        Timber.d(" onTaskCompleted " );
        Timber.d("Task Complete Interface %s", strMessage);
        // Only "caseTest1Done" is matched, and it does nothing. A null message would make the
        // String switch throw.
        switch(strMessage){
            case "caseTest1Done":
                break;
        };
    }

    /**
     * Navigate back to the esop activity with the last selected customer position
     */
    @Override
    public void onBackPressed() {
        // Back never returns to the previous screen directly, because super.onBackPressed is not
        // called. Instead a new EsopActivity starts with the position from the launching intent,
        // defaulting to 0.
        Timber.d("\nonBackPressed");

        int intSelectedPosition = 0;

        // mis-clicking prevention, using threshold of 1000 ms
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        // The indicator is shown after the click throttle, so a back press ignored within the
        // 1000 ms window does not show it. onDestroy hides it.
        showMaterialComponentCircularProgressIndicator();

        // Get the last position of the selected customer and its type
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                Timber.d("onBackPressed-> bundle keys:\n %s", extras.keySet());
                String strKeyType = "TYPE";
                // TYPE is read only for logging and does not change where back leads.
                if (extras.containsKey(strKeyType)) {
                    // Get the delivery type (e.g. ESOP Deliveries)
                    int intDeliveryType = extras.getInt("TYPE", 0);
                    Timber.d("onCreate-> TYPE key: %s", intDeliveryType);
                    if (intDeliveryType == R.string.esop_deliveries) {
                        Timber.d("onBackPressed-> TYPE is esop deliveries: %s", intDeliveryType);
                    }
                }
                strKeyType = "SELECTED_LINE_POSITION_1";
                // SELECTED_LINE_POSITION_1 is passed on unchanged so the customers list can
                // restore its selection.
                if (extras.containsKey(strKeyType)) {
                    // Get the last selected position from esop customers
                    intSelectedPosition =
                            extras.getInt("SELECTED_LINE_POSITION_1", 0);
                    Timber.d("onBackPressed-> get last selected position from esop customers: %s",
                            lastPosition);
                }
            }
        } catch (Exception e) {
            Timber.e("onBackPressed-> get last selected position from esop customer(s), Exception:\n %s",
                    e.getLocalizedMessage());
        }

        openNewEsopActivityByIntent(intSelectedPosition);

    }

    // region legacy (depreciation) progress dialog Helpers

    /**
     * Set the progress dialog:
     * if the context is not null and the activity is not destroyed, dismiss and clear
     * any existing progress dialog, then create a new non-cancellable one
     * with its title and message.
     */
    private void setProgressDialog(Context context) {
        Timber.d("setProgressDialog ");
        if (context != null && !isDestroyed()) {
            Timber.d("setProgressDialog -> activity is not destroyed ");
            try {
                // Any earlier dialog is dismissed before replacement, so no window from it stays
                // open.
                if (progressDialogVEC != null && progressDialogVEC.isShowing()) {
                    progressDialogVEC.dismiss();
                }
                if (progressDialogVEC != null) {
                    progressDialogVEC = null;
                }
                progressDialogVEC = new ProgressDialog(
                        context, R.style.MyProgressDialogOpenStyle);
                progressDialogVEC.setTitle(this.getString(R.string.in_progress));
                progressDialogVEC.setMessage(this.getString(R.string.getting_data));
                progressDialogVEC.setIndeterminate(false);
                progressDialogVEC.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                // The dialog is not cancellable, so back or a touch outside cannot close it. It
                // closes only through dismissProgressDialog, called from onStop.
                progressDialogVEC.setCancelable(false);
                Timber.d("setProgressDialog-> activity is not destroyed, progress dialog was set ");
            } catch (Exception e) {
                Timber.e("setProgressDialog -> Exception:\n %s", e.getLocalizedMessage());
            }
        }
    }

    /**
     * Show progress dialog method
     * (only if the progress dialog exists, is not showing yet
     * and the activity view is not destroyed yet).
     */
    private void showProgressDialog() {
        Timber.d("showProgressDialog ");
        // A cleared dialog is created again here. The dialog shows only if it is not already
        // showing, so calling this twice is harmless.
        if (progressDialogVEC == null) {
            setProgressDialog(ViewESOPCustomer.this);
        }
        if (progressDialogVEC != null &&
                !progressDialogVEC.isShowing() &&
                !isDestroyed()) {
            Timber.d("showProgressDialog -> activity is not destroyed ");
            try {
                progressDialogVEC.show();
                Timber.d("showProgressDialog-> activity is not destroyed, progress dialog show ");
            } catch (Exception e) {
                Timber.e("showProgressDialog -> Exception:\n %s", e.getLocalizedMessage());
            }
        }
    }

    /**
     * Close progress dialog method
     * (only if the progress dialog exists, is showing
     * and the activity view is not destroyed yet)
     */
    private void dismissProgressDialog() {
        Timber.d("dismissProgressDialog ");
        if (progressDialogVEC != null &&
                progressDialogVEC.isShowing() &&
                !isDestroyed()) {
            Timber.d("dismissProgressDialog-> activity is not destroyed ");
            try {
                progressDialogVEC.dismiss();
                // The field is cleared after dismissing, and showProgressDialog creates a new
                // dialog on the next click.
                progressDialogVEC = null;
                Timber.d("dismissProgressDialog-> activity is not destroyed, progress dialog is dismiss ");
            } catch (Exception e) {
                Timber.e("dismissProgressDialog-> Exception:\n %s", e.getLocalizedMessage());
            }
        }
    }
    // endregion Progress Dialog Helpers

    // region New material components helpers

        private void showMaterialComponentCircularProgressIndicator() {
            try {
                CircularProgressIndicator mCircularIndicator =
                        findViewById(R.id.cpiViewEsopCustomer);
                if (mCircularIndicator != null) {
                    // Show the bar
                    Timber.d("\nshowMaterialComponentCircularProgressIndicator");
                    mCircularIndicator.show();
                }
            } catch (Exception e) {
                Timber.e("\nshowMaterialComponentCircularProgressIndicator" +
                        "\nException:\n" + e.getLocalizedMessage());
            }

        }

        private void hideMaterialComponentCircularProgressIndicator() {
            try {
                CircularProgressIndicator mCircularIndicator =
                        findViewById(R.id.cpiViewEsopCustomer);
                if (mCircularIndicator != null) {
                    Timber.d("\nhideMaterialComponentCircularProgressIndicator");
                    // Hide the bar
                    mCircularIndicator.hide();
                }
            } catch (Exception e) {
                Timber.e("\nhideMaterialComponentCircularProgressIndicator" +
                        "\nException:\n" + e.getLocalizedMessage());
            }

        }

    // endregion

    // region Helper methods to navigate to a flip view
    private void setViewFlipperDisplay(int intViewFlipperDisplayChild) {
        Timber.d("\nsetViewFlipperDisplay");
        try {
            // Initialize the UI
            ViewFlipper viewFlipper = findViewById(R.id.viewFlipper);
            // getChildAt returns null for an index out of range, so an unknown index leaves the
            // current screen showing.
            View view = viewFlipper.getChildAt(intViewFlipperDisplayChild);
            if (view != null) {
                viewFlipper.setDisplayedChild(intViewFlipperDisplayChild);
            }
        } catch (Exception e) {
            Timber.e("\nsetViewFlipperDisplay\nException:\n \n%s"
                    , e.getLocalizedMessage());
        }
    }

    private void setViewFlipperAnimation() {
        Timber.d("\nsetViewFlipperAnimation");
        try {
            // Initialize the UI
            ViewFlipper viewFlipper = findViewById(R.id.viewFlipper);
            viewFlipper.setInAnimation(this, R.anim.slide_in_right);
            viewFlipper.setOutAnimation(this, R.anim.slide_out_left);
        } catch (Exception e) {
            Timber.e("\nsetViewFlipperAnimation\nException:\n \n%s"
                    , e.getLocalizedMessage());
        }
    }

    private void manageDirectionsTextBackClick() {
        Timber.d("\nmanageDirectionsTextBackClick");
        try {
            // Get the ViewFlipper view by an id
            ViewFlipper viewFlipper = findViewById(R.id.viewFlipper);
            // get the include fragment layout and return it as a ConstraintLayout view
            ConstraintLayout clDirectionsText = (ConstraintLayout) viewFlipper.getChildAt(1);
            // Set the listener
            Button btnBackDirectionsText = clDirectionsText.findViewById(R.id.btnBackDirectionsText);
            // The listener is set once from onCreate. The button lives in the directions layout at
            // flipper child 1.
            btnBackDirectionsText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The slide animations are reapplied before switching. They are the same pair
                    // in both directions.
                    setViewFlipperAnimation();
                    setViewFlipperDisplay(0);
                }
            });
        } catch (Exception e) {
            Timber.e("\nmanageDirectionsTextBackClick" +
                    "\nException:\n %s", e.getLocalizedMessage());
        }
    }
    // endregion

    // region manage show directions (text) by observer
    private void manageShowDirectionsTextByObserver() {
        // The view model survives recreation, and LiveData hands its latest value to a new
        // observer. So after a rotation following a lookup, the directions screen or the "N/A"
        // toast appears again.
        viewModel.getManageShowDirectionsTextState().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String strDirectionsText) {
                if(strDirectionsText != null &&
                        !strDirectionsText.isEmpty()) {
                    Timber.d("\nmanageShowDirectionsTextByObserver\ndirections data exist");
                    // The directions arrive as one string and are shown as a single list line.
                    ArrayList<String> arrayList = new ArrayList<>();
                    arrayList.add(strDirectionsText);
                    // Initialize the ListView
                    initListViewDirectionsText(arrayList);
                    setViewFlipperAnimation();
                    // Child 1 is the directions screen, and the back button handler returns to
                    // child 0.
                    setViewFlipperDisplay(1);
                } else {
                    // A null or empty result keeps the main screen and only shows "N/A".
                    Timber.d("manageShowDirectionsTextByObserver\ndirections data do not exist");
                    // Show a yellow toast
                    yellowToast("N/A");
                }

            }
        });
    }
    // endregion

    // endregion // region only actions codes

    // region manage contracts

    /**
     * Manage the alert dialog information like which button the user clicked,
     * and pass the input to the appropriate saving method.
     */
    @Override
    public void sendInput(
            String strInput,
            String strMethodName,
            String strButtonName,
            Date currentDate,
            Date weekEndingDate,
            @Nullable ArrayList<ScreenLine> list) {
        /** Debugging*/
        Timber.d(" sendInput - getting information from alert dialog "
                + " button: " + strButtonName);
        Timber.d(" sendInput - getting information from alert dialog "
                + "method: " + strMethodName);
        Timber.d(" sendInput - getting information from alert dialog "
                + "input: " + strInput);

        // Button names are compared as exact text: "Cancel", "Confirm", "Delete" and "OK". The
        // delivery instructions dialog takes its labels from R.string.confirm,
        // R.string.delete_word and R.string.cancel. Those resources must hold exactly these words
        // for their cases to run. A null button name makes this switch throw.
        switch (strButtonName) {
            case "Cancel":
                /** Debugging*/
                Timber.d(" sendInput - getting information from alert dialog "
                        + "button Cancel");
                // Every dialog's cancel ends in the same "Transaction cancelled" toast. The inner
                // cases only log, and an unknown method name reaches the toast too.
                switch (strMethodName) {
                    case "manipulateDeliveryInstructionDialog":
                        /** Debugging*/
                        Timber.d(" sendInput - getting information from alert dialog "
                                + "button Cancel method manipulateDeliveryInstructionDialog");
                        break;
                    case "contactDetailsDialog":
                        /** Debugging*/
                        Timber.d(" sendInput - getting information from alert dialog "
                                + "button Cancel method contactDetailsDialog");
                        break;
                }
                // By default, return cancelled
                yellowToast("Transaction cancelled");
                break;

            case "Confirm":
                /** Debugging*/
                Timber.d("sendInput-> getting information from alert dialog "
                        + "button Confirm");
                // Only the delivery instructions dialog has a confirm action. Confirm from any
                // other method name does nothing.
                switch (strMethodName) {
                    case "manipulateDeliveryInstructionDialog":
                        /** Debugging*/
                        Timber.d(" sendInput - getting information from alert dialog "
                                + "button Confirm method manipulateDeliveryInstructionDialog");
                        // Validation
                        if (strInput == null || strInput.isEmpty()) {
                            // Input does not exist return
                            yellowToast("Empty input");
                        } else {
                            // Get the customer's urn
                            String mStrUrn = null;
                            try {
                                if (list != null) {
                                    if (!list.isEmpty()) {
                                        if (list.size() > 0) {
                                            for (ScreenLine screenLine : list) {
                                                // The URN comes from the hidden ScreenLine list
                                                // built in manipulateWithDeliveryInstructions. The
                                                // loop keeps the last line's URN, and that method
                                                // adds only one line.
                                                mStrUrn = screenLine.getUrn();
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                Timber.e(" sendInput-> getting information from " +
                                        "alert dialog button Confirm " +
                                        "method manipulateDeliveryInstructionDialog, " +
                                        "get hidden urn");
                            }
                            // Without a URN the input is dropped silently, with no toast.
                            if (mStrUrn == null || mStrUrn.isEmpty()) {
                                // Urn does not exist return
                            } else {
                                // Ensure that the delivery instruction text does not
                                // exceed 50 characters
                                if (strInput != null) {
                                    int intLength = strInput.length();
                                    if (intLength > 50) {
                                        Timber.d(" sendInput - getting information from " +
                                                "alert dialog button Confirm " +
                                                "method manipulateWithDriverMessages, " +
                                                "input is too long: " + intLength);
                                        // Truncation keeps the first 50 characters, matching the
                                        // limit given to the dialog. For example, a 64-character
                                        // input is saved as its first 50.
                                        strInput = strInput.substring(0, 50);
                                    }
                                }
                                // Save the input in the customer's delivery details
                                try {
                                    Customer mCustomer =
                                            Customer.getCustomerFromUrn(mStrUrn);
                                    // If no customer matches the URN, the requireNonNull below
                                    // throws. The catch then skips the transaction record, the
                                    // text view update and the toast.
                                    if (mCustomer != null) {
                                        // Save it locally
                                        mCustomer.setDeliveryDetails(strInput);
                                        // The customer row is saved locally first, then the same
                                        // URN and text go to CustomerBridgeKt. Both writes use the
                                        // truncated input.
                                        mCustomer.save();
                                        new CustomerBridge();
                                        CustomerBridgeKt.insertCustomerTableDataMatchingUrnWidthDeliveryDetails(
                                                mCustomer.getURN(), strInput, 1
                                        );
                                    }
                                    // Record the customer transaction
                                    Objects.requireNonNull(mCustomer).insertCustomerTransaction(
                                            14,
                                            mStrUrn,
                                            null,
                                            null,
                                            mStrUrn,
                                            "customer",
                                            "delivery_details",
                                            null,
                                            strInput,
                                            null
                                    );
                                    // Update the delivery instruction text view
                                    // with the current input
                                    TextView tvDeliveryInstructionText =
                                            findViewById(R.id.tvDeliveryInstructionText);
                                    // The text views are set directly from the input without
                                    // re-reading the customer. They become visible even if they
                                    // were hidden because the customer had no details before.
                                    tvDeliveryInstructionText.setText(strInput);
                                    // Show delivery instructions text with its sign
                                    TextView tvDeliveryInstruction =
                                            findViewById(R.id.tvDeliveryInstruction);
                                    tvDeliveryInstruction.setVisibility(View.VISIBLE);
                                    tvDeliveryInstructionText.setVisibility(View.VISIBLE);
                                    // Notify the user
                                    blueToast("Value changed");
                                } catch (Exception e) {
                                    Timber.e(" sendInput-> getting information from alert dialog " +
                                            "button Confirm method manipulateDeliveryInstructionDialog, " +
                                            "save delivery details");
                                }

                            }
                        }
                        break;
                }
                break;

            case "Delete":
                /** Debugging*/
                Timber.d(" sendInput - getting information from alert dialog "
                        + "button Delete");
                switch (strMethodName) {
                    case "manipulateDeliveryInstructionDialog":
                        /** Debugging*/
                        Timber.d(" sendInput-> getting information from alert dialog "
                                + "button Delete method manipulateDeliveryInstructionDialog");
                        String mStrUrn = null;
                        // The hidden URN is read the same way as in the confirm case, keeping the
                        // last line's URN.
                        try {
                            if (list != null) {
                                if (!list.isEmpty()) {
                                    /** Meaning there is a urn exists */
                                    Timber.d("sendInput-> test");
                                    if (list.size() > 0) {
                                        for (ScreenLine screenLine : list) {
                                            mStrUrn = screenLine.getUrn();
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Timber.e(" sendInput-> getting information from " +
                                    "alert dialog button Delete " +
                                    "method manipulateDeliveryInstructionDialog, " +
                                    "get hidden urn");
                        }
                        if (mStrUrn == null || mStrUrn.isEmpty()) {
                            // Urn does not exist return
                        } else {
                            // Remove the customer's delivery instruction
                            try {
                                // Delete sets the details to null, not to an empty string, in both
                                // the local row and the bridge call. If the lookup returns null,
                                // the first setter throws. The catch then leaves everything
                                // unchanged and shows no toast.
                                Customer mCustomer =
                                        Customer.getCustomerFromUrn(mStrUrn);
                                // Save it locally
                                mCustomer.setDeliveryDetails(null);
                                mCustomer.save();
                                new CustomerBridge();
                                CustomerBridgeKt.insertCustomerTableDataMatchingUrnWidthDeliveryDetails(
                                        mCustomer.getURN(), null, 1
                                );
                                // Record the customer transaction
                                mCustomer.insertCustomerTransaction(
                                        14,
                                        mStrUrn,
                                        null,
                                        null,
                                        mStrUrn,
                                        "customer",
                                        "delivery_details",
                                        null,
                                        null,
                                        null
                                );
                                // Hide the delivery instructions text views
                                TextView tvDeliveryInstruction =
                                        findViewById(R.id.tvDeliveryInstruction);
                                TextView tvDeliveryInstructionText =
                                        findViewById(R.id.tvDeliveryInstructionText);
                                // GONE also frees the layout space of both views.
                                tvDeliveryInstruction.setVisibility(View.GONE);
                                tvDeliveryInstructionText.setVisibility(View.GONE);
                                // Notify the user
                                blueToast("Value changed");
                            } catch (Exception e) {
                                Timber.e(" sendInput-> getting information from alert dialog " +
                                        "button Delete method manipulateDeliveryInstructionDialog, " +
                                        "save delivery details");
                            }
                        }
                        break;
                }
                break;

            /** The button has the default name "OK" */
            case "OK":
                /** Debugging*/
                Timber.d(" sendInput - getting information from alert dialog "
                        + "button OK");
                // OK is sent only by the contact details dialog and needs no action.
                switch (strMethodName) {
                    case "contactDetailsDialog":
                        /** Debugging*/
                        Timber.d(" sendInput - getting information from alert dialog "
                                + "button OK method contactDetailsDialog");
                        break;
                }
                break;
        }
    }
    // endregion

    // region Toasty methods
        // Custom toasts
        protected void blueToast(String strMessage) {
            // Toasts get both the application context and this activity.
            customToast.toastBlue(strMessage, getApplicationContext(), this);
        }

        private void yellowToast(String strMessage) {
            customToast.toastYellow(strMessage, getApplicationContext(), this);
        }

        protected void redToast(String strMessage) {
            customToast.toastRed(strMessage, getApplicationContext(), this);
        }

    // endregion Toasty methods
}
