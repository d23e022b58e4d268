/*
 * Shows a delivery drop list on screen and prints it to a Bluetooth printer. onCreate builds the
 * view, registers observers on the view model's LiveData, and then starts the delivery date load
 * and the data load from the intent's URN and URN2 extras. When the loaded wrapper arrives, its
 * observer fills the RecyclerView, completes the progress bar and enables the buttons. A popup
 * menu picks the print output setting and saves the choice through the view model. When the print
 * fragment reports a connected printer, each section is printed with its own settings, using CPCL
 * for some printer names and ESC-POS for the rest.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.deliverydroplists;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import net.melreno.paragonandroid.Helpers.BluetoothPrintService;
import net.melreno.paragonandroid.Helpers.BluetoothPrinterHelper;
import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Models.PrintTypeSize;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Screens.BluetoothPrintActivity;
import net.melreno.paragonandroid.Screens.BluetoothPrintFragment;
import net.melreno.paragonandroid.databinding.ActivityDeliveryDropListsBinding;
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.deliverydroplists.DeliveryDropListsCustomer;
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.deliverydroplists.DeliveryDropListsCustomerProduct;
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.deliverydroplists.DeliveryDropListsCustomerSummaryWrapper;
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.deliverydroplists.DeliveryDropListsPrintSettings;
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.deliverydroplists.DeliveryDropListsSummary;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.SnackBarUtils;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.rolebaseaccesscontrol.RoleBaseAccessControlViewModel;
import net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel;
import net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries.ViewDeliveries;

import timber.log.Timber;

/**
 * Activity that reuses its parent's Bluetooth printing support. The print fragment calls back into
 * onFragmentInteraction, and that is where the printout is produced.
 */
public class DeliveryDropLists extends BluetoothPrintActivity implements BluetoothPrintFragment.OnFragmentInteractionListener {

    /**
     * Main view model. The print methods read its wrapper, print settings, print title and round
     * name with getValue at the moment they print.
     */
    private DeliveryDropListsViewModel viewModel;
    private MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel;
    private RoleBaseAccessControlViewModel roleBaseAccessControlViewModel;
    /**
     * Inflated first in onCreate, because every view access in this class goes through the
     * binding.
     */
    ActivityDeliveryDropListsBinding binding;
    private DeliveryDropListsRvListAdapter deliveryDropListsRvListAdapter;
    /**
     * Denominator for progress bar one. Each percentage is 100f / FIRST_PROGRESS_BAR_MAX *
     * progress, so with 100 the progress value equals the percent shown.
     */
    private final int FIRST_PROGRESS_BAR_MAX = 100;
    /**
     * Running total for progress bar one. The view model's step observer adds to it, and the
     * wrapper observer adds 6 more. It is never reset, so later emissions keep adding on top of
     * earlier ones.
     */
    private int firstProgressBarProgress = 0;
    //***to prevent multiple clicking on back press and menu items*****
    private long lastClickTime = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Start of the onCreate timing log, in milliseconds. It stays 0 if reading the clock
        // throws.
        long startTime = 0;
        try {
            startTime = System.currentTimeMillis();
            Timber.d("\nonCreate\nstart time to execute the method for Activity");
        } catch (Exception e) {
            Timber.e("\nonCreate\nstart time to execute the method" + " for Activity" + "\nException:\n" + e.getLocalizedMessage());
        }

        super.onCreate(savedInstanceState);

        // The binding must be inflated and set as the content view before the title, RecyclerView
        // and progress bar steps below touch its views.
        binding = ActivityDeliveryDropListsBinding.inflate(getLayoutInflater());
        View viewRoot = binding.getRoot();
        setContentView(viewRoot);

        setScreenTitle(getString(R.string.delivery_drop_lists_title));

        // The adapter is attached empty and the progress overlay shows 0 of 100 before any data
        // request starts.
        initEmptyRecyclerView();
        initProgressBarForLoadingData(getString(R.string.in_progress), getString(R.string.getting_data) + "...", true, FIRST_PROGRESS_BAR_MAX, firstProgressBarProgress, getString(R.string.getting_data));

        // The view models must exist before initDataBinding and the observer registrations, which
        // all dereference viewModel.
        initViewModels();
        initDataBinding();

        // Observers are registered before the date and data loads are triggered below, so every
        // result those loads post is handled by an observer that is already in place.
        initDeliveryDropListsFromArrayListToViewByObserver();
        increaseProgressBarOneProgressByObserver();

        initScreenFormattedDeliveryDateByObserver();

        manageOnOptionsButtonClickedByObserver();
        updatePrintTitleCurrentlyCustomSettingInUseResponseObserver();
        updatePrintTitleCurrentlyPreSetInUseAndCurrentlyCustomSettingInUseResponseObserver();
        compareCustomerDeliveryOrderNoErrorMessageObserver();

        // Starts loading the formatted delivery date. The one-shot observer registered above
        // receives it.
        viewModel.initScreenFormattedDeliveryDateDDL();

        // Starts the data load only when both the URN and URN2 extras are present and non-empty.
        readBundleFromIntent();

        // The buttons stay disabled until the wrapper observer enables them. An order-number error
        // message keeps them disabled.
        setEnabledForButtons(false);

