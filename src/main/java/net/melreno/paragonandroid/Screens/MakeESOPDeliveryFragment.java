package net.melreno.paragonandroid.Screens;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.orm.SugarDb;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.FlattenedOrder;
import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.Helpers.SugarDBHelper;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Models.Customer;
import net.melreno.paragonandroid.Models.FutureWeeklyOrder;
import net.melreno.paragonandroid.Models.HHTransaction;
import net.melreno.paragonandroid.Models.OrderSession;
import net.melreno.paragonandroid.Models.OrderSessionLine;
import net.melreno.paragonandroid.Models.Product;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.CustomerBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.CustomerBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.FutureWeeklyOrderBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.FutureWeeklyOrderBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.HHTransactionBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.HHTransactionBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.OrderSessionBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.OrderSessionBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.OrderSessionLineBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.OrderSessionLineBridgeKt;
import net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries.ViewDeliveries;

import timber.log.Timber;

/**
 * uses ESOP structure to create orders
 *
 * from delivery note
 */

public class MakeESOPDeliveryFragment extends ViewForwardOrderFragment {

    /**
     * Delivery screen built on the forward order view. Quantities typed for the current delivery
     * day are compared with what is still outstanding, then saved as order session changes, future
     * weekly orders and transaction records.
     */
    private static final String TAG = "MakeESOPDeliveryFragment";

    private FirebaseAnalytics mFirebaseAnalytics;

    //region variables
    private long lngStartTimeBuildingViewInMillis = 0;
    //endregion variables

    //region onAttach
    @Override
    public void onAttach(Context context) {

        Timber.d("onAttach");

        //region calculate time to build the View for a Fragment
        try{
            lngStartTimeBuildingViewInMillis = System.currentTimeMillis();
            Timber.d("onAttach-> start time to build the View for Fragment");
        }
        catch(Exception exTL) {
            Timber.e("onAttach-> start time to building the View for Fragment, Exception:\n %s", exTL.getLocalizedMessage());
        }
        //endregion

        //region calculate time to execute the method
        long lngStartTime = 0;
        try{
            lngStartTime = System.currentTimeMillis();
        }
        catch(Exception exTL){
            Timber.e("onAttach-> start time to execute the method, Exception:\n %s", exTL.getLocalizedMessage());
        }
        //endregion

        super.onAttach(context);

        //region calculate time to execute the method
        try{
            long lngEndTime = System.currentTimeMillis() - lngStartTime;
            // Elapsed milliseconds times 0.001 give seconds, so 1250 ms logs about 1.25. Each
            // lifecycle method below is timed the same way.
            String strEndTime = ""+((double)lngEndTime * 0.001);
            Timber.d("onAttach-> end time to execute the method takes: " + strEndTime+ " seconds");
        }
        catch(Exception exTL){
            Timber.e("onAttach-> end time to execute the method, Exception:\n %s", exTL.getLocalizedMessage());
        }
        //endregion

    }
    //endregion

    //region onCreate
    @Override
    public void onCreate(Bundle savedInstanceState) {

        //region calculate time to execute the method
        long lngStartTime = 0;
        try{
            lngStartTime = System.currentTimeMillis();
        }
        catch(Exception exTL){
            Timber.e("onCreate-> start time to execute the method, Exception:\n %s", exTL.getLocalizedMessage());
        }
        //endregion

        super.onCreate(savedInstanceState);
        Timber.d("onCreate");
        // The fragment instance survives configuration changes, keeping customerOrders and any
        // unsaved edits with it. Orders are loaded only on first creation.
        setRetainInstance(true);
        if (savedInstanceState == null) { // after rotation, guard against repopulating the list
            customerOrders = findCustomerOrders(urn, curDate);
        }

        //region calculate time to execute the method
        try{
            long lngEndTime = System.currentTimeMillis() - lngStartTime;
            String strEndTime = ""+((double)lngEndTime * 0.001);
            Timber.d("onCreate-> end time to execute the method takes: " + strEndTime+ " seconds");
        }
        catch(Exception exTL){
            Timber.e("onCreate-> end time to execute the method, Exception:\n %s", exTL.getLocalizedMessage());
        }
        //endregion

    }
    //endregion

    //region onViewCreated
    @Override
    public void onViewCreated(View view, Bundle savedInstance) {

        //region calculate time to execute the method
        long lngStartTime = 0;
        try{
            lngStartTime = System.currentTimeMillis();
        }
        catch(Exception exTL){
            Timber.e("onViewCreated-> start time to execute the method, Exception:\n %s", exTL.getLocalizedMessage());
        }
        //endregion

        super.onViewCreated(view, savedInstance);
        Timber.d("onViewCreated ");

        try {

            Date tmpCurDate = SystemParameterHelper.getDateSystemParameterCurrentDeliveryDate();
            Timber.d("\nonViewCreated\ncurDate is missing\nset current one\n tmp current  date: " + DateHelper.sdf__dd_MM_yyyy.format(tmpCurDate));

            TextView tvTitle = getActivity().findViewById(R.id.title);
            if (tvTitle != null) {

                // curDate is defaulted to the current delivery date only when it is unset and the
                // title view exists. Without the title view it stays as it was.
                if (curDate == null){
                    curDate = tmpCurDate;
                    tvTitle.setText(getString(R.string.delivery_date, DateHelper.sdf__dd_MM_yyyy.format(curDate)));
                }

            }
        }
        catch (Exception exTL){

            Timber.e("\nonViewCreated\ncurDate is missing\nException:\n %s", exTL.getLocalizedMessage());

        }

        //region remove bottom sheet from main view
        View bottomSheetDummy = view.findViewById(R.id.bottom_sheet);
        ((ViewGroup)view).removeView(bottomSheetDummy);
        //endregion

        //region calculate time to execute the method
        try{
            long lngEndTime = System.currentTimeMillis() - lngStartTime;
            String strEndTime = ""+((double)lngEndTime * 0.001);
            Timber.d("onViewCreated-> end time to execute the method takes: " + strEndTime+ " seconds");
        }
        catch(Exception exTL){
            Timber.e("onViewCreated-> end time to execute the method, Exception:\n %s", exTL.getLocalizedMessage());
        }
        //endregion

    }
    //endregion

    //region onActivityCreated
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        //region calculate time to execute the method
        long lngStartTime = 0;
        try{
            lngStartTime = System.currentTimeMillis();
        }
        catch(Exception exTL){
            Timber.e("onActivityCreated-> start time to execute the method, Exception:\n %s", exTL.getLocalizedMessage());
        }
        //endregion

        //region get button name input parameter
        try {
            // Arguments
            Bundle id = getArguments();
            // The button name is read before super.onActivityCreated, so it is already set when
            // the superclass runs.
            if (id != null) {
                if (id.containsKey("BUTTON_NAME")) {
                    buttonNameToBeUsed = id.getString("BUTTON_NAME");
                    Timber.d("onActivityCreated  ->name");
                }
            }
        }
        catch(Exception exTL){
            Timber.e("onActivityCreated-> getArguments(), Exception: \n"+exTL.getLocalizedMessage());
        }
        //endregion

        super.onActivityCreated(savedInstanceState);
        Timber.d("onActivityCreated");

        final ViewGroup buttonBar = getActivity().findViewById(R.id.delivery_container);
        // The bar is inflated with attachToRoot false and then added by hand, so it is added
        // exactly once per call.
        View buttonBarContent = getActivity().getLayoutInflater().inflate(R.layout.bottom_sheet_make_esop_delivery, buttonBar, false);
        buttonBar.addView(buttonBarContent);

        //region set print pick list button to gone
        try{

            Button btnPrint = buttonBarContent.findViewById(R.id.print);
            btnPrint.setText(R.string.print_pick_list);
            // The pick list print button stays in the layout but is hidden.
            btnPrint.setVisibility(View.GONE);

        }
        catch(Exception exTL){
            Timber.e("onActivityCreated-> set pick list button to gone, Exception: \n"+exTL.getLocalizedMessage());
        }
        //endregion

