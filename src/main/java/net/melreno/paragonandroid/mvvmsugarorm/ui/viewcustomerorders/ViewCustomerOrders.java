/*
 * Shows one customer's orders for a single week, or their standing order, inside a fragment chosen
 * from the "TYPE" extra, and lets the user add products, record holidays and notifications, and
 * remove products. Moving to the previous or next week, or switching between dated and standing
 * views, is done by editing this activity's own intent extras, finishing, and starting it again,
 * so onCreate rebuilds the screen from the new extras. Adds and removes write to the Sugar ORM
 * tables and then repeat each write through the Room bridge functions, keeping both stores in
 * step. Customers matched by the two online checks or by the pay-as-you-go check are refused most
 * edits with a snackbar. When the TRANSACTIONLOG preference is on, key steps are also written as
 * log rows to HHTransaction.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.viewcustomerorders;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.orm.SugarDb;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import net.melreno.paragonandroid.R;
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
import net.melreno.paragonandroid.Screens.CalendarActivity;
import net.melreno.paragonandroid.Screens.ViewDeliveryNote;
import net.melreno.paragonandroid.Screens.ViewForwardOrderFragment;
import net.melreno.paragonandroid.Screens.ViewPastOrderFragment;
import net.melreno.paragonandroid.Screens.ViewStandingOrderFragment;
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
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.SnackBarUtils;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.rolebaseaccesscontrol.RoleBaseAccessControlViewModel;
import net.melreno.paragonandroid.mvvmsugarorm.ui.makepayment.MakePayment;
import net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel;
import net.melreno.paragonandroid.mvvmsugarorm.ui.productgroupactivity.ProductGroupActivity;
import net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries.ViewDeliveries;
import net.melreno.paragonandroid.mvvmsugarorm.ui.viewweeklyorderfragment.ViewWeeklyOrderFragment;
import net.melreno.paragonandroid.view_customer_holiday_ntfn.view.ui.ViewCustomerHolidayNTFN;

import timber.log.Timber;

/**
 * Builds on CalendarActivity, which supplies the curDate, weekEndDate and dailyProcessing fields
 * used throughout, and whose previous and next handlers this class overrides to move a week at a
 * time.
 */
public class ViewCustomerOrders extends CalendarActivity implements ComponentCallbacks2 {

    /**
     * Besides tagging log output, this value is the fragment tag passed to replace in onCreate,
     * and it is used again to find the retained order fragment when the activity is recreated.
     */
    private static final String TAG = ViewCustomerOrders.class.getSimpleName();
    /**
     * Concrete class depends on type (weekly, standing, forward or past fragment);
     * onActivityResult casts it to the class that matches the result type, so the two must agree
     * or the cast fails.
     */
    private Fragment dataFragment;
    /**
     * Request codes for startActivityForResult; onActivityResult branches on them, ADD_PRODUCT for
     * the product picker and ADD_HOLIDAY for the holiday or notification screen.
     */
    private static final int ADD_PRODUCT = 1;
    private static final int ADD_HOLIDAY = 2;
    /**
     * Holds a string resource id such as R.string.this_week, not text; it selects the fragment and
     * the add and remove behaviour, and getString(type) turns it into a label for logs.
     */
    private int type;
    /**
     * Customer key taken from the "URN" extra; every query, log row and child intent in this class
     * is keyed by it.
     */
    private String urn;
    /**
     * Screen to return to on back press; it stays empty unless the "FROM_SCREEN_1" extra is
     * present, and an empty value means no screen is started on back.
     */
    private String fromScreen = "";
    /**
     * List position handed back to ViewDeliveries or MakePayment on back press so the caller can
     * reselect the same customer line.
     */
    private int selectedLineWithCustomer = 0;
    private boolean stdCustomer = false;
    private FirebaseAnalytics mFirebaseAnalytics;
    private ViewCustomerOrdersViewModel viewModel;
    private MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel;
    private RoleBaseAccessControlViewModel roleBaseAccessControlViewModel;
    /**
     * Set at the start of onCreate and read in onResume to log how long the screen took to become
     * visible.
     */
    private long lngStartTimeBuildingViewInMillis = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // to count execution time to build the view in millis seconds
        try {
            // Captured before super.onCreate so the interval measured in onResume covers the whole
            // of view construction.
            lngStartTimeBuildingViewInMillis = System.currentTimeMillis();
            Timber.d("onCreate-> start time to build the View for Activity");
        } catch (Exception ex) {
            Timber.e("onCreate-> start time to building the View for Activity, Exception:\n %s", ex.getLocalizedMessage());
        }

        // to count execution time of this method in millis seconds
        long start = 0;
        // A second, separate timer that covers only the body of onCreate; it is reported at the
        // end of this method.
        try {
            start = System.currentTimeMillis();
            Timber.d("onCreate-> start time to execute the method for Activity");
        } catch (Exception ex) {
            Timber.e("onCreate-> start time to execute the method, Exception:\n %s", ex.getLocalizedMessage());
        }

        super.onCreate(savedInstanceState);

        // The layout must be set before findViewById(R.id.stub) below, or the stub check would
        // always see null and no fragment would be added.
        this.setContentView(R.layout.activity_view_customer_orders);
        Timber.d("onCreate");
        // View models are created before the RBAC call further down, which needs
        // roleBaseAccessControlViewModel to be non-null.
        initViewModels();

        // Reads the back-navigation extras before the fragment is chosen; those values are used
        // only by onBackPressed.
        readBundle();

        // The fragment is set up only when the layout contains the stub view; otherwise
        // dataFragment stays null.
        if (findViewById(R.id.stub) != null) {
            if (savedInstanceState != null) {
                // The activity is being re-created. Let the Fragment Manager
                // handle everything.
                // the fragment is retained
                dataFragment = getSupportFragmentManager().findFragmentByTag(TAG);
                Timber.d("onCreate -> restoring fragment from previous state");
                return;

            } else {
                // first time the activity is being generated
                this.urn = getIntent().getStringExtra("URN");
                // A missing "TYPE" extra defaults to this_week, which viewCustomerOrder relies on
                // when it removes TYPE without putting it back.
                this.type = getIntent().getIntExtra("TYPE", R.string.this_week);
                // Can be null when the caller sent no "WKEND_DATE"; viewCustomerOrder, previous
                // and next then return at their early null checks.
                weekEndDate = (Date) getIntent().getSerializableExtra("WKEND_DATE");
                Timber.d("onCreate -> getIntent data, \nURN: " + this.urn
                                + " \nType: " + getString(this.type)
                                + " \ncurDate: " + curDate
                                + " \nweekEndDate: " + weekEndDate);
                Timber.d("onCreate -> before fragment type switch");
                // Picks the fragment from the type resource id; any unknown id falls back to the
                // weekly order fragment, just as a missing extra does.
                switch (this.type) {
                    case R.string.this_week: {
                        Timber.d("onCreate -> fragment type this week");
                        this.dataFragment = new ViewWeeklyOrderFragment();
                        break;
                    }
                    case R.string.standing_order: {
                        Timber.d("onCreate -> fragment type standing order");
                        dataFragment = new ViewStandingOrderFragment();
                        break;
                    }
                    // ESOP and forward orders share ViewForwardOrderFragment, matching the shared
                    // esop and forward case in onActivityResult.
                    case R.string.esop_order: {
                        Timber.d("onCreate -> fragment type esop order");
                        dataFragment = new ViewForwardOrderFragment();
                        break;
                    }
                    case R.string.forward_order: {
                        Timber.d("onCreate -> fragment type forward order");
                        dataFragment = new ViewForwardOrderFragment();
                        break;
                    }
                    case R.string.past_order: {
                        Timber.d("onCreate -> fragment type past order");
                        dataFragment = new ViewPastOrderFragment();
                        break;
                    }
                    default:
                        dataFragment = new ViewWeeklyOrderFragment();
                        break;
                }

                // The fragment receives every extra of this intent, so URN, TYPE, WKEND_DATE and
                // anything else the caller sent are visible to it.
                dataFragment.setArguments(getIntent().getExtras());

                // replace rather than add, so only one order fragment sits in
                // customer_order_container, and it is tagged with TAG for later lookup.
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(
                                R.id.customer_order_container,
                                dataFragment,
                                TAG
                        ).commit();
            }

        }

        // Runs on first creation and also when the stub is absent, but not on the recreation path,
        // which returned above; it writes nothing unless logging is enabled in preferences.
        insertTransactionLOG(
                this.urn, "null", this.urn,
                "LOG View Customer Orders onCreate - Rounds Book after open the customer screen");

        // Starts the add-item permission check for this URN; rb_add_item later reads the outcome
        // from a LiveData that may not hold a value yet.
        this.roleBaseAccessControlViewModel.
                canUseAddItemButtonOnThisWeekOrderScreenRBAC(this.urn);

