package net.melreno.paragonandroid.mvvmsugarorm.ui.makepayment;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
            finish();
            startActivity(intent);
            ToggleButton simpleToggleButton = (ToggleButton) findViewById(R.id.view_customer_order); //weekly order or standing order
            Timber.d("Button " + simpleToggleButton.isChecked());
            if (simpleToggleButton.isChecked()) {
                intent.putExtra("TYPE", R.string.this_week);
            } else {
                intent.putExtra("TYPE", R.string.standing_order);
            }
        }
    }

}
