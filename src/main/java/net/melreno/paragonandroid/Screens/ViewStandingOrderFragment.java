/*
 * Shows a customer's standing orders as an editable grid of per-day quantities and writes changes
 * back when the fragment pauses. The mode (a string resource id) and a reference date come from
 * arguments. Orders are loaded sorted by product and day, and a table is built with a header row
 * plus a name row and a quantity row per product; the seven day cells of each quantity row sit in
 * columns 2 to 8, starting at the week's first day. Non-delivery days are hidden and, outside
 * standing-order mode, holiday dates are locked. On pause each visible cell is compared with the
 * StandingOrder tagged to it; changed quantities are saved, mirrored to the repository and
 * recorded as transactions, after which the list is reloaded. Stop/restart records covering the
 * reference date are listed under the grid.
 */
package net.melreno.paragonandroid.Screens;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.melreno.paragonandroid.Helpers.DairyWeek;
import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.NumberFilterInteger;
import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Helpers.StringHelper;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Interfaces.OnAlertDialogFragmentListener;
import net.melreno.paragonandroid.Models.Customer;
import net.melreno.paragonandroid.Models.HHTransaction;
import net.melreno.paragonandroid.Models.Price;
import net.melreno.paragonandroid.Models.Product;
import net.melreno.paragonandroid.Models.StandingOrder;
import net.melreno.paragonandroid.Models.StopRestart;
import net.melreno.paragonandroid.Models.SystemParameter;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.constants.ConstantCustomer;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.HHTransactionBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.HHTransactionBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.StandingOrderBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.StandingOrderBridgeKt;

import timber.log.Timber;

/**
 * Also acts as the alert dialog listener, so dialog results arrive through sendInput; the grid and
 * the week cursor depend on urn, weekEndDate, deliveryDays and customer being set before the
 * lifecycle methods below run.
 */
public class ViewStandingOrderFragment extends CustomerDetailFragment implements OnAlertDialogFragmentListener {

    private static final String TAG = "ViewStandingOrderFragment";

    protected static final String lineSeparator = System.getProperty("line.separator");

    /**
     * Reference date for the screen: read from the CURDATE argument on first creation or restored
     * from saved state, then used for the forward-order check, the holiday status lookup and the
     * date stamped on each recorded transaction.
     */
    protected Date curDate;
    /**
     * Mode selector holding a string resource id (standing_order, this_week, past_order,
     * forward_order or esop_order); it is compared by value throughout to decide whether orders
     * load, whether a grid is built and which cells stay editable.
     */
    protected int type;
    /**
     * Week cursor created in initialiseHeaderRow. Its first day of week fixes the day-to-column
     * mapping, and its current day is stepped once per column, so each row builder resets it with
     * setCurrentDayOfWeek before walking columns 2 to 8.
     */
    protected DairyWeek ddWeek;
    /**
     * Value of the WEEK TYPE system parameter, or 2 when that parameter has no row; it is handed
     * to the DairyWeek constructor and carried across recreation under the WKTYPE key.
     */
    protected Integer weekType;

    /**
     * Read only in esop_order mode: when it matches the make_delivery or take_orders text, product
     * rows switch layout, with the title shown inside the quantity row, the name row text hidden
     * and the day hints cleared.
     */
    protected String buttonNameToBeUsed;

    /**
     * Orders for this customer sorted by product then day, or null when this mode loads none.
     * Quantity cells hold references to these same objects through the std_order tag, so edits
     * made in updateOrderFromUI change the list elements directly.
     */
    private ArrayList<StandingOrder> customerOrders;

    public ViewStandingOrderFragment() {
    }

