/*
 * Displays and prints a per-product load list for one delivery date, and picks its source from
 * where curDate falls against weekEndDate: future weekly order totals, current weekly order
 * totals, or issued stock control quantities. viewReport empties and refills screenArray through
 * one of three loader methods, and refresh pushes screenArray into the list adapter; the date
 * arrows and the options menu both rerun this pair. The options popup stores the data-source
 * choice in the shared preference "loadingSchedulePrintType" and the print preset on a PrintTitle
 * record, and the runtime class name decides which of two menus is built. When a connected print
 * fragment calls back, onFragmentInteraction prints a header and then either a delivery note or
 * the loading schedule from screenArray, and clears the shared CPCL flag afterwards.
 */
package net.melreno.paragonandroid.Screens;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.FirebaseHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Interfaces.AsyncTaskReturnInterface;
import net.melreno.paragonandroid.Models.StockControlModel;
import net.melreno.paragonandroid.Models.SystemParameter;
import net.melreno.paragonandroid.R;

import timber.log.Timber;
import android.view.Menu;
import android.view.MenuInflater;
import android.widget.PopupMenu;
import androidx.appcompat.view.ContextThemeWrapper;
import net.melreno.paragonandroid.Models.PrintTitle;
import net.melreno.paragonandroid.Models.PrintTypeSize;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.PrintTitleBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.PrintTitleBridgeKt;
import java.util.List;
import net.melreno.paragonandroid.Helpers.BluetoothPrintService;
import net.melreno.paragonandroid.Helpers.BluetoothPrinterHelper;
import net.melreno.paragonandroid.Helpers.ScreenLineAdapter;
import java.util.Objects;
import net.melreno.paragonandroid.Helpers.StringHelper;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import com.orm.SugarDb;
import net.melreno.paragonandroid.Helpers.CustomToast;
import net.melreno.paragonandroid.Helpers.ImageHelper;
import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.Helpers.SugarDBHelper;
import net.melreno.paragonandroid.Models.FutureWeeklyOrder;
import net.melreno.paragonandroid.Models.Product;
import android.content.Intent;
import android.os.AsyncTask;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Calendar;
import net.melreno.paragonandroid.Models.WeeklyOrder;

/**
 * Screen listing the loading schedule for the delivery date in curDate, taken from the week ending
 * on weekEndDate. The previous/next arrows move the date, and picking a line opens the customers
 * behind that item.
 *
 * Loading schedule screen. The options button builds a popup whose contents depend on the runtime
 * class name, so the same handler produces one menu for "ViewLoadingSchedule" and a different one
 * for "ViewDeliveryNote".
 *
 * Shows screenArray lines in a list and prints a header of title, date and round name, followed by
 * either a delivery note or a loading schedule, on a Bluetooth printer.
 *
 * Screen whose screenArray lines are printed as a delivery note through a BluetoothPrintFragment.
 * It receives async task results and fragment callbacks through the two interfaces it implements.
 *
 * Prints the loading schedule held in screenArray to a Bluetooth printer. When the printer uses
 * CPCL, quantity and name go out as separate fields. Otherwise each line is plain text padded to
 * fixed widths.
 *
 * The screen lists products with quantities to load. The list comes either from weekly order
 * totals for a delivery date or from the stock control table.
 */
