/*
 * Android screen that shows and edits one customer's order lines for a single week, or their
 * standing order, by hosting one of several order fragments. The TYPE extra holds a string
 * resource id that picks the fragment and the branches in the click and result handlers. Moving
 * between weeks or order kinds rewrites extras on the activity's own Intent, finishes, and starts
 * it again. Adding or removing a product writes each change both to Sugar ORM records and to the
 * bridge repository calls. Holiday stop/restart results are applied day by day to weekly orders,
 * and actions are logged as transactions when a shared preference turns logging on.
 */
package net.melreno.paragonandroid.Screens;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.orm.SugarDb;
import com.wang.avi.AVLoadingIndicatorView;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.FirebaseHelper;
import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.Helpers.SugarDBHelper;
import net.melreno.paragonandroid.Models.Customer;
import net.melreno.paragonandroid.Models.HHTransaction;
import net.melreno.paragonandroid.Models.OrderSession;
import net.melreno.paragonandroid.Models.OrderSessionLine;
import net.melreno.paragonandroid.Models.Product;
import net.melreno.paragonandroid.Models.StandingOrder;
import net.melreno.paragonandroid.Models.SystemParameter;
import net.melreno.paragonandroid.Models.WeeklyOrder;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.CustomerBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.CustomerBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.HHTransactionBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.HHTransactionBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.OrderSessionBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.OrderSessionBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.OrderSessionLineBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.OrderSessionLineBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.StandingOrderBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.StandingOrderBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.WeeklyOrderBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.WeeklyOrderBridgeKt;
import net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries.ViewDeliveries;
import net.melreno.paragonandroid.mvvmsugarorm.ui.makepayment.MakePayment;
import net.melreno.paragonandroid.mvvmsugarorm.ui.viewweeklyorderfragment.ViewWeeklyOrderFragment;
import net.melreno.paragonandroid.view_customer_holiday_ntfn.view.ui.ViewCustomerHolidayNTFN;

import timber.log.Timber;

/**
 * This class shows a screen with customer product lines for a number of weeks
 */
public class ViewCustomerOrders extends CalendarActivity implements ComponentCallbacks2 {
    /**
     * Used both as the tag in the fragment replace call and as the lookup key when the activity is
     * recreated, so the two uses must stay the same string.
     */
    private static final String TAG = ViewCustomerOrders.class.getSimpleName();
    /**
     * Request code for the product picker; onActivityResult matches it together with RESULT_OK
     * before it reads PRDID, URN and TYPE from the returned extras.
     */
    private static final int ADD_PRODUCT = 1;
    /**
     * Request code for the holiday/notification screen; its result carries STOP, STRT, DEL and
     * EDIT extras that onActivityResult applies to weekly orders.
     */
    private static final int ADD_HOLIDAY = 2;
    /**
     * Holds a string resource id such as R.string.this_week, used as an order-kind key in switch
     * statements and only turned into text for logging through getString(type).
     */
    private int type;
    /**
     * Customer key, read from the URN extra on first creation or from saved state in
     * onRestoreInstanceState, and passed to every query, guard check and child screen.
     */
    private String urn;
    /**
     * Starts empty so that onBackPressed only logs and finishes unless readBundle finds a
     * FROM_SCREEN_1 extra.
     */
    private String fromScreen = "";
    /**
     * List position handed back to ViewDeliveries or MakePayment as SELECTED_LINE_POSITION_1, so
     * the caller can reselect the same customer row; stays 0 if the extra is absent.
     */
    private int selectedLineWithCustomer = 0;
    private boolean stdCustomer = false;
    /**
     * The hosted fragment; onActivityResult casts it to the class that matches the returned type,
     * so the fragment chosen in onCreate and that type must agree.
     */
    private Fragment dataFragment;
    @SuppressWarnings("unused")
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Loading indicator; onStop sets it to null, so every later use checks for null first.
     */
    private AVLoadingIndicatorView avliv_VCOs = null;
    // Get current time in millis before Creating the Activity or Fragment
    private long lngStartTimeBuildingViewInMillis = 0;

