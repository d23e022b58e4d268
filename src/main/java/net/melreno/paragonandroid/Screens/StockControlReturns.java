/*
 * Displays the stock control returns list for one delivery date and prints a header for it on a
 * Bluetooth printer. onCreate chooses a layout by tablet status and orientation, copies the
 * delivery date and day name from the intent into static fields, converts the week ending system
 * parameter to yyyy-MM-dd, fills the header views and binds StockControlReturnsAdapter when
 * StockControlModel holds sorted rows. The print button opens the print fragment, whose callback
 * picks CPCL or plain text output from the printer name, checks the connection and prints. The
 * static mAsyncTaskReturnInterface, set in onCreate, routes results of the nested AsyncTask to
 * onTaskCompleted.
 */
package net.melreno.paragonandroid.Screens;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.melreno.paragonandroid.Adapters.StockControlReturnsAdapter;
import net.melreno.paragonandroid.Helpers.BluetoothPrinterHelper;
import net.melreno.paragonandroid.Helpers.BluetoothPrintService;
import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.FirebaseHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Interfaces.AsyncTaskReturnInterface;
import net.melreno.paragonandroid.Models.StockControlModel;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.constants.ConstantAppPowerMode;

import timber.log.Timber;

/**
 * Stock Control Returns
 */

@SuppressWarnings("ALL")
public class StockControlReturns extends BluetoothPrintActivity implements AsyncTaskReturnInterface, BluetoothPrintFragment.OnFragmentInteractionListener {

    private static final String TAG = "StockControlReturns";
    private static final int TRANSACTION_TYPE_RETURNS = 16;
    private static final int USERID = -2;
    private static final int MOVEMENT_TYPE_RETURNS = 3;
    private static final String DELIVERYDATENAME = "DELIVERYDATENAME";
    private static final String DELIVERYDATE = "DELIVERYDATE";
    private static final String STATE_INPUT_TEXT = "state_input_text";
    private static Date d_deliveryDate;
    /**
     * Static, so the day name and date string set by getBundle are shared by every instance of
     * this screen and keep the values of the last launch; both feed the header views and the
     * adapter.
     */
    private static String deliveryDateName;
    private static String str_dDate;
    private static String[] weekdays = new DateFormatSymbols().getWeekdays();
    private static final String TABLE_NAME = "stock_movement";
    private static final String TABLE_FIELD = "quantity";
    /**
     * Holds the week ending date as yyyy-MM-dd; keeps this initial value until
     * setWeekEndingFormatted finds a WEEK ENDING system parameter, and because it is static it
     * keeps the last converted value after that.
     */
    private static String  str_weekEndingDateFormatted = "9999-09-21";
    private static final String lineSeparator = (System.getProperty("line.separator"));
    /**
     * Points to the activity instance created most recently, since each onCreate overwrites it;
     * StockControlReturnsAsyncTask.onPostExecute calls onTaskCompleted on it.
     */
    private static AsyncTaskReturnInterface mAsyncTaskReturnInterface;
    /**
     * Replaced whenever a list is bound; the pause, stop and destroy handlers use it to close
     * dialogs the adapter opened.
     */
    private static StockControlReturnsAdapter mAdapter = null;
    private FirebaseAnalytics mFirebaseAnalytics;
    protected ArrayList<ScreenLine> screenArray;
    /**
     * Set at the start of onCreate; the time elapsed until the end of onCreate is logged in
     * seconds.
     */
    private long lngStartTimeBuildingOnCreateInMillis = 0;

