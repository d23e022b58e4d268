/*
 * Shows and edits one customer's weekly order for the week ending weekEndDate as a table: a header
 * row, then, for each WeeklyOrder, a product-name row and a quantity row whose columns 2 to 8 are
 * the seven days starting at the week's first day. Orders are loaded from the database in onCreate
 * and restored from saved state in onActivityCreated. displayCustomerOrders draws them once the
 * role-based check reports whether the customer may edit, and updateOrderFromUI writes changed
 * days back, mirrors them through the bridge calls, logs a transaction and adjusts the customer's
 * weekly bill. Several lifecycle methods log how long they took, and onStart logs the total time
 * since onAttach. The fragment also builds alert dialogs and receives their button presses through
 * sendInput, which only logs them.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.viewweeklyorderfragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;

import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Helpers.StringHelper;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Interfaces.OnAlertDialogFragmentListener;
import net.melreno.paragonandroid.Models.Customer;
import net.melreno.paragonandroid.Models.HHTransaction;
import net.melreno.paragonandroid.Models.Price;
import net.melreno.paragonandroid.Models.Product;
import net.melreno.paragonandroid.Models.WeeklyOrder;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Screens.AlertDialogFragment;
import net.melreno.paragonandroid.Screens.ViewStandingOrderFragment;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.CustomerBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.CustomerBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.WeeklyOrderBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.WeeklyOrderBridgeKt;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.SnackBarUtils;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.rolebaseaccesscontrol.RoleBaseAccessControlViewModel;
import net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel;

import timber.log.Timber;

/**
 * Reuses the standing-order screen's fields and helpers (urn, weekEndDate, curDate, ddWeek,
 * deliveryDays, dailyProcessing, customer and the row builders) and overrides how weekly orders
 * are loaded, displayed and saved back; it also receives AlertDialogFragment button presses.
 */
