/*
 * Runs one download session through DownloadSessionIntentService, shows the service's status
 * messages in a list, and turns the end of the run into a success or failure dialog. The activity
 * and the service share state only through the service's static fields: the status message list,
 * the exception text, the finished and removal flags, the action name and shouldStop. The activity
 * reads them in onStart and on each local broadcast, and resets them through
 * clearAllValuesInDownloadSessionIntentService. onCreate resets the shared state on a fresh start
 * before it starts the service with the DATE_TIME_CHECK action. onResume and onPause register and
 * unregister the receiver. Back, Home and the failure path either close the activity or ask the
 * service to remove the table records, and the dialog buttons come back through sendInput, which
 * finishes the activity.
 */
package net.melreno.paragonandroid.view_start_session.view.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Date;

import net.melreno.paragonandroid.Helpers.FirebaseHelper;
import net.melreno.paragonandroid.Helpers.ResourceHelper;
import net.melreno.paragonandroid.Helpers.ScreenLine;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Helpers.ValuesTableHelper;
import net.melreno.paragonandroid.Interfaces.OnAlertDialogFragmentListener;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.Screens.AlertDialogFragment;
import net.melreno.paragonandroid.services.DownloadSessionIntentService;

import timber.log.Timber;

/**
 * Implements OnAlertDialogFragmentListener so that button presses in the AlertDialogFragment
 * instances shown by infoDialogFragment are delivered to sendInput.
 */
public class ViewDownloadSession extends AppCompatActivity implements OnAlertDialogFragmentListener {

    private static final String TAG = ViewDownloadSession.class.getSimpleName();

    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Holds the most recent broadcast intent that had non-empty extras; being static, it is shared
     * by every instance of this activity and outlives any single one.
     */
    private static Intent intentFromMessageReceiver;
    /**
     * Backing list of arrayAdapter: the adapter keeps this exact list, so it must only be changed
     * in place (clear and addAll), never reassigned, or the ListView stops reflecting it.
     */
    private ArrayList <String> activityStatusMessagesArrayList = new ArrayList<>();
    /**
     * Last Intent built in downloadSession to start the service; static like the service state it
     * drives.
     */
    private static Intent downloadSessionIntentService;
    /**
     * Stays null until setListView runs; fillInArrayListAndShow checks for null before notifying
     * it.
     */
    private ArrayAdapter<String> arrayAdapter = null;
    private AlertDialog alertDialogSelectRoundAndDriver = null;

    /**
     * Elapsed-realtime stamp of the last accepted Back or Home press; both handlers share it, so
     * Back followed by Home within a second counts as one press.
     */
    private long mLastClickTime = 0;
    /**
     * Wall-clock start of onCreate, used only to log how long onCreate took.
     */
    private long lngStartTimeBuildingOnCreateInMillis = 0;

