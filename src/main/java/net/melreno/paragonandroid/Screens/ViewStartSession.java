/*
 * Runs the session download screen: onCreate reads the host, port and installation id from the
 * launching intent and, when they are present, starts the download through DownloadService on a
 * background task; without them it hands straight over to MainActivity. DownloadService reports
 * progress as local broadcasts, and the receiver counts each status text as a step, lists it, and
 * matches it against failure and finished markers. A polling thread mirrors the step count into a
 * progress dialog while a two-minute clock runs. The finished or failed status opens a confirm
 * dialog, and pressing OK there, handled in sendInput, records the result and opens MainActivity.
 */
package net.melreno.paragonandroid.Screens;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Helpers.CallToBackup;
import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.DownloadService;
import net.melreno.paragonandroid.Helpers.FirebaseHelper;
import net.melreno.paragonandroid.Helpers.HandheldLogHelper;
import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.Helpers.ResourceHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Helpers.ValuesTableHelper;
import net.melreno.paragonandroid.Interfaces.AsyncTaskReturnInterface;
import net.melreno.paragonandroid.Interfaces.OnAlertDialogFragmentListener;
import net.melreno.paragonandroid.Models.HHTransaction;
import net.melreno.paragonandroid.Models.OrderSession;
import net.melreno.paragonandroid.Models.SystemParameter;
import net.melreno.paragonandroid.SettingsActivity;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.HHTransactionBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.HHTransactionBridgeKt;
import net.melreno.paragonandroid.mvvmsugarorm.ui.mainactivity.MainActivity;

import timber.log.Timber;

public class ViewStartSession extends AppCompatActivity implements AsyncTaskReturnInterface, OnAlertDialogFragmentListener {

    /**
     * Passed as the FROM_SCREEN_1 extra when MainActivity is opened after the confirm dialog is
     * answered.
     */
    private static final String TAG = "ViewStartSession";

    /**
     * Static connection values filled by getBundle and read by the static downloadData, which runs
     * on a background task and reads only static fields. When the intent has no extras they hold
     * one-character placeholders.
     */
    private static String mHost, mPort, mInstallationId;

    /**
     * Receiver for background task results, pointed at the newest instance in
     * instatiateonCreateFields and cleared in onDestroy only by the instance it points to. Being
     * static, it lets a task started by one instance report to whichever instance is current when
     * the task ends.
     */
    private static AsyncTaskReturnInterface mAsyncTaskReturnInterface;

    // the number of download steps, with and without the menu step
    private static final int MAXSTEPSWITHMENU = 54;
    /**
     * Chosen by the round-size status: a parsed round size of 1 selects 53 steps, and any other
     * parsed size selects 54.
     */
    private static final int MAXSTEPSWITHOUTMENU = 53;

    /**
     * Appended after each entry written to the failure log view.
     */
    private static final String lineSeparator = System.getProperty("line.separator");

    /**
     * Last status text from DownloadService, written by the receiver and only logged in
     * onTaskCompleted. Its initial value is the word null, not a null reference.
     */
    private static String state = "null";

    // flag that the data were downloaded
    private static boolean dataWereDownloaded = false;

    // flag that the download process has started
    private static boolean downloadStarted = false;

    // flag that the download should be cancelled
    private static boolean cancelDownload = false;

    // flag that a fail message was received
    private static boolean isCancelMessageExist = false;
    /**
     * Composed text of the last confirm dialog, kept so sendInput can repeat it in a toast after
     * OK is pressed.
     */
    private static String openInputDialogConfirmMessage = "";
    /**
     * Whether that dialog reported a finished download; sendInput chooses the success or the
     * failure handling from it.
     */
    private static boolean openInputDialogConfirmSuccessful = false;

    // elapsed time building on create function
    private long lngStartTimeBuildingOnCreateInMillis;

    // stops the countdown clock display
    private boolean countDownClockEnds = false;

    // the counter with the succeeded steps
    private int int_count = 0;

    // the maximum number of steps without menu download
    private int int_maxStepsInitial = MAXSTEPSWITHOUTMENU;

    // the comparison of the max and the counter is used for progress bar
    private int int_maxStepsCompare = 1;

    // the current progress of the progress bar
    private int progressBarStatus = 0;

    // display the fail messages
    private TextView log;

    // all received status messages
    private ArrayList<String> statusMessagesArrayList;

    // display the counter & max number of steps
    private TextView tv_count;

    // display the countdown clock
    private TextView tv_countDown;

    // the progress bar with label...
    private ProgressDialog progressBar;

    // Open input dialog confirm...
    private AlertDialog mOpenInputDialogConfirm = null;

    // handler posting the progress bar updates to the main thread
    private Handler progressBarHandler = new Handler();

    // the thread polling the step counter for the progress bar
    private Thread progressBarThread;

    /**
     * Handed to FirebaseHelper.firebaseLog with each event this screen logs.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    // Statuses that arrive while the screen is paused. onResume hands them to the receiver, so a
    // user who comes back still sees the download's progress and result.
    private final ArrayList<Intent> statusesWhilePaused = new ArrayList<>();
    /**
     * Set in onPause and cleared in onResume. Besides routing statuses into the queue, onResume
     * reads it before clearing it: false there means this is the first resume and the receiver
     * still needs registering.
     */
    private boolean isPaused = false;

