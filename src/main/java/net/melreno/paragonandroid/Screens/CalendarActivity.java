/*
 * Abstract base activity that holds delivery-calendar state for the screens extending it: the
 * week-ending date, the current delivery date, the delivery-day string, two Yes/No flags, the week
 * type, and a DairyWeek positioned on the current date. onCreate takes these values from the saved
 * bundle when one exists, otherwise from the SYSTEM_PARAMETER table through SystemParameterHelper,
 * and then builds ddWeek and the day name from curDate and weekType. The previous and next click
 * handlers read the concrete activity's class name and move ddWeek back or forward, then copy its
 * day name and date into dname and curDate. onSaveInstanceState and onRestoreInstanceState carry
 * the same fields under fixed bundle keys, and a missing current delivery date raises a warning
 * dialog whose button reply comes back through sendInput.
 */
package net.melreno.paragonandroid.Screens;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import net.melreno.paragonandroid.Helpers.CustomToast;
import net.melreno.paragonandroid.Helpers.DairyWeek;
import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Helpers.SugarDBHelper;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Interfaces.OnAlertDialogFragmentListener;
import net.melreno.paragonandroid.Models.SystemParameter;

import timber.log.Timber;

//
// 	File:         CalendarActivity.java
//
public abstract class CalendarActivity extends BluetoothPrintActivity implements OnAlertDialogFragmentListener {
    // *********************************************************************************************
    //                                  LOCAL DATA
    // *********************************************************************************************
    private static final String TAG = "CalendarActivity";
    /**
     * Week-ending date, parsed from the WEEK ENDING parameter in DateHelper.sdf__dd_MM_yyyy
     * format; in this class it is only read back by the daily-processing calculations that place
     * curDate inside the week.
     */
    protected Date  weekEndDate;
    /**
     * Current delivery date; ddWeek is seeded from it, and previous and next replace it with
     * ddWeek's current delivery day after each step.
     */
    protected Date  curDate;
    /**
     * Delivery days as a string that is searched with contains for day numbers, so a day counts as
     * a delivery day when its number appears anywhere in the text.
     */
    protected String    deliveryDays;
    /**
     * Set to true only when the DAILY PROCESSING parameter reads Yes (any letter case in
     * setBasicSystemParameters); otherwise it keeps this false default.
     */
    protected Boolean   dailyProcessing = false;
    /**
     * Set to true only when the CASH CURRENT parameter reads Yes, following the same rule as
     * dailyProcessing.
     */
    protected Boolean   cashCurrent     = false;
    /**
     * Week type passed to the DairyWeek constructor; while it is null, setDairyWeekAndName leaves
     * ddWeek unset.
     */
    protected Integer   weekType;
    /**
     * Stays null until setDairyWeekAndName succeeds; both previousInDetail and nextInDetail return
     * without any change while it is null.
     */
    protected DairyWeek ddWeek;
    /**
     * Name of the current day as reported by ddWeek; refreshed after every move and at creation.
     */
    protected String    dname;
    private FirebaseAnalytics mFirebaseAnalytics;

    // utility variable
    private long lngStartTimeBuildingOnCreateInMillis = 0;
    /**
     * Used only by theOriginalonCreate to show a red toast when the week-ending parameter row
     * exists but has no value.
     */
    private CustomToast customToast = new CustomToast();


    // *********************************************************************************************
    //                                  LIFE CYCLE OVERRIDE METHODS
    // *********************************************************************************************
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass onCreate has to run before any state is read; Android requires this call
        // from every activity onCreate.
        super.onCreate(savedInstanceState);
        Timber.d( " onCreate ");

        // utility variable to store the start time when building onCreate
        this.lngStartTimeBuildingOnCreateInMillis = System.currentTimeMillis();

        // Check point Sugar ORM If WAL enabled
        try {
            // Wrapped in its own try so that a checkpoint failure is only logged and the screen
            // still builds its calendar state.
            SugarDBHelper.checkpointIfWALEnabled(this);
            Timber.d( "checkpoint Sugar ORM if WAL Enabled");
        } catch(Exception e) {
            Timber.d( "checkpoint Sugar ORM if WAL Enabled, Exception:\n %s",e.getLocalizedMessage());
        }

        // ****************************************************************************************
        //                      INITIALISE COMMON VARIABLES
        // ****************************************************************************************
        if (savedInstanceState != null) {
            Timber.d( " onCreate -> savedInstanceState != null");
            // getSerializable returns null for a key that was never saved, and casting null to
            // Date succeeds, so a missing date simply leaves the field null.
            this.weekEndDate    = (Date) savedInstanceState.getSerializable("WKEND_DATE");
            this.curDate        = (Date) savedInstanceState.getSerializable("CURDATE");
            this.dailyProcessing= savedInstanceState.getBoolean("DLY_PRCSSNG", false);
            this.deliveryDays   = savedInstanceState.getString("DLVDAYS");
            this.cashCurrent    = savedInstanceState.getBoolean("CASH_CRRNT", false);
            // onSaveInstanceState writes WKTYPE only when weekType is non-null, and Bundle.getInt
            // returns 0 for an absent key, so in that case weekType becomes 0 here rather than
            // null.
            this.weekType       = savedInstanceState.getInt("WKTYPE");
            Timber.d( " onCreate -> savedInstanceState != null, " +
                    "\nnweekEndDate: " + this.weekEndDate +
                    " \ncurDate: " + this.curDate +
                    " dailyProcessing: " + this.dailyProcessing +
                    " \ndeliveryDays: " + this.deliveryDays +
                    " \ncashCurrent: " + this.cashCurrent +
                    " \nweekType: " + this.weekType);
        }
        else {
            Timber.d( " onCreate -> savedInstanceState == null");
            // set basic system parameters as defined
            setBasicSystemParameters();
            Timber.d( " onCreate -> savedInstanceState == null, set basic system parameters, done");
        }

