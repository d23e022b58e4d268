/*
 * Settings screen that shows the stored host, port, unit name, transfer protocol, Bluetooth
 * printer and two on/off switches, and lets the user change them. onCreate gets the ViewModel,
 * registers the LiveData observers and fills each included row from shared preferences. Taps on
 * the rows are routed by view tag through mOnClickListener to AlertDialogFragments or to the
 * Bluetooth device picker; dialog answers come back through sendInput, and picker results through
 * onActivityResult, which check the input and write it to shared preferences and the values table.
 * The two server-test buttons call the ViewModel, and their observers drive a two-bar progress
 * panel and result dialogs. The test print stores a driver key in printTestType, starts
 * print_fragment, and onFragmentInteraction prints pages for that driver, then resets the static
 * CPCL flag.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.mainsettingsactivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.metrics.Trace;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

import net.melreno.paragonandroid.Helpers.BluetoothPrintService;
import net.melreno.paragonandroid.Helpers.BluetoothPrinterHelper;
import net.melreno.paragonandroid.Helpers.CustomToast;
import net.melreno.paragonandroid.Helpers.FirebaseHelper;
import net.melreno.paragonandroid.Helpers.ImageHelper;
import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Helpers.StringHelper;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Helpers.ValuesTableHelper;
import net.melreno.paragonandroid.Interfaces.AsyncTaskReturnInterface;
import net.melreno.paragonandroid.Interfaces.OnAlertDialogFragmentListener;
import net.melreno.paragonandroid.Models.Customer;
import net.melreno.paragonandroid.Models.Printer;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Screens.AlertDialogFragment;
import net.melreno.paragonandroid.Screens.BluetoothDeviceListActivity;
import net.melreno.paragonandroid.Screens.BluetoothPrintActivity;
import net.melreno.paragonandroid.Screens.BluetoothPrintFragment;
import net.melreno.paragonandroid.SplashScreen;
import net.melreno.paragonandroid.constants.ConstantAppPermissions;
import net.melreno.paragonandroid.databinding.ActivityMainSettingsBinding;
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.startsession.StartSessionObserverApiData;
import net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.dslwebapi.DslWebApiMainResponseDataClass;
import net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.startsession.StartSessionApiMainResponseDataClass;
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.dslwebapi.DslWebApiStatus;
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.startsessionapi.StartSessionStatus;
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.viewmodel.ViewModelStatus;

import timber.log.Timber;

/**
 * Extends BluetoothPrintActivity, so print_fragment and super.onFragmentInteraction come from the
 * superclass, and implements three callbacks. The print fragment reports readiness through
 * onFragmentInteraction, the nested async task reports through onTaskCompleted, and every
 * AlertDialogFragment shown here returns its button and input through sendInput. sendInput tells
 * the dialogs apart by the tag string each one was shown with, so a tag passed to a dialog must
 * match a case label there for the answer to have any effect.
 */
