/*
 * Shows a searchable product list that is filled in from a view model and lets the user pick one
 * product to hand back to the screen that started it. onCreate builds the view, shows a progress
 * panel, creates the lists, reads the "URN" and "PRDGRPID" extras to ask the view model for data,
 * and then registers two LiveData observers. One observer adds each delivered ScreenLine to the
 * displayed list and to the search copy, then hides the progress panel; the other advances the
 * progress bar once per emission. The search view swaps between the full list and a filtered list
 * built by showFilteredData. A row click arms a selection, and a second click on the same row of
 * type 2 or 17 returns its int1 as "PRDID" with RESULT_OK and finishes.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.productactivity;

import android.app.Activity;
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
import net.melreno.paragonandroid.databinding.ActivityProductBinding;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.RvOnItemClickListener;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.SnackBarUtils;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.rolebaseaccesscontrol.RoleBaseAccessControlViewModel;
import net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel;

import timber.log.Timber;

public class ProductActivity extends AppCompatActivity implements RvOnItemClickListener {

    private static final String TAG = "ProductActivity";
    /**
     * View binding for the whole layout; it is set in onCreate before any other method touches a
     * view, so every view access below assumes it is non-null.
     */
    ActivityProductBinding binding;
    private ProductActivityRvListAdapter productActivityRvListAdapter;
    private ProductActivityViewModel viewModel;
    private MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel;
    private RoleBaseAccessControlViewModel roleBaseAccessControlViewModel;
    /**
     * Backing list of the full product list; the LiveData observer appends to it and the adapter
     * was given this same list, so the appends show without a new submit.
     */
    private ArrayList<ScreenLine> screenArray;
    /**
     * Second list that receives the same lines as screenArray; showFilteredData searches it and
     * never changes it, so clearing the query can always restore the full list.
     */
    private ArrayList<ScreenLine> searchScreenArray;
    /**
     * Elapsed-realtime timestamp of the last accepted back press, used to ignore repeats within
     * 3000 ms.
     */
    private long lastClickTime = 0;
    private ActivityResultLauncher<Intent> activityResultLauncher;
    /**
     * Position and line of the most recent row click, kept for whatever reads them after
     * rvOnTextClick returns.
     */
    int clickedViewPosition = -1;
    ScreenLine clickedViewObject = null;
    /**
     * Click state: 0 means no row is armed and 1 means the row at positionRvOnTextClick was
     * clicked once and waits for a second click.
     */
    private int clickedRvOnTextClick = 0;
    private int positionRvOnTextClick = 0;
    /**
     * Maps each delivered line's urn to its index inside the batch it arrived in, not to its
     * position in screenArray; a repeated urn keeps the later index.
     */
    private HashMap<String, Integer> searchHashMap;

    /**
     * Total and count for the progress panel; the progress observer replaces the total with each
     * emitted value and adds one to the count per emission.
     */
    private int firstProgressBarMax = 2000;
    private int firstProgressBarProgress = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The start time is taken first so the closing log covers the whole of onCreate, including
        // view model setup and registering the observers.
        long startTime = 0;
        try {
            startTime = System.currentTimeMillis();
            Timber.d("\nonCreate\nstart time to execute the method for Activity");
        } catch (Exception e) {
            Timber.e("\nonCreate\nstart time to execute the method for Activity\nException:\n" + e.getLocalizedMessage());
        }
        super.onCreate(savedInstanceState);
        binding = ActivityProductBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        // The flipper animations are set before choosing child 0, so later flips slide in from the
        // right and out to the left.
        setViewFlipperAnimation();
        setViewFlipperDisplay(0);
        // The progress panel starts at 0 of 2000, which shows 0%; the progress observer later
        // replaces 2000 with the real total.
        initProgressBarForLoadingData(getString(R.string.in_progress), getString(R.string.getting_data) + "...", true, firstProgressBarMax, firstProgressBarProgress, getString(R.string.getting_data));
        initViewModels();
        initDataBinding();
        initProductActivityMainScreenTitle(getString(R.string.products));
        initSearchView();
        // Each list is either emptied or created here, so the observer's appends and the search
        // always have a non-null target; this must happen before initRecyclerView hands
        // screenArray to the adapter.
        if ((screenArray != null) && (!screenArray.isEmpty())) {
            screenArray.clear();
        } else {
            screenArray = new ArrayList<>();
        }
        if ((searchScreenArray != null) && (!searchScreenArray.isEmpty())) {
            searchScreenArray.clear();
        } else {
            searchScreenArray = new ArrayList<>();
        }
        if ((searchHashMap != null) && (!searchHashMap.isEmpty())) {
            searchHashMap.clear();
        } else {
            searchHashMap = new HashMap<>();
        }
        // The adapter gets the same screenArray instance that the observer fills later, so
        // incoming lines only need notifyItemInserted rather than a new list.
        initRecyclerView(screenArray);
        // registerForActivityResult must be called before the activity reaches STARTED, which is
        // why this runs inside onCreate.
        initActivityResultLauncher();
        // The data request goes out before the observers are registered; LiveData still hands its
        // latest value to an observer once the activity is started, so a value posted in between
        // is not lost.
        readBundleToSetView();
        productFromArrayListToViewObserver();
        increaseProgressBarOneProgressByObserver();
        // Back presses go through this callback instead of the default handling. Presses less than
        // 3000 ms after the last accepted one are dropped; for example, a press at 10,000 ms and
        // another at 11,500 ms give 1,500 < 3000, so the second one returns early and finish()
        // runs only once.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true){
            @Override
            public void handleOnBackPressed() {
                    Timber.d("\nhandleOnBackPressed");
                    if (SystemClock.elapsedRealtime() - lastClickTime < 3000){
                        return;
                    }
                    lastClickTime = SystemClock.elapsedRealtime();
                    onBackPressedMethod();

                }});
        try {
            // Milliseconds times 0.001 gives seconds; for example, 250 ms is logged as 0.25
            // seconds.
            double elapsed = (System.currentTimeMillis() - startTime) * 0.001;
            String secondsString = "" + elapsed;
            Timber.d("\nonCreate\nend time to execute the method takes: " + secondsString + " seconds");
        } catch (Exception e) {
            Timber.e("\nonCreate\nend time to execute the method for Activity\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * All three view models come from the same factory and are scoped to this activity, so they
     * live as long as it does, across configuration changes. The factory gets the application
     * context rather than the activity, so it does not keep the activity alive.
     */
    private void initViewModels() {
        Timber.d("\ninitViewModel");
        Context context = getApplicationContext();
        ProductActivityViewModelFactory factory = new ProductActivityViewModelFactory(context);
        viewModel = new ViewModelProvider(this,factory).get(ProductActivityViewModel.class);
        multipurposeDialogFragmentViewModel = new ViewModelProvider(this,factory).get(MultipurposeDialogFragmentViewModel.class);
        roleBaseAccessControlViewModel = new ViewModelProvider(this,factory).get(RoleBaseAccessControlViewModel.class);
    }

    /**
     * Each call creates a new adapter with this activity as its click listener and submits the
     * given list. Because the adapter is new, the submitted list is always shown, even when it is
     * the same instance as before. setHasFixedSize and a null item animator mean inserts show at
     * once, without an animation per row.
     */
    private void initRecyclerView(ArrayList<ScreenLine> screenArray) {
        Timber.d("\ninitRecyclerView");
        productActivityRvListAdapter= new ProductActivityRvListAdapter(this);
        binding.clRootProductActivityMainLayout.rvProductActivity.setAdapter(productActivityRvListAdapter);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        binding.clRootProductActivityMainLayout.rvProductActivity.setLayoutManager(mLayoutManager);
        binding.clRootProductActivityMainLayout.rvProductActivity.setHasFixedSize(true);
        binding.clRootProductActivityMainLayout.rvProductActivity.setItemAnimator(null);
        productActivityRvListAdapter.submitList(screenArray);
    }

    /**
     * Hands the view model to the included layout's binding variable so layout expressions can
     * read it; with no view model the layout is left unbound.
     */
    private void initDataBinding() {
        Timber.d("\ninitDataBinding");
        if(viewModel !=null) {
            binding.clRootProductActivityMainLayout.setViewModel(viewModel);
        }
    }

    /**
     * A null or empty title leaves the existing title text unchanged.
     */
    private void initProductActivityMainScreenTitle(String title) {
        if (title != null) {
            if (!title.isEmpty()) {
                Timber.d("\ninitProductActivityMainScreenTitle");
                binding.clRootProductActivityMainLayout.incTitleAndViewSearchProductActivity.tvTitle.setText(title);
            }
        }
    }

    /**
     * A null or empty hint leaves the search view's current hint in place.
     */
    private void initProductActivityMainScreenSearchHint(String searchHit) {
        if (searchHit != null) {
            if (!searchHit.isEmpty()) {
                Timber.d("\ninitProductActivityMainScreenSearchHint");
                binding.clRootProductActivityMainLayout.incTitleAndViewSearchProductActivity.searchView.setQueryHint(searchHit);
            }
        }
    }

    private void initActivityResultLauncher() {
        Timber.d("\ninitActivityResultLauncher");
        try {
            // On RESULT_OK the callback reads the returned Intent; any other result code is
            // ignored.
            activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            result.getData();
                        }
                    });
        } catch (Exception e) {
            Timber.e("\ninitActivityResultLauncher\nException: \n" + e.getLocalizedMessage());
        }
    }

    private void initSearchView() {
        Timber.d("\ninitSearchView");
        SearchView sv = binding.clRootProductActivityMainLayout.incTitleAndViewSearchProductActivity.searchView;
        // The search hint is the products string, and focus is cleared so the keyboard does not
        // open when the screen appears.
        sv.getQuery();
        sv.setQueryHint(getString(R.string.products));
        sv.clearFocus();
        // When the field gains focus, the full search copy is shown; when it loses focus, the main
        // list comes back. Each case is skipped while its list is still empty, so the adapter is
        // not replaced with nothing before data arrives.
        sv.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    if ((searchScreenArray != null) && (!searchScreenArray.isEmpty())) {
                        initRecyclerView(searchScreenArray);
                    }
                } else {
                    if ((screenArray != null) && (!screenArray.isEmpty())) {
                        initRecyclerView(screenArray);
                    }
                }
            }
        });
        sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // when the user tap the enter button or click the search magnifying glass icon
            @Override
            public boolean onQueryTextSubmit(String s) {
                // A non-empty query filters the list; an empty submit restores the full list.
                // Returning false lets the SearchView carry out its default submit action as well.
                if ((s != null) && (!s.isEmpty())) {
                    showFilteredData(s);
                } else {
                    if ((screenArray != null) && (!screenArray.isEmpty())) {
                        initRecyclerView(screenArray);
                    }
                }
                return false;
            }
            // as the user types in the text field
            @Override
            public boolean onQueryTextChange(String s) {
                // Each keystroke re-filters from the full search copy, so deleting characters
                // widens the result again. When the text becomes empty, focus is cleared and the
                // full list is restored.
                if ((s != null) && (!s.isEmpty())) {
                    showFilteredData(s);
                } else {
                    setSearchViewClearFocus();
                    if ((screenArray != null) && (!screenArray.isEmpty())) {
                        initRecyclerView(screenArray);
                    }
                }
                return false;
            }
        });
    }

    /**
     * Case-insensitive substring search over searchScreenArray. A line matches if its text or the
     * decimal string of its int1 contains the query. For example, the query "12" matches a line
     * with text "Bolt 12mm" and also a line whose int1 is 1234. The matches go to a new adapter,
     * and screenArray and searchScreenArray are not changed. Nothing is shown if the search copy
     * is still empty.
     */
    private void showFilteredData(String userQueryData) {
        Timber.d("\nshowFilteredData");
        if (userQueryData!=null){
            if (!userQueryData.isEmpty()){
                if (searchScreenArray !=null){
                    if (!searchScreenArray.isEmpty()){
                        ArrayList<ScreenLine> findUserQueryArray = new ArrayList<>();
                        String lowerCaseUserQuery = userQueryData.toLowerCase();
                        for (int i = 0; i < searchScreenArray.size(); i++) {
                            ScreenLine line = searchScreenArray.get(i);
                            String lowerCaseLineData = searchScreenArray.get(i).getText().toLowerCase();
                            String lowerCaseLineInt1= String.valueOf(searchScreenArray.get(i).getInt1());
                            if (!lowerCaseLineData.isEmpty()){
                                if (lowerCaseLineData.contains(lowerCaseUserQuery)){
                                    // The continue after a text match makes sure a line that also
                                    // matches on int1 is listed only once.
                                    findUserQueryArray.add(line);
                                    // already matched by text, don't add the same line again
                                    continue;
                                }
                            }
                            // Lines with empty text can still be found by their int1 value.
                            if (!lowerCaseLineInt1.isEmpty()){
                                if (lowerCaseLineInt1.contains(lowerCaseUserQuery)){
                                    findUserQueryArray.add(line);
                                }
                            }
                        }
                        initRecyclerView(findUserQueryArray);
                    }
                }
            }
        }
    }

    /**
     * Used when the query is cleared, so the field gives up focus and the focus listener switches
     * back to the full list.
     */
    private void setSearchViewClearFocus(){
        Timber.d("\nsetSearchViewClearFocus");
        binding.clRootProductActivityMainLayout.incTitleAndViewSearchProductActivity.searchView.clearFocus();
    }

    /**
     * Makes the progress panel and its first bar visible and fills in the title, message, bar
     * title, percentage and "progress of max" text. Each view also gets a fixed string tag.
     */
    private void initProgressBarForLoadingData(String title, String message, boolean showProgressOne, int firstProgressBarMax, int firstProgressBarProgress, String firstProgressBarOneTitle) {
        Timber.d("\ninitProgressBarForLoadingData");
        // The percentage is computed in float: 100 / max * progress, cut down to an int; for
        // example, 500 of 2000 gives 0.05 * 500 = 25%. With max 0 the float math does not throw: a
        // progress of 0 gives NaN, which casts to 0, and a positive progress gives Infinity, which
        // casts to Integer.MAX_VALUE.
        int firstProgressBarProgressPercent = (int) (100.f / firstProgressBarMax * firstProgressBarProgress);
        try {
            String firstProgressBarProgressPercentString = "" + firstProgressBarProgressPercent + "%";
            String firstProgressBarDoneString = "" + firstProgressBarProgress + " of " + firstProgressBarMax;
            binding.clRootProductActivityMainLayout.includeProgressBarProductActivity.clRoot.setVisibility(View.VISIBLE);
            binding.clRootProductActivityMainLayout.includeProgressBarProductActivity.tvRootTitle.setVisibility(View.VISIBLE);
            binding.clRootProductActivityMainLayout.includeProgressBarProductActivity.tvRootMessage.setVisibility(View.VISIBLE);
            binding.clRootProductActivityMainLayout.includeProgressBarProductActivity.tvRootTitle.setText(title);
            binding.clRootProductActivityMainLayout.includeProgressBarProductActivity.tvRootTitle.setTag("tvRootTitleTag");
            binding.clRootProductActivityMainLayout.includeProgressBarProductActivity.tvRootMessage.setText(message);
            binding.clRootProductActivityMainLayout.includeProgressBarProductActivity.tvRootMessage.setTag("tvRootMessageTag");
            binding.clRootProductActivityMainLayout.includeProgressBarProductActivity.incProgressBarsWithScroll.svRootPb.setVisibility(View.VISIBLE);
            binding.clRootProductActivityMainLayout.includeProgressBarProductActivity.incProgressBarsWithScroll.clRootPb.setVisibility(View.VISIBLE);
            binding.clRootProductActivityMainLayout.includeProgressBarProductActivity.incProgressBarsWithScroll.incProgressBar1.clRootProgressBar.setVisibility(View.VISIBLE);
            binding.clRootProductActivityMainLayout.includeProgressBarProductActivity.incProgressBarsWithScroll.incProgressBar1.clRootProgressBar.setTag("incProgressBar1Tag");
            binding.clRootProductActivityMainLayout.includeProgressBarProductActivity.incProgressBarsWithScroll.incProgressBar1.tvPbTitle.setVisibility(View.VISIBLE);
            binding.clRootProductActivityMainLayout.includeProgressBarProductActivity.incProgressBarsWithScroll.incProgressBar1.tvPbTitle.setText(firstProgressBarOneTitle);
            binding.clRootProductActivityMainLayout.includeProgressBarProductActivity.incProgressBarsWithScroll.incProgressBar1.tvPbTitle.setTag("incProgressBar1TitleTag");
            binding.clRootProductActivityMainLayout.includeProgressBarProductActivity.incProgressBarsWithScroll.incProgressBar1.pb.setVisibility(View.VISIBLE);
            ResourcesCompat.getDrawable(this.getResources(), R.drawable.progress_dialog_progress_orange_orange_border, null);
            binding.clRootProductActivityMainLayout.includeProgressBarProductActivity.incProgressBarsWithScroll.incProgressBar1.pb.setProgress(firstProgressBarProgressPercent);
            binding.clRootProductActivityMainLayout.includeProgressBarProductActivity.incProgressBarsWithScroll.incProgressBar1.pb.setTag("incProgressBar1pbTag");
            binding.clRootProductActivityMainLayout.includeProgressBarProductActivity.incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setVisibility(View.VISIBLE);
            binding.clRootProductActivityMainLayout.includeProgressBarProductActivity.incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setText(firstProgressBarProgressPercentString);
            binding.clRootProductActivityMainLayout.includeProgressBarProductActivity.incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setTag("incProgressBar1PercentageTag");
            binding.clRootProductActivityMainLayout.includeProgressBarProductActivity.incProgressBarsWithScroll.incProgressBar1.tvPbDone.setVisibility(View.VISIBLE);
            binding.clRootProductActivityMainLayout.includeProgressBarProductActivity.incProgressBarsWithScroll.incProgressBar1.tvPbDone.setText(firstProgressBarDoneString);
            binding.clRootProductActivityMainLayout.includeProgressBarProductActivity.incProgressBarsWithScroll.incProgressBar1.tvPbDone.setTag("incProgressBar1DoneTag");
        } catch (Exception e) {
            Timber.e("\ninitProgressBarForEndSession\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    /**
     * Updates only the bar value and its two text labels; the rest of the panel keeps what
     * initProgressBarForLoadingData set. It uses the same percentage formula, so for example 10 of
     * 40 shows 25% and "10 of 40".
     */
    private void setProgressForProgressBarOne(int firstProgressBarProgress, int firstProgressBarMax) {
        Timber.d("\nsetProgressForProgressBarOne");
        int firstProgressBarProgressPercent = (int) (100.f / firstProgressBarMax * firstProgressBarProgress);
        try {
            String firstProgressBarProgressPercentString = "" + firstProgressBarProgressPercent + "%";
            String firstProgressBarDoneString = "" + firstProgressBarProgress + " of " + firstProgressBarMax;
            binding.clRootProductActivityMainLayout.includeProgressBarProductActivity.incProgressBarsWithScroll.incProgressBar1.pb.setProgress(firstProgressBarProgressPercent);
            binding.clRootProductActivityMainLayout.includeProgressBarProductActivity.incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setText(firstProgressBarProgressPercentString);
            binding.clRootProductActivityMainLayout.includeProgressBarProductActivity.incProgressBarsWithScroll.incProgressBar1.tvPbDone.setText(firstProgressBarDoneString);
        } catch (Exception e) {
            Timber.e("\nsetProgressForProgressBarOne\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    /**
     * A null title is ignored and the previous bar title stays.
     */
    private void setProgressBarTitleOne(String title) {
        Timber.d("\nsetProgressBarTitleOne");
        if (title!=null) {
            try {
                binding.clRootProductActivityMainLayout.includeProgressBarProductActivity.incProgressBarsWithScroll.incProgressBar1.tvPbTitle.setText(title);
            } catch (Exception e) {
                Timber.e("\nsetProgressBarTitleOne\nException:\n \n%s", e.getLocalizedMessage());
            }
        }
    }

    /**
     * Replaces the panel message without checking for null.
     */
    private void setProgressBarMessage(String message) {
        Timber.d("\nsetProgressBarMessage");
        try {
            binding.clRootProductActivityMainLayout.includeProgressBarProductActivity.tvRootMessage.setText(message);
        } catch (Exception e) {
            Timber.e("\nsetProgressBarMessage\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    /**
     * Hides the whole progress panel with GONE, so it takes no layout space; the observer calls
     * this once a batch of data has been added.
     */
    private void hideProgressBar() {
        Timber.d("\nhideProgressBar");
        try {
            binding.clRootProductActivityMainLayout.includeProgressBarProductActivity.clRoot.setVisibility(View.GONE);
        } catch (Exception e) {
            Timber.e("\nhideProgressBar\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    /**
     * Reads the optional "URN" string and "PRDGRPID" int from the launching intent and asks the
     * view model to load the screen data. Missing extras keep the defaults "" and -1, and an empty
     * urn is sent as null. For example, extras with only PRDGRPID = 7 give the call (null, 7). Any
     * exception is logged, and in that case no data request is made.
     */
    private void readBundleToSetView() {
        try {
            int productGroupId = -1;
            String urn= "";
            Bundle bundle = getIntent().getExtras();
            boolean hasExtras = bundle != null;
            if (hasExtras) {
                Timber.d("\nreadBundleToSetView\nhasExtras");
                boolean containsURN = bundle.containsKey("URN");
                if (containsURN) {
                    urn = bundle.getString("URN", "");
                    Timber.d("\nreadBundleToSetView\nhasExtras\nurn: " + urn);
                }
                boolean containsProductGroupId = bundle.containsKey("PRDGRPID");
                if (containsProductGroupId) {
                    productGroupId = bundle.getInt("PRDGRPID", -1);
                    Timber.d("\nreadBundleToSetView\nhasExtras\nproduct group id: " + productGroupId);
                }
            }
            if ((urn != null) && (!urn.isEmpty())) {
                viewModel.initProductActivityScreenDataPGA(urn,productGroupId);
            } else {
                viewModel.initProductActivityScreenDataPGA(null,productGroupId);
            }
        } catch (Exception e) {
            Timber.e("\nreadBundleToSetView\nException:\n %s", e.getLocalizedMessage());
        }
    }

    private void setViewFlipperAnimation() {
        Timber.d("\nsetViewFlipperAnimation");
        try {
            binding.viewFlipper.setInAnimation(this, R.anim.slide_in_right);
            binding.viewFlipper.setOutAnimation(this, R.anim.slide_out_left);
        } catch (Exception e){
            Timber.e("\nonCreate\nsetViewFlipperAnimation\nException: \n" + e.getLocalizedMessage());
        }
    }

    /**
     * getChildAt returns null for an index outside the flipper's children, so a bad index leaves
     * the current child showing instead of being passed to setDisplayedChild.
     */
    private void setViewFlipperDisplay(int displayedChild){
        Timber.d("\nsetViewFlipperDisplay");
        try {
            View child = binding.viewFlipper.getChildAt(displayedChild);
            if (child !=null){
                binding.viewFlipper.setDisplayedChild(displayedChild);
            }
        } catch (Exception e){
            Timber.e("\nonCreate\nsetViewFlipperDisplay\nException: \n" + e.getLocalizedMessage());
        }
    }

    /**
     * Closes the screen without setting a result.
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
     * Does something only when the launching intent carried extras. In that case it copies them,
     * adds "PRDID", returns them with RESULT_OK and finishes. Without extras the screen stays open
     * and no result is set.
     */
    private void openProductGroupActivityWithSetResultByIntent(int clickedProductId) {
        try {
            Bundle mExtras = getIntent().getExtras();
            boolean hasExtras = mExtras != null;
            if (hasExtras) {
                mExtras.putInt("PRDID", clickedProductId);
                Intent intent = new Intent();
                intent.putExtras(mExtras);
                intent.putExtra("PRDID", clickedProductId);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        } catch (Exception e) {
            Timber.e("\nopenOriginalActivityWithSetResultByIntent\nException:\n %s", e.getLocalizedMessage());
        }
    }

    /**
     * A two-click selection: the first click on a row arms it, a second click on the same row
     * confirms it and clears the state, and a click on a different row re-arms that row. Only
     * types 2 and 17 have handlers; other types just update the state. Trace: click row 3 from
     * (0,0) gives (1,3) and the first-click handler runs; click row 3 again, and since 3 == 3 the
     * state resets to (0,0) and the second-click handler returns the product. If row 5 is clicked
     * instead, the state becomes (1,5).
     */
    @Override
    public void rvOnTextClick(ScreenLine object, int position) {
        Timber.d("\nrvOnTextClick");
        clickedViewPosition = position;
        clickedViewObject = object;
        // Another row was armed, so this click arms the new row and runs its first-click handler,
        // as if it were a fresh first click.
        if ((clickedRvOnTextClick == 1) && (positionRvOnTextClick != position)) {
            clickedRvOnTextClick = 1;
            positionRvOnTextClick = position;
            Timber.d("\nrvOnTextClick\nClicked second time on the different row\ntype: " + object.getType() + "\nposition: " + position);
            switch (object.getType()) {
                case 0:
                    break;
                case 1:
                    break;
                case 2:
                    firstClickOnCUST(object, position);
                    break;
                case 3:
                    break;
                case 4:
                    break;
                case 5:
                    break;
                case 6:
                    break;
                case 7:
                    break;
                case 8:
                    break;
                case 9:
                    break;
                case 10:
                    break;
                case 11:
                    break;
                case 12:
                    break;
                case 13:
                    break;
                case 14:
                    break;
                case 15:
                    break;
                case 16:
                    break;
                case 17:
                    firstClickOnCUSTNTFNHOLIDAY(object, position);
                    break;
                case 18:
                    break;
                case 19:
                    break;
                case 20:
                    break;
                case 21:
                    break;
                case 22:
                    break;
                case 23:
                    break;
                case 24:
                    break;
                case 25:
                    break;
                case 26:
                    break;
                case 27:
                    break;
                case 28:
                    break;
                case 29:
                    break;
                case 30:
                    break;
                default:
                case -1:
                    break;
            }
        } else if ((clickedRvOnTextClick == 1) && (positionRvOnTextClick == position)) {
            clickedRvOnTextClick = 0;
            positionRvOnTextClick = 0;
            Timber.d("\nrvOnTextClick\nClicked second time on the same row\ntype: " + object.getType() + "\nposition: " + position);
            switch (object.getType()) {
                case 0:
                    break;
                case 1:
                    break;
                case 2:
                    secondClickOnCUST(object, position);
                    break;
                case 3:
                    break;
                case 4:
                    break;
                case 5:
                    break;
                case 6:
                    break;
                case 7:
                    break;
                case 8:
                    break;
                case 9:
                    break;
                case 10:
                    break;
                case 11:
                    break;
                case 12:
                    break;
                case 13:
                    break;
                case 14:
                    break;
                case 15:
                    break;
                case 16:
                    break;
                case 17:
                    secondClickOnCUSTNTFNHOLIDAY(object, position);
                    break;
                case 18:
                    break;
                case 19:
                    break;
                case 20:
                    break;
                case 21:
                    break;
                case 22:
                    break;
                case 23:
                    break;
                case 24:
                    break;
                case 25:
                    break;
                case 26:
                    break;
                case 27:
                    break;
                case 28:
                    break;
                case 29:
                    break;
                case 30:
                    break;
                default:
                case -1:
                    break;
            }
        } else if ((clickedRvOnTextClick == 0) && (positionRvOnTextClick == 0)) {
            clickedRvOnTextClick = 1;
            positionRvOnTextClick = position;
            Timber.d("\nrvOnTextClick\nClicked first time on the row\ntype: " + object.getType() + "\nposition: " + position);
            switch (object.getType()) {
                case 0:
                    break;
                case 1:
                    break;
                case 2:
                    firstClickOnCUST(object, position);
                    break;
                case 3:
                    break;
                case 4:
                    break;
                case 5:
                    break;
                case 6:
                    break;
                case 7:
                    break;
                case 8:
                    break;
                case 9:
                    break;
                case 10:
                    break;
                case 11:
                    break;
                case 12:
                    break;
                case 13:
                    break;
                case 14:
                    break;
                case 15:
                    break;
                case 16:
                    break;
                case 17:
                    firstClickOnCUSTNTFNHOLIDAY(object, position);
                    break;
                case 18:
                    break;
                case 19:
                    break;
                case 20:
                    break;
                case 21:
                    break;
                case 22:
                    break;
                case 23:
                    break;
                case 24:
                    break;
                case 25:
                    break;
                case 26:
                    break;
                case 27:
                    break;
                case 28:
                    break;
                case 29:
                    break;
                case 30:
                    break;
                default:
                case -1:
                    break;
            }
        }
    }

    /**
     * Handles the first click on a type 2 row; it only logs, and the row stays armed until a
     * second click.
     */
    private void firstClickOnCUST(ScreenLine object, int position) {
        Timber.d("firstClickOnCUST");
        object.getURN();
        object.getInt1();
    }

    /**
     * Handles the confirming click on a type 2 row; its int1 is sent back to the caller as the
     * chosen product id.
     */
    private void secondClickOnCUST(ScreenLine object, int position) {
        Timber.d("secondClickOnCUST");
        object.getURN();
        openProductGroupActivityWithSetResultByIntent(object.getInt1());
    }

    /**
     * Handles the first click on a type 17 row; like the type 2 handler, it only logs.
     */
    private void firstClickOnCUSTNTFNHOLIDAY(ScreenLine object, int position) {
        Timber.d("firstClickOnCUSTNTFNHOLIDAY");
        object.getURN();
        object.getInt1();
    }

    /**
     * Handles the confirming click on a type 17 row; it returns int1 as the product id in the same
     * way as type 2.
     */
    private void secondClickOnCUSTNTFNHOLIDAY(ScreenLine object, int position) {
        Timber.d("secondClickOnCUSTNTFNHOLIDAY");
        object.getURN();
        openProductGroupActivityWithSetResultByIntent(object.getInt1());
    }

    /**
     * For each delivered line: append it to screenArray and to the search copy, record its urn in
     * the map, notify the adapter of an insert at the new last index and scroll there. After the
     * loop, it shows a 5-second "Ready." snackbar and hides the progress panel. Lines are
     * appended, so a second emission adds to the lists instead of replacing them.
     */
    private void productFromArrayListToViewObserver() {
        ProductActivity activity = this;
        viewModel.getProductFromArrayListToView().observe(this, new Observer<ArrayList<ScreenLine>>() {
            @Override
            public void onChanged(ArrayList<ScreenLine> linkedList) {
                try {
                    for (int i = 0; i < linkedList.size(); i++) {
                        // If any of the three collections is null, the line is skipped and only an
                        // error is logged; the adapter notification below still runs on the
                        // current size.
                        if ((screenArray != null) && (searchScreenArray != null) && (searchHashMap != null)) {
                            screenArray.add(linkedList.get(i));
                            searchScreenArray.add(linkedList.get(i));
                            searchHashMap.put(linkedList.get(i).getUrn(), i);
                            Timber.d("\nproductFromArrayListToViewObserver\nScreenArray for loop " +
                                    "\nobserver for loop position : " + i +
                                    "\nobserver array list size : " + linkedList.size() +
                                    "\nobserver added to array list: " + linkedList.get(i) +
                                    "\nscreen array list size : " + screenArray.size());
                        } else {
                            Timber.e("\nproductFromArrayListToViewObserver\nScreenArray for loop " +
                                    "\nobserver for loop position : " + i +
                                    "\nobserver array list size : " + linkedList.size() +
                                    "\nscreen array list size : is null ");
                        }
                        if ((productActivityRvListAdapter != null) && (screenArray != null)) {
                            // screenArray.size() - 1 is the index of the line just appended; for
                            // example, after the third line it is 2.
                            notifyAdapterItemWasInsertedToTheView(screenArray.size() - 1);
                            Timber.d("\nproductGroupFromArrayListToViewObserver\nScreenArray and Adapter for loop " +
                                    "\nobserver for loop position : " + i +
                                    "\nobserver array list size : " + linkedList.size() +
                                    "\nscreen array list size : " + screenArray.size() +
                                    " \narray list adapter size: " + productActivityRvListAdapter.getCurrentList().size());
                            int lastUpdatedIndex = getLastArrayListIndex(screenArray);
                            scrollToPosition(lastUpdatedIndex);
                        } else {
                            Timber.e("\nproductFromArrayListToViewObserver\nScreenArray and Adapter for loop " +
                                    "\nobserver for loop position : " + i +
                                    "\nobserver array list size : " + linkedList.size() +
                                    "\nscreen array list size : is null or the adapter is null ");
                        }
                    }
                    SnackBarUtils snackBar = SnackBarUtils.INSTANCE;
                    snackBar.showSnackBar(findViewById(android.R.id.content), "Ready.", 5000, "blue", "black", "medium", activity);
                    // If the delivered list is null, linkedList.size() throws before this point;
                    // the exception is logged and the progress panel stays visible.
                    hideProgressBar();
                } catch (Exception e) {
                    Timber.e("\nproductFromArrayListToViewObserver\nException: \n" + e.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * Each emitted value is taken as the current total and counts as one step done. For example,
     * after ten emissions of 40 the bar shows 10 of 40, which is 25%. The count is a field, so it
     * is not reset between emissions.
     */
    private void increaseProgressBarOneProgressByObserver() {
        Timber.d("\nincreaseProgressBarOneProgressByObserver");
        viewModel.getIncreaseProgressBarOneProgress().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(final Integer addToProgress) {
                if (firstProgressBarMax != addToProgress) {
                    firstProgressBarMax = addToProgress;
                }
                firstProgressBarProgress = firstProgressBarProgress + 1;
                setProgressForProgressBarOne(firstProgressBarProgress, firstProgressBarMax);
            }
        });
    }

    /**
     * Returns true only when an insert notification was sent, which needs an adapter with a
     * non-empty current list and a position other than -1; for example, -1 from an empty
     * screenArray sends nothing.
     */
    private boolean notifyAdapterItemWasInsertedToTheView(int position) {
        boolean success = false;
        try {
            if ((productActivityRvListAdapter != null) && (!productActivityRvListAdapter.getCurrentList().isEmpty())) {
                if (position != -1) {
                    productActivityRvListAdapter.notifyItemInserted(position);
                    success = true;
                }
            }
        } catch (Exception e) {
            Timber.e("\nnotifyAdapterItemWasInsertedToTheView\nException: \n" + e.getLocalizedMessage());
        }
        return success;
    }

    /**
     * Scrolls only after both NumberHelper checks on the boxed position pass, the position is not
     * -1, and the adapter has at least one item with a count of at least position - 1. For
     * example, a count of 10 and a position of 9 give 10 >= 8, so it scrolls.
     */
    private void scrollToPosition(int position) {
        Timber.d("\nscrollToPosition");
        boolean isNull = NumberHelper.isObjectNull(position);
        boolean isInstanceOfExpected = NumberHelper.isInputObjectInstanceOfExpected(position, 2);
        if ((!isNull) && (isInstanceOfExpected)) {
            if (position != -1) {
                if (productActivityRvListAdapter != null && (binding != null)) {
                    int listItemCount = productActivityRvListAdapter.getItemCount();
                    if (listItemCount > 0) {
                        if (listItemCount >= position - 1) {
                            binding.clRootProductActivityMainLayout.rvProductActivity.scrollToPosition(position);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns size - 1 for a non-empty list and -1 for a null or empty one; for example, a list of
     * 5 lines gives 4.
     */
    private int getLastArrayListIndex(ArrayList<ScreenLine> screenLineArrayList) {
        Timber.d("\ngetLastArrayListIndex");
        int lastIndex = -1;
        if ((screenLineArrayList != null) && (!screenLineArrayList.isEmpty())) {
            try {
                int index = 0;
                for (int i = 0; i < screenLineArrayList.size(); i++) {
                    index = i;
                }
                lastIndex = index;
            } catch (Exception e) {
                Timber.e("\ngetLastArrayListIndex\nException:\n %s", e.getLocalizedMessage());
            }
        }
        return lastIndex;
    }

    /**
     * Long clicks do nothing on this screen and leave the selection state unchanged.
     */
    @Override
    public void rvOnTextLongClick(ScreenLine object, int position) {

    }

    /**
     * Checkbox changes are ignored; this method is empty.
     */
    @Override
    public void rvOnCheckBoxListener(ScreenLine object, int position, boolean checked) {

    }
}
