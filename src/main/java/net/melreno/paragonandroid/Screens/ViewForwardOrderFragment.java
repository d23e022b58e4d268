package net.melreno.paragonandroid.Screens;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.FlattenedOrder;
import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.Helpers.StringHelper;
import net.melreno.paragonandroid.Models.FutureWeeklyOrder;
import net.melreno.paragonandroid.Models.HHTransaction;
import net.melreno.paragonandroid.Models.OrderSession;
import net.melreno.paragonandroid.Models.OrderSessionLine;
import net.melreno.paragonandroid.Models.Price;
import net.melreno.paragonandroid.Models.Product;
import net.melreno.paragonandroid.Models.StandingOrder;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.FlattenedOrderBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.FlattenedOrderBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.FutureWeeklyOrderBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.FutureWeeklyOrderBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.HHTransactionBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.HHTransactionBridgeKt;

import timber.log.Timber;

/**
 * ViewForwardOrderFragment
 * This fragment extends ViewStandingOrderFragment and displays a future order for a customer for a selected week
 *
 */

public class ViewForwardOrderFragment extends ViewStandingOrderFragment {
    /**
     * TAG ViewForwardOrderFragment
     */
    private static final String TAG = "ViewForwardOrderFragment";
    /**
     * an array list of FlattenedOrder / FrwOrder
     */
    protected ArrayList<FlattenedOrder> customerOrders;
    /**
     * Obtain the FirebaseAnalytics instance.
     */
    private FirebaseAnalytics mFirebaseAnalytics;
    private long lngStartTimeBuildingViewInMillis = 0;

