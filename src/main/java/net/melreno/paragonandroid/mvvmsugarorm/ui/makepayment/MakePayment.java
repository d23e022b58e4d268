package net.melreno.paragonandroid.mvvmsugarorm.ui.makepayment;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ToggleButton;
import androidx.lifecycle.ViewModelProvider;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.orm.SugarRecord;
import java.util.List;
import java.util.ListIterator;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Helpers.CustomToast;
import net.melreno.paragonandroid.Helpers.FirebaseHelper;
import net.melreno.paragonandroid.Helpers.SugarDBHelper;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Interfaces.AsyncTaskReturnInterface;
import net.melreno.paragonandroid.Interfaces.OnAlertDialogFragmentListener;
import net.melreno.paragonandroid.Models.Customer;
import net.melreno.paragonandroid.Models.Product;
import net.melreno.paragonandroid.Models.WeeklyOrder;
import net.melreno.paragonandroid.Screens.BluetoothPrintActivity;
import net.melreno.paragonandroid.Screens.BluetoothPrintFragment;
import net.melreno.paragonandroid.Screens.MakeFullPaymentFragment;
import net.melreno.paragonandroid.databinding.ActivityMakePaymentBinding;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.rolebaseaccesscontrol.RoleBaseAccessControlViewModel;
import net.melreno.paragonandroid.mvvmsugarorm.ui.makeotherpaymentfragment.MakeOtherPaymentFragment;
import net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel;
import net.melreno.paragonandroid.mvvmsugarorm.ui.viewcollections.ViewCollections;
import net.melreno.paragonandroid.mvvmsugarorm.ui.viewcustomerorders.ViewCustomerOrders;
import net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries.ViewDeliveries;

import timber.log.Timber;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.PopupMenu;
import androidx.appcompat.view.ContextThemeWrapper;
import net.melreno.paragonandroid.Models.PrintTitle;
import net.melreno.paragonandroid.Models.PrintTypeSize;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.PrintTitleBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.PrintTitleBridgeKt;
import net.melreno.paragonandroid.Helpers.BluetoothPrintService;
import net.melreno.paragonandroid.Helpers.BluetoothPrinterHelper;
import java.util.ArrayList;
import java.util.Date;
import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Models.Payment;
import java.util.Iterator;
import net.melreno.paragonandroid.Helpers.StringHelper;
import net.melreno.paragonandroid.Helpers.DairyWeek;
import java.util.Calendar;
import java.util.Locale;
import net.melreno.paragonandroid.Models.Price;
import net.melreno.paragonandroid.Models.StopRestart;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import android.app.Activity;
import android.os.Parcelable;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import net.melreno.paragonandroid.Screens.AlertDialogFragment;
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.makeotherpaymentfragment.ChequeDetailsPayment;
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.makeotherpaymentfragment.ChequePaymentAmountDue;
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.makeotherpaymentfragment.ViewData;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.BigDecimalExt;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.SnackBarUtils;
import net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragment;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import java.lang.ref.WeakReference;

