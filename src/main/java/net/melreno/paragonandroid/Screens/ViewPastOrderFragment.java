/*
 * Shows a customer's orders for one past week as a read-only table, reusing the order screen it
 * extends and its inherited state (urn, weekEndDate, curDate, type, ddWeek, deliveryDays,
 * dailyProcessing). onCreate, and onPause while the activity is not finishing, reload
 * customerOrders from the database through findCustomerOrders. onActivityCreated may replace that
 * list with one from saved state, then draws the header and calls displayCustomerOrders, which
 * inflates rows and fills them with greyed, disabled quantity cells. The past-order branches also
 * grey out the add, view and options buttons, and grey out the previous button once the earliest
 * allowed week is on screen. updateOrderFromUI only logs timing, so nothing typed in the table is
 * written back, and every lifecycle method logs its own run time through Timber.
 */
package net.melreno.paragonandroid.Screens;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.Helpers.StringHelper;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Models.Product;
import net.melreno.paragonandroid.Models.WeeklyOrder;
import net.melreno.paragonandroid.R;

import timber.log.Timber;

/**
 * ViewPastOrderFragment class creates
 *      past order form
 */

public class ViewPastOrderFragment extends ViewStandingOrderFragment {
    private static final String TAG = "ViewPastOrderFragment";
    private FirebaseAnalytics mFirebaseAnalytics;
    // time start building the screen
    private long lngStartTimeBuildingViewInMillis = 0;
    /**
     * WeeklyOrder rows for the week ending on weekEndDate; null whenever no rows were found, the
     * inputs were empty or the query failed. It is rebuilt in onCreate and onPause and may be
     * replaced from the saved-state key "ORDRS" in onActivityCreated, and displayCustomerOrders
     * draws nothing while it is null or empty.
     */
    private ArrayList<WeeklyOrder> customerOrders;



