/*
 * Shows a searchable list of product groups that a view model loads, with a progress panel visible
 * while loading, and passes a chosen group on to a product screen. onCreate sets up the binding,
 * view models, search box, list and result launcher, then asks the view model for data keyed by an
 * optional URN extra. Two observers feed rows and progress ticks back into the activity. Incoming
 * rows go into screenArray, which backs the list, and into searchScreenArray, which the search
 * filter reads. A row of type 2 or 17 opens ProductActivity only on a second tap on the same row,
 * and that screen's OK-with-data or cancel result is passed back to this activity's caller before
 * it finishes.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.productgroupactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.SearchView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;

import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.databinding.ActivityProductGroupBinding;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.RvOnItemClickListener;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.SnackBarUtils;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.rolebaseaccesscontrol.RoleBaseAccessControlViewModel;
import net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel;
import net.melreno.paragonandroid.mvvmsugarorm.ui.productactivity.ProductActivity;

import timber.log.Timber;

public class ProductGroupActivity extends AppCompatActivity implements RvOnItemClickListener {

    private static final String TAG = "ProductGroupActivity";

    ActivityProductGroupBinding binding;
    private ProductGroupActivityViewModel viewModel;
    private MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel;
    private RoleBaseAccessControlViewModel roleBaseAccessControlViewModel;
    private ProductGroupActivityRvListAdapter productGroupActivityRvListAdapter;
    private ActivityResultLauncher<Intent> activityResultLauncher;

    /**
     * Rows shown in the unfiltered list. The adapter is handed this same list in onCreate, so rows
     * the observer appends show up once an insert is notified.
     */
    private ArrayList<ScreenLine> screenArray;
    /**
     * Second copy of every loaded row, used only as the source for search filtering, so filtered
     * results never replace the full set.
     */
    private ArrayList<ScreenLine> searchScreenArray;
    /**
     * Maps a row's URN to its index within the batch that delivered it. A repeated URN keeps the
     * later index.
     */
    private HashMap<String, Integer> searchHashMap;

    /**
     * Time of the last accepted back press, taken from SystemClock.elapsedRealtime. Presses within
     * 3000 ms of it are ignored.
     */
    private long lastClickTime = 0;
    int clickedViewPosition = -1;
    ScreenLine clickedViewObject = null;
    /**
     * Two-tap state for list rows: 1 means a row is armed by a first tap and 0 means none.
     * positionRvOnTextClick holds the armed row, and both fields go back to 0 together after a
     * second tap on that row.
     */
    private int clickedRvOnTextClick = 0;
    private int positionRvOnTextClick = 0;

    /**
     * The max starts at 2000 and is replaced by the value each progress emission carries, while
     * progress grows by one per emission.
     */
    private int firstProgressBarMax = 2000;
    private int firstProgressBarProgress = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //just to measure how many seconds passed to run this method
        long startTime = 0;
        // Timing only; the elapsed time is logged in seconds at the end of onCreate.
        try {
            startTime = System.currentTimeMillis();
            Timber.d("\nonCreate\nstart time to execute the method for Activity");
        } catch (Exception e) {
            Timber.e("\nonCreate\nstart time to execute the method for Activity\nException:\n" + e.getLocalizedMessage());
        }

        super.onCreate(savedInstanceState);

        // The binding must exist before every init call below, since each of them reaches its
        // views through it.
        binding = ActivityProductGroupBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        setViewFlipperAnimation();
        setViewFlipperDisplay(0);

        // Shows the loading panel at 0 of 2000 before any data is requested, so it is already
        // visible while the view model works.
        initProgressBarForLoadingData(getString(R.string.in_progress), getString(R.string.getting_data)+"...", true, firstProgressBarMax, firstProgressBarProgress, getString(R.string.getting_data));

        // View models are created before data binding and the observers, all of which use
        // viewModel.
        initViewModels();
        initDataBinding();
        initProductGroupActivityMainScreenTitle(getString(R.string.product_groups));
        initSearchView();

        // On a fresh instance these fields are null, so new lists are made. They must exist before
        // initRecyclerView and the row observer, which read and append to them.
        if (this.screenArray == null || this.screenArray.isEmpty()) {
            this.screenArray = new ArrayList<>();
        } else {
            this.screenArray.clear();
        }

        if (this.searchScreenArray == null || this.searchScreenArray.isEmpty()) {
            this.searchScreenArray = new ArrayList<>();
        } else {
            this.searchScreenArray.clear();
        }

        if (this.searchHashMap == null || this.searchHashMap.isEmpty()) {
            this.searchHashMap = new HashMap<>();
        } else {
            this.searchHashMap.clear();
        }

        // The adapter receives screenArray itself, which is still empty here and is filled later
        // by the row observer.
        initRecyclerView(this.screenArray);
        // Registration happens in onCreate because an activity result launcher has to be
        // registered before the activity reaches STARTED.
        initActivityResultLauncher();
        // Starts loading; the observers are attached just after. LiveData hands each observer the
        // latest value once this activity is active, so a value set in between is still delivered.
        readBundleToSetView();
        productGroupFromArrayListToViewObserver();
        increaseProgressBarOneProgressByObserver();


        // It allows one accepted press per 3000 ms. Since elapsedRealtime counts from boot and
        // lastClickTime starts at 0, the first press is normally accepted.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Timber.d("\nhandleOnBackPressed");
                if (SystemClock.elapsedRealtime() - lastClickTime < 3000){
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                onBackPressedMethod();
            }

        });

        //to measure how many seconds passed to run this method
        try {
            // Example: 1250 ms elapsed gives 1250 * 0.001, logged as about 1.25 seconds.
            String doubleTakenForExecution = "" + (System.currentTimeMillis() - startTime) * 0.001;
            Timber.d("\nonCreate\nend time to execute the method takes: " + doubleTakenForExecution + " seconds");
        } catch (Exception e) {
            Timber.e("\nonCreate\nend time to execute the method for Activity\nException:\n" + e.getLocalizedMessage());
        }
    }


    /**
     * Creates the three view models through one factory built on the application context.
     * ViewModelProvider scoped to this activity returns the same instances after a configuration
     * change.
     */
    private void initViewModels() {

        Timber.d("\ninitViewModel");

        Context context = getApplicationContext();
        ProductGroupActivityViewModelFactory productGroupActivityViewModelFactory = new ProductGroupActivityViewModelFactory(context);
        viewModel =
                new ViewModelProvider(this, productGroupActivityViewModelFactory)
                        .get(ProductGroupActivityViewModel.class);

        multipurposeDialogFragmentViewModel =
                new ViewModelProvider(this, productGroupActivityViewModelFactory)
                        .get(MultipurposeDialogFragmentViewModel.class);

        roleBaseAccessControlViewModel =
                new ViewModelProvider(this, productGroupActivityViewModelFactory)
                        .get(RoleBaseAccessControlViewModel.class);
    }


    /**
     * Builds and attaches a new adapter on every call. The search code uses this to switch between
     * the full list and a filtered list just by passing a different list.
     */
    private void initRecyclerView(ArrayList<ScreenLine> screenArray) {

        Timber.d("\ninitRecyclerView");

        productGroupActivityRvListAdapter = new ProductGroupActivityRvListAdapter(this);
        binding.clRootProductGroupActivityMainLayout.rvProductGroupActivity.setAdapter(productGroupActivityRvListAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.clRootProductGroupActivityMainLayout.rvProductGroupActivity.setLayoutManager(linearLayoutManager);
        binding.clRootProductGroupActivityMainLayout.rvProductGroupActivity.setHasFixedSize(true);
        // With no item animator, inserted rows appear at once instead of animating in.
        binding.clRootProductGroupActivityMainLayout.rvProductGroupActivity.setItemAnimator(null);

        productGroupActivityRvListAdapter.submitList(screenArray);
    }


    /**
     * Gives the layout's binding variable the view model so layout expressions can read it;
     * skipped while viewModel is null.
     */
    private void initDataBinding() {

        Timber.d("\ninitDataBinding");

        if (viewModel != null) {
            binding.clRootProductGroupActivityMainLayout.setViewModel(viewModel);
        }
    }


    /**
     * A null or empty title leaves the layout's title text as it is.
     */
    private void initProductGroupActivityMainScreenTitle(String mainScreenTitle) {

        if (mainScreenTitle != null && !mainScreenTitle.isEmpty()){
            Timber.d("\ninitProductGroupActivityMainScreenTitle");

            binding.
                    clRootProductGroupActivityMainLayout
                    .incTitleAndViewSearchProductGroupActivity
                    .tvTitle
                    .setText(mainScreenTitle);
        }
    }


    /**
     * The callback handles the result from ProductActivity. RESULT_OK with data forwards that
     * intent to this activity's caller and finishes, and RESULT_CANCELED forwards a cancel and
     * finishes. An OK result without data, or any other code, leaves this activity open.
     */
    private void initActivityResultLauncher() {

        Timber.d("\ninitActivityResultLauncher");

        try {
            activityResultLauncher = registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        if (result.getResultCode() == RESULT_OK) {
                            // There are no request codes
                            Intent data = result.getData();
                            if (data!= null) {
                                setResult(RESULT_OK, data);
                                finish();
                            }
                        }

                        if (result.getResultCode() == RESULT_CANCELED) {
                            // There are no request codes
                            setResult(RESULT_CANCELED);
                            finish();
                        }
                    });
        } catch (Exception e) {
            Timber.e("\ninitActivityResultLauncher\nException: \n" + e.getLocalizedMessage());
        }
    }


    private void initSearchView() {

        Timber.d("\ninitSearchView");

        SearchView searchView = binding.clRootProductGroupActivityMainLayout.incTitleAndViewSearchProductGroupActivity.searchView;
        searchView.getQuery();
        searchView.setQueryHint(getString(R.string.product_groups));
        searchView.clearFocus();


        // Gaining focus shows the full search copy, and losing focus puts screenArray back. Each
        // switch is skipped while its list is empty, leaving whatever list is shown.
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
             }});

        // Both callbacks filter on a non-empty query and restore screenArray on an empty one.
        // onQueryTextChange also drops focus when the text is cleared, which fires the focus
        // listener above. Returning false lets SearchView carry out its default action as well.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (query != null && !query.isEmpty()){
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
                if (query != null && !query.isEmpty()){
                    showFilteredData(query);
                } else {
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
     * Filters searchScreenArray into a new list and shows it through a new adapter, leaving both
     * stored lists untouched. A row matches on a case-insensitive substring of its text or of the
     * decimal digits of getInt1. Example: query "12" keeps a row with text "Group 12" and a row
     * with int1 412, but not one with int1 21. Nothing happens while searchScreenArray is empty,
     * so before data arrives the current list stays.
     */
    private void showFilteredData(String query) {

        Timber.d("\nshowFilteredData");

        if (query !=null && !query.isEmpty()){
            if (this.searchScreenArray != null && !this.searchScreenArray.isEmpty()) {
                ScreenLine currentScreenLine;
                ArrayList<ScreenLine> tempScreenArray = new ArrayList<>();
                String text;
                String int1;
                // Both sides are lowercased with the default locale, so "ABC" and "abc" match each
                // other.
                String queryLowercase = query.toLowerCase();
                for (int i = 0; i < this.searchScreenArray.size(); i++) {
                    currentScreenLine = this.searchScreenArray.get(i);
                    text = this.searchScreenArray.get(i).getText().toLowerCase();
                    int1 = String.valueOf(this.searchScreenArray.get(i).getInt1());
                    // a line matching on both text and id is added only once
                    if (!text.isEmpty() && text.contains(queryLowercase)) {
                        tempScreenArray.add(currentScreenLine);
                    } else if (!int1.isEmpty() && int1.contains(queryLowercase)) {
                        tempScreenArray.add(currentScreenLine);
                    }
                }
                initRecyclerView(tempScreenArray);
            }
        }
    }


    /**
     * Clearing focus fires the focus listener, which switches the list back to screenArray when it
     * has rows.
     */
    private void setSearchViewClearFocus() {
        Timber.d("\nsetSearchViewClearFocus");
        binding.clRootProductGroupActivityMainLayout.incTitleAndViewSearchProductGroupActivity.searchView.clearFocus();
    }


    /**
     * Makes the whole progress panel and the first bar visible, sets their texts and tags, and
     * sets the bar to a percentage rather than the raw count.
     */
    private void initProgressBarForLoadingData(String title, String message, boolean hasProgressBarOne, int maxPBarOne, int progressPBarOne, String progressTitlePBarOne) {

        Timber.d("\ninitProgressBarForLoadingData");

        float percentage;
        int percentageInt;
        String percentageString;
        String progressDoneString;

        // Example: max 2000 and progress 0 give 0% and "0 of 2000"; progress 37 gives 1.85, cut to
        // 1%. With a max of 0 the float division gives NaN or Infinity instead of throwing, which
        // cast to 0 or Integer.MAX_VALUE.
        percentage = (100.0F / (float) maxPBarOne) * (float) progressPBarOne;
        percentageInt = (int) percentage;
        percentageString = percentageInt + "%";
        progressDoneString = progressPBarOne + " " + "of" + " " + maxPBarOne;

        // An exception from any view access is only logged, so a failure part way leaves the
        // settings made before it in place.
        try {
            //progress bar root settings zero
            binding.clRootProductGroupActivityMainLayout.includeProgressBarProductGroupActivity.clRoot.setVisibility(View.VISIBLE);
            //progress bar title settings one
            binding.clRootProductGroupActivityMainLayout.includeProgressBarProductGroupActivity.tvRootTitle.setVisibility(View.VISIBLE);
            binding.clRootProductGroupActivityMainLayout.includeProgressBarProductGroupActivity.tvRootMessage.setVisibility(View.VISIBLE);
            //progress bar title settings two
            binding.clRootProductGroupActivityMainLayout.includeProgressBarProductGroupActivity.tvRootTitle.setText(title);
            binding.clRootProductGroupActivityMainLayout.includeProgressBarProductGroupActivity.tvRootTitle.setTag("tvRootTitleTag");
            binding.clRootProductGroupActivityMainLayout.includeProgressBarProductGroupActivity.tvRootMessage.setText(message);
            binding.clRootProductGroupActivityMainLayout.includeProgressBarProductGroupActivity.tvRootMessage.setTag("tvRootMessageTag");
            //progress bar 1 root settings zero
            binding.clRootProductGroupActivityMainLayout.includeProgressBarProductGroupActivity.incProgressBarsWithScroll.svRootPb.setVisibility(View.VISIBLE);

            binding.clRootProductGroupActivityMainLayout.includeProgressBarProductGroupActivity.incProgressBarsWithScroll.clRootPb.setVisibility(View.VISIBLE);
            //progress bar 1 root settings one
            binding.clRootProductGroupActivityMainLayout.includeProgressBarProductGroupActivity.incProgressBarsWithScroll.incProgressBar1.clRootProgressBar.setVisibility(View.VISIBLE);
            binding.clRootProductGroupActivityMainLayout.includeProgressBarProductGroupActivity.incProgressBarsWithScroll.incProgressBar1.clRootProgressBar.setTag("incProgressBar1Tag");
            //progress bar 1 root settings two
            binding.clRootProductGroupActivityMainLayout.includeProgressBarProductGroupActivity.incProgressBarsWithScroll.incProgressBar1.tvPbTitle.setVisibility(View.VISIBLE);
            binding.clRootProductGroupActivityMainLayout.includeProgressBarProductGroupActivity.incProgressBarsWithScroll.incProgressBar1.tvPbTitle.setText(progressTitlePBarOne);
            binding.clRootProductGroupActivityMainLayout.includeProgressBarProductGroupActivity.incProgressBarsWithScroll.incProgressBar1.tvPbTitle.setTag("incProgressBar1TitleTag");
            //progress bar 1 root settings three
            binding.clRootProductGroupActivityMainLayout.includeProgressBarProductGroupActivity.incProgressBarsWithScroll.incProgressBar1.pb.setVisibility(View.VISIBLE);
            ResourcesCompat.getDrawable(getResources(), R.drawable.progress_dialog_progress_orange_orange_border, null);
            binding.clRootProductGroupActivityMainLayout.includeProgressBarProductGroupActivity.incProgressBarsWithScroll.incProgressBar1.pb.setProgress(percentageInt);
            binding.clRootProductGroupActivityMainLayout.includeProgressBarProductGroupActivity.incProgressBarsWithScroll.incProgressBar1.pb.setTag("incProgressBar1pbTag");
            //progress bar 1 root settings four
            binding.clRootProductGroupActivityMainLayout.includeProgressBarProductGroupActivity.incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setVisibility(View.VISIBLE);
            binding.clRootProductGroupActivityMainLayout.includeProgressBarProductGroupActivity.incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setText(percentageString);
            binding.clRootProductGroupActivityMainLayout.includeProgressBarProductGroupActivity.incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setTag("incProgressBar1PercentageTag");
            //progress bar 1 root settings five
            binding.clRootProductGroupActivityMainLayout.includeProgressBarProductGroupActivity.incProgressBarsWithScroll.incProgressBar1.tvPbDone.setVisibility(View.VISIBLE);
            binding.clRootProductGroupActivityMainLayout.includeProgressBarProductGroupActivity.incProgressBarsWithScroll.incProgressBar1.tvPbDone.setText(progressDoneString);
            binding.clRootProductGroupActivityMainLayout.includeProgressBarProductGroupActivity.incProgressBarsWithScroll.incProgressBar1.tvPbDone.setTag("incProgressBar1DoneTag");
        } catch (Exception e) {
            Timber.e("\ninitProgressBarForEndSession\nException:\n \n%s", e.getLocalizedMessage());
        }
    }


    /**
     * Uses the same percentage formula as initProgressBarForLoadingData but updates only the bar
     * value and its two labels, relying on the panel already being visible. Example: progress 500
     * of 2000 gives 25% and "500 of 2000".
     */
    private void setProgressForProgressBarOne(int progress, int maxPBarOne){

        Timber.d("\nsetProgressForProgressBarOne");

        float percentage;
        int percentageInt;
        String percentageString;
        String progressDoneString;

        percentage = (100.0F / (float) maxPBarOne) * (float) progress;
        percentageInt = (int) percentage;
        percentageString = percentageInt + "%";
        progressDoneString = progress + " " + "of" + " " + maxPBarOne;

        try {
            binding.clRootProductGroupActivityMainLayout.includeProgressBarProductGroupActivity.incProgressBarsWithScroll.incProgressBar1.pb.setProgress(percentageInt);
            binding.clRootProductGroupActivityMainLayout.includeProgressBarProductGroupActivity.incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setText(percentageString);
            binding.clRootProductGroupActivityMainLayout.includeProgressBarProductGroupActivity.incProgressBarsWithScroll.incProgressBar1.tvPbDone.setText(progressDoneString);
        } catch (Exception e) {
            Timber.e("\nsetProgressForProgressBarOne\nException:\n \n%s", e.getLocalizedMessage());
        }
    }


    /**
     * A null title leaves the current text in place.
     */
    private void setProgressBarTitleOne(String progressTitle){

        Timber.d("\nsetProgressBarTitleOne");

        if (progressTitle != null) {
            try {
                binding.clRootProductGroupActivityMainLayout.includeProgressBarProductGroupActivity.incProgressBarsWithScroll.incProgressBar1.tvPbTitle.setText(progressTitle);
            } catch (Exception e) {
                Timber.e("\nsetProgressBarTitleOne\nException:\n \n%s", e.getLocalizedMessage());
            }
        }
    }


    private void setProgressBarMessage(String message){

        Timber.d("\nsetProgressBarMessage");

        try {
            binding.clRootProductGroupActivityMainLayout.includeProgressBarProductGroupActivity.tvRootMessage.setText(message);
        } catch (Exception e) {
            Timber.e("\nsetProgressBarMessage\nException:\n \n%s", e.getLocalizedMessage());
        }
    }


    /**
     * GONE removes the panel from layout, so it no longer takes space. The row observer calls this
     * after it finishes adding a batch.
     */
    private void hideProgressBar(){

        Timber.d("\nhideProgressBar");

        try {
            binding.clRootProductGroupActivityMainLayout.includeProgressBarProductGroupActivity.clRoot.setVisibility(View.GONE);
        } catch (Exception e) {
            Timber.e("\nhideProgressBar\nException:\n \n%s", e.getLocalizedMessage());
        }
    }


    /**
     * Reads an optional "URN" string extra and hands it to the view model, passing null when it is
     * absent or empty. Bundle.getString with a default returns "" for both a missing key and a
     * null value, so urn is not null here.
     */
    private void readBundleToSetView() {
        String urn = "";

        try {
            Bundle bundle = this.getIntent().getExtras();
            if (bundle != null) {
                Timber.d("\nreadBundleToSetView\nhasExtras");
                if (bundle.containsKey("URN")) {
                    urn = bundle.getString("URN", "");
                    Timber.d("\nreadBundleToSetView\nhasExtras\nurn: " + urn);
                }
            }

            if (urn != null && !urn.isEmpty()) {
                viewModel.initProductGroupActivityScreenDataPGA(urn);
            } else {
                viewModel.initProductGroupActivityScreenDataPGA(null);
            }
        } catch (Exception e) {
            Timber.e("\nreadBundleToSetView\nException:\n %s", e.getLocalizedMessage());
        }
    }


    /**
     * Child changes slide the new view in from the right and the old one out to the left.
     */
    private void setViewFlipperAnimation() {

        Timber.d("\nsetViewFlipperAnimation");

        try {
            binding.viewFlipper.setInAnimation(this, R.anim.slide_in_right);
            binding.viewFlipper.setOutAnimation(this, R.anim.slide_out_left);
        } catch (Exception e) {
            Timber.e("\nonCreate\nsetViewFlipperAnimation\nException: \n" + e.getLocalizedMessage());
        }
    }


    /**
     * Switches only when a child exists at that index, so an out-of-range position leaves the
     * current child shown.
     */
    private void setViewFlipperDisplay(int displayPosition) {

        Timber.d("\nsetViewFlipperDisplay");

        try {
            if (binding.viewFlipper.getChildAt(displayPosition) != null) {
                binding.viewFlipper.setDisplayedChild(displayPosition);
            }
        } catch (Exception e) {
            Timber.e("\nonCreate\nsetViewFlipperDisplay\nException: \n" + e.getLocalizedMessage());
        }
    }


    /**
     * Starts ProductActivity through the launcher with every extra this activity received, plus
     * the chosen group id under "PRDGRPID". When this activity was started without extras, nothing
     * launches. The result comes back to the callback built in initActivityResultLauncher.
     */
    private void openProductActivityForResultByResultLauncher(int PRDGRPID) {

        try {
            Bundle bundle = this.getIntent().getExtras();
            if (bundle != null) {
                Intent intent = new Intent(this, ProductActivity.class);
                intent.putExtras(bundle);
                intent.putExtra("PRDGRPID", PRDGRPID);
                // If a ProductActivity is already in the task, the activities above it are cleared
                // and that instance receives the intent, instead of a new instance being created.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activityResultLauncher.launch(intent);
            }
        } catch (Exception e) {
            Timber.e("\nopenProductActivityForResultByIntent\nException:\n %s", e.getLocalizedMessage());
        }
    }


    /**
     * Finishes without setting a result, so the caller receives RESULT_CANCELED, the default when
     * no result is set.
     */
    private void onBackPressedMethod() {

        Timber.d("\nonBackPressedMethod\nBack button pressed");

        try {
                finish();
        } catch (Exception e) {
            Timber.e("\nonBackPressedMethod\nBack button pressed\nException:\n %s", e.getLocalizedMessage());
        }
    }


    /**
     * Applies the two-tap rule: a first tap arms a row, a second tap on the same row opens it, and
     * a tap on another row while one is armed moves the arm there. Example: tap row 3 gives case
     * #3 and arms 3; tap row 5 gives case #1 and arms 5; tap row 5 again gives case #2, opens
     * ProductActivity and resets to 0/0. Only types 2 and 17 act, but every tap updates the state
     * and clickedViewPosition/clickedViewObject.
     */
    @Override
    public void rvOnTextClick(ScreenLine object, int position) {

        Timber.d("\nrvOnTextClick");

        this.clickedViewPosition = position;
        this.clickedViewObject = object;

        if (this.clickedRvOnTextClick == 1 && this.positionRvOnTextClick != position) {

            // case #1 clicked second time on the different row
            this.clickedRvOnTextClick = 1;
            this.positionRvOnTextClick = position;
            Timber.d("\nrvOnTextClick\nClicked second time on the different row\ntype: "+object.getType()+"\nposition: "+position);

            switch (object.getType()) {
                case 2:   //2 CUST
                    firstClickOnCUST(object, position);
                    break;
                case 17: //17 CUSTNTFNHOLIDAY
                    firstClickOnCUSTNTFNHOLIDAY(object, position);
                    break;
                default:
                    break;
            }
        } else if (this.clickedRvOnTextClick == 1 && this.positionRvOnTextClick == position) {

            // case #2 clicked second time on the same row
            this.clickedRvOnTextClick = 0;
            this.positionRvOnTextClick = 0;
            Timber.d("\nrvOnTextClick\nClicked second time on the same row\ntype: "+object.getType()+"\nposition: "+position);

            switch (object.getType()) {
                case 2:   //2 CUST
                    secondClickOnCUST(object, position);
                    break;
                case 17: //17 CUSTNTFNHOLIDAY
                    secondClickOnCUSTNTFNHOLIDAY(object, position);
                    break;
                default:
                    break;
            }
        } else if (this.clickedRvOnTextClick == 0 && this.positionRvOnTextClick == 0) {

            // case #3 clicked first time on the row
            this.clickedRvOnTextClick = 1;
            this.positionRvOnTextClick = position;
            Timber.d("\nrvOnTextClick\nClicked first time on the row\ntype: "+object.getType()+"\nposition: "+position);

            switch (object.getType()) {
                case 2:   //2 CUST
                    firstClickOnCUST(object, position);
                    break;
                case 17: //17 CUSTNTFNHOLIDAY
                    firstClickOnCUSTNTFNHOLIDAY(object, position);
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void rvOnTextLongClick(ScreenLine object, int position) {

    }


    @Override
    public void rvOnCheckBoxListener(ScreenLine object, int position, boolean isChecked) {

    }


    private void firstClickOnCUST(ScreenLine object, int position) {
        Timber.d("firstClickOnCUST");
        String urn = object.getURN();
        int PRDGRPID = object.getInt1();
    }


    /**
     * The row's getInt1 value is the group id sent to ProductActivity.
     */
    private void secondClickOnCUST(ScreenLine object, int position) {
        Timber.d("secondClickOnCUST");
        String urn = object.getURN();
        int PRDGRPID = object.getInt1();
        openProductActivityForResultByResultLauncher(PRDGRPID);
    }


    private void firstClickOnCUSTNTFNHOLIDAY(ScreenLine object, int position) {
        Timber.d("firstClickOnCUSTNTFNHOLIDAY");
        String urn = object.getURN();
        int PRDGRPID = object.getInt1();
    }


    /**
     * Like the type 2 handler, it opens ProductActivity with the row's getInt1 as the group id.
     */
    private void secondClickOnCUSTNTFNHOLIDAY(ScreenLine object, int position) {
        Timber.d("secondClickOnCUSTNTFNHOLIDAY");
        String urn = object.getURN();
        int PRDGRPID = object.getInt1();
        openProductActivityForResultByResultLauncher(PRDGRPID);
    }


    /**
     * Each emission is a batch of rows appended to screenArray and searchScreenArray; the lists
     * are not cleared first. After each row is added, the adapter is told about the new last index
     * and the list scrolls to it. After the whole batch, a "Ready." snackbar shows for 5000 ms and
     * the progress panel is hidden. An exception mid-batch skips both and keeps the rows added so
     * far.
     */
    private void productGroupFromArrayListToViewObserver() {
        this.viewModel.getProductGroupFromArrayListToView().observe(this, new Observer<ArrayList<ScreenLine>>() {
            @Override
            public void onChanged(ArrayList<ScreenLine> screenLineArrayListTemp) {

                try {

                    for (int i = 0; i < screenLineArrayListTemp.size(); i++) {

                        if (screenArray != null && searchScreenArray != null && searchHashMap != null) {
                            screenArray.add(screenLineArrayListTemp.get(i));
                            searchScreenArray.add(screenLineArrayListTemp.get(i));
                            // The value is i, the index within this batch; with a single batch it
                            // equals the row's position in screenArray.
                            searchHashMap.put(screenLineArrayListTemp.get(i).getUrn(), i);

                            Timber.d("\nproductGroupFromArrayListToViewObserver\nScreenArray for loop " +
                                    "\nobserver for loop position : " + i +
                                    "\nobserver array list size : " + screenLineArrayListTemp.size() +
                                    "\nobserver added to array list: " + screenLineArrayListTemp.get(i) +
                                    "\nscreen array list size : " + screenArray.size()
                            );
                        } else {
                            Timber.e("\nproductGroupFromArrayListToViewObserver\nScreenArray for loop " +
                                    "\nobserver for loop position : " + i +
                                    "\nobserver array list size : " + screenLineArrayListTemp.size() +
                                    "\nscreen array list size : is null "
                            );
                        }

                        if (productGroupActivityRvListAdapter != null && screenArray != null) {
                            // screenArray.size() - 1 is the index just appended; for example, the
                            // third row gives size 3 and index 2.
                            notifyAdapterItemWasInsertedToTheView(screenArray.size() - 1);
                            Timber.d("\nproductGroupFromArrayListToViewObserver\nScreenArray and Adapter for loop " +
                                    "\nobserver for loop position : " + i +
                                    "\nobserver array list size : " + screenLineArrayListTemp.size() +
                                    "\nscreen array list size : " + screenArray.size() +
                                    " \narray list adapter size: " + productGroupActivityRvListAdapter.getCurrentList().size()
                            );
                            // Scrolling to the newest row after each insert keeps the end of the
                            // growing list in view.
                            int lastIndex = getLastArrayListIndex(screenArray);
                            scrollToPosition(lastIndex);
                        } else {
                            Timber.e("\nproductGroupFromArrayListToViewObserver\nScreenArray and Adapter for loop " +
                                    "\nobserver for loop position : " + i +
                                    "\nobserver array list size : " + screenLineArrayListTemp.size() +
                                    "\nscreen array list size : is null or the adapter is null "
                            );
                        }
                    }

                    SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content), "Ready.", 5000,
                            "blue", "black", "medium", (Context) ProductGroupActivity.this);
                    hideProgressBar();

                } catch (Exception e) {
                    Timber.e("\nproductGroupFromArrayListToViewObserver\nException: \n" + e.getLocalizedMessage());
                }
            }
        });
    }


    /**
     * Each emission counts as one step: progress goes up by 1, and the emitted Integer becomes the
     * new max, so every tick carries the total. Example: three emissions of 40 give "3 of 40" and
     * 2.5 * 3 = 7.5, shown as 7%.
     */
    private void increaseProgressBarOneProgressByObserver() {

        Timber.d("\nincreaseProgressBarOneProgressByObserver");

        viewModel.getIncreaseProgressBarOneProgress().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer maxPBarOneObserved) {
                if (firstProgressBarMax != maxPBarOneObserved) {
                    firstProgressBarMax = maxPBarOneObserved;
                }
                firstProgressBarProgress++;
                setProgressForProgressBarOne(firstProgressBarProgress,firstProgressBarMax);
            }});
    }


    /**
     * Returns true only when it notified an insert at index. It returns false for index -1, a null
     * adapter, or an adapter whose current list is empty.
     */
    private boolean notifyAdapterItemWasInsertedToTheView(int index) {
        boolean isAdded = false;

        try {
            if (productGroupActivityRvListAdapter != null && !productGroupActivityRvListAdapter.getCurrentList().isEmpty() && index != -1) {
                productGroupActivityRvListAdapter.notifyItemInserted(index);
                isAdded = true;
            }
        } catch (Exception e) {
            Timber.e("\nnotifyAdapterItemWasInsertedToTheView\nException: \n" + e.getLocalizedMessage());
        }

        return isAdded;
    }


    /**
     * The value passed in is a last index. Scrolling happens only when the adapter has items and
     * its count is at least that index minus one. Example: count 5 with index 4 passes, since 5 >=
     * 3.
     */
    private void scrollToPosition(int lastArrayListSize){

        Timber.d("\nscrollToPosition");

        if(!NumberHelper.isObjectNull(lastArrayListSize)
                && NumberHelper.isInputObjectInstanceOfExpected(lastArrayListSize, 2)
                && lastArrayListSize != -1
        ){
            if (productGroupActivityRvListAdapter != null && binding != null) {
                int arrayListSize = productGroupActivityRvListAdapter.getItemCount();
                if (arrayListSize > 0  &&  arrayListSize >= lastArrayListSize - 1) {
                    binding.clRootProductGroupActivityMainLayout.rvProductGroupActivity.scrollToPosition(lastArrayListSize);
                }
            }
        }
    }


    /**
     * Walks the list so the final loop value is size - 1, or returns -1 for a null or empty list.
     * Example: 3 items give 2.
     */
    private int getLastArrayListIndex(ArrayList<ScreenLine> ar){

        Timber.d("\ngetLastArrayListIndex");

        int lastIndex;
        lastIndex = -1;
        if (ar != null && !ar.isEmpty()){
            try {
                for (int j = 0; j < ar.size(); ++j) {
                    lastIndex = j;
                }
            } catch (Exception e) {
                Timber.e("\ngetLastArrayListIndex\nException:\n %s", e.getLocalizedMessage());
            }
        }

        return lastIndex;
    }
}
