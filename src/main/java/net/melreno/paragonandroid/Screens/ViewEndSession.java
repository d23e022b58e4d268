/*
 * Runs the end-of-session upload screen: when it is opened with connection extras it marks the
 * scheduled backup as paused, starts an upload through DownloadService on a background task and
 * shows a step-counting progress dialog; without extras it just opens MainActivity and closes. A
 * local broadcast receiver turns each status string from the service into a step count, a list row
 * or an error line, and decides from the text whether the upload succeeded or failed. The result
 * is shown in an AlertDialogFragment whose OK or Cancel button comes back through sendInput, which
 * finishes the screen. Static fields carry the connection values, the last status and the result
 * between the receiver, the background task and the dialog callback. A two-minute watchdog started
 * by the "Uploading round ..." status writes a disconnect flag if no "Checking upload ..." status
 * arrives in time.
 */
package net.melreno.paragonandroid.Screens;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.WorkerThread;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.melreno.paragonandroid.Helpers.DownloadService;
import net.melreno.paragonandroid.Helpers.FirebaseHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Helpers.SugarDBHelper;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Helpers.ValuesTableHelper;
import net.melreno.paragonandroid.Interfaces.AsyncTaskReturnInterface;
import net.melreno.paragonandroid.Interfaces.OnAlertDialogFragmentListener;
import net.melreno.paragonandroid.Models.HHTransaction;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.HHTransactionBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.HHTransactionBridgeKt;
import net.melreno.paragonandroid.mvvmsugarorm.ui.mainactivity.MainActivity;
import net.melreno.paragonandroid.mvvmsugarorm.ui.settingsmaintenance.Maintenance;

import timber.log.Timber;

/**
 * Activity that drives one upload, owns the progress dialog and its polling thread, and receives
 * both the background task's completion token and the result dialog's button press.
 */
public class ViewEndSession extends AppCompatActivity implements AsyncTaskReturnInterface, OnAlertDialogFragmentListener {

    private static final String TAG = "ViewStartSession";
    public static final String DOWNLOADEDSESSIONID = "DOWNLOADEDSESSIONID";
    private static final String INSTALATIONID = "INSTALATIONID";
    private static final String BASEURL = "BASEURL";
    public static final String PAUSESCHEDULEBACKUP = "PAUSESCHEDULEBACKUP";
    private static final String DISCONNECTUPLOAD = "DISCONNECTUPLOAD";


    /**
     * Created by endSessionProgressBarDialog, set back to null only by dismissProgressDialog;
     * onRestart uses a null value to decide whether to rebuild the dialog.
     */
    private ProgressDialog progressBar;
    /**
     * Number of non-empty statuses received so far; the polling thread copies it into the dialog
     * once a second.
     */
    private int int_count = 0;
    /**
     * Step total shown next to the count and used as the dialog maximum; each status resets it to
     * MAXSTEPSWITHOUTMENU.
     */
    private int int_maxStepsInitial = 27;
    /**
     * Exit threshold for the polling thread: the thread stops once the copied count reaches it, so
     * setting it to 1 after an error ends the polling at its next check.
     */
    private int int_maxStepsCompare = 10;
    /**
     * Value the polling thread last copied from int_count; written on the worker thread and read
     * in the posted UI runnable.
     */
    private int progressBarStatus = 0;
    /**
     * Watchdog tick counter: 1 means the next tick only arms it, anything above 1 means the next
     * tick fires the disconnect.
     */
    private int int_runHowManyTimes = 1;
    private final Handler progressBarHandler = new Handler();
    /**
     * Fixed step total restored on each received status and on creation.
     */
    private static final int MAXSTEPSWITHOUTMENU = 27;
    private TextView log;
    /**
     * Rows of the on-screen status list; setListView binds a new adapter over this same list after
     * each non-error status.
     */
    private ArrayList<String> statusMessagesArrayList;
    private static final String lineSeparator = System.getProperty("line.separator");
    //the parameters sent from the sending activity
    private static String mInstallationId;
    /**
     * Static, so the worker-thread uploadData can read it; uploadData also rewrites it without the
     * protocol part.
     */
    private static String baseURL;
    private TextView tv_count;
    /**
     * Last STATUS string received; static so onTaskCompleted can log it after the background task
     * ends.
     */
    private static String state = "null";
    /**
     * Set when the user leaves with the Home button; onCreate only logs it.
     */
    private static boolean cancelDownload = false;
    /**
     * These static flags outlive the activity. They are reset when the screen is created.
     */
    private static boolean isCancelMessageExist = false;
    /**
     * Keeps the "no session in progress" explanation from being added to the list more than once
     * per screen.
     */
    private static boolean isNoSessionInProgressMessage = false;
    private AlertDialog mOpenInputDialogConfirm = null;
    /**
     * Message and success flag of the last result dialog, saved so sendInput can pick the toast
     * color and the follow-up work after OK.
     */
    private static String openInputDialogConfirmMessage = "";
    private static boolean openInputDialogConfirmSuccessful = false;
    /**
     * Set when a "Checking upload ..." status arrives; the watchdog's next tick then shuts its
     * scheduler down instead of firing.
     */
    boolean stopTimerCheck = false;
    /**
     * Marks that a status containing "finished" was already added to the list.
     */
    private static boolean isFinishedUpload = false;
    private Handler handler = new Handler();
    private final SystemParameterHelper systemParameterHelper = new SystemParameterHelper();
    // for firebase
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Creation start time, used only to log how long onCreate took.
     */
    private long lngStartTimeBuildingOnCreateInMillis = 0;
    // the async task interface to return to the calling activity
    private static AsyncTaskReturnInterface mAsyncTaskReturnInterface;
    /**
     * Statuses that arrive while the screen is paused. onResume hands them to the receiver, so a
     * user who comes back still sees the upload's progress and result.
     */
    private final ArrayList<Intent> statusesWhilePaused = new ArrayList<>();
    /**
     * True from onPause until the next onResume; the receiver queues intents while it is set, and
     * onResume uses it to tell a first resume from a later one.
     */
    private boolean isPaused = false;