    /**
     * Stamps lngStartTimeBuildingViewInMillis before calling super, so the figure logged in
     * onStart spans the whole attach-to-start sequence. A second stamp times only super.onAttach.
     */
    @Override
    public void onAttach(Context context) {
        Timber.d("onAttach");
        // set the time when start to create the fragment
        try{
            lngStartTimeBuildingViewInMillis = System.currentTimeMillis();
            Timber.d("onAttach-> start time to build the View for Fragment");
        } catch (Exception e) {
            Timber.e("onAttach-> start time to building the View for Fragment, Exception:\n %s", e.getLocalizedMessage());
        }
        long startTimeInMilliseconds = 0;
        try{
            startTimeInMilliseconds = System.currentTimeMillis();
        } catch (Exception e) {
            Timber.e("onAttach-> start time to execute the method, Exception:\n %s", e.getLocalizedMessage());
        }
        super.onAttach(context);
        long endTimeInMilliSeconds;
        double differenceInSeconds;
        try{
            endTimeInMilliSeconds = System.currentTimeMillis();
            // The millisecond difference is scaled to seconds, so a gap of 1250 ms is logged as
            // 1.25.
            differenceInSeconds = (endTimeInMilliSeconds - startTimeInMilliseconds) * 0.001d;
            String strMessage = differenceInSeconds + "";
            Timber.d("onAttach-> end time to execute the method takes: " + strMessage + " seconds");
        } catch (Exception e) {
            Timber.e("onAttach-> end time to execute the method, Exception:\n %s", e.getLocalizedMessage());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        long startTimeInMilliseconds = 0;
        try{
            startTimeInMilliseconds = System.currentTimeMillis();
        } catch (Exception e) {
            Timber.e("onCreate-> start time to execute the method, Exception:\n %s", e.getLocalizedMessage());
        }
        super.onCreate(savedInstanceState);
        Timber.d("onCreate");
        // Retaining the instance keeps this fragment's fields across a configuration change
        // instead of building a new fragment.
        setRetainInstance(true);

        // Any list left from an earlier pass is cleared and dropped before the reload, so stale
        // rows are never drawn.
        if(customerOrders != null){
            customerOrders.clear();
            customerOrders = null;
        }
        // With no weekEndDate no query runs and customerOrders stays null, so the table later
        // shows no order rows.
        if(weekEndDate != null) {
            final long startTimeMillis = System.currentTimeMillis();
            // The week end date is formatted with DateHelper.sdf__yyyy_MM_dd and handed to
            // findCustomerOrders as its date argument, together with the outlet urn.
            final String sStartDate = StringHelper.formatDateToString(DateHelper.sdf__yyyy_MM_dd, weekEndDate);
            customerOrders = findCustomerOrders(urn, sStartDate);
            Timber.d("onCreate -> customer orders array list fill in by findCustomerOrders");
            final long timeFindCustomerOrders = System.currentTimeMillis() - startTimeMillis;
            double differenceInSeconds = (timeFindCustomerOrders) * 0.001d;
            String strMessage = differenceInSeconds + "";
            Timber.d("onCreate -> findCustomerOrders takes: " + strMessage + " seconds");
        }

        long endTimeInMilliSeconds;
        double differenceInSeconds;
        try{
            endTimeInMilliSeconds = System.currentTimeMillis();
            differenceInSeconds = (endTimeInMilliSeconds - startTimeInMilliseconds) * 0.001d;
            String strMessage = differenceInSeconds + "";
            Timber.d("onCreate-> end time to execute the method takes: " + strMessage + " seconds");
        } catch (Exception e) {
            Timber.e("onCreate-> end time to execute the method, Exception:\n %s", e.getLocalizedMessage());
        }
    }


    /**
     * For a past-order screen this relabels the activity title and date text, then disables and
     * greys out the insert, view-order and options controls so the shown week cannot be edited.
     * Every view lookup is null-checked, so a layout lacking any of them is simply skipped.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        long startTimeInMilliseconds = 0;
        try{
            startTimeInMilliseconds = System.currentTimeMillis();
        } catch (Exception e) {
            Timber.e("onViewCreated-> start time to execute the method, Exception:\n %s", e.getLocalizedMessage());
        }
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated");

        if (type == R.string.past_order) {
            Timber.d("onViewCreated -> type past orders");
            TextView tvTitle = requireActivity().findViewById(R.id.title);
            if (tvTitle != null) {
                String title = getString(R.string.past) + " " + getString(R.string.order);
                tvTitle.setText(title);
            }
            TextView tvDateInView = requireActivity().findViewById(R.id.dateInView);
            if (tvDateInView != null) {
                String sDate = DateHelper.sdf__dd_MM_yyyy.format(weekEndDate);
                // The this_week_date string resource receives an empty first argument and the
                // formatted week end date as its second.
                tvDateInView.setText(getString(R.string.this_week_date, "", sDate));
            }

            // deactivating buttons
            Button btAddProduct = view.findViewById(R.id.insert_product);
            if (btAddProduct != null){
                btAddProduct.setEnabled(false);
                // Set the text color to gray
                int textColor = Color.LTGRAY;
                btAddProduct.setTextColor(textColor);
            }

            ToggleButton tbViewOrder = view.findViewById(R.id.view_customer_order);
            if (tbViewOrder != null){
                tbViewOrder.setEnabled(false);
                // Set the text color to gray
                int textColor = Color.LTGRAY;
                tbViewOrder.setTextColor(textColor);
            }

            Button btOptions = view.findViewById(R.id.options);
            if (btOptions != null){
                btOptions.setEnabled(false);
                // Set the text color to gray
                int textColor = Color.LTGRAY;
                btOptions.setTextColor(textColor);
            }
        }

        long endTimeInMilliSeconds;
        double differenceInSeconds;
        try{
            endTimeInMilliSeconds = System.currentTimeMillis();
            differenceInSeconds = (endTimeInMilliSeconds - startTimeInMilliseconds) * 0.001d;
            String strMessage = differenceInSeconds + "";
            Timber.d("onViewCreated-> end time to execute the method takes: " + strMessage + " seconds");
        } catch (Exception e) {
            Timber.e("onViewCreated-> end time to execute the method, Exception:\n %s", e.getLocalizedMessage());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        long startTimeInMilliseconds = 0;
        try{
            startTimeInMilliseconds = System.currentTimeMillis();
        } catch (Exception e) {
            Timber.e("onActivityCreated-> start time to execute the method, Exception:\n %s", e.getLocalizedMessage());
        }
        super.onActivityCreated(savedInstanceState);
        // The switch below only logs which screen type was requested and has no other effect.
        Timber.d("onActivityCreated");

        // Display what type of fragment to be created. Just to be sure about the right type
        switch (type) {
            case R.string.esop_order:
                Timber.d("onActivityCreated type esop order");
                break;
            case R.string.forward_order:
                Timber.d("onActivityCreated type forward order");
                break;
            case R.string.standing_order:
                Timber.d("onActivityCreated type standing order");
                break;
            case R.string.past_order:
                Timber.d("onActivityCreated type past order");
                break;
            case R.string.this_week:
                Timber.d("onActivityCreated type this week");
                break;
            default:
                // nothing to do
                break;
        }

        if (type == R.string.past_order) {
            // btNext holds the view with id R.id.previous; it is disabled further down when the
            // shown week is already the earliest one allowed.
            Button btNext = requireActivity().findViewById(R.id.previous);
            // check if the previous button should be disabled
            if (weekEndDate != null && curDate != null){
                Timber.d("onViewCreated -> current weekEndDate: "+ DateHelper.sdf__yyyy_MM_dd.format(weekEndDate)
                        + " current curDate: "+ DateHelper.sdf__yyyy_MM_dd.format(curDate));
                Date sysParamEndOfWeekDate = null;
                if (DateHelper.getDateSystemParameterEndWeekDate() != null) {
                    sysParamEndOfWeekDate = DateHelper.getDateSystemParameterEndWeekDate();
                    Timber.d("onViewCreated -> end week date from sys param: "+ DateHelper.sdf__yyyy_MM_dd.format(sysParamEndOfWeekDate));

                }
                // find how many weeks of orders to show the user,
                // the value is in numbers of weeks and if no config value
                // then default to 1 week
                int weeks = 1;
                // The number of weeks of history comes from a system parameter, used only when it
                // exists, is non-empty and parses as an integer; otherwise it stays at 1.
                if (SystemParameterHelper.systemParameterNameExist(getString(R.string.system_parameter_hh_weeks_of_orders))) {
                    String sParamValue = SystemParameterHelper.getSystemParameterValue(getString(R.string.system_parameter_hh_weeks_of_orders));
                    if (sParamValue != null && !sParamValue.isEmpty()) {
                        if (NumberHelper.inputStringIsInteger(sParamValue)) {
                            weeks = NumberHelper.strToInteger(sParamValue);
                            Timber.d("onViewCreated -> " + "\nmax weeks to show: " + weeks);
                        }
                    }
                }
                // Weeks are turned into a negative day offset, for example 4 weeks gives 4 * 7 *
                // -1 = -28.
                int days = weeks * 7 * (-1);
                // newEndDate is the earliest allowed end date, from DateHelper.getSpecificDate
                // applied to the system end-of-week date and the negative offset; it stays null
                // when that system date is missing, and then the previous button is left enabled.
                Date newEndDate = null;
                if (sysParamEndOfWeekDate != null) {
                    newEndDate = DateHelper.getSpecificDate(sysParamEndOfWeekDate, days);
                    Timber.d("next -> new end week date: " + DateHelper.sdf__yyyy_MM_dd.format(newEndDate));
                }
                // if the earliest allowed end date is not before the shown end date, then disable previous button
                if (newEndDate != null && sysParamEndOfWeekDate != null && !newEndDate.before(weekEndDate)) {
                    // Reached when newEndDate is on or after the shown weekEndDate, i.e. the user
                    // has gone back as far as the weeks parameter allows.
                    if (btNext != null) {
                        btNext.setEnabled(false);
                        // Set the text color to gray
                        int textColor = Color.LTGRAY;
                        btNext.setTextColor(textColor);
                    }
                }
            }
        }

        // A saved list under "ORDRS", when present, replaces whatever onCreate loaded, and it is
        // what gets drawn below.
        if (savedInstanceState != null) {
            customerOrders = (ArrayList<WeeklyOrder>) savedInstanceState.getSerializable("ORDRS");
        }

        // The header row is built before displayCustomerOrders appends the order rows, so the rows
        // land beneath it.
        initialiseHeaderRow();
        displayCustomerOrders();

        // Adjusting the height of the fragment_order_detail on the screen to wrap its content.
        View fragmentOrderDetail = getView().findViewById(R.id.fragment_order_detail);
        // The order detail container is switched to WRAP_CONTENT height so it only takes as much
        // height as the rows it holds.
        ViewGroup.LayoutParams params = fragmentOrderDetail.getLayoutParams();
        params.height=ViewGroup.LayoutParams.WRAP_CONTENT;
        fragmentOrderDetail.setLayoutParams(params);

        // displaying if this week is holiday or not
        displayHolidayStatus();

        long endTimeInMilliSeconds;
        double differenceInSeconds;
        try{
            endTimeInMilliSeconds = System.currentTimeMillis();
            differenceInSeconds = (endTimeInMilliSeconds - startTimeInMilliseconds) * 0.001d;
            String strMessage = differenceInSeconds + "";
            Timber.d("onActivityCreated-> end time to execute the method takes: " + strMessage + " seconds");
        } catch (Exception e) {
            Timber.e("onActivityCreated-> end time to execute the method, Exception:\n %s", e.getLocalizedMessage());
        }
    }

    /**
     * Uses the timestamp set in onAttach, so the logged time covers building the view from attach
     * up to this start.
     */
    @Override
    public void onStart() {
        super.onStart();
        Timber.d("onStart");

        // end time to build the view in milliseconds and in seconds.
        double differenceInSeconds;
        try{
            final long endTimeInMilliSeconds = System.currentTimeMillis();
            differenceInSeconds = (endTimeInMilliSeconds - lngStartTimeBuildingViewInMillis) * 0.001d;
            String strMessage = differenceInSeconds + "";
            Timber.d("onStart-> end time to build the View for Fragment takes: " + strMessage + " seconds");
        } catch (Exception e) {
            Timber.e("onStart-> end time to building the View for Fragment, Exception:\n %s", e.getLocalizedMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause");
        // The list is dropped on every pause and, unless the activity is finishing, reloaded from
        // the database with the same urn and weekEndDate as onCreate.
        if(customerOrders != null){
            customerOrders.clear();
            customerOrders = null;
        }
        if(!getActivity().isFinishing()) {
            if(weekEndDate != null) {
                final long startTimeMillis = System.currentTimeMillis();
                final String sEndDate = StringHelper.formatDateToString(DateHelper.sdf__yyyy_MM_dd, weekEndDate);
                customerOrders = findCustomerOrders(urn, sEndDate);
                final long timeFindCustomerOrders = System.currentTimeMillis() - startTimeMillis;
                double differenceInSeconds = (timeFindCustomerOrders) * 0.001d;
                String strMessage = differenceInSeconds + "";
                Timber.d("onPause -> findCustomerOrders takes: " + strMessage + " seconds");
            }
        }
    }

    /**
     * Draws one product-name row and one quantity row per WeeklyOrder, only for the past-order
     * type. It first finds the column of the customer's first delivery day from curDate, then for
     * each order walks columns 2 to 8 alongside ddWeek, writing formatted quantities into visible
     * non-holiday cells and disabling every visible cell. The timing log runs even when nothing is
     * drawn.
     */
    @Override
    protected void displayCustomerOrders() {
        // Displays customer order line items for this date.
        long startTimeInMilliseconds = 0;
        long endTimeInMilliSeconds;
        double differenceInSeconds;
        Timber.d("displayCustomerOrders");
        try{
            startTimeInMilliseconds = System.currentTimeMillis();
        } catch (Exception e) {
            Timber.e("displayCustomerOrders-> start time to execute the method, Exception:\n %s", e.getLocalizedMessage());
        }

        if (type == R.string.past_order) {
            // All of these must be present; if any is missing or the list is empty, no rows are
            // added.
            if(customerOrders != null && !customerOrders.isEmpty()
                    && curDate != null && weekEndDate != null
                    && deliveryDays != null
                    && ddWeek != null
                    && getView()!= null && getContext() != null
                    && dailyProcessing != null
            ) {
                Timber.d("displayCustomerOrders -> customerOrders "
                        + "\narr list size: " + customerOrders.size()
                        + "\ncurrent curDate: " + DateHelper.sdf__yyyy_MM_dd.format(curDate)
                        + "\ncurrent end week date: " + DateHelper.sdf__yyyy_MM_dd.format(weekEndDate)
                        + "\ncurrent dd week: " + ddWeek.toString()
                        + "\ndairy processing is: " + dailyProcessing
                        + " \ndeliveryDays: " + deliveryDays
                );

                TableLayout orderTable = requireView().findViewById(R.id.order_table);
                Timber.d(" displayCustomerOrders -> connect to the table layout");
                LayoutInflater factory = LayoutInflater.from(requireContext());
                Timber.d(" displayCustomerOrders -> connect layout inflater");

                // Retrieves the saved quantity for each line on the table.
                // First, get the starting date of the week and find which day of the (week) it corresponds to.
                Calendar calendar = Calendar.getInstance();
                // The calendar starts at curDate, and dow below is its Calendar.DAY_OF_WEEK value.
                calendar.setTime(curDate);
                // get the day of the week
                int dow = calendar.get(Calendar.DAY_OF_WEEK);
                // get the first day of the week
                int fow = ddWeek.getFirstDayOfWeek();
                Timber.d(" displayCustomerOrders -> set calendar, "
                        + "\ninitial day of the week (dow): " + dow
                        + " \ninitial first day of the week (fow): " + fow
                );
                // move forward to the first delivery day of the customer
                int daysChecked = 0;
                // Steps forward one day at a time until dow, as a string, is one of deliveryDays,
                // checking at most seven days. If no day matches, the loop stops after seven steps
                // with dow back on curDate's own weekday.
                while (daysChecked < 7 && !deliveryDays.contains(String.valueOf(dow))) {
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                    dow = calendar.get(Calendar.DAY_OF_WEEK);
                    daysChecked++;
                    Timber.d( " displayCustomerOrders -> dow while loop, "
                            + "day of the week (dow): " + dow
                            + " customer delivery days: "+ deliveryDays.toString()
                    );
                }
                Timber.d(" displayCustomerOrders -> dow after while loop, "
                        + "\nday of the week (dow): " + dow
                        + " \ncustomer delivery days: " + deliveryDays.toString()
                );
                // Converts the delivery day into a table column counted from the week's first day,
                // with day columns 2 to 8. For example with fow 2 and dow 4 the column is 4 - 2 +
                // 2 = 4; with fow 2 and dow 1 the day wraps to the end, giving 1 - 2 + 9 = 8.
                int curDateCol = dow - fow;
                if (dow >= fow) {
                    // day columns start at column 2
                    curDateCol = curDateCol + 2;
                } else {
                    // the day is before the first day of the week,
                    // so it wraps to the end of the week
                    curDateCol = curDateCol + 9;
                }
                Timber.d(" displayCustomerOrders -> current day column: " + curDateCol
                        + " \ncurrent delivery date: " + curDate
                        + " \ncurrent end week date: " + weekEndDate
                        + " \ninitial day of the week (dow): " + dow
                        + " \ninitial first day of the week (fow): " + fow
                );

                // create a row for each customer order in the orderArrayList.
                int j = 0;
                // One pass per order; j also marks the first row, which receives focus.
                while (j < customerOrders.size()) {
                    Timber.d(" displayCustomerOrders -> while loop through array list ");
                    // Holds the single bind argument for the product-existence query below.
                    String[] cond = new String[1];
                    WeeklyOrder currentOrder = customerOrders.get(j);
                    Integer prdIdent = currentOrder.getProductId();

                    // Both rows are inflated with attachToRoot false, so they are only placed in
                    // the table by the addView calls at the end of the pass, name row first.
                    TableRow rowPrdName = (TableRow)
                            factory.inflate(R.layout.fragment_order_row_product_name, orderTable, false);
                    Timber.d(" displayCustomerOrders-> while loop through array list, "
                            + "row product name: " + rowPrdName.toString()
                            + " \nrow product name count children: " + rowPrdName.getChildCount()
                    );

                    TableRow rowOrder = (TableRow) factory.inflate(R.layout.fragment_order_row, orderTable, false);
                    Timber.d(" displayCustomerOrders -> while loop through array list, "
                            + "row: " + rowOrder.toString()
                            + " \nrow count children: " + rowOrder.getChildCount()
                    );

                    // Check if a product with prdIdent Id exists
                    cond[0] = prdIdent.toString();
                    // Counts products whose Ident equals the order's product id, as a check that
                    // the product exists.
                    long count = Product.count(Product.class, "Ident = ?", cond);
                    Timber.d(" displayCustomerOrders -> while loop, "
                            + "count Product with pid: " + prdIdent.toString()
                            + " count:" + count
                    );


                    // Only a known product gets its row initialised; for an unknown id the rows
                    // are still filled and added, but without initialiseProductRow.
                    if (count > 0) {
                        // product with prdIdent Id exists
                        initialiseProductRow(rowOrder, prdIdent, rowPrdName);
                        Timber.d(" displayCustomerOrders -> while loop through array list, "
                                + "initialise product row "
                        );
                    }

                    // Adds quantities in orderArray (if any) to days of this week
                    // that show as editable fields (not marked holiday).
                    int dayOfWeek = ddWeek.getFirstDayOfWeek();
                    // Resets ddWeek to the first day for each order so that incrementDayOfWeek
                    // walks the days in the same order as columns 2 to 8.
                    ddWeek.setCurrentDayOfWeek(dayOfWeek);
                    Timber.d(" displayCustomerOrders -> while loop through array list, set "
                            + "\nday of the week (dow):" + dayOfWeek
                            + " \nset dd week: "+ ddWeek.toString()
                    );

                    // Both branches advance dayOfWeek exactly once per column, keeping column i
                    // and dayOfWeek in step for all seven columns.
                    for (int i = 2; i <= 8; i++) { // start setting on the first day column, column 2
                        Timber.d(" displayCustomerOrders -> for loop through 7 days");
                        // Each of columns 2 to 8 is cast to TextInputLayout, so the row layout
                        // must hold one there.
                        TextInputLayout tidLayout = (TextInputLayout) rowOrder.getChildAt(i);
                        EditText quantityEditTxt = tidLayout.getEditText();
                        Timber.d(" displayCustomerOrders -> for loop through 7 days"
                                + " , edit text - textDayNo is visible: " + quantityEditTxt.getVisibility()
                        );

                        // A GONE cell gets no quantity and is not disabled; only the day cursor
                        // moves on.
                        if (quantityEditTxt.getVisibility() == View.GONE) {
                            // 1. Cell is not editable. Move on to the next day.
                            Timber.d(" displayCustomerOrders -> for loop through 7 days"
                            + " , \ntextDayNo is visible gone \nat col no: "+ i
                            + "\nday of the week (dow) : "+ dayOfWeek);
                            dayOfWeek = ddWeek.incrementDayOfWeek();
                            Timber.d(" displayCustomerOrders -> for loop through 7 days"
                                    + " , \ntextDayNo is visible gone \nat column no: "+ i
                                    + "\nday of the week (dow) was incremented : " + dayOfWeek);
                        } else {
                            // 2. Cell is editable.
                            //    If before current date with daily processing, it is not focusable.
                            if (dailyProcessing && i < curDateCol) {
                                // With daily processing, days before the delivery-day column are
                                // made unfocusable and given TYPE_NULL input so no keyboard opens
                                // for them.
                                quantityEditTxt.setFocusable(false);
                                quantityEditTxt.setInputType(InputType.TYPE_NULL);
                            } else {
                                quantityEditTxt.setFocusable(true);
                            }

                            // set text with the quantity in the cell
                            Timber.d(" displayCustomerOrders -> for loop through 7 days , "
                            + "\ndailyProcessing is: "+ dailyProcessing
                                    + " \ncurDateCol:  " + curDateCol
                            );
                            // A cell whose text matches the holiday string keeps that text; note
                            // that String.matches treats the resource text as a regular
                            // expression.
                            if (!quantityEditTxt.getText().toString().matches(getString(R.string.holiday))) {
                                // A null quantity for this day leaves the cell with whatever the
                                // inflated layout and initialiseProductRow put there.
                                if (!(currentOrder.getQuantity(dayOfWeek) == null)) {
                                    // Get precision for current product,
                                    // if no precision then set the precision to 0 decimals
                                    final Object precisionInColumn
                                            = Product.getProductInformation(prdIdent, 2);
                                    // Precision comes from Product.getProductInformation(prdIdent,
                                    // 2) and is used only when it is an Integer; anything else
                                    // means zero decimals.
                                    int iPrecision = 0;
                                    if (precisionInColumn != null && precisionInColumn instanceof Integer) {
                                        iPrecision = (int) precisionInColumn;
                                    }
                                    String strQty = "";
                                    // A positive precision formats the quantity's double through
                                    // NumberHelper.formatNumberStringResult; with zero precision
                                    // intValue is shown, so 3.0 becomes "3" and 2.7 becomes "2".
                                    if (iPrecision > 0) {
                                        strQty = NumberHelper.formatNumberStringResult(true,
                                                iPrecision, Double.toString(currentOrder.getQuantity(dayOfWeek).doubleValue()));
                                    } else {
                                        strQty = String.valueOf(currentOrder.getQuantity(dayOfWeek).intValue());
                                    }
                                    quantityEditTxt.setText(strQty);
                                }
                            }

                            // Skip to the next day in the table.
                            dayOfWeek = ddWeek.incrementDayOfWeek();
                            Timber.d(" displayCustomerOrders -> for loop through 7 days"
                                    + " , \nday of the week (dow) was incremented : " + dayOfWeek);

                            // set the textDayNo enabled to false
                            quantityEditTxt.setEnabled(false);
                            // Set the text color to gray
                            int textColor = Color.LTGRAY;
                            // Every visible cell ends disabled and light grey, even the focusable
                            // ones, which is what makes the whole table read-only.
                            quantityEditTxt.setTextColor(textColor);
                            Timber.d(" displayCustomerOrders -> for loop through 7 days"
                                    + " , \ntextDayNo was set enabled false and with grey text color : "
                            );
                        } // else == GONE
                    } // for day of the week, 7 items

                    // add product name row
                    if (rowPrdName != null) {
                        // The name row goes in before its quantity row so each product name sits
                        // directly above its quantities.
                        orderTable.addView(rowPrdName);
                    }

                    // Add the customer row to the table.
                    orderTable.addView(rowOrder);

                    // request focus on first row and current day
                    if (j == 0) {
                        // Focus is requested only on the first order row, at the delivery-day
                        // column, which the calculation above keeps between 2 and 8.
                        rowOrder.getChildAt(curDateCol).requestFocus();
                        Timber.d(" displayCustomerOrders -> after for loop through 7 days"
                                + " , \nrequest focus for the current day on the first row"
                                + ", \nj: " + j + " curDateCol: " + curDateCol);
                    }

                    j++;
                    Timber.d(" displayCustomerOrders -> after for loop through 7 days"
                            + " , \nincrement j and get nex item in the array list: " + j
                    );
                } // while loop over customerOrders
            } // if we have some parameters
        } // if past order

        try{
            // find the times takes to execute the method
            endTimeInMilliSeconds = System.currentTimeMillis();
            differenceInSeconds = (endTimeInMilliSeconds - startTimeInMilliseconds) * 0.001d;
            String strMessage = differenceInSeconds + "";
            Timber.d("displayCustomerOrders-> end time to execute the method takes: " + strMessage + " seconds");
        } catch (Exception e) {
            Timber.e("displayCustomerOrders-> end time to execute the method, Exception:\n %s", e.getLocalizedMessage());
        }
    }

    /**
     * Replaces the parent's method with one that only logs its own run time, so on this screen no
     * cell values are ever read back into orders.
     */
    @Override
    protected void updateOrderFromUI() {
        // Nothing is updated from the table for past orders.
        long startTimeInMilliseconds = 0;
        long endTimeInMilliSeconds;
        double differenceInSeconds;
        Timber.d("updateOrderFromUI");
        try{
            startTimeInMilliseconds = System.currentTimeMillis();
        } catch (Exception e) {
            Timber.e("updateOrderFromUI-> start time to execute the method, Exception:\n %s", e.getLocalizedMessage());
        }

        try{
            // find the times takes to execute the method
            endTimeInMilliSeconds = System.currentTimeMillis();
            differenceInSeconds = (endTimeInMilliSeconds - startTimeInMilliseconds) * 0.001d;
            String strMessage = differenceInSeconds + "";
            Timber.d("updateOrderFromUI-> end time to execute the method takes: " + strMessage + " seconds");
        } catch (Exception e) {
            Timber.e("updateOrderFromUI-> end time to execute the method, Exception:\n %s", e.getLocalizedMessage());
        }
    }

    /**
     * Builds the weekly-order SQL with WeeklyOrder.getCustomerWeeklyOrdersQuery, runs it with
     * findWithQuery, and copies the results into a new ArrayList. It returns null, never an empty
     * list, when either argument is null or empty, the query string is empty, no rows come back,
     * or any exception is thrown, and callers treat null as nothing to show.
     */
    private ArrayList<WeeklyOrder> findCustomerOrders(String sOutletUrn, String sStartDate) {
        Timber.d(" findCustomerOrders ");
        // This local shadows the field of the same name; the caller assigns the returned list to
        // the field.
        ArrayList<WeeklyOrder> customerOrders = null;

        if(sOutletUrn != null && !sOutletUrn.isEmpty()
                && sStartDate != null && !sStartDate.isEmpty()) {
            try {
                String sqlString = WeeklyOrder.getCustomerWeeklyOrdersQuery(sOutletUrn, sStartDate);

                if (sqlString != null && !sqlString.isEmpty()) {
                    List<WeeklyOrder> lstWeeklyOrders = WeeklyOrder.findWithQuery(WeeklyOrder.class, sqlString);

                    if (lstWeeklyOrders != null && !lstWeeklyOrders.isEmpty()) {
                        customerOrders = new ArrayList<>();
                        customerOrders.addAll(lstWeeklyOrders);
                    }
                }
            } catch (Exception e) {
                // The failure is only logged, and the method goes on to return null, exactly as
                // when no orders exist.
                Timber.e(" findCustomerOrders -> store weekly order list Exception: \n" + e.getLocalizedMessage());
            }
        }
        return customerOrders;
    }

}
