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

/**
 * Screen listing the loading schedule for the delivery date in curDate, taken from the week ending
 * on weekEndDate. The previous/next arrows move the date, and picking a line opens the customers
 * behind that item.
 */
public class ViewLoadingSchedule extends CalendarActivity implements
        AsyncTaskReturnInterface,
        BluetoothPrintFragment.OnFragmentInteractionListener {

    //debugging
    protected final static DecimalFormat df = new DecimalFormat("####");
    private static final String TAG = ViewLoadingSchedule.class.getSimpleName();
    private static final String ITEMID = "ITEMID";
    private static final String DELIVERYDATENAME = "DELIVERYDATENAME";
    private static final String SUMANDITEMDDESCRIPTION = "SUMANDITEMDDESCRIPTION";
    private static final String DELIVERYDATE = "DELIVERYDATE";
    private static final String ROUNDNAME = "ROUNDNAME";
    private static final String WEEKENDDATE = "WEEKENDDATE";
    private static AsyncTaskReturnInterface mAsyncTaskReturnInterface;
    private static final SystemParameterHelper systemParameterHelper = new SystemParameterHelper();
    /**
     * Kept as a field so inner classes can use the activity as a Context.
     */
    private final Context m_context = this;
    private long mLastClickTime = 0;
    /*
     * Time of screen building for debugging
      */
    private long lngStartTimeBuildingOnCreateInMillis = 0;
    //widgets
    protected ArrayList<ScreenLine> screenArray;
    private ArrayAdapter slAdapter;
    private ListView listview;
    private TextView dateView;
    protected String roundName;
    private FirebaseAnalytics mFirebaseAnalytics;

    //menu
    private MenuItem itemDeliveryPhoto;
    private MenuItem itemCaptureDeliveryPhoto;
    private MenuItem itemViewDeliveryPhoto;

    // Lifecycle methods.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_loading_schedule);
        Timber.d(" onCreate ");
        /**
         * initialize the start time of building of the current screen
         */
        lngStartTimeBuildingOnCreateInMillis = System.currentTimeMillis();

        // Static, so it refers to the most recently created instance of this screen.
        mAsyncTaskReturnInterface = this;

        // Without a current date the screen closes. The total build time at the end is still
        // logged.
        if (curDate != null) {

            long startTimeBuildingOnCreate = System.currentTimeMillis();

            // Get data from database.
            String[] dataFields1 = new String[1];
            int count = 0;

            // Only the ROUND NAME parameter is fetched. If it is absent, roundName stays null and
            // is passed on as null when a line is opened.
            String query = "Name in (?)";
            dataFields1[count++] = "ROUND NAME";

            Iterator<SystemParameter> parameterIterator = SystemParameter.findAsIterator(
                    SystemParameter.class,
                    query,
                    dataFields1);

            // Working with the result list, in this case
            while (parameterIterator.hasNext()) {
                SystemParameter parameter = parameterIterator.next();
                Timber.d(" onCreate -> getting system parameter values: %s", parameter.toString());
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
            // A row opens only on a second click on the same row. A click on a different row
            // cancels the pending first click, and that click does not count as a new first click,
            // so the next click starts over.
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                int x = 0;
                int ix = 0;

                @Override
                public void onItemClick(AdapterView<?> a, View v, int i, long id) {
                    // x is 1 while a first click is pending, and ix holds its row. Both are reset
                    // to 0 together, so x == 0 with ix != 0 never happens and every click hits one
                    // of the three branches.
                    if ((x == 1) && (ix != i)) {
                        x = 0;
                        ix = 0;
                        Timber.d("onCreate -> Clicked second time different row: ");

                    } else if ((x == 1) && (ix == i)) {
                        x = 0;
                        ix = 0;
                        Timber.d("onCreate -> Clicked second time: ");
                        lineClick(v, (ScreenLine) a.getItemAtPosition(i));
                    } else if ((x == 0) && (ix == 0)) {
                        x = 1;
                        ix = i;
                        Timber.d(" onCreate ->  Clicked first time: ");
                    }
                }
            });

            String currentActivityClassName = null;
            try {
                currentActivityClassName = getCurrentActivityClassName();
                Timber.d(" onCreate -> the current activity name is: %s", currentActivityClassName);
            } catch (Exception ex) {
                Timber.e(" onCreate -> get the current activity name is, Exception:\n %s", ex.getLocalizedMessage());
            }

            // The options button is made visible only for these two class names. Otherwise it
            // keeps its visibility from the layout.
            if (currentActivityClassName != null && !currentActivityClassName.isEmpty()) {
                if (currentActivityClassName.equalsIgnoreCase("ViewLoadingSchedule")) {
                    Button btn_options_vls = (Button) findViewById(R.id.btn_options_vls);
                    btn_options_vls.setVisibility(View.VISIBLE);
                }

                if (currentActivityClassName.equalsIgnoreCase("ViewDeliveryNote")) {
                    Button btn_options_vls = (Button) findViewById(R.id.btn_options_vls);
                    btn_options_vls.setVisibility(View.VISIBLE);
                }
            }

            Timber.d("onCreate -> round name: %s", roundName);

            viewReport();

            long endTimeBuildingOnCreate = System.currentTimeMillis();
            // Milliseconds are logged as seconds, e.g. 1500 ms * .001 = 1.5.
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
        // Measures from the start of onCreate, so unlike the inner timing it includes
        // setContentView and the finish path.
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
    public void onResume() {
        super.onResume();
        Timber.d("onResume ");

        try {
            // Analytics failures are caught so they cannot stop the screen from resuming.
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            // Logs this screen under the name "Loading Schedule".
            FirebaseHelper.firebaseLogSetScreenName(mFirebaseAnalytics, "Loading Schedule");

        } catch (Exception ex) {
            Timber.e("onResume-> FirebaseAnalytics.Event.SCREEN_VIEW, Exception:\n %s", ex.getLocalizedMessage());
        }

    }

    protected void viewReport() {
        Timber.d("viewReport");
        screenArray = new ArrayList<ScreenLine>();

        // Without a delivery date name, week end date or current date, the list is emptied but
        // refresh is not called, so the screen keeps its last rows.
        if (dname != null && !dname.isEmpty() && weekEndDate != null && curDate != null) {
            final String dnameUpper = dname.toUpperCase();

            // Because before/after are strict, the current week is weekEndDate-6 through
            // weekEndDate, both ends included. The future branch takes dates strictly after
            // weekEndDate and strictly before weekEndDate+8. For example, with a Sunday week end,
            // that is the following Monday through the Sunday after it.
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

                    String currentDeliveryDateInString = DateHelper.sdf__yyyy_MM_dd.format(curDate);
                    Timber.d(" viewReport -> current delivery date for db: %s", currentDeliveryDateInString);

                    addFutureWeeklyOrderToScreenArray(currentDeliveryDateInString);
                    // Future weeks only offer weekly orders, so the stored print type is reset to
                    // "0".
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
                    // If the parameter is missing, empty or does not parse, nothing is added and
                    // an empty list is shown.
                    currentWeekDeliveryDate = SystemParameterHelper.getSystemParameterValue("CURRENT DELIVERY DATE");
                    if (currentWeekDeliveryDate != null && !currentWeekDeliveryDate.isEmpty()) {
                        Date currentWeekDeliveryDateInDate = DateHelper.strToDate(currentWeekDeliveryDate, DateHelper.sdf__dd_MM_yyyy);
                        if (currentWeekDeliveryDateInDate != null) {
                            /**
                             * in case current delivery date from the system parameters differs from the current date
                             */
                            if (curDate.before(currentWeekDeliveryDateInDate) || curDate.after(currentWeekDeliveryDateInDate)) {
                                Timber.d(" viewReport -> this week orders");
                                addWeeklyOrderToScreenArray(dnameUpper, weekEndDate);
                            } else {
                                /**
                                 * in case current delivery date from the system parameters is equal to current date,
                                 * for example Monday is the current week delivery date
                                 *
                                 * check if StockControlModelButton is activated
                                 */
                                if (StockControlModel.isStockControlButtonActivated()) {
                                    Timber.d("viewReport-> this week, stock control model button is activated ");
                                    /**
                                     * check if the current week StockControlModel data is empty
                                     */
                                    if (!StockControlModel.isStockControlModelEmpty()) {
                                        Timber.d("viewReport-> this week, stock control model data are not empty, was activated by issued ");
                                        String loadingSchedulePrintType = SystemParameterHelper.getStoredReferenceValue("loadingSchedulePrintType", this);

                                        // The stored print type picks the source: "0" means weekly
                                        // orders and "1" means stock control data. Any other
                                        // non-empty value adds no rows.
                                        if (loadingSchedulePrintType != null && !loadingSchedulePrintType.isEmpty()) {

                                            if (loadingSchedulePrintType.equalsIgnoreCase("0")) {
                                                Timber.d(" viewReport -> this week orders selected");
                                                addWeeklyOrderToScreenArray(dnameUpper, weekEndDate);
                                            } else if (loadingSchedulePrintType.equalsIgnoreCase("1")) {
                                                Timber.d(" viewReport -> stock control orders selected");
                                                addStockControlModelDataToScreenArray();
                                            }
                                        } else {
                                            // With no stored choice, weekly orders are used and
                                            // "0" is stored so later views agree.
                                            SystemParameterHelper.addInformationToSharedPreferences("loadingSchedulePrintType", "0", getApplicationContext());
                                            addWeeklyOrderToScreenArray(dnameUpper, weekEndDate);
                                        }
                                    } else {
                                        Timber.d("viewReport-> this week, stock control model data are empty, was activated by issued ");
                                        // No stock control data this week, so the choice is forced
                                        // back to weekly orders.
                                        SystemParameterHelper.addInformationToSharedPreferences("loadingSchedulePrintType", "0", getApplicationContext());
                                        addWeeklyOrderToScreenArray(dnameUpper, weekEndDate);
                                    }

                                } else {//StockControlModelButton not activated
                                    Timber.d("viewReport-> this week, stock control model button is not activated use this week ");
                                    // Without the stock control button the only source is weekly
                                    // orders, so the stored choice is reset to "0".
                                    SystemParameterHelper.addInformationToSharedPreferences("loadingSchedulePrintType", "0", getApplicationContext());
                                    Timber.d(" viewReport -> this week orders, stock control missing");
                                    addWeeklyOrderToScreenArray(dnameUpper, weekEndDate);

                                }
                            }
                        }

                    }
                } catch (Exception ex) {
                    // Any failure while building is only logged, and rows added before it are
                    // still shown by refresh.
                    Timber.e("viewReport-> get system parameter info, Exception:\n %s", ex.getLocalizedMessage());
                }
            }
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
        Timber.d("lineClick (" + tv.getText() + ")");
        Timber.d("Screen line information: " +
                "text: " + sl.getText() + " " +
                "ident: " + sl.getIdent() + " " +
                "type: " + sl.getType());

        // The line is marked as selected even when it is a description line that opens nothing.
        sl.setState(1);
        // Dates are passed on as epoch milliseconds.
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
        // Debounce shared by previous and next: a press within 1000 ms of the last accepted press
        // of either arrow is dropped before the date changes.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000L) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        long startTimeBuildingOnCreate = System.currentTimeMillis();
        super.previous(view);
        // Runs after super.previous so the label and the report follow curDate as the superclass
        // left it.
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
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000L) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        long startTimeBuildingOnCreate = System.currentTimeMillis();
        super.next(view);
        // Runs after super.next so the label and the report follow curDate as the superclass left
        // it.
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

}