    /**
     * Order matters here: the content view must be set before any findViewById, and getBundle must
     * run before instatiateonCreateFields because the header views read the date string and day
     * name that getBundle fills.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d(" onCreate ");

        //---latency
        lngStartTimeBuildingOnCreateInMillis = System.currentTimeMillis();

        //get device information of device: tablet or not
        boolean do__isDeviceTablet = false;
        try {
            // If the tablet check throws, the flag stays false and the layout is chosen by
            // orientation as for a phone.
            do__isDeviceTablet = ConstantAppPowerMode.isDeviceTablet(getResources());
            Timber.d(" onCreate-> is device tablet: %s", do__isDeviceTablet);
        } catch (Exception e) {
            Timber.e("onCreate-> check if device is tablet, Exception:\n %s", e.getLocalizedMessage());
        }

        //test if device is table or not and if orientation is landscape
        try {
            //get orientationScreen
            int orientationScreen = getResources().getConfiguration().orientation;
            // Tablets use the landscape layout in either orientation; phones use the portrait or
            // landscape layout by orientation, and any other orientation value sets no layout in
            // this block.
            if (do__isDeviceTablet) {
                setContentView(R.layout.activity_stock_control_returns_land);

            } else {
                if (orientationScreen == Configuration.ORIENTATION_PORTRAIT) {
                    setContentView(R.layout.activity_stock_control_returns);

                } else if (orientationScreen == Configuration.ORIENTATION_LANDSCAPE) {
                    setContentView(R.layout.activity_stock_control_returns_land);

                }
            }
        } catch (Exception e) {
            Timber.e("onCreate-> set content view depends on orientation, Exception:\n %s", e.getLocalizedMessage());
        }

        //receiver of async task results
        mAsyncTaskReturnInterface = this;

        getBundle();

        setWeekEndingFormatted();

        //Instantiate onCreate fields for UI
        instatiateonCreateFields();

        //Display Data
        long currentTime = System.currentTimeMillis();
        // Binds the list only when the model already holds rows and a sorted list; otherwise the
        // RecyclerView has no adapter until onTaskCompleted calls setViewWithData.
        if (!StockControlModel.isStockControlModelEmpty()
                && StockControlModel.getSortedStockControlModelByProductOrderBy() != null) {
            setViewWithDataWithIncludedList(StockControlModel.getSortedStockControlModelByProductOrderBy(), deliveryDateName);
        }

        //latency
        String graphLoadingTimeStr = "";
        long executionTimeMillis = System.currentTimeMillis() - lngStartTimeBuildingOnCreateInMillis;
        // Converts milliseconds to seconds, for example 250 ms gives 0.25.
        double executionTimeSeconds = executionTimeMillis * 0.001;
        graphLoadingTimeStr = graphLoadingTimeStr + executionTimeSeconds;
        Timber.d("onCreate-> takes: " + graphLoadingTimeStr + " seconds");

    }

    /**
     * Copies the launch extras into the static day name and date fields. When the intent has no
     * extras at all, fixed fallback values are used; when extras exist but a key is missing,
     * Bundle.getString yields null, and a null day name makes setViewWithDataWithIncludedList skip
     * binding.
     */
    private void getBundle() {
        //inspect extras
        Bundle extras = getIntent().getExtras();
        String delDate;


        if (extras != null) {
            deliveryDateName = extras.getString("DELIVERYDATENAME");
            Timber.d(" The delivery date name is: " + deliveryDateName);
            delDate = extras.getString("DELIVERYDATE");
            Timber.d(" The delivery date is: " + delDate);
            str_dDate = delDate;
        } else {
            deliveryDateName = "FRI";
            str_dDate = "11/11/2011";
        }

    }

    /**
     * Fills the header with the date string and its weekday name, sets the title and wires the
     * print button. The title lookup mirrors the layout choice in onCreate: tablets and
     * non-portrait phones use the ConstraintLayout root, portrait phones the RelativeLayout root;
     * a missing or differently typed root throws and is only logged.
     */
    private void instatiateonCreateFields() {
        //Instantiate delivery date and day name for UI
        ((TextView) this.findViewById(R.id.tv_today_day_returns)).setText(str_dDate);
        ((TextView) this.findViewById(R.id.tv_today_day_name_returns)).setText(getDeliveryDateName(str_dDate));

        //get device information of device: tablet or not
        boolean do__isDeviceTablet = false;
        try {
            do__isDeviceTablet = ConstantAppPowerMode.isDeviceTablet(getResources());
            Timber.d(" instatiateonCreateFields-> is device tablet: %s", do__isDeviceTablet);
        } catch (Exception e) {
            Timber.e("instatiateonCreateFields-> check if device is tablet, Exception:\n %s", e.getLocalizedMessage());
        }
        //instantiate title
        try {
            //get orientationScreen
            int orientationScreen = getResources().getConfiguration().orientation;
            if (do__isDeviceTablet) {
                ((TextView) ((ConstraintLayout) this.findViewById(R.id.cl_root_returns)).findViewById(R.id.tv_title)).setText(getString(R.string.stock_control_returns));

            } else {
                if (orientationScreen == Configuration.ORIENTATION_PORTRAIT) {
                    ((TextView) ((RelativeLayout) this.findViewById(R.id.rl_root_returns)).findViewById(R.id.tv_title)).setText(getString(R.string.stock_control_returns));

                } else {
                    ((TextView) ((ConstraintLayout) this.findViewById(R.id.cl_root_returns)).findViewById(R.id.tv_title)).setText(getString(R.string.stock_control_returns));

                }
            }
        } catch (Exception e) {
            Timber.e("instatiateonCreateFields-> set title depends on orientation, Exception:\n %s", e.getLocalizedMessage());
        }

        //instantiate button
        // Initialize the printer button.
        Button print_scr = (Button) this.findViewById(R.id.btn_print_scr);
        // Set a listener for print button.
        print_scr.setOnClickListener(mOnClickListener);

        int delivery_dd_mm_dt_id = 0;
        String delivery_dd_mm_id_str = "0180";

        try {
            // Parse the delivery day period id as a decimal number
            delivery_dd_mm_dt_id = Integer.valueOf(delivery_dd_mm_id_str);
        } catch (NumberFormatException nfe) {
            delivery_dd_mm_dt_id = Integer.valueOf(0);
        }
        String yourNumberDeliveryDayAsInt = String.valueOf(delivery_dd_mm_dt_id);

    }

