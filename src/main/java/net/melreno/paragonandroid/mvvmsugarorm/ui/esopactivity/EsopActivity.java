/*
 * Shows a scrollable list of delivery rows for one delivery date and reacts to taps on them
 * through EsopActivityViewModel. onCreate binds the layout, shows a loading panel, asks the view
 * model for the date and the rows, and registers LiveData observers. Rows then arrive in batches,
 * are appended to a main list and a search list, and the panel hides. A first tap on a row of
 * certain types asks whether a click was already recorded; the answer records it and requests
 * driver-message or delivery-exception dialogs, whose button presses come back through sendInput.
 * A second tap on the same row, or the back button, replaces this activity with the customer
 * screen or MainActivity.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.esopactivity;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import kotlin.Triple;

import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Interfaces.OnAlertDialogFragmentListener;
import net.melreno.paragonandroid.Screens.AlertDialogFragment;
import net.melreno.paragonandroid.databinding.ActivityEsopBinding;
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.esopactivity.OpenViewEsopCustomerIntent;
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.hexa.Hexa;
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.location.LocationDetails;
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.AnyStatus;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.RvOnItemClickListener;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.SnackBarUtils;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.location.LocationViewModel;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.location.LocationViewModelFactory;
import net.melreno.paragonandroid.mvvmsugarorm.ui.mainactivity.MainActivity;
import net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel;
import net.melreno.paragonandroid.mvvmsugarorm.ui.viewesopcustomer.ViewESOPCustomer;

import timber.log.Timber;

/**
 * The activity is its own listener twice over: the RecyclerView adapter reports row taps through
 * rvOnTextClick, and AlertDialogFragment reports button presses through sendInput. Nearly all
 * behaviour follows one request/response shape: a method here calls an ...EA method on the view
 * model, and a LiveData observer registered in onCreate receives the result, then updates the
 * screen, opens a dialog or starts another activity.
 */
public class EsopActivity extends AppCompatActivity implements ComponentCallbacks2, OnAlertDialogFragmentListener, RvOnItemClickListener {
    /**
     * Passed to the view model with click-info and open-customer requests, so those records and
     * requests carry this screen as their source.
     */
    private final static String TAG = "EsopActivity";
    private MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel;
    ActivityEsopBinding binding;
    /**
     * Created in initViewModel; every observer registration and every ...EA call in this class
     * dereferences it, so initViewModel must run before any of them in onCreate.
     */
    EsopActivityViewModel viewModel;
    /**
     * Source of device coordinates; created by initLocationViewModel, which onCreate calls before
     * requestLocationUpdates and getLatestPositionByOneTimeObserver because both dereference it.
     */
    private LocationViewModel locationViewModel;
    private EsopActivityRvListAdapter esopActivityRvListAdapter;
    /**
     * screenArray is the list shown when no search is active; searchScreenArray receives the same
     * rows and is the only list the search filter reads. Both start empty in onCreate and grow
     * only inside the data observer.
     */
    private ArrayList<ScreenLine> screenArray, searchScreenArray;
    /**
     * Maps each row's URN to its index in the batch delivered by the data observer, so a tap on a
     * filtered list can be resolved back to the row's index in the full list. With duplicate URNs
     * the later index overwrites the earlier one.
     */
    private HashMap<String, Integer> searchHashMap;
    private FirebaseAnalytics firebaseAnalyticsInstance;
    /**
     * Last coordinates copied from the location LiveData: null until the first delivery, and set
     * back to null after each acknowledgement confirm has sent them.
     */
    private String latitude = null, longitude = null;
    /**
     * Elapsed-realtime stamp shared by the back-press callback and onUserLeaveHint, so a back
     * press less than one second after either a previous back press or a home-button hint is
     * ignored.
     */
    private long lastClickTime = 0;
    /**
     * firstProgressBarMax starts at 2000 and is replaced by the maximum each progress emission
     * carries. firstProgressBarProgress counts emissions from zero. positionRvOnTextClick holds
     * the row of the tap currently waiting for a second tap.
     */
    private int firstProgressBarMax = 2000, firstProgressBarProgress = 0, positionRvOnTextClick = 0;
    /**
     * Index and object of the last tapped row, stored before dispatch so that the click-info
     * observer knows which row's URN and type the answer refers to; both stay set after the tap is
     * handled.
     */
    int clickedViewPosition = -1;
    ScreenLine clickedViewObject = null;
    /**
     * 1 while a tap is waiting for a second tap on the same row, 0 otherwise; it always changes
     * together with positionRvOnTextClick inside rvOnTextClick.
     */
    private int clickedRvOnTextClick = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Timing is wrapped in try/catch so that logging can never stop setup; the matching end
        // stamp is taken at the bottom of onCreate.
        long startTime = 0;
        try {
            startTime = System.currentTimeMillis();
            Timber.d("\nonCreate\nstart time to execute the method");
        }catch (Exception e){
            Timber.e("\nonCreate\nstart time to execute the method\nException: \n" + e.getLocalizedMessage());
        }

        super.onCreate(savedInstanceState);
        // The binding must be inflated and set as the content view before any helper below runs,
        // because each of them reaches its views through binding.
        binding = ActivityEsopBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        Timber.d("\nonCreate\nbinding is set");

        // Shows the flipper's first child with slide animations and opens the loading panel at 0
        // of 2000 (0%); it stays there until real progress emissions arrive.
        setViewFlipperAnimation();
        setViewFlipperDisplay(0);
        initProgressBarForLoadingData(getString(R.string.in_progress), getString(R.string.getting_data) + "...", true,
                firstProgressBarMax, firstProgressBarProgress, getString(R.string.getting_data));
        initSearchView();
        // initViewModel has to precede this call and every observer registration below, since all
        // of them dereference viewModel.
        initViewModel();
        viewModel.initScreenDeliveryDateEA();
        initEsopActivityMainScreenTitle(getString(R.string.esop_deliveries));
        // Observers registered in onCreate receive nothing until the activity reaches STARTED,
        // because LiveData holds back deliveries while its owner is inactive. Results requested
        // during onCreate therefore still reach them, as the latest value.
        initScreenDeliveryDateByOneTimeObserver();
        initLocationViewModel();

        // On a fresh instance all three collections are null, so the else branches create them;
        // the clear branches only run when a collection already has entries. They must exist
        // before initRecyclerView and before the data observer appends to them.
        if (screenArray != null && !screenArray.isEmpty()) {
            screenArray.clear();
        } else {
            screenArray = new ArrayList<>();
        }

        if (searchScreenArray != null && !searchScreenArray.isEmpty()) {
            searchScreenArray.clear();
        } else {
            searchScreenArray = new ArrayList<>();
        }

        if (searchHashMap != null && !searchHashMap.isEmpty()) {
            searchHashMap.clear();
        } else {
            searchHashMap = new HashMap<>();
        }

        // Binds the adapter to the still-empty main list; rows arrive later through
        // esopActivityFromArrayListToViewObserver.
        initRecyclerView(screenArray);

        // Location failures are logged and swallowed so that the rest of setup still runs; the
        // first coordinate delivery fills latitude and longitude.
        try {
            requestLocationUpdates();
            getLatestPositionByOneTimeObserver();
            Timber.d("\nonCreate\nset latest location");
        }catch (Exception e){
            Timber.e("\nonCreate\nset latest location\nException: \n" + e.getLocalizedMessage());
        }

        // Starts the view model's jobs and then requests the screen data. onPause cancels these
        // jobs; in this class they are started only here.
        viewModel.startAllViewModelJobsEA();
        viewModel.initEsopActivityScreenDataEA();
        esopActivityFromArrayListToViewObserver();
        openViewEsopCustomerIntentByObserver();
        openDeliveryExceptionAlertDialogByObserver();
        openDriverMessageAlertDialogByObserver();
        increaseProgressBarOneProgressByObserver();
        // The adapter holds no rows yet at this point, so the item-count check in scrollToPosition
        // stops the scroll. The data observer calls this method again once rows have been added.
        scrollToPositionUsingBundle();
        manageFirstClickOnDEXCByObserver();
        addLog36ForDriverMessageAcknowledgementCancelledFinishedObserver();
        addTransactionForDriverMessageAcknowledgementApprovedFinishedObserver();

