package net.melreno.paragonandroid.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.perf.metrics.Trace;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import net.melreno.paragonandroid.Helpers.CryptographyHelper;
import net.melreno.paragonandroid.Helpers.FirebaseHelper;
import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Helpers.objects.gson_objects.download_session_gson_objects.date_time_gson_objects.DateTimeGsonObjects;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.receivers.DownloadSessionWakefulReceiver;
import net.melreno.paragonandroid.runnables.POSTJsonFromToVirtueRunnable;

import org.apache.commons.lang3.math.NumberUtils;

import timber.log.Timber;

/**
 * Runs one queued intent at a time on a single IntentService worker thread. Progress and outcome
 * are published through static volatile fields that the static getters read. Each step hands over
 * to the next by restarting this service with a new action on the same intent.
 */
public class DownloadSessionIntentService extends IntentService {

    //Service will download session from virtue.


    private static final String TAG = "DownloadSessionIntentService";

    //Set when the current download step has to stop.
    public static volatile boolean shouldStop;

    public static volatile ArrayList<String> arrayListStatusMessage = new ArrayList<>();

    /**
     * Starts at 1, the value handleDateTimeCheck requires in its BATCH_NO extra. Each stage
     * advances it through addOneToBatchNo.
     */
    public static volatile int batch_no = 1;

    /**
     * Stays -1 until a step sets it; the date/time check sets 1.
     */
    public static volatile int transactionType = -1;

    /**
     * Non-null means the current step failed, and checkpoints test it together with shouldStop.
     * Failure handlers store "Exception \n" plus a message, or a server error message as given.
     */
    public static volatile String strException = null;

    public static volatile String strFullExceptionForActivity = null;

    public static volatile String strIntentServiceActionNameForActivity = null;

    public static volatile boolean isSuccessfullyFinished = false;

    public static volatile boolean isRemoveExistingTableRecordsSuccessfullyFinished = false;

    HashMap<String, String> hashMapPostData = new HashMap<>();

    /**
     * Returns the live list, not a copy, so callers see later additions.
     */
    public static ArrayList<String> getArrayListStatusMessage() {
        return arrayListStatusMessage;
    }

    public static int getBatch_no() {
        return batch_no;
    }

    public static int getTransactionType() {
        return transactionType;
    }

    public static String getStrException() {
        return strException;
    }

    public static boolean isShouldStop() {
        return shouldStop;
    }

    public static String getStrFullExceptionForActivity() {
        return strFullExceptionForActivity;
    }

    public static boolean isIsSuccessfullyFinished() {
        return isSuccessfullyFinished;
    }

    public static String getStrIntentServiceActionNameForActivity() {
        return strIntentServiceActionNameForActivity;
    }

    public static boolean isIsRemoveExistingTableRecordsSuccessfullyFinished() {
        return isRemoveExistingTableRecordsSuccessfullyFinished;
    }

    /**
     * The name passed to IntentService names its worker thread.
     */
    public DownloadSessionIntentService() {
        super(TAG);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.d("onCreate");
        // A failed notification is only logged, so the service still goes on to handle intents.
        try {
            //Build Notification
            createNotification("Download Session", "Downloading...",
                    R.drawable.ic_outline_info_black_72, 1,
                    "Paragon_Milk_Delivery", "Download Session", "Download Session", "Download Session");


        } catch (Exception e) {
            Timber.e("onCreate-> create notification, Exception: " + e.getLocalizedMessage());
        }
    }