    // Our handler for received Intents. This will be called whenever an Intent
    // with one of the registered actions is broadcasted.
    private final BroadcastReceiver mMessageReceiverEndSession = new BroadcastReceiver() {
        // Runs on the main thread for every broadcast with one of the actions registered in
        // onResume. Each non-empty STATUS counts as one step, then is sorted as an error (shown in
        // the log view) or progress (added to the list), and finally checked for a result that
        // closes the progress dialog and opens the result dialog.
        @Override
        public void onReceive(Context context, Intent intent) {

            if (isPaused) {
                statusesWhilePaused.add(intent);
                return;
            }

            //Get extra data included in the Intent
            Bundle bundle = intent.getExtras();
            // Intents with no extras are ignored and do not advance the step count.
            Timber.d("Message received action ");

            if (bundle != null) {
                // this is where we receive the message from the
                //DownloadService. Here we receive either the
                // progress message or the STATUS_FINISHED message
                state = bundle.getString("STATUS");
                Timber.d( " State:  " + state);

                // An empty status does not count as a step and triggers nothing below.
                if (state.length() > 0) {
                    Timber.d(state);
                    // For example, the fifth status makes int_count 5, and the text and dialog
                    // then show step 5 against the total of 27.
                    int_count = int_count + 1;
                    tv_count.setText(String.format(getResources().getString(R.string.round_session_steps_done), "" + int_count, "" + int_maxStepsInitial));

                    progressBar.setProgress(int_count);

                    // The total and the polling threshold are restored here on every status; the
                    // error branch below may lower the threshold again.
                    int_maxStepsInitial = MAXSTEPSWITHOUTMENU;
                    int_maxStepsCompare = int_maxStepsInitial;
                    progressBar.setMax(int_maxStepsInitial);
                    tv_count.setText(String.format(getResources().getString(R.string.round_session_steps_done), "" + int_count, "" + int_maxStepsInitial));

                    if (state.contains("Removing existing data")) {
                        Timber.d( "Message received action - Removing existing data in PromptActivity ");
                    }

                    if (state.contains("onBackPressed in PromptActivity")) {
                        Timber.d( "Message received action - onBackPressed in PromptActivity - fail ");
                    }

                    // The checks are case-sensitive substring tests: "Upload failed" matches
                    // "failed" and "Parse error" matches "error", while "Upload takes too long"
                    // matches none of them and goes through the progress branch.
                    boolean gsonObjectError = false;
                    if (state.contains("Unable") || state.contains("cancelled") || state.contains("failed") || state.contains("Cannot")) {
                        gsonObjectError = true;
                    } else if (state.contains("GsonObjectError")) {
                        gsonObjectError = true;
                    } else if (state.contains("error")) {
                        gsonObjectError = true;
                    }

                    if (gsonObjectError) {

                        // Error text goes to the log view, one status per line, and is not added
                        // to the list.
                        log.setVisibility(View.VISIBLE);
                        log.append(state);
                        log.append(lineSeparator);
                        // Lowers the polling threshold so the polling thread leaves its loop at
                        // its next check, because int_count is already at least 1 here.
                        int_maxStepsCompare = 1;

                        progressBar.setMax(int_maxStepsInitial);

                        // Static and reset only in onCreate, so after one error the log view stays
                        // visible for all later progress statuses.
                        isCancelMessageExist = true;
                        Timber.d( "Message received action - uploading fail in step: " + int_count);


                    } else {
                        // progress message without an error
                        if (isCancelMessageExist)
                            log.setVisibility(View.VISIBLE);

                        else
                            log.setVisibility(View.GONE);

                        // Only the first status containing "finished" is added to the list.
                        // isFinishedUpload is reset when the screen is created.
                        if (state.contains("finished")) {
                            if (!isFinishedUpload) {
                                statusMessagesArrayList.add(state);

                            }
                            // Set after the check, so a second "finished" status is counted as a
                            // step but gives no new list row.
                            isFinishedUpload = true;
                        } else if (state.equals(getResources().getString(R.string.no_session_in_progress_found))) {
                            // The exact "no session in progress" status is not listed itself; the
                            // line below adds a no-error explanation instead.
                            Timber.d( "Message received action - GsonObjectError after finished: " + int_count);

                        } else {
                            // Any other non-error status, including "Upload takes too long",
                            // becomes a list row.
                            statusMessagesArrayList.add(state);
                        }
                        String str = getResources().getString(R.string.no_session_in_progress_found);
                        Boolean b = state.contains(str);
                        // The non-short-circuit & still evaluates both operands; the effect is the
                        // same as &&, and the explanation is added only once per screen.
                        if (b & !isNoSessionInProgressMessage) {
                            statusMessagesArrayList.add(getString(R.string.no_session_in_progress_found_no_error));
                            isNoSessionInProgressMessage = true;
                        }

                        // Puts the polling threshold back to the full total after an earlier error
                        // lowered it.
                        int_maxStepsCompare = int_maxStepsInitial;

                        progressBar.setMax(int_maxStepsInitial);

                        // Rebinding a fresh adapter refreshes the ListView with the grown list.
                        setListView();
                        Timber.d( "Message received action - uploading continue, step: " + int_count);

                    }

                    // An exact "no session in progress" status counts as success: the count text
                    // and dialog maximum are set to the steps actually received, so the bar reads
                    // full before it closes.
                    if (state.equals(getResources().getString(R.string.no_session_in_progress_found))) {

                        // Passing int_count for both arguments shows, for example, 12 of 12 rather
                        // than 12 of 27.
                        tv_count.setText(String.format(getResources().getString(R.string.round_session_steps_done), "" + int_count, "" + int_count));

                        progressBar.setMax(int_count);
                        progressBar.dismiss();

                            // Success result; openInputDialogConfirm also saves the flag that
                            // makes sendInput run the success follow-up.
                            openInputDialogConfirm("Uploading Session Finished", "Successful", true);
                        Timber.d( "Message received action - GsonObjectError [message = No Session in Progress Found, code = 130] ");
                    }

                    // Only an exact match with the finished status string counts as success here;
                    // other texts that merely contain "finished" only add a list row.
                    if (state.equals(getResources().getString(R.string.status_finished))) {
                        tv_count.setText(String.format(getResources().getString(R.string.round_session_steps_done), "" + int_count, "" + int_count));
                        progressBar.setMax(int_count);
                        progressBar.dismiss();

                            openInputDialogConfirm("Uploading Session Finished", "Successful", true);
                        Timber.d( "Message received action - Uploading Session Finished - Successfully ");
                    } else if (state.contains("Unable") || state.contains("cancelled") || state.contains("failed") || state.contains("Cannot")) {
                        // The result checks follow the same order as the classification above, so
                        // a status is reported as a failure only once even if it contains several
                        // of the words.
                        progressBar.dismiss();

                        // The full status text is appended after a blank line;
                        // openInputDialogConfirm shortens it if it is longer than 300 characters.
                        String message = "Upload Session Fail" + "\n\n" + state;

                            openInputDialogConfirm( message, "Fail",false);

                    } else if (state.contains("GsonObjectError")) {
                        progressBar.dismiss();

                        String message = "Upload Session Fail" + "\n\n" + state;

                            openInputDialogConfirm( message, "Fail",false);

                    } else if (state.contains("error")) {
                        progressBar.dismiss();

                        String message = "Upload Session Fail" + "\n\n" + state;

                            openInputDialogConfirm( message, "Fail",false);

                    } else if (state.equalsIgnoreCase("Upload takes too long")) {
                        // Reached only when none of the earlier word checks matched; the
                        // comparison ignores case but needs the whole text to match.
                        progressBar.dismiss();

                        String message = "Upload Session Fail" + "\n\n" + state;

                            openInputDialogConfirm( message, "Fail",false);
                    }

                    if (state.contains("Checking upload ...")) {
                        Timber.d(" Test Checking upload  message ");
                        // Stops the watchdog started by "Uploading round ..." before it fires.
                        stopTimerCheck = true;
                    }

                    if (state.contains("Uploading round ...")) {
                        Timber.d(" Uploading round ... message ");
                        // Each "Uploading round ..." status starts a new watchdog with its own
                        // scheduler.
                        runUploadingTimerTimerCheck();
                    }
                }
            }
        }
    };

