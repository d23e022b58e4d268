/*
 * Shows a delivery exception report as a scrollable list with a customer search box, backed by a
 * ViewModel that supplies the report lines and the delivery date as LiveData. onCreate sets up the
 * views, the ViewModel and a progress dialog, empties the three working collections, and binds a
 * fresh adapter to the full list. It then asks the ViewModel for data and subscribes observers.
 * The report observer appends each emitted line to the full list; lines of certain types are also
 * copied into a search list and indexed by urn. Searching filters only that search list, while
 * clearing the query or losing focus rebinds the full list. Row taps run a two-tap state machine,
 * and a second tap on the same row during a search jumps back to that customer in the full list.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.deliveryexceptionreport;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.SearchView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;

import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.databinding.ActivityDeliveryExceptionReportBinding;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.RvOnItemClickListener;

import timber.log.Timber;

public class DeliveryExceptionReport extends AppCompatActivity implements RvOnItemClickListener {
    /**
     * View binding inflated in onCreate; every view lookup in this class goes through it, so it
     * must be set before any init or observer method runs.
     */
    ActivityDeliveryExceptionReportBinding binding;
    private DeliveryExceptionReportViewModel viewModel;
    private ProgressDialog progressDialogDER = null;
    private DeliveryExceptionReportRvListAdapter deliveryExceptionReportRvListAdapter;
    /**
     * Full report, in emission order. It is handed to the adapter in onCreate, and the report
     * observer appends to it and then sends an insertion notice for the new last index.
     */
    private ArrayList<ScreenLine> screenArray;
    /**
     * Only the lines whose type passes isItScreenArrayTypeOfAnyCustomer (2, 5, 15 or 16). Gaining
     * search focus shows this list, and showFilteredData filters this list rather than
     * screenArray.
     */
    private ArrayList<ScreenLine> searchScreenArray;
    /**
     * Maps a line's urn to its index i within the emitted list it came from. A later line with the
     * same urn overwrites the earlier entry. rvOnTextClick reads it to scroll back to a customer.
     */
    private HashMap<String, Integer> searchHashMap;
    /**
     * Position and line of the last row touched by any of the three row listeners; -1 and null
     * until the first touch.
     */
    int clickedViewPosition = -1;
    ScreenLine clickedViewObject = null;
    /**
     * Tap state for rvOnTextClick: flag 1 means a tap at positionRvOnTextClick is pending. The
     * pair is only ever (0,0) or (1,p), so each tap matches exactly one branch there.
     */
    private int clickedRvOnTextClick = 0;
    private int positionRvOnTextClick = 0;
    /**
     * Same two-state tracker for long clicks, kept apart so taps and long clicks don't reset each
     * other.
     */
    private int clickedRvOnTextLongClick = 0;
    private int positionRvOnTextLongClick = 0;

    /**
     * The order of steps matters. The binding must exist before the title and search view are set
     * up, and the ViewModel before preferences, data requests and observers. The collections must
     * be non-null before the adapter and the observers use them. The progress dialog stays up
     * until the ViewModel's dismiss signal arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Start time for the duration log at the end; it stays 0 if reading the clock fails.
        long startTimeMethod = 0;

        try {
            startTimeMethod = System.currentTimeMillis();
            Timber.d("\nonCreate\nstart time to execute the method for Activity");
        } catch (Exception e) {
            Timber.e("\nonCreate\nstart time to execute the method\nException:\n %s", e.getLocalizedMessage());
        }

        super.onCreate(savedInstanceState);
        // Inflate the layout through view binding and make its root the content view; the later
        // init methods reach views only through binding.
        binding = ActivityDeliveryExceptionReportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Timber.d("\nonCreate");

        String title = getResources().getString(R.string.delivery_exception_report);

        initScreenTitle(title);
        initSearchView();
        initViewModel();
        // Style 0 gives a spinner; true lets the user cancel the dialog with back or an outside
        // tap.
        setProgressDialog(DeliveryExceptionReport.this,
                getString(R.string.in_progress),
                getString(R.string.getting_data),
                0,
                true);

        showProgressDialog();
        initSharedPreferencesValues();


        // Each collection is emptied if it has items, otherwise replaced with a new empty one, so
        // all three are non-null and empty before the observers fill them.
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


        // Bind the still-empty full list first, so the insertion notices from the report observer
        // target the adapter that holds it.
        initRecyclerView(screenArray);
        // Data is requested before the observers attach. LiveData replays its latest value to a
        // new observer once the activity is at least started, so a value set here is not lost.
        viewModel.initScreenDeliveryDateDER();
        initScreenDeliveryDateByOneTimeObserver();
        viewModel.initDeliveryExceptionReportDataDER();
        deliveryExceptionReportFromArrayListToViewObserver();
        dismissProgressDialogFromViewByOneTimeObserver();
        showOrHideSearchView(true);


        try {
            // Elapsed milliseconds go through a string and back to a double, then are scaled to
            // seconds: 250 ms becomes "250.0", then 0.25.
            String endTimeMilliseconds = "" + ((double) (System.currentTimeMillis() - startTimeMethod));
            double endTime = Double.parseDouble(endTimeMilliseconds) * 0.001;
            Timber.d("\nonCreate\nend time to execute the method takes:" + endTime + " seconds");
        } catch (Exception e) {
            Timber.e("\nonCreate\nend time to execute the method\nException:\n %s", e.getLocalizedMessage());
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        Timber.d("\nonResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("\nonPause");
    }

    /**
     * Dismiss a showing dialog before the activity goes away, so it does not outlive the window it
     * is attached to.
     */
    @Override
    public void onDestroy() {
        if ((progressDialogDER != null) && (progressDialogDER.isShowing())) {
            progressDialogDER.dismiss();
        }
        super.onDestroy();
        Timber.d("\nonDestroy");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Timber.d("\nonStop");
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        Timber.d("\nonBackPressed");
    }


    public void optionsClick(View view) {
        Timber.d("\noptionsClick");
    }


    /**
     * The factory gets the application context rather than the activity. ViewModelProvider scopes
     * the ViewModel to this activity, so it survives configuration changes.
     */
    private void initViewModel() {
        Timber.d("->\ninitViewModel");
        Context context = getApplicationContext();

        DeliveryExceptionReportViewModelFactory viewModelFactory = new DeliveryExceptionReportViewModelFactory(context);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(DeliveryExceptionReportViewModel.class);
    }

    /**
     * Builds a new adapter on every call and points the field at it. Switching between the full,
     * search and filtered lists therefore swaps adapters, and the notify helpers always act on the
     * latest one. A null item animator turns off change animations.
     */
    private void initRecyclerView(ArrayList<ScreenLine> screenLinesArray) {
        Timber.d("\ninitRecyclerView");

        deliveryExceptionReportRvListAdapter = new DeliveryExceptionReportRvListAdapter(DeliveryExceptionReport.this);
        binding.rv.setAdapter(deliveryExceptionReportRvListAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(DeliveryExceptionReport.this);
        binding.rv.setLayoutManager(linearLayoutManager);
        binding.rv.setHasFixedSize(true);
        binding.rv.setItemAnimator(null);
        deliveryExceptionReportRvListAdapter.submitList(screenLinesArray);
    }

    /**
     * A null title is ignored and the current title stays.
     */
    private void initScreenTitle(String parameter) {
        Timber.d("->\ninitScreenTitle");
        if (parameter != null) {
            binding.incTitle.tvTitle.setText(parameter);
        }
    }


    /**
     * Non-iconified keeps the search field expanded, and clearFocus keeps the keyboard down when
     * the screen opens.
     */
    private void initSearchView() {
        Timber.d("->\ninitSearchView");
        SearchView searchView = binding.incTitle.searchView;
        searchView.getQuery();

        searchView.setQueryHint("Search Customers ...");
        searchView.setIconifiedByDefault(false);
        searchView.clearFocus();

        // Gaining focus shows the search-only list with the short title; losing focus restores the
        // full list and full title. Either switch is skipped while its list is empty, leaving the
        // current view as it is.
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean keyboardPresented) {
                if (keyboardPresented) {
                    if ((searchScreenArray != null) && (!searchScreenArray.isEmpty())) {
                        initRecyclerView(searchScreenArray);
                        initScreenTitle("DER");
                    }
                } else {
                    if ((screenArray != null) && (!screenArray.isEmpty())) {
                        initRecyclerView(screenArray);
                        String deliveryExceptionReport = getResources().getString(R.string.delivery_exception_report);
                        initScreenTitle(deliveryExceptionReport);
                    }
                }

            }
        });

        // Submit and text-change share the same rule: non-empty text filters the search list, and
        // empty text brings back the full list. Returning false leaves the SearchView's default
        // handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String searchViewInput) {
                if ((searchViewInput != null) && (!searchViewInput.isEmpty())) {
                    initScreenTitle("DER");
                    showFilteredData(searchViewInput);
                } else {
                    String deliveryExceptionReport = getResources().getString(R.string.delivery_exception_report);
                    initScreenTitle(deliveryExceptionReport);

                    if ((screenArray != null) && (!screenArray.isEmpty())) {
                        initRecyclerView(screenArray);
                    }
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String searchViewInput) {
                if ((searchViewInput != null) && (!searchViewInput.isEmpty())) {
                    initScreenTitle("DER");
                    showFilteredData(searchViewInput);
                } else {
                    // Clearing focus on empty text also fires the focus listener, which rebinds
                    // the full list once more when it is non-empty.
                    setSearchViewClearFocus();
                    String deliveryExceptionReport = getResources().getString(R.string.delivery_exception_report);
                    initScreenTitle(deliveryExceptionReport);

                    if ((screenArray != null) && (!screenArray.isEmpty())) {
                        initRecyclerView(screenArray);
                    }
                }
                return false;
            }
        });
    }


    private CharSequence getSearchViewQueryInput() {
        Timber.d("->\ngetSearchViewQuery");
        return binding.incTitle.searchView.getQuery();
    }

    /**
     * Returns true while the search view holds focus, which is when the search or filtered list is
     * showing; rvOnTextClick uses this to tell whether a tap came from search results.
     */
    private boolean getSearchViewClearFocusState() {
        Timber.d("->\ngetSearchViewClearFocusState");
        return binding.incTitle.searchView.hasFocus();
    }

    /**
     * Passing true submits the query, so the query listeners run with the new text. An empty
     * string makes them restore the full list.
     */
    private void setSearchViewQuery(CharSequence inputQuery) {
        Timber.d("->\nsetSearchViewQuery");
        if (inputQuery != null) {
            binding.incTitle.searchView.setQuery(inputQuery, true);
        }
    }

    private void setSearchViewClearFocus() {
        Timber.d("->\nsetSearchViewClearFocus");
        binding.incTitle.searchView.clearFocus();
    }


    /**
     * A null or empty date leaves the current date text unchanged.
     */
    private void initScreenDeliveryDate(String dateDeliveryExceptionReport) {
        Timber.d("->\ninitScreenDeliveryDate");
        if ((dateDeliveryExceptionReport != null) && (!dateDeliveryExceptionReport.isEmpty())) {
            binding.tvDeliveryDateDate.setText(dateDeliveryExceptionReport);
        }
    }


    /**
     * Writes two preference entries through the ViewModel, both with category "0" and type 1. A
     * failure is only logged, and onCreate continues.
     */
    private void initSharedPreferencesValues() {
        Timber.d("->\ninitSharedPreferencesValues");

        String category = "0";
        int type = 1;

        try {
            viewModel.addOrEditSharedPreferencesDER(
                    "ShowViewCustomerOnHolidayNtfnDeliveryExceptionReport",
                    category,
                    type);
            viewModel.addOrEditSharedPreferencesDER(
                    "ShowViewDeliveryExceptionStandAloneDeliveryExceptionReport",
                    category,
                    type);

        } catch (Exception e) {
            Timber.e("\ninitSharedPreferencesValues" +
                    "\nException:\n%s", e.getLocalizedMessage());
        }
    }


    /**
     * Does nothing when the context is null or the activity is destroyed. Any existing dialog is
     * dismissed and dropped first, so the field holds only one dialog at a time.
     */
    private void setProgressDialog(Context context, String title, String message, int progressDialogStyle, boolean cancelable) {
        Timber.d("\nsetProgressDialog");

        if ((context != null) && (!this.isDestroyed())) {
            Timber.d("\nsetProgressDialog\nactivity is not destroyed ");

            try {
                if ((progressDialogDER != null) && (progressDialogDER.isShowing())) {
                    progressDialogDER.dismiss();
                }

                if (progressDialogDER != null) {
                    progressDialogDER = null;
                }

                progressDialogDER = new ProgressDialog(
                        context,
                        R.style.MyProgressDialogOpenStyle);

                if ((title != null) && (!title.isEmpty())) {
                    progressDialogDER.setTitle(title);
                }

                if ((message != null) && (!message.isEmpty())) {
                    progressDialogDER.setMessage(message);
                }

                // Style 0 means a spinner, and 1 means a horizontal bar with a maximum of 100. Any
                // other value keeps ProgressDialog's default style.
                progressDialogDER.setIndeterminate(false);

                // sets the style to be spinning
                if (progressDialogStyle == 0) {
                    progressDialogDER.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                } else if (progressDialogStyle == 1) {
                    // sets the style to be horizontal
                    progressDialogDER.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    progressDialogDER.setMax(100);
                }

                progressDialogDER.setCancelable(cancelable);

                Timber.d("\nsetProgressDialog\nactivity is not destroyed, progress dialog was set ");

            } catch (Exception e) {
                Timber.e("\nsetProgressDialog\nException:\n %s", e.getLocalizedMessage());
            }
        }
    }

    /**
     * The argument is unboxed, so it must not be null.
     */
    private void showOrHideSearchView(Boolean show) {
        Timber.d("->\nshowHideSearchView");
        if (show) {
            binding.incTitle.searchView.setVisibility(View.VISIBLE);
        } else {
            binding.incTitle.searchView.setVisibility(View.GONE);
        }
    }


    /**
     * The empty branch makes this a no-op when there is no dialog, it is already showing, or the
     * activity is destroyed. A failure to show is only logged.
     */
    private void showProgressDialog() {
        Timber.d("\nshowProgressDialog");
        if ((progressDialogDER == null) || (progressDialogDER.isShowing()) || (this.isDestroyed())) {

        } else {
            Timber.d("\nshowProgressDialog\nactivity is not destroyed ");
            try {
                progressDialogDER.show();
                Timber.d("\nshowProgressDialog\nactivity is not destroyed\n" +
                        "progress dialog show ");

            } catch (Exception e) {
                Timber.e("\nshowProgressDialog\nException:\n %s", e.getLocalizedMessage());
            }
        }
    }

    /**
     * Mirror of showProgressDialog: it acts only on a showing dialog of a live activity.
     */
    private void dismissProgressDialog() {
        Timber.d("\ndismissProgressDialog");

        if ((progressDialogDER == null) || (!progressDialogDER.isShowing()) || (this.isDestroyed())) {

        } else {
            Timber.d("\ndismissProgressDialog\nactivity is not destroyed ");

            try {
                progressDialogDER.dismiss();
                Timber.d("\ndismissProgressDialog\nactivity is not destroyed\n" +
                        "progress dialog is dismiss ");
            } catch (Exception e) {
                Timber.e("\ndismissProgressDialog\nException:\n %s", e.getLocalizedMessage());
            }
        }
    }

    /**
     * Matching is case-insensitive and checks the text first, then the urn, so a line is added at
     * most once and keeps its order. Example: query "Ab" becomes "ab", and text "Crab Shack"
     * matches. Each line needs non-null text and urn because both are lowercased. If the search
     * list is empty, the view is left unchanged.
     */
    private void showFilteredData(String searchViewQueryInput) {
        Timber.d("\nshowFilteredData");
        if ((searchViewQueryInput != null) && (!searchViewQueryInput.isEmpty())) {

            if ((searchScreenArray != null) && (!searchScreenArray.isEmpty())) {
                ArrayList<ScreenLine> screenLinesFilteredArray = new ArrayList<>();
                searchViewQueryInput = searchViewQueryInput.toLowerCase();

                for (int i = 0; i < searchScreenArray.size(); i++) {

                    ScreenLine screenLine = searchScreenArray.get(i);
                    String screenLineTextLowerCase = searchScreenArray.get(i).getText().toLowerCase();
                    String screenLineUrnLowerCase = searchScreenArray.get(i).getUrn().toLowerCase();

                    if ((!screenLineTextLowerCase.isEmpty()) && (screenLineTextLowerCase.contains(searchViewQueryInput))) {
                        // searched text was found on the name
                        screenLinesFilteredArray.add(screenLine);
                    } else if ((!screenLineUrnLowerCase.isEmpty()) && (screenLineUrnLowerCase.contains(searchViewQueryInput))) {
                        // searched text was found on the urn
                        screenLinesFilteredArray.add(screenLine);
                    }
                }
                // The filtered result is shown through a new adapter; screenArray and
                // searchScreenArray are not changed.
                initRecyclerView(screenLinesFilteredArray);
            }
        }
    }

    /**
     * Removes the line from the full list and then sends a removal notice for the same index. It
     * returns true only when both steps ran. An out-of-range position throws inside the try, is
     * logged, and returns false.
     */
    private boolean removeObjectFromView(int position) {
        Timber.d("\nremoveObjectFromView");
        boolean removeObjectFromView = false;

        try {
            if ((screenArray != null) && (!screenArray.isEmpty()) &&
                    (deliveryExceptionReportRvListAdapter != null) &&
                    (!deliveryExceptionReportRvListAdapter.getCurrentList().isEmpty()) &&
                    (position != -1)) {

                Timber.d("\nremoveObjectFromView-> , inputs " +
                        "\nbefore remove object: " +
                        "\n_position: " + position +
                        "\nscreen array list size: " + screenArray.size() +
                        "\ndeliveryExceptionReportRvListAdapter list size: " +
                        deliveryExceptionReportRvListAdapter.getCurrentList().size());

                screenArray.remove(position);
                deliveryExceptionReportRvListAdapter.notifyItemRemoved(position);

                Timber.d("\nremoveObjectFromView-> , inputs " +
                        "\nafter remove object: " +
                        "\n_position: " + position +
                        "\nscreen array list size: " + screenArray.size() +
                        "\ndeliveryExceptionReportRvListAdapter list size: " +
                        deliveryExceptionReportRvListAdapter.getCurrentList().size());

                removeObjectFromView = true;
            }
        } catch (Exception e) {
            Timber.e("\nremoveObjectFromView" +
                    "\nException:\n%s", e.getLocalizedMessage());
        }
        return removeObjectFromView;
    }

    /**
     * Like removeObjectFromView but without telling the adapter, so the shown rows are not
     * refreshed by this call.
     */
    private boolean removeObjectFromScreenLineArrayList(int position) {
        Timber.d("\nremoveObjectFromScreenLineArrayList");
        boolean removeObjectFromScreenLineArrayList = false;

        try {
            if ((screenArray != null) && (!screenArray.isEmpty()) &&
                    (position != -1)) {

                Timber.d("\nremoveObjectFromScreenLineArrayList-> , inputs " +
                        "\nbefore remove object: " +
                        "\n_position: " + position +
                        "\nscreen array list size: " + screenArray.size());

                screenArray.remove(position);
                removeObjectFromScreenLineArrayList = true;

                Timber.d("\nremoveObjectFromScreenLineArrayList-> , inputs " +
                        "\nafter remove object: " +
                        "\n_position: " + position +
                        "\nscreen array list size: " + screenArray.size());

                removeObjectFromScreenLineArrayList = true;
            }
        } catch (Exception e) {
            Timber.e("\nremoveObjectFromScreenLineArrayList" +
                    "\nException:\n%s", e.getLocalizedMessage());
        }
        return removeObjectFromScreenLineArrayList;
    }

    /**
     * Each notify helper runs only when an adapter exists and its current list is non-empty (and,
     * where a position is taken, the position is not -1). Each returns whether the notice was
     * sent.
     */
    private boolean notifyAdapterItemChangedInTheView(int position) {
        Timber.d("\nnotifyAdapterItemChangedInTheView");
        boolean notifyAdapterItemChangedInTheView = false;

        try {
            if (deliveryExceptionReportRvListAdapter != null &&
                    (!deliveryExceptionReportRvListAdapter.getCurrentList().isEmpty()) &&
                    (position != -1)) {

                deliveryExceptionReportRvListAdapter.notifyItemChanged(position);
                notifyAdapterItemChangedInTheView = true;
            }
        } catch (Exception e) {
            Timber.e("\nnotifyAdapterItemChangedInTheView" +
                    "\nException:\n %s", e.getLocalizedMessage());
        }
        return notifyAdapterItemChangedInTheView;
    }


    /**
     * The report observer calls this with the last index of screenArray after each append.
     */
    private boolean notifyAdapterItemWasInsertedToTheView(int position) {
        Timber.d("\nnotifyAdapterItemWasInsertedToTheView");
        boolean notifyAdapterItemWasInsertedToTheView = false;

        try {
            if (deliveryExceptionReportRvListAdapter != null &&
                    (!deliveryExceptionReportRvListAdapter.getCurrentList().isEmpty()) &&
                    (position != -1)) {

                deliveryExceptionReportRvListAdapter.notifyItemInserted(position);
                notifyAdapterItemWasInsertedToTheView = true;
            }
        } catch (Exception e) {
            Timber.e("\nnotifyAdapterItemWasInsertedToTheView" +
                    "\nException:\n%s", e.getLocalizedMessage());
        }
        return notifyAdapterItemWasInsertedToTheView;
    }

    private boolean notifyAdapterThatAllChangedInTheView() {
        Timber.d("\nnotifyAdapterThatAllChangedInTheView");
        boolean notifyAdapterThatAllChangedInTheView = false;

        try {
            if (deliveryExceptionReportRvListAdapter != null &&
                    (!deliveryExceptionReportRvListAdapter.getCurrentList().isEmpty())) {

                deliveryExceptionReportRvListAdapter.notifyDataSetChanged();
                notifyAdapterThatAllChangedInTheView = true;
            }
        } catch (Exception e) {
            Timber.e("\nnotifyAdapterThatAllChangedInTheView" +
                    "\nException:\n %s", e.getLocalizedMessage());
        }
        return notifyAdapterThatAllChangedInTheView;
    }

    /**
     * Scrolls only when the adapter has items and the item count is at least position - 1. For
     * example, with 5 items, positions up to 6 pass the check.
     */
    private void scrollToPosition(int position) {
        Timber.d("\nscrollToSomePosition");
        if (!NumberHelper.isObjectNull(position) &&
                (NumberHelper.isInputObjectInstanceOfExpected(position, 2)) &&
                (position != -1) &&
                (deliveryExceptionReportRvListAdapter != null) &&
                (binding != null)) {

            int recyclerViewItemCount = deliveryExceptionReportRvListAdapter.getItemCount();

            if ((recyclerViewItemCount > 0) && (recyclerViewItemCount >= position - 1)) {
                binding.rv.scrollToPosition(position);
            }
        }
    }

    /**
     * True only for line types 2, 5, 15 and 16. A null or empty list gives false, and an
     * out-of-range position is caught, logged and gives false.
     */
    private boolean isItScreenArrayTypeOfAnyCustomer(
            int position,
            ArrayList<ScreenLine> screenLinesArrayList) {

        Timber.d("\nisItScreenArrayTypeOfAnyCustomer");
        boolean isItScreenArrayTypeOfAnyCustomer = false;

        if ((screenLinesArrayList != null) && (!screenLinesArrayList.isEmpty())) {

            try {
                int type = screenLinesArrayList.get(position).getType();

                if ((type == 2) || (type == 5) || (type == 15) || (type == 16)) {

                    isItScreenArrayTypeOfAnyCustomer = true;
                }
            } catch (Exception e) {
                Timber.e("\nisItScreenArrayTypeOfAnyCustomer" +
                        "\nException:\n%s", e.getLocalizedMessage());
            }
        }
        return isItScreenArrayTypeOfAnyCustomer;
    }


    /**
     * First tap on a row stores (1, position). A tap on another row moves the pending position
     * there. A second tap on the same row resets to (0,0) and, while searching, jumps to that
     * customer. A first tap at position 0 stores (1,0), so a repeat tap at 0 still counts as the
     * same row.
     */
    @Override
    public void rvOnTextClick(ScreenLine screenLine, int position) {
        Timber.d("\nrvOnTextClick");
        clickedViewPosition = position;
        clickedViewObject = screenLine;

        if ((clickedRvOnTextClick == 1) && (positionRvOnTextClick != position)) {
            clickedRvOnTextClick = 1;
            positionRvOnTextClick = position;

            Timber.d("\nrvOnTextClick" +
                    "\nClicked second time on the different row" +
                    "\ntype: " + screenLine.getType() +
                    "\nposition: " + position);

            screenLine.getType();

        } else if ((clickedRvOnTextClick == 1) && (positionRvOnTextClick == position)) {
            clickedRvOnTextClick = 0;
            positionRvOnTextClick = 0;

            Timber.d("\nrvOnTextClick" +
                    "\nClicked second time on the same row" +
                    "\ntype: " + screenLine.getType() +
                    "\nposition: " + position);

            String urn = screenLine.getUrn();
            boolean searchViewHasFocus = getSearchViewClearFocusState();

            // Only while searching and when the urn was indexed: the empty query restores the full
            // list, dropping focus ends the search, and the stored index is used as the scroll
            // target.
            if (searchViewHasFocus) {
                // jump back from the search results to the customer in the full list
                if ((searchHashMap != null) &&
                        (!searchHashMap.isEmpty()) &&
                        (searchHashMap.containsKey(urn))) {

                    Integer searchPosition = searchHashMap.get(urn);
                    setSearchViewQuery("");
                    setSearchViewClearFocus();
                    scrollToPosition(searchPosition);
                }
            } else {
                screenLine.getType();
            }

        } else if ((clickedRvOnTextClick == 0) && (positionRvOnTextClick == 0)) {
            clickedRvOnTextClick = 1;
            positionRvOnTextClick = position;

            Timber.d("\nrvOnTextClick" +
                    "\nClicked first time on the row" +
                    "\ntype: " + screenLine.getType() +
                    "\nposition: " + position);

            screenLine.getType();
        }
    }


    /**
     * Same state machine as rvOnTextClick with its own fields; a second long click on the same row
     * only resets the state.
     */
    @Override
    public void rvOnTextLongClick(ScreenLine screenLine, int position) {
        Timber.d("\nrvOnTextLongClick");
        clickedViewPosition = position;
        clickedViewObject = screenLine;

        if ((clickedRvOnTextLongClick == 1) && (positionRvOnTextLongClick != position)) {
            clickedRvOnTextLongClick = 1;
            positionRvOnTextLongClick = position;

            Timber.d("\nrvOnTextLongClick" +
                    "\nClicked second time on the different row" +
                    "\ntype: " + screenLine.getType() +
                    "\nposition: " + position);

            screenLine.getType();
        } else if ((clickedRvOnTextLongClick == 1) && (positionRvOnTextLongClick == position)) {
            clickedRvOnTextLongClick = 0;
            positionRvOnTextLongClick = 0;

            Timber.d("\nrvOnTextLongClick" +
                    "\nClicked second time on the same row" +
                    "\ntype: " + screenLine.getType() +
                    "\nposition: " + position);
        } else if ((clickedRvOnTextLongClick == 0) && (positionRvOnTextLongClick == 0)) {
            clickedRvOnTextLongClick = 1;
            positionRvOnTextLongClick = position;

            Timber.d("\nrvOnTextLongClick" +
                    "\nClicked first time on the row" +
                    "\ntype: " + screenLine.getType() +
                    "\nposition: " + position);

            screenLine.getType();
        }
    }

    /**
     * Records the touched row and picks the flag or unflag label from the checked state. When the
     * full list has items, it queries the delivery-indicator system parameter through
     * SystemParameterHelper and logs how long that took in seconds.
     */
    @Override
    public void rvOnCheckBoxListener(ScreenLine screenLine, int position, boolean checked) {
        Timber.d("\nrvOnCheckBoxListener");
        clickedViewPosition = position;
        clickedViewObject = screenLine;

        String checkBoxSelected = getString(R.string.capital_flag);
        if (!checked) {
            checkBoxSelected = getString(R.string.capital_unflag);
        }

        if ((screenArray != null) && (!screenArray.isEmpty())) {

            long startTimeMethod = System.currentTimeMillis();
            SystemParameterHelper.systemParameterExist(getString(R.string.system_parameter_hh_delivery_indicator_transactions),
                    "Yes",
                    "No");

            double deltaTime = (System.currentTimeMillis() - startTimeMethod) * 0.001;
            Timber.d("rvOnCheckBoxListener-> change values takes: " + deltaTime + " seconds");
        }
    }


    /**
     * Each emission is appended after what is already in screenArray; nothing is cleared first.
     * Example: an emission of three lines with types 2, 7, 5 and urns A, B, C, into an empty list,
     * gives screenArray of 3, searchScreenArray of 2, a map of A→0 and C→2, and insertion notices
     * at 0, 1 and 2. An exception ends the loop and is logged, and lines already appended stay.
     */
    private void deliveryExceptionReportFromArrayListToViewObserver() {
        Timber.d("\ndeliveryExceptionReportFromArrayListToViewObserver");
        viewModel.getDeliveryExceptionReportFromArrayListToView().observe(this, screenLines -> {

            try {
                for (int i = 0; i < screenLines.size(); i++) {
                    if (screenArray != null) {
                        screenArray.add(screenLines.get(i));

                        boolean isItScreenArrayTypeOfAnyCustomer = isItScreenArrayTypeOfAnyCustomer(i, screenLines);

                        if (isItScreenArrayTypeOfAnyCustomer) {
                            searchScreenArray.add(screenLines.get(i));
                            // The key points to the index within this emission, which matches the
                            // row in screenArray only when screenArray was empty before the
                            // emission.
                            searchHashMap.put(screenLines.get(i).getUrn(), i);
                        }

                        Timber.d("\ndeliveryExceptionReportFromArrayListToViewObserver" +
                                "\nScreenArray for loop " +
                                "\nobserver for loop position : " + i +
                                "\nobserver array list size : " + screenLines.size() +
                                "\nscreen array list size : " + screenArray.size() +
                                "\nis It Screen Array Type Of Any Customer : " + isItScreenArrayTypeOfAnyCustomer);

                    } else {
                        Timber.e("\ndeliveryExceptionReportFromArrayListToViewObserver" +
                                "\nScreenArray for loop " +
                                "\nobserver for loop position : " + i +
                                "\nobserver array list size : " + screenLines.size() +
                                "\nscreen array list size : is null ");
                    }


                    // Notify after every append so each new row appears at the index it was added
                    // to.
                    if ((deliveryExceptionReportRvListAdapter != null) && (screenArray != null)) {
                        notifyAdapterItemWasInsertedToTheView(screenArray.size() - 1);

                        Timber.d("\ndeliveryExceptionReportFromArrayListToViewObserver" +
                                "\nScreenArray and Adapter for loop " +
                                "\nobserver for loop position : " + i +
                                "\nobserver array list size : " + screenLines.size() +
                                "\nscreen array list size : " + screenArray.size() +
                                " \narray list adapter size: " + deliveryExceptionReportRvListAdapter.getCurrentList().size());


                    } else {

                        Timber.e("\ndeliveryExceptionReportFromArrayListToViewObserver" +
                                "\nScreenArray and Adapter for loop " +
                                "\nobserver for loop position : " + i +
                                "\nobserver array list size : " + screenLines.size() +
                                "\nscreen array list size : is null or the adapter is null ");
                    }
                }
            } catch (Exception e) {
                Timber.e("\ndeliveryExceptionReportFromArrayListToViewObserver" +
                        "\nException: \n%s", e.getLocalizedMessage());
            }
        });
    }

    /**
     * An anonymous Observer is used so that `this` refers to the observer, letting it remove
     * itself after the first date; later values are ignored.
     */
    private void initScreenDeliveryDateByOneTimeObserver() {
        Timber.d("\ninitScreenDeliveryDateByOneTimeObserver");
        LiveData<String> initScreenDeliveryDateToViewObservable = viewModel.getInitScreenDeliveryDateToView();
        initScreenDeliveryDateToViewObservable.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String date) {
                initScreenDeliveryDate(date);
                initScreenDeliveryDateToViewObservable.removeObserver(this);
            }
        });
    }

    /**
     * One-shot like the date observer. The value is unboxed, so null would throw. A false value
     * removes the observer without dismissing, leaving the dialog up until the user cancels it or
     * onDestroy dismisses it.
     */
    private void dismissProgressDialogFromViewByOneTimeObserver() {
        Timber.d("\ndismissProgressDialogFromViewByOneTimeObserver");

        LiveData<Boolean> dismissProgressDialogFromViewObservable = viewModel.getDismissProgressDialogFromView();

        dismissProgressDialogFromViewObservable.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean dismiss) {
                if (dismiss) {

                    dismissProgressDialog();
                }
                dismissProgressDialogFromViewObservable.removeObserver(this);
            }
        });
    }

}
