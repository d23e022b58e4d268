package net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries;
import android.app.ProgressDialog;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.SearchView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import java.util.ArrayList;
import java.util.HashMap;

import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.constants.ConstantCustomer;
import net.melreno.paragonandroid.Helpers.CustomToast;
import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.FirebaseHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Interfaces.OnAlertDialogFragmentListener;
import net.melreno.paragonandroid.Screens.CalendarActivity;
import net.melreno.paragonandroid.databinding.ActivityViewDeliveriesBinding;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.RvOnItemClickListener;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.location.LocationViewModel;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.location.LocationViewModelFactory;
import net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel;

import timber.log.Timber;
import android.graphics.Color;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.snackbar.Snackbar;
import java.util.List;
import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.SwipeHelper;
import net.melreno.paragonandroid.Models.Customer;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.PopupMenu;
import androidx.appcompat.view.ContextThemeWrapper;
import android.os.Build;
import net.melreno.paragonandroid.Models.HHTransaction;
import net.melreno.paragonandroid.Models.StopRestart;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.SnackBarUtils;
import android.accounts.AccountManager;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.ListIterator;
import java.util.Locale;
import net.melreno.paragonandroid.Helpers.StringHelper;
import net.melreno.paragonandroid.Models.Price;
import net.melreno.paragonandroid.Models.WeeklyOrder;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.CustomerBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.CustomerBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.WeeklyOrderBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.WeeklyOrderBridgeKt;
import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.TextView;
import com.orm.SugarRecord;
import net.melreno.paragonandroid.Helpers.NumberFilterInteger;
import net.melreno.paragonandroid.Models.Product;
import org.apache.commons.lang3.math.NumberUtils;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import net.melreno.paragonandroid.Screens.AlertDialogFragment;
import android.content.ActivityNotFoundException;
import android.location.Geocoder;
import android.net.Uri;
import net.melreno.paragonandroid.Models.DriverMessage;
import net.melreno.paragonandroid.Screens.DeliveryGeoLocation;
import android.accounts.Account;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.DriverMessageBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.DriverMessageBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.HHTransactionBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.HHTransactionBridgeKt;
import net.melreno.paragonandroid.mvvmsugarorm.ui.viewcustomerorders.ViewCustomerOrders;
import android.provider.Settings;
import java.util.Objects;
import net.melreno.paragonandroid.Screens.ViewDeliveryNote;
import net.melreno.paragonandroid.Screens.ViewSemiRetailItems;
import net.melreno.paragonandroid.mvvmsugarorm.ui.deliverydroplists.DeliveryDropLists;
import net.melreno.paragonandroid.mvvmsugarorm.ui.makepayment.MakePayment;
import net.melreno.paragonandroid.mvvmsugarorm.ui.productgroupactivity.ProductGroupActivity;
import static net.melreno.paragonandroid.mvvmsugarorm.ui.captureimage.CaptureImage.getFormattedAdditionalWithLatitudeAndLongitude;
import net.melreno.paragonandroid.view_customer_holiday_ntfn.view.ui.ViewCustomerHolidayNTFN;
import androidx.lifecycle.Observer;
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.viewmodel.ViewModelStatus;
import androidx.lifecycle.LiveData;
import java.text.SimpleDateFormat;
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.location.LocationDetails;
import net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.dslwebapi.DslWebApiMainResponseDataClass;
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.AnyStatus;
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.dslwebapi.DslWebApiStatus;
import android.graphics.PorterDuff;
import android.os.Parcelable;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragment;

public class ViewDeliveries extends CalendarActivity implements ComponentCallbacks2, OnAlertDialogFragmentListener, RvOnItemClickListener {

    private static final String TAG = ViewDeliveries.class.getSimpleName();

    /**
     * Class-level constants
     */
    private static final String INTENT_SCREEN = "ViewDeliveries";
    private static final int ADD_PRODUCT = 1;
    private static final int MAP_PERMISSION = 4;
    private static final int NAVIGATION_PERMISSION = 5;
    private static final int GEO_LOCATION_PERMISSION = 6;
    private static final int SEMI_RETAIL_ITEMS = 7;
    private static final long MAXINPUTPOSITIVE = 10;
    private static final long MAXINPUTNEGATIVE = -MAXINPUTPOSITIVE;

    ActivityViewDeliveriesBinding binding;

    private ViewDeliveriesRvListAdapter viewDeliveriesRvListAdapter;

    private ArrayList<ScreenLine> screenArray;
    private HashMap<String, Integer> searchHashMap;
    private ArrayList<ScreenLine> searchScreenArray;

    int clickedViewPosition = -1;
    ScreenLine clickedViewObject = null;

    private String latitude = null, longitude = null;

    private int clickedRvOnTextClick = 0;
    private int positionRvOnTextClick = 0;

    private int clickedRvOnTextLongClick = 0;
    private int positionRvOnTextLongClick = 0;

    private long mLastClickTime = 0;

    private final CustomToast customToast = new CustomToast();
    private boolean promptedForAccount = false;
    private ProgressDialog progressDialogVD = null;

    CountDownTimer countDownTimerForTesting = null;
    private long lngStartTimeBuildingViewInMillis;

    private ViewDeliveriesViewModel viewModel;
    private MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel;
    private LocationViewModel locationViewModel;

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        String strEnd;

        // The build start is taken before super.onCreate so that onResume can report the time to
        // build the whole view, including the inherited setup.
        try {
            // record the start time
            lngStartTimeBuildingViewInMillis = System.currentTimeMillis();
            Timber.d("onCreate-> start time to build the View for Activity");
        } catch (Exception e) {
            Timber.e("onCreate-> start time to building the View for Activity, Exception:\n %s", e.getLocalizedMessage());
        }

        // record the start time
        long lngStartTimeInMillis = 0;
        // This is a separate start time that only measures the run of this method, reported at the
        // end of onCreate.
        try {
            lngStartTimeInMillis = System.currentTimeMillis();
            Timber.d("onCreate-> start time to execute the method for Activity");
        } catch (Exception e) {
            Timber.e("onCreate-> start time to execute the method, Exception:\n %s", e.getLocalizedMessage());
        }

        // use View Binding
        super.onCreate(savedInstanceState);
        binding = ActivityViewDeliveriesBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        Timber.d("onCreate");

        setViewFlipperAnimation();
        setViewFlipperDisplay(0);

        // Without a current date nothing is set up and the activity finishes at once.
        if (curDate != null) {

            // The view models must exist before any of the observer or data calls below, since
            // they all go through them.
            initViewModels();
            viewModel.startAllViewModelJobsVD();

            initLocationViewModel();
            // A failure to get a location is only logged, so the deliveries screen still builds
            // without coordinates.
            try {
                requestLocationUpdates();
                getLatestPositionByOneTimeObserver();
                Timber.d("\nonCreate\nset latest location");

            } catch (Exception e) {
                Timber.e("\nonCreate\nset latest location \nException:\n %s", e.getLocalizedMessage());
            }

            // The progress dialog is shown before the data load starts, so the progress observer
            // below has a dialog to advance.
            setProgressDialog(this, getString(R.string.in_progress), getString(R.string.getting_data),
                    1, true);
            showProgressDialog();

            insertTransactionLOG("null", "null", "null", "LOG View Deliveries onCreate - Rounds Book");

            binding.clRootViewDeliveriesMainLayout.incTitleAndViewSearch.tvTitle.setText(getString(R.string.rounds_book));
            binding.clRootViewDeliveriesMainLayout.dateInView.setText(DateHelper.sdf__EEE_dd_MM_yyyy.format(curDate));

            Timber.d("onCreate -> before populate viewDeliveries() ");

            initSearchView();
            // Each list ends up empty and non-null before the first adapter bind, whether it was
            // reused or newly created.
            if (screenArray != null && (!screenArray.isEmpty())) {
                screenArray.clear();
            } else {
                screenArray = new ArrayList<>();
            }
            if (searchScreenArray != null && (!searchScreenArray.isEmpty())) {
                searchScreenArray.clear();
            } else {
                searchScreenArray = new ArrayList<>();
            }
            if (searchHashMap != null && (!searchHashMap.isEmpty())) {
                searchHashMap.clear();
            } else {
                searchHashMap = new HashMap<>();
            }
            // An adapter is bound to the empty list now, and the data observer fills it when the
            // load completes.
            initRecyclerView(screenArray, screenArray);

            // The progress observer is registered before the data load is started.
            progressDialogIncrementByObserver();

            // This starts the load for the current date, week end and name. Results arrive through
            // the observer registered next.
            viewModel.initViewDeliveriesScreenDataVD(curDate, weekEndDate, dname);

            viewDeliveriesFromArrayListToViewObserver();
            initSwipeHelper();

            activateButtonsByObserver();

            updatingProductQtyStateByObserver();

            manageDslWebApiStateByObserver();

            scrollToPositionUsingBundle();

            initDirectionsTextScreenTitle("Directions (Text)");

            // The text directions list starts empty and is filled by the show-directions observer.
            initListViewDirectionsText(new ArrayList<>());
            manageDirectionsTextBackClick();
            manageShowDirectionsTextByObserver();

            showDeliveryDropListsConfirmationDialogByObserver();
            onCancelButtonClickedMultipurposeDialogFragmentObserver();
            onConfirmButtonClickedMultipurposeDialogFragmentObserver();
            showSnackBarWhenDropListUrnSelectedByObserver();
            compareCustomerDeliveryOrderNoErrorMessageObserver();
            manageFirstClickOnDMSGOnDEXCOnDMSGEXCByObserver();

        } else {
            finish();
        }

