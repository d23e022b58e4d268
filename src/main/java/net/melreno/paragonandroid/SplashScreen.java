/*
 * Runs the app's entry screen: it reads two saved download-session flags and either hands control
 * to StartSession or prepares the app by showing device and version details, querying the Customer
 * table so Sugar builds its tables, and seeding the Values and Printer tables. Its two buttons
 * show a spinner dialog, queue a SplashScreenAsyncTask that starts MainActivity or
 * MainSettingsActivity, and then finish the splash. Task results come back through a static
 * callback reference that onCreate sets and onDestroy clears. The dialog is built by
 * setProgressDialog, shown by showProgressDialog and dropped by dismissProgressDialog, which
 * onStop also calls. Storage permission replies are handled in onRequestPermissionsResult.
 */
package net.melreno.paragonandroid;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import net.melreno.paragonandroid.Helpers.DbExportImport;
import net.melreno.paragonandroid.Helpers.FirebaseHelper;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Helpers.ValuesTableHelper;
import net.melreno.paragonandroid.Interfaces.AsyncTaskReturnInterface;
import net.melreno.paragonandroid.Models.Customer;
import net.melreno.paragonandroid.Models.Printer;
import net.melreno.paragonandroid.constants.ConstantAppPermissions;
import net.melreno.paragonandroid.mvvmsugarorm.ui.mainactivity.MainActivity;
import net.melreno.paragonandroid.mvvmsugarorm.ui.mainsettingsactivity.MainSettingsActivity;
import net.melreno.paragonandroid.mvvmsugarorm.ui.startsession.StartSession;

import timber.log.Timber;

@SuppressWarnings("SpellCheckingInspection")
public class SplashScreen extends AppCompatActivity implements AsyncTaskReturnInterface {

    /**
     * Simple class name, passed to StartSession under "FROM_SCREEN_1" so that screen can tell
     * where it was opened from.
     */
    private static final String TAG = SplashScreen.class.getSimpleName();
    /**
     * Static so the static SplashScreenAsyncTask can reach the screen in onPostExecute; it is null
     * until onCreate takes the setup branch and after onDestroy.
     */
    private static AsyncTaskReturnInterface mAsyncTaskReturnInterface;

    /**
     * Holds the "sdcard" preference read in onCreate, or null when that preference was never
     * stored.
     */
    private String mSdCard;
    private FirebaseAnalytics mFirebaseAnalytics;

    final String INTENT_ACTION = "content";

    /**
     * Start time of onCreate, used only for the load-time log at its end.
     */
    private long lngStartTimeBuildingOnCreateInMillis = 0;

    private final ScheduledExecutorService service = Executors.newScheduledThreadPool(1);
    private boolean scheduleBackup = false;

    private ProgressDialog progressDialogSS = null;

    /**
     * Joins manufacturer, product and model onto separate lines in the manufacturer text view.
     */
    private static final String lineSeparator = System.getProperty("line.separator");

    @SuppressLint("HardwareIds")
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setTheme(R.style.ParagonTheme);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        Timber.d("\nonCreate");

        lngStartTimeBuildingOnCreateInMillis = System.currentTimeMillis();