public class MainSettingsActivity extends BluetoothPrintActivity
        implements BluetoothPrintFragment.OnFragmentInteractionListener, AsyncTaskReturnInterface, OnAlertDialogFragmentListener {
    private static final String TAG = "MainSettingsActivity";
    /**
     * Boolean shared-preference keys for the two switches. setDefaultValues reads them to set each
     * switch's checked state, and the two switch click handlers write them back with the switch's
     * new state.
     */
    private static final String DEVICEENABLED = "deviceEnabled";
    private static final String LOGENABLED = "logEnabled";
    private static final String TRANSACTIONLOG = "TransactionLog";
    /**
     * The selected MAC address is written under this key and also under the literal
     * "PrinterMacAddress" in onActivityResult. Only the "PrinterMacAddress" copy is read back on
     * this screen, by setDefaultValues and onFragmentInteraction.
     */
    private static final String PRINTERMACADDRESSOLD = "printer";
    /**
     * Its value "PrinterName" is the same string that setDefaultValues and onFragmentInteraction
     * pass as a literal. Writer and readers therefore share one stored printer name, and changing
     * one spelling without the others would break that link.
     */
    private static final String PRINTERNAME = "PrinterName";
    private static final String lineSeparator = System.getProperty("line.separator");
    /**
     * Each bar counts two steps. The first bar advances once on the LOADINGWITHMESSAGE
     * "datetimecheck" event and once on the commandType 0 success. Two steps give (100 / 2) * 2 =
     * 100% and the text "2 of 2".
     */
    private static final Integer FIRST_PROGRESS_BAR_MAX = 2;
    /**
     * The second bar uses the same maximum of 2. It advances on the "login" loading event and on
     * the commandType 1 success.
     */
    private static final Integer SECOND_PROGRESS_BAR_MAX = FIRST_PROGRESS_BAR_MAX;
    /**
     * Static, assigned in onCreate and cleared in onDestroy. It points to the most recently created
     * instance while that instance is alive.
     */
    private static AsyncTaskReturnInterface mAsyncTaskReturnInterface;
    /**
     * Request codes given to startActivityForResult. onActivityResult switches on them:
     * REQUEST_ENABLE_BT only shows a toast, and REQUEST_SELECT_PRINTER stores the chosen device.
     * Any other code matches no case and is ignored here apart from the log line.
     */
    private static final int REQUEST_ENABLE_BT = 100;
    private static final int REQUEST_SELECT_PRINTER = 101;
    /**
     * One timestamp shared by the back callback (3000 ms window), both test buttons and every
     * tagged row (2000 ms windows). A tap on any guarded control also blocks the others for a
     * while. Example: back pressed at elapsed time 10000 ms sets this field, so a test-button tap
     * at 11500 ms sees 1500 < 2000 and returns early.
     */
    private long mLastClickTime = 0L;
    /**
     * Driver key chosen in sendInput from the test-print dialog and switched on in
     * onFragmentInteraction. It starts as "otherPrinters", the same key sendInput uses for any
     * label it does not recognise. A test print started before any choice therefore uses the
     * generic branch.
     */
    private String printTestType = "otherPrinters";
    /**
     * Fetched again on every onResume before the screen name is logged.
     */
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Set in onCreate only after the ViewModel and observers are registered, so the build time
     * logged at the end of onCreate leaves out initViewModel and the observer setup.
     */
    private long lngStartTimeBuildingOnCreateInMillis = 0L;

    /**
     * Inflated in onCreate. The progress panel and both test buttons are reached through this
     * binding, while the settings rows are reached through the include fields below and
     * findViewById.
     */
    ActivityMainSettingsBinding binding;
    private MainSettingsActivityViewModel viewModel;

    // included small views
    private View titleInclude = null;
    /**
     * Each field holds the root of one included row, found once in setDefaultViewsForIncluded. The
     * inner tv_topic or green_switch child is then looked up inside that root. Several includes
     * reuse those same child ids, and an activity-wide findViewById would only return the first
     * match.
     */
    private View tv_enable_device_topicInclude = null;
    private View enable_device_switch_greenInclude = null;
    private View tv_enable_log_topicInclude  = null;
    private View enable_log_switch_greenInclude  = null;
    private View tv_unit_main_topicInclude = null;
    private View tv_unit_name_topicInclude = null;
    private View et_unit_name_clickableInclude = null;
    private View tv_transfer_parameters_main_topicInclude = null;
    private View tv_host_topicInclude = null;
    private View et_host_clickableInclude = null;
    private View tv_port_topicInclude = null;
    private View et_port_clickableInclude = null;
    private View tv_transfer_protocol_topicInclude = null;
    private View et_transfer_protocol_clickableInclude = null;
    private View tv_printer_parameters_main_topicInclude = null;
    private View tv_bluetooth_printer_mac_topicInclude = null;
    private View et_bluetooth_printer_mac_clickableInclude = null;
    private View tv_bluetooth_printer_name_topicInclude = null;
    private View et_bluetooth_printer_name_clickableInclude = null;

    /**
     * Set to the tapped test-print button by mOnClickListener right after testPrintClickMethod has
     * run.
     */
    private View testPrintView = null;
    /**
     * Set by testPrintClickMethod. sendInput starts print_fragment with this view only when it is
     * non-null, so the driver choice has a view to pass on.
     */
    private View printTestClickView = null;
    // progress bar
    private int firstProgressBarProgress = 0;
    /**
     * Step counters for the two bars. manageTestParagonVirtueStateByObserver advances them,
     * resetProgressBarProgressForTestParagonVirtue sets them back to zero, and the virtue click
     * passes their current values to initProgressBarForTestParagonVirtue. A new run starts from
     * whatever the last run left.
     */
    private int secondProgressBarProgress = 0;

    // On Create method
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run before setContentView and before any AndroidX lifecycle or
        // ViewModel use below.
        super.onCreate(savedInstanceState);

        // Replace the content view with our custom view
        binding = ActivityMainSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The ViewModel and the observer and listener set-up calls follow here because each of
        // them dereferences viewModel or binding. initViewModel has to stay first among them, and
        // binding must already be inflated. LiveData observers registered during onCreate get
        // their first value only once the activity reaches STARTED.
        Timber.d("onCreate");
        // Call to get/create a new ViewModel based on life cycle
        initViewModel();
        // Ask the ViewModel for the test paragon web api button state
        viewModel.manageTestParagonWebButtonStateMSA();
        // Called to manage the test paragon web api button state by live observer (when the UI is building again and after that is destroyed)
        setTestParagonWebButtonEnabledOrDisabledByOneTimeObserver();
        // Called the test paragon web api button click listener by live observer (when the UI is building again and after that is destroyed)
        testParagonWebButtonClickListener();
        // Called to observe the test paragon web api by live observer (when the UI is building again and after that is destroyed)
        testDslWebApiStateObserver();
        // Called to set test paragon virtue button by live observer (when the UI is building again and after that is destroyed)
        testParagonVirtueButtonClickListener();
        // Called to management of the test paragon virtue state by live observer (when the UI is building again and after that is destroyed)
        manageTestParagonVirtueStateByObserver();
        // Start of the build-time measurement. It is read back at the end of onCreate.
        lngStartTimeBuildingOnCreateInMillis = System.currentTimeMillis();
        // Keep screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Set interface for async task return
        mAsyncTaskReturnInterface = this;
        // Initialize firebase performance monitoring object
        Trace perfForSetTitle = FirebaseHelper.getFirebasePerformanceInstanceNewTrace("Rendering MSA_onCreate");
        Timber.d(" onCreate -> Trace start ");
        // The trace covers only the two view set-up calls between start and stop.
        // setDefaultViewsForIncluded must stay before setDefaultValues, which dereferences every
        // include field it uses and would throw a NullPointerException on one still null.
        perfForSetTitle.start();
        // Retrieve app's default views that are included in other views
        setDefaultViewsForIncluded();
        // Set default values for each UI to be shows when the printer screen is opened or refreshed
        setDefaultValues();

        Timber.d(" onCreate -> Trace stop");
        perfForSetTitle.stop();

        // Back pressed button control
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                Timber.d("\nhandleOnBackPressed");
                // A back press within 3000 ms of the last guarded tap or back press is ignored.
                // One double press therefore finishes the screen and opens the splash screen only
                // once. The window is wider than the 2000 ms used by the buttons.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 3000L) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                // Shows the spinner, finishes this activity and starts the splash screen, instead
                // of the default back action.
                onBackPressedMethod();
            }
        };
        // Registering with this activity as the lifecycle owner ties the callback to its
        // lifecycle, so the dispatcher drops it when the activity is destroyed. While it is
        // enabled it takes the back press before the default finish.
        getOnBackPressedDispatcher().addCallback(this, callback);
        // calculate the on create method time to build
        String timeToBuildOnCreate = System.currentTimeMillis() - lngStartTimeBuildingOnCreateInMillis + "";
        double timeToBuildOnCreateDouble = Double.parseDouble(timeToBuildOnCreate);
        timeToBuildOnCreateDouble = timeToBuildOnCreateDouble * 0.001;
        timeToBuildOnCreate = timeToBuildOnCreateDouble + "";
        Timber.d("onCreate-> takes: " + timeToBuildOnCreate + " seconds");
    }

    // On Resume method
    @Override
    protected void onResume() {
        super.onResume();
        Timber.d(" onResume ");
        // firebase screen name
        try {
            // Fetched and logged on every resume inside a try block, so a failure in analytics
            // only writes an error log and the screen keeps working.
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            FirebaseHelper.firebaseLogSetScreenName(mFirebaseAnalytics, "Settings");
        } catch (Exception e) {
            Timber.e("onResume-> FirebaseAnalytics.Event.SCREEN_VIEW, Exception:\n %s", e.getLocalizedMessage());
        }

    }

    // On Restart method
    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this stopped screen finishes it and relaunches the same intent. A fresh
        // instance then reloads every row from preferences, and field state such as printTestType
        // and the progress counters starts over.
        finish();
        startActivity(getIntent());
    }

    // On Pause method
    @Override
    protected void onPause() {
        Timber.d("onPause");
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Timber.d("onStop ");
        // Only writes log lines; nothing here changes state.
        if (!isDestroyed()) {
            Timber.d("onStop -> the activity view is not yet destroyed");
            if (!isFinishing()) {
                Timber.d("onStop -> the activity view is not finishing");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The new instance started by onRestart can run its onCreate before this old instance's
        // onDestroy. Clearing the static field only when it still points here keeps a newer
        // instance's registration intact.
        if (mAsyncTaskReturnInterface == this) {
            mAsyncTaskReturnInterface = null;
        }
        // Hides the circular spinner that onBackPressedMethod may have shown before finishing.
        hideMaterialComponentCircularProgressIndicator();
        removeAnyDialogFragments();
        Timber.d("onDestroy ");
    }

    /**
     * This method is used for back button click pressed
     */
    private void onBackPressedMethod() {
        Timber.d("\nonBackPressedMethod\nBack button pressed");
        // The spinner covers the short gap until the splash screen appears. onDestroy hides it
        // again.
        showMaterialComponentCircularProgressIndicator();
        openNewSplashScreenByIntent();
    }


    /**
     * This method is called when an intent launched by this activity exits
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.d("onActivityResult -> \nrequest code: " + requestCode + " \nresult code: " + resultCode
                + " \ndata: " + data);
        // One toast helper serves every branch below.
        CustomToast customToast = new CustomToast();
        switch (requestCode) {
            case REQUEST_ENABLE_BT:
                Timber.d("onActivityResult -> \nrequest code: " + requestCode + " \nresult code: " + resultCode
                        + " \nrequest enable bt ");
                // RESULT_OK means the user allowed the system enable request. This branch only
                // reports the result; the printer list is not opened here, so the user taps the
                // MAC row again to choose a printer.
                if (resultCode == Activity.RESULT_OK) {
                    Timber.d("onActivityResult -> \nrequest enable bluetooth: selected: Allow ");
                    customToast.toastBlue("Bluetooth is enabled", this, this);
                } else {
                    Timber.d("onActivityResult -> \nrequest enable bluetooth: selected: Deny");
                    customToast.toastYellow(getString(R.string.bt_not_enabled_leaving), this, this);
                }
                break;
            case REQUEST_SELECT_PRINTER:
                Timber.d("onActivityResult -> \nrequest code: " + requestCode + " \nresult code: " + resultCode
                        + " \nrequest select printer ");
                if (resultCode == Activity.RESULT_OK) {
                    Timber.d("onActivityResult -> \nrequest select printer: selected ");
                    // Without a non-empty extras bundle nothing is stored and no toast appears,
                    // even when the result is RESULT_OK.
                    if (data != null && data.getExtras() != null && !data.getExtras().isEmpty()) {
                        // The address is stored only when present and non-empty, under both MAC
                        // keys. setDefaultValues and onFragmentInteraction read the
                        // "PrinterMacAddress" copy.
                        if (data.getStringExtra("device_address") != null && !data.getStringExtra("device_address").isEmpty()) {
                            Timber.d("onActivityResult -> \nrequest select printer mac address is not empty ");
                            SystemParameterHelper.addInformationToSharedPreferences(PRINTERMACADDRESSOLD, data.getStringExtra("device_address"), this);
                            SystemParameterHelper.addInformationToSharedPreferences("PrinterMacAddress", data.getStringExtra("device_address"), this);
                            Timber.d("onActivityResult -> \nrequest select printer mac address is not empty, printer mac address is: " + data.getStringExtra("device_address") + " was saved to both shared preferences");
                            try {
                                // The values-table write has its own try block, so a database
                                // failure here is only logged and does not stop the name handling
                                // below.
                                ValuesTableHelper.addUpdateRecordInValuesTable(data.getStringExtra("device_address"), "bluetoothPrinterMac", -1);
                                Timber.d("onActivityResult -> \nrequest select printer mac address is not empty, printer mac address is: " + data.getStringExtra("device_address") + " was saved to values table, bluetoothPrinterMac");
                            } catch (Exception e) {
                                Timber.e("onActivityResult -> \nrequest select printer mac address is not empty, printer mac address is: " + data.getStringExtra("device_address") + " was not saved to values table, bluetoothPrinterMac Exception: \n" + e.getLocalizedMessage());
                            }
                        }
                        // The name is handled on its own, so an address without a name is still
                        // saved to preferences and the values table.
                        if (data.getStringExtra("device_name") != null && !data.getStringExtra("device_name").isEmpty()) {
                            Timber.d("onActivityResult -> \nrequest select printer name is not empty ");
                            SystemParameterHelper.addInformationToSharedPreferences(PRINTERNAME, data.getStringExtra("device_name"), this);
                            Timber.d("onActivityResult -> \nrequest select printer name is not empty, printer name is: " + data.getStringExtra("device_name") + " was saved to shared preferences");
                            try {
                                ValuesTableHelper.addUpdateRecordInValuesTable(data.getStringExtra("device_name"), "bluetoothPrinterName", -1);
                                Timber.d("onActivityResult -> \nrequest select printer name is not empty, printer name is: " + data.getStringExtra("device_name") + " was saved to values table, bluetoothPrinterName ");
                            } catch (Exception e) {
                                Timber.e("onActivityResult -> \nrequest select printer name is not empty, printer name is: " + data.getStringExtra("device_name") + " was not saved to values table, bluetoothPrinterName Exception: \n" + e.getLocalizedMessage());
                            }
                        }
                        // The Printer table is updated only when both address and name are
                        // non-empty. This keeps its three entries describing the same device.
                        if (data.getStringExtra("device_address") != null && !Objects.requireNonNull(data.getStringExtra("device_address")).isEmpty() &&
                                data.getStringExtra("device_name") != null && !Objects.requireNonNull(data.getStringExtra("device_name")).isEmpty()) {
                            try {
                                String isPrinterUsingCPCL;
                                // BluetoothPrinterHelper decides from the device name whether the
                                // printer uses CPCL. The answer is stored as the string "1" or
                                // "0".
                                if (BluetoothPrinterHelper.isPrinterUsingCPCL(data.getStringExtra("device_name"))) {
                                    isPrinterUsingCPCL="1";
                                } else {
                                    isPrinterUsingCPCL="0";
                                }
                                // The second argument picks the Printer entry being written: 1
                                // gets the name, 2 the address and 3 the CPCL flag string.
                                Printer.addEditRecordInPrinterTable(data.getStringExtra("device_name"), 1);
                                Printer.addEditRecordInPrinterTable(data.getStringExtra("device_address"), 2);
                                Printer.addEditRecordInPrinterTable(isPrinterUsingCPCL, 3);
                                Timber.d("onActivityResult -> request select printer is selected, " +
                                        "data added to Printer table, " +
                                        "\nPrinter Name: " + data.getStringExtra("device_name") +
                                        " \nPrinter MAC: " + data.getStringExtra("device_address") +
                                        " \nIs printer using CPCL: " + isPrinterUsingCPCL);
                            } catch (Exception e) {
                                Timber.e("onActivityResult -> request select printer is selected, " +
                                        "data added to Printer table, Exception:\n " +
                                        "" + e.getLocalizedMessage());
                            }
                        }
                        // Shown whenever the extras bundle was non-empty, even if neither extra
                        // had a usable value.
                        customToast.toastBlue("Printer is selected", this, this);
                    }
                } else {
                    Timber.d("onActivityResult -> \nrequest select printer: canceled");
                    // Any result other than RESULT_OK, including the user backing out of the
                    // device list, only shows the cancelled message.
                    customToast.toastYellow(getString(R.string.message_transaction_canceled), this, this);
                }
                break;
        }
    }

    /**
     *  NECESSARY: Define and receive a ViewModel
     */
    private void initViewModel() {
        Timber.d("->");
        // The factory gets the application context rather than the activity. The ViewModel can
        // outlive this instance, and holding the application context does not keep the activity
        // alive.
        Context mContext = getApplicationContext();
        // Create the factory
        MainSettingsActivityViewModelFactory factory =
                new MainSettingsActivityViewModelFactory(mContext);
        // Get the ViewModel from the provider
        viewModel =
                new ViewModelProvider(this, factory).get(MainSettingsActivityViewModel.class);
    }


    /**
     *  This method is defining and presenting the progress bar! Two bar in one progress bar!
     */
    private void initProgressBarForTestParagonVirtue(String firstProgressBarTitle, String progressBarMessage,
                                                     boolean isIndeterminate,
                                                     int firstProgressBarMax, int firstProgressBarVariable,
                                                     String firstProgressBarTitleAction, String secondProgressBarTitleAction,
                                                     int secondProgressBarMax, int secondProgressBarVariable) {
        Timber.d("\ninitProgressBarForTestParagonVirtue");
        // Integer percentage of the first bar. With max 2 and progress 1: (100.0f / 2) * 1 = 50.0,
        // cast to 50. A max of 0 would give 100.0f / 0 = Infinity, so progress 0 gives NaN, cast
        // to 0, and progress 1 gives Infinity, cast to Integer.MAX_VALUE.
        int firstProgressBarVariableToPercentage = (int) ((100.0f / firstProgressBarMax) * firstProgressBarVariable);
        try {
            // Make the percentage in text format
            String firstProgressBarVariableOutOfString = firstProgressBarVariableToPercentage + "%";
            // Counter text beside the percentage, such as "1 of 2".
            String firstProgressBarVariableString = firstProgressBarVariable + " of " + firstProgressBarMax;

            // Same arithmetic for the second bar: with max 2 and progress 0 this gives 0 and "0%".
            int secondProgressBarVariableToPercentage = (int) ((100.0f / secondProgressBarMax) * secondProgressBarVariable);
            // Make the percentage in text format
            String secondProgressBarVariableOutOfString = secondProgressBarVariableToPercentage + "%";
            String secondProgressBarVariableString = secondProgressBarVariable + " of " + secondProgressBarMax;

            // progress bar root view
            binding.includeProgressBar.clRoot.setVisibility(View.VISIBLE);
            // first title - rootTitle
            binding.includeProgressBar.tvRootTitle.setVisibility(View.VISIBLE);
            // second message - rootMessage
            binding.includeProgressBar.tvRootMessage.setVisibility(View.VISIBLE);
            // rootTitle
            binding.includeProgressBar.tvRootTitle.setText(firstProgressBarTitle);
            // rootMessage
            binding.includeProgressBar.tvRootMessage.setText(progressBarMessage);
            // sv_root_pb
            binding.includeProgressBar.incProgressBarsWithScroll.svRootPb.setVisibility(View.VISIBLE);
            // cl_root_pb
            binding.includeProgressBar.incProgressBarsWithScroll.clRootPb.setVisibility(View.VISIBLE);
            // inc_progress_bar_1, cl_root_progress_bar
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.clRootProgressBar.setVisibility(View.VISIBLE);
            // inc_progress_bar_1, tv_pb_title
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbTitle.setVisibility(View.VISIBLE);
            // The first bar's title text, here the date-time step label passed by the click
            // handler.
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbTitle.setText(firstProgressBarTitleAction);

            // inc_progress_bar_1, pb
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.pb.setVisibility(View.VISIBLE);
            ResourcesCompat.getDrawable(getResources(), R.drawable.progress_dialog_progress_orange_orange_border, null);
            // ProgressBar.setProgress takes the percentage, not the raw step, so the bar's maximum
            // is taken to be 100 in the layout.
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.pb.setProgress(firstProgressBarVariableToPercentage);
            // inc_progress_bar_1, percentage
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setVisibility(View.VISIBLE);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setText(firstProgressBarVariableOutOfString);
            // inc_progress_bar_1, done
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbDone.setVisibility(View.VISIBLE);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbDone.setText(firstProgressBarVariableString);

            // inc_progress_bar_2, cl_root_progress_bar
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.clRootProgressBar.setVisibility(View.VISIBLE);
            // inc_progress_bar_2, tv_pb_title
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.tvPbTitle.setVisibility(View.VISIBLE);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.tvPbTitle.setText(secondProgressBarTitleAction);
            // inc_progress_bar_2, pb
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.pb.setVisibility(View.VISIBLE);

            Drawable drawable2 = ResourcesCompat.getDrawable(getResources(), R.drawable.progress_dialog_progress_orange_orange_border, null);
            // A drawable is fetched and set on the second bar here.
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.pb.setProgressDrawable(drawable2);
            // inc_progress_bar_2, pb
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.pb.setProgress(secondProgressBarVariableToPercentage);
            // inc_progress_bar_2, percentage
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.tvPbPercentage.setVisibility(View.VISIBLE);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.tvPbPercentage.setText(secondProgressBarVariableOutOfString);
            // inc_progress_bar_2, done
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.tvPbDone.setVisibility(View.VISIBLE);
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.tvPbDone.setText(secondProgressBarVariableString);
        } catch (Exception e) {
            // Any failure while filling the panel only writes a log line, so the click handler
            // that called this still goes on to disable the button and send the command.
            Timber.e("\ninitProgressBarForTestParagonVirtue\nException:\n \n%s", e.getLocalizedMessage());
        }

    }

    /**
     * This method is used for hiding the progress bar
     */
    private void hideProgressBar() {
        Timber.d("\nhideProgressBar");
        try {
            // Hiding the root hides the whole panel. The children keep the VISIBLE state set in
            // initProgressBarForTestParagonVirtue until the next run sets them again.
            binding.includeProgressBar.clRoot.setVisibility(View.GONE);
        }catch (Exception e) {
            Timber.e("\nhideProgressBar\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    /**
     * This method is used for displaying the progress (material component) indicator
     */
    private void showMaterialComponentCircularProgressIndicator() {
        try {
            // The indicator is looked up by id on each call instead of being cached. A null result
            // skips the call, so this is harmless when the view is absent.
            CircularProgressIndicator materialComponentCircularProgressIndicator = findViewById(R.id.cpiMainSettingsActivity);
            if (materialComponentCircularProgressIndicator != null) {
                Timber.d("\nshowMaterialComponentCircularProgressIndicator");
                materialComponentCircularProgressIndicator.show();
            }
        } catch (Exception e) {
            Timber.e("\nshowMaterialComponentCircularProgressIndicator\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * This method is used for hiding the progress (material component) indicator
     */
    private void hideMaterialComponentCircularProgressIndicator() {
        try {
            // Also called from onDestroy, where the view may already be detached, so both the null
            // check and the catch are there to keep teardown going.
            CircularProgressIndicator materialComponentCircularProgressIndicator = findViewById(R.id.cpiMainSettingsActivity);
            if (materialComponentCircularProgressIndicator != null) {
                Timber.d("\nhideMaterialComponentCircularProgressIndicator");
                materialComponentCircularProgressIndicator.hide();
            }
        } catch (Exception e) {
            Timber.e("\nhideMaterialComponentCircularProgressIndicator\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * This method is used to reset the progress bar progress
     */
    private void resetProgressBarProgressForTestParagonVirtue() {
        Timber.d("\nresetProgressBarProgressForTestParagonVirtue");
        try {
            // The counter is zeroed first because setProgressForProgressBarOne draws the value it
            // is given. The bar then shows "0%" and "0 of 2" ahead of the next run.
            firstProgressBarProgress = 0;
            setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);
            secondProgressBarProgress = 0;
            setProgressForProgressBarTwo(secondProgressBarProgress, SECOND_PROGRESS_BAR_MAX);
        } catch (Exception e) {
            Timber.e("\nresetProgressBarProgressForTestParagonVirtue\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    /**
     * This method is used to update the first progress bar
     */
    private void setProgressForProgressBarOne(int progressBarVariable, int progressBarMax) {
        Timber.d("\nsetProgressForProgressBarOne");
        // Same percentage rule as in initProgressBarForTestParagonVirtue. Step 2 of 2 gives
        // (100.0f / 2) * 2 = 100.
        int progressBarVariableToPercentage = (int) ((100.0f / progressBarMax) * progressBarVariable);
        try {
            // Make the percentage in text format
            String progressBarVariablePercentageOutOfString = progressBarVariableToPercentage + "%";
            // The counter text uses the raw step, for example "2 of 2", while the bar itself takes
            // the percentage.
            String progressBarVariableOutOfString = progressBarVariable + " of " + progressBarMax;

            // inc_progress_bar_1, pb
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.pb.setProgress(progressBarVariableToPercentage);
            // inc_progress_bar_1, percentage
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbPercentage.setText(progressBarVariablePercentageOutOfString);
            // inc_progress_bar_1, done
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbDone.setText(progressBarVariableOutOfString);
        } catch (Exception e) {
            Timber.e("\nsetProgressForProgressBarOne\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    /**
     * This method is to set the progress bar title One
     */
    private void setProgressBarTitleOne(String setProgressBarTitleOne) {
        Timber.d("\nsetProgressBarTitleOne");
        // A null title leaves the existing text as it is instead of clearing it.
        if (setProgressBarTitleOne != null) {
            try {
                // title
                binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar1.tvPbTitle.setText(setProgressBarTitleOne);
            }catch (Exception e) {
                Timber.e("\nsetProgressBarTitleOne\nException:\n \n%s", e.getLocalizedMessage());
            }
        }
    }


    /**
     * This method is used to update the second progress bar
     */
    private void setProgressForProgressBarTwo(int progressBarVariable, int progressBarMax) {
        Timber.d("\nsetProgressForProgressBarTwo");
        // Percentage for the second bar. For example, the login loading event at step 1 of 2 shows
        // 50.
        int progressBarVariableToPercentage = (int) ((100.0f / progressBarMax) * progressBarVariable);
        try {
            // Make the percentage in text format
            String progressBarVariablePercentageOutOfString = progressBarVariableToPercentage + "%";
            // For example, "1 of 2" after the login loading event.
            String progressBarVariableOutOfString = progressBarVariable + " of " + progressBarMax;

            // inc_progress_bar_2, pb
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.pb.setProgress(progressBarVariableToPercentage);
            // inc_progress_bar_2, percentage
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.tvPbPercentage.setText(progressBarVariablePercentageOutOfString);
            // inc_progress_bar_2, done
            binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.tvPbDone.setText(progressBarVariableOutOfString);
        } catch (Exception e) {
            Timber.e("\nsetProgressForProgressBarTwo\nException:\n \n%s", e.getLocalizedMessage());
        }
    }

    /**
     * This method is to set the progress bar title Two
     */
    private void setProgressBarTitleTwo(String setProgressBarTitleTwo) {
        Timber.d("\nsetProgressBarTitleTwo");
        // Null titles are ignored, as in setProgressBarTitleOne.
        if (setProgressBarTitleTwo != null) {
            try {
                // title
                binding.includeProgressBar.incProgressBarsWithScroll.incProgressBar2.tvPbTitle.setText(setProgressBarTitleTwo);
            } catch (Exception e) {
                Timber.e("\nsetProgressBarTitleTwo\nException:\n \n%s", e.getLocalizedMessage());
            }
        }
    }

    /**
     * This method is used to retrieve app's default views from included other views
     */
    private void setDefaultViewsForIncluded() {
        // Every lookup uses a distinct include id on the activity. The shared child ids are looked
        // up later, inside each of these roots.
        Timber.d(" setDefaultViewsForIncluded ");
        // initialize other views
        titleInclude = this.findViewById(R.id.menu_title);
        tv_enable_device_topicInclude = this.findViewById(R.id.tv_enable_device_topic);
        enable_device_switch_greenInclude = this.findViewById(R.id.enable_device_switch_green);
        tv_enable_log_topicInclude = this.findViewById(R.id.tv_enable_log_topic);
        enable_log_switch_greenInclude = this.findViewById(R.id.enable_log_switch_green);
        tv_unit_main_topicInclude = this.findViewById(R.id.tv_unit_main_topic);
        tv_unit_name_topicInclude = this.findViewById(R.id.tv_unit_name_topic);
        et_unit_name_clickableInclude = this.findViewById(R.id.et_unit_name_clickable);
        tv_transfer_parameters_main_topicInclude = this.findViewById(R.id.tv_transfer_parameters_main_topic);
        tv_host_topicInclude = this.findViewById(R.id.tv_host_topic);
        et_host_clickableInclude = this.findViewById(R.id.et_host_clickable);
        tv_port_topicInclude = this.findViewById(R.id.tv_port_topic);
        et_port_clickableInclude = this.findViewById(R.id.et_port_clickable);
        tv_transfer_protocol_topicInclude = this.findViewById(R.id.tv_transfer_protocol_topic);
        et_transfer_protocol_clickableInclude = this.findViewById(R.id.et_transfer_protocol_clickable);
        tv_printer_parameters_main_topicInclude = this.findViewById(R.id.tv_printer_parameters_main_topic);
        tv_bluetooth_printer_mac_topicInclude = this.findViewById(R.id.tv_bluetooth_printer_mac_topic);
        et_bluetooth_printer_mac_clickableInclude = this.findViewById(R.id.et_bluetooth_printer_mac_clickable);
        tv_bluetooth_printer_name_topicInclude = this.findViewById(R.id.tv_bluetooth_printer_name_topic);
        et_bluetooth_printer_name_clickableInclude = this.findViewById(R.id.et_bluetooth_printer_name_clickable);
    }

    /**
     * This method is used to set printer screen view default values
     */
    private void setDefaultValues() {
        // Fills every row from shared preferences, attaches one shared click listener, tags each
        // clickable view and may disable the test-print button. It depends on
        // setDefaultViewsForIncluded having run first.
        Timber.d(" setDefaultValues ");
        // text View
        TextView menuTitleTv;
        TextView enableDeviceTopicTv;
        TextView enableLogTopicTv;
        TextView unitTopicMainTv;
        TextView unitTopicNameTv;
        TextView dataSyncTopicTv;
        TextView hostTopicTv;
        TextView portTopicTv;
        TextView transferProtocolTopicTv;
        TextView  printerParametersMainTopicTv;
        TextView printerMacTopicTv;
        TextView printerMacNameTopicTv;
        TextView printerNameTopicTv;
        // edit text
        EditText et_host;
        EditText et_port;
        EditText et_unit_name;
        EditText et_bluetooth_printer_name;
        EditText et_transfer_protocol;
        // switches
        SwitchMaterial enableDeviceSM;
        SwitchMaterial enableLogSM;
        // activity's title
        menuTitleTv = titleInclude.findViewById(R.id.tv_title);
        // main topics
        enableDeviceTopicTv = tv_enable_device_topicInclude.findViewById(R.id.tv_topic);
        enableLogTopicTv = tv_enable_log_topicInclude.findViewById(R.id.tv_topic);
        unitTopicMainTv = tv_unit_main_topicInclude.findViewById(R.id.tv_topic);
        unitTopicNameTv = tv_unit_name_topicInclude.findViewById(R.id.tv_topic);
        dataSyncTopicTv = tv_transfer_parameters_main_topicInclude.findViewById(R.id.tv_topic);
        hostTopicTv = tv_host_topicInclude.findViewById(R.id.tv_topic);
        portTopicTv = tv_port_topicInclude.findViewById(R.id.tv_topic);
        printerParametersMainTopicTv = tv_printer_parameters_main_topicInclude.findViewById(R.id.tv_topic);
        printerMacTopicTv = tv_bluetooth_printer_mac_topicInclude.findViewById(R.id.tv_topic);
        // The stored MAC is shown in the tv_topic child of the clickable MAC row. This TextView
        // also gets the printerMacClick tag and is checked at the end to decide whether test
        // printing is allowed.
        printerMacNameTopicTv = et_bluetooth_printer_mac_clickableInclude.findViewById(R.id.tv_topic);
        printerNameTopicTv = tv_bluetooth_printer_name_topicInclude.findViewById(R.id.tv_topic);
        transferProtocolTopicTv = tv_transfer_protocol_topicInclude.findViewById(R.id.tv_topic);
        // edit texts
        et_host = et_host_clickableInclude.findViewById(R.id.tv_topic);
        et_port = et_port_clickableInclude.findViewById(R.id.tv_topic);
        et_unit_name = et_unit_name_clickableInclude.findViewById(R.id.tv_topic);
        et_bluetooth_printer_name = et_bluetooth_printer_name_clickableInclude.findViewById(R.id.tv_topic);
        et_transfer_protocol = et_transfer_protocol_clickableInclude.findViewById(R.id.tv_topic);
        // switches
        enableDeviceSM = enable_device_switch_greenInclude.findViewById(R.id.green_switch);
        enableLogSM = enable_log_switch_greenInclude.findViewById(R.id.green_switch);
        // set the main title
        menuTitleTv.setText(getString(R.string.title_activity_maintenance));
        // main topics
        enableDeviceTopicTv.setText(getString(R.string.pref_header_enable_device));
        enableLogTopicTv.setText(getString(R.string.pref_header_enable_log));
        unitTopicMainTv.setText(getString(R.string.pref_header_unit));
        unitTopicNameTv.setText(getString(R.string.pref_header_unit_name));
        dataSyncTopicTv.setText(getString(R.string.pref_header_data_sync));
        hostTopicTv.setText(getString(R.string.pref_header_host));
        portTopicTv.setText(getString(R.string.pref_header_port));
        printerParametersMainTopicTv.setText(getString(R.string.pref_printer));
        printerMacTopicTv.setText(getString(R.string.pref_header_printer_mac));
        printerNameTopicTv.setText(getString(R.string.pref_header_printer_name));
        transferProtocolTopicTv.setText(getString(R.string.pref_transfer_protocol));
        // edit texts
        // host
        String tempHost = SystemParameterHelper.getStoredReferenceValue("host", this);
        if (tempHost == null || tempHost.isEmpty() || tempHost.length() < 2) {
            tempHost = getString(R.string.pref_header_na);
        }
        et_host.setText(tempHost);
        // port
        String tempPort = SystemParameterHelper.getStoredReferenceValue("port", this);
        // The same length rule applies to the port, so a single-digit port such as "8" is
        // displayed as the placeholder although it is stored.
        if (tempPort == null || tempPort.isEmpty() || tempPort.length() < 2) {
            tempPort = getString(R.string.pref_header_na);
        }
        et_port.setText(tempPort);
        // unit name
        String tempUnitName = SystemParameterHelper.getStoredReferenceValue("UnitName", this);
        if (tempUnitName == null || tempUnitName.isEmpty() || tempUnitName.length() < 2) {
            tempUnitName = getString(R.string.pref_header_na);
        }
        et_unit_name.setText(tempUnitName);
        // printer MAC
        String tempPrinterMac = SystemParameterHelper.getStoredReferenceValue("PrinterMacAddress", this);
        // A short or missing MAC shows the placeholder. The test-print check at the end of this
        // method reads this text.
        if (tempPrinterMac == null || tempPrinterMac.isEmpty() || tempPrinterMac.length() < 2) {
            tempPrinterMac = getString(R.string.pref_header_na);
        }
        printerMacNameTopicTv.setText(tempPrinterMac);
        // printer name
        String tempPrinterName = SystemParameterHelper.getStoredReferenceValue("PrinterName", this);
        if (tempPrinterName == null || tempPrinterName.isEmpty() || tempPrinterName.length() < 2) {
            tempPrinterName = getString(R.string.pref_header_na);
        }
        et_bluetooth_printer_name.setText(tempPrinterName);
        // transfer protocol prefix
        String tempTransferProtocolPrefix = SystemParameterHelper.getStoredReferenceValue("TransferProtocolPrefix", this);
        // Unlike the other rows, a short or missing protocol falls back to the small_http string
        // instead of the N/A placeholder.
        if (tempTransferProtocolPrefix == null || tempTransferProtocolPrefix.isEmpty() || tempTransferProtocolPrefix.length() < 2) {
            tempTransferProtocolPrefix = getString(R.string.small_http);
        }
        et_transfer_protocol.setText(tempTransferProtocolPrefix);
        // switches
        enableDeviceSM.setText(getString(R.string.pref_header_enable_device_for_paragon));
        enableLogSM.setText(getString(R.string.pref_header_enable_log_transaction));
        // The checked state comes from the boolean preferences written by the switch click
        // handlers.
        enableDeviceSM.setChecked(SystemParameterHelper.getSharedReferenceValueBoolean(DEVICEENABLED, this));
        enableLogSM.setChecked(SystemParameterHelper.getSharedReferenceValueBoolean(LOGENABLED, this));

        // Edit texts and switches onClickListeners
        et_host.setOnClickListener(mOnClickListener);
        et_port.setOnClickListener(mOnClickListener);
        et_unit_name.setOnClickListener(mOnClickListener);
        printerMacNameTopicTv.setOnClickListener(mOnClickListener);
        et_bluetooth_printer_name.setOnClickListener(mOnClickListener);
        enableDeviceSM.setOnClickListener(mOnClickListener);
        enableLogSM.setOnClickListener(mOnClickListener);
        et_transfer_protocol.setOnClickListener(mOnClickListener);
        // Edit texts and switches tag
        et_host.setTag("hostClick");
        et_port.setTag("portClick");
        et_unit_name.setTag("unitNameClick");
        printerMacNameTopicTv.setTag("printerMacClick");
        et_bluetooth_printer_name.setTag("printerNameClick");
        enableDeviceSM.setTag("enableDeviceSwitchClick");
        enableLogSM.setTag("enableLogSwitchClick");
        et_transfer_protocol.setTag("transferProtocolClick");

        // The test-print button sits outside the included rows and is found on the activity
        // directly.
        Button testPrintButton = (Button) findViewById(R.id.btn_test_print);
        testPrintButton.setTag("testPrintClick");

        testPrintButton.setOnClickListener(mOnClickListener);

        // Test printing is turned off when the MAC text is empty or contains "N/A". The button is
        // disabled, greyed and labelled with the placeholder. This is decided only when the screen
        // is built, so a printer picked later shows up only once the screen is rebuilt.
        if (printerMacNameTopicTv.getText().toString().isEmpty()
                || printerMacNameTopicTv.getText().toString().contains("N/A")) {
            testPrintButton.setText(getString(R.string.pref_header_test_print) + " " + getString(R.string.pref_header_na));
            testPrintButton.setEnabled(false);
            testPrintButton.setTextColor(getResources().getColor(R.color.color_disable));
        }
    }

    /**
     * This method is to control the test paragon web button by a single observer
     */
    private void setTestParagonWebButtonEnabledOrDisabledByOneTimeObserver(){
        // Observes the button-state LiveData just once. The request was already sent by
        // manageTestParagonWebButtonStateMSA in onCreate. The first value arrives once the
        // activity is started.
        LiveData<ViewModelStatus> manageTestParagonWebButtonState
                = viewModel.getManageTestParagonWebButtonState();
        manageTestParagonWebButtonState.observe(this, new Observer<ViewModelStatus>() {
            @Override
            public void onChanged(ViewModelStatus viewModelStatus) {
                // Every SUCCESS value enables the web test button, whatever its type or number.
                // FAIL, EXCEPTION and any other status disable it. The inner switches only choose
                // the log line.
                if (viewModelStatus instanceof ViewModelStatus.SUCCESS) {
                    ViewModelStatus.SUCCESS mViewModelStatus = (ViewModelStatus.SUCCESS) viewModelStatus;
                    String typeName = mViewModelStatus.getType().name();
                    Number number = mViewModelStatus.getSuccess();
                    switch (typeName) {
                        case "VM_QUERY":
                            if (number.intValue() == 1) {
                                setTestParagonWebButtonEnabledOrDisabled(true);
                                Timber.d("->\nsetTestParagonWebButtonEnabledOrDisabledByOneTimeObserver, onChanged,\nSUCCESS, VM_QUERY, 1 ");
                            } else {
                                setTestParagonWebButtonEnabledOrDisabled(true);
                                Timber.d("->\nsetTestParagonWebButtonEnabledOrDisabledByOneTimeObserver, onChanged,\nSUCCESS, VM_QUERY, ??? ");
                            }
                            break;
                        default:
                            setTestParagonWebButtonEnabledOrDisabled(true);
                            Timber.d("->\nsetTestParagonWebButtonEnabledOrDisabledByOneTimeObserver, onChanged,\nSUCCESS, ??? ");
                            break;
                    }
                } else if (viewModelStatus instanceof ViewModelStatus.FAIL) {
                    ViewModelStatus.FAIL mViewModelStatus = (ViewModelStatus.FAIL) viewModelStatus;
                    String typeName = mViewModelStatus.getType().name();
                    String result = mViewModelStatus.getFail();
                    switch (typeName) {
                        case "VM_QUERY":
                            if (result.equals("1")) {
                                setTestParagonWebButtonEnabledOrDisabled(false);
                                Timber.d("->\nsetTestParagonWebButtonEnabledOrDisabledByOneTimeObserver, onChanged,\nFAIL, VM_QUERY, 1 ");
                            } else {
                                setTestParagonWebButtonEnabledOrDisabled(false);
                                Timber.d("->\nsetTestParagonWebButtonEnabledOrDisabledByOneTimeObserver, onChanged,\nFAIL, VM_QUERY, ??? ");
                            }
                            break;
                        default:
                            setTestParagonWebButtonEnabledOrDisabled(false);
                            Timber.d("->\nsetTestParagonWebButtonEnabledOrDisabledByOneTimeObserver, onChanged,\nFAIL, ??? ");
                            break;
                    }
                } else if (viewModelStatus  instanceof ViewModelStatus.EXCEPTION) {
                    ViewModelStatus.EXCEPTION mViewModelStatus = (ViewModelStatus.EXCEPTION) viewModelStatus;
                    String typeName = mViewModelStatus.getType().name();
                    String result = mViewModelStatus.getException();
                    switch (typeName) {
                        default:
                            setTestParagonWebButtonEnabledOrDisabled(false);
                            Timber.d("->\nsetTestParagonWebButtonEnabledOrDisabledByOneTimeObserver, onChanged,\nEXCEPTION, ??? ");
                            break;
                    }
                } else {
                    setTestParagonWebButtonEnabledOrDisabled(false);
                    Timber.d("->\nsetTestParagonWebButtonEnabledOrDisabledByOneTimeObserver, onChanged,\n??? ");
                }
                // Observe only once
                manageTestParagonWebButtonState.removeObserver(this);

            }
        });
    }

    /**
     * This method is to manage the test paragon web api button
     */
    private void setTestParagonWebButtonEnabledOrDisabled(boolean b) {
        // Enabled state and text colour change together: black for enabled and the disabled colour
        // otherwise, so the button's look matches what a tap will do.
        binding.btnTestParagonWeb.setEnabled(b);
        if (b) {
            binding.btnTestParagonWeb.setTextColor(getResources().getColor(R.color.black_text));
        } else {
            binding.btnTestParagonWeb.setTextColor(getResources().getColor(R.color.color_disable));
        }
        Timber.d("->\nsetTestParagonWebButtonEnabledOrDisabled: %s", b);
    }

    /**
     * This method is used to send to the ViewModel a command to get the test paragon web api request status
     */
    private void testParagonWebButtonClickListener(){

        // A tap is ignored within 2000 ms of any other guarded tap. Otherwise the button is
        // disabled before the request, so a second tap cannot send another one. It is re-enabled
        // if the call throws, or when the user presses OK on the status dialog, handled in
        // sendInput.
        binding.btnTestParagonWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 2000L) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                setTestParagonWebButtonEnabledOrDisabled(false);
                try {
                    // Starts the web test. Its results arrive through the LiveData that
                    // testDslWebApiStateObserver watches.
                    viewModel.getTestDslWebApiMSA();
                    Timber.d("->\ntestParagonWebButtonClickListener, onClick, getTestDslWebApiMSA() ");
                } catch (Exception e) {
                    setTestParagonWebButtonEnabledOrDisabled(true);
                    Timber.e("->\ntestParagonWebButtonClickListener, onClick, getTestDslWebApiMSA() \nException \n%s", e.getLocalizedMessage());
                }
                Timber.d("->\ntestParagonWebButtonClickListener, click");
            }
        });
    }

    /**
     * This method is to manage the test paragon Virtue button
     */
    private void setTestParagonVirtueButtonEnabledOrDisabled(boolean b) {
        // Same enabled-and-colour pairing as the web button, applied to the virtue test button.
        binding.btnTestParagonVirtue.setEnabled(b);
        if (b) {
            binding.btnTestParagonVirtue.setTextColor(getResources().getColor(R.color.black_text));
        } else {
            binding.btnTestParagonVirtue.setTextColor(getResources().getColor(R.color.color_disable));
        }
        Timber.d("\nsetTestParagonVirtueButtonEnabledOrDisabled: %s", b);
    }

    /**
     * This method is to send to the ViewModel a command to get the test paragon virtue status
     */
    private void testParagonVirtueButtonClickListener(){

        // Shows the two-bar panel with the current counters, which are 0 after a completed run,
        // disables the button and sends the date-time command. The observer then starts the login
        // command after the date-time success and re-enables the button when the run ends.
        binding.btnTestParagonVirtue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 2000L) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                Timber.d("\ntestParagonVirtueButtonClickListener\nonClick");
                initProgressBarForTestParagonVirtue(getString(R.string.in_progress)
                        , getString(R.string.processing) + " Test Paragon Virtue..."
                        , true
                        , FIRST_PROGRESS_BAR_MAX, firstProgressBarProgress
                        , "Getting the date and time info"
                        , "Getting the login info"
                        , SECOND_PROGRESS_BAR_MAX, secondProgressBarProgress
                );
                setTestParagonVirtueButtonEnabledOrDisabled(false);
                try {
                    // Send the command to the ViewModel to manage the task
                    viewModel.manageTestParagonVirtueCommandDateTimeMSA();
                    Timber.d("\ntestParagonVirtueButtonClickListener\nonClick\nmanageTestParagonVirtueMSA() ");
                } catch (Exception e) {
                    Timber.e("\ntestParagonVirtueButtonClickListener\nonClick\nmanageTestParagonVirtueMSA\nException \n%s", e.getLocalizedMessage());

                }
            }
        });
    }

    /**
     * Click listeners for Edit Text, Switches etc., dispatched by the view tag
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            Timber.d("mOnClickListener onClick, \nview: "+ view + " \nid: " + view.getId() + " \ntag: " + view.getTag());
            // An unknown tag falls to default and does nothing.
            switch (view.getTag().toString()) {
                case "printerNameClick":// main settings menu items view
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 2000L) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    Timber.d("mOnClickListener onClick, printerNameClick");
                    printerNameClickMethod();
                    break;
                case "transferProtocolClick":// main settings menu items view
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 2000L) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    Timber.d("mOnClickListener onClick, transferProtocolClick");
                    transferProtocolClickMethod();
                    break;
                case "unitNameClick":// main settings menu items view
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 2000L) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    Timber.d("mOnClickListener onClick, unitNameClick");
                    unitNameClickMethod();
                    break;
                case "hostClick":// main settings menu items view
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 2000L) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    Timber.d("mOnClickListener onClick, hostClick");
                    hostClickMethod();
                    break;
                case "testPrintClick":// main settings menu items view
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 2000L) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    Timber.d("mOnClickListener onClick, testPrintClick");
                    // testPrintClickMethod stores the view in printTestClickView, and this line
                    // also keeps it in testPrintView.
                    testPrintClickMethod(view);
                    testPrintView = view;
                    break;
                case "printerMacClick":// main settings menu items view
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 2000L) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    Timber.d("mOnClickListener onClick, printerMacClick");
                    printerMacClickMethod();
                    break;
                case "enableLogSwitchClick":// main settings menu items view
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 2000L) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    Timber.d("mOnClickListener onClick, enableLogSwitchClick");
                    enableLogSwitchClickMethod();
                    break;
                case "portClick":// main settings menu items view
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 2000L) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    Timber.d("mOnClickListener onClick, portClick");
                    portClickMethod();
                    break;
                case "enableDeviceSwitchClick":// main settings menu items view
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 2000L) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    Timber.d("mOnClickListener onClick, enableDeviceSwitchClick");
                    enableDeviceSwitchClickMethod();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * click for host
     */
    private void hostClickMethod() {
        Timber.d(" hostClickMethod ");
        String tempString;
        // host
        tempString = SystemParameterHelper.getStoredReferenceValue("host", this);
        FragmentManager hostManager = getSupportFragmentManager();
        FragmentTransaction hostDialog = getSupportFragmentManager().beginTransaction();
        DialogFragment alertDialogFragment = AlertDialogFragment.newInstance("text", "Host"
                , "Add or edit host." + "\n" + "Host: " + tempString
                , null, "Confirm", null, "Cancel", "info", "hostDialog",
                null, null, tempString, null, null, -1, null);
        // Any dialog still attached under the same tag is removed in the same transaction before
        // the new one is shown, so quick repeated opens do not stack copies.
        Fragment prev = getSupportFragmentManager().findFragmentByTag("hostDialog");
        if (prev != null) {
            hostDialog.remove(prev);
        }
        // DialogFragment.show with a transaction adds the fragment and commits that transaction,
        // including the removal above.
        alertDialogFragment.show(hostDialog, "hostDialog");
    }

    /**
     * click for port
     */
    private void portClickMethod() {
        Timber.d(" portClickMethod ");
        String tempString;
        // port
        tempString = SystemParameterHelper.getStoredReferenceValue("port", this);
        FragmentManager portManager = getSupportFragmentManager();
        FragmentTransaction portDialog = getSupportFragmentManager().beginTransaction();
        // The dialog is opened in "integerpositive" mode for the port. Its answer returns to
        // sendInput under "Confirm" and "portDialog", where spaces and hyphens are removed before
        // the integer check.
        DialogFragment alertDialogFragment = AlertDialogFragment.newInstance("integerpositive", "Port"
                , "Add or edit port." + " \n" + "Port: " + tempString
                , null, "Confirm", null, "Cancel", "info", "portDialog",
                null, null, tempString, null, null, 10, null);
        Fragment prev = getSupportFragmentManager().findFragmentByTag("portDialog");
        if (prev != null) {
            portDialog.remove(prev);
        }
        alertDialogFragment.show(portDialog, "portDialog");
    }

    /**
     * click for unit name
     */
    private void unitNameClickMethod() {
        Timber.d(" unitNameClickMethod ");
        String tempString;
        tempString = SystemParameterHelper.getStoredReferenceValue("UnitName", this);
        FragmentManager unitNameManager = getSupportFragmentManager();
        FragmentTransaction unitNameDialog = getSupportFragmentManager().beginTransaction();
        // The 30 passed near the end of the argument list matches the 30-character maximum stated
        // in the message. The answer returns to sendInput under "Confirm" and "unitNameDialog".
        DialogFragment alertDialogFragment = AlertDialogFragment.newInstance("text", "Unit Name"
                , "The maximum length of the unit name is 30 characters." + "\n"
                        + "Add or edit unit name " + "\n"
                        + "Unit Name: " + tempString
                , null, "Confirm", null, "Cancel", "info", "unitNameDialog",
                null, null, tempString, null, null, 30, null);
        Fragment prev = getSupportFragmentManager().findFragmentByTag("unitNameDialog");
        if (prev != null) {
            unitNameDialog.remove(prev);
        }
        alertDialogFragment.show(unitNameDialog, "unitNameDialog");
    }

    /**
     * click for printer MAC
     */
    private void printerMacClickMethod() {
        Timber.d(" printerMacClickMethod ");
        // The permission gate applies only from API 31 (Build.VERSION_CODES.S). There, a missing
        // permission shows a toast, starts the request and stops, and the result is handled in
        // onRequestPermissionsResult. On lower API levels this block lets the flow carry on
        // whatever the check returned.
        if(!ConstantAppPermissions.isBluetoothDevicesPermissionsVerified(this)) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                new CustomToast().toastYellow("Can't use Printer without bluetooth permission!", this, this);
                ConstantAppPermissions.verifyBluetoothDevicePermissions(this);
                return ;
            }
        }
        CustomToast customToast = new CustomToast();
        // getDefaultAdapter returns null on hardware without Bluetooth, and
        // isBluetoothAdapterExist then sends the flow to the not-available toast.
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if(isBluetoothAdapterExist(mBluetoothAdapter)){
            Timber.d(" printerMacClickMethod -> bluetooth adapter exist ");
            //if enable
            if(isBluetoothAdapterEnabled(mBluetoothAdapter)){
                Timber.d(" printerMacClickMethod -> bluetooth adapter exist and is enabled ");
                selectActivePrinter();
            }else{
                Timber.d(" printerMacClickMethod -> bluetooth adapter exist and is disabled ");
                //bluetooth not enable now enable
                enableBluetoothAdapter(mBluetoothAdapter);
            }
        } else {
            Timber.d(" printerMacClickMethod -> bluetooth adapter do not exist ");
            //bluetooth not available
            customToast.toastYellow(getString(R.string.toast_bt_na), this, this);
        }
    }

    /**
     * click for printer name
     */
    private void printerNameClickMethod() {
        // Tapping the printer-name row only writes this log line. The name changes through the
        // device picker handled in onActivityResult.
        Timber.d(" printerNameClickMethod  ");
    }


    /**
     * click for test print
     */
    private void testPrintClickMethod(View view) {
        Timber.d(" testPrintClickMethod ");
        // These labels are the single-choice items of the driver dialog. The chosen label comes
        // back as mInput in sendInput, which maps it to a lower-case printTestType key, so a new
        // label needs a matching case there and a branch in onFragmentInteraction.
        ArrayList<String> printerNames = new ArrayList<>();
        printerNames.add("Woosim");
        printerNames.add("Unitech");
        printerNames.add("Honeywell");
        printerNames.add("CPCL");
        printerNames.add("Other");
        // numOfButtons 3 with a non-null list makes infoDialogFragment build a single-choice
        // dialog tagged testPrintDialogFragment, and sendInput handles its OK under that tag.
        Objects.requireNonNull(this).infoDialogFragment("Select Print Driver",
                "When you are selecting Woosim print driver, the Bluetooth print name must contain '"
                        + "Woosim" + "' .\n" +
                        "When you are selecting Unitech print driver, the Bluetooth print name must contain '"
                        + "Sp" + "' .\n" +
                        "When you are selecting Honeywell print driver, the Bluetooth print name must contain '"
                        + "RP4" + "' .\n"
                , "testPrintDialogFragment", printerNames, 3, "info");
        // Stored so sendInput can hand this button to print_fragment once a driver is chosen.
        printTestClickView = view;
    }

    /**
     * click for transfer protocol
     */
    private void transferProtocolClickMethod() {
        Timber.d(" transferProtocolClickMethod ");
        // The chosen string is stored as TransferProtocolPrefix by sendInput and shown in the
        // protocol row. setDefaultValues falls back to small_http when nothing usable is stored.
        ArrayList<String> transferProtocolList = new ArrayList<>();
        transferProtocolList.add("http");
        transferProtocolList.add("https");

        // The empty message passes infoDialogFragment's guard, which rejects only null.
        Objects.requireNonNull(this).infoDialogFragment("Select Transfer Protocol",
                "", "transferProtocolDialogFragment", transferProtocolList, 3, "info");
    }

    /**
     * click device switch
     */
    private void enableDeviceSwitchClickMethod() {
        Timber.d(" enableDeviceSwitchClickMethod ");
        // A SwitchMaterial toggles itself inside performClick before the OnClickListener runs.
        // isChecked here is therefore the new state, and it is written to the DEVICEENABLED
        // preference.
        if (enable_device_switch_greenInclude !=null) {
            try {
                SwitchMaterial enableDeviceSM = enable_device_switch_greenInclude.findViewById(R.id.green_switch);
                boolean state = enableDeviceSM.isChecked();
                Timber.d(" enableDeviceSwitchClickMethod -> state: " + state);
                SystemParameterHelper.addInformationToSharedPreferencesBoolean(DEVICEENABLED, state, this);
            } catch (Exception e) {
                Timber.d(" enableDeviceSwitchClickMethod -> Exception: \n" + e.getLocalizedMessage());
            }
        }
    }

    /**
     * click log switch
     */
    private void enableLogSwitchClickMethod() {
        Timber.d(" enableLogSwitchClickMethod ");
        // Same pattern for the log switch: the state after the toggle goes to the LOGENABLED
        // preference. Any lookup or storage failure is only logged.
        if (enable_log_switch_greenInclude!=null) {
            try {
                SwitchMaterial logTransactionSM = enable_log_switch_greenInclude.findViewById(R.id.green_switch);
                boolean state = logTransactionSM.isChecked();
                Timber.d(" enableLogSwitchClickMethod -> state: " + state);
                SystemParameterHelper.addInformationToSharedPreferencesBoolean(LOGENABLED, state, this);
            } catch (Exception e) {
                Timber.d(" enableDeviceSwitchClickMethod -> Exception: \n" + e.getLocalizedMessage());
            }
        }
    }

    /**
     * check if Bluetooth exist
     * @return true is Bluetooth exist
     */
    private static boolean isBluetoothAdapterExist(BluetoothAdapter mBluetoothAdapter) {
        // Returns true only when the given adapter is non-null and a fresh getDefaultAdapter call
        // is also non-null. A null argument returns false without the second call.
        Timber.d(" isBluetoothAdapterExist ");
        boolean verify = false;
        if(mBluetoothAdapter != null) {
            try {
                verify = BluetoothAdapter.getDefaultAdapter() != null;
            } catch (Exception e) {
                Timber.e(" isBluetoothAdapterExist -> Exception: /n"+e.getLocalizedMessage());
            }
        }
        Timber.d(" isBluetoothAdapterExist -> result: " + verify);
        return verify;
    }

    /**
     * check if Bluetooth is enable
     * @return true is Bluetooth is enable
     */
    private static boolean isBluetoothAdapterEnabled(BluetoothAdapter mBluetoothAdapter) {
        // A null adapter counts as disabled. Otherwise this is the adapter's own isEnabled result.
        Timber.d(" isBluetoothAdapterEnabled  ");
        boolean verify = false;
        if(mBluetoothAdapter != null) {
            verify = mBluetoothAdapter.isEnabled();
        }
        Timber.d(" isBluetoothAdapterEnabled -> result: " + verify);
        return verify;
    }

    /**
     * enable Bluetooth
     */
    private void enableBluetoothAdapter(BluetoothAdapter mBluetoothAdapter) {
        Timber.d(" enableBluetoothAdapter  ");
        if (mBluetoothAdapter != null) {
            // If BT is not on, request that it be enabled.
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
        }
    }

    /**
     * select active printer
     */
    private void selectActivePrinter() {
        Intent serverIntent;
        // The device-list activity is expected to return "device_address" and "device_name"
        // extras, which onActivityResult reads under REQUEST_SELECT_PRINTER.
        serverIntent = new Intent(this, BluetoothDeviceListActivity.class);
        startActivityForResult(serverIntent, REQUEST_SELECT_PRINTER);
    }


    // ---------------------Async Task ----------------------------!!!
    /**
     * Async Task Runner
     * @param mReferenceTask mAsyncRefTask
     */
    private void runMainSettingsActivityAsyncTask(String mReferenceTask) {
        // Runs a new task each time, because an AsyncTask instance can execute only once. The
        // activity is passed both as Context and as Activity.
        MainSettingsActivityAsyncTask MainSettingsActivityAsyncTask;
        MainSettingsActivityAsyncTask = new MainSettingsActivityAsyncTask(this, this);
        MainSettingsActivityAsyncTask.execute(mReferenceTask);
    }

    /**
     * A static nested class holds no hidden reference to the outer activity. The context and
     * activity are kept as weak references, and results go back through the static
     * mAsyncTaskReturnInterface instead.
     */
    static class MainSettingsActivityAsyncTask extends AsyncTask<String, Integer, String> {
        private final WeakReference<Context> m_context;
        private final WeakReference<Activity> m_activity;
        private final ProgressDialog mProgressDialog;
        private static final String TAG = "AsyncTaskMainSettingsAc";

        MainSettingsActivityAsyncTask(Context context, Activity activity) {
            this.m_context = new WeakReference<>(context);
            this.m_activity = new WeakReference<>(activity);
            // The ProgressDialog is built in the constructor with the context the caller passed
            // in.
            mProgressDialog = new ProgressDialog(context, 2);
        }

        @Override
        protected  void  onPreExecute() {
            super.onPreExecute();
            // Setup Progress Dialog
            mProgressDialog.setTitle(this.m_context.get().getString(R.string.in_progress));
            mProgressDialog.setMessage(this.m_context.get().getString(R.string.getting_data));
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Not cancelable, so the user cannot dismiss the spinner before onPostExecute does.
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected  String doInBackground(String... mReferenceTask) {
            //this method executes in a background thread
            //get the reference task
            String taskName = mReferenceTask[0];
            // The first parameter names the task. "setScreenTitle" only starts and stops a
            // performance trace and answers "setScreenTitleDone", while any other name answers "".
            switch (taskName) {
                case "setScreenTitle": {
                    // Firebase Performance Monitoring Rendering
                    Trace perfForSetTitle = FirebaseHelper.getFirebasePerformanceInstanceNewTrace("Rendering MSA_SetTitle");
                    Timber.d(" doInBackground -> setScreenTitle, Trace start ");
                    perfForSetTitle.start();
                    Timber.d(" doInBackground -> setScreenTitle, Trace stop");
                    perfForSetTitle.stop();
                    taskName = "setScreenTitleDone";
                    break;
                }
                default: {
                    taskName = "";
                    break;
                }
            }
            return taskName;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Result delivery goes through the static field, not the weak references. The answer
            // reaches whichever instance registered last, or nothing once that instance has been
            // destroyed.
            if (mAsyncTaskReturnInterface != null) {
                mAsyncTaskReturnInterface.onTaskCompleted(result);
            }
            // Dismissed after the callback, and only if it is still showing.
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }

    @Override
    public void onTaskCompleted(String mMessage) {
        Timber.d("Task Complete Interface %s", mMessage);
        // "setScreenTitleDone" is the only recognised message and triggers nothing; other strings
        // match no case. The result from doInBackground is never null, so this switch does not
        // throw.
        switch (mMessage) {
            case "setScreenTitleDone": {
                break;
            }
        }
    }

    /**
     * Prints the selected test print once the print fragment interacts
     * @param BluetoothPrintFragment is the print fragment
     * @param uri is not used
     */
    @Override
    public void onFragmentInteraction(BluetoothPrintFragment BluetoothPrintFragment, String uri) {
        Timber.d(" onFragmentInteraction ");
        // The CPCL flag is set before super.onFragmentInteraction runs, so that call already sees
        // it as true for the three CPCL-style drivers. The key comparisons ignore case.
        if (printTestType.equalsIgnoreCase("cpcl") || printTestType.equalsIgnoreCase("unitech")
                || printTestType.equalsIgnoreCase("honeywell")) {
            BluetoothPrintActivity.setIsPrinterUsingCPCL(true);
        }
        // Right now call without uri
        super.onFragmentInteraction(BluetoothPrintFragment, null);
        // If there is no print service or it is not connected then do nothing
        if (BluetoothPrintFragment.mPrintService == null) {
            Timber.d("onFragmentInteraction -> mPrintService is null ");
            return;
        }
        if (BluetoothPrintFragment.mPrintService.getState() != BluetoothPrintService.STATE_CONNECTED) {
            Timber.d("onFragmentInteraction -> mPrintService state is not 3 connected ");
            Timber.d("onFragmentInteraction -> print state is: " + BluetoothPrintFragment.mPrintService.getState());
            Timber.d("onFragmentInteraction -> should be:3");
            return;
        }
        Bitmap bmp = null;
        // Set Bitmap
        try {
            // The logo is decoded once and reused by every driver branch that prints it. A width
            // above 401 pixels is scaled to 400: a 600-pixel logo is resized, and a 401-pixel one
            // is kept.
            bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ddlogo);
            if (bmp != null) {
                if (bmp.getWidth() > 401) {
                    bmp = ImageHelper.resizeBitmap(bmp, 400);
                }
            }
        } catch (Exception e) {
            Timber.e(" onFragmentInteraction -> Set Bitmap, Exception: \n" + e.getLocalizedMessage());
        }

        // These stay null if reading fails. Each branch prints the MAC and name header only when
        // both are non-null.
        String mPrinterMACAddressFromSharedPreferences = null;
        String mPrinterNameFromSharedPreferences = null;
        // Get/set Bluetooth name and MAC
        try {
            mPrinterMACAddressFromSharedPreferences = SystemParameterHelper.getStoredReferenceValue("PrinterMacAddress", this);
            mPrinterNameFromSharedPreferences = SystemParameterHelper.getStoredReferenceValue("PrinterName", this);
        } catch (Exception e) {
            Timber.e(" onFragmentInteraction -> Get/set Bluetooth name and MAC, Exception: \n" + e.getLocalizedMessage());
        }

        try {
            Timber.d(" onFragmentInteraction -> get log, test print, " +
                    "test print, \nisPrinterUsingCPCL: " + BluetoothPrintActivity.isIsPrinterUsingCPCL());
        } catch (Exception e) {
            Timber.d(" onFragmentInteraction -> get log, test print, " +
                    "test print, isPrinterUsingCPCL \nException: \n" + e.getLocalizedMessage());
        }
        // Initialise the variables
        int alignCenter = 1;
        int cut = 0;
        int lineFeed = 0;
        int textSizeBig = 2;
        int pound = 0;
        int atSign = 0;
        // TestPrint
        int currentTest = 1;
        // Used only as the total in the labels and logs of the six-step CPCL branch.
        int numberOnTestPrintTypes = 6;

        // Java string switches are case-sensitive, so the keys must match exactly what sendInput
        // stores. "otherPrinters" is the one mixed-case key. Each step in each branch has its own
        // try block, so one failed step still lets the later steps and their toasts run.
        switch (printTestType) {
            case "woosim":
                int numberOnWoosim = 3;
                // 1
                try {
                    // The text settings are sent before the header and first label so they apply
                    // to the lines that follow.
                    setPrinterTextSettings(BluetoothPrintFragment, alignCenter, textSizeBig, lineFeed, cut, pound == 1, atSign, lineFeed);
                    BluetoothPrintFragment.printText("\n");
                    if (mPrinterMACAddressFromSharedPreferences != null && mPrinterNameFromSharedPreferences != null) {
                        BluetoothPrintFragment.printText(getString(R.string.pref_header_printer_mac) + ": " + mPrinterMACAddressFromSharedPreferences);
                        BluetoothPrintFragment.printText("\n");
                        BluetoothPrintFragment.printText(getString(R.string.pref_header_printer_name) + ": " + mPrinterNameFromSharedPreferences);
                    }
                    BluetoothPrintFragment.printText("\n");
                    BluetoothPrintFragment.printText(currentTest + " of " + numberOnWoosim + " Test Print"
                            + " (Woosim - Text)");
                    BluetoothPrintFragment.printText("\n\n");
                } catch (Exception e) {
                    Timber.e(" onFragmentInteraction -> 1 of 3 Test Print (Woosim - Text), Exception: \n" + e.getLocalizedMessage());
                }

                try {
                    new CustomToast().toastBlue(currentTest + " of " + numberOnWoosim + " Test Print"
                            + " \n(Woosim - Text)", this, this);
                } catch (Exception e) {
                    Timber.d(" onFragmentInteraction -> Custom Toast, " +
                            currentTest + " of " + numberOnWoosim + " Test Print"
                            + " (Woosim - Text) \nException: \n" + e.getLocalizedMessage());
                }
                // currentTest counts up through 1, 2 and 3 in this branch, matching the "of 3"
                // total in the labels.
                currentTest++;
                // 2
                try {
                    // The label is printed with a "0.0" amount through the fragment's currency
                    // printing method.
                    BluetoothPrintFragment.printCurrencyWithPound(
                                currentTest + " of " + numberOnWoosim + " Test Print"
                                + " (Woosim - Currency)  ", "0.0");
                    BluetoothPrintFragment.printText("\n\n");
                } catch (Exception e) {
                    Timber.e(" onFragmentInteraction -> " + currentTest + " of " + numberOnWoosim + " Test Print"
                            + " (Woosim - Currency), Exception: \n" + e.getLocalizedMessage());
                }

                try {
                    new CustomToast().toastBlue(currentTest + " of " + numberOnWoosim + " Test Print"
                            + " \n(Woosim - Currency)", this, this);
                } catch (Exception e) {
                    Timber.d(" onFragmentInteraction -> Custom Toast, " + currentTest + " of " + numberOnWoosim
                            + " Test Print (Woosim - Currency) \nException: \n"
                            + e.getLocalizedMessage());
                }
                currentTest++;
                // 3
                if (bmp != null) {
                    try {
                        BluetoothPrintFragment.printLogo(bmp, alignCenter, 0, 0, 0);
                        BluetoothPrintFragment.printText("\n\n");
                    } catch (Exception e) {
                        Timber.e(" onFragmentInteraction -> " + currentTest + " of " + numberOnWoosim + " Test Print"
                                + " (Woosim - Logo), Exception: \n" + e.getLocalizedMessage());
                    }
                }

                try {
                    new CustomToast().toastBlue(currentTest + " of " + numberOnWoosim + " Test Print"
                            + " \n(Woosim - Logo)", this, this);
                } catch (Exception e) {
                    Timber.d(" onFragmentInteraction -> Custom Toast, " + currentTest + " of " + numberOnWoosim
                            + " Test Print (Woosim - Logo) \nException: \n"
                            + e.getLocalizedMessage());
                }
                currentTest++;

                try {
                    Timber.d(" onFragmentInteraction -> print case, woosim , isPrinterUsingCPCL: "
                            + BluetoothPrintActivity.isIsPrinterUsingCPCL());
                } catch (Exception e) {
                    Timber.d(" onFragmentInteraction -> print case, woosim"
                            + " , isPrinterUsingCPCL \nException: \n" + e.getLocalizedMessage());
                }
                break;
            case "unitech":
                // 1
                try {
                    // the String "50" is the line feed height
                    BluetoothPrintFragment.moveToNewLineUsingCPCL(String.valueOf(Integer.valueOf(
                            50).intValue()));
                    // The printer details lines go out only when both stored values are present.
                    // Each is followed by a 10-unit line feed.
                    if (mPrinterMACAddressFromSharedPreferences != null && mPrinterNameFromSharedPreferences != null) {
                        BluetoothPrintFragment.printTextUsingCPCL(getString(R.string.pref_header_printer_mac)
                                        + ": " + mPrinterMACAddressFromSharedPreferences
                                , "0", "2", "1", "10", "10", "0", "1",
                                "0", "45", "0", "0");
                        // the String "10" is the line feed height
                        BluetoothPrintFragment.moveToNewLineUsingCPCL(String.valueOf(Integer.valueOf(
                                10).intValue()));
                        BluetoothPrintFragment.printTextUsingCPCL(getString(R.string.pref_header_printer_name)
                                        + ": " + mPrinterNameFromSharedPreferences
                                , "0", "2", "1", "10", "10", "0", "1",
                                "0", "45", "0", "0");
                        // the String "10" is the line feed height
                        BluetoothPrintFragment.moveToNewLineUsingCPCL(String.valueOf(Integer.valueOf(
                                10).intValue()));
                    }
                    // The label carries "of 6" from numberOnTestPrintTypes because this branch
                    // prints six steps.
                    BluetoothPrintFragment.printTextUsingCPCL(currentTest + " of " + numberOnTestPrintTypes
                            + " Test Print (Unitech - CPCL, Text)", "0", "2", "1", "10", "10", "0", "1",
                            "0", "45", "2", "0");
                    // the String "50" is the line feed height
                    BluetoothPrintFragment.moveToNewLineUsingCPCL(String.valueOf(Integer.valueOf(
                            50).intValue()));
                } catch (Exception e) {
                    Timber.e(" onFragmentInteraction -> " + currentTest + " of " + numberOnTestPrintTypes
                            + " Test Print (Unitech - CPCL, Text), Exception: \n" + e.getLocalizedMessage());
                }
                // toast
                try {
                    new CustomToast().toastBlue(currentTest + " of " + numberOnTestPrintTypes
                            + " Test Print \n(Unitech - CPCL, Text)", this, this);
                } catch (Exception e) {
                    Timber.e(" onFragmentInteraction -> Custom Toast, " + currentTest + " of " + numberOnTestPrintTypes
                            + " Test Print (Unitech - CPCL, Text) \nException: \n"
                            + e.getLocalizedMessage());
                }
                currentTest++;
                // 2
                try {
                    // Same text layout as the first step, except for the seventh argument, which
                    // is "2" here.
                    BluetoothPrintFragment.printTextUsingCPCL(currentTest + " of " + numberOnTestPrintTypes
                            + " Test Print (Unitech - CPCL, Currency)" + " £10.20", "0", "2", "1",
                            "10", "10", "2", "1", "0", "45", "0", "0");
                    // the String "10" is the line feed height
                    BluetoothPrintFragment.moveToNewLineUsingCPCL(String.valueOf(Integer.valueOf(
                            10).intValue()));
                } catch (Exception e) {
                    Timber.e(" onFragmentInteraction -> " + currentTest + " of " + numberOnTestPrintTypes
                            + " Test Print (Unitech - CPCL, Currency)" + " £10.20, Exception: \n"
                            + e.getLocalizedMessage());
                }
                // toast
                try {
                    new CustomToast().toastBlue(currentTest + " of " + numberOnTestPrintTypes + " Test Print"
                            + " \n(Unitech - CPCL, Currency)" + " £10.20", this, this);
                } catch (Exception e) {
                    Timber.d(" onFragmentInteraction -> Custom Toast, " + currentTest + " of 4"
                            + " Test Print (Unitech - CPCL, Currency)" + " £10.20 \nException: \n"
                            + e.getLocalizedMessage());
                }
                currentTest++;
                // 3
                try {
                    // Identical to the previous call except for the eleventh argument, which is
                    // "5" instead of "0".
                    BluetoothPrintFragment.printTextUsingCPCL(currentTest + " of " + numberOnTestPrintTypes
                                    + " Test Print (Unitech - CPCL, Currency)" + " £10.20", "0", "2", "1",
                            "10", "10", "2", "1", "0", "45", "5", "0");
                    // the String "10" is the line feed height
                    BluetoothPrintFragment.moveToNewLineUsingCPCL(String.valueOf(Integer.valueOf(
                            10).intValue()));
                } catch (Exception e) {
                    Timber.e(" onFragmentInteraction -> " + currentTest + " of " + numberOnTestPrintTypes
                            + " Test Print (Unitech - CPCL, Currency)" + " £10.20, Exception: \n"
                            + e.getLocalizedMessage());
                }

                try {
                    new CustomToast().toastBlue(currentTest + " of " + numberOnTestPrintTypes + " Test Print"
                            + " \n(Unitech - CPCL, Currency)" + " £10.20", this, this);
                } catch (Exception e) {
                    Timber.d(" onFragmentInteraction -> Custom Toast, " + currentTest + " of " + numberOnTestPrintTypes
                            + " Test Print (Unitech - CPCL, Currency)" + " £10.20 \nException: \n"
                            + e.getLocalizedMessage());
                }
                currentTest++;
                // 4
                try {
                    // The label is drawn as a bitmap at font size 30 and split into pieces of at
                    // most 62 characters first. Each piece becomes one bitmap, which is scaled to
                    // 800 pixels when wider, printed and followed by a 20-unit line feed.
                    int fontSize = 30;
                    // split string to array by length char
                    int splitStringByThisLength = 62;
                    // This label is 53 characters long, under the 62 limit, so it is expected to
                    // come back as a single piece.
                    String currencyTest = currentTest + " of " + numberOnTestPrintTypes + " Test Print "
                            + "(Unitech - Bitmap, Currency) £10.20";
                    ArrayList<String> stringChunks = StringHelper.splitStringToArrayByNChar(currencyTest, splitStringByThisLength);
                    if (stringChunks != null) {
                        if (!stringChunks.isEmpty()) {
                            for (int i = 0; i < stringChunks.size(); i++) {
                                Timber.d(" onFragmentInteraction -> " + currentTest + " of " + numberOnTestPrintTypes
                                        + " Test Print (Unitech - Bitmap, Currency) £10.20" +
                                        ", Split text: \n" + stringChunks.get(i));
                                Bitmap textBitmap = ImageHelper.stringToBitmap(stringChunks.get(i), fontSize
                                        , Color.BLACK, Color.WHITE);
                                Timber.d(" onFragmentInteraction -> " + currentTest + " of " + numberOnTestPrintTypes
                                        + " Test Print (Unitech - Bitmap, Currency) £10.20" +
                                        ", Bitmap was created");
                                if (textBitmap != null) {
                                    if (textBitmap.getWidth() > 800) {
                                        textBitmap = ImageHelper.resizeBitmap(textBitmap, 800);
                                        Timber.d(" onFragmentInteraction -> " + currentTest + " of " + numberOnTestPrintTypes
                                                + " Test Print (Unitech - Bitmap, Currency) £10.20" +
                                                ", Bitmap was resized");
                                    }
                                }
                                if (textBitmap != null) {
                                    BluetoothPrintFragment.printPhotoBitmap(textBitmap, 1);
                                    // the String "20" is the line feed height
                                    BluetoothPrintFragment.moveToNewLineUsingCPCL(String.valueOf(Integer.valueOf(
                                            20).intValue()));
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    Timber.e(" onFragmentInteraction -> " + currentTest + " of " + numberOnTestPrintTypes
                            + " Test Print (Unitech - Bitmap, Currency) £10.20" + ", Exception: \n"
                            + e.getLocalizedMessage());
                }

                try {
                    new CustomToast().toastBlue(currentTest + " of " + numberOnTestPrintTypes + " Test Print"
                            + " \n(Unitech - Bitmap, Currency) £10.20", this, this);
                } catch (Exception e) {
                    Timber.d(" onFragmentInteraction -> Custom Toast, " + currentTest + " of " + numberOnTestPrintTypes
                            + " Test Print (Unitech - Bitmap, Currency) £10.20" +
                            " \nException: \n" + e.getLocalizedMessage());
                }
                currentTest++;
                // 5
                if (bmp != null) {
                    try {
                        // Here the logo goes out through the bitmap photo path rather than
                        // printLogo, followed by a 20-unit line feed.
                        BluetoothPrintFragment.printPhotoBitmap(bmp, 1);
                        // the String "20" is the line feed height
                        BluetoothPrintFragment.moveToNewLineUsingCPCL(String.valueOf(Integer.valueOf(
                                20).intValue()));
                    } catch (Exception e) {
                        Timber.e(" onFragmentInteraction -> " + currentTest + " of " + numberOnTestPrintTypes
                                + " Test Print (Unitech - Bitmap Logo), Exception: \n"
                                + e.getLocalizedMessage());
                    }
                }

                try {
                    new CustomToast().toastBlue(currentTest + " of " + numberOnTestPrintTypes + " Test Print"
                            + " \n(Unitech - Bitmap Logo)", this, this);
                } catch (Exception e) {
                    Timber.d(" onFragmentInteraction -> Custom Toast, " + currentTest + " of " + numberOnTestPrintTypes
                            + " Test Print (Unitech - Bitmap Logo) \nException: \n"
                            + e.getLocalizedMessage());
                }
                currentTest++;
                // 6
                try {
                    // The final "Done" line is followed by a 100-unit line feed instead of the 10
                    // or 50 used by earlier steps.
                    BluetoothPrintFragment.printTextUsingCPCL(currentTest + " of " + numberOnTestPrintTypes
                            + " Test Print (Unitech - CPCL, Text)" + " Done", "0", "2"
                            , "1", "10", "10", "2", "1", "0", "45", "0", "0");
                    // the String "100" is the line feed height
                    BluetoothPrintFragment.moveToNewLineUsingCPCL(String.valueOf(Integer.valueOf(
                            100).intValue()));
                } catch (Exception e) {
                    Timber.e(" onFragmentInteraction -> " + currentTest + " of " + numberOnTestPrintTypes
                            + " Test Print (Unitech - CPCL, Text)" + " Done, Exception: \n"
                            + e.getLocalizedMessage());
                }

                try {
                    new CustomToast().toastBlue(currentTest + " of " + numberOnTestPrintTypes + " Test Print"
                            + " \n(Unitech - CPCL, Text)" + " Done", this, this);
                } catch (Exception e) {
                    Timber.d(" onFragmentInteraction -> Custom Toast, " + currentTest + " of " + numberOnTestPrintTypes
                            + " Test Print (Unitech - CPCL, Text)" + " Done \nException: \n"
                            + e.getLocalizedMessage());
                }
                currentTest++;
                String fontTypeTest = String.valueOf(0);
                String fontSizeTest = String.valueOf(3);
                String lable = "Font Type: " + fontTypeTest + " ," + "Font Size: " + fontSizeTest + " ," + "Label Height: ";
                try {
                    Timber.d(" onFragmentInteraction -> print case, unitech , isPrinterUsingCPCL: "
                            + BluetoothPrintActivity.isIsPrinterUsingCPCL());
                } catch (Exception e) {
                    Timber.d(" onFragmentInteraction -> print case, unitech"
                            + " , isPrinterUsingCPCL \nException: \n" + e.getLocalizedMessage());
                }
                try {
                    // The flag is cleared inside this branch and again after the switch.
                    BluetoothPrintActivity.setIsPrinterUsingCPCL(false);
                    Timber.d(" onFragmentInteraction -> print case, unitech after print"
                            + " , isPrinterUsingCPCL: " + BluetoothPrintActivity.isIsPrinterUsingCPCL());
                } catch (Exception e) {
                    Timber.d(" onFragmentInteraction -> print case, unitech after print"
                            + " , isPrinterUsingCPCL \nException: \n" + e.getLocalizedMessage());
                }
                break;
            case "ezprint":
                // Raw command lines are sent one printText call at a time and counted as a single
                // test, so the labels read "1 of 1".
                int testPrintTypeEasy = 1;
                try {
                    BluetoothPrintFragment.printText("PP 25,35");
                    BluetoothPrintFragment.printText("PT This is a test");
                    BluetoothPrintFragment.printText("PF");
                    BluetoothPrintFragment.printText("PRINT KEY OFF");
                    BluetoothPrintFragment.printText("[ESC]EZ");
                    BluetoothPrintFragment.printText("{PRINT:");
                    BluetoothPrintFragment.printText("@10,30:MF226,HMULT2,VMULT2|Total:$13.15|");
                    BluetoothPrintFragment.printText("@60,30:MF226,HMULT2,VMULT2|01-01-97|");
                    BluetoothPrintFragment.printText("}");
                    BluetoothPrintFragment.printText("{PRINT,BACK50:@10,30:MF107|Hi world|}");
                    BluetoothPrintFragment.printText("{PRINT,QSTOP500:@10,30:MF107|Hi world|}");
                    BluetoothPrintFragment.printText("{PRINT,ROT270:@10,30:MF107|Hi world|}");
                    BluetoothPrintFragment.printText("[ESC]EZ{PRINT,:");
                    BluetoothPrintFragment.printText("@160,0:MF107,VMULT 3,HMULT 3|FORMAT TEST|");
                    BluetoothPrintFragment.printText("@161,0:MF107,VMULT 3,HMULT 3|FORMAT TEST|");
                    BluetoothPrintFragment.printText("@260,0:MF107|09/03/03 01:52 PM |");
                    BluetoothPrintFragment.printText("}");
                } catch (Exception e) {
                    Timber.e(" onFragmentInteraction -> " + testPrintTypeEasy + " of "
                            + testPrintTypeEasy + " Test Print (EZ-Print - Text), Exception: \n"
                            + e.getLocalizedMessage());
                }

                try {
                    new CustomToast().toastBlue(testPrintTypeEasy + " of " + testPrintTypeEasy
                            + " Test Print "
                            + "(EZ-Print - Text),", this, this);
                } catch (Exception e) {
                    Timber.d(" onFragmentInteraction -> Custom Toast, " + testPrintTypeEasy + " of "
                            + testPrintTypeEasy + " Test Print (CPCL - Text), \nException: \n"
                            + e.getLocalizedMessage());
                }
                break;
            case "printservicebyhoneywell":
                // This branch sends nothing to the printer; it only shows the toast.
                int testPrintTypePrintServiceHoneywell = 1;
                try {
                    new CustomToast().toastBlue(testPrintTypePrintServiceHoneywell + " of "
                            + testPrintTypePrintServiceHoneywell + " Test Print "
                            + "(Print Service by Honeywell,", this, this);
                } catch (Exception e) {
                    Timber.d(" onFragmentInteraction -> Custom Toast, " + testPrintTypePrintServiceHoneywell + " of "
                            + testPrintTypePrintServiceHoneywell + " Test Print (Print Service by Honeywell), \nException: \n"
                            + e.getLocalizedMessage());
                }
                break;

            case "honeywell":
                // The labels in this branch are numbered against this count of 4.
                int testPrintTypeHoneywell = 4;
                // 1
                try {
                    // the String "50" is the line feed height
                    BluetoothPrintFragment.moveToNewLineUsingCPCL(String.valueOf(Integer.valueOf(50).intValue()));
                    if (mPrinterMACAddressFromSharedPreferences != null && mPrinterNameFromSharedPreferences != null) {
                        BluetoothPrintFragment.printTextUsingCPCL(getString(R.string.pref_header_printer_mac)
                                        + ": " + mPrinterMACAddressFromSharedPreferences
                                , "0", "2", "1", "10", "10", "0", "1",
                                "0", "45", "0", "0");
                        // the String "10" is the line feed height
                        BluetoothPrintFragment.moveToNewLineUsingCPCL(String.valueOf(Integer.valueOf(10).intValue()));
                        BluetoothPrintFragment.printTextUsingCPCL(getString(R.string.pref_header_printer_name)
                                        + ": " + mPrinterNameFromSharedPreferences
                                , "0", "2", "1", "10", "10", "0", "1",
                                "0", "45", "0", "0");
                        // the String "10" is the line feed height
                        BluetoothPrintFragment.moveToNewLineUsingCPCL(String.valueOf(Integer.valueOf(10).intValue()));
                    }
                    BluetoothPrintFragment.printTextUsingCPCL(currentTest + " of " + testPrintTypeHoneywell
                            + " Test Print (Honeywell - CPCL, Text)", "0", "2", "1", "10", "10", "0", "1",
                            "0", "45", "2", "0");
                    // the String "50" is the line feed height
                    BluetoothPrintFragment.moveToNewLineUsingCPCL(String.valueOf(Integer.valueOf(50).intValue()));
                } catch (Exception e) {
                    Timber.e(" onFragmentInteraction -> " + currentTest + " of " + testPrintTypeHoneywell
                            + " Test Print (Honeywell - CPCL, Text), Exception:\n %s", e.getLocalizedMessage());
                }
                // toast
                try {
                    new CustomToast().toastBlue(currentTest + " of " + testPrintTypeHoneywell
                            + " Test Print \n(Honeywell - CPCL, Text)", this, this);
                } catch (Exception e) {
                    Timber.e(" onFragmentInteraction -> Custom Toast, " + currentTest + " of "
                            + testPrintTypeHoneywell + " Test Print (CPCL - Text) \nException: \n"
                            + e.getLocalizedMessage());
                }
                currentTest++;
                // 2
                try {
                    // The two currency steps here differ in the same way as in the six-step
                    // branch: the eleventh argument is "0" in the first call and "5" in the
                    // second.
                    BluetoothPrintFragment.printTextUsingCPCL(currentTest + " of " + testPrintTypeHoneywell
                                    + " Test Print (Honeywell - CPCL, Currency)" + " £10.20"
                            , "0", "2", "1", "10", "10", "2", "1", "0", "45", "0", "0");
                    // the String "10" is the line feed height
                    BluetoothPrintFragment.moveToNewLineUsingCPCL(String.valueOf(Integer.valueOf(10).intValue()));
                } catch (Exception e) {
                    Timber.e(" onFragmentInteraction -> " + currentTest + " of " + testPrintTypeHoneywell
                            + " Test Print (Honeywell - CPCL, Currency), Exception:\n %s", e.getLocalizedMessage());
                }
                // toast
                try {
                    new CustomToast().toastBlue(currentTest + " of " + testPrintTypeHoneywell
                            + " Test Print \n(Honeywell - CPCL, Currency)"
                            , this, this);
                } catch (Exception e) {
                    Timber.d(" onFragmentInteraction -> Custom Toast, " + currentTest + " of "
                            + testPrintTypeHoneywell + " Test Print (Honeywell - CPCL, Currency)" +
                            " \nException: \n" + e.getLocalizedMessage());
                }
                currentTest++;
                // 3
                try {
                    BluetoothPrintFragment.printTextUsingCPCL(currentTest + " of " + testPrintTypeHoneywell
                                    + " Test Print (Honeywell - CPCL, Currency)" + " £10.20", "0"
                            , "2", "1", "10", "10", "2", "1", "0", "45"
                            , "5", "0");
                    // the String "10" is the line feed height
                    BluetoothPrintFragment.moveToNewLineUsingCPCL(String.valueOf(Integer.valueOf(10).intValue()));
                } catch (Exception e) {
                    Timber.e(" onFragmentInteraction -> " + currentTest + " of "
                            + testPrintTypeHoneywell + " Test Print (Honeywell - CPCL, Currency), Exception:\n %s",
                            e.getLocalizedMessage());
                }
                // toast
                try {
                    new CustomToast().toastBlue(currentTest + " of " + testPrintTypeHoneywell
                            + " Test Print \n(Honeywell - CPCL, Currency)", this, this);
                } catch (Exception e) {
                    Timber.d(" onFragmentInteraction -> Custom Toast, " + currentTest + " of "
                            + testPrintTypeHoneywell + " Test Print (Honeywell - CPCL, Currency) " +
                            "\nException: \n" + e.getLocalizedMessage());
                }
                currentTest++;
                try {
                    Timber.d(" onFragmentInteraction -> print case, honeywell , isPrinterUsingCPCL: "
                            + BluetoothPrintActivity.isIsPrinterUsingCPCL());
                } catch (Exception e) {
                    Timber.d(" onFragmentInteraction -> print case, honeywell , isPrinterUsingCPCL " +
                            "\nException: \n" + e.getLocalizedMessage());
                }
                try {
                    // Cleared right after this branch's steps, then cleared again after the
                    // switch.
                    BluetoothPrintActivity.setIsPrinterUsingCPCL(false);
                    Timber.d(" onFragmentInteraction -> print case, honeywell after print , isPrinterUsingCPCL: "
                            + BluetoothPrintActivity.isIsPrinterUsingCPCL());
                } catch (Exception e) {
                    Timber.d(" onFragmentInteraction -> print case, honeywell after print "
                            + ", isPrinterUsingCPCL \nException: \n" + e.getLocalizedMessage());
                }
                break;
            case "cpcl":
                // Four steps: text, two currency lines and a QR code with text, so the labels run
                // from "1 of 4" to "4 of 4".
                int testPrintTypeCPCL = 4;
                // 1
                try {
                    // the String "50" is the line feed height
                    BluetoothPrintFragment.moveToNewLineUsingCPCL(String.valueOf(Integer.valueOf(50).intValue()));
                    if (mPrinterMACAddressFromSharedPreferences != null && mPrinterNameFromSharedPreferences != null) {
                        BluetoothPrintFragment.printTextUsingCPCL(getString(R.string.pref_header_printer_mac)
                                        + ": " + mPrinterMACAddressFromSharedPreferences
                                , "0", "2", "1", "10", "10", "0", "1",
                                "0", "45", "0", "0");
                        // the String "10" is the line feed height
                        BluetoothPrintFragment.moveToNewLineUsingCPCL(String.valueOf(Integer.valueOf(10).intValue()));
                        BluetoothPrintFragment.printTextUsingCPCL(getString(R.string.pref_header_printer_name)
                                        + ": " + mPrinterNameFromSharedPreferences
                                , "0", "2", "1", "10", "10", "0", "1",
                                "0", "45", "0", "0");
                        // the String "10" is the line feed height
                        BluetoothPrintFragment.moveToNewLineUsingCPCL(String.valueOf(Integer.valueOf(10).intValue()));
                    }
                    BluetoothPrintFragment.printTextUsingCPCL(currentTest + " of " + testPrintTypeCPCL
                            + " Test Print (CPCL - Text)", "0", "2", "1", "10", "10", "0", "1",
                            "0", "45", "2", "0");
                    // the String "50" is the line feed height
                    BluetoothPrintFragment.moveToNewLineUsingCPCL(String.valueOf(Integer.valueOf(50).intValue()));
                } catch (Exception e) {
                    Timber.e(" onFragmentInteraction -> " + currentTest + " of " + testPrintTypeCPCL
                            + " Test Print (CPCL - Text), Exception: \n" + e.getLocalizedMessage());
                }
                // toast
                try {
                    new CustomToast().toastBlue(currentTest + " of " + testPrintTypeCPCL
                            + " Test Print \n(CPCL - Text)", this, this);
                } catch (Exception e) {
                    Timber.e(" onFragmentInteraction -> Custom Toast, "  + currentTest + " of "
                            + testPrintTypeCPCL + " Test Print (CPCL - Text) \nException: \n"
                            + e.getLocalizedMessage());
                }
                currentTest++;
                // 2
                try {
                    BluetoothPrintFragment.printTextUsingCPCL(currentTest + " of " + testPrintTypeCPCL
                            + " Test Print (CPCL, Currency)" + " £10.20", "0", "2", "1"
                            , "10", "10", "2", "1", "0", "45", "0", "0");
                    // the String "10" is the line feed height
                    BluetoothPrintFragment.moveToNewLineUsingCPCL(String.valueOf(Integer.valueOf(10).intValue()));
                } catch (Exception e) {
                    Timber.e(" onFragmentInteraction -> " + currentTest + " of " + testPrintTypeCPCL
                            + " Test Print (CPCL , Currency), Exception: \n" + e.getLocalizedMessage());
                }
                // toast
                try {
                    new CustomToast().toastBlue(currentTest + " of " + testPrintTypeCPCL
                            + " Test Print \n(CPCL, Currency)", this, this);
                } catch (Exception e) {
                    Timber.d(" onFragmentInteraction -> Custom Toast, " + currentTest + " of "
                            + testPrintTypeCPCL + " Test Print (CPCL, Currency) " +
                            "\nException: \n" + e.getLocalizedMessage());
                }
                currentTest++;
                // 3
                try {
                    BluetoothPrintFragment.printTextUsingCPCL(currentTest + " of " + testPrintTypeCPCL
                            + " Test Print (CPCL, Currency)" + " £10.20", "0"
                            , "2", "1", "10", "10", "2", "1", "0", "45"
                            , "5", "0");
                    // the String "10" is the line feed height
                    BluetoothPrintFragment.moveToNewLineUsingCPCL(String.valueOf(Integer.valueOf(10).intValue()));
                } catch (Exception e) {
                    Timber.e(" onFragmentInteraction -> " + currentTest + " of " + testPrintTypeCPCL
                            + " Test Print (CPCL , Currency), Exception: \n" + e.getLocalizedMessage());
                }
                // toast
                try {
                    new CustomToast().toastBlue(currentTest + " of " + testPrintTypeCPCL
                            + " Test Print \n(CPCL, Currency)", this, this);
                } catch (Exception e) {
                    Timber.d(" onFragmentInteraction -> Custom Toast, " + currentTest + " of "
                            + testPrintTypeCPCL + " Test Print (CPCL, Currency) " +
                            "\nException: \n" + e.getLocalizedMessage());
                }
                currentTest++;
                // 4
                try {
                    // The QR code is sent first, and the step label prints after it through the
                    // same text call used by the other steps.
                    BluetoothPrintFragment.printQRBarcodeUsingCPCL("Sample Name"
                            , String.valueOf(Integer.valueOf(10).intValue())
                            , String.valueOf(Integer.valueOf(10).intValue())
                            , String.valueOf(Integer.valueOf(1).intValue())
                            , "0", "150", "2", "6", "1");
                    BluetoothPrintFragment.printTextUsingCPCL(currentTest + " of " + testPrintTypeCPCL
                            + " Test Print (CPCL, QR Barcode and Text)", "0", "2", "1"
                            , "10", "10", "2", "1", "0", "45", "2", "0");
                    // the String "100" is the line feed height
                    BluetoothPrintFragment.moveToNewLineUsingCPCL(String.valueOf(Integer.valueOf(100).intValue()));
                } catch (Exception e) {
                    Timber.e(" onFragmentInteraction -> " + currentTest + " of " + testPrintTypeCPCL
                            + " Test Print (CPCL, QR Barcode), Exception:\n %s", e.getLocalizedMessage());
                }
                // toast
                try {
                    new CustomToast().toastBlue(currentTest + " of " + testPrintTypeCPCL
                            + " Test Print (CPCL, QR Barcode and Text)", this, this);
                } catch (Exception e) {
                    Timber.d(" onFragmentInteraction -> Custom Toast, " + currentTest + " of "
                            + testPrintTypeCPCL + " Test Print (CPCL, QR Barcode) "
                            + "\nException: \n" + e.getLocalizedMessage());
                }
                currentTest++;
                try {
                    Timber.d(" onFragmentInteraction -> print case, cpcl , isPrinterUsingCPCL: "
                            + BluetoothPrintActivity.isIsPrinterUsingCPCL());
                } catch (Exception e) {
                    Timber.d(" onFragmentInteraction -> print case, cpcl , isPrinterUsingCPCL" +
                            " \nException: \n" + e.getLocalizedMessage());
                }
                try {
                    BluetoothPrintActivity.setIsPrinterUsingCPCL(false);
                    Timber.d(" onFragmentInteraction -> print case, cpcl after print , isPrinterUsingCPCL: "
                            + BluetoothPrintActivity.isIsPrinterUsingCPCL());
                } catch (Exception e) {
                    Timber.d(" onFragmentInteraction -> print case, cpcl after print , isPrinterUsingCPCL" +
                            " \nException: \n" + e.getLocalizedMessage());
                }
                break;
            case "otherPrinters":
                // Two plain-text steps. The first prints the optional printer details and a label,
                // and the second sends the text settings with the pound argument true before its
                // label.
                int testPrintTypeOther = 2;
                // 1
                try {
                    BluetoothPrintFragment.printText("\n");
                    if (mPrinterMACAddressFromSharedPreferences != null && mPrinterNameFromSharedPreferences != null) {
                        BluetoothPrintFragment.printText(getString(R.string.pref_header_printer_mac)
                                + ": " + mPrinterMACAddressFromSharedPreferences);
                        BluetoothPrintFragment.printText("\n");
                        BluetoothPrintFragment.printText(getString(R.string.pref_header_printer_name)
                                + ": " + mPrinterNameFromSharedPreferences);
                    }
                    BluetoothPrintFragment.printText("\n");
                    BluetoothPrintFragment.printText(currentTest + " of " + testPrintTypeOther
                            + " Test Print (Other - Text)");
                    BluetoothPrintFragment.printText("\n\n");

                } catch (Exception e) {
                    Timber.e(" onFragmentInteraction -> " + currentTest + " of " + testPrintTypeOther
                            + " Test Print Text (Other), Exception: \n" + e.getLocalizedMessage());
                }
                // toast
                try {
                    new CustomToast().toastBlue(currentTest + " of " + testPrintTypeOther + " Test Print"
                            + " \n(Other - Text)", this, this);
                } catch (Exception e) {
                    Timber.d(" onFragmentInteraction -> Custom Toast, " + currentTest + " of "
                            + testPrintTypeOther + " Test Print Text (Other), \nException: \n"
                            + e.getLocalizedMessage());
                }
                currentTest++;
                // 2
                try {
                    // Unlike the first branch, the pound argument here is the literal true.
                    setPrinterTextSettings(BluetoothPrintFragment, alignCenter
                            , textSizeBig, lineFeed, cut, true, atSign, lineFeed);
                    BluetoothPrintFragment.printText("\n");
                    BluetoothPrintFragment.printText(currentTest + " of " + testPrintTypeOther
                            + " Test Print with at @ and pound £ (Other - Text, Settings)");
                    BluetoothPrintFragment.printText("\n\n");

                } catch (Exception e) {
                    Timber.e(" onFragmentInteraction -> " + currentTest + " of "
                            + testPrintTypeOther + " Test Print (Other - Text, Settings), Exception: \n"
                            + e.getLocalizedMessage());
                }
                // toast
                try {
                    new CustomToast().toastBlue(currentTest + " of " + testPrintTypeOther + " Test Print"
                            + " \n(Other - Text, Settings)", this, this);
                } catch (Exception e) {
                    Timber.d(" onFragmentInteraction -> Custom Toast, " + currentTest + " of "
                            + testPrintTypeOther + " Test Print (Other - Text, Settings), \nException: \n"
                            + e.getLocalizedMessage());
                }
                currentTest++;

                try {
                    Timber.d(" onFragmentInteraction -> print case, otherPrinters , isPrinterUsingCPCL: "
                            + BluetoothPrintActivity.isIsPrinterUsingCPCL());
                } catch (Exception e) {
                    Timber.d(" onFragmentInteraction -> print case, otherPrinters"
                            + " , isPrinterUsingCPCL \nException: \n" + e.getLocalizedMessage());
                }
                break;
            // The "testprint" key and any unknown key print nothing. The logo is still recycled
            // and the CPCL flag cleared below.
            case "testprint":
            default:
                break;
        }
        // Recycle the bmp
        if (bmp != null) {
            try {
                bmp.recycle();
            } catch (Exception e) {
                Timber.e(" onFragmentInteraction -> Recycle bmp, Exception: \n" + e.getLocalizedMessage());
            }
        }
        // setIsPrinterUsingCPCL as false to be pretty sure that the value is false after any print test
        try {
            // Cleared after every branch, including the ones that never set it, so the next print
            // in this process starts with the flag false.
            BluetoothPrintActivity.setIsPrinterUsingCPCL(false);
            Timber.d(" onFragmentInteraction -> set default value after test print, " +
                    "\nisPrinterUsingCPCL: " + BluetoothPrintActivity.isIsPrinterUsingCPCL());
        } catch (Exception e) {
            Timber.d(" onFragmentInteraction -> set default value after test print" +
                    ", isPrinterUsingCPCL \nException: \n" + e.getLocalizedMessage());
        }
        try {
            Timber.d(" onFragmentInteraction -> get log, after test print, " +
                    "\nisPrinterUsingCPCL: " + BluetoothPrintActivity.isIsPrinterUsingCPCL() + "");
        } catch (Exception e) {
            Timber.d(" onFragmentInteraction -> get log, after test print, " +
                    "isPrinterUsingCPCL \nException: \n" + e.getLocalizedMessage());
        }
    }

    /**
     * Get the customer
     * @param mScannerFlagURN is the mScannerFlagURN
     * @return the customer
     */
    private Customer getCustomerTest(String mScannerFlagURN) {
        // A new empty Customer is returned when the URN is null or no row matches.
        Customer mCustomer =  new Customer();
        Timber.d(" getCustomer  -> urn:" + mScannerFlagURN);
        if (mScannerFlagURN !=null) {
            Timber.d(" getCustomer  -> has urn:" + mScannerFlagURN);
            // Sugar ORM query on the Urn column with the URN bound as a parameter. The last
            // argument, "1", is the row limit, so at most one customer comes back.
            List<Customer> customers = Customer.find(Customer.class
                    , "Urn = ?", new String[]{mScannerFlagURN}, null, null
                    , "1");
            ListIterator<Customer> customersListIterator = customers.listIterator();
            // With the limit of 1 this loop runs at most once, and mCustomer ends as that row.
            while (customersListIterator.hasNext()) {
                mCustomer = customersListIterator.next();
                Timber.d(" getCustomer  -> selected customer:" + mCustomer.toString());
            }
        }
        Timber.d(" getCustomer  -> selected customer final:" + mCustomer);
        return mCustomer;
    }

    /**
     * This method is used  to open a new screen/ UI (Launcher activity) by finishing the old one
     */

    private void openNewSplashScreenByIntent(){
        Timber.d("openNewSplashScreenByIntent");
        // The splash screen is launched while this activity finishes, so back from the splash does
        // not return here.
        Intent intent = new Intent(this, SplashScreen.class);
        finish();
        startActivity(intent);
    }

    // ------------------------------ Dialog Fragments ---------------------------------------------

    /**
     * Show dialog action
     */
    private void infoDialogFragment(String mTitle, String mMessage, String mActionMethod, ArrayList<String> mStringArray
            , int numOfButtons, String mIcon) {
        Timber.d(" infoDialogFragment ");
        // A null title, message, tag or icon skips the dialog. Empty strings pass.
        if (mTitle== null || mMessage== null || mActionMethod ==null || mIcon == null) {
            return;
        }
        FragmentManager infoDialogFragmentManager = getSupportFragmentManager();
        FragmentTransaction infoDialogFragment = getSupportFragmentManager().beginTransaction();
        DialogFragment alertDialogFragment = null;
        // 1 gives OK and Cancel; 2 adds a "Show Customers" button; 3 gives a single-choice list
        // and needs a non-null list. With any other count, or with 3 and a null list, no dialog is
        // shown.
        switch (numOfButtons) {
            case 1:
                alertDialogFragment = AlertDialogFragment.newInstance(null, mTitle
                        , mMessage, null, "OK", null, "Cancel", mIcon, mActionMethod
                        , null, null, null, null, null, -1, null);
                break;
            case 2:
                alertDialogFragment = AlertDialogFragment.newInstance(null, mTitle
                        , mMessage, null, "OK", "Show Customers", "Cancel", mIcon, mActionMethod
                        , null, null, null, null, null, -1, null);
                break;
            case 3:
                if (mStringArray != null) {// array
                    alertDialogFragment = AlertDialogFragment.newInstance("singleChoiceItems"
                            , mTitle, mMessage, null
                            , "OK", null, "Cancel", mIcon, mActionMethod
                            , mStringArray, null, null, null, null, -1, null);
                }
                break;
        }
        // The tag doubles as the fragment tag and as the action name that sendInput later switches
        // on.
        Fragment prev = getSupportFragmentManager().findFragmentByTag(mActionMethod);
        if (prev != null) {
            infoDialogFragment.remove(prev);
        }
        if (alertDialogFragment != null) {
            // show commits the transaction, including the removal of an older dialog with the same
            // tag.
            alertDialogFragment.show(infoDialogFragment, mActionMethod);
        }
    }

    /**
     * Show dialog action
     */
    private void multipurposeDialogFragment(String mTitle, String mMessage, String mActionMethod, ArrayList<String> mStringArray
            , int numOfButtons, ArrayList<ScreenLine> screenLineArrayList) {
        Timber.d("->");
        // Same guard as infoDialogFragment, except that no icon is passed in: the icon is fixed
        // per case below.
        if (mTitle== null || mMessage== null || mActionMethod ==null) {
            return;
        }
        FragmentManager multipurposeDialogFragmentManager = getSupportFragmentManager();
        FragmentTransaction multipurposeDialogFragment = getSupportFragmentManager().beginTransaction();
        DialogFragment alertDialogFragment = null;
        // Cases 1 to 3 build the same dialogs as infoDialogFragment but with the "warning" icon.
        // Case 4 is a single-choice list with only OK and the "info" icon, so the user can close
        // it only by pressing OK, which returns to sendInput.
        switch (numOfButtons) {
            case 1:
                alertDialogFragment = AlertDialogFragment.newInstance(null, mTitle
                        , mMessage, null, "OK", null, "Cancel", "warning", mActionMethod
                        , null, null, null, null, null, -1, screenLineArrayList);
                break;
            case 2:
                alertDialogFragment = AlertDialogFragment.newInstance(null, mTitle
                        , mMessage, null, "OK", "Show Customers", "Cancel", "warning", mActionMethod
                        , null, null, null, null, null, -1, screenLineArrayList);
                break;
            case 3:
                if (mStringArray != null) {// array
                    alertDialogFragment = AlertDialogFragment.newInstance("singleChoiceItems"
                            , mTitle, mMessage, null
                            , "OK", null, "Cancel", "warning", mActionMethod
                            , mStringArray, null, null, null, null, -1, screenLineArrayList);
                }
                break;
            case 4:
                if (mStringArray != null) {// array
                    alertDialogFragment = AlertDialogFragment.newInstance("singleChoiceItems"
                            , mTitle, mMessage, null
                            , "OK", null, null, "info", mActionMethod
                            , mStringArray, null, null, null, null, -1, screenLineArrayList);
                }
                break;
        }
        // Removes any dialog already showing under this tag before the new one is shown, so a
        // second status result replaces the first.
        Fragment prev = getSupportFragmentManager().findFragmentByTag(mActionMethod);
        if (prev != null) {
            multipurposeDialogFragment.remove(prev);
        }
        if (alertDialogFragment != null) {
            alertDialogFragment.show(multipurposeDialogFragment, mActionMethod);
        }
    }

    /**
     * This method is used for test paragon virtue dialogs
     * @param mActionMethod String to distinct the action methods from OnAlertDialogFragmentListener interface
     * @param mMessage String to show as message
     * @param mStringArray ArrayList of String AlertDialogFragment reuse the Strings in the array
     */
    private void showAlertDialogForTestParagonVirtue(String mActionMethod, String mMessage, ArrayList<String> mStringArray) {
        // Uses case 4, so mStringArray must be non-null; every caller passes a one-element list.
        // sendInput has no case for the tags passed here, so pressing OK only closes the dialog.
        String mTitle = "Test Paragon Virtue";
        multipurposeDialogFragment(mTitle, mMessage, mActionMethod, mStringArray, 4, null);
    }

    /**
     * This is for all dialogs
     */
    private void removeAnyDialogFragments() {
        Timber.d("->");
        try {
            // adding all the possible dialog fragments that are used by this activity
            List<String> mList = new ArrayList<>();
            mList.add("showParagonWebApiStatusDialogFragment");
            mList.add("testPrintDialogFragment");
            mList.add("transferProtocolDialogFragment");

            FragmentManager multipurposeDialogFragmentManager = getSupportFragmentManager();
            FragmentTransaction multipurposeDialogFragment = getSupportFragmentManager().beginTransaction();

            for (String s : mList) {
                // Each tag is looked up in turn, and a removal is added to the transaction only
                // for a fragment that is actually present.
                Fragment prev = getSupportFragmentManager().findFragmentByTag(s);
                Timber.d("-> \nremoveAnyDialogFragments\ndialog fragment: " + s + " removed");
                if (prev != null) {
                    multipurposeDialogFragment.remove(prev);
                    Timber.d("-> \nremoveAnyDialogFragments\ndialog fragment: " + s + " removed");
                }
            }
        } catch (Exception e) {
            Timber.e("-> \nremoveAnyDialogFragments \nException: \n%s", e.getLocalizedMessage());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Timber.d(" onRequestPermissionsResult");
        switch (requestCode) {
            case ConstantAppPermissions.ACCESS_BLUETOOTH_DEVICES_PERMISSION_CODE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0) {
                    Timber.d(" onRequestPermissionsResult -> ACCESS_BLUETOOTH_DEVICES_PERMISSION_CODE, result > 0");
                    int permissionResult = grantResults[0];
                    // Only the first result is checked. A grant sets the asked-before flag to
                    // false, while a denial sets it to true, warns and requests the permission
                    // again straight away.
                    if (permissionResult == PackageManager.PERMISSION_GRANTED) {
                        // permission is granted
                        SystemParameterHelper.addInformationToSharedPreferencesBoolean("UserAskedAccessBluetoothDevicesPermissionBefore", false, getApplicationContext());
                        Timber.d(" onRequestPermissionsResult -> ACCESS_BLUETOOTH_DEVICES_PERMISSION_CODE, granted");
                    } else if (permissionResult == PackageManager.PERMISSION_DENIED) {
                        // permission is denied, ask again
                        new CustomToast().toastYellow("Can't use Printer without bluetooth permission!", this, this);
                        SystemParameterHelper.addInformationToSharedPreferencesBoolean("UserAskedAccessBluetoothDevicesPermissionBefore", true, getApplicationContext());
                        ConstantAppPermissions.verifyBluetoothDevicePermissions(this);
                    }
                }
                break;
            }
        }
    }

    /**
     * This method is used to observe get the test paragon web api status
     */
    private void testDslWebApiStateObserver() {
        // Turns each web-test status into a status heading and a one-line list for a case 4
        // dialog. LOADING, and an EXCEPTION whose text contains "Unable to resolve host", leave
        // mStringStatus null, so no dialog appears. In the second case the ViewModel is asked to
        // check the internet connection instead.
        viewModel.getGetTestDslWebApiState().observe(this, new Observer<DslWebApiStatus>() {
            @Override
            public void onChanged(DslWebApiStatus dslWebApiStatus) {
                // Initialise the multipurposeDialogFragment parameters text
                // a simple array list of strings
                ArrayList<String> mStringArray = new ArrayList<>();
                // a simple array list of screen lines
                ArrayList<ScreenLine> screenLineArrayList = new ArrayList<>();
                // String for type of status (e.g. status: success)
                String mStringStatus= null;
                // Checking the different status of the Paragon Web Api
                if (dslWebApiStatus instanceof DslWebApiStatus.LOADING) {
                    // the running status by the progress bar
                    DslWebApiStatus.LOADING success = (DslWebApiStatus.LOADING) dslWebApiStatus;
                    success.getType().name();
                    String mMessage = "Status: " + success.getLoadingBoolean();
                    mStringArray.add(mMessage);
                } else if (dslWebApiStatus instanceof DslWebApiStatus.SUCCESS) {
                    // response is OK (Code 200) and is DslWebApiMainDataClass class type
                    mStringStatus = "Status: SUCCESS";
                    DslWebApiStatus.SUCCESS success = (DslWebApiStatus.SUCCESS) dslWebApiStatus;
                    success.getType().name();
                    // A SUCCESS status is expected to carry a body. Its response code and handheld
                    // id become the dialog line.
                    DslWebApiMainResponseDataClass successBodyDslWebApiMainResponseDataClass = success.getSuccessBodyDslWebApiMainDataClass();
                    String mMessage = "Response Code: " + successBodyDslWebApiMainResponseDataClass.getResponseCode() +
                            "\nHH Id: " + successBodyDslWebApiMainResponseDataClass.getResponseResult().getHandheldId();
                    mStringArray.add(mMessage);
                } else if (dslWebApiStatus instanceof DslWebApiStatus.FAIL) {
                    // other response (not Code 200) and is DslWebApiMainDataClass class type
                    mStringStatus = "Status: FAIL";
                    DslWebApiStatus.FAIL fail = (DslWebApiStatus.FAIL) dslWebApiStatus;
                    fail.getType().name();
                    DslWebApiMainResponseDataClass failBodyDslWebApiMainResponseDataClass = fail.getFailBodyDslWebApiMainDataClass();
                    // A missing error object becomes "NA" instead of a NullPointerException.
                    // Example: code 404 without an error prints "Response Code: 404" and "Message:
                    // NA" on the following lines.
                    String mMessage = "Response Code: " + failBodyDslWebApiMainResponseDataClass.getResponseCode() +
                            "\nMessage: \n" + (failBodyDslWebApiMainResponseDataClass.getResponseError() != null
                            ? failBodyDslWebApiMainResponseDataClass.getResponseError().getMessage() : "NA");
                    mStringArray.add(mMessage);
                } else if (dslWebApiStatus instanceof DslWebApiStatus.ERROR) {
                    // Error network error by the status
                    mStringStatus = "Status: ERROR";
                    DslWebApiStatus.ERROR error = (DslWebApiStatus.ERROR) dslWebApiStatus;
                    error.getType().name();
                    String errorMessage = error.getErrorString();
                    mStringArray.add(errorMessage);
                } else if (dslWebApiStatus instanceof DslWebApiStatus.EXCEPTION) {
                    mStringStatus = "Status: EXCEPTION";
                    DslWebApiStatus.EXCEPTION exception = (DslWebApiStatus.EXCEPTION) dslWebApiStatus;
                    exception.getType().name();
                    String errorMessage = exception.getExceptionString();
                    // A host-resolution failure is handed to checkInternetConnectionMSA with the
                    // composed text. Any other exception text is shown directly.
                    if (errorMessage.contains("Unable to resolve host")) {
                        String result = "\nStatus: EXCEPTION\n" + errorMessage;
                        viewModel.checkInternetConnectionMSA(result);
                        // The internet check result will be shown instead
                        mStringStatus = null;
                    } else {
                        mStringArray.add("Message: \n" + errorMessage);
                    }
                } else if (dslWebApiStatus instanceof DslWebApiStatus.SUCCESSSTRING) {
                    // Response is OK and we will create a response string only
                    mStringStatus = "Status: SUCCESS";
                    DslWebApiStatus.SUCCESSSTRING success = (DslWebApiStatus.SUCCESSSTRING) dslWebApiStatus;
                    String typeName = success.getType().name();
                    String mMessage = success.getSuccessString();
                    // The INTERNET_CHECK type only changes the log line. Both paths show the
                    // success string in the dialog.
                    switch (typeName) {
                        case "INTERNET_CHECK":
                            Timber.d("->\ntestDslWebApiStateObserver, onChanged,\nSUCCESS_STRING, INTERNET_CHECK");
                            break;
                        default:
                            Timber.d("->\ntestDslWebApiStateObserver, onChanged,\nSUCCESS_STRING, default ");
                            break;
                    }
                    mStringArray.add(mMessage);
                } else if (dslWebApiStatus instanceof DslWebApiStatus.FAILSTRING) {
                    // Response failed and we will create a response string only
                    mStringStatus = "Status: FAIL";
                    DslWebApiStatus.FAILSTRING failstring = (DslWebApiStatus.FAILSTRING) dslWebApiStatus;
                    String typeName = failstring.getType().name();
                    String mMessage = failstring.getFailString();
                    // As in the success-string branch, the type only picks the log line.
                    switch (typeName) {
                        case "INTERNET_CHECK":
                            Timber.d("->\ntestDslWebApiStateObserver, onChanged,\nFAIL_STRING, INTERNET_CHECK");
                            break;
                        default:
                            Timber.d("->\ntestDslWebApiStateObserver, onChanged,\nFAIL_STRING, default ");
                            break;
                    }
                    mStringArray.add(mMessage);
                } else {
                    // Something else (problems!)
                    mStringStatus = "Status: SOMETHING ELSE";
                    mStringArray.add("SOMETHING ELSE");
                }
                // If mStringStatus is not null then we should show a dialog
                if (mStringStatus != null) {
                    multipurposeDialogFragment("Test ParagonWeb API", mStringStatus
                            , "showParagonWebApiStatusDialogFragment", mStringArray, 4, screenLineArrayList);
                }
            }
        });
    }

    /**
     * This method is used to observe management of the test paragon virtue state
     */
    private void manageTestParagonVirtueStateByObserver(){
        // Drives the two-step virtue run. Loading events and successes advance the bars. Failures,
        // errors and exceptions not raised by the internet check are sent to
        // checkInternetConnectionTestParagonVirtueMSA with a composed message. The INTERNET_CHECK
        // outcome branches show the final dialog, re-enable the button and hide and reset the
        // panel.
        viewModel.getManageTestParagonVirtueState().observe(this, new Observer<StartSessionStatus>() {
            @Override
            public void onChanged(StartSessionStatus startSessionStatus) {
                if (startSessionStatus instanceof StartSessionStatus.LOADINGWITHMESSAGE) {
                    // loading with message is for showing on the progress bar the running command
                    StartSessionStatus.LOADINGWITHMESSAGE loadingwithmessage = (StartSessionStatus.LOADINGWITHMESSAGE) startSessionStatus;
                    Boolean mLoadingBoolean = loadingwithmessage.getLoadingBoolean();
                    String mLoadingType = loadingwithmessage.getLoadingType();
                    String mLoadingMessage = loadingwithmessage.getLoadingMessage();
                    // A loading event with the boolean false changes nothing. Only "datetimecheck"
                    // and "login" advance a bar.
                    if (mLoadingBoolean) {
                        switch (mLoadingType) {
                            case "datetimecheck":
                                Timber.d("manageTestParagonVirtueStateByObserver, onChanged\nLOADINGWITHMESSAGE, datetimecheck");
                                firstProgressBarProgress = firstProgressBarProgress + 1;
                                setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);
                                break;
                            case "login":
                                Timber.d("manageTestParagonVirtueStateByObserver, onChanged\nLOADINGWITHMESSAGE, login");
                                secondProgressBarProgress = secondProgressBarProgress + 1;
                                setProgressForProgressBarTwo(secondProgressBarProgress, SECOND_PROGRESS_BAR_MAX);
                                break;
                            default:
                                Timber.d("manageTestParagonVirtueStateByObserver, onChanged\nLOADINGWITHMESSAGE, default");
                                break;
                        }
                    }
                } else if (startSessionStatus instanceof StartSessionStatus.SUCCESSOBSERVERAPIDATA) {
                    StartSessionStatus.SUCCESSOBSERVERAPIDATA SUCCESSOBSERVERAPIDATA = (StartSessionStatus.SUCCESSOBSERVERAPIDATA) startSessionStatus;
                    // Use the parameters from the observer
                    StartSessionObserverApiData successStartSessionObserverApiData = SUCCESSOBSERVERAPIDATA.getSuccessStartSessionObserverApiData();
                    // A null command type skips every branch, so the button stays disabled.
                    Integer commandType = successStartSessionObserverApiData.getCommandType();
                    if (commandType != null) {
                        switch (commandType) {
                            case 0:
                                Timber.d("\nmanageTestParagonVirtueStateByObserver, onChanged\nSUCCESSOBSERVERAPIDATA, datetimecheck");
                                firstProgressBarProgress = firstProgressBarProgress + 1;
                                setProgressForProgressBarOne(firstProgressBarProgress, FIRST_PROGRESS_BAR_MAX);
                                // call login
                                viewModel.manageTestParagonVirtueCommandLoginMSA(successStartSessionObserverApiData);
                                break;
                            case 1:
                                Timber.d("\nmanageTestParagonVirtueStateByObserver, onChanged\nSUCCESSOBSERVERAPIDATA, login");
                                secondProgressBarProgress = secondProgressBarProgress + 1;
                                setProgressForProgressBarTwo(secondProgressBarProgress, SECOND_PROGRESS_BAR_MAX);
                                // The run counts as finished only when both the drivers list and
                                // the rounds list are non-null and non-empty. On any other login
                                // result no dialog is shown, but the button is re-enabled and the
                                // bars are hidden and reset.
                                if (successStartSessionObserverApiData.getResponseLoginDriversList() != null &&
                                        !successStartSessionObserverApiData.getResponseLoginDriversList().isEmpty() &&
                                        successStartSessionObserverApiData.getResponseLoginRoundsList() != null &&
                                        !successStartSessionObserverApiData.getResponseLoginRoundsList().isEmpty()) {
                                    ArrayList<String> list = new ArrayList<>();
                                    list.add("Ready");
                                    // call alert dialog to be shown when the login is ready
                                    showAlertDialogForTestParagonVirtue("TestParagonVirtueStateLoginSUCCESSOBSERVERAPIDATADialogFragment", "", list);
                                    setTestParagonVirtueButtonEnabledOrDisabled(true);
                                    hideProgressBar();
                                    resetProgressBarProgressForTestParagonVirtue();

                                } else {
                                    setTestParagonVirtueButtonEnabledOrDisabled(true);
                                    hideProgressBar();
                                    resetProgressBarProgressForTestParagonVirtue();
                                }
                                break;
                            default:
                                Timber.d("\nmanageTestParagonVirtueStateByObserver, onChanged\nSUCCESSOBSERVERAPIDATA, default");
                                setTestParagonVirtueButtonEnabledOrDisabled(true);
                                break;
                        }
                    }
                } else if (startSessionStatus instanceof StartSessionStatus.FAIL) {
                    // other response (not Code 200) and is StartSessionApiMainResponseDataClass class type
                    StartSessionStatus.FAIL fail = (StartSessionStatus.FAIL) startSessionStatus;
                    String typeName = fail.getType().name();
                    StartSessionApiMainResponseDataClass startSessionApiMainResponseDataClass = fail.getFailBodyStartSessionApiMainResponseDataClass();
                    String mMessage = null;
                    String commandName = fail.getCommandStringName();
                    // A missing error object gives the message "NA". The command name is put into
                    // the text so the final dialog shows which step failed.
                    if (startSessionApiMainResponseDataClass.getResponseError() != null) {
                        mMessage = startSessionApiMainResponseDataClass.getResponseError().getMessage();
                    } else {
                        mMessage = "NA";
                    }
                    Timber.d("\nmanageTestParagonVirtueStateByObserver, onChanged, outputs" +
                            "\nFAIL" +
                            "\ncommandStringName : " + commandName
                            + "\nfailBodyTypeName : " + typeName
                            + "\nbody response status: " + startSessionApiMainResponseDataClass.getResponseStatus()
                            + "\nmessage : " + mMessage);
                    String result = "\nStatus: FAIL\nat "
                            + commandName + "\n"
                            + mMessage;
                    // The composed text goes to the internet check instead of straight to a
                    // dialog. Example: a failed login builds "\nStatus: FAIL\nat " followed by the
                    // command name, a newline and the message.
                    viewModel.checkInternetConnectionTestParagonVirtueMSA(result);
                } else if (startSessionStatus instanceof StartSessionStatus.ERROR) {
                    // Error network error by the status
                    StartSessionStatus.ERROR error = (StartSessionStatus.ERROR) startSessionStatus;
                    String typeName = error.getType().name();
                    String mMessage = error.getErrorString();
                    String commandName = error.getCommandStringName();
                    Timber.d("\nmanageTestParagonVirtueStateByObserver, onChanged, outputs" +
                            "\nERROR" +
                            "\ncommandStringName : " + commandName
                            + "\nerrorTypeName : " + typeName
                            + "\nmessage : " + mMessage);
                    String result = "\nStatus: ERROR\nat "
                            + commandName + "\n"
                            + mMessage;
                    // Errors take the same route as failures, with "ERROR" in the heading.
                    viewModel.checkInternetConnectionTestParagonVirtueMSA(result);
                } else if (startSessionStatus instanceof StartSessionStatus.EXCEPTION) {
                    StartSessionStatus.EXCEPTION sessionStatus = (StartSessionStatus.EXCEPTION)startSessionStatus;
                    String typeName = sessionStatus.getType().name();
                    String mMessage = sessionStatus.getExceptionString();
                    String commandName = sessionStatus.getCommandStringName();
                    Timber.d("\nmanageTestParagonVirtueStateByObserver, onChanged" +
                            "\nEXCEPTION, default" +
                            "\ncommandStringName : " + commandName
                            + "\nexceptionTypeName : " + typeName
                            + "\nmessage : " + mMessage);
                    // An exception raised by the internet check itself is shown directly instead
                    // of starting another internet check. Other exceptions are checked with the
                    // command name in lower case.
                    if (!commandName.equalsIgnoreCase("INTERNET_CHECK")) {
                        String result = "\nStatus: EXCEPTION\nat "
                                + commandName.toLowerCase() + "\n"
                                + mMessage;
                        viewModel.checkInternetConnectionTestParagonVirtueMSA(result);
                    } else {
                        ArrayList<String> list = new ArrayList<>();
                        list.add(mMessage);
                        showAlertDialogForTestParagonVirtue("TestParagonVirtueStateEXCEPTIONDialogFragment", "", list);
                        setTestParagonVirtueButtonEnabledOrDisabled(true);
                        hideProgressBar();
                        resetProgressBarProgressForTestParagonVirtue();
                    }
                } else if (startSessionStatus instanceof StartSessionStatus.SUCCESSSTRING) {
                    StartSessionStatus.SUCCESSSTRING mViewModelStatus = (StartSessionStatus.SUCCESSSTRING) startSessionStatus;
                    String typeName = mViewModelStatus.getType().name();
                    String mMessage = mViewModelStatus.getSuccessString();
                    // Only the INTERNET_CHECK type ends the run with a dialog and a panel reset.
                    // Any other type only re-enables the button.
                    switch (typeName) {
                        case "INTERNET_CHECK":
                            Timber.d("\nmanageTestParagonVirtueStateByObserver, onChanged" +
                                    "\nSUCCESSSTRING, INTERNET_CHECK" +
                                    "\nmessage : " + mMessage);
                            ArrayList<String> list = new ArrayList<>();
                            list.add(mMessage);
                            // call alert dialog to be shown when the observer return a success string INTERNET_CHECK
                            showAlertDialogForTestParagonVirtue("TestParagonVirtueStateSUCCESSSTRINGDialogFragment", "", list);
                            setTestParagonVirtueButtonEnabledOrDisabled(true);
                            hideProgressBar();
                            resetProgressBarProgressForTestParagonVirtue();
                            break;
                        default:
                            Timber.d("\nmanageTestParagonVirtueStateByObserver, onChanged" +
                                    "\nSUCCESSSTRING, default" +
                                    "\nmessage : " + mMessage);
                            setTestParagonVirtueButtonEnabledOrDisabled(true);
                            break;
                    }
                } else if (startSessionStatus instanceof StartSessionStatus.FAILSTRING) {
                    StartSessionStatus.FAILSTRING mViewModelStatus = (StartSessionStatus.FAILSTRING) startSessionStatus;
                    String typeName = mViewModelStatus.getType().name();
                    String mMessage = mViewModelStatus.getFailString();
                    // Mirrors the success-string branch: INTERNET_CHECK shows the fail string and
                    // resets, and any other type only re-enables the button.
                    switch (typeName) {
                        case "INTERNET_CHECK":
                            Timber.d("\nmanageTestParagonVirtueStateByObserver, onChanged" +
                                    "\nFAILSTRING, INTERNET_CHECK" +
                                    "\nmessage : " + mMessage);
                            ArrayList<String> list = new ArrayList<>();
                            list.add(mMessage);
                            // call alert dialog to be shown when the observer return a fail string INTERNET_CHECK
                            showAlertDialogForTestParagonVirtue("TestParagonVirtueStateFAILSTRINGDialogFragment", "", list);
                            setTestParagonVirtueButtonEnabledOrDisabled(true);
                            hideProgressBar();
                            resetProgressBarProgressForTestParagonVirtue();
                            break;
                        default:
                            Timber.d("\nmanageTestParagonVirtueStateByObserver, onChanged" +
                                    "\nFAILSTRING, default" +
                                    "\nmessage : " + mMessage);
                            setTestParagonVirtueButtonEnabledOrDisabled(true);
                            break;
                    }
                } else {
                    // Something else (problems!)
                    Timber.d("\nmanageTestParagonVirtueStateByObserver, onChanged\nSOMETHING ELSE");
                    setTestParagonVirtueButtonEnabledOrDisabled(true);
                }
            }
        });
    }

    /**
     * This method is used to retrieve the information after the user click a button to any AlertDialogFragment shown
     * @param mInput String the required information
     * @param mActionMethod String the action tag or method that interface is working
     * @param mButton String the Button that the user click
     * @param startDate Date the start information
     * @param endDate Date the end information
     */
    @Override
    public void sendInput(String mInput, String mActionMethod, String mButton, Date startDate, Date endDate, ArrayList<ScreenLine> arrayListOfScreenLines) {
        Timber.d("\nsendInput\ngetting information from alert dialog\nbutton: " + mButton + "\naction method: " + mActionMethod + "\ninput: " + mInput);
        // Built once per call and used by the host and port checks for their rejection toasts.
        String messageWrongInput = getString(R.string.wrong) + " " + getString(R.string.input);
        // Dispatches first on the button label, then on the dialog tag. A label other than "OK",
        // "Cancel" or "Confirm" does nothing.
        switch (mButton) {
            case "OK":
                Timber.d("\nsendInput\ngetting information from alert dialog\nOK");
                switch (mActionMethod) {
                    case "showParagonWebApiStatusDialogFragment":
                        // OK on the web-status dialog is what re-enables the web test button after
                        // a test.
                        setTestParagonWebButtonEnabledOrDisabled(true);
                        Timber.d("\nsendInput\ngetting information from alert dialog\nOK\naction method: showParagonWebApiStatusDialogFragment\nset the Test Paragon Web Button Enabled to True");
                        break;
                    case "testPrintDialogFragment":
                        Timber.d(" sendInput - getting information from alert dialog button OK method testPrintDialogFragment");
                        // No choice made: the toast asks for a driver, and the check below then
                        // skips printing because mInput is null.
                        if (mInput == null) {
                            try {
                                new CustomToast().toastYellow("Select Print Driver"
                                        + ", please", this, this);
                            } catch (Exception e) {
                                Timber.e(" sendInput - getting information from alert dialog button OK method testPrintDialogFragment" +
                                        ", custom toast Exception: \n" + e.getLocalizedMessage());
                            }
                        }
                        if (printTestClickView != null && mInput != null) {
                            // Maps the dialog label to the key that onFragmentInteraction switches
                            // on. Example: "CPCL" becomes "cpcl", which also makes
                            // onFragmentInteraction set the CPCL flag. An unknown label becomes
                            // "otherPrinters".
                            switch (mInput) {
                                case "Woosim":
                                    printTestType = "woosim";
                                    break;
                                case "CPCL":
                                    printTestType = "cpcl";
                                    break;
                                case "Unitech":
                                    printTestType = "unitech";
                                    break;
                                case "Honeywell":
                                    printTestType = "honeywell";
                                    break;
                                case "Print Service by Honeywell":
                                    printTestType = "printservicebyhoneywell";
                                    break;
                                case "Easy Print":
                                    printTestType = "ezprint";
                                    break;
                                case "Other":
                                    printTestType = "otherPrinters";
                                    break;
                                case "TestPrint":
                                    printTestType = "testprint";
                                    break;
                                default:
                                    printTestType = "otherPrinters";
                                    break;
                            }
                            // Starts the print fragment with the stored button. Printing itself
                            // happens later, when the fragment calls onFragmentInteraction.
                            print_fragment(printTestClickView);
                        }
                        break;

                    case "transferProtocolDialogFragment":
                        Timber.d(" sendInput - getting information from alert dialog button OK method transferProtocolDialogFragment");
                        // A null or empty choice leaves everything unchanged. A value is written
                        // to preferences, then to the values table in its own try block, and
                        // finally shown in the protocol row.
                        if (mInput != null) {
                            if (!mInput.isEmpty()) {
                                SystemParameterHelper.addInformationToSharedPreferences("TransferProtocolPrefix", mInput, this);
                                try {
                                    ValuesTableHelper.addUpdateRecordInValuesTable(mInput, "TransferProtocolPrefix", -1);
                                    Timber.d("\nsendInput\ngetting information from alert dialog " +
                                            "\nbutton OK " +
                                            "\nmethod transferProtocolDialogFragment, " +
                                            "\ntransfer protocol prefix was set");
                                } catch (Exception e) {
                                    Timber.e("\nsendInput\ngetting information from alert dialog " +
                                            "\nbutton OK " +
                                            "\nmethod transferProtocolDialogFragment, " +
                                            "\ntransfer protocol prefix " +
                                            "\nException: \n" + e.getLocalizedMessage());
                                }
                                if (et_transfer_protocol_clickableInclude != null) {
                                    EditText et_transfer_protocol_clickableTv = et_transfer_protocol_clickableInclude.findViewById(R.id.tv_topic);
                                    et_transfer_protocol_clickableTv.setText(mInput);
                                }
                            }
                        }
                        break;
                }
                break;
            case "Cancel":
                Timber.d(" sendInput - getting information from alert dialog button Cancel");
                switch (mActionMethod) {
                    case "unitNameDialog":
                        Timber.d(" sendInput - getting information from alert dialog button Cancel method unitNameDialog");
                        break;
                }
                // Cancel on any dialog ends with the cancelled toast, whatever its tag.
                new CustomToast().toastYellow(getString(R.string.message_transaction_canceled), this, this);
                break;
            case "Confirm":
                switch (mActionMethod) {
                    case "unitNameDialog":
                        Timber.d(" sendInput - getting information from alert dialog button Confirm method unitNameDialog");
                        // The input is written to preferences before the null and empty checks.
                        // Only the values-table write, under the key "unitName", needs a non-empty
                        // value.
                        SystemParameterHelper.addInformationToSharedPreferences("UnitName", mInput, this);
                        if (mInput != null) {
                            if (!mInput.isEmpty()) {
                                try {
                                    ValuesTableHelper.addUpdateRecordInValuesTable(mInput, "unitName", -1);
                                    Timber.d(" sendInput - getting information from alert dialog button " +
                                            "Confirm method unitNameDialog" +
                                            ", unitName was set");
                                } catch (Exception e) {
                                    Timber.e(" sendInput - getting information from alert dialog button " +
                                            "Confirm method unitNameDialog" +
                                            ", unitName Exception: \n" + e.getLocalizedMessage());
                                }
                            }
                        }
                        if (et_unit_name_clickableInclude != null) {
                            EditText et_unit_name_clickableTv = et_unit_name_clickableInclude.findViewById(R.id.tv_topic);
                            et_unit_name_clickableTv.setText(mInput);
                        }
                        new CustomToast().toastBlue(getString(R.string.message_transaction_successfu), this, this);
                        break;

                    case "hostDialog":
                        // Remove the spaces in case a user enter them by mistake
                        if (mInput != null) {
                            if (!mInput.isEmpty()) {
                                // Only space characters are removed; tabs and other whitespace
                                // stay and then fail the pattern. Example: "my host" becomes
                                // "myhost".
                                String input = mInput.replaceAll(" ", "");
                                // Accepts dot-separated labels of letters, digits and hyphens,
                                // where no label starts or ends with a hyphen. "myhost" and
                                // "a.b-c" pass. "-abc", "a..b" and a trailing dot fail and get the
                                // wrong-input toast.
                                if (StringHelper.isPatternMatch("^(([a-zA-Z0-9]|[a-zA-Z0-9][a-zA-Z0-9\\-]*[a-zA-Z0-9])\\.)*([A-Za-z0-9]|[A-Za-z0-9][A-Za-z0-9\\-]*[A-Za-z0-9])$", input)) {
                                    Timber.d("\nsendInput\ngetting information from alert dialog\nbutton: " + mButton + "\naction method: " + mActionMethod + "\ninput without spaces: " + input + "\ninput for host is valid");
                                    // A valid host is stored in preferences first and then in the
                                    // values table under "host". A database failure is only logged
                                    // and does not undo the stored preference.
                                    SystemParameterHelper.addInformationToSharedPreferences("host", input, this);
                                    Timber.d("\nsendInput\ngetting information from alert dialog\nbutton: " + mButton + "\naction method: " + mActionMethod + "\ninput without spaces: " + input + "\ninput for host is saved in SharedPreferences");
                                    // saving the new values to values table
                                    try {
                                        ValuesTableHelper.addUpdateRecordInValuesTable(input, "host", -1);
                                        Timber.d("\nsendInput\ngetting information from alert dialog\nbutton: " + mButton + "\naction method: " + mActionMethod + "\ninput without spaces: " + input + "\ninput for HOST is saved in VALUES_TABLE");
                                    } catch (Exception e) {
                                        Timber.e("\nsendInput\ngetting information from alert dialog\nbutton: " + mButton + "\naction method: " + mActionMethod + "\ninput without spaces: " + input + "\ninput for HOST is NOT saved in VALUES_TABLE\nException: \n" + e.getLocalizedMessage());
                                    }
                                    if (et_port_clickableInclude != null) {
                                        EditText port = et_host_clickableInclude.findViewById(R.id.tv_topic);
                                        port.setText(input);
                                        Timber.d("\nsendInput\ngetting information from alert dialog\nbutton: " + mButton + "\naction method: " + mActionMethod + "\ninput without spaces: " + input + "\ninput for host is set in Edit Text port");
                                    }
                                    // The success toast follows a valid host whatever the outcome
                                    // of the values-table write.
                                    new CustomToast().toastBlue(getString(R.string.message_transaction_successfu), this, this);
                                } else {
                                    Timber.d("\nsendInput\ngetting information from alert dialog\nbutton: " + mButton + "\naction method: " + mActionMethod + "\ninput without spaces: " + input + "\ninput for host is NOT valid");
                                    new CustomToast().toastYellow(messageWrongInput, this, this);
                                }
                            } else {
                                Timber.d("\nsendInput\ngetting information from alert dialog\nbutton: " + mButton + "\naction method: " + mActionMethod + "\ninput is null or empty ");
                                new CustomToast().toastYellow(messageWrongInput, this, this);
                            }
                        } else {
                            Timber.d("\nsendInput\ngetting information from alert dialog\nbutton: " + mButton + "\naction method: " + mActionMethod + "\ninput is null or empty ");
                            new CustomToast().toastYellow(messageWrongInput, this, this);
                        }
                        break;

                    case "portDialog":
                        // Remove the spaces in case a user enter them by mistake
                        if (mInput != null) {
                            if (!mInput.isEmpty()) {
                                // Spaces and every hyphen are removed before the integer check.
                                // Example: "80 80" becomes "8080" and "-443" becomes "443", so
                                // negative input turns positive instead of being rejected.
                                String input = mInput.replaceAll(" ", "");
                                input = input.replaceAll("-", "");
                                // check the string if is an integer
                                if (NumberHelper.inputStringIsInteger(input)) {
                                    SystemParameterHelper.addInformationToSharedPreferences("port", input, this);
                                    Timber.d("\nsendInput\ngetting information from alert dialog\nbutton: " + mButton + "\naction method: " + mActionMethod + "\ninput without spaces: " + input + "\ninput for port is saved in SharedPreferences");
                                    // saving the new values to values table
                                    try {
                                        // Stored in the values table under "port" after
                                        // preferences, in its own try block. The row text then
                                        // shows the cleaned value, not what was typed.
                                        ValuesTableHelper.addUpdateRecordInValuesTable(input, "port", -1);
                                        Timber.d("\nsendInput\ngetting information from alert dialog\nbutton: " + mButton + "\naction method: " + mActionMethod + "\ninput without spaces: " + input + "\ninput for PORT is saved in VALUES_TABLE");
                                    } catch (Exception e) {
                                        Timber.e("\nsendInput\ngetting information from alert dialog\nbutton: " + mButton + "\naction method: " + mActionMethod + "\ninput without spaces: " + input + "\ninput for PORT is NOT saved in VALUES_TABLE\nException: \n" + e.getLocalizedMessage());
                                    }
                                    if (et_port_clickableInclude != null) {
                                        EditText port = et_port_clickableInclude.findViewById(R.id.tv_topic);
                                        port.setText(input);
                                        Timber.d("\nsendInput\ngetting information from alert dialog\nbutton: " + mButton + "\naction method: " + mActionMethod + "\ninput without spaces: " + input + "\ninput for port is set in Edit Text port");
                                    }
                                    new CustomToast().toastBlue(getString(R.string.message_transaction_successfu), this, this);
                                } else {
                                    Timber.d("\nsendInput\ngetting information from alert dialog\nbutton: " + mButton + "\naction method: " + mActionMethod + "\ninput without spaces: " + input + "\ninput is NOT Integer");
                                    new CustomToast().toastYellow(messageWrongInput, this, this);
                                }
                            } else {
                                Timber.d("\nsendInput\ngetting information from alert dialog\nbutton: " + mButton + "\naction method: " + mActionMethod + "\ninput is null or empty ");
                                new CustomToast().toastYellow(messageWrongInput, this, this);
                            }
                        } else {
                            Timber.d("\nsendInput\ngetting information from alert dialog\nbutton: " + mButton + "\naction method: " + mActionMethod + "\ninput is null or empty ");
                            new CustomToast().toastYellow(messageWrongInput, this, this);
                        }
                        break;
                }
                break;

        }
    }

}