        // The duration is milliseconds times 0.001. For example, 1250 ms gives 1.25 seconds.
        try {
            // record the end time
            long lngEndTimeInMillis2 = System.currentTimeMillis();
            // compute the duration in seconds
            double dblDurationInSeconds = (lngEndTimeInMillis2 - lngStartTimeInMillis) * 0.001;
            strEnd = dblDurationInSeconds + "";
            Timber.d("onCreate-> end time to execute the method takes: " + strEnd + " seconds");
        } catch (Exception e) {
            Timber.e("onCreate-> end time to execute the method, Exception:\n %s", e.getLocalizedMessage());
        }

    }

    @Override
    public void startActivity(Intent intent) {
        Timber.d("startActivity");

        // check if search intent
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            insertTransactionLOG("null", "null", "null", "LOG View Deliveries Rounds Book startActivity. User click on Search part 1");
            intent.putExtra("REFERRER", this.getClass().getName());
        }
        super.startActivity(intent);
    }

    /**
     * The build start time is set only in onCreate. On any later resume, the reported figure is
     * the time since creation, not a build time.
     */
    @Override
    public void onResume() {
        super.onResume();

        Timber.d("onResume ");

        String strEnd;
        displayButtons();

        try {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            FirebaseHelper.firebaseLogSetScreenName(mFirebaseAnalytics, "Rounds Book");
        } catch (Exception e) {
            Timber.e("onResume-> FirebaseAnalytics.Event.SCREEN_VIEW, Exception:\n %s", e.getLocalizedMessage());
        }
        try {
            // record the end time
            long lngEndTimeInMillis2 = System.currentTimeMillis();
            // compute the duration in seconds
            double dblDurationInSeconds = (lngEndTimeInMillis2 - lngStartTimeBuildingViewInMillis) * 0.001;
            strEnd = dblDurationInSeconds + "";
            Timber.d("onResume-> end time to build the View for Activity takes: " + strEnd + " seconds");
        } catch (Exception e) {
            Timber.e("onResume-> end time to building the View for Activity, Exception:\n %s", e.getLocalizedMessage());
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        // View model jobs are cancelled whenever the screen leaves the foreground.
        viewModel.cancelAllViewModelJobsVD();

    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        Timber.d("\nonDestroy ");

        // This hides the indicator that onBackPressed shows before finishing.
        hideMaterialComponentCircularProgressIndicator();

        // The progress dialog window belongs to this activity, so it is closed here.
        if (progressDialogVD != null && progressDialogVD.isShowing()) {
            progressDialogVD.dismiss();
        }

    }

    private void showMaterialComponentCircularProgressIndicator() {
        try {
            CircularProgressIndicator circularProgressIndicator = findViewById(R.id.cpiViewDeliveries);
            if (circularProgressIndicator != null){
                Timber.d("\nshowMaterialComponentCircularProgressIndicator");
                circularProgressIndicator.show();
            }
        } catch (Exception e) {
            Timber.e("\nshowMaterialComponentCircularProgressIndicator\nException:\n" + e.getLocalizedMessage());
        }
    }

    private void hideMaterialComponentCircularProgressIndicator() {
        try {
            CircularProgressIndicator circularProgressIndicator = findViewById(R.id.cpiViewDeliveries);
            if (circularProgressIndicator != null){
                Timber.d("\nhideMaterialComponentCircularProgressIndicator");
                circularProgressIndicator.hide();
            }
        } catch (Exception e) {
            Timber.e("\nhideMaterialComponentCircularProgressIndicator\nException:\n" + e.getLocalizedMessage());
        }
    }

    @Override
    protected void onStop() {

        super.onStop();

        Timber.d("onStop ");

        if (!isDestroyed()) {
            // use of this method to know if the activity is destroyed or not
            Timber.d("onStop -> the activity view is not yet destroyed");
            if (!isFinishing()) {
                // use of this method to know if the activity is finishing or not
                Timber.d("onStop -> the activity view is not finishing");
            }
        }
    }

    @Override
    public void onBackPressed() {

        Timber.d("\nonBackPressed");

        // The indicator stays up until onDestroy hides it.
        showMaterialComponentCircularProgressIndicator();

        insertTransactionLOG("null", "null", "null", "LOG View Deliveries Rounds Book onBackPressed. Back to the previous screen Main Menu");

        finish();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Timber.d("onNewIntent");

        if (intent != null) {
            String strUrn = null;
            try {
                strUrn = intent.getStringExtra("URN");
            } catch (Exception e) {
                Timber.e("onNewIntent-> get the urn from Intent, Exception:\n %s", e.getLocalizedMessage());
            }
            if (!(strUrn == null || strUrn.isEmpty())) {
                // the urn may belong to a customer, additional-note, account-number or SMS-number line
                int newIntentScrollToPositionThisCustomer = -1,
                        newIntentScrollToPositionAdditionalNote = -1,
                        newIntentScrollToPositionAccountNumber = -1,
                        newIntentScrollToPositionSMSNumber = -1;
                try {
                    newIntentScrollToPositionThisCustomer = getCustomerObjectPositionInAdapter(strUrn, 2);
                    newIntentScrollToPositionAdditionalNote = getCustomerObjectPositionInAdapter(strUrn, 5);
                    newIntentScrollToPositionAccountNumber = getCustomerObjectPositionInAdapter(strUrn, 15);
                    newIntentScrollToPositionSMSNumber = getCustomerObjectPositionInAdapter(strUrn, 16);
                } catch (Exception e) {
                    Timber.e("onNewIntent-> get the urn position in Adapter, Exception:\n %s", e.getLocalizedMessage());
                }
                try {
                    if (newIntentScrollToPositionThisCustomer != -1) {
                        scrollToPosition(newIntentScrollToPositionThisCustomer);
                    } else if (newIntentScrollToPositionAdditionalNote != -1) {
                        scrollToPosition(newIntentScrollToPositionAdditionalNote);
                    } else if (newIntentScrollToPositionAccountNumber != -1) {
                        scrollToPosition(newIntentScrollToPositionAccountNumber);
                    } else if (newIntentScrollToPositionSMSNumber != -1) {
                        scrollToPosition(newIntentScrollToPositionSMSNumber);
                    }
                } catch (Exception e) {
                    Timber.e("onNewIntent-> scroll to position, Exception:\n %s", e.getLocalizedMessage());
                }
            }
        }
    }

    private void initViewModels() {

        Timber.d("\ninitViewModels");

        // The factory gets the application context, so the view models do not hold on to this
        // activity.
        Context appContext = getApplicationContext();
        ViewDeliveriesViewModelFactory factory = new ViewDeliveriesViewModelFactory(appContext);

        // Both view models come from the same factory and are scoped to this activity.
        viewModel = new ViewModelProvider(this, factory).get(ViewDeliveriesViewModel.class);
        multipurposeDialogFragmentViewModel = new ViewModelProvider(this, factory).get(MultipurposeDialogFragmentViewModel.class);

    }

    private void initLocationViewModel() {

        Timber.d("->");

        Context appContext = getApplicationContext();
        LocationViewModelFactory factory = new LocationViewModelFactory(appContext);

        locationViewModel = new ViewModelProvider(this, factory).get(LocationViewModel.class);

    }

    /**
     * Every call builds a new adapter. It gets the original list through its constructor and shows
     * the first argument through submitList. A null original becomes an empty list.
     */
    private void initRecyclerView(ArrayList<ScreenLine> screenArrayLoadSearchDataOrFilteredSearchData, ArrayList<ScreenLine> screenArrayOriginal) {

        Timber.d("initRecyclerView");

        if (screenArrayOriginal == null) {
            screenArrayOriginal = new ArrayList<>();
        }

        viewDeliveriesRvListAdapter = new ViewDeliveriesRvListAdapter(this, screenArrayOriginal);
        binding.clRootViewDeliveriesMainLayout.rv.setAdapter(viewDeliveriesRvListAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.clRootViewDeliveriesMainLayout.rv.setLayoutManager(linearLayoutManager);

        binding.clRootViewDeliveriesMainLayout.rv.setHasFixedSize(true);
        // With no item animator, rebinding the list runs no change animations.
        binding.clRootViewDeliveriesMainLayout.rv.setItemAnimator(null);

        viewDeliveriesRvListAdapter.submitList(screenArrayLoadSearchDataOrFilteredSearchData);
    }

    private void initListViewDirectionsText(ArrayList<String> list) {

        Timber.d("initListViewDirectionsText");

        DirectionsTextLVAdapter adapter = new DirectionsTextLVAdapter(this, list);
        binding.clRootTextDirections.lvDirectionsText.setAdapter(adapter);
    }

    private void initDirectionsTextScreenTitle(String displayText) {

        Timber.d("\ninitDirectionsTextScreenTitle");

        if (displayText != null && !displayText.isEmpty()) {
            binding.clRootTextDirections.incTitle.tvTitle.setText(displayText);
        }

    }

    private void initSearchView() {

        Timber.d("\ninitSearchView");

        SearchView simpleSearchView = binding.clRootViewDeliveriesMainLayout.incTitleAndViewSearch.searchView;
        simpleSearchView.getQuery();
        simpleSearchView.setQueryHint(getString(R.string.customer));
        simpleSearchView.clearFocus();

        // Gaining focus shows the full searchable set, if there is one. Losing focus restores the
        // main list.
        simpleSearchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {

                if (hasFocus) {
                    // if search data exist
                    if (searchScreenArray != null && (!searchScreenArray.isEmpty())) {
                        initRecyclerView(searchScreenArray, screenArray);
                    }
                } else {
                    if (screenArray != null && (!screenArray.isEmpty())) {
                        initRecyclerView(screenArray, screenArray);
                    }
                }
            }
        });

        simpleSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String data) {

                // if data is not empty or null
                if (data != null && !data.isEmpty()) {
                    showFilteredData(data);
                } else {
                    if (screenArray != null && (!screenArray.isEmpty())) {
                        initRecyclerView(screenArray, screenArray);
                    }
                }
                // Returning false leaves the submit to the SearchView's default handling as well.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // if newText is not empty or null
                if (newText != null && !newText.isEmpty()) {
                    showFilteredData(newText);
                } else {
                    // Clearing focus also fires the focus listener, which restores the main list
                    // before the call below does it again.
                    setSearchViewClearFocus();
                    // if search data exist
                    if (screenArray != null && (!screenArray.isEmpty())) {
                        initRecyclerView(screenArray, screenArray);
                    }
                }
                return false;
            }


        });
        // The close button is found by its framework id name. If it is not found, it is left alone
        // and only an error is logged.
        int closeButtonId = simpleSearchView.getContext().getResources().getIdentifier("android:id/search_close_btn", null, null);
        View closeButton = simpleSearchView.findViewById(closeButtonId);
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int lenght = simpleSearchView.getQuery().length();
                    if (lenght == 0) {
                        simpleSearchView.onActionViewCollapsed();
                    } else {
                        // Setting an empty query without submitting fires onQueryTextChange with
                        // empty text, which restores the main list.
                        simpleSearchView.setQuery("", false);
                        simpleSearchView.onActionViewCollapsed();
                    }
                }
            });
        } else {
            Timber.e("\ninitSearchView\nClose Button\nClose button not found in SearchView.");
        }
    }

    /**
     * Only lines of type 2, 15, 16 and 5 in searchScreenArray are searched, and case is ignored by
     * lowercasing both sides. If the query or the searchable set is empty, nothing changes on
     * screen.
     */
    private void showFilteredData(String data) {

        Timber.d("\nshowFilteredData");

        boolean ShowViewCustomersWithOrders = SystemParameterHelper.getSharedReferenceValueBoolean("ShowViewCustomersWithOrders", getApplicationContext());
        boolean ShowViewCustomersWithCurrentDeliveryDay = SystemParameterHelper.getSharedReferenceValueBoolean("ShowViewCustomersWithCurrentDeliveryDay", getApplicationContext());

        ArrayList<ScreenLine> searchData = null;
        if (data != null && (!data.isEmpty()) && searchScreenArray != null && (!searchScreenArray.isEmpty())) {

            searchData = new ArrayList<>();

            data = data.toLowerCase();

            for(int m = 0; m < searchScreenArray.size(); m++) {

                if (searchScreenArray.get(m).getType() == 2 ||
                        searchScreenArray.get(m).getType() == 15 ||
                        searchScreenArray.get(m).getType() == 16 ||
                        searchScreenArray.get(m).getType() == 5) { // search only from those 4:
                    // customer, account number, SMS number, - additional-note

                    ScreenLine object = searchScreenArray.get(m);

                    String customerName = searchScreenArray.get(m).getText().toLowerCase();
                    String searchArrayLocal_URN_CustomerAccountNumberSMSNumber_AdditionalNote = searchScreenArray.get(m).getURN().toLowerCase();

                    List<Integer> customerProperties = object.getIntegerArrayList();
                    // These flags come only from property codes 35 and 36 in the line's integer
                    // list.
                    boolean customerHasOrderToday = customerProperties.contains(35);
                    boolean customerHasDeliveryDayToday = customerProperties.contains(36);

                    Timber.d("\nshowFilteredData\ninputs");

                    // First priority on Search User selected option Account number, SMS number or Additional note
                    // check is yes compare otherwise not
                    if (!searchArrayLocal_URN_CustomerAccountNumberSMSNumber_AdditionalNote.isEmpty() &&
                            searchArrayLocal_URN_CustomerAccountNumberSMSNumber_AdditionalNote.contains(data)) {

                        // When both settings are on, only the order setting applies, because it is
                        // checked first. With both off, every match is kept.
                        if (!ShowViewCustomersWithOrders && !ShowViewCustomersWithCurrentDeliveryDay) {
                            searchData.add(object);
                        } else if (ShowViewCustomersWithOrders) {
                            if (customerHasOrderToday) {
                                searchData.add(object);
                            }
                        } else if (ShowViewCustomersWithCurrentDeliveryDay) {
                            if (customerHasDeliveryDayToday) {
                                searchData.add(object);
                            }
                        }

                    }

                    // second priority on Search "customer" if the customer doesn't exist already
                    // copy query otherwise not
                    boolean customerExistAlseadyInSearchData = false;
                    for (ScreenLine customerContent : searchData) {
                        String customerExistAlseadyURN = customerContent.getURN().toLowerCase();
                        if (customerExistAlseadyURN.equalsIgnoreCase(searchArrayLocal_URN_CustomerAccountNumberSMSNumber_AdditionalNote)) {
                            customerExistAlseadyInSearchData = true;
                            break;
                        }
                    }

                    if (!customerName.isEmpty() &&
                            customerName.contains(data) &&
                            !customerExistAlseadyInSearchData) {

                        if (!ShowViewCustomersWithOrders && !ShowViewCustomersWithCurrentDeliveryDay) {
                            searchData.add(object);
                        } else if (ShowViewCustomersWithOrders) {
                            if (customerHasOrderToday) {
                                searchData.add(object);
                            }
                        } else if (ShowViewCustomersWithCurrentDeliveryDay) {
                            if (customerHasDeliveryDayToday) {
                                searchData.add(object);
                            }
                        }
                    }

                }

            }/*end of for*/

            Timber.d("\nshowFilteredData\noutputs");

            // The filtered lines are shown while screenArray stays the adapter's original list.
            initRecyclerView(searchData, screenArray);

        }

    }

    private void setSearchViewClearFocus() {

        Timber.d("\nsetSearchViewClearFocus");

        binding.clRootViewDeliveriesMainLayout.incTitleAndViewSearch.searchView.clearFocus();

    }


    /**
     * This clears the query without submitting it, drops focus and collapses the view.
     */
    private void closeSearchView() {

        Timber.d("\ncloseSearchView");

        final SearchView simpleSearchView = binding.clRootViewDeliveriesMainLayout.incTitleAndViewSearch.searchView;
        simpleSearchView.setQuery("", false);
        simpleSearchView.clearFocus();
        simpleSearchView.onActionViewCollapsed();
    }

    /**
     * Search counts as in use only when the given list differs in size from the adapter data. For
     * example, 12 results against 40 adapter lines gives true. A null list, or a filter that keeps
     * every line, gives false.
     */
    private boolean isSearchEngineInUse(ArrayList<ScreenLine> searchData) {
        boolean bRes;
        Timber.d("isSearchEngineInUse");
        if (searchData == null) {
            bRes = false;
        } else if (getAdapterDataSize() != searchData.size()) {
            bRes = true;
        } else {
            bRes = false;
        }
        return bRes;
    }



    // close the search engine, scroll to the any customer item and reset the clicked view selection
    private void resetSearchAndPerformClickAndScrollOnAnyCustomer(int itemViewType, String anyCustomerValue, ArrayList<ScreenLine> screenLines) {
        try {
            // This only acts for view types 2, 15, 16 and 5, the same set that receives swipe
            // buttons. Every caller in this class passes 2, so the check always passes for them.
            // For any other type, nothing is closed and the selection is kept.
            if (!NumberHelper.isObjectNull(itemViewType) && screenLines != null
                    && NumberHelper.isInputObjectInstanceOfExpected(itemViewType, 2)
                    && (itemViewType == 2 || itemViewType == 15 || itemViewType == 16 || itemViewType == 5)) {
                closeSearchView();
                // A non-blank any-customer value takes priority over the last clicked position.
                // Null or whitespace-only values fall back to that position.
                if (anyCustomerValue != null && !anyCustomerValue.trim().isEmpty()) {
                    scrollToPosition(findAnyCustomerTypeScreenLinePosition(screenLines, anyCustomerValue));
                    Timber.d("\nresetSearchAndPerformClickAndScrollOnAnyCustomer\nclose the Search Engine\nscroll to the Any customer real position");
                } else {
                    // otherwise scroll back to the last clicked view, if any
                    int lastClickedViewPosition = this.clickedViewPosition;
                    if (lastClickedViewPosition > -1) {
                        scrollToPosition(lastClickedViewPosition);
                    }
                }
                // The selection is cleared on both branches, but only when the view type check
                // passed. If scrollToPosition throws, the catch below skips this reset.
                this.clickedViewPosition = -1;
                clickedViewObject = null;
                Timber.d("\nresetSearchAndPerformClickAndScrollOnAnyCustomer\nreset the clicked position to default\nreset the selected clicked object to default value");
            }
        } catch (Exception e) {
            // Exceptions are logged and swallowed, so callers carry on even if the search stays
            // open.
            Timber.e("\nresetSearchAndPerformClickAndScrollOnAnyCustomer\nException:\n" + e.getLocalizedMessage());
        }
    }

    // initialize the swipe feature
    private void initSwipeHelper() {
        Timber.d("initSwipeHelper");


        // SwipeHelper calls instantiateUnderlayButton for each view holder it needs buttons for.
        // The system parameters and the delivered counts are read anew on every call.
        SwipeHelper swipeHelper = new SwipeHelper(this) {

            /*
            it is allowed to add different buttons to the list depending on the view type (viewHolder)
             */
            @Override
            public void instantiateUnderlayButton(RecyclerView.ViewHolder viewHolder, List<UnderlayButton> underlayButtons) {

                // it is only allowed to have the unflag button at the top of the Ca item in the current RV
                boolean isItOnlyOneRadioButtonStateTrue = ViewDeliveries.this.isItOnlyOneRadioButtonStateTrue();

                // the flag buttons are active only when the system parameter is set to "No"
                boolean isSystemParameterHHAnyCustomerFlag = SystemParameterHelper.systemParameterExist(
                        getString(R.string.system_parameter_hh_delivery_indicator_individual_flag),
                        "Yes",
                        "No"
                );

                /*
                it is not allowed to flag if the system parameter is enabled
                 */
                switch (viewHolder.getItemViewType()) {
                    // Cases 16, 15, 5 and 2 have identical bodies. Any other view type gets no
                    // swipe buttons, so a new any-customer view type needs its own case here. No
                    // button is added in these cases when the system parameter check returns true.
                    case 16:
                        if (!isSystemParameterHHAnyCustomerFlag) {
                            // it is allowed for the Ca item to have the unflag button if the Cal item has been already flagged
                            boolean doesTheCalItemAlreadyHaveTheDeliveredFlag = screenArray != null && !screenArray.isEmpty() ? screenArray.get(0).isItemIsDeliveredRadioButton() : false;
                            // if one screenLine item from the current RV has the current state of the radiobutton on TRUE then add the unflag button
                            if (isItOnlyOneRadioButtonStateTrue && viewHolder.getBindingAdapterPosition() == 0 && doesTheCalItemAlreadyHaveTheDeliveredFlag) {
                                // The Unflag button is offered only on adapter position 0, only
                                // when no more than one any-customer line is delivered, and only
                                // when the first entry of screenArray is delivered. The position
                                // test uses the adapter while the delivered test reads
                                // screenArray, so both must list lines in the same order. Unflag
                                // is added before Flag, so it comes first in the button list.
                                addSwipeUnflagButtonWithClickForAnyCustomers(viewHolder, underlayButtons);
                            }
                            addSwipeFlagButtonWithClickForAnyCustomers(viewHolder, underlayButtons);
                        }
                        break;
                    case 15:
                        if (!isSystemParameterHHAnyCustomerFlag) {
                            // it is allowed for the Ca item to have the unflag button if the Cal item has been already flagged
                            boolean doesTheCalItemAlreadyHaveTheDeliveredFlag = screenArray != null && !screenArray.isEmpty() ? screenArray.get(0).isItemIsDeliveredRadioButton() : false;
                            // if one screenLine item from the current RV has the current state of the radiobutton on TRUE then add the unflag button
                            if (isItOnlyOneRadioButtonStateTrue && viewHolder.getBindingAdapterPosition() == 0 && doesTheCalItemAlreadyHaveTheDeliveredFlag) {
                                addSwipeUnflagButtonWithClickForAnyCustomers(viewHolder, underlayButtons);
                            }
                            addSwipeFlagButtonWithClickForAnyCustomers(viewHolder, underlayButtons);
                        }
                        break;
                    case 5:
                        if (!isSystemParameterHHAnyCustomerFlag) {
                            // it is allowed for the Ca item to have the unflag button if the Cal item has been already flagged
                            boolean doesTheCalItemAlreadyHaveTheDeliveredFlag = screenArray != null && !screenArray.isEmpty() ? screenArray.get(0).isItemIsDeliveredRadioButton() : false;
                            // if one screenLine item from the current RV has the current state of the radiobutton on TRUE then add the unflag button
                            if (isItOnlyOneRadioButtonStateTrue && viewHolder.getBindingAdapterPosition() == 0 && doesTheCalItemAlreadyHaveTheDeliveredFlag) {
                                addSwipeUnflagButtonWithClickForAnyCustomers(viewHolder, underlayButtons);
                            }
                            addSwipeFlagButtonWithClickForAnyCustomers(viewHolder, underlayButtons);
                        }
                        break;
                    case 2:
                        if (!isSystemParameterHHAnyCustomerFlag) {
                            // it is allowed for the Ca item to have the unflag button if the Cal item has been already flagged
                            boolean doesTheCalItemAlreadyHaveTheDeliveredFlag = screenArray != null && !screenArray.isEmpty() ? screenArray.get(0).isItemIsDeliveredRadioButton() : false;
                            // if one screenLine item from the current RV has the current state of the radiobutton on TRUE then add the unflag button
                            if (isItOnlyOneRadioButtonStateTrue && viewHolder.getBindingAdapterPosition() == 0 && doesTheCalItemAlreadyHaveTheDeliveredFlag) {
                                addSwipeUnflagButtonWithClickForAnyCustomers(viewHolder, underlayButtons);
                            }
                            addSwipeFlagButtonWithClickForAnyCustomers(viewHolder, underlayButtons);
                        }
                        break;
                }

            }

        };

        // Swipe handling takes effect only after this attachment to the deliveries list.
        swipeHelper.attachToRecyclerView(binding.clRootViewDeliveriesMainLayout.rv);

    }

    // add the flag button on swipe
    private void addSwipeFlagButtonWithClickForAnyCustomers(RecyclerView.ViewHolder viewHolder, List<SwipeHelper.UnderlayButton> underlayButtons) {

        // do not allow the search engine and swipe simultaneously
        final boolean isSearchEngineInUse = ViewDeliveries.this.isSearchEngineInUse(screenArray);
        // This check runs while the buttons are being built. If a search is active, the search is
        // closed and no Flag button is added for this holder. The swipe then shows nothing until
        // the buttons are built again.
        if (isSearchEngineInUse) {
            // close the search engine when a change happens
            resetSearchAndPerformClickAndScrollOnAnyCustomer(2, null, screenArray);
            Timber.d("\naddSwipeFlagButtonWithClickForAnyCustomers\nSearch Engine is IN use\nClose Search View");
        } else {
            // implement the listener
            SwipeHelper.UnderlayButtonClickListener viewDeliveriesUnderlayButtonClickListener = new SwipeHelper.UnderlayButtonClickListener() {

                @Override
                public void onClick(int pos) {
                    Timber.d("\naddSwipeFlagButtonWithClickForAnyCustomers\nonClick");

                    // time the change values process
                    final long neverSleepUntil = System.currentTimeMillis();

                    // do not allow the search engine and swipe simultaneously
                    final boolean isSearchEngineInUse = ViewDeliveries.this.isSearchEngineInUse(screenArray);
                    // The check is repeated at click time because a search can be opened between
                    // building the button and clicking it. A click during a search only closes the
                    // search and changes no data.
                    if (isSearchEngineInUse) {
                        // close the search engine when a change happens
                        resetSearchAndPerformClickAndScrollOnAnyCustomer(2, null, screenArray);
                        Timber.d("\naddSwipeFlagButtonWithClickForAnyCustomers\nonClick\nSearch Engine is IN use\nClose Search View");
                    } else {
                        // The parameter is read on every click, so a change applies from the next
                        // click without rebuilding the buttons.
                        boolean isVisualDeliveryIndicatorTransactionEnable = SystemParameterHelper.systemParameterExist(
                                getString(R.string.system_parameter_hh_delivery_indicator_transactions),
                                "Yes",
                                "No"
                        );

                        // change the state of the screen line items above or same and under the swiped position
                        updateVisualDeliveryIndicatorRadioButtonStatesAboveOrSame(pos, screenArray);
                        // The steps run in a fixed order: the flag states for lines above or at
                        // pos and then under it, then the timestamp and location for pos, then the
                        // optional transaction, then the row layout. The web API call comes last,
                        // once, after all local changes.
                        updateVisualDeliveryIndicatorRadioButtonStatesUnder(pos, screenArray);
                        // change the time when the state of state line was changed
                        updateVisualDeliveryIndicatorRadioButtonInsertedTimeStamp(pos, screenArray);
                        // change the location when the state of screen line was changed
                        updateVisualDeliveryIndicatorLocation(pos, screenArray);

                        // insert the visual delivery indicator based on the current swipe (flag)
                        if (isVisualDeliveryIndicatorTransactionEnable) {
                            // A transaction row is written only when the transactions parameter
                            // check returns true. The local state updates happen either way.
                            insertVisualDeliveryIndicatorTransaction(pos, screenArray, getString(R.string.capital_flag));
                        }

                        // change the layout if the change of state happens
                        updateScreenLineRadioButtonStatesAboveOrSame(pos, screenArray);
                        updateScreenLineRadioButtonStatesUnder(pos, screenArray);

                        // This runs once per click, after all local state and layout updates for
                        // the swiped position.
                        viewModel.manageDslWebApiDeliveryIndicatorVD();
                    }

                    // time measurement has finished
                    final long timeInMilliSeconds = System.currentTimeMillis() - neverSleepUntil;
                    // time - time measurement
                    Timber.d("\naddSwipeFlagButtonWithClickForAnyCustomers\nonClick\nchange values takes: " + timeInMilliSeconds * 0.001 + " seconds");

                }
            };

            // create the button
            SwipeHelper.UnderlayButton swipeFlagButton = new SwipeHelper.UnderlayButton(
                    "Flag",
                    0,
                    // the color of the button
                    getResources().getColor(R.color.orange_tenne_tawny),
                    // the listener of the swipe button
                    viewDeliveriesUnderlayButtonClickListener);

            // add the button
            underlayButtons.add(swipeFlagButton);

            Timber.d("\naddSwipeFlagButtonWithClickForAnyCustomers\nSearch Engine is NOT in use");
        }
    }

    // add the unflag button on swipe
    private void addSwipeUnflagButtonWithClickForAnyCustomers(RecyclerView.ViewHolder viewHolder, List<SwipeHelper.UnderlayButton> underlayButtons) {

        // do not allow the search engine and unflag swipe simultaneously
        final boolean isSearchEngineInUse = ViewDeliveries.this.isSearchEngineInUse(screenArray);
        // This is the same rule as for Flag: an active search is closed and no Unflag button is
        // added.
        if (isSearchEngineInUse) {
            // close the search engine when a change happens
            resetSearchAndPerformClickAndScrollOnAnyCustomer(2, null, screenArray);
            Timber.d("\naddSwipeUnflagButtonWithClickForAnyCustomers\nSearch Engine is IN use\nClose Search View");
        } else {
            // implement the listener
            SwipeHelper.UnderlayButtonClickListener viewDeliveriesUnderlayButtonClickListener = new SwipeHelper.UnderlayButtonClickListener() {

                @Override
                public void onClick(int pos) {
                    Timber.d("\naddSwipeUnflagButtonWithClickForAnyCustomers\nonClick");

                    // time the change values process
                    final long neverSleepUntil = System.currentTimeMillis();

                    // do not allow the search engine and swipe simultaneously
                    final boolean isSearchEngineInUse = ViewDeliveries.this.isSearchEngineInUse(screenArray);
                    // The search is checked again at click time, as in the Flag listener.
                    if (isSearchEngineInUse) {
                        // close the search engine when a change happens
                        resetSearchAndPerformClickAndScrollOnAnyCustomer(2, null, screenArray);
                        Timber.d("\naddSwipeUnflagButtonWithClickForAnyCustomers\nonClick\nSearch Engine is IN use\nClose Search View");
                    } else {
                        boolean isVisualDeliveryIndicatorTransactionEnable = SystemParameterHelper.systemParameterExist(
                                getString(R.string.system_parameter_hh_delivery_indicator_transactions),
                                "Yes",
                                "No"
                        );

                        // change the state to false
                        updateVisualDeliveryIndicatorRadioButtonStatesToZero(pos, screenArray);
                        // change the time when the state of screen line was changed
                        updateVisualDeliveryIndicatorRadioButtonInsertedTimeStamp(pos, screenArray);
                        // change the location when the state of screen line was changed
                        updateVisualDeliveryIndicatorLocation(pos, screenArray);

                        // insert the visual delivery indicator based on the current swipe (unflag)
                        if (isVisualDeliveryIndicatorTransactionEnable) {
                            // The transaction is tagged with the unflag string, while the Flag
                            // path uses the flag string.
                            insertVisualDeliveryIndicatorTransaction(pos, screenArray, getString(R.string.capital_unflag));
                        }

                        // change the layout if the change of state happens
                        updateScreenLineRadioButtonStateToZero(pos, screenArray);

                        viewModel.manageDslWebApiDeliveryIndicatorVD();
                    }

                    // time measurement has finished
                    final long timeInMilliSeconds = System.currentTimeMillis() - neverSleepUntil;
                    // time - time measurement
                    Timber.d("\naddSwipeUnflagButtonWithClickForAnyCustomers\nonClick\nchange values takes: " + timeInMilliSeconds * 0.001 + " seconds");
                }
            };

            // create the button
            SwipeHelper.UnderlayButton swipeFlagButton = new SwipeHelper.UnderlayButton(
                    "Unflag",
                    0,
                    // the color of the button
                    getResources().getColor(R.color.blue_san_juan),
                    // the listener of the swipe button
                    viewDeliveriesUnderlayButtonClickListener);

            // add the button
            underlayButtons.add(swipeFlagButton);

            Timber.d("\naddSwipeUnflagButtonWithClickForAnyCustomers\nSearch Engine is NOT in use");
        }
    }

    /**
     * The click only shows a toast and a snackbar whose UNDO shows the same toast. No list data is
     * changed here.
     */
    private void addSwipeDeleteButtonWithClick(List<SwipeHelper.UnderlayButton> underlayButtons) {
        Timber.d("addSwipeDeleteButton");

        SwipeHelper.UnderlayButton deleteButton = new SwipeHelper.UnderlayButton(
                "Delete",
                0,
                Color.parseColor("#FF3C30"),
                new SwipeHelper.UnderlayButtonClickListener() {
                    @Override
                    public void onClick(int pos) {
                        Toast.makeText(ViewDeliveries.this.getApplicationContext(),
                                "You clicked like on item position " + pos,
                                Toast.LENGTH_LONG).show();
                        Snackbar snackbar = Snackbar
                                .make(binding.clRootViewDeliveriesMainLayout.rv, "Item was removed from the list.", Snackbar.LENGTH_LONG);
                        snackbar.setAction("UNDO", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Toast.makeText(ViewDeliveries.this.getApplicationContext(),
                                        "You clicked like on item position " + pos,
                                        Toast.LENGTH_LONG).show();
                            }
                        });
                        snackbar.setActionTextColor(Color.YELLOW);
                        snackbar.show();
                    }
                }
        );
        underlayButtons.add(deleteButton);
    }

    /**
     * The Like click only shows a toast with the clicked position.
     */
    private void addSwipeLikesButtonWithClick(List<SwipeHelper.UnderlayButton> underlayButtons) {
        Timber.d("addSwipeLikesButton");

        SwipeHelper.UnderlayButton deleteButton = new SwipeHelper.UnderlayButton(
                "Like",
                0,
                Color.parseColor("#FF9502"),
                new SwipeHelper.UnderlayButtonClickListener() {
                    @Override
                    public void onClick(int pos) {
                        Toast.makeText(ViewDeliveries.this.getApplicationContext(),
                                "You clicked like on item position " + pos,
                                Toast.LENGTH_LONG).show();
                    }
                }
        );
        underlayButtons.add(deleteButton);
    }

    /**
     * The Share click only shows a toast with the clicked position.
     */
    private void addSwipeShareButtonWithClick(List<SwipeHelper.UnderlayButton> underlayButtons) {
        Timber.d("addSwipeShareButtonWithClick");

        SwipeHelper.UnderlayButton shareButton = new SwipeHelper.UnderlayButton(
                "Share",
                0,
                Color.parseColor("#C7C7CB"),
                new SwipeHelper.UnderlayButtonClickListener() {
                    @Override
                    public void onClick(int pos) {
                        Toast.makeText(ViewDeliveries.this.getApplicationContext(),
                                "You clicked share on item position " + pos,
                                Toast.LENGTH_LONG).show();
                    }
                }
        );
        underlayButtons.add(shareButton);

    }

    // this method checks whether there are more than 1 radiobuttons set to true (current RV)
    private boolean isItOnlyOneRadioButtonStateTrue() {
        Timber.d("isItOnlyOneRadioButtonStateTrue");

        // This returns true when the adapter is null or its list is empty, so zero delivered lines
        // counts as "only one". Counting runs on a copy of the adapter's current list, and only
        // any-customer lines are counted. Example: delivered states true, false, true on three
        // any-customer lines return false at the third line.
        if (viewDeliveriesRvListAdapter != null) {
            // a copy of the current hold list
            ArrayList<ScreenLine> copyOfTheCurrentHoldList = new ArrayList<>(viewDeliveriesRvListAdapter.getCurrentList());
            if (!copyOfTheCurrentHoldList.isEmpty()) {
                int countTheNumberOfTimesRadioButtonHasTheStateTrue = 0;
                for (int i = 0; i < copyOfTheCurrentHoldList.size(); i++) {
                    if (isItScreenArrayTypeOfAnyCustomer(i, copyOfTheCurrentHoldList)) {
                        // isScreenLineItemRadioButtonWithStateTrue
                        boolean isScreenLineItemRadioButtonWithStateTrue = copyOfTheCurrentHoldList.get(i).isItemIsDeliveredRadioButton();
                        // increment if it is
                        if (isScreenLineItemRadioButtonWithStateTrue) {
                            countTheNumberOfTimesRadioButtonHasTheStateTrue++;
                        }
                        // if more than 1 radiobutton has the state true, then return false immediately
                        if (countTheNumberOfTimesRadioButtonHasTheStateTrue >= 2) {
                            // The loop stops at the second delivered line; later lines are not
                            // inspected.
                            return false;
                        }
                        Timber.d("isItOnlyOneRadioButtonStateTrue-> current screen line");
                    }

                }
            }
        }
        return true;
    }

    // displayButtons
    private void displayButtons() {
        Timber.d(" displayButtons ");

        // In daily processing, a date before today hides both option buttons and insertProduct;
        // today and later dates show them.
        if (dailyProcessing && curDate.before(ddWeek.getToday())) {
            binding.clRootViewDeliveriesMainLayout.rbOption1.setVisibility(View.INVISIBLE);
            binding.clRootViewDeliveriesMainLayout.rbOption2.setVisibility(View.INVISIBLE);
            binding.clRootViewDeliveriesMainLayout.insertProduct.setVisibility(View.INVISIBLE);
        } else {
            binding.clRootViewDeliveriesMainLayout.rbOption1.setVisibility(View.VISIBLE);
            binding.clRootViewDeliveriesMainLayout.rbOption2.setVisibility(View.VISIBLE);
            binding.clRootViewDeliveriesMainLayout.insertProduct.setVisibility(View.VISIBLE);
        }

        Timber.d(" displayButtons -> cash button hh payments ");
        // show cash button if hh pays is not NO
        cashButtonHHPayments();
    }

    // display cash button according to hh payment system parameter
    private void cashButtonHHPayments() {

        Timber.d(" cashButtonHHPayments ");

        // check whether the first button is on cash
        if (binding.clRootViewDeliveriesMainLayout.rbOption1.getText().equals("Cash")) {
            // print the name of the button
            Timber.d(" cashButtonHHPayments -> button is cash button: " + binding.clRootViewDeliveriesMainLayout.rbOption1.getText());
            // if capital hh payments is No, hide the button
            if (SystemParameterHelper.systemParameterExist(
                    getString(R.string.system_parameter_capital_hh_payments),
                    "No",
                    "Yes")) {
                Timber.d(" cashButtonHHPayments -> hh payments is NO, hide button");
                // The button is disabled as well as hidden. displayButtons later resets only its
                // visibility, not its enabled state.
                binding.clRootViewDeliveriesMainLayout.rbOption1.setEnabled(false);
                binding.clRootViewDeliveriesMainLayout.rbOption1.setVisibility(View.INVISIBLE);
            }  else {
                // hh payments is not NO, do nothing
                Timber.d(" cashButtonHHPayments -> hh payments is not NO");
            }
        } else {
            // print the name of the button and do nothing
            Timber.d(" cashButtonHHPayments -> button is not cash button: %s", binding.clRootViewDeliveriesMainLayout.rbOption1.getText());
        }

    }



    //----------------------------------------------------------------------------------------------
    // Click action for the cash option button: opens the payment screen, shows a pay-as-you-go or
    // special-client message, opens the online payment dialog, or decrements the item quantity.
    public void rb_option1(View v) {
        Timber.d("rb_option1, Cash and - sign");
        // - sign will handle only if clickedViewObject is not null
        if (clickedViewObject == null
                || clickedViewObject.getType() == 3
                || clickedViewObject.getType() == 14
                || clickedViewObject.getType() == 12) {
            toastYellow("Select customer or item first, please");
        } else {
            Timber.d(binding.clRootViewDeliveriesMainLayout.rbOption1.getText().toString());
            // The button's visible label picks the action. Only the exact text "-" means
            // decrement, and any other label runs the cash path.
            switch (binding.clRootViewDeliveriesMainLayout.rbOption1.getText().toString()) {
                case "-":
                    // Only type 8 lines reach the decrement. Types 3, 14 and 12 were already
                    // turned away above.
                    if (clickedViewObject.getType() != 8) {
                        toastYellow("Select item first, please");
                    } else {
                        Timber.d("rb_option1, - sign-> Decrement quantity sign - ");
                        // Pay-as-you-go customers only get a message here, and their quantity is
                        // left as it is.
                        if (isPayAsYouGo(clickedViewObject.getURN(), getResources().getString(R.string.pay_as_you_go_number_true))) { //pay as you go customer, doesn't need to calculate the quantity
                            toastYellow(getString(R.string.pay_as_you_go)+ " " + getString(R.string.payment) + " "
                                    + getString(R.string.customer) + " \n");
                            Timber.d("rb_option1, - sign-> Decrement quantity sign -, pay as you go customer ");
                        } else {
                            // ScreenLine/clicked object inputs
                            String  urn = clickedViewObject == null?"null": clickedViewObject.getURN();

                            // display inputs
                            Timber.d("\nrb_option1, - sign-> Decrement quantity sign -, inputs: " +
                                    "\ninputs" +
                                    "\nurn: " + urn +
                                    "\nclickedViewPosition: " + clickedViewPosition +
                                    "\nscreen array list size: " + screenArray.size() +
                                    "\nviewDeliveriesRvListAdapter list size: " + viewDeliveriesRvListAdapter.getCurrentList().size());
                            // A zero or negative quantity is never decremented. The press cancels
                            // the transaction and clears the selection.
                            if (clickedViewObject.getQuantity(dname) <= 0) {
                                // Every branch sets the updating flag to false before touching the
                                // quantity and back to true afterwards. This holds even when
                                // decrement throws, because the reset sits outside the try.
                                viewModel.setUpdatingProductQtyStateVD(false);
                                toastYellow(getString(R.string.message_transaction_canceled));
                                clickedViewObject = null;
                                clickedViewPosition = -1;
                                viewModel.setUpdatingProductQtyStateVD(true);
                            } else {
                                int customerPosition;
                                // Only a quantity of exactly 1 reaches this branch. For example, 1
                                // becomes 0, the selection is dropped and the rounds book screen
                                // is reopened.
                                if (clickedViewObject.getQuantity(dname) == 1.0) {
                                    viewModel.setUpdatingProductQtyStateVD(false);
                                    try {
                                        clickedViewObject.decrement(dname, DateHelper.sdf__yyyy_MM_dd.format(curDate));
                                        toastBlue("Value changed");
                                        Timber.d("\nrb_option1, - sign-> Decrement quantity sign -, inputs " +
                                                "\nafter changed value to 0: " +
                                                "\nurn: " + urn +
                                                "\nclickedViewPosition: " + clickedViewPosition +
                                                "\nscreen array list size: " + screenArray.size() +
                                                "\nviewDeliveriesRvListAdapter list size: " + viewDeliveriesRvListAdapter.getCurrentList().size());
                                        // The row is refreshed only if decrement succeeded. On an
                                        // exception the row is left unrefreshed, but the selection
                                        // is still cleared below.
                                        notifyAdapterItemChangedInTheView(clickedViewPosition);
                                    } catch (Exception e) {
                                        Timber.e("\nrb_option1, - sign-> Decrement quantity sign -, inputs " +
                                                "\nchanged value to 0  " +
                                                "\nurn: " + urn +
                                                "\nException: " + e.getLocalizedMessage());
                                    }
                                    clickedViewObject = null;
                                    clickedViewPosition = -1;
                                    viewModel.setUpdatingProductQtyStateVD(true);
                                    // Open the new rounds book screen again
                                    // start the round book screen again
                                    customerPosition = findAnyCustomerTypeScreenLinePosition(screenArray, urn);
                                    Timber.d("\nrb_option1, - sign" +
                                            "\ncustomer position: " + customerPosition);
                                    openNewRoundsBookScreenAgainByIntent(customerPosition);
                                } else {
                                    // Here the selection is kept, so repeated presses keep
                                    // decrementing. For example, 3 becomes 2 and then 1, and the
                                    // next press takes the branch above.
                                    viewModel.setUpdatingProductQtyStateVD(false);
                                    try {
                                        clickedViewObject.decrement(dname, DateHelper.sdf__yyyy_MM_dd.format(curDate));
                                        toastBlue("Value changed");
                                        Timber.d("\nrb_option1, - sign-> Decrement quantity sign -, inputs " +
                                                "\nafter changed value: " +
                                                "\nurn: " + urn +
                                                "\nclickedViewPosition: " + clickedViewPosition +
                                                "\nscreen array list size: " + screenArray.size() +
                                                "\nviewDeliveriesRvListAdapter list size: " + viewDeliveriesRvListAdapter.getCurrentList().size());
                                        notifyAdapterItemChangedInTheView(clickedViewPosition);
                                    } catch (Exception e) {
                                        Timber.e("\nrb_option1, - sign-> Decrement quantity sign -, inputs " +
                                                "\nchanged value  " +
                                                "\nurn: " + urn +
                                                "\nException: " + e.getLocalizedMessage());
                                    }
                                    viewModel.setUpdatingProductQtyStateVD(true);
                                }
                            }
                        }
                    }
                    break;

                // The payment screen opens only when the customer uses none of payment methods 6,
                // 7 or 8, matches neither online check and is not pay-as-you-go.
                default: // DD Cash Button is handled by default
                    Timber.d("rb_option1, Cash-> Cash Button - default  ");
                    if (!isCustomerPaymentMethod(6, clickedViewObject.getURN()) &&
                            !isCustomerPaymentMethod(7, clickedViewObject.getURN()) &&
                            !isCustomerPaymentMethod(8, clickedViewObject.getURN()) &&
                            !Customer.isMortonsOnline(clickedViewObject.getURN()) &&
                            !Customer.isCreamlineCustomerOnline(clickedViewObject.getURN()) &&
                            !isPayAsYouGo(clickedViewObject.getURN(), getResources().getString(R.string.pay_as_you_go_number_true))
                    ) {
                        // The caller name and clicked position are passed along with the week and
                        // cash values.
                        openNewPaymentScreenByIntent(clickedViewObject.getURN(), weekEndDate, ddWeek.getToday(),
                                dailyProcessing, cashCurrent, "ViewDeliveries", clickedViewPosition);
                    } else {

                        Timber.d("rb_option1, Cash-> Cash Button - Customer urn: %s", clickedViewObject.getURN());
                        //-------------------- pay as you go -----------------
                        if (isPayAsYouGo(clickedViewObject.getURN(), getResources().getString(R.string.pay_as_you_go_number_true))) { //pay as you go customer, doesn't need to calculate the quantity
                            Timber.d(" rb_option1  - Cash Button - this is pay as you go customer ");
                            toastYellow(getString(R.string.pay_as_you_go) + " " + getString(R.string.payment) + " "
                                    + getString(R.string.customer) + " \n");

                            //-------------------- specific client not want to go driver to payment screen -----------------
                        } else if (SystemParameterHelper.isClientExist(getResources().getString(R.string.client_number_258), //specific client not want to go to payment screen
                                getResources().getString(R.string.system_parameter_capital_client_number)) &&
                                isCustomerPaymentMethod(7, clickedViewObject.getURN())) {
                            Timber.d(" rb_option1  - Cash Button - this is specific client 258 that do not want to driver go to payment screen ");
                            customToast.toastYellow("Not available for client \nNorthfield Dairy ", this, this);
                            //-------------------- usually online customers -----------------
                        } else { //usually online customers
                            Timber.d(" rb_option1  - Cash Button - usually online customers ");
                            customerPayByDdOrOnlineAlertDialog(this, clickedViewObject);
                        }
                    }
                    break;
            }
        }
    }



  // options button: opens the options popup menu, or increments the item quantity when it shows "+"
  public void rb_option2(View v) {
    Timber.d("rb_option2, Options and + sign");
    // With no selection, or a row of type 3, 14 or 12, the user gets a toast and neither the
    // increment nor the popup runs.
    if (clickedViewObject == null ||
        clickedViewObject.getType() == 3 ||
        clickedViewObject.getType() == 14 ||
        clickedViewObject.getType() == 12
    ) {
      toastYellow("Select customer or item first, please");

    } else {
      // The switch compares the button's displayed text, so a change to the "+" label in the
      // layout or code will send clicks to the popup branch instead.
      switch (binding.clRootViewDeliveriesMainLayout.rbOption2.getText().toString()) {
        case "+":
          // Only rows of type 8 can be incremented. Every other type stops here with a prompt to
          // pick an item.
          if (clickedViewObject.getType() != 8) {
            toastYellow("Select item first, please");
            return;
          }

          Timber.d("rb_option2, + sign-> increment quantity sign + ");
          // Pay-as-you-go customers are never incremented from this button; they only get an
          // informational toast.
          if (isPayAsYouGo(clickedViewObject.getURN(),
              getResources().getString(R.string.pay_as_you_go_number_true))) {
            String message = getString(R.string.pay_as_you_go) +
                " " + getString(R.string.payment) +
                " " + getString(R.string.customer) + " \n";
            toastYellow(message);
          } else {
            // The quantity-update state is cleared before the increment and set again only after
            // the adapter has been notified, so the change is bracketed on both sides. Keep this
            // order if steps are added in between.
            viewModel.setUpdatingProductQtyStateVD(false);
            // The increment is recorded against dname and the current calendar date, formatted
            // with the yyyy_MM_dd pattern.
            clickedViewObject.increment(dname, DateHelper.sdf__yyyy_MM_dd.format(curDate));
            // Only the clicked position is redrawn, not the whole list. clickedViewPosition must
            // still match clickedViewObject here.
            notifyAdapterItemChangedInTheView(clickedViewPosition);
            viewModel.setUpdatingProductQtyStateVD(true);
          }

          break;
        default:
          Timber.d("\nrb_option2\nswitch case - default");
          // The context is wrapped in the PopupMenu style so the popup takes that style instead of
          // the activity theme.
          final Context context = new ContextThemeWrapper(this, R.style.PopupMenu);
          PopupMenu popup = new PopupMenu(context, v);
          MenuInflater inflater = popup.getMenuInflater();
          inflater = popup.getMenuInflater();
          inflater.inflate(R.menu.locate_menu, popup.getMenu());
          Menu menu = popup.getMenu();
          Timber.d("rb_option2, Options-> popup menu -> menu: %s", menu);
          Timber.d("rb_option2, Options-> Menu, before hide some menu items");
          // Items are hidden before the titles below are set, so the title logic runs on the menu
          // as it will be shown.
          hideMenuItem(menu);

          MenuItem viewCustomerOnHoliday = menu.findItem(R.id.delivery_suspensions);
          // Each of these three preference flags records whether its filter is currently on. The
          // matching menu title below offers the opposite action.
          boolean showCustomerOnHolidayLayout = SystemParameterHelper.getSharedReferenceValueBoolean("ShowViewCustomerOnHolidayNtfn",
              this.getApplicationContext());

          MenuItem viewCustomersWithOrders = menu.findItem(R.id.customers_with_orders);
          boolean showCustomersWithOrdersLayout = SystemParameterHelper.getSharedReferenceValueBoolean("ShowViewCustomersWithOrders",
              this.getApplicationContext());

          MenuItem viewCustomersWithCurrentDeliveryDay = menu.findItem(R.id.customers_with_current_delivery_day);
          boolean showCustomersWithCurrentDeliveryDayLayout = SystemParameterHelper.getSharedReferenceValueBoolean("ShowViewCustomersWithCurrentDeliveryDay",
              this.getApplicationContext());

          Timber.d("" +
              "\nrb_option2" +
              "\nswitch case - default" +
              "\nmenu item value from shared preference" +
              "\nshowHolidayLayout: " + showCustomerOnHolidayLayout +
              "\nshowCustomersWithOrdersLayout: " + showCustomersWithOrdersLayout +
              "\nshowCustomersWithCurrentDeliveryDayLayout: " + showCustomersWithCurrentDeliveryDayLayout);

          // change menu item title
          if (showCustomerOnHolidayLayout) {
            viewCustomerOnHoliday.setTitle(getString(R.string.hide_delivery_suspensions));
          } else {
            viewCustomerOnHoliday.setTitle(getString(R.string.show_delivery_suspensions));
          }
          if (showCustomersWithOrdersLayout) {
            // While the orders filter is on, the item offers to go back to the default view rather
            // than to filter again.
            viewCustomersWithOrders.setTitle(getString(R.string.show) +
                " " + getString(R.string.text_default));
          } else {
            viewCustomersWithOrders.setTitle(getString(R.string.show_customers_with_orders));
          }
          if (showCustomersWithCurrentDeliveryDayLayout) {
            // Same pattern as the orders item: when the delivery-day filter is on, the title
            // offers the default view.
            viewCustomersWithCurrentDeliveryDay.setTitle(getString(R.string.show) +
                " " + getString(R.string.text_default));
          } else {
            viewCustomersWithCurrentDeliveryDay.setTitle(getString(R.string.show_customers_with_delivery_day));
          }


          popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            public boolean onMenuItemClick(MenuItem item) {
              switch (item.getItemId()) {
                case R.id.test1:
                  // mis-clicking prevention, using threshold of 500 ms
                  if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                    return false;
                  }
                  // The timestamp is updated only after the check passes, so rejected taps do not
                  // push the window forward.
                  mLastClickTime = SystemClock.elapsedRealtime();

                  Timber.d("rb_option2, Options-> Test 1 ");
                  // Without a selected customer URN the item does nothing but still returns true,
                  // so the click counts as handled and no message is shown.
                  if (clickedViewObject == null ||
                      clickedViewObject.getURN() == null ||
                      clickedViewObject.getURN().isEmpty()) {
                    return true;
                  }
                  onMenuItemClickListenerTest1();

                  return true;

                case R.id.test2:
                  // mis-clicking prevention, using threshold of 500 ms
                  if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                    return false;
                  }
                  mLastClickTime = SystemClock.elapsedRealtime();

                  Timber.d("rb_option2, Options-> Test 2 ");
                  if (clickedViewObject == null ||
                      clickedViewObject.getURN() == null ||
                      clickedViewObject.getURN().isEmpty()) {
                    return true;
                  }
                  onMenuItemClickListenerTest2();

                  return true;
                case R.id.delivery_note:
                  // mis-clicking prevention, using threshold of 500 ms
                  if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                    return false;
                  }
                  mLastClickTime = SystemClock.elapsedRealtime();

                  Timber.d("rb_option2, Options-> get delivery note ");
                  if (clickedViewObject == null ||
                      clickedViewObject.getURN() == null ||
                      clickedViewObject.getURN().isEmpty()) {
                    return true;
                  }
                  get_deliveryNote(clickedViewObject.getURN(), clickedViewObject.getType());

                  return true;
                case R.id.ntfn:
                  // mis-clicking prevention, using threshold of 500 ms
                  if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                    return false;
                  }
                  mLastClickTime = SystemClock.elapsedRealtime();

                  Timber.d("rb_option2, Options-> show ntfn ");
                  // true opens the notification view and false (in the holidays item) opens the
                  // holiday view of the same screen, for the selected URN and row.
                  openHolidayNTFNScreen(true, (clickedViewObject.getURN()), clickedViewPosition);

                  return true;
                case R.id.holidays:
                  // mis-clicking prevention, using threshold of 500 ms
                  if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                    return false;
                  }
                  mLastClickTime = SystemClock.elapsedRealtime();

                  Timber.d("rb_option2, Options-> show ntfn ");
                  openHolidayNTFNScreen(false, (clickedViewObject.getURN()), clickedViewPosition);

                  return true;
                case R.id.itemDirectionsText:
                  // mis-clicking prevention, using threshold of 500 ms
                  if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                    return false;
                  }
                  mLastClickTime = SystemClock.elapsedRealtime();

                  Timber.d("\nrb_option2\nOptions\nDirections (Text)");
                  showDirectionsText(clickedViewObject.getURN());
                  return true;
                case R.id.show_map:
                  // mis-clicking prevention, using threshold of 500 ms
                  if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                    return false;
                  }
                  mLastClickTime = SystemClock.elapsedRealtime();

                  Timber.d("rb_option2, Options-> show google map ");
                  showGoogleMap(clickedViewObject.getURN());

                  return true;
                case R.id.show_waze_map:
                  // mis-clicking prevention, using threshold of 500 ms
                  if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                    return false;
                  }
                  mLastClickTime = SystemClock.elapsedRealtime();

                  Timber.d("rb_option2, Options-> show waze map ");
                  showWazeMap(clickedViewObject.getURN());

                  return true;
                case R.id.get_directions:
                  // mis-clicking prevention, using threshold of 500 ms
                  if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                    return false;
                  }
                  mLastClickTime = SystemClock.elapsedRealtime();

                  Timber.d("rb_option2, Options> get google direction ");
                  showGoogleDirections(clickedViewObject.getURN());

                  return true;
                case R.id.show_waze_directions:
                  // mis-clicking prevention, using threshold of 500 ms
                  if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                    return false;
                  }
                  mLastClickTime = SystemClock.elapsedRealtime();

                  Timber.d("rb_option2, Options> get waze direction ");
                  showWazeDirections(clickedViewObject.getURN());
                  return true;

                case R.id.contact_details:
                  // mis-clicking prevention, using threshold of 500 ms
                  if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                    return false;
                  }
                  mLastClickTime = SystemClock.elapsedRealtime();

                  Timber.d("rb_option2, Options-> show contact details ");
                  contactDetailsDialog(clickedViewObject.getURN());

                  return true;

                case R.id.dropList:
                  // mis-clicking prevention, using threshold of 500 ms
                  if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                    return false;
                  }
                  mLastClickTime = SystemClock.elapsedRealtime();

                  Timber.d("\nrb_option2\nOptions\ndeliver drop list clicked");
                  if (clickedViewObject == null ||
                      clickedViewObject.getURN() == null ||
                      clickedViewObject.getURN().isEmpty()) {
                    return true;
                  }
                  dropListMenuItemClicked(clickedViewObject.getURN());
                  return true;

                case R.id.jumpToFirstCustomer:
                  // mis-clicking prevention, using threshold of 500 ms
                  if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                    return false;
                  }
                  mLastClickTime = SystemClock.elapsedRealtime();

                  Timber.d("rb_option2, Options-> jump to First Customer ");
                  if (clickedViewObject == null ||
                      clickedViewObject.getURN() == null ||
                      clickedViewObject.getURN().isEmpty()) {
                    return true;
                  }
                  // The jump helpers search the whole screenArray. The selection only has to
                  // exist; it is not the starting point of the search.
                  jumpToFirstCustomerIndex(screenArray);

                  return true;

                case R.id.jumpToLastCustomer:
                  // mis-clicking prevention, using threshold of 500 ms
                  if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                    return false;
                  }
                  mLastClickTime = SystemClock.elapsedRealtime();

                  Timber.d("rb_option2, Options-> jump to Last Customer ");
                  if (clickedViewObject == null ||
                      clickedViewObject.getURN() == null ||
                      clickedViewObject.getURN().isEmpty()) {
                    return true;
                  }
                  jumpToLastCustomerIndex(screenArray);

                  return true;

                case R.id.jumpToLastFlaggedCustomer:
                  // mis-clicking prevention, using threshold of 500 ms
                  if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                    return false;
                  }
                  mLastClickTime = SystemClock.elapsedRealtime();

                  Timber.d("rb_option2, Options-> jump to Last Customer ");
                  if (clickedViewObject == null ||
                      clickedViewObject.getURN() == null ||
                      clickedViewObject.getURN().isEmpty()) {
                    return true;
                  }
                  jumpToLastCustomerFlaggedIndex(screenArray);

                  return true;

                case R.id.jumpToLastPaidCustomer:
                  // mis-clicking prevention, using threshold of 500 ms
                  if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                    return false;
                  }
                  mLastClickTime = SystemClock.elapsedRealtime();

                  Timber.d("rb_option2, Options-> jump to Last Paid Customer ");
                  if (clickedViewObject == null ||
                      clickedViewObject.getURN() == null ||
                      clickedViewObject.getURN().isEmpty()) {
                    return true;
                  }
                  jumpToLastPaidCustomerIndex(screenArray);

                  return true;

                case R.id.jumpToLastOrderChangedCustomer:
                  // mis-clicking prevention, using threshold of 500 ms
                  if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                    return false;
                  }
                  mLastClickTime = SystemClock.elapsedRealtime();

                  Timber.d("rb_option2, Options-> jump to Last Order Changed Customer ");
                  if (clickedViewObject == null ||
                      clickedViewObject.getURN() == null ||
                      clickedViewObject.getURN().isEmpty()) {
                    return true;
                  }
                  jumpToLastOrderChangedCustomerIndex(screenArray);
                  return true;

                case R.id.jumpToSelectedCustomer:
                  // mis-clicking prevention, using threshold of 500 ms
                  if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                    return false;
                  }
                  mLastClickTime = SystemClock.elapsedRealtime();

                  Timber.d("rb_option2, Options-> jump to Last Selected Customer ");
                  if (clickedViewObject == null ||
                      clickedViewObject.getURN() == null ||
                      clickedViewObject.getURN().isEmpty()) {
                    return true;
                  }

                  return true;

                case R.id.delivery_geo_location:
                  // mis-clicking prevention, using threshold of 500 ms
                  if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                    return false;
                  }
                  mLastClickTime = SystemClock.elapsedRealtime();

                  Timber.d("rb_option2, Options-> delivery geo location ");
                  showDeliveryGeoLocation(clickedViewObject.getURN());

                  return true;

                case R.id.delivery_suspensions:
                  // mis-clicking prevention, using threshold of 500 ms
                  if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                    return false;
                  }
                  mLastClickTime = SystemClock.elapsedRealtime();

                  Timber.d("rb_option2, Options-> show or hide Delivery Suspensions");

                  if (clickedViewObject == null ||
                      clickedViewObject.getURN() == null ||
                      clickedViewObject.getURN().isEmpty()) {
                    return true;
                  }
                  // The list is toggled first and the snackbar is shown afterwards. The next time
                  // the popup opens, its title reads from the ShowViewCustomerOnHolidayNtfn flag.
                  showOrHideDeliverySuspensions(screenArray);
                  showSnackBarCustomersWithDeliverySuspensions();

                  return true;

                case R.id.customers_with_orders:
                  // mis-clicking prevention, using threshold of 500 ms
                  if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                    return false;
                  }
                  mLastClickTime = SystemClock.elapsedRealtime();

                  Timber.d("\nrb_option2\nOptions\nshow or hide Customers with Orders");
                  if (clickedViewObject == null ||
                      clickedViewObject.getURN() == null ||
                      clickedViewObject.getURN().isEmpty()) {
                    return true;
                  }
                  // Toggles the orders filter on screenArray, then shows a snackbar with the
                  // customers-with-orders count.
                  showOrHideCustomersWithOrders(screenArray);
                  showSnackBarCustomersWithOrdersCount();

                  return true;

                case R.id.customers_with_current_delivery_day:
                  // mis-clicking prevention, using threshold of 500 ms
                  if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                    return false;
                  }
                  mLastClickTime = SystemClock.elapsedRealtime();

                  Timber.d("\nrb_option2\nOptions\nshow or hide Customers with Orders");
                  if (clickedViewObject == null ||
                      clickedViewObject.getURN() == null ||
                      clickedViewObject.getURN().isEmpty()) {
                    return true;
                  }
                  // Toggles the current-delivery-day filter, then shows its snackbar. It follows
                  // the same order as the two filters above.
                  showOrHideCustomersWithCurrentDeliveryDay(screenArray);
                  showSnackBarCustomersWithCurrentDeliveryDay();

                  return true;

                case R.id.driver_messages:
                  // mis-clicking prevention, using threshold of 500 ms
                  if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                    return false;
                  }
                  mLastClickTime = SystemClock.elapsedRealtime();

                  Timber.d("rb_option2, Options-> manipulate delivery insturction");
                  // Passes the whole selected row and the screen's current date, not just the URN.
                  manipulateWithDeliveryInstructionDialog(clickedViewObject, curDate);

                  return true;
                // Unrecognised item ids are left unhandled so the framework can process them.
                default:
                  return false;
              }
            }
          });
          // The popup is shown only after its titles and click listener are in place.
          popup.show();

      }


    }

  }







    /**
     * Hides menu entries switched off by system parameters. findItem returns null when the menu
     * lacks an entry, so each item is null-checked. Any failure is logged and the menu is left as
     * it is.
     */
    private void hideMenuItem(Menu menu) {
        Timber.d(" hideMenuItem ");
        if (menu != null) {
            try{
                MenuItem menuItem = menu.findItem(R.id.contact_details);
                MenuItem menuItemDeliveryGeoLocation = menu.findItem(R.id.delivery_geo_location);

                // The geolocation entry stays visible only when this check is true and is hidden
                // otherwise.
                if (SystemParameterHelper.systemParameterExist(getString(R.string.system_parameter_capital_feature_geolocation),"Yes","No")) {
                    Timber.d(" hideMenuItem -> geo location popup menu item -> visible true");
                } else {
                    if (menuItemDeliveryGeoLocation!=null) {
                        Timber.d(" hideMenuItem -> geo location popup menu item -> visible false");
                        menuItemDeliveryGeoLocation.setEnabled(false);
                        menuItemDeliveryGeoLocation.setVisible(false);
                    }
                }


                // The test is the reverse of the one above: a true result here hides the contact
                // details entry.
                if (SystemParameterHelper.systemParameterExist(getString(R.string.system_parameter_capital_hh_show_contact_details),"No","Yes")) {
                    if (menuItem!=null) {
                        Timber.d(" hideMenuItem -> contact details popup menu item -> visible false");
                        menuItem.setEnabled(false);
                        menuItem.setVisible(false);
                    }
                } else {
                    Timber.d(" hideMenuItem -> contact details popup menu item -> visible true");
                }
            } catch (Exception e) {
                Timber.e(" hideMenuItem -> Exception: \n"+ e.getLocalizedMessage());
            }


        }
        Timber.d(" hideMenuItem -> end");
    }



    //region block of methods

    public void rb_add_item (View view) {
        Timber.d("rb_add_item ");

        // Null and row types 3, 14 and 12 all count as "nothing usable selected". Any other type
        // goes on to the customer checks below.
        if (clickedViewObject ==null || clickedViewObject.getType() == 3
                || clickedViewObject.getType() == 14
                || clickedViewObject.getType() == 12)
        {
            toastYellow("Select customer or item first, please");
            Timber.d(" rb_add_item - end execution - select customer ");
        } else {

            String _clickedViewObjectUrn = clickedViewObject.getURN();
            // Today's date as text. Below it is parsed back into a Date for the holiday check.
            String strNow = DateHelper.sdf__yyyy_MM_dd.format(curDate);

            // The checks run in a fixed order: pay-as-you-go, then online customer, then delivery
            // day, then holiday. Only a customer passing all four reaches the product group
            // screen.
            if (isPayAsYouGo(_clickedViewObjectUrn, getResources().getString(R.string.pay_as_you_go_number_true))) {
                String strMessage = getString(R.string.pay_as_you_go) + " " + getString(R.string.payment) + " " + getString(R.string.customer) +" \n";
                toastYellow(strMessage);
                Timber.d(" rb_add_item - end execution - is pay as you go customer ");
            } else {
                Timber.d(" rb_add_item -  is not pay as you go customer - pass ");

                if (Customer.isMortonsOnline(clickedViewObject.getURN())) {
                    toastYellow(getString(R.string.not_available_for_online_customers));
                    Timber.d(" rb_add_item - end execution - is Mortons online customer >400,000<500,000 ");
                } else {

                    String _customerDeliveryDays = getCustomerDeliveryDays(_clickedViewObjectUrn);
                    String _deliveryDaysInStrNumber = getDeliveryDaysInStrNumber(dname);
                    Timber.d(" today day in number " + _deliveryDaysInStrNumber + " customer delivery days in number " + _customerDeliveryDays);
                    // This is a case-insensitive substring test of today's day number within the
                    // customer's delivery-days string.
                    boolean _isTodayInCustomerDeliveryDays = containsIgnoreCase(_customerDeliveryDays, _deliveryDaysInStrNumber);

                    if (_isTodayInCustomerDeliveryDays) {
                        Timber.d(" today day in number is in " + _deliveryDaysInStrNumber + " customer delivery days in number " + _customerDeliveryDays);

                        String[] parameters1_2 = new String[]{_clickedViewObjectUrn,strNow ,strNow};

                        // Start and end are both today, so only a suspension covering today blocks
                        // the add.
                        if (!StopRestart.isItOnNTFNHoliday(_clickedViewObjectUrn,DateHelper.strToDate(strNow,DateHelper.sdf__yyyy_MM_dd),DateHelper.strToDate(strNow,DateHelper.sdf__yyyy_MM_dd))) {


                            openProductGroupScreenByIntentForResult(_clickedViewObjectUrn,  dname,"ViewDeliveries",clickedViewPosition);
                        } else {
                            toastYellow("On Holiday");
                        }

                    } else {
                        Timber.d(" today day in number  is not in " + _deliveryDaysInStrNumber + " customer delivery days in number " + _customerDeliveryDays);
                        toastRed("Can't add item.\nThis is not customer delivery day");
                    }

                }
            }

        }
    }

    //endregion

    public void showGoogleMap (String _clickedViewObjectUrn) {
        Timber.d("-> urn %s", _clickedViewObjectUrn);

        if (_clickedViewObjectUrn != null && !_clickedViewObjectUrn.isEmpty()) {
            // Runtime permissions begin at Android M (API 23). Below that they are granted at
            // install time, so the intent opens at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Android M Or Over
                Timber.d("-> request for permission: ");

                // Each action passes its own number with the URN: 4 for map, 5 for directions, 6
                // for delivery geolocation.
                getAccountPermission(MAP_PERMISSION, _clickedViewObjectUrn);
            } else {
                // Android Under M
                Timber.d("->  have permission, urn: %s", _clickedViewObjectUrn);

                openGoogleMapIntent(_clickedViewObjectUrn);
            }
        }
    }

    public void showWazeMap (String _clickedViewObjectUrn){
        Timber.d("-> urn %s", _clickedViewObjectUrn);

        if (_clickedViewObjectUrn != null && !_clickedViewObjectUrn.isEmpty()) {
            Timber.d("-> open waze map Intent: %s", _clickedViewObjectUrn);

            openWazeMapIntent(_clickedViewObjectUrn);
        }
    }

    public void showGoogleDirections(String _clickedViewObjectUrn){
        Timber.d("-> urn %s", _clickedViewObjectUrn);

        // Only null is filtered here, so an empty URN still reaches the permission request or the
        // intent.
        if (_clickedViewObjectUrn != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Android M Or Over
                Timber.d("-> request for permission: ");

                {
                    getAccountPermission(NAVIGATION_PERMISSION, _clickedViewObjectUrn);
                }
            } else {
                // Android Under M
                Timber.d("->  have permission, urn: %s", _clickedViewObjectUrn);

                openGoogleDirectionsIntent(_clickedViewObjectUrn);
            }
        }
    }

    public void showWazeDirections (String _clickedViewObjectUrn){
        Timber.d("-> urn %s", _clickedViewObjectUrn);

        if (_clickedViewObjectUrn != null && !_clickedViewObjectUrn.isEmpty()) {
            Timber.d("->  open waze Directions Intent: %s", _clickedViewObjectUrn);

            openWazeDirectionsIntent(_clickedViewObjectUrn);
        }
    }

    private void showDirectionsText(String _clickedViewObjectUrn) {
        Timber.d("\nshowDirectionsText");

        if (_clickedViewObjectUrn != null && !_clickedViewObjectUrn.isEmpty()) {
            viewModel.manageShowDirectionsTextVD(_clickedViewObjectUrn);
        }
    }

    public void showDeliveryGeoLocation(String _clickedViewObjectUrn){
        Timber.d("-> urn: %s", _clickedViewObjectUrn);

        // No URN check is made here; the value is passed on as given, null included.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Android M Or Over
            Timber.d("-> request for permission");

            {
                getAccountPermission(GEO_LOCATION_PERMISSION, _clickedViewObjectUrn);
            }
        } else {
            // Android Under M
            Timber.d("-> have permission, urn: %s", _clickedViewObjectUrn);
            openDeliveryGeoLocationIntent(_clickedViewObjectUrn);
        }
    }

    public void get_deliveryNote(String _clickedViewObjectUrn, int position) {
        Timber.d(" get_deliveryNote -> _clickedViewObjectUrn: %s", _clickedViewObjectUrn );
        if (_clickedViewObjectUrn != null && !_clickedViewObjectUrn.isEmpty()) {
            Timber.d(" get_deliveryNote -> _clickedViewObjectUrn is not null: %s", _clickedViewObjectUrn );

            Timber.d(" get_deliveryNote -> _clickedViewObjectUrn is not null, open the delivery note intent " );
            viewDeliveryNote(_clickedViewObjectUrn, position);
        }
    }

    /**
     * The jump helpers share one pattern. -1 from the finder shows a "not available" toast instead
     * of scrolling, and a null or empty list does nothing.
     */
    private void jumpToFirstCustomerIndex(ArrayList<ScreenLine> arrayList) {
        Timber.d("jumpToFirstCustomerIndex");

        if (arrayList != null && !arrayList.isEmpty()) {
            try {
                int index = getFirstCustomerIndex(arrayList);
                if (index != -1) {
                    scrollToPosition(index);
                } else {
                    toastYellow(getString(R.string.pref_header_na));
                }

            } catch (Exception e) {
                Timber.e("jumpToFirstCustomerIndex-> Exception:\n %s", e.getLocalizedMessage());
            }
        }
    }

    private void jumpToLastCustomerIndex(ArrayList<ScreenLine> arrayList) {
        Timber.d("jumpToFirstCustomerIndex");

        if (arrayList != null && !arrayList.isEmpty()) {
            try {
                int index = getLastCustomerIndex(arrayList);
                if (index != -1) {
                    scrollToPosition(index);
                } else {
                    toastYellow(getString(R.string.pref_header_na));
                }

            } catch (Exception e) {
                Timber.e("jumpToLastCustomerIndex-> Exception:\n %s", e.getLocalizedMessage());
            }
        }
    }

    private void jumpToLastCustomerFlaggedIndex(ArrayList<ScreenLine> arrayList) {
        Timber.d("jumpToLastCustomerFlaggedIndex");

        if (arrayList != null && !arrayList.isEmpty()) {
            try {
                int index = getLastCustomerFlaggedIndex(arrayList);
                if (index != -1) {
                    scrollToPosition(index);
                } else {
                    toastYellow(getString(R.string.pref_header_na));
                }

            } catch (Exception e) {
                Timber.e("jumpToLastCustomerFlaggedIndex-> Exception:\n %s", e.getLocalizedMessage());
            }
        }
    }

    private void jumpToLastPaidCustomerIndex(ArrayList<ScreenLine> arrayList) {
        Timber.d("jumpToLastPaidCustomerIndex");

        if (arrayList != null && !arrayList.isEmpty()) {
            try {
                int index = getLastPaidCustomerIndex(arrayList);
                if (index != -1) {
                    scrollToPosition(index);
                } else {
                    toastYellow(getString(R.string.pref_header_na));
                }
            } catch (Exception e) {
                Timber.e("jumpToLastPaidCustomerIndex-> Exception:\n %s", e.getLocalizedMessage());
            }
        }
    }

    private void jumpToLastOrderChangedCustomerIndex(ArrayList<ScreenLine> arrayList) {
        Timber.d("jumpToLastOrderChangedCustomerIndex");

        if (arrayList != null && !arrayList.isEmpty()) {
            try {
                int index = getLastOrderChangedCustomerIndex(arrayList);
                if (index != -1) {
                    scrollToPosition(index);
                } else {
                    toastYellow(getString(R.string.pref_header_na));
                }
            } catch (Exception e) {
                Timber.e("jumpToLastOrderChangedCustomerIndex-> Exception:\n %s", e.getLocalizedMessage());
            }
        }
    }

    /**
     * Flips the "ShowViewCustomerOnHolidayNtfn" flag. Here the adapter is refreshed before the
     * flag is written.
     */
    private void showOrHideDeliverySuspensions(ArrayList<ScreenLine> arrayList) {
        Timber.d("->");

        if (arrayList != null && !arrayList.isEmpty()) {
            try {

                boolean _showDeliverySuspensions = SystemParameterHelper.getSharedReferenceValueBoolean("ShowViewCustomerOnHolidayNtfn",getApplicationContext());

                if (viewDeliveriesRvListAdapter != null) {
                    viewDeliveriesRvListAdapter.notifyDataSetChanged();
                }
                if (_showDeliverySuspensions) {
                    SystemParameterHelper.addInformationToSharedPreferencesBoolean("ShowViewCustomerOnHolidayNtfn", false, getApplicationContext());
                } else {
                    SystemParameterHelper.addInformationToSharedPreferencesBoolean("ShowViewCustomerOnHolidayNtfn", true, getApplicationContext());
                }
            } catch (Exception e) {
                Timber.e("-> Exception:\n %s", e.getLocalizedMessage());
            }
        }
    }

    private void showOrHideCustomersWithOrders(ArrayList<ScreenLine> arrayList) {
        Timber.d("\nshowOrHideCustomersWithOrders");

        if (arrayList != null && !arrayList.isEmpty()) {
            try {

                boolean _showCustomersWithOrders = SystemParameterHelper.getSharedReferenceValueBoolean("ShowViewCustomersWithOrders",getApplicationContext());

                // Turning this filter off leaves the other flag alone. Turning it on also clears
                // the current-delivery-day flag, so the two filters are never on together from
                // these toggles.
                if (_showCustomersWithOrders) {
                    SystemParameterHelper.addInformationToSharedPreferencesBoolean("ShowViewCustomersWithOrders", false, getApplicationContext());

                } else {
                    SystemParameterHelper.addInformationToSharedPreferencesBoolean("ShowViewCustomersWithOrders", true, getApplicationContext());
                    SystemParameterHelper.addInformationToSharedPreferencesBoolean("ShowViewCustomersWithCurrentDeliveryDay", false, getApplicationContext());
                }
                if (viewDeliveriesRvListAdapter != null) {
                    viewDeliveriesRvListAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                Timber.e("\nshowOrHideCustomersWithOrders\nException:\n %s", e.getLocalizedMessage());
            }
        }
    }

    private void showSnackBarCustomersWithOrdersCount() {
        try {

            boolean _showCustomersWithOrders = SystemParameterHelper.getSharedReferenceValueBoolean("ShowViewCustomersWithOrders",getApplicationContext());
            // The label is built before the flag is read. A null count therefore throws and is
            // only logged, even when the snackbar would not have been shown.
            String _customerWithOrdersLabel="Customers with orders: " + viewModel.getCountCustomersWithOrders().getValue().toString();

            if (_showCustomersWithOrders) {
                SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content), _customerWithOrdersLabel, 5000, "blue", "black", "medium",this);

            }
        } catch (Exception e) {
            Timber.e("\nshowSnackBarCustomersWithOrdersCount\nException:\n %s", e.getLocalizedMessage());
        }
    }

    private void showOrHideCustomersWithCurrentDeliveryDay(ArrayList<ScreenLine> arrayList) {
        Timber.d("\nshowOrHideCustomersWithCurrentDeliveryDay");

        if (arrayList != null && !arrayList.isEmpty()) {
            try {

                boolean _showCustomersWithCurrentDeliveryDay = SystemParameterHelper.getSharedReferenceValueBoolean("ShowViewCustomersWithCurrentDeliveryDay",getApplicationContext());

                // This mirrors the orders toggle: switching on also clears
                // "ShowViewCustomersWithOrders".
                if (_showCustomersWithCurrentDeliveryDay) {
                    SystemParameterHelper.addInformationToSharedPreferencesBoolean("ShowViewCustomersWithCurrentDeliveryDay", false, getApplicationContext());

                } else {
                    SystemParameterHelper.addInformationToSharedPreferencesBoolean("ShowViewCustomersWithCurrentDeliveryDay", true, getApplicationContext());
                    SystemParameterHelper.addInformationToSharedPreferencesBoolean("ShowViewCustomersWithOrders", false, getApplicationContext());

                }
                if (viewDeliveriesRvListAdapter != null) {
                    viewDeliveriesRvListAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                Timber.e("\nshowOrHideCustomersWithCurrentDeliveryDay\nException:\n %s", e.getLocalizedMessage());
            }
        }
    }

    private void showSnackBarCustomersWithCurrentDeliveryDay() {
        try {

            boolean _showCustomersWithCurrentDeliveryDay = SystemParameterHelper.getSharedReferenceValueBoolean("ShowViewCustomersWithCurrentDeliveryDay",getApplicationContext());
            // Same ordering as the orders snackbar: a null count aborts before the flag is
            // checked.
            String _customersWithCurrentDeliveryDayLabel="Customers with current delivery day: " + viewModel.getCountCustomersWithCurrentDeliveryDate().getValue().toString();

            if (_showCustomersWithCurrentDeliveryDay) {

                SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content), _customersWithCurrentDeliveryDayLabel, 5000, "blue", "black", "medium",this);
            }
        } catch (Exception e) {
            Timber.e("\nshowSnackBarCustomersWithOrdersCount\nException:\n %s", e.getLocalizedMessage());
        }
    }


    private void showSnackBarCustomersWithDeliverySuspensions() {
        try {

            boolean _showCustomersWithDeliverySuspensions = SystemParameterHelper.getSharedReferenceValueBoolean("ShowViewCustomerOnHolidayNtfn",getApplicationContext());
            // Same ordering again: a null count aborts before the flag is checked.
            String _customersWithDeliverySuspensionsLabel="Customers with Delivery Suspensions: " + viewModel.getCountCustomersWithDeliverySuspensions().getValue().toString();

            if (_showCustomersWithDeliverySuspensions) {

                SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content), _customersWithDeliverySuspensionsLabel, 5000, "blue", "black", "medium",this);
            }
        } catch (Exception e) {
            Timber.e("\nshowSnackBarCustomersWithOrdersCount\nException:\n %s", e.getLocalizedMessage());
        }
    }

    private void dropListMenuItemClicked(String _urn) {
        Timber.d("\ndropListMenuItemClicked");

        // A null LiveData value is treated as not selected.
        Boolean _isSelected = viewModel.isDropListButtonSelected().getValue();

        // A drop list already in progress is reset first, clearing both slots 1 and 2. The new URN
        // therefore always starts in slot 1 with slot 2 empty.
        if (_isSelected != null && _isSelected) {
            viewModel.setDropListButtonSelectedStateVD(false);
            viewModel.setDropListUrnAndCustomerNameVD("",1);
            viewModel.setDropListUrnAndCustomerNameVD("",2);
        }

        viewModel.setDropListButtonSelectedStateVD(true);
        viewModel.setDropListUrnAndCustomerNameVD(_urn,1);
    }


    /**
     * Finds the row of the customer from the last type-27 transaction. Returns -1 when there is
     * none, the URN is null or empty, no customer row matches, or anything throws.
     */
    private int getLastPaidCustomerIndex(ArrayList<ScreenLine> arrayList) {
        Timber.d("getLastPaidCustomerIndex");

        if (arrayList != null && !arrayList.isEmpty()) {
            try {
                // 27: payment transaction type
                HHTransaction _hhTransaction = viewModel.getLastHHTransactionByTranTypeVD(27);
                // A null transaction, a null URN and an empty URN all collapse to null.
                String _transactionUrn = _hhTransaction != null
                        ? _hhTransaction.getURN() != null && !_hhTransaction.getURN().isEmpty()
                        ? _hhTransaction.getURN()
                        : null
                        : null;

                if (_transactionUrn != null && !_transactionUrn.isEmpty()) {
                    // Scans from the top and returns the first customer row whose URN matches,
                    // ignoring case. Rows of other types are never compared.
                    for (int i = 0; i < arrayList.size(); i++) {

                        if (isItScreenArrayTypeOfAnyCustomer(i,arrayList)) {
                            if (arrayList.get(i).getURN().equalsIgnoreCase(_transactionUrn)) {
                                return i;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Timber.e("getLastPaidCustomerIndex-> Exception:\n %s", e.getLocalizedMessage());
            }
        }
        return -1;
    }

    /**
     * Same search as getLastPaidCustomerIndex, but keyed on the last type-25 transaction.
     */
    private int getLastOrderChangedCustomerIndex(ArrayList<ScreenLine> arrayList) {
        Timber.d("getLastOrderChangedCustomerIndex");

        if (arrayList != null && !arrayList.isEmpty()) {
            try {
                // 25: order change transaction type
                HHTransaction hhTransaction = viewModel.getLastHHTransactionByTranTypeVD(25);
                String _transactionUrn = hhTransaction != null
                        ? hhTransaction.getURN() != null && !hhTransaction.getURN().isEmpty()
                        ? hhTransaction.getURN()
                        : null
                        : null;

                if (_transactionUrn != null && !_transactionUrn.isEmpty()) {
                    for (int i = 0; i < arrayList.size(); i++) {

                        if (isItScreenArrayTypeOfAnyCustomer(i,arrayList)) {
                            if (arrayList.get(i).getURN().equalsIgnoreCase(_transactionUrn)) {
                                return i;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Timber.e("getLastOrderChangedCustomerIndex-> Exception:\n %s", e.getLocalizedMessage());
            }
        }
        return -1;
    }

    /**
     * Any non-empty list gives 0, whatever type the first row is.
     */
    private int getFirstCustomerIndex(ArrayList<ScreenLine> arrayList) {
        Timber.d("getFirstCustomerIndex");

        if (arrayList == null || arrayList.isEmpty()) {
            return -1;
        } else {
            return 0;
        }

    }

    /**
     * Returns the last customer row in the list, or -1 if there is none. If a row throws mid-scan,
     * the last index found before it is returned.
     */
    private int getLastCustomerIndex(ArrayList<ScreenLine> arrayList) {
        Timber.d("getLastCustomerIndex");
        int index = -1;

        if (arrayList != null && !arrayList.isEmpty()) {
            try {
                // The loop never stops early, so the final match wins. For example, customer rows
                // at 2, 5 and 9 give 9.
                for (int i = 0; i < arrayList.size(); i++) {

                        if (isItScreenArrayTypeOfAnyCustomer(i,arrayList)) {
                            index = i;
                    }
                }

            } catch (Exception e) {
                Timber.e("getLastCustomerIndex-> Exception:\n %s", e.getLocalizedMessage());
            }
        }
        return index;
    }

    /**
     * Returns the last customer row marked as delivered, or -1 if none is marked.
     */
    private int getLastCustomerFlaggedIndex(ArrayList<ScreenLine> arrayList) {
        Timber.d("getLastCustomerFlaggedIndex");
        int index = -1;

        if (arrayList != null && !arrayList.isEmpty()) {
            try {
                // The system parameter chooses which marker counts: the checkbox when this is
                // true, the radio button otherwise. It is read once before the scan.
                boolean _hhDeliveryIndicatorIndividual = SystemParameterHelper.systemParameterExist(getString(R.string.system_parameter_hh_delivery_indicator_individual_flag), "Yes", "No");

                for (int i = 0; i < arrayList.size(); i++) {

                    if (isItScreenArrayTypeOfAnyCustomer(i,arrayList)) {
                        if (_hhDeliveryIndicatorIndividual) {
                            if (arrayList.get(i).isItemIsDeliveredCheckBox()) {
                                index = i;
                            }

                        } else {
                            if (arrayList.get(i).isItemIsDeliveredRadioButton()) {
                                index = i;
                            }
                        }
                    }
                }

            } catch (Exception e) {
                Timber.e("getLastCustomerFlaggedIndex-> Exception:\n %s", e.getLocalizedMessage());
            }
        }
        return index;
    }






    @Override
    public void previous(View view) {
        Timber.d(" previous ");
        // The parent moves curDate, so the label and buttons are refreshed only after this call.
        // Doing it first would show the old day.
        super.previous(view);
        binding.clRootViewDeliveriesMainLayout.dateInView.setText(DateHelper.sdf__EEE_dd_MM_yyyy.format(curDate));

        //Options to chose
        displayButtons();

        //Log transaction
        insertTransactionLOG("null", "null", "null", "LOG View Deliveries Rounds Book previous. User click on Prev Button");
    }

    @Override
    public void next(View view) {
        Timber.d(" next ");
        // Same order as previous: the parent moves curDate first, then the label and buttons are
        // redrawn from it.
        super.next(view);
        binding.clRootViewDeliveriesMainLayout.dateInView.setText(DateHelper.sdf__EEE_dd_MM_yyyy.format(curDate));

        //Options to chose
        displayButtons();

        //Log transaction
        insertTransactionLOG("null", "null", "null", "LOG View Deliveries Rounds Book previous. User click on Next Button");
    }

    /**
     * Returns the delivery details of the customer with this URN. The query is limited to one row,
     * so the loop sees at most one customer. Returns null when no customer matches.
     */
    private String getCustomerDeliveryDetails(String urn) {

        List<Customer> list;
        String[] selectionArgs = {urn};
        String which = "urn=?";

        list = Customer.find(Customer.class, which, selectionArgs, null,
                null, "1");

        String deliveryDetails = null;
        ListIterator<Customer> listiterator = list.listIterator();

        Customer tmpBill;

        while(listiterator.hasNext())
        {
            tmpBill = listiterator.next();
            deliveryDetails = tmpBill.getDeliveryDetails();
        }

        return deliveryDetails;
    }

    @Override
    public void onActivityResult(int request, int result, Intent data) {
        Timber.d("onActivityResult ");
        super.onActivityResult(request, result, data);

        Timber.d(" onActivityResult-> request: "+request
                +" result: "+result);

        // Request codes with no case here are handled only by super.onActivityResult above.
        switch (request) {
            case ADD_PRODUCT: // add product
                Timber.d(" onActivityResult -> add product ");

                if (result == RESULT_OK) {

                    Timber.d("onActivityResult-> add product, result is ok: %s", result);

                    //Data
                    //[Extras:
                    // PRDID - (Product id)
                    // URN - (customer urn)
                    // DNAME - (product name)]

                    Bundle bundle = null;

                    //Load data
                    bundle = data.getExtras();

                    // Nothing is written unless the result carries extras and a day is in view.
                    if (bundle != null && curDate != null) {

                        Timber.d(" onActivityResult -> request code (add product), result code (ok), bundle is not null ");

                        Customer thisCustomer;

                        Integer bundleProductId;
                        String bundleUrn;
                        String bundleProductName;
                        String weekEndDateFormatted = null;

                        Double thisWeeksBill;

                        //Read bundle data and format the week end date
                        bundleProductId = bundle.getInt("PRDID");
                        // PRDID was read with getInt, which gives 0 when the key is absent, so the
                        // > 0 check below also rejects a missing product id.
                        bundleUrn = bundle.getString("URN");
                        bundleProductName = bundle.getString("DNAME");

                        // Weekly orders are keyed by the week end date as yyyy-MM-dd, not by
                        // curDate. Any day viewed in the same week therefore finds the same order
                        // rows.
                        weekEndDateFormatted = DateHelper.sdf__yyyy_MM_dd.format(weekEndDate);

                        //Validate inputs
                        if (bundleProductId > 0
                                && bundleUrn != null
                                && bundleProductName != null
                                && weekEndDateFormatted != null
                        ) {

                            Timber.d(" onActivityResult -> request code (add product), result code (ok), bundle is not null, " +
                                    "\nbundle product id: " + bundleProductId +
                                    " \nbundle urn: " + bundleUrn +
                                    " \nbundle date name: " + bundleProductName +
                                    " \nweek end date formatted: " + weekEndDateFormatted);


                            // A product already on this customer's order for the week is not added
                            // twice. Its existing line is incremented and no new row is created.
                            if (WeeklyOrder.isWeeklyOrderProductExistForCustomer(bundleUrn,
                                    weekEndDateFormatted, bundleProductId)) {

                                Timber.d(" onActivityResult -> request code (add product), result code (ok), product already exist ");

                                toastYellow("The Product already exist");

                                //If product already exist in weekly order
                                //increment the existing order

                                ScreenLine.incrementExistingWOWithCustomerBill(bundleProductId,
                                        bundleProductName,
                                        weekEndDateFormatted,
                                        bundleUrn);

                                //reload screen
                                openNewRoundsBookScreenAgainByIntent(clickedViewPosition);

                            } else {
                                Timber.d(" onActivityResult -> request code (add product), result code (ok), product is not in weekly order yet ");

                                // A new line's price comes from the customer's price scheme and
                                // customer type as of the week end date, so the customer record
                                // must exist and carry a URN.
                                thisCustomer = Customer.getCustomerFromUrn(bundleUrn);

                                if (thisCustomer != null
                                        && thisCustomer.getURN() != null) {

                                    String curDateFormatted = StringHelper.formatDateToString(DateHelper.sdf__yyyy_MM_dd, weekEndDate);

                                    String customerUrn = thisCustomer.getURN();
                                    Integer customerPriceSchemeId = thisCustomer.getPriceSchemeId();
                                    Integer customerType = thisCustomer.getCustomerTypeId();

                                    Double priceFromDB;
                                    priceFromDB = Price.getCustomerProductPrice(customerUrn,
                                            customerPriceSchemeId,
                                            bundleProductId,
                                            curDateFormatted,
                                            customerType);

                                    //Check if price is null - if yes set it 0.
                                    if (NumberHelper.isObjectNull(priceFromDB)) {
                                        Timber.d(" onActivityResult -> request code (add product), result code (ok), product price is null - set to 0.0, ");
                                        priceFromDB = 0.0;
                                    }

                                    Timber.d(" onActivityResult -> request code (add product), result code (ok), product is not in weekly order yet, " +
                                            "\ncustomer: " + thisCustomer +
                                            " \nproduct price: " + priceFromDB);

                                    //Create new - save, add data to, save
                                    WeeklyOrder newWeeklyOrder = new WeeklyOrder(
                                            thisCustomer.getURN(), weekEndDateFormatted, bundleProductId);
                                    newWeeklyOrder.setPrice(priceFromDB);

                                    // A new line always starts at quantity 1.0. The value returned
                                    // here is logged below as the new value of the transaction,
                                    // with 0.0 as the old value. The transaction is dated curDate,
                                    // while the order row is keyed by week end date.
                                    Double exchangeValue = newWeeklyOrder.setQuantity(bundleProductName, 1.0);

                                    //Save new order
                                    newWeeklyOrder.save();

                                    //Add to second db
                                    new WeeklyOrderBridge();

                                    // The same line is mirrored into the second database with the
                                    // same URN, week end, product, price, name and quantity 1.0.
                                    // Both stores must receive identical values or they drift
                                    // apart.
                                    WeeklyOrderBridgeKt.insertNewWeeklyOrderTableDataWidthUrnWeekEndingProductIdPriceShortDateNameQuantity(
                                            thisCustomer.getURN(),
                                            weekEndDateFormatted,
                                            bundleProductId,
                                            priceFromDB,
                                            bundleProductName,
                                            1.0,
                                            1
                                    );

                                    //save transaction
                                    newWeeklyOrder.insertTransaction(String.valueOf(0.0),
                                            String.valueOf(exchangeValue),
                                            DateHelper.sdf__yyyy_MM_dd.format(curDate));


                                    Timber.d(" onActivityResult -> request code (add product), result code (ok), " +
                                            "\nproduct is in new weekly Order: " + newWeeklyOrder +
                                            " \nwith inserted transaction ");

                                    //Update customer this weeks bill

                                    //Check is set... Log if it is null
                                    thisWeeksBill = thisCustomer.getThisWeeksBill();

                                    //Check if bill is null - if yes set it 0.
                                    if (NumberHelper.isObjectNull(thisWeeksBill)) {

                                        Timber.d(" onActivityResult -> request code (add product), result code (ok), "
                                                + "thisCustomer.getThisWeeksBill() is null - set to 0.0, ");

                                        thisWeeksBill = 0.0;
                                    }

                                    // A null bill was taken as 0.0 above, so a customer with no
                                    // bill yet starts from zero. The bill and the line price go to
                                    // the BigDecimal helper as strings instead of being added as
                                    // doubles.
                                    String strThisWeeksBill = Double.toString(thisWeeksBill);
                                    String strPriceToAdd = Double.toString(newWeeklyOrder.getPrice());

                                    BigDecimal priceToAdd =  NumberHelper.manageTwoBigDecimalNumbers(3, 5, "1.0", "0.0");
                                    priceToAdd = NumberHelper.manageTwoBigDecimalNumbers(1, 5, priceToAdd.toPlainString(),strPriceToAdd);
                                    // This one result is written both to the customer record and
                                    // to the second database, so the two stores hold the same
                                    // bill.
                                    BigDecimal newThisWeeksBill = NumberHelper.manageTwoBigDecimalNumbers(2, 5, strThisWeeksBill, priceToAdd.toPlainString());

                                    Timber.d("onActivityResult-> test, setThisWeeksBill ");

                                    Timber.d(" onActivityResult -> request code (add product), result code (ok),  " +
                                            "\ncustomer setThisWeeksBill, Test ");

                                    // The customer is saved here before the second database is
                                    // updated and before the screen is reopened.
                                    thisCustomer.setThisWeeksBill(newThisWeeksBill.doubleValue());

                                    //Save data
                                    thisCustomer.save();

                                    Timber.d(" onActivityResult -> request code (add product), result code (ok),  " +
                                            "\ncustomer setThisWeeksBill: " + thisCustomer);

                                    //Save to second data base
                                    new CustomerBridge();

                                    CustomerBridgeKt.insertCustomerTableDataMatchingUrnWidthThisWeekBill(
                                            thisCustomer.getURN(),
                                            newThisWeeksBill.doubleValue(),
                                            1
                                    );

                                    Timber.d(" onActivityResult -> request code (add product), result code (ok),  " +
                                            "\nafter save data the intent start");

                                    //reload screen
                                    openNewRoundsBookScreenAgainByIntent(clickedViewPosition);

                                }
                            }
                        }


                    } else {
                        //bundle is null
                        Timber.e(" onActivityResult -> request code (add product), result code (ok), bundle is null ");
                    }

                } else {

                    Timber.e(" onActivityResult -> add product, result is not ok: %s", result);
                }

                break;

            case ConstantCustomer.ADD_HOLIDAY: // notification or holiday
                Timber.d("onActivityResult-> add ntfn or holiday");

                if (result == RESULT_OK) {

                    Timber.d("onActivityResult-> add ntfn or holiday, result is ok: %s", result);

                    //From intent
                    String stopDate = null;
                    String restartDate = null;
                    boolean deleteHoliday = false;
                    boolean isItInEditMode = false;

                    String urnFromIntent = null;
                    int typeFromIntent = -1;

                    // Defaults to 0, so the screen is reopened at the first line when the result
                    // carries no position.
                    int selectedLinePositionFromBundle = 0;

                    Bundle bundle1 = data.getExtras();

                    // An empty extras bundle is treated the same as a missing one.
                    if (bundle1 != null && !bundle1.isEmpty()) {
                        Timber.d("onActivityResult-> request code (ConstantCustomer.ADD_HOLIDAY), result code (RESULT_OK), bundle is not null ");

                        if (curDate != null
                                && weekEndDate != null
                        ) {

                            // A failure while reading the extras is only logged. Processing
                            // continues with whatever was read, and the URN check below decides
                            // whether any order is changed.
                            try {

                                selectedLinePositionFromBundle = bundle1.getInt("SELECTED_LINE_POSITION_1", 0);

                                stopDate = data.getStringExtra("STOP");
                                restartDate = data.getStringExtra("STRT");

                                deleteHoliday = data.getBooleanExtra("DEL", false);

                                boolean editMode = data.getBooleanExtra("EDIT", false);

                                //Check bundle
                                urnFromIntent = bundle1.getString("URN");
                                typeFromIntent = bundle1.getInt("TYPE");

                                //Edit mode is off when the holiday is selected for delete
                                isItInEditMode = editMode;
                                // Deleting a holiday always turns edit mode off, even when EDIT
                                // was sent.
                                if (isItInEditMode && deleteHoliday) {
                                    isItInEditMode = false;
                                }

                                String typeAsString = "N/A";

                                // TYPE carries a string resource id and is matched against
                                // R.string values. Any other id leaves "N/A". The text is used
                                // only for logging.
                                switch (typeFromIntent) {
                                    case R.string.this_week:
                                        typeAsString = "This Week";
                                        break;

                                    case R.string.standing_order:
                                        typeAsString = "Standing Order";
                                        break;

                                    case R.string.esop_order:
                                        typeAsString = "ESOP Order";
                                        break;

                                    case R.string.forward_order:
                                        typeAsString = "Forward Order";
                                        break;
                                }

                                Timber.d("onActivityResult-> request code (ConstantCustomer.ADD_HOLIDAY), result code (RESULT_OK), getting Intent/Bundle data, " +
                                        "\nselectedLinePositionFromBundle: " + selectedLinePositionFromBundle +
                                        "\nstop: " + stopDate +
                                        "\nrestart: " + restartDate +
                                        "\ndelete: " + deleteHoliday +
                                        "\neditMode: " + editMode +
                                        "\nisItInEditMode: " + isItInEditMode +
                                        "\nurn from intent: " + urnFromIntent +
                                        "\ntype from intent: " + typeFromIntent +
                                        "\ntype as string: " + typeAsString);

                            } catch (Exception e) {

                                Timber.e("onActivityResult-> request code (ConstantCustomer.ADD_HOLIDAY), result code (RESULT_OK), getting Intent/Bundle data, Exception\n: " + e.getLocalizedMessage());

                            }


                            if (urnFromIntent != null
                                    && !urnFromIntent.isEmpty()) {

                                Date dateStopDate = null;
                                Date dateRestartDate = null;


                                try {

                                    // The dates are parsed only when a stop date is present. The
                                    // restart date is parsed only when it is present too. A parse
                                    // failure is only logged.
                                    if (stopDate != null && !stopDate.isEmpty()) {

                                        if(stopDate != null)
                                            dateStopDate = DateHelper.sdf__yyyy_MM_dd.parse(stopDate);

                                        if(restartDate != null && !restartDate.isEmpty())
                                            dateRestartDate = DateHelper.sdf__yyyy_MM_dd.parse(restartDate);

                                        Timber.d("onActivityResult-> request code (ConstantCustomer.ADD_HOLIDAY), result code (RESULT_OK), assign the data to Date, "
                                                + "\ndateStopDate: " + dateStopDate
                                                + " \ndateRestartDate: " + dateRestartDate);

                                    }

                                } catch (Exception e) {

                                    Timber.e("onActivityResult-> request code (ConstantCustomer.ADD_HOLIDAY), result code (RESULT_OK), assign the data to Date, Exception\n: " + e.getLocalizedMessage());

                                }


                                //Get customer orders
                                String query = null;

                                List<WeeklyOrder> weeklyOrdersList = null;

                                try {

                                    // Orders are looked up only when there is a URN and a stop
                                    // date. Otherwise query stays null and no order is touched.
                                    if (urnFromIntent != null && !urnFromIntent.isEmpty()
                                            && stopDate != null && !stopDate.isEmpty()
                                    ) {
                                        query = WeeklyOrder.getCustomerWeeklyOrdersQueryWithLimit(urnFromIntent, stopDate, null);

                                        Timber.d("onActivityResult-> request code (ConstantCustomer.ADD_HOLIDAY), result code (RESULT_OK), get query, "
                                                + "\nurn from intent: " + urnFromIntent
                                                + "\nquery:\n " + query);

                                    }

                                } catch (Exception e) {

                                    Timber.e("onActivityResult-> request code (ConstantCustomer.ADD_HOLIDAY), result code (RESULT_OK), get query, Exception\n: " + e.getLocalizedMessage());

                                }

                                try {

                                    // A failed lookup leaves weeklyOrdersList null, and an empty
                                    // result leaves it empty. Either way the day walk is skipped.
                                    if (query != null && !query.isEmpty()) {

                                        //get the customer Orders
                                        weeklyOrdersList = new ArrayList<>(WeeklyOrder.getWeeklyOrderRecordsListByQuery(query));

                                        Timber.d("onActivityResult-> request code (ConstantCustomer.ADD_HOLIDAY), result code (RESULT_OK), get the Weekly Order Records List, "
                                                + "\nList:\n " + weeklyOrdersList.toString());

                                    }
                                } catch (Exception e) {

                                    Timber.e("onActivityResult-> request code (ConstantCustomer.ADD_HOLIDAY), result code (RESULT_OK), get the Weekly Order Records List, Exception\n: " + e.getLocalizedMessage());

                                }

                                if (weeklyOrdersList != null && !weeklyOrdersList.isEmpty()) {

                                    ListIterator<WeeklyOrder> listIterator = weeklyOrdersList.listIterator();

                                    //Prep local values
                                    WeeklyOrder order;

                                    Calendar calendar;

                                    while (listIterator.hasNext()) {
                                        order = listIterator.next();

                                        Timber.d("onActivityResult-> request code (ConstantCustomer.ADD_HOLIDAY), result code (RESULT_OK), iterate thought the Weekly Order Records List, "
                                                + "\nList: " + order.toString()
                                        );

                                        //Walk the days from the current date, skipping those before the stop date
                                        calendar = Calendar.getInstance(Locale.UK);
                                        // The values passed to addStopRestart are the Calendar
                                        // DAY_OF_WEEK constants, SUNDAY 1 to SATURDAY 7, whatever
                                        // the locale.
                                        calendar.setTime(curDate);

                                        if (dateRestartDate != null && dateRestartDate.before(weekEndDate)) {

                                            while (!calendar.getTime().after(weekEndDate)
                                                    && !calendar.getTime().after(dateRestartDate)) {

                                                Timber.d("onActivityResult-> calendar %s", calendar.getTime());

                                                if (calendar.getTime().before(dateStopDate)) {
                                                    calendar.add(Calendar.DAY_OF_WEEK, 1);
                                                    continue;
                                                }

                                                order.addStopRestart(calendar.get(Calendar.DAY_OF_WEEK), deleteHoliday);

                                                calendar.add(Calendar.DAY_OF_WEEK, 1);
                                            }

                                        } else {

                                            // The walk runs from curDate through weekEndDate
                                            // inclusive, one day at a time. Days before the stop
                                            // date are skipped.
                                            while (!calendar.getTime().after(weekEndDate)
                                                    ) {
                                                Timber.d("onActivityResult-> calendar %s", calendar.getTime());

                                                if (calendar.getTime().before(dateStopDate)) {
                                                    calendar.add(Calendar.DAY_OF_WEEK, 1);
                                                    continue;
                                                }

                                                // Example: with curDate on a Wednesday, the stop
                                                // date on the Thursday and weekEndDate on the
                                                // Saturday, this is called with 5, 6 and 7 for each
                                                // order.
                                                order.addStopRestart(calendar.get(Calendar.DAY_OF_WEEK), deleteHoliday);


                                                calendar.add(Calendar.DAY_OF_WEEK, 1);
                                            }

                                        }
                                    }

                                }

                                //reload screen
                                try {

                                    Timber.d("onActivityResult-> request code (ConstantCustomer.ADD_HOLIDAY), result code (RESULT_OK), start Activity, "
                                            +"\nintSelectedLinePositionFromBundle: " + selectedLinePositionFromBundle);

                                    // The holiday result reopens the screen at the line position
                                    // sent back by the child screen, not at clickedViewPosition.
                                    openNewRoundsBookScreenAgainByIntent(selectedLinePositionFromBundle);

                                } catch (Exception e) {

                                    Timber.e("onActivityResult-> request code (ConstantCustomer.ADD_HOLIDAY), result code (RESULT_OK), start Activity, Exception\n: " + e.getLocalizedMessage());

                                }
                            } else {
                                Timber.e("onActivityResult-> request code (ConstantCustomer.ADD_HOLIDAY), result code (ok), bundle is not null, " +
                                        "some inputs missing such as urn from intent  ");
                            }
                        } else {
                            Timber.e("onActivityResult-> request code (ConstantCustomer.ADD_HOLIDAY), "
                                    + "result code (ok), bundle is not null, "
                                    + "some inputs missing such as curDate or weekEndDate  ");
                        }

                    } else {
                        Timber.e("onActivityResult-> request code (ConstantCustomer.ADD_HOLIDAY), result code (ok), bundle is null ");
                    }

                } else {

                    Timber.e("onActivityResult-> add ntfn or holiday, result is not ok: %s", result);
                }

                break;

            case MAP_PERMISSION: // map
                Timber.d(" onActivityResult -> map: ");

                if (result == RESULT_OK) {

                    AccountManager mAccountManager;

                    //Account manager of the device
                    mAccountManager = (AccountManager) getSystemService(ACCOUNT_SERVICE);

                    Timber.d(" onActivityResult -> Account manager map: %s", mAccountManager);

                    Timber.d(" onActivityResult -> selected account name: %s",mAccountManager.getAccounts().toString());

                    if (clickedViewObject.getURN() != null) {

                        Timber.d(" onRequestPermissionsResult -> request permission for geo location (1) accounts granted -> google account exist open geo location");

                        openGoogleMapIntent(clickedViewObject.getURN());
                    }

                } else {

                    Timber.d(" onRequestPermissionsResult -> request permission for geo location (1) accounts granted -> google account do not exist -> pick one");

                }

                break;

            case NAVIGATION_PERMISSION: // navigation
                Timber.d(" onActivityResult -> navigation: ");

                if (result == RESULT_OK) {

                    AccountManager mAccountManager;

                    //Account manager of the device
                    mAccountManager = (AccountManager) getSystemService(ACCOUNT_SERVICE);

                    Timber.d(" onActivityResult -> Account manager navigation: %s", mAccountManager);

                    Timber.d(" onActivityResult -> selected account name: %s",mAccountManager.getAccounts().toString());

                    if (clickedViewObject.getURN() != null
                            && !clickedViewObject.getURN().isEmpty()) {

                        Timber.d(" onRequestPermissionsResult -> request permission for geo location (2) accounts granted -> google account exist open geo location");

                        openGoogleDirectionsIntent(clickedViewObject.getURN());
                    }

                } else {

                    Timber.d(" onRequestPermissionsResult -> request permission for geo location (1) accounts granted -> google account do not exist -> pick one");

                }

                break;

            case GEO_LOCATION_PERMISSION: // geo location
                Timber.d(" onActivityResult -> geo location: ");

                if (result == RESULT_OK) {

                    AccountManager mAccountManager;

                    //Account manager of the device
                    mAccountManager = (AccountManager) getSystemService(ACCOUNT_SERVICE);

                    Timber.d(" onActivityResult -> Account manager geo location: %s", mAccountManager);

                    Timber.d(" onActivityResult -> selected account name: %s",mAccountManager.getAccounts().toString());

                    if (clickedViewObject.getURN() != null
                            && !clickedViewObject.getURN().isEmpty()) {

                        Timber.d(" onRequestPermissionsResult -> request permission for geo location (3) accounts granted -> google account exist open geo location");

                        openDeliveryGeoLocationIntent(clickedViewObject.getURN());
                    }

                } else {

                    Timber.d(" onRequestPermissionsResult -> request permission for geo location (1) accounts granted -> google account do not exist -> pick one");

                }

                break;

            case SEMI_RETAIL_ITEMS: // semi retail items
                Timber.d("onActivityResult-> semi retails items ");

                if (result == RESULT_OK) {

                    Timber.d(" onActivityResult -> semi retails items - result is Ok");

                    if (data != null) {

                        Timber.d(" onActivityResult -> semi retails items -> data %s",data.toString());

                        int intSelectedLinePositionFromBundle = -1;

                        // The position defaults to -1 here, unlike the holiday result. A result
                        // without SELECTED_LINE_POSITION_1 therefore leaves the screen as it is.
                        // FROM_SCREEN_1 and URN are only logged.
                        intSelectedLinePositionFromBundle = data.getIntExtra("SELECTED_LINE_POSITION_1", -1);

                        Timber.d(" onActivityResult -> semi retails items, selected line no: %s",intSelectedLinePositionFromBundle);

                        String fromScreen = data.getStringExtra("FROM_SCREEN_1");

                        Timber.d(" onActivityResult -> semi retails items, from screen: %s",fromScreen);
                        Timber.d(" onActivityResult -> semi retails items, urn semi: %s",data.getStringExtra("URN"));

                        // Reload only for a valid line position
                        if (intSelectedLinePositionFromBundle > -1) {

                            //Reload-> call again the screen
                            openNewRoundsBookScreenAgainByIntent(intSelectedLinePositionFromBundle);
                        }
                    }

                } else {

                    Timber.d(" onActivityResult -> semi retails items, result is not ok");
                }

                break;

        }
    }


    //<editor-fold desc=" ON REQUEST PERMISSION RESULT ">
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // The super call comes first so CalendarActivity still sees every permission result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Timber.d(" onRequestPermissionsResult " +
                "\nrequest code: " + requestCode +
                " \npermissions: " + permissions +
                " grantResult: " + grantResults);
        switch (requestCode) {
            case MAP_PERMISSION: // map
                Timber.d(" onRequestPermissionsResult -> request permission for geo map (1)");
                // Only the GET_ACCOUNTS entry is acted on. Other permissions in the result are
                // ignored, and a denial does nothing. permissions and grantResults are read index
                // by index as parallel arrays.
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    int grantResult = grantResults[i];
                    if (permission.equals(Manifest.permission.GET_ACCOUNTS)) {
                        if (grantResult == PackageManager.PERMISSION_GRANTED) {
                            Timber.d(" onRequestPermissionsResult -> request permission for map (1) accounts granted");
                            // Without a Google account, the same request code is passed to
                            // pickGoogleAccount. This lets the map, navigation or location flow
                            // resume under that code.
                            if (!checkGoogleAccount()) {
                                Timber.d(" onRequestPermissionsResult -> request permission for map (1) accounts granted -> pick google account");
                                pickGoogleAccount(MAP_PERMISSION);
                            } else {
                                Timber.d(" onRequestPermissionsResult -> request permission for map (1) accounts granted -> google account exist - open map intent");
                                // This assumes clickedViewObject was set before the permission
                                // request was made. A null or empty URN only logs and opens
                                // nothing.
                                if (clickedViewObject.getURN() != null && !clickedViewObject.getURN().isEmpty()) {
                                    Timber.d(" onRequestPermissionsResult -> request permission for geo location (1) accounts granted -> google account exist open geo location");
                                    openGoogleMapIntent(clickedViewObject
                                            .getURN());
                                } else {
                                    Timber.d(" onRequestPermissionsResult -> request permission for geo location (1) accounts granted -> google account exist open geo location -> urn do not exist");
                                }
                            }
                        }
                    }
                }
                break;
            case NAVIGATION_PERMISSION: // navigation
                Timber.d(" onRequestPermissionsResult -> request permission for navigation (2)");
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    int grantResult = grantResults[i];
                    if (permission.equals(Manifest.permission.GET_ACCOUNTS)) {
                        if (grantResult == PackageManager.PERMISSION_GRANTED) {
                            Timber.d(" onRequestPermissionsResult -> request permission for navigation (2) accounts granted");
                            if (!checkGoogleAccount()) {
                                Timber.d(" onRequestPermissionsResult -> request permission for navigation (2) accounts granted -> pick google account");
                                pickGoogleAccount(NAVIGATION_PERMISSION);
                            } else {
                                Timber.d(" onRequestPermissionsResult -> request permission for navigation (2) accounts granted -> google account exist open navigation ");
                                if (clickedViewObject.getURN() != null && !clickedViewObject.getURN().isEmpty()) {
                                    Timber.d(" onRequestPermissionsResult -> request permission for for navigation(2) accounts granted -> google account exist open geo location");
                                    openGoogleDirectionsIntent(clickedViewObject
                                            .getURN());
                                } else {
                                    Timber.d(" onRequestPermissionsResult -> request permission for for navigation (2) accounts granted -> google account exist open geo location -> urn do not exist");
                                }
                            }
                        }
                    }
                }
                break;
            case GEO_LOCATION_PERMISSION: // delivery location
                Timber.d(" onRequestPermissionsResult -> request permission for geo location (3)");
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    int grantResult = grantResults[i];
                    if (permission.equals(Manifest.permission.GET_ACCOUNTS)) {
                        if (grantResult == PackageManager.PERMISSION_GRANTED) {
                            Timber.d(" onRequestPermissionsResult -> request permission for geo location (3) accounts granted");
                            if (!checkGoogleAccount()) {
                                Timber.d(" onRequestPermissionsResult -> request permission for geo location (3) accounts granted -> pick google account");
                                pickGoogleAccount(GEO_LOCATION_PERMISSION);
                            } else {
                                if (clickedViewObject.getURN() != null && !clickedViewObject.getURN().isEmpty()) {
                                    Timber.d(" onRequestPermissionsResult -> request permission for geo location (3) accounts granted -> google account exist open geo location");
                                    openDeliveryGeoLocationIntent(clickedViewObject
                                            .getURN());
                                } else {
                                    Timber.d(" onRequestPermissionsResult -> request permission for geo location (3) accounts granted -> google account exist open geo location -> urn do not exist");
                                }
                            }
                        }
                    }
                }
                break;
        }
    }
    //</editor-fold>

    //<editor-fold desc=" CHECK CUSTOMER TYPE ">
    private int getCustomerTypeId(String _customerURN) {
        Timber.d(" getCustomerTypeId  -> urn:" + _customerURN);
        int customerTypeId = -1;
        if (_customerURN != null) {
            Timber.d(" getCustomerTypeId  -> has urn:" + _customerURN);
            String[] args = new String[]{_customerURN};
            // The query is limited to one row, so the loop runs at most once. -1 is returned for a
            // null URN or when no customer matches.
            List<Customer> customerFromUrn = SugarRecord.find(Customer.class,
                    "Urn=?", args, null, null, "1");

            for (Customer customer : customerFromUrn) {
                customerTypeId = customer.getCustomerTypeId();
                Timber.d(" getCustomerTypeId  -> customer type id:" + customerTypeId);
            }
        }
        Timber.d(" getCustomerTypeId  -> customer type id final:" + customerTypeId);
        return customerTypeId;
    }

    private boolean isCustomerTypeId(String _customerURN, int _customerTypeId) {
        Timber.d(" isCustomerTypeId -> urn:" + _customerURN);
        boolean isCustomer = false;
        // -1 is treated as "no type", so passing -1 always gives false. This means an unknown
        // customer never counts as matching -1.
        if (_customerURN != null && _customerTypeId != -1) {
            Timber.d(" isCustomerTypeId -> has urn:" + _customerURN);
            int customerTypeId = getCustomerTypeId(_customerURN);
            if (customerTypeId == _customerTypeId) {
                isCustomer = true;
                Timber.d(" isCustomerTypeId -> true");
            }
        }
        Timber.d(" isCustomerTypeId -> :" + isCustomer);
        return isCustomer;
    }
    //</editor-fold>

    //<editor-fold desc=" IS DELIVERY DAY ">
    private static String getCustomerDeliveryDays(String _customerURN) {
        String deliveryDays = "";
        String[] args = new String[]{_customerURN};
        // There is no row limit here, and only the first customer found is used. An empty string
        // is returned when none match.
        List<Customer> customerFromUrn = SugarRecord.find(Customer.class,
                "urn=?", args);
        if (customerFromUrn != null && !customerFromUrn.isEmpty()) {
            deliveryDays = customerFromUrn.get(0).getDeliveryDays();
        }
        return deliveryDays;
    }
    //</editor-fold>

    //<editor-fold desc=" IS CUSTOMER PAYMENT METHO, PAY AS YOU GO">
    private boolean isCustomerPaymentMethod(int _customerPaymentMethod,
                                            String _customerURN) {
        boolean isPaymentMethod = false;
        Timber.d(" isCustomerPaymentMethod ");
        // False is returned for a null or empty URN and for any exception from the lookup. A
        // failure reads the same as "not this payment method".
        if (_customerURN != null && !_customerURN.isEmpty()) {
            try {
                isPaymentMethod = Customer
                        .isCustomerPaymentMethodMatch(_customerURN,
                                _customerPaymentMethod);
            } catch (Exception ex) {
                Timber.e(" isCustomerPaymentMethod-> Exception: \n"
                        + ex.getLocalizedMessage());
            }
            Timber.d(" isCustomerPaymentMethod-> payment method: "
                    + _customerPaymentMethod + " is: " + isPaymentMethod);
        }
        return isPaymentMethod;
    }

    private boolean isPayAsYouGo(String _customerURn, String _customerPayAsYouGo) {
        boolean isPayAsYouGo = false;
        Timber.d(" isPayAsYouGo ");
        // A null or empty URN, or an exception, gives false, the same as "not pay as you go".
        if (_customerURn != null && !_customerURn.isEmpty()) {
            try {
                isPayAsYouGo = Customer.isCustomerPayAsYouGo(_customerURn, _customerPayAsYouGo);
            } catch (Exception ex) {
                Timber.e(" isPayAsYouGo-> Exception: \n"
                        + ex.getLocalizedMessage());
            }
        }
        Timber.d("isPayAsYouGo-> pay as you go: " +
                _customerPayAsYouGo + " is: " + isPayAsYouGo);
        return isPayAsYouGo;
    }
    //</editor-fold>

    //<editor-fold desc=" FIND PRICE FOR QUANTITY">

    public static Double findPrice(String customerURN,
                                   String productIdent, Integer productQuantity) {
        Timber.d("findPrice");
        Customer customer = null;
        // Despite its name, this holds the price. It stays 0.0 when the customer is not found, the
        // ident is null or empty, or either lookup throws.
        Double quantity = 0.0D;
        try {
            customer = Customer.getCustomerFromUrn(customerURN);
            Timber.d("findPrice-> get customer form urn: %s", customer);
        } catch (Exception ex) {
            Timber.e("findPrice-> get customer form urn, Exception: %s",
                    ex.getLocalizedMessage());
        }
        // The customer's own URN, price scheme and type are passed on, not the raw customerURN
        // argument.
        if (customer != null) {
            if (productIdent != null && !productIdent.isEmpty()) {
                try {
                    quantity = Price
                            .getCustomerProductPrice(customer.getURN(),
                                    customer.getPriceSchemeId(),
                                    productQuantity, productIdent,
                                    customer.getCustomerTypeId());
                } catch (Exception ex) {
                    Timber.e("findPrice-> get the customer product price Exception:\n %s",
                            ex.getLocalizedMessage());
                }
            }
        }
        return quantity;
    }
    //</editor-fold>

    //<editor-fold desc=" FIND CUSTOMER SCREEN LINE POSITION ">
    private static int findAnyCustomerTypeScreenLinePosition(ArrayList<ScreenLine> _screenArray,
                                                             String _customerURN) {
        Timber.d("\nfindCustomerScreenLinePosition");
        // Position 0 is returned for a missing URN, for no matching row, and for an exception such
        // as a null list. Callers cannot tell any of these apart from a real match at index 0.
        int position = 0;
        if (_customerURN != null && !_customerURN.isEmpty()) {
            try {
                for (int i = 0; i < _screenArray.size(); i++) {
                    ScreenLine sl = _screenArray.get(i);
                    Timber.d("\nfindCustomerScreenLinePosition\nPosition returned");
                    // screen line types of the customer rows
                    if (sl.getType() == 2 || sl.getType()
                            == 15 || sl.getType() ==
                            16 || sl.getType()
                            == 5) {
                        Timber.d("\nfindCustomerScreenLinePosition\nPosition returned");
                        if (_customerURN.equals(sl.getUrn())) {
                            Timber.d("\nfindCustomerScreenLinePosition\nPosition returned");
                            position = i;
                            break;
                        }
                    }
                }
            } catch (Exception ex) {
                Timber.e("\nfindCustomerScreenLinePosition\nException\n"
                        + ex.getLocalizedMessage());
            }
        } else {
            Timber.d("\nfindCustomerScreenLinePosition\nURN missing");
        }
        return position;
    }
    //</editor-fold>

    //<editor-fold desc=" OPEN INPUT DIALOG WITH OPEN ANOTHER EXTRA CONFIRMATION DIALOG">
    private int getProductDecimalPlaces(String _ident) {
        int decimalPlaces = 0;
        String[] products_where = new String[]{_ident};
        // At most one product is read. An unknown ident gives 0 decimal places, so the entry is
        // treated as a whole number.
        List<Product> products = SugarRecord.find(Product.class, "ident=?", products_where, null, null, "1");
        for (Product product : products) {
            decimalPlaces = product.getDecimalPlaces();
        }
        return decimalPlaces;
    }

    private String getDeliveryDaysInStrNumber(String _dayName) {
        String number = "1";
        // The match ignores case, so "MON" and "Mon" both give "2". Any other value, including
        // "sun" and full names like "monday", falls back to "1". A null name throws. The numbering
        // runs Sunday = 1 to Saturday = 7, like Calendar.DAY_OF_WEEK.
        switch (_dayName.toLowerCase()) {
            case "mon":
                number = "2";
                break;
            case "tue":
                number = "3";
                break;
            case "wed":
                number = "4";
                break;
            case "thu":
                number = "5";
                break;
            case "fri":
                number = "6";
                break;
            case "sat":
                number = "7";
                break;
        }
        return number;
    }

    /**
     * This shows a dialog for entering a new quantity for one product on day _dName.
     * _selectedObjectPositionInAdapter is the item refreshed after a successful change.
     */
    private void changeProductQuantityDialog(final ScreenLine _selectedObject,
                                             final String _dName,
                                             final Date _currentDate,
                                             final int _selectedObjectProductDecimalPlaces,
                                             String _customerName,
                                             String _originalValue,
                                             double _originalQuantityValue,
                                             final int _selectedObjectPositionInAdapter) {
        Timber.d("changeProductQuantityDialog");
        AlertDialog.Builder dialog_builder = new AlertDialog.Builder(this);
        //title
        TextView title = new TextView(this);
        title.setTextSize(16);
        title.setTypeface(null, Typeface.ITALIC);
        // The customer name and original value are shown only when both are non-empty. Otherwise
        // the plain title is used.
        if (_originalValue.length() > 0 && _customerName.length() > 0) {
            title.setText("Change amount " +
                    "\nCustomer: " + _customerName +
                    " \nOriginal value: " + _originalValue + " \n " +
                    "\n");
            dialog_builder.setCustomTitle(title);
        } else {
            title.setText("Change amount");
            dialog_builder.setCustomTitle(title);
        }
        //body
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.edit_text_dialog_one_double_input, null);
        dialog_builder.setView(dialogView);
        final EditText m_editText = dialogView.findViewById(R.id.etd_input);
        String message_input = "" + getString(R.string.please_enter_an_amount);
        // Whole-number products accept a sign and go through NumberFilterInteger. Decimal products
        // get a decimal keyboard with no sign flag and no extra filter, relying on the watcher
        // below.
        if (_selectedObjectProductDecimalPlaces < 1) {// for the whole number
            m_editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
            InputFilter[] customFilter = new InputFilter[1];
            customFilter[0] = new NumberFilterInteger();
            m_editText.setFilters(customFilter);
            m_editText.setHint(message_input);
        } else { //for the decimal points numbers only
            m_editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_VARIATION_NORMAL);
        }
        m_editText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Only decimal products are trimmed to their number of decimal places.
                if (_selectedObjectProductDecimalPlaces >= 1) {
                    String pms = s.toString();
                    if (pms.contains(".")) {
                        int iPlaceOfDecimalPoint = pms.indexOf(".");
                        // This is the index of the last allowed decimal digit. With 2 decimal
                        // places and "12.345", the dot is at 2, so the limit is 4. Since 5 < 6,
                        // the text is cut to "12.34".
                        int iLowerPlaceToGetDecimalMax = iPlaceOfDecimalPoint + _selectedObjectProductDecimalPlaces;
                        if ((iLowerPlaceToGetDecimalMax + 1) < pms.length()) {
                            String updated = pms.substring(0, iLowerPlaceToGetDecimalMax + 1);
                            // Calling setText here fires this watcher again. The second pass finds
                            // the text within limits and changes nothing, which ends the
                            // recursion. The cursor is moved to the end so typing continues after
                            // the kept digits.
                            m_editText.setText(updated);
                            m_editText.setSelection(updated.length());
                        }
                    }
                }
                // The 10-character cap applies to both integer and decimal products. It runs after
                // the decimal trim, so it sees the already shortened text.
                if (m_editText.getText().length() > ConstantCustomer.MAX_INPUT_QTY_CHARACTERS) {
                    String updated = m_editText.getText().toString().substring(0, ConstantCustomer.MAX_INPUT_QTY_CHARACTERS);
                    m_editText.setText(updated);
                    m_editText.setSelection(updated.length());
                }
            }
        });
        m_editText.requestFocus();
        m_editText.setPressed(true);
        dialog_builder.setPositiveButton(R.string.post, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Timber.d("Alert Dialog builder post issue clicked ");
                String input = m_editText.getText().toString();
                String _currentClickedObjUrn = "";
                // Empty input, "-0", a lone "-" and a lone "+" are rejected before any parsing.
                // They can be typed but are not quantities.
                if (input != null &&
                        !input.isEmpty() &&
                        !input.equalsIgnoreCase("") &&
                        !input.equalsIgnoreCase("-0") &&
                        (input.length() != 1 || !input.equalsIgnoreCase("-")) &&
                        (input.length() != 1 || !input.equalsIgnoreCase("+"))) {
                    double dblFormatInput = 0.0;
                    // A negative decimal-place count returns without writing or showing a message.
                    if (_selectedObjectProductDecimalPlaces < 0) {
                        return;
                    } else { //IS DECIMAL PLACES OK
                        Timber.d(" openInputDialog - onClick -  product decimal places are 0 or more: %s",
                                _selectedObjectProductDecimalPlaces);
                        // Text that NumberUtils does not accept as a number closes the dialog with
                        // an error and no change.
                        if (!NumberUtils.isNumber(input)) { // input is not a number
                            Timber.d(" openInputDialog - onClick -  qty from Alert Dialog wrong input: " + input);
                            dialog.dismiss();
                            toastRed("Wrong input.");
                            return;
                        } else { //is input double
                            Timber.d(" openInputDialog - onClick -  qty from Alert Dialog correct input - number: %s",
                                    input);
                            //set Quantity to the base decimal digits settings
                            double dbl_no_Of_Pieces = Double.valueOf(input);
                            Timber.d(" openInputDialog - onClick -  qty from Alert Dialog to double: %s",
                                    dbl_no_Of_Pieces);
                            // The parsed value is formatted to the product's decimal places and
                            // then parsed again. That result is what gets stored and compared
                            // below.
                            String sFormatedInput = NumberHelper.formatNumberStringResult(true,
                                    _selectedObjectProductDecimalPlaces, Double.toString(dbl_no_Of_Pieces));
                            Timber.d("  openInputDialog - onClick -  from Alert Dialog with expecting decimal places: %s",
                                    sFormatedInput);
                            dblFormatInput = Double.valueOf(sFormatedInput);
                            dialog.dismiss();
                            Timber.d(" openInputDialog - onClick -  formatted input: %s",
                                    dblFormatInput);
                            // The change goes ahead only if the stored quantity for this day is
                            // positive or the new value is positive. A negative entry can
                            // therefore only reduce an existing delivery. With a stored 0 and an
                            // input of -3, both are not positive and the transaction is cancelled.
                            if (_selectedObject.getQuantity(_dName) > 0
                                    || dblFormatInput > 0) {
                                // Large changes in either direction, such as 12 or -10, go through
                                // a second confirmation dialog. Smaller ones, such as 9.5 or -9,
                                // are written straight away.
                                if (dblFormatInput >= MAXINPUTPOSITIVE || dblFormatInput <= MAXINPUTNEGATIVE) {
                                    Timber.d(" openInputDialog - onClick - open another dialog -  formatted input: " + dblFormatInput);
                                    changeProductQuantityConfirmDialog(_selectedObject, _dName, _currentDate, dblFormatInput,
                                            _selectedObjectProductDecimalPlaces, _selectedObjectPositionInAdapter);

                                } else {
                                    Timber.d(" openInputDialog - onClick - do not open another dialog -  formatted input: %s",
                                            dblFormatInput);
                                    if (dblFormatInput == 0) {
                                        // Every write is bracketed by
                                        // setUpdatingProductQtyStateVD(false) and then true. The
                                        // true call is still reached if setQuantity throws,
                                        // because the exception is caught.
                                        viewModel.setUpdatingProductQtyStateVD(false);
                                        try {
                                            // The date is stored as yyyy-MM-dd text together with
                                            // the day name.
                                            _selectedObject.setQuantity(dblFormatInput, _dName,
                                                    DateHelper.sdf__yyyy_MM_dd.format(_currentDate));
                                            toastBlue("Value changed");
                                            Timber.d("-> onClick, set quantity to 0 is successful");
                                            notifyAdapterItemChangedInTheView(
                                                    _selectedObjectPositionInAdapter);
                                        } catch (Exception ex) {
                                            Timber.e("-> onClick, set quantity to 0 is not successful, " +
                                                    "\nException: " +
                                                    "\n%s", dblFormatInput);
                                        }
                                        // The URN is taken from clickedViewObject, not from
                                        // _selectedObject, and must be read before the field is
                                        // cleared below. If nothing is selected, the URN stays
                                        // empty and the search below returns position 0.
                                        if (clickedViewObject != null) {
                                            _currentClickedObjUrn = clickedViewObject.getURN();
                                        }
                                        clickedViewObject = null;
                                        clickedViewPosition = -1;
                                        viewModel.setUpdatingProductQtyStateVD(true);
                                        int custScreenLnPosition = findAnyCustomerTypeScreenLinePosition(screenArray, _currentClickedObjUrn);
                                        Timber.d("\nchangeProductQuantityDialog\nonClick\ninput quantity is 0" +
                                                "\ncustomer position:" + custScreenLnPosition);
                                        // A zero quantity reopens the whole screen, positioned at
                                        // the customer's row. A non-zero change only refreshes the
                                        // one adapter item.
                                        openNewRoundsBookScreenAgainByIntent(custScreenLnPosition);
                                        return;
                                    } else {
                                        //Update is changing
                                        viewModel.setUpdatingProductQtyStateVD(false);
                                        try {
                                            _selectedObject.setQuantity(dblFormatInput, _dName,
                                                    DateHelper.sdf__yyyy_MM_dd.format(_currentDate));
                                            toastBlue("Value changed");
                                            Timber.d("-> onClick, set quantity to new value is successful");
                                            notifyAdapterItemChangedInTheView(_selectedObjectPositionInAdapter);
                                        } catch (Exception ex) {
                                            Timber.e("-> onClick, set quantity to new value is not successful, " +
                                                    "\nException: " +
                                                    "\n%s", dblFormatInput);
                                        }
                                        viewModel.setUpdatingProductQtyStateVD(true);
                                        return;
                                    }
                                }
                            } else {
                                viewModel.setUpdatingProductQtyStateVD(false);
                                toastYellow(getString(R.string.message_transaction_canceled));
                                // Cancelling clears the selection back to its "nothing selected"
                                // values: null and -1.
                                clickedViewObject = null;
                                clickedViewPosition = -1;
                                viewModel.setUpdatingProductQtyStateVD(true);
                                return;
                            }
                        }
                    }
                } else {
                    dialog.dismiss();
                    toastRed("Wrong input.");
                }
            }
        });
        dialog_builder.setNegativeButton(android.R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Cancelling only dismisses the dialog and shows a message. The stored
                        // quantity is left unchanged.
                        dialog.cancel();
                        Timber.d("Alert Dialog builder: canceled");
                        toastYellow(getString(R.string.message_transaction_canceled));
                    }
                });
        dialog_builder.show();

    }
    //</editor-fold>



    // Asks the user to confirm the new, already formatted product quantity before storing it
    private void changeProductQuantityConfirmDialog( final ScreenLine _selectedObject, final String _dName,
                                             final Date _currentDate, double dblFormatedInput, int formatOption, final int _selectedObjectPositionInAdapter){

        Timber.d(" openInputDialogConfirm , the input was previously checked and formatted in the openInputDialog");
        // The value was already checked and formatted before this call; it is only turned back
        // into display text here for the title.
        final String sFormattedInput = NumberHelper.formatNumberStringResult(false, formatOption, String.valueOf(dblFormatedInput));

        AlertDialog.Builder builder = new AlertDialog.Builder( this );
        builder.setTitle("Confirm an amount: " + sFormattedInput );
        // Not cancelable, so the user must press Confirm or Cancel; Back or an outside tap cannot
        // dismiss it unanswered.
        builder.setMessage( R.string.is_this_correct )
                .setCancelable( false )
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        Timber.d(" openInputDialogConfirm - Confirm");

                        //this indicates that we are in the process of updating product quantities in this class
                        viewModel.setUpdatingProductQtyStateVD(false);


                        try{
                            // The date is stored as text built with DateHelper.sdf__yyyy_MM_dd,
                            // not as a Date.
                            _selectedObject.setQuantity(dblFormatedInput, _dName,
                                    DateHelper.sdf__yyyy_MM_dd.format(_currentDate));
                            toastBlue("Value changed");
                            Timber.d("-> onClick, set quantity to new value is successful");
                            // Runs only after setQuantity returned, so the refreshed row shows the
                            // stored value rather than the old one.
                            notifyAdapterItemChangedInTheView(_selectedObjectPositionInAdapter);
                        }catch (Exception e){
                            Timber.e("-> onClick, set quantity to new value is not successful, \nException: \n%s",
                                    dblFormatedInput);
                        }

                        //updating of product quantities in this class has finished
                        viewModel.setUpdatingProductQtyStateVD(true);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() { //Cancel
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        Timber.d("openInputDialogConfirm - Cancel");
                        // Cancelling leaves the quantity unchanged and does not touch the
                        // updating-state flag.
                        toastYellow( getString( R.string.message_transaction_canceled ) );
                    }
                } ).show();

    }


    /**
     * Shows an AlertDialogFragment whose buttons and list depend on the selected code.
     */
    private void multipurposeDialogFragment(final String title, final String message, final String fragmentName,
                                            final ArrayList<String> sCustomerDetailsList, int actionType,
                                            ArrayList<ScreenLine> selectedObjectList){
        Timber.d("multipurposeDialogFragment");

        // Title, message and fragment name are required; the name is also the fragment tag.
        if(title == null || message == null || fragmentName == null ){
            return;
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        FragmentManager fm = getSupportFragmentManager();

        DialogFragment alertDialogFragment = null;
        // The code picks the button layout: 1 gives OK/Cancel, 2 adds a "Show Customers" button, 3
        // shows a single-choice list with OK/Cancel, and 4 shows a single-choice info list with
        // only OK.
        switch(actionType){
            case 1:

                alertDialogFragment = AlertDialogFragment.newInstance(null, title, message,
                        null, "OK", null ,
                        "Cancel", "warning",fragmentName, null, null, null, null, null, -1, selectedObjectList);
                break;
            case 2:
                alertDialogFragment = AlertDialogFragment.newInstance(null, title, message,
                        null, "OK", "Show Customers" ,
                        "Cancel", "warning",fragmentName, null, null, null, null, null, -1, selectedObjectList);
                break;

            case 3:
                // Without a list there is nothing to choose from, so the fragment stays null and
                // nothing is shown, the same as for an unknown code.
                if(sCustomerDetailsList != null){
                    alertDialogFragment = AlertDialogFragment.newInstance("singleChoiceItems", title, message,
                            null, "OK", null ,
                            "Cancel", "warning",fragmentName, sCustomerDetailsList, null, null, null, null, -1, selectedObjectList);
                }

                break;


            case 4:
                if(sCustomerDetailsList != null) {
                    alertDialogFragment = AlertDialogFragment.newInstance("singleChoiceItems", title, message,
                            null, "OK", null,
                            null, "info", fragmentName, sCustomerDetailsList, null, null, null, null, -1, selectedObjectList);
                }

                break;


            default:
                break;


        }


        // Remove any existing fragments for the next screen
        Fragment prevPaymentScreenFragmentInstance  = getSupportFragmentManager().findFragmentByTag( fragmentName );
        if( null != prevPaymentScreenFragmentInstance) {
            ft.remove( prevPaymentScreenFragmentInstance );
        }


        // Create and show the dialog menu
        if(alertDialogFragment != null){
            alertDialogFragment.show( ft, fragmentName );
        }



    }


    /**
     * Shows a customer's driver message, asking for confirmation when an acknowledgement is still
     * required.
     */
    private void showDriverMessagesDialogFragment(final String title, final String message, final boolean doFlagNeedsAcknowledgement,
                                 final boolean wasFlagNeedsAcknowledgementApproved, final int dialogTextColor, final ArrayList<ScreenLine> selectedObjectList){
        Timber.d("showDriverMessagesDialogFragment");
        // Nothing is shown unless title, message and the selected lines are all non-empty.
        if(title == null || title.isEmpty() || message == null || message.isEmpty() || selectedObjectList == null || selectedObjectList.isEmpty()){
            return;
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        FragmentManager fm = getSupportFragmentManager();

        // A fixed tag, so at most one earlier driver-message dialog is looked up for removal.
        String fragmentName = "showDriverMessagesDialogFragment";

        DialogFragment alertDialogFragment ;


        // Driver Messages ALert Dialog
        if(doFlagNeedsAcknowledgement && !wasFlagNeedsAcknowledgementApproved){

            Timber.d("showDriverMessagesDialogFragment-> needs acknowledgement and was not approved");
            alertDialogFragment = AlertDialogFragment.newInstance(null, title, message,
                    null, "Confirm", null ,
                    "Cancel", "info",fragmentName, null, null, null, null, null, -1, selectedObjectList);
        }else{
            Timber.d("showDriverMessagesDialogFragment-> needs acknowledgement and was not approved - ELSE");

            alertDialogFragment = AlertDialogFragment.newInstance(null, "Message", message,
                    null, null,null ,
                    "OK", "info",fragmentName, null, null, null, null, null, -1, selectedObjectList);
        }


        // Remove any existing fragments for the next screen
        Fragment dialogFragment  = getSupportFragmentManager().findFragmentByTag( fragmentName );
        if( null != dialogFragment) {
            ft.remove( dialogFragment );
        }


        // Create and show the dialog menu
        alertDialogFragment.show( ft, fragmentName );


    }


    /**
     * Warns that this customer pays by direct debit, online or pay-as-you-go before opening the
     * payment screen anyway.
     */
    public void customerPayByDdOrOnlineAlertDialog(final Context context, final ScreenLine _screenLine) {

        // A null line shows no dialog at all.
        if(_screenLine != null){

            AlertDialog.Builder builder = new AlertDialog.Builder( this );

            // The first matching check sets the title. If none match, the dialog still shows
            // without a title.
            if(isCustomerPaymentMethod(6, _screenLine.getURN())){
                builder.setTitle(context.getString(R.string.direct) + " " + context.getString(R.string.debit)
                        + " " +context.getString(R.string.customer)+" \n");
            }else if(isCustomerPaymentMethod(7, _screenLine.getURN())){

                builder.setTitle(context.getString(R.string.your) + " "
                        + context.getString(R.string.capital_moo) +" " +context.getString(R.string.customer)+" \n");
            }else if(isCustomerPaymentMethod(8, _screenLine.getURN())){
                builder.setTitle(context.getString(R.string.small_epm) + " "
                        + context.getString(R.string.capital_bacs)+" " +context.getString(R.string.customer)+" \n");
            }else if(Customer.isMortonsOnline(_screenLine.getURN())){
                builder.setTitle(context.getString(R.string.online) + " "
                        + context.getString(R.string.payment)+" " +context.getString(R.string.customer)+" \n");
            }else if(Customer.isCreamlineCustomerOnline(_screenLine.getURN())){
                builder.setTitle(context.getString(R.string.online) + " "
                        + context.getString(R.string.payment)+" " +context.getString(R.string.customer)+" \n");
            }else if(isPayAsYouGo(_screenLine.getURN(), getResources().getString(R.string.pay_as_you_go_number_true))){
                builder.setTitle(context.getString(R.string.pay_as_you_go) + " "
                        + context.getString(R.string.payment)+" " +context.getString(R.string.customer)+" \n");
            }


            builder.setIcon(android.R.drawable.ic_dialog_alert);
            builder.setMessage(context.getString(R.string.alert_dialog_message_you_would_not_normally_collect_this_customer) + " \n");


            builder.setPositiveButton(android.R.string.ok,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();


                            // The payment screen opens even though this customer normally isn't
                            // collected from; clickedViewPosition and the "ViewDeliveries" caller
                            // name go with it.
                            openNewPaymentScreenByIntent(_screenLine.getURN(), weekEndDate, ddWeek.getToday(),
                                    dailyProcessing, cashCurrent, "ViewDeliveries", clickedViewPosition);

                        }
                    });
            builder.setNegativeButton(android.R.string.cancel,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.cancel();
                            toastYellow(getBaseContext().getString(R.string.message_transaction_canceled));
                        }
                    });

            builder.show();

        }

    }



    /**
     * Opens an editor for the customer's delivery instructions, pre-filled with any existing
     * driver message.
     */
    private void manipulateWithDeliveryInstructionDialog(ScreenLine line, Date cDate){
        Timber.d("manipulateWithDeliveryInstructionDialog");
        if(line == null){

            toastYellow("Select customer first, please.");

            return;
        }

        String customersURN = line.getURN();

        // An empty URN returns silently, without the toast given for a null line.
        if(customersURN == null || customersURN.isEmpty()){
            return;
        }


        Customer customerHelper = Customer.getCustomerFromUrn(customersURN);

        // A URN with no matching customer is treated the same as no selection.
        if(customerHelper == null){
            toastYellow("Select customer first, please.");
            return;
        }

        // Name shown in the prompt: account name, else organisation, else "N/A".
        String cName = customerHelper.getAccountName() != null && !customerHelper.getAccountName().isEmpty() ?
                customerHelper.getAccountName() : customerHelper.getOrganisation() != null && !customerHelper.getOrganisation().isEmpty() ?
                customerHelper.getOrganisation() : "N/A";

        Timber.d(" manipulateWithDeliveryInstructionDialog - getting driver message if exist ");
        // Empty string when the customer has no delivery details, so the input field starts blank
        // instead of showing null.
        String driverMess = getCustomerDeliveryDetails(customersURN) != null && !getCustomerDeliveryDetails(customersURN).isEmpty() &&
                getCustomerDeliveryDetails(customersURN).length() > 0 ?  getCustomerDeliveryDetails(customersURN) : "";


        ArrayList<ScreenLine> selectedObjectList = new ArrayList<>();
        selectedObjectList.add(line);

        Timber.d(" manipulateWithDeliveryInstructionDialog ");
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();


        // Create and show the dialog
        DialogFragment alertDialogFragment =
                AlertDialogFragment.newInstance("text", getString(R.string.delivery_instructions),
                        "The maximum length of the message" + " is 50 characters." +"\n"+"Add or edit delivery instructions" +" " + "\n" +
                                "Customer: " +
                                cName + "", null,
                        getString(R.string.confirm),
                        getString(R.string.delete_word),
                        getString(R.string.cancel),
                        "info",
                        "manipulateWithDeliveryInstructionDialog", null, null, driverMess, null, null,
                        50,  selectedObjectList );

        // Remove any existing fragments for the next screen
        Fragment driverMessageText  = getSupportFragmentManager().findFragmentByTag( "manipulateWithDeliveryInstructionDialog" );
        if( null != driverMessageText) {
            ft.remove( driverMessageText );
        }

        alertDialogFragment.show(ft, "manipulateWithDeliveryInstructionDialog");
    }



    // Adds a part to the address, with ", " between it and any text already there
    private static String appendAddressPart(String address, String part) {
        String trimmed = address.trim();
        if (trimmed.isEmpty()) {
            return part;
        }
        return trimmed.endsWith(",") ? trimmed + " " + part : trimmed + ", " + part;
    }

    /**
     * Builds a text summary of the customer's organisation, address and contact data and shows it
     * in an info dialog; an empty or null URN only shows a toast.
     */
    private void contactDetailsDialog(String URN){

        String contactDetails;
        Timber.d( " contactDetailsDialog " );
        if(URN == null){

            toastYellow("Select customer first, please.");

            return;
        }

        if(URN.isEmpty()){

            toastYellow("Select customer first, please.");

            return;
        }

        try {
            String[] args = {URN};
            Customer customerHelper;
            //getting properties for the customer
            customerHelper = Customer.find(Customer.class, "urn=?", args, null, null, "1")
                    .get(0);

            String title = "";
            String firstName = "";
            String lastName = "";
            String organisation = "";
            String accountName = "";
            String property = "";
            String street = "";
            String poTown = "";
            String locality = "";
            String postcode = "";
            String county = "";
            String telephone = "";
            String mobile = "";
            String email = "";

            if(customerHelper != null){
                title = customerHelper.getContactTitle() != null ? customerHelper.getContactTitle() : "";
                firstName = customerHelper.getContactForename() != null ? customerHelper.getContactForename() : "";
                lastName = customerHelper.getContactSurname() != null ? customerHelper.getContactSurname() : "";
                telephone = customerHelper.getTelephone() != null ? customerHelper.getTelephone() : "";
                mobile = customerHelper.getMobile() != null ? customerHelper.getMobile() : "";
                email = customerHelper.getEmailAddress() != null ? customerHelper.getEmailAddress() : "";
                organisation = customerHelper.getOrganisation() != null && !customerHelper.getOrganisation().isEmpty() ?
                        customerHelper.getOrganisation() : "";
                accountName = customerHelper.getAccountName() != null && !customerHelper.getAccountName().isEmpty() ?
                        customerHelper.getAccountName() : "";
                street = customerHelper.getStreet() != null ? customerHelper.getStreet() : "";
                poTown = customerHelper.getTown() != null ? customerHelper.getTown() : "";
                locality = customerHelper.getLocality() != null ? customerHelper.getLocality() : "";
                postcode = customerHelper.getPostcode() != null ? customerHelper.getPostcode() : "";
                property = customerHelper.getProperty() != null && !customerHelper.getProperty().isEmpty() ? customerHelper.getProperty() : "";
                county = customerHelper.getCounty() != null && !customerHelper.getCounty().isEmpty() ? customerHelper.getCounty() : "";

            }

            contactDetails = organisation != null && !organisation.isEmpty() ? "\n Organisation name: " + organisation + "\n"
                    : "\n Organisation name: N/A \n";


            // Account name is added only when there is no organisation. Organisation "Acme" gives
            // just the organisation line; organisation empty and account "J Smith" gives
            // "Organisation name: N/A" followed by "Account name: J Smith".
            contactDetails = organisation == null || organisation.isEmpty() ?
                    accountName != null && !accountName.isEmpty() ? contactDetails + "\n Account name: " + accountName + "\n"
                            : contactDetails + "\n Account name: N/A \n"
                    : contactDetails;





            String address = "";
            address = property != null && !property.isEmpty() ? address + property : address;

            address= street != null && !street.isEmpty() ? address.isEmpty() ? street : address + " " + street : address;

            // Town and locality combine as "Town (Locality)". A leading ", " appears only when a
            // street came before, and a trailing ", " only when a postcode follows. Street "High
            // St", town "Leeds", locality "Headingley", postcode "LS6" ends as "High St, Leeds
            // (Headingley), LS6".
            address= poTown != null && !poTown.isEmpty() && locality != null && !locality.isEmpty() ?
                    street != null && !street.isEmpty() ?
                            postcode != null && !postcode.isEmpty() ? address + ", " + poTown + " (" + locality + "), " : address + ", " + poTown + " (" + locality + ") "
                            : postcode != null && !postcode.isEmpty() ? address + poTown + " (" + locality + "), " : address + poTown + " (" + locality + ") "
                    : poTown != null && !poTown.isEmpty() ?
                    street != null && !street.isEmpty() ?
                            postcode != null && !postcode.isEmpty() ? address + ", " + poTown + ", " : address + ", " + poTown
                            : postcode != null && !postcode.isEmpty() ?  address + poTown + ", " : address + poTown
                    : address;

            // locality on its own, when it was not already added together with the town
            address= locality != null && !locality.isEmpty() && (poTown == null || poTown.isEmpty()) ?
                    street != null && !street.isEmpty() ?
                            postcode != null && !postcode.isEmpty() ? address + ", (" + locality + "), " : address + ", (" + locality + ") "
                            : postcode != null && !postcode.isEmpty() ? address + " (" + locality + "), " : address + " (" + locality + ") "
                    : address;

            address = county != null && !county.isEmpty() ? appendAddressPart(address, county) : address;
            address = postcode != null && !postcode.isEmpty() ? appendAddressPart(address, postcode) : address;


            // Every section is always written, with "N/A" for missing data, so the dialog layout
            // is the same for every customer.
            contactDetails = address != null && !address.isEmpty() ? contactDetails + "\n Address: " + address + "\n"
                    : contactDetails + "\n Address: N/A \n";


            // Falls back from "forename surname" to whichever one is present, then to "N/A".
            contactDetails = firstName != null && !firstName.isEmpty() && lastName != null && !lastName.isEmpty() ?
                    contactDetails + "\n Contact Name: " + firstName + " " + lastName + "\n"
                    : firstName != null && !firstName.isEmpty() ? contactDetails + "\n Contact Name: " + firstName + "\n"
                    : lastName != null && !lastName.isEmpty() ? contactDetails + "\n Contact Name: " + lastName + "\n"
                    : contactDetails + "\n Contact Name: N/A \n";

            contactDetails = telephone == null || telephone.isEmpty() ? contactDetails + "\n Phone: N/A \n" :
                    contactDetails + "\n Phone: " + telephone + "\n";
            contactDetails = mobile != null && !mobile.isEmpty() ? contactDetails + "\n Mobile: " + mobile + "\n" :
                    contactDetails + "\n Mobile: N/A \n";
            contactDetails = email == null || email.isEmpty() ? contactDetails + "\n Email: N/A \n" :
                    contactDetails + "\n Email: " + email + "\n";




            Timber.d(" contactDetailsDialog ");
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

            // Create and show the dialog
            DialogFragment alertDialogFragment =
                    AlertDialogFragment.newInstance(null,  "Contact Details",
                            contactDetails + "", null,
                            "OK",
                            null,
                            "Cancel",
                            "info",
                            "contactDetailsDialog", null, null, null, null, null, -1, null);

            // Remove any existing fragments for the next screen
            Fragment driverMessageText  = getSupportFragmentManager().findFragmentByTag( "contactDetailsDialog" );
            if( null != driverMessageText) {
                ft.remove( driverMessageText );
            }

            alertDialogFragment.show(ft, "contactDetailsDialog");



        }catch (Exception x){
            Timber.e( "contactDetailsDialog-> Exception:\n %s", x.getLocalizedMessage() );
        }



    }



    /**
     * The dialog result is dispatched first by the pressed button label and then by the dialog
     * method name. Combinations that are not listed only log.
     */
    @Override
    public void sendInput(String input, String method, String pressedButton, Date cad, Date date1, ArrayList<ScreenLine> screenArray) {

        Timber.d(" sendInput - getting information from alert dialog  button: " + pressedButton);
        Timber.d(" sendInput - getting information from alert dialog method: " + method);
        Timber.d(" sendInput - getting information from alert dialog input: " + input);

        getString(R.string.wrong);
        getString(R.string.input);


        switch (pressedButton) {
            case "OK":
                Timber.d(" sendInput - getting information from alert dialog button Confirm");
                switch (method) {
                    case "showDriverMessagesDialogFragment":
                        Timber.d(" sendInput - getting information from alert dialog button OK method showDriverMessagesDialogFragment");
                        break;
                    case "wrongProductPriceDialogFragment":
                        Timber.d(" sendInput - getting information from alert dialog button OK method wrongProductPriceDialogFragment");
                        break;
                }
                break;
            case "Delete":
                Timber.d(" sendInput - getting information from alert dialog button Delete");
                switch (method) {
                    case "manipulateWithDeliveryInstructionDialog":
                        Timber.d("\nsendInput\ngetting information from alert dialog\nbutton Delete\nmethod manipulateWithDeliveryInstructionDialog");
                        String urn225 = null;
                        try {
                            if (screenArray != null && !screenArray.isEmpty()) {
                                // The loop keeps the URN of the last line in the dialog's list, so
                                // when several lines are passed, only the last one decides which
                                // customer is changed.
                                for (ScreenLine screenLine : screenArray) {
                                    urn225 = screenLine.getURN();
                                }
                            }
                        } catch (Exception e) {
                            Timber.e("\nsendInput\ngetting information from alert dialog \nbutton Delete\nmethod manipulateWithDeliveryInstructionDialog, " + "\nException: " + "\n" + e.getLocalizedMessage());
                        }

                        // Without a URN there is no customer to change, so the delete is skipped
                        // without a toast.
                        if (urn225 == null || urn225.isEmpty()) break;

                        // Type 14 is the delivery instruction line type, the same type given to
                        // rows created below. -1 means the customer has no such row in the
                        // adapter.
                        int positionOfTheObject = getCustomerObjectPositionInAdapter(urn225, 14);
                        Timber.d("\nsendInput\ngetting information from alert dialog\nbutton Delete\nmethod manipulateWithDeliveryInstructionDialog\nposition of the Object: " + positionOfTheObject);

                        if (positionOfTheObject == -1) {
                            toastYellow(getString(R.string.message_transaction_canceled));
                            break;
                        }

                        // The row is removed first, and the database is cleared only when the
                        // removal succeeded. If it fails, only the canceled toast is shown.
                        boolean made225 = removeObjectFromView(positionOfTheObject);
                        if (!made225) {
                            toastYellow(getString(R.string.message_transaction_canceled));
                        } else {

                            try {
                                Customer customerModel = Customer.getCustomerFromUrn(urn225);

                                // Clearing takes three steps: the customer field is set to null,
                                // null is written through the bridge, and a type 14 transaction
                                // with no new value is logged.
                                customerModel.setDeliveryDetails(null);
                                customerModel.save();

                                new CustomerBridge();

                                CustomerBridgeKt.insertCustomerTableDataMatchingUrnWidthDeliveryDetails(customerModel.getURN(), null, 1);
                                customerModel.insertCustomerTransaction(14,
                                        urn225, null, null, urn225, "customer", "delivery_details", null, null, null);

                                toastBlue("Value changed");
                            } catch (Exception e) {

                            }

                            // The selection is reset after a removal because the stored position
                            // and object no longer match a row.
                            clickedViewObject = null;
                            clickedViewPosition = -1;
                        }
                        break;
                }


                break;
            case "Confirm":
                Timber.d("\nsendInput\ngetting information from alert dialog\nbutton Confirm");
                switch (method) {
                    case "manipulateWithDeliveryInstructionDialog":
                        Timber.d("\nsendInput\ngetting information from alert dialog\nbutton Confirm\nmethod manipulateWithDriverMessages");

                        String deliveryInstructionInputEdited = input;

                        // Empty input is rejected before any lookup, so an instruction can never
                        // be saved as blank here. Use Delete to clear it.
                        if (input == null || input.isEmpty()) {
                            toastRed("Empty input");
                            break;
                        }

                        String urn25 = null;
                        try {
                            if (screenArray != null && !screenArray.isEmpty()) {
                                for (ScreenLine screenLine : screenArray) {
                                    urn25 = screenLine.getURN();
                                }
                            }
                        } catch (Exception e) {
                            Timber.e("sendInput-> getting information from alert dialog button Confirm method manipulateWithDeliveryInstructionDialog, " + "Exception: " + "\n" + e.getLocalizedMessage());
                        }

                        if (urn25 == null || urn25.isEmpty()) break;

                        // Truncation runs before anything is saved, so the customer record, the
                        // bridge table, the transaction and the row all hold the same text. For
                        // example, a 60-character input keeps only characters 0 to 49.
                        if (input != null && input.length() > 50) {
                            Timber.d("\nsendInput\ngetting information from alert dialog\nbutton Confirm\nmethod manipulateWithDriverMessages\ninput is too long: " + input.length());
                            toastYellow("Your message was cut to a maximum of 50 characters.");
                            deliveryInstructionInputEdited = input.substring(0, 50);
                        }

                        int positionOfTheObject = getCustomerObjectPositionInAdapter(urn25, 14);
                        Timber.d("\nsendInput\ngetting information from alert dialog\nbutton Confirm\nmethod manipulateWithDeliveryInstructionDialog\nposition of the Object: " + positionOfTheObject);

                        // If there is no instruction row yet, the text is saved and a new row is
                        // built. Otherwise the existing row's text is replaced.
                        if (positionOfTheObject == -1) {

                            Timber.d("\nsendInput\ngetting information from alert dialog\nbutton Confirm\nmethod manipulateWithDeliveryInstructionDialog\nposition of the Object: " + positionOfTheObject + "\nobject is not in Adapter, create a new one ");

                            // The customer is saved before the insert position is looked up. If
                            // that lookup fails below, the record is already changed but no row is
                            // added.
                            try {
                                Customer customerModel = Customer.getCustomerFromUrn(urn25);

                                customerModel.setDeliveryDetails(deliveryInstructionInputEdited);
                                customerModel.save();

                                new CustomerBridge();

                                CustomerBridgeKt.insertCustomerTableDataMatchingUrnWidthDeliveryDetails(customerModel.getURN(), deliveryInstructionInputEdited, 1);
                                customerModel.insertCustomerTransaction(14,
                                        urn25, null, null, urn25, "customer", "delivery_details", null, deliveryInstructionInputEdited, null);

                            } catch (Exception e) {

                            }

                            // A result of -1 means no line for this URN is on screen, so no row is
                            // added.
                            int insertAfterPosition = getObjectUrnFirstOrLastPositionInAdapter(urn25, 2);
                            if (insertAfterPosition == -1) {
                                break;
                            }
                            ScreenLine viewObject = new ScreenLine();
                            viewObject.add(deliveryInstructionInputEdited);
                            viewObject.setType(14);
                            viewObject.setURN(urn25);
                            viewObject.setUrn(urn25);
                            // The new row is given the same type and both URN setters, so later
                            // lookups by URN and type 14 find it.
                            viewObject.setBackgroundColorType("yellowreditalic");
                            // This is the activity's list behind the adapter. The screenArray
                            // parameter is the dialog's own list and hides the field of the same
                            // name.
                            this.screenArray.add(insertAfterPosition + 1, viewObject);
                            notifyAdapterItemWasInsertedToTheView(insertAfterPosition + 1);

                            boolean made = notifyAdapterItemChangedInTheView(positionOfTheObject);
                            if (made) {
                                Timber.d("\nsendInput\ngetting information from alert dialog\nbutton Confirm\nmethod manipulateWithDeliveryInstructionDialog\nposition of the Object: " + positionOfTheObject + "\nobject is not in Adapter, create a new one " + "\nnotify Adapter of insert and change of the view ");
                            }
                            toastBlue("Value changed");
                            // The screen is reopened at the clicked position so the inserted row
                            // is shown in context.
                            openNewRoundsBookScreenAgainByIntent(clickedViewPosition);
                        } else {

                            Timber.d("\nsendInput\ngetting information from alert dialog\nbutton Confirm\nmethod manipulateWithDeliveryInstructionDialog\nposition of the Object: " + positionOfTheObject + "\nobject is in Adapter, record edited");

                            try {
                                Customer customerModel = Customer.getCustomerFromUrn(urn25);

                                customerModel.setDeliveryDetails(deliveryInstructionInputEdited);
                                customerModel.save();

                                new CustomerBridge();

                                CustomerBridgeKt.insertCustomerTableDataMatchingUrnWidthDeliveryDetails(customerModel.getURN(), deliveryInstructionInputEdited, 1);
                                customerModel.insertCustomerTransaction(14,
                                        urn25, null, null, urn25, "customer", "delivery_details", null, deliveryInstructionInputEdited, null);

                            } catch (Exception e) {

                            }

                            // The row is redrawn only if its text was actually replaced in the
                            // adapter.
                            boolean made25 = setCustomerObjectTextInAdapter(urn25, 14, deliveryInstructionInputEdited);
                            if (made25) {
                                boolean made = notifyAdapterItemChangedInTheView(positionOfTheObject);
                                if (made) {
                                    toastBlue("Value changed");
                                    Timber.d("\nsendInput\ngetting information from alert dialog\nbutton Confirm\nmethod manipulateWithDeliveryInstructionDialog\nposition of the Object: " + positionOfTheObject + "\nobject is in Adapter, record edited" + "\nnotify Adapter of change of the view ");


                                }

                            }
                        }
                        break;

                    case "showDriverMessagesDialogFragment":
                        Timber.d( "sendInput-> getting information from alert dialog button Confirm showDriverMessagesDialogFragment");
                        if (screenArray != null) {
                            try {
                                if (!screenArray.isEmpty() && screenArray.size() > 0) {


                                    for (ScreenLine item : screenArray) {

                                      long lngDriverMessageRecordId = item.getLng_recordId();
                                      // A record id of -1 marks a line that has no driver message
                                      // behind it. Only lines with an id are approved and
                                      // acknowledged.
                                      if (lngDriverMessageRecordId > -1) {
                                          setDriverMessageIsApproved(lngDriverMessageRecordId);

                                        try {
                                            DriverMessage driverMessage = DriverMessage.findById(DriverMessage.class, lngDriverMessageRecordId);

                                            if (driverMessage != null) {
                                                int messageId = driverMessage.getRecordId();
                                                String urn = driverMessage.getURN();

                                                Timber.d(" sendInput - getting information from alert dialog button Confirm showDriverMessagesDialogFragment, record id");

                                                // The location is requested before the transaction
                                                // is built, so the latitude and longitude fields can
                                                // be filled for it.
                                                requestLocationUpdates();
                                                getLatestPositionByOneTimeObserver();


                                                long reference = messageId;

                                                // The current maximum id is passed to the
                                                // transaction and then stored plus one, so each
                                                // approved message gets its own id. For example, a
                                                // max of 120 is used for this message and 121 is
                                                // stored.
                                                Integer mnTranID = HHTransaction.getMaxTranId();

                                                viewModel.manageInsertNewApprovedDriverMessageAcknowledgementTransactionVD(mnTranID,
                                                        String.valueOf(reference), urn, latitude, longitude);

                                                // The coordinates are cleared after each
                                                // transaction, so a later message in the same loop
                                                // never reuses this position.
                                                latitude=null;
                                                longitude=null;

                                                int newMnTranId = mnTranID + 1;
                                                HHTransaction.setMaxTranId(newMnTranId);
                                            }

                                        } catch (Exception e) {
                                            Timber.e(" sendInput - getting information from alert dialog button Confirm showDriverMessagesDialogFragment, record id Exception:/n %s", e.getLocalizedMessage());
                                        }
                                      }
                                    }


                                }
                            } catch (Exception e) {
                                Timber.e(" sendInput - getting information from alert dialog button Confirm showDriverMessagesDialogFragment, Exception: " + "\n" + e.getLocalizedMessage());
                            }
                        }
                        break;
                }
                break;
            case "Cancel":
                Timber.d(" sendInput - getting information from alert dialog button Cancel");
                switch (method) {
                    case "manipulateWithDeliveryInstructionDialog":

                        Timber.d("sendInput-> getting information from alert dialog button Cancel method manipulateWithDeliveryInstructionDialog");
                        break;
                    case "showDriverMessagesDialogFragment":
                        try {
                                if (screenArray != null && !screenArray.isEmpty() && screenArray.size() > 0) {

                                    for (ScreenLine screenLine : screenArray) {

                                        String urn = screenLine.getUrn();
                                        long lngDriverMessageRecordId = screenLine.getLng_recordId();
                                        boolean needsAcknowledgement=screenLine.isBoolean1();
                                        boolean wasApproved=screenLine.isBoolean2();

                                        // A LOG36 entry is written only for messages that need
                                        // acknowledgement, were not approved, and have both a
                                        // record id and a URN.
                                        if(needsAcknowledgement && !wasApproved && lngDriverMessageRecordId > -1 && urn!=null && !urn.isEmpty()){
                                            Timber.d("\nsendInput\ngetting information from alert dialog\ncreate LOG36 for it\n" +
                                                    "button Cancel for showDriverMessagesDialogFragment\n" +
                                                    "needsAcknowledgement: "+needsAcknowledgement+"\n" +
                                                    "wasApproved: "+wasApproved+"\n" +
                                                    "lngDriverMessageRecordId: "+lngDriverMessageRecordId);
                                            viewModel.addLog36ForDriverMessageApprovedCancelledVD(urn,
                                                    lngDriverMessageRecordId,
                                                   needsAcknowledgement,
                                                    wasApproved);
                                        }




                                    }
                                }
                        } catch (Exception e) {
                            Timber.e("\nsendInput\ngetting information from alert dialog\nbutton Cancel for showDriverMessagesDialogFragment\nException: " + "\n" + e.getLocalizedMessage());
                        }
                        break;
                }

                // This toast is shown for every Cancel, whatever the dialog method.
                toastYellow(getString(R.string.message_transaction_canceled));
                break;
        }
    }

    /**
     * Opens the delivery note for the customer. A null or empty URN does nothing.
     */
    private void viewDeliveryNote(String customerUrn, int customerLineSelected) {
        Timber.d(" viewDeliveryNote ");
        if (customerUrn == null || customerUrn.isEmpty()) return;
        openDeliveryNoteScreenByIntent(customerUrn, customerLineSelected, "ViewDeliveries", clickedViewPosition);
    }

    /**
     * Opens the holiday or notification screen for this week. It is refused for online customers
     * and pay-as-you-go customers, and needs both the current delivery date and the week ending
     * date.
     */
    private void openHolidayNTFNScreen(boolean isMon, String customerUrn, int customerLineSelected) {
        Timber.d("openHolidayNTFNScreen");
        if (customerUrn == null || customerUrn.isEmpty()) return;

        if (Customer.isMortonsOnline(customerUrn)) {
            toastYellow(getString(R.string.not_available_for_online_customers));
            Timber.e("openHolidayNTFNScreen-> is Mortons with customer >=400,000<500,000 ");
        } else {
            if (Customer.isCreamlineCustomerOnline(customerUrn)) {
                toastYellow(getString(R.string.not_available_for_online_customers));
                Timber.e("openHolidayNTFNScreen-> is Creamline with customer >=400,000<500,000 ");
            } else {
                if (Customer.isCustomerPayAsYouGo(customerUrn,getString( R.string.pay_as_you_go_number_true))) {
                    toastYellow(getString(R.string.pay_as_you_go)+" "+getString(R.string.payment)+" "+getString(R.string.customer)+" \n");
                    Timber.e("openHolidayNTFNScreen-> is pay as you go customer ");
                } else {

                    String deliveryDate = null;
                    Date carriedDate = null;
                    Date weekEndDate = null;
                    try {
                        // Both dates are parsed as dd_MM_yyyy. A missing or unparsable value
                        // leaves the date null.
                        deliveryDate = SystemParameterHelper.getSystemParameterCurrentDeliveryDate();
                        if (deliveryDate != null && !deliveryDate.isEmpty()) {
                            carriedDate = DateHelper.strToDate(deliveryDate, DateHelper.sdf__dd_MM_yyyy);
                        }
                    } catch (Exception e) {
                        Timber.e("openHolidayNTFNScreen-> get current delivery date, Exception:" + "\n" + " %s", e.getLocalizedMessage());
                        carriedDate = null;
                    }

                    try {
                        String weekEndingDate = SystemParameterHelper.getSystemParameterWeekEndingDate();
                        if (weekEndingDate != null && !weekEndingDate.isEmpty()) {
                            weekEndDate = DateHelper.strToDate(weekEndingDate, DateHelper.sdf__dd_MM_yyyy);
                        }
                    } catch (Exception e) {
                        Timber.e("openHolidayNTFNScreen-> get week end date, Exception:" + "\n" + " %s", e.getLocalizedMessage());
                    }

                    // If either date is missing, nothing opens and no message is shown.
                    if (!(weekEndDate == null || carriedDate == null)) {
                        openHolidayOrNtfnScreenByIntentForResult(customerUrn, isMon, weekEndDate, carriedDate,
                                R.string.this_week, "ViewDeliveries", customerLineSelected);
                    }
                }
            }
        }
    }


    /**
     * The geo-location screen needs a Google account and a Geocoder. Otherwise account selection
     * is started with this action's own code.
     */
    private void openDeliveryGeoLocationIntent(String urn) {
        Timber.d("-> urn: %s", urn);
        if (!checkGoogleAccount() || !Geocoder.isPresent()) {
            Timber.d("-> Google account and Geocoder is not present ");
            toastYellow("No Google Account selected for GEO Location");
            pickGoogleAccount(GEO_LOCATION_PERMISSION);
        } else {
            Timber.d("-> Google account and Geocoder is present ");
            openDeliveryGeoLocationScreenByIntent(urn, "ViewDeliveries", clickedViewPosition);
        }
    }

    /**
     * Opens the geo-location screen with the URN, source screen and selected line as extras, so it
     * can return to the same line.
     */
    private void openDeliveryGeoLocationScreenByIntent(String customerUrn, String fromScreen, int line_selected) {
        Timber.d("->");
        if (customerUrn == null || customerUrn.isEmpty() || fromScreen == null || fromScreen == null) return;

        Intent intent = new Intent(this, DeliveryGeoLocation.class);
        intent.putExtra("URN", customerUrn);
        intent.putExtra("FROM_SCREEN_1", fromScreen);
        intent.putExtra("SELECTED_LINE_POSITION_1", line_selected);
        startActivity(intent);

    }

    /**
     * Opens the customer's location in Google Maps, or starts account selection when no account or
     * Geocoder is present.
     */
    private void openGoogleMapIntent(String urn) {
        Timber.d("-> urn: %s", urn);
        if (urn == null) return;
        Intent intent;
        boolean resolveActivity = true;

        if (!checkGoogleAccount() || !Geocoder.isPresent()) {
            resolveActivity = false;
        }

        Uri mMapUri;
        if (resolveActivity) {
            // Mode 1 with false asks for a plain map URL, not directions.
            String urlGoogleMap = viewModel.getMapUrlFormattedVD(urn, 1, false);

            if (urlGoogleMap == null || urlGoogleMap.isEmpty()) {
                // This fallback query is used when no URL could be built for the customer.
                urlGoogleMap = "geo:0,0?q=glasgow-scotland-gb";
            } else Timber.d("-> Partial Url:%s",urlGoogleMap);

            mMapUri = Uri.parse(urlGoogleMap);
            intent = new Intent(Intent.ACTION_VIEW, mMapUri);
            // Limiting the intent to the Google Maps package means resolveActivity below reports
            // whether that app is installed, which avoids an ActivityNotFoundException on start.
            intent.setPackage("com.google.android.apps.maps");

            if (intent.resolveActivity(getPackageManager()) != null) {
                Timber.d(" openMapIntent - resolve activity before start intent: ");
                startActivity(intent);
            } else {
                Timber.d(" openMapIntent - resolve activity at the end intent: ");
                toastYellow("No Google Account selected for Map");
                pickGoogleAccount(MAP_PERMISSION);
            }
        } else {
            Timber.d(" openMapIntent -> google account do not exist or the Geocoder is not present ");
            toastYellow("No Google Account selected for Map");
            pickGoogleAccount(MAP_PERMISSION);
        }
    }

    /**
     * Opens the customer's location in Waze. If no app handles the link, the store page for Waze
     * is opened instead.
     */
    private void openWazeMapIntent(String urn) {
        Timber.d("-> urn: %s", urn);
        if (urn == null || urn.isEmpty()) return;
        try {
            String urlWazeMap = viewModel.getMapUrlFormattedVD(urn, 2, false);

            String wazeMapUrl;

            if (urlWazeMap == null || urlWazeMap.isEmpty()) {
                wazeMapUrl = "https://waze.com/ul?q=glasgow-scotland-gb&z=8";
            } else {
                // The partial URL from the view model is appended after the host and a zoom of 7
                // is added. The fallback uses z=8.
                wazeMapUrl = "https://waze.com/" + urlWazeMap + "&zoom=7";
                Timber.d("-> " + "\nPartial Url:" + urlWazeMap + "\nFull Url: " + wazeMapUrl);
            }

            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(wazeMapUrl)));

        } catch (ActivityNotFoundException ex) {
            startActivity(new Intent(
                    Intent.ACTION_VIEW, Uri.parse("market://details?id=com.waze")));

        } catch (Exception e) {
            Timber.e("-> Exception:%s\n", e.getLocalizedMessage());
        }
    }

    /**
     * Starts Google Maps navigation to the customer. This follows the same account, Geocoder and
     * package checks as the map view, but uses its own account selection code.
     */
    private void openGoogleDirectionsIntent(String urn) {
        Timber.d("-> urn: %s", urn);
        if (urn == null || urn.isEmpty()) return;

        Intent intent;
        boolean resolveActivity = true;
        if (!checkGoogleAccount() || !Geocoder.isPresent()) {
            resolveActivity = false;
        }
        Uri mapUri;

        if (resolveActivity) {
            // Passing true requests a directions URL rather than a map URL.
            String urlGoogleMap = viewModel.getMapUrlFormattedVD(urn, 1, true);

            if (urlGoogleMap == null || urlGoogleMap.isEmpty()) {
                urlGoogleMap = "google.navigation:q=0,0?q=glasgow-scotland-gb";
            } else Timber.d("-> Partial Url:%s",urlGoogleMap);

            mapUri = Uri.parse(urlGoogleMap);
            intent = new Intent(Intent.ACTION_VIEW, mapUri);
            intent.setPackage("com.google.android.apps.maps");
            if (intent.resolveActivity(getPackageManager()) != null) {
                Timber.d(" openDirectionsIntent -> resolve activity before start intent: ");
                startActivity(intent);
            } else {
                Timber.d(" openMapIntent - resolve activity at the end intent: ");
                toastYellow("No Google Account selected for Directions");
                pickGoogleAccount(NAVIGATION_PERMISSION);
            }
        } else {
            Timber.d(" openDirectionsIntent -> google account do not exist or the Geocoder is not present ");
            toastYellow("No Google Account selected for Directions");
            pickGoogleAccount(NAVIGATION_PERMISSION);
        }
    }





    /**
     * Launching Waze navigation, or the Waze store page when Waze is not installed
     *
     * @param clickedViewObjectUrn -
     */
    private void openWazeDirectionsIntent(String clickedViewObjectUrn) {
        // A null or empty URN does nothing. No intent is started and no store page is opened.
        Timber.d("-> urn: %s", clickedViewObjectUrn);
        if (clickedViewObjectUrn != null && !clickedViewObjectUrn.isEmpty()) {
            try {
                String mapUrlFormattedVD = viewModel.getMapUrlFormattedVD(clickedViewObjectUrn, 2, true);
                // Used when the view model returns no partial URL, so navigation still opens with
                // a fixed query.
                String wazeUrl = "https://waze.com/ul?q=glasgow-scotland-gb&navigate=yes&zoom=17";
                if (mapUrlFormattedVD != null && !mapUrlFormattedVD.isEmpty()) {
                    // The partial URL is appended after the host and must already hold its own
                    // query string, because only "&" parameters follow it.
                    wazeUrl = "https://waze.com/" + mapUrlFormattedVD + "&navigate=yes&zoom=17";
                    Timber.d("-> \nPartial Url:" + mapUrlFormattedVD + "\nFull Url: " + wazeUrl);
                }
                startActivity(new Intent(
                        android.content.Intent.ACTION_VIEW,
                        Uri.parse(wazeUrl)));
            } catch (ActivityNotFoundException e) {
                // Waze is not installed, open its store page
                startActivity(new Intent(
                        android.content.Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.waze")));
            } catch (Exception e) {
                // Other failures, including any thrown by the view model, are only logged and no
                // intent is started.
                Timber.e("-> Exception:%s\n", e.getLocalizedMessage());
            }
        }
    }


    /**
     * Open the map, directions or geo location when the accounts permission is granted,
     * otherwise request it with the map type as request code
     *
     * @param mapType              - 4 map, 5 directions, 6 geo location
     * @param clickedViewObjectUrn -
     */
    private void getAccountPermission(int mapType, String clickedViewObjectUrn) {
        Timber.d(" getAccountPermission map or direction: " + mapType
                + " _clickedViewObjectUrn: " + clickedViewObjectUrn);
        // The value 0 is PackageManager.PERMISSION_GRANTED.
        if (ContextCompat.checkSelfPermission(this, "android.permission.GET_ACCOUNTS") == 0) {
            Timber.d(" getAccountPermission -> permission granted ");
            ((AccountManager) getSystemService(Context.ACCOUNT_SERVICE)).getAccounts();
            Timber.d(" getAccountPermission -> permission granted,  account manager and accounts set");
            // Only 4, 5 and 6 do anything. Any other map type is silently ignored whether or not
            // the permission is held.
            if (mapType == MAP_PERMISSION) {
                Timber.d(" getAccountPermission -  open map - _clickedViewObjectUrn " + clickedViewObjectUrn);
                openGoogleMapIntent(clickedViewObjectUrn);
            } else if (mapType == NAVIGATION_PERMISSION) {
                Timber.d(" getAccountPermission -  open delivery geo location - _clickedViewObjectUrn "
                        + clickedViewObjectUrn);
                openGoogleDirectionsIntent(clickedViewObjectUrn);
            } else if (mapType == GEO_LOCATION_PERMISSION) {
                Timber.d(" getAccountPermission ->  open delivery geo location - _clickedViewObjectUrn: "
                        + clickedViewObjectUrn);
                openDeliveryGeoLocationIntent(clickedViewObjectUrn);
            }
        } else {
            Timber.d(" getAccountPermission -> permission not granted ");
            // The map type is also the request code. The permission result can then be matched
            // back to map (4), directions (5) or geo location (6) without storing it elsewhere.
            if (mapType == MAP_PERMISSION) {
                Timber.d(" getAccountPermission -> permission not granted -> request permission for map (1)");
                ActivityCompat.requestPermissions(this,
                        new String[]{"android.permission.GET_ACCOUNTS"}, MAP_PERMISSION);
            } else if (mapType == NAVIGATION_PERMISSION) {
                Timber.d(" getAccountPermission -> permission not granted -> request permission for navigation (2)");
                ActivityCompat.requestPermissions(this,
                        new String[]{"android.permission.GET_ACCOUNTS"}, NAVIGATION_PERMISSION);
            } else if (mapType == GEO_LOCATION_PERMISSION) {
                Timber.d(" getAccountPermission -> permission not granted -> request permission for geo location (3)");
                ActivityCompat.requestPermissions(this,
                        new String[]{"android.permission.GET_ACCOUNTS"}, GEO_LOCATION_PERMISSION);
            }
        }
    }


    /**
     * Ask the user to grant the permission manually through the app settings screen
     */
    private void displayNeverAskAgainDialog() {
        Timber.d(" displayNeverAskAgainDialog ");
        // Not cancelable, so the user must choose a button. Cancel has no listener and only closes
        // the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("We need to have access to the contacts. Please permit the permission through Settings screen.\n\nSelect Permissions -> Enable permission");
        builder.setCancelable(false);
        builder.setPositiveButton("Permit Manually", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                openAppSettingsScreenByIntent();
            }
        });
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }


    /**
     * Returns true when the device has at least one account of any type. Only the first account is
     * inspected, and its "com.google" type check only affects logging. A SecurityException from a
     * missing accounts permission returns false.
     */
    private boolean checkGoogleAccount() {
        Timber.d(" checkGoogleAccount ");
        try {
            AccountManager accountManager = (AccountManager)
                    getSystemService(Context.ACCOUNT_SERVICE);
            Timber.d(" checkGoogleAccount -> Account manager: " + accountManager);
            Account[] accounts = accountManager.getAccounts();
            Timber.d(" checkGoogleAccount -> Account list: " + accounts);

            if (accounts.length > 0) {
                Account account = accounts[0];
                if (account != null && account.type != null) {
                    Timber.d(" checkGoogleAccount -> account: " + account.type.toString());
                }
                if (account.type.equalsIgnoreCase("com.google")) {
                    Timber.d(" checkGoogleAccount -> account is com.google: ");
                }
                return true;
            }
            Timber.d(" checkGoogleAccount -> account is not com.google: ");
        } catch (SecurityException e) {
        }
        return false;
    }


    // Open the account chooser for the given map type
    private void pickGoogleAccount(int mapType) {
        Timber.d(" pickGoogleAccount map type: "+mapType + " prompted for account: "+ promptedForAccount);
        // The map type is passed on so the chooser result can be tied to the map action that asked
        // for it.
        openChooseAccountScreenByIntentForResult(mapType);
    }

    // Check if String contains substring ignoring the cases
    private boolean containsIgnoreCase(String str, String subString) {
        // A null str or subString throws NullPointerException. Both sides use the default locale's
        // lowercasing.
        return str.toLowerCase().contains(subString.toLowerCase());
    }


    //-------- Update local DB --------

    private void setDriverMessageIsApproved(Long itemId) {
        Timber.d(" setDriverMessageIsApproved ");
        // A null or -1 id is ignored with no toast.
        if (itemId != null && itemId != -1) {
            try {
                DriverMessage driverMessage = DriverMessage
                        .findById(DriverMessage.class, itemId);
                // Update DriverMessage
                driverMessage.setAlreadyApproved("Yes");
                // The Sugar ORM record is saved first and the same "Yes" is then mirrored into the
                // Room table through the bridge. Both stores hold the same approval.
                driverMessage.save();

                new DriverMessageBridge();
                DriverMessageBridgeKt
                        .updateDriverMessageTableDataMatchingSevenInputsWidthAlreadyApproved(
                        driverMessage.getURN(),
                        driverMessage.getDisplayFrom(),
                        driverMessage.getDisplayTo(),
                        driverMessage.getDeliveryOrderNo(),
                        driverMessage.getTypeId(),
                        driverMessage.getRecordId(),
                        driverMessage.getNeedsAcknowledgement(),
                        "Yes",
                        1);
                // Shown only after both writes succeed. Any exception skips it and is only logged.
                toastBlue("Message confirmed");
                Timber.d(" setDriverMessageIsApproved  -> set to Yes");
            } catch (Exception e) {
                Timber.e(" setDriverMessageIsApproved -> Exception: \n"
                        + e.getLocalizedMessage());
            }
        }
    }

    /**
     * Does nothing unless the TRANSACTIONLOG preference is "YES", compared ignoring case. A
     * missing preference also skips logging.
     */
    public void insertTransactionLOG(
            String clickedViewObjectType,
            String clickedViewObjectId,
            String clickedViewObjectObject,
            String clickedViewObject) {

        Timber.d("insertTransactionLOG");

        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(this);
        if (preferences.contains("TRANSACTIONLOG") &&
                preferences.getString("TRANSACTIONLOG", "")
                        .equalsIgnoreCase("YES")) {
            // Create transactionLog
            Integer maxTranId = HHTransaction.getMaxTranId();
            // Every log entry from this screen uses transaction type 36. The same maxTranId is
            // written to both the Sugar ORM table and the Room table, so the two rows share one
            // transaction id.
            HHTransaction hhTransaction = new HHTransaction(
                    maxTranId,
                    36,
                    clickedViewObjectType,
                    clickedViewObjectId,
                    clickedViewObjectObject,
                    clickedViewObject);
            Timber.d(hhTransaction.toString());
            // Must run before triggeredTransactionNow, because the record id passed to it is only
            // assigned when the record is saved.
            hhTransaction.save();

            // Only the arguments this screen fills are passed. The other bridge inputs are null.
            new HHTransactionBridge();
            HHTransactionBridgeKt.insertNewHHTransactionTableDataElevenInputs(
                    maxTranId,
                    36,
                    clickedViewObjectType,
                    clickedViewObjectId,
                    null,
                    null,
                    null,
                    clickedViewObjectObject,
                    null,
                    clickedViewObject,
                    null,
                    1);
            // Send HHTransactionLog now
            HHTransaction
                    .triggeredTransactionNow(36,
                            hhTransaction.getId());
            // Increment maxTranId
            HHTransaction.setMaxTranId(maxTranId + 1);
        }
    }


    /**
     * Long custom toast with a red background and error icon. It is built the same way as
     * toastYellow and toastBlue, which differ only in background and icon.
     */
    private void toastRed(String message) {
        LayoutInflater myInflator = getLayoutInflater();
        View myView = myInflator.inflate(R.layout.toast_custom,
                (ViewGroup) findViewById(R.id.llh_toast_custom_root));
        TextView messageTV = myView.findViewById(R.id.tv_toast_text);
        messageTV.setText(message);
        myView.findViewById(R.id.llh_toast_custom_root)
                .setBackgroundResource(R.drawable.toast_shape_red);
        View imageTV = myView.findViewById(R.id.iv_toast_image);
        imageTV.setBackgroundResource(R.drawable.ic_outline_error_outline_black_72);
        Toast myToast = new Toast(this.getBaseContext());
        myToast.setView(myView);
        myToast.setDuration(Toast.LENGTH_LONG);
        myToast.show();
    }


    private void toastYellow(String message) {
        LayoutInflater myInflator = getLayoutInflater();
        View myView = myInflator.inflate(R.layout.toast_custom,
                (ViewGroup) findViewById(R.id.llh_toast_custom_root));
        TextView messageTV = myView.findViewById(R.id.tv_toast_text);
        messageTV.setText(message);
        myView.findViewById(R.id.llh_toast_custom_root)
                .setBackgroundResource(R.drawable.toast_shape_yellow);
        View imageTV = myView.findViewById(R.id.iv_toast_image);
        imageTV.setBackgroundResource(R.drawable.ic_outline_error_outline_black_72);
        Toast myToast = new Toast(this.getBaseContext());
        myToast.setView(myView);
        myToast.setDuration(Toast.LENGTH_LONG);
        myToast.show();
    }

    /**
     * Blue toast with a check icon, used to confirm an action succeeded.
     */
    private void toastBlue(String message) {
        LayoutInflater myInflator = getLayoutInflater();
        View myView = myInflator.inflate(R.layout.toast_custom,
                (ViewGroup) findViewById(R.id.llh_toast_custom_root));
        TextView messageTV = myView.findViewById(R.id.tv_toast_text);
        messageTV.setText(message);
        myView.findViewById(R.id.llh_toast_custom_root)
                .setBackgroundResource(R.drawable.toast_shape_blue);
        View imageTV = myView.findViewById(R.id.iv_toast_image);
        imageTV.setBackgroundResource(R.drawable.ic_outline_check_circle_black_72);
        Toast myToast = new Toast(this.getBaseContext());
        myToast.setView(myView);
        myToast.setDuration(Toast.LENGTH_LONG);
        myToast.show();
    }

    //-------- Final two customized methods for RvOnItemClickListener --------
    @Override
    public void rvOnTextClick(ScreenLine clickedViewObject, int clickedViewPosition){
        // Stored before branching so later handlers see the row from this tap.
        Timber.d("rvOnTextClick");
        this.clickedViewPosition = clickedViewPosition;
        this.clickedViewObject = clickedViewObject;
        // Second tap on a different row. The state stays armed at the new position, and the tap
        // acts as a first tap on that row.
        if (clickedRvOnTextClick == 1 && positionRvOnTextClick != clickedViewPosition) {
            clickedRvOnTextClick=1; //Next click should be the second click if both clicks are on the same row
            positionRvOnTextClick=clickedViewPosition;
            Timber.d("rvOnTextClick-> Clicked second time on the different row type: "
                    + clickedViewObject.getType() + " position: " + clickedViewPosition);
            // Row types 16, 5, 15, 2 and 8 go to the DMSGEXC, DMSG, DEXC, CUST and WKLYORD
            // handlers. Other types only update the tap state.
            switch (clickedViewObject.getType()) {
                case 16:
                    viewModel.firstClickOnDMSGEXCFun(clickedViewObject, clickedViewPosition);
                    firstClickOnDMSGEXC(clickedViewObject, clickedViewPosition);
                    break;
                case 5:
                    viewModel.firstClickOnDMSGFun(clickedViewObject, clickedViewPosition);
                    firstClickOnDMSG(clickedViewObject, clickedViewPosition);
                    break;
                case 15:
                    viewModel.firstClickOnDEXCFun(clickedViewObject, clickedViewPosition);
                    firstClickOnDEXC(clickedViewObject, clickedViewPosition);
                    break;
                case 2:
                    viewModel.firstClickOnCUSTFun(clickedViewObject, clickedViewPosition);
                    firstClickOnCUST(clickedViewObject, clickedViewPosition);
                    break;
                case 8:
                    viewModel.firstClickOnWKLYORDFun(clickedViewObject, clickedViewPosition);
                    firstClickOnWKLYORD(clickedViewObject, clickedViewPosition);
                    break;
                default:
                    break;
            }
        } else if (clickedRvOnTextClick == 1 && positionRvOnTextClick == clickedViewPosition) {
            clickedRvOnTextClick=0;
            positionRvOnTextClick=0;
            Timber.d("rvOnTextClick-> Clicked second time on the same row type: "
                    + clickedViewObject.getType()  + " position: " + clickedViewPosition);
            switch (clickedViewObject.getType()) {
                case 16:
                    viewModel.secondClickOnDMSGEXCFun(clickedViewObject, clickedViewPosition);
                    secondClickOnDMSGEXC(clickedViewObject, clickedViewPosition);
                    // Only types 16, 5 and 15 check user click info after a second tap, and only
                    // when the row has a non-empty URN.
                    String uRN = clickedViewObject.getURN();
                    if (uRN != null && !uRN.isEmpty()) {
                        viewModel.isUserClickInfoExistVD(uRN, TAG);
                    }
                    break;
                case 5:
                    viewModel.secondClickOnDMSGFun(clickedViewObject, clickedViewPosition);
                    secondClickOnDMSG(clickedViewObject, clickedViewPosition);
                    uRN = clickedViewObject.getURN();
                    if (uRN != null && !uRN.isEmpty()) {
                        viewModel.isUserClickInfoExistVD(uRN, TAG);
                    }
                    break;
                case 15:
                    viewModel.secondClickOnDEXCFun(clickedViewObject, clickedViewPosition);
                    secondClickOnDEXC(clickedViewObject, clickedViewPosition);
                    uRN = clickedViewObject.getURN();
                    if (uRN != null && !uRN.isEmpty()) {
                        viewModel.isUserClickInfoExistVD(uRN, TAG);
                    }
                    break;
                case 2:
                    viewModel.secondClickOnCUSTFun(clickedViewObject, clickedViewPosition);
                    secondClickOnCUST(clickedViewObject, clickedViewPosition);
                    break;
                case 8:
                    viewModel.secondClickOnWKLYORDFun(clickedViewObject, clickedViewPosition);
                    secondClickOnWKLYORD(clickedViewObject, clickedViewPosition);
                    break;
                default:
                    break;
            }
        } else if (clickedRvOnTextClick == 0 && positionRvOnTextClick == 0) {
            clickedRvOnTextClick = 1; //Next click should be the second click if both clicks are on the same row
            positionRvOnTextClick = clickedViewPosition;
            Timber.d("rvOnTextClick-> Clicked first time on the row type: "
                    + clickedViewObject.getType() + " position: " + clickedViewPosition);
            switch (clickedViewObject.getType()) {
                case 16:
                    viewModel.firstClickOnDMSGEXCFun(clickedViewObject, clickedViewPosition);
                    firstClickOnDMSGEXC(clickedViewObject, clickedViewPosition);
                    break;
                case 5:
                    viewModel.firstClickOnDMSGFun(clickedViewObject, clickedViewPosition);
                    firstClickOnDMSG(clickedViewObject, clickedViewPosition);
                    break;
                case 15:
                    viewModel.firstClickOnDEXCFun(clickedViewObject, clickedViewPosition);
                    firstClickOnDEXC(clickedViewObject, clickedViewPosition);
                    break;
                case 2:
                    viewModel.firstClickOnCUSTFun(clickedViewObject, clickedViewPosition);
                    firstClickOnCUST(clickedViewObject, clickedViewPosition);
                    break;
                case 8:
                    viewModel.firstClickOnWKLYORDFun(clickedViewObject, clickedViewPosition);
                    firstClickOnWKLYORD(clickedViewObject, clickedViewPosition);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void rvOnTextLongClick(ScreenLine clickedViewObject, int clickedViewPosition) {
        Timber.d("rvOnTextLongClick");
        this.clickedViewPosition = clickedViewPosition;
        this.clickedViewObject = clickedViewObject;
        // Second long tap on a different row. It re-arms at the new position and runs the
        // first-long-tap handler for types 16, 5, 15 and 2. Type 8 has no long-tap handling.
        if (clickedRvOnTextLongClick == 1 && positionRvOnTextLongClick != clickedViewPosition) {
            clickedRvOnTextLongClick=1; //Next click should be the second click if both clicks are on the same row
            positionRvOnTextLongClick=clickedViewPosition;
            Timber.d("rvOnTextLongClick-> Clicked second time on the different row type: "
                    + clickedViewObject.getType() + " position: " + clickedViewPosition);
            switch (clickedViewObject.getType()) {
                case 16:
                    viewModel.firstLongClickOnDMSGEXCFun(clickedViewObject, clickedViewPosition);
                    firstLongClickOnDMSGEXC(clickedViewObject, clickedViewPosition);
                    break;
                case 5:
                    viewModel.firstLongClickOnDMSGFun(clickedViewObject, clickedViewPosition);
                    firstLongClickOnDMSG(clickedViewObject, clickedViewPosition);
                    break;
                case 15:
                    viewModel.firstLongClickOnDEXCFun(clickedViewObject, clickedViewPosition);
                    firstLongClickOnDEXC(clickedViewObject, clickedViewPosition);
                    break;
                case 2:
                    viewModel.firstLongClickOnCUSTFun(clickedViewObject, clickedViewPosition);
                    firstLongClickOnCUST(clickedViewObject, clickedViewPosition);
                    break;
                default:
                    break;
            }
        } else if (clickedRvOnTextLongClick == 1 && positionRvOnTextLongClick == clickedViewPosition) {
            clickedRvOnTextLongClick=0;
            positionRvOnTextLongClick=0;
            Timber.d("rvOnTextLongClick-> Clicked second time on the same row type: "
                    + clickedViewObject.getType() + " position: " + clickedViewPosition);
        } else if (clickedRvOnTextLongClick == 0 && positionRvOnTextLongClick == 0) {
            clickedRvOnTextLongClick = 1; //Next click should be the second click if both clicks are on the same row
            positionRvOnTextLongClick = clickedViewPosition;
            Timber.d("rvOnTextLongClick-> Clicked first time on the row type: "
                    + clickedViewObject.getType()  + " nposition: " + clickedViewPosition);
            if (clickedViewObject.getType() == 2) {
                viewModel.firstLongClickOnCUSTFun(clickedViewObject, clickedViewPosition);
                firstLongClickOnCUST(clickedViewObject, clickedViewPosition);
            }
        }
    }


    @Override
    public void rvOnCheckBoxListener(ScreenLine clickedViewObject, int clickedViewPosition, boolean isChecked) {
        Timber.d("rvOnCheckBoxListener");

        // While a search filter is active, a tick does not change any indicator; it clears the
        // search and re-clicks the same customer by type and URN instead.
        if (isSearchEngineInUse(screenArray))
            resetSearchAndPerformClickAndScrollOnAnyCustomer(clickedViewObject.getType(), clickedViewObject.getURN(), screenArray);
        else {
            // this. is required because the parameters shadow these fields; the stored line and
            // position are kept for later handlers.
            this.clickedViewPosition = clickedViewPosition;
            this.clickedViewObject = clickedViewObject;

            String s_flag_value = getString(R.string.capital_flag);
            if (!isChecked)
                s_flag_value = getString(R.string.capital_unflag);

            // With a null or empty screen array nothing is updated and the web API call below is
            // skipped too.
            if (screenArray != null && !screenArray.isEmpty()) {

                long startTime = System.currentTimeMillis();

                boolean doesSystemParameterExist = SystemParameterHelper.systemParameterExist(
                        getString(R.string.system_parameter_hh_delivery_indicator_transactions),
                        "Yes", "No");

                // Order matters: checkbox state, then location, then the optional transaction,
                // then the screen line itself, all at the same position.
                updateVisualDeliveryIndicatorCheckBoxState(clickedViewPosition, screenArray, isChecked);
                updateVisualDeliveryIndicatorLocation(clickedViewPosition, screenArray);
                // The transaction is written only when systemParameterExist returns true for the
                // delivery indicator transactions parameter; the other updates run either way.
                if (doesSystemParameterExist)
                    insertVisualDeliveryIndicatorTransaction(clickedViewPosition, screenArray, s_flag_value);
                updateScreenLineCheckBoxState(clickedViewPosition, screenArray, isChecked);

                // Runs after every local update, whether or not a transaction was inserted.
                viewModel.manageDslWebApiDeliveryIndicatorVD();

                long updatePeriod = (System.currentTimeMillis() - startTime);
                // Milliseconds to seconds, e.g. 1250 ms * 0.001 = 1.25 s.
                double updateTimeInSeconds = updatePeriod * 0.001;
                Timber.d("rvOnCheckBoxListener-> change values takes: " + updateTimeInSeconds + " seconds");
            }
        }
    }

    private void firstClickOnDMSGEXC(ScreenLine _clickedViewObject, int _clickedViewPosition) {
        Timber.d("firstClickOnDMSGEXC");

        // Flow for a first click: a null or empty URN does nothing; an active search is reset; in
        // drop list mode the confirmation dialog is shown; a pay-as-you-go customer only gets a
        // toast; otherwise the click info check runs.
        String urn = _clickedViewObject.getURN();
        if (urn != null && !urn.isEmpty()) {

            if (isSearchEngineInUse(screenArray))
                resetSearchAndPerformClickAndScrollOnAnyCustomer(_clickedViewObject.getType(), urn, screenArray);
            else {
                // The LiveData value can be null before it is first set; null counts as not
                // selected and also avoids unboxing a null Boolean.
                Boolean dropListButtonSelected = viewModel.isDropListButtonSelected().getValue();
                if (dropListButtonSelected != null && dropListButtonSelected) {
                    viewModel.setDropListUrnAndCustomerNameVD(urn, 2);
                    viewModel.showDeliveryDropListsConfirmationDialogVD();
                } else {
                    //  Control the "pay-as-you-go" situation
                    if (isPayAsYouGo(urn, getResources().getString(R.string.pay_as_you_go_number_true))) {
                        toastYellow(getString(R.string.pay_as_you_go) + " " + getString(R.string.payment) + " " + getString(R.string.customer) + " \n");
                    } else {
                        viewModel.isUserClickInfoExistVD(urn, TAG);
                    }
                }
            }
        }
    }

    private void firstClickOnDMSG(ScreenLine _clickedViewObject, int _clickedViewPosition) {
        Timber.d("firstClickOnDMSG");

        // Same flow as firstClickOnDMSGEXC.
        String urn = _clickedViewObject.getURN();
        if (urn != null && !urn.isEmpty()) {

            if (isSearchEngineInUse(screenArray))
                resetSearchAndPerformClickAndScrollOnAnyCustomer(_clickedViewObject.getType(), urn, screenArray);
            else {
                Boolean dropListButtonSelected = viewModel.isDropListButtonSelected().getValue();
                if (dropListButtonSelected != null && dropListButtonSelected) {
                    viewModel.setDropListUrnAndCustomerNameVD(urn, 2);
                    viewModel.showDeliveryDropListsConfirmationDialogVD();
                } else {
                    //  Control the "pay-as-you-go" situation
                    if (isPayAsYouGo(urn, getResources().getString(R.string.pay_as_you_go_number_true))) {
                        toastYellow(getString(R.string.pay_as_you_go) + " " + getString(R.string.payment) + " " + getString(R.string.customer) + " \n");
                    } else {
                        viewModel.isUserClickInfoExistVD(urn, TAG);
                    }
                }
            }
        }
    }

    private void firstClickOnDEXC(ScreenLine _clickedViewObject, int _clickedViewPosition) {
        Timber.d("firstClickOnDEXC");

        // Same flow as firstClickOnDMSGEXC.
        String urn = _clickedViewObject.getURN();
        if (urn != null && !urn.isEmpty()) {

            if (isSearchEngineInUse(screenArray))
                resetSearchAndPerformClickAndScrollOnAnyCustomer(_clickedViewObject.getType(), urn, screenArray);
            else {
                Boolean dropListButtonSelected = viewModel.isDropListButtonSelected().getValue();
                if (dropListButtonSelected != null && dropListButtonSelected) {
                    viewModel.setDropListUrnAndCustomerNameVD(urn, 2);
                    viewModel.showDeliveryDropListsConfirmationDialogVD();
                } else {
                    //  Control the "pay-as-you-go" situation
                    if (isPayAsYouGo(urn, getResources().getString(R.string.pay_as_you_go_number_true))) {
                        toastYellow(getString(R.string.pay_as_you_go) + " " + getString(R.string.payment) + " " + getString(R.string.customer) + " \n");
                    } else {
                        viewModel.isUserClickInfoExistVD(urn, TAG);
                    }
                }
            }
        }
    }

    private void firstClickOnCUST(ScreenLine _clickedViewObject, int _clickedViewPosition) {
        Timber.d("firstClickOnCUST");

        // Unlike the other first clicks, a customer line acts only in drop list mode; there is no
        // pay-as-you-go check and no click info check.
        String urn = _clickedViewObject.getURN();
        if (urn != null && !urn.isEmpty()) {

            if (isSearchEngineInUse(screenArray))
                resetSearchAndPerformClickAndScrollOnAnyCustomer(_clickedViewObject.getType(), urn, screenArray);
            else {
                Boolean isVDDropListButtonSelected = viewModel.isDropListButtonSelected().getValue();
                if (isVDDropListButtonSelected != null && isVDDropListButtonSelected) {
                    viewModel.setDropListUrnAndCustomerNameVD(urn, 2);
                    viewModel.showDeliveryDropListsConfirmationDialogVD();
                }
            }
        }

        // Logged on every call, including when the URN is empty.
        Timber.d("\nfirstClickOnCUST\nTEST");
    }

    //    Second Click functions
    private void secondClickOnDMSGEXC(ScreenLine _clickedViewObject, int _clickedViewPosition) {
        Timber.d("secondClickOnDMSGEXC");

        // Second click on a line opens ViewCustomerOrders, which also finishes this screen;
        // pay-as-you-go customers only get a toast.
        String urn = _clickedViewObject.getURN();
        if (urn != null && !urn.isEmpty()) {
            if (isSearchEngineInUse(screenArray))
                resetSearchAndPerformClickAndScrollOnAnyCustomer(_clickedViewObject.getType(), urn, screenArray);
            else {
                if (isPayAsYouGo(urn, getResources().getString(R.string.pay_as_you_go_number_true)))
                    toastYellow(getString(R.string.pay_as_you_go) + " " + getString(R.string.payment) + " " + getString(R.string.customer) + " \n");
                else
                    openNewViewCustomerOrdersByIntent(urn, _clickedViewPosition);
            }
        }
    }

    private void secondClickOnDMSG(ScreenLine _clickedViewObject, int _clickedViewPosition) {
        Timber.d("secondClickOnDMSG");

        String urn = _clickedViewObject.getURN();
        if (urn != null && !urn.isEmpty()) {
            if (isSearchEngineInUse(screenArray))
                resetSearchAndPerformClickAndScrollOnAnyCustomer(_clickedViewObject.getType(), urn, screenArray);
            else {
                if (isPayAsYouGo(urn, getResources().getString(R.string.pay_as_you_go_number_true)))
                    toastYellow(getString(R.string.pay_as_you_go) + " " + getString(R.string.payment) + " " + getString(R.string.customer) + " \n");
                else
                    openNewViewCustomerOrdersByIntent(urn, _clickedViewPosition);
            }
        }
    }

    private void secondClickOnDEXC(ScreenLine _clickedViewObject, int _clickedViewPosition) {
        Timber.d("secondClickOnDEXC");

        String urn = _clickedViewObject.getURN();
        if (urn != null && !urn.isEmpty()) {
            if (isSearchEngineInUse(screenArray))
                resetSearchAndPerformClickAndScrollOnAnyCustomer(_clickedViewObject.getType(), urn, screenArray);
            else {
                if (isPayAsYouGo(urn, getResources().getString(R.string.pay_as_you_go_number_true)))
                    toastYellow(getString(R.string.pay_as_you_go) + " " + getString(R.string.payment) + " " + getString(R.string.customer) + " \n");
                else
                    openNewViewCustomerOrdersByIntent(urn, _clickedViewPosition);
            }
        }
    }

    private void secondClickOnCUST(ScreenLine _clickedViewObject, int _clickedViewPosition) {
        Timber.d("secondClickOnCUST");

        String urn = _clickedViewObject.getURN();
        if (urn != null && !urn.isEmpty()) {
            if (isSearchEngineInUse(screenArray))
                resetSearchAndPerformClickAndScrollOnAnyCustomer(_clickedViewObject.getType(), urn, screenArray);
            else {
                //  Control the "pay-as-you-go" situation
                if (isPayAsYouGo(urn, getResources().getString(R.string.pay_as_you_go_number_true)))
                    toastYellow(getString(R.string.pay_as_you_go) + " " + getString(R.string.payment) + " " + getString(R.string.customer) + " \n");
                else
                    openNewViewCustomerOrdersByIntent(urn, _clickedViewPosition);
            }
        }
    }

    //    Click for product
    private void secondClickOnWKLYORD(ScreenLine _clickedViewObject, int _clickedViewPosition) {
        Timber.d("secondClickOnWKLYORD");

        // Unlike the other click handlers, this one does not check or reset an active search.
        String urn = _clickedViewObject.getURN();
        if (urn != null && !urn.isEmpty()) {

            //  Control the "pay-as-you-go" situation
            if (isPayAsYouGo(urn, getResources().getString(R.string.pay_as_you_go_number_true))) {
                toastYellow(getString(R.string.pay_as_you_go) + " " + getString(R.string.payment) + " " + getString(R.string.customer) + " \n");
            } else {
                // Any exception here, for example from the line's cust or product lookup, is only
                // logged and no dialog is shown.
                try {
                    int productDecimalPlaces = getProductDecimalPlaces(String.valueOf(_clickedViewObject.getIdent()));
                    String accountName = _clickedViewObject.cust.getAccountName();

                    String productName = _clickedViewObject.getQuantity(dname) + " x " + _clickedViewObject.getText();
                    // The same quantity appears both inside the display name and as the numeric
                    // value passed to the dialog.
                    double productQuantity = _clickedViewObject.getQuantity(dname);

                    changeProductQuantityDialog(_clickedViewObject, dname, curDate, productDecimalPlaces, accountName, productName, productQuantity, _clickedViewPosition);

                } catch (Exception e) {
                    Timber.e("firstClickOnWKLYORD, Exception:\n %s", e.getLocalizedMessage());
                }
            }
        }
    }


    //    First Long Click functions
    private void firstLongClickOnDMSGEXC(ScreenLine _clickedViewObject, int _clickedViewPosition) {
        Timber.d("firstLongClickOnDMSGEXC");

        // A long click opens the semi-retail items screen for a result, unless a search has to be
        // reset first.
        String urn = _clickedViewObject.getURN();
        if (urn != null && !urn.isEmpty()) {

            if (isSearchEngineInUse(screenArray))
                resetSearchAndPerformClickAndScrollOnAnyCustomer(_clickedViewObject.getType(), urn, screenArray);

            else
                openViewSemiRetailItemsByIntentForResult(urn, _clickedViewPosition);
        }
    }

    private void firstLongClickOnDMSG(ScreenLine _clickedViewObject, int _clickedViewPosition) {
        Timber.d("firstLongClickOnDMSG");

        String urn = _clickedViewObject.getURN();
        if (urn != null && !urn.isEmpty()) {

            if (isSearchEngineInUse(screenArray))
                resetSearchAndPerformClickAndScrollOnAnyCustomer(_clickedViewObject.getType(), urn, screenArray);

            else
                openViewSemiRetailItemsByIntentForResult(urn, _clickedViewPosition);
        }
    }

    private void firstLongClickOnDEXC(ScreenLine _clickedViewObject, int _clickedViewPosition) {
        Timber.d("firstLongClickOnDEXC");

        String urn = _clickedViewObject.getURN();
        if (urn != null && !urn.isEmpty()) {

            if (isSearchEngineInUse(screenArray))
                resetSearchAndPerformClickAndScrollOnAnyCustomer(_clickedViewObject.getType(), urn, screenArray);

            else
                openViewSemiRetailItemsByIntentForResult(urn, _clickedViewPosition);
        }
    }

    private void firstLongClickOnCUST(ScreenLine _clickedViewObject, int _clickedViewPosition) {
        Timber.d("firstLongClickOnCUST");

        String urn = _clickedViewObject.getURN();
        if (urn != null && !urn.isEmpty()) {

            if (isSearchEngineInUse(screenArray))
                resetSearchAndPerformClickAndScrollOnAnyCustomer(_clickedViewObject.getType(), urn, screenArray);

            else
                openViewSemiRetailItemsByIntentForResult(urn, _clickedViewPosition);

        }
    }

    private void disableOrEnableButtons(boolean _isEnable) {
        Timber.d("disableOrEnableButtons");

        // Both option buttons and insertProduct are always switched together.
        binding.clRootViewDeliveriesMainLayout.rbOption1.setEnabled(_isEnable);
        binding.clRootViewDeliveriesMainLayout.rbOption2.setEnabled(_isEnable);
        binding.clRootViewDeliveriesMainLayout.insertProduct.setEnabled(_isEnable);
    }

    private void switchPlusMinusOrOptionCashButton(ScreenLine _clickedViewObject) {
        Timber.d("->");

        // A null line leaves the buttons unchanged.
        if (_clickedViewObject != null) {
            //  Weekly order (product) line
            if (_clickedViewObject.getType() == 8) {
                // Type 8 lines turn the two option buttons into minus and plus.
                binding.clRootViewDeliveriesMainLayout.rbOption1.setEnabled(true);
                binding.clRootViewDeliveriesMainLayout.rbOption1.setVisibility(View.VISIBLE);
                binding.clRootViewDeliveriesMainLayout.rbOption1.setText("-");

                binding.clRootViewDeliveriesMainLayout.rbOption2.setEnabled(true);
                binding.clRootViewDeliveriesMainLayout.rbOption2.setVisibility(View.VISIBLE);
                binding.clRootViewDeliveriesMainLayout.rbOption2.setText("+");
            } else {

                binding.clRootViewDeliveriesMainLayout.rbOption1.setEnabled(true);
                binding.clRootViewDeliveriesMainLayout.rbOption1.setVisibility(View.VISIBLE);
                binding.clRootViewDeliveriesMainLayout.rbOption1.setText(R.string.cash);

                // Runs after rbOption1 is enabled and labelled as cash, so nothing it sets on that
                // button is overwritten later in this method.
                cashButtonHHPayments();

                binding.clRootViewDeliveriesMainLayout.rbOption2.setEnabled(true);
                binding.clRootViewDeliveriesMainLayout.rbOption2.setVisibility(View.VISIBLE);
                binding.clRootViewDeliveriesMainLayout.rbOption2.setText(R.string.options);
            }
        }
    }

    //   When click on customer get the row (object) position in the adapter/recyclerView
    private int getCustomerObjectPositionInAdapter(String _urn, int _type) {
        Timber.d("getCustomerObjectPositionInAdapter");

        // Returns the index of the first line whose URN matches case-insensitively and whose type
        // equals _type; -1 for an empty URN, a missing adapter, an empty list or no match.
        if (_urn != null && !_urn.isEmpty()) {
            if (viewDeliveriesRvListAdapter != null) {
                // The copy is shallow: the index is valid for the adapter's current list and the
                // ScreenLine objects are the adapter's own.
                ArrayList<ScreenLine> screenArray = new ArrayList<>(viewDeliveriesRvListAdapter.getCurrentList());
                if (!screenArray.isEmpty()) {
                    for (int i = 0; i < screenArray.size(); i++) {
                        ScreenLine s = screenArray.get(i);
                        Timber.d("getCustomerObjectPositionInAdapter-> current screen line");

                        if (s.getURN() != null && !s.getURN().isEmpty()) {
                            Timber.d("getCustomerObjectPositionInAdapter-> the object has urn");

                            if (s.getURN().equalsIgnoreCase(_urn)) {
                                Timber.d("getCustomerObjectPositionInAdapter-> urn that match");

                                if (s.getType() == _type) {
                                    Timber.d("getCustomerObjectPositionInAdapter-> delivery details found");
                                    return i;
                                }
                            }
                        }
                    }
                }
            }
        }
        return -1;
    }

    //   Get the position of the customer's product row in the ArrayList
    private int getCustomerProductObjectPositionInScreenLineArrayList(ArrayList<ScreenLine> screenArray, String _urn, int _type, int productCode) {
        Timber.d("->");

        // Searches the given list, not the adapter; a line must match URN (case-insensitive), type
        // and product id, and the first such line wins. -1 if none.
        if (_urn != null && !_urn.isEmpty()) {
            if (screenArray != null && !screenArray.isEmpty()) {
                for (int i = 0; i < screenArray.size(); i++) {
                    ScreenLine s = screenArray.get(i);
                    Timber.d("-> current screen line");

                    if (s.getURN() != null && !s.getURN().isEmpty()) {
                        Timber.d("-> the object has urn");

                        if (s.getURN().equalsIgnoreCase(_urn)) {
                            Timber.d("-> urn that match");

                            if (s.getType() == _type) {
                                // Every line that matches URN and type must carry a weekly order
                                // product, since its id is read without a null check; the id is
                                // compared as an int.
                                if (s.getProd_wo().getProductId().intValue() == productCode) {
                                    Timber.d("-> product found, return their index in the array list");
                                    return i;
                                }
                            }
                        }
                    }
                }
            }
        }
        return -1;
    }

    private boolean setCustomerObjectTextInAdapter(String _urn, int _type, String _text) {
        Timber.d("setCustomerObjectTextInAdapter");

        // Changes the text of the first line matching URN and type and returns true; false if no
        // line matches.
        if (_urn != null && !_urn.isEmpty()) {
            if (viewDeliveriesRvListAdapter != null) {
                ArrayList<ScreenLine> screenArray = new ArrayList<>(viewDeliveriesRvListAdapter.getCurrentList());
                if (!screenArray.isEmpty()) {
                    for (int i = 0; i < screenArray.size(); i++) {
                        ScreenLine s = screenArray.get(i);
                        Timber.d("setCustomerObjectTextInAdapter-> current screen line");

                        if (s.getURN() != null && !s.getURN().isEmpty()) {
                            Timber.d("setCustomerObjectTextInAdapter-> the object has urn");

                            if (s.getURN().equalsIgnoreCase(_urn)) {
                                Timber.d("getCustomerObjectPositionInAdapter-> urn that match");

                                if (s.getType() == _type) {
                                    Timber.d("setCustomerObjectTextInAdapter-> delivery details found");
                                    // Because the list copy is shallow, this changes the
                                    // ScreenLine the adapter holds; no notify call is made here,
                                    // so the row shows the new text only when it is bound again.
                                    s.setText(_text);
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    //  Requests location updates
    private void requestLocationUpdates() {
        Timber.d("requestLocationUpdates");

        // locationViewModel must be set before this is called.
        locationViewModel.startLocationUpdates();
    }

    //  Find the position of the object in main list (adapter/recyclerView); 1 = first, 2 = last
    private int getObjectUrnFirstOrLastPositionInAdapter(String _urn, int _fistOrLast) {
        Timber.d("->");

        // _fistOrLast 1 returns at the first URN match; 2 scans the whole list and keeps the last;
        // any other value ends with -1. E.g. URN lines at 3, 4 and 7 give 3 for 1 and 7 for 2.
        if (_urn != null && !_urn.isEmpty()) {
            if (viewDeliveriesRvListAdapter != null) {
                ArrayList<ScreenLine> screenArray = new ArrayList<>(viewDeliveriesRvListAdapter.getCurrentList());
                if (!screenArray.isEmpty()) {
                    int resultPosition = -1;
                    for (int i = 0; i < screenArray.size(); i++) {
                        ScreenLine s = screenArray.get(i);
                        Timber.d("getCustomerObjectLastPositionInAdapter-> current screen line");

                        if (s.getURN() != null && !s.getURN().isEmpty()) {
                            Timber.d("getCustomerObjectLastPositionInAdapter-> the object has urn");

                            if (s.getURN().equalsIgnoreCase(_urn)) {

                                //  Search For The First Position
                                if (_fistOrLast == 1) {
                                    return i;
                                }

                                //  Search For The Last Position
                                if (_fistOrLast == 2) {

                                    resultPosition = i;
                                }
                            }
                        }
                    }
                    return resultPosition;
                }
            }
        }
        return -1;
    }

    private void openNewViewCustomerOrdersByIntent(String _urn, int _clickedViewPosition) {
        Timber.d("openNewViewCustomerOrdersByIntent");

        // Nothing is opened for a null or empty URN.
        if (_urn != null && !_urn.isEmpty()) {

            // The incoming extras are copied first, so the putExtra calls below replace any
            // forwarded value under the same key.
            Bundle extras = getIntent().getExtras();
            final Intent intent = new Intent(this, ViewCustomerOrders.class);
            if (extras != null)
                intent.putExtras(extras);

            intent.putExtra("URN", _urn);
            intent.putExtra("WKEND_DATE", weekEndDate);
            intent.putExtra("CURDATE", ddWeek.getToday());
            intent.putExtra("DLY_PRCSSNG", dailyProcessing);
            intent.putExtra("SELECTED_LINE_POSITION_1", _clickedViewPosition);
            intent.putExtra("FROM_SCREEN_1", TAG);

            // finish() only schedules this activity's destruction, so startActivity still runs;
            // this screen is not left on the back stack, which is why the line position and
            // FROM_SCREEN_1 are passed on.
            ViewDeliveries.this.finish();
            startActivity(intent);
        }
    }




    /* Intent Helpers */

    private void openNewPaymentScreenByIntent(String urn, Date wk_end_date, Date cur_date, boolean dly_prcssng,
                                              boolean cash_crrnt, String fromScreen, int selectedScreenLinePosition) {
        Timber.d("openNewPaymentScreenByIntent");
        // If any argument is missing, nothing happens and this screen stays open.
        if (urn != null && !urn.isEmpty()
                && wk_end_date != null
                && cur_date != null
                && fromScreen != null
                && !fromScreen.isEmpty()) {
            Intent aIntent;
            aIntent = new Intent(this, MakePayment.class);
            aIntent.putExtra("URN", urn);
            aIntent.putExtra("WKEND_DATE", wk_end_date);
            aIntent.putExtra("CURDATE", cur_date);
            aIntent.putExtra("DLY_PRCSSNG", dly_prcssng);
            aIntent.putExtra("CASH_CRRNT", cash_crrnt);
            aIntent.putExtra("FROM_SCREEN_1", fromScreen);
            aIntent.putExtra("SELECTED_LINE_POSITION_1", selectedScreenLinePosition);
            // finish() runs before the new screen starts, so this screen leaves the back stack.
            // The target gets the line position so it can restore it when it returns here.
            finish();
            startActivity(aIntent);
        }
    }

    /**
     * There are no input checks, so this screen always finishes and the new one starts even with a
     * null or empty urn.
     */
    private void openNewDeliveryDropListsByIntent(String urn, String scrName, Integer selectedScreenLinePosition, String fromScreen) {
        Timber.d("\nopenNewDeliveryDropListsByIntent");
        Intent aIntent;
        aIntent = new Intent(this, DeliveryDropLists.class);
        aIntent.putExtra("URN", urn);
        aIntent.putExtra("URN2", scrName);
        aIntent.putExtra("SELECTED_LINE_POSITION_1", selectedScreenLinePosition);
        aIntent.putExtra("FROM_SCREEN_1", fromScreen);
        finish();
        startActivity(aIntent);
    }

    private void openDeliveryNoteScreenByIntent(String urn, int type, String fromScreen, int selectedScreenLinePosition) {
        Timber.d("openDeliveryNoteScreenByIntent");
        if (urn != null && !urn.isEmpty()
                && fromScreen != null
                && fromScreen != null) {

            Intent aIntent;
            aIntent = new Intent(this, ViewDeliveryNote.class);
            aIntent.putExtra("URN", urn);
            aIntent.putExtra("TYPE", type);
            aIntent.putExtra("FROM_SCREEN_1", fromScreen);
            aIntent.putExtra("SELECTED_LINE_POSITION_1", selectedScreenLinePosition);
            // No finish() here, so this screen stays underneath and is shown again when the
            // delivery note closes.
            startActivity(aIntent);
        }
    }

    private void openNewRoundsBookScreenAgainByIntent(int selectedScreenLinePosition) {
        Timber.d("openNewRoundsBookScreenAgainByIntent");
        Intent aIntent;
        // Restart this screen with its own intent, keeping the selected line position
        aIntent = getIntent();
        aIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        aIntent.putExtra("SELECTED_LINE_POSITION_1", selectedScreenLinePosition);
        finish();
        startActivity(aIntent);
    }

    private void openAppSettingsScreenByIntent() {
        Timber.d("openAppSettingsScreenByIntent");
        Intent aIntent1;
        aIntent1 = new Intent();
        aIntent1.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri aUri;
        // The "package" URI points the settings page at this app's own details.
        aUri = Uri.fromParts("package", getPackageName(), null);
        aIntent1.setData(aUri);

        startActivity(aIntent1);
    }

    private void openViewSemiRetailItemsByIntentForResult(String urn, int selectedScreenLinePosition) {
        Timber.d("openViewSemiRetailItemsByIntentForResult");
        // Opens only for customers for which isCustomerTypeId(urn, 2) holds; otherwise the call
        // does nothing.
        if (urn != null && !urn.isEmpty() && isCustomerTypeId(urn, 2)) {
            Intent srcIntent;
            srcIntent = getIntent();
            Bundle extras;
            extras = srcIntent.getExtras();

            Intent dstIntent;
            dstIntent = new Intent(this, ViewSemiRetailItems.class);
            // All extras this screen was started with are copied first. URN, position and
            // FROM_SCREEN_1 are written afterwards, so they override any copies with the same key.
            if (extras != null) {
                dstIntent.putExtras(extras);
            }
            dstIntent.putExtra("URN", urn);
            dstIntent.putExtra("SELECTED_LINE_POSITION_1", selectedScreenLinePosition);
            dstIntent.putExtra("FROM_SCREEN_1", TAG);
            startActivityForResult(dstIntent, SEMI_RETAIL_ITEMS);
        }
    }

    private void openProductGroupScreenByIntentForResult(String urn, String dName, String updateTable, int selectedScreenLinePosition) {
        Timber.d("openProductGroupScreenByIntentForResult");
        if (urn != null && !urn.isEmpty()
                && updateTable != null && !updateTable.isEmpty()
                && dName != null && !dName.isEmpty()) {
            Intent dstIntent;
            dstIntent = new Intent(this, ProductGroupActivity.class);
            dstIntent.putExtra("URN", urn);
            // FROM_SCREEN_1 carries the update table name here, not a screen name.
            dstIntent.putExtra("FROM_SCREEN_1", updateTable);
            dstIntent.putExtra("SELECTED_LINE_POSITION_1", selectedScreenLinePosition);
            dstIntent.putExtra("DNAME", dName);
            startActivityForResult(dstIntent, ADD_PRODUCT);
        }
    }

    private void openChooseAccountScreenByIntentForResult(int activityResultCodeFlags) {
        Timber.d("openChooseAccountScreenByIntentForResult");
        Intent intent;
        // The chooser lists only accounts of type "com.google". The result comes back under the
        // request code the caller supplies.
        intent = AccountManager.newChooseAccountIntent(null, null,
                new String[]{"com.google"},
                false, null, null, null, null);
        startActivityForResult(intent, activityResultCodeFlags);
    }

    private void openHolidayOrNtfnScreenByIntentForResult(String urn, boolean isNtfn, Date wk_end_date, Date cur_date, int type,
                                                          String fromScreen, int selectedScreenLinePosition) {
        Timber.d("openHolidayOrNtfnScreenByIntentForResult");
        if (urn != null && !urn.isEmpty()
                && wk_end_date != null
                && cur_date != null
                && fromScreen != null
                && !fromScreen.isEmpty()) {
            Intent aIntent;
            aIntent = new Intent(this, ViewCustomerHolidayNTFN.class);
            aIntent.putExtra("URN", urn);
            aIntent.putExtra("IS_NTFN", isNtfn);
            aIntent.putExtra("WKEND_DATE", wk_end_date);
            aIntent.putExtra("CURDATE", cur_date);
            aIntent.putExtra("TYPE", type);
            aIntent.putExtra("FROM_SCREEN_1", fromScreen);
            aIntent.putExtra("SELECTED_LINE_POSITION_1", selectedScreenLinePosition);
            startActivityForResult(aIntent, ConstantCustomer.ADD_HOLIDAY);
        }
    }

    /* Driver Message Dialog Fragment Helpers */

    private void manageToOpenDriverMessageDialogFragment(String urn, Date cur_date) {
        Timber.d("manageToOpenDriverMessageDialogFragment");
        if (urn != null && !urn.isEmpty() && cur_date != null) {

            int countDriverMessage;
            countDriverMessage = DriverMessage.countDriverMessagesPerCustomer(urn, cur_date, 0);
            if (countDriverMessage > 0) {
                // These values carry over from one message to the next when a lookup fails
                long driver_message_record_id;
                driver_message_record_id = -1;
                boolean approved, is_approved;
                is_approved = false;
                approved = true;
                for (int i = 0; i < countDriverMessage; i++) {
                    String driverMessage_message;
                    driverMessage_message = DriverMessage.getCustomerDriverMessage(urn, cur_date, 1, i, 0);

                    try {
                        // Only the exact texts "No"/"Yes" (ignoring case) change the flag; any
                        // other text keeps the previous message's value. A null lookup throws
                        // here, and the rest of this block is skipped, so is_approved also keeps
                        // its previous value.
                        if (Objects.requireNonNull(DriverMessage.getCustomerDriverMessage(urn, cur_date, 2, i, 0)).equalsIgnoreCase("No")) {
                            approved = false;
                        }
                        if (Objects.requireNonNull(DriverMessage.getCustomerDriverMessage(urn, cur_date, 2, i, 0)).equalsIgnoreCase("Yes")) {
                            approved = true;
                        }
                        if (Objects.requireNonNull(DriverMessage.getCustomerDriverMessage(urn, cur_date, 6, i, 0)).equalsIgnoreCase("true")) {
                            is_approved = true;
                        }
                        if (Objects.requireNonNull(DriverMessage.getCustomerDriverMessage(urn, cur_date, 6, i, 0)).equalsIgnoreCase("false")) {
                            is_approved = false;
                        }
                    } catch (Exception e) {
                        Timber.e("manageToOpenDriverMessageDialogFragment-> get approved and acknowledgement boolean value, Exception:\n %s", e.getLocalizedMessage());
                    }

                    try {
                        // A null or non-numeric value throws, and -1 is used instead.
                        driver_message_record_id = Long.valueOf(Objects.requireNonNull(DriverMessage.getCustomerDriverMessage(urn, cur_date, 8, i, 0)));
                    } catch (Exception e) {
                        Timber.e("manageToOpenDriverMessageDialogFragment-> get driver message record id, Exception:\n %s", e.getLocalizedMessage());
                        driver_message_record_id = -1;
                    }
                    ScreenLine aScreenLine;
                    aScreenLine = new ScreenLine();
                    aScreenLine.add(driver_message_record_id);
                    aScreenLine.setUrn(urn);
                    aScreenLine.setBoolean1(is_approved);
                    aScreenLine.setBoolean2(approved);
                    ArrayList<ScreenLine> aScreenLineArrayList;
                    aScreenLineArrayList = new ArrayList<>();
                    aScreenLineArrayList.add(aScreenLine);

                    // One dialog is opened per message, each given its own one-line list and its
                    // index i. This differs from delivery exceptions, which are all gathered into
                    // a single dialog.
                    showDriverMessagesDialogFragment("Message to confirm", driverMessage_message, is_approved, approved, i,
                            aScreenLineArrayList);
                }
            }
        }
    }

    /* Delivery Exception Dialog Fragment Helpers */

    private void manageToOpenDeliveryExceptionDialogFragment(String urn, Date cur_date) {
        Timber.d("manageToOpenDriverMessageDialogFragment");
        if (urn != null && !urn.isEmpty() && cur_date != null) {

            int countDeliveryMessage;
            // Last argument 1 counts delivery exception messages; the driver message helper passes
            // 0.
            countDeliveryMessage = DriverMessage.countDriverMessagesPerCustomer(urn, cur_date, 1);
            if (countDeliveryMessage > 0) {
                // These two lists are filled in step, so message k and the record id in screen
                // line k always describe the same message.
                ArrayList<ScreenLine> aScreenLineArrayList;
                aScreenLineArrayList = new ArrayList<>();
                ArrayList<String> aDeliveryMessageArrayList;
                aDeliveryMessageArrayList = new ArrayList<>();
                for (int i = 0; i < countDeliveryMessage; i++) {
                    //Delivery message
                    String deliveryExceptionMessage;
                    deliveryExceptionMessage = DriverMessage.getCustomerDriverMessage(urn, cur_date, 1, i, 1);

                    //Delivery message record id
                    long deliveryExceptionMessageRecordId;
                    // The id is reset to -1 for every message, so a failed lookup gives -1 rather
                    // than the previous message's id.
                    deliveryExceptionMessageRecordId = -1;
                    try {
                        deliveryExceptionMessageRecordId = Long.valueOf(Objects.requireNonNull(DriverMessage.getCustomerDriverMessage(urn, cur_date, 8, i, 1)));
                    } catch (Exception e) {
                        Timber.e("manageToOpenDriverMessageDialogFragment-> driver message exception record id Exception: \n" + e.getLocalizedMessage());
                    }

                    ScreenLine aScreenLine;
                    aScreenLine = new ScreenLine();
                    aScreenLine.add(deliveryExceptionMessageRecordId);
                    aScreenLineArrayList.add(aScreenLine);
                    aDeliveryMessageArrayList.add(deliveryExceptionMessage);
                }
                // All delivery exceptions are shown together in one dialog, with the record ids in
                // the matching order.
                multipurposeDialogFragment("Delivery Exception",
                        "Delivery Exception List",
                        "showDriverMessagesDialogFragment",
                        aDeliveryMessageArrayList,
                        4,
                        aScreenLineArrayList);
            }
        }
    }

    /* Directions Text Helpers */

    private void manageDirectionsTextBackClick() {
        Timber.d("\nmanageDirectionsTextBackClick");
        try {
            // Back returns the view flipper to its first child.
            binding.clRootTextDirections.btnBackDirectionsText.setOnClickListener(v -> {
                setViewFlipperAnimation();
                setViewFlipperDisplay(0);
            });

        } catch (Exception e) {
            Timber.e("\nmanageDirectionsTextBackClick\nException:\n %s", e.getLocalizedMessage());
        }
    }

    /* Visual Delivery Indicator Helpers */

    private void insertVisualDeliveryIndicatorTransaction(int adapterPosition, ArrayList<ScreenLine> aScreenLineArrayList, String screen) {
        Timber.d("insertVisualDeliveryIndicatorTransaction");
        if (aScreenLineArrayList != null && !aScreenLineArrayList.isEmpty()
                && screen != null && !screen.isEmpty()) {
            try {
                // The whole transaction is written only when this system parameter check passes.
                if (SystemParameterHelper.systemParameterExist(getString(R.string.system_parameter_hh_delivery_indicator_transactions),
                        "Yes", "No")) {
                    if (isItScreenArrayTypeOfAnyCustomer(adapterPosition, aScreenLineArrayList)) {
                        String customerUrn;
                        customerUrn = getUrnFromScreenLineList(adapterPosition, aScreenLineArrayList);
                        if (customerUrn != null && !customerUrn.isEmpty()) {
                            String cur_date;
                            cur_date = SystemParameterHelper.getSystemParameterCurrentDeliveryDateFormatted();
                            Integer tran_id;
                            // The id is read before the insert and advanced to tran_id + 1 only
                            // when the insert succeeds, so a failed insert leaves the same id for
                            // the next attempt. A null value fails on unboxing and is caught
                            // below.
                            tran_id = HHTransaction.getMaxTranId();

                            requestLocationUpdates();
                            getLatestPositionByOneTimeObserver();
                            Timber.d("insertVisualDeliveryIndicatorTransaction-> latitude and longitude");

                            String additional;
                            additional = null;
                            // additional stays null unless both coordinate fields hold non-empty
                            // text at this point. The insert still goes ahead without coordinates.
                            if (latitude != null && !latitude.isEmpty()
                                    && longitude != null && !longitude.isEmpty()) {
                                additional = getFormattedAdditionalWithLatitudeAndLongitude(latitude, longitude);
                                Timber.d("insertVisualDeliveryIndicatorTransaction-> additional formatted");

                            }

                            boolean vDITransactionInserted;
                            vDITransactionInserted = viewModel.insertNewVisualDeliveryIndicatorTransactionVD(tran_id, screen, customerUrn, cur_date, additional);
                            if (vDITransactionInserted) {
                                long vDTransactionROWID;
                                // Reached only after a successful insert, so a failed insert
                                // triggers nothing and leaves the transaction id unchanged.
                                vDTransactionROWID = viewModel.getLastHHTransactionROWIDVD();
                                HHTransaction.triggeredTransactionNow(39, vDTransactionROWID);
                                HHTransaction.setMaxTranId(tran_id + 1);
                            }
                            Timber.d("insertVisualDeliveryIndicatorTransaction-> position: %s", adapterPosition);
                        }
                    }
                }
            } catch (Exception e) {
                Timber.e("insertVisualDeliveryIndicatorTransaction-> Exception: %s", e.getLocalizedMessage());
            }
        }
    }

    /**
     * Marks every customer line from index 0 through adapterPosition inclusive as delivered. Only
     * lines whose state actually changes are redrawn. Any exception ends the loop, and lines
     * already changed keep their new state.
     */
    private void updateScreenLineRadioButtonStatesAboveOrSame(int adapterPosition, ArrayList<ScreenLine> aScreenLineArrayList) {
        Timber.d("updateScreenLineRadioButtonStatesAboveOrSame");
        if (aScreenLineArrayList != null && !aScreenLineArrayList.isEmpty()) {
            try {
                for (int i = 0; i <= adapterPosition; i++) {
                    if (isItScreenArrayTypeOfAnyCustomer(i, aScreenLineArrayList)) {
                        if (!aScreenLineArrayList.get(i).isItemIsDeliveredRadioButton()) {

                            aScreenLineArrayList.get(i).setItemIsDeliveredRadioButton(true);
                            notifyAdapterItemChangedInTheView(i);
                        }
                    }
                }
            } catch (Exception e) {
                Timber.e("updateScreenLineRadioButtonStatesAboveOrSame-> Exception: %s", e.getLocalizedMessage());
            }
        }
    }

    /**
     * Clears the delivered state of every customer line after adapterPosition. Used together with
     * the "above or same" update, lines up to the tapped one read as delivered and lines after it
     * read as not delivered.
     */
    private void updateScreenLineRadioButtonStatesUnder(int adapterPosition, ArrayList<ScreenLine> aScreenLineArrayList) {
        Timber.d("updateScreenLineRadioButtonStatesUnder");
        if (aScreenLineArrayList != null && !aScreenLineArrayList.isEmpty()) {
            try {
                int last_index;
                last_index = aScreenLineArrayList.size() - 1;
                // Starts after adapterPosition, so the tapped line itself is never cleared here.
                // When it is the last line, the loop does not run.
                for (int i = adapterPosition + 1; i <= last_index; i++) {
                    if (isItScreenArrayTypeOfAnyCustomer(i, aScreenLineArrayList)) {
                        if (aScreenLineArrayList.get(i).isItemIsDeliveredRadioButton()) {

                            aScreenLineArrayList.get(i).setItemIsDeliveredRadioButton(false);
                            notifyAdapterItemChangedInTheView(i);
                        }
                    }
                }
            } catch (Exception e) {
                Timber.e("updateScreenLineRadioButtonStatesUnder-> Exception: %s", e.getLocalizedMessage());
            }
        }
    }

    /**
     * Clears only the given line and redraws it even if it was already clear. Non-customer lines
     * are left alone.
     */
    private void updateScreenLineRadioButtonStateToZero(int adapterPosition, ArrayList<ScreenLine> aScreenLineArrayList) {
        Timber.d("updateScreenLineRadioButtonStateToZero");
        if (aScreenLineArrayList != null && !aScreenLineArrayList.isEmpty()) {
            try {
                if (isItScreenArrayTypeOfAnyCustomer(adapterPosition, aScreenLineArrayList)) {
                    aScreenLineArrayList.get(adapterPosition).setItemIsDeliveredRadioButton(false);
                    notifyAdapterItemChangedInTheView(adapterPosition);
                    Timber.d("updateScreenLineRadioButtonStateToZero-> position: %s", adapterPosition);
                }
            } catch (Exception e) {
                Timber.e("updateScreenLineRadioButtonStateToZero-> Exception: %s", e.getLocalizedMessage());
            }
        }
    }

    /**
     * Stores state 1 for every customer line up to and including adapterPosition. Unlike the
     * screen-line version, it writes each line whatever its current state.
     */
    private void updateVisualDeliveryIndicatorRadioButtonStatesAboveOrSame(int adapterPosition, ArrayList<ScreenLine> aScreenLineArrayList) {
        Timber.d("updateVisualDeliveryIndicatorRadioButtonStatesAboveOrSame");
        if (aScreenLineArrayList != null && !aScreenLineArrayList.isEmpty()) {
            try {
                for (int i = 0; i <= adapterPosition; i++) {
                    if (isItScreenArrayTypeOfAnyCustomer(i, aScreenLineArrayList)) {

                        String urn;
                        urn = getUrnFromScreenLineList(i, aScreenLineArrayList);
                        if (urn != null && !urn.isEmpty()) {

                            viewModel.updateVisualDeliveryIndicatorRadioButtonStateVD(urn, 1);
                            Timber.d("updateVisualDeliveryIndicatorRadioButtonStatesAboveOrSame-> position: %s", i);
                        }
                    }
                }
            } catch (Exception e) {
                Timber.e("updateVisualDeliveryIndicatorRadioButtonStatesAboveOrSame-> Exception: %s", e.getLocalizedMessage());
            }
        }
    }

    /**
     * Unlike the sibling updates, this has no try/catch, so exceptions reach the caller.
     */
    private void updateVisualDeliveryIndicatorRadioButtonInsertedTimeStamp(int adapterPosition, ArrayList<ScreenLine> aScreenLineArrayList) {
        Timber.d("updateVisualDeliveryIndicatorRadioButtonInsertedTimeStamp");
        if (aScreenLineArrayList != null && !aScreenLineArrayList.isEmpty()) {
            if (isItScreenArrayTypeOfAnyCustomer(adapterPosition, aScreenLineArrayList)) {

                String urn;
                urn = getUrnFromScreenLineList(adapterPosition, aScreenLineArrayList);
                if (urn != null && !urn.isEmpty()) {

                    viewModel.updateVisualDeliveryIndicatorRadioButtonInsertedTimeStampVD(urn);
                    Timber.d("updateVisualDeliveryIndicatorRadioButtonInsertedTimeStamp-> position: %s", adapterPosition);
                }
            }
        }
    }

    /**
     * Stores state 0 for every customer line after adapterPosition. This mirrors
     * updateScreenLineRadioButtonStatesUnder for the stored values.
     */
    private void updateVisualDeliveryIndicatorRadioButtonStatesUnder(int adapterPosition, ArrayList<ScreenLine> aScreenLineArrayList) {
        Timber.d("updateVisualDeliveryIndicatorRadioButtonStatesUnder");
        if (aScreenLineArrayList != null && !aScreenLineArrayList.isEmpty()) {
            try {
                int last_index;
                last_index = aScreenLineArrayList.size() - 1;
                for (int i = adapterPosition + 1; i <= last_index; i++) {
                    if (isItScreenArrayTypeOfAnyCustomer(i, aScreenLineArrayList)) {

                        String urn;
                        urn = getUrnFromScreenLineList(i, aScreenLineArrayList);
                        if (urn != null && !urn.isEmpty()) {
                            viewModel.updateVisualDeliveryIndicatorRadioButtonStateVD(urn, 0);
                            Timber.d("updateScreenLineRadioButtonStatesUnder-> position: %s", i);
                        }
                    }
                }
            } catch (Exception e) {
                Timber.e("updateVisualDeliveryIndicatorRadioButtonStatesUnder-> Exception: %s", e.getLocalizedMessage());
            }
        }
    }

    /**
     * Stores state 0 for the single line at adapterPosition, and only when it is a customer line
     * with a non-empty urn.
     */
    private void updateVisualDeliveryIndicatorRadioButtonStatesToZero(int adapterPosition, ArrayList<ScreenLine> aScreenLineArrayList) {
        Timber.d("updateVisualDeliveryIndicatorRadioButtonStatesToZero");
        if (aScreenLineArrayList != null && !aScreenLineArrayList.isEmpty()) {
            try {
                if (isItScreenArrayTypeOfAnyCustomer(adapterPosition, aScreenLineArrayList)) {

                    String urn;
                    urn = getUrnFromScreenLineList(adapterPosition, aScreenLineArrayList);
                    if (urn != null && !urn.isEmpty()) {

                        viewModel.updateVisualDeliveryIndicatorRadioButtonStateVD(urn, 0);
                        Timber.d("updateVisualDeliveryIndicatorRadioButtonStatesToZero-> position: %s", adapterPosition);
                    }
                }
            } catch (Exception e) {
                Timber.e("updateVisualDeliveryIndicatorRadioButtonStatesToZero-> Exception: %s", e.getLocalizedMessage());
            }
        }
    }

    /**
     * Sets the delivered checkbox on one customer line to the given value. Other line types are
     * ignored.
     */
    private void updateScreenLineCheckBoxState(int adapterPosition, ArrayList<ScreenLine> aScreenLineArrayList, boolean checked) {
        Timber.d("updateScreenLineCheckBoxState");
        if (aScreenLineArrayList != null && !aScreenLineArrayList.isEmpty()) {
            try {
                if (isItScreenArrayTypeOfAnyCustomer(adapterPosition, aScreenLineArrayList)) {
                    aScreenLineArrayList.get(adapterPosition).setItemIsDeliveredCheckBox(checked);
                    notifyAdapterItemChangedInTheView(adapterPosition);
                    Timber.d("updateScreenLineCheckBoxState-> position: %s", adapterPosition);
                }
            } catch (Exception e) {
                Timber.e("updateScreenLineCheckBoxState-> Exception: %s", e.getLocalizedMessage());
            }
        }
    }


    /**
     * Writes the check box state for a customer row as 1 for checked and 0 for unchecked, keyed by
     * the row's URN. Rows of other types, or rows with no URN, are skipped. Errors are logged and
     * not rethrown.
     */
    private void updateVisualDeliveryIndicatorCheckBoxState(int _position, ArrayList<ScreenLine> _screenArray,
                                                            boolean _state) {
        Timber.d("updateVisualDeliveryIndicatorCheckBoxState");
        if (_screenArray != null && _screenArray.isEmpty() == false){
            try {
                if ( isItScreenArrayTypeOfAnyCustomer(_position,_screenArray) == true ) {
                    ScreenLine line = _screenArray.get(_position);
                    if ( line != null && line.getURN() != null && line.getURN().isEmpty() == false ){
                        String urn = line.getURN();
                        if (_state == true)
                            viewModel.updateVisualDeliveryIndicatorCheckBoxStateVD(urn,1);
                        else
                            viewModel.updateVisualDeliveryIndicatorCheckBoxStateVD(urn,0);
                        Timber.d("updateVisualDeliveryIndicatorCheckBoxState-> position: %s",_position);
                    }
                    Timber.d("updateVisualDeliveryIndicatorCheckBoxState-> position: %s",_position);
                }
            } catch (Exception ex){
                Timber.e("updateVisualDeliveryIndicatorCheckBoxState-> Exception: %s",ex.getLocalizedMessage());
            }
        }
    }

    /**
     * Stores the current location against the URN of the customer row at this position.
     * Non-customer rows and rows without a URN are skipped, and nothing is sent to the view model
     * for them.
     */
    private void updateVisualDeliveryIndicatorLocation(int _position, ArrayList<ScreenLine> _screenArray) {
        Timber.d("updateVisualDeliveryIndicatorLocation");
        if (_screenArray != null && _screenArray.isEmpty() == false){
            try {
                if ( isItScreenArrayTypeOfAnyCustomer(_position,_screenArray) == true ) {
                    String urn = getUrnFromScreenLineList(_position,_screenArray);
                    if ( urn != null && urn.isEmpty() == false){
                        // The coordinates come from the latitude and longitude fields, which are
                        // read right after the update request. They can still hold the last known
                        // values rather than a fix from this request.
                        requestLocationUpdates();
                        getLatestPositionByOneTimeObserver();
                        String latitudeNumericFormat = null;
                        String longitudeNumericFormat = null;
                        try {
                            // Both coordinates must be present and numeric before either one is
                            // formatted. Otherwise both formatted values stay null.
                            if (latitude != null && latitude.isEmpty() == false &&
                                    longitude != null && longitude.isEmpty() == false &&
                                    NumberHelper.isStringNumeric(latitude) == true &&
                                    NumberHelper.isStringNumeric(longitude) == true){
                                latitudeNumericFormat = NumberHelper.formatNumberStringResult(false,6,latitude);
                                longitudeNumericFormat = NumberHelper.formatNumberStringResult(false,6,longitude);
                            }
                        } catch (Exception ex){
                            Timber.e("\nupdateVisualDeliveryIndicatorLocation-> get location, \nException: %s",
                                    ex.getLocalizedMessage());
                        }
                        // The view model method takes longitude before latitude. When either
                        // coordinate is missing or not numeric, both are passed as null, so a
                        // half-filled location is never stored.
                        viewModel.updateVisualDeliveryIndicatorLocationVD(urn, longitudeNumericFormat,
                                latitudeNumericFormat);
                        Timber.d("updateVisualDeliveryIndicatorLocation-> position: %s",_position);
                    }
                    Timber.d("updateVisualDeliveryIndicatorLocation-> position: %s",_position);
                }
            } catch (Exception ex){
                Timber.e("updateVisualDeliveryIndicatorLocation-> Exception: %s",ex.getLocalizedMessage());
            }
        }
    }

    /**
     * True only for line types 2, 5, 15 and 16. A null line or an index outside the list is caught
     * here and gives false, so callers can pass any position.
     */
    private boolean isItScreenArrayTypeOfAnyCustomer(int _position, ArrayList<ScreenLine> _screenArray) {
        Timber.d("isItScreenArrayTypeOfAnyCustomer");
        if (_screenArray != null && _screenArray.isEmpty() == false ){
            try {
                ScreenLine line = _screenArray.get(_position);
                // line types that represent a customer row
                switch(line.getType()) {
                    case 2:
                    case 5:
                    case 15:
                    case 16:
                        return true;
                }
            } catch (Exception ex){
                Timber.e("isItScreenArrayTypeOfAnyCustomer-> Exception: %s",ex.getLocalizedMessage());
            }
        }
        return false;
    }

    /**
     * Returns null for an empty list, an invalid index, a null line or an empty URN. A non-null
     * result is never empty.
     */
    private String getUrnFromScreenLineList(int _position, ArrayList<ScreenLine> _screenArray) {
        Timber.d("getUrnFromScreenLineList");
        if (_screenArray != null && _screenArray.isEmpty() == false ){
            try {
                ScreenLine line = _screenArray.get(_position);
                if ( line != null && line.getURN() != null && line.getURN().isEmpty() == false ){
                    return line.getURN();
                }
            } catch (Exception ex){
                Timber.e("getUrnFromScreenLineList-> Exception: %s",ex.getLocalizedMessage());
            }
        }
        return null;
    }

    private void setEnabledStateForPlusMinusButton(boolean _state) {

        // The pair is only toggled while the option buttons are labelled "-" and "+". When they
        // show other options, their enabled state is left as it is.
        if (binding.clRootViewDeliveriesMainLayout.rbOption1.getText().toString().equalsIgnoreCase("-") &&
                binding.clRootViewDeliveriesMainLayout.rbOption2.getText().toString().equalsIgnoreCase("+") ) {

            binding.clRootViewDeliveriesMainLayout.rbOption1.setEnabled(_state);
            binding.clRootViewDeliveriesMainLayout.rbOption2.setEnabled(_state);
            Timber.d("-> \nsetEnabledStateForPlusMinusButton: %s", _state);
        }

    }

    /**
     * Returns true only when the row was removed and the adapter was notified. An empty
     * screenArray or an empty adapter list leaves both untouched.
     */
    private boolean removeObjectFromView(int _position) {
        Timber.d("->");
        try {
            if (screenArray != null && screenArray.isEmpty() == false &&
                    viewDeliveriesRvListAdapter != null && viewDeliveriesRvListAdapter.getCurrentList().isEmpty() == false) {

                // -1 means no selected row. Any other index outside the list throws inside the
                // try, and the method returns false without changing anything.
                if ( _position != -1){

                    Timber.d("\nremoveObjectFromView-> , inputs \nbefore remove object: " +
                            "\n_position: " + _position + "\nscreen array list size: " +
                            screenArray.size() + "\nviewDeliveriesRvListAdapter list size: " +
                            viewDeliveriesRvListAdapter.getCurrentList().size());

                    // The backing list is changed before notifyItemRemoved, so the adapter sees
                    // the new size when it handles the removal.
                    screenArray.remove(_position);
                    viewDeliveriesRvListAdapter.notifyItemRemoved(_position);

                    Timber.d("\nremoveObjectFromView-> , inputs \nafter remove object: " +
                            "\n_position: " + _position + "\nscreen array list size: " +
                            screenArray.size() + "\nviewDeliveriesRvListAdapter list size: " +
                            viewDeliveriesRvListAdapter.getCurrentList().size());

                    return true;
                }

            }

        }catch ( Exception ex){

            Timber.e("removeObjectFromView, Exception:\n %s", ex.getLocalizedMessage());
        }
        return false;

    }

    /**
     * Removes the line only from screenArray and does not notify the adapter. The caller has to
     * send the matching adapter notification, or the list and the view drift apart.
     */
    private boolean removeObjectFromScreenLineArrayList(int _position) {
        Timber.d("->");
        try {
            if (screenArray != null && screenArray.isEmpty() == false) {

                if ( _position != -1){

                    Timber.d("\nremoveObjectFromScreenLineArrayList-> , inputs \nbefore remove object: " +
                            "\n_position: " + _position + "\nscreen array list size: " +
                            screenArray.size());

                    screenArray.remove(_position);

                    Timber.d("\nremoveObjectFromScreenLineArrayList-> , inputs \nafter remove object: " +
                            "\n_position: " + _position + "\nscreen array list size: " +
                            screenArray.size());

                    return true;
                }

            }

        }catch ( Exception ex){

            Timber.e("removeObjectFromScreenLineArrayList, Exception:\n %s", ex.getLocalizedMessage());
        }
        return false;

    }

    /**
     * Returns false when there is no adapter, its list is empty, or the position is -1. Otherwise
     * it asks for a rebind of that single row.
     */
    private boolean notifyAdapterItemChangedInTheView(int _position) {

        Timber.d("\nnotifyAdapterItemChangedInTheView");
        try {

            if (viewDeliveriesRvListAdapter != null &&
                    viewDeliveriesRvListAdapter.getCurrentList().isEmpty() == false &&
                    _position != -1) {

                viewDeliveriesRvListAdapter.notifyItemChanged(_position);
                return true;
            }

        }catch ( Exception ex){
            Timber.e("\nnotifyAdapterItemChangedInTheView\nException:\n %s", ex.getLocalizedMessage());
        }
        return false;

    }

    /**
     * An adapter whose current list is empty is not notified, so an insert into an empty list is
     * not reported through this method.
     */
    private boolean notifyAdapterItemWasInsertedToTheView(int _position) {

        Timber.d("\nnotifyAdapterItemWasInsertedToTheView");
        try {

            if (viewDeliveriesRvListAdapter != null &&
                    viewDeliveriesRvListAdapter.getCurrentList().isEmpty() == false &&
                    _position != -1) {

                viewDeliveriesRvListAdapter.notifyItemInserted(_position);
                return true;
            }

        }catch ( Exception ex){
            Timber.e("\nnotifyAdapterItemWasInsertedToTheView\nException:\n %s", ex.getLocalizedMessage());
        }
        return false;
    }

    /**
     * Gives 0 both when the adapter is missing and when reading its list fails, so 0 does not tell
     * an empty list apart from a missing adapter.
     */
    private int getAdapterDataSize() {

        if (viewDeliveriesRvListAdapter == null) {
            Timber.d("\ngetAdapterDataSize\nadapter is null return 0");
            return 0;
        }
        try {

            Timber.d("\ngetAdapterDataSize");
            return viewDeliveriesRvListAdapter.getCurrentList().size();

        } catch (Exception ex) {
            Timber.e("\ngetAdapterDataSize\nException: " + ex.getLocalizedMessage());
        }
        return 0;
    }

    /**
     * Rebinds every row, but only when the adapter exists and its current list is non-empty.
     * Returns false otherwise.
     */
    private boolean notifyAdapterThatAllChangedInTheView() {
        Timber.d("notifyAdapterThatAllChangedInTheView");
        try {

            if (viewDeliveriesRvListAdapter != null &&
                    viewDeliveriesRvListAdapter.getCurrentList().isEmpty() == false ) {
                viewDeliveriesRvListAdapter.notifyDataSetChanged();
                return true;
            }

        } catch (Exception ex) {
            Timber.e("notifyAdapterThatAllChangedInTheView, Exception:\n %s", ex.getLocalizedMessage());
        }
        return false;

    }

    /**
     * -1 is treated as no position and does nothing. Nothing is scrolled until the adapter exists
     * and has at least one item.
     */
    private void scrollToPosition(int _position) {
        Timber.d("scrollToSomePosition");
        if (NumberHelper.isObjectNull(_position) == false &&
                NumberHelper.isInputObjectInstanceOfExpected(_position,2) == true &&
                _position != -1) {
            if (viewDeliveriesRvListAdapter != null &&
                    binding != null) {
                int adapterItemsSize = viewDeliveriesRvListAdapter.getItemCount();
                if ( adapterItemsSize > 0 &&
                        (adapterItemsSize >= _position - 1) ) {
                    binding.clRootViewDeliveriesMainLayout.rv.scrollToPosition(_position);
                }
            }
        }
    }

    /**
     * The row to show comes from the launching intent under "SELECTED_LINE_POSITION_1". Without
     * that extra, the list keeps its current scroll position.
     */
    private void scrollToPositionUsingBundle() {
        Timber.d("scrollToPositionUsingBundle");
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            if (bd.containsKey("SELECTED_LINE_POSITION_1")){
                int _position = bd.getInt("SELECTED_LINE_POSITION_1");
                scrollToPosition(_position);
            }
        }
    }

    private void highlightSpecificPosition(int _position, ScreenLine _line) {

        Timber.d("scrollToSomePosition");
        if (NumberHelper.isObjectNull(_position) == false &&
                _line != null &&
                NumberHelper.isInputObjectInstanceOfExpected(_position,2) == true &&
                _position != -1) {

            if (viewDeliveriesRvListAdapter != null &&
                    binding != null) {

                int adapterItemsSize = viewDeliveriesRvListAdapter.getItemCount();

                if ( adapterItemsSize > 0 &&
                        (adapterItemsSize >= _position - 1) ) {

                    _line.getType();
                }
            }
        }

    }

    /**
     * Uses clickedViewObject as it is when the view model emits. That field must already hold the
     * tapped line before true is posted, and false is ignored.
     */
    private void activateButtonsByObserver() {

        viewModel.getClickOnAnyTypeOfCustomerOrWeeklyOrder().observe(this,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean value) {
                        Timber.d("-> \nonChanged, value: %s", value);
                        if (value) {
                            switchPlusMinusOrOptionCashButton(clickedViewObject);
                        }
                    }
                });

    }

    /**
     * true enables the "-" and "+" buttons and false disables them. The change only takes effect
     * while those buttons carry those labels.
     */
    private void updatingProductQtyStateByObserver(){

        viewModel.getUpdatingProductQtyState().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean _state) {

                if (_state == true){

                    Timber.d("-> \nupdatingProductQtyStateByObserver, onChanged, \nvalue true: %s", _state);
                    setEnabledStateForPlusMinusButton(true);

                } else {

                    Timber.d("-> \nupdatingProductQtyStateByObserver, onChanged, \nvalue false: %s", _state);
                    setEnabledStateForPlusMinusButton(false);
                }

            }
        });
    }

    /**
     * Status names are matched as strings from the enum's name(), so renaming a constant sends its
     * events to the default branch without a compile error. SUCCESS carries a numeric code read
     * through intValue(), while FAIL carries a string code, so the FAIL cases compare against "0",
     * "1", "2" and "3".
     */
    private void manageProductQuantityStateObserver() {
        viewModel.getManageProductQuantityState().observe(this,
                new Observer<ViewModelStatus>() {
                    @Override
                    public void onChanged(ViewModelStatus _viewModelStatus) {

                        if (_viewModelStatus instanceof ViewModelStatus.STARTED) {
                            ViewModelStatus.STARTED tmp = ((ViewModelStatus.STARTED) _viewModelStatus);
                            switch(tmp.getType().name()) {
                                case "VM_INSERT":
                                    break;
                                case "VM_UPDATE":
                                    if (tmp.getStared()) {
                                        Timber.d("->\nmanageProductQuantityStateObserver, onChanged,\nSTARTED, VM_UPDATE, true ");
                                    } else {
                                        Timber.d("->\nmanageProductQuantityStateObserver, onChanged,\nSTARTED,VM_UPDATE, false ");
                                    }
                                    break;
                                default:
                                    Timber.d("->\nmanageProductQuantityStateObserver, onChanged,\nSTARTED, ??? ");
                                    break;
                            }
                        } else if ( _viewModelStatus instanceof ViewModelStatus.SUCCESS) {
                            ViewModelStatus.SUCCESS tmp = ((ViewModelStatus.SUCCESS) _viewModelStatus);
                            switch(tmp.getType().name()) {
                                case "VM_INSERT":
                                    if (tmp.getSuccess().intValue() == 3) {
                                        Timber.d("->\nmanageProductQuantityStateObserver, onChanged,\nSUCCESS, VM_INSERT, 3 ");
                                    }
                                    Timber.d("->\nmanageProductQuantityStateObserver, onChanged,\nSUCCESS, VM_INSERT, ??? ");
                                    break;
                                case "VM_UPDATE":
                                    switch(tmp.getSuccess().intValue()) {
                                        case 1:
                                            Timber.d("->\nmanageProductQuantityStateObserver, onChanged,\nSUCCESS, VM_UPDATE, 1 ");
                                        case 2:
                                            Timber.d("->\nmanageProductQuantityStateObserver, onChanged,\nSUCCESS, VM_UPDATE, 2 ");
                                            break;
                                    }
                                    Timber.d("->\nmanageProductQuantityStateObserver, onChanged,\nSUCCESS, VM_UPDATE, ??? ");
                                    break;
                                default:
                                    Timber.d("->\nmanageProductQuantityStateObserver, onChanged,\nSUCCESS, ??? ");
                                    break;
                            }
                        } else if ( _viewModelStatus instanceof ViewModelStatus.FAIL) {
                            ViewModelStatus.FAIL tmp = ((ViewModelStatus.FAIL) _viewModelStatus);
                            switch(tmp.getType().name()) {
                                case "VM_INSERT":
                                    switch(tmp.getFail()) {
                                        case "3":
                                            Timber.d("->\nmanageProductQuantityStateObserver, onChanged,\nFAIL, VM_INSERT, 3 ");
                                            break;
                                    }
                                    Timber.d("->\nmanageProductQuantityStateObserver, onChanged,\nFAIL, VM_INSERT, ??? ");
                                    break;
                                case "VM_UPDATE":
                                    switch(tmp.getFail()) {
                                        case "0":
                                            Timber.d("->\nmanageProductQuantityStateObserver, onChanged,\nFAIL, VM_UPDATE, 0 ");
                                        case "1":
                                            Timber.d("->\nmanageProductQuantityStateObserver, onChanged,\nFAIL, VM_UPDATE, 1 ");
                                        case "2":
                                            Timber.d("->\nmanageProductQuantityStateObserver, onChanged,\nFAIL, VM_UPDATE, 1 ");
                                            break;
                                    }
                                    Timber.d("->\nmanageProductQuantityStateObserver, onChanged,\nFAIL, VM_UPDATE, ??? ");
                                    break;
                                default:
                                    Timber.d("->\nmanageProductQuantityStateObserver, onChanged,\nFAIL, ??? ");
                                    break;
                            }

                        } else if (_viewModelStatus instanceof ViewModelStatus.EXCEPTION) {
                            ViewModelStatus.EXCEPTION tmp = ((ViewModelStatus.EXCEPTION) _viewModelStatus);
                            tmp.getType().name();
                            tmp.getException();
                        } else {
                            Timber.d("->\nmanageProductQuantityStateObserver, onChanged,\n??? ");
                        }

                    }
                });
    }





    //------------------------------------------observers-----------------------------------------------

    private void manageDslWebApiStateByObserver() {
        viewModel.getManageDslWebApiState()
                .observe(this, new Observer<DslWebApiStatus>() {
                    @Override
                    public void onChanged(DslWebApiStatus dslWebApiState) {

                        // Dispatches on the concrete status subtype. The first matching instanceof
                        // wins, and an unknown subtype falls through to the last else.
                        if (dslWebApiState instanceof DslWebApiStatus.LOADING) {

                            DslWebApiStatus.LOADING responseLoading = (DslWebApiStatus.LOADING) dslWebApiState;
                            String whichType = responseLoading.getType().name();

                            Timber.d("->\nmanageDslWebApiStateByObserver, onChanged\nLOADING\nmessage: " +
                                    responseLoading.getLoadingBoolean());

                        } else if (dslWebApiState instanceof DslWebApiStatus.SUCCESS) {

                            DslWebApiStatus.SUCCESS responseSuccess = (DslWebApiStatus.SUCCESS) dslWebApiState;
                            String whichType = responseSuccess.getType().name();
                            DslWebApiMainResponseDataClass responseBodySuccess = responseSuccess.getSuccessBodyDslWebApiMainDataClass();

                            // A successful body is logged by its UUID only.
                            Timber.d("->\nmanageDslWebApiStateByObserver, onChanged\nSUCCESS\nbody response UUID : " +
                                    responseBodySuccess.getUuid());

                        } else if (dslWebApiState instanceof DslWebApiStatus.FAIL) {

                            DslWebApiStatus.FAIL responseFail = (DslWebApiStatus.FAIL) dslWebApiState;
                            String whichType = responseFail.getType().name();
                            DslWebApiMainResponseDataClass responseBodyFail = responseFail.getFailBodyDslWebApiMainDataClass();

                            Timber.d("->\nmanageDslWebApiStateByObserver, onChanged\nFAIL\nbody response UUID : " +
                                    responseBodyFail.getUuid() +
                                    "\nbody response code : " +
                                    responseBodyFail.getResponseCode() +
                                    "\nmessage : " +
                                    responseBodyFail.getResponseError().getMessage());

                        } else if (dslWebApiState instanceof DslWebApiStatus.ERROR) {

                            // ERROR and EXCEPTION carry only a text and are only logged.
                            DslWebApiStatus.ERROR responseError = (DslWebApiStatus.ERROR) dslWebApiState;
                            String whichType = responseError.getType().name();
                            String errorString = responseError.getErrorString();

                            Timber.d("->\nmanageDslWebApiStateByObserver, onChanged\nERROR\nmessage : " +
                                    errorString);

                        } else if (dslWebApiState instanceof DslWebApiStatus.EXCEPTION) {

                            DslWebApiStatus.EXCEPTION responseException = (DslWebApiStatus.EXCEPTION) dslWebApiState;
                            String whichType = responseException.getType().name();
                            String exceptionString = responseException.getExceptionString();

                            Timber.d("->\nmanageDslWebApiStateByObserver, onChanged\nEXCEPTION\nmessage : " +
                                    exceptionString);

                            exceptionString.contains("Unable to resolve host");

                        } else if (dslWebApiState instanceof DslWebApiStatus.SUCCESSSTRING) {

                            DslWebApiStatus.SUCCESSSTRING responseSuccessstring = (DslWebApiStatus.SUCCESSSTRING) dslWebApiState;
                            String whichType = responseSuccessstring.getType().name();
                            String message = responseSuccessstring.getSuccessString();

                            Timber.d("->\nmanageDslWebApiStateByObserver, onChanged\nSUCCESSSTRING\nmessage : " +
                                    message);


                            // Branches on the enum constant name of the status type. Both
                            // INTERNET_CHECK and any other type only log.
                            switch (whichType) {

                                case "INTERNET_CHECK":

                                    Timber.d("->\nmanageDslWebApiStateByObserver, onChanged\nSUCCESSSTRING, INTERNET_CHECK\nmessage : " +
                                            message);

                                    break;

                                default:

                                    Timber.d("->\nmanageDslWebApiStateByObserver, onChanged\nSUCCESSSTRING, default\nmessage : " +
                                            message);

                            }//end of switch on whichType


                        } else if (dslWebApiState instanceof DslWebApiStatus.FAILSTRING) {

                            DslWebApiStatus.FAILSTRING responseFailstring = (DslWebApiStatus.FAILSTRING) dslWebApiState;
                            String whichType = responseFailstring.getType().name();
                            String error = responseFailstring.getFailString();

                            Timber.d("->\nmanageDslWebApiStateByObserver, onChanged\nFAILSTRING\nmessage : " +
                                    error);

                            // Same routing as SUCCESSSTRING. Every branch only logs.
                            switch (whichType) {

                                case "INTERNET_CHECK":

                                    Timber.d("->\nmanageDslWebApiStateByObserver, onChanged\nFAILSTRING, INTERNET_CHECK\nmessage : " +
                                            error);

                                    break;

                                default:

                                    Timber.d("->\nmanageDslWebApiStateByObserver, onChanged\nFAILSTRING, default\nmessage : " +
                                            error);

                            }

                        } else {

                            Timber.d("->\nmanageDslWebApiStateByObserver, onChanged\nSOMETHING ELSE");

                        }

                    }
                });
    }

    //------------------------------------------viewDeliveriesFromArrayListToViewObserver-------------------------------------------
    private void viewDeliveriesFromArrayListToViewObserver() {

        // Appends each received row to the lists and notifies the adapter one insertion at a time,
        // then restores the scroll position.
        Timber.d("->");

        viewModel.getViewDeliveriesFromArrayListToView()
                .observe(this, new Observer<ArrayList<ScreenLine>>() {
                    @Override
                    public void onChanged(ArrayList<ScreenLine> scrR) {


                        try {

                            //take one by one the delivery that we have in the received array list
                            //and notify the adapter that the row was inserted
                            for (int position = 0; position < scrR.size(); position++) {

                                // Rows are added only when all three collections exist. Otherwise
                                // the row is skipped and logged, but the adapter notification
                                // below still runs.
                                if (screenArray != null && searchScreenArray != null &&
                                        searchHashMap != null) {

                                    screenArray.add(scrR.get(position));
                                    searchScreenArray.add(scrR.get(position));
                                    // Maps each urn to its index within the received list scrR,
                                    // not within screenArray. A repeated urn keeps the index of
                                    // its last occurrence.
                                    searchHashMap.put(scrR.get(position).getUrn(), position);

                                    Timber.d("\n" + "ArrayListToViewObserver" +
                                            "\nScreenArray for loop " +
                                            "\nobserver for loop position : " + position
                                            + "\nobserver array list size : " + scrR.size()
                                            + "\nscreen array list size : " + screenArray.size()
                                            + "\nsearch array list size : " + searchScreenArray.size()
                                            + "\nsearch hash map size : " + searchHashMap.size());


                                } else {

                                    Timber.e("\n" + "ArrayListToViewObserver" +
                                            "\nScreenArray for loop " +
                                            "\nobserver for loop position : " + position
                                            + "\nobserver array list size : " + scrR.size()
                                            + "\nscreen array list size : is null ");

                                }

                                if (viewDeliveriesRvListAdapter != null &&
                                        screenArray != null) {

                                    // Notifies with the index of the row just appended. For
                                    // example, after the first add to an empty list the size is 1,
                                    // so position 0 is inserted.
                                    notifyAdapterItemWasInsertedToTheView(screenArray.size() - 1);

                                    Timber.d("\n" + "ArrayListToViewObserver" +
                                            "\nScreenArray and Adapter for loop " +
                                            "\nobserver for loop position : " + position
                                            + "\nobserver array list size : " + scrR.size()
                                            + "\nscreen array list size : " + screenArray.size() + " \n" +
                                            "array list adapter size: " + viewDeliveriesRvListAdapter.
                                            getCurrentList().size()
                                    );

                                } else {

                                    Timber.e("\n" + "ArrayListToViewObserver" +
                                            "\nScreenArray and Adapter for loop " +
                                            "\nobserver for loop position : " + position
                                            + "\nobserver array list size : " + scrR.size()
                                            + "\nscreen array list size : is null or the adapter is null ");

                                }


                            }//end of for

                            // The progress dialog is dismissed only after the whole batch has been
                            // appended.
                            dismissProgressDialog();

                            //scroll to the position kept in the bundle
                            scrollToPositionUsingBundle();

                        } catch (Exception e) {

                            // Also dismissed on failure, so the progress dialog is not left on
                            // screen.
                            dismissProgressDialog();

                            Timber.e("\n" +
                                    "ArrayListToViewObserver" +
                                    "\nException: \n%s", e.getLocalizedMessage());

                        }

                    }
                });

    }

//-------------------------------------------------progressDialogIncrementByObserver-----------------------------------

    private void progressDialogIncrementByObserver() {

        Timber.d("->");

        // Each emitted value is passed straight to the progress dialog increment.
        viewModel.getProgressIncrement()
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer sentince) {

                        incrementProgressDialog(sentince);

                    }
                });

    }

    //--------------------------------------------getLatestPositionByOneTimeObserver----------------------------------------
    private void getLatestPositionByOneTimeObserver() {

        Timber.d("getLatestPositionByOneTimeObserver");

        // Declared final so the anonymous observer can remove itself from the same LiveData.
        final LiveData <LocationDetails> mLocationDetailsObservable = locationViewModel.getLocationLiveData();

        mLocationDetailsObservable
                .observe(this, new Observer<LocationDetails>() {
                    @Override
                    public void onChanged(LocationDetails locationDetails) {

                        if (locationDetails != null) {

                            latitude = locationDetails.getLatitude();
                            longitude = locationDetails.getLongitude();

                        }

                        // The observer removes itself after the first emission, so only one
                        // location is ever taken. A null emission also removes it, which leaves
                        // latitude and longitude null.
                        mLocationDetailsObservable.removeObserver(this);

                    }
                });

    }

    //-------------------------------------------manageShowDirectionsTextByObserver----------------------------------------

    private void manageShowDirectionsTextByObserver() {

        // A non-empty directions text replaces the list content and flips the view.
        viewModel.getManageShowDirectionsTextState()
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String directionsString) {

                        if (directionsString != null && !directionsString.isEmpty()) {

                            Timber.d("manageShowDirectionsTextByObserver\n" +
                                    "directions data exist");

                            ArrayList <String> directions = new ArrayList <>();

                            // The whole directions text goes in as a single entry at index 0.
                            directions.add(0, directionsString);

                            initListViewDirectionsText(directions);

                            setViewFlipperAnimation();
                            // Switches the flipper to child 1 after the animation has been set.
                            setViewFlipperDisplay(1);


                        } else {

                            Timber.d("manageShowDirectionsTextByObserver\n" +
                                    "directions data do not exist");

                            // A null or empty directions string shows "N/A" and leaves the current
                            // view as it is.
                            toastYellow("N/A");

                        }

                    }
                });


    }


    //-------------------------------------------showDeliveryDropListsConfirmationDialogByObserver----------------------------------------

    private void showDeliveryDropListsConfirmationDialogByObserver() {

        // A non-empty value holds the customer names shown in the drop list confirmation dialog.
        viewModel.getShowDeliveryDropListsConfirmationDialog()
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String dropListCustomerNames) {

                        // Null or empty customer names open no confirmation dialog.
                        if (dropListCustomerNames != null && !dropListCustomerNames.isEmpty()) {

                            // This tag string must match the case labels in the cancel and confirm
                            // observers. Otherwise the dialog buttons are ignored.
                            multipurposeDialogFragmentInstanceForDropListConfirm(multipurposeDialogFragmentViewModel,
                                    "multipurposeDialogFragmentInstanceForDropListConfirm",
                                    provideMultipurposeDialogFragmentArrayListArgumentsForDropListConfirm("multipurposeDialogFragmentInstanceForDropListConfirm",
                                            dropListCustomerNames),
                                    null);

                            Timber.d("showDeliveryDropListsConfirmationDialogByObserver\n" +
                                    "show confirm dialog for delivery drop lists");


                        }

                    }
                });
    }

    //-------------------------------------------showSnackBarWhenDropListUrnSelectedByObserver----------------------------------------

    private void showSnackBarWhenDropListUrnSelectedByObserver() {

        // Shows the drop list selection message over the root content view.
        viewModel.getDropListUrnSelectedSnackBarMessage()
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String messageString) {

                        // Null or empty messages show no snack bar.
                        if (messageString != null && !messageString.isEmpty()) {

                            Timber.d("showSnackBarWhenDropListUrnSelectedByObserver\n" +
                                    "exist");

                            SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content),
                                    messageString, 5000,
                                    "blue",
                                    "black",
                                    "medium",
                                    ViewDeliveries.this);


                        }

                    }
                });


    }

    //-------------------------------------------compareCustomerDeliveryOrderNoErrorMessageObserver----------------------------------------

    private void compareCustomerDeliveryOrderNoErrorMessageObserver() {

        // Handles a delivery order comparison error reported by the view model.
        viewModel.getCompareCustomerDeliveryOrderNoErrorMessage()
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {

                        // Only a non-empty message resets the selection and shows the error.
                        if (s != null && !s.isEmpty()) {

                            //reset the drop list selection before showing the error
                            viewModel.setDropListButtonSelectedStateVD(false);

                            // Clears both drop list slots, 1 and 2, so no half-made selection
                            // survives the error.
                            viewModel.setDropListUrnAndCustomerNameVD("", 1);
                            viewModel.setDropListUrnAndCustomerNameVD("", 2);

                            SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content),
                                    s, 5000,
                                    "red",
                                    "white",
                                    "medium",
                                    ViewDeliveries.this);

                            // Clears the message after it is shown. LiveData replays its last
                            // value to a new observer, and the empty check above then ignores it,
                            // so the error does not show again.
                            viewModel.setCompareCustomerDeliveryOrderNoErrorMessageVD("");

                        }

                    }
                });

    }