        // Both flags default to false, so an exception while reading them sends onCreate into the
        // normal setup branch.
        boolean isDownloadSessionStared = false;
        boolean isDownloadSessionFinished = false;
        try {
            // Get Session Values
            isDownloadSessionStared = SystemParameterHelper.getSharedReferenceValueBoolean("downloadSessionStared", this);
            isDownloadSessionFinished = SystemParameterHelper.getSharedReferenceValueBoolean("downloadSessionFinished", this);

            Timber.d("\nonCreate\ndownload session values\n" +
                    "isDownloadSessionStared: " + isDownloadSessionStared + "\n" +
                    "isDownloadSessionFinished: " + isDownloadSessionFinished);

        } catch (Exception e) {
            Timber.e("\nonCreate\ndownload session values\nException: %s", e.getLocalizedMessage());
        }
        // A download that started but never finished goes straight to StartSession with both
        // flags, and none of the setup below runs.
        if (isDownloadSessionStared && !isDownloadSessionFinished) {
            Timber.d("\nonCreate\ndownload session values\n" +
                    "open Start Session and let fail\n" +
                    "isDownloadSessionStared: " + isDownloadSessionStared + "\n" +
                    "isDownloadSessionFinished: " + isDownloadSessionFinished);
            openNewStartSessionActivityByIntent(isDownloadSessionFinished, isDownloadSessionStared);
        } else if ((!isDownloadSessionStared && isDownloadSessionFinished)
                || (!isDownloadSessionStared && !isDownloadSessionFinished)) {
            Timber.d("\nonCreate\ndownload session values\n" +
                    "continue on Splash Screen\n" +
                    "isDownloadSessionStared: " + isDownloadSessionStared + "\n" +
                    "isDownloadSessionFinished: " + isDownloadSessionFinished);

            // Registered before any task can run, so onPostExecute has a target while this
            // instance lives.
            mAsyncTaskReturnInterface = this;

            try {
                // Builds the dialog without showing it; the button handlers show it later.
                setProgressDialog(this);
                Timber.d("onCreate -> set the progress dialog");
            } catch (Exception e) {
                Timber.e("onCreate -> progress dialog, Exception: %s", e.getLocalizedMessage());

            }

            // Fills the info text views; it must come after setContentView, because it looks the
            // views up by id.
            instatiateonCreateFields();

            // Get sdcard path from SettingsActivity
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
            Timber.d("sdcard " + sp.getString("sdcard", "hello") + " available " + DbExportImport.SdIsPresent(sp.getString("sdcard", "hello")));
            // Reads the same key as the log above, but with a null default, so a missing
            // preference leaves mSdCard null.
            mSdCard = sp.getString("sdcard", null);

            // Users data with firebaseCrashlytics
            try {
                FirebaseHelper.setFirebaseUserId(this, Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            } catch (Exception e) {
                Timber.e("onCreate-> FirebaseCrashlytics setUserId and setCustomKey, Exception:\n %s", e.getLocalizedMessage());
            }

            // Build Sugar Classes
            try {
                Timber.w("onCreate -> check customer list/motivate to build Sugar classes, before the list");

                // Asks for at most one customer, ordered by id descending; the result is only
                // logged, and the query exists to make Sugar build its classes before the inserts
                // below.
                List<Customer> customers = Customer.find(Customer.class, null , null,
                        "id", "id desc", "1");
                if (customers.isEmpty()) {
                    Timber.d("onCreate -> check customer list/motivate to build Sugar classes, customer list is empty");
                } else {
                    Timber.d("onCreate -> check customer list/motivate to build Sugar classes, customer list is empty");
                }
                Timber.w("onCreate -> check customer list/motivate to build Sugar classes, after the list");
            } catch (Exception e) {
                Timber.e("onCreate -> check customer list/build Sugar classes, Exception: %s", e.getLocalizedMessage());
            }

            // Insert basic Parameter Record (if needed) to Values table when create the app
            try {
                // Each seeding step has its own try block, so a failure in one still lets the next
                // run.
                ValuesTableHelper.setBasicRecordsToValuesTable();
                Timber.d("onCreate -> set basic records to Values Table ");
            } catch (Exception e) {
                Timber.e("onCreate -> set basic records to Values Table Exception: \n" + e.getLocalizedMessage());
            }

            // Read shared preference from the printer, create printer (if needed)
            // to Printer table when create the app
            try {
                // Copies printer data from stored preferences into the Printer table when needed.
                Printer.addPrinterDataFromStoredReference(this);
                Timber.d("onCreate -> set shared preference printer information to Printer Table if needed ");
            } catch (Exception e) {
                Timber.e("onCreate -> set shared preference printer information to Printer Table if needed, Exception: \n" + e.getLocalizedMessage());
            }

        }

        // Milliseconds become seconds by multiplying by 0.001; for example, 1250 ms elapsed gives
        // 1.25 seconds in the log.
        double timeInSeconds = (System.currentTimeMillis() - lngStartTimeBuildingOnCreateInMillis) * 0.001;
        String dblTimeToLoadInSeconds = "" + timeInSeconds;

        Timber.d("\nonCreate\ntakes: " + dblTimeToLoadInSeconds + " seconds");

    }

