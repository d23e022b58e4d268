package net.melreno.paragonandroid.Screens;

import static net.melreno.paragonandroid.Helpers.DateHelper.sdf__EE;
import static net.melreno.paragonandroid.Helpers.DateHelper.sdf__EEEE;
import static net.melreno.paragonandroid.Helpers.DateHelper.sdf__dd_MM_yyyy;
import static net.melreno.paragonandroid.Helpers.DateHelper.sdf__yyyy_MM_dd;
import static net.melreno.paragonandroid.Helpers.DateHelper.strToDate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Helpers.CustomToast;
import net.melreno.paragonandroid.Helpers.NumberFilterInteger;
import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Helpers.StringHelper;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Models.Customer;
import net.melreno.paragonandroid.Models.Price;
import net.melreno.paragonandroid.Models.Product;
import net.melreno.paragonandroid.Models.StopRestart;
import net.melreno.paragonandroid.Models.WeeklyOrder;
import net.melreno.paragonandroid.constants.ConstantCustomer;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.CustomerBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.CustomerBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.WeeklyOrderBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.WeeklyOrderBridgeKt;
import net.melreno.paragonandroid.mvvmsugarorm.ui.productgroupactivity.ProductGroupActivity;

import timber.log.Timber;

/**
 * Shows the weekly order lines of one customer, for the current delivery weekday and week ending
 * taken from the system parameters. It lets the quantities be edited or a product be added. Saving
 * writes the changed quantities to Sugar and Room, adjusts the customer's weekly bill and adds a
 * transaction for each change.
 */
public class ViewSemiRetailItems extends AppCompatActivity {
    private long lngStartTimeBuildingOnCreateInMillis = 0;
    private FirebaseAnalytics mFirebaseAnalytics;
    private static final String TAG = "ViewSemiRetailItems";                 // Tag just for the LogCat window
    private static final int ADD_PRODUCT = 1;
    private static final CustomToast customToast = new CustomToast();
    private String urn;
    private String fromScreen;
    private int int_selected_line;
    private String str_current_delivery_date;
    private String str_week_end_date;
    private String str_week_end_date_formatted;
    private Date date_current_delivery_date;
    private Date date_week_end_date;
    private View view;
    private long mLastClickTime = 0;

    // array list with the items of weekly order
    private ArrayList<ScreenLine> screenLineArrayList = null;
    protected ArrayList<ScreenLine> screenLineArrayListSaveInstance = null;

    // Listen for button clicks
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {

                //When add item button is clicked
                case R.id.btn_add_item:
                    Timber.d("onClick -> The add item button was clicked");
                    // Preventing multiple clicks, using threshold of 1 second
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();

                    addItemClick();
                    break;

                //When cancel button is clicked
                case R.id.btn_cancel:
                    Timber.d("onClick -> The cancel button was clicked");
                    // Preventing multiple clicks, using threshold of 1 second
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();

                    cancelButtonClick();
                    break;

                //When save button is clicked
                case R.id.btn_save:
                    Timber.d("onClick -> The save button was clicked");
                    // Preventing multiple clicks, using threshold of 1 second
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();

                    saveButtonClick();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_semi_retail_items);
        Timber.d("onCreate");
        lngStartTimeBuildingOnCreateInMillis = System.currentTimeMillis();
        // The screen stays on while this activity is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        readBundle();
        // retail prices current delivery date, this screen is used from retail order
        setCurrentDeliveryDate(this);
        // retail prices week end date, this screen is used from retail order
        setWeekEndingDate(this);

        // Use a Display object to retrieve the physical screen metrics before building the UI views.
        Display display;
        DisplayMetrics displayMetrics = null;
        // these variable will hold the values of the device height and width after we get them from display metrics
        int intScreenHeight = 1280;
        int intScreenWidth = 720;

        boolean isTablet = false;
        //get screen height and weight from the display metrics
        try {
            displayMetrics = new DisplayMetrics();
            display = getWindowManager().getDefaultDisplay();
            display.getMetrics(displayMetrics);
            intScreenHeight = displayMetrics.heightPixels;
            intScreenWidth = displayMetrics.widthPixels;
            Timber.d("onCreate -> the device screen height is: " + intScreenHeight + " and width:  " + intScreenWidth);
        } catch (Exception exception) {
            Timber.e("onCreate -> screen height etc, Exception:\n %s", exception.getLocalizedMessage());
        }
        //get screen size from height and width
        if (displayMetrics != null) {
            try {
                float fltScreenHeight = intScreenHeight;
                float fltScreenWidth = intScreenWidth;
                // Diagonal in inches from pixels over dpi. For example, 1920 by 1080 pixels at 420
                // dpi on both axes gives about 4.57 and 2.57 inches, so a diagonal near 5.24
                // inches, which is not a tablet.
                double dblScreenSizeInInches = Math.sqrt(Math.pow(fltScreenHeight /
                        displayMetrics.ydpi, (double) 2) + Math.pow(fltScreenWidth / displayMetrics.xdpi, 2));
                // Screens of 6 inches or more count as a tablet.
                if (dblScreenSizeInInches >= 6) {
                    isTablet = true;
                }
                Timber.d("onCreate -> the device screen size is: " + dblScreenSizeInInches + " is it tablet:  " + isTablet);

            } catch (Exception exception) {
                Timber.e("onCreate -> screen size, Exception:\n %s", exception.getLocalizedMessage());
            }
        }

        //Check the screen orientation, include the right instantiate fields method.
        //If the device is not a tablet and is in landscape orientation it will hide some views instead of resize them.
        // Check to see if it is in landscape orientation.
        if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {
            // true makes instantiateFields hide the header, customer details and buttons; that
            // happens only for a non-tablet in landscape.
            if (!isTablet) {
                instantiateFields(true);
            } else {
                instantiateFields(false);
            }
        } else {
            instantiateFields(false);
        }


        //if this is not the first time we use the save instance get the array screen line array list
        // otherwise build it.
        if (savedInstanceState != null) {
            // On recreation the table is rebuilt from the saved list and screenLineArrayList stays
            // null until something calls populateArrayList again.
            screenLineArrayListSaveInstance = savedInstanceState.getParcelableArrayList("instanceStateAL");
            Timber.d("onCreate -> savedInstanceState is not null");
        } else {
            // First start: the lines are built from the database.
            populateArrayList();
            Timber.d("onCreate -> savedInstanceState is null");
        }