/////////////////////////////////////AlertDialogMultipurposeObservers///////////////////////////////

    private void onCancelButtonClickedMultipurposeDialogFragmentObserver() {

        // Routes a cancel click from the multipurpose dialog by the tag of the dialog that raised
        // it.
        multipurposeDialogFragmentViewModel.isCancelButtonClicked().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isCancelButtonClicked) {

                // Only a true value acts. The dialog view model may also emit false.
                if (isCancelButtonClicked == true) {

                    Timber.d("\nonCancelButtonClickedMultipurposeDialogFragmentObserver\n" +
                            "clicked");

                    // The root tag set by the dialog decides which handler runs. Only the drop
                    // list confirm tag is handled, and any other tag is ignored.
                    String fragmentTag = multipurposeDialogFragmentViewModel.getRootTag().getValue();

                    if (fragmentTag != null && !fragmentTag.isEmpty()) {

                        switch (fragmentTag) {

                            case "multipurposeDialogFragmentInstanceForDropListConfirm":

                                handleCancelButtonFragmentTagDropListConfirmRule(fragmentTag);

                                break;


                        }//END OF SWITCH ON TAG


                    }//END OF CHECK FOR NULL OR EMPTY FRAGMENT TAG

                }//END OF CHECK FOR CLICKED NEVER OR FALSE

            }
        });

    }

    /**
     * Routes a confirm click from the multipurpose dialog by the tag of the dialog that raised it.
     */
    private void onConfirmButtonClickedMultipurposeDialogFragmentObserver() {

        multipurposeDialogFragmentViewModel.isOKButtonClicked().observe(this, new Observer <Boolean>() {
            @Override
            public void onChanged(Boolean isOKButtonClicked) {

                // Same rule as the cancel observer: only true acts, and the tag picks the handler.
                if (isOKButtonClicked == true) {

                    Timber.d("\nonConfirmButtonClickedMultipurposeDialogFragmentObserver\n" +
                            "clicked");

                    String fragmentTag = multipurposeDialogFragmentViewModel.getRootTag().getValue();

                    if (fragmentTag != null && !fragmentTag.isEmpty()) {

                        switch (fragmentTag) {

                            case "multipurposeDialogFragmentInstanceForDropListConfirm":

                                handleConfirmButtonFragmentTagDropListConfirmRule(fragmentTag);

                                break;


                        }//END OF SWITCH ON TAG


                    }//END OF CHECK FOR NULL OR EMPTY FRAGMENT TAG

                }//END OF CHECK FOR CLICKED NEVER OR FALSE

            }
        });

    }

    //////////////////////////////////////RulesObservers///////////////////////////////

    private void manageFirstClickOnDMSGOnDEXCOnDMSGEXCByObserver() {

        //on the first click of a DMSG (5), DEXC (15) or DMSGEXC (16) line, store the click info
        //and open the matching dialogs
        String pattern = "yyyy-MM-dd HH:mm:ss";
        // Formats with a fixed UK locale so the stored date text uses the same pattern on every
        // device, for example 2024-01-31 14:05:09.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.UK);

        // Opens the driver message and/or delivery exception dialog the first time a type 5, 15 or
        // 16 line is clicked, recording the click before the dialogs open.
        viewModel.isUserClickInfoExistState().observe(this, new Observer <AnyStatus <String, String>>() {
            @Override
            public void onChanged(AnyStatus<String, String> stringStringAnyStatus) {

                String dateAddedLong = sdf.format(new Date());

                // Both the status and the clicked line must be present. clickedViewObject has to
                // be set before the status arrives, or the emission is only logged.
                if (stringStringAnyStatus != null  && clickedViewObject != null) {

                    // Only types 5, 15 and 16 are handled here. Any other clicked type leaves the
                    // status unused.
                    if (clickedViewObject.getType() == 16 ||
                            clickedViewObject.getType() == 5 ||
                            clickedViewObject.getType() == 15) {

                        if (stringStringAnyStatus instanceof AnyStatus.Success) {

                            // The Success payload is cast to the selected urn string.
                            final String userClickInfoSelectedUrn = (String) ((AnyStatus.Success) stringStringAnyStatus).getData();

                            // The stored urn is compared without regard to case. On a match
                            // nothing is inserted and no dialog opens, so each of these dialogs
                            // opens only on the first click of a line.
                            if (userClickInfoSelectedUrn.equalsIgnoreCase(clickedViewObject.getURN())) {

                                //the click info for the selected urn already exists
                                Timber.d("\n" +
                                        "manageFirstClickOnDMSGOnDEXCOnDMSGEXCByObserver\n" +
                                        "Urn match: " + userClickInfoSelectedUrn +
                                        "\nScreen Type: " + clickedViewObject.getType() +
                                        "\nAnyStatus.Success\nUserClickInfoRecord: Exist");

                            } else {

                                //the selected urn does not match the stored click info
                                //check if the clicked line is DMSG or DEXC or DMSGEXC
                                //and call accordingly the manageToOpenDriverMessageDialogFragment or manageToOpenDeliveryExceptionDialogFragment

                                if (clickedViewObject.getType() == 5) {

                                    // The click info is inserted before the dialog is opened. A
                                    // later click on the same urn then finds it and opens nothing.
                                    viewModel.insertNewUserClickInfoVD(clickedViewObject.getURN(),
                                            dateAddedLong,
                                            5,
                                            TAG);

                                    manageToOpenDriverMessageDialogFragment(clickedViewObject.getURN(),
                                            curDate);

                                } else if (clickedViewObject.getType() == 15) {

                                    viewModel.insertNewUserClickInfoVD(clickedViewObject.getURN(),
                                            dateAddedLong,
                                            15,
                                            TAG);

                                    manageToOpenDeliveryExceptionDialogFragment(clickedViewObject.getURN(),
                                            curDate);

                                } else if (clickedViewObject.getType() == 16) {

                                    viewModel.insertNewUserClickInfoVD(clickedViewObject.getURN(),
                                            dateAddedLong,
                                            16,
                                            TAG);

                                    // Type 16 opens both dialogs, the driver message first and
                                    // then the delivery exception.
                                    manageToOpenDriverMessageDialogFragment(clickedViewObject.getURN(),
                                            curDate);

                                    manageToOpenDeliveryExceptionDialogFragment(clickedViewObject.getURN(),
                                            curDate);
                                }

                                Timber.d("\n" +
                                        "manageFirstClickOnDMSGOnDEXCOnDMSGEXCByObserver\n" +
                                        userClickInfoSelectedUrn +
                                        " selected urn: " +
                                        clickedViewObject.getURN() +
                                        "\nScreen Type: " + clickedViewObject.getType() +
                                        "\nAnyStatus.Success\nUserClickInfoRecord: Inserted");

                            }


                        } else if (stringStringAnyStatus instanceof AnyStatus.Error) {

                            // An Error status is treated as "no click info stored yet", so the
                            // record is inserted and the dialogs open just as on a urn mismatch.
                            String userClickInfoSelectedUrn = (String) ((AnyStatus.Error) stringStringAnyStatus).getErrorData();

                            //check if the clicked line is DMSG or DEXC or DMSGEXC
                            //and open the requested dialog
                            if (clickedViewObject.getType() == 5) {

                                viewModel.insertNewUserClickInfoVD(clickedViewObject.getURN(),
                                        dateAddedLong,
                                        5,
                                        TAG);

                                manageToOpenDriverMessageDialogFragment(clickedViewObject.getURN(),
                                        curDate);

                            } else if (clickedViewObject.getType() == 15) {

                                viewModel.insertNewUserClickInfoVD(clickedViewObject.getURN(),
                                        dateAddedLong,
                                        15,
                                        TAG);

                                manageToOpenDeliveryExceptionDialogFragment(clickedViewObject.getURN(),
                                        curDate);

                            } else if (clickedViewObject.getType() == 16) {

                                viewModel.insertNewUserClickInfoVD(clickedViewObject.getURN(),
                                        dateAddedLong,
                                        16,
                                        TAG);

                                manageToOpenDriverMessageDialogFragment(clickedViewObject.getURN(),
                                        curDate);

                                manageToOpenDeliveryExceptionDialogFragment(clickedViewObject.getURN(),
                                        curDate);
                            }


                            Timber.d("\n" +
                                    "manageFirstClickOnDMSGOnDEXCOnDMSGEXCByObserver\n" +
                                    "Error message: " +
                                    userClickInfoSelectedUrn +
                                    " selected urn: " +
                                    clickedViewObject.getURN() +
                                    "\nScreen Type: " + clickedViewObject.getType() +
                                    "\nAnyStatus.Error\nUserClickInfoRecord: Inserted");

                        }


                    }//end of the if that check if the type is 5, 16, 15

                } else {

                    //the status or the clicked line is null
                    Timber.d("\n" +
                            "manageFirstClickOnDMSGOnDEXCOnDMSGEXCByObserver\n" +
                            "tmpClickInfoState is NULL or the selectedObjectUrn is NULL");

                }

            }
        });

    }




    /**
     * Note: to dismiss the dialog, invoke the dismiss() method, and theres is no need to do: dialog = null
     *
     * @param title      [String] -- progress dialog title, ignored if null or empty
     * @param message    [String] -- progress dialog message, ignored if null or empty
     * @param progress   [int] -- 0 for a spinner, 1 for a horizontal bar with a maximum of 100
     * @param cancelable [Boolean] -- whether the dialog can be cancelled
     */
    private void setProgressDialog(Context context, String title, String message, int progress, boolean cancelable) {
        Timber.d("->");
        // Nothing happens when the context is null or the activity is destroyed, so the previous
        // dialog, if any, is kept.
        if (context != null && !isDestroyed()) {
            Timber.d("-> activity is not destroyed ");
            try {
                // A showing dialog is dismissed before its reference is replaced, so no visible
                // window is left without a reference.
                if (progressDialogVD != null && progressDialogVD.isShowing()) {
                    progressDialogVD.dismiss();
                }

                if (progressDialogVD != null) {
                    progressDialogVD = null;
                }

                // The new dialog is only built here. It is not shown until showProgressDialog is
                // called.
                progressDialogVD = new ProgressDialog(context, R.style.MyProgressDialogOpenStyle);

                if (title != null && !title.isEmpty()) {
                    progressDialogVD.setTitle(title);
                }

                if (message != null && !message.isEmpty()) {
                    progressDialogVD.setMessage(message);
                }

                progressDialogVD.setIndeterminate(false);

                // Values other than 0 or 1 leave the progress style unset. Only style 1 gets a
                // maximum of 100.
                if (progress == 0) {
                    progressDialogVD.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                } else if (progress == 1) {
                    progressDialogVD.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    progressDialogVD.setMax(100);
                }
                progressDialogVD.setCancelable(cancelable);
                Timber.d("-> activity is not destroyed, progress dialog was set ");

            } catch (Exception e) {
                Timber.e("-> Exception:\n %s",
                        e.getLocalizedMessage());
            }
        }
    }

    private void showProgressDialog() {
        Timber.d("->");
        // Show is skipped when the dialog was never built, is already showing, or the activity is
        // destroyed. Repeated calls are therefore harmless.
        if (progressDialogVD != null && !progressDialogVD.isShowing() && !isDestroyed()) {
            Timber.d("-> activity is not destroyed ");
            try {
                progressDialogVD.show();
                Timber.d("-> activity is not destroyed, progress dialog show ");
            } catch (Exception e) {
                Timber.e("-> Exception:\n %s",
                        e.getLocalizedMessage());
            }
        }
    }

    private void dismissProgressDialog() {
        Timber.d("->");
        if (progressDialogVD != null && progressDialogVD.isShowing() && !isDestroyed()) {
            Timber.d("-> activity is not destroyed ");
            try {
                progressDialogVD.dismiss();
                Timber.d("-> activity is not destroyed, progress dialog is dismiss ");
            } catch (Exception e) {
                Timber.e("-> Exception:\n %s",
                        e.getLocalizedMessage());
            }
        }
    }

    /**
     * Increments only while the dialog is showing. With the horizontal style and a maximum of 100,
     * four calls with 25 fill the bar.
     */
    private void incrementProgressDialog(int progress) {
        // Note progressDialogVD variable is set in setProgressDialog function
        if (progressDialogVD != null && progressDialogVD.isShowing() && !isDestroyed()) {
            Timber.d("-> activity is not destroyed ");
            try {
                progressDialogVD.incrementProgressBy(progress);
                Timber.d("-> activity is not destroyed, progress dialog is dismiss ");
            } catch (Exception e) {
                Timber.e("-> Exception:\n %s",
                        e.getLocalizedMessage());
            }
        }
    }

    /**
     * A null or empty message, or a dialog that is not showing, leaves the current message
     * unchanged.
     */
    private void setProgressDialogMessage(String message) {
        // Note progressDialogVD variable is set in setProgressDialog function
        if (progressDialogVD != null && progressDialogVD.isShowing() && !isDestroyed()) {
            Timber.d("-> activity is not destroyed ");
            if (message != null && !message.isEmpty()) {
                try {
                    progressDialogVD.setMessage(message);
                    Timber.d("-> activity is not destroyed, progress dialog is dismiss ");
                } catch (Exception e) {
                    Timber.e("-> Exception:\n %s",
                            e.getLocalizedMessage());
                }
            }
        }
    }

    /**
     * Starts and/or cancels a test countdown timer that logs the elapsed seconds on every tick.
     *
     * @param totalSecondsToTick        The total time in seconds that timer will run.
     * @param countDownIntervalSeconds  The interval in seconds in which the onTick method is called.
     * @param startTimerBoolean         If true, the timer is created and started.
     * @param cancelTimerBoolean        If true, the timer in execution is cancelled.
     */
    private void countDownTimerTest(long totalSecondsToTick, long countDownIntervalSeconds,
                                    boolean startTimerBoolean, boolean cancelTimerBoolean) {
        Timber.d("->");
        try {
            if (startTimerBoolean) {
                // Seconds are converted to milliseconds. Start is handled before cancel, so
                // passing true for both starts a new timer and cancels it at once.
                countDownTimerForTesting = new CountDownTimer(
                        totalSecondsToTick * 1000,
                        countDownIntervalSeconds * 1000) {
                    // Elapsed seconds are the total minus the remaining time. A total of 60 with
                    // 45000 ms remaining gives (60000 - 45000) / 1000 = 15.
                    public void onTick(long millisUntilFinished) {
                        // Elapsed time since the timer started
                        long secondUntilFinished =
                                ((totalSecondsToTick * 1000) - millisUntilFinished) / 1000;
                        // Integer division truncates, so 90 elapsed seconds give 1 minute and 59
                        // give 0.
                        long minuteUntilFinished =
                                ((totalSecondsToTick * 1000) - millisUntilFinished) / 1000 / 60;

                        String stringSeconds = String.valueOf(secondUntilFinished);
                        String stringMinutes = String.valueOf(minuteUntilFinished);

                        Timber
                                .d("-> countDownTimerTest, \n" + stringSeconds + " seconds");
                    }


                    public void onFinish() {
                        // Callback fired when the time is up.
                        Timber.d("-> countDownTimerTest, Time's up!");
                    }
                }.start();
            }

            if (cancelTimerBoolean) {
                if (countDownTimerForTesting != null) {
                    countDownTimerForTesting.cancel();
                }
            }
        } catch (Exception e) {
            // On any exception the current timer, if one exists, is cancelled so it does not keep
            // ticking.
            if (countDownTimerForTesting != null) {
                countDownTimerForTesting.cancel();
            }

            Timber.e("-> Exception: \n%s",
                    e.getLocalizedMessage());
        }
    }

    /**
     * Inserts a visual delivery indicator HHTransaction for the customer at the given position and,
     * if the insert succeeds, triggers the transaction and advances the maximum transaction id.
     *
     * @param position        The position selected in the item list.
     * @param screenLineList  The screen line list that holds the selected data.
     * @param hhtAdditional0  The additional value of the transaction.
     */
    private void testTriggerHHTransaction(int position, ArrayList<ScreenLine> screenLineList,
                                          String hhtAdditional0) {
        Timber.d("insertVisualDeliveryIndicatorTransaction");
        // An empty or null list, or an empty additional value, skips the whole insert without
        // logging anything beyond the entry line.
        if (screenLineList != null && !screenLineList.isEmpty() &&
                hhtAdditional0 != null && !hhtAdditional0.isEmpty()) {
            try {
                if (isItScreenArrayTypeOfAnyCustomer(position, screenLineList)) {
                    ScreenLine screenLine = ((screenLineList.get(position)));
                    if (screenLine != null) {
                        if (screenLine.getURN() != null && !screenLine.getURN().isEmpty()) {
                            String hhtPrimary1 = screenLine.getURN();
                            String hhtString3 = SystemParameterHelper.getSystemParameterCurrentDeliveryDateFormatted();
                            // it returns the biggest int value or null
                            Integer hhtTransactionIdNullableInt = HHTransaction.getMaxTranId();
                            requestLocationUpdates();
                            getLatestPositionByOneTimeObserver();
                            Timber.d("testTriggerHHTransaction-> latitude and longitude");
                            String hhtMemo5 = null;
                            // The memo stays null unless both coordinate fields are non-empty. The
                            // fields are read as they stand at this moment.
                            if (latitude != null && !latitude.isEmpty() &&
                                    longitude != null && !longitude.isEmpty()) {
                                hhtMemo5 = getFormattedAdditionalWithLatitudeAndLongitude(
                                        latitude,
                                        longitude);
                            }
                            long hhTransactionRawId;
                            if (viewModel.insertNewVisualDeliveryIndicatorTransactionVD(
                                    hhtTransactionIdNullableInt,
                                    hhtAdditional0,
                                    hhtPrimary1,
                                    hhtString3,
                                    hhtMemo5
                            )) {
                                // Id of the row inserted just above
                                hhTransactionRawId = viewModel.getLastHHTransactionROWIDVD();
                                // The trigger and the max-id advance run only when the insert
                                // reports success. A failed insert leaves the stored maximum
                                // transaction id as it was.
                                HHTransaction.triggeredTransactionNow(39,
                                        hhTransactionRawId);
                                // Next available HHTranID, update 1 used, continue
                                HHTransaction.setMaxTranId(hhtTransactionIdNullableInt + 1);
                            }
                            Timber.d("testTriggerHHTransaction-> position: %s", position);
                        }
                    }
                }
            } catch (Exception e) {
                Timber.e("testTriggerHHTransaction-> Exception: %s",
                        e.getLocalizedMessage());
            }
        }
    }

    private void onMenuItemClickListenerTest2() {
        toastBlue(getString(R.string.message_change_successful));
    }

    private void onMenuItemClickListenerTest1() {
    }

    /**
     * @param viewFlipperChildIndex (The reference index for the instance is the initial index of
     *                              the ViewFlipper with the value 0)
     */
    private void setViewFlipperDisplay(int viewFlipperChildIndex) {
        Timber.d("\nsetViewFlipperDisplay");
        try {
            // getChildAt returns null for an index outside the children. An out-of-range index
            // therefore leaves the displayed child unchanged instead of throwing.
            View viewFlipperChild = binding.viewFlipper.getChildAt(viewFlipperChildIndex);
            if (viewFlipperChild != null) {
                binding.viewFlipper.setDisplayedChild(viewFlipperChildIndex);
            }
        } catch (Exception e) {
            Timber.e("\nsetViewFlipperDisplay\nException:\n \n%s",
                    e.getLocalizedMessage());
        }
    }

    private void setViewFlipperAnimation() {
        Timber.d("\nsetViewFlipperAnimation");
        try {
            // These animations apply to every later setDisplayedChild call, so this must run
            // before switching children for the slide to show.
            binding.viewFlipper.setInAnimation(this, R.anim.slide_in_right);
            binding.viewFlipper.setOutAnimation(this, R.anim.slide_out_left);
        } catch (Exception e) {
            Timber.e("\nsetViewFlipperAnimation\nException:\n \n%s",
                    e.getLocalizedMessage());
        }
    }

    // Remove a fragment dynamically from an activity
    // This method removes a fragment from the activity
    private void removeFragmentByTag(String fragmentTag) {
        if (fragmentTag != null && !fragmentTag.isEmpty()) {
            // Create an object of FragmentManager
            FragmentManager fragmentManager = getSupportFragmentManager();

            // In order to remove a fragment we have to identify it,
            // Check for the presence of the fragment in FragmentManager.
            Fragment dialogFragmentExist = fragmentManager.findFragmentByTag(fragmentTag);

            if (dialogFragmentExist != null) {
                // Get access to the fragmentManager through which commits can be done
                fragmentManager.beginTransaction().remove(dialogFragmentExist).commit();
                Timber.d("\nremoveFragment\nfragment " + fragmentTag + " removed");
            }

        }
    }

    private ArrayList<String> provideMultipurposeDialogFragmentArrayListArgumentsForDropListConfirm(
            String tagRootGroupFragment,
            String message) {
        // Initialize a new arrayList with the arguments of MultipurposeDialogFragment
        ArrayList<String> multipurposeDialogArrayListArguments = new ArrayList<>();

        // The rootTag entry is added only for a non-empty tag. The other entries always follow in
        // this order, each as "key:value". A null message becomes the text "message:null".
        if (tagRootGroupFragment != null && !(tagRootGroupFragment.isEmpty())) {
            multipurposeDialogArrayListArguments.add("rootTag:" + tagRootGroupFragment);
        }
        multipurposeDialogArrayListArguments.add("icon:warning");
        multipurposeDialogArrayListArguments.add("buttonCancel:Cancel");
        multipurposeDialogArrayListArguments.add("buttonOK:Confirm");
        multipurposeDialogArrayListArguments.add("title:Confirm Delivery Drop Lists");
        multipurposeDialogArrayListArguments.add("message:" + message);

        Timber.d("\nprovideMultipurposeDialogFragmentArrayListArgumentsForDropListConfirm\n" +
                "provided");
        return multipurposeDialogArrayListArguments;
    }

    private void multipurposeDialogFragmentInstanceForDropListConfirm(
            MultipurposeDialogFragmentViewModel viewModelClass,
            String tagRootGroupFragment,
            ArrayList<String> multipurposeDialogArrayListArguments,
            ArrayList<? extends Parcelable> multipurposeDialogArrayListUrnListVD) {  // Call a dialog fragment instance
        // Nothing is shown unless the view model, the tag and the arguments are all present. The
        // URN list may be null and is passed through.
        if (viewModelClass != null && tagRootGroupFragment != null && !tagRootGroupFragment.isEmpty() &&
                multipurposeDialogArrayListArguments != null && !multipurposeDialogArrayListArguments.isEmpty()) {
            // Remove the old dialog fragment with same tag
            removeFragmentByTag(tagRootGroupFragment);
            MultipurposeDialogFragment multipurposeDialogFragment = MultipurposeDialogFragment
                    .newInstance(viewModelClass,
                            multipurposeDialogArrayListArguments,
                            multipurposeDialogArrayListUrnListVD,
                            null,
                            null,
                            "");
            // Display the dialog fragment
            multipurposeDialogFragment.show(getSupportFragmentManager(), tagRootGroupFragment);
        }
    }

    // Cancel button of the drop list confirm dialog: reset the selection and notify the user
    private void handleCancelButtonFragmentTagDropListConfirmRule(String tagRootGroupFragment) {
        Timber.d("handleCancelButtonFragmentTagDropListConfirmRule");
        if (tagRootGroupFragment != null && !tagRootGroupFragment.isEmpty()) {
            // Remove the old dialog fragment with same tag
            removeFragmentByTag(tagRootGroupFragment);
            // Cancel clears the selected state and both drop-list slots, 1 and 2, before telling
            // the user.
            viewModel.setDropListButtonSelectedStateVD(false);
            viewModel.setDropListUrnAndCustomerNameVD("", 1);
            viewModel.setDropListUrnAndCustomerNameVD("", 2);
            SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content),
                    "Transaction cancelled",
                    5000,
                    "orange",
                    "black",
                    "medium",
                    this);
        }
    }

    // Confirm button of the drop list confirm dialog: open the drop lists for the selected accounts
    private void handleConfirmButtonFragmentTagDropListConfirmRule(String tagRootGroupFragment) {
        Timber.d("handleConfirmButtonFragmentTagDropListConfirmRule");
        if (tagRootGroupFragment != null && !tagRootGroupFragment.isEmpty()) {
            // Get the selected accounts
            String urn1 = viewModel.getFirstDropListUrnSelectedLiveData().getValue();

            String urn2 = viewModel.getSecondDropListUrnSelectedLiveData().getValue();
            // Remove the old dialog fragment with same tag
            removeFragmentByTag(tagRootGroupFragment);
            // Reset values for later use
            viewModel.setDropListButtonSelectedStateVD(false);
            viewModel.setDropListUrnAndCustomerNameVD("", 1);
            viewModel.setDropListUrnAndCustomerNameVD("", 2);
            // Drop lists open only when both selections are non-empty. Otherwise the dialog is
            // closed and the state reset with nothing opened.
            if (urn1 != null && !urn1.isEmpty() && urn2 != null && !urn2.isEmpty()) {
                // Set a TAG to identify which instance
                openNewDeliveryDropListsByIntent(urn1, urn2, clickedViewPosition, "ViewDeliveries");
            }
        }
    }

    /**
     * Both bounds are inclusive, so between(5, 1, 5) is true. When lower is greater than upper the
     * result is always false.
     */
    public static boolean between(int x, int lower, int upper) {
        return (x >= lower && x <= upper);
    }

    private void firstClickOnWKLYORD(ScreenLine screenLine, int intPosition) {
    }
}