        // Back presses go through the dispatcher callback. A press less than 1000 ms after
        // lastClickTime is dropped: presses at 5000 ms and 5600 ms of elapsed time let only the
        // first one through.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Timber.d("\nhandleOnBackPressed");
                //preventing two consecutive clicks.
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                onBackPressedMethod();
            }
        });

        // Elapsed milliseconds are multiplied by 0.001 and logged as seconds, so 1500 ms is logged
        // as about 1.5.
        try {
            long endTime;
            String timeTakeToCompleteInSec;
            endTime = System.currentTimeMillis();
            timeTakeToCompleteInSec = (endTime - startTime) * 0.001+"";
            Timber.d("\nonCreate\nend time to execute the method\ntakes: " + timeTakeToCompleteInSec +" seconds");
        }catch (Exception e){
            Timber.e("\nonCreate\nend time to execute the method\nException: \n" + e.getLocalizedMessage());
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("\nonResume");
    }

    /**
     * Runs each time the activity leaves the foreground, and cancels the view-model jobs every
     * time.
     */
    @Override
    public void onPause() {

        super.onPause();
        Timber.d("\nonPause");
        //cancel all jobs
        viewModel.cancelAllViewModelJobsEA();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        Timber.d("\nonDestroy");
    }

    @Override
    protected void onStop() {

        super.onStop();
        Timber.d("\nonStop");
    }

    /**
     * The home button does nothing here except stamp lastClickTime, which makes a back press
     * within the following second be ignored.
     */
    @Override
    protected void onUserLeaveHint() {
        Timber.d("\nonUserLeaveHint" + "\nHome button pressed");
        //preventing multi-clicks
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Timber.d("\nonSaveInstanceState");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Timber.d("\nonRestoreInstanceState");
    }

    /**
     * Back always finishes this screen and starts a new MainActivity, rather than returning to
     * whatever lies below it in the task.
     */
    private void onBackPressedMethod() {
        Timber.d("\nonBackPressedMethod" + "\nBack button pressed");
        openNewMainActivityByIntent();
    }

    /**
     * Sets the hint and the non-iconified mode, then wires a focus listener and a query listener
     * that swap which list the RecyclerView shows.
     */
    private void initSearchView() {

        Timber.d("\ninitSearchView");

        SearchView searchView = binding.clRootEsopActivityMainLayout.incTitleAndViewSearch.searchView;
        CharSequence clse = searchView.getQuery();
        searchView.setQueryHint("Search Customers ...");
        searchView.setIconifiedByDefault(false);
        searchView.clearFocus();

        // Gaining focus shows every row of the search list, unfiltered; losing focus returns to
        // the main list. If the chosen list is empty, the adapter that is currently bound stays in
        // place.
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {

                    if (searchScreenArray != null && !searchScreenArray.isEmpty()) {
                        initRecyclerView(searchScreenArray);
                    }

                } else {

                    if (screenArray != null && !screenArray.isEmpty()) {
                        initRecyclerView(screenArray);
                    }
                }
            }
        });

        // Submit and each text change run the same filter. An empty or null query restores the
        // main list. Returning false leaves the SearchView's own default handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                if ((query != null) && (!query.isEmpty())) {
                    showFilteredData(query);
                } else {
                    if (screenArray != null && !screenArray.isEmpty()) {
                        initRecyclerView(screenArray);
                    }
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {

                if ((query != null) && (!query.isEmpty())) {
                    showFilteredData(query);
                } else {
                    // Clearing the text also clears focus, which fires the focus listener's
                    // lost-focus branch; both paths then rebuild the adapter from the main list.
                    setSearchViewClearFocus();
                    if (screenArray != null && !screenArray.isEmpty()) {
                        initRecyclerView(screenArray);
                    }
                }
                return false;
            }
        });

    }

    /**
     * Both view models come from one factory built on the application context and are scoped to
     * this activity through ViewModelProvider, so repeated get calls return the same instances
     * while the activity's ViewModelStore lives.
     */
    private void initViewModel() {

        Timber.d("\ninitViewModel");

        Context context = this.getApplicationContext();
        EsopActivityViewModelFactory esopActivityViewModelFactory = new EsopActivityViewModelFactory(context);
        this.viewModel = new ViewModelProvider(this, esopActivityViewModelFactory).get(EsopActivityViewModel.class);
        this.multipurposeDialogFragmentViewModel = new ViewModelProvider(this, esopActivityViewModelFactory).get(MultipurposeDialogFragmentViewModel.class);

    }

    /**
     * Uses its own factory, separate from the screen's view models; it must run before the
     * location request and the location observer.
     */
    private void initLocationViewModel() {

        Timber.d("\ninitLocationViewModel");

        Context context = this.getApplicationContext();
        LocationViewModelFactory locationViewModelFactory = new LocationViewModelFactory(context);
        this.locationViewModel = new ViewModelProvider(this, locationViewModelFactory).get(LocationViewModel.class);
    }

    /**
     * A null or empty title leaves the layout's existing text untouched.
     */
    private void initEsopActivityMainScreenTitle(String title) {

        Timber.d("\ninitEsopActivityMainScreenTitle");

        if ((title != null) && (!title.isEmpty())) {
            binding.clRootEsopActivityMainLayout.incTitleAndViewSearch.tvTitle.setText(title);
        }

    }

    /**
     * Shows the raw delivery-date string; a null or empty value leaves the text view unchanged.
     */
    private void initScreenDeliveryDate(String deliveryDate) {

        Timber.d("\ninitScreenDeliveryDate");

        if ((deliveryDate != null) && (!deliveryDate.isEmpty())) {
            binding.clRootEsopActivityMainLayout.tvCurrentDeliveryDate.setText(deliveryDate);
        }
    }

    /**
     * Parses the string with DateHelper.sdf__dd_MM_yyyy and, when that yields a date, writes it
     * through DateHelper.sdf__EEE_dd_MM_yyyy into the day-name view. If the helper returns null or
     * throws, the view keeps its text, and a throw is logged.
     */
    private void initScreenDeliveryDateFormattedName(String deliveryDate) {

        Timber.d("\ninitScreenDeliveryDateFormattedName");

        if ((deliveryDate != null) && (!deliveryDate.isEmpty())) {
            try {

                Date tmpDeliveryDate = DateHelper.strToDate(deliveryDate, DateHelper.sdf__dd_MM_yyyy);

                if (tmpDeliveryDate != null) {
                    binding.clRootEsopActivityMainLayout.tvCurrentDeliveryDateName.setText(DateHelper.sdf__EEE_dd_MM_yyyy.format(tmpDeliveryDate));
                }

            }catch (Exception e){
                Timber.e("\ninitScreenDeliveryDateFormattedName" + "\nException:\n" + e.getLocalizedMessage());
            }
        }
    }

    /**
     * Each call builds a new adapter and layout manager and submits the given list; this is how
     * every list switch (focus, search, filter) changes the view, so the scroll position starts
     * over each time.
     */
    private void initRecyclerView(ArrayList<ScreenLine> arrayList) {

        Timber.d("\ninitRecyclerView");

        //init and set the adapter
        esopActivityRvListAdapter = new EsopActivityRvListAdapter(this);
        binding.clRootEsopActivityMainLayout.rv.setAdapter(esopActivityRvListAdapter);

        //init and set the layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.clRootEsopActivityMainLayout.rv.setLayoutManager(layoutManager);

        //set fixed size
        binding.clRootEsopActivityMainLayout.rv.setHasFixedSize(true);

        //disable animations
        binding.clRootEsopActivityMainLayout.rv.setItemAnimator(null);

        //submit the list
        esopActivityRvListAdapter.submitList(arrayList);
    }

    /**
     * Makes the whole loading panel visible, fills its title and message, and sets bar one's
     * value, percentage text and "done of max" text. All view access sits in one try block, so a
     * failing view call is logged rather than thrown.
     */
    private void initProgressBarForLoadingData(String mainTitle, String mainMsg, boolean includeCustomPb, int pbMax, int pbProgress, String pbTitle) {

        Timber.d("\ninitProgressBarForLoadingData");

        // Progress will be in %
        float tmpProgress = 100/(float)pbMax*pbProgress;
        int progress = (int) tmpProgress;

        try {
            String tvPercentage = progress + "%";
            String tvPbDone = pbProgress + " of " + pbMax;

            binding.clRootEsopActivityMainLayout.includeProgressBar.clRoot.setVisibility(View.VISIBLE);
            binding.clRootEsopActivityMainLayout.includeProgressBar.tvRootTitle.setVisibility(View.VISIBLE);
            binding.clRootEsopActivityMainLayout.includeProgressBar.tvRootMessage.setVisibility(View.VISIBLE);

            binding.clRootEsopActivityMainLayout.includeProgressBar.tvRootTitle.setText(mainTitle);
            binding.clRootEsopActivityMainLayout.includeProgressBar.tvRootTitle.setTag("tvRootTitleTag");

            binding.clRootEsopActivityMainLayout.includeProgressBar.tvRootMessage.setText(mainMsg);
            binding.clRootEsopActivityMainLayout.includeProgressBar.tvRootMessage.setTag("tvRootMessageTag");

            binding.clRootEsopActivityMainLayout.includeProgressBar.incProgressBarsWithScroll.svRootPb.setVisibility(View.VISIBLE);
            binding.clRootEsopActivityMainLayout.includeProgressBar.incProgressBarsWithScroll.clRootPb.setVisibility(View.VISIBLE);

            binding.clRootEsopActivityMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.clRootProgressBar.setVisibility(View.VISIBLE);
            binding.clRootEsopActivityMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.clRootProgressBar.setTag("incProgressBar1Tag");

            binding.clRootEsopActivityMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbTitle.setVisibility(View.VISIBLE);
            binding.clRootEsopActivityMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbTitle.setText(pbTitle);
            binding.clRootEsopActivityMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbTitle.setTag("incProgressBar1TitleTag");

            binding.clRootEsopActivityMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.pb.setVisibility(View.VISIBLE);
            ResourcesCompat.getDrawable(this.getResources(), R.drawable.progress_dialog_progress_orange_orange_border, null);

            binding.clRootEsopActivityMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.pb.setProgress(progress);
            binding.clRootEsopActivityMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.pb.setTag("incProgressBar1pbTag");

            binding.clRootEsopActivityMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setVisibility(View.VISIBLE);
            binding.clRootEsopActivityMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setText(tvPercentage);
            binding.clRootEsopActivityMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setTag("incProgressBar1PercentageTag");

            binding.clRootEsopActivityMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbDone.setVisibility(View.VISIBLE);
            binding.clRootEsopActivityMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbDone.setText(tvPbDone);
            binding.clRootEsopActivityMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbDone.setTag("incProgressBar1DoneTag");
        }catch (Exception e){
            Timber.e("\ninitProgressBarForEndSession" + "\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    /**
     * Uses the same percentage rule as initProgressBarForLoadingData but updates only the bar and
     * its two texts, leaving visibility and titles as they were; 500 of 2000 gives 25%.
     */
    private void setProgressForProgressBarOne(int tmpProgress, int pbMax) {

        Timber.d("\nsetProgressForProgressBarOne");

        // Progress will be in %
        float tmpProgress1 = 100/(float)pbMax*tmpProgress;
        int progress = (int) tmpProgress1;

        try {
            String tvPercentage = progress + "%";
            String tvPbDone = tmpProgress + " of " + pbMax;
            binding.clRootEsopActivityMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.pb.setProgress(progress);
            binding.clRootEsopActivityMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setText(tvPercentage);
            binding.clRootEsopActivityMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbDone.setText(tvPbDone);
        } catch (Exception e) {
            Timber.e("\nsetProgressForProgressBarOne" + "\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    private void setProgressBarTitleOne(String title) {

        Timber.d("\nsetProgressBarTitleOne");

        if (title != null) {
            try {
                binding.clRootEsopActivityMainLayout.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbTitle.setText(title);
            }catch (Exception e){
                Timber.e("\nsetProgressBarTitleOne" + "\nException:\n \n%s", e.getLocalizedMessage());
            }
        }

    }

    private void setProgressBarMessage(String msg) {

        Timber.d("\nsetProgressBarMessage");

        try {
            binding.clRootEsopActivityMainLayout.includeProgressBar.tvRootMessage.setText(msg);
        } catch (Exception e) {
            Timber.e("\nsetProgressBarMessage" + "\nException:\n \n%s", e.getLocalizedMessage());
        }

    }

    /**
     * Sets the panel root to GONE, which removes the whole loading panel from layout; the data
     * observer calls this after each batch.
     */
    private void hideProgressBar() {

        Timber.d("\nhideProgressBar");

        try {
            binding.clRootEsopActivityMainLayout.includeProgressBar.clRoot.setVisibility(View.GONE);
        }catch (Exception e){
            Timber.e("\nhideProgressBar" + "\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    /**
     * Only asks the location view model to start updates; the coordinates arrive through its
     * LiveData, which getLatestPositionByOneTimeObserver reads.
     */
    private void requestLocationUpdates() {
        Timber.d("\nrequestLocationUpdates");
        locationViewModel.startLocationUpdates();
    }

    /**
     * The slide-in-right and slide-out-left animations apply to later child switches made through
     * setDisplayedChild.
     */
    private void setViewFlipperAnimation() {

        Timber.d("\nsetViewFlipperAnimation");
        try {
            binding.viewFlipper.setInAnimation(this, R.anim.slide_in_right);
            binding.viewFlipper.setOutAnimation(this, R.anim.slide_out_left);
        }catch (Exception e){
            Timber.e("\nonCreate\nsetViewFlipperAnimation\nException: \n" + e.getLocalizedMessage());
        }
    }

    /**
     * Switches only when a child exists at that index, so an out-of-range index leaves the current
     * child on screen.
     */
    private void setViewFlipperDisplay(int displayChild) {

        Timber.d("\nsetViewFlipperDisplay");

        try {
            if(binding.viewFlipper.getChildAt(displayChild) != null) {
                binding.viewFlipper.setDisplayedChild(displayChild);
            }
        }catch (Exception e){
            Timber.e("\nonCreate\nsetViewFlipperDisplay\nException: \n" + e.getLocalizedMessage());
        }
    }

    /**
     * Rebuilds the view from searchScreenArray, keeping each row whose lowercased text or
     * lowercased URN contains the lowercased query. Rows keep their full-list order. When the
     * search list is empty, nothing changes.
     */
    private void showFilteredData(String query) {

        Timber.d("\nshowFilteredData");

        //filter the recyclerview data
        if ((query != null) && (!query.isEmpty())) {

            if ((searchScreenArray != null) && (!searchScreenArray.isEmpty())) {
                ArrayList<ScreenLine> newSearchScreenArrayList = new ArrayList<>();

                // Case is ignored by lowering both sides: the query "Ab" becomes "ab" and keeps a
                // row whose text is "Crabtree" or whose URN contains "AB".
                String queryLowercase = query.toLowerCase();

                ScreenLine tmpSearchScreenLine;

                String line;
                String urn;

                for (int i = 0; i < searchScreenArray.size(); i++) {

                    tmpSearchScreenLine = searchScreenArray.get(i);

                    line = searchScreenArray.get(i).getText().toLowerCase();
                    urn = searchScreenArray.get(i).getUrn().toLowerCase();

                    // The text is tested first and the URN only in the else branch, so a row
                    // matching both is added once.
                    if ((!line.isEmpty()) && line.contains(queryLowercase)) {
                        newSearchScreenArrayList.add(tmpSearchScreenLine);
                    }

                    else if ((!urn.isEmpty()) && urn.contains(queryLowercase)) {
                        newSearchScreenArrayList.add(tmpSearchScreenLine);
                    }
                }
                // The filtered list is shown but not stored, so positions reported by taps on it
                // are positions in this list; rvOnTextClick maps them back through searchHashMap.
                initRecyclerView(newSearchScreenArrayList);
            }
        }
    }

    /**
     * Removing focus from the search field also triggers the focus listener's lost-focus branch.
     */
    private void setSearchViewClearFocus() {

        Timber.d("\nsetSearchViewClearFocus");

        binding.clRootEsopActivityMainLayout.incTitleAndViewSearch.searchView.clearFocus();

    }

    private void setSearchViewQuery(CharSequence q) {

        Timber.d("\nsetSearchViewQuery");

        //Set search view query.
        if (q != null) {
            binding.clRootEsopActivityMainLayout.incTitleAndViewSearch.searchView.setQuery(q, true);
        }

    }

    private boolean getSearchViewClearFocusState() {

        Timber.d("\ngetSearchViewClearFocusState");

        return binding.clRootEsopActivityMainLayout.incTitleAndViewSearch.searchView.hasFocus();

    }

    private boolean removeObjectFromView(int objectPositionInRv) {

        boolean result = true;

        try {

            if ((screenArray != null) && (!screenArray.isEmpty()) && (esopActivityRvListAdapter != null) && (!esopActivityRvListAdapter.getCurrentList().isEmpty())
                    && (objectPositionInRv != -1)) {

                Timber.d("\nremoveObjectFromView" + "\nbefore remove object: " + "\n_position: " + objectPositionInRv + "\nscreen array list size: "
                        + screenArray.size() + "\nesopActivityRvListAdapter list size: " + esopActivityRvListAdapter.getCurrentList().size());

                //remove object from screenArray arrayList
                screenArray.remove(objectPositionInRv);

                //notify esopActivityRvListAdapter that the object was deleted from the screenArray arrayList
                esopActivityRvListAdapter.notifyItemRemoved(objectPositionInRv);
            } else {
                return false;
            }
        }
        catch (Exception e) {
            Timber.e("removeObjectFromView, Exception:\n %s", e.getLocalizedMessage());
            return false;
        }

        try {
            Timber.d("\nremoveObjectFromView" + "\nafter remove object: " + "\n_position: " + objectPositionInRv + "\nscreen array list size: "
                    + screenArray.size() + "\nesopActivityRvListAdapter list size: " + esopActivityRvListAdapter.getCurrentList().size());
        }
        catch (Exception e) {
            Timber.e("removeObjectFromView, Exception:\n %s", e.getLocalizedMessage());
        }

        return result;
    }

    private boolean removeObjectFromScreenLineArrayList(int position){

        boolean result = false;

        try {

            if ((screenArray != null) && (!screenArray.isEmpty()) && (position != -1)) {

                Timber.d("\nremoveObjectFromScreenLineArrayList" + "\nbefore remove object: " + "\n_position: " + position + "\nscreen array list size: "
                        + screenArray.size());

                //remove object from screenArray arrayList
                screenArray.remove(position);
                result = true;

                Timber.d("\nremoveObjectFromScreenLineArrayList" + "\nafter remove object: " + "\n_position: " + position + "\nscreen array list size: "
                        + screenArray.size());

                result = true;

            }
        }
        catch (Exception e) {
            Timber.e("\nremoveObjectFromScreenLineArrayList" + "\nException: \n" + e.getLocalizedMessage());
        }

        return result;
    }

    private boolean notifyAdapterItemChangedInTheView(int positionOfObject) {

        boolean result = false;

        try {

            if ((esopActivityRvListAdapter != null) && (!esopActivityRvListAdapter.getCurrentList().isEmpty())
                    && (positionOfObject != -1)) {

            esopActivityRvListAdapter.notifyItemChanged(positionOfObject);
                result = true;

            }
        }
        catch (Exception e) {
            Timber.e("\nnotifyAdapterItemChangedInTheView" + "\nException: \n" + e.getLocalizedMessage());
        }

        return result;
    }

    /**
     * Sends an insert notice only when the adapter exists, its current list has rows and the index
     * is not -1. Returns whether the notice was sent; an exception is logged and reported as
     * false.
     */
    private boolean notifyAdapterItemWasInsertedToTheView(int positionOfObject) {

        boolean result = false;

        try {
            if ((esopActivityRvListAdapter != null) && (!esopActivityRvListAdapter.getCurrentList().isEmpty())
                    && (positionOfObject != -1)) {

                esopActivityRvListAdapter.notifyItemInserted(positionOfObject);
                result = true;

            }
        } catch (Exception e) {
            Timber.e("\nnotifyAdapterItemWasInsertedToTheView" + "\nException: \n" + e.getLocalizedMessage());
        }

        return result;
    }

    private boolean notifyAdapterThatAllChangedInTheView() {

        boolean result = false;

        try {
            if ((esopActivityRvListAdapter != null) && (!esopActivityRvListAdapter.getCurrentList().isEmpty())) {

                esopActivityRvListAdapter.notifyDataSetChanged();
                result = true;

            }
        } catch (Exception e) {
            Timber.e("\nnotifyAdapterThatAllChangedInTheView" + "\nException: \n" + e.getLocalizedMessage());
        }

        return result;
    }

    /**
     * Scrolls only if the NumberHelper checks pass, the position is not -1, the adapter and
     * binding exist, the adapter has rows, and the position is at most one above the item count.
     * With 10 items, positions up to 11 pass.
     */
    private void scrollToPosition(int selectedPosition) {

        Timber.d("\nscrollToSomePosition");

        if (!NumberHelper.isObjectNull(selectedPosition)) {
            boolean pass = NumberHelper.isInputObjectInstanceOfExpected(selectedPosition, 2);

            if (pass) {

                int positionTmp = selectedPosition;

                if (positionTmp != -1) {

                    if (esopActivityRvListAdapter != null) {

                        if (binding != null) {

                            int adapterItemsCount = esopActivityRvListAdapter.getItemCount();

                            if (adapterItemsCount > 0 && adapterItemsCount >= (positionTmp - 1)) {

                                binding.clRootEsopActivityMainLayout.rv.scrollToPosition(positionTmp);

                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Reads SELECTED_LINE_POSITION_1 from the launching intent, the same key
     * openNewViewESOPCustomerByIntent writes, and scrolls to it when present.
     */
    private void scrollToPositionUsingBundle() {

        Timber.d("\nscrollToPositionUsingBundle");

        //to retrieve the bundle passed using the intent
        Bundle bundle = getIntent().getExtras();

        if ((bundle != null) && bundle.containsKey("SELECTED_LINE_POSITION_1")) {
            int selectedPosition = bundle.getInt("SELECTED_LINE_POSITION_1");
            scrollToPosition(selectedPosition);
        }

    }

    private void highlightSpecificPosition(int position, ScreenLine screenLine) {

        Timber.d("\nhighlightSpecificPosition");

        if (!NumberHelper.isObjectNull(position) && (screenLine != null)) {
            boolean pass = NumberHelper.isInputObjectInstanceOfExpected(position, 2);

            if (pass) {

                int positionTmp = position;

                if (positionTmp != -1) {

                    if (esopActivityRvListAdapter != null) {

                        if (binding != null) {

                            int adapterItemsCount = esopActivityRvListAdapter.getItemCount();

                            if (adapterItemsCount > 0 && adapterItemsCount >= (positionTmp - 1)) {

                                screenLine.getType();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * finish() only schedules this activity's teardown, so the startActivity call that follows
     * still runs from it, and the back stack ends up without this screen.
     */
    private void openNewMainActivityByIntent() {
        Timber.d("openNewMainActivityByIntent");
        Intent intent = new Intent(this, MainActivity.class);
        this.finish();
        this.startActivity(intent);
    }

    /**
     * Packs the customer request into extras for ViewESOPCustomer: the URN, the week-end and
     * current dates, the two flags, the list position and the source screen. It then replaces this
     * screen the same way the back path does.
     */
    private void openNewViewESOPCustomerByIntent(String urn, Integer selectedPosition, String fromScreen,
                                                 Date dateTmp3, Date dateTmp1, Boolean cashCurrentTmp, Boolean dailyProcessing) {

        Timber.d("\nopenNewViewESOPCustomerByIntent");

        Intent intent = new Intent(this, ViewESOPCustomer.class);
        intent.putExtra("URN", urn);
        intent.putExtra("WKEND_DATE", dateTmp1);
        intent.putExtra("CURDATE", dateTmp3);
        intent.putExtra("CASH_CRRNT", cashCurrentTmp);
        intent.putExtra("DLY_PRCSSNG", dailyProcessing);
        intent.putExtra("SELECTED_LINE_POSITION_1", selectedPosition);
        intent.putExtra("FROM_SCREEN_1", fromScreen);
        this.finish();
        this.startActivity(intent);
    }

    /**
     * Takes the first delivery-date value and then detaches, so later emissions on that LiveData
     * do not rewrite the header. An empty value is logged and still uses up the single delivery.
     */
    private void initScreenDeliveryDateByOneTimeObserver(){

        Timber.d("\ninitScreenDeliveryDateByOneTimeObserver");

        LiveData<String> initScreenDeliveryDate = viewModel.getInitScreenDeliveryDateToView();
        initScreenDeliveryDate.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String tmpDeliveryDate) {
                if((tmpDeliveryDate != null) && !tmpDeliveryDate.isEmpty()){
                    initScreenDeliveryDate(tmpDeliveryDate);
                    initScreenDeliveryDateFormattedName(tmpDeliveryDate);
                    Timber.d("\ninitScreenDeliveryDateByOneTimeObserver" + "\ncurrent delivery date set on screen");
                }else {
                    Timber.d("\ninitScreenDeliveryDateByOneTimeObserver" + "\ncurrent delivery date NOT set on screen");
                }
                initScreenDeliveryDate.removeObserver(this);
            }
        });
    }

    /**
     * Copies the coordinates from the first value delivered, even keeping old values if that value
     * is null, then detaches. Each call adds a fresh one-shot observer;
     * handleConfirmButtonFragmentTagForDriverMessageAcknowledgementConfirmRule calls it again for
     * that reason.
     */
    private void getLatestPositionByOneTimeObserver(){

        Timber.d("\ngetLatestPositionByOneTimeObserver");

        LiveData<LocationDetails> locationDetails = locationViewModel.getLocationLiveData();
        locationDetails.observe(this, new Observer<LocationDetails>() {
            @Override
            public void onChanged(LocationDetails locationDetails1) {
                if ((locationDetails1 != null)) {
                    latitude = locationDetails1.getLatitude();
                    longitude = locationDetails1.getLongitude();
                }
                locationDetails.removeObserver(this);
            }
        });

    }

    /**
     * Appends each delivered row to both lists, records URN to batch index, and sends an insert
     * notice after each append. Once the batch is done it hides the loading panel and retries the
     * bundle scroll. The observer stays attached, so a later emission appends more rows rather
     * than replacing them; a null list throws inside the try and is only logged.
     */
    private void esopActivityFromArrayListToViewObserver(){

        viewModel.getEsopActivityFromArrayListToView().observe(this, new Observer<ArrayList<ScreenLine>>() {
            @Override
            public void onChanged(ArrayList<ScreenLine> arrayList) {
                try {
                    for (int i = 0; i < arrayList.size(); i++) {

                        if (screenArray != null) {
                            screenArray.add(arrayList.get(i));
                            searchScreenArray.add(arrayList.get(i));
                            searchHashMap.put(arrayList.get(i).getUrn(), i);
                            Timber.d("\nesopActivityFromArrayListToViewObserver" + "\nScreenArray for loop " + "\nobserver for loop position : " + i + "\nobserver array list size : "
                                    + arrayList.size() + "\nscreen array list size : " + screenArray.size());
                        } else {
                            Timber.e("\nesopActivityFromArrayListToViewObserver" + "\nScreenArray for loop " + "\nobserver for loop position : " + i + "\nobserver array list size : "
                                    + arrayList.size() + "\nscreen array list size : is null ");
                        }

                        if ((esopActivityRvListAdapter != null) && (screenArray != null)) {
                            // The index is the last one in screenArray after the append, so the
                            // third row appended to an empty list gives index 2.
                            notifyAdapterItemWasInsertedToTheView(screenArray.size() - 1);
                            Timber.d("\nesopActivityFromArrayListToViewObserver" + "\nScreenArray and Adapter for loop " + "\nobserver for loop position : " + i + "\nobserver array list size : "
                                    + arrayList.size() + "\nscreen array list size : " + screenArray.size()+ " \narray list adapter size: " + esopActivityRvListAdapter.getCurrentList().size());
                        } else {
                            Timber.e("\nesopActivityFromArrayListToViewObserver" + "\nScreenArray and Adapter for loop " + "\nobserver for loop position : " + i + "\nobserver array list size : "
                                    + arrayList.size() + "\nscreen array list size : is null or the adapter is null ");
                        }
                    }
                    hideProgressBar();
                    scrollToPositionUsingBundle();
                }catch (Exception e){
                    Timber.e("\nesopActivityFromArrayListToViewObserver" + "\nException: \n" + e.getLocalizedMessage());
                }
            }
        });

    }

    /**
     * Starts the customer screen for the first request and then detaches; because that start
     * finishes this activity, one request per instance is all that is handled.
     */
    private void openViewEsopCustomerIntentByObserver(){

        Timber.d("\nopenViewEsopCustomerIntentByObserver");

        LiveData<OpenViewEsopCustomerIntent> manageOpenViewEsopCustomerIntent = viewModel.getManageOpenViewEsopCustomerIntent();
        manageOpenViewEsopCustomerIntent.observe(this, new Observer<OpenViewEsopCustomerIntent>() {
            @Override
            public void onChanged(OpenViewEsopCustomerIntent openViewEsopCustomerIntent) {

                String urn = openViewEsopCustomerIntent.getUrn();
                Integer selectedPosition = openViewEsopCustomerIntent.getSelectedScreenPosition();
                String fromScreen = openViewEsopCustomerIntent.getFromScreen();
                Date dateTmp3 = openViewEsopCustomerIntent.getCurrentDeliveryDateAsDate();
                Date dateTmp1 = openViewEsopCustomerIntent.getWeekEndDateAsDate();
                Boolean cashCurrentTmp = openViewEsopCustomerIntent.getCashCurrent();
                Boolean dailyProcessing = openViewEsopCustomerIntent.getDailyProcessing();
                openNewViewESOPCustomerByIntent(urn, selectedPosition, fromScreen, dateTmp3, dateTmp1, cashCurrentTmp, dailyProcessing);
                manageOpenViewEsopCustomerIntent.removeObserver(this);
            }
        });

    }

    /**
     * Each emitted list opens the exception dialog as action type 4 (single-choice items, OK only)
     * under one fixed tag, so a second emission replaces a dialog still showing. A null list opens
     * nothing, because type 4 needs the extra array.
     */
    private void openDeliveryExceptionAlertDialogByObserver() {

        Timber.d("\nopenDeliveryExceptionAlertDialogByObserver");

        viewModel.getManageOpenDeliveryExceptionDialogFragment().observe(this, new Observer<ArrayList<String>>() {
            @Override
            public void onChanged(ArrayList<String> arrayList) {
                String title = "Driver Exception";
                String message = "Driver Exception List";
                String fragmentTag = "drvExceptionMessageToShowDriverMessagesDialog";
                String subTitle = null;
                ArrayList<String> extraArray = arrayList;
                int actionType = 4;
                ArrayList<ScreenLine> hiddenScreenLineArrayList = null;
                int selectedPosition = -1;
                multipurposeDialogFragment(title, message, fragmentTag, subTitle, extraArray, actionType, hiddenScreenLineArrayList, selectedPosition);
            }
        });
    }

    /**
     * Walks every tuple, read into isPassed, alreadyAcknowledged, driverMessageRowId,
     * driverMessage and needsAcknowledgement; the sixth field is read but not used. Only entries
     * with isPassed true and a row id other than -1 can open a dialog.
     */
    private void openDriverMessageAlertDialogByObserver() {

        Timber.d("\nopenDriverMessageAlertDialogByObserver");

        viewModel.getManageOpenDriverMessageDialogFragment().observe(this, new Observer<ArrayList<Hexa<Boolean, String, Long, String, Boolean, String>>>() {
            @Override
            public void onChanged(ArrayList<Hexa<Boolean, String, Long, String, Boolean, String>> booleanStringHexaStringIntTwelveArrayList) {

                if ((booleanStringHexaStringIntTwelveArrayList != null) && !booleanStringHexaStringIntTwelveArrayList.isEmpty()) {

                    for (Hexa<Boolean, String, Long, String, Boolean, String> booleanStringHexaStringIntTwelve : booleanStringHexaStringIntTwelveArrayList) {

                        Boolean isPassed = booleanStringHexaStringIntTwelve.getFirst();
                        String alreadyAcknowledged = booleanStringHexaStringIntTwelve.getSecond();
                        Long driverMessageRowId = booleanStringHexaStringIntTwelve.getThird();
                        String driverMessage = booleanStringHexaStringIntTwelve.getFourth();
                        Boolean needsAcknowledgement = booleanStringHexaStringIntTwelve.getFifth();
                        String initialValueDmsg = booleanStringHexaStringIntTwelve.getSixth();

                        // needsAcknowledgement with "No" in any case gives a Confirm/Cancel dialog
                        // (type 6) tagged with the acknowledgement prefix plus the row id. "Yes",
                        // or no acknowledgement needed, gives an OK-only info dialog (type 9)
                        // under the plain prefix. Any other state string shows nothing.
                        if ((isPassed != null) && isPassed) {

                            if (driverMessageRowId != -1) {

                                if (needsAcknowledgement) {

                                    if (alreadyAcknowledged.equalsIgnoreCase("No")) {
                                        Timber.d("\nopenDriverMessageAlertDialogByObserver" + "\nonChanged" + "\nisPassed: " + isPassed + "\ndriverMessageRowId!=-1: "
                                                + driverMessageRowId + "\ndriverMessageAlreadyApproved: " + alreadyAcknowledged + "\ndriverMessage: " + driverMessage
                                                + "\nneeds acknowledgement: " + needsAcknowledgement);

                                        String title = "Message to Driver";
                                        String message = driverMessage;
                                        // Row 57 gives
                                        // "multipurposeDialogFragmentInstanceForDriverMessageAcknowledgementConfirm57".
                                        // sendInput later parses the id back out of this tag, and
                                        // including the id keeps dialogs for different messages
                                        // from replacing one another.
                                        String fragmentTag = "multipurposeDialogFragmentInstanceForDriverMessageAcknowledgementConfirm" + driverMessageRowId;
                                        String subTitle = null;
                                        ArrayList<String> extraArray = null;
                                        int actionType = 6;
                                        ArrayList<ScreenLine> hiddenScreenLineArrayList = null;
                                        int selectedPosition = -1;
                                        multipurposeDialogFragment(title, message, fragmentTag, subTitle, extraArray, actionType, hiddenScreenLineArrayList, selectedPosition);
                                    }
                                    else if (alreadyAcknowledged.equalsIgnoreCase("Yes")) {
                                        Timber.d("\nopenDriverMessageAlertDialogByObserver" + "\nonChanged" + "\nisPassed: " + isPassed + "\ndriverMessageRowId!=-1: "
                                                + driverMessageRowId + "\ndriverMessageAlreadyApproved: " + alreadyAcknowledged + "\ndriverMessage: " + driverMessage
                                                + "\nneeds acknowledgement: " + needsAcknowledgement);

                                        String title = "Message to Driver";
                                        String message = driverMessage;
                                        String fragmentTag = "multipurposeDialogFragmentInstanceForDriverMessage" + driverMessageRowId;
                                        String subTitle = null;
                                        ArrayList<String> extraArray = null;
                                        int actionType = 9;
                                        ArrayList<ScreenLine> hiddenScreenLineArrayList = null;
                                        int selectedPosition = -1;
                                        multipurposeDialogFragment(title, message, fragmentTag, subTitle, extraArray, actionType, hiddenScreenLineArrayList, selectedPosition);

                                    }
                                }
                                else {
                                    Timber.d("\nopenDriverMessageAlertDialogByObserver" + "\nonChanged" + "\nisPassed: " + isPassed + "\ndriverMessageRowId!=-1: "
                                            + driverMessageRowId + "\ndriverMessage: " + driverMessage + "\nneeds acknowledgement: " + needsAcknowledgement);

                                    String title = "Message to Driver";
                                    String message = driverMessage;
                                    String fragmentTag = "multipurposeDialogFragmentInstanceForDriverMessage" + driverMessageRowId;
                                    String subTitle = null;
                                    ArrayList<String> extraArray = null;
                                    int actionType = 9;
                                    ArrayList<ScreenLine> hiddenScreenLineArrayList = null;
                                    int selectedPosition = -1;
                                    multipurposeDialogFragment(title, message, fragmentTag, subTitle, extraArray, actionType, hiddenScreenLineArrayList, selectedPosition);
                                }

                            } else {
                                Timber.d("\nopenDriverMessageAlertDialogByObserver" + "\nonChanged" + "\nisPassed: " + isPassed + "\ndriverMessageRowId==-1"
                                        + "\nneeds acknowledgement: " + needsAcknowledgement);
                            }

                        }
                        else {
                            Timber.d("\nopenDriverMessageAlertDialogByObserver" + "\nonChanged" + "\nisPassed:" + isPassed);
                        }

                    }
                }
            }
        });

    }

    /**
     * Reports the outcome of the cancel path. A pass shows a red snackbar naming the record for
     * 10000 ms; a failure shows an orange error snackbar for 5000 ms. Nothing is shown without a
     * record id, and the third value of the triple is not read.
     */
    private void addLog36ForDriverMessageAcknowledgementCancelledFinishedObserver(){

        Context context = this;

        viewModel.getAddLog36ForDriverMessageAcknowledgementCancelledFinished().observe(this, new Observer<Triple<String, Boolean, String>>() {
            @Override
            public void onChanged(Triple<String, Boolean, String> stringBooleanStringTriple) {
                if (stringBooleanStringTriple != null) {

                String recordRowId = stringBooleanStringTriple.getFirst();
                Boolean isPassed = stringBooleanStringTriple.getSecond();

                    if (isPassed) {
                        if ((recordRowId != null) && !recordRowId.isEmpty()) {
                            Timber.d("\naddLog36ForDriverMessageAcknowledgementCancelledFinishedObserver" + "\nonChanged" + "\nisPassed:" + isPassed
                                    + "\ndriver message record id: " + recordRowId);

                            String snackText = "Driver message acknowledgement was rejected by the user. Record: " + recordRowId;

                            SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content), snackText, 10000, "red", "white", "medium", context);
                        }
                    } else {
                        if ((recordRowId != null) && !recordRowId.isEmpty()) {
                            Timber.d("\naddLog36ForDriverMessageAcknowledgementCancelledFinishedObserver" + "\nonChanged" + "\nisPassed:" + isPassed
                                    + "\ndriver message record id: " + recordRowId);

                            String snackText = "Error, Record: " + recordRowId;

                            SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content), snackText, 5000, "orange", "black", "medium", context);
                        }
                    }

                }
            }
        });

    }

    /**
     * Reports the confirm path in the same shape: a pass shows a blue 5000 ms snackbar naming the
     * record, and a failure shows the orange error snackbar.
     */
    private void addTransactionForDriverMessageAcknowledgementApprovedFinishedObserver(){

        Context context = this;

        viewModel.getAddTransactionForDriverMessageAcknowledgementApprovedFinished().observe(this, new Observer<Triple<String, Boolean, String>>() {
            @Override
            public void onChanged(Triple<String, Boolean, String> stringBooleanStringTriple) {
                if (stringBooleanStringTriple != null) {

                    String recordRowId = stringBooleanStringTriple.getFirst();
                    Boolean isPassed = stringBooleanStringTriple.getSecond();

                    if (isPassed) {
                        if ((recordRowId != null) && !recordRowId.isEmpty()) {
                            Timber.d("\naddTransactionForDriverMessageAcknowledgementApprovedFinishedObserver" + "\nonChanged" + "\nisPassed:" + isPassed
                                    + "\ndriver message record id: " + recordRowId);

                            String snackText = "Driver message acknowledgement has been successfully approved by the user. Record: " + recordRowId;

                            SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content), snackText, 5000, "blue", "black", "medium", context);
                        }
                    }
                    else {
                        if ((recordRowId != null) && !recordRowId.isEmpty()) {
                            Timber.d("\naddTransactionForDriverMessageAcknowledgementApprovedFinishedObserver" + "\nonChanged" + "\nisPassed:" + isPassed
                                    + "\ndriver message record id: " + recordRowId);

                            String snackText = "Error, Record: " + recordRowId;

                            SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content), snackText, 5000, "orange", "black", "medium", context);
                        }
                    }

                }
            }
        });

    }

    /**
     * Each emission counts as one unit of work: the emitted value becomes the max and progress
     * goes up by one. Four emissions carrying 4 show 25%, 50%, 75% and 100%. Progress is not reset
     * here, so later emissions keep counting on from the current value.
     */
    private void increaseProgressBarOneProgressByObserver(){

        Timber.d("\nincreaseProgressBarOneProgressByObserver");

        viewModel.getIncreaseProgressBarOneProgress().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer max) {
                if ((firstProgressBarMax != max)) {
                    firstProgressBarMax = max;
                }
                firstProgressBarProgress = firstProgressBarProgress + 1;
                setProgressForProgressBarOne(firstProgressBarProgress, firstProgressBarMax);
            }
        });
    }

    /**
     * Answers the click-info lookup started by a first tap. A Success whose URN equals the tapped
     * row's means a record exists, so nothing opens. A Success for another URN, or an Error,
     * inserts a click record with the current time and then requests the dialogs the row's type
     * calls for. A null status, or no tapped row or URN, is only logged.
     */
    private void manageFirstClickOnDEXCByObserver(){

        viewModel.isUserClickInfoExistState().observe(this, new Observer<AnyStatus<String, String>>() {
            @Override
            public void onChanged(AnyStatus<String, String> stringStringAnyStatus) {

                // Formats the time on a 24-hour clock, so 2:30:05 pm gives 14:30:05; it is
                // computed on every emission, even when no record is inserted.
                String currentDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK).format(new Date());

                if (stringStringAnyStatus != null && clickedViewObject != null && clickedViewObject.getUrn() != null) {

                    if (stringStringAnyStatus instanceof AnyStatus.Success) {
                        // The Success payload is taken as the URN the lookup found, and it is
                        // compared with the tapped row's URN ignoring case.
                        String tmpScreenObjectUrn = (String) ((AnyStatus.Success) stringStringAnyStatus).getData();

                        if (tmpScreenObjectUrn.equalsIgnoreCase(clickedViewObject.getUrn())) {
                            Timber.d("\nmanageFirstClickOnDEXCByObserver" +"\nUrn match: " + tmpScreenObjectUrn + "\nScreen Type: " + clickedViewObject.getType() + "\nAnyStatus.Success"
                                    +"\nUserClickInfoRecord: Exist");

                        } else {
                            viewModel.insertNewUserClickInfoEA(clickedViewObject.getUrn(), currentDateTime, clickedViewObject.getType(), TAG);

                            // The three type sets are disjoint, so at most one branch runs. The
                            // first set requests both the driver-message and the exception dialog,
                            // the second the message only, the third the exception only; the
                            // answers arrive through the two dialog observers.
                            if (isESOPType_DMSG_DEXC(clickedViewObject.getType())) {
                                viewModel.manageOpenDriverMessageDialogFragmentEA(clickedViewObject.getUrn());
                                viewModel.manageOpenDeliveryExceptionDialogFragmentEA(clickedViewObject.getUrn());
                            } else if (isESOPTypeDMSG(clickedViewObject.getType())) {
                                viewModel.manageOpenDriverMessageDialogFragmentEA(clickedViewObject.getUrn());
                            } else if (isESOPTypeDEXC(clickedViewObject.getType())) {
                                viewModel.manageOpenDeliveryExceptionDialogFragmentEA(clickedViewObject.getUrn());
                            }

                            Timber.d("\nmanageFirstClickOnDEXCByObserver" + "\n" + tmpScreenObjectUrn + " selected urn: "
                                    + clickedViewObject.getUrn() + "\nScreen Type: "+ clickedViewObject.getType()+ "\nAnyStatus.Success" + "\nUserClickInfoRecord: Inserted");
                        }
                    } else if (stringStringAnyStatus instanceof AnyStatus.Error) {
                        // An Error is handled like an unknown URN: its message is only logged, and
                        // the click is recorded as a first click.
                        String message = (String) ((AnyStatus.Error) stringStringAnyStatus).getErrorData();
                        viewModel.insertNewUserClickInfoEA(clickedViewObject.getUrn(), currentDateTime, clickedViewObject.getType(), TAG);

                        if (isESOPType_DMSG_DEXC(clickedViewObject.getType())) {
                            viewModel.manageOpenDriverMessageDialogFragmentEA(clickedViewObject.getUrn());
                            viewModel.manageOpenDeliveryExceptionDialogFragmentEA(clickedViewObject.getUrn());
                        } else if (isESOPTypeDMSG(clickedViewObject.getType())) {
                            viewModel.manageOpenDriverMessageDialogFragmentEA(clickedViewObject.getUrn());
                        } else if (isESOPTypeDEXC(clickedViewObject.getType())) {
                            viewModel.manageOpenDeliveryExceptionDialogFragmentEA(clickedViewObject.getUrn());
                        }

                        Timber.d("\nmanageFirstClickOnDEXCByObserver" + "\nError message: " + message + " selected urn: "
                                + clickedViewObject.getUrn() + "\nScreen Type: "+ clickedViewObject.getType() + "\nAnyStatus.Error" + "\nUserClickInfoRecord: Inserted");
                    }
                } else {
                    Timber.d("\nmanageFirstClickOnDEXCByObserver" + "\ntmpClickInfoState is NULL " + "\nor the selectedObjectUrn is NULL " + "\nor clickedViewObject.getUrn() is NULL");
                }
            }
        });
    }

    /**
     * A linear scan over eight fixed codes. The three helpers differ only in their sets, and
     * together those sets are exactly the codes that start a click-info lookup in rvOnTextClick.
     */
    private static boolean isESOPType_DMSG_DEXC(int esopType) {

        int[] esopTypes = {38, 40, 42, 44, 46, 48, 50, 52};

        for (int i = 0; i < esopTypes.length; i++) {
            if (esopTypes[i] == esopType) {
                return true;
            }
        }

        return false;
    }

    private static boolean isESOPTypeDMSG(int esopType) {

        int[] esopTypes = {37, 39, 41, 43, 45, 47, 49, 51};

        for (int i = 0; i < esopTypes.length; i++) {
            if (esopTypes[i] == esopType) {
                return true;
            }
        }

        return false;
    }

    private static boolean isESOPTypeDEXC(int esopType) {

        int[] esopTypes = {20, 22, 24, 26, 28, 30, 32, 34};

        for (int i = 0; i < esopTypes.length; i++) {
            if (esopTypes[i] == esopType) {
                return true;
            }
        }

        return false;
    }

    /**
     * A two-tap state machine built on clickedRvOnTextClick and positionRvOnTextClick, whose
     * reachable states are (0,0) and (1,row). A first tap arms the row and dispatches on its type;
     * a tap on another row re-arms and dispatches; a second tap on the armed row disarms and opens
     * the customer screen.
     */
    @Override
    public void rvOnTextClick(ScreenLine screenLine, int position){

        Timber.d("\nrvOnTextClick");

        this.clickedViewPosition = position;
        this.clickedViewObject = screenLine;
        
        // A second tap on a different row stays armed, moves to the new row and dispatches as a
        // first tap, so taps on rows 2 and then 5 each dispatch.
        if ((clickedRvOnTextClick == 1) && (positionRvOnTextClick != position)) {
            clickedRvOnTextClick = 1;
            positionRvOnTextClick = position;

            Timber.d("\nrvOnTextClick\nClicked second time on the different row" + "\ntype: " + screenLine.getType() + "\nposition: " + position);

            switch (screenLine.getType()) {

                case 38: {
                    firstClickOnESOP_TYPE_1_DMSG_DEXC(screenLine, position);
                    break;
                }
                case 37: {
                    firstClickOnESOP_TYPE_1_DMSG(screenLine, position);
                    break;
                }
                case 20: {
                    firstClickOnESOP_TYPE_1_DEXC(screenLine, position);
                    break;
                }

                case 40: {
                    firstClickOnESOP_TYPE_2_DMSG_DEXC(screenLine, position);
                    break;
                }
                case 39: {
                    firstClickOnESOP_TYPE_2_DMSG(screenLine, position);
                    break;
                }
                case 22: {
                    firstClickOnESOP_TYPE_2_DEXC(screenLine, position);
                    break;
                }

                case 42: {
                    firstClickOnESOP_TYPE_3_DMSG_DEXC(screenLine, position);
                    break;
                }
                case 41: {
                    firstClickOnESOP_TYPE_3_DMSG(screenLine, position);
                    break;
                }
                case 24: {
                    firstClickOnESOP_TYPE_3_DEXC(screenLine, position);
                    break;
                }

                case 44: {
                    firstClickOnESOP_TYPE_4_DMSG_DEXC(screenLine, position);
                    break;
                }
                case 43: {
                    firstClickOnESOP_TYPE_4_DMSG(screenLine, position);
                    break;
                }
                case 26: {
                    firstClickOnESOP_TYPE_4_DEXC(screenLine, position);
                    break;
                }

                case 46: {
                    firstClickOnESOP_TYPE_5_DMSG_DEXC(screenLine, position);
                    break;
                }
                case 45: {
                    firstClickOnESOP_TYPE_5_DMSG(screenLine, position);
                    break;
                }
                case 28: {
                    firstClickOnESOP_TYPE_5_DEXC(screenLine, position);
                    break;
                }

                case 48: {
                    firstClickOnESOP_TYPE_6_DMSG_DEXC(screenLine, position);
                    break;
                }
                case 47: {
                    firstClickOnESOP_TYPE_6_DMSG(screenLine, position);
                    break;
                }
                case 30: {
                    firstClickOnESOP_TYPE_6_DEXC(screenLine, position);
                    break;
                }

                case 50: {
                    firstClickOnESOP_TYPE_7_DMSG_DEXC(screenLine, position);
                    break;
                }
                case 49: {
                    firstClickOnESOP_TYPE_7_DMSG(screenLine, position);
                    break;
                }
                case 32: {
                    firstClickOnESOP_TYPE_7_DEXC(screenLine, position);
                    break;
                }

                case 52: {
                    firstClickOnESOP_TYPE_8_DMSG_DEXC(screenLine, position);
                    break;
                }
                case 51: {
                    firstClickOnESOP_TYPE_8_DMSG(screenLine, position);
                    break;
                }
                case 34: {
                    firstClickOnESOP_TYPE_8_DEXC(screenLine, position);
                    break;
                }

                case 19: {
                    firstClickOnESOP_TYPE_1(screenLine, position);
                    break;
                }
                case 21: {
                    firstClickOnESOP_TYPE_2(screenLine, position);
                    break;
                }
                case 23: {
                    firstClickOnESOP_TYPE_3(screenLine, position);
                    break;
                }
                case 25: {
                    firstClickOnESOP_TYPE_4(screenLine, position);
                    break;
                }
                case 27: {
                    firstClickOnESOP_TYPE_5(screenLine, position);
                    break;
                }
                case 29: {
                    firstClickOnESOP_TYPE_6(screenLine, position);
                    break;
                }
                case 31: {
                    firstClickOnESOP_TYPE_7(screenLine, position);
                    break;
                }
                case 33: {
                    firstClickOnESOP_TYPE_8(screenLine, position);
                    break;
                }
            }
        }
        else if ((clickedRvOnTextClick == 1) && (positionRvOnTextClick == position)) {
            // A second tap on the armed row resets to (0,0) and asks the view model to open the
            // customer; a row without a URN is disarmed without opening anything.
            clickedRvOnTextClick = 0;
            positionRvOnTextClick = 0;

            Timber.d("\nrvOnTextClick\nClicked second time on the same row" + "\ntype: " + screenLine.getType() + "\nposition: " + position);

            String primaryKey = screenLine.getUrn();

            if ((primaryKey != null) && (!primaryKey.isEmpty())) {

                // The displayed position is used unless searchHashMap knows the URN, in which case
                // the full-list index wins: a row shown at 0 in a filtered list but stored at 7
                // sends 7.
                Integer tmpPosition = position;

                // use the position from the full list when the line is known there
                if ((searchHashMap != null) && !searchHashMap.isEmpty()) {

                    if (searchHashMap.containsKey(primaryKey)){
                        tmpPosition = searchHashMap.get(primaryKey);
                    }
                }

                viewModel.manageOpenViewEsopCustomerIntentEA(primaryKey, tmpPosition, TAG);
            }
            
        }
        else if ((clickedRvOnTextClick == 0) && (positionRvOnTextClick == 0)) {
            // A first tap arms the state with this row, so taps on row 3 and then row 3 again
            // dispatch and then open. Because (0,0) returns after every open, row 0 is armed like
            // any other row.
            clickedRvOnTextClick = 1;
            positionRvOnTextClick = position;

            Timber.d("\nrvOnTextClick\nClicked first time on the row" + "\ntype: " + screenLine.getType() + "\nposition: " + position);

            // Codes 20–34 even, 37–51 odd and 38–52 even go to handlers that start the click-info
            // lookup for the row's URN. The answer arrives in manageFirstClickOnDEXCByObserver,
            // and codes without a case do nothing.
            switch (screenLine.getType()) {

                case 38: {
                    firstClickOnESOP_TYPE_1_DMSG_DEXC(screenLine, position);
                    break;
                }
                case 37: {
                    firstClickOnESOP_TYPE_1_DMSG(screenLine, position);
                    break;
                }
                case 20: {
                    firstClickOnESOP_TYPE_1_DEXC(screenLine, position);
                    break;
                }


                case 40: {
                    firstClickOnESOP_TYPE_2_DMSG_DEXC(screenLine, position);
                    break;
                }
                case 39: {
                    firstClickOnESOP_TYPE_2_DMSG(screenLine, position);
                    break;
                }
                case 22: {
                    firstClickOnESOP_TYPE_2_DEXC(screenLine, position);
                    break;
                }

                case 42: {
                    firstClickOnESOP_TYPE_3_DMSG_DEXC(screenLine, position);
                    break;
                }
                case 41: {
                    firstClickOnESOP_TYPE_3_DMSG(screenLine, position);
                    break;
                }
                case 24: {
                    firstClickOnESOP_TYPE_3_DEXC(screenLine, position);
                    break;
                }

                case 44: {
                    firstClickOnESOP_TYPE_4_DMSG_DEXC(screenLine, position);
                    break;
                }
                case 43: {
                    firstClickOnESOP_TYPE_4_DMSG(screenLine, position);
                    break;
                }
                case 26: {
                    firstClickOnESOP_TYPE_4_DEXC(screenLine, position);
                    break;
                }

                case 46: {
                    firstClickOnESOP_TYPE_5_DMSG_DEXC(screenLine, position);
                    break;
                }
                case 45: {
                    firstClickOnESOP_TYPE_5_DMSG(screenLine, position);
                    break;
                }
                case 28: {
                    firstClickOnESOP_TYPE_5_DEXC(screenLine, position);
                    break;
                }

                case 48: {
                    firstClickOnESOP_TYPE_6_DMSG_DEXC(screenLine, position);
                    break;
                }
                case 47: {
                    firstClickOnESOP_TYPE_6_DMSG(screenLine, position);
                    break;
                }
                case 30: {
                    firstClickOnESOP_TYPE_6_DEXC(screenLine, position);
                    break;
                }

                case 50: {
                    firstClickOnESOP_TYPE_7_DMSG_DEXC(screenLine, position);
                    break;
                }
                case 49: {
                    firstClickOnESOP_TYPE_7_DMSG(screenLine, position);
                    break;
                }
                case 32: {
                    firstClickOnESOP_TYPE_7_DEXC(screenLine, position);
                    break;
                }

                case 52: {
                    firstClickOnESOP_TYPE_8_DMSG_DEXC(screenLine, position);
                    break;
                }
                case 51: {
                    firstClickOnESOP_TYPE_8_DMSG(screenLine, position);
                    break;
                }
                case 34: {
                    firstClickOnESOP_TYPE_8_DEXC(screenLine, position);
                    break;
                }

                case 19: {
                   firstClickOnESOP_TYPE_1(screenLine, position);
                    break;
                }
                case 21: {
                    firstClickOnESOP_TYPE_2(screenLine, position);
                    break;
                }
                case 23: {
                    firstClickOnESOP_TYPE_3(screenLine, position);
                    break;
                }
                case 25: {
                    firstClickOnESOP_TYPE_4(screenLine, position);
                    break;
                }
                case 27: {
                    firstClickOnESOP_TYPE_5(screenLine, position);
                    break;
                }
                case 29: {
                    firstClickOnESOP_TYPE_6(screenLine, position);
                    break;
                }
                case 31: {
                    firstClickOnESOP_TYPE_7(screenLine, position);
                    break;
                }
                case 33: {
                    firstClickOnESOP_TYPE_8(screenLine, position);
                    break;
                }
            }
        }
        
    }


    @Override
    public void rvOnTextLongClick(ScreenLine screenLine, int position){
    }

    @Override
    public void rvOnCheckBoxListener(ScreenLine screenLine, int position, boolean checked) {
    }

    private void firstClickOnESOP_TYPE_1(ScreenLine screenLine, int position) {

        Timber.d("\nfirstClickOnESOP_TYPE_1");
        String primaryKey = screenLine.getUrn();

        if ((primaryKey != null) && (!primaryKey.isEmpty())) {
        }
    }

    /**
     * Starts the lookup only for a non-empty URN, so a row without one ends its first tap with no
     * dialog; the other lookup handlers follow the same rule.
     */
    private void firstClickOnESOP_TYPE_1_DMSG_DEXC(ScreenLine screenLine, int position) {
        Timber.d("\nfirstClickOnESOP_TYPE_1_DMSG_DEXC");
        String primaryKey = screenLine.getUrn();

        if ((primaryKey != null) && (!primaryKey.isEmpty())) {
            viewModel.isUserClickInfoExistEA(primaryKey, TAG);
        }
    }

    private void firstClickOnESOP_TYPE_1_DMSG(ScreenLine screenLine, int position) {

        Timber.d("\nfirstClickOnESOP_TYPE_1_DMSG");
        String primaryKey = screenLine.getUrn();

        if ((primaryKey != null) && (!primaryKey.isEmpty())) {

            viewModel.isUserClickInfoExistEA(primaryKey, TAG);
        }
    }

    private void firstClickOnESOP_TYPE_1_DEXC(ScreenLine screenLine, int position) {

        Timber.d("\nfirstClickOnESOP_TYPE_1_DEXC");
        String primaryKey = screenLine.getUrn();

        if ((primaryKey != null) && (!primaryKey.isEmpty())) {
            viewModel.isUserClickInfoExistEA(primaryKey, TAG);
        }
    }

    private void firstClickOnESOP_TYPE_2(ScreenLine screenLine, int position) {

        Timber.d("\nfirstClickOnESOP_TYPE_2");
        String primaryKey = screenLine.getUrn();

        if ((primaryKey != null) && (!primaryKey.isEmpty())) {
        }
    }

    private void firstClickOnESOP_TYPE_2_DMSG_DEXC(ScreenLine screenLine, int position) {
        Timber.d("\nfirstClickOnESOP_TYPE_2_DMSG_DEXC");
        String primaryKey = screenLine.getUrn();

        if ((primaryKey != null) && (!primaryKey.isEmpty())) {

            viewModel.isUserClickInfoExistEA(primaryKey, TAG);
        }
    }

    private void firstClickOnESOP_TYPE_2_DMSG(ScreenLine screenLine, int position) {

        Timber.d("\nfirstClickOnESOP_TYPE_2_DMSG");
        String primaryKey = screenLine.getUrn();

        if ((primaryKey != null) && (!primaryKey.isEmpty())) {

            viewModel.isUserClickInfoExistEA(primaryKey, TAG);
        }
    }

    private void firstClickOnESOP_TYPE_2_DEXC(ScreenLine screenLine, int position) {

        Timber.d("\nfirstClickOnESOP_TYPE_2_DEXC");
        String primaryKey = screenLine.getUrn();

        if ((primaryKey != null) && (!primaryKey.isEmpty())) {

            viewModel.isUserClickInfoExistEA(primaryKey, TAG);
        }
    }

    private void firstClickOnESOP_TYPE_3(ScreenLine screenLine, int position) {

        Timber.d("\nfirstClickOnESOP_TYPE_3");
        String primaryKey = screenLine.getUrn();

        if ((primaryKey != null) && (!primaryKey.isEmpty())) {
        }
    }

    private void firstClickOnESOP_TYPE_3_DMSG_DEXC(ScreenLine screenLine, int position) {
        Timber.d("\nfirstClickOnESOP_TYPE_3_DMSG_DEXC");
        String primaryKey = screenLine.getUrn();

        if ((primaryKey != null) && (!primaryKey.isEmpty())) {

            viewModel.isUserClickInfoExistEA(primaryKey, TAG);
        }
    }

    private void firstClickOnESOP_TYPE_3_DMSG(ScreenLine screenLine, int position) {

        Timber.d("\nfirstClickOnESOP_TYPE_3_DMSG");
        String primaryKey = screenLine.getUrn();

        if ((primaryKey != null) && (!primaryKey.isEmpty())) {

            viewModel.isUserClickInfoExistEA(primaryKey, TAG);
        }
    }

    private void firstClickOnESOP_TYPE_3_DEXC(ScreenLine screenLine, int position) {

        Timber.d("\nfirstClickOnESOP_TYPE_3_DEXC");
        String primaryKey = screenLine.getUrn();

        if ((primaryKey != null) && (!primaryKey.isEmpty())) {

            viewModel.isUserClickInfoExistEA(primaryKey, TAG);
        }
    }

    private void firstClickOnESOP_TYPE_4(ScreenLine screenLine, int position) {

        Timber.d("\nfirstClickOnESOP_TYPE_4");
        String primaryKey = screenLine.getUrn();

        if ((primaryKey != null) && (!primaryKey.isEmpty())) {
        }
    }

    private void firstClickOnESOP_TYPE_4_DMSG_DEXC(ScreenLine screenLine, int position) {
        Timber.d("\nfirstClickOnESOP_TYPE_4_DMSG_DEXC");
        String primaryKey = screenLine.getUrn();

        if ((primaryKey != null) && (!primaryKey.isEmpty())) {

            viewModel.isUserClickInfoExistEA(primaryKey, TAG);
        }
    }

    private void firstClickOnESOP_TYPE_4_DMSG(ScreenLine screenLine, int position) {

        Timber.d("\nfirstClickOnESOP_TYPE_4_DMSG");
        String primaryKey = screenLine.getUrn();

        if ((primaryKey != null) && (!primaryKey.isEmpty())) {

            viewModel.isUserClickInfoExistEA(primaryKey, TAG);
        }
    }

    private void firstClickOnESOP_TYPE_4_DEXC(ScreenLine screenLine, int position) {

        Timber.d("\nfirstClickOnESOP_TYPE_4_DEXC");
        String primaryKey = screenLine.getUrn();

        if ((primaryKey != null) && (!primaryKey.isEmpty())) {

            viewModel.isUserClickInfoExistEA(primaryKey, TAG);
        }
    }

    private void firstClickOnESOP_TYPE_5(ScreenLine screenLine, int position) {

        Timber.d("\nfirstClickOnESOP_TYPE_5");
        String primaryKey = screenLine.getUrn();

        if ((primaryKey != null) && (!primaryKey.isEmpty())) {
        }
    }

    private void firstClickOnESOP_TYPE_5_DMSG_DEXC(ScreenLine screenLine, int position) {
        Timber.d("\nfirstClickOnESOP_TYPE_5_DMSG_DEXC");
        String primaryKey = screenLine.getUrn();

        if ((primaryKey != null) && (!primaryKey.isEmpty())) {

            viewModel.isUserClickInfoExistEA(primaryKey, TAG);
        }
    }

    private void firstClickOnESOP_TYPE_5_DMSG(ScreenLine screenLine, int position) {

        Timber.d("\nfirstClickOnESOP_TYPE_5_DMSG");
        String primaryKey = screenLine.getUrn();

        if ((primaryKey != null) && (!primaryKey.isEmpty())) {

            viewModel.isUserClickInfoExistEA(primaryKey, TAG);
        }
    }

    private void firstClickOnESOP_TYPE_5_DEXC(ScreenLine screenLine, int position) {

        Timber.d("\nfirstClickOnESOP_TYPE_5_DEXC");
        String primaryKey = screenLine.getUrn();

        if ((primaryKey != null) && (!primaryKey.isEmpty())) {

            viewModel.isUserClickInfoExistEA(primaryKey, TAG);
        }
    }

    private void firstClickOnESOP_TYPE_6(ScreenLine screenLine, int position) {

        Timber.d("\nfirstClickOnESOP_TYPE_6");
        String primaryKey = screenLine.getUrn();

        if ((primaryKey != null) && (!primaryKey.isEmpty())) {
        }
    }

    private void firstClickOnESOP_TYPE_6_DMSG_DEXC(ScreenLine screenLine, int position) {

        Timber.d("\nfirstClickOnESOP_TYPE_6_DMSG_DEXC");
        String primaryKey = screenLine.getUrn();

        if ((primaryKey != null) && (!primaryKey.isEmpty())) {

            viewModel.isUserClickInfoExistEA(primaryKey, TAG);
        }
    }

    private void firstClickOnESOP_TYPE_6_DMSG(ScreenLine screenLine, int position) {

        Timber.d("\nfirstClickOnESOP_TYPE_6_DMSG");
        String primaryKey = screenLine.getUrn();

        if ((primaryKey != null) && (!primaryKey.isEmpty())) {

            viewModel.isUserClickInfoExistEA(primaryKey, TAG);
        }
    }

    private void firstClickOnESOP_TYPE_6_DEXC(ScreenLine screenLine, int position) {

        Timber.d("\nfirstClickOnESOP_TYPE_6_DEXC");
        String primaryKey = screenLine.getUrn();

        if ((primaryKey != null) && (!primaryKey.isEmpty())) {

            viewModel.isUserClickInfoExistEA(primaryKey, TAG);
        }
    }

    private void firstClickOnESOP_TYPE_7(ScreenLine screenLine, int position) {

        Timber.d("\nfirstClickOnESOP_TYPE_7");
        String primaryKey = screenLine.getUrn();

        if ((primaryKey != null) && (!primaryKey.isEmpty())) {
        }
    }

    private void firstClickOnESOP_TYPE_7_DMSG_DEXC(ScreenLine screenLine, int position) {
        Timber.d("\nfirstClickOnESOP_TYPE_7_DMSG_DEXC");
        String primaryKey = screenLine.getUrn();

        if ((primaryKey != null) && (!primaryKey.isEmpty())) {

            viewModel.isUserClickInfoExistEA(primaryKey, TAG);
        }
    }

    private void firstClickOnESOP_TYPE_7_DMSG(ScreenLine screenLine, int position) {

        Timber.d("\nfirstClickOnESOP_TYPE_7_DMSG");
        String primaryKey = screenLine.getUrn();

        if ((primaryKey != null) && (!primaryKey.isEmpty())) {

            viewModel.isUserClickInfoExistEA(primaryKey, TAG);
        }
    }

    private void firstClickOnESOP_TYPE_7_DEXC(ScreenLine screenLine, int position) {

        Timber.d("\nfirstClickOnESOP_TYPE_7_DEXC");
        String primaryKey = screenLine.getUrn();

        if ((primaryKey != null) && (!primaryKey.isEmpty())) {

            viewModel.isUserClickInfoExistEA(primaryKey, TAG);
        }
    }

    private void firstClickOnESOP_TYPE_8(ScreenLine screenLine, int position) {

        Timber.d("\nfirstClickOnESOP_TYPE_8");
        String primaryKey = screenLine.getUrn();

        if ((primaryKey != null) && (!primaryKey.isEmpty())) {
        }
    }

    private void firstClickOnESOP_TYPE_8_DMSG_DEXC(ScreenLine screenLine, int position) {
        Timber.d("\nfirstClickOnESOP_TYPE_8_DMSG_DEXC");
        String primaryKey = screenLine.getUrn();

        if ((primaryKey != null) && (!primaryKey.isEmpty())) {

            viewModel.isUserClickInfoExistEA(primaryKey, TAG);
        }
    }

    private void firstClickOnESOP_TYPE_8_DMSG(ScreenLine screenLine, int position) {

        Timber.d("\nfirstClickOnESOP_TYPE_8_DMSG");
        String primaryKey = screenLine.getUrn();

        if ((primaryKey != null) && (!primaryKey.isEmpty())) {

            viewModel.isUserClickInfoExistEA(primaryKey, TAG);
        }
    }

    private void firstClickOnESOP_TYPE_8_DEXC(ScreenLine screenLine, int position) {

        Timber.d("\nfirstClickOnESOP_TYPE_8_DEXC");
        String primaryKey = screenLine.getUrn();

        if ((primaryKey != null) && (!primaryKey.isEmpty())) {

            viewModel.isUserClickInfoExistEA(primaryKey, TAG);
        }
    }

    /**
     * Receives button presses from AlertDialogFragment. Only Cancel and Confirm act, and only for
     * names that start with the acknowledgement prefix and carry more after it; a name exactly
     * equal to the prefix is logged and ignored. OK and Delete are only logged, and a null action
     * name throws from the string switch.
     */
    @Override
    public void sendInput(String title, String fullMethodName, String buttonActionName, Date currentDeliveryDateAsDate,
                          Date weekEndDateAsDate, ArrayList<ScreenLine> hiddenScreenLineArrayList){
        switch (buttonActionName) {
            case "OK":{
                Timber.d("\nsendInput" + "\nbutton action name: " + buttonActionName + "\nfull original method name: " + fullMethodName);
                break;
            }
            case "Cancel":{
                Timber.d("\nsendInput" + "\nbutton action name: " + buttonActionName + "\nfull original method name: " + fullMethodName);

                switch (fullMethodName) {
                    case "multipurposeDialogFragmentInstanceForDriverMessageAcknowledgementConfirm": {
                        Timber.d("\nsendInput" + "\ngetting information from alert dialog" + "\nbutton Cancel" + "\ncase: " +
                                "multipurposeDialogFragmentInstanceForDriverMessageAcknowledgementConfirm");
                        break;
                    }
                    default: {

                        if (fullMethodName.startsWith("multipurposeDialogFragmentInstanceForDriverMessageAcknowledgementConfirm")) {

                            Timber.d("\nsendInput" + "\ngetting information from alert dialog" + "\nbutton Cancel" + "\ncase default: " + "\nstarts with multipurposeDialogFragmentInstanceForDriverMessageAcknowledgementConfirm"
                                    + "\nfull original method name: " + fullMethodName);

                            // A Cancel press on the dialog tagged with row 57 arrives here as the
                            // prefix plus "57", and the handler turns that into a cancellation log
                            // for record 57.
                            handleCancelButtonFragmentTagForDriverMessageAcknowledgementConfirmRule(fullMethodName);
                        }

                        break;
                    }
                }

                break;
            }
            case "Delete":{
                Timber.d("\nsendInput" + "\nbutton action name: " + buttonActionName + "\nfull original method name: " + fullMethodName);
                break;
            }
            case "Confirm":{
                Timber.d("\nsendInput" + "\nbutton action name: " + buttonActionName + "\nfull original method name: " + fullMethodName);

                switch (fullMethodName) {
                    case "multipurposeDialogFragmentInstanceForDriverMessageAcknowledgementConfirm": {
                        Timber.d("\nsendInput" + "\ngetting information from alert dialog" + "\nbutton Confirm" + "\ncase: " +
                                "multipurposeDialogFragmentInstanceForDriverMessageAcknowledgementConfirm");
                        break;
                    }
                    default: {

                        if (fullMethodName.startsWith("multipurposeDialogFragmentInstanceForDriverMessageAcknowledgementConfirm")) {

                            Timber.d("\nsendInput" + "\ngetting information from alert dialog" + "\nbutton Confirm" + "\ncase default: " + "\nstarts with multipurposeDialogFragmentInstanceForDriverMessageAcknowledgementConfirm"
                                    + "\nfull original method name: " + fullMethodName);

                            handleConfirmButtonFragmentTagForDriverMessageAcknowledgementConfirmRule(fullMethodName);

                        }

                        break;
                    }
                }

                break;
            }
        }
    }

    /**
     * Removes the prefix to recover the row id, so "...Confirm57" becomes "57" and then 57, and
     * asks the view model to log the cancellation. A non-numeric remainder throws
     * NumberFormatException, which is caught and logged; the result returns through the
     * cancelled-finished observer.
     */
    private void handleCancelButtonFragmentTagForDriverMessageAcknowledgementConfirmRule(String fragmentTag){

        if ((fragmentTag != null) && !fragmentTag.isEmpty()) {
            String actionNamePostfix = fragmentTag.replace("multipurposeDialogFragmentInstanceForDriverMessageAcknowledgementConfirm", "");

            if (!actionNamePostfix.isEmpty()) {

                Long driverMessageRecordRowId;

                try {
                    driverMessageRecordRowId = Long.parseLong(actionNamePostfix);

                    Timber.d("\nhandleCancelButtonFragmentTagForDriverMessageAcknowledgementConfirmRule" + "\nhas postfix: " + actionNamePostfix + "\ndriver message record row id: " + driverMessageRecordRowId);

                    viewModel.addLog36ForDriverMessageAcknowledgementCancelledEA(driverMessageRecordRowId);
                }
                catch (Exception e){
                    Timber.e("\nhandleCancelButtonFragmentTagForDriverMessageAcknowledgementConfirmRule"
                            + "\nException" + "\n" + e.getLocalizedMessage());
                }
            } else {
                Timber.d("\nhandleCancelButtonFragmentTagForDriverMessageAcknowledgementConfirmRule" + "\npostfix is EMPTY: ");
            }
        }
    }

    /**
     * Recovers the row id the same way as the cancel path, then sends the confirmation with the
     * current coordinates; the result returns through the approved-finished observer.
     */
    private void handleConfirmButtonFragmentTagForDriverMessageAcknowledgementConfirmRule(String fragmentTag){

        Timber.d("handleConfirmButtonFragmentTagForDriverMessageAcknowledgementConfirmRule");

        if ((fragmentTag != null) && !fragmentTag.isEmpty()) {
            String actionNamePostfix = fragmentTag.replace("multipurposeDialogFragmentInstanceForDriverMessageAcknowledgementConfirm", "");

            if (!actionNamePostfix.isEmpty()) {
                Long driverMessageRecordRowId;

                try {
                    driverMessageRecordRowId = Long.parseLong(actionNamePostfix);

                    Timber.d("\nhandleConfirmButtonFragmentTagForDriverMessageAcknowledgementConfirmRule" + "\nhas postfix: " + actionNamePostfix + "\ndriver message record row id: " + driverMessageRecordRowId);

                    // The coordinates sent are whatever the fields hold at this moment. LiveData
                    // hands a value it already holds to an observer added while the activity is
                    // started, which updates them during observe; otherwise they keep earlier
                    // values, or null after a previous confirm.
                    requestLocationUpdates();
                    getLatestPositionByOneTimeObserver();

                    viewModel.manageDriverMessageAcknowledgementConfirmedEA(driverMessageRecordRowId, latitude, longitude);
                    // Clearing the fields means the next confirm sends null unless a new location
                    // delivery arrives first.
                    latitude = null;
                    longitude = null;
                }
                catch (Exception e){
                    Timber.e("\nhandleConfirmButtonFragmentTagForDriverMessageAcknowledgementConfirmRule"
                            + "\nException" + "\n" + e.getLocalizedMessage());
                }
            } else {
                Timber.d("\nhandleConfirmButtonFragmentTagForDriverMessageAcknowledgementConfirmRule" + "\npostfix is EMPTY: ");
            }
        }
    }

    /**
     * Builds an AlertDialogFragment for the action type and shows it under fragmentTag, replacing
     * any fragment already holding that tag. Title, message and tag must all be non-null, or
     * nothing happens.
     */
    private void multipurposeDialogFragment(String title, String message, String fragmentTag, String subTitle, ArrayList<String> extraArray, int actionType, ArrayList<ScreenLine> hiddenScreenLineArrayList, int selectedPosition){

        Timber.d("\nmultipurposeDialogFragment");

        if ((title != null) && (message != null) && (fragmentTag != null)){
            //title and message must not be null

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            DialogFragment dialogFragment = null;

            // The action types map to button sets: 1 OK/Cancel, 2 OK/Show Customers/Cancel, 3
            // single-choice OK/Cancel, 4 single-choice OK, 5 "double" Confirm/Cancel, 6
            // Confirm/Cancel, 7 "text" Confirm/Cancel, 8 Continue/Show Customers/Cancel, 9 OK
            // info, 10 OK warning, 11 OK dangerous, 12 Yes/No/Cancel. Any other number builds
            // nothing, and this screen itself uses 4, 6 and 9.
            switch (actionType){
                case 1:{

                    Timber.d("\nmultipurposeDialogFragment" + "\nAction type 1" + "\n buttons: OK, Cancel"
                            + "\nwarning" + "\nhidden values in array list screen line");

                    dialogFragment = AlertDialogFragment.newInstance(
                            null,
                            title,
                            message,
                            subTitle,
                            "OK",
                            null,
                            "Cancel",
                            "warning", fragmentTag, null, null, null, null, null, selectedPosition, hiddenScreenLineArrayList);

                    break;
                }
                case 2:{

                    Timber.d("\nmultipurposeDialogFragment" + "\nAction type 2" + "\n buttons: OK, Show Customers, Cancel"
                            + "\nwarning" + "\nhidden values in array list screen line");

                    dialogFragment = AlertDialogFragment.newInstance(
                            null,
                            title,
                            message,
                            subTitle,
                            "OK",
                            "Show Customers",
                            "Cancel",
                            "warning", fragmentTag, null, null, null, null, null, selectedPosition, hiddenScreenLineArrayList);

                    break;
                }
                case 3:{

                    Timber.d("\nmultipurposeDialogFragment" + "\nAction type 3" + "\n buttons: OK, Cancel"
                            + "\nwarning" + "\nsingleChoiceItems" + "\nhidden values in array list screen line" + "\nextra array list with strings");

                    // Types 3 and 4 need the item list; without it no dialog is built and nothing
                    // is shown.
                    if (extraArray != null) {
                        dialogFragment = AlertDialogFragment.newInstance(
                                "singleChoiceItems",
                                title,
                                message,
                                subTitle,
                                "OK",
                                null,
                                "Cancel",
                                "warning", fragmentTag, extraArray, null, null, null, null, selectedPosition, hiddenScreenLineArrayList);
                    }

                    break;
                }
                case 4:{

                    Timber.d("\nmultipurposeDialogFragment" + "\nAction type 4" + "\n buttons: OK"
                            + "\ninfo" + "\nsingleChoiceItems" + "\nhidden values in array list screen line" + "\nextra array list with strings");

                    if (extraArray != null) {
                        dialogFragment = AlertDialogFragment.newInstance(
                                "singleChoiceItems",
                                title,
                                message,
                                subTitle,
                                "OK",
                                null,
                                null,
                                "info", fragmentTag, extraArray, null, null, null, null, selectedPosition, hiddenScreenLineArrayList);
                    }

                    break;
                }
                case 5:{

                    Timber.d("\nmultipurposeDialogFragment" + "\nAction type 5" + "\n buttons: Confirm and Cancel"
                            + "\ninfo" + "\ndouble" + "\nhidden values in array list screen line" + "\nextra array list with strings");

                    dialogFragment = AlertDialogFragment.newInstance(
                            "double",
                            title,
                            message,
                            subTitle,
                            "Confirm",
                            null,
                            "Cancel",
                            "warning", fragmentTag, null, null, null, null, null, selectedPosition, hiddenScreenLineArrayList);

                    break;
                }
                case 6:{

                    Timber.d("\nmultipurposeDialogFragment" + "\nAction type 6" + "\n buttons: Confirm, Cancel"
                            + "\nwarning" + "\nhidden values in array list screen line");

                    dialogFragment = AlertDialogFragment.newInstance(
                            null,
                            title,
                            message,
                            subTitle,
                            "Confirm",
                            null,
                            "Cancel",
                            "warning", fragmentTag, null, null, null, null, null, selectedPosition, hiddenScreenLineArrayList);

                    break;
                }
                case 7:{

                    Timber.d("\nmultipurposeDialogFragment" + "\nAction type 7" + "\n buttons: Confirm and Cancel"
                            + "\nwarning" + "\ntext" + "\nhidden values in array list screen line");

                    dialogFragment = AlertDialogFragment.newInstance(
                            "text",
                            title,
                            message,
                            subTitle,
                            "Confirm",
                            null,
                            "Cancel",
                            "warning", fragmentTag, null, null, null, null, null, selectedPosition, hiddenScreenLineArrayList);

                    break;
                }
                case 8:{

                    Timber.d("\nmultipurposeDialogFragment" + "\nAction type 8" + "\n buttons: Continue, Show Customers, Cancel"
                            + "\nwarning" + "\nhidden values in array list screen line");

                    dialogFragment = AlertDialogFragment.newInstance(
                            null,
                            title,
                            message,
                            subTitle,
                            "Continue",
                            "Show Customers",
                            "Cancel",
                            "warning", fragmentTag, null, null, null, null, null, selectedPosition, hiddenScreenLineArrayList);

                    break;
                }
                case 9:{

                    Timber.d("\nmultipurposeDialogFragment" + "\nAction type 9" + "\n button: OK"
                            + "\ninfo" + "\nhidden values in array list screen line");

                    dialogFragment = AlertDialogFragment.newInstance(
                            null,
                            title,
                            message,
                            subTitle,
                            "OK",
                            null,
                            null,
                            "info", fragmentTag, null, null, null, null, null, selectedPosition, hiddenScreenLineArrayList);

                    break;
                }
                case 10:{

                    Timber.d("\nmultipurposeDialogFragment" + "\nAction type 10" + "\n button: OK"
                            + "\nwarning" + "\nhidden values in array list screen line");

                    dialogFragment = AlertDialogFragment.newInstance(
                            null,
                            title,
                            message,
                            subTitle,
                            "OK",
                            null,
                            null,
                            "warning", fragmentTag, null, null, null, null, null, selectedPosition, hiddenScreenLineArrayList);

                    break;
                }
                case 11:{

                    Timber.d("\nmultipurposeDialogFragment" + "\nAction type 11" + "\n button: OK"
                            + "\nwarning" + "\nhidden values in array list screen line");

                    dialogFragment = AlertDialogFragment.newInstance(
                            null,
                            title,
                            message,
                            subTitle,
                            "OK",
                            null,
                            null,
                            "dangerous", fragmentTag, null, null, null, null, null, selectedPosition, hiddenScreenLineArrayList);

                    break;
                }
                case 12:{
                    Timber.d("\nmultipurposeDialogFragment" + "\nAction type 12" + "\n buttons: Yes, No and Cancel"
                            + "\nwarning" + "\nhidden values in array list screen line");

                    dialogFragment = AlertDialogFragment.newInstance(
                            null,
                            title,
                            message,
                            subTitle,
                            "Yes",
                            "No",
                            "Cancel",
                            "info", fragmentTag, null, null, null, null, null, selectedPosition, hiddenScreenLineArrayList);

                    break;
                }
                default:{
                    Timber.d("\nmultipurposeDialogFragment" + "\nAction type default");
                    break;
                }
            }

            // Queues removal of an existing fragment with the same tag in the same transaction, so
            // a repeated request replaces the earlier dialog instead of stacking on top of it.
            Fragment previous = getSupportFragmentManager().findFragmentByTag(fragmentTag);

            if (previous != null) {
                fragmentTransaction.remove(previous);
            }


            // show(transaction, tag) adds the dialog and commits the transaction, which carries
            // the queued removal with it. When no dialog was built the transaction is never
            // committed, so an earlier dialog stays.
            if (dialogFragment != null) {
                dialogFragment.show(fragmentTransaction, fragmentTag);
            }
        }
    }

    //region TOAST MESSAGE

    private void toastRed(String message){
        //create toast
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_custom, (ViewGroup) findViewById(R.id.llh_toast_custom_root));

        //setting the text
        TextView textView = layout.findViewById(R.id.tv_toast_text);
        textView.setText(message);

        //set toast background and icon colour
        layout.findViewById(R.id.llh_toast_custom_root).setBackgroundResource(R.drawable.toast_shape_red);
        layout.findViewById(R.id.iv_toast_image).setBackgroundResource(R.drawable.ic_outline_error_outline_black_72);

        //preparing the toast
        Toast toast = new Toast(getBaseContext());
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_LONG);

        toast.show();
    }

    private void toastYellow(String message){

        //create toast
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_custom, (ViewGroup) findViewById(R.id.llh_toast_custom_root));

        //setting the text
        TextView textView = layout.findViewById(R.id.tv_toast_text);
        textView.setText(message);

        //set toast background and icon colour
        layout.findViewById(R.id.llh_toast_custom_root).setBackgroundResource(R.drawable.toast_shape_yellow);
        layout.findViewById(R.id.iv_toast_image).setBackgroundResource(R.drawable.ic_outline_error_outline_black_72);

        //preparing the toast
        Toast toast = new Toast(getBaseContext());
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_LONG);

        toast.show();
    }

    private void toastBlue(String message){

        //create toast
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_custom, (ViewGroup) findViewById(R.id.llh_toast_custom_root));

        //setting the text
        TextView textView = layout.findViewById(R.id.tv_toast_text);
        textView.setText(message);

        //set toast background and icon colour
        layout.findViewById(R.id.llh_toast_custom_root).setBackgroundResource(R.drawable.toast_shape_blue);
        layout.findViewById(R.id.iv_toast_image).setBackgroundResource(R.drawable.ic_outline_check_circle_black_72);

        //preparing the toast
        Toast toast = new Toast(getBaseContext());
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_LONG);

        toast.show();
    }

    //endregion

}