    @Override
    protected void onResume() {
        super.onResume();

        Timber.d("onResume ");

        // Runs again on every resume, so a unit name changed in settings shows when the user comes
        // back.
        setUnitNameTv();

        final String screenName = "Splash Screen";
        // send aFirebase Logs
        try {
            // Failures in analytics are logged and never stop the screen from resuming.
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            FirebaseHelper.firebaseLogSetScreenName(mFirebaseAnalytics, screenName);
        } catch (Exception e) {
            Timber.e("onResume-> FirebaseAnalytics.Event.SCREEN_VIEW, Exception:\n %s", e.getLocalizedMessage());
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        Timber.d("onStop ");

        // The dialog is dismissed only while the activity still exists; a dismissed dialog is set
        // to null, so it cannot be shown again until setProgressDialog rebuilds it.
        if(!isDestroyed()) {
            Timber.d("onStop -> the activity view is not yet destroyed");

            if(!isFinishing()) {
                Timber.d("onStop -> the activity view is not finishing");
            }

            try {
                dismissProgressDialog();
                Timber.d("onStop -> progress dialog is dismiss");
            } catch (Exception e) {
                Timber.e("onStop -> progress dialog, Exception: \n" + e.getLocalizedMessage());
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Cleared only if it still points to this instance, so destroying an older splash does not
        // remove a newer instance's registration.
        if (mAsyncTaskReturnInterface == this) {
            mAsyncTaskReturnInterface = null;
        }
        super.onDestroy();
    }

    private void instatiateonCreateFields() {
        // The Android ID is shown in upper case as the installation id.
        @SuppressLint("HardwareIds") String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        TextView installationId = findViewById(R.id.installationId);
        installationId.setText(android_id.toUpperCase());

        TextView manufacturerId = findViewById(R.id.manufacturerId);
        manufacturerId.setText(Build.MANUFACTURER + lineSeparator + Build.PRODUCT + lineSeparator + Build.MODEL);

        TextView versionName = findViewById(R.id.version);
        // Version name and code come from the generated BuildConfig of this build.
        versionName.setText(String.format("Version: %s", BuildConfig.VERSION_NAME));

        TextView versionCode = findViewById(R.id.versionCode);
        versionCode.setText(String.format("Code: %s", BuildConfig.VERSION_CODE));

        setUnitNameTv();

        TextView tv_debugMode = findViewById(R.id.tv_debugMode);
        // Check if debug mode is set
        ApplicationInfo appInfo = this.getBaseContext().getApplicationInfo();
        // The bitwise AND is non-zero only when the manifest marks the app debuggable; otherwise
        // the debug label keeps its layout text.
        boolean isDebuggable = 0 != (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE);
        if (isDebuggable) {
            tv_debugMode.setText(getText(R.string.debug_mode));
        }
    }

    private void setUnitNameTv() {
        TextView unitNameTv = findViewById(R.id.unitName);

        // A null or empty stored name becomes "N/A". Only that value, in any letter case, gets the
        // "Unit Name: " prefix: missing gives "Unit Name: N/A", while a stored "Depot 3" is shown
        // as it is.
        String unitName = SystemParameterHelper.getStoredReferenceValue("UnitName", this);
        if (unitName == null || unitName.isEmpty()) {
            unitName = "N/A";
        }
        if (unitName.equalsIgnoreCase("N/A")) {
            unitName = "Unit Name: " + unitName;
        }
        unitNameTv.setText(unitName);
    }

    /**
     * Static so the background task can call it with the context it holds.
     */
    private static void startSettingsActivityIntent(Context context) {
        Intent mIntent = new Intent(context, MainSettingsActivity.class);
        context.startActivity(mIntent);
    }

    private static void startMainActivityIntent(Context context) {
        Intent mIntent = new Intent(context, MainActivity.class);
        context.startActivity(mIntent);
    }

    private void openNewMainActivityByIntent() {
        Timber.d("openNewMainActivityByIntent");
        Intent intent = new Intent(this, MainActivity.class);
        // finish() only asks the system to close this screen, so startActivity on the next line
        // still uses a live context.
        finish();
        startActivity(intent);
    }

    /**
     * The flags are passed on, so StartSession receives the same session state the splash read.
     */
    private void openNewStartSessionActivityByIntent(boolean isDownloadSessionFinished, boolean isDownloadSessionStared) {
        Timber.d("openNewStartSessionActivityByIntent");
        Intent intent = new Intent(this, StartSession.class);
        intent.putExtra("downloadSessionStared", isDownloadSessionStared);
        intent.putExtra("downloadSessionFinished", isDownloadSessionFinished);
        intent.putExtra("FROM_SCREEN_1", TAG);
        finish();
        startActivity(intent);
    }

    /**
     * Button handler; the view parameter is required by the layout's onClick binding and is not
     * read.
     */
    public void startMainActivity(@SuppressWarnings("unused") View view) {
        Timber.d("\nstartMainActivity ");

        try {
            showProgressDialog();
            Timber.d("\nstartMainActivity\n" +
                    "show progress dialog");
        } catch (Exception e) {
            Timber.e("\nstartMainActivity\n" +
                    "progress dialog\n" +
                    "Exception: \n" + e.getLocalizedMessage());
        }

        // The task is queued before finish(), and the task itself starts the next screen, so the
        // splash leaves the back stack as the target opens.
        runSplashScreenAsyncTask("startMainActivity");
        finish();
    }

    /**
     * Same flow as startMainActivity, but the task opens the settings screen and does not wait
     * afterwards.
     */
    public void startSettingsActivity(@SuppressWarnings("unused") View view) {
        Timber.d("\nstartSettingsActivity");

        try {
            showProgressDialog();
            Timber.d("\nstartSettingsActivity\n" +
                    "show progress dialog");
        } catch (Exception e) {
            Timber.e("\nstartSettingsActivity\n" +
                    "progress dialog\n" +
                    "Exception: \n" + e.getLocalizedMessage());
        }
        runSplashScreenAsyncTask("startSettingsActivity");
        finish();
    }

    private void runSplashScreenAsyncTask(String methodNameString) {
        // Each call builds a new task, because an AsyncTask instance can be executed only once.
        new SplashScreenAsyncTask(this).execute(methodNameString);
    }

    @Override
    public void onTaskCompleted(String methodName) {
        Timber.d("Task Complete Interface %s", methodName);
        // The only listed result, "startMainActivityDone", does nothing; other results only reach
        // the log.
        switch (methodName) {
            case "startMainActivityDone":
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only the first result of the storage permission request is read; an empty array, which
        // means the request was cancelled, is ignored.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Timber.d(" onRequestPermissionsResult");
        switch (requestCode) {
            // Permission for Read/write Data on application external folder
            case ConstantAppPermissions.READ_WRITE_EXTERNAL_STORAGE_PERMISSION_CODE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0) {
                    Timber.d(" onRequestPermissionsResult -> WRITE_EXTERNAL_STORAGE_PERMISSION_CODE_RESTORE_DATA, result > 0");
                    // Results other than PERMISSION_GRANTED and PERMISSION_DENIED are ignored.
                    switch (grantResults[0]) {
                        case PackageManager.PERMISSION_GRANTED:
                            // permission was granted
                            Timber.d(" onRequestPermissionsResult -> WRITE_EXTERNAL_STORAGE_PERMISSION_CODE_RESTORE_DATA, granted");
                            // On Android 11 (R) and later, a granted permission leads on to the
                            // all-files access screen when that access is still missing.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                if (!ConstantAppPermissions.checkPermission(this, "manageExternalStoragePermission")) {
                                    ConstantAppPermissions.requestPermission(this, ConstantAppPermissions.OPEN_APP_ALL_FILES_ACCESS_SCREEN_CODE);
                                }
                            } else {
                                Timber.d(" onRequestPermissionsResult -> WRITE_EXTERNAL_STORAGE_PERMISSION_CODE_RESTORE_DATA, granted");
                            }
                            break;
                        case PackageManager.PERMISSION_DENIED:
                            // permission denied
                            SystemParameterHelper.addInformationToSharedPreferencesBoolean("UserAskedReadWriteExternalStoragePermissionBefore", true, getApplicationContext());
                            ConstantAppPermissions.verifyStoragePermissions(this);
                            break;
                    }
                }
            }
        }
    }