        // The print button is marked activated before the print fragment opens. The options
        // observer reads this flag to suppress its popup, then clears it.
        binding.btnPrintDeliveryDropLists.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //***print_fragment is an Activity method*****
                setPrintButtonActivatedState(true);
                print_fragment(view);
            }
        });

        // Added to the dispatcher with this activity as lifecycle owner. While enabled, it
        // consumes every back press instead of letting the default finish run.
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                // Handle the back button event
                Timber.d("\nhandleOnBackPressed");

                // Presses within 3000 ms of lastClickTime are dropped. Menu item clicks also set
                // lastClickTime, so a back press within 3 s of choosing a print output is ignored
                // as well.
                if (SystemClock.elapsedRealtime() - lastClickTime < 3000) {
                    return;
                } else {
                    // The time is stored only when a press is accepted. With presses one second
                    // apart, the ones at 0 s and 3 s get through and those at 1 s and 2 s do not.
                    lastClickTime = SystemClock.elapsedRealtime();
                    onBackPressedMethod();
                }
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);

        try {
            // Elapsed milliseconds times 0.001 gives seconds; for example, 250 ms is logged as
            // 0.25.
            String temp = "" + ((System.currentTimeMillis() - startTime) * 0.001);
            Timber.d("\nonCreate\nend time to execute the method takes: " + temp + " seconds");
        } catch (Exception e) {
            Timber.e("\nonCreate\nend time to execute the method" + " for Activity" + "\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * Builds all three view models from one factory on the application context. They are scoped to
     * this activity, so ViewModelProvider returns the same instances after a configuration change.
     */
    private void initViewModels() {
        Timber.d("\ninitViewModel");
        Context context = getApplicationContext();
        DeliveryDropListsViewModelFactory factory = new DeliveryDropListsViewModelFactory(context);
        viewModel = new ViewModelProvider(this, factory).get(DeliveryDropListsViewModel.class);
        multipurposeDialogFragmentViewModel = new ViewModelProvider(this, factory).get(MultipurposeDialogFragmentViewModel.class);
        roleBaseAccessControlViewModel = new ViewModelProvider(this, factory).get(RoleBaseAccessControlViewModel.class);
    }

    /**
     * Hands viewModel to the layout's data-binding variable. The null check keeps a null view
     * model out of the layout.
     */
    private void initDataBinding() {
        Timber.d("\ninitDataBinding");
        if (viewModel != null) {
            binding.setViewModel(viewModel);
        }
    }

    /**
     * Creates the adapter with a vertical LinearLayoutManager. The null wrapper passed afterwards
     * is ignored by setDataToRecyclerViewAdapter, so the list starts empty.
     */
    private void initEmptyRecyclerView() {
        Timber.d("\ninitRecyclerView");
        RecyclerView rv = binding.rvDeliveryDropLists;
        deliveryDropListsRvListAdapter = new DeliveryDropListsRvListAdapter();
        rv.setAdapter(deliveryDropListsRvListAdapter);
        rv.setLayoutManager(new LinearLayoutManager(this));

        setDataToRecyclerViewAdapter(null);
    }

    /**
     * Handles the loaded wrapper. It fills the list, adds the final progress steps, hides the
     * overlay, enables both buttons and shows a ready message for 5000 ms.
     */
    private void initDeliveryDropListsFromArrayListToViewByObserver() {
        final DeliveryDropLists context = this;

        viewModel.getDeliveryDropListsWrapper().observe(this, new Observer<DeliveryDropListsCustomerSummaryWrapper>() {
            @Override
            public void onChanged(DeliveryDropListsCustomerSummaryWrapper wrapper) {
                //***validated wrapper in activity to manage issues from here instead in adapter*****
                setDataToRecyclerViewAdapter(wrapper);
                // These are the last 6 of the 100 steps. If the view model's step emissions summed
                // to 94, the bar reaches 100 of 100, or 100%, just before it is hidden.
                firstProgressBarProgress = firstProgressBarProgress + 6;
                setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);
                hideProgressBar();
                setEnabledForButtons(true);

                // The snackbar is anchored to the content root, so it spans the whole screen. The
                // arguments give text, duration, two colour names, a size name and the context.
                SnackBarUtils.INSTANCE.showSnackBar(
                        findViewById(android.R.id.content),
                        "Ready to use.",
                        5000,
                        "blue",
                        "black",
                        "medium",
                        context);
            }
        });
    }

    /**
     * Each Integer the view model emits is added to the running total and redrawn. For example,
     * emissions of 47 and then 20 show 47% and then 67%.
     */
    private void increaseProgressBarOneProgressByObserver() {
        Timber.d("\nincreaseProgressBarOneProgressByObserver");
        viewModel.getIncreaseProgressBarOneProgress().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                firstProgressBarProgress = firstProgressBarProgress + integer;
                setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);
            }
        });
    }

    /**
     * Shows the first non-empty formatted delivery date, then removes itself. The observer is
     * removed on its first call whatever the value, so a null or empty first value leaves the date
     * text unchanged for good.
     */
    private void initScreenFormattedDeliveryDateByObserver() {
        LiveData<String> initScreenDeliveryDateToViewObservable = viewModel.getInitScreenFormattedDeliveryDate();
        initScreenDeliveryDateToViewObservable.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s != null && !s.isEmpty()) {
                    setScreenFormattedDeliveryDate(s);
                    Timber.d("\ninitScreenDeliveryDateByObserver\nscreen delivery date: " + s);
                }

                //***stop observer, not need again*****
                initScreenDeliveryDateToViewObservable.removeObserver(this);
            }
        });
    }

    /**
     * Reopens the previous screen using the FROM_SCREEN_1 and SELECTED_LINE_POSITION_1 extras.
     * Only the value ViewDeliveries leads anywhere. For any other or missing value, the press is
     * consumed and this screen stays open.
     */
    private void onBackPressedMethod() {
        Timber.d("\nonBackPressedMethod\nBack button pressed");

        //*****onBackPressed, uses the intent extras to open the previous screen*****
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                Timber.d("\nonBackPressedMethod\nBack button pressed\nhasExtras");

                String previousScreen = "";
                Integer selectedLinePosition = 0;

                // An empty FROM_SCREEN_1 value leaves previousScreen empty, and the switch below
                // is then skipped.
                if (bundle.containsKey("FROM_SCREEN_1")) {
                    String from = bundle.getString("FROM_SCREEN_1");
                    if (from != null && !from.isEmpty()) {
                        previousScreen = from;
                    }
                }
                if (bundle.containsKey("SELECTED_LINE_POSITION_1")) {
                    Integer position = bundle.getInt("SELECTED_LINE_POSITION_1", 0);
                    if (position != null) {
                        selectedLinePosition = position;
                    }
                }

                if (previousScreen != null && !previousScreen.isEmpty()) {
                    switch (previousScreen) {
                        case "ViewDeliveries": {
                            // Passes the saved position back so the list screen can restore its
                            // selected line.
                            openNewViewDeliveriesByIntent(selectedLinePosition, previousScreen);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Timber.e("\nonBackPressedMethod\nBack button pressed\nException:\n %s",
                    e.getLocalizedMessage());
        }
    }

    /**
     * Reacts to the view model's options flag. True shows the print output popup unless the print
     * button is activated. False shows a red not-ready message.
     */
    private void manageOnOptionsButtonClickedByObserver() {
        final View view = binding.btnOptionsDeliveryDropLists;
        final DeliveryDropLists context = this;

        viewModel.isOptionsButtonClicked().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {

                // The flag is read once before branching, so the clearing step at the end uses the
                // same state that decided whether the popup appeared.
                boolean printButtonClicked = binding.btnPrintDeliveryDropLists.isActivated();

                if (aBoolean) {
                    Timber.d("\nmanageOnOptionsButtonClickedByObserver\n");

                    // While the print button's activated flag is set by a print click, both the
                    // popup and its blue message are skipped.
                    if (!printButtonClicked) {
                        optionsButtonClicked(view);

                        SnackBarUtils.INSTANCE.showSnackBar(
                                findViewById(android.R.id.content),
                                "Print output is ready to update.",
                                5000,
                                "blue",
                                "black",
                                "medium",
                                context);
                    }
                } else {
                    SnackBarUtils.INSTANCE.showSnackBar(
                            findViewById(android.R.id.content),
                            "Print output is not ready to update.",
                            5000,
                            "red",
                            "white",
                            "medium",
                            context);
                }

                // The flag is cleared after one emission, so the next true emission shows the
                // popup again.
                if (printButtonClicked) {
                    setPrintButtonActivatedState(false);
                }
            }
        });
    }

    /**
     * Shows a blue success or red failure snackbar for each Boolean the view model posts on the
     * custom-setting update result.
     */
    private void updatePrintTitleCurrentlyCustomSettingInUseResponseObserver() {
        final DeliveryDropLists context = this;

        viewModel.isPrintTitleCurrentlyCustomSettingInUseUpdatedSuccessfully().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    SnackBarUtils.INSTANCE.showSnackBar(
                            findViewById(android.R.id.content),
                            "Print output configuration updated successfully.",
                            5000,
                            "blue",
                            "black",
                            "medium",
                            context);
                } else {
                    SnackBarUtils.INSTANCE.showSnackBar(
                            findViewById(android.R.id.content),
                            "Unable to update print output configuration.",
                            5000,
                            "red",
                            "white",
                            "medium",
                            context);
                }
            }
        });
    }

    /**
     * Uses the same texts and colours as the custom-setting observer, but listens to the separate
     * LiveData for the combined preset and custom update.
     */
    private void updatePrintTitleCurrentlyPreSetInUseAndCurrentlyCustomSettingInUseResponseObserver() {
        final DeliveryDropLists context = this;

        viewModel.isPrintTitleCurrentlyPreSetInUseAndCurrentlyCustomSettingInUseUpdatedSuccessfully().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    SnackBarUtils.INSTANCE.showSnackBar(
                            findViewById(android.R.id.content),
                            "Print output configuration updated successfully.",
                            5000,
                            "blue",
                            "black",
                            "medium",
                            context);
                } else {
                    SnackBarUtils.INSTANCE.showSnackBar(
                            findViewById(android.R.id.content),
                            "Unable to update print output configuration.",
                            5000,
                            "red",
                            "white",
                            "medium",
                            context);
                }
            }
        });
    }

    /**
     * A non-empty error message disables both buttons, hides the progress overlay and is shown in
     * red. Null or empty messages are ignored. If the wrapper observer fires after this, it
     * enables the buttons again.
     */
    private void compareCustomerDeliveryOrderNoErrorMessageObserver() {
        final DeliveryDropLists context = this;

        viewModel.getCompareCustomerDeliveryOrderNoErrorMessage().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s != null && !s.isEmpty()) {
                    setEnabledForButtons(false);
                    hideProgressBar();

                    SnackBarUtils.INSTANCE.showSnackBar(
                            findViewById(android.R.id.content),
                            s,
                            5000,
                            "red",
                            "white",
                            "medium",
                            context);
                }
            }
        });
    }

    /**
     * Initial settings for progress-bar, shows all its parts
     *
     * @param progressBarTitle    title of progress-bar
     * @param progressBarMessage  message for progress-bar
     * @param dataLoading         whether data is loading
     * @param maxNumberOfTasks    set maximum number of task
     * @param completedUpToNow    number of task completed
     * @param progressBarOneTitle title for first progress-bar
     */
    private void initProgressBarForLoadingData(String progressBarTitle, String progressBarMessage, boolean dataLoading, int maxNumberOfTasks, int completedUpToNow, String progressBarOneTitle) {
        Timber.d("\ninitProgressBarForLoadingData");
        // Percent of tasks done: 100f / 100 * 0 gives 0, so the bar starts at 0 and its labels
        // read 0% and 0 of 100. The int cast truncates, so 33.3 becomes 33.
        float temp = 100f / maxNumberOfTasks * completedUpToNow;

        //***custom-numbers*****
        int binding_pb_progress = (int) temp;
        String binding_max_pb_text1 = (int) temp + "%";
        String binding_max_pb_text2 = completedUpToNow + " of " + maxNumberOfTasks;

        try {
            // Makes every layer of the nested include visible, from the overlay root down to bar
            // one's views, and tags each view. Any exception while doing so is only logged.
            binding.includeProgressBarDeliveryDropLists.clRoot.setVisibility(View.VISIBLE);
            binding.includeProgressBarDeliveryDropLists.tvRootTitle.setVisibility(View.VISIBLE);
            binding.includeProgressBarDeliveryDropLists.tvRootTitle.setText(progressBarTitle);
            binding.includeProgressBarDeliveryDropLists.tvRootTitle.setTag("tvRootTitleTag");
            binding.includeProgressBarDeliveryDropLists.tvRootMessage.setVisibility(View.VISIBLE);
            binding.includeProgressBarDeliveryDropLists.tvRootMessage.setText(progressBarMessage);
            binding.includeProgressBarDeliveryDropLists.tvRootMessage.setTag("tvRootMessageTag");
            binding.includeProgressBarDeliveryDropLists.incProgressBarsWithScroll.svRootPb.setVisibility(View.VISIBLE);
            //clRootPb visibility
            binding.includeProgressBarDeliveryDropLists.incProgressBarsWithScroll.clRootPb.setVisibility(View.VISIBLE);
            //clRootProgressBar visibility
            binding.includeProgressBarDeliveryDropLists.incProgressBarsWithScroll.incProgressBar1.clRootProgressBar.setVisibility(View.VISIBLE);
            binding.includeProgressBarDeliveryDropLists.incProgressBarsWithScroll.incProgressBar1.clRootProgressBar.setTag("incProgressBar1Tag");
            //tvPbTitle visibility
            binding.includeProgressBarDeliveryDropLists.incProgressBarsWithScroll.incProgressBar1.tvPbTitle.setVisibility(View.VISIBLE);
            binding.includeProgressBarDeliveryDropLists.incProgressBarsWithScroll.incProgressBar1.tvPbTitle.setText(progressBarOneTitle);
            binding.includeProgressBarDeliveryDropLists.incProgressBarsWithScroll.incProgressBar1.tvPbTitle.setTag("incProgressBar1TitleTag");
            //pb visibility
            binding.includeProgressBarDeliveryDropLists.incProgressBarsWithScroll.incProgressBar1.pb.setVisibility(View.VISIBLE);
            binding.includeProgressBarDeliveryDropLists.incProgressBarsWithScroll.incProgressBar1.pb.setProgress(binding_pb_progress);
            binding.includeProgressBarDeliveryDropLists.incProgressBarsWithScroll.incProgressBar1.pb.setTag("incProgressBar1pbTag");
            //tvPbPercentage visibility
            binding.includeProgressBarDeliveryDropLists.incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setVisibility(View.VISIBLE);
            binding.includeProgressBarDeliveryDropLists.incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setText(binding_max_pb_text1);
            binding.includeProgressBarDeliveryDropLists.incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setTag("incProgressBar1PercentageTag");
            //tvPbDone visibility
            binding.includeProgressBarDeliveryDropLists.incProgressBarsWithScroll.incProgressBar1.tvPbDone.setVisibility(View.VISIBLE);
            binding.includeProgressBarDeliveryDropLists.incProgressBarsWithScroll.incProgressBar1.tvPbDone.setText(binding_max_pb_text2);
            binding.includeProgressBarDeliveryDropLists.incProgressBarsWithScroll.incProgressBar1.tvPbDone.setTag("incProgressBar1DoneTag");
        } catch (Exception e) {
            Timber.e("initProgressBarForEndSession Exception: %s", e.getLocalizedMessage());
        }
    }

    /**
     * Starts the data load from the URN and URN2 extras. If either is missing or empty, nothing is
     * requested, so the overlay stays visible and the buttons stay disabled.
     */
    private void readBundleFromIntent() {
        Timber.d("\nreadBundleFromIntent");

        try {
            //Extract bundle object from Intent using getExtras()
            Bundle bundle = getIntent().getExtras();

            if (bundle != null) {
                Timber.d("\nreadBundleFromIntent\nhasExtras");

                String previousScreen = "";
                if (bundle.containsKey("FROM_SCREEN_1")) {
                    previousScreen = bundle.getString("FROM_SCREEN_1");
                    if (previousScreen != null && !previousScreen.isEmpty()) {
                    }
                }

                if (bundle.containsKey("URN")
                        && bundle.containsKey("URN2")) {

                    String receivedUrn = bundle.getString("URN");
                    String receivedUrn2 = bundle.getString("URN2");

                    // Both keys must be present and both values non-empty before the view model is
                    // asked to load.
                    if (receivedUrn != null && !receivedUrn.isEmpty()
                            && receivedUrn2 != null && !receivedUrn2.isEmpty()) {
                        viewModel.initDeliveryDropListsDataDDL(receivedUrn, receivedUrn2);
                    }
                }

                Integer selectedLinePosition = 0;
                if (bundle.containsKey("SELECTED_LINE_POSITION_1")) {
                    selectedLinePosition = bundle.getInt("SELECTED_LINE_POSITION_1", 0);
                    if (selectedLinePosition != null) {
                    }
                }
            }
        } catch (Exception e) {
            Timber.e("\nreadBundleFromIntent\nException:\n %s",
                    e.getLocalizedMessage());
        }
    }

    /**
     * Opens ViewDeliveries with the position and origin screen as extras. finish only schedules
     * this activity's closing, so startActivity below still runs.
     */
    private void openNewViewDeliveriesByIntent(Integer selectedPosition, String previousScreen) {
        Timber.d("\nopenNewViewDeliveriesByIntent");
        Intent intent = new Intent(this, ViewDeliveries.class);
        intent.putExtra("SELECTED_LINE_POSITION_1", selectedPosition);
        intent.putExtra("FROM_SCREEN_1", previousScreen);
        finish();
        startActivity(intent);
    }

    /**
     * A null or empty title leaves the title view's current text unchanged.
     */
    private void setScreenTitle(String title) {
        Timber.d("\nsetScreenTitle");
        if (title != null && !title.isEmpty()) {
            binding.incTitleDeliveryDropLists.tvTitle.setText(title);
        }
    }

    /**
     * The delivery date view keeps its current text when the value is null or empty.
     */
    private void setScreenFormattedDeliveryDate(String formattedDeliveryDate) {
        Timber.d("\nsetScreenFormattedDeliveryDate");

        if (formattedDeliveryDate != null && !formattedDeliveryDate.isEmpty()) {
            binding.tvDeliveryDateDeliveryDropLists.setText(formattedDeliveryDate);
        }
    }

    /**
     * Replaces the adapter's data and redraws the whole list. A null wrapper leaves the current
     * rows unchanged.
     */
    private void setDataToRecyclerViewAdapter(DeliveryDropListsCustomerSummaryWrapper wrapper) {
        Timber.d("\nsetDataToRecyclerViewAdapter");
        //***needed 2 checks one for non null adapter and another for non null wrapper*****
        if (deliveryDropListsRvListAdapter != null) {
            if (wrapper != null) {
                deliveryDropListsRvListAdapter.setData(wrapper);
                deliveryDropListsRvListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Enables or disables both buttons together, and colours their text black or gray to match.
     */
    private void setEnabledForButtons(boolean isEnabled) {
        Timber.d("\nsetEnabledForButtons");

        binding.btnPrintDeliveryDropLists.setEnabled(isEnabled);
        binding.btnOptionsDeliveryDropLists.setEnabled(isEnabled);

        if (isEnabled) {
            binding.btnPrintDeliveryDropLists.setTextColor(Color.BLACK);
            binding.btnOptionsDeliveryDropLists.setTextColor(Color.BLACK);
        } else {
            binding.btnPrintDeliveryDropLists.setTextColor(Color.GRAY);
            binding.btnOptionsDeliveryDropLists.setTextColor(Color.GRAY);
        }
    }

    /**
     * The percentage is 100f / max * progress truncated to int. For example, progress 47 of 100
     * sets the bar to 47 and the labels to 47% and 47 of 100.
     */
    private void setProgressForProgressBarOne(int progress, int max) {
        Timber.d("\nsetProgressForProgressBarOne");
        float temp = 100f / max * progress;

        try {
            String binding_max_pb_text1 = (int) temp + "%";
            String binding_max_pb_text2 = progress + " of " + max;

            binding.includeProgressBarDeliveryDropLists.incProgressBarsWithScroll.incProgressBar1.pb.setProgress((int) temp);
            binding.includeProgressBarDeliveryDropLists.incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setText(binding_max_pb_text1);
            binding.includeProgressBarDeliveryDropLists.incProgressBarsWithScroll.incProgressBar1.tvPbDone.setText(binding_max_pb_text2);
        } catch (Exception e) {
            Timber.e("\nsetProgressForProgressBarOne\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    /**
     * Changes bar one's title. A null title leaves it unchanged.
     */
    private void setProgressBarTitleOne(String title) {
        Timber.d("\nsetProgressBarTitleOne");
        if (title != null) {
            try {
                binding.includeProgressBarDeliveryDropLists.incProgressBarsWithScroll.incProgressBar1.tvPbTitle.setText(title);
            } catch (Exception e) {
                Timber.e("\nsetProgressBarTitleOne\nException:\n \n%s", e.getLocalizedMessage());
            }
        }
    }

    private void setProgressBarMessage(String message) {
        Timber.d("\nsetProgressBarMessage");

        try {
            binding.includeProgressBarDeliveryDropLists.tvRootMessage.setText(message);
        } catch (Exception e) {
            Timber.e("\nsetProgressBarMessage\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    /**
     * The activated state serves as a flag for the options observer. The print click sets it, and
     * the next options emission clears it.
     */
    private void setPrintButtonActivatedState(boolean isActivated) {
        binding.btnPrintDeliveryDropLists.setActivated(isActivated);
    }

    /**
     * Hides the whole overlay by setting its root to GONE, which also removes it from the layout.
     */
    private void hideProgressBar() {
        Timber.d("\nhideProgressBar");

        try {
            binding.includeProgressBarDeliveryDropLists.clRoot.setVisibility(View.GONE);
        } catch (Exception e) {
            Timber.e("\nhideProgressBar\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    /**
     * Builds the print output popup and checks the item that matches the current settings. On a
     * selection, it saves the new choice through the view model and reloads the print output
     * settings.
     */
    private void optionsButtonClicked(View view) {
        Timber.d("\noptionsButtonClicked");

        //***use context with style, needed to display custom style*****
        Context wrapper = new ContextThemeWrapper(this, R.style.PopupMenu);
        PopupMenu popupMenu = new PopupMenu(wrapper, view);
        popupMenu.getMenuInflater().inflate(R.menu.delivery_drop_lists_options_menu, popupMenu.getMenu());

        // The items stay null if the lookup throws, and every later use checks for null.
        MenuItem menuItem1 = null;
        MenuItem menuItem2 = null;
        MenuItem menuItem3 = null;
        MenuItem menuItem4 = null;
        try {
            Menu menu = popupMenu.getMenu();

            menuItem1 = menu.findItem(R.id.menuGroupItemSetPrintOutput1_ddl);
            menuItem2 = menu.findItem(R.id.menuGroupItemSetPrintOutput2_ddl);
            menuItem3 = menu.findItem(R.id.menuGroupItemSetPrintOutput3_ddl);
            menuItem4 = menu.findItem(R.id.menuGroupItemSetPrintOutput4_ddl);
        } catch (Exception e) {
            Timber.e("\noptionsButtonClicked\nassociate the menu items Menu\nException:\n  %s", e.getLocalizedMessage());
        }

        // These values are read when the popup opens. If either is null, unboxing in the
        // comparison below throws; the catch logs it and no item is checked.
        Integer isCurrentlyCustomSettingInUse = viewModel.getPrintTitleIsCurrentlyCustomSettingInUse().getValue();
        Integer isCurrentlyPreSetInUse = viewModel.getPrintTitleCurrentlyPreSetInUse().getValue();

        try {
            // A custom setting of 1 takes precedence and checks item 4. Otherwise preset 0, 1 or 2
            // checks item 1, 2 or 3, and any other preset checks nothing. For example, custom 0
            // with preset 2 checks item 3.
            if (isCurrentlyCustomSettingInUse == 1) {
                if (menuItem4 != null) {
                    menuItem4.setChecked(true);
                }
            } else {
                if (isCurrentlyPreSetInUse == 0) {
                    if (menuItem1 != null) {
                        menuItem1.setChecked(true);
                    }
                } else if (isCurrentlyPreSetInUse == 1) {
                    if (menuItem2 != null) {
                        menuItem2.setChecked(true);
                    }
                } else if (isCurrentlyPreSetInUse == 2) {
                    if (menuItem3 != null) {
                        menuItem3.setChecked(true);
                    }
                }
            }
        } catch (Exception e) {
            Timber.e("\noptionsButtonClicked\nset check true for previously selected item use Menu\nException:  %s", e.getLocalizedMessage());
        }

        //***get current title name from viewModel to pass to DB when a menu item is clicked*****
        final String finalTitleName = viewModel.getPrintTitleName().getValue();

        // Each item click is debounced against lastClickTime, which is shared with back presses. A
        // click returns true only when it was handled.
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Timber.d("\noptionsButtonClicked\nonMenuItemClick\nitem clicked:  %s", item.getTitle());

                switch (item.getItemId()) {
                    case R.id.menuGroupItemSetPrintOutput1_ddl: {
                        //***to prevent multiple clicking on same item*****
                        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                            // Returning false reports the click as unhandled, so a click within
                            // 1000 ms of the previous accepted click or back press does nothing.
                            return false;
                        }
                        lastClickTime = SystemClock.elapsedRealtime();

                        // Saves preset index 0 with the custom flag 0. Items 2 and 3 pass preset 1
                        // and 2 in the same way.
                        viewModel.updatePrintTitleCurrentlyPreSetInUseAndCurrentlyCustomSettingInUseDDL(finalTitleName, 0, 0);

                        // Reloads the print settings keyed by the screen title string, so the next
                        // print uses the new choice.
                        viewModel.getPrintOutputSettingsDDL(getString(R.string.delivery_drop_lists_title));

                        return true;
                    }
                    case R.id.menuGroupItemSetPrintOutput2_ddl: {
                        //***to prevent multiple clicking on same item*****
                        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                            return false;
                        }
                        lastClickTime = SystemClock.elapsedRealtime();

                        viewModel.updatePrintTitleCurrentlyPreSetInUseAndCurrentlyCustomSettingInUseDDL(finalTitleName, 1, 0);

                        viewModel.getPrintOutputSettingsDDL(getString(R.string.delivery_drop_lists_title));

                        return true;
                    }
                    case R.id.menuGroupItemSetPrintOutput3_ddl: {
                        //***to prevent multiple clicking on same item*****
                        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                            return false;
                        }
                        lastClickTime = SystemClock.elapsedRealtime();

                        viewModel.updatePrintTitleCurrentlyPreSetInUseAndCurrentlyCustomSettingInUseDDL(finalTitleName, 2, 0);

                        viewModel.getPrintOutputSettingsDDL(getString(R.string.delivery_drop_lists_title));

                        return true;
                    }
                    case R.id.menuGroupItemSetPrintOutput4_ddl: {
                        //***to prevent multiple clicking on same item*****
                        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                            return false;
                        }
                        lastClickTime = SystemClock.elapsedRealtime();

                        // Item 4 sets the custom flag to 1 rather than choosing a preset index.
                        viewModel.updatePrintTitleCurrentlyCustomSettingInUseDDL(finalTitleName, 1);

                        viewModel.getPrintOutputSettingsDDL(getString(R.string.delivery_drop_lists_title));

                        return true;
                    }
                    default:
                        break;
                }

                // Unknown item ids are left unhandled.
                return false;
            }
        });

        popupMenu.show();
    }

    /**
     * Called by the print fragment. It refreshes the popup data, picks CPCL or ESC-POS from the
     * printer name, lets the parent handle the interaction, and prints only when a print service
     * exists and is connected.
     */
    @Override
    public void onFragmentInteraction(BluetoothPrintFragment frag, String text) {
        Timber.d("\nonFragmentInteraction");

        //***using main-xml settings or load from database*****
        viewModel.getLatestDataForPopupMenuDDL();

        // A null or -1 record id ends the method with nothing printed. The value is whatever the
        // LiveData holds right after getLatestDataForPopupMenuDDL is called.
        Long recordId = viewModel.getPrintTitleRecordId().getValue();
        if (recordId != null) {
            if (recordId != -1) {
                //***get current title name from viewModel*****
                String finalTitleName = viewModel.getPrintTitleName().getValue();

                // Unlike the popup menu, this reloads the settings keyed by the stored title name.
                viewModel.getPrintOutputSettingsDDL(finalTitleName);

                //***flag for printers that use CPCL
                try {
                    String selectedDeviceName = frag.printer_device_name_from_fragment;

                    //***default value
                    BluetoothPrintActivity.setIsPrinterUsingCPCL(false);

                    // Names accepted by either BluetoothPrinterHelper check switch output to CPCL;
                    // every other name keeps ESC-POS. The flag is static on
                    // BluetoothPrintActivity, so every print helper here reads the same value.
                    if (BluetoothPrinterHelper.isUnitech(selectedDeviceName)
                            || BluetoothPrinterHelper.isHoneywell(selectedDeviceName)) {
                        BluetoothPrintActivity.setIsPrinterUsingCPCL(true);
                    }

                    Timber.d("\nonFragmentInteraction" + "\nset value using" + "\nisPrinterUsingCPCL: %s", BluetoothPrintActivity.isIsPrinterUsingCPCL());
                } catch (Exception e) {
                    Timber.e("\nonFragmentInteraction" + "\nset true value using Unitech , isPrinterUsingCPCL " + "\nException: \n" + e.getLocalizedMessage());
                }

                // The parent receives the stored title name as its text, not the text passed in by
                // the fragment.
                super.onFragmentInteraction(frag, finalTitleName);

                // The early returns here leave the CPCL flag as it was set above. It is reset to
                // false only after a print.
                if (frag.mPrintService == null) {
                    Timber.d("\nonFragmentInteraction\nmPrintService is null");
                    return;
                }
                //***needed print state 3 (connected) to start print*****
                else if (frag.mPrintService.getState() != BluetoothPrintService.STATE_CONNECTED) {
                    int printState = frag.mPrintService.getState();
                    Timber.d("\nonFragmentInteraction" + "\nmPrintService state is not 3 connected" + "\nprint state is: " + printState + "\nshould be: 3");
                    return;
                } else {
                    // Prints, then resets the static CPCL flag to false so the next interaction
                    // starts from ESC-POS.
                    printDeliveryDropLists(frag);

                    try {
                        BluetoothPrintActivity.setIsPrinterUsingCPCL(false);
                        Timber.d("\nonFragmentInteraction" + "\nset default value after print" + "\nisPrinterUsingCPCL: " + BluetoothPrintActivity.isIsPrinterUsingCPCL());
                    } catch (Exception e) {
                        Timber.d("\nonFragmentInteraction" + "\net default value after print , isPrinterUsingCPCL " + "\nException: \n" + e.getLocalizedMessage());
                    }

                    try {
                        Timber.d("\nonFragmentInteraction" + "\nget log, after print, " + "\nisPrinterUsingCPCL: " + BluetoothPrintActivity.isIsPrinterUsingCPCL());
                    } catch (Exception e) {
                        Timber.d("\nonFragmentInteraction" + "\nget log, after print, isPrinterUsingCPCL " + "\nException: \n" + e.getLocalizedMessage());
                    }
                }
            }
        }
    }

    /**
     * Checks the data and all print settings first, and shows a red snackbar if anything is
     * missing. Otherwise it prints the header lines, the customers and the summary with blank
     * lines between them, then shows Printed.
     */
    private void printDeliveryDropLists(BluetoothPrintFragment frag) {
        Timber.d("\nprintDeliveryDropLists");
        boolean isAvailable = false;
        isAvailable = areAllDataAndPrintSettingsAvailable(frag);

        if (!isAvailable) {
            SnackBarUtils.INSTANCE.showSnackBar(
                    findViewById(android.R.id.content),
                    "Print is not available",
                    5000,
                    "red",
                    "white",
                    "medium",
                    this);

            return;
        }

        try {
            //***wrapper contains all data*****
            DeliveryDropListsCustomerSummaryWrapper wrapper = viewModel.getDeliveryDropListsWrapper().getValue();
            //***customer section and summary section*****
            List<DeliveryDropListsCustomer> customerList = (List<DeliveryDropListsCustomer>)
                    processWrapper(wrapper, 1);
            // Section 2 selects the summary list. As with section 1 above, a missing list comes
            // back empty rather than null, so the print methods skip it.
            List<DeliveryDropListsSummary> summaryList = (List<DeliveryDropListsSummary>)
                    processWrapper(wrapper, 2);

            //***title section may have or not data needed to try/catch per title*****
            printTitle(frag, viewModel.getDeliveryDropListsPrintSettings().getValue());
            // The date is formatted from the device clock at print time, not taken from the
            // delivery date shown on screen.
            printDate(frag, viewModel.getDeliveryDropListsPrintSettings().getValue());
            printRoundName(frag, viewModel.getDeliveryDropListsPrintSettings().getValue());
            // Spacing is one blank line after the header, two after the customers and two after
            // the summary.
            printEmptyLine(frag);

            printCustomerDetails(frag, viewModel.getDeliveryDropListsPrintSettings().getValue(), customerList);
            printEmptyLine(frag);
            printEmptyLine(frag);

            printSummary(frag, viewModel.getDeliveryDropListsPrintSettings().getValue(), summaryList);
            printEmptyLine(frag);
            printEmptyLine(frag);

            SnackBarUtils.INSTANCE.showSnackBar(
                    findViewById(android.R.id.content),
                    "Printed.",
                    5000,
                    "blue",
                    "black",
                    "medium",
                    this);
        } catch (Exception e) {
            Timber.e("\nprintDeliveryDropLists" + "\nException:\n %s", e.getLocalizedMessage());
        }
    }

    /**
     * To print title data and Print-Settings data from local Db
     *
     * @param bluetoothPrintFragment
     * @param printSettings
     */
    private void printTitle(BluetoothPrintFragment bluetoothPrintFragment, DeliveryDropListsPrintSettings printSettings) {
        //***title data may have or not data, empty title is not printed*****
        String textData = viewModel.getPrintTitleName().getValue();
        // A null or empty title skips the title line. An exception, such as one from null
        // settings, is logged and printing continues with the next section.
        if (textData != null && !textData.isEmpty()) {
            try {
                Timber.d("printTitle");

                printSectionWithSettings(bluetoothPrintFragment, textData, printSettings.getTitlePrintSettings(), "title");
            } catch (Exception e) {
                Timber.e("\nprintTitle" + "\nException:\n %s", e.getLocalizedMessage());
            }
        }
    }

    /**
     * To print the current date with the title Print-Settings data from local db
     *
     * @param bluetoothPrintFragment
     * @param printSettings
     */
    private void printDate(BluetoothPrintFragment bluetoothPrintFragment, DeliveryDropListsPrintSettings printSettings) {
        //***format using DateHelper sdf__EEE_dd_MM_yyyy_HH_mm_ss*****
        String textData = DateHelper.sdf__EEE_dd_MM_yyyy_HH_mm_ss.format(new Date());

        //***empty date is not printed*****
        if (textData != null && !textData.isEmpty()) {
            try {
                Timber.d("\nprintDate");

                // Uses the title section's settings on the CPCL path and the date case on the
                // ESC-POS path.
                printSectionWithSettings(bluetoothPrintFragment, textData, printSettings.getTitlePrintSettings(), "date");
            } catch (Exception e) {
                Timber.e("\nprintDate" + "\nException:\n %s", e.getLocalizedMessage());
            }
        }
    }

    /**
     * To print round name and Print-Settings data from local db
     *
     * @param bluetoothPrintFragment
     * @param printSettings
     */
    private void printRoundName(BluetoothPrintFragment bluetoothPrintFragment, DeliveryDropListsPrintSettings printSettings) {
        //***round name data may have or not data, empty round name is not printed*****
        String textData = viewModel.getPrintRoundName().getValue();
        if (textData != null && !textData.isEmpty()) {
            try {
                Timber.d("\nprintRoundName");

                //***text from string.xml with %s filler*****
                String template = getString(R.string.round_name, textData);
                // Uses the title section's settings on the CPCL path and the round name case on
                // the ESC-POS path.
                printSectionWithSettings(bluetoothPrintFragment, template, printSettings.getTitlePrintSettings(), "round name");
            } catch (Exception e) {
                Timber.e("\nprintRoundName" + "\nException:\n %s", e.getLocalizedMessage());
            }
        }
    }

    /**
     * To print data for customer section and Print-Settings data from local db
     *
     * @param bluetoothPrintFragment
     * @param printSettings
     * @param customerList
     */
    private void printCustomerDetails(BluetoothPrintFragment bluetoothPrintFragment, DeliveryDropListsPrintSettings printSettings, List<DeliveryDropListsCustomer> customerList) {
        // Nothing is printed for a null or empty list. An exception inside, such as from a null
        // customer name, ends the loop and skips the remaining entries.
        if (customerList != null && !customerList.isEmpty()) {
            try {
                String previousCustomer = "";
                for (DeliveryDropListsCustomer data : customerList) {
                    // Entries are grouped by comparing each name with the previous one. A blank
                    // line goes before the first entry and before each change of name, so names A,
                    // A, B print blank, A, A, blank, B. A name that returns later after other
                    // names gets another blank line.
                    if (!data.getCustomerName().equals(previousCustomer)) {
                        //***empty line between different customers*****
                        printEmptyLine(bluetoothPrintFragment);
                        // Only the name is remembered here. The name line printed below adds the
                        // invoice frequency text in parentheses, so name North Shop with frequency
                        // W prints North Shop(W).
                        previousCustomer = data.getCustomerName();
                        Timber.d("\nprintCustomerDetails" + "\nprint empty line" + "\ndifferent customer:" + data.getCustomerName());
                    }

                    //***name section*****
                    printCustomerName(bluetoothPrintFragment, printSettings, data.getCustomerName() + "(" + data.getStrInvoiceFrequency() + ")");

                    //***deliver details section*****
                    printCustomerDeliveryDetails(bluetoothPrintFragment, printSettings, data.getCustomerDeliveryDetails());

                    Timber.d("\nprintCustomerDetails" + "\nprint customer details" + "\ncustomer: " + data.getCustomerName());

                    //***products section, depend number of products*****
                    for (DeliveryDropListsCustomerProduct customerProductData : data.getProducts()) {
                        printCustomerProduct(bluetoothPrintFragment, printSettings, customerProductData.getFormattedProductAndQuantityTextForView());

                        Timber.d("\nprintCustomerDetails" + "\nprint customer products" + "\ncustomer: " + data.getCustomerName());
                    }

                    //***amount due section*****
                    printCustomerAmountDue(bluetoothPrintFragment, printSettings, data.getAmountDue());
                }
            } catch (Exception e) {
                Timber.e("\nprintCustomerDetails" + "\nException:\n" + e.getLocalizedMessage());
            }
        }
    }

    /**
     * To print data for customer name and Print-Settings data from local db
     *
     * @param bluetoothPrintFragment
     * @param printSettings
     * @param customerName
     */
    private void printCustomerName(BluetoothPrintFragment bluetoothPrintFragment, DeliveryDropListsPrintSettings printSettings, String customerName) {
        // Prints the name line with the customer details settings. A null fragment, null settings
        // or null name skips it, but an empty name is still printed.
        try {
            if (bluetoothPrintFragment != null && printSettings != null && customerName != null) {
                printSectionWithSettings(bluetoothPrintFragment, customerName, printSettings.getCustomerDetailsPrintSettings(), "customer details");
            }
            Timber.d("\nprintCustomerName");
        } catch (Exception e) {
            Timber.e("\nprintCustomerName" + "\nException:\n %s", e.getLocalizedMessage());
        }
    }

    /**
     * To print data for customer address and Print-Settings data from local db
     *
     * @param bluetoothPrintFragment
     * @param printSettings
     * @param customerAddress
     */
    private void printCustomerAddress(BluetoothPrintFragment bluetoothPrintFragment, DeliveryDropListsPrintSettings printSettings, String customerAddress) {
        // Splits the address into lines and prints each one with the customer details settings.
        // splitTextIntoArrayByNewLine removes the last character of each line.
        try {
            //***address may have or not data, needed not null / empty , to print it*****
            if (bluetoothPrintFragment != null && printSettings != null
                    && customerAddress != null && !customerAddress.isEmpty()) {
                String[] addressArray = splitTextIntoArrayByNewLine(customerAddress);
                for (String line : addressArray) {
                    printSectionWithSettings(bluetoothPrintFragment, line, printSettings.getCustomerDetailsPrintSettings(), "customer details");
                }
            }

            Timber.d("\nprintCustomerAddress");
        } catch (Exception e) {
            Timber.e("\nprintCustomerAddress" + "\nException:\n %s", e.getLocalizedMessage());
        }
    }

    /**
     * To print data for customer delivery details and Print-Settings data from local db
     *
     * @param bluetoothPrintFragment
     * @param printSettings
     * @param deliveryDetails
     */
    private void printCustomerDeliveryDetails(BluetoothPrintFragment bluetoothPrintFragment, DeliveryDropListsPrintSettings printSettings, String deliveryDetails) {
        try {
            //***delivery details may have or not data, needed not null / empty , to print it*****
            if (bluetoothPrintFragment != null && printSettings != null
                    && deliveryDetails != null && !deliveryDetails.isEmpty()) {
                //*****title from string.xml followed by the value*****
                String template = getString(R.string.delivery_instructions) + getString(R.string.colon) + " " + deliveryDetails;

                // The text is the delivery instructions label, a colon, a space and the value. A
                // label L with details D prints as L: D.
                printSectionWithSettings(bluetoothPrintFragment, template, printSettings.getCustomerDetailsPrintSettings(), "delivery details");
            }

            Timber.d("\nprintCustomerDeliveryDetails");
        } catch (Exception e) {
            Timber.e("\nprintCustomerDeliveryDetails" + "\nException:\n %s", e.getLocalizedMessage());
        }
    }

    /**
     * To print data for customer product and Print-Settings data from local db
     *
     * @param bluetoothPrintFragment
     * @param printSettings
     * @param product
     */
    private void printCustomerProduct(BluetoothPrintFragment bluetoothPrintFragment, DeliveryDropListsPrintSettings printSettings, String product) {
        // Returns early on a null fragment, null settings or an empty product. Otherwise each
        // split line is printed with the product loop settings.
        try {
            if (bluetoothPrintFragment == null || printSettings == null) {
                return;
            }
            //***product may have or not data, needed not null / empty , to print it*****
            if (product == null || product.isEmpty()) {
                return;
            }

            // Each line is trimmed and loses its last character. For example, Milk 2x becomes Milk
            // 2.
            String[] productArray = splitTextIntoArrayByNewLine(product);
            for (String line : productArray) {
                printSectionWithSettings(bluetoothPrintFragment, line, printSettings.getProductLoopPrintSettings(), "product loop");
                Timber.d("\nprintCustomerProduct" + "\nproduct: " + line);
            }
        } catch (Exception e) {
            Timber.e("\nprintCustomerProduct" + "\nException:\n %s", e.getLocalizedMessage());
        }
    }

    /**
     * To print data for customer amount-due and Print-Settings data from local db
     *
     * @param bluetoothPrintFragment
     * @param printSettings
     * @param amountDue
     */
    private void printCustomerAmountDue(BluetoothPrintFragment bluetoothPrintFragment, DeliveryDropListsPrintSettings printSettings, String amountDue) {
        // The amount due only has to be non-null. An empty string still prints the label with
        // nothing after the colon.
        try {
            //***amount due needed not null to print it*****
            if (bluetoothPrintFragment != null && printSettings != null && amountDue != null) {
                //*****title from string.xml followed by the value*****
                String template = getString(R.string.amount_due) + getString(R.string.colon) + " " + amountDue;

                printSectionWithSettings(bluetoothPrintFragment, template, printSettings.getAmountDuePrintSettings(), "amount due");
            }

            Timber.d("\nprintCustomerAmountDue");
        } catch (Exception e) {
            Timber.e("\nprintCustomerAmountDue" + "\nException:\n %s", e.getLocalizedMessage());
        }
    }

    /**
     * To print data for summary and Print-Settings data from local db
     *
     * @param bluetoothPrintFragment
     * @param printSettings
     * @param summaryList
     */
    private void printSummary(BluetoothPrintFragment bluetoothPrintFragment, DeliveryDropListsPrintSettings printSettings, List<DeliveryDropListsSummary> summaryList) {
        // The summary heading is printed only when the list has entries. Each entry's formatted
        // text then follows with the product loop settings.
        if (summaryList != null && !summaryList.isEmpty()) {
            try {
                //***products section*****
                String summaryTitle = getString(R.string.summary);
                printSummaryTitle(bluetoothPrintFragment, printSettings, summaryTitle);

                for (DeliveryDropListsSummary summaryData : summaryList) {
                    // A summary entry may span several lines; printSummaryProduct splits it.
                    printSummaryProduct(bluetoothPrintFragment, printSettings, summaryData.getFormattedProductAndQuantityTextForViewSummary());

                    Timber.d("\nprintSummary" + "\nprint product: " + summaryData.getFormattedProductAndQuantityTextForViewSummary());
                }
            } catch (Exception e) {
                Timber.e("\nprintSummary" + "\nException:\n %s", e.getLocalizedMessage());
            }
        }
    }

    /**
     * To print summary title with the title Print-Settings data from local db
     *
     * @param bluetoothPrintFragment
     * @param printSettings
     * @param summaryTitle
     */
    private void printSummaryTitle(BluetoothPrintFragment bluetoothPrintFragment, DeliveryDropListsPrintSettings printSettings, String summaryTitle) {
        try {
            if (bluetoothPrintFragment != null && printSettings != null && summaryTitle != null) {
                // The summary heading reuses the title section's settings for CPCL and the title
                // case for ESC-POS.
                printSectionWithSettings(bluetoothPrintFragment, summaryTitle, printSettings.getTitlePrintSettings(), "title");
            }

            Timber.d("\nprintSummaryTitle");
        } catch (Exception e) {
            Timber.e("\nprintSummaryTitle" + "\nException:\n %s", e.getLocalizedMessage());
        }
    }

    /**
     * To print data for summary product and Print-Settings data from local db
     *
     * @param bluetoothPrintFragment
     * @param printSettings
     * @param summaryProduct
     */
    private void printSummaryProduct(BluetoothPrintFragment bluetoothPrintFragment, DeliveryDropListsPrintSettings printSettings, String summaryProduct) {
        try {
            //***summary product may have or not data, needed not null / empty , to print it*****
            if (bluetoothPrintFragment != null && printSettings != null
                    && summaryProduct != null && !summaryProduct.isEmpty()) {
                // Uses the same per-line split and print as customer products, with the same loss
                // of each line's last character.
                String[] productArray = splitTextIntoArrayByNewLine(summaryProduct);
                for (String line : productArray) {
                    printSectionWithSettings(bluetoothPrintFragment, line, printSettings.getProductLoopPrintSettings(), "product loop");
                }
            }

            Timber.d("\nprintSummaryProductLoop");
        } catch (Exception e) {
            Timber.e("\nprintSummaryProductLoop" + "\nException:\n %s", e.getLocalizedMessage());
        }
    }

    /**
     * To print specific sections using {@link BluetoothPrintFragment} and section Print-Settings data from local db
     *
     * @param bluetoothPrintFragment
     * @param outputOfSection
     * @param printSettings
     * @param sectionName
     */
    private void printSectionWithSettings(BluetoothPrintFragment bluetoothPrintFragment, String outputOfSection, PrintTypeSize printSettings, String sectionName) {
        // The static CPCL flag chooses between two output paths. The CPCL path passes every field
        // of the section's PrintTypeSize to printTextUsingCPCL. The ESC-POS path picks fixed text
        // settings by section name and then prints the text.
        try {
            if (BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                //***CPCL uses the section print settings*****
                String printFont = printSettings.getFont();
                String printFontSize = printSettings.getFontSize();
                String printAlignment = printSettings.getTextAlign();
                String printPositionX = printSettings.getInputXPosition();
                String printPositionY = printSettings.getInputYPosition();
                String magnify = printSettings.getFontMagnify();
                String areaOfPage = printSettings.getMaxLabelSize();
                String labelOffset = printSettings.getLabelOffset();
                String maxLabelHeight = printSettings.getMaxLabelHeight();
                String fontBoldSize = printSettings.getFontBoldSize();
                // Rotation is always 0; no section setting overrides it.
                String printRotationAngle = "0";

                bluetoothPrintFragment.printTextUsingCPCL(outputOfSection, printFont, printFontSize,
                        printAlignment, printPositionX, printPositionY,
                        magnify, areaOfPage, labelOffset,
                        maxLabelHeight, fontBoldSize, printRotationAngle);
            } else {
                //***ESC-POS text settings per section*****
                switch (sectionName.toLowerCase()) {
                    // Matching uses the lowercased section name. Title, date, round name and
                    // amount due share one set of arguments, and customer details and delivery
                    // details share another. Any unknown name falls to the default, which uses the
                    // product loop arguments.
                    case "title": {
                        setPrinterTextSettings(bluetoothPrintFragment,
                                1, 2, 0,
                                0, false, 0,
                                0);
                        break;
                    }
                    case "date": {
                        setPrinterTextSettings(bluetoothPrintFragment,
                                1, 2, 0,
                                0, false, 0,
                                0);
                        break;
                    }
                    case "round name": {
                        setPrinterTextSettings(bluetoothPrintFragment,
                                1, 2, 0,
                                0, false, 0,
                                0);
                        break;
                    }
                    case "customer details": {
                        setPrinterTextSettings(bluetoothPrintFragment,
                                0, 2, 0,
                                0, false, 0,
                                0);
                        break;
                    }
                    case "product loop": {
                        setPrinterTextSettings(bluetoothPrintFragment,
                                0, 1, 5,
                                0, true, 0,
                                0);
                        break;
                    }
                    case "amount due": {
                        setPrinterTextSettings(bluetoothPrintFragment,
                                1, 2, 0,
                                0, false, 0,
                                0);
                        break;
                    }
                    case "delivery details": {
                        setPrinterTextSettings(bluetoothPrintFragment,
                                0, 2, 0,
                                0, false, 0,
                                0);
                        break;
                    }
                    default: {
                        setPrinterTextSettings(bluetoothPrintFragment,
                                0, 1, 5,
                                0, true, 0,
                                0);
                    }
                }
                // The text is sent only after setPrinterTextSettings has run for its section.
                bluetoothPrintFragment.printText(outputOfSection);
            }

            Timber.d("printSectionWithSettings");
        } catch (Exception e) {
            Timber.e("\nprintSectionWithSettings" + "\nException:\n %s", e.getLocalizedMessage());
        }
    }

    /**
     * CPCL printers get a dedicated line-advance command with the value 30; ESC-POS printers get a
     * newline character. Failures are only logged.
     */
    private void printEmptyLine(BluetoothPrintFragment bluetoothPrintFragment) {
        try {
            Timber.d("\nprintEmptyLine");

            if (BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                //***needed special command to print line for CPCL printers*****
                bluetoothPrintFragment.moveToNewLineUsingCPCL("30");
            } else {
                //***new line for ESC-POS printers*****
                bluetoothPrintFragment.printText("\n");
            }
        } catch (Exception e) {
            Timber.e("\nprintEmptyLine" + "\nException:\n %s", e.getLocalizedMessage());
        }
    }

    /**
     * Printing is ready only with a fragment, a non-null wrapper and all print settings.
     * processWrapper returns an empty list rather than null, so empty customer or summary lists
     * still pass.
     */
    private boolean areAllDataAndPrintSettingsAvailable(BluetoothPrintFragment bluetoothPrintFragment) {
        Timber.d("\nareAllDataAndPrintSettingsAvailable");
        DeliveryDropListsCustomerSummaryWrapper wrapper = viewModel.getDeliveryDropListsWrapper().getValue();
        List<DeliveryDropListsCustomer> customerList = (List<DeliveryDropListsCustomer>)
                processWrapper(wrapper, 1);
        List<DeliveryDropListsSummary> summaryList = (List<DeliveryDropListsSummary>)
                processWrapper(wrapper, 2);
        DeliveryDropListsPrintSettings printSettings = viewModel.getDeliveryDropListsPrintSettings().getValue();

        return ((bluetoothPrintFragment != null)
                && (wrapper != null)
                && (customerList != null &&
                summaryList != null) &&
                (arePrintSettingsAvailable(printSettings)));
    }

    /**
     * All nine section settings must be non-null, so any single missing one blocks the whole
     * print.
     */
    private boolean arePrintSettingsAvailable(DeliveryDropListsPrintSettings printSettings) {
        Timber.d("\narePrintSettingsAvailable");

        if (printSettings == null) {
            return false;
        }

        return (printSettings.getTitlePrintSettings() != null)
                && (printSettings.getDatePrintSettings() != null)
                && (printSettings.getRoundNamePrintSettings() != null)
                && (printSettings.getHeaderTopicsPrintSettings() != null)
                && (printSettings.getHeaderTopicsUnderscorePrintSettings() != null)
                && (printSettings.getCustomerDetailsPrintSettings() != null)
                && (printSettings.getProductLoopPrintSettings() != null)
                && (printSettings.getAmountDuePrintSettings() != null)
                && (printSettings.getThankYouPrintSettings() != null);
    }

    /**
     * Splits text into array by new line using regex; each line is trimmed and its last character dropped
     *
     * @param inputText
     * @return [ {@link String}] List string array with data , or empty
     */
    private static String[] splitTextIntoArrayByNewLine(String inputText) {
        Timber.d("\nsplitTextIntoArrayByNewLine");

        // Null or empty input gives an empty array, so the callers' loops print nothing.
        if (inputText == null || inputText.isEmpty()) {
            return new String[0];
        }

        try {
            // String.split drops trailing empty strings, so a final newline adds no part, while
            // blank lines in the middle stay as empty strings and are still printed. For example,
            // Milk 2x, newline, two spaces, Bread 1x, a space and a final newline gives two parts,
            // trimmed to Milk 2x and Bread 1x.
            String[] res = inputText.split("\\n");
            String[] result = new String[res.length];
            for (int i = 0; i < res.length; i++) {
                String temp = res[i].trim();
                // The length check stops an all-whitespace line from calling substring with -1;
                // such a line stays an empty string.
                if (temp.length() > 0) {
                    temp = temp.substring(0, temp.length() - 1);
                }
                result[i] = temp;
            }
            return result;
        } catch (Exception e) {
            Timber.e("\nsplitTextIntoArrayByNewLine" + "\nException: \n" + e.getLocalizedMessage());
            return new String[0];
        }
    }

    /**
     * Returns the customer list for section 1 and the summary list for section 2. A null wrapper,
     * a null list or any other section number gives an empty list, so callers never receive null.
     */
    private static List<?> processWrapper(DeliveryDropListsCustomerSummaryWrapper wrapper, int section) {
        Timber.d("\nprocessWrapper");

        try {
            if (wrapper == null) {
                Timber.e("\nprocessWrapper\nreturn empty list\nempty wrapper");
                // Collections.emptyList is immutable, so callers may only read the result.
                return Collections.emptyList();
            }
            switch (section) {
                case 1:
                    return wrapper.getCustomers() != null ? wrapper.getCustomers() : Collections.emptyList();
                case 2:
                    return wrapper.getSummary() != null ? wrapper.getSummary() : Collections.emptyList();
                default:
                    Timber.e("\nprocessWrapper\ndefault\nreturn empty list");
                    return Collections.emptyList();
            }
        } catch (Exception e) {
            Timber.e("\nprocessWrapper\nreturn empty list\nException:\n" + e.getLocalizedMessage());
            return Collections.emptyList();
        }
    }
}