        try {
            // to count execution time of this method in millis seconds
            long end = System.currentTimeMillis();
            // Milliseconds to seconds, for example 1500 ms times 0.001 gives 1.5.
            double sec = (end - start) * 0.001;
            String textTime = "" + sec;
            Timber.d("onCreate-> end time to execute the method takes: " + textTime + " seconds");

        } catch (Exception ex) {
            Timber.e("onCreate-> end time to execute the method, Exception:\n %s", ex.getLocalizedMessage());
        }

    }

    /**
     * Pulls the back-navigation extras; fromScreen decides the target in onBackPressed and
     * selectedLineWithCustomer is passed to that target, with 0 when no position was sent.
     */
    private void readBundle() {
        Timber.d("readBundle");
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            Timber.d("readBundle-> bundle is not null");

            if (bundle.containsKey("SELECTED_LINE_POSITION_1")) {
                selectedLineWithCustomer = bundle.getInt("SELECTED_LINE_POSITION_1", 0);
                Timber.d(" View Customer Orders read Bundle - Last customer was selected: %s", selectedLineWithCustomer);
            }
            if (bundle.containsKey("FROM_SCREEN_1")) {
                fromScreen = bundle.getString("FROM_SCREEN_1");
                Timber.d(" View Customer Orders read Bundle - Bundle From Screen: %s", fromScreen);
            }
            // For the two recognised source screens, ViewCollections and ViewDeliveries, the same
            // two values are read again; after this block fromScreen and the position hold what
            // the caller sent.
            if (bundle.containsKey("FROM_SCREEN_1")) {
                if (bundle.getString("FROM_SCREEN_1").equalsIgnoreCase("ViewCollections")) {
                    fromScreen = bundle.getString("FROM_SCREEN_1");

                    if (bundle.containsKey("SELECTED_LINE_POSITION_1")) {
                        selectedLineWithCustomer = bundle.getInt("SELECTED_LINE_POSITION_1", 0);
                    }
                }
                if (bundle.getString("FROM_SCREEN_1").equalsIgnoreCase("ViewDeliveries")) {
                    fromScreen = bundle.getString("FROM_SCREEN_1");
                    if (bundle.containsKey("SELECTED_LINE_POSITION_1")) {
                        selectedLineWithCustomer = bundle.getInt("SELECTED_LINE_POSITION_1", 0);
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        // super.onResume must run first as the Activity contract requires; analytics and timing
        // follow on every resume, not only the first.
        super.onResume();

        Timber.d("onResume");

        try {
            // Obtain the FirebaseAnalytics instance.
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

            // Reports the screen name to Firebase Analytics on each resume, whatever order type is
            // shown.
            FirebaseHelper.firebaseLogSetScreenName(mFirebaseAnalytics, "This Week Order Etc");

        } catch (Exception ex) {
            Timber.e("onResume-> FirebaseAnalytics.Event.SCREEN_VIEW, Exception:\n %s", ex.getLocalizedMessage());
        }

        try {
            // to count execution time to build the view in millis seconds
            long end = System.currentTimeMillis();
            // Uses the start time set in onCreate, so the first resume gives the build time and
            // later resumes log the full time since creation.
            double sec = (end - lngStartTimeBuildingViewInMillis) * 0.001;
            String textTime = "" + sec;
            Timber.d("onResume-> end time to build the View for Activity takes: " + textTime + " seconds");

        } catch (Exception ex) {
            Timber.e("onResume-> end time to building the View for Activity, Exception:\n %s", ex.getLocalizedMessage());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause");
        // When the activity is closing, the order fragment is removed in a transaction before
        // finish is called; this is skipped on ordinary pauses so the fragment survives.
        if (isFinishing()) {
            this.getSupportFragmentManager().beginTransaction().remove(this.dataFragment).commit();
            this.finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.d("\nonDestroy ");

        // Hides the progress indicator that onBackPressed shows just before finishing.
        hideMaterialComponentCircularProgressIndicator();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Timber.d("onStop ");

        // Only logs the state; no work is stopped or saved here.
        if (!isDestroyed()) {
            Timber.d("onStop -> the activity view is not yet destroyed");
            if (!isFinishing()) {
                Timber.d("onStop -> the activity view is not finishing");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called; the finish at the end of this method is what closes
        // the screen on every path.
        Timber.d("\nonBackPressed");

        // Shown while the next screen starts; onDestroy hides it again.
        showMaterialComponentCircularProgressIndicator();

        // Both checks must hold, so a one-character value is treated like an empty one and only
        // the log branch below runs.
        if (!fromScreen.isEmpty()
                && fromScreen.length() > 1) {
            Timber.d(
                    "onBackPressed -> from screen: %s",
                    fromScreen
            );

            if (fromScreen.equalsIgnoreCase("ViewDeliveries")) {
                Timber.d(
                        "onBackPressed -> from screen: %s",
                        fromScreen
                );

                insertTransactionLOG(
                        this.urn, "null", this.urn,
                        "LOG View Customer Orders onBackPressed. Back to the previous screen Round Book ");
                // Returns to the deliveries list with the saved customer line so it can be
                // reselected there.
                this.startViewDeliveriesActivityIntent(this);

            } else if (fromScreen.equalsIgnoreCase("ViewCollections")) {
                Timber.d(
                        "onBackPressed -> from screen: %s",
                        fromScreen
                );
                // Reopens MakePayment using the extras this screen was started with; other
                // non-empty fromScreen values start no screen at all.
                this.startMakePaymentIntent(this);

            }
        } else {
            // With no source screen, only a log row is written and the screen closes without
            // starting another.
            insertTransactionLOG(
                    this.urn, "null", this.urn,
                    "LOG View Customer Orders onBackPressed. Back to the previous screen Collections etc ");
        }

        this.finish();
    }

    /**
     * Builds all three view models from one factory made with the application context;
     * ViewModelProvider scopes them to this activity, so the same instances come back after a
     * configuration change.
     */
    private void initViewModels() {

        Timber.d("\ninitViewModel");

        Context mContext = getApplicationContext();

        // Main ViewModel set up
        ViewCustomerOrdersViewModelFactory factory =
                new ViewCustomerOrdersViewModelFactory(mContext);

        this.viewModel = new ViewModelProvider(
                this,
                factory).get(ViewCustomerOrdersViewModel.class);

        this.multipurposeDialogFragmentViewModel = new ViewModelProvider(
                this,
                factory
        ).get(MultipurposeDialogFragmentViewModel.class);

        this.roleBaseAccessControlViewModel = new ViewModelProvider(
                this,
                factory
        ).get(RoleBaseAccessControlViewModel.class);
    }

    /**
     * Click handler for the add item button, with the View parameter required for layout onClick
     * binding. It refuses when the RBAC result is false, then applies the customer checks for
     * standing orders only, and otherwise opens the product picker.
     */
    public void rb_add_item(View view) {
        Timber.d("rb_add_item");
        boolean canAddItemButtonOnThisWeekOrderScreenRBAC;
        LiveData<Boolean> canAddItemButtonOnThisWeekOrderScreenResult =
                roleBaseAccessControlViewModel.getCanAddItemButtonOnThisWeekOrderScreenResult();

        // No LiveData, or one that has not yet received a value, counts as allowed; only an
        // explicit false blocks the button.
        if ((canAddItemButtonOnThisWeekOrderScreenResult != null)
                && (canAddItemButtonOnThisWeekOrderScreenResult.getValue() != null)) {
            canAddItemButtonOnThisWeekOrderScreenRBAC = canAddItemButtonOnThisWeekOrderScreenResult.getValue();
        } else {
            // no result yet, the button is not blocked
            canAddItemButtonOnThisWeekOrderScreenRBAC = true;
        }

        if (!canAddItemButtonOnThisWeekOrderScreenRBAC) {

            // Message shown for 5000 ms; the colour and size words are passed straight to
            // SnackBarUtils.
            SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content),
                    getString(
                            R.string.not_available_for_online_customers),
                    5_000,
                    "orange",
                    "black",
                    "medium",
                    this);
        } else {
            // Logged before the standing order checks, so the click is recorded even when a later
            // check refuses it.
            insertTransactionLOG(
                    this.urn, "null", this.urn,
                    "LOG View Customer Orders rb_add_item - Add item clicked");
            // Standing orders are refused with a snackbar for online and pay-as-you-go customers.
            // Every other type goes straight to the product screen.
            if (this.type == R.string.standing_order) {
                Timber.d("rb_add_item - Type: " + this.type);

                // The two online checks run before the pay-as-you-go check, so a customer matching
                // both kinds gets the online message.
                if (Customer.isMortonsOnline(this.urn)
                        || Customer.isCreamlineCustomerOnline(this.urn)) {
                    SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content),
                            getString(
                                    R.string.not_available_for_online_customers),
                            5_000,
                            "orange",
                            "black",
                            "medium",
                            this);
                    Timber.d("rb_add_item -> is Mortons with customer >=400,000<500,000 ");
                } else if (Customer.isCustomerPayAsYouGo(
                        this.urn,
                        getString(R.string.pay_as_you_go_number_true))) {
                    SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content),
                            getString(R.string.pay_as_you_go)
                                    + " "
                                    + getString(R.string.payment)
                                    + " "
                                    + getString(R.string.customer)
                                    + " \n",
                            5_000,
                            "orange",
                            "black",
                            "medium",
                            this);
                    Timber.d("rb_add_item -> is pay as you go customer ");
                } else {
                    // The result comes back through onActivityResult with request code
                    // ADD_PRODUCT.
                    openProductGroupScreenByIntentForResult(this.urn, this.type, ADD_PRODUCT);
                    Timber.d("rb_add_item - is standing order but not Mortons ");
                }
            } else {
                openProductGroupScreenByIntentForResult(this.urn, this.type, ADD_PRODUCT);
                Timber.d("rb_add_item - is not standing order");
            }
        }

    }

    /**
     * Starts the product picker with URN and TYPE; a null or empty URN starts nothing, so no
     * result comes back either.
     */
    private void openProductGroupScreenByIntentForResult(String inputUrn, int inputType, int request_code) {
        Timber.d("openProductGroupScreenByIntentForResult");
        if ((inputUrn != null) && (!inputUrn.isEmpty())) {
            Intent addProductIntent = new Intent(this, ProductGroupActivity.class);
            addProductIntent.putExtra("URN", inputUrn);
            addProductIntent.putExtra("TYPE", inputType);
            startActivityForResult(addProductIntent, request_code);
        }
    }

    /**
     * Click handler that shows the options popup for holiday, notification and delivery note; each
     * choice is first echoed in a blue toast.
     */
    public void rb_options(View view) {

        Timber.d("rb_options");
        Menu mutableMenu;

        // The popup is built on a themed context so that R.style.PopupMenu styles it instead of
        // the activity theme.
        final ContextThemeWrapper wrapper = new ContextThemeWrapper(this, R.style.PopupMenu);

        //creating a popup menu
        PopupMenu popup = new PopupMenu(wrapper, view);
        //inflating menu from xml resource
        popup.getMenuInflater().inflate(R.menu.options_menu, popup.getMenu());

        mutableMenu = popup.getMenu();

        // the delivery note is hidden on the standing order screen
        try {
            // "STD_ORDER" is put into the intent by viewCustomerOrder when switching to the
            // standing order view, so the delivery note item is hidden only there.
            if (getIntent().hasExtra("STD_ORDER")) {
                if (mutableMenu != null) {
                    MenuItem mutableItem = mutableMenu.findItem(R.id.view_delivery_note);
                    if (mutableItem != null) {
                        mutableItem.setVisible(false);
                    }
                }
            }
        } catch (Exception ex) {
            Timber.e("rb_options-> set item 2 invisible, Exception:\n %s", ex.getLocalizedMessage());
        }

        //adding click listener
        popup.setOnMenuItemClickListener(item -> {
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
        });
        //displaying the popup
        popup.show();
    }

    /**
     * Opens the delivery note for this customer and screen type; no result is expected back.
     */
    public void viewDeliveryNote(View view) {
        Timber.d("viewDeliveryNote");

        Intent intent = new Intent(this, ViewDeliveryNote.class);
        intent.putExtra("URN", this.urn);
        intent.putExtra("TYPE", this.type);
        startActivity(intent);
    }

    /**
     * Toggle handler that swaps between the dated order view (checked) and the standing order view
     * (unchecked) by relaunching this activity with a new TYPE.
     */
    public void viewCustomerOrder(View view) {

        Timber.d("viewCustomerOrder");

        // early return
        if ((this.urn == null) || (this.weekEndDate == null) || (this.curDate == null)) {
            return;
        }

        // The caller must pass the ToggleButton itself; tb.isChecked decides the target view.
        ToggleButton tb = (ToggleButton) view;

        if (tb == null) {
            return;
        }

        // The same check chain as previous, next, openHolidayNTFNScreen and removeProduct: the two
        // online checks first, then pay-as-you-go, and only a customer passing all three reaches
        // the relaunch.
        if (Customer.isMortonsOnline(this.urn)) {
            SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content),
                    getString(
                            R.string.not_available_for_online_customers),
                    5_000,
                    "orange",
                    "black",
                    "medium",
                    this);
            Timber.d("viewCustomerOrder -> is Mortons with customer >=400,000<500,000 ");
        } else if (Customer.isCreamlineCustomerOnline(this.urn)) {
            SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content),
                    getString(
                            R.string.not_available_for_online_customers),
                    5_000,
                    "orange",
                    "black",
                    "medium",
                    this);
            Timber.d("viewCustomerOrder-> is Creamline with customer >=400,000<500,000 ");
        } else if (Customer.isCustomerPayAsYouGo(
                this.urn,
                getString(R.string.pay_as_you_go_number_true))) {
            SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content),
                    getString(R.string.pay_as_you_go)
                            + " "
                            + getString(R.string.payment)
                            + " "
                            + getString(R.string.customer)
                            + " \n",
                    5_000,
                    "orange",
                    "black",
                    "medium",
                    this);
            Timber.d("viewCustomerOrder -> is pay as you go customer ");
        } else {

            Timber.d(
                    "viewCustomerOrder -> " +
                            "toggle button is checked: " + tb.isChecked() +
                            " \ncurrent weekEndDate: " + DateHelper.sdf__yyyy_MM_dd.format(weekEndDate) +
                            " \ncurrent curDate: " + DateHelper.sdf__yyyy_MM_dd.format(curDate)
            );

            // Reuses this activity's own intent, so URN, WKEND_DATE and the back-navigation extras
            // carry over to the relaunched screen.
            Intent intent = getIntent();
            Date endweekDatefromSystemParameter = null;

            // Both extras are cleared so nothing stale survives; STD_ORDER is put back only for
            // the standing order view, and TYPE is put back when a target is known.
            intent.removeExtra("TYPE");
            intent.removeExtra("STD_ORDER");

            if (tb.isChecked()) {
                // the screen type is chosen by comparing the week end date with the
                // end week date from the system parameter, which is null if it was not found

                if (DateHelper.getDateSystemParameterEndWeekDate() != null) {
                    endweekDatefromSystemParameter = DateHelper.getDateSystemParameterEndWeekDate();
                    Timber.d("viewCustomerOrder -> " +
                                    "end week date from sys param: %s",
                            DateHelper.sdf__yyyy_MM_dd.format(endweekDatefromSystemParameter)
                    );
                }

                if (endweekDatefromSystemParameter != null) {

                    // Example: a weekEndDate one week before the system end-week date gives
                    // past_order, one week after gives forward_order, and the same date gives
                    // this_week.
                    if (weekEndDate.before(endweekDatefromSystemParameter)) {
                        intent.putExtra("TYPE", R.string.past_order);
                        Timber.d("viewCustomerOrder -> get intent, past order");

                    } else if (weekEndDate.after(endweekDatefromSystemParameter)) {
                        intent.putExtra("TYPE", R.string.forward_order);
                        Timber.d("viewCustomerOrder -> get intent, forward order");
                    } else {
                        // If both are equal
                        // It is the current week order
                        intent.putExtra("TYPE", R.string.this_week);
                        Timber.d("viewCustomerOrder -> get intent, this week order");
                    }
                }
            } else { // if the toggle button is not checked i.e  is standing order -> open Change Standing Order
                intent.putExtra("TYPE", R.string.standing_order);
                intent.putExtra("STD_ORDER", "STDORDER");
            }
            // restart the same screen with the changed type
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // finish before startActivity: the current instance closes and a fresh one is built by
            // onCreate from the edited extras.
            this.finish();
            this.startActivity(intent);
        }

    }

    /**
     * Moves the view one week back by relaunching with WKEND_DATE shifted by -7 and a TYPE chosen
     * against the system end-week date.
     */
    @Override
    public void previous(View view) {
        Timber.d("previous");

        // early return
        if ((this.urn == null) || (this.weekEndDate == null) || (this.curDate == null)) {
            // Needs urn and both dates, since the dates are formatted for logging and shifted
            // below.
            return;
        }

        if (Customer.isMortonsOnline(this.urn)) {
            SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content),
                    getString(
                            R.string.not_available_for_online_customers),
                    5_000,
                    "orange",
                    "black",
                    "medium",
                    this);
            Timber.d("viewCustomerOrder -> is Mortons with customer >=400,000<500,000 ");
        } else if (Customer.isCreamlineCustomerOnline(this.urn)) {
            SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content),
                    getString(
                            R.string.not_available_for_online_customers),
                    5_000,
                    "orange",
                    "black",
                    "medium",
                    this);
            Timber.d("viewCustomerOrder -> is Creamline with customer >=400,000<500,000 ");
        } else if (Customer.isCustomerPayAsYouGo(
                this.urn,
                getString(R.string.pay_as_you_go_number_true))) {
            SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content),
                    getString(R.string.pay_as_you_go)
                            + " "
                            + getString(R.string.payment)
                            + " "
                            + getString(R.string.customer)
                            + " \n",
                    5_000,
                    "orange",
                    "black",
                    "medium",
                    this);
            Timber.d("viewCustomerOrder -> is pay as you go customer ");
        } else {
            // Null until the system parameter lookup below succeeds; while it stays null no
            // relaunch happens.
            Date endweekDatefromSystemParameter = null;

            Timber.d(
                    "previous -> current weekEndDate: %s current curDate: %s",
                    DateHelper.sdf__yyyy_MM_dd.format(weekEndDate),
                    DateHelper.sdf__yyyy_MM_dd.format(curDate)
            );

            // the end week date from the system parameter is null if it was not found
            if (DateHelper.getDateSystemParameterEndWeekDate() != null) {
                endweekDatefromSystemParameter = DateHelper.getDateSystemParameterEndWeekDate();
                Timber.d(
                        "previous -> end week date from sys param: %s",
                        DateHelper.sdf__yyyy_MM_dd.format(endweekDatefromSystemParameter)
                );
            }

            // DateHelper.getSpecificDate is given -7 to reach the previous week's end date; next
            // uses +7 in the same way.
            Date newWeekEndDate = DateHelper.getSpecificDate(weekEndDate, -7);
            Timber.d(
                    "previous -> new end week date: %s",
                    DateHelper.sdf__yyyy_MM_dd.format(newWeekEndDate)
            );
            // previous week
            if ((newWeekEndDate != null) && (endweekDatefromSystemParameter != null)) {
                Intent intent = this.getIntent();

                Timber.d("previous -> get intent");

                // Removing before putting keeps one value per key in the reused intent.
                intent.removeExtra("WKEND_DATE");
                intent.removeExtra("TYPE");

                intent.putExtra("WKEND_DATE", newWeekEndDate);

                // Example: when weekEndDate equals the system end-week date, the new date is a
                // week earlier and so is before it, giving past_order; stepping back from a week
                // ahead lands on equality and gives this_week.
                if (newWeekEndDate.before(endweekDatefromSystemParameter)) {
                    intent.putExtra("TYPE", R.string.past_order);
                    Timber.d("previous -> get intent, past order");
                } else if (newWeekEndDate.after(endweekDatefromSystemParameter)) {
                    intent.putExtra("TYPE", R.string.forward_order);
                    Timber.d("previous -> get intent, forward order");
                } else {
                    intent.putExtra("TYPE", R.string.this_week);
                    Timber.d("previous -> get intent, this week order");
                }
                // Same relaunch as viewCustomerOrder: a new task flag, finish this instance, then
                // start from the edited intent.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Timber.d("previous -> get intent, end");
                this.finish();
                this.startActivity(intent);
            }
        }
    }

    /**
     * Mirror of previous with +7: moves one week forward and picks past, forward or this week
     * against the system end-week date.
     */
    @Override
    public void next(View view) {
        Timber.d("next");

        // early return
        if ((this.urn == null) || (this.weekEndDate == null) || (this.curDate == null)) {
            return;
        }

        if (Customer.isMortonsOnline(this.urn)) {
            SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content),
                    getString(
                            R.string.not_available_for_online_customers),
                    5_000,
                    "orange",
                    "black",
                    "medium",
                    this);
            Timber.d("viewCustomerOrder -> is Mortons with customer >=400,000<500,000 ");
        } else if (Customer.isCreamlineCustomerOnline(this.urn)) {
            SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content),
                    getString(
                            R.string.not_available_for_online_customers),
                    5_000,
                    "orange",
                    "black",
                    "medium",
                    this);
            Timber.d("viewCustomerOrder -> is Creamline with customer >=400,000<500,000 ");
        } else if (Customer.isCustomerPayAsYouGo(
                this.urn,
                getString(R.string.pay_as_you_go_number_true))) {
            SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content),
                    getString(R.string.pay_as_you_go)
                            + " "
                            + getString(R.string.payment)
                            + " "
                            + getString(R.string.customer)
                            + " \n",
                    5_000,
                    "orange",
                    "black",
                    "medium",
                    this);
            Timber.d("viewCustomerOrder -> is pay as you go customer ");
        } else {
            Date endweekDatefromSystemParameter = null;

            Timber.d(
                    "next -> current weekEndDate: %s current curDate: %s",
                    DateHelper.sdf__yyyy_MM_dd.format(weekEndDate),
                    DateHelper.sdf__yyyy_MM_dd.format(curDate)
            );

            // the end week date from the system parameter is null if it was not found
            if (DateHelper.getDateSystemParameterEndWeekDate() != null) {
                endweekDatefromSystemParameter = DateHelper.getDateSystemParameterEndWeekDate();
                Timber.d(
                        "next -> end week date from sys param: %s",
                        DateHelper.sdf__yyyy_MM_dd.format(endweekDatefromSystemParameter)
                );
            }

            // Example: from the system end-week date itself, +7 gives a later date and so
            // forward_order; from a week before it, +7 gives equality and this_week.
            Date newWeekEndDate = DateHelper.getSpecificDate(weekEndDate, 7);
            Timber.d(
                    "next -> new end week date: %s",
                    DateHelper.sdf__yyyy_MM_dd.format(newWeekEndDate)
            );
            // next week
            if ((newWeekEndDate != null) && (endweekDatefromSystemParameter != null)) {
                Intent intent = this.getIntent();

                Timber.d("next -> get intent");

                intent.removeExtra("WKEND_DATE");
                intent.removeExtra("TYPE");

                intent.putExtra("WKEND_DATE", newWeekEndDate);

                if (newWeekEndDate.before(endweekDatefromSystemParameter)) {
                    intent.putExtra("TYPE", R.string.past_order);
                    Timber.d("next -> get intent, past order");
                } else if (newWeekEndDate.after(endweekDatefromSystemParameter)) {
                    intent.putExtra("TYPE", R.string.forward_order);
                    Timber.d("next -> get intent, forward order");
                } else {
                    intent.putExtra("TYPE", R.string.this_week);
                    Timber.d("next -> get intent, this week order");
                }

                // As in previous, the current instance finishes and a new one is built from the
                // edited intent.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Timber.d("next -> get intent end");
                this.finish();
                this.startActivity(intent);
            }
        }
    }

    /**
     * Handles the product picker result (ADD_PRODUCT) and the holiday screen result (ADD_HOLIDAY);
     * both paths write data and then relaunch this screen to show it, and other request or result
     * codes do nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.d("onActivityResult -> request " + requestCode + " result " + resultCode);
        if (requestCode == ADD_PRODUCT && resultCode == RESULT_OK) {
            // data comes from the child activity's setResult; RESULT_OK is checked above before
            // its extras are read.
            Bundle bundle = data.getExtras();

            if (bundle != null) {
                // getInt gives 0 for a missing key, so a result without PRDID is processed as
                // product 0.
                Integer prdId = bundle.getInt("PRDID");
                String urn = bundle.getString("URN");
                // The switch below uses the TYPE sent back by the picker, not this.type; the
                // picker was started with this.type, so they normally match.
                Integer type = bundle.getInt("TYPE");

                // put an indicator that this is an after event
                insertTransactionLOG(urn, prdId.toString(), urn,
                        "LOG View Customer Orders onActivityResult- Add item result");

                // weekEndDate is formatted with the yyyy-MM-dd formatter so it compares with the
                // stored week_ending text.
                String weekEndDateIs = DateHelper.sdf__yyyy_MM_dd.format(weekEndDate);

                Timber.d("URN " + urn + " PrdId " + prdId + " week end date= " + weekEndDateIs);

                switch (type) {
                    case R.string.this_week: {
                        String[] args = {urn, weekEndDateIs, prdId.toString()};
                        // One weekly order per URN, week end and product; a row that already
                        // exists leaves the data untouched.
                        List<WeeklyOrder> orders = WeeklyOrder.find(WeeklyOrder.class,
                                "urn= ? and week_ending=? and product_id= ?", args);
                        if (orders.isEmpty()) {
                            // The price comes from ViewDeliveries.findPrice; when it is null the
                            // order is neither saved nor mirrored to Room, but it is still
                            // appended to the fragment.
                            Double price = ViewDeliveries.findPrice(urn, weekEndDateIs, prdId);
                            WeeklyOrder order = new WeeklyOrder(urn, weekEndDateIs, prdId);
                            if (price != null) {
                                order.setPrice(price);
                                order.save();

                                new WeeklyOrderBridge();

                                // Repeats the Sugar insert in Room with the same URN, week,
                                // product and price.
                                WeeklyOrderBridgeKt.insertNewWeeklyOrderTableDataWidthUrnWeekEndingProductIdPrice(
                                        urn,
                                        weekEndDateIs,
                                        prdId,
                                        price,
                                        1
                                );
                            }
                            Timber.d("New weekly order %s", order);
                            ((ViewWeeklyOrderFragment) dataFragment).appendWeeklyOrder(order);
                        } else {
                            Timber.d("Existing standing order ");
                        }
                        break;
                    }
                    case R.string.standing_order: {
                        // Standing orders are unique per URN and product only, with no date in the
                        // key.
                        String[] args = {urn, prdId.toString()};
                        List<StandingOrder> orders = StandingOrder.find(StandingOrder.class,
                                "urn= ? and  product_id= ?", args);

                        if (orders.isEmpty()) {
                            StandingOrder order = new StandingOrder(urn, prdId);
                            order.save();

                            Timber.d("New standing order %s", order);

                            new StandingOrderBridge();

                            // Mirrors the new standing order to Room, then insertTransaction
                            // records the add.
                            StandingOrderBridgeKt.insertNewStandingOrderTableDataTwoInputs(
                                    urn,
                                    prdId,
                                    1
                            );
                            order.insertTransaction(null, null, null);
                            ((ViewStandingOrderFragment) dataFragment).appendStandingOrder(order);
                        } else {
                            Timber.d("Existing standing order ");
                        }
                        break;
                    }
                    // ESOP orders are handled the same way as forward orders
                    case R.string.esop_order:
                    case R.string.forward_order: {
                        // The upper end of the search window is the week end date adjusted to this
                        // customer's last delivery day by getForwardOrderCustomerLastOrderDate.
                        String next_weekEndDate = DateHelper.sdf__yyyy_MM_dd.format(this.getForwardOrderCustomerLastOrderDate(this.weekEndDate));

                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(weekEndDate);

                        // The lower end is exactly seven days before weekEndDate, so the window is
                        // (weekEndDate - 7, adjusted end], open at the bottom and closed at the
                        // top.
                        calendar.add(Calendar.DAY_OF_MONTH, -7);
                        Date prev_weekEndDate = calendar.getTime();

                        Timber.d("onActivityResult ->" +
                                "ESOP Orders " +
                                "URN " + urn +
                                " prev_weekEndDate " + DateHelper.sdf__yyyy_MM_dd.format(prev_weekEndDate) +
                                " weekEndDate " + next_weekEndDate
                        );

                        try {
                            SugarDb dbSimple = SugarDBHelper.establishConnectionToSugarDb();

                            // Joins order session lines to their sessions for this URN, date
                            // window and product; any returned row means the product is already on
                            // a forward order in that week.
                            String strQuery = "select o.Ident as Ident, o.Date as Date, l.Prod_No as Prod_No from Order_Session_Line l, Order_Session o where o.Urn=? and o.Date > ? and o.Date <= ? and l.Order_Id=o.Ident and l.Prod_No=?";
                            String[] queryArgs = {
                                    urn,
                                    DateHelper.sdf__yyyy_MM_dd.format(prev_weekEndDate),
                                    next_weekEndDate,
                                    prdId.toString()
                            };

                            // rawQuery with ? placeholders, so the URN, dates and product id are
                            // bound as arguments rather than pasted into the SQL.
                            Cursor cursor = dbSimple.getDB().rawQuery(strQuery, queryArgs);

                            if (cursor.getCount() == 0) {
                                // The current max ident becomes the new session's ident;
                                // setMaxIdent below raises it by one so the next session gets a
                                // fresh value.
                                Integer orderSessionMaxIdent = OrderSession.getMaxIdent();
                                OrderSession order = new OrderSession(orderSessionMaxIdent, urn, next_weekEndDate);
                                order.save();

                                new OrderSessionBridge();

                                OrderSessionBridgeKt.insertNewOrderSessionTableDataThreeInputs(
                                        orderSessionMaxIdent,
                                        urn,
                                        next_weekEndDate,
                                        1);

                                // The line is built with the same ident value as its session,
                                // which is the value the join above matches through Order_Id.
                                Integer orderSessionLineMaxIdent = orderSessionMaxIdent;
                                OrderSessionLine orderLine = new OrderSessionLine(orderSessionLineMaxIdent, prdId, 0.0);
                                orderLine.save();

                                new OrderSessionLineBridge();

                                OrderSessionLineBridgeKt.insertNewOrderSessionLineTableData(
                                        orderSessionMaxIdent,
                                        prdId,
                                        0.0,
                                        1
                                );
                                // Example: a max ident of 120 creates session 120 with a line
                                // pointing at it, then stores 121 as the new max.
                                OrderSession.setMaxIdent(orderSessionLineMaxIdent + 1);
                                ((ViewForwardOrderFragment) dataFragment).appendCustomerOrder(order, orderLine);
                            }
                            // Cursor and database are closed only when no exception occurs before
                            // here; a failure is logged and the relaunch below still runs.
                            cursor.close();
                            Timber.d("onActivityResult ->ESOP Orders, Cursor closed");

                            dbSimple.close();
                            Timber.d("onActivityResult ->ESOP Orders, SugarDb closed");
                        } catch (Exception ex) {
                            Timber.e("onActivityResult -> ESOP Orders, Exception:\n %s", ex.getLocalizedMessage());
                        }

                        break;
                    }
                    default: {
                        Timber.d("onActivityResult -> Default");
                    }
                }

                // Reload the same screen to display the new item on the customer list
                this.finish();
                this.startActivity(this.getIntent());
            }
        } else if (requestCode == ADD_HOLIDAY && resultCode == RESULT_OK) {

            insertTransactionLOG(this.urn, "null", this.urn,
                    "LOG View Customer Orders onActivityResult- Add holiday result");

            // Holds Calendar.DAY_OF_WEEK for the day being processed, 1 for Sunday through 7 for
            // Saturday.
            Integer dow = 0;

            try {
                String stopDate = data.getStringExtra("STOP");
                String restartDate = data.getStringExtra("STRT");
                // DEL tells addStopRestart whether the day is being removed from or added to the
                // holiday; EDIT only feeds the derived flag below.
                Boolean isItInDeleteMode = data.getBooleanExtra("DEL", false);
                Boolean isItInEditMode = data.getBooleanExtra("EDIT", false);
                boolean isItInEditMode2 = false;

                // The derived edit flag is true only when EDIT is set and DEL is not; it appears
                // only in the log lines.
                if ((isItInEditMode)
                        && (!isItInDeleteMode)) {
                    isItInEditMode2 = true;
                }

                Timber.d("onActivityResult -> " +
                                "Add, " +
                                "Delete or " +
                                "Edit holiday, " +
                                "edit mode: %s",
                        isItInEditMode2
                );

                Timber.d("onActivityResult-> request code (ADD_HOLIDAY), result code (RESULT_OK), Intent data, " +
                        " \nstop: " + stopDate +
                        " \nrestart: " + restartDate +
                        " \ndelete: " + isItInDeleteMode +
                        " \neditMode: " + isItInEditMode +
                        " \nisItInEditMode: " + isItInEditMode2
                );

                Date startHoliday = null, restartHoliday = null;
                // Absent STOP or STRT extras leave the parsed dates null; a string the formatter
                // cannot parse raises ParseException and skips the rest of this branch, relaunch
                // included.
                if (stopDate != null) {
                    startHoliday = DateHelper.sdf__yyyy_MM_dd.parse(stopDate);
                }
                if (restartDate != null) {
                    restartHoliday = DateHelper.sdf__yyyy_MM_dd.parse(restartDate);
                }

                // Week_Ending holds yyyy-MM-dd text, which sorts the same way as the dates, so
                // ">=" selects weekly orders ending on or after the stop date.
                String[] args = {this.urn, stopDate};
                Iterator<WeeklyOrder> iterator = WeeklyOrder.findAsIterator(WeeklyOrder.class,
                        "Urn= ? AND Week_Ending >= ?", args);

                while (iterator.hasNext()) {
                    WeeklyOrder order = iterator.next();
                    Timber.d("onActivityResult -> wkly order %s", order.toString());
                    // The walk restarts at curDate for each weekly order, so every matching order
                    // gets the same set of days.
                    Calendar calendar = Calendar.getInstance(Locale.UK);
                    calendar.setTime(this.curDate);
                    // A restart date before weekEndDate also ends the walk, the restart day
                    // included; otherwise the walk runs to weekEndDate.
                    if ((restartHoliday != null) && restartHoliday.before(weekEndDate)) {
                        while ((!calendar.getTime().after(weekEndDate))
                                && (!calendar.getTime().after(restartHoliday))) {
                            Timber.d("onActivityResult-> calendar %s", calendar.getTime());
                            // Days before the holiday start are stepped over; from the start date
                            // onwards each day's weekday number goes to addStopRestart. Example:
                            // curDate on Monday, stop on Wednesday, week end on Saturday, no early
                            // restart gives day numbers 4, 5, 6 and 7.
                            if (!calendar.getTime().before(startHoliday)) {
                                dow = calendar.get(Calendar.DAY_OF_WEEK);
                                order.addStopRestart(dow, isItInDeleteMode);
                                calendar.add(Calendar.DATE, 1);
                            } else {
                                calendar.add(Calendar.DATE, 1);
                            }
                        }
                    } else {
                        while (!calendar.getTime().after(weekEndDate)) {
                            Timber.d("onActivityResult -> calendar %s", calendar.getTime());
                            if (!calendar.getTime().before(startHoliday)) {
                                dow = calendar.get(Calendar.DAY_OF_WEEK);
                                order.addStopRestart(dow, isItInDeleteMode);
                                calendar.add(Calendar.DATE, 1);
                            } else {
                                calendar.add(Calendar.DATE, 1);
                            }
                        }
                    }
                }
                // Relaunches to show the changed orders; reached only when both dates parsed.
                this.finish();
                this.startActivity(this.getIntent());
            } catch (ParseException ex) {
                Timber.e("onActivityResult -> ParseException:\n %s", ex.getLocalizedMessage());
            }
        }
    }

    /**
     * Opens the holiday screen, or the notification screen when isItNTFN is true, for customers
     * that pass the same three checks as the other edit actions; the result returns as
     * ADD_HOLIDAY.
     */
    private void openHolidayNTFNScreen(boolean isItNTFN) {

        Timber.d("addHolidayNTFN");

        if (Customer.isMortonsOnline(this.urn)) {
            SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content),
                    getString(
                            R.string.not_available_for_online_customers),
                    5_000,
                    "orange",
                    "black",
                    "medium",
                    this);
            Timber.d("viewCustomerOrder -> is Mortons with customer >400,000<500,000 ");
        } else if (Customer.isCreamlineCustomerOnline(this.urn)) {
            SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content),
                    getString(
                            R.string.not_available_for_online_customers),
                    5_000,
                    "orange",
                    "black",
                    "medium",
                    this);
            Timber.d("viewCustomerOrder -> is Creamline with customer >400,000<500,000 ");
        } else if (Customer.isCustomerPayAsYouGo(
                this.urn,
                getString(R.string.pay_as_you_go_number_true))) {
            SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content),
                    getString(R.string.pay_as_you_go)
                            + " "
                            + getString(R.string.payment)
                            + " "
                            + getString(R.string.customer)
                            + " \n",
                    5_000,
                    "orange",
                    "black",
                    "medium",
                    this);
            Timber.d("viewCustomerOrder -> is pay as you go customer ");
        } else {

            // Passes the current week and day so the holiday screen works within the same week
            // that this screen shows.
            Intent intent = new Intent(this, ViewCustomerHolidayNTFN.class);
            intent.putExtra("URN", this.urn);
            intent.putExtra("IS_NTFN", isItNTFN);
            intent.putExtra("WKEND_DATE", weekEndDate);
            intent.putExtra("CURDATE", curDate);
            intent.putExtra("TYPE", this.type);
            startActivityForResult(intent, ADD_HOLIDAY);
        }
    }

    /**
     * Row button handler that asks for confirmation, then removes the product from the stored
     * orders according to type and deletes its two rows from the screen.
     */
    public void removeProduct(View view) {

        Timber.d("removeProduct");
        Timber.d("URN " + urn + " Type " + type);

        if (Customer.isMortonsOnline(this.urn)) {
            SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content),
                    getString(
                            R.string.not_available_for_online_customers),
                    5_000,
                    "orange",
                    "black",
                    "medium",
                    this);
            Timber.d("viewCustomerOrder -> is Mortons with customer >=400,000<500,000 ");
        } else if (Customer.isCreamlineCustomerOnline(this.urn)) {
            SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content),
                    getString(
                            R.string.not_available_for_online_customers),
                    5_000,
                    "orange",
                    "black",
                    "medium",
                    this);
            Timber.d("viewCustomerOrder -> is Creamline with customer >=400,000<500,000 ");
        } else if (Customer.isCustomerPayAsYouGo(
                this.urn,
                getString(R.string.pay_as_you_go_number_true))) {
            SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content),
                    getString(R.string.pay_as_you_go)
                            + " "
                            + getString(R.string.payment)
                            + " "
                            + getString(R.string.customer)
                            + " \n",
                    5_000,
                    "orange",
                    "black",
                    "medium",
                    this);
            Timber.d("viewCustomerOrder -> is pay as you go customer ");
        } else {

            // Layout assumption: the button sits in the product row, the row sits in the table,
            // and the product name row is the child just before it.
            View row = (View) view.getParent();
            ViewGroup myContentView = (ViewGroup) row.getParent();

            View productNameTableRowView;

            if (row == null || myContentView == null) {
                productNameTableRowView = null;
            } else {
                try {
                    // For a row at index 0, getChildAt(-1) returns null, so no name row is removed
                    // later.
                    int index = myContentView.indexOfChild(row);
                    // get the product name view, the row just before the product item
                    productNameTableRowView = myContentView.getChildAt(index - 1);
                } catch (Exception ex) {
                    productNameTableRowView = null;
                    Timber.e("removeProduct-> get the product name view, Exception:\n %s", ex.getLocalizedMessage());
                }
            }

            // The Product object is stored on the row as a tag under R.id.product; pid and intPid
            // carry the same ident for Sugar queries and Room calls.
            Product product = (Product) row.getTag(R.id.product);
            String pid = product.getIdent().toString();
            Integer intPid = product.getIdent();
            String description = product.getDescription();
            Timber.d("removeProduct-> get the data from the view");

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.remove_product, description));

            // to go outside of this handler
            View finalProductNameTableRowView = productNameTableRowView;
            builder.setMessage(R.string.confirm_remove_product)
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // type is this screen's mode; past_order and this_week change no data
                            // here, but every case still removes the rows from the view.
                            switch (type) {
                                case R.string.forward_order: {
                                    String[] args = new String[3];
                                    OrderSession orderSession;

                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTime(weekEndDate);

                                    // The delete window is (weekEndDate - 7, weekEndDate], using
                                    // the unadjusted week end date.
                                    calendar.add(Calendar.DAY_OF_MONTH, -7);
                                    Date toDate = calendar.getTime();

                                    args[0] = urn;
                                    args[1] = DateHelper.sdf__yyyy_MM_dd.format(toDate);
                                    args[2] = DateHelper.sdf__yyyy_MM_dd.format(weekEndDate);

                                    Iterator<OrderSession> iterator = OrderSession.findAsIterator(
                                            OrderSession.class,
                                            "urn= ? AND date > ? AND date <= ?",
                                            args);
                                    String ident;
                                    Integer intIdent;

                                    while (iterator.hasNext()) {
                                        orderSession = iterator.next();
                                        ident = orderSession.getIdent().toString();
                                        intIdent = orderSession.getIdent();
                                        // Removes this product's lines from each session in the
                                        // window, in Sugar and then in Room.
                                        OrderSessionLine.deleteAll(
                                                OrderSessionLine.class,
                                                "Order_Id=? AND Prod_No=?",
                                                ident, pid);

                                        new OrderSessionLineBridge();

                                        OrderSessionLineBridgeKt.deleteOrderSessionLineRecordMatchingOrderIdAndProductNumber(
                                                intIdent,
                                                intPid,
                                                1
                                        );

                                        // A session left with no lines is deleted too, in both
                                        // stores, so no empty forward order remains.
                                        List<OrderSessionLine> line =
                                                OrderSessionLine.find(OrderSessionLine.class,
                                                        "Order_Id=?", ident);

                                        if ((line == null) || (line.isEmpty())) {
                                            OrderSession.deleteAll(OrderSession.class,
                                                    "Ident=?", ident);

                                            new OrderSessionBridge();

                                            OrderSessionBridgeKt.deleteOrderSessionTableRecordMatchingIdent(
                                                    intIdent,
                                                    1
                                            );
                                        }
                                    }
                                    break;
                                }
                                case R.string.past_order: {
                                    break;
                                }
                                case R.string.standing_order: {
                                    String[] args = {urn, pid};
                                    Iterator<StandingOrder> iterator = StandingOrder.findAsIterator(StandingOrder.class,
                                            "urn= ? AND product_id= ?", args);
                                    StandingOrder standingOrder;
                                    // Starts as a blank StandingOrder; when no rows match, the
                                    // summary transaction below is written from this blank object.
                                    standingOrder = new StandingOrder();
                                    while (iterator.hasNext()) {
                                        standingOrder = iterator.next();
                                        // Get the day of the week if it is not zero then mark the stop day
                                        if ((standingOrder.getDayOfWeek() != null)
                                                && (standingOrder.getDayOfWeek() > 0)) {
                                            standingOrder.insertTransaction(
                                                    String.valueOf(standingOrder.getQuantity()),
                                                    "0",
                                                    DateHelper.sdf__yyyy_MM_dd.format(curDate));
                                        }
                                    }
                                    // Add one transaction to display that the product went out the standing orders
                                    standingOrder.insertTransaction(null, "0", null);
                                    // Deletes the standing order rows
                                    StandingOrder.deleteAll(StandingOrder.class,
                                            "urn= ? AND product_id= ?", args);

                                    new StandingOrderBridge();

                                    StandingOrderBridgeKt.deleteStandingOrderTableRecordMatchingUrnAndProductId(
                                            urn,
                                            intPid,
                                            1
                                    );

                                    // Clear the remaining quantities of the weekly order
                                    args = new String[]{urn, DateHelper.sdf__yyyy_MM_dd.format(weekEndDate), pid};
                                    Iterator<WeeklyOrder> ordersIterator =
                                            WeeklyOrder.findAsIterator(WeeklyOrder.class,
                                                    "urn= ? AND week_ending= ? AND product_id= ?", args);
                                    WeeklyOrder weeklyOrder;
                                    int dayOfWeek;
                                    Double qte;
                                    BigDecimal val;
                                    BigDecimal bigPrd;
                                    BigDecimal dec;

                                    // This week's weekly order for this URN and product is
                                    // cleared, for the days from curDate through weekEndDate.
                                    if (ordersIterator.hasNext()) {
                                        weeklyOrder = ordersIterator.next();

                                        Calendar calendar = Calendar.getInstance(Locale.UK);
                                        calendar.setTime(curDate);

                                        String[] customerArgs = new String[1];
                                        Customer customer;
                                        customerArgs[0] = urn;
                                        // The bill update goes to the first customer row found for
                                        // this URN.
                                        customer = Customer.find(Customer.class, "urn=?", customerArgs).get(0);
                                        String ns;
                                        // Walks every day from curDate through weekEndDate
                                        // inclusive; earlier days of the week keep their
                                        // quantities.
                                        while (!calendar.getTime().after(weekEndDate)) {

                                            dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

                                            qte = weeklyOrder.getQuantity(dayOfWeek);
                                            // Only days with a positive quantity are zeroed,
                                            // mirrored to Room and removed from the bill; null or
                                            // zero days are passed over.
                                            if ((qte != null) && (qte > 0.0)) {
                                                weeklyOrder.setQuantity(dayOfWeek, 0.0);

                                                new WeeklyOrderBridge();

                                                WeeklyOrderBridgeKt.updateWeeklyOrderTableDataMatchingUrnWeekEndingFormattedDateOfTheWeekNumberWidthQuantity(
                                                        weeklyOrder.getURN(),
                                                        weeklyOrder.getWeekEnding(),
                                                        dayOfWeek,
                                                        0.0,
                                                        1
                                                );

                                                // The bill, the cleared quantity and the weekly
                                                // order price pass to NumberHelper as decimal
                                                // strings; three calls build the new bill, and each
                                                // result is passed on with toPlainString.
                                                ns = Double.toString(customer.getThisWeeksBill());

                                                dec = NumberHelper.manageTwoBigDecimalNumbers(
                                                        3,
                                                        5,
                                                        "0.0",
                                                        Double.toString(qte)
                                                );

                                                val = NumberHelper.manageTwoBigDecimalNumbers(
                                                        1,
                                                        5,
                                                        dec.toPlainString(),
                                                        Double.toString(weeklyOrder.getPrice())
                                                );

                                                bigPrd = NumberHelper.manageTwoBigDecimalNumbers(2, 5, ns, val.toPlainString());
                                                Timber.d("removeProduct-> test, setThisWeeksBill ");
                                                Timber.d(" dow " + dayOfWeek + " this weeks bill, test ");
                                                // The new bill is set on the customer and also
                                                // pushed to Room at once; the Sugar row is saved
                                                // after the loop.
                                                customer.setThisWeeksBill(bigPrd.doubleValue());

                                                new CustomerBridge();

                                                CustomerBridgeKt.insertCustomerTableDataMatchingUrnWidthThisWeekBill(
                                                        customer.getURN(),
                                                        bigPrd.doubleValue(),
                                                        1);

                                                Timber.d(" dow " + dayOfWeek + " this weeks bill " + customer.getThisWeeksBill());
                                            }

                                            calendar.add(Calendar.DATE, 1);
                                        }
                                        // Saves the weekly orders
                                        weeklyOrder.save();
                                        // Save the new price
                                        customer.save();

                                    }
                                    break;
                                }
                                case R.string.this_week: {
                                    break;
                                }
                                default: {

                                }
                            }
                            // Data changes come first, then the view: a failure removing the name
                            // row is logged and the product row is still removed.
                            try {
                                if (finalProductNameTableRowView != null) {
                                    myContentView.removeView(finalProductNameTableRowView); // remove the product name
                                }
                            } catch (Exception ex) {
                                Timber.e("removeProduct-> remove product name view, Exception:\n  %s", ex.getLocalizedMessage());
                            }
                            // invalidate asks the table to redraw without the removed rows.
                            myContentView.removeView(row); // remove the product item
                            myContentView.invalidate();
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Cancel only shows a yellow toast; no data or views change.
                            toastYellow("Cancelled");
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();

            Timber.d("removeProduct " + urn + " " + description);
        }
    }

    // Getting the last delivery day from the delivery days text
    private static String getStrLastDeliveryDate(String deliveryDays) {
        Timber.d("getStrLastDeliveryDate");
        // Returns the last character of the delivery days text, for example "1357" gives "7";
        // empty text gives "".
        return (deliveryDays.length() == 0) ? "" : deliveryDays.substring(deliveryDays.length() - 1, deliveryDays.length());
    }

    // Getting the customer delivery days in text format
    private static String getCustomerDeliveryDays(String urn) {
        // Returns the delivery days of the first customer row matching the URN, or "" when none is
        // found.
        Timber.d("getCustomerDeliveryDays");
        String[] args = {urn};
        List<Customer> customer = Customer.find(Customer.class, "urn=?", args);

        if ((customer != null) && (!customer.isEmpty())) {
            return customer.get(0).getDeliveryDays();
        } else {
            return "";
        }
    }

    // Returns the end order date for a forward order of the customer, by shifting the
    // week ending date according to the difference between the last delivery day of the
    // week type (system parameter) and the customer last delivery day
    private Date getForwardOrderCustomerLastOrderDate(Date weekEnding) {
        // Adjusts a week ending date to this customer's last delivery day. If a parameter is
        // missing or a value is not an integer, the date comes back unchanged.
        Timber.d("getForwardOrderCustomerLastOrderDate");
        if (systemParameterNameExist("DELIVERY DAYS")) {
            // Last character of the DELIVERY DAYS system parameter; it must parse as an integer
            // for any adjustment to happen.
            String systemParamVal = getStrLastDeliveryDate(getSystemParameterValue("DELIVERY DAYS"));
            if (inputStringIsInteger(systemParamVal)) {
                strIntoInt(systemParamVal);
                //getting the customer delivery day
                String customerLastDeliveryDay = getStrLastDeliveryDate(getCustomerDeliveryDays(this.urn));
                // The customer's last delivery day, as a single digit taken from their delivery
                // days text.
                if (inputStringIsInteger(customerLastDeliveryDay)) {
                    //assigning value to local variable firstLastDeliveryDayCustomer
                    int firstLastDeliveryDayCustomer = strIntoInt(customerLastDeliveryDay);
                    //getting week type from sysParam, to be used to get the last delivery day of a week type
                    if (systemParameterNameExist("WEEK TYPE")) {
                        String systemParamWeekType = getSystemParameterValue("WEEK TYPE");
                        if (inputStringIsInteger(systemParamWeekType)) {
                            int LastDeliveryDaySystemParamByWeekType = 0;
                            // last delivery day of the week type
                            switch (strIntoInt(systemParamWeekType)) {
                                case 3:
                                case 6:
                                    LastDeliveryDaySystemParamByWeekType = 5;
                                    break;
                                case 11:
                                    LastDeliveryDaySystemParamByWeekType = 3;
                                    break;
                                case 4:
                                case 7:
                                case 9:
                                    LastDeliveryDaySystemParamByWeekType = 6;
                                    break;
                                case 5:
                                case 8:
                                    LastDeliveryDaySystemParamByWeekType = 4;
                                    break;
                                default:
                                    LastDeliveryDaySystemParamByWeekType = 7;
                            }

                            // Equal days mean a shift of zero, so the date is returned as given.
                            if (LastDeliveryDaySystemParamByWeekType == firstLastDeliveryDayCustomer) {
                                Timber.d("last delivery date for week type is the same as customer last delivery day");
                                int deference = LastDeliveryDaySystemParamByWeekType - firstLastDeliveryDayCustomer;
                                Timber.d("last delivery date  different " + deference);
                                deference = 0;
                                Timber.d("last delivery date by week type and customer  " + LastDeliveryDaySystemParamByWeekType + "   " + firstLastDeliveryDayCustomer);
                                Timber.d("last delivery date  differents " + deference);
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(weekEnding);
                                calendar.add(Calendar.DAY_OF_MONTH, deference);
                                weekEnding = calendar.getTime();
                                Timber.d("customer week end date " + weekEnding);
                            } else if (LastDeliveryDaySystemParamByWeekType > firstLastDeliveryDayCustomer) {
                                Timber.d("last delivery date for week type is bigger than the customer last delivery date " + LastDeliveryDaySystemParamByWeekType + "   " + firstLastDeliveryDayCustomer);

                                int deference = LastDeliveryDaySystemParamByWeekType - firstLastDeliveryDayCustomer;
                                Timber.d("last delivery date  different " + deference);
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(weekEnding);
                                // step back to the customer last delivery day
                                calendar.add(Calendar.DAY_OF_MONTH, -deference);
                                weekEnding = calendar.getTime();
                                Timber.d("customer week end date " + weekEnding);
                            } else if (LastDeliveryDaySystemParamByWeekType < firstLastDeliveryDayCustomer) {
                                Timber.d("last delivery date for week type is smaller than the customer last delivery date " + LastDeliveryDaySystemParamByWeekType + "   " + firstLastDeliveryDayCustomer);
                                int deference = LastDeliveryDaySystemParamByWeekType - firstLastDeliveryDayCustomer;
                                Timber.d("last delivery date  different " + deference);
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(weekEnding);
                                // move to the customer last delivery day of the previous week
                                calendar.add(Calendar.DAY_OF_MONTH, ((deference * -1) - 7));
                                weekEnding = calendar.getTime();
                                Timber.d("customer week end date " + weekEnding);
                            }

                        }
                    }

                }
            }
        }
        return weekEnding;
    }

    /**
     * Opens the deliveries list and passes back the selected customer line.
     */
    private void startViewDeliveriesActivityIntent(Context context) {
        Timber.d("startViewDeliveriesActivityIntent");

        Timber.d("customer selected line " + selectedLineWithCustomer);

        Intent intent = new Intent(context, ViewDeliveries.class);

        intent.putExtra("SELECTED_LINE_POSITION_1", selectedLineWithCustomer);
        context.startActivity(intent);
    }

    /**
     * Rebuilds the MakePayment start from this screen's own extras plus the saved line position;
     * with no extras nothing is started, and any exception is logged.
     */
    private void startMakePaymentIntent(Context context) {
        Timber.d("startViewDeliveriesActivityIntent");

        if (context != null) {

            try {
                Bundle bundle = getIntent().getExtras();

                if (bundle != null) {
                    Timber.d("startViewDeliveriesActivityIntent-> Extras are not empty");

                    Intent intent = new Intent(context, MakePayment.class);
                    intent.putExtra("URN", bundle.getString("URN"));
                    // The dates are passed on as the same Serializable values this screen
                    // received.
                    intent.putExtra("WKEND_DATE", bundle.getSerializable("WKEND_DATE"));
                    intent.putExtra("CURDATE", bundle.getSerializable("CURDATE"));

                    intent.putExtra("DLY_PRCSSNG", bundle.getBoolean("DLY_PRCSSNG"));
                    intent.putExtra("CASH_CRRNT", bundle.getBoolean("CASH_CRRNT"));

                    intent.putExtra("FROM_SCREEN_1", bundle.getString("FROM_SCREEN_1"));
                    intent.putExtra("SELECTED_LINE_POSITION_1", selectedLineWithCustomer);

                    context.startActivity(intent);
                }
            } catch (Exception ex) {
                Timber.e("startViewDeliveriesActivityIntent-> start Activity, Exception: %s", ex.getLocalizedMessage());
            }
        }
    }

    /**
     * True when at least one SystemParameter row has this name.
     */
    private static boolean systemParameterNameExist(String sysParamName) {
        Timber.d("systemParameterNameExist");
        boolean isOk = false;
        String[] args = {sysParamName};

        List<SystemParameter> sysParam =
                SystemParameter.find(SystemParameter.class, "Name=?", args);

        if ((sysParam != null) && (!sysParam.isEmpty())) {
            isOk = true;
        }
        return isOk;
    }

    /**
     * Returns the value of the last row found with this name, or "" when none exists.
     */
    private static String getSystemParameterValue(String sysParamName) {
        Timber.d("getSystemParameterValue");
        String sysParamVal = "";

        String[] args = {sysParamName};

        List<SystemParameter> sysParam =
                SystemParameter.find(SystemParameter.class, "Name=?", args);

        Iterator<SystemParameter> iSysParam = sysParam.listIterator();

        while (iSysParam.hasNext()) {
            sysParamVal = iSysParam.next().getValue();
        }

        return sysParamVal;
    }

    /**
     * Integer objects pass directly; anything else is checked by parsing its toString, so "7"
     * gives true while "" and "7a" give false.
     */
    private static boolean inputStringIsInteger(Object input) {
        Timber.d("inputStringIsInteger");

        if (input instanceof Integer) {
            return true;
        }
        String value = input.toString();

        try {
            Integer.parseInt(value);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Parses the text, or returns 0 for text that is not an integer.
     */
    private static int strIntoInt(String StringToConvert) {
        Timber.d("strIntoInt");

        int num;
        try {
            num = Integer.parseInt(StringToConvert);
        } catch (NumberFormatException e) {
            num = 0;
        }
        return num;
    }

    /**
     * Shows the Material circular progress indicator of this screen, if present
     */
    private void showMaterialComponentCircularProgressIndicator() {
        // The view lookup and show are null-checked and wrapped in a try, so a layout without the
        // indicator is simply skipped.
        try {
            CircularProgressIndicator cpi = findViewById(R.id.cpiViewCustomerOrders);
            if (cpi != null) {
                Timber.d("\nshowMaterialComponentCircularProgressIndicator");
                cpi.show();
            }
        } catch (Exception ex) {
            Timber.e("\nshowMaterialComponentCircularProgressIndicator"
                    + "\nException:\n"
                    + ex.getLocalizedMessage());
        }
    }

    /**
     * Hides the Material circular progress indicator of this screen, if present
     */
    private void hideMaterialComponentCircularProgressIndicator() {
        // Same guards as the show method; called from onDestroy to undo the back-press indicator.
        try {
            CircularProgressIndicator cpi = findViewById(R.id.cpiViewCustomerOrders);

            if (cpi != null) {
                Timber.d("\nhideMaterialComponentCircularProgressIndicator");
                cpi.hide();
            }
        } catch (Exception ex) {
            Timber.e("\nhideMaterialComponentCircularProgressIndicator"
                    + "\nException:\n"
                    + ex.getLocalizedMessage());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Saves the three values onCreate reads from the intent, so onRestoreInstanceState can
        // refill them when the activity is recreated.
        super.onSaveInstanceState(savedInstanceState);

        Timber.d(" onSaveInstanceState type " + getString(this.type));
        savedInstanceState.putString("URN", this.urn);
        savedInstanceState.putInt("TYPE", this.type);
        savedInstanceState.putSerializable("WKEND_DATE", this.weekEndDate);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        this.urn = savedInstanceState.getString("URN");
        // A missing TYPE defaults to this_week, as in onCreate.
        this.type = savedInstanceState.getInt("TYPE", R.string.this_week);
        this.weekEndDate = (Date) savedInstanceState.getSerializable("WKEND_DATE");

        Timber.d("onRestoreInstanceState " +
                        "URN " + this.urn +
                        " Type " + getString(this.type) +
                        " curDate " + this.curDate +
                        " dailyProcessing " + this.dailyProcessing
        );
    }

    /**
     * Inserts a log row into the HHTransaction table when transaction logging is enabled
     * in the preferences.
     */
    public void insertTransactionLOG(String urn,
                                     String item_number,
                                     String account_urn,
                                     String transaction_log_message) {
        // Writes the log row to Sugar, repeats it in Room with the same id, triggers the
        // transaction, and then advances the stored max id; nothing happens unless the preference
        // is on.
        Timber.d("insertTransactionLOG");
        SharedPreferences prefs = PreferenceManager.
                getDefaultSharedPreferences(this);

        String strPrefKey = "TRANSACTIONLOG";

        // The TRANSACTIONLOG preference must exist and hold the string "YES", in any letter case.
        if ((prefs.contains(strPrefKey))
                && (prefs.getString(strPrefKey, "").equalsIgnoreCase("YES"))) {
            int transactionLogTypeId = 36;
            // The current max id is the id of this row; it is raised by one below, so each log
            // call uses up exactly one id.
            Integer hhtransactions_max_id = HHTransaction.getMaxTranId();

            HHTransaction hhtransactions_log = new HHTransaction(
                    hhtransactions_max_id,
                    transactionLogTypeId,
                    urn,
                    item_number,
                    account_urn,
                    transaction_log_message
            );

            Timber.d(hhtransactions_log.toString());

            // MARKED AS SUGAR TABLE WRITE CONTENT
            hhtransactions_log.save();

            new HHTransactionBridge();

            // The Room copy carries the same id, type, URN, item, account and message, with the
            // other fields null.
            HHTransactionBridgeKt.insertNewHHTransactionTableDataElevenInputs(
                    hhtransactions_max_id,
                    transactionLogTypeId,
                    urn,
                    item_number,
                    null,
                    null,
                    null,
                    account_urn,
                    null,
                    transaction_log_message,
                    null,
                    1
            );

            // Uses the Sugar row id assigned by save above, so this call must stay after the save.
            HHTransaction.triggeredTransactionNow(transactionLogTypeId, hhtransactions_log.getId());

            // Example: a max id of 57 is used for this row and 58 is stored for the next one.
            int plusOne = hhtransactions_max_id.intValue() + 1;
            hhtransactions_max_id = Integer.valueOf(plusOne);

            HHTransaction.setMaxTranId(hhtransactions_max_id.intValue());
        }
    }

    /**
     * Shows a long toast with the custom layout, a blue background and a check icon; it is used to
     * echo the chosen menu item.
     */
    private void toastBlue(String text) {
        LayoutInflater inflater = getLayoutInflater();
        // Call toast_custom.xml file for toast layout
        View toast_layout = inflater.inflate(
                R.layout.toast_custom,
                findViewById(R.id.llh_toast_custom_root)
        );
        TextView toastTv = toast_layout.findViewById(R.id.tv_toast_text);

        // Set text for TextView
        toastTv.setText(text);

        // You can set background
        toast_layout.findViewById(R.id.llh_toast_custom_root).
                setBackgroundResource(R.drawable.toast_shape_blue);
        // Set Circular Icon
        toast_layout.findViewById(R.id.iv_toast_image).
                setBackgroundResource(R.drawable.ic_outline_check_circle_black_72);

        // A Toast with a custom view set through setView, created on the base context.
        Toast toast = new Toast(getBaseContext());
        toast.setView(toast_layout);

        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Same custom toast as toastBlue but with a yellow background and an alert icon; used when a
     * removal is cancelled.
     */
    private void toastYellow(String text) {
        LayoutInflater inflater = getLayoutInflater();
        // Call toast_custom.xml file for toast layout
        View toast_layout = inflater.inflate(
                R.layout.toast_custom,
                findViewById(R.id.llh_toast_custom_root)
        );
        TextView toastTv = toast_layout.findViewById(R.id.tv_toast_text);

        // Set text for TextView
        toastTv.setText(text);

        // You can set background
        toast_layout.findViewById(R.id.llh_toast_custom_root).
                setBackgroundResource(R.drawable.toast_shape_yellow);
        // Set Circular Icon
        toast_layout.findViewById(R.id.iv_toast_image).
                setBackgroundResource(R.drawable.ic_outline_error_outline_black_72);

        Toast toast = new Toast(getBaseContext());
        toast.setView(toast_layout);

        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }
}