    @SuppressWarnings("SameParameterValue")
    @SuppressLint("StaticFieldLeak")
    public static class SplashScreenAsyncTask extends AsyncTask<String, Integer, String> {

        private static final String TAG = "Async Task SplashScreen";

        private final Context m_context;

        /**
         * The context is the activity that created the task, and startActivity is called on it
         * from doInBackground.
         */
        protected SplashScreenAsyncTask(Context context) {
            m_context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            // Only the first parameter is read, and it picks which screen to start; the returned
            // marker is passed to onPostExecute on the main thread.
            String methodNameString = params[0];
            String returnString;

            switch (methodNameString) {
                case "startSettingsActivity":
                    startSettingsActivityIntent(m_context);
                    returnString = "startSettingsActivityDone";
                    break;

                case "startMainActivity":
                    // After starting MainActivity, the task waits one second before it reports
                    // "startMainActivityDone"; an interrupt ends the wait early but still returns
                    // the same marker.
                    startMainActivityIntent(m_context);

                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    returnString = "startMainActivityDone";
                    break;

                // Returns its marker without doing any work.
                case "addTransactionAppVersionInfo":
                    returnString = "addTransactionAppVersionInfoDone";
                    break;

                default:
                    // An unknown method name yields an empty string, which onTaskCompleted just
                    // logs.
                    returnString = "";
                    break;
            }
            return returnString;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The null check skips the callback once onDestroy has cleared the reference, which
            // can happen because the button handlers finish the splash right after queuing the
            // task.
            if (mAsyncTaskReturnInterface != null) {
                mAsyncTaskReturnInterface.onTaskCompleted(s);
            }
        }
    }