    /**
     * Stamped in onAttach and read in onStart, so the logged figure covers everything from attach
     * through start, not a single method.
     */
    private long lngStartTimeBuildingViewInMillis = 0;

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onAttach(@NonNull Context context) {
        Timber.d("onAttach");
        try {
            lngStartTimeBuildingViewInMillis = System.currentTimeMillis();
            Timber.d("onAttach-> start time to build the View for Fragment");
        } catch (Exception e) {
            Timber.e("onAttach-> start time to building the View" +
                    " for Fragment, Exception:\n %s", e.getLocalizedMessage());
        }

        // Second timer for the superclass attach call alone, kept apart from the whole-build timer
        // above.
        long executionStartTime = 0;
        try {
            executionStartTime = System.currentTimeMillis();
        } catch (Exception e) {
            Timber.e("onAttach-> start time to execute the method, Exception:\n %s", e.getLocalizedMessage());
        }

        super.onAttach(context);

        try {
            long duration = (System.currentTimeMillis() - executionStartTime);
            // Milliseconds times 0.001 gives seconds, so an elapsed 1500 ms is logged as 1.5.
            String durationSeconds = "" + duration * 0.001; // convert to seconds
            Timber.d("onAttach-> end time to execute the method takes: " + durationSeconds + " seconds");
        } catch (Exception e) {
            Timber.e("onAttach-> end time to execute the method, Exception:\n %s", e.getLocalizedMessage());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        long executionStartTime = 0;
        try {
            executionStartTime = System.currentTimeMillis();
        } catch (Exception e) {
            Timber.e("onCreate-> start time to execute the method, Exception:\n %s", e.getLocalizedMessage());
        }

        super.onCreate(savedInstanceState);
        Timber.d("onCreate ");

        // Keeps this instance and its fields, including the loaded list, across configuration
        // changes; this is why arguments are read only when there is no saved state.
        setRetainInstance(true);

        // On first creation type and curDate come from the arguments bundle, which must be present
        // here; on recreation they keep their retained values and may be overwritten later in
        // onActivityCreated from saved state.
        if (savedInstanceState == null) {
            if (getArguments().containsKey("TYPE")) {
                type = getArguments().getInt("TYPE");
            }
            if (getArguments().containsKey("CURDATE")) {
                curDate = (Date) getArguments().getSerializable("CURDATE");
            }
        }

        // Logs which mode was requested; none of the cases changes any state.
        switch (type) {
            case R.string.standing_order:
                Timber.d("onActivityCreated type standing order");
                break;
            case R.string.this_week:
                Timber.d("onActivityCreated type this week");
                break;
            case R.string.past_order:
                Timber.d("onActivityCreated type past order");
                break;
            case R.string.forward_order:
                Timber.d("onActivityCreated type forward order");
                break;
            case R.string.esop_order:
                Timber.d("onActivityCreated type esop order");
                break;
            default:
                break;
        }

        // Orders are loaded up front only for standing orders, or for forward orders when
        // weekEndDate lies after curDate; every other mode leaves customerOrders null, so
        // displayCustomerOrders and updateOrderFromUI do nothing for them.
        if ((type == R.string.standing_order) ||
                ((type == R.string.forward_order) && (weekEndDate.after(curDate)))) {
            customerOrders = findCustomerOrders(urn);
        }

        // Looks up the WEEK TYPE parameter by name; with no row weekType falls back to 2,
        // otherwise the stored text must parse as an integer or Integer.valueOf throws
        // NumberFormatException.
        String query = "Name = ?";
        String[] args = new String[]{"WEEK TYPE"};
        List<SystemParameter> sysParams = SystemParameter.find(SystemParameter.class, query, args);
        if (sysParams.isEmpty()) {
            weekType = 2;
        } else {
            weekType = Integer.valueOf(sysParams.get(0).getValue());
        }

        try {
            long duration = (System.currentTimeMillis() - executionStartTime);
            String durationSeconds = "" + duration * 0.001; // convert to seconds
            Timber.d("onCreate-> end time to execute the method takes: " + durationSeconds + " seconds");
        } catch (Exception e) {
            Timber.e("onCreate-> end time to execute the method, Exception:\n %s", e.getLocalizedMessage());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        long executionStartTime = 0;
        try {
            executionStartTime = System.currentTimeMillis();
        } catch (Exception e) {
            Timber.e("onViewCreated-> start time to execute the method, Exception:\n %s", e.getLocalizedMessage());
        }

        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated-> type %s", type);

        // Standing-order mode only: the activity title is set, the view-order toggle starts
        // unchecked and the activity's fragment nav bar is hidden.
        if (type == R.string.standing_order) {
            TextView textView = requireActivity().findViewById(R.id.title);
            if (textView != null) {
                textView.setText(getString(R.string.standing_order));
            }
            ToggleButton text_view_customer_order_button = view.findViewById(R.id.view_customer_order);
            text_view_customer_order_button.setChecked(false); // default it is not checked, make it always starting like that

            ViewGroup frag_order_nav_bar = getActivity().findViewById(R.id.frag_navbar);
            frag_order_nav_bar.setVisibility(View.GONE);
        }

        try {
            long duration = (System.currentTimeMillis() - executionStartTime);
            String durationSeconds = "" + duration * 0.001; // convert to seconds
            Timber.d("onViewCreated-> end time to execute the method takes: " + durationSeconds + " seconds");
        } catch (Exception e) {
            Timber.e("onViewCreated-> end time to execute the method, Exception:\n %s", e.getLocalizedMessage());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        long executionStartTime = 0;
        try {
            executionStartTime = System.currentTimeMillis();
        } catch (Exception e) {
            Timber.e("onActivityCreated-> start time to execute the method, Exception:\n %s", e.getLocalizedMessage());
        }

        super.onActivityCreated(savedInstanceState);
        Timber.d("onActivityCreated() StandingOrder %s", type);

        // Saved state overrides what onCreate set; the keys match those written in
        // onSaveInstanceState, and STD_ORDRS can come back as null when no list was loaded.
        if (savedInstanceState != null) {
            weekType = savedInstanceState.getInt("WKTYPE");
            type = savedInstanceState.getInt("TYPE");
            curDate = (Date) savedInstanceState.getSerializable("CURDATE");

            //noinspection unchecked
            customerOrders = (ArrayList<StandingOrder>) savedInstanceState.getSerializable("STD_ORDRS");
            if (customerOrders != null) {
                Timber.d(" customer orders restored size " + customerOrders.size());
            }
        }

        // This-week and past-order modes build no grid and show no holiday status.
        if ((type != R.string.standing_order) &&
                (type != R.string.forward_order) &&
                (type != R.string.esop_order)) {
            return;
        }

        // Must run before displayCustomerOrders: it creates ddWeek, whose first day of week and
        // day cursor displayCustomerOrders and initialiseProductRow both rely on.
        initialiseHeaderRow();

        // Display customers Standing Orders, if any
        displayCustomerOrders();

        // Let the fragment wrap its content
        View frameView = getView().findViewById(R.id.fragment_order_detail);
        // The frame's height is switched to WRAP_CONTENT after the rows are added, so it sizes to
        // the built table.
        ViewGroup.LayoutParams frameParms = frameView.getLayoutParams();
        frameParms.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        frameView.setLayoutParams(frameParms);

        // Holiday Status for current week
        displayHolidayStatus();

        try {
            long duration = (System.currentTimeMillis() - executionStartTime);
            String durationSeconds = "" + duration * 0.001; // convert to seconds
            Timber.d("onActivityCreated-> end time to execute the method takes: " + durationSeconds + " seconds");
        } catch (Exception e) {
            Timber.e("onActivityCreated-> end time to execute the method, Exception:\n %s", e.getLocalizedMessage());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Timber.d("onStart");

        try {
            // Elapsed time since onAttach stamped the build timer, covering attach, create, view
            // creation and start together.
            long duration = (System.currentTimeMillis() - lngStartTimeBuildingViewInMillis);
            String durationSeconds = "" + duration * 0.001; // convert to seconds
            Timber.d("onStart-> end time to build the View for Fragment takes: " + durationSeconds + " seconds");
        } catch (Exception e) {
            Timber.e("onStart-> end time to building the View for Fragment, Exception:\n %s", e.getLocalizedMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d(" onPause  isFinishing " + getActivity().isFinishing());

        // Update quantity variables from UI
        updateOrderFromUI();

        // The reload runs after the cells were written back, so any StandingOrder rows created by
        // updateOrderFromUI are in the list the next time the grid is built; when the activity is
        // finishing the list is left as it is.
        if (!getActivity().isFinishing()) {
            if ((type == R.string.standing_order) ||
                    ((type == R.string.forward_order) && (weekEndDate.after(curDate)))) {
                customerOrders = findCustomerOrders(urn);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.d("onDestroy");
    }

    @Override
    public void onStop() {
        super.onStop();
        Timber.d("onStop");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Timber.d("onCreateView");
        // Inflates the grid layout without attaching it, leaving attachment to the container; the
        // view returned by the superclass call is not used.
        return inflater
                .inflate(R.layout.fragment_order_detail, container, false);
    }

    // Display customer orders
    protected void displayCustomerOrders() {
        // Walks customerOrders once, opening a new name row and quantity row whenever the product
        // id changes, then writes each order's quantity into its day column. It relies on the list
        // being sorted by product id so that all of a product's days arrive together.
        Timber.d(" displayCustomerOrders ");
        StandingOrder std_order = null;
        // prevProkey starts at 0, so the first order opens a new product pair unless its product
        // id is itself 0.
        Integer prevProkey = 0;
        Integer newProkey;
        int itemExpectedDecimalPlaces;

        long executionStartTime = 0;
        try {
            executionStartTime = System.currentTimeMillis();
        } catch (Exception e) {
            Timber.e("displayCustomerOrders-> start time to execute the method, Exception:\n %s", e.getLocalizedMessage());
        }

        // With no orders nothing is added and the table keeps only its header row.
        if ((customerOrders != null) && (!customerOrders.isEmpty())) {
            // Loop through each order and assign to UI
            int dow;
            Integer fow = ddWeek.getFirstDayOfWeek();

            // Table Layout to add rows
            TableLayout tl = requireView().findViewById(R.id.order_table);

            // trProduct and row hold the pair for the current product; they are added to the table
            // only when the next product starts or after the loop, which keeps each product's name
            // row directly above its quantity row.
            TableRow trProduct = null; // variable to save product name row
            TableRow row = null;
            int length = customerOrders.size();
            // Rows are inflated with the table as parent for layout params but not attached;
            // attaching is left to tl.addView.
            LayoutInflater inflater = LayoutInflater.from(getContext());
            Timber.d("displayCustomerOrders length%s", length);
            for (int j = 0; j < length; j++) {
                std_order = customerOrders.get(j);
                Timber.d("j " + j + " standing order " + std_order.toString());
                // A new product id first flushes the previous pair into the table, then inflates a
                // fresh pair for this product.
                if (!prevProkey.equals(std_order.getProductId())) {
                    // Previous product had been printed save row
                    if (row != null) {
                        tl.addView(trProduct);
                        tl.addView(row);
                    }

                    trProduct = (TableRow) inflater.inflate(R.layout.fragment_order_row_product_name,
                            tl, false);

                    Timber.d(" displayCustomerOrders-> while loop through array list, row product name: " + trProduct.toString()
                            + " \nrow product name count children: " + trProduct.getChildCount());
                    row = (TableRow) inflater.inflate(R.layout.fragment_order_row,
                            tl, false);

                    newProkey = std_order.getProductId();

                    String query = "Ident = ?";
                    String[] args = new String[]{newProkey.toString()};
                    // The rows are filled only when the product exists. With a count of 0 the
                    // quantity row gets no R.id.product tag, which is how updateOrderFromUI later
                    // knows to skip it.
                    long count = Product.count(Product.class, query, args);
                    Timber.d(" displayCustomerOrders -> while loop, count Product with pid: "
                            + newProkey.toString() + " count:" + count);
                    if (count > 0) {
                        // Display product information
                        initialiseProductRow(row, newProkey, trProduct);
                        Timber.d(" displayCustomerOrders -> while loop, initialise product row ");
                    }
                    // Save new key
                    prevProkey = newProkey;
                }
                // Display order for particular day of the week
                Integer dd_week = std_order.getDayOfWeek();
                // An order with no day, or day 0, is moved to the first day of the week with
                // quantity 0; this changes the list element itself, not a copy.
                if ((dd_week == null) || (dd_week == 0)) {
                    dd_week = ddWeek.getFirstDayOfWeek();
                    std_order.setDayOfWeek(dd_week);
                    std_order.setQuantity(0.0);
                }
                // Valid days are 1 to 7. A value outside that range stops the loop for all
                // remaining orders, but the rows built so far are still added below.
                if ((dd_week < 1) || (dd_week > 7)) {
                    Timber.e("displayCustomerOrders dow out of bounds %s", dd_week);
                    break;
                }
                // Outside standing-order mode an order falling on a holiday date is not written,
                // so that cell keeps the holiday text placed there by initialiseProductRow.
                if ((type != R.string.standing_order) &&
                        (isHoliday(urn, DateHelper.sdf__yyyy_MM_dd.format(getDate(dd_week))))) {
                    continue;
                }

                dow = dd_week;
                // Maps the weekday into columns 2 to 8 counted from the first day of week. With
                // fow 2: dow 2 gives column 2, dow 7 gives 7, and dow 1 wraps to 1 - 2 + 9 = 8.
                int col = (dow >= fow) ? ((dow - fow) + 2)
                        : ((dow - fow) + 9);
                Timber.d("displayCustomerOrders dow=" + dd_week + " fow=" + fow + " col=" + col);

                // Display quantity for particular day
                TextInputLayout textDayNoInputLayout = (TextInputLayout) row.getChildAt(col);
                EditText txt_qty = textDayNoInputLayout.getEditText();

                // Decimal places default to 0 and are replaced only when the product lookup
                // returns an Integer.
                itemExpectedDecimalPlaces = 0; // reset the value
                // set decimal places for standing order
                Object decimalPlacesObject = Product.getProductInformation(prevProkey, 2);
                if (decimalPlacesObject != null) {
                    if (decimalPlacesObject instanceof Integer) {
                        itemExpectedDecimalPlaces = (Integer) decimalPlacesObject;
                    }
                }
                String strQuantity;
                // Products with decimals are formatted to that many places; whole-number products
                // show the truncated integer part, so a stored 2.7 displays as 2.
                if (itemExpectedDecimalPlaces > 0) {
                    strQuantity = NumberHelper.formatNumberStringResult(true, itemExpectedDecimalPlaces,
                            Double.toString(std_order.getQuantity())); // for standing order
                } else {
                    strQuantity = String.valueOf(std_order.getQuantity().intValue()); // for standing order
                }
                txt_qty.setText(strQuantity);
                // The cell carries its order object so that updateOrderFromUI changes that order
                // instead of creating a new one for the same product and day.
                txt_qty.setTag(R.id.std_order, std_order);

                Timber.d("displayCustomerOrders product j" + j +
                        " std_order " + txt_qty.getTag(R.id.std_order).toString());

                // Check the customer has been set as mortons online, or business app online for remote ordering
                // or pay as you go
                if (Customer.isMortonsOnline(urn) || Customer.isCreamlineCustomerOnline(urn)
                        || Customer.isCustomerPayAsYouGo(urn, getString(R.string.pay_as_you_go_number_true))) {
                    // Disable the number for editing
                    txt_qty.setEnabled(false);
                    txt_qty.setFocusable(false);
                    Timber.d("displayCustomerOrders - is pay as you go  Disable the number for editing");
                }
            }

            // Add last row
            if (trProduct != null) {
                // Flushes the last product's pair, which no later product id is left to trigger
                // inside the loop.
                tl.addView(trProduct);
            }
            if (row != null) {
                tl.addView(row);
            }
        }

        try {
            long duration = (System.currentTimeMillis() - executionStartTime);
            String durationSeconds = "" + duration * 0.001; // convert to seconds
            Timber.d("displayCustomerOrders-> end time to execute the method takes: " + durationSeconds + " seconds");
        } catch (Exception e) {
            Timber.e("displayCustomerOrders-> end time to execute the method, Exception:\n %s", e.getLocalizedMessage());
        }
    }

    // Update order from User Interface
    protected void updateOrderFromUI() {

        // Writes every visible quantity cell back to its StandingOrder. Unchanged values are
        // skipped; changed ones are saved locally, mirrored to the repository and recorded with
        // insertTransaction; a non-zero value in a cell with no order creates and tags a new
        // StandingOrder.
        Timber.d(" updateOrderFromUI ");
        long executionStartTime = 0;
        try {
            executionStartTime = System.currentTimeMillis();
        } catch (Exception e) {
            Timber.e("updateOrderFromUI-> start time to execute the method, Exception:\n %s", e.getLocalizedMessage());
        }

        // Runs only when orders were loaded; with a null or empty list the grid is not read at
        // all.
        if ((customerOrders != null) && (!customerOrders.isEmpty())) {

            // Variable to save prev qty value
            Double dblPrevQty;

            // Table Layout with order information
            TableLayout tl = getView().findViewById(R.id.order_table);
            Timber.d(" updateOrderFromUI -> table: %s", tl.toString());

            Timber.d("updateOrderFromUI-> \nnumber of rows: " + tl.getChildCount() + " customer orders: " + customerOrders.size());
            int childCount = 0;
            try {
                childCount = tl.getChildCount();
                Timber.d("updateOrderFromUI-> count table children");
            } catch (Exception e) {
                Timber.e("updateOrderFromUI-> count table children, Exception:\n %s", e.getLocalizedMessage());
            }

            int countChildRowProductOrder = 0;
            try {
                // Header plus two products gives 5 children and (5 - 1) / 2 = 2 products; a header
                // alone gives 0.
                countChildRowProductOrder = (tl.getChildCount() - 1) / 2;
                Timber.d("updateOrderFromUI-> count table child row order");
            } catch (Exception e) {
                Timber.e("updateOrderFromUI-> count table child row order, Exception:\n %s", e.getLocalizedMessage());
            }

            // After the header row, each product has a name row followed by a quantity row
            if (countChildRowProductOrder <= 0) {
                // With no product rows left the list is dropped, so onSaveInstanceState and later
                // calls see null.
                customerOrders = null;
                Timber.d("updateOrderFromUI-> product been deleted, \ncount table children: " + childCount
                        + "\ncount table row order children: " + countChildRowProductOrder);
                return;
            }

            // Variables to be used during looping
            int dow;
            Integer intProductId = 0;
            TableRow trProduct = null;
            TableRow trTableTable;

            // Get the first day of the week for client
            Integer fow = ddWeek.getFirstDayOfWeek();

            // Get customer for getting price
            Customer cust = Customer.getCustomerFromUrn(customer.getURN());

            try {
                SystemParameterHelper.isItSessionEsop(); // check if it is ESOP
            } catch (Exception e) {
                Timber.e("updateOrderFromUI-> get is it for esop, Exception:\n %s", e.getLocalizedMessage());
            }

            // Get the current delivery date
            try {
                SystemParameterHelper.getSystemParameterCurrentDeliveryDateFormatted(); // yyyy-MM-dd
            } catch (Exception e) {
                Timber.e("updateOrderFromUI-> format current delivery date to yyyy-MM-dd, Exception:\n %s", e.getLocalizedMessage());
            }

            // Get the current week ending date
            String systemParameterWeekEndingDateFormatted = null;
            try {
                systemParameterWeekEndingDateFormatted = SystemParameterHelper.getSystemParameterWeekEndingDateFormatted(); // yyyy-MM-dd
            } catch (Exception e) {
                Timber.e("updateOrderFromUI-> format end week date to yyyy-MM-dd, Exception:\n %s", e.getLocalizedMessage());
            }

            StandingOrder std_order;
            int itemExpectedDecimalPlaces;
            Double dblStandingOrderQuantity;
            // Rows are read in pairs, name row at i - 1 and quantity row at i: with 5 children, i
            // takes 2 and 4, covering children 1 to 4.
            for (int i = 2; i <= childCount; i = i + 2) {
                // Set a reference row with product information
                trProduct = (TableRow) tl.getChildAt(i - 1);

                // Set a reference row with quantity information
                trTableTable = (TableRow) tl.getChildAt(i);
                Timber.d("updateOrderFromUI-> test");

                // Get the product id
                Product productID = (Product) trTableTable.getTag(R.id.product);
                // A quantity row without a Product tag is one whose product was not found when the
                // grid was built; it holds nothing to save.
                if (productID == null) {
                    continue;
                }
                intProductId = productID.getIdent();

                // Get the product name
                String product_description = (String) trProduct.getTag();

                // map individual quantities to DayOfWeek object
                itemExpectedDecimalPlaces = 0; // reset the value

                // Same decimal-places lookup that initialiseProductRow used when it set the cell's
                // input type and watcher, so parsing here matches what the cell allows.
                itemExpectedDecimalPlaces = getProductDecimalPlaces(String.valueOf(intProductId));

                // Walks all seven weekdays and finds each one's column with the same mapping as
                // displayCustomerOrders, so every cell is read against the day it was written for.
                for (int rowdow = 1; rowdow <= 7; rowdow++) {
                    // Set column index for dow
                    dow = rowdow;
                    int col = (dow >= fow) ? ((dow - fow) + 2)
                            : ((dow - fow) + 9);
                    Timber.d("updateOrderFromUI dow=" + dow + " fow=" + fow + " col=" + col);

                    // getting hold edit text views
                    TextInputLayout textDayNoInputLayout = (TextInputLayout) trTableTable.getChildAt(col);
                    EditText txt_qty = textDayNoInputLayout.getEditText();

                    // GONE cells are non-delivery days hidden by initialiseProductRow and hold
                    // nothing to save.
                    if (txt_qty.getVisibility() == View.GONE) {
                        Timber.d(" updateOrderFromUI -> second for loop, \ntextDayNo view is gone - non delivery day  ");
                        continue;
                    }

                    String strTxtQty = txt_qty.getText().toString();
                    // Blank text is treated as 0.
                    if (NumberHelper.isObjectNull(strTxtQty)) {
                        strTxtQty = "0";
                        Timber.d(" updateOrderFromUI -> second for loop, txt_qty is null - set to 0, ");
                    }
                    Timber.d(" updateOrderFromUI -> for loop second, txt_qty: %s", strTxtQty);

                    // A lone sign or dot is what a user may leave mid-typing; Double.valueOf would
                    // throw on it, so it is read as 0.
                    if ((strTxtQty.length() == 1) && strTxtQty.equalsIgnoreCase("-") ||
                            (strTxtQty.length() == 1) && strTxtQty.equalsIgnoreCase("+") ||
                            (strTxtQty.length() == 1) && strTxtQty.equalsIgnoreCase(".")) {
                        strTxtQty = "0";
                        Timber.d("updateOrderFromUI -> for loop second, input is only - or + sign or dot .");
                    }

                    // Empty or holiday cells keep the quantity 0
                    String strFormattedQty = "0";
                    // A holiday cell shows the holiday string and keeps the default 0; any other
                    // text must parse as a double below.
                    if ((!strTxtQty.matches("")) &&
                            (!strTxtQty.matches(getString(R.string.holiday)))) {

                        // Validate for this product quantity
                        Double dblQuantityValue = Double.valueOf(strTxtQty);
                        Timber.d(" updateOrderFromUI -> qty from UI to double: %s", dblQuantityValue);

                        // Normalises the value to the product's decimal places so the saved figure
                        // and the comparisons below share one form; a null result leaves the
                        // quantity at 0.
                        String strFormatted = NumberHelper.formatNumberStringResult(true, itemExpectedDecimalPlaces,
                                Double.toString(dblQuantityValue)); // for standing order
                        if (NumberHelper.isObjectNull(strFormatted)) {
                            Timber.d(" updateOrderFromUI -> second for loop, strFormattedQty is null - set to 0, ");
                        } else {
                            strFormattedQty = strFormatted;
                        }
                        Timber.d(" updateOrderFromUI -> qty from UI with expecting decimal places: %s", strFormattedQty);
                    }

                    // Get quantity from standing order
                    // try to get the tag object
                    std_order = (StandingOrder) txt_qty.getTag(R.id.std_order);
                    if (std_order != null) {
                        Timber.d("updateOrderFromUI -> std order is not null, \ndailyProcessing " + dailyProcessing
                                + " \nstd_order " + std_order.toString() + " \nDate "
                                + DateHelper.sdf__yyyy_MM_dd.format(getDate(std_order.getDayOfWeek())));
                    }

                    // No order exists for this cell yet; only a non-zero value creates one, so
                    // days left blank add no rows.
                    if (std_order == null) {
                        Timber.d("updateOrderFromUI -> std order is null ");
                        dblPrevQty = 0.0;
                        // Typing 3 in an empty cell gives 3 (or 3.00 for two places), which is not
                        // equal to 0.0, so a new order for this product and day is created.
                        if (!Double.valueOf(strFormattedQty).equals(dblPrevQty)) {
                            Timber.d(" updateOrderFromUI -> std order is null,  qty from UI, quantity changed, before check the product price 1 ");
                            String strOutputWeekEndingDatesqlLite = StringHelper.formatDateToString(DateHelper.sdf__yyyy_MM_dd, weekEndDate);

                            Double customerItemPrice = Price.getCustomerProductPrice(cust.getURN(), cust.getPriceSchemeId(),
                                    intProductId,
                                    strOutputWeekEndingDatesqlLite,
                                    cust.getCustomerTypeId());
                            if (NumberHelper.isObjectNull(customerItemPrice)) {
                                customerItemPrice = 0.0;
                                Timber.d(" updateOrderFromUI -> second for loop, standing order is null, customerItemPrice is null - set to 0.0, ");
                            }
                            Timber.d(" updateOrderFromUI -> std order is null,  qty from UI, quantity changed, product price exist: " + customerItemPrice);
                            // When quantity changes then save order
                            std_order = new StandingOrder(urn, intProductId, dow, Double.valueOf(strFormattedQty));

                            // Saving and re-tagging the cell means a second pass before the list
                            // reloads updates this new order instead of inserting another one.
                            std_order.save(); // for standing order
                            Timber.d("updateOrderFromUI -> std order is null, save std_order: %s", std_order.toString());
                            txt_qty.setTag(R.id.std_order, std_order);

                            // mirror to the repository
                            StandingOrderBridge standingOrderBridge = new StandingOrderBridge();
                            // The repository copy receives the same urn, product, day and quantity
                            // as the local row.
                            StandingOrderBridgeKt.insertNewStandingOrderTableDataFourInputs(urn, intProductId, dow,
                                    Double.valueOf(strFormattedQty), 1);

                            // Record transaction associated with order
                            std_order.insertTransaction(null, strFormattedQty,
                                    DateHelper.sdf__yyyy_MM_dd.format(curDate));// for standing order
                            Timber.d("updateOrderFromUI -> std order is null, insert std_order transaction: %s", std_order.toString());
                        }
                    } else {
                        Timber.d("updateOrderFromUI -> std order is not null ");
                        // Previous quantity used both for the change test and for the transaction;
                        // a null stored quantity counts as 0.0. The test is numeric, so typing 2
                        // against a stored 2.0 counts as unchanged.
                        dblPrevQty = std_order.getQuantity();
                        if (NumberHelper.isObjectNull(dblPrevQty)) {
                            dblPrevQty = 0.0;
                            Timber.d(" updateOrderFromUI -> second for loop, standing order is not null, prev_qty is null - set to 0.0, ");
                        }
                        Timber.d(" updateOrderFromUI -> std order is not null,  qty from UI, quantity changed, product price exist: " + dblPrevQty);
                        // The order's own day of week also becomes the loop position
                        if (std_order.getDayOfWeek() != null)
                            dow = rowdow = std_order.getDayOfWeek();
                        // Check whether quantity has change
                        if (!Double.valueOf(strFormattedQty).equals(dblPrevQty)) {
                            Timber.d(" updateOrderFromUI -> std order is null,  qty from UI, quantity changed, before check the product price 2 ");
                            String strOutputWeekEndingDatesqlLite = StringHelper.formatDateToString(DateHelper.sdf__yyyy_MM_dd, weekEndDate);

                            Double customerItemPrice = Price.getCustomerProductPrice(cust.getURN(), cust.getPriceSchemeId(),
                                    intProductId,
                                    strOutputWeekEndingDatesqlLite,
                                    cust.getCustomerTypeId());
                            if (NumberHelper.isObjectNull(customerItemPrice)) {
                                customerItemPrice = 0.0;
                                Timber.d(" updateOrderFromUI -> second for loop, standing order is not null, customerItemPrice is null - set to 0.0, ");
                            }
                            Timber.d(" updateOrderFromUI -> std order is not null,  qty from UI, quantity changed, product price exist: " + customerItemPrice);
                            // When quantity changes then save order
                            std_order.setQuantity(Double.valueOf(strFormattedQty));

                            std_order.save(); // for standing order
                            Timber.d("updateOrderFromUI -> std order is not null, save std order: %s", std_order.toString());

                            // mirror to the repository
                            StandingOrderBridge standingOrderBridge = new StandingOrderBridge();
                            // The repository row is matched by urn, product and day and set to the
                            // new quantity, so both stores end up with the same value.
                            StandingOrderBridgeKt.updateStandingOrderTableDataMatchingUrnProductIdDateOfTheWeekNumberWidthQuantity(std_order.getURN(),
                                    std_order.getProductId(),
                                    std_order.getDayOfWeek(),
                                    Double.valueOf(strFormattedQty), 1);

                            // Record transaction associated with order
                            std_order.insertTransaction(String.valueOf(dblPrevQty), strFormattedQty,
                                    DateHelper.sdf__yyyy_MM_dd.format(curDate)); // for standing order

                            Timber.d("updateOrderFromUI -> std order is not null, save std order transaction: %s", std_order.toString());

                            Timber.d("Update std_order prev_qty " + dblPrevQty + " " + std_order.toString());
                        }
                    }

                    dblStandingOrderQuantity = 0.0;
                    if (std_order != null) {
                        dblStandingOrderQuantity = std_order.getQuantity();
                        if (NumberHelper.isObjectNull(dblStandingOrderQuantity)) {
                            dblStandingOrderQuantity = 0.0;
                            Timber.d(" updateOrderFromUI -> 3, dblStandingOrderQuantity - set to 0.0, ");
                        }
                    }

                    Timber.d("updateOrderFromUI -> dblStandingOrderQuantity is: %s", dblStandingOrderQuantity);

                    // When the quantity changed, compare the day's date with the current week ending date
                    if (!Double.valueOf(strFormattedQty).equals(dblPrevQty)) {
                        Timber.d("updateOrderFromUI -> debug");
                        if ((systemParameterWeekEndingDateFormatted != null) && (!systemParameterWeekEndingDateFormatted.isEmpty())) {
                            Date EsopCurrentWeekEndingDateDate = DateHelper.strToDate(systemParameterWeekEndingDateFormatted, DateHelper.sdf__yyyy_MM_dd);
                            // Get the date from day of the week and current week
                            Date dowDate = DateHelper.getDateFromDow(dow, weekEndDate);
                            Timber.d("updateOrderFromUI -> debug");
                            if (dowDate.after(EsopCurrentWeekEndingDateDate)) {
                                Timber.d("updateOrderFromUI -> debug");
                            }
                        }
                    }
                }
            }
        }

        try {
            long duration = (System.currentTimeMillis() - executionStartTime);
            String durationSeconds = "" + duration * 0.001; // convert to seconds
            Timber.d("updateOrderFromUI-> end time to execute the method takes: " + durationSeconds + " seconds");
        } catch (Exception e) {
            Timber.e("updateOrderFromUI-> end time to execute the method, Exception:\n %s", e.getLocalizedMessage());
        }
    } // updateOrderFromUI

    /**
     * Creates ddWeek from weekType and fills header columns 2 to 8 with day names, hiding any day
     * missing from deliveryDays or not flagged in ddWeek.isDeliveryDay; product rows later hide
     * the same columns because they step through the days the same way.
     */
    protected void initialiseHeaderRow() {
        Timber.d("initialiseHeaderRow ");
        Timber.d("initialiseHeaderRow URN -> " + urn + " weekType=" + weekType + " deliveryDays " + deliveryDays);

        // Delivery determined by dd_week
        ddWeek = new DairyWeek(weekType);
        Timber.d("initialiseHeaderRow-> delivery date week:%s", ddWeek);

        // Table Layout to add rows
        TableLayout tl = getView().findViewById(R.id.order_table);
        Timber.d("initialiseHeaderRow-> initialise table:%s", tl.toString());

        // Header row
        TableRow row = (TableRow) tl.getChildAt(0);
        Timber.d("initialiseHeaderRow-> initialise table row:%s", row.toString());

        // In standing-order mode the delete header is made INVISIBLE, which unlike GONE keeps its
        // space in the row.
        if (type == R.string.standing_order) {
            Timber.d("initialiseHeaderRow -> Show the delete column header for standing order");
            View delete = row.findViewById(R.id.header_delete);
            delete.setVisibility(View.INVISIBLE);
        }

        // Column
        int col = 2;
        // Get delivery day of the week
        int dow = ddWeek.getFirstDayOfWeek();
        Timber.d("initialiseHeaderRow -> dow:%s", dow);

        // Set column headings for delivery days only
        ddWeek.setCurrentDayOfWeek(dow);
        Timber.d("initialiseHeaderRow-> delivery date week set current delivery week:%s", ddWeek);
        // One pass per column from 2 to 8; every branch advances ddWeek by one day, so column c
        // always shows the day c - 2 places after the first day of week.
        while (col <= 8) {
            Timber.d("initialise header row deliveryDays " + deliveryDays + " dow " + dow + " col " + col);
            TextView textDayNo = (TextView) row.getChildAt(col);
            Timber.d("initialiseHeaderRow-> set textDayNo:%s", textDayNo.toString());
            // deliveryDays is tested as text containing the day's digit, so a deliveryDays
            // containing the character 3 makes day 3 a delivery day for this customer.
            if (!deliveryDays.contains(String.valueOf(dow))) {
                Timber.d("initialiseHeaderRow-> delivery day do not contains: %s", dow);
                dow = ddWeek.incrementDayOfWeek();
                Timber.d("initialiseHeaderRow -> hide customer specific non-delivery day");
                textDayNo.setVisibility(View.GONE);
            } else if (ddWeek.isDeliveryDay[dow]) {
                Timber.d("initialiseHeaderRow -> delivery day");
                // Takes the name of ddWeek's current day, the one being placed in this column,
                // before the cursor moves on.
                textDayNo.setText(ddWeek.getCurrentDayName());
                Timber.d("initialiseHeaderRow-> delivery day, set text for textDayNo: %s", textDayNo.getText().toString());
                dow = ddWeek.incrementDayOfWeek();
                Timber.d("initialiseHeaderRow-> delivery day, increment dow: %s", dow);
            } else {
                Timber.d("initialiseHeaderRow -> not a delivery day header");
                Timber.d("hide round non-delivery day");
                textDayNo.setVisibility(View.GONE);
                dow = ddWeek.incrementDayOfWeek();
            }
            col++;
        }
    }

    /**
     * Fills one product's quantity row, and its name row when given: both are tagged with the
     * Product and labelled, then each of the seven day cells is hidden for non-delivery days,
     * locked for holidays, or set to numeric input with a watcher limiting decimals and length.
     */
    protected void initialiseProductRow(TableRow row, Integer pid, TableRow rowProductName) {
        Timber.d(" initialiseProductRow  ");
        // If standing order display Delete button
        if (type == R.string.standing_order) {
            Timber.d(" initialiseProductRow -> type is standing order: ");
            row.findViewById(R.id.button_delete)
                    .setVisibility(View.VISIBLE);
        }

        // Get product description
        String query_product = "ident = ?";
        String[] args = new String[]{pid.toString()};

        // get(0) requires at least one product with this id; displayCustomerOrders calls this only
        // after counting one, otherwise IndexOutOfBoundsException is thrown.
        final List<Product> products = Product.find(Product.class, query_product, args);
        Timber.d("initialiseProductRow -> products: %s", products.toString());
        Timber.d("intialise product row pid " + pid + " product " + products.toString());
        Product product = products.get(0);
        Timber.d("initialiseProductRow -> product: %s",product.toString());
        // Set tag to product row
        row.setTag(R.id.product, product);
        Timber.d("initialiseProductRow-> row set tag with key ");
        row.setTag(pid);
        Timber.d("initialiseProductRow-> row set tag without key ");

        // Product name
        TextView textProduct = row.findViewById(R.id.textTitle);
        Timber.d("initialiseProductRow-> textProduct: %s", textProduct.toString());
        textProduct.setText(product.getDescription());
        Timber.d("initialiseProductRow -> textProduct set text : %s", textProduct.getText().toString());

        // Set view for ESOP
        try {
            // In esop_order mode with the make_delivery or take_orders button, the title inside
            // the quantity row is shown, while the name row text is hidden and the day hints are
            // cleared further down.
            if (type == R.string.esop_order) {

                if ((buttonNameToBeUsed != null) && (!buttonNameToBeUsed.isEmpty())) {
                    if (buttonNameToBeUsed.equalsIgnoreCase(getString(R.string.make_delivery)) ||
                            (buttonNameToBeUsed.equalsIgnoreCase((getString(R.string.take_orders))))) {

                        textProduct.setVisibility(View.VISIBLE);
                        Timber.d("initialiseProductRow-> set textProduct.setVisibility(View.VISIBLE) when the type is esop and the button clicked is Make Delivery or Take Orders");
                    }
                }
            }
        } catch (Exception e) {
            Timber.e("initialiseProductRow-> set textProduct.setVisibility(View.VISIBLE), Exception:\n %s", e.getLocalizedMessage());
        }


        if (rowProductName != null) {
            // Set tag to product row
            rowProductName.setTag(R.id.product, product);
            Timber.d("initialiseProductRow-> row set tag with key ");
            // The name row's plain tag holds the description, which updateOrderFromUI reads back
            // for each product.
            rowProductName.setTag(product.getDescription());
            Timber.d("initialiseProductRow-> row set tag without key ");

            // Product name
            TextView trTvTextProduct = rowProductName.findViewById(R.id.tv_product_name_forpn);
            Timber.d("initialiseProductRow-> trTvTextProduct: %s", trTvTextProduct.toString());
            trTvTextProduct.setText(product.getDescription());
            Timber.d("initialiseProductRow -> trTvTextProduct set text : %s", trTvTextProduct.getText().toString());

            // Set view for ESOP
            try {
                if (type == R.string.esop_order) {

                    if ((buttonNameToBeUsed != null) && (!buttonNameToBeUsed.isEmpty())) {
                        if (buttonNameToBeUsed.equalsIgnoreCase(getString(R.string.make_delivery)) ||
                                (buttonNameToBeUsed.equalsIgnoreCase((getString(R.string.take_orders))))) {

                            trTvTextProduct.setVisibility(View.GONE);
                            Timber.d("initialiseProductRow-> set trTvTextProduct.setVisibility(View.GONE) when the type is esop and the button clicked is Make Delivery or Take Orders");
                        }
                    }
                }
            } catch (Exception e) {
                Timber.e("initialiseProductRow-> set trTvTextProduct.setVisibility(View.GONE), Exception:\n %s", e.getLocalizedMessage());
            }

        }

        Calendar cal = Calendar.getInstance(Locale.UK);
        cal.setFirstDayOfWeek(ddWeek.getFirstDayOfWeek());
        Timber.d("initialiseProductRow-> set calendar : %s", cal.toString());
        // One NumberFilterInteger instance is set on every whole-number cell of this row.
        NumberFilterInteger nfilter = new NumberFilterInteger();

        // Each enabled cell gets its own generated id, because every quantity row is inflated from
        // the same layout and repeated ids would otherwise collide, for example in saved view
        // state.
        int k = View.generateViewId();
        Timber.d(" initialiseProductRow -> k: %s", k);
        // Resets the cursor to the first day so column 2 lines up with the header's first column.
        int col, dow = ddWeek.getFirstDayOfWeek();
        Timber.d("initialiseProductRow -> dow: %s",dow);
        ddWeek.setCurrentDayOfWeek(dow);
        Timber.d("initialiseProductRow -> dd week set current day of the week: %s",ddWeek.toString());
        for (col = 2; col <= 8; col++) {
            Timber.d(" initialiseProductRow -> for loop col: %s",col);
            // Quantity input box
            TextInputLayout textInputLayout = (TextInputLayout) row.getChildAt(col);
            // The hint shows this column's day name before any visibility decision is made.
            textInputLayout.setHint(ddWeek.getCurrentDayName());

            try {
                if (type == R.string.esop_order) {

                    if ((buttonNameToBeUsed != null) && (!buttonNameToBeUsed.isEmpty())) {
                        if (buttonNameToBeUsed.equalsIgnoreCase(getString(R.string.make_delivery)) ||
                                (buttonNameToBeUsed.equalsIgnoreCase((getString(R.string.take_orders))))) {

                            textInputLayout.setHint("");

                            Timber.d("initialiseProductRow-> hide the textInputLayout.setHint () when the type is esop and the button clicked is Make Delivery or Take Orders");
                        }
                    }
                }
            } catch (Exception e) {
                Timber.e("initialiseHeaderRow-> hide the textDayNo (MON), Exception:\n %s", e.getLocalizedMessage());
            }

            EditText textDayNo = textInputLayout.getEditText();

            Timber.d(" initialiseProductRow -> test");

            Timber.d("initialiseProductRow row id " + textDayNo.getId() + " deliveryDays " + deliveryDays + " dow " + dow + " col " + col);

            // Hides the cell when either the week or the customer excludes the day, the same two
            // tests the header uses, and still advances the day so later columns stay aligned.
            if ((!ddWeek.isDeliveryDay[dow]) || (!deliveryDays.contains(String.valueOf(dow)))) {
                Timber.d(" initialiseProductRow -> for loop, hide non-delivery day ");
                textInputLayout.setVisibility(View.GONE);
                Timber.d("hide non-delivery day");
                textDayNo.setVisibility(View.GONE);
                dow = ddWeek.incrementDayOfWeek();
                Timber.d(" initialiseProductRow -> for loop, hide non-delivery day, increase dow ");
                continue;
            }

            Timber.d(" initialiseProductRow -> before decision made if it is holiday ");
            // The two halves reduce to one rule: any mode other than standing orders locks a cell
            // whose date is a holiday; standing-order cells are never locked here.
            if ((type != R.string.standing_order && (type != R.string.esop_order) &&
                    (isHoliday(urn, DateHelper.sdf__yyyy_MM_dd.format(getDate(dow)))))
                || ((type == R.string.esop_order) &&
                    (isHoliday(urn, DateHelper.sdf__yyyy_MM_dd.format(getDate(dow)))))) {

                Timber.d(" initialiseProductRow -> it is holiday ");
                // Not possible to change
                textDayNo.setFocusable(false);
                textDayNo.setInputType(InputType.TYPE_NULL);
                // updateOrderFromUI recognises this text and stores 0 for the day.
                textDayNo.setText(R.string.holiday);

            } else {
                Timber.d(" initialiseProductRow -> it is not a holiday ");
                // Set filter
                Timber.d(" initialiseProductRow input filter ");

                Timber.d(" initialiseProductRow pid \nProduct Id: " + pid + " \nproduct name: " + products.toString());

                int itemExpectedDecimalPlacesInt = getProductDecimalPlaces(String.valueOf(pid));

                int itemExpectedDecimalPlaces = itemExpectedDecimalPlacesInt;

                // Fewer than 1 decimal place means whole numbers: a signed integer keyboard, with
                // NumberFilterInteger added outside ESOP mode.
                if (itemExpectedDecimalPlaces < 1) {
                    Timber.d(" initialiseProductRow-> expected input is integer ");
                    // Set number filter for edit view
                    textDayNo.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);

                    if (type == R.string.esop_order) {
                        Timber.d(" initialiseProductRow-> expected input is integer, ESOP allow negative input as well ");
                    } else {
                        Timber.d(" initialiseProductRow-> expected input is integer, not an ESOP allow only positive");
                        textDayNo.setFilters(new InputFilter[]{nfilter});
                    }
                } else {
                    Timber.d(" initialiseProductRow-> expected input is double ");
                    // Decimal products allow a sign only in ESOP mode.
                    if (type == R.string.esop_order) {
                        Timber.d(" initialiseProductRow-> expected input is double, ESOP allow negative input as well ");
                        textDayNo.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    } else {
                        Timber.d(" initialiseProductRow-> expected input is double, not an ESOP allow only positive");
                        textDayNo.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    }
                }
                // Limit decimal places and overall length of the entered quantity
                textDayNo.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        // Trims extra decimals: with 2 places, 1.234 has its dot at index 1 and 1
                        // + 3 < 5, so it is cut to 1.23. The setText call re-enters this watcher,
                        // which then finds nothing left to trim.
                        if (itemExpectedDecimalPlacesInt >= 1) {
                            String scrText = s.toString();
                            if (scrText.contains(".")) {
                                int targetDecimalPlacesNumber = itemExpectedDecimalPlacesInt;
                                int targetDecimalPlacesNumberKeepOnly = targetDecimalPlacesNumber;

                                int indexCharacter = scrText.indexOf(".");

                                if (indexCharacter + (targetDecimalPlacesNumber + 1) < scrText.length()) {
                                    String strNewValue = scrText.substring(0, indexCharacter + targetDecimalPlacesNumberKeepOnly + 1);

                                    textDayNo.setText(strNewValue);
                                }
                            }
                        }

                        // Allow a maximum of 10 characters on the String
                        if (textDayNo.getText().length() > ConstantCustomer.MAX_INPUT_QTY_CHARACTERS) {
                            // Cuts to the first MAX_INPUT_QTY_CHARACTERS characters; it reads the
                            // view's current text, so it also applies after the decimal trim
                            // above.
                            String newString = textDayNo.getText().toString().substring(0, ConstantCustomer.MAX_INPUT_QTY_CHARACTERS);
                            textDayNo.setText(newString);
                        }
                        Timber.d("initialiseRowEditText ->watcher: %s", textDayNo.getText().toString());
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }

                });
            } // it is holiday
            // Holiday cells get an id too; only cells hidden through the continue above keep their
            // layout id.
            textDayNo.setId(k);
            Timber.d(" initialiseProductRow row id: %s", textDayNo.getId());

            // Inc
            k = View.generateViewId();

            // Increment day of week
            dow = ddWeek.incrementDayOfWeek();

            Timber.d(" initialiseProductRow -> for loop, increase dow at the end or loop ");
        } // for loop column
    }

    // Holiday for current week
    protected void displayHolidayStatus() {
        // Lists the stop/restart records covering curDate under the grid, one line each giving the
        // type, stop date and restart date; when none qualify the view is hidden.
        Timber.d("displayHolidayStatus ");

        // Needs both a customer and a reference date; without them the status view is left
        // untouched.
        if ((urn == null) || (curDate == null)) {
            return;
        }

        // Get the text view to add text
        TextView holidayStatus = getView().findViewById(R.id.holiday_status);
        if (holidayStatus == null) {
            return;
        }

        // If it is visible just return
        if (holidayStatus.getVisibility() == View.VISIBLE) {
            return;
        }
        Timber.d("displayHolidayStatus -> text view status is not null, not visible ");
        // Both ends of the range are curDate, so only records active on that day are asked for;
        // the two literal flags are passed through as given.
        String dateRef = DateHelper.sdf__yyyy_MM_dd.format(curDate);

        // Stop/restart records covering the reference date
        String sqlStr = StopRestart.getCustomerStopRestartRecordsQuery(urn, "0", "1", dateRef, dateRef);
        Timber.d("displayHolidayStatus -> get query for list");
        // An empty or null query means there is nothing to look up.
        if ((sqlStr == null) || (sqlStr.isEmpty())) {
            return;
        }

        String strStopDate = null;
        ArrayList<ScreenLine> arrayListScreenLine = null;
        try {
            // The empty list is replaced by the helper's result; if the helper throws, the list
            // stays empty and the method returns below.
            arrayListScreenLine = new ArrayList<>();
            arrayListScreenLine = StopRestart.getCustomerStopRestartRecordsArrayList(sqlStr);
            Timber.d(" populateArrayList -> array list is fill in ");
        } catch (Exception e) {
            Timber.e("displayHolidayStatus -> get array list Exception: \n" + e.getLocalizedMessage());
        }
        if ((arrayListScreenLine == null) || (arrayListScreenLine.isEmpty())) {
            return;
        }

        String strStop = getString(R.string.stop) + getString(R.string.colon);
        String strRestart = getString(R.string.restart) + getString(R.string.colon);
        StringBuilder sbHolidayStatus = new StringBuilder();
        String strRestartDate = null;
        String strType = null;
        // Each record starts from nulls, so a failed parse cannot carry the previous record's
        // values into this line.
        for (ScreenLine screenLine : arrayListScreenLine) {
            strStopDate = null;
            strRestartDate = null;
            strType = null;
            try {
                if (screenLine.getStopRestart().getStop() != null) {
                    Date stopDate = DateHelper.strToDate(screenLine.getStopRestart().getStop(),
                            DateHelper.sdf__yyyy_MM_dd);
                    // Stored dates are parsed as yyyy-MM-dd and re-formatted with sdf__dd_MM_yyyy
                    // for display; a parse failure leaves this field null and the record is
                    // dropped below.
                    strStopDate = DateHelper.sdf__dd_MM_yyyy.format(stopDate);
                }
            } catch (Exception e) {
                Timber.e("displayCustomerStartRestartRecords -> Formatting Stop Date, Exception: "
                        + e.getLocalizedMessage());
            }
            try {
                if (screenLine.getStopRestart().getRestart() != null) {
                    Date restartDate = DateHelper.strToDate(screenLine.getStopRestart().getRestart(),
                            DateHelper.sdf__yyyy_MM_dd);
                    strRestartDate = DateHelper.sdf__dd_MM_yyyy.format(restartDate);
                }
            } catch (Exception e) {
                Timber.e("displayCustomerStartRestartRecords -> Formatting Re-start Date, Exception: "
                        + e.getLocalizedMessage());
            }
            try {
                if (screenLine.getStopRestart().getType() != null) {
                    // Type 0 is labelled with holiday_full; any other type gets the capital_NTFN
                    // text indented by three spaces.
                    if (screenLine.getStopRestart().getType().intValue() == 0) {
                        strType = getString(R.string.holiday_full);
                    } else {
                        strType = "   " + getString(R.string.capital_NTFN);
                    }
                }
            } catch (Exception e) {
                Timber.e("displayCustomerStartRestartRecords -> Formatting the type, Exception: "
                        + e.getLocalizedMessage());
            }
            // Only complete records are listed, so a stop with no restart date does not appear.
            if ((strStopDate != null) && (strRestartDate != null) && (strType != null)
                    && (strStop != null) && (strRestart != null)) {
                try {
                    sbHolidayStatus.append(strType + ", " + strStop + " " + strStopDate + " "
                            + strRestart + " " + strRestartDate + "\n");
                } catch (Exception e) {
                    Timber.e("displayCustomerStartRestartRecords -> add info to string builder, Exception: "
                            + e.getLocalizedMessage());
                }
            }
        }
        if (sbHolidayStatus.length() > 0) {
            try {
                holidayStatus.setText(sbHolidayStatus.toString());
                holidayStatus.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                Timber.e("displayCustomerStartRestartRecords -> String builder, Exception: "
                        + e.getLocalizedMessage());
            }
        } else {
            // With no complete records the view is hidden.
            holidayStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Returns this customer's orders sorted by product id then day of week, the order
     * displayCustomerOrders needs to gather each product's days into one row.
     */
    private ArrayList<StandingOrder> findCustomerOrders(String urn) {
        String orderQuery = "urn=? order by product_id, day_of_week";
        String[] args = new String[]{urn};
        return (ArrayList<StandingOrder>) StandingOrder.find(StandingOrder.class, orderQuery, args);
    }

    /**
     * Adds an order to the loaded list; when no list is loaded the order is dropped.
     */
    public void appendStandingOrder(StandingOrder std_order) {
        Timber.d("appendStandingOrder -> standing order:" + std_order.toString());
        if (customerOrders != null) {
            customerOrders.add(std_order);
        }
    }

    /**
     * This function used to get date from day of week
     *
     * @param dow - day of week
     * @return - return date
     */
    @Override
    protected Date getDate(Integer dow) {
        // dow is read in Calendar numbering (1 Sunday to 7 Saturday) because it is compared with
        // weekEndDate's DAY_OF_WEEK; the result is that weekday within the seven days ending on
        // weekEndDate, keeping weekEndDate's time of day.
        Timber.d("getDate -> dow:%s",dow);
        Calendar cal = Calendar.getInstance(Locale.UK);
        cal.setTime(weekEndDate);

        Integer dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);

        // With weekEndDate a Saturday (7) and dow 2, 2 - 7 = -5 gives the Monday before; with
        // weekEndDate a Sunday (1) and dow 2, 2 - 1 - 7 = -6 gives the previous Monday.
        if (dow <= dayOfWeek) {
            cal.add(Calendar.DAY_OF_WEEK, dow - dayOfWeek);
        } else {
            cal.add(Calendar.DAY_OF_WEEK, dow - dayOfWeek
                    - 7);
        }

        return cal.getTime();
    }

    /**
     * True when any stop/restart row for the customer starts on or before strDate and either has
     * no restart or restarts after it, so the restart day itself is not a holiday. Dates compare
     * as yyyy-MM-dd text, which sorts in date order.
     */
    protected boolean isHoliday(String urn, String strDate) {
        Timber.d(" isHoliday ");
        Timber.d(" isHoliday -> urn= " + urn + " AND " + strDate + " >= Stop AND (Restart IS NULL OR " + strDate + " < Restart )");
        String[] args = new String[]{
                urn,
                strDate,
                strDate};

        Long stopRestart = StopRestart.count(StopRestart.class,
                "Urn=? AND ? >= Stop AND (? < Restart OR Restart IS NULL)",
                args);
        Timber.d(" isHoliday -> stop restart value" + stopRestart);
        return stopRestart > 0;
    }

    /**
     * Reads the decimal places of one product, limited to 1 row; returns 0 when pid is null, no
     * product matches or the lookup throws.
     */
    protected int getProductDecimalPlaces(String pid){
        Timber.d(" getProductDecimalPlaces ");
        int itemExpectedDecimalPlaces = 0;
        try {
            String getDecimalPlaces;
            String[] args;
            List<Product> listOfProducts;

            if (pid != null){
                getDecimalPlaces = "ident=?";
                args = new String[]{pid};
                listOfProducts = Product.find(Product.class, getDecimalPlaces, args,
                        null, null, "1");

                for (Product productObject : listOfProducts) {
                    itemExpectedDecimalPlaces= productObject.getDecimalPlaces();
                }
            }
        } catch (Exception e) {
            Timber.e(" getProductDecimalPlaces -> Exception: \n"+e.getLocalizedMessage());
        }
        return itemExpectedDecimalPlaces;
    }

    /**
     * Records a log transaction only when the TRANSACTIONLOG preference equals YES, ignoring case:
     * saves an HHTransaction under the current max id, mirrors it to the repository, triggers
     * sending, then raises the stored max id by one for the next entry.
     */
    @Override
    public void insertTransactionLOG(String code, String value1, String value2, String value3) {
        // Adding entry to HHTransaction table
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        if (sp.contains("TRANSACTIONLOG") &&
                (sp.getString("TRANSACTIONLOG", "").equalsIgnoreCase("YES"))) {
            // when log is on
            Integer maxTran = HHTransaction.getMaxTranId();
            // The same code 36 goes to the local record, the repository copy and the send call.
            HHTransaction hhTransaction = new HHTransaction(maxTran, 36,
                    code, value1, value2, value3);
            Timber.d(hhTransaction.toString());
            hhTransaction.save();

            // mirror to the repository
            HHTransactionBridge hhTransactionBridge = new HHTransactionBridge();
            HHTransactionBridgeKt.insertNewHHTransactionTableDataElevenInputs(maxTran, 36, code, value1, null,
                    null, null, value2, null, value3, null, 1);

            // Attempt to send anything in the transaction table
            HHTransaction.triggeredTransactionNow(36, hhTransaction.getId());

            // The stored max id rises only after save, mirror and send complete, so an exception
            // in those steps leaves it unchanged for the next call.
            maxTran = maxTran + 1;
            HHTransaction.setMaxTranId(maxTran);
        }
    } // end insert transaction log

    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Timber.d(" onSaveInstanceState  StandingOrder");
        // These keys are read back in onActivityCreated; the order list is written even when it is
        // null.
        outState.putInt("WKTYPE", weekType);
        outState.putInt("TYPE", type);
        outState.putSerializable("CURDATE", curDate);

        if (customerOrders != null) {
            Timber.d(" customer orders saved size %s", customerOrders.size());
        }
        outState.putSerializable("STD_ORDRS", customerOrders);
    }

    @Override
    public void sendInput(String method, String value, String button, Date startOfWeek, Date endOfWeek, ArrayList<ScreenLine> arrayListScreenLine) {
        Timber.d(" sendInput - getting information from alert dialog  button: " + button);
        Timber.d(" sendInput - getting information from alert dialog method: " + value);
        Timber.d(" sendInput - getting information from alert dialog input: " + method);

        // Dispatches on the button text, then on the dialog name; every branch only logs, so
        // dialog results change no state in this fragment.
        switch (button) {
            case "Confirm":
                Timber.d(" sendInput - getting information from alert dialog button Confirm");
                switch (value) {
                    case "xxDialog":
                        Timber.d(" sendInput - getting information from alert dialog button Confirm method manipulateWithDriverMessages");
                        break;
                    default:
                        break;
                }
                break;
            case "Cancel":
                Timber.d(" sendInput - getting information from alert dialog button Cancel");
                switch (value) {
                    case "xxDialog":
                        Timber.d(" sendInput - getting information from alert dialog button Cancel method manipulateWithDriverMessages");
                        break;
                    default:
                        break;
                }
                break;
            case "OK":
                Timber.d(" sendInput - getting information from alert dialog button Confirm");
                switch (value) {
                    case "wrongProductPriceDialogFragment":
                        Timber.d(" sendInput - getting information from alert dialog button OK method wrongProductPriceDialogFragment");
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }
}