    //OnClickListener for pressing the print button
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Timber.d(" mOnClickListener-> onClick ");
            // Only the print button is handled; print_fragment shows the printer selection
            // fragment, and the printing itself runs later in onFragmentInteraction once a printer
            // is chosen.
            switch (v.getId()) {
                case R.id.btn_print_scr:
                    //printFragment must be pop-up before actually printing
                    Timber.d(" mOnClickListener-> onClick, Print button was clicked");
                    print_fragment(v);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Binds the given list only when it is non-null and the day name is non-null and non-empty;
     * otherwise the RecyclerView is left unchanged.
     */
    private void setViewWithDataWithIncludedList(List<StockControlModel> list, String deliveryDateName) {
        Timber.d("setViewWithDataWithIncludedList");

        if (list != null && deliveryDateName != null) {
            if (!deliveryDateName.isEmpty()) {
                RecyclerView recyclerView;
                recyclerView = (RecyclerView) findViewById(R.id.category_menu_returns);

                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setHasFixedSize(true);

                //divider for recycle view
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
                recyclerView.addItemDecoration(dividerItemDecoration);

                // The adapter receives its own ArrayList holding the same model objects, so adding
                // or removing entries in the source list does not change what the adapter holds.
                ArrayList<StockControlModel> arrayList = new ArrayList(list);

                //setAdapter
                mAdapter = new StockControlReturnsAdapter(this, arrayList, deliveryDateName, this);
                recyclerView.setAdapter(mAdapter) ;
            }
        }
    }

    /**
     * Rebinds the RecyclerView with every StockControlModel row returned by listAll, instead of
     * the sorted list used in onCreate, and passes the static day name without the null checks of
     * setViewWithDataWithIncludedList.
     */
    private void setViewWithData() {
        RecyclerView recyclerView;
        recyclerView = (RecyclerView) findViewById(R.id.category_menu_returns);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        //divider for recycle view
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        List<StockControlModel> listAll = StockControlModel.listAll(StockControlModel.class);

        //setAdapter
        mAdapter = new StockControlReturnsAdapter(this, listAll, deliveryDateName, this);
        recyclerView.setAdapter(mAdapter) ;

    }

    //method to get day as string
    private static String getDeliveryDateName(String str_deliveryDate){
        // Parses the day/month/year string with a UK locale and formats the full weekday name; a
        // string that does not parse, such as a bare day name, leaves the result as Noname.
        String deliveryDate = "Noname";

        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.UK);
        try {
            Date parsedDeliveryDate = df.parse(str_deliveryDate);
            Timber.d("The string to Date delivery date: " + parsedDeliveryDate);

            // No locale is passed here, so the weekday name comes out in the device's default
            // locale.
            SimpleDateFormat dayFormatter = new SimpleDateFormat("EEEE");
            deliveryDate = dayFormatter.format(parsedDeliveryDate);
        } catch (ParseException e) {
        }

        return deliveryDate;
    }