        //region check if buttonNameToBeUsed is Take Orders
        if (buttonNameToBeUsed != null && !buttonNameToBeUsed.isEmpty() && buttonNameToBeUsed.equalsIgnoreCase(getString(R.string.take_orders))){

            //set Take Orders button text to Save
            try{

                // Only when the screen is opened with the Take Orders button name, case ignored,
                // does rb_option2 show Save with the save icon.
                Button btnConfirm = buttonBarContent.findViewById(R.id.rb_option2);

                //set button icon to save black
                btnConfirm.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_outline_save_alt_black_72, 0);

                btnConfirm.setText(R.string.save);

            }
            catch(Exception exTL){
                Timber.e("onActivityCreated-> set the button name to Save, Exception: \n"+exTL.getLocalizedMessage());
            }

        }
        //endregion

        //region calculate time to execute the method
        try{
            long lngEndTime = System.currentTimeMillis() - lngStartTime;
            String strEndTime = ""+((double)lngEndTime * 0.001);
            Timber.d("onActivityCreated-> end time to execute the method takes: " + strEndTime+ " seconds");
        }
        catch(Exception exTL){
            Timber.e("onActivityCreated-> end time to execute the method, Exception:\n %s", exTL.getLocalizedMessage());
        }
        //endregion

    }
    //endregion

    //region onStart
    @Override
    public void onStart() {
        super.onStart();
        Timber.d("onStart");

        //region calculate time to build the View for a Fragment
        try{
            // Measures from onAttach to onStart, in seconds.
            String strEndTime = ""+((double)(System.currentTimeMillis() - lngStartTimeBuildingViewInMillis) * 0.001);
            Timber.d("onStart-> end time to build the View for Fragment takes: " +strEndTime+ " seconds");
        }
        catch(Exception exTL) {
            Timber.e("onStart-> end time to building the View for Fragment, Exception:\n %s", exTL.getLocalizedMessage());
        }
        //endregion

    }
    //endregion

    //region onResume
    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume");
        // Runs on every resume, not only the first.
        displayCustomerOrders();
    }
    //endregion

    //region onPause
    @Override
    public void onPause(){
        super.onPause();

        Timber.d(" onPause" + " " + " isFinishing " + getActivity().isFinishing());

        getActivity().isFinishing();

    }
    //endregion onPause

    //region initialiseHeaderRow()
    @Override
    protected void initialiseHeaderRow() {

        Timber.d("initialiseHeaderRow");

        Calendar cdr = Calendar.getInstance();
        cdr.setTime(curDate);
        // curDate must be set, because Calendar.setTime throws on null. deliveryDays gets
        // Calendar's weekday number, so Wednesday gives "4", and it is set before super builds the
        // header.
        deliveryDays = String.valueOf(cdr.get(Calendar.DAY_OF_WEEK));

        super.initialiseHeaderRow();

    }
    //endregion initialiseHeaderRow

    //region initialiseProductRow()
    @Override
    protected void initialiseProductRow(final TableRow headerRow, Integer productId, final TableRow productRow) {

        Timber.d(" initialiseProductRow ");

        Calendar cdr = Calendar.getInstance();
        cdr.setTime(curDate);
        // Same weekday number as in initialiseHeaderRow, set again before the superclass builds
        // the product row.
        deliveryDays = String.valueOf(cdr.get(Calendar.DAY_OF_WEEK));

        String[] params = {productId.toString()};
        long countProduct = Product.count(Product.class, "Ident = ?", params);
        Timber.d("initialiseProductRow-> while loop, count Product with pid: "+productId.toString() +" count:"+countProduct);
        // A product id missing from the Product table leaves the row as it was passed in, and the
        // superclass is not called.
        if (countProduct > 0){
            super.initialiseProductRow(headerRow, productId, productRow);
            Timber.d(" initialiseProductRow -> while loop, initialise product row ");
        }

    }
    //endregion initialiseProductRow

    //region updateOrderFromUI()
    /**
     * update qty field, from delivery quantity
     */
    @Override
    protected void updateOrderFromUI() {

        Timber.d("updateOrderFromUI");

        //region calculate time to execute the method
        long lngStartTime = 0;
        try{
            lngStartTime = System.currentTimeMillis();
        }
        catch(Exception exTL){
            Timber.e("updateOrderFromUI-> start time to execute the method, Exception:\n %s", exTL.getLocalizedMessage());
        }
        //endregion

        TableLayout tableLayoutDelivery = (TableLayout) getView().findViewById(R.id.order_table);

        Timber.d("updateOrderFromUI -> table child count:%s",tableLayoutDelivery.getChildCount());

        int tableChildCount = 0;
        try
        {

            tableChildCount = tableLayoutDelivery.getChildCount();

            Timber.d("updateOrderFromUI-> count table children");
        }
        catch(Exception exTL)
        {
            Timber.e("updateOrderFromUI-> count table children, Exception:\n %s", exTL.getLocalizedMessage());
        }


        int tableChildCountOrder = 0;
        try
        {

            // Child 0 is a row of its own, and each product then takes a header row and a product
            // row. So 7 children give (7 - 1) / 2 = 3 products. One child or none gives 0, because
            // Java integer division truncates -1 / 2 to 0.
            tableChildCountOrder = (tableLayoutDelivery.getChildCount() - 1)/2;

            Timber.d("updateOrderFromUI-> count table child row order");
        }
        catch(Exception exTL)
        {
            Timber.e("updateOrderFromUI-> count table child row order, Exception:\n %s", exTL.getLocalizedMessage());
        }


        if ( tableChildCountOrder > 0){


            TableRow productRow;
            TableRow headerRow;
            double qty;
            String strQty = "";

            FlattenedOrder esop_order = null;

            Integer productId;
            String pd;

            int j = 0;
            int dow;

            Integer fd = ddWeek.getFirstDayOfWeek();

            Calendar cdr = Calendar.getInstance();
            cdr.setTime(curDate);

            dow = cdr.get(Calendar.DAY_OF_WEEK);

            // Pairs are read at indexes (1, 2), (3, 4), (5, 6). The header row is at s - 1 and the
            // product row is at s, and the product row's tag holds the product id.
            for (int s = 2; s <= tableChildCount; s = s + 2) {

                headerRow = (TableRow) tableLayoutDelivery.getChildAt(s - 1);
                productRow = (TableRow) tableLayoutDelivery.getChildAt(s);

                productId = (Integer) productRow.getTag();
                pd = (String) headerRow.getTag();

                //get product expected decimal places
                int productExpectedDecimalPlaces = getProductDecimalPlaces(String.valueOf(productId));
                Timber.d("updateOrderFromUI -> for loop, \nproduct expected decimal places: %s",productExpectedDecimalPlaces);

                //handle different days
                int col = 0;
                if (dow < fd) {

                    // Days of the week sit in columns 2 to 8, starting from the first day of the
                    // week fd, in Calendar numbering where Sunday is 1 and Saturday is 7. A day
                    // before fd wraps round to the end: with fd 2 (Monday), Sunday 1 gives 1 + (7
                    // + 2) - 2 = 8.
                    col = dow + ((Calendar.SATURDAY + 2) - fd);

                } else {

                    // With fd 2, Monday 2 gives column 2 and Saturday 7 gives column 7.
                    col = dow - fd + 2;

                }

                Timber.d("updateOrderFromUI -> for loop, col: %s",col);

                //qty
                TextInputLayout textInputLayoutDelivery = (TextInputLayout) productRow.getChildAt(col);
                // The cell at col must be a TextInputLayout. Its EditText holds what was typed for
                // the current delivery day.
                EditText textDayNo = textInputLayoutDelivery.getEditText();

                int intVisibility = textDayNo.getVisibility();

                // A hidden field leaves its order line and its future weekly order untouched.
                if (intVisibility != View.GONE) {//only visible quantity fields are read


                    strQty = textDayNo.getText().toString();//string representation

                    Timber.d("updateOrderFromUI -> for loop, \ntextDayNo qty: %s",strQty);

                    //region user input is only sign
                    if (strQty.length() == 1 && strQty.equalsIgnoreCase("-") || strQty.length() == 1 && strQty.equalsIgnoreCase("+")){

                        Timber.d("updateOrderFromUI -> for loop, user input is only - or + sign, qty is 0 ");

                        strQty = "0";

                    }
                    // A lone "." would not parse either, so it is also taken as 0.
                    if (strQty != null && !strQty.isEmpty() && strQty.length() == 1 && strQty.equalsIgnoreCase(".")){

                        Timber.d("updateOrderFromUI -> for loop, user input is only . sign, qty is 0 ");

                        strQty = "0";


                    }
                    // A leading dot is given a zero, so ".5" becomes "0.5".
                    if (strQty != null && !strQty.isEmpty() && strQty.startsWith(".") && strQty.length() > 1){

                        strQty = strQty.replace(".","0.");//replace . with 0.

                        Timber.d("updateOrderFromUI -> for loop, user input is starts with . sign, qty is 0. ");

                    }
                    //endregion user input is only sign

                    //region user input is float numbers
                    if (!strQty.matches("") && !strQty.matches(getString(R.string.holiday))) {
                        // Input other than empty, the holiday text or a number makes
                        // Double.valueOf throw NumberFormatException out of this method. matches
                        // treats the holiday string as a regular expression over the whole input.
                        qty = Double.valueOf(strQty);//numerical

                        Timber.d("updateOrderFromUI -> for loop, \nqty from UI to double: %s",qty);

                        //format the number, check if it is uses the expected number of decimal places
                        strQty = NumberHelper.formatNumberStringResult(false,productExpectedDecimalPlaces, Double.toString(qty));

                        Timber.d("updateOrderFromUI -> for loop, \nqty from UI, expecting decimal places: %s",strQty);

                    } else {//holiday
                        Timber.d("updateOrderFromUI -> for loop, user input is empty or H, qty is 0 ");
                        strQty = "0";
                    }
                    //endregion user input is float numbers

                    if ( strQty.matches("") || strQty.matches(getString(R.string.holiday))) {
                        strQty = "0";
                    }

                    Timber.d("updateOrderFromUI -> for loop, 2, user input is empty or H, qty is 0 ");

                    esop_order = null;
                    // The first line with the same product id is taken. Objects.equals compares by
                    // value, so boxed ids still match.
                    for (FlattenedOrder o : customerOrders) {

                        if ( Objects.equals(o.getProdNo(), productId)){
                            esop_order = o;
                            break;
                        }

                    }

                    Timber.d("updateOrderFromUI -> for loop, flattened order: %s",esop_order);

                    if( esop_order != null){//check if previous qty is equal to new qty,

                        Double prevQty = esop_order.Quantity;
                        //region check if previous qty is equal to new qty,
                        if ( !Double.valueOf(strQty).equals(prevQty)) {

                            Timber.d("updateOrderFromUI -> for loop, flattened order is not null, \nprevious qty: "+prevQty +" not equal current qty: "+ strQty +" \nurn: "+urn +" \ndate name: "+getDate(dow) +" \nweek end date: "+weekEndDate);

                            Double qtyDiff2StoreInFutureWeeklyOrder = 0.0;
                            qtyDiff2StoreInFutureWeeklyOrder = Double.valueOf(strQty);

                            String qtyDiff2StoreInFutureWeeklyOrderToBeCompared = String.valueOf(qtyDiff2StoreInFutureWeeklyOrder);
                            double qtyDiff2StoreInFutureWeeklyOrderToBeCompared2Double = qtyDiff2StoreInFutureWeeklyOrder;


                            //region added part to elevate human errors  a value more that is available in minus
                            double dblDeliveredQty = 0;
                            try{
                                dblDeliveredQty = esop_order.getDeliveredQty();
                            }
                            catch(Exception exTL){
                                Timber.e("updateOrderFromUI -> qty changed, \nflattened order exist, get delivered qty, Exception: \n"+exTL.getLocalizedMessage());
                            }

                            //check if input is negative, then check if is over the accepted negative

                            //region check negative is less than delivered
                            if (qtyDiff2StoreInFutureWeeklyOrderToBeCompared2Double < dblDeliveredQty && qtyDiff2StoreInFutureWeeklyOrderToBeCompared.startsWith("-")){

                                BigDecimal less = NumberHelper.manageTwoBigDecimalNumbers(2,5,qtyDiff2StoreInFutureWeeklyOrderToBeCompared,String.valueOf(dblDeliveredQty));
                                String strComputationResult = less.toPlainString();
                                if ( strComputationResult.startsWith("-")){

                                    BigDecimal manageAvailable = NumberHelper.manageTwoBigDecimalNumbers(3,5,qtyDiff2StoreInFutureWeeklyOrderToBeCompared,strComputationResult);
                                    Timber.d("updateOrderFromUI -> qty changed, \nflattened order exist, input is negative, less that is available calculation ");

                                    qtyDiff2StoreInFutureWeeklyOrder = manageAvailable.doubleValue();
                                    qtyDiff2StoreInFutureWeeklyOrderToBeCompared = String.valueOf(qtyDiff2StoreInFutureWeeklyOrder);

                                    Timber.d("updateOrderFromUI -> qty changed, \nflattened order exist, input is negative, less that is available ");

                                }

                            }
                            //endregion check negative is less than delivered
                            //endregion added part to elevate human errors  a value more that is available in minus



                            esop_order.Quantity = qtyDiff2StoreInFutureWeeklyOrder;
                            Timber.d("updateOrderFromUI -> for loop, flattened order is not null, \nflattened order quantity set: " + esop_order.toString());

                            //update future weekly order table
                            updateFutureWeeklyOrder(urn,productId, esop_order.DeliveryDate,qtyDiff2StoreInFutureWeeklyOrderToBeCompared);
                            Timber.d("updateOrderFromUI -> for loop, flattened order is not null, \nupdateFutureWeeklyOrder ");

                        }
                        //endregion check if previous qty is equal to new qty,

                    }
                    else{//create esop order

                        //region check if previous qty is equal to new qty,
                        Double prevQty = 0.0;
                        Timber.d("updateOrderFromUI -> for loop, flattened order is null, \nj: "+j +" \ndow: "+dow +" \nprev qty: "+prevQty +" \nqty: "+ strQty);

                        // A new line starts from 0, so an entry equal to 0 creates no line and
                        // writes no future weekly order.
                        if ( !Double.valueOf(strQty).equals(prevQty)){

                            Timber.d("updateOrderFromUI ->  for loop, flattened order is null, \nprevious qty: "+prevQty +" not equal current qty: "+ strQty +" \nurn: "+urn +" \ndate name: "+getDate(dow) +" \nweek end date: "+weekEndDate);

                            String deliveryDate = DateHelper.sdf__yyyy_MM_dd.format(getDate(dow));

                            Double qtyDiff2StoreInFutureWeeklyOrder = 0.0;
                            qtyDiff2StoreInFutureWeeklyOrder = Double.valueOf(strQty);

                            String qtyDiff2StoreInFutureWeeklyOrderToBeCompared = String.valueOf(qtyDiff2StoreInFutureWeeklyOrder);
                            double qtyDiff2StoreInFutureWeeklyOrderToBeCompared2Double = qtyDiff2StoreInFutureWeeklyOrder;


                            //region added part to elevate human errors  a value more that is available in minus
                            double dblDeliveredQty = 0;

                            //check if input is negative, then check if is over the accepted negative

                            //region check negative is less than delivered
                            if (qtyDiff2StoreInFutureWeeklyOrderToBeCompared2Double < dblDeliveredQty && qtyDiff2StoreInFutureWeeklyOrderToBeCompared.startsWith("-")){

                                BigDecimal less = NumberHelper.manageTwoBigDecimalNumbers(2,5,qtyDiff2StoreInFutureWeeklyOrderToBeCompared,String.valueOf(dblDeliveredQty));
                                String strComputationResult = less.toPlainString();
                                if ( strComputationResult.startsWith("-")){

                                    BigDecimal manageAvailable = NumberHelper.manageTwoBigDecimalNumbers(3,5,qtyDiff2StoreInFutureWeeklyOrderToBeCompared,strComputationResult);
                                    Timber.d("updateOrderFromUI -> qty changed, \nflattened order not exist, input is negative, less that is available calculation ");

                                    qtyDiff2StoreInFutureWeeklyOrder = manageAvailable.doubleValue();
                                    qtyDiff2StoreInFutureWeeklyOrderToBeCompared = String.valueOf(qtyDiff2StoreInFutureWeeklyOrder);

                                    Timber.d("updateOrderFromUI -> qty changed, \nflattened order not exist, input is negative, less that is available ");

                                }

                            }
                            //endregion check negative is less than delivered
                            //endregion added part to elevate human errors  a value more that is available in minus

                            esop_order = new FlattenedOrder(urn, deliveryDate, -1, productId, qtyDiff2StoreInFutureWeeklyOrder);
                            esop_order.setPrevQty(0.0);

                            Timber.d(" updateOrderFromUI -> for loop, flattened order is null, new forward order: "+esop_order.toString());

                            // New lines are inserted at index j, which counts up from 0 across
                            // this pass. Lines created here therefore sit at the front of the
                            // list, in table order, ahead of the lines loaded by
                            // findCustomerOrders.
                            customerOrders.add(j, esop_order);
                            j++;
                            Timber.d(" updateOrderFromUI -> for loop, flattened order is null, add to customer order ");

                            //update future weekly order table
                            updateFutureWeeklyOrder(urn,productId, deliveryDate,qtyDiff2StoreInFutureWeeklyOrderToBeCompared);
                            Timber.d(" updateOrderFromUI -> for loop, flattened order is null, updateFutureWeeklyOrder ");

                        }
                        //endregion check if previous qty is equal to new qty,

                    }

                }

            }//loop end to the table


        }//check table has children
        else{

            // A table without product rows leaves customerOrders null. checkDelivery then counts
            // no lines, confirmDelivery and saveTakeOrders return at once, and appendCustomerOrder
            // reloads the list. This return also skips the timing log.
            customerOrders = null;
            Timber.d("updateOrderFromUI-> product been deleted, \ncount table children: "+tableChildCount+"\ncount table row order children: "+tableChildCountOrder);
            return;

        }

        //region calculate time to execute the method
        try{
            long lngEndTime = System.currentTimeMillis() - lngStartTime;
            String strEndTime = ""+((double)lngEndTime * 0.001);
            Timber.d("updateOrderFromUI-> end time to execute the method takes: " + strEndTime+ " seconds");
        }
        catch(Exception exTL){
            Timber.e("updateOrderFromUI-> end time to execute the method, Exception:\n %s", exTL.getLocalizedMessage());
        }
        //endregion

    }
    //endregion

    //region public void appendCustomerOrder(OrderSession orderSession, OrderSessionLine orderSessionLine)
    @Override
    public void appendCustomerOrder(OrderSession orderSession, OrderSessionLine orderSessionLine) {

        Timber.d("appendCustomerOrder");

        // PrevQty 0 makes the whole line quantity count as a change when saving, so a quantity of
        // 3 stores a line of +3.
        FlattenedOrder esop_order = new FlattenedOrder(orderSession.getURN(), orderSession.getDate(), orderSessionLine.getOrderId(), orderSessionLine.getProdNo(), orderSessionLine.getQuantity());
        esop_order.setPrevQty(0.0);

        Timber.d("appendCustomerOrder " + esop_order.toString());

        appendCustomerOrder(esop_order);
    }
    //endregion appendCustomerOrder(OrderSession orderSession, OrderSessionLine orderSessionLine)

    //region public void appendCustomerOrder(FlattenedOrder esop_order)
    /**
     * add new line to the end of the array
     * @param esop_order order line to add
     */
    public void appendCustomerOrder(FlattenedOrder esop_order){

        Timber.d("appendCustomerOrder");

        // A null list is reloaded using weekEndDate as the date, not curDate. findCustomerOrders
        // gives an empty list when there are no rows, so the line is still added.
        if ( customerOrders == null) {
            customerOrders = findCustomerOrders(urn, weekEndDate);
        }

        if (customerOrders != null) {
            customerOrders.add(esop_order);
        }

    }
    //endregion public void appendCustomerOrder(FlattenedOrder esop_order)

    //region findCustomerOrders()
    /*
     * Returns an ArrayList of FlattenedOrder rows for the selected Customer with the selected date
     */
    @Override
    protected ArrayList<FlattenedOrder> findCustomerOrders(String urn, Date curDate) {

        Timber.d("findCustomerOrders");

            String dt = DateHelper.sdf__yyyy_MM_dd.format(curDate);
            ArrayList<FlattenedOrder> esop_orders = new ArrayList<FlattenedOrder>();
            Cursor currentOrder;

            Date date = curDate;

            Calendar cdr = Calendar.getInstance();
            cdr.setTime(date);
            int dow = cdr.get(Calendar.DAY_OF_WEEK);

            Timber.d("findCustomerOrders URN " + urn + " curDate " + date + " dow " + dow);

            SugarDb db;
            try {

            db = SugarDBHelper.establishConnectionToSugarDb();

            //per product: expected (no delivery id) and delivered quantities from the order sessions of the date,
            //plus negative standing orders for the day of week
            String query = String.format("SELECT Product, " +
                            "Qty_Expected, " +
                            "Qty_Delivered " +
                            "FROM  ( " +
                            "SELECT A.Product AS Product, " +
                            "SUM(A.Qty_Expected) AS Qty_Expected, " +
                            "SUM(A.Qty_Delivered) AS Qty_Delivered " +
                            "FROM (" +
                            "SELECT ol.Prod_No AS Product,  SUM(" +
                            "CASE " +
                            "WHEN os.Delivery_Id IS NULL " +
                            "THEN ol.Quantity " +
                            "ELSE 0 " +
                            "END" +
                            ") AS Qty_Expected, " +
                            "SUM(" +
                            "CASE " +
                            "WHEN os.Delivery_Id IS NULL " +
                            "THEN 0 " +
                            "ELSE ol.Quantity " +
                            "END) AS Qty_Delivered " +
                            "FROM Order_Session os " +
                            "LEFT JOIN Order_Session_Line ol ON os.Ident=ol.Order_Id " +
                            "WHERE os.Urn=? " +
                            "AND  os.Date=? " +
                            "GROUP BY ol.Prod_No " +
                            "UNION " +
                            "SELECT o.Product_Id AS Product, " +
                            "SUM(" +
                            "CASE " +
                            "WHEN o.Day_of_Week=%s " +
                            "AND o.Quantity < 0 " +
                            "AND o.Quantity IS NOT NULL " +
                            "THEN o.Quantity " +
                            "ELSE 0 " +
                            "END) AS Qty_Expected, " +
                            "0 AS Qty_Delivered " +
                            "FROM Standing_Order o " +
                            "WHERE o.Urn=?  " +
                            "GROUP BY o.Product_Id " +
                            ") " +
                            "AS A " +
                            "GROUP BY Product  " +
                            ")  " +
                            "JOIN Product pr  " +
                            "ON Product = pr.Ident  " +
                            "ORDER BY pr.Product_Group_Sequence, pr.Sequence ",
                    dow
            );


            Timber.d("findCustomerOrders -> query: "+query);

            // Binds urn and the yyyy-MM-dd date to the order session part, then urn again to the
            // standing order part; dow is already in the text. Sessions without a delivery id
            // count as expected and sessions with one count as delivered. Only negative standing
            // order quantities for this weekday add to expected. UNION drops identical rows, so if
            // both parts give the same product with the same two totals, that row is counted once.
            // Products missing from the Product table fall out at the final JOIN, including the
            // null product of a session with no lines.
            currentOrder = db.getDB().rawQuery(query, new String[]{urn, dt, urn});

            int productIndex = currentOrder.getColumnIndex("Qty_Expected");
            int productIndex2 = currentOrder.getColumnIndex("Qty_Delivered");


            int prodNo = currentOrder.getColumnIndex("Product");

            currentOrder.moveToFirst();
            currentOrder.moveToFirst();


            // An empty result leaves isAfterLast true after moveToFirst, so the method returns an
            // empty list, not null.
            while (!currentOrder.isAfterLast()) {

                //region handle number calculations
                NumberHelper.manageTwoBigDecimalNumbers(3,5,String.valueOf(currentOrder.getDouble(productIndex)),String.valueOf(currentOrder.getDouble(productIndex2)));
                //endregion handle number calculations

                double dblBill1dot = currentOrder.getDouble(productIndex) - currentOrder.getDouble(productIndex2);

                Timber.d("findCustomerOrders -> qty to show on the screen ");

                // The shown quantity is expected minus delivered and never goes below 0. Expected
                // 5 and delivered 2 show 3. Expected 2 and delivered 5 show 0, and so does a
                // negative standing order on its own.
                if (dblBill1dot < 0){
                    Timber.d("findCustomerOrders -> qty to show on the screen when < 0 ");
                    dblBill1dot = 0;
                }

                FlattenedOrder esop_order = new FlattenedOrder(urn, dt,-1, currentOrder.getInt(prodNo), dblBill1dot);
                // PrevQty starts equal to the shown quantity, so an untouched line gives no change
                // on save. DeliveredQty keeps the raw delivered total for the negative-entry check
                // in updateOrderFromUI.
                esop_order.setPrevQty(dblBill1dot);
                esop_order.setDeliveredQty(currentOrder.getDouble(productIndex2));

                Timber.d(" esop_order " + esop_order.toString());

                esop_orders.add(esop_order);

                currentOrder.moveToNext();
            }
            currentOrder.close();

            Timber.d("findCustomerOrders -> Cursor closed");

            db.close();

            Timber.d("findCustomerOrders -> SugarDb closed");


        } catch (Exception ex) {
            // Any exception, including a failed query, returns the lines built so far.
            Timber.d("findCustomerOrders Exception " + "\n" + ex.getLocalizedMessage());
        }

        return esop_orders;
    }
    //endregion findCustomerOrders()

    //region private static boolean isOrderSessionRecordExist(String date, String urn)
    private static boolean isOrderSessionRecordExist(String date, String urn) {

        String[] params = {urn, date};
        List<OrderSession> orderSessionList = OrderSession.findWithQuery(OrderSession.class, "SELECT id FROM ORDER_SESSION WHERE Urn = ? AND Date = ?", params);
        // True when at least one session exists for this customer and date, whatever its delivery
        // id.
        return orderSessionList.size() > 0;

    }
    //endregion private static boolean isOrderSessionRecordExist(String date, String urn)

    //region public boolean checkDelivery()
    /**
     * check if there is delivery to be created
     * @return result or there is delivery
     */
    public boolean checkDelivery(){

        Timber.d(" checkDelivery ");

        boolean result = false;

        Timber.d(" checkDelivery -> update order from ui");

        int j;
        int s = 0;
        int numZeroes = 0;
        // updateOrderFromUI runs first, so this check also writes every changed entry into
        // customerOrders and the future weekly orders.
        updateOrderFromUI();
        if (customerOrders != null){

            s = customerOrders.size();
            j = customerOrders.size();

            Timber.d(" checkDelivery -> update order from ui, customer orders not null, s: "+s+" j: "+j);

        }
        else{
            j = 0;

            Timber.d(" checkDelivery -> update order from ui, customer orders are null, ");

        }

        //region find out if need to create delivery or not
        for (int i = 0; i < s; i++) {

            //region check if pending order is zeroed
            if( customerOrders.get(i).getQuantity() == 0){

                numZeroes++;

            }
            //endregion check if pending order is zeroed

        }

        Timber.d(" checkDelivery -> update order from ui, \nnumZeroes: "+numZeroes+" \nsize: "+s);

        // True when at least one line is non-zero: lines of 0, 2 and 0 give 2 zeroes out of 3. An
        // empty or null list gives false unless pending sessions are found below.
        if ( s > numZeroes){

            result = true;

        }

        Timber.d(" checkDelivery -> update order from ui, \nnumZeroes: "+numZeroes+" \nsize: "+s+" \ncheck delivery: "+result);

        String[] params = new String[]{urn, DateHelper.sdf__yyyy_MM_dd.format(curDate)};
        long countToBeSendWithLatestDeliveryNote = OrderSession.count(OrderSession.class, "URN=? AND Date=? AND Delivery_Id IS NULL", params);
        // Sessions already saved for this customer and date without a delivery id, such as those
        // from saveTakeOrders, also call for a delivery, even when every line is 0.
        if (countToBeSendWithLatestDeliveryNote > 0) {

            Timber.d(" checkDelivery -> update order from ui, \nto be delivered: "+countToBeSendWithLatestDeliveryNote +" \ncheck delivery is true ");

            result = true;

        }
        //endregion find out if need to create delivery or not

        return result;

    }
    //endregion public boolean checkDelivery()

    //region public void confirmDelivery(Integer deliveryId)
    /**
     * when user has clicked on Save Delivery, this will create order
     * @param deliveryId delivery id set on the order sessions without one
     */
    public void confirmDelivery(Integer deliveryId) {

        Timber.d("confirmDelivery");

        Timber.d("confirmDelivery-> delivery id: %s", deliveryId);
        //add any changed quantities to the Order_Session and Order_Session_Line tables

        if (customerOrders == null || customerOrders.isEmpty())
        { // guard against tripping over a removed customer
            // Returning here also skips stamping the delivery id on pending sessions at the end of
            // this method.
            return;
        }

        OrderSessionLine orderSessionLine;
        Customer customerEntity = null;


        int numChanges = 0;

        Timber.d("confirmDelivery -> customerOrders size: %s",customerOrders.size());

        int s = customerOrders.size();

        String[] params = new String[]{urn};
        // A customer must exist for urn, or get(0) throws on the empty result.
        customerEntity = Customer.find(Customer.class, "Urn=?", params).get(0);

        // The stored value becomes this session's ident. It is moved past only when at least one
        // line changed, so with no changes the same ident is read again next time.
        Integer orderId = OrderSession.getMaxIdent();

        for (int i = 0; i < s; i++) {

            FlattenedOrder esop_order = customerOrders.get(i);

            double prevQty = esop_order.PrevQty;
            double qty = esop_order.Quantity;

            Timber.d(
                    "confirmDelivery -> for loop, "+
                            "\nprev qty: " + prevQty +
                            " \nqty: " + qty+
                            " urn: " + urn+
                            "  \nesop order: " + esop_order.toString()

            );

            if (qty != prevQty) {

                Timber.d("confirmDelivery -> for loop, prev qty: "+prevQty +" not equal current qty: "+ qty);

                numChanges++;

                esop_order.setOrderId(orderId);//set new order
                // Only the difference is written: PrevQty 3 with Quantity 5 stores +2, and with
                // Quantity 1 it stores -2.
                double qtyDiff2Store = qty - prevQty;

                orderSessionLine = new OrderSessionLine(orderId, esop_order.ProdNo, qtyDiff2Store);

                // Each record here is written twice, once through Sugar and once through the
                // bridge with transmission letter 1. The two writes are kept in step throughout
                // this method.
                orderSessionLine.save();//save order session line

                //region insert data
                new OrderSessionLineBridge();

                OrderSessionLineBridgeKt.insertNewOrderSessionLineTableData(
                        orderId,//order_id
                        esop_order.ProdNo,//prod_no
                        qtyDiff2Store,//quantity
                        1//transmission_letter_id
                );
                //endregion insert data

                Timber.d("confirmDelivery-> for loop, flattened order set order id, new order session line ");

                //region Update the delivery value, done with the view your deliveries

                Double dblPrice = ViewDeliveries.findPrice(urn, DateHelper.sdf__yyyy_MM_dd.format(weekEndDate), esop_order.getProdNo());

                if (dblPrice != null) {//price can be null, skip valuing then

                    Timber.d("confirmDelivery -> for loop, view deliveries price is not null ");

                    //region handle number calculations
                    String strCustomerThisWeeksBill = Double.toString(customerEntity.getThisWeeksBill());
                    String strPrice = Double.toString(dblPrice);
                    String strPrev = Double.toString(prevQty);

                    // The bill is amended from the quantity difference and the price found for the
                    // week ending weekEndDate, with NumberHelper doing the arithmetic on string
                    // forms of the values.
                    BigDecimal bdNetNumbers = NumberHelper.manageTwoBigDecimalNumbers(3,5, Double.toString(qty), strPrev);
                    BigDecimal bdResult =  NumberHelper.manageTwoBigDecimalNumbers(1,5,bdNetNumbers.toPlainString(), strPrice);
                    BigDecimal bdNetBill1dot = NumberHelper.manageTwoBigDecimalNumbers(2,5, strCustomerThisWeeksBill,bdResult.toPlainString());
                    //endregion handle number calculations

                    Timber.d("confirmDelivery-> test, setThisWeeksBill ");
                    customerEntity.setThisWeeksBill(bdNetBill1dot.doubleValue());//del value for week recorded by amending ThisWeeksBill
                    // The same customer object is saved after each priced line, so the bill
                    // carries forward from line to line within one call.
                    customerEntity.save();//save customer bill

                    Timber.d("confirmDelivery -> for loop, view deliveries price is not null, set customer this week bill ");

                    //region updateCustomerTableDataMatchingUrnWidthThisWeekBill
                    new CustomerBridge();
                    CustomerBridgeKt.insertCustomerTableDataMatchingUrnWidthThisWeekBill(
                            customerEntity.getURN(),
                            bdNetBill1dot.doubleValue(),//this week bill
                            1//transmission_letter_id
                    );
                    //endregion updateCustomerTableDataMatchingUrnWidthThisWeekBill

                }
                //endregion Update the delivery value

            }

        }

        Timber.d("confirmDelivery->  numChanges %s",numChanges);

        if (numChanges > 0) {
            String dt = DateHelper.sdf__yyyy_MM_dd.format(curDate);
            OrderSession orderSession = new OrderSession(orderId, urn, dt);
            orderSession.save();//save order session

            //region insert order session table data
            new OrderSessionBridge();

            OrderSessionBridgeKt.insertNewOrderSessionTableDataThreeInputs(
                    orderId,
                    urn,
                    dt,
                    1//transmission_letter_id
            );
            //endregion insert order session table data

            //CREATE NEW HH_TRANSACTION
            String strTransactionDate = DateHelper.sdf__yyyy_MM_dd.format(curDate);
            // The stored transaction id becomes the header's id and is bumped straight after use,
            // so the stored value is always the next free id.
            Integer tranId = HHTransaction.getMaxTranId();
            HHTransaction hhTransaction = new HHTransaction(tranId, 6, urn, "", "order_session", "delivery_date", urn, "", strTransactionDate, "");

            Timber.d(hhTransaction.toString());

            hhTransaction.save();//save new delivery

            //region insert data into sqlite db
            new HHTransactionBridge();

            HHTransactionBridgeKt.insertNewHHTransactionTableDataElevenInputs(
                    tranId,
                    6,
                    urn,
                    null,
                    "order_session",
                    "delivery_date",
                    null,
                    urn,
                    null,
                    strTransactionDate,
                    null,
                    1//transmission_letter_id
            );
            //endregion insert data into sqlite db

            HHTransaction.triggeredTransactionNow(6, hhTransaction.getId());

            orderSession.setTransactionId(tranId);
            orderSession.save();//set Transaction_Id

            //region update order session table data
            new OrderSessionBridge();

            // This update matches on the session's delivery id, which is still unset here. It has
            // to run before the delivery id is stamped at the end of this method.
            OrderSessionBridgeKt.updateOrderSessionTableDataMatchingUrnIdentDeliveryIdDeliveryDateWidthTransactionId(
                    orderSession.getURN(),
                    orderSession.getIdent(),
                    orderSession.getDeliveryId(),
                    orderSession.getDate(),
                    tranId,
                    1//transmission_letter_id
            );
            //endregion update order session table data

            String strTranId = String.valueOf(tranId);

            // Each changed line then takes one id for its two type 7 records. With a stored id of
            // 100 and two changed lines, the header gets 100, the lines get 101 and 102, and 103
            // is stored.
            tranId = tranId + 1;
            HHTransaction.setMaxTranId(tranId);


            Timber.d("confirmDelivery-> new order session, transaction, order session set transaction ");

            for (int i_2= 0; i_2 < s; i_2++) {

                FlattenedOrder esop_order = customerOrders.get(i_2);

                Timber.d("confirmDelivery -> for loop 2, esop order: %s", esop_order.toString());

                // Only lines given this orderId in the first loop get transaction records. Each
                // gets a prodno record and a quantity record under the same id, and both refer to
                // the header id strTranId.
                if( esop_order.OrderId == orderId ){

                    hhTransaction = new HHTransaction(tranId, 7, urn, strTranId, "order_session_line", "prodno", urn, "", String.valueOf(esop_order.ProdNo), "");

                    Timber.d(hhTransaction.toString());

                    hhTransaction.save();//save the product no

                    //region insert data into sqlite db
                    new HHTransactionBridge();

                    HHTransactionBridgeKt.insertNewHHTransactionTableDataElevenInputs(
                            tranId,
                            7,
                            urn,
                            strTranId,
                            "order_session_line",
                            "prodno",
                            null,
                            urn,
                            null,
                            String.valueOf(esop_order.ProdNo),
                            null,
                            1//transmission_letter_id
                    );
                    //endregion insert data into sqlite db

                    HHTransaction.triggeredTransactionNow(7, hhTransaction.getId());

                    //hh_transaction gets the difference in qty
                    double qty2Store = esop_order.Quantity - esop_order.PrevQty;
                    // The quantity record repeats the difference written to the session line,
                    // Quantity - PrevQty.
                    hhTransaction = new HHTransaction(tranId, 7, urn, strTranId, "order_session_line", "quantity", urn, "", String.valueOf(qty2Store), "");

                    Timber.d(hhTransaction.toString());

                    hhTransaction.save();//save quantity

                    //region insert data into sqlite db
                    new HHTransactionBridge();

                    HHTransactionBridgeKt.insertNewHHTransactionTableDataElevenInputs(
                            tranId,
                            7,
                            urn,
                            strTranId,
                            "order_session_line",
                            "quantity",
                            null,
                            urn,
                            null,
                            String.valueOf(qty2Store),
                            null,
                            1//transmission_letter_id
                    );
                    //endregion insert data into sqlite db

                    HHTransaction.triggeredTransactionNow(7, hhTransaction.getId());

                    tranId = tranId + 1;
                    HHTransaction.setMaxTranId(tranId);

                    Timber.d("confirmDelivery -> for loop 2, esop order == ident, new transaction 2 and 3 type 7 save it");

                }

            }

            // The next session ident is stored only after every record for this session has been
            // written.
            orderId = orderId + 1;
            OrderSession.setMaxIdent(orderId);


        }

        //region set all orders for this delivery or any previous delivery to this week's delivery id, if not set
        Iterator<OrderSession> orderSessionIterator = OrderSession.findAsIterator(OrderSession.class, "Urn=? AND  Date=? AND Delivery_Id IS NULL ", new String[]{urn, DateHelper.sdf__yyyy_MM_dd.format(curDate)});
        // Every session for this customer and date without a delivery id now gets deliveryId. That
        // includes the one created above and any left pending by saveTakeOrders.
        while (orderSessionIterator.hasNext()) {
            OrderSession tmpOrderSession = orderSessionIterator.next();
            tmpOrderSession.setDeliveryId(deliveryId);
            tmpOrderSession.save();

            Timber.d("confirmDelivery -> order session,  confirm delivery, set delivery id: "+tmpOrderSession.toString());

            //region order session
            new OrderSessionBridge();

            OrderSessionBridgeKt.updateOrderSessionTableDataMatchingUrnIdentDeliveryDateTransactionIdWidthDeliveryId(
                    tmpOrderSession.getURN(),
                    tmpOrderSession.getIdent(),
                    tmpOrderSession.getDate(),
                    tmpOrderSession.getTransactionId(),
                    deliveryId,//delivery id
                    1//transmission_letter_id
            );
            //endregion order session

        }
        //endregion set all orders for this delivery or any previous delivery to this week's delivery id, if not set

    }
    //endregion public void confirmDelivery(Integer deliveryId)

    //region public void saveTakeOrders()
    public void saveTakeOrders() {

        // Saves changed lines the same way as confirmDelivery but sets no delivery id. The new
        // session stays pending, so findCustomerOrders counts it as expected and checkDelivery
        // reports a delivery to create.
        Timber.d("saveTakeOrders");

        //add any changed quantities to the Order_Session and Order_Session_Line tables

        if (customerOrders == null || customerOrders.isEmpty()) { // guard against tripping over a removed customer
            return;
        }

        OrderSessionLine orderSessionLine;
        Customer customerEntity = null;


        int numChanges = 0;

        Timber.d("saveTakeOrders-> customerOrders size: " + customerOrders.size());

        int s = customerOrders.size();

        customerEntity = Customer.getCustomerFromUrn(urn);

        // Same ident handling as confirmDelivery: this value is read again next time unless a line
        // changed.
        Integer orderId = OrderSession.getMaxIdent();

        for (int i_1 = 0; i_1 < s; i_1++) {

            FlattenedOrder esop_order = customerOrders.get(i_1);


            double prevQty = esop_order.PrevQty;
            double qty = esop_order.Quantity;

            Timber.d(
                    "saveTakeOrders-> for loop, "+
                            "\nprev qty: " + prevQty +
                            " \nqty: " + qty+
                            " urn: " + urn+
                            "  \nesop order: " + esop_order.toString()

            );

            if (qty != prevQty) {

                Timber.d("saveTakeOrders-> for loop, prev qty: "+prevQty +" not equal current qty: "+ qty);

                numChanges++;

                esop_order.setOrderId(orderId);//set new order
                double qtyDiff2Store = qty - prevQty;

                orderSessionLine = new OrderSessionLine(orderId, esop_order.ProdNo, qtyDiff2Store);
                orderSessionLine.save();//save order session line

                //region insert data
                new OrderSessionLineBridge();

                OrderSessionLineBridgeKt.insertNewOrderSessionLineTableData(
                        orderId,//order_id
                        esop_order.ProdNo,//prod_no
                        qtyDiff2Store,//quantity
                        1//transmission_letter_id
                );
                //endregion insert data

                Timber.d("saveTakeOrders-> for loop, flattened order set order id, new order session line ");

                //region Value the delivery, done with the view your deliveries

                Double dblPrice = ViewDeliveries.findPrice(urn, DateHelper.sdf__yyyy_MM_dd.format(weekEndDate), esop_order.getProdNo());
                if (dblPrice != null) {//price can be null, skip valuing then

                    Timber.d("saveTakeOrders-> for loop, view deliveries price is not null ");

                    //region handle number calculations
                    String strCustomerThisWeeksBill = Double.toString(customerEntity.getThisWeeksBill());
                    String strPrice = Double.toString(dblPrice);
                    String strPrev = Double.toString(prevQty);

                    BigDecimal bdNetNumbers = NumberHelper.manageTwoBigDecimalNumbers(3,5, Double.toString(qty), strPrev);
                    BigDecimal bdResult =  NumberHelper.manageTwoBigDecimalNumbers(1,5,bdNetNumbers.toPlainString(), strPrice);
                    BigDecimal bdNetBill1dot = NumberHelper.manageTwoBigDecimalNumbers(2,5, strCustomerThisWeeksBill,bdResult.toPlainString());
                    //endregion handle number calculations

                    customerEntity.setThisWeeksBill(bdNetBill1dot.doubleValue());//del value for week recorded by amending ThisWeeksBill
                    customerEntity.save();//save customer bill

                    Timber.d("saveTakeOrders-> for loop, view deliveries price is not null, set customer this week bill ");

                    //region updateCustomerTableDataMatchingUrnWidthThisWeekBill
                    new CustomerBridge();
                    CustomerBridgeKt.insertCustomerTableDataMatchingUrnWidthThisWeekBill(
                            customerEntity.getURN(),
                            bdNetBill1dot.doubleValue(),//this week bill
                            1//transmission_letter_id
                    );
                    //endregion updateCustomerTableDataMatchingUrnWidthThisWeekBill

                }
                //endregion Value the delivery

            }

        }

        Timber.d("saveTakeOrders-> numChanges: "+numChanges);

        if (numChanges > 0) {
            String dt = DateHelper.sdf__yyyy_MM_dd.format(curDate);
            OrderSession orderSession = new OrderSession(orderId, urn, dt);
            orderSession.save();//save order session

            //region insert order session table data
            new OrderSessionBridge();

            OrderSessionBridgeKt.insertNewOrderSessionTableDataThreeInputs(
                    orderId,
                    urn,
                    dt,
                    1//transmission_letter_id
            );
            //endregion insert order session table data

            //CREATE NEW HH_TRANSACTION
            Integer tranId = HHTransaction.getMaxTranId();
            String strTransactionDate = DateHelper.sdf__yyyy_MM_dd.format(curDate);
            HHTransaction hhTransaction = new HHTransaction(tranId, 6, urn, "", "order_session", "delivery_date", urn, "", strTransactionDate, "");

            Timber.d(hhTransaction.toString());

            hhTransaction.save();//save new delivery

            //region insert data into sqlite db
            new HHTransactionBridge();

            HHTransactionBridgeKt.insertNewHHTransactionTableDataElevenInputs(
                    tranId,
                    6,
                    urn,
                    null,
                    "order_session",
                    "delivery_date",
                    null,
                    urn,
                    null,
                    strTransactionDate,
                    null,
                    1//transmission_letter_id
            );
            //endregion insert data into sqlite db

            HHTransaction.triggeredTransactionNow(6, hhTransaction.getId());

            orderSession.setTransactionId(tranId);
            orderSession.save();//set Transaction_Id

            //region update order session table data
            new OrderSessionBridge();

            OrderSessionBridgeKt.updateOrderSessionTableDataMatchingUrnIdentDeliveryIdDeliveryDateWidthTransactionId(
                    orderSession.getURN(),
                    orderSession.getIdent(),
                    orderSession.getDeliveryId(),
                    orderSession.getDate(),
                    tranId,
                    1//transmission_letter_id
            );
            //endregion update order session table data

            String strTranId = String.valueOf(tranId);

            // Same transaction numbering as confirmDelivery: the header takes the stored id and
            // each changed line takes the next one.
            tranId = tranId + 1;
            HHTransaction.setMaxTranId(tranId);


            Timber.d("saveTakeOrders-> new order session, transaction, order session set transaction ");

            for (int i_2 = 0; i_2 < s; i_2++) {

                FlattenedOrder esop_order = customerOrders.get(i_2);

                Timber.d("saveTakeOrders-> for loop 2, esop order: %s", esop_order.toString());

                if( esop_order.OrderId == orderId ){

                    hhTransaction = new HHTransaction(tranId, 7, urn, strTranId, "order_session_line", "prodno", urn, "", String.valueOf(esop_order.ProdNo), "");

                    Timber.d(hhTransaction.toString());

                    hhTransaction.save();//save the product no

                    //region insert data into sqlite db
                    new HHTransactionBridge();

                    HHTransactionBridgeKt.insertNewHHTransactionTableDataElevenInputs(
                            tranId,
                            7,
                            urn,
                            strTranId,
                            "order_session_line",
                            "prodno",
                            null,
                            urn,
                            null,
                            String.valueOf(esop_order.ProdNo),
                            null,
                            1//transmission_letter_id
                    );
                    //endregion insert data into sqlite db

                    HHTransaction.triggeredTransactionNow(7, hhTransaction.getId());

                    //hh_transaction gets the difference in qty
                    double qty2Store = esop_order.Quantity - esop_order.PrevQty;
                    hhTransaction = new HHTransaction(tranId, 7, urn, strTranId, "order_session_line", "quantity", urn, "", String.valueOf(qty2Store), "");

                    Timber.d(hhTransaction.toString());

                    hhTransaction.save();//save quantity

                    //region insert data into sqlite db
                    new HHTransactionBridge();

                    HHTransactionBridgeKt.insertNewHHTransactionTableDataElevenInputs(
                            tranId,
                            7,
                            urn,
                            strTranId,
                            "order_session_line",
                            "quantity",
                            null,
                            urn,
                            null,
                            String.valueOf(qty2Store),
                            null,
                            1//transmission_letter_id
                    );
                    //endregion insert data into sqlite db

                    HHTransaction.triggeredTransactionNow(7, hhTransaction.getId());

                    tranId = tranId + 1;
                    HHTransaction.setMaxTranId(tranId);

                    Timber.d("saveTakeOrders-> for loop 2, esop order == ident, new transaction 2 and 3 type 7 save it");

                }

            }

            orderId = orderId + 1;
            OrderSession.setMaxIdent(orderId);

        }

    }
    //endregion public void saveTakeOrders()

    //region updateFutureWeeklyOrder(String urn,int productId, String deliveryDate, String quantity)
    /**
     * update the quantity of the matching future weekly order, or insert a new one
     * @param urn customer urn
     * @param productId product id
     * @param deliveryDate delivery date, yyyy-MM-dd
     * @param quantity quantity to store
     */
    private void updateFutureWeeklyOrder(String urn,int productId, String deliveryDate, String quantity){

        Timber.d(" updateFutureWeeklyOrder " +
                "\nurn: "  +urn +
                " \nproduct id: "  +productId +
                " \ndelivery date "  +deliveryDate +
                " \nquantity: "  +quantity
        );

        // At most one record is read for each customer, product and date.
        List<FutureWeeklyOrder> records = FutureWeeklyOrder.find(FutureWeeklyOrder.class, "Urn=? AND Product_Id=? AND Date=? LIMIT 1 ", new String[]{urn, String.valueOf(productId), deliveryDate});
        FutureWeeklyOrder tmpFutureWeeklyOrder;
        Long id;
        if (records != null && !records.isEmpty()) {//update quantity if there is one record

            Timber.d(" updateFutureWeeklyOrder - edit quantity in future weekly order ");

            tmpFutureWeeklyOrder = records.get(0);
            id = tmpFutureWeeklyOrder.getId();
            tmpFutureWeeklyOrder = FutureWeeklyOrder.findById(FutureWeeklyOrder.class, id);
            // The quantity replaces the stored one rather than adding to it.
            tmpFutureWeeklyOrder.setQuantity(Double.valueOf(quantity));
            tmpFutureWeeklyOrder.save();

            Timber.d(" updateFutureWeeklyOrder - edit quantity in future weekly order %s",tmpFutureWeeklyOrder);

            //region updateFutureWeeklyOrderTableDataMatchingUrnWeekEndingFormattedDeliveryDateFormattedProductIdWidthQuantity
            new FutureWeeklyOrderBridge();
            // The bridge row is matched by customer, week ending, date and product id, all as read
            // from the stored record.
            FutureWeeklyOrderBridgeKt.updateFutureWeeklyOrderTableDataMatchingUrnWeekEndingFormattedDeliveryDateFormattedProductIdWidthQuantity(
                    tmpFutureWeeklyOrder.getURN(),
                    tmpFutureWeeklyOrder.getWeekEnding(),
                    tmpFutureWeeklyOrder.getDate(),
                    tmpFutureWeeklyOrder.getProductId(),
                    Double.valueOf(quantity),
                    1//value transmission letter
            );
            //endregion updateFutureWeeklyOrderTableDataMatchingUrnWeekEndingFormattedDeliveryDateFormattedProductIdWidthQuantity

        } else if (records.size() == 0) {//new record

            Timber.d(" updateFutureWeeklyOrder - new record in future weekly order ");

            // A new record takes the given date string, in yyyy-MM-dd form.
            tmpFutureWeeklyOrder = new FutureWeeklyOrder(urn, deliveryDate, productId, Double.valueOf(quantity));
            tmpFutureWeeklyOrder.save();

            //region insertNewFutureWeeklyOrderTableData
            new FutureWeeklyOrderBridge();
            FutureWeeklyOrderBridgeKt.insertNewFutureWeeklyOrderTableDataWidthFourInputs(
                    urn,
                    deliveryDate,
                    productId,
                    Double.valueOf(quantity),
                    1//value transmission letter
            );
            //endregion insertNewFutureWeeklyOrderTableData

            Timber.d(" updateFutureWeeklyOrder - new record in future weekly order %s",tmpFutureWeeklyOrder);

        }

    }
    //endregion updateFutureWeeklyOrder()

    //region protected int getProductDecimalPlaces(String strProdId)
    /**
     *
     * @param strProdId product ident
     * @return decimal places
     */
    @Override
    protected int getProductDecimalPlaces(String strProdId) {

        Timber.d("getProductDecimalPlaces");

        //region initialise variables
        int intDecimalPlaces = 0;
        //endregion initialise variables

        //populate product's decimal places from id
        Iterator<Product> productIterator = Product.find(Product.class, "ident=?", new String []{strProdId}, null, null, "1").listIterator();
        Product tmpProductEntity;
        while (productIterator.hasNext()) {

            tmpProductEntity = productIterator.next();
            intDecimalPlaces = tmpProductEntity.getDecimalPlaces();

        }

        return intDecimalPlaces;

    }
    //endregion protected int getProductDecimalPlaces(String strProdId)

    //region onSaveInstanceState(Bundle outState)
    /**
     * @param outState data saved as bundle
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

        // customerOrders is not put in the bundle. Across rotation it is kept only by
        // setRetainInstance(true) in onCreate.
        super.onSaveInstanceState(outState);

        Timber.d(" onSaveInstanceState");

    }
    //endregion onSaveInstanceState()

}