    /***
     * Set Progress Dialog
     * @param context Context
     */
    private void setProgressDialog(Context context) {
        Timber.d("setProgressDialog ");
        // Nothing is built when the context is null or the activity is already destroyed, so
        // progressDialogSS keeps its old value or stays null.
        if (context != null) {
            if(!isDestroyed()) {
                Timber.d("setProgressDialog -> activity is not destroyed ");
                try {
                    // Any dialog that is already showing is dismissed before a new one replaces
                    // it, so no old window is left attached.
                    if (progressDialogSS != null && progressDialogSS.isShowing()) {
                        progressDialogSS.dismiss();
                    }

                    if (progressDialogSS != null) {
                        progressDialogSS = null;
                    }

                    progressDialogSS = new ProgressDialog(context, R.style.MyProgressDialogOpenStyle);
                    progressDialogSS.setTitle(getString(R.string.in_progress));
                    progressDialogSS.setMessage(getString(R.string.getting_data));
                    progressDialogSS.setIndeterminate(false);
                    progressDialogSS.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    // Not cancelable, so back or outside taps cannot close it; only
                    // dismissProgressDialog or closing the activity removes it.
                    progressDialogSS.setCancelable(false);
                    Timber.d("setProgressDialog -> activity is not destroyed, progress dialog was set ");
                } catch (Exception e) {
                    Timber.e("setProgressDialog -> Exception: /n" + e.getLocalizedMessage());
                }
            }
        }
    }

    /***
     * Show the Progress Dialog
     */
    private void showProgressDialog() {
        Timber.d("showProgressDialog ");
        // A null dialog, such as after the StartSession branch or after a dismiss, makes this
        // method do nothing.
        if (progressDialogSS != null) {
            if (!progressDialogSS.isShowing() && !isDestroyed()) {
                Timber.d("showProgressDialog -> activity is not destroyed ");
                try {
                    progressDialogSS.show();
                    Timber.d("showProgressDialog -> activity is not destroyed, progress dialog show ");
                } catch (Exception e) {
                    Timber.e("showProgressDialog -> Exception: /n" + e.getLocalizedMessage());
                }
            }
        }
    }

    /***
     * Dismiss the Progress Dialog
     */
    private void dismissProgressDialog() {
        Timber.d("dismissProgressDialog ");
        // The field is reset only after a successful dismiss; a dialog that exists but is not
        // showing is kept.
        if (progressDialogSS != null && progressDialogSS.isShowing() ) {
            if (!isDestroyed()) {
                Timber.d("dismissProgressDialog -> activity is not destroyed ");
                try {
                    progressDialogSS.dismiss();
                    progressDialogSS = null;
                    Timber.d("dismissProgressDialog -> activity is not destroyed, progress dialog is dismiss ");
                } catch (Exception e) {
                    Timber.e("dismissProgressDialog -> Exception: /n" + e.getLocalizedMessage());
                }
            }
        }
    }

}