    /**
     * The intent carries no extras, so the new screen's getBundle falls back to its fixed default
     * day name and date.
     */
    private static void startStockControlReturnsIntent(Context mContext) {
        Intent intent = new Intent(mContext, StockControlReturns.class);
        mContext.startActivity(intent);
    }

    /**
     * Starts the background task with one flag; doInBackground acts only on refreshReturnsView.
     */
    private void runStockControlReturnsAsyncTask(String flag) {
        new StockControlReturnsAsyncTask(this).execute(flag);
    }

    /**
     * Runs after the print fragment reports a chosen printer. The CPCL flag is set from the
     * printer name before the base handler and the print run, printing stops early when the
     * fragment has no print service or the service is not in the connected state, and the flag is
     * reset to false afterwards so the next print starts in plain text mode.
     */
    @Override
    public void onFragmentInteraction(BluetoothPrintFragment fragment, String address) {
        Timber.d("onFragmentInteraction");

        //get IsPrinterUsingCPCL
        String printerName = fragment.printer_device_name_from_fragment;
        Timber.d("onFragmentInteraction-> printer name: %s", printerName);

        //Unitech and Honeywell printers use CPCL
        try {
            // Reset first so a CPCL setting from an earlier printer does not carry over when the
            // new printer fails both name checks in BluetoothPrinterHelper.
            setIsPrinterUsingCPCL(false);
            if (BluetoothPrinterHelper.isUnitech(printerName) || BluetoothPrinterHelper.isHoneywell(printerName)) {
                setIsPrinterUsingCPCL(true);
            }
            Timber.d(" onFragmentInteraction-> set value using , \nisPrinterUsingCPCL: %s", isIsPrinterUsingCPCL());
        } catch (Exception e) {
            String tag = " onFragmentInteraction-> set true value using Unitech , isPrinterUsingCPCL \nException: \n" + e.getLocalizedMessage();
            Timber.d(tag);
        }
        // The base handler is called with a null address, not the one passed in.
        super.onFragmentInteraction(fragment, null);
        if (fragment.mPrintService == null) {
            String tag = "onFragmentInteraction-> mPrintService is null ";
            Timber.d(tag);

            return;
        } else if (fragment.mPrintService.getState() != BluetoothPrintService.STATE_CONNECTED) {

            String tag = "onFragmentInteraction -> mPrintService state is not 3 connected ";
            Timber.d(tag);
            tag = "onFragmentInteraction -> print state is: " + fragment.mPrintService.getState();
            Timber.d(tag);
            tag = "onFragmentInteraction -> should be:" + 3;
            Timber.d(tag);

            return;
        }
        //print
        printStockControlReturns(fragment);

        //reset to default
        try {
            setIsPrinterUsingCPCL(false);
            String tag = " onFragmentInteraction -> set default value after print \nisPrinterUsingCPCL: " + isIsPrinterUsingCPCL();
            Timber.d(tag);
        } catch (Exception e) {
            String tag = " onFragmentInteraction-> set default value after print , isPrinterUsingCPCL \nException: \n" + e.getLocalizedMessage();
            Timber.d(tag);
        }

        //get log
        try {
            String tag = " onFragmentInteraction-> get log, after print, \nisPrinterUsingCPCL: " + isIsPrinterUsingCPCL();
            Timber.d(tag);
        } catch (Exception e) {
            String tag = " onFragmentInteraction-> get log, after print, isPrinterUsingCPCL \nException: \n" + e.getLocalizedMessage();
            Timber.d(tag);
        }

    }