    /**
     * Builds the list, resets the shared service state only on a fresh start, and then dispatches
     * on TRANSACTION_TYPE: 1 starts a download, 2 calls uploadSession, and any other value,
     * including the -1 default for a missing key, starts nothing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_download_session);

        Timber.d("onCreate");

        lngStartTimeBuildingOnCreateInMillis =  System.currentTimeMillis();

        try {
            // Keeps the display on while this window is visible, so the screen does not time out
            // while the status list is being filled.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception ex) {
            Timber.d("onCreate -> keep screen on, Exception:\n %s", ex.getLocalizedMessage());
        }

        // On recreation savedInstanceState is non-null, so the running session's static state is
        // kept and onStart redraws its messages instead of wiping them.
        if (savedInstanceState == null) {
            clearAllValuesInDownloadSessionIntentService();
        }

        // The adapter is built before any session is started, so status messages that arrive later
        // have a list to refresh.
        setListView();

        // The TRANSACTION_TYPE switch runs only on a fresh start, so a recreated activity never
        // starts a second session.
        if (savedInstanceState == null && getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundleExtras = getIntent().getExtras();
            if (bundleExtras != null && !bundleExtras.isEmpty()) {
                int intTransactionType = bundleExtras.getInt("TRANSACTION_TYPE", -1);
                switch (intTransactionType) {
                    case 1:
                        try {
                            downloadSession(getIntent());
                        } catch (Exception ex) {
                            Timber.d("onCreate -> download session, Exception:\n %s", ex.getLocalizedMessage());
                        }
                        break;
                    case 2:
                        try {
                            uploadSession(getIntent());
                        } catch (Exception ex) {
                            Timber.d("onCreate -> upload session, Exception:\n %s", ex.getLocalizedMessage());
                        }
                        break;
                }
             }
        }

        long lngFinishTimeBuildingOnCreateInMillis = System.currentTimeMillis();
        // Converts the millisecond difference to seconds: for example 1250 ms - 1000 ms = 250 ms,
        // times 0.001 gives 0.25 seconds in the log.
        double dblTimeTakesBuildingOnCreateInMillis = (double)(lngFinishTimeBuildingOnCreateInMillis - lngStartTimeBuildingOnCreateInMillis) * 0.001;
        String strSpentTimeInLog = dblTimeTakesBuildingOnCreateInMillis + "";
        Timber.d("onCreate-> takes: " + strSpentTimeInLog + " seconds");
    }

    /**
     * The receiver is registered here and unregistered in onPause, so broadcasts are handled only
     * while the activity is in the foreground. State published meanwhile is read again from the
     * service's static fields in onStart or on the next broadcast.
     */
    @Override
    protected void onResume() {
        super.onResume();

        Timber.d("onResume");

        // ask for broadcast
        IntentFilter  mMessagesReceiverFilter = new IntentFilter();
        // The receiver handles every one of these actions the same way; the action names only
        // decide which broadcasts get through the filter.
        mMessagesReceiverFilter.addAction("DATE_TIME_CHECK");
        mMessagesReceiverFilter.addAction("REMOVE_EXISTING_TABLE_RECORDS");
        mMessagesReceiverFilter.addAction("GETTING_JSON_LOGIN");
        mMessagesReceiverFilter.addAction("SELECTING_ROUND_AND_DRIVER");
        mMessagesReceiverFilter.addAction("SELECTING_ROUND_AND_DRIVER_RESPONDS");
        mMessagesReceiverFilter.addAction("DOWNLOAD_SESSION");
        mMessagesReceiverFilter.addAction("START_DELIVERY");
        Timber.d("onResume -> registerReceiver ");
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, mMessagesReceiverFilter);
    }

    @Override
    protected void onPause() {
        Timber.d( "onPause");
        Timber.d( "onPause() -> unregisterReceiver ");
        // Unregister since the activity is not visible
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Timber.d("onRestart");
    }

    /**
     * Replays the service's current state when the activity becomes visible, covering broadcasts
     * it missed while stopped. It uses the same success or failure decision as the receiver, split
     * here into two flags.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Timber.d("onStart");

        boolean exceptionFound = false;
        boolean exceptionFound_1 = false;

        // When the service has no status messages, for example after
        // clearAllValuesInDownloadSessionIntentService, nothing is shown and no dialog logic runs.
        if (DownloadSessionIntentService.getArrayListStatusMessage() != null && !DownloadSessionIntentService.getArrayListStatusMessage().isEmpty()) {
            try {
                DownloadSessionIntentService.getBatch_no();
            } catch (Exception ex) {
                Timber.e("manageSessionIntentServiceWithoutException-> getting getBatch_no() from intent service, Exception: " + "\n" + ex.getLocalizedMessage());
            }

            // The service's messages are copied into the displayed list first, because the scan
            // below inspects the copy, not the service's list.
            fillInArrayListAndShow(DownloadSessionIntentService.getArrayListStatusMessage());

            try {
                // A non-empty full exception string from the service marks the run as failed,
                // whatever the messages say.
                if (DownloadSessionIntentService.getStrFullExceptionForActivity() != null && !DownloadSessionIntentService.getStrFullExceptionForActivity().isEmpty()) {
                    exceptionFound = true;
                }
            } catch (Exception ex) {
                Timber.e("onStart, getting getStrFullExceptionForActivity() from intent service, Exception: " + "\n" + ex.getLocalizedMessage());
            }
            
            // if array list contains wrong words
            if (activityStatusMessagesArrayList != null && !activityStatusMessagesArrayList.isEmpty()) {
                // Any displayed line that starts with "Exception" or "GsonObjectError" also marks
                // failure: ["Connecting", "Exception: timeout"] sets exceptionFound_1, while
                // ["Connecting", "Done"] leaves it false.
                for (int i = 0; i < activityStatusMessagesArrayList.size(); i++) {
                    if (activityStatusMessagesArrayList.get(i).startsWith("Exception") ||
                            activityStatusMessagesArrayList.get(i).startsWith("GsonObjectError")) {
                        exceptionFound_1 = true;
                    }
                }
            }
            // Either flag sends the list to the failure path; only when both are false does the
            // success path check whether the service has finished.
            if (!exceptionFound && !exceptionFound_1) {
                manageSessionIntentServiceWithoutException(activityStatusMessagesArrayList);
            } else {
                manageSessionIntentServiceWithException(activityStatusMessagesArrayList);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Timber.d("onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Timber.d("onDestroy");
    }

    /**
     * Back does not leave the screen directly. With no action name from the service nothing
     * happens, during SELECTING_ROUND_AND_DRIVER it is ignored, and otherwise the service is told
     * to stop and the activity either closes or asks for the table records to be removed.
     */
    @Override
    public void onBackPressed() {
        Timber.d("onBackPressed-> Back button pressed");

        // preventing double, using threshold of 1000 ms
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return ;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        String strIntentServiceActionNameForActivity = null;

        try {
            strIntentServiceActionNameForActivity = DownloadSessionIntentService.getStrIntentServiceActionNameForActivity();
        } catch (Exception ex) {
            Timber.e("onUserLeaveHint-> Home button pressed, getting getStrIntentServiceActionNameForActivity()" +
                    "from intent service, Exception: " + "\n" + ex.getLocalizedMessage());
        }

        if (strIntentServiceActionNameForActivity != null && !strIntentServiceActionNameForActivity.isEmpty()) {

            // Matched case-insensitively, so "selecting_round_and_driver" is treated the same as
            // the upper-case action name.
            if (strIntentServiceActionNameForActivity.equalsIgnoreCase("SELECTING_ROUND_AND_DRIVER")) {
                Timber.d("onUserLeaveHint-> Home button pressed action selecting round and driver");

            } else {
                // Static flag on the service, set before deciding whether to close, so the service
                // can see the request to stop.
                DownloadSessionIntentService.shouldStop = true;

                // Logs the finished, removal and shouldStop flags at this point for tracing.
                showTestLog("onBackPressed");

                // back button was pressed after session was successfully removed from the table or process was finished successfully
                if (DownloadSessionIntentService.isIsSuccessfullyFinished() || DownloadSessionIntentService.isIsRemoveExistingTableRecordsSuccessfullyFinished()) {
                    // Resets the shared state, including putting shouldStop back to false, before
                    // finishing, so the next session starts from empty messages and cleared flags.
                    clearAllValuesInDownloadSessionIntentService();
                    finish();
                    super.onBackPressed();
                    return;
                }

                // back button was pressed before successful finish and before
                // session was removed
                // remove session from table
                if (!DownloadSessionIntentService.isIsSuccessfullyFinished()) {
                    // Asks the service to remove the partly written records. The activity stays
                    // open; the removal result later reaches
                    // manageSessionIntentServiceWithException through onStart or the receiver.
                    removeExistingTableRecordsByIntent();
                }
            }
        }
    }

    /**
     * Same decision as onBackPressed, applied when the user leaves with Home. It shares
     * mLastClickTime with Back, so the two cannot both act within one second.
     */
    @Override
    protected void onUserLeaveHint() {
        Timber.d("onUserLeaveHint-> Home button pressed");

        // preventing double, using threshold of 1000 ms
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return ;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        String strIntentServiceActionNameForActivity = null;

        try {
            strIntentServiceActionNameForActivity = DownloadSessionIntentService.getStrIntentServiceActionNameForActivity();
        } catch (Exception ex) {
            Timber.e("onUserLeaveHint-> Home button pressed, getting getStrIntentServiceActionNameForActivity()" +
                    "from intent service, Exception: " + "\n" + ex.getLocalizedMessage());
        }

        if (strIntentServiceActionNameForActivity != null && !strIntentServiceActionNameForActivity.isEmpty()) {

            if (strIntentServiceActionNameForActivity.equalsIgnoreCase("SELECTING_ROUND_AND_DRIVER")) {
                Timber.d("onUserLeaveHint-> Home button pressed action selecting round and driver");

            } else {
                DownloadSessionIntentService.shouldStop = true;

                showTestLog("onUserLeaveHint");

                // home button was pressed after session was successfully removed from the table or process was finished successfully
                if (DownloadSessionIntentService.isIsSuccessfullyFinished() || DownloadSessionIntentService.isIsRemoveExistingTableRecordsSuccessfullyFinished()) {
                    clearAllValuesInDownloadSessionIntentService();
                    finish();
                    // super.onUserLeaveHint runs only on this closing branch; the other branches
                    // return without calling it.
                    super.onUserLeaveHint();
                    return;
                }

                // home button was pressed before successful finish and before
                // session was removed
                // remove session from table
                if (!DownloadSessionIntentService.isIsSuccessfullyFinished()) {
                    removeExistingTableRecordsByIntent();
                }
            }
        }
    }

    /**
     * Each handled broadcast needs non-empty extras, but the extras themselves are not read. The
     * receiver re-reads the service's static state, so the message list, not the intent, decides
     * what is shown.
     */
    private final BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Timber.d(" mMessageReceiver -> onReceive ");
            Bundle receiverBundle = null;

            if (intent != null) {
                try {
                    receiverBundle = intent.getExtras();
                } catch (Exception ex) {
                    Timber.e("mMessageReceiver -> onReceive, getting Bundle, Exception: " + "\n" + ex.getLocalizedMessage());
                }

                if (receiverBundle != null && !receiverBundle.isEmpty()) {
                    boolean exceptionFound = false;

                    try {
                        // Keeps a reference to the last non-empty broadcast in the static field
                        // shared by all instances.
                        intentFromMessageReceiver = intent;
                    } catch (Exception ex) {
                        Timber.e("mMessageReceiver -> onReceive, local intent from Bundle, Exception: " + "\n" + ex.getLocalizedMessage());
                    }

                    // An empty service message list, as after a reset, means the broadcast changes
                    // nothing on screen.
                    if (DownloadSessionIntentService.getArrayListStatusMessage() != null && !DownloadSessionIntentService.getArrayListStatusMessage().isEmpty()) {
                        try {
                            DownloadSessionIntentService.getBatch_no();
                        } catch (Exception ex) {
                            Timber.e("mMessageReceiver -> onReceive-> getting getBatch_no() from intent service, Exception: " + "\n" + ex.getLocalizedMessage());
                        }

                        fillInArrayListAndShow(DownloadSessionIntentService.getArrayListStatusMessage());

                        try {
                            if (DownloadSessionIntentService.getStrFullExceptionForActivity() != null && !DownloadSessionIntentService.getStrFullExceptionForActivity().isEmpty()) {
                                exceptionFound = true;
                            }
                        } catch (Exception ex) {
                            Timber.e("mMessageReceiver -> onReceive-> getting getStrFullExceptionForActivity() from intent service, Exception: " + "\n" + ex.getLocalizedMessage());
                        }

                        // if array list contains wrong words
                        if (activityStatusMessagesArrayList != null && !activityStatusMessagesArrayList.isEmpty()) {
                            for (int i = 0; i < activityStatusMessagesArrayList.size(); i++) {
                                if (activityStatusMessagesArrayList.get(i).startsWith("Exception") ||
                                        activityStatusMessagesArrayList.get(i).startsWith("GsonObjectError")) {
                                    // Unlike onStart, a single flag collects both the exception
                                    // string check and the message scan.
                                    exceptionFound = true;
                                }
                            }
                        }
                        if (!exceptionFound) {
                            manageSessionIntentServiceWithoutException(activityStatusMessagesArrayList);

                        } else {
                            manageSessionIntentServiceWithException(activityStatusMessagesArrayList);
                        }
                    }
                }
            }
        }
    };

    /**
     * Starts the service only when HOST, PORT, HH_ID, BASE_URL and TransferProtocolPrefix are all
     * non-null and non-empty and TRANSACTION_TYPE is 1. Any missing value means no session starts
     * and nothing is shown besides a log line.
     */
    private void downloadSession(Intent intentFromStatement) {
        Timber.d("downloadSession");
        String strHost = null;
        String strPort = null;
        String strHH_Id = null;
        String strBaseUrl = null;
        String strTransferProtocolPrefix = null;
        int intTransactionType = -1;

        if (intentFromStatement != null && intentFromStatement.getExtras() != null) {

            Bundle recBundle = null;

            try {
                recBundle = intentFromStatement.getExtras();
                if (recBundle != null && !recBundle.isEmpty()) {
                    strHost = recBundle.getString("HOST");
                    strPort = recBundle.getString("PORT");
                    strHH_Id = recBundle.getString("HH_ID");
                    strBaseUrl = recBundle.getString("BASE_URL");
                    intTransactionType = recBundle.getInt("TRANSACTION_TYPE", -1);
                    strTransferProtocolPrefix = recBundle.getString("TransferProtocolPrefix");
                }
            }  catch (Exception ex) {
                Timber.e("downloadSession-> get data from intent, Exception: " + ex.getLocalizedMessage());
            }

            try {
                // A PORT of "" or a TRANSACTION_TYPE of 2 both fail this check, so the service is
                // not started.
                if (strHost != null && !strHost.isEmpty() && strPort != null && !strPort.isEmpty() &&
                        strHH_Id != null && !strHH_Id.isEmpty() &&
                        strTransferProtocolPrefix != null && !strTransferProtocolPrefix.isEmpty() &&
                        strBaseUrl != null && !strBaseUrl.isEmpty() && intTransactionType == 1) {

                    // The session starts with the DATE_TIME_CHECK action, batch number 1 and the
                    // success flag false; the six connection and type values are forwarded under
                    // the same keys they arrived with.
                    downloadSessionIntentService = new Intent(this, DownloadSessionIntentService.class);
                    downloadSessionIntentService.setAction("DATE_TIME_CHECK");
                    downloadSessionIntentService.putExtra("HOST", strHost);
                    downloadSessionIntentService.putExtra("PORT", strPort);
                    downloadSessionIntentService.putExtra("HH_ID", strHH_Id);
                    downloadSessionIntentService.putExtra("BASE_URL", strBaseUrl);
                    downloadSessionIntentService.putExtra("TransferProtocolPrefix", strTransferProtocolPrefix);
                    int intBatchNo = 1;
                    downloadSessionIntentService.putExtra("BATCH_NO", intBatchNo);
                    downloadSessionIntentService.putExtra("TRANSACTION_TYPE", intTransactionType);
                    downloadSessionIntentService.putExtra("FROM_INTENT_SERVICE", "DownloadSessionIntentService");
                    downloadSessionIntentService.putExtra("IS_SUCCESSFULLY_FINISHED", false);

                    startService(downloadSessionIntentService);

                }
            } catch (Exception ex) {
                Timber.e("downloadSession-> start intent service, Exception: " + ex.getLocalizedMessage());
            }
        }
    }

    private void uploadSession(Intent intentFromStatement) {
        Timber.d("uploadSession");

        if (intentFromStatement != null) {
            intentFromStatement.getExtras();
        }
    }

    /**
     * Binds activityStatusMessagesArrayList to the ListView through a simple text-row adapter that
     * alternates the row background colour.
     */
    private void setListView() {
        // listView allocation
        final ListView lvViewDownloadSession = findViewById(R.id.lv_view_download_session);

        // define ArrayAdapter
        arrayAdapter  = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,activityStatusMessagesArrayList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent){
                // Get the Item from ListView
                View view = super.getView(position, convertView, parent);
                // Odd positions get the green background and even ones white: row 0 is white, row
                // 1 green, row 2 white.
                if (position % 2 == 1) {
                    // set item background color
                    view.setBackgroundColor(getResources().getColor(R.color.green_background));
                } else {
                    // set alternate item background color
                    view.setBackgroundColor(getResources().getColor(R.color.white_text));
                }
                // return the view
                return view;
            }
        };
        // set ArrayAdapter on ListView
        lvViewDownloadSession.setAdapter(arrayAdapter);
    }

    /**
     * Replaces the displayed messages with the given ones and refreshes the list. A null or empty
     * argument leaves the previous messages on screen.
     */
    private void fillInArrayListAndShow(ArrayList <String> arrayListStatusMessage) {
        Timber.d("fillInArrayList");
        if (arrayListStatusMessage != null && !arrayListStatusMessage.isEmpty()) {

            try {
                // Cleared and refilled rather than reassigned, because the adapter holds this list
                // object.
                activityStatusMessagesArrayList.clear();
                activityStatusMessagesArrayList.addAll(arrayListStatusMessage);
                if (arrayAdapter != null) {
                    arrayAdapter.notifyDataSetChanged();
                }
            } catch (Exception ex) {
                Timber.e("fillInArrayList-> Exception: " + "\n" + ex.getLocalizedMessage());
            }
        }
    }

    /**
     * Failure handling in two phases. If the table records have not yet been removed, it only
     * sends the removal request and shows nothing. Once the service reports the removal as
     * finished, a later onStart or broadcast comes back here and shows the failure dialog with the
     * exception text.
     */
    private void manageSessionIntentServiceWithException(ArrayList<String> arrayListStatusMessage) {
        Timber.d("manageSessionIntentServiceWithException");
        String strException = "N/A";
        if (arrayListStatusMessage != null && !arrayListStatusMessage.isEmpty()) {

            try {
                boolean isRemoveExistingTableRecordsSuccessfullyFinished = false;

                try {
                    // The flag is read once into a local, so both checks below use the same
                    // snapshot even if the service changes it in between.
                    isRemoveExistingTableRecordsSuccessfullyFinished = DownloadSessionIntentService.isIsRemoveExistingTableRecordsSuccessfullyFinished();
                } catch (Exception ex) {
                    Timber.e("manageSessionIntentServiceWithException-> " +
                            "getting DownloadSessionIntentService.isIsRemoveExistingTableRecordsSuccessfullyFinished(), Exception: " + "\n" + ex.getLocalizedMessage());
                }

                // exception happened before remove existing table records on intent service turned true
                if (!isRemoveExistingTableRecordsSuccessfullyFinished) {
                    removeExistingTableRecordsByIntent();
                }

                if (isRemoveExistingTableRecordsSuccessfullyFinished) {

                    try {
                        if (DownloadSessionIntentService.getStrFullExceptionForActivity() != null &&
                                !DownloadSessionIntentService.getStrFullExceptionForActivity().isEmpty()) {
                            // strException keeps its default "N/A" when the service has no
                            // exception text, so the dialog list always has one line.
                            strException = DownloadSessionIntentService.getStrFullExceptionForActivity();
                        }
                    }catch (Exception ex){
                        Timber.e("manageSessionIntentServiceWithException-> getting string " +
                                "getStrFullExceptionForActivity from Bundle, Exception: " + "\n" + ex.getLocalizedMessage());
                    }

                    int intTransactionType = -1;

                    try {
                        intTransactionType = DownloadSessionIntentService.getTransactionType();
                    } catch (Exception ex) {
                        Timber.e("manageSessionIntentServiceWithException-> " +
                                "getting getTransactionType() from intent service, Exception: " + "\n" + ex.getLocalizedMessage());
                    }

                    String strVersionFromSystemParameter = null;
                    try {
                        // Read from stored system parameters, not from the service; a null or
                        // empty result drops the version line from the message.
                        strVersionFromSystemParameter = (SystemParameterHelper.getStoredReferenceValue("virtueVersion", getBaseContext()));
                    } catch (Exception ex) {
                        Timber.e("manageSessionIntentServiceWithException-> " +
                                "get virtue version, Exception: " + "\n" + ex.getLocalizedMessage());
                    }

                    // The title stays "..." unless the service reports transaction type 1.
                    String strTitle = "...";
                    if (intTransactionType == 1) {
                        strTitle = getResources().getString(R.string.starting_session);
                    }

                    String strFailedText = getString(R.string.failed);

                    String strMessage;

                    // With a stored version of "5.2" the message is the status label, the failed
                    // text, a line break, then the version label and colon followed by "5.2";
                    // without a version only the first two parts appear.
                    if (strVersionFromSystemParameter != null && !strVersionFromSystemParameter.isEmpty()) {
                        strMessage = getResources().getString(R.string.status_with_colon) + " " +
                                strFailedText + " \n" + getResources().getString(R.string.virtue_space_version) +
                                " " + getResources().getString(R.string.colon) + " " + strVersionFromSystemParameter;
                    } else {
                        strMessage = getResources().getString(R.string.status_with_colon) + " " + strFailedText;
                    }

                    // One-item list holding the exception text, shown as the dialog's list by type
                    // 3.
                    ArrayList<String> listViewArrayList = new ArrayList<>();
                    listViewArrayList.add(strException);

                    // Clearing before the dialog empties the service's message list, so the next
                    // onStart or broadcast skips all handling and the failure dialog is not shown
                    // a second time.
                    clearAllValuesInDownloadSessionIntentService();

                    firebaseLog("session_downloaded_not_successfully", 1);

                    // Type 3 warning with the exception list; its OK button reaches sendInput,
                    // which finishes the activity.
                    infoDialogFragment(strTitle, strMessage, "openInputDialogConfirmDownloadSession",
                            listViewArrayList, 3, null);
                }
            }catch (Exception ex) {
                Timber.e("manageSessionIntentServiceWithException-> Exception: " + "\n" + ex.getLocalizedMessage());
            }
        }
    }

    /**
     * Success handling. While the service has not yet reported that it finished, this does nothing
     * and the updated list stays on screen. Once it has finished, the method builds the success
     * message, resets the shared state, logs analytics events, writes the values table and shows
     * the dialogs.
     */
    private void manageSessionIntentServiceWithoutException(ArrayList<String> arrayListStatusMessage) {
        Timber.d("manageSessionIntentServiceWithoutException");
        if (arrayListStatusMessage != null && !arrayListStatusMessage.isEmpty()) {

            try {
                showTestLog("manage after array");

                boolean isIntentServiceSuccessfullyFinished = false;

                try {
                    isIntentServiceSuccessfullyFinished = DownloadSessionIntentService.isIsSuccessfullyFinished();
                } catch (Exception ex) {
                    Timber.e("manageSessionIntentServiceWithoutException-> " +
                            "getting isIsSuccessfullyFinished() from intent service, Exception: " + "\n" + ex.getLocalizedMessage());
                }

                if (isIntentServiceSuccessfullyFinished) {
                    Timber.d(" manageSessionIntentServiceWithoutException-> intent service successfully finished ");

                    int intTransactionType = -1;

                    try {
                        intTransactionType = DownloadSessionIntentService.getTransactionType();
                    } catch (Exception ex) {
                        Timber.e("onStart, getting getTransactionType() from intent, Exception: " + "\n" + ex.getLocalizedMessage());
                    }

                    String strVersionFromSystemParameter = null;
                    try {
                        strVersionFromSystemParameter = (SystemParameterHelper.getStoredReferenceValue("virtueVersion", getBaseContext()));
                    } catch (Exception ex) {
                        Timber.e("onStart, get virtue version, Exception: " + "\n" + ex.getLocalizedMessage());
                    }

                    String strHeader = "...";
                    if (intTransactionType == 1) {
                        strHeader = getResources().getString(R.string.starting_session);
                    }

                    // Joined from three resource strings with single spaces; it becomes the
                    // message line of strFullMessage.
                    String strMessage = getString(R.string.download) + " " + getString(R.string.session) + " " + getString(R.string.finished);

                    String strSuccessfulText = getString(R.string.successful);
                    String strFullMessage;
                    // With a stored version the text has status, version and message lines;
                    // without one it has only status and message lines, and both end with two line
                    // breaks.
                    if (strVersionFromSystemParameter != null && !strVersionFromSystemParameter.isEmpty()) {
                        strFullMessage = getResources().getString(R.string.status_with_colon) + " " +
                                strSuccessfulText + " \n" + getResources().getString(R.string.virtue_space_version) +
                                " " + getResources().getString(R.string.colon) + " " + strVersionFromSystemParameter + " \n" +
                                getResources().getString(R.string.message_with_colon) + "  " + strMessage + " \n \n";
                    } else {
                        strFullMessage = getResources().getString(R.string.status_with_colon) + " " +
                                strSuccessfulText + " \n" +
                                getResources().getString(R.string.message_with_colon) + " " + strMessage + " \n \n";
                    }

                    showTestLog("manage after array, after successful");

                    // Reset before the dialog so that repeated broadcasts or a later onStart find
                    // an empty message list and do not show the success dialog again.
                    clearAllValuesInDownloadSessionIntentService();

                    showTestLog("manage after array, after successful, after clear all values, before info dialog");

                    firebaseLog("session_downloaded_successfully", 1);
                    // A second analytics event, sent with sort code 3 instead of 1.
                    firebaseLog("cl_handhelds", 3);

                    try {
                        // Runs before the dialog, so the values table is already written when the
                        // user presses OK and the activity finishes.
                        setValuesTableRecords();
                    } catch (Exception ex) {
                        Timber.e("manageSessionIntentServiceWithoutException-> set values table, Exception: " + "\n" + ex.getLocalizedMessage());
                    }

                    // Type 1 information dialog with only an OK button, which finishes the
                    // activity.
                    infoDialogFragment(strHeader, strFullMessage, "openInputDialogConfirmDownloadSession",
                            null, 1, null);

                    try {
                        // A non-null result names the missing main system parameter. For example
                        // "driverId" gives the header "driverId Missing." and tells the user to
                        // contact support.
                        String strMissingSysPar = SystemParameterHelper.isSomeMainSystemParameterMissing();
                        if (strMissingSysPar != null) {
                            Timber.e(" sendInput - getting information from alert dialog button OK method openInputDialogConfirmDialogFragment, successful, " +
                                    "some main system parameter missing!: %s", strMissingSysPar);

                            String strMissingSysParHeader = strMissingSysPar + " Missing.";
                            strMessage = strMissingSysParHeader + " \nPlease contact your support team ASAP.";

                            // A different tag from the success dialog, so infoDialogFragment does
                            // not remove the success dialog and both can be showing.
                            infoDialogFragment(strMissingSysParHeader, strMessage, "WrongCurrentDeliveryDateDialogFragment",
                                    null, 1, null);

                        }
                    } catch (Exception ex) {
                        Timber.e("manageSessionIntentServiceWithoutException-> current delivery day Exception: " + "\n" + ex.getLocalizedMessage());
                    }

                    showTestLog("manage after array, after successful, after clear all values, after info dialog");

                }

            } catch (Exception ex) {
                Timber.e("manageSessionIntentServiceWithoutException-> Exception: " + "\n" + ex.getLocalizedMessage());
            }
        }
    }

    /**
     * Asks the service to remove the table records, always with batch 1 and transaction type 1 and
     * the removal flag false. Each call issues a separate startService, so Back, Home and the
     * failure path can each send one.
     */
    private void removeExistingTableRecordsByIntent() {
        Timber.d("removeExistingTableRecordsByIntent");
        Intent removeExistingTableDataRecordsIntent = new Intent(this, DownloadSessionIntentService.class);
        removeExistingTableDataRecordsIntent.setAction("REMOVE_EXISTING_TABLE_RECORDS");
        int intBatchNo = 1;
        removeExistingTableDataRecordsIntent.putExtra("BATCH_NO", intBatchNo);
        int intTransactionType = 1;
        removeExistingTableDataRecordsIntent.putExtra("TRANSACTION_TYPE", intTransactionType);
        removeExistingTableDataRecordsIntent.putExtra("FROM_INTENT_SERVICE", "DownloadSessionIntentService");
        removeExistingTableDataRecordsIntent.putExtra("IS_REMOVE_EXISTING_TABLE_RECORDS_SUCCESSFULLY_FINISHED", false);

        startService(removeExistingTableDataRecordsIntent);
    }

    /**
     * Resets every shared static field of the service: shouldStop false, an empty message list,
     * null strings, batch 1, transaction type -1 and both flags false. Emptying the message list
     * is what stops onStart and the receiver from handling a finished session again. If that list
     * is null, clear() throws and the fields after it keep their old values.
     */
    private void clearAllValuesInDownloadSessionIntentService() {
        Timber.d("clearAllValuesInDownloadSessionIntentService");

        try {
            DownloadSessionIntentService.shouldStop = false;
            DownloadSessionIntentService.arrayListStatusMessage.clear();
            DownloadSessionIntentService.strException = null;
            DownloadSessionIntentService.strFullExceptionForActivity = null;
            DownloadSessionIntentService.batch_no = 1;
            DownloadSessionIntentService.transactionType = -1;
            DownloadSessionIntentService.isSuccessfullyFinished = false;
            DownloadSessionIntentService.isRemoveExistingTableRecordsSuccessfullyFinished = false;
            DownloadSessionIntentService.strIntentServiceActionNameForActivity = null;

        } catch (Exception ex) {
            Timber.e("clearAllValuesInDownloadSessionIntentService-> clear all data stored in download session intent service, Exception: " + ex.getLocalizedMessage());
        }
    }

    /**
     * Sends an analytics event through FirebaseHelper with the device's ANDROID_ID and "N/A" for
     * the other text fields; a null or empty event name sends nothing.
     */
    private void firebaseLog(String strLog, int intSortCode) {
        Timber.d(" firebaseLog ");
        if (strLog != null && !strLog.isEmpty()) {
            try {
                String strAndroid_Id = Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                FirebaseHelper.firebaseLog(strLog, mFirebaseAnalytics, this,
                        strAndroid_Id, "N/A", intSortCode, "N/A", "N/A");
            } catch (Exception ex) {
                Timber.e(" firebaseLog -> Exception: /n" + ex.getLocalizedMessage());
            }
        }
    }

    /**
     * Copies session and driver values from the stored system parameters into the values table,
     * using "N/A" wherever a value is missing. downloadedSessionId prefers the record already in
     * the values table and falls back to the DOWNLOADEDSESSIONID system parameter. The basic
     * records are written in a separate try afterwards.
     */
    private void setValuesTableRecords() {
        String strTitle = "N/A";

        Timber.d("setValuesTableValues");
        try {
            Context context = ResourceHelper.getInstance().getContext();
            Timber.d("setValuesTableValues-> get context ");

            String strDownloadedSessionId = ValuesTableHelper.getRecordFromValuesTable("downloadedSessionId");
            // A null, empty or "N/A" record, compared ignoring case so "n/a" counts too, is
            // treated as missing and replaced by the system parameter value.
            if (strDownloadedSessionId == null || strDownloadedSessionId.length() < 1 ||
                    strDownloadedSessionId.equalsIgnoreCase(strTitle)) {
                strDownloadedSessionId = SystemParameterHelper.getStoredReferenceValue("DOWNLOADEDSESSIONID", context);
            }

            String strVirtueVersion = SystemParameterHelper.getStoredReferenceValue("virtueVersion", context);
            if (strVirtueVersion == null || strVirtueVersion.length() < 1) {
                Timber.d("setValuesTableValues-> virtueVersion is N/A ");
                strVirtueVersion = strTitle;
            }

            String strDriverName = SystemParameterHelper.getStoredReferenceValue("driverName", context);
            if (strDriverName == null || strDriverName.length() < 1) {
                Timber.d("setValuesTableValues-> driverName is N/A ");
                strDriverName = strTitle;
            }

            String strDriverId = SystemParameterHelper.getStoredReferenceValue("driverId", context);
            if (strDriverId == null || strDriverId.length() < 1) {
                Timber.d("setValuesTableValues-> driverId is N/A ");
                strDriverId = strTitle;
            }

            // Read under the key "DateTimeCheck" but written back further down under
            // "dateTimeCheck".
            String strDateTimeCheck = SystemParameterHelper.getStoredReferenceValue("DateTimeCheck", context);
            if (strDateTimeCheck == null || strDateTimeCheck.length() < 1) {
                Timber.d("setValuesTableValues-> dateTimeCheck is N/A ");
                strDateTimeCheck = strTitle;
            }

            String strDBJournalMode = SystemParameterHelper.getStoredReferenceValue("DBJournalMode", context);
            if (strDBJournalMode == null || strDBJournalMode.isEmpty()) {
                Timber.d("setValuesTableValues-> dbJournalMode is N/A ");
                strDBJournalMode = strTitle;
            }
            // Written first, so an exception while writing a later key still leaves dbJournalMode
            // stored.
            ValuesTableHelper.addUpdateRecordInValuesTable(strDBJournalMode, "dbJournalMode", -1);
            Timber.d("setValuesTableValues-> dbJournalMode was set ");

            // If the fallback is also null or empty, "N/A" is stored, so this key always receives
            // a write when the code gets this far.
            if (strDownloadedSessionId != null && !strDownloadedSessionId.isEmpty() && !strDownloadedSessionId.equalsIgnoreCase("N/A")) {
                ValuesTableHelper.addUpdateRecordInValuesTable(strDownloadedSessionId, "downloadedSessionId", -1);
                Timber.d("setValuesTableValues-> downloadedSessionId was set ");
            } else {
                ValuesTableHelper.addUpdateRecordInValuesTable("N/A", "downloadedSessionId", -1);
                Timber.d("  setValuesTableValuesInInputDialogConfirm -> downloadedSessionId was set to N/A ");
            }

            ValuesTableHelper.addUpdateRecordInValuesTable(strVirtueVersion, "virtueVersion", -1);
            Timber.d("setValuesTableValues-> virtueVersion was set ");

            ValuesTableHelper.addUpdateRecordInValuesTable(strDriverName, "driverName", -1);
            Timber.d("setValuesTableValues-> driverName was set ");

            ValuesTableHelper.addUpdateRecordInValuesTable(strDriverId, "driverId", -1);
            Timber.d("setValuesTableValues-> driverId was set ");

            ValuesTableHelper.addUpdateRecordInValuesTable(strDateTimeCheck, "dateTimeCheck", -1);
            Timber.d("setValuesTableValues-> dateTimeCheck was set ");
        } catch (Exception ex) {
            Timber.e("setValuesTableValues-> Exception: " + "\n" + ex.getLocalizedMessage());
        }

        // Runs in its own try, so the basic records are still written when the block above failed
        // part way.
        try {
            ValuesTableHelper.setBasicRecordsToValuesTable();
            Timber.d("setValuesTableValues-> set some basic records to values table  ");

        } catch (Exception ex) {
            Timber.d("setValuesTableValues-> set some basic records to values table," +
                    " Exception: " + "\n" + ex.getLocalizedMessage());
        }
    }

    /**
     * Show AlertDialogFragment with some information for user
     * type = 1 information message only with button "OK"
     * type = 2 warning message with buttons "OK", "Show Customers" and "Cancel"
     * type = 3 warning with list of strings
     * type = 4 information with list of strings
     *
     * @param strTitle title of message
     * @param strMessage message
     * @param strTag main tag
     * @param arrayListString listView data
     */
    private void infoDialogFragment (String strTitle, String strMessage, String strTag,
                                     ArrayList<String> arrayListString, int iType,
                                     ArrayList<ScreenLine> screenLines) {
        Timber.d(" infoDialogFragment ");
        // A null title, message or tag shows nothing. Type 3 or 4 with a null list, or an unknown
        // type, also shows nothing.
        if (strTitle != null && strMessage != null &&  strTag != null) {
            String strMethod;
            // Always -1 here, passed as the dialog's image type for every dialog type.
            int iTypeForImage = -1;

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            DialogFragment alertDialog_11_1 = null;

            // Types differ only in the buttons, the "info" or "warning" style, and whether the
            // list is shown through the "singleChoiceItems" method.
            switch (iType) {
                case 1:
                    alertDialog_11_1 = AlertDialogFragment.newInstance(null, strTitle, strMessage,
                            null, "OK", null,
                            null, "info", strTag,
                            null, null, null, null,
                            null, iTypeForImage,
                            screenLines);
                    break;
                case 2:
                    alertDialog_11_1 = AlertDialogFragment.newInstance(null, strTitle, strMessage,
                            null, "OK", "Show Customers", "Cancel",
                            "warning", strTag, null, null, null, null,
                            null, iTypeForImage, screenLines);
                    break;
                case 3:
                    if (arrayListString != null) {
                        strMethod = "singleChoiceItems";
                        alertDialog_11_1 = AlertDialogFragment.newInstance(strMethod, strTitle, strMessage,
                                null, "OK", null,
                                null, "warning", strTag, arrayListString, null,
                                null, null, null,  iTypeForImage, screenLines);
                    }
                    break;
                case 4:
                    if (arrayListString != null) {
                        strMethod = "singleChoiceItems";
                        alertDialog_11_1 = AlertDialogFragment.newInstance(strMethod, strTitle, strMessage,
                                null, "OK", null,
                                null, "info", strTag, arrayListString, null,
                                null, null, null,  iTypeForImage, screenLines);
                    }
                    break;
            }
                
            // fragmentManager gets the current version of the Fragment, if available
            Fragment prev = getSupportFragmentManager().findFragmentByTag(strTag);
            if (prev != null) {
                ft.remove(prev);
            }
            // create and show the dialog
            if (alertDialog_11_1 != null) {
                // show adds the dialog under strTag to ft and commits it.
                alertDialog_11_1.show(ft, strTag);
            }
        }
    }

    /**
     * Button pressed in AlertDialogFragment
     * @param inputString input value
     * @param buttonTag method tag of the dialog
     * @param buttonType button type
     * @param startDate start date
     * @param endDate end date
     * @param listViewArrayList listView data
     */
    @Override
    public void sendInput(String inputString, String buttonTag, String buttonType,
                          Date startDate, Date endDate,
                          ArrayList<ScreenLine> listViewArrayList) {

        String strInputValue = inputString;
        String strButtonTag = buttonTag;
        String strButtonType = buttonType;

        Timber.d(" sendInput - getting information from alert dialog  button: " + strButtonType);
        Timber.d(" sendInput - getting information from alert dialog method: " + strButtonTag);
        Timber.d(" sendInput - getting information from alert dialog input: " + strInputValue);

        // Both OK and Cancel finish the activity whatever the tag; the inner switches only log.
        // Any other button type, such as "Show Customers", leaves the activity open, and a null
        // buttonType throws NullPointerException on the String switch.
        switch (strButtonType) {
            case "OK":
                Timber.d(" sendInput - getting information from alert dialog button OK");
                switch (strButtonTag) {
                    case "openInputDialogConfirmDownloadSession":
                        Timber.d(" sendInput - getting information from alert dialog button OK method openInputDialogConfirmDownloadSession");
                        break;
                }

                // Finishing here is the normal way out after the success or failure dialog.
                finish();
                break;
            case "Cancel":
                Timber.d(" sendInput - getting information from alert dialog button Cancel");
                switch (strButtonTag) {
                    case "openInputDialogConfirmDialogFragment":
                        Timber.d(" sendInput - getting information from alert dialog button Cancel method openInputDialogConfirmDialogFragment");
                        break;
                }

                finish();
                break;
        }
    }

    /**
     * Writes one debug entry with the service's finished, removal and shouldStop flags, used to
     * trace their state at each step of Back, Home and success handling.
     */
    private void showTestLog(String strMessage) {
        String strMessageForLog = "showTestLog-> " + strMessage + "\n" +
                "isIntentServiceFinished: " + DownloadSessionIntentService.isIsSuccessfullyFinished() + "\n" +
                "isRemoveExistingTableDataRecordsSuccessful: " + DownloadSessionIntentService.isIsRemoveExistingTableRecordsSuccessfullyFinished() +
                "\n" + "should stop: " + DownloadSessionIntentService.isShouldStop();
        Timber.d(strMessageForLog);
    }
}