    /**
     * Builds the screen: records start times for the timing logs, sets the layout, reads the
     * back-navigation extras, then creates the order fragment only on a fresh start. On recreation
     * it returns early, so the transaction log line and the method timing log are skipped and the
     * fields are refilled later by onRestoreInstanceState.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Get current time in millis before Creating the Activity or Fragment
            lngStartTimeBuildingViewInMillis = System.currentTimeMillis();
            Timber.d("onCreate-> start time to build the View for Activity");
        } catch (Exception e) {
            Timber.e("onCreate-> start time to building the View for Activity, Exception:\n %s", e.getLocalizedMessage());
        }
        // Get current time in millis before You run a method
        long startTime = 0;
        try {
            startTime = System.currentTimeMillis();
            Timber.d("onCreate-> start time to execute the method for Activity");
        } catch (Exception e) {
            Timber.e("onCreate-> start time to execute the method, Exception:\n %s", e.getLocalizedMessage());
        }
        // super.onCreate must run before setContentView and before the fragment manager is used.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_customer_orders);
        Timber.d("onCreate");

        try {
            avliv_VCOs = findViewById(R.id.avLoadingIndicatorViewCustomerOrders);
            Timber.d("onCreate -> set the AVLoadingIndicatorView");
        } catch (Exception exception) {
            Timber.e("onCreate -> AVLoadingIndicatorView Exception: " + exception.getLocalizedMessage());
        }

        // readBundle runs before the fragment branch so that fromScreen and
        // selectedLineWithCustomer are set even when the activity is being recreated.
        readBundle();
        // The fragment logic runs only if the layout contains R.id.stub; without it, urn and type
        // are not read here and the log call below receives a null URN.
        if (findViewById(R.id.stub) != null) {
            if (savedInstanceState != null) {
                // The fragment manager has already recreated the fragment after a configuration
                // change; finding it by TAG restores the dataFragment reference that
                // onActivityResult and onPause rely on.
                dataFragment = getSupportFragmentManager().findFragmentByTag(TAG);
                Timber.d("onCreate -> restoring fragment from previous state");
                // Do not do anything, all is fine.
                return;
            } else {
                urn = getIntent().getStringExtra("URN");
                // Falls back to the this-week kind when no TYPE extra was sent, which is also what
                // happens when a navigation handler removed TYPE without putting a new one.
                type = getIntent().getIntExtra("TYPE", R.string.this_week);
                // weekEndDate is inherited from CalendarActivity; it stays null if the extra is
                // missing, and the navigation handlers then do nothing because they check it
                // first.
                weekEndDate = (Date) getIntent().getSerializableExtra("WKEND_DATE");
                Timber.d("onCreate -> getIntent data, \nURN: " + urn + " \nType: " +
                        getString(type) + " \ncurDate: " + curDate + " \nweekEndDate: " + weekEndDate);

                // Create new fragment and transaction
                Timber.d("onCreate -> before fragment type switch");
                // Maps the order kind to a fragment: this-week and unknown values use the weekly
                // fragment, standing and past have their own, and both forward and esop kinds
                // share the forward fragment.
                switch (type) {
                    case R.string.this_week:
                        Timber.d("onCreate -> fragment type this week");
                        dataFragment = new ViewWeeklyOrderFragment();
                        break;
                    case R.string.standing_order:
                        Timber.d("onCreate -> fragment type standing order");
                        dataFragment = new ViewStandingOrderFragment();
                        break;
                    case R.string.forward_order:
                        Timber.d("onCreate -> fragment type forward order");
                        dataFragment = new ViewForwardOrderFragment();
                        break;
                    case R.string.past_order:
                        Timber.d("onCreate -> fragment type past order");
                        dataFragment = new ViewPastOrderFragment();
                        break;
                    case R.string.esop_order:
                        Timber.d("onCreate -> fragment type esop order");
                        dataFragment = new ViewForwardOrderFragment();
                        break;
                    default:
                        dataFragment = new ViewWeeklyOrderFragment();
                        break;
                }
                // In case this activity was started with special instructions from an Intent,
                // pass the Intent's extras to the fragment as arguments
                dataFragment.setArguments(getIntent().getExtras());
                // Add the fragment to the 'fragment_container' FrameLayout
                FragmentManager fragmentManager = getSupportFragmentManager();
                // replace rather than add, so only one order fragment sits in the container; the
                // TAG lets a later recreation find it again.
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();  // begin transaction
                fragmentTransaction.replace(R.id.customer_order_container, dataFragment, TAG).commit();  // commit transaction
            }
        }
        // Runs on a fresh start whether or not the stub view was present, but never on recreation
        // because of the early return above.
        insertTransactionLOG(urn, "null", urn,"LOG View Customer Orders onCreate - Rounds Book after open the customer screen");
        try {
            long endTime = System.currentTimeMillis();
            // Milliseconds times .001 gives seconds as a double, e.g. a 1500 ms difference becomes
            // 1.5 in the log text.
            String diffTime = "" + (endTime - startTime) * .001;
            Timber.d("onCreate-> end time to execute the method takes: " + diffTime + " seconds");
        } catch (Exception e) {
            Timber.e("onCreate-> end time to execute the method, Exception:\n %s", e.getLocalizedMessage());
        }
    }

    /**
     * Gets the data (view delivery position) from the previous screen
     */
    private void readBundle() {
        // Reads the back-navigation extras; when FROM_SCREEN_1 is ViewCollections or
        // ViewDeliveries the same two keys are read again, so the end result is fromScreen set to
        // the FROM_SCREEN_1 value and the line position from SELECTED_LINE_POSITION_1, defaulting
        // to 0.
        Timber.d("readBundle");
        // read the data.  Check for null.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            Timber.d("readBundle-> bundle is not null");
            if (b.containsKey("SELECTED_LINE_POSITION_1")) {
                selectedLineWithCustomer = b.getInt("SELECTED_LINE_POSITION_1", 0);
                Timber.d(" View Customer Orders read Bundle - Last customer was selected: %s", selectedLineWithCustomer);
            }
            if (b.containsKey("FROM_SCREEN_1")) {
                fromScreen = b.getString("FROM_SCREEN_1");
                Timber.d(" View Customer Orders read Bundle - Bundle From Screen: %s", fromScreen);
            }
            if (b.containsKey("FROM_SCREEN_1")) {
                if (b.getString("FROM_SCREEN_1").equalsIgnoreCase("ViewCollections")) {
                    fromScreen = b.getString("FROM_SCREEN_1");
                    if (b.containsKey("SELECTED_LINE_POSITION_1")) {
                        selectedLineWithCustomer = b.getInt("SELECTED_LINE_POSITION_1", 0);
                    }
                }
                if (b.getString("FROM_SCREEN_1").equalsIgnoreCase("ViewDeliveries")) {
                    fromScreen = b.getString("FROM_SCREEN_1");
                    if (b.containsKey("SELECTED_LINE_POSITION_1")) {
                        selectedLineWithCustomer = b.getInt("SELECTED_LINE_POSITION_1", 0);
                    }
                }
            }
        }
    }

    /**
     * Registers the screen name with Firebase Analytics each time the screen resumes, and logs the
     * time since onCreate began; on later resumes this measures time since creation, not since the
     * last rebuild.
     */
    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume");
        try {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            FirebaseHelper.firebaseLogSetScreenName(mFirebaseAnalytics, "This Week Order Etc");
        } catch (Exception e) {
            Timber.e("onResume-> FirebaseAnalytics.Event.SCREEN_VIEW, Exception:\n %s", e.getLocalizedMessage());
        }
        try {
            // Get current time in Milliseconds when an Activity has started building the View
            long now = System.currentTimeMillis();
            String diffTime = "" + (now - lngStartTimeBuildingViewInMillis) * .001;
            Timber.d("onResume-> end time to build the View for Activity takes: " + diffTime + " seconds");
        } catch (Exception e) {
            Timber.e("onResume-> end time to building the View for Activity, Exception:\n %s", e.getLocalizedMessage());
        }
    }

    /**
     * When the activity is going away for good, the hosted fragment is removed in its own
     * transaction before finish is called.
     */
    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause");
        if (isFinishing()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();  // begin transaction
            fragmentTransaction.remove(dataFragment).commit();   // commit transaction
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.d("onDestroy ");
    }

    /**
     * Hides the loading indicator and drops the reference while the activity is still alive, which
     * stops onBackPressed from showing it after the screen has been stopped.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Timber.d("onStop ");
        // Before Android Activity ends check if the view of the Activity or Fragment has been finished,
        // closed or destroyed otherwise the Activity or Fragment views will try to finalize
        // handling stuff or perform another events or actions while the view is closed or destroyed.
        if (!isDestroyed()) {
            Timber.d("onStop -> the activity view is not yet destroyed");
            if (!isFinishing()) {
                Timber.d("onStop -> the activity view is not finishing");
            }
            try {
                // Check if we already initialized the avliv object
                if (avliv_VCOs != null) {
                    Timber.d("onStop -> AVLoadingIndicatorView is not null, ");
                    avliv_VCOs.setVisibility(View.GONE);
                    // hide AVLoadingIndicatorView
                    avliv_VCOs.smoothToHide();
                    avliv_VCOs = null;
                    Timber.d("onStop -> AVLoadingIndicatorView is not null, set to gone, hide and null");
                }
            } catch (Exception exception) {
                Timber.e("onStop -> AVLoadingIndicatorView Exception: " + exception.getLocalizedMessage());
            }

        }

    }

    /**
     * Shows the loading indicator while leaving, then returns to the screen named in fromScreen:
     * ViewDeliveries gets a log line and a new ViewDeliveries start with the saved position,
     * ViewCollections starts MakePayment, and any other value starts nothing; the activity
     * finishes in every case.
     */
    @Override
    public void onBackPressed() {
        Timber.d("onBackPressed");
        // Before Android Activity ends check if the view of the Activity or Fragment has been finished,
        // closed or destroyed otherwise the Activity or Fragment views will try to finalize
        // handling stuff or perform another events or actions while the view is closed or destroyed.
        if (!isDestroyed()) {
            Timber.d("onBackPressed -> the activity view is not yet destroyed");
            try {
                // Check if we already initialized the avliv object
                if (avliv_VCOs != null) {
                    Timber.d("onBackPressed -> AVLoadingIndicatorView is not null, ");
                    avliv_VCOs.setVisibility(View.VISIBLE);
                    // show AVLoadingIndicatorView while leaving the screen
                    avliv_VCOs.show();
                    Timber.d("onBackPressed -> AVLoadingIndicatorView is not null, set to gone, hide and null");
                }
            } catch (Exception exception) {
                Timber.e("onBackPressed -> AVLoadingIndicatorView, Exception: \n"
                        + exception.getLocalizedMessage());
            }
        }

        // A one-character fromScreen fails the length check and goes to the logging branch, just
        // as an empty one does.
        if (!fromScreen.isEmpty() && fromScreen.length() > 1) {
            Timber.d("onBackPressed -> from screen: " + fromScreen);
            if (fromScreen.equalsIgnoreCase("ViewDeliveries")) {
                Timber.d("onBackPressed -> from screen: " + fromScreen);
                insertTransactionLOG(urn, "null", urn,"LOG View Customer Orders onBackPressed. Back to the previous screen Round Book ");
                startViewDeliveriesActivityIntent(ViewCustomerOrders.this);
            } else if (fromScreen.equalsIgnoreCase("ViewCollections")) {
                Timber.d("onBackPressed -> from screen: " + fromScreen);
                startMakePaymentIntent(ViewCustomerOrders.this);
            }
        } else {
            insertTransactionLOG(urn, "null", urn,"LOG View Customer Orders onBackPressed. Back to the previous screen Collections etc ");
        }
        finish();
    }

    /**
     * Click handler to add new product line
     *
     * @param view the view
     */
    public void rb_add_item(View view) {
        // Opens the product picker for the current order kind; for standing orders the customer is
        // first checked by the two online-customer checks and the pay-as-you-go check, and a
        // refusal shows a yellow toast instead.
        Timber.d("rb_add_item");
        insertTransactionLOG(urn, "null", urn,"LOG View Customer Orders rb_add_item - Add item clicked");
        // Adding a standing order line is refused for customers that the online checks or the
        // pay-as-you-go check flag. Other order types go straight to the product picker.
        if (type == R.string.standing_order)  {
            Timber.d("rb_add_item - Type: " + type);
            if (Customer.isMortonsOnline(urn) || Customer.isCreamlineCustomerOnline(urn)) {
                toastYellow(getString(R.string.not_available_for_online_customers));
                Timber.d("rb_add_item -> is Mortons with customer >=400,000<500,000 ");
            } else if (Customer.isCustomerPayAsYouGo(urn, getString(R.string.pay_as_you_go_number_true))) {
                toastYellow(getString(R.string.pay_as_you_go) + " " +
                        getString(R.string.payment) + " " +
                        getString(R.string.customer) + " " + "\n");
                Timber.d("rb_add_item -> is pay as you go customer ");
            } else {
                // The picker is started for a result so that onActivityResult can store the chosen
                // product against this URN and order kind.
                Intent intent = new Intent(this, ViewProductGroups.class);
                intent.putExtra("URN", urn);
                intent.putExtra("TYPE", type);
                startActivityForResult(intent, ADD_PRODUCT);
                Timber.d("rb_add_item - is standing order but not Mortons ");
            }
        } else {
            Intent intent = new Intent(this, ViewProductGroups.class);
            intent.putExtra("URN", urn);
            intent.putExtra("TYPE", type);
            startActivityForResult(intent, ADD_PRODUCT);
            Timber.d("rb_add_item - is not standing order");
        }
    }

    /**
     * Click handler ,has all three buttons, ntfn, addhld, delnote
     *
     * @param view the view
     */
    public void rb_options(View view) {
        // Shows the options popup, styled through a ContextThemeWrapper, with add holiday,
        // notification and delivery note entries.
        Timber.d("rb_options");
        ContextThemeWrapper ctw= new ContextThemeWrapper( this , R.style.PopupMenu );
        PopupMenu popup = new PopupMenu(ctw, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.options_menu, popup.getMenu());
        Menu popupMenu = popup.getMenu();
        // code to hide delivery note in standing order
        try {
            // STD_ORDER is put on the Intent by viewCustomerOrder when it switches to the standing
            // order, so the delivery note entry is hidden only on that screen.
            if(getIntent().hasExtra("STD_ORDER")){
                if (null != popupMenu) {
                    MenuItem item = popupMenu.findItem(R.id.view_delivery_note);
                    if(null != item){
                        item.setVisible(false);
                    }
                }
            }
        } catch (Exception e) {
            Timber.e("rb_options-> set item 2 invisible, Exception:\n %s", e.getLocalizedMessage());
        }
        // Each selection first shows a blue toast with the item title; add holiday and
        // notification open the same screen with the notification flag false or true, and
        // returning false for any other id leaves the click unhandled.
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                toastBlue("You selected: " + item.getTitle());
                switch (item.getItemId()) {
                    case R.id.add_holiday:
                        openHolidayNTFNScreen(false);
                        return true;
                    case R.id.ntfn:
                        openHolidayNTFNScreen(true);
                        return true;
                    case R.id.view_delivery_note:
                        viewDeliveryNote(view);
                        return true;
                    default:
                        return false;
                }
            }
        });
        popup.show();
    }

    /**
     * Click handler to put up delivery note
     *
     * @param view the view
     */
    public void viewDeliveryNote(View view) {
        // Opens the delivery note for this customer and order kind without waiting for a result.
        Timber.d("viewDeliveryNote");
        Intent intent = new Intent(this, ViewDeliveryNote.class);
        intent.putExtra("URN", urn);
        intent.putExtra("TYPE", type);
        startActivity(intent);
    }

    /**
     * Click handler for change order type between standing order and weekly order OSO
     *
     * @param view the view
     */
    public void viewCustomerOrder(View view) {
        // Handles the toggle between the dated order and the standing order. Nothing happens
        // unless urn, weekEndDate and curDate are all set, and the same online and pay-as-you-go
        // refusals apply as for adding items. The screen is rebuilt by editing its own Intent and
        // restarting.
        Timber.d("viewCustomerOrder");
        if (urn != null) {
            if (weekEndDate != null) {
                if (curDate != null) {
                    ToggleButton myToggleButton = (ToggleButton) view;
                    if (myToggleButton != null) {
                        if (Customer.isMortonsOnline(urn)) {
                            toastYellow(getString(R.string.not_available_for_online_customers));
                            Timber.d("viewCustomerOrder -> is Mortons with customer >=400,000<500,000 ");
                        } else if (Customer.isCreamlineCustomerOnline(urn)) {
                            toastYellow(getString(R.string.not_available_for_online_customers));
                            Timber.d("viewCustomerOrder-> is Creamline with customer >=400,000<500,000 ");
                        } else if (Customer.isCustomerPayAsYouGo(urn, getString(R.string.pay_as_you_go_number_true))) {
                            toastYellow(getString(R.string.pay_as_you_go) + " " +
                                    getString(R.string.payment) + " " +
                                    getString(R.string.customer) + " " + "\n");
                            Timber.d("viewCustomerOrder -> is pay as you go customer ");
                        } else {
                            Timber.d("viewCustomerOrder -> toggle button is checked: " + myToggleButton.isChecked() +
                                    " \ncurrent weekEndDate: " + DateHelper.sdf__yyyy_MM_dd.format(weekEndDate) +
                                    " \ncurrent curDate: " + DateHelper.sdf__yyyy_MM_dd.format(curDate));
                            // Reusing getIntent keeps URN, WKEND_DATE and the back-navigation
                            // extras; only TYPE and STD_ORDER are replaced.
                            Intent intent = getIntent();
                            intent.removeExtra("TYPE");
                            intent.removeExtra("STD_ORDER");
                            // Checked means a dated view: comparing the displayed week end with
                            // the week end system parameter W, a date before W gives past_order,
                            // after W gives forward_order, and equal gives this_week. If the
                            // parameter is null, TYPE stays removed and onCreate falls back to
                            // this_week.
                            if (myToggleButton.isChecked()) {
                                Date sysParamWeekEndDate = null;
                                // The system parameter date is read twice, once for the null check
                                // and once for the value.
                                if (DateHelper.getDateSystemParameterEndWeekDate() != null) {
                                    sysParamWeekEndDate = DateHelper.getDateSystemParameterEndWeekDate();
                                    Timber.d("viewCustomerOrder -> end week date from sys param: " + DateHelper.sdf__yyyy_MM_dd.format(sysParamWeekEndDate));
                                }
                                if (sysParamWeekEndDate != null) {
                                    if (weekEndDate.before(sysParamWeekEndDate)) {
                                        intent.putExtra("TYPE", R.string.past_order);
                                        Timber.d("viewCustomerOrder -> get intent, past order");
                                    } else if (weekEndDate.after(sysParamWeekEndDate)) {
                                        intent.putExtra("TYPE", R.string.forward_order);
                                        Timber.d("viewCustomerOrder -> get intent, forward order");
                                    } else {
                                        intent.putExtra("TYPE", R.string.this_week);
                                        Timber.d("viewCustomerOrder -> get intent, this week order");
                                    }
                                }
                            } else {
                                // Unchecked switches to the standing order and adds the STD_ORDER
                                // marker that rb_options uses to hide the delivery note entry.
                                intent.putExtra("TYPE", R.string.standing_order);
                                intent.putExtra("STD_ORDER", "STDORDER");
                            }
                            // finish comes before startActivity so the old instance is closed as
                            // the new one, built from the edited Intent, starts with the new TYPE.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            finish();
                            startActivity(intent);
                        }
                    }
                }
            }
        }
    }

    /**
     * Changes the week on the screen to show the previous week
     *
     * @param view the view
     */
    @Override
    public void previous(View view) {
        // Shows the week before the current one by restarting with WKEND_DATE moved back seven
        // days and TYPE chosen against the week end system parameter W. For example, viewing W
        // gives W minus 7, which is before W and becomes past_order; viewing W plus 7 gives W and
        // becomes this_week.
        Timber.d("previous");
        if (urn != null) {
            if (weekEndDate != null) {
                if (curDate != null) {
                    if (Customer.isMortonsOnline(urn)) {
                        toastYellow(getString(R.string.not_available_for_online_customers));
                        Timber.d("viewCustomerOrder -> is Mortons with customer >=400,000<500,000 ");
                    } else if (Customer.isCreamlineCustomerOnline(urn)) {
                        toastYellow(getString(R.string.not_available_for_online_customers));
                        Timber.d("viewCustomerOrder -> is Creamline with customer >=400,000<500,000 ");
                    } else if (Customer.isCustomerPayAsYouGo(urn, getString(R.string.pay_as_you_go_number_true))) {
                        toastYellow(getString(R.string.pay_as_you_go) + " " +
                                getString(R.string.payment) + " " +
                                getString(R.string.customer) + " " + "\n");
                        Timber.d("viewCustomerOrder -> is pay as you go customer ");
                    } else {
                        Timber.d("previous -> current weekEndDate: " + DateHelper.sdf__yyyy_MM_dd.format(weekEndDate) +
                                " current curDate: " + DateHelper.sdf__yyyy_MM_dd.format(curDate));
                        Date sysParamWeekEndDate = null;
                        if (DateHelper.getDateSystemParameterEndWeekDate() != null) {
                            sysParamWeekEndDate = DateHelper.getDateSystemParameterEndWeekDate();
                            Timber.d("previous -> end week date from sys param: " + DateHelper.sdf__yyyy_MM_dd.format(sysParamWeekEndDate));
                        }
                        // The new date comes from DateHelper.getSpecificDate with an offset of -7
                        // days; if it or the parameter date is null, no restart happens and the
                        // screen stays as it is.
                        Date newWeekEndDate = DateHelper.getSpecificDate(weekEndDate, -7);
                        Timber.d("previous -> new end week date: " + DateHelper.sdf__yyyy_MM_dd.format(newWeekEndDate));
                        if (newWeekEndDate != null && sysParamWeekEndDate != null) {
                            Intent intent = getIntent();
                            Timber.d("previous -> get intent");
                            // The old WKEND_DATE and TYPE are removed before new values are put,
                            // so the restarted instance reads only the moved week and its kind.
                            intent.removeExtra("WKEND_DATE");
                            intent.removeExtra("TYPE");
                            intent.putExtra("WKEND_DATE", newWeekEndDate);
                            if (newWeekEndDate.before(sysParamWeekEndDate)) {
                                intent.putExtra("TYPE", R.string.past_order);
                                Timber.d("previous -> get intent, past order");
                            } else if (newWeekEndDate.after(sysParamWeekEndDate)) {
                                intent.putExtra("TYPE", R.string.forward_order);
                                Timber.d("previous -> get intent, forward order");
                            } else {
                                intent.putExtra("TYPE", R.string.this_week);
                                Timber.d("previous -> get intent, this week order");
                            }
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Timber.d("previous -> get intent, end");
                            finish();
                            startActivity(intent);
                        }
                    }
                }
            }
        }
    }

    /**
     * Changes the week on the screen to show the next week
     *
     * @param view the view
     */
    @Override
    public void next(View view) {
        // Mirror of previous with an offset of +7 days: viewing W gives W plus 7, which is after
        // the parameter week end W and becomes forward_order, while viewing W minus 7 returns to W
        // and this_week.
        Timber.d("next");
        if (urn != null) {
            if (weekEndDate != null) {
                if (curDate != null) {
                    if (Customer.isMortonsOnline(urn)) {
                        toastYellow(getString(R.string.not_available_for_online_customers));
                        Timber.d("viewCustomerOrder -> is Mortons with customer >=400,000<500,000 ");
                    } else if (Customer.isCreamlineCustomerOnline(urn)) {
                        toastYellow(getString(R.string.not_available_for_online_customers));
                        Timber.d("viewCustomerOrder -> is Creamline with customer >=400,000<500,000 ");
                    } else if (Customer.isCustomerPayAsYouGo(urn, getString(R.string.pay_as_you_go_number_true))) {
                        toastYellow(getString(R.string.pay_as_you_go) + " " +
                                getString(R.string.payment) + " " +
                                getString(R.string.customer) + " " + "\n");
                        Timber.d("viewCustomerOrder -> is pay as you go customer ");
                    } else {
                        Timber.d("next -> current weekEndDate: " + DateHelper.sdf__yyyy_MM_dd.format(weekEndDate) +
                                " current curDate: " + DateHelper.sdf__yyyy_MM_dd.format(curDate));
                        Date sysParamWeekEndDate = null;
                        if (DateHelper.getDateSystemParameterEndWeekDate() != null) {
                            sysParamWeekEndDate = DateHelper.getDateSystemParameterEndWeekDate();
                            Timber.d("next -> end week date from sys param: " + DateHelper.sdf__yyyy_MM_dd.format(sysParamWeekEndDate));
                        }
                        // Both this call and the formatted log below need a non-null result; the
                        // restart itself is skipped when the new date is null.
                        Date newWeekEndDate = DateHelper.getSpecificDate(weekEndDate, 7);
                        Timber.d("next -> new end week date: " + DateHelper.sdf__yyyy_MM_dd.format(newWeekEndDate));
                        if (newWeekEndDate != null && sysParamWeekEndDate != null) {
                            Intent intent = getIntent();
                            Timber.d("next -> get intent");
                            intent.removeExtra("WKEND_DATE");
                            intent.removeExtra("TYPE");
                            intent.putExtra("WKEND_DATE", newWeekEndDate);
                            if (newWeekEndDate.before(sysParamWeekEndDate)) {
                                intent.putExtra("TYPE", R.string.past_order);
                                Timber.d("next -> get intent, past order");
                            } else if (newWeekEndDate.after(sysParamWeekEndDate)) {
                                intent.putExtra("TYPE", R.string.forward_order);
                                Timber.d("next -> get intent, forward order");
                            } else {
                                intent.putExtra("TYPE", R.string.this_week);
                                Timber.d("next -> get intent, this week order");
                            }
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Timber.d("next -> get intent end");
                            finish();
                            startActivity(intent);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int request, int result, Intent data) {
        Timber.d("onActivityResult -> request " + request + " result " + result);
        if (request == ADD_PRODUCT && result == RESULT_OK) {
            // The local urn and type shadow the fields and come from the picker's extras, so the
            // switch below follows the kind the picker returns, not the field.
            Bundle args = data.getExtras();
            if (args != null) {
                Integer prdid = (args.getInt("PRDID"));
                String urn = args.getString("URN");
                Integer type = args.getInt("TYPE");
                insertTransactionLOG(urn, prdid.toString(), urn,"LOG View Customer Orders onActivityResult- Add item result");
                // The displayed week end, formatted yyyy-MM-dd, is the key for weekly orders and
                // the base date for the forward order window.
                String weekEndDateStr = DateHelper.sdf__yyyy_MM_dd.format(weekEndDate);
                Timber.d("URN " + urn + " PrdId " + prdid + " week end date= " + weekEndDateStr);
                Calendar c;
                String p1;
                Cursor cursor;
                SugarDb db;
                switch (type) {
                    // A weekly order is created only when none exists for this URN, week end and
                    // product. It is saved and sent to the bridge only when
                    // ViewDeliveries.findPrice returns a price, but it is appended to the weekly
                    // fragment in both cases.
                    case R.string.this_week:
                        String[] args5 = new String[] { urn, weekEndDateStr, prdid.toString() };
                        List<WeeklyOrder> weeklyOrders = WeeklyOrder.find(WeeklyOrder.class, "urn= ? and week_ending=? and product_id= ?", args5);
                        if (weeklyOrders.isEmpty()) {
                            Double prdPrice = ViewDeliveries.findPrice(urn, weekEndDateStr, prdid);
                            WeeklyOrder weeklyOrder = new WeeklyOrder(urn, weekEndDateStr, prdid);
                            if (prdPrice != null) {
                                weeklyOrder.setPrice(prdPrice);
                                weeklyOrder.save();
                                new WeeklyOrderBridge();
                                WeeklyOrderBridgeKt.insertNewWeeklyOrderTableDataWidthUrnWeekEndingProductIdPrice(urn,
                                        weekEndDateStr, prdid, prdPrice, 1);
                            }
                            Timber.d("New weekly order %s", weeklyOrder);
                            ((ViewWeeklyOrderFragment) dataFragment).appendWeeklyOrder(weeklyOrder);
                        } else {
                            Timber.d("Existing standing order ");
                        }
                        break;
                    // Standing orders are unique per URN and product, with no week key; a new one
                    // is saved, sent to the bridge and recorded as a transaction before being
                    // shown in the standing order fragment.
                    case R.string.standing_order:
                        String[] args4 = new String[] { urn, prdid.toString() };
                        List<StandingOrder> standingOrders = StandingOrder.find(StandingOrder.class, "urn= ? and  product_id= ?", args4);
                        if (standingOrders.isEmpty()) {
                            StandingOrder standingOrder = new StandingOrder(urn, prdid);
                            standingOrder.save();
                            Timber.d("New standing order %s", standingOrder);
                            new StandingOrderBridge();
                            StandingOrderBridgeKt.insertNewStandingOrderTableDataTwoInputs(urn, prdid, 1);
                            standingOrder.insertTransaction(null, null, null);
                            ((ViewStandingOrderFragment) dataFragment).appendStandingOrder(standingOrder);
                        } else {
                            Timber.d("Existing standing order ");
                        }
                        break;
                    // Forward and esop orders share this path. The upper bound p1 comes from
                    // getForwardOrderCustomerLastOrderDate, so the search window is after the
                    // previous week end and up to p1, which can end before the displayed week end;
                    // for example, if p1 is two days earlier the window covers five days.
                    case R.string.forward_order:
                    case R.string.esop_order:
                        p1 = DateHelper.sdf__yyyy_MM_dd.format(getForwardOrderCustomerLastOrderDate(weekEndDate));
                        c = Calendar.getInstance();
                        c.setTime(weekEndDate);
                        c.add(Calendar.DATE, -7);
                        Date prev_weekEndDate = c.getTime();
                        Timber.d("onActivityResult ->ESOP Orders URN " + urn + " prev_weekEndDate " + DateHelper.sdf__yyyy_MM_dd.format(prev_weekEndDate) + " weekEndDate " + p1);
                        try {
                            db = SugarDBHelper.establishConnectionToSugarDb();
                            // Joins order lines to their sessions to see whether this product is
                            // already ordered for the customer inside the window; only an empty
                            // result creates anything.
                            String sql = "select o.Ident as Ident, o.Date as Date, l.Prod_No as Prod_No from Order_Session_Line l, Order_Session o" +
                                    " where o.Urn=? and o.Date > ? and o.Date <= ?" +
                                    " and l.Order_Id=o.Ident and l.Prod_No=?";
                            String[] sqlArgs = new String[] { String.valueOf(urn),
                                    DateHelper.sdf__yyyy_MM_dd.format(prev_weekEndDate), p1, prdid.toString() };
                            cursor = db.getDB().rawQuery(sql, sqlArgs);
                            if(cursor.getCount() == 0) {
                                // The new session and its single line both use the ident from
                                // getMaxIdent, and the stored maximum is raised by one only after
                                // both saves, so the next new session gets the following ident.
                                int newIdent = OrderSession.getMaxIdent();
                                OrderSession orderSession = new OrderSession(newIdent, urn, p1);
                                orderSession.save();
                                new OrderSessionBridge();
                                OrderSessionBridgeKt.insertNewOrderSessionTableDataThreeInputs(newIdent, urn, p1, 1);
                                // The line is created for the chosen product with 0.0 as its third
                                // value, in both the Sugar record and the bridge call.
                                OrderSessionLine orderSessionLine = new OrderSessionLine(newIdent, prdid.intValue(), 0.0);
                                orderSessionLine.save();
                                new OrderSessionLineBridge();
                                OrderSessionLineBridgeKt.insertNewOrderSessionLineTableData(newIdent, prdid, 0.0, 1);
                                OrderSession.setMaxIdent(newIdent + 1);
                                ((ViewForwardOrderFragment) dataFragment).appendCustomerOrder(orderSession, orderSessionLine);
                            }
                            // The cursor and database are closed only when the query path finishes
                            // without an exception.
                            cursor.close();
                            Timber.d("onActivityResult ->ESOP Orders, Cursor closed");
                            db.close();
                            Timber.d("onActivityResult ->ESOP Orders, SugarDb closed");
                        } catch (Exception exception) {
                            Timber.e("onActivityResult -> ESOP Orders, Exception:\n %s", exception.getLocalizedMessage());
                        }
                        break;
                    default:
                        Timber.d("onActivityResult -> Default");
                }
                // Restarting from the same Intent reloads the fragment from storage for every
                // type, including the default branch that stored nothing.
                finish();
                startActivity(getIntent());
            }
        } else if (request == ADD_HOLIDAY && result == RESULT_OK) {
            insertTransactionLOG(urn, "null", urn,"LOG View Customer Orders onActivityResult- Add holiday result");
            try {
                String strStop = data.getStringExtra("STOP");
                String strStart = data.getStringExtra("STRT");
                Boolean isStop = data.getBooleanExtra("DEL", false);
                boolean isItInEditMode = data.getBooleanExtra("EDIT", false);
                // True unless the screen was in edit mode without a delete; it is only used in the
                // log lines.
                Boolean isAddOrDeleteNTFN = !isItInEditMode || isStop;
                Timber.d("onActivityResult -> Add, Delete or Edit holiday, edit mode: %s", !isAddOrDeleteNTFN);

                Timber.d("onActivityResult-> request code (ADD_HOLIDAY), result code (RESULT_OK), Intent data, " +
                        " \nstop: " + strStop +
                        " \nrestart: " + strStart +
                        " \ndelete: " + isStop +
                        " \neditMode: " + isItInEditMode +
                        " \nisItInEditMode: " + !isAddOrDeleteNTFN);
                Date stop = null;
                if (strStop != null) {
                    stop = DateHelper.sdf__yyyy_MM_dd.parse(strStop);
                }
                Date restart = null;
                if (strStart != null) {
                    restart = DateHelper.sdf__yyyy_MM_dd.parse(strStart);
                }
                // Each weekly order gets its own calendar starting at curDate, so the day walk
                // below restarts for every order found.
                Iterator<WeeklyOrder> iterator = WeeklyOrder.findAsIterator(WeeklyOrder.class, "Urn= ? AND Week_Ending >= ?", urn, strStop);
                while (iterator.hasNext()) {
                    WeeklyOrder weeklyOrder = iterator.next();
                    Timber.d("onActivityResult -> wkly order %s", weeklyOrder.toString());
                    Calendar calendar = Calendar.getInstance(Locale.UK);
                    calendar.setTime(curDate);
                    // If the restart date is before the weekEndingDate (the date displayed on the screen)
                    if (restart != null && restart.before(weekEndDate)) {
                        while (!calendar.getTime().after(weekEndDate) &&
                                !calendar.getTime().after(restart)) {
                            Timber.d("onActivityResult-> calendar %s", calendar.getTime());
                            if (calendar.getTime().before(stop)) {
                                calendar.add(Calendar.DAY_OF_WEEK, 1);
                            } else {
                                // java.util.Calendar numbers days from Sunday as 1 to Saturday as
                                // 7, and Locale.UK does not change those values; adding 1 to
                                // DAY_OF_WEEK moves the date forward by one day.
                                weeklyOrder.addStopRestart(calendar.get(Calendar.DAY_OF_WEEK), isStop);
                                calendar.add(Calendar.DAY_OF_WEEK, 1);
                            }
                        }
                    } else {  // If there is no restart date before the weekEndingDate (the date displayed on the screen)
                        while (!calendar.getTime().after(weekEndDate)) {
                            Timber.d("onActivityResult -> calendar %s", calendar.getTime());
                            if (calendar.getTime().before(stop)) {
                                calendar.add(Calendar.DAY_OF_WEEK, 1);
                            } else {
                                weeklyOrder.addStopRestart(calendar.get(Calendar.DAY_OF_WEEK), isStop);
                                calendar.add(Calendar.DAY_OF_WEEK, 1);
                            }
                        }
                    }
                }
                finish();
                startActivity(getIntent());
            } catch (ParseException exception1) {
                Timber.e("onActivityResult -> ParseException:\n %s", exception1.getLocalizedMessage());
            }
        }
    }

    /**
     * Bring up the Add Holiday dialog, called through Holiday NTFN button, or through options menu, add holiday
     *
     * @param isNtfn true to open the screen in notification mode, false for holiday mode
     */
    private void openHolidayNTFNScreen(boolean isNtfn) {
        // Opens the holiday/notification screen for a result after the same online and
        // pay-as-you-go refusals used elsewhere; the passed week end, current date and type let
        // that screen work on the displayed week.
        Timber.d("addHolidayNTFN");
        if (Customer.isMortonsOnline(urn)) {
            toastYellow(getString(R.string.not_available_for_online_customers));
            Timber.d("viewCustomerOrder -> is Mortons with customer >400,000<500,000 ");
        } else if (Customer.isCreamlineCustomerOnline(urn)) {
            toastYellow(getString(R.string.not_available_for_online_customers));
            Timber.d("viewCustomerOrder -> is Creamline with customer >400,000<500,000 ");
        } else if (Customer.isCustomerPayAsYouGo(urn, getString(R.string.pay_as_you_go_number_true))) {
            toastYellow(getString(R.string.pay_as_you_go) + " " +
                    getString(R.string.payment) + " " +
                    getString(R.string.customer) + " " + "\n");
            Timber.d("viewCustomerOrder -> is pay as you go customer ");
        } else {
            Intent intent = new Intent(ViewCustomerOrders.this, ViewCustomerHolidayNTFN.class);
            intent.putExtra("URN", urn);
            intent.putExtra("IS_NTFN", isNtfn);
            intent.putExtra("WKEND_DATE", weekEndDate);
            intent.putExtra("CURDATE", curDate);
            intent.putExtra("TYPE", type);
            /*
              Uses startActivityForResult(intent, request) so that when the add holiday dialog has finished ie
              control is returned back to the ViewCustomerOrders and
              the onActivityResult method is called
             */
            startActivityForResult(intent, ADD_HOLIDAY);
        }
    }

    /**
     * Asks for confirmation and then removes one product from the current order kind in storage
     * and from the on-screen table. The remove button sits in a product row whose preceding
     * sibling in the table is taken as the product-name row.
     */
    public void removeProduct(View view) {
        Timber.d("removeProduct");
        Timber.d("URN " + urn + " Type " + type);
        if (Customer.isMortonsOnline(urn)) {
            toastYellow(getString(R.string.not_available_for_online_customers));
            Timber.d("viewCustomerOrder -> is Mortons with customer >=400,000<500,000 ");
        } else if (Customer.isCreamlineCustomerOnline(urn)) {
            toastYellow(getString(R.string.not_available_for_online_customers));
            Timber.d("viewCustomerOrder -> is Creamline with customer >=400,000<500,000 ");
        } else if (Customer.isCustomerPayAsYouGo(urn, getString(R.string.pay_as_you_go_number_true))) {
            toastYellow(getString(R.string.pay_as_you_go) + " " +
                    getString(R.string.payment) + " " +
                    getString(R.string.customer) + " " + "\n");
            Timber.d("viewCustomerOrder -> is pay as you go customer ");
        } else {
            final View productTableRowView = (View) view.getParent();
            final ViewGroup table = (ViewGroup) productTableRowView.getParent();
            View productNameTableRowViewTmp = null;
            if (productTableRowView != null && table != null) {
                try {
                    // get the product name view index
                    int positionOfChild = table.indexOfChild(productTableRowView) - 1;
                    // get the product name view
                    productNameTableRowViewTmp = table.getChildAt(positionOfChild);
                } catch (Exception e) {
                    Timber.e("removeProduct-> get the product name view, Exception:\n %s", e.getLocalizedMessage());
                }
            }
            final View productNameTableRowView = productNameTableRowViewTmp;

            // get the view tag, aka product information
            Product product = (Product) productTableRowView.getTag(R.id.product);
            // extract the product Ident and saves it to the "final String pid" variable
            final String pid = product.getIdent().toString();
            // extract the product Ident as Integer and saves it to the "final Integer productNumber" variable
            final Integer productNumber = product.getIdent();
            // extract the product description and saves it to the "final String description" variable
            final String description = product.getDescription();
            Timber.d("removeProduct-> get the data from the view");

            // The dialog cannot be dismissed by touching outside it, so the user must choose OK or
            // Cancel; only OK changes storage.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            // set title
            alertDialogBuilder.setTitle(getString(R.string.remove_product, description));
            // set up the dialog message
            alertDialogBuilder.setMessage(R.string.confirm_remove_product)
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // zero out the week and save to disk and zero out bill cost to date
                            Iterator<WeeklyOrder> it;
                            String[] args;
                            // Only standing and forward kinds change stored data; this-week, and
                            // any kind without a case here, only remove the rows from the table.
                            switch (type) {
                                case R.string.this_week:
                                    break;
                                // Each stored standing order line for this URN and product with a
                                // set day records a transaction from its quantity to 0 dated
                                // curDate. One more transaction without a day or date is recorded
                                // on the last line found, or on an empty StandingOrder when none
                                // exist, before all the lines are deleted.
                                case R.string.standing_order:
                                    args = new String[]{urn,pid};
                                    Iterator<StandingOrder> standingOrderIte = StandingOrder.findAsIterator(StandingOrder.class, "urn= ? AND product_id= ?", args);
                                    StandingOrder standingOrder = new StandingOrder();
                                    while(standingOrderIte.hasNext()) {
                                        standingOrder = standingOrderIte.next();
                                        if(standingOrder.getDayOfWeek() != null && standingOrder.getDayOfWeek() > 0) {
                                            standingOrder.insertTransaction(String.valueOf(standingOrder.getQuantity()), "0", DateHelper.sdf__yyyy_MM_dd.format(curDate));
                                        }
                                    }
                                    standingOrder.insertTransaction(null, "0", null);
                                    StandingOrder.deleteAll(StandingOrder.class, "urn= ? AND product_id= ?", args);
                                    new StandingOrderBridge();
                                    StandingOrderBridgeKt.deleteStandingOrderTableRecordMatchingUrnAndProductId(urn, productNumber, 1);
                                    it = WeeklyOrder.findAsIterator(WeeklyOrder.class, "urn= ? AND week_ending= ? AND product_id= ?",
                                            urn, DateHelper.sdf__yyyy_MM_dd.format(weekEndDate), pid);
                                    // Only the displayed week's weekly order for this URN and
                                    // product is adjusted.
                                    if(it.hasNext()) {
                                        WeeklyOrder weeklyOrder = it.next();
                                        Calendar calendar = Calendar.getInstance(Locale.UK);
                                        calendar.setTime(curDate);
                                        args = new String[]{urn};
                                        // The customer row is loaded once before the day walk so
                                        // each day's bill change builds on the value left by the
                                        // previous day.
                                        Customer customer = Customer.find(Customer.class, "urn=?", args).get(0);
                                        while(!calendar.getTime().after(weekEndDate)) {
                                            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                                            Double weekDayQuantity = weeklyOrder.getQuantity(dayOfWeek);
                                            if(weekDayQuantity != null && !(weekDayQuantity <= 0.0)) {
                                                weeklyOrder.setQuantity(dayOfWeek, 0d);
                                                new WeeklyOrderBridge();
                                                WeeklyOrderBridgeKt.updateWeeklyOrderTableDataMatchingUrnWeekEndingFormattedDateOfTheWeekNumberWidthQuantity(weeklyOrder.getURN(),
                                                        weeklyOrder.getWeekEnding(), dayOfWeek, 0.0, 1);
                                                String Ics = Double.toString(customer.getThisWeeksBill());
                                                String Ot = Double.toString(weekDayQuantity);
                                                String SellPriceValue = Double.toString(weeklyOrder.getPrice());
                                                // The new bill is built with nested NumberHelper
                                                // calls from the current bill, the day's old
                                                // quantity and the weekly order price, using the
                                                // operation codes and scale that NumberHelper
                                                // defines.
                                                BigDecimal a = NumberHelper.manageTwoBigDecimalNumbers(
                                                        2,5, Ics,
                                                        NumberHelper.manageTwoBigDecimalNumbers(
                                                                1, 5, NumberHelper.manageTwoBigDecimalNumbers(
                                                                        3,5,"0.0",Ot).toPlainString(),
                                                                SellPriceValue).toPlainString());
                                                Timber.d("removeProduct-> test, setThisWeeksBill ");
                                                Timber.d( " dow " + dayOfWeek + " this weeks bill, test ");
                                                customer.setThisWeeksBill(a.doubleValue());
                                                new CustomerBridge();
                                                CustomerBridgeKt.insertCustomerTableDataMatchingUrnWidthThisWeekBill(customer.getURN(),
                                                        a.doubleValue(), 1);
                                                Timber.d( " dow " + dayOfWeek + " this weeks bill " + customer.getThisWeeksBill());
                                            }
                                            calendar.add(Calendar.DAY_OF_WEEK, 1);
                                        }
                                        // The weekly order and customer are saved once after all
                                        // days are processed; the bridge calls inside the loop
                                        // have already written each day.
                                        weeklyOrder.save();
                                        customer.save();
                                    }
                                    break;
                                // Forward orders are removed from every session whose date is
                                // after the previous week end and up to the displayed week end; a
                                // session left with no lines is deleted too, in both Sugar and the
                                // bridge.
                                case R.string.forward_order:
                                    args = new String[3];
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTime(weekEndDate);
                                    calendar.add(Calendar.DATE, -7);
                                    Date prev_weekEndDate = calendar.getTime();
                                    args[0] = urn;
                                    args[1] = DateHelper.sdf__yyyy_MM_dd.format(prev_weekEndDate);
                                    args[2] = DateHelper.sdf__yyyy_MM_dd.format(weekEndDate);
                                    Iterator<OrderSession> order_ite = OrderSession.findAsIterator(OrderSession.class, "urn= ? AND date > ? AND date <= ?", args);
                                    while(order_ite.hasNext()) {
                                        // args is replaced on each pass because the session query
                                        // has already been built, and the line delete needs only
                                        // the session ident and product number.
                                        args = new String[2];
                                        OrderSession orderSession = order_ite.next();
                                        String p1 = orderSession.getIdent().toString();
                                        Integer orderSessionNumber = orderSession.getIdent();
                                        args[0] = p1;
                                        args[1] = pid;
                                        OrderSessionLine.deleteAll(OrderSessionLine.class, "Order_Id=? AND Prod_No=?", args);
                                        new OrderSessionLineBridge();
                                        OrderSessionLineBridgeKt.deleteOrderSessionLineRecordMatchingOrderIdAndProductNumber(orderSessionNumber,
                                                productNumber, 1);
                                        List os = OrderSessionLine.find(OrderSessionLine.class, "Order_Id=?", p1);
                                        if (os == null || os.isEmpty())
                                        {
                                            OrderSession.deleteAll(OrderSession.class, "Ident=?", p1);
                                            new OrderSessionBridge();
                                            OrderSessionBridgeKt.deleteOrderSessionTableRecordMatchingIdent(orderSessionNumber, 1);
                                        }
                                    }
                                    break;
                            }
                            // The name row removal is guarded so a null or missing name row does
                            // not stop the product row from being removed and the table redrawn.
                            try {
                                // remove the product name from the view layout
                                if (productNameTableRowView != null) {
                                    table.removeView(productNameTableRowView);
                                }
                            } catch (Exception exception) {
                                Timber.e("removeProduct-> remove product name view, Exception:\n  %s", exception.getLocalizedMessage());
                            }
                            // remove the product from the view layout
                            table.removeView(productTableRowView);
                            table.invalidate();
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            toastYellow("Cancelled");
                        }
                    }).setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
            Timber.d("removeProduct " + urn + " " + description);
        }
    }

    /**
     * Returns the last character of the string, or an empty string when it is empty; for example
     * "135" gives "5".
     */
    private static String getStrLastDeliveryDate(String dlyDays) {
        Timber.d("getStrLastDeliveryDate");
        String strLastDlyDate = "";
        if (dlyDays.length() != 0) {
            strLastDlyDate = dlyDays.substring(dlyDays.length() - 1, dlyDays.length());
        }
        return strLastDlyDate;
    }

    /**
     * Returns the delivery days string of the first customer with this URN, or an empty string
     * when there is none.
     */
    private static String getCustomerDeliveryDays(String urn) {
        Timber.d("getCustomerDeliveryDays");
        String cus_days = "";
        List<Customer> customers = Customer.find(Customer.class, "urn=?", urn);
        if (customers != null && !customers.isEmpty()) {
            cus_days = customers.get(0).getDeliveryDays();
        }
        return cus_days;
    }

    /**
     * Returns the last order date for a forward order
     *
     * @param firstLastOrderDate the week end date to adjust
     * @return the date to be used
     */
    private Date getForwardOrderCustomerLastOrderDate(Date firstLastOrderDate) {
        Timber.d("getForwardOrderCustomerLastOrderDate");
        Date lastOrderDate = firstLastOrderDate;
        String sys_param_delivery_day;
        // look in parameter table for DELIVERY DAYS and check if the value is integer type
        if (systemParameterNameExist("DELIVERY DAYS")) {
            sys_param_delivery_day = getStrLastDeliveryDate(getSystemParameterValue("DELIVERY DAYS"));
            if (inputStringIsInteger(sys_param_delivery_day)) {
                int sys_param_delivery_day_int = strIntoInt(sys_param_delivery_day);
                String cus_lastdlydate;
                // get the customer delivery day from customer table and check if the value is integer type
                cus_lastdlydate = getStrLastDeliveryDate(getCustomerDeliveryDays(urn));
                if (inputStringIsInteger(cus_lastdlydate)) {
                    int cus_lastdlydate_int = strIntoInt(cus_lastdlydate);
                    // Stays 7 when WEEK TYPE holds a value not listed in the switch below.
                    int week_order_last_day = 7;   //default to sunday if week type not in collection
                    String week_day;
                    // look in parameter table for WEEK TYPE and check if the value is integer type
                    if (systemParameterNameExist("WEEK TYPE")) {
                        week_day = getSystemParameterValue("WEEK TYPE");
                        if (inputStringIsInteger(week_day)) {
                            // based on week type get the delivery day for the month ie thursday if week type 5
                            switch (strIntoInt(week_day)) {
                                case 3:
                                case 6:
                                    week_order_last_day = 5; // friday
                                    break;
                                case 4:
                                case 7:
                                case 9:
                                    week_order_last_day = 6; //saturday
                                    break;
                                case 5:
                                case 8:
                                    week_order_last_day = 4; //thursday
                                    break;
                                case 11:
                                    week_order_last_day = 3; //wednesday
                                    break;
                            }
                            // With week day W and customer day c: if they are equal the date is
                            // unchanged; if W is greater it moves back W minus c days, so W 6 and
                            // c 4 give 2 days back; if W is smaller it moves c minus W minus 7
                            // days, so W 4 and c 6 give 5 days back.
                            if (week_order_last_day == cus_lastdlydate_int) {
                                Timber.d("last delivery date for week type is the same as customer last delivery day");
                                int diff_day = 0;
                                Timber.d("last delivery date  different " + diff_day);
                                Timber.d("last delivery date by week type and customer  " + week_order_last_day + "   " + cus_lastdlydate_int);
                                Timber.d("last delivery date  differents " + diff_day);
                                Calendar cal = Calendar.getInstance();
                                cal.setTime(firstLastOrderDate);
                                cal.add(Calendar.DAY_OF_MONTH, diff_day * -1);
                                lastOrderDate = cal.getTime();
                                Timber.d("customer week end date " + lastOrderDate);
                            } else if (week_order_last_day > cus_lastdlydate_int) {
                                Timber.d("last delivery date for week type is bigger than the customer last delivery date " + week_order_last_day + "   " + cus_lastdlydate_int);
                                int diff_day = week_order_last_day - cus_lastdlydate_int;
                                Timber.d("last delivery date  different " + diff_day);
                                Calendar cal = Calendar.getInstance();
                                cal.setTime(firstLastOrderDate);
                                cal.add(Calendar.DAY_OF_MONTH, -diff_day);
                                lastOrderDate = cal.getTime();
                                Timber.d("customer week end date " + lastOrderDate);
                            } else if (week_order_last_day < cus_lastdlydate_int) {
                                Timber.d("last delivery date for week type is smaller than the customer last delivery date " + week_order_last_day + "   " + cus_lastdlydate_int);
                                int diff_day = week_order_last_day - cus_lastdlydate_int;
                                Timber.d("last delivery date  different " + diff_day);
                                Calendar cal = Calendar.getInstance();
                                cal.setTime(firstLastOrderDate);
                                cal.add(Calendar.DAY_OF_MONTH, diff_day * -1 - 7);
                                lastOrderDate = cal.getTime();
                                Timber.d("customer week end date " + lastOrderDate);
                            }
                        }
                    }
                }
            }
        }
        return lastOrderDate;
    }

    /**
     * Return to ViewDeliveries screen
     *
     * @param context context of the application
     */
    private void startViewDeliveriesActivityIntent(Context context) {
        // Returns to the deliveries list with the saved line position so the same customer row can
        // be selected again.
        Timber.d("startViewDeliveriesActivityIntent");
        Timber.d("customer selected line " + selectedLineWithCustomer);
        Intent intent = new Intent(context, ViewDeliveries.class);
        intent.putExtra("SELECTED_LINE_POSITION_1", selectedLineWithCustomer);
        context.startActivity(intent);
    }

    /**
     *
     * Start MakePayment Activity
     *
     * @param context context of the application
     */
    private void startMakePaymentIntent(Context context) {
        // Starts MakePayment with the URN, dates, processing flags and FROM_SCREEN_1 copied from
        // this activity's own extras plus the saved line position; nothing starts when the Intent
        // has no extras.
        Timber.d("startViewDeliveriesActivityIntent");
        if (context != null) {
            try {
                // Get the argument from Bundle.
                Bundle b = getIntent().getExtras();
                //Use bundle if non-null
                if (b != null) {
                    Timber.d("startViewDeliveriesActivityIntent-> Extras are not empty");
                    Intent intent = new Intent(context, MakePayment.class);
                    intent.putExtra("URN", b.getString("URN"));
                    intent.putExtra("WKEND_DATE", b.getSerializable("WKEND_DATE"));
                    intent.putExtra("CURDATE", b.getSerializable("CURDATE"));
                    intent.putExtra("DLY_PRCSSNG", b.getBoolean("DLY_PRCSSNG"));
                    intent.putExtra("CASH_CRRNT", b.getBoolean("CASH_CRRNT"));
                    intent.putExtra("FROM_SCREEN_1", b.getString("FROM_SCREEN_1"));
                    intent.putExtra("SELECTED_LINE_POSITION_1", selectedLineWithCustomer);
                    context.startActivity(intent);
                }

            } catch (Exception e) {
                Timber.e("startViewDeliveriesActivityIntent-> start Activity, Exception: " + e.getLocalizedMessage());
            }
        }
    }

    /**
     * True when at least one system parameter row has this exact name.
     */
    private static boolean systemParameterNameExist(String parName) {
        Timber.d("systemParameterNameExist");
        String[] args0 = {parName};
        List<SystemParameter> systemParameters = SystemParameter.find(SystemParameter.class, "Name=?", args0);
        return systemParameters != null && !systemParameters.isEmpty();
    }

    /**
     * Returns the value of the last matching row when several share the name, and an empty string
     * when none match.
     */
    private static String getSystemParameterValue(String sysparamName) {
        Timber.d("getSystemParameterValue");
        String[] args0 = {sysparamName};
        Iterator<SystemParameter> systemParameterIte = SystemParameter.find(SystemParameter.class, "Name=?", args0).iterator();
        String sysParamValue = "";
        while (systemParameterIte.hasNext()) {
            sysParamValue = systemParameterIte.next().getValue();
        }
        return sysParamValue;
    }

    /**
     * An Integer instance is accepted directly; anything else must parse through Integer.parseInt
     * on its text, so "" and " 5" are rejected and "+5" is accepted.
     */
    private static boolean inputStringIsInteger(Object input) {
        Timber.d("inputStringIsInteger");
        if(input instanceof Integer) {
            return true;
        }
        String string0 = input.toString();
        try {
            Integer.parseInt(string0);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Any text that is not a number gives 0; the callers here check with inputStringIsInteger
     * first.
     */
    private static int strIntoInt(String input) {
        Timber.d("strIntoInt");
        int output = 0;
        try {
            output = Integer.parseInt(input);
        } catch(NumberFormatException e) {
            // not a number, keep 0
        }
        return output;
    }

    /**
     * Saves the customer, order kind and week end so that onRestoreInstanceState can refill them
     * after recreation, when onCreate returns before reading the Intent.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        Timber.d(" onSaveInstanceState type " + getString(type));
        savedInstanceState.putString("URN", urn);
        savedInstanceState.putInt("TYPE", type);
        savedInstanceState.putSerializable("WKEND_DATE", weekEndDate);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        urn = savedInstanceState.getString("URN");
        // The Android framework calls this after onCreate on recreation, and missing TYPE falls
        // back to this_week as in onCreate.
        type = savedInstanceState.getInt("TYPE", R.string.this_week);
        weekEndDate = (Date) savedInstanceState.getSerializable("WKEND_DATE");
        Timber.d("onRestoreInstanceState URN " + urn +
                " Type " + getString(type) +
                " curDate " + curDate +
                " dailyProcessing " + dailyProcessing);
    }

    /**
     * Insert the transaction in transaction log table
     *
     * @param val4 the customer URN
     * @param val6 the product id or "null"
     * @param val9 the customer URN
     * @param val10 the log text
     *
     */
    public void insertTransactionLOG(String val4, String val6, String val9, String val10) {
        // Writes a log transaction only when the TRANSACTIONLOG preference exists and equals YES
        // in any letter case. The id is read from getMaxTranId before the Sugar save and the
        // bridge insert, and the stored maximum is raised by one only afterwards so the next entry
        // gets a new id.
        Timber.d("insertTransactionLOG");
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        if (sharedPref.contains("TRANSACTIONLOG") &&
                sharedPref.getString("TRANSACTIONLOG", "").equalsIgnoreCase("YES")) {
            Integer newId = HHTransaction.getMaxTranId();
            HHTransaction hhTransactionLOG = new HHTransaction(newId, 36, val4, val6, val9, val10);
            Timber.d(hhTransactionLOG.toString());
            hhTransactionLOG.save();
            new HHTransactionBridge();
            HHTransactionBridgeKt.insertNewHHTransactionTableDataElevenInputs(newId, 36, val4, val6, null, null, null,
                    val9, null, val10, null, 1);
            HHTransaction.triggeredTransactionNow(36, hhTransactionLOG.getId());
            HHTransaction.setMaxTranId(newId + 1);
        }
    }

    /**
     * Shows a long custom toast with a blue background and a check icon; the click handlers use it
     * for confirmations such as the selected menu item.
     */
    private void toastBlue(String message) {
        // Inflate the layout for this View
        View toastLayout = getLayoutInflater().inflate(R.layout.toast_custom, findViewById(R.id.llh_toast_custom_root));
        // Get TextView
        TextView toastText = toastLayout.findViewById(R.id.tv_toast_text);
        // Set toast msg
        toastText.setText(message);
        //get llh_toast_custom_root
        View llh = toastLayout.findViewById(R.id.llh_toast_custom_root);
        //Set specific blue shape
        llh.setBackgroundResource(R.drawable.toast_shape_blue);
        //get iv_toast_image
        View iv = toastLayout.findViewById(R.id.iv_toast_image);
        //set specific icon
        iv.setBackgroundResource(R.drawable.ic_outline_check_circle_black_72);
        // The toast is built on the base context and shows the inflated custom layout instead of
        // the default toast view.
        Toast toast = new Toast(getBaseContext());
        toast.setView(toastLayout);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Same layout as toastBlue but with a yellow background and an error icon; used for refusals
     * such as online or pay-as-you-go customers and for cancelled removals.
     */
    private void toastYellow(String message) {
        // Inflate the layout for this View
        View toastLayout = getLayoutInflater().inflate(R.layout.toast_custom, findViewById(R.id.llh_toast_custom_root));
        // Get TextView
        TextView toastText = toastLayout.findViewById(R.id.tv_toast_text);
        // Set toast msg
        toastText.setText(message);
        //get llh_toast_custom_root
        View llh = toastLayout.findViewById(R.id.llh_toast_custom_root);
        //Set specific yellow shape
        llh.setBackgroundResource(R.drawable.toast_shape_yellow);
        //get iv_toast_image
        View iv = toastLayout.findViewById(R.id.iv_toast_image);
        //set specific icon
        iv.setBackgroundResource(R.drawable.ic_outline_error_outline_black_72);
        // Each call builds a new Toast, so repeated refusals queue separate messages.
        Toast toast = new Toast(getBaseContext());
        toast.setView(toastLayout);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }
}