    /**
     * Handles each status broadcast on the main thread. Every non-empty status counts as one step;
     * its text then decides whether the step maximum changes, whether the run failed and whether
     * it finished, which drives the log view, the status list, the progress dialog and the confirm
     * dialog.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver()
    {
        @SuppressLint("SetTextI18n")
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // While paused the intent is queued untouched, so the step count, list and dialogs
            // only change once onResume replays it.
            if (isPaused)
            {
                statusesWhilePaused.add(intent);
                return;
            }

            Timber.d(" mMessageReceiver -> onReceive ");
            // Intents without extras are ignored and do not count as a step.
            Bundle bundle = intent.getExtras();

            Timber.d("mMessageReceiver -> onReceive, getting Bundle ");

            if(bundle != null)
            {
                // The status is read under the key held in the capital_status string resource and
                // stored in the static state field.
                state = bundle.getString(getResources().getString(R.string.capital_status));

                // A null or empty status is ignored as well, so only real messages advance the
                // count.
                if(state != null && state.length()>0)
                {
                    Timber.d("mMessageReceiver -> onReceive, state: "+state);
                    // every status message received from DownloadService counts as one step
                    int_count++;
                    // Shows the count against the current maximum, for example 5 of 53 before any
                    // round-size status has arrived.
                    tv_count.setText(String.format(getResources().getString(R.string.round_session_steps_done), "" + int_count, "" + int_maxStepsInitial));
                    // The dialog is updated directly here too, ahead of the polling thread's next
                    // copy of the count.
                    progressBar.setProgress(int_count);

                    if (state.contains("Removing existing data")) // starts
                    {
                        Timber.d("mMessageReceiver -> onReceive, Message received action - Removing existing data in PromptActivity ");
                        downloadStarted = true;
                    }

                    // Only logged; the step counter was already increased for this status.
                    if (state.contains("onBackPressed in PromptActivity"))
                    {
                        Timber.d("mMessageReceiver -> onReceive, Message received action - onBackPressed in PromptActivity - fail ");
                    }

                    if (state.contains("Round size is:"))
                    {
                        // The size is cut from the last two characters of the status, then the
                        // colon and spaces are removed. Traces: "Round size is: 3" gives " 3" then
                        // "3", so 54 steps; "Round size is: 12" gives "12", also 54; "Round size
                        // is:1" gives ":1" then "1", so 53 steps.
                        int int_roundSize = 0;
                        // the round size is taken from the last two characters of the message
                        String str_roundSize = state.substring(state.length() - 2, state.length()).replace(":", "");

                        // The replaceAll below uses a regex character class, so it removes every
                        // space, not only the first.
                        if (str_roundSize.contains(" "))
                        {
                            str_roundSize = str_roundSize.replaceAll("([ ])", "");
                        }

                        // Text the helper rejects leaves the maximum unchanged. If parsing still
                        // throws, int_roundSize stays 0, which selects the 54-step maximum.
                        if (NumberHelper.inputStringIsInteger(str_roundSize))
                        {
                            try
                            {
                                int_roundSize = Integer.parseInt(str_roundSize);
                            }
                            catch (NumberFormatException ignore)
                            {
                            }

                            // Both branches also set the polling limit so the thread keeps running
                            // up to the new maximum, and refresh the count label at once.
                            if (int_roundSize == 1)
                            {
                                int_maxStepsInitial = MAXSTEPSWITHOUTMENU;
                                int_maxStepsCompare = int_maxStepsInitial;
                                progressBar.setMax(int_maxStepsInitial);

                                tv_count.setText(String.format(getResources().getString(R.string.round_session_steps_done),
                                        "" + int_count, "" + int_maxStepsInitial));
                            }
                            else
                            {
                                int_maxStepsInitial = MAXSTEPSWITHMENU;
                                int_maxStepsCompare = int_maxStepsInitial;
                                progressBar.setMax(int_maxStepsInitial);

                                tv_count.setText(String.format(getResources().getString(R.string.round_session_steps_done),
                                        "" + int_count, "" + int_maxStepsInitial));
                            }
                        }

                        Timber.d("mMessageReceiver -> onReceive,Message received action " +
                                " from Download Services. The round size is: " + str_roundSize + " minus one Select... ");
                    }

                    // Three specific failure statuses, matched against string resources, each take
                    // the same path: show the text in the log, drop the polling limit to 1 so the
                    // thread stops, ask DownloadService to clear data, mark the failure and open
                    // the fail dialog. None of them returns, so the status still passes through
                    // the keyword checks below.
                    if (state.contains(getResources().getString(R.string.handheld_unique_id_not_found_in_paragon_database)))
                    {
                        log.setVisibility(View.VISIBLE);
                        log.append(getResources().getString(R.string.handheld_unique_id_not_found_in_paragon_database));
                        log.append(lineSeparator);

                        // With the limit at 1 and at least one step already counted, the polling
                        // thread's loop ends on its next pass and the thread dismisses the dialog.
                        int_maxStepsCompare = 1;
                        // The dialog maximum stays as it was; only the polling limit is dropped.
                        progressBar.setMax(int_maxStepsInitial);

                        // Clearing is requested through the service with the application context,
                        // so it does not depend on this screen staying alive.
                        DownloadService.startClearData(getApplicationContext());

                        // Static flag that keeps the log view visible for any later status that is
                        // not a failure.
                        isCancelMessageExist = true;

                        Timber.d("mMessageReceiver -> onReceive, Message received action - downloading fail in step: " + int_count);
                        // The dialog is also dismissed here directly, without waiting for the
                        // polling thread.
                        progressBar.dismiss();
                        String message = "mMessageReceiver -> onReceive,Download Session Fail\n\n "+ getResources().getString(R.string.handheld_unique_id_not_found_in_paragon_database);

                        // Passing false marks the result as failed for sendInput.
                        openInputDialogConfirm(message, "Fail", false);
                    }

                    if (state.contains(getResources().getString(R.string.no_round_or_subset_assigned_to_this_device)))
                    {
                        log.setVisibility(View.VISIBLE);
                        log.append(getResources().getString(R.string.no_round_or_subset_assigned_to_this_device));
                        log.append(lineSeparator);

                        int_maxStepsCompare = 1;
                        progressBar.setMax(int_maxStepsInitial);

                        DownloadService.startClearData(getApplicationContext());

                        isCancelMessageExist = true;

                        Timber.d("mMessageReceiver -> onReceive,Message received action - downloading fail in step: " + int_count);
                        progressBar.dismiss();
                        String message = "Download Session Fail\n\n" + getResources().getString(R.string.no_round_or_subset_assigned_to_this_device);

                        openInputDialogConfirm(message, "Fail", false);
                    }

                    if (state.contains(getResources().getString(R.string.no_driver_assigned_to_this_device)))
                    {
                        log.setVisibility(View.VISIBLE);
                        log.append(getResources().getString(R.string.no_driver_assigned_to_this_device));
                        log.append(lineSeparator);

                        int_maxStepsCompare = 1;
                        progressBar.setMax(int_maxStepsInitial);

                        DownloadService.startClearData(getApplicationContext());

                        isCancelMessageExist = true;

                        Timber.d("mMessageReceiver -> onReceive, Message received action - downloading fail in step: " + int_count);
                        progressBar.dismiss();
                        String message = "Download Session Fail\n\n" + getResources().getString(R.string.no_driver_assigned_to_this_device);

                        openInputDialogConfirm(message, "Fail", false);
                    }

                    // Keyword matching is case sensitive, so "Error" or "Failed" would not match.
                    // A match shows the status in the log and stops polling like the specific
                    // failures above, but the fail dialog for it is opened by the second keyword
                    // check further down.
                    if (state.contains("Unable") ||
                            state.contains("cancelled") ||
                            state.contains("failed") ||
                            state.contains("Cannot") ||
                            state.contains("GsonObjectError") ||
                            state.contains("error"))
                    {
                        Timber.d("mMessageReceiver -> onReceive, Message received state equal unable or cancelled or failed or cannot or error ");
                        log.setVisibility(View.VISIBLE);
                        log.append(state);
                        log.append(lineSeparator);

                        int_maxStepsCompare = 1;
                        progressBar.setMax(int_maxStepsInitial);

                        DownloadService.startClearData(getApplicationContext());

                        isCancelMessageExist = true;

                        Timber.d("mMessageReceiver -> onReceive, Message received action - downloading fail in step: " + int_count);
                    }
                    else
                    {
                        // Once any failure has been seen, the log stays visible; otherwise it is
                        // hidden again.
                        if (isCancelMessageExist)
                        {
                            log.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            log.setVisibility(View.GONE);
                        }

                        // The round-size status only sets the maximum, so it is counted as a step
                        // but not listed.
                        if (!state.contains("Round size is:"))
                        {
                            statusMessagesArrayList.add(state);
                        }

                        // A normal status restores the polling limit to the full maximum, which
                        // keeps the thread running. The limit starts at 1, so this branch, or the
                        // round-size branch, is what first raises it.
                        int_maxStepsCompare = int_maxStepsInitial;
                        progressBar.setMax(int_maxStepsInitial);

                        // setListView builds a new adapter over the whole list on each call, so
                        // every status redraws the list.
                        setListView();

                        Timber.d("mMessageReceiver -> onReceive, Message received action - downloading continue, step: " + int_count);
                    }

                    // The finished status must equal the resource text exactly, unlike the
                    // substring checks above.
                    if (state.equals(getResources().getString(R.string.status_finished)))
                    {
                        Timber.d("mMessageReceiver -> onReceive, Message received state equal finished ");
                        // Static flag that lets onBackPressed finish the screen instead of
                        // cancelling the download.
                        dataWereDownloaded = true;
                        // All three tasks are started with execute, which runs AsyncTasks one
                        // after another on the shared serial executor, so cleanup, backup and
                        // log-table creation happen in this order.
                        runViewStartSessionAsyncTask("deleteESOPOrderSessionNoDeliveryIDNoOrderSessionLineRecord");

                        progressBar.dismiss();

                        runViewStartSessionAsyncTask("makeBackup");

                        // When this task completes, onTaskCompleted chains the deletion of older
                        // handheld log entries.
                        runViewStartSessionAsyncTask( "createHandheldLogTableIfNotExist");

                        // show the confirm dialog after the download succeeded
                        openInputDialogConfirm("Download Session Finished", "Successful", true);

                        Timber.d("mMessageReceiver -> onReceive, Message received action - Download Session Finished - Successfully ");

                        // The label and the dialog maximum are both set to the count itself, so a
                        // finished run reads as complete, count against count, whatever the
                        // expected maximum was.
                        tv_count.setText(String.format(getResources().getString(R.string.round_session_steps_done),
                                "" + int_count, "" + int_count));

                        progressBar.setMax(int_count);
                    }
                    else if(state.contains("Unable") ||
                            state.contains("cancelled") ||
                            state.contains("failed") ||
                            state.contains("Cannot") ||
                            state.contains("GsonObjectError") ||
                            state.contains("error"))
                    {
                        // This check runs only when the status is not the finished text, and it
                        // opens the fail dialog with the full status.
                        Timber.d("mMessageReceiver -> onReceive, Message received 2 state equal unable or cancelled or failed or cannot or error ");
                        progressBar.dismiss();
                        // A long status is cut to its last 300 characters in
                        // openInputDialogConfirm.
                        String message = "Download Session Fail\n\n" + state;

                        openInputDialogConfirm(message, "Fail", false);
                    }
                }
            }
        }
    };

    /**
     * Only logs which of the two button ids was clicked; no other action follows a click.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            Timber.d("View.OnClickListener view.getId(): " + view.getId());

            int id = view.getId();

            if (id == R.id.btn_stock_control_issued)
            {
                Timber.d("The start session button clicked");
            }
            else if (id == R.id.btn_stock_control_returns)
            {
                Timber.d("The stock control returns button clicked");
            }
        }
    };

    /**
     * Logs the touch event and returns false, so the event is not consumed and the view still
     * handles it.
     */
    private final View.OnTouchListener mOnTouchListener = new View.OnTouchListener()
    {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent)
        {
            Timber.d("View.OnTouchListener view.getId(): " + view.getId());
            Timber.d("View.OnTouchListener view.getId(): " + motionEvent.toString());

            return false;
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_start_session);

        Timber.d("onCreate");

        // Start time for the onCreate duration logged at the end of this method.
        lngStartTimeBuildingOnCreateInMillis = System.currentTimeMillis();

        try
        {
            // Keeps the screen on while the download runs; a failure here is only logged.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        catch (Exception e)
        {
            Timber.d("onCreate -> keep screen on, Exception:\n %s",  e.getLocalizedMessage());
        }

        // A row is written only when the transaction-log preference is yes.
        insertTransactionLOG(
                getResources().getString(R.string.name_null),
                getResources().getString(R.string.name_null),
                getResources().getString(R.string.name_null),
                getResources().getString(R.string.capital_log) + " " +
                        "ViewStartSession onCreate - ViewStartSession");

        // cancelDownload is static and set in onUserLeaveHint, so it can already be true from an
        // earlier instance; here it is only logged.
        if (cancelDownload)
        {
            Timber.d("Cancel download is true");
        }

        // Reads the intent and starts either the download or the hand-over to MainActivity.
        instatiateonCreateFields();

        // Elapsed milliseconds are scaled by 0.001 to seconds for the log, so 250 ms is logged as
        // 0.25.
        double dblFinalOnCreate = System.currentTimeMillis() - lngStartTimeBuildingOnCreateInMillis;

        String dbl = "" + dblFinalOnCreate*0.001;
        Timber.d("onCreate-> takes: " + dbl + " seconds");
    }

