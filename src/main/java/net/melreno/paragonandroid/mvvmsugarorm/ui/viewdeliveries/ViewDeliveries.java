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

                    ArrayList<Integer> customerProperties = object.getIntegerArrayList();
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

}
