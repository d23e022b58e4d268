/*
 * Runs a maintenance screen that picks its buttons by whether any Customer row exists, backs up
 * the database, clears the session after a typed DELETE, and restores a chosen .mac backup behind
 * a passcode, then asks for a restart. Dialog answers come back through the shared
 * MultipurposeDialogFragmentViewModel, whose observers route them by root tag. A restore passes
 * through restoreDataDialog, selectBackupDialog, a restoreSelectedBackupFrom method and
 * restoreDataFromDb, and the backup list must be built the same way at each step so the checked
 * index matches. Background commands run in MaintenanceAsyncTask and report back through
 * onTaskCompleted.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.settingsmaintenance;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.metrics.Trace;
import com.orm.SugarDb;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Locale;

import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Helpers.BackupRestoreHelper;
import net.melreno.paragonandroid.Helpers.CallToBackup;
import net.melreno.paragonandroid.Helpers.DbExportImport;
import net.melreno.paragonandroid.Helpers.DownloadService;
import net.melreno.paragonandroid.Helpers.FileHelper;
import net.melreno.paragonandroid.Helpers.FirebaseHelper;
import net.melreno.paragonandroid.Helpers.HandheldLogHelper;
import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.Helpers.ResourceHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Helpers.StringHelper;
import net.melreno.paragonandroid.Helpers.SugarDBHelper;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Helpers.ValuesTableHelper;
import net.melreno.paragonandroid.Interfaces.AsyncTaskReturnInterface;
import net.melreno.paragonandroid.Interfaces.OnAlertDialogFragmentListener;
import net.melreno.paragonandroid.Models.Customer;
import net.melreno.paragonandroid.Models.HandheldDeleteRestoreLog;
import net.melreno.paragonandroid.Models.ValuesTable;
import net.melreno.paragonandroid.Screens.AlertDialogFragment;
import net.melreno.paragonandroid.SplashScreen;
import net.melreno.paragonandroid.constants.ConstantAppPermissions;
import net.melreno.paragonandroid.constants.ConstantFileDirectories;
import net.melreno.paragonandroid.databinding.ActivityMaintenanceBinding;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.HandheldDeleteRestoreLogBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.HandheldDeleteRestoreLogBridgeKt;
import net.melreno.paragonandroid.mvvmsugarorm.data.dto.passcode.Passcode;
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext.SnackBarUtils;
import net.melreno.paragonandroid.mvvmsugarorm.ui.compose.deliverysequence_screen.DeliverySequenceScreenActivity;
import net.melreno.paragonandroid.mvvmsugarorm.ui.mainactivity.MainActivity;
import net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragment;
import net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel;
import net.melreno.paragonandroid.mvvmsugarorm.ui.newversioncheck.NewVersionCheck;
import net.melreno.paragonandroid.mvvmsugarorm.ui.supportactivity.SupportActivity;

import timber.log.Timber;

/**
 * Activity that receives two kinds of string-keyed callbacks: onTaskCompleted, with the result of
 * a MaintenanceAsyncTask command, and sendInput, with the button and tag of an AlertDialogFragment
 * dialog. Almost every helper wraps its work in its own try and logs failures through Timber. A
 * failed step is therefore logged and the flow carries on with the next step instead of stopping,
 * so callers cannot tell from a return value whether a step worked.
 */