    /**
     * Posts nothing unless all six strings are non-null and non-empty. On API 26 and above the
     * channel must exist before notify, or the notification is not shown. Creating a channel that
     * already exists does not change its importance.
     */
    private void createNotification(String title, String text, int icon, int id,
                                    String channelid, String channelname, String info, String ticker) {

        Timber.d("createNotification");

        if (title != null && !title.isEmpty()) {

            if (text != null && !text.isEmpty()) {

                if (channelid != null && !channelid.isEmpty()) {

                    if (channelname != null && !channelname.isEmpty()) {

                        if (info != null && !info.isEmpty()) {

                            if (ticker != null && !ticker.isEmpty()) {

                                try {
                                    NotificationManager notificationManager = (NotificationManager) this
                                            .getSystemService(NOTIFICATION_SERVICE);

                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                                        final NotificationChannel notificationChannel = new NotificationChannel(channelid, channelname, NotificationManager.IMPORTANCE_MAX);
                                        notificationChannel.setDescription(text);
                                        notificationChannel.enableVibration(true);

                                        Objects.requireNonNull(notificationManager).createNotificationChannel(notificationChannel);
                                    }

                                    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelid);

                                    notificationBuilder
                                            .setAutoCancel(true)
                                            .setDefaults(Notification.DEFAULT_ALL)
                                            .setWhen(System.currentTimeMillis())
                                            .setSmallIcon(icon) // Set the small icon to notification display.
                                            .setTicker(ticker) // Set the ticker text for the notification.
                                            .setContentTitle(title) // Set content title to notification.
                                            .setContentText(text)// The setContentText() sets the message that is displayed to the user.
                                            .setContentInfo(info);// Set info to notification.

                                    // Posting again with the same id replaces the earlier
                                    // notification rather than adding another.
                                    Objects.requireNonNull(notificationManager).notify(id, notificationBuilder.build());

                                } catch (Exception e) {
                                    Timber.e("createNotification-> Exception: " + e.getLocalizedMessage());
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Cancels every notification this app has posted.
     */
    private void cancelNotification(int id) {

        Timber.d("cancelNotification");

        try {
            NotificationManager notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);

            if (notificationManager != null) {
                notificationManager.cancelAll();
            }

        } catch (Exception e) {
            Timber.e("cancelNotification-> Exception: " + e.getLocalizedMessage());
        }
    }

    /**
     * Notification channels exist only from API 26, so on older versions this does nothing.
     */
    private void deleteChannelId(String channelid) {

        Timber.d("deleteChannelId");

        if (channelid != null && !channelid.isEmpty()) {

            try {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    NotificationManager notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);

                    Objects.requireNonNull(notificationManager).deleteNotificationChannel(channelid);
                }
            } catch (Exception e) {
                Timber.e("deleteChannelId-> Exception: " + e.getLocalizedMessage());
            }
        }
    }

    /**
     * A null intent, a null or empty action, or an unknown action is ignored. Any exception
     * escaping a handler is caught here, and the wakeful intent is completed.
     */
    @Override
    protected void onHandleIntent( Intent intent) {

        Timber.d("onHandleIntent");

        if (intent != null) {

            if (intent.getAction() != null) {

                String strAction = null;

                try {

                    strAction = intent.getAction();

                    // This check is needed because a switch on a null string throws
                    // NullPointerException.
                    if (strAction != null && !strAction.isEmpty()) {

                        switch (strAction) {

                            case "DATE_TIME_CHECK":

                                Timber.d("onHandleIntent-> handleDateTimeCheck");

                                handleDateTimeCheck(intent);

                                break;

                            case "GETTING_JSON_LOGIN":

                                Timber.d("onHandleIntent-> handleGettingJSONLogin");

                                handleGettingJSONLogin(intent);

                                break;

                            case "SELECTING_ROUND_AND_DRIVER":

                                Timber.d("onHandleIntent-> handleSelectRoundAndDriver");

                                handleSelectRoundAndDriver(intent);

                                break;

                            case "SELECTING_ROUND_AND_DRIVER_RESPONDS":

                                Timber.d("onHandleIntent-> handleSelectRoundAndDriverActivityResponds");

                                handleSelectRoundAndDriverActivityResponds(intent);

                                break;

                            case "DOWNLOAD_SESSION":

                                Timber.d("onHandleIntent-> handleDownloadSession");

                                handleDownloadSession(intent);

                                break;

                            case "START_DELIVERY":
                                Timber.d("onHandleIntent-> handleStartDelivery");

                                handleStartDelivery(intent);

                                break;

                            case "REMOVE_EXISTING_TABLE_RECORDS":

                                Timber.d("onHandleIntent-> removeExistingTableRecords");

                                removeExistingTableRecords(intent);

                                break;
                        }
                    }

                } catch (Exception e) {

                    Timber.e("onHandleIntent -> getAction, Exception \n" + e.getLocalizedMessage());

                    // complete the wake full intent when get error.
                    DownloadSessionWakefulReceiver.completeWakefulIntent(intent);
                }
            }
        }
    }

    /**
     * First step of a download session. It clears existing table records, checks the extras,
     * broadcasts progress, posts the date/time check, and stores the returned transfer prefix,
     * date/time and virtue version. It then broadcasts a pass line and queues GETTING_JSON_LOGIN.
     * A failed checkpoint goes to handleStopIntentService and the chain does not continue.
     */
    private void handleDateTimeCheck(Intent intent) {

        String strDateTimeCheckCommand = "datetimecheck";
        // The command starts as plain text, so if hashing fails the plain "datetimecheck" is
        // posted. HH_ID falls back the same way below.
        String strEncodedDateTimeCheckCommand = strDateTimeCheckCommand, strEncodedHHId = null;

        Timber.d(" handleDateTimeCheck ");
        // date/time checking -> batch 1 ->starting
        if (intent != null) {

            if (intent.getExtras() != null) {

                if (!intent.getExtras().isEmpty()) {

                    try {
                        // Existing records are cleared before any extra is checked, so even a call
                        // that fails the checks below has already cleared them. A failure here is
                        // only logged.
                        removeExistingTableRecordsNoIntent();

                    } catch (Exception e) {
                        Timber.e("handleDateTimeCheck-> remove existing table records, Exception: \n" + e.getLocalizedMessage());
                    }

                    //when sending/receiving data was stopped, download session will be cancelled.
                    String strDownSessionCancelledMessage = getString(R.string.download) + " " + getString(R.string.session) + " " + getString(R.string.cancelled);

                    Bundle bundle;
                    String strCheckingDateTimeMessage;
                    String strTransferProtocol = null;
                    String strBaseUrl = null;
                    String strHost = null, strPort = null, strHH_ID = null;
                    String strFromIntentService = null;
                    int checkingDateTime_batch = -1, checkingDateTime_transactionType = -1;

                    try {

                        bundle = intent.getExtras();

                        if (bundle != null) {

                            if (!bundle.isEmpty()) {

                                //virtue URL Parameters/Values
                                strHost = bundle.getString("HOST");
                                strPort = bundle.getString("PORT");
                                strHH_ID = bundle.getString("HH_ID");
                                strBaseUrl = bundle.getString("BASE_URL");
                                strTransferProtocol = bundle.getString("TransferProtocolPrefix");

                                strFromIntentService = bundle.getString("FROM_INTENT_SERVICE");
                                checkingDateTime_batch = bundle.getInt("BATCH_NO", -1);
                                checkingDateTime_transactionType = bundle.getInt("TRANSACTION_TYPE", -1);
                                bundle.getBoolean("IS_SUCCESSFULLY_FINISHED", false);
                            }
                        }

                    } catch (Exception e) {
                        Timber.e("handleDateTimeCheck-> get data from intent, Exception: \n" + e.getLocalizedMessage());

                        // If reading the extras fails part way, the fields read later stay null
                        // and the checks below end the method.
                        shouldStop = true;
                        strException = "Exception \n" + e.getLocalizedMessage();
                    }

                    // checking date/time -> batch 1 ->starting
                    if (strHost != null && !strHost.isEmpty()) {

                        if (strPort != null && !strPort.isEmpty()) {

                            if (strHH_ID != null && !strHH_ID.isEmpty()) {

                                if (strTransferProtocol != null && !strTransferProtocol.isEmpty()) {

                                    if (strBaseUrl != null && !strBaseUrl.isEmpty()) {

                                        if (strFromIntentService != null && !strFromIntentService.isEmpty()) {

                                            // This step only runs as batch 1 of transaction type
                                            // 1. Any other batch or type, or any missing or empty
                                            // string extra above, ends the method with no
                                            // broadcast and no stop handling.
                                            if (checkingDateTime_batch == 1) {

                                                if (checkingDateTime_transactionType == 1) {

                                                    transactionType = checkingDateTime_transactionType;

                                                    strIntentServiceActionNameForActivity = "DATE_TIME_CHECK";

                                                    strCheckingDateTimeMessage = getString(R.string.checking_date_and_time) + getString(R.string.three_dots);

                                                    // progress:  checking date and time...
                                                    try {
                                                        // The incoming intent is reused as the broadcast, so
                                                        // receivers get action DATE_TIME_CHECK with all the
                                                        // original extras plus STATUS. Each stage overwrites
                                                        // STATUS on the same object.
                                                        intent.putExtra("STATUS", strCheckingDateTimeMessage);
                                                        //start sending process by sending the first broadcast.
                                                        LocalBroadcastManager.getInstance(DownloadSessionIntentService.this).sendBroadcast(intent);

                                                        // The list holds every status line broadcast, in
                                                        // order.
                                                        arrayListStatusMessage.add(strCheckingDateTimeMessage);

                                                    } catch (Exception e) {
                                                        Timber.e("handleDateTimeCheck-> send first broadcast to ViewDownloadingSession , Exception: \n" + e.getLocalizedMessage());

                                                        shouldStop = true;
                                                        strException = "Exception \n" + e.getLocalizedMessage();
                                                    }

                                                    Timber.d(" handleDateTimeCheck -> batch no 1: " + batch_no);

                                                    // Both branches call handleStopIntentService with
                                                    // the same label. The ", 1" to ", 3" suffixes number
                                                    // the three checkpoints in this step, and only the
                                                    // else branch goes on to the next stage.
                                                    if (shouldStop || strException != null) {
                                                        handleStopIntentService(intent, strCheckingDateTimeMessage + ", 1", strDownSessionCancelledMessage);

                                                    } else {

                                                        handleStopIntentService(intent, strCheckingDateTimeMessage + ", 1", strDownSessionCancelledMessage);

                                                        // progress: 1/6 //Checking date/time...
                                                        addOneToBatchNo();

                                                        // The trace covers hashing, body building and the
                                                        // POST. Failures inside are caught, so stop() is
                                                        // always reached once start() has run.
                                                        Trace myTrace = FirebaseHelper.getFirebasePerformanceInstanceNewTrace("Rendering DS_HDTCh");
                                                        myTrace.start();

                                                        // uid
                                                        try {// get the encoded hh id for sending it to the virtue

                                                            // The digest is sent as UID in the body. If hashing
                                                            // fails, HH_ID itself is sent.
                                                            strEncodedHHId = CryptographyHelper.getMessageDigest(strHH_ID, "SHA-256");

                                                        } catch (Exception e) {

                                                            Timber.e("handleDateTimeCheck-> get encoded hh id, Exception: " + e.getLocalizedMessage());

                                                            strEncodedHHId = strHH_ID;
                                                        }

                                                        try {// get the encoded date and time check command for sending it to the virtue
                                                            strEncodedDateTimeCheckCommand = CryptographyHelper.getMessageDigest(strDateTimeCheckCommand, "SHA-256");

                                                        } catch (Exception e) {

                                                            Timber.e("handleDateTimeCheck-> get encoded datetimecheck, Exception: " + e.getLocalizedMessage());
                                                        }

                                                        // The body carries the SHA-256 digests of the
                                                        // command and HH_ID. The keys are fixed, so a later
                                                        // put on this instance replaces these values, while
                                                        // any other entries already in the field are not
                                                        // cleared here.
                                                        hashMapPostData.put("command", strEncodedDateTimeCheckCommand);

                                                        hashMapPostData.put("UID", strEncodedHHId);

                                                        //add hashMapPostData to stringbuilder
                                                        StringBuilder stringBuilder = null;

                                                        try {
                                                            stringBuilder = getPostStingBuilderFromHashMap(hashMapPostData);

                                                            // A null or empty builder is replaced by an empty
                                                            // one, so when no exception occurs an empty body is
                                                            // passed rather than null.
                                                            if (stringBuilder == null || stringBuilder.length() <= 0) {
                                                                stringBuilder = new StringBuilder();
                                                            }
                                                        } catch (Exception e) {
                                                            Timber.e("handleDateTimeCheck-> add hash map to string builder , Exception: \n" + e.getLocalizedMessage());

                                                            shouldStop = true;
                                                            strException = "Exception \n" + e.getLocalizedMessage();
                                                        }

                                                        Timber.d(" handleDateTimeCheck -> add hash map to string builder");

                                                        // Start time for the reported JSON time, which spans
                                                        // the POST, the parsing and two checkpoints.
                                                        long timeInMillisecondsCommand = System.currentTimeMillis();

                                                        // This URL carries the plain command and HH_ID in
                                                        // its query string. HH_ID is appended as given,
                                                        // without URL encoding, unlike the hashed body.
                                                        String strUrn = strTransferProtocol + strBaseUrl
                                                                + "?command=datetimecheck" + "&UID=" + strHH_ID;

                                                        String strVirtueVersion = null;

                                                        try {

                                                            // The stored virtue version chooses the URL form
                                                            // below. An empty or missing value becomes
                                                            // "2720300", and a failure while reading becomes
                                                            // "2723707".
                                                            strVirtueVersion = SystemParameterHelper.getStoredReferenceValue(getString(R.string.virtue_version), DownloadSessionIntentService.this);

                                                            if (strVirtueVersion == null || strVirtueVersion.isEmpty()) {
                                                                strVirtueVersion = "2720300";
                                                            }
                                                        } catch (Exception e) {
                                                            Timber.e("handleDateTimeCheck-> getting virtue version from shared preferences , Exception: \n" + e.getLocalizedMessage());
                                                            strVirtueVersion = "2723707";
                                                        }

                                                        long longVirtueVersion = 0;
                                                        try {
                                                            // NumberUtils.createLong decodes like Long.decode,
                                                            // so a "0x" or "#" prefix is read as hexadecimal and
                                                            // a leading zero as octal. Text that is not a number
                                                            // throws and falls back to 2723707.
                                                            longVirtueVersion = NumberUtils.createLong(strVirtueVersion);
                                                        } catch (Exception e) {

                                                            Timber.e("handleDateTimeCheck-> change the string to number long of virtue version, Exception: \n" + e.getLocalizedMessage());
                                                            longVirtueVersion = 2723707;
                                                        }

                                                        // virtue versions from 9999999 on take the urn without the query
                                                        if (longVirtueVersion >= 9999999) {
                                                            try {
                                                                strUrn = strTransferProtocol + strBaseUrl;
                                                            } catch (Exception e) {
                                                                Timber.e("handleDateTimeCheck-> set new short urn, Exception: \n" + e.getLocalizedMessage());
                                                            }
                                                        }

                                                        try {

                                                            // run() is called directly, so the POST runs
                                                            // synchronously on this service's worker thread and
                                                            // the step blocks until it returns. The outcome is
                                                            // then read through the runnable's static getters,
                                                            // which hold whatever the most recent run stored, so
                                                            // they must be read before any other run starts.
                                                            POSTJsonFromToVirtueRunnable mRunnable = new POSTJsonFromToVirtueRunnable(strUrn, stringBuilder, DownloadSessionIntentService.this);

                                                            mRunnable.run();

                                                        } catch (Exception e) {

                                                            Timber.e("handleDateTimeCheck-> runnable 1 , Exception: \n" + e.getLocalizedMessage());

                                                            shouldStop = true;
                                                            strException = "Exception \n" + e.getLocalizedMessage();
                                                        }

                                                        myTrace.stop();

                                                        if (shouldStop || strException != null) {
                                                            handleStopIntentService(intent, strCheckingDateTimeMessage + ", 2", strDownSessionCancelledMessage);

                                                        } else {

                                                            handleStopIntentService(intent, strCheckingDateTimeMessage + ", 2", strDownSessionCancelledMessage);

                                                            DateTimeGsonObjects mDateTimeCheckGsonObjects = null;

                                                            // Three outcomes are separated here. A null result
                                                            // stops with a connectivity or server message. A
                                                            // result containing the text "Exception" anywhere
                                                            // stops with either the connectivity message or the
                                                            // raw result. Anything else is parsed as JSON.
                                                            if (POSTJsonFromToVirtueRunnable.getmResultRespons() != null) {

                                                                Timber.d(" handleDateTimeCheck -> runnable result is not null");

                                                                if (POSTJsonFromToVirtueRunnable.getmResultRespons().contains("Exception")) {

                                                                    Timber.d(" handleDateTimeCheck -> runnable result is not null, result Exception");

                                                                    shouldStop = true;

                                                                    //result is different than null, but data could not be send/received
                                                                    if (!isInternetAvailable()) {

                                                                        //the phone is not connected to the Internet
                                                                        strException = "Exception \n" + getResources().getString(R.string.unable_to_connect_to_the_Internet);

                                                                    } else {

                                                                        //connected to the Internet, there is some problem with virtue
                                                                        strException = "Exception \n"
                                                                                + POSTJsonFromToVirtueRunnable.getmResultRespons();
                                                                    }

                                                                } else {

                                                                    try {

                                                                        // Gson returns null rather than throwing for an
                                                                        // empty response. That leaves
                                                                        // mDateTimeCheckGsonObjects null with no stop flag
                                                                        // set, so the defaults for size, date/time and
                                                                        // version below are used.
                                                                        mDateTimeCheckGsonObjects = new Gson().fromJson(POSTJsonFromToVirtueRunnable.getmResultRespons(), DateTimeGsonObjects.class);

                                                                    } catch (Exception e) {
                                                                        Timber.e(" handleDateTimeCheck - getting JS0N, Exception: \n" + e.getLocalizedMessage());

                                                                        shouldStop = true;
                                                                        strException = "Exception \n" + e.getLocalizedMessage();
                                                                    }

                                                                    // Only status "error", in any letter case, is
                                                                    // checked. An error without a message is logged but
                                                                    // does not stop the step.
                                                                    if (mDateTimeCheckGsonObjects != null && mDateTimeCheckGsonObjects.getStatus().equalsIgnoreCase("error")) {
                                                                        if (mDateTimeCheckGsonObjects.getError().getMessage() != null) {
                                                                            String strErrorMessage = mDateTimeCheckGsonObjects.getError().getMessage();

                                                                            shouldStop = true;
                                                                            strException = strErrorMessage;
                                                                        }

                                                                        Timber.d(" handleDateTimeCheck -> runnable result is not null, result status is not ok");
                                                                    }
                                                                }

                                                            } else {

                                                                Timber.d(" handleDateTimeCheck -> runnable result is null");

                                                                // A null result always stops. The message depends on
                                                                // whether the Internet is available.
                                                                shouldStop = true;

                                                                //if there is no Internet
                                                                if (!isInternetAvailable()) {

                                                                    //the phone is not connected to the Internet
                                                                    strException = "Exception \n" + getResources().getString(R.string.unable_to_connect_to_the_Internet);

                                                                } else {
                                                                    //connected to the Internet, but there is a problem with Virtue script.
                                                                    strException = "Exception \n" + getResources().getString(R.string.possible_problem_with_virtue);
                                                                }


                                                            }

                                                            // Label for checkpoint 3 and for the next broadcast.
                                                            strCheckingDateTimeMessage = getResources().getString(R.string.getting) + " "
                                                                    + getResources().getString(R.string.date) + " " + getResources().getString(R.string.time) + " "
                                                                    + getResources().getString(R.string.check) + " "
                                                                    + getResources().getString(R.string.capital_json);

                                                            if (shouldStop || strException != null) {
                                                                handleStopIntentService(intent, strCheckingDateTimeMessage + ", 3", strDownSessionCancelledMessage);

                                                            } else {

                                                                handleStopIntentService(intent, strCheckingDateTimeMessage + ", 3", strDownSessionCancelledMessage);

                                                                try {

                                                                    // Type 1 stores the http prefix and type 2 the https
                                                                    // prefix under "TransferProtocolPrefix", the same
                                                                    // key this step reads from its extras. Any other
                                                                    // value stores nothing and keeps the earlier prefix.
                                                                    switch (POSTJsonFromToVirtueRunnable.getInt_transferProtocolType()) {

                                                                        case 1:

                                                                            SystemParameterHelper.addInformationToSharedPreferences("TransferProtocolPrefix", getResources().getString(R.string.small_http), DownloadSessionIntentService.this);

                                                                            Timber.d("handleDateTimeCheck -> transfer protocol prefix: " + getResources().getString(R.string.small_http) + " was added to shared preference ");

                                                                            break;

                                                                        case 2:

                                                                            SystemParameterHelper.addInformationToSharedPreferences("TransferProtocolPrefix", getResources().getString(R.string.small_https), DownloadSessionIntentService.this);

                                                                            Timber.d("handleDateTimeCheck -> transfer protocol prefix: " + getResources().getString(R.string.small_https) + " was added to shared preference ");

                                                                            break;
                                                                    }

                                                                    Timber.d("handleDateTimeCheck -> transfer protocol prefix was added to shared preference ");

                                                                } catch (Exception e) {
                                                                    Timber.e("handleDateTimeCheck -> transfer protocol prefix was not added to shared preference, Exception: \n" + e.getLocalizedMessage());
                                                                }

                                                                // Thread sleep
                                                                try {
                                                                    // Pauses 100 ms between broadcasts. An interrupt is
                                                                    // only logged, and catching it clears the thread's
                                                                    // interrupt status.
                                                                    Thread.sleep(100);
                                                                } catch (InterruptedException e) {
                                                                    Timber.e(" handleDateTimeCheck -> Thread sleep 1, Exception: \n" + e.getLocalizedMessage());
                                                                }

                                                                // progress: getting date json
                                                                intent.putExtra("STATUS", strCheckingDateTimeMessage);
                                                                // BATCH_NO is overwritten with the current shared
                                                                // batch number. The same value goes out with the
                                                                // broadcast and with the next action that receives
                                                                // this intent.
                                                                intent.putExtra("BATCH_NO", batch_no);
                                                                arrayListStatusMessage.add(strCheckingDateTimeMessage);

                                                                LocalBroadcastManager.getInstance(DownloadSessionIntentService.this).sendBroadcast(intent);

                                                                Timber.d(" handleDateTimeCheck -> batch no 2: " + batch_no);

                                                                // progress: 2/6 //Getting date/time json...
                                                                addOneToBatchNo();

                                                                // calculating size and time of the json
                                                                double  json_time;
                                                                // These defaults stay when timing or parsing fails,
                                                                // so the pass message always has values to show.
                                                                String  strJSONLoginSize = "0.0";
                                                                String  strJSONLoginTime = "0.0";
                                                                // Passed on as the virtue version whenever the
                                                                // payload has none.
                                                                String strJSONVirtueVersion = "9.99.99.99";

                                                                String strJSONDatetime = null;

                                                                try {

                                                                    // Converts milliseconds to seconds. For example,
                                                                    // 1234 ms elapsed gives 1.234, shown with two
                                                                    // decimals as 1.23.
                                                                    json_time = 0.001 * (double) (System.currentTimeMillis() - timeInMillisecondsCommand);
                                                                    Double dJSONLoginTime = NumberHelper.formattedDoubleDecimalPlaces(Double.valueOf(json_time), 2);
                                                                    strJSONLoginTime = String.valueOf(dJSONLoginTime);

                                                                } catch (Exception e) {
                                                                    Timber.e("handleDateTimeCheck-> getting time to get json , Exception: \n" + e.getLocalizedMessage());
                                                                }

                                                                try {

                                                                    if (mDateTimeCheckGsonObjects != null){
                                                                        // The size is the UTF-8 byte count of the parsed
                                                                        // object's toString(), not of the raw response. A
                                                                        // 512-byte string shows as 512.0.
                                                                        strJSONLoginSize = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces(
                                                                                Double.valueOf(mDateTimeCheckGsonObjects.toString().getBytes("UTF-8").length), 2));
                                                                    }

                                                                } catch (Exception e) {
                                                                    Timber.e("handleDateTimeCheck-> getting size of the json , Exception: \n" + e.getLocalizedMessage());
                                                                }

                                                                if (mDateTimeCheckGsonObjects != null) {
                                                                    try {

                                                                        if (mDateTimeCheckGsonObjects.getPayload() != null) {

                                                                            if (mDateTimeCheckGsonObjects.getPayload().getDatetime() != null && !mDateTimeCheckGsonObjects.getPayload().getDatetime().isEmpty()) {
                                                                                strJSONDatetime = mDateTimeCheckGsonObjects.getPayload().getDatetime();
                                                                            }

                                                                            if (mDateTimeCheckGsonObjects.getPayload().getVirtueVersion() != null && !mDateTimeCheckGsonObjects.getPayload().getVirtueVersion().isEmpty()) {
                                                                                strJSONVirtueVersion = mDateTimeCheckGsonObjects.getPayload().getVirtueVersion();
                                                                            }
                                                                        }
                                                                    } catch (Exception e) {

                                                                        Timber.e("handleDateTimeCheck-> getting payload values , Exception: \n" + e.getLocalizedMessage());

                                                                        shouldStop = true;
                                                                        strException = "Exception \n" + e.getLocalizedMessage();
                                                                    }
                                                                }

                                                                try {

                                                                    // DateTimeCheck is only overwritten by a non-empty
                                                                    // value. Otherwise the previously stored value
                                                                    // stays.
                                                                    if (strJSONDatetime != null && !strJSONDatetime.isEmpty()) {
                                                                        //save date time in shared preference
                                                                        SystemParameterHelper.addInformationToSharedPreferences("DateTimeCheck", strJSONDatetime, DownloadSessionIntentService.this);
                                                                    }


                                                                } catch (Exception e) {
                                                                    Timber.e("handleDateTimeCheck-> save date time , Exception: \n" + e.getLocalizedMessage());
                                                                }

                                                                try {

                                                                    if (strJSONVirtueVersion != null && !strJSONVirtueVersion.isEmpty()) {
                                                                        addVirtueVersionToSharedPreferences(strJSONVirtueVersion, DownloadSessionIntentService.this);
                                                                    }

                                                                } catch (Exception e) {
                                                                    Timber.e("handleDateTimeCheck-> save virtue version , Exception: \n" + e.getLocalizedMessage());
                                                                }

                                                                // Thread sleep
                                                                try {
                                                                    Thread.sleep(100);
                                                                } catch (InterruptedException e) {
                                                                    Timber.e(" handleDateTimeCheck -> Thread sleep 2, Exception: \n" + e.getLocalizedMessage());
                                                                }


                                                                //json pass
                                                                strCheckingDateTimeMessage =
                                                                        getResources().getString(R.string.date) + " " + getResources().getString(R.string.time) + " "
                                                                                + getResources().getString(R.string.check) + " "
                                                                                + "\n" + getResources().getString(R.string.pass)
                                                                                + " \n" + getResources().getString(R.string.size) + ": "
                                                                                + strJSONLoginSize + " bytes, "
                                                                                + getResources().getString(R.string.time) + ": " + strJSONLoginTime
                                                                                + " " + getResources().getString(R.string.small_seconds);

                                                                // date/time checking -> system gets json from virtue for date
                                                                intent.putExtra("STATUS", strCheckingDateTimeMessage);
                                                                intent.putExtra("BATCH_NO", batch_no);
                                                                arrayListStatusMessage.add(strCheckingDateTimeMessage);
                                                                LocalBroadcastManager.getInstance(DownloadSessionIntentService.this).sendBroadcast(intent);

                                                                Timber.d(" handleDateTimeCheck -> batch no 3: " + batch_no);

                                                                // passed date and time check, continue with the login json
                                                                intent.setAction("GETTING_JSON_LOGIN");
                                                                // The same intent, now with action
                                                                // GETTING_JSON_LOGIN, is queued back to this
                                                                // service. IntentService handles it on the same
                                                                // worker thread only after this method returns, and
                                                                // every extra set so far goes with it, including
                                                                // HOST, HH_ID, STATUS and the updated BATCH_NO.
                                                                startService(intent);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // checking date/time -> batch 1 ->finished
                }
            }
        }
    }
}