public class MakePayment extends BluetoothPrintActivity
        implements BluetoothPrintFragment.OnFragmentInteractionListener, AsyncTaskReturnInterface,
        OnAlertDialogFragmentListener {

    /**
     * This value is also the fragment tag used for lookup after recreation.
     */
    private static final String TAG = "MakePayment";

    private static final boolean D = true;
    @SuppressLint("StaticFieldLeak")
    private static AsyncTaskReturnInterface mAsyncTaskReturnInterface;
    private static final int AMT_VIEW_ID = R.id.amtDue;
    private static final int TOTAL_PAYMENT_AMOUNT_VIEW_ID = R.id.amtPaid;
    private static final int LAST_PAYMENT_DATE_VIEW_ID = R.id.tv_last_payment_date;
    private static final int LAST_PAYMENT_AMOUNT_VIEW_ID = R.id.tv_last_payment_amount;
    private static String str_weekEndingDateFormatted = "9999-09-09";
    private final CustomToast customToast = new CustomToast();
    protected Boolean cashCurrent = false;
    protected int type;
    ActivityMakePaymentBinding binding;
    private MakeFullPaymentFragment dataFragment;
    private MakePaymentViewModel viewModel;
    private MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel;
    private RoleBaseAccessControlViewModel roleBaseAccessControlViewModel;
    private long mLastClickTime = 0L;

    private int printOption = 0;

    //firebase analytics
    private FirebaseAnalytics mFirebaseAnalytics;

    private static final SystemParameterHelper systemParameterHelper = new SystemParameterHelper();
    private static List<Product> sortedListOfProducts = null;
    private static List<WeeklyOrder> listOfWeeklyOrders = null;
    private static double quantityOfItemPerWeek = 0.00;
    private static double sDblSumPriceForAllItemsAllDays = 0.00;
    private long lngStartTimeBuildingOnCreateInMillis = 0L;

    private boolean paysDailyMain = false;

    private boolean isViewDataObserved = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (D) Timber.d(" onCreate ");

        lngStartTimeBuildingOnCreateInMillis = System.currentTimeMillis();

        initViewModels();
        chequeDetailInputStateByObserver();
        onCancelButtonClickedMultipurposeDialogFragmentObserver();
        chequeDetailInputConfirmStateByObserver();
        manageChequeDetailsPaymentStateByObserver();
        manageOpenChequePaymentDialogByObserver();

        Bundle extras = getIntent().getExtras();
        String urn = extras.getString("URN", "");

        // Show a pending blue toast message once, then remove it from the intent.
        if (extras != null && extras.containsKey("BLUE_TOAST_MESSAGE")) {
            String toastMessage = extras.getString("BLUE_TOAST_MESSAGE", "");
            if (toastMessage != null && !toastMessage.isEmpty()) {
                toastBlue(toastMessage);
                // The same intent is returned by getIntent() after recreation. Removing the extra
                // stops the toast from showing again.
                getIntent().removeExtra("BLUE_TOAST_MESSAGE");
            }
        }
        String[] urnAsList = {urn};
        List<Customer> listCustomer = SugarRecord.find(Customer.class, "urn=? LIMIT 1", urnAsList);

        if (D) Timber.d(" onCreate customer query list %s", listCustomer);
        // If no customer matches the URN, the standard layout is used and paysDailyMain stays
        // false.
        if (listCustomer.isEmpty()) {
            setContentView(R.layout.activity_make_payment);
        } else {
            if (D) Timber.d(" onCreate customer query list is not empty");
            ListIterator<Customer> listIter = listCustomer.listIterator();

            Customer currentCustomer = null;
            boolean currentCustomerPaysDaily = false;
            // The query is limited to one row, so this loop runs at most once. Whichever customer
            // it ends on decides the pays-daily flag.
            while (listIter.hasNext()) {
                currentCustomer = listIter.next();
                currentCustomerPaysDaily = currentCustomer.getPaysDaily();
            }

            // This flag must match the layout chosen below. onBackPressed and onDestroy use it to
            // decide which progress indicator to show or hide.
            paysDailyMain = currentCustomerPaysDaily;

            if (paysDailyMain) {
                setContentView(R.layout.activity_make_payment_pays_daily);
            } else {
                setContentView(R.layout.activity_make_payment);
            }
        }

        // Register this activity as the callback for async task results.
        mAsyncTaskReturnInterface = this;

        // create a new fragment on first start, otherwise find the existing one by tag
        if (null == savedInstanceState) {
            // cashCurrent and type are read only on first start. On recreation they keep their
            // defaults, false and 0.
            Bundle extrasForSavedInstance = getIntent().getExtras();
            if (extrasForSavedInstance.containsKey("CASH_CRRNT")) {
                cashCurrent = extrasForSavedInstance.getBoolean("CASH_CRRNT");
            }

            if (extrasForSavedInstance.containsKey("TYPE")) {
                type = extrasForSavedInstance.getInt("TYPE");
            }

            dataFragment = new MakeFullPaymentFragment();
            // The fragment receives the activity's full extras bundle as its arguments.
            dataFragment.setArguments(extrasForSavedInstance);

            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.payment_container, dataFragment, TAG)
                    .commit();

        } else {
            // This lookup only works because the fragment was committed with this same tag.
            dataFragment = (MakeFullPaymentFragment) getSupportFragmentManager().findFragmentByTag(TAG);
        }

        long lngEndTimeBuildingOnCreateInMillis = System.currentTimeMillis();

        long timeOnCreateBuild = (lngEndTimeBuildingOnCreateInMillis - lngStartTimeBuildingOnCreateInMillis);

        // Converts milliseconds to seconds, e.g. 250 ms becomes 0.25.
        double timeDblCreateBulding = timeOnCreateBuild * 0.001;

        String strTimeOnCreateBuilding = Double.toString(timeDblCreateBulding);

        if (D)
            Timber.d("onCreate-> takes: " + strTimeOnCreateBuilding + " seconds");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (D) Timber.d("onResume ");

        try {
            // An analytics failure is logged and swallowed so that resuming the screen is never
            // blocked by it.
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            FirebaseHelper.firebaseLogSetScreenName(mFirebaseAnalytics, "Payment");
        } catch (Exception ex) {
            Timber.e("onResume-> FirebaseAnalytics.Event.SCREEN_VIEW, Exception:\n %s", ex.getLocalizedMessage());
        }

    }


    @Override
    public void onPause() {
        super.onPause();
        // The fragment is removed only when the activity is really closing. It is kept when
        // pausing, for example during a configuration change.
        if (isFinishing()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .remove(dataFragment)
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        Timber.d("onBackPressed");

        if (paysDailyMain) {
            showMaterialComponentCircularProgressIndicatorMakePaymentPaysDaily();
        } else {
            showMaterialComponentCircularProgressIndicatorMakePayment();
        }

        boolean isVisible = false;

        MakeOtherPaymentFragment makeOtherPaymentFragment = null;

        try {
            makeOtherPaymentFragment = (MakeOtherPaymentFragment) getSupportFragmentManager().findFragmentById(R.id.payment_detail);

            if (makeOtherPaymentFragment != null && makeOtherPaymentFragment.isVisible()) {
                isVisible = true;
                Timber.d("\nonBackPressed\nmakeOtherPaymentFragment visibility check: is visible");
            }
        } catch (Exception ex) {
            Timber.e("\nonBackPressed\nmakeOtherPaymentFragment visibility check\nException:\n" + ex.getLocalizedMessage());
        }

        // While the other-payment fragment is showing, back returns to the payment screen instead
        // of leaving it.
        if (isVisible) {
            reopenMakePaymentScreenByCurrentIntent(false, null, -1);
        } else {

            String str_launching_screen_1 = null;
            String str_launching_screen_4 = null;
            int selectedLinePosition_1 = 0;
            int selectedCollectionPosition_1 = 0;
            int appSource = 0;

            try {
                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    Timber.d(" onBackPressed-> extras from intent are not null ");

                    // deliveries
                    if (extras.containsKey("FROM_SCREEN_1")) {
                        if (extras.getString("FROM_SCREEN_1").equalsIgnoreCase("ViewDeliveries")) {
                            str_launching_screen_1 = extras.getString("FROM_SCREEN_1");
                            selectedLinePosition_1 = extras.getInt("SELECTED_LINE_POSITION_1", 0);
                        }
                    }

                    // collections
                    if (extras.containsKey("FROM_SCREEN_1")) {
                        if (extras.getString("FROM_SCREEN_1").equalsIgnoreCase("ViewCollections")) {
                            str_launching_screen_4 = extras.getString("FROM_SCREEN_1");
                            selectedCollectionPosition_1 = extras.getInt("SELECTED_LINE_POSITION_1", 0);
                            appSource = extras.getInt("SELECTED_COLLECTOR_ID", 0); // collector id being used here

                        }
                    }
                }

                Timber.d(" onBackPressed-> end getting extras, from screen ");
            } catch (Exception ex) {
                Timber.e("onBackPressed -> get intent extras from screen, Exception: " + ex.getLocalizedMessage());
            }

            // The priority is deliveries, then collections, then the default back behaviour.
            if (str_launching_screen_1 != null && !str_launching_screen_1.isEmpty()) {
                Timber.d(" onBackPressed-> extras, go to view deliveries screen");
                try {
                    Intent intent = new Intent(getApplicationContext(), ViewDeliveries.class);
                    intent.putExtra("SELECTED_LINE_POSITION_1", selectedLinePosition_1);
                    // This intent is started from the application context. Starting an activity
                    // outside an activity context requires FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                } catch (Exception ex) {
                    Timber.e(" onBackPressed-> send intent to ViewDeliveries, Exception:\n %s", ex.getLocalizedMessage());
                    // The screen is closed even when the navigation fails, so back never leaves
                    // the user stuck here.
                    finish();
                }
            } else if (str_launching_screen_4 != null && !str_launching_screen_4.isEmpty()) {
                Timber.d(" onBackPressed-> extras, go to view collection screen");
                try {
                    Intent intent = new Intent(this, ViewCollections.class);
                    intent.putExtra("SELECTED_LINE_POSITION_1", selectedCollectionPosition_1);
                    // The collector id was read into appSource and is sent back under its original
                    // key.
                    intent.putExtra("SELECTED_COLLECTOR_ID", appSource);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                } catch (Exception ex) {
                    Timber.e("onBackPressed-> send intent to ViewCollections, Exception:\n %s", ex.getLocalizedMessage());
                    finish();
                }

            } else {
                Timber.d(" onBackPressed-> extras, go to previous screen");
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Timber.d("onStop ");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.d("\nonDestroy ");

        if (mAsyncTaskReturnInterface == this) {
            mAsyncTaskReturnInterface = null;
        }

        // Hides the same indicator variant that onBackPressed showed for this layout.
        if (paysDailyMain) {
            hideMaterialComponentCircularProgressIndicatorMakePaymentPaysDaily();
        } else {
            hideMaterialComponentCircularProgressIndicatorMakePayment();
        }
    }

    private void initViewModels() {
        Timber.d("\ninitViewModel");

        Context applicationContext = getApplicationContext();
        MakePaymentViewModelFactory factory = new MakePaymentViewModelFactory(applicationContext);

        // All three view models come from one factory and are scoped to this activity. Any caller
        // that uses this activity as the owner gets the same instances.
        viewModel = new ViewModelProvider(this, factory).get(MakePaymentViewModel.class);
        multipurposeDialogFragmentViewModel = new ViewModelProvider(this, factory).get(MultipurposeDialogFragmentViewModel.class);
        roleBaseAccessControlViewModel = new ViewModelProvider(this, factory).get(RoleBaseAccessControlViewModel.class);
    }

    public void viewCustomerOrder(View view) {
        Timber.d("viewCustomerOrder");

        // Taps that come within 1000 ms of the last accepted tap are ignored, so a double tap
        // cannot start the orders screen twice. The elapsed-realtime clock is used because it does
        // not jump when the user or network changes the wall-clock time.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Timber.d("viewCustomerOrder-> bundle is not null");
            Intent intent = new Intent(this, ViewCustomerOrders.class);
            // The customer and date context is forwarded so that the orders screen shows the same
            // customer and week.
            intent.putExtra("URN", extras.getString("URN"));
            intent.putExtra("WKEND_DATE", extras.getSerializable("WKEND_DATE"));
            intent.putExtra("CURDATE", extras.getSerializable("CURDATE"));
            intent.putExtra("DLY_PRCSSNG", extras.getBoolean("DLY_PRCSSNG"));
            intent.putExtra("CASH_CRRNT", extras.getBoolean("CASH_CRRNT"));
            // FROM_SCREEN_1 is forwarded only for the two known screens. The selected position is
            // forwarded whenever the key exists.
            if (extras.containsKey("FROM_SCREEN_1")) {
                if (extras.getString("FROM_SCREEN_1").equalsIgnoreCase("ViewDeliveries")) {
                    intent.putExtra("FROM_SCREEN_1", extras.getString("FROM_SCREEN_1"));
                }
                if (extras.getString("FROM_SCREEN_1").equalsIgnoreCase("ViewCollections")) {
                    intent.putExtra("FROM_SCREEN_1", extras.getString("FROM_SCREEN_1"));
                }
                intent.putExtra("SELECTED_LINE_POSITION_1", extras.getInt("SELECTED_LINE_POSITION_1", 0));
            }

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ToggleButton simpleToggleButton = (ToggleButton) findViewById(R.id.view_customer_order); //weekly order or standing order
            Timber.d("Button " + simpleToggleButton.isChecked());
            if (simpleToggleButton.isChecked()) {
                intent.putExtra("TYPE", R.string.this_week);
            } else {
                intent.putExtra("TYPE", R.string.standing_order);
            }
            finish();
            startActivity(intent);
        }
    }



    // ***********************************************************************************
    // Payment options menu, onClick of Btn
    // ***********************************************************************************
    public void payment_options_menu(final View v) {
        // Builds and shows the payment options popup anchored to v. Before showing it, the method
        // reads the stored output type and each title's record id, custom setting and pre-set. It
        // creates a missing record with default settings and checks the items that match what is
        // stored. Every read falls back on failure (-1 for ids, 0 for settings), so a failing read
        // leaves defaults rather than stopping the menu.
        Timber.d("payment_options_menu");
        // preventing double click, using threshold of 1000 ms
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            return;
        }
        // Updated only for accepted clicks, so ignored clicks do not extend the window.
        mLastClickTime = SystemClock.elapsedRealtime();


        // The theme wrapper applies R.style.PopupMenu to the popup only, not to the activity.
        ContextThemeWrapper ctw = new ContextThemeWrapper(this, R.style.PopupMenu);
        PopupMenu popupMenu = new PopupMenu(ctw,v);
        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.payment_options_menu, popupMenu.getMenu());

        /**
         *
         * get SharedPreference stored value for RFPOptionsOutputType
         *
         */
        String storedReferenceValue = null;
        try {
            // Stays null if the read throws, which is then handled like an empty value below.
            storedReferenceValue = SystemParameterHelper.
                    getStoredReferenceValue("RFPOptionsOutputType", getApplicationContext());
        }catch (Exception exception){
            Timber.e("payment_options_menu-> get shared preference selected output type RFP Options, Exception:  %s", exception.getLocalizedMessage());
        }

        /**
         *
         * add a default value with string name "Request for Payment" for "RFPOptionsOutputType" in
         * shared preference if stored value is null or empty
         *
         */
        if (storedReferenceValue == null ||
                storedReferenceValue.isEmpty()){
            // The default is written to shared preferences only. The local storedReferenceValue
            // stays null or empty, so for the rest of this call neither output type item is
            // checked, no RFP output item is checked, and no RFP record is created.
            try {
                SystemParameterHelper.addInformationToSharedPreferences(
                        "RFPOptionsOutputType",
                        "Request for Payment",
                        getApplicationContext());
            }catch (Exception exception){
                Timber.e("payment_options_menu-> set shared preference default output type RFP Options, Exception:  %s", exception.getLocalizedMessage());
            }

        }

        /**
         * get print title record id if exist in use "Request for Payment"
         */
        Long rfpRecordId = -1L;
        try {
            // If the lookup throws, the id stays -1, the same value used below to mean no record.
            rfpRecordId = PrintTitle.getRecordIdByTitle("Request for Payment");
        }catch (Exception exception){
            Timber.e("payment_options_menu-> get print title record id if exist in use Request for Payment Menu, Exception:  %s", exception.getLocalizedMessage());
        }

        /**
         * get currently custom setting in use "Request for Payment", 0 on failure
         */
        Integer rfpCustomSetting = 0;
        try {
            // A failed read leaves 0, which the opening code treats as no custom setting. With the
            // pre-set also 0, that checks output item 1.
            rfpCustomSetting = PrintTitle.getCurrentCustomSettingInUseByTitle("Request for Payment");
        }catch (Exception exception){
            Timber.e("payment_options_menu-> get currently custom setting in use Request for Payment Menu, Exception:  %s", exception.getLocalizedMessage());
        }

        Integer rfpPreSet = 0;
        try {
            rfpPreSet = PrintTitle.getCurrentlyPreSetInUseByTitle("Request for Payment");
        }catch (Exception exception){
            Timber.e("payment_options_menu-> get currently pre-set in use Request for Payment Menu, Exception:  %s", exception.getLocalizedMessage());
        }

        /**
         * get print title record id if exist in use "Request for Payment Daily Breakdown"
         */
        Long rfpDailyRecordId = -1L;
        try {

            rfpDailyRecordId = PrintTitle.getRecordIdByTitle("Request for Payment Daily Breakdown");
            Timber.d("payment_options_menu-> test");
        }catch (Exception exception){
            Timber.e("payment_options_menu-> get print title record id if exist in use Request for Payment Daily Breakdown Menu, Exception:  %s", exception.getLocalizedMessage());
        }

        /**
         * get currently custom setting in use "Request for Payment Daily Breakdown", 0 on failure
         */
        Integer rfpDailyCustomSetting = 0;
        try {
            rfpDailyCustomSetting = PrintTitle.getCurrentCustomSettingInUseByTitle("Request for Payment Daily Breakdown");
            Timber.d("payment_options_menu-> test");
        }catch (Exception exception){
            Timber.e("payment_options_menu-> get currently custom setting in use Request for Payment Daily Breakdown Menu, Exception:  %s", exception.getLocalizedMessage());
        }

        Integer rfpDailyPreSet = 0;
        try {
            rfpDailyPreSet = PrintTitle.getCurrentlyPreSetInUseByTitle("Request for Payment Daily Breakdown");
            Timber.d("payment_options_menu-> test");
        }catch (Exception exception){
            Timber.e("payment_options_menu-> get currently pre-set in use Request for Payment Daily Breakdown Menu, Exception:  %s", exception.getLocalizedMessage());
        }

        /**
         * get print title record id if exist in use "Payment"
         */
        Long paymentRecordId = -1L;
        try {
            paymentRecordId = PrintTitle.getRecordIdByTitle("Payment");
        }catch (Exception exception){
            Timber.e("payment_options_menu-> get print title record id if exist in use Payment Menu, Exception:  %s", exception.getLocalizedMessage());
        }

        /**
         * get currently custom setting in use "Payment", 0 on failure
         */
        Integer paymentCustomSetting = 0;
        try {
            paymentCustomSetting = PrintTitle.getCurrentCustomSettingInUseByTitle("Payment");
        }catch (Exception exception){
            Timber.e("payment_options_menu-> get currently custom setting in use Payment Menu, Exception:  %s", exception.getLocalizedMessage());
        }

        /**
         * get currently pre-set in use "Payment"
         */
        Integer paymentPreSet = 0;
        try {
            paymentPreSet = PrintTitle.getCurrentlyPreSetInUseByTitle("Payment");
        }catch (Exception exception){
            Timber.e("payment_options_menu-> get currently pre-set in use Payment Menu, Exception:  %s", exception.getLocalizedMessage());
        }

        /**
         * associate the menu items
         */
        Menu currentMenu = popupMenu.getMenu();

        // findItem() returns null when the id is not in the inflated menu, which is why the items
        // are null-checked before use below.
        MenuItem rfpDefaultItem = null, rfpDailyItem = null;
        try {
            rfpDefaultItem = currentMenu.findItem(R.id.menuGroupItemDefault_RFPOptions_spot);
            rfpDailyItem = currentMenu.findItem(R.id.menuGroupItemDailyBreakdown_RFPOptions_spot);

        } catch (Exception exception){
            Timber.e("payment_options_menu-> associate the menu group items use in RFP Options -> Set Print Output Type , Exception:\n  %s",exception.getLocalizedMessage() );
        }

        /**
         * associate the menu items
         */
        MenuItem rfpOutput1Item = null, rfpOutput2Item = null, rfpOutput3Item = null, rfpOutput4Item = null;
        try {
            rfpOutput1Item = currentMenu.findItem(R.id.menuGroupItemSetPrintOutput1_RFPOptions_spo);
            rfpOutput2Item = currentMenu.findItem(R.id.menuGroupItemSetPrintOutput2_RFPOptions_spo);
            rfpOutput3Item = currentMenu.findItem(R.id.menuGroupItemSetPrintOutput3_RFPOptions_spo);
            rfpOutput4Item = currentMenu.findItem(R.id.menuGroupItemSetPrintOutput4_RFPOptions_spo);

        } catch (Exception exception){
            Timber.e("payment_options_menu-> associate the menu group items use in RFP Options -> Set Print Output, Exception:\n  %s",exception.getLocalizedMessage() );
        }


        /**
         * associate the menu items
         */
        MenuItem paymentOutput1Item = null, paymentOutput2Item = null, paymentOutput3Item = null, paymentOutput4Item = null;
        try {
            paymentOutput1Item = currentMenu.findItem(R.id.menuGroupItemSetPrintOutput1_mp);
            paymentOutput2Item = currentMenu.findItem(R.id.menuGroupItemSetPrintOutput2_mp);
            paymentOutput3Item = currentMenu.findItem(R.id.menuGroupItemSetPrintOutput3_mp);
            paymentOutput4Item = currentMenu.findItem(R.id.menuGroupItemSetPrintOutput4_mp);

        } catch (Exception exception){
            Timber.e("payment_options_menu-> associate the menu items use Payment Menu, Exception:\n  %s",exception.getLocalizedMessage() );
        }

        /**
         *
         * check if item exist in database, if no: initial creation
         * check the payment default menu item
         */

        try {
            // A -1 id means no "Payment" record was found, or the lookup threw. Output item 1 is
            // checked, PrintTypeSize.initialAllInOne() is run, and then the id is read again; that
            // re-read must come after the call. If the id is still -1, nothing is saved. Any
            // exception in this block is caught below and only logged.
            if (paymentRecordId == -1){
                paymentOutput1Item.setChecked(true);
                PrintTypeSize.initialAllInOne();
                Long paymentRecordId2 = PrintTitle.getRecordIdByTitle("Payment");
                if (paymentRecordId2 != -1L){
                    /**
                     * update existing field
                     */
                    final PrintTitle printObjectFromDb = PrintTitle.findById(PrintTitle.class, paymentRecordId2);
                    // Pre-set 0 with custom 0 is the state the opening code maps to output item 1,
                    // matching the item checked above.
                    printObjectFromDb.setCurrentlyPreSetInUse(0);
                    printObjectFromDb.setCurrentlyCustomSettingInUse(0);
                    /**
                     * perform a save operation to the database
                     */
                    printObjectFromDb.save();
                    Timber.d("payment_options_menu-> set checked, save default to Print Title, Payment: %s", printObjectFromDb.toString());
                    new PrintTitleBridge();
                    // The same title, pre-set and custom values are passed on through
                    // PrintTitleBridgeKt. Keep these arguments in step with the setters above.
                    PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentPreSetInUseCurrentCustomSettingInUse("Payment", 0, 0, 1);


                }
            }else {

                // A custom setting of 1 takes priority over the pre-set. Otherwise pre-sets 0, 1
                // and 2 check output items 1, 2 and 3. Any other pre-set value leaves no payment
                // output item checked.
                if (paymentCustomSetting == 1) { // current print setting
                    if (paymentOutput4Item != null) {
                        paymentOutput4Item.setChecked(true);
                    }

                } else if (paymentPreSet == 0) { //default print setting

                    if (paymentOutput1Item != null) {
                        paymentOutput1Item.setChecked(true);
                    }
                }else if (paymentPreSet == 1){

                    if (paymentOutput2Item != null){
                        paymentOutput2Item.setChecked(true);
                    }
                }else if (paymentPreSet == 2) {

                    if (paymentOutput3Item != null){
                        paymentOutput3Item.setChecked(true);
                    }

                }
            }
        }catch (Exception exception){
            Timber.e("payment_options_menu-> set check true for previously selected item use Payment Menu, Exception:\n  %s",exception.getLocalizedMessage() );
        }

        // Matching ignores case, so "request for payment" also selects the default type. Any value
        // other than the two titles checks neither type item.
        try {
            /**
             * check if SharedPreference Value is "Request for Payment" Default
             */
            if (storedReferenceValue != null
                    && !storedReferenceValue.isEmpty()
                    && storedReferenceValue.equalsIgnoreCase("Request for Payment")){

                if (rfpDefaultItem != null){
                    rfpDefaultItem.setChecked(true);

                }

            } else if (storedReferenceValue != null
                    && !storedReferenceValue.isEmpty()
                    && storedReferenceValue.equalsIgnoreCase("Request for Payment Daily Breakdown")){

                if (rfpDailyItem != null){
                    rfpDailyItem.setChecked(true);

                }

            }

        } catch (Exception exception){
            Timber.e("payment_options_menu-> set check true for the menu group items use in RFP Options -> Set Print Output Type , Exception:\n  %s",exception.getLocalizedMessage() );
        }

        try {
            /**
             * check if item exist in database, if no: initial creation
             * check the request for payment default menu item
             */
            if (storedReferenceValue != null
                    && !storedReferenceValue.isEmpty()
                    && storedReferenceValue.equalsIgnoreCase("Request for Payment")){

                // The RFP output items are checked, and a missing record is created, only when all
                // four items were found in the menu. If any is missing, this block does nothing.
                if (rfpOutput1Item != null && rfpOutput2Item != null && rfpOutput3Item != null &&
                        rfpOutput4Item != null){

                    // Same first-use path as for "Payment", but against the "Request for Payment"
                    // title.
                    if (rfpRecordId == -1L){
                        rfpOutput1Item.setChecked(true);
                        PrintTypeSize.initialAllInOne();
                        Long rfpRecordId2 = PrintTitle.getRecordIdByTitle("Request for Payment");
                        if (rfpRecordId2 != -1L){
                            /**
                             * update existing field
                             */
                            final PrintTitle printObjectFromDb = PrintTitle.findById(PrintTitle.class, rfpRecordId2);
                            printObjectFromDb.setCurrentlyPreSetInUse(0);
                            printObjectFromDb.setCurrentlyCustomSettingInUse(0);
                            printObjectFromDb.save();
                            Timber.d("payment_options_menu-> set checked, save default to Print Title, Request for Payment: %s", printObjectFromDb.toString());
                            new PrintTitleBridge();
                            PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentPreSetInUseCurrentCustomSettingInUse("Request for Payment", 0, 0, 1);

                        }
                    }else {

                        // Same priority as for Payment: custom 1 checks item 4, otherwise pre-sets
                        // 0, 1 and 2 check items 1, 2 and 3.
                        if (rfpCustomSetting == 1) { // current print setting

                            if (rfpOutput4Item != null) {
                                rfpOutput4Item.setChecked(true);
                            }

                        } else if (rfpPreSet == 0) { //default print setting

                            if (rfpOutput1Item != null) {
                                rfpOutput1Item.setChecked(true);
                            }
                        }else if (rfpPreSet == 1){

                            if (rfpOutput2Item != null){
                                rfpOutput2Item.setChecked(true);
                            }
                        }else if (rfpPreSet == 2) {

                            if (rfpOutput3Item != null){
                                rfpOutput3Item.setChecked(true);
                            }

                        }
                    }
                }

            } else if (storedReferenceValue != null
                    && !storedReferenceValue.isEmpty()
                    && storedReferenceValue.equalsIgnoreCase("Request for Payment Daily Breakdown")){

                if (rfpOutput1Item != null && rfpOutput2Item != null
                        && rfpOutput3Item != null && rfpOutput4Item != null){

                    // Same first-use path, against the "Request for Payment Daily Breakdown"
                    // title. Which record is used depends only on the stored output type read at
                    // the start.
                    if (rfpDailyRecordId == -1L){
                        rfpOutput1Item.setChecked(true);
                        PrintTypeSize.initialAllInOne();
                        Long rfpDailyRecordId2 = PrintTitle.getRecordIdByTitle("Request for Payment Daily Breakdown");
                        if (rfpDailyRecordId2 != -1L){
                            /**
                             * update existing field
                             */
                            final PrintTitle printObjectFromDb = PrintTitle.findById(PrintTitle.class, rfpDailyRecordId2);
                            printObjectFromDb.setCurrentlyPreSetInUse(0);
                            printObjectFromDb.setCurrentlyCustomSettingInUse(0);
                            printObjectFromDb.save();
                            Timber.d("payment_options_menu-> set checked, save default to Print Title, Request for Payment Daily Breakdown: %s", printObjectFromDb.toString());
                            new PrintTitleBridge();
                            PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentPreSetInUseCurrentCustomSettingInUse("Request for Payment Daily Breakdown", 0, 0, 1);

                        }
                    }else {

                        // Same priority rule, using the Daily Breakdown custom setting and
                        // pre-set.
                        if (rfpDailyCustomSetting == 1) { // current print setting

                            if (rfpOutput4Item != null) {
                                rfpOutput4Item.setChecked(true);
                            }

                        } else if (rfpDailyPreSet == 0) { //default print setting

                            if (rfpOutput1Item != null) {
                                rfpOutput1Item.setChecked(true);
                            }
                        }else if (rfpDailyPreSet == 1){

                            if (rfpOutput2Item != null){
                                rfpOutput2Item.setChecked(true);
                            }
                        }else if (rfpDailyPreSet == 2) {

                            if (rfpOutput3Item != null){
                                rfpOutput3Item.setChecked(true);
                            }

                        }
                    }

                }
            }

        } catch (Exception exception){
            Timber.e("payment_options_menu-> set check true for the menu group items use in RFP Options -> Set Print Output , Exception:\n  %s",exception.getLocalizedMessage() );
        }

        // final copies of the output type items for use in the listener
        MenuItem finalRfpDefaultItem = rfpDefaultItem;
        MenuItem finalRfpDailyItem = rfpDailyItem;
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {

                /**
                 * get print title record id if exist in use "Request for Payment"
                 */
                Long rfpRecordId = -1L;
                // The three ids are looked up again on every click rather than reusing the values
                // read while the menu was built. A record can first appear during the opening code
                // (see the re-read after PrintTypeSize.initialAllInOne()), which would leave the
                // outer values at -1. Each id stays -1 if its lookup throws.
                try {
                    rfpRecordId = PrintTitle.getRecordIdByTitle("Request for Payment");
                }catch (Exception exception){
                    Timber.e("payment_options_menu-> get the record id of Print Title, Request for Payment Menu, Exception:\n  %s",exception.getLocalizedMessage() );
                }

                /**
                 * get print title record id if exist in use "Request for Payment Daily Breakdown"
                 */
                Long rfpDailyRecordId = -1L;
                try {
                    rfpDailyRecordId = PrintTitle.getRecordIdByTitle("Request for Payment Daily Breakdown");
                }catch (Exception exception){
                    Timber.e("payment_options_menu-> get the record id of Print Title, Request for Payment Daily Breakdown Menu, Exception:\n  %s",exception.getLocalizedMessage() );
                }

                /**
                 * get print title record id if exist in use "Payment"
                 */
                Long paymentRecordId = -1L;
                try {
                    paymentRecordId = PrintTitle.getRecordIdByTitle("Payment");
                }catch (Exception exception){
                    Timber.e("payment_options_menu-> get the record id of Print Title, Payment Menu, Exception:\n  %s",exception.getLocalizedMessage() );
                }

                // A switch over R.id values compiles only while those fields are constants, as
                // they are in an application module.
                switch (menuItem.getItemId()) {

                    // Starts the other payment flow and consumes the click; no print setting is
                    // changed.
                    case R.id.other_payment_options:

                        Timber.d(" payment_options_menu-> onMenuItemClick, other payment options, make_other_payment");
                        make_other_payment();
                        return true;


                    // Persists the chosen output type under the key the opening code reads. It
                    // also checks the item in this popup, so the output cases below save against
                    // "Request for Payment".
                    case R.id.menuGroupItemDefault_RFPOptions_spot:

                        Timber.d("payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output Type, Default");
                        try {
                            SystemParameterHelper.addInformationToSharedPreferences(
                                    "RFPOptionsOutputType",
                                    "Request for Payment",
                                    MakePayment.this.getApplicationContext()
                            );
                        }catch (Exception exception){
                            Timber.e("payment_options_menu-> set shared preference default output type RFP Options, Exception:\n  %s",exception.getLocalizedMessage() );
                        }
                        try {
                            if(finalRfpDefaultItem != null){

                                finalRfpDefaultItem.setChecked(true);

                            }
                        }catch (Exception exception){
                            Timber.e("payment_options_menu-> set checked true for RFP Options -> Set Print Output Type -> Default, Exception:\n  %s",exception.getLocalizedMessage() );
                        }

                        return true;

                    // Same as the default type, but stores and checks "Request for Payment Daily
                    // Breakdown".
                    case R.id.menuGroupItemDailyBreakdown_RFPOptions_spot:

                        Timber.d(" payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output Type, Daily Breakdown");
                        try {
                            SystemParameterHelper.addInformationToSharedPreferences(
                                    "RFPOptionsOutputType",
                                    "Request for Payment Daily Breakdown",
                                    MakePayment.this.getApplicationContext()
                            );
                        }catch (Exception exception){
                            Timber.e("payment_options_menu-> set shared preference daily breakdown output type RFP Options, Exception:\n  %s",exception.getLocalizedMessage() );
                        }

                        try {
                            if (finalRfpDailyItem != null){

                                finalRfpDailyItem.setChecked(true);

                            }
                        }catch (Exception exception){
                            Timber.e("payment_options_menu-> set checked true for RFP Options -> Set Print Output Type -> Daily Breakdown, Exception:\n  %s",exception.getLocalizedMessage() );
                        }
                        return true;


                    // Which record gets this setting depends on the check state of the two type
                    // items in this popup. The default type wins if both are checked. Nothing is
                    // saved if neither is checked or if either item was not found.
                    case R.id.menuGroupItemSetPrintOutput1_RFPOptions_spo:

                        Timber.d("payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output, Default");
                        /**
                         * save the default output for whichever RFP output type is checked
                         */
                        if (finalRfpDefaultItem != null && finalRfpDailyItem != null){

                            if (finalRfpDefaultItem.isChecked()){

                                try {
                                    // When no record exists the id here is -1. Any failure in the
                                    // lookup, setters, save or bridge call is only logged, and the
                                    // click is still reported as handled.
                                    final PrintTitle printObjectFromDb = PrintTitle.findById(PrintTitle.class, rfpRecordId);
                                    printObjectFromDb.setCurrentlyPreSetInUse(0);
                                    printObjectFromDb.setCurrentlyCustomSettingInUse(0);
                                    printObjectFromDb.save();
                                    Timber.d("payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output, Default, Request for Payment, Saved:\n %s", printObjectFromDb.toString());
                                    new PrintTitleBridge();
                                    PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentPreSetInUseCurrentCustomSettingInUse("Request for Payment", 0, 0, 1);

                                }catch (Exception exception){
                                    Timber.e("payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output, Default, Request for Payment, Saved, Exception:\n %s", exception.getLocalizedMessage());
                                }
                                Timber.d(" payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output, Default, Request for Payment");

                            } else if (finalRfpDailyItem.isChecked()) {

                                try {
                                    final PrintTitle printObjectFromDb = PrintTitle.findById(PrintTitle.class, rfpDailyRecordId);
                                    printObjectFromDb.setCurrentlyPreSetInUse(0);
                                    printObjectFromDb.setCurrentlyCustomSettingInUse(0);
                                    /**
                                     * save in the database
                                     */
                                    printObjectFromDb.save();
                                    Timber.d(" payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output, Default, Daily Breakdown, Saved:\n %s", printObjectFromDb.toString());
                                    new PrintTitleBridge();
                                    PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentPreSetInUseCurrentCustomSettingInUse("Request for Payment Daily Breakdown", 0, 0, 1);

                                }catch (Exception exception){
                                    Timber.e(" payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output, Default, Daily Breakdown, Saved, Exception:\n %s", exception.getLocalizedMessage());
                                }
                                Timber.d(" payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output, Default, Daily Breakdown");

                            }

                        }
                        return true;

                    // The Payment output cases do not depend on the type items; they always write
                    // to the "Payment" record.
                    case R.id.menuGroupItemSetPrintOutput1_mp:

                        Timber.d(" payment_options_menu-> onMenuItemClick, set Payment, Default");
                        /**
                         * add parameters in the database
                         */
                        try {
                            final PrintTitle printObjectFromDb = PrintTitle.findById(PrintTitle.class, paymentRecordId);
                            // Default is stored as pre-set 0 with custom cleared, which checks
                            // output item 1 on the next opening.
                            printObjectFromDb.setCurrentlyPreSetInUse(0);
                            printObjectFromDb.setCurrentlyCustomSettingInUse(0);
                            /**
                             * perform a save operation to the database
                             */
                            printObjectFromDb.save();
                            Timber.d("payment_options_menu-> save default to Print Title, Payment: %s", printObjectFromDb.toString());
                            new PrintTitleBridge();
                            PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentPreSetInUseCurrentCustomSettingInUse("Payment", 0, 0, 1);


                        }catch (Exception exception){
                            Timber.e("payment_options_menu-> save default to Print Title, Payment Menu, Exception:\n  %s", exception.getLocalizedMessage());
                        }
                        return true;

                    case R.id.menuGroupItemSetPrintOutput2_RFPOptions_spo:
                        Timber.d(" payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output, Option 1");
                        /**
                         * save option 1 for whichever RFP output type is checked
                         */
                        if (finalRfpDefaultItem != null && finalRfpDailyItem != null){

                            if (finalRfpDefaultItem.isChecked()){

                                try {
                                    final PrintTitle printObjectFromDb = PrintTitle.findById(PrintTitle.class, rfpRecordId);
                                    // Option 1 is stored as pre-set 1 with custom cleared, so the
                                    // next opening checks output item 2.
                                    printObjectFromDb.setCurrentlyPreSetInUse(1);
                                    printObjectFromDb.setCurrentlyCustomSettingInUse(0);
                                    printObjectFromDb.save();
                                    Timber.d(" payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output, Option 1, Request for Payment, Saved:\n %s", printObjectFromDb.toString());
                                    new PrintTitleBridge();
                                    PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentPreSetInUseCurrentCustomSettingInUse("Request for Payment", 1, 0, 1);

                                }catch (Exception exception){
                                    Timber.e(" payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output, Option 1, Request for Payment, Saved, Exception:\n %s", exception.getLocalizedMessage());
                                }
                                Timber.d(" payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output, Option 1, Request for Payment");

                            } else if (finalRfpDailyItem.isChecked()) {

                                try {
                                    final PrintTitle printObjectFromDb = PrintTitle.findById(PrintTitle.class, rfpDailyRecordId);
                                    printObjectFromDb.setCurrentlyPreSetInUse(1);
                                    printObjectFromDb.setCurrentlyCustomSettingInUse(0);
                                    /**
                                     * save in the database
                                     */
                                    printObjectFromDb.save();
                                    Timber.d(" payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output, Option 1, Daily Breakdown, Saved:\n %s", printObjectFromDb.toString());

                                    new PrintTitleBridge();
                                    PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentPreSetInUseCurrentCustomSettingInUse("Request for Payment Daily Breakdown", 1, 0, 1);



                                }catch (Exception exception){
                                    Timber.e(" payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output, Option 1, Daily Breakdown, Saved, Exception:\n %s", exception.getLocalizedMessage());
                                }
                                Timber.d(" payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output, Option 1, Daily Breakdown");

                            }

                        }
                        return true;

                    case R.id.menuGroupItemSetPrintOutput2_mp:

                        Timber.d(" payment_options_menu-> onMenuItemClick, set Payment, Option 1");
                        /**
                         * add parameters in the database
                         */
                        try {

                            final PrintTitle printObjectFromDb = PrintTitle.findById(PrintTitle.class, paymentRecordId);
                            printObjectFromDb.setCurrentlyPreSetInUse(1);
                            printObjectFromDb.setCurrentlyCustomSettingInUse(0);
                            /**
                             * perform a save operation to the database
                             */
                            printObjectFromDb.save();
                            Timber.d("payment_options_menu-> save option 1 to Print Title, Payment: %s", printObjectFromDb.toString());
                            new PrintTitleBridge();
                            PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentPreSetInUseCurrentCustomSettingInUse("Payment", 1, 0, 1);


                        }catch (Exception exception){
                            Timber.e("payment_options_menu-> save no 1 to Print Title, Payment Menu, Exception:\n  %s", exception.getLocalizedMessage());
                        }
                        return true;

                    case R.id.menuGroupItemSetPrintOutput3_RFPOptions_spo:
                        Timber.d(" payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output, Option 2");
                        /**
                         * save option 2 for whichever RFP output type is checked
                         */
                        if (finalRfpDefaultItem != null && finalRfpDailyItem != null){

                            if (finalRfpDefaultItem.isChecked()){

                                try {
                                    final PrintTitle printObjectFromDb = PrintTitle.findById(PrintTitle.class, rfpRecordId);
                                    // Option 2 is stored as pre-set 2 with custom cleared, so the
                                    // next opening checks output item 3.
                                    printObjectFromDb.setCurrentlyPreSetInUse(2);
                                    printObjectFromDb.setCurrentlyCustomSettingInUse(0);
                                    printObjectFromDb.save();
                                    Timber.d(" payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output, Option 2, Request for Payment, Saved:\n %s", printObjectFromDb.toString());
                                    new PrintTitleBridge();
                                    PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentPreSetInUseCurrentCustomSettingInUse("Request for Payment", 2, 0, 1);
                                }catch (Exception exception){
                                    Timber.e(" payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output, Option 2, Request for Payment, Saved, Exception\n %s", exception.getLocalizedMessage());
                                }

                                Timber.d(" payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output, Option 2, Request for Payment");

                            } else if (finalRfpDailyItem.isChecked()) {

                                try {
                                    final PrintTitle printObjectFromDb = PrintTitle.findById(PrintTitle.class, rfpDailyRecordId);
                                    printObjectFromDb.setCurrentlyPreSetInUse(2);
                                    printObjectFromDb.setCurrentlyCustomSettingInUse(0);
                                    /**
                                     * save in the database
                                     */
                                    printObjectFromDb.save();
                                    Timber.d(" payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output, Option 2, Daily Breakdown, Saved:\n %s", printObjectFromDb.toString());
                                    new PrintTitleBridge();
                                    PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentPreSetInUseCurrentCustomSettingInUse("Request for Payment Daily Breakdown", 2, 0, 1);



                                }catch (Exception exception){
                                    Timber.e(" payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output, Option 2, Daily Breakdown, Saved, Exception:\n %s", exception.getLocalizedMessage());
                                }

                                Timber.d(" payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output, Option 2, Daily Breakdown");

                            }

                        }
                        return true;

                    case R.id.menuGroupItemSetPrintOutput3_mp:

                        Timber.d(" payment_options_menu-> onMenuItemClick, set Payment, Option 2");
                        /**
                         * add parameters in the database
                         */
                        try {

                            final PrintTitle printObjectFromDb = PrintTitle.findById(PrintTitle.class, paymentRecordId);
                            printObjectFromDb.setCurrentlyPreSetInUse(2);
                            printObjectFromDb.setCurrentlyCustomSettingInUse(0);
                            /**
                             * perform a save operation to the database
                             */
                            printObjectFromDb.save();
                            Timber.d("payment_options_menu-> save option 2 to Print Title, Payment: %s", printObjectFromDb.toString());
                            new PrintTitleBridge();
                            PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentPreSetInUseCurrentCustomSettingInUse("Payment", 2, 0, 1);


                        }catch (Exception exception){
                            Timber.e("payment_options_menu-> save no 2 to Print Title, Payment Menu, Exception:\n  %s", exception.getLocalizedMessage());
                        }

                        return true;

                    case R.id.menuGroupItemSetPrintOutput4_RFPOptions_spo:
                        Timber.d(" payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output, Custom");
                        /**
                         * save the custom setting for whichever RFP output type is checked
                         */
                        if (finalRfpDefaultItem != null && finalRfpDailyItem != null){

                            if (finalRfpDefaultItem.isChecked()){

                                try {
                                    final PrintTitle printObjectFromDb = PrintTitle.findById(PrintTitle.class, rfpRecordId);
                                    // Only the custom flag is written here. The stored pre-set
                                    // stays in the record but is ignored when the menu opens,
                                    // because custom 1 takes priority over it. For example,
                                    // pre-set 2 with custom 1 checks output item 4, not item 3.
                                    // Choosing Default or an Option later writes both fields and
                                    // clears custom again.
                                    printObjectFromDb.setCurrentlyCustomSettingInUse(1);
                                    printObjectFromDb.save();
                                    Timber.d(" payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output, Custom, Request for Payment, Saved:\n %s", printObjectFromDb.toString());
                                    new PrintTitleBridge();
                                    // Custom selections go through the bridge call that takes only
                                    // the custom flag, matching the setter above that leaves the
                                    // pre-set alone.
                                    PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentCustomSettingInUse("Request for Payment", 1, 1);
                                }catch (Exception exception){
                                    Timber.e(" payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output, Custom, Request for Payment, Saved, Exception:\n %s", exception.getLocalizedMessage());
                                }

                                Timber.d(" payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output, Custom, Request for Payment");

                            } else if (finalRfpDailyItem.isChecked()) {

                                try {
                                    final PrintTitle printObjectFromDb = PrintTitle.findById(PrintTitle.class, rfpDailyRecordId);
                                    printObjectFromDb.setCurrentlyCustomSettingInUse(1);
                                    /**
                                     * save in the database
                                     */
                                    printObjectFromDb.save();
                                    Timber.d(" payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output, Custom, Daily Breakdown, Saved:\n %s", printObjectFromDb.toString());
                                    new PrintTitleBridge();
                                    PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentCustomSettingInUse("Request for Payment Daily Breakdown", 1, 1);
                                }catch (Exception exception){
                                    Timber.e(" payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output, Custom, Daily Breakdown, Saved, Exception:\n %s", exception.getLocalizedMessage());
                                }

                                Timber.d(" payment_options_menu-> onMenuItemClick, set RFP Options, Set Print Output, Custom, Daily Breakdown");

                            }

                        }
                        return true;

                    case R.id.menuGroupItemSetPrintOutput4_mp:
                        Timber.d(" payment_options_menu-> onMenuItemClick, set Payment, Custom");
                        /**
                         * add parameters in the database
                         */
                        try {

                            final PrintTitle printObjectFromDb = PrintTitle.findById(PrintTitle.class, paymentRecordId);
                            // Only the custom flag is set. The stored pre-set stays in the
                            // "Payment" record but is ignored at opening while custom is 1.
                            printObjectFromDb.setCurrentlyCustomSettingInUse(1);
                            /**
                             * perform a save operation to the database
                             */
                            printObjectFromDb.save();
                            Timber.d("payment_options_menu-> save custom to Print Title, Payment: %s", printObjectFromDb.toString());
                            new PrintTitleBridge();
                            PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentCustomSettingInUse("Payment", 1, 1);


                        }catch (Exception exception){
                            Timber.e("payment_options_menu-> save custom to Print Title, Payment Menu, Exception:\n  %s", exception.getLocalizedMessage());
                        }
                        return true;

                    // Unhandled ids return false, so the click is not treated as consumed.
                    default:
                        return false;
                }

            }
        });

        // Shown only after the checks and the listener are in place.
        popupMenu.show();
    }






    /**
     *  Confirm the other payment through the fragment shown in the payment detail container.
     *
     * @param view View
     */
    public void confirm_payment(View view) {
        // The payment_detail container must hold a MakeOtherPaymentFragment when this runs; any
        // other fragment type fails the cast, and an empty container gives null.
        Timber.d("confirm_payment");
        // Prevent accidental double click on confirm button
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            // A rejected click leaves mLastClickTime unchanged, so the window is counted from the
            // last accepted click rather than extended by repeated taps.
            return;
        }
        // mLastClickTime is shared by confirm, clear balance, cheque and RFP printing, so an
        // accepted click on any one of them ignores all four for the next 1000 ms.
        mLastClickTime = SystemClock.elapsedRealtime();
        // pass the value of the other payment edit editText when user press confirm payment button
        MakeOtherPaymentFragment paymentDetailsFragment = (MakeOtherPaymentFragment) getSupportFragmentManager()
                .findFragmentById(R.id.payment_detail);
        /* Directly call the public method in the running fragment */
        paymentDetailsFragment.confirm_payment(view);
    }

    public void make_other_payment(){
        Timber.d("make_other_payment");
        /*
            Other Payment Method fragment
        */
        Bundle bundle = getIntent().getExtras();
        // getExtras() must not be null, because the bundle is used without a check; a missing URN
        // becomes an empty string.
        String urn = bundle.getString("URN", "");
        Timber.d(" make_payment - Other -  urn: " + urn);
        // Check company client number to identify special clients
        if (SystemParameterHelper.isClientExist(
                getResources().getString(R.string.client_number_258),
                getResources().getString(R.string.system_parameter_capital_client_number))
                // Check that customer is not of payment method 7
                && isCustomerPaymentMethod(7, urn)) {
            // Reached only when the client parameter matches and the customer's payment method is
            // 7; the same gate guards clear balance and cheque payment.
            customToast.toastYellow("Not available for client \nExample Dairy ", MakePayment.this,
                    MakePayment.this);
            Timber.d("make_payment - Other -  Not available for client Example Dairy ");
        } else {
            Timber.d(" make_payment - Other -  customers except specific client and payment method 7: ");
            MakeOtherPaymentFragment makeOtherPaymentFragment = new MakeOtherPaymentFragment();
            // set Fragment class Arguments from activity
            makeOtherPaymentFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.payment_detail, makeOtherPaymentFragment, "MakeOtherPaymentFragment")
                    .addToBackStack(null)
                    .commit();
        }
    }

    /**
     *  Call public method update_payment in MakeFullPaymentFragment.
     */
    public void update_payment(){
        Timber.d("update_payment");
        dataFragment.update_payment();
    }

    /**
     *  Clear the balance: print when the clear balance toggle is checked, otherwise confirm the payment.
     *
     * @param view View
     */
    public void clear_balance(View view){
        Timber.d("clear_balance");
        // Prevent accidental double click on confirm button
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        Bundle bundle = getIntent().getExtras();
        String urn = bundle.getString("URN", "");
        Timber.d(" clear_balance - Full Cash -  urn: " + urn);
        // Check company client number to identify special clients
        if (SystemParameterHelper.isClientExist(
                getResources().getString(R.string.client_number_258),
                getResources().getString(R.string.system_parameter_capital_client_number))
                // Check that customer is not of payment method 7
                && isCustomerPaymentMethod(7, urn)) {
            customToast.toastYellow("Not available for client \nExample Dairy ", MakePayment.this,
                    MakePayment.this);
            Timber.d(" clear_balance - Full Cash -  Not available for client Example Dairy ");
        } else {
            Timber.d(" clear_balance - Full Cash -  customers except specific client and payment method 7: ");

            // The toggle is searched in the clicked button's parent, so the button and
            // R.id.clear_balance must share a parent view.
            View parentView = (View) view.getParent();
            ToggleButton clearBalanceToggleBtn = parentView.findViewById(R.id.clear_balance);
            boolean isChecked = clearBalanceToggleBtn.isChecked();
            if (isChecked) {
                // show the print fragment and reset the toggle
                printOption = 0;
                print_fragment(view);
                // Unchecking after the print fragment opens means the next press confirms the
                // payment; printOption is set to 0 (Payment) above, so this prints the payment
                // receipt.
                clearBalanceToggleBtn.setChecked(false);
            } else {
                /*
                    Directly call the public method confirm_payment in the running fragment
                    MakeFullPaymentFragment
                 */
                dataFragment.confirm_payment(view);
            }
        }
    }

    /**
     *  Cheque payment through the view model, with cheque details when the system parameter is set.
     *
     * @param view  View
     */
    public void chequePayment(View view){
        Timber.d("\nchequePayment");
        // Prevent accidental double click on button
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        // get information from intent
        Bundle bundle = getIntent().getExtras();
        String urn = bundle.getString("URN", "");
        // Check company client number to identify special clients
        if (SystemParameterHelper.isClientExist(
                getResources().getString(R.string.client_number_258),
                getResources().getString(R.string.system_parameter_capital_client_number))
                // Check that customer is not of payment method 7
                && isCustomerPaymentMethod(7, urn)){
            customToast.toastYellow("Not available for client \nExample Dairy ", MakePayment.this,
                    MakePayment.this);
            Timber.d("\nchequePaymentFull\nCheque -  Not available for client Example Dairy ");
        } else {
            // An empty or missing URN makes the cheque button do nothing, with no message.
            if (urn != null && !urn.isEmpty()) {
                boolean isCPRD = (SystemParameterHelper.systemParameterExist("PAYMENTS RECORD CHEQUE DETAILS",
                        "Yes", "No"));
                // Mode 2 is requested when the cheque-details parameter check passes, mode 1
                // otherwise.
                if (isCPRD) {
                    viewModel.getLatestDataForChequePaymentAmountDueMP(urn, 2);
                } else {
                    // Simple cheque payment
                    viewModel.getLatestDataForChequePaymentAmountDueMP(urn, 1);
                }
            }
        }
    }

    /**
     * Print a Request for Payment, using the output type stored in shared preferences
     * (Request for Payment by default).
     *
     * @param view the View
     */
    public void print_rfp(View view) {
        Timber.d("print_rfp");
        // Prevent accidental double click on button
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        // The value is read, a default is stored if it is missing or empty, then read again, so a
        // first run prints a Request for Payment.
        String rfpOptionOutputType = null;
        // check if RFP options output type is already set via shared preference.
        try {
            rfpOptionOutputType =
                    SystemParameterHelper.getStoredReferenceValue("RFPOptionsOutputType", getApplicationContext());
        } catch (Exception e) {
            Timber.e("print_rfp-> get shared preference selected output type RFP Options, Exception:  %s",
                    e.getLocalizedMessage());
        }
        // Check if shared preference is set.
        if (rfpOptionOutputType == null || rfpOptionOutputType.isEmpty()) {
        // Add to shared preference default output type RFP Options (Request for Payment)
            try {
                SystemParameterHelper.addInformationToSharedPreferences("RFPOptionsOutputType",
                        "Request for Payment",
                        getApplicationContext());
            } catch (Exception e) {
                Timber.e("print_rfp-> set shared preference default output type RFP Options, Exception:  %s",
                        e.getLocalizedMessage());
            }
        }
        // check again if RFP options output type is set, check for default value.
        try {
            rfpOptionOutputType =
                    SystemParameterHelper.getStoredReferenceValue("RFPOptionsOutputType", getApplicationContext());
        } catch (Exception e) {
            Timber.e("print_rfp-> get shared preference selected output type again RFP Options, Exception:\n  %s",
                    e.getLocalizedMessage());
            // Cleared so a value from the first read is not used after the second read fails;
            // nothing is printed then.
            rfpOptionOutputType = null;
        }
        // A stored value other than the two names below still runs the async task but opens no
        // print fragment and leaves printOption unchanged.
        if (rfpOptionOutputType != null && !rfpOptionOutputType.isEmpty()) {
            // Prepare to execute select queries and get dates format
            runAsyncTaskSetWeekEndingFormatted();
            // If the RFP option is set to Request for Payment, print the RFP.
            if (rfpOptionOutputType.equalsIgnoreCase("Request for Payment")) {
                // printOption stays set until onFragmentInteraction completes a print and resets
                // it to 0.
                printOption = 1;
                print_fragment(view);
            } else if (rfpOptionOutputType.equalsIgnoreCase("Request for Payment Daily Breakdown")) {
                printOption = 2;
                print_fragment(view);
            }
        }
    }

    @Override
    public void onFragmentInteraction(BluetoothPrintFragment fragment, String requestFromActivityCode) {

        Timber.d("onFragmentInteraction %s", fragment.toString());
       // The selected printer name will be retrieved from the fragment
        print_device_name_bluetooth_activity = fragment.printer_device_name_from_fragment;
        Timber.d("onFragmentInteraction -> printer name: %s", print_device_name_bluetooth_activity);
        // set boolean value for isPrinterUsingCPCL, depending if the printer is using CPCL or not.
        try {
            // Reset first so a CPCL setting from an earlier printer does not carry over; only
            // Unitech or Honeywell names switch it on.
            BluetoothPrintActivity.setIsPrinterUsingCPCL(false);
            if (BluetoothPrinterHelper.isUnitech(print_device_name_bluetooth_activity) ||
                    BluetoothPrinterHelper.isHoneywell(print_device_name_bluetooth_activity)) {
                BluetoothPrintActivity.setIsPrinterUsingCPCL(true);
            }
            Timber.d(" onFragmentInteraction -> set value using , \nisPrinterUsingCPCL: %s",
                    BluetoothPrintActivity.isIsPrinterUsingCPCL());
        } catch (Exception e) {
            Timber.d(" onFragmentInteraction -> set true value using Unitech , isPrinterUsingCPCL " +
                    "\nException: \n" +
                    e.getLocalizedMessage());
        }
        // Request code for the selected print type
        switch (printOption) {
            case 0 :
                // The switch always overwrites the incoming requestFromActivityCode, so the
                // caller's value is never passed on; any printOption outside 0 to 2 sends null.
                requestFromActivityCode = "Payment";
            break;
            case 1 :
                requestFromActivityCode = "Request for Payment";
                break;
            case 2:
                requestFromActivityCode = "Request for Payment Daily Breakdown";
            break;
            default:
                requestFromActivityCode = null;
                break;
        }
        // The parent receives the request code before the connection checks below, so it runs even
        // when nothing is printed.
        super.onFragmentInteraction (fragment, requestFromActivityCode);
        /*
            if mPrintService is not connected to a printer is null,
            if is not in state connected
         */
        if (fragment.mPrintService == null){
            // Both early returns leave printOption and the CPCL flag as set above; they are reset
            // only after a print has been sent further down.
            Timber.d("onFragmentInteraction -> mPrintService is null ");
            return;
        }
        if (fragment.mPrintService.getState() != BluetoothPrintService.STATE_CONNECTED){
            Timber.d("onFragmentInteraction -> mPrintService state is not 3 connected ");
            Timber.d("onFragmentInteraction -> print state is: %s", fragment.mPrintService.getState());
            Timber.d("onFragmentInteraction -> should be:%s", 3);
            return;
        }
        /*
            Print the Make Full Payment Detail Fragment
        */
        // Get Customer details
        Customer customer = dataFragment.getCustomer();
        if (printOption == 0) {
            Timber.d(" onFragmentInteraction print payment");
            printPayment(fragment, customer);
        } else if (printOption == 1) {
            Timber.d(" onFragmentInteraction print request for payment");
            printRequestForPayment(fragment, customer);
        } else if (printOption == 2) {
            Timber.d(" onFragmentInteraction print request for payment daily breakdown");
            printRequestForPaymentDailyBreakdown(fragment, customer);
        }
        // after print set default value,
        printOption = 0;
        // set default value after print payment or request for payment, isPrinterUsingCPCL.
        try {
            // The CPCL flag is set through a static method on BluetoothPrintActivity rather than
            // this instance, so it is put back to false for the next print.
            BluetoothPrintActivity.setIsPrinterUsingCPCL(false);
            Timber.d(" onFragmentInteraction -> set default value after print payment or request for payment, " +
                    "\nisPrinterUsingCPCL: " + BluetoothPrintActivity.isIsPrinterUsingCPCL());
        } catch (Exception e) {
            Timber.d(" onFragmentInteraction -> set default value after print payment or request for payment, " +
                    "isPrinterUsingCPCL \nException: \n" +
                    e.getLocalizedMessage());
        }
        // Log the value after print
        try {
            Timber.d(" onFragmentInteraction -> get log, after print, payment or request for payment, " +
                    "\nisPrinterUsingCPCL: " + BluetoothPrintActivity.isIsPrinterUsingCPCL());
        } catch (Exception e) {
            Timber.d(" onFragmentInteraction -> get log, after print, payment or request for payment, " +
                    "isPrinterUsingCPCL \nException: \n" +
                    e.getLocalizedMessage());
        }
    }


    /**
     * Prints one payment receipt in a fixed order: title, print date, round name, customer
     * details, one line per payment, balance carried forward, and thank-you. Each section has its
     * own try, so a failure is logged and the later sections still print. With a null fragment or
     * customer nothing is printed, but the CPCL flag is still reset at the end.
     */
    private void printPayment(BluetoothPrintFragment fragment, Customer customerPrintOn){
        Timber.d("printPayment");

        // Every print call below goes through this fragment, so a null fragment skips the whole
        // receipt.
        if (fragment!=null) {
            if (customerPrintOn != null) {

                // get customer details ...

                String strOrganisationName = customerPrintOn .getOrganisation();
                String strProperty = customerPrintOn .getProperty();
                String strStreet = customerPrintOn .getStreet();
                String strLocality = customerPrintOn .getLocality();
                String strTown = customerPrintOn .getTown();
                String strPostcode = customerPrintOn .getPostcode();

                // get customer URN, without front zeros; a missing or non-numeric URN prints as N/A

                String strURN = customerPrintOn .getURN();

                try {

                    // The result is only used for the printed "URN:" line. Every branch leaves a
                    // non-empty value, so that line always prints, as either the formatted number
                    // or "N/A".
                    if (strURN != null && !strURN.isEmpty()) {
                        Timber.d("printPayment-> urn is not null ");
                        if (NumberHelper.isStringNumeric(strURN)){

                            String strFormattedUrn = NumberHelper.formatNumberStringResult(true, 0, strURN);

                            strURN = strFormattedUrn;
                            Timber.d(" printPayment-> formatted urn: %s", strURN);
                        } else {
                            strURN = "N/A";
                        }
                    } else {
                        strURN = "N/A";
                    }


                }catch (Exception ex1){
                    strURN = "N/A";
                    Timber.e(" printRequestForPayment-> get urn without front zeros, Exception: \n"+ex1.getLocalizedMessage());
                }


                // prepare screen line array ...

                ArrayList<ScreenLine> lineArrayList = new ArrayList<>();

                try {

                    // The lookup uses the stored URN from the customer, not the reformatted strURN
                    // above. If it throws, the list stays empty and no payment lines print. If it
                    // returns null, the isEmpty call in the payment section throws and that
                    // section is skipped and logged.
                    lineArrayList = Payment.getCustomerPaymentsPaysDaily(customerPrintOn, customerPrintOn.getURN(), DateHelper.sdf__EEE_dd_MM_yyyy, "ASC", 1, 0);

                }catch (Exception x){
                    Timber.e("printPayment-> get payment screen line array list, Exception: \n"+x.getLocalizedMessage());
                }

                Timber.d("printPayment-> customer screen line payments array list ");

                // get balance amount ...

                int roundNumber = 2;
                // This is the fallback shown when the balance string is empty. roundNumber is the
                // number of decimal places passed to the formatter for the balance.
                String strAmount = "0.00";

                String strBalance = String.valueOf(Customer.customerAmount(customerPrintOn, 6,cashCurrent));
                if (strBalance != null && !strBalance.isEmpty()){
                    strAmount = NumberHelper.formatNumberStringResult(false, roundNumber,Double.toString(Customer.customerAmount(customerPrintOn, 6, cashCurrent)));
                }


                // If the lookup throws, "N/A" remains and prints as "Round Name: N/A". If the
                // lookup returns null or empty, no round name line is printed at all.
                String str_rn = "N/A";

                // get round name ...

                try {

                    str_rn = SystemParameterHelper.getSystemParameterRoundName();

                }catch (Exception x_rn){
                    Timber.e("onFragmentInteraction-> get round name, Exception:\n %s", x_rn.getLocalizedMessage());
                }

                // The prefix is added only to a non-empty name, so an empty name stays empty and
                // is skipped when printing.
                if (str_rn != null && !str_rn.isEmpty()){
                    str_rn = "Round Name: "+str_rn;
                }

                // prepare date , get current date and time, date, time

                String str_currentDate = getString(R.string.receipt)+" "+getString(R.string.printed)+" "+getString(R.string.on)+" ";

                // The label comes from string resources and is joined with spaces. The current
                // time is then added in the day, date and time pattern from DateHelper.
                str_currentDate = str_currentDate + DateHelper.sdf__EEE_dd_MM_yyyy_HH_mm_ss.format(new Date());

                // prepare list type print type size..

                Integer int_fontType = 0;
                Integer int_fontSize = 50;
                Integer int_textAlign = 3;
                Integer int_inputXPosition = 0;
                Integer int_inputYPosition = 0;

                // Each list stays null if its lookup fails. A null or empty list means that
                // section prints with whatever layout values are already held, as described below.
                List<PrintTypeSize> printTypeSizesTitleList = null;
                List<PrintTypeSize> printTypeSizesDateList = null;
                List<PrintTypeSize> printTypeSizesRoundNameList = null;
                List<PrintTypeSize> printTypeSizesCustomerDetailsList = null;
                List<PrintTypeSize> printTypeSizesProductLoopList = null;
                List<PrintTypeSize> printTypeSizesBalanceCarriedForwardList = null;
                List<PrintTypeSize> printTypeSizesThankYouList = null;
                Integer currentPrintTitleInUse = null;

                // fill in the Title list with Print Type Size Data

                try {

                    // Copying into a new ArrayList throws a NullPointerException if the lookup
                    // returns null. That exception is caught here and the list stays null.
                    printTypeSizesTitleList = new ArrayList<>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Payment", "Title"));
                    Timber.d("printPayment-> get Print Type Size Record - Title, record");

                }catch (Exception ex){
                    Timber.e("printPayment-> fill in the Title list with Print Type Size Data , " +
                            " Exception:\n %s", ex.getLocalizedMessage());
                }

                // fill in the Date list with Print Type Size Data

                try {

                    printTypeSizesDateList = new ArrayList<>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Payment", "Date"));
                    Timber.d("printPayment-> get Print Type Size Record - Date, record");

                }catch (Exception ex){
                    Timber.e("printPayment-> fill in the Date list with Print Type Size Data , " +
                            " Exception:\n %s", ex.getLocalizedMessage());
                }

                // fill in the Round Name list with Print Type Size Data

                try {

                    printTypeSizesRoundNameList = new ArrayList<>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Payment", "Round Name"));
                    Timber.d("printPayment-> get Print Type Size Record - Round Name, record");

                }catch (Exception ex){
                    Timber.e("printPayment-> fill in the Round Name list with Print Type Size Data , " +
                            " Exception:\n %s", ex.getLocalizedMessage());
                }

                // fill in the Customer Details list with Print Type Size Data

                try {

                    printTypeSizesCustomerDetailsList = new ArrayList<>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Payment", "Customer Details"));
                    Timber.d("printPayment-> get Print Type Size Record - Customer Details, record");

                }catch (Exception ex){
                    Timber.e("printPayment-> fill in the Customer Details list with Print Type Size Data , " +
                            " Exception:\n %s", ex.getLocalizedMessage());
                }

                // fill in the Product Loop list with Print Type Size Data

                try {

                    printTypeSizesProductLoopList = new ArrayList<>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Payment", "Product Loop"));
                    Timber.d("printPayment-> get Print Type Size Record - Product Loop, record");

                }catch (Exception ex){
                    Timber.e("printPayment-> fill in the Product Loop list with Print Type Size Data , " +
                            " Exception:\n %s", ex.getLocalizedMessage());
                }

                // fill in the Balance Carried Forward list with Print Type Size Data

                try {

                    printTypeSizesBalanceCarriedForwardList = new ArrayList<>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Payment", "Balance Carried Forward"));
                    Timber.d("printPayment-> get Print Type Size Record - Balance Carried Forward, record");

                }catch (Exception ex){
                    Timber.e("printPayment-> fill in the Balance Carried Forward list with Print Type Size Data , " +
                            " Exception:\n %s", ex.getLocalizedMessage());
                }

                // fill in the Thank You list with Print Type Size Data

                try {

                    printTypeSizesThankYouList = new ArrayList<>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Payment", "Thank You"));
                    Timber.d("printPayment-> get Print Type Size Record - Thank You, record");

                }catch (Exception ex){
                    Timber.e("printPayment-> fill in the Thank You list with Print Type Size Data , " +
                            " Exception:\n %s", ex.getLocalizedMessage());
                }

                // fill in the current pre-set in use ..

                try {

                    currentPrintTitleInUse = PrintTitle.getCurrentlyPreSetInUseByTitle("Payment");

                }catch (Exception ex){
                    Timber.e("printPayment-> get currently pre-set in use Payment \nException:  %s",ex.getLocalizedMessage());
                }



                // prepare values from print type size ...

                String str_fontType = "0";
                // These are the defaults used only if no section list has rows. Each section
                // overwrites them only when its own list has rows, so a section without rows
                // inherits the previous section's values. Reordering sections changes the layout
                // of those that have no rows.
                String str_fontSize = "2";
                String str_textAlign = "1";
                String str_inputXPosition = "10";
                String str_inputYPosition = "10";
                String str_fontMagnify = "2";
                String str_maxLabelSize = "1";
                String str_labelOffset = "0";
                String str_maxLabelHeight = "45";
                String str_fontBoldSize = "3";
                Integer str_splitAfterCh = 0;
                Integer str_fontCharset = 0;
                Integer str_fontCharsetSpace = 0;
                Integer str_laneSpace = 0;


                // print the Title..

                try {

                    // Several of the values read here (split, charset, charset space, lane space)
                    // are never passed on to the printer calls below.
                    if (printTypeSizesTitleList != null && !printTypeSizesTitleList.isEmpty()) {

                        // Each row overwrites all the values, so with several rows only the last
                        // one takes effect.
                        for (int i = 0; i < printTypeSizesTitleList.size(); i ++){
                            str_fontType = printTypeSizesTitleList.get(i).getFont();
                            str_fontSize = printTypeSizesTitleList.get(i).getFontSize();
                            str_textAlign = printTypeSizesTitleList.get(i).getTextAlign();
                            str_inputXPosition = printTypeSizesTitleList.get(i).getInputXPosition();
                            str_inputYPosition = printTypeSizesTitleList.get(i).getInputYPosition();
                            str_fontMagnify = printTypeSizesTitleList.get(i).getFontMagnify();
                            str_maxLabelSize = printTypeSizesTitleList.get(i).getMaxLabelSize();
                            str_labelOffset = printTypeSizesTitleList.get(i).getLabelOffset();
                            str_maxLabelHeight = printTypeSizesTitleList.get(i).getMaxLabelHeight();
                            str_fontBoldSize = printTypeSizesTitleList.get(i).getFontBoldSize();
                            str_splitAfterCh = printTypeSizesTitleList.get(i).getSplitAfterCh();
                            str_fontCharset = printTypeSizesTitleList.get(i).getFontCharset();
                            str_fontCharsetSpace = printTypeSizesTitleList.get(i).getFontCharsetSpace();
                            str_laneSpace = printTypeSizesTitleList.get(i).getLaneSpace();
                        }

                    }


                    Timber.d("printPayment-> get Print Type Size Record - Title, values are set, record");

                    // Only the CPCL path uses the print type size values. The plain-text path
                    // always applies the same fixed settings through setPrinterTextSettings.
                    if (isIsPrinterUsingCPCL()) {

                        fragment.printTextUsingCPCL("Payment",str_fontType, str_fontSize, str_textAlign, str_inputXPosition, str_inputYPosition, str_fontMagnify,str_maxLabelSize, str_labelOffset, str_maxLabelHeight, str_fontBoldSize, "0");

                    } else {

                        setPrinterTextSettings(fragment, 1, 2, 0, 0, false, 0, 0);
                        Timber.d("printPayment-> Set text value for title and date, NOT CPCL");
                        fragment.printText("Payment");

                    }

                }catch (Exception x){

                    Timber.e("printPayment-> Print, print Title, Exception: \n"+x.getLocalizedMessage());

                }

                // print the Date ..

                try {

                    if (printTypeSizesDateList != null && !printTypeSizesDateList.isEmpty()) {

                        for (int i = 0; i < printTypeSizesDateList.size(); i ++){
                            str_fontType = printTypeSizesDateList.get(i).getFont();
                            str_fontSize = printTypeSizesDateList.get(i).getFontSize();
                            str_textAlign = printTypeSizesDateList.get(i).getTextAlign();
                            str_inputXPosition = printTypeSizesDateList.get(i).getInputXPosition();
                            str_inputYPosition = printTypeSizesDateList.get(i).getInputYPosition();
                            str_fontMagnify = printTypeSizesDateList.get(i).getFontMagnify();
                            str_maxLabelSize = printTypeSizesDateList.get(i).getMaxLabelSize();
                            str_labelOffset = printTypeSizesDateList.get(i).getLabelOffset();
                            str_maxLabelHeight = printTypeSizesDateList.get(i).getMaxLabelHeight();
                            str_fontBoldSize = printTypeSizesDateList.get(i).getFontBoldSize();
                            str_splitAfterCh = printTypeSizesDateList.get(i).getSplitAfterCh();
                            str_fontCharset = printTypeSizesDateList.get(i).getFontCharset();
                            str_fontCharsetSpace = printTypeSizesDateList.get(i).getFontCharsetSpace();
                            str_laneSpace = printTypeSizesDateList.get(i).getLaneSpace();
                        }

                    }


                    Timber.d("printPayment-> get Print Type Size Record - Date, values are set, record");

                    if (isIsPrinterUsingCPCL()) {

                        fragment.printTextUsingCPCL(str_currentDate,str_fontType, str_fontSize, str_textAlign, str_inputXPosition, str_inputYPosition, str_fontMagnify,str_maxLabelSize, str_labelOffset, str_maxLabelHeight, str_fontBoldSize, "0");

                    } else {

                        setPrinterTextSettings(fragment, 1, 2, 0, 0, false, 0, 0);
                        Timber.d("printPayment-> Set text value for date, NOT CPCL");
                        fragment.printText(str_currentDate);

                    }

                }catch (Exception x){

                    Timber.e("printPayment-> Print, print Date, Exception: \n"+x.getLocalizedMessage());

                }


                // print the Round Name..

                try {

                    if (printTypeSizesRoundNameList != null && !printTypeSizesRoundNameList.isEmpty()) {

                        for (int i = 0; i < printTypeSizesRoundNameList.size(); i ++){
                            str_fontType = printTypeSizesRoundNameList.get(i).getFont();
                            str_fontSize = printTypeSizesRoundNameList.get(i).getFontSize();
                            str_textAlign = printTypeSizesRoundNameList.get(i).getTextAlign();
                            str_inputXPosition = printTypeSizesRoundNameList.get(i).getInputXPosition();
                            str_inputYPosition = printTypeSizesRoundNameList.get(i).getInputYPosition();
                            str_fontMagnify = printTypeSizesRoundNameList.get(i).getFontMagnify();
                            str_maxLabelSize = printTypeSizesRoundNameList.get(i).getMaxLabelSize();
                            str_labelOffset = printTypeSizesRoundNameList.get(i).getLabelOffset();
                            str_maxLabelHeight = printTypeSizesRoundNameList.get(i).getMaxLabelHeight();
                            str_fontBoldSize = printTypeSizesRoundNameList.get(i).getFontBoldSize();
                            str_splitAfterCh = printTypeSizesRoundNameList.get(i).getSplitAfterCh();
                            str_fontCharset = printTypeSizesRoundNameList.get(i).getFontCharset();
                            str_fontCharsetSpace = printTypeSizesRoundNameList.get(i).getFontCharsetSpace();
                            str_laneSpace = printTypeSizesRoundNameList.get(i).getLaneSpace();
                        }

                    }


                    Timber.d("printPayment-> get Print Type Size Record - Round Name, values are set, record");

                    if (isIsPrinterUsingCPCL()) {

                        // With an empty round name, nothing is printed in this section on either
                        // path.
                        if (str_rn!=null && !str_rn.isEmpty()) {

                            fragment.printTextUsingCPCL(str_rn, str_fontType, str_fontSize, str_textAlign, str_inputXPosition, str_inputYPosition, str_fontMagnify, str_maxLabelSize, str_labelOffset, str_maxLabelHeight, str_fontBoldSize, "0");

                        }

                    } else {

                        setPrinterTextSettings(fragment, 1, 2, 0, 0, false, 0, 0);
                        Timber.d("printPayment-> Set text value for round name, NOT CPCL");

                        if (str_rn != null && !str_rn.isEmpty()) {
                            fragment.printText(str_rn);
                        }

                    }

                }catch (Exception x){

                    Timber.e("printPayment-> Print, print Round Name, Exception: \n"+x.getLocalizedMessage());

                }


                // This is the gap between sections: a CPCL move of "30", or one blank line in
                // plain text. The same gap follows the customer details, payments and balance
                // sections.
                if (isIsPrinterUsingCPCL()) {

                    fragment.moveToNewLineUsingCPCL("30");

                } else {

                    fragment.printText("\n");

                }

                // print the Customer Details ..

                try {

                    if (printTypeSizesCustomerDetailsList != null && !printTypeSizesCustomerDetailsList.isEmpty()) {

                        for (int i = 0; i < printTypeSizesCustomerDetailsList.size(); i ++){
                            str_fontType = printTypeSizesCustomerDetailsList.get(i).getFont();
                            str_fontSize = printTypeSizesCustomerDetailsList.get(i).getFontSize();
                            str_textAlign = printTypeSizesCustomerDetailsList.get(i).getTextAlign();
                            str_inputXPosition = printTypeSizesCustomerDetailsList.get(i).getInputXPosition();
                            str_inputYPosition = printTypeSizesCustomerDetailsList.get(i).getInputYPosition();
                            str_fontMagnify = printTypeSizesCustomerDetailsList.get(i).getFontMagnify();
                            str_maxLabelSize = printTypeSizesCustomerDetailsList.get(i).getMaxLabelSize();
                            str_labelOffset = printTypeSizesCustomerDetailsList.get(i).getLabelOffset();
                            str_maxLabelHeight = printTypeSizesCustomerDetailsList.get(i).getMaxLabelHeight();
                            str_fontBoldSize = printTypeSizesCustomerDetailsList.get(i).getFontBoldSize();
                            str_splitAfterCh = printTypeSizesCustomerDetailsList.get(i).getSplitAfterCh();
                            str_fontCharset = printTypeSizesCustomerDetailsList.get(i).getFontCharset();
                            str_fontCharsetSpace = printTypeSizesCustomerDetailsList.get(i).getFontCharsetSpace();
                            str_laneSpace = printTypeSizesCustomerDetailsList.get(i).getLaneSpace();
                        }

                    }


                    Timber.d("printPayment-> get Print Type Size Record - Customer Details, values are set, record");

                    if (isIsPrinterUsingCPCL()) {

                        // Only non-empty address fields print. In CPCL, every field after the
                        // organisation gets a "10" move before it even when the organisation was
                        // skipped, so a missing organisation does not close up that gap.
                        if (strOrganisationName != null && !strOrganisationName.isEmpty()) {

                            fragment.printTextUsingCPCL(strOrganisationName,str_fontType, str_fontSize, str_textAlign, str_inputXPosition, str_inputYPosition, str_fontMagnify,str_maxLabelSize, str_labelOffset, str_maxLabelHeight, str_fontBoldSize, "0");

                        }

                        if (strProperty != null && !strProperty.isEmpty()) {

                            fragment.moveToNewLineUsingCPCL("10");
                            fragment.printTextUsingCPCL(strProperty,str_fontType, str_fontSize, str_textAlign, str_inputXPosition, str_inputYPosition, str_fontMagnify,str_maxLabelSize, str_labelOffset, str_maxLabelHeight, str_fontBoldSize, "0");

                        }

                        if (strStreet != null && !strStreet.isEmpty()) {

                            fragment.moveToNewLineUsingCPCL("10");
                            fragment.printTextUsingCPCL(strStreet,str_fontType, str_fontSize, str_textAlign, str_inputXPosition, str_inputYPosition, str_fontMagnify,str_maxLabelSize, str_labelOffset, str_maxLabelHeight, str_fontBoldSize, "0");

                        }

                        if (strLocality != null && !strLocality.isEmpty()) {

                            fragment.moveToNewLineUsingCPCL("10");
                            fragment.printTextUsingCPCL(strLocality,str_fontType, str_fontSize, str_textAlign, str_inputXPosition, str_inputYPosition, str_fontMagnify,str_maxLabelSize, str_labelOffset, str_maxLabelHeight, str_fontBoldSize, "0");

                        }

                        if (strTown != null && !strTown.isEmpty()) {

                            fragment.moveToNewLineUsingCPCL("10");
                            fragment.printTextUsingCPCL(strTown,str_fontType, str_fontSize, str_textAlign, str_inputXPosition, str_inputYPosition, str_fontMagnify,str_maxLabelSize, str_labelOffset, str_maxLabelHeight, str_fontBoldSize, "0");

                        }

                        if (strPostcode != null && !strPostcode.isEmpty()) {

                            fragment.moveToNewLineUsingCPCL("10");
                            fragment.printTextUsingCPCL(strPostcode,str_fontType, str_fontSize, str_textAlign, str_inputXPosition, str_inputYPosition, str_fontMagnify,str_maxLabelSize, str_labelOffset, str_maxLabelHeight, str_fontBoldSize, "0");

                        }

                        // This check always passes, because strURN was set to a formatted value or
                        // "N/A" above.
                        if (strURN != null && !strURN.isEmpty()) {

                            fragment.moveToNewLineUsingCPCL("10");
                            fragment.printTextUsingCPCL("URN:"+strURN,str_fontType, str_fontSize, str_textAlign, str_inputXPosition, str_inputYPosition, str_fontMagnify,str_maxLabelSize, str_labelOffset, str_maxLabelHeight, str_fontBoldSize, "0");
                        }

                    } else {

                        // Plain-text customer details use settings that differ from the title,
                        // date and balance lines in their first value only.
                        setPrinterTextSettings(fragment, 0, 2, 0, 0, false, 0, 0);
                        Timber.d("printPayment-> Set text value for Customer Details, NOT CPCL");

                        if (strOrganisationName != null && !strOrganisationName.isEmpty()) {

                            fragment.printText(strOrganisationName);
                        }

                        if (strProperty != null && !strProperty.isEmpty()) {

                            fragment.printText(strProperty);
                        }

                        if (strStreet != null && !strStreet.isEmpty()) {
                            fragment.printText(strStreet);
                        }

                        if (strLocality != null && !strLocality.isEmpty()) {
                            fragment.printText(strLocality);
                        }

                        if (strTown != null && !strTown.isEmpty()) {
                            fragment.printText(strTown);
                        }

                        if (strPostcode != null && !strPostcode.isEmpty()) {

                            fragment.printText(strPostcode);
                        }

                        if (strURN != null && !strURN.isEmpty()) {
                            fragment.printText("URN:"+strURN);
                        }
                    }

                }catch (Exception x){

                    Timber.e("printPayment-> Print, print Customer Details, Exception: \n"+x.getLocalizedMessage());

                }

                if (isIsPrinterUsingCPCL()) {

                    fragment.moveToNewLineUsingCPCL("30");

                } else {

                    fragment.printText("\n");

                }

                // print the Product Loop .. any failure stops the remaining lines

                try {

                    if (printTypeSizesProductLoopList != null && !printTypeSizesProductLoopList.isEmpty()) {

                        for (int i = 0; i < printTypeSizesProductLoopList.size(); i ++){
                            str_fontType = printTypeSizesProductLoopList.get(i).getFont();
                            str_fontSize = printTypeSizesProductLoopList.get(i).getFontSize();
                            str_textAlign = printTypeSizesProductLoopList.get(i).getTextAlign();
                            str_inputXPosition = printTypeSizesProductLoopList.get(i).getInputXPosition();
                            str_inputYPosition = printTypeSizesProductLoopList.get(i).getInputYPosition();
                            str_fontMagnify = printTypeSizesProductLoopList.get(i).getFontMagnify();
                            str_maxLabelSize = printTypeSizesProductLoopList.get(i).getMaxLabelSize();
                            str_labelOffset = printTypeSizesProductLoopList.get(i).getLabelOffset();
                            str_maxLabelHeight = printTypeSizesProductLoopList.get(i).getMaxLabelHeight();
                            str_fontBoldSize = printTypeSizesProductLoopList.get(i).getFontBoldSize();
                            str_splitAfterCh = printTypeSizesProductLoopList.get(i).getSplitAfterCh();
                            str_fontCharset = printTypeSizesProductLoopList.get(i).getFontCharset();
                            str_fontCharsetSpace = printTypeSizesProductLoopList.get(i).getFontCharsetSpace();
                            str_laneSpace = printTypeSizesProductLoopList.get(i).getLaneSpace();
                        }

                    }



                    Timber.d("printPayment-> get Print Type Size Record - Product Loop, values are set, record");


                    // The ListIterator walks the rows in the order the query returned them, which
                    // is the order they print.
                    if (!lineArrayList.isEmpty()) {

                        ListIterator<ScreenLine> screenLineListIterator = lineArrayList.listIterator();

                        while (screenLineListIterator.hasNext()){

                            ScreenLine line = screenLineListIterator.next();

                            String str_DayAndDate = line.getStr_dayNameAndDay();
                            String str_paymentMethodCode = line.getText();
                            String str_paymentMethodAmount = line.getText_2();

                            // A missing day and date prints as "N/A" instead of being skipped, so
                            // every payment row still produces a line.
                            if (str_DayAndDate != null && !str_DayAndDate.isEmpty()){

                            }else{
                                str_DayAndDate = "N/A";
                            }

                            String str_paymentMethodName = "N/A";

                            // The stored code is turned into a display name for the label. A
                            // missing code prints as "N/A".
                            if (str_paymentMethodCode != null && !str_paymentMethodCode.isEmpty()){

                                str_paymentMethodName = Payment.getPaymentMethodName(str_paymentMethodCode);

                            }else{
                                str_paymentMethodName = "N/A";
                            }

                            // A missing amount prints as "N/A". Present amounts print exactly as
                            // stored in the screen line, with no reformatting.
                            if (str_paymentMethodAmount != null && !str_paymentMethodAmount.isEmpty()){

                            }else{
                                str_paymentMethodAmount = "N/A";
                            }

                            // spaces filling ...

                            String str_line = getString(R.string.amount)+" "+getString(R.string.paid)+" "+getString(R.string.small_by)+" "+str_paymentMethodName+getString(R.string.colon);

                            // Pads the label with spaces to at least 27 characters so the amounts
                            // line up on the plain-text line. For example, a 20-character label
                            // gets 7 spaces. A label longer than 27 characters is left as it is,
                            // with no trimming.
                            while (str_line.length() < 27){
                                str_line = str_line + " ";
                            }


                            Timber.d("printPayment-> prepared lines ");

                            // Each payment row is sent to the printer on its own, so an exception
                            // on one row ends the loop and the rows after it are not printed.
                            if (isIsPrinterUsingCPCL()) {

                                // The date, label and amount are sent as separate strings. Fixed
                                // "270" and "680" are passed here in place of table values, unlike
                                // every other section.
                                fragment.printTextMultipleInputStringsUsingCPCL(str_DayAndDate, str_line, str_paymentMethodAmount, null, null, null, null, str_fontType, str_fontSize, str_textAlign, str_inputXPosition, "270", "680", "0", "0", "0", "0", str_inputYPosition, str_fontMagnify, str_maxLabelSize, str_labelOffset, str_maxLabelHeight, str_fontBoldSize, "0");

                            } else {

                                // Plain text joins date, label and amount with single spaces into
                                // one line, using settings used only by this section.
                                setPrinterTextSettings(fragment, 0, 1, 5, 0, true, 0, 0);

                                Timber.d("printPayment-> print the Payment Product Loop, NOT CPCL printer");
                                fragment.printText(str_DayAndDate + " " + str_line + " " + str_paymentMethodAmount);

                            }

                        }


                    }



                }catch (Exception x){

                    Timber.e("printPayment-> Print, print Product Loop, Exception: \n"+x.getLocalizedMessage());

                }

                if (isIsPrinterUsingCPCL()) {

                    fragment.moveToNewLineUsingCPCL("30");

                } else {

                    fragment.printText("\n");

                }

                // print the Balance carried forward ..

                try {

                    if (printTypeSizesBalanceCarriedForwardList != null && !printTypeSizesBalanceCarriedForwardList.isEmpty()) {

                        for (int i = 0; i < printTypeSizesBalanceCarriedForwardList.size(); i ++){
                            str_fontType = printTypeSizesBalanceCarriedForwardList.get(i).getFont();
                            str_fontSize = printTypeSizesBalanceCarriedForwardList.get(i).getFontSize();
                            str_textAlign = printTypeSizesBalanceCarriedForwardList.get(i).getTextAlign();
                            str_inputXPosition = printTypeSizesBalanceCarriedForwardList.get(i).getInputXPosition();
                            str_inputYPosition = printTypeSizesBalanceCarriedForwardList.get(i).getInputYPosition();
                            str_fontMagnify = printTypeSizesBalanceCarriedForwardList.get(i).getFontMagnify();
                            str_maxLabelSize = printTypeSizesBalanceCarriedForwardList.get(i).getMaxLabelSize();
                            str_labelOffset = printTypeSizesBalanceCarriedForwardList.get(i).getLabelOffset();
                            str_maxLabelHeight = printTypeSizesBalanceCarriedForwardList.get(i).getMaxLabelHeight();
                            str_fontBoldSize = printTypeSizesBalanceCarriedForwardList.get(i).getFontBoldSize();
                            str_splitAfterCh = printTypeSizesBalanceCarriedForwardList.get(i).getSplitAfterCh();
                            str_fontCharset = printTypeSizesBalanceCarriedForwardList.get(i).getFontCharset();
                            str_fontCharsetSpace = printTypeSizesBalanceCarriedForwardList.get(i).getFontCharsetSpace();
                            str_laneSpace = printTypeSizesBalanceCarriedForwardList.get(i).getLaneSpace();
                        }

                    }

                    Timber.d("printPayment-> get Print Type Size Record - Balance Carried Forward, values are set, record");

                    if (isIsPrinterUsingCPCL()) {

                                    // strAmount is already formatted to roundNumber decimal
                                    // places, or is still "0.00" if the balance string was empty.
                                    fragment.printTextUsingCPCL(getString(R.string.balance_carried_fwd) + " " + strAmount, str_fontType, str_fontSize, str_textAlign, str_inputXPosition, str_inputYPosition, str_fontMagnify, str_maxLabelSize, str_labelOffset, str_maxLabelHeight, str_fontBoldSize, "0");

                    } else {

                        setPrinterTextSettings(fragment,  1, 2, 0, 0, false, 0, 0);

                        Timber.d("printRequestForPayment -> Set text value for Balance Carried Forward , NOT CPCL");
                        fragment.printText(getString(R.string.balance_carried_fwd) + " " + strAmount);

                    }

                }catch (Exception x){

                    Timber.e("printPayment-> Print, print Balance Carried Forward, Exception: \n"+x.getLocalizedMessage());

                }

                if (isIsPrinterUsingCPCL()) {

                    fragment.moveToNewLineUsingCPCL("30");

                } else {

                    fragment.printText("\n");

                }


                // print the Thank You..

                try {
                    if (printTypeSizesThankYouList != null && !printTypeSizesThankYouList.isEmpty()) {

                        for (int i = 0; i < printTypeSizesThankYouList.size(); i ++){
                            str_fontType = printTypeSizesThankYouList.get(i).getFont();
                            str_fontSize = printTypeSizesThankYouList.get(i).getFontSize();
                            str_textAlign = printTypeSizesThankYouList.get(i).getTextAlign();
                            str_inputXPosition = printTypeSizesThankYouList.get(i).getInputXPosition();
                            str_inputYPosition = printTypeSizesThankYouList.get(i).getInputYPosition();
                            str_fontMagnify = printTypeSizesThankYouList.get(i).getFontMagnify();
                            str_maxLabelSize = printTypeSizesThankYouList.get(i).getMaxLabelSize();
                            str_labelOffset = printTypeSizesThankYouList.get(i).getLabelOffset();
                            str_maxLabelHeight = printTypeSizesThankYouList.get(i).getMaxLabelHeight();
                            str_fontBoldSize = printTypeSizesThankYouList.get(i).getFontBoldSize();
                            str_splitAfterCh = printTypeSizesThankYouList.get(i).getSplitAfterCh();
                            str_fontCharset = printTypeSizesThankYouList.get(i).getFontCharset();
                            str_fontCharsetSpace = printTypeSizesThankYouList.get(i).getFontCharsetSpace();
                            str_laneSpace = printTypeSizesThankYouList.get(i).getLaneSpace();
                        }

                    }

                    Timber.d("printPayment-> get Print Type Size Record - Thank you, values are set, record");

                    if (isIsPrinterUsingCPCL()) {

                        // The thank-you text comes from string resources, so changing it changes
                        // only this line of the receipt.
                        fragment.printTextUsingCPCL(getString(R.string.payment_thanks), str_fontType, str_fontSize, str_textAlign, str_inputXPosition, str_inputYPosition, str_fontMagnify, str_maxLabelSize, str_labelOffset, str_maxLabelHeight, str_fontBoldSize, "0");


                    } else {

                        setPrinterTextSettings(fragment,  1, 2, 0, 0, false, 0, 0);

                        fragment.printText(getString(R.string.payment_thanks));

                    }

                }catch (Exception x_c){

                    Timber.e("printPayment-> print text Thank you.., Exception:\n %s", x_c.getLocalizedMessage());

                }

                if (isIsPrinterUsingCPCL()) {

                    // This final feed ("100" in CPCL, or two blank lines in plain text) is larger
                    // than the gaps between sections. It is printed after the thank-you line.
                    fragment.moveToNewLineUsingCPCL("100");

                } else {

                    fragment.printText("\n\n");

                }

            }

        }

        // The CPCL flag is read before every section above. It is reset only after all output is
        // sent, so the whole receipt uses one path, and it is reset even when nothing printed. The
        // next print job must set it again to use CPCL.
        try {

            // This is a static setter on BluetoothPrintActivity, so the reset applies to every
            // reader of the flag, not just this screen.
            BluetoothPrintActivity.setIsPrinterUsingCPCL(false);
            Timber.d("printPayment-> set default value after print payment , isPrinterUsingCPCL:\n %s", BluetoothPrintActivity.isIsPrinterUsingCPCL());

        }catch (Exception x_pp){
            Timber.e("printPayment-> set default value after print payment , isPrinterUsingCPCL, Exception:\n %s",x_pp.getLocalizedMessage());
        }


        try {

            Timber.d(" onFragmentInteraction -> get log, after print, payment, \nisPrinterUsingCPCL: "+BluetoothPrintActivity.isIsPrinterUsingCPCL());

        }catch (Exception x){

            Timber.e(" onFragmentInteraction -> get log, after print, payment, isPrinterUsingCPCL, Exception:\n %s",x.getLocalizedMessage());

        }

    }

    //endregion protected
    //endregion Variables




    //region methods
    //region request for payment print
    //------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * This method is called to print request for payment.<p>
     * Calls methods to get customer detail information and weekly orders array.<p>
     *
     * @param frag BluetoothPrintFragment fragment used to print
     * @param customer Customer customer to print
     */
    //------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    private void printRequestForPayment(BluetoothPrintFragment frag, Customer customer) {
        Timber.d(" printRequestForPayment ");
        // These defaults apply only until a section's layout list has records. Each section
        // overwrites them only when its list is non-empty, so a section with no layout records
        // inherits the settings of the last section that had some, not these values.
        String fontStr = "0";
        String fontSizeStr = "2";
        String textAlignStr = "1";
        String fontMagnifyStr = "2";
        String maxLabelSizeStr = "1";
        String labelOffsetStr = "0";
        String inputXPositionStr = "10";
        String inputYPositionStr = "10";
        String maxLabelHeightStr = "45";
        String fontBoldSizeStr = "3";
        Integer splitAfterChInt = 50;
        Integer fontCharSetSpaceInt = 0;
        Integer laneSpaceInt = 0;
        Integer fontCharSetInt = 3;

        ArrayList<ScreenLine> screenArrayPayment = new ArrayList<>();
        ArrayList<ScreenLine> screenArrayProduct = new ArrayList<>();
        // str_Urn keeps the raw URN for the order and payment lookups, while formattedURN is only
        // printed. A non-numeric URN is still used for lookups, but "N/A" is printed in its place.
        String formattedURN = "N/A";
        String str_Urn = "N/A";
        try {
            /* get the urn */
            str_Urn =customer.getURN();
            if (str_Urn != null && !str_Urn.isEmpty()) {
                Timber.d(" printRequestForPayment-> urn is not null ");
                if (NumberHelper.isStringNumeric(str_Urn)) {
                    // Reformatted with zero decimal places only when the URN is numeric.
                    formattedURN = NumberHelper.formatNumberStringResult(true, 0, str_Urn);
                    Timber.d(" printRequestForPayment-> formatted urn: %s", str_Urn);
                }
            } else {
                // A missing URN forces "N/A" into both the lookup value and the printed value.
                str_Urn = "N/A";
                formattedURN = "N/A";
            }
        } catch (Exception e) {
            formattedURN = "N/A";
            Timber.e(" printRequestForPayment-> get urn without front zeros, Exception: \n %s", e.getLocalizedMessage());
        }

        // "N/A" is printed when the customer has no brought-forward date or the date cannot be
        // parsed.
        String strBroughtForwardDate = "N/A";
        /* get Balance Brought Forward date*/
        try {
            String strBroughtForwardDateSave = customer.getBFDate();
            if(strBroughtForwardDateSave!= null && !strBroughtForwardDateSave.isEmpty()){
                // The stored date is expected as yyyy-MM-dd and is reprinted with the day name. A
                // parse failure is caught and leaves "N/A".
                Date date_BalBfDate = DateHelper.strToDate(strBroughtForwardDateSave, DateHelper.sdf__yyyy_MM_dd);
                strBroughtForwardDate = DateHelper.sdf__EEE_dd_MM_yyyy.format(date_BalBfDate);
                Timber.d(" printRequestForPayment-> get customer balance BF date: %s", strBroughtForwardDate);
            }
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> get customer balance BF date, Exception: \n" + e.getLocalizedMessage());
        }
        /* get DateTime.Now */
        Date dateNow = new java.util.Date();
        // Print timestamp, taken once so the date line matches the moment the document was built.
        String strDayDateTime = DateHelper.sdf__EEE_dd_MM_yyyy_HH_mm_ss.format(dateNow);
        /* get Round Name */
        String systemParameterRoundName = "";
        try {
            systemParameterRoundName = SystemParameterHelper.getSystemParameterRoundName();
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> get Round Name, Exception: \n" + e.getLocalizedMessage());
        }
        /* get organisation name */
        String strOrg = "";
        try {
            strOrg = customer.getOrganisation();
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> get organisation name, Exception: \n" + e.getLocalizedMessage());
        }
        /* get customer Account Name */
        String customerAccountName = "";
        try {
            customerAccountName = customer.getAccountName();
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> get Account name, Exception: \n" + e.getLocalizedMessage());
        }

        /* get Invoice Period Code */
        String invoicePeriodCode = "";
        try {
            invoicePeriodCode = customer.getInvoiceFrequencyCode();
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> get Account name, Exception: \n" + e.getLocalizedMessage());
        }
        // The invoice frequency code is wrapped in spaces and parentheses and appended to the name
        // line. An empty code prints " () ".
        invoicePeriodCode = " (" + invoicePeriodCode + ") ";
        /* get balance full value */
        double balanceFull = 0.0;
        try {
            balanceFull = customer.getBalanceBF();
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> get Balance B/FWD, Exception: \n" + e.getLocalizedMessage());
        }
        /* format the balance for print, set precision to 2 */
        String valueWithPrecision = "0.00";
        try {
            // The balance is converted to text with Double.toString before formatting to two
            // decimal places.
            valueWithPrecision = NumberHelper.formatNumberStringResult(false, 2, Double.toString(balanceFull));
            Timber.d(" printRequestForPayment -> valueWithPrecision: %s", valueWithPrecision);
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> get Formatted Balance Brought Forward, Exception: \n" + e.getLocalizedMessage());
        }
        /* this week bill printed below is the sum of the product totals, the stored amount is not used */
        try {
            /* method parameter 4 gets this weeks bill */
            Customer.customerAmount(customer, 4, cashCurrent);
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> get This Week Bill, Exception: \n" + e.getLocalizedMessage());
        }
        /* get amount due full value  */
        double amountDueFull = 0.0;
        try {
            // Amount due is clamped at zero, so a customer in credit gets 0.00 printed rather than
            // a negative figure.
            amountDueFull = Customer.customerAmount(customer, 6, cashCurrent);
            /* check if amount due negative or zero as it not shows on screen always correctly */
            if (amountDueFull < 0.0) {
                amountDueFull = 0.0;
                Timber.d(" printRequestForPayment -> Amount due is negative number: %s", amountDueFull);
            }
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> get Amount Due, Exception: \n" + e.getLocalizedMessage());
        }
        /* format the amount due for print, set precision to 2 */
        String amountDueWithPrecision = "0.00";
        try {
            amountDueWithPrecision = NumberHelper.formatNumberStringResult(false, 2, Double.toString(amountDueFull));
            Timber.d(" printRequestForPayment -> Amount due with precision: %s", amountDueWithPrecision);
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> get Formatted Amount Due, Exception: \n" + e.getLocalizedMessage());
        }
        // Each section's layout is fetched by the report name "Request for Payment" plus a section
        // name. A failed fetch leaves the list empty, and that section falls back to earlier
        // settings.
        List<PrintTypeSize> printTypeSizeListTitle = new ArrayList<>();
        try {
            printTypeSizeListTitle.addAll(PrintTypeSize.getPrintTypeSizeListByStringInputs("Request for Payment", "Title"));
            Timber.d("printRequestForPayment-> get Print Type Size Record - Title, record");
        } catch (Exception e) {
            Timber.e("printRequestForPayment-> fill in the Title list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
        }
        List<PrintTypeSize> printTypeSizeListDate = new ArrayList<>();
        try {
            printTypeSizeListDate.addAll(PrintTypeSize.getPrintTypeSizeListByStringInputs("Request for Payment", "Date"));
            Timber.d("printRequestForPayment-> get Print Type Size Record - Date, record");
        } catch (Exception e) {
            Timber.e("printRequestForPayment-> fill in the Date list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
        }
        List<PrintTypeSize> printTypeSizeListRoundName = new ArrayList<>();
        try {
            printTypeSizeListRoundName.addAll(PrintTypeSize.getPrintTypeSizeListByStringInputs("Request for Payment", "Round Name"));
            Timber.d("printRequestForPayment-> get Print Type Size Record - Round Name, record");
        } catch (Exception e) {
            Timber.e("printRequestForPayment-> fill in the Round Name list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
        }
        List<PrintTypeSize> printTypeSizeListCustomerDetails = new ArrayList<>();
        try {
            printTypeSizeListCustomerDetails.addAll(PrintTypeSize.getPrintTypeSizeListByStringInputs("Request for Payment", "Customer Details"));
            Timber.d("printRequestForPayment-> get Print Type Size Record - Customer Details, record");
        } catch (Exception e) {
            Timber.e("printRequestForPayment-> fill in the Customer Details list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
        }
        List<PrintTypeSize> printTypeSizeListProductLoop = new ArrayList<>();
        try {
            printTypeSizeListProductLoop.addAll(PrintTypeSize.getPrintTypeSizeListByStringInputs("Request for Payment", "Product Loop"));
            Timber.d("printRequestForPayment-> get Print Type Size Record - Product Loop, record");
        } catch (Exception e) {
            Timber.e("printRequestForPayment-> fill in the Product Loop list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
        }
        List<PrintTypeSize> printTypeSizeListBalanceBFwd = new ArrayList<>();
        try {
            printTypeSizeListBalanceBFwd.addAll(PrintTypeSize.getPrintTypeSizeListByStringInputs("Request for Payment", "Balance B/FWD"));
            Timber.d("printRequestForPayment-> get Print Type Size Record - Balance B/FWD, record");
        } catch (Exception e) {
            Timber.e("printRequestForPayment-> fill in the Balance B/FWD list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
        }
        List<PrintTypeSize> printTypeSizeListAmountPaidBy = new ArrayList<>();
        try {
            printTypeSizeListAmountPaidBy.addAll(PrintTypeSize.getPrintTypeSizeListByStringInputs("Request for Payment", "Amount Paid by"));
            Timber.d("printRequestForPayment-> get Print Type Size Record - Amount Paid by, record");
        } catch (Exception e) {
            Timber.e("printRequestForPayment-> fill in the Amount Paid by list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
        }
        List<PrintTypeSize> printTypeSizeListThisWeek = new ArrayList<>();
        try {
            printTypeSizeListThisWeek.addAll(PrintTypeSize.getPrintTypeSizeListByStringInputs("Request for Payment", "This Week"));
            Timber.d("printRequestForPayment-> get Print Type Size Record - This Week, record");
        } catch (Exception e) {
            Timber.e("printRequestForPayment-> fill in the This Week list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
        }
        List<PrintTypeSize> printTypeSizeListAmountDue = new ArrayList<>();
        try {
            printTypeSizeListAmountDue.addAll(PrintTypeSize.getPrintTypeSizeListByStringInputs("Request for Payment", "Amount Due"));
            Timber.d("printRequestForPayment-> get Print Type Size Record - Amount Due, record");
        } catch (Exception e) {
            Timber.e("printRequestForPayment-> fill in the Amount Due list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
        }
        List<PrintTypeSize> printTypeSizeListThankYou = new ArrayList<>();
        try {
            printTypeSizeListThankYou.addAll(PrintTypeSize.getPrintTypeSizeListByStringInputs("Request for Payment", "Thank You"));
            Timber.d("printRequestForPayment-> get Print Type Size Record - Thank You, record");
        } catch (Exception e) {
            Timber.e("printRequestForPayment-> fill in the Thank You list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
        }
        try {
            // Fills the static sortedListOfProducts. If this throws, the list keeps whatever an
            // earlier call left in it.
            setSortedListOfProducts(this);
            Timber.d(" printRequestForPayment -> Print request for payment - list sorted products: \n" + sortedListOfProducts);
        } catch (Exception e) {
            Timber.e(" printRequestForPayment -> Print request for payment - list sorted products, Exception: " + e.getLocalizedMessage());
        }
        /* this week bill, sum of the product totals */
        double thisWeekBill = 0.0;
        try {
            // If sortedListOfProducts is null or the lookup failed, the exception is caught below.
            // No product lines are printed and this week's bill stays 0.00.
            if (!sortedListOfProducts.isEmpty()) {
                /* loop through all the sorted products */
                Iterator<Product> iterator = sortedListOfProducts.iterator();
                while (iterator.hasNext()) {
                    /* get next product */
                    Product product = iterator.next();
                    int itemIndex = product.getIdent();
                    /* get week order list */
                    setWeeklyOrderList(str_Urn, itemIndex, str_weekEndingDateFormatted);
                    Timber.d(" printRequestForPayment -> Print request for payment - list weekly order list, \nweek ending formatted date: %s \nitem id: %s \nweekly order list: %s", str_weekEndingDateFormatted, itemIndex, listOfWeeklyOrders);
                    if (!listOfWeeklyOrders.isEmpty()) {
                        /* set quantity per item after getting weekly orders list for the item and week */
                        setQuantityOfItemPerWeek(listOfWeeklyOrders);
                        // Products with zero or negative quantity for the week produce no printed
                        // line and add nothing to this week's bill.
                        if (quantityOfItemPerWeek > 0.00) {
                            Timber.d(" printRequestForPayment Print request for payment \n product id: %s item price: %s", itemIndex, getPricePerItem(customer, itemIndex, str_weekEndingDateFormatted));
                            // The total is worked out in BigDecimal from the string forms of
                            // quantity and price, then turned back into a double for summing.
                            // getPricePerItem is called separately for the log, the total and the
                            // printed price, each time with the same arguments.
                            double total = NumberHelper.manageTwoBigDecimalNumbers(1, 2, String.valueOf(quantityOfItemPerWeek), String.valueOf(getPricePerItem(customer, itemIndex, str_weekEndingDateFormatted))).doubleValue();
                            Timber.d(" printRequestForPayment -> Print request for payment \nitem desc: %s\ntotal items: %s\nprice per item: £%s\ntotal price per all same items: £%s", product.getDescription(), quantityOfItemPerWeek, getPricePerItem(customer, itemIndex, str_weekEndingDateFormatted), total);
                            Timber.d(" printRequestForPayment -> Print request for payment \nproduct Id: %s \nproduct desc: %s \nproduct code: %s", product.getIdent(), product.getDescription(), product.getProdCode());
                            /* add product total price to this week bill */
                            thisWeekBill += total;
                            /* create line in the array list for product, include cost, qty, product name */
                            ScreenLine screenLine = new ScreenLine();
                            String pricePerItem = NumberHelper.formatNumberStringResult(false, 2,
                                    Double.toString(getPricePerItem(customer, itemIndex, str_weekEndingDateFormatted)));
                            String totalPricePerItem = NumberHelper.formatNumberStringResult(false, 2, Double.toString(total));
                            // Quantity is printed with the product's own number of decimal places,
                            // while prices always use two.
                            String quantityPerItem = NumberHelper.formatNumberStringResult(false, product.getDecimalPlaces(),
                                    String.valueOf(quantityOfItemPerWeek));
                            // Both product code system parameters are read again for every product
                            // line.
                            screenLine.add(product, quantityPerItem, "@" + pricePerItem, SystemParameterHelper.systemParameterExist("HH SHOW PRODCODE", "Yes", "No"),
                                    SystemParameterHelper.systemParameterExist("HH PRODUCT CODES ONLY ON DELIVERY SCREEN", "Yes", "No"));
                            screenArrayProduct.add(screenLine);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> get sorted Product Weekly Orders screen line array list, Exception: \n" + e.getLocalizedMessage());
        }
        try {
            // Payments are returned as screen lines in ascending order, with dates in the same
            // day-name format used elsewhere on the print.
            screenArrayPayment = Payment.getCustomerPaymentsPaysDaily(customer, str_Urn, DateHelper.sdf__EEE_dd_MM_yyyy, "ASC", 1, 2);
            Timber.d("printRequestForPayment-> customer screen line payments array list ");
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> get payment screen line array list, Exception: \n" + e.getLocalizedMessage());
        }
        try {
            // Logs which printer path will be taken. Every section below reads the same flag until
            // it is cleared at the end.
            Timber.d(" onFragmentInteraction -> get log, before request for payment print, request for payment, \nisPrinterUsingCPCL: %s", BluetoothPrintActivity.isIsPrinterUsingCPCL());
        } catch (Exception e) {
            Timber.d(" onFragmentInteraction -> get log, before request for payment print, request for payment, isPrinterUsingCPCL \nException: \n" + e.getLocalizedMessage());
        }
        /* print values */
        /* print title */
        try {
            if (printTypeSizeListTitle != null) {
                if (!printTypeSizeListTitle.isEmpty()) {
                    // Every record in the list is copied over the same variables, so only the last
                    // record's settings reach the printer. The values then stay in force for later
                    // sections whose lists are empty.
                    for (int counter = 0; counter < printTypeSizeListTitle.size(); counter++) {
                        fontStr = printTypeSizeListTitle.get(counter).getFont();
                        fontSizeStr = printTypeSizeListTitle.get(counter).getFontSize();
                        textAlignStr = printTypeSizeListTitle.get(counter).getTextAlign();
                        inputXPositionStr = printTypeSizeListTitle.get(counter).getInputXPosition();
                        inputYPositionStr = printTypeSizeListTitle.get(counter).getInputYPosition();
                        fontMagnifyStr = printTypeSizeListTitle.get(counter).getFontMagnify();
                        maxLabelSizeStr = printTypeSizeListTitle.get(counter).getMaxLabelSize();
                        labelOffsetStr = printTypeSizeListTitle.get(counter).getLabelOffset();
                        maxLabelHeightStr = printTypeSizeListTitle.get(counter).getMaxLabelHeight();
                        fontBoldSizeStr = printTypeSizeListTitle.get(counter).getFontBoldSize();
                        splitAfterChInt = printTypeSizeListTitle.get(counter).getSplitAfterCh();
                        fontCharSetInt = printTypeSizeListTitle.get(counter).getFontCharset();
                        fontCharSetSpaceInt = printTypeSizeListTitle.get(counter).getFontCharsetSpace();
                        laneSpaceInt = printTypeSizeListTitle.get(counter).getLaneSpace();
                    }
                }
            }
            Timber.d("onFragmentInteraction-> get Print Type Size Record - Title, values are set, record");
            // On the non-CPCL path the layout values read above are ignored and fixed settings
            // from setPrinterTextSettings are used. Only the CPCL path uses the per-section layout
            // record.
            if (!BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                setPrinterTextSettings(frag, 1, 2, 0, 0, false, 0, 0);
                Timber.d("printRequestForPayment -> Set text value for title and date, NOT CPCL");
                frag.printText(getString(R.string.request_for_payment));
            }else{
                frag.printTextUsingCPCL(getString(R.string.request_for_payment), fontStr, fontSizeStr, textAlignStr, inputXPositionStr, inputYPositionStr, fontMagnifyStr, maxLabelSizeStr,
                        labelOffsetStr, maxLabelHeightStr, fontBoldSizeStr, "0");
            }
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> Print, print Title, Exception: \n" + e.getLocalizedMessage());
        }
        /* print date */
        try {
            if (printTypeSizeListDate != null) {
                if (!printTypeSizeListDate.isEmpty()) {
                    for (int counter = 0; counter < printTypeSizeListDate.size(); counter++) {
                        fontStr = printTypeSizeListDate.get(counter).getFont();
                        fontSizeStr = printTypeSizeListDate.get(counter).getFontSize();
                        textAlignStr = printTypeSizeListDate.get(counter).getTextAlign();
                        inputXPositionStr = printTypeSizeListDate.get(counter).getInputXPosition();
                        inputYPositionStr = printTypeSizeListDate.get(counter).getInputYPosition();
                        fontMagnifyStr = printTypeSizeListDate.get(counter).getFontMagnify();
                        maxLabelSizeStr = printTypeSizeListDate.get(counter).getMaxLabelSize();
                        labelOffsetStr = printTypeSizeListDate.get(counter).getLabelOffset();
                        maxLabelHeightStr = printTypeSizeListDate.get(counter).getMaxLabelHeight();
                        fontBoldSizeStr = printTypeSizeListDate.get(counter).getFontBoldSize();
                        splitAfterChInt = printTypeSizeListDate.get(counter).getSplitAfterCh();
                        fontCharSetInt = printTypeSizeListDate.get(counter).getFontCharset();
                        fontCharSetSpaceInt = printTypeSizeListDate.get(counter).getFontCharsetSpace();
                        laneSpaceInt = printTypeSizeListDate.get(counter).getLaneSpace();
                    }
                }
            }
            Timber.d("onFragmentInteraction-> get Print Type Size Record - Date, values are set, record");
            if (!BluetoothPrintActivity.isIsPrinterUsingCPCL()){
                setPrinterTextSettings(frag, 1, 2, 0, 0, false, 0, 0);
                Timber.d("printRequestForPayment -> Set text value for date, NOT CPCL");
                frag.printText(strDayDateTime);
            }else{
                frag.printTextUsingCPCL(strDayDateTime, fontStr, fontSizeStr, textAlignStr, inputXPositionStr, inputYPositionStr, fontMagnifyStr, maxLabelSizeStr,
                        labelOffsetStr, maxLabelHeightStr, fontBoldSizeStr, "0");
            }
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> Print, print Date, Exception: \n" + e.getLocalizedMessage());
        }
        /* print the Round Name */
        try {
            if (printTypeSizeListRoundName != null) {
                if (!printTypeSizeListRoundName.isEmpty()) {
                    for (int counter = 0; counter < printTypeSizeListRoundName.size(); counter++) {
                        fontStr = printTypeSizeListRoundName.get(counter).getFont();
                        fontSizeStr = printTypeSizeListRoundName.get(counter).getFontSize();
                        textAlignStr = printTypeSizeListRoundName.get(counter).getTextAlign();
                        inputXPositionStr = printTypeSizeListRoundName.get(counter).getInputXPosition();
                        inputYPositionStr = printTypeSizeListRoundName.get(counter).getInputYPosition();
                        fontMagnifyStr = printTypeSizeListRoundName.get(counter).getFontMagnify();
                        maxLabelSizeStr = printTypeSizeListRoundName.get(counter).getMaxLabelSize();
                        labelOffsetStr = printTypeSizeListRoundName.get(counter).getLabelOffset();
                        maxLabelHeightStr = printTypeSizeListRoundName.get(counter).getMaxLabelHeight();
                        fontBoldSizeStr = printTypeSizeListRoundName.get(counter).getFontBoldSize();
                        splitAfterChInt = printTypeSizeListRoundName.get(counter).getSplitAfterCh();
                        fontCharSetInt = printTypeSizeListRoundName.get(counter).getFontCharset();
                        fontCharSetSpaceInt = printTypeSizeListRoundName.get(counter).getFontCharsetSpace();
                        laneSpaceInt = printTypeSizeListRoundName.get(counter).getLaneSpace();
                    }
                }
            }
            Timber.d("onFragmentInteraction-> get Print Type Size Record - Round Name, values are set, record");
            if (!BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                setPrinterTextSettings(frag, 1, 2, 0, 0, false, 0, 0);
                Timber.d("printRequestForPayment -> Set text value for round name, NOT CPCL");
                // The Round Name line is left out entirely when the name is null or empty.
                if (systemParameterRoundName != null && (!systemParameterRoundName.isEmpty()))
                    frag.printText("Round Name: " + systemParameterRoundName);
            }else{
                if (systemParameterRoundName != null && (!systemParameterRoundName.isEmpty()))
                    frag.printTextUsingCPCL("Round Name: " + systemParameterRoundName, fontStr, fontSizeStr, textAlignStr, inputXPositionStr, inputYPositionStr,
                            fontMagnifyStr, maxLabelSizeStr, labelOffsetStr, maxLabelHeightStr, fontBoldSizeStr, "0");
            }
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> Print, print Date, Exception: \n" + e.getLocalizedMessage());
        }
        try {
            // Gap between sections: CPCL moves down by "30", other printers get a newline.
            if (isPrinterUsingCPCL) {
                frag.moveToNewLineUsingCPCL("30");
            } else {
                frag.printText("\n");
            }
        } catch (Exception e) {
            Timber.e("onFragmentInteraction-> print line space after ..., Exception:\n %s", e.getLocalizedMessage());
        }
        /* print organisation name */
        try {
            if (printTypeSizeListCustomerDetails != null) {
                if (!printTypeSizeListCustomerDetails.isEmpty()) {
                    for (int counter = 0; counter < printTypeSizeListCustomerDetails.size(); counter++) {
                        fontStr = printTypeSizeListCustomerDetails.get(counter).getFont();
                        fontSizeStr = printTypeSizeListCustomerDetails.get(counter).getFontSize();
                        textAlignStr = printTypeSizeListCustomerDetails.get(counter).getTextAlign();
                        inputXPositionStr = printTypeSizeListCustomerDetails.get(counter).getInputXPosition();
                        inputYPositionStr = printTypeSizeListCustomerDetails.get(counter).getInputYPosition();
                        fontMagnifyStr = printTypeSizeListCustomerDetails.get(counter).getFontMagnify();
                        maxLabelSizeStr = printTypeSizeListCustomerDetails.get(counter).getMaxLabelSize();
                        labelOffsetStr = printTypeSizeListCustomerDetails.get(counter).getLabelOffset();
                        maxLabelHeightStr = printTypeSizeListCustomerDetails.get(counter).getMaxLabelHeight();
                        fontBoldSizeStr = printTypeSizeListCustomerDetails.get(counter).getFontBoldSize();
                        splitAfterChInt = printTypeSizeListCustomerDetails.get(counter).getSplitAfterCh();
                        fontCharSetInt = printTypeSizeListCustomerDetails.get(counter).getFontCharset();
                        fontCharSetSpaceInt = printTypeSizeListCustomerDetails.get(counter).getFontCharsetSpace();
                        laneSpaceInt = printTypeSizeListCustomerDetails.get(counter).getLaneSpace();
                    }
                }
            }
            Timber.d("onFragmentInteraction-> get Print Type Size Record - Customer Details - organization, values are set, record");
            if (!BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                setPrinterTextSettings(frag, 0, 2, 0, 0, false, 0, 0);
                Timber.d("printRequestForPayment -> Set text value for organization name and urn, NOT CPCL");
                // The organisation name is preferred. The customer account name is used only when
                // the organisation is null or empty.
                if ((strOrg != null) && !strOrg.isEmpty()) {
                    frag.printText((strOrg + invoicePeriodCode));
                } else {
                    frag.printText((customerAccountName + invoicePeriodCode));
                }
            }else{
                if ((strOrg != null) && !strOrg.isEmpty()) {
                    frag.printTextUsingCPCL((strOrg + invoicePeriodCode), fontStr, fontSizeStr, textAlignStr, inputXPositionStr, inputYPositionStr,
                            fontMagnifyStr, maxLabelSizeStr, labelOffsetStr, maxLabelHeightStr, fontBoldSizeStr, "0");
                } else {
                    // On the CPCL path an empty account name prints nothing. The non-CPCL path
                    // above still prints the period code on its own.
                    if(customerAccountName!=null && !customerAccountName.isEmpty())
                        frag.printTextUsingCPCL(customerAccountName + invoicePeriodCode, fontStr, fontSizeStr, textAlignStr, inputXPositionStr, inputYPositionStr,
                            fontMagnifyStr, maxLabelSizeStr, labelOffsetStr, maxLabelHeightStr, fontBoldSizeStr, "0");
                }
            }
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> Print, print Customer Details - account name, Exception: \n" + e.getLocalizedMessage());
        }
        /* print URN */
        try {
            // The URN uses the same Customer Details layout as the name line, so both take their
            // settings from the last record in that list.
            if (printTypeSizeListCustomerDetails != null) {
                if (!printTypeSizeListCustomerDetails.isEmpty()) {
                    for (int counter = 0; counter < printTypeSizeListCustomerDetails.size(); counter++) {
                        fontStr = printTypeSizeListCustomerDetails.get(counter).getFont();
                        fontSizeStr = printTypeSizeListCustomerDetails.get(counter).getFontSize();
                        textAlignStr = printTypeSizeListCustomerDetails.get(counter).getTextAlign();
                        inputXPositionStr = printTypeSizeListCustomerDetails.get(counter).getInputXPosition();
                        inputYPositionStr = printTypeSizeListCustomerDetails.get(counter).getInputYPosition();
                        fontMagnifyStr = printTypeSizeListCustomerDetails.get(counter).getFontMagnify();
                        maxLabelSizeStr = printTypeSizeListCustomerDetails.get(counter).getMaxLabelSize();
                        labelOffsetStr = printTypeSizeListCustomerDetails.get(counter).getLabelOffset();
                        maxLabelHeightStr = printTypeSizeListCustomerDetails.get(counter).getMaxLabelHeight();
                        fontBoldSizeStr = printTypeSizeListCustomerDetails.get(counter).getFontBoldSize();
                        splitAfterChInt = printTypeSizeListCustomerDetails.get(counter).getSplitAfterCh();
                        fontCharSetInt = printTypeSizeListCustomerDetails.get(counter).getFontCharset();
                        fontCharSetSpaceInt = printTypeSizeListCustomerDetails.get(counter).getFontCharsetSpace();
                        laneSpaceInt = printTypeSizeListCustomerDetails.get(counter).getLaneSpace();
                    }
                }
            }
            Timber.d("onFragmentInteraction-> get Print Type Size Record - Customer Details - urn, values are set, record");
            if (!BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                setPrinterTextSettings(frag, 0, 2, 0, 0, false, 0, 0);
                Timber.d("printRequestForPayment -> Set text value for organization name and urn, NOT CPCL");
                // Prints "URN: N/A" whenever the URN was missing, non-numeric or failed to format.
                frag.printText(("URN: " + formattedURN));
            }else{
                frag.printTextUsingCPCL(("URN: " + formattedURN), fontStr, fontSizeStr, textAlignStr, inputXPositionStr, inputYPositionStr,
                        fontMagnifyStr, maxLabelSizeStr, labelOffsetStr, maxLabelHeightStr, fontBoldSizeStr, "0");
            }
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> Print, print Customer Details - urn, Exception: \n" + e.getLocalizedMessage());
        }
        try {
            if (isPrinterUsingCPCL) {
                frag.moveToNewLineUsingCPCL("30");
            } else {
                frag.printText("\n");
            }
        } catch (Exception e) {
            Timber.e("onFragmentInteraction-> print line space after ..., Exception:\n %s", e.getLocalizedMessage());
        }
        /* print the week orders list*/
        try {
            if (printTypeSizeListProductLoop != null) {
                if (!printTypeSizeListProductLoop.isEmpty()) {
                    for (int counter = 0; counter < printTypeSizeListProductLoop.size(); counter++) {
                        fontStr = printTypeSizeListProductLoop.get(counter).getFont();
                        fontSizeStr = printTypeSizeListProductLoop.get(counter).getFontSize();
                        textAlignStr = printTypeSizeListProductLoop.get(counter).getTextAlign();
                        inputXPositionStr = printTypeSizeListProductLoop.get(counter).getInputXPosition();
                        inputYPositionStr = printTypeSizeListProductLoop.get(counter).getInputYPosition();
                        fontMagnifyStr = printTypeSizeListProductLoop.get(counter).getFontMagnify();
                        maxLabelSizeStr = printTypeSizeListProductLoop.get(counter).getMaxLabelSize();
                        labelOffsetStr = printTypeSizeListProductLoop.get(counter).getLabelOffset();
                        maxLabelHeightStr = printTypeSizeListProductLoop.get(counter).getMaxLabelHeight();
                        fontBoldSizeStr = printTypeSizeListProductLoop.get(counter).getFontBoldSize();
                        splitAfterChInt = printTypeSizeListProductLoop.get(counter).getSplitAfterCh();
                        fontCharSetInt = printTypeSizeListProductLoop.get(counter).getFontCharset();
                        fontCharSetSpaceInt = printTypeSizeListProductLoop.get(counter).getFontCharsetSpace();
                        laneSpaceInt = printTypeSizeListProductLoop.get(counter).getLaneSpace();
                    }
                }
            }
            Timber.d("onFragmentInteraction-> get Print Type Size Record - Product Loop, values are set, record");
            // No product lines are printed when no product had a positive quantity for the week.
            if (!screenArrayProduct.isEmpty()) {
                for (ScreenLine screenLine : screenArrayProduct) {
                    String strScreenLine = screenLine.toString();
                    // Each product line is reshaped for the printer before splitting. The pound
                    // sign becomes a space and "@" gets a leading space, so the price stays
                    // separate from the quantity text.
                    strScreenLine = strScreenLine.replace("£", " ");
                    strScreenLine = strScreenLine.replace("@", " @");
                    ArrayList<String> arrStr = new ArrayList<>();
                    // splitAfterChInt comes from the last Product Loop layout record, or from an
                    // earlier section or the default 50 when that list is empty. Each resulting
                    // piece is printed as its own line.
                    arrStr = StringHelper.splitStringToArrayByNChar(strScreenLine, splitAfterChInt);
                    for (int counter = 0; counter < arrStr.size(); counter++) {
                        if (BluetoothPrintActivity.isIsPrinterUsingCPCL()){
                            frag.printTextUsingCPCL(arrStr.get(counter).toString(), fontStr, fontSizeStr, textAlignStr, inputXPositionStr, inputYPositionStr,
                                    fontMagnifyStr, maxLabelSizeStr, labelOffsetStr, maxLabelHeightStr, fontBoldSizeStr, "0");
                        }else{
                            // Non-CPCL text settings are applied again before every printed piece
                            // of a product line.
                            setPrinterTextSettings(frag, 0, 1, 5, 0, true, 0, 0);
                            Timber.d("printRequestForPayment -> Set text value for screenArray - Product Loop that includes product qty, product name and cost per product, NOT CPCL");
                            frag.printText(arrStr.get(counter).toString());
                            Timber.d(" printRequestForPayment -> Print the text for Any other printers");
                        }
                    }
                }
            }
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> Print, print Product Loop, Exception: \n" + e.getLocalizedMessage());
        }
        try {
            if (isPrinterUsingCPCL) {
                frag.moveToNewLineUsingCPCL("30");
            } else {
                frag.printText("\n");
            }
        } catch (Exception e) {
            Timber.e("onFragmentInteraction-> print line space after ..., Exception:\n %s", e.getLocalizedMessage());
        }
        /* print the Balance B/Fwd */
        try {
            if (printTypeSizeListBalanceBFwd != null) {
                if (!printTypeSizeListBalanceBFwd.isEmpty()) {
                    for (int counter = 0; counter < printTypeSizeListBalanceBFwd.size(); counter++) {
                        fontStr = printTypeSizeListBalanceBFwd.get(counter).getFont();
                        fontSizeStr = printTypeSizeListBalanceBFwd.get(counter).getFontSize();
                        textAlignStr = printTypeSizeListBalanceBFwd.get(counter).getTextAlign();
                        inputXPositionStr = printTypeSizeListBalanceBFwd.get(counter).getInputXPosition();
                        inputYPositionStr = printTypeSizeListBalanceBFwd.get(counter).getInputYPosition();
                        fontMagnifyStr = printTypeSizeListBalanceBFwd.get(counter).getFontMagnify();
                        maxLabelSizeStr = printTypeSizeListBalanceBFwd.get(counter).getMaxLabelSize();
                        labelOffsetStr = printTypeSizeListBalanceBFwd.get(counter).getLabelOffset();
                        maxLabelHeightStr = printTypeSizeListBalanceBFwd.get(counter).getMaxLabelHeight();
                        fontBoldSizeStr = printTypeSizeListBalanceBFwd.get(counter).getFontBoldSize();
                        splitAfterChInt = printTypeSizeListBalanceBFwd.get(counter).getSplitAfterCh();
                        fontCharSetInt = printTypeSizeListBalanceBFwd.get(counter).getFontCharset();
                        fontCharSetSpaceInt = printTypeSizeListBalanceBFwd.get(counter).getFontCharsetSpace();
                        laneSpaceInt = printTypeSizeListBalanceBFwd.get(counter).getLaneSpace();
                    }
                }
            }
            Timber.d("onFragmentInteraction-> get Print Type Size Record - Balance B/Fwd 233.09 , values are set, record");
            if (BluetoothPrintActivity.isIsPrinterUsingCPCL()){
                // The balance line combines the label, the two-decimal balance and the
                // brought-forward date, for example "... 233.09 on ..." with the formatted date.
                frag.printTextUsingCPCL((getString(R.string.balance_bfwd) + " " + valueWithPrecision + " on " + strBroughtForwardDate), fontStr, fontSizeStr, textAlignStr, inputXPositionStr, inputYPositionStr,
                        fontMagnifyStr, maxLabelSizeStr, labelOffsetStr, maxLabelHeightStr, fontBoldSizeStr, "0");
            }else{
                setPrinterTextSettings(frag, 1, 2, 0, 0, false, 0, 0);
                Timber.d("printRequestForPayment -> Set text value for Balance B/Fwd , NOT CPCL");
                frag.printText((getString(R.string.balance_bfwd) + " " + valueWithPrecision + " on " + strBroughtForwardDate));
            }
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> Print, print Balance B/Fwd, Exception: \n" + e.getLocalizedMessage());
        }
        try {
            if (isPrinterUsingCPCL) {
                frag.moveToNewLineUsingCPCL("30");
            } else {
                frag.printText("\n");
            }
        } catch (Exception e) {
            Timber.e("onFragmentInteraction-> print line space after ..., Exception:\n %s", e.getLocalizedMessage());
        }
        /* print the amount paid by method */
        try {
            if (printTypeSizeListAmountPaidBy != null) {
                if (!printTypeSizeListAmountPaidBy.isEmpty()) {
                    for (int counter = 0; counter < printTypeSizeListAmountPaidBy.size(); counter++) {
                        fontStr = printTypeSizeListAmountPaidBy.get(counter).getFont();
                        fontSizeStr = printTypeSizeListAmountPaidBy.get(counter).getFontSize();
                        textAlignStr = printTypeSizeListAmountPaidBy.get(counter).getTextAlign();
                        inputXPositionStr = printTypeSizeListAmountPaidBy.get(counter).getInputXPosition();
                        inputYPositionStr = printTypeSizeListAmountPaidBy.get(counter).getInputYPosition();
                        fontMagnifyStr = printTypeSizeListAmountPaidBy.get(counter).getFontMagnify();
                        maxLabelSizeStr = printTypeSizeListAmountPaidBy.get(counter).getMaxLabelSize();
                        labelOffsetStr = printTypeSizeListAmountPaidBy.get(counter).getLabelOffset();
                        maxLabelHeightStr = printTypeSizeListAmountPaidBy.get(counter).getMaxLabelHeight();
                        fontBoldSizeStr = printTypeSizeListAmountPaidBy.get(counter).getFontBoldSize();
                        splitAfterChInt = printTypeSizeListAmountPaidBy.get(counter).getSplitAfterCh();
                        fontCharSetInt = printTypeSizeListAmountPaidBy.get(counter).getFontCharset();
                        fontCharSetSpaceInt = printTypeSizeListAmountPaidBy.get(counter).getFontCharsetSpace();
                        laneSpaceInt = printTypeSizeListAmountPaidBy.get(counter).getLaneSpace();
                    }
                }
            }
            Timber.d("onFragmentInteraction-> get Print Type Size Record - Amount Paid by, values are set, record");
            // One printed line per payment screen line. Nothing is printed here when the customer
            // has no payments.
            if (!screenArrayPayment.isEmpty()) {
                String strDayName = "";
                String strMethod = "";
                String strAmount = "";
                String strAmountPaidBy = "";
                for (ListIterator<ScreenLine> iterator = screenArrayPayment.listIterator(); iterator.hasNext(); ) {
                    ScreenLine item = iterator.next();
                    strDayName = item.getStr_dayNameAndDay();
                    strMethod = item.getText();
                    strAmount = item.getText_2();
                    // Missing day name, method or amount are each printed as "N/A" so the columns
                    // keep their shape.
                    if (strDayName == null || strDayName.isEmpty()) strDayName = "N/A";
                    if (strMethod != null && (!strMethod.isEmpty())) {
                        // The stored method value is turned into its display name before it goes
                        // into the label.
                        strMethod = Payment.getPaymentMethodName(strMethod);
                    } else {
                        strMethod = "N/A";
                    }
                    if (strAmount == null || strAmount.isEmpty()) strAmount = "N/A";
                    strAmountPaidBy = getString(R.string.amount) + " " + getString(R.string.paid) + " " + getString(R.string.small_by) + " " + strMethod + getString(R.string.colon);
                    // The label is padded with trailing spaces to at least 27 characters so the
                    // amounts line up in one column on non-CPCL printers. A 20-character label
                    // gets 7 spaces; a label of 27 or more characters is left unchanged.
                    while (strAmountPaidBy.length() < 27) {
                        strAmountPaidBy = strAmountPaidBy + " ";
                    }
                    Timber.d("printRequestForPayment-> prepared lines ");
                    String strPaymentLine = strDayName + " " + strAmountPaidBy + " " + strAmount;
                    if (BluetoothPrintActivity.isIsPrinterUsingCPCL()){
                        // The three columns are passed separately. inputXPositionStr, "270" and
                        // "680" fill the position slots that follow the text settings. The four
                        // unused text slots are null and their positions are "0".
                        frag.printTextMultipleInputStringsUsingCPCL(strDayName, strAmountPaidBy, strAmount, null, null, null, null, fontStr, fontSizeStr, textAlignStr, inputXPositionStr, "270", "680",
                                "0", "0", "0", "0", inputYPositionStr, fontMagnifyStr, maxLabelSizeStr, labelOffsetStr, maxLabelHeightStr, fontBoldSizeStr, "0");
                    }else{
                        setPrinterTextSettings(frag, 0, 1, 5, 0, true, 0, 0);
                        Timber.d("printRequestForPayment -> Set text value for Amount Paid by, NOT CPCL");
                        frag.printText(strPaymentLine);
                    }
                }
            }
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> Print, print Amount Paid by, Exception: \n" + e.getLocalizedMessage());
        }
        try {
            if (isPrinterUsingCPCL) {
                frag.moveToNewLineUsingCPCL("30");
            } else {
                frag.printText("\n");
            }
        } catch (Exception e) {
            Timber.e("onFragmentInteraction-> print line space after ..., Exception:\n %s", e.getLocalizedMessage());
        }
        /* print this week bill */
        try {
            if (printTypeSizeListThisWeek != null) {
                if (!printTypeSizeListThisWeek.isEmpty()) {
                    for (int counter = 0; counter < printTypeSizeListThisWeek.size(); counter++) {
                        fontStr = printTypeSizeListThisWeek.get(counter).getFont();
                        fontSizeStr = printTypeSizeListThisWeek.get(counter).getFontSize();
                        textAlignStr = printTypeSizeListThisWeek.get(counter).getTextAlign();
                        inputXPositionStr = printTypeSizeListThisWeek.get(counter).getInputXPosition();
                        inputYPositionStr = printTypeSizeListThisWeek.get(counter).getInputYPosition();
                        fontMagnifyStr = printTypeSizeListThisWeek.get(counter).getFontMagnify();
                        maxLabelSizeStr = printTypeSizeListThisWeek.get(counter).getMaxLabelSize();
                        labelOffsetStr = printTypeSizeListThisWeek.get(counter).getLabelOffset();
                        maxLabelHeightStr = printTypeSizeListThisWeek.get(counter).getMaxLabelHeight();
                        fontBoldSizeStr = printTypeSizeListThisWeek.get(counter).getFontBoldSize();
                        splitAfterChInt = printTypeSizeListThisWeek.get(counter).getSplitAfterCh();
                        fontCharSetInt = printTypeSizeListThisWeek.get(counter).getFontCharset();
                        fontCharSetSpaceInt = printTypeSizeListThisWeek.get(counter).getFontCharsetSpace();
                        laneSpaceInt = printTypeSizeListThisWeek.get(counter).getLaneSpace();
                    }
                }
            }
            Timber.d("onFragmentInteraction-> get Print Type Size Record - This Week, values are set, record");
            /* format this week bill for print, set precision to 2 */
            String thisWeekWithPrecision = NumberHelper.formatNumberStringResult(false, 2, Double.toString(thisWeekBill));
            Timber.d(" printRequestForPayment -> this week bill: %s", thisWeekWithPrecision);
            if (BluetoothPrintActivity.isIsPrinterUsingCPCL()){
                frag.printTextUsingCPCL((getString(R.string.this_week) + " " + thisWeekWithPrecision), fontStr, fontSizeStr, textAlignStr, inputXPositionStr, inputYPositionStr,
                        fontMagnifyStr, maxLabelSizeStr, labelOffsetStr, maxLabelHeightStr, fontBoldSizeStr, "0");
            }else{
                setPrinterTextSettings(frag, 1, 2, 0, 0, false, 0, 0);
                Timber.d("printRequestForPayment -> Set text value for This Week, NOT CPCL");
                frag.printText((getString(R.string.this_week) + " " + thisWeekWithPrecision));
            }
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> Print, print This Week, Exception: \n" + e.getLocalizedMessage());
        }
        /* print amount due */
        try {
            if (printTypeSizeListAmountDue != null) {
                if (!printTypeSizeListAmountDue.isEmpty()) {
                    for (int counter = 0; counter < printTypeSizeListAmountDue.size(); counter++) {
                        fontStr = printTypeSizeListAmountDue.get(counter).getFont();
                        fontSizeStr = printTypeSizeListAmountDue.get(counter).getFontSize();
                        textAlignStr = printTypeSizeListAmountDue.get(counter).getTextAlign();
                        inputXPositionStr = printTypeSizeListAmountDue.get(counter).getInputXPosition();
                        inputYPositionStr = printTypeSizeListAmountDue.get(counter).getInputYPosition();
                        fontMagnifyStr = printTypeSizeListAmountDue.get(counter).getFontMagnify();
                        maxLabelSizeStr = printTypeSizeListAmountDue.get(counter).getMaxLabelSize();
                        labelOffsetStr = printTypeSizeListAmountDue.get(counter).getLabelOffset();
                        maxLabelHeightStr = printTypeSizeListAmountDue.get(counter).getMaxLabelHeight();
                        fontBoldSizeStr = printTypeSizeListAmountDue.get(counter).getFontBoldSize();
                        splitAfterChInt = printTypeSizeListAmountDue.get(counter).getSplitAfterCh();
                        fontCharSetInt = printTypeSizeListAmountDue.get(counter).getFontCharset();
                        fontCharSetSpaceInt = printTypeSizeListAmountDue.get(counter).getFontCharsetSpace();
                        laneSpaceInt = printTypeSizeListAmountDue.get(counter).getLaneSpace();
                    }
                }
            }
            Timber.d("onFragmentInteraction-> get Print Type Size Record - Amount Due, values are set, record");
            if (BluetoothPrintActivity.isIsPrinterUsingCPCL()){
                // Prints the clamped amount due, so it never shows below 0.00.
                frag.printTextUsingCPCL((getString(R.string.amount_due) + " " + amountDueWithPrecision), fontStr, fontSizeStr, textAlignStr, inputXPositionStr, inputYPositionStr,
                        fontMagnifyStr, maxLabelSizeStr, labelOffsetStr, maxLabelHeightStr, fontBoldSizeStr, "0");
            }else{
                setPrinterTextSettings(frag, 1, 2, 0, 0, false, 0, 0);
                Timber.d("printRequestForPayment -> Set text value for Amount Due, NOT CPCL");
                frag.printText((getString(R.string.amount_due) + " " + amountDueWithPrecision));
            }
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> Print, print Amount Due, Exception: \n" + e.getLocalizedMessage());
        }
        try {
            if (isPrinterUsingCPCL) {
                frag.moveToNewLineUsingCPCL("30");
            } else {
                // The non-CPCL gap here is a newline followed by a space, not a bare newline.
                frag.printText("\n ");
            }
        } catch (Exception e) {
            Timber.e("onFragmentInteraction-> print line space after ..., Exception:\n %s", e.getLocalizedMessage());
        }
        /* print thank you */
        try {
            if (printTypeSizeListThankYou != null) {
                if (!printTypeSizeListThankYou.isEmpty()) {
                    for (int counter = 0; counter < printTypeSizeListThankYou.size(); counter++) {
                        fontStr = printTypeSizeListThankYou.get(counter).getFont();
                        fontSizeStr = printTypeSizeListThankYou.get(counter).getFontSize();
                        textAlignStr = printTypeSizeListThankYou.get(counter).getTextAlign();
                        inputXPositionStr = printTypeSizeListThankYou.get(counter).getInputXPosition();
                        inputYPositionStr = printTypeSizeListThankYou.get(counter).getInputYPosition();
                        fontMagnifyStr = printTypeSizeListThankYou.get(counter).getFontMagnify();
                        maxLabelSizeStr = printTypeSizeListThankYou.get(counter).getMaxLabelSize();
                        labelOffsetStr = printTypeSizeListThankYou.get(counter).getLabelOffset();
                        maxLabelHeightStr = printTypeSizeListThankYou.get(counter).getMaxLabelHeight();
                        fontBoldSizeStr = printTypeSizeListThankYou.get(counter).getFontBoldSize();
                        splitAfterChInt = printTypeSizeListThankYou.get(counter).getSplitAfterCh();
                        fontCharSetInt = printTypeSizeListThankYou.get(counter).getFontCharset();
                        fontCharSetSpaceInt = printTypeSizeListThankYou.get(counter).getFontCharsetSpace();
                        laneSpaceInt = printTypeSizeListThankYou.get(counter).getLaneSpace();
                    }
                }
            }
            Timber.d("onFragmentInteraction-> get Print Type Size Record - Thank You for, values are set, record");
            if (BluetoothPrintActivity.isIsPrinterUsingCPCL()){
                frag.printTextUsingCPCL((getString(R.string.thank_you_for_your_custom)), fontStr, fontSizeStr, textAlignStr, inputXPositionStr, inputYPositionStr,
                        fontMagnifyStr, maxLabelSizeStr, labelOffsetStr, maxLabelHeightStr, fontBoldSizeStr, "0");
            }else{
                setPrinterTextSettings(frag, 1, 2, 0, 0, false, 0, 0);
                Timber.d("printRequestForPayment -> Set text value for Amount Due, NOT CPCL");
                frag.printText((getString(R.string.thank_you_for_your_custom)));
            }
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> Print, print Thank You for, Exception: \n" + e.getLocalizedMessage());
        }
        try {
            if (isPrinterUsingCPCL) {
                // Larger final gap after the last line: "100" for CPCL, two newlines otherwise.
                frag.moveToNewLineUsingCPCL("100");
            } else {
                frag.printText("\n \n ");
            }
        } catch (Exception e) {
            Timber.e("onFragmentInteraction-> print line space after ..., Exception:\n %s", e.getLocalizedMessage());
        }
        try {
            // The CPCL flag is cleared after every request for payment. The next print starts on
            // the non-CPCL path unless the flag is set again before it runs.
            BluetoothPrintActivity.setIsPrinterUsingCPCL(false);
            Timber.d("printRequestForPayment-> set default value after print request for payment, \nisPrinterUsingCPCL: %s", BluetoothPrintActivity.isIsPrinterUsingCPCL());
        } catch (Exception e) {
            Timber.d("printRequestForPayment-> set default value after print request for payment, isPrinterUsingCPCL \nException: \n" + e.getLocalizedMessage());
        }
        try {
            Timber.d(" onFragmentInteraction -> get log, after print, request for payment, \nisPrinterUsingCPCL: %s", BluetoothPrintActivity.isIsPrinterUsingCPCL());
        } catch (Exception e) {
            Timber.d(" onFragmentInteraction -> get log, after print, request for payment, isPrinterUsingCPCL \nException: \n" + e.getLocalizedMessage());
        }
    }
    //endregion request for payment print

    //endregion methods


    /**
     * Prints, in order: the title, date, round name, customer name and URN, daily product
     * breakdown, balance brought forward, This Week, Amount Due and thank-you lines. Each data
     * read and each section has its own try, so a null customer or a failing getter only puts
     * defaults ("N/A", "0.00", empty) into the affected lines, and a failing section is skipped
     * while the rest still prints. The method ends by resetting the static CPCL flag to false.
     */
    private void printRequestForPaymentDailyBreakdown(BluetoothPrintFragment fragment, Customer customer){
        Timber.d("printRequestForPaymentDailyBreakdown");
        Integer printTypeId = 50;
        Integer defaultFont = 3;
        Integer defaultTextAlign = 0;
        Integer defaultInputXPosition = 0;
        List<ScreenLine> listSLs; //list of lines ready to be written
        listSLs = new ArrayList<>();
        String urn = "N/A";
        String urnFormatted = "N/A";
        // Each customer field is read in its own try so that one failing getter does not leave the
        // other fields unread.
        try{
            urn = customer.getURN();

            // Only a numeric URN is formatted for printing. A non-numeric one prints as "URN:
            // N/A", while urn keeps its raw value for the delivery-day lookup.
            if (urn != null && !urn.isEmpty()){
                Timber.d(" printRequestForPayment-> urn is not null ");
                if (NumberHelper.isStringNumeric(urn)){
                    urnFormatted = NumberHelper.formatNumberStringResult(true, 0, urn);
                    Timber.d(" printRequestForPayment-> formatted urn: %s", urn);
                }
                else{
                    urnFormatted = "N/A";
                }
            }
            else{
                urn = "N/A";
                urnFormatted = "N/A";
            }
        } catch (Exception e) {
            // A failure here leaves urn and urnFormatted at "N/A", which also turns off the daily
            // breakdown further down.
            Timber.e(" printRequestForPayment-> get urn without front zeros, \nException:  %s", e.getLocalizedMessage());
        }

        String customerBalanceBFDate = "N/A";
        try{
            String customerBalanceBroughtForwardDate = customer.getBFDate();

            // The stored date is parsed with the sdf__yyyy_MM_dd pattern and reprinted with
            // sdf__EEE_dd_MM_yyyy. A null, empty or unparsable value leaves the balance line
            // ending in "on N/A".
            if (customerBalanceBroughtForwardDate != null && !customerBalanceBroughtForwardDate.isEmpty()){
                Date date = DateHelper.strToDate(customerBalanceBroughtForwardDate, DateHelper.sdf__yyyy_MM_dd);
                customerBalanceBFDate = DateHelper.sdf__EEE_dd_MM_yyyy.format(date);
                Timber.d(" printRequestForPayment-> get customer balance BF date: %s", customerBalanceBFDate);
            }
            else{
                customerBalanceBFDate = "N/A";
            }
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> get customer balance BF date, Exception: \n" + e.getLocalizedMessage());
        }


        String nowDateTimeOnThisDevice;
        // The stamp comes from the device clock at print time, not from the current delivery date
        // held in the system parameters.
        nowDateTimeOnThisDevice = DateHelper.sdf__EEE_dd_MM_yyyy_HH_mm_ss.format(new Date());

        //prepare all needed values
        String strRoundName = "";
        String strOrganisation = "";
        String strAccountName = "";
        String strInvoiceFreqCode = "";
        String invoiceFrequencyText = "";
        String strBalanceBroughtForward = "0.00";
        String sThisWeekBill;
        String amountDueFormatted;

        try{
            strRoundName = SystemParameterHelper.getSystemParameterRoundName();
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> get Round Name, Exception: \n" + e.getLocalizedMessage());
        }
        // With a null customer, each of these getters fails on its own and leaves its field empty.
        // The customer line then falls back to the account name, or in CPCL mode is left out.
        try{
            strOrganisation = customer.getOrganisation();
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> get organisation name, Exception: \n" + e.getLocalizedMessage());
        }
        try{
            strAccountName = customer.getAccountName();
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> get Account name, Exception: \n" + e.getLocalizedMessage());
        }
        //Invoice Frequency
        try {
            strInvoiceFreqCode = customer.getInvoiceFrequencyCode();
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> get Account name, Exception: \n" + e.getLocalizedMessage());
        }
        // A code of "W" gives " (W) ", which is appended after the organisation or account name on
        // the customer line.
        invoiceFrequencyText = " " + "(" + strInvoiceFreqCode + ")" + " ";

        double dBalanceBroughtForward = 0D;
        try {
            dBalanceBroughtForward = customer.getBalanceBF();
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> get Balance B/FWD, Exception: \n" + e.getLocalizedMessage());
        }
        try{
            // The double is turned into text before formatting. Double.toString switches to
            // exponent form from 10^7 upwards (10000000.0 becomes "1.0E7"), and that is the string
            // the formatter receives. If formatting throws, the balance prints as "0.00".
            strBalanceBroughtForward = NumberHelper.formatNumberStringResult(false,2,Double.toString(dBalanceBroughtForward));
            Timber.d(" printRequestForPayment -> valueWithPrecision: %s", strBalanceBroughtForward);
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> get Formatted Balance Brought Forward, Exception: \n" + e.getLocalizedMessage());
        }
        try{
            Customer.customerAmount(customer, 4, cashCurrent);
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> get This Week Bill, Exception: \n" + e.getLocalizedMessage());
        }
        // If customerAmount throws, the amount due stays at zero and prints as such.
        double amountDue = 0;
        try{
            amountDue = Customer.customerAmount(customer, 6, cashCurrent);
            // A credit (negative) amount due prints as zero instead of a minus figure. The
            // brought-forward balance is not clamped, so it can still print below zero.
            if (amountDue<0){
                amountDue = 0;
                Timber.d(" printRequestForPayment -> Amount due is negative number: %s", amountDue);
            }
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> get Amount Due, Exception: \n" + e.getLocalizedMessage());
        }
        amountDueFormatted = "0.00";
        try{
            // Same conversion as for the balance: the clamped double goes through Double.toString
            // first. If formatting throws, "0.00" is printed.
            amountDueFormatted = NumberHelper.formatNumberStringResult(false,2,Double.toString(amountDue));
            Timber.d(" printRequestForPayment -> Amount due with precision: %s", amountDueFormatted);
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> get Formatted Amount Due, Exception: \n" + e.getLocalizedMessage());
        }

        String customerDeliveryDays = null;
        Date currentD = null;
        Date weekEndingDate = null;
        // -1 means the week type was not loaded, and the product-loop guard tests for it; a real
        // week type must never be -1.
        Integer weekTypeInt = -1;
        DairyWeek dairyWeek = null;
        // "N/A" is the marker set when the customer has no URN, and this guard keeps the
        // delivery-day and week lookups from running for such customers. The raw urn is used here,
        // not urnFormatted, so a non-numeric URN still gets its breakdown even though its printed
        // URN reads N/A.
        if (urn!=null && !urn.isEmpty() && !urn.equalsIgnoreCase("N/A")){

            // These lookups share one try. If one throws, those after it keep their initial null
            // or -1, and the guard before the product loop then skips the breakdown.
            try {
                currentD = SystemParameterHelper.getDateSystemParameterCurrentDeliveryDate();
                weekEndingDate = SystemParameterHelper.getDateSystemParameterWeekEndingDate();
            //getting customer delivery days
                customerDeliveryDays = Customer.getCustomerDeliveryDays(urn);
                weekTypeInt = SystemParameterHelper.getIntSystemParameterWeekType();
                dairyWeek = new DairyWeek(weekTypeInt);
                Timber.d("printRequestForPaymentDailyBreakdown-> get all crucial data for the product loop new method");
            } catch (Exception e) {
                Timber.e("printRequestForPaymentDailyBreakdown-> get all crucial data for the product loop new method, Exception:\n %s", e.getLocalizedMessage());
            }
        }


        //getting all values from printsize table.
        ArrayList<PrintTypeSize> alpts_Title = null;
        try{
            // Sections are matched by report name and section name strings, which must equal the
            // PrintTypeSize rows exactly. If the lookup throws or returns null, the ArrayList copy
            // fails as well (a null source throws NullPointerException), the list stays null and
            // the section prints with earlier settings.
            alpts_Title = new ArrayList<PrintTypeSize>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Request for Payment Daily Breakdown","Title"));
            Timber.d("printRequestForPayment-> get Print Type Size Record - Title, record");
        } catch (Exception e) {
            Timber.e("printRequestForPayment-> fill in the Title list with Print Type Size Data ,  Exception:\n %s",e.getLocalizedMessage());
        }
        ArrayList<PrintTypeSize> alpts_Date = null;
        try{
            alpts_Date = new ArrayList<PrintTypeSize>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Request for Payment Daily Breakdown","Date"));
            Timber.d("printRequestForPayment-> get Print Type Size Record - Date, record");
        } catch (Exception e) {
            Timber.e("printRequestForPayment-> fill in the Date list with Print Type Size Data ,  Exception:\n %s",e.getLocalizedMessage());
        }
        ArrayList<PrintTypeSize> alpts_RoundName = null;
        try{
            alpts_RoundName = new ArrayList<PrintTypeSize>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Request for Payment Daily Breakdown","Round Name"));
            Timber.d("printRequestForPayment-> get Print Type Size Record - Round Name, record");
        } catch (Exception e) {
            Timber.e("printRequestForPayment-> fill in the Round Name list with Print Type Size Data ,  Exception:\n %s",e.getLocalizedMessage());
        }
        ArrayList<PrintTypeSize> alpts_CustomerDetails = null;
        try{
            alpts_CustomerDetails = new ArrayList<PrintTypeSize>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Request for Payment Daily Breakdown","Customer Details"));
            Timber.d("printRequestForPayment-> get Print Type Size Record - Customer Details, record");
        } catch (Exception e) {
            Timber.e("printRequestForPayment-> fill in the Customer Details list with Print Type Size Data ,  Exception:\n %s",e.getLocalizedMessage());
        }
        ArrayList<PrintTypeSize> alpts_BalanceBforward = null;
        try{
            alpts_BalanceBforward = new ArrayList<PrintTypeSize>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Request for Payment Daily Breakdown","Balance B/FWD"));
            Timber.d("printRequestForPayment-> get Print Type Size Record - Balance B/FWD, record");
        } catch (Exception e) {
            Timber.e("printRequestForPayment-> fill in the Balance B/FWD list with Print Type Size Data ,  Exception:\n %s",e.getLocalizedMessage());
        }
        ArrayList<PrintTypeSize> alpts_AmountPaidby = null;
        try{
            alpts_AmountPaidby = new ArrayList<PrintTypeSize>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Request for Payment Daily Breakdown","Amount Paid by"));
            Timber.d("printRequestForPayment-> get Print Type Size Record - Amount Paid by, record");
        } catch (Exception e) {
            Timber.e("printRequestForPayment-> fill in the Amount Paid by list with Print Type Size Data ,  Exception:\n %s",e.getLocalizedMessage());
        }
        ArrayList<PrintTypeSize> alpts_ThisWeek = null;
        try{
            alpts_ThisWeek = new ArrayList<PrintTypeSize>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Request for Payment Daily Breakdown","This Week"));
            Timber.d("printRequestForPayment-> get Print Type Size Record - This Week, record");
        } catch (Exception e) {
            Timber.e("printRequestForPayment-> fill in the This Week list with Print Type Size Data ,  Exception:\n %s",e.getLocalizedMessage());
        }
        ArrayList<PrintTypeSize> alpts_AmountDue = null;
        try{
            alpts_AmountDue = new ArrayList<PrintTypeSize>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Request for Payment Daily Breakdown","Amount Due"));
            Timber.d("printRequestForPayment-> get Print Type Size Record - Amount Due, record");
        } catch (Exception e) {
            Timber.e("printRequestForPayment-> fill in the Amount Due list with Print Type Size Data ,  Exception:\n %s",e.getLocalizedMessage());
        }
        ArrayList<PrintTypeSize> alpts_ThankYou = null;
        try{
            alpts_ThankYou = new ArrayList<PrintTypeSize>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Request for Payment Daily Breakdown","Thank You"));
            Timber.d("printRequestForPayment-> get Print Type Size Record - Thank You, record");
        } catch (Exception e) {
            Timber.e("printRequestForPayment-> fill in the Thank You list with Print Type Size Data ,  Exception:\n %s",e.getLocalizedMessage());
        }

        //!!Start Printing!
        //print interim measures
        try{
            // Only logs the flag. Each section reads it again, so a change while this method runs
            // would switch the remaining sections to the other mode.
            Timber.d(" onFragmentInteraction -> get log, before request for payment print, request for payment, \nisPrinterUsingCPCL: " + BluetoothPrintActivity.isIsPrinterUsingCPCL());
        }catch (Exception e) {
            Timber.d(" onFragmentInteraction -> get log, before request for payment print, request for payment, isPrinterUsingCPCL \nException: \n" + e.getLocalizedMessage());
        }

        //print settings are shared by all blocks below, a block without its own list keeps the previous settings
        String font = "0";
        String fontSize = "2";
        String fontMagnify = "2";//!!vertical_mult	2	printout height multiplier
        String textAlign = "1";//!!0-left, 1-centre, 2-right
        String inputXPosition = "10";//!!horizontal start position for text field.
        String inputYPosition = "10";//!!vertical start position for text field.
        String maxLabelSize = "1";//!!The number of chars in the longest label ({label_size})passed to the command
        String labelOffset = "0";//!!number of characters that must be added to {label_size} \n (with optional sign)(legacy has this setting in a negative value, \nnew has it in a positive value)
        String maxLabelHeight = "45";//!!maximum height in dots for a label field \n (divided by the vertical multiplier value set in tsc_set_up command (max integer 64))
        String fontBoldSize = "3";//!!For the above param: val "0" is no BOLD, else use value from 1 to 8 for different bold personalities.(user dependent)
        Integer legacySplitAfterCh = 0;//only used in legacy printing(old way), reference hint for the line printing, after how many chars to split the line when printing. Not being capable to specify the line end nicely, when splitting into next line. This way you can decide at which char the line should split itself. Should not be used in CPCL as the \n \t commands are used to get the same effect.
        Integer fontCharset = 0;//only used in legacy printing(old way), reference hint for the line printing, using different font charsets
        Integer fontCharsetSpace = 0;//only used in legacy printing(old way), reference hint for the line printing, using different default font charsets between single/multiple words
        Integer laneSpace = 0;//read from the printsize table, a fixed "0" is passed to the printer

         // !!Receipt Title!! ALL THE CALCULATIONS BEFORE THIS CODE BLOCK
        try{
            //set parameters from list alpts_Title (if list is present)
            if (alpts_Title != null && !alpts_Title.isEmpty()){
                // Each pass overwrites every setting, so with several matching records only the
                // last one takes effect. An empty or null list leaves the settings from the
                // previous section in place.
                for (int i = 0; i < alpts_Title.size(); i++){
                    font = alpts_Title.get(i).getFont();
                    fontSize = alpts_Title.get(i).getFontSize();
                    textAlign = alpts_Title.get(i).getTextAlign();//!!0-left, 1-centre, 2-right
                    inputXPosition = alpts_Title.get(i).getInputXPosition();//!!horizontal start position for text field.
                    inputYPosition = alpts_Title.get(i).getInputYPosition();//!!vertical start position for text field.
                    fontMagnify = alpts_Title.get(i).getFontMagnify();
                    maxLabelSize = alpts_Title.get(i).getMaxLabelSize();//!!The number of chars in the longest label ({label_size})passed to the command
                    labelOffset = alpts_Title.get(i).getLabelOffset();//!!number of characters that must be added to {label_size} \n (with optional sign)(legacy has this setting in a negative value, \nnew has it in a positive value)
                    maxLabelHeight = alpts_Title.get(i).getMaxLabelHeight();//!!maximum height in dots for a label field \n (divided by the vertical multiplier value set in tsc_set_up command (max integer 64))
                    fontBoldSize = alpts_Title.get(i).getFontBoldSize();//!!For the above param: val "0" is no BOLD, else use value from 1 to 8 for different bold personalities.(user dependent)
                    legacySplitAfterCh = alpts_Title.get(i).getSplitAfterCh();//only used in legacy printing(old way), reference hint for the line printing, after how many chars to split the line when printing. Not being capable to specify the line end nicely, when splitting into next line. This way you can decide at which char the line should split itself. Should not be used in CPCL as the \n \t commands are used to get the same effect.
                    fontCharset = alpts_Title.get(i).getFontCharset();//only used in legacy printing(old way), reference hint for the line printing, using different font charsets
                    fontCharsetSpace = alpts_Title.get(i).getFontCharsetSpace();//only used in legacy printing(old way), reference hint for the line printing, using different default font charsets between single/multiple words
                    laneSpace = alpts_Title.get(i).getLaneSpace(); //gets lane space setting.
                }
            }
            Timber.d("onFragmentInteraction-> get Print Type Size Record - Title, values are set, record");

            // In legacy mode the table settings are ignored and fixed ones are sent instead: align
            // 1 (centre), size 2, no lane spaces, no underline, not bold, default speed and
            // temperature.
            if (!BluetoothPrintActivity.isIsPrinterUsingCPCL()){
                //printing with legacy method
                //method signature: public void setPrinterTextSettings(BluetoothPrintFragment fragment, int align, int fSize, int laneSpaces, int underlineType, boolean boldSetting, int printingSpeedLevel, int printingTemperature)
                setPrinterTextSettings(fragment, 1, 2, 0, 0,false, 0, 0 );
                Timber.d("printRequestForPayment -> Set text value for title and date, NOT CPCL");
                //print text of this line item with color and size. Pass the text you want to print out as the only parameter.
                fragment.printText(getString(R.string.request_for_payment_daily_breakdown));
            } else{
                //print using CPCL
                fragment.printTextUsingCPCL( getString(R.string.request_for_payment_daily_breakdown),font, fontSize, textAlign,
                        inputXPosition, inputYPosition, fontMagnify, maxLabelSize,  labelOffset,
                        maxLabelHeight, fontBoldSize, "0");
            }

        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> Print, print Title, Exception: \n" + e.getLocalizedMessage());
        }

        //Current Date
        try{
            //set parameters from list alpts_Date (if list is present)
            if (alpts_Date != null && !alpts_Date.isEmpty()){
                // Same rule as the title: the last Date record wins, and with no record the
                // title's settings carry over.
                for (int i = 0; i < alpts_Date.size(); i++){
                    font = alpts_Date.get(i).getFont();
                    fontSize = alpts_Date.get(i).getFontSize();
                    textAlign = alpts_Date.get(i).getTextAlign();//!!0-left, 1-centre, 2-right
                    inputXPosition = alpts_Date.get(i).getInputXPosition();//!!horizontal start position for text field.
                    inputYPosition = alpts_Date.get(i).getInputYPosition();//!!vertical start position for text field.
                    fontMagnify = alpts_Date.get(i).getFontMagnify();
                    maxLabelSize = alpts_Date.get(i).getMaxLabelSize();//!!The number of chars in the longest label ({label_size})passed to the command
                    labelOffset = alpts_Date.get(i).getLabelOffset();//!!number of characters that must be added to {label_size} \n (with optional sign)(legacy has this setting in a negative value, \nnew has it in a positive value)
                    maxLabelHeight = alpts_Date.get(i).getMaxLabelHeight();//!!maximum height in dots for a label field \n (divided by the vertical multiplier value set in tsc_set_up command (max integer 64))
                    fontBoldSize = alpts_Date.get(i).getFontBoldSize();//!!For the above param: val "0" is no BOLD, else use value from 1 to 8 for different bold personalities.(user dependent)
                    legacySplitAfterCh = alpts_Date.get(i).getSplitAfterCh();//only used in legacy printing(old way), reference hint for the line printing, after how many chars to split the line when printing. Not being capable to specify the line end nicely, when splitting into next line. This way you can decide at which char the line should split itself. Should not be used in CPCL as the \n \t commands are used to get the same effect.
                    fontCharset = alpts_Date.get(i).getFontCharset();//only used in legacy printing(old way), reference hint for the line printing, using different font charsets
                    fontCharsetSpace = alpts_Date.get(i).getFontCharsetSpace();//only used in legacy printing(old way), reference hint for the line printing, using different default font charsets between single/multiple words
                    laneSpace = alpts_Date.get(i).getLaneSpace(); //gets lane space setting.
                }
            }
            Timber.d("onFragmentInteraction-> get Print Type Size Record - Date, values are set, record");

            if (BluetoothPrintActivity.isIsPrinterUsingCPCL()){
                //print using CPCL
                fragment.printTextUsingCPCL( nowDateTimeOnThisDevice,font, fontSize, textAlign,
                        inputXPosition, inputYPosition, fontMagnify, maxLabelSize,  labelOffset,
                        maxLabelHeight, fontBoldSize, "0");
            } else {
                //print with legacy
                setPrinterTextSettings(fragment, 1, 2, 0, 0,false, 0, 0 );
                Timber.d("printRequestForPayment -> Set text value for date, NOT CPCL");
                //print text of this line item with color and size. Pass the text you want to print out as the only parameter.
                fragment.printText(nowDateTimeOnThisDevice);
            }



        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> Print, print Date, Exception: \n" + e.getLocalizedMessage());
        }

        //Round Name
        try{
            //set parameters from list alpts_RoundName (if list is present)
            if (alpts_RoundName != null && !alpts_RoundName.isEmpty()){
                // Last Round Name record wins; with none, the date's settings are reused.
                for (int i = 0; i < alpts_RoundName.size(); i++){
                    font = alpts_RoundName.get(i).getFont();
                    fontSize = alpts_RoundName.get(i).getFontSize();
                    textAlign = alpts_RoundName.get(i).getTextAlign();//!!0-left, 1-centre, 2-right
                    inputXPosition = alpts_RoundName.get(i).getInputXPosition();//!!horizontal start position for text field.
                    inputYPosition = alpts_RoundName.get(i).getInputYPosition();//!!vertical start position for text field.
                    fontMagnify = alpts_RoundName.get(i).getFontMagnify();
                    maxLabelSize = alpts_RoundName.get(i).getMaxLabelSize();//!!The number of chars in the longest label ({label_size})passed to the command
                    labelOffset = alpts_RoundName.get(i).getLabelOffset();//!!number of characters that must be added to {label_size} \n (with optional sign)(legacy has this setting in a negative value, \nnew has it in a positive value)
                    maxLabelHeight = alpts_RoundName.get(i).getMaxLabelHeight();//!!maximum height in dots for a label field \n (divided by the vertical multiplier value set in tsc_set_up command (max integer 64))
                    fontBoldSize = alpts_RoundName.get(i).getFontBoldSize();//!!For the above param: val "0" is no BOLD, else use value from 1 to 8 for different bold personalities.(user dependent)
                    legacySplitAfterCh = alpts_RoundName.get(i).getSplitAfterCh();//only used in legacy printing(old way), reference hint for the line printing, after how many chars to split the line when printing. Not being capable to specify the line end nicely, when splitting into next line. This way you can decide at which char the line should split itself. Should not be used in CPCL as the \n \t commands are used to get the same effect.
                    fontCharset = alpts_RoundName.get(i).getFontCharset();//only used in legacy printing(old way), reference hint for the line printing, using different font charsets
                    fontCharsetSpace = alpts_RoundName.get(i).getFontCharsetSpace();//only used in legacy printing(old way), reference hint for the line printing, using different default font charsets between single/multiple words
                    laneSpace = alpts_RoundName.get(i).getLaneSpace(); //gets lane space setting.
                }
            }
            Timber.d("onFragmentInteraction-> get Print Type Size Record - Round Name, values are set, record");

            if (BluetoothPrintActivity.isIsPrinterUsingCPCL()){
                // The round name line is dropped entirely when the parameter is null or empty, in
                // both print modes. The legacy settings are still sent first.
                if (strRoundName!=null && !strRoundName.isEmpty()){
                    //use cpcl
                    fragment.printTextUsingCPCL( "Round Name: " + strRoundName,font, fontSize, textAlign,
                            inputXPosition, inputYPosition, fontMagnify, maxLabelSize,  labelOffset,
                            maxLabelHeight, fontBoldSize, "0");
                }
            } else {
                //!!print using old method
                setPrinterTextSettings(fragment, 1, 2, 0, 0,false, 0, 0 );
                Timber.d("printRequestForPayment -> Set text value for round name, NOT CPCL");
                if (strRoundName!=null && !strRoundName.isEmpty()){
                    fragment.printText("Round Name: " + strRoundName);
                }
            }
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> Print, print Date, Exception: \n" + e.getLocalizedMessage());
        }

        try {
            // Spacer between sections: CPCL moves down by "30", legacy sends a newline. The same
            // pattern separates every later section, and a failure here only loses the gap.
            if (isPrinterUsingCPCL){
                //print using CPCL
                fragment.moveToNewLineUsingCPCL("30");
            } else {
                fragment.printText("\n");
            }
        } catch (Exception e){
            Timber.e("onFragmentInteraction-> print line space after ..., Exception:\n %s", e.getLocalizedMessage());
        }

        //Organisation or Name of the customer
        try{
            //set parameters from list alpts_CustomerDetails (if list is present)
            if (alpts_CustomerDetails != null && !alpts_CustomerDetails.isEmpty()){
                // Last Customer Details record wins; with none, the round name's settings are
                // reused.
                for (int i = 0; i < alpts_CustomerDetails.size(); i++){
                    font = alpts_CustomerDetails.get(i).getFont();
                    fontSize = alpts_CustomerDetails.get(i).getFontSize();
                    textAlign = alpts_CustomerDetails.get(i).getTextAlign();//!!0-left, 1-centre, 2-right
                    inputXPosition = alpts_CustomerDetails.get(i).getInputXPosition();//!!horizontal start position for text field.
                    inputYPosition = alpts_CustomerDetails.get(i).getInputYPosition();//!!vertical start position for text field.
                    fontMagnify = alpts_CustomerDetails.get(i).getFontMagnify();
                    maxLabelSize = alpts_CustomerDetails.get(i).getMaxLabelSize();//!!The number of chars in the longest label ({label_size})passed to the command
                    labelOffset = alpts_CustomerDetails.get(i).getLabelOffset();//!!number of characters that must be added to {label_size} \n (with optional sign)(legacy has this setting in a negative value, \nnew has it in a positive value)
                    maxLabelHeight = alpts_CustomerDetails.get(i).getMaxLabelHeight();//!!maximum height in dots for a label field \n (divided by the vertical multiplier value set in tsc_set_up command (max integer 64))
                    fontBoldSize = alpts_CustomerDetails.get(i).getFontBoldSize();//!!For the above param: val "0" is no BOLD, else use value from 1 to 8 for different bold personalities.(user dependent)
                    legacySplitAfterCh = alpts_CustomerDetails.get(i).getSplitAfterCh();//only used in legacy printing(old way), reference hint for the line printing, after how many chars to split the line when printing. Not being capable to specify the line end nicely, when splitting into next line. This way you can decide at which char the line should split itself. Should not be used in CPCL as the \n \t commands are used to get the same effect.
                    fontCharset = alpts_CustomerDetails.get(i).getFontCharset();//only used in legacy printing(old way), reference hint for the line printing, using different font charsets
                    fontCharsetSpace = alpts_CustomerDetails.get(i).getFontCharsetSpace();//only used in legacy printing(old way), reference hint for the line printing, using different default font charsets between single/multiple words
                    laneSpace = alpts_CustomerDetails.get(i).getLaneSpace(); //gets lane space setting.
                }
            }
            Timber.d("onFragmentInteraction-> get Print Type Size Record - Customer Details - organization, values are set, record");

            if (!BluetoothPrintActivity.isIsPrinterUsingCPCL()){
                //printing with legacy method
                //method signature: public void setPrinterTextSettings(BluetoothPrintFragment fragment, int align, int fSize, int laneSpaces, int underlineType, boolean boldSetting, int printingSpeedLevel, int printingTemperature)
                setPrinterTextSettings(fragment, 0, 2, 0, 0,false, 0, 0 );
                Timber.d("printRequestForPayment -> Set text value for organization name and urn, NOT CPCL");
                // The organisation takes precedence and the account name is the fallback. In CPCL
                // mode the line is left out when both are empty.
                if (strOrganisation!=null && !strOrganisation.isEmpty()){
                    fragment.printText(strOrganisation + invoiceFrequencyText);
                } else {
                    //substitute organisation with account name
                    fragment.printText(strAccountName + invoiceFrequencyText);
                }
            } else {
                //!!print using cpcl
                if (strOrganisation!=null && !strOrganisation.isEmpty()){
                    //use organisation
                    fragment.printTextUsingCPCL( strOrganisation + invoiceFrequencyText, font, fontSize, textAlign,
                            inputXPosition, inputYPosition, fontMagnify, maxLabelSize,  labelOffset,
                            maxLabelHeight, fontBoldSize, "0");
                } else if (strAccountName!=null && !strAccountName.isEmpty()){
                    //substitute organisation with account name
                    fragment.printTextUsingCPCL( strAccountName + invoiceFrequencyText, font, fontSize, textAlign,
                            inputXPosition, inputYPosition, fontMagnify, maxLabelSize,  labelOffset,
                            maxLabelHeight, fontBoldSize, "0");
                }
            }
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> Print, print Customer Details - account name, Exception: \n" + e.getLocalizedMessage());
        }

        //URN
        try{
            //set parameters from list alpts_CustomerDetails (if list is present)
            if (alpts_CustomerDetails != null && !alpts_CustomerDetails.isEmpty()){
                // The Customer Details records are read again here, so the URN line always gets
                // the same settings as the organisation line.
                for (int i = 0; i < alpts_CustomerDetails.size(); i++){
                    font = alpts_CustomerDetails.get(i).getFont();
                    fontSize = alpts_CustomerDetails.get(i).getFontSize();
                    textAlign = alpts_CustomerDetails.get(i).getTextAlign();//!!0-left, 1-centre, 2-right
                    inputXPosition = alpts_CustomerDetails.get(i).getInputXPosition();//!!horizontal start position for text field.
                    inputYPosition = alpts_CustomerDetails.get(i).getInputYPosition();//!!vertical start position for text field.
                    fontMagnify = alpts_CustomerDetails.get(i).getFontMagnify();
                    maxLabelSize = alpts_CustomerDetails.get(i).getMaxLabelSize();//!!The number of chars in the longest label ({label_size})passed to the command
                    labelOffset = alpts_CustomerDetails.get(i).getLabelOffset();//!!number of characters that must be added to {label_size} \n (with optional sign)(legacy has this setting in a negative value, \nnew has it in a positive value)
                    maxLabelHeight = alpts_CustomerDetails.get(i).getMaxLabelHeight();//!!maximum height in dots for a label field \n (divided by the vertical multiplier value set in tsc_set_up command (max integer 64))
                    fontBoldSize = alpts_CustomerDetails.get(i).getFontBoldSize();//!!For the above param: val "0" is no BOLD, else use value from 1 to 8 for different bold personalities.(user dependent)
                    legacySplitAfterCh = alpts_CustomerDetails.get(i).getSplitAfterCh();//only used in legacy printing(old way), reference hint for the line printing, after how many chars to split the line when printing. Not being capable to specify the line end nicely, when splitting into next line. This way you can decide at which char the line should split itself. Should not be used in CPCL as the \n \t commands are used to get the same effect.
                    fontCharset = alpts_CustomerDetails.get(i).getFontCharset();//only used in legacy printing(old way), reference hint for the line printing, using different font charsets
                    fontCharsetSpace = alpts_CustomerDetails.get(i).getFontCharsetSpace();//only used in legacy printing(old way), reference hint for the line printing, using different default font charsets between single/multiple words
                    laneSpace = alpts_CustomerDetails.get(i).getLaneSpace(); //gets lane space setting.
                }
            }
            Timber.d("onFragmentInteraction-> get Print Type Size Record - Customer Details - urn, values are set, record");

            if (BluetoothPrintActivity.isIsPrinterUsingCPCL()){
                //print using cpcl
                fragment.printTextUsingCPCL( "URN: " + urnFormatted, font, fontSize, textAlign,
                        inputXPosition, inputYPosition, fontMagnify, maxLabelSize,  labelOffset,
                        maxLabelHeight, fontBoldSize, "0");
            } else {
                //printing with legacy method
                //method signature: public void setPrinterTextSettings(BluetoothPrintFragment fragment, int align, int fSize, int laneSpaces, int underlineType, boolean boldSetting, int printingSpeedLevel, int printingTemperature)
                setPrinterTextSettings(fragment, 0, 2, 0, 0,false, 0, 0 );
                Timber.d("printRequestForPayment -> Set text value for organization name and urn, NOT CPCL");
                //print text of this line item with color and size. Pass the text you want to print out as the only parameter.
                fragment.printText("URN: " + urnFormatted);
            }
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> Print, print Customer Details - urn, Exception: \n" + e.getLocalizedMessage());
        }

        try {
            if (isPrinterUsingCPCL){
                //print using CPCL
                fragment.moveToNewLineUsingCPCL("30");
            } else {
                fragment.printText("\n");
            }
        } catch (Exception e){
            Timber.e("onFragmentInteraction-> print line space after ..., Exception:\n %s", e.getLocalizedMessage());
        }

        //call product loops method
        if (currentD!=null && weekEndingDate!=null &&
                (customerDeliveryDays!=null && !customerDeliveryDays.isEmpty()) &&
                weekTypeInt!=-1 && dairyWeek!=null){
            printRequestForPaymentDailyBreakdownProductLoop(fragment, currentD, dairyWeek, customerDeliveryDays, weekEndingDate, urn);
        }


        try {
            if (isPrinterUsingCPCL){
                //print using CPCL
                fragment.moveToNewLineUsingCPCL("30");
            } else {
                fragment.printText("\n");
            }
        } catch (Exception e){
            Timber.e("onFragmentInteraction-> print line space after ..., Exception:\n %s", e.getLocalizedMessage());
        }


        //Balance B/Fwd
        try{
            //set parameters from list alpts_BalanceBforward (if list is present)
            if (alpts_BalanceBforward != null && !alpts_BalanceBforward.isEmpty()){
                // Last Balance B/FWD record wins; with none, the customer details' settings are
                // reused.
                for (int i = 0; i < alpts_BalanceBforward.size(); i++){
                    font = alpts_BalanceBforward.get(i).getFont();
                    fontSize = alpts_BalanceBforward.get(i).getFontSize();
                    textAlign = alpts_BalanceBforward.get(i).getTextAlign();//!!0-left, 1-centre, 2-right
                    inputXPosition = alpts_BalanceBforward.get(i).getInputXPosition();//!!horizontal start position for text field.
                    inputYPosition = alpts_BalanceBforward.get(i).getInputYPosition();//!!vertical start position for text field.
                    fontMagnify = alpts_BalanceBforward.get(i).getFontMagnify();
                    maxLabelSize = alpts_BalanceBforward.get(i).getMaxLabelSize();//!!The number of chars in the longest label ({label_size})passed to the command
                    labelOffset = alpts_BalanceBforward.get(i).getLabelOffset();//!!number of characters that must be added to {label_size} \n (with optional sign)(legacy has this setting in a negative value, \nnew has it in a positive value)
                    maxLabelHeight = alpts_BalanceBforward.get(i).getMaxLabelHeight();//!!maximum height in dots for a label field \n (divided by the vertical multiplier value set in tsc_set_up command (max integer 64))
                    fontBoldSize = alpts_BalanceBforward.get(i).getFontBoldSize();//!!For the above param: val "0" is no BOLD, else use value from 1 to 8 for different bold personalities.(user dependent)
                    legacySplitAfterCh = alpts_BalanceBforward.get(i).getSplitAfterCh();//only used in legacy printing(old way), reference hint for the line printing, after how many chars to split the line when printing. Not being capable to specify the line end nicely, when splitting into next line. This way you can decide at which char the line should split itself. Should not be used in CPCL as the \n \t commands are used to get the same effect.
                    fontCharset = alpts_BalanceBforward.get(i).getFontCharset();//only used in legacy printing(old way), reference hint for the line printing, using different font charsets
                    fontCharsetSpace = alpts_BalanceBforward.get(i).getFontCharsetSpace();//only used in legacy printing(old way), reference hint for the line printing, using different default font charsets between single/multiple words
                    laneSpace = alpts_BalanceBforward.get(i).getLaneSpace(); //gets lane space setting.
                }
            }
            Timber.d("onFragmentInteraction-> get Print Type Size Record - Balance B/Fwd 233.09 , values are set, record");

            // The balance line joins the label, the two-decimal amount and the date. The amount
            // and the date fall back on failure independently of each other, to "0.00" and "N/A".
            if (BluetoothPrintActivity.isIsPrinterUsingCPCL()){
                //print using cpcl
                fragment.printTextUsingCPCL( getString(R.string.balance_bfwd) + " " +  strBalanceBroughtForward + " on " + customerBalanceBFDate, font, fontSize, textAlign,
                        inputXPosition, inputYPosition, fontMagnify, maxLabelSize,  labelOffset,
                        maxLabelHeight, fontBoldSize, "0");
            } else {
                //printing with legacy method
                //method signature: public void setPrinterTextSettings(BluetoothPrintFragment fragment, int align, int fSize, int laneSpaces, int underlineType, boolean boldSetting, int printingSpeedLevel, int printingTemperature)
                setPrinterTextSettings(fragment, 1, 2, 0, 0,false, 0, 0 );
                Timber.d("printRequestForPayment -> Set text value for Balance B/Fwd , NOT CPCL");
                //print text of this line item with color and size. Pass the text you want to print out as the only parameter.
                fragment.printText(getString(R.string.balance_bfwd) + " " +  strBalanceBroughtForward + " on " + customerBalanceBFDate);
            }
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> Print, print Balance B/Fwd, Exception: \n" + e.getLocalizedMessage());
        }

        try {
            if (isPrinterUsingCPCL){
                //print using CPCL
                fragment.moveToNewLineUsingCPCL("30");
            } else {
                fragment.printText("\n");
            }
        } catch (Exception e){
            Timber.e("onFragmentInteraction-> print line space after ..., Exception:\n %s", e.getLocalizedMessage());
        }

        //Amount Paid by
        try{
            //set parameters from list alpts_AmountPaidby (if list is present)
            if (alpts_AmountPaidby != null && !alpts_AmountPaidby.isEmpty()){
                for (int i = 0; i < alpts_AmountPaidby.size(); i++){
                    font = alpts_AmountPaidby.get(i).getFont();
                    fontSize = alpts_AmountPaidby.get(i).getFontSize();
                    textAlign = alpts_AmountPaidby.get(i).getTextAlign();//!!0-left, 1-centre, 2-right
                    inputXPosition = alpts_AmountPaidby.get(i).getInputXPosition();//!!horizontal start position for text field.
                    inputYPosition = alpts_AmountPaidby.get(i).getInputYPosition();//!!vertical start position for text field.
                    fontMagnify = alpts_AmountPaidby.get(i).getFontMagnify();
                    maxLabelSize = alpts_AmountPaidby.get(i).getMaxLabelSize();//!!The number of chars in the longest label ({label_size})passed to the command
                    labelOffset = alpts_AmountPaidby.get(i).getLabelOffset();//!!number of characters that must be added to {label_size} \n (with optional sign)(legacy has this setting in a negative value, \nnew has it in a positive value)
                    maxLabelHeight = alpts_AmountPaidby.get(i).getMaxLabelHeight();//!!maximum height in dots for a label field \n (divided by the vertical multiplier value set in tsc_set_up command (max integer 64))
                    fontBoldSize = alpts_AmountPaidby.get(i).getFontBoldSize();//!!For the above param: val "0" is no BOLD, else use value from 1 to 8 for different bold personalities.(user dependent)
                    legacySplitAfterCh = alpts_AmountPaidby.get(i).getSplitAfterCh();//only used in legacy printing(old way), reference hint for the line printing, after how many chars to split the line when printing. Not being capable to specify the line end nicely, when splitting into next line. This way you can decide at which char the line should split itself. Should not be used in CPCL as the \n \t commands are used to get the same effect.
                    fontCharset = alpts_AmountPaidby.get(i).getFontCharset();//only used in legacy printing(old way), reference hint for the line printing, using different font charsets
                    fontCharsetSpace = alpts_AmountPaidby.get(i).getFontCharsetSpace();//only used in legacy printing(old way), reference hint for the line printing, using different default font charsets between single/multiple words
                    laneSpace = alpts_AmountPaidby.get(i).getLaneSpace(); //gets lane space setting.
                }
            }
            Timber.d("onFragmentInteraction-> get Print Type Size Record - Amount Paid by, values are set, record");

            listSLs.addAll(Payment.getCustomerPaymentsPaysDaily(customer, urn, DateHelper.sdf__EEE_dd_MM_yyyy, "ASC", 1, 2));

            if (!listSLs.isEmpty()){
                //listSLs is the list with all lines to print
                ListIterator<ScreenLine> listIt = listSLs.listIterator();
                //iterate through all values and sort out into printable lines
                while(listIt.hasNext()){
                    ScreenLine slItem = listIt.next();
                    String strDate = slItem.getStr_dayNameAndDay();

                    if (strDate == null || strDate.isEmpty()){
                        strDate = "N/A";
                    }

                    String strPaymentMethodFormatted = "";
                    String strPaidAmount = "";
                    String strPaymentMethod = slItem.getText();
                    if (strPaymentMethod != null && !strPaymentMethod.isEmpty()){
                        strPaymentMethodFormatted = Payment.getPaymentMethodName(strPaymentMethod);
                    } else {
                        strPaymentMethodFormatted = "N/A";
                    }
                    strPaidAmount = slItem.getText_2();
                    if (strPaidAmount == null || strPaidAmount.isEmpty()){
                        strPaidAmount = "N/A";
                    }

                    String strPaymentResponse = getString(R.string.amount) + " " + getString(R.string.paid) + " " + getString(R.string.small_by) + " " + strPaymentMethodFormatted + getString(R.string.colon);

                    while (strPaymentResponse.length() < 27){
                        strPaymentResponse = strPaymentResponse + " ";
                    }

                    Timber.d("printRequestForPayment-> prepared lines ");

                    //print date, payment method and paid amount in one line
                    String strPrinterLine = strDate
                            + " "
                            + strPaymentResponse
                            + " "
                            + strPaidAmount;
                    if (BluetoothPrintActivity.isIsPrinterUsingCPCL()){
                        //print using CPCL
                        //method signature for CPCL:  public void printTextMultipleInputStringsUsingCPCL(String inOne, String inTwo, String inThree, String inFour, String inFive, String inSix, String inSeven, String font, String fontSize, String textAlign, String inputXPosition, String unitWidthC, String unitWidth1, String unitWidth2, String unitWidth3, String unitWidth4, String unitWidth5, String inputYPosition, String fontMagnify, String maxLabelSize, String labelOffset, String maxLabelHeight, String fontBoldSize, String laneSpace)
                        fragment.printTextMultipleInputStringsUsingCPCL(strDate, strPaymentResponse, strPaidAmount, null, null, null, null, font, fontSize, textAlign,
                                inputXPosition, "270", "680", "0", "0", "0", "0", inputYPosition, fontMagnify, maxLabelSize, labelOffset, maxLabelHeight, fontBoldSize, "0");
                    } else {
                        //printing with legacy method
                        //method signature: public void setPrinterTextSettings(BluetoothPrintFragment fragment, int align, int fSize, int laneSpaces, int underlineType, boolean boldSetting, int printingSpeedLevel, int printingTemperature)
                        setPrinterTextSettings(fragment, 0, 1, 5,0,true, 0, 0 );
                        Timber.d("printRequestForPayment -> Set text value for Amount Paid by, NOT CPCL");
                        //print text of this line item with color and size. Pass the text you want to print out as the only parameter.
                        fragment.printText(strPrinterLine);
                    }
                }
            }

        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> Print, print Amount Paid by, Exception: \n" + e.getLocalizedMessage());
        }

        try {
            if (isPrinterUsingCPCL){
                //print using CPCL
                fragment.moveToNewLineUsingCPCL("30");
            } else {
                fragment.printText("\n");
            }
        } catch (Exception e){
            Timber.e("onFragmentInteraction-> print line space after ..., Exception:\n %s", e.getLocalizedMessage());
        }


        //This Week
        try{
            //set parameters from list alpts_ThisWeek (if list is present)
            if (alpts_ThisWeek != null && !alpts_ThisWeek.isEmpty()){
                // Last This Week record wins; with none, the balance line's settings are reused.
                for (int i = 0; i < alpts_ThisWeek.size(); i++){
                    font = alpts_ThisWeek.get(i).getFont();
                    fontSize = alpts_ThisWeek.get(i).getFontSize();
                    textAlign = alpts_ThisWeek.get(i).getTextAlign();//!!0-left, 1-centre, 2-right
                    inputXPosition = alpts_ThisWeek.get(i).getInputXPosition();//!!horizontal start position for text field.
                    inputYPosition = alpts_ThisWeek.get(i).getInputYPosition();//!!vertical start position for text field.
                    fontMagnify = alpts_ThisWeek.get(i).getFontMagnify();
                    maxLabelSize = alpts_ThisWeek.get(i).getMaxLabelSize();//!!The number of chars in the longest label ({label_size})passed to the command
                    labelOffset = alpts_ThisWeek.get(i).getLabelOffset();//!!number of characters that must be added to {label_size} \n (with optional sign)(legacy has this setting in a negative value, \nnew has it in a positive value)
                    maxLabelHeight = alpts_ThisWeek.get(i).getMaxLabelHeight();//!!maximum height in dots for a label field \n (divided by the vertical multiplier value set in tsc_set_up command (max integer 64))
                    fontBoldSize = alpts_ThisWeek.get(i).getFontBoldSize();//!!For the above param: val "0" is no BOLD, else use value from 1 to 8 for different bold personalities.(user dependent)
                    legacySplitAfterCh = alpts_ThisWeek.get(i).getSplitAfterCh();//only used in legacy printing(old way), reference hint for the line printing, after how many chars to split the line when printing. Not being capable to specify the line end nicely, when splitting into next line. This way you can decide at which char the line should split itself. Should not be used in CPCL as the \n \t commands are used to get the same effect.
                    fontCharset = alpts_ThisWeek.get(i).getFontCharset();//only used in legacy printing(old way), reference hint for the line printing, using different font charsets
                    fontCharsetSpace = alpts_ThisWeek.get(i).getFontCharsetSpace();//only used in legacy printing(old way), reference hint for the line printing, using different default font charsets between single/multiple words
                    laneSpace = alpts_ThisWeek.get(i).getLaneSpace(); //gets lane space setting.
                }
            }
            Timber.d("onFragmentInteraction-> get Print Type Size Record - This Week, values are set, record");

            // The weekly total is read from the static sDblSumPriceForAllItemsAllDays, not from
            // the customer record. Anything that adds to it must run earlier in this method. If
            // nothing added to it since the last reset, the This Week line shows the formatted
            // zero.
            sThisWeekBill = NumberHelper.formatNumberStringResult(false,2,Double.toString(sDblSumPriceForAllItemsAllDays));
            Timber.d(" printRequestForPayment -> this week bill: %s", sThisWeekBill);

            // The static sum is cleared right after it is read so the next receipt does not start
            // with this customer's total. Because the field is static, one running total is shared
            // by every MakePayment instance in the process.
            sDblSumPriceForAllItemsAllDays = 0D;//reset the weekly sum

            if (BluetoothPrintActivity.isIsPrinterUsingCPCL()){
                //print using CPCL
                fragment.printTextUsingCPCL( getString(R.string.this_week) + " " + sThisWeekBill , font, fontSize, textAlign, inputXPosition, inputYPosition, fontMagnify, maxLabelSize,  labelOffset, maxLabelHeight, fontBoldSize, "0");
            } else {
                //printing with legacy method
                //method signature: public void setPrinterTextSettings(BluetoothPrintFragment fragment, int align, int fSize, int laneSpaces, int underlineType, boolean boldSetting, int printingSpeedLevel, int printingTemperature)
                setPrinterTextSettings(fragment, 1, 2, 0, 0,false, 0, 0 );
                Timber.d("printRequestForPayment -> Set text value for This Week, NOT CPCL");
                //print text of this line item with color and size. Pass the text you want to print out as the only parameter.
                fragment.printText(getString(R.string.this_week) + " " + sThisWeekBill);
            }
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> Print, print This Week, Exception: \n" + e.getLocalizedMessage());
        }

        //Amount Due
        try{
            //set parameters from list alpts_AmountDue (if list is present)
            if (alpts_AmountDue != null && !alpts_AmountDue.isEmpty()){
                // Last Amount Due record wins; with none, the This Week settings are reused.
                for (int i = 0; i < alpts_AmountDue.size(); i++){
                    font = alpts_AmountDue.get(i).getFont();
                    fontSize = alpts_AmountDue.get(i).getFontSize();
                    textAlign = alpts_AmountDue.get(i).getTextAlign();//!!0-left, 1-centre, 2-right
                    inputXPosition = alpts_AmountDue.get(i).getInputXPosition();//!!horizontal start position for text field.
                    inputYPosition = alpts_AmountDue.get(i).getInputYPosition();//!!vertical start position for text field.
                    fontMagnify = alpts_AmountDue.get(i).getFontMagnify();
                    maxLabelSize = alpts_AmountDue.get(i).getMaxLabelSize();//!!The number of chars in the longest label ({label_size})passed to the command
                    labelOffset = alpts_AmountDue.get(i).getLabelOffset();//!!number of characters that must be added to {label_size} \n (with optional sign)(legacy has this setting in a negative value, \nnew has it in a positive value)
                    maxLabelHeight = alpts_AmountDue.get(i).getMaxLabelHeight();//!!maximum height in dots for a label field \n (divided by the vertical multiplier value set in tsc_set_up command (max integer 64))
                    fontBoldSize = alpts_AmountDue.get(i).getFontBoldSize();//!!For the above param: val "0" is no BOLD, else use value from 1 to 8 for different bold personalities.(user dependent)
                    legacySplitAfterCh = alpts_AmountDue.get(i).getSplitAfterCh();//only used in legacy printing(old way), reference hint for the line printing, after how many chars to split the line when printing. Not being capable to specify the line end nicely, when splitting into next line. This way you can decide at which char the line should split itself. Should not be used in CPCL as the \n \t commands are used to get the same effect.
                    fontCharset = alpts_AmountDue.get(i).getFontCharset();//only used in legacy printing(old way), reference hint for the line printing, using different font charsets
                    fontCharsetSpace = alpts_AmountDue.get(i).getFontCharsetSpace();//only used in legacy printing(old way), reference hint for the line printing, using different default font charsets between single/multiple words
                    laneSpace = alpts_AmountDue.get(i).getLaneSpace(); //gets lane space setting.
                }
            }
            Timber.d("onFragmentInteraction-> get Print Type Size Record - Amount Due, values are set, record");

            // This uses the clamped amount, so the printed amount due is never below zero.
            if (BluetoothPrintActivity.isIsPrinterUsingCPCL()){
                //print using CPCL
                fragment.printTextUsingCPCL( getString(R.string.amount_due) + " " + amountDueFormatted , font, fontSize, textAlign, inputXPosition, inputYPosition, fontMagnify, maxLabelSize,  labelOffset, maxLabelHeight, fontBoldSize, "0");
            } else {
                //printing with legacy method
                //method signature: public void setPrinterTextSettings(BluetoothPrintFragment fragment, int align, int fSize, int laneSpaces, int underlineType, boolean boldSetting, int printingSpeedLevel, int printingTemperature)
                setPrinterTextSettings(fragment, 1, 2, 0, 0,false, 0, 0 );
                Timber.d("printRequestForPayment -> Set text value for Amount Due, NOT CPCL");
                //print text of this line item with color and size. Pass the text you want to print out as the only parameter.
                fragment.printText(getString(R.string.amount_due) + " " + amountDueFormatted);
            }
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> Print, print Amount Due, Exception: \n" + e.getLocalizedMessage());
        }


        try {
            if (isPrinterUsingCPCL){
                //print using CPCL
                fragment.moveToNewLineUsingCPCL("30");
            } else {
                // The legacy gap before the thank-you line sends a newline followed by a space,
                // not a bare newline.
                fragment.printText("\n ");
            }
        } catch (Exception e){
            Timber.e("onFragmentInteraction-> print line space after ..., Exception:\n %s", e.getLocalizedMessage());
        }


        //Thank you for
        try{
            //set parameters from list alpts_ThankYou (if list is present)
            if (alpts_ThankYou != null && !alpts_ThankYou.isEmpty()){
                // Last Thank You record wins; with none, the amount-due settings are reused.
                for (int i = 0; i < alpts_ThankYou.size(); i++){
                    font = alpts_ThankYou.get(i).getFont();
                    fontSize = alpts_ThankYou.get(i).getFontSize();
                    textAlign = alpts_ThankYou.get(i).getTextAlign();//!!0-left, 1-centre, 2-right
                    inputXPosition = alpts_ThankYou.get(i).getInputXPosition();//!!horizontal start position for text field.
                    inputYPosition = alpts_ThankYou.get(i).getInputYPosition();//!!vertical start position for text field.
                    fontMagnify = alpts_ThankYou.get(i).getFontMagnify();
                    maxLabelSize = alpts_ThankYou.get(i).getMaxLabelSize();//!!The number of chars in the longest label ({label_size})passed to the command
                    labelOffset = alpts_ThankYou.get(i).getLabelOffset();//!!number of characters that must be added to {label_size} \n (with optional sign)(legacy has this setting in a negative value, \nnew has it in a positive value)
                    maxLabelHeight = alpts_ThankYou.get(i).getMaxLabelHeight();//!!maximum height in dots for a label field \n (divided by the vertical multiplier value set in tsc_set_up command (max integer 64))
                    fontBoldSize = alpts_ThankYou.get(i).getFontBoldSize();//!!For the above param: val "0" is no BOLD, else use value from 1 to 8 for different bold personalities.(user dependent)
                    legacySplitAfterCh = alpts_ThankYou.get(i).getSplitAfterCh();//only used in legacy printing(old way), reference hint for the line printing, after how many chars to split the line when printing. Not being capable to specify the line end nicely, when splitting into next line. This way you can decide at which char the line should split itself. Should not be used in CPCL as the \n \t commands are used to get the same effect.
                    fontCharset = alpts_ThankYou.get(i).getFontCharset();//only used in legacy printing(old way), reference hint for the line printing, using different font charsets
                    fontCharsetSpace = alpts_ThankYou.get(i).getFontCharsetSpace();//only used in legacy printing(old way), reference hint for the line printing, using different default font charsets between single/multiple words
                    laneSpace = alpts_ThankYou.get(i).getLaneSpace(); //gets lane space setting.
                }
            }
            Timber.d("onFragmentInteraction-> get Print Type Size Record - Thank You for, values are set, record");

            if (BluetoothPrintActivity.isIsPrinterUsingCPCL()){
                //print using CPCL
                fragment.printTextUsingCPCL( getString(R.string.thank_you_for_your_custom) , font, fontSize, textAlign, inputXPosition, inputYPosition, fontMagnify, maxLabelSize,  labelOffset, maxLabelHeight, fontBoldSize, "0");
            } else {
                //printing with legacy method
                //method signature: public void setPrinterTextSettings(BluetoothPrintFragment fragment, int align, int fSize, int laneSpaces, int underlineType, boolean boldSetting, int printingSpeedLevel, int printingTemperature)
                setPrinterTextSettings(fragment, 1, 2, 0, 0,false, 0, 0 );
                Timber.d("printRequestForPayment -> Set text value for Amount Due, NOT CPCL");
                //print text of this line item with color and size. Pass the text you want to print out as the only parameter.
                fragment.printText(getString(R.string.thank_you_for_your_custom));
            }
        } catch (Exception e) {
            Timber.e(" printRequestForPayment-> Print, print Thank You for, Exception: \n" + e.getLocalizedMessage());
        }

        try {
            if (isPrinterUsingCPCL){
                //print using CPCL
                fragment.moveToNewLineUsingCPCL("100");
            } else {
                fragment.printText("\n \n ");
            }
        } catch (Exception e){
            Timber.e("onFragmentInteraction-> print line space after ..., Exception:\n %s", e.getLocalizedMessage());
        }

        try {
            // The CPCL flag is static on BluetoothPrintActivity, and every section above reads it
            // anew. Setting it back to false sends the next print down the legacy path until
            // something sets it again, so this must stay after the last print call of the receipt.
            BluetoothPrintActivity.setIsPrinterUsingCPCL(false);
            Timber.d("printRequestForPayment-> set default value after print request for payment, \nisPrinterUsingCPCL: " + BluetoothPrintActivity.isIsPrinterUsingCPCL());
        } catch (Exception e){
            Timber.d("printRequestForPayment-> set default value after print request for payment, isPrinterUsingCPCL \nException: \n" + e.getLocalizedMessage());
        }
        //print interim measures
        try{
            Timber.d(" onFragmentInteraction -> get log, after print, request for payment, \nisPrinterUsingCPCL: " + BluetoothPrintActivity.isIsPrinterUsingCPCL());
        }catch (Exception e) {
            Timber.d(" onFragmentInteraction -> get log, after print, request for payment, isPrinterUsingCPCL \nException: \n" + e.getLocalizedMessage());
        }
    }




    /**
     * Prints one dated block per delivery day for the week ending _weekEndDate, with one line per
     * weekly-order product, and adds every printed line price to sDblSumPriceForAllItemsAllDays.
     * It moves _ddWeek's current-day cursor, so the caller's DairyWeek is left seven steps past
     * its first day.
     */
    public static void printRequestForPaymentDailyBreakdownProductLoop(BluetoothPrintFragment _thisPrintFragment, Date _curDate, DairyWeek _ddWeek, String _deliveryDays, Date _weekEndDate, String _urn)
    {
        Timber.d("printRequestForPaymentDailyBreakdownProductLoop");
        // Every input must be non-null and both strings non-empty, or nothing is printed and the
        // total is unchanged. _curDate is only written to the log.
        if (_curDate != null && (_ddWeek != null && (_deliveryDays != null && (!_deliveryDays.isEmpty() && (_weekEndDate != null && (_urn != null && (!_urn.isEmpty() && _thisPrintFragment != null)))))))
        {
            Customer customer = Customer.getCustomerFromUrn(_urn);
            // The yyyy-MM-dd week-ending string keys both the weekly-order query and the price
            // lookup.
            String strWeekEndingFormatted = DateHelper.sdf__yyyy_MM_dd.format(_weekEndDate);
            String fontText;
            String fontSize;
            String textAlign;
            String inputXPosition;
            String inputYPosition;
            String fontMagnify;
            String maxLabelSize;
            String labelOffset;
            String maxLabelHeight;
            String fontBoldSize;
            Integer splitAfterCh = 50;
            Integer laneSpace;
            Integer fontCharset;
            Integer fontCharsetSpace;
            // Fallback print settings. They stay in force only until a PrintTypeSize record
            // overwrites them. After that, whatever values were set last carry over to later lines
            // and days.
            fontText = "0";
            fontSize = "2";
            textAlign = "1";
            inputXPosition = "10";
            inputYPosition = "10";
            fontMagnify = "2";
            maxLabelSize = "1";
            labelOffset = "0";
            maxLabelHeight = "45";
            fontBoldSize = "3";
            laneSpace = 3;
            fontCharset = 0;
            fontCharsetSpace = 0;

            List<PrintTypeSize> printTypeSizeHeaderList = null;
            List<PrintTypeSize> printTypeSizeHeaderUscoreList = null;
            List<PrintTypeSize> printTypeSizeProductDateLoopList = null;
            List<PrintTypeSize> printTypeSizeProductLoopList = null;
            try
            {
                // Each list loads in its own try block. A failed lookup leaves only that list
                // null, and the defaults are used in its place.
                printTypeSizeHeaderList = new ArrayList<>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Request for Payment Daily Breakdown", "Header Topics"));
                Timber.d("printRequestForPaymentDailyBreakdownProductLoop-> get Print Type Size Record - Header Topics, record");
            }
            catch (Exception e)
            {
                Timber.e("printRequestForPaymentDailyBreakdownProductLoop-> fill in the Header Topics list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
            }
            try
            {
                printTypeSizeHeaderUscoreList = new ArrayList<>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Request for Payment Daily Breakdown", "Header Topics Underscore"));
                Timber.d("printRequestForPaymentDailyBreakdownProductLoop-> get Print Type Size Record - Header Topics Underscore, record");
            }
            catch (Exception e)
            {
                Timber.e("printRequestForPaymentDailyBreakdownProductLoop-> fill in the Header Topics Underscore list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
            }
            try
            {
                printTypeSizeProductDateLoopList = new ArrayList<>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Request for Payment Daily Breakdown", "Product Date Loop"));
                Timber.d("printRequestForPaymentDailyBreakdownProductLoop-> get Print Type Size Record - Product Date Loop, record");
            }
            catch (Exception e)
            {
                Timber.e("printRequestForPaymentDailyBreakdownProductLoop-> fill in the Product Date Loop list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
            }
            try
            {
                printTypeSizeProductLoopList = new ArrayList<>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Request for Payment Daily Breakdown", "Product Loop"));
                Timber.d("printRequestForPaymentDailyBreakdownProductLoop-> get Print Type Size Record - Product Loop, record");
            }
            catch (Exception e)
            {
                Timber.e("printRequestForPaymentDailyBreakdownProductLoop-> fill in the Product Loop list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
            }

            Calendar c1 = null;
            try
            {
                c1 = Calendar.getInstance(Locale.UK);
                c1.setFirstDayOfWeek(_ddWeek.getFirstDayOfWeek());
                Timber.d("initialiseProductRow-> set setFirstDayOfWeek using _ddWeek.getFirstDayOfWeek() and NEW Calendar: %s", c1.toString());
            }
            catch (Exception e)
            {
                Timber.e("printRequestForPaymentDailyBreakdownProductLoop-> set setFirstDayOfWeek using _ddWeek.getFirstDayOfWeek() and NEW Calendar, Exception:\n %s", e.getLocalizedMessage());
            }
            int dow = -1;
            try
            {
                // The walk starts at the week's first day. -1 remains only if that lookup throws.
                dow = _ddWeek.getFirstDayOfWeek();
                Timber.d("printRequestForPaymentDailyBreakdownProductLoop-> set dow: %s", dow);
            }
            catch (Exception e)
            {
                Timber.e("printRequestForPaymentDailyBreakdownProductLoop-> set dow, Exception\n: %s", e.getLocalizedMessage());
            }
            try
            {
                // Lines up _ddWeek's cursor with dow, so each incrementDayOfWeek() call below
                // returns the day after the one just handled.
                _ddWeek.setCurrentDayOfWeek(dow);
                Timber.d("printRequestForPaymentDailyBreakdownProductLoop-> set ddWeek.setCurrentDayOfWeek(dow): %s", _ddWeek.toString());
            }
            catch (Exception e)
            {
                Timber.e("printRequestForPaymentDailyBreakdownProductLoop-> set ddWeek.setCurrentDayOfWeek(dow), Exception\n: %s", e.getLocalizedMessage());
            }

            // The loop runs seven times, once per day of the week. i is only a counter; the day
            // comes from dow. Every branch below advances dow exactly once. A branch that skipped
            // the increment would repeat the same day and drop the last one.
            for (int i = 2; i <= 8; i++)
            {
                // All three strings are built from the date that dow falls on in the week ending
                // _weekEndDate.
                String dowDate = DateHelper.sdf__EEE_dd_MM_yyyy.format(DateHelper.getDateFromDow(Integer.valueOf(dow), _weekEndDate));
                String dowDateShort = DateHelper.sdf__EEE.format(DateHelper.getDateFromDow(Integer.valueOf(dow), _weekEndDate));
                String dowDateFormatted = DateHelper.sdf__EEE_dd_MM_yyyy.format(DateHelper.getDateFromDow(Integer.valueOf(dow), _weekEndDate));

                // A day is printed only if the DairyWeek marks it as a delivery day and the dow
                // number appears in _deliveryDays. The second test is a substring match on
                // String.valueOf(dow).
                if (_ddWeek.isDeliveryDay[dow] && _deliveryDays.contains(String.valueOf(dow)))
                {
                    // If the StopRestart check throws, this stays false and the day is printed as
                    // a normal delivery.
                    boolean onHoliday = false;
                    // check if the customer is on NTFN/Holiday at the time of their delivery date
                    try
                    {
                        // StopRestart could affect if delivery is to be made
                        onHoliday = StopRestart.isItOnNTFNHoliday(_urn, DateHelper.getDateFromDow(dow, _weekEndDate), DateHelper.getDateFromDow(dow, _weekEndDate));
                        Timber.d("printRequestForPaymentDailyBreakdownProductLoop-> check if the customer is on ntfn or holiday at the time of their delivery date");
                    }
                    catch (Exception e)
                    {
                        Timber.e("printRequestForPaymentDailyBreakdownProductLoop-> check if the customer is on ntfn or holiday at the time of their delivery date, Exception\n: %s", e.getLocalizedMessage());
                    }

                    // A day on stop or holiday prints nothing and adds nothing to the total, but
                    // it still advances dow.
                    if (onHoliday)
                    {
                        Timber.d("printRequestForPaymentDailyBreakdownProductLoop-> for loop, customer is not available ");
                        dow = _ddWeek.incrementDayOfWeek();
                    }
                    else
                    {
                        String query = null;
                        try
                        {
                            // The query uses the upper-cased short day name, while getQuantity
                            // below receives the name as formatted.
                            query = WeeklyOrder.getCustomerWeeklyOrdersDayQuery(_urn, strWeekEndingFormatted, dowDateShort.toUpperCase(Locale.UK));
                            Timber.d("printRequestForPaymentDailyBreakdownProductLoop-> get the query with customer weekly orders");
                        }
                        catch (Exception e)
                        {
                            Timber.e("printRequestForPaymentDailyBreakdownProductLoop-> get the query with customer weekly orders, Exception\n: %s", e.getLocalizedMessage());
                        }
                        // With no query, the day prints nothing, and dow still advances at the end
                        // of this branch.
                        if (query != null && !query.isEmpty())
                        {
                            List<WeeklyOrder> weeklyOrderListTmp = null;
                            try
                            {
                                weeklyOrderListTmp = new ArrayList<>(WeeklyOrder.getWeeklyOrderRecordsListByQuery(query));
                                Timber.d("printRequestForPaymentDailyBreakdownProductLoop-> get the weekly order list by query");
                            }
                            catch (Exception e)
                            {
                                Timber.e("printRequestForPaymentDailyBreakdownProductLoop-> get the weekly order list by query, Exception\n: %s", e.getLocalizedMessage());
                            }
                            if (weeklyOrderListTmp != null && !weeklyOrderListTmp.isEmpty())
                            {
                                ListIterator<WeeklyOrder> it = weeklyOrderListTmp.listIterator();
                                // Restarts at 1 for each day, so the date header prints once,
                                // before the day's first product. A day with no orders gets no
                                // header.
                                int counter = 1;
                                while (it.hasNext())
                                {
                                    WeeklyOrder tmpWeeklyOrder = it.next();
                                    int dbProdId = tmpWeeklyOrder.getProductId();
                                    // quantity for day e.g. MON quantity
                                    double dblQty = tmpWeeklyOrder.getQuantity(dowDateShort);
                                    String tmpWeeklyOrderURN = tmpWeeklyOrder.getURN();

                                    // Product details are used only when the result really is a
                                    // Product. Otherwise the line is built with a null product and
                                    // zero quantity decimals.
                                    Object tmpProd = Product.getProductInformation(dbProdId, 1);
                                    Product tmpProduct = null;
                                    int tmpDecPlaces = 0;
                                    try
                                    {
                                        if (tmpProd != null)
                                        {
                                            if (tmpProd instanceof Product)
                                            {
                                                tmpProduct = (Product) tmpProd;
                                            }
                                        }
                                        if (tmpProduct != null)
                                        {
                                            tmpDecPlaces = tmpProduct.getDecimalPlaces();
                                        }
                                    }
                                    catch (Exception e)
                                    {
                                        Timber.e("printRequestForPaymentDailyBreakdownProductLoop-> get product information, Exception:\n %s", e.getLocalizedMessage());
                                    }

                                    // The price is looked up for the week-ending date with the
                                    // customer's price scheme and type. Every day of the week
                                    // therefore uses the same unit price for a product.
                                    Double dbCustomerProdPrice = Price.getCustomerProductPrice(customer.getURN(),
                                            customer.getPriceSchemeId(), dbProdId, strWeekEndingFormatted, customer.getCustomerTypeId());

                                    ArrayList<ScreenLine> screenArray = new ArrayList<>();
                                    try
                                    {
                                        String strBigPriceProd = String.valueOf(dbCustomerProdPrice);
                                        // The line price goes through the BigDecimal helper before
                                        // becoming a double, so quantity and unit price are
                                        // combined at decimal precision.
                                        double dbLinePrice = NumberHelper.manageTwoBigDecimalNumbers(1, 2, String.valueOf(dblQty), strBigPriceProd).doubleValue();
                                        ScreenLine recall = new ScreenLine();

                                        String strPrice = NumberHelper.formatNumberStringResult(false, 2, Double.toString(dbCustomerProdPrice));
                                        String strLinePrice = NumberHelper.formatNumberStringResult(false, 2, Double.toString(dbLinePrice));
                                        // The quantity uses the product's own decimal places. The
                                        // unit price and line price are always shown to 2 places.
                                        String strQty = NumberHelper.formatNumberStringResult(false, tmpDecPlaces, Double.toString(dblQty));
                                        recall.add(tmpProduct, strQty, "@" + strPrice,
                                                SystemParameterHelper.systemParameterExist("HH SHOW PRODCODE", "Yes", "No"),
                                                SystemParameterHelper.systemParameterExist("HH PRODUCT CODES ONLY ON DELIVERY SCREEN", "Yes", "No"));
                                        // The line is queued before the price is added to the
                                        // total. If formatting throws above, the product is
                                        // neither printed nor totalled, so the total matches the
                                        // printed lines. For example, lines of 1.20 and 0.90 on
                                        // one day add 2.10.
                                        screenArray.add(recall);

                                        // add the line price to the running total for all items on all days
                                        sDblSumPriceForAllItemsAllDays += dbLinePrice;
                                        Timber.d("printRequestForPaymentDailyBreakdownProductLoop-> fill in the Screen Line Array List with Weekly Orders");
                                    }
                                    catch (Exception e)
                                    {
                                        Timber.e("printRequestForPaymentDailyBreakdownProductLoop-> fill in the Screen Line Array List with Weekly Orders, Exception:\n %s", e.getLocalizedMessage());
                                    }




                                    // ---- Print Day of Week Date ----
                                    if (counter == 1)
                                    {
                                        // receipt  e.g Sun, 08/11/2020
                                        // do once, otherwise print date for every product

                                        try
                                        {
                                            // Every record in the list is applied in turn, so only
                                            // the last record's values stay in effect. A null or
                                            // empty list leaves the values from the previous
                                            // product line in place.
                                            if (printTypeSizeProductDateLoopList != null)
                                            {
                                                if (!printTypeSizeProductDateLoopList.isEmpty())
                                                {
                                                    for (int count = 0; count < printTypeSizeProductDateLoopList.size(); count++)
                                                    {
                                                        fontText = printTypeSizeProductDateLoopList.get(count).getFont();
                                                        fontSize = printTypeSizeProductDateLoopList.get(count).getFontSize();
                                                        textAlign = printTypeSizeProductDateLoopList.get(count).getTextAlign();
                                                        inputXPosition = printTypeSizeProductDateLoopList.get(count).getInputXPosition();
                                                        inputYPosition = printTypeSizeProductDateLoopList.get(count).getInputYPosition();
                                                        fontMagnify = printTypeSizeProductDateLoopList.get(count).getFontMagnify();
                                                        maxLabelSize = printTypeSizeProductDateLoopList.get(count).getMaxLabelSize();
                                                        labelOffset = printTypeSizeProductDateLoopList.get(count).getLabelOffset();
                                                        maxLabelHeight = printTypeSizeProductDateLoopList.get(count).getMaxLabelHeight();
                                                        fontBoldSize = printTypeSizeProductDateLoopList.get(count).getFontBoldSize();

                                                        splitAfterCh = printTypeSizeProductDateLoopList.get(count).getSplitAfterCh();
                                                        fontCharset = printTypeSizeProductDateLoopList.get(count).getFontCharset();
                                                        fontCharsetSpace = printTypeSizeProductDateLoopList.get(count).getFontCharsetSpace();
                                                        laneSpace = printTypeSizeProductDateLoopList.get(count).getLaneSpace();
                                                    }
                                                }
                                            }
                                            Timber.d("printRequestForPaymentDailyBreakdownProductLoop-> get Print Type Size Record - Product Date Loop, values are set, record");
                                        }
                                        catch (Exception e)
                                        {
                                            Timber.e("printRequestForPaymentDailyBreakdownProductLoop-> get Print Type Size Record - Product Date Loop, Exception: %s", e.getLocalizedMessage());
                                        }

                                        try
                                        {
                                            // The CPCL path uses the PrintTypeSize values. The
                                            // other path uses fixed text settings and ignores
                                            // them.
                                            if (BluetoothPrintActivity.isIsPrinterUsingCPCL())
                                            {
                                                // Print Product Date with date format as per the above
                                                _thisPrintFragment.printTextUsingCPCL(dowDateFormatted, fontText, fontSize,
                                                        textAlign, inputXPosition, inputYPosition, fontMagnify, maxLabelSize, labelOffset,
                                                        maxLabelHeight, fontBoldSize, "0");
                                            }
                                            else
                                            {
                                                // Print Text Settings
                                                setPrinterTextSettings(_thisPrintFragment, 0,2, 0,0, false, 0,0);
                                                Timber.d("printRequestForPaymentDailyBreakdownProductLoop-> Set text value for Customer Delivery Date, NOT CPCL");
                                                _thisPrintFragment.printText(dowDateFormatted);
                                            }
                                        }
                                        catch (Exception e)
                                        {
                                            // A failed date print is only logged. The product
                                            // lines below still print.
                                            Timber.e("printRequestForPaymentDailyBreakdownProductLoop-> print Customer Delivery Date, Exception:\n %s", e.getLocalizedMessage());
                                        }

                                        Timber.d("printRequestForPaymentDailyBreakdownProductLoop-> for loop list iterator, first loop" +
                                                "\ndow date formatted for print: " + dowDateFormatted);
                                    }
                                    // ---- End of Print Day of Week Date ----



                                    // ---- Print the Product Line Details ----

                                    try
                                    {
                                        // Set the text size values from the Product Loop print type sizes
                                        if (printTypeSizeProductLoopList != null)
                                        {
                                            // These values overwrite the date-loop settings just
                                            // applied. If this list is null or empty, product
                                            // lines print with the date-loop (or earlier) settings
                                            // instead.
                                            if (!printTypeSizeProductLoopList.isEmpty())
                                            {
                                                for (int count = 0; count < printTypeSizeProductLoopList.size(); count++)
                                                {
                                                    fontText = printTypeSizeProductLoopList.get(count).getFont();
                                                    fontSize = printTypeSizeProductLoopList.get(count).getFontSize();
                                                    textAlign = printTypeSizeProductLoopList.get(count).getTextAlign();
                                                    inputXPosition = printTypeSizeProductLoopList.get(count).getInputXPosition();
                                                    inputYPosition = printTypeSizeProductLoopList.get(count).getInputYPosition();
                                                    fontMagnify = printTypeSizeProductLoopList.get(count).getFontMagnify();
                                                    maxLabelSize = printTypeSizeProductLoopList.get(count).getMaxLabelSize();
                                                    labelOffset = printTypeSizeProductLoopList.get(count).getLabelOffset();
                                                    maxLabelHeight = printTypeSizeProductLoopList.get(count).getMaxLabelHeight();
                                                    fontBoldSize = printTypeSizeProductLoopList.get(count).getFontBoldSize();

                                                    splitAfterCh = printTypeSizeProductLoopList.get(count).getSplitAfterCh();
                                                    fontCharset = printTypeSizeProductLoopList.get(count).getFontCharset();
                                                    fontCharsetSpace = printTypeSizeProductLoopList.get(count).getFontCharsetSpace();
                                                    laneSpace = printTypeSizeProductLoopList.get(count).getLaneSpace();
                                                }
                                            }
                                        }
                                        Timber.d("printRequestForPaymentDailyBreakdownProductLoop-> get Print Type Size Record - Product Loop, values are set, record");
                                    }
                                    catch (Exception e)
                                    {
                                        Timber.e("printRequestForPaymentDailyBreakdownProductLoop-> get Print Type Size Record - Product Loop, Exception: %s", e.getLocalizedMessage());
                                    }

                                    try
                                    {
                                        // Holds at most the one line built for this product. It is
                                        // empty if building that line threw.
                                        if (!screenArray.isEmpty())
                                        {
                                            for (ScreenLine aScreenArray : screenArray)
                                            {
                                                // Print Product Details with date format as per the above
                                                String strScreenArray = aScreenArray.toString();
                                                // The pound sign becomes a space of the same width.
                                                // The "@" gains a leading space, which makes the
                                                // text one character longer.
                                                strScreenArray = strScreenArray.replace("£", " ");
                                                strScreenArray = strScreenArray.replace("@", " @");

                                                ArrayList<String> strScreenArrayArray = new ArrayList<>();
                                                // The text is split after the replacements, so the
                                                // added space counts toward the splitAfterCh width.
                                                // The width comes from the last Product Loop record,
                                                // or 50 if none has been applied.
                                                strScreenArrayArray = StringHelper.splitStringToArrayByNChar(strScreenArray, splitAfterCh);

                                                for (int arrayCounter = 0; arrayCounter < strScreenArrayArray.size(); arrayCounter++)
                                                {
                                                    // The printer type is checked for each chunk, so
                                                    // every chunk of one line follows the same path
                                                    // unless the flag changes mid-print.
                                                    if (BluetoothPrintActivity.isIsPrinterUsingCPCL())
                                                    {
                                                        _thisPrintFragment.printTextUsingCPCL(strScreenArrayArray.get(arrayCounter).toString(),
                                                                fontText, fontSize, textAlign, inputXPosition, inputYPosition, fontMagnify,
                                                                maxLabelSize, labelOffset, maxLabelHeight, fontBoldSize, "0");
                                                    }
                                                    else
                                                    {
                                                        setPrinterTextSettings(_thisPrintFragment, 0,1, 5,0, true, 0,0);
                                                        Timber.d("printRequestForPaymentDailyBreakdownProductLoop-> Set text value for screenArray - Product Loop that includes product qty, product name and cost per product, NOT CPCL");
                                                        _thisPrintFragment.printText(strScreenArrayArray.get(arrayCounter).toString());
                                                        Timber.d("printRequestForPaymentDailyBreakdownProductLoop-> Print the text for Any other printers");
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    catch (Exception e)
                                    {
                                        // One failed print is only logged. The next product and
                                        // the next day are still processed.
                                        Timber.e("printRequestForPaymentDailyBreakdownProductLoop-> Print, print Product Loop, Exception: \n" + e.getLocalizedMessage());
                                    }
                                    // ---- End of Print the Product Line Details ----

                                    // -------- end of Print ----------

                                    Timber.d("printRequestForPaymentDailyBreakdownProductLoop-> for loop list iterator" +
                                            "\n_urn: " + _urn + "\n_curDate: " + _curDate + "\n_weekEndDate: " + _weekEndDate + "\n_weekEndDate: " + _weekEndDate +
                                            "\nstrWeekEndingFormatted: " + strWeekEndingFormatted + "\nddWeek: " + _ddWeek.toString() +
                                            "\n_deliveryDays: " + _deliveryDays + "\ndow: " + dow + "\ndow date: " + dowDate +
                                            "\ndow short date name: " + dowDateShort + "\nweekly order product id: " + dbProdId + "\nweekly order product quantity: " + dblQty +
                                            "\nweekly order urn: " + tmpWeeklyOrderURN + "\nweekly order: \n" + tmpWeeklyOrder.toString());
                                    // Counts products within the current day only. Once it passes
                                    // 1, the date header block is skipped.
                                    counter++;
                                }
                            }
                            else
                            {
                                Timber.d("printRequestForPaymentDailyBreakdownProductLoop-> for loop list iterator is empty");
                            }
                        }
                        // Increase the day of the week, next day
                        dow = _ddWeek.incrementDayOfWeek();
                    }
                }
                else
                {
                    Timber.d("printRequestForPaymentDailyBreakdownProductLoop-> for loop, non-delivery day dow ");
                    dow = _ddWeek.incrementDayOfWeek();
                }
            }
        }
    }



    /**
     * The id names the static setter to run. onTaskCompleted receives it back with "Done"
     * appended.
     */
    private void runAsyncTaskSetWeekEndingFormatted() {
        String _methodID = "setWeekEndingFormatted";
        runMakePaymentAsyncTask(_methodID);
    }

    private void runAsyncTaskSetSortedListOfProducts() {
        String _methodID = "setSortedListOfProducts";
        runMakePaymentAsyncTask(_methodID);
    }

    private void runMakePaymentAsyncTask(String _methodId) {
        new MakePaymentAsyncTask(MakePayment.this).execute(_methodId);
    }

    /**
     * This reads the "WEEK ENDING" parameter as dd/MM/yyyy and stores it again as yyyy-MM-dd. A
     * value that cannot be parsed becomes today. If the parameter is missing, the field keeps
     * whatever it held before, which may be null.
     */
    private static void setWeekEndingFormatted() {
        Timber.d(" setWeekEndingFormatted ");

        if (SystemParameterHelper.systemParameterNameExist("WEEK ENDING")) {
            Date date = strToDate(SystemParameterHelper.getSystemParameterValue("WEEK ENDING"));
            // convert to string
            SimpleDateFormat newDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
            str_weekEndingDateFormatted = newDateFormat.format(date);
            Timber.d(" setWeekEndingFormatted: " + str_weekEndingDateFormatted);
        }
    }

    private static void setWeeklyOrderList(String _urn, int _itemId, String _date) {
        Timber.d(" setWeeklyOrderList");

        // Week_Ending is compared as text, so _date must be written exactly as the stored value
        // is.
        String whereClause = "Urn=? AND Product_Id=? AND Week_Ending=?";
        String[] whereArgs = {
                _urn,
                String.valueOf(_itemId),
                _date
        };

        // Each call replaces the shared list instead of adding to it.
        listOfWeeklyOrders = WeeklyOrder.find(WeeklyOrder.class, whereClause, whereArgs);

    }

    private static void setSortedListOfProducts(Context context) {
        Timber.d(" setSortedListOfProducts ");

        List<Product> list =  Product.getProductByOrderSequence(
                context.getResources().getString(R.string.db_Ident),
                context.getResources().getString(R.string.db_product_group_sequence_small),
                context.getResources().getString(R.string.db_sequence_small),
                context);

        Timber.d(" setSortedListOfProduct print request for payment - list sorted products: \n" + list);

        sortedListOfProducts = list;
    }

    /**
     * Days whose getter gives null, or the text "null", count as 0. Each order overwrites
     * quantityOfItemPerWeek instead of adding to it, so with several orders it ends as the last
     * order's total, and with an empty list it keeps its previous value. Example: Mon 2, Wed 1,
     * other days null gives 3.
     */
    private static void setQuantityOfItemPerWeek(List<WeeklyOrder> w) {
        Timber.d(" setQuantityOfItemPerWeek ");

        if (!w.isEmpty()) {



            for (WeeklyOrder wo : w) {

                boolean isNullMon;
                String strMon = String.valueOf(wo.getMon());
                isNullMon = strMon.equalsIgnoreCase("null");

                boolean isNullTue;
                String strTue = String.valueOf(wo.getTue());
                isNullTue = strTue.equalsIgnoreCase("null");

                boolean isNullWed;
                String strWed = String.valueOf(wo.getWed());
                isNullWed = strWed.equalsIgnoreCase("null");

                boolean isNullThu;
                String strThu = String.valueOf(wo.getThu());
                isNullThu = strThu.equalsIgnoreCase("null");

                boolean isNullFri;
                String strFri = String.valueOf(wo.getFri());
                isNullFri = strFri.equalsIgnoreCase("null");

                boolean isNullSat;
                String strSat = String.valueOf(wo.getSat());
                isNullSat = strSat.equalsIgnoreCase("null");

                boolean isNullSun;
                String strSun = String.valueOf(wo.getSun());
                isNullSun = strSun.equalsIgnoreCase("null");

                double wo_qty_mon = 0;
                if (!isNullMon) {
                    wo_qty_mon = wo.getQuantity("Mon");
                    Timber.d(" setQuantityOfItemPerWeek print request for payment " +
                            "\n" +
                            "mon : " + wo_qty_mon);
                }

                double wo_qty_tue = 0;
                if (!isNullTue) {
                    wo_qty_tue = wo.getQuantity("Tue");
                    Timber.d(" setQuantityOfItemPerWeek print request for payment " +
                            "\n" +
                            "tue : " + wo_qty_tue);
                }

                double wo_qty_wed = 0;
                if (!isNullWed) {
                    wo_qty_wed = wo.getQuantity("Wed");
                    Timber.d(" setQuantityOfItemPerWeek print request for payment " +
                            "\n" +
                            "wed : " + wo_qty_wed);
                }

                double wo_qty_thu = 0;
                if (!isNullThu) {
                    wo_qty_thu = wo.getQuantity("Thu");
                    Timber.d(" setQuantityOfItemPerWeek print request for payment " +
                            "\n" +
                            "thu : " + wo_qty_thu);
                }

                double wo_qty_fri = 0;
                if (!isNullFri) {
                    wo_qty_fri = wo.getQuantity("Fri");
                    Timber.d(" setQuantityOfItemPerWeek print request for payment " +
                            "\n" +
                            "fri : " + wo_qty_fri);
                }

                double wo_qty_sat = 0;
                if (!isNullSat) {
                    wo_qty_sat = wo.getQuantity("Sat");
                    Timber.d(" setQuantityOfItemPerWeek print request for payment " +
                            "\n" +
                            "sat : " + wo_qty_sat);
                }

                double wo_qty_sun = 0;
                if (!isNullSun) {
                    wo_qty_sun = wo.getQuantity("Sun");
                    Timber.d(" setQuantityOfItemPerWeek print request for payment " +
                            "\n" +
                            "sun : " + wo_qty_sun);
                }

                double _sum = 0.00;

                _sum = _sum + wo_qty_mon + wo_qty_tue + wo_qty_wed + wo_qty_thu + wo_qty_fri + wo_qty_sat + wo_qty_sun;

                // assign to our global variable
                quantityOfItemPerWeek = _sum;

                Timber.d(" setQuantityOfItemPerWeek print request for payment " +
                        "\n" +
                        "sum quantity per item per week: " + quantityOfItemPerWeek);

            }
        }
    }

    /**
     * Only row 0, which holds the urn and payment type, and row 1, which holds the amount, are
     * read. Any further rows are ignored. An exception stops the scan and leaves the defaults for
     * whatever was not read yet, which then fails the check below.
     */
    private void manageInsertedPayment(ArrayList<ScreenLine> screenLineArrayList) {
        Timber.d("\nmanageInsertedPayment");

        // A null or empty list does nothing, with no toast and no reopen.
        if (screenLineArrayList != null && !screenLineArrayList.isEmpty()) {

            String str_urn = null;
            Integer int_type = -1;
            Double dbl_userInput = -0.0;


            for (int i = 0; i < screenLineArrayList.size(); i++) {

                try {

                    if (i == 0) {
                        // get input from array list
                        str_urn = screenLineArrayList.get(i).getUrn();
                        int_type = screenLineArrayList.get(i).getType();
                    } else if (i == 1) {
                        // get input from array list
                        dbl_userInput = screenLineArrayList.get(i).getA_dbl_value();
                    }

                } catch (Exception e) {
                    Timber.e("\nmanageInsertedPayment\nException\n" + e.getLocalizedMessage());
                    break;
                }


            }

            // if all good so far proceed
            if (str_urn != null && !str_urn.isEmpty() && int_type != -1 && dbl_userInput != -0.0) {
                Timber.d("\nmanageInsertedPayment" +
                        "\ninputs:" +
                        "\nurn: " + str_urn +
                        "\ntype of payment: "+ int_type +
                        "\nformatted user input: "+ dbl_userInput
                );

                // The type only picks a log message here. Types other than 0 and 1 still carry on
                // to the saves.
                switch (int_type) {
                    case 0:
                        Timber.d("\nmanageInsertedPayment" +
                                "\nPayment type 0" +
                                "\nCash"

                        );
                        break;

                    case 1:
                        Timber.d("\nmanageInsertedPayment" +
                                "\nPayment type 1" +
                                "\nCheque" +
                                "\nurn: " + str_urn +
                                "\ntype of payment: "+ int_type +
                                "\nformatted user input: "+ dbl_userInput
                        );
                        break;

                    default:
                        Timber.d("\nmanageInsertedPayment" +
                                "\nPayment type unknown" +
                                "\ndefault"

                        );
                        break;

                }

                /*

                1 update payment amount and last payment for Customer
                2 insert new row in Payment table
                3 insert new row in Transaction table
                4 reset screen and show success toast

                 */

                // get todays date
                Date _curDate = new Date();
                // One date string is shared by the customer update and the new payment row, so
                // both record the same day.
                String _curDateFormatted = DateHelper.sdf__yyyy_MM_dd.format(_curDate);

                // The three steps run in this order and stop at the first false through
                // short-circuit &&. They share one transaction of Sugar's database, committed only
                // when all three succeeded, so a later false (or exception) undoes the earlier
                // saves and skips the toast and the reopen.
                SQLiteDatabase database = SugarDBHelper.establishConnectionToSugarDb().getDB();
                database.beginTransactionNonExclusive();
                try {
                if (
                        updatePaymentToCustomerTable(int_type, str_urn, dbl_userInput, _curDateFormatted)
                                && insertNewPaymentToPaymentTable(int_type, str_urn, dbl_userInput, _curDateFormatted)
                                && insertNewTransactionForPayment(int_type, str_urn, dbl_userInput)
                ) {
                    database.setTransactionSuccessful();

                    // display toast for success
                    toastBlue(getString(R.string.message_change_successful));

                    reopenMakePaymentScreenByCurrentIntent(true, "Change successful", 3);
                }
                } finally {
                    database.endTransaction();
                }


            }

        }
    }

    private boolean insertNewPaymentToPaymentTable(Integer int_type, String str_urn, Double dbl_userInput, String _curDateFormatted) {
        Timber.d("\ninsertNewPaymentToPaymentTable");

        if (int_type != -1 && str_urn != null && !str_urn.isEmpty() && dbl_userInput != -0.0 && _curDateFormatted != null && !_curDateFormatted.isEmpty()) {

            // Only the first character of the type is stored, so a type of 12 is saved as 1.
            Payment newPaymentRecord = new Payment(
                    _curDateFormatted,
                    str_urn,
                    0,
                    dbl_userInput,
                    Integer.valueOf(String.valueOf(int_type).substring(0, 1)));
            newPaymentRecord.save();
            Timber.d("\ninsertNewPaymentToPaymentTable\ninserted\n" + newPaymentRecord.toString());

            return true;
        }


        return false;
    }

    /**
     * A lookup exception is logged and the method gives false, so the payment chain stops.
     */
    private boolean insertNewTransactionForPayment(Integer int_type, String str_urn, Double dbl_userInput) {
        Timber.d("\ninsertNewTransactionForPayment");

        // use customer insert method already present
        if (int_type != -1 && str_urn != null && !str_urn.isEmpty() && dbl_userInput != -0.0) {

            Customer _customer = null;

            try {
                _customer = Customer.getCustomerFromUrn(str_urn);
            } catch (Exception e) {
                Timber.e("\ninsertNewTransactionForPayment\nException\n" + e.getLocalizedMessage());
            }


            if (_customer != null) {
                // The first argument is passed as the fixed text "0", and the amount and type are
                // passed as their string forms.
                _customer.insertTransaction("0", String.valueOf(dbl_userInput), String.valueOf(int_type));
                return true;
            }
        }


        return false;
    }

    private boolean updatePaymentToCustomerTable(Integer int_type, String str_urn, Double dbl_userInput, String _curDateFormatted) {
        Timber.d("\nupdatePaymentToCustomerTable");

        if (int_type != -1 && str_urn != null && !str_urn.isEmpty() && dbl_userInput != -0.0 && _curDateFormatted != null && !_curDateFormatted.isEmpty()) {

            Customer _customer = null;

            try {
                _customer = Customer.getCustomerFromUrn(str_urn);

                // With no matching customer nothing is saved, and the later steps are skipped
                // through the caller's &&.
                if (_customer == null) {
                    return false;
                }

            } catch (Exception e) {
                Timber.e("\ninsertNewTransactionForPayment\nException\n" + e.getLocalizedMessage());
                return false;
            }

            // The amount is added to the running payment total. Last payment date and amount are
            // replaced, not added: an existing total of 10.50 plus 5.00 gives 15.50, with a last
            // amount of 5.00.
            _customer.setPaymentAmount(_customer.getPaymentAmount() + dbl_userInput);
            _customer.setLastPaymentDate(_curDateFormatted);
            _customer.setLastPaymentAmount(dbl_userInput);
            _customer.save();
            Timber.d("\nupdatePaymentToCustomerTable\nupdated\n" + _customer.toString());
            return true;
        }


        return false;
    }

    private void reopenMakePaymentScreenByCurrentIntent(boolean isToast, String toastMessage, Integer toastType) {
        Timber.d("\nreopenMakePaymentScreenByCurrentIntent");

        Intent intent = getIntent();

        // Colour codes are 1 red, 2 yellow and 3 blue. Any other code adds no extra. The extra
        // goes onto the intent that started this activity, so an extra of another colour already
        // on it stays.
        if (isToast && toastMessage != null && !toastMessage.isEmpty() && toastType != -1) {
            if (toastType == 1) {
                intent.putExtra("RED_TOAST_MESSAGE", toastMessage);
            } else if (toastType == 2) {
                intent.putExtra("YELLOW_TOAST_MESSAGE", toastMessage);
            } else if (toastType == 3) {
                intent.putExtra("BLUE_TOAST_MESSAGE", toastMessage);
            }
        }


        // The activity finishes first and then restarts with the same intent, so the screen is
        // rebuilt from scratch with the toast extra.
        finish();
        startActivity(intent);
    }

    /**
     * The product id is passed as the product group id for the price lookup.
     */
    private static double getPricePerItem(Customer customer, int itemId, String d) {
        double pricePerItem = 0.00;


        String _urn = customer.getURN();
        int _priceSchemeId = customer.getPriceSchemeId();
        int _productGroupId = itemId;
        String _price_date = d;
        int _customerTypeId = customer.getCustomerTypeId();

        pricePerItem =
                Price.getCustomerProductPrice(_urn,
                        _priceSchemeId,
                        _productGroupId,
                        _price_date,
                        _customerTypeId);


        return pricePerItem;
    }

    private boolean isCustomerPaymentMethod(int _pName, String _urn) {

        Timber.d(" isCustomerPaymentMethod ");

        boolean hasPaymentMethod = false;

        // The ORDER BY and LIMIT are part of the where text, so at most one row comes back. Only
        // whether it is empty matters.
        String WHERE_CLAUSE = "urn=?  AND Expected_Payment_Method =? ORDER BY Delivery_Order_No ASC LIMIT 1";
        String[] WHERE_ARG = {_urn, String.valueOf(_pName)};
        List<Customer> myListCustomer;

        myListCustomer = SugarRecord.find(Customer.class, WHERE_CLAUSE, WHERE_ARG);
        Timber.d(" isCustomerPaymentMethod customer query list  %s", myListCustomer);

        if (!myListCustomer.isEmpty()) {
            Timber.d(" isCustomerPaymentMethod customer query list is not empty");
            hasPaymentMethod = true;
        }

        Timber.d(" isCustomerPaymentMethod customer query list boolean:   %s", hasPaymentMethod);

        return hasPaymentMethod;
    }

    /**
     * parse a dd/MM/yyyy date string, falling back to the current date when it cannot be parsed
     */
    private static Date strToDate(String str_date) {
        Date _date;

        SimpleDateFormat newDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.UK);
        try {
            // SimpleDateFormat is lenient by default, so an out-of-range field rolls over, for
            // example a day of 32 moves into the next month. A null string throws
            // NullPointerException, which the ParseException catch does not handle.
            _date = newDateFormat.parse(str_date);

            Timber.d("The string to Date delivery date:  %s", _date);
        } catch (ParseException e) {

            _date = new Date();
        }

        return _date;
    }

    /**
     * Both known completions are accepted but need no further step, and unknown results are
     * ignored.
     */
    @Override
    public void onTaskCompleted(String postExecute) {

        Timber.d("Task Complete Interface %s", postExecute);

        switch (postExecute) {
            case "setWeekEndingFormattedDone":

                break;

            case "setSortedListOfProductsDone":
                break;

            default:
                break;
        }
    }

    /**
     * For each delivery day of the week that the customer is not stopped on, this walks that day's
     * weekly orders and only logs them. Nothing is saved.
     */
    public static void productLoopByCustomerDaysExample(Date _curDate, String _deliveryDays, Date _weekEndDate, String _urn) {

        Timber.d("productLoopByCustomerDaysExample");
        // LOOP OVER DAYS

        DairyWeek _ddWeek = null;
        Integer _weekType = -1;
        try {
            // If the week type or the DairyWeek cannot be built, _ddWeek stays null and the guard
            // below skips all the work.
            _weekType = SystemParameterHelper.getIntSystemParameterWeekType();
            _ddWeek = new DairyWeek(_weekType);
            Timber.d("productLoopByCustomerDaysExample-> get new Dairy Week");

        } catch (Exception e) {
            Timber.e("productLoopByCustomerDaysExample-> get new Dairy Week, Exception:\n %s", e.getLocalizedMessage());
        }

        if (_curDate != null && _ddWeek != null && _deliveryDays != null && !_deliveryDays.isEmpty() && _weekEndDate != null && _urn != null && !_urn.isEmpty()) {

            int dow = -1;
            // get the first calendar_format day of the week
            try {
                Calendar calendar = Calendar.getInstance(Locale.UK);
                calendar.setFirstDayOfWeek(_ddWeek.getFirstDayOfWeek()); // 1 for Sunday, 2 for Monday, 3 for Tuesday
                Timber.d("productLoopByCustomerDaysExample-> set setFirstDayOfWeek using _ddWeek.getFirstDayOfWeek() and NEW Calendar: %s", calendar.toString());
            } catch (Exception e) {
                Timber.e("productLoopByCustomerDaysExample-> set setFirstDayOfWeek using _ddWeek.getFirstDayOfWeek() and NEW Calendar, Exception:\n %s", e.getLocalizedMessage());
            }


            try {
                // If this throws, dow stays at -1.
                dow = _ddWeek.getFirstDayOfWeek();
                Timber.d("productLoopByCustomerDaysExample-> set dow: %s", dow);
            } catch (Exception e) {
                Timber.e("productLoopByCustomerDaysExample-> set dow, Exception\n: %s", e.getLocalizedMessage());
            }


            // set current day of the week
            try {
                _ddWeek.setCurrentDayOfWeek(dow);
                Timber.d("productLoopByCustomerDaysExample-> set ddWeek.setCurrentDayOfWeek(dow): %s", _ddWeek.toString());
            } catch (Exception e) {
                Timber.e("printRequestForPaymentDailyBreakdownProductLoop-> set ddWeek.setCurrentDayOfWeek(dow), Exception\n: %s", e.getLocalizedMessage());
            }


            // The week ending is formatted once, outside the loop, because it is the same for all
            // seven days.
            String str_a_weekEndingDateFormatted = DateHelper.sdf__yyyy_MM_dd.format(_weekEndDate);

           /*
            loop over the 7 days of the week, starting from the first day of the week
            and moving on to the next day on every pass
             */

            for (int i = 2; i <= 8; i++) {

                String str_dow_Date = DateHelper.sdf__EEE_dd_MM_yyyy.format(DateHelper.getDateFromDow(dow, _weekEndDate));
                String str_a_dowShortDateName = DateHelper.sdf__EEE.format(DateHelper.getDateFromDow(dow, _weekEndDate));
                String str_dowDateMasked = DateHelper.sdf__EEE_dd_MM_yyyy.format(DateHelper.getDateFromDow(dow, _weekEndDate));


                // The day has to be a delivery day for this week type, and its number has to
                // appear as a digit in the customer's delivery-days string. For example, "246"
                // allows dow 2, 4 and 6.
                if (_ddWeek.isDeliveryDay[dow] && _deliveryDays.contains(String.valueOf(dow))) {

                    // check if customer is on ntfn or holiday for this day
                    boolean isOnHolidayNtfnDate = false;
                    try {
                        // The same date is passed as both start and end, so only this single day
                        // is checked. An exception leaves the day treated as not on holiday.
                        isOnHolidayNtfnDate = StopRestart.isItOnNTFNHoliday(_urn, DateHelper.getDateFromDow(dow, _weekEndDate), DateHelper.getDateFromDow(dow, _weekEndDate));
                        Timber.d("productLoopByCustomerDaysExample-> check if the customer is on ntfn or holiday at the time of their delivery date");
                    } catch (Exception e) {
                        Timber.e("productLoopByCustomerDaysExample-> check if the customer is on ntfn or holiday at the time of their delivery date, Exception\n: %s", e.getLocalizedMessage());
                    }


                    if (isOnHolidayNtfnDate) {
                        // skip the rest of this day
                        Timber.d("productLoopByCustomerDaysExample-> for loop, customer is not available ");
                        // This advance is needed because continue skips the increment at the end
                        // of the delivery-day branch.
                        dow = _ddWeek.incrementDayOfWeek(); // make sure to increment before leaving
                        continue;
                    }

                    // For Customer Part
                    // if any customer has a delivery to make on this day (programmes)

                    String _query = null;

                    try {
                        // The day name is upper-cased for the query, while getQuantity below gets
                        // it as formatted.
                        _query = WeeklyOrder.getCustomerWeeklyOrdersDayQuery(_urn, str_a_weekEndingDateFormatted, str_a_dowShortDateName.toUpperCase(Locale.UK));
                        Timber.d("productLoopByCustomerDaysExample-> get the query with customer weekly orders");
                    } catch (Exception e) {
                        Timber.e("productLoopByCustomerDaysExample-> get the query with customer weekly orders, Exception\n: %s", e.getLocalizedMessage());
                    }

                    if (_query != null && !_query.isEmpty()) {

                        List<WeeklyOrder> myList = null;

                        try {
                            // The result is copied into a new ArrayList, so iterating does not
                            // depend on the list the query returned.
                            myList = new ArrayList<>(WeeklyOrder.getWeeklyOrderRecordsListByQuery(_query)); // by urn, week ending, days quantity so on
                            Timber.d("productLoopByCustomerDaysExample-> get the weekly order list by query");
                        } catch (Exception e) {
                            Timber.e("productLoopByCustomerDaysExample-> get the weekly order list by query, Exception\n: %s", e.getLocalizedMessage());
                        }

                        if (myList != null && !myList.isEmpty()) {

                            ListIterator it = myList.listIterator(); // returns a listiterator in list
                            int tmpCount = 1; // keep track of the position.. help with ..how do they say.. debugging

                            while (it.hasNext()) {
                                WeeklyOrder _wo = (WeeklyOrder) it.next();


                                int wo_product_id = _wo.getProductId();
                                double wo_product_qty = _wo.getQuantity(str_a_dowShortDateName);
                                String wo_product_urn = _wo.getURN();


                                // The dated header is logged only for the first order of the day.
                                if (tmpCount == 1) {
                                    Timber.d("productLoopByCustomerDaysExample-> for loop list iterator, first loop" +
                                            "\n" +
                                            "dow date formatted for print: " + str_dowDateMasked);

                                }


                                Timber.d("productLoopByCustomerDaysExample-> for loop list iterator" +
                                        "\n" + "_urn: " + _urn +
                                        "\n" + "_curDate: " + _curDate +
                                        "\n" + "_weekEndDate: " + _weekEndDate +
                                        "\n" + "_weekEndDate: " + _weekEndDate +
                                        "\n" + "strWeekEndingFormatted: " + str_a_weekEndingDateFormatted +
                                        "\n" + "ddWeek: " + _ddWeek.toString() +
                                        "\n" + "_deliveryDays: " + _deliveryDays +
                                        "\n" + "dow: " + dow +
                                        "\n" + "dow date: " + str_dow_Date +
                                        "\n" + "dow short date name: " + str_a_dowShortDateName +
                                        "\n" + "weekly order product id: " + wo_product_id +
                                        "\n" + "weekly order product quantity: " + wo_product_qty +
                                        "\n" + "weekly order urn: " + wo_product_urn +
                                        "\n" + "weekly order: \n" +
                                        _wo.toString()

                                );

                                tmpCount = tmpCount + 1;

                            }
                        } else {
                            Timber.d("productLoopByCustomerDaysExample-> for loop list iterator is empty");
                        }

                    }

                    dow = _ddWeek.incrementDayOfWeek();

                } else {

                    Timber.d("productLoopByCustomerDaysExample-> for loop, non-delivery day dow ");
                    dow = _ddWeek.incrementDayOfWeek();

                }

            }



        }

    }



    /**
     * Shows an AlertDialogFragment whose buttons and input mode depend on actionType (1 to 6).
     * Nothing is shown if title, message or rootTag is null. Nothing is shown if actionType is
     * unknown, or if it is 3 or 4 and inputPurpose is null. rootTag becomes the dialog's tag, so
     * later lookups by tag find this dialog.
     */
    private void multipurposeDialogFragment(String title, String message, String rootTag, String message1, ArrayList<String> inputPurpose, int actionType, ArrayList<ScreenLine> screenLine, String defaultValue) {
        Timber.d("\n" + "multipurposeDialogFragment");
        if (title != null && message != null && rootTag != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            DialogFragment newFragment = null;

            // The hidden ScreenLine list is passed in every case, so the result handler gets back
            // the values (such as urn and amount) that the dialog does not display.
            switch (actionType) {
                case 1:
                    // Action type 1
                    // buttons: OK, Cancel
                    Timber.d("\n" + "multipurposeDialogFragment" + "\n" + "Action type 1" + "\n" + " buttons: OK, Cancel" + "\n" + "warning" + "\n" + "hidden values in array list screen line");

                    newFragment = AlertDialogFragment.newInstance(null, title, message, message1, "OK", null,
                            "Cancel", "warning", rootTag, null, null,
                            null, null, null, -1, screenLine);

                    break;

                case 2:
                    // Action type 2
                    // buttons: OK, Show Customers, Cancel
                    Timber.d("\n" + "multipurposeDialogFragment" + "\n" + "Action type 2" + "\n" + " buttons: OK, Show Customers, Cancel" + "\n" + "warning" + "\n" + "hidden values in array list screen line");

                    newFragment = AlertDialogFragment.newInstance(null, title, message, message1, "OK", "Show Customers",
                            "Cancel", "warning", rootTag, null, null,
                            null, null, null, -1, screenLine);

                    break;

                case 3:
                    // Action type 3
                    // buttons: OK, Cancel
                    Timber.d("\n" + "multipurposeDialogFragment" + "\n" + "Action type 3" + "\n" + " buttons: OK, Cancel" + "\n" + "warning" + "\n" + "singleChoiceItems" + "\n" + "hidden values in array list screen line" + "\n" + "extra array list with strings");

                    // Single-choice dialogs need the list of choices, so without inputPurpose
                    // newFragment stays null and no dialog appears.
                    if (inputPurpose != null) {
                        newFragment = AlertDialogFragment.newInstance("singleChoiceItems", title, message, message1, "OK", null,
                                "Cancel", "warning", rootTag, inputPurpose, null,
                                null, null, null, -1, screenLine);
                    }

                    break;

                case 4:
                    // Action type 4
                    // buttons: OK
                    Timber.d("\n" + "multipurposeDialogFragment" + "\n" + "Action type 4" + "\n" + " buttons: OK" + "\n" + "info" + "\n" + "singleChoiceItems" + "\n" + "hidden values in array list screen line" + "\n" + "extra array list with strings");

                    if (inputPurpose != null) {
                        newFragment = AlertDialogFragment.newInstance("singleChoiceItems", title, message, message1, "OK", null,
                                null, "info", rootTag, inputPurpose, null,
                                null, null, null, -1, screenLine);
                    }

                    break;

                case 5:
                    // Action type 5
                    // buttons: Confirm and Cancel
                    Timber.d("\n" + "multipurposeDialogFragment" + "\n" + "Action type 5" + "\n" + " buttons: Confirm and Cancel" + "\n" + "info" + "\n" + "double" + "\n" + "hidden values in array list screen line" + "\n" + "extra array list with strings");

                    // The "double" input mode is the only one that receives defaultValue, which
                    // prefills the amount field. The simple cheque flow uses this type.
                    newFragment = AlertDialogFragment.newInstance("double", title, message, message1, "Confirm", null,
                            "Cancel", "warning", rootTag, null, null,
                            defaultValue, null, null, -1, screenLine);

                    break;

                case 6:
                    // Action type 6
                    // buttons: Confirm, Cancel
                    Timber.d("\n" + "multipurposeDialogFragment" + "\n" + "Action type 6" + "\n" + " buttons: Confirm, Cancel" + "\n" + "warning" + "\n" + "hidden values in array list screen line");

                    newFragment = AlertDialogFragment.newInstance(null, title, message, message1, "Confirm", null,
                            "Cancel", "warning", rootTag, null, null,
                            null, null, null, -1, screenLine);

                    break;

                // newFragment stays null here, so the show step below is skipped.
                default:
                    Timber.d("\n" + "multipurposeDialogFragment" + "\n" + "Action type default");
            }

            Fragment fragment1 = getSupportFragmentManager().findFragmentByTag(rootTag);
            if (fragment1 != null) fragmentTransaction.remove(fragment1);
            // No back stack entry: a dialog shown from another dialog's sendInput would be popped
            // again when that dialog dismisses itself.
            if (newFragment != null) {
                newFragment.show(fragmentTransaction, rootTag);
            }
        }
    }

    /**
     * Builds the "key:value" argument list that MultipurposeDialogFragment reads for the
     * four-field cheque dialog. The numbered expectedInputN keys group the settings of each field.
     * rootTag is added only when the tag is non-empty; the cancel observer needs it to find and
     * remove this dialog.
     */
    private ArrayList<String> provideMultipurposeDialogFragmentArrayListArgumentsForChequeDetailsDialog(String multipurposeDialogFragmentChequeInput, String defaultAmount) {
        ArrayList<String> stringArrayList = new ArrayList<>();

        if (multipurposeDialogFragmentChequeInput != null && !multipurposeDialogFragmentChequeInput.isEmpty()) {
            stringArrayList.add("rootTag:" + multipurposeDialogFragmentChequeInput);
        }

        stringArrayList.add("icon:info");
        stringArrayList.add("buttonCancel:Cancel");
        stringArrayList.add("buttonOK:Confirm");

        String title = "Cheque Payment Details";
        stringArrayList.add("title:" + title);

        String message = "Please enter the following details for cheque payment:";
        stringArrayList.add("message:" + message);

        // Payment Amount
        stringArrayList.add("expectedInput1Type:decimalpositive");

        // The amount field is prefilled only when a default is given. Otherwise the user starts
        // with an empty field.
        if (defaultAmount != null && !defaultAmount.isEmpty()) {
            stringArrayList.add("expectedInput1InputData:" + defaultAmount);
        }

        stringArrayList.add("expectedInput1Title:Payment Amount *");
        stringArrayList.add("expectedInput1Error:Please enter a valid payment amount");
        stringArrayList.add("expectedInput1Message:Enter the amount in \u00a3.");
        stringArrayList.add("expectedInput1MinLength:0");
        // Each MaxLength caps the characters typed: 11 for the amount, 10 for cheque and account
        // numbers, 6 for the sort code. MinLength 0 leaves the length check off at the lower end.
        stringArrayList.add("expectedInput1MaxLength:11");

        // Cheque Number
        stringArrayList.add("expectedInput2Type:integerpositive");
        stringArrayList.add("expectedInput2Title:Cheque Number *");
        stringArrayList.add("expectedInput2Error:Please enter a valid cheque number (10 digits).");
        stringArrayList.add("expectedInput2Message:Enter the cheque number (10 digits).");
        stringArrayList.add("expectedInput2MinLength:0");
        stringArrayList.add("expectedInput2MaxLength:10");

        // Sort Code
        stringArrayList.add("expectedInput3Type:integerpositive");
        stringArrayList.add("expectedInput3Title:Sort Code *");
        stringArrayList.add("expectedInput3Error:Please enter a valid sort code (6 digits).");
        stringArrayList.add("expectedInput3Message:Enter the sort code (6 digits).");
        stringArrayList.add("expectedInput3MinLength:0");
        stringArrayList.add("expectedInput3MaxLength:6");

        // Account Number
        stringArrayList.add("expectedInput4Type:integerpositive");
        stringArrayList.add("expectedInput4Title:Account Number *");
        stringArrayList.add("expectedInput4Error:Please enter a valid account number (10 digits).");
        stringArrayList.add("expectedInput4Message:Enter the account number (10 digits).");
        stringArrayList.add("expectedInput4MinLength:0");
        stringArrayList.add("expectedInput4MaxLength:10");

        Timber.d("\n" + "provideMultipurposeDialogFragmentArrayListArgumentsForChequeDetailsDialog" + "\n" + "provided");
        return stringArrayList;
    }

    /**
     * Shows the cheque details dialog only when every argument is present and non-empty; otherwise
     * this call does nothing. Any fragment that already holds the same tag is removed first, so
     * the tag keeps naming a single dialog.
     */
    private void multipurposeDialogFragmentInstanceForChequeDetails(MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel, String multipurposeDialogFragmentChequeInput, ArrayList<String> stringArrayList, String urn) {
        if (multipurposeDialogFragmentViewModel != null && multipurposeDialogFragmentChequeInput != null && !multipurposeDialogFragmentChequeInput.isEmpty() && stringArrayList != null && !stringArrayList.isEmpty() && urn != null && !urn.isEmpty()) {
            removeFragmentByTag(multipurposeDialogFragmentChequeInput);

            MultipurposeDialogFragment multipurposeDialogFragment = MultipurposeDialogFragment.newInstance(multipurposeDialogFragmentViewModel, stringArrayList, null, null, null, urn);
            multipurposeDialogFragment.show(getSupportFragmentManager(), multipurposeDialogFragmentChequeInput);
        }
    }

    /**
     * Builds the argument list for the confirm dialog. The message is the payment_amt text, then
     * the formatted amount, then a line break and the is_this_correct text.
     */
    private ArrayList<String> provideMultipurposeDialogFragmentArrayListArgumentsForChequeDetailsDialogConfirm(String multipurposeDialogFragmentChequeInputConfirm, String paymentAmount) {
        ArrayList<String> stringArrayList = new ArrayList<>();

        if (multipurposeDialogFragmentChequeInputConfirm != null && !multipurposeDialogFragmentChequeInputConfirm.isEmpty()) {
            stringArrayList.add("rootTag:" + multipurposeDialogFragmentChequeInputConfirm);
        }

        stringArrayList.add("icon:warning");
        stringArrayList.add("buttonCancel:Cancel");
        stringArrayList.add("buttonOK:Confirm");

        String title = "Payment type: Cheque";
        stringArrayList.add("title:" + title);

        String messagePart1 = getResources().getString(R.string.payment_amt);
        String messagePart3 = getResources().getString(R.string.is_this_correct);
        String message = messagePart1 + paymentAmount + "\n" + messagePart3;
        stringArrayList.add("message:" + message);

        Timber.d("\n" + "provideMultipurposeDialogFragmentArrayListArgumentsForChequeDetailsDialogConfirm" + "\n" + "provided");
        return stringArrayList;
    }

    /**
     * Same guard and tag handling as the details dialog. In addition, payloadArrayList (the
     * entered ChequeDetailsPayment) is attached so that the confirm result carries the cheque data
     * back.
     */
    private void multipurposeDialogFragmentInstanceForChequeDetailsConfirm(MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel, String multipurposeDialogFragmentChequeInputConfirm, ArrayList<String> stringArrayList, ArrayList<? extends Parcelable> payloadArrayList, String urn) {
        if (multipurposeDialogFragmentViewModel != null && multipurposeDialogFragmentChequeInputConfirm != null && !multipurposeDialogFragmentChequeInputConfirm.isEmpty() && stringArrayList != null && !stringArrayList.isEmpty() && urn != null && !urn.isEmpty()) {
            removeFragmentByTag(multipurposeDialogFragmentChequeInputConfirm);
            MultipurposeDialogFragment multipurposeDialogFragment = MultipurposeDialogFragment.newInstance(multipurposeDialogFragmentViewModel, stringArrayList, payloadArrayList, null, null, urn);
            multipurposeDialogFragment.show(getSupportFragmentManager(), multipurposeDialogFragmentChequeInputConfirm);
        }
    }

    /**
     * A null or empty tag is ignored. commit() only schedules the removal, so the fragment can
     * still be found by tag until the transaction runs.
     */
    private void removeFragmentByTag(String fragmentTag) {
        if (fragmentTag == null || fragmentTag.isEmpty()) {
            return;
        }

        // Remove the DialogFragment by finding it using the tag
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
        Timber.d("\n" + "removeFragment" + "\n" + "fragment ");

        if (fragment != null) {
            fragmentManager.beginTransaction()
                    .remove(fragment)
                    .commit();

            Timber.d("\n" + "removeFragment" + "\n" + "fragment " + fragmentTag + " removed");
        }

        Timber.d("\n" + "removeFragment" + "\n" + "fragment " + fragmentTag + " removed");
    }

    /**
     * Handles the result of the cheque details dialog. A non-empty error message means the input
     * failed validation. In that case only a red snackbar is requested and the dialog stays open
     * for correction.
     */
    private void chequeDetailInputStateByObserver() {
        final Context context = this;
        multipurposeDialogFragmentViewModel.getChequeDetailsPayment().observe(this, new Observer<ChequeDetailsPayment>() {
            @Override
            public void onChanged(ChequeDetailsPayment updatedChequeDetailsPayment) {
                if (!updatedChequeDetailsPayment.getErrorMessage().isEmpty()) {
                    String errorMessage = updatedChequeDetailsPayment.getErrorMessage();
                    String fragmentTag = updatedChequeDetailsPayment.getFragmentTag();
                    String urn = updatedChequeDetailsPayment.getUrn();

                    multipurposeDialogFragmentViewModel.setSnackBarRed(errorMessage);
                } else {
                    Double paymentAmount = updatedChequeDetailsPayment.getPaymentAmount();
                    String urn = updatedChequeDetailsPayment.getUrn();
                    String fragmentTag = updatedChequeDetailsPayment.getFragmentTag();

                    // The input dialog is closed before the confirm dialog opens, so only one
                    // cheque dialog is on screen.
                    removeFragmentByTag(fragmentTag);

                    SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content),
                            "Success! All required fields filled.", 5000, "blue", "black",
                            "medium", context);

                    // The payload is re-tagged to the confirm dialog's tag, because the confirm
                    // observer closes whichever dialog this tag names.
                    updatedChequeDetailsPayment.setFragmentTag("multipurposeDialogFragmentChequeInputConfirm");

                    // The formatted string is used only in the confirm message; the payload sent
                    // on keeps the Double amount.
                    String paymentAmountString = BigDecimalExt.INSTANCE.formatNumber(paymentAmount, 2, false);
                    ArrayList<ChequeDetailsPayment> chequeDetailsPaymentArrayList = new ArrayList<>();
                    chequeDetailsPaymentArrayList.add(updatedChequeDetailsPayment);

                    multipurposeDialogFragmentInstanceForChequeDetailsConfirm(multipurposeDialogFragmentViewModel, "multipurposeDialogFragmentChequeInputConfirm", provideMultipurposeDialogFragmentArrayListArgumentsForChequeDetailsDialogConfirm("multipurposeDialogFragmentChequeInputConfirm", paymentAmountString), chequeDetailsPaymentArrayList, urn);
                }
            }
        });
    }

    /**
     * Handles the confirm dialog's result. The dialog named by the payload's tag is closed in both
     * branches.
     */
    private void chequeDetailInputConfirmStateByObserver() {
        final Context context = this;
        multipurposeDialogFragmentViewModel.getChequeDetailsPaymentConfirm().observe(this, new Observer<ChequeDetailsPayment>() {
            // handed over again after the activity is recreated; already handled
            private ChequeDetailsPayment alreadyHandledConfirm = multipurposeDialogFragmentViewModel.getChequeDetailsPaymentConfirm().getValue();

            @Override
            public void onChanged(ChequeDetailsPayment chequeDetailsPaymentConfirm) {
                if (chequeDetailsPaymentConfirm == alreadyHandledConfirm) {
                    alreadyHandledConfirm = null;
                    return;
                }
                alreadyHandledConfirm = null;
                String errorMessage = chequeDetailsPaymentConfirm.getErrorMessage();
                String fragmentTag = chequeDetailsPaymentConfirm.getFragmentTag();

                if (!errorMessage.isEmpty()) {
                    removeFragmentByTag(fragmentTag);

                    SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content),
                            errorMessage, 5000, "red", "white",
                            "medium", context);
                } else {
                    // The payment is handed to the view model before the dialog is closed. The
                    // save result arrives through getManageChequeDetailsPayment.
                    viewModel.manageChequeDetailsPaymentMP(chequeDetailsPaymentConfirm);

                    removeFragmentByTag(fragmentTag);

                    SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content),
                            "User-confirmed payment details.", 5000, "blue", "black",
                            "medium", context);
                }
            }
        });
    }

    /**
     * Reacts to the outcome of saving the cheque payment. Here, unlike the other observers, a null
     * error message counts as success.
     */
    private void manageChequeDetailsPaymentStateByObserver() {
        final Context context = this;
        viewModel.getManageChequeDetailsPayment().observe(this, new Observer<ChequeDetailsPayment>() {
            @Override
            public void onChanged(ChequeDetailsPayment updatedChequePaymentAmountDue) {
                if (updatedChequePaymentAmountDue.getErrorMessage() != null && !updatedChequePaymentAmountDue.getErrorMessage().isEmpty()) {
                    SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content),
                            updatedChequePaymentAmountDue.getErrorMessage(), 5000, "red", "white",
                            "medium", context);

                    Timber.d("\n" + "manageChequeDetailsPaymentStateByObserver" + "\n" + "onChanged" + "\n" + "fail");
                } else {
                    SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content),
                            updatedChequePaymentAmountDue.getSuccessMessage(), 5000, "blue", "black",
                            "medium", context);

                    String urn = updatedChequePaymentAmountDue.getUrn();

                    // Refreshes the amount widgets for the paid customer. manageCallBackupMP is
                    // called with type 1 after that.
                    updateViewWidgetsAfterPaymentStateByObserver(urn);

                    Timber.d("\n" + "manageChequeDetailsPaymentStateByObserver" + "\n" + "onChanged" + "\n" + "processed successfully" + "\n" + "update_payment()");

                    viewModel.manageCallBackupMP((Activity) context, 1);

                    Timber.d("\n" + "manageChequeDetailsPaymentStateByObserver" + "\n" + "onChanged" + "\n" + "processed successfully" + "\n" + "callBackup()");
                }
            }
        });
    }

    /**
     * Opens the cheque dialog that chequeInputType selects. A null value or a type of -1 opens
     * nothing. Type 1 opens the simple amount dialog and type 2 the detailed four-field dialog.
     * Any other type is ignored.
     */
    private void manageOpenChequePaymentDialogByObserver() {
        viewModel.getCustomerAmountDueByUrnForChequePayment().observe(this, new Observer<ChequePaymentAmountDue>() {
            @Override
            public void onChanged(ChequePaymentAmountDue updatedCustomerAmountDueByUrnForChequePayment) {
                if (updatedCustomerAmountDueByUrnForChequePayment == null) {
                    Timber.d("\n" + "manageOpenChequePaymentDialogByObserver" + "\n" + "onChanged" + "\n" + "tmpCustomerAmountDueByUrnForChequePayment is NULL");
                } else if (updatedCustomerAmountDueByUrnForChequePayment.getChequeInputType() == -1) {
                    Timber.d("\n" + "manageOpenChequePaymentDialogByObserver" + "\n" + "onChanged" + "\n" + "tmpCustomerAmountDueByUrnForChequePayment.getChequeInputType() is -1");
                } else {
                    String urn = updatedCustomerAmountDueByUrnForChequePayment.getCustomerUrn();
                    Double amountDue = updatedCustomerAmountDueByUrnForChequePayment.getAmountDue();
                    int chequeInputType = updatedCustomerAmountDueByUrnForChequePayment.getChequeInputType();

                    switch (chequeInputType) {
                        case 1:
                            // urn and amount ride along in a hidden ScreenLine of type 1, with the
                            // amount in text_2. The dialog result needs them to know which
                            // customer and sum it refers to.
                            ArrayList<ScreenLine> screenLineArrayList = new ArrayList<>();

                            ScreenLine screenLine = new ScreenLine();
                            screenLine.setUrn(urn);
                            screenLine.setType(1);
                            screenLine.setText_2(String.valueOf(amountDue));

                            screenLineArrayList.add(screenLine);

                            // Action type 5 gives the Confirm/Cancel dialog with a decimal field,
                            // prefilled with the amount due.
                            multipurposeDialogFragment("Payment type: Cheque", getResources().getString(R.string.payment_memo), "inputChequePaymentDialog", getResources().getString(R.string.payment_memo) + "  \u00a3 ", null, 5, screenLineArrayList, String.valueOf(amountDue));

                            Timber.d("\n" + "manageOpenChequePaymentDialogByObserver" + "\n" + "onChanged" + "\n" + "urn: " + urn + "\n" + "amountDue: " + amountDue + "\n" + "default cheque dialog open");
                            break;

                        case 2:
                            multipurposeDialogFragmentInstanceForChequeDetails(multipurposeDialogFragmentViewModel, "multipurposeDialogFragmentChequeInput", provideMultipurposeDialogFragmentArrayListArgumentsForChequeDetailsDialog("multipurposeDialogFragmentChequeInput", String.valueOf(amountDue)), urn);

                            Timber.d("\n" + "manageOpenChequePaymentDialogByObserver" + "\n" + "onChanged" + "\n" + "urn: " + urn + "\n" + "amountDue: " + amountDue + "\n" + "detailed cheque dialog open");
                            break;

                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Closes whichever multipurpose dialog the view model currently names as its root tag. Only a
     * true value acts. With no root tag, nothing is removed and no snackbar is shown.
     */
    private void onCancelButtonClickedMultipurposeDialogFragmentObserver() {
        final Context context = this;
        multipurposeDialogFragmentViewModel.isCancelButtonClicked().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean cancelButtonClicked) {
                if (cancelButtonClicked) {
                    Timber.d("\n" + "onCancelButtonClickedMultipurposeDialogFragmentObserver" + "\n" + "clicked");

                    String rootTag = multipurposeDialogFragmentViewModel.getRootTag().getValue();
                    if (rootTag == null || rootTag.isEmpty()) {
                        return;
                    } else {
                        removeFragmentByTag(rootTag);

                        SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content),
                                "Transaction cancelled", 5000, "orange", "black",
                                "medium", context);
                    }
                }
            }
        });
    }

    /**
     * The observer is attached only once, before the first fetch is requested. LiveData also
     * passes any value it already holds to a new observer.
     */
    private void updateViewWidgetsAfterPaymentStateByObserver(String urn) {
        if (!isViewDataObserved) {
            isViewDataObserved = true;
            viewModel.getViewData().observe(this, new Observer<ViewData>() {
                @Override
                public void onChanged(ViewData updatedViewData) {
                    Timber.d("\n" + "updateViewWidgetsAfterPaymentStateByObserver" + "\n" + "onChanged");

                    updateViewWidgetsAfterPayment(updatedViewData);
                }
            });
        }

        viewModel.getLatestDataForViewWidgetsAfterPaymentMP(urn);
    }

    /**
     * Refreshes every payment-related widget from one ViewData, then confirms with a snackbar.
     */
    private void updateViewWidgetsAfterPayment(ViewData updatedViewData) {
        Timber.d("\n" + "updateViewWidgetsAfterPayment");

        String urn = updatedViewData.getCustomerUrn();
        String lastPaymentDate = updatedViewData.getLastPaymentDate();
        Double amountDue = updatedViewData.getAmountDue();
        Double savingsDue = updatedViewData.getSavingsDue();
        Double lastPaymentAmount = updatedViewData.getLastPaymentAmount();
        Double totalPaymentAmount = updatedViewData.getTotalPaymentAmount();

        updateAmountDueWidget(amountDue);
        updateLastPaymentAmountWidget(lastPaymentAmount);
        updateTotalPaymentAmountWidget(totalPaymentAmount);
        updateLastPaymentDateWidget(lastPaymentDate);
        updateLastSavingsDueWidget(savingsDue);

        SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content),
                "View updated successfully", 5000, "blue", "black",
                "medium", this);
    }

    private void updateAmountDueWidget(Double amountDue) {
        Timber.d("\n" + "updateAmountDueWidget");

        TextView tv = findViewById(R.id.amtDue);
        // String.valueOf prints the Double as Java renders it, so 12.5 shows as "12.5", not
        // "12.50".
        tv.setText(String.valueOf(amountDue));
    }



    private void updateLastPaymentAmountWidget(Double paymentAmount){
        Timber.d("\nupdateLastPaymentAmountWidget");
        TextView textView = findViewById(R.id.tv_last_payment_amount);
        // The Double is joined with its default toString, so 12.5 shows as "12.5" and 10.0 as
        // "10.0", not as two-decimal money. A null amount shows "null".
        textView.setText(getString(R.string.payment_amt) + " " + paymentAmount);
    }

    private void updateLastPaymentDateWidget(String paymentDate){
        Timber.d("\nupdateLastPaymentDateWidget");
        TextView textView = findViewById(R.id.tv_last_payment_date);
        textView.setText(getString(R.string.last_payment_date, paymentDate));
    }

    private void updateTotalPaymentAmountWidget(Double amtPaid) {
        Timber.d("\nupdateTotalPaymentAmountWidget");
        TextView textView = findViewById(R.id.amtPaid);
        // String.valueOf gives the same unpadded form, so 7.0 is shown as "7.0".
        textView.setText(String.valueOf(amtPaid));
    }

    /**
     * The indicator may be absent from the current layout, so a null lookup is skipped. Any
     * failure is logged rather than thrown, so a progress widget cannot break the payment screen.
     */
    private void showMaterialComponentCircularProgressIndicatorMakePayment() {
        try {
            CircularProgressIndicator circularProgressIndicator = findViewById(R.id.cpiMakePayment);

            if (circularProgressIndicator != null) {
                Timber.d("\nshowMaterialComponentCircularProgressIndicatorMakePayment");

                circularProgressIndicator.show();
            }
        } catch (Exception e) {
            Timber.e("\nshowMaterialComponentCircularProgressIndicatorMakePayment"
                    + "\nException:\n" + e.getLocalizedMessage());
        }
    }

    private void hideMaterialComponentCircularProgressIndicatorMakePayment() {
        try {
            CircularProgressIndicator circularProgressIndicator = findViewById(R.id.cpiMakePayment);

            if (circularProgressIndicator != null) {
                Timber.d("\nhideMaterialComponentCircularProgressIndicatorMakePayment");

                circularProgressIndicator.hide();
            }
        } catch (Exception e) {
            Timber.e("\nhideMaterialComponentCircularProgressIndicatorMakePayment"
                    + "\nException:\n" + e.getLocalizedMessage());
        }
    }

    private void showMaterialComponentCircularProgressIndicatorMakePaymentPaysDaily() {
        try {
            CircularProgressIndicator circularProgressIndicator = findViewById(R.id.cpiMakePaymentPaysDaily);

            if (circularProgressIndicator != null) {
                Timber.d("\nshowMaterialComponentCircularProgressIndicatorMakePaymentPaysDaily");

                circularProgressIndicator.show();
            }
        } catch (Exception e) {
            Timber.e("\nshowMaterialComponentCircularProgressIndicatorMakePaymentPaysDaily"
                    + "\nException:\n" + e.getLocalizedMessage());
        }
    }

    private void hideMaterialComponentCircularProgressIndicatorMakePaymentPaysDaily() {
        try {
            CircularProgressIndicator circularProgressIndicator = findViewById(R.id.cpiMakePaymentPaysDaily);

            if (circularProgressIndicator != null) {
                Timber.d("\nhideMaterialComponentCircularProgressIndicatorMakePaymentPaysDaily");

                circularProgressIndicator.hide();
            }
        } catch (Exception e) {
            Timber.e("\nhideMaterialComponentCircularProgressIndicatorMakePaymentPaysDaily"
                    + "\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * The cheque payment takes two dialog rounds. "inputChequePaymentDialog" validates the typed
     * amount and opens a confirm dialog, and "confirmChequePaymentDialog" then records the
     * payment.
     */
    @Override
    public void sendInput(String textFromFragment, String actionMethodName, String buttonName, Date fromDate, Date toDate,
                          ArrayList<ScreenLine> fromDialogSavedLinesList) {
        Timber.d("\nsendInput\n" + buttonName + " button\naction method name: " + actionMethodName);

        // Switching on a String throws NullPointerException for null, so buttonName and
        // actionMethodName must never be null.
        switch (buttonName) {
            case "OK":
                Timber.d("\nsendInput\nOK button");

                switch (actionMethodName) {
                    case "testOkFragment":
                        Timber.d("\nsendInput\nOK button\naction method name:");


                        break;
                    default:
                        Timber.d("\nsendInput\nOK button\ndefault");

                        break;
                }

                break;
            case "Delete":
                Timber.d("\nsendInput\nDelete button");

                switch (actionMethodName) {
                    case "testDeleteDialog":
                        Timber.d("\nsendInput\nDelete button\naction method name:");


                        break;
                    default:
                        Timber.d("\nsendInput\nDelete button\ndefault");

                        break;
                }

                break;
            case "Confirm":
                Timber.d("\nsendInput\nConfirm button");

                switch (actionMethodName) {
                    case "testConfirmDialog":
                        Timber.d("\nsendInput\nConfirm button\naction method name:");


                        break;
                    case "inputChequePaymentDialog":
                        Timber.d("\nsendInput\nConfirm button\naction method name: inputChequePaymentDialog");

                        // Empty input, non-numeric input and negative amounts all end in the same
                        // wrong-amount toast. No payment is recorded in any of these cases.
                        if (textFromFragment != null && !textFromFragment.isEmpty()) {

                            if (NumberHelper.isStringNumeric(textFromFragment)) {
                                // The same formatted string is parsed for the stored amount and
                                // shown in the confirm message. This keeps what the user approves
                                // matching what is saved.
                                String formattedString = NumberHelper.formatNumberStringResult(false, 2, textFromFragment);

                                Timber.d("\nsendInput\nConfirm button\naction method name: inputChequePaymentDialog\nformatted input string: " + formattedString);

                                Double finalOut = NumberHelper.stringToDouble(formattedString);

                                if (!NumberHelper.isDoubleInputNegative(finalOut)) {
                                    Timber.d("\nsendInput\nConfirm button\naction method name: inputChequePaymentDialog\nformatted input string: " + formattedString + "\nis Double type with positive number");

//                                    formatted input and data
                                    if (fromDialogSavedLinesList != null && !fromDialogSavedLinesList.isEmpty()) {

                                        ScreenLine screenLine = new ScreenLine();

                                        screenLine.setA_dbl_value(finalOut);
                                        // This mutates the caller's list. The amount line is the
                                        // last element when the list reaches
                                        // manageInsertedPayment.
                                        fromDialogSavedLinesList.add(screenLine);

                                        // The action name passed here must match the
                                        // "confirmChequePaymentDialog" case below, or the confirm
                                        // press falls through to the default branch and nothing is
                                        // saved.
                                        multipurposeDialogFragment(
                                                getString(R.string.confirm_payment, formattedString, getResources().getString(R.string.cheque)),
                                                getResources().getString(R.string.is_this_correct),
                                                "confirmChequePaymentDialog",
                                                null,
                                                null,
                                                6,
                                                fromDialogSavedLinesList,
                                                null
                                        );

                                    } else {
                                        toastYellow(getString(R.string.message_wrong_data));
                                    }
                                } else {
                                    toastYellow(getString(R.string.message_wrong_amount));
                                }
                            } else {
                                toastYellow(getString(R.string.message_wrong_amount));
                            }
                        } else {
                            toastYellow(getString(R.string.message_wrong_amount));
                        }
                        break;
                    case "confirmChequePaymentDialog":
                        Timber.d("\nsendInput\nConfirm button\naction method name: confirmChequePaymentDialog");

                        // A confirm that arrives without lines is ignored silently, with no toast.
                        if (fromDialogSavedLinesList != null && !fromDialogSavedLinesList.isEmpty()) {
                            manageInsertedPayment(fromDialogSavedLinesList);
                        }

                        break;
                    default:
                        Timber.d("\nsendInput\nConfirm button\ndefault");

                        break;
                }

                break;
            case "Cancel":
                Timber.d("\nsendInput\nCancel button");

                switch (actionMethodName) {
                    case "testCancelDialog":
                        Timber.d("\nsendInput\nCancel button\naction method name:");


                        break;
                    default:
                        Timber.d("\nsendInput\nCancel button\ndefault");

                        break;
                }

                // The cancelled toast is shown for every Cancel press, whatever the action name.
                toastYellow(getString(R.string.message_transaction_canceled));

                break;
            default:
                Timber.d("\nsendInput\ndefault");

                break;
        }
    }

    /**
     * The three toast helpers differ only in background drawable and icon. Red and yellow share
     * the error icon, and blue uses the check icon.
     */
    private void toastRed(String msg) {
        LayoutInflater layoutInflater = getLayoutInflater();
        View customToastLayout = layoutInflater.inflate(R.layout.toast_custom, (ViewGroup) findViewById(R.id.llh_toast_custom_root));
        TextView textView = customToastLayout.findViewById(R.id.tv_toast_text);
        textView.setText(msg);
        customToastLayout.findViewById(R.id.llh_toast_custom_root)
                .setBackgroundResource(R.drawable.toast_shape_red);
        customToastLayout.findViewById(R.id.iv_toast_image)
                .setBackgroundResource(R.drawable.ic_outline_error_outline_black_72);

        Toast customToast = new Toast(getBaseContext());
        customToast.setView(customToastLayout);
        customToast.setDuration(Toast.LENGTH_LONG);
        customToast.show();
    }

    private void toastYellow(String msg) {
        LayoutInflater layoutInflater = getLayoutInflater();
        View customToastLayout = layoutInflater.inflate(R.layout.toast_custom, (ViewGroup) findViewById(R.id.llh_toast_custom_root));
        TextView textView = customToastLayout.findViewById(R.id.tv_toast_text);
        textView.setText(msg);
        customToastLayout.findViewById(R.id.llh_toast_custom_root)
                .setBackgroundResource(R.drawable.toast_shape_yellow);
        customToastLayout.findViewById(R.id.iv_toast_image)
                .setBackgroundResource(R.drawable.ic_outline_error_outline_black_72);

        Toast customToast = new Toast(getBaseContext());
        customToast.setView(customToastLayout);
        customToast.setDuration(Toast.LENGTH_LONG);
        customToast.show();
    }

    private void toastBlue(String msg) {
        LayoutInflater layoutInflater = getLayoutInflater();
        View customToastLayout = layoutInflater.inflate(R.layout.toast_custom, (ViewGroup) findViewById(R.id.llh_toast_custom_root));
        TextView textView = customToastLayout.findViewById(R.id.tv_toast_text);
        textView.setText(msg);
        customToastLayout.findViewById(R.id.llh_toast_custom_root)
                .setBackgroundResource(R.drawable.toast_shape_blue);
        customToastLayout.findViewById(R.id.iv_toast_image)
                .setBackgroundResource(R.drawable.ic_outline_check_circle_black_72);

        Toast customToast = new Toast(getBaseContext());
        customToast.setView(customToastLayout);
        customToast.setDuration(Toast.LENGTH_LONG);
        customToast.show();
    }

    private void updateLastSavingsDueWidget(Double savingsDue) {
    }

    /**
     * The class is static so the task holds no implicit reference to the enclosing activity. The
     * context is reached only through the WeakReference.
     */
    static class MakePaymentAsyncTask extends AsyncTask<String, Integer, String> {

        private final ProgressDialog mProgressDialog;
        private final WeakReference<Context> m_context;

        MakePaymentAsyncTask(Context context) {
            this.m_context = new WeakReference<>(context);

            // theme id 2 is the framework's holo dark dialog theme
            mProgressDialog = new ProgressDialog(context, 2);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // get() is dereferenced directly, so the task must be executed while the context is
            // still alive.
            mProgressDialog.setTitle(m_context.get().getString(R.string.in_progress));
            mProgressDialog.setMessage(m_context.get().getString(R.string.getting_data));
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // The dialog cannot be dismissed by the user. It stays up until onPostExecute closes
            // it.
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            String result = "";

            // params must hold at least one element, or params[0] throws. An unknown key returns
            // "", which is still passed to onTaskCompleted.
            switch (params[0]) {

                case "setWeekEndingFormatted":

                    // This runs on the background thread, so setWeekEndingFormatted must not touch
                    // views.
                    setWeekEndingFormatted();
                    // These "...Done" strings form the contract with onTaskCompleted. Renaming one
                    // here requires changing the listener's matching.
                    result = "setWeekEndingFormattedDone";

                    break;
                case "setSortedListOfProducts":

                    result = "setSortedListOfProductsDone";

                    break;
                default:

                    break;
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // onPostExecute runs on the UI thread, so the listener may update views. It is
            // notified before the dialog is dismissed.
            if (mAsyncTaskReturnInterface != null) {
                mAsyncTaskReturnInterface.onTaskCompleted(result);
            }

            // The isShowing guard avoids dismissing a dialog that is no longer on screen.
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }
}