public class ViewWeeklyOrderFragment extends ViewStandingOrderFragment implements
         OnAlertDialogFragmentListener {

    private static final String TAG = "ViewWeeklyOrderFragment";

    private ViewWeeklyOrderFragmentViewModel viewModel;
    private MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel;
    /**
     * Supplies the read-only check whose LiveData result drives the drawing of rows in
     * displayCustomerOrders, so it must be set by initViewModels before that method runs.
     */
    private RoleBaseAccessControlViewModel roleBaseAccessControlViewModel;

    /**
     * One WeeklyOrder per product, kept in the same order as the product/quantity row pairs in the
     * table, because updateOrderFromUI matches them by position j. It becomes null when
     * updateOrderFromUI finds no order rows, and appendWeeklyOrder then does nothing.
     */
    private ArrayList<WeeklyOrder> customerOrders;
    private FirebaseAnalytics mFirebaseAnalytics;
    private final NumberHelper numberHelper = new NumberHelper();
    
    /**
     * Set in onAttach and read in onStart, so the logged span covers the whole build of the
     * fragment's view.
     */
    private long lngStartTimeBuildingViewInMillis = 0L;

    @Override
    public void onAttach(Context context) {
        Timber.d("onAttach");
        try {
            lngStartTimeBuildingViewInMillis = System.currentTimeMillis();
            Timber.d("onAttach-> start time to build the View for Fragment");
        } catch (Exception e) {
            Timber.e("onAttach-> start time to building the View for Fragment, Exception:\n %s", e.getLocalizedMessage());
        }
        long lngStartTimeExecuteMethodInMillis = 0L;
        try {
            lngStartTimeExecuteMethodInMillis = System.currentTimeMillis();
        } catch (Exception e) {
            Timber.e("onAttach-> start time to execute the method, Exception:\n %s", e.getLocalizedMessage());
        }
        super.onAttach(context);
        String lngStartTimeElapsedMillis = "";
        try {
            // Elapsed milliseconds times 0.001 gives seconds, and appending to the empty string
            // turns the double into text; for example, 2000 ms becomes "2.0". The other lifecycle
            // methods log their durations the same way.
            lngStartTimeElapsedMillis += ((System.currentTimeMillis() - lngStartTimeExecuteMethodInMillis) * 0.001);
            Timber.d("onAttach-> end time to execute the method takes: " + lngStartTimeElapsedMillis + " seconds");
        } catch (Exception e) {
            Timber.e("onAttach-> end time to execute the method, Exception:\n %s", e.getLocalizedMessage());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        long lngStartTimeExecuteMethodInMillis = 0L;
        try {
            lngStartTimeExecuteMethodInMillis = System.currentTimeMillis();
        } catch (Exception e) {
            Timber.e("onCreate-> start time to execute the method, Exception:\n %s", e.getLocalizedMessage());
        }
        super.onCreate(savedInstanceState);
        Timber.d("onCreate");
        // Keeps this fragment instance, and with it customerOrders, when the activity is
        // recreated, instead of building a new fragment.
        setRetainInstance(true);
        // Relies on urn and weekEndDate being set before onCreate runs; weekEndDate.toString()
        // throws if it is null.
        Timber.d("onCreate -> URN "+this.urn+" \nweekEndDate "+this.weekEndDate.toString());
        // get customer orders from database
        customerOrders = findCustomerOrders(this.urn, this.weekEndDate);
        // log time for Weekly Order screen
        insertTransactionLOG(this.urn, "null", this.urn,"LOG ViewWeeklyOrderFragment onCreate");
        String lngStartTimeElapsedMillis = "";
        try {
            lngStartTimeElapsedMillis += ((System.currentTimeMillis() - lngStartTimeExecuteMethodInMillis) * 0.001);
            Timber.d("onCreate-> end time to execute the method takes: " + lngStartTimeElapsedMillis + " seconds");
        } catch (Exception e) {
            Timber.e("onCreate-> end time to execute the method, Exception:\n %s", e.getLocalizedMessage());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        long lngStartTimeExecuteMethodInMillis = 0L;
        try {
            lngStartTimeExecuteMethodInMillis = System.currentTimeMillis();
        } catch (Exception e) {
            Timber.e("onViewCreated-> start time to execute the method, Exception:\n %s", e.getLocalizedMessage());
        }
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated");
        // The view models must exist before onActivityCreated calls displayCustomerOrders, which
        // observes roleBaseAccessControlViewModel; onViewCreated runs earlier in the lifecycle, so
        // they are created here.
        initViewModels();
        // The title and date views belong to the activity layout, so each lookup may return null
        // and is checked. The toggle is looked up in this fragment's own view and is used without
        // a check.
        TextView title = requireActivity().findViewById(R.id.title);
        if (title != null)
            title.setText(getString(R.string.this_week)+" "+getString(R.string.order));
        ToggleButton toggleButton = view.findViewById(R.id.view_customer_order);
        toggleButton.setChecked(true);
        
        TextView dateInView = requireActivity().findViewById(R.id.dateInView);
        String strDateInView = "";
        if (dateInView != null){
        
            // Formats the week end date as day, month, year and inserts it into the this_week_date
            // string, with an empty first argument.
            strDateInView = getString(R.string.this_week_date,"", DateHelper.sdf__dd_MM_yyyy.format(this.weekEndDate));
            dateInView.setText(strDateInView);
        }
        
        String lngStartTimeElapsedMillis = "";
        try {
            lngStartTimeElapsedMillis += ((System.currentTimeMillis() - lngStartTimeExecuteMethodInMillis) * 0.001);
            Timber.d("onViewCreated-> end time to execute the method takes: " + lngStartTimeElapsedMillis + " seconds");
        } catch (Exception e) {
            Timber.e("onViewCreated-> end time to execute the method, Exception:\n %s", e.getLocalizedMessage());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        long lngStartTimeExecuteMethodInMillis = 0L;
        try {
            lngStartTimeExecuteMethodInMillis = System.currentTimeMillis();
        } catch (Exception e) {
            Timber.e("onActivityCreated-> start time to execute the method, Exception:\n %s", e.getLocalizedMessage());
        }
        super.onActivityCreated(savedInstanceState);
        Timber.d("onActivityCreated");

        // Only logs which screen type the fragment was opened as; no branch changes what happens
        // next.
        switch (this.type){
            case R.string.this_week:
                Timber.d("onActivityCreated type this week");
                break;
            case R.string.esop_order:
                Timber.d("onActivityCreated type esop order");
                break;
            case R.string.past_order:
                Timber.d("onActivityCreated type past order");
                break;
            case R.string.forward_order:
                Timber.d("onActivityCreated type forward order");
                break;
            case R.string.standing_order:
                Timber.d("onActivityCreated type standing order");
                break;
        }    

        // After a recreation, the list saved in onSaveInstanceState replaces the one loaded in
        // onCreate.
        if (savedInstanceState != null) {
            customerOrders = (ArrayList<WeeklyOrder>) savedInstanceState.getSerializable("ORDRS");
        }
        
        // The header is added before any order rows, so the table holds one header row and then
        // the product pairs; updateOrderFromUI's index arithmetic depends on this layout.
        initialiseHeaderRow();
        
        displayCustomerOrders();

        // Lets the detail frame take the height of its content; setLayoutParams is called again so
        // the changed height is applied.
        View detailFrame = getView().findViewById(R.id.fragment_order_detail);
        detailFrame.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        detailFrame.setLayoutParams(detailFrame.getLayoutParams());

        // show the holiday indicator/text if the customer is on holiday
        displayHolidayStatus();
        String lngStartTimeElapsedMillis = "";
        try {
            lngStartTimeElapsedMillis += ((System.currentTimeMillis() - lngStartTimeExecuteMethodInMillis) * 0.001);
            Timber.d("onActivityCreated-> end time to execute the method takes: " + lngStartTimeElapsedMillis + " seconds");
        } catch (Exception e) {
            Timber.e("onActivityCreated-> end time to execute the method, Exception:\n %s", e.getLocalizedMessage());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Timber.d("onStart");
        String lngStartTimeElapsedMillis = "";
        try {
            // Measured from the time stored in onAttach, so this figure covers attach, create,
            // view creation and activity creation together.
            lngStartTimeElapsedMillis += ((System.currentTimeMillis() - lngStartTimeBuildingViewInMillis) * 0.001);
            Timber.d("onStart-> end time to build the View for Fragment takes: " + lngStartTimeElapsedMillis + " seconds");
        } catch (Exception e) {
            Timber.e("onStart-> end time to building the View for Fragment, Exception:\n %s", e.getLocalizedMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume no orders? "+(customerOrders == null || customerOrders.isEmpty()));
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d(" onPause  isFinishing " + getActivity().isFinishing());
        // Unless the activity is closing, the orders are read again from the database so the
        // in-memory list matches the stored rows when the screen comes back.
        if (!getActivity().isFinishing()) {
            // if the screen is not finishing then reload the orders from the database
            customerOrders = findCustomerOrders(this.urn, this.weekEndDate);
        }
    }
    
    /**
     * Creates all three view models through one ViewWeeklyOrderFragmentViewModelFactory built with
     * the application context. Each is scoped to this fragment, so repeated calls return the same
     * instances.
     */
    private void initViewModels() {
        Timber.d("\ninitViewModel");
        Context context = this.requireActivity().getApplicationContext();
        ViewWeeklyOrderFragmentViewModelFactory viewModelFactory = new ViewWeeklyOrderFragmentViewModelFactory(context);
        this.viewModel = new ViewModelProvider(this, viewModelFactory).get(ViewWeeklyOrderFragmentViewModel.class);
        this.multipurposeDialogFragmentViewModel = new ViewModelProvider(this, viewModelFactory).get(MultipurposeDialogFragmentViewModel.class);
        this.roleBaseAccessControlViewModel = new ViewModelProvider(this, viewModelFactory).get(RoleBaseAccessControlViewModel.class);
    }

    /**
     * Draws nothing when there are no orders. Otherwise it first attaches an observer, tied to the
     * view lifecycle, to the read-only check result and then starts the check for urn. The rows
     * are built inside the observer, so the table fills only when a result arrives, and canUseIt
     * decides at the end of each cell whether that cell stays editable.
     */
    @Override
    protected void displayCustomerOrders() {
        Timber.d("displayCustomerOrders");
        long lngStartTimeExecuteMethodInMillis = 0L;
        try {
            lngStartTimeExecuteMethodInMillis = System.currentTimeMillis();
        } catch (Exception e) {
            Timber.e("displayCustomerOrders-> start time to execute the method, Exception:\n %s", e.getLocalizedMessage());
        }
        if (this.customerOrders != null && !this.customerOrders.isEmpty()) {
            Timber.d("displayCustomerOrders-> customerOrders, "+
                    "\nlength " + this.customerOrders.size() +
                            "\ncurDate "+ DateHelper.sdf__yyyy_MM_dd.format(this.curDate)+
                    "\ndeliveryDays "+this.deliveryDays);

            roleBaseAccessControlViewModel.getCanReadOnlyOrdersViewOnThisWeekOrderScreenResult().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean canUseIt) {
                    // find table to attach row to
                    TableLayout table = requireView().findViewById(R.id.order_table);
                    Timber.d(" displayCustomerOrders -> find table: %s", table.toString());

                    // get an inflater for the rows
                    LayoutInflater inflater = LayoutInflater.from(requireContext());

                    // find current date column
                    Calendar myCal = Calendar.getInstance();
                    myCal.setTime(curDate);
                    // dow uses Calendar numbering, Sunday 1 to Saturday 7. The column formula
                    // below treats fow, taken from ddWeek, as being in the same numbering.
                    int dow = myCal.get(Calendar.DAY_OF_WEEK);
                    int fow = ddWeek.getFirstDayOfWeek();
                    Timber.d(" displayCustomerOrders -> set calendar, "+
                            "\ninitial day of the week (dow): "+dow+
                            " \ninitial first day of the week (fow): "+fow);
                    boolean IsItSessionESOP = false;
                    try {
                        // ESOP mode is read from the system parameter for the HH ESOP feature,
                        // checked with the arguments "Yes" and "No"; any failure leaves it false.
                        IsItSessionESOP = SystemParameterHelper.systemParameterExist(getString(R.string.system_parameter_feature_hh_esop),"Yes","No");
                    } catch (Exception e) {
                        Timber.e(" displayCustomerOrders -> get system parameter for ESOP, Exception:\n %s", e.getLocalizedMessage());
                    }
                    // make sure the dow is valid
                    while (!deliveryDays.contains(String.valueOf(dow))) {
                        // try the next day in the calendar
                        myCal.add(Calendar.DAY_OF_MONTH, 1);
                        // Each pass moves one day forward until dow is a delivery day, so the
                        // focused column is the next delivery day on or after curDate.
                        // deliveryDays must hold at least one of the day numbers 1 to 7 as text,
                        // or the loop never ends.
                        dow = myCal.get(Calendar.DAY_OF_WEEK);
                        Timber.d(" displayCustomerOrders -> dow while loop, day of the week (dow): "+dow+" customer delivery days: "+deliveryDays.toString());
                    }
                    // Maps a day number to its table column: days from fow onward sit at dow - fow
                    // + 2, and days before fow wrap to the end at dow - fow + 9. For example, with
                    // fow 2 (Monday), Monday gives column 2, Saturday (7) gives 7, and Sunday (1)
                    // gives 1 - 2 + 9 = 8, so columns 2 to 8 cover the whole week.
                    int curDateCol = dow - fow;
                    if (dow >= fow) {
                        curDateCol += 2;
                    } else {
                        curDateCol += 9;
                    }
                    
                    Timber.d(" displayCustomerOrders -> current day column: "+ curDateCol+
                            " \ncurrent delivery date: "+curDate+
                            " \ncurrent end week date: "+weekEndDate+
                            " \ninitial day of the week (dow): "+dow+
                            " \ninitial first day of the week (fow): "+fow);

                    // cycle through all the rows for this weekly order

                    for (int j = 0; j < customerOrders.size(); j++) {
                        Timber.d(" displayCustomerOrders -> second while loop ");
                        // j is both the list index and the row-pair index, and updateOrderFromUI
                        // relies on that match.
                        WeeklyOrder wo = customerOrders.get(j);

                        Integer productId = wo.getProductId();

                        // get a new view from the inflated layout
                        Timber.d(" displayCustomerOrders-> while loop through array list, Weekly Order Object ");

                        // Each order gets two rows: a product-name row and a quantity row whose
                        // children 2 to 8 are TextInputLayouts, one per day.
                        TableRow rowProductName = (TableRow) inflater.inflate(R.layout.fragment_order_row_product_name, table, false);
                        Timber.d(" displayCustomerOrders-> while loop through array list, row product name: "+
                                rowProductName.toString()+ " \nrow product name count children: "+rowProductName.getChildCount());

                        TableRow row = (TableRow) inflater.inflate(R.layout.fragment_order_row, table, false);
                        Timber.d(" displayCustomerOrders -> while loop through array list, row: "+row.toString()+ " \nrow count children: "+row.getChildCount());

                        // check if the product exists
                        long lngProductCount = Product.count(Product.class, "Ident = ?", new String[]{productId.toString()});

                        Timber.d(" displayCustomerOrders -> while loop, count Product with pid: "+ productId.toString()+ " count:"+lngProductCount);
                        
                        if (lngProductCount > 0) {
                            initialiseProductRow(row, productId, rowProductName);
                            Timber.d(" displayCustomerOrders -> while loop through array list, " +
                                    "initialise product row ");
                        }

                        // start at the first day of the week
                        // and move on one day for each column
                        int dayOfWeek = ddWeek.getFirstDayOfWeek();
                        // Resets ddWeek's day counter to the first day of the week for every row,
                        // so column 2 always starts at fow.
                        ddWeek.setCurrentDayOfWeek(dayOfWeek);

                        Timber.d(" displayCustomerOrders -> while loop through array list, set \nday of the week (dow):"+dayOfWeek+" \nset dd week: " + ddWeek.toString());

                        for (int i = 2; i <= 8; i++) {
                            Timber.d(" displayCustomerOrders -> for loop through 7 days");
                            EditText text = ((TextInputLayout) row.getChildAt(i)).getEditText();
                            Timber.d(" displayCustomerOrders -> for loop through 7 days , " +
                                    "edit text - textDayNo is visible: " + text.getVisibility());

                            // check transactions if a day has been marked as a standing order
                            try {
                                // Looks up this product's standing-order transactions for the
                                // customer; the query runs again for every day column of every
                                // row.
                                String query = HHTransaction.getCustomerStandingOrdersFromTransactionsQuery(productId, urn);
                                if (query != null && !query.isEmpty()) {
                                    List<HHTransaction> transactions = HHTransaction.findWithQuery(HHTransaction.class, query);
                                    if (transactions != null && !transactions.isEmpty()) {
                                        ListIterator<HHTransaction> transactionIterator = transactions.listIterator();
                                        while (transactionIterator.hasNext()) {
                                            String additional = transactionIterator.next().getAdditional();
                                            if (additional != null && !additional.isEmpty() && additional.length() > 3) {
                                                // A transaction marks a standing-order day when its
                                                // additional text is longer than three characters
                                                // and its third character equals the current
                                                // dayOfWeek digit. For example, a character '3' at
                                                // index 2 turns the day-3 cell red.
                                                String weeklyOrderDay = String.valueOf(Character.toString(additional.charAt(2)));
                                                if (weeklyOrderDay.equalsIgnoreCase(String.valueOf(dayOfWeek))) {
                                                    text.setTextColor(Color.RED);
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // Any failure in the lookup is only logged, and the cell keeps its
                                // colour.
                                Timber.e(" displayCustomerOrders -> for loop through 7 days, standing orders, Exception:\n %s", e.getLocalizedMessage());
                            }
                            // Hidden, non-delivery columns still advance ddWeek, so dayOfWeek
                            // stays in step with the column index i.
                            if (text.getVisibility() == View.GONE) {
                                Timber.d(" displayCustomerOrders -> for loop through 7 days , " +
                                        "\ntextDayNo is visible gone " +
                                        "\nat col no: "+i+"\nday of the week (dow) : "+dayOfWeek);
                                dayOfWeek = ddWeek.incrementDayOfWeek();
                                Timber.d(" displayCustomerOrders -> for loop through 7 days , " +
                                        "\ntextDayNo is visible gone " +
                                        "\nat column no: "+i+"\nday of the week (dow) was incremented : "+dayOfWeek);
                                // lower bound up to current day is disabled whilst daily processing
                            } else {
                                // During daily processing, days before the current delivery column
                                // are locked and greyed; other visible days are made focusable.
                                if (dailyProcessing && i < curDateCol) {
                                    text.setEnabled(false);
                                    text.setTextColor(Color.LTGRAY);
                                } else {
                                    text.setFocusable(true);
                                }

                                // In an ESOP session, both the earlier days and the current day's
                                // column are locked, whatever dailyProcessing is.
                                if (IsItSessionESOP && i < curDateCol) {
                                    text.setEnabled(false);
                                    text.setTextColor(Color.LTGRAY);
                                }
                                if (IsItSessionESOP && i == curDateCol) {
                                    text.setEnabled(false);
                                    text.setTextColor(Color.LTGRAY);
                                }

                                Timber.d(" displayCustomerOrders -> for loop through 7 days , " +
                                        "\ndailyProcessing is: "+String.valueOf(dailyProcessing)+
                                        " \ncurDateCol:  "+curDateCol);

                                String txt = text.getText().toString();
                                // A cell whose text matches the holiday string, as a regular
                                // expression, keeps that text and is not overwritten with a
                                // quantity.
                                if (!txt.matches(getString(R.string.holiday))) {
                                    // get the quantity for the order_table to show
                                    if (wo.getQuantity(dayOfWeek) != null) {
                                        // The decimal-place count comes from
                                        // Product.getProductInformation with argument 2 and is
                                        // used only when that returns an Integer; otherwise it is
                                        // 0. With 0 places, intValue drops any fraction, so 3.0
                                        // shows as "3"; with more places, NumberHelper formats the
                                        // value.
                                        Object object = Product.getProductInformation(productId, 2);
                                        int decimalPlaces = 0;
                                        if (object != null && object instanceof Integer){
                                            decimalPlaces = (Integer) object;
                                        }
                                        String strQuantity;
                                        if (decimalPlaces > 0) {
                                            strQuantity = NumberHelper.formatNumberStringResult(true, decimalPlaces, Double.toString(wo.getQuantity(dayOfWeek)));
                                        } else {
                                            strQuantity = String.valueOf(wo.getQuantity(dayOfWeek).intValue());
                                        }
                                        text.setText(strQuantity);

                                        Timber.d(" displayCustomerOrders -> for loop through 7 days , " +
                                                "\nday of the week (dow) was incremented, text qty: "+text.getText()+
                                                "filters: ");
                                    }
                                }
                                // Moves to the next day for the next column; visible and hidden
                                // columns each step the counter exactly once.
                                dayOfWeek = ddWeek.incrementDayOfWeek();
                                Timber.d(" displayCustomerOrders -> for loop through 7 days , " +
                                        "\nday of the week (dow) was incremented : "+dayOfWeek);

                                // When the check denies editing, every visible cell is disabled
                                // and greyed after its value has been set.
                                if (!canUseIt) {
                                    text.setEnabled(false);
                                    text.setTextColor(Color.LTGRAY);
                                }
                            }
                        }
                        // The name row is added before its quantity row, so after the header,
                        // names sit at odd indexes and quantities at even indexes, which is where
                        // updateOrderFromUI reads them.
                        if (rowProductName != null) {
                            table.addView(rowProductName);
                        }
                        table.addView(row);

                        // Only the first quantity row takes focus, on the column of the current
                        // delivery day.
                        if (j == 0) {
                            row.getChildAt(curDateCol).requestFocus();
                            Timber.d(" displayCustomerOrders -> after for loop through 7 days , " +
                                    "\nrequest focus for the current day on the first row, " +
                                    "\nj: " + j + " curDateCol: " + curDateCol);
                        }
                    }
                    /**
                     * If the orders view is read only for this customer the quantities are
                     * disabled and a message is shown
                     */
                    if (!canUseIt) {
                        SnackBarUtils.INSTANCE.showSnackBar(getView(),
                                getString(R.string.not_available_for_online_customers),
                                5000,
                                "orange",
                                "black",
                                "medium",
                                getContext()
                        );
                    }
                }
            });
            // Starts the check for this customer; its result reaches the observer registered
            // above.
            roleBaseAccessControlViewModel.canUseReadOnlyOrdersViewOnThisWeekOrderScreenRBAC(urn);
        }
        String lngStartTimeElapsedMillis = "";
        try {
            lngStartTimeElapsedMillis += ((System.currentTimeMillis() - lngStartTimeExecuteMethodInMillis) * 0.001);
            Timber.d("displayCustomerOrders-> end time to execute the method takes: " + lngStartTimeElapsedMillis + " seconds");
        } catch (Exception e) {
            Timber.e("displayCustomerOrders-> end time to execute the method, Exception:\n %s", e.getLocalizedMessage());
        }
    }

    /**
     * Reads every visible day cell back from the table and compares it with the stored quantity.
     * For each changed day it saves the WeeklyOrder, mirrors the change through
     * WeeklyOrderBridgeKt, records a transaction, adjusts and saves the customer's weekly bill,
     * and mirrors that through CustomerBridgeKt. Unchanged cells cause no writes, and with no
     * orders nothing happens.
     */
    @Override
    protected void updateOrderFromUI() {
        
        Timber.d("updateOrderFromUI");
        long lngStartTimeExecuteMethodInMillis = 0L;
        try {
            lngStartTimeExecuteMethodInMillis = System.currentTimeMillis();
        } catch (Exception e) {
            Timber.e("updateOrderFromUI-> start time to execute the method, Exception:\n %s", e.getLocalizedMessage());
        }

        if (this.customerOrders != null && !this.customerOrders.isEmpty()) {

            TableLayout table = getView().findViewById(R.id.order_table);

            Timber.d("updateOrderFromUI-> view table, \ntable: %s", table.toString());

            int childCountTable = 0;

            try {
                childCountTable = table.getChildCount();
                Timber.d("updateOrderFromUI-> count table children");
            } catch (Exception e) {
                Timber.e("updateOrderFromUI-> count table children, Exception:\n %s", e.getLocalizedMessage());
            }
            int childCountRowOrder = 0;

            try {
                // Assumes one header row followed by two rows per order; for example, 7 children
                // give (7 - 1) / 2 = 3 orders.
                childCountRowOrder = (table.getChildCount() - 1) / 2;
                Timber.d("updateOrderFromUI-> count table child row order");
            } catch (Exception e) {
                Timber.e("updateOrderFromUI-> count table child row order, Exception:\n %s", e.getLocalizedMessage());
            }

            // With no order rows left, the list is set to null and nothing is saved.
            if (childCountRowOrder <= 0) {
                // must be product view deletion
                this.customerOrders = null;
                Timber.d("updateOrderFromUI-> product been deleted, "+
                        "\ncount table children: "+childCountTable+
                        "\ncount table row order children: "+childCountRowOrder);
                return;
            }else {
                int fow = ddWeek.getFirstDayOfWeek();
                // The customer is read once by URN and reused for every change, so successive bill
                // updates within one call build on each other.
                Customer customer = Customer.getCustomerFromUrn(this.customer.getURN());
                Timber.d("updateOrderFromUI-> test");
                // all the rows as described in the order_table
                for (int i = 2, j = 0; i <= childCountTable; j++, i += 2) {
                    Timber.d("updateOrderFromUI-> row number %s", i);
                    TableRow rowProduct = (TableRow) table.getChildAt(i - 1);
                    TableRow row = (TableRow) table.getChildAt(i);
                    Timber.d("updateOrderFromUI-> test");
                    // The product id is taken from the quantity row's tag as an Integer, not from
                    // the list entry, and the name row's tag is read as a String.
                    Integer keyProdId = (Integer) row.getTag();
                    String keyProdName = (String) rowProduct.getTag();
                    Timber.d("updateOrderFromUI-> test");
                    // A null decimal-place count falls back to 0.
                    Integer prodExpDP = getProductDecimalPlaces(String.valueOf(keyProdId));
                    if (NumberHelper.isObjectNull(prodExpDP)) {
                        Timber.d(" updateOrderFromUI -> product decimal places is null - set to 0, ");
                        prodExpDP = 0;
                    }
                    Timber.d(" updateOrderFromUI -> for loop main, product expected decimal places: %s",prodExpDP);

                    // Days are visited in number order 1 to 7 and mapped to columns with the same
                    // formula used for curDateCol, so each cell is read for the day it was filled
                    // for.
                    for (int dow = 1; dow <= 7; dow++) {
                        // on the correct table row get the column that holds this week's
                        // number of pieces/qty details
                        int delCol;
                        delCol = dow - fow;
                        if (dow >= fow) {
                            delCol += 2;
                        } else {
                            delCol += 9;
                        }

                        // column addresses for rows start at 2 not zero
                        Timber.d("updateOrderFromUI "+"dow="+dow+" fow="+fow+" col="+delCol);

                        TextInputLayout inputLayout = (TextInputLayout) row.getChildAt(delCol);
                        EditText text = inputLayout.getEditText();

                        Timber.d("updateOrderFromUI-> test");
                        // deal with text display visibility
                        if (text.getVisibility() == View.GONE) {
                            Timber.d("updateOrderFromUI-> second for loop, " +
                                    "\ntextDayNo view is gone - non delivery day  ");
                        } else {
                            // get the weekly order object for this row
                            WeeklyOrder order = customerOrders.get(j);
                            Double prev_qty;

                            // cater if quantity does not exist for the dow
                            if (order.getQuantity(dow) != null) {
                                prev_qty = order.getQuantity(dow);
                            } else {
                                prev_qty = 0.0;
                            }
                            Double qty = 0.0;

                            String txt_qty = text.getText().toString();
                            if (NumberHelper.isObjectNull(txt_qty)) {
                                Timber.d(" updateOrderFromUI -> second for loop, txt_qty is null - set to 0, ");
                                txt_qty = "0";
                            }
                            Timber.d("updateOrderFromUI-> for loop second, txt_qty: %s",txt_qty);
                            String str_qty;

                            // A lone minus, plus or dot, as left by partly typed input, counts as
                            // zero.
                            if (txt_qty.length() == 1 && txt_qty.equalsIgnoreCase("-")
                                    || txt_qty.length() == 1 && txt_qty.equalsIgnoreCase("+")
                                    || txt_qty.length() == 1 && txt_qty.equalsIgnoreCase(".")) {
                                Timber.d("updateOrderFromUI -> for loop second, input is only - or + sign or dot .");
                                str_qty = "0.0";
                                txt_qty = str_qty;
                            }

                            // empty, holiday or zero quantity
                            if (txt_qty.matches("") || txt_qty.matches(getString(R.string.holiday)) || txt_qty.matches("0") || txt_qty.length() <= 0) {
                                Timber.d("updateOrderFromUI-> matches, qty is 0.0  ");
                                qty = 0.0;
                            } else {
                                Timber.d("updateOrderFromUI-> matches else, ");
                                // Any other text is parsed, passed through NumberHelper with the
                                // product's decimal places, and parsed again, so the compared and
                                // saved value is the formatted one. Text that Double.valueOf
                                // cannot parse throws NumberFormatException, which this method
                                // does not catch.
                                qty = Double.valueOf(txt_qty);
                                if (NumberHelper.isObjectNull(qty)) {
                                    Timber.d("updateOrderFromUI-> dbl quantity from txt_qty is null - set to 0.0, ");
                                    qty = 0.0;
                                }
                                Timber.d("updateOrderFromUI-> matches else, qty from UI to double: %s",qty);
                                str_qty = NumberHelper.formatNumberStringResult(true, prodExpDP, Double.toString(qty));

                                if (NumberHelper.isObjectNull(str_qty)) {
                                    Timber.d("updateOrderFromUI-> str_qty is null - set to 0.0, ");
                                    str_qty = "0.0";
                                }
                                Timber.d("updateOrderFromUI-> matches else, str_qty from UI: %s",str_qty);
                                qty = Double.valueOf(str_qty);
                                Timber.d("updateOrderFromUI-> matches else, qty: %s",qty);
                            }
                            Timber.d(" updateOrderFromUI -> dow "+dow+" prev_qty "+prev_qty+" qty "+qty);
                            if (NumberHelper.isObjectNull(qty)) {
                                Timber.d(" updateOrderFromUI -> qty is null - set to 0.0, ");
                                qty = 0.0;
                            }
                            if (NumberHelper.isObjectNull(prev_qty)) {
                                Timber.d(" updateOrderFromUI -> prev_qty is null - set to 0.0, ");
                                prev_qty = 0.0;
                            }
                            Timber.d(" updateOrderFromUI -> prev_qty from UI: %s",prev_qty);
                            Timber.d(" updateOrderFromUI -> qty from UI: %s",qty);
                            // if the quantity has not changed then its not worth updating the
                            // database with exactly the same info
                            if (!qty.equals(prev_qty)) {
                                Timber.d(" updateOrderFromUI -> qty from UI, quantity changed from: "+prev_qty+" to: "+qty);
                                Double custThisWeeksBill = customer.getThisWeeksBill();
                                Double productPrice = 0.0;
                                if (NumberHelper.isObjectNull(custThisWeeksBill)) {
                                    Timber.d(" setQuantity -> cust this week bill is null - set to 0.0, ");
                                    custThisWeeksBill = 0.0;
                                }
                                String formattedDate = StringHelper.formatDateToString(DateHelper.sdf__yyyy_MM_dd,weekEndDate);
                                // The price is the customer's price for this product on the week
                                // end date, looked up with the customer's price scheme and
                                // customer type.
                                productPrice = Price.getCustomerProductPrice(customer.getURN(), customer.getPriceSchemeId(), keyProdId, formattedDate, customer.getCustomerTypeId());

                                Timber.d(" updateOrderFromUI -> qty from UI, customer this week bill: "+custThisWeeksBill+" product price: "+productPrice);
                                // update the order.. this will overwrite the existing db record
                                order.setQuantity(dow, qty);
                                order.save();
                                Timber.d("updateOrderFromUI -> weekly order set quantity save:\n %s", order.toString());

                                //Bridging
                                WeeklyOrderBridge weeklyOrderBridge = new WeeklyOrderBridge();
                                WeeklyOrderBridgeKt.updateWeeklyOrderTableDataMatchingUrnWeekEndingFormattedDateOfTheWeekNumberWidthQuantity(order.getURN(), order.getWeekEnding(), dow, qty, 1);

                                // manage the transaction
                                order.insertTransaction(String.valueOf(prev_qty), qty.toString(), DateHelper.sdf__yyyy_MM_dd.format(getDate(dow)));
                                Timber.d("updateOrderFromUI -> weekly order insert transaction done ");

                                Timber.d("updateOrderFromUI -> Updated j "+j+" weekly_order: \n"+order.toString());


                                // update total for customer and save
                                String oldBill = Double.toString(custThisWeeksBill);
                                String qtyPrice = Double.toString(productPrice);
                                String newQuantity = Double.toString(qty);
                                String oldQuantity = Double.toString(prev_qty);

                                // operations: 3 subtract, 1 multiply, 2 add
                                BigDecimal subNewOldQuantity = NumberHelper.manageTwoBigDecimalNumbers(3, 5, newQuantity, oldQuantity);
                                BigDecimal newQuantityPrice = NumberHelper.manageTwoBigDecimalNumbers(1, 5, subNewOldQuantity.toPlainString(), qtyPrice);
                                BigDecimal newBill = NumberHelper.manageTwoBigDecimalNumbers(2, 5, oldBill, newQuantityPrice.toPlainString());
                                Timber.d("updateOrderFromUI-> test, setThisWeeksBill ");
                                // The customer is saved after every changed day, and the new bill
                                // is mirrored through CustomerBridgeKt.
                                customer.setThisWeeksBill(newBill.doubleValue());
                                customer.save();
                                Timber.d("updateOrderFromUI-> set this weeks bill for customer and save: \n"+customer.getThisWeeksBill());

                                //Bridging
                                CustomerBridge customerBridge = new CustomerBridge();
                                CustomerBridgeKt.insertCustomerTableDataMatchingUrnWidthThisWeekBill(customer.getURN(), newBill.doubleValue(), 1);

                                Boolean IsItSessionESOP = false;
                                try {
                                    IsItSessionESOP = SystemParameterHelper.isItSessionEsop();
                                } catch (Exception e) {
                                    Timber.e("updateOrderFromUI-> get is it for esop, Exception:\n %s", e.getLocalizedMessage());
                                }

                                String curDelDate = "";
                                try {
                                    curDelDate = SystemParameterHelper.getSystemParameterCurrentDeliveryDateFormatted();
                                } catch (Exception e) {
                                    Timber.e("updateOrderFromUI-> format current delivery date to yyyy-MM-dd, Exception:\n %s", e.getLocalizedMessage());
                                }

                                // get the current delivery date short name
                                String curDelDateStr = "";
                                try {
                                    curDelDateStr = SystemParameterHelper.getSystemParameterCurrentDeliveryShortDateName().toUpperCase();
                                } catch (Exception e) {
                                    Timber.e("updateOrderFromUI-> current delivery date short name, Exception:\n %s", e.getLocalizedMessage());
                                }
                            }
                        }
                    }
                }
            }
        }
        String lngStartTimeElapsedMillis = "";
        try {
            lngStartTimeElapsedMillis += ((System.currentTimeMillis() - lngStartTimeExecuteMethodInMillis) * 0.001);
            Timber.d("updateOrderFromUI-> end time to execute the method takes: " + lngStartTimeElapsedMillis + " seconds");
        } catch (Exception e) {
            Timber.e("updateOrderFromUI-> end time to execute the method, Exception:\n %s", e.getLocalizedMessage());
        }
    }

    /**
     * Gets a list of orders that can be used on the view order screen
     *
     * @param customer_ticket
     *            The URN of the customer the orders are for
     * @param curDate
     *            The week ending date of the orders
     * @return Weekly orders for the customer and date
     */
    private ArrayList<WeeklyOrder> findCustomerOrders(String customer_ticket, Date curDate) {
        // Never returns null: a null or empty URN, a null date, an empty query or no matching rows
        // all give an empty list. The date is formatted as yyyy-MM-dd for WeeklyOrder's query.
        Timber.d(" findCustomerOrders ");

        ArrayList<WeeklyOrder> weekly_order = new ArrayList<WeeklyOrder>();

        if (customer_ticket != null && !customer_ticket.isEmpty()) {
            if (curDate != null) {
                String query = WeeklyOrder.getCustomerWeeklyOrdersQuery(customer_ticket, DateHelper.sdf__yyyy_MM_dd.format(curDate));
                List<WeeklyOrder> list = null;
                if (query != null && !query.isEmpty()) {
                    list = WeeklyOrder.findWithQuery(WeeklyOrder.class, query);
                }
                if (list != null && !list.isEmpty()) {
                    Timber.d("displayWeeklyOrders-> weekly order list is not empty");
                    weekly_order.addAll(list);
                    Timber.d("displayWeeklyOrders-> weekly order list is not empty, list was added to the array list");
                }
            }
        }
        return weekly_order;
    }

    /**
     * Adds a weekly order to the end of the orders list of this screen
     * @param order The weekly order to add to the screen
     */
    public void appendWeeklyOrder(WeeklyOrder order) {
        // Adding at index size places the order at the end. When customerOrders is null, as after
        // updateOrderFromUI found no rows, the order is dropped.
        Timber.d("appendWeeklyOrder -> weekly order : "+order.toString());
        if(this.customerOrders != null){
            this.customerOrders.add(this.customerOrders.size(), order);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Stores the list under "ORDRS", the key onActivityCreated reads it back from; every
        // WeeklyOrder in it must be Serializable for the bundle to be saved.
        Timber.d(" onSaveInstanceState  customerOrders size "+customerOrders.size());

        savedInstanceState.putSerializable("ORDRS", customerOrders);
    }

    /**
     * Shows an AlertDialogFragment only when title, message and tag are set and the activity is
     * neither destroyed nor finishing. Type 1 offers OK and Cancel, type 2 adds a "Show Customers"
     * button, and type 3 shows itemsListPositiveSolution as single-choice items and needs that
     * list. Any other type, or type 3 without a list, shows nothing. A fragment already present
     * under the same tag is removed in the transaction that show commits, so only one dialog per
     * tag remains.
     */
    private void infoDialogFragment(String title, String message, String tag, ArrayList<String> itemsListPositiveSolution, int typeOfAlertDialog) {

        Timber.d(" infoDialogFragment ");
        DialogFragment newFragment = null;
        if(title!= null && message!= null && tag!= null && getActivity()!= null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
            FragmentManager fManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fTransaction = getActivity().getSupportFragmentManager().beginTransaction();

            switch(typeOfAlertDialog) {
                case 1:
                    newFragment = AlertDialogFragment.newInstance(null, title,
                            message, null, "OK", null, "Cancel", "warning", tag, null,
                            null, null, null, null, -1, null);
                    break;
                case 2:
                    newFragment = AlertDialogFragment.newInstance(null, title,
                            message, null, "OK", "Show Customers", "Cancel", "warning", tag, null,
                            null, null, null, null, -1, null);
                    break;
                case 3:
                    if(itemsListPositiveSolution!= null){
                        newFragment = AlertDialogFragment.newInstance("singleChoiceItems", title,
                                message, null, "OK", null, "Cancel", "warning", tag, itemsListPositiveSolution,
                                null, null, null, null, -1, null);
                    }
                    break;
                default:
                    newFragment = null;
                    break;
            }

            Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag(tag);
            if (prev != null) {
                fTransaction.remove(prev);
            }

            if(newFragment != null){
                newFragment.show(fTransaction, tag);
            }
        }
    }
    
    /**
     * Callback from the alert dialogs: it switches on the button label and then on the dialog tag,
     * and in every case only logs; unknown buttons or tags do nothing.
     */
    @Override
    public void sendInput(String name, String tag, String button, Date startDate, Date endDate, ArrayList<ScreenLine> screenLinesForFragment) {
        Timber.d(" sendInput - getting information from alert dialog  button: "+button);
        Timber.d(" sendInput - getting information from alert dialog method: "+tag);
        Timber.d(" sendInput - getting information from alert dialog input: "+name);

        switch (button) {
            case "Cancel":
                Timber.d(" sendInput - getting information from alert dialog button Cancel");
                switch (tag) {
                    case "xxDialog":
                        Timber.d(" sendInput - getting information from alert dialog button Cancel method manipulateWithDriverMessages");
                        break;
                }
                break;
            case "OK":
                Timber.d(" sendInput - getting information from alert dialog button Confirm");
                switch (tag) {
                    case "wrongProductPriceDialogFragment":
                        Timber.d(" sendInput - getting information from alert dialog button OK method wrongProductPriceDialogFragment");
                        break;
                }
                break;
            case "Confirm":
                Timber.d(" sendInput - getting information from alert dialog button Confirm");
                switch (tag) {
                    case "xxDialog":
                        Timber.d(" sendInput - getting information from alert dialog button Confirm method manipulateWithDriverMessages");
                        break;
                }
                break;
        }
        
    }
}