@SuppressWarnings("nls")
public class ViewLoadingSchedule extends CalendarActivity implements
        AsyncTaskReturnInterface,
        BluetoothPrintFragment.OnFragmentInteractionListener {

    //debugging
    /**
     * The "####" pattern formats quantities as whole numbers with no grouping. DecimalFormat
     * rounds half-even by default, so 12.6 gives "13", 2.5 gives "2" and 3.5 gives "4".
     *
     * Shared by every instance of this screen. It has no decimal places and rounds half-even, so
     * 2.5 shows as "2" and 3.5 as "4". DecimalFormat is not thread-safe, so format only from one
     * thread at a time.
     */
    protected final static DecimalFormat df = new DecimalFormat("####");
    /**
     * TAG is fixed when the class loads, so it holds this class's simple name even when a subclass
     * is running.
     */
    private static final String TAG = ViewLoadingSchedule.class.getSimpleName();
    /**
     * These key strings are spelled the same as the literals that
     * startViewLoadingScheduleCustomersIntent puts into the Intent, so renaming a key means
     * changing both places together.
     */
    private static final String ITEMID = "ITEMID";
    private static final String DELIVERYDATENAME = "DELIVERYDATENAME";
    private static final String SUMANDITEMDDESCRIPTION = "SUMANDITEMDDESCRIPTION";
    private static final String DELIVERYDATE = "DELIVERYDATE";
    private static final String ROUNDNAME = "ROUNDNAME";
    private static final String WEEKENDDATE = "WEEKENDDATE";
    /**
     * Static receiver for ViewLoadingScheduleAsyncTask results. The nested task is static and
     * cannot reach an instance, so its onPostExecute reads this field instead. onCreate points it
     * at the newest instance, and onDestroy clears it only while it still points at the instance
     * being destroyed.
     */
    private static AsyncTaskReturnInterface mAsyncTaskReturnInterface;
    /**
     * One helper instance is created per class load; the code in this class calls
     * SystemParameterHelper's static methods directly.
     */
    private static final SystemParameterHelper systemParameterHelper = new SystemParameterHelper();
    /**
     * Refers to the activity itself. lineClick passes it to
     * startViewLoadingScheduleCustomersIntent as the Context that launches the customers screen.
     */
    private final Context m_context = this;
    /**
     * Holds the SystemClock.elapsedRealtime() value of the last accepted tap. previous, next and
     * every popup item handler share it, so an accepted tap on any of them blocks all of them for
     * 1000 ms. elapsedRealtime counts from boot and does not follow wall-clock changes, so setting
     * the device time does not open or close the gap.
     */
    private long mLastClickTime = 0;
    /*
     * Time of screen building for debugging
      */
    private long lngStartTimeBuildingOnCreateInMillis = 0;
    //widgets
    /**
     * Lines of the note in display order. printDeliverNote walks this list once, from first to
     * last. If it is null, the loop throws and the note body is skipped. Only the closing spacing
     * and the thank-you text are then printed.
     *
     * Each entry's toString() is read as "quantity x name". It must be non-null when printing; a
     * null list throws inside the product section, and only the product lines are lost.
     */
    protected ArrayList<ScreenLine> screenArray;
    /**
     * Created on the first refresh over the screenArray list of that moment, then reused. The
     * three loader methods clear it before they refill screenArray, and the later refresh fills it
     * again.
     */
    private ArrayAdapter slAdapter;
    private ListView listview;
    /**
     * Shows curDate formatted with DateHelper.sdf__EEE_dd_MM_yyyy. onCreate, previous and next set
     * it before they rebuild the list.
     */
    private TextView dateView;
    /**
     * Value of the system parameter row named "ROUND NAME", read in onCreate; it stays null when
     * no such row exists. lineClick forwards it to the customers screen, while printing reads the
     * round name again through SystemParameterHelper instead of using this field.
     */
    protected String roundName;
    /**
     * Fetched on each onResume and used there to log the screen name.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    //menu
    private MenuItem itemDeliveryPhoto;
    /**
     * The three menu item fields stay null until rb_options builds the delivery note popup. The
     * show and hide methods at the end of the class check for null and only write a log line when
     * no popup has been built yet.
     */
    private MenuItem itemCaptureDeliveryPhoto;
    private MenuItem itemViewDeliveryPhoto;

    // Lifecycle methods.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The screen is built only when the inherited curDate is already set; otherwise it
        // finishes at once. Steps run in this order: register as task receiver, read the round
        // name, show the date, wire the row click handler, reveal the options button, then load
        // the list through viewReport. viewReport needs listview, so the list lookup has to come
        // first.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_loading_schedule);
        Timber.d(" onCreate ");
        /**
         * initialize the start time of building of the current screen
         */
        lngStartTimeBuildingOnCreateInMillis = System.currentTimeMillis();

        // Registering here lets results of ViewLoadingScheduleAsyncTask reach this instance;
        // onDestroy undoes it.
        mAsyncTaskReturnInterface = this;

        // Without a curDate there is no date to report on, so the else branch closes the screen
        // instead of showing an empty list.
        if (curDate != null) {

            // This timer covers only the branch with a date, from the parameter read through
            // viewReport; the method-wide timer is kept in lngStartTimeBuildingOnCreateInMillis.
            long startTimeBuildingOnCreate = System.currentTimeMillis();

            // Get data from database.
            String[] dataFields1 = new String[1];
            int count = 0;

            // Sugar ORM where clause with one placeholder; dataFields1 holds its single argument,
            // and count only indexes that one slot.
            String query = "Name in (?)";
            dataFields1[count++] = "ROUND NAME";

            // The iterator walks every SystemParameter row matching the clause. If several rows
            // are named "ROUND NAME", the last one read wins; with none, roundName stays null.
            Iterator<SystemParameter> parameterIterator = SystemParameter.findAsIterator(
                    SystemParameter.class,
                    query,
                    dataFields1);

            // Working with the result list, in this case
            while (parameterIterator.hasNext()) {
                SystemParameter parameter = parameterIterator.next();
                Timber.d(" onCreate -> getting system parameter values: %s", parameter.toString());
                // Switching on the parameter name lets further parameters be read in the same pass
                // by adding cases; other names are ignored.
                switch (parameter.getName()) {
                    case "ROUND NAME": {
                        roundName = parameter.getValue();
                        Timber.d(" onCreate -> getting system parameter values, round name: %s", roundName);
                        break;
                    }
                }
            }

            // Display current date.
            dateView = (TextView) findViewById(R.id.dateInView);
            dateView.setText(DateHelper.sdf__EEE_dd_MM_yyyy.format(curDate));
            Timber.d(" onCreate -> setText for the date %s", dateView.getText().toString());

            // Inflate the list view of the screen.
            listview = (ListView) findViewById(R.id.deliverylist);
            Timber.d(" onCreate -> find listview ");
            // A row opens only after two taps on the same row. The first tap records the row, a
            // second tap on that row calls lineClick, and a second tap on another row resets the
            // state without opening anything. Example: taps on rows 3, 5, 5 record row 3, reset,
            // then record row 5, so one more tap on row 5 is needed to open it.
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                // x is 1 while a first tap is pending and ix is the row of that tap; both go back
                // to 0 after the second tap. The listener is attached once, so a pending first tap
                // survives a date change by the arrows.
                int x = 0;
                int ix = 0;

                @Override
                public void onItemClick(AdapterView<?> a, View v, int i, long id) {
                    if ((x == 1) && (ix != i)) {
                        x = 0;
                        ix = 0;
                        Timber.d("onCreate -> Clicked second time different row: ");

                    } else if ((x == 1) && (ix == i)) {
                        x = 0;
                        ix = 0;
                        Timber.d("onCreate -> Clicked second time: ");
                        // getItemAtPosition returns the adapter's own element, which the cast
                        // requires to be a ScreenLine.
                        lineClick(v, (ScreenLine) a.getItemAtPosition(i));
                    } else if ((x == 0) && (ix == 0)) {
                        x = 1;
                        ix = i;
                        Timber.d(" onCreate ->  Clicked first time: ");
                    }
                }
            });

            // The simple name of the runtime class decides whether the options button appears and
            // what its popup holds, so a subclass reuses this screen under its own name.
            String currentActivityClassName = null;
            try {
                currentActivityClassName = getCurrentActivityClassName();
                Timber.d(" onCreate -> the current activity name is: %s", currentActivityClassName);
            } catch (Exception ex) {
                Timber.e(" onCreate -> get the current activity name is, Exception:\n %s", ex.getLocalizedMessage());
            }

            // For any other class name the options button keeps its layout visibility; only the
            // two names that rb_options handles make it visible.
            if (currentActivityClassName != null && !currentActivityClassName.isEmpty()) {
                if (currentActivityClassName.equalsIgnoreCase("ViewLoadingSchedule")) {
                    // Both branches reveal the same button id; they differ only in the class name
                    // they accept.
                    Button btn_options_vls = (Button) findViewById(R.id.btn_options_vls);
                    btn_options_vls.setVisibility(View.VISIBLE);
                }

                if (currentActivityClassName.equalsIgnoreCase("ViewDeliveryNote")) {
                    Button btn_options_vls = (Button) findViewById(R.id.btn_options_vls);
                    btn_options_vls.setVisibility(View.VISIBLE);
                }
            }

            Timber.d("onCreate -> round name: %s", roundName);

            // viewReport rebuilds screenArray and, when dname, weekEndDate and curDate are all
            // set, fills the list through refresh.
            viewReport();

            long endTimeBuildingOnCreate = System.currentTimeMillis();
            // Durations are logged in seconds by multiplying milliseconds by .001, so 1530 ms is
            // logged as 1.53.
            long durationBuildingOnCreateInMilliSec = (endTimeBuildingOnCreate - startTimeBuildingOnCreate);
            if(currentActivityClassName  != null && !currentActivityClassName .isEmpty()) {
                Timber.d("onCreate-> " + currentActivityClassName + " takes: " + durationBuildingOnCreateInMilliSec * .001 + " seconds");

            } else {
                Timber.d("onCreate-> takes: " + durationBuildingOnCreateInMilliSec * .001 + " seconds");

            }

        } else {
            // No current date: close the screen.
            this.finish();

        }
        //print the actual spent time for building the current screen
        long lngEndTimeBuildingOnCreateInMillis = System.currentTimeMillis();
        // Measured from lngStartTimeBuildingOnCreateInMillis, so this figure covers the whole
        // method, the finish path included, while the earlier one covers only the branch with a
        // date.
        double doubleDuration = (lngEndTimeBuildingOnCreateInMillis - lngStartTimeBuildingOnCreateInMillis) * .001;
        String strDoubleDuration = "" + doubleDuration;

        Timber.d("onCreate-> takes: " + strDoubleDuration + " seconds");
    }

    @Override
    protected void onStop() {
        super.onStop();

        Timber.d("onStop ");
    }

    @Override
    public void onDestroy() {
        // Clearing only when the static field still points here keeps a newer instance's
        // registration intact when an older instance is destroyed after the newer one was created.
        if (mAsyncTaskReturnInterface == this) {
            mAsyncTaskReturnInterface = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume ");

        try {
            // The screen name is logged on every resume, not only on creation. A failure is logged
            // and the screen carries on.
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            FirebaseHelper.firebaseLogSetScreenName(mFirebaseAnalytics, "Loading Schedule");

        } catch (Exception ex) {
            Timber.e("onResume-> FirebaseAnalytics.Event.SCREEN_VIEW, Exception:\n %s", ex.getLocalizedMessage());
        }

    }

    /**
     * Chooses the data source from curDate's position against weekEndDate, starting each time from
     * a new empty screenArray. If dname, weekEndDate or curDate is missing, nothing is loaded and
     * refresh is not called, so the adapter keeps the lines it showed before.
     */
    protected void viewReport() {
        Timber.d("viewReport");
        screenArray = new ArrayList<ScreenLine>();

        if (dname != null && !dname.isEmpty() && weekEndDate != null && curDate != null) {
            // The day name is upper-cased once here and passed to addWeeklyOrderToScreenArray as
            // its query key.
            final String dnameUpper = dname.toUpperCase();

            // Example with weekEndDate on Sunday the 10th: dateSixDays is Monday the 4th,
            // curDateThursday148 is Monday the 18th and modifiedWeekEndDate is Sunday the 17th.
            // The first two bound the branches below; the third appears only in the log.
            Date dateSixDays = getSpecificDate(weekEndDate, -6);
            Date curDateThursday148 = getSpecificDate(weekEndDate, 8);
            Date modifiedWeekEndDate = getSpecificDate(weekEndDate, 7);


            if (dnameUpper != null && !dnameUpper.isEmpty()) {
                Timber.d(" viewReport -> inputs: \n" +
                        "delivery date name upper: " + dnameUpper +
                        "\n" +
                        "delivery date name" + dname +
                        "\n" +
                        "current delivery date: " + DateHelper.sdf__EEE_dd_MM_yy.format(curDate) +
                        "\n" +
                        "week before the week end date: " + DateHelper.sdf__EEE_dd_MM_yy.format(dateSixDays) +
                        "\n" +
                        "week before the week end date: " + DateHelper.sdf__EEE_dd_MM_yy.format(modifiedWeekEndDate) +
                        "\n" +
                        "next end date week day plus one: " + DateHelper.sdf__EEE_dd_MM_yy.format(curDateThursday148)
                );
            }

            /**
             * in case current delivery date is before 6 days from week end date, for example
             * the weekEndDate is Sunday and the current delivery date is Thursday
             */
            if (curDate.before(dateSixDays) || curDate.after(weekEndDate)) {

                // Outside the week from the 4th to the 10th, only a date strictly after the 10th
                // and strictly before the 18th loads anything, as future orders; earlier dates, or
                // the 18th onward, leave screenArray empty. Date comparisons work in milliseconds,
                // so a curDate with a later time of day than weekEndDate already counts as after
                // it.
                Timber.d(" viewReport -> " +
                        "\n" +
                        "the current date is before 6 days from week end date: " + curDate + " -> " + dateSixDays +
                        " \n" +
                        "or after week end date: " + curDate + " -> " + weekEndDate

                );

                /**
                 * in case the current date is after week end date and before week end date + eight days,
                 * for example the weekEndDate is Sunday and the current delivery date is Wednesday, Thursday
                 * or before week end date plus eight days, for example Monday is the previous date,
                 *
                 */
                if (curDate.after(weekEndDate) && curDate.before(curDateThursday148)) {
                    Timber.d(" viewReport - " +
                            "\n" +
                            "the current date is after week end date: " + curDate + " -> " + weekEndDate +
                            " \n" +
                            "or before eight days after week end date : " + curDate + " -> " + curDateThursday148
                    );

                    // Future orders are keyed by the delivery date as text in
                    // DateHelper.sdf__yyyy_MM_dd, not by the day name.
                    String currentDeliveryDateInString = DateHelper.sdf__yyyy_MM_dd.format(curDate);
                    Timber.d(" viewReport -> current delivery date for db: %s", currentDeliveryDateInString);

                    addFutureWeeklyOrderToScreenArray(currentDeliveryDateInString);
                    // Future dates never offer stock control, so the stored choice is reset to "0"
                    // after loading.
                    SystemParameterHelper.addInformationToSharedPreferences("loadingSchedulePrintType", "0", getApplicationContext());
                }

            } else {
                /**
                 * in case the current date is between some date and week end date, for example
                 * between Monday and Sunday
                 */
                Timber.d(" viewReport-> " +
                        "\n" +
                        "the current date is between some date: " + curDate + " -> " + dateSixDays +
                        " \n" +
                        "or after week end date: " + curDate + " -> " + weekEndDate

                );

                //orders for the current week
                String currentWeekDeliveryDate = "";
                /**
                 * get the current delivery date for the current week from the system parameters
                 */
                try {
                    // Inside the week, the system parameter "CURRENT DELIVERY DATE" chooses
                    // between plain weekly totals and the stock control choice. If the parameter
                    // is missing or empty, or does not parse, nothing is added and the list is
                    // refreshed empty.
                    currentWeekDeliveryDate = SystemParameterHelper.getSystemParameterValue("CURRENT DELIVERY DATE");
                    if (currentWeekDeliveryDate != null && !currentWeekDeliveryDate.isEmpty()) {
                        // Parsed with DateHelper.sdf__dd_MM_yyyy. The comparison below is exact to
                        // the millisecond, so the stock control path runs only when curDate and
                        // the parsed date are the same instant.
                        Date currentWeekDeliveryDateInDate = DateHelper.strToDate(currentWeekDeliveryDate, DateHelper.sdf__dd_MM_yyyy);
                        if (currentWeekDeliveryDateInDate != null) {
                            /**
                             * in case current delivery date from the system parameters differs from the current date
                             */
                            if (curDate.before(currentWeekDeliveryDateInDate) || curDate.after(currentWeekDeliveryDateInDate)) {
                                // Any curDate that is not the same instant as the parameter date
                                // shows the weekly order totals.
                                Timber.d(" viewReport -> this week orders");
                                // The query receives weekEndDate, not curDate, together with the
                                // upper-cased day name.
                                addWeeklyOrderToScreenArray(dnameUpper, weekEndDate);
                            } else {
                                /**
                                 * in case current delivery date from the system parameters is equal to current date,
                                 * for example Monday is the current week delivery date
                                 *
                                 * check if StockControlModelButton is activated
                                 */
                                if (StockControlModel.isStockControlButtonActivated()) {
                                    // Stock control can be used only while its button is activated
                                    // and its table holds rows. In every other case below, the
                                    // stored choice is forced back to "0" and weekly totals load.
                                    Timber.d("viewReport-> this week, stock control model button is activated ");
                                    /**
                                     * check if the current week StockControlModel data is empty
                                     */
                                    if (!StockControlModel.isStockControlModelEmpty()) {
                                        Timber.d("viewReport-> this week, stock control model data are not empty, was activated by issued ");
                                        // The stored choice is "0" for weekly orders and "1" for
                                        // stock control. Any other non-empty value matches neither
                                        // branch, leaves screenArray empty and is not rewritten.
                                        String loadingSchedulePrintType = SystemParameterHelper.getStoredReferenceValue("loadingSchedulePrintType", this);

                                        if (loadingSchedulePrintType != null && !loadingSchedulePrintType.isEmpty()) {

                                            if (loadingSchedulePrintType.equalsIgnoreCase("0")) {
                                                Timber.d(" viewReport -> this week orders selected");
                                                addWeeklyOrderToScreenArray(dnameUpper, weekEndDate);
                                            } else if (loadingSchedulePrintType.equalsIgnoreCase("1")) {
                                                Timber.d(" viewReport -> stock control orders selected");
                                                addStockControlModelDataToScreenArray();
                                            }
                                        } else {
                                            // An empty stored value is taken as the default and
                                            // written back as "0", so the menu check marks agree
                                            // with what is shown.
                                            SystemParameterHelper.addInformationToSharedPreferences("loadingSchedulePrintType", "0", getApplicationContext());
                                            addWeeklyOrderToScreenArray(dnameUpper, weekEndDate);
                                        }
                                    } else {
                                        Timber.d("viewReport-> this week, stock control model data are empty, was activated by issued ");
                                        SystemParameterHelper.addInformationToSharedPreferences("loadingSchedulePrintType", "0", getApplicationContext());
                                        addWeeklyOrderToScreenArray(dnameUpper, weekEndDate);
                                    }

                                } else {//StockControlModelButton not activated
                                    Timber.d("viewReport-> this week, stock control model button is not activated use this week ");
                                    SystemParameterHelper.addInformationToSharedPreferences("loadingSchedulePrintType", "0", getApplicationContext());
                                    Timber.d(" viewReport -> this week orders, stock control missing");
                                    addWeeklyOrderToScreenArray(dnameUpper, weekEndDate);

                                }
                            }
                        }

                    }
                } catch (Exception ex) {
                    // An exception from the parameter lookup or a loader skips the rest of loading
                    // but not refresh, so the list shows whatever lines were added before it.
                    Timber.e("viewReport-> get system parameter info, Exception:\n %s", ex.getLocalizedMessage());
                }
            }
            // Runs on every path inside the input check, including those that added nothing, so
            // the adapter mirrors the new screenArray even when it is empty.
            refresh();
        }
    }


    /**
     * Function which is called when the user has selected a line
     * on the screen.
     *
     * @param v  View of the actual screen.
     * @param sl Screen line object selected.
     */
    public void lineClick(View v, ScreenLine sl) {
        // Get clicked control.
        TextView tv = (TextView) v;
        // v is cast to TextView, so each row view handed to the click listener must be a TextView.
        Timber.d("lineClick (" + tv.getText() + ")");
        Timber.d("Screen line information: " +
                "text: " + sl.getText() + " " +
                "ident: " + sl.getIdent() + " " +
                "type: " + sl.getType());

        sl.setState(1);
        // Both dates go to the next screen as epoch milliseconds; curDate and weekEndDate must be
        // non-null here, as must dname below.
        long curDateAsATimeStamp = curDate.getTime();
        long weekEndDateAsATimeStamp = weekEndDate.getTime();

        // Delivery date name.
        String dateName = dname.toUpperCase();
        Timber.d(" The delivery date name is: " + dateName +
                " and item id is: " + sl.getIdent() +
                " delivery date: " + curDateAsATimeStamp +
                " round name: " + roundName +
                " sum and item desc: " + sl.getText());
        // If selected item is not a description line.
        if (sl.getIdent() != 0) {
            // A line with ident 0 only describes and opens nothing. Any other line opens the
            // customers screen for that product id, with sl.getText() as the sum and description
            // text.
            startViewLoadingScheduleCustomersIntent(m_context, sl.getIdent(), dateName, curDateAsATimeStamp, roundName, sl.getText(), weekEndDateAsATimeStamp);
        }
    }

    /**
     * Function called when the go back arrow is pressed.
     *
     * @param view App view screen.
     */
    @Override
    public void previous(View view) {
        Timber.d("previous");
        // A tap less than 1000 ms after the last accepted tap on either arrow or on a popup item
        // is ignored, so a double tap moves the date only once.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000L) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        long startTimeBuildingOnCreate = System.currentTimeMillis();
        // The inherited step changes the date state first; the label and the report are then
        // rebuilt from the updated curDate, so this order has to stay.
        super.previous(view);
        dateView.setText(DateHelper.sdf__EEE_dd_MM_yyyy.format(curDate));
        Timber.d(" previous -> setText for the dateView, current date:  %s", DateHelper.sdf__EEE_dd_MM_yyyy.format(curDate));
        Timber.d(" previous -> before viewReport");
        viewReport();
        long endTimeBuildingOnCreate = System.currentTimeMillis();
        long durationBuildingOnCreateInMilliSec = (endTimeBuildingOnCreate - startTimeBuildingOnCreate);
        String currentActivityClassName = null;
        try {
            currentActivityClassName = getCurrentActivityClassName();
            Timber.d("previous-> the current activity name is: " + currentActivityClassName);
        } catch (Exception ex) {
            Timber.e("previous-> get the current activity name is, Exception:\n %s", ex.getLocalizedMessage());
        }

        if(currentActivityClassName  != null && !currentActivityClassName .isEmpty()) {
            Timber.d("previous-> " + currentActivityClassName + " takes: " + durationBuildingOnCreateInMilliSec * .001 + " seconds");
        } else {
            Timber.d("previous-> takes: " + durationBuildingOnCreateInMilliSec * .001 + " seconds");
        }

    }

    /**
     * Function called when the go forward arrow is pressed.
     *
     * @param view App view screen.
     */
    @Override
    public void next(View view) {
        Timber.d("next");
        // Same 1000 ms guard as previous, using the shared mLastClickTime.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000L) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        long startTimeBuildingOnCreate = System.currentTimeMillis();
        // As in previous, the inherited step must run before the label and the report read
        // curDate.
        super.next(view);
        dateView.setText(DateHelper.sdf__EEE_dd_MM_yyyy.format(curDate));
        Timber.d(" next -> setText for the dateView, current date:  %s", DateHelper.sdf__EEE_dd_MM_yyyy.format(curDate));
        Timber.d(" next -> before viewReport");
        viewReport();
        long endTimeBuildingOnCreate = System.currentTimeMillis();
        long durationBuildingOnCreateInMilliSec = (endTimeBuildingOnCreate - startTimeBuildingOnCreate);
        String currentActivityClassName = null;
        try {
            currentActivityClassName = getCurrentActivityClassName();
            Timber.d("next-> the current activity name is: %s", currentActivityClassName);
        } catch (Exception ex) {
            Timber.e("next-> get the current activity name is, Exception:\n %s", ex.getLocalizedMessage());
        }

        if(currentActivityClassName  != null && !currentActivityClassName .isEmpty()) {
            Timber.d("next-> " + currentActivityClassName + " takes: " + durationBuildingOnCreateInMilliSec * .001 + " seconds");
        } else {
            Timber.d("next-> takes: " + durationBuildingOnCreateInMilliSec * .001 + " seconds");
        }
    }






	/** Handle the options button click and options item select events */
	public void rb_options(final View view) {
		// Builds a fresh popup on each press, themed with R.style.PopupMenu and anchored to the
		// pressed view. The menu file and the click listener depend on the runtime class name:
		// "ViewLoadingSchedule" gets data-source and print-preset items, and "ViewDeliveryNote"
		// gets print presets plus photo items. For any other name nothing is inflated and no popup
		// is shown.
		Timber.d("rb_options");
		final Button rb_options = (Button)findViewById(R.id.btn_options_vls);

		ContextThemeWrapper ctw;
		ctw = new ContextThemeWrapper( this, R.style.PopupMenu );
		PopupMenu popupVLS = new PopupMenu(ctw, view);
		MenuInflater menuInflaterVLS = popupVLS.getMenuInflater();

		String currentActivityClassName = null;
		try {
			currentActivityClassName = this.getCurrentActivityClassName();
			Timber.d("rb_options-> the current activity name is: " + "%s", currentActivityClassName);
		} catch (Exception e) {
			Timber.e("rb_options-> get the current activity name is, Exception:\n " + "%s",
					e.getLocalizedMessage());
		}

		if (currentActivityClassName != null && !currentActivityClassName.isEmpty()) {
			if (currentActivityClassName.equalsIgnoreCase("ViewLoadingSchedule")) {
				Timber.d("rb_options-> " + "Option Menu available for ViewLoadingSchedule");
				// This menu holds two groups: the _ls items choose the data source of the list,
				// and the _vls items choose the print preset of the "Loading Schedule" title.
				menuInflaterVLS.inflate(R.menu.loading_schedule_menu, popupVLS.getMenu());
				final Menu lsMenu = popupVLS.getMenu();
				Timber.d("rb_options-> " + "ViewLoadingSchedule Menu, hide some menu items if needed");
				// hideMenuItem runs before the check marks are set, so when stock control is
				// unavailable the stored choice has already been reset to "0" and item 1 gets the
				// check.
				hideMenuItem(lsMenu);
				try {
					final MenuItem itemSetPrintOutput1 =
							lsMenu.findItem(R.id.menuGroupItemSetPrintOutput1_ls);
					final MenuItem itemSetPrintOutput2 =
							lsMenu.findItem(R.id.menuGroupItemSetPrintOutput2_ls);
					// The stored choice maps "0" to the weekly order item and "1" to the stock
					// control item. When nothing is stored, "0" is written and the weekly order
					// item is checked.
					String loadingSchedulePrintType =
							SystemParameterHelper
									.getStoredReferenceValue("loadingSchedulePrintType", this);
					if (loadingSchedulePrintType != null && !loadingSchedulePrintType.isEmpty()) {
						if (loadingSchedulePrintType.equalsIgnoreCase("0")) {
							itemSetPrintOutput1.setChecked(true);
						} else if (loadingSchedulePrintType.equalsIgnoreCase("1")) {
							itemSetPrintOutput2.setChecked(true);
						}
					} else {
						SystemParameterHelper
								.addInformationToSharedPreferences("loadingSchedulePrintType", "0",
										getApplicationContext());
						itemSetPrintOutput1.setChecked(true);
					}
				} catch (Exception ex) {
					Timber.e("rb_options-> set menu item selection, Exception:\n " + "%s",
							ex.getLocalizedMessage());
				}

				MenuItem itemPrintOutput1 = null,
						itemPrintOutput2 = null,
						itemPrintOutput3 = null,
						itemPrintOutput4 = null;
				try {
					// Menu.findItem returns null for an id the menu lacks; the later null checks
					// then skip that item instead of failing.
					itemPrintOutput1 = lsMenu.findItem(R.id.menuGroupItemSetPrintOutput1_vls);
					itemPrintOutput2 = lsMenu.findItem(R.id.menuGroupItemSetPrintOutput2_vls);
					itemPrintOutput3 = lsMenu.findItem(R.id.menuGroupItemSetPrintOutput3_vls);
					itemPrintOutput4 = lsMenu.findItem(R.id.menuGroupItemSetPrintOutput4_vls);
				} catch (Exception ex) {
					Timber.e("rb_options-> associate the menu items use Loading Schedule Menu, Exception:\n " +
							" %s", ex.getLocalizedMessage());
				}
				// -1 means no PrintTitle record titled "Loading Schedule" was found; the value
				// also stays -1 when the lookup throws.
				Long lngRecordId = Long.valueOf(-1);
				try {
					lngRecordId = PrintTitle.getRecordIdByTitle("Loading Schedule");
				} catch (Exception ex) {
					Timber.e("rb_options-> get print title record id if exist in use Loading Schedule Menu, Exception:" +
							"  %s", ex.getLocalizedMessage());
				}
				// The custom flag and the preset default to 0 when their lookups fail, which
				// selects preset item 1 below.
				Integer isCurrentlyCustomSettingInUse = Integer.valueOf(0);
				try {
					// get currently custom setting in use
					isCurrentlyCustomSettingInUse = PrintTitle.getCurrentCustomSettingInUseByTitle("Loading Schedule");
				} catch (Exception ex) {
					Timber.e("rb_options-> get currently custom setting in use Loading Schedule Menu, Exception:" +
							"  %s", ex.getLocalizedMessage());
				}

				Integer currentlyPreSetInUse = Integer.valueOf(0);
				try {
					// get currently pre-set in use
					currentlyPreSetInUse = PrintTitle.getCurrentlyPreSetInUseByTitle("Loading Schedule");
				} catch (Exception ex) {
					Timber.e("rb_options-> get currently pre-set in use Loading Schedule Menu, Exception:" +
							"  %s", ex.getLocalizedMessage());
				}
				try {
					// With no record yet, PrintTypeSize.initialAllInOne runs and the lookup is
					// repeated. If a record exists now, it is set to preset 0 with custom off,
					// saved through Sugar, and the same values are sent through PrintTitleBridgeKt
					// so both stores hold them.
					if (lngRecordId == -1) {
						itemPrintOutput1.setChecked(true);
						// Print Title not yet created
						PrintTypeSize.initialAllInOne();
						lngRecordId = PrintTitle.getRecordIdByTitle("Loading Schedule");
						if (lngRecordId != -1) {
							PrintTitle printTitle = PrintTitle.findById(PrintTitle.class, lngRecordId);
							// set default
							printTitle.setCurrentlyPreSetInUse(0);
							printTitle.setCurrentlyCustomSettingInUse(0);
							printTitle.save();
							Timber.d("rb_options-> set checked, save default to Print Title, Loading Schedule:" +
									" %s", printTitle.toString());
							// The bridge call carries the title name, the preset and the custom
							// flag; every preset call in this class passes 1 as its last argument.
							PrintTitleBridge printTitleBridge = new PrintTitleBridge();
							PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentPreSetInUseCurrentCustomSettingInUse(
									"Loading Schedule",
									0, 0, 1);
						}
					} else {
						// A custom flag of 1 checks item 4 whatever the preset. Otherwise preset
						// 0, 1 or 2 checks item 1, 2 or 3, and any other preset leaves all four
						// unchecked.
						final boolean isCustomSettingInUse =
								(isCurrentlyCustomSettingInUse.intValue() == 1);
						if (isCustomSettingInUse) {
							// Custom setting in use
							if (itemPrintOutput4 != null) {
								itemPrintOutput4.setChecked(true);
							}
						} else {
							final int selectedPreSet = currentlyPreSetInUse.intValue();
							if (selectedPreSet == 0) {
								if (itemPrintOutput1 != null) {
									itemPrintOutput1.setChecked(true);
								}

							} else if (selectedPreSet == 1) {
								if (itemPrintOutput2 != null) {
									itemPrintOutput2.setChecked(true);
								}
							} else if (selectedPreSet == 2) {
								if (itemPrintOutput3 != null) {
									itemPrintOutput3.setChecked(true);
								}
							}
						}
					}
				} catch (Exception ex) {
					Timber.e("rb_options-> set check true for previously selected item use Loading Schedule Menu, Exception:" +
							"\n  %s", ex.getLocalizedMessage());
				}
				Timber.d("rb_options-> Loading Schedule Menu, Print Title, \n lngRecordId: %s",
						lngRecordId + "\n isCurrentlyCustomSettingInUse: " + isCurrentlyCustomSettingInUse + "\n currentlyPreSetInUse: " +
								currentlyPreSetInUse);

				// The listener looks the record id up again on each click, so a record created
				// after the popup was built is still found.
				popupVLS.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(MenuItem menuItem) {
						Timber.d("rb_options-> item clicked: %s", menuItem.getTitle());
						Long lngRecordId = Long.valueOf(-1);
						try {
							lngRecordId = PrintTitle.getRecordIdByTitle("Loading Schedule");
						} catch (Exception ex) {
							Timber.e("rb_options-> get the record id of Print Title, Loading Schedule Menu, Exception:" +
									"\n  %s", ex.getLocalizedMessage());
						}
						switch (menuItem.getItemId()) {
							case R.id.menuGroupItemSetPrintOutput1_vls:
								// Each item repeats the 1000 ms guard. An ignored tap returns
								// false, which reports the click as not handled.
								if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
									return false;
								}
								mLastClickTime = SystemClock.elapsedRealtime();
								try {
									// Preset item 1 stores preset 0 with custom off, on the Sugar
									// record and then through the bridge. If either step fails,
									// the error is logged and the click still returns true.
									PrintTitle printTitle = PrintTitle.findById(PrintTitle.class, lngRecordId);
									// set default
									printTitle.setCurrentlyPreSetInUse(0);
									printTitle.setCurrentlyCustomSettingInUse(0);
									printTitle.save();
									Timber.d("rb_options-> save default to Print Title, Loading Schedule" +
											": %s", printTitle.toString());
									PrintTitleBridge printTitleBridge = new PrintTitleBridge();
									PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentPreSetInUseCurrentCustomSettingInUse(
											"Loading Schedule",
											0, 0,1);
								} catch (Exception ex) {
									Timber.e("rb_options-> save default to Print Title, Loading Schedule Menu, Exception:\n  " +
											"%s", ex.getLocalizedMessage());
								}
								return true;
							// Preset items 2 and 3 store presets 1 and 2 in the same way, each
							// clearing the custom flag.
							case R.id.menuGroupItemSetPrintOutput2_vls:
								if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
									return false;
								}
								mLastClickTime = SystemClock.elapsedRealtime();
								try {
									PrintTitle printTitle = PrintTitle.findById(PrintTitle.class, lngRecordId);
									printTitle.setCurrentlyPreSetInUse(1);
									printTitle.setCurrentlyCustomSettingInUse(0);
									printTitle.save();
									Timber.d("rb_options-> save option 1 to Print Title, Loading Schedule" +
											": %s", printTitle.toString());
									PrintTitleBridge printTitleBridge = new PrintTitleBridge();
									PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentPreSetInUseCurrentCustomSettingInUse(
											"Loading Schedule",
											1, 0,1);
								} catch (Exception ex) {
									Timber.e("rb_options-> save no 1 to Print Title, Loading Schedule Menu, Exception:" +
											"\n  %s", ex.getLocalizedMessage());
								}
								return true;
							case R.id.menuGroupItemSetPrintOutput3_vls:
								if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
									return false;
								}
								mLastClickTime = SystemClock.elapsedRealtime();
								try {
									PrintTitle printTitle = PrintTitle.findById(PrintTitle.class, lngRecordId);
									printTitle.setCurrentlyPreSetInUse(2);
									printTitle.setCurrentlyCustomSettingInUse(0);
									printTitle.save();
									Timber.d("rb_options-> save option 2 to Print Title, Loading Schedule" +
											": %s", printTitle.toString());
									PrintTitleBridge printTitleBridge = new PrintTitleBridge();
									PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentPreSetInUseCurrentCustomSettingInUse(
											"Loading Schedule",
											2, 0,1);
								} catch (Exception ex) {
									Timber.e("rb_options-> save no 2 to Print Title, Loading Schedule Menu, Exception:" +
											"\n  %s", ex.getLocalizedMessage());
								}
								return true;
							// The custom item sets only the custom flag to 1 and leaves the stored
							// preset untouched. The next popup then checks item 4, because the
							// custom flag takes priority over the preset.
							case R.id.menuGroupItemSetPrintOutput4_vls:
								if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
									return false;
								}
								mLastClickTime = SystemClock.elapsedRealtime();
								try {
									PrintTitle printTitle = PrintTitle.findById(PrintTitle.class, lngRecordId);
									printTitle.setCurrentlyCustomSettingInUse(1);
									printTitle.save();
									Timber.d("rb_options-> save custom to Print Title, Loading Schedule" +
											": %s", printTitle.toString());
									PrintTitleBridge printTitleBridge = new PrintTitleBridge();
									PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentCustomSettingInUse(
											"Loading Schedule",
											1, 1);
								} catch (Exception ex) {
									Timber.e("rb_options-> save custom to Print Title, Loading Schedule Menu, Exception:" +
											"\n  %s", ex.getLocalizedMessage());
								}
								return true;
							// Weekly order source: the list is rebuilt only when
							// DateHelper.isSystemParameterDateCurrentDate accepts curDate; on any
							// other date just the stored choice changes. Either way the choice
							// ends as "0".
							case R.id.menuGroupItemSetPrintOutput1_ls: {
								if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
									return false;
								}
								mLastClickTime = SystemClock.elapsedRealtime();
								// startTime measures only this handler, for the log line at its
								// end.
								long startTime = System.currentTimeMillis();
								Timber.d("rb_options-> default selected");
								// dname, weekEndDate and curDate must all be set to rebuild;
								// otherwise only the stored choice is written.
								if (dname != null && weekEndDate != null && curDate != null) {
									String sDay = dname.toUpperCase();
									if (sDay != null && !sDay.isEmpty()) {
										SystemParameterHelper.addInformationToSharedPreferences("loadingSchedulePrintType",
												"0", getApplicationContext());
										if (DateHelper.isSystemParameterDateCurrentDate(curDate)) {
											if (screenArray != null && !screenArray.isEmpty()) {
												screenArray.clear();
												screenArray = null;
												screenArray = new ArrayList<ScreenLine>();
												Timber.d("rb_options-> default selected, clear and null the " +
														"screen array");
											}
											// loadingSchedule: display order for selected date
											addWeeklyOrderToScreenArray(sDay, weekEndDate);
											Timber.d("rb_options-> default selected, before notify");
											refresh();
											Timber.d("rb_options-> default selected, adapter was notify");
										}
									}
								}
								// Written again after the block, so the choice is "0" on every
								// exit from this item, rebuilt or not.
								SystemParameterHelper.addInformationToSharedPreferences("loadingSchedulePrintType",
										"0", getApplicationContext());
								long timeSpent = System.currentTimeMillis() - startTime;
								String CurrentActivityName = null;
								try {
									CurrentActivityName = getCurrentActivityClassName();
								} catch (Exception e) {
									Timber.e("rb_options-> default, get the current activity name is, Exception:\n " +
											"%s", e.getLocalizedMessage());
								}
								if (CurrentActivityName != null && !CurrentActivityName.isEmpty()) {
									Timber.d("rb_options-> " + CurrentActivityName + " default, takes: " + (timeSpent *
											0.001) + " seconds");
								} else {
									Timber.d("rb_options-> default, takes: " + (timeSpent *
											0.001) + " seconds");
								}
								return true;
							}
							// Stock control source: on a date other than the current delivery date
							// nothing changes, not even the stored choice. On that date, if the
							// stock control button is off or its table is empty, the handler falls
							// back to weekly orders and stores "0"; only with the button on and
							// rows present does it store "1" and load stock control totals.
							case R.id.menuGroupItemSetPrintOutput2_ls: {
								if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
									return false;
								}
								mLastClickTime = SystemClock.elapsedRealtime();
								long startTimeStockControl = System.currentTimeMillis();
								Timber.d("rb_options-> stock control selected");
								if (dname != null && weekEndDate != null && curDate != null) {
									String sDay = dname.toUpperCase();
									if (sDay != null && !sDay.isEmpty()
											&& DateHelper.isSystemParameterDateCurrentDate(curDate)) {
										if (!StockControlModel.isStockControlButtonActivated()
												|| StockControlModel.isStockControlModelEmpty()) {
											SystemParameterHelper.addInformationToSharedPreferences("loadingSchedulePrintType",
													"0", getApplicationContext());
											if (screenArray != null && !screenArray.isEmpty()) {
												screenArray.clear();
												screenArray = null;
												screenArray = new ArrayList<ScreenLine>();
												Timber.d("rb_options-> stock control selected but weekly order used, " +
														"clear and null the screen array");
											}
											// loadingSchedule: display order for selected date
											addWeeklyOrderToScreenArray(sDay, weekEndDate);
											Timber.d("rb_options-> stock control selected but weekly order used, " +
													"before notify");
											refresh();
											Timber.d("rb_options-> stock control selected but weekly order used, " +
													"adapter was notify");
										} else {
											if (StockControlModel.isStockControlButtonActivated()
													&& !StockControlModel.isStockControlModelEmpty()) {
												// This is the only place in the class that stores
												// "1"; viewReport reads it back on the next rebuild
												// inside the current week.
												SystemParameterHelper.addInformationToSharedPreferences("loadingSchedulePrintType",
														"1", getApplicationContext());
												if (screenArray != null && !screenArray.isEmpty()) {
													screenArray.clear();
													screenArray = null;
													screenArray = new ArrayList<ScreenLine>();
													Timber.d("rb_options-> stock control selected, clear and null the " +
															"screen array");
												}

												addStockControlModelDataToScreenArray();

												Timber.d("rb_options-> stock control selected, before notify");
												refresh();
												Timber.d("rb_options-> stock control selected, adapter was notify");
											}
										}
									}
								}
								long timeSpentStockControl = System.currentTimeMillis() - startTimeStockControl;
								Timber.d("rb_options-> stock control, takes: "
										+ (timeSpentStockControl *
										0.001) + " seconds");
								String currentActivityName = null;
								try {
									currentActivityName = getCurrentActivityClassName();
								} catch (Exception e) {
									Timber.e("rb_options-> stock control, get the current activity name is, Exception:\n " +
											"%s", e.getLocalizedMessage());
								}
								if (currentActivityName != null && !currentActivityName.isEmpty()) {
									Timber.d("rb_options-> " + currentActivityName + " stock control, takes: "
											+ (timeSpentStockControl * 0.001) + " seconds");
								} else {
									Timber.d("rb_options-> stock control, takes: "
											+ (timeSpentStockControl * 0.001) + " seconds");
								}
								return true;
							}
						}
						// Item ids not listed above return false and are left to the default
						// handling.
						return false;
					}
				});
				// show is called after the listener is set, so no click can arrive before the
				// listener is in place.
				popupVLS.show();
			}

			// Delivery note menu: print presets stored on the "Delivery Note" PrintTitle record,
			// plus two photo items whose handlers are the overridable hooks at the end of the
			// class.
			if (currentActivityClassName.equalsIgnoreCase("ViewDeliveryNote")) {
				Timber.d("rb_options-> " + "Option Menu available for ViewDeliveryNote");
				menuInflaterVLS.inflate(R.menu.view_loading_schedule_menu, popupVLS.getMenu());
				final Menu vlsMenu = popupVLS.getMenu();
				Timber.d("rb_options-> " + "ViewDeliveryNote Menu, hide some menu items if needed");

				// -1 again means no "Delivery Note" record, or a failed lookup.
				Long lngRecordId = Long.valueOf(-1);
				try {
					lngRecordId = PrintTitle.getRecordIdByTitle("Delivery Note");
				} catch (Exception ex) {
					Timber.e("rb_options-> get print title record id if exist in use ViewDeliveryNote Menu" +
							", Exception:  %s", ex.getLocalizedMessage());
				}
				Integer isCurrentlyCustomSettingInUse = Integer.valueOf(0);
				try {
					// get currently custom setting in use
					isCurrentlyCustomSettingInUse = PrintTitle.getCurrentCustomSettingInUseByTitle("Delivery Note");
				} catch (Exception ex) {
					Timber.e("rb_options-> get currently custom setting in use ViewDeliveryNote Menu, Exception:" +
							"  %s", ex.getLocalizedMessage());
				}

				Integer currentlyPreSetInUse = Integer.valueOf(0);
				try {
					// get currently pre-set in use
					currentlyPreSetInUse = PrintTitle.getCurrentlyPreSetInUseByTitle("Delivery Note");
				} catch (Exception ex) {
					Timber.e("rb_options-> get currently pre-set in use ViewDeliveryNote Menu" +
							", Exception:  %s", ex.getLocalizedMessage());
				}

				MenuItem itemPrintOutput1 = null,
						itemPrintOutput2 = null,
						itemPrintOutput3 = null,
						itemPrintOutput4 = null;
				// The photo item fields are reset before the lookup, so the show and hide methods
				// act only on items of this popup; if a lookup throws, the remaining fields stay
				// null.
				itemDeliveryPhoto = null;
				itemCaptureDeliveryPhoto = null;
				itemViewDeliveryPhoto = null;
				try {
					itemPrintOutput1 = vlsMenu.findItem(R.id.menuGroupItemSetPrintOutput1_dn);
					itemPrintOutput2 = vlsMenu.findItem(R.id.menuGroupItemSetPrintOutput2_dn);
					itemPrintOutput3 = vlsMenu.findItem(R.id.menuGroupItemSetPrintOutput3_dn);
					itemPrintOutput4 = vlsMenu.findItem(R.id.menuGroupItemSetPrintOutput4_dn);
					itemDeliveryPhoto = vlsMenu.findItem(R.id.itemDeliveryPhoto_dn);
					itemCaptureDeliveryPhoto = vlsMenu.findItem(R.id.itemCaptureDeliveryPhoto);
					itemViewDeliveryPhoto = vlsMenu.findItem(R.id.menuGroupItemViewDeliveryPhoto_dn);

				} catch (Exception ex) {
					Timber.e("rb_options-> associate the menu items use ViewDeliveryNote Menu, Exception:\n " +
							" %s", ex.getLocalizedMessage());
				}

				// onOptionsButtonClick runs after the photo item fields are set and before the
				// popup is shown, so an override can call the show and hide methods to shape this
				// popup.
				onOptionsButtonClick();

				try {
					// Same first-use record creation and preset check marks as the loading
					// schedule menu, here for the "Delivery Note" record.
					if (lngRecordId == -1) {
						itemPrintOutput1.setChecked(true);
						// Print Title not yet created
						PrintTypeSize.initialAllInOne();
						lngRecordId = PrintTitle.getRecordIdByTitle("Delivery Note");
						if (lngRecordId != -1) {
							PrintTitle printTitle = PrintTitle.findById(PrintTitle.class, lngRecordId);
							// set default
							printTitle.setCurrentlyPreSetInUse(0);
							printTitle.setCurrentlyCustomSettingInUse(0);
							printTitle.save();
							Timber.d("rb_options-> set checked, save default to Print Title, ViewDeliveryNote:" +
									" %s", printTitle.toString());
							PrintTitleBridge printTitleBridge = new PrintTitleBridge();
							PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentPreSetInUseCurrentCustomSettingInUse(
									"Delivery Note",
									0, 0,1);
						}
					} else {
						final boolean isCustomSettingInUse =
								(isCurrentlyCustomSettingInUse.intValue() == 1);
						if (isCustomSettingInUse) {
							// Custom setting in use
							if (itemPrintOutput4 != null) {
								itemPrintOutput4.setChecked(true);
							}
						} else {
							final int selectedPreSet = currentlyPreSetInUse.intValue();
							if (selectedPreSet == 0) {
								if (itemPrintOutput1 != null) {
									itemPrintOutput1.setChecked(true);
								}
							} else if (selectedPreSet == 1) {
								if (itemPrintOutput2 != null) {
									itemPrintOutput2.setChecked(true);
								}
							} else if (selectedPreSet == 2) {
								if (itemPrintOutput3 != null) {
									itemPrintOutput3.setChecked(true);
								}
							}
						}
					}
				} catch (Exception ex) {
					Timber.e("rb_options-> set check true for previously selected item use ViewDeliveryNote Menu," +
							" Exception:\n  %s", ex.getLocalizedMessage());
				}

				// Preset items 1 to 3 store presets 0 to 2 with custom off, item 4 sets only the
				// custom flag, and the two photo items call the hooks; all of them share the 1000
				// ms guard.
				popupVLS.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(MenuItem menuItem) {
						Timber.d("rb_options-> ViewDeliveryNote item clicked: %s", menuItem.getTitle());
						Long lngRecordId = Long.valueOf(-1);
						try {
							// The record id is looked up again on each click, as in the loading
							// schedule listener.
							lngRecordId = PrintTitle.getRecordIdByTitle("Delivery Note");
						} catch (Exception ex) {
							Timber.e("rb_options-> get the record id of Print Title, ViewDeliveryNote Menu," +
									" Exception:\n  %s", ex.getLocalizedMessage());
						}
						switch (menuItem.getItemId()) {
							case R.id.menuGroupItemSetPrintOutput1_dn:
								if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
									return false;
								}
								mLastClickTime = SystemClock.elapsedRealtime();
								try {
									PrintTitle printTitle = PrintTitle.findById(PrintTitle.class, lngRecordId);
									// set default
									printTitle.setCurrentlyPreSetInUse(0);
									printTitle.setCurrentlyCustomSettingInUse(0);
									printTitle.save();
									Timber.d("rb_options-> save default to Print Title, ViewDeliveryNote: %s", printTitle.toString());
									PrintTitleBridge printTitleBridge = new PrintTitleBridge();
									PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentPreSetInUseCurrentCustomSettingInUse(
											"Delivery Note",
											0, 0,1);
								} catch (Exception ex) {
									Timber.e("rb_options-> save default to Print Title, ViewDeliveryNote Menu," +
											" Exception:\n  %s", ex.getLocalizedMessage());
								}
								return true;
							case R.id.menuGroupItemSetPrintOutput2_dn:
								if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
									return false;
								}
								mLastClickTime = SystemClock.elapsedRealtime();
								try {
									PrintTitle printTitle = PrintTitle.findById(PrintTitle.class, lngRecordId);
									printTitle.setCurrentlyPreSetInUse(1);
									printTitle.setCurrentlyCustomSettingInUse(0);
									printTitle.save();
									Timber.d("rb_options-> save option 1 to Print Title, ViewDeliveryNote" +
											": %s", printTitle.toString());
									PrintTitleBridge printTitleBridge = new PrintTitleBridge();
									PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentPreSetInUseCurrentCustomSettingInUse(
											"Delivery Note",
											1, 0,1);
								} catch (Exception ex) {
									Timber.e("rb_options-> save no 1 to Print Title, ViewDeliveryNote Menu, Exception:" +
											"\n  %s", ex.getLocalizedMessage());
								}
								return true;
							case R.id.menuGroupItemSetPrintOutput3_dn:
								if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
									return false;
								}
								mLastClickTime = SystemClock.elapsedRealtime();
								try {
									PrintTitle printTitle = PrintTitle.findById(PrintTitle.class, lngRecordId);
									printTitle.setCurrentlyPreSetInUse(2);
									printTitle.setCurrentlyCustomSettingInUse(0);
									printTitle.save();
									Timber.d("rb_options-> save option 2 to Print Title, ViewDeliveryNote" +
											": %s", printTitle.toString());
									PrintTitleBridge printTitleBridge = new PrintTitleBridge();
									PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentPreSetInUseCurrentCustomSettingInUse(
											"Delivery Note",
											2, 0,1);
								} catch (Exception ex) {
									Timber.e("rb_options-> save no 2 to Print Title, ViewDeliveryNote Menu," +
											" Exception:\n  %s", ex.getLocalizedMessage());
								}
								return true;
							case R.id.menuGroupItemSetPrintOutput4_dn:
								if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
									return false;
								}
								mLastClickTime = SystemClock.elapsedRealtime();
								try {
									PrintTitle printTitle = PrintTitle.findById(PrintTitle.class, lngRecordId);
									printTitle.setCurrentlyCustomSettingInUse(1);
									printTitle.save();
									Timber.d("rb_options-> save custom to Print Title, ViewDeliveryNote" +
											": %s", printTitle.toString());
									PrintTitleBridge printTitleBridge = new PrintTitleBridge();
									PrintTitleBridgeKt.insertPrintTitleTableDataMatchingPrintTitleNameWidthCurrentCustomSettingInUse(
											"Delivery Note",
											1, 1);
								} catch (Exception ex) {
									Timber.e("rb_options-> save custom to Print Title, ViewDeliveryNote Menu," +
											" Exception:\n  %s", ex.getLocalizedMessage());
								}
								return true;
							case R.id.itemCaptureDeliveryPhoto:
								if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
									return false;
								}
								mLastClickTime = SystemClock.elapsedRealtime();
								// onCaptureDeliveryPhotoClick is empty in this class, so this item
								// does nothing unless a subclass overrides the hook.
								onCaptureDeliveryPhotoClick();
								try {
									Timber.d("\nrb_options\nCapture Delivery Photo");
								} catch (Exception ex) {
									Timber.e("\nrb_options\nCapture Delivery PhotoMenu, Exception:\n  %s",
											ex.getLocalizedMessage());
								}
								return true;
							case R.id.menuGroupItemViewDeliveryPhoto_dn:
								if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
									return false;
								}
								mLastClickTime = SystemClock.elapsedRealtime();
								// onViewDeliveryPhotoClick is likewise empty here and takes effect
								// only through an override.
								onViewDeliveryPhotoClick();
								try {
									Timber.d("\nrb_options\nView Delivery Photo");
								} catch (Exception ex) {
									Timber.e("\nrb_options\nView Delivery PhotoMenu, Exception:\n  %s",
											ex.getLocalizedMessage());
								}
								return true;
						}
						return false;
					}
				});
				popupVLS.show();
			}
		}
	}



	/**
	 * Hides and disables the stock control item of the loading schedule menu when the stock
	 * control button is off, its table is empty, or DateHelper does not accept curDate as the
	 * current delivery date, and in that case stores "0" as the choice. With a null menu or
	 * curDate it does nothing but log.
	 */
	private void hideMenuItem(Menu menu)
	{
		Timber.d("hideMenuItem");
		
		if(menu != null && curDate != null)
		{
			try
			{
				if(!net.melreno.paragonandroid.Models.StockControlModel.isStockControlButtonActivated() || net.melreno.paragonandroid.Models.StockControlModel.isStockControlModelEmpty() || !DateHelper.isSystemParameterDateCurrentDate(curDate))
				{
					MenuItem menuIte1 = menu.findItem(R.id.menuGroupItemSetPrintOutput2_ls);		
					menuIte1.setEnabled(false);
					menuIte1.setVisible(false);
					SystemParameterHelper.addInformationToSharedPreferences("loadingSchedulePrintType", "0", this.getApplicationContext());
				}
			}
			catch (Exception e)
			{
				Timber.e(" hideMenuItem -> hide items if needed, Exception: \n"+ e.getLocalizedMessage() );
			}	

		}		
		
		Timber.d("hideMenuItem -> end" );	

	} 
	
	
	/**
	 * Pushes screenArray into the list. The first call creates the adapter over screenArray and
	 * attaches it to listview; later calls copy screenArray, clear the adapter and add the copy.
	 * Taking the copy before clear() keeps the lines even when the adapter's backing list is the
	 * same object as screenArray. listview must be set first, which onCreate does before calling
	 * viewReport.
	 */
	protected void refresh()
	{
		Timber.d("refresh");

		String nameActivity = null;


		try
		{
			nameActivity = this.getCurrentActivityClassName();
			Timber.d("refresh"+"-> the current activity name is: "+nameActivity);

		}
		catch (Exception e)
		{
			Timber.e(" onCreate -> get the current activity name is, Exception:\n %s", e.getLocalizedMessage() );
		}

		if(nameActivity != null && !nameActivity.isEmpty())
			Timber.d("refresh"+"-> current activity name: %s" , nameActivity );


		if(slAdapter == null)
		{
			Timber.d(" refresh -> slAdapter is null" );
			slAdapter = new ScreenLineAdapter(this, R.layout.screenline1, screenArray);		
			Timber.d(" refresh -> slAdapter is null, create a new ScreenLineAdapter" );
			listview.setAdapter(slAdapter);	
			Timber.d(" refresh -> slAdapter is null, setAdapter" );
		}
		else
		{
			Timber.d(" refresh -> slAdapter is not null" );
			ArrayList<ScreenLine> newLines = new ArrayList<ScreenLine>(screenArray);
			slAdapter.clear();
			Timber.d(" refresh -> slAdapter is not null, clear adapter" );
			
			slAdapter.addAll(newLines);
			Timber.d(" refresh -> slAdapter is not null, add screenArray to slAdapter" );
			
			slAdapter.notifyDataSetChanged();
			Timber.d(" refresh -> slAdapter is not null, slAdapter.notifyDataSetChanged" );
		}

	}


	/**
	 * Print callback from BluetoothPrintFragment. It derives the print type from the on-screen
	 * title, sets the shared CPCL flag from the printer name, calls the inherited handler, and
	 * then, only with a connected print service, prints a header of title, date and round name
	 * followed by the delivery note or the loading schedule body.
	 */
	@Override
	public void onFragmentInteraction(BluetoothPrintFragment printFragment, String mTitle) 
	{

		Timber.d("onFragmentInteraction -> loading schedule, delivery note,  %s", printFragment.toString());

		// startTime covers the whole callback, the inherited handler and the body included, for
		// the closing log line.
		final long startTime = System.currentTimeMillis();
		String title = (String) ((TextView)findViewById(R.id.title)).getText();
		String printType;

		// Only a title equal to "Loading Schedule", ignoring case, selects the loading schedule;
		// every other title, "Delivery Note" included, prints as a delivery note. Example:
		// "LOADING SCHEDULE" gives "Loading Schedule", while "Loading" gives "Delivery Note".
		if(title.equalsIgnoreCase("Delivery Note") || !title.equalsIgnoreCase("Loading Schedule"))
			printType = "Delivery Note";
		else
			printType = "Loading Schedule";

		// The device name chosen in the fragment is copied into the inherited field that the
		// printer checks here and in printMoneyCollected read.
		print_device_name_bluetooth_activity = printFragment.printer_device_name_from_fragment;

		Timber.d("onFragmentInteraction -> Printer name: %s",  print_device_name_bluetooth_activity);


		try
		{		
			// The flag is first cleared and then set only when one of BluetoothPrinterHelper's two
			// name checks matches, so the setting left by an earlier print is not reused for a
			// different printer.
			BluetoothPrintActivity.setIsPrinterUsingCPCL(false);

			if((BluetoothPrinterHelper.isUnitech(print_device_name_bluetooth_activity) ||   BluetoothPrinterHelper.isHoneywell( print_device_name_bluetooth_activity) ) )
				BluetoothPrintActivity.setIsPrinterUsingCPCL(true);	

			Timber.d(" onFragmentInteraction -> set value using , " + 
					"\nisPrinterUsingCPCL: " +  BluetoothPrintActivity.isIsPrinterUsingCPCL() );	
		}
		catch (Exception e1)
		{
			Timber.d(" onFragmentInteraction -> set true value using Unitech , isPrinterUsingCPCL \nException: \n" + e1.getLocalizedMessage());
		}

		// The inherited handler runs after the CPCL flag is set and receives the derived type
		// instead of the fragment's title.
		super.onFragmentInteraction(printFragment, printType); 

		Timber.d( "onFragmentInteraction -> After call super " );	

		// Without a print service, or when its state is not STATE_CONNECTED, nothing below runs,
		// the flag reset at the end included.
		if(printFragment.mPrintService == null) 
		{ 
			Timber.d(  "onFragmentInteraction -> mPrintService is null " ); 		 
			return; 
		} 

		Timber.d(  "onFragmentInteraction -> printFragment.mPrintService is not null " );	

		// state 3 is connected
		if(printFragment.mPrintService.getState() != BluetoothPrintService.STATE_CONNECTED) 
		{
			Timber.d(  "onFragmentInteraction -> mPrintService state is not 3 connected " ); 
			Timber.d(  "onFragmentInteraction -> print state is: %s",printFragment.mPrintService.getState() ); 
			Timber.d( "onFragmentInteraction -> should be:%s", BluetoothPrintService.STATE_CONNECTED );
			return;
		}





		Timber.d(  "onFragmentInteraction -> printFragment.mPrintService.getState() is STATE_CONNECTED " ); 

		String round_name = "";
		try
		{
			// A failing lookup gives "N/A". Any non-empty value, "N/A" included, gets the "Round
			// Name: " prefix, while an empty or null value is passed on as it is.
			round_name=SystemParameterHelper.getSystemParameterRoundName(); 
		}
		catch (Exception e)
		{
			Timber.e("onFragmentInteraction"+"-> get round name, Exception:\n %s", e.getLocalizedMessage() );
			round_name = "N/A";
		}


		if(round_name != null && !round_name.isEmpty())
			round_name = "Round Name: " + round_name;


		String cur_date = ""; 

		// Without a curDate the date line prints "N/A".
		if (curDate != null)
		{		
			cur_date = DateHelper.sdf__EEE_dd_MM_yyyy.format(curDate);	
		}
		else
			cur_date = "N/A";


		Integer byteOffset = 50;
		Integer lineWrapStep = 3;
		Integer fontWidthModifier = 0;
		Integer fontHeightModifier = 0;




		List<PrintTypeSize> printTypeSizeTitleRecordList = null; 

		try
		{
			// Each header part has its own list of PrintTypeSize records, keyed by print type and
			// part name. A failed query leaves the list null, and the part prints with the
			// settings left by the part before it.
			printTypeSizeTitleRecordList = new ArrayList<PrintTypeSize>( PrintTypeSize.getPrintTypeSizeListByStringInputs(printType, "Title") ); 

			Timber.d(  "onFragmentInteraction"+ "-> get Print Type Size Record - Title, record");

		}
		catch (Exception e)
		{
			Timber.e("onFragmentInteraction"+"-> get Print Type Size Record - Title, Exception:\n %s", e.getLocalizedMessage());
		}	

		List<PrintTypeSize> printTypeSizeDateRecordList = null; 

		try
		{
			printTypeSizeDateRecordList = new ArrayList<PrintTypeSize>( PrintTypeSize.getPrintTypeSizeListByStringInputs(printType, "Date") ); 

			Timber.d(  "onFragmentInteraction"+ "-> get Print Type Size Record - Date, record");

		}
		catch (Exception e)
		{
			Timber.e("onFragmentInteraction"+"-> get Print Type Size Record - Date, Exception:\n %s", e.getLocalizedMessage());
		}

		List<PrintTypeSize> printTypeSizeRoundNameRecordList = null; 

		try
		{
			printTypeSizeRoundNameRecordList = new ArrayList<PrintTypeSize>( PrintTypeSize.getPrintTypeSizeListByStringInputs(printType, "Round Name") ); 

			Timber.d(  "onFragmentInteraction"+ "-> get Print Type Size Record - Round Name, record");

		}
		catch (Exception e)
		{
			Timber.e("onFragmentInteraction"+"-> get Print Type Size Record - Round Name, Exception:\n %s", e.getLocalizedMessage());
		}


		// default print settings, kept from one printed line to the next unless a record overrides them
		String font = "0";
		String font_size = "2";
		String text_align = "1"; 
		String input_x_position = "10"; 
		String input_y_position = "10"; 
		String font_magnify = "2"; 
		String max_label_size = "1"; 
		String label_offset = "0"; 
		String max_label_height = "45";
		String font_bold_size = "3";
		String font_charset_space_print = "0";

		try
		{ 
			// Here and in the three header parts, the CPCL choice reads the inherited
			// isPrinterUsingCPCL field, not BluetoothPrintActivity.isIsPrinterUsingCPCL().
			if(isPrinterUsingCPCL)
				printFragment.moveToNewLineUsingCPCL("30"); 
			else
				printFragment.printText("\n");
		}
		catch (Exception e)
		{
			Timber.e("onFragmentInteraction"+"-> print line space after client information, Exception:\n %s", e.getLocalizedMessage());
		}


		try
		{
			if(printTypeSizeTitleRecordList != null  )
			{
				if(!printTypeSizeTitleRecordList.isEmpty())
				{

					// Each record overwrites every setting, so when several records exist only the
					// last one takes effect.
					for(int i=0; i < printTypeSizeTitleRecordList.size(); i++) 
					{
						font = printTypeSizeTitleRecordList.get(i).getFont();
						font_size = printTypeSizeTitleRecordList.get(i).getFontSize(); 
						text_align = printTypeSizeTitleRecordList.get(i).getTextAlign(); 
						input_x_position = printTypeSizeTitleRecordList.get(i).getInputXPosition(); 
						input_y_position = printTypeSizeTitleRecordList.get(i).getInputYPosition();
						font_magnify = printTypeSizeTitleRecordList.get(i).getFontMagnify();
						max_label_size = printTypeSizeTitleRecordList.get(i).getMaxLabelSize();
						label_offset = printTypeSizeTitleRecordList.get(i).getLabelOffset();
						max_label_height = printTypeSizeTitleRecordList.get(i).getMaxLabelHeight();
						font_bold_size = printTypeSizeTitleRecordList.get(i).getFontBoldSize();
						byteOffset = printTypeSizeTitleRecordList.get(i).getSplitAfterCh();		
						Integer font_charset = printTypeSizeTitleRecordList.get(i).getFontCharset();
						Integer font_charset_space_print_int  = printTypeSizeTitleRecordList.get(i).getFontCharsetSpace(); 
						Integer lane_space = printTypeSizeTitleRecordList.get(i).getLaneSpace();
					}
				}
				else 
				{ 
					// An empty Title list resets the settings to the defaults, but the Date and
					// Round Name parts have no such branch: with no records they reuse the
					// settings left by the part before. Example: a Title record with font size 3
					// and no Date records prints the date at size 3 too.
					font = "0";
					font_size = "2";
					text_align = "1";
					input_x_position = "10";
					input_y_position = "10";
					font_magnify = "2";
					max_label_size = "1";
					label_offset = "0"; 
					max_label_height = "45";
					font_bold_size = "3";
					byteOffset = 50;
					lineWrapStep = 3;
					fontWidthModifier = 0;
					fontHeightModifier = 0;
				}	
			}

			Timber.d( "onFragmentInteraction" + "-> get Print Type Size Record - Title, values are set, record");


			//print title 
			if(isPrinterUsingCPCL)
			{
				// In CPCL mode the record settings position and size the text;
				// font_charset_space_print stays "0" because no record writes it.
				printFragment.printTextUsingCPCL(title, font, font_size, text_align, input_x_position, input_y_position, font_magnify, max_label_size, label_offset, max_label_height, font_bold_size, font_charset_space_print);
			}
			else
			{	
				// Without CPCL the record settings are not used; the title, date and round name
				// print with the same fixed text settings.
				int fontStyle = 1;
				int  fontSize = 2;
				int  fontObliqueness = 0;
				int  fontObliquenessExtra = 0;

				int  fontRaisePixelsInitial = 0;

				int  spaceAfterFontSetting = 0;			

				setPrinterTextSettings(printFragment,  fontStyle,   fontSize,  fontObliqueness,  fontObliquenessExtra,   false,  fontRaisePixelsInitial,  spaceAfterFontSetting);
				
				printFragment.printText(title);
			}
			
			Timber.d("onFragmentInteraction -> Delivery Note, Loading Schedule and Money Collected, print title - finished");

		} 
		catch (Exception e) 
		{ 
			Timber.e("onFragmentInteraction -> Delivery Note or Loading Schedule, print title,  Exception:\n %s", e.getLocalizedMessage()); 
		}


		try
		{


			// Date records overwrite the settings the title used; with no Date records the date
			// prints with the title's settings.
			if(printTypeSizeDateRecordList != null  )
			{
				if(!printTypeSizeDateRecordList.isEmpty())
				{	

					for(int i=0; i < printTypeSizeDateRecordList.size(); i++) 
					{
						font = printTypeSizeDateRecordList.get(i).getFont();
						font_size = printTypeSizeDateRecordList.get(i).getFontSize(); 
						text_align = printTypeSizeDateRecordList.get(i).getTextAlign(); 
						input_x_position = printTypeSizeDateRecordList.get(i).getInputXPosition(); 
						input_y_position = printTypeSizeDateRecordList.get(i).getInputYPosition();
						font_magnify = printTypeSizeDateRecordList.get(i).getFontMagnify();
						max_label_size = printTypeSizeDateRecordList.get(i).getMaxLabelSize();
						label_offset = printTypeSizeDateRecordList.get(i).getLabelOffset();
						max_label_height = printTypeSizeDateRecordList.get(i).getMaxLabelHeight();
						font_bold_size = printTypeSizeDateRecordList.get(i).getFontBoldSize();
						byteOffset = printTypeSizeDateRecordList.get(i).getSplitAfterCh();						
						Integer font_charset = printTypeSizeDateRecordList.get(i).getFontCharset();
						Integer font_charset_space_print_int  = printTypeSizeDateRecordList.get(i).getFontCharsetSpace(); 
						Integer lane_space = printTypeSizeDateRecordList.get(i).getLaneSpace();
					}
				}
			}

			Timber.d( "onFragmentInteraction"+ "-> get Print Type Size Record - Date, values are set, record");


			//print delivery date
			if(isPrinterUsingCPCL)
			{
				printFragment.printTextUsingCPCL(cur_date, font, font_size, text_align, input_x_position, input_y_position, font_magnify, max_label_size, label_offset, max_label_height, font_bold_size, font_charset_space_print);
			}
			else
			{					

				int fontStyle = 1;
				int  fontSize = 2;
				int  fontObliqueness = 0;
				int  fontObliquenessExtra = 0;

				int  fontRaisePixelsInitial = 0;

				int  spaceAfterFontSetting = 0;			

				setPrinterTextSettings(printFragment,  fontStyle,   fontSize,  fontObliqueness,  fontObliquenessExtra,   false,  fontRaisePixelsInitial,  spaceAfterFontSetting);
				
				printFragment.printText(cur_date);
			}

			Timber.d("onFragmentInteraction -> Delivery Note or Loading Schedule , formatted current delivery date - finished");

		}	
		catch (Exception e)
		{
			Timber.e("onFragmentInteraction -> Delivery Note or Loading Schedule , print formatted current delivery date,  Exception:\n %s", e.getLocalizedMessage() );
		}



		try
		{
			// Round Name records follow the same rule, carrying over the date's settings when the
			// list is empty or null.
			if(printTypeSizeRoundNameRecordList != null )
			{
				if(!printTypeSizeRoundNameRecordList.isEmpty())
				{

					for(int i=0; i < printTypeSizeRoundNameRecordList.size(); i++) 
					{
						font = printTypeSizeRoundNameRecordList.get(i).getFont();
						font_size = printTypeSizeRoundNameRecordList.get(i).getFontSize(); 
						text_align = printTypeSizeRoundNameRecordList.get(i).getTextAlign(); 
						input_x_position = printTypeSizeRoundNameRecordList.get(i).getInputXPosition(); 
						input_y_position = printTypeSizeRoundNameRecordList.get(i).getInputYPosition();
						font_magnify = printTypeSizeRoundNameRecordList.get(i).getFontMagnify();
						max_label_size = printTypeSizeRoundNameRecordList.get(i).getMaxLabelSize();
						label_offset = printTypeSizeRoundNameRecordList.get(i).getLabelOffset();
						max_label_height = printTypeSizeRoundNameRecordList.get(i).getMaxLabelHeight();
						font_bold_size = printTypeSizeRoundNameRecordList.get(i).getFontBoldSize();
						byteOffset = printTypeSizeRoundNameRecordList.get(i).getSplitAfterCh();						
						Integer font_charset = printTypeSizeRoundNameRecordList.get(i).getFontCharset();
						Integer font_charset_space_print_int  = printTypeSizeRoundNameRecordList.get(i).getFontCharsetSpace(); 
						Integer lane_space = printTypeSizeRoundNameRecordList.get(i).getLaneSpace();
					}

				}	
			}

			Timber.d( "onFragmentInteraction"+ "-> get Print Type Size Record - Round Name, values are set, record");


			//print round name
			if(isPrinterUsingCPCL)
			{
				printFragment.printTextUsingCPCL(round_name, font, font_size, text_align, input_x_position, input_y_position, font_magnify, max_label_size, label_offset, max_label_height, font_bold_size, font_charset_space_print);
			}
			else
			{					

				int fontStyle = 1;
				int  fontSize = 2;
				int  fontObliqueness = 0;
				int  fontObliquenessExtra = 0;

				int  fontRaisePixelsInitial = 0;

				int  spaceAfterFontSetting = 0;			

				setPrinterTextSettings(printFragment,  fontStyle,   fontSize,  fontObliqueness,  fontObliquenessExtra,   false,  fontRaisePixelsInitial,  spaceAfterFontSetting);
			
				printFragment.printText(round_name);
			}

			Timber.d( "onFragmentInteraction -> Delivery Note or Loading Schedule , round name - finished");

		}
		catch (Exception e) 
		{ 
			Timber.e("onFragmentInteraction -> Delivery Note or Loading Schedule , print round name,  Exception:\n %s", e.getLocalizedMessage()); 
		}

		try
		{ 
			// The gap after the header is 30 in CPCL mode, the same as the gap printed before the
			// title.
			if(isPrinterUsingCPCL)
				printFragment.moveToNewLineUsingCPCL("30"); 
			else
			{						
				printFragment.printText("\n"); 	
			}

		}
		catch (Exception e)
		{
			Timber.e("onFragmentInteraction-> print line space after round name, Exception:\n %s",e.getLocalizedMessage());
		}



		// printType is one of two exact strings, so contains picks the same body an equality test
		// would.
		if(printType.contains("Delivery Note"))
		{
			printDeliverNote(printFragment);

			Timber.d(" onFragmentInteraction -> printDeliverNote");
		}	
		else if(printType.contains("Loading Schedule"))
		{

			printLoadingSchedule(printFragment);

			Timber.d(" onFragmentInteraction -> printLoadingSchedule");
		}


		try
		{
			// The body methods clear the flag themselves as well; clearing it here again means the
			// next print starts from the default.
			BluetoothPrintActivity.setIsPrinterUsingCPCL(false);
			Timber.d(" onFragmentInteraction -> set default value after print Delivery Note or Loading Schedule, \nisPrinterUsingCPCL: "
					+  BluetoothPrintActivity.isIsPrinterUsingCPCL()); 			

		}
		catch (Exception e1) 
		{ 
			Timber.e(" onFragmentInteraction -> set default value after print print Delivery Note or Loading Schedule, isPrinterUsingCPCL \nException: \n" + e1.getLocalizedMessage()); 
		}

		try
		{
			Timber.d(" onFragmentInteraction -> get log, after print, Delivery Note or Loading Schedule, \nisPrinterUsingCPCL: "
					+  BluetoothPrintActivity.isIsPrinterUsingCPCL()); 			

		}
		catch (Exception e1) 
		{ 
			Timber.e(" onFragmentInteraction -> get log, after print, Delivery Note or Loading Schedule, isPrinterUsingCPCL \nException: \n" + e1.getLocalizedMessage()); 
		}

		final long finishTime = System.currentTimeMillis();  

		Timber.d("onFragmentInteraction"+"-> build onFragmentInteraction for Loading Schedule, Delivery Note,  takes: "+  ( finishTime  -  startTime)*0.001 + " seconds" );


	} 






    /**
     * Sends each section of the delivery note to the Bluetooth printer, either as CPCL commands
     * or as plain text, and resets the CPCL flag afterwards.
     */
    private void printDeliverNote(BluetoothPrintFragment fragment) {
        // Walks screenArray once. Each line is stripped of leading and trailing spaces, its pound
        // signs turned into spaces, and may then print up to seven parts in this order: customer
        // details, product, total, vehicle temperature, signed for, signed by and driver name. A
        // blank line comes before the first occurrence of each part only. After the loop come a
        // closing gap, the thank-you text and a wider gap; the flag reset runs even when fragment
        // is null.
        Timber.d("printDeliverNote");
        if (fragment != null) {
            // These settings are shared by every part and every line, so a part whose record list
            // is null or empty prints with whatever the previous part left. Example: if Total has
            // a record with font size 3 and Vehicle Temperature has none, the temperature also
            // prints at size 3.
            String sFont = "0", sFontSize = "2", sTextAlign = "1",
                    sInputXPosition = "10", sInputYPosition = "10", sFontMagnify = "2",
                    sMaxLabelSize = "1", sLabelOffset = "0",
                    sMaxLabelHeight = "45", sFontBoldSize = "3";
            // Chunk width handed to StringHelper.splitStringToArrayByNChar for customer details
            // and product text when no record sets it.
            Integer iSplitAfterCh = 50;
            Integer iFontCharset = 3, iLaneSpace = 0, iFontCharsetSpace = 0;
            int i;
            ArrayList<PrintTypeSize> ptsCustomerDetails = null;
            try {
                // Each part's records come from a separate query; a failure leaves that list null
                // and the part falls back to the carried settings.
                ptsCustomerDetails = new ArrayList<>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Delivery Note", "Customer Details"));
                Timber.d("printDeliverNote-> get Print Type Size Record - Customer Details, record");
            } catch (Exception e) {
                Timber.e("printDeliverNote-> fill in the Customer Details list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
            }
            try {
                ArrayList<PrintTypeSize> ptsHeaderTopics = new ArrayList<>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Delivery Note", "Header Topics"));
                Timber.d("printDeliverNote-> get Print Type Size Record - Header Topics, record");
            } catch (Exception e) {
                Timber.e("printDeliverNote-> fill in the Header Topics list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
            }
            try {
                ArrayList<PrintTypeSize> ptsHeaderTopicsUnderscore = new ArrayList<>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Delivery Note", "Header Topics Underscore"));
                Timber.d("printDeliverNote-> get Print Type Size Record - Header Topics Underscore, record");
            } catch (Exception e) {
                Timber.e("printDeliverNote-> fill in the Header Topics Underscore list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
            }
            ArrayList<PrintTypeSize> ptsProductLoop = null;
            try {
                ptsProductLoop = new ArrayList<>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Delivery Note", "Product Loop"));
                Timber.d("printDeliverNote-> get Print Type Size Record - Product Loop, record");
            } catch (Exception e) {
                Timber.e("printDeliverNote-> fill in the product loop list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
            }
            ArrayList<PrintTypeSize> ptsTotalItems = null;
            try {
                ptsTotalItems = new ArrayList<>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Delivery Note", "Total"));
                Timber.d("printDeliverNote-> get Print Type Size Record - Total, record");
            } catch (Exception e) {
                Timber.e("printDeliverNote-> fill in the total list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
            }
            ArrayList<PrintTypeSize> ptsThankYou = null;
            try {
                ptsThankYou = new ArrayList<>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Delivery Note", "Thank You"));
                Timber.d("printDeliverNote-> get Print Type Size Record - Thank You, record");
            } catch (Exception e) {
                Timber.e("printDeliverNote-> fill in the Thank You list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
            }
            ArrayList<PrintTypeSize> ptsVehicleTemperature = null;
            try {
                ptsVehicleTemperature = new ArrayList<>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Delivery Note", "Vehicle Temperature"));
                Timber.d("printDeliverNote-> get Print Type Size Record - Vehicle Temperature, record");
            } catch (Exception e) {
                Timber.e("printDeliverNote-> fill in the Vehicle Temperature list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
            }
            ArrayList<PrintTypeSize> ptsSignedFor = null;
            try {
                ptsSignedFor = new ArrayList<>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Delivery Note", "Signed For"));
                Timber.d("printDeliverNote-> get Print Type Size Record - Signed For, record");
            } catch (Exception e) {
                Timber.e("printDeliverNote-> fill in the Signed For list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
            }
            ArrayList<PrintTypeSize> ptsSignedBy = null;
            try {
                ptsSignedBy = new ArrayList<>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Delivery Note", "Signed By"));
                Timber.d("printDeliverNote-> get Print Type Size Record - Signed By, record");
            } catch (Exception e) {
                Timber.e("printDeliverNote-> fill in the Signed By list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
            }
            ArrayList<PrintTypeSize> ptsDriverName = null;
            try {
                ptsDriverName = new ArrayList<>(PrintTypeSize.getPrintTypeSizeListByStringInputs("Delivery Note", "Driver Name"));
                Timber.d("printDeliverNote-> get Print Type Size Record - Driver Name, record");
            } catch (Exception e) {
                Timber.e("printDeliverNote-> fill in the Driver Name list with Print Type Size Data ,  Exception:\n %s", e.getLocalizedMessage());
            }

            try {
                String sline;
                // Each counter starts at 1 and is raised after its part prints, so the blank line
                // before a part appears only for its first occurrence in the whole note.
                int intBeforeProducts = 1, intBeforeTotal = 1, intBeforeVehicleTemperature = 1, intBeforeSignFor = 1, intBeforeSignBy = 1, intBeforeDriverName = 1;
                //all products using loop
                for (ScreenLine sLine : screenArray) {
                    sline = sLine.toString();
                    if (sline != null && !sline.isEmpty()) {
                        Timber.d("printDeliverNote -> all products using loop, sline is not empty: %s", sline);
                        Timber.d("printDeliverNote -> Last character length: %s", StringHelper.getLastCharacter(sline).length());
                        //delete all first empty spaces
                        while (sline != null) {
                            try {
                                if (sline.length() > 0 && Objects.requireNonNull(StringHelper.getFirstCharacter(sline)).equalsIgnoreCase(" ")) {
                                    sline = StringHelper.removeFirstCharacter(sline);
                                    Timber.d("printDeliverNote -> records, remove first empty characters, sline: %s", sline);
                                    continue;
                                }
                            } catch (Exception e) {
                                Timber.e("printDeliverNote -> all products using loop, remove first empty characters, Exception:\n %s", e.getLocalizedMessage());
                            }
                            break;
                        }
                        //delete all last empty spaces
                        while (sline != null) {
                            try {
                                if (sline.length() > 0 && Objects.requireNonNull(StringHelper.getLastCharacter(sline)).equalsIgnoreCase(" ")) {
                                    sline = StringHelper.removeLastCharacter(sline);
                                    Timber.d("printDeliverNote -> records, remove last empty characters, sline: %s", sline);
                                    continue;
                                }
                            } catch (Exception e) {
                                Timber.e("printDeliverNote -> records, remove last empty characters, Exception:\n %s", e.getLocalizedMessage());
                            }
                            break;
                        }
                        if (sline != null && !sline.isEmpty()) {
                            //records by type
                            String sText = sline.replace("£", " ");
                            // Customer details come from the ScreenLine's own field, not from
                            // sText. They are split into chunks of iSplitAfterCh characters and
                            // each chunk is sent as its own print call.
                            if (sLine.getStrCustomerDetails().toString() != null && !sLine.getStrCustomerDetails().toString().isEmpty()) {
                                if (ptsCustomerDetails != null && !ptsCustomerDetails.isEmpty()) {
                                    for (int iCX = 0; iCX < ptsCustomerDetails.size(); iCX++) {
                                        sFont = ptsCustomerDetails.get(iCX).getFont();
                                        sFontSize = ptsCustomerDetails.get(iCX).getFontSize();
                                        sTextAlign = ptsCustomerDetails.get(iCX).getTextAlign();
                                        sInputXPosition = ptsCustomerDetails.get(iCX).getInputXPosition();
                                        sInputYPosition = ptsCustomerDetails.get(iCX).getInputYPosition();
                                        sFontMagnify = ptsCustomerDetails.get(iCX).getFontMagnify();
                                        sMaxLabelSize = ptsCustomerDetails.get(iCX).getMaxLabelSize();
                                        sLabelOffset = ptsCustomerDetails.get(iCX).getLabelOffset();
                                        sMaxLabelHeight = ptsCustomerDetails.get(iCX).getMaxLabelHeight();
                                        sFontBoldSize = ptsCustomerDetails.get(iCX).getFontBoldSize();
                                        iSplitAfterCh = ptsCustomerDetails.get(iCX).getSplitAfterCh();
                                        iFontCharset = ptsCustomerDetails.get(iCX).getFontCharset();
                                        iFontCharsetSpace = ptsCustomerDetails.get(iCX).getFontCharsetSpace();
                                        iLaneSpace = ptsCustomerDetails.get(iCX).getLaneSpace();
                                    }
                                }
                                Timber.d("printDeliverNote-> get Print Type Size Record - Customer Details, values are set, record");
                                ArrayList<String> sArrayString = new ArrayList<>();
                                //Split String to array by N character
                                sArrayString = StringHelper.splitStringToArrayByNChar(sLine.getStrCustomerDetails().toString(), iSplitAfterCh);
                                for (i = 0; i < sArrayString.size(); i++) {
                                    if (BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                                        fragment.printTextUsingCPCL(sArrayString.get(i).toString(), sFont, sFontSize, sTextAlign, sInputXPosition, sInputYPosition, sFontMagnify, sMaxLabelSize, sLabelOffset, sMaxLabelHeight, sFontBoldSize, "0");
                                        Timber.d("printDeliverNote -> print Customer Details, CPCL, Unitech ");
                                    } else {
                                        // Without CPCL the record settings are not used; fixed
                                        // text settings are applied before each chunk.
                                        setPrinterTextSettings(fragment, 0, 1, 5, 0, true, 0, 3);
                                        fragment.printText(sArrayString.get(i).toString());
                                        Timber.d("printDeliverNote -> print Customer Details, NOT CPCL, Woosim ");
                                    }
                                }
                            }
                            // Type 6 marks a product line.
                            if (sLine.getType() == 6) {
                                //print empty line before products
                                if (intBeforeProducts == 1) {
                                    try {
                                        if (isPrinterUsingCPCL) {
                                            fragment.moveToNewLineUsingCPCL("30");
                                            Timber.d("printDeliverNote -> print empty space before products.., CPCL ");
                                        } else {
                                            fragment.printText("\n ");
                                            Timber.d("printDeliverNote -> print empty space before products.., NOT CPCL ");
                                        }
                                    } catch (Exception e) {
                                        Timber.e("printDeliverNote-> print line space after Customer Details, Exception:\n %s", e.getLocalizedMessage());
                                    }
                                }

                                //a product record containing " \n" or "ZWSP" is split into two parts, which are printed on one line
                                String splitPart1 = null, splitPart2 = null;
                                String[] splitParts = null;
                                // With neither " \n" nor "ZWSP" in the text, its last character is
                                // dropped, so "2 x Milk." prints as "2 x Milk". Otherwise the text
                                // is split on " \n" if present, else on "ZWSP"; the first part
                                // loses its last character and, when both parts are non-empty, the
                                // second is appended after a space. Example: "3 x Loaf1 \nWhite"
                                // gives "3 x Loaf White". Parts after the second are not printed.
                                if (!sText.contains(" \n") && !sText.contains("ZWSP")) {
                                    sText = StringHelper.removeLastCharacter(sText);
                                    Timber.d("printDeliverNote -> product record without \n or ZWSP ");
                                    splitPart1 = sText;
                                } else {
                                    if (sText.contains(" \n")) {
                                        splitParts = sText.split(" \n");
                                        Timber.d("printDeliverNote -> first split product record, s1 ");
                                    } else if (sText.contains("ZWSP")) {
                                        splitParts = sText.split("ZWSP");
                                        Timber.d("printDeliverNote -> second split product record, s2 ");
                                    }
                                    if (splitParts != null && splitParts.length > 0) {
                                        splitPart1 = splitParts[0];
                                        splitPart2 = splitParts.length > 1 ? splitParts[1] : null;
                                        Timber.d("printDeliverNote -> add split records to splitPart1 and  splitPart2  ");
                                        if (splitPart1 != null && !splitPart1.isEmpty()) {
                                            //delete last character
                                            splitPart1 = StringHelper.removeLastCharacters(splitPart1, 1);
                                        }
                                    }
                                    if (splitPart1 != null && !splitPart1.isEmpty() && splitPart2 != null && !splitPart2.isEmpty()) {
                                        splitPart1 = splitPart1 + " " + splitPart2;
                                    }
                                }
                                if (splitPart1 != null && !splitPart1.isEmpty()) {
                                    // set text properties
                                    if (ptsProductLoop != null && !ptsProductLoop.isEmpty()) {
                                        for (int iCX = 0; iCX < ptsProductLoop.size(); iCX++) {
                                            sFont = ptsProductLoop.get(iCX).getFont();
                                            sFontSize = ptsProductLoop.get(iCX).getFontSize();
                                            sTextAlign = ptsProductLoop.get(iCX).getTextAlign();
                                            sInputXPosition = ptsProductLoop.get(iCX).getInputXPosition();
                                            sInputYPosition = ptsProductLoop.get(iCX).getInputYPosition();
                                            sFontMagnify = ptsProductLoop.get(iCX).getFontMagnify();
                                            sMaxLabelSize = ptsProductLoop.get(iCX).getMaxLabelSize();
                                            sLabelOffset = ptsProductLoop.get(iCX).getLabelOffset();
                                            sMaxLabelHeight = ptsProductLoop.get(iCX).getMaxLabelHeight();
                                            sFontBoldSize = ptsProductLoop.get(iCX).getFontBoldSize();
                                            iSplitAfterCh = ptsProductLoop.get(iCX).getSplitAfterCh();
                                            iFontCharset = ptsProductLoop.get(iCX).getFontCharset();
                                            iFontCharsetSpace = ptsProductLoop.get(iCX).getFontCharsetSpace();
                                            iLaneSpace = ptsProductLoop.get(iCX).getLaneSpace();
                                        }
                                    }
                                    Timber.d("printDeliverNote-> get Print Type Size Record - Product Loop, values are set, record");
                                    ArrayList<String> sArrayStringLoop = new ArrayList<>();
                                    //Split String to array by N character
                                    sArrayStringLoop = StringHelper.splitStringToArrayByNChar(splitPart1, iSplitAfterCh);
                                    for (i = 0; i < sArrayStringLoop.size(); i++) {
                                        //print product records
                                        if (BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                                            fragment.printTextUsingCPCL(sArrayStringLoop.get(i).toString(), sFont, sFontSize, sTextAlign, sInputXPosition, sInputYPosition, sFontMagnify, sMaxLabelSize, sLabelOffset, sMaxLabelHeight, sFontBoldSize, "0");
                                            Timber.d("printDeliverNote -> print x Product Records, CPCL, Unitech ");
                                        } else {
                                            setPrinterTextSettings(fragment, 0, 1, 5, 0, true, 0, 3);
                                            fragment.printText(sArrayStringLoop.get(i).toString());
                                            Timber.d("printDeliverNote -> print x Product Records, NOT CPCL, Woosim ");
                                        }
                                    }
                                }
                                intBeforeProducts++;
                            }
                            // A non-empty total field prints the whole line text sText, not the
                            // field's own text.
                            if (sLine.getStrTotal().toString() != null && !sLine.getStrTotal().toString().isEmpty()) {
                                //print total items
                                //print empty line before Total Items
                                if (intBeforeTotal == 1) {
                                    try {
                                        if (isPrinterUsingCPCL) {
                                            fragment.moveToNewLineUsingCPCL("30");
                                            Timber.d("printDeliverNote -> print empty space before Total Items.., CPCL ");
                                        } else {
                                            fragment.printText("\n ");
                                            Timber.d("printDeliverNote -> print empty space before Total Items.., NOT CPCL ");
                                        }
                                    } catch (Exception e) {
                                        Timber.e("printDeliverNote-> print line space after Customer Details, Exception:\n %s", e.getLocalizedMessage());
                                    }
                                }
                                if (ptsTotalItems != null && !ptsTotalItems.isEmpty()) {
                                    for (int iCX = 0; iCX < ptsTotalItems.size(); iCX++) {
                                        sFont = ptsTotalItems.get(iCX).getFont();
                                        sFontSize = ptsTotalItems.get(iCX).getFontSize();
                                        sTextAlign = ptsTotalItems.get(iCX).getTextAlign();
                                        sInputXPosition = ptsTotalItems.get(iCX).getInputXPosition();
                                        sInputYPosition = ptsTotalItems.get(iCX).getInputYPosition();
                                        sFontMagnify = ptsTotalItems.get(iCX).getFontMagnify();
                                        sMaxLabelSize = ptsTotalItems.get(iCX).getMaxLabelSize();
                                        sLabelOffset = ptsTotalItems.get(iCX).getLabelOffset();
                                        sMaxLabelHeight = ptsTotalItems.get(iCX).getMaxLabelHeight();
                                        sFontBoldSize = ptsTotalItems.get(iCX).getFontBoldSize();
                                        iSplitAfterCh = ptsTotalItems.get(iCX).getSplitAfterCh();
                                        iFontCharset = ptsTotalItems.get(iCX).getFontCharset();
                                        iFontCharsetSpace = ptsTotalItems.get(iCX).getFontCharsetSpace();
                                        iLaneSpace = ptsTotalItems.get(iCX).getLaneSpace();
                                    }
                                }
                                Timber.d("printDeliverNote-> get Print Type Size Record - Total Items, values are set, record");
                                if (isPrinterUsingCPCL) {
                                    fragment.printTextUsingCPCL(sText, sFont, sFontSize, sTextAlign, sInputXPosition, sInputYPosition, sFontMagnify, sMaxLabelSize, sLabelOffset, sMaxLabelHeight, sFontBoldSize, "0");
                                    Timber.d("printDeliverNote -> print Total Items, CPCL, Unitech ");
                                } else {
                                    setPrinterTextSettings(fragment, 0, 2, 0, 0, false, 0, 3);
                                    fragment.printText(sText);
                                    Timber.d("printDeliverNote -> print total items, NOT CPCL, Woosim ");
                                }
                                intBeforeTotal++;
                            }
                            // Vehicle temperature, signed for, signed by and driver name each
                            // print their own ScreenLine field with their own record settings,
                            // after a blank line on first use.
                            if (sLine.getStrVehicleTemperature().toString() != null && !sLine.getStrVehicleTemperature().toString().isEmpty()) {
                                //print vehicle temperature
                                //print empty line before vehicle temperature
                                if (intBeforeVehicleTemperature == 1) {
                                    try {
                                        if (isPrinterUsingCPCL) {
                                            fragment.moveToNewLineUsingCPCL("30");
                                            Timber.d("printDeliverNote -> print empty space before Vehicle Temperature.., CPCL ");
                                        } else {
                                            fragment.printText("\n ");
                                            Timber.d("printDeliverNote -> print empty space before Vehicle Temperature.., NOT CPCL ");
                                        }
                                    } catch (Exception e) {
                                        Timber.e("printDeliverNote-> print line space before Vehicle Temperature, Exception:\n %s", e.getLocalizedMessage());
                                    }
                                }
                                if (ptsVehicleTemperature != null && !ptsVehicleTemperature.isEmpty()) {
                                    for (int iCX = 0; iCX < ptsVehicleTemperature.size(); iCX++) {
                                        sFont = ptsVehicleTemperature.get(iCX).getFont();
                                        sFontSize = ptsVehicleTemperature.get(iCX).getFontSize();
                                        sTextAlign = ptsVehicleTemperature.get(iCX).getTextAlign();
                                        sInputXPosition = ptsVehicleTemperature.get(iCX).getInputXPosition();
                                        sInputYPosition = ptsVehicleTemperature.get(iCX).getInputYPosition();
                                        sFontMagnify = ptsVehicleTemperature.get(iCX).getFontMagnify();
                                        sMaxLabelSize = ptsVehicleTemperature.get(iCX).getMaxLabelSize();
                                        sLabelOffset = ptsVehicleTemperature.get(iCX).getLabelOffset();
                                        sMaxLabelHeight = ptsVehicleTemperature.get(iCX).getMaxLabelHeight();
                                        sFontBoldSize = ptsVehicleTemperature.get(iCX).getFontBoldSize();
                                        iSplitAfterCh = ptsVehicleTemperature.get(iCX).getSplitAfterCh();
                                        iFontCharset = ptsVehicleTemperature.get(iCX).getFontCharset();
                                        iFontCharsetSpace = ptsVehicleTemperature.get(iCX).getFontCharsetSpace();
                                        iLaneSpace = ptsVehicleTemperature.get(iCX).getLaneSpace();
                                    }
                                }
                                Timber.d("printDeliverNote-> get Print Type Size Record - Vehicle Temperature, values are set, record");
                                if (isPrinterUsingCPCL) {
                                    fragment.printTextUsingCPCL(sLine.getStrVehicleTemperature().toString(), sFont, sFontSize, sTextAlign, sInputXPosition, sInputYPosition, sFontMagnify, sMaxLabelSize, sLabelOffset, sMaxLabelHeight, sFontBoldSize, "0");
                                    Timber.d("printDeliverNote -> print Vehicle Temperature, CPCL, Unitech ");
                                } else {
                                    setPrinterTextSettings(fragment, 0, 2, 0, 0, false, 0, 3);
                                    fragment.printText(sLine.getStrVehicleTemperature().toString());
                                    Timber.d("printDeliverNote -> print Vehicle Temperature, NOT CPCL, Woosim ");
                                }
                                intBeforeVehicleTemperature++;
                            }
                            if (sLine.getStrSignedFor().toString() != null && !sLine.getStrSignedFor().toString().isEmpty()) {
                                //print signed for
                                //print empty line
                                if (intBeforeSignFor == 1) {
                                    try {
                                        if (isPrinterUsingCPCL) {
                                            fragment.moveToNewLineUsingCPCL("30");
                                            Timber.d("printDeliverNote -> print empty space intBeforeSignFor., CPCL ");
                                        } else {
                                            fragment.printText("\n ");
                                            Timber.d("printDeliverNote -> print empty space intBeforeSignFor.., NOT CPCL ");
                                        }
                                    } catch (Exception e) {
                                        Timber.e("printDeliverNote-> print line space before intBeforeSignFor, Exception:\n %s", e.getLocalizedMessage());
                                    }
                                }
                                if (ptsSignedFor != null && !ptsSignedFor.isEmpty()) {
                                    for (int iCX = 0; iCX < ptsSignedFor.size(); iCX++) {
                                        sFont = ptsSignedFor.get(iCX).getFont();
                                        sFontSize = ptsSignedFor.get(iCX).getFontSize();
                                        sTextAlign = ptsSignedFor.get(iCX).getTextAlign();
                                        sInputXPosition = ptsSignedFor.get(iCX).getInputXPosition();
                                        sInputYPosition = ptsSignedFor.get(iCX).getInputYPosition();
                                        sFontMagnify = ptsSignedFor.get(iCX).getFontMagnify();
                                        sMaxLabelSize = ptsSignedFor.get(iCX).getMaxLabelSize();
                                        sLabelOffset = ptsSignedFor.get(iCX).getLabelOffset();
                                        sMaxLabelHeight = ptsSignedFor.get(iCX).getMaxLabelHeight();
                                        sFontBoldSize = ptsSignedFor.get(iCX).getFontBoldSize();
                                        iSplitAfterCh = ptsSignedFor.get(iCX).getSplitAfterCh();
                                        iFontCharset = ptsSignedFor.get(iCX).getFontCharset();
                                        iFontCharsetSpace = ptsSignedFor.get(iCX).getFontCharsetSpace();
                                        iLaneSpace = ptsSignedFor.get(iCX).getLaneSpace();
                                    }
                                }
                                Timber.d("printDeliverNote-> get Print Type Size Record - Signed For, values are set, record");
                                if (isPrinterUsingCPCL) {
                                    fragment.printTextUsingCPCL(sLine.getStrSignedFor().toString(), sFont, sFontSize, sTextAlign, sInputXPosition, sInputYPosition, sFontMagnify, sMaxLabelSize, sLabelOffset, sMaxLabelHeight, sFontBoldSize, "0");
                                    Timber.d("printDeliverNote -> print Signed For, CPCL, Unitech ");
                                } else {
                                    setPrinterTextSettings(fragment, 0, 2, 0, 0, false, 0, 3);
                                    fragment.printText(sLine.getStrSignedFor().toString());
                                    Timber.d("printDeliverNote -> print Signed For, NOT CPCL, Woosim ");
                                }
                                intBeforeSignFor++;
                            }
                            if (sLine.getStrSignedBy().toString() != null && !sLine.getStrSignedBy().toString().isEmpty()) {
                                //print signed by
                                //print empty line
                                if (intBeforeSignBy == 1) {
                                    try {
                                        if (isPrinterUsingCPCL) {
                                            fragment.moveToNewLineUsingCPCL("30");
                                            Timber.d("printDeliverNote -> print empty space intBeforeSignBy., CPCL ");
                                        } else {
                                            fragment.printText("\n ");
                                            Timber.d("printDeliverNote -> print empty space intBeforeSignBy.., NOT CPCL ");
                                        }
                                    } catch (Exception e) {
                                        Timber.e("printDeliverNote-> print line space before intBeforeSignFor, Exception:\n %s", e.getLocalizedMessage());
                                    }
                                }

                                if (ptsSignedBy != null && !ptsSignedBy.isEmpty()) {
                                    for (int iCX = 0; iCX < ptsSignedBy.size(); iCX++) {
                                        sFont = ptsSignedBy.get(iCX).getFont();
                                        sFontSize = ptsSignedBy.get(iCX).getFontSize();
                                        sTextAlign = ptsSignedBy.get(iCX).getTextAlign();
                                        sInputXPosition = ptsSignedBy.get(iCX).getInputXPosition();
                                        sInputYPosition = ptsSignedBy.get(iCX).getInputYPosition();
                                        sFontMagnify = ptsSignedBy.get(iCX).getFontMagnify();
                                        sMaxLabelSize = ptsSignedBy.get(iCX).getMaxLabelSize();
                                        sLabelOffset = ptsSignedBy.get(iCX).getLabelOffset();
                                        sMaxLabelHeight = ptsSignedBy.get(iCX).getMaxLabelHeight();
                                        sFontBoldSize = ptsSignedBy.get(iCX).getFontBoldSize();
                                        iSplitAfterCh = ptsSignedBy.get(iCX).getSplitAfterCh();
                                        iFontCharset = ptsSignedBy.get(iCX).getFontCharset();
                                        iFontCharsetSpace = ptsSignedBy.get(iCX).getFontCharsetSpace();
                                        iLaneSpace = ptsSignedBy.get(iCX).getLaneSpace();
                                    }
                                }
                                Timber.d("printDeliverNote-> get Print Type Size Record - Signed By, values are set, record");
                                if (isPrinterUsingCPCL) {
                                    fragment.printTextUsingCPCL(sLine.getStrSignedBy().toString(), sFont, sFontSize, sTextAlign, sInputXPosition, sInputYPosition, sFontMagnify, sMaxLabelSize, sLabelOffset, sMaxLabelHeight, sFontBoldSize, "0");
                                    Timber.d("printDeliverNote -> print Signed By, CPCL, Unitech ");
                                } else {
                                    setPrinterTextSettings(fragment, 0, 2, 0, 0, false, 0, 3);
                                    fragment.printText(sLine.getStrSignedBy().toString());
                                    Timber.d("printDeliverNote -> print Signed By, NOT CPCL, Woosim ");
                                }
                                intBeforeSignBy++;
                            }
                            if (sLine.getStrDriverName().toString() != null && !sLine.getStrDriverName().toString().isEmpty()) {
                                //print driver name
                                //print empty line
                                if (intBeforeDriverName == 1) {
                                    try {
                                        if (isPrinterUsingCPCL) {
                                            fragment.moveToNewLineUsingCPCL("30");
                                            Timber.d("printDeliverNote -> print empty space intBeforeDriverName., CPCL ");
                                        } else {
                                            fragment.printText("\n ");
                                            Timber.d("printDeliverNote -> print empty space intBeforeDriverName.., NOT CPCL ");
                                        }
                                    } catch (Exception e) {
                                        Timber.e("printDeliverNote-> print line space before intBeforeDriverName, Exception:\n %s", e.getLocalizedMessage());
                                    }
                                }
                                if (ptsDriverName != null && !ptsDriverName.isEmpty()) {
                                    for (int iCX = 0; iCX < ptsDriverName.size(); iCX++) {
                                        sFont = ptsDriverName.get(iCX).getFont();
                                        sFontSize = ptsDriverName.get(iCX).getFontSize();
                                        sTextAlign = ptsDriverName.get(iCX).getTextAlign();
                                        sInputXPosition = ptsDriverName.get(iCX).getInputXPosition();
                                        sInputYPosition = ptsDriverName.get(iCX).getInputYPosition();
                                        sFontMagnify = ptsDriverName.get(iCX).getFontMagnify();
                                        sMaxLabelSize = ptsDriverName.get(iCX).getMaxLabelSize();
                                        sLabelOffset = ptsDriverName.get(iCX).getLabelOffset();
                                        sMaxLabelHeight = ptsDriverName.get(iCX).getMaxLabelHeight();
                                        sFontBoldSize = ptsDriverName.get(iCX).getFontBoldSize();
                                        iSplitAfterCh = ptsDriverName.get(iCX).getSplitAfterCh();
                                        iFontCharset = ptsDriverName.get(iCX).getFontCharset();
                                        iFontCharsetSpace = ptsDriverName.get(iCX).getFontCharsetSpace();
                                        iLaneSpace = ptsDriverName.get(iCX).getLaneSpace();
                                    }
                                }
                                Timber.d("printDeliverNote-> get Print Type Size Record - Driver Name, values are set, record");
                                if (isPrinterUsingCPCL) {
                                    fragment.printTextUsingCPCL(sLine.getStrDriverName().toString(), sFont, sFontSize, sTextAlign, sInputXPosition, sInputYPosition, sFontMagnify, sMaxLabelSize, sLabelOffset, sMaxLabelHeight, sFontBoldSize, "0");
                                    Timber.d("printDeliverNote -> print Driver Name, CPCL, Unitech ");
                                } else {
                                    setPrinterTextSettings(fragment, 0, 2, 0, 0, false, 0, 3);
                                    fragment.printText(sLine.getStrDriverName().toString());
                                    Timber.d("printDeliverNote -> print Driver Name, NOT CPCL, Woosim ");
                                }
                                intBeforeDriverName++;
                            }
                        }
                    }
                }

                Timber.d("printDeliverNote -> Delivery Note print Product Loop, Customer Details and Total - finished");
            } catch (Exception e) {
                Timber.e("onFragmentInteraction -> Delivery Note, print all products available for Delivery Note,  Exception:\n %s", e.getLocalizedMessage());
            }
            // The gap after the products is 10 in CPCL mode, against 30 between parts; the final
            // gap after the thank-you is 100.
            try {
                //adding new line after all products
                if (isPrinterUsingCPCL) {
                    fragment.moveToNewLineUsingCPCL("10");
                    Timber.d("printDeliverNote -> print empty space after after all products.., CPCL ");
                } else {
                    fragment.printText("\n ");
                    Timber.d("printDeliverNote -> print empty space after after all products.., NOT CPCL ");
                }
            } catch (Exception e) {
                Timber.e("printDeliverNote-> print line space after after all products, Exception:\n %s", e.getLocalizedMessage());
            }
            // The thank-you text comes from R.string.thank_you_for_your_custom; with no Thank You
            // records it takes the settings of the last part printed.
            try {
                if (ptsThankYou != null && !ptsThankYou.isEmpty()) {
                    for (int iCX = 0; iCX < ptsThankYou.size(); iCX++) {
                        sFont = ptsThankYou.get(iCX).getFont();
                        sFontSize = ptsThankYou.get(iCX).getFontSize();
                        sTextAlign = ptsThankYou.get(iCX).getTextAlign();
                        sInputXPosition = ptsThankYou.get(iCX).getInputXPosition();
                        sInputYPosition = ptsThankYou.get(iCX).getInputYPosition();
                        sFontMagnify = ptsThankYou.get(iCX).getFontMagnify();
                        sMaxLabelSize = ptsThankYou.get(iCX).getMaxLabelSize();
                        sLabelOffset = ptsThankYou.get(iCX).getLabelOffset();
                        sMaxLabelHeight = ptsThankYou.get(iCX).getMaxLabelHeight();
                        sFontBoldSize = ptsThankYou.get(iCX).getFontBoldSize();
                        iSplitAfterCh = ptsThankYou.get(iCX).getSplitAfterCh();
                        iFontCharset = ptsThankYou.get(iCX).getFontCharset();
                        iFontCharsetSpace = ptsThankYou.get(iCX).getFontCharsetSpace();
                        iLaneSpace = ptsThankYou.get(iCX).getLaneSpace();
                    }
                }
                Timber.d("printDeliverNote-> get Print Type Size Record - Thank you, values are set, record");
                if (BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                    fragment.printTextUsingCPCL(getString(R.string.thank_you_for_your_custom), sFont, sFontSize, sTextAlign, sInputXPosition, sInputYPosition, sFontMagnify, sMaxLabelSize, sLabelOffset, sMaxLabelHeight, sFontBoldSize, "0");
                } else {
                    setPrinterTextSettings(fragment, 1, 2, 0, 0, false, 0, 0);
                    fragment.printText(getString(R.string.thank_you_for_your_custom));
                }
            } catch (Exception e) {
                Timber.e("printDeliverNote -> print text Thank you.., Exception: \n" + e.getLocalizedMessage());
            }
            try {
                //adding new line after Thank you
                if (isPrinterUsingCPCL) {
                    fragment.moveToNewLineUsingCPCL("100");
                    Timber.d("printDeliverNote -> print empty space after Thank you.., CPCL ");
                } else {
                    fragment.printText("\n \n ");
                    Timber.d("printDeliverNote -> print empty space after Thank you.., NOT CPCL ");
                }
            } catch (Exception e) {
                Timber.e("printDeliverNote-> print line space after Thank You, Exception:\n %s", e.getLocalizedMessage());
            }
        }
        // Runs even for a null fragment, so a call with no fragment still clears the flag.
        try {
            //set default value
            BluetoothPrintActivity.setIsPrinterUsingCPCL(false);
            Timber.d ("printDeliverNote -> set default value after print delivery note , \nisPrinterUsingCPCL: " + BluetoothPrintActivity.isIsPrinterUsingCPCL());
        } catch (Exception e) {
            Timber.d ("printDeliverNote -> set default value after print delivery note , isPrinterUsingCPCL \nException: \n" + e.getLocalizedMessage());
        }
        try {
            Timber.d ("printDeliverNote -> get log, after print, delivery note, \nisPrinterUsingCPCL: " + BluetoothPrintActivity.isIsPrinterUsingCPCL());
        } catch (Exception e) {
            Timber.d ("printDeliverNote -> get log, after print, delivery note, isPrinterUsingCPCL \nException: \n" + e.getLocalizedMessage());
        }
    }



		//region Print method to print loading schedule with CPCL or Text


    /**
     * printLoadingSchedule
     * @param printFragment the fragment that sends the text to the printer
     */
    private void printLoadingSchedule(BluetoothPrintFragment printFragment) {
        // Prints a column header, an underline and one row per screenArray line. In text mode the
        // quantity column is padded to 6 characters and the name column to 35, giving fixed-width
        // rows; in CPCL mode the two columns go out as separate fields of one multi-string call,
        // unpadded. Each section takes the last record of its list and carries the previous
        // section's settings when a list is empty or null.
        Timber.d("printLoadingSchedule");

        if (printFragment != null){
            //inits parameters for the CPCL
            Integer font =  50;
            Integer fontMagnify = 3;
            Integer textAlign = 0;
            Integer charSize = 0;
            List<PrintTypeSize> headerTopics = null;
            List<PrintTypeSize> headerTopicsUnderscore = null;
            List<PrintTypeSize> productLoop = null;

            //region header topics
                try{
                    // A failed query leaves the list null; the section then prints with the
                    // defaults or with the previous section's settings.
                    headerTopics =  new ArrayList<>(
                            PrintTypeSize.getPrintTypeSizeListByStringInputs(
                                    "Loading Schedule", "Header Topics"));
                    Timber.d("printLoadingSchedule-> get Print Type Size Record - Header Topics, record");

                }catch (Exception ex){
                    Timber.e("printLoadingSchedule-> fill in the Header Topics list with Print Type Size Data ," +
                            "  Exception:\n %s", ex.getLocalizedMessage());
                }

            //endregion header topics

            //region header topics Underscore
                try{
                    headerTopicsUnderscore =  new ArrayList<>(
                            PrintTypeSize.getPrintTypeSizeListByStringInputs(
                                    "Loading Schedule", "Header Topics Underscore"));
                    Timber.d("printLoadingSchedule-> get Print Type Size Record - Header Topics Underscore, record");

                }catch (Exception ex){
                    Timber.e("printLoadingSchedule-> fill in the Header Topics Underscore list with Print Type Size Data ," +
                            "  Exception:\n %s", ex.getLocalizedMessage());
                }

            //endregion header topics Underscore

            //region product Loop
            try{
                productLoop =  new ArrayList<>(
                        PrintTypeSize.getPrintTypeSizeListByStringInputs(
                                "Loading Schedule", "Product Loop"));
                Timber.d("printLoadingSchedule-> get Print Type Size Record - Product Loop, record");

            }catch (Exception ex){
                Timber.e("printLoadingSchedule-> fill in the Product Loop list with Print Type Size Data ," +
                        "  Exception:\n %s", ex.getLocalizedMessage());
            }
            //endregion product Loop
            String Font = "0";
            String Font_Size = "2";
            String Text_Align = "1";
            String inputXPosition = "10";
            String inputYPosition = "10";
            String fonMagnify = "2";
            String maxLabelSize = "1";
            String labelOffset = "0";
            String maxLabelHeight = "45";
            String fontBold = "3";
            Integer splitAfterCh = 0;
            Integer fontCharset = 0;
            Integer fontCharset_X = 0;
            Integer laneSpace = 0;

            //region print Header Topics
            try {
                if (headerTopics != null && !headerTopics.isEmpty()) {
                    for (int index = 0; index < headerTopics.size(); index++) {
                        Font = headerTopics.get(index).getFont();
                        Font_Size = headerTopics.get(index).getFontSize();
                        Text_Align = headerTopics.get(index).getTextAlign();
                        inputXPosition = headerTopics.get(index).getInputXPosition();
                        inputYPosition = headerTopics.get(index).getInputYPosition();
                        fonMagnify = headerTopics.get(index).getFontMagnify();
                        maxLabelSize = headerTopics.get(index).getMaxLabelSize();
                        labelOffset = headerTopics.get(index).getLabelOffset();
                        maxLabelHeight = headerTopics.get(index).getMaxLabelHeight();
                        fontBold = headerTopics.get(index).getFontBoldSize();
                        splitAfterCh = headerTopics.get(index).getSplitAfterCh();
                        fontCharset = headerTopics.get(index).getFontCharset();
                        fontCharset_X = headerTopics.get(index).getFontCharsetSpace();
                        laneSpace = headerTopics.get(index).getLaneSpace();
                    }
                }
                Timber.d("printLoadingSchedule-> get Print Type Size Record - Header Topics, " +
                        "values are set, record");

                // Example in text mode: "QTY" becomes "QTY   " at 6 characters and "NAME" gets 31
                // spaces to reach 35, so the header line is 41 characters.
                String qty_a = "QTY";

                // The padding runs only in text mode; in CPCL mode "QTY" and "NAME" go out
                // unpadded as two fields.
                if (!BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                    while ((qty_a != null) && (qty_a.length() < 6)) {
                        qty_a += " ";
                    }
                }

                String sName = "NAME";

                if (!BluetoothPrintActivity.isIsPrinterUsingCPCL()) {

                    while (sName.length() < 35) {
                        sName = sName + " ";
                    }
                }

                {
                    // save the microdata as a string
                    String sLine = qty_a + sName;
                    if (!BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                        //Set the printer setting:
                        int fontValue = 0; // 0 - 7 , 4,5 : Small Letter, 1: Medium Letter, 2 - 3: Big Letters
                        int alignValue = 1;// 0: Left, 1: Middle, 2: Right
                        int lineSpaceValue = 5; // 3 - 9 for 9 - 70 Dots spaces
                        int charSpaceValue = 0; // 0 - 18 for 0 - 42 Dots spaces
                        boolean isBold = true;
                        int nLines = 0; //0 is the minimum value
                        int nLanes = 3; //0 is the minimum value

                        setPrinterTextSettings(printFragment, fontValue, alignValue, lineSpaceValue,
                                charSpaceValue, isBold, nLines, nLanes);
                        Timber.d("printRequestForPayment -> Set text value for Header Topics, NOT CPCL");
                        //Print the header line
                        printFragment.printText(sLine);
                    } else {

                        //Begin of the label.
                        printFragment.printTextMultipleInputStringsUsingCPCL(qty_a, sName, null,
                                null, null, null, null,
                                Font, Font_Size,
                                Text_Align, inputXPosition,
                                "100",  "0", "0",
                                "0", "0", "0", inputYPosition,
                                fonMagnify, maxLabelSize, labelOffset,
                                maxLabelHeight, fontBold, "0");
                    }
                }
            } catch (Exception e) {
                Timber.e("printLoadingSchedule-> Print, print Header Topics, Exception: \n" + e.getLocalizedMessage());
            }
            // endregion print Header Topics

            //region print Header Topics Underscore
            try {
                // Header Topics Underscore records replace the header's settings only for the
                // underline; with none, the underline keeps the header's settings.
                if (headerTopicsUnderscore != null && !headerTopicsUnderscore.isEmpty()){
                    for (int index = 0; index < headerTopicsUnderscore.size(); index++){
                        Font = headerTopicsUnderscore.get(index).getFont();
                        Font_Size = headerTopicsUnderscore.get(index).getFontSize();
                        Text_Align = headerTopicsUnderscore.get(index).getTextAlign();
                        inputXPosition = headerTopicsUnderscore.get(index).getInputXPosition();
                        inputYPosition = headerTopicsUnderscore.get(index).getInputYPosition();
                        fonMagnify = headerTopicsUnderscore.get(index).getFontMagnify();
                        maxLabelSize = headerTopicsUnderscore.get(index).getMaxLabelSize();
                        labelOffset = headerTopicsUnderscore.get(index).getLabelOffset();
                        maxLabelHeight = headerTopicsUnderscore.get(index).getMaxLabelHeight();
                        fontBold = headerTopicsUnderscore.get(index).getFontBoldSize();
                        splitAfterCh = headerTopicsUnderscore.get(index).getSplitAfterCh();
                        fontCharset = headerTopicsUnderscore.get(index).getFontCharset();
                        fontCharset_X = headerTopicsUnderscore.get(index).getFontCharsetSpace();
                        laneSpace = headerTopicsUnderscore.get(index).getLaneSpace();
                    }
                }

                Timber.d("printLoadingSchedule-> get Print Type Size Record - Header Topics Underscore, " +
                        "values are set, record");
                //Print only the saved micro data to the printer
                if(BluetoothPrintActivity.isIsPrinterUsingCPCL()){
                    //Begin of the label.

                    printFragment.printTextUsingCPCL("_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _",
                            Font, Font_Size, Text_Align, inputXPosition, inputYPosition,
                            fonMagnify, maxLabelSize, labelOffset, maxLabelHeight, fontBold,
                            "0" );


                }
                else{
                    //Set the printer setting:
                    int fontValue = 1; // 0 - 7 , 4,5 : Small Letter, 1: Medium Letter, 2 - 3: Big Letters
                    int alignValue = 2;// 0: Left, 1: Middle, 2: Right
                    int lineSpaceValue = 0; // 3 - 9 for 9 - 70 Dots spaces
                    int charSpaceValue = 0; // 0 - 18 for 0 - 42 Dots spaces
                    boolean isBold = false;
                    int nLines = 0; //0 is the minimum value
                    int nLanes = 0; //0 is the minimum value

                    setPrinterTextSettings(printFragment, fontValue, alignValue, lineSpaceValue,
                            charSpaceValue, isBold, nLines, nLanes);
                    Timber.d("printRequestForPayment -> Set text value for Header Topics Underscore, NOT CPCL");
                    //Print the underscore line
                    printFragment.printText("_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _");
                }

            } catch (Exception e) {
                Timber.e("printLoadingSchedule-> Print, print Header Topics Underscore, Exception: \n" + e.getLocalizedMessage());
            }
            //endregion print Header Topics Underscore

            if (BluetoothPrintActivity.isIsPrinterUsingCPCL()){
                // This gap sits outside the try blocks, so an exception here ends the method
                // before the product rows and the flag reset.
                printFragment.moveToNewLineUsingCPCL("30");
            } else
                printFragment.printText("\n");

            //region print Product Loop
            try {
                // Product Loop records are applied once before the rows, so every row uses the
                // same settings.
                if (productLoop != null && !productLoop.isEmpty()) {
                    for (int index = 0; index < productLoop.size(); index++) {
                        Font = productLoop.get(index).getFont();
                        Font_Size = productLoop.get(index).getFontSize();
                        Text_Align = productLoop.get(index).getTextAlign();
                        inputXPosition = productLoop.get(index).getInputXPosition();
                        inputYPosition = productLoop.get(index).getInputYPosition();
                        fonMagnify = productLoop.get(index).getFontMagnify();
                        maxLabelSize = productLoop.get(index).getMaxLabelSize();
                        labelOffset = productLoop.get(index).getLabelOffset();
                        maxLabelHeight = productLoop.get(index).getMaxLabelHeight();
                        fontBold = productLoop.get(index).getFontBoldSize();
                        splitAfterCh = productLoop.get(index).getSplitAfterCh();
                        fontCharset = productLoop.get(index).getFontCharset();
                        fontCharset_X = productLoop.get(index).getFontCharsetSpace();
                        laneSpace = productLoop.get(index).getLaneSpace();
                    }
                }

                Timber.d("printLoadingSchedule-> get Print Type Size Record - Product Loop, " +
                        "values are set, record");


                //Print only the saved micro data to the printer
                for (ScreenLine s : screenArray) {
                    String sLine = s.toString();
                    String sCell = "";
                    Timber.d("printLoadingSchedule-> records, sline: %s", sLine);
                    if (sLine != null && !sLine.isEmpty()) {

                        Timber.d("printLoadingSchedule -> records, sline is not empty: %s", sLine);
                        String lastChar = StringHelper.getLastCharacter(sLine);
                        //=====>  remove first empty character
                        try {
                            // Leading spaces are removed one at a time up to the first non-space
                            // character; an exception ends the stripping and is logged.
                            while ((sLine != null) && (sLine.length() > 0)) {
                                String firstChar = StringHelper.getFirstCharacter(sLine);
                                if (!Objects.requireNonNull(firstChar).equalsIgnoreCase(" ")) {
                                    break;
                                }

                                sLine = StringHelper.removeFirstCharacter(sLine);
                                Timber.d("printLoadingSchedule -> records, remove first empty characters, sline: %s", sLine);
                            }
                        }catch (Exception ex){
                            Timber.e("printLoadingSchedule -> records, remove first empty characters, Exception:\n %s",
                                    ex.getLocalizedMessage());
                        }

                        //=====>  remove last empty characters
                        try {
                            while ((sLine != null) && (sLine.length() > 0) &&
                                    Objects.requireNonNull(StringHelper.getLastCharacter(sLine)).equalsIgnoreCase(" ")) {
                                sLine = StringHelper.removeLastCharacter(sLine);
                                Timber.d("printLoadingSchedule -> records, remove last empty characters, sline: %s", sLine);
                            }
                        }catch (Exception ex){
                            Timber.e("printLoadingSchedule -> records, remove last empty characters, Exception:\n %s",
                                    ex.getLocalizedMessage());
                        }

                        if (sLine != null && !sLine.isEmpty()) {
                            sLine = sLine.replace("£"," "); //Replace any pound symbol to a space

                            // The line is split at its first " x " into quantity and name.
                            // Example: "12 x Bread." gives sqty "12" and sCell "Bread.", which
                            // loses its last character to become "Bread"; in text mode the row is
                            // "12" plus 4 spaces and "Bread" plus 30 spaces. A line without " x "
                            // keeps the whole text in sqty, leaves sCell empty and logs the
                            // exception.
                            String[] arrayLine = sLine.toString().split(" x ", 2);
                            String sqty = "";
                            try {
                                sqty = arrayLine[0];
                                sCell = arrayLine[1];
                            }catch (Exception ex){
                                Timber.e("printLoadingSchedule -> records, split text into two parts, Exception:\n %s",
                                        ex.getLocalizedMessage());
                            }
                            //=======>Replace x by nothing
                            try {
                                sqty = sqty.replace(" x ", " ");
                            }catch (Exception ex){
                                Timber.e("printLoadingSchedule -> records, replace x by nothing, Exception:\n %s",
                                        ex.getLocalizedMessage());
                            }
                            //=======>Remove the last character
                            sCell = StringHelper.removeLastCharacters(sCell, 1);
                            //=======>Fill the qty parameter with empty space
                            if (!BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                                // A quantity of 6 or more characters is neither padded nor cut.
                                while ((sqty != null) && (sqty.length() < 6)) {
                                    sqty += " ";
                                }
                            }
                            //=======>Fill the Name parameter with empty space
                            if (!BluetoothPrintActivity.isIsPrinterUsingCPCL()) {
                                // A name longer than 35 characters is left as it is, so that row
                                // is wider than the others.
                                while (sCell.length() < 35) {
                                    sCell += " ";
                                }
                            }
                            //=======>concatenate the two parameters
                            sLine = sqty + sCell;


                            // In CPCL mode the unpadded quantity and name are sent as two fields
                            // with the Product Loop settings; the joined sLine is printed only in
                            // text mode.
                            if (BluetoothPrintActivity.isIsPrinterUsingCPCL()) {

                                //Begin of the label.
                                printFragment.printTextMultipleInputStringsUsingCPCL(sqty, sCell,
                                        null, null, null, null, null,
                                        Font, Font_Size,
                                        Text_Align, inputXPosition,
                                        "100", "0", "0",
                                        "0", "0", "0",
                                        inputYPosition, fonMagnify, maxLabelSize,
                                        labelOffset, maxLabelHeight, fontBold,
                                        "0");

                            } else {

                                //Set the printer setting:
                                int fontValue = 0; // 0 - 7 , 4,5 : Small Letter, 1: Medium Letter, 2 - 3: Big Letters
                                int alignValue = 2;// 0: Left, 1: Middle, 2: Right
                                int lineSpaceValue = 0; // 3 - 9 for 9 - 70 Dots spaces
                                int charSpaceValue = 0; // 0 - 18 for 0 - 42 Dots spaces
                                boolean isBold = false;
                                int nLines = 0; //0 is the minimum value
                                int nLanes = 3; //0 is the minimum value

                                setPrinterTextSettings(printFragment, fontValue, alignValue, lineSpaceValue,
                                        charSpaceValue, isBold, nLines, nLanes);
                                //  Print the product line
                                printFragment.printText(sLine);
                                Timber.d("printLoadingSchedule -> print product records, NOT CPCL");
                            }
                        }
                    }

                }
            } catch (Exception e) {
                Timber.e("printLoadingSchedule-> Print, print Product Loop, Exception: \n" + e.getLocalizedMessage());
            }
            // endregion print Product Loop

            //print an additional line

            if (BluetoothPrintActivity.isIsPrinterUsingCPCL()){
                // A final feed of 100 in CPCL mode, or two newlines in text mode, ends the
                // schedule.
                printFragment.moveToNewLineUsingCPCL("100");
            } else
                printFragment.printText("\n\n");
        }
        // Runs even when printFragment is null, so a call without a fragment still clears the
        // flag.
        try {
            BluetoothPrintActivity.setIsPrinterUsingCPCL(false);
            Timber.d("printPayment-> set default value after print loading schedule , " +
                    "\nisPrinterUsingCPCL: " + BluetoothPrintActivity.isIsPrinterUsingCPCL());

        } catch (Exception ex) {
            Timber.d("printPayment-> set default value after print loading schedule , " +
                    "isPrinterUsingCPCL \nException: \n" + ex.getLocalizedMessage());
        }
        try {
            Timber.d(" onFragmentInteraction -> get log, after print, loading schedule, " +
                    "\nisPrinterUsingCPCL: " + BluetoothPrintActivity.isIsPrinterUsingCPCL());
        } catch (Exception ex) {
            Timber.d(" onFragmentInteraction -> get log, " +
                    "after print, loading schedule, isPrinterUsingCPCL \nException: \n" +
                    ex.getLocalizedMessage());
        }
    }

    //endregion Print method to print loading schedule with CPCL or Text





    private void printMoneyCollected(BluetoothPrintFragment b) {
        // Prints payment lines from screenArray and then a thank-you text, shows a "Done" toast
        // and clears the CPCL flag. Lines containing CASH, CHEQUE, TOKEN, CARD, CREDIT or TOTAL
        // are split into a label and an amount; other lines print as they are. The printer decides
        // the form: the first name check gets a bitmap, the second a pound-sign currency call, any
        // other printer plain text.
        Timber.d(" printMoneyCollected ");
        String text = null;
        String money = null;
        CustomToast toast =   new CustomToast();

        try {
            for (ScreenLine s : screenArray) {
                String EmptyLine = "";
                String Sline = s.toString();
                Timber.d(" printMoneyCollected -> Sline " + Sline);
                if (!(Sline == null || Sline.isEmpty() || Sline.length() <= 0 )) {
                    Timber.d(" printMoneyCollected -> Sline is not empty: " + Sline);

                    // The pound sign is removed here, not turned into a space as in the other
                    // print methods, so the amount's digits stay together.
                    Sline = Sline.replace("£", "");

                    String LastCharecter = StringHelper.getLastCharacter(Sline);
                    Timber.d(" printDeliverNote -> Last character length: " + LastCharecter.length());

                    // A last character that is not a letter, digit, underscore or colon is
                    // dropped, so "CASH 12.50." loses its final dot while "TOTAL:" keeps its
                    // colon.
                    if(!StringHelper.isPatternMatch( "[A-Za-z0-9_:]" ,LastCharecter))
                    {
                        Sline = StringHelper.removeLastCharacter(Sline);
                        Timber.d(" printDeliverNote -> Last character is not letter or number ");
                    }



                    // For a keyword line longer than 10 characters, the first 10 form the label
                    // and the rest, with spaces removed, is the amount. Example: "CASH      12.50"
                    // gives the label "CASH      " and the amount "12.50"; the label then loses
                    // its spaces and is padded to 16 as "CASH" plus 12 spaces.
                    if (Sline.contains("CASH") || Sline.contains("CHEQUE") || Sline.contains("TOKEN") || Sline.contains("CARD") || Sline.contains("CREDIT") || Sline.contains("TOTAL")  ) {
                        if(Sline.length() > 10)
                        {
                            text= Sline.substring(0, 10);
                            Timber.d( " printMoneyCollected -> Take first 10 characters: " + text);
                        }

                        if(text != null)
                        {
                            money= Sline.replace(text, EmptyLine);
                            Timber.d( " printMoneyCollected -> Replace text catches with nothing " + money);
                        }

                        if(money!= null && money.length() > 0)
                        {
                            money = money.replace(" ", "");
                            Timber.d( " printMoneyCollected -> Remove whitespace from number: " + money);

                        }
                        if(text != null && !text.isEmpty() && text.length() > 0)
                        {
                            text = text.replace(" ", "");
                            while (text.length() < 16) {
                                text = text + " ";
                            }
                            Timber.d( " printMoneyCollected -> add space to text: " + text);
                        }

                    }
                    else
                    {
                        // lines without a payment keyword are printed as they are
                        text = Sline;
                    }


                    if(!(text == null || text.isEmpty() || !(text.length() > 0)))
                    {

                        if (BluetoothPrinterHelper.isUnitech(print_device_name_bluetooth_activity) ) {

                            Bitmap amountWithWords = null;
                            if(money != null)
                            {
                                // With an amount, the bitmap shows the label, " £" and the amount
                                // at size 30; without one, the label alone at size 25.
                                amountWithWords = ImageHelper.stringToBitmap(text + " £" + money, 30, Color.BLACK, Color.WHITE);
                            }
                            else
                            {
                                amountWithWords =   ImageHelper.stringToBitmap(text , 25, Color.BLACK, Color.WHITE);
                            }

                            // keep the image within the printer width
                            if (amountWithWords != null && amountWithWords.getWidth() > 800) {
                                amountWithWords = ImageHelper.resizeBitmap(amountWithWords,  800);
                                Timber.d(" printMoneyCollected  -> money collected,  resize the bitmap");
                            }

                            if (amountWithWords != null) {
                                b.printPhotoBitmap(amountWithWords, 0);
                                Timber.d(" printMoneyCollected ->  Print image includes text,£ and number");
                            } else {
                                b.printText( text + " " + money );
                                Timber.d(" printMoneyCollected -> Print text and number" );
                            }


                        } else if (BluetoothPrinterHelper.isWoosim(print_device_name_bluetooth_activity)) {
                            setPrinterTextSettings(b,0, 2, 0, 0, false, 0, 0);
                            Timber.d(" printMoneyCollected -> Set text Name... for Woosim 2");

                            // The second printer type prints the amount through
                            // printCurrencyWithPound, which receives the label and the amount
                            // separately.
                            if(money != null)
                            {
                                b.printCurrencyWithPound(text + " ", String.valueOf(money));
                            }
                            else
                            {
                                b.printText(text);
                            }

                            Timber.d(" printMoneyCollected ->print text for Woosim 2");

                        } else {
                            setPrinterTextSettings(b, 0, 2, 0, 0, false, 0, 0);
                            Timber.d(" printMoneyCollected -> Set text Name... for Noname 2");

                            if(money!= null)
                            {
                                b.printText( text + " " + money );

                            }
                            else
                            {
                                b.printText( text );
                            }

                        }


                    }

                }

            }
                // The closing lines and the toast sit inside the outer try, so an exception in the
                // loop skips them.
                b.printText( "\n ");

                setPrinterTextSettings(b, 1, 2, 0, 0, false, 0, 0);
                Timber.d(" printMoneyCollected -> Set text Thank... for ... 2");
                b.printText( this.getString(R.string.thank_you_for_your_custom) );
                b.printText( "\n \n ");


                try{
                    toast.toastBlue( "Done", this,this);
                }
                catch (Exception e)
                {
                    Timber.e(" printMoneyCollected -> Toast Exception: \n" + e.getLocalizedMessage());
                }

            } catch (Exception e) {
            Timber.e(" printMoneyCollected -> Exception: \n" + e.getLocalizedMessage());
        }

        try {
            BluetoothPrintActivity.setIsPrinterUsingCPCL(false);
            Timber.d("printPayment-> set default value after print money collected , " +
                    "\nisPrinterUsingCPCL: " + BluetoothPrintActivity.isIsPrinterUsingCPCL());
        } catch (Exception e) {
            Timber.d("printPayment-> set default value after print money collected , isPrinterUsingCPCL \nException: \n" + e.getLocalizedMessage());
        }


        try {
            Timber.d(" onFragmentInteraction -> get log, after print, money collected, " +
                    "\nisPrinterUsingCPCL: " + BluetoothPrintActivity.isIsPrinterUsingCPCL());
        } catch (Exception e) {
            Timber.d(" onFragmentInteraction -> get log, after print, money collected, isPrinterUsingCPCL \nException: \n" + e.getLocalizedMessage());
        }
    }

    /**
     * Replaces screenArray's content with future weekly order totals for a delivery date given as
     * text in DateHelper.sdf__yyyy_MM_dd. Each cursor row holds a product id in column 0 and a
     * summed quantity in column 1; rows whose product is found become white ScreenLines with the
     * quantity formatted by df. The adapter is cleared but not refreshed here, so the caller runs
     * refresh afterwards.
     */
    private void addFutureWeeklyOrderToScreenArray(String Myidentifier)
    {
        try
        {
            Timber.d("addFutureWeeklyOrderToScreenArray");

            try {
                // Both screenArray and the adapter are emptied first, so a failed query below
                // leaves an empty list instead of the previous date's lines.
                if (screenArray != null && !screenArray.isEmpty()) {
                    screenArray.clear();
                    Timber.d("addFutureWeeklyOrderToScreenArray-> clear and null the screen array");
                }
                if (slAdapter != null && !slAdapter.isEmpty()) {
                    slAdapter.clear();
                    Timber.d("addFutureWeeklyOrderToScreenArray-> clear the array adapter");
                }
            } catch (Exception e) {
                Timber.e("addFutureWeeklyOrderToScreenArray-> clear and null the screen, Exception:\n %s",
                        e.getLocalizedMessage());
            }

            // Nothing is queried for a null or empty date string.
            if(Myidentifier != null && !Myidentifier.isEmpty() && screenArray != null)
            {
                Cursor orderCursor = null;
                String lastRawQuery = null;
                SugarDb orderDb = null;
                try {
                    // If opening the database fails, orderDb stays null and the cursor step below
                    // is skipped.
                    orderDb = SugarDBHelper.establishConnectionToSugarDb();
                    Timber.d("addFutureWeeklyOrderToScreenArray-> make connection to SugarDb");
                } catch (Exception e) {
                    Timber.e("addFutureWeeklyOrderToScreenArray-> establish connection to orderDb, Exception:\n %s",
                            e.getLocalizedMessage());
                    if (orderDb != null) {
                        orderDb.close();
                        Timber.d("addFutureWeeklyOrderToScreenArray-> finally, close orderDb ");
                        orderDb = null;
                    }
                }

                try {
                    lastRawQuery = FutureWeeklyOrder.getFutureWeeklyOrderSortedSumQuery(Myidentifier);
                } catch (Exception e) {
                    Timber.e("addFutureWeeklyOrderToScreenArray-> get the query, Exception:\n %s",
                            e.getLocalizedMessage());
                }
                if (orderDb != null && orderDb.getDB() != null && lastRawQuery != null && !lastRawQuery.isEmpty()) {
                    Timber.d("addFutureWeeklyOrderToScreenArray-> get the future weekly order query:\n %s",
                            lastRawQuery);
                    try {
                      orderCursor = orderDb.getDB().rawQuery(lastRawQuery, null);
                        Timber.d("addFutureWeeklyOrderToScreenArray-> set the orderCursor with query");

                        // An empty result adds nothing; the finally block still closes the cursor
                        // and the database.
                        if (orderCursor.moveToFirst()) {
                            int productId=0;
                            double productSumQuantity=0;
                            do {
                                productId = orderCursor.getInt(0);
                                productSumQuantity = orderCursor.getDouble(1);

                                Timber.d("addFutureWeeklyOrderToScreenArray-> cursor: \nproduct id: " +productId
                                        +" \nproduct sum quantity: " +productSumQuantity );

                                boolean isproductIdNull = NumberHelper.isObjectNull(productId);
                                boolean isproductSumQuantityNull= NumberHelper.isObjectNull(productSumQuantity);
                                if(isproductIdNull || isproductSumQuantityNull )
                                {
                                    Timber.e("addFutureWeeklyOrderToScreenArray-> the products quantity or product id is null!  ");
                                    // Returning here stops reading; lines added so far stay, and
                                    // the finally block closes the cursor and the database.
                                    return;
                                }
                                String productIdString = String.valueOf(productId);

                                // Only the first product found for each id is used; ids with no
                                // product row are skipped.
                                String query = Product.getProductByIdentQuery(productIdString);
                                if (query != null && !query.isEmpty()) {
                                    Timber.d("addFutureWeeklyOrderToScreenArray-> get the product by ident query:\n %s",
                                            query);

                                    List<Product> prodList = Product.findWithQuery(Product.class, query);

                                    if ((prodList != null) && (!prodList.isEmpty())) {

                                        ScreenLine sl = new ScreenLine();
                                        String ProductQuantityStr = df.format(
                                                productSumQuantity);

                                        // The two product-code options are looked up again from
                                        // the system parameters named by these string resources
                                        // for every row.
                                        sl.add(prodList.get(0), ProductQuantityStr,  productId, SystemParameterHelper.systemParameterExist(
                                                getString(R.string.system_parameter_capital_hh_show_prodcode),
                                                "Yes",
                                                "No"),
                                                SystemParameterHelper.systemParameterExist(
                                                        getString(R.string.system_parameter_capital_hh_product_codes_only_on_delivery_screen),
                                                        "Yes",
                                                        "No"));
                                        // "white" marks future orders; the current-week and stock
                                        // control loaders use "whitebold".
                                        sl.setBackgroundColorType("white");
                                        screenArray.add(sl);
                                        Timber.d("addFutureWeeklyOrderToScreenArray-> screen line added");

                                          }
                                }
                            } while(orderCursor.moveToNext());

                            // Setting each handle to null after closing it keeps the finally block
                            // from closing it a second time.
                            if (orderCursor != null) {
                                orderCursor.close();
                                orderCursor = null;
                                Timber.d("addFutureWeeklyOrderToScreenArray-> close orderCursor ");
                            }
                            if (orderDb != null) {
                                orderDb.close();
                                Timber.d("addFutureWeeklyOrderToScreenArray-> close orderDb ");
                                orderDb = null;
                            }
                        }
                    } catch (Exception e) {
                        Timber.e("addFutureWeeklyOrderToScreenArray-> set the orderCursor with query, Exception:\n %s",
                                e.getLocalizedMessage());
                    } finally {
                        if (orderCursor != null) {
                            orderCursor.close();
                            Timber.d("addFutureWeeklyOrderToScreenArray-> finally, close orderCursor ");
                        }
                        if (orderDb != null) {
                            orderDb.close();
                            Timber.d("addFutureWeeklyOrderToScreenArray-> finally, close orderDb ");
                        }
                    }
                }
            }
            Timber.d("addFutureWeeklyOrderToScreenArray-> end");

        }
        catch (Throwable thrown)
        {
            // Errors that escape the inner handlers reach the caller unchanged.
            throw thrown;
        }


    }





    /**
     * Gets the weekly order product totals for the given delivery date and
     * populates the array list with the data in order to display in the listview.
     * @param styleSystemParameter the sort criteria passed to the weekly order query
     * @param delDateTime the delivery date time
     *
     */
    private void addWeeklyOrderToScreenArray(String styleSystemParameter, Date delDateTime) {

        // Same flow as the future loader, but the query comes from
        // WeeklyOrder.getWeeklyOrderDeliveriesSortedNoUrnQuery with the upper-cased day name, 0
        // and the week end date, and lines are marked "whitebold". The adapter is cleared here and
        // refilled by the caller's refresh.
        Timber.d("addWeeklyOrderToScreenArray");

        /**1) check if there is data in the array and array adapter
         * if yes then clear the array and the array adapter**/
        try{
            if(screenArray != null && (!screenArray.isEmpty())){
                screenArray.clear();
                Timber.d( "addWeeklyOrderToScreenArray-> clear and null the screen array");
            }

            if (slAdapter != null && (!slAdapter.isEmpty())){
                slAdapter.clear();
                Timber.d("addWeeklyOrderToScreenArray-> clear the array adapter");
            }
        }catch (Exception e){
            Timber.e("addWeeklyOrderToScreenArray-> clear and null the screen, Exception:\n %s", e.getLocalizedMessage());
        }

        /**2) check input parameters if there is data inside
         * if yes then establish connection to the SugarDb**/
        if (styleSystemParameter != null && !styleSystemParameter.isEmpty() && delDateTime != null && screenArray!= null) {

            SugarDb orderDb = null;
            String orderQuery = null;
            Cursor orderCursor = null;

            //establish connection to the SugarDb
            try{
                // If opening the database fails, orderDb stays null and no query runs, leaving
                // screenArray empty.
                orderDb = SugarDBHelper.establishConnectionToSugarDb();
                Timber.d("addWeeklyOrderToScreenArray-> make connection to SugarDb");
            }catch (Exception e){
                Timber.e(" addWeeklyOrderToScreenArray-> establish connection to orderDb, Exception:\n %s", e.getLocalizedMessage());
                if(orderDb != null){
                    orderDb.close();
                    orderDb = null;
                    Timber.d("addWeeklyOrderToScreenArray-> finally, close orderDb ");
                }
            }

            //3) get the query
            try{
                // A failure here leaves orderQuery null, which skips the cursor step.
                orderQuery = WeeklyOrder.getWeeklyOrderDeliveriesSortedNoUrnQuery(styleSystemParameter, 0, delDateTime);
            }catch (Exception e){
                Timber.e("addWeeklyOrderToScreenArray-> get the query, Exception:\n %s", e.getLocalizedMessage());
            }

            //4 loop thru all the Weekly Order model data inside the sugar db
            if (orderDb != null && orderDb.getDB() != null && (orderQuery != null && !orderQuery.isEmpty())) {

                Timber.d("addWeeklyOrderToScreenArray-> get the order query:\n %s", orderQuery);
                try {
                    orderCursor = orderDb.getDB().rawQuery(orderQuery, null);
                    Timber.d( "addWeeklyOrderToScreenArray-> set the orderCursor with query");

                    if (orderCursor.moveToFirst()) {
                        do {
                            int productIdent = orderCursor.getInt(0);
                            double productQty = orderCursor.getDouble(1);

                            Timber.d( " addWeeklyOrderToScreenArray -> cursor: \n" +
                                    "product id: " + productIdent + " \n" +
                                    "product sum quantity: " + productQty);

                            boolean isProductIdentNull = NumberHelper.isObjectNull(productIdent);
                            boolean isProductQtyNull = NumberHelper.isObjectNull(productQty);

                            if (isProductIdentNull || isProductQtyNull) {
                                Timber.e( " addWeeklyOrderToScreenArray -> the products quantity or product id is null!  ");
                                return; //stop reading; the finally block closes the cursor and the db
                            }

                            String productQuery = Product.getProductByIdentQuery(String.valueOf(productIdent));

                            if (productQuery != null && !productQuery.isEmpty()) {
                                Timber.d("addWeeklyOrderToScreenArray-> get the product by ident query:\n %s", productQuery);
                                // Only the first product found for each id is used; ids with no
                                // product row are skipped.
                                List returnList = Product.findWithQuery(Product.class, productQuery);
                                if (returnList != null && !returnList.isEmpty()) {
                                    ScreenLine line = new ScreenLine();
                                    Product product = (Product) returnList.get(0);
                                    line.add(product, df.format(productQty), productIdent, SystemParameterHelper.systemParameterExist(getString(R.string.system_parameter_capital_hh_show_prodcode), "Yes", "No"), SystemParameterHelper.systemParameterExist(getString(R.string.system_parameter_capital_hh_product_codes_only_on_delivery_screen), "Yes", "No"));
                                    line.setBackgroundColorType("whitebold");
                                    screenArray.add(line);
                                    Timber.d("addWeeklyOrderToScreenArray-> screen line added");
                                }
                            }

                        } while (orderCursor.moveToNext());
                        //close the cursor
                        if (orderCursor != null) {
                            orderCursor.close();
                            // The handles are set to null after closing so the finally block does
                            // not close them again.
                            orderCursor = null;
                            Timber.d( "addWeeklyOrderToScreenArray-> close orderCursor " );
                        }
                        //close orderDb
                        if (orderDb != null) {
                            orderDb.close();
                            orderDb = null;
                            Timber.d( "addWeeklyOrderToScreenArray-> close orderDb " );
                        }
                    }
                }catch (Exception e){
                    Timber.e( "addWeeklyOrderToScreenArray-> set the orderCursor with query, Exception:\n %s",  e.getLocalizedMessage() );
                }finally {
                    if (orderCursor != null) {
                        orderCursor.close();
                        orderCursor = null;
                        Timber.d( "addWeeklyOrderToScreenArray-> finally, close orderCursor " );
                    }
                    if (orderDb != null) {
                        orderDb.close();
                        orderDb = null;
                        Timber.d( "addWeeklyOrderToScreenArray-> finally, close orderDb " );
                    }
                }
            }
        }
        Timber.d("addWeeklyOrderToScreenArray-> end");
    }

    /**
     * The method gets all the products inside the stock control table
     * and adds it to the array list with products
     * which will be displayed to the user in the product list view
     *
     */
    private void addStockControlModelDataToScreenArray(){

        // Fills screenArray from the stock control table in the order given by
        // StockControlModel.getSortedStockControlModelByProductOrderBy. Each row's quantity is
        // office issued plus driver issued; only rows with a positive total and a known product
        // are shown, marked "whitebold".
        Timber.d("addStockControlModelDataToScreenArray");
        /**1 check if there is data in the array and array adapter
         * if yes then clear the array and the array adapter**/
        try{
            if(screenArray != null && (!screenArray.isEmpty())){
                screenArray.clear();
                Timber.d( "addStockControlModelDataToScreenArray-> clear and null the screen array");
            }

            if (slAdapter != null && (!slAdapter.isEmpty())){
                slAdapter.clear();
                Timber.d("addStockControlModelDataToScreenArray-> clear the array adapter");
            }
        }catch (Exception e){
            Timber.e("addStockControlModelDataToScreenArray-> clear and null the screen, Exception:\n %s", e.getLocalizedMessage());
        }

        //2 check if the stock control table has data
        if(!StockControlModel.isStockControlModelEmpty() && screenArray != null && StockControlModel.getSortedStockControlModelByProductOrderBy() != null) {
            List<StockControlModel> returnList = new ArrayList<>(StockControlModel.getSortedStockControlModelByProductOrderBy());

            if(!returnList.isEmpty()){
                for (int i =0 ; i < returnList.size(); i++ ){
                    // Each row has its own try, so a row that throws, for example one whose null
                    // product number is unboxed on the next line, is logged and skipped while the
                    // other rows still load.
                    try{
                        Integer productNo = returnList.get(i).getProductNo();
                        int productNoValue = productNo;
                        // Example: office issued 10 and driver issued 2.5 give 12.5, which df
                        // shows as "12" after half-even rounding; a total of 0 or below leaves the
                        // product out.
                        double totalQty = returnList.get(i).getOfficeIssued() + returnList.get(i).getDriverIssued();

                        //3 check if there is such a product in the product table
                        Object returnObject = Product.getProductInformation(productNo, 1);
                        Product product = null;

                        if(returnObject != null && (returnObject instanceof Product)){
                            product = (Product) returnObject;
                        }

                        //4 add the product to the array list
                        if(product != null && totalQty > 0){
                            ScreenLine line = new ScreenLine();
                            line.add(product, df.format(totalQty), productNoValue, SystemParameterHelper.systemParameterExist(getString(R.string.system_parameter_capital_hh_show_prodcode), "Yes", "No"),SystemParameterHelper.systemParameterExist(getString(R.string.system_parameter_capital_hh_product_codes_only_on_delivery_screen), "Yes", "No"));
                            line.setBackgroundColorType("whitebold");
                            screenArray.add(line);
                            Timber.d("addStockControlModelDataToScreenArray-> product added to array list");
                        }
                    }catch (Exception e){
                        Timber.e("addStockControlModelDataToScreenArray-> add product to array list, Exception:\n %s",  e.getLocalizedMessage());
                    }
                }
            }
        }
        Timber.d("addStockControlModelDataToScreenArray-> end");
    }//end of method

    /**
     * Starts the loading schedule customers screen with the given extras.
     *
     * @param context the context used to start the activity
     * @param itemId the item id
     * @param deliveryDateName the delivery date name
     * @param deliveryDate the delivery date
     * @param roundName the round name
     * @param sumAndItemDescription the sum and item description
     * @param weekEndDate the end date of the delivery week
     *
     */
    private static void startViewLoadingScheduleCustomersIntent(Context context, int itemId, String deliveryDateName, long deliveryDate,String roundName,
                                                                String sumAndItemDescription, long weekEndDate){

        // Both dates travel as epoch milliseconds and the item id as an int; the keys match the
        // string constants declared at the top of the class.
        Intent intent = new Intent(context, ViewLoadingScheduleCustomers.class);
        //intent stores
        intent.putExtra("ITEMID", itemId);
        intent.putExtra("DELIVERYDATENAME", deliveryDateName);
        intent.putExtra("DELIVERYDATE", deliveryDate);//get date
        intent.putExtra("ROUNDNAME", roundName);
        intent.putExtra("SUMANDITEMDDESCRIPTION", sumAndItemDescription);
        intent.putExtra("WEEKENDDATE", weekEndDate);//get  date

        //INTENT START
        context.startActivity(intent);
    }



    /**
     * Run the background task according to task name
     *
     * @param taskName the name of the task
     */
    private void runViewLoadingScheduleAsyncTask(String taskName){
        // Each call creates a new task, because an AsyncTask instance runs only once; its result
        // reaches onTaskCompleted through the static receiver.
        new ViewLoadingScheduleAsyncTask(this).execute(taskName);//start the async task
    }

    /**
     *
     * @param date date to add to
     * @param countDays count of days
     * @return the date+days
     */
    private Date getSpecificDate(Date date, int countDays){
        // Calendar.add on DAY_OF_WEEK moves by whole days and rolls into month and year, so -6
        // from Sunday the 10th gives Monday the 4th. The time of day is kept, which matters for
        // the before and after tests in viewReport.
        Calendar calendar = Calendar.getInstance();
        // Setting the date to the given date
        calendar.setTime(date);
        Timber.d( "The week end date: "+calendar.getTime());
        // Number of Days to add
        calendar.add(Calendar.DAY_OF_WEEK, countDays);
        // Date after adding the days to the given date
        return calendar.getTime();
    }


    /**
     *  US-ASCII: This charset (also known as ISO646-US or the Basic Latin block of the Unicode character set)
     *  is intended for protocols that use 7-bit ASCII characters, such as most Internet protocols.
     *
     * @param sComma the string to convert
     * @return byte array with the US-ASCII codes of the string, empty if the string is null
     */
    private static byte[] getAsciiCodeFromString(String sComma){

        // String.getBytes with US-ASCII replaces characters outside that set with '?', byte 63, so
        // "£5" gives [63, 53]. A null input returns the empty array.
        Timber.d("getAsciiCodeFromString -> string: "+sComma);
        byte[] asciiValueBytes = new byte[0];
        if(sComma != null){
            try {
                String actualASCIIString=sComma;
                // converting into US-ASCII
                asciiValueBytes = actualASCIIString.getBytes("US-ASCII");
            } catch ( UnsupportedEncodingException e) {
                Timber.d("getAsciiCodeFromString -> GsonObjectError: \n"+e);
            }
            Timber.d("getAsciiCodeFromString -> ASCII value of last character:  "+sComma+" is following: ");
            Timber.d("getAsciiCodeFromString -> ASCII value: "+ Arrays.toString(asciiValueBytes));
        }

        return asciiValueBytes;
    }




    /**
     * Static nested task that holds its context only through a weak reference, so a pending task
     * does not keep a destroyed activity alive. doInBackground only maps a known task name to its
     * done name, and onPostExecute delivers that name to the static receiver on the main thread.
     */
    static class ViewLoadingScheduleAsyncTask extends AsyncTask<String, Integer, String> {

        private final WeakReference<Context> m_context;

        ViewLoadingScheduleAsyncTask(Context context) {
            super();
            m_context = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            // Only the first argument is read; an unknown name returns an empty string, which
            // matches no case in onTaskCompleted.
            String taskName = strings[0];
            String taskDoneName = "";

            switch (taskName){
                case "caseTest1":
                    taskDoneName = "caseTest1Done";
                    break;

                case "addWeeklyOrderToScreenArray":
                    taskDoneName = "addWeeklyOrderToScreenArrayDone";
                    break;

                case "addStockControlModelDataToScreenArray":
                    taskDoneName = "addStockControlModelDataToScreenArrayDone";
                    break;

                default:
                    break;
            }

            return taskDoneName;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The receiver is null once the registered screen is destroyed; the result is then
            // dropped.
            if (mAsyncTaskReturnInterface != null) {
                mAsyncTaskReturnInterface.onTaskCompleted(result);//this is the receiver
            }
        }
    }


    /**
     * Receives done names from ViewLoadingScheduleAsyncTask. "caseTest1Done" and
     * "addWeeklyOrderToScreenArrayDone" are only logged, and any other name,
     * "addStockControlModelDataToScreenArrayDone" included, matches no case.
     */
    @Override
    public void onTaskCompleted(String result) {
        Timber.d("Task Complete Interface "+ result);
        switch (result){

            case "caseTest1Done":
                Timber.d("caseTest1Done");
                break;

            case "addWeeklyOrderToScreenArrayDone":
                Timber.d(" addWeeklyOrderToScreenArrayDone: ");
                break;

        }
    }

    /**
     * Gets the current activity name
     *
     * @return the name of the class
     */
    private String getCurrentActivityClassName(){

        // getSimpleName of the runtime class, so a subclass reports its own name; onCreate and
        // rb_options compare it with "ViewLoadingSchedule" and "ViewDeliveryNote".
        Timber.d("getClassName");
        String activityClassName = null;

        try{
            activityClassName = this.getClass().getSimpleName();
            Timber.d("getClassName-> the current activity name is: "+activityClassName);
        }catch (Exception e){
            Timber.e("getClassName-> get the current activity name is, Exception:\n %s", e.getLocalizedMessage());
        }
        return activityClassName;
    }



    /**
     * Handles the 'Options' menu item; does nothing here.
     */
    protected void onOptionsButtonClick(){

    }

    /**
     * Handles the 'CaptureDeliveryPhoto' menu item; does nothing here.
     */
    protected  void onCaptureDeliveryPhotoClick(){

    }


    /**
     * Makes the capture item of the latest delivery note popup visible. Before that popup is built
     * the field is null and only a log line is written.
     */
    public void showItemCaptureDeliveryPhoto() {
        try{
            if(itemCaptureDeliveryPhoto != null){
                itemCaptureDeliveryPhoto.setVisible(true);
                Timber.d("\nshowItemCaptureDeliveryPhoto\nmenu item exist\nset visible");
            }else{
                Timber.d("\nshowItemCaptureDeliveryPhoto\nmenu item NOT exist\nset visible");
            }
        }catch(Exception e){
            Timber.e("\nshowItemCaptureDeliveryPhoto\nException:\n %s", e.getLocalizedMessage());
        }
    }

    /**
     * Hides the capture item of the latest delivery note popup, with the same null handling as the
     * show method.
     */
    public void hideItemCaptureDeliveryPhoto() {
        try {
            if (itemCaptureDeliveryPhoto != null) {
                itemCaptureDeliveryPhoto.setVisible(false);
                Timber.d("\nhideItemCaptureDeliveryPhoto\nmenu item exist\nset gone");
            } else {
                Timber.d("\nhideItemCaptureDeliveryPhoto\nmenu item NOT exist\nset gone");
            }
        } catch (Exception e) {
            Timber.e("\nhideItemCaptureDeliveryPhoto\nException:\n %s", e.getLocalizedMessage());
        }
    }

    /**
     * Handles the 'ViewDeliveryPhoto' menu item; does nothing here.
     */
    protected  void onViewDeliveryPhotoClick(){

    }

    /**
     * Acts on the item found under R.id.itemDeliveryPhoto_dn in the latest delivery note popup;
     * without one it only logs.
     */
    protected void showItemDeliveryPhoto() {
        try {
            if (itemDeliveryPhoto != null) {
                itemDeliveryPhoto.setVisible(true);
                Timber.d("\nshowItemDeliveryPhoto\nmenu item exist\nset visible");
            } else {
                Timber.d("\nshowItemDeliveryPhoto\nmenu item NOT exist\nset visible");
            }
        } catch (Exception e) {
            Timber.e("\nshowItemDeliveryPhoto\nException:\n %s", e.getLocalizedMessage());
        }
    }


    /**
     * Hides that same item, with the same null handling.
     */
    protected void hideItemDeliveryPhoto(){
        try{
            if(itemDeliveryPhoto != null){
                itemDeliveryPhoto.setVisible(false);
                Timber.d("\nhideItemDeliveryPhoto\nmenu item exist\nset gone");
            }else{
                Timber.d("\nhideItemDeliveryPhoto\nmenu item NOT exist\nset gone");
            }
        }catch(Exception e){
            Timber.e("\nhideItemDeliveryPhoto\nException:\n %s", e.getLocalizedMessage());
        }
    }


    /**
     * Acts on the view-photo item of the latest delivery note popup; without one it only logs.
     */
    protected void showItemViewDeliveryPhoto() {
        try {
            if (itemViewDeliveryPhoto != null) {
                itemViewDeliveryPhoto.setVisible(true);
                Timber.d("\nshowItemViewDeliveryPhoto\nmenu item exist\nset visible");
            } else {
                Timber.d("\nshowItemViewDeliveryPhoto\nmenu item NOT exist\nset visible");
            }
        } catch (Exception e) {
            Timber.e("\nshowItemViewDeliveryPhoto\nException:\n %s", e.getLocalizedMessage());
        }
    }


    /**
     * Hides the view-photo item, with the same null handling.
     */
    protected void hideItemViewDeliveryPhoto(){
        try{
            if(itemViewDeliveryPhoto != null){
                itemViewDeliveryPhoto.setVisible(false);
                Timber.d("\nhideItemViewDeliveryPhoto\nmenu item exist\nset gone");
            }else{
                Timber.d("\nhideItemViewDeliveryPhoto\nmenu item NOT exist\nset gone");
            }
        }catch(Exception e){
            Timber.e("\nhideItemViewDeliveryPhoto\nException:\n %s", e.getLocalizedMessage());
        }
    }


}
