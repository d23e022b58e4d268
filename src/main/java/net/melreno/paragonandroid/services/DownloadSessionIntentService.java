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
import java.util.List;
import net.melreno.paragonandroid.Helpers.objects.gson_objects.download_session_gson_objects.login_gson_objects.GsonObjectDriversItem;
import net.melreno.paragonandroid.Helpers.objects.gson_objects.download_session_gson_objects.login_gson_objects.LoginGsonObjects;
import net.melreno.paragonandroid.PromptLoginActivity;
import net.melreno.paragonandroid.Helpers.objects.gson_objects.download_session_gson_objects.login_gson_objects.GsonObjectRoundsItem;
import java.util.Arrays;
import net.melreno.paragonandroid.Helpers.objects.gson_objects.download_session_gson_objects.download_gson_objects.DownloadGsonObjects;
import net.melreno.paragonandroid.Helpers.objects.gson_objects.download_session_gson_objects.start_delivery_gson_objects.StartDeliveryGsonObjects;
import net.melreno.paragonandroid.Models.HHTransaction;
import net.melreno.paragonandroid.Helpers.ValuesTableHelper;
import net.melreno.paragonandroid.Models.Customer;
import net.melreno.paragonandroid.Models.DeliveryNoteNumber;
import net.melreno.paragonandroid.Models.DeliverySession;
import net.melreno.paragonandroid.Models.DriverMessage;
import net.melreno.paragonandroid.Models.FutureWeeklyOrder;
import net.melreno.paragonandroid.Models.Lookup;
import net.melreno.paragonandroid.Models.OrderSession;
import net.melreno.paragonandroid.Models.OrderSessionLine;
import net.melreno.paragonandroid.Models.Payment;
import net.melreno.paragonandroid.Models.Price;
import net.melreno.paragonandroid.Models.Product;
import net.melreno.paragonandroid.Models.ProductGroup;
import net.melreno.paragonandroid.Models.StandingOrder;
import net.melreno.paragonandroid.Models.StockControlModel;
import net.melreno.paragonandroid.Models.StockMovement;
import net.melreno.paragonandroid.Models.StockMovementSession;
import net.melreno.paragonandroid.Models.StopRestart;
import net.melreno.paragonandroid.Models.SystemParameter;
import net.melreno.paragonandroid.Models.TransactionTransfer;
import net.melreno.paragonandroid.Models.TransactionTypeForTransfer;
import net.melreno.paragonandroid.Models.WeeklyOrder;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.CustomerBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.CustomerBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.DeliveryNoteNumberBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.DeliveryNoteNumberBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.DeliverySessionBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.DeliverySessionBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.DriverMessageBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.DriverMessageBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.FutureWeeklyOrderBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.FutureWeeklyOrderBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.HHTransactionBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.HHTransactionBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.LookupBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.LookupBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.OrderSessionBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.OrderSessionBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.OrderSessionLineBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.OrderSessionLineBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.PaymentBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.PaymentBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.PriceBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.PriceBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.ProductBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.ProductBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.ProductGroupBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.ProductGroupBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.StandingOrderBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.StandingOrderBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.StockControlModelBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.StockControlModelBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.StockMovementBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.StockMovementBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.StockMovementSessionBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.StockMovementSessionBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.StopRestartBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.StopRestartBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.SystemParameterBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.SystemParameterBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.TransactionTransferBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.TransactionTransferBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.TransactionTypeForTransferBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.TransactionTypeForTransferBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.VisualDeliveryIndicatorBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.VisualDeliveryIndicatorBridgeKt;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.WeeklyOrderBridge;
import net.melreno.paragonandroid.mvvmroom.data.repository.bridge_repository.WeeklyOrderBridgeKt;
import net.melreno.paragonandroid.mvvmsugarorm.data.db.entity.app_entity.viewdeliveries.VisualDeliveryIndicator;
import java.util.Date;
import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.objects.gson_objects.download_session_gson_objects.download_gson_objects.GsonObjectDownloadRound;
import android.content.Context;
import java.net.URLEncoder;
import java.util.concurrent.ExecutionException;
import net.melreno.paragonandroid.Helpers.InternetConnectionStatusTask;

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



    /**
     * Fetches the login JSON for one device and checks that it holds rounds and drivers. Drivers
     * get default pins and pin-required values, and each step is broadcast as a status. The same
     * intent is then requeued as SELECTING_ROUND_AND_DRIVER. Any step that sets shouldStop or
     * strException ends the method at the next stop check.
     */
    private void handleGettingJSONLogin(Intent intent) {

        Timber.d("handleGettingJSONLogin");

        // An intent without extras is ignored here: no status, no flags and no call to
        // handleStopIntentService.
        if (intent != null && intent.getExtras() != null && !intent.getExtras().isEmpty())
        {
            String strDownloadSessionCanceled = getString(R.string.download) + " "
                    + getString(R.string.session) + " " + getString(R.string.cancelled);
            String strStatus = getResources().getString(R.string.logging_in) + getResources().getString(R.string.three_dots);
            boolean boolHasBeenDealtWith = false;

            if(shouldStop  || strException != null)
            {
                boolHasBeenDealtWith = true;
            }

            // The stop decision is taken before this call, so the return below follows the flags
            // as they stood here. The ", 4" to ", 11" suffixes tag which step reached
            // handleStopIntentService.
            handleStopIntentService(intent, strStatus + ", 4", strDownloadSessionCanceled);
            if (boolHasBeenDealtWith){return;}


            String USR_id = null;
            String DEV_id = null;
            String TransferProtocolPrefix = null;


            try
            {
                Bundle mBundle = intent.getExtras();
                if (mBundle != null && !mBundle.isEmpty()) {

                    USR_id = mBundle.getString("HH_ID");
                    // DEV_id is read from the "BASE_URL" extra and becomes the address part of the
                    // URL.
                    DEV_id = mBundle.getString("BASE_URL");
                    TransferProtocolPrefix =
                            mBundle.getString("TransferProtocolPrefix");

                }

            }
            catch ( Exception e)
            {
                Timber.e("handleGettingJSONLogin-> get data from intent, Exception: \n" + e.getLocalizedMessage());
                shouldStop = true;
                strException = "Exception \n" + e.getLocalizedMessage();
            }

            boolHasBeenDealtWith = false;
            if(shouldStop  || strException != null)
            {
                boolHasBeenDealtWith = true;
            }

            handleStopIntentService(intent, strStatus + ", 5", strDownloadSessionCanceled);
            if (boolHasBeenDealtWith){return;}


            // HH_ID, BASE_URL and TransferProtocolPrefix must all be non-empty. Otherwise the
            // session stops at step ", 9".
            if (!((USR_id == null) || USR_id.isEmpty()
                            || (DEV_id == null) || (DEV_id.isEmpty())|| (TransferProtocolPrefix == null) || (TransferProtocolPrefix.isEmpty()))) {

                strIntentServiceActionNameForActivity = "GETTING_JSON_LOGIN";

                addOneToBatchNo();

                // This one intent is reused for every broadcast and finally for startService, so
                // its action and extras accumulate.
                intent.setAction("GETTING_JSON_LOGIN");

                try
                {
                    // An interruption is only logged; the flow carries on.
                    Thread.sleep(100);
                }
                catch (InterruptedException e)
                {
                    Timber.e(" handleGettingJSONLogin-> Thread sleep 1, Exception: \n" + e.getLocalizedMessage());
                }

                intent.putExtra("STATUS", strStatus);
                intent.putExtra("BATCH_NO", batch_no);
                // add message to arrayListStatusMessage
                arrayListStatusMessage.add(strStatus);
                //send response to activity
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

                // The trace spans building the post data and the URL and the POST itself. It is
                // stopped before the response is examined.
                Trace myTrace = FirebaseHelper.getFirebasePerformanceInstanceNewTrace("Rendering DS_HLo");
                myTrace.start();

                /*START OF JSON LOGIN PER HH ID */

                String encodedCommand = "login";
                try
                {
                    // the command sent to the server is a message digest of "login"
                    encodedCommand = CryptographyHelper.getMessageDigest("login", "SHA-256");

                }
                catch (Exception e)
                {
                    Timber.e( "handleGettingJSONLogin-> get encoded login, Exception: " + e.getLocalizedMessage());
                }

                hashMapPostData.put("command", encodedCommand);
                StringBuilder sbPostData = null;

                try {
                    // An exception here leaves sbPostData null. The stop flags it sets are only
                    // acted on after the POST, at step ", 6".
                    sbPostData = getPostStingBuilderFromHashMap(hashMapPostData);
                   if (sbPostData == null || sbPostData.length() <= 0)
                   {
                       sbPostData = new StringBuilder();
                   }
                }
                catch ( Exception e)
                {
                    Timber.e("handleGettingJSONLogin-> add hash map to string builder , Exception: \n" + e.getLocalizedMessage());
                    shouldStop = true;
                    strException = "Exception \n" + e.getLocalizedMessage();
                }

                Timber.d("handleGettingJSONLogin-> add hash map to string builder");

                addOneToBatchNo();
                try
                {
                    Thread.sleep(100);
                }
                catch (InterruptedException e)
                {
                    Timber.e(" handleGettingJSONLogin-> Thread sleep 2, Exception: \n" + e.getLocalizedMessage());
                }


                String message = getResources().getString(R.string.getting) + " " + getResources().getString(R.string.login) +
                        " " + getResources().getString(R.string.capital_json);

                intent.putExtra("STATUS", message);
                intent.putExtra("BATCH_NO", batch_no);
                // add message to arrayListStatusMessage
                arrayListStatusMessage.add(message);
                //send response to activity
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

                // Elapsed time starts after the status broadcast. It covers URL building, the
                // version lookup, the POST, parsing and the checks up to the time calculation.
                long currentMilis = System.currentTimeMillis();


                // now get the short url
                String getShortUrn = TransferProtocolPrefix + DEV_id + "?command=login"+"&UID=" + USR_id;


                String strVirtueVersion;
                try
                {
                    String strSharedPrefVirtueVersionKey = getString(R.string.virtue_version);

                    strVirtueVersion = SystemParameterHelper.getStoredReferenceValue(strSharedPrefVirtueVersionKey,
                            DownloadSessionIntentService.this);
                    // A null or empty stored value falls back to 2723707.
                    if (strVirtueVersion == null || strVirtueVersion.isEmpty()){strVirtueVersion = "2723707";}
                }
                catch ( Exception e)
                {
                    Timber.e( "handleGettingJSONLogin-> getting virtue version from shared preferences , Exception: \n" + e.getLocalizedMessage());
                    strVirtueVersion = "2723707";
                }

                // This fallback matches the string default, so an unparsable stored version
                // behaves like a missing one. createLong throws on text such as "abc", which
                // leaves this value in place.
                long longVirtueVer = 2723707;
                try
                {
                    longVirtueVer = NumberUtils.createLong(strVirtueVersion);
                }
                catch ( Exception e)
                {
                    Timber.e("handleGettingJSONLogin-> change the string to number long of virtue version, Exception: \n" + e.getLocalizedMessage());
                }

                // newer virtue versions take the command in the post data only
                if (longVirtueVer >= 9999999)
                {
                    try
                    {
                        getShortUrn  = TransferProtocolPrefix + DEV_id;
                    }
                    catch ( Exception e)
                    {
                        Timber.e("handleGettingJSONLogin-> set new short urn, Exception: \n" + e.getLocalizedMessage());
                    }

                }


                try
                {
                    POSTJsonFromToVirtueRunnable runnable = new POSTJsonFromToVirtueRunnable(getShortUrn, sbPostData, DownloadSessionIntentService.this);
                    // run() is called directly, not on a new thread, so the POST finishes before
                    // the next line runs. Its outcome is then read through the static
                    // getmResultRespons().
                    runnable.run();

                }
                catch ( Exception e)
                {
                    Timber.e("handleGettingJSONLogin-> runnable 1 , Exception: \n" + e.getLocalizedMessage());
                    shouldStop = true;
                    strException = "Exception \n" + e.getLocalizedMessage();
                }


                myTrace.stop();

                boolHasBeenDealtWith = false;
                if(shouldStop  || strException != null)
                {
                    boolHasBeenDealtWith = true;
                }

                handleStopIntentService(intent, message + ", 6", strDownloadSessionCanceled);
                if (boolHasBeenDealtWith){return;}


                LoginGsonObjects gsonObjectLogin = null;
                // check if we got a valid json from the server.
                if (POSTJsonFromToVirtueRunnable.getmResultRespons() != null)
                {

                    Timber.d(" handleLogin-> runnable result is not null");
                    // Any response text containing "Exception" is treated as a failure and is
                    // never parsed.
                    if (POSTJsonFromToVirtueRunnable.getmResultRespons().contains("Exception"))
                    {

                        Timber.d( "handleLogin-> runnable result is not null, result Exception");
                        shouldStop = true;

                        boolean boolIsInternetAvlb = isInternetAvailable();
                        if (!boolIsInternetAvlb)
                        {
                            strException = "Exception \n" + getResources().getString(R.string.unable_to_connect_to_the_Internet);
                        }
                        else
                        {
                            strException = "Exception \n" + POSTJsonFromToVirtueRunnable.getmResultRespons();
                        }


                    }
                    else
                    {
                        try
                        {
                            Gson gson = new Gson();
                            gsonObjectLogin = gson.fromJson(POSTJsonFromToVirtueRunnable.getmResultRespons(), LoginGsonObjects.class);


                        }
                        catch ( Exception e)
                        {

                            Timber.e("handleGettingJSONLogin-> getting JS0N, Exception: \n" + e.getLocalizedMessage());
                            shouldStop = true;
                            strException = "Exception \n" + e.getLocalizedMessage();
                        }
                    }


                    // An "error" status, in any letter case, that has a message stores that
                    // message in strException without the "Exception \n" prefix. With no message
                    // the flags stay untouched and the flow continues.
                    if (gsonObjectLogin != null && (gsonObjectLogin.getStatus().equalsIgnoreCase("error")))
                    {
                        if (gsonObjectLogin.getError().getMessage() != null)
                        {

                            String strVirtErrorMsg = gsonObjectLogin.getError().getMessage();
                            shouldStop = true;
                            strException = strVirtErrorMsg;
                        }
                        Timber.d("handleGettingJSONLogin-> runnable result is not null, result status is not ok");

                    }
                }
                else
                {
                    Timber.d("handleGettingJSONLogin-> runnable result is null");
                    shouldStop = true;

                    boolean boolIsInternetAvlb = isInternetAvailable();
                    if (!boolIsInternetAvlb)
                    {
                        strException = "Exception \n" + getResources().getString(R.string.unable_to_connect_to_the_Internet);
                    }
                    else
                    {
                        strException = "Exception \n" + getResources().getString(R.string.possible_problem_with_virtue);
                    }
                }


                boolHasBeenDealtWith = false;
                if(shouldStop  || strException != null)
                {
                    boolHasBeenDealtWith = true;
                }

                handleStopIntentService(intent, message + ", 7", strDownloadSessionCanceled);
                if (boolHasBeenDealtWith){return;}


                addOneToBatchNo();

                // we need the time it took to get the json and also the size, these will will be displayed in the message
                double doubleTime = 0;
                try
                {
                    long methodTime = System.currentTimeMillis() - currentMilis;

                    // For example, 1534 ms gives 1.534 s before formatting to two places.
                    doubleTime = methodTime * 0.001; // make the time in seconds
                    doubleTime = NumberHelper.formattedDoubleDecimalPlaces(doubleTime, 2);

                }
                catch ( Exception e)
                {
                    Timber.e("handleGettingJSONLogin-> getting time to get json , Exception: \n" + e.getLocalizedMessage());
                    doubleTime = 0;
                }


                double doubleSize = 0;
                try
                {
                    if (gsonObjectLogin != null)
                    {
                        // Size is measured on gsonObjectLogin.toString() encoded as UTF-8, not on
                        // the raw response, so it depends on that toString output.
                        doubleSize = gsonObjectLogin.toString().getBytes("UTF-8").length;
                        doubleSize = NumberHelper.formattedDoubleDecimalPlaces(doubleSize, 2);
                    }
                }
                catch ( Exception e)
                {
                    Timber.e("handleGettingJSONLogin-> getting size of the json , Exception: \n" + e.getLocalizedMessage());
                    doubleSize = 0;
                }


                List roundsItemArrayList = null;
                List<GsonObjectDriversItem> driversItemArrayList = null;
                try
                {

                    if (gsonObjectLogin  != null && gsonObjectLogin.getPayload() != null &&
                            gsonObjectLogin.getPayload().getHHLogin() != null && gsonObjectLogin.getPayload().getHHLogin().getRounds() != null &&
                             !gsonObjectLogin.getPayload().getHHLogin().getRounds().isEmpty() &&
                            gsonObjectLogin.getPayload().getHHLogin().getDrivers() != null &&
                            !gsonObjectLogin.getPayload().getHHLogin().getDrivers().isEmpty())
                    {
                        roundsItemArrayList = gsonObjectLogin.getPayload().getHHLogin().getRounds();

                        driversItemArrayList = gsonObjectLogin.getPayload().getHHLogin().getDrivers();

                        Timber.d("handleDateTimeCheck-> getting round and driver list ");
                    }

                }
                catch (Exception e)
                {
                    Timber.e( "handleDateTimeCheck-> getting round and driver list , Exception: \n" + e.getLocalizedMessage());
                    shouldStop = true;
                    strException = "Exception \n" + e.getLocalizedMessage();
                }


                // When both lists are missing, the driver message below overwrites the round
                // message, so only the driver message is reported.
                if (roundsItemArrayList == null || roundsItemArrayList.isEmpty())
                {
                    shouldStop = true;
                    strException = "Exception \n" + getResources().getString(R.string.no_round_or_subset_assigned_to_this_device);
                }

                if (driversItemArrayList == null || driversItemArrayList.isEmpty())
                {
                    shouldStop = true;
                    strException = "Exception \n" + getResources().getString(R.string.no_driver_assigned_to_this_device);
                }


                    // This runs even when the checks above have set the stop flags; cancellation
                    // happens only at step ", 8".
                    if (driversItemArrayList != null && !driversItemArrayList.isEmpty())
                    {
                        // a driver without a pin gets "1234", on error the previous driver's pin is used
                        String encodedHHId = "1234";
                        // encodedHHId holds the pin of the previous driver, or "1234" before the
                        // first one.
                        for (int countDriver = 0; countDriver < driversItemArrayList.size(); countDriver++)
                        {
                            String strDriverPin;

                            try
                            {
                                strDriverPin = driversItemArrayList.get(countDriver).getPin();
                                if (strDriverPin == null || strDriverPin.isEmpty())
                                {
                                    strDriverPin = "1234";
                                }

                            }
                            catch (Exception e)
                            {
                                Timber.e( "handleGettingJSONLogin-> get encoded hh id, Exception: " + e.getLocalizedMessage());
                                strDriverPin = encodedHHId;
                            }


                            // The pin is written back into the item, so every driver leaves here
                            // with a non-empty pin.
                            driversItemArrayList.get(countDriver).setPin(strDriverPin);

                            // Null, empty or unreadable values all end as "No".
                            String strPinRequired = "No";

                            try{
                                if ((driversItemArrayList.get(countDriver)).isPinRequire() != null &&
                                 !(driversItemArrayList.get(countDriver)).isPinRequire().isEmpty())
                             {
                                 strPinRequired = (driversItemArrayList.get(countDriver)).isPinRequire();
                             }
                             else
                             {
                                 strPinRequired = "No";
                             }
                            }
                            catch ( Exception e)
                            {
                                Timber.e( "handleGettingJSONLogin-> get driver pin required, Exception: " + e.getLocalizedMessage());
                            }


                            driversItemArrayList.get(countDriver).setIsPinRequire(strPinRequired);

                            encodedHHId = strDriverPin;
                        }
                    }


                boolHasBeenDealtWith = false;
                if(shouldStop  || strException != null)
                {
                    boolHasBeenDealtWith = true;
                }

                handleStopIntentService(intent, message + ", 8", strDownloadSessionCanceled);
                if (boolHasBeenDealtWith){return;}


                // Reaching this point means both lists are non-empty, since an empty one sets the
                // stop flags above.
                if (roundsItemArrayList != null && !roundsItemArrayList.isEmpty() &&
                        driversItemArrayList != null && !driversItemArrayList.isEmpty())
                {

                    try
                    {
                        Thread.sleep(100);
                    }
                    catch (InterruptedException e)
                    {
                        Timber.e(" handleGettingJSONLogin-> Thread sleep 3, Exception: \n" + e.getLocalizedMessage());
                    }

                    String strGettJsonFinalStatus = getResources().getString(R.string.getting) + " "
                            + getResources().getString(R.string.login) + " "
                            + getResources().getString(R.string.capital_json) + " " + "\n"
                            + getResources().getString(R.string.pass) + " " + "\n"
                            + getResources().getString(R.string.size) + ": "
                            + doubleSize + " bytes, "
                            + getResources().getString(R.string.time) + ": "
                            + doubleTime + " " + getResources().getString(R.string.small_seconds);

                    intent.putExtra("STATUS", strGettJsonFinalStatus);
                    intent.putExtra("BATCH_NO", batch_no);
                    // add message to arrayListStatusMessage
                    arrayListStatusMessage.add(strGettJsonFinalStatus);
                    //send response to activity
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);


                    try
                    {
                        Thread.sleep(100);
                    }
                    catch (InterruptedException e)
                    {
                        Timber.e(" handleGettingJSONLogin-> Thread sleep 4, Exception: \n" + e.getLocalizedMessage());
                    }


                    addOneToBatchNo();

                    String strMyRounds = getResources().getString(R.string.round) + " "
                            + getResources().getString(R.string.size) + " "
                            + getResources().getString(R.string.colon) + " " + roundsItemArrayList.size();
                    intent.putExtra("STATUS", strMyRounds);
                    intent.putExtra("BATCH_NO", batch_no);
                    // add message to arrayListStatusMessage
                    arrayListStatusMessage.add(strMyRounds);
                    //send response to activity
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

                    try
                    {
                        Thread.sleep(100);
                    }
                    catch (InterruptedException e)
                    {
                        Timber.e(" handleGettingJSONLogin-> Thread sleep 5, Exception: \n" + e.getLocalizedMessage());
                    }


                    addOneToBatchNo();
                    String strMyDrivers = getString(R.string.driver) + " "
                            + getResources().getString(R.string.size) + " "
                            + getResources().getString(R.string.colon) + " " + driversItemArrayList.size();
                    intent.putExtra("STATUS", strMyDrivers);
                    intent.putExtra("BATCH_NO", batch_no);
                    // add message to arrayListStatusMessage
                    arrayListStatusMessage.add(strMyDrivers);
                    //send response to activity
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);


                    ArrayList roundsItemArrayListRepository = null;
                    ArrayList<GsonObjectDriversItem> driversItemArrayListRepository = null;
                    try
                    {
                        // putParcelableArrayListExtra takes an ArrayList, so the lists are copied.
                        // The copies hold the same item objects.
                        roundsItemArrayListRepository = new ArrayList<>(roundsItemArrayList);
                        driversItemArrayListRepository = new ArrayList<>(driversItemArrayList);
                    }
                    catch ( Exception e)
                    {
                        Timber.e("handleGettingJSONLogin-> getting round and driver list , Exception: \n" + e.getLocalizedMessage());
                    }


                    // These flags do not prevent the startService call below.
                    // handleSelectRoundAndDriver checks them before doing anything else.
                    if (roundsItemArrayListRepository == null || roundsItemArrayListRepository.isEmpty())
                    {
                        shouldStop = true;
                        String strNull = getResources().getString(R.string.empty_word) + " " +
                                getResources().getString(R.string.round) + " " + getResources().getString(R.string.list);

                        strException = "Exception \n" + strNull;
                    }


                    if (driversItemArrayListRepository == null || driversItemArrayListRepository.isEmpty())
                    {
                        shouldStop = true;
                        String strNull = getResources().getString(R.string.empty_word) + " " +
                                getResources().getString(R.string.driver) + " " + getResources().getString(R.string.list);

                        strException = "Exception \n" + strNull;
                    }


                    intent.setAction("SELECTING_ROUND_AND_DRIVER");
                    intent.putParcelableArrayListExtra("ROUNDS_LIST", roundsItemArrayListRepository);
                    intent.putParcelableArrayListExtra("DRIVERS_LIST", driversItemArrayListRepository);

                    // The same intent is queued again under the new action. It carries the
                    // original extras plus STATUS, BATCH_NO and both lists. IntentService runs it
                    // only after this call returns.
                    startService(intent);

                }

            }

            else
            {
                // shouldStop is set first, so the call below always sees a stop.
                shouldStop = true;

                boolHasBeenDealtWith = false;
                if(shouldStop  || strException != null)
                {
                    boolHasBeenDealtWith = true;
                }

                handleStopIntentService(intent, strStatus + ", 9", strDownloadSessionCanceled);
                if (boolHasBeenDealtWith){

                }
            }
        }
    }


    /**
     * Broadcasts the selecting status, then opens PromptLoginActivity with both lists and all
     * extras, provided no stop state has been set.
     */
    private void handleSelectRoundAndDriver(Intent intent)
    {
        Timber.d("handleSelectRoundAndDriver");

        if (intent != null && intent.getExtras() != null && !intent.getExtras().isEmpty())
        {
            String strDownloadSessionCanceled = getString(R.string.download) + " "
                    + getString(R.string.session) + " " + getString(R.string.cancelled);


            // Set before the stop check, so it names this step even when the step is cancelled.
            strIntentServiceActionNameForActivity = "SELECTING_ROUND_AND_DRIVER";

            try
            {
                Thread.sleep(100);
            }
            catch (InterruptedException e)
            {
                Timber.e(" handleGettingJSONLogin-> Thread sleep 3, Exception: \n" + e.getLocalizedMessage());
            }

            // Incremented before the stop check, so a cancelled step still uses up a batch number.
            addOneToBatchNo();


            String strSelectRoundAndDriver = getString(R.string.selecting) + " " + getString(R.string.round) + " "
                    + getString(R.string.small_and) + " " + getString(R.string.driver) + getString(R.string.three_dots);


            boolean boolHasBeenDealtWith = false;


            if(shouldStop  || strException != null)
            {
                boolHasBeenDealtWith = true;
            }

            handleStopIntentService(intent, strSelectRoundAndDriver + ", 10", strDownloadSessionCanceled);
            if (boolHasBeenDealtWith){return;}


            intent.putExtra("STATUS", strSelectRoundAndDriver);
            intent.putExtra("BATCH_NO", batch_no);
            // add message to arrayListStatusMessage
            arrayListStatusMessage.add(strSelectRoundAndDriver);
            //send response to activity
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);


            Bundle mBundle = intent.getExtras();

            // The prompt opens only when no earlier step set shouldStop or strException.
            if (mBundle != null && !mBundle.isEmpty() && !shouldStop  && strException == null)
            {
                Intent intentPromptLogin = new Intent(DownloadSessionIntentService.this, PromptLoginActivity.class);
                intentPromptLogin.putParcelableArrayListExtra("ROUNDS_LIST", intent.getParcelableArrayListExtra("ROUNDS_LIST"));
                intentPromptLogin.putParcelableArrayListExtra("DRIVERS_LIST", intent.getParcelableArrayListExtra("DRIVERS_LIST"));
                intentPromptLogin.putExtras(mBundle);
                // Required because the activity is started from a service context, which has no
                // task of its own.
                intentPromptLogin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                DownloadSessionIntentService.this.startActivity(intentPromptLogin);

            }
            else
            {
                shouldStop = true;
            }


            boolHasBeenDealtWith = false;
            if(shouldStop  || strException != null)
            {
                boolHasBeenDealtWith = true;
            }

            handleStopIntentService(intent, strSelectRoundAndDriver + ", 11", strDownloadSessionCanceled);
            if (boolHasBeenDealtWith){
            }
        }
        else
        {
            // Without extras the stop flag is set, but handleStopIntentService is not called.
            shouldStop = true;
        }
    }


    private void handleSelectRoundAndDriverActivityResponds(Intent intent){
        Timber.d("handleSelectRoundAndDriverActivityResponds");

        // Missing or empty extras stop the session without any status report.
        if(intent==null || intent.getExtras() == null || intent.getExtras().isEmpty()){
            shouldStop = true;
            return;
        }

        String stopReasonCheck = getString(R.string.download) + " " + getString(R.string.session) + " " + getString(R.string.cancelled);
        String strStatus = getString(R.string.selecting) + " " + getString(R.string.round) + " " + getString(R.string.small_and)
                + " " + getString(R.string.driver);

        // The stop state is read before handleStopIntentService runs
        boolean stopRequested = shouldStop || strException != null;
        handleStopIntentService(intent, strStatus + ", 12", stopReasonCheck);
        if(stopRequested){
            return;
        }

        strIntentServiceActionNameForActivity = "SELECTING_ROUND_AND_DRIVER_RESPONDS";

        ArrayList<GsonObjectRoundsItem> responseSelectedRound = null;
        try {
            responseSelectedRound = intent.getParcelableArrayListExtra("SELECTED_ROUND_LIST");
        } catch (Exception e1) {
            Timber.e("handleSelectRoundAndDriverActivityResponds-> getting selected round list " + ", Exception: \n" + e1.getLocalizedMessage());
            shouldStop = true;
            strException = "Exception \n" + e1.getLocalizedMessage();
        }

        ArrayList<GsonObjectDriversItem> responseSelectedDriver = null;
        try {
            responseSelectedDriver = intent.getParcelableArrayListExtra("SELECTED_DRIVER_LIST");
        } catch (Exception e1) {
            Timber.e("handleSelectRoundAndDriverActivityResponds-> getting selected driver list " + ", Exception: \n" + e1.getLocalizedMessage());
            shouldStop = true;
            strException = "Exception \n" + e1.getLocalizedMessage();
        }

        // The flags are sampled again because either list read above may have set them. The return
        // follows that sample, not anything handleStopIntentService changes.
        stopRequested = shouldStop || strException != null;
        handleStopIntentService(intent, strStatus + ", 13", stopReasonCheck);
        if(stopRequested){
            return;
        }

        /*
         * round and driver lists must both hold items, if yes continue
         * if any one is empty shouldStop
         */
        if (responseSelectedRound != null && !responseSelectedRound.isEmpty() && responseSelectedDriver != null && !responseSelectedDriver.isEmpty()) {

            String roundName = null;
            String roundCode = null;
            String roundSubsetId = null;
            try {
                // Only the first selected round is used.
                roundName = responseSelectedRound.get(0).getName();
                roundCode = responseSelectedRound.get(0).getRoundCode();
                roundSubsetId = responseSelectedRound.get(0).getSubsetId();
            } catch (Exception e) {
                Timber.e("handleSelectRoundAndDriverActivityResponds-> getting round name and code" + ", Exception: \n" + e.getLocalizedMessage());
                shouldStop = true;
                strException = "Exception \n" + e.getLocalizedMessage();
            }


            // -1 is kept only when the driver read fails, and then the check before the first
            // broadcast returns, so it is never saved.
            int driverId = -1;
            String driverName = null;
            try {
                // Only the first selected driver is used.
                driverName = responseSelectedDriver.get(0).getName();
                driverId = responseSelectedDriver.get(0).getId();
            } catch (Exception e) {
                Timber.e("handleSelectRoundAndDriverActivityResponds-> getting driver name" +  ", Exception: \n" + e.getLocalizedMessage());
                shouldStop = true;
                strException = "Exception \n" + e.getLocalizedMessage();
            }

            try {
                // An interrupt during this pause is only logged, and processing carries on.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Timber.e("handleSelectRoundAndDriverActivityResponds-> Thread sleep 1, Exception: \n" + e.getLocalizedMessage());
            }

            // add one to batch number
            addOneToBatchNo();

            strStatus = getString(R.string.selecting) + " " + getString(R.string.round) + " " + getString(R.string.small_and)
                    + " " + getString(R.string.driver) + " \n" + getString(R.string.pass);

            stopRequested = shouldStop || strException != null;
            handleStopIntentService(intent, strStatus + ", 14", stopReasonCheck);
            if(stopRequested){
                return;
            }

            // Report the status to the listeners
            intent.putExtra("STATUS", strStatus);
            intent.putExtra("BATCH_NO", batch_no);
            // The status list is not created in this method and must already exist before the
            // first report.
            arrayListStatusMessage.add(strStatus);
            // The same intent is reused for each report, so each putExtra overwrites the previous
            // STATUS and BATCH_NO.
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Timber.e("handleSelectRoundAndDriverActivityResponds-> Thread sleep 2, Exception: \n" + e.getLocalizedMessage());
            }

            // add one to batch number
            addOneToBatchNo();

            String strSelectedDriver = getString(R.string.selected) + " " + getString(R.string.driver) + " " + getString(R.string.colon) + " " + driverName;

            // Report the status to the listeners
            intent.putExtra("STATUS", strSelectedDriver);
            intent.putExtra("BATCH_NO", batch_no);
            arrayListStatusMessage.add(strSelectedDriver);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);


            //save selected driver name in shared preference
            try {
                SystemParameterHelper.addInformationToSharedPreferences("driverName", driverName, this);
                Timber.d("handleSelectRoundAndDriverActivityResponds-> selected driver name: " + driverName + " was added to shared preference ");
            } catch (Exception e){
                Timber.e("handleSelectRoundAndDriverActivityResponds-> selected driver name fail to add to shared preference ");
            }

            //save selected driver Id in shared preference
            try {
                SystemParameterHelper.addInformationToSharedPreferences("driverId", String.valueOf(driverId), this);
                Timber.d("handleSelectRoundAndDriverActivityResponds-> selected driver id: " + driverId + " was added to shared preference ");
            } catch (Exception e){
                Timber.e("handleSelectRoundAndDriverActivityResponds-> selected driver id fail to add to shared preference ");
            }


            String command = null;
            try {
                // A subset id takes precedence over the round code, and the leading letter later
                // picks the download command.
                if(roundSubsetId!=null)
                    command = "S" + roundSubsetId;
                else
                    command = "R" + roundCode;
            } catch (Exception e) {
                Timber.e("handleSelectRoundAndDriverActivityResponds-> getting command value" +  ", Exception: \n" + e.getLocalizedMessage());
                shouldStop = true;
                strException = "Exception \n" + e.getLocalizedMessage();
            }

            String sessionCommandDownload = null;
            try {
                // A null command would throw here and the catch stops the session.
                if(command.startsWith("S"))
                    sessionCommandDownload = "DOWNLOADSUBSET";
                else
                    sessionCommandDownload = "DOWNLOADROUND";
            } catch (Exception e) {
                Timber.e("handleSelectRoundAndDriverActivityResponds-> getting command" +  ", Exception: \n" + e.getLocalizedMessage());
                shouldStop = true;
                strException = "Exception \n" + e.getLocalizedMessage();
            }

            stopRequested = shouldStop || strException != null;
            handleStopIntentService(intent, strSelectedDriver + ", 15", stopReasonCheck);
            if(stopRequested){
                return;
            }

            if (sessionCommandDownload != null && !sessionCommandDownload.isEmpty() && !shouldStop && strException == null) {

                // Dropping the first character removes the one-letter S or R prefix, so "S42"
                // sends "42". The command is non-null here, because a non-null
                // sessionCommandDownload needs command.startsWith to have succeeded.
                String roundOrSubsetIdCodePrefix = command.substring(1);

                intent.setAction("DOWNLOAD_SESSION");
                intent.putExtra("SESSION_COMMAND_ADDITIONAL_PREFIX", roundOrSubsetIdCodePrefix);
                intent.putExtra("SESSION_COMMAND_DOWNLOAD", sessionCommandDownload);

                // The same intent goes back to this service with a new action, still carrying
                // STATUS, BATCH_NO and both selection lists. IntentService queues it and handles
                // it after this method returns.
                startService(intent);

            } else shouldStop = true;

            stopRequested = shouldStop || strException != null;
            handleStopIntentService(intent, strSelectedDriver + ", 16", stopReasonCheck);
            if (stopRequested) {
                return;
            }

        } else shouldStop = true;

        // This is reached when either selection list is null or empty, or after the download
        // request passed the last check.
        handleStopIntentService(intent, strStatus + ", 17", stopReasonCheck);
    }


    /**
     * The same intent object is reused throughout. Every status broadcast carries all of its
     * extras, including the selected lists, and the delivery start at the end also gets DRIVER_ID
     * and TOKEN_ID on it.
     */
    private void handleDownloadSession(Intent intent) {
        Timber.d( "handleDownloadSession");
        // With no extras there is nothing to download. Because shouldStop is static, it stays set
        // for later runs until something else clears it.
        if (intent == null || intent.getExtras() == null || intent.getExtras().isEmpty()) {
            shouldStop = true;
            return;
        }

        ArrayList<GsonObjectRoundsItem> gsonObjectRoundsItems = null;
        ArrayList<GsonObjectDriversItem> gsonObjectDriversItem = null;

        int stuff = 0;
        int driver_id = -1;
        int round_id = -1;
        String name = null;
        String hash_name = null;
        String pin = null;
        String hash_pin = null;
        String driver_command_name = null;
        String hash_driver_command_name = null;
        String driver_command_value_prefix = null;
        String hash_driver_command_value_prefix = null;
        String transfer_protocol_prefix = null;
        String base_url = null;
        String uid_string;
        String round_code = null;
        String token_id = null;
        String hash_uid = null;
        DownloadGsonObjects downloadGsonObjects = null;

        Trace downloadJSON = null;

        Gson gson = null;

        String title;
        String message;
        String first_message;
        String title_message;

        title = getString(R.string.download) + " " + getString(R.string.session) + " " + getString(R.string.cancelled);
        message = getString(R.string.preparing) + " " + getString(R.string.capital_json) + " " +
                getString(R.string.small_for) + " " + getString(R.string.download) + " " +
                getString(R.string.session) + "  " + getString(R.string.three_dots);
        first_message = message;

        title_message = title;

        if (shouldStop || strException != null) {
            stuff = 1;
        }
        // The stop decision is taken before handleStopIntentService is called, so only the state
        // from before that call decides whether to return. The same pattern repeats at every
        // checkpoint below.
        int stopPart1 = stuff;
        // The ", 18" to ", 23" and ", 42" suffixes tell apart which checkpoint produced the
        // message.
        handleStopIntentService(intent, message + ", 18", title_message);
        if (stopPart1 == 1) {
            return;
        }

        // This is set only after the first checkpoint passes, so a run that stops at once leaves
        // the previous value in place.
        strIntentServiceActionNameForActivity = "DOWNLOAD_SESSION";

        try {
            // An interrupt during this pause is only logged, and the run carries on.
            Thread.sleep(100L);
        } catch (InterruptedException e) {
            Timber.e( "handleDownloadSession-> Thread sleep 1, Exception: \n" +
                    e.getLocalizedMessage());
        }
        // batch_no goes up before each status broadcast, so every broadcast carries a new number.
        // arrayListStatusMessage must already be non-null, because it is added to without a check.
        addOneToBatchNo();
        //send first status
        intent.putExtra("STATUS", message);
        intent.putExtra("BATCH_NO", batch_no);
        arrayListStatusMessage.add(message);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);


        //get round info
        try {
            gsonObjectRoundsItems = intent.getParcelableArrayListExtra("SELECTED_ROUND_LIST");
        } catch (Exception e) {
            Timber.e( "handleSelectRoundAndDriverActivityResponds-> getting selected round list ," +
                    " Exception: \n" + e.getLocalizedMessage());
            shouldStop = true;
            strException = "Exception" + " " + "\n" + e.getLocalizedMessage();
        }


        //get driver info
        try {
            gsonObjectDriversItem = intent.getParcelableArrayListExtra("SELECTED_DRIVER_LIST");

        } catch (Exception e) {
            Timber.e( "handleSelectRoundAndDriverActivityResponds-> getting selected driver list ," +
                    " Exception: \n" + e.getLocalizedMessage());
            shouldStop = true;
            strException = "Exception" + " " + "\n" + e.getLocalizedMessage();
        }

        // stuff is not reset before this check. It can only still be 0 here, because a 1 would
        // already have returned.
        if (shouldStop || strException != null) {
            stuff = 1;
        }
        int stopPart2 = stuff;
        handleStopIntentService(intent, message + ", 19", title_message);
        if (stopPart2 == 1) {
            return;
        }

        //set object values to variables
        if (gsonObjectRoundsItems != null && !gsonObjectRoundsItems.isEmpty() &&
                gsonObjectDriversItem != null && !gsonObjectDriversItem.isEmpty()
                && !shouldStop && strException == null) {
            //get round_id
            try {
                // A missing round id leaves it at -1, which later skips saving it without stopping
                // the run.
                round_id = gsonObjectRoundsItems.get(0).getRoundId();
            } catch (Exception e) {
                Timber.e( "handleDownloadSession-> getting round id" +
                        " , Exception: \n" + e.getLocalizedMessage());

            }
            //get round number
            try {
                round_code = gsonObjectRoundsItems.get(0).getRoundCode();
            } catch (Exception e) {
                Timber.e( "handleDownloadSession-> getting round code" +
                        " , Exception: \n" + e.getLocalizedMessage());

            }
            //get driver name
            try {
                name = gsonObjectDriversItem.get(0).getName();
            } catch (Exception e) {
                Timber.e( "handleDownloadSession-> getting driver name " +
                        ", Exception: \n" + e.getLocalizedMessage());
                shouldStop = true;
            }
            //get hash name
            try {
                // If hashing fails, the plain value goes into the post data instead of the digest.
                // The same fallback applies to the pin, the command, the prefix and the UID.
                hash_name = CryptographyHelper.getMessageDigest(name, "SHA-256");
            } catch (Exception e) {
                Timber.e( "handleGettingJSONLogin-> get encoded driver name" +
                        ", Exception: " + e.getLocalizedMessage());
                hash_name = name;
            }

            //get driver pin
            try {
                pin = gsonObjectDriversItem.get(0).getPin();
            } catch (Exception e) {
                Timber.e( "handleDownloadSession-> getting driver pin " +
                        ", Exception: \n" + e.getLocalizedMessage());
                shouldStop = true;
            }
            //get hash pin
            try {
                hash_pin = CryptographyHelper.getMessageDigest(pin, "SHA-256");
            } catch (Exception e) {
                Timber.e( "handleGettingJSONLogin-> get encoded driver pin" +
                        ", Exception: " + e.getLocalizedMessage());
                hash_pin = pin;
            }
            //get driver id
            try {
                driver_id = gsonObjectDriversItem.get(0).getId();
            } catch (Exception e) {
                Timber.e( "handleDownloadSession-> getting driver id " +
                        ", Exception: \n" + e.getLocalizedMessage());
                shouldStop = true;
            }
            //get driver_command_name
            try {
                driver_command_name = intent.getExtras().getString("SESSION_COMMAND_DOWNLOAD");
            } catch (Exception e) {
                Timber.e( "handleDownloadSession-> getting command name " +
                        ", Exception: \n" + e.getLocalizedMessage());
                shouldStop = true;
            }
            //get hash driver_command_name
            try {
                hash_driver_command_name = CryptographyHelper
                        .getMessageDigest(driver_command_name, "SHA-256");
            } catch (Exception e) {
                Timber.e( "handleGettingJSONLogin-> get encoded command name" +
                        ", Exception: " + e.getLocalizedMessage());
                hash_driver_command_name = driver_command_name;
            }
            //get driver_command_value_prefix
            try {
                driver_command_value_prefix = intent.getExtras().getString("SESSION_COMMAND_ADDITIONAL_PREFIX");
            } catch (Exception e) {
                Timber.e( "handleDownloadSession-> getting command value prefix " +
                        ", Exception: \n" + e.getLocalizedMessage());
                shouldStop = true;
            }
            //get hash driver_command_value_prefix
            try {
                hash_driver_command_value_prefix = CryptographyHelper.
                        getMessageDigest(driver_command_value_prefix, "SHA-256");
            } catch (Exception e) {
                Timber.e( "handleGettingJSONLogin-> get encoded command value prefix" +
                        ", Exception: " + e.getLocalizedMessage());
                hash_driver_command_value_prefix = driver_command_value_prefix;
            }
            //get transfer_protocol_prefix
            try {
                transfer_protocol_prefix = intent.getExtras().getString("TransferProtocolPrefix");
            } catch (Exception e) {
                Timber.e( "handleDownloadSession-> getting transfer protocol prefix " +
                        ", Exception: \n" + e.getLocalizedMessage());
                shouldStop = true;
            }
            //get base_url
            try {
                base_url = intent.getExtras().getString("BASE_URL");
            } catch (Exception e) {
                Timber.e( "handleDownloadSession-> getting base url " +
                        ", Exception: \n" + e.getLocalizedMessage());
                shouldStop = true;
            }
            //get uid
            try {
                uid_string = intent.getExtras().getString("HH_ID");
            } catch (Exception e) {
                Timber.e( "handleDownloadSession-> getting uid " +
                        ", Exception: \n" + e.getLocalizedMessage());
                shouldStop = true;
                uid_string = null;
            }
            //get hash uid
            try {
                hash_uid = CryptographyHelper.getMessageDigest(uid_string, "SHA-256");
            } catch (Exception e) {
                Timber.e( "handleGettingJSONLogin-> get encoded uid" +
                        ", Exception: " + e.getLocalizedMessage());
                hash_uid = uid_string;
            }

            // stuff is reset here because it may have been set inside this branch.
            stuff = 0;
            if (shouldStop || strException != null) {
                stuff = 1;
            }
            int stopPart3 = stuff;
            handleStopIntentService(intent, message + ", 20", title_message);
            if (stopPart3 == 1) {
                return;
            }


            //add post data to hash map
            hashMapPostData.put("command", hash_driver_command_name);
            hashMapPostData.put("UID", hash_uid);
            hashMapPostData.put("additional", hash_driver_command_value_prefix);
            hashMapPostData.put("drivername", hash_name);
            hashMapPostData.put("driverpin", hash_pin);

            //add post data to string builder
            StringBuilder postBuilder = null;
            try {
                postBuilder = getPostStingBuilderFromHashMap(hashMapPostData);
                // A null or empty result becomes an empty builder, so the POST gets a non-null
                // body.
                if (postBuilder == null || postBuilder.length() <= 0) {
                    postBuilder = new StringBuilder();
                }
            } catch (Exception e) {
                Timber.e( "handleDownloadSession-> add hash map to string builder" +
                        ", Exception: \n" + e.getLocalizedMessage());
                shouldStop = true;
                strException = "Exception" + " " + "\n" + e.getLocalizedMessage();
            }
            Timber.d( "handleDownloadSession-> add hash map to string builder");

            // The trace covers the pause, the second status broadcast and the POST itself.
            downloadJSON = FirebaseHelper.getFirebasePerformanceInstanceNewTrace("Rendering DS_HDSe");
            downloadJSON.start();
            addOneToBatchNo();
            //pause before start
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                Timber.e( "handleDownloadSession-> Thread sleep 13, Exception: \n" +
                        e.getLocalizedMessage());
            }
            // sending second status
            message = getString(R.string.getting) + " " + getString(R.string.capital_json) + " " +
                        getString(R.string.small_for) + " " + getString(R.string.download) + " " +
                        getString(R.string.session) + "  " + getString(R.string.three_dots);

                intent.putExtra("STATUS", message);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);


            //send runnable download session
            long startTime = System.currentTimeMillis();
            // The query string carries the plain command, UID and prefix, while the post body
            // carries their SHA-256 digests.
            String urn = transfer_protocol_prefix + base_url + "?command="
                    + driver_command_name + "&UID=" + uid_string + "&additional="
                    + driver_command_value_prefix;

            String virtue_version;
            try {
                virtue_version = SystemParameterHelper.getStoredReferenceValue(getString(R.string.virtue_version), this);
                if (virtue_version == null || virtue_version.isEmpty()) {
                    // This default is used when no version is stored. The numeric fallback below
                    // uses the same value, so both paths agree.
                    virtue_version = "2723707";
                }
            } catch (Exception e) {
                Timber.e( "handleDownloadSession-> getting virtue version from shared preferences" +
                        " , Exception: \n" + e.getLocalizedMessage());
                virtue_version = "2723707";
            }
            long long_virtue_version;
            try {
                long_virtue_version = NumberUtils.createLong(virtue_version);
            } catch (Exception e) {
                Timber.e( "handleDownloadSession-> change the string to number long of virtue version" +
                        ", Exception: \n" + e.getLocalizedMessage());
                long_virtue_version = 2723707;
            }
            //newer virtue versions take the command in the post data only
            if (long_virtue_version >= 9999999L) {
                try {
                    urn = transfer_protocol_prefix + base_url;
                } catch (Exception e) {
                    Timber.e( "handleDownloadSession-> set new short urn" +
                            ", Exception: \n" + e.getLocalizedMessage());
                }
            }
            try {
                POSTJsonFromToVirtueRunnable download_session =
                        new POSTJsonFromToVirtueRunnable(urn, postBuilder,this);
                // run() is called directly, so the request finishes on this worker thread before
                // its result is read through the static getter below.
                download_session.run();
            } catch (Exception e) {
                Timber.e( "handleDownloadSession-> runnable 1" +
                        ", Exception: \n" + e.getLocalizedMessage());
                shouldStop = true;
                strException = "Exception" + " " + "\n" + e.getLocalizedMessage();
            }
            downloadJSON.stop();

            stuff = 0;
            if (shouldStop || strException != null) {
                stuff = 1;
            }
            int stopPart4 = stuff;
            handleStopIntentService(intent, message + ", 21", title_message);
            if (stopPart4 == 1) {
                return;
            }

            //get virtue download result and check if it is OK
            if (POSTJsonFromToVirtueRunnable.getmResultRespons() != null) {
                Timber.d( " handleDownloadSession-> runnable result is not null");
                // Any response containing the text "Exception" counts as a failure. The reported
                // reason depends on whether the Internet is reachable at that moment.
                if (POSTJsonFromToVirtueRunnable.getmResultRespons().contains("Exception")) {
                    Timber.d( "handleDownloadSession-> runnable result is not null" +
                            ", result Exception");
                    shouldStop = true;
                    if (!isInternetAvailable()){
                        strException = "Exception" + " " + "\n" + getResources().
                                getString(R.string.unable_to_connect_to_the_Internet);
                    }else{
                        strException = "Exception" + " " + "\n" +
                                POSTJsonFromToVirtueRunnable.getmResultRespons();
                    }
                } else {
                    Timber.d( "handleDownloadSession-> runnable result is not null" +
                            ", result not Exception");

                    try {
                        //create gson objects
                        gson = new Gson();
                        downloadGsonObjects = gson.fromJson(POSTJsonFromToVirtueRunnable.
                                getmResultRespons(), DownloadGsonObjects.class);
                    } catch (Exception e) {
                        Timber.e( "handleDownloadSession-> getting JS0N" +
                                ", Exception: \n" + e.getLocalizedMessage());
                        shouldStop = true;
                        strException = "Exception" + " " + "\n" + e.getLocalizedMessage();
                    }
                }
                if (downloadGsonObjects != null) {
                    // An error status stops the run only when it carries a message.
                    if (downloadGsonObjects.getStatus().equalsIgnoreCase("error")){
                        if (downloadGsonObjects.getError().getMessage() != null){
                            shouldStop = true;
                            strException = downloadGsonObjects.getError().getMessage();
                        }
                        Timber.d( "handleDownloadSession-> runnable result is not null" +
                                ", result status is not ok");
                    }
                }
            } else {
                // With no response at all, the reason shown is either lost connectivity or a
                // possible problem on the server side.
                Timber.d( "handleDownloadSession-> runnable result is null");
                shouldStop = true;
                if (!isInternetAvailable()){
                    strException = "Exception" + " " + "\n" + getResources().
                            getString(R.string.unable_to_connect_to_the_Internet);
                }else{
                    strException = "Exception" + " " + "\n" + getResources().
                            getString(R.string.possible_problem_with_virtue);
                }
            }

            stuff = 0;
            if (shouldStop || strException != null) {
                stuff = 1;
            }
            int stopPart5 = stuff;
            handleStopIntentService(intent, message + ", 22", title_message);
            if (stopPart5 == 1) {
                return;
            }

            //check the download round in downloadGsonObjects
            if (downloadGsonObjects == null || downloadGsonObjects.getPayload() == null
                    || downloadGsonObjects.getPayload().toString().isEmpty()
                    || downloadGsonObjects.getPayload().getDownloadRound() == null
                    || downloadGsonObjects.getPayload().getDownloadRound().toString().isEmpty()
                    || downloadGsonObjects.getPayload().getDownloadRound().getCustomer() == null
                    || Arrays.toString(downloadGsonObjects.getPayload().
                    getDownloadRound().getCustomer()).isEmpty()) {
                shouldStop = true;
                String jsonMessage = getString(R.string.capital_json) + " " + getString(R.string.small_for) + " " +
                        getString(R.string.download) + " " + getString(R.string.session) + " " +
                        getString(R.string.small_is) + " " + getString(R.string.empty);

                strException = "Exception" + " " + "\n" + jsonMessage;
            }

            stuff = 0;
            if (shouldStop || strException != null) {
                stuff = 1;
            }
            int stopPart6 = stuff;
            handleStopIntentService(intent, message + ", 23", title_message);
            if (stopPart6 == 1) {
                return;
            }

            // The summary broadcast below gets its own batch number.
            addOneToBatchNo();

            //calculate elapsed time of the download
            long timeInMILLI = System.currentTimeMillis() - startTime;
            double timeInSec = timeInMILLI * 0.001;
            String time_to_get_json_in_sec;
            try {
                time_to_get_json_in_sec = String.valueOf(NumberHelper.
                        formattedDoubleDecimalPlaces(timeInSec, 2));
            } catch (Exception e) {
                Timber.e( "handleDownloadSession-> getting time to get json" +
                        ", Exception: \n" + e.getLocalizedMessage());
                time_to_get_json_in_sec = "0.0";
            }
            String size_of_json_bytes;
            if (downloadGsonObjects != null) {
                try {
                    // The size is the UTF-8 byte length of the download round's toString() divided
                    // by 1024 twice. For example, 2,097,152 bytes gives 2.0 MB.
                    size_of_json_bytes = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((double)
                            (downloadGsonObjects.getPayload().getDownloadRound().toString().
                                    getBytes("UTF-8").length) / 1024 / 1024, 2));
                } catch (Exception e) {
                    Timber.e( "handleDownloadSession-> getting size of the json" +
                            ", Exception: \n" + e.getLocalizedMessage());
                    size_of_json_bytes = "0.0";
                }
            } else {
                size_of_json_bytes = "0.0";
            }

            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Timber.e( "handleDownloadSession-> Thread sleep 3, Exception: \n" +
                        e.getLocalizedMessage());
            }

            //send summary
            message = this.getResources().getString(R.string.getting) + " " + this.getResources().
                    getString(R.string.capital_json) + " " + this.getResources().getString(R.string.small_for) +
                    " " + this.getResources().getString(R.string.download) + " " +
                    this.getResources().getString(R.string.session) + " " + "\n" +
                    this.getResources().getString(R.string.pass) + " \n" + this.getResources().
                    getString(R.string.size) + ": " +
                    size_of_json_bytes + this.getResources().getString(R.string.capital_mb) + ", "
                    + this.getResources().getString(R.string.time) + ": " +
                    time_to_get_json_in_sec + " " +
                    this.getResources().getString(R.string.small_seconds);

            intent.putExtra("STATUS", message);
            intent.putExtra("BATCH_NO", batch_no);
            arrayListStatusMessage.add(message);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);


            // -1 means no round id was read, so nothing is saved.
            if (round_id != -1) {
                try {
                    SystemParameterHelper.addInformationToSharedPreferences
                            (getString(R.string.round_id_capital), String.valueOf(round_id), this);

                } catch (Exception e) {
                    Timber.e( "handleDownloadSession-> save roundId to shared preferences" +
                            " , Exception: \n" + e.getLocalizedMessage());
                }
            }
            //add round_code info to shared Preference
            try {
                if (round_code != null && !round_code.isEmpty()) {
                    SystemParameterHelper.addInformationToSharedPreferences
                            (getResources().getString(R.string.system_parameter_capital_round_code),
                                    round_code, this);
                }
            } catch (Exception e) {
                Timber.e( "handleDownloadSession-> save roundCode to shared preferences" +
                        " , Exception: \n" + e.getLocalizedMessage());
            }

            try {
                // If the token cannot be read, the delivery step gets a null TOKEN_ID.
                token_id = downloadGsonObjects.getTokenId();
            } catch (Exception e) {
                Timber.e( "handleDownloadSession-> getting token id " +
                        ", Exception: \n" + e.getLocalizedMessage());
                token_id = null;
            }

            intent.putExtra("DRIVER_ID", driver_id);
            intent.putExtra("TOKEN_ID", token_id);


            // downloadGsonObjects cannot be null here, because the checkpoint after the payload
            // check has already returned in that case.
            // The stop path resets batch_no to 1, so a lower value after the build means the
            // build was cancelled and has already been reported.
            int batchNoBeforeBuild = batch_no;
            buildTableRecords(downloadGsonObjects.getPayload().getDownloadRound(), intent);

            if (!shouldStop && strException == null && batch_no >= batchNoBeforeBuild) {
                //start delivery intent service
                intent.setAction("START_DELIVERY");
                startService(intent);
            }
        } else {
            // An empty or missing round or driver list ends the session, and the checkpoint below
            // reports it.
            shouldStop = true;
        }

        stuff = 0;
        if (shouldStop || strException != null) {
            stuff = 1;
        }
        int stopPart7 = stuff;
        // The final check reports with the first status message. Nothing follows the return test,
        // so the method ends either way.
        handleStopIntentService(intent, first_message + ", 42", title_message);
        if (stopPart7 == 1) {
        }
    }


    /**
     * Reads the session values from the intent, posts the token to the start-delivery URL, checks
     * the JSON reply and stores its session id. It then advances the transaction id and broadcasts
     * progress at each stage, stopping early whenever shouldStop or strException is set.
     */
    private void handleStartDelivery(Intent intent) {
        Timber.d("handleStartDelivery");

        String strDownloadSession = getString(R.string.download)+" "+
                getString(R.string.session);
        String strMessageThreeDots = strDownloadSession + " " + getString(R.string.cancelled);

        try {
            // Notification 3 is cancelled first, so the one created next replaces any earlier
            // copy. A failure to cancel is logged and does not stop the method.
            cancelNotification(3);
        } catch (Exception pException) {
            Timber.e("handleStartDelivery-> cancel notification 3");
        }
        try {
            String strNotifTittle = getString(R.string.start) + " " +
                    getString(R.string.delivery);
            String strNotifBody = strNotifTittle + getString(R.string.three_dots);

            createNotification(strNotifTittle, strNotifBody, R.drawable.ic_outline_info_black_72, 3,
                    "Paragon_Milk_Delivery", strNotifTittle, strNotifTittle, strNotifTittle);
        } catch (Exception pException) {
            Timber.e("handleStartDelivery-> create notification, Exception: " + pException.getLocalizedMessage());
        }

        if (intent != null && intent.getExtras() != null && !intent.getExtras().isEmpty()) {
            strIntentServiceActionNameForActivity = "START_DELIVERY";
            try {
                // Each stage pauses 100 ms before its broadcast. An interruption is only logged
                // and the stage goes on.
                Thread.sleep(100);
            } catch (InterruptedException pException) {
                Timber.e("handleStartDelivery-> Thread sleep 1, Exception: \n" + pException.getLocalizedMessage());
            }
            addOneToBatchNo();
            String strStartDelivery = getString(R.string.start) + " " + getString(R.string.delivery);
            String strMessage = getString(R.string.preparing) + " " + getString(R.string.small_for) +
                    " " + strStartDelivery + "  " + getString(R.string.three_dots);
            // The flags are sampled before handleStopIntentService runs, so the return below
            // follows the state as it stood before that call. The call itself runs whether or not
            // a stop is due.
            boolean hasExceptionOrShouldStop = shouldStop || strException != null;
            handleStopIntentService(intent, strMessage + ", 43",
                    strMessageThreeDots);
            if (hasExceptionOrShouldStop) {
                return;
            }
            // The same incoming intent is rebroadcast at each stage, so extras added earlier, such
            // as SESSION_COMMAND_START_DELIVERY, stay on later broadcasts. STATUS and BATCH_NO are
            // overwritten each time.
            intent.putExtra("STATUS", strMessage);
            intent.putExtra("BATCH_NO", batch_no);
            // The list must already exist; this method adds to it without a null check.
            arrayListStatusMessage.add(strMessage);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

            String strSessionCommandOnDownload = null, strSessionCommandOnStartDelivery = null,
                    strURN = null,strAdditionalPrefix = null, strUid = null,
                    strTokenId = null, strTransferProtocolPrefix = null;
            int intDriverId = -1;
            Bundle pBundle = intent.getExtras();
            try {
                strSessionCommandOnDownload = pBundle.getString("SESSION_COMMAND_DOWNLOAD");
                // A null command throws here and is caught below, which sets both stop flags. A
                // command without "DOWNLOAD" passes through unchanged, e.g. "S_DOWNLOAD" becomes
                // "S_STARTDELIVERY" but "S_SYNC" stays "S_SYNC".
                strSessionCommandOnStartDelivery = strSessionCommandOnDownload.replace("DOWNLOAD","STARTDELIVERY");
            } catch (Exception pException) {
                Timber.e("handleStartDelivery-> getting command name , Exception: \n" + pException.getLocalizedMessage());
                // Each failed read sets the stop flags but the remaining reads still run. The stop
                // is only acted on at the check after the validation below.
                strException = "Exception" + " \n" +
                        pException.getLocalizedMessage();
                shouldStop = true;
            }
            try {
                CryptographyHelper.getMessageDigest(strSessionCommandOnStartDelivery, "SHA-256");
            } catch (Exception pException) {
                Timber.e("handleStartDelivery-> get encoded command name, Exception: " +pException.getLocalizedMessage());
            }
            try {
                strAdditionalPrefix = pBundle.getString("SESSION_COMMAND_ADDITIONAL_PREFIX");
            } catch (Exception pException) {
                Timber.e("handleStartDelivery-> getting command value prefix , Exception: \n" + pException.getLocalizedMessage());
                strException = "Exception" + " \n" +
                        pException.getLocalizedMessage();
                shouldStop = true;
            }
            try {
                CryptographyHelper.getMessageDigest(strAdditionalPrefix, "SHA-256");
            } catch (Exception pException) {
                Timber.e("handleStartDelivery-> get encoded encodedCommandAdditionalPrefix, Exception: " +pException.getLocalizedMessage());
            }
            try {
                strTransferProtocolPrefix = pBundle.getString("TransferProtocolPrefix");
            } catch (Exception pException) {
                Timber.e("handleStartDelivery-> getting transfer protocol prefix , Exception: \n" + pException.getLocalizedMessage());
                strException = "Exception" + " \n" +
                        pException.getLocalizedMessage();
                shouldStop = true;
            }
            try {
                strURN = pBundle.getString("BASE_URL");
            } catch (Exception pException) {
                Timber.e("handleStartDelivery-> getting base url , Exception: \n" + pException.getLocalizedMessage());
                strException = "Exception" + " \n" +
                        pException.getLocalizedMessage();
                shouldStop = true;
            }
            try {
                strUid = pBundle.getString("HH_ID");
            } catch (Exception pException) {
                Timber.e("handleStartDelivery-> getting uid , Exception: \n" + pException.getLocalizedMessage());
                strException = "Exception" + " \n" +
                        pException.getLocalizedMessage();
                shouldStop = true;
            }
            try {
                CryptographyHelper.getMessageDigest(strUid, "SHA-256");
            } catch (Exception pException) {
                Timber.e("handleStartDelivery-> get encoded uid, Exception: " +pException.getLocalizedMessage());
            }
            try {
                strTokenId = pBundle.getString("TOKEN_ID");
            } catch (Exception pException) {
                Timber.e("handleStartDelivery-> getting uid , Exception: \n" + pException.getLocalizedMessage());
                strException = "Exception" + " \n" +
                        pException.getLocalizedMessage();
                shouldStop = true;
            }
            try {
                // A missing DRIVER_ID yields -1, which the validation below treats as absent.
                intDriverId = pBundle.getInt("DRIVER_ID", -1);
            } catch (Exception pException) {
                Timber.e("handleStartDelivery-> getting driver id , Exception: \n" + pException.getLocalizedMessage());
                strException = "Exception" + " \n" +
                        pException.getLocalizedMessage();
                shouldStop = true;
            }
            try {
                CryptographyHelper.getMessageDigest(String.valueOf(intDriverId), "SHA-256");
            } catch (Exception pException) {
                Timber.e("handleStartDelivery-> get encoded driver id, Exception: " +pException.getLocalizedMessage());
            }

            // Any missing or empty command, prefix, protocol prefix, base URL or UID, or a driver
            // id of -1, stops the session before anything is posted.
            if (strSessionCommandOnStartDelivery == null || strSessionCommandOnStartDelivery.isEmpty()
                    || strAdditionalPrefix == null || strAdditionalPrefix.isEmpty() ||
                    strTransferProtocolPrefix == null || strTransferProtocolPrefix.isEmpty() || strURN == null
                    || strURN.isEmpty() || strUid == null
                    || strUid.isEmpty() || intDriverId == -1) {
                shouldStop = true;
            }
            hasExceptionOrShouldStop = shouldStop || strException != null;
            handleStopIntentService(intent, strMessage + ", 44",
                    strMessageThreeDots);
            if (hasExceptionOrShouldStop) {
                return;
            }

            hashMapPostData.put("command", "");
            hashMapPostData.put("UID", "");
            hashMapPostData.put("additional", "");
            // TOKEN_ID is not part of the check above, so whatever the bundle held, including
            // null, is put in the map as it is.
            hashMapPostData.put("tokenid", strTokenId);
            hashMapPostData.put("drivername", "");
            hashMapPostData.put("driverpin", "");
            // After these removals the map holds only tokenid, so the POST body carries the token
            // alone. Command, UID, additional and driver id travel in the URL query built below.
            if (hashMapPostData != null && !hashMapPostData.isEmpty()) {
                try {
                    if (hashMapPostData.containsKey("UID")) {
                        hashMapPostData.remove("UID");
                    }
                } catch (Exception pException) {
                    Timber.e("handleStartDelivery-> remove uid from hash map, Exception: \n" +
                            pException.getLocalizedMessage());
                }
                try {
                    if (hashMapPostData.containsKey("drivername")) {
                        hashMapPostData.remove("drivername");
                    }
                } catch (Exception pException) {
                    Timber.e("handleStartDelivery-> remove driver name from hash map, Exception: \n" +
                            pException.getLocalizedMessage());
                }
                try {
                    if (hashMapPostData.containsKey("additional")) {
                        hashMapPostData.remove("additional");
                    }
                } catch (Exception pException) {
                    Timber.e("handleStartDelivery-> remove additional from hash map, Exception: \n" +
                            pException.getLocalizedMessage());
                }
                try {
                    if (hashMapPostData.containsKey("driverpin")) {
                        hashMapPostData.remove("driverpin");
                    }
                } catch (Exception pException) {
                    Timber.e("handleStartDelivery-> remove driverpin from hash map, Exception: \n" +
                            pException.getLocalizedMessage());
                }
                try {
                    if (hashMapPostData.containsKey("command")) {
                        hashMapPostData.remove("command");
                    }
                } catch (Exception pException) {
                    Timber.e("handleStartDelivery-> remove command from hash map, Exception: \n" +
                            pException.getLocalizedMessage());
                }
                try {
                    hashMapPostData.remove("nonexist");
                } catch (Exception pException) {
                    Timber.e("handleStartDelivery-> remove nonexist from hash map, Exception: \n" +
                            pException.getLocalizedMessage());
                }
            }
            StringBuilder pStringBuilder = null;
            try {
                pStringBuilder = getPostStingBuilderFromHashMap(hashMapPostData);
                // A null or empty result is replaced with an empty builder. It stays null only
                // when building it threw.
                if (pStringBuilder == null || pStringBuilder.length() <= 0) {
                    pStringBuilder = new StringBuilder();
                }
            } catch (Exception pException) {
                Timber.e("handleStartDelivery-> add hash map to string builder , Exception: \n" +
                        pException.getLocalizedMessage());
                shouldStop = true;
                strException = "Exception" + " \n" +
                        pException.getLocalizedMessage();
            }
            Timber.d("handleStartDelivery-> add hash map to string builder");

            // The trace wraps only the POST. Failures inside the call are caught, so stop() below
            // is always reached.
            Trace pTrace = FirebaseHelper.getFirebasePerformanceInstanceNewTrace(
                    "Rendering DS_HSDe");
            Timber.d( " handleStartDelivery -> Trace start ");
            pTrace.start();

            // Each broadcast stage is preceded by a batch-number step, so listeners can tell the
            // stages apart.
            addOneToBatchNo();
            try {
                Thread.sleep(100);
            } catch (InterruptedException pException) {
                Timber.e("handleStartDelivery-> Thread sleep 2, Exception: \n" + pException.getLocalizedMessage());
            }
            String strGettingJson = getString(R.string.getting) + " " + getString(R.string.capital_json) + " " +
                    getString(R.string.small_for) + " " + strStartDelivery + " " + getString(R.string.three_dots);
            intent.putExtra("SESSION_COMMAND_START_DELIVERY", strSessionCommandOnStartDelivery);
            intent.putExtra("STATUS", strGettingJson);
            intent.putExtra("BATCH_NO", batch_no);
            arrayListStatusMessage.add(strGettingJson);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            // The timer starts after the "getting JSON" broadcast, so the reported time covers the
            // POST and the response checks.
            long currentTime = System.currentTimeMillis();

            // Values are joined exactly as given, so they must already be usable inside a query
            // string. With command "X_STARTDELIVERY" and driver 7 the tail reads
            // "?command=X_STARTDELIVERY&UID=...&driverid=7".
            String strVirtueURN = strTransferProtocolPrefix + strURN +
                    "?command=" + strSessionCommandOnStartDelivery +
                    "&UID=" + strUid +
                    "&additional=" + strAdditionalPrefix +
                    "&driverid=" + intDriverId;
            // Fallback used when the stored value is missing or empty.
            String strCurrentVirtueVersion = "2723707";
            try {
                strCurrentVirtueVersion = SystemParameterHelper.getStoredReferenceValue(getString(R.string.virtue_version), this);
                if (strCurrentVirtueVersion == null || strCurrentVirtueVersion.isEmpty()) {
                    strCurrentVirtueVersion = "2723707";
                }
            }catch (Exception pException){
                Timber.e("handleStartDelivery-> getting virtue version from shared preferences , Exception: \n" +
                        pException.getLocalizedMessage());
            }

            long longCurrentVirtueVersion = 2723707L;
            try{
                // A non-numeric stored value makes createLong throw, so the default above is kept.
                longCurrentVirtueVersion = NumberUtils.createLong(strCurrentVirtueVersion);
            }catch (Exception pException){
                Timber.e("handleStartDelivery-> change the string to number long of virtue version, Exception: \n" +
                        pException.getLocalizedMessage());
            }
            // At or above this threshold the query part is dropped and the POST goes to prefix
            // plus base URL only. The body still carries just the token.
            if(longCurrentVirtueVersion>=9999999L){
                //new version
                try{
                    strVirtueURN = strTransferProtocolPrefix + strURN;
                }catch (Exception pException){
                    Timber.e("handleStartDelivery-> set new short urn, Exception: \n" +
                            pException.getLocalizedMessage());
                }

            }
            try {
                // run() is called directly rather than on a new thread, so the POST completes on
                // this worker thread before the next line. Its outcome is then read back through
                // the runnable's static getter.
                new POSTJsonFromToVirtueRunnable(strVirtueURN, pStringBuilder,
                        this).run();
            } catch (Exception pException) {
                Timber.e("handleStartDelivery-> runnable 1 , Exception: \n" + pException.getLocalizedMessage());
                shouldStop = true;
                strException = "Exception" + " \n" +
                        pException.getLocalizedMessage();
            }

            pTrace.stop();

            hasExceptionOrShouldStop = shouldStop || strException != null;
            handleStopIntentService(intent, strGettingJson + ", 45",
                    strMessageThreeDots);
            if (hasExceptionOrShouldStop) {
                return;
            }
            StartDeliveryGsonObjects pStartDeliveryGsonObjects = null;
            if (POSTJsonFromToVirtueRunnable.getmResultRespons() != null) {
                Timber.d( " handleStartDelivery-> runnable result is not null");
                // Any response text containing "Exception" counts as a failure. Without
                // connectivity the stored message is the no-Internet text, otherwise it is the raw
                // response.
                if (POSTJsonFromToVirtueRunnable.getmResultRespons().contains("Exception")) {
                    Timber.d("handleStartDelivery-> runnable result is not null, result Exception");
                    shouldStop = true;
                    if (!isInternetAvailable()) {
                        strException = "Exception" + " \n" +
                                getResources().getString(R.string.unable_to_connect_to_the_Internet);
                    } else {
                        strException = "Exception" + " \n" +
                                POSTJsonFromToVirtueRunnable.getmResultRespons();
                    }
                } else {
                    Timber.d("handleStartDelivery-> runnable result is not null, result not Exception");
                    try {
                        pStartDeliveryGsonObjects = new Gson().fromJson(POSTJsonFromToVirtueRunnable.getmResultRespons(),
                                StartDeliveryGsonObjects.class);
                    } catch (Exception pException) {
                        Timber.e("handleStartDelivery-> getting JS0N, Exception: \n" + pException.getLocalizedMessage());
                        shouldStop = true;
                        strException = "Exception" + " \n" +
                                pException.getLocalizedMessage();
                    }
                }
                if (pStartDeliveryGsonObjects != null &&
                        pStartDeliveryGsonObjects.getStatus().equalsIgnoreCase("error")) {
                    // An "error" status with no message sets no flag here. It then passes on to
                    // the empty-payload check below.
                    if (pStartDeliveryGsonObjects.getError().getMessage() != null) {
                        strException = pStartDeliveryGsonObjects.getError().getMessage();
                        shouldStop = true;
                    }
                    Timber.d( "handleStartDelivery-> runnable result is not null, result status is not ok");
                }

            } else {
                Timber.d("handleStartDelivery-> runnable result is null");
                // A null result always stops the session. Connectivity only selects which message
                // is stored.
                shouldStop = true;
                if (!isInternetAvailable()) {
                    strException = "Exception" + " \n" +
                            getResources().getString(R.string.unable_to_connect_to_the_Internet);
                } else {
                    strException = "Exception" + " \n" +
                            getResources().getString(R.string.possible_problem_with_virtue);
                }
            }

            hasExceptionOrShouldStop = shouldStop || strException != null;
            handleStopIntentService(intent, strGettingJson + ", 46",
                    strMessageThreeDots);
            if(hasExceptionOrShouldStop){
                return;
            }
            // A payload whose string form is empty is treated the same as no payload.
            if (pStartDeliveryGsonObjects == null || pStartDeliveryGsonObjects.getPayload() == null ||
                    pStartDeliveryGsonObjects.getPayload().toString().isEmpty()) {
                shouldStop = true;
                String strMessageJson = getString(R.string.capital_json) + " " +
                        getString(R.string.small_for) + " " + getString(R.string.start) + " " +
                        getString(R.string.delivery) + " " + getString(R.string.small_is) + " " +
                        getString(R.string.empty);
                strException = "Exception" + " \n" +
                        strMessageJson;
            }

            hasExceptionOrShouldStop = shouldStop || strException != null;
            handleStopIntentService(intent, strGettingJson + ", 47",
                    strMessageThreeDots);
            if(hasExceptionOrShouldStop){
                return;
            }

            addOneToBatchNo();
            long finalTime = System.currentTimeMillis();
            String strTimeToGetString = "0.0";
            try {
                long time = finalTime - currentTime;
                // Milliseconds to seconds rounded to two places, e.g. 1534 ms gives 1.53.
                strTimeToGetString = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces(
                        (double) time * 0.001, 2));
            } catch (Exception pException) {
                Timber.e("handleStartDelivery-> getting time to get json , Exception: \n" +
                        pException.getLocalizedMessage());
            }
            String strSizeOfTheJson = "0.0";
            if (pStartDeliveryGsonObjects != null) {
                try {
                    // The size is the UTF-8 byte length of the payload's string form, not of the
                    // raw response, e.g. "abc" counts as 3.
                    strSizeOfTheJson =
                            String.valueOf(NumberHelper.formattedDoubleDecimalPlaces
                                    ((double) pStartDeliveryGsonObjects.getPayload().toString().getBytes("UTF-8").length, 2));
                } catch (Exception pException) {
                    Timber.e("handleDownloadSession-> getting size of the json , Exception: \n" +
                            pException.getLocalizedMessage());
                }
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException pException) {
                Timber.e("handleStartDelivery-> Thread sleep 3, Exception: \n" + pException.getLocalizedMessage());
            }
            String strSended = getResources().getString(R.string.getting) + " " +
                    getResources().getString(R.string.capital_json) + " " +
                    getResources().getString(R.string.small_for) + " " +
                    getResources().getString(R.string.start) + " " +
                    getResources().getString(R.string.delivery) + " " + "\n" +
                    getResources().getString(R.string.pass) + " \n" +
                    getResources().getString(R.string.size) + ": " + strSizeOfTheJson + " " +
                    getResources().getString(R.string.small_bytes) + ", " +
                    getResources().getString(R.string.time) + ": " + strTimeToGetString + " " +
                    getResources().getString(R.string.small_seconds);
            intent.putExtra("STATUS", strSended);
            intent.putExtra("BATCH_NO", batch_no);
            arrayListStatusMessage.add(strSended);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

            Timber.d(" handleStartDelivery -> downloaded session id exist and added to the table Values Table ");
            // -1 marks "no session id". It is stored only when the payload and its start delivery
            // part are both present.
            int intSessionId = -1;
            if(pStartDeliveryGsonObjects!=null){
                try{
                    if(pStartDeliveryGsonObjects.getPayload()!=null &&
                            !pStartDeliveryGsonObjects.getPayload().toString().isEmpty() &&
                            pStartDeliveryGsonObjects.getPayload().getStartDelivery()!=null &&
                            !pStartDeliveryGsonObjects.getPayload().getStartDelivery().toString().isEmpty()) {
                        intSessionId = pStartDeliveryGsonObjects.getPayload().getStartDelivery().getSessionId();
                    }
                }catch (Exception pException){
                    Timber.e("handleStartDelivery-> get session id from the json , Exception: \n" +
                            pException.getLocalizedMessage());
                }
            }
            if(intSessionId!=-1){
                try{
                    setDownloadedSessionId(String.valueOf(intSessionId), this);
                }catch (Exception pException){
                    Timber.e("handleStartDelivery-> save session id to values table , Exception: \n" +
                            pException.getLocalizedMessage());
                }
            }

            boolean isCapitalLastTransactionId = false;
            int intCapitalLastTransactionId = 0;
            String strSystemParameterLastTransactionValue;
            if (SystemParameterHelper.systemParameterNameExist(getResources().getString(
                    R.string.system_parameter_capital_last_transaction_id))) {
                Timber.d( "handleStartDelivery-> system parameter last transaction id exist");
                strSystemParameterLastTransactionValue = SystemParameterHelper.getSystemParameterValue(getResources().getString(
                        R.string.system_parameter_capital_last_transaction_id));

                Timber.d("handleStartDelivery-> system parameter last transaction id exist, value: " +
                        String.valueOf(strSystemParameterLastTransactionValue));
                // Only an integer value is used. If the parameter is absent or not an integer,
                // HHTransaction's max id is left untouched.
                if (NumberHelper.inputStringIsInteger(strSystemParameterLastTransactionValue)) {
                    try {
                        intCapitalLastTransactionId = Integer.parseInt(
                                strSystemParameterLastTransactionValue);
                    } catch (NumberFormatException pException) {
                    }
                    isCapitalLastTransactionId = true;
                    Timber.d(" handleStartDelivery-> system parameter last transaction id exist" +
                            ", int value: " + intCapitalLastTransactionId);
                }
            }

            if (isCapitalLastTransactionId) {
                // The next transaction id continues after the stored last one, e.g. 120 gives 121.
                HHTransaction.setMaxTranId(intCapitalLastTransactionId + 1);
                Timber.d("handleStartDelivery-> last transaction id added to HHTransaction ");
            }

            try {
                Thread.sleep(100);
            } catch (InterruptedException pException) {
                Timber.e("handleStartDelivery-> Thread sleep 4, Exception: \n" + pException.getLocalizedMessage());
            }
            String strFinished = (getResources().getString(R.string.check) + " " +
                    getResources().getString(R.string.capital_json) + " " +
                    getResources().getString(R.string.small_for) + " " +
                    getResources().getString(R.string.start) + " " +
                    getResources().getString(R.string.delivery) + " \n" +
                    getResources().getString(R.string.finished));
            intent.putExtra("STATUS", strFinished);
            // Success is published both as an extra on this broadcast and through the static flag.
            intent.putExtra("IS_SUCCESSFULLY_FINISHED", true);
            intent.putExtra("BATCH_NO", batch_no);

            isSuccessfullyFinished = true;
            arrayListStatusMessage.add(strFinished);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

            // These run only on the success path; every early return above leaves the method
            // before reaching them.
            stopSelf();
            // Called last, so the wakeful hold for this intent lasts until the final broadcast has
            // been sent.
            DownloadSessionWakefulReceiver.completeWakefulIntent(intent);
        } else {
            shouldStop = true;
            try {
                cancelNotification(4);
            } catch (Exception pException) {
                Timber.e("handleStartDelivery-> cancel notification 4");
            }
        }
    }


    /**
     * Clears every session table in a fixed order and reports progress after each step with a
     * local broadcast and a line in arrayListStatusMessage. At the end it sets the finished flag,
     * cancels the notification and stops the service. It runs on the calling thread and blocks it
     * for every pause and delete.
     */
    private void removeExistingTableRecords (final Intent intent) {
        Timber.d("removeExistingTableRecords");
        // Only an intent with at least one extra is handled. For a null intent, or one whose
        // extras are missing or empty, nothing runs at all: no notification, no broadcast, no
        // status line, the finished flag keeps its old value, and neither stopSelf nor
        // completeWakefulIntent is called.
        if (intent != null && intent.getExtras() != null && !intent.getExtras().isEmpty()) {
            try {
                // Notification 1 is removed before notification 2 is posted for this phase. A
                // failure here is only logged and the clearing goes on.
                cancelNotification(1);
            } catch (Exception e) {
                Timber.e("removeExistingTableRecords-> cancel notification 1");
            }
            try {
                // The texts come from string resources, so the notification and every status
                // follow the device locale.
                String title = getString(R.string.status_message_removing_existing_data);
                String tickerText = getString(R.string.status_message_removing_existing_data) + "...";
                String bodyText = getString(R.string.status_message_removing_existing_data);
                // Notification 2 stays up for the whole clearing and is cancelled at the end. If
                // posting it throws, the deletes still run, and a failure of the later cancel is
                // also only logged.
                createNotification(title, tickerText, R.drawable.ic_outline_info_black_72, 2,
                        "Paragon_Milk_Delivery",
                        getString(R.string.status_message_removing_existing_data),
                        getString(R.string.status_message_removing_existing_data),
                        bodyText);
            } catch (Exception e) {
                Timber.e("removeExistingTableRecords-> create notification, Exception: " + e.getLocalizedMessage());

            }
            try {
                // Each pause is 100 ms. With 26 pauses in the method, a full run waits at least
                // 2.6 s on top of the time the deletes take.
                Thread.sleep(100);
            }
            catch (InterruptedException interruptedException1) {
                // When sleep throws InterruptedException, the thread's interrupt status is cleared
                // and is not set again here. The remaining pauses and deletes therefore run as
                // normal.
                Timber.e(" removeExistingTableRecords -> Thread sleep 1, Exception: \n%s", interruptedException1.getLocalizedMessage());
            }
            // This first status names the whole removal phase. It is sent before any table is
            // touched, so receivers get a message even if the first delete takes long or fails.
            String message = getString(R.string.status_message_removing_existing_data);
            // The incoming intent itself is broadcast. Local receivers match it by the action it
            // arrived with, and every broadcast in this method carries all of its original extras.
            // Each putExtra of STATUS replaces the previous value, so a broadcast holds only the
            // latest status text.
            intent.putExtra("STATUS", message);
            // This add is outside any try, so arrayListStatusMessage must be non-null before this
            // method runs. A null list here throws out of the method before any table is touched.
            // The list is only appended to and is never cleared here. A full run adds up to 26
            // entries: this one, one per table (21), the values table, the two transfer tables and
            // the final message.
            arrayListStatusMessage.add(message);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            try {
                Thread.sleep(100);
            }
            catch (InterruptedException interruptedException2) {
                Timber.e(" removeExistingTableRecords -> Thread sleep 2, Exception: \n%s", interruptedException2.getLocalizedMessage());
            }
            try {
                // Each table is cleared in two stores: first the model's own table, then the Room
                // table through its bridge. If the first delete throws, the Room delete and this
                // table's status message are both skipped. The catch lets the next table go ahead,
                // so one failing table never stops the rest.
                Customer.deleteAll(Customer.class);
                new CustomerBridge();
                CustomerBridgeKt.deleteAllCustomerTableData(1);
                // A status is sent only after both stores for the table were cleared without a
                // throw. Its text is the delete word, the separator, the table's name words and
                // the small_data word.
                message = getString(R.string.delete_word) + getString(R.string.minus_sign_with_spaces) + getString(R.string.customer) + " " +  getString(R.string.small_data);
                intent.putExtra("STATUS", message);
                arrayListStatusMessage.add(message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
            catch (Exception exception) {
                Timber.e(" removeExistingTableRecords -> Customer, delete all, Exception: \n%s", exception.getLocalizedMessage());
            }
            try {
                Thread.sleep(100);
            }
            catch (InterruptedException interruptedException3) {
                Timber.e(" removeExistingTableRecords -> Thread sleep 3, Exception: \n%s", interruptedException3.getLocalizedMessage());
            }
            try {
                // Unlike the other steps, this status goes out only when deleteAllRecords returns
                // true, and it is sent before the Room delete. A false result still clears the
                // Room table but adds no status message.
                if (VisualDeliveryIndicator.deleteAllRecords()) {
                    message = getString(R.string.delete_word) + getString(R.string.minus_sign_with_spaces) + getString(R.string.visual_delivery_indicator) + " " + getString(R.string.small_data);
                    intent.putExtra("STATUS", message);
                    arrayListStatusMessage.add(message);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                }
                new VisualDeliveryIndicatorBridge();
                // This runs even when deleteAllRecords returned false. It is skipped only if that
                // call threw.
                VisualDeliveryIndicatorBridgeKt.deleteAllVisualDeliveryIndicatorTableData(1);
            }
            catch (Exception exception) {
                Timber.e("removeExistingTableRecords-> Visual Delivery Indicator, delete all, Exception: \n%s", exception.getLocalizedMessage());
            }
            try {
                Thread.sleep(100);
            }
            catch (InterruptedException interruptedException3) {
                Timber.e(" removeExistingTableRecords -> Thread sleep 3A, Exception: \n%s", interruptedException3.getLocalizedMessage());
            }
            try {
                Product.deleteAll(Product.class);
                new ProductBridge();
                ProductBridgeKt.deleteAllProductTableData(1);
                message = getString(R.string.delete_word) + getString(R.string.minus_sign_with_spaces) + getString(R.string.product) + " " + getString(R.string.small_data);
                intent.putExtra("STATUS", message);
                arrayListStatusMessage.add(message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
            catch (Exception exception) {
                Timber.e(" removeExistingTableRecords -> Product, delete all, Exception: \n%s", exception.getLocalizedMessage());
            }
            try {
                Thread.sleep(100);
            }
            catch (InterruptedException interruptedException4) {
                Timber.e(" removeExistingTableRecords -> Thread sleep 4, Exception: \n%s", interruptedException4.getLocalizedMessage());
            }
            try {
                ProductGroup.deleteAll(ProductGroup.class);
                new ProductGroupBridge();
                ProductGroupBridgeKt.deleteAllProductGroupTableData(1);
                message = getString(R.string.delete_word) + getString(R.string.minus_sign_with_spaces) + getString(R.string.product) + " " +  getString(R.string.group) + " " + getString(R.string.small_data);
                intent.putExtra("STATUS", message);
                arrayListStatusMessage.add(message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
            catch (Exception exception) {
                Timber.e(" removeExistingTableRecords -> ProductGroup, delete all, Exception: \n%s", exception.getLocalizedMessage());
            }
            try {
                Thread.sleep(100);
            }
            catch (InterruptedException interruptedException5) {
                Timber.e(" removeExistingTableRecords -> Thread sleep 5, Exception: \n%s", interruptedException5.getLocalizedMessage());
            }
            try {
                SystemParameter.deleteAll(SystemParameter.class);
                new SystemParameterBridge();
                SystemParameterBridgeKt.deleteAllSystemParameterTableData(1);
                message = getString(R.string.delete_word) + getString(R.string.minus_sign_with_spaces) + getString(R.string.system)  + " " + getString(R.string.parameter) + " " + getString(R.string.small_data);
                intent.putExtra("STATUS", message);
                arrayListStatusMessage.add(message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
            catch (Exception exception) {
                Timber.e(" removeExistingTableRecords -> SystemParameter, delete all, Exception: \n%s", exception.getLocalizedMessage());
            }
            try {
                Thread.sleep(100);
            }
            catch (InterruptedException interruptedException6) {
                Timber.e(" removeExistingTableRecords -> Thread sleep 6, Exception: \n%s", interruptedException6.getLocalizedMessage());
            }
            try {
                StandingOrder.deleteAll(StandingOrder.class);
                new StandingOrderBridge();
                StandingOrderBridgeKt.deleteAllStandingOrderTableData(1);
                message = getString(R.string.delete_word) + getString(R.string.minus_sign_with_spaces) + getString(R.string.standing_order) + " " + getString(R.string.small_data);
                intent.putExtra("STATUS", message);
                arrayListStatusMessage.add(message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
            catch (Exception exception) {
                Timber.e(" removeExistingTableRecords -> StandingOrder, delete all, Exception: \n%s", exception.getLocalizedMessage());
            }
            try {
                Thread.sleep(100);
            }
            catch (InterruptedException interruptedException7) {
                Timber.e(" removeExistingTableRecords -> Thread sleep 7, Exception: \n%s", interruptedException7.getLocalizedMessage());
            }
            try {
                OrderSession.deleteAll(OrderSession.class);
                new OrderSessionBridge();
                OrderSessionBridgeKt.deleteAllOrderSessionTableData(1);
                message = getString(R.string.delete_word) + getString(R.string.minus_sign_with_spaces) + getString(R.string.order) + " " + getString(R.string.session) + " " + getString(R.string.small_data);
                intent.putExtra("STATUS", message);
                arrayListStatusMessage.add(message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
            catch (Exception exception) {
                Timber.e(" removeExistingTableRecords -> OrderSession, delete all, Exception: \n%s", exception.getLocalizedMessage());
            }
            try {
                Thread.sleep(100);
            }
            catch (InterruptedException interruptedException8) {
                Timber.e(" removeExistingTableRecords -> Thread sleep 8, Exception: \n%s", interruptedException8.getLocalizedMessage());
            }
            try {
                OrderSessionLine.deleteAll(OrderSessionLine.class);
                new OrderSessionLineBridge();
                OrderSessionLineBridgeKt.deleteAllOrderSessionLineTableData(1);
                message = getString(R.string.delete_word) + getString(R.string.minus_sign_with_spaces) +  getString(R.string.order) + " " + getString(R.string.session) + " " + getString(R.string.line) + " " + getString(R.string.small_data);
                intent.putExtra("STATUS", message);
                arrayListStatusMessage.add(message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
            catch (Exception exception) {
                Timber.e(" removeExistingTableRecords -> OrderSessionLine, delete all, Exception: \n%s", exception.getLocalizedMessage());
            }
            try {
                Thread.sleep(100);
            }
            catch (InterruptedException interruptedException9) {
                Timber.e(" removeExistingTableRecords -> Thread sleep 9, Exception: \n%s", interruptedException9.getLocalizedMessage());
            }
            try {
                WeeklyOrder.deleteAll(WeeklyOrder.class);
                new WeeklyOrderBridge();
                WeeklyOrderBridgeKt.deleteAllWeeklyOrderTableData(1);
                message = getString(R.string.delete_word) + getString(R.string.minus_sign_with_spaces) + getString(R.string.weekly) + " " + getString(R.string.order)  + " " + getString(R.string.small_data);
                intent.putExtra("STATUS", message);
                arrayListStatusMessage.add(message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
            catch (Exception exception) {
                Timber.e(" removeExistingTableRecords -> WeeklyOrder, delete all, Exception: \n%s", exception.getLocalizedMessage());
            }
            try {
                Thread.sleep(100);
            }
            catch (InterruptedException interruptedException10) {
                Timber.e(" removeExistingTableRecords -> Thread sleep 10, Exception: \n%s", interruptedException10.getLocalizedMessage());
            }
            try {
                HHTransaction.deleteAll(HHTransaction.class);
                new HHTransactionBridge();
                HHTransactionBridgeKt.deleteAllHHTransactionTableData(1);
                message = getString(R.string.delete_word) + getString(R.string.minus_sign_with_spaces) + getString(R.string.capital_hh) + " " + getString(R.string.transaction) + " " + getString(R.string.small_data);
                intent.putExtra("STATUS", message);
                arrayListStatusMessage.add(message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
            catch (Exception exception) {
                Timber.e(" removeExistingTableRecords -> HHTransaction, delete all, Exception: \n%s", exception.getLocalizedMessage());
            }
            try {
                Thread.sleep(100);
            }
            catch (InterruptedException interruptedException11) {
                Timber.e(" removeExistingTableRecords -> Thread sleep 11, Exception: \n%s", interruptedException11.getLocalizedMessage());
            }
            try {
                StopRestart.deleteAll(StopRestart.class);
                new StopRestartBridge();
                StopRestartBridgeKt.deleteAllStopRestartTableData(1);
                message = getString(R.string.delete_word) + getString(R.string.minus_sign_with_spaces) + getString(R.string.stop) + " " + getString(R.string.restart) + " " + getString(R.string.small_data);
                intent.putExtra("STATUS", message);
                arrayListStatusMessage.add(message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
            catch (Exception exception) {
                Timber.e(" removeExistingTableRecords -> StopRestart, delete all, Exception: \n%s", exception.getLocalizedMessage());
            }
            try {
                Thread.sleep(100);
            }
            catch (InterruptedException interruptedException12) {
                Timber.e(" removeExistingTableRecords -> Thread sleep 12, Exception: \n%s", interruptedException12.getLocalizedMessage());
            }
            try {
                Lookup.deleteAll(Lookup.class);
                new LookupBridge();
                LookupBridgeKt.deleteAllLookupTableData(1);
                message = getString(R.string.delete_word) + getString(R.string.minus_sign_with_spaces) + getString(R.string.lookup) + " " + getString(R.string.small_data);
                intent.putExtra("STATUS", message);
                arrayListStatusMessage.add(message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
            catch (Exception exception) {
                Timber.e(" removeExistingTableRecords -> Lookup, delete all, Exception: \n%s", exception.getLocalizedMessage());
            }
            try {
                Thread.sleep(100);
            }
            catch (InterruptedException interruptedException13) {
                Timber.e(" removeExistingTableRecords -> Thread sleep 13, Exception: \n%s", interruptedException13.getLocalizedMessage());
            }
            try {
                DriverMessage.deleteAll(DriverMessage.class);
                new DriverMessageBridge();
                DriverMessageBridgeKt.deleteAllDriverMessageTableData(1);
                message = getString(R.string.delete_word) + getString(R.string.minus_sign_with_spaces) + getString(R.string.driver) + " " + getString(R.string.message) + " " + getString(R.string.small_data);
                intent.putExtra("STATUS", message);
                arrayListStatusMessage.add(message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
            catch (Exception exception) {
                Timber.e(" removeExistingTableRecords -> DriverMessage, delete all, Exception: \n%s", exception.getLocalizedMessage());
            }
            try {
                Thread.sleep(100);
            }
            catch (InterruptedException interruptedException14) {
                Timber.e(" removeExistingTableRecords -> Thread sleep 14, Exception: \n%s", interruptedException14.getLocalizedMessage());
            }
            try {
                Price.deleteAll(Price.class);
                new PriceBridge();
                PriceBridgeKt.deleteAllPriceTableData(1);
                message = getString(R.string.delete_word) + getString(R.string.minus_sign_with_spaces) + getString(R.string.price) + " " + getString(R.string.small_data);
                intent.putExtra("STATUS", message);
                arrayListStatusMessage.add(message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
            catch (Exception exception) {
                Timber.e(" removeExistingTableRecords -> Price, delete all, Exception: \n%s", exception.getLocalizedMessage());
            }
            try {
                Thread.sleep(100);
            }
            catch (InterruptedException interruptedException15) {
                Timber.e(" removeExistingTableRecords -> Thread sleep 15, Exception: \n%s", interruptedException15.getLocalizedMessage());
            }
            try {
                Payment.deleteAll(Payment.class);
                new PaymentBridge();
                PaymentBridgeKt.deleteAllPaymentTableData(1);
                message = getString(R.string.delete_word) + getString(R.string.minus_sign_with_spaces) + getString(R.string.payment) + " " + getString(R.string.small_data);
                intent.putExtra("STATUS", message);
                arrayListStatusMessage.add(message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
            catch (Exception exception) {
                Timber.e(" removeExistingTableRecords -> Payment, delete all, Exception: \n%s", exception.getLocalizedMessage());
            }
            try {
                Thread.sleep(100);
            }
            catch (InterruptedException interruptedException16) {
                Timber.e(" removeExistingTableRecords -> Thread sleep 16, Exception: \n%s", interruptedException16.getLocalizedMessage());
            }
            try {
                DeliverySession.deleteAll(DeliverySession.class);
                new DeliverySessionBridge();
                DeliverySessionBridgeKt.deleteAllDeliverySessionTableData(1);
                message = getString(R.string.delete_word) + getString(R.string.minus_sign_with_spaces) + getString(R.string.delivery) + " " + getString(R.string.session) + " " + getString(R.string.small_data);
                intent.putExtra("STATUS", message);
                arrayListStatusMessage.add(message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
            catch (Exception exception) {
                Timber.e(" removeExistingTableRecords -> DeliverySession, delete all, Exception: \n%s", exception.getLocalizedMessage());
            }
            try {
                Thread.sleep(100);
            }
            catch (InterruptedException interruptedException17) {
                Timber.e(" removeExistingTableRecords -> Thread sleep 17, Exception: \n%s", interruptedException17.getLocalizedMessage());
            }
            try {
                DeliveryNoteNumber.deleteAll(DeliveryNoteNumber.class);
                new DeliveryNoteNumberBridge();
                DeliveryNoteNumberBridgeKt.deleteAllDeliveryNoteNumberTableData(1);
                message = getString(R.string.delete_word) + getString(R.string.minus_sign_with_spaces) + getString(R.string.delivery) + " " + getString(R.string.note) + " " + getString(R.string.number) + " " + getString(R.string.small_data);
                intent.putExtra("STATUS", message);
                arrayListStatusMessage.add(message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
            catch (Exception exception) {
                Timber.e(" removeExistingTableRecords -> DeliveryNoteNumber, delete all, Exception: \n%s", exception.getLocalizedMessage());
            }
            try {
                Thread.sleep(100);
            }
            catch (InterruptedException interruptedException18) {
                Timber.e(" removeExistingTableRecords -> Thread sleep 18, Exception: \n%s", interruptedException18.getLocalizedMessage());
            }
            try {
                StockMovementSession.deleteAll(StockMovementSession.class);
                new StockMovementSessionBridge();
                StockMovementSessionBridgeKt.deleteAllStockMovementSessionTableData(1);
                message = getString(R.string.delete_word) + getString(R.string.minus_sign_with_spaces) + getString(R.string.stock) + " " + getString(R.string.movement)  + " " + getString(R.string.session) + " " + getString(R.string.small_data);
                intent.putExtra("STATUS", message);
                arrayListStatusMessage.add(message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
            catch (Exception exception) {
                Timber.e(" removeExistingTableRecords -> StockMovementSession, delete all, Exception: \n%s", exception.getLocalizedMessage());
            }
            try {
                Thread.sleep(100);
            }
            catch (InterruptedException interruptedException19) {
                Timber.e(" removeExistingTableRecords -> Thread sleep 19, Exception: \n%s", interruptedException19.getLocalizedMessage());
            }
            try {
                StockMovement.deleteAll(StockMovement.class);
                new StockMovementBridge();
                StockMovementBridgeKt.deleteAllStockMovementTableData(1);
                message = getString(R.string.delete_word) + getString(R.string.minus_sign_with_spaces) + getString(R.string.stock) + " " + getString(R.string.movement)  + " " + getString(R.string.small_data);
                intent.putExtra("STATUS", message);
                arrayListStatusMessage.add(message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
            catch (Exception exception) {
                Timber.e(" removeExistingTableRecords -> StockMovement, delete all, Exception: \n%s", exception.getLocalizedMessage());
            }
            try {
                Thread.sleep(100);
            }
            catch (InterruptedException interruptedException20) {
                Timber.e(" removeExistingTableRecords -> Thread sleep 20, Exception: \n%s", interruptedException20.getLocalizedMessage());
            }
            try {
                StockControlModel.deleteAll(StockControlModel.class);
                new StockControlModelBridge();
                StockControlModelBridgeKt.deleteAllStockControlModelTableData(1);
                message = getString(R.string.delete_word) + getString(R.string.minus_sign_with_spaces) + getString(R.string.stock) + " " + getString(R.string.control)  + " " + getString(R.string.model) + " " + getString(R.string.small_data);
                intent.putExtra("STATUS", message);
                arrayListStatusMessage.add(message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
            catch (Exception exception) {
                Timber.e(" removeExistingTableRecords -> StockControlModel, delete all, Exception: \n%s", exception.getLocalizedMessage());
            }
            try {
                Thread.sleep(100);
            }
            catch (InterruptedException interruptedException21) {
                Timber.e(" removeExistingTableRecords -> Thread sleep 21, Exception: \n%s", interruptedException21.getLocalizedMessage());
            }
            try {
                FutureWeeklyOrder.deleteAll(FutureWeeklyOrder.class);
                new FutureWeeklyOrderBridge();
                FutureWeeklyOrderBridgeKt.deleteAllFutureWeeklyOrderTableData(1);
                message = getString(R.string.delete_word) + getString(R.string.minus_sign_with_spaces) + getString(R.string.future) + " " + getString(R.string.weekly)  + " " + getString(R.string.order) + " " + getString(R.string.table) + " " + getString(R.string.model) + " " + getString(R.string.small_data);
                intent.putExtra("STATUS", message);
                arrayListStatusMessage.add(message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
            catch (Exception exception) {
                Timber.e(" removeExistingTableRecords -> FutureWeeklyOrder, delete all, Exception: \n%s", exception.getLocalizedMessage());
            }
            try {
                Thread.sleep(100);
            }
            catch (InterruptedException interruptedException22) {
                Timber.e(" removeExistingTableRecords -> Thread sleep 22, Exception: \n%s", interruptedException22.getLocalizedMessage());
            }
            // reset the session-specific entries of the values table
            try {
                // Only these six keys of the values table are touched; its other entries are left
                // as they are. The calls share one try, so if one throws, the keys after it keep
                // their old values and the values-table status is not sent.
                ValuesTableHelper.addUpdateRecordInValuesTable("N/A", "dateTimeCheck", -1);
                Timber.d(" partiallyDeleteValuesTable -> dateTimeCheck was set to N/A ");
                ValuesTableHelper.addUpdateRecordInValuesTable("N/A", "dbJournalMode", -1);
                Timber.d(" partiallyDeleteValuesTable -> dbJournalMode was set to N/A  ");
                ValuesTableHelper.addUpdateRecordInValuesTable("N/A", "downloadedSessionId", -1);
                Timber.d(" partiallyDeleteValuesTable -> downloadedSessionId was set to N/A  ");
                ValuesTableHelper.addUpdateRecordInValuesTable("N/A", "driverId", -1);
                Timber.d(" partiallyDeleteValuesTable -> driverId was set to N/A  ");
                ValuesTableHelper.addUpdateRecordInValuesTable("N/A", "driverName", -1);
                Timber.d(" partiallyDeleteValuesTable -> driverName was set to N/A  ");
                ValuesTableHelper.addUpdateRecordInValuesTable("N/A", "lastTransactionId", -1);
                Timber.d(" partiallyDeleteValuesTable -> lastTransactionId was set to -1  ");
                message = getString(R.string.delete_word) + getString(R.string.minus_sign_with_spaces) + getString(R.string.values) + " " + getString(R.string.table) + " " + getString(R.string.model) + " " + getString(R.string.small_data);
                intent.putExtra("STATUS", message);
                arrayListStatusMessage.add(message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
            catch (Exception exception) {
                Timber.e(" removeExistingTableRecords -> ValuesTable, partially delete , Exception: \n%s", exception.getLocalizedMessage());
            }
            try {
                Thread.sleep(100);
            }
            catch (InterruptedException interruptedException23) {
                Timber.e(" removeExistingTableRecords -> Thread sleep 23, Exception:\n %s", interruptedException23.getLocalizedMessage());
            }
            try {
                TransactionTransfer.deleteAll(TransactionTransfer.class);
                new TransactionTransferBridge();
                TransactionTransferBridgeKt.deleteAllTransactionTransferTableData(1);
                // This status holds no table name. It reads the same as the one for
                // TransactionTypeForTransfer below, and only the debug log tells the two apart.
                message = getString(R.string.delete_word) + getString(R.string.minus_sign_with_spaces) + getString(R.string.small_data);
                intent.putExtra("STATUS", message);
                arrayListStatusMessage.add(message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                Timber.d("removeExistingTableRecords-> TransactionTransfer, delete all");
            }
            catch (Exception exception) {
                Timber.e("removeExistingTableRecords-> TransactionTransfer, delete all, Exception: \n%s", exception.getLocalizedMessage());
            }
            try {
                Thread.sleep(100);
            }
            catch (InterruptedException interruptedException23) {
                Timber.e(" removeExistingTableRecords -> Thread sleep 24, Exception:\n %s", interruptedException23.getLocalizedMessage());
            }
            try {
                TransactionTypeForTransfer.deleteAll(TransactionTypeForTransfer.class);
                new TransactionTypeForTransferBridge();
                TransactionTypeForTransferBridgeKt.deleteAllTransactionTypeForTransferTableData(1);
                // Same text as the TransactionTransfer status above.
                message = getString(R.string.delete_word) + getString(R.string.minus_sign_with_spaces) + getString(R.string.small_data);
                intent.putExtra("STATUS", message);
                arrayListStatusMessage.add(message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                Timber.d("removeExistingTableRecords-> TransactionTypeForTransfer, delete all");
            }
            catch (Exception exception) {
                Timber.e(" removeExistingTableRecords-> TransactionTypeForTransfer, delete all, Exception: \n%s", exception.getLocalizedMessage());
            }
            try {
                Thread.sleep(100);
            }
            catch (InterruptedException interruptedException23) {
                Timber.e(" removeExistingTableRecords -> Thread sleep 25, Exception:\n %s", interruptedException23.getLocalizedMessage());
            }
            // This is set after every step whether or not that step's delete threw, because each
            // failure is caught and only logged. True means the sequence reached its end, not that
            // every table is empty. It is written before the broadcast below, so a receiver that
            // reads the static field when that broadcast arrives already sees true.
            isRemoveExistingTableRecordsSuccessfullyFinished = true;
            // This message is sent even when some tables failed to clear. Those failures show only
            // in the error log.
            message = getString(R.string.message_removed_existing_data);
            intent.putExtra("STATUS", message);
            // This extra is added only here, so only the last broadcast carries it. Earlier
            // broadcasts from the same intent do not have this key at all.
            intent.putExtra("IS_REMOVE_EXISTING_TABLE_RECORDS_SUCCESSFULLY_FINISHED", true);
            arrayListStatusMessage.add(message);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

            try {
                // Removes notification 2 posted at the start. A failure is only logged, and
                // stopSelf still runs.
                cancelNotification(2);
            } catch (Exception e) {
                Timber.e("removeExistingTableRecords-> cancel notification 2");
            }
            // This is reached only on the extras path checked at the top. completeWakefulIntent
            // then gets the same intent object that was passed in. Keys other than STATUS and the
            // finished flag are as they arrived, because putExtra only adds or replaces keys.
            stopSelf();
            DownloadSessionWakefulReceiver.completeWakefulIntent(intent);
        }
    }


    /**
     * Clears each table from both stores: the model class's deleteAll and then the matching Room
     * bridge. Every table has its own try/catch, so one failure is logged and the remaining tables
     * are still cleared. A failure after the first call leaves that table cleared in only one
     * store. Nothing is thrown to the caller.
     */
    private void removeExistingTableRecordsNoIntent(){
        Timber.d("removeExistingTableRecordsNoIntent");
        // customer
        try{
            // This is the pattern for every block below: the model delete runs first, and the
            // bridge delete only runs if it did not throw.
            Customer.deleteAll(Customer.class);


            new CustomerBridge();
            CustomerBridgeKt.deleteAllCustomerTableData(1);

        } catch(Exception exCustomer){
            Timber.e(" removeExistingTableRecordsNoIntent-> Customer, delete all, Exception: \n" + exCustomer.getLocalizedMessage() );
        }

        // visual delivery indicator
        try{
            VisualDeliveryIndicator.deleteAllRecords();

            new VisualDeliveryIndicatorBridge();
            VisualDeliveryIndicatorBridgeKt.deleteAllVisualDeliveryIndicatorTableData(1);

        } catch(Exception exVisualDelivery){
            Timber.e("removeExistingTableRecordsNoIntent-> Visual Delivery Indicator, delete all, Exception: \n" + exVisualDelivery.getLocalizedMessage() );
        }

        // product
        try{
            Product.deleteAll(Product.class);

            new ProductBridge();
            ProductBridgeKt.deleteAllProductTableData(1);

        }  catch(Exception exProduct){
            Timber.e("removeExistingTableRecordsNoIntent-> Product, delete all, Exception: \n" + exProduct.getLocalizedMessage() );
        }

        // product group
        try{
            ProductGroup.deleteAll(ProductGroup.class);

            new ProductGroupBridge();
            ProductGroupBridgeKt.deleteAllProductGroupTableData(1);

        }  catch(Exception exProductGroup){
            Timber.e("removeExistingTableRecordsNoIntent-> ProductGroup, delete all, Exception: \n" + exProductGroup.getLocalizedMessage() );
        }

        // system parameter
        try{
            SystemParameter.deleteAll(SystemParameter.class);

            new SystemParameterBridge();
            SystemParameterBridgeKt.deleteAllSystemParameterTableData(1);

        }  catch(Exception exSystemParameter){
            Timber.e("removeExistingTableRecordsNoIntent-> SystemParameter, delete all, Exception: \n" + exSystemParameter.getLocalizedMessage() );
        }

        // standing order
        try {
            StandingOrder.deleteAll(StandingOrder.class);

            new StandingOrderBridge();
            StandingOrderBridgeKt.deleteAllStandingOrderTableData(1);

        }  catch(Exception exStandingOrder){
            Timber.e("removeExistingTableRecordsNoIntent-> StandingOrder, delete all, Exception: \n" + exStandingOrder.getLocalizedMessage() );
        }

        // order session
        try {
            OrderSession.deleteAll(OrderSession.class);

            new OrderSessionBridge();
            OrderSessionBridgeKt.deleteAllOrderSessionTableData(1);

        }  catch(Exception exOrderSession){
            Timber.e("removeExistingTableRecordsNoIntent-> OrderSession, delete all, Exception: \n" + exOrderSession.getLocalizedMessage() );
        }

        // order session line
        try {
            OrderSessionLine.deleteAll(OrderSessionLine.class);
            new OrderSessionLineBridge();
            OrderSessionLineBridgeKt.deleteAllOrderSessionLineTableData(1);

        }  catch(Exception exOrderSessionLine){
            Timber.e("removeExistingTableRecordsNoIntent-> OrderSessionLine, delete all, Exception: \n" + exOrderSessionLine.getLocalizedMessage() );
        }

        // weekly order
        try {
            WeeklyOrder.deleteAll(WeeklyOrder.class);

            new WeeklyOrderBridge();
            WeeklyOrderBridgeKt.deleteAllWeeklyOrderTableData(1);

        }  catch(Exception exWeeklyOrder){
            Timber.e("removeExistingTableRecordsNoIntent-> WeeklyOrder, delete all, Exception: \n" + exWeeklyOrder.getLocalizedMessage() );
        }

        // hhtransaction
        try {
            HHTransaction.deleteAll(HHTransaction.class);

            new HHTransactionBridge();
            HHTransactionBridgeKt.deleteAllHHTransactionTableData(1);

        }  catch(Exception exHHTransaction){
            Timber.e("removeExistingTableRecordsNoIntent-> HHTransaction, delete all, Exception: \n" + exHHTransaction.getLocalizedMessage() );
        }

        // stop restart
        try {
            StopRestart.deleteAll(StopRestart.class);

            new StopRestartBridge();
            StopRestartBridgeKt.deleteAllStopRestartTableData(1);

        } catch(Exception exStopRestart){
            Timber.e("removeExistingTableRecordsNoIntent-> StopRestart, delete all, Exception: \n" + exStopRestart.getLocalizedMessage() );
        }

        // lookup
        try {

            Lookup.deleteAll(Lookup.class);

            new LookupBridge();
            LookupBridgeKt.deleteAllLookupTableData(1);
        } catch(Exception exLookup){
            Timber.e("removeExistingTableRecordsNoIntent-> Lookup, delete all, Exception: \n" + exLookup.getLocalizedMessage() );
        }

        // driver message
        try {

            DriverMessage.deleteAll(DriverMessage.class);

            new DriverMessageBridge();
            DriverMessageBridgeKt.deleteAllDriverMessageTableData(1);

        }  catch(Exception exDriverMessage){
            Timber.e("removeExistingTableRecordsNoIntent-> DriverMessage, delete all, Exception: \n" + exDriverMessage.getLocalizedMessage() );
        }

        // price
        try {
            Price.deleteAll(Price.class);

            new PriceBridge();
            PriceBridgeKt.deleteAllPriceTableData(1);

        } catch(Exception exPrice){
            Timber.e("removeExistingTableRecordsNoIntent-> Price, delete all, Exception: \n" + exPrice.getLocalizedMessage() );
        }

        // payment
        try {
            Payment.deleteAll(Payment.class);

            new PaymentBridge();
            PaymentBridgeKt.deleteAllPaymentTableData(1);
        }  catch(Exception exPayment){
            Timber.e("removeExistingTableRecordsNoIntent-> Payment, delete all, Exception: \n" + exPayment.getLocalizedMessage() );
        }

        // delivery session
        try {
            DeliverySession.deleteAll(DeliverySession.class);

            new DeliverySessionBridge();
            DeliverySessionBridgeKt.deleteAllDeliverySessionTableData(1);
        }  catch(Exception exDeliverySession){
            Timber.e(" removeExistingTableRecordsNoIntent-> DeliverySession, delete all, Exception: \n" + exDeliverySession.getLocalizedMessage() );
        }

        // delivery note number
        try {
            DeliveryNoteNumber.deleteAll(DeliveryNoteNumber.class);

            new DeliveryNoteNumberBridge();
            DeliveryNoteNumberBridgeKt.deleteAllDeliveryNoteNumberTableData(1);
        }  catch(Exception exDeliveryNoteNumber){
            Timber.e("removeExistingTableRecordsNoIntent-> DeliveryNoteNumber, delete all, Exception: \n" + exDeliveryNoteNumber.getLocalizedMessage() );
        }

        // stock movement session
        try {
            StockMovementSession.deleteAll(StockMovementSession.class);

            new StockMovementSessionBridge();
            StockMovementSessionBridgeKt.deleteAllStockMovementSessionTableData(1);
        }  catch(Exception exStockMovementSession){
            Timber.e("removeExistingTableRecordsNoIntent-> StockMovementSession, delete all, Exception: \n" + exStockMovementSession.getLocalizedMessage() );
        }

        // stock movement
        try {
            StockMovement.deleteAll(StockMovement.class);

            new StockMovementBridge();
            StockMovementBridgeKt.deleteAllStockMovementTableData(1);
        }  catch(Exception exStockMovement){
            Timber.e("removeExistingTableRecordsNoIntent-> StockMovement, delete all, Exception: \n" + exStockMovement.getLocalizedMessage() );
        }

        // stock control model
        try {
            StockControlModel.deleteAll(StockControlModel.class);

            new StockControlModelBridge();
            StockControlModelBridgeKt.deleteAllStockControlModelTableData(1);
        }  catch(Exception exStockControlModel){
            Timber.e("removeExistingTableRecordsNoIntent-> StockControlModel, delete all, Exception: \n" + exStockControlModel.getLocalizedMessage() );
        }

        // future weekly order
        try {
            FutureWeeklyOrder.deleteAll(FutureWeeklyOrder.class);

            new FutureWeeklyOrderBridge();
            FutureWeeklyOrderBridgeKt.deleteAllFutureWeeklyOrderTableData(1);
        }  catch(Exception exFutureWeeklyOrder){
            Timber.e("removeExistingTableRecordsNoIntent-> FutureWeeklyOrder, delete all, Exception: \n" + exFutureWeeklyOrder.getLocalizedMessage() );
        }

        // values table
        try{
            // Writes "N/A" with -1 to these keys instead of deleting the rows. All six share one
            // try, so the first failure skips the keys after it.
            ValuesTableHelper.addUpdateRecordInValuesTable("N/A",
                    "dateTimeCheck", -1);
            Timber.d( " partiallyDeleteValuesTable -> dateTimeCheck was set to N/A " );

            ValuesTableHelper.addUpdateRecordInValuesTable("N/A",
                    "dbJournalMode", -1);
            Timber.d( " partiallyDeleteValuesTable -> dbJournalMode was set to N/A  " );

            ValuesTableHelper.addUpdateRecordInValuesTable("N/A",
                    "downloadedSessionId", -1);
            Timber.d( " partiallyDeleteValuesTable -> downloadedSessionId was set to N/A  " );

            ValuesTableHelper.addUpdateRecordInValuesTable("N/A",
                    "driverId", -1);
            Timber.d( " partiallyDeleteValuesTable -> driverId was set to N/A  " );

            ValuesTableHelper.addUpdateRecordInValuesTable("N/A",
                    "driverName", -1);
            Timber.d( " partiallyDeleteValuesTable -> driverName was set to N/A  " );

            ValuesTableHelper.addUpdateRecordInValuesTable("N/A",
                    "lastTransactionId", -1);
            Timber.d( " partiallyDeleteValuesTable -> lastTransactionId was set to -1  " );

        }
        catch( Exception e ){
            Timber.e("removeExistingTableRecordsNoIntent-> ValuesTable, partially delete , Exception: \n"
                    + e.getLocalizedMessage() );
        }


        // transaction transfer
        try {
            // Cleared after the values table. Its own try means a values-table failure does not
            // stop it.
            TransactionTransfer.deleteAll(TransactionTransfer.class);

            new TransactionTransferBridge();
            TransactionTransferBridgeKt.deleteAllTransactionTransferTableData(1);

            Timber.d("removeExistingTableRecordsNoIntent-> TransactionTransfer, delete all" );
        }  catch(Exception exTransactionTransfer){
            Timber.e("removeExistingTableRecordsNoIntent-> TransactionTransfer, delete all, Exception: \n"
                    + exTransactionTransfer.getLocalizedMessage() );
        }

        // transaction type for transfer
        try {
            TransactionTypeForTransfer.deleteAll(TransactionTypeForTransfer.class);

            new TransactionTypeForTransferBridge();
            TransactionTypeForTransferBridgeKt.deleteAllTransactionTypeForTransferTableData(1);

            Timber.d("removeExistingTableRecordsNoIntent-> TransactionTypeForTransfer, delete all" );
        }  catch(Exception exTransactionTypeForTransfer){
            Timber.e("removeExistingTableRecordsNoIntent-> TransactionTypeForTransfer, delete all, Exception: \n"
                    + exTransactionTypeForTransfer.getLocalizedMessage() );
        }

    }
    /**
     * Runs only while a stop has been requested (shouldStop) or an exception has been recorded
     * (strException non-null). It then broadcasts a status message, runs
     * removeExistingTableRecords(intent), resets the flags, stops the service and completes the
     * wakeful intent. Otherwise it does nothing.
     */
    private void handleStopIntentService( Intent intent, String strActualTime, String strPageTitle ) {

        Timber.d( "stopIntentService");

        // A null intent, no extras, empty extras or an empty time or title returns silently. The
        // stop state then stays pending for a later call.
        if( intent == null || intent.getExtras() == null ||
                intent.getExtras().isEmpty() ||
                strActualTime == null || strActualTime.isEmpty() ||
                strPageTitle == null || strPageTitle.isEmpty() ){

            return;
        }


        try {


            Timber.d("stopIntentService-> should stop 1: " + DownloadSessionIntentService.shouldStop +
                    " batch no: " + DownloadSessionIntentService.batch_no +
                    " exception: " + DownloadSessionIntentService.strException );


            // strException is cleared on this path together with shouldStop once the stop has
            // been handled.
            if (DownloadSessionIntentService.shouldStop || DownloadSessionIntentService.strException != null) {

                // The current time is added under the caller-supplied time, so the message shows
                // both.
                String timeStamp = DateHelper.sdf__dd_MM_yyyy_HH_mm_ss.format(new Date());

                // timestamp
                strActualTime = "\n" + this.getString( R.string.small_at ) + " " + strActualTime + "\n" + timeStamp;
                // exception
                if (DownloadSessionIntentService.strException != null &&
                        !DownloadSessionIntentService.strException.isEmpty()) {
                    // Example: time "10:15", title "Customers", exception "Timeout" gives
                    // "Exception \nCustomers\nTimeout\n" + small_at + " 10:15\n" + the current
                    // timestamp.
                    strActualTime = "Exception \n" + strPageTitle + "\n" + DownloadSessionIntentService.strException +
                            strActualTime;
                    // STATUS and EXCEPTION_MESSAGE always carry the same text. Receivers may read
                    // either one.
                    intent.putExtra("STATUS", strActualTime);
                    intent.putExtra("EXCEPTION_MESSAGE", strActualTime);

                    DownloadSessionIntentService.arrayListStatusMessage.add(strActualTime);
                    DownloadSessionIntentService.strFullExceptionForActivity = strActualTime;
                }
                else {
                    // Same layout without the exception line. This also covers a strException that
                    // is non-null but empty.
                    strActualTime = "Exception \n" + strPageTitle + "\n" + strActualTime;
                    intent.putExtra("STATUS", strActualTime);
                    intent.putExtra("EXCEPTION_MESSAGE", strActualTime);

                    DownloadSessionIntentService.arrayListStatusMessage.add(strActualTime);
                    DownloadSessionIntentService.strFullExceptionForActivity = strActualTime;
                }

                // The broadcast goes out before the tables are cleared, so listeners get the
                // message even if clearing fails.
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                // Clearing happens before the flags are reset. An exception here skips the reset,
                // and the catch block below forces the stop state again.
                removeExistingTableRecords(intent);
                // Reset only after the broadcast and cleanup succeed, so the next run starts from
                // batch 1 with no pending stop.
                DownloadSessionIntentService.shouldStop = false;
                DownloadSessionIntentService.strException = null;
                DownloadSessionIntentService.batch_no = 1;
                // stopSelf() does not end this call. The line after it still runs.
                stopSelf();

                // Completed last, after the broadcast, cleanup and flag reset have run.
                DownloadSessionWakefulReceiver.completeWakefulIntent(intent);

            }
        }
        catch( Exception e ){

            Timber.e("stopIntentService-> stop intent 1 , Exception: \n"
                    + e.getLocalizedMessage() );

            // Any failure on the stop path leaves shouldStop true and strException set. The next
            // call with valid arguments therefore tries the whole stop path again.
            DownloadSessionIntentService.shouldStop = true;
            DownloadSessionIntentService.strException = "Exception \n" + e.getLocalizedMessage();
        }

    }



    /*
     * Saves each downloaded data set into its tables, reporting progress through broadcasts and
     * notifications, and stops early when a save fails or a stop has been requested.
     */
    public void buildTableRecords(GsonObjectDownloadRound round, Intent intent) {
        // The method blocks its thread. Every Thread.sleep below lasts at least 100 ms. With all
        // nineteen tables present there are 1 + 19 × 2 = 39 sleeps, about 3.9 s of sleeping alone.
        // A skipped table costs one sleep.
        Timber.d("buildTableRecords");
        long startTime, endTime;
        String batchStartMsg = "",
                batchPassMsg = "",
                batchFailedMsg = "",
                cancelledTitle = getString(R.string.download) + " " + getString(R.string.session) + " " + getString(R.string.cancelled),
                statusMessage = "",
                batchMessage = "",
                size = "0.0",
                time = "0.0",
                tableName;
        boolean shouldClose = false;

        LocalBroadcastManager localBroadcastManager = null;
        try {
            // If getInstance throws, the manager stays null and the guard below skips the whole
            // method.
            localBroadcastManager = LocalBroadcastManager.getInstance(this);
        } catch (Exception e) {
            Timber.e("buildTableRecords-> get local broadcast manager, " + "Exception: \n" +  e.getLocalizedMessage());
        }

        // Without a non-empty extras bundle or a broadcast manager, the method does nothing at
        // all: no notifications, no status messages, and no batch_no increments. The same intent
        // object carries every broadcast below. Only STATUS and BATCH_NO are overwritten, and all
        // other extras go out unchanged each time.
        if (intent != null && intent.getExtras() != null && !intent.getExtras().isEmpty() && localBroadcastManager != null) {

            try {
                // A failure to cancel notification 1 is only logged, and the build goes on.
                cancelNotification(1);
            } catch (Exception e) {
                Timber.e("buildTableRecords-> cancel notification 1");
            }

            try {
                String title = getString(R.string.building) + " " + getString(R.string.table) + " " + getString(R.string.records);
                // Notification 3 stays up while tables are built. It is only cancelled after the
                // last table, so any early return leaves it showing as far as this method is
                // concerned.
                createNotification(title, title + getString(R.string.three_dots), R.drawable.ic_outline_info_black_72, 3, "Paragon_Milk_Delivery", title, title, title);
            } catch (Exception e) {
                Timber.e("buildTableRecords-> create notification, Exception: " + e.getLocalizedMessage());
            }

            try {
                // An interrupt only shortens this pause and is logged. Throwing
                // InterruptedException clears the interrupt flag, so later sleeps run their full
                // 100 ms and the build carries on.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Timber.e("buildTableRecords -> Thread sleep 1, " + "Exception: \n" + e.getLocalizedMessage());
            }
            System.currentTimeMillis();

            batchMessage = getString(R.string.building) + " " + getString(R.string.table) + " " + getString(R.string.records) + getString(R.string.three_dots);
            intent.putExtra("STATUS", batchMessage);
            // arrayListStatusMessage must be non-null before this call. A run where every table
            // has records adds 1 + 19 × 2 = 39 entries. A skipped table adds one entry instead of
            // two.
            arrayListStatusMessage.add(batchMessage);
            localBroadcastManager.sendBroadcast(intent);

            ///customer  ******************************************************************************
            DateHelper.sdf__dd_MM_yyyy_HH_mm_ss.format(new Date());
            tableName = getString(R.string.customer);
            // The three texts are rebuilt for every table from the current tableName. batchPassMsg
            // ends with the size label and colon, so the size is appended straight after it.
            // batchFailedMsg is also the text used when there is nothing to save.
            batchStartMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.three_dots);
            batchPassMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.pass) + " \n" + getResources().getString(R.string.size) + getResources().getString(R.string.colon) + " ";
            batchFailedMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.capital_not) + " " + getResources().getString(R.string.build);
            DateHelper.sdf__dd_MM_yyyy_HH_mm_ss.format(new Date());
            // an empty array prints as "[]", so only longer texts hold records
            if (round.getCustomer() != null && !Arrays.toString(round.getCustomer()).isEmpty() && Arrays.toString(round.getCustomer()).length() > 2) {
                ///update status   ********************************************************************
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 2, " + "Exception: \n" + e.getLocalizedMessage());
                }
                statusMessage = batchStartMsg;
                intent.putExtra("STATUS", statusMessage);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);

                startTime = System.currentTimeMillis();
                try {
                    Timber.d("buildTableRecords-> Processing  Customers");
                    // Customers are saved first. If this save or the bridge insert throws,
                    // shouldStop and strException are set. The run still goes through the visual
                    // delivery indicator step before stopping.
                    Customer.saveInTx(round.getCustomer());
                    new CustomerBridge();
                    // The bridge insert shares the try with the save. It is skipped when the save
                    // throws, and its own failure marks the run as failed even though the save
                    // already ran.
                    CustomerBridgeKt.insertAllCustomerTableData(1);
                } catch (Exception e) {
                    Timber.e("buildTableRecords-> Processing  Customer, " + "Exception: \n" +  e.getLocalizedMessage());
                    shouldStop = true;
                    strException = "Exception \n" +  e.getLocalizedMessage();
                }

                ///customers order  ***********************************************************************
                try {
                    String sqlQuery = Customer.getCustomersOrderByDeliveryOrderQuery();
                    List<Customer> customers = null;
                    Timber.d("buildTableRecords-> Processing Visual Delivery Indicator, get the Query");
                    if (sqlQuery != null && !sqlQuery.isEmpty()) {
                        // The result is copied into a new ArrayList. An empty or null query leaves
                        // customers null, and the insert above is skipped.
                        customers = new ArrayList<>(Customer.getCustomersList(sqlQuery));
                        Timber.d("buildTableRecords-> Processing Visual Delivery Indicator, get the List");
                    }

                    // The visual delivery indicator step has its own try block. It runs even when
                    // the customer save above threw. Its own failures are only logged and never
                    // set shouldStop or strException. The boolean from
                    // insertAllRecordsFromCustomerTable only decides whether the log line is
                    // written.
                    if (customers != null && !customers.isEmpty() && VisualDeliveryIndicator.insertAllRecordsFromCustomerTable(customers)) {
                        Timber.d("buildTableRecords-> Processing Visual Delivery Indicator, insert records");
                    }
                    new VisualDeliveryIndicatorBridge();
                    // The bridge insert for visual delivery indicators runs even when the query
                    // was empty or no customers came back.
                    VisualDeliveryIndicatorBridgeKt.insertAllVisualDeliveryIndicatorTableData(1);

                } catch (Exception e) {
                    Timber.e("buildTableRecords-> Processing  Visual Delivery Indicator, Exception:\n %s", e.getLocalizedMessage());
                }

                // shouldClose is fixed here, before handleStopIntentService runs. A stop raised
                // during that call is acted on only after the next table that has records. Tables
                // with nothing to save never look at shouldStop, so if every later array is empty
                // the method runs to its end despite a stop request.
                if (shouldStop || strException != null) {
                    shouldClose = true;
                }
                ///cancel process    *********************************************************************
                handleStopIntentService(intent, statusMessage + ", 24", cancelledTitle);
                if (shouldClose) {
                    // An early return skips addOneToBatchNo for this table, its pass broadcast,
                    // every later table, and the cancelNotification(3) at the end.
                    return;
                }

                endTime = System.currentTimeMillis();
                try {
                    // Elapsed milliseconds times 0.001 gives seconds. The long times double yields
                    // a double, which the cast boxes. Example: 1234 ms gives 1.234, shown as 1.23
                    // at two places. The span covers the save, the bridge insert, the visual
                    // delivery indicator step for customers, and the handleStopIntentService call.
                    time = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((endTime - startTime) * 0.001), 2));
                } catch (Exception e) {
                    Timber.e("buildTableRecords-> getting time to build customer table records , " + "Exception: \n" +  e.getLocalizedMessage());
                    time = "0.0";
                }

                try {
                    String s = Arrays.toString(round.getCustomer());
                    byte[] b = s.getBytes("UTF-8");
                    // The size is the UTF-8 byte length of the Arrays.toString text divided by
                    // 1024 twice. Example: 524,288 bytes gives 0.5, and 1,000,000 bytes gives
                    // about 0.954 at three places. It depends on each element's toString, not on
                    // the bytes that were downloaded. getBytes("UTF-8") declares a checked
                    // exception, so it sits in a try that falls back to "0.0".
                    size = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((double)b.length / 1024 / 1024), 3));
                } catch (Exception e) {
                    Timber.e("handleDownloadSession-> getting size of the json customer , " + "Exception: \n" +  e.getLocalizedMessage());
                    size = "0.0";
                }

                // batch_no goes up by one per table, whether the table was saved or skipped. A
                // full run over the nineteen tables adds 19. After an early return it has been
                // raised only for the tables finished before the failure.
                addOneToBatchNo();
                // The pass text is batchPassMsg + size + MB label + ", " + time label + ": " +
                // time + " " + seconds label. For example, size "0.5" and time "1.23" end the
                // message with 0.5 MB and 1.23 seconds, with the labels taken from string
                // resources.
                statusMessage = batchPassMsg + size + getResources().getString(R.string.capital_mb) + getResources().getString(R.string.comma) + " " + getResources().getString(R.string.time) + getResources().getString(R.string.colon) + " " + time + " " + getResources().getString(R.string.small_seconds);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 3, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                intent.putExtra("STATUS", statusMessage);
                // BATCH_NO is only written once a table is finished. Every start broadcast
                // therefore carries the previous table's number. Before the customer step it
                // carries whatever the incoming intent already held.
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            } else {
                addOneToBatchNo();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 3, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                // A null or empty customer array is reported with the failed text and still counts
                // as a batch. This path never checks shouldStop, so it never ends the run.
                statusMessage = batchFailedMsg;
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            }
            ///products  ******************************************************************************
            tableName = getString(R.string.product);
            batchStartMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.three_dots);
            batchPassMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.pass) + " \n" + getResources().getString(R.string.size) + getResources().getString(R.string.colon) + " ";
            batchFailedMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.capital_not) + " " + getResources().getString(R.string.build);
            DateHelper.sdf__dd_MM_yyyy_HH_mm_ss.format(new Date());

            // Products come second. The step runs whether customers were saved or skipped, and is
            // never reached after a customer failure. With batch_no at b on entry, it holds b + 2
            // after this table.
            if (round.getProduct() != null && !Arrays.toString(round.getProduct()).isEmpty() && Arrays.toString(round.getProduct()).length() > 2) {

                ///update status   ********************************************************************
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 4, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchStartMsg;
                intent.putExtra("STATUS", statusMessage);
                localBroadcastManager.sendBroadcast(intent);

                ///product  *******************************************************************************
                arrayListStatusMessage.add(statusMessage);

                startTime = System.currentTimeMillis();
                try {
                    Timber.d("buildTableRecords-> Processing  Products");
                    // If this throws, the product bridge insert is skipped, and the run stops
                    // after the handleStopIntentService call below.
                    Product.saveInTx(round.getProduct());

                    new ProductBridge();
                    ProductBridgeKt.insertAllProductTableData(1);

                } catch (Exception e) {
                    Timber.e("buildTableRecords-> Processing  Products, " + "Exception: \n" +  e.getLocalizedMessage());
                    shouldStop = true;
                    strException = "Exception \n" +  e.getLocalizedMessage();
                }

                if (shouldStop || strException != null) {
                    shouldClose = true;
                }
                ///cancel process    *********************************************************************
                handleStopIntentService(intent, statusMessage + ", 25", cancelledTitle);
                if (shouldClose) {
                    return;
                }

                endTime = System.currentTimeMillis();

                try {
                    time = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((endTime - startTime) * 0.001), 2));
                } catch (Exception e) {
                    Timber.e("buildTableRecords-> getting time to build products table records , " + "Exception: \n" +  e.getLocalizedMessage());
                    time = "0.0";
                }
                try {
                    String s = Arrays.toString(round.getProduct());
                    byte[] b = s.getBytes("UTF-8");
                    size = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((double)b.length / 1024 / 1024), 3));
                } catch (Exception e) {
                    Timber.e("handleDownloadSession-> getting size of the json customer , " + "Exception: \n" +  e.getLocalizedMessage());
                    size = "0.0";
                }

                addOneToBatchNo();
                statusMessage = batchPassMsg + size + getResources().getString(R.string.capital_mb) + getResources().getString(R.string.comma) + " " + getResources().getString(R.string.time) + getResources().getString(R.string.colon) + " " + time + " " + getResources().getString(R.string.small_seconds);

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 4, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            } else {
                // No products to save: batch_no still rises, the failed text is sent, and the run
                // goes on to product groups.
                addOneToBatchNo();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 4, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchFailedMsg;
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            }
            ///products groups  ***********************************************************************
            tableName = getString(R.string.product) + " " + getString(R.string.group);
            batchStartMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.three_dots);
            batchPassMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.pass) + " \n" + getResources().getString(R.string.size) + getResources().getString(R.string.colon) + " ";
            batchFailedMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.capital_not) + " " + getResources().getString(R.string.build);
            DateHelper.sdf__dd_MM_yyyy_HH_mm_ss.format(new Date());
            // Product groups come third. batch_no reaches b + 3 after this table, whichever branch
            // runs.
            if (round.getProductGroup() != null && !Arrays.toString(round.getProductGroup()).isEmpty() && Arrays.toString(round.getProductGroup()).length() > 2) {

                ///update status   ********************************************************************
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 5, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchStartMsg;
                intent.putExtra("STATUS", statusMessage);
                localBroadcastManager.sendBroadcast(intent);
                arrayListStatusMessage.add(statusMessage);

                ///product group  **************************************************************************

                startTime = System.currentTimeMillis();
                try {
                    Timber.d("buildTableRecords-> Processing  ProductGroup");
                    // A throw here skips the product group bridge insert and ends the run after
                    // the stop handling below.
                    ProductGroup.saveInTx(round.getProductGroup());

                    new ProductGroupBridge();
                    ProductGroupBridgeKt.insertAllProductGroupTableData(1);

                } catch (Exception e) {
                    Timber.e("buildTableRecords-> Processing  ProductGroup, " + "Exception: \n" +  e.getLocalizedMessage());
                    shouldStop = true;
                    strException = "Exception \n" +  e.getLocalizedMessage();
                }

                if (shouldStop || strException != null) {
                    shouldClose = true;
                }
                ///cancel process    ********************************************************************
                handleStopIntentService(intent, statusMessage + ", 26", cancelledTitle);
                if (shouldClose) {
                    return;
                }

                endTime = System.currentTimeMillis();
                try {
                    time = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((endTime - startTime) * 0.001), 2));
                } catch (Exception e) {
                    Timber.e("buildTableRecords-> getting time to build product group table records , " + "Exception: \n" +  e.getLocalizedMessage());
                    time = "0.0";
                }
                try {
                    String s = Arrays.toString(round.getProductGroup());
                    byte[] b = s.getBytes("UTF-8");
                    size = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((double)b.length / 1024 / 1024), 3));
                } catch (Exception e) {
                    Timber.e("handleDownloadSession-> getting size of the json product group , " + "Exception: \n" +  e.getLocalizedMessage());
                    size = "0.0";
                }

                addOneToBatchNo();
                statusMessage = batchPassMsg + size + getResources().getString(R.string.capital_mb) + getResources().getString(R.string.comma) + " " + getResources().getString(R.string.time) + getResources().getString(R.string.colon) + " " + time + " " + getResources().getString(R.string.small_seconds);

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 6, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            } else {
                addOneToBatchNo();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 4, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchFailedMsg;
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            }
            ///system parameter  ***********************************************************************
            tableName = getString(R.string.system) + " " + getString(R.string.parameter);
            batchStartMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.three_dots);
            batchPassMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.pass) + " \n" + getResources().getString(R.string.size) + getResources().getString(R.string.colon) + " ";
            batchFailedMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.capital_not) + " " + getResources().getString(R.string.build);
            DateHelper.sdf__dd_MM_yyyy_HH_mm_ss.format(new Date());
            // System parameters come fourth, reaching b + 4.
            if (round.getSystemParameter() != null && !Arrays.toString(round.getSystemParameter()).isEmpty() && Arrays.toString(round.getSystemParameter()).length() > 2) {

                ///update status   ********************************************************************
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 6, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchStartMsg;
                intent.putExtra("STATUS", statusMessage);
                localBroadcastManager.sendBroadcast(intent);
                arrayListStatusMessage.add(statusMessage);
                ///system parameter  *************************************************************************

                startTime = System.currentTimeMillis();
                try {
                    Timber.d("buildTableRecords-> Processing  System Parameter");
                    // A failure in the save or the bridge insert sets both stop fields, so the
                    // return below is taken.
                    SystemParameter.saveInTx(round.getSystemParameter());

                    new SystemParameterBridge();
                    SystemParameterBridgeKt.insertAllSystemParameterTableData(1);

                } catch (Exception e) {
                    Timber.e("buildTableRecords-> Processing  System Parameters, " + "Exception: \n" +  e.getLocalizedMessage());
                    shouldStop = true;
                    strException = "Exception \n" +  e.getLocalizedMessage();
                }

                if (shouldStop || strException != null) {
                    shouldClose = true;
                }
                ///cancel process    ******************************************************************
                handleStopIntentService(intent, statusMessage + ", 27", cancelledTitle);
                if (shouldClose) {
                    return;
                }

                endTime = System.currentTimeMillis();
                try {
                    time = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((endTime - startTime) * 0.001), 2));
                } catch (Exception e) {
                    Timber.e("buildTableRecords-> getting time to build product group table records , " + "Exception: \n" +  e.getLocalizedMessage());
                    time = "0.0";
                }
                try {
                    String s = Arrays.toString(round.getSystemParameter());
                    byte[] b = s.getBytes("UTF-8");
                    size = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((double)b.length / 1024 / 1024), 3));
                } catch (Exception e) {
                    Timber.e("handleDownloadSession-> getting size of the json system parameter , " + "Exception: \n" +  e.getLocalizedMessage());
                    size = "0.0";
                }

                addOneToBatchNo();
                statusMessage = batchPassMsg + size + getResources().getString(R.string.capital_mb) + getResources().getString(R.string.comma) + " " + getResources().getString(R.string.time) + getResources().getString(R.string.colon) + " " + time + " " + getResources().getString(R.string.small_seconds);

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 7, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            } else {
                addOneToBatchNo();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 5, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchFailedMsg;
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            }
            ///standing order *************************************************************************
            tableName = getString(R.string.standing) + " " + getString(R.string.order);
            batchStartMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.three_dots);
            batchPassMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.pass) + " \n" + getResources().getString(R.string.size) + getResources().getString(R.string.colon) + " ";
            batchFailedMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.capital_not) + " " + getResources().getString(R.string.build);
            DateHelper.sdf__dd_MM_yyyy_HH_mm_ss.format(new Date());
            // Standing orders come fifth, reaching b + 5.
            if (round.getStandingOrder() != null && !Arrays.toString(round.getStandingOrder()).isEmpty() && Arrays.toString(round.getStandingOrder()).length() > 2) {
                ///update status   **************************************************************************
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 7, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchStartMsg;
                intent.putExtra("STATUS", statusMessage);
                localBroadcastManager.sendBroadcast(intent);
                arrayListStatusMessage.add(statusMessage);
                ///standing order  ********************************************************************

                startTime = System.currentTimeMillis();
                try {
                    Timber.d("buildTableRecords-> Processing  Standing Orders");
                    // A throw skips the standing order bridge insert and ends the run after
                    // handleStopIntentService.
                    StandingOrder.saveInTx(round.getStandingOrder());
                    new StandingOrderBridge();
                    StandingOrderBridgeKt.insertAllStandingOrderTableData(1);
                } catch (Exception e) {
                    Timber.e("buildTableRecords-> Processing  Standing Orders, " + "Exception: \n" +  e.getLocalizedMessage());
                    shouldStop = true;
                    strException = "Exception \n" +  e.getLocalizedMessage();
                }

                if (shouldStop || strException != null) {
                    shouldClose = true;
                }
                ///cancel process    **************************************************************************
                handleStopIntentService(intent, statusMessage + ", 28", cancelledTitle);
                if (shouldClose) {
                    return;
                }

                endTime = System.currentTimeMillis();
                try {
                    time = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((endTime - startTime) * 0.001), 2));
                } catch (Exception e) {
                    Timber.e("buildTableRecords-> getting time to build standing order table records , " + "Exception: \n" +  e.getLocalizedMessage());
                    time = "0.0";
                }
                try {
                    String s = Arrays.toString(round.getStandingOrder());
                    byte[] b = s.getBytes("UTF-8");
                    size = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((double)b.length / 1024 / 1024), 3));
                } catch (Exception e) {
                    Timber.e("handleDownloadSession-> getting size of the json standing order , " + "Exception: \n" +  e.getLocalizedMessage());
                    size = "0.0";
                }

                addOneToBatchNo();
                statusMessage = batchPassMsg + size + getResources().getString(R.string.capital_mb) + getResources().getString(R.string.comma) + " " + getResources().getString(R.string.time) + getResources().getString(R.string.colon) + " " + time + " " + getResources().getString(R.string.small_seconds);

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 8, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            } else {
                addOneToBatchNo();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 6, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchFailedMsg;
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            }
            ///order session  **************************************************************************
            tableName = getString(R.string.order) + " " + getString(R.string.session);
            batchStartMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.three_dots);
            batchPassMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.pass) + " \n" + getResources().getString(R.string.size) + getResources().getString(R.string.colon) + " ";
            batchFailedMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.capital_not) + " " + getResources().getString(R.string.build);
            DateHelper.sdf__dd_MM_yyyy_HH_mm_ss.format(new Date());

            // Order sessions come sixth, reaching b + 6. Order session lines are handled after
            // this, even when no order sessions were present.
            if (round.getOrderSession() != null && !Arrays.toString(round.getOrderSession()).isEmpty() && Arrays.toString(round.getOrderSession()).length() > 2) {
                ///update status   **************************************************************************
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 1, " + "Exception: \n" +  e.getLocalizedMessage());
                }

                statusMessage = batchStartMsg;
                intent.putExtra("STATUS", statusMessage);
                localBroadcastManager.sendBroadcast(intent);
                arrayListStatusMessage.add(statusMessage);

                //order session

                startTime = System.currentTimeMillis();
                try {
                    Timber.d("buildTableRecords-> Processing  Order Sessions");
                    // If the save or bridge insert throws, setMaxIdent below is not called and the
                    // run ends after the stop handling.
                    OrderSession.saveInTx(round.getOrderSession());
                    new OrderSessionBridge();
                    OrderSessionBridgeKt.insertAllOrderSessionTableData(1);
                    // setMaxIdent(-1) comes after both the save and the bridge insert. It is
                    // skipped if either of them throws.
                    OrderSession.setMaxIdent(-1);

                } catch (Exception e) {
                    Timber.e("buildTableRecords-> Processing  Order Sessions, " + "Exception: \n" +  e.getLocalizedMessage());
                    shouldStop = true;
                    strException = "Exception \n" +  e.getLocalizedMessage();
                }

                if (shouldStop || strException != null) {
                    shouldClose = true;
                }
                ///cancel process    ******************************************************************
                handleStopIntentService(intent, statusMessage + ", 29", cancelledTitle);
                if (shouldClose) {
                    return;
                }

                endTime = System.currentTimeMillis();

                try {
                    time = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((endTime - startTime) * 0.001), 2));
                } catch (Exception e) {
                    Timber.e("buildTableRecords-> getting time to build order session table records , " + "Exception: \n" +  e.getLocalizedMessage());
                    time = "0.0";
                }
                try {
                    String s = Arrays.toString(round.getOrderSession());
                    byte[] b = s.getBytes("UTF-8");
                    size = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((double)b.length / 1024 / 1024), 3));
                } catch (Exception e) {
                    Timber.e("handleDownloadSession-> getting size of the json order session , " + "Exception: \n" +  e.getLocalizedMessage());
                    size = "0.0";
                }

                addOneToBatchNo();
                statusMessage = batchPassMsg + size + getResources().getString(R.string.capital_mb) + getResources().getString(R.string.comma) + " " + getResources().getString(R.string.time) + getResources().getString(R.string.colon) + " " + time + " " + getResources().getString(R.string.small_seconds);

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 2, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            } else {
                addOneToBatchNo();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 1, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchFailedMsg;
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            }
            ///order session line  **********************************************************************
            tableName = getString(R.string.order) + " " + getString(R.string.session) + " " + getString(R.string.line);
            batchStartMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.three_dots);
            batchPassMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.pass) + " \n" + getResources().getString(R.string.size) + getResources().getString(R.string.colon) + " ";
            batchFailedMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.capital_not) + " " + getResources().getString(R.string.build);
            DateHelper.sdf__dd_MM_yyyy_HH_mm_ss.format(new Date());

            // Order session lines come seventh, reaching b + 7.
            if (round.getOrderSessionLine() != null && !Arrays.toString(round.getOrderSessionLine()).isEmpty() && Arrays.toString(round.getOrderSessionLine()).length() > 2) {
                ///update status   **************************************************************************
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 1, " + "Exception: \n" +  e.getLocalizedMessage());
                }

                statusMessage = batchStartMsg;
                intent.putExtra("STATUS", statusMessage);
                localBroadcastManager.sendBroadcast(intent);
                arrayListStatusMessage.add(statusMessage);

                //order session line

                startTime = System.currentTimeMillis();
                try {
                    Timber.d("buildTableRecords-> Processing  Order Session Line");
                    // A throw skips the order session line bridge insert and ends the run.
                    OrderSessionLine.saveInTx(round.getOrderSessionLine());
                    new OrderSessionLineBridge();
                    OrderSessionLineBridgeKt.insertAllOrderSessionLineTableData(1);

                } catch (Exception e) {
                    Timber.e("buildTableRecords-> Processing Order Session Line, " + "Exception: \n" +  e.getLocalizedMessage());
                    shouldStop = true;
                    strException = "Exception \n" +  e.getLocalizedMessage();
                }

                if (shouldStop || strException != null) {
                    shouldClose = true;
                }
                ///cancel process    ******************************************************************
                handleStopIntentService(intent, statusMessage + ", 30", cancelledTitle);
                if (shouldClose) {
                    return;
                }

                endTime = System.currentTimeMillis();
                try {
                    time = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((endTime - startTime) * 0.001), 2));
                } catch (Exception e) {
                    Timber.e("buildTableRecords-> getting time to build order session line table records , " + "Exception: \n" +  e.getLocalizedMessage());
                    time = "0.0";
                }
                try {
                    String s = Arrays.toString(round.getOrderSessionLine());
                    byte[] b = s.getBytes("UTF-8");
                    size = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((double)b.length / 1024 / 1024), 3));
                } catch (Exception e) {
                    Timber.e("handleDownloadSession-> getting size of the json order session line , " + "Exception: \n" +  e.getLocalizedMessage());
                    size = "0.0";
                }

                addOneToBatchNo();
                statusMessage = batchPassMsg + size + getResources().getString(R.string.capital_mb) + getResources().getString(R.string.comma) + " " + getResources().getString(R.string.time) + getResources().getString(R.string.colon) + " " + time + " " + getResources().getString(R.string.small_seconds);

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 2, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            } else {
                addOneToBatchNo();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 1, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchFailedMsg;
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            }
            ///weekly order *************************************************************************
            tableName = getString(R.string.weekly) + " " + getString(R.string.order);
            batchStartMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.three_dots);
            batchPassMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.pass) + " \n" + getResources().getString(R.string.size) + getResources().getString(R.string.colon) + " ";
            batchFailedMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.capital_not) + " " + getResources().getString(R.string.build);
            DateHelper.sdf__dd_MM_yyyy_HH_mm_ss.format(new Date());
            // Weekly orders come eighth, reaching b + 8.
            if (round.getWeeklyOrder() != null && !Arrays.toString(round.getWeeklyOrder()).isEmpty() && Arrays.toString(round.getWeeklyOrder()).length() > 2) {
                ///update status   **************************************************************************
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 1, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchStartMsg;
                intent.putExtra("STATUS", statusMessage);
                localBroadcastManager.sendBroadcast(intent);
                arrayListStatusMessage.add(statusMessage);
                ///weekly order  ********************************************************************

                startTime = System.currentTimeMillis();
                try {
                    Timber.d("buildTableRecords-> Processing  Weekly Order");
                    // A throw skips the weekly order bridge insert and ends the run after
                    // handleStopIntentService.
                    WeeklyOrder.saveInTx(round.getWeeklyOrder());

                    new WeeklyOrderBridge();
                    WeeklyOrderBridgeKt.insertAllWeeklyOrderTableData(1);

                } catch (Exception e) {
                    Timber.e("buildTableRecords-> Processing Weekly Order, " + "Exception: \n" +  e.getLocalizedMessage());
                    shouldStop = true;
                    strException = "Exception \n" +  e.getLocalizedMessage();
                }

                if (shouldStop || strException != null) {
                    shouldClose = true;
                }
                ///cancel process    **************************************************************************
                handleStopIntentService(intent, statusMessage + ", 31", cancelledTitle);
                if (shouldClose) {
                    return;
                }

                endTime = System.currentTimeMillis();
                try {
                    time = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((endTime - startTime) * 0.001), 2));
                } catch (Exception e) {
                    Timber.e("buildTableRecords-> getting time to build weekly order table records , " + "Exception: \n" +  e.getLocalizedMessage());
                    time = "0.0";
                }
                try {
                    String s = Arrays.toString(round.getWeeklyOrder());
                    byte[] b = s.getBytes("UTF-8");
                    size = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((double)b.length / 1024 / 1024), 3));
                } catch (Exception e) {
                    Timber.e("handleDownloadSession-> getting size of the json weekly order , " + "Exception: \n" +  e.getLocalizedMessage());
                    size = "0.0";
                }

                addOneToBatchNo();
                statusMessage = batchPassMsg + size + getResources().getString(R.string.capital_mb) + getResources().getString(R.string.comma) + " " + getResources().getString(R.string.time) + getResources().getString(R.string.colon) + " " + time + " " + getResources().getString(R.string.small_seconds);

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 2, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            } else {
                addOneToBatchNo();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 1, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchFailedMsg;
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            }
            ///stop restart  ***************************************************************************
            tableName = getString(R.string.stop) + " " + getString(R.string.restart);
            batchStartMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.three_dots);
            batchPassMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.pass) + " \n" + getResources().getString(R.string.size) + getResources().getString(R.string.colon) + " ";
            batchFailedMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.capital_not) + " " + getResources().getString(R.string.build);
            DateHelper.sdf__dd_MM_yyyy_HH_mm_ss.format(new Date());
            // Stop restart records come ninth, reaching b + 9.
            if (round.getStopRestart() != null && !Arrays.toString(round.getStopRestart()).isEmpty() && Arrays.toString(round.getStopRestart()).length() > 2) {
                ///update status   **************************************************************************
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 1, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchStartMsg;
                intent.putExtra("STATUS", statusMessage);
                localBroadcastManager.sendBroadcast(intent);
                arrayListStatusMessage.add(statusMessage);
                ///stop restart  ********************************************************************

                startTime = System.currentTimeMillis();
                try {
                    Timber.d("buildTableRecords-> Processing Stop Restart");
                    // A throw skips the stop restart bridge insert and ends the run.
                    StopRestart.saveInTx(round.getStopRestart());

                    new StopRestartBridge();
                    StopRestartBridgeKt.insertAllStopRestartTableData(1);

                } catch (Exception e) {
                    Timber.e("buildTableRecords-> Processing Stop Restart, " + "Exception: \n" +  e.getLocalizedMessage());
                    shouldStop = true;
                    strException = "Exception \n" +  e.getLocalizedMessage();
                }

                if (shouldStop || strException != null) {
                    shouldClose = true;
                }
                ///cancel process    **************************************************************************
                handleStopIntentService(intent, statusMessage + ", 32", cancelledTitle);
                if (shouldClose) {
                    return;
                }

                endTime = System.currentTimeMillis();
                try {
                    time = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((endTime - startTime) * 0.001), 2));
                } catch (Exception e) {
                    Timber.e("buildTableRecords-> getting time to build stop restart table records , " + "Exception: \n" +  e.getLocalizedMessage());
                    time = "0.0";
                }
                try {
                    String s = Arrays.toString(round.getStopRestart());
                    byte[] b = s.getBytes("UTF-8");
                    size = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((double)b.length / 1024 / 1024), 3));
                } catch (Exception e) {
                    Timber.e("handleDownloadSession-> getting size of the json stop restart , " + "Exception: \n" +  e.getLocalizedMessage());
                    size = "0.0";
                }

                addOneToBatchNo();
                statusMessage = batchPassMsg + size + getResources().getString(R.string.capital_mb) + getResources().getString(R.string.comma) + " " + getResources().getString(R.string.time) + getResources().getString(R.string.colon) + " " + time + " " + getResources().getString(R.string.small_seconds);

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 2, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            } else {
                addOneToBatchNo();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 1, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchFailedMsg;
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            }
            ///lookup  *******************************************************************************
            tableName = getString(R.string.lookup);
            batchStartMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.three_dots);
            batchPassMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.pass) + " \n" + getResources().getString(R.string.size) + getResources().getString(R.string.colon) + " ";
            batchFailedMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.capital_not) + " " + getResources().getString(R.string.build);
            DateHelper.sdf__dd_MM_yyyy_HH_mm_ss.format(new Date());
            // Lookups come tenth, reaching b + 10.
            if (round.getLookup() != null && !Arrays.toString(round.getLookup()).isEmpty() && Arrays.toString(round.getLookup()).length() > 2) {
                ///update status   **************************************************************************
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 1, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchStartMsg;
                intent.putExtra("STATUS", statusMessage);
                localBroadcastManager.sendBroadcast(intent);
                arrayListStatusMessage.add(statusMessage);
                ///lookup  ********************************************************************

                startTime = System.currentTimeMillis();
                try {
                    Timber.d("buildTableRecords-> Processing Lookup");
                    // A throw skips the lookup bridge insert and ends the run after the call
                    // below.
                    Lookup.saveInTx(round.getLookup());

                    new LookupBridge();
                    LookupBridgeKt.insertAllLookupTableData(1);

                } catch (Exception e) {
                    Timber.e("buildTableRecords-> Processing Lookup, " + "Exception: \n" +  e.getLocalizedMessage());
                    shouldStop = true;
                    strException = "Exception \n" +  e.getLocalizedMessage();
                }

                if (shouldStop || strException != null) {
                    shouldClose = true;
                }

                // Lookups pass suffix 33.
                handleStopIntentService(intent, statusMessage + ", 33", cancelledTitle);
                if (shouldClose) {
                    return;
                }

                endTime = System.currentTimeMillis();
                try {
                    time = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((endTime - startTime) * 0.001), 2));
                } catch (Exception e) {
                    Timber.e("buildTableRecords-> getting time to build lookup table records , " + "Exception: \n" +  e.getLocalizedMessage());
                    time = "0.0";
                }
                try {
                    String s = Arrays.toString(round.getLookup());
                    byte[] b = s.getBytes("UTF-8");
                    size = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((double)b.length / 1024 / 1024), 3));
                } catch (Exception e) {
                    Timber.e("handleDownloadSession-> getting size of the json lookup , " + "Exception: \n" +  e.getLocalizedMessage());
                    size = "0.0";
                }

                addOneToBatchNo();
                statusMessage = batchPassMsg + size + getResources().getString(R.string.capital_mb) + getResources().getString(R.string.comma) + " " + getResources().getString(R.string.time) + getResources().getString(R.string.colon) + " " + time + " " + getResources().getString(R.string.small_seconds);

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 2, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            } else {
                addOneToBatchNo();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 1, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchFailedMsg;
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            }
            ///driver message  ************************************************************************
            tableName = getString(R.string.driver) + " " + getString(R.string.message);
            batchStartMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.three_dots);
            batchPassMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.pass) + " \n" + getResources().getString(R.string.size) + getResources().getString(R.string.colon) + " ";
            batchFailedMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.capital_not) + " " + getResources().getString(R.string.build);
            DateHelper.sdf__dd_MM_yyyy_HH_mm_ss.format(new Date());
            // Driver messages come eleventh, reaching b + 11.
            if (round.getDriverMessage() != null && !Arrays.toString(round.getDriverMessage()).isEmpty() && Arrays.toString(round.getDriverMessage()).length() > 2) {
                ///update status   **************************************************************************
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 1, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchStartMsg;
                intent.putExtra("STATUS", statusMessage);
                localBroadcastManager.sendBroadcast(intent);
                arrayListStatusMessage.add(statusMessage);
                ///driver message  ********************************************************************

                startTime = System.currentTimeMillis();
                try {
                    Timber.d("buildTableRecords-> Processing Driver Message");
                    // A throw skips the driver message bridge insert and ends the run.
                    DriverMessage.saveInTx(round.getDriverMessage());

                    new DriverMessageBridge();
                    DriverMessageBridgeKt.insertAllDriverMessageTableData(1);

                } catch (Exception e) {
                    Timber.e("buildTableRecords-> Processing Driver Message, " + "Exception: \n" +  e.getLocalizedMessage());
                    shouldStop = true;
                    strException = "Exception \n" +  e.getLocalizedMessage();
                }

                if (shouldStop || strException != null) {
                    shouldClose = true;
                }
                ///cancel process    **************************************************************************
                handleStopIntentService(intent, statusMessage + ", 34", cancelledTitle);
                if (shouldClose) {
                    return;
                }

                endTime = System.currentTimeMillis();
                try {
                    time = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((endTime - startTime) * 0.001), 2));
                } catch (Exception e) {
                    Timber.e("buildTableRecords-> getting time to build driver message table records , " + "Exception: \n" +  e.getLocalizedMessage());
                    time = "0.0";
                }
                try {
                    String s = Arrays.toString(round.getDriverMessage());
                    byte[] b = s.getBytes("UTF-8");
                    size = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((double)b.length / 1024 / 1024), 3));
                } catch (Exception e) {
                    Timber.e("handleDownloadSession-> getting size of the json driver message , " + "Exception: \n" +  e.getLocalizedMessage());
                    size = "0.0";
                }

                addOneToBatchNo();
                statusMessage = batchPassMsg + size + getResources().getString(R.string.capital_mb) + getResources().getString(R.string.comma) + " " + getResources().getString(R.string.time) + getResources().getString(R.string.colon) + " " + time + " " + getResources().getString(R.string.small_seconds);

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 2, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            } else {
                addOneToBatchNo();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 1, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchFailedMsg;
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            }
            ///price  *********************************************************************************
            tableName = getString(R.string.price);
            batchStartMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.three_dots);
            batchPassMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.pass) + " \n" + getResources().getString(R.string.size) + getResources().getString(R.string.colon) + " ";
            batchFailedMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.capital_not) + " " + getResources().getString(R.string.build);
            DateHelper.sdf__dd_MM_yyyy_HH_mm_ss.format(new Date());
            // Prices come twelfth, reaching b + 12.
            if (round.getPrice() != null && !Arrays.toString(round.getPrice()).isEmpty() && Arrays.toString(round.getPrice()).length() > 2) {

                ///update status   ********************************************************************
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 1, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchStartMsg;
                intent.putExtra("STATUS", statusMessage);
                localBroadcastManager.sendBroadcast(intent);
                arrayListStatusMessage.add(statusMessage);
                ///price *********************************************************************************

                startTime = System.currentTimeMillis();
                try {
                    Timber.d("buildTableRecords-> Processing Price");
                    // A throw skips the price bridge insert and ends the run after
                    // handleStopIntentService.
                    Price.saveInTx(round.getPrice());

                    new PriceBridge();
                    PriceBridgeKt.insertAllPriceTableData(1);
                } catch (Exception e) {
                    Timber.e("buildTableRecords-> Processing Price, " + "Exception: \n" +  e.getLocalizedMessage());
                    shouldStop = true;
                    strException = "Exception \n" +  e.getLocalizedMessage();
                }

                if (shouldStop || strException != null) {
                    shouldClose = true;
                }
                ///cancel process    ******************************************************************
                handleStopIntentService(intent, statusMessage + ", 35", cancelledTitle);
                if (shouldClose) {
                    return;
                }

                endTime =System.currentTimeMillis();
                try {
                    time = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((endTime - startTime) * 0.001), 2));
                } catch (Exception e) {
                    Timber.e("buildTableRecords-> getting time to build price table records , " + "Exception: \n" +  e.getLocalizedMessage());
                    time = "0.0";
                }
                try {
                    String s = Arrays.toString(round.getPrice());
                    byte[] b = s.getBytes("UTF-8");
                    size = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((double)b.length / 1024 / 1024), 3));
                } catch (Exception e) {
                    Timber.e("handleDownloadSession-> getting size of the json price , " + "Exception: \n" +  e.getLocalizedMessage());
                    size = "0.0";
                }

                addOneToBatchNo();
                statusMessage = batchPassMsg + size + getResources().getString(R.string.capital_mb) + getResources().getString(R.string.comma) + " " + getResources().getString(R.string.time) + getResources().getString(R.string.colon) + " " + time + " " + getResources().getString(R.string.small_seconds);

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 2, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            } else {
                addOneToBatchNo();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 1, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchFailedMsg;
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            }
            ///payment  ********************************************************************************
            tableName = getString(R.string.payment);
            batchStartMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.three_dots);
            batchPassMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.pass) + " \n" + getResources().getString(R.string.size) + getResources().getString(R.string.colon) + " ";
            batchFailedMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.capital_not) + " " + getResources().getString(R.string.build);
            DateHelper.sdf__dd_MM_yyyy_HH_mm_ss.format(new Date());
            // Payments come thirteenth, reaching b + 13.
            if (round.getPayment() != null && !Arrays.toString(round.getPayment()).isEmpty() && Arrays.toString(round.getPayment()).length() > 2) {
                ///update status   **************************************************************************
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 1, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchStartMsg;
                intent.putExtra("STATUS", statusMessage);
                localBroadcastManager.sendBroadcast(intent);
                arrayListStatusMessage.add(statusMessage);
                ///payment  ********************************************************************

                startTime = System.currentTimeMillis();
                try {
                    Timber.d("buildTableRecords-> Processing Payment");
                    // A throw skips the payment bridge insert and ends the run.
                    Payment.saveInTx(round.getPayment());

                    new PaymentBridge();
                    PaymentBridgeKt.insertAllPaymentTableData(1);

                } catch (Exception e) {
                    Timber.e("buildTableRecords-> Processing Payment, " + "Exception: \n" +  e.getLocalizedMessage());
                    shouldStop = true;
                    strException = "Exception \n" +  e.getLocalizedMessage();
                }

                if (shouldStop || strException != null) {
                    shouldClose = true;
                }
                ///cancel process    **************************************************************************
                handleStopIntentService(intent, statusMessage + ", 36", cancelledTitle);
                if (shouldClose) {
                    return;
                }

                endTime =System.currentTimeMillis();
                try {
                    time = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((endTime - startTime) * 0.001), 2));
                } catch (Exception e) {
                    Timber.e("buildTableRecords-> getting time to build payment table records , " + "Exception: \n" +  e.getLocalizedMessage());
                    time = "0.0";
                }
                try {
                    String s = Arrays.toString(round.getPayment());
                    byte[] b = s.getBytes("UTF-8");
                    size = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((double)b.length / 1024 / 1024), 3));
                } catch (Exception e) {
                    Timber.e("handleDownloadSession-> getting size of the json payment , " + "Exception: \n" +  e.getLocalizedMessage());
                    size = "0.0";
                }

                addOneToBatchNo();
                statusMessage = batchPassMsg + size + getResources().getString(R.string.capital_mb) + getResources().getString(R.string.comma) + " " + getResources().getString(R.string.time) + getResources().getString(R.string.colon) + " " + time + " " + getResources().getString(R.string.small_seconds);

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 2, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            } else {
                addOneToBatchNo();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 1, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchFailedMsg;
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            }
            ///delivery session  ***********************************************************************
            tableName = getString(R.string.delivery) + " " + getString(R.string.session);
            batchStartMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.three_dots);
            batchPassMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.pass) + " \n" + getResources().getString(R.string.size) + getResources().getString(R.string.colon) + " ";
            batchFailedMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.capital_not) + " " + getResources().getString(R.string.build);
            DateHelper.sdf__dd_MM_yyyy_HH_mm_ss.format(new Date());
            // Delivery sessions come fourteenth, reaching b + 14.
            if (round.getDeliverySession() != null && !Arrays.toString(round.getDeliverySession()).isEmpty() && Arrays.toString(round.getDeliverySession()).length() > 2) {
                ///update status   **************************************************************************
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 1, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchStartMsg;
                intent.putExtra("STATUS", statusMessage);
                localBroadcastManager.sendBroadcast(intent);
                arrayListStatusMessage.add(statusMessage);
                ///delivery session  ********************************************************************

                startTime = System.currentTimeMillis();
                try {
                    Timber.d("buildTableRecords-> Processing Delivery Session");
                    // If this save throws, neither setMaxIdent nor the bridge insert runs, and the
                    // run ends after the stop handling.
                    DeliverySession.saveInTx(round.getDeliverySession());
                    // Here setMaxIdent(-1) sits between the save and the bridge insert. A failed
                    // save skips it. A failed bridge insert leaves it already applied.
                    DeliverySession.setMaxIdent(-1);

                    new DeliverySessionBridge();
                    DeliverySessionBridgeKt.insertAllDeliverySessionTableData(1);

                } catch (Exception e) {
                    Timber.e("buildTableRecords-> Processing Delivery Session, " + "Exception: \n" +  e.getLocalizedMessage());
                    shouldStop = true;
                    strException = "Exception \n" +  e.getLocalizedMessage();
                }

                if (shouldStop || strException != null) {
                    shouldClose = true;
                }
                ///cancel process    **************************************************************************
                handleStopIntentService(intent, statusMessage + ", 37", cancelledTitle);
                if (shouldClose) {
                    return;
                }

                endTime =System.currentTimeMillis();
                try {
                    time = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((endTime - startTime) * 0.001), 2));
                } catch (Exception e) {
                    Timber.e("buildTableRecords-> getting time to build delivery session table records , " + "Exception: \n" +  e.getLocalizedMessage());
                    time = "0.0";
                }
                try {
                    String s = Arrays.toString(round.getDeliverySession());
                    byte[] b = s.getBytes("UTF-8");
                    size = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((double)b.length / 1024 / 1024), 3));
                } catch (Exception e) {
                    Timber.e("handleDownloadSession-> getting size of the json delivery session , " + "Exception: \n" +  e.getLocalizedMessage());
                    size = "0.0";
                }

                addOneToBatchNo();
                statusMessage = batchPassMsg + size + getResources().getString(R.string.capital_mb) + getResources().getString(R.string.comma) + " " + getResources().getString(R.string.time) + getResources().getString(R.string.colon) + " " + time + " " + getResources().getString(R.string.small_seconds);

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 2, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            } else {
                addOneToBatchNo();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 1, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchFailedMsg;
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            }
            ///delivery note number  **************************************************************
            tableName = getString(R.string.delivery) + " " + getString(R.string.note) + " " + getString(R.string.number);
            batchStartMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.three_dots);
            batchPassMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.pass) + " \n" + getResources().getString(R.string.size) + getResources().getString(R.string.colon) + " ";
            batchFailedMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.capital_not) + " " + getResources().getString(R.string.build);
            DateHelper.sdf__dd_MM_yyyy_HH_mm_ss.format(new Date());
            // Delivery note numbers come fifteenth, reaching b + 15.
            if (round.getDeliveryNoteNumber() != null && !Arrays.toString(round.getDeliveryNoteNumber()).isEmpty() && Arrays.toString(round.getDeliveryNoteNumber()).length() > 2) {
                ///update status   **************************************************************************
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 1, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchStartMsg;
                intent.putExtra("STATUS", statusMessage);
                localBroadcastManager.sendBroadcast(intent);
                arrayListStatusMessage.add(statusMessage);
                ///delivery note number  ********************************************************************

                startTime =System.currentTimeMillis();
                try {
                    Timber.d("buildTableRecords-> Processing Delivery Note Number");
                    // A throw skips the delivery note number bridge insert and ends the run.
                    DeliveryNoteNumber.saveInTx(round.getDeliveryNoteNumber());

                    new DeliveryNoteNumberBridge();
                    DeliveryNoteNumberBridgeKt.insertAllDeliveryNoteNumberTableData(1);
                } catch (Exception e) {
                    Timber.e("buildTableRecords-> Processing Delivery Note Number, " + "Exception: \n" +  e.getLocalizedMessage());
                    shouldStop = true;
                    strException = "Exception \n" +  e.getLocalizedMessage();
                }

                if (shouldStop || strException != null) {
                    shouldClose = true;
                }
                ///cancel process    **************************************************************************
                handleStopIntentService(intent, statusMessage + ", 38", cancelledTitle);
                if (shouldClose) {
                    return;
                }

                endTime =System.currentTimeMillis();
                try {
                    time = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((endTime - startTime) * 0.001), 2));
                } catch (Exception e) {
                    Timber.e("buildTableRecords-> getting time to build delivery note number table records , " + "Exception: \n" +  e.getLocalizedMessage());
                    time = "0.0";
                }
                try {
                    String s = Arrays.toString(round.getDeliveryNoteNumber());
                    byte[] b = s.getBytes("UTF-8");
                    size = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((double)b.length / 1024 / 1024), 3));
                } catch (Exception e) {
                    Timber.e("handleDownloadSession-> getting size of the json delivery note number , " + "Exception: \n" +  e.getLocalizedMessage());
                    size = "0.0";
                }

                addOneToBatchNo();
                statusMessage = batchPassMsg + size + getResources().getString(R.string.capital_mb) + getResources().getString(R.string.comma) + " " + getResources().getString(R.string.time) + getResources().getString(R.string.colon) + " " + time + " " + getResources().getString(R.string.small_seconds);

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 2, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);


            } else {
                addOneToBatchNo();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 1, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchFailedMsg;
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            }
            ///future weekly order  ********************************************************************
            tableName = getString(R.string.future) + " " + getString(R.string.weekly) + " " + getString(R.string.order);
            batchStartMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.three_dots);
            batchPassMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.pass) + " \n" + getResources().getString(R.string.size) + getResources().getString(R.string.colon) + " ";
            batchFailedMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.capital_not) + " " + getResources().getString(R.string.build);
            DateHelper.sdf__dd_MM_yyyy_HH_mm_ss.format(new Date());
            // Future weekly orders come sixteenth, reaching b + 16.
            if (round.getFutureWeeklyOrder() != null && !Arrays.toString(round.getFutureWeeklyOrder()).isEmpty() && Arrays.toString(round.getFutureWeeklyOrder()).length() > 2) {
                ///update status   **************************************************************************
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 1, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchStartMsg;
                intent.putExtra("STATUS", statusMessage);
                localBroadcastManager.sendBroadcast(intent);
                arrayListStatusMessage.add(statusMessage);
                ///future weekly order  ********************************************************************

                startTime =System.currentTimeMillis();
                try {
                    Timber.d("buildTableRecords-> Processing Future Weekly Order");
                    // A throw skips the future weekly order bridge insert and ends the run.
                    FutureWeeklyOrder.saveInTx(round.getFutureWeeklyOrder());

                    new FutureWeeklyOrderBridge();
                    FutureWeeklyOrderBridgeKt.insertAllFutureWeeklyOrderTableData(1);

                } catch (Exception e) {
                    Timber.e("buildTableRecords-> Processing Future Weekly Order, " + "Exception: \n" +  e.getLocalizedMessage());
                    shouldStop = true;
                    strException = "Exception \n" +  e.getLocalizedMessage();
                }

                if (shouldStop || strException != null) {
                    shouldClose = true;
                }
                ///cancel process    **************************************************************************
                handleStopIntentService(intent, statusMessage + ", 39", cancelledTitle);
                if (shouldClose) {
                    return;
                }

                endTime =System.currentTimeMillis();
                try {
                    time = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((endTime - startTime) * 0.001), 2));
                } catch (Exception e) {
                    Timber.e("buildTableRecords-> getting time to build future weekly order table records , " + "Exception: \n" +  e.getLocalizedMessage());
                    time = "0.0";
                }
                try {
                    String s = Arrays.toString(round.getFutureWeeklyOrder());
                    byte[] b = s.getBytes("UTF-8");
                    size = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((double)b.length / 1024 / 1024), 3));
                } catch (Exception e) {
                    Timber.e("handleDownloadSession-> getting size of the json future weekly order , " + "Exception: \n" +  e.getLocalizedMessage());
                    size = "0.0";
                }

                addOneToBatchNo();
                statusMessage = batchPassMsg + size + getResources().getString(R.string.capital_mb) + getResources().getString(R.string.comma) + " " + getResources().getString(R.string.time) + getResources().getString(R.string.colon) + " " + time + " " + getResources().getString(R.string.small_seconds);

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 2, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            } else {
                addOneToBatchNo();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 1, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchFailedMsg;
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            }
            ///stock movement  *************************************************************************
            tableName = getString(R.string.stock) + " " + getString(R.string.movement);
            batchStartMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.three_dots);
            batchPassMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.pass) + " \n" + getResources().getString(R.string.size) + getResources().getString(R.string.colon) + " ";
            batchFailedMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.capital_not) + " " + getResources().getString(R.string.build);
            DateHelper.sdf__dd_MM_yyyy_HH_mm_ss.format(new Date());
            // Stock movements come seventeenth, reaching b + 17.
            if (round.getStockMovement() != null && !Arrays.toString(round.getStockMovement()).isEmpty() && Arrays.toString(round.getStockMovement()).length() > 2) {
                ///update status   **************************************************************************
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 1, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchStartMsg;
                intent.putExtra("STATUS", statusMessage);
                localBroadcastManager.sendBroadcast(intent);
                arrayListStatusMessage.add(statusMessage);
                ///stock movement  ********************************************************************

                startTime =System.currentTimeMillis();
                try {
                    Timber.d("buildTableRecords-> Processing Stock Movement");
                    // A throw skips the stock movement bridge insert and ends the run after
                    // handleStopIntentService.
                    StockMovement.saveInTx(round.getStockMovement());

                    new StockMovementBridge();
                    StockMovementBridgeKt.insertAllStockMovementTableData(1);

                } catch (Exception e) {
                    Timber.e("buildTableRecords-> Processing Stock Movement, " + "Exception: \n" +  e.getLocalizedMessage());
                    shouldStop = true;
                    strException = "Exception \n" +  e.getLocalizedMessage();
                }

                if (shouldStop || strException != null) {
                    shouldClose = true;
                }
                ///cancel process    ***********************************************************************
                handleStopIntentService(intent, statusMessage + ", 40", cancelledTitle);
                if (shouldClose) {
                    return;
                }

                endTime =System.currentTimeMillis();
                try {
                    time = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((endTime - startTime) * 0.001), 2));
                } catch (Exception e) {
                    Timber.e("buildTableRecords-> getting time to build stock movement table records , " + "Exception: \n" +  e.getLocalizedMessage());
                    time = "0.0";
                }
                try {
                    String s = Arrays.toString(round.getStockMovement());
                    byte[] b = s.getBytes("UTF-8");
                    size = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((double)b.length / 1024 / 1024), 3));
                } catch (Exception e) {
                    Timber.e("handleDownloadSession-> getting size of the json stock movement , " + "Exception: \n" +  e.getLocalizedMessage());
                    size = "0.0";
                }

                addOneToBatchNo();
                statusMessage = batchPassMsg + size + getResources().getString(R.string.capital_mb) + getResources().getString(R.string.comma) + " " + getResources().getString(R.string.time) + getResources().getString(R.string.colon) + " " + time + " " + getResources().getString(R.string.small_seconds);

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 2, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            } else {
                addOneToBatchNo();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 1, " + "Exception: \n" +  e.getLocalizedMessage());
                }
                statusMessage = batchFailedMsg;
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            }
            ///stock movement session  ************************************************************
            tableName = getString(R.string.stock) + " " + getString(R.string.movement) + " " + getString(R.string.session);
            batchStartMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.three_dots);
            batchPassMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.pass) + " \n" + getResources().getString(R.string.size) + getResources().getString(R.string.colon) + " ";
            batchFailedMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.capital_not) + " " + getResources().getString(R.string.build);
            DateHelper.sdf__dd_MM_yyyy_HH_mm_ss.format(new Date());
            // Stock movement sessions come eighteenth, reaching b + 18.
            if (round.getStockMovementSession() != null && !Arrays.toString(round.getStockMovementSession()).isEmpty() && Arrays.toString(round.getStockMovementSession()).length() > 2) {

                ///update status   **************************************************************************
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 1, " + "Exception:\n %s", e.getLocalizedMessage());
                }
                statusMessage = batchStartMsg;
                intent.putExtra("STATUS", statusMessage);
                localBroadcastManager.sendBroadcast(intent);
                arrayListStatusMessage.add(statusMessage);
                ///stock movement session  ********************************************************************

                startTime =System.currentTimeMillis();
                try {
                    Timber.d("buildTableRecords-> Processing Stock Movement Session");
                    // A throw skips the stock movement session bridge insert and ends the run.
                    StockMovementSession.saveInTx(round.getStockMovementSession());

                    new StockMovementSessionBridge();
                    StockMovementSessionBridgeKt.insertAllStockMovementSessionTableData(1);

                } catch (Exception e) {
                    Timber.e("buildTableRecords-> Processing Stock Movement Session, Exception: \n %s", e.getLocalizedMessage());
                    shouldStop = true;
                    strException = "Exception \n" +  e.getLocalizedMessage();
                }

                if (shouldStop || strException != null) {
                    shouldClose = true;
                }
                ///cancel process    ***********************************************************************
                handleStopIntentService(intent, statusMessage + ", 41", cancelledTitle);
                if (shouldClose) {
                    return;
                }

                endTime =System.currentTimeMillis();
                try {
                    time = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((endTime - startTime) * 0.001), 2));
                } catch (Exception e) {
                    Timber.e("buildTableRecords-> getting time to build stock movement session table records , Exception:\n %s", e.getLocalizedMessage());
                    time = "0.0";
                }
                try {
                    String s = Arrays.toString(round.getStockMovementSession());
                    byte[] b = s.getBytes("UTF-8");
                    size = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((double)b.length / 1024 / 1024), 3));
                } catch (Exception e) {
                    Timber.e("handleDownloadSession-> getting size of the json stock movement session , Exception:\n %s", e.getLocalizedMessage());
                    size = "0.0";
                }

                addOneToBatchNo();
                statusMessage = batchPassMsg + size + getResources().getString(R.string.capital_mb) + getResources().getString(R.string.comma) + " " +
                        getResources().getString(R.string.time) + getResources().getString(R.string.colon) + " " + time + " " + getResources().getString(R.string.small_seconds);

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 2, Exception:\n %s", e.getLocalizedMessage());
                }
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            } else {
                addOneToBatchNo();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 1, Exception:\n %s", e.getLocalizedMessage());
                }
                statusMessage = batchFailedMsg;
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            }


            ///transaction type for transfer  *************************************************************************
            tableName = getString(R.string.three_dots);
            batchStartMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.three_dots);
            batchPassMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.pass) + " \n" + getResources().getString(R.string.size) + getResources().getString(R.string.colon) + " ";
            batchFailedMsg = getResources().getString(R.string.building) + " " + tableName + " " + getResources().getString(R.string.table) + " " + getResources().getString(R.string.records) + getResources().getString(R.string.comma) + " " +
                    "\n" + getResources().getString(R.string.capital_not) + " " + getResources().getString(R.string.build);
            DateHelper.sdf__dd_MM_yyyy_HH_mm_ss.format(new Date());
            // This is the nineteenth and last table, leaving batch_no at b + 19. Getting through
            // it without an early return is the only path to cancelNotification(3).
            if (round.getTransactionTypeForTransfer() != null && !Arrays.toString(round.getTransactionTypeForTransfer()).isEmpty() && Arrays.toString(round.getTransactionTypeForTransfer()).length() > 2) {

                ///update status   *************************************************************************
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 8, Exception:\n %s", e.getLocalizedMessage());
                }
                statusMessage = batchStartMsg;
                intent.putExtra("STATUS", statusMessage);
                localBroadcastManager.sendBroadcast(intent);
                arrayListStatusMessage.add(statusMessage);
                ///transaction type for transfer  ********************************************************************

                startTime =System.currentTimeMillis();
                try {
                    if (round.getTransactionTypeForTransfer() != null) {
                        Timber.d("buildTableRecords-> Processing  TransactionTypeForTransfer");
                        // A throw here sets both stop fields, so the return below is taken even
                        // though no tables follow.
                        TransactionTypeForTransfer.saveInTx(round.getTransactionTypeForTransfer());

                        new TransactionTypeForTransferBridge();
                        TransactionTypeForTransferBridgeKt.insertAllTransactionTypeForTransferTableData(1);
                    }
                } catch (Exception e) {
                    Timber.e("buildTableRecords-> Processing  TransactionTypeForTransfer, Exception:\n %s", e.getLocalizedMessage());
                    shouldStop = true;
                    strException = "Exception \n" +  e.getLocalizedMessage();
                }

                if (shouldStop || strException != null) {
                    shouldClose = true;
                }
                ///cancel process    **************************************************************************
                handleStopIntentService(intent, statusMessage + ", 42", cancelledTitle);
                if (shouldClose) {
                    return;
                }

                endTime =System.currentTimeMillis();
                try {
                    time = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((endTime - startTime) * 0.001), 2));
                } catch (Exception e) {
                    Timber.e("buildTableRecords-> getting time to build TransactionTypeForTransfer table records , Exception:\n %s", e.getLocalizedMessage());
                    time = "0.0";
                }

                try {
                    String s = Arrays.toString(round.getTransactionTypeForTransfer());
                    byte[] b = s.getBytes("UTF-8");
                    size = String.valueOf(NumberHelper.formattedDoubleDecimalPlaces((Double) ((double) b.length / 1024 / 1024), 3));
                } catch (Exception e) {
                    Timber.e("handleDownloadSession-> getting size of the json TransactionTypeForTransfer , Exception:\n %s", e.getLocalizedMessage());
                    size = "0.0";
                }


                addOneToBatchNo();
                statusMessage = batchPassMsg + size + getResources().getString(R.string.capital_mb) + getResources().getString(R.string.comma) + " " + getResources().getString(R.string.time) + getResources().getString(R.string.colon) + " " + time + " " + getResources().getString(R.string.small_seconds);

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 4, Exception:\n %s", e.getLocalizedMessage());
                }
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            } else {
                // Even with nothing to save here, batch_no reaches b + 19 and the build
                // notification is then cancelled.
                addOneToBatchNo();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("buildTableRecords -> Thread sleep 4, Exception:\n %s", e.getLocalizedMessage());
                }
                statusMessage = batchFailedMsg;
                intent.putExtra("STATUS", statusMessage);
                intent.putExtra("BATCH_NO", batch_no);
                arrayListStatusMessage.add(statusMessage);
                localBroadcastManager.sendBroadcast(intent);
            }
            try {
                // Reached only when no table ended the run early. A failure to cancel notification
                // 3 is only logged.
                cancelNotification(3);
            } catch (Exception e) {
                Timber.e("buildTableRecords-> cancel notification 2");
            }

        }

    }


    /**
     * Builds an "a=1&b=2" style body: keys go in raw, only values are URL-encoded as UTF-8. Pair
     * order follows HashMap iteration, not insertion. Returns null for a null map and an empty
     * builder for an empty map.
     */
    private StringBuilder getPostStingBuilderFromHashMap(HashMap<String, String> hashMapPostData) {
        Timber.d("getFormattedException");
        StringBuilder stringBuilderPostData = null;
        boolean isFirsNameValuePair = true;
        if (hashMapPostData != null) {
            stringBuilderPostData = new StringBuilder();
            for (String key : hashMapPostData.keySet()) {
                try {
                    if (!isFirsNameValuePair) {
                        stringBuilderPostData.append("&");
                    }
                    stringBuilderPostData.append(key);
                    stringBuilderPostData.append("=");
                    stringBuilderPostData.append(URLEncoder.encode(hashMapPostData.get(key), "UTF-8"));
                } catch (Exception e) {
                    Timber.e("getFormattedException-> Exception: \n" + e);
                }
                // Cleared after the first key even if its encoding threw, so every later pair gets
                // a leading "&".
                isFirsNameValuePair = false;
            }
        }
        return stringBuilderPostData;
    }

    // Checks general connectivity, then pings two hosts, then downloads content from two more URLs.
    private boolean isInternetAvailable() {
        String strUrl;
        String strUrl1 = getResources().getString(R.string.url_1_check_internet);
        String strUrl2 = getResources().getString(R.string.url_2_check_internet);

        String strUrl3 = getResources().getString(R.string.url_3_check_internet);
        String strUrl4 = getResources().getString(R.string.url_4_check_internet);
        InternetConnectionStatusTask internetConnectionStatusTask;
        String strStatusCheckInternet;
        String strStatusPing1;

        String strStatusPing2;
        String strStatusDownloadContent1;
        String strStatusDownloadContent2;
        // Each check blocks on get() until its task finishes. An ExecutionException or
        // InterruptedException counts as offline rather than ending the check.
        try {
            strUrl = strUrl1;
            internetConnectionStatusTask = new InternetConnectionStatusTask(getApplicationContext(), strUrl);
            String strCheckType = "check_internet";
            strStatusCheckInternet = internetConnectionStatusTask.execute(strCheckType).get();
        } catch (ExecutionException e1) {
            Timber.d("check internet ExecutionException: " + e1.getMessage());
            strStatusCheckInternet = getResources().getString(R.string.small_offline);
        } catch (InterruptedException e1) {
            Timber.d("internet connection ExecutionException: " + e1.getMessage());
            strStatusCheckInternet = getResources().getString(R.string.small_offline);
        }
        Timber.d("Task Complete check internet " + strStatusCheckInternet);
        // The first check gates the rest: offline here returns false without pinging or
        // downloading.
        if (strStatusCheckInternet.equalsIgnoreCase(getResources().getString(R.string.small_offline))) {
            return false;
        } else {
            try {
                // The first ping goes to the same URL as the general connectivity check; only the
                // check type differs.
                strUrl = strUrl1;
                internetConnectionStatusTask = new InternetConnectionStatusTask(getApplicationContext(), strUrl);
                String strCheckType = "check_ping";
                strStatusPing1 = internetConnectionStatusTask.execute(strCheckType).get();
                Timber.d("Task Complete Ping 1 " + strStatusPing1);
            } catch (ExecutionException e) {
                Timber.d("Ping 1 ExecutionException: " + e.getMessage());
                strStatusPing1 = getResources().getString(R.string.small_offline);
            } catch (InterruptedException e) {
                Timber.d("Ping 1 InterruptedException: " + e.getMessage());
                strStatusPing1 = getResources().getString(R.string.small_offline);
            }

            try {
                strUrl = strUrl2;
                internetConnectionStatusTask = new InternetConnectionStatusTask(getApplicationContext(), strUrl);
                String strCheckType = "check_ping";
                strStatusPing2 = internetConnectionStatusTask.execute(strCheckType).get();
                Timber.d("Task Complete Ping 2 " + strStatusPing2);
            } catch (ExecutionException e) {
                Timber.d("Ping 2 ExecutionException: " + e.getMessage());
                strStatusPing2 = getResources().getString(R.string.small_offline);
            } catch (InterruptedException e) {
                Timber.d("Ping 1 InterruptedException: " + e.getMessage());
                strStatusPing2 = getResources().getString(R.string.small_offline);
            }
            // The ping stage passes if either host answers online; only both failing returns
            // false.
            if (!(strStatusPing1.equalsIgnoreCase(getResources().getString(R.string.small_online))) &&
                    !(strStatusPing2.equalsIgnoreCase(getResources().getString(R.string.small_online)))) {
                return false;
            }

            try {
                strUrl = strUrl3;
                internetConnectionStatusTask = new InternetConnectionStatusTask(getApplicationContext(), strUrl);
                String strCheckType = "check_download_web_content";
                strStatusDownloadContent1 = internetConnectionStatusTask.execute(strCheckType).get();
                Timber.d("Task Complete download content 1 " + strStatusDownloadContent1);
            } catch (ExecutionException e) {
                Timber.d("Download content 1  ExecutionException: " + e.getMessage());
                strStatusDownloadContent1 = getResources().getString(R.string.small_offline);
            } catch (InterruptedException e) {
                Timber.d("Download content 1 InterruptedException: " + e.getMessage());
                strStatusDownloadContent1 = getResources().getString(R.string.small_offline);
            }

            try {
                strUrl = strUrl4;
                internetConnectionStatusTask = new InternetConnectionStatusTask(getApplicationContext(), strUrl);
                String strCheckType = "check_download_web_content";
                strStatusDownloadContent2 = internetConnectionStatusTask.execute(strCheckType).get();
                Timber.d("Task Complete download content 2 " + strStatusDownloadContent2);
            } catch (ExecutionException e) {
                Timber.d("Download content 2  ExecutionException: " + e.getMessage());
                strStatusDownloadContent2 = getResources().getString(R.string.small_offline);
            } catch (InterruptedException e) {
                Timber.d("Download content 2 InterruptedException: " + e.getMessage());
                strStatusDownloadContent2 = getResources().getString(R.string.small_offline);
            }
            // At least one of the two content downloads must come back online for the method to
            // return true.
            if ((strStatusDownloadContent1.equalsIgnoreCase(getResources().getString(R.string.small_online))) ||
                    (strStatusDownloadContent2.equalsIgnoreCase(getResources().getString(R.string.small_online)))) {
                return true;

            } else {
                return false;

            }
        }
    }

    private void addVirtueVersionToSharedPreferences(String strVersion, Context context) {
        Timber.d("addVirtueVersionToSharedPreferences");
        if (!(strVersion == null) && !(strVersion.isEmpty())) {
            if (!(context == null)) {
                try {
                    // Drops every dot before the number test, e.g. "2.10.3" becomes "2103". Values
                    // with other characters left are not stored.
                    strVersion = strVersion.replaceAll("([.])","");
                    if (NumberUtils.isNumber(strVersion)){
                        SystemParameterHelper.addInformationToSharedPreferences(getString(R.string.virtue_version), strVersion, context);
                    }
                } catch (Exception e) {
                    Timber.e("addVirtueVersionToSharedPreferences-> Exception:\n %s", e.getLocalizedMessage());
                }
            }
        }
    }

    public static void setDownloadedSessionId(String strDownloadSessionId, Context context) {
        Timber.d(" setDownloadSessionId ");
        // Only null is rejected, so an empty id is still written to both stores.
        if (!(strDownloadSessionId == null)) {
            if (!(context == null)) {
                Timber.d(" setDownloadSessionId -> download session id exist: " + strDownloadSessionId);
                // The two writes have separate try blocks, so a failure in the values table does
                // not stop the shared-preferences write.
                try {
                    ValuesTableHelper.addUpdateRecordInValuesTable(strDownloadSessionId, "downloadedSessionId", -1);
                    Timber.d(" setDownloadSessionId -> downloadedSessionId was set to values table");
                } catch (Exception downloadedSessionId) {
                    Timber.e(" setDownloadSessionId -> downloadedSessionId was not set to values table, downloadedSessionId Exception: \n" + downloadedSessionId.getLocalizedMessage());
                }
                try {
                    SystemParameterHelper.addInformationToSharedPreferences("DOWNLOADEDSESSIONID", strDownloadSessionId, context);
                    Timber.d(" setDownloadSessionId -> downloadedSessionId was set to shared preference");
                } catch (Exception downloadedSessionId) {
                    Timber.e(" setDownloadSessionId -> downloadedSessionId was not set to shared preferences, downloadedSessionId Exception: \n" + downloadedSessionId.getLocalizedMessage());
                }
            }
        }
    }

    /**
     * ++ is a read-modify-write, which volatile alone does not make atomic. The lock serialises
     * callers of this method on this instance.
     */
    private synchronized void addOneToBatchNo(){
        batch_no++;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.d("onDestroy");
    }

    private void testCodeForUse(Intent intent) {
        // Six rounds one second apart. The stop flags are checked at the start of each round, so a
        // stop request is acted on within about a second.
        for (int i = 0; i < 6; i++) {
            try {
                Timber.d("handleDateTimeCheck-> should stop 4: " + shouldStop + " batch no: " + batch_no + " exception: " + strException + "");
                // Stop path order: broadcast the cancel message, clear table records, reset the
                // flags and batch number, then stop the service and release the wakeful intent.
                if (shouldStop || !(strException == null)) {
                    String strMessageBase = "\n" + getString(R.string.small_at) + " " + getString(R.string.select) + " " + getString(R.string.round) +
                            " " + getString(R.string.small_and) + " " + getString(R.string.driver) + " " +
                            getString(R.string.small_response) + " \n";
                    String strDateMessage = strMessageBase + DateHelper.sdf__dd_MM_yyyy_HH_mm_ss.format(new Date());
                    if (!(strException == null) && !(strException.isEmpty())) {
                        strDateMessage = "Exception \n" + "Download Session Cancelled \n" + strException + strDateMessage;
                        intent.putExtra("STATUS", strDateMessage);
                        intent.putExtra("EXCEPTION_MESSAGE", strDateMessage);
                        // arrayListStatusMessage must already be non-null here and in the rounds
                        // below. It is never created in this class.
                        arrayListStatusMessage.add(strDateMessage);
                        strFullExceptionForActivity = strDateMessage;
                    } else {
                        strDateMessage = "Exception \n" + "Download Session Cancelled \n" + strDateMessage;
                        intent.putExtra("STATUS", strDateMessage);
                        intent.putExtra("EXCEPTION_MESSAGE", strDateMessage);
                        arrayListStatusMessage.add(strDateMessage);
                        strFullExceptionForActivity = strDateMessage;
                    }
                    // The same intent carries every broadcast, so extras put in earlier rounds
                    // stay on it unless overwritten.
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                    removeExistingTableRecords(intent);
                    shouldStop = false;
                    // Reset to 1 so the next session starts its batch count afresh.
                    batch_no = 1;
                    stopSelf();
                    // Releases the wake lock held through the wakeful receiver; without it the
                    // device is kept awake after the service ends.
                    DownloadSessionWakefulReceiver.completeWakefulIntent(intent);
                    return;
                }
            } catch (Exception e1) {
                Timber.e("handleDateTimeCheck-> stop intent 4 , Exception: \n" + e1.getLocalizedMessage());
                shouldStop = true;
                strException = "Exception \n" + e1.getLocalizedMessage();
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                Timber.e(" removeExistingTableRecords -> Thread sleep test, Exception: \n" + e.getLocalizedMessage());
            }
            intent.putExtra("STATUS", "Test Round: " + i);
            intent.putExtra("BATCH_NO", batch_no);
            arrayListStatusMessage.add("Test Round: " + i);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
        // Final check after the last round, so a stop requested during the last sleep still
        // cancels instead of reporting success.
        try {
            Timber.d("handleDateTimeCheck-> should stop 5: " + shouldStop + " batch no: " + batch_no + " exception: " + strException + "");
            if (shouldStop || !(strException == null)) {
                if (!(strException == null) && !(strException.isEmpty())) {
                    intent.putExtra("STATUS", "Exception \n" + "Download Session Cancelled \n" + strException);
                    intent.putExtra("EXCEPTION_MESSAGE", "Exception \n" + "Download Session Cancelled \n" + strException);
                    arrayListStatusMessage.add("Exception \n" + "Download Session Cancelled \n" + strException);
                    strFullExceptionForActivity = "Exception \n" + "Download Session Cancelled \n" + strException;
                } else {
                    intent.putExtra("STATUS", "Exception \n" + "Download Session Cancelled \n");
                    intent.putExtra("EXCEPTION_MESSAGE", "Exception \n" + "Download Session Cancelled \n");
                    arrayListStatusMessage.add("Exception \n" + "Download Session Cancelled \n");
                    strFullExceptionForActivity = "Exception \n" + "Download Session Cancelled \n";
                }
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                removeExistingTableRecords(intent);
                shouldStop = false;
                batch_no = 1;
                stopSelf();
                DownloadSessionWakefulReceiver.completeWakefulIntent(intent);
                return;
            }
        } catch (Exception e1) {
            Timber.e("handleDateTimeCheck-> stop intent 5 , Exception: \n" + e1.getLocalizedMessage());
            shouldStop = true;
            strException = "Exception \n" + e1.getLocalizedMessage();
        }
        // Reached only when no stop or exception was seen; it sets the success flag and then
        // releases the wakeful intent.
        intent.putExtra("IS_SUCCESSFULLY_FINISHED", true);
        isSuccessfullyFinished = true;
        cancelNotification(1);
        stopSelf();
        DownloadSessionWakefulReceiver.completeWakefulIntent(intent);
    }
}
