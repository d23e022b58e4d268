/*
 * Runs the handheld's main menu. It checks the device date, uses stored customers and system
 * parameters to choose which buttons appear, and opens the screen a button asks for. Most buttons
 * share one click timestamp, check that key parameters exist, show a progress dialog and pass a
 * command string to the static MainActivityAsyncTask, which starts the target activity and reports
 * back to onTaskCompleted. Ending a session runs through MainActivityViewModel: observed states
 * become AlertDialogFragments tagged with a method name, and sendInput sends the pressed button to
 * the view model or to steps that save HHTransaction records before uploading.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.mainactivity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.metrics.Trace;
import com.orm.SugarDb;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Helpers.CallToBackup;
import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.DbExportImport;
import net.melreno.paragonandroid.Helpers.FirebaseHelper;
import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.Helpers.ResourceHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Helpers.SugarDBHelper;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Helpers.ValuesTableHelper;
import net.melreno.paragonandroid.Interfaces.AsyncTaskReturnInterface;
import net.melreno.paragonandroid.Interfaces.OnAlertDialogFragmentListener;
import net.melreno.paragonandroid.Models.Customer;
import net.melreno.paragonandroid.Models.HHTransaction;
import net.melreno.paragonandroid.Models.MyApp;
import net.melreno.paragonandroid.Models.StockControlModel;
import net.melreno.paragonandroid.Models.SystemParameter;
import net.melreno.paragonandroid.Models.ValuesTable;
import net.melreno.paragonandroid.Screens.AlertDialogFragment;
import net.melreno.paragonandroid.Screens.StockControl;
import net.melreno.paragonandroid.Screens.ViewReports;
import net.melreno.paragonandroid.Screens.ViewRoundBook;
import net.melreno.paragonandroid.Screens.ViewStartSession;
import net.melreno.paragonandroid.SettingsActivity;
import net.melreno.paragonandroid.SplashScreen;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.HHTransactionBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.HHTransactionBridgeKt;
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.endsessionapi.EndSessionStatus;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.PermissionExtKt;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.securecryptomanager.TOTPUtils;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.securecryptomanager.TOTPUtilsClass;
import net.melreno.paragonandroid.mvvmsugarorm.ui.endsession.EndSession;
import net.melreno.paragonandroid.mvvmsugarorm.ui.esopactivity.EsopActivity;
import net.melreno.paragonandroid.mvvmsugarorm.ui.settingsmaintenance.Maintenance;
import net.melreno.paragonandroid.mvvmsugarorm.ui.startsession.StartSession;
import net.melreno.paragonandroid.mvvmsugarorm.ui.supportactivity.SupportActivity;
import net.melreno.paragonandroid.mvvmsugarorm.ui.viewcollections.ViewCollections;
import net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries.ViewDeliveries;
import net.melreno.paragonandroid.mvvmsugarorm.ui.viewesopcustomers.ViewESOPCustomers;
import net.melreno.paragonandroid.view_start_session.view.ui.ViewDownloadSession;

import timber.log.Timber;

/*
 * Main Menu screen Activity
 */

public class MainActivity extends AppCompatActivity implements AsyncTaskReturnInterface, OnAlertDialogFragmentListener {


    private static final String TAG = "MainActivity";
    /**
     * Public and static, so code outside this activity can read it;
     * startViewDeliveriesActivityIntent resets it to 0 each time this menu opens the deliveries
     * screen.
     */
    public static int clickPos = 0;
    /**
     * Set in onCreate from the "sdcard" preference with a null default, so it stays null when that
     * key was never stored.
     */
    private static String mSdCard;
    /**
     * Static so the static helpers run by MainActivityAsyncTask can read it without an activity
     * reference. instatiateonCreateFields fills it together with the host and port fields, and
     * onCreate calls that method only when the handheld date check passes.
     */
    private static String mInstallationId;
    /**
     * Falls back to DEFAULT_HOST when the host preference is absent. downloadDataClick and
     * uploadDataOpenEndSessionScreen treat that default, or any value under 3 characters, as not
     * configured and open SettingsActivity instead.
     */
    private static String mHost;
    private static String mPort;
    /**
     * Starts true and is reset in onCreate from a one-row Customer query. True means no customers
     * are stored, so displayButtons leaves only the download path and setTextViewLog writes the
     * session-ended line.
     */
    private boolean customerIsEmpty = true;
    /**
     * Table and field names written into the app-version transaction built by
     * addTransactionAppVersionInfo.
     */
    private static final String TABLE_NAME = "extra_info";
    private static final String TABLE_FIELD = "HandheldVersion";
    /**
     * Transaction type codes given to HHTransaction: 34 by addTransactionEndDay and 35 by
     * addTransactionAppVersionInfo, in both the Sugar record and its Room copy.
     */
    private static final int TRANSACTION_TYPE_ENDOFDAY = 34;
    private static final int TRANSACTION_TYPE_EXTRAINFO = 35;
    private static final String HTTP = "http://";
    private static final String COLON = ":";

    /**
     * Include views found once in onCreate. The setter and button methods receive them and do
     * nothing when one is null.
     */
    private View roundNameInclude = null;
    private View logInclude = null;
    private View titleInclude = null;
    private View mainMenuButtonsInclude = null;

    private MainActivityViewModel viewModel;
    /**
     * One timestamp shared by every button handler and by the back callback, so a tap on any of
     * them also delays the others. The gaps differ: 1000 ms for most buttons, 2000 for ESOP, 15000
     * for upload and 3000 for back. Example: a deliveries tap at elapsed time 10000 makes a
     * reports tap at 10600 return early, and a back press before 13000 is also ignored.
     */
    private long lastClickTime = 0;
    /**
     * Wall-clock time at the start of onCreate. The end of onCreate and onResume subtract it to
     * log how long the screen took to build.
     */
    private long lngStartTimeBuildingOnCreateInMillis = 0;

    /**
     * Static because the nested task is static and needs a way back to the activity. Each onCreate
     * overwrites it, so a finished task reports to the most recently created MainActivity, which
     * need not be the one that started it.
     */
    private static AsyncTaskReturnInterface mAsyncTaskReturnInterface;

    private final SystemParameterHelper systemParameterHelper = new SystemParameterHelper();

    // Firebase Analytics
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Built by setProgressDialog in onCreate and shown by the button handlers before they launch
     * another screen. onStop dismisses it and sets it to null once that screen covers the menu.
     */
    private ProgressDialog progressDialogMA = null;

    /**
     * Platform line separator, appended after each line written to the on-screen log.
     */
    private static final String lineSeparator =
            System.getProperty("line.separator");

    /**
     * Fallback host used when no host preference exists. The download and upload checks compare
     * mHost with it to decide that the server is not yet configured.
     */
    private static final String DEFAULT_HOST = "00.00.0.000";
    /**
     * Fallback port used when no port preference exists.
     */
    private static final String DEFAULT_PORT = "57777";
    /**
     * Sent to SettingsActivity as an extra when the host or port cannot be used.
     */
    private static final String DEFAULT_HOST_STATUS = "DEFAULT";