    /**
     * Applies the helper's default print settings, then, when a fragment is given, prints the
     * screen title and a line with the current time in the form chosen by the CPCL flag. Each step
     * catches and logs its own exceptions, so a failure in the title block still lets the flag
     * reset below run.
     */
    private void printStockControlReturns(BluetoothPrintFragment fragment) {
        Timber.d("printStockControlReturns");
        //common default values
        try {
            BluetoothPrinterHelper.setPrintingDataDefaultValues(this);
        } catch (Exception e) {
            Timber.e("printStockControlReturns-> set printing default values, Exception:\n "+e.getLocalizedMessage());
        }

        if (fragment != null) {
            try {
                String tag = "printStockControlReturns-> get log, before title and date print, SCR, \nisPrinterUsingCPCL: "
                        + isIsPrinterUsingCPCL();
                Timber.d(tag);
            } catch (Exception e) {
                String tag = "printStockControlReturns-> get log, before title and date print, SCR, isPrinterUsingCPCL \nException: \n"
                        + e.getLocalizedMessage();
                Timber.d(tag);
            }

            try {
                //common format values
                if (!isIsPrinterUsingCPCL()) {
                    //INSTANTIATE value variables
                    int aligment_id = 1;
                    int fontSize_id = 2;
                    int boldness_id = 0;
                    int newLineShow_id = 0;
                    boolean isCondensed = false;
                    int charSpacing_id = 0;
                    int lineSpacing_id = 0;
                    setPrinterTextSettings(fragment, aligment_id, fontSize_id, boldness_id, newLineShow_id,
                            isCondensed, charSpacing_id, lineSpacing_id);
                    Timber.d("printStockControlReturns-> Set text value for title and date, NOT CPCL");
                }

                //format date
                DateFormat df2 = DateHelper.sdf__EEE_dd_MM_yyyy_HH_mm_ss;
                // The printed timestamp is the moment of printing, formatted with DateHelper's
                // shared formatter.
                Date dateReceiptCreated = new Date();
                String str_dateReceiptCreated = df2.format(dateReceiptCreated);

                //doc title
                String str_title = getString(R.string.receipt) + " " + getString(R.string.printed) + " " + getString(R.string.on) + " ";
                //doc title and description
                if (!isIsPrinterUsingCPCL()) {
                    // Each line is framed by the platform line separator so the title and
                    // timestamp land on separate lines.
                    fragment.printText(lineSeparator +getString(R.string.stock_control_returns));
                    fragment.printText(lineSeparator + str_title + str_dateReceiptCreated + lineSeparator);

                } else {
                    //2 lines
                    fragment.moveToNewLineUsingCPCL("10");

                    // The title and the timestamp line are sent with identical CPCL parameter
                    // sets, each after its own moveToNewLineUsingCPCL call.
                    fragment.printTextUsingCPCL(getString(R.string.stock_control_returns), "0", "2", "1",
                            "10", "10", "2", "1", "0",
                            "45", "0", "0");

                    fragment.moveToNewLineUsingCPCL("10");

                    fragment.printTextUsingCPCL(str_title + str_dateReceiptCreated, "0", "2", "1",
                            "10", "10", "2", "1", "0",
                            "45", "0", "0");
                }
            } catch (Exception e) {
                Timber.e("printStockControlReturns-> print title, Exception: \n" + e.getLocalizedMessage());
            }

            try {
                String tag = "printStockControlReturns-> get log, before SCR records print, \nisPrinterUsingCPCL: " + isIsPrinterUsingCPCL();
                Timber.d(tag);
            } catch (Exception e) {
                String tag = "printStockControlReturns-> get log, before printStockControlReturns records print, isPrinterUsingCPCL \nException: \n"
                        + e.getLocalizedMessage();
                Timber.d(tag);
            }

        }

        //reset to default
        try {
            // Runs whether or not a fragment was passed, leaving the flag false for later print
            // runs.
            setIsPrinterUsingCPCL(false);
            String tag = "printStockControlReturns-> set default value after print SCR , \nisPrinterUsingCPCL: " + isIsPrinterUsingCPCL();
            Timber.d(tag);
        } catch (Exception e) {
            String tag = "printStockControlReturns-> set default value after print SCR , isPrinterUsingCPCL \nException: \n" + e.getLocalizedMessage();
            Timber.d(tag);
        }

        try {
            String tag = "printStockControlReturns-> get log, after print, SCR, \nisPrinterUsingCPCL: " + isIsPrinterUsingCPCL();
            Timber.d(tag);
        } catch (Exception e) {
            String tag = "printStockControlReturns-> get log, after print, SCR, isPrinterUsingCPCL \nException: \n" + e.getLocalizedMessage();
            Timber.d(tag);
        }

    }

    /**
     * Both database-done flags rebuild the list from all stored rows; any other flag, including
     * refreshReturnsViewDone and the empty string from the AsyncTask, is ignored.
     */
    @Override
    public void onTaskCompleted(String flag) {
        Timber.d("Task Complete Interface %s", flag);
        switch (flag) {
            case "getDBDataForStockControlReturnsAmountBookedDone":
                setViewWithData();
                break;
            case "getDBDataForStockControlReturnsDone":
                setViewWithData();
                break;
        }
    }