    public ViewForwardOrderFragment() {
        //Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        Timber.d("onAttach");
        // Execution time to building and display the View for Fragment in second
        try {
            // This start time is read in onStart, so that log covers the span from attach to
            // start, not a single method.
            lngStartTimeBuildingViewInMillis = System.currentTimeMillis();
            Timber.d("onAttach-> start time to build the View for Fragment");
        } catch (Exception eStartMilli) {
            Timber.e("onAttach-> start time to building the View for Fragment, Exception:\n %s", eStartMilli.getLocalizedMessage());
        }

        // Execution time of the method in second
        long lngStartTimeCreateInMillis = 0;
        try {
            lngStartTimeCreateInMillis = System.currentTimeMillis();
        } catch (Exception eStartMilli) {
            Timber.e("onAttach-> start time to execute the method, Exception:\n %s", eStartMilli.getLocalizedMessage());
        }

        super.onAttach(context);

        // Execution time of the method in second
        try {
            long lngEndTimeCreateInMillis = System.currentTimeMillis();
            // The elapsed milliseconds are scaled to seconds, so 1500 ms is logged as "1.5".
            String lngStr = "" + ((lngEndTimeCreateInMillis - lngStartTimeCreateInMillis) * 0.001);
            Timber.d("onAttach-> end time to execute the method takes: " + lngStr + " seconds");
        } catch (Exception eEndMilli) {
            Timber.e("onAttach-> end time to execute the method, Exception:\n %s", eEndMilli.getLocalizedMessage());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Execution time of the method in second
        long lngStartTimeCreateInMillis = 0;
        try {
            lngStartTimeCreateInMillis = System.currentTimeMillis();
        } catch (Exception eStartMilli) {
            Timber.e("onCreate-> start time to execute the method, Exception:\n %s", eStartMilli.getLocalizedMessage());
        }

        super.onCreate(savedInstanceState);
        Timber.d("onCreate");

        // setRetainInstance(true) to save the Fragment on config changes, meaning you don't need to save it, because it's not destroyed.
        setRetainInstance(true);

        // Orders are loaded from the database only on a fresh start of a forward order view. When
        // there is saved state, onActivityCreated restores them from the bundle instead.
        if (null == savedInstanceState && type == R.string.forward_order) {
            customerOrders = findCustomerOrders(urn, weekEndDate);
        }
        // The literal string "null" is logged as the initial transaction, not a null reference.
        insertTransactionLOG(urn, "null", urn, "LOG View Forward Order Fragment onCreate");

        // Execution time of the method in second
        try {
            long lngEndTimeCreateInMillis = System.currentTimeMillis();
            String lngStr = "" + ((lngEndTimeCreateInMillis - lngStartTimeCreateInMillis) * 0.001);
            Timber.d("onCreate-> end time to execute the method takes: " + lngStr + " seconds");
        } catch (Exception eEndMilli) {
            Timber.e("onCreate-> end time to execute the method, Exception:\n %s", eEndMilli.getLocalizedMessage());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Execution time of the method in second
        long lngStartTimeCreateInMillis = 0;
        try {
            lngStartTimeCreateInMillis = System.currentTimeMillis();
        } catch (Exception eStartMilli) {
            Timber.e("onViewCreated-> start time to execute the method, Exception:\n %s", eStartMilli.getLocalizedMessage());
        }

        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated");

        if (type == R.string.forward_order) {
            // update title
            TextView titleView = requireActivity().findViewById(R.id.title);
            if (null != titleView) {
                titleView.setText(getString(R.string.future) + " " + getString(R.string.order));
            }

            // show chosen view ToggleButton as enable
            ToggleButton tgl_view = view.findViewById(R.id.view_customer_order);
            // The view toggle is shown as selected because this screen is the order view.
            tgl_view.setChecked(true);

            // one time display
            TextView fd = requireActivity().findViewById(R.id.dateInView);
            // The week end date is shown once, formatted as dd/MM/yyyy, with an empty first format
            // argument.
            fd.setText(getString(R.string.this_week_date, "", DateHelper.sdf__dd_MM_yyyy.format(weekEndDate)));
        }

        // Execution time of the method in second
        try {
            long lngEndTimeCreateInMillis = System.currentTimeMillis();
            String lngStr = "" + ((lngEndTimeCreateInMillis - lngStartTimeCreateInMillis) * 0.001);
            Timber.d("onViewCreated-> end time to execute the method takes: " + lngStr + " seconds");
        } catch (Exception eEndMilli) {
            Timber.e("onViewCreated-> end time to execute the method, Exception:\n %s", eEndMilli.getLocalizedMessage());
        }
    }

    // when displaying and updating the screen layout items, make use of the onActivityCreated callback method instead of the onCreate method
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Execution time of the method in second
        long lngStartTimeCreateInMillis = 0;
        try {
            lngStartTimeCreateInMillis = System.currentTimeMillis();
        } catch (Exception eStartMilli) {
            Timber.e("onActivityCreated-> start time to execute the method, Exception:\n %s", eStartMilli.getLocalizedMessage());
        }

        super.onActivityCreated(savedInstanceState);
        Timber.d("onActivityCreated() ForwardOrder ");

        switch (type) {
            case R.string.standing_order:
                Timber.d("onActivityCreated type standing order");
                break;
            case R.string.esop_order:
                Timber.d("onActivityCreated type esop order");
                break;
            case R.string.forward_order:
                Timber.d("onActivityCreated type forward order");
                break;
            case R.string.past_order:
                Timber.d("onActivityCreated type past order");
                break;
            case R.string.this_week:
                Timber.d("onActivityCreated type this week");
                break;
        }

        if (savedInstanceState != null) {
            // The key "ORDRS" must match the one written in onSaveInstanceState. A missing key
            // leaves customerOrders null.
            customerOrders = (ArrayList<FlattenedOrder>) savedInstanceState.getSerializable("ORDRS");
            if (customerOrders != null) {
                Timber.d("savedInstanceState " + customerOrders.size());
            }
        }

        // Execution time of the method in second
        try {
            long lngEndTimeCreateInMillis = System.currentTimeMillis();
            String lngStr = "" + ((lngEndTimeCreateInMillis - lngStartTimeCreateInMillis) * 0.001);
            Timber.d("onActivityCreated-> end time to execute the method takes: " + lngStr + " seconds");
        } catch (Exception eEndMilli) {
            Timber.e("onActivityCreated-> end time to execute the method, Exception:\n %s", eEndMilli.getLocalizedMessage());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Timber.d("onStart");

        // Execution time to building and display the View for Fragment in second
        try {
            long lngEndTimeCreateInMillis = System.currentTimeMillis();
            String lngStr = "" + ((lngEndTimeCreateInMillis - lngStartTimeBuildingViewInMillis) * 0.001);
            Timber.d("onStart-> end time to build the View for Fragment takes: " + lngStr + " seconds");
        } catch (Exception eEndMilli) {
            Timber.e("onStart-> end time to building the View for Fragment, Exception:\n %s", eEndMilli.getLocalizedMessage());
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

        if (getActivity() != null) {
            Timber.d("onPause->  isFinishing %s", getActivity().isFinishing());
            if (!(getActivity().isFinishing())) {
                if (type == R.string.forward_order) {
                    // While the activity is not finishing, the list is reloaded from the order
                    // sessions. Anything held only in memory, such as orders appended with
                    // appendCustomerOrder, is replaced by a fresh query result.
                    customerOrders = findCustomerOrders(urn, weekEndDate);
                }
            }
        }
    }

    @Override
    protected void displayCustomerOrders() {
        // Execution time of the method in second
        long lngStartTimeCreateInMillis = 0;
        try {
            lngStartTimeCreateInMillis = System.currentTimeMillis();
        } catch (Exception eStartMilli) {
            Timber.e("displayCustomerOrders-> start time to execute the method, Exception:\n %s", eStartMilli.getLocalizedMessage());
        }

        super.displayCustomerOrders();
        Timber.d(" displayCustomerOrders ");

        // only when the customer has placed orders
        if (customerOrders != null && !customerOrders.isEmpty()) {

            Timber.d("displayCustomerOrders->  customer order is not null, " +
                    "\n" + "size: %s", customerOrders.size());

            Integer current_prod_no = 0;
            TableRow rowNameProd = null;
            TableLayout table = null;
            TableRow row = null;
            LayoutInflater inflater = LayoutInflater.from(requireContext());

            // The first day of the week comes from the ddWeek calendar, so the column layout
            // depends on its locale setting.
            int firstDayOfWeek = ddWeek.getFirstDayOfWeek(); // 1 Sunday, 2 Monday, 3 Tuesday, 4 Wednesday, 5 Thursday, 6 Friday, 7 Saturday
            int dow, col;
            table = (TableLayout) requireView().findViewById(R.id.order_table);
            Timber.d("displayCustomerOrders-> \n" + "get table layout:\n %s", table);
            int j = 0;
            while (j < customerOrders.size()) {
                FlattenedOrder fwd_order = customerOrders.get(j);
                Timber.d("displayCustomerOrders-> while loop,  \n" + "forward order: " + fwd_order.toString());
                // A product's rows change only when the product number differs from the previous
                // entry. Orders are therefore handled as runs of the same product. Before moving
                // on, the rows built for the previous product are added to the table.
                if (!current_prod_no.equals(fwd_order.ProdNo)) {
                    Timber.d(" displayCustomerOrders -> while loop,  \n" + "product number not equal forward " + "\n" + "product number: " + current_prod_no + " \n" + "fwd order prod no: " + fwd_order.ProdNo);

                    if (row != null) {
                        // add row for each product
                        if (table.findViewWithTag(current_prod_no) == null) {
                            table.addView(rowNameProd);
                            table.addView(row);
                            Timber.d("displayCustomerOrders-> while loop,  \n" + "add row to the view:\n " + table.toString());
                        }
                    }

                    current_prod_no = fwd_order.ProdNo;
                    // Rows are looked up by the product tag. A product whose row is already in the
                    // table reuses that row and is never added a second time.
                    row = (TableRow) table.findViewWithTag(current_prod_no);
                    if (row != null) {
                        Timber.d("displayCustomerOrders-> while loop,  \n" + "row: " + row.toString());
                    }

                    // if initial row is null -> table is empty -> inflate the table row for new entries of a products
                    // if row is null
                    if (row == null) {
                        Timber.d(" displayCustomerOrders ->  while loop, row is null ");
                        rowNameProd = (TableRow) inflater.inflate(R.layout.fragment_order_row_product_name, table, false);
                        Timber.d("displayCustomerOrders-> while loop through array list, row product name: " + rowNameProd.toString() + " \n" + "row product name count children: " + rowNameProd.getChildCount());

                        row = (TableRow) inflater.inflate(R.layout.fragment_order_row, table, false);
                        Timber.d("displayCustomerOrders->  while loop, row is null:\n %s", row.toString());

                        // only if the product number is stocked
                        String[] whereArgs = {current_prod_no.toString()};
                        long cnt_prod = Product.count(Product.class, "Ident = ?", whereArgs);
                        Timber.d(" displayCustomerOrders -> while loop, count Product with pid: " + current_prod_no.toString() + " count:" + cnt_prod);

                        // A product with no matching Product record still gets its name and
                        // quantity rows added to the table, but initialiseProductRow is not run on
                        // them.
                        if (cnt_prod > 0) {
                            initialiseProductRow(row, current_prod_no, rowNameProd);
                            Timber.d("displayCustomerOrders-> while loop, initialise product row ");
                        }
                    }
                }

                dow = fwd_order.getDayOfWeek();
                if (dow < 1 || dow > 7) {
                    // ignore if there is an error in the data
                    Timber.d("displayCustomerOrders->  if (dow < 1 || dow > 7), ignore if there is an error in the data ");
                    // Only this entry is skipped. j must advance before continue, so the later
                    // orders are still displayed.
                    j++;
                    continue;
                }

                // Do not display order information for day with holiday
                if (isHoliday(urn, fwd_order.DeliveryDate)) {
                    // j must advance before continue, otherwise the loop would revisit the same
                    // holiday entry forever.
                    j++;
                    Timber.d(" displayCustomerOrders ->  if (dow < 1 || dow > 7), do not display quantity if it is a holiday, increase j: " + j);
                    continue;
                }

                // calculate column number and get the corresponded TextView
                col = (dow - firstDayOfWeek) < 0 ? dow - firstDayOfWeek + 9 : dow - firstDayOfWeek + 2;
                // The day columns occupy child indexes 2 to 8 of the quantity row, starting at the
                // calendar's first day of the week. If firstDayOfWeek is 2 (Monday), Monday gives
                // col 2, Saturday (7) gives col 7, and Sunday (1) wraps to 1 - 2 + 9 = 8. If
                // firstDayOfWeek is 1, Sunday gives col 2 and Saturday gives col 8.
                Timber.d("displayCustomerOrders->  col: %s", col);
                Timber.d("displayCustomerOrders -> dow=" + dow + " fow=" + firstDayOfWeek + " col=" + col);

                TextInputLayout LytTxtQuantity = (TextInputLayout) row.getChildAt(col);
                EditText textDayNo = LytTxtQuantity.getEditText();

                // if the view is not "gone" -> correspond to "exist"
                if (textDayNo.getVisibility() != View.GONE) {

                    // Handle number in UI if the product has no decimal place
                    // product information type 2: number of decimal places
                    Object productInfo = Product.getProductInformation(current_prod_no, 2);
                    int expected_decimal_value = 0;
                    if (productInfo != null && productInfo instanceof Integer) {
                        expected_decimal_value = (Integer) productInfo;
                    }

                    String text_quantity = "";
                    // With no decimal places, or when the product information is not an Integer,
                    // the quantity is truncated rather than rounded, so 2.9 is shown as "2".
                    if (expected_decimal_value > 0) {
                        text_quantity = NumberHelper.formatNumberStringResult(true, expected_decimal_value, Double.toString(fwd_order.Quantity));
                    } else {
                        text_quantity = String.valueOf(fwd_order.Quantity.intValue());
                    }
                    textDayNo.setText(text_quantity);

                    // This tag links the cell to the same FlattenedOrder object held in
                    // customerOrders. updateOrderFromUI reads it to decide between updating an
                    // existing forward order and creating a new one. Editing its Quantity there
                    // also changes the list entry.
                    textDayNo.setTag(R.id.fwd_order, fwd_order);
                    Timber.d(" displayCustomerOrders ->  \n" + "qty: " + text_quantity + "\n" + "textDayNo set text: " + textDayNo.getText().toString() + "\n" + "textDayNo tag: " + textDayNo.getTag(R.id.fwd_order));
                    Timber.d("displayCustomerOrders -> \n" + "dow=" + dow + "\n" + "customerOrders  j" + j + "\n" + "tag " + textDayNo.getTag(R.id.fwd_order));
                    Timber.d(" displayCustomerOrders -> frw order, current delivery date: " + curDate + " \n" + "current end week date: " + weekEndDate + " \n" + "initial day of the week (dow): " + dow + " \n" + "initial first day of the week (fow): " + firstDayOfWeek);

                    j++;
                } else {
                    j++;
                    Timber.d("displayCustomerOrders->  textDayNo visibility gone: " + textDayNo.getText().toString() + " increase j: " + j);
                }
            }

            // a case when there was only one product with orders
            if (row != null) {
                // add row for each product
                if (table.findViewWithTag(current_prod_no) == null) {
                    if (rowNameProd != null) {
                        // rowNameProd can still be null here if no row was inflated during the
                        // loop.
                        table.addView(rowNameProd);
                    }
                    table.addView(row);
                }
            }
        }

        // Execution time of the method in second
        try {
            long lngEndTimeCreateInMillis = System.currentTimeMillis();
            String lngStr = "" + ((lngEndTimeCreateInMillis - lngStartTimeCreateInMillis) * 0.001);
            Timber.d("displayCustomerOrders-> end time to execute the method takes: " + lngStr + " seconds");
        } catch (Exception eEndMilli) {
            Timber.e("displayCustomerOrders-> end time to execute the method, Exception:\n %s", eEndMilli.getLocalizedMessage());
        }
    }

    @Override
    protected void updateOrderFromUI() {
        Timber.d("updateOrderFromUI");

        // Execution time of the method in second
        long lngStartTimeCreateInMillis = 0;
        try {
            lngStartTimeCreateInMillis = System.currentTimeMillis();
        } catch (Exception eStartMilli) {
            Timber.e("updateOrderFromUI-> start time to execute the method, Exception:\n %s", eStartMilli.getLocalizedMessage());
        }

        TableLayout table = (TableLayout) requireView().findViewById(R.id.order_table);
        Timber.d("updateOrderFromUI-> table: %s", table.toString());
        Timber.d("updateOrderFromUI-> \n" + "number of rows: " + table.getChildCount() + " customer orders: " + (customerOrders != null ? customerOrders.size() : 0));

        int count_table = 0, count_row_order = 0;
        try {
            count_table = table.getChildCount();
            Timber.d("updateOrderFromUI-> count table children");
        } catch (Exception e) {
            Timber.e("updateOrderFromUI-> count table children, Exception:\n %s", e.getLocalizedMessage());
        }

        // if count_table > 1 (just the column header row) - count row order if > 0 -> update customer orders
        // if count_table > 1 (just the column header row) - count row order if = 0 -> delete customer orders
        // if count_table = 1 (just the column header row) - from many rows to just 1 row (delete items) - count row order = 0 -> delete customer orders
        try {
            // The table holds one header row followed by a pair of rows per product: a name row
            // and a quantity row. For example, 7 children give (7 - 1) / 2 = 3 products, and a
            // header on its own gives 0.
            count_row_order = (table.getChildCount() - 1) / 2;
            Timber.d("updateOrderFromUI-> count table child row order");
        } catch (Exception e) {
            Timber.e("updateOrderFromUI-> count table child row order, Exception:\n %s", e.getLocalizedMessage());
        }

        // Either an item was deleted or the order was removed
        // if no table row for children, means, items deleted or all items removed
        if (count_row_order <= 0) {
            // Once there are no product rows, customerOrders becomes null. From then on
            // appendCustomerOrder adds nothing, and onSaveInstanceState saves null.
            customerOrders = null;
            Timber.d("updateOrderFromUI-> product been deleted, \n" + "count table children: " + count_table + "\n" + "count table row order children: " + count_row_order);
            return;
        }

        int rowMax = 0;
        int j = 0;   // number of new forward orders added
        int dow, col;
        String str_qty_from_ui = "", strFormattedQty = "";
        Double prev_qty = 0D, qty_from_ui = 0D, customerItemPrice = 0D;
        int firstDayOfWeek = ddWeek.getFirstDayOfWeek(); // 1 Sunday, 2 Monday, 3 Tuesday, 4 Wednesday, 5 Thursday, 6 Friday, 7 Saturday
        Integer product_no;
        String prod_name_tag;

        // start from index 2 to prevent the header row to be calculated, among the other values
        for (rowMax = 2; rowMax <= count_table; rowMax += 2) {

            // rowMax only takes even values, so the name row sits at the odd index just before it
            // and the quantity row at rowMax itself. The product number comes from the quantity
            // row's tag, and the product name from the name row's tag.
            TableRow rowName = (TableRow) table.getChildAt(rowMax - 1);
            TableRow row = (TableRow) table.getChildAt(rowMax);
            Timber.d("updateOrderFromUI-> test");
            // now that we have the row, get the product no and store in p var
            // get tag for the table row to obtain product number
            product_no = (Integer) row.getTag();
            prod_name_tag = (String) rowName.getTag();

            // Handle number in UI if the product has no decimal place
            // Obtain product expected decimal value
            Integer expected_decimal_value = getProductDecimalPlaces(String.valueOf(product_no));

            // A product with no decimal setting is formatted with 0 decimal places.
            if (NumberHelper.isObjectNull(expected_decimal_value)) {
                // label value as 0 for expected_decimal_places
                Timber.d(" updateOrderFromUI -> for loop main, product decimal places is null - set to 0, ");
                expected_decimal_value = 0; // 0 or null
            }
            Timber.d(" updateOrderFromUI -> for loop main, product expected decimal places:\n %s", expected_decimal_value);

            // iterating through day of week
            // iterate through each element of the array, i.e. the elements holding the value of 'Monday', 'Tuesday', 'Wednesday', etc.
            for (dow = 1; dow <= 7; dow++) {

                // calculate column number and get the corresponded TextView
                col = (dow - firstDayOfWeek) < 0 ? dow - firstDayOfWeek + 9 : dow - firstDayOfWeek + 2;

                Timber.d("updateOrderFromUI dow=" + dow + " fow=" + firstDayOfWeek + " col=" + col);

                // This uses the same column formula as displayCustomerOrders, so a quantity is
                // read back from the cell it was written to. Change both places together.
                TextInputLayout LytTxtQuantity = (TextInputLayout) row.getChildAt(col);
                EditText textDayNo = LytTxtQuantity.getEditText();

                // check the TextView visibility first, process the quantity only if the text view is visible
                if (textDayNo.getVisibility() == View.GONE) {
                    Timber.d(" updateOrderFromUI -> second for loop, " + "\n" + "textDayNo view is gone - non delivery day  ");
                    continue;    // continue to the next iteration to save the time
                }

                str_qty_from_ui = (textDayNo.getText().toString());
                strFormattedQty = "0";
                if (NumberHelper.isObjectNull(str_qty_from_ui)) {
                    // label value as 0 for qty
                    Timber.d(" updateOrderFromUI -> second for loop, txt_qty is null - set to 0, ");
                    str_qty_from_ui = "0";
                }
                Timber.d(" updateOrderFromUI -> for loop second, txt_qty: %s", str_qty_from_ui);

                // A lone sign or dot would make Double.valueOf throw NumberFormatException, so
                // each is treated as 0. Any other non-numeric text still reaches Double.valueOf.
                if ((str_qty_from_ui.length() == 1 && str_qty_from_ui.equalsIgnoreCase("-")) ||
                        (str_qty_from_ui.length() == 1 && str_qty_from_ui.equalsIgnoreCase("+")) ||
                        (str_qty_from_ui.length() == 1 && str_qty_from_ui.equalsIgnoreCase("."))) {
                    // if the qty only contains/ is the + or - sign, label it as 0
                    Timber.d("updateOrderFromUI -> " + "for loop second, input is only - or + sign or dot .");
                    str_qty_from_ui = "0";
                }

                // format the quantity only when it is neither empty nor 'holiday', otherwise strFormattedQty stays 0
                if (!str_qty_from_ui.matches("") && !str_qty_from_ui.matches(getString(R.string.holiday))) {
                    // matches treats both "" and the holiday text as regular expressions. Empty
                    // and holiday cells skip parsing and keep strFormattedQty at "0".
                    try {
                        qty_from_ui = Double.valueOf(str_qty_from_ui);
                    } catch (NumberFormatException e) {
                        Timber.d("updateOrderFromUI-> qty from UI is not a number - set to 0, %s", str_qty_from_ui);
                        qty_from_ui = 0D;
                    }
                    Timber.d("updateOrderFromUI-> qty from UI to double: %s", qty_from_ui);

                    // Rule: If expected number of decimal places equal to zero then the product is awarded with integer value that represent the quantity
                    // if expected number of decimal places is > zero then the quantity awarded with value that represent the quantity with decimal place.

                    // handle product with no decimal place,
                    // or if the user input front '0' with the product has decimal place i.e. 0.75 (possible) or 05 (not possible)
                    strFormattedQty = NumberHelper.formatNumberStringResult(true, expected_decimal_value, Double.toString(qty_from_ui));
                    if (NumberHelper.isObjectNull(strFormattedQty)) {
                        // label value as 0 for qty
                        Timber.d(" updateOrderFromUI -> second for loop, strFormattedQty is null - set to 0, ");
                        strFormattedQty = "0";
                    }
                    Timber.d("updateOrderFromUI-> strFormattedQty from UI with expecting decimal places: %s", strFormattedQty);
                } // end of formatDecimal or get value for txt_qty

                FlattenedOrder fwd_order = (FlattenedOrder) textDayNo.getTag(R.id.fwd_order);
                StandingOrder std_order = (StandingOrder) textDayNo.getTag(R.id.std_order);

                if (fwd_order != null) {
                    Timber.d("updateOrderFromUI-> \n" + "fwd order tag: %s", fwd_order.toString());
                }
                if (std_order != null) {
                    Timber.d("updateOrderFromUI-> \n" + "std order tag: %s", std_order.toString());
                }

                // With no forward order, the baseline is the standing order quantity, or 0 if
                // there is none. A cell left at its standing quantity creates nothing. Only a
                // different value creates a forward order.
                if (fwd_order == null) {
                    prev_qty = 0D; // label value as 0 for prev_qty
                    Timber.d("updateOrderFromUI-> forward order is null ");
                    if (std_order != null) {
                        prev_qty = std_order.getQuantity();
                        // A standing order with no quantity counts as 0, so any positive entry is
                        // seen as a change.
                        if (NumberHelper.isObjectNull(prev_qty)) {
                            Timber.d("updateOrderFromUI-> second for loop, forward order is null, prev_qty is null - set to 0.0, ");
                            prev_qty = 0D;
                        }
                        Timber.d("updateOrderFromUI-> second for loop, forward order is null, prev qty: %s", prev_qty);

                    }
                    Timber.d(" updateOrderFromUI -> standing order order is  null, prev qty: %s", prev_qty);
                    Timber.d(" j " + j + " dow " + dow + " prev_qty " + prev_qty + " qty " + strFormattedQty);

                    // quantity has changed from original settings
                    if (!Double.valueOf(strFormattedQty).equals(prev_qty)) {
                        Timber.d(" updateOrderFromUI -> std order is null," + "  qty from UI, quantity changed, before check the product price 1 ");
                        String curEndDate = StringHelper.formatDateToString(DateHelper.sdf__yyyy_MM_dd, weekEndDate);

                        // get item price according to the customer price scheme
                        customerItemPrice = Price.getCustomerProductPrice(customer.getURN(), customer.getPriceSchemeId(), product_no, curEndDate, customer.getCustomerTypeId());

                        // A missing price is stored as 0 rather than stopping the save.
                        if (NumberHelper.isObjectNull(customerItemPrice)) {
                            // label value as 0 for customer prod_no price
                            Timber.d(" updateOrderFromUI -> second for loop, forward order is null, customerItemPrice is null - set to 0.0, ");
                            customerItemPrice = 0D;
                        }
                        Timber.d(" updateOrderFromUI -> second for loop, forward order is null,  qty from UI, quantity changed, product price exist: " + customerItemPrice);

                        // +++ add a new order with the quantity into the FlattenedOrder (non set-up screen, standard order table)
                        String new_date = DateHelper.sdf__yyyy_MM_dd.format(getDate(dow));
                        // The order id -1 is used both for the local record and for the bridge
                        // insert below, so keep the two calls matching.
                        fwd_order = new FlattenedOrder(urn, new_date, -1, product_no, Double.valueOf(strFormattedQty));

                        fwd_order.save();
                        Timber.d("updateOrderFromUI-> qty no not match prev qty, fwd order save: %s", fwd_order.toString());

                        new FlattenedOrderBridge();
                        // Every change is written twice: once through the local model's save and
                        // once through the bridge. The final argument 1 is passed to the bridge in
                        // the same way everywhere in this class.
                        FlattenedOrderBridgeKt.insertFlattenedOrderTableDataMatchingUrnDeliveryDateOrderIdProductIdQuantity(urn,
                                new_date,
                                -1,
                                product_no,
                                Double.valueOf(strFormattedQty),
                                1);

                        // Re-tagging the cell with the new order means a second save of the same
                        // screen updates this record instead of inserting another one.
                        textDayNo.setTag(R.id.fwd_order, fwd_order);
                        Timber.d("updateOrderFromUI-> textDayNo tag: %s", textDayNo.getTag(R.id.fwd_order));

                        // +++ insert a new transaction in the order_transaction table
                        fwd_order.insertTransaction(String.valueOf(prev_qty), strFormattedQty, new_date);
                        Timber.d("updateOrderFromUI-> insert transaction: %s", fwd_order.toString());

                        // +++ add a new weekly order, as soon as there is a change occurred on 1 item
                        updateFutureWeeklyOrder(urn, product_no, new_date, strFormattedQty, customerItemPrice, curEndDate);
                        Timber.d(" updateOrderFromUI -> updateFutureWeeklyOrder " + "\n" + "urn: " + urn + " \n" + "product id: " + product_no + " \n" + "delivery date: " + new_date + " \n" + "quantity: " + strFormattedQty);

                        j++;
                    } // end  if (!qty.equals(prev_qty) )

                } else { // forward order exists
                    // For an existing forward order, the baseline is its own stored quantity, not
                    // the standing order.
                    prev_qty = fwd_order.Quantity;
                    Timber.d("updateOrderFromUI-> forward order is not null, prev qty: %s", prev_qty);
                    if (NumberHelper.isObjectNull(prev_qty)) {
                        // label value as 0 for prev_qty
                        Timber.d(" updateOrderFromUI -> second for loop, forward order is not null, prev_qty is null - set to 0.0, ");
                        prev_qty = 0D;
                    }
                    Timber.d("updateOrderFromUI-> second for loop, forward order is not null, prev_qty is: %s", prev_qty);

                    // quantity has changed from original settings
                    if (!Double.valueOf(strFormattedQty).equals(prev_qty)) {
                        Timber.d(" updateOrderFromUI -> std order is not null," + "  qty from UI, quantity changed, before check the product price 1 ");
                        String curEndDate = StringHelper.formatDateToString(DateHelper.sdf__yyyy_MM_dd, weekEndDate);

                        // get item price according to the customer price scheme
                        customerItemPrice = Price.getCustomerProductPrice(customer.getURN(), customer.getPriceSchemeId(), product_no, curEndDate, customer.getCustomerTypeId());

                        if (NumberHelper.isObjectNull(customerItemPrice)) {
                            // label value as 0 for customer prod_no price
                            Timber.d(" updateOrderFromUI -> second for loop, forward order is not null, customerItemPrice is null - set to 0.0, ");
                            customerItemPrice = 0D;
                        }
                        Timber.d(" updateOrderFromUI -> std order is not null,  qty from UI, quantity changed, product price exist: " + customerItemPrice);

                        // +++ update the FlattenedOrder (non set-up screen, standard order table)
                        fwd_order.Quantity = Double.valueOf(strFormattedQty);   // set the quantity with the one from txt view
                        fwd_order.save();
                        Timber.d("updateOrderFromUI-> forward order is not null, forward order save: %s", fwd_order.toString());

                        // +++ insert a new transaction in the order_transaction table
                        fwd_order.insertTransaction(String.valueOf(prev_qty), strFormattedQty, fwd_order.DeliveryDate);
                        Timber.d("updateOrderFromUI -> forward order is not null, insert transaction ");

                        updateFutureWeeklyOrder(urn, product_no, fwd_order.DeliveryDate, strFormattedQty, customerItemPrice, curEndDate);
                        Timber.d(" updateOrderFromUI -> forward order is not null, updateFutureWeeklyOrder " + "\n" + "urn: " + urn + " \n" + "product id: " + product_no + " \n" + "delivery date: " + fwd_order.DeliveryDate + " \n" + "quantity: " + strFormattedQty);
                    } // end if (!qty.equals(prev_qty))
                } // end else for forward order exists
            } // end of for loop (dow), each element in one row

        } // end of for loop over the product rows

        // Execution time of the method in second
        try {
            long lngEndTimeCreateInMillis = System.currentTimeMillis();
            String lngStr = "" + ((lngEndTimeCreateInMillis - lngStartTimeCreateInMillis) * 0.001);
            Timber.d("updateOrderFromUI-> end time to execute the method takes: " + lngStr + " seconds");
        } catch (Exception eEndMilli) {
            Timber.e("updateOrderFromUI-> end time to execute the method, Exception:\n %s", eEndMilli.getLocalizedMessage());
        }
    }

    // insert or update the future weekly order
    private void updateFutureWeeklyOrder(String customerURN, int productId, String deliveryDate, String qty, Double productPrice, String currentEndDate) {
        Timber.d(" updateFutureWeeklyOrder -> " + "\n" + "urn: " + customerURN + " \n" + "product id: " + productId + " \n" + "delivery date " + deliveryDate + " \n" + "quantity: " + qty);
        // find on DB first if the order exist or not by customer urn, product number, delivery date
        String[] whereQueryCondition_Params = {customerURN, String.valueOf(productId), deliveryDate};
        // There is at most one future weekly order per customer, product and delivery date. LIMIT
        // 1 is appended to the where text so only the first match comes back.
        List<FutureWeeklyOrder> futureWeeklyOrders = FutureWeeklyOrder.find(FutureWeeklyOrder.class, "Urn=? AND Product_Id=? AND Date=? LIMIT 1 ", whereQueryCondition_Params);

        if (futureWeeklyOrders != null && !futureWeeklyOrders.isEmpty()) {
            // just edit the existing quantity and update it in the database
            Timber.d(" updateFutureWeeklyOrder -> edit quantity in future weekly order ");
            Long id = futureWeeklyOrders.get(0).getId();
            FutureWeeklyOrder fwo_update = FutureWeeklyOrder.findById(FutureWeeklyOrder.class, id);
            // An existing record only has its quantity changed. The price given to this method is
            // used only when a new record is inserted.
            fwo_update.setQuantity(Double.valueOf(qty));
            fwo_update.save();
            Timber.d("updateFutureWeeklyOrder-> edit quantity in future weekly order %s", fwo_update);

            new FutureWeeklyOrderBridge();
            // The bridge update is matched on the stored week ending, date and product, taken from
            // the reloaded record rather than from the arguments.
            FutureWeeklyOrderBridgeKt.updateFutureWeeklyOrderTableDataMatchingUrnWeekEndingFormattedDeliveryDateFormattedProductIdWidthQuantity(fwo_update.getURN(),
                    fwo_update.getWeekEnding(),
                    fwo_update.getDate(),
                    fwo_update.getProductId(),
                    Double.valueOf(qty),
                    1);
        } else if (futureWeeklyOrders.size() == 0) {
            Timber.d(" updateFutureWeeklyOrder - new record in future weekly order ");
            // A new record takes its week ending from currentEndDate, the yyyy-MM-dd form of
            // weekEndDate.
            FutureWeeklyOrder fwo_insert = new FutureWeeklyOrder(customerURN, currentEndDate, deliveryDate, productId, Double.valueOf(qty), productPrice);
            fwo_insert.save();

            new FutureWeeklyOrderBridge();
            FutureWeeklyOrderBridgeKt.insertNewFutureWeeklyOrderTableDataWidthSixInputs(customerURN,
                    currentEndDate,
                    deliveryDate,
                    productId,
                    Double.valueOf(qty),
                    productPrice,
                    1);
            Timber.d("updateFutureWeeklyOrder-> new record in future weekly order:\n %s", fwo_insert);
        }
    }

    /*
     * appendCustomerOrder
     * appendCustomerOrder add a new order being place for the customer
     */
    public void appendCustomerOrder(OrderSession os, OrderSessionLine line) {
        Timber.d(" appendCustomerOrder ");
        // If customerOrders is null, the new order is built but dropped.
        FlattenedOrder frw_order = new FlattenedOrder(os.getURN(), os.getDate(), line.getOrderId(), line.getProdNo(), line.getQuantity());
        Timber.d("appendCustomerOrder %s", frw_order.toString());

        if (customerOrders != null) {
            customerOrders.add(frw_order);
        }
    }

    /**
     * findCustomerOrders finds the customer's orders in the week ending on the given date
     */
    protected ArrayList<FlattenedOrder> findCustomerOrders(String customerURN, Date weekEndDate) {
        Timber.d("findCustomerOrders-> urn: " + customerURN + " wknd: " + weekEndDate.toString());

        ArrayList<FlattenedOrder> fwd_orders = new ArrayList<>();

        Calendar c = Calendar.getInstance();   // this takes current date
        c.setTime(weekEndDate);
        // Calendar.add on DAY_OF_WEEK moves the actual date, so subtracting 7 days correctly
        // crosses month and year boundaries.
        c.add(Calendar.DAY_OF_WEEK, -7);  //minus 7 days from week date
        Date prev_weekEndDate = c.getTime();

        Timber.d("findCustomerOrders-> \n" + "URN: " + customerURN + "\n" + "prev_weekEndDate " + DateHelper.sdf__yyyy_MM_dd.format(prev_weekEndDate) + "\n" + "weekEndDate " + DateHelper.sdf__yyyy_MM_dd.format(weekEndDate));

        // The sessions are selected in the half-open range (week end - 7 days, week end]. For a
        // week ending on a Saturday, that is Sunday through Saturday. The dates are compared as
        // yyyy-MM-dd strings, which sort in the same order as the dates. The upper bound is read
        // from the field this.weekEndDate, not from the parameter.
        String[] whereQueryCondition_Params1 = {customerURN, DateHelper.sdf__yyyy_MM_dd.format(prev_weekEndDate), DateHelper.sdf__yyyy_MM_dd.format(this.weekEndDate)};
        // order sessions sorted by date, ascending

        Iterator<OrderSession> iterator = OrderSession.findAsIterator(OrderSession.class, "Urn=? and Date > ? and Date <= ? ", whereQueryCondition_Params1, null, "Date", null);

        OrderSession os;
        String sql2;
        List<OrderSessionLine> orderSessionLines;
        int j;

        // The result is ordered by session date, then by the sorted line query for each session. A
        // session with an empty query or no lines adds nothing, and no sessions gives an empty
        // list rather than null.
        while (iterator.hasNext()) {
            orderSessionLines = null;
            os = iterator.next();
            Timber.d("findCustomerOrders-> order session: %s", os.toString());

            sql2 = OrderSessionLine.getSortedOrderSessionLineOrderQuery(os.getIdent());
            if (sql2 != null && !sql2.isEmpty()) {
                orderSessionLines = OrderSessionLine.findWithQuery(OrderSessionLine.class, sql2);
            }

            if (orderSessionLines != null && !orderSessionLines.isEmpty()) {
                // lines for particular order session
                for (j = 0; j < orderSessionLines.size(); j++) {
                    OrderSessionLine line = orderSessionLines.get(j);
                    Timber.d("j " + j + " order session line " + line.toString());
                    FlattenedOrder fwd_order = new FlattenedOrder(os.getURN(), os.getDate(), line.getOrderId(), line.getProdNo(), line.getQuantity());
                    Timber.d("findCustomerOrders-> fwd_order %s", fwd_order.toString());
                    fwd_orders.add(fwd_order);
                }
            }
        } // end while

        return fwd_orders;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Timber.d(" onSaveInstanceState  FlattenedOrder curDate " + curDate);
        // The list is saved whole under "ORDRS", and onActivityCreated reads it back under that
        // same key.
        outState.putSerializable("ORDRS", customerOrders);
    }

    @Override
    // initialTransaction and finalTransaction are String due to conversion required by the method usage
    public void insertTransactionLOG(String idMsg, String initialTransaction, String finalTransaction, String newMsg) {
        Timber.d(" insertTransactionLOG ");

        // Check in setting file whether transaction log is enabled
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // A log record is written only when the TRANSACTIONLOG preference exists and equals "YES",
        // ignoring case. Otherwise this method does nothing.
        if (prefs.contains("TRANSACTIONLOG")) {
            String is_TransactionLog = prefs.getString("TRANSACTIONLOG", "");

            if (is_TransactionLog != null && is_TransactionLog.equalsIgnoreCase("YES")) {

                // The current maximum transaction id becomes this record's id. It is raised by one
                // only after the record has been saved, bridged and triggered, so the next record
                // gets the following id.
                Integer maxTranId = HHTransaction.getMaxTranId();
                // This local type shadows the fragment's type field inside this method.
                int type = 36; // transaction type of this log record
                HHTransaction hhTransaction = new HHTransaction(maxTranId, type, idMsg, initialTransaction, finalTransaction, newMsg);
                Timber.d(hhTransaction.toString());

                // store transaction record
                hhTransaction.save();

                new HHTransactionBridge();
                HHTransactionBridgeKt.insertNewHHTransactionTableDataElevenInputs(maxTranId,
                        type,
                        idMsg,
                        initialTransaction,
                        null,
                        null,
                        null,
                        finalTransaction,
                        null,
                        newMsg,
                        null,
                        1);

                // The record must be saved before this line, because it is triggered by the id the
                // save assigned.
                HHTransaction.triggeredTransactionNow(type, hhTransaction.getId()); //mark record as triggered i.e. activated

                // Increase local maxTranId to next value
                HHTransaction.setMaxTranId(maxTranId + 1);
            } // end if transaction log allowed
        } // end if share preference has transaction log tag
    }

} // end ViewForwardOrderFragment