    @Override
    public void onResume()
    {
        super.onResume();

        Timber.d("onResume");

        // My Own Broadcast intentFilter deals with the show's different status messages.
        Timber.d("onResume -> intentFilter.addAction, DATETIMECHECK, LOGIN, DOWNLOAD, CANCELDOWNLOAD, STARTDELIVERY, NEWVERSIONCHECK, CLEARDATA ");
        // The receiver listens for seven actions, all sent as local broadcasts inside this app.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("DATETIMECHECK");
        intentFilter.addAction("LOGIN");
        intentFilter.addAction("DOWNLOAD");
        intentFilter.addAction("CANCELDOWNLOAD");
        intentFilter.addAction("STARTDELIVERY");
        intentFilter.addAction("NEWVERSIONCHECK");
        intentFilter.addAction("CLEARDATA");

        // registered at the first resume only: it stays registered until onDestroy
        if (!isPaused)
        {
            Timber.d("onResume -> registerReceiver ");
            // Registration happens once per instance: later resumes follow onPause, which left
            // isPaused true, and skip this step. The matching unregister is in onDestroy.
            LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, intentFilter);
        }

        // the statuses that arrived while the screen was paused
        isPaused = false;
        // isPaused was cleared first so the replayed intents are handled rather than queued again;
        // they are replayed in arrival order and the queue is emptied afterwards.
        for (Intent status : statusesWhilePaused)
        {
            mMessageReceiver.onReceive(this, status);
        }
        statusesWhilePaused.clear();
    }

    @Override
    protected void onPause()
    {
        Timber.d("onPause() -> keep the statuses until the screen resumes ");

        // Only this held AlertDialog is dismissed here; the result dialog itself is a
        // DialogFragment managed by the fragment manager.
        if (mOpenInputDialogConfirm != null)
        {
            mOpenInputDialogConfirm.dismiss();
            Timber.d("onPause -> mOpenInputDialogConfirm.dismiss()");
        }

        // Set before super.onPause so that every broadcast from here on is queued.
        isPaused = true;
        super.onPause();
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();

        // Coming back to a stopped screen keeps it and its running download. The progress dialog
        // that onStop dismissed is shown again while the download has no result yet.
        if (progressBar == null && getIntent().getExtras() != null)
        {
            // The old polling thread is interrupted so only the new one updates the new dialog.
            // The new dialog starts at 0, and the new thread copies the current count into it
            // within about 100 ms.
            if (progressBarThread != null)
            {
                progressBarThread.interrupt();
            }
            // Extras mean this instance came through the download path; a screen that went
            // straight to MainActivity never gets a progress dialog.
            downloadSessionProgressBarDialog(this);
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();

        Timber.d("onStop ");

        // Only the progress dialog is dismissed here. The download, the receiver and the step
        // state stay, and onRestart rebuilds the dialog.
        if (!isDestroyed())
        {
            Timber.d("onStop -> the activity view is not yet destroyed");

            if (!isFinishing())
            {
                Timber.d("onStop -> the activity view is not finishing");
            }

            try
            {
                // dismissProgressDialog nulls progressBar, which is the condition onRestart tests
                // before rebuilding.
                dismissProgressDialog();
                Timber.d("onStop -> progress dialog is dismiss");
            }
            catch (Exception e)
            {
                Timber.e("onStop -> progress dialog, Exception: \n" + e.getLocalizedMessage());
            }
        }
    }

    @Override
    protected void onDestroy()
    {
        Timber.d("onDestroy ");

        if (mOpenInputDialogConfirm != null)
        {
            if (mOpenInputDialogConfirm.isShowing())
            {
                mOpenInputDialogConfirm.dismiss();
                Timber.d("onDestroy -> mOpenInputDialogConfirm.dismiss()");
            }
        }

        // Stops the polling thread so it posts no more updates after destruction.
        if (progressBarThread != null)
        {
            progressBarThread.interrupt();
        }

        // Cleared only while it still points here, so a newer instance's registration survives
        // this one's destruction.
        if (mAsyncTaskReturnInterface == this)
        {
            mAsyncTaskReturnInterface = null;
        }

        // Matches the single registration made at the first onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);

        super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
        Timber.d("onBackPressed");

        insertTransactionLOG(
                getResources().getString(R.string.name_null),
                getResources().getString(R.string.name_null),
                getResources().getString(R.string.name_null),
                getResources().getString(R.string.capital_log) + " " +
                        "View Start Session onBackPressed. Back to the previous screen Main Activity");

        // super.onBackPressed is never called, so back never closes the screen by itself. While
        // dataWereDownloaded is false, back asks DownloadService to cancel the round and the
        // screen stays open.
        if(dataWereDownloaded)
        {
            finish();
        }
        else
        {
            DownloadService.cancelDownloadRound(getApplicationContext());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResult)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResult);

        Timber.d(" onRequestPermissionsResult \n" +
                "request code: " + requestCode + " \n" +
                "permissions: " + permissions + " " +
                "grantResult: " + grantResult);
    }

    @Override
    protected void onUserLeaveHint()
    {
        Timber.d("onUserLeaveHint - Home button pressed");

        insertTransactionLOG(
                getResources().getString(R.string.name_null),
                getResources().getString(R.string.name_null),
                getResources().getString(R.string.name_null),
                getResources().getString(R.string.capital_log) + " " +
                        "View Start Session onUserLeaveHint. Home button pressed");

        super.onUserLeaveHint();
        // Sets the static cancelDownload flag after the log row is written; onCreate reads it on
        // the next creation.
        cancelDownload = true;
    }

    /**
     * Copies host, port and installation id from the intent extras into the static fields and
     * returns whether extras existed; Bundle.getString gives null for a key that is absent.
     * Without extras each field gets a one-character placeholder, which downloadData's
     * three-character minimum would reject. It also hides the failure log as a side effect.
     */
    private boolean getBundle()
    {
        boolean mBundleData = false;

        log.setVisibility(View.GONE);

        Bundle mBundle = getIntent().getExtras();

        if (mBundle != null)
        {
            mHost = mBundle.getString(getResources().getString(R.string.host));
            mPort = mBundle.getString(getResources().getString(R.string.port));
            mInstallationId = mBundle.getString(getResources().getString(R.string.instalation_id));

            Timber.d(" The host name is: " + mHost);
            Timber.d(" The port name is: " + mPort);
            Timber.d(" The instalation id is: " + mInstallationId);

            mBundleData = true;
        }
        else
        {
            mHost = "e";
            mPort = "e";
            mInstallationId = "e";

            Timber.d(" The bundle data are empty ");
        }

        return mBundleData;
    }


    /**
     * Sets up views and statics in the order the rest depends on: the callback and the status list
     * must exist before any broadcast or task result arrives, and log must be found before
     * getBundle hides it. With extras it resets dataWereDownloaded, opens the progress dialog,
     * starts the clock, sets the backup preferences and starts the download task; without extras
     * it starts MainActivity and finishes when that task reports back.
     */
    private void instatiateonCreateFields()
    {
        Timber.d(" instatiateonCreateFields ");

        mAsyncTaskReturnInterface = this;

        statusMessagesArrayList = new ArrayList<>();

        LinearLayout ll_llv = findViewById(R.id.llv_vss);
        TextView tv_title = ll_llv.findViewById(R.id.tv_title);
        tv_title.setText(getString(R.string.title_starting_session));

        log = findViewById(R.id.message_log_vss);
        log.setVisibility(View.GONE);

        tv_count = findViewById(R.id.tv_itemsFinished);

        tv_count.setText(String.format(getResources().getString(R.string.round_session_steps_done),
                "" + int_count, "" + int_maxStepsInitial));

        tv_countDown = findViewById(R.id.tv_itemsCountDown);

        // Comparing the boolean's text with "true" is the same as testing getBundle() directly;
        // the call also fills the static connection fields.
        if(String.valueOf(getBundle()).equals("true"))
        {
            dataWereDownloaded = false;

            // start the progress bar with its update thread
            downloadSessionProgressBarDialog(this);

            // countdown clock shows how much remaining
            startTheCountDownClockShows();

            // Scheduled backups are paused for the download;
            // openInputDialogConfirmSetSharedPreferences sets this back to no when the result
            // dialog opens.
            SystemParameterHelper.addInformationToSharedPreferences(
                    getResources().getString(R.string.shared_preference_pause_schedule_backup),
                    getResources().getString(R.string.yes),
                    this);

            SystemParameterHelper.addInformationToSharedPreferences(
                    getResources().getString(R.string.sp_download_button_pressed),
                    "0",
                    this);

            Timber.d("instatiateonCreateFields download data starts PAUSESCHEDULEBACKUP YES ");

            // Runs downloadData off the main thread; the task reports downloadDataDone about one
            // second after the service call starts.
            runViewStartSessionAsyncTask("downloadData");
        }
        else
        {
            runViewStartSessionAsyncTask( "startMainActivityIntent");
        }
    }

    /**
     * Builds a fresh adapter over statusMessagesArrayList on each call, so the view shows every
     * status received so far. The adapter wraps the list itself, so statuses added later appear
     * when the next call rebuilds the view.
     */
    private void setListView()
    {
        ListView statusMessageListView = findViewById(R.id.lv_lsStartSessionDetails);

        // adapter to show the listView with stepResult items...
        final ArrayAdapter<String> adapterStartSessionStatusMessage =
                new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                        statusMessagesArrayList)
                {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent)
                    {
                        View view = super.getView(position, convertView, parent);

                        // Rows alternate by position: odd positions get the first colour code and
                        // even positions opaque white.
                        if (position % 2 == 1)
                        {
                            // Set a background color for ListView regular row/item
                            view.setBackgroundColor(Color.parseColor("#b2ff59"));
                        }
                        else
                        {
                            // Set the background color for alternate row/item
                            view.setBackgroundColor(Color.parseColor("#ffffffff"));
                        }

                        return view;
                    }
                };

        statusMessageListView.setAdapter(adapterStartSessionStatusMessage);
    }

    // download data from web service
    private static void downloadData(Context context)
    {
        Timber.d("downloadData");

        // Host and port must each be at least three characters long, and the host must differ from
        // the default_host_value resource; otherwise SettingsActivity opens with the default-host
        // status so they can be set. The placeholders from getBundle never pass this check.
        if(mHost.length() >= 3 && mPort.length() >= 3 &&
                !mHost.equals(context.getString(R.string.default_host_value)))
        {
            // Builds the address from the separator resource, the host, the colon resource and the
            // port; the protocol prefix is passed to DownloadService separately.
            String host = context.getString(R.string.colon_slash_slash) + mHost + context.getString(R.string.colon) + mPort;

            String transferProtocolPrefix = null;

            try
            {
                // The prefix comes from the stored references; a failure is only logged and
                // treated as a missing value.
                transferProtocolPrefix = SystemParameterHelper.getStoredReferenceValue("TransferProtocolPrefix", context);

                Timber.d("downloadData -> shared preference transfer protocol prefix: " + transferProtocolPrefix );
            }
            catch (Exception e)
            {
                Timber.e("downloadData -> shared reference transfer protocol prefix, Exception: \n" + e.getLocalizedMessage());
            }

            // When no prefix is stored, the small_http resource is saved for later runs and used
            // for this run too. Both branches call startDateTimeCheck with the same host and
            // installation id and differ only in the prefix.
            if (transferProtocolPrefix == null || transferProtocolPrefix.isEmpty())
            {
                try
                {
                    SystemParameterHelper.addInformationToSharedPreferences(
                            "TransferProtocolPrefix",
                            context.getString(R.string.small_http),
                            context);

                    Timber.d("downloadData -> transfer protocol prefix: " + transferProtocolPrefix + " was added to shared preference ");
                }
                catch (Exception e)
                {
                    Timber.e("downloadData -> transfer protocol prefix: " + transferProtocolPrefix + " was not added to shared preference, Exception: \n" + e.getLocalizedMessage());
                }

                Timber.d("downloadData -> transfer protocol was not exist in shared preference, " + host + "?UID=" + mInstallationId);

                DownloadService.startDateTimeCheck(
                        context,
                        context.getString(R.string.small_http),
                        host,
                        mInstallationId);
            }
            else
            {
                Timber.d("downloadData -> transfer protocol exist in shared preference, " + host + "?UID=" + mInstallationId);

                DownloadService.startDateTimeCheck(
                        context,
                        transferProtocolPrefix,
                        host,
                        mInstallationId);
            }
        }
        else
        {
            Timber.d("downloadData -> Download data fail because the mHost is not set");

            Intent intent = new Intent(context, SettingsActivity.class);
            intent.putExtra(
                    context.getString(R.string.default_host_status),
                    context.getString(R.string.default_host_status_default));

            // Started from the context handed to the background task, which is this activity.
            context.startActivity(intent);
        }
    }

    /**
     * Creates a non-cancelable horizontal progress dialog at 0 of the current maximum, then starts
     * a thread that every 100 ms copies int_count into progressBarStatus and posts it to the
     * dialog through progressBarHandler, which was created on the main thread. The loop ends when
     * the copy reaches int_maxStepsCompare or the thread is interrupted; reaching the limit
     * dismisses the dialog after another 100 ms. The thread is kept in progressBarThread so that
     * onRestart and onDestroy can interrupt it.
     */
    private void downloadSessionProgressBarDialog(Context context)
    {
        Timber.d("downloadSessionProgressBarDialog ");

        // The weak reference is read back at once, so the dialog is built on the given context.
        WeakReference<Context> weak_context = new WeakReference<>(context);

        progressBar = new ProgressDialog(weak_context.get(), R.style.MyProgressDialogOpenStyle);
        progressBar.setCancelable(false);
        progressBar.setMessage(getResources().getString(R.string.file_downloading) + getResources().getString(R.string.three_dots));
        progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressBar.setProgress(0);
        progressBar.setMax(int_maxStepsInitial);
        progressBar.show();
        progressBarStatus = 0;

        final Thread t = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                // int_maxStepsCompare starts at 1, is raised to the full maximum by normal
                // statuses and is set back to 1 by failures. For example, after a failure at step
                // 7 the next pass copies 7, which is not below 1, so the loop ends.
                while(progressBarStatus < int_maxStepsCompare && !Thread.currentThread().isInterrupted())
                {
                    progressBarStatus = int_count;

                    try
                    {
                        Thread.sleep(100);
                    }
                    catch(InterruptedException e)
                    {
                        e.printStackTrace();
                        // Restores the interrupt flag that sleep cleared, so the loop condition
                        // sees it and exits.
                        Thread.currentThread().interrupt();
                    }

                    // For updating the progress bar with delay
                    progressBarHandler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            try
                            {
                                if (progressBar != null)
                                {
                                    // Runs on the main thread and checks progressBar because
                                    // onStop may have nulled it before this post runs.
                                    progressBar.setProgress(progressBarStatus);
                                }
                            }
                            catch (Exception e)
                            {
                                Timber.e("downloadSessionProgressBarDialog -> set progress bar, Exception: \n" + e.getLocalizedMessage());
                            }
                        }
                    });
                }

                // If the loop is finished, wait a little before dismissing the progress bar
                if (progressBarStatus >= int_maxStepsCompare)
                {
                    // This block is skipped when the loop ended by interruption before reaching
                    // the limit, so an interrupted thread leaves its dialog alone.
                    try
                    {
                        Thread.sleep(100);
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }

                    try
                    {
                        if (progressBar != null)
                        {
                            // Called on the polling thread; Dialog.dismiss hands the work to the
                            // dialog's own handler when it is called off that thread.
                            progressBar.dismiss();
                        }
                    }
                    catch (Exception e)
                    {
                        Timber.e("downloadSessionProgressBarDialog -> dismiss progress bar, Exception: \n" + e.getLocalizedMessage());
                    }
                }
            }
        });

        t.start();
        progressBarThread = t;
    }

    /**
     * Dismisses only a dialog that is showing on an activity that is not destroyed, then nulls the
     * field. A hidden dialog keeps its reference, so onRestart rebuilds only after a real
     * dismissal here.
     */
    private void dismissProgressDialog()
    {
        Timber.d("dismissProgressDialog ");

        if (progressBar != null && progressBar.isShowing())
        {
            if (!isDestroyed()) // or call isFinishing() if min sdk version < 17
            {
                Timber.d("dismissProgressDialog -> activity is not destroyed ");

                try
                {
                    progressBar.dismiss();
                    progressBar = null;
                    Timber.d("dismissProgressDialog -> activity is not destroyed, progress dialog is dismiss ");
                }
                catch (Exception e)
                {
                    Timber.e("dismissProgressDialog -> Exception: /n" + e.getLocalizedMessage());
                }
            }
        }
    }

    /**
     * Each call creates a new task because an AsyncTask instance can run only once; results come
     * back through onTaskCompleted.
     */
    private void runViewStartSessionAsyncTask(String parameter)
    {
        ViewStartSessionAsyncTask viewStartSessionAsyncTask =
                new ViewStartSessionAsyncTask(this, this);
        viewStartSessionAsyncTask.execute(parameter);
    }

    /**
     * Note the onActivityResult(int, int, Intent)
     * method for processing Fragment results.
     **/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        Timber.d("request "+requestCode+ " result "+resultCode);
    }

    private void startTheCountDownClockShows()
    {
        // Counts down two minutes (60000*2 ms) in one-second ticks and shows the whole seconds
        // left, for example 119 just after start. Once openInputDialogConfirm sets
        // countDownClockEnds, each tick writes the count and then calls onFinish, which replaces
        // it with the time-gone text, so the label stays on that text until the timer runs out.
        CountDownTimer mOneMinuteCountDownTimerRemainingClock = new CountDownTimer(60000*2, 1000)
        {
            public void onTick(long millisUntilFinished)
            {
                tv_countDown.setText(getResources().getString(R.string.seconds) + " " + getResources().getString(R.string.small_remaining) + getResources().getString(R.string.colon) + " " + millisUntilFinished / 1000);

                if (countDownClockEnds)
                {
                    this.onFinish();
                }
            }

            public void onFinish()
            {
                tv_countDown.setText(getResources().getString(R.string.time) + " " + getResources().getString(R.string.small_is) + " " + getResources().getString(R.string.small_gone));
            }
        }.start();
    }

    /**
     * Selects order sessions for one date that have no delivery id and whose Ident is not any
     * Order_Id in ORDER_SESSION_LINE. The date is bound as a parameter and must be in the
     * year-month-day form the caller formats.
     */
    private static List<OrderSession> getOrderSessionIdWithNullOrderIdAndNoOrderSessionLineRecord(String input_date)
    {
        String date = input_date;
        String[] params = new String[]
                { date };

        return OrderSession.findWithQuery(OrderSession.class, "SELECT Ident, id, Urn FROM ORDER_SESSION WHERE Delivery_Id is NULL AND Date = ? AND Ident NOT IN ( SELECT Order_Id FROM ORDER_SESSION_LINE)", params);
    }

    /**
     * Deletes order sessions of the current delivery date that have no delivery id and no lines,
     * and runs only when systemParameterExist accepts the hh_esop feature parameter with these
     * arguments. The date comes from the current-delivery-date system parameter; it is parsed
     * day-first and reformatted year-first for the query.
     */
    private static void deleteESOPOrderSessionNoDeliveryIDNoOrderSessionLineRecord(Context context)
    {
        if (SystemParameterHelper.systemParameterExist(context.getString(R.string.system_parameter_feature_hh_esop), "Yes", "No"))
        {
            Timber.d("deleteESOPOrderSessionNoDeliveryIDNoOrderSessionLineRecord - ESOP Mode ");

            // Fallback date used when no non-empty current delivery date is stored.
            String date = "01/01/2011";

            if (SystemParameterHelper.systemParameterNameExist(context.getString(R.string.system_parameter_current_delivery_date)))
            {
                date = SystemParameterHelper.getSystemParameterValue(context.getString(R.string.system_parameter_current_delivery_date));

                Timber.d("deleteESOPOrderSessionNoDeliveryIDNoOrderSessionLineRecord - Current delivery date from system parameter: " + date);

                if (date.length() > 0)
                {
                    Timber.d("deleteESOPOrderSessionNoDeliveryIDNoOrderSessionLineRecord - Current delivery date from system parameter not empty: " + date);
                }
                else
                {
                    date = "01/01/2011";
                }
            }

            // Day-first input and year-first output formats, both fixed to the UK locale so
            // parsing does not depend on the device locale.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.UK);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);

            Date currentVisitDate = DateHelper.strToDate(date, simpleDateFormat);

            Timber.d("Date current delivery date: " + currentVisitDate);
            Timber.d("Date current delivery date in right format: " + sdf.format(currentVisitDate));

            // The query runs here to test for rows and runs again below to iterate over them.
            if (getOrderSessionIdWithNullOrderIdAndNoOrderSessionLineRecord(sdf.format(currentVisitDate)).size()>0)
            {
                ListIterator<OrderSession> it = getOrderSessionIdWithNullOrderIdAndNoOrderSessionLineRecord(sdf.format(currentVisitDate)).listIterator();

                while(it.hasNext())
                {
                    Long id = it.next().getId();

                    Timber.d("deleteESOPOrderSessionNoDeliveryIDNoOrderSessionLineRecord - Order Session Record ID to be deleted: " + id);

                    // Each row is reloaded by id to get a full record to delete, since the query
                    // selected only Ident, id and Urn.
                    OrderSession orderSession = OrderSession.findById(OrderSession.class, id);
                    orderSession.delete();

                    Timber.d("deleteESOPOrderSessionNoDeliveryIDNoOrderSessionLineRecord - Order Session Record ID has been deleted: ");
                }
            }
            else
            {
                Timber.d("deleteESOPOrderSessionNoDeliveryIDNoOrderSessionLineRecord - No Order Session Record deleted ");
            }
         }
    }

    /**
     * Runs on the background task thread with the activity context; finish follows in
     * onTaskCompleted.
     */
    private static void startMainActivityIntent(Context context)
    {
        Intent intentMainActivity = new Intent(context, MainActivity.class);
        context.startActivity(intentMainActivity);
    }

    /**
     * Puts the three permission flags and this screen's tag in the extras, finishes this screen
     * and then starts MainActivity. The context argument is only checked for null; the intent and
     * the start both use this activity.
     */
    private void openNewMainActivityByIntent(Context context, boolean checkStoragePermission,
                                             boolean checkPreciseLocationPermission,
                                             boolean checkCameraLocationPermission)
    {
        Timber.d("openNewMainActivityByIntent");

        if (context != null)
        {
            Intent mainActivityIntent = new Intent(this, MainActivity.class);

            mainActivityIntent.putExtra("CHECK_STORAGE_PERMISSION", checkStoragePermission);
            mainActivityIntent.putExtra("CHECK_PRECISE_LOCATION_PERMISSION", checkPreciseLocationPermission);
            mainActivityIntent.putExtra("CHECK_CAMERA_PERMISSION", checkCameraLocationPermission);
            mainActivityIntent.putExtra("FROM_SCREEN_1", TAG);

            finish();

            startActivity(mainActivityIntent);
        }
    }

    /**
     * Writes one log transaction only when the transaction-log preference exists and equals the
     * yes resource, ignoring case. The id from HHTransaction.getMaxTranId is saved in the record
     * and mirrored into the bridge table, then the stored maximum is raised by one, so id 41 is
     * written and 42 becomes the next. save must come before triggeredTransactionNow, which takes
     * the saved record's id.
     */
    private void insertTransactionLOG(String arrCust_ID, String Prod_ID, String doc_ID, String transaction_text)
    {
        Timber.d("insertTransactionLOG");

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        if(sharedPreferences.contains(getResources().getString(R.string.shared_preference_transaction_log)))
        {
            if(sharedPreferences.getString(getResources().getString(R.string.shared_preference_transaction_log), "").equalsIgnoreCase(getResources().getString(R.string.yes)))
            {
                Integer id_tran = HHTransaction.getMaxTranId();

                Integer TranCode = 36;

                HHTransaction hhTransaction = new HHTransaction(id_tran, TranCode, arrCust_ID, Prod_ID, doc_ID, transaction_text);

                Timber.d(hhTransaction.toString());

                hhTransaction.save();

                new HHTransactionBridge();

                // Mirrors the same id, code, ids and text into the bridge table; the columns this
                // log does not fill are passed as null.
                HHTransactionBridgeKt.insertNewHHTransactionTableDataElevenInputs(id_tran, TranCode, arrCust_ID, Prod_ID, null, null, null, doc_ID, null, transaction_text, null, 1);

                HHTransaction.triggeredTransactionNow(TranCode, hhTransaction.getId());

                HHTransaction.setMaxTranId(id_tran+1);
            }
        }
    }

    /**
     * Inflates the shared custom toast layout, sets the message, and gives it the red shape with
     * the error icon for the long duration; used for a failed result.
     */
    @SuppressLint("SetTextI18n")
    private void toastRed(String message)
    {
        LayoutInflater inflater = getLayoutInflater();

        @SuppressLint("InflateParams")
        View layout = inflater.inflate(R.layout.toast_custom, findViewById(R.id.llh_toast_custom_root));

        TextView text = layout.findViewById(R.id.tv_toast_text);
        text.setText(message);

        layout.findViewById(R.id.llh_toast_custom_root).setBackgroundResource(R.drawable.toast_shape_red);
        layout.findViewById(R.id.iv_toast_image).setBackgroundResource(R.drawable.ic_outline_error_outline_black_72);

        Toast toast = new Toast(getBaseContext());
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Same layout and error icon with the yellow shape; used for the cancelled message in
     * sendInput.
     */
    @SuppressLint("SetTextI18n")
    private void toastYellow(String message)
    {
        LayoutInflater inflater = getLayoutInflater();

        @SuppressLint("InflateParams")
        View layout = inflater.inflate(R.layout.toast_custom, findViewById(R.id.llh_toast_custom_root));

        TextView text = layout.findViewById(R.id.tv_toast_text);
        text.setText(message);

        layout.findViewById(R.id.llh_toast_custom_root).setBackgroundResource(R.drawable.toast_shape_yellow);
        layout.findViewById(R.id.iv_toast_image).setBackgroundResource(R.drawable.ic_outline_error_outline_black_72);

        Toast toast = new Toast(getBaseContext());
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Same layout with the blue shape and the check icon; used to repeat the success dialog text
     * after OK.
     */
    @SuppressLint("SetTextI18n")
    private void toastBlue(String message)
    {
        LayoutInflater inflater = getLayoutInflater();

        @SuppressLint("InflateParams")
        View layout = inflater.inflate(R.layout.toast_custom, findViewById(R.id.llh_toast_custom_root));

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
     * Opens the result dialog and records its outcome for sendInput. It first ends the clock
     * display, even when message or status is null or empty, in which case nothing else happens. A
     * message over 300 characters keeps its last 300 plus " ...", so 450 characters become 304. It
     * then resets the session preferences and shows the dialog.
     */
    private void openInputDialogConfirm(String message, String status, boolean async_download_successful)
    {
        Timber.d(" openInputDialogConfirm ");

        countDownClockEnds = true;

        if (message != null && status != null)
        {
            if (!message.isEmpty() && !status.isEmpty())
            {
                Timber.d(" openInputDialogConfirm -> message and status is not empty");

                if (message.length()>300)
                {
                    message = message.substring(message.length() - 300) + " ...";

                    Timber.d(" openInputDialogConfirm -> message and status is not empty, message has more than 300 characters");
                }

                DialogFragment dialogFragmentListener;

                // The stored version adds its own line to the dialog only when it is non-empty.
                String virtueVersion = SystemParameterHelper.getStoredReferenceValue("virtueVersion", this);

                Timber.d(" openInputDialogConfirm -> message and status is not empty, virtue version: "+virtueVersion);

                openInputDialogConfirmSetSharedPreferences();

                Timber.d(" openInputDialogConfirm -> message and status is not empty,  shared preferences was set ");

                FragmentManager fragmentManager = getSupportFragmentManager();

                FragmentTransaction dialogTransaction = getSupportFragmentManager().beginTransaction();

                String title = getResources().getString(R.string.starting_session);
                String stringBuilder;

                if (virtueVersion != null && !virtueVersion.isEmpty())
                {
                    stringBuilder = getResources().getString(R.string.status_with_colon) + " " +
                            status + " " + "\n" +
                            getResources().getString(R.string.virtue_space_version) + " " +
                            getResources().getString(R.string.colon) + " " +
                            virtueVersion + " " + "\n" +
                            getResources().getString(R.string.message_with_colon) + "  " + message + " " + "\n" +
                            " \n";
                }
                else
                {
                    stringBuilder = getResources().getString(R.string.status_with_colon) + " " +
                            status + " " + "\n" +
                            getResources().getString(R.string.message_with_colon) + " " +
                            message + " " + "\n" +
                            " \n";
                }

                // An info dialog with only an OK button; the tag is the one sendInput switches on.
                dialogFragmentListener = AlertDialogFragment.newInstance(
                        null,
                        title,  // title
                        stringBuilder,  // message
                        null, // chooser
                        "OK", // positive button
                        null, // neutral
                        null, // negative button
                        "info", // dialog note
                        "openInputDialogConfirmDialogFragment",
                        null,
                        null,
                        null,
                        null,
                        null,
                        -1,
                        null);

                // Removing any old fragment and showing the new one in the same transaction leaves
                // a single dialog under this tag.
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("openInputDialogConfirmDialogFragment");

                if (null != fragment) //Will be null if not found
                {
                    dialogTransaction.remove(fragment);
                }


                if (dialogFragmentListener != null)
                {
                    dialogFragmentListener.show(dialogTransaction, "openInputDialogConfirmDialogFragment");
                }

                Timber.d(" openInputDialogConfirm -> message and status is not empty, the dialog fragment was created ");

                // Stored after the dialog is shown; sendInput reads both values when OK is
                // pressed.
                openInputDialogConfirmMessage = stringBuilder;
                openInputDialogConfirmSuccessful = async_download_successful;

                Timber.d(" openInputDialogConfirm -> message and status is not empty, assign the message: "+ openInputDialogConfirmMessage + " and the successful: "+ openInputDialogConfirmSuccessful);
            }
        }
    }

    /**
     * Writes seven preferences: pause schedule backup back to no after onCreate set it to yes,
     * download button pressed to 0, and the date/time-check, login, download, delivery and
     * round-cancelled flags to no. It runs each time the result dialog opens, whether the download
     * succeeded or failed.
     */
    private void openInputDialogConfirmSetSharedPreferences()
    {
        Timber.d(" openInputDialogConfirmSetSharedPreferences ");

        SystemParameterHelper.addInformationToSharedPreferences(
                getResources().getString(R.string.shared_preference_pause_schedule_backup),
                getResources().getString(R.string.no),
                this);

        Timber.d(" openInputDialogConfirmSetSharedPreferences -> Shared preference set, pause schedule backup to no  ");

        SystemParameterHelper.addInformationToSharedPreferences(
                getResources().getString(R.string.sp_download_button_pressed),
                "0",
                this);

        Timber.d(" openInputDialogConfirmSetSharedPreferences -> Shared preference set, download button pressed to 0  ");

        SystemParameterHelper.addInformationToSharedPreferences(
                getResources().getString(R.string.sp_handle_date_time_check),
                getResources().getString(R.string.no),
                this);

        Timber.d(" openInputDialogConfirmSetSharedPreferences -> Shared preference set, date time check to no  ");

        SystemParameterHelper.addInformationToSharedPreferences(
                getResources().getString(R.string.sp_handle_login),
                getResources().getString(R.string.no),
                this);

        Timber.d(" openInputDialogConfirmSetSharedPreferences -> Shared preference set, handle login to no  ");

        SystemParameterHelper.addInformationToSharedPreferences(
                getResources().getString(R.string.sp_handle_download),
                getResources().getString(R.string.no),
                this);

        Timber.d(" openInputDialogConfirmSetSharedPreferences -> Shared preference set, handle download to no  ");

        SystemParameterHelper.addInformationToSharedPreferences(
                getResources().getString(R.string.sp_handle_delivery),
                getResources().getString(R.string.no),
                this);

        Timber.d(" openInputDialogConfirmSetSharedPreferences -> Shared preference set, handle delivery to no  ");

        SystemParameterHelper.addInformationToSharedPreferences(
                getResources().getString(R.string.sp_select_round_canceled),
                getResources().getString(R.string.no),
                this);

        Timber.d(" openInputDialogConfirmSetSharedPreferences -> Shared preference set, round canceled to no  ");
    }

    /**
     * Shows a dialog by version: 1 has OK and Cancel, 2 adds a Show Customers neutral button, and
     * 3 is a single-choice list that needs arrayListChooseItemsContent. Any other version, or
     * version 3 without items, shows nothing, and a null title, message or tag skips everything.
     * Within this class only version 1 is used, for the missing-parameter warning.
     */
    private void infoDialogFragment(String title, String message, String dialogFragmentTagName, ArrayList<String> arrayListChooseItemsContent, int dialogVersions)
    {
        Timber.d(" infoDialogFragment ");

        if (title != null && message != null && dialogFragmentTagName != null)
        {
            DialogFragment dialogFragment;

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

            switch (dialogVersions)
            {
                case 1: // alert dialog fragment with OK and Cancel

                    dialogFragment = AlertDialogFragment.newInstance(
                            null,
                            title, // title
                            message, // message
                            null, // chooser
                            "OK", // positive button
                            null, // neutral
                            "Cancel", // negative button
                            "warning", // dialog note
                            dialogFragmentTagName,
                            null,
                            null,
                            null,
                            null,
                            null,
                            -1,
                            null);

                    break;
                case 2: // alert dialog fragment with three (OK, Show Customers, Cancel)

                    dialogFragment = AlertDialogFragment.newInstance(
                            null,
                            title,
                            message,
                            null,
                            "OK",
                            "Show Customers",
                            "Cancel",
                            "warning",
                            dialogFragmentTagName,
                            null,
                            null,
                            null,
                            null,
                            null,
                            -1,
                            null);

                    break;

                case 3: // single choice dialog fragment
                    if (arrayListChooseItemsContent != null)
                    {
                        dialogFragment = AlertDialogFragment.newInstance(
                                "singleChoiceItems",
                                title,
                                message,
                                null,
                                "OK",
                                null,
                                "Cancel",
                                "warning",
                                dialogFragmentTagName,
                                arrayListChooseItemsContent,
                                null, // edit_hint
                                null,
                                null,
                                null,
                                -1,
                                null);
                    }
                    else
                    {
                        dialogFragment = null;
                    }
                    break;

                default:
                    dialogFragment = null;
            }

            Fragment fragment = getSupportFragmentManager().findFragmentByTag(dialogFragmentTagName);

            if (null != fragment) //Will be null if not found
            {
                ft.remove(fragment);
            }


            if (dialogFragment != null)
            {
                dialogFragment.show(ft, dialogFragmentTagName);
            }
        }
    }

    /**
     * Copies session details into the values table. downloadedSessionId comes from the values
     * table, or from the DOWNLOADEDSESSIONID stored reference when that value is null, empty or
     * N/A. Version, driver name, driver id, date/time check and journal mode come from stored
     * references, and each defaults to N/A. An exception stops the remaining writes of the first
     * block.
     */
    private void setValuesTableValuesInInputDialogConfirm()
    {
        Timber.d(" setValuesTableValuesInInputDialogConfirm ");

        try
        {
            Context storedReferenceValueContext = ResourceHelper.getInstance().getContext();

            Timber.d(" setValuesTableValuesInInputDialogConfirm -> get context ");

            String downloadedSessionId = ValuesTableHelper.getRecordFromValuesTable("downloadedSessionId");

            if (downloadedSessionId == null ||
                    downloadedSessionId.length()<1 ||
                    downloadedSessionId.equalsIgnoreCase("N/A"))
            {
                downloadedSessionId = SystemParameterHelper.getStoredReferenceValue("DOWNLOADEDSESSIONID", storedReferenceValueContext);
            }

            Timber.d("  setValuesTableValuesInInputDialogConfirm -> downloadedSessionId is: "+downloadedSessionId);

            String virtueVersion = SystemParameterHelper.getStoredReferenceValue("virtueVersion", storedReferenceValueContext);

            if (virtueVersion == null || virtueVersion.length()<1)
            {
                Timber.d("  setValuesTableValuesInInputDialogConfirm -> virtueVersion is N/A ");
                virtueVersion = "N/A";
            }

            String driverName = SystemParameterHelper.getStoredReferenceValue("driverName", storedReferenceValueContext);

            if (driverName == null || driverName.length()<1)
            {
                Timber.d("  setValuesTableValuesInInputDialogConfirm -> driverName is N/A ");
                driverName = "N/A";
            }

            String driverId = SystemParameterHelper.getStoredReferenceValue("driverId", storedReferenceValueContext);

            if (driverId == null || driverId.length()<1)
            {
                Timber.d("  setValuesTableValuesInInputDialogConfirm -> driverId is N/A ");
                driverId = "N/A";
            }

            String dateTimeCheck = SystemParameterHelper.getStoredReferenceValue("DateTimeCheck", storedReferenceValueContext);

            if (dateTimeCheck == null || dateTimeCheck.length()<1)
            {
                Timber.d("  setValuesTableValuesInInputDialogConfirm -> dateTimeCheck is N/A ");
                dateTimeCheck = "N/A";
            }

            String dbJournalMode = SystemParameterHelper.getStoredReferenceValue("DBJournalMode", storedReferenceValueContext);

            if (dbJournalMode == null || dbJournalMode.isEmpty())
            {
                Timber.d("  setValuesTableValuesInInputDialogConfirm -> dbJournalMode is N/A ");
                dbJournalMode = "N/A";
            }
            // Journal mode is written first, before the session id is decided.
            ValuesTableHelper.addUpdateRecordInValuesTable(dbJournalMode, "dbJournalMode", -1);

            Timber.d("  setValuesTableValues -> dbJournalMode was set ");

            // A session id that is still empty or N/A after the fallback is stored as N/A.
            if (downloadedSessionId != null && !downloadedSessionId.isEmpty() && !downloadedSessionId.equalsIgnoreCase("N/A"))
            {
                ValuesTableHelper.addUpdateRecordInValuesTable(downloadedSessionId, "downloadedSessionId", -1);

                Timber.d("  setValuesTableValuesInInputDialogConfirm -> downloadedSessionId was set ");
            }
            else
            {
                ValuesTableHelper.addUpdateRecordInValuesTable("N/A", "downloadedSessionId", -1);

                Timber.d("  setValuesTableValuesInInputDialogConfirm -> downloadedSessionId was set to N/A ");
            }

            ValuesTableHelper.addUpdateRecordInValuesTable(virtueVersion, "virtueVersion", -1);

            Timber.d("  setValuesTableValues -> virtueVersion was set ");

            ValuesTableHelper.addUpdateRecordInValuesTable(driverName, "driverName", -1);

            Timber.d("  setValuesTableValues -> driverName was set ");

            ValuesTableHelper.addUpdateRecordInValuesTable(driverId, "driverId", -1);

            Timber.d("  setValuesTableValues -> driverId was set ");

            ValuesTableHelper.addUpdateRecordInValuesTable(dateTimeCheck, "dateTimeCheck", -1);

            Timber.d("  setValuesTableValues -> dateTimeCheck was set ");
        }
        catch (Exception e)
        {
            Timber.e(" setValuesTableValuesInInputDialogConfirm -> Exception: \n" + e.getLocalizedMessage());
        }

        try
        {
            // Runs in its own try, so it is attempted even when the first block failed.
            ValuesTableHelper.setBasicRecordsToValuesTable();
            Timber.d("  setValuesTableValues -> set some basic records to values table  ");
        }
        catch (Exception e)
        {
            Timber.d("  setValuesTableValues -> set some basic records to values table, Exception: \n" + e.getLocalizedMessage());
        }
    }

    /**
     * Logs a named event through FirebaseHelper with the device ANDROID_ID and fixed N/A fields; a
     * null name skips logging, and any exception is only logged locally.
     */
    private void firebaseLog(String firebase_name, int component_default_value)
    {
        Timber.d(" firebaseLog ");

        if (firebase_name != null)
        {
            try
            {
                String androidDeviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

                FirebaseHelper.firebaseLog(
                        firebase_name,
                        mFirebaseAnalytics,
                        this,
                        androidDeviceId,
                        "N/A",
                        component_default_value,
                        "N/A",
                        "N/A");
            }
            catch (Exception e)
            {
                Timber.e(" firebaseLog -> Exception: /n" + e.getLocalizedMessage());
            }
        }
    }

    /**
     * Receives each task's Done text on the main thread through the static callback. Only two
     * results act: log-table creation starts the deletion of older log entries, and
     * startMainActivityIntentDone finishes this screen. An unknown job returns an empty string,
     * which matches no case.
     */
    @Override
    public void onTaskCompleted(String result)
    {
        Timber.d("Task Complete Interface %s", result);

        switch (result)
        {
            case "downloadDataDone":
                Timber.d(" Download data done: ");
                Timber.d(" Download data done state: %s", state);
                break;

            case "deleteESOPOrderSessionNoDeliveryIDNoOrderSessionLineRecordDone":
                break;

            case "backupDone":
                break;

            case "createHandheldLogTableIfNotExistDone":
                Timber.d(" create handheld log table  Done: ");

                runViewStartSessionAsyncTask("deleteRecordFromHandheldLogTableIfExist");
                Timber.d(" run async task to delete old records from handheld log table: ");

                break;

            case "deleteRecordFromHandheldLogTableIfExistDone":
                break;
            case "startMainActivityIntentDone":
                Timber.d(" start Main Activity Intent Done: ");

                finish();
                break;
        }
    }

    /**
     * Handles the buttons of every dialog opened here. A switch on a String throws
     * NullPointerException for null, so whichButton must be set. OK on the result dialog applies
     * the success or failure handling; then OK from any tag opens MainActivity unless the
     * missing-parameter warning was just shown. Cancel shows the cancel toast and finishes, and
     * any other label, such as Show Customers, does nothing.
     */
    @Override
    public void sendInput(String returnMessage, String dialogFragmentTagName, String whichButton, Date dateFromDatePickerFragment, Date timeFromTimePickerFragment, ArrayList<ScreenLine> choices)
    {
        Timber.d("sendInput-> getting information from alert dialog  \nbutton: %s", whichButton);
        Timber.d("sendInput-> getting information from alert dialog \nmethod: %s", dialogFragmentTagName);
        Timber.d("sendInput-> getting information from alert dialog \ninput: %s", returnMessage);

        switch (whichButton)
        {
            case "OK":

                Timber.d("sendInput-> getting information from alert dialog button OK");

                boolean missingParameterWarningShown = false;

                switch (dialogFragmentTagName)
                {
                    case "openInputDialogConfirmDialogFragment":

                        Timber.d("sendInput-> getting information from alert dialog button OK method openInputDialogConfirmDialogFragment");

                        // The static message starts empty rather than null, so this check passes
                        // even with no earlier dialog; the success flag picks the branch.
                        if (openInputDialogConfirmMessage != null)
                        {
                            if (openInputDialogConfirmSuccessful)
                            {
                                Timber.d("sendInput-> getting information from alert dialog button OK method openInputDialogConfirmDialogFragment, successful");

                                // The blue toast repeats the dialog text; the two events below are
                                // logged only on success.
                                toastBlue(openInputDialogConfirmMessage);

                                firebaseLog("session_downloaded_successfully", 1);
                                firebaseLog("cl_handhelds", 3);

                                Timber.d("sendInput-> getting information from alert dialog button OK method openInputDialogConfirmDialogFragment, successful, firebase log");

                                try
                                {
                                    // A non-null result names a missing main parameter. The
                                    // warning's OK comes back here under its own tag, skips the
                                    // inner case and opens MainActivity; its Cancel finishes the
                                    // screen.
                                    String missingParameter = SystemParameterHelper.isSomeMainSystemParameterMissing();

                                    if (missingParameter != null)
                                    {
                                        Timber.e(" sendInput - getting information from alert dialog button OK method openInputDialogConfirmDialogFragment, successful, some main system parameter missing!: %s", missingParameter);

                                        missingParameter = missingParameter + " Missing.";
                                        String message = missingParameter + " \nPlease contact your support team ASAP.";

                                        infoDialogFragment(
                                                missingParameter,
                                                message,
                                                "WrongCurrentDeliveryDateDialogFragment",
                                                null,
                                                1);
                                        missingParameterWarningShown = true;
                                    }
                                }
                                catch (Exception e)
                                {
                                    Timber.e(" sendInput -> button OK method openInputDialogConfirmDialogFragment,  some main system parameter missing!, Exception: \n" + e.getLocalizedMessage());
                                }

                                try
                                {
                                    // Runs even when a parameter is missing, so the values table
                                    // is filled before the warning is answered.
                                    setValuesTableValuesInInputDialogConfirm();

                                    Timber.d(" sendInput - getting information from alert dialog button OK method openInputDialogConfirmDialogFragment, successful, setValuesTableValuesInInputDialogConfirm");
                                }
                                catch (Exception e)
                                {
                                    Timber.e(" sendInput - getting information from alert dialog button OK method openInputDialogConfirmDialogFragment, successful, Exception setValuesTableValuesInInputDialogConfirm: \n" + e.getLocalizedMessage());
                                }

                                try
                                {
                                    insertTransactionLOG(
                                            getResources().getString(R.string.name_null),
                                            getResources().getString(R.string.name_null),
                                            getResources().getString(R.string.name_null),
                                            getResources().getString(R.string.capital_log) + " " +
                                                    "ViewStartSession openInputDialogConfirmDialogFragment - Successful  - click ok");
                                }
                                catch (Exception e)
                                {
                                    Timber.e(" sendInput - getting information from alert dialog button OK method openInputDialogConfirmDialogFragment, successful, Exception LOG: \n" + e.getLocalizedMessage());
                                }

                                try
                                {
                                    Timber.d("\nsendInput\n"
                                            + "getting information from alert dialog \n"
                                            + "button OK\n"
                                            + "method openInputDialogConfirmDialogFragment, \n"
                                            + "successful\n"
                                            + "before set the HH DELIVERY INDICATOR INDIVIDUAL FLAG  NO for ESOP");

                                    // In an ESOP session the HH DELIVERY INDICATOR INDIVIDUAL FLAG
                                    // parameter is set to NO: the first row with that NAME is
                                    // updated, or a new row is saved when the name does not exist.
                                    if(SystemParameterHelper.isItSessionEsop())
                                    {
                                        if(SystemParameterHelper.systemParameterNameExist("HH DELIVERY INDICATOR INDIVIDUAL FLAG"))
                                        {
                                            String query = "NAME=? LIMIT 1";
                                            String[] params = new String[]
                                                    { "HH DELIVERY INDICATOR INDIVIDUAL FLAG" };

                                            // The LIMIT 1 in the where text means at most one row
                                            // comes back.
                                            List<SystemParameter> systemParameters =  SystemParameter.find(SystemParameter.class, query, params);

                                            if (systemParameters != null && !systemParameters.isEmpty())
                                            {
                                                SystemParameter get_edit_system_parameter = systemParameters.get(0);

                                                if (get_edit_system_parameter != null)
                                                {
                                                    get_edit_system_parameter.setValue("NO");
                                                    get_edit_system_parameter.save();

                                                    Timber.d("\nsendInput\n"
                                                            + "getting information from alert dialog \n"
                                                            + "button OK\n"
                                                            + "method openInputDialogConfirmDialogFragment, \n"
                                                            + "successful\n"
                                                            + "NAME exist, edit the HH DELIVERY INDICATOR INDIVIDUAL FLAG  NO for ESOP is set");
                                                }
                                            }
                                        }
                                        else
                                        {
                                            SystemParameter newSystemParameter = new SystemParameter("HH DELIVERY INDICATOR INDIVIDUAL FLAG", "NO");
                                            newSystemParameter.save();

                                            Timber.d("\nsendInput\n"
                                                    + "getting information from alert dialog \n"
                                                    + "button OK\n"
                                                    + "method openInputDialogConfirmDialogFragment, \n"
                                                    + "successful\n"
                                                    + "NAME do not exist, insert the HH DELIVERY INDICATOR INDIVIDUAL FLAG  NO for ESOP is set");
                                        }
                                    }
                                }
                                catch (Exception e)
                                {
                                    Timber.e("\nsendInput\n"
                                            + "getting information from alert dialog \n"
                                            + "button OK\n"
                                            + "method openInputDialogConfirmDialogFragment, \n"
                                            + "successful\n"
                                            + "Exception set the HH DELIVERY INDICATOR INDIVIDUAL FLAG  NO for ESOP: \n" + e.getLocalizedMessage());
                                }
                            }
                            else
                            {
                                Timber.e(" sendInput - getting information from alert dialog button OK method openInputDialogConfirmDialogFragment, not successful");

                                toastRed(openInputDialogConfirmMessage);

                                firebaseLog("session_downloaded_not_successfully", 1);

                                Timber.d(" sendInput - getting information from alert dialog button OK method openInputDialogConfirmDialogFragment, not successful, firebase log");

                                try
                                {
                                    insertTransactionLOG(
                                            getResources().getString(R.string.name_null),
                                            getResources().getString(R.string.name_null),
                                            getResources().getString(R.string.name_null),
                                            getResources().getString(R.string.capital_log) + " " +
                                                    "ViewStartSession openInputDialogConfirmDialogFragment - Fail " +
                                                    " - click ok"
                                    );
                                }
                                catch (Exception e)
                                {
                                    Timber.e(" sendInput - getting information from alert dialog button OK method openInputDialogConfirmDialogFragment, not successful, Exception LOG: \n" + e.getLocalizedMessage());
                                }
                            }

                            // The failure log is cleared and hidden in both branches once the
                            // dialog is answered.
                            log.setText("");
                            log.setVisibility(View.GONE);
                        }

                        break;
                }

                // Any OK press reaches this line whatever the dialog tag was. Unless the missing
                // parameter warning was just shown, OK finishes this screen and opens MainActivity
                // with all three permission checks requested.
                if (!missingParameterWarningShown)
                {
                    // openNewMainActivityByIntent finishes this screen before it starts
                    // MainActivity.
                    openNewMainActivityByIntent(this, true, true, true);
                }

                break;

            case "Cancel":

                Timber.d(" sendInput - getting information from alert dialog button Cancel");

                switch (dialogFragmentTagName)
                {
                    case "openInputDialogConfirmDialogFragment":

                        Timber.d(" sendInput - getting information from alert dialog button Cancel method openInputDialogConfirmDialogFragment");
                        break;
                }

                // Shown for Cancel from any tag, including the missing-parameter warning.
                toastYellow(getString(R.string.message_transaction_canceled));

                finish();

                break;

        }
    }


    /**
     * Runs one named job per execution off the main thread and reports a Done text. The job name
     * in params[0] selects a static helper of the outer class. The result is delivered on the main
     * thread through the static callback rather than to the instance that created the task.
     */
    class ViewStartSessionAsyncTask extends AsyncTask<String, Integer, String>
    {
        // Weak references will still allow the Activity to be garbage-collected
        private final WeakReference<Context> m_context;
        private final WeakReference<Activity> m_activity;

        /**
         * Both references wrap the same activity when the task is started from
         * runViewStartSessionAsyncTask.
         */
        ViewStartSessionAsyncTask(Context context, Activity activity)
        {
            m_context = new WeakReference<>(context);
            m_activity = new WeakReference<>(activity);
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params)
        {
            String response;
            String messageFromDoinBackground;

            // The only job name is read from params[0], so execute must be given at least one
            // argument.
            switch (params[0])
            {
                case "downloadData":
                    messageFromDoinBackground = "downloadDataDone";

                    ViewStartSession.downloadData(m_context.get());

                    try
                    {
                        // Holds the task for one second after the date/time check starts before it
                        // reports downloadDataDone.
                        Thread.sleep(1000);
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }

                    response = messageFromDoinBackground;
                    break;

                case "deleteESOPOrderSessionNoDeliveryIDNoOrderSessionLineRecord":
                    messageFromDoinBackground = "deleteESOPOrderSessionNoDeliveryIDNoOrderSessionLineRecordDone";

                    ViewStartSession.deleteESOPOrderSessionNoDeliveryIDNoOrderSessionLineRecord(m_context.get());

                    response = messageFromDoinBackground;
                    break;

                case "startMainActivityIntent":
                    messageFromDoinBackground = "startMainActivityIntentDone";

                    ViewStartSession.startMainActivityIntent(m_context.get());

                    response = messageFromDoinBackground;
                    break;

                case "makeBackup":
                    messageFromDoinBackground = "backupDone";

                    new CallToBackup(
                            m_activity.get(),
                            m_context.get(),
                            1).callEndSessionBackup();

                    response = messageFromDoinBackground;
                    break;

                case "createHandheldLogTableIfNotExist":
                    messageFromDoinBackground = "createHandheldLogTableIfNotExistDone";

                    HandheldLogHelper.createHandheldLogTable(m_context.get());

                    response = messageFromDoinBackground;
                    break;

                case "deleteRecordFromHandheldLogTableIfExist":
                    messageFromDoinBackground = "deleteRecordFromHandheldLogTableIfExistDone";

                    // Passes today's date and -5 to the helper, which decides which entries are
                    // removed.
                    HandheldLogHelper.deleteHandheldLogEntryFromSpecificDay(new Date(), -5);

                    response = messageFromDoinBackground;
                    break;

                // An unknown job name returns an empty string, which onTaskCompleted ignores.
                default:
                    response = "";
                    break;
            }

            return response;
        }

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);

            // The result goes through the static callback, so it reaches whichever live instance
            // last set it, even if the instance that started the task is gone.
            if (mAsyncTaskReturnInterface != null)
            {
                mAsyncTaskReturnInterface.onTaskCompleted(result);
            }

            if (!isDestroyed())
            {
                // do nothing
            }
        }
    }
}