    /**
     * Reads the WEEK ENDING system parameter as day/month/year and stores it as year-month-day, so
     * day 7, month 6 of year Y becomes Y-06-07. When the parameter is absent the static field is
     * left unchanged; when its value does not parse, strToDate returns the current date, so
     * today's date is stored.
     */
    private static void setWeekEndingFormatted() {
        Timber.d(" setWeekEndingFormatted ");
        Date d_weekEndingDate = null;
        String str_weekEndingDate = "00/00/0000";

        SystemParameterHelper systemParameterHelper = new SystemParameterHelper();
        if (systemParameterHelper.systemParameterNameExist("WEEK ENDING")) {

            str_weekEndingDate = systemParameterHelper.getSystemParameterValue("WEEK ENDING");
            SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.UK);
            d_weekEndingDate= strToDate(str_weekEndingDate, df);

            SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
            str_weekEndingDateFormatted = output.format(d_weekEndingDate);
            Timber.d(" setWeekEndingFormatted: " + str_weekEndingDateFormatted) ;
        }

    }

    /**
     * Returns the parsed date, or the current date when parsing fails, so callers get a usable
     * date instead of a ParseException for unparseable text.
     */
    private static Date strToDate (String str_deliveryDate, SimpleDateFormat df){
        Date d_deliveryDate_;

        try {
            d_deliveryDate_ = df.parse(str_deliveryDate);
            Timber.d("The string to Date: " + d_deliveryDate_);

        } catch (ParseException e) {
            d_deliveryDate_ = new Date();
        }

        return d_deliveryDate_;

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Timber.d("onRestart ");
    }


    /**
     * Fetches the analytics instance on each resume and records the screen name; any failure is
     * only logged.
     */
    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume ");
        try {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            FirebaseHelper.firebaseLogSetScreenName(mFirebaseAnalytics, "Stock Control Returns");
        } catch (Exception e) {
            Timber.e("onResume-> FirebaseAnalytics.Event.SCREEN_VIEW, Exception:\n %s", e.getLocalizedMessage());
        }
    }

    /**
     * Closes any input or confirmation dialog the adapter has open before the activity pauses.
     */
    @Override
    public void onPause() {
        if (mAdapter != null) {
            mAdapter.dismissAdapterOpenInputDialog();
            mAdapter.dismissAdapterOpenInputDialogConfirm();
        }
        super.onPause();
        Timber.d("onPause");
    }

    @Override
    public void onDestroy() {
        // Dismissing the adapter's dialogs before destruction keeps them from staying attached to
        // a window that is going away.
        if (mAdapter != null) {
            mAdapter.dismissAdapterOpenInputDialog();
            mAdapter.dismissAdapterOpenInputDialogConfirm();
        }
        super.onDestroy();
        Timber.d("onDestroy ");
    }

    @Override
    public void onStop() {
        // Same dialog cleanup as onPause, repeated for the stop path.
        if (mAdapter != null) {
            mAdapter.dismissAdapterOpenInputDialog();
            mAdapter.dismissAdapterOpenInputDialogConfirm();
        }
        super.onStop();
        Timber.d("onStop");
    }

    /**
     * Runs a flag-driven job off the main thread and reports its result string through the static
     * mAsyncTaskReturnInterface. The context is held weakly so the pending task does not keep the
     * activity from being collected.
     */
    static class StockControlReturnsAsyncTask extends AsyncTask<String, Integer, String> {
        private final WeakReference<Context> m_context;
        private static final String TAG = "Async Task StockControlReturns";

        StockControlReturnsAsyncTask(Context context) {
            m_context = new WeakReference<>(context);
        }

        // onPreExecute called before the procedure begins.
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            // Only the first argument is read; an unknown flag returns the empty string.
            String strInput = strings[0];
            String output = "";
            switch (strInput) {
                case "refreshReturnsView":
                    startStockControlReturnsIntent(m_context.get());
                    output = "refreshReturnsViewDone";
                    break;
            }
            return output;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // onPostExecute runs on the main thread, so the callback may touch views; it goes to
            // whichever instance last set the static receiver.
            mAsyncTaskReturnInterface.onTaskCompleted(result);
        }
    }



}