    /**
     * Logs the touched view id and event and returns false, so the touch is never consumed.
     */
    private final View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            Timber.d("View.OnTouchListener view.getId(): " + view.getId());
            Timber.d("View.OnTouchListener view.getId(): " + event.toString());
            return false;
        }
    };

    /**
     * The layout must be set before instatiateonCreateFields looks up its views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_end_session);
        Timber.d("onCreate");
        lngStartTimeBuildingOnCreateInMillis = System.currentTimeMillis();

        try {
            // Keeps the display on while the upload runs; a failure here is logged and does not
            // stop the screen.
            getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
            Timber.d( "onCreate -> keep screen on, Exception:\n %s", e.getLocalizedMessage());
        }

        insertTransactionLOG("null", "null", "null", "LOG ViewEndSession onCreate - ViewEndSession");

        if (cancelDownload) {
            Timber.d( "Cancel upload is true");
        }

        instatiateonCreateFields();
        // Elapsed milliseconds times 0.001 gives seconds, for example 250 ms gives 0.25.
        Double start = (System.currentTimeMillis() - lngStartTimeBuildingOnCreateInMillis) * 0.001;
        String takes = "" + start;

        Timber.d( "onCreate-> takes: " + takes + " seconds");
    }

    /**
     * Registers the receiver only here and not in onCreate, so any status it handles arrives after
     * onCreate has built the progress dialog.
     */
    @Override
    public void onResume() {
        super.onResume();
        Timber.d( "onResume");

        // register our message receiver
        IntentFilter filter = new IntentFilter();
        // All six actions go to the same receiver, which reads only the STATUS extra and does not
        // look at the action.
        filter.addAction("UPLOAD");
        filter.addAction("CANCELDOWNLOAD");
        filter.addAction("CANCELDOWNLOADQUIETLY");
        filter.addAction("CLEARDATA");
        filter.addAction("UPLOADSTART");
        filter.addAction("UPLOADCHECK");

        // registered at the first resume only: it stays registered until onDestroy
        if (!isPaused) {
            LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiverEndSession, filter);
        }

        // the statuses that arrived while the screen was paused
        isPaused = false;
        // Replayed in arrival order with isPaused already false, so the receiver handles them
        // instead of queueing them again.
        for (Intent status : statusesWhilePaused) {
            mMessageReceiverEndSession.onReceive(this, status);
        }
        statusesWhilePaused.clear();
    }

    /**
     * The receiver stays registered while paused; only its handling is delayed.
     */
    @Override
    protected void onPause() {
        Timber.d( "onPause");

        if (mOpenInputDialogConfirm != null) {
            mOpenInputDialogConfirm.dismiss();
            Timber.d( "onPause -> mOpenInputDialogConfirm.dismiss()");
        }

        // statuses are kept until the screen resumes
        isPaused = true;

        super.onPause();
    }

    /**
     * Coming back from stopped keeps this screen and its running upload. The progress dialog that
     * onStop dismissed is shown again while the upload has no result yet.
     */
    @Override
    protected void onRestart() {
        // The progress dialog is rebuilt only when onStop dismissed a showing dialog and set the
        // field to null; once the receiver has dismissed it for a result the field stays set, so
        // no new dialog is opened.
        super.onRestart();
        // refresh layout
        if (progressBar == null && getIntent().getExtras() != null) {
            // The new dialog starts at 0, and its polling thread moves it to the current int_count
            // within about one second.
            endSessionProgressBarDialog(this);
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        Timber.d( "onStop ");

        // Dismisses the progress dialog while the activity still exists, so the window is not left
        // attached; onRestart can then build a fresh one.
        if (!isDestroyed()) {
            Timber.d( "onStop -> the activity view is not yet destroyed");

            if (!isFinishing()) {
                Timber.d( "onStop -> the activity view is not finishing");
            }

            try {
                dismissProgressDialog();
                Timber.d( "onStop -> progress dialog is dismiss");

            } catch (Exception e) {
                Timber.e( "onStop -> progress dialog, Exception: \n" + e.getLocalizedMessage());
            }
        }
    }

    /**
     * Unregistering here pairs with the single registration in the first onResume; registering
     * again on each resume would add the same receiver twice.
     */
    @Override
    protected void onDestroy() {
        Timber.d( " onDestroy ");

        if (mOpenInputDialogConfirm != null && mOpenInputDialogConfirm.isShowing()) {
            // dismiss alert dialog in activity/fragment
            mOpenInputDialogConfirm.dismiss();
            Timber.d( "onDestroy -> mOpenInputDialogConfirm.dismiss()");

        }

        // Clears the static callback only if this instance set it, so a newer instance that has
        // already registered keeps receiving task results.
        if (mAsyncTaskReturnInterface == this) {
            mAsyncTaskReturnInterface = null;
        }

        // unregister message receiver
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiverEndSession);

        super.onDestroy();
    }

    /**
     * super is not called, so Back does not close the screen; it logs the press and asks
     * DownloadService to cancel the running round, and the screen waits for the service's status.
     */
    @Override
    public void onBackPressed() {
        Timber.d( "onBackPressed");

        insertTransactionLOG("null", "null", "null", "LOG View End Session onBackPressed. Back to the previous screen Main Activity");
        DownloadService.cancelDownloadRound(getApplicationContext());
    }

    @Override
    protected void onUserLeaveHint() {
        Timber.d( "onUserLeaveHint - Home button pressed");
        insertTransactionLOG("null", "null", "null", "LOG View Start Session onUserLeaveHint. Home button pressed");

        super.onUserLeaveHint();
        // Static, so the value is still set if the screen is created again later.
        cancelDownload = true;
    }

    /**
     * Reads the connection values from the launching intent into the static fields and returns
     * whether any extras were present; the host and port are only logged. It uses the log view, so
     * the view must be looked up before this runs.
     */
    private boolean getBundle() {

        boolean isExtras;
        log.setVisibility(View.GONE);

        //get the parameters passed from sending activity
        Bundle extras = getIntent().getExtras();
        // With no extras both values become "e" and false is returned, which makes the caller open
        // MainActivity instead of uploading.
        if (extras == null) {
            isExtras = false;
            mInstallationId = "e";
            baseURL = "e";
            Timber.d( " The bundle data are empty ");
        } else {
            isExtras = true;
            String hostName = extras.getString("host");
            String portName = extras.getString("port");
            mInstallationId = extras.getString(INSTALATIONID);
            baseURL = extras.getString(BASEURL);
            Timber.d( " The host name is: %s", hostName);
            Timber.d( " The port name is: %s", portName);
            Timber.d( " The instalation id is: %s", mInstallationId);
        }
        return isExtras;
    }

    /**
     * Sets up one run of the screen: registers this instance as the task callback, resets the
     * static flags left by an earlier instance, binds the views, then either starts the upload and
     * the progress dialog or sends the user to MainActivity.
     */
    private void instatiateonCreateFields() {

        // the async task interface to return to the calling activity
        mAsyncTaskReturnInterface = this;

        statusMessagesArrayList = new ArrayList<>();
        // These statics would otherwise carry an earlier run's state, such as a visible log view
        // or a skipped "finished" row, into this one.
        isCancelMessageExist = false;
        isNoSessionInProgressMessage = false;
        isFinishedUpload = false;

        LinearLayout llv_sd = findViewById(R.id.llv_ves);
        TextView tv_title = llv_sd.findViewById(R.id.tv_title);
        tv_title.setText(getString(R.string.title_ending_session));

        // Must be found before getBundle, which sets its visibility.
        log = findViewById(R.id.message_log_ves);
        log.setVisibility(View.GONE);

        tv_count = findViewById(R.id.tv_itemsEndFinished);
        // Restores both limits in case an earlier error lowered the threshold.
        int_maxStepsInitial = MAXSTEPSWITHOUTMENU;
        int_maxStepsCompare = MAXSTEPSWITHOUTMENU;
        tv_count.setText(String.format(getResources().getString(R.string.round_session_steps_done), "" + int_count, "" + int_maxStepsInitial));

        // parameters passed from sending activity
        boolean isExtras = getBundle();

        if (isExtras) {
            // pause the scheduled backup during the upload
            addInformationsToSharedPreferences(PAUSESCHEDULEBACKUP, "YES");
            Timber.d("instatiateonCreateFields before upload data starts " + PAUSESCHEDULEBACKUP + " YES");

            // The upload starts on the AsyncTask's worker thread; its statuses are handled only
            // after onResume registers the receiver.
            runViewEndSessionAsyncTask("uploadData");

            // call the progress bar
            endSessionProgressBarDialog(this);


        } else {
            // The task starts MainActivity, and its completion token makes onTaskCompleted finish
            // this screen.
            runViewEndSessionAsyncTask("startMainActivityIntent");
        }

    }
    /**
     * Binds the whole status list each time it is called, with alternating row colors.
     */
    private void setListView() {
        ListView lv_lsCompareSession = findViewById(R.id.lv_lsEndSessionDetails);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, statusMessagesArrayList) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Get the current item from ListView
                View view = super.getView(position, convertView, parent);
                // Odd positions (1, 3, ...) get the tinted color and even positions (0, 2, ...)
                // white; both branches set a color, so a recycled row never keeps the other shade.
                if (position % 2 == 1) {
                    // Set a background color for odd rows
                    view.setBackgroundColor(Color.parseColor("#b2ff59"));
                } else {
                    // Set the background color for alternate row/item
                    view.setBackgroundColor(Color.parseColor("#ffffffff"));
                }
                return view;
            }
        };
        lv_lsCompareSession.setAdapter(adapter);
    }

    /**
     * This static method is for the Async Task method, starts the upload
     * through the download service
     *  @param context the activity context
     */
    @WorkerThread
    private static void uploadData(Context context) {

        // Works only from the static connection fields set by getBundle; if the context or either
        // value is null nothing is started and no status will arrive.
        Timber.d( "uploadData");
        Timber.d("uploadData -> baseUrl: " + baseURL + " and InstallationId: " + mInstallationId);

        if (context != null && baseURL != null && mInstallationId != null) {

            // strip the protocol from the base url, the transfer protocol prefix
            // stored in shared preference is used instead
            if (baseURL.startsWith("https")) {
            } else if (baseURL.startsWith("http")) {
                baseURL = baseURL.replace("http", "");
                Timber.d( "uploadData -> replace http to nothing: %s", baseURL);
            }

            if (baseURL.startsWith("https")) {
                baseURL = baseURL.replace("https", "");
                Timber.d( "uploadData -> replace https to nothing:  %s", baseURL);
            }

            Timber.d("uploadData -> after change baseUrl: " + baseURL + " and InstallationId: " + mInstallationId);

            String transferProtocolKey = "TransferProtocolPrefix";
            String transferProtocolValue;
            transferProtocolValue = null;

            try {
                // A failed read is logged and leaves the value null, which leads to the default
                // branch below.
                transferProtocolValue = SystemParameterHelper.getStoredReferenceValue(transferProtocolKey, context);
                Timber.d( "uploadData -> shared preference transfer protocol prefix:  %s", transferProtocolValue);

            } catch (Exception e) {
                Timber.e( "uploadData -> shared reference transfer protocol prefix, Exception: \n" +
                        e.getLocalizedMessage());
            }


            // A stored non-empty prefix is used as it is; otherwise the small_http string is saved
            // as the prefix and also used for this upload.
            if (transferProtocolValue != null && !transferProtocolValue.isEmpty()) {
                Timber.d("uploadData -> transfer protocol exist in shared preference, " + baseURL + "?UID=" + mInstallationId);

                // start the service that will upload the data by display events to the DownloadService
                DownloadService.startUpload(context, transferProtocolValue, baseURL, mInstallationId);

            } else {
                try {
                    // Saving the default is attempted first; if it throws, the upload is still
                    // started with the same default.
                    SystemParameterHelper.addInformationToSharedPreferences(transferProtocolKey, context.getString(R.string.small_http), context);
                    Timber.d( "uploadData -> transfer protocol prefix: " + transferProtocolValue + " was added to shared preference ");

                } catch (Exception e) {
                    Timber.e( "uploadData -> transfer protocol prefix: " + transferProtocolValue + " was not added to shared preference, Exception: \n" +
                            e.getLocalizedMessage());
                }

                Timber.d("uploadData -> transfer protocol was not exist in shared preference, " + baseURL + "?UID=" + mInstallationId);

                // start the service that will upload the data by display events to the DownloadService
                DownloadService.startUpload(context, context.getString(R.string.small_http), baseURL, mInstallationId);
            }

        }
    }

    /**
     * Shows this screen's progress bar
     *  @param context the activity context
     */
    private void endSessionProgressBarDialog(final Context context){

        // Builds a non-cancelable horizontal progress dialog sized to the current step total, then
        // starts a worker thread that copies int_count into the dialog once a second until the
        // threshold is reached or the activity is destroyed.
        WeakReference<Context> weakReferenceContext;
        weakReferenceContext = new WeakReference<>(context);


        progressBar = new ProgressDialog(weakReferenceContext.get(), R.style.MyProgressDialogOpenStyle);
        progressBar.setCancelable(false);
        progressBar.setMessage("File Uploading ...");
        progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressBar.setProgress(0);
        progressBar.setMax(int_maxStepsInitial);
        progressBar.show();
        // Reset so the loop below runs at least once even if an earlier dialog had reached the
        // threshold.
        progressBarStatus = 0;

        new Thread(new Runnable() {
            public void run() {
                // Ends when the copied count reaches int_maxStepsCompare: after 27 steps normally,
                // or at the first check after an error lowers the threshold to 1.
                while (progressBarStatus < int_maxStepsCompare && !isDestroyed()) {
                    // The copy comes before the sleep, so the dialog shows a count that is up to
                    // one second old.
                    progressBarStatus = int_count;
                    // Sleep for one second.
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // Update the progress bar
                    progressBarHandler.post(new Runnable() {
                        public void run() {
                            try {
                                // The posted update runs later on the main thread, after onStop
                                // may have set the field to null, hence the check.
                                if (progressBar != null) {
                                    progressBar.setProgress(progressBarStatus);
                                }
                            } catch (Exception e){
                                // do nothing
                            }
                        }
                    });
                }

                // all steps are done
                if (progressBarStatus >= int_maxStepsCompare) {

                    // Close the progress bar dialog
                    progressBar.dismiss();
                }
            }
        }).start();
    }

    /**
     * Dismisses only a dialog that is still showing and sets the field to null; a dialog already
     * dismissed by the receiver is left in the field.
     */
    private void dismissProgressDialog() {
        Timber.d( "dismissProgressDialog ");

        if( progressBar != null && progressBar.isShowing() && !isDestroyed()) {

            Timber.d( "dismissProgressDialog -> activity is not destroyed ");
            try {
                progressBar.dismiss();
                progressBar = null;
                Timber.d( "dismissProgressDialog -> activity is not destroyed, progress dialog is dismiss ");
            } catch ( Exception e) {
                Timber.e( "dismissProgressDialog -> Exception: /n" + e.getLocalizedMessage());
            }
        }
    }

    /**
     * Each call builds a new task, since an AsyncTask instance can be executed only once.
     */
    private void runViewEndSessionAsyncTask(String method) {
        ViewEndSessionAsyncTask task = new ViewEndSessionAsyncTask(this);
        task.execute(method);
    }

    // for ViewEndSessionAsyncTask
    @SuppressLint("StaticFieldLeak")
    class ViewEndSessionAsyncTask extends AsyncTask<String, Integer, String> {

        /**
         * Weak reference to the activity; get() returns null once it has been collected, and both
         * static helpers receive that null.
         */
        private final WeakReference<Context> m_context;

        ViewEndSessionAsyncTask(Context context) {
            m_context = new WeakReference<>(context);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs the static helper named by the first argument and returns a matching token for
         * onTaskCompleted; an unknown name returns an empty string, which onTaskCompleted ignores.
         */
        @Override
        protected String doInBackground(String... strings) {
            String dataOutOfMethod = "";
            String methodName = strings[0];

            switch (methodName) {
                case "uploadData":

                    uploadData(m_context.get());
                    // The one-second wait delays the "uploadDataDone" token after the service has
                    // been started.
                    try {
                        Thread.sleep(1000); //Sleep for 1 second to get the string message
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    dataOutOfMethod = "uploadDataDone";
                    break;
                case "startMainActivityIntent":
                    // Starts MainActivity from the worker thread using the activity context.
                    startMainActivityIntent(m_context.get());
                    dataOutOfMethod = "startMainActivityIntentDone";
                    break;
                default:
                    break;
            }

            return dataOutOfMethod;
        }

        @Override
        protected void onPostExecute(String string) {
            super.onPostExecute(string);

            // Delivered on the main thread; skipped when the registering instance has been
            // destroyed and cleared the callback.
            if (mAsyncTaskReturnInterface != null) {
                mAsyncTaskReturnInterface.onTaskCompleted(string);
            }
            isDestroyed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        Timber.d( "request " + requestCode + " result " + resultCode);
        Timber.d( "request " + requestCode + " result " + resultCode);
    }


    /**
     * Watchdog for a stalled upload: a single-thread scheduler ticks after 1 second and then every
     * 120 seconds. The first tick only arms it, and the second, about 121 seconds after the start,
     * writes DISCONNECTUPLOAD = YES, logs the cancel and shuts down, unless stopTimerCheck was set
     * first.
     */
    public void runUploadingTimerTimerCheck() {
        int_runHowManyTimes = 1;
        final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
        scheduler.scheduleAtFixedRate
                (new Runnable() {
                    public void run() {
                        // Read on the scheduler thread; once a "Checking upload ..." status sets
                        // it, every later tick shuts its scheduler down.
                        if (!stopTimerCheck) {
                            // int_runHowManyTimes is set back to 1 when a watchdog starts, so
                            // each watchdog's first tick only arms it.
                            if (int_runHowManyTimes > 1) {
                                Timber.d( " Test  Run code second time ");
                                stopTimerCheck = true;
                                // This write and the transaction log below run on the scheduler
                                // thread, not the main thread.
                                systemParameterHelper.addInformationToSharedPreferences(DISCONNECTUPLOAD, "YES", getApplicationContext());
                                insertTransactionLOG("null", "null", "null", "LOG ViewEndSession runUploadingTimerTimeCheck - Uploading canceled");

                                // Shutting down stops further ticks, so the disconnect flag is
                                // written at most once per watchdog.
                                scheduler.shutdown();
                            } else {
                                Timber.d( " Test  Run code first time ");
                                int_runHowManyTimes = 2;

                            }
                        } else {

                            Timber.d( " Test stop time check true ");
                            scheduler.shutdown();
                        }
                    }
                }, 1, 120, TimeUnit.SECONDS);
    }

    /**
     * add information to shared preference
     * @param data        the data to store in the shared preference
     * @param nameOfData  the name of the data to store in the shared preference
     */
    private void addInformationsToSharedPreferences(String nameOfData, String data) {

        // Stores a string under the given key and commits it synchronously.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        //the key does not exist yet
        if (!sharedPreferences.contains(nameOfData)) {
            //Add the key to shared Preference
            editor.putBoolean(nameOfData, true);
            // Within one editor the later putString replaces the putBoolean for the same key, so
            // the stored value is the string in both branches.
            editor.putString(nameOfData, String.valueOf(data));
            editor.commit();

        } else {
            editor.putString(nameOfData, String.valueOf(data));
            editor.commit();
        }
        // The value read back here is discarded; only the log line below reports the data.
        PreferenceManager.getDefaultSharedPreferences(this).getString(nameOfData, "");
        Timber.d("Value stored in shared preferences: %s", String.valueOf(data));
    }

    private static void startMainActivityIntent(Context context) {

        Intent startMainActivityIntent = new Intent(context, MainActivity.class);
        context.startActivity(startMainActivityIntent);
    }

    /**
     * Records a type-36 transaction, but only when the TRANSACTIONLOG preference holds "YES" in
     * any letter case; otherwise it does nothing. The same id is written through Sugar ORM and
     * through the Room bridge, and the stored maximum id is raised by one afterwards.
     */
    private void insertTransactionLOG(String int1, String int2, String int3, String log) {
        Timber.d( "insertTransactionLOG");

        SharedPreferences sharedPreferences;

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String isActiveValue;

        if (sharedPreferences.contains("TRANSACTIONLOG")) {
            isActiveValue = sharedPreferences.getString("TRANSACTIONLOG", "");
            if (isActiveValue != null && !isActiveValue.isEmpty()) {
                if (isActiveValue.equalsIgnoreCase("YES")) {
                    // The current maximum is used as the new id and increased only after both
                    // inserts, so the two stores get the same id, for example 41 in both with 42
                    // saved for the next call.
                    Integer max = HHTransaction.getMaxTranId();
                    HHTransaction newTransaction;

                    newTransaction = new HHTransaction(max, 36, int1, int2, int3, log);
                    Timber.d(newTransaction.toString());
                    newTransaction.save();//for sugar orm
                    new HHTransactionBridge();
                    HHTransactionBridgeKt.insertNewHHTransactionTableDataElevenInputs(max, 36, int1, int2,
                            null, null,
                            null, int3,
                            null, log, null, 1);

                     // Uses the id Sugar ORM assigned on save, so it must come after save().
                     HHTransaction.triggeredTransactionNow(36, newTransaction.getId());
                    HHTransaction.setMaxTranId(max + 1);
                }
            }
        }
    }

    /**
     * The three toast helpers share one layout and differ only in background shape and icon: red
     * with the error icon for a failed upload, yellow for a cancel, blue with the check icon for
     * success.
     */
    private void toastRed(String message) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_custom,
                (ViewGroup) findViewById(R.id.llh_toast_custom_root));

        TextView text = layout.findViewById(R.id.tv_toast_text);
        text.setText(message);

        layout.findViewById(R.id.llh_toast_custom_root).setBackgroundResource(R.drawable.toast_shape_red);
        layout.findViewById(R.id.iv_toast_image).setBackgroundResource(R.drawable.ic_outline_error_outline_black_72);

        Toast toast = new Toast(getBaseContext());
        toast.setView(layout);

        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    private void toastYellow(String message) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_custom,
                (ViewGroup) findViewById(R.id.llh_toast_custom_root));

        TextView text = layout.findViewById(R.id.tv_toast_text);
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

        TextView text = layout.findViewById(R.id.tv_toast_text);
        text.setText(message);

        layout.findViewById(R.id.llh_toast_custom_root).setBackgroundResource(R.drawable.toast_shape_blue);
        layout.findViewById(R.id.iv_toast_image).setBackgroundResource(R.drawable.ic_outline_check_circle_black_72);

        Toast toast = new Toast(getBaseContext());
        toast.setView(layout);

        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Reads WANT_VERSION from stored preferences; a non-empty value is handed to Maintenance in
     * the intent extra, and an absent or empty value is stored back as an empty string.
     */
    private void checkForWantVersion() {
        // open the maintenance screen when a wanted version is stored
        Timber.d( "\ncheckForNewApk");
        String wantVersion = SystemParameterHelper.getStoredReferenceValue("WANT_VERSION", this);

        if (wantVersion != null && !wantVersion.isEmpty()) {
            Timber.d( "\ncheckForNewApk\nwantVersion exist");
            Intent intent = new Intent(this, Maintenance.class);
            intent.putExtra("WANT_VERSION", wantVersion);
            // The same intent is passed both to startService and to startActivity.
            startService(intent);
            startActivity(intent);


        } else {
            Timber.d( "\ncheckForNewApk\nwantVersion DO NOT exist");
            SystemParameterHelper.addInformationToSharedPreferences("WANT_VERSION", "", this);
        }

    }

    /**
     * alert dialog to show the result of ending session and uploading its data
     * successful or not
     *  @param message is resulting message: successful or not successful result
     * @param status status Successful or Fail
     * @param isSuccessful whether the upload was successful
     */
    private void openInputDialogConfirm( String message, String status,  boolean isSuccessful) {
        // Shows the result dialog and saves its message and success flag for sendInput, then sets
        // the scheduled-backup pause back to NO. A null or empty message or status does nothing at
        // all, so the pause is not cleared either.
        Timber.d( " openInputDialogConfirm ");

        if (message == null || status == null || message.isEmpty() || status.isEmpty()) {
            // do nothing
        } else {
            Timber.d( " openInputDialogConfirm -> message and status is not empty");

            if (message.length() > 300) {
                // Keeps the last 300 characters, where errors usually end: a 450-character message
                // becomes characters 150 to 449 plus " ...", 304 characters in all.
                message = message.substring(message.length() - 300) + " ...";

                Timber.d( " openInputDialogConfirm -> message and status is not empty, message has more than 300 characters");

            }

            String virtueVersion = SystemParameterHelper.getStoredReferenceValue("virtueVersion", this);

            Timber.d( " openInputDialogConfirm -> message and status is not empty, virtue version: " + virtueVersion);

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

            String title = getResources().getString(R.string.ending) + " " + getResources().getString(R.string.session);
            String messageForDialog;

            // Adds the stored virtueVersion line to the message only when that value is non-empty.
            if (virtueVersion != null && !virtueVersion.isEmpty()) {
                messageForDialog = getResources().getString(R.string.status_with_colon) + " " + status + " \n" +
                        getResources().getString(R.string.virtue_space_version) + " " + getResources().getString(R.string.colon) +
                        " " + virtueVersion + " \n" + getResources().getString(R.string.message_with_colon) + "  " + message + " \n \n";
            } else {
                messageForDialog = getResources().getString(R.string.status_with_colon) + " " + status + " \n" +
                        getResources().getString(R.string.message_with_colon) + " " + message + " \n \n";
            }

            // The tag doubles as the method name that the dialog passes back to sendInput.
            DialogFragment frag = AlertDialogFragment.newInstance(null, title, messageForDialog, null, "OK", null , null, "info", "openInputDialogConfirmDialogFragment", null, null, null, null, null, -1,null);

            // Removing an earlier dialog with the same tag in the same transaction keeps at most
            // one result dialog on screen.
            Fragment fragFounded = getSupportFragmentManager().findFragmentByTag("openInputDialogConfirmDialogFragment");
            if (fragFounded != null)
                ft.remove(fragFounded);
            if (frag != null) {
                frag.show(ft, "openInputDialogConfirmDialogFragment");
            }

            Timber.d( " openInputDialogConfirm -> message and status is not empty, the dialog fragment was created ");

            // Static so the values are still there when the OK press arrives in sendInput.
            openInputDialogConfirmMessage = messageForDialog;
            openInputDialogConfirmSuccessful = isSuccessful;
            Timber.d( " openInputDialogConfirm -> message and status is not empty, assign the message: " + openInputDialogConfirmMessage + " and the successful: " + openInputDialogConfirmSuccessful);

            // The key is read from a string resource, not from the PAUSESCHEDULEBACKUP constant
            // written in instatiateonCreateFields.
            SystemParameterHelper.addInformationToSharedPreferences(getResources().getString(R.string.shared_preference_pause_schedule_backup), "NO", this);
            Timber.d( " openInputDialogConfirm -> message and status is not empty, pause schedule backup NO was added to the shared preference ");

        }
    }

    /**
     * log in firebase that there is sending attempt of data to the endpoint
     *
     * @param dataType    the name of the data to upload or send
     */
    private void firebaseLog(String dataType) {
        // Sends one analytics event named by dataType with the device's ANDROID_ID; a null
        // dataType sends nothing and any exception is only logged.
        Timber.d( " firebaseLog ");

        if (dataType != null) {
            try {
                @SuppressLint("HardwareIds") String uniquePhoneID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                FirebaseHelper.firebaseLog(dataType, mFirebaseAnalytics, this, uniquePhoneID, "N/A", 1, "N/A", "N/A");
            } catch (Exception e) {
                Timber.e( " firebaseLog -> Exception: /n" + e.getLocalizedMessage());

            }
        }
    }

    // the interface from ViewEndSessionAsyncTask class implemented in this activity
    @Override
    public void onTaskCompleted(String methodName) {

        // Receives the background task's token on the main thread: "uploadDataDone" only logs the
        // last status, and "startMainActivityIntentDone" finishes this screen so it does not stay
        // behind MainActivity.
        Timber.d( "Task Complete Interface %s", methodName);

        switch (methodName) {
            case "uploadDataDone":
                // the method run in the Async Task to show progress dialog
                Timber.d( " Upload data done: ");
                Timber.d( " Upload data done state: " + state);
                break;
            case "startMainActivityIntentDone":
                Timber.d( " start Main Activity Intent Done: ");
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * get the input string from the dialog after user press ok button
     *  @param input  the string input
     * @param method Method name to match it and call the method in the calling activity through interface
     * @param button The name of the button press
     * @param startDate the start date required for some screens
     * @param longPressedDate the long pressed date required for some screens
     * @param journalRoundArrayList the list of data lines for the summary screen
     */
    @Override
    public void sendInput(String input, String method, String button, Date startDate, Date longPressedDate, ArrayList<ScreenLine> journalRoundArrayList) {

        // Handles the result dialog's button: OK runs the success or failure follow-up saved by
        // openInputDialogConfirm and closes the screen, Cancel shows a yellow cancel toast and
        // closes it, and any other button does nothing.
        Timber.d( " sendInput - getting information from alert dialog " + " button: " + button);
        Timber.d( " sendInput - getting information from alert dialog " + "method: " + method);
        Timber.d( " sendInput - getting information from alert dialog " + "input: " + input);

        switch (button) {
            case "OK":
                Timber.d( " sendInput - getting information from alert dialog " + "button OK");

                switch (method) {
                    case "openInputDialogConfirmDialogFragment":
                        Timber.d( " sendInput - getting information from alert dialog " + "button OK method openInputDialogConfirmDialogFragment");

                        // Skipped only when no result message was saved; the screen is still
                        // finished below.
                        if( openInputDialogConfirmMessage != null) {

                            if (openInputDialogConfirmSuccessful) {
                                Timber.d( " sendInput - getting information from alert dialog " + "button OK method openInputDialogConfirmDialogFragment, successful");

                                toastBlue(openInputDialogConfirmMessage);
                                firebaseLog("session_uploaded_successfully");
                                Timber.d( " sendInput - getting information from alert dialog " + "button OK method openInputDialogConfirmDialogFragment, successful, firebase log");

                                // Each follow-up step has its own try block, so a failing database
                                // check, values-table seed or log write does not stop the later
                                // steps.
                                try {
                                    SugarDBHelper.updateSugarDB();
                                    Timber.d( " sendInput - getting information from alert dialog " + "button OK method openInputDialogConfirmDialogFragment, successful, check/update DB if tables missing  ");

                                } catch (Exception e) {
                                    Timber.d( " sendInput - getting information from alert dialog " + "button OK method openInputDialogConfirmDialogFragment, successful, check/update DB if tables missing, Exception: \n" + e.getLocalizedMessage());
                                }

                                try {
                                    ValuesTableHelper.setBasicRecordsToValuesTable();
                                    Timber.d( " sendInput - getting information from alert dialog " + "button OK method openInputDialogConfirmDialogFragment, successful, set some basic records to values table  ");

                                } catch (Exception e) {
                                    Timber.e( " sendInput - getting information from alert dialog " + "button OK method openInputDialogConfirmDialogFragment, successful, set some basic records to values table  Exception: \n" + e.getLocalizedMessage());

                                }

                                try {
                                    insertTransactionLOG("null", "null", "null", "LOG ViewEndSession openInputDialogConfirm - Successful  - click ok");
                                } catch (Exception e) {
                                    Timber.e( " sendInput - getting information from alert dialog " + "button OK method openInputDialogConfirmDialogFragment, successful, Exception LOG: \n" + e.getLocalizedMessage());

                                }

                                // Clears the stored downloaded session id after a successful
                                // upload.
                                SystemParameterHelper.addInformationToSharedPreferences(DOWNLOADEDSESSIONID, "", this);
                                Timber.d( " sendInput - getting information from alert dialog " + "button OK method openInputDialogConfirmDialogFragment, successful, " + DOWNLOADEDSESSIONID + " empty string was added to the shared preference  ");

                                // May start the Maintenance screen before this screen finishes
                                // below.
                                checkForWantVersion();
                                Timber.d( " sendInput - getting information from alert dialog " + "button OK method openInputDialogConfirmDialogFragment, successful, check for new apk was made (data from shared preference) ");


                            } else {
                                Timber.e( " sendInput - getting information from alert dialog " + "button OK method openInputDialogConfirmDialogFragment, not successful");

                                // On failure only the red toast, the analytics event and the log
                                // entry run; the stored session id is kept.
                                toastRed(openInputDialogConfirmMessage);
                                firebaseLog("session_uploaded_not_successfully");
                                Timber.d( " sendInput - getting information from alert dialog " + "button OK method openInputDialogConfirmDialogFragment, not successful, firebase log");

                                try {
                                    insertTransactionLOG("null", "null", "null", "LOG ViewEndSession openInputDialogConfirm - Fail  - click ok");
                                } catch (Exception e) {
                                    Timber.e( " sendInput - getting information from alert dialog " + "button OK method openInputDialogConfirmDialogFragment, not successful, Exception LOG: \n" + e.getLocalizedMessage());
                                }

                            }

                            // Empties and hides the error log after either outcome.
                            log.setText("");
                            log.setVisibility(View.GONE);
                        }

                        break;

                    default:
                        break;
                }

                // OK always closes the screen, whatever method name came back.
                finish();
                break;
            case "Cancel":
                Timber.d( " sendInput - getting information from alert dialog " + "button Cancel");

                switch (method) {
                    case "openInputDialogConfirmDialogFragment":
                        Timber.d( " sendInput - getting information from alert dialog " + "button Cancel method openInputDialogConfirmDialogFragment");

                        break;

                    default:
                        break;
                }

                // Cancel shows the same toast for any method and then closes the screen.
                toastYellow( getString(R.string.message_transaction_canceled));

                finish();
                break;

            default:
                break;
        }
    }
}