    private BroadcastReceiver mMessageReceiverMainActivity = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            Timber.d("Message received action ");
            if (bundle != null) {
                String BroadCastMa = bundle.getString("STATUS");
                if (BroadCastMa.length() > 0) {
                    Timber.d(BroadCastMa);
                    TextView logTextView = (TextView) findViewById(R.id.message_log);
                    logTextView.append(BroadCastMa);
                    logTextView.append(lineSeparator);
                    if (BroadCastMa.equals(getResources().getString(R.string.status_finished))) {
                        recreate();
                    }
                }
            }
        }
    };

    /**
     * Registered while the activity is being constructed, because registerForActivityResult must
     * be called before the activity reaches STARTED. The callback gets one entry per requested
     * permission. For each of the four it checks, a denial records that the user was asked and
     * raises that permission's ask counter through PermissionExtKt; a grant records nothing.
     */
    private final ActivityResultLauncher<String[]> requestMultiplePermissionsLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
        @Override
        public void onActivityResult(Map<String, Boolean> result) {
            // The map holds only the permissions that were requested, so get returns null for the
            // others. Checking for null first keeps the unboxing on the next line from throwing.
            if (result.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) != null) {
                boolean isPermissionGranted = result.get(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                Timber.d("->WRITE_EXTERNAL_STORAGE, \nPERMISSION_GRANTED OR PERMISSION_DENIED");
                if (!isPermissionGranted) {
                    // Saves the asked flag and then the raised count, using the application
                    // context, which outlives this activity.
                    PermissionExtKt.saveAlreadyAskForExternalStoragePermission(getApplicationContext());
                    PermissionExtKt.saveIncreasedCountValueAlreadyAskForExternalStoragePermission(getApplicationContext());
                }
            }
            // Same bookkeeping for READ_MEDIA_IMAGES, with its own flag and counter.
            if (result.get(Manifest.permission.READ_MEDIA_IMAGES) != null) {
                boolean isPermissionGranted = result.get(Manifest.permission.READ_MEDIA_IMAGES);
                Timber.d("->READ_MEDIA_IMAGES, \nPERMISSION_GRANTED OR PERMISSION_DENIED");
                if (!isPermissionGranted) {
                    PermissionExtKt.saveAlreadyAskForReadMediaImagesPermission(getApplicationContext());
                    PermissionExtKt.saveIncreasedCountValueAlreadyAskForReadMediaImagesPermission(getApplicationContext());
                }
            }
            // Same bookkeeping for ACCESS_FINE_LOCATION.
            if (result.get(Manifest.permission.ACCESS_FINE_LOCATION) != null) {
                boolean isPermissionGranted = result.get(Manifest.permission.ACCESS_FINE_LOCATION);
                Timber.d("->ACCESS_FINE_LOCATION, \nPERMISSION_GRANTED OR PERMISSION_DENIED");
                if (!isPermissionGranted) {
                    PermissionExtKt.saveAlreadyAskForPreciseLocationPermission(getApplicationContext());
                    PermissionExtKt.saveIncreasedCountValueAlreadyAskForPreciseLocationPermission(getApplicationContext());
                }
            }
            // Same bookkeeping for CAMERA.
            if (result.get(Manifest.permission.CAMERA) != null) {
                boolean isPermissionGranted = result.get(Manifest.permission.CAMERA);
                Timber.d("->CAMERA, \nPERMISSION_GRANTED OR PERMISSION_DENIED");
                if (!isPermissionGranted) {
                    PermissionExtKt.saveAlreadyAskForCameraPermission(getApplicationContext());
                    PermissionExtKt.saveIncreasedCountValueAlreadyAskForCameraPermission(getApplicationContext());
                }
            }
        }
    });

    /**
     * Builds the menu in a fixed order: the view model and its observers first, then the header,
     * round name and log, then a date check. A correct date leads on to the buttons, host
     * settings, preference defaults, progress dialog, stock-control model and permission request.
     * A wrong date hides the buttons and shows a dialog that only leads to the date settings or
     * closes the screen. The back callback is added in both cases.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        Timber.d("->");
        // Recorded before any work so that the timing log at the end of onCreate and the one in
        // onResume cover the whole build.
        lngStartTimeBuildingOnCreateInMillis = System.currentTimeMillis();

        // Must run before the observer methods below, because each of them calls a getter on
        // viewModel.
        initViewModel();
        // Each observer is registered once per activity instance, with this activity as lifecycle
        // owner. Together they turn the view model's end-session states into dialogs and into the
        // upload trigger.
        triggerEndSessionByObserver();
        openEndTheDayRoundsBookAlertDialogByObserver();
        openIndividualFlagAlertDialogByObserver();
        openEsopItemsWasNotConfirmedFlagAlertDialogByObserver();
        openIndividualFlagWithCustomerListAlertDialogByObserver();
        openEsopWithCustomerListAlertDialogByObserver();
        openEndSessionAlertDialogByObserver();

        titleInclude = findViewById(R.id.menu_title);
        roundNameInclude = findViewById(R.id.round_name);
        logInclude = findViewById(R.id.log);
        mainMenuButtonsInclude = findViewById(R.id.main_menu_buttons);
        // Only asks whether any Customer row exists: the limit of 1 returns at most one row, so an
        // empty list means no customers are stored.
        if (Customer.find(Customer.class, null, null, "id", "id desc", "1").isEmpty()) {
            customerIsEmpty = true;
            Timber.d("-> customer is empty");
        } else {
            customerIsEmpty = false;
            Timber.d("-> customer is not empty");
        }
        //an instance of AsyncTaskReturnInterface needs to be maintained for the return calls to work
        mAsyncTaskReturnInterface = this;
        ResourceHelper.init(this);

        // These three calls run before the date check, so the header, round name and session log
        // are filled even when the buttons are hidden later.
        setRoundTitle(titleInclude);
        setRoundName(roundNameInclude);
        setTextViewLog(customerIsEmpty, logInclude);

        // Gate for the whole menu. DateHelper decides whether the device clock is acceptable, and
        // only then are the buttons, fields, preferences and progress dialog set up.
        if (DateHelper.isHandheldDateTimeCorrect(MainActivity.this)) {
            Timber.d("-> before displayButtons() ");
            // Runs before instatiateonCreateFields; it reads only customerIsEmpty and system
            // parameters, not the host fields.
            displayButtons(mainMenuButtonsInclude);
            Timber.d("-> before instatiate onCreateFields() ");
            instatiateonCreateFields();
            Timber.d("-> before etDefaultToSharedPreferenceForOnCreate() ");
            // Called on every rebuild that passes the date check, including the relaunch in
            // onRestart, so these flags are reset each time the menu comes back.
            setDefaultToSharedPreferenceForOnCreate();
            SharedPreferences sPref = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
            // The "hello" default only fills this log line; the stored field below uses null as
            // its default.
            Timber.d("sdcard " + sPref.getString("sdcard", "hello") + " available " + DbExportImport.SdIsPresent(sPref.getString("sdcard", "hello")));
            mSdCard = sPref.getString("sdcard", null);
            Timber.d("-> get shared preference sdcard:%s", mSdCard);

            sPref = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor ed = sPref.edit();
            // Saved only when the key is absent, so the first internal files path is kept on later
            // starts. commit writes synchronously, so the value can be read straight away.
            if (!sPref.contains(getResources().getString(R.string.shared_preference_internal_memory_path))) {
                String internalMemoryPathToShare;
                internalMemoryPathToShare = getFilesDir().toString();
                ed.putString(getResources().getString(R.string.shared_preference_internal_memory_path), internalMemoryPathToShare);
                ed.commit();
                Timber.d("-> set shared preference internal memory path:%s", internalMemoryPathToShare);
            }
            try {
                // Only builds the dialog; the button handlers show it later. A failure is logged
                // and the menu still opens without a dialog.
                setProgressDialog(this);
                Timber.d("-> set the progress dialog");
            } catch (Exception e) {
                Timber.e("-> progress dialog, Exception:\n %s", e.getLocalizedMessage());
            }
            // The stock-control model is built only when customers exist and the model is still
            // empty. The timing multiplies milliseconds by 0.001, so 2500 ms is logged as 2.5
            // seconds.
            if (!customerIsEmpty) {
                try {
                    long startTimeInMillis = System.currentTimeMillis();
                    if (StockControlModel.isStockControlModelEmpty()) {
                        StockControlModel.initialiseStockControlModel(1);
                        double takesLng = (0.001) * (System.currentTimeMillis() - startTimeInMillis);
                        Timber.d("-> build stock control model takes: " + takesLng + " seconds");
                    } else {
                        Timber.d("-> stock control model is already build takes");
                    }
                } catch (Exception e) {
                    Timber.e("-> instantiate stock control model, Exception:\n %s", e.getLocalizedMessage());
                }
            }
            // Compares the stored app versions and only logs when the current one is newer.
            displayNewAppReleaseInformation();
            //Check permissions first time
            readBundleFromIntent();
        } else {
            // Wrong-date branch. The nine buttons in hideAllButtons are hidden, the host fields
            // are not refreshed and the progress dialog is not built, so showProgressDialog would
            // do nothing on this instance.
            hideAllButtons(mainMenuButtonsInclude);
            String title = "Wrong handheld date and time";
            String message = "Please change the date and time in handheld settings. \n\nHandheld current date and time is: \n" + new SimpleDateFormat("dd/MM/yyyy hh:mm", Locale.UK).format(new Date());
            ArrayList<String> array = null;
            // Action 1 gives OK and Cancel. sendInput matches the WrongHandheldDateDialogFragment
            // method name: OK opens the system date settings and finishes, and Cancel finishes the
            // screen.
            int multipurposeDialogFragment = 1;
            String method = "WrongHandheldDateDialogFragment";
            infoDialogFragment(title, message, method, array, multipurposeDialogFragment);
        }
        // Enabled from the start and tied to this activity's lifecycle, so it replaces the default
        // back handling for as long as the menu is alive.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Timber.d("\nhandleOnBackPressed");
                // Handle the back button event
                if (SystemClock.elapsedRealtime() - lastClickTime < 3000) {
                    return;
                }
                // Back presses within 3000 ms of the last recorded tap are dropped. After a tap at
                // elapsed 18500, a press at 20000 is ignored and one at 21600 goes through.
                lastClickTime = SystemClock.elapsedRealtime();
                onBackPressedMethod();
            }
        });
        // Example: onCreate starting at 1000 and ending at 1850 wall-clock milliseconds logs 0.85
        // seconds.
        long endTimeInMillis = System.currentTimeMillis();
        double takesLng = (0.001) * (endTimeInMillis - lngStartTimeBuildingOnCreateInMillis);
        Timber.d("-> takes: " + takesLng + " seconds");
    }

    @Override
    public void onStart() {
        super.onStart();
        Timber.d("->");
    }

    /**
     * Logs the time from the start of onCreate to this resume and reports the screen name to
     * Firebase Analytics; neither step changes the menu.
     */
    @Override
    public void onResume() {
        super.onResume();
        Timber.d("->");

        long endTimeInMillis = System.currentTimeMillis();
        // If onCreate never recorded a start, the current time is used instead, so the duration is
        // 0 rather than the full epoch time.
        long startTimeInMillis = lngStartTimeBuildingOnCreateInMillis != 0 ? lngStartTimeBuildingOnCreateInMillis : endTimeInMillis;
        long duration = System.currentTimeMillis() - startTimeInMillis;
        double takesLng = (0.001) * (duration);
        // Formats the seconds figure through NumberHelper, with 2 passed as the digit count; only
        // the log line uses it.
        String takesLngFormatted = NumberHelper.formatNumberStringResult(false, 2, String.valueOf(takesLng));
        String takesLngInOnMillis = String.valueOf(duration);
        Timber.d("-> takes: " + takesLngFormatted + " seconds");
        try {
            // Obtain the FirebaseAnalytics instance.
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            String activityName = "Main Menu";
            // The surrounding try keeps analytics failures from stopping the resume.
            FirebaseHelper.firebaseLogSetScreenName(mFirebaseAnalytics, activityName);
        } catch (Exception e) {
            //don't throw exception for Firebase
            Timber.e("-> FirebaseAnalytics.Event.SCREEN_VIEW, Exception:\n %s", e.getLocalizedMessage());
        }
    }

    /**
     * A stopped menu that is returned to finishes itself and starts a new instance with the same
     * intent, so onCreate runs again and re-reads customers, parameters and buttons instead of
     * showing old state. manageBundleFromViewStartSession removes its extra first, so the relaunch
     * does not repeat the permission request.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        finish();
        Intent intent = getIntent();
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        Timber.d("->");
        super.onPause();
    }

    /**
     * Dismisses the progress dialog once another screen covers the menu, unless the activity is
     * already destroyed. When the dialog is showing, the dismiss also sets the field to null, so
     * later shows on this instance have nothing to display.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Timber.d("->");
        if (!isDestroyed()) {
            Timber.d("-> the activity view is not yet destroyed");
            if (!isFinishing()) {
                Timber.d("-> the activity view is not finishing");
            }
            try {
                dismissProgressDialog();
                Timber.d("-> progress dialog is dismiss");
            } catch (Exception e) {
                //don't throw exception progress dialog
                Timber.e("-> progress dialog, Exception: \n" + e.getLocalizedMessage());
            }
        }
        if (!isDestroyed()) {
            Timber.d("-> the activity view is not yet destroyed");
            if (!isFinishing()) {
                Timber.d("-> the activity view is not finishing");
            }
        }
    }

    /**
     * Hides the circular indicator that onBackPressedMethod shows while the splash screen opens.
     */
    @Override
    protected void onDestroy() {
        Timber.d( "\nonDestroy");
        super.onDestroy();
        hideMaterialComponentCircularProgressIndicator();
    }

    /**
     * Called by the back callback. It shows the circular indicator, then finishes this menu and
     * opens SplashScreen.
     */
    private void onBackPressedMethod() {
        Timber.d( "\nonBackPressedMethod\nBack button pressed");
        showMaterialComponentCircularProgressIndicator();
        openNewSplashScreenByIntent();
    }

    /**
     * The factory receives the application context rather than the activity. ViewModelProvider
     * scoped to this activity returns the same view model for this owner across configuration
     * changes.
     */
    private void initViewModel() {
        Timber.d("\ninitViewModel");
        Context context = this.getApplicationContext();
        MainActivityViewModelFactory factory = new MainActivityViewModelFactory(context);
        /*
            getting the reference of the view model using provider
            make sure this view model observed the change of the data as MainActivity is an observer (implements View Model response)
        */
        viewModel = new ViewModelProvider(this, factory).get(MainActivityViewModel.class);
    }

    /**
     * Acts only when the intent carries FROM_SCREEN_1 equal to ViewStartSession, ignoring case.
     * Any other or missing value, or any exception, leaves the intent as it is.
     */
    private void readBundleFromIntent() {
        Timber.d("->");
        try {
            if (getIntent().getExtras() != null) {// if there's a bundle
                Bundle bundle = getIntent().getExtras();
                if (bundle != null) {
                    Timber.d("-> bundle: %s", bundle);
                    String fromScreen_1 = bundle.containsKey("FROM_SCREEN_1") ? bundle.getString("FROM_SCREEN_1") : null;
                    if (fromScreen_1 != null && !fromScreen_1.isEmpty() && fromScreen_1.equalsIgnoreCase("ViewStartSession")) {
                        manageBundleFromViewStartSession(bundle);
                    }
                }
            }
        } catch (Exception e) {
            Timber.e("-> Exception:\n %s", e.getLocalizedMessage());
        }
    }

    /**
     * Asks PermissionExtKt which permissions to request. Index 0 of the returned list holds the
     * ones to ask for now; index 1 holds the ones the user marked do not show again, which are
     * only logged.
     */
    private void manageBundleFromViewStartSession(Bundle bundle) {
        Timber.d("->");
        if (bundle != null) {
            try {
                // Removed before anything else, so a later read of the same intent, such as the
                // relaunch in onRestart, does not handle the bundle twice.
                getIntent().removeExtra("FROM_SCREEN_1");//remove key to avoid multiple handling on rotation for instance
                List<List<String>> multipleListPermission = new ArrayList<>(PermissionExtKt.getExternalStorageLocationCameraPermissionAndRationalFlagList(this, MainActivity.this));
                List<String> mPermissionRequests = new ArrayList<>(multipleListPermission.get(0));
                List<String> mDoNotShowAgainRequests = new ArrayList<>(multipleListPermission.get(1));
                if (!mDoNotShowAgainRequests.isEmpty()) {
                    Timber.d("->Multiple List Permission Request\n mDoNotShowAgainRequests: %s", Arrays.toString(mDoNotShowAgainRequests.toArray()));
                }
                // Nothing is launched when the list is empty; the launcher's callback records any
                // denials.
                if (!mPermissionRequests.isEmpty()) {
                    Timber.d("->Multiple List Permission Request\n mPermissionRequests: %s", Arrays.toString(mPermissionRequests.toArray()));
                    // Request the permission
                    requestMultiplePermissionsLauncher.launch(mPermissionRequests.toArray(new String[0]));
                }
            } catch (Exception e) {
                Timber.e("-> Exception:\n %s", e.getLocalizedMessage());
            }
        }
    }

    /*
     * Instantiate on Create Fields
     */

    private void instatiateonCreateFields() {
        // Reads the device ANDROID_ID as the installation id, and the host and port preferences,
        // into the static fields that the download and upload paths check.
        Timber.d("->");
        /* Get handheld id field from Settings */
        mInstallationId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        //Host parameters taken from Preferences
        SharedPreferences sPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Missing preferences fall back to DEFAULT_HOST and DEFAULT_PORT. The download check then
        // sends the user to SettingsActivity until a real host is saved.
        mHost = sPref.getString(getResources().getString(R.string.host), DEFAULT_HOST);
        mPort = sPref.getString(getResources().getString(R.string.port), DEFAULT_PORT);

        int androidVersionInt = Build.VERSION.SDK_INT;
        String androidVersion = Integer.toString(androidVersionInt);
        if (androidVersionInt > 23) {
            Log.d("Android Version", androidVersion);
        } else {
            Log.d("Android Version", androidVersion);
        }
    }

    /*
     * Button Click events
     */

    /*
     * ViewDeliveries Link to button
     */
    public void viewDeliveriesClick(View view) {
        // Opens the deliveries screen through the background task once the click gap and the
        // parameter checks pass. Otherwise it shows an info dialog naming what is missing.
        Timber.d(" viewDeliveriesClick ");
        // Taps less than 1000 ms after the last recorded tap, on any button, return without doing
        // anything.
        if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        // Each helper returns the name of a missing item, or null when everything it checks is
        // present.
        String someMainSystemParameterMissing = SystemParameterHelper.isSomeMainSystemParameterMissing();
        String someMainValuesTableValuesMissing = ValuesTable.isSomeMainValuesTableValuesMissing();
        // Keeps the system-parameter name if there is one, else the values-table name, else null.
        // Example: with parameter result null and values-table result V, V is reported. Only null
        // from both opens the screen.
        someMainSystemParameterMissing = someMainSystemParameterMissing != null ? someMainSystemParameterMissing : someMainValuesTableValuesMissing != null ? someMainValuesTableValuesMissing : null;
        if (someMainSystemParameterMissing == null) {
            // Shows the progress dialog only on a live activity. showProgressDialog also does
            // nothing if the dialog was never built.
            if (!isDestroyed()) {
                Timber.d("-> the activity view is not yet destroyed");
                try {
                    showProgressDialog();
                    Timber.d("-> show progress dialog");
                } catch (Exception e) {
                    //don't throw exception progress dialog
                    Timber.e("-> progress dialog, Exception:\n %s", e.getLocalizedMessage());
                }
            }
            //Start Delivery Screen
            runMainActivityAsyncTask("viewDeliveries");
        } else {
            Timber.e("-> some main system parameter missing!: %s", someMainSystemParameterMissing);
            // If the helpers report X, the title reads "X Missing." and the message adds a request
            // to contact support.
            String title = someMainSystemParameterMissing + " Missing.";
            String message = title + " \nPlease contact your support team ASAP.";
            // sendInput has no OK case for this method name, so OK leads to no further action
            // here, while Cancel falls through to the cancelled toast.
            String method = "WrongCurrentDeliveryDateDialogFragment";
            ArrayList<String> array = null;
            int multipurposeDialogFragment = 1;
            infoDialogFragment(title, message, method, array, multipurposeDialogFragment);
        }
    }


    /*
     * Daily Summary Click
     */
    public void viewReportsClick(View view) {
        // Same gate and checks as viewDeliveriesClick, then the task runs the viewReports command.
        Timber.d("->");
        if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        String someMainSystemParameterMissing = SystemParameterHelper.isSomeMainSystemParameterMissing();
        String someMainValuesTableValuesMissing = ValuesTable.isSomeMainValuesTableValuesMissing();
        someMainSystemParameterMissing = someMainSystemParameterMissing != null ? someMainSystemParameterMissing : someMainValuesTableValuesMissing != null ? someMainValuesTableValuesMissing : null;
        if (someMainSystemParameterMissing == null) {
            if (!isDestroyed()) {
                Timber.d("-> the activity view is not yet destroyed");
                try {
                    showProgressDialog();
                    Timber.d("-> show progress dialog");
                } catch (Exception e) {
                    //don't throw exception progress dialog
                    Timber.e("-> progress dialog, Exception:\n %s", e.getLocalizedMessage());
                }
            }
            /* Start View Reports Screen */
            runMainActivityAsyncTask("viewReports");
        } else {
            Timber.e("-> some main system parameter missing!: %s", someMainSystemParameterMissing);
            String title = someMainSystemParameterMissing + " Missing.";
            String message = title + " \nPlease contact your support team ASAP.";
            String method = "WrongCurrentDeliveryDateDialogFragment";
            ArrayList<String> array = null;
            int multipurposeDialogFragment = 1;
            infoDialogFragment(title, message, method, array, multipurposeDialogFragment);
        }
    }

    /*
     * Maintain User Data
     */
    public void maintenanceClick(View view) {
        // Unlike the other data buttons, maintenance skips the parameter checks and opens as soon
        // as the click gap allows.
        Timber.d("->");
        if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        if (!isDestroyed()) {
            Timber.d("-> the activity view is not yet destroyed");
            try {
                showProgressDialog();
                Timber.d("-> show progress dialog");
            } catch (Exception e) {
                //don't throw exception progress dialog
                Timber.e("-> progress dialog, Exception: \n" + e.getLocalizedMessage());
            }
        }
        /* Start Maintain Customer Data Screen */
        runMainActivityAsyncTask("maintainData");

    }

    public void viewCollectionsClick(View view) {
        // Same gate and checks as viewDeliveriesClick; the task then opens ViewCollections.
        Timber.d("->");
        if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        String someMainSystemParameterMissing = SystemParameterHelper.isSomeMainSystemParameterMissing();
        String someMainValuesTableValuesMissing = ValuesTable.isSomeMainValuesTableValuesMissing();
        someMainSystemParameterMissing = someMainSystemParameterMissing != null ? someMainSystemParameterMissing : someMainValuesTableValuesMissing != null ? someMainValuesTableValuesMissing : null;
        if (someMainSystemParameterMissing == null) {
            if (!isDestroyed()) {
                Timber.d("-> the activity view is not yet destroyed");
                try {
                    showProgressDialog();
                    Timber.d("-> show progress dialog");
                } catch (Exception e) {
                    //don't throw exception progress dialog
                    Timber.e("-> progress dialog, Exception:\n %s", e.getLocalizedMessage());
                }
            }
            /* Start View Collections Screen */
            runMainActivityAsyncTask("viewCollections");
        } else {
            Timber.e("-> some main system parameter missing!: %s", someMainSystemParameterMissing);
            String title = someMainSystemParameterMissing + " Missing.";
            String message = title + " \nPlease contact your support team ASAP.";
            String method = "WrongCurrentDeliveryDateDialogFragment";
            ArrayList<String> array = null;
            int multipurposeDialogFragment = 1;
            infoDialogFragment(title, message, method, array, multipurposeDialogFragment);
        }
    }

    /*
     * EsopDeliveries Link from button
     */
    public void viewESOPDeliveriesClick(View view) {
        // Uses a 2000 ms click gap, so a tap at 5000 blocks ESOP taps until 7000. It starts
        // EsopActivity directly on the main thread instead of through the background task.
        Timber.d("\nviewESOPDeliveriesClick");
        if ((SystemClock.elapsedRealtime() - lastClickTime) < 2000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        String someMainSystemParameterMissing = SystemParameterHelper.isSomeMainSystemParameterMissing();
        String someMainValuesTableValuesMissing = ValuesTable.isSomeMainValuesTableValuesMissing();
        someMainSystemParameterMissing = someMainSystemParameterMissing != null ? someMainSystemParameterMissing : someMainValuesTableValuesMissing != null ? someMainValuesTableValuesMissing : null;
        if (someMainSystemParameterMissing == null) {
            if (!isDestroyed()) {
                // Set up a progress dialog
                try {
                    showProgressDialog();
                    Timber.d("\nviewESOPDeliveriesClick\nshow progress dialog");
                } catch (Exception e) {
                    Timber.e( "\nviewESOPDeliveriesClick\nshow progress dialog\nException:\n" + e.getLocalizedMessage());
                }
            }
            /* Start ESOP Customers Screen */
            openEsopActivityByIntent();
            Timber.d("\nviewESOPDeliveriesClick\nopen EsopActivity by Intent");
        } else {
            Timber.e( "\nviewESOPDeliveriesClick\nsome main system parameter missing!: \n" + someMainSystemParameterMissing);
            String title = someMainSystemParameterMissing + " Missing.";
            String message = title + " \nPlease contact your support team ASAP.";
            String method = "WrongCurrentDeliveryDateDialogFragment";
            ArrayList<String> array = null;
            int multipurposeDialogFragment = 1;
            infoDialogFragment(title, message, method, array, multipurposeDialogFragment);
        }
    }

    public void stockControlClick(View view) {
        // Same gate and checks as viewDeliveriesClick, then the task opens StockControl.
        Timber.d("->");
        if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        String someMainSystemParameterMissing = SystemParameterHelper.isSomeMainSystemParameterMissing();
        String someMainValuesTableValuesMissing = ValuesTable.isSomeMainValuesTableValuesMissing();
        someMainSystemParameterMissing = someMainSystemParameterMissing != null ? someMainSystemParameterMissing : someMainValuesTableValuesMissing != null ? someMainValuesTableValuesMissing : null;
        if (someMainSystemParameterMissing == null) {
            // Set up progress dialog
            if (!isDestroyed()) {
                Timber.d("-> the activity view is not yet destroyed");
                try {
                    showProgressDialog();
                    Timber.d("-> show progress dialog");
                } catch (Exception e) {
                    //don't throw exception progress dialog
                    Timber.e("-> progress dialog, Exception:\n %s", e.getLocalizedMessage());
                }
            }
            // Start Stock Control Screen
            runMainActivityAsyncTask("stockControl");
        } else {
            Timber.e("-> some main system parameter missing!: %s", someMainSystemParameterMissing);
            String title = someMainSystemParameterMissing + " Missing.";
            String message = title + " \nPlease contact your support team ASAP.";
            String method = "WrongCurrentDeliveryDateDialogFragment";
            ArrayList<String> array = null;
            int multipurposeDialogFragment = 1;
            infoDialogFragment(title, message, method, array, multipurposeDialogFragment);
        }
    }

    /*
     * DownLoadSession Link from button
     */
    public void downloadDataClick(View view) {
        // Opens the start-session screen, or SettingsActivity when the server settings cannot be
        // used. This path has no parameter check and no progress dialog.
        Timber.d("->");
        if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        // The first tap ever stores "0" under the download-pressed key; later taps leave the
        // stored value as it is.
        if (!PreferenceManager.getDefaultSharedPreferences(this).contains(getString(R.string.sp_download_button_pressed))) {
            String value = "0";
            addInformationsToSharedPreferences(getString(R.string.sp_download_button_pressed), value, MainActivity.this);
            Timber.d(" downloadDataOpenStartSessionScreen - download session pressed set to : " + value + " and the name was created in shared preferences");
        }
        //Without host, port and installation id the settings screen is opened
        if (mHost.length() < 3 || mPort.length() < 3 || mHost.equals(DEFAULT_HOST) || mInstallationId.length() < 3) {
            // Reached when the host or port is shorter than 3 characters, the host is still
            // DEFAULT_HOST, or the installation id is shorter than 3. For example, port "80" sends
            // the user to settings.
            Timber.d("Download data fail because the mHost is not set");
            Intent intent = new Intent(this, SettingsActivity.class);
            intent.putExtra(getString(R.string.default_host_status), DEFAULT_HOST_STATUS);
            startActivity(intent);
        } else {
            // Stores the yes string under the pause-scheduled-backup key before the start-session
            // screen opens.
            addInformationsToSharedPreferences(getResources().getString(R.string.shared_preference_pause_schedule_backup), getResources().getString(R.string.yes), MainActivity.this);
            Timber.d(" downloadDataOpenStartSessionScreen - PAUSESCHEDULEBACKUP: YES");
            Button downloadDataBtn = (Button) mainMenuButtonsInclude.findViewById(R.id.btn_download_data);
            // Disabled so repeated taps cannot open a second start session. onTaskCompleted
            // re-enables it only for the downloadDataOpenStartSessionScreenDone result, and the
            // relaunch in onRestart builds a fresh button.
            downloadDataBtn.setEnabled(false);
            /* Open Start Session Screen */
            openStartSessionByIntent();
        }
    }

    public void supportClick(View view) {
        // Opens SupportActivity with no parameter check and no progress dialog.
        Timber.d("->");
        if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        openSupportActivityByIntent();
    }

    /*
     * Upload Session Link from button
     */
    public void uploadDataClick(View view) {
        // The longest click gap, 15000 ms. After an upload tap at elapsed 30000, the next upload
        // tap is accepted from 45000, and every other button waits its own gap measured from
        // 30000.
        Timber.d("\nuploadDataClick");
        if ((SystemClock.elapsedRealtime() - lastClickTime) < 15000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        String someMainSystemParameterMissing = SystemParameterHelper.isSomeMainSystemParameterMissing();
        String someMainValuesTableValuesMissing = ValuesTable.isSomeMainValuesTableValuesMissing();
        someMainSystemParameterMissing = someMainSystemParameterMissing != null ? someMainSystemParameterMissing : someMainValuesTableValuesMissing != null ? someMainValuesTableValuesMissing : null;
        if (someMainSystemParameterMissing == null) {
            // Starts the end-session dialog chain in the view model. The answers come back through
            // sendInput, and the upload itself starts from triggerEndSessionByObserver or from the
            // Confirm and NO answers.
            Timber.d("\nuploadDataClick\nopen ViewModel");
            /*
             * Ask the view model to open the end session dialog
             */
            viewModel.openAlertDialogEndSessionMA();
        } else {
            Timber.e("-> some main system parameter missing!: %s", someMainSystemParameterMissing);
            String title = someMainSystemParameterMissing + " Missing.";
            String message = title + " \nPlease contact your support team ASAP.";
            String method = "WrongCurrentDeliveryDateDialogFragment";
            ArrayList<String> array = null;
            int multipurposeDialogFragment = 1;
            infoDialogFragment(title, message, method, array, multipurposeDialogFragment);
        }
    }

    /*
     * Display Buttons
     */
    private void displayButtons(View view) {
        // Chooses the visible buttons from stored data. With no customers only the download path
        // is left. With customers the download button is hidden, and the ESOP parameter chooses
        // between the ESOP button and the deliveries and collections buttons. The rounds book
        // button is hidden before any branch, so its later setEnabled(true) does not show it.
        // Buttons not set here keep the state given by the layout.
        Timber.d("->");
        if (view != null) {
            Timber.d("-> buttons include is not null");
            Button roundsBookBtn;
            Button deliveriesBtn;
            Button uploadDataBtn;
            Button collectionsBtn;
            Button dailySummaryBtn;
            Button esopDeliveriesBtn;
            Button downloadDataBtn;
            Button stockControlBtn;
            roundsBookBtn = (Button) view.findViewById(R.id.btn_view_rounds_book);
            //rounds book button is always hidden
            roundsBookBtn.setVisibility(View.GONE);
            deliveriesBtn = (Button) view.findViewById(R.id.btn_view_deliveries);
            uploadDataBtn = (Button) view.findViewById(R.id.btn_upload_data);
            collectionsBtn = (Button) view.findViewById(R.id.btn_view_collections);
            dailySummaryBtn = (Button) view.findViewById(R.id.btn_view_reports);
            esopDeliveriesBtn = (Button) view.findViewById(R.id.btn_view_esop_deliveries);

            downloadDataBtn = (Button) view.findViewById(R.id.btn_download_data);
            stockControlBtn = (Button) view.findViewById(R.id.btn_stock_control);
            // No customers: rounds book, deliveries, upload, collections, reports, ESOP and stock
            // control are hidden, and download stays as laid out.
            if (customerIsEmpty) {
                Timber.d("-> buttons include is not null, customer is empty");
                roundsBookBtn.setVisibility(View.GONE);
                deliveriesBtn.setVisibility(View.GONE);
                uploadDataBtn.setVisibility(View.GONE);
                collectionsBtn.setVisibility(View.GONE);
                dailySummaryBtn.setVisibility(View.GONE);
                esopDeliveriesBtn.setVisibility(View.GONE);
                stockControlBtn.setVisibility(View.GONE);
            } else {
                Timber.d("-> buttons include is not null, customer is not empty");
                downloadDataBtn.setVisibility(View.GONE);
                // The ESOP feature counts as on when at least one SystemParameter row has this
                // name and the value YES.
                String[] whereArgsEsopYes = {getResources().getString(R.string.system_parameter_feature_hh_esop), "YES"};
                List<SystemParameter> esopFeatureYesList = SystemParameter.find(SystemParameter.class, "Name=? AND Value=? ", whereArgsEsopYes);
                // ESOP mode replaces the deliveries and collections buttons with the ESOP
                // deliveries button.
                if (esopFeatureYesList != null && !esopFeatureYesList.isEmpty()) {
                    Timber.d("-> buttons include is not null, customer is not empty, ESOP");
                    roundsBookBtn.setVisibility(View.GONE);
                    esopDeliveriesBtn.setEnabled(true);
                    deliveriesBtn.setVisibility(View.GONE);
                    collectionsBtn.setVisibility(View.GONE);
                } else {
                    Timber.d("-> buttons include is not null, customer is not empty, rounds book");
                    roundsBookBtn.setEnabled(true);
                    deliveriesBtn.setEnabled(true);
                    collectionsBtn.setEnabled(true);
                    esopDeliveriesBtn.setVisibility(View.GONE);
                    // When the helper returns TRUE for the HH payments parameter with the values
                    // No and Yes, collections is both disabled and hidden.
                    if (SystemParameterHelper.systemParameterExist(getString(R.string.system_parameter_capital_hh_payments), "No", "Yes") == Boolean.TRUE) {
                        Timber.d("-> buttons include is not null, customer is not empty, rounds book, hh payments is NO, hide button");
                        collectionsBtn.setEnabled(false);
                        collectionsBtn.setVisibility(View.GONE);
                    } else {
                        Timber.d("-> buttons include is not null, customer is not empty, rounds book, hh payments is not NO");
                    }
                }

                // The virtue version is only read and logged; a failed read leaves it null.
                String virtueVersion = null;
                try {
                    virtueVersion = ValuesTableHelper.getRecordFromValuesTable("virtueVersion");
                    Timber.d("-> get virtue version from Values Table: %s", virtueVersion);
                } catch (Exception e) {
                    Timber.e("-> get virtue version from Values Table, Exception:\n %s", e.getLocalizedMessage());
                }
                if (virtueVersion != null && !virtueVersion.isEmpty() && !virtueVersion.equalsIgnoreCase("N/A")) {
                    Timber.d("-> virtue version from Values Table: %s", virtueVersion);
                }
                // Stock control is shown only when a YES row exists for the feature, no NO row
                // exists for it, and no exclude-from-stock row says YES. For example, if YES and
                // NO rows are both present, the button is hidden.
                String[] whereArgsStockControlYes = {getResources().getString(R.string.system_parameter_feature_stock_control), "YES"};
                List<SystemParameter> stockControlFeatureYesList = SystemParameter.find(SystemParameter.class, "Name=? AND Value=? ", whereArgsStockControlYes);
                String[] whereArgsStockControlNo = {getResources().getString(R.string.system_parameter_feature_stock_control), "NO"};
                List<SystemParameter> stockControlFeatureNoList = SystemParameter.find(SystemParameter.class, "Name=? AND Value=? ", whereArgsStockControlNo);
                String[] whereArgsExcludeFromStock = {getResources().getString(R.string.system_parameter_exclude_from_stock), "YES"};
                List<SystemParameter> excludeFromStockList = SystemParameter.find(SystemParameter.class, "Name=? AND Value=? ", whereArgsExcludeFromStock);
                //stock control only when the feature is on and customers are not excluded from stock
                if (stockControlFeatureYesList != null && !stockControlFeatureYesList.isEmpty() && stockControlFeatureNoList.isEmpty() && excludeFromStockList.isEmpty()) {
                    stockControlBtn.setVisibility(View.VISIBLE);
                    stockControlBtn.setEnabled(true);
                } else {
                    stockControlBtn.setVisibility(View.GONE);
                    stockControlBtn.setEnabled(false);
                }
            }
        }
    }

    /*
     * Hide Buttons
     */
    private void hideAllButtons(View view) {
        Timber.d("->");
        // Used by the wrong-date branch. It hides nine buttons, including maintenance and
        // download, so the date dialog is all the screen offers.
        if (view != null) {
            Button deliveriesBtn;
            Button collectionsBtn;
            Button dailySummaryBtn;
            Button esopDeliveriesBtn;
            Button stockControlBtn;
            Button roundsBookBtn;
            Button uploadDataBtn;
            Button downloadDataBtn;
            Button maintenanceBtn;

            roundsBookBtn = (Button) view.findViewById(R.id.btn_view_rounds_book);

            deliveriesBtn = (Button) view.findViewById(R.id.btn_view_deliveries);
            collectionsBtn = (Button) view.findViewById(R.id.btn_view_collections);
            dailySummaryBtn = (Button) view.findViewById(R.id.btn_view_reports);
            esopDeliveriesBtn = (Button) view.findViewById(R.id.btn_view_esop_deliveries);
            stockControlBtn = (Button) view.findViewById(R.id.btn_stock_control);

            uploadDataBtn = (Button) view.findViewById(R.id.btn_upload_data);
            downloadDataBtn = (Button) view.findViewById(R.id.btn_download_data);
            maintenanceBtn = (Button) view.findViewById(R.id.btn_maintenance);

            roundsBookBtn.setVisibility(View.GONE);
            deliveriesBtn.setVisibility(View.GONE);
            uploadDataBtn.setVisibility(View.GONE);
            collectionsBtn.setVisibility(View.GONE);
            dailySummaryBtn.setVisibility(View.GONE);
            esopDeliveriesBtn.setVisibility(View.GONE);
            stockControlBtn.setVisibility(View.GONE);
            downloadDataBtn.setVisibility(View.GONE);
            maintenanceBtn.setVisibility(View.GONE);
            Timber.d("-> all buttons are gone");
        }
    }

    /*
     * Set Round Title
     */
    private void setRoundTitle(View view) {
        // Sets the header text to the main menu string resource.
        Timber.d("->");
        if (view != null) {
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvTitle.setText(getString(R.string.main_menu));
        }
    }

    /*
     * Set Round Name
     */
    private void setRoundName(View view) {
        // Shows the ROUND NAME parameter through the round_name format. If that is unusable it
        // shows the stored UnitName reference after the unit_name label, and otherwise the label
        // with the N/A resource. A value is rejected when it is null, empty or contains the text
        // "null"; UnitName is also rejected when it contains N/A.
        Timber.d("->");
        if (view != null) {
            TextView tvRoundName = (TextView) view.findViewById(R.id.tv_round_name_yellow);
            String roundName = SystemParameterHelper.getSystemParameterValue("ROUND NAME");
            if (roundName != null && !roundName.isEmpty() && !roundName.contains("null")) {
                Timber.d("-> the round name is not null ");
                roundName = getString(R.string.round_name, roundName);
                tvRoundName.setText(roundName);
            } else {
                Timber.d("-> the round name is null ");
                String referenceUnitName = SystemParameterHelper.getStoredReferenceValue("UnitName", this);
                if (referenceUnitName != null && !referenceUnitName.isEmpty() && !referenceUnitName.contains("null") && !referenceUnitName.contains("N/A")) {
                    referenceUnitName = getString(R.string.unit_name) + ": " + referenceUnitName;
                    tvRoundName.setText(referenceUnitName);
                } else {
                    referenceUnitName = getString(R.string.n_slash_a);
                    tvRoundName.setText(getString(R.string.unit_name) + ": " + referenceUnitName);
                }
            }
            Timber.d("-> done ");
        }
    }


    /*
     * Set Text View Log
     */
    private void setTextViewLog(boolean customerIsEmpty, View view) {
        // Appends rather than replaces: the session-ended line when there are no customers and the
        // session-started line otherwise, each followed by a line separator.
        Timber.d("->");
        if (view != null) {
            TextView tvLog = (TextView) view.findViewById(R.id.tv_log_text_view);
            if (customerIsEmpty) {
                tvLog.append(getString(R.string.session_ended));
                tvLog.append(lineSeparator);
            } else {
                tvLog.append(getString(R.string.session_started));
                tvLog.append(lineSeparator);
            }
            Timber.d("-> setTextViewLog ");
        }
    }

    /*
     * Main menu change description section
     */

    private void displayNewAppReleaseInformation() {
        // Reads the previous app version at index 0 and the current one at index 1, and treats -1
        // as unknown. Example: 45 then 46 logs that there are changes, while 46 then 46, or -1 for
        // either, logs nothing. Any exception is logged and ignored.
        Timber.d("->");
        try {
            if (!NumberHelper.isObjectNull(MyApp.getAppVersionFromTable(0)) && !NumberHelper.isObjectNull(MyApp.getAppVersionFromTable(1))) {
                Integer previousAppVersion = MyApp.getAppVersionFromTable(0);
                Integer currentAppVersion = MyApp.getAppVersionFromTable(1);
                Timber.d("-> data, \nprevious app version: " + previousAppVersion + " \ncurrent app version: " + currentAppVersion);

                if (previousAppVersion != -1 && currentAppVersion != -1 && previousAppVersion < currentAppVersion) {
                    Timber.d("-> display changes in the app ");
                }
            }
        } catch (Exception e) {
            Timber.e("-> Exception:\n %s", e.getLocalizedMessage());
        }
    }

    /**
     * Runs a menu command off the main thread. doInBackground matches the string and starts the
     * matching activity through static helpers, and onPostExecute passes the returned "...Done"
     * string to the activity through mAsyncTaskReturnInterface. The class is static, so it holds
     * no implicit reference to the outer activity.
     */
    static class MainActivityAsyncTask extends AsyncTask<String, Integer, String> {
        // String parameterName<> , Integer progressUpdate<>, String resultReturned<>
        private final WeakReference<Context> m_context;
        private final WeakReference<Activity> m_activity;
        final private static String TAG = "Async Task " + MainActivity.class.getSimpleName();

        /**
         * Keeps the context and the activity separately; only the upload command uses the
         * activity, for the backup helper.
         */
        MainActivityAsyncTask(Context context, Activity activity) {
            m_context = new WeakReference<>(context);
            m_activity = new WeakReference<>(activity);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // params[0] picks the branch. The returned string is the command name followed by
            // Done, and an unknown command returns an empty string, which onTaskCompleted ignores.
            String message;

            switch (params[0]) {
                case "viewRoundsBook":
                    // The rounds book screen is opened without a performance trace.
                    startViewRoundsBookActivityIntent(m_context.get());
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException exception) {
                        Timber.e("-> viewRoundsBook Exception: \n" + exception.getLocalizedMessage());
                    }
                    message = "viewRoundsBookDone";
                    break;
                case "viewDeliveries":
                    // Each screen launch is wrapped in a Firebase Performance trace named after
                    // it, started just before the intent and stopped after the short sleep.
                    Trace traceMA_Del = FirebaseHelper.getFirebasePerformanceInstanceNewTrace("Rendering MA_Del");
                    Timber.d("-> viewDeliveries, Trace start ");
                    traceMA_Del.start();
                    startViewDeliveriesActivityIntent(m_context.get());
                    try {
                        // The 100 ms sleep keeps the trace open a little past startActivity and
                        // delays onPostExecute by the same amount.
                        Thread.sleep(100);
                    } catch (InterruptedException exception) {
                        Timber.e("-> viewDeliveries Exception: \n" + exception.getLocalizedMessage());
                    }
                    Timber.d("-> viewDeliveries, Trace stop");
                    traceMA_Del.stop();
                    message = "viewDeliveriesDone";
                    break;
                case "viewReports":
                    Trace traceMA_Rep = FirebaseHelper.getFirebasePerformanceInstanceNewTrace("Rendering MA_Rep");
                    Timber.d("-> viewReports, Trace start ");
                    traceMA_Rep.start();
                    startViewReportsActivityIntent(m_context.get());
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException exception) {
                        Timber.e("-> viewReports Exception: \n" + exception.getLocalizedMessage());
                    }
                    Timber.d("-> viewReports, Trace stop");
                    traceMA_Rep.stop();
                    message = "viewReportsDone";
                    break;
                case "maintainData":
                    Trace traceMA_Mainte = FirebaseHelper.getFirebasePerformanceInstanceNewTrace("Rendering MA_Mainte");
                    Timber.d("-> maintainData, Trace start ");
                    traceMA_Mainte.start();
                    // Maintenance has no sleep, so its trace covers only the startActivity call.
                    startMaintenanceActivityIntent(m_context.get());
                    Timber.d("-> maintainData, Trace stop");
                    traceMA_Mainte.stop();
                    message = "maintainDataDone";
                    break;
                case "viewCollections":
                    Trace traceMA_Coll = FirebaseHelper.getFirebasePerformanceInstanceNewTrace("Rendering MA_Coll");
                    Timber.d("-> viewCollections, Trace start ");
                    traceMA_Coll.start();
                    startViewCollectionsActivityIntent(m_context.get());
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException exception) {
                        Timber.e("-> viewCollections Exception: \n" + exception.getLocalizedMessage());
                    }
                    traceMA_Coll.stop();
                    Timber.d("-> viewCollections, Trace stop");
                    message = "viewCollectionsDone";
                    break;
                // This case is reached from the OK answer to EndDayShowCustomersDialogFragment in
                // sendInput.
                case "viewESOPDeliveries":
                    Trace traceMA_EsDel = FirebaseHelper.getFirebasePerformanceInstanceNewTrace("Rendering MA_EsDel");
                    Timber.d("-> viewESOPDeliveries, Trace start ");
                    traceMA_EsDel.start();
                    startViewESOPCustomersActivityIntent(m_context.get());
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException exception) {
                        Timber.e("-> viewESOPDeliveries Exception: \n" + exception.getLocalizedMessage());
                    }
                    traceMA_EsDel.stop();
                    Timber.d("-> viewESOPDeliveries, Trace stop");
                    message = "viewESOPDeliveriesDone";
                    break;
                case "stockControl":
                    Trace traceMA_SC = FirebaseHelper.getFirebasePerformanceInstanceNewTrace("Rendering MA_SC");
                    Timber.d("-> stockControl, Trace start ");
                    traceMA_SC.start();
                    startStockControlActivityIntent(m_context.get());
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException exception) {
                        Timber.e("-> stockControl Exception: \n" + exception.getLocalizedMessage());
                    }
                    Timber.d("-> stockControl, Trace stop");
                    traceMA_SC.stop();
                    message = "stockControlDone";
                    break;
                case "uploadData":
                    // Upload needs the activity for the backup helper as well as the context.
                    uploadDataOpenEndSessionScreen(m_context.get(), m_activity.get());
                    message = "uploadDataDone";
                    break;
                case "downloadDataOpenStartSessionScreen":
                    downloadDataOpenStartSessionScreen(m_context.get());
                    message = "downloadDataOpenStartSessionScreenDone";
                    break;
                default:
                    message = "";
                    break;
            }
            return message;
        }

        @Override
        protected void onPostExecute(String message) {
            // Runs on the main thread after doInBackground returns, so onTaskCompleted may safely
            // touch views from here.
            super.onPostExecute(message);
            // report the result back to the activity
            mAsyncTaskReturnInterface.onTaskCompleted(message);
        }

    }
    /*
     * Intent Inits
     */

    private static void downloadDataOpenStartSessionScreen(Context context) {
        Timber.d("->");
        if (context != null) {
            try {
                int applicationFlags = context.getApplicationInfo().flags;
            } catch (Exception e) {
                Timber.e("-> isDebug, Exception: " + e.getLocalizedMessage());
            }
        }

        // Opens ViewStartSession with the static host, port and installation id as extras, keyed
        // by string resources.
        Intent intent = new Intent(context, ViewStartSession.class);
        intent.putExtra(context.getString(R.string.host), mHost);
        intent.putExtra(context.getString(R.string.port), mPort);
        intent.putExtra(context.getString(R.string.instalation_id), mInstallationId);

        context.startActivity(intent);
        return;
    }

    private static void openDownloadSession(Context context, String host, String port, String mInstalationId) {
        Timber.d("->");
        if (context != null && host != null && !host.isEmpty() && port != null && !port.isEmpty() && mInstalationId != null && !mInstalationId.isEmpty()) {
            String TransferProtocolPrefix = null;
            try {
                TransferProtocolPrefix = SystemParameterHelper.getStoredReferenceValue("TransferProtocolPrefix", context);
                Timber.d("-> shared preference transfer protocol prefix: " + TransferProtocolPrefix);
            } catch (Exception e) {
                //don't throw exception shared reference
                Timber.e("-> shared reference transfer protocol prefix, Exception: \n" + e.getLocalizedMessage());
            }
            try {
                if (TransferProtocolPrefix == null || TransferProtocolPrefix.isEmpty()) {
                    SystemParameterHelper.addInformationToSharedPreferences("TransferProtocolPrefix", context.getString(R.string.small_http), context);
                    Timber.d("-> transfer protocol prefix: " + TransferProtocolPrefix + " was added to shared preference ");
                    TransferProtocolPrefix = context.getString(R.string.small_http);
                }
            } catch (Exception e) {
                //don't throw exception shared reference
                Timber.e("-> save to shared reference transfer protocol prefix, Exception: \n" + e.getLocalizedMessage());
                TransferProtocolPrefix = context.getString(R.string.small_http);
            }
            try {// open view download session screen
                String base = context.getString(R.string.colon_slash_slash) + host + context.getString(R.string.colon) + port;
                Intent intent = new Intent(context, ViewDownloadSession.class);
                intent.putExtra("HOST", host);
                intent.putExtra("PORT", port);
                intent.putExtra("HH_ID", mInstalationId);
                intent.putExtra("TRANSACTION_TYPE", 1);
                intent.putExtra("BASE_URL", base);
                intent.putExtra("TransferProtocolPrefix", TransferProtocolPrefix);

                context.startActivity(intent);
            } catch (Exception e) {
                //don't throw exception start view download intent
                Timber.e("-> open ViewDownloadSession by Intent , Exception: \n" + e.getLocalizedMessage());
            }
            try {// close activity MainActivity
                ((Activity) context).finish();
            } catch (Exception e) {
                //don't throw exception close main activity by context
                Timber.e("-> get and finish current activity , Exception: \n" + e.getLocalizedMessage());
            }
        }
        return;

    }

    /**
     * Loads every HHTransaction row. It is called inside a log statement in the upload path, so
     * the query runs even though the result is only logged.
     */
    private static List<HHTransaction> getTransaction() {
        Timber.d("->" + String.valueOf(HHTransaction.listAll(HHTransaction.class)));
        return HHTransaction.listAll(HHTransaction.class);
    }

    /**
     * Adds one extra-info transaction carrying the app version string to both Sugar and Room,
     * using the next transaction id.
     */
    private static void addTransactionAppVersionInfo() {
        Timber.d("->");
        // Formatting with %s leaves the fixed version string unchanged.
        String myAppVersionName = String.format("%s", "2.80.46.00");
        Timber.d("-> app version name number: " + myAppVersionName);
        Integer maxTranId = HHTransaction.getMaxTranId();
        Timber.d("-> get max transaction id: " + maxTranId);
        // -1 means no transaction id counter is stored, so nothing is saved and the counter is not
        // moved.
        if (maxTranId != -1) {
            HHTransaction hhTransaction = new HHTransaction(maxTranId, TRANSACTION_TYPE_EXTRAINFO, TABLE_NAME, TABLE_FIELD, myAppVersionName);
            hhTransaction.save();
            /* Room SQLite save */
            new HHTransactionBridge();
            // Room copy of the same record, with the same transaction id, type, table, field and
            // version string.
            HHTransactionBridgeKt.insertNewHHTransactionTableDataElevenInputs(maxTranId, TRANSACTION_TYPE_EXTRAINFO, null, null, TABLE_NAME, TABLE_FIELD, null, null, null, myAppVersionName, null, 1);
            // Uses the id that save assigned to the Sugar record, so it must come after save.
            HHTransaction.triggeredTransactionNow(TRANSACTION_TYPE_EXTRAINFO, hhTransaction.getId());
            // Moves the counter on: saving with id 41 leaves 42 for the next transaction.
            HHTransaction.setMaxTranId(maxTranId + 1);
            Timber.d("-> save transaction and set max transaction id ");
        } else {
            Timber.d("-> transaction id is -1 mean do not exists ");
        }
    }

    /*
        Saves the end of day transaction (type 34) with the current delivery date and the round id text,
        in Sugar and in Room, and sets the next max transaction id.
    */
    private static void addTransactionEndDay(String currentDelivery, String roundName) {
        // Same id rules as addTransactionAppVersionInfo: -1 saves nothing; otherwise the record
        // takes the current id and the counter moves up by one.
        Integer maxTranId = HHTransaction.getMaxTranId();
        if (maxTranId != -1) {
            HHTransaction hhTransaction = new HHTransaction(maxTranId, TRANSACTION_TYPE_ENDOFDAY, currentDelivery, roundName);
            hhTransaction.save();
            /* Room SQLite save */
            new HHTransactionBridge();
            HHTransactionBridgeKt.insertNewHHTransactionTableDataElevenInputs(maxTranId, TRANSACTION_TYPE_ENDOFDAY, null, null, null, null, null, null, null, currentDelivery, roundName, 1);
            HHTransaction.triggeredTransactionNow(TRANSACTION_TYPE_ENDOFDAY, hhTransaction.getId());
            HHTransaction.setMaxTranId(maxTranId + 1);
        }
    }

    /**
     * Shows an AlertDialogFragment whose buttons depend on action: 1 OK/Cancel, 2 OK/Show
     * Customers/Cancel, 3 single choice with OK/Cancel, 4 single choice with OK only, 5 and 6
     * Confirm/Cancel, 7 text entry with Confirm/NO/Cancel, 8 Continue/Show Customers/Cancel. The
     * method string is both the fragment tag and the name sendInput matches. A null title, message
     * or method shows nothing.
     */
    private void multipurposeDialogFragment(String title, String message, String method, String hint, ArrayList<String> array, int action, ArrayList<ScreenLine> screenLineArray, int roundOrder) {
        Timber.d("\nmultipurposeDialogFragment");
        if (title != null && message != null && method != null) {
            FragmentManager dialogFragmentManager = this.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
            //Create a new fragmentAlertWarning and show it
            DialogFragment multipurposeDialogFragment = null;
            switch (action) {
                case 1://Ok
                    Timber.d("\nmultipurposeDialogFragment\nAction type 1\n buttons: OK, Cancel\nwarning\nhidden values in array list screen line\naction method name: " + method);
                    multipurposeDialogFragment = AlertDialogFragment.newInstance(
                            null,
                            title,
                            message,
                            hint,
                            "OK",
                            null,
                            "Cancel",
                            "warning",
                            method,
                            null,
                            null,
                            null,
                            null,
                            null,
                            roundOrder,
                            screenLineArray);
                    break;
                // Action 2 adds Show Customers between OK and Cancel.
                case 2://Ok, ask for customer list, Cancel
                    Timber.d("\nmultipurposeDialogFragment\nAction type 2\n buttons: OK, Show Customers, Cancel\nwarning\nhidden values in array list screen line\naction method name: " + method);
                    multipurposeDialogFragment = AlertDialogFragment.newInstance(
                            null,
                            title,
                            message,
                            hint,
                            "OK",
                            "Show Customers",
                            "Cancel",
                            "warning",
                            method,
                            null,
                            null,
                            null,
                            null,
                            null,
                            roundOrder,
                            screenLineArray);
                    break;
                // Single-choice dialogs need the item list; with a null array no fragment is
                // created and nothing is shown.
                case 3://single choice

                    Timber.d("\nmultipurposeDialogFragment\nAction type 3\n buttons: OK, Cancel\nwarning\nsingleChoiceItems\nhidden values in array list screen line\nextra array list with strings\naction method name: " + method);
                    if (array != null) {
                        multipurposeDialogFragment = AlertDialogFragment.newInstance(
                                "singleChoiceItems",
                                title,
                                message,
                                hint,
                                "OK",
                                null,
                                "Cancel",
                                "warning",
                                method,
                                array,
                                null,
                                null,
                                null,
                                null,
                                roundOrder,
                                screenLineArray);
                    }
                    break;
                // Action 4 is informational: single choice with only an OK button.
                case 4://single choice, OK only
                    Timber.d("\nmultipurposeDialogFragment\nAction type 4\n buttons: OK\ninfo\nsingleChoiceItems\nhidden values in array list screen line\nextra array list with strings\naction method name:" + method);
                    if (array != null) {
                        multipurposeDialogFragment = AlertDialogFragment.newInstance(
                                "singleChoiceItems",
                                title,
                                message,
                                hint,
                                "OK",
                                null,
                                null,
                                "info",
                                method,
                                array,
                                null,
                                null,
                                null,
                                null,
                                roundOrder,
                                screenLineArray);
                    }
                    break;
                // Action 5 uses the double mode with Confirm and Cancel.
                case 5:
                    Timber.d("\nmultipurposeDialogFragment\nAction type 5\n buttons: Confirm and Cancel\ninfo\ndouble\nhidden values in array list screen line\nextra array list with strings\naction method name:" + method);
                    multipurposeDialogFragment = AlertDialogFragment.newInstance(
                            "double",
                            title,
                            message,
                            hint,
                            "Confirm",
                            null,
                            "Cancel",
                            "warning",
                            method,
                            null,
                            null,
                            null,
                            null,
                            null,
                            roundOrder,
                            screenLineArray);
                    break;
                // Action 6 is the plain Confirm/Cancel warning, without an input mode.
                case 6:
                    Timber.d("\nmultipurposeDialogFragment\nAction type 6\n buttons: Confirm, Cancel\nwarning\nhidden values in array list screen line\naction method name:" + method);
                    multipurposeDialogFragment = AlertDialogFragment.newInstance(
                            null,
                            title,
                            message,
                            hint,
                            "Confirm",
                            null,
                            "Cancel",
                            "warning",
                            method,
                            null,
                            null,
                            null,
                            null,
                            null,
                            roundOrder,
                            screenLineArray);
                    break;
                // Text-entry mode, used for the end-of-day check, where Confirm compares the typed
                // text with the day name in the screen line.
                case 7://Confirm / NO / Cancel Text
                    Timber.d("\nmultipurposeDialogFragment\nAction type 7\n buttons: Confirm and Cancel\nwarning\ntext\nhidden values in array list screen line\naction method name: " + method);
                    multipurposeDialogFragment = AlertDialogFragment.newInstance(
                            "text",
                            title,
                            message,
                            hint,
                            "Confirm",
                            "NO",
                            "Cancel",
                            "warning",
                            method,
                            null,
                            null,
                            null,
                            null,
                            null,
                            roundOrder,
                            screenLineArray);
                    break;
                // Action 8 serves the individual-flag and unconfirmed-ESOP prompts.
                case 8: // Continue, Show Customers, Cancel
                    Timber.d("\nmultipurposeDialogFragment\nAction type 8\n buttons: Continue, Show Customers, Cancel\nwarning\nhidden values in array list screen line\naction method name:" + method);
                    multipurposeDialogFragment = AlertDialogFragment.newInstance(
                            null,
                            title,
                            message,
                            hint,
                            "Continue",
                            "Show Customers",
                            "Cancel",
                            "warning",
                            method,
                            null,
                            null,
                            null,
                            null,
                            null,
                            roundOrder,
                            screenLineArray);
                    break;
                // An unknown action code leaves the fragment null, so nothing is displayed.
                default:
                    Timber.d("\nmultipurposeDialogFragment\nAction type default");
                    break;
            }
            // Make sure about pre-existing dialog
            if (getSupportFragmentManager().findFragmentByTag(method) != null) {
                // An older dialog with the same tag is removed first, so two dialogs with one
                // method name do not stack.
                getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().findFragmentByTag(method)).commit();
            }
            fragmentTransaction.addToBackStack(null);

            // Display fragmentAlertWarning here
            if (multipurposeDialogFragment != null) {
                // Shown with the method name as tag; the removal above looks up that tag the next
                // time.
                multipurposeDialogFragment.show(dialogFragmentManager, method);
            }
        }
    }

    private static void uploadDataOpenEndSessionScreen(Context context, Activity activity) {
        //Start End Session Screen if everything goes well
        Timber.d("\nuploadDataOpenEndSessionScreen");
        // Runs the end-session backup with keep type 2 on this background thread before the screen
        // changes.
        CallToBackup myCallToBackup = new CallToBackup(activity, context, 2);
        Timber.d(" uploadDataOpenEndSessionScreen - Backup keep type 2 ");
        // The backup result is only logged; the upload path goes on whether it succeeded or
        // failed.
        boolean backupsuccess = myCallToBackup.callEndSessionBackup();
        if (backupsuccess == true) {
            Timber.d("\nuploadDataOpenEndSessionScreen\nBackup keep type 2 successful");
        } else {
            Timber.d("\nuploadDataOpenEndSessionScreen\nBackup keep type 2 fail");
        }


        // Unlike the download check, this one does not test the installation id length. A short
        // host or port, or the default host, opens settings, and EndSession is not opened.
        if (mHost.length() < 3 || mPort.length() < 3 || mHost.equals(DEFAULT_HOST)) {
            Timber.d("\nuploadDataOpenEndSessionScreen \nmissing host or port, open SettingsActivity");
            Intent intent = new Intent(context, SettingsActivity.class);
            intent.putExtra("DEFAULT_HOST_STATUS", DEFAULT_HOST_STATUS);
            context.startActivity(intent);
        } else {
            String url = HTTP + mHost + COLON + mPort;
            Timber.d(url + "?UID=" + mInstallationId);
            // Both transaction lists are loaded only for logging, before EndSession opens.
            List<HHTransaction> hhTransactionListForTest = HHTransaction.listAll(HHTransaction.class);
            Timber.d("\nuploadDataOpenEndSessionScreen\nTransaction list for upload\n" + getTransaction());
            Timber.d("\nuploadDataOpenEndSessionScreen\nTransaction list for upload\n" + hhTransactionListForTest);
            context.startActivity(new Intent(context, EndSession.class));
        }
        return;
    }

    /**
     * TYPE carries the string resource id as an int, not the text.
     */
    private static void startViewESOPCustomersActivityIntent(Context context) {
        Intent intent = new Intent(context, ViewESOPCustomers.class);
        intent.putExtra("TYPE", R.string.esop_deliveries);
        context.startActivity(intent);
    }

    /**
     * Same TYPE convention, with the collections string resource id.
     */
    private static void startViewCollectionsActivityIntent(Context context) {
        Intent intent = new Intent(context, ViewCollections.class);
        intent.putExtra("TYPE", R.string.collections);
        context.startActivity(intent);
    }

    private static void startMaintenanceActivityIntent(Context context) {
        context.startActivity(new Intent(context, Maintenance.class));
    }

    private static void startViewReportsActivityIntent(Context context) {
        // View the daily summary report.
        context.startActivity(new Intent(context, ViewReports.class));
    }

    /**
     * Builds the rounds book intent from the current delivery date parameter, using a fixed
     * default string when it is absent or empty. The full UK weekday name of that date is cut to
     * three letters and uppercased, so a Wednesday gives WED. Both the short name and the raw date
     * string are sent.
     */
    private static void startViewRoundsBookActivityIntent(Context context) {
        String deliveryDateString = "01/01/2011";
        if (systemParameterNameExist(context.getString(R.string.system_parameter_current_delivery_date)) == Boolean.TRUE) {
            deliveryDateString = getSystemParameterValue(context.getString(R.string.system_parameter_current_delivery_date));
            // The null check covers a parameter row whose value is null; an empty string also
            // falls back to the default.
            if (deliveryDateString == null || (deliveryDateString != null && deliveryDateString.length() <= 0)) {
                deliveryDateString = "01/01/2011";
            }
        }
        // strToDate turns an unparsable string into today's date, while the original string still
        // goes into DELIVERYDATE.
        Date deliveryDate = strToDate(deliveryDateString);
        Timber.d("Date current delivery date: " + deliveryDate);
        //calculate the day name of the current delivery day
        String dateName = weekDateName(deliveryDate);
        Timber.d("The string to Date delivery date: " + dateName);
        // string beginning
        dateName = dateName.substring(0, 3);
        // string uppercase
        dateName = dateName.toUpperCase();
        Intent intent = new Intent(context, ViewRoundBook.class);
        intent.putExtra("DELIVERYDATENAME", dateName);
        intent.putExtra("DELIVERYDATE", deliveryDateString);
        context.startActivity(intent);
    }

    /**
     * Resets the static clickPos to 0 before opening ViewDeliveries.
     */
    private static void startViewDeliveriesActivityIntent(Context context) {
        // Open ViewDeliveries screen
        clickPos = 0;
        context.startActivity(new Intent(context, ViewDeliveries.class));
    }

    private static void startStockControlActivityIntent(Context context) {
        context.startActivity(new Intent(context, StockControl.class));
    }

    private void openSupportActivityByIntent() {
        Timber.d("openSupportActivityByIntent");
        // open SupportActivity screen
        startActivity(new Intent(this, SupportActivity.class));
    }

    private void openStartSessionByIntent() {
        Timber.d("openStartSessionByIntent");
        // open StartSession screen
        startActivity(new Intent(this, StartSession.class));
    }

    /**
     * finish only marks the menu to close, so the startActivity call after it still runs from this
     * activity.
     */
    private void openNewSplashScreenByIntent() {
        Timber.d("openNewSplashScreenByIntent");
        // open SplashScreen
        Intent homeIntent = new Intent(MainActivity.this, SplashScreen.class);
        finish();
        startActivity(homeIntent);
    }

    private void openEsopActivityByIntent() {
        Timber.d("openEsopActivityByIntent");
        // open EsopActivity screen
        startActivity(new Intent(this, EsopActivity.class));
    }

    /**
     * Creates a new task on each call, since an AsyncTask instance can execute only once. execute
     * uses the default serial executor, so commands queued in quick succession run one after
     * another.
     */
    private void runMainActivityAsyncTask(String parameter) {
        new MainActivityAsyncTask(MainActivity.this, MainActivity.this).execute(parameter);
    }

    /*
     *system block
     */
    /*
     * Check is System Parameter name exists
     */
    private static boolean systemParameterNameExist(String systemParameterName) {
        // True when at least one SystemParameter row has this name, whatever its value.
        String whereClause = "Name=?";
        String[] whereArgs = {systemParameterName};
        List<SystemParameter> booleanSystemParameter = SystemParameter.find(SystemParameter.class, whereClause, whereArgs);
        return booleanSystemParameter != null && !booleanSystemParameter.isEmpty();
    }

    /*
     * Get System Parameter Value
     */
    private static String getSystemParameterValue(String systemParameterName) {
        // Returns the value of the last matching row, or an empty string when none match. With two
        // rows valued A then B the result is B.
        String whereClause = "Name=?";
        String[] whereArgs = {systemParameterName};
        List<SystemParameter> listValue = SystemParameter.find(SystemParameter.class, whereClause, whereArgs);
        String value = "";
        for (SystemParameter systemParameter : listValue) {
            value = systemParameter.getValue();
        }
        return value;
    }
    /*
     *system block
     */

    /*
     * Shared preferences block
     */
    /*
     * Save it to shared preferences
     */
    private static void addInformationsToSharedPreferences(String stringWhenToUse, String information, Context context) {
        // Stores the information string under the given key. For a new key the editor first gets a
        // boolean and then a string under the same key; the later put replaces the earlier one in
        // the editor, so commit writes the string. commit is synchronous.
        Timber.d("->");
        String valueToShare = "";
        SharedPreferences sPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sPref.edit();
        if (!sPref.contains(stringWhenToUse)) {
            Boolean addToPref = true;
            editor.putBoolean(stringWhenToUse, addToPref);
            valueToShare = information;
            editor.putString(stringWhenToUse, String.valueOf(valueToShare));
            editor.commit();
        } else {
            editor.putString(stringWhenToUse, String.valueOf(information));
            editor.commit();
        }
        sPref = PreferenceManager.getDefaultSharedPreferences(context);
        valueToShare = sPref.getString(stringWhenToUse, "");
        Timber.d("Value stored in shared preferences: " + information);
    }


    /**
     * Each call overwrites its key with the no string, whether or not the key already existed.
     */
    private void setDefaultToSharedPreferenceForOnCreate() {
        addInformationsToSharedPreferences(getResources().getString(R.string.sp_handle_date_time_check), getResources().getString(R.string.no), MainActivity.this);
        addInformationsToSharedPreferences(getResources().getString(R.string.sp_handle_login), getResources().getString(R.string.no), MainActivity.this);
        addInformationsToSharedPreferences(getResources().getString(R.string.sp_handle_download), getResources().getString(R.string.no), MainActivity.this);
        addInformationsToSharedPreferences(getResources().getString(R.string.sp_handle_delivery), getResources().getString(R.string.no), MainActivity.this);
        addInformationsToSharedPreferences(getResources().getString(R.string.sp_select_round_canceled), getResources().getString(R.string.no), MainActivity.this);
    }
    /*
     * Shared preferences block
     */

    /*
     * String and integer values block
     */

    public static boolean inputStringIsInteger(Object input) {
        // An Integer returns true at once. Any other object is judged by its toString text, so
        // "12" is true while "12.5", "abc" and "3000000000" (beyond int range) are false. A null
        // input throws NullPointerException at toString, which is outside the try.
        if (input instanceof Integer) {
            return true;
        }
        String inputString = input.toString();
        try {
            Integer.parseInt(inputString);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Parses dd/MM/yyyy in the UK locale; on a ParseException it returns the current date instead
     * of null.
     */
    private static Date strToDate(String dateString) {
        //format to calendar
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.UK);
        //parse the string into date

        Date date;
        try {
            date = dateFormat.parse(dateString);
            Timber.d("The string to Date delivery date: " + date);
        } catch (ParseException e1) {
            date = new Date();
        }
        return date;
    }

    /**
     * Full weekday name in English for the UK locale, such as Wednesday.
     */
    private static String weekDateName(Date date) {
        return new SimpleDateFormat("EEEE", Locale.UK).format(date);
    }

    /**
     * Opens the system date settings screen so the user can correct the clock.
     */
    private void openSystemDateTimeSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_DATE_SETTINGS);
        startActivity(intent);
    }


    /**
     * Smaller form of multipurposeDialogFragment for actions 1 to 3, with no hint, a round order
     * of -1 and no screen lines. Any other action code shows nothing.
     */
    protected void infoDialogFragment(String title, String message, String method, ArrayList<String> array, int action) {
        Timber.d("->");
        if (title != null && message != null && method != null) {
            FragmentManager dialogFragmentManager = this.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
            //Create a new FragmentAlert and show it
            DialogFragment infoDialogFragment = null;
            switch (action) {
                case 1:
                    infoDialogFragment = AlertDialogFragment.newInstance(
                            null,
                            title,
                            message,
                            null,
                            "OK",
                            null,
                            "Cancel",
                            "warning",
                            method,
                            null,
                            null,
                            null,
                            null,
                            null,
                            -1,
                            null);
                    break;
                case 2:
                    infoDialogFragment = AlertDialogFragment.newInstance(
                            null,
                            title,
                            message,
                            null,
                            "OK",
                            "Show Customers",
                            "Cancel",
                            "warning",
                            method,
                            null,
                            null,
                            null,
                            null,
                            null,
                            -1,
                            null);
                    break;
                case 3:
                    if (array != null) {
                        infoDialogFragment = AlertDialogFragment.newInstance(
                                "singleChoiceItems",
                                title,
                                message,
                                null,
                                "OK",
                                null,
                                "Cancel",
                                "warning",
                                method,
                                array,
                                null,
                                null,
                                null,
                                null,
                                -1,
                                null);
                    }
                    break;
                default:
                    break;
            }
            // Make sure about pre-existing dialog
            if (getSupportFragmentManager().findFragmentByTag(method) != null) {
                getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().findFragmentByTag(method)).commit();
            }
            fragmentTransaction.addToBackStack(null);

            // Display fragmentAlertWarning here
            if (infoDialogFragment != null) {
                infoDialogFragment.show(dialogFragmentManager, method);
            }
        }
    }

    /**
     * Shows a long toast in the custom toast layout with a yellow background and an error icon.
     * sendInput uses it for cancelled, wrong and empty input.
     */
    private void toastYellow(String message) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_custom,
                (ViewGroup) findViewById(R.id.llh_toast_custom_root));

        TextView text = (TextView) layout.findViewById(R.id.tv_toast_text);
        text.setText(message);

        layout.findViewById(R.id.llh_toast_custom_root).setBackgroundResource(R.drawable.toast_shape_yellow);
        layout.findViewById(R.id.iv_toast_image).setBackgroundResource(R.drawable.ic_outline_error_outline_black_72);

        Toast toast = new Toast(getBaseContext());
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    private void toastBlue(String message) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_custom,
                (ViewGroup) findViewById(R.id.llh_toast_custom_root));

        TextView text = (TextView) layout.findViewById(R.id.tv_toast_text);
        text.setText(message);

        layout.findViewById(R.id.llh_toast_custom_root).setBackgroundResource(R.drawable.toast_shape_blue);
        layout.findViewById(R.id.iv_toast_image).setBackgroundResource(R.drawable.ic_outline_check_circle_black_72);

        Toast toast = new Toast(getBaseContext());
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    private void toastRed(String message) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_custom,
                (ViewGroup) findViewById(R.id.llh_toast_custom_root));

        TextView text = (TextView) layout.findViewById(R.id.tv_toast_text);
        text.setText(message);

        layout.findViewById(R.id.llh_toast_custom_root).setBackgroundResource(R.drawable.toast_shape_red);
        layout.findViewById(R.id.iv_toast_image).setBackgroundResource(R.drawable.ic_outline_error_outline_black_72);

        Toast toast = new Toast(getBaseContext());
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }






    /* ESOP ArrayList for Alert Dialog */
    private static Cursor cursorOfCompanyToBeDeliveredESOP = null;
    /**
     * Static, so they outlive this activity instance. The Show Customers answer to
     * EndDayDeliveriesDialogFragment fills them and reads the list back to build the customer
     * dialog.
     */
    private static ArrayList<String> arrayListOfCompanyToBeDeliveredESOP = null;

    /**
     * Returns a cursor of customers with undelivered orders on the given date, or null for a null
     * date, no connection or any exception. The database is closed before returning, so getCount
     * has to fill the cursor window first.
     */
    private Cursor getCursorOfCompanyToBeDeliveredESOP(Date currentDelivery) {
        Timber.d("->");
        Cursor cursor = null;
        if (currentDelivery != null) {
            try {
                // The date is formatted as year-month-day text before it is placed in the query.
                SimpleDateFormat simpleDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
                String currentDeliveryToSave = simpleDateTimeFormat.format(currentDelivery);
                // Counts, for each customer account and URN, the Order_Session rows on that date
                // whose Delivery_Id is still null, ordered by the customer's delivery order
                // number.
                String query = String.format("select c.Account_Name as Account_Name, c.Urn as Urn, count(c.Urn) as To_Be_Delivered from Order_Session o INNER JOIN Customer c on o.Urn  = c.Urn where o.Delivery_Id IS NULL and o.Date='%s'  group by c.Account_Name, c.Urn order by c.Delivery_Order_No", currentDeliveryToSave);
                Timber.d("-> query: \n" + query);
                SugarDb sugarDb;
                sugarDb = SugarDBHelper.establishConnectionToSugarDb();
                if (sugarDb != null) {
                    cursor = sugarDb.getDB().rawQuery(query, null);
                    // Fills the cursor window while the database is still open.
                    cursor.getCount();
                }
                if (sugarDb != null) {
                    sugarDb.close();
                    Timber.d("-> SugarDb closed");
                }
            } catch (Exception e) {
                Timber.e( "-> Exception: " + e.getLocalizedMessage());
            }
        }
        if (cursor != null) {
            Timber.d("-> is it Cursor closed: " + cursor.isClosed());
        }
        return cursor;
    }

    /**
     * Turns the cursor into numbered lines: rows named A and B give "1) A" and "2) B". Returns
     * null for a null or closed cursor and an empty list when there are no rows, and closes the
     * cursor when done.
     */
    private ArrayList<String> getArrayListOfCompanyToBeDeliveredESOP(Cursor cursor) {
        Timber.d("->");
        ArrayList<String> done = null;//must create a new ArrayList object
        if (cursor != null && !cursor.isClosed()) {
            try {
                done = new ArrayList<String>();
                int nameCol = cursor.getColumnIndex("Account_Name");
                Timber.d("-> nameCol: " + nameCol);
                int urnCol = cursor.getColumnIndex("Urn");
                Timber.d("-> urnCol: " + urnCol);
                int countCol = cursor.getColumnIndex("To_Be_Delivered");
                Timber.d("-> countCol: " + countCol);
                String name;
                String str_count;
                String str_name;
                int count = 0;
            /*  Iterate through all cursor entries and store string with field values into an array */
                cursor.moveToFirst();
                // Walks from the first row until after the last. With no rows isAfterLast is
                // already true, so the loop body never runs.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    name = cursor.getString(nameCol);
                    count++;
                    Timber.d("-> count: " + count);
                    str_count = String.valueOf(count);
                    str_count = str_count + ") ";
                    Timber.d("-> str count: " + str_count);
                    Timber.d("-> name: " + name);
                    str_name = name;
                    done.add(str_count + str_name);
                    cursor.moveToNext();
                }
                // Closing here means the caller's later isClosed check sees a closed cursor and
                // skips its own close.
                cursor.close();
                Timber.d("-> Cursor closed");
            } catch (Exception e) {
                Timber.e( "-> Exception: " + e.getLocalizedMessage());
            }
        }
        return done;
    }

    /**
     * Receives the task result. uploadDataDone finishes the menu once the upload helper has opened
     * EndSession or SettingsActivity. downloadDataOpenStartSessionScreenDone re-enables and shows
     * the download button. Any other result, including the screen launches, does nothing.
     */
    @Override
    public void onTaskCompleted(String methodParameters) {
        Timber.d("-> Interface %s", methodParameters);
        switch (methodParameters) {
            case "uploadDataDone":
                finish();
                break;
            case "downloadDataOpenStartSessionScreenDone":
                Button downloadDataBtn = (Button) findViewById(R.id.main_menu_buttons).findViewById(R.id.btn_download_data);
                downloadDataBtn.setEnabled(true);
                downloadDataBtn.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }


    /**
     * Replaces any existing dialog with a new non-cancelable spinner dialog, dismissing the old
     * one first if it is showing. Nothing is built for a null context or a destroyed activity.
     */
    private void setProgressDialog(Context context) {
        Timber.d("->");
        if (context != null && !isDestroyed()) {
            Timber.d("-> activity is not destroyed ");
            try {
                if (progressDialogMA != null) {
                    if (progressDialogMA.isShowing()) {
                        progressDialogMA.dismiss();
                    }
                }
                if (progressDialogMA != null) {
                    progressDialogMA = null;
                }
                progressDialogMA = new ProgressDialog(context, R.style.MyProgressDialogOpenStyle);
                progressDialogMA.setTitle(getString(R.string.in_progress));
                progressDialogMA.setMessage(getString(R.string.getting_data));
                progressDialogMA.setIndeterminate(false);
                progressDialogMA.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialogMA.setCancelable(false);// deactivate the dialog until method has complete
                Timber.d("-> activity is not destroyed, progress dialog was set ");
            } catch (Exception e) {
                //don't throw exception progress dialog
                Timber.e("-> Exception: /n" + e.getLocalizedMessage());
            }

        }
    }

    /**
     * Shows the existing dialog only when it exists, is not already showing and the activity is
     * alive; it never builds one.
     */
    private void showProgressDialog() {//Better for reuse the dialog
        Timber.d("->");
        if (progressDialogMA != null) {
            if (!progressDialogMA.isShowing() && !isDestroyed()) {
                Timber.d("-> activity is not destroyed ");
                try {
                    progressDialogMA.show();
                    Timber.d("-> activity is not destroyed, progress dialog show ");
                } catch (Exception e) {
                    //don't throw exception progress dialog
                    Timber.e("-> Exception: /n" + e.getLocalizedMessage());
                }
            }
        }
    }

    /**
     * Dismisses the dialog and sets the field to null only when it is showing on a live activity;
     * a dialog that is not showing stays assigned.
     */
    private void dismissProgressDialog() {//Better for reuse the dialog
        Timber.d("->");
        if (progressDialogMA != null) {
            if (progressDialogMA.isShowing() && !isDestroyed()) {
                Timber.d("-> activity is not destroyed ");
                try {
                    progressDialogMA.dismiss();
                    progressDialogMA = null;
                    Timber.d("-> activity is not destroyed, progress dialog is dismiss ");
                } catch (Exception e) {
                    //don't throw exception progress dialog
                    Timber.e("-> Exception: /n" + e.getLocalizedMessage());
                }
            }
        }
    }

    /**
     * Looks the indicator up by id each time and does nothing if the layout has none.
     */
    private void showMaterialComponentCircularProgressIndicator() {
        try {
            CircularProgressIndicator circularProgressIndicator = findViewById(R.id.cpiMainActivity);
            if (circularProgressIndicator != null){
                Timber.d("\nshowMaterialComponentCircularProgressIndicator");
                circularProgressIndicator.show();
            }
        } catch (Exception e) {
            Timber.e("\nshowMaterialComponentCircularProgressIndicator\nException:\n" + e.getLocalizedMessage());
        }
    }

    private void hideMaterialComponentCircularProgressIndicator() {
        try {
            CircularProgressIndicator circularProgressIndicator = findViewById(R.id.cpiMainActivity);
            if (circularProgressIndicator != null){
                Timber.d("\nhideMaterialComponentCircularProgressIndicator");
                circularProgressIndicator.hide();
            }
        } catch (Exception e) {
            Timber.e("\nhideMaterialComponentCircularProgressIndicator\nException:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * Starts the upload when the view model posts LOADING with true. The app-version transaction
     * is saved first, so that record exists before the uploadData command runs. Other states, or
     * LOADING with false, do nothing.
     */
    private void triggerEndSessionByObserver() {
        Timber.d("\ntriggerEndSessionByObserver");
        viewModel.getTriggerEndSessionState().observe(this, new Observer<EndSessionStatus>() {
            @Override
            public void onChanged(EndSessionStatus responseStatus) {
                if (responseStatus instanceof EndSessionStatus.LOADING) {
                    EndSessionStatus.LOADING loading = (EndSessionStatus.LOADING) responseStatus;
                    String typeName = loading.getType().name();
                    Boolean message = loading.getLoadingBoolean();
                    Timber.d("\ntriggerEndSessionByObserver, onChanged\nLOADING\nmessage: " + message);
                    if (message) {
                        addTransactionAppVersionInfo();
                        runMainActivityAsyncTask("uploadData");
                    }
                }
            }
        });
    }

    /**
     * Turns the view model's first end-session prompt into an action 1 dialog tagged
     * EndSessionDialogFragmentVM. Its OK goes back to the view model through
     * manageAlertDialogEndSessionOKButtonMA.
     */
    private void openEndSessionAlertDialogByObserver() {
        Timber.d("\nopenEndSessionAlertDialogByObserver");
        viewModel.getEndSessionAlertDialogState().observe(this, new Observer<EndSessionStatus>() {
            @Override
            public void onChanged(EndSessionStatus responseStatus) {
                if (responseStatus instanceof EndSessionStatus.SUCCESSSCREENLINE) {
                    EndSessionStatus.SUCCESSSCREENLINE success = (EndSessionStatus.SUCCESSSCREENLINE) responseStatus;
                    ScreenLine screenLine = success.getSuccessScreenLine();
                    //screen line passed to the dialog as hidden values
                    ArrayList<ScreenLine> arrayListScreenLine = new ArrayList<>();
                    arrayListScreenLine.add(screenLine);
                    String alertDialogTitle = success.getSuccessScreenLine().getAlertDialogTitle();
                    String alertDialogMessage = success.getSuccessScreenLine().getAlertDialogMessage();
                    Integer sessionType = success.getSuccessScreenLine().getType();
                    String dateNameInCapitalToInsert = success.getSuccessScreenLine().getStr_dayNameAndDay();
                    Timber.d("\nopenEndSessionAlertDialogByObserver, onChanged\nSUCCESSSCREENLINE\nalertDialogTitle: " +
                            alertDialogTitle + "\nalertDialogMessage: " +
                            alertDialogMessage + "\nsessionType: " +
                            sessionType + "\ndateNameInCapitalToInsert: " +
                            dateNameInCapitalToInsert);
                    multipurposeDialogFragment(alertDialogTitle, alertDialogMessage, "EndSessionDialogFragmentVM", null, null, 1, arrayListScreenLine, -1);
                }
            }
        });
    }

    /**
     * Builds the end-of-day prompt for rounds books. A line explaining the NO button is put before
     * the view model's message, and the dialog uses action 7 with the view model's hint and a
     * round order of 3. Confirm with the right day name saves the end-of-day record, NO skips it,
     * and both go on to the upload.
     */
    private void openEndTheDayRoundsBookAlertDialogByObserver() {
        Timber.d("\nopenEndTheDayRoundsBookAlertDialogByObserver");
        viewModel.getEndSessionEndDayRoundsBookAlertDialogState().observe(this, new Observer<EndSessionStatus>() {
            @Override
            public void onChanged(EndSessionStatus responseStatus) {
                if (responseStatus instanceof EndSessionStatus.SUCCESSSCREENLINE) {
                    EndSessionStatus.SUCCESSSCREENLINE success = (EndSessionStatus.SUCCESSSCREENLINE) responseStatus;
                    ScreenLine screenLine = success.getSuccessScreenLine();
                    //screen line passed to the dialog as hidden values
                    ArrayList<ScreenLine> arrayListScreenLine = new ArrayList<>();
                    arrayListScreenLine.add(screenLine);
                    String alertDialogTitle = success.getSuccessScreenLine().getAlertDialogTitle();
                    String alertDialogMessage = success.getSuccessScreenLine().getAlertDialogMessage();
                    String alertDialogHint = success.getSuccessScreenLine().getAlertDialogHint();
                    Integer sessionType = success.getSuccessScreenLine().getType();
                    String dateNameInCapitalToInsert = success.getSuccessScreenLine().getStr_dayNameAndDay();
                    String dialogMessage = "Button 'NO' ends the session without ending the day.\n" + alertDialogMessage;
                    Timber.d("\nopenEndTheDayRoundsBookAlertDialogByObserver, onChanged\nSUCCESSSCREENLINE\nalertDialogTitle: " +
                            alertDialogTitle + "\nalertDialogMessage: " +
                            alertDialogMessage + "\nalertDialogHint: " +
                            alertDialogHint + "\nsessionType: " +
                            sessionType);
                    multipurposeDialogFragment(alertDialogTitle, dialogMessage, "EndTheDayEndSessionDialogFragmentRoundsBookVM", alertDialogHint, null, 7, arrayListScreenLine, 3);
                }
            }
        });
    }

    /**
     * Action 8 prompt tagged IndividualFlagEndSessionDialogFragmentVM. Continue passes false and
     * Show Customers passes true to the view model's individual-flag handler.
     */
    private void openIndividualFlagAlertDialogByObserver() {
        Timber.d("\nopenIndividualFlagAlertDialogByObserver");
        viewModel.getIndividualFlagForAlertDialogState().observe(this, new Observer<EndSessionStatus>() {
            @Override
            public void onChanged(EndSessionStatus responseStatus) {
                if (responseStatus instanceof EndSessionStatus.SUCCESSSCREENLINE) {
                    EndSessionStatus.SUCCESSSCREENLINE success = (EndSessionStatus.SUCCESSSCREENLINE) responseStatus;
                    ScreenLine screenLine = success.getSuccessScreenLine();
                    //screen line passed to the dialog as hidden values
                    ArrayList<ScreenLine> arrayListScreenLine = new ArrayList<>();
                    arrayListScreenLine.add(screenLine);
                    String alertDialogTitle = success.getSuccessScreenLine().getAlertDialogTitle();
                    String alertDialogMessage = success.getSuccessScreenLine().getAlertDialogMessage();
                    Integer sessionType = success.getSuccessScreenLine().getType();
                    Timber.d("\nopenEndTheDayAlertDialogByObserver, onChanged\nSUCCESSSCREENLINE\nalertDialogTitle: " +
                            alertDialogTitle + "\nalertDialogMessage: " +
                            alertDialogMessage + "\nsessionType: " +
                            sessionType);
                    multipurposeDialogFragment(alertDialogTitle, alertDialogMessage, "IndividualFlagEndSessionDialogFragmentVM", null, null, 8, arrayListScreenLine, -1);
                }
            }
        });
    }

    /**
     * Same pattern as the individual-flag prompt, for ESOP items that were not confirmed, with its
     * own view model handler.
     */
    private void openEsopItemsWasNotConfirmedFlagAlertDialogByObserver() {
        Timber.d("\nopenEsopItemsWasNotConfirmedFlagAlertDialogByObserver");
        viewModel.getEsopItemsWasNotConfirmedForAlertDialogState().observe(this, new Observer<EndSessionStatus>() {
            @Override
            public void onChanged(EndSessionStatus responseStatus) {
                if (responseStatus instanceof EndSessionStatus.SUCCESSSCREENLINE) {
                    EndSessionStatus.SUCCESSSCREENLINE success = (EndSessionStatus.SUCCESSSCREENLINE) responseStatus;
                    ScreenLine screenLine = success.getSuccessScreenLine();
                    //screen line passed to the dialog as hidden values
                    ArrayList<ScreenLine> arrayListScreenLine = new ArrayList<>();
                    arrayListScreenLine.add(screenLine);
                    String alertDialogTitle = success.getSuccessScreenLine().getAlertDialogTitle();
                    String alertDialogMessage = success.getSuccessScreenLine().getAlertDialogMessage();
                    Integer sessionType = success.getSuccessScreenLine().getType();
                    Timber.d("\nopenEsopItemsWasNotConfirmedFlagAlertDialogByObserver, onChanged\nSUCCESSSCREENLINE\nalertDialogTitle: " +
                            alertDialogTitle + "\nalertDialogMessage: " +
                            alertDialogMessage + "\nsessionType: " +
                            sessionType);
                    multipurposeDialogFragment(alertDialogTitle, alertDialogMessage, "EsopItemsWasNotConfirmedEndSessionDialogFragmentVM", null, null, 8, arrayListScreenLine, -1);
                }
            }
        });
    }

    /**
     * Shows the customer list from the screen line as a single-choice dialog with action 3. The
     * list is copied into an ArrayList, the type multipurposeDialogFragment takes. OK here only
     * shows the cancelled toast.
     */
    private void openIndividualFlagWithCustomerListAlertDialogByObserver() {
        Timber.d("\nopenIndividualFlagWithCustomerListAlertDialogByObserver");
        viewModel.getIndividualFlagCustomerListForAlertDialogState().observe(this, new Observer<EndSessionStatus>() {
            @Override
            public void onChanged(EndSessionStatus responseStatus) {
                if (responseStatus instanceof EndSessionStatus.SUCCESSSCREENLINE) {
                    EndSessionStatus.SUCCESSSCREENLINE success = (EndSessionStatus.SUCCESSSCREENLINE) responseStatus;
                    ScreenLine screenLine = success.getSuccessScreenLine();
                    //screen line passed to the dialog as hidden values
                    ArrayList<ScreenLine> arrayListScreenLine = new ArrayList<>();
                    arrayListScreenLine.add(screenLine);
                    String alertDialogTitle = success.getSuccessScreenLine().getAlertDialogTitle();
                    String alertDialogMessage = success.getSuccessScreenLine().getAlertDialogMessage();
                    ArrayList<String> stringArrayList = new ArrayList<>(success.getSuccessScreenLine().getStringArrayList());
                    Integer sessionType = success.getSuccessScreenLine().getType();
                    Timber.d("->\nopenEndTheDayAlertDialogByObserver, onChanged\nSUCCESSSCREENLINE\nalertDialogTitle: " +
                            alertDialogTitle + "\nalertDialogMessage: " +
                            alertDialogMessage + "\nsessionType: " +
                            sessionType + "\nstringArrayList: \n" +
                            stringArrayList);
                    multipurposeDialogFragment(alertDialogTitle, alertDialogMessage, "IndividualFlagCustomerListEndSessionDialogFragmentVM", null, stringArrayList, 3, arrayListScreenLine, -1);
                }
            }
        });
    }

    /**
     * Same as the individual-flag customer list, but for ESOP customers, tagged
     * EsopCustomerListEndSessionDialogFragmentVM.
     */
    private void openEsopWithCustomerListAlertDialogByObserver() {
        Timber.d("\nopenEsopWithCustomerListAlertDialogByObserver");
        viewModel.getEsopCustomerListForAlertDialogState().observe(this, new Observer<EndSessionStatus>() {
            @Override
            public void onChanged(EndSessionStatus responseStatus) {
                if (responseStatus instanceof EndSessionStatus.SUCCESSSCREENLINE) {
                    EndSessionStatus.SUCCESSSCREENLINE success = (EndSessionStatus.SUCCESSSCREENLINE) responseStatus;
                    ScreenLine screenLine = success.getSuccessScreenLine();
                    //screen line passed to the dialog as hidden values
                    ArrayList<ScreenLine> arrayListScreenLine = new ArrayList<>();
                    arrayListScreenLine.add(screenLine);
                    String alertDialogTitle = success.getSuccessScreenLine().getAlertDialogTitle();
                    String alertDialogMessage = success.getSuccessScreenLine().getAlertDialogMessage();
                    ArrayList<String> stringArrayList = new ArrayList<>(success.getSuccessScreenLine().getStringArrayList());
                    Integer sessionType = success.getSuccessScreenLine().getType();
                    Timber.d("\nopenEsopWithCustomerListAlertDialogByObserver, onChanged\nSUCCESSSCREENLINE\nalertDialogTitle: " +
                            alertDialogTitle + "\nalertDialogMessage: " +
                            alertDialogMessage + "\nsessionType: " +
                            sessionType + "\nstringArrayList: \n" +
                            stringArrayList);
                    multipurposeDialogFragment(alertDialogTitle, alertDialogMessage, "EsopCustomerListEndSessionDialogFragmentVM", null, stringArrayList, 3, arrayListScreenLine, -1);
                }
            }
        });
    }

    private void manageIsSessionActiveByObserver() {
        /*
         *  Observe in this activity for changes in the data calculated by the ViewModel
         */
        viewModel.isSessionActiveState().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isActive) {
                Timber.d("\nmanageIsSessionActiveByObserver");
                isActive.booleanValue();
            }
        });
    }

    // Method from interface
    @Override
    /*
     * Interface for end session AlertDialogFragment, to notify there is input
     * */
    public void sendInput(String input, String actionMethodName, String button, Date currentDeliveryDate, Date nextDeliveryDate, ArrayList<ScreenLine> arrayListScreenLine) {
        // Receives every dialog answer. The outer switch matches the button label and the inner
        // one matches the method name that tagged the dialog. Labels or method names without a
        // case do nothing, except that every Cancel ends with the cancelled toast.
        Timber.d("\ngetting information from alert dialog\nbutton: " + button);
        Timber.d("\ngetting information from alert dialog\nmethod: " + actionMethodName);
        Timber.d("\ngetting information from alert dialog\ninput: " + input);
        switch (button) {
            case "OK":
                Timber.d("-> getting information from alert dialog button OK");
                switch (actionMethodName) {
                    case "EndSessionDialogFragmentVM":
                        Timber.d("\nsendInput\nButton OK\nAction Method: EndSessionDialogFragmentVM");
                        // Passes the first end-session OK back to the view model.
                        viewModel.manageAlertDialogEndSessionOKButtonMA();
                        break;
                    case "WrongHandheldDateDialogFragment":
                        Timber.d("-> getting information from alert dialog button OK method WrongHandheldDateDialogFragment");
                        // Opens the date settings and closes the menu, so the date check runs
                        // again the next time the menu is created.
                        openSystemDateTimeSetting();
                        finish();
                        break;
                    case "EndDayDeliveriesDialogFragment":
                        Timber.d("-> getting information from alert dialog button OK method EndDayDeliveriesDialogFragment");
                        break;
                    case "EndDayShowCustomersDialogFragment":
                        Timber.d("-> getting information from alert dialog button OK method EndDayShowCustomersDialogFragment");
                        //Open ESOP Screen
                        runMainActivityAsyncTask("viewESOPDeliveries");
                        // Queues the ESOP customers launch before finishing. The task starts
                        // ViewESOPCustomers through the context it holds weakly.
                        finish();
                        break;
                    case "EsopCustomerListEndSessionDialogFragmentVM":
                        Timber.d("\nsendInput\nButton OK\nAction Method: EsopCustomerListEndSessionDialogFragmentVM");
                        // For the customer-list prompts, OK does not continue the end session; it
                        // only reports the transaction as cancelled.
                        toastYellow(getString(R.string.message_transaction_canceled));
                        break;
                    case "IndividualFlagCustomerListEndSessionDialogFragmentVM":
                        Timber.d("\nsendInput\nButton OK\nAction Method: IndividualFlagCustomerListEndSessionDialogFragmentVM");
                        toastYellow(getString(R.string.message_transaction_canceled));
                        break;
                    default:
                        break;
                }
                break;
            case "Continue":
                switch (actionMethodName) {
                    case "EsopItemsWasNotConfirmedEndSessionDialogFragmentVM":
                        Timber.d("\nsendInput\nButton Continue\nAction Method: EsopItemsWasNotConfirmedEndSessionDialogFragmentVM");
                        // Continue passes false and Show Customers passes true to the same view
                        // model handler.
                        viewModel.manageAlertDialogEsopEndSessionContinueButtonMA(false);
                        break;
                    case "IndividualFlagEndSessionDialogFragmentVM":
                        Timber.d("\nsendInput\nButton Continue\nAction Method: IndividualFlagEndSessionDialogFragmentVM");
                        viewModel.manageAlertDialogIndividualFlagEndSessionContinueButtonMA(false);
                        break;
                }
                break;
            // For EndDayDeliveriesDialogFragment the activity builds the customer list itself from
            // Order_Session. For the view model prompts it passes true to the same handlers that
            // Continue uses.
            case "Show Customers":
                switch (actionMethodName) {
                    case "EndDayDeliveriesDialogFragment":
                        Timber.d("-> getting information from alert dialog button Show Customers method EndDayDeliveriesDialogFragment");
                        Date startDate = null;
                        try {
                            String startDay;
                            // Starts from a fixed default date and replaces it with the current
                            // delivery date parameter when that is present and non-empty.
                            startDay = "01/01/2011";
                            if (SystemParameterHelper.systemParameterNameExist(getResources().getString(R.string.system_parameter_current_delivery_date))) {
                                String currentDeliveryDateSP = SystemParameterHelper.getSystemParameterValue(getResources().getString(R.string.system_parameter_current_delivery_date));
                                if (currentDeliveryDateSP != null && currentDeliveryDateSP.length() > 0) {
                                    startDay = currentDeliveryDateSP;
                                }
                            }
                            startDate = DateHelper.strToDate(startDay, new SimpleDateFormat("dd/MM/yyyy", Locale.UK));
                        } catch (Exception e) {
                            Timber.e("-> EndDayDeliveriesDialogFragment,  Exception 1: \n" + e.getLocalizedMessage());
                        }
                        // A null startDate, whether from a failed parse or otherwise, skips the
                        // customer query.
                        try {
                            if (startDate != null) {
                                /*ESOP ArrayList for Alert Dialog*/
                                cursorOfCompanyToBeDeliveredESOP = getCursorOfCompanyToBeDeliveredESOP(startDate);
                                // getArrayListOfCompanyToBeDeliveredESOP closes the cursor itself,
                                // so the close below runs only if that did not happen.
                                if (cursorOfCompanyToBeDeliveredESOP != null && !cursorOfCompanyToBeDeliveredESOP.isClosed()) {
                                    arrayListOfCompanyToBeDeliveredESOP = getArrayListOfCompanyToBeDeliveredESOP(cursorOfCompanyToBeDeliveredESOP);
                                    Timber.d("-> EndDayDeliveriesDialogFragment,  Array List: \n" + arrayListOfCompanyToBeDeliveredESOP.toString());
                                    if (cursorOfCompanyToBeDeliveredESOP != null && !cursorOfCompanyToBeDeliveredESOP.isClosed()) {
                                        cursorOfCompanyToBeDeliveredESOP.close();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Timber.e("-> EndDayDeliveriesDialogFragment,  Exception 2: \n" + e.getLocalizedMessage());
                        }
                        // The customer dialog appears only when at least one customer still has
                        // deliveries; otherwise nothing follows this button.
                        if (arrayListOfCompanyToBeDeliveredESOP != null && arrayListOfCompanyToBeDeliveredESOP.size() > 0) {
                            Timber.d("-> EndDayDeliveriesDialogFragment,  Array List: \n" + arrayListOfCompanyToBeDeliveredESOP.toString());
                            String title = "Attention! Please Confirm all Deliveries";
                            String message = " Deliveries have not been Confirmed for Customers listed below. ";
                            String method = "EndDayShowCustomersDialogFragment";
                            ArrayList<String> array = arrayListOfCompanyToBeDeliveredESOP;
                            int multipurposeDialogFragment = 3;
                            infoDialogFragment(title, message, method, array, multipurposeDialogFragment);
                        }
                        break;
                    case "EsopItemsWasNotConfirmedEndSessionDialogFragmentVM":
                        Timber.d("\nsendInput\nButton Show Customers\nAction Method: EsopItemsWasNotConfirmedEndSessionDialogFragmentVM");
                        viewModel.manageAlertDialogEsopEndSessionContinueButtonMA(true);
                        break;
                    case "IndividualFlagEndSessionDialogFragmentVM":
                        Timber.d("\nsendInput\nButton Show Customers\nAction Method: IndividualFlagEndSessionDialogFragmentVM");
                        viewModel.manageAlertDialogIndividualFlagEndSessionContinueButtonMA(true);
                        break;
                }
                break;
            case "Confirm":
                switch (actionMethodName) {
                    case "EndTheDayEndSessionDialogFragmentRoundsBookVM":
                        Timber.d("\nsendInput\nButton Confirm\nAction Method: EndTheDayEndSessionDialogFragmentRoundsBookVM");
                        //Check if the string is not null and if it has value it is set to the text
                        if (input != null && !input.isEmpty()) {
                            // Starts as null, so a missing screen line leaves nothing to match and
                            // the input is rejected.
                            String valueFromRoundBookToConfirm = null;
                            try {
                                if (arrayListScreenLine != null && !arrayListScreenLine.isEmpty()) {
                                    // With several screen lines, the day name of the last one is
                                    // used.
                                    for (ScreenLine screenLine : arrayListScreenLine) {
                                        valueFromRoundBookToConfirm = screenLine.getStr_dayNameAndDay();
                                    }
                                }
                            } catch (Exception e) {
                                Timber.e("\nsendInput\nButton Confirm\nAction Method: EndTheDayEndSessionDialogFragmentRoundsBookVM\nException:\n" + e.getLocalizedMessage());
                            }
                            //compare day name from input with day name from ScreenLine
                            if (valueFromRoundBookToConfirm != null && valueFromRoundBookToConfirm.equals(input)) {
                                // The typed text must equal the screen line's day name exactly,
                                // including case. A match saves the end-of-day record and
                                // continues; anything else shows the wrong-input toast.
                                String roundIdValue = SystemParameterHelper.getStoredReferenceValue("ROUNDID", getApplicationContext());
                                String currentDeliveryDateInputFormatted = SystemParameterHelper.getSystemParameterCurrentDeliveryDateFormatted();
                                // The end-of-day record comes first, then the app-version record:
                                // with the counter at 41 they get ids 41 and 42, and the counter
                                // ends at 43. The round reference is written as RoundId= followed
                                // by the stored ROUNDID value.
                                addTransactionEndDay(currentDeliveryDateInputFormatted, "RoundId=" + roundIdValue);//Update End of day here
                                //Continue normal with End Of Session
                                addTransactionAppVersionInfo();
                                runMainActivityAsyncTask("uploadData");
                            } else {
                                toastYellow(getString(R.string.message_wrong_input));
                            }
                        } else {
                            toastYellow(getString(R.string.message_empty_input));
                        }
                        break;
                }
                break;
            case "NO":
                switch (actionMethodName) {
                    case "EndTheDayEndSessionDialogFragmentRoundsBookVM":
                        // NO goes on to the upload without saving the end-of-day record.
                        Timber.d("\nsendInput\nButton NO\nAction Method: EndTheDayEndSessionDialogFragmentRoundsBookVM");
                        //Continue normal with End Of Session
                        addTransactionAppVersionInfo();
                        runMainActivityAsyncTask("uploadData");
                        break;
                }
                break;
            case "Cancel":
                switch (actionMethodName) {
                    case "EndDayDeliveriesDialogFragment":
                        Timber.d("-> getting information from alert dialog button Cancel method EndDayDeliveriesDialogFragment");
                        break;
                    case "EndDayShowCustomersDialogFragment":
                        Timber.d("-> getting information from alert dialog button Cancel method EndDayShowCustomersDialogFragment");
                        break;
                    case "WrongHandheldDateDialogFragment":
                        Timber.d("-> getting information from alert dialog button Cancel method WrongHandheldDateDialogFragment");
                        // Cancel on the wrong-date dialog closes the menu; the cancelled toast
                        // after the switch still runs.
                        finish();
                        break;
                }
                // Every Cancel ends here, whichever dialog sent it.
                toastYellow(getString(R.string.message_transaction_canceled));
                break;
            default:
                break;
        }
    }

    private void myTOTPTest() {
        // Generate TOTP codes
        Date currentDate1 = TOTPUtils.INSTANCE.generateCurrentDate();
        long currentTimeInSeconds1 = TOTPUtils.INSTANCE.generateCurrentTime(currentDate1);
        String secretKey1 = "yourSecretKeyHere";  // Replace with your actual secret key
        String result1 = TOTPUtils.INSTANCE.generateTOTP(secretKey1, currentTimeInSeconds1);

        TOTPUtilsClass totpUtilsClass = new TOTPUtilsClass();
        Date currentDate2 = totpUtilsClass.generateCurrentDate();
        long currentTimeInSeconds2 = totpUtilsClass.generateCurrentTime(currentDate2);
        String secretKey2 = "yourSecretKeyHere";  // Replace with your actual secret key
        String result2 = totpUtilsClass.generateSixDigitCode(currentDate2, secretKey2);
        Timber.d("\nmyTOTPTest" + "\ncurrent date test 1: " + currentDate1 + "\ncurrent time in seconds test 1: " + currentTimeInSeconds1 + "\nsecret key test 1: " + secretKey1 + "\nresult test 1: " + result1 + "\ncurrent date test 2: " + currentDate2 + "\ncurrent time in seconds test 2: " + currentTimeInSeconds2 + "\nsecret key test 2: " + secretKey2 + "\nresult test 2: " + result2);
    }
}