public class Maintenance extends MainActivity implements AsyncTaskReturnInterface
        , OnAlertDialogFragmentListener
{
    /**
     * Passed as the source name to HandheldLogHelper.addToHandheldLog by both delete paths,
     * sendInput and manageDeletingSessionData, so their handheld log entries carry the same label.
     */
    private static final String TAG = "Maintenance";
    /**
     * Static so that the static nested MaintenanceAsyncTask can reach an activity in onPostExecute
     * without holding one. onCreate overwrites it with each new Maintenance instance, so a task's
     * result goes to whichever instance ran onCreate last, not necessarily the one that started
     * the task.
     */
    private static AsyncTaskReturnInterface mAsyncTaskReturnInterface;
    /**
     * Set to this activity in onCreate. sendInput reads string resources through it,
     * restoreDataFromDb passes it to checkpointIfWALEnabled and getStoredReferenceValue, and it
     * stays null until onCreate reaches that assignment.
     */
    private Context context                                  = null;
    private boolean isPasswordCorrect                        = false;
    private String outputFromAlertDialogFragment             = null;
    /**
     * The one progress dialog of this screen. setProgressDialog builds it without showing it,
     * showProgressDialog shows it and rebuilds it first when the field is null, and
     * dismissProgressDialog dismisses it and sets the field back to null.
     */
    private ProgressDialog progressDialogMaintenance         = null;
    private long lngStartTimeBuildingOnCreateInMillis        = 0;
    /**
     * Holds the SystemClock.elapsedRealtime value of the last accepted tap on manage delivery
     * sequence. It is compared with each new tap to drop repeats within 1000 ms.
     */
    private long mLastClickTime                              = 0;
    /**
     * Appended after each STATUS string the broadcast receiver writes into the message log, so
     * each status ends up on its own line.
     */
    private static final String lineSeparator                = System.getProperty("line.separator"); //means the newline symbol
    private HashMap<Integer, String> hm_bothBackup;
    private HashMap<Integer, String> hm_endSessionBackup;
    private HashMap<Integer, String> hm_scheduleBackup;
    /**
     * Row checked in restoreDataDialog, in the order of its list: 0 schedule, 1 end session, 2
     * both, 3 public directory. It is reset to 0 every time that dialog is built and becomes the
     * switch key of selectBackupDialog.
     */
    private int int_selectedItemRestoreDataDialog = 0;
    /**
     * Row checked in the Select Backup dialog. The Select button passes it to the
     * restoreSelectedBackupFrom method chosen by the source index. That method uses it as an index
     * into a list it builds again itself.
     */
    private int int_selectedItemSelectBackupDialog = 0;
    private AlertDialog selectBakupDialog = null, restDataDialog= null;
    private String mSdCard                          = null;
    private String str_selectedItemSelectBackupDialogDirectoryPath = null;

    /**
     * Source of the storage and unknown-sources permission LiveData observed in onCreate.
     * checkStoragePermissionM starts the chain, and checkUnknownSourcesPermissionM is its second
     * step.
     */
    private SettingsMaintenanceViewModel viewModel;
    /**
     * Handed to every MultipurposeDialogFragment shown here. Its cancel flag, Passcode and root
     * tag LiveData are how a dialog's answer reaches this activity's observers, since the dialogs
     * never call back into the activity directly.
     */
    private MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel;
    /**
     * Assigned in onResume and passed to FirebaseHelper.firebaseLog. Any log call made before the
     * first onResume passes null here.
     */
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Static and shared by every instance. It supplies macFileFilter, the filter used for every
     * backup listing and for every path lookup in the restore methods.
     */
    private static final FileHelper mFileHelper             = new FileHelper();

    /**
     * Assigned in onCreate through initActivityResultLauncher.
     * requestPermissionToInstallUnknownAppsByIntent is the only method that launches it.
     */
    private ActivityResultLauncher<Intent> activityResultLauncher;
    /**
     * View binding inflated in onCreate. initTitle and setEnabledForButtonsNewVersionCheck reach
     * the title and buttons through it, while other methods still look views up with findViewById.
     */
    ActivityMaintenanceBinding binding;

    /**
     * Attaches the view, view models and observers before any work runs, because the permission
     * check that the launching intent can ask for reports back through those observers. It then
     * records this instance as the async task receiver and as the context, builds the progress
     * dialog, and starts the background Customer check whose result chooses the visible buttons.
     * The elapsed time is logged in seconds at the end.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Given 0 up front because Java requires the variable to be definitely assigned before the
        // end-time subtraction below, even though it is set inside a try.
        long lngStartTimeMethodInMillis = 0;
        try
        {
            lngStartTimeMethodInMillis = System.currentTimeMillis();
            Timber.d("\n" + "onCreate" + "\n" + "start time to execute the method for Activity");
        }
        catch (Exception e)
        {
            Timber.e("\n" + "onCreate" + "\n" + "start time to execute the method" + "\n" +
                    "Exception:" + "\n %s", e.getLocalizedMessage());
        }

        // The parent MainActivity's onCreate runs first. setContentView below then replaces the
        // content view with this screen's own layout.
        super.onCreate(savedInstanceState);

        binding = ActivityMaintenanceBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        Timber.d("onCreate");

        // Must run before the observer setup calls below, which dereference viewModel and
        // multipurposeDialogFragmentViewModel and would throw on null.
        initViewModels();
        initTitle();
        unknownSourcesPermissionStateByObserver();
        storagePermissionStateByObserver();
        // Has to be called during onCreate, because registerForActivityResult must be registered
        // before the activity reaches the started state.
        initActivityResultLauncher();
        // Both dialog observers use this activity as lifecycle owner, so LiveData stops sending
        // them values once the activity is destroyed.
        onCancelButtonClickedMultipurposeDialogFragmentObserver();
        onConfirmButtonClickedMultipurposeDialogFragmentObserver();
        // the intent asks to check the install unknown app permission
        if(isBundleExistForCheckInstallUnknownAppPermission())
        {
            // Calls checkStoragePermissionM. The answer arrives in
            // storagePermissionStateByObserver, which is already attached a few lines above, so no
            // value is missed.
            manageInstallationPermissionAndWantVersionWhenSessionEnds();
        }

        // From here on every MaintenanceAsyncTask result goes to this instance, including results
        // of tasks started by an earlier instance.
        mAsyncTaskReturnInterface = this;
        int_selectedItemRestoreDataDialog = 0;
        context = this;
        try
        {
            // dismissProgressDialog clears the field, and showProgressDialog creates the dialog
            // again.
            setProgressDialog(this);
            Timber.d("onCreate -> set the progress dialog");
        }
        catch (Exception e)
        {
            Timber.e("onCreate -> progress dialog, Exception: " + "\n" + e.getLocalizedMessage());
        }

        // display different buttons depending on whether the customer list is empty
        runMaintenanceAsyncTask("displayButtonsCheckCustomerList");

        // region 02 - get the time to test the performance
        try
        {
            // Worked example: a start of 1000 ms and an end of 1250 ms give 250 ms, and 250 ×
            // 0.001 logs as 0.25 seconds.
            long lngFinishTimeMethodInMillis = System.currentTimeMillis();
            long lngTimeToExecuteTheMethodInMillis = (lngFinishTimeMethodInMillis - lngStartTimeMethodInMillis);
            double dblTimeToExecuteTheMethodInSeconds = lngTimeToExecuteTheMethodInMillis * 0.001;
            String strTimeToExecuteTheMethodInSeconds = dblTimeToExecuteTheMethodInSeconds + "";
            Timber.d("\n" + "onCreate" + "\n" + "end time to execute the method takes: "+
                    strTimeToExecuteTheMethodInSeconds + " seconds");

        }
        catch (Exception e)
        {
            Timber.e("\n" + "onCreate" + "\n" + "end time to execute the method" + "\n" +
                    "Exception:" + "\n %s", e.getLocalizedMessage());
        }
        // endregion - 02 - get the time to test the performance
    }

    /**
     * Registers the NEWVERSIONCHECK receiver here and removes it in onPause, so status lines are
     * added to the log only while this screen is in the foreground. It also fetches
     * FirebaseAnalytics and logs the screen name.
     */
    @Override
    public void onResume()
    {
        super.onResume();

        Timber.d("onResume");

        // LocalBroadcastManager delivers only broadcasts sent inside this app, and only those
        // whose action is exactly NEWVERSIONCHECK.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(
                        maintenanceMessageReceiverMainActivity,
                        new IntentFilter("NEWVERSIONCHECK"));

        // region 04 - firebase analytics
        try
        {
            // This is the only place that fills mFirebaseAnalytics, which firebaseLog later passes
            // to FirebaseHelper.
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            FirebaseHelper.firebaseLogSetScreenName(mFirebaseAnalytics,"Settings - Maintenance");
        }
        catch (Exception e)
        {
            Timber.e("onResume-> FirebaseAnalytics.Event.SCREEN_VIEW, Exception:\n %s", e.getLocalizedMessage());
        }
        // endregion - 04 - firebase analytics

    }

    @Override
    protected void onPause()
    {
        // Matches the registration in onResume. Removing it before super.onPause means no status
        // line is appended while the screen is pausing.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(maintenanceMessageReceiverMainActivity);
        super.onPause();
    }

    /**
     * Adds the STATUS extra of each NEWVERSIONCHECK broadcast to the message_log TextView,
     * followed by lineSeparator. A broadcast with no extras, or with an empty STATUS, adds
     * nothing.
     */
    private BroadcastReceiver maintenanceMessageReceiverMainActivity = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            Bundle b = intent.getExtras();
            Timber.d("Message received action ");

            if (b != null)
            {
                String state = b.getString("STATUS");

                // An empty status is skipped, so no blank line is added to the log.
                if (state.length() > 0)
                {
                    Timber.d("Message received action - from Maintenance state: %s", state);

                    // The view is looked up on each message instead of through binding. The text
                    // is appended, so earlier lines stay visible.
                    TextView messageLogView = findViewById(R.id.message_log);
                    messageLogView.append(state);
                    messageLogView.append(lineSeparator);
                }

            }
        }
    };

    /**
     * Dismisses the progress dialog when the screen stops, for example when the delivery sequence
     * activity covers it. This is what hides the dialog that manageDeliverySequence shows.
     */
    @Override
    protected void onStop()
    {
        super.onStop();

        Timber.d("onStop ");

        // region 02 -  dismiss the progress dialog if the activity is not destroyed
        if (!isDestroyed())
        {
            Timber.d("onStop -> the activity view is not yet destroyed");
            // This check only logs. The dismiss below runs whether or not the activity is
            // finishing.
            if (!isFinishing())
            {
                Timber.d("onStop -> the activity view is not finishing");
            }

            // This only dismisses. showProgressDialog builds the dialog again.
            try
            {
                // Because dismissProgressDialog also clears the field, the next showProgressDialog
                // builds a fresh dialog.
                dismissProgressDialog();
                Timber.d("onStop -> progress dialog is dismiss");
            }
            catch (Exception e)
            {
                Timber.e("onStop -> progress dialog, Exception: " + "\n" + e.getLocalizedMessage());
            }
        }
        // endregion - 02 -  dismiss the progress dialog if the activity is not destroyed

    }

    @Override
    protected void onDestroy()
    {
        Timber.d("\n" + "onDestroy");

        super.onDestroy();

        // Hides the circular indicator that onBackPressed shows, once the activity is going away.
        hideMaterialComponentCircularProgressIndicator();
    }

    /**
     * If the dialog tagged alertDialogRestartAppDialog is still attached when the user presses
     * Home, the app restarts straight away. That is the same restart the dialog's OK button
     * triggers through sendInput.
     */
    @Override
    protected void onUserLeaveHint() //Home button is pressed.
    {
        Timber.d(" onUserLeaveHint ");

        // region 01 - check if the restart fragment exist
        Fragment fragmentInactivityFragment = getSupportFragmentManager()
                .findFragmentByTag("alertDialogRestartAppDialog");
        // findFragmentByTag returns null when no fragment with that tag is attached. The restart
        // below only runs in the non-null case.
        Timber.d(" onUserLeaveHint -> check if the restart fragment exist");
        // endregion - 01 - check if the restart fragment exist

        // region 02 - restart the app if press Home button while the restart fragment is visible
        if (fragmentInactivityFragment != null) // fragment is found
        {
            Timber.d(" onUserLeaveHint -> before restart app ");

            // Runs before super.onUserLeaveHint.
            SystemParameterHelper.restartApp(this);
        }
        // endregion - 02 - restart the app if press Home button while the restart fragment is visible

        super.onUserLeaveHint();
    }

    /**
     * Shows the circular indicator, restarts the app if the restart dialog is attached (as
     * onUserLeaveHint does), and then lets the default back handling run.
     */
    @Override
    public void onBackPressed()
    {
        Timber.d("onBackPressed");

        // The indicator stays visible until onDestroy hides it.
        showMaterialComponentCircularProgressIndicator();

        Fragment fragmentInactivityFragment = getSupportFragmentManager()
                .findFragmentByTag("alertDialogRestartAppDialog");
        Timber.d(" onBackPressed -> check if the restart fragment exist");

        // region 02 - restart the app if press Back button while the restart fragment is visible
        if (fragmentInactivityFragment != null) // fragment is found
        {
            Timber.d(" onUserLeaveHint -> before restart app ");

            // When a restart happens, it happens before super.onBackPressed.
            SystemParameterHelper.restartApp(this);
        }
        // endregion - 02 - restart the app if press Back button while the restart fragment is visible

        super.onBackPressed();
    }

    /**
     * Both view models come from one SettingsMaintenanceViewModelFactory built on the application
     * context. They are scoped to this activity, so they survive configuration changes and keep
     * their LiveData values across recreation.
     */
    private void initViewModels()
    {
        Timber.d("\ninitViewModels");
        Context applicationContext = getApplicationContext();

        // The application context is used so the factory does not hold on to this activity.
        ViewModelProvider.Factory factory = new SettingsMaintenanceViewModelFactory(applicationContext);
        viewModel = new ViewModelProvider(this
                , factory)
                .get(SettingsMaintenanceViewModel.class);
        // The same factory builds the dialog view model, so every MultipurposeDialogFragment here
        // shares this one instance with the activity.
        multipurposeDialogFragmentViewModel = new ViewModelProvider(this
                , factory)
                .get(MultipurposeDialogFragmentViewModel.class);

    }

    private void initTitle()
    {
        Timber.d("\ninitTitle");
        // Sets the title text inside the included title layout.
        binding.maintenanceTitle.tvTitle.setText(getString(R.string.activity_maintenance_title));
    }

    /**
     * Registers the launcher for the unknown-sources settings screen. When that screen returns
     * RESULT_OK on API 26 or higher, the callback only logs whether canRequestPackageInstalls now
     * returns true. Any exception during registration is logged.
     */
    private void initActivityResultLauncher()
    {
        Timber.d("\ninitActivityResultLauncher");

        try
        {
            // region 01 - checking a permission for AskForPermissionToInstallUnknownApp
            activityResultLauncher = registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {

                        // Any other result code skips the check, and nothing is logged.
                        if (result.getResultCode() == Activity.RESULT_OK) {

                            // canRequestPackageInstalls exists only from API 26.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

                                boolean isPermissionFromAppsAllowed = getPackageManager()
                                        .canRequestPackageInstalls();

                                if (isPermissionFromAppsAllowed) {
                                    Timber.d("\ninitActivityResultLauncher\npermission to install unknown app\nis granted");
                                }
                                else
                                {
                                    Timber.d("\ninitActivityResultLauncher\npermission to install unknown app\nis NOT granted");
                                }
                            }

                        }

                    });
            // endregion - 01 - checking a permission for AskForPermissionToInstallUnknownApp

        }
        catch (Exception e)
        {
            Timber.e("\ninitActivityResultLauncher\nException: \n" + e.getLocalizedMessage());
        }
    }

    /**
     * Returns the WANT_VERSION extra when it is usable. It returns an empty string when there are
     * no extras, when the key is missing, or when the value is null, empty or N/A in any letter
     * case, so "n/a" also gives "". Any exception also gives "".
     */
    private String getWantVersionFromBundle()
    {
        String strWantVersion = "";
        try
        {
            Timber.d("\ngetWantVersionFromBundle");

            Bundle bundle = getIntent().getExtras();

            if (bundle != null)
            {
                if (bundle.containsKey("WANT_VERSION"))
                {
                    // Overwrites the "" default. A null read here is turned back into "" by the
                    // else branch below.
                    strWantVersion = bundle.getString("WANT_VERSION");

                    // Same usability test as isBundleExistForWantVersion and
                    // openNewSupportActivityByIntent, so all three agree on what counts as a
                    // version.
                    if (strWantVersion != null && !strWantVersion.isEmpty() && !strWantVersion.equalsIgnoreCase("N/A"))
                    {
                        Timber.d("\ngetWantVersionFromBundle\nwant version: %s", strWantVersion);
                    }
                    else
                    {
                        strWantVersion = "";
                    }
                }
            }
        }
        catch (Exception e)
        {
            Timber.e("\ngetWantVersionFromBundle\nException: \n" + e.getLocalizedMessage());
            // The catch resets the value, so a partly read value is never returned.
            strWantVersion = "";
        }
        return strWantVersion;
    }

    /**
     * Returns false unless the intent has extras containing AskForPermissionToInstallUnknownApp.
     * When the key is there, its stored boolean is returned, and the default of true applies only
     * if the key holds something that is not a boolean.
     */
    private boolean isBundleExistForCheckInstallUnknownAppPermission()
    {
        Timber.d("\nisBundleExistForCheckInstallUnknownAppPermission");

        boolean askForPermissionToInstallUnknownApp = false;

        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            if (bundle.containsKey("AskForPermissionToInstallUnknownApp"))
            {
                // Because the key is known to exist, the default only matters when its value has a
                // different type.
                askForPermissionToInstallUnknownApp = bundle.getBoolean("AskForPermissionToInstallUnknownApp",true);
            }
        }
        return askForPermissionToInstallUnknownApp;
    }

    /**
     * Applies the same usability test as getWantVersionFromBundle but only says whether a usable
     * version exists. unknownSourcesPermissionStateByObserver calls this first and then fetches
     * the value itself.
     */
    private boolean isBundleExistForWantVersion()
    {
        Timber.d("\nisBundleExistForWantVersion");

        boolean bundleExist = false;
        String strWantVersion = null;

        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            if (bundle.containsKey("WANT_VERSION"))
            {
                Timber.d("\nisBundleExistForWantVersion\nkey exist in Bundle");

                strWantVersion = bundle.getString("WANT_VERSION");

                Timber.d("\nisBundleExistForWantVersion\nkey exist in Bundle\nwant version: %s", strWantVersion);

                // Worked example: a value of "N/A" or "" leaves bundleExist false, while any other
                // non-null text sets it to true.
                if (strWantVersion != null && !strWantVersion.isEmpty() && !strWantVersion.equalsIgnoreCase("N/A"))
                {
                    bundleExist = true;
                    Timber.d("\nisBundleExistForWantVersion\nkey exist in Bundle\nwant version exist in Bundle\nwant version: %s",strWantVersion);
                }
            }
        }
        return bundleExist;
    }

    /**
     * Asks Sugar for at most one Customer row, with limit "1" and order "id desc", only to test
     * whether any row exists. It is static so the background task can call it from doInBackground.
     */
    private static boolean isCustomersListEmpty()
    {
        return Customer.find(Customer.class
                , null, null
                , "id", "id desc", "1").isEmpty();
    }

    /**
     * With no customers, hides manage delivery sequence, clear data and backup, leaving restore
     * data available. New version check stays visible unless the installer package matches the one
     * tested below.
     */
    private void displayButtonsEmptyList()
    {
        findViewById(R.id.manage_delivery_sequence).setVisibility(View.GONE);
        findViewById(R.id.clear_data).setVisibility(View.GONE);
        findViewById(R.id.backup_data).setVisibility(View.GONE);

        // hide the version check when the app was installed from the Play Store
        String installer = getPackageManager()
                .getInstallerPackageName(getPackageName());

        if ("com.android.vending".equals(installer))
        {
            findViewById(R.id.new_version_check).setVisibility(View.GONE);
        }
    }

    /**
     * With customers present, hides new version check and restore data. Together with the
     * empty-list branch, this means restore is offered only while the Customer table is empty, and
     * restoreDataFromDb checks that again.
     */
    private void displayButtonsNonEmptyList()
    {
        findViewById(R.id.new_version_check).setVisibility(View.GONE);
        findViewById(R.id.restore_data).setVisibility(View.GONE);
    }

    /**
     * Button handler. It ignores taps within 1000 ms of the last accepted one, then refuses to
     * open the delivery sequence while a main system parameter or values table value is missing,
     * showing an info dialog that names it. Otherwise it shows the progress dialog and starts the
     * activity from the background task.
     */
    public void manageDeliverySequence(View view)
    {
        Timber.d("manageDeliverySequence");

        // region 01 - this is to prevent users form double click
        if(SystemClock.elapsedRealtime() - mLastClickTime < 1000)
        {
            return;
        }
        // Only accepted taps update the time, so a burst of fast taps is measured from its first
        // accepted tap.
        mLastClickTime = SystemClock.elapsedRealtime();
        // endregion - 01 - this is to prevent users form double click

        // region 02 - check for missing main system parameters and values table values
        String params;

        // Both checks always run. A missing system parameter wins, and the values table result is
        // used only when no system parameter is missing. A null from both means everything is
        // present.
        String missingSystemParameterParam = SystemParameterHelper.isSomeMainSystemParameterMissing();
        String missingValuesTableParam = ValuesTable.isSomeMainValuesTableValuesMissing();

        if(missingSystemParameterParam != null)
        {
            params = missingSystemParameterParam;
        }
        else
        {
            params = missingValuesTableParam;
        }

        if(params != null)
        {
            // the value is missing then don't allow the user to open the delivery sequence
            Timber.e("manageDeliverySequence-> some main system parameter missing!: %s", params);

            // Worked example: if params is "ABC", the title reads "ABC Missing." and the message
            // adds the contact line on a new line.
            String title           = params + " Missing.";
            String mainMessage = title + " \n" + "Please contact your support team ASAP.";

            infoDialogFragment(title, mainMessage
                    , "WrongCurrentDeliveryDateDialogFragment", null
                    , 1);
        }
        else
        {
            // The progress dialog is not shown on a destroyed activity. onStop dismisses it once
            // the delivery sequence screen covers this one.
            if (!isDestroyed()) // Situations where true can be returned include cases where the activity is finishing
            {
                Timber.d("manageDeliverySequence -> the activity view is not yet destroyed");

                try
                {
                    showProgressDialog();
                    Timber.d("manageDeliverySequence -> show progress dialog");
                }
                catch (Exception e)
                {
                    Timber.e("manageDeliverySequence -> progress dialog, Exception: " + "\n" + e.getLocalizedMessage());
                }
            }

            // The delivery sequence activity is started from the task's background thread, using
            // the activity held in a weak reference.
            runMaintenanceAsyncTask("manageDeliverySequence");
        }
        // endregion - 02 - check for missing main system parameters and values table values

    }

    /**
     * Runs one string command per execute on AsyncTask's background thread, reading only
     * params[0], and returns a result string. onPostExecute hands that string on the main thread
     * to whichever Maintenance instance is in the static mAsyncTaskReturnInterface.
     * onTaskCompleted acts only on the customer-check results and clearSessionDone.
     */
    public static class MaintenanceAsyncTask extends AsyncTask<String, Integer, String>
    {
        private static final String TAG = "Async Task Maintenance";

        // Weak references will still allow the Activity to be garbage-collected

        private final WeakReference<Context> contextRef;

        /**
         * Stores the context weakly. contextRef.get() returns null once the activity has been
         * collected, and that null is passed on unchanged to the start helpers and clearSession.
         */
        protected MaintenanceAsyncTask(Context context)
        {
            contextRef = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params)
        {
            // Stays empty for a command no case matches, and for onCreateCheckCustomerList when
            // customers exist.
            String asyncTaskResult = "";
            Trace firebasePerformanceInstanceNewTrace;

            // The switch matches the exact command text. A spelling that differs from a case label
            // returns "" and starts nothing.
            switch (params[0]) {

                case "displayButtonsCheckCustomerList":

                    // The Customer query runs on this background thread, off the main thread.
                    if (Maintenance.isCustomersListEmpty()) {

                        asyncTaskResult = "displayButtonsCheckCustomerListDoneEmpty";

                    } else {
                        asyncTaskResult = "displayButtonsCheckCustomerListDoneNotEmpty";
                    }
                    break;

                // Returns onCreateCheckCustomerListDoneEmpty only when no Customer row exists, and
                // returns "" otherwise. In both cases it waits 1000 ms first.
                case "onCreateCheckCustomerList":

                    if (Maintenance.isCustomersListEmpty()) {
                        Timber.d("sync task - on create empty");

                        asyncTaskResult = "onCreateCheckCustomerListDoneEmpty";
                    }
                    try {
                        Thread.sleep(1000);

                    } catch (InterruptedException e) {
                        Timber.e(" doInBackground -> onCreateCheckCustomerList Exception: \n" + e.getLocalizedMessage());
                    }
                    break;

                // Starts the APK download through DownloadService inside the performance trace
                // "Rendering M_Inst", then waits 1000 ms before stopping the trace, so the
                // recorded time includes that second. It returns installAPKDone.
                case "installAPK":

                    firebasePerformanceInstanceNewTrace = FirebaseHelper
                            .getFirebasePerformanceInstanceNewTrace("Rendering M_Inst");

                    Timber.d(" doInBackground -> installAPK, Trace start ");
                    // The trace has to be started before the work it measures and is stopped only
                    // after the sleep.
                    firebasePerformanceInstanceNewTrace.start();

                    DownloadService.startDownloadAPK(contextRef.get(),
                            "https://downloads.example/install/app/");

                    try {
                        Thread.sleep(1000);

                    } catch (InterruptedException e) {
                        Timber.e(" doInBackground -> installAPK Exception: \n" + e.getLocalizedMessage());
                    }

                    // The trace is stopped even after an interrupted sleep, because the catch
                    // above only logs.
                    firebasePerformanceInstanceNewTrace.stop();
                    Timber.d(" doInBackground -> installAPK, Trace stop");

                    asyncTaskResult = "installAPKDone";
                    break;
                case "startMainActivityIntent":
                    // Starts MainActivity without finishing this activity, because the static
                    // helper has no activity to finish.
                    startMainActivityIntent(contextRef.get());
                    asyncTaskResult = "startMainActivityIntentDone";
                    break;
                case "manageDeliverySequence":

                    firebasePerformanceInstanceNewTrace = FirebaseHelper
                            .getFirebasePerformanceInstanceNewTrace("Rendering M_DS");

                    Timber.d(" doInBackground -> manageDeliverySequence, Trace start ");
                    firebasePerformanceInstanceNewTrace.start();

                    // A failed start is caught inside the helper, so this case still returns
                    // manageDeliverySequenceDone.
                    startManageDeliverySequenceIntent(contextRef.get());

                    try {
                        Thread.sleep(1000);

                    } catch (InterruptedException e) {
                        Timber.e(" doInBackground -> manageDeliverySequence Exception: \n" + e.getLocalizedMessage());
                    }

                    // Stopped after the 1000 ms wait, so the trace covers the start call plus that
                    // second.
                    firebasePerformanceInstanceNewTrace.stop();
                    Timber.d(" doInBackground -> manageDeliverySequence, Trace stop");

                    asyncTaskResult = "manageDeliverySequenceDone";
                    break;
                case "clearSession":

                    firebasePerformanceInstanceNewTrace = FirebaseHelper
                            .getFirebasePerformanceInstanceNewTrace("Rendering M_Clear");

                    Timber.d(" doInBackground -> clearSession, Trace start ");
                    firebasePerformanceInstanceNewTrace.start();

                    // The clear-data work is started before MainActivity. Both calls run on this
                    // background thread and use the same weakly held context.
                    clearSession(contextRef.get());
                    startMainActivityIntent(contextRef.get());

                    try {
                        Thread.sleep(1000);

                    } catch (InterruptedException e) {
                        Timber.e(" doInBackground -> clearSession Exception: \n" + e.getLocalizedMessage());
                    }

                    firebasePerformanceInstanceNewTrace.stop();

                    Timber.d(" doInBackground -> clearSession, Trace stop");

                    // Receiving this result makes onTaskCompleted finish Maintenance, so the clear
                    // ends with MainActivity on top.
                    asyncTaskResult = "clearSessionDone";

                    break;

            }
            return asyncTaskResult;
        }

        /**
         * Runs on the main thread after doInBackground has returned.
         */
        @Override
        protected void onPostExecute(String asyncTaskResult)
        {

            // Goes through the static field instead of contextRef, so the result reaches the
            // instance that last ran onCreate.
            mAsyncTaskReturnInterface.onTaskCompleted(asyncTaskResult);
            super.onPostExecute(asyncTaskResult);

        }
    }

    private static void startSplashScreenIntent(Context context)
    {
        try
        {
            Timber.d("startSplashScreenIntent");

            Intent intent = new Intent(context, SplashScreen.class);
            context.startActivity(intent);
        }
        catch (Exception e)
        {
            Timber.e("\nstartSplashScreenIntent\nException: \n" + e.getLocalizedMessage());
        }
    }

    /**
     * Static so the background task can call it with its weakly held context. A failure to start
     * the activity is caught and logged, leaving the task's result string as it was.
     */
    private static void startManageDeliverySequenceIntent(Context context)
    {
        try
        {
            Timber.d("startManageDeliverySequenceIntent");

            Intent intent = new Intent(context, DeliverySequenceScreenActivity.class);
            context.startActivity(intent);
        }
        catch (Exception e)
        {
            Timber.e("\nstartManageDeliverySequenceIntent\nException: \n" + e.getLocalizedMessage());
        }
    }

    /**
     * Called alone and after clearSession by the background task. It does not finish Maintenance,
     * which onTaskCompleted does for clearSessionDone.
     */
    private static void startMainActivityIntent(Context context)
    {
        try
        {
            Timber.d("startMainActivityIntent");

            Intent intent = new Intent(context, MainActivity.class);
            context.startActivity(intent);
        }
        catch (Exception e)
        {
            Timber.e("\nstartMainActivityIntent\nException: \n" + e.getLocalizedMessage());
        }
    }

    /**
     * Starts MainActivity and finishes Maintenance, so Back will not return here. This is the end
     * of the permission chain when no usable version is requested.
     */
    private void openNewMainActivityByIntent()
    {
        try
        {
            Timber.d("openNewMainActivityByIntent");

            Intent intent = new Intent(Maintenance.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
        catch (Exception e)
        {
            Timber.e("\nopenNewMainActivityByIntent\nException: \n" + e.getLocalizedMessage());
        }
    }

    /**
     * Finishes Maintenance after starting NewVersionCheck. installAPK greys out two buttons before
     * calling it.
     */
    private void openNewVersionCheckByIntent()
    {
        try
        {
            Timber.d("openNewVersionCheckByIntent");

            Intent intent = new Intent(Maintenance.this, NewVersionCheck.class);
            startActivity(intent);
            finish();
        }
        catch (Exception e)
        {
            Timber.e("\nopenNewVersionCheckByIntent\nException: \n" + e.getLocalizedMessage());
        }
    }

    /**
     * Forwards a usable WANT_VERSION to SupportActivity and then finishes. With a null, empty or
     * N/A value it starts nothing and this activity stays open.
     */
    private void openNewSupportActivityByIntent(String strWantVersion)
    {
        try
        {
            Timber.d("openNewSupportActivityByIntent");

            if (strWantVersion != null && !strWantVersion.isEmpty() && !strWantVersion.equalsIgnoreCase("N/A"))
            {
                Intent intent = new Intent(Maintenance.this, SupportActivity.class);
                intent.putExtra("WANT_VERSION", strWantVersion);
                startActivity(intent);
                finish();
            }

        }
        catch (Exception e)
        {
            Timber.e("\nopenNewSupportActivityByIntent\nException: \n" + e.getLocalizedMessage());
        }
    }

    /**
     * On API 26 or higher, opens the per-app unknown-sources settings screen through
     * activityResultLauncher, but only when installs are not yet allowed. Below API 26, or when
     * installs are already allowed, it does nothing.
     */
    private void requestPermissionToInstallUnknownAppsByIntent()
    {
        try
        {
            Timber.d("\nrequestPermissionToInstallUnknownApps");

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
            {
                // ACTION_MANAGE_UNKNOWN_APP_SOURCES API
                boolean isPermissionFromAppsAllowed = getPackageManager()
                        .canRequestPackageInstalls();

                if (!isPermissionFromAppsAllowed)
                {
                    Intent intentForAskForPermissionToInstallUnknownApp =
                            new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);

                    // The package URI points the settings screen at this app's entry instead of
                    // the full list of apps.
                    intentForAskForPermissionToInstallUnknownApp.setData(Uri.fromParts("package", getPackageName(), null));
                    activityResultLauncher.launch(intentForAskForPermissionToInstallUnknownApp);
                }
            }
        }
        catch (Exception e)
        {
            Timber.e("\nrequestPermissionToInstallUnknownApps\nException: \n" + e.getLocalizedMessage());
        }
    }

    /**
     * Opens this app's details page in system settings. storagePermissionStateByObserver uses it
     * below API 30 when storage permission is missing.
     */
    private void openAppSettingsScreenByIntent()
    {
        try
        {
            Timber.d("openAppSettingsScreenByIntent");

            Intent intentOpenAppSettings = new Intent();
            intentOpenAppSettings.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intentOpenAppSettings.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intentOpenAppSettings);
        }
        catch (Exception e)
        {
            Timber.e("\nopenAppSettingsScreenByIntent\nException: \n" + e.getLocalizedMessage());
        }
    }

    /**
     * On API 30 or higher, opens the all-files-access screen for this package. Below that it does
     * nothing, because storagePermissionStateByObserver sends older versions to
     * openAppSettingsScreenByIntent instead.
     */
    private void openAppSettingsAllFilesAccessScreenByIntent()
    {
        Timber.d("openAppSettingsAllFilesAccessScreenByIntent");

        try
        {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R)
            {
                Timber.d("openAppSettingsAllFilesAccessScreenByIntent\nBuild.VERSION.SDK_INT >= 30");

                Intent intentOpenAppSettingsAllFilesAccess = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);

                intentOpenAppSettingsAllFilesAccess.addCategory(Intent.CATEGORY_DEFAULT);
                intentOpenAppSettingsAllFilesAccess.setData(Uri.fromParts("package", getPackageName(), null));

                startActivity(intentOpenAppSettingsAllFilesAccess);
            }
        }
        catch (Exception e)
        {
            Timber.e("\nopenAppSettingsAllFilesAccessScreenByIntent\nException:\n %s", e.getLocalizedMessage());
        }

    }

    // region 04 - Buttons Methods

    public void clearData(View view)
    {
        // Button handler that shows the delete-session dialog. The typed text comes back as a
        // Passcode through onConfirmButtonClickedMultipurposeDialogFragmentObserver, which routes
        // on this root tag to handleConfirmButtonFragmentTagDeleteSession. The same tag string is
        // used for the fragment tag and for the rootTag argument.
        multipurposeDialogFragmentInstanceForDeleteSession(multipurposeDialogFragmentViewModel,"multipurposeDialogFragmentInstanceForDeleteSession"
                , provideMultipurposeDialogFragmentArrayListArgumentsForDeleteSessionDialog("multipurposeDialogFragmentInstanceForDeleteSession"));
    }

    /**
     * Static so MaintenanceAsyncTask can call it from the background with its weakly held context.
     */
    private static void clearSession(Context context)
    {
        DownloadService.startClearData(context);
    }

    /**
     * Button handler. With storage permission, it runs an end-session backup on the main thread
     * and reports the boolean result as a blue or red toast. Without permission, it only asks for
     * it, so the user has to tap again after granting.
     */
    public void backupData(View view)
    {
        try
        {
            if(ConstantAppPermissions.isStoragePermissionVerified(this))
            {
                // The third constructor argument is passed as written.
                CallToBackup callToBackupObject = new CallToBackup(this, this, 2);

                boolean backupSuccessful = callToBackupObject.callEndSessionBackup();

                if(backupSuccessful){
                    toastBlue(context.getString(R.string.message_database_backup_successful));
                }
                else{
                    toastRed(context.getString(R.string.message_database_backup_failed));
                }

            }
            else
            {
                // check for permissions
                ConstantAppPermissions.verifyStoragePermissions(this);
            }

        }

        catch (Exception e){
            Timber.e("backupData-> Exception: " + "\n" + e.getLocalizedMessage());
        }

    }

    public void restoreData(View view)
    {
        Timber.d("restoreData");

        try
        {
            // check for permissions
            if(ConstantAppPermissions.isStoragePermissionVerified(this))
            {
                // Opens the restore passcode dialog. A confirmed Passcode reaches
                // handleConfirmButtonFragmentTagRestoreSession, which continues to
                // restoreDataDialog.
                multipurposeDialogFragmentInstanceForRestoreSession(multipurposeDialogFragmentViewModel,"multipurposeDialogFragmentInstanceForRestoreSession"
                        , provideMultipurposeDialogFragmentArrayListArgumentsForRestoreSessionDialog("multipurposeDialogFragmentInstanceForRestoreSession"));
            }
            else
            {
                // check for permissions
                ConstantAppPermissions.verifyStoragePermissions(this);

            }
        }
        catch (Exception e)
        {
            Timber.e("restoreData-> Exception: " + "\n" + e.getLocalizedMessage());
        }
    }

    /**
     * Checkpoints the Sugar database through SugarDBHelper, using the context from the
     * ResourceHelper singleton rather than an activity, so it needs no instance.
     */
    private static void savePendingTransactionIntoDB()
    {
        Timber.d( " savePendingTransactionIntoDB ");
        Context context = ResourceHelper.getInstance().getContext();
        Timber.d( " savePendingTransactionIntoDB -> get context ");

        Timber.d( " savePendingTransactionIntoDB -> create a new Sugar DB Helper ");
        SugarDBHelper.checkpointIfWALEnabled(context);
        Timber.d( " savePendingTransactionIntoDB -> checkpoint db ");

    }

    /**
     * Restores the database from the backup file at path, but only while the Customer table has no
     * rows. Otherwise it returns without any message. On success it refreshes Sugar, checkpoints,
     * reseeds the basic values table records, checkpoints, shows a blue toast, logs to Firebase
     * and to the delete restore log, checkpoints again and shows the restart dialog. On failure it
     * shows only a red toast.
     */
    public void restoreDataFromDb(String path)
    {
        Timber.d( " restoreDataFromDb ");

        // restore DB from storage only when there are no customers
        if (Customer.find(Customer.class, null, null, "id", "id desc", "1").isEmpty())
        {
            // Used only in the failure log below.
            Date currentDate = new Date();
            Timber.d( " restoreDataFromDb -> Manually restore backup selected by user, the path and file name is is: " + path);

            // region 02- get the file name
            String datTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.UK).format(new Date());

            // Worked example: for a 40-character path, substring(18, 40) keeps the last 22
            // characters, and every ".mac" in them is removed, so a 22-character tail ending in
            // ".mac" becomes 18 characters. A null path, or one of 30 characters or fewer, gives
            // the literal "null".
            String strBackupDbName = (path!= null && path.length() > 30) ?
                    path.substring(path.length() - 22, path.length()).replace(".mac", "") : "null";
            Timber.d( " restoreDataFromDb -> Manually restore backup selected by user, the file name is: " + strBackupDbName);
            // endregion - 02- get the file name

            // region 03 - do the restore
            boolean restoreSuccessful = DbExportImport.restoreDb(path);
            // Each step after a successful restore has its own try, so one failed step is logged
            // and the rest still run.
            if (restoreSuccessful){
                try
                {
                    SugarDBHelper.updateSugarDB();
                    Timber.d( " restoreDataFromDb -> update sugar db 1");

                }
                catch(Exception e)
                {
                    Timber.e( " restoreDataFromDb -> update sugar db, Exception 1: \n" + e.getLocalizedMessage());

                }

                try
                {
                    SugarDBHelper.checkpointIfWALEnabled(context);
                }
                catch (Exception e)
                {
                    Timber.e( " restoreDataFromDb -> checkpointIfWALEnabled, Exception 1: \n" + e.getLocalizedMessage());

                }

                try
                {
                    ValuesTableHelper.setBasicRecordsToValuesTable();
                    Timber.d( " restoreDataFromDb -> set some basic records to values table 1");

                }
                catch (Exception e)
                {
                    Timber.e( " restoreDataFromDb -> set some basic records to values table, Exception 1: \n" + e.getLocalizedMessage());
                }

                try
                {
                    SugarDBHelper.checkpointIfWALEnabled(context);
                }
                catch (Exception e)
                {
                    Timber.e( " restoreDataFromDb -> checkpointIfWALEnabled, Exception 2: \n" + e.getLocalizedMessage());

                }
                // Read after the checkpoints. A null or empty value, or anything other than "wal"
                // in any case, leads to the else branch.
                String strDBJournalModePreference = SystemParameterHelper.getStoredReferenceValue("DBJournalMode", context);
                toastBlue(context.getString(R.string.message_database_restore_successful));

                // Both branches do the same steps in the same order. They differ only in log text
                // and in the journal-mode note stored in the delete restore log: "journal mode is
                // wal" or "N/A". The comparison ignores case, so "WAL" also matches.
                if (strDBJournalModePreference != null && !strDBJournalModePreference.isEmpty() && strDBJournalModePreference.equalsIgnoreCase("wal") )
                {
                    // restart the app
                    Timber.d( " restoreDataFromDb -> the DB journal mode is wal, need restart the app");

                    // region 08 - firebase logging
                    firebaseLog("restore_data", strBackupDbName);
                    Timber.d( " restoreDataFromDb -> firebase log for Android using wal journal mode ");
                    // endregion - 08 - firebase logging

                    // region 09 - Add to delete restore log
                    addInfoToDeleteRestoreLog("restore_data", strBackupDbName, "journal mode is wal");
                    Timber.d( " restoreDataFromDb -> addInfoToDeleteRestoreLog using wal journal mode ");
                    // endregion - 09 - Add to delete restore log

                    try
                    {
                        // A third checkpoint, after the delete restore log row has been written.
                        SugarDBHelper.checkpointIfWALEnabled(context);
                    }
                    catch (Exception e)
                    {
                        Timber.e( " restoreDataFromDb -> checkpointIfWALEnabled, Exception 3: \n" + e.getLocalizedMessage());

                    }

                    // The app restarts when the user presses OK in this dialog, or when they leave
                    // with Home or Back while it is attached.
                    alertDialogRestartAppDialog();
                }
                else
                {
                    // Reached for any journal mode other than wal. The restart dialog is shown
                    // here too.
                    Timber.d( " restoreDataFromDb -> the shm or wal file do not exist");

                    // region 08 - firebase logging
                    firebaseLog("restore_data", strBackupDbName);
                    Timber.d( " restoreDataFromDb -> firebase log ");
                    // endregion - 08 - firebase logging

                    // region 09 - Add to delete restore log
                    addInfoToDeleteRestoreLog("restore_data", strBackupDbName, "N/A");
                    Timber.d( " restoreDataFromDb -> addInfoToDeleteRestoreLog ");
                    // endregion - 09 - Add to delete restore log

                    try
                    {
                        SugarDBHelper.checkpointIfWALEnabled(context);
                    }
                    catch (Exception e)
                    {
                        Timber.e( " restoreDataFromDb -> checkpointIfWALEnabled, Exception 4: \n" + e.getLocalizedMessage());
                    }
                    // restart the app - for the app to see the new restored backup
                    alertDialogRestartAppDialog();
                }
            }
            else{
                toastRed(context.getString(R.string.message_database_restore_failed));
                // currentDate was taken at the start of the method, before the restore was
                // attempted.
                Timber.e( " restoreDataFromDb -> Manually restore backup selected by user from storage failed at: " + currentDate + " from the Maintenance ");
            }
            // endregion - 03 - do the restore
        }

    }

    /**
     * Button handler. With storage permission, it greys out restore data and new version check and
     * opens NewVersionCheck, which finishes Maintenance. Without permission, it only asks for it.
     */
    public void installAPK(View view)
    {
        Timber.d("installAPK");

        try
        {

            // get the permission if is needed
            if(!ConstantAppPermissions.isStoragePermissionVerified(this))
            {
                // check for permissions
                ConstantAppPermissions.verifyStoragePermissions(this);
            }
            else
            {
                // disable the buttons before opening the new version check
                setEnabledForButtonsNewVersionCheck(false);

                // The buttons are disabled before leaving, so a second tap cannot start the screen
                // twice while this activity finishes.
                openNewVersionCheckByIntent();
            }

        }
        catch (Exception e)
        {
            Timber.e(" sendInput - getting information from alert dialog button OK " +
                    "method openInputDialogConfirmDialogFragment, check storage permission " +
                    ", Exception: " + "\n" + e.getLocalizedMessage());
        }


    }

    private void manageInstallationPermissionAndWantVersionWhenSessionEnds()
    {
        Timber.d("manageInstallationPermissionAndWantVersionWhenSessionEnds");

        // First step of the permission chain asked for by the launching intent. Storage is checked
        // first, then unknown sources, then the next activity is chosen, with each step driven by
        // a LiveData observer.
        viewModel.checkStoragePermissionM();
    }
    // endregion - 04 - Buttons Methods

    // region 05 - Alert Dialogs
    private void runMaintenanceAsyncTask(String method)
    {
        // A new task is built for every call, because an AsyncTask instance can be executed only
        // once.
        MaintenanceAsyncTask task = new MaintenanceAsyncTask(this);
        // execute uses AsyncTask's default serial executor, so commands sent one after another run
        // in that order and never overlap.
        task.execute(method);
    }

    /**
     * OK dismisses the dialog and sends the installAPK command to the background task. Cancel
     * shows a yellow cancelled toast.
     */
    public void installAPKAlertDialog()
    {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("New Version Check. \n");
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setMessage("Check for a new version of the app.\n");

        //Add Yes button
        builder.setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog, int which)
                    {

                        dialog.dismiss();
                        // The download starts off the main thread, inside the performance trace.
                        runMaintenanceAsyncTask("installAPK");
                    }
                });

        //Add No button
        builder.setNegativeButton(android.R.string.cancel,
                new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.cancel();
                        // The toast text is read through the base context.
                        toastYellow(getBaseContext().getString(R.string.message_transaction_canceled));
                    }
                });

        builder.show();

    }

    /**
     * Shows the DELETE confirmation dialog. A fragment already attached under the clearDataDialog
     * tag is removed in the same transaction that shows the new one. The typed text returns
     * through sendInput with clearDataDialog as the tag.
     */
    private void clearDataDialog()
    {
        Timber.d(" clearDataDialog ");

        FragmentManager fragmentManagerClearDataDialog = getSupportFragmentManager();

        // One transaction both removes the old dialog and adds the new one, so they are applied
        // together.
        FragmentTransaction transactionClearDataDialog = getSupportFragmentManager().beginTransaction();

        DialogFragment dialogFragmentClearDataDialog =
                AlertDialogFragment.newInstance("text", getString(R.string.clear_data_string)
                        , null, "Please input \"DELETE.\""
                        , "Ok", null
                        , "Cancel", "warning"
                        , "clearDataDialog"
                        , null, null, null
                        , null, null, -1, null);

        // findFragmentByTag returns null when no earlier dialog is attached, and then nothing is
        // removed.
        Fragment fragmentClearDataDialog = getSupportFragmentManager()
                .findFragmentByTag("clearDataDialog");
        if (fragmentClearDataDialog != null)
        {
            transactionClearDataDialog.remove(fragmentClearDataDialog);
        }

        // show commits the transaction, including the remove queued above.
        dialogFragmentClearDataDialog.show(transactionClearDataDialog, "clearDataDialog");
    }

    /**
     * Lets the user pick where to restore from. The list order is the index that
     * selectBackupDialog switches on: 0 schedule, 1 end session, 2 both, 3 public directory. The
     * dialog cannot be dismissed by Back or by touching outside, so it closes only through Select
     * or Cancel.
     */
    public void restoreDataDialog()
    {
        // Reordering this array changes which case of selectBackupDialog each row opens.
        String[] listBackupArray = {" Schedule Backup "
                , " End Session Backup ", " Both ", " Public Directory "};

        //Instantiate the AlertDialog Builder
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Set properties for the dialog
        builder.setTitle("Restore Data From: ");
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        // Builder.setCancelable(false) blocks both Back and touches outside the dialog.
        builder.setCancelable(false);

        //set the list items to be shown and function to be run on selection
        int_selectedItemRestoreDataDialog = 0;
        builder.setSingleChoiceItems(listBackupArray, 0,
                new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Only a click changes the stored index. It is set to 0 each time this
                        // dialog is built, the same item this dialog checks by default.
                        int_selectedItemRestoreDataDialog = which;
                        Timber.d("Restore Data Dialog - user checked: " + int_selectedItemRestoreDataDialog);
                    }
                });

        //Add Select button
        builder.setPositiveButton(R.string.select,
                new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        Timber.d("Restore Data Dialog - user selected OK ");

                        // The index is passed as a value, so a later change to the field does not
                        // affect the dialog about to be built.
                        selectBackupDialog((int_selectedItemRestoreDataDialog));

                    }
                });

        //Add Cancel button
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        Timber.d("Restore Data Dialog  - user selected Cancel");

                        // The snackbar is anchored to the activity's root content view.
                        SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content)
                                , "Transaction cancelled"
                                , 5000, "orange", "black"
                                , "medium", Maintenance.this);

                        dialog.dismiss();
                    }
                });

        builder.create().show();

    }

    /**
     * Shown after a restore. Its OK reaches sendInput, which restarts the app. While it is
     * attached, leaving through Home or Back also restarts the app.
     */
    private void alertDialogRestartAppDialog()
    {
        Timber.d(" alertDialogRestartAppDialog ");

        FragmentManager fragmentManagerAlertDialogRestartAppDialog = getSupportFragmentManager();

        FragmentTransaction transactionAlertDialogRestartAppDialog = getSupportFragmentManager().beginTransaction();

        // Only an OK button is given, so the dialog offers no cancel.
        DialogFragment dialogFragmentAlertDialogRestartAppDialog =
                AlertDialogFragment.newInstance(null, "Restart app"
                        , "Your app will automatically \n restart due to a restored backup" +
                                "\n \n Press OK to continue", null
                        , "Ok", null
                        , null, "info"
                        , "alertDialogRestartAppDialog"
                        , null, null, null
                        , null, null, -1, null);

        // A restart dialog already attached is removed in the same transaction, so a second
        // restore leaves only one.
        Fragment fragmentAlertDialogRestartAppDialog = getSupportFragmentManager()
                .findFragmentByTag("alertDialogRestartAppDialog");
        if (fragmentAlertDialogRestartAppDialog != null)
        {
            transactionAlertDialogRestartAppDialog.remove(fragmentAlertDialogRestartAppDialog);
        }

        dialogFragmentAlertDialogRestartAppDialog.show(transactionAlertDialogRestartAppDialog,
                "alertDialogRestartAppDialog");
    }

    /**
     * Builds date and time labels for the chosen source and shows them in a single-choice dialog.
     * Cases 0 and 1 list one internal directory, starting from a list seeded with the header
     * "Select Date and Time". Cases 2 and 3 merge the schedule and end-session listings, internal
     * or public, add the header and sort in descending string order. Only the last 20 characters
     * of each entry are shown. Select hands the checked index to a restore method that rebuilds
     * the same list, so the two must be built alike.
     */
    public void selectBackupDialog(final int intListSelectedItem)
    {
        Timber.d(" selectBackupDialog ");

        ListIterator<String> listIterator;
        ArrayList<String> invertedOrderArraylist;
        ArrayList<String> backupFilesList = null;
        ArrayList<String> endSessionArraylist = null;
        // The adapter uses the platform single-choice row layout and is filled below in list
        // order, so its positions are the indices Select passes on.
        ArrayAdapter<String> dateAndTimeArrayAdapter = new ArrayAdapter<>(this, android.R.layout.select_dialog_singlechoice);

        switch (intListSelectedItem)
        {

            // Public directory source. Both public directories are listed and merged, exactly as
            // restoreSelectedBackupFromPublicDirectory does it again later.
            case 3: // Get Date and Time - Public Directory - Both
                ArrayList<String> invertedOrderArraylistSchedule = null;
                ArrayList<String> invertedOrderArraylistEndSession = null;
                ArrayList<String> unSortedArraylist = new ArrayList<>();

                Timber.d(" selectBackupDialog -> switch, 3 - Select Date and Time, Public Directory Schedule Backup");

                try
                {
                    // Each listing gets its own list argument, and the variable is replaced before
                    // the second call, so the two calls never share one list.
                    invertedOrderArraylistSchedule = BackupRestoreHelper.getListOfFilesFromDirectoryWithLastModified(unSortedArraylist
                            , ConstantFileDirectories.getPublicDirectoryFilePathDailyBackup()
                            , mFileHelper.macFileFilter);
                    Timber.d(" selectBackupDialog -> switch, 3 - Public Directory Schedule Backup, \n"
                            + "fill in Schedule Backup list with getListOfFilesFromDirectoryWithLastModified ");
                }
                catch (Exception e)
                {
                    Timber.e(" selectBackupDialog -> switch, 3 - Public Directory Schedule Backup, \n "
                            + "Exception: \n" + e.getLocalizedMessage());
                }

                // A fresh list for the end-session listing.
                unSortedArraylist = new ArrayList<>();

                Timber.d(" selectBackupDialog -> switch, 3 - Select Date and Time, Public Directory End Session Backup");

                try
                {
                    invertedOrderArraylistEndSession = BackupRestoreHelper.getListOfFilesFromDirectoryWithLastModified(unSortedArraylist
                            , ConstantFileDirectories.getPublicDirectoryFilePathEndSessionBackup()
                            , mFileHelper.macFileFilter);
                    Timber.d(" selectBackupDialog -> switch, 3 - Public Directory End Session Backup, \n"
                            + "fill in End Session list with getListOfFilesFromDirectoryWithLastModified ");
                }
                catch (Exception e)
                {
                    Timber.e(" selectBackupDialog -> switch, 3 - Public Directory End Session Backup, \n "
                            + "Exception: \n" + e.getLocalizedMessage());
                }

                ArrayList<String> arrayList_concatenateArrays = new ArrayList<>();
                // The header is added before the merge and is sorted along with the file entries.
                arrayList_concatenateArrays.add("Select Date and Time");

                Timber.d(" selectBackupDialog -> switch, 3 - Select Date and Time, Public Directory  Both");

                // A null or empty listing, for example after a caught exception, is just left out
                // of the merge.
                if (invertedOrderArraylistSchedule != null)
                {
                    if (invertedOrderArraylistSchedule.size() > 0)
                    {
                        arrayList_concatenateArrays.addAll(invertedOrderArraylistSchedule);
                        Timber.d(" selectBackupDialog -> switch, 3 - Public Directory Schedule Backup, \n"
                                + "fill in main list with Schedule list ");
                    }
                }

                if (invertedOrderArraylistEndSession != null)
                {
                    if (invertedOrderArraylistEndSession.size() > 0)
                    {
                        arrayList_concatenateArrays.addAll(invertedOrderArraylistEndSession);
                        Timber.d(" selectBackupDialog -> switch, 3 - Public Directory End Session Backup, \n"
                                + "fill in main list with End Session ");
                    }
                }

                if (arrayList_concatenateArrays.size() > 0)
                {
                    // Descending order compares UTF-16 code units, so "9" sorts before "1", and
                    // "Select Date and Time" (starting with 'S', code 83) sorts before any entry
                    // starting with a digit (codes 48 to 57).
                    Collections.sort(arrayList_concatenateArrays, Collections.reverseOrder());

                    Timber.d(" selectBackupDialog -> switch, 3 - Public Directory  Both, \n"
                            + "main list has reverse order ");

                    listIterator = arrayList_concatenateArrays.listIterator();

                    //Iterate over the ListIterator until end
                    while (listIterator.hasNext())
                    {

                        String element = listIterator.next();

                        Timber.d(" selectBackupDialog -> switch, 3 - Public Directory  Both,"
                                + " \n for loop, element: " + element);

                        // Entries of 20 characters or fewer, other than the header, are left out
                        // of the adapter. The header is exactly 20 characters, so substring(0)
                        // keeps it whole, while a 35-character entry keeps characters 15 to 34.
                        if ((element.equalsIgnoreCase("Select Date and Time") || (element.length() > 20)))
                        {
                            Timber.d(" selectBackupDialog -> switch, 3 - Public Directory  Both,"
                                    + " \n" + "for loop, element == Select Date and Time or element.length() > 20 ");
                            // keep only the last 20 characters, the date and time
                            String dateTimeString = element.substring((element.length() - 20));

                            Timber.d(" selectBackupDialog -> switch, 3 - Public Directory  Both,"
                                    + " \n" + "for loop, date time added: " + dateTimeString);
                            dateAndTimeArrayAdapter.add(dateTimeString);

                            Timber.d(" selectBackupDialog -> switch, 3 - Public Directory  Both, \n"
                                    + "fill in Array Adapter with list");
                        }
                    }
                }

                break;
            // Internal memory source covering both directories. This is built the same way as case
            // 3, but with the internal paths that restoreSelectedBackupFromScheduleAndEndSession
            // uses again.
            case 2: // Get Date and Time - Both
                ArrayList<String> invertedOrderArraylistScheduleP = null;
                ArrayList<String> invertedOrderArraylistEndSessionP = null;
                ArrayList<String> unSortedArraylistP = new ArrayList<>();

                Timber.d(" selectBackupDialog -> switch, 2 -  Select Date and Time, Schedule Backup");

                try
                {
                    invertedOrderArraylistScheduleP = BackupRestoreHelper.getListOfFilesFromDirectoryWithLastModified(unSortedArraylistP
                            , ConstantFileDirectories.getInternalMemoryFilePathDailyBackup(this)
                            , mFileHelper.macFileFilter);
                    Timber.d(" selectBackupDialog -> switch, 2 - Schedule Backup, \n"
                            + "fill in Schedule Backup list");
                }
                catch (Exception e)
                {
                    Timber.e(" selectBackupDialog -> switch, 2 - Schedule Backup, \n "
                            + "Exception: \n" + e.getLocalizedMessage());
                }

                // A fresh list so the end-session listing does not start from the schedule
                // argument.
                unSortedArraylistP = new ArrayList<>();
                Timber.d(" selectBackupDialog -> switch, 2 - Select Date and Time, End Session Backup");

                try
                {
                    invertedOrderArraylistEndSessionP = BackupRestoreHelper.getListOfFilesFromDirectoryWithLastModified(unSortedArraylistP
                            , ConstantFileDirectories.getInternalMemoryFilePathEndSessionBackup(this)
                            , mFileHelper.macFileFilter);
                    Timber.d(" selectBackupDialog -> switch, 2 - End Session Backup, \n"
                            + "fill in End Session list");
                }
                catch (Exception e)
                {
                    Timber.e(" selectBackupDialog -> switch, 2 - End Session Backup, \n "
                            + "Exception: \n" + e.getLocalizedMessage());
                }

                ArrayList<String> arrayList_concatenateArraysP = new ArrayList<>();
                // Added before sorting, as in case 3, so the header's position follows the same
                // ordering rule.
                arrayList_concatenateArraysP.add("Select Date and Time");

                Timber.d(" selectBackupDialog -> switch, 2 - Select Date and Time, Both");

                if (invertedOrderArraylistScheduleP != null)
                {
                    if (invertedOrderArraylistScheduleP.size() > 0)
                    {
                        arrayList_concatenateArraysP.addAll(invertedOrderArraylistScheduleP);
                        Timber.d(" selectBackupDialog -> switch, 2 - Schedule Backup, \n"
                                + "fill in main list with Schedule list ");
                    }
                }

                if (invertedOrderArraylistEndSessionP != null)
                {
                    if (invertedOrderArraylistEndSessionP.size() > 0)
                    {
                        arrayList_concatenateArraysP.addAll(invertedOrderArraylistEndSessionP);
                        Timber.d(" selectBackupDialog -> switch, 2 - End Session Backup, \n"
                                + "fill in main list with End Session ");

                    }
                }

                if (arrayList_concatenateArraysP.size() > 0)
                {
                    // Same descending ordering as case 3. The restore method sorts the same way,
                    // so the indices line up.
                    Collections.sort(arrayList_concatenateArraysP, Collections.reverseOrder());

                    Timber.d(" selectBackupDialog -> switch, 2 - Both, \n"
                            + "main list has reverse order ");

                    listIterator = arrayList_concatenateArraysP.listIterator();

                    //Iterate over the ListIterator until end
                    while (listIterator.hasNext())
                    {
                        String element = listIterator.next();
                        Timber.d(" selectBackupDialog -> switch, 2 - Both,"
                                + " \n" + " for loop, element: " + element);

                        // The same 20-character filter and cut as in case 3.
                        if ((element.equalsIgnoreCase("Select Date and Time") || (element.length() > 20)))
                        {
                            Timber.d(" selectBackupDialog -> switch, 2 - Both,"
                                    + " \n" + "for loop, element == Select Date and Time or element.length() > 20 ");
                            // keep only the last 20 characters, the date and time
                            String dateTimeString = element.substring((element.length() - 20));

                            Timber.d(" selectBackupDialog -> switch, 2 - Both,"
                                    + " \n" + "for loop, date time added: " + dateTimeString);
                            dateAndTimeArrayAdapter.add(dateTimeString);

                            Timber.d(" selectBackupDialog -> switch, 2 - Both, \n"
                                    + "fill in Array Adapter with list");
                        }
                    }
                }

                break;
            // End-session source. The header-seeded list is passed into the listing call and the
            // returned list is used without sorting, matching restoreSelectedBackupFromEndSession.
            case 1:
                invertedOrderArraylist = new ArrayList<>();
                invertedOrderArraylist.add("Select Date and Time");
                Timber.d(" selectBackupDialog -> switch, 1 - Select Date and Time");

                try
                {
                    endSessionArraylist = BackupRestoreHelper.getListOfFilesFromDirectoryWithLastModified(invertedOrderArraylist
                            , ConstantFileDirectories.getInternalMemoryFilePathEndSessionBackup(this)
                            , mFileHelper.macFileFilter);

                    Timber.d(" selectBackupDialog -> switch, 1 - End Session Backup, \n"
                            + "fill in list");

                }
                catch (Exception e)
                {
                    Timber.e(" selectBackupDialog -> switch, 1 - End Session Backup, \n "
                            + "Exception: \n" + e.getLocalizedMessage());
                }

                // A null result, which happens when the listing call threw, leaves the adapter
                // empty.
                if (endSessionArraylist != null)
                {
                    if (endSessionArraylist.size() > 0)
                    {
                        listIterator = endSessionArraylist.listIterator();
                        //Iterate over the ListIterator until end

                        while (listIterator.hasNext())
                        {
                            String element = listIterator.next();
                            Timber.d(" selectBackupDialog -> switch, 1 - End Session Backup,"
                                    + " \n" + " for loop, element: " + element);

                            // Same filter as the other cases: the header or any entry longer than
                            // 20 characters is shown.
                            if ((element.equalsIgnoreCase("Select Date and Time")) || (element.length() > 20))
                            {
                                Timber.d(" selectBackupDialog -> switch, 1 - End Session Backup,"
                                        + " \n" + "for loop, element == Select Date and Time or element.length() > 20 ");
                                // keep only the last 20 characters, the date and time
                                String dateTimeString = element.substring((element.length() - 20));

                                Timber.d(" selectBackupDialog -> switch, 1 - End Session Backup,"
                                        + " \n" + "for loop, date time added: " + dateTimeString);
                                dateAndTimeArrayAdapter.add(dateTimeString);

                                Timber.d(" selectBackupDialog -> switch, 1 - End Session Backup, \n"
                                        + "fill in Array Adapter with list");
                            }
                        }
                    }
                }
                break;

            // Schedule source, built like case 1 but with the daily backup directory, matching
            // restoreSelectedBackupFromSchedule.
            case 0:
                invertedOrderArraylist = new ArrayList<>();
                invertedOrderArraylist.add("Select Date and Time");
                Timber.d(" selectBackupDialog -> switch, 0 - Select Date and Time");

                try
                {
                    backupFilesList = BackupRestoreHelper.getListOfFilesFromDirectoryWithLastModified(invertedOrderArraylist
                            , ConstantFileDirectories.getInternalMemoryFilePathDailyBackup(this)
                            , mFileHelper.macFileFilter);
                    Timber.d(" selectBackupDialog -> switch, 0 - Schedule Backup, \n"
                            + "fill in list ");
                }
                catch (Exception e)
                {
                    Timber.e(" selectBackupDialog -> switch, 0 - Schedule Backup, \n "
                            + "Exception: \n" + e.getLocalizedMessage());
                }

                // A null or empty listing adds nothing to the adapter, and the dialog then shows
                // no rows.
                if (backupFilesList != null)
                {
                    if (backupFilesList.size() > 0)
                    {
                        listIterator = backupFilesList.listIterator();
                        //Iterate over the ListIterator until end
                        while (listIterator.hasNext())
                        {
                            String element = listIterator.next();
                            Timber.d(" selectBackupDialog -> switch, 0 - Schedule Backup,"
                                    + " \n" + " for loop, element: " + element);

                            if ((element.equalsIgnoreCase("Select Date and Time")) || (element.length() > 20))
                            {
                                Timber.d(" selectBackupDialog -> switch, 0 - Schedule Backup,"
                                        + " \n" + "for loop, element == Select Date and Time or element.length() > 20 ");
                                // keep only the last 20 characters, the date and time
                                String dateTimeString = element.substring((element.length() - 20));

                                Timber.d(" selectBackupDialog -> switch, 0 - Schedule Backup,"
                                        + " \n" + "for loop, date time added: " + dateTimeString);
                                dateAndTimeArrayAdapter.add(dateTimeString);

                                Timber.d(" selectBackupDialog -> switch, 0 - Schedule Backup, \n"
                                        + "fill in Array Adapter with list");
                            }
                        }
                    }
                }
                break;
        }

        //Instantiate the AlertDialog Builder

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Set properties for the dialog
        builder.setTitle(" Select Backup: ");
        // Uses the same alert icon as the source dialog.
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        // Blocks Back and outside touches, so the user must choose Select or Cancel.
        builder.setCancelable(false);

        //set the list items to be shown and function to be run on selection
        int_selectedItemSelectBackupDialog = 0;
        builder.setSingleChoiceItems(dateAndTimeArrayAdapter, 0,
                new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Kept in a field because the Select button reads it; it is set to 0 when
                        // this dialog is built and a click updates it.
                        int_selectedItemSelectBackupDialog = which;
                        Timber.d("Select Backup Dialog - user checked: " + int_selectedItemSelectBackupDialog);
                    }

                });

        //Add Select button
        builder.setPositiveButton(R.string.select,
                new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {

                        Timber.d("Select Backup Dialog - user selected OK");
                        Timber.d("Select Backup Dialog - user checked: " + int_selectedItemSelectBackupDialog);

                        // Switches on the source index captured as a final parameter when this
                        // dialog was built, not on the restore dialog's field.
                        switch (intListSelectedItem)
                        {
                            case 0: // get date and time - schedule
                                // Schedule restore. It lists the daily backup directory again and
                                // uses the checked index on that new list.
                                restoreSelectedBackupFromSchedule(int_selectedItemSelectBackupDialog);
                                break;
                            case 1: // get date and time - end session backup
                                restoreSelectedBackupFromEndSession(int_selectedItemSelectBackupDialog);
                                break;
                            case 2: // get date and time - both schedule and end session
                                // The checked index is applied to a merged list that is sorted
                                // again inside the method.
                                restoreSelectedBackupFromScheduleAndEndSession(int_selectedItemSelectBackupDialog);
                                break;
                            case 3: // get date and time - public directory
                                // Public directory restore. It needs no context, because the
                                // public paths are fetched without one.
                                restoreSelectedBackupFromPublicDirectory(int_selectedItemSelectBackupDialog);
                                break;
                        }
                    }
                });

        //Add Cancel button
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        Timber.d("Select Backup Dialog - user selected Cancel");

                        // Cancel starts no restore. It shows an orange snackbar and closes the
                        // dialog.
                        SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content)
                                , "Transaction cancelled"
                                , 5000, "orange", "black"
                                , "medium", Maintenance.this);

                        dialog.dismiss();
                    }
                });

        builder.create().show();

    }

    /**
     * Shows a single-choice AlertDialogFragment tagged testRecyclerViewAlertDialog. sendInput
     * handles its OK, showing the choice in a blue toast, or reopening the dialog on an empty
     * selection.
     */
    private void testRecyclerViewAlertDialog()
    {
        Timber.d(" testRecyclerViewAlertDialog ");
        ArrayList<String> stringArrayList = new ArrayList<>();

        // The loop runs for x from 0 through 500 inclusive, so the list holds 501 rows.
        for(int x = 0; x<=500; x++)
        {
            stringArrayList.add(x + " " +  ": " + " 1x Some milk selected brown ");
        }
        Timber.d( " testRecyclerViewAlertDialog ArrayList<String>: " + "\n" +stringArrayList);
        Timber.d( " testRecyclerViewAlertDialog ");
        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        DialogFragment cancelAppDialog =
                AlertDialogFragment.newInstance("singleChoiceItems"
                        , "Select an Item", "Select an item from the list"
                        , null, "Ok", null
                        , "Cancel", "dangerous"
                        , "testRecyclerViewAlertDialog"
                        , stringArrayList, null, null
                        , null, null, -1, null);

        // Removes a previous dialog with this tag inside the same transaction, so reopening it
        // replaces the old one.
        Fragment prev = getSupportFragmentManager().findFragmentByTag("testRecyclerViewAlertDialog");
        if (prev != null)
        {
            ft.remove(prev);
        }

        cancelAppDialog.show(ft, "testRecyclerViewAlertDialog");
    }

    // endregion - 05 - Alert Dialogs

    // region 06 - Toasts
    private void toastYellow(String stringToastInformation)
    {
        // Inflates toast_custom, sets its text, a yellow background and an outline error icon, and
        // shows it as a long toast. toastBlue and toastRed follow the same steps and differ only
        // in background and icon.
        LayoutInflater inflater = getLayoutInflater();
        View layoutToastWarning = inflater.inflate(R.layout.toast_custom
                , (ViewGroup) findViewById(R.id.llh_toast_custom_root));

        ((TextView) layoutToastWarning.findViewById(R.id.tv_toast_text)).setText(stringToastInformation);

        layoutToastWarning.findViewById(R.id.llh_toast_custom_root).setBackgroundResource(R.drawable.toast_shape_yellow);

        layoutToastWarning.findViewById(R.id.iv_toast_image).setBackgroundResource(R.drawable.ic_outline_error_outline_black_72);

        // The toast is built on the base context and given the inflated layout as its view.
        Toast toast = new Toast(getBaseContext());
        toast.setView(layoutToastWarning);

        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    private void toastBlue(String stringToastInformation)
    {
        // Blue variant with a check-circle icon, used for successful backup, successful restore
        // and removed data.
        LayoutInflater inflater = getLayoutInflater();
        View layoutToastInformation = inflater.inflate(R.layout.toast_custom
                , (ViewGroup) findViewById(R.id.llh_toast_custom_root));

        ((TextView) layoutToastInformation.findViewById(R.id.tv_toast_text)).setText(stringToastInformation);

        layoutToastInformation.findViewById(R.id.llh_toast_custom_root).setBackgroundResource(R.drawable.toast_shape_blue);

        layoutToastInformation.findViewById(R.id.iv_toast_image).setBackgroundResource(R.drawable.ic_outline_check_circle_black_72);

        Toast toast = new Toast(getBaseContext());
        toast.setView(layoutToastInformation);

        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();

    }

    private void toastRed(String stringToastInformation)
    {
        // Red variant with the error icon, used for failed backup or restore and for a denied
        // storage permission.
        LayoutInflater inflater = getLayoutInflater();
        View layoutToastDanger = inflater.inflate(R.layout.toast_custom
                , (ViewGroup) findViewById(R.id.llh_toast_custom_root));

        ((TextView) layoutToastDanger.findViewById(R.id.tv_toast_text)).setText(stringToastInformation);

        layoutToastDanger.findViewById(R.id.llh_toast_custom_root).setBackgroundResource(R.drawable.toast_shape_red);

        layoutToastDanger.findViewById(R.id.iv_toast_image).setBackgroundResource(R.drawable.ic_outline_error_outline_black_72);

        Toast toast = new Toast(getBaseContext());
        toast.setView(layoutToastDanger);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();

    }

    // endregion - 06 - Toasts

    // region 07 - Interfaces for Code Path Tasks implementation

    @Override
    public void onTaskCompleted(String strTaskName)
    {
        // Called on the main thread from onPostExecute. Result strings not listed here, such as
        // manageDeliverySequenceDone or installAPKDone, are received and ignored.
        Timber.d("Task Complete Interface %s", strTaskName);
        switch (strTaskName)
        {

            case "clearSessionDone":
                // MainActivity was already started by the task, so finishing here leaves it in
                // front.
                this.finish();
                break;

            case "displayButtonsCheckCustomerListDoneNotEmpty":
                // The customer check ran in the background, and the button visibility is changed
                // here on the main thread.
                displayButtonsNonEmptyList();

                break;

            case "displayButtonsCheckCustomerListDoneEmpty":
                displayButtonsEmptyList();
                break;

        }
    }

    // endregion - 07 - Interfaces for Code Path Tasks implementation

    // region 09 - Firebase Logging
    private void firebaseLog(String strEventName, String stringValueOfRestoreLastingInfo){

        // Sends the event through FirebaseHelper with the device's ANDROID_ID and the given value.
        // A null event name sends nothing. Exceptions are caught, so a logging failure never
        // interrupts a restore or delete.
        Timber.d( " firebaseLog ");

        try
        {
            if(strEventName != null)
            {
                String strAndroidID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                // The remaining arguments are passed as written.
                FirebaseHelper.firebaseLog(strEventName, mFirebaseAnalytics
                        , this, strAndroidID, stringValueOfRestoreLastingInfo
                        , 1, "N/A", "N/A");

            }
        }
        catch (Exception e)
        {
            Timber.e(" firebaseLog -> Exception: " + "/n" + e.getLocalizedMessage());
        }
    }
    // endregion  - 09 - Firebase Logging

    // region 10 - Add values to the delete restore Table
    private void addInfoToDeleteRestoreLog(String eventName, String strBackupDbName, String restoredBackupJournalMode){

        // Writes one record of the event both to the Sugar table, through
        // HandheldDeleteRestoreLog.save, and to the Room table, through the bridge function, then
        // checkpoints. Every field starts as N/A, so if collecting the information throws partway,
        // the fields not yet read stay N/A while earlier ones keep their values. A null event name
        // writes nothing.
        Timber.d( " addInfoToDeleteRestoreLog ");


        if(eventName != null)
        {
            String androidId = "N/A";
            String datTime = "N/A";
            String virtueVersion = "N/A";
            String currentDeliveryDate = "N/A";
            String versionNumberCode = "N/A";

            try
            {
                // android id
                androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

                // Day comes first, with an underscore between date and time. This differs from the
                // yyyy-MM-dd pattern used for the handheld log.
                SimpleDateFormat simpleDateFormatDateTime = new SimpleDateFormat("dd/MM/yyyy_HH:mm:ss", Locale.UK);
                datTime = simpleDateFormatDateTime.format(new Date());

                // virtue version
                virtueVersion = SystemParameterHelper.getStoredReferenceValue("virtueVersion", this);

                // current delivery date
                currentDeliveryDate = SystemParameterHelper.getSystemParameterValue("CURRENT DELIVERY DATE");

                // A null delivery date, or one shorter than 5 characters, is stored as N/A.
                if (currentDeliveryDate == null || currentDeliveryDate.length() < 5)
                {
                    currentDeliveryDate = "N/A";
                }

                // version name
                versionNumberCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;

                Timber.d( " addInfoToDeleteRestoreLog -> getting info ");

            }
            catch (Exception e)
            {
                Timber.e(" addInfoToDeleteRestoreLog -> Exception getting info: " + "/n" + e.getLocalizedMessage());
            }


            try
            {
                // region 01 - normal DB
                HandheldDeleteRestoreLog newInfo = new HandheldDeleteRestoreLog(eventName,
                        datTime, strBackupDbName, currentDeliveryDate,
                        androidId, versionNumberCode, virtueVersion, restoredBackupJournalMode);

                // The Sugar row is saved first. If that throws, the Room insert below is skipped
                // as well, because both are in one try.
                newInfo.save();
                // endregion - 01 - normal DB

                // region 02 - Room db
                HandheldDeleteRestoreLogBridge handheldDeleteRestoreLogBridge = new HandheldDeleteRestoreLogBridge();

                // Top-level Kotlin function called through its file class, with the same eight
                // values as the Sugar row plus a final argument passed as written.
                HandheldDeleteRestoreLogBridgeKt.insertNewHandheldDeleteRestoreLogTableDataEightInputs(eventName,
                        datTime, strBackupDbName, currentDeliveryDate,
                        androidId, versionNumberCode, virtueVersion,
                        restoredBackupJournalMode, 1);
                // endregion - 02 - Room db

                Timber.d( " addInfoToDeleteRestoreLog -> saved to the delete restore log table ");

            }
            catch (Exception e)
            {
                Timber.e(" addInfoToDeleteRestoreLog -> Exception saving data to delete/restore log table: "
                        + "/n" + e.getLocalizedMessage());
            }

            try
            {
                // Runs even when the saves above failed, since it has its own try.
                SugarDBHelper.checkpointIfWALEnabled(context);
            }
            catch (Exception e)
            {
                Timber.e( " restoreDataFromDb -> checkpointIfWALEnabled, Exception 2: \n" + e.getLocalizedMessage());
            }
        }

        Timber.d( " addInfoToDeleteRestoreLog -> end ");
    }
    // endregion - 10 - Add values to the delete restore Table

    // region 11 - execute queries

    private static void executeSQLiteQuery(String sqlQueryForSQLiteDatabase)
    {
        Timber.d(" executeSQLiteQuery ");

        if (sqlQueryForSQLiteDatabase != null && !sqlQueryForSQLiteDatabase.isEmpty())
        {
            Timber.d(" executeSQLiteQuery -> sqlQuery is not null: %s", sqlQueryForSQLiteDatabase);

            SQLiteDatabase db = null;

            try
            {
                db = SugarDBHelper.establishConnectionToSQLiteDatabase();
                Timber.d(" executeSQLiteQuery -> establish connection ");

                if (db != null)
                {
                    Timber.d(" executeSQLiteQuery -> db is not null ");

                    // region 02 - execute the SQLite query
                    db.beginTransaction();
                    Timber.d(" executeSQLiteQuery -> beginTransaction ");

                    try
                    {
                        db.execSQL(sqlQueryForSQLiteDatabase);
                        db.setTransactionSuccessful();
                        Timber.d(" executeSQLiteQuery -> execSQL and setTransactionSuccessful ");
                    }
                    catch (Exception e)
                    {
                        Timber.e(" executeSQLiteQuery -> execSQL and setTransactionSuccessful, Exception: \n" + e.getLocalizedMessage());
                    }
                    finally
                    {
                        db.endTransaction();
                        Timber.d(" executeSQLiteQuery -> finally, endTransaction ");
                    }
                    // endregion - 02 - execute the SQLite query
                }

                if (db != null)
                {
                    db.close();
                    // already closed, nothing left for the finally block
                    db = null;
                    Timber.d(" executeSQLiteQuery -> close db");
                }
            }
            catch (Exception e)
            {
                Timber.e(" executeSQLiteQuery -> Exception: \n" + e.getLocalizedMessage());
            }
            finally
            {
                if (db != null)
                {
                    // region 03 - close to prevent memory leak
                    db.close();
                    Timber.d(" executeSQLiteQuery -> finally, close db");
                }
            }

        }
    }

    private static void executeSugarDbQuery(String sqlQueryForSugarDB)
    {
        Timber.d( " executeSugarDbQuery ");

        if (sqlQueryForSugarDB != null && !sqlQueryForSugarDB.isEmpty())
        {
            Timber.d( " executeSugarDbQuery -> sqlSugarQuery is not null: %s", sqlQueryForSugarDB);

            SugarDb sugarDb = null;

            try
            {

                sugarDb = SugarDBHelper.establishConnectionToSugarDb();
                Timber.d( " executeSugarDbQuery -> establish connection ");

                if (sugarDb != null && sugarDb.getDB() != null)
                {
                    Timber.d( " executeSugarDbQuery -> db is not null ");

                    // execute the SQLite query
                    sugarDb.getDB().beginTransaction();
                    Timber.d( " executeSugarDbQuery -> db is not null, beginTransaction ");

                    try
                    {
                        sugarDb.getDB().execSQL(sqlQueryForSugarDB);
                        Timber.d( " executeSugarDbQuery -> execSQL query  ");

                        sugarDb.getDB().setTransactionSuccessful();
                        Timber.d( " executeSugarDbQuery -> setTransactionSuccessful  ");

                    }
                    catch (Exception e)
                    {
                        Timber.e( " executeSugarDbQuery -> execSQL query, Exception: \n" + e.getLocalizedMessage());
                    }
                    finally
                    {
                        sugarDb.getDB().endTransaction();
                        Timber.d( " executeSugarDbQuery -> db is not null, finally, endTransaction ");
                    }
                }

                if (sugarDb != null)
                {
                    sugarDb.close();
                    // already closed, nothing left for the finally block
                    sugarDb = null;
                    Timber.d( " executeSugarDbQuery -> close db");
                }
            }
            catch (Exception e)
            {
                Timber.e( " executeSugarDbQuery -> Exception: \n" + e.getLocalizedMessage());
            }
            finally
            {
                if (sugarDb != null)
                {
                    // close to prevent memory leak
                    sugarDb.close();
                    Timber.d( " executeSugarDbQuery -> finally, close db");
                }
            }
        }
    }
    // endregion - 11 - execute queries

    // region 12 - check for permissions

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults)
    {
        // Handles only the storage request code. When granted on API 30 or higher without
        // manage-external-storage, it requests all-files access; when granted below 30, it only
        // logs. When denied, it shows a red toast, records in shared preferences that the user was
        // asked, and requests storage again. An empty grantResults, as when the request is
        // interrupted, does nothing.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        Timber.d(" onRequestPermissionsResult");

        switch (requestCode)
        {

            case ConstantAppPermissions.READ_WRITE_EXTERNAL_STORAGE_PERMISSION_CODE: // write external storage permission code for restore data

                if (grantResults.length > 0)
                {
                    Timber.d(" onRequestPermissionsResult -> WRITE_EXTERNAL_STORAGE_PERMISSION_CODE_RESTORE_DATA, result > 0");

                    // Only the first result is read, which assumes the first requested permission
                    // decides the outcome.
                    switch (grantResults[0])
                    {
                        case PackageManager.PERMISSION_GRANTED:

                            Timber.d(" onRequestPermissionsResult -> WRITE_EXTERNAL_STORAGE_PERMISSION_CODE_RESTORE_DATA, granted");

                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {

                                // The extra all-files request is made only when checkPermission
                                // reports manageExternalStoragePermission as missing.
                                if(!ConstantAppPermissions.checkPermission(this, "manageExternalStoragePermission"))
                                {
                                    ConstantAppPermissions.requestPermission(this, ConstantAppPermissions.OPEN_APP_ALL_FILES_ACCESS_SCREEN_CODE);
                                }
                            }
                            else
                            {
                                Timber.d(" onRequestPermissionsResult -> WRITE_EXTERNAL_STORAGE_PERMISSION_CODE_RESTORE_DATA, granted");
                            }

                            break;

                        case PackageManager.PERMISSION_DENIED:

                            // The message mentions restore even when the request came from backup
                            // or installAPK.
                            toastRed("Can't Restore Backup without storage permission!");

                            // region 03 - remember that the user was asked for the permission
                            SystemParameterHelper.addInformationToSharedPreferencesBoolean("UserAskedReadWriteExternalStoragePermissionBefore", true
                                    , getApplicationContext());

                            // call the request permissions
                            ConstantAppPermissions.verifyStoragePermissions(this);
                            // endregion - 03 - remember that the user was asked for the permission

                            break;
                    }

                }
                break;
        }
    }
    // endregion - 12 - check for permissions

    // region 13 - Progress Dialog

    private void setProgressDialog(Context context)
    {
        // Builds a new non-cancellable spinner dialog, dismissing and dropping any previous one
        // first, without showing it. It does nothing for a null context or a destroyed activity,
        // leaving the field as it was.
        Timber.d( "setProgressDialog ");

        if(context != null)
        {
            if (!isDestroyed())
            {
                Timber.d( "setProgressDialog -> activity is not destroyed ");

                // if the progress dialog is showing then close it
                try
                {
                    // Dismissing before replacing keeps an old dialog from staying on screen with
                    // nothing referring to it.
                    if (progressDialogMaintenance != null && progressDialogMaintenance.isShowing())
                    {
                        progressDialogMaintenance.dismiss();
                    }
                    if (progressDialogMaintenance != null)
                    {
                        progressDialogMaintenance = null;
                    }

                    // Built on the context passed in, which is this activity at both call sites.
                    progressDialogMaintenance = new ProgressDialog(context, R.style.MyProgressDialogOpenStyle);
                    progressDialogMaintenance.setTitle(getString(R.string.in_progress));
                    progressDialogMaintenance.setMessage(getString(R.string.getting_data));
                    progressDialogMaintenance.setIndeterminate(false);
                    progressDialogMaintenance.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    // Back does not dismiss a ProgressDialog with setCancelable(false), so only
                    // dismissProgressDialog or a destroyed activity removes it.
                    progressDialogMaintenance.setCancelable(false); // prevent user to click the screen when the dialog is showed
                    Timber.d( "setProgressDialog -> activity is not destroyed, progress dialog was set ");

                }
                catch (Exception e)
                {
                    Timber.e( "setProgressDialog -> Exception: " + "/n" + e.getLocalizedMessage());
                }
            }
        }
    }

    private void showProgressDialog()
    {
        // Shows the dialog only if it is not showing yet and the activity is alive. Calling it
        // twice still leaves one dialog on screen.
        Timber.d( "showProgressDialog ");

        // A dialog cleared by dismissProgressDialog is created again here.
        if (progressDialogMaintenance == null)
        {
            setProgressDialog(this);
        }

        // if the progress dialog is not showing then show it
        if (progressDialogMaintenance != null && !progressDialogMaintenance.isShowing())
        {

            // Showing a dialog on a destroyed activity is skipped, and the dialog stays built for
            // later.
            if (!isDestroyed())
            {
                Timber.d( "showProgressDialog -> activity is not destroyed ");

                try
                {
                    progressDialogMaintenance.show();
                    Timber.d( "showProgressDialog -> activity is not destroyed, progress dialog show ");
                }
                catch (Exception e)
                {
                    Timber.e( "showProgressDialog -> Exception: " + "/n" + e.getLocalizedMessage());
                }
            }
        }

    }

    private void dismissProgressDialog()
    {
        // Does nothing when no dialog is showing or the activity is destroyed. In the destroyed
        // case the field keeps its dialog.
        Timber.d( "dismissProgressDialog ");

        // if the progress dialog is showing then close it
        if (progressDialogMaintenance != null && progressDialogMaintenance.isShowing())
        {

            if (!isDestroyed())
            {
                Timber.d( "dismissProgressDialog -> activity is not destroyed ");

                try
                {
                    progressDialogMaintenance.dismiss();

                    // After the field is cleared, showProgressDialog builds a new dialog.
                    progressDialogMaintenance = null;
                    Timber.d( "dismissProgressDialog -> activity is not destroyed, progress dialog is " +
                            "dismiss ");
                }
                catch (Exception e)
                {
                    Timber.e( "dismissProgressDialog -> Exception: " + "/n" + e.getLocalizedMessage());
                }
            }
        }
    }

    // endregion - 13 - Progress Dialog

    // region 14 - Material Component Circular Progress Indicator

    private void showMaterialComponentCircularProgressIndicator()
    {
        // Shown on Back and hidden in onDestroy. findViewById returns null when the layout has no
        // cpiMaintenance view, and then nothing happens.
        try
        {
            CircularProgressIndicator circularProgressIndicator = findViewById(R.id.cpiMaintenance);

            if (circularProgressIndicator != null)
            {
                Timber.d("\nshowMaterialComponentCircularProgressIndicator");

                circularProgressIndicator.show();
            }
        }
        catch (Exception e)
        {
            Timber.e("\nshowMaterialComponentCircularProgressIndicator\nException:\n" + e.getLocalizedMessage());
        }

    }

    private void hideMaterialComponentCircularProgressIndicator()
    {

        try
        {
            // Same null check as the show method, so a layout without the indicator is tolerated.
            CircularProgressIndicator circularProgressIndicator = findViewById(R.id.cpiMaintenance);

            if (circularProgressIndicator != null)
            {
                Timber.d("\nhideMaterialComponentCircularProgressIndicator");

                circularProgressIndicator.hide();
            }

        }
        catch (Exception e)
        {
            Timber.e("\nhideMaterialComponentCircularProgressIndicator\nException:\n" + e.getLocalizedMessage());
        }

    }

    // endregion - 14 - Material Component Circular Progress Indicator

    // region 15 - disable and enable clicks depending on method used
    private void setEnabledForButtonsNewVersionCheck(boolean buttonEnabled)
    {
        // Enables or disables restore data and new version check together. Their text turns black
        // when enabled and gray when disabled. installAPK calls it with false just before leaving
        // for NewVersionCheck.
        int colorPrimaryDark = 0;

        Timber.d("\nsetEnabledForButtonsNewVersionCheck");

        binding.restoreData.setEnabled(buttonEnabled);
        binding.newVersionCheck.setEnabled(buttonEnabled);

        if (buttonEnabled)
        {

            colorPrimaryDark = Color.BLACK;
            binding.restoreData.setTextColor(colorPrimaryDark);
            binding.newVersionCheck.setTextColor(colorPrimaryDark);
        }
        else
        {

            colorPrimaryDark = Color.GRAY;
            binding.restoreData.setTextColor(colorPrimaryDark);
            binding.newVersionCheck.setTextColor(colorPrimaryDark);
        }

    }
    //endregion - 15 - disable and enable clicks depending on method used

    // region 16 - to check install unknown app permission and want version
    private void unknownSourcesPermissionStateByObserver()
    {
        // On true, opens SupportActivity when the intent carries a usable WANT_VERSION, otherwise
        // MainActivity; either way Maintenance finishes. On false, on API 26 or higher it opens
        // the unknown-sources settings screen, whose result callback only logs. Exceptions on the
        // true path are logged and no activity starts.
        Timber.d("\nunknownSourcesPermissionStateByObserver");

        viewModel.getUnknownSourcesPermissionLiveData().observe(
                this,
                new Observer<Boolean>()
                {
                    @Override
                    public void onChanged(Boolean isUnknownSourcesPermissionStateEnabled)
                    {
                        // Unboxes the Boolean, so the value posted by the view model is expected
                        // to be non-null.
                        if (isUnknownSourcesPermissionStateEnabled)
                        {
                            Timber.d("\nunknownSourcesPermissionStateByObserver\nPermission is enabled to install unknown app");

                            String strWantVersion;

                            try
                            {
                                if (isBundleExistForWantVersion())
                                {
                                    // Fetched again after the presence check, with the same
                                    // usability rules.
                                    strWantVersion = getWantVersionFromBundle();

                                    // This repeats the test getWantVersionFromBundle already
                                    // applied, so it is true whenever the returned string is
                                    // non-empty.
                                    boolean userSelectedNewVersion = (strWantVersion != null && !strWantVersion.isEmpty() && !strWantVersion.equalsIgnoreCase("N/A"));

                                    if(userSelectedNewVersion)
                                    {
                                        openNewSupportActivityByIntent(strWantVersion);
                                    }
                                    else
                                    {
                                        // With a present but unusable version, for example "n/a",
                                        // the flow falls back to MainActivity.
                                        openNewMainActivityByIntent();
                                    }
                                }
                                else
                                {
                                    // go back to main activity
                                    openNewMainActivityByIntent();
                                }
                            }
                            catch (Exception e)
                            {
                                Timber.e("\nunknownSourcesPermissionStateByObserver\nException: \n" + e.getLocalizedMessage());
                            }
                        }
                        else
                        {
                            Timber.d("\nunknownSourcesPermissionStateByObserver\nPermission is NOT enabled to install unknown app");

                            // region 01 - checking a permission for AskForPermissionToInstallUnknownApp

                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
                            {
                                // The method checks the API level and the current permission again
                                // before launching the settings screen.
                                requestPermissionToInstallUnknownAppsByIntent();
                            }

                            // endregion - 01 - checking a permission for AskForPermissionToInstallUnknownApp
                        }

                    }
                });
    }
    // endregion - 16 - to check install unknown app permission and want version

    // region 17 - check for storage permission
    private void storagePermissionStateByObserver()
    {
        // When storage is granted, the chain moves on to checkUnknownSourcesPermissionM, whose
        // answer reaches unknownSourcesPermissionStateByObserver. When it is denied, the user is
        // sent to the all-files-access screen on API 30 or higher, or to the app details screen
        // below it.
        Timber.d("\nstoragePermissionStateByObserver");

        viewModel.getStoragePermissionLiveData().observe(
                this,
                new Observer<Boolean>()
                {
                    @Override
                    public void onChanged(Boolean isStoragePermissionStateEnabled)
                    {

                        if (isStoragePermissionStateEnabled)
                        {
                            Timber.d("\nstoragePermissionStateByObserver\nPermission is enabled to use storage");

                            // The second step starts only after storage permission is confirmed,
                            // which keeps the two checks in this order.
                            viewModel.checkUnknownSourcesPermissionM();
                        }
                        else
                        {
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R)
                            {
                                Timber.d("\nstoragePermissionStateByObserver\nPermission is NOT enabled to use storage\nfor >=30 ak Android 11");
                                // From API 30 this screen grants broad storage access, so it
                                // replaces the app details page.
                                openAppSettingsAllFilesAccessScreenByIntent();
                            }
                            else
                            {
                                Timber.d("\nstoragePermissionStateByObserver\nPermission is NOT enabled to use storage\nfor <30 ak Android 11");

                                openAppSettingsScreenByIntent();
                            }
                        }

                    }
                });
    }
    // endregion - 17 - check for storage permission

    // region 18 - MultipurposeDialogFragment onCancelButtonClicked Observer
    private void onCancelButtonClickedMultipurposeDialogFragmentObserver()
    {
        // Reacts only to true. It reads the root tag at that moment to decide which dialog was
        // cancelled, so the view model must hold the right tag before the flag changes. Unknown
        // tags are ignored.
        multipurposeDialogFragmentViewModel.isCancelButtonClicked().observe(
                this,
                new Observer<Boolean>()
                {
                    @Override
                    public void onChanged(Boolean cancelButtonIsClicked)
                    {
                        if (cancelButtonIsClicked)
                        {
                            Timber.d("\nonCancelButtonClickedMultipurposeDialogFragmentObserver\nclicked");

                            // The tag is read on each change rather than captured once, so the
                            // same observer serves both the delete and restore dialogs.
                            String fragmentTag = multipurposeDialogFragmentViewModel.getRootTag().getValue();

                            if(fragmentTag != null && !fragmentTag.isEmpty())
                            {
                                switch (fragmentTag)
                                {
                                    case "multipurposeDialogFragmentInstanceForDeleteSession":

                                        handleCancelButtonFragmentTagDeleteSessionRule(fragmentTag);

                                        break;
                                    case "multipurposeDialogFragmentInstanceForRestoreSession":

                                        handleCancelButtonFragmentTagRestoreSessionRule(fragmentTag);

                                        break;
                                }
                            }

                        }
                    }
                });
    }
    // endregion - 18 - MultipurposeDialogFragment onCancelButtonClicked Observer

    // region 19 - MultipurposeDialogFragment onConfirmButtonClicked Observer
    private void onConfirmButtonClickedMultipurposeDialogFragmentObserver()
    {
        // Every new Passcode value is routed by the root tag held at that moment. A newly attached
        // observer is handed the value the view model already holds, and the view model outlives
        // configuration changes. So after the activity is recreated, that last passcode is handed
        // over once more and is skipped here, since it was already handled.
        multipurposeDialogFragmentViewModel.getPasscode().observe(
                this,
                new Observer<Passcode>()
                {
                    // Captured once, when the observer is built. It is compared by reference, so
                    // only that exact object is skipped, and only once, because the field is
                    // cleared on the first call whatever it held.
                    private Passcode alreadyHandledPasscode = multipurposeDialogFragmentViewModel.getPasscode().getValue();

                    @Override
                    public void onChanged(Passcode passcode)
                    {
                        if (passcode == alreadyHandledPasscode)
                        {
                            // Cleared so that a later Passcode, even one equal in value, is
                            // handled normally.
                            alreadyHandledPasscode = null;
                            return;
                        }
                        alreadyHandledPasscode = null;

                        Timber.d("\nonConfirmButtonClickedMultipurposeDialogFragmentObserver\nclicked");

                        // Each Passcode is routed by the root tag held at that moment, so a tag
                        // left over from a previous dialog routes to that dialog's handler.
                        String fragmentTag = multipurposeDialogFragmentViewModel.getRootTag().getValue();

                        if(fragmentTag != null && !fragmentTag.isEmpty())
                        {
                            switch (fragmentTag)
                            {
                                case "multipurposeDialogFragmentInstanceForDeleteSession":

                                    handleConfirmButtonFragmentTagDeleteSession(passcode);

                                    break;
                                case "multipurposeDialogFragmentInstanceForRestoreSession":

                                    handleConfirmButtonFragmentTagRestoreSession(passcode);
                                    break;
                            }
                        }

                    }
                });
    }
    // endregion - 19 - MultipurposeDialogFragment onConfirmButtonClicked Observer

    // region 20 - handle confirm button clicked fragment tag delete session
    private void handleConfirmButtonFragmentTagDeleteSession(Passcode passcode)
    {
        // An empty error message means the typed text was accepted. The dialog is removed, an
        // optional blue success snackbar is shown, and the delete steps run. A non-empty message
        // goes to the view model's setSnackBarRed and the dialog stays open for another try. A
        // null or empty fragment tag does nothing.
        String strPasscodeErrorMsg = passcode.getErrorMessage();
        String strPasscodeSuccessMsg = passcode.getSuccessMessage();
        String strPasscodeDialogFragmentTag = passcode.getFragmentTag();

        if (strPasscodeDialogFragmentTag != null && !strPasscodeDialogFragmentTag.isEmpty())
        {
            if (strPasscodeErrorMsg.isEmpty())
            {

                // Removed before the delete steps start, so the dialog cannot be confirmed a
                // second time while they run.
                removeFragmentByTag(strPasscodeDialogFragmentTag);

                // show the success msg only if the error msg is empty
                if(!strPasscodeSuccessMsg.isEmpty())
                {
                    SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content)
                            ,strPasscodeSuccessMsg
                            , 5000
                            , "blue"
                            , "black"
                            , "medium"
                            , this);
                }

                // continue with next step
                manageDeletingSessionData();

            }
            else
            {
                // The dialog is not removed here, so the user can correct the input in place.
                multipurposeDialogFragmentViewModel.setSnackBarRed(strPasscodeErrorMsg);
            }
        }
    }
    // endregion - 20 - handle confirm button clicked fragment tag delete session

    private void handleCancelButtonFragmentTagDeleteSessionRule(String strFragmentTag)
    {
        // Closes the dialog with this tag and shows an orange cancelled snackbar. Nothing is
        // deleted, and a null or empty tag does nothing.
        Timber.d("handleCancelButtonFragmentTagDeleteSessionRule");

        if (strFragmentTag != null && !strFragmentTag.isEmpty())
        {
            removeFragmentByTag(strFragmentTag);

            SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content)
                    ,"Transaction cancelled"
                    , 5000
                    , "orange"
                    , "black"
                    , "medium"
                    , this);
        }
    }

    // region 22 - handle confirm button clicked fragment tag restore session
    private void handleConfirmButtonFragmentTagRestoreSession(Passcode passcode)
    {
        // Applies the same checks as the delete handler. On success it removes the passcode dialog
        // and continues to restoreDataDialog, the source picker. An error message stays in the
        // dialog through setSnackBarRed.
        Timber.d("handleConfirmButtonFragmentTagRestoreSession");

        String strPasscodeErrorMsg = passcode.getErrorMessage();
        String strPasscodeSuccessMsg = passcode.getSuccessMessage();
        String strPasscodeDialogFragmentTag = passcode.getFragmentTag();

        if (strPasscodeDialogFragmentTag != null && !strPasscodeDialogFragmentTag.isEmpty())
        {
            if (strPasscodeErrorMsg.isEmpty())
            {

                // The passcode dialog is gone before the source picker appears.
                removeFragmentByTag(strPasscodeDialogFragmentTag);

                // show the success msg only if the error msg is empty
                if(!strPasscodeSuccessMsg.isEmpty())
                {


                    SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content)
                            ,strPasscodeSuccessMsg
                            , 5000
                            , "blue"
                            , "black"
                            , "medium"
                            , this);

                }

                // continue with next step
                restoreDataDialog();

            }
            else
            {
                multipurposeDialogFragmentViewModel.setSnackBarRed(strPasscodeErrorMsg);
            }
        }
    }
    // endregion - 22 - handle confirm button clicked fragment tag restore session

    // region 23 - handle cancel button clicked fragment tag restore session
    private void handleCancelButtonFragmentTagRestoreSessionRule(String strFragmentTag)
    {
        // Same as the delete cancel handler: it removes the dialog and shows an orange snackbar,
        // and no restore starts.
        Timber.d("handleCancelButtonFragmentTagRestoreSessionRule");

        if (strFragmentTag != null && !strFragmentTag.isEmpty())
        {
            removeFragmentByTag(strFragmentTag);

            SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content)
                    ,"Transaction cancelled"
                    , 5000
                    , "orange"
                    , "black"
                    , "medium"
                    , this);
        }
    }
    // endregion - 23 - handle cancel button clicked fragment tag restore session

    // region 24 - provide the arguments for Multipurpose Dialog Fragment instance for delete session
    private ArrayList<String> provideMultipurposeDialogFragmentArrayListArgumentsForDeleteSessionDialog(String rootTag)
    {
        // Builds "key:value" strings for MultipurposeDialogFragment. rootTag is added only when
        // non-empty, and the observers later read that tag back to route the answer. The input
        // must be text with a minimum and maximum of 6 characters, the length of DELETE.
        ArrayList<String> arrayListArguments = new ArrayList<>();

        if (rootTag != null && !rootTag.isEmpty())
        {
            arrayListArguments.add("rootTag" + ":" + rootTag);
        }

        // values
        arrayListArguments.add("icon" + ":" + "dangerous");

        // The button labels shown in the dialog are given as values after the key.
        arrayListArguments.add("buttonCancel" + ":" + "Cancel");
        arrayListArguments.add("buttonOK" + ":" + "Confirm");
        arrayListArguments.add("title" + ":" + getResources().getString(R.string.clearData));
        arrayListArguments.add("message" + ":" + "Are you sure you want to delete this session? This action cannot be undone." +
                "\nTo confirm, please type DELETE in the box below and click the Confirm button. " +
                "If you do not want to delete the session, click Cancel.");

        // arguments for 1 inputType
        arrayListArguments.add("expectedInput1Type" + ":" + "text");
        arrayListArguments.add("expectedInput1Title" + ":" + "Enter DELETE *");
        arrayListArguments.add("expectedInput1Error" + ":" + "Please enter DELETE.");
        arrayListArguments.add("expectedInput1Message" + ":" + "Enter DELETE.");
        // With both bounds at 6, only input of exactly 6 characters can be submitted, assuming the
        // dialog enforces the bounds.
        arrayListArguments.add("expectedInput1MinLength" + ":" + "6");
        arrayListArguments.add("expectedInput1MaxLength" + ":" + "6");

        Timber.d("\n" + "provideMultipurposeDialogFragmentArrayListArgumentsForOverrideSessionIDDialog" + "\n" + "provided");
        return arrayListArguments;
    }
    // endregion - 24 - provide the arguments for Multipurpose Dialog Fragment instance for delete session

    // region 25 - Multipurpose Dialog Fragment instance for delete session
    private void multipurposeDialogFragmentInstanceForDeleteSession(MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel
    , String rootTag, ArrayList<String> arrayListArguments)
    {
        // Shows nothing unless the view model, tag and arguments are all present. An attached
        // fragment with the same tag is removed first, so a repeated tap replaces the dialog
        // instead of stacking a second one.
        if (multipurposeDialogFragmentViewModel != null && rootTag != null && !rootTag.isEmpty()
                && arrayListArguments != null && !arrayListArguments.isEmpty())
        {
            // remove previous version of the DialogFragment
            removeFragmentByTag(rootTag);

            // The shared view model is passed in, which is how the dialog's cancel and passcode
            // values reach this activity's observers.
            DialogFragment multipurposeDialogFragment = MultipurposeDialogFragment
                    .newInstance(multipurposeDialogFragmentViewModel, arrayListArguments, null
                            , null, null, "");

            // The fragment tag equals the rootTag argument, so removeFragmentByTag and the
            // observers refer to the same dialog.
            multipurposeDialogFragment.show(getSupportFragmentManager(), rootTag);
        }
    }
    // endregion - 25- Multipurpose Dialog Fragment instance for delete session

    // region 26 - provide the arguments for Multipurpose Dialog Fragment instance for restore session
    private ArrayList<String> provideMultipurposeDialogFragmentArrayListArgumentsForRestoreSessionDialog(String rootTag)
    {
        // Builds the restore dialog arguments in the same "key:value" form. The expected input is
        // a positive integer with exactly 6 digits, since both bounds are 6.
        ArrayList<String> arrayListArguments = new ArrayList<>();

        if (rootTag != null && !rootTag.isEmpty())
        {
            // This tag makes the confirm observer route the Passcode to
            // handleConfirmButtonFragmentTagRestoreSession.
            arrayListArguments.add("rootTag" + ":" + rootTag);
        }

        // values
        arrayListArguments.add("icon" + ":" + "info");

        arrayListArguments.add("buttonCancel" + ":" + "Cancel");
        arrayListArguments.add("buttonOK" + ":" + "Confirm");
        arrayListArguments.add("title" + ":" + getResources().getString(R.string.restoreSession));
        arrayListArguments.add("message" + ":" + "Please enter the following details for restore session: " +
                "Call support team for assistance with this.");
        arrayListArguments.add("timestamp" + ":" + "Now: " + "9999-12-31 23:59:59");

        // arguments for 1 inputType
        arrayListArguments.add("expectedInput1Type" + ":" + "integerpositive");
        arrayListArguments.add("expectedInput1Title" + ":" + "Enter Passcode *");
        arrayListArguments.add("expectedInput1Error" + ":" + "Please enter a valid passcode. " +
                "It should be a positive whole number with exactly 6 digits.");
        arrayListArguments.add("expectedInput1Message" + ":" + "Enter the positive numeric passcode " +
                "provided to you, consisting of exactly 6 characters.");
        arrayListArguments.add("expectedInput1MinLength" + ":" + "6");
        arrayListArguments.add("expectedInput1MaxLength" + ":" + "6");

        Timber.d("\n" + "provideMultipurposeDialogFragmentArrayListArgumentsForRestoreSessionDialog" +
                "\n" + "provided");
        return arrayListArguments;
    }
    // endregion - 26 - provide the arguments for Multipurpose Dialog Fragment instance for restore session

    // region 27 - Multipurpose Dialog Fragment instance for restore session
    private void multipurposeDialogFragmentInstanceForRestoreSession(MultipurposeDialogFragmentViewModel multipurposeDialogFragmentViewModel
            , String rootTag, ArrayList<String> arrayListArguments)
    {
        // Same guard and replace-before-show steps as the delete dialog, but with the restore
        // arguments.
        if (multipurposeDialogFragmentViewModel != null && rootTag != null && !rootTag.isEmpty()
                && arrayListArguments != null && !arrayListArguments.isEmpty())
        {
            // remove previous version of the DialogFragment
            removeFragmentByTag(rootTag);

            DialogFragment multipurposeDialogFragment = MultipurposeDialogFragment
                    .newInstance(multipurposeDialogFragmentViewModel, arrayListArguments, null
                            , null, null, "");

            multipurposeDialogFragment.show(getSupportFragmentManager(), rootTag);
        }
    }
    // endregion - 27 - Multipurpose Dialog Fragment instance for restore session

    // region 29 - another way to remove a fragment by tag programmatic
    private void removeFragmentByTag(String fragmentTag)
    {
        // Removes the attached fragment with this tag, if there is one. commit is asynchronous, so
        // until the transaction runs, the fragment can still be found by its tag. A null or empty
        // tag does nothing.
        if (fragmentTag != null && !fragmentTag.isEmpty())
        {
            FragmentManager fm = getSupportFragmentManager();

            Fragment fragment = fm.findFragmentByTag(fragmentTag);

            if (fragment != null)
            {
                fm.beginTransaction().remove(fragment).commit();
                Timber.d("\n" + "removeFragment" + "\n" + "fragment " + fragmentTag + " removed");
            }
        }
    }
    // endregion - 29 - another way to remove a fragment by tag programmatic

    @Override
    public void sendInput(String input, String alertDialogConfirm, String alertDialogAction, Date date1, Date date2, ArrayList<ScreenLine> arrayListScreenLinesGet)
    {
        // Callback from AlertDialogFragment dialogs, switched first on the button label and then
        // on the dialog tag. For clearDataDialog with OK, the input is checked against
        // capital_delete_string ignoring case and spaces, and then runs the same steps in the same
        // order as manageDeletingSessionData. Wrong or empty input shows a yellow toast and
        // reopens the dialog. OK on the restart dialog restarts the app, and Cancel or No shows a
        // cancelled toast.
        boolean wrongInput = false;

        Timber.d( " sendInput - getting information from alert dialog  button: %s", alertDialogAction);
        Timber.d( " sendInput - getting information from alert dialog method: %s", alertDialogConfirm);
        Timber.d( " sendInput - getting information from alert dialog input: %s", input);

        // Built once from two string resources joined by a space, and shown only on wrong input.
        String messageWrongInput = this.context.getString(R.string.wrong) + " " +
                this.context.getString(R.string.input);

        switch (alertDialogAction)
        {
            case "Ok":

                Timber.d( "\n" + "sendInput" + "\n" + "button Ok");

                switch (alertDialogConfirm)
                {

                    case "testRecyclerViewAlertDialog":

                        Timber.d( " sendInput - getting information from alert dialog button Ok method testRecyclerViewAlertDialog");

                        // An empty selection reopens the test dialog, so the user sees the list
                        // again.
                        if (input != null && !input.isEmpty())
                        {
                            toastBlue(" You click on: " + input);
                        }
                        else
                        {
                            toastRed("Empty selection");
                            testRecyclerViewAlertDialog();
                        }

                        break;

                   case "clearDataDialog":

                        Timber.d( "\n" + "sendInput" + "\n" + "button Ok" + "\n" +
                                "action method: " + alertDialogConfirm);

                        if (input != null && !input.isEmpty())
                        {
                            // All spaces are removed before comparing, so "A B" is compared as
                            // "AB". Only the space character is removed, not tabs.
                            String inputNoEmptySpace = input.replaceAll(" ", "");

                            Timber.d( "\n" + "sendInput" + "\n" + "button Ok" + "\n" +
                                    "action method: " + alertDialogConfirm + "\n" +
                                    "input is NOT empty" + "\n" +
                                    "input after empty spaces deleted: " + inputNoEmptySpace);

                            // equalsIgnoreCase accepts any mix of upper and lower case.
                            if (inputNoEmptySpace.equalsIgnoreCase(getString(R.string.capital_delete_string))) {

                                Timber.d( "\n" + "sendInput" + "\n" + "button Ok" + "\n" +
                                        "action method: " + alertDialogConfirm + "\n" +
                                        "input is NOT empty" + "\n" +
                                        "correct input" );

                                wrongInput = false;

                                // region 01 - add firebase
                                firebaseLog("clear_data", "null");
                                // endregion - 01 - add firebase

                                // region 03 - update the sugar db
                                try
                                {
                                    // Each step below has its own try, so a failure is logged and
                                    // the next step still runs.
                                    SugarDBHelper.updateSugarDB();

                                    Timber.d( "\n" + "sendInput" + "\n" + "button Ok" + "\n" +
                                            "action method: " + alertDialogConfirm + "\n" +
                                            "input is NOT empty" + "\n" +
                                            "correct input" + "\n" +
                                            "SugarDBHelper.updateSugarDB()");

                                }
                                catch (Exception e)
                                {
                                    Timber.e( "\n" + "sendInput" + "\n" + "button Ok" + "\n" +
                                            "action method: " + alertDialogConfirm + "\n" +
                                            "input is NOT empty" + "\n" +
                                            "correct input" + "\n" +
                                            "SugarDBHelper.updateSugarDB()" + "\n" +
                                            "Exception:" + "\n" + e.getLocalizedMessage());
                                }
                                // endregion - 03 - update the sugar db

                                // region 04 - Set Basic Record To ValuesTable
                                try
                                {
                                    ValuesTableHelper.setBasicRecordsToValuesTable();

                                    Timber.d( "\n" + "sendInput" + "\n" + "button Ok" + "\n" +
                                            "action method: " + alertDialogConfirm + "\n" +
                                            "input is NOT empty" + "\n" +
                                            "correct input" + "\n" +
                                            "ValuesTableHelper.setBasicRecordsToValuesTable()");
                                }
                                catch (Exception e)
                                {
                                    Timber.e( "\n" + "sendInput" + "\n" + "button Ok" + "\n" +
                                            "action method: " + alertDialogConfirm + "\n" +
                                            "input is NOT empty" + "\n" +
                                            "correct input" + "\n" +
                                            "ValuesTableHelper.setBasicRecordsToValuesTable()" + "\n" +
                                            "Exception:" + "\n" + e.getLocalizedMessage());
                                }
                                // endregion - 04 - Set Basic Record To ValuesTable

                                // region 05 - added new HandheldLog to the handheld log
                                try
                                {
                                    // Same millisecond timestamp pattern as
                                    // manageDeletingSessionData uses for this log entry.
                                    SimpleDateFormat simpleDateFormatLog = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.UK);
                                    String dateTime = simpleDateFormatLog.format(new Date());

                                    HandheldLogHelper.addToHandheldLog(TAG
                                            , "sendInput clearDataDialog, DELETE "
                                            , "straight before round was deleted from handheld"
                                            , dateTime);
                                    Timber.d( "\n" + "sendInput" + "\n" + "button Ok" + "\n" +
                                            "action method: " + alertDialogConfirm + "\n" +
                                            "input is NOT empty" + "\n" +
                                            "correct input" + "\n" +
                                            "HandheldLogHelper.addToHandheldLog");
                                }
                                catch (Exception e)
                                {
                                    Timber.e( "\n" + "sendInput" + "\n" + "button Ok" + "\n" +
                                            "action method: " + alertDialogConfirm + "\n" +
                                            "input is NOT empty" + "\n" +
                                            "correct input" + "\n" +
                                            "HandheldLogHelper.addToHandheldLog" + "\n" +
                                            "Exception:" + "\n" + e.getLocalizedMessage());
                                }
                                // endregion - 05 - added new HandheldLog to the handheld log

                                // region 06- Add values to the delete restore Table
                                try
                                {
                                    String strBackupDbName = "N/A";
                                    String restoredBackupJournalMode = "N/A";
                                    // No backup file is involved when clearing, so both values are
                                    // N/A.
                                    addInfoToDeleteRestoreLog("clear_data", strBackupDbName, restoredBackupJournalMode);
                                    Timber.d( "\n" + "sendInput" + "\n" + "button Ok" + "\n" +
                                            "action method: " + alertDialogConfirm + "\n" +
                                            "input is NOT empty" + "\n" +
                                            "correct input" + "\n" +
                                            "addInfoToDeleteRestoreLog");
                                }
                                catch (Exception e)
                                {
                                    Timber.e( "\n" + "sendInput" + "\n" + "button Ok" + "\n" +
                                            "action method: " + alertDialogConfirm + "\n" +
                                            "input is NOT empty" + "\n" +
                                            "correct input" + "\n" +
                                            "addInfoToDeleteRestoreLog" + "\n" +
                                            "Exception:" + "\n" + e.getLocalizedMessage());
                                }
                                // endregion - 06- Add values to the delete restore Table

                                // region 07 - save changes to the database
                                try
                                {
                                    // The checkpoint runs after the log rows are written and
                                    // before the backup.
                                    savePendingTransactionIntoDB();
                                    Timber.d( "\n" + "sendInput" + "\n" + "button Ok" + "\n" +
                                            "action method: " + alertDialogConfirm + "\n" +
                                            "input is NOT empty" + "\n" +
                                            "correct input" + "\n" +
                                            "savePendingTransactionIntoDB()");
                                }
                                catch (Exception e)
                                {
                                    Timber.e( "\n" + "sendInput" + "\n" + "button Ok" + "\n" +
                                            "action method: " + alertDialogConfirm + "\n" +
                                            "input is NOT empty" + "\n" +
                                            "correct input" + "\n" +
                                            "savePendingTransactionIntoDB()" + "\n" +
                                            "Exception:" + "\n" + e.getLocalizedMessage());
                                }
                                // endregion - 07 - save changes to the database

                                // region 08 - call to backup
                                try
                                {
                                    // The backup runs before the background clearSession command
                                    // below is started.
                                    CallToBackup callToBackupObject = new CallToBackup(this, this, 2);

                                    // The result is only logged here, and no toast is shown either
                                    // way.
                                    boolean databaseBackupSuccessful = callToBackupObject.callEndSessionBackup();

                                    if(databaseBackupSuccessful)
                                    {
                                        Timber.d( "\n" + "sendInput" + "\n" + "button Ok" + "\n" +
                                                "action method: " + alertDialogConfirm + "\n" +
                                                "input is NOT empty" + "\n" +
                                                "correct input" + "\n" +
                                                "callToBackupObject.callEndSessionBackup()" + "\n" +
                                                "backup data base is successful");
                                    }
                                    else
                                    {
                                        Timber.d( "\n" + "sendInput" + "\n" + "button Ok" + "\n" +
                                                "action method: " + alertDialogConfirm + "\n" +
                                                "input is NOT empty" + "\n" +
                                                "correct input" + "\n" +
                                                "callToBackupObject.callEndSessionBackup()" + "\n" +
                                                "backup data base is NOT successful");

                                    }

                                }
                                catch (Exception e)
                                {
                                    Timber.e( "\n" + "sendInput" + "\n" + "button Ok" + "\n" +
                                            "action method: " + alertDialogConfirm + "\n" +
                                            "input is NOT empty" + "\n" +
                                            "correct input" + "\n" +
                                            "callToBackupObject.callEndSessionBackup()" + "\n" +
                                            "Exception:" + "\n" + e.getLocalizedMessage());
                                }
                                // endregion - 08 - call to backup

                                // region 09 - clear session and finish the activity
                                runMaintenanceAsyncTask("clearSession");
                                // endregion - 09 - clear session and finish the activity

                                toastBlue(this.context.getString(R.string.message_removed_existing_data));

                            }
                            else
                            {
                                Timber.d( "\n" + "sendInput" + "\n" + "button Ok" + "\n" +
                                        "action method: " + alertDialogConfirm + "\n" +
                                        "input is NOT empty" + "\n" +
                                        "wrong input");

                                wrongInput = true;
                            }
                        }
                        else // get empty input
                        {
                            Timber.d( "\n" + "sendInput" + "\n" + "button Ok" + "\n" +
                                    "action method: " + alertDialogConfirm + "\n" + "input is empty");

                            wrongInput = true;
                        }

                        // One branch handles both empty and wrong input: it shows a yellow toast
                        // and opens clearDataDialog again.
                        if(wrongInput)
                        {
                            toastYellow(messageWrongInput);
                            clearDataDialog();
                        }

                        break;

                    case "alertDialogRestartAppDialog":

                        Timber.d( " sendInput - getting information from alert dialog button Ok method alertDialogRestartAppDialog");

                        // Guarded, because context stays null until onCreate sets it.
                        if(this.context != null)
                        {
                            SystemParameterHelper.restartApp(this.context);
                        }

                        break;
                }
                break;


            case "Cancel":
                Timber.d( " sendInput - getting information from alert dialog button Cancel");

                switch (alertDialogConfirm)
                {
                    case "clearDataDialog":
                        Timber.d( " sendInput - getting information from alert dialog button Cancel method clearDataDialog");

                        break;
                }

                // The cancelled toast is shown for every dialog tag, not only clearDataDialog.
                toastYellow(this.context.getString(R.string.message_transaction_canceled));

                break;

            // Yes produces no toast and no action for any tag.
            case "Yes":
                Timber.d( " sendInput - getting information from alert dialog  button Yes");

                switch (alertDialogConfirm)
                {
                    case "clearDataDialog":
                        Timber.d( " sendInput - getting information from alert dialog button Yes method clearDataDialog");

                        break;
                }
                break;

            case "No":
                Timber.d( " sendInput - getting information from alert dialog button No");

                switch (alertDialogConfirm)
                {
                    case "clearDataDialog":

                        Timber.d( " sendInput - getting information from alert dialog button No method clearDataDialog");

                        break;
                }

                // No shows the same cancelled toast as Cancel.
                toastYellow(this.context.getString(R.string.message_transaction_canceled));

                break;

            // Confirm only logs, for every tag.
            case "Confirm":

                Timber.d( " sendInput - getting information from alert dialog button Confirm");

                switch (alertDialogConfirm)
                {
                    case "clearDataDialog":

                        Timber.d( " sendInput - getting information from alert dialog button Confirm method clearDataDialog");

                        break;

                }
                break;
        }
    }

    // region 30 - restore selected backup

    private void restoreSelectedBackupFromSchedule(int int_selectedItemSelectBackupDialog)
    {
        // Lists the daily backup directory again, starting from a list seeded with the header just
        // as selectBackupDialog case 0 did, and takes the entry at the checked index. An entry
        // longer than 22 characters has 22 removed by removeLastCharacters. If the rest is a
        // number other than -1, the matching .mac path is looked up and restored. Shorter entries
        // and empty listings show "Empty selection".
        Timber.d("\n" + "restoreSelectedBackupFromScheduleBackup");

        ArrayList<String> backupFilesList = null;
        ArrayList<String> invertedOrderArraylist = new ArrayList<>();
        invertedOrderArraylist.add("Select Date and Time");

        try
        {
            backupFilesList = BackupRestoreHelper.getListOfFilesFromDirectoryWithLastModified(invertedOrderArraylist
                    , ConstantFileDirectories.getInternalMemoryFilePathDailyBackup(context)
                    , mFileHelper.macFileFilter);
            Timber.d("\n" + "restoreSelectedBackupFromScheduleBackup"
                    + "\n" + "switch, 0 - Schedule Backup, " + "\n" +
                    "fill in list with getListOfFilesFromDirectoryWithLastModified ");
        }
        catch (Exception e)
        {
            Timber.e("\n" + "restoreSelectedBackupFromScheduleBackup"
                    + "\n" + "switch, 0 - Schedule Backup, " + "\n "
                    + "Exception: " + "\n" + e.getLocalizedMessage());
        }


        if (backupFilesList != null)
        {
            if (backupFilesList.size() > 0)
            {
                // get the user selected item from the already created list

                String strSelectedItem = backupFilesList.get(int_selectedItemSelectBackupDialog);

                // The 20-character header fails this length test and goes to the Empty selection
                // branch.
                if (strSelectedItem != null && strSelectedItem.length() > 22 )
                {
                    // region 01 - get the selected .mac file from internal memory
                    long directoryToRestoreBackup = 0;

                    // Worked example: for a 40-character entry, the text left after 22 are removed
                    // must pass stringIsNumber before it is converted.
                    String strDirectory = StringHelper.removeLastCharacters(strSelectedItem, 22);

                    Timber.d("\n" + "restoreSelectedBackupFromScheduleBackup"
                            + "\n" + "Schedule Backup"
                            + "\n" + "selected value length is > 22 ");

                    // A remainder that is not a number ends the method without any message.
                    if (NumberHelper.stringIsNumber(strDirectory))
                    {
                        directoryToRestoreBackup = NumberHelper.strToLong(strDirectory);

                        // -1 is excluded after conversion, and then nothing is restored.
                        if (directoryToRestoreBackup != -1)
                        {
                            String directoryOfSelectedItemSchedule;
                            // The number is used to find the file in the same daily backup
                            // directory the list came from.
                            directoryOfSelectedItemSchedule = BackupRestoreHelper.getSelectedFileStringPathName(directoryToRestoreBackup
                                    , ConstantFileDirectories.getInternalMemoryFilePathDailyBackup(context)
                                    , mFileHelper.macFileFilter);

                            Timber.d("\n" + "restoreSelectedBackupFromScheduleBackup"
                                    + "\n" + "Schedule Backup"
                                    + "\n" + "selected value length is > 22, directory: " + directoryOfSelectedItemSchedule);

                            // A null or empty path means no file matched, and the method ends
                            // without a message.
                            if (directoryOfSelectedItemSchedule != null && directoryOfSelectedItemSchedule.length() > 0)
                            {
                                // restore from the selected backup from list
                                Timber.d("\n" + "restoreSelectedBackupFromScheduleBackup"
                                        + "\n" + "Schedule Backup"
                                        + "\n" + "restoreDataFromDb ");

                                // restoreDataFromDb then checks the Customer table again before it
                                // changes anything.
                                restoreDataFromDb(directoryOfSelectedItemSchedule);
                            }

                        }
                    }
                    // endregion - 01 - get the selected .mac file from internal memory

                }
                else
                {
                    Timber.d("\n" + "restoreSelectedBackupFromScheduleBackup"
                            + "\n" + "Schedule Backup"
                            + "\n" + "reverse order array list length is less than 22 ");

                    // Shown for any selected entry of 22 characters or fewer.
                    SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content)
                            , "Empty selection"
                            , 5000, "red", "white"
                            , "medium", this);
                }
            }
            else
            {
                Timber.d("\n" + "restoreSelectedBackupFromScheduleBackup"
                        + "\n" + "Schedule Backup"
                        + "\n" + "reverse order array list length is null  ");

                SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content)
                        , "Empty selection"
                        , 5000, "red", "white"
                        , "medium", this);
            }
        }
        else
        {
            Timber.d("\n" + "restoreSelectedBackupFromScheduleBackup"
                    + "\n" + "Schedule Backup"
                    + "\n" + "reverse order array list length is null  ");

            SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content)
                    , "Empty selection"
                    , 5000, "red", "white"
                    , "medium", this);
        }
    }

    private void restoreSelectedBackupFromEndSession(int int_selectedItemSelectBackupDialog)
    {

        // Same as restoreSelectedBackupFromSchedule, but both the listing and the path lookup use
        // the internal end-session directory, matching selectBackupDialog case 1.
        Timber.d("\n" + "restoreSelectedBackupFromEndSession");

        ArrayList<String> endSessionArraylist = null;
        ArrayList<String> invertedOrderArraylist = new ArrayList<>();
        invertedOrderArraylist.add("Select Date and Time");

        Timber.d("\n" + "restoreSelectedBackupFromEndSession"
                + "\n" + "Select Date and Time added");

        try
        {
            endSessionArraylist = BackupRestoreHelper.getListOfFilesFromDirectoryWithLastModified(invertedOrderArraylist
                    , ConstantFileDirectories.getInternalMemoryFilePathEndSessionBackup(context)
                    , mFileHelper.macFileFilter);

            Timber.d("\n" + "restoreSelectedBackupFromEndSession"
                    + "\n" + "End Session Backup"
                    + "\n" + "fill in list with getListOfFilesFromDirectoryWithLastModified ");

        }
        catch (Exception e)
        {
            Timber.e("\n" + "restoreSelectedBackupFromEndSession"
                    + "\n" + "switch, 1 - End Session Backup"
                    + "\n" + " Exception: " + "\n" + e.getLocalizedMessage());
        }

        if (endSessionArraylist != null)
        {
            if (endSessionArraylist.size() > 0)
            {
                // get the user selected item from the already created list

                String strSelectedItem = endSessionArraylist.get(int_selectedItemSelectBackupDialog);

                // Entries of 22 characters or fewer, including the 20-character header, go to
                // Empty selection.
                if (strSelectedItem != null && strSelectedItem.length() > 22)
                {
                    long directoryToRestoreBackup = 0;

                    String strDirectory = StringHelper.removeLastCharacters(strSelectedItem, 22);

                    Timber.d("\n" + "restoreSelectedBackupFromEndSession"
                            + "\n" + "switch, 1 - End Session Backup"
                            + "\n" + "selected value length is > 22 ");

                    if (NumberHelper.stringIsNumber(strDirectory))
                    {
                        directoryToRestoreBackup = NumberHelper.strToLong(strDirectory);

                        if (directoryToRestoreBackup != -1)
                        {
                            String directoryOfSelectedItemEndSessionBackup;

                            // The lookup uses the end-session directory, the same one listed
                            // above.
                            directoryOfSelectedItemEndSessionBackup = BackupRestoreHelper.getSelectedFileStringPathName(directoryToRestoreBackup
                                    , ConstantFileDirectories.getInternalMemoryFilePathEndSessionBackup(context)
                                    , mFileHelper.macFileFilter);

                            Timber.d("\n" + "restoreSelectedBackupFromEndSession"
                                    + "\n" + "switch, 1 - End Session Backup"
                                    + "\n" + "selected value length is > 22, directory: "
                                    + directoryOfSelectedItemEndSessionBackup);

                            if (directoryOfSelectedItemEndSessionBackup != null && directoryOfSelectedItemEndSessionBackup.length() > 0)
                            {
                                // restore from the selected backup
                                Timber.d("\n" + "restoreSelectedBackupFromEndSession"
                                        + "\n" + "switch, 1 - End Session Backup"
                                        + "\n" + "restoreDataFromDb");

                                // Restores from the looked-up path, which again requires an empty
                                // Customer table.
                                restoreDataFromDb(directoryOfSelectedItemEndSessionBackup);
                            }

                        }
                    }
                }
                else
                {

                    Timber.d("\n" + "restoreSelectedBackupFromEndSession"
                            + "\n" + "switch, 1 - End Session Backup"
                            + "\n" + "reverse order array list length is less than 22  ");

                    SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content)
                            , "Empty selection"
                            , 5000, "red", "white"
                            , "medium", this);

                }
            }
            else
            {
                Timber.d("\n" + "restoreSelectedBackupFromEndSession"
                        + "\n" + "switch, 1 - End Session Backup"
                        + "\n" + "reverse order array list length is null  ");

                SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content)
                        , "Empty selection"
                        , 5000, "red", "white"
                        , "medium", this);
            }
        }
        else
        {
            Timber.d("\n" + "restoreSelectedBackupFromEndSession"
                    + "\n" + "switch, 1 - End Session Backup"
                    + "\n" + "reverse order array list length is null  ");

            SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content)
                    , "Empty selection"
                    , 5000, "red", "white"
                    , "medium", this);
        }
    }

    private void restoreSelectedBackupFromScheduleAndEndSession(int int_selectedItemSelectBackupDialog)
    {

        // Rebuilds the merged list like selectBackupDialog case 2, adding the header and sorting
        // in descending order, and takes the checked entry. The entry does not say which directory
        // it came from, so the number is looked up in both. The schedule path wins when both
        // match, and the end-session path is used only when schedule gives none.
        Timber.d("\n" + "restoreSelectedBackupFromScheduleBackupAndEndSession");

        ArrayList<String> invertedOrderArraylistScheduleP = null;
        ArrayList<String> invertedOrderArraylistEndSessionP = null;
        ArrayList<String> unSortedArraylistP = new ArrayList<>();

        Timber.d("\n" + "restoreSelectedBackupFromScheduleBackupAndEndSession"
                + "\n" + "switch, 2 - Select Date and Time, Schedule Backup" +"\n");

        try
        {
            invertedOrderArraylistScheduleP = BackupRestoreHelper.getListOfFilesFromDirectoryWithLastModified(unSortedArraylistP
                    , ConstantFileDirectories.getInternalMemoryFilePathDailyBackup(context)
                    , mFileHelper.macFileFilter);
            Timber.d( "\n" + "restoreSelectedBackupFromScheduleBackupAndEndSession"
                    + "\n" + "switch, 2 - Schedule Backup," + "\n"
                    + "fill in Schedule Backup list");
        }
        catch (Exception e)
        {
            Timber.e( "\n" + "restoreSelectedBackupFromScheduleBackupAndEndSession"
                    + "\n" + "switch, 2 - Schedule Backup" + "\n "
                    + "Exception: " + "\n" + e.getLocalizedMessage());
        }

        // A fresh list for the second listing, as in selectBackupDialog.
        unSortedArraylistP = new ArrayList<>();
        Timber.d( "\n" + "restoreSelectedBackupFromScheduleBackupAndEndSession"
                + "\n" + "switch, 2 - End Session Backup" );

        try
        {
            invertedOrderArraylistEndSessionP = BackupRestoreHelper.getListOfFilesFromDirectoryWithLastModified(unSortedArraylistP
                    , ConstantFileDirectories.getInternalMemoryFilePathEndSessionBackup(context)
                    , mFileHelper.macFileFilter);
            Timber.d( "\n" + "restoreSelectedBackupFromScheduleBackupAndEndSession"
                    + "\n" + "switch, 2 - End Session Backup" + "\n"
                    + "fill in End Session list");
        }
        catch (Exception e)
        {
            Timber.e( "\n" + "restoreSelectedBackupFromScheduleBackupAndEndSession"
                    + "\n" + "switch, 2 - End Session Backup"+ "\n "
                    + "Exception: " + "\n" + e.getLocalizedMessage());
        }

        ArrayList<String> arrayList_concatenateArraysP = new ArrayList<>();
        // The header is added before sorting so that positions match the dialog adapter's order.
        arrayList_concatenateArraysP.add("Select Date and Time");

        Timber.d( "\n" + "restoreSelectedBackupFromScheduleBackupAndEndSession"
                + "\n" + "switch, 2 - Select Date and Time, Both");

        if (invertedOrderArraylistScheduleP != null)
        {
            if (invertedOrderArraylistScheduleP.size() > 0)
            {
                arrayList_concatenateArraysP.addAll(invertedOrderArraylistScheduleP);
                Timber.d( "\n" + "restoreSelectedBackupFromScheduleBackupAndEndSession"
                        + "\n" + "switch, 2 - Schedule Backup"
                        + "\n" + "fill in main list with Schedule list ");
            }
        }

        if (invertedOrderArraylistEndSessionP != null)
        {
            if (invertedOrderArraylistEndSessionP.size() > 0)
            {
                arrayList_concatenateArraysP.addAll(invertedOrderArraylistEndSessionP);
                Timber.d( "\n" + "restoreSelectedBackupFromScheduleBackupAndEndSession"
                        + "\n" + "switch, 2 - End Session Backup"
                        + "\n" + "fill in main list with End Session ");
            }
        }

        if (arrayList_concatenateArraysP.size() > 0)
        {
            // Must use the same ordering as selectBackupDialog, or the checked index would point
            // at a different entry.
            Collections.sort(arrayList_concatenateArraysP, Collections.reverseOrder());

            Timber.d( "\n" + "restoreSelectedBackupFromScheduleBackupAndEndSession"
                    + "\n" + "switch, 2 - Both"
                    + "\n" + "main list has reverse order ");

            // get the user selected item from the already created list
            String strSelectedItem = arrayList_concatenateArraysP.get(int_selectedItemSelectBackupDialog);

            // The header and any entry of 22 characters or fewer show Empty selection.
            if (strSelectedItem != null && strSelectedItem.length() > 22)
            {
                long directoryPathDateTimeStamp;

                String strDirectoryPathDateTimeStamp;

                strDirectoryPathDateTimeStamp = StringHelper.removeLastCharacters(strSelectedItem, 22);

                Timber.d( "\n" + "restoreSelectedBackupFromScheduleBackupAndEndSession"
                        + "\n" + "switch, 2 -  Both" + "\n" + "selected value length is > 22 ");

                // A remainder that is not a number ends the method without a message.
                if (NumberHelper.stringIsNumber(strDirectoryPathDateTimeStamp))
                {
                    directoryPathDateTimeStamp = NumberHelper.strToLong(strDirectoryPathDateTimeStamp);

                    if (directoryPathDateTimeStamp != -1)
                    {
                        String str_directoryOfSelectedItemSchedule = null;
                        String str_directoryOfSelectedItemEndSession = null;

                        try
                        {
                            // Each lookup has its own try, so a failure in one directory still
                            // lets the other be tried.
                            str_directoryOfSelectedItemSchedule = BackupRestoreHelper.getSelectedFileStringPathName(directoryPathDateTimeStamp
                                    , ConstantFileDirectories.getInternalMemoryFilePathDailyBackup(context)
                                    , mFileHelper.macFileFilter);
                            Timber.d( "\n" + "restoreSelectedBackupFromScheduleBackupAndEndSession"
                                    + "\n" + "switch, 2 - Schedule Backup"
                                    + "\n" + "directoryOfSelectedItemSchedule ");
                        }
                        catch (Exception e)
                        {
                            Timber.e( "\n" + "restoreSelectedBackupFromScheduleBackupAndEndSession"
                                    + "\n" + "switch, 2 - Schedule Backup"
                                    + "\n" + "directoryOfSelectedItemSchedule"+
                                    ", Exception: " + "\n" + e.getLocalizedMessage());
                        }

                        try
                        {
                            str_directoryOfSelectedItemEndSession = BackupRestoreHelper.getSelectedFileStringPathName(directoryPathDateTimeStamp
                                    , ConstantFileDirectories.getInternalMemoryFilePathEndSessionBackup(context)
                                    , mFileHelper.macFileFilter);
                            Timber.d( "\n" + "restoreSelectedBackupFromScheduleBackupAndEndSession"
                                    + "\n" + "switch, 2 - End Session Backup"
                                    + "\n" + "directoryOfSelectedItemEndSession ");
                        }
                        catch (Exception e)
                        {
                            Timber.e( "\n" + "restoreSelectedBackupFromScheduleBackupAndEndSession"
                                    + "\n" + "switch, 2 - End Session Backup"
                                    + "\n" + "directoryOfSelectedItemEndSession"+
                                    ", Exception: " + "\n" + e.getLocalizedMessage());
                        }

                        Timber.d( "\n" + "restoreSelectedBackupFromScheduleBackupAndEndSession"
                                + "\n" + "switch, 2 -  Both"
                                + "\n" + "selected value length is > 22, directory: "
                                + str_directoryOfSelectedItemEndSession);


                        // restore from the selected backup from list
                        if (str_directoryOfSelectedItemSchedule != null && str_directoryOfSelectedItemSchedule.length() > 0)
                        {
                            Timber.d("\n" + "restoreSelectedBackupFromScheduleBackupAndEndSession"
                                    + "\n" + "switch, 2 - Schedule Backup"
                                    + "\n" + "restore data - directoryOfSelectedItemSchedule ");

                            // The schedule match is used first, so the end-session lookup result
                            // is ignored here.
                            restoreDataFromDb(str_directoryOfSelectedItemSchedule);

                        }
                        else if (str_directoryOfSelectedItemEndSession != null && str_directoryOfSelectedItemEndSession.length() > 0)
                        {
                            Timber.d( "\n" + "restoreSelectedBackupFromScheduleBackupAndEndSession"
                                    + "\n" + "switch, 2 - End Session Backup"
                                    + "\n" + "restore data - directoryOfSelectedItemEndSession ");

                            // Reached only when the schedule lookup gave a null or empty path.
                            restoreDataFromDb(str_directoryOfSelectedItemEndSession);

                        }
                    }
                }
            }
            else
            {
                Timber.d( "\n" + "restoreSelectedBackupFromScheduleBackupAndEndSession"
                        + "\n" + "switch, 2 - Both"
                        + "\n" + "reverse order array list length is less than 22 ");

                SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content)
                        , "Empty selection"
                        , 5000, "red", "white"
                        , "medium", this);

            }
        }
        else
        {
            Timber.d( "\n" + "restoreSelectedBackupFromScheduleBackupAndEndSession"
                    + "\n" + "switch, 2 - Both"
                    + "\n" + "reverse order array list length is null  ");

            SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content)
                    , "Empty selection"
                    , 5000, "red", "white"
                    , "medium", this);
        }
    }

    private void restoreSelectedBackupFromPublicDirectory(int int_selectedItemSelectBackupDialog)
    {
        // Same steps as restoreSelectedBackupFromScheduleAndEndSession, but both listings and both
        // lookups use the public directories, matching selectBackupDialog case 3. The schedule
        // path wins when both directories match.
        Timber.d( "\n" + "restoreSelectedBackupFromPublicDirectory");

        ArrayList<String> invertedOrderArraylistSchedule = null;
        ArrayList<String> invertedOrderArraylistEndSession = null;
        ArrayList<String> unSortedArraylist = new ArrayList<>();
        String str_directoryOfSelectedItemSchedule = null;
        String str_directoryOfSelectedItemEndSession = null;

        try
        {
            invertedOrderArraylistSchedule = BackupRestoreHelper.getListOfFilesFromDirectoryWithLastModified(unSortedArraylist
                    , ConstantFileDirectories.getPublicDirectoryFilePathDailyBackup()
                    , mFileHelper.macFileFilter);
            Timber.d( "\n" + "restoreSelectedBackupFromPublicDirectory"
                    + "\n" + "Public Directory Schedule Backup, " +
                    "fill in Schedule Backup list, ");
        }
        catch (Exception e)
        {
            Timber.e( "\n" + "restoreSelectedBackupFromPublicDirectory"
                    + "Public Directory Schedule Backup, " + " Exception: " +
                    "\n" + e.getLocalizedMessage());
        }

        // A fresh list for the end-session listing, so the two calls do not share an argument.
        unSortedArraylist = new ArrayList<>();
        Timber.d( "\n" + "restoreSelectedBackupFromPublicDirectory"
                + "\n" + "Public Directory End Session Backup, Select Date and Time, ");

        try
        {
            invertedOrderArraylistEndSession = BackupRestoreHelper.getListOfFilesFromDirectoryWithLastModified(unSortedArraylist
                    , ConstantFileDirectories.getPublicDirectoryFilePathEndSessionBackup()
                    , mFileHelper.macFileFilter);
            Timber.d(" sendInput -> OK, alertDialogInputPasswordDialog, Public Directory " +
                    "End Session Backup, fill in End Session list ");
        }
        catch (Exception e)
        {
            Timber.e( "\n" + "restoreSelectedBackupFromPublicDirectory"
                    + "\n" + "Exception: "
                    + "\n" + e.getLocalizedMessage());
        }

        ArrayList<String> arrayList_concatenateArrays = new ArrayList<>();
        // The header is added before sorting, as in the dialog.
        arrayList_concatenateArrays.add("Select Date and Time");

        Timber.d( "\n" + "restoreSelectedBackupFromPublicDirectory"
                + "\n" + "Public Directory Both, Select Date and Time");

        if (invertedOrderArraylistSchedule != null)
        {
            if (invertedOrderArraylistSchedule.size() > 0)
            {
                arrayList_concatenateArrays.addAll(invertedOrderArraylistSchedule);
                Timber.d("\n" + "restoreSelectedBackupFromPublicDirectory"
                        + "\n" + "Public Directory Schedule Backup, " +
                        "fill in main list with Schedule list");
            }
        }

        if (invertedOrderArraylistEndSession != null)
        {
            if (invertedOrderArraylistEndSession.size() > 0)
            {
                arrayList_concatenateArrays.addAll(invertedOrderArraylistEndSession);
                Timber.d("\n" + "restoreSelectedBackupFromPublicDirectory"
                        + "\n" + "Public Directory End Session Backup, " +
                        "fill in main list with End Session ");
            }
        }

        if (arrayList_concatenateArrays.size() > 0)
        {
            // The same descending order as selectBackupDialog case 3, so the checked index points
            // at the same entry.
            Collections.sort(arrayList_concatenateArrays, Collections.reverseOrder());

            Timber.d("\n" + "restoreSelectedBackupFromPublicDirectory"
                    + "\n" + "Public Directory Both, " +
                    "main list has reverse order ");

            // get the user selected item from the already created list

            String strSelectedItem = arrayList_concatenateArrays.get(int_selectedItemSelectBackupDialog);

            // Entries of 22 characters or fewer, such as the header, show Empty selection.
            if (strSelectedItem != null && strSelectedItem.length() > 22)
            {
                long directoryPathDateTimeStamp;
                String strDirectoryPathDateTimeStamp;

                strDirectoryPathDateTimeStamp = StringHelper.removeLastCharacters(strSelectedItem, 22);

                Timber.d( "\n" + "restoreSelectedBackupFromPublicDirectory"
                        + "\n" + "Public Directory Both, "
                        + "selected value length is > 22 ");

                if (NumberHelper.stringIsNumber(strDirectoryPathDateTimeStamp))
                {
                    directoryPathDateTimeStamp = NumberHelper.strToLong(strDirectoryPathDateTimeStamp);

                    if (directoryPathDateTimeStamp != -1)
                    {

                        try
                        {
                            // Looked up in the public daily directory first.
                            str_directoryOfSelectedItemSchedule = BackupRestoreHelper.getSelectedFileStringPathName(directoryPathDateTimeStamp
                                    , ConstantFileDirectories.getPublicDirectoryFilePathDailyBackup()
                                    , mFileHelper.macFileFilter);

                            Timber.d("\n" + "restoreSelectedBackupFromPublicDirectory"
                                    + "\n" + "Schedule Backup, "
                                    + "getPublicDirectoryFilePathDailyBackup ");
                        }
                        catch (Exception e)
                        {
                            Timber.e( "\n" + "restoreSelectedBackupFromPublicDirectory"
                                    + "\n" + "Schedule Backup, "
                                    + "getPublicDirectoryFilePathDailyBackup " +
                                    "Exception: "
                                    + "\n" + e.getLocalizedMessage());
                        }

                        try
                        {
                            // Also looked up in the public end-session directory. It is used only
                            // when the first lookup gave nothing.
                            str_directoryOfSelectedItemEndSession = BackupRestoreHelper.getSelectedFileStringPathName(directoryPathDateTimeStamp
                                    , ConstantFileDirectories.getPublicDirectoryFilePathEndSessionBackup()
                                    , mFileHelper.macFileFilter);

                            Timber.d("\n" + "restoreSelectedBackupFromPublicDirectory"
                                    + "\n" + "End Session Backup, "
                                    + "getPublicDirectoryFilePathEndSessionBackup");
                        }
                        catch (Exception e)
                        {
                            Timber.e("\n" + "restoreSelectedBackupFromPublicDirectory"
                                    + "\n" + "End Session Backup, "
                                    + "getPublicDirectoryFilePathEndSessionBackup, " +
                                    "Exception: " + "\n" + e.getLocalizedMessage());
                        }

                        // restore from the selected backup from list
                        if (str_directoryOfSelectedItemSchedule != null && str_directoryOfSelectedItemSchedule.length() > 0)
                        {
                            Timber.d( "\n" + "restoreSelectedBackupFromPublicDirectory"
                                    + "\n" + "Schedule Backup, "+
                                    "restore data" );

                            // The schedule path is restored when it exists, whatever the
                            // end-session lookup found.
                            restoreDataFromDb(str_directoryOfSelectedItemSchedule);
                        }
                        else if (str_directoryOfSelectedItemEndSession != null && str_directoryOfSelectedItemEndSession.length() > 0)
                        {
                            Timber.d("\n" + "restoreSelectedBackupFromPublicDirectory"
                                    + "\n" + "End Session Backup, "
                                    + "restore data");

                            restoreDataFromDb(str_directoryOfSelectedItemEndSession);

                        }
                    }
                }

            }
            else // selected value length is not greater than 22
            {
                Timber.d("\n" + "restoreSelectedBackupFromPublicDirectory"
                        + "\n" + "Both, "
                        + "reverse order array list length is less than 22");

                SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content)
                        , "Empty selection"
                        , 5000, "red", "white"
                        , "medium", this);
            }
        }
        else
        {
            // Reached only when the merged list is empty. It always holds the header, so this
            // branch does not run in practice.
            SnackBarUtils.INSTANCE.showSnackBar(findViewById(android.R.id.content)
                    , "Empty selection"
                    , 5000, "red", "white"
                    , "medium", this);
        }
    }

    // endregion - 30 - restore selected backup

    // region 31 - delete the session data
    private void manageDeletingSessionData()
    {
        // Runs the delete steps in order, each in its own try so a failure is logged and the next
        // still runs: Firebase event, Sugar update, values table seeding, handheld log entry,
        // delete restore log row, checkpoint, end-session backup, and finally the background
        // clearSession command. The result of that command finishes Maintenance. The backup is
        // called before the clear-data work starts.
        Timber.d("\n" + "manageDeletingSessionData");

        // The value is the literal text "null", which is the same value sendInput sends for this
        // event.
        firebaseLog("clear_data", "null");

        try
        {
            // The log text repeats the sendInput wording, so both delete paths produce the same
            // log lines.
            SugarDBHelper.updateSugarDB();
            Timber.d("\n" + "sendInput" + "\n" + "button Ok" + "\n" +
                    "action method: clearDataDialog" + "\n" +
                    "input is NOT empty" + "\n" +
                    "correct input" + "\n" +
                    "SugarDBHelper.updateSugarDB()");
        }
        catch (Exception e)
        {
            Timber.e("\n" + "sendInput" + "\n" + "button Ok" + "\n" +
                    "action method: clearDataDialog" + "\n" +
                    "input is NOT empty" + "\n" +
                    "correct input" + "\n" +
                    "SugarDBHelper.updateSugarDB()" + "\n" +
                    "Exception:" + "\n" + e.getLocalizedMessage());
        }

        try
        {
            ValuesTableHelper.setBasicRecordsToValuesTable();
            Timber.d("\n" + "sendInput" + "\n" + "button Ok" + "\n" +
                    "action method: clearDataDialog" + "\n" +
                    "input is NOT empty" + "\n" +
                    "correct input" + "\n" +
                    "ValuesTableHelper.setBasicRecordsToValuesTable()");
        }
        catch (Exception e)
        {
            Timber.e("\n" + "sendInput" + "\n" + "button Ok" + "\n" +
                    "action method: clearDataDialog" + "\n" +
                    "input is NOT empty" + "\n" +
                    "correct input" + "\n" +
                    "ValuesTableHelper.setBasicRecordsToValuesTable()" + "\n" +
                    "Exception:" + "\n" + e.getLocalizedMessage());
        }

        try
        {
            // The timestamp is taken at the time of this step, just before the log entry is
            // written.
            String dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.UK).format(new Date());
            HandheldLogHelper.addToHandheldLog(TAG
                    , "sendInput clearDataDialog, DELETE "
                    , "straight before round was deleted from handheld"
                    , dateTime);
            Timber.d("\n" + "sendInput" + "\n" + "button Ok" + "\n" +
                    "action method: clearDataDialog" + "\n" +
                    "input is NOT empty" + "\n" +
                    "correct input" + "\n" +
                    "HandheldLogHelper.addToHandheldLog");
        }
        catch (Exception e)
        {
            Timber.e("\n" + "sendInput" + "\n" + "button Ok" + "\n" +
                    "action method: clearDataDialog" + "\n" +
                    "input is NOT empty" + "\n" +
                    "correct input" + "\n" +
                    "HandheldLogHelper.addToHandheldLog" + "\n" +
                    "Exception:" + "\n" + e.getLocalizedMessage());
        }

        try
        {
            // N/A for both the backup name and the journal mode, since no backup file is involved.
            addInfoToDeleteRestoreLog("clear_data", "N/A", "N/A");
            Timber.d("\n" + "sendInput" + "\n" + "button Ok" + "\n" +
                    "action method: clearDataDialog" + "\n" +
                    "input is NOT empty" + "\n" +
                    "correct input" + "\n" +
                    "addInfoToDeleteRestoreLog");
        }
        catch (Exception e)
        {
            Timber.e("\n" + "sendInput" + "\n" + "button Ok" + "\n" +
                    "action method: clearDataDialog" + "\n" +
                    "input is NOT empty" + "\n" +
                    "correct input" + "\n" +
                    "addInfoToDeleteRestoreLog" + "\n" +
                    "Exception:" + "\n" + e.getLocalizedMessage());
        }

        try
        {
            // Checkpoints after the log rows are written, so they reach the main database file
            // before the backup.
            savePendingTransactionIntoDB();
            Timber.d("\n" + "sendInput" + "\n" + "button Ok" + "\n" +
                    "action method: clearDataDialog" + "\n" +
                    "input is NOT empty" + "\n" +
                    "correct input" + "\n" +
                    "savePendingTransactionIntoDB()");
        }
        catch (Exception e)
        {
            Timber.e("\n" + "sendInput" + "\n" + "button Ok" + "\n" +
                    "action method: clearDataDialog" + "\n" +
                    "input is NOT empty" + "\n" +
                    "correct input" + "\n" +
                    "savePendingTransactionIntoDB()" + "\n" +
                    "Exception:" + "\n" + e.getLocalizedMessage());
        }

        try
        {
            // Same backup call as backupData, with the same constructor arguments.
            CallToBackup callToBackupObject = new CallToBackup(this, this, 2);

            // Success or failure is only logged. The clear goes ahead either way.
            if (callToBackupObject.callEndSessionBackup())
            {
                Timber.d("\n" + "sendInput" + "\n" + "button Ok" + "\n" +
                        "action method: clearDataDialog" + "\n" +
                        "input is NOT empty" + "\n" +
                        "correct input" + "\n" +
                        "callToBackupObject.callEndSessionBackup()" + "\n" +
                        "backup data base is successful");
            }
            else
            {
                Timber.d("\n" + "sendInput" + "\n" + "button Ok" + "\n" +
                        "action method: clearDataDialog" + "\n" +
                        "input is NOT empty" + "\n" +
                        "correct input" + "\n" +
                        "callToBackupObject.callEndSessionBackup()" + "\n" +
                        "backup data base is NOT successful");
            }
        }
        catch (Exception e)
        {
            Timber.e("\n" + "sendInput" + "\n" + "button Ok" + "\n" +
                    "action method: clearDataDialog" + "\n" +
                    "input is NOT empty" + "\n" +
                    "correct input" + "\n" +
                    "callToBackupObject.callEndSessionBackup()" + "\n" +
                    "Exception:" + "\n" + e.getLocalizedMessage());
        }

        // clear session and finish the activity
        runMaintenanceAsyncTask("clearSession");
    }
    // endregion - 31 - delete the session data
}