        // display the values in the table layout rows
        displayCustomerOrders();
        //Time in millis for building over all view
        String strTimeInSeconds = (System.currentTimeMillis() - lngStartTimeBuildingOnCreateInMillis) * 0.001 + "";
        Timber.d("onCreate-> takes: " + strTimeInSeconds + " seconds");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Timber.d("onResume " );

    }

    @Override
    protected void onStop() {
        super.onStop();
        Timber.d("onStop ");
        if (!this.isFinishing()) {
            Timber.d("onStop -> the activity view is not finishing");
        }
    }

    @Override
    protected void onDestroy() {
        Timber.d("\nonDestroy");
        super.onDestroy();
        this.hideMaterialComponentCircularProgressIndicator();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Timber.d("onBackPressed ");
        // super finishes the activity first; the indicator then stays visible until onDestroy
        // hides it.
        showMaterialComponentCircularProgressIndicator();

    }

    @Override
    protected void onActivityResult(int request_code, int result_code, Intent data) {
        super.onActivityResult(request_code, result_code, data);
        Timber.d("onActivityResult -> request: " + request_code + " result: " + result_code);
        Bundle bundle;
        if (request_code == ADD_PRODUCT && result_code == RESULT_OK) {
            bundle = data.getExtras();
            if (data.getExtras() != null && bundle != null) {
                Timber.d("onActivityResult -> request to add product, " +
                        "\nresult code is ok");
                // getInt gives 0 when PRDID is absent.
                Integer prdId = bundle.getInt("PRDID");
                Timber.d("onActivityResult -> request to add product, " +
                        "\nresult code is ok, " +
                        "\nproduct Id: " + prdId);
                String accountNum = bundle.getString("URN");
                Timber.d("onActivityResult -> request to add product, " +
                        "\nresult code is ok, " +
                        "\nurn: " + accountNum);
                String delDayName = bundle.getString("DNAME");
                Timber.d("onActivityResult -> request to add product, " +
                        "\nresult code is ok, " +
                        "\ndelivery date name: " + delDayName);
                Timber.d("onActivityResult -> request to add product, " +
                        "\nresult code is ok, " +
                        "\nformatted week end date: " + str_week_end_date_formatted);
                //check if the item already exist in the weekly order table for this customer
                boolean isItemExist = isItemExistInWeeklyOrder(prdId, urn, str_week_end_date_formatted);
                // product exist, do not add the item
                if (isItemExist) {
                    customToast.toastRed("The Product already exist", this, this);
                } else {
                    screenLineArrayList = null;
                    // get the customer object
                    String[] paramsUrn = new String[]{this.urn};
                    // A customer row for this urn must exist; get(0) on an empty result throws.
                    List<Customer> customerList = Customer.find(Customer.class, "urn=?", paramsUrn);
                    Customer customer = customerList.get(0);

                    // get the item price form the price table
                    double dblPrice = getPricePerItem(customer, prdId, str_week_end_date_formatted);
                    Timber.d(" onActivityResult -> get the item price ");

                    //Object weekly order record
                    WeeklyOrder newProductOrder = new WeeklyOrder(this.urn, str_week_end_date_formatted, prdId);
                    //set the new field of the quantity to 0
                    newProductOrder.setQuantity(delDayName, 0.0);
                    //set the new field of the price
                    newProductOrder.setPrice(dblPrice);
                    // save the data with ORM SugarRecord
                    newProductOrder.save();

                    //Bridge ORM MVVM Room for weekly order
                    new WeeklyOrderBridge();
                    // The new row is written to Sugar and then mirrored into Room with the same
                    // urn, week ending, product, price, day name and quantity, so both stores hold
                    // it.
                    WeeklyOrderBridgeKt.insertNewWeeklyOrderTableDataWidthUrnWeekEndingProductIdPriceShortDateNameQuantity(
                            this.urn, str_week_end_date_formatted, prdId, dblPrice, delDayName, 0.0, 1);

                    //repopulate the screenLineArrayList with the original one from the system
                    populateArrayList();

                    // this int will hold the new postion of the new item in the array list so we could know
                    // which position to insert for the Save Instance array list
                    int intNewItemPostionInArrayList = 0;
                    // find the position of the new item in the original array list
                    try {
                        if (screenLineArrayList != null) {
                            for (int i = 0; i < screenLineArrayList.size(); i++) {

                                int intArrayListProductId = screenLineArrayList.get(i).getProduct().getIdent();

                                if (intArrayListProductId == prdId) {
                                    // The matching index is kept for the last row with this
                                    // product id, because the loop has no break. If no row
                                    // matches, the position stays 0.
                                    intNewItemPostionInArrayList = screenLineArrayList.indexOf(screenLineArrayList.get(i));
                                    Timber.d(" onActivityResult -> new item position in array list is: " + intNewItemPostionInArrayList);
                                }
                            }
                        }
                    } catch (Exception exception) {
                        Timber.e(" onActivityResult -> new item position in array list Exception: \n" + exception.getLocalizedMessage());
                    }

                    // we have a new arraylist because we have added a new item, so we need to add the new weekly order object
                    // to the save instance array list for the right position - save instance array list will be use during the rotation
                    // instead of the original array list
                    if (screenLineArrayListSaveInstance != null) {
                        // the object that will hold a line on the screen
                        WeeklyOrder newWeeklyOrderSaveInstance = new WeeklyOrder(this.urn, str_week_end_date_formatted, prdId);
                        Timber.d("onActivityResult -> weekly order for save instance array list: " + newWeeklyOrderSaveInstance.toString());
                        ScreenLine sLine = new ScreenLine();
                        // The new line starts with quantity 0, matching the 0.0 stored for the
                        // delivery day.
                        sLine.add(getProduct(String.valueOf(prdId)), 0, this.urn, newWeeklyOrderSaveInstance, delDayName);
                        //insert the screen line to the array list in the right place instead of making new array list.
                        if (intNewItemPostionInArrayList >= screenLineArrayListSaveInstance.size()) {
                            // insert the last
                            screenLineArrayListSaveInstance.add(sLine);
                            Timber.d(" onActivityResult -> new item position in save instance array list not exist: " +
                                    intNewItemPostionInArrayList + " save instance array list size: " + screenLineArrayListSaveInstance.size());
                        } else {
                            // insert in the right place
                            screenLineArrayListSaveInstance.add(intNewItemPostionInArrayList,  sLine);
                            Timber.d(" onActivityResult -> new item position in save instance array list exist: " +
                                    intNewItemPostionInArrayList + " save instance array list size: " + screenLineArrayListSaveInstance.size());
                        }

                    }
                    displayCustomerOrders();
                    customToast.toastBlue("Item added", this, this);
                }
                Timber.d("onActivityResult -> request: " + request_code + " result: " + result_code);
            }

        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        Timber.d(" onSaveInstanceState");
        // The saved list is rebuilt from the rows on screen, not from the database, so quantities
        // typed but not yet saved survive a rotation.
        TableLayout tl = findViewById(R.id.tl_middle_header_sri);
        int intChildCount = tl.getChildCount();

        //check if there is no children in tl_middle_header table in our activity
        if (intChildCount < 1) {
            return;
        }
        // we use an array list to save the orders for the save instance, the original
        // array list will be used every time we open this screen.
        if (screenLineArrayListSaveInstance != null && !screenLineArrayListSaveInstance.isEmpty()) {
            screenLineArrayListSaveInstance.clear();
        }
        screenLineArrayListSaveInstance = null;
        screenLineArrayListSaveInstance = new ArrayList<>();

        // check if dates are empty, it can happen when the phone is rotating
        if (str_current_delivery_date == null ||
                date_week_end_date == null ||
                str_week_end_date_formatted == null) {
            try {
                // set the relevant dates
                // retail prices current delivery date, this screen is used from retail order
                setCurrentDeliveryDate(this);
                Timber.d(" onSaveInstanceState -> str_current_delivery_date: " + str_current_delivery_date);
                // retail prices week end date, this screen is used from retail order
                setWeekEndingDate(this);
                Timber.d(" onSaveInstanceState -> date_week_end_date: " + date_week_end_date);
                str_week_end_date_formatted = sdf__yyyy_MM_dd.format(date_week_end_date);
                Timber.d("onSaveInstanceState -> formatted string week ending date: " + str_week_end_date_formatted);

            } catch (Exception exception) {
                Timber.e(" onSaveInstanceState -> set dates Exception: \n" + exception.getLocalizedMessage());
            }

        }

        for (int i = 0; i < intChildCount; i++) {
            TableRow tableRow = (TableRow) tl.getChildAt(i);
            Product currentProduct = (Product) tableRow.getTag(R.id.product);
            Timber.d("onSaveInstanceState -> for loop, Product from row tag: " + currentProduct.toString());
            // get the product id from the tag that we set when we create the table row
            int intProductId = currentProduct.getIdent();
            Timber.d("onSaveInstanceState -> for loop, product id from row tag from Product: " + intProductId);
            // get the order quantity value from the edit text of the row
            EditText editText = (EditText) tableRow.getChildAt(2);
            String inputUIstr = editText.getText().toString();
            // An empty box is saved as 0.0.
            if (inputUIstr.isEmpty() || inputUIstr.length() < 1) {
                inputUIstr = "0.0";
            }
            // the customer is on holiday or ntfn, the edit text holds H
            if (inputUIstr.equalsIgnoreCase("H")) {
                inputUIstr = "0.0";
            }
            // get the order quantity from the edit text on the screen
            Double dblQuantity;
            try {
                dblQuantity = Double.valueOf(inputUIstr);
            } catch (NumberFormatException numberFormatException) {
                dblQuantity = 0.0;
            }
            if (dblQuantity == null) {
                dblQuantity = 0.0;
            }
            TextView prdDescriptionET = (TextView) tableRow.getChildAt(1);

            // the object that will hold a line on the screen
            WeeklyOrder newWeeklyOrder = new WeeklyOrder(this.urn, str_week_end_date_formatted, intProductId);
            Timber.d("onSaveInstanceState -> for loop, weekly order" + newWeeklyOrder.toString());
            String strShortDeliveryDayName = getDateName(str_current_delivery_date, sdf__dd_MM_yyyy, sdf__EE);
            Timber.d(" onSaveInstanceState -> for loop, short delivery date: " + strShortDeliveryDayName);
            ScreenLine screenLine = new ScreenLine();
            screenLine.add(getProduct(String.valueOf(intProductId)), dblQuantity, urn, newWeeklyOrder, strShortDeliveryDayName);
            screenLineArrayListSaveInstance.add(screenLine);
        }


        // save the array list of the screen item object to use it when the phone is rotate
        savedInstanceState.putParcelableArrayList("instanceStateAL", screenLineArrayListSaveInstance);
        // save the number of line in the table layout
        savedInstanceState.putInt("tableRowsCount", intChildCount);
        // Save something that could be shown on orientation change
        savedInstanceState.putString("message", "This is a saved message");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Timber.d(" onRestoreInstanceState");
        // restore the screen line array list saved before the rotation
        screenLineArrayListSaveInstance = savedInstanceState.getParcelableArrayList("instanceStateAL");

    }

    /**
     * This hides the headers, the scroll view with the rows, and the buttons; it does nothing once
     * the activity is destroyed.
     */
    private void hideViewsWhenSavingData() {
        Timber.d(" hideViewsWhenSavingData");
        if (!isDestroyed()) {
            try {
                TextView tvProduct = findViewById(R.id.tv_middle_header_product_sri);
                TextView tvValue = findViewById(R.id.tv_middle_header_value_sri);

                tvProduct.setVisibility(View.GONE);
                tvValue.setVisibility(View.GONE);
                Timber.d(" hideViewsWhenSavingData -> text view product and value is gone");

                View svMiddle = findViewById(R.id.sv_middle_header_sri);
                svMiddle.setVisibility(View.GONE);
                Timber.d(" hideViewsWhenSavingData -> scroll view is gone");

                View linearLayout = findViewById(R.id.include_add_item_cancel_save_bottom_sri);
                linearLayout.setVisibility(View.GONE);
                Timber.d(" hideViewsWhenSavingData -> included buttons are gone");

            } catch (Exception exception) {
                Timber.e(" hideViewsWhenSavingData -> Exception: " + exception.getLocalizedMessage());
            }
        }
    }

    private void showMaterialComponentCircularProgressIndicator() {
        // Show progress bar indicator
        try {
            CircularProgressIndicator circularProgressIndicator =
                    findViewById(R.id.cpiViewSemiRetailItems);
            if (circularProgressIndicator != null) {
                Timber.d("\nshowMaterialComponentCircularProgressIndicator");

                circularProgressIndicator.show();
            }
        } catch (Exception exception) {
            Timber.e("\nshowMaterialComponentCircularProgressIndicator" +
                    "\nException:" +
                    "\n" + exception.getLocalizedMessage());
        }
    }

    // hide the material components circular progress indicator
    private void hideMaterialComponentCircularProgressIndicator() {
        CircularProgressIndicator circularProgressIndicator;
        // Hide progress bar indicator
        try {
            circularProgressIndicator =
                    findViewById(R.id.cpiViewSemiRetailItems);
            if (circularProgressIndicator != null) {
                Timber.d("\nhideMaterialComponentCircularProgressIndicator");
                circularProgressIndicator.hide();
            }
        } catch (Exception exception) {
            Timber.e("\nhideMaterialComponentCircularProgressIndicator" +
                    "\nException:" +
                    "\n" + exception.getLocalizedMessage());
        }

    }

    // read the values passed in the intent extras
    private void readBundle() {
        Timber.d(" readBundle");
        // check if the intent is null or not before try getting values from the bundle object
        if (getIntent().getExtras() != null) {
            // initiate the bundle with get extras from the intent
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                Timber.d(" readBundle -> bundle " + bundle);
                // check if the the intent have an int extra with the selected line
                //and after that get the int
                if (bundle.containsKey("SELECTED_LINE_POSITION_1")) {
                    int_selected_line = bundle.getInt("SELECTED_LINE_POSITION_1");
                    Timber.d("readBundle-> selected line no: %s", int_selected_line);
                }

                // check if the the intent have a string extra with the fromScreen
                //and after that get the string
                if (bundle.containsKey("FROM_SCREEN_1")) {
                    fromScreen = bundle.getString("FROM_SCREEN_1");
                    Timber.d(" readBundle -> from screen: %s", fromScreen);
                }

                // check if the the intent have a string extra with key urn
                if (bundle.containsKey("URN")) {
                    urn = bundle.getString("URN");
                    Timber.d("  readBundle -> urn: %s", urn);
                }
            }//endif  bundle != null
        }
    }

    // instantiate and set up the views of the screen
    private void instantiateFields(boolean bTablet) {
        View includedTitleId1 = null;
        Timber.d(" instantiateFields ");

        // Setup Title
        includedTitleId1 = findViewById(R.id.title_chntfn);
        TextView textViewTitle = includedTitleId1.findViewById(R.id.tv_title);
        textViewTitle.setText(getString(R.string.delivery_items));
        Timber.d(" instantiateFields -> instantiate and set title ");

        // delivery date menu textView
        TextView textViewMenuDeliveryDate =
                findViewById(R.id.tv_menu_delivery_date_sri);
        Timber.d(" instantiateFields -> instantiate delivery date text ");

        // delivery date textView
        TextView textViewDeliveryDate =
                findViewById(R.id.tv_today_date_sri);
        // setup current delivery date
        textViewDeliveryDate.setText(str_current_delivery_date);
        Timber.d(" instantiateFields -> instantiate and set current delivery date ");

        // current delivery date name textView
        TextView textViewCurrentDeliveryDayName =
                findViewById(R.id.tv_today_date_name_sri);
        String delivery_date_name = getDateName(str_current_delivery_date, sdf__dd_MM_yyyy, sdf__EEEE);
        // setup current delivery date name
        textViewCurrentDeliveryDayName.setText(delivery_date_name);
        Timber.d(" instantiateFields -> instantiate and set current delivery date name ");

        // Get the included customer details layout
        View includedLinearLayout = findViewById(R.id.include_customer_details);

        //account name
        TextView textViewAccountName = includedLinearLayout.findViewById(R.id.account);
        // Set the account name of the client
        if (getCustomer(urn).getProperty() != null && !getCustomer(urn).getProperty().isEmpty()) {
            textViewAccountName.setText(getCustomer(urn).getProperty());
        } else {
            textViewAccountName.setText(getCustomer(urn).getAccountName());
        }
        Timber.d(" instantiateFields -> instantiate and set account name ");

        //URN
        // Set the URN of the client
        String str_customer_urn = "??";
        // Urns longer than 7 characters show only their last 4, so "12345678" shows "5678".
        // Shorter urns are shown whole, and a null or empty urn shows "??".
        if (urn != null && !urn.isEmpty()) {
            if (urn.length() > 7) {
                str_customer_urn = urn.substring(urn.length() - 4);
            } else if (urn.length() < 8) {
                str_customer_urn = urn;
            }
        }
        TextView textViewDisplayUrnNumber = includedLinearLayout.findViewById(R.id.urn);
        textViewDisplayUrnNumber.setText(getString(R.string.urn, str_customer_urn));
        Timber.d(" instantiateFields -> instantiate and set urn ");

        // Get the included buttons(add item, cancel, save) layout from bottom.
        // add items button
        View includedLinearLayout2 = findViewById(R.id.include_add_item_cancel_save_bottom_sri);
        Button buttonAddItem = includedLinearLayout2.findViewById(R.id.btn_add_item);
        buttonAddItem.setOnClickListener(mOnClickListener);
        Timber.d(" instantiateFields -> instantiate and set Add Item button ");

        // cancel button
        Button buttonCancel = includedLinearLayout2.findViewById(R.id.btn_cancel);
        buttonCancel.setOnClickListener(mOnClickListener);
        Timber.d(" instantiateFields -> instantiate and set Cancel button ");

        // save button
        Button buttonSave = includedLinearLayout2.findViewById(R.id.btn_save);
        buttonSave.setOnClickListener(mOnClickListener);
        Timber.d(" instantiateFields -> instantiate and set Save button ");


        // hide some views when a phone is in landscape orientation
        if (bTablet) {

            // Setup Title
            includedTitleId1.setVisibility(View.GONE);
            Timber.d(" instantiateFields -> instantiate included title - gone ");
            // Setup Title
            textViewTitle.setVisibility(View.GONE);
            Timber.d(" instantiateFields -> instantiate and set title - gone ");

            // delivery date menu textView
            textViewMenuDeliveryDate.setVisibility(View.GONE);
            Timber.d(" instantiateFields -> instantiate delivery date text - gone ");

            // delivery date textView
            textViewDeliveryDate.setVisibility(View.GONE);
            Timber.d(" instantiateFields -> instantiate and set current delivery date - gone ");

            // current delivery date name textView
            textViewCurrentDeliveryDayName.setVisibility(View.GONE);
            Timber.d(" instantiateFields -> instantiate and set current delivery date name - gone ");

            // the client name
            textViewAccountName.setVisibility(View.GONE);
            Timber.d(" instantiateFields -> instantiate and set account name - gone ");

            // the URN of the client
            textViewDisplayUrnNumber.setVisibility(View.GONE);
            Timber.d(" instantiateFields -> instantiate and set urn - gone ");

            // Get the included buttons(add item, cancel, save) layout from bottom
            includedLinearLayout2.setVisibility(View.GONE);
            Timber.d(" instantiateFields -> instantiate Included buttons - gone");

            //  add items button
            buttonAddItem.setVisibility(View.GONE);
            Timber.d(" instantiateFields -> instantiate and set Add Item button - gone");

            //  cancel button
            buttonCancel.setVisibility(View.GONE);
            Timber.d(" instantiateFields -> instantiate and set Cancel button - gone ");

            //  save button
            buttonSave.setVisibility(View.GONE);
            Timber.d(" instantiateFields -> instantiate and set Save button - gone");


        }
    }

    // build the screen line array list from the weekly orders for the current delivery day
    private void populateArrayList() {
        Timber.d(" populateArrayList ");
        if (screenLineArrayList != null && !screenLineArrayList.isEmpty())
            screenLineArrayList.clear();

        screenLineArrayList = null;
        screenLineArrayList = new ArrayList<>();

        // retail prices current delivery date, this screen is used from retail order
        setCurrentDeliveryDate(this);
        Timber.d(" populateArrayList -> str_current_delivery_date: " + str_current_delivery_date);
        // retail prices week end date, this screen is used from retail order
        setWeekEndingDate(this);
        Timber.d(" populateArrayList -> date_week_end_date: " + date_week_end_date);
        // get delivery date name from the selected delivery date
        String short_delivery_date_name = getDateName(str_current_delivery_date, sdf__dd_MM_yyyy, sdf__EE);
        Timber.d(" populateArrayList -> short delivery date: " + short_delivery_date_name);

        // get the query for all weekly order records the will return the product id and the quantity of the item
        Cursor cur = WeeklyOrder.getAllWeeklyOrdersSorted(this.urn, date_week_end_date, this);
        // make sure the the cursor has been created
        if (cur == null) {
            Timber.d("populateArrayList -> db connection to SQLLite - cursor is null");
            return;
        }
        // make sure the the cursor has been initialized
        if (cur.moveToFirst()) {
            do {
                // get the iteration cursor column data
                int cur_Product_Id = cur.getInt(0);
                cur.getString(1);

                // Without a day name no quantity column can be picked, so the row is skipped with
                // a toast, once per row.
                if (short_delivery_date_name != null && !short_delivery_date_name.isEmpty()) {

                    // get the value of the order quantity per day by specific weekly order
                    double dblValuePerItemPerDay = getQuantityOfItemPerWeek(short_delivery_date_name, cur);
                    Timber.d("populateArrayList -> value of the item per day: " + dblValuePerItemPerDay);
                    Timber.d(" populateArrayList -> iterate weekly order, " +
                            "\nproduct id: " + cur_Product_Id + " " +
                            "\nproduct: " + getProduct(String.valueOf(cur_Product_Id)).toString());
                    // get an object that is our class and we will search for values in it
                    WeeklyOrder weeklyOrder = new WeeklyOrder(this.urn, str_week_end_date_formatted, cur_Product_Id);

                    Timber.d("populateArrayList -> weekly order" + weeklyOrder.toString());

                    // the object that will hold a line on the screen
                    ScreenLine sLine = new ScreenLine();
                    sLine.add(getProduct(String.valueOf(cur_Product_Id)), dblValuePerItemPerDay, this.urn, weeklyOrder, short_delivery_date_name);

                    screenLineArrayList.add(sLine);
                    Timber.d("populateArrayList -> screenLineArrayList" + screenLineArrayList);

                } else {
                    customToast.toastRed("Something went wrong in Delivery Items -> Short Delivery Day", this, this);
                }

            } while (cur.moveToNext());

        }//end if (cur.moveToFirst())
        // The cursor is closed whether or not it had rows.
        cur.close(); // Close the cursor

        Timber.d(" populateArrayList -> array list: " + screenLineArrayList.toString());

    }

    // Display the customer orders in the table layout, from the save instance array list
    // if it exists, otherwise from the original array list
    private void displayCustomerOrders() {
        Timber.d(" displayCustomerOrders ");
        // a pointer for the array list.
        ArrayList<ScreenLine> screenLineCopyArrayList = null;

        // check for the save instance array list, if saved instance is not null copy it to the array list
        if (screenLineArrayListSaveInstance != null) {
            screenLineCopyArrayList = new ArrayList<>(screenLineArrayListSaveInstance);
            Timber.d(" displayCustomerOrders -> copy screenLineArrayListSaveInstance to array list ");
            // if save instance is null and original array list is not null copy the original to the array list.
        } else if (screenLineArrayList != null) {
            screenLineCopyArrayList = new ArrayList<>(screenLineArrayList);
            Timber.d(" displayCustomerOrders -> copy screenLineArrayList to array list ");
        }
        // if the array list is not empty display it in the view
        if (screenLineCopyArrayList != null && !screenLineCopyArrayList.isEmpty()) {
            // Get the table layout
            TableLayout tl = findViewById(R.id.tl_middle_header_sri);
            // clear the children of the tl_middle_header table
            tl.removeAllViews();
            Timber.d(" displayCustomerOrders -> remove all items from table: " + tl.toString());
            tl.invalidate();
            Timber.d(" displayCustomerOrders -> remove all items from table, invalidate ");
            // set up the table
            LayoutInflater inflater = LayoutInflater.from(this);
            Timber.d(" displayCustomerOrders -> table: " + tl.toString());

            // check every object from the screen array list
            for (ScreenLine screenLine : screenLineCopyArrayList) {
                Integer intProductId = screenLine.getProduct().getIdent();
                String strProductDescription = screenLine.getProduct().getDescription();
                double dblOrderQuantity = screenLine.getA_dbl_value();

                // get the number of decimal places from the product
                int intProductDecPlaces = screenLine.getProduct().getDecimalPlaces();
                // The quantity is shown with the product's own decimal places.
                String strProductOrderQuantity = NumberHelper.formatNumberStringResult(true, intProductDecPlaces, Double.toString(dblOrderQuantity));

                TableRow row = (TableRow) inflater.inflate(R.layout.semi_retail_items_table_row, tl, false);
                Timber.d(" displayCustomerOrders -> row: " + row.toString() + "row count children: " + row.getChildCount());
                //set text on left side
                TextView textViewLeftSide = (TextView) row.getChildAt(1);
                textViewLeftSide.setText(strProductDescription);

                // set the edit text on the right side
                initialiseRowEditText(row, intProductId, intProductDecPlaces, strProductOrderQuantity);

                tl.addView(row);
                Timber.d(" displayCustomerOrders -> row added to the table layout view ");
            }
        }
    }

    private void initialiseRowEditText(TableRow row, Integer intProductId, int intProductDecPlaces, String strProductOrderQuantity) {
        Timber.d(" initialiseRowEditText ");

        try {
            // check if the date_current_delivery_date is null
            if (date_current_delivery_date == null) {
                // retail prices current delivery date, this screen is used from retail order
                setCurrentDeliveryDate(this);
            }
        } catch (Exception exception) {
            Timber.e("initialiseRowEditText-> set current delivery date Exception:\n %s",
                    exception.getLocalizedMessage());
        }


        // query result
        String strSubQueryHoliday;
        boolean isOnHoliday = false;
        // start query holiday
        try {
            // holiday
            StopRestart stopRestart = new StopRestart();
            // "0" asks about holiday and "1" about NTFN. The same delivery date is passed as both
            // start and end, so only that one day is checked.
            strSubQueryHoliday = stopRestart.getIsOnNTFNOrHolidayQuery(urn, "0",
                    sdf__yyyy_MM_dd.format(date_current_delivery_date),
                    sdf__yyyy_MM_dd.format(date_current_delivery_date));
            Timber.d("initialiseRowEditText-> customer on holiday query: " +
                    "\n" + strSubQueryHoliday);
            //execute the query
            if (strSubQueryHoliday != null && !strSubQueryHoliday.isEmpty()) {
                isOnHoliday = StopRestart.isOnNTFNOrHoliday(strSubQueryHoliday);
            }
        } catch (Exception exception) {
            Timber.e("initialiseRowEditText-> getting holiday query, Exception: " +
                    "\n" + exception.getLocalizedMessage());
        }
        //End holiday

        boolean isOnNTFN = false;
        //Start query ntfn
        try {
            // ntfn
            StopRestart stopRestart = new StopRestart();
            strSubQueryHoliday = stopRestart.getIsOnNTFNOrHolidayQuery(urn, "1",
                    sdf__yyyy_MM_dd.format(date_current_delivery_date),
                    sdf__yyyy_MM_dd.format(date_current_delivery_date));

            Timber.d("initialiseRowEditText-> is on ntfn query: " +
                    "\n" + strSubQueryHoliday);
            //execute the query
            if (strSubQueryHoliday != null && !strSubQueryHoliday.isEmpty()) {
                isOnNTFN = StopRestart.isOnNTFNOrHoliday(strSubQueryHoliday);
            }
        } catch (Exception exception) {
            Timber.e("slbcat_partOnNTFN-> getting query, Exception: " +
                    "\n" + exception.getLocalizedMessage());
        }
        // End query ntfn

        // the item is not available when the customer is on holiday or ntfn
        boolean isNotAvailable = (isOnHoliday || isOnNTFN);
        Timber.d(" initialiseRowEditText -> isOnHoliday: " + isOnHoliday +
                " isOnNTFN: " + isOnNTFN + " isNotAvailable: " + isNotAvailable);


        // A null row or quantity returns only after both lookups have run.
        if (row == null || strProductOrderQuantity == null) return;

        // Get the required product from the sugar database
        String[] paramsProdID = new String[]{String.valueOf(intProductId)};
        List<Product> productList = Product.find(Product.class, "Ident = ?", paramsProdID);
        Timber.d(" initialiseRowEditText -> find product by product ident");

        if (productList != null && productList.get(0) != null) {
            // The query returns an array list, but it should contain only a single row.
            // Get the first entry which represents the selected row from the query
            // single product object
            Product product = productList.get(0);
            Timber.d(" initialiseRowEditText -> find product by product ident, " +
                    "product id:" + intProductId + " " +
                    "Product: " + product.toString());

            // Note that the full product details are set which can be used when required
            // like here, during saving details
            row.setTag(R.id.product, product);
            Timber.d(" initialiseRowEditText -> row set tag product : " + row.getTag());
            // Store the product id with the row, just for easy reference.
            row.setTag(intProductId);
            Timber.d(" initialiseRowEditText -> row set tag product id: " + row.getTag());

            // Add editable quantity text box to column 2
            // dynamically generate new id for the text box
            int newIdOrder = View.generateViewId();
            Timber.d(" initialiseRowEditText -> k generate view id: " + newIdOrder);

            // edit texts
            EditText textValuePerItemPerDay = (EditText) row.getChildAt(2);


            // if customer is on ntfn or holiday
            // insert h and disabled the edit text
            if (isNotAvailable) {

                // "H" locks the box for a customer on holiday or NTFN. Both save paths recognise
                // this exact text.
                textValuePerItemPerDay.setText("H");
                textValuePerItemPerDay.setEnabled(false);
                // we do not want the input type but to get the H as text
                textValuePerItemPerDay.setInputType(InputType.TYPE_NULL);
                textValuePerItemPerDay.setKeyListener(null);

            } else {
                // when there are values in the table the text will show here
                textValuePerItemPerDay.setText(strProductOrderQuantity);

                //if we have integer and not double we set the edit text input to number and the NumberFilterInteger
                //filter, that gets rid of the - sign.
                if (intProductDecPlaces < 1) {
                    textValuePerItemPerDay.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
                    Timber.d(" initialiseRowEditText -> textValuePerItemPerDay.setInputType - integer: ");
                    textValuePerItemPerDay.setFilters(new InputFilter[]{new NumberFilterInteger()});
                    Timber.d(" initialiseRowEditText -> textValuePerItemPerDay.setInputType - integer, " +
                            "get rid of the - sign: ");

                } else {
                    textValuePerItemPerDay.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                    Timber.d(" initialiseRowEditText -> textValuePerItemPerDay.setInputType - double input ");
                }

                // this watcher limits the number of decimal places and the length of the input
                textValuePerItemPerDay.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {
                        // get only double format
                        if (intProductDecPlaces >= 1) {
                            String charSequence = s.toString();
                            String returnString = charSequence;
                            if (charSequence.contains(".")) {
                                // find the index of "." in the editText
                                int indexOfPoint = charSequence.indexOf(".");
                                if ((indexOfPoint + intProductDecPlaces + 1) < charSequence.length()) {
                                    returnString = charSequence.substring(0, indexOfPoint + intProductDecPlaces + 1);
                                    textValuePerItemPerDay.setText(returnString);
                                    textValuePerItemPerDay.setSelection(returnString.length());
                                }
                            }
                        }
                        // limit the number of character to 10 on the screen
                        if (textValuePerItemPerDay.getText().length() > ConstantCustomer.MAX_INPUT_QTY_CHARACTERS) {
                            String strNewString =
                                    textValuePerItemPerDay.getText().toString().substring(0, ConstantCustomer.MAX_INPUT_QTY_CHARACTERS);
                            textValuePerItemPerDay.setText(strNewString);
                            textValuePerItemPerDay.setSelection(strNewString.length());

                        }
                        Timber.d(" initialiseRowEditText ->watcher: " + textValuePerItemPerDay.getText().toString());
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s,
                                                  int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

            }//end else if customer is not on ntfn,holiday

            textValuePerItemPerDay.setId(newIdOrder);
            Timber.d(" initialiseProductRow -> initialiseRowEditText set id: " + textValuePerItemPerDay.getId());
        }//end if productList != null
    }

    // Update the weekly order records from the values in the GUI
    // Iterate through the rows of the table layout, and for each changed quantity update
    // - The Ordered Quantity of the item
    // - The weekly bill for the customer
    // - The transaction for the weekly order
    private void updateOrderFromUI() {
        Timber.d(" updateOrderFromUI ");
        TableLayout tl = findViewById(R.id.tl_middle_header_sri);

        int intChildCount = tl.getChildCount();
        if (intChildCount < 1) return;


        // The record id map is read before populateArrayList runs. Both come from the database, so
        // the map reflects the same weekly order rows the comparison below uses.
        HashMap<Integer, Long> hashMapWeeklyOrderRecordsIds = null;
        try {
            //This hash map will hold the product id with the record id
            hashMapWeeklyOrderRecordsIds = getHashMapWeeklyOrderRecordId(str_current_delivery_date,
                    urn, str_week_end_date_formatted);
            Timber.d(" updateOrderFromUI -> assign new created record ids to hash map: "
                    + hashMapWeeklyOrderRecordsIds.toString());
        } catch (Exception exception) {
            Timber.e(" updateOrderFromUI -> hash map for weekly order Exception: \n" + exception.getLocalizedMessage());
        }

        // repopulate the original array list from the database
        populateArrayList();

        // use the number of children from the table view
        for (int i = 0; i < intChildCount; i++) {
            TableRow tableRow = (TableRow) tl.getChildAt(i);
            Product currentProduct = (Product) tableRow.getTag(R.id.product);
            Timber.d("updateOrderFromUI - for loop, Product from row tag: " + currentProduct.toString());
            // get the product id from the tag that we set when we create the table row
            int intProductId = currentProduct.getIdent();
            Timber.d("updateOrderFromUI - for loop, product id from row tag from Product: " + intProductId);
            // get the order quantity value from the edit text of the row
            EditText editText = (EditText) tableRow.getChildAt(2);
            String inputUIstr = editText.getText().toString();
            Timber.d("updateOrderFromUI - for loop, the input is: " + inputUIstr);
            // the customer is on holiday or ntfn, the edit text holds H
            if (!inputUIstr.equalsIgnoreCase("H")) {
                Timber.d("updateOrderFromUI - for loop, the input is not H");

                // An empty box, or a lone "-", "+" or ".", counts as 0.0. Without this, a half-typed
                // sign or point would be parsed as a number.
                if (editText.getText().toString().isEmpty() || editText.getText().toString().length() < 1
                        || (editText.getText().toString().length() == 1 && editText.getText().toString().equals("."))
                        || (editText.getText().toString().length() == 1 && editText.getText().toString().equalsIgnoreCase("-"))
                        || (editText.getText().toString().length() == 1 && editText.getText().toString().equalsIgnoreCase("+"))) {
                    inputUIstr = "0.0";
                }

                // setup product decimal places
                Integer intProductDecPlaces = 0;
                if (NumberHelper.isObjectNull(currentProduct.getDecimalPlaces())) {
                    Timber.d(" updateOrderFromUI -> main for loop, productDecPlaces is null, set to 0, ");
                } else {
                    intProductDecPlaces = currentProduct.getDecimalPlaces();
                }
                Timber.d("updateOrderFromUI -> main for loop, product decimal places from product id: " + intProductId + " is: " + intProductDecPlaces);


                // check if the screenLineArrayList is null, since if there are no products in this moment to check
                if (screenLineArrayList != null) {
                    for (int j = 0; j < screenLineArrayList.size(); j++) {

                        int intArrayListProductId = screenLineArrayList.get(j).getProduct().getIdent();
                        if (intArrayListProductId == intProductId) {
                            Double objArrayListQuantity = screenLineArrayList.get(j).getA_dbl_value();
                            Double objUIQuantity = Double.valueOf(inputUIstr);

                            Timber.d("updateOrderFromUI -> array list for loop, " +
                                    " screen line array list value: " + objArrayListQuantity + " UI value: " + objUIQuantity);

                            // Only rows whose screen value differs from the stored value are
                            // written. Equal values are skipped, so opening and saving without
                            // edits changes nothing in the database, the bill or the transactions.
                            if (objArrayListQuantity != null && objUIQuantity != null &&
                                    (objArrayListQuantity > objUIQuantity || objArrayListQuantity < objUIQuantity)) {
                                // the value from the screen is not the same as the original array list

                                // get the delivery day name
                                String strShortDeliveryDayName = getDateName(str_current_delivery_date, sdf__dd_MM_yyyy, sdf__EE);

                                //format with decimal places of the product
                                String strFormattedScreenValue = NumberHelper.formatNumberStringResult(
                                        true, intProductDecPlaces, Double.toString(objUIQuantity));
                                String strFormattedArrayListValue = NumberHelper.formatNumberStringResult(
                                        true, intProductDecPlaces, Double.toString(objArrayListQuantity));
                                Double dblFormattedScreenValue = Double.valueOf(strFormattedScreenValue);

                                Timber.d("updateOrderFromUI -> array list for loop, array list value is different than the original value, " +
                                        "\nvalue from screen: " + dblFormattedScreenValue +
                                        " \nvalue from array list: " + objArrayListQuantity +
                                        " \nurn: " + urn +
                                        " \nproduct id: " + intProductId +
                                        " \nshort delivery date name: " + strShortDeliveryDayName +
                                        " \nweek end date: " + date_week_end_date +
                                        " \nweek end date formatted: " + str_week_end_date_formatted);

                                // get the customer object
                                Customer newCustomer = Customer.getCustomerFromUrn(urn);
                                if (newCustomer != null) {
                                    // get the week ending
                                    String strWeekEndingDate =
                                            StringHelper.formatDateToString(sdf__yyyy_MM_dd, date_week_end_date);
                                    // get the price from the products table
                                    Double customerItemPrice = Price.getCustomerProductPrice(
                                            newCustomer.getURN(),
                                            newCustomer.getPriceSchemeId(), intProductId, strWeekEndingDate,
                                            newCustomer.getCustomerTypeId());
                                    if (NumberHelper.isObjectNull(customerItemPrice)) {
                                        Timber.d("  updateOrderFromUI -> main for loop, customerItemPrice is null, set to 0.0 ");
                                        customerItemPrice = 0.0;
                                    }
                                    Timber.d("updateOrderFromUI -> array list for loop, " +
                                            "array list value is different than the original value, " +
                                            "\nproduct price exist: " + customerItemPrice);


                                    Long objRecId = new Long(-1);
                                    if (hashMapWeeklyOrderRecordsIds != null && hashMapWeeklyOrderRecordsIds.size() > 0
                                            && hashMapWeeklyOrderRecordsIds.containsKey(intProductId)) {
                                        Timber.d(" updateOrderFromUI ->  array list for loop, " +
                                                "record ids hash map include product id: " + intProductId);
                                        objRecId = hashMapWeeklyOrderRecordsIds.get(intProductId);
                                        Timber.d(" updateOrderFromUI ->  array list for loop, " +
                                                "record ids hash map include " +
                                                "\nproduct id: " + intProductId +
                                                " \nrecord id is: " + objRecId);
                                    }

                                    if (NumberHelper.isObjectNull(objRecId)) {
                                        Timber.d("  updateOrderFromUI -> main for loop, recordId is null, set to -1 ");
                                        objRecId = new Long(-1);
                                    }
                                    Timber.d(" updateOrderFromUI -> array list for loop, " +
                                            "record ids array list include record id is: " + objRecId);

                                    // object for weekly order and the customer record to insert
                                    WeeklyOrder weeklyOrder;
                                    // save value to weekly order table for the right weekly order
                                    if (objRecId != -1) {
                                        weeklyOrder = WeeklyOrder.findById(WeeklyOrder.class, objRecId);
                                        // The quantity goes into the column for the delivery
                                        // weekday only. Other days of the same weekly order row
                                        // are not touched.
                                        weeklyOrder.setQuantity(strShortDeliveryDayName, dblFormattedScreenValue); // set the new quantity to the weekly order
                                        weeklyOrder.save();
                                        Timber.d("updateOrderFromUI ->  array list for loop, " +
                                                "hash map value is different than the original value, " +
                                                "\nproduct price exist, save record to the weekly, " +
                                                "order by record id:  " + weeklyOrder.toString());
                                        //Bridge ORM MVVM Room for weekly order
                                        new WeeklyOrderBridge();
                                        // The same change is mirrored into Room by urn, week
                                        // ending and day name. Sugar and Room must get the same
                                        // value, or the two stores drift apart.
                                        WeeklyOrderBridgeKt.updateWeeklyOrderTableDataMatchingUrnWeekEndingFormattedShortDateNameWidthQuantity(
                                                weeklyOrder.getURN(), weeklyOrder.getWeekEnding(), strShortDeliveryDayName, dblFormattedScreenValue, 1);

                                        //save the calculated value to the customer object in order to show it on retail order screen
                                        Double cusThisWeekBill = newCustomer.getThisWeeksBill();

                                        if (NumberHelper.isObjectNull(cusThisWeekBill)) {
                                            Timber.d("  updateOrderFromUI -> main for loop, cusThisWeekBill is null, set to 0.0 ");
                                            cusThisWeekBill = 0.0;
                                        }
                                        Timber.d("updateOrderFromUI ->  array list for loop, " +
                                                "array list value is different than the original value, " +
                                                "\nproduct price exist, customer this week bill: " + cusThisWeekBill);

                                        // The new bill is built in one nested expression from the
                                        // current bill, the new and old quantities and the item
                                        // price, all passed to NumberHelper as strings. The first
                                        // argument picks the operation and 5 goes to every call.
                                        // Only the outer result is turned back into a double, so
                                        // the intermediate steps stay BigDecimal.
                                        BigDecimal bigDecThisWeekBill = NumberHelper.manageTwoBigDecimalNumbers(
                                                2, 5,
                                                Double.toString(cusThisWeekBill),
                                                NumberHelper.manageTwoBigDecimalNumbers(1,
                                                        5,
                                                        NumberHelper.manageTwoBigDecimalNumbers(3,
                                                                5,
                                                                Double.toString(dblFormattedScreenValue),
                                                                Double.toString(objArrayListQuantity)).toPlainString(),
                                                        Double.toString(customerItemPrice)).toPlainString());
                                        Timber.d("updateOrderFromUI-> test, setThisWeeksBill ");
                                        newCustomer.setThisWeeksBill(bigDecThisWeekBill.doubleValue());
                                        Timber.d("updateOrderFromUI-> test, setThisWeeksBill ");
                                        newCustomer.save();
                                        Timber.d("updateOrderFromUI ->  array list for loop, " +
                                                "array list value is different than the original value, " +
                                                "\nproduct price exist, save record to the customer " +
                                                "this week bill: " + newCustomer.getThisWeeksBill());
                                        //Bridge ORM MVVM Room for customer
                                        new CustomerBridge();
                                        CustomerBridgeKt.insertCustomerTableDataMatchingUrnWidthThisWeekBill(newCustomer.getURN(),
                                                bigDecThisWeekBill.doubleValue(), 1);


                                        //insert transaction for the weekly order
                                        String strCurrentDayOnThisWeeksDeliveryOrRE =
                                                sdf__yyyy_MM_dd.format(date_current_delivery_date);
                                        Timber.d("setWeekEndingDate -> \n" +
                                                "formatted string current delivery date: " + strCurrentDayOnThisWeeksDeliveryOrRE);

                                        // The transaction records the old and new quantities, both
                                        // formatted to the product's decimal places, against the
                                        // current delivery date.
                                        weeklyOrder.insertTransaction(strFormattedArrayListValue,
                                                strFormattedScreenValue,
                                                strCurrentDayOnThisWeeksDeliveryOrRE);
                                        Timber.d("updateOrderFromUI ->  array list for loop, " +
                                                "array list value is different than the original value, " +
                                                "\nproduct price exist, insert transaction for weekly order, ");
                                    } //end if (objRecId != -1L)
                                }//end if customer !=null
                            }
                        }
                    }
                }//end we have items in the array list to check if an item was updated
            }/////end if the input is not H.
        }//end for loop each row in the table layout
    }// end updateOrderFromUI

    private void addItemClick() {
        Timber.d(" addItemClick ");
        String delDayName = getDateName(str_current_delivery_date, sdf__dd_MM_yyyy, sdf__EE);
        Timber.d(" addItemClick -> get the short delivery date name");
        Timber.d(" addItemClick -> start product group intent");
        openProductGroupScreenByIntentForResult(urn, delDayName, ADD_PRODUCT, this, this);

    }

    private void cancelButtonClick() {
        Timber.d(" cancelButtonClick ");
        hideViewsWhenSavingData();
        Timber.d("cancelButtonClick -> hide some views   ");
        Timber.d(" cancelButtonClick -> open return intent");
        // open the Retail Order or return to the last view
        openReturnIntent();

    }

    private void saveButtonClick() {
        Timber.d(" saveButtonClick ");
        // Views are hidden before the write so the rows cannot be edited while updateOrderFromUI
        // reads them.
        hideViewsWhenSavingData();
        Timber.d("saveButtonClick -> hide some views   ");

        updateOrderFromUI();
        Timber.d(" saveButtonClick -> updateOrderFromUI() was performed ");
        // open the Retail Order or return to the last view
        openReturnIntent();
        Timber.d(" saveButtonClick -> openReturnIntent() was performed,  finish ");
    }

    //helper method: set the current delivery date from the system parameter
    private void setCurrentDeliveryDate(Context context) {
        Timber.d(" setCurrentDeliveryDate ");
        if (SystemParameterHelper.systemParameterNameExist
                (context.getString(R.string.system_parameter_current_delivery_date))) {
            // get the default current delivery date definition from system parameters
            this.str_current_delivery_date = SystemParameterHelper.
                    getSystemParameterValue(context.getString(R.string.system_parameter_current_delivery_date));
            Timber.d(" setCurrentDeliveryDate -> \n" +
                    "Current delivery date from system parameter: " + this.str_current_delivery_date);


        }

        if (this.str_current_delivery_date != null && this.str_current_delivery_date.length() > 0) {
            // convert the current delivery date string to a date
            this.date_current_delivery_date = strToDate(this.str_current_delivery_date, sdf__dd_MM_yyyy);
            Timber.d("setCurrentDeliveryDate -> \n" +
                    "Date current delivery date: " + this.date_current_delivery_date);
        }
    }

    //helper method: query to get the week ending date
    private void setWeekEndingDate(Context context) {
        Timber.d(" setWeekEndingDate ");
        // check in the system parameter table if the week end date (ending of this week) exist
        if (SystemParameterHelper.systemParameterNameExist
                (context.getString(R.string.system_parameter_week_ending_date))) {
            // get the default week ending date definition from system parameters
            this.str_week_end_date = SystemParameterHelper.
                    getSystemParameterValue(context.getString(R.string.system_parameter_week_ending_date));
            Timber.d(" setWeekEndingDate -> \n" +
                    "Week ending date from system parameter: " + this.str_week_end_date);


        }

        if (this.str_week_end_date != null && this.str_week_end_date.length() > 0) {
            // convert the week ending date string to a date
            this.date_week_end_date = strToDate(this.str_week_end_date, sdf__dd_MM_yyyy);
            Timber.d("setWeekEndingDate -> \n" +
                    "Date week ending date: " + this.date_week_end_date);
            // The yyyy-MM-dd form is the week ending key stored in WeeklyOrder rows and used for
            // the duplicate check and the record lookups.
            str_week_end_date_formatted = sdf__yyyy_MM_dd.format(date_week_end_date);
            Timber.d("setWeekEndingDate -> \n" +
                    "Formatted string week ending date: " + str_week_end_date_formatted);
        }
    }

    // get the value of the order quantity per week by specific weekly order
    private double getQuantityOfItemPerWeek(String short_delivery_date_name, Cursor cur) {
        Timber.d(" getQuantityOfItemPerWeek ");
        double dblOrderValueMonday = cur.getDouble(3);
        double dblOrderValueTuesday = cur.getDouble(4);
        double dblOrderValueWednesday = cur.getDouble(5);
        double dblOrderValueThursday = cur.getDouble(6);
        double dblOrderValueFriday = cur.getDouble(7);
        double dblOrderValueSaturday = cur.getDouble(8);
        double dblOrderValueSunday = cur.getDouble(9);

        double dblValuePerItemPerDay;

        switch (short_delivery_date_name) {
            case "Mon":
                dblValuePerItemPerDay = dblOrderValueMonday;
                break;
            case "Tue":
                dblValuePerItemPerDay = dblOrderValueTuesday;
                break;
            case "Wed":
                dblValuePerItemPerDay = dblOrderValueWednesday;
                break;
            case "Thu":
                dblValuePerItemPerDay = dblOrderValueThursday;
                break;
            case "Fri":
                dblValuePerItemPerDay = dblOrderValueFriday;
                break;
            case "Sat":
                dblValuePerItemPerDay = dblOrderValueSaturday;
                break;
            case "Sun":
                dblValuePerItemPerDay = dblOrderValueSunday;
                break;
            default:
                dblValuePerItemPerDay = 0.00;
                break;
        }

        return dblValuePerItemPerDay;
    }

    //helper method: check if data for urn, week ending, product ID exists in weekly order
    private boolean isItemExistInWeeklyOrder(int prdId, String urn, String week_ending) {
        Timber.d(" isItemExistInWeeklyOrder ");
        long lngTemp;
        boolean isItemExists = false;

        if (this.urn != null && week_ending != null) {
            Timber.d(" isItemExistInWeeklyOrder -> urn and week ending is not null ");

            String[] paramsItemExist = new String[]{urn, week_ending, String.valueOf(prdId)};
            lngTemp = WeeklyOrder.count(WeeklyOrder.class, "Urn=? AND Week_Ending=? AND Product_Id=?", paramsItemExist);
            Timber.d(" isItemExistInWeeklyOrder -> items: " + lngTemp);
            if (lngTemp > 0) {
                Timber.d(" isItemExistInWeeklyOrder -> items found: " + lngTemp);
                isItemExists = true;
            }
        }
        return isItemExists;
    }

    //helper method: populate HashMap with weekly order
    private HashMap<Integer, Double> getHashMapWeeklyOrder(String deliveryDate, String urnParam, Date weekEnding, Context context) {
        Timber.d(" getHashMapWeeklyOrder ");
        // the key is product id, the value is the quantity for specific short delivery date
        HashMap<Integer, Double> hash_map_weekly_order = new HashMap<>();
        Timber.d(" getHashMapWeeklyOrder -> create a new hash map ");

        if (deliveryDate != null && urnParam != null) {
            String short_delivery_date_name = getDateName(deliveryDate, sdf__dd_MM_yyyy, sdf__EE);
            Timber.d(" getHashMapWeeklyOrder -> short delivery date: " + short_delivery_date_name);

            // get the query for all weekly order records the will return the product id and the quantity of the item
            Cursor cur = WeeklyOrder.getAllWeeklyOrdersSorted(urnParam, weekEnding, context);
            // make sure the the cursor has been created
            if (cur == null) {
                Timber.d(" getHashMapWeeklyOrder -> db connection to SQLLite - cursor is null");
                return null;
            }
            // make sure the the cursor has been initialized
            if (cur.moveToFirst()) {
                do {
                    // get the iteration cursor column data
                    int cur_Product_Id = cur.getInt(0);
                    cur.getString(1);
                    // get the value of the order quantity per week by specific weekly order
                    double dblValuePerItemPerDay = getQuantityOfItemPerWeek(short_delivery_date_name, cur);
                    Timber.d(" getHashMapWeeklyOrder -> value of the item per day: " + dblValuePerItemPerDay);
                    Timber.d(" getHashMapWeeklyOrder -> iterate weekly order, " +
                            "\nproduct id: " + cur_Product_Id + " " +
                            "\nproduct: " + getProduct(String.valueOf(cur_Product_Id)).toString());

                    // add the items to the weekly order hash map
                    hash_map_weekly_order.put(cur_Product_Id, dblValuePerItemPerDay);
                    Timber.d(" getHashMapWeeklyOrder -> product id and value added to hash map: ");

                } while (cur.moveToNext()); // this moves the current object to next
                cur.close(); // Close the cursor

            } //end if (cur.moveToFirst())
        } else
            hash_map_weekly_order = null;

        return hash_map_weekly_order;
    }

    //helper method: populate HashMap with weekly order record ids
    private HashMap<Integer, Long> getHashMapWeeklyOrderRecordId(String deliveryDate, String urnParam, String weekEndFormatted) {
        Timber.d(" getHashMapWeeklyOrderRecordId ");
        // the key is product id, the value is weekly order record id
        HashMap<Integer, Long> hashMapWeeklyOrderRecordsIds = new HashMap<>();
        Timber.d(" getHashMapWeeklyOrderRecordId -> create a new hash map ");


        if (deliveryDate != null && urnParam != null) {

            String delDayName = getDateName(deliveryDate, sdf__dd_MM_yyyy, sdf__EE);
            String delDayName2 = delDayName.toUpperCase();
            Timber.d(" getHashMapWeeklyOrderRecordId -> short delivery date: " + delDayName2);

            Cursor cursorProdWeekEnding = WeeklyOrder.getOneWeeklyOrderRecordId(delDayName2, urnParam, date_week_end_date, this);
            if (cursorProdWeekEnding == null) {
                Timber.d(" getHashMapWeeklyOrderRecordId  -> db connection to SQLLite - cursor is null");
                return null;
            }
            if (cursorProdWeekEnding.moveToFirst()) {
                do {
                    Long cur_weekly_order_record_id = cursorProdWeekEnding.getLong(0);
                    int cur_Product_Id = cursorProdWeekEnding.getInt(1);

                    Timber.d(" getHashMapWeeklyOrderRecordId  -> record id: " + cur_weekly_order_record_id);
                    Timber.d(" getHashMapWeeklyOrderRecordId  -> iterate weekly order, " +
                            "\nproduct id: " + cur_Product_Id);
                    // add to the hash map the product id with the record id

                    hashMapWeeklyOrderRecordsIds.put(cur_Product_Id, cur_weekly_order_record_id);
                    Timber.d(" getHashMapWeeklyOrderRecordId  -> product id and value added to hash map: ");

                } while (cursorProdWeekEnding.moveToNext()); // this moves the current object to next
            } //end if (cur.moveToFirst())
            cursorProdWeekEnding.close(); // Close the cursor

        }
        return hashMapWeeklyOrderRecordsIds;
    }

    //helper method: get date name from string date according to a format
    private static String getDateName(String delDateStr, SimpleDateFormat simpleDateFormat, SimpleDateFormat formatResult) {
        String delDateName = "getDateName -> GsonObjectError, The delivery date name is Noname";
        Timber.d(" getDateName ");
        if (delDateStr != null && simpleDateFormat != null && formatResult != null) {
            Date delDate;

            try {

                delDate = simpleDateFormat.parse(delDateStr);
                Timber.d(" getDateName -> The string to Date delivery date: " + delDate);

                delDateName = formatResult.format(delDate);

            } catch (ParseException ignored) {
            }
        } else
            delDateName = null;


        return delDateName;
    }

    //helper method: getCustomer by urn
    private Customer getCustomer(String urnParam) {
        Customer customer = new Customer();
        Timber.d(" getCustomer  -> urn:" + urnParam);
        if (urnParam != null) {
            Timber.d(" getCustomer  -> has urn:" + urnParam);
            // query to find the customer by urn
            String[] params = new String[]{urnParam};
            List<Customer> customersFiltered = Customer.find(
                    Customer.class, "Urn=?", // The WHERE clause
                    params,                             // The values for the WHERE clause
                    null,                       // DON'T group the rows
                    null,                          // DON'T order the rows
                    "1");                           // The limit
            for (Customer i : customersFiltered) {
                customer = i;
                Timber.d(" getCustomer  -> selected customer:" + customer.toString());
            }
        }
        Timber.d(" getCustomer  -> selected customer final:" + customer);


        return customer;
    }

    //helper method: get Product by Id
    private Product getProduct(String productIdParam) {
        Product prod = new Product();
        Timber.d(" getProduct -> productId:" + productIdParam);
        if (productIdParam != null) {
            Timber.d(" getProduct -> has product id:" + productIdParam);
            // query to find the product by product ID
            String[] params = new String[]{productIdParam};
            List<Product> productsFiltered = Product.find(
                    Product.class, "Ident=?", // The WHERE clause
                    params,                             // The values for the WHERE clause
                    null,                       // DON'T group the rows
                    null,                          // DON'T order the rows
                    "1");                           // The limit
            for (Product i : productsFiltered) {
                prod = i;
                Timber.d(" getProduct -> selected product:" + prod.toString());
            }
        }
        Timber.d(" getProduct -> selected product final:" + prod);

        return prod;
    }

    //helper method: get price per item by a given customer, product, week end
    private static double getPricePerItem(Customer customer,
                                          int product_id,
                                          String week_ending) {
        Timber.d("getPricePerItem");

        Double item_price = 0.00;
        // get the the price of the item from the customer price table
        if (customer != null) {
            item_price = Price.getCustomerProductPrice(customer.getURN(),
                    customer.getPriceSchemeId(), product_id, week_ending, customer.getCustomerTypeId());
        }


        return item_price != null ? item_price : 0.00;
    }

    //helper method: return to the calling screen with the result
    private void openReturnIntent() {
        Timber.d(" openReturnIntent ");
        Intent returnIntent = new Intent();
        returnIntent.putExtra("URN", this.urn);
        returnIntent.putExtra("SELECTED_LINE_POSITION_1", this.int_selected_line);
        returnIntent.putExtra("FROM_SCREEN_1", TAG);
        // finally, set the target intent to be called on by parent
        setResult(RESULT_OK, returnIntent);
        Timber.d(" openReturnIntent -> setResult to ok and finish activity");

        // Stop this activity as its job has been done
        finish();

    }

    //helper method: open the product group screen for result
    private static void openProductGroupScreenByIntentForResult(String urn, String delDate, int tgtRequest, Activity activity, Context context) {
        Timber.d("openProductGroupScreenByIntentForResult");
        // Stop when the account URN and Delivery Date are invalid
        if (urn == null || urn.isEmpty() || delDate == null || delDate.isEmpty()) return;

        Intent intent = new Intent(context, ProductGroupActivity.class);
        // Set the extra the required key value pair
        intent.putExtra("URN", urn);
        intent.putExtra("DNAME", delDate);

        activity.startActivityForResult(intent, tgtRequest);

    }

}
