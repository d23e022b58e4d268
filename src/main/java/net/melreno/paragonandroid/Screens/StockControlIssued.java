package net.melreno.paragonandroid.Screens;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.ref.WeakReference;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Adapters.StockControlIssuedAdapter;
import net.melreno.paragonandroid.Helpers.BluetoothPrinterHelper;
import net.melreno.paragonandroid.Helpers.BluetoothPrintService;
import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.FirebaseHelper;
import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Helpers.StringHelper;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Interfaces.AsyncTaskReturnInterface;
import net.melreno.paragonandroid.Models.Product;
import net.melreno.paragonandroid.Models.StockControlModel;
import net.melreno.paragonandroid.Models.StockMovement;
import net.melreno.paragonandroid.Models.StockMovementSession;
import net.melreno.paragonandroid.constants.ConstantAppPowerMode;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.StockControlModelBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.StockControlModelBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.StockMovementBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.StockMovementBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.StockMovementSessionBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.StockMovementSessionBridgeKt;
import net.melreno.paragonandroid.mvvmsugarorm.ui.productgroupactivity.ProductGroupActivity;

import timber.log.Timber;

/**
 * This screen lists the stock control model rows and lets the user add a product or print a
 * header. Most state is static, so it is shared by every instance of the screen and by the
 * background task.
 */
public class StockControlIssued extends BluetoothPrintActivity implements
        AsyncTaskReturnInterface, BluetoothPrintFragment.OnFragmentInteractionListener {

    // ActivityStockControlIssued Class Group
    //
    //==============================================================================================
    //==============================================================================================

    private static final String TAG = "StockControlIssued"; //LOGCAT
    private FirebaseAnalytics mFirebaseAnalytics;

    //==============================================================================================
    // Stock control issued fields
    private long lngStartTimeBuildingOnCreateInMillis = 0;
    private static final String DELIVERYDATENAME = "DELIVERYDATENAME";
    private static String deliveryDateName;
    private static final String DELIVERYDATE = "DELIVERYDATE";
    private static String str_dDate;
    private static Date d_deliveryDate;
    private static String[] weekdays = new DateFormatSymbols().getWeekdays(); // days of the week
    private static Cursor orderCursor;

    //==============================================================================================
    // Item that is added to the existing report using the add button
    private static final String FAKEURN = "0123456789";
    private static final int ADD_PRODUCT = 1; // Request code for adding a product
    private static int addedItemId;
    private static String addedItemDescription;
    private static String addedItemDecimalPlaces;
    private static boolean addedItemExistInSCM = true;

    //==============================================================================================
    // Weekly order to stock control
    private static final String TABLE_NAME = "stock_movement";
    private static final String TABLE_FIELD = "quantity";  // table field name for the quantity
    private static String str_weekEndingDateFormatted = "9999-09-21"; // week ending date
    private static String stockLocationId = "-1";
    private static final int USERID = -2; // utility constant for the userID
    private static final int MOVEMENT_TYPE_ISSUED = 2;
    private static final int TRANSACTION_TYPE_ISSUED = 15;

    //==============================================================================================
    protected ArrayList<ScreenLine> screenArray; // Array for the Screen Rows

    //==============================================================================================
    //AsyncTask Interface*
    private static AsyncTaskReturnInterface mAsyncTaskReturnInterface; // Interface used to return the AsyncTask results
    private static final String lineSeparator = System.getProperty("line.separator"); // auto get line delimiters
    //==============================================================================================
    private static final String STATE_INPUT_TEXT = "state_input_text";

    //==============================================================================================
    //Adapters
    private static StockControlIssuedAdapter mAdapter = null;

    //==============================================================================================
    // Add and print button on click listener
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Timber.d(" mOnClickListener-> onClick ");
            final int id = view.getId();
            if (id == R.id.addItem_issued) {
                Timber.d(" mOnClickListener-> onClick, Add button was clicked");
                runAsyncTaskStartViewProductGroupsIntent();
            } else if (id == R.id.btn_print_vls) {
                Timber.d(" mOnClickListener-> onClick, Print button was clicked");
                print_fragment(view);
            }
        }
    };

    // End of ActivityStockControlIssued Class Group