        // ****************************************************************************************
        //                      INITIALISE ADDITIONAL COMMON VARIABLES
        // ****************************************************************************************
        setDairyWeekAndName();
        // setDairyWeekAndName, called just above, runs after both branches, so ddWeek is rebuilt
        // from whichever source supplied curDate and weekType; if either of them is null, ddWeek
        // stays null and the navigation handlers do nothing.
        Timber.d( " onCreate -> set dairy week and current delivery date name, done");

        // ****************************************************************************************
        //                      MEASURE THE ONCREATE TIME, JUST IN CASE
        // ****************************************************************************************
        // measure the onCreate start time
        String strOnCreateTime = "" + (System.currentTimeMillis() -  this.lngStartTimeBuildingOnCreateInMillis) * 0.001;
        // The elapsed milliseconds are multiplied by 0.001 to get seconds; for example, 250 ms
        // since the start time was recorded is logged as 0.25 seconds.
        Timber.d("onCreate-> takes: " + strOnCreateTime + " seconds");
    }

    /**
     * On pause event
     */
    @Override
    public void onPause() {
        super.onPause();
        Timber.d( "onPause ");
    }

    /**
     * On resume event
     */

    @Override
    public void onResume() {
        super.onResume();
        Timber.d(  "onResume ");
    }

    // SECTION 4. Save instance state
    /**
     * Saves the calendar state (week, delivery days, flags) into the bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // The superclass call comes first so that the view hierarchy state is saved into the same
        // bundle before the calendar keys are added.
        super.onSaveInstanceState(savedInstanceState);

        Timber.d( "onSaveInstanceState -> weekEndDate %s" , this.weekEndDate);
        // These keys have to match the ones read in onCreate and onRestoreInstanceState exactly,
        // or the restored screen falls back to null and false values.
        savedInstanceState.putSerializable("WKEND_DATE", this.weekEndDate);

        Timber.d( "onSaveInstanceState -> curDate %s" , this.curDate);
        savedInstanceState.putSerializable("CURDATE", this.curDate);

        Timber.d( "onSaveInstanceState delivery days %s" , this.deliveryDays);
        savedInstanceState.putString("DLVDAYS", this.deliveryDays);

        Timber.d( "onSaveInstanceState -> dailyProcessing %s" , this.dailyProcessing);
        savedInstanceState.putBoolean("DLY_PRCSSNG", this.dailyProcessing);

        Timber.d( "onSaveInstanceState -> cashCurrent %s" , this.cashCurrent);
        savedInstanceState.putBoolean("CASH_CRRNT", this.cashCurrent);

        Timber.d( "onSaveInstanceState -> weekType %s" , this.weekType);
        // putInt unboxes weekType, so it is only saved when non-null.
        if (this.weekType != null) {
            savedInstanceState.putInt("WKTYPE", this.weekType);
        }
    }

    /**
     * Restores the calendar state (week, delivery days, flags) from the bundle.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Always call the superclass so it can restore the view hierarchy state
        super.onRestoreInstanceState(savedInstanceState);

        // This runs after onCreate and replaces the fields with the same bundle values onCreate
        // already read; ddWeek is not rebuilt here, so it keeps the position set during onCreate.
        this.weekEndDate = (Date) savedInstanceState.getSerializable("WKEND_DATE");
        Timber.d( "onRestoreInstanceState -> weekEndDate: %s" , this.weekEndDate);

        this.curDate = (Date) savedInstanceState.getSerializable("CURDATE");
        Timber.d( "onRestoreInstanceState -> curDate: %s" , this.curDate);

        this.deliveryDays = savedInstanceState.getString("DLVDAYS");
        Timber.d( "onRestoreInstanceState -> delivery days: %s" , this.deliveryDays);

        this.dailyProcessing = savedInstanceState.getBoolean("DLY_PRCSSNG", false);
        Timber.d( "onRestoreInstanceState -> dailyProcessing: %s" , this.dailyProcessing);

        this.cashCurrent = savedInstanceState.getBoolean("CASH_CRRNT", false);
        Timber.d( "onRestoreInstanceState -> cashCurrent: %s" , this.cashCurrent);

        // As in onCreate, an absent WKTYPE key produces 0 here through getInt.
        this.weekType = savedInstanceState.getInt("WKTYPE");
        Timber.d( "onRestoreInstanceState -> weekType: %s" , this.weekType);

    }

    // *********************************************************************************************
    //                                  NAVIGATION CLICK METHODS
    // *********************************************************************************************
    public void previous(View view) {

        // Click handler, wired with the View parameter that layout onClick attributes require; it
        // only works out which concrete screen is running and hands the move to previousInDetail.
        Timber.d( " previous ");
        // get the name of the activity that started the calendar activity
        ActivityInfo info = null;
        try {
            // Looks up the manifest entry of the running component; if the lookup throws
            // NameNotFoundException, the catch only logs and info stays null.
            info = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e( " previous -> GsonObjectError, PackageManager.NameNotFoundException\n %s",e.getLocalizedMessage() );
        }
        // The name field holds the fully qualified class name of the activity, so the package
        // prefix is stripped off below.
        String aliasName = info.name;
        Timber.d( " previous -> getting the information of the class that fired (extends)  the calendar activity, aliasName: " + aliasName);
        // Example: for "net.melreno.paragonandroid.Screens.ViewMoneyCollected" the last dot is
        // found, and adding one gives the index of 'V'; with no dot at all, lastIndexOf returns -1
        // and pos becomes 0, which keeps the whole name.
        int pos = aliasName.lastIndexOf('.') + 1; // + 1, takes the '.' out from the string

        Timber.d( " previous -> getting the information of the class that fired (extends)  the calendar activity pos: " + pos);
        String onlyClass = aliasName.substring(pos);
        Timber.d( " previous -> getting the information of the class that fired (extends)  the calendar activity, onlyClass: " + onlyClass);

        // substring returns a String, never null, so this test passes whenever the name was read
        // and previousInDetail is reached.
        if (onlyClass != null) {
            Timber.d( " previous -> getting the information of the class that fired (extends)  the calendar activity, onlyClass is not null, only class name: " +
                    onlyClass  + " alias name: " + aliasName);
                previousInDetail(onlyClass);
        }
        // end of get the name of the activity that started the calendar activity

    } // end previous

    private void previousInDetail(String onlyClass) {
        Timber.d( " previousInDetail ");

        // Without a DairyWeek, which happens when curDate or weekType was missing at creation, the
        // click changes nothing.
        if (ddWeek == null) {
            return;
        }
        Integer dow = ddWeek.getCurrentDayOfWeek();

        switch( onlyClass) {
            // Only the ViewMoneyCollected screen steps through every calendar day one at a time;
            // it ignores deliveryDays.
            case "ViewMoneyCollected":
                ddWeek.decrementDayOfWeek();
                dow = ddWeek.getCurrentDayOfWeek();
                break;
            default:
                // Every other screen skips back to the previous delivery day. The do-while takes
                // at least one step even when the current day is already a delivery day.
                // A null deliveryDays takes a single step; otherwise it must contain one of the
                // day numbers ddWeek reports, or this never ends.
                do {
                    ddWeek.decrementDayOfWeek();
                    dow = ddWeek.getCurrentDayOfWeek();
                } while(deliveryDays != null && deliveryDays.contains(String.valueOf(dow)) == false);
        }


        // The day name and date are refreshed from ddWeek after the move, so dname and curDate
        // always describe the same day once this method finishes.
        this.dname      = ddWeek.getCurrentDayName();

        // curDate is what onSaveInstanceState stores, so a recreated screen reopens on the day the
        // user navigated to.
        this.curDate    = ddWeek.getCurrentDeliveryDay();

        Timber.d( " previousInDetail, " +
                "dname: " + this.dname +
                " curDate " + this.curDate +
                "dow: " + dow +
                " ddWeek: " + this.ddWeek);

    }

    /**
     * Forward counterpart of previous: it resolves the running screen's simple class name the same
     * way and passes it to nextInDetail.
     */
    public void next(View view) {
        Timber.d( " next ");
        ActivityInfo info = null;
        try {
            // If this lookup fails, the exception is logged and info remains null.
            info = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e( " next -> GsonObjectError, PackageManager.NameNotFoundException:\n %s",e.getLocalizedMessage() );
        }
        String aliasName = info.name;
        int pos = aliasName.lastIndexOf('.') + 1; // + 1, takes the '.' out from the string
        // For example, an alias name ending in ".ViewMoneyCollected" gives onlyClass
        // "ViewMoneyCollected", the only value the switch in nextInDetail treats specially.
        String onlyClass = aliasName.substring(pos);
        Timber.d( " next -> info, aliasName: " +aliasName +  " pos: " + pos + " onlyClass: " + onlyClass);

        // Because substring does not return null, nextInDetail runs each time the component name
        // was found.
        if (onlyClass != null) {
            Timber.d( " next -> onlyClass is not null,  aliasName: " + aliasName +  " only class name: " + onlyClass);
            nextInDetail(onlyClass);
        }

    } // end next

    /**
     * Mirrors previousInDetail but calls incrementDayOfWeek, so the two methods have to keep the
     * same class-name cases and the same deliveryDays rule.
     */
    private void nextInDetail(String onlyClass) {
        Timber.d( " nextInDetail ");

        // A null ddWeek means the calendar could not be built at creation, so there is no position
        // to move from.
        if (ddWeek == null) {
            return;
        }
        Integer dow = ddWeek.getCurrentDayOfWeek();

        switch( onlyClass) {
            // ViewMoneyCollected moves exactly one day forward, whether or not that day is a
            // delivery day.
            case "ViewMoneyCollected":
                ddWeek.incrementDayOfWeek();
                dow = ddWeek.getCurrentDayOfWeek();
                break;
            default:
                // Other screens skip forward to the next delivery day, taking at least one step.
                // A null deliveryDays takes a single step; otherwise it must contain a day number
                // ddWeek reports, or this never ends.
                do {
                    ddWeek.incrementDayOfWeek();
                    dow = ddWeek.getCurrentDayOfWeek();
                } while(deliveryDays != null && deliveryDays.contains(String.valueOf(dow)) == false);
        }


        // Refreshed after the move so that the screen label matches the new position of ddWeek.
        this.dname      = this.ddWeek.getCurrentDayName();

        // Replacing curDate here keeps it in step with ddWeek for onSaveInstanceState.
        this.curDate    = ddWeek.getCurrentDeliveryDay();

        Timber.d( " nextInDetail, " +
                "dname: " + this.dname +
                " curDate " + this.curDate +
                "dow: " + dow +
                " ddWeek: " + this.ddWeek);

    }



    /**
     * Reads the six calendar parameters by name and copies each usable value into its field; the
     * reads and the assignments sit in separate try blocks, so a failed read still lets the values
     * read before it be applied.
     */
    private void setBasicSystemParameters() {
        Timber.d( " setBasicSystemParameters ");
        // When the SYSTEM_PARAMETER table is absent, no field is touched and only an error is
        // logged; onCreate still goes on to setDairyWeekAndName.
        if(SugarDBHelper.tableExistsInSQLite("SYSTEM_PARAMETER")) {
            Timber.d( " setBasicSystemParameters -> " + "system parameter table exist in SQLite");
            // The raw values are collected into locals first, and each field is overwritten only
            // once its value has been checked below.
            String weekEnding = null;
            String weekTye = null;
            String deliveryDays = null;
            String curDeliveryDay = null;
            String dailyProcessing = null;
            String cashCurrent = null;
            try {
                // Each parameter is fetched only after checking that its name exists, so a missing
                // row leaves the local null instead of reading an absent value.
                if(SystemParameterHelper.systemParameterNameExist("WEEK ENDING")) {
                    weekEnding = SystemParameterHelper.getSystemParameterValue("WEEK ENDING");
                    Timber.d( " setBasicSystemParameters -> " + "weekEndDate exist in system parameter and value is: " + weekEnding);
                }

                if(SystemParameterHelper.systemParameterNameExist("WEEK TYPE")) {
                    weekTye = SystemParameterHelper.getSystemParameterValue("WEEK TYPE");
                    Timber.d( " setBasicSystemParameters -> " + "week type exist in system parameter and value is: " + weekTye);
                }

                if(SystemParameterHelper.systemParameterNameExist("DELIVERY DAYS")) {
                    deliveryDays = SystemParameterHelper.getSystemParameterValue("DELIVERY DAYS");
                    Timber.d( " setBasicSystemParameters -> " + "delivery days exist in system parameter and value is: " + deliveryDays);
                }

                if(SystemParameterHelper.systemParameterNameExist("CURRENT DELIVERY DATE")) {
                    curDeliveryDay = SystemParameterHelper.getSystemParameterValue("CURRENT DELIVERY DATE");
                    Timber.d( " setBasicSystemParameters -> " + "current delivery day exist in system parameter and value is: " + curDeliveryDay);
                }

                if(SystemParameterHelper.systemParameterNameExist("DAILY PROCESSING")) {
                    dailyProcessing = SystemParameterHelper.getSystemParameterValue("DAILY PROCESSING");
                    Timber.d( " setBasicSystemParameters -> " + "daily processing exist in system parameter and value is: " + dailyProcessing);
                }

                if(SystemParameterHelper.systemParameterNameExist("CASH CURRENT")) {
                    cashCurrent = SystemParameterHelper.getSystemParameterValue("CASH CURRENT");
                    Timber.d( " setBasicSystemParameters -> " + "cash current exist in system parameter and value is: " + cashCurrent);
                }
            } catch (Exception e) {
                // An exception here stops the remaining reads, and the parameters after the
                // failing one stay null in their locals.
                Timber.e( " setBasicSystemParameters -> " + "get system parameter values Exception: \n" +  e.getLocalizedMessage());
            }

            try {
                if(weekEnding != null && (weekEnding.isEmpty()) == false) {
                    // A date that strToDate cannot parse comes back as null and leaves weekEndDate
                    // unchanged.
                    Date newWeekEndDate = DateHelper.strToDate(weekEnding, DateHelper.sdf__dd_MM_yyyy);
                    if( newWeekEndDate != null) {
                        this.weekEndDate = newWeekEndDate;
                        Timber.d( " setBasicSystemParameters -> " + "week end date assigned value: " + this.weekEndDate.toString());
                    }
                }

                if(weekTye != null && (weekTye.isEmpty()) == false) {
                    // The value is converted only when inputStringIsInteger accepts it, so a
                    // non-numeric week type keeps weekType null and ddWeek is not built.
                    if(NumberHelper.inputStringIsInteger(weekTye)) {
                        this.weekType = NumberHelper.strToInteger(weekTye);
                        Timber.d( " setBasicSystemParameters -> " + "week type assigned value: " + this.weekType.toString());
                    }
                }

                // An empty DELIVERY DAYS value is ignored, leaving deliveryDays null, which makes
                // the navigation loops take a single step.
                if(deliveryDays != null && (deliveryDays.isEmpty()) == false) {
                    this.deliveryDays = deliveryDays;
                    Timber.d( " setBasicSystemParameters -> " + "delivery days assigned value: " + this.deliveryDays);
                }

                if(dailyProcessing != null && (dailyProcessing.isEmpty()) == false) {
                    // equalsIgnoreCase accepts "Yes", "YES" or "yes"; any other text leaves
                    // dailyProcessing false.
                    if(dailyProcessing.equalsIgnoreCase("Yes")) {
                        this.dailyProcessing = true;
                        Timber.d( " setBasicSystemParameters -> " + "daily processing assigned value: " + this.dailyProcessing);
                    }
                }

                if(cashCurrent != null && (cashCurrent.isEmpty()) == false) {
                    // Same rule as DAILY PROCESSING: only a case-insensitive "Yes" switches
                    // cashCurrent on.
                    if(cashCurrent.equalsIgnoreCase("Yes")) {
                        this.cashCurrent = true;
                        Timber.d( " setBasicSystemParameters -> " + "cash current assigned value: " + this.cashCurrent);
                    }
                }

                // current delivery day must always exist
                if(curDeliveryDay != null && (curDeliveryDay.isEmpty()) == false) {
                    Date newCurrentDate = DateHelper.strToDate(curDeliveryDay, DateHelper.sdf__dd_MM_yyyy);
                    if( newCurrentDate != null) {
                        this.curDate = newCurrentDate;
                        Timber.d( " setBasicSystemParameters -> " + "current delivery date assigned value: " + this.curDate.toString());
                    }
                } else {
                    // Choice 1 shows a warning dialog with OK and Cancel buttons; its tag matches
                    // the case that sendInput handles, and curDate stays null, so ddWeek is not
                    // built afterwards.
                    infoDialogFragment("Current Delivery Date Missing",
                            "Current Delivery Date Missing. \nPlease contact your support team ASAP.",
                            "WrongCurrentDeliveryDateDialogFragment",
                            null,
                            1);
                }

                // Only a log statement; curDate is not recomputed from today's weekday on this
                // path.
                if (this.dailyProcessing) {
                    Timber.d( " setBasicSystemParameters -> " + "daily processing is true " );
                }
            } catch (Exception e) {
                // An exception partway through leaves the fields assigned before it in place and
                // the later ones unchanged.
                Timber.e( " setBasicSystemParameters -> " + "set system parameter values Exception: \n" +  e.getLocalizedMessage());
            }
        } else {
            Timber.e( " setBasicSystemParameters -> " + "system parameter table do not exist in SQLite");
        }
        Timber.d( " setBasicSystemParameters -> " + "end ");
    }

    // *********************************************************************************************
    //                          HELPER METHODS
    // *********************************************************************************************

    private void setDairyWeekAndName() {
        // Builds ddWeek and dname from curDate and weekType; onCreate calls it after those fields
        // are set from the bundle or the parameters.
        Timber.d( " setDairyWeekAndName ");
        // checks
        if(this.curDate != null && this.weekType != null) {
            Timber.d( " setDairyWeekAndName -> " + "current delivery date is not null " );
            try {
                // A fresh DairyWeek is created for the given week type and then positioned, so any
                // earlier instance is discarded.
                this.ddWeek = new DairyWeek(this.weekType);
                Timber.d( " setDairyWeekAndName -> " + "current delivery date is not null, new dd week");
                // Both today and the current delivery day are set to curDate, so navigation starts
                // from the stored delivery date rather than the device clock.
                this.ddWeek.setToday(this.curDate);
                Timber.d( " setDairyWeekAndName -> " + "current delivery date is not null, dd week set today (current delivery date)");
                this.ddWeek.setCurrentDeliveryDay(this.curDate);
                Timber.d( " setDairyWeekAndName -> " + "current delivery date is not null, dd week set current delivery date (current delivery date): " );
                // dname is read only after both positions are set, so it names the day of curDate.
                this.dname = this.ddWeek.getCurrentDayName();
                Timber.d( " setDairyWeekAndName -> " + "current delivery date is not null, set delivery date name: " + this.dname);
            } catch (Exception e) {
                // If construction or positioning throws, ddWeek may already hold a partly set
                // instance while dname keeps its old value.
                Timber.e(" setDairyWeekAndName -> Exception:\n %s", e.getLocalizedMessage());
            }
        } else {
            // With either input missing, ddWeek keeps its previous value, which is null on a first
            // creation.
            Timber.e( " setDairyWeekAndName -> " + "current delivery date or week type is null! " );
        }

    }

    /**
     * A utility method to display an alert dialog fragment
     */
    private void infoDialogFragment(String methodTag,
                                    String signalTitle,
                                    String dialogTag,
                                    ArrayList<String> listOfCustomersNames,
                                    int choice) {
        // Shows an AlertDialogFragment chosen by choice: 1 gives OK and Cancel, 2 adds a "Show
        // Customers" middle button, and 3 shows a single-choice list of the given names.
        Timber.d(  " infoDialogFragment ");

        // Returns without showing anything if any of the three strings is null.
        if((methodTag != null) && (signalTitle != null) && (dialogTag != null)) {
            // set up the dialog fragment fragManager transaction and display
            FragmentManager fragManager = getSupportFragmentManager();
            FragmentTransaction fragTransaction = getSupportFragmentManager().beginTransaction();
            DialogFragment fragment = null;

            switch( choice) {
                // The neutral button is passed as null, so only OK and Cancel are offered.
                case 1:
                    String neutralButton = null;
                    fragment = AlertDialogFragment.newInstance(
                            null,
                            methodTag,
                            signalTitle,
                            null,
                            "OK",
                            neutralButton,
                            "Cancel",
                            "warning",
                            dialogTag,
                            null,
                            null, null,
                            null,null,-1, null);
                    break;
                case 2:
                    // Same as choice 1 except for the extra "Show Customers" button between OK and
                    // Cancel.
                    fragment = AlertDialogFragment.newInstance(
                            null,
                            methodTag,
                            signalTitle,
                            null,
                            "OK",
                            "Show Customers",
                            "Cancel",
                            "warning",
                            dialogTag,
                            null,
                            null, null,
                            null,null, -1, null);
                    break;
                case 3:
                    // A list dialog is created only when names are supplied; with a null list,
                    // fragment stays null and nothing is shown.
                    if( listOfCustomersNames != null) {
                        fragment = AlertDialogFragment.newInstance(
                                "singleChoiceItems",
                                methodTag,
                                signalTitle,
                                null,
                                "OK",
                                null,
                                "Cancel",
                                "warning",
                                dialogTag,
                                listOfCustomersNames,
                                null, null,
                                null,null, -1, null);
                    }
                    // Any choice other than 1, 2 or 3 also leaves fragment null.
                    break;

            }
            // check if there is already an instance of the fragment
            Fragment prev = getSupportFragmentManager().findFragmentByTag(dialogTag);
            // Removing an existing dialog with the same tag inside this transaction stops a second
            // copy being stacked on top of it.
            if (prev != null) {
                // remove the fragment
                fragTransaction.remove(prev);
            }

            // Safely display the dialog fragment
            if( fragment != null) {
                // show commits the transaction together with the removal above; when fragment is
                // null the transaction is never committed, so an older dialog with this tag stays
                // on screen.
                fragment.show(fragTransaction, dialogTag);
            }
        }
    }

    // implements OnAlertDialogFragmentListener interface method
     @Override
    public void sendInput(String item,
                          String tag,
                          String button,
                          Date fromDate,
                          Date toDate,
                          ArrayList<ScreenLine> listScreenLines) {

        // The superclass receives every dialog reply first, so replies to dialogs it opened are
        // handled there before this class checks its own tag.
        super.sendInput( item, tag, button, fromDate, toDate, listScreenLines);
        Timber.d( " sendInput - getting information from alert dialog  button: %s",button);
        Timber.d( " sendInput - getting information from alert dialog method: %s",tag);
        Timber.d( " sendInput - getting information from alert dialog input: %s",item);
        // Button and tag are matched by exact text, so they have to equal the "OK" and "Cancel"
        // labels and the dialog tag used in infoDialogFragment.
        switch(button) {
            case "OK":
                Timber.d( " sendInput - getting information from alert dialog button OK");
                switch(tag) {
                    // The missing-delivery-date warning only logs on either button; no field
                    // changes and the calendar stays unbuilt.
                    case "WrongCurrentDeliveryDateDialogFragment":
                        Timber.d( " sendInput - getting information from alert dialog button OK method WrongCurrentDeliveryDateDialogFragment");
                        break;
                }
                break;
            case "Cancel":
                Timber.d( " sendInput - getting information from alert dialog button Cancel");
                switch(tag) {
                    case "WrongCurrentDeliveryDateDialogFragment":
                        Timber.d( " sendInput - getting information from alert dialog button Cancel method WrongCurrentDeliveryDateDialogFragment");
                        break;
                }
                break;
        }

    }


    /*********************************************************************************************
      Utility method to initialise the current delivery date, when:
           - Daily Processing is true
    */
    private void setTrueDailyProcessing() {
        // Sets curDate to the latest delivery weekday on or before today, placed within the week
        // that ends on weekEndDate.
        Timber.d(" setTrueDailyProcessing ");
        // Requires daily processing to be on, a non-empty deliveryDays and a weekEndDate;
        // otherwise curDate is left untouched.
        if ((this.dailyProcessing) && (this.deliveryDays != null) &&
                (this.deliveryDays.isEmpty() == false) && (this.weekEndDate != null)) {
            try {
                // Calendar numbers DAY_OF_WEEK from Sunday as 1 to Saturday as 7, whatever the
                // locale, and deliveryDays is searched for these digits.
                Calendar calendar = Calendar.getInstance(Locale.UK);
                Integer now = calendar.get(Calendar.DAY_OF_WEEK);
                Timber.d("setTrueDailyProcessing -> " +
                        "calendar: " + calendar.toString() + " now: " + now);
                Timber.d(" setTrueDailyProcessing -> " +
                        "delivery days " + this.deliveryDays + " now " + now.toString());
                // make sure now is one of the delivery days
                while ((this.deliveryDays.contains(now.toString())) == false) {
                    // Walking backwards wraps from Sunday (1) to Saturday (7); for example, with
                    // today Sunday and deliveryDays containing "2" to "6", the walk checks 1, then
                    // 7, then stops at 6; if deliveryDays contains none of the digits 1 to 7, the
                    // loop does not end.
                    if (now == Calendar.SUNDAY) {
                        now = Calendar.SATURDAY;
                    } else {
                        now = (now - 1);
                    }
                }
                // set the calendar to be end of week day
                calendar.setTime(this.weekEndDate);
                Integer eow = calendar.get(Calendar.DAY_OF_WEEK);
                Timber.d(" setTrueDailyProcessing -> " +
                        "daily processing is false, eow: %s", eow.toString());
                Timber.d(" setTrueDailyProcessing -> " +
                        "daily processing is false, " +
                        "deliveryDays " + deliveryDays + " now: " + now + " eow: " + eow);
                // The offset lies between -6 and 0 days, so curDate falls on or before weekEndDate
                // within the same seven-day span; for example, eow 1 (Sunday) with now 3 gives 3 -
                // 1 - 7 = -5, the Tuesday five days earlier, and eow 7 with now 6 gives -1, the
                // Friday before.
                if (now > eow) {
                    calendar.add(Calendar.DAY_OF_WEEK, (now - eow - 7));
                } else {
                    // add on DAY_OF_WEEK moves the date by whole days, changing the month or year
                    // when needed.
                    calendar.add(Calendar.DAY_OF_WEEK, (now - eow));
                }
                this.curDate = calendar.getTime();
                Timber.d(" setTrueDailyProcessing -> " +
                        "daily processing is false, " +
                        "curDate: " +
                        "%s", this.curDate);
            } catch (Exception e) {
                Timber.e(" setTrueDailyProcessing -> Exception:\n %s", e.getLocalizedMessage());
            }
        } else {
            Timber.e(" setTrueDailyProcessing -> missing some crucial inputs!");
        }
    }



    // *********************************************************************************************
    //                                  SECTION - THE OLD WAY (onCreate)
    // *********************************************************************************************
    public void theOriginalonCreate(Bundle savedInstanceState) {
        // Alternative initialisation that reads all six parameters in a single query and derives
        // curDate itself before building ddWeek directly.
        super.onCreate(savedInstanceState);
        Timber.d( " onCreate ");

        // Check point Sugar ORM If WAL enabled
        try {
            SugarDBHelper.checkpointIfWALEnabled(this);
            Timber.d( " onCreate -> checkpoint db ");
        } catch(Exception e) {
            Timber.e( " onCreate -> checkpoint db, Exception:\n %s",e.getLocalizedMessage());
        }

        // The bundle branch reads exactly what onCreate reads, under the same keys and with the
        // same defaults.
        if (savedInstanceState != null) {
            Timber.d( " onCreate -> savedInstanceState != null");
            this.weekEndDate    = (Date) savedInstanceState.getSerializable("WKEND_DATE");
            this.curDate        = (Date) savedInstanceState.getSerializable("CURDATE");
            this.dailyProcessing= savedInstanceState.getBoolean("DLY_PRCSSNG", false);
            this.deliveryDays   = savedInstanceState.getString("DLVDAYS");
            this.cashCurrent    = savedInstanceState.getBoolean("CASH_CRRNT", false);
            this.weekType       = savedInstanceState.getInt("WKTYPE");
            Timber.d( " onCreate -> savedInstanceState != null, " +
                    "\nnweekEndDate: " + this.weekEndDate +
                    " \ncurDate: " + this.curDate +
                    " dailyProcessing: " + this.dailyProcessing +
                    " \ndeliveryDays: " + this.deliveryDays +
                    " \ncashCurrent: " + this.cashCurrent +
                    " \nweekType: " + this.weekType);
        }
        else {
            Timber.d( " onCreate -> savedInstanceState == null");
            // retrieve the week data
            String[] whereArgs = new String[] {
                    "WEEK TYPE",
                    "WEEK ENDING",
                    "DELIVERY DAYS",
                    "DAILY PROCESSING",
                    "CURRENT DELIVERY DATE",
                    "CASH CURRENT"
            };
            // One query returns every row whose Name is one of the six strings; rows are matched
            // below by exact name, so other spellings are ignored.
            Iterator systemParameterList = SystemParameter.findAsIterator(SystemParameter.class, "Name in (?,?,?,?,?,?)", whereArgs);
            Timber.d( " onCreate -> savedInstanceState == null, " +
                    "\nsystemParameterList: %s",systemParameterList.toString());

            // Today's date serves as the fallback current delivery date when no CURRENT DELIVERY
            // DATE row is present.
            Date currentDate = new Date();
            try {
                while (systemParameterList.hasNext()) {
                    SystemParameter systemParameter = (SystemParameter) systemParameterList.next();
                    Timber.d( systemParameter.toString());
                    switch( systemParameter.getName()) {
                        case "WEEK TYPE":
                            // Integer.parseInt throws NumberFormatException for a non-numeric
                            // value, which the ParseException catch below does not handle.
                            this.weekType = Integer.parseInt(systemParameter.getValue());
                            break;
                        case "WEEK ENDING":
                            this.weekEndDate = DateHelper.sdf__dd_MM_yyyy.parse(systemParameter.getValue());
                            break;
                        case "CURRENT DELIVERY DATE":
                            currentDate = DateHelper.sdf__dd_MM_yyyy.parse(systemParameter.getValue());
                            break;
                        case "DAILY PROCESSING":
                            // Unlike setBasicSystemParameters, this comparison is case-sensitive,
                            // so only the exact text "YES" turns the flag on.
                            if( systemParameter.getValue().equals("YES")) {
                                this.dailyProcessing = true;
                            }
                            break;
                        case "DELIVERY DAYS":
                            // With no local variable of this name in this method, the row value
                            // goes straight into the deliveryDays field.
                            deliveryDays = systemParameter.getValue();
                            break;
                        case "CASH CURRENT":
                            if( systemParameter.getValue().equals("YES")) {
                                this.cashCurrent = true;
                            }
                            break;
                    }

                }
            } catch( ParseException e) {
                // A date that fails to parse ends the loop, so rows after it are skipped, and
                // weekEndDate is set from a DairyWeek of type 2.
                Timber.e( " onCreate -> savedInstanceState == null, GsonObjectError, ParseException: %s",e.getLocalizedMessage());
                this.ddWeek = new DairyWeek(2);
                this.weekEndDate = ddWeek.getToday();
                Timber.d( " onCreate -> savedInstanceState == null, GsonObjectError, ParseException, " +
                        "\nset the ddWeek: " + this.ddWeek +
                        " \nweekEndDate: " + this.weekEndDate);
            }

            // Second attempt at the week-ending date, this time under the parameter name held in a
            // string resource.
            if( this.weekEndDate == null) {
                Timber.e( " onCreate -> savedInstanceState == null, " + "\n weekEndDate  == null ");
                // try to read from db
                if( SystemParameterHelper.systemParameterNameExist(getString(net.melreno.paragonandroid.R.string.system_parameter_week_ending_date))) {
                    Timber.d( " onCreate -> savedInstanceState == null, " + "\n weekEndDate  == null, exist in system parameter ");
                    // read the  value
                    String weekEndingDate = SystemParameterHelper.getSystemParameterValue(getString(net.melreno.paragonandroid.R.string.system_parameter_week_ending_date));
                    Timber.d( " onCreate -> savedInstanceState == null, " + "\n weekEndDate  == null, exist in system parameter, the value is: " + " " + weekEndingDate );
                    if( weekEndingDate != null) {
                        this.weekEndDate = DateHelper.strToDate(weekEndingDate, DateHelper.sdf__dd_MM_yyyy);
                    } else {
                        // report system error
                        this.customToast.toastRed("Something went wrong in Calendar Activity -> Week Ending Date missing",this,this);
                    }
                }
            }
            Timber.d( " onCreate -> savedInstanceState == null, \n weekEndDate: " + this.weekEndDate);
            // Log the information
            Timber.d( " onCreate -> savedInstanceState == null, " +
                    " \ncurrentDate: " + currentDate);

            if( this.dailyProcessing!= null) {
                Timber.d( " onCreate -> savedInstanceState == null, " +
                        " dailyProcessing: " + this.dailyProcessing.toString());
            }
            Timber.d( " onCreate -> savedInstanceState == null, " +
                    " \ndeliveryDays: " + this.deliveryDays);
            Timber.d( " onCreate -> savedInstanceState == null, " +
                    " \ncashCurrent: " + this.cashCurrent.toString());
            Timber.d( " onCreate -> savedInstanceState == null, " +
                    " \nweekType: " + this.weekType);

            // ************************************************************************************
            //          Initialise current delivery day when - Daily Processing is true -
            // ************************************************************************************
            if( this.dailyProcessing) {
                // Uses the same backward walk and week offset as setTrueDailyProcessing, which
                // needs deliveryDays and weekEndDate to be non-null here.
                Timber.d( " onCreate -> daily processing is false");
                Calendar calendar = Calendar.getInstance(Locale.UK);
                Integer     now         = calendar.get(Calendar.DAY_OF_WEEK);
                Timber.d( " onCreate -> daily processing is false, " +
                        "\ncalendar: " +  calendar.toString() + " now: " + now);
                Timber.d( " onCreate -> daily processing is false, " +
                        "delivery days " + deliveryDays + " now " + now.toString());
                // make sure now is one of the delivery days
                while((this.deliveryDays.contains(now.toString())) == false) {
                    // Sunday (1) wraps to Saturday (7) so that the search carries on into the
                    // previous week's days.
                    if( now == Calendar.SUNDAY) {
                        now = Calendar.SATURDAY;
                    } else {
                        now = (now - 1);
                    }
                }
                // set the calendar to be end of week day
                calendar.setTime(this.weekEndDate);
                Integer eow = calendar.get(Calendar.DAY_OF_WEEK);
                Timber.d( " onCreate -> daily processing is false, " +
                        "eow: %s" , eow.toString());
                Timber.d( " onCreate -> daily processing is false, " +
                        "deliveryDays "+  deliveryDays + " now: " + now + " eow: " + eow);
                // For example, eow 7 with now 5 gives an offset of -2, the Thursday before the
                // week-ending Saturday.
                if( now > eow) {
                    calendar.add(Calendar.DAY_OF_WEEK,(now - eow - 7));
                } else {
                    calendar.add(Calendar.DAY_OF_WEEK,(now - eow));
                }
                curDate = calendar.getTime();
                Timber.d( " onCreate -> daily processing is false, " +
                        "curDate: " +
                        "%s" , curDate);
            } else {
                // Without daily processing, the stored CURRENT DELIVERY DATE is used, or today if
                // no such row was found.
                this.curDate = currentDate;
                Timber.d( " onCreate -> daily processing is true, " +
                        "set curDate: %s", this.curDate);
            }



        }

        // ****************************************************************************************
        //                      INITIALISE COMMON VARIABLES
        // ****************************************************************************************
        this.ddWeek = new DairyWeek(this.weekType);
        // DairyWeek is constructed from weekType directly, with no null check on weekType or
        // curDate, unlike setDairyWeekAndName.
        this.ddWeek.setToday(this.curDate);
        this.ddWeek.setCurrentDeliveryDay(this.curDate);
        // dname is read after both positions are set, so it names the day of curDate.
        this.dname      = this.ddWeek.getCurrentDayName();
        Timber.d( " onCreate -> initialise the ddWeek variable, " +
                "\ndname: " + this.dname +
                " \nweek type: " + this.ddWeek.getWeekType() +
                " \ncurDate: " + this.curDate.toString());

    }

}