//------------------------------------------------------------------------------------------------end
//==================================================================================================

    // ActivityStockControlIssued Methods Under override
    //
    //==============================================================================================
    //==============================================================================================

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /**
         *  Set method tag
         */
        final String sLogMethod = "onCreate";
        Timber.d(sLogMethod);

        // Start timers
        lngStartTimeBuildingOnCreateInMillis = System.currentTimeMillis();

        /**
         * Check and log if is a tablet
         */
        boolean bIsTablet = false;
        try {
            bIsTablet = ConstantAppPowerMode.isDeviceTablet(getResources());
            Timber.d(" " + sLogMethod + "-> is device tablet: %s", bIsTablet);
        } catch (Exception ex) {
            Timber.e(sLogMethod + "-> check if device is tablet, Exception:\n %s",  ex.getLocalizedMessage());
        }

        /**
         *  Set view content depending on device orientation and device power
         */
        try {
            // Tablets always get the landscape layout. A phone whose orientation is neither
            // portrait nor landscape gets no layout, and the findViewById calls that follow then
            // find no views.
            int orientation = getResources().getConfiguration().orientation;
            if (bIsTablet) {
                setContentView(R.layout.activity_stock_control_issued_land);
            } else {
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setContentView(R.layout.activity_stock_control_issued);
                } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setContentView(R.layout.activity_stock_control_issued_land);
                }
            }
        } catch (Exception ex) {
            Timber.e(sLogMethod + "-> set content view depends on orientation, Exception:\n %s",  ex.getLocalizedMessage());
        }
        
        // This must be set before any task starts, because onPostExecute delivers results through
        // it. Being static, it is replaced by any later instance of this screen.
        mAsyncTaskReturnInterface = this;

        // Get and set received data
        getBundle();

        // Format week ending date
        setWeekEndingFormatted();

        // Instantiate components
        instatiateonCreateFields();

        /**
         *  Get stock location value
         */
        try {
            // On failure stockLocationId keeps its previous static value, which is "-1" the first
            // time. A non-numeric value falls back to -1 when the movement session is saved.
            stockLocationId = SystemParameterHelper.getSystemParameterValue("STOCK LOCATION ID");
        } catch (Exception ex){
            Timber.e(sLogMethod + "-> get stock location id, Exception:\n %s",  ex.getLocalizedMessage());
        }

        /**
         *  Build view with existing data of the SCM
         *  Calculate and show to Logs how much time it takes to build the view
         */
        long startTimeEmptyTableInMillis = System.currentTimeMillis(); // Start timer

        // The list is built only when the model has rows. An empty model leaves the RecyclerView
        // with no layout manager and no adapter.
        if (!StockControlModel.isStockControlModelEmpty()) {

            // sort view result
            final List<StockControlModel> stockControlModelSorted = StockControlModel.getSortedStockControlModelByProductOrderBy();
            if (stockControlModelSorted != null) {
                setViewWithDataWithIncludedList(stockControlModelSorted);
            }
        }
        // Milliseconds times 0.001 gives seconds as a double; for example, 1500 ms is logged as
        // 1.5.
        String endTimeEmptyTableInMillis = "" + (System.currentTimeMillis() - startTimeEmptyTableInMillis) * 0.001;
        Timber.d(sLogMethod + "-> " + "takes to build stock control issued view: "
                + endTimeEmptyTableInMillis + " seconds");

        // Calculate and show to Logs how much time it takes to complete onCreate method
        String timeSpentBuildingOnCreate = "" + (System.currentTimeMillis() - lngStartTimeBuildingOnCreateInMillis) * 0.001;
        Timber.d(sLogMethod + "-> " + "takes: " + timeSpentBuildingOnCreate + " seconds");
        
        // End of override method: onCreate;
    }

    //==============================================================================================
    /**
     * Save a stock movement record to the local database.
     */
    // saveDataToStockMovement
    private static void saveDataToStockMovement(int stockMovementIdent, int stockMovementSessionId, int movemenType
                                                    , int productNo, double quantity) {
        /*
         *  Set method name tag
         */
        final String sLogMethod = "saveDataToStockMovement";
        Timber.d(" " + sLogMethod + " ");

        Timber.d(" " + sLogMethod + " -> inputs, "
                            + "\nident: " +  stockMovementIdent
                            + " \nsession id: " +  stockMovementSessionId
                            + " \nmovement: " +  movemenType
                            + " \nproduct no: " +  productNo
                            + " \nreturns amount: " +  quantity);

        final StockMovement stockMovement = new StockMovement(stockMovementIdent, stockMovementSessionId,
                                                            movemenType, productNo, quantity);
        stockMovement.save();

        /*
         *   Create bridge object and call function that performs the same task as StockMovement.save
         *
         *   insertNewStockMovementTableDataFiveInputs(ident, sessionId,
         *                                 movementType, productNumber, quantity, LS(i.e:"1","0",etc.))
         */
        new StockMovementBridge();
        // Save this data to the local DB using room bridge functions
        StockMovementBridgeKt.insertNewStockMovementTableDataFiveInputs(stockMovementIdent, stockMovementSessionId,
                                                                        movemenType, productNo, quantity, 1);

        /*
         *   log the new inserted stock movement object by extracting the stringyfied info
         */
        try {
            // log the string version of the entity
            Timber.d(" " + sLogMethod + " -> to string: \n%s", stockMovement.toString());
        } catch (Exception ex) {
            Timber.e(" " + sLogMethod + " -> toString Exception: \n%s", ex.getLocalizedMessage());
        }

        // end of save data to stock movement
    }

    //==============================================================================================
    // saveDataToStockMovementSession
    private static void saveDataToStockMovementSession(int stockMovementSessionId, int stockLocation,
                                                        String deliveryDate) {

        /*
         *  Set method name tag
         */
        final String sLogMethod = "saveDataToStockMovementSession";
        Timber.d(" " + sLogMethod + " ");

        Timber.d(" " + sLogMethod + " -> inputs, "
                            + "\nident: " +  stockMovementSessionId
                            + " \nstock location: " +  stockLocation
                            + " \ndelivery date: " +  deliveryDate
                            + " \ndb delivery date: " +  getTodayDateTimeStringForDb()
                            + " \ndisplay session id: null "
                            + " \nstock location: " +  stockLocation);

        // The timestamp is taken once and passed to both stores, so the Sugar and Room rows carry
        // the same value. The log line above takes its own reading, which can differ.
        final String orderDate = getTodayDateTimeStringForDb();
        final StockMovementSession stockMovementSession = new StockMovementSession(
                                                                                stockMovementSessionId,
                                                                                stockLocation,
                                                                                deliveryDate,
                                                                                orderDate,
                                                                                null,
                                                                                USERID);
        stockMovementSession.save();

        /*
         *   Create bridge object and call function that performs the same task as
         *   StockMovementSession.save, but now in the room DB
         */
        new StockMovementSessionBridge();
        // Save this data to the local DB using room bridge functions
        StockMovementSessionBridgeKt.insertNewStockMovementSessionTableDataSixInputs(stockMovementSessionId,
                                                                                    stockLocation,
                                                                                    deliveryDate,
                                                                                    orderDate,
                                                                                    null,
                                                                                    USERID,
                                                                                    1);

        /*
         *   log the new inserted stock movement session object by extracting the stringyfied info
         */
        try {
            // log the string version of the entity
            Timber.d(" " + sLogMethod + " -> to string: \n %s", stockMovementSession.toString());
        } catch (Exception ex){
            Timber.e(" " + sLogMethod + " -> toString Exception: \n %s", ex.getLocalizedMessage());
        }

        /// end of save data to stock movement session
    }

    //==============================================================================================
    // saveDataToStockControlModel
    private static void saveDataToStockControlModel(int productId, double issued, String productDescription,
                                                    String deliveryDate, int decimalPlaces, int user,
                                                    double driverIssued, double driverReturns, double deals) {

        /*
         *  Set method name tag
         */
        final String sLogMethod = "saveDataToStockControlModel";
        Timber.d(" " + sLogMethod + " ");

        /*
         *  log the inputs
         */
        Timber.d(" " + sLogMethod + " -> inputs, "
                            + "\nproduct no: " + productId
                            + " \nlast session input id...,"
                            + " \nuser id: " + user
                            + " \noffice issued: " + issued
                            + " \ndriver issued: " + driverIssued
                            + " \nitem description: " + productDescription
                            + " \ntoday date time: " + deliveryDate
                            + " \nitem decimal places: " + decimalPlaces
                            + " \ndriver returns: " + driverReturns
                            + " \namount booked in LS: " + deals);

        // The session id is not a parameter. Every row saved through here takes whatever
        // getLastStockMovementSessionId returns at that moment. In the add flow that is the
        // movement just saved. In the re-save after sorting, each row's earlier session id is
        // replaced by the current last one.
        final int orderSessionID = StockMovement.getLastStockMovementSessionId();
        // The constructor's argument order differs from this method's parameters: session id comes
        // second, user third, and issued and driverIssued come before the description. Most
        // neighbours share a type, so a swap still compiles; keep the two lists mapped by meaning.
        final StockControlModel stockControlModel = new StockControlModel(productId, orderSessionID,
                                                                        user, issued, driverIssued, productDescription,
                                                                        deliveryDate, decimalPlaces, driverReturns,
                                                                        deals);
        stockControlModel.save();

        /*
         *   Create bridge object and call function that performs the same task as
         *   StockControlModel.save, but now in the room DB
         */
        new StockControlModelBridge();
        // Save this data to the local DB using room bridge function
        StockControlModelBridgeKt.insertNewStockControlModelTableDataWidthThirteenInputs(productId,
                                                                                        orderSessionID,
                                                                                        user,
                                                                                        issued,
                                                                                        driverIssued,
                                                                                        productDescription,
                                                                                        deliveryDate,
                                                                                        decimalPlaces,
                                                                                        driverReturns,
                                                                                        deals,
                                                                                        0,
                                                                                        0,
                                                                                        "31/12/9999",
                                                                                        1);

        /*
         *   log the new inserted stock control model object by extracting the stringyfied info
         */
        try {
            // log the string version of the entity
            Timber.d(" " + sLogMethod + " -> to string: \n" + stockControlModel.toString());
        } catch (Exception ex){
            Timber.e(" " + sLogMethod + " -> toString Exception: \n" + ex.getLocalizedMessage());
        }

        // End of saveDataToStockControlModel
    }

    //==============================================================================================
    // Save the issued quantity to the transaction table, the date is converted from
    // dd/MM/yyyy to yyyy-MM-dd
    private static void saveDataToStockControlModelTransaction(String extra1, String productId,
                                                        String weekendingdate, String tableName,
                                                        String fieldName, int quantity,
                                                        String table_key, String table_value,
                                                        String stockLocationId2save) {

        /*
         *  Set method name tag
         */
        final String sLogMethod = "saveDataToTransaction";
        Timber.d(" " + sLogMethod + " ");

        // The shared DateHelper formatters turn the dd/MM/yyyy input into yyyy-MM-dd before
        // insertTransaction. The caller passes str_dDate here, in the form received through the
        // intent.
        final SimpleDateFormat displayFormat = DateHelper.sdf__dd_MM_yyyy;
        final SimpleDateFormat parseFormat = DateHelper.sdf__yyyy_MM_dd;
        final Date date_weekendingdate = DateHelper.strToDate(weekendingdate, displayFormat);
        final String date_weekendingdate_formatted = StringHelper.formatDateToString(parseFormat, date_weekendingdate);
        Timber.d(sLogMethod + "-> inputs, formatted string date: %s", date_weekendingdate_formatted);

        StockControlModel.insertTransaction(extra1, productId ,date_weekendingdate_formatted, tableName, fieldName, quantity,
                table_key, table_value, stockLocationId2save);

        // End of saveDataToTransaction
    }

    //==============================================================================================
    /**
     * Show a yellow toast.
     *
     * @param text  text to show in the toast
     */
    private void toastYellow(String text) {
        /**
         *  Get the layout objects
         */
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_custom
                , (ViewGroup) findViewById(R.id.llh_toast_custom_root));

        /**
         *  Set the layout text
         */
        TextView tvToastText = layout.findViewById(R.id.tv_toast_text);
        tvToastText.setText(text);

        /**
         *   Set the layout background
         */
        layout.findViewById(R.id.llh_toast_custom_root).setBackgroundResource(R.drawable.toast_shape_yellow);

        /**
         *   Set the layout image
         */
        layout.findViewById(R.id.iv_toast_image).setBackgroundResource(R.drawable.ic_outline_error_outline_black_72);

        /**
         *   Create the toast with custom layout and show
         */
        Toast toast = new Toast(getBaseContext());
        toast.setView(layout);//setting the view of custom toast layout
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    //==============================================================================================
    /**
     * Show a blue toast.
     *
     * @param text  text to show in the toast
     */
    private void toastBlue(String text) {
        /**
         *  Get the layout objects
         */
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_custom
                , (ViewGroup) findViewById(R.id.llh_toast_custom_root));

        /**
         *  Set the layout text
         */
        TextView tvToastText = layout.findViewById(R.id.tv_toast_text);
        tvToastText.setText(text);

        /**
         *   Set the layout background
         */
        layout.findViewById(R.id.llh_toast_custom_root).setBackgroundResource(R.drawable.toast_shape_blue);

        /**
         *   Set the layout image
         */
        layout.findViewById(R.id.iv_toast_image).setBackgroundResource(R.drawable.ic_outline_check_circle_black_72);

        /**
         *   Create the toast with custom layout and show
         */
        Toast toast = new Toast(getBaseContext());
        toast.setView(layout);//setting the view of custom toast layout
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    //==============================================================================================
    /**
     * Show a red toast.
     *
     * @param text  text to show in the toast
     */
    private void toastRed(String text) {
        /**
         *  Get the layout objects
         */
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_custom
                , (ViewGroup) findViewById(R.id.llh_toast_custom_root));

        /**
         *  Set the layout text
         */
        TextView tvToastText = layout.findViewById(R.id.tv_toast_text);
        tvToastText.setText(text);

        /**
         *   Set the layout background
         */
        layout.findViewById(R.id.llh_toast_custom_root).setBackgroundResource(R.drawable.toast_shape_red);

        /**
         *   Set the layout image
         */
        layout.findViewById(R.id.iv_toast_image).setBackgroundResource(R.drawable.ic_outline_error_outline_black_72);

        /**
         *   Create the toast with custom layout and show
         */
        Toast toast = new Toast(getBaseContext());
        toast.setView(layout);//setting the view of custom toast layout
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    //==============================================================================================
    // getBundle
    /**
     * Get and set the data sent by the intent used to open this activity
     *
     * */
    private void getBundle() {

        /*
         *  Set method name tag
         */
        final String sLogMethod = "getBundle";
        Timber.d(" " + sLogMethod + " ");

        // Get the bundle of the intent that opened this activity
        final Bundle bundle = getIntent().getExtras();

        // Get the info from bundle
        if (bundle != null) {

            // Get the delivery day of the week name
            deliveryDateName = bundle.getString(DELIVERYDATENAME);
            Timber.d(" The delivery date name is: " + deliveryDateName);

            // Get the delivery day
            str_dDate = bundle.getString(DELIVERYDATE);
            Timber.d(" The delivery date is: " + str_dDate);

        } else {
            // Default values when no extras were passed
            deliveryDateName = "FRI";
            str_dDate = "11/11/2011";

            // End of else statement
        }

        // End of getBundle
    }

    //==============================================================================================
    // instatiateonCreateFields
    /**
     * Set the date fields, the screen title and the button listeners
     *
     * */
    private void instatiateonCreateFields() {

        /*
         *  Set method name tag
         */
        final String sLogMethod = "instatiateonCreateFields";
        Timber.d(" " + sLogMethod);

        // Set the view with values of delivery date and date
        ((TextView) findViewById(R.id.tv_today_day_issued)).setText(str_dDate);

        // Set the view with values of delivery date name, example: Friday
        ((TextView) findViewById(R.id.tv_today_day_name_issued)).setText(getDeliveryDateName(str_dDate));

        /**
         *  Check and log if is a tablet
         */
        boolean bIsTablet = false;
        try {
            bIsTablet = ConstantAppPowerMode.isDeviceTablet(getResources());
            Timber.d(sLogMethod + "-> is device tablet: %s", bIsTablet);
        } catch (Exception ex) {
            Timber.e(sLogMethod + "-> check if device is tablet, Exception:\n %s",  ex.getLocalizedMessage());
        }

        /**
         *  Set screen title depending on device orientation and device power
         */
        try {
            // Tablets and phone landscape use the ConstraintLayout root cl_root_issued; phone
            // portrait uses the RelativeLayout root rl_root_issued. The typed locals cast the
            // found view, so a layout whose root type or id differs fails here. The catch then
            // skips only the title.
            int orientation = getResources().getConfiguration().orientation;
            if (bIsTablet) {
                ConstraintLayout cl_root = findViewById(R.id.cl_root_issued);
                TextView test = cl_root.findViewById(R.id.tv_title);
                test.setText(getString(R.string.stock_control_issued));
            } else {
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    RelativeLayout rl_root = findViewById(R.id.rl_root_issued);
                    TextView test = rl_root.findViewById(R.id.tv_title);
                    test.setText(getString(R.string.stock_control_issued));
                } else {
                    ConstraintLayout cl_root = findViewById(R.id.cl_root_issued);
                    TextView test = cl_root.findViewById(R.id.tv_title);
                    test.setText(getString(R.string.stock_control_issued));
                }
            }
        } catch (Exception ex) {
            Timber.e(sLogMethod + "-> set title depends on orientation, Exception:\n %s",  ex.getLocalizedMessage());
        }

        // Instantiate the add and print button
        ((Button) findViewById(R.id.addItem_issued)).setOnClickListener(mOnClickListener);
        ((Button) findViewById(R.id.btn_print_vls)).setOnClickListener(mOnClickListener);

        // Parse the fixed model number, falls back to zero
        try {
            String.valueOf(Integer.valueOf("0180"));
        } catch (NumberFormatException nfe) {
            String.valueOf(Integer.valueOf(0));
        }

        // End of instatiateonCreateFields
    }

    //==============================================================================================
    // setViewWithDataWithIncludedList
    /**
     * Set view with data by populating the card view with the sorted and included data coming from input
     */
    private void setViewWithDataWithIncludedList(List<StockControlModel> stockControlModelSorted) {

        // Set method name tag
        final String sLogMethod = "setViewWithDataWithIncludedList";
        Timber.d(sLogMethod);

        if (stockControlModelSorted != null) {
            // set-up the recycler view
            final RecyclerView category_menu = this.findViewById(R.id.category_menu_issued);
            // This runs again after each add. The adapter is replaced with a fresh copy of the
            // list instead of being updated in place.
            category_menu.setLayoutManager(new LinearLayoutManager(this));

            // improve performance if you know that changes in content
            // do not change the size of the RecyclerView
            category_menu.setHasFixedSize(true);

            // Add dividers between the recycler view elements, the menu option
            if (category_menu.getItemDecorationCount() == 0) {
                category_menu.addItemDecoration(new DividerItemDecoration(this,
                        DividerItemDecoration.VERTICAL));
            }

            // Copy the list content to an array list
            final ArrayList<StockControlModel> arrayList = new ArrayList<>(stockControlModelSorted);

            // specify an adapter
            mAdapter = new StockControlIssuedAdapter(this, // context
                                            arrayList,
                                            StockControlIssued.this); // Activity
                                                                // need to be a listener
                                                                // to get the interface messages
                                                                // see onTaskComplete

            category_menu.setAdapter(mAdapter);
        }

        // End of setViewWithDataWithIncludedList
    }

    //==============================================================================================
    // setViewWithData
    /**
     * Set view with data by populating the card view with all the stock control model records
     */
    private void setViewWithData() {

        /*
         *  Set method name tag
         */
        final String sLogMethod = "setViewWithData";
        Timber.d(" " + sLogMethod + " ");

        // set-up the recycler view
        final RecyclerView category_menu = this.findViewById(R.id.category_menu_issued);
        // Each call sets up the RecyclerView again, and the adapter takes the listAll result
        // directly rather than a copy.
        category_menu.setLayoutManager(new LinearLayoutManager(this));

        // improve performance if you know that changes in content
        // do not change the size of the RecyclerView
        category_menu.setHasFixedSize(true);

        // Add dividers between the recycler view elements, the menu option
        if (category_menu.getItemDecorationCount() == 0) {
            category_menu.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        }

        // Get all the stock control model records
        final List<StockControlModel> myModel = StockControlModel.listAll(StockControlModel.class);

        // specify an adapter
        mAdapter = new StockControlIssuedAdapter(this, // context
                myModel,
                StockControlIssued.this); // Activity
                                                    // need to be a listener
                                                    // to get the interface messages

        category_menu.setAdapter(mAdapter);

        // End of setViewWithData method
    }

    //==============================================================================================
    // getDeliveryDateName
    /**
     * Get the day of the week name depending on a string passed by an object.
     *
     * @param str_deliveryDate the string object to be tested
     * */
    private static String getDeliveryDateName(String str_deliveryDate) {

        /*
         *  Set method name tag
         */
        final String sLogMethod = "getDeliveryDateName";
        Timber.d(" " + sLogMethod + " ");

        // Parsing uses the UK locale, but the day name is formatted in the device's default
        // locale, so the text follows the device language. SimpleDateFormat is lenient by default,
        // so an out-of-range day or month rolls over to a real date instead of failing. Only text
        // that cannot be parsed at all leaves "Noname".
        final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.UK);
        String deliveryDateName = "Noname";
        Date date;
        try {
            date = sdf.parse(str_deliveryDate);
            Timber.d("The string to Date delivery date: " + date);

            final SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE"); // the full day of the week name
            deliveryDateName = simpleDateformat.format(date);

        } catch (ParseException e) {
            // keep the default name
        }
        return deliveryDateName;

        // end of getDeliveryDateName
    }

    //==============================================================================================
    // get Today Date Time String For Db
    /**
     * Get today's date time in format: yyyy-MM-dd HH:mm:ss to a string object
     */
    private static String getTodayDateTimeStringForDb() {

        /*
         *  Set method name tag
         */
        final String sLogMethod = "getTodayDateTimeStringForDb";
        Timber.d(" " + sLogMethod + " ");

        // A new formatter is made on each call because SimpleDateFormat is not thread-safe and
        // this runs from the background task. HH gives 24-hour time.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK);
        final Date today = new Date();
        return dateFormat.format(today);
    }

    //==============================================================================================
    // openProductGroupScreenByIntentForResult
    /**
     * Open the ProductGroup screen. This screen lets the user select a new item to be added to the
     * stock control issue report
     *
     */
    private static void openProductGroupScreenByIntentForResult(String urnId,
                                                                String deliveryDateName,
                                                                int privateActivityForResultId,
                                                                Activity activty,
                                                                Context context) {

        /*
         *  Set method name tag
         */
        final String sLogMethod = "openProductGroupScreenByIntentForResult";
        Timber.d(sLogMethod);

        // Nothing opens when either value is null or empty, and no result then reaches
        // onActivityResult.
        if (urnId != null && !urnId.isEmpty() && deliveryDateName != null
                && !deliveryDateName.isEmpty()) {
            final Intent intent = new Intent(context, ProductGroupActivity.class);
            intent.putExtra("URN", urnId);
            intent.putExtra("DNAME", deliveryDateName);
            activty.startActivityForResult(intent, privateActivityForResultId);
        }

        // End of method: openProductGroupScreenByIntentForResult
    }

    //==============================================================================================
    // runAsyncTaskStartViewProductGroupsIntent
    /**
     * Start the AsyncTask to view the ProductGroups
     *
     */
    private void runAsyncTaskStartViewProductGroupsIntent() {

        /*
         *  Set method name tag
         */
        final String sLogMethod = "runAsyncTaskStartViewProductGroupsIntent";
        Timber.d(" " + sLogMethod + " ");

        runStockControlIssuedAsyncTask("startViewProductGroupsIntent");

        // End of method: runAsyncTaskStartViewProductGroupsIntent
    }

    //==============================================================================================
    // runAsyncTaskGetNewItemDataFromArrayList
    /**
     * Start the AsyncTask to get the additional data of a new item from the product table.
     */
    private void runAsyncTaskGetNewItemDataFromArrayList() {

        /*
         *  Set method name tag
         */
        final String sLogMethod = "runAsyncTaskGetNewItemDataFromArrayList";
        Timber.d(" " + sLogMethod + " ");

        runStockControlIssuedAsyncTask("getNewItemDataFromArrayList");

        // End of method: runAsyncTaskGetNewItemDataFromArrayList()
    }

    //==============================================================================================
    // runAsyncTaskSaveNewSelectedItemToDB
    /**
     * Start the AsyncTask to save a new item into the StockControlModel table object
     */
    private void runAsyncTaskSaveNewSelectedItemToDB() {

        /*
         *  Set method name tag
         */
        final String sLogMethod = "runAsyncTaskSaveNewSelectedItemToDB";
        Timber.d(" " + sLogMethod + " ");

        runStockControlIssuedAsyncTask("saveNewSelectedItemToDB");

        // End of runAsyncTaskSaveNewSelectedItemToDB
    }

    //==============================================================================================
    // runAsyncTaskSortStockControlModelTableByProductOrderBy
    /**
     * Start the AsyncTask to sort the items in the StockControlModel table object by the
     * ProductGroup and the sequence in the ProductGroup
     */
    private void runAsyncTaskSortStockControlModelTableByProductOrderBy() {

        /*
         *  Set method name tag
         */
        final String sLogMethod = "runAsyncTaskSortStockControlModelTableByProductOrderBy";
        Timber.d(" " + sLogMethod + " ");

        runStockControlIssuedAsyncTask("sortStockControlModelTableByProductOrderBy");

        // End of runAsyncTaskSortStockControlModelTableByProductOrderBy
    }

    //==============================================================================================
    // runAsyncTaskCheckIfItemExistInSCM
    /**
     * start the AsyncTask to validate if a new item exist in the StockControlModel model, this method
     * is used to validate that a new item added to the list is already populated in the list and
     * give feedback to the user about this existence.
     */
    private void runAsyncTaskCheckIfItemExistInSCM() {

        /*
         *  Set method name tag
         */
        final String sLogMethod = "runAsyncTaskCheckIfItemExistInSCM";
        Timber.d(" " + sLogMethod + " ");

        runStockControlIssuedAsyncTask("checkIfItemExistInSCM");

        // End of runAsyncTaskCheckIfItemExistInSCM
    }

    //==============================================================================================
    // sortStockControlModelTableByProductOrderBy
    /**
     * this method sorts the StockControl table by the product table sequence within each category
     * and saves the sorted records again.
     */
    private static void sortStockControlModelTableByProductOrderBy(Context context) {

        /*
         *  Set method name tag
         */
        final String sLogMethod = "sortStockControlModelTableByProductOrderBy";
        Timber.d(" " + sLogMethod + " ");

        /*
         *   Get the product information from the product table by applying the orderBy
         *   using the category and sequence within each category
         */
        final List<Product> mProducts = Product.getProductByOrderSequence(
                                                                    context.getResources().getString(R.string.db_Ident)
                                                                    , context.getResources().getString(R.string.db_product_group_sequence_small)
                                                                    , context.getResources().getString(R.string.db_sequence_small),
                                                                    context);
        /**
         *   Get a list from the SCM model and clear it, it is filled with the sorted records
         */
        final List<StockControlModel> myProductDataToSortFrom = (List) StockControlModel.find(StockControlModel.class, null, null,
                                                                "id", "id desc", "1");
        // The fetched rows are discarded. The list serves only as the container the sorted copies
        // are appended to, so the result holds nothing but rows added by the sort.
        myProductDataToSortFrom.clear();

        /**
         *   Get the sorted list
         */
        List<StockControlModel> newList = sortStockControlModelListByProductOrderBy(myProductDataToSortFrom, mProducts);

        // delete all records of the stock control model, we have the list
        Timber.d(" my stock control model is ordered by the product group and sequence: " + newList);
        // The delete runs only after newList has been built from detached copies, since the sort
        // reads the very rows it removes. Rows whose product is not in mProducts, and any second
        // row for the same product, are not in newList, so they are gone after this delete.
        StockControlModel.deleteAll(StockControlModel.class);

        /**
         *   Create bridge object and call function that performs the same task
         *   as StockControlModel.deleteAll inside SugarORM, but now in the Room DB
         */
        new StockControlModelBridge();

        // The Room table is cleared as well. The re-inserts below go through
        // saveDataToStockControlModel, which writes both stores again.
        StockControlModelBridgeKt.deleteAllStockControlModelTableData(1);

        if (!newList.isEmpty()) {

            Timber.d(" the product selection list is not empty ");

            // save each sorted record again
            ListIterator<StockControlModel> arrayListIterator2 = newList.listIterator();
            while (arrayListIterator2.hasNext()){ // loop the list until there is nothing left
                StockControlModel newItem = arrayListIterator2.next();

                final int productId = newItem.getProductNo();
                final double amountBookedInLS = newItem.getAmountBookedInLS();
                final String itemDescription = newItem.getItemDescription();
                final String enteredDateTime = newItem.getEnteredDateTime();
                final int decimalPlaces = newItem.getDecimalPlaces();
                final int userID = newItem.getUserId();
                final double receipted = newItem.getDriverIssued() != null ? newItem.getDriverIssued() : 0.0;
                final double writeOffs = newItem.getReturnsAmount() != null ? newItem.getReturnsAmount() : 0.0;
                final double issued = newItem.getOfficeIssued();

                // Arguments follow saveDataToStockControlModel's parameter order, not the getter
                // order above. receipted fills driverIssued, writeOffs fills driverReturns and
                // amountBookedInLS fills deals. The row's old session id is not passed on.
                saveDataToStockControlModel(productId,
                        issued,
                        itemDescription,
                        enteredDateTime,
                        decimalPlaces,
                        userID,
                        receipted,
                        writeOffs,
                        amountBookedInLS);
            }
        }
    }

    //==============================================================================================
    // sortStockControlModelListByProductOrderBy
    /**
     * this method sorts the StockControl records by the product table sequence within each category.
     * 1. Go through the ordered product list
     * 2. Add the SCM record of each product to the input list and return it
     */
    private static List<StockControlModel> sortStockControlModelListByProductOrderBy(
            List<StockControlModel> myStockControlModelProductDataToSortFrom, List<Product> mProducts) {

        /*
         *  Set method name tag
         */
        final String sLogMethod = "sortStockControlModelListByProductOrderBy";
        Timber.d(" " + sLogMethod + " ");

        /**
         *  Check the array mProducts has any list of products
         */
        if (!mProducts.isEmpty()) {

            Timber.d(" the product selection list is not empty ");

            String SIdent;
            ListIterator<Product> arrayListIterator = mProducts.listIterator();
            while (arrayListIterator.hasNext()){ // loop the list until there is nothing left

                final int iIdent = arrayListIterator.next().getIdent();
                SIdent = String.valueOf(iIdent);

                // Get the current relating stock control record
                final List<StockControlModel> copyStockControlModelProducts;
                // There is one query per product, in product sequence order. Only the first
                // matching row is copied, and products with no row are skipped, so the cost grows
                // with the number of products rather than the number of rows.
                copyStockControlModelProducts = StockControlModel.find(StockControlModel.class
                                                                                    , "product_no=?"
                                                                                    , SIdent);

                if (copyStockControlModelProducts.size() != 0) {

                    if (copyStockControlModelProducts.get(0).getProductNo() == iIdent){

                        /*
                         *  Get the current product data from list
                         */
                        final Integer iNewProductNo = copyStockControlModelProducts.get(0).getProductNo();
                        final Integer iNewSessionId = copyStockControlModelProducts.get(0).getSessionId();
                        final Integer iNewUserId = copyStockControlModelProducts.get(0).getUserId();
                        final Double dNewOfficeIssued = copyStockControlModelProducts.get(0).getOfficeIssued();
                        final Double dNewDriverIssued = copyStockControlModelProducts.get(0).getDriverIssued();
                        final String sNewItemDescription = copyStockControlModelProducts.get(0).getItemDescription();
                        final String sNewDeliveryDate = copyStockControlModelProducts.get(0).getEnteredDateTime();
                        final Integer iNewDecimalPlaces = copyStockControlModelProducts.get(0).getDecimalPlaces();
                        final Double dNewReturnsAmount = copyStockControlModelProducts.get(0).getReturnsAmount();
                        final Double dAmountBookedInLS = copyStockControlModelProducts.get(0).getAmountBookedInLS();

                        // A new object is built from the fields rather than appending the found
                        // row, so the list holds copies that still carry their values after the
                        // table is emptied.
                        StockControlModel tempSCM = new StockControlModel(iNewProductNo, iNewSessionId, iNewUserId,
                                                                                            dNewOfficeIssued, dNewDriverIssued,
                                                                                            sNewItemDescription, sNewDeliveryDate,
                                                                                            iNewDecimalPlaces, dNewReturnsAmount,
                                                                                            dAmountBookedInLS);
                        myStockControlModelProductDataToSortFrom.add(tempSCM); // add record to the list
                    }
                }
            } // End of while loop

            // End of if statement
        }

        /*
         *  End of this method, it returns a list of stock control records in order by the product
         *  table, later on this is saved again in the StockControl table
         *  using the saveDataToStockControlModel
         */
        return myStockControlModelProductDataToSortFrom;
    }

    //==============================================================================================
    // saveWeeklyOrderToStockControl
    /**
     * Save a new item to the stock movement, stock movement session and stock control model tables
     */
    private static void saveWeeklyOrderToStockControl(int productNo, double officeIssued,
                                                    String itemDescription, String enteredDateTime,
                                                    int decimalPlaces, int userId,
                                                    double driverIssued, double returnsAmount) {

        /*
         *  Set method name tag
         */
        final String sLogMethod = "saveWeeklyOrderToStockControl";
        Timber.d(" " + sLogMethod + " ");

        /*
         *   Save new stock movement table info
         */
        final int stockMovementIdent = StockMovement.getLastStockMovementIdent() + 1;
        // Both ids are the last value stored in StockMovement plus one, read before anything is
        // written, so the movement saved next gets fresh numbers. For example, a last session id
        // of 41 gives the new movement session 42.
        final int stockMovementSessionId = StockMovement.getLastStockMovementSessionId() + 1;

        saveDataToStockMovement(stockMovementIdent, stockMovementSessionId, MOVEMENT_TYPE_ISSUED,
                productNo, returnsAmount);

        /*
        *   Save new stock movement session table info
        */
        int stockLoc;
        try {
            stockLoc  = Integer.parseInt(stockLocationId);
        } catch (NumberFormatException e) {
            stockLoc = -1;
        }
        // The session id is read again here, after saveDataToStockMovement has stored a movement
        // under stockMovementSessionId, instead of reusing that local. Keep this call below the
        // movement save so the read can see the new row. The parsed location is the session's
        // location, and its user id is USERID.
        saveDataToStockMovementSession(StockMovement.getLastStockMovementSessionId(), stockLoc, str_dDate);

        /*
         *   Save new stock control model table info
         */
        saveDataToStockControlModel(productNo, officeIssued, itemDescription, enteredDateTime,
                decimalPlaces, userId, driverIssued, returnsAmount, 0);

        // End of saveWeeklyOrderToStockControl
    }

    //==============================================================================================
    // runStockControlIssuedAsyncTask
    /**
     * A method that runs the AsyncTask with the task name given.
     */
    private void runStockControlIssuedAsyncTask(String stringToRun) {

        /*
         *  Set method name tag
         */
        final String sLogMethod = "runStockControlIssuedAsyncTask";
        Timber.d(" " + sLogMethod + " ");

        /**
         *  Start the AsyncTask
         */
        StockControlIssuedAsyncTask myAsyncTask = new StockControlIssuedAsyncTask(StockControlIssued.this,
                                                                                StockControlIssued.this);
        // execute uses AsyncTask's serial executor, so tasks started here run one after another. A
        // chained task never overlaps the task whose result started it.
        myAsyncTask.execute(stringToRun);

        // End of runStockControlIssuedAsyncTask
    }

    //==============================================================================================
    /**
     * see implements OnFragmentInteractionListener in BluetoothPrintFragment
     */
    @Override
    public void onFragmentInteraction(BluetoothPrintFragment onFragmentInteractionFragment, String string)  {
        /**
         *  Set method name tag
         */
        final String sLogMethod = "onFragmentInteraction";
        Timber.d(sLogMethod);

        /**
         *  Check which printer is using, the printer value was set previously
         */
        final String printerName = onFragmentInteractionFragment.printer_device_name_from_fragment;
        Timber.d(sLogMethod +"-> printer name: %s", printerName);
        try
        {
            // The flag is cleared first so a previous run cannot leave it true, and only the two
            // printer-name checks that follow switch it on. It is set before
            // super.onFragmentInteraction and before printing, both of which may read it.
            setIsPrinterUsingCPCL(false);
            if ( (BluetoothPrinterHelper.isUnitech(printerName))
                    ||  (BluetoothPrinterHelper.isHoneywell(printerName))) {
                setIsPrinterUsingCPCL(true);
            }
            Timber.d(" "+ sLogMethod +"-> set value using , "
                    + "\nisPrinterUsingCPCL: %s", isIsPrinterUsingCPCL());
        } catch (Exception ex){
            Timber.d(" "+ sLogMethod +"-> set true value using Unitech , isPrinterUsingCPCL \nException: \n" + ex.getLocalizedMessage());
        }

        // The super call receives null in place of the string argument.
        super.onFragmentInteraction(onFragmentInteractionFragment, null);

        // The early returns here and below skip the reset after printing, so the flag stays as set
        // above.
        if (onFragmentInteractionFragment.mPrintService == null){
            Timber.d("" + sLogMethod + "-> mPrintService is null ");
            return;
        }

        // Printing goes ahead only when getState() equals STATE_CONNECTED. Any other state returns
        // without printing.
        if (onFragmentInteractionFragment.mPrintService.getState() != BluetoothPrintService.STATE_CONNECTED) {
            Timber.d("" + sLogMethod + " -> mPrintService state is not 3 connected ");
            Timber.d("" + sLogMethod + " -> print state is: %s", onFragmentInteractionFragment.mPrintService.getState());
            Timber.d("" + sLogMethod + " -> should be:%s", BluetoothPrintService.STATE_CONNECTED);
            return;
        }
        printStockControlIssued(onFragmentInteractionFragment);
        try
        {
            setIsPrinterUsingCPCL(false);
            Timber.d(" "+ sLogMethod +" -> set default value after print \nisPrinterUsingCPCL: "+ isIsPrinterUsingCPCL());
        } catch (Exception ex){
            Timber.d(" "+ sLogMethod +"-> set default value after print , isPrinterUsingCPCL \nException: \n" + ex.getLocalizedMessage());
        }

        try
        {
            Timber.d(" "+ sLogMethod +"-> get log, after print, \nisPrinterUsingCPCL: "+ isIsPrinterUsingCPCL());
        } catch (Exception ex){
            Timber.d(" "+ sLogMethod +"-> get log, after print, isPrinterUsingCPCL \nException: \n" + ex.getLocalizedMessage());
        }

        // end of method: onFragmentInteraction(...)
    }

    //==============================================================================================
    /**
     * Print the title and the printed date of the stock control issued report.
     */
    private void printStockControlIssued(BluetoothPrintFragment bluetoothPrintFragment)
    {
        /**
         *  Set method name tag
         */
        final String sLogMethod = "printStockControlIssued";
        Timber.d(sLogMethod);

        /**
         *  Set default values
         */
        try {
            BluetoothPrinterHelper.setPrintingDataDefaultValues(this);
        } catch (Exception ex) {
            Timber.e(sLogMethod +"-> set printing default values, Exception:\n " + ex.getLocalizedMessage());
        }

        /**
         *  Setting up the printer text parameters
         */
        String titleLineStyle = null, titleFontSize = null, titleLineSpace = null, titleSpaceAfter = null
                , dateLineStyle = null, dateFontSize = null, dateLineSpace = null, dateSpaceAfter = null;
        boolean titleLineBold = false, dateLineBold = false;
        try {
            // One try covers all ten reads. If any read throws, the values after it stay null or
            // false, and the ready checks below then block printing.
            titleLineStyle = SystemParameterHelper.getStoredReferenceValue("printerTextAlignTitle",this);
            titleFontSize = SystemParameterHelper.getStoredReferenceValue("printerTextFontSizeTitle",this);
            titleLineBold = SystemParameterHelper.getSharedReferenceValueBoolean("printerTextBoldTitle",this);
            titleLineSpace = SystemParameterHelper.getStoredReferenceValue("printerTextLineSpaceTitle",this);
            titleSpaceAfter = SystemParameterHelper.getStoredReferenceValue("printerTextSpaceAfterTitle",this);
            dateLineStyle = SystemParameterHelper.getStoredReferenceValue("printerTextAlignDate",this);
            dateFontSize = SystemParameterHelper.getStoredReferenceValue("printerTextFontSizeDate",this);
            dateLineBold = SystemParameterHelper.getSharedReferenceValueBoolean("printerTextBoldDate",this);
            dateLineSpace = SystemParameterHelper.getStoredReferenceValue("printerTextLineSpaceDate",this);
            dateSpaceAfter = SystemParameterHelper.getStoredReferenceValue("printerTextSpaceAfterDate",this);
        } catch (Exception ex) {
            Timber.e(sLogMethod +"-> get printing default values, Exception:\n " + ex.getLocalizedMessage());
        }

        /**
         *  Check parameters are set, if all is set return true
         */
        final boolean bTitleReady = titleLineStyle != null
                && !titleLineStyle.isEmpty()
                && titleFontSize != null
                && !titleFontSize.isEmpty()
                && titleLineSpace != null
                && !titleLineSpace.isEmpty()
                && titleSpaceAfter != null
                && !titleSpaceAfter.isEmpty();
        final boolean bDateReady = dateLineStyle != null
                && !dateLineStyle.isEmpty()
                && dateFontSize != null
                && !dateFontSize.isEmpty()
                && dateLineSpace != null
                && !dateLineSpace.isEmpty()
                && dateSpaceAfter != null
                && !dateSpaceAfter.isEmpty();

        // Nothing is printed unless the fragment exists and all eight text parameters are
        // non-empty. The bold flags are not checked, since they default to false. The CPCL flag is
        // reset below in every case.
        if (bluetoothPrintFragment != null && bTitleReady && bDateReady) {

            try {
                Timber.d(sLogMethod +"-> get log, before title and date print, SCI, \nisPrinterUsingCPCL: "+ isIsPrinterUsingCPCL());
            } catch (Exception ex){
                Timber.d(sLogMethod +"-> get log, before title and date print, SCI, isPrinterUsingCPCL \nException: \n" + ex.getLocalizedMessage());
            }

            /*
             *   Format title col printed on line: stock control issued
             */
            try{
                final String scsHeader = getString(R.string.stock_control_issued);

                /*
                 *   Format current datetime printed on line: receipt printed on
                 */
                final SimpleDateFormat displaySdf = DateHelper.sdf__EEE_dd_MM_yyyy_HH_mm_ss;
                final String sCurrentDate_formatedStr = displaySdf.format(new Date());
                final String temp3 = getString(R.string.receipt) + " " + getString(R.string.printed)
                        + " " + getString(R.string.on) + " ";
                final String temp4 = sCurrentDate_formatedStr;

                // Check if the language is CPCL, unitech or honeywell
                if (isIsPrinterUsingCPCL()){

                    /**
                     *  Send text printing and also move to new line after print
                     */
                    String titleIsBold, titleNextLine2;
                    titleIsBold = "0";
                    if (titleLineBold) {
                        titleIsBold = "5";
                    }
                    titleNextLine2 = "0";
                    // Space after is sent in tens; for example, a stored "2" becomes "20". The
                    // ready checks only test for non-empty text, so a non-numeric value makes
                    // parseInt throw, and the catch then skips the rest of the title and the whole
                    // date.
                    Integer iSpaceAfterValue = Integer.parseInt(titleSpaceAfter);
                    if (iSpaceAfterValue != 0) {
                        titleNextLine2 = String.valueOf(iSpaceAfterValue * 10);
                    }
                    bluetoothPrintFragment.printTextUsingCPCL(scsHeader
                            , "0"
                            , titleFontSize
                            , titleLineStyle
                            , "10"
                            , "10"
                            , "2"
                            , "1"
                            , "0"
                            , "45"
                            , titleIsBold
                            , "0");
                    bluetoothPrintFragment.moveToNewLineUsingCPCL(titleNextLine2);

                    String dateIsBold;
                    dateIsBold = "0";
                    if (dateLineBold) {
                        dateIsBold = "5";
                    }
                    String dateNextLine2;
                    dateNextLine2 = "0";
                    iSpaceAfterValue = Integer.parseInt(dateSpaceAfter);
                    if (iSpaceAfterValue != 0) {
                        dateNextLine2 = String.valueOf(iSpaceAfterValue * 10);
                    }
                    bluetoothPrintFragment.printTextUsingCPCL(temp3 + temp4
                            , "0"
                            , dateFontSize
                            , dateLineStyle
                            , "10"
                            , "10"
                            , "2"
                            , "1"
                            , "0"
                            , "45"
                            , dateIsBold
                            , "0");
                    bluetoothPrintFragment.moveToNewLineUsingCPCL(dateNextLine2);

                    /*
                     *   Text printer is not CPCL
                     */
                } else {

                    String sLineFeed,scsHeader2 = "";

                    // Line feeds after the title: none for 0, one for 1, else the value
                    int iSpaceAfter = Integer.parseInt(titleSpaceAfter);
                    if (iSpaceAfter == 0) {
                        sLineFeed = "";
                    } else if (iSpaceAfter == 1){
                        sLineFeed = lineSeparator;
                    } else {
                        sLineFeed = "";
                        int x = 0;
                        // With iSpaceAfter 3, x runs from 0 to 2, so three separators are appended.
                        // A negative value appends none.
                        while (x < iSpaceAfter) {
                            sLineFeed = sLineFeed + lineSeparator;
                            x = x + 1;
                        }
                    }
                    final int textLayout = Integer.parseInt(titleLineStyle);
                    final int fontSize = Integer.parseInt(titleFontSize);

                    /*
                     *   Set text values
                     */
                    setPrinterTextSettings(bluetoothPrintFragment, textLayout, fontSize
                            , 0, 0, titleLineBold
                            , Integer.parseInt(titleLineSpace)
                            , 0);
                    Timber.d("printStockControlIssued-> Set text value for title , NOT CPCL");
                    // The title is preceded by one separator. scsHeader2 is empty, so the second
                    // call prints only the line feeds.
                    bluetoothPrintFragment.printText(lineSeparator + scsHeader);
                    bluetoothPrintFragment.printText(scsHeader2 + sLineFeed);

                    int i_dateLineStyle, i_dateLineSpace, i_dateFontSize;
                    String scsHeader3 = "", temp5= temp3 + temp4;
                    // The date uses the same line-feed rule as the title, driven by its own
                    // space-after value.
                    iSpaceAfter = Integer.parseInt(dateSpaceAfter);
                    if (iSpaceAfter == 0) {
                        sLineFeed = "";
                    } else if (iSpaceAfter == 1){
                        sLineFeed = lineSeparator;
                    } else {
                        sLineFeed = "";
                        int x = 0;
                        while (x < iSpaceAfter) {
                            sLineFeed = sLineFeed + lineSeparator;
                            x = x + 1;
                        }
                    }
                    i_dateLineStyle = Integer.parseInt(dateLineStyle);
                    i_dateFontSize = Integer.parseInt(dateFontSize);
                    i_dateLineSpace = Integer.parseInt(dateLineSpace);

                    /*
                     *   Set text values and print
                     */
                    setPrinterTextSettings(bluetoothPrintFragment, i_dateLineStyle, i_dateFontSize
                            , 0, 0, dateLineBold
                            , i_dateLineSpace
                            , 0);
                    Timber.d("printStockControlIssued-> Set text value for date , NOT CPCL");
                    // The date text is framed by separators; scsHeader3 is empty, so the next call
                    // adds only the line feeds.
                    bluetoothPrintFragment.printText(lineSeparator + temp5 + lineSeparator);
                    bluetoothPrintFragment.printText(scsHeader3 + sLineFeed);

                    // end of sending data to print in non CPCL
                }

            } catch (Exception ex) {
                Timber.e("printStockControlIssued-> print title, Exception: \n" + ex.getLocalizedMessage());
            }

            try
            {
                Timber.d(sLogMethod +"-> get log, before SCI records print, \nisPrinterUsingCPCL: "+ isIsPrinterUsingCPCL());
            } catch (Exception ex){
                Timber.d(sLogMethod +"-> get log, before printStockControlIssued records print, isPrinterUsingCPCL \nException: \n" + ex.getLocalizedMessage());
            }
        }

        try
        {
            setIsPrinterUsingCPCL(false);
            Timber.d(sLogMethod +"-> set default value after print SCI , \nisPrinterUsingCPCL: "+ isIsPrinterUsingCPCL());
        } catch (Exception ex){
            Timber.d(sLogMethod +"-> set default value after print SCI , isPrinterUsingCPCL \nException: \n" + ex.getLocalizedMessage());
        }

        try
        {
            Timber.d(sLogMethod +"-> get log, after print, SCI, \nisPrinterUsingCPCL: "+ isIsPrinterUsingCPCL());
        } catch (Exception ex){
            Timber.d(sLogMethod +"-> get log, after print, SCI, isPrinterUsingCPCL \nException: \n" + ex.getLocalizedMessage());
        }

        // end of method: printStockControlIssued
    }


    // End of ActivityStockControlIssued Methods Under override
    //----------------------------------------------------------------------------------------------
    //==================================================================================================

    // AsyncTask Methods
    //
    //==============================================================================================
    //==============================================================================================

    // onTaskComplete
    /**
     * Interface method called with the result of each AsyncTask run
     */
    @Override
    public void onTaskCompleted(String myString) {

        /*
         *  Set method name tag
         */
        final String sLogMethod = "onTaskCompleted";
        Timber.d(" " + sLogMethod + " ");
        Timber.d("Task Complete Interface %s", myString);
        // Each case is the done string returned by doInBackground for one task. A renamed task or
        // result string falls to default and ends its chain without notice. The chain for a new
        // item is checkIfItemExistInSCM, then getNewItemDataFromArrayList, then
        // saveNewSelectedItemToDB, then the sort, then a rebuild of the list.
        switch (myString) {

            // The sort task is only started here. The blue toast appears straight away, before the
            // sorted list is shown.
            case "saveNewSelectedItemToDBDone":

                // order the panel, the added item is not in order
                runAsyncTaskSortStockControlModelTableByProductOrderBy();
                // notify the user that the item has been added
                toastBlue("Item added successfully");
                break;

            // setViewWithData lists rows with no explicit order. The product order on screen comes
            // from the delete and re-insert done by the sort task.
            case "sortStockControlModelTableByProductOrderByDone":

                // show the sorted stock control model
                setViewWithData();
                break;

            case "getNewItemDataFromArrayListDone":

                // Save the new item
                runAsyncTaskSaveNewSelectedItemToDB();

                break;

            // addedItemExistInSCM is static and is written by the background task before its done
            // result is posted, so it is current when read here. Its initial value, true, means no
            // save follows if this case is reached without a check having run.
            case "checkIfItemExistInSCMDone":

                /*
                *   If item exist do not add it, if not get the new item data to save it
                */
                if (!addedItemExistInSCM) {

                    // Get new item data from the array list
                    runAsyncTaskGetNewItemDataFromArrayList();
                } else {
                    Timber.d("The item already exist");
                    toastRed("The selected item already exists. ");
                }
                break;

            default:
                // do nothing for the other results
                break;
        }
    }

    // End of AsyncTask Methods
    //----------------------------------------------------------------------------------------------
    //==================================================================================================

    // get new item data from Array list method
    private static void getNewItemDataFromArrayList() {

        /*
         *  Set method name tag
         */
        final String sLogMethod = "getNewItemDataFromArrayList";
        Timber.d(" " + sLogMethod + " ");

        final String URNString = String.valueOf(addedItemId);

        // The product lookup is limited to one row, so the list holds either nothing or the
        // description followed by the decimal places. When it is empty the loop does not run, and
        // addedItemDescription and addedItemDecimalPlaces keep the values of the previous item.
        ArrayList<String> newItemArrayDetail = getProductDetailArrayList(URNString);

        // Get the item details: description and decimal places from the Array list
        for (int indexItemDetail = 0; indexItemDetail < newItemArrayDetail.size(); indexItemDetail++) {

            Timber.d("Array list element: " + newItemArrayDetail.get(indexItemDetail));

            // get the first row value: Description
            if (indexItemDetail == 0) {
                addedItemDescription = newItemArrayDetail.get(indexItemDetail);
                Timber.d("Array list element: " + newItemArrayDetail.get(indexItemDetail));

            // get the second row value: Decimal places
            } else { // index : is the second element

                addedItemDecimalPlaces = newItemArrayDetail.get(indexItemDetail);
                Timber.d("Array list element: " + newItemArrayDetail.get(indexItemDetail));
            }

            // End of for loop: for the loop between the Array list size
        }

        // End of method: getNewItemDataFromArrayList()
    }

    //==============================================================================================
    // Handle activity result
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        /*
         *  Set method name tag
         */
        final String sLogMethod = "onActivityResult";
        Timber.d(sLogMethod);
        Timber.d(sLogMethod + "-> inputs, request: " + requestCode +
                            " result: " + resultCode);

        // ADD_PRODUCT is the request code used when the product group screen is opened; a result
        // with any other code is ignored here.
        if (requestCode == ADD_PRODUCT) { // request id add a product
            if (resultCode == Activity.RESULT_OK) {

                final Bundle bGetDataFromIntent = data.getExtras();

                // Get the intent data
                if( bGetDataFromIntent != null && !bGetDataFromIntent.isEmpty()) {

                    // Get the selected product id
                    final Integer selectedPrdID = bGetDataFromIntent.getInt("PRDID");
                    if(!NumberHelper.isObjectNull(selectedPrdID)) {
                        if (NumberHelper.isInputObjectInstanceOfExpected(selectedPrdID, 2)) {

                            // Check if the add item exist or not
                            if (StockControlModel.isItemExistInStockControlModel(String.valueOf(selectedPrdID))){

                                // Display to user that the item already exists
                                Timber.d(sLogMethod
                                        + "-> add product, already exist in SCM");
                                toastRed("The selected item already exists. ");

                            } else {

                                // This product is not include in the SCM yet, add the new item to SCM model
                                Timber.d(sLogMethod
                                        + "-> add product, product do not exist yet in SCM");
                                final long startTimeEmptyTableInMillis = System.currentTimeMillis(); // Start timer
                                final int testme = selectedPrdID; //converting to int

                                /**
                                 *   Add it to the stock control model
                                 */
                                StockControlModel.addNewProductToStockControlFromStockControlIssued(testme,
                                                                                          0.0,
                                                                                          0.0,
                                                                                          1.0,
                                                                                          0.0,
                                                                                          0.0,
                                                                                          "null",
                                                                                          "null");

                                /**
                                 *   Apply order by to the SCM
                                 */
                                final List<StockControlModel> stockControlModelSorted;
                                // The list is rebuilt from the model after the insert, so the new
                                // product appears in its product order rather than at the end.
                                if (!StockControlModel.isStockControlModelEmpty()) {
                                    stockControlModelSorted = StockControlModel.getSortedStockControlModelByProductOrderBy(); // extract sorted list
                                    if (stockControlModelSorted != null) {
                                        setViewWithDataWithIncludedList(stockControlModelSorted);
                                    }
                                }

                                String endTimeEmptyTableInMillis = ""
                                        + (System.currentTimeMillis() - startTimeEmptyTableInMillis) * 0.001;
                                Timber.d(sLogMethod + "-> "
                                        + "add product, takes: " +  endTimeEmptyTableInMillis+ " seconds");

                                // notify the user that the item has been added
                                toastBlue("Item added successfully");
                            }
                        }
                    }
                }
            }
        } // end of method on activity result
    }

    //==============================================================================================
    // inputStringIsInteger
    /**
     * Return true if the string contains an integer number,
     * note that this method do not validate is this integer
     * is greater than another.
     */
    private static boolean inputStringIsInteger(Object elem){

        /*
         *  Set method name tag
         */
        final String sLogMethod = "inputStringIsInteger";
        Timber.d(" " + sLogMethod + " ");

        // if the element is Integer type then return true
        if(elem instanceof Integer){
            return true;
        }
        final String elemStr = elem.toString();
        try{
            Integer.parseInt(elemStr);
        }catch(Exception e){
            return false;
        }
        return true;

        // end of inputStringIsInteger
    }

    //==============================================================================================
    // getProductDetailArrayList
    /**
     * Get the product description and decimal places from the product table when add new item.
     */
    private static ArrayList<String> getProductDetailArrayList(String searchforThisIdent) {
        /*
         *  Set method name tag
         */
        final String sLogMethod = "getProductDetailArrayList";
        Timber.d(" " + sLogMethod + " ");

        String sIdent, sDescription, sDecimalPlaces;
        final ArrayList<String> productArrayDetail = new ArrayList<String>();

        // set the ident to find in the following query
        sIdent = searchforThisIdent;
        // the decimal places are stored as zero
        sDecimalPlaces = String.valueOf(0);

        // Get product data from the product table using the get product ident
        String[] whereArgs = {sIdent};
        final List<Product> myProductData = (List) Product.find(Product.class, "ident=?",
                whereArgs,null, null, "1");
        if (myProductData.size() > 0) { // if there is a result

            ListIterator<Product> arrayListIterator = myProductData.listIterator();

            while (arrayListIterator.hasNext()){ // loop the list until there is nothing left

                final Product tempProductData = arrayListIterator.next();
                sDescription = tempProductData.getDescription(); // description to product record
                tempProductData.getDecimalPlaces().intValue(); // read, but the stored value stays zero

                productArrayDetail.add(sDescription);
                productArrayDetail.add(sDecimalPlaces);
            }

            // End of if statement
        }
        // log the array list
        Timber.d("Item information from the Product table:"+productArrayDetail);
        return productArrayDetail;

        // End of getProductDetailArrayList method
    }

    //==============================================================================================
    // setWeekEndingFormatted
    /**
     * Get the week ending date from the system parameters and store it formatted as yyyy-MM-dd
     */
    private static void setWeekEndingFormatted() {

        /*
         *  Set method name tag
         */
        final String sLogMethod = "setWeekEndingFormatted";
        // This reads the WEEK ENDING parameter as dd/MM/yyyy and keeps it as yyyy-MM-dd. When the
        // parameter is absent, str_weekEndingDateFormatted keeps its earlier value.
        Timber.d(" " + sLogMethod + " ");

        /*
         *  Variables
         */
        String strWeekEnding;
        Date weekEndingDate;
        SystemParameterHelper mSysParam;

        /*
        *  Instantiate objects
        */
        mSysParam = new SystemParameterHelper();

        /*
        *   system parameter name
        */
        String SYS_PARAM_WEEK_ENDING = "WEEK ENDING";

        // check if param exist and extract data
        if (mSysParam.systemParameterNameExist(SYS_PARAM_WEEK_ENDING)) {

            // Get the week ending date
            strWeekEnding = SystemParameterHelper.getSystemParameterValue(SYS_PARAM_WEEK_ENDING);

            // Set the input date string format
            final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.UK);

            // Get the date from the string input
            weekEndingDate = DateHelper.strToDate(strWeekEnding, sdf);

            // Set the output date
            final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);

            // Set week ending formatted
            str_weekEndingDateFormatted = dateFormat.format(weekEndingDate);

            // log week ending formatted
            Timber.d(" " + sLogMethod + ": " + str_weekEndingDateFormatted);
        }

        // End of method: setWeekEndingFormatted()
    }


    // Activity cycle methods group
    //==============================================================================================
    //==============================================================================================

    /**
     * Called when the activity is restarted.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        /**
         *  Set method name tag
         */
        final String sLogMethod = "onRestart";
        Timber.d(" " + sLogMethod + " ");
        // End of onRestart
    }

    //==============================================================================================
    /**
     * Log the screen name to Firebase analytics when the screen is resumed
     */
    @Override
    public void onResume() {
        super.onResume();

        /**
         *  Set method name tag
         */
        final String sLogMethod = "onResume";
        Timber.d(sLogMethod + " ");

        /**
         *  Firebase analytics add screen name
         */
        try {
            // A failure here is logged and does not stop the screen from resuming.
            mFirebaseAnalytics =  FirebaseAnalytics.getInstance(this);
            final String screenName = "Stock Control Issued";
            FirebaseHelper.firebaseLogSetScreenName(mFirebaseAnalytics, screenName);
        } catch (Exception ex) {
            Timber.e("onResume-> FirebaseAnalytics.Event.SCREEN_VIEW, Exception:\n %s",  ex.getLocalizedMessage());
        }

        // End of onResume
    }

    //==============================================================================================
    /**
     * Dismiss the adapter dialogs when the screen is paused
     */
    @Override
    public void onPause() {
        super.onPause();

        /**
         *  Set method name tag
         */
        final String sLogMethod = "onPause";
        Timber.d(sLogMethod);

        // Dismiss the adapter's open dialogs
        if (mAdapter != null){
            mAdapter.dismissAdapterOpenInputDialog();
            mAdapter.dismissAdapterOpenInputDialogConfirm();
        }
    }

    //==============================================================================================
    // onDestroy
    /**
     * Called when the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        /*
         *  Set method name tag
         */
        String sLogMethod = "onDestroy";
        Timber.d(sLogMethod + " ");

        // Dismiss the adapter's open dialogs
        if (mAdapter != null){
            mAdapter.dismissAdapterOpenInputDialog();
            mAdapter.dismissAdapterOpenInputDialogConfirm();
            mAdapter = null;
        }

        if (mAsyncTaskReturnInterface == this) {
            mAsyncTaskReturnInterface = null;
        }

        // End of onDestroy
    }

    //==============================================================================================
    // onStop
    /**
     * Called when the activity is stopped.
     */
    @Override
    public void onStop() {
        super.onStop();

        /*
         *  Set method name tag
         */
        String sLogMethod = "onStop";
        Timber.d(sLogMethod);

        // Dismiss the adapter's open dialogs
        if (mAdapter != null){
            mAdapter.dismissAdapterOpenInputDialog();
            mAdapter.dismissAdapterOpenInputDialogConfirm();
        }

        // End of onStop
    }

    // End of Activity cycle methods group
    //----------------------------------------------------------------------------------------------
    //==================================================================================================

    // AsyncTask Class Group
    //
    //==============================================================================================
    //==============================================================================================

    // StockControlIssuedAsyncTask
    /*
    * Stock Control Issued Async Task runs the database and screen tasks
    * by their task name
    */
    static class StockControlIssuedAsyncTask extends AsyncTask<String, Integer, String> {

        /**
         * Weak references let the activity be collected while a task runs. get() then returns
         * null, and the task code passes those values on without checking.
         */
        private final WeakReference<Context> m_context;
        private final WeakReference<Activity> m_activity;

        // only retain a weak reference to the activity
        StockControlIssuedAsyncTask(Context cntxt, Activity activty) {
            m_context   = new WeakReference<>(cntxt);
            m_activity  = new WeakReference<>(activty);
        }

        //==========================================================================================
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        //==========================================================================================
        /**
         *   Run the task with the given name and return its done result.
         */
        @Override
        protected String doInBackground(String... whatToDo) {

            // Only the first argument names the task. An unknown name returns an empty string,
            // which onTaskCompleted ignores. The static fields used below are read and written
            // here off the main thread.
            switch (whatToDo[0]){

                case "startViewProductGroupsIntent":

                    // Start the product group for result, this lets the user select a new product to the stock control model
                    openProductGroupScreenByIntentForResult(FAKEURN, deliveryDateName,
                                                        ADD_PRODUCT, m_activity.get(), m_context.get());
                    return "startViewProductGroupsIntentDone";

                case "saveNewSelectedItemToDB":

                    // save the selected item, if its decimal places are an integer
                    boolean tempIsInteger = false;
                    // A row is written only when the decimal places string parses as an int. The
                    // same done result is returned either way, so onTaskCompleted cannot tell
                    // whether anything was saved.
                    if ((tempIsInteger = inputStringIsInteger(addedItemDecimalPlaces)) == true) {
                        int tempDecimalPlaces = 0;
                        try {
                            tempDecimalPlaces = Integer.parseInt(addedItemDecimalPlaces);
                        } catch (NumberFormatException e) {
                            tempDecimalPlaces = 0;
                        }
                        // Positionally this passes officeIssued 0, driverIssued 1 and
                        // returnsAmount 0. returnsAmount is also what
                        // saveWeeklyOrderToStockControl stores as the movement quantity, so the
                        // movement row gets 0.
                        saveWeeklyOrderToStockControl(addedItemId,
                                0,
                                addedItemDescription,
                                deliveryDateName,
                                tempDecimalPlaces,
                                USERID,
                               1,
                                0);
                        // Saving data to transaction
                        saveDataToStockControlModelTransaction(String.valueOf(1.0),
                                String.valueOf(addedItemId),
                                String.valueOf(str_dDate),
                                "stock_movement"
                                ,"quantity",
                                TRANSACTION_TYPE_ISSUED,
                                "null",
                                "null",
                                stockLocationId);
                    }

                    return "saveNewSelectedItemToDBDone";

                case "getNewItemDataFromArrayList":

                    // Get new item data from the array list
                    getNewItemDataFromArrayList();

                    return "getNewItemDataFromArrayListDone";

                case "setViewWithData":

                    return "setViewWithDataDone";

                case "checkIfItemExistInSCM":

                    // check if the item exist in SCM or not
                    if( StockControlModel.
                            isItemExistInStockControlModel(String.valueOf(addedItemId)) ){

                            // the item is already added, don't add again
                            addedItemExistInSCM = true;

                    } else {

                            // item has not been added yet
                            addedItemExistInSCM = false;
                    }

                    return "checkIfItemExistInSCMDone";

                case "runAsyncTaskSaveWeeklyOrderToStockControl":

                    return "runAsyncTaskSaveWeeklyOrderToStockControlDone";

                case "sortStockControlModelTableByProductOrderBy":

                    // sort the stock control model based on the product list
                    sortStockControlModelTableByProductOrderBy(m_context.get());

                    return "sortStockControlModelTableByProductOrderByDone";

                // end of switch
            }

            // unknown task name
            return "";
        }

        //==========================================================================================
        /**
         *   When the task is done pass the result to the interface
         */
        @Override
        protected void onPostExecute(String asyncTaskResult) {
            super.onPostExecute(asyncTaskResult);

            // onPostExecute runs on the main thread, so the handlers reached from here may update
            // views and show toasts. The interface is a static field set in onCreate, so the
            // result goes to the most recently created instance of this screen, not necessarily
            // the one that started the task.
            if (mAsyncTaskReturnInterface != null) {
                mAsyncTaskReturnInterface.onTaskCompleted(asyncTaskResult);
            }

        }

        // End of StockControlIssuedAsyncTask
    }

    // End of AsyncTask Class Group
    //----------------------------------------------------------------------------------------------
    //==================================================================================================
}
