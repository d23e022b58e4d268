/*
 * Runs the app's server exchanges on the IntentService worker thread. A static starter builds an
 * Intent with an action and extras, broadcasts it locally so listeners see the opening STATUS, and
 * queues it with startService; onHandleIntent then passes each action to one handler at a time.
 * Handlers chain the next step by calling another starter: a date/time check queues a login, a
 * login can queue a round download, and a good download wipes and rebuilds the local tables before
 * it queues the start-delivery call that stores the session id. Uploads run as start upload,
 * upload round and, when the server answers started, repeated check-upload requests. A confirmed
 * upload wipes the local data again. Handlers share state through the static results of
 * DownloadTask and UploadTask, read right after each synchronous run(), and through default
 * SharedPreferences keys and the values table.
 */
package net.melreno.paragonandroid.Helpers;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.perf.metrics.Trace;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

import net.melreno.paragonandroid.Models.Customer;
import net.melreno.paragonandroid.Models.DeliveryNoteNumber;
import net.melreno.paragonandroid.Models.DeliverySession;
import net.melreno.paragonandroid.Models.DriverMessage;
import net.melreno.paragonandroid.Models.FutureWeeklyOrder;
import net.melreno.paragonandroid.Models.HHTransaction;
import net.melreno.paragonandroid.Models.Lookup;
import net.melreno.paragonandroid.Models.OrderSession;
import net.melreno.paragonandroid.Models.OrderSessionLine;
import net.melreno.paragonandroid.Models.Payment;
import net.melreno.paragonandroid.Models.Price;
import net.melreno.paragonandroid.Models.Product;
import net.melreno.paragonandroid.Models.ProductGroup;
import net.melreno.paragonandroid.Models.ProductSubsetMember;
import net.melreno.paragonandroid.Models.StandingOrder;
import net.melreno.paragonandroid.Models.StockControlModel;
import net.melreno.paragonandroid.Models.StockMovement;
import net.melreno.paragonandroid.Models.StockMovementSession;
import net.melreno.paragonandroid.Models.StopRestart;
import net.melreno.paragonandroid.Models.SystemParameter;
import net.melreno.paragonandroid.Models.TransactionTransfer;
import net.melreno.paragonandroid.Models.TransactionTypeForTransfer;
import net.melreno.paragonandroid.Models.UserClickInfo;
import net.melreno.paragonandroid.Models.WeeklyOrder;
import net.melreno.paragonandroid.PromptActivity;
import net.melreno.paragonandroid.R;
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

import org.apache.commons.lang3.math.NumberUtils;

import timber.log.Timber;

public class DownloadService extends IntentService {

    /**
     * Upload body template. handleUpload inserts the serialized transaction array at index 15,
     * which is the space after the colon, so an empty transaction list gives the body
     * {"Transaction":[] }.
     */
    public static final String TRANSACTION = "{\"Transaction\": }";
    /**
     * Extra key on the PromptActivity intent. handleLogin sets it to "selectfrommenu" when several
     * rounds are offered and no customer rows exist yet.
     */
    public static final String ACTION = "ACTION";

//     DOWNLOAD,UPLOAD
    public static final String NEWVERSIONCHECK = "NEWVERSIONCHECK";
    /**
     * Intent actions dispatched in onHandleIntent. Several handlers also send the action value to
     * the server as the command parameter; DOWNLOAD and STARTDELIVERY get SUBSET or ROUND
     * appended, so a subset download sends command=DOWNLOADSUBSET.
     */
    public static final String DATETIMECHECK = "DATETIMECHECK";
    public static final String STARTDELIVERY = "STARTDELIVERY";
    /**
     * The values differ from the constant names. The server therefore receives command=UPLOADSTART
     * from handleStartUpload and command=UPLOADCHECK from handleCheckUpload.
     */
    public static final String STARTUPLOAD = "UPLOADSTART";
    public static final String CHECKUPLOAD = "UPLOADCHECK";
    public static final String LOGIN = "LOGIN";
    public static final String DOWNLOAD = "DOWNLOAD";
    public static final String UPLOAD = "UPLOAD";
    private static final String DISCONNECTUPLOAD = "DISCONNECTUPLOAD";
    public static final String PAUSESCHEDULEBACKUP = "PAUSESCHEDULEBACKUP";
    /**
     * CANCELDOWNLOAD reaches receivers twice: once from cancelDownloadRound itself and once from
     * its handler. CANCELDOWNLOADQUIETLY is broadcast only by its handler and carries no STATUS
     * extra.
     */
    public static final String CANCELDOWNLOAD = "CANCELDOWNLOAD";
    public static final String CANCELDOWNLOADQUIETLY = "CANCELDOWNLOADQUIETLY";

    /**
     * SharedPreferences key that setDownloadedSessionId writes as a second copy of the session id.
     * getDownloadedSessionId reads the values table, not this key.
     */
    public static final String DOWNLOADEDSESSIONID = "DOWNLOADEDSESSIONID";
    public static final String SESSIONID = "SESSIONID";
    public static final String URL = "URL";
    public static final String ADDRESS = "ADDRESS";
    /**
     * Extra holding a round code whose first letter picks the server command. "S12" means subset
     * 12 and "RA1" means round A1. handleDownload and handleDelivery test that letter and send the
     * rest through substring(1).
     */
    public static final String ROUND = "ROUND";
    public static final String SUBSET = "SUBSET";
    /**
     * Extra carrying the text listeners display. Each handler overwrites it on the same Intent
     * object before every broadcast, so one Intent carries a long run of progress and error
     * messages.
     */
    public static final String STATUS = "STATUS";
    public static final String DRIVERS = "DRIVERS";
    /**
     * SharedPreferences key, not an Intent extra. handleDownload stores the driver id under it as
     * text, for example "7", or "0" when the DRIVERID extra was missing.
     */
    public static final String DRIVERIDSP = "driverId";
    /**
     * Values table key that partiallyDeleteValuesTable resets to "N/A" together with the other
     * session keys.
     */
    public static final String DRIVERNAME = "driverName";
    public static final String DRIVERSPINS = "DRIVERSPINS";
    public static final String ROUNDS = "ROUNDS";
    /**
     * Intent extra for the driver id. handleDownload and handleDelivery read it with getIntExtra
     * and a default of 0.
     */
    public static final String DRIVERID = "DRIVERID";
    public static final String ROUNDID = "ROUNDID";
    public static final String ROUNDCODE = "ROUNDCODE";
    public static final String ALLROUNDSINFO = "ALLROUNDSINFO";
    public static final String CLEARDATA = "CLEARDATA";

    /**
     * Passed to the IntentService constructor, which uses it as the name of the worker thread.
     */
    private static final String TAG = "DownloadService";
    /**
     * Values table key that handleUpload reads for the version shown in its status. "2720000" is
     * shown when the key is missing or empty.
     */
    private static final String VIRTUEVERSION = "virtueVersion";
    private final SystemParameterHelper systemParameterHelper;

    /**
     * Counts "started" answers within this service instance. handleCheckUpload re-queues a check
     * for counts 1 and 2 and reports failure when the count reaches 3. A new service instance
     * starts again at 0.
     */
    private int startCheckUploadNumbers = 0;

    private static final long MINIMUMVIRTUEVERSIONUPLOAD = 2721108;
    private static final long MINIMUMVIRTUEVERSION272 = 2720000;

    public DownloadService() {
        super(TAG);
        this.systemParameterHelper = new SystemParameterHelper();
    }

    /**
     * First step of the session chain. The Intent is broadcast before it is queued, so listeners
     * can show the checking message while earlier queued intents are still being handled.
     * IntentService processes queued intents one by one in arrival order.
     */
    public static void startDateTimeCheck(Context context, String TransferProtocolPrefix, String url, String base64UserId) {
        Timber.d("startDateTimeCheck");
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(DATETIMECHECK);
        intent.putExtra("TransferProtocolPrefix",TransferProtocolPrefix);
        intent.putExtra(URL, url);
        intent.putExtra(ADDRESS, base64UserId);
        intent.putExtra(STATUS, context.getString(R.string.checking_date_and_time) + context.getString(R.string.three_dots));
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        context.startService(intent);
    }

    /**
     * Queued by handleDateTimeCheck after a complete date/time reply, with the prefix read back
     * from SharedPreferences. The login runs only after the queued intents ahead of it.
     */
    public static void startLogin(Context context, String TransferProtocolPrefix, String url, String base64UserId) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(LOGIN);
        intent.putExtra("TransferProtocolPrefix",TransferProtocolPrefix);
        intent.putExtra(URL, url);
        intent.putExtra(ADDRESS, base64UserId);
        intent.putExtra(STATUS, context.getString(R.string.logging_in) + context.getString(R.string.three_dots));
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        context.startService(intent);
    }

    /**
     * driverId is unboxed into an int extra, so it must not be null. When handleLogin calls this,
     * the 100 ms pause and the enqueue happen on the service's worker thread, and the download
     * runs after the login handler returns.
     */
    public static void startDownloadRound(Context context, String TransferProtocolPrefix, String url, String base64userId, String roundCode, Integer driverId) {
        Timber.d(" startDownloadRound -> intent.setAction(DOWNLOAD) ");

        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(DOWNLOAD);
        intent.putExtra("TransferProtocolPrefix",TransferProtocolPrefix);
        intent.putExtra(URL, url);
        intent.putExtra(ADDRESS, base64userId);
        intent.putExtra(ROUND, roundCode);
        intent.putExtra(DRIVERID, driverId);
        intent.putExtra(STATUS, context.getString(R.string.downloading_with_empty_space) + roundCode + context.getString(R.string.three_dots));

        Timber.d(" startDownloadRound -> intent.setAction(DOWNLOAD) " + "\n " +
                "URL: " + url + " \n" +
                "ADDRESS: " + base64userId + " \n" +
                "ROUND: " + roundCode + " \n" +
                "DRIVERID: " + driverId + " \n" +
                "STATUS: " + roundCode);

        Timber.d(" startDownloadRound -> intent.setAction(DOWNLOAD)  \n" + "Before send Local Broadcast and startService");

        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        context.startService(intent);
    }

    /**
     * Broadcasts the download_cancelled status at once and also queues CANCELDOWNLOAD, whose
     * handler sends the same Intent again after 100 ms. handleLogin and handleDownload call this
     * from the worker, so the queued copy runs after they finish.
     */
    public static void cancelDownloadRound(Context context) {
        Timber.d(" cancelDownloadRound ");

        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(CANCELDOWNLOAD);
        intent.putExtra(STATUS, context.getString(R.string.download_cancelled));

        Timber.d(" cancelDownloadRound -> intent.setAction(CANCELDOWNLOAD) " + " \n" +
                "Before send Local Broadcast and startService");

        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        context.startService(intent);
    }

    /**
     * Queues a cancel without any broadcast here and without a STATUS extra. Listeners see only
     * the handler's broadcast of the bare action.
     */
    public static void cancelDownloadRoundQuietly(Context context) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(CANCELDOWNLOADQUIETLY);
        context.startService(intent);
    }

    /**
     * Entry point of the upload chain. handleStartUpload asks the server for a session and queues
     * startUploadRound with the id from the reply.
     */
    public static void startUpload(Context context, String TransferProtocolPrefix, String url, String address) {
        Timber.d(" startUpload ");
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(STARTUPLOAD);
        intent.putExtra(URL, url);
        intent.putExtra(ADDRESS, address);
        intent.putExtra("TransferProtocolPrefix",TransferProtocolPrefix);
        intent.putExtra(STATUS, context.getString(R.string.starting_upload) + context.getString(R.string.three_dots));
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        context.startService(intent);
    }

    /**
     * int_sessionID travels in SESSIONID, but handleUpload only logs it. The id that handleUpload
     * sends comes from getDownloadedSessionId.
     */
    public static void startUploadRound(Context context, String TransferProtocolPrefix, String url, String base64UserId, int int_sessionID) {
        Timber.d(" startUploadRound ");
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(UPLOAD);
        intent.putExtra("TransferProtocolPrefix",TransferProtocolPrefix);
        intent.putExtra(URL, url);
        intent.putExtra(ADDRESS, base64UserId);
        intent.putExtra(SESSIONID, int_sessionID);
        intent.putExtra(STATUS, context.getString(R.string.uploading_round) + context.getString(R.string.three_dots));
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        context.startService(intent);
    }

    /**
     * Also queued by handleCheckUpload while the server still reports started. The SESSIONID extra
     * is only a fallback, used when no usable stored session id exists.
     */
    public static void startCheckUpload(Context context, String TransferProtocolPrefix, String url, String base64UserId, int int_sessionID) {
        Timber.d(" startCheckUpload");

        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(CHECKUPLOAD);
        intent.putExtra("TransferProtocolPrefix",TransferProtocolPrefix);
        intent.putExtra(URL, url);
        intent.putExtra(ADDRESS, base64UserId);
        intent.putExtra(SESSIONID, int_sessionID);
        intent.putExtra(STATUS, context.getString(R.string.checking_upload) + context.getString(R.string.three_dots));
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        context.startService(intent);
    }

    /**
     * url is used as given, with no transfer prefix. It must already contain the scheme and end
     * where "newversioncheck.php" can be appended directly.
     */
    public static void startDownloadAPK(Context context, String url) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(NEWVERSIONCHECK);
        intent.putExtra(URL, url);
        intent.putExtra(STATUS, context.getString(R.string.checking_for_a_new_version) + context.getString(R.string.three_dots));
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        context.startService(intent);
    }

    /**
     * Queued by handleDownload after the local tables are rebuilt, so the delivery start runs only
     * after that handler returns. The STATUS line names the driver id and the round code.
     */
    public static void startDelivery(Context context, String TransferProtocolPrefix, String url, String address, String code, Integer driverId) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(STARTDELIVERY);
        intent.putExtra("TransferProtocolPrefix",TransferProtocolPrefix);
        intent.putExtra(URL, url);
        intent.putExtra(ADDRESS, address);
        intent.putExtra(ROUND, code);
        intent.putExtra(DRIVERID, driverId);
        intent.putExtra(STATUS,
                context.getString(R.string.driver) + " " + driverId + " " +
                        context.getString(R.string.small_out_delivery_round) + " " + code);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        context.startService(intent);
    }

    /**
     * CLEARDATA goes straight to removeExistingData, which wipes the same tables as a good
     * download or a confirmed upload, with no server call.
     */
    public static void startClearData(Context context) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(CLEARDATA);
        intent.putExtra(STATUS, context.getString(R.string.preparing_to_clear_data) + context.getString(R.string.three_dots));
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        context.startService(intent);
    }

    /**
     * Runs on the single worker thread, so two handlers never overlap. A starter called from
     * inside a handler only adds its Intent behind the current one. Each starter here sets an
     * action; actions not listed fall through and nothing happens.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        Timber.d(" onHandleIntent ");

        if (intent != null) {
            final String action = intent.getAction();
            switch (action) {
                case DOWNLOAD:
                    handleDownload(intent);
                    break;
                case UPLOAD:
                    handleUpload(intent);
                    break;
                case DATETIMECHECK:
                    handleDateTimeCheck(intent);
                    break;
                case CHECKUPLOAD:
                    handleCheckUpload(intent);
                    break;
                case STARTUPLOAD:
                    handleStartUpload(intent);
                    break;
                case NEWVERSIONCHECK:
                    handleDownloadAPK(intent);
                    break;
                case STARTDELIVERY:
                    handleDelivery(intent);
                    break;
                case LOGIN:
                    handleLogin(intent);
                    break;
                case CANCELDOWNLOAD:
                    handleCancelDownload(intent);
                    break;
                case CANCELDOWNLOADQUIETLY:
                    handleCancelDownloadQuietly(intent);
                    break;
                case CLEARDATA:
                    removeExistingData(intent);
                    break;

            }
        }
    }

    /**
     * Calls command=datetimecheck and stores the transfer prefix that DownloadTask reports. It
     * then sorts the reply: no reply, an exception text, unparsable or incomplete JSON, or an
     * error status each ends with a failure STATUS. Only a complete reply stores the server
     * date/time and version and queues startLogin.
     */
    private void handleDateTimeCheck(Intent intent) {
        Timber.d(" handleDateTimeCheck ");
        final String url = intent.getStringExtra(URL);
        final String base64userId = intent.getStringExtra(ADDRESS);
        final String TransferProtocolPrefix = intent.getStringExtra("TransferProtocolPrefix");

        // The Firebase Performance trace covers only the server request, not the parsing and
        // broadcasts after it.
        Trace trace = FirebaseHelper.getFirebasePerformanceInstanceNewTrace("Rendering DS_HDTCh");
        Timber.d(" handleDateTimeCheck -> Trace start ");
        trace.start();

        // run() is called directly, so the request finishes on this thread before the static
        // DownloadTask.mResult is read below.
        final DownloadTask dateTimeCheck = new DownloadTask(TransferProtocolPrefix + url + "?command=datetimecheck&UID=" + base64userId, this);
        dateTimeCheck.run();

        Timber.d(" handleDateTimeCheck -> DownloadTask.mResult: " + "\n" +
                DownloadTask.getmResult() + " \n" +
                "transfer protocol type: " + DownloadTask.getInt_transferProtocolType());

        trace.stop();
        Timber.d(" handleDateTimeCheck -> Trace stop");

        try {
            // Protocol type 1 stores the small_http string and type 2 the small_https string under
            // TransferProtocolPrefix. Any other value leaves the stored prefix unchanged, and
            // startLogin later receives whatever is stored.
            switch (DownloadTask.getInt_transferProtocolType()) {
                case 1:

                    SystemParameterHelper.addInformationToSharedPreferences("TransferProtocolPrefix", getResources().getString(R.string.small_http), this);
                    Timber.d("handleDateTimeCheck -> transfer protocol prefix: " + getResources().getString(R.string.small_http) + " was added to shared preference ");
                  break;
                case 2:

                    SystemParameterHelper.addInformationToSharedPreferences("TransferProtocolPrefix", getResources().getString(R.string.small_https), this);
                    Timber.d("handleDateTimeCheck -> transfer protocol prefix: " + getResources().getString(R.string.small_https) + " was added to shared preference " );
                break;
            }

            Timber.d("handleDateTimeCheck -> transfer protocol prefix: " + DownloadTask.getInt_transferProtocolType() + " was added to shared preference " );
        }catch (Exception e){

            Timber.e("handleDateTimeCheck -> transfer protocol prefix: " + DownloadTask.getInt_transferProtocolType() + " was not added to shared preference, Exception: \n" + e.getLocalizedMessage() );

        }

            // mResult is static and holds the reply of the latest DownloadTask run, which here is
            // the datetimecheck request that just finished.
            if (DownloadTask.mResult != null) {
                Timber.d(" handleDateTimeCheck -> mResult is not null:  %s", DownloadTask.getmResult());

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e(" handleDateTimeCheck -> 1st Exception: " + e.getLocalizedMessage() );
                }

                // An "Exception" text marks a transport failure, not a server reply. Each branch
                // below runs the internet probe, so an offline device reports that instead of the
                // raw exception.
                if (DownloadTask.mResult.contains("Exception")) {

                    // Texts without "Connection refused" or "No route to host" are shown as they
                    // are. Those two, with a working internet connection, are reported as a wrong
                    // host or port (case 1).
                    if (!DownloadTask.mResult.contains("Connection refused") && !DownloadTask.mResult.contains("No route to host")) {
                        if (!isInternetAvailable()) {

                            Timber.d("Download - result contains Exception - internet is not available:  %s", DownloadTask.mResult);
                            intent.putExtra(STATUS ,getResources().getString(R.string.date_time_failed) + "\nGetting Result for Date Time Check (2)\n" + getResources().getString(R.string.unable_to_connect_to_the_Internet));
                            LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
                        } else {

                            Timber.d("Download - result contains Exception:  %s", DownloadTask.mResult);
                            intent.putExtra(STATUS, getResources().getString(R.string.date_time_failed) + "\nGetting Result for Date Time Check (3)\n" + DownloadTask.mResult);
                            LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
                        }
                    } else {
                        if (!isInternetAvailable()) {

                            Timber.d("Download - result contains Exception - internet is not available:  %s", DownloadTask.mResult);
                            intent.putExtra(STATUS , getResources().getString(R.string.date_time_failed) + "\nGetting Result for Date Time Check (0)\n" + getResources().getString(R.string.unable_to_connect_to_the_Internet));
                            LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
                        } else {

                            Timber.d("Download - result contains Exception:  %s", DownloadTask.mResult);
                            intent.putExtra(STATUS , getResources().getString(R.string.date_time_failed) + "\nGetting Result for Date Time Check (1)\n" + "Host or Port is wrong" + "\n" + DownloadTask.mResult);
                            LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
                        }
                    }
                } else {
                    // The reply is text without an exception. This pass status only means a reply
                    // arrived; JSON parsing can still fail below.
                    Timber.d(" handleDateTimeCheck -> mResult is not null and no Exception ");
                    intent.putExtra(STATUS , getResources().getString(R.string.date) + " " + getResources().getString(R.string.time) + " " + getResources().getString(R.string.check) + " " + getResources().getString(R.string.pass));
                    LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);

                    DownloadResult gsonObject = null;
                    String jsonErrorMessage = null;
                    try {
                        Gson gson = new Gson();
                        // Gson returns null for an empty reply. The check below then reports the
                        // missing part as "Result Object".
                        gsonObject = gson.fromJson(DownloadTask.mResult, DownloadResult.class);

                    } catch (Exception e) {
                        jsonErrorMessage = " \n" + getResources().getString(R.string.date_time_failed) + "\nGetting JSON for Date Time ( )\n" + DownloadTask.mResult + "\n" + e.getLocalizedMessage();
                    }

                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {

                        Timber.e(" handleDateTimeCheck -> 2nd Exception: " + e.getLocalizedMessage());
                    }
                    // Announces the JSON stage before the completeness check. Further status lines
                    // replace this one on the same Intent.
                    intent.putExtra(STATUS , getResources().getString(R.string.getting) + " " +
                            getResources().getString(R.string.date) + " " +
                            getResources().getString(R.string.time) + " " +
                            getResources().getString(R.string.check) + " " +
                            getResources().getString(R.string.capital_json));
                    LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);


                    try {
                        // The empty branch is the success case. Otherwise the first missing part
                        // is named, but the internet probe is tested first: when offline, the
                        // message says so even if the JSON was at fault. Either way this message
                        // replaces any parse message set above.
                        if (gsonObject != null &&
                                gsonObject.getPayload() != null  &&
                                gsonObject.getStatus() != null &&
                                gsonObject.getPayload().getVirtueVersion() != null &&
                                gsonObject.getPayload().getDatetime() != null) {

                        } else {
                            String jsonObject = "Object";

                            // isInternetAvailable can make up to five network checks before the
                            // missing part is named, so this branch can take a while.
                            if (!isInternetAvailable()) {
                                jsonObject = getResources().getString(R.string.unable_to_connect_to_the_Internet);
                            } else if (gsonObject == null) {
                                jsonObject = "Result Object";
                            } else if (gsonObject.getStatus() == null) {
                                jsonObject = "Status";
                            } else if (gsonObject.getPayload() == null) {
                                jsonObject = "Payload Object";
                            } else if (gsonObject.getPayload().getVirtueVersion() == null) {
                                jsonObject = "Virtue Version";
                            } else if (gsonObject.getPayload().getDatetime() == null) {
                                jsonObject = "Date Time";
                            }

                            jsonErrorMessage = " \n" + getResources().getString(R.string.date_time_failed) + "\nGetting JSON for Handle date time check (2) \n" + jsonObject + "\nIS NULL";
                        }
                    } catch (Exception e) {
                        Timber.e("handleDateTimeCheck-> Getting JSON for Handle date time check (2), Exception:\n %s", e.getLocalizedMessage());
                    }

                    if (jsonErrorMessage != null || gsonObject == null || gsonObject.getStatus().equals(getResources().getString(R.string.status_error))) {
                        addVirtueVersionToSharedPreferences("2.71.00.00");
                        Timber.e("handleDateTimeCheck -> mResult is not null and no Exception, Gson has  error, added default virtue version to shared preference: 2.71.00.00");

                    // A parse or missing-part message is shown first. Otherwise the reply parsed
                    // but carried the error status, and its getError text is shown unless the
                    // probe finds no internet (case 4 against case 5).
                    if (jsonErrorMessage != null) {
                        intent.putExtra(STATUS , jsonErrorMessage);
                        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
                        }else  {
                         if (gsonObject.getStatus() != null) {
                        Timber.e("handleDateTimeCheck -> mResult is not null and no Exception, Gson has  error: " + gsonObject.getStatus());
                    }
                    if (!isInternetAvailable()) {
                        intent.putExtra(STATUS ,  getResources().getString(R.string.date_time_failed) + "\nGetting Result for Date Time Check (4)\n " + getResources().getString(R.string.unable_to_connect_to_the_Internet));
                        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
                    } else {
                        intent.putExtra(STATUS , getResources().getString(R.string.date_time_failed) + "\nGetting Result for Date Time Check (5)\n " + String.valueOf(gsonObject.getError()));
                        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
                    }
                }
            } else {

                    // Reached only for a parsed reply with no error message whose status is not
                    // the status_error string.
                    Timber.d("handleDateTimeCheck -> mResult is not null and no Exception, Gson has no error: " + gsonObject.getStatus());

                    if (gsonObject != null && gsonObject.getPayload() != null && gsonObject.getPayload().getVirtueVersion() != null && gsonObject.getPayload().getDatetime() != null) {

                        if (gsonObject.getPayload().getVirtueVersion().length() > 5) {
                            addVirtueVersionToSharedPreferences(gsonObject.getPayload().getVirtueVersion());
                            Timber.d("handleDateTimeCheck -> mResult is not null and no Exception, Gson has no error, payload, added virtue version to shared preference: " + gsonObject.getPayload().getVirtueVersion());
                        }


                        Timber.d("handleDateTimeCheck -> mResult is not null and no Exception, Gson has no error, payload, datetime: " + gsonObject.getPayload().getDatetime());

                        // The server date/time is stored as received, under DateTimeCheck, for
                        // other screens to read.
                        SystemParameterHelper.addInformationToSharedPreferences("DateTimeCheck", gsonObject.getPayload().getDatetime(), this);
                        Timber.d("handleDateTimeCheck -> mResult is not null and no Exception, Gson has no error, payload, datetime check was added to shared preference "  + gsonObject.getPayload().getDatetime());
                    }

                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        Timber.e(" handleDateTimeCheck -> 3rd Exception:\n  %s", e.getLocalizedMessage());
                    }
                    intent.putExtra(STATUS , getResources().getString(R.string.getting) + " " +
                            getResources().getString(R.string.date) + " " +
                            getResources().getString(R.string.time) + " " +
                            getResources().getString(R.string.check) + " " +
                            getResources().getString(R.string.capital_json) + " " +
                            getResources().getString(R.string.pass));                    LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
                    // small_http is used only if reading the stored prefix throws. Normally the
                    // value read is the one written at the top of this method, or an older value
                    // when the protocol type was neither 1 nor 2.
                    String transfer_protocol_prefix = getResources().getString(R.string.small_http);

                    try {

                        transfer_protocol_prefix = SystemParameterHelper.getStoredReferenceValue("TransferProtocolPrefix", this);
                        Timber.d("handleDateTimeCheck -> mResult is not null and no Exception, Gson has no error, shared preference transfer protocol prefix:  " + transfer_protocol_prefix );
                    }catch (Exception e){
                        Timber.e("handleDateTimeCheck -> mResult is not null and no Exception, Gson has no error, shared preference transfer protocol prefix, , Exception: \n" + e.getLocalizedMessage() );
                    }

                // Queues the login as the next step. It runs after this handler returns, on the
                // same worker thread.
                startLogin(this, transfer_protocol_prefix, url, base64userId);
                }
            }
        } else {
                // A null reply means DownloadTask produced nothing. The probe decides between an
                // internet message and a message that points at the server side.
                Timber.e(" handleDateTimeCheck -> mResult is null ");
                if (!isInternetAvailable()) {
                    intent.putExtra(STATUS ,  getResources().getString(R.string.unable_to_connect_to_the_Internet) + getResources().getString(R.string.minus_sign_with_spaces) + getResources().getString(R.string.date_and_time_check_failed));
                    LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
                } else {
                    intent.putExtra(STATUS , getResources().getString(R.string.unable_to_start_session) + " " + getResources().getString(R.string.date_and_time_check_failed) + " " + getResources().getString(R.string.possible_problem_with_virtue));
                    LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
                }
            }
    }

    /**
     * Probes four URLs from string resources in three stages and stops at the first stage that
     * fails. Stage one is a check_internet call to URL 1. Stage two pings URLs 1 and 2, and one
     * online answer is enough. Stage three downloads content from URLs 3 and 4, and one online
     * answer gives true. Each probe waits on get(); an ExecutionException or InterruptedException
     * counts as offline.
     */
    private boolean isInternetAvailable() {

        String internet_url1 = getResources().getString(R.string.url_1_check_internet);
        String internet_url2 = getResources().getString(R.string.url_2_check_internet);
        String internet_url3 = getResources().getString(R.string.url_3_check_internet);
        String internet_url4 = getResources().getString(R.string.url_4_check_internet);


        // check internet
        String internet = "";

        try {
            internet = new InternetConnectionStatusTask(getApplicationContext(), internet_url1 ).execute("check_internet").get();
        } catch (ExecutionException e) {
            Timber.d("check internet ExecutionException: " + e.getMessage());
            internet = getResources().getString(R.string.small_offline);
        } catch (InterruptedException e) {
            Timber.d("internet connection ExecutionException: " + e.getMessage());
            internet = getResources().getString(R.string.small_offline);
        }

        Timber.d("Task Complete check internet " + internet);
        // Only the small_offline answer fails this stage, compared ignoring case. Any other text
        // lets the checks go on.
        if (internet.equalsIgnoreCase(getResources().getString(R.string.small_offline))){
            return false;
        }


        // check ping from URL1
        String test_url1 = "";
        try {
            test_url1 = new InternetConnectionStatusTask(getApplicationContext(), internet_url1).execute("check_ping").get();
            Timber.d("Task Complete Ping 1 " + test_url1);
        } catch (ExecutionException e) {
            Timber.d("Ping 1 ExecutionException: " + e.getMessage());
            test_url1 = getResources().getString(R.string.small_offline);
        } catch (InterruptedException e) {
            Timber.d("Ping 1 InterruptedException: " + e.getMessage());
            test_url1 = getResources().getString(R.string.small_offline);
        }

        // check ping from URL2
        String test_url2 = "";
        try {
            test_url2 = new InternetConnectionStatusTask(getApplicationContext(), internet_url2).execute("check_ping").get();

            Timber.d("Task Complete Ping 2 " + test_url2);
        } catch (ExecutionException e) {
            Timber.d("Ping 2 ExecutionException: " + e.getMessage());
            test_url2 = getResources().getString(R.string.small_offline);
        } catch (InterruptedException e) {
            Timber.d("Ping 1 InterruptedException: " + e.getMessage());
            test_url2 = getResources().getString(R.string.small_offline);
        }

        // Both pings have finished before this test, so a fast online answer from URL 1 still
        // waits for URL 2.
        if (test_url1.equalsIgnoreCase(getResources().getString(R.string.small_online)) || test_url2.equalsIgnoreCase(getResources().getString(R.string.small_online))) {


        } else {
            return false;
        }

        // check download content from URL 3
        String download_content1 = "";
        try {
            download_content1 = new InternetConnectionStatusTask(getApplicationContext(), internet_url3).execute("check_download_web_content").get();

            Timber.d("Task Complete download content 1 " + download_content1);
        } catch (ExecutionException e) {
            Timber.d("Download content 1  ExecutionException: " + e.getMessage());
            download_content1 = getResources().getString(R.string.small_offline);
        } catch (InterruptedException e) {
            Timber.d("Download content 1 InterruptedException: " + e.getMessage());
            download_content1 = getResources().getString(R.string.small_offline);
        }

        // check download content from URL 4
        String download_content2 = "";
        try {
            download_content2 = new InternetConnectionStatusTask(getApplicationContext(), internet_url4).execute("check_download_web_content").get();

            Timber.d("Task Complete download content 2 " + download_content2);
        } catch (ExecutionException e) {
            Timber.d("Download content 2  ExecutionException: " + e.getMessage());
            download_content2 = getResources().getString(R.string.small_offline);
        } catch (InterruptedException e) {
            Timber.d("Download content 2 InterruptedException: " + e.getMessage());
            download_content2 = getResources().getString(R.string.small_offline);
        }

        // Either content download answering small_online is enough. For example, offline from URL
        // 3 with online from URL 4 returns true.
        if (download_content1.equalsIgnoreCase(getResources().getString(R.string.small_online)) ||
                download_content2.equalsIgnoreCase(getResources().getString(R.string.small_online))) {
            return true;
        }else {

            return false;
        }

    }

    private void addVirtueVersionToSharedPreferences(String virtueVersion) {

        if (virtueVersion.length() < 1) {
            virtueVersion = "2.72.01.00";
        }

        final String virtueVersion_re_check = virtueVersion.replaceAll("([.])","");

        if (NumberUtils.isNumber(virtueVersion_re_check)) {
            Timber.d("datetimecheck result virtue version = %s", virtueVersion_re_check);

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = prefs.edit();
            // When the key is new, the putString in the same edit replaces the boolean put on that
            // key, so the stored value is the digit string. commit() writes synchronously before
            // the read-back below.
            if (!prefs.contains(getResources().getString(R.string.virtue_version))) {
                editor.putBoolean(getResources().getString(R.string.virtue_version), true);
                editor.putString(getResources().getString(R.string.virtue_version), virtueVersion_re_check);
                editor.commit();
            } else {
                editor.putString(getResources().getString(R.string.virtue_version), virtueVersion_re_check);
                editor.commit();
            }
            // Read back only for the log; the method returns nothing.
            SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(this);
            String valueStored = prefs1.getString(getResources().getString(R.string.virtue_version), "");
            Timber.d("Virtue Version stored in shared preferences: %s", valueStored);
        }
    }

    /**
     * Calls command=login. From a complete reply it takes the first driver and then decides the
     * round. Zero drivers or zero rounds stop with a message. One round can queue the download at
     * once. Several rounds open PromptActivity for a choice, but only when no customer rows exist
     * yet.
     */
    private void handleLogin(Intent intent) {
        Timber.d(" handleLogin ");
        final String url = intent.getStringExtra(URL);
        final String base64userId = intent.getStringExtra(ADDRESS);
        final String TransferProtocolPrefix = intent.getStringExtra("TransferProtocolPrefix");

        final Trace trace = FirebaseHelper.getFirebasePerformanceInstanceNewTrace("Rendering DS_HLo");
        trace.start();
        Timber.d(" handleLogin -> Trace start ");

        // The prefix comes from the Intent, normally the value stored during the date/time check.
        DownloadTask login = new DownloadTask(TransferProtocolPrefix + url + "?command=login&UID=" + base64userId, this);
        login.run();
        trace.stop();
        Timber.d(" handleLogin -> Trace stop");

        // result stays null when there is no reply. The combined test below checks mResult first,
        // so contains is never called on null.
        String result = null;
        if (DownloadTask.mResult != null) {

            Timber.d(" handleLogin -> the login.mResult is not null");

            // Only the first 42 characters are searched for error words. A 100-character reply is
            // cut to 42, and an "Exception" at position 60 is not seen. The test is > 41, so
            // replies of exactly 42 characters are also cut, with no change.
            if (DownloadTask.mResult.length() > 41) {
                Timber.d(" handleLogin -> the login.mResult has > 42 characters");

                result = DownloadTask.mResult.substring(0, 42);

                Timber.d(" handleLogin -> result get first 42 characters to check for some error message: " + result);

            } else {
                Timber.d(" handleLogin -> the login.mResult has < 42 characters");

                result = DownloadTask.mResult;

                Timber.d(" handleLogin -> result get first characters < 42 to check for some error message: " + result);

            }
        }

        // A reply whose first 42 characters contain neither "Exception" nor "refused" counts as a
        // server answer and goes on to JSON parsing.
        if (DownloadTask.mResult != null && !result.contains("Exception") && !result.contains("refused")) {
            Timber.d(" handleLogin -> result:  %s", DownloadTask.mResult);

            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // The login pass status only confirms a text reply. JSON checks follow and can still
            // fail the login.
            intent.putExtra(STATUS ,

                    getResources().getString(R.string.login) + " " +
                            getResources().getString(R.string.pass));
            LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);

            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            intent.putExtra(STATUS , getResources().getString(R.string.getting) + " " +
                    getResources().getString(R.string.login) + " " +
                    getResources().getString(R.string.capital_json));
            LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);

            DownloadResult gsonObject = null;
            String jsonErrorMessage = null;
            try {
                Gson gson = new Gson();
                // Gson returns null for an empty reply, and the completeness check then reports
                // "Result Object".
                gsonObject = gson.fromJson(DownloadTask.mResult, DownloadResult.class);

            } catch (Exception e) {
                String error = "\n" + DownloadTask.mResult + "\n" + e.getLocalizedMessage();

                jsonErrorMessage = " \n" + getResources().getString(R.string.login_failed) + "\nGetting JSON for Login ( )\n" + DownloadTask.mResult + "\n" + e.getLocalizedMessage();
            }

            try {

                // The empty branch is success. The drivers and rounds arrays must both be present,
                // even if empty, for the login to go on.
                if (gsonObject != null &&
                        gsonObject.getStatus() != null &&
                        gsonObject.getPayload() != null &&
                        gsonObject.getPayload().getHHLogin() != null &&
                        gsonObject.getPayload().getHHLogin().getRounds() != null &&
                        gsonObject.getPayload().getHHLogin().getDrivers() != null) {


                } else {
                    // The internet probe is tested before the missing parts, so an offline device
                    // reports no connection even when the JSON was incomplete.
                    String jsonObject = "Object";

                    if (!isInternetAvailable()) {
                        jsonObject = getResources().getString(R.string.unable_to_connect_to_the_Internet);
                    } else if (gsonObject == null) {
                        jsonObject = "Result Object";
                    } else if (gsonObject.getStatus() == null) {
                        jsonObject = "Status";
                    } else if (gsonObject.getPayload() == null) {
                        jsonObject = "Payload Object";
                    } else if (gsonObject.getPayload().getHHLogin() == null) {
                        jsonObject = "HH Login Object";
                    } else if (gsonObject.getPayload().getHHLogin().getRounds() == null) {
                        jsonObject = "Rounds Array";
                    } else if (gsonObject.getPayload().getHHLogin().getDrivers() == null) {
                        jsonObject = "Drivers Array";
                    }

                    jsonErrorMessage = " \n" + getResources().getString(R.string.login_failed) + "\nGetting JSON for Login (2) \n" + jsonObject + "\nIS NULL";
                }
            } catch (Exception e) {
                Timber.e("handleLogin-> Getting JSON for Login (2), Exception:\n %s", e.getLocalizedMessage());
            }

            // getStatus is non-null here, because a null status would have set jsonErrorMessage in
            // the check above.
            if (gsonObject != null && jsonErrorMessage == null && !gsonObject.getStatus().equals(getResources().getString(R.string.status_error))) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                intent.putExtra(STATUS ,
                        getResources().getString(R.string.getting) + " " +
                                getResources().getString(R.string.login) + " " +
                                getResources().getString(R.string.capital_json) + " " +
                                getResources().getString(R.string.pass));
                LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);

                // HHLogin is non-null here for the same reason: the completeness check would
                // otherwise have set an error message.
                HHLogin hhLogin = gsonObject.getPayload().getHHLogin();
                Integer driverId;
                // With no drivers the handler returns before rounds are looked at. With one or
                // more, the driver at index 0 is taken and its name stored under
                // shared_preference_driver_name. The count only changes the STATUS text.
                int int_drivers = hhLogin.getDriversLength();

                //DRIVERS
                if (int_drivers == 0) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    intent.putExtra(STATUS , getResources().getString(R.string.no_driver_assigned_to_this_device));
                    LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
                    return;

                } else if (int_drivers == 1) {

                    driverId = hhLogin.getDriver(0).getId();
                    String driverName = hhLogin.getDriver(0).getName();

                    addInformationsToSharedPreferences(getResources().getString(R.string.shared_preference_driver_name) , driverName);

                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    intent.putExtra(STATUS ,

                            getResources().getString(R.string.number_one) + " " +
                                    getResources().getString(R.string.driver) + " " +
                                    getResources().getString(R.string.small_available));
                    LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);

                } else {

                    Timber.d(" handleLogin -> select driver default");
                    driverId = hhLogin.getDriver(0).getId();
                    String driverName = hhLogin.getDriver(0).getName();

                    addInformationsToSharedPreferences(getResources().getString(R.string.shared_preference_driver_name) , driverName);

                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    intent.putExtra(STATUS , getResources().getString(R.string.multiple) + " " +
                            getResources().getString(R.string.drivers) + " " +
                            getResources().getString(R.string.small_available));
                    LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);

                }

                //ROUNDS
                int int_rounds = hhLogin.getRoundsLength();
                // roundId puts the type in its first letter: subset id 12 gives "S12", otherwise
                // round code "A1" gives "RA1". handleDownload and handleDelivery read that letter
                // and drop it.
                String roundId;

                // With no rounds or subsets the handler returns after the message, and the driver
                // name stored above stays in SharedPreferences.
                if (int_rounds == 0) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    intent.putExtra(STATUS , getResources().getString(R.string.no_round_or_subset_assigned_to_this_device));
                    LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
                    return;

                } else if (int_rounds == 1) {

                    // A subset id takes priority: a round with both a subset id and a round code
                    // becomes an "S" id.
                    if (hhLogin.getRound(0).getSubsetId() != null){
                        roundId = "S" + hhLogin.getRound(0).getSubsetId();
                    }else {
                        roundId = "R" + hhLogin.getRound(0).getRoundCode();

                    }


                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    intent.putExtra(STATUS ,
                            getResources().getString(R.string.round_size_is) +
                                    getResources().getString(R.string.colon) +
                                    getResources().getString(R.string.number_one));
                    LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);

                    // The single round is downloaded only when sp_select_round_canceled exists and
                    // holds "no" (any case). Any other stored value cancels and finishes. A
                    // missing key ends the login with no further step.
                    SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(this);

                    if (!prefs1.contains(getResources().getString(R.string.sp_select_round_canceled))) {

                    } else {
                        String valueStored = SystemParameterHelper.getStoredReferenceValue(getResources().getString(R.string.sp_select_round_canceled), this);

                        if (valueStored.equalsIgnoreCase("no")) {
                            startDownloadRound(this, TransferProtocolPrefix, url, base64userId, roundId, driverId);
                        } else {
                            cancelDownloadRound(getApplicationContext());

                            finish(intent);
                        }
                    }

                } else {

                    // Several rounds: the three lists go to PromptActivity unchanged. The STATUS
                    // shows the rounds list size minus one, so a list of 4 entries shows 3.
                    ArrayList<String> arrayRounds = hhLogin.getRoundsList();
                    ArrayList<String> arrayDrivers = hhLogin.getDriversList();
                    ArrayList<String> arrayDriversPins = hhLogin.getDriversPinsList();

                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    intent.putExtra(STATUS ,
                            getResources().getString(R.string.round_size_is) +
                                    getResources().getString(R.string.colon) + " " +
                                    (arrayRounds.size() - 1));
                    LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);

                    // Fetches at most one customer row, ordered by id descending with a limit of
                    // "1", only to test whether any customer data is stored locally.
                    List<Customer> listOfCustomers = Customer.find(Customer.class, null, null, "id", "id desc", "1");

                    // no customer data yet: let the user choose the round
                    if (listOfCustomers.isEmpty()) {

                        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service
                        // context. The prompt receives everything a later download request needs:
                        // prefix, url, user id, driver id, and the round, driver and pin lists.
                        final Intent i = new Intent(this, PromptActivity.class);
                        i.putExtra(ACTION, "selectfrommenu");
                        i.putStringArrayListExtra(DRIVERS, arrayDrivers);
                        i.putStringArrayListExtra(DRIVERSPINS, arrayDriversPins);
                        i.putExtra("TransferProtocolPrefix",TransferProtocolPrefix);
                        i.putExtra(URL, url);
                        i.putExtra(ADDRESS, base64userId);
                        i.putExtra(DRIVERID, driverId);

                        i.putStringArrayListExtra(ROUNDS, arrayRounds);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);

                    } else {

                        // Customer data is already stored, so no round menu is shown. The login
                        // ends with a cancel broadcast pair and the finished status.
                        cancelDownloadRound(getApplicationContext());
                        finish(intent);

                    }
                }//rounds are greater than one

            } else { // result has an error or a required part is missing

                    // The probe runs first, then a parse or missing-part message. The last case is
                    // a parsed reply with the error status, and its getError text is shown as
                    // "(2)".
                    if (!isInternetAvailable()) {
                        intent.putExtra(STATUS , getResources().getString(R.string.login_failed) + "\nGetting Result for Login (0)\n " + getResources().getString(R.string.unable_to_connect_to_the_Internet));
                        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
                    } else if (jsonErrorMessage != null) {
                        intent.putExtra(STATUS , getResources().getString(R.string.login_failed) + "\nGetting Result for Login (1)\n " + jsonErrorMessage);
                        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
                    } else {
                        intent.putExtra(STATUS , getResources().getString(R.string.login_failed) + "\nGetting Result for Login (2)\n " + String.valueOf(gsonObject.getError()));
                        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
                    }

                Timber.e(" handleLogin -> login result GsonObjectError 1: ");


            }

        }else { // download result is null or contains an error

            // The reply was null or began with an exception or refused text. Unless the probe
            // finds no internet, the first 42 characters are shown, or a blank detail when there
            // was no reply.
            if (!isInternetAvailable()) {
                String errorMessage = getResources().getString(R.string.login_failed) + "\nGetting Result for Login (3)\n " + getResources().getString(R.string.unable_to_connect_to_the_Internet);
                Timber.e(" handleLogin -> login result GsonObjectError 1 no internet:  %s", DownloadTask.mResult);
                intent.putExtra(STATUS , errorMessage);
                LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
            } else {

                if (result != null) {

                    String errorMessage = getResources().getString(R.string.login_failed) + "\nGetting Result for Login (4)\n " + result;
                    Timber.e(" handleLogin -> login result GsonObjectError 2a: ");
                    intent.putExtra(STATUS , errorMessage);
                    LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);

                } else {

                    String errorMessage = getResources().getString(R.string.login_failed) + "\nGetting Result for Login (5)\n " + " ";
                    Timber.e(" handleLogin -> login result GsonObjectError b: ");
                    intent.putExtra(STATUS , errorMessage);
                    LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);

                }

                Timber.e(" handleLogin -> login result GsonObjectError 2:  %s", DownloadTask.mResult);

            }
            Timber.e(" handleLogin -> login result GsonObjectError 3: ");

        }
    }

    /**
     * Runs only when sp_select_round_canceled exists. "yes" cancels, resets the key to "no" and
     * finishes. Any other value downloads, and a missing key does nothing. A good reply wipes the
     * local tables, rebuilds them from the payload and queues startDelivery, then sets the next
     * transaction id and copies the round id and code from the new system parameters.
     */
    private void handleDownload(Intent intent) {
        Timber.d(" handleDownload ");

        SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(this);
        if (!prefs2.contains(getResources().getString(R.string.sp_select_round_canceled))) {

        } else {
            String valueStored = SystemParameterHelper.getStoredReferenceValue(getResources().getString(R.string.sp_select_round_canceled), this);

                // Compared ignoring case, so "YES" also cancels.
                if (valueStored.equalsIgnoreCase("yes")){

                    cancelDownloadRound(getApplicationContext());

                    // Resetting to "no" lets the next download request through instead of
                    // cancelling it again.
                    addInformationsToSharedPreferences(getResources().getString(R.string.sp_select_round_canceled), getResources().getString(R.string.no));

                    finish(intent);


                } else {

                    //-------------------------------------------------------------------------------------------------------------------------------------------------------------------------
                    String url = intent.getStringExtra(URL);
                    String base64userId = intent.getStringExtra(ADDRESS);
                    String roundCode = intent.getStringExtra(ROUND);
                    String TransferProtocolPrefix = intent.getStringExtra("TransferProtocolPrefix");
                    // A missing DRIVERID extra gives 0, which is then stored and sent on like any
                    // other id.
                    Integer i = intent.getIntExtra(DRIVERID, 0);

                    // Clears any pending disconnect request, so a later handleUpload is not
                    // skipped by isDemandToKillConnection.
                    SystemParameterHelper.addInformationToSharedPreferences(getResources().getString(R.string.shared_preference_capital_disconnect_upload), getResources().getString(R.string.no), this);

                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    intent.putExtra(STATUS , getResources().getString(R.string.preparing) + " " +
                            getResources().getString(R.string.download) + " " +
                            getResources().getString(R.string.capital_json));
                    LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);

                    Integer driverId = i;


                    addInformationsToSharedPreferences(DRIVERIDSP , driverId.toString());

                    String str_downloadCommand = DOWNLOAD;

                    // "S12" sends command=DOWNLOADSUBSET&additional=12 and "RA1" sends
                    // command=DOWNLOADROUND&additional=A1. roundCode must be non-null and
                    // non-empty for startsWith and substring(1).
                    if (roundCode.startsWith("S")) {

                        str_downloadCommand = str_downloadCommand + SUBSET;

                    } else {

                        str_downloadCommand = str_downloadCommand + ROUND;
                    }


                    // The trace covers only the download request, from here to just after run().
                    final Trace trace = FirebaseHelper.getFirebasePerformanceInstanceNewTrace("Rendering DS_HDo");
                    Timber.d(" handleDownload -> Trace start ");
                    trace.start();

                    DownloadTask roundDownload = new DownloadTask(TransferProtocolPrefix + url + "?command=" + str_downloadCommand + "&UID=" + base64userId + "&additional=" + roundCode.substring(1), this);

                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    intent.putExtra(STATUS ,
                            getResources().getString(R.string.download) + " " +
                                    getResources().getString(R.string.capital_json) + " " +
                                    getResources().getString(R.string.round) + " " +
                                    getResources().getString(R.string.started));
                    LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);

                    // The request runs to completion on this thread. Its reply is then read from
                    // the static mResult.
                    roundDownload.run();


                    Timber.d("handleDownload -> DownloadTask.getmResult(): \n %s", DownloadTask.getmResult());

                    trace.stop();
                    Timber.d(" handleDownload -> Trace stop");

                    String result = "";
                    if (DownloadTask.mResult != null) {

                        Timber.d(" handleDownload -> the roundDownload.mResult is not null");

                        // As in handleLogin, only the first 42 characters are kept for the
                        // error-word check below.
                        if (DownloadTask.mResult.length() > 41){

                            Timber.d(" handleDownload -> the roundDownload.mResult has > 42 characters");

                            result = DownloadTask.mResult.substring(0,42);

                            Timber.d(" handleDownload -> result get first 42 characters to check for some error message: " + result);

                        }else {

                            Timber.d(" handleDownload -> the roundDownload.mResult has < 42 characters");

                            result = DownloadTask.mResult;

                            Timber.d(" handleDownload -> result get first characters < 42 to check for some error message: " + result);

                        }
                    }

                    // "Exception:" with its colon, the status_error string and the error string
                    // are searched only in those first 42 characters. A match or a null reply goes
                    // to the failure branch at the end.
                    if (DownloadTask.mResult != null && !result.contains("Exception:") && !result.contains(getResources().getString(R.string.status_error)) && !result.contains(getResources().getString(R.string.error))) {

                        Timber.d(" handleDownload, is not empty, do not contains Exception: and do not contains error");

                        Timber.d(" roundDownload.mResult:  %s", DownloadTask.getmResult());


                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        // Download pass only means a text reply arrived. Parsing and completeness
                        // checks follow.
                        intent.putExtra(STATUS ,
                                getResources().getString(R.string.download) + " " +
                                        getResources().getString(R.string.small_finished) + " " +
                                        getResources().getString(R.string.pass));
                        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);

                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        intent.putExtra(STATUS , getResources().getString(R.string.getting) + " " +
                                getResources().getString(R.string.capital_json) + " " +
                                getResources().getString(R.string.small_for) + " " +
                                getResources().getString(R.string.download));
                        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);


                        DownloadResult gsonObject = null;
                        String jsonErrorMessage = null;
                        try {
                            Gson gson = new Gson();
                            // Gson returns null for an empty reply, which the check below reports
                            // as "Result Object".
                            gsonObject = gson.fromJson(DownloadTask.mResult, DownloadResult.class);

                        } catch (Exception e) {
                            Timber.e(" new Gson().fromJson Exception:\n %s", e.getLocalizedMessage());
                            jsonErrorMessage = " \n" + getResources().getString(R.string.download_failed) + "\nGetting JSON for Download ( )\n" + DownloadTask.mResult + "\n" + e.getLocalizedMessage();
                        }

                        try {

                            // The empty branch is success. The customer and weekly order lists
                            // must both be present. Other lists can be missing here; buildFiles
                            // and buildFilesExtraForVirtue272 receive whatever the payload holds.
                            if (gsonObject != null &&
                                    gsonObject.getPayload() != null &&
                                    gsonObject.getStatus() != null &&
                                    gsonObject.getPayload().getDownloadRound() != null &&
                                    gsonObject.getPayload().getDownloadRound().getCustomer() != null &&
                                    gsonObject.getPayload().getDownloadRound().getWeeklyOrder() != null) {


                            } else {
                                // The internet probe is tested before the missing parts, so
                                // offline wins over a parse or missing-part message.
                                String jsonObject = "Object";

                                if (!isInternetAvailable()) {
                                    jsonObject = getResources().getString(R.string.unable_to_connect_to_the_Internet);
                                } else if (gsonObject == null) {
                                    jsonObject = "Result Object";
                                } else if (gsonObject.getStatus() == null) {
                                    jsonObject = "Status";
                                } else if (gsonObject.getPayload() == null) {
                                    jsonObject = "Payload Object";
                                } else if (gsonObject.getPayload().getDownloadRound() == null) {
                                    jsonObject = "Download Round Object";
                                } else if (gsonObject.getPayload().getDownloadRound().getCustomer() == null) {
                                    jsonObject = "Customer Object";
                                } else if (gsonObject.getPayload().getDownloadRound().getWeeklyOrder() == null) {
                                    jsonObject = "Weekly Order Object";
                                }

                                jsonErrorMessage = " \n" + getResources().getString(R.string.download_failed) + "\nGetting JSON for Download (2) \n" + jsonObject + "\nIS NULL";
                            }
                        } catch (Exception e) {
                            Timber.e("handleDownload-> Getting JSON for Download (2), Exception:\n %s", e.getLocalizedMessage());
                        }

                        // Logged only; the status decides success in the next test.
                        if (gsonObject != null && gsonObject.getStatus() != null) {
                            Timber.d("handleDownload-> Result status: %s", gsonObject.getStatus());
                        }

                        // Success needs a status that is not the status_error string and no parse
                        // or missing-part message.
                        if (gsonObject != null && gsonObject.getStatus() != null && !gsonObject.getStatus().equals(getResources().getString(R.string.status_error)) && jsonErrorMessage == null) {

                            try {
                                Thread.sleep(100);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                            intent.putExtra(STATUS , getResources().getString(R.string.getting) + " " +
                                    getResources().getString(R.string.capital_json) + " " +
                                    getResources().getString(R.string.small_for) + " " +
                                    getResources().getString(R.string.download) + " " +
                                    getResources().getString(R.string.pass));
                            LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);

                            Timber.d("handleDownload-> result is ok for handle download");
                            // Wipes the tables first so that they hold only this download's rows.
                            // The wipe also resets downloadedSessionId and the other values table
                            // keys to "N/A".
                            removeExistingData(intent);//including removeExistingDataForVirtue272(intent);

                            // Any exception from the unguarded saves in buildFiles leaves this
                            // handler. startDelivery and the system parameter steps below are then
                            // skipped.
                            buildFiles(gsonObject.getPayload().getDownloadRound(), intent);

                            // Only queued here. It runs after this handler returns, so the
                            // transaction id and round keys below are set before the delivery
                            // request is made.
                            startDelivery(this, TransferProtocolPrefix, url, base64userId, roundCode, driverId);


                            // A last transaction id of "150" makes 151 the value given to
                            // HHTransaction.setMaxTranId. A value that is not an integer, such as
                            // "" or "15.0", leaves it unchanged.
                            if (systemParameterNameExist(getResources().getString(R.string.system_parameter_capital_last_transaction_id))) {

                                Timber.d(" handleDownload -> system parameter last transaction id exist");

                                String last_transaction_id = getSystemParameterValue(getResources().getString(R.string.system_parameter_capital_last_transaction_id));

                                Timber.d("handleDownload-> system parameter last transaction id exist, value: %s", last_transaction_id);

                                if (inputStringIsInteger(last_transaction_id)) {
                                    int last_transaction = 0;

                                    try {
                                        last_transaction = Integer.parseInt(last_transaction_id);

                                    } catch (NumberFormatException e) {

                                    }

                                    Timber.d("handleDownload-> system parameter last transaction id exist, int value:  %s", last_transaction);

                                    // Adds one to the downloaded last id before it is passed on.
                                    last_transaction = last_transaction + 1;
                                    HHTransaction.setMaxTranId(last_transaction);
                                    Timber.d(" handleDownload -> last transaction id added to Values Table ");

                                }
                            }

                            // Round id and round code are copied from the new system parameters
                            // into SharedPreferences under the same key names. A missing parameter
                            // leaves the old preference value in place.
                            if (systemParameterNameExist(getResources().getString(R.string.round_id_capital))) {
                                String round_id = getSystemParameterValue(getResources().getString(R.string.round_id_capital));
                                addInformationsToSharedPreferences(getResources().getString(R.string.round_id_capital) , round_id);
                            }

                            if (systemParameterNameExist(getResources().getString(R.string.system_parameter_capital_round_code))) {
                                String round_code = getSystemParameterValue(getResources().getString(R.string.system_parameter_capital_round_code));
                                addInformationsToSharedPreferences(getResources().getString(R.string.system_parameter_capital_round_code) , round_code);
                            }


                        } else { // result has an error or a required part is missing

                            // A server error text wins. Next comes the parse or missing-part
                            // message, and last a generic text for a parsed reply with the error
                            // status but no error text.
                            if (gsonObject != null && gsonObject.getError() != null) {
                                Timber.e("Result getError:  %s", gsonObject.getError());

                                intent.putExtra(STATUS , getResources().getString(R.string.download_failed) + "\nGetting Result for Download (0)\n " + gsonObject.getError().toString());
                                LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);

                            } else {

                                Timber.e("Result -> Unknown GsonObjectError, jsonErrorMessage:  %s", jsonErrorMessage);
                                if (jsonErrorMessage != null) {
                                    String errorMessage = getResources().getString(R.string.download_failed) + "\nGetting Result for Download (1)\n " + jsonErrorMessage;
                                    Timber.e("Result -> jsonErrorMessage is not null:  %s", errorMessage);

                                    intent.putExtra(STATUS , errorMessage);
                                    LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);

                                } else {

                                    String errorMessage = getResources().getString(R.string.download_failed) + "\nGetting Result for Download (2)\n " + " Unknown GsonObjectError";
                                    Timber.e("Result -> jsonErrorMessage is null:  %s", " Unknown GsonObjectError");

                                    intent.putExtra(STATUS , errorMessage);
                                    LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);

                                }

                            }
                        }
                    } else { // result is not okay

                        // The reply was null or its first 42 characters held an error word. The
                        // probe decides whether the raw reply or the no-internet text is shown.
                        Timber.d("Download - result is null or contains Exception or error:  %s", DownloadTask.mResult);

                        if (!isInternetAvailable()) {

                            String errorMessage = getResources().getString(R.string.download_failed) + "\nGetting Result for Download (3)\n " + getResources().getString(R.string.unable_to_connect_to_the_Internet);
                            Timber.e("handleDownload -> result is null or contains Exception internet do not work:  %s", " internet");
                            intent.putExtra(STATUS , errorMessage);
                            LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
                        } else {

                            String errorMessage = getResources().getString(R.string.download_failed) + "\nGetting Result for Download (4)\n " + DownloadTask.mResult;
                            Timber.e("handleDownload -> result is null or contains Exception or error and internet work:  %s", DownloadTask.mResult);
                            intent.putExtra(STATUS , errorMessage);
                            LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
                        }

                    }

                    //-------------------------------------------------------------------------------------------------------------------------------------------------------------------------

                }
        }

    }

    /**
     * True when at least one SystemParameter row has exactly this Name. An empty or null result
     * list gives false.
     */
    private static boolean systemParameterNameExist(String name) {

       List<SystemParameter> record = SystemParameter.find(SystemParameter.class, "Name=?", name);

        return (record != null && !record.isEmpty());
    }

    /**
     * Returns the value of the last matching row, so rows "5" then "7" give "7". With no row it
     * returns an empty string, which inputStringIsInteger rejects.
     */
    private static String getSystemParameterValue(String name) {

        String value = "";

        List<SystemParameter> records = SystemParameter.find(SystemParameter.class, "Name=?", name);



        for (ListIterator<SystemParameter> iter = records.listIterator(); iter.hasNext(); ) {
             SystemParameter systemParameter = iter.next();

            value = String.valueOf(systemParameter.getValue());
        }

        return  value;
    }

    /**
     * An Integer is accepted as it is. Anything else goes through toString and Integer.parseInt,
     * so "150" passes while "15.0", " 150" and "3000000000" (above Integer.MAX_VALUE) fail.
     * toString is called outside the try, so the argument must not be null.
     */
    public static boolean inputStringIsInteger(Object userInput){

        if (userInput instanceof Integer){

            return true;

        }else {

            String input = userInput.toString();

            try {

                Integer.parseInt(input);
                return true;

            } catch (Exception e) {

                return false;

            }
        }
    }

    /**
     * Stores String.valueOf(value) under key with a synchronous commit, so a null value is saved
     * as the text "null". On a new key the putString in the same edit replaces the boolean put
     * first.
     */
    private void addInformationsToSharedPreferences(String key, String value) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        if (!prefs.contains(key)) {
            editor.putBoolean(key, true);
            editor.putString(key, String.valueOf(value));
            editor.commit();
        } else {
            editor.putString(key, String.valueOf(value));
            editor.commit();
        }
        // Read back but only the argument is logged; nothing is returned.
        SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(this);
        String valueStored = prefs1.getString(key, "");
        Timber.d("Value stored in shared preferences: " + value);
    }

    /**
     * Tells the server that delivery starts for the round code held in ROUND, despite the local
     * name sessionID, and for the driver id. The reply's startDelivery.sessionId is saved as the
     * downloaded session id that the upload steps read. The finished status then ends the download
     * chain.
     */
    private void handleDelivery(Intent intent) {
        Timber.d(" handleDelivery ");

        String TransferProtocolPrefix = intent.getStringExtra("TransferProtocolPrefix");
        String url = intent.getStringExtra(URL);
        String base64userId = intent.getStringExtra(ADDRESS);
        String sessionID = intent.getStringExtra(ROUND);
        // A missing driver extra gives 0, which is sent as driverid=0.
        Integer i = intent.getIntExtra(DRIVERID, 0);

        final Trace trace = FirebaseHelper.getFirebasePerformanceInstanceNewTrace("Rendering DS_HDe");
        Timber.d(" handleDelivery -> Trace start ");

        trace.start();

        // "S12" with driver 7 sends command=STARTDELIVERYSUBSET&additional=12&driverid=7, and
        // "RA1" sends command=STARTDELIVERYROUND&additional=A1. ROUND must be non-null and
        // non-empty.
        String str_startDeliveryCommand = STARTDELIVERY;

        if (sessionID.startsWith("S")) {

            str_startDeliveryCommand = str_startDeliveryCommand + SUBSET;

        } else {

            str_startDeliveryCommand = str_startDeliveryCommand + ROUND;
        }

        DownloadTask delivery = new DownloadTask(TransferProtocolPrefix + url + "?command=" + str_startDeliveryCommand + "&UID=" + base64userId + "&additional=" + sessionID.substring(1) + "&driverid=" + i, this);

        delivery.run();
        Timber.d("handleDelivery -> Delivery started");
        Timber.d(" handleDelivery -> result:  %s", DownloadTask.mResult);

        trace.stop();
        Timber.d(" handleDelivery -> Trace stop");
        //mResult contains the session id or an error message

        if (DownloadTask.mResult != null) {
            Timber.d(" handleDelivery -> mResult is not null ");
            DownloadResult gsonObject = null;
            String jsonErrorMessage = null;

            // Gson returns null for an empty reply; the check below then names the missing part.
            try {
                Gson gson = new Gson();
                gsonObject = gson.fromJson(DownloadTask.mResult, DownloadResult.class);
            } catch (Exception e) {
                jsonErrorMessage = " \n" + getResources().getString(R.string.start_delivery_failed) + "\nGetting JSON for Start Delivery ( )\n" + DownloadTask.mResult + "\n" + e.getLocalizedMessage();
            }

            try {
                // The empty branch is success. A session id must be present, tested with
                // NumberHelper.isObjectNull. The internet probe again takes priority when naming a
                // missing part.
                if (gsonObject != null && gsonObject.getPayload() != null && gsonObject.getStatus() != null && gsonObject.getPayload().getStartDelivery() != null && !NumberHelper.isObjectNull(gsonObject.getPayload().getStartDelivery().getSessionId())) {

                }else {
                    String jsonObject = "Object";

                    if (!isInternetAvailable()){
                        jsonObject = getResources().getString(R.string.unable_to_connect_to_the_Internet);
                    } else if (gsonObject == null) {
                        jsonObject = "Result Object";
                    } else if (gsonObject.getStatus() == null) {
                        jsonObject = "Status";
                    } else if (gsonObject.getPayload() == null) {
                        jsonObject = "Payload Object";
                    } else if (gsonObject.getPayload().getStartDelivery() == null) {
                        jsonObject = "Start Delivery Object";
                    } else if (NumberHelper.isObjectNull(gsonObject.getPayload().getStartDelivery().getSessionId())) {
                        jsonObject = "Session Id";
                    }

                    jsonErrorMessage = " \n" + getResources().getString(R.string.start_delivery_failed) + "\nGetting JSON for Start Delivery (2) \n" + jsonObject + "\nIS NULL";
                }
            } catch (Exception e) {
                Timber.e("handleDateTimeCheck-> Getting JSON for Start Delivery (2), Exception:\n %s", e.getLocalizedMessage());
            }

            // getStatus is non-null here, because a null status would have set jsonErrorMessage in
            // the check above.
            if ((gsonObject != null) && jsonErrorMessage == null && !(gsonObject.getStatus().equals(getResources().getString(R.string.status_error)))) {

                Timber.d(" handleDelivery -> mResult is not null and do not include error. ");
                Timber.d(" handleDelivery, \n" + "getStatus: " + gsonObject.getStatus() + " \n" + "getPayload: " + gsonObject.getPayload());

                try {
                    // Any exception while saving is only logged. finish still reports the chain as
                    // finished.
                    Integer sessionId = gsonObject.getPayload().getStartDelivery().getSessionId();

                    if (!NumberHelper.isObjectNull(sessionId)) {
                        String str_sessionId = String.valueOf(gsonObject.getPayload().getStartDelivery().getSessionId());
                        Timber.d("handleDelivery-> save sessionId from Object");
                        setDownloadedSessionId(str_sessionId, this);
                    }
                } catch (Exception e) {
                    Timber.e("handleDelivery-> save sessionId from Object, Exception:\n %s", e.getLocalizedMessage());
                }

                // The finished status is the last broadcast of the download chain that began with
                // handleDownload.
                finish(intent);

            } else {

                // The parse or missing-part message comes first, then the server's error text,
                // then a generic text for an error status with no error text.
                if (jsonErrorMessage != null) {
                    intent.putExtra(STATUS , jsonErrorMessage);
                    LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
                } else if (gsonObject.getError() != null) {
                    intent.putExtra(STATUS , getResources().getString(R.string.start_delivery_failed) + "\nGetting Result for Start Delivery (0)\n " + gsonObject.getError().toString());
                    LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
                }else{
                    intent.putExtra(STATUS ,  getResources().getString(R.string.start_delivery_failed) + "\nGetting Result for Start Delivery (1)\n " + "GsonObjectError");
                    LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
                }

            }
        } else {
            // No reply at all: the message names the failed start-delivery notification, with no
            // internet probe on this path.
            intent.putExtra(STATUS , getResources().getString(R.string.start_delivery_failed) + "\nGetting Result for Start Delivery (2)\n " + getResources().getString(R.string.start_delivery_notification_failed));
            LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
        }

    }

    /**
     * Writes the id to the values table key downloadedSessionId, which getDownloadedSessionId
     * reads, and keeps a second copy in SharedPreferences under DOWNLOADEDSESSIONID. Each write
     * has its own try, so a failure in one still lets the other run. A null id or context writes
     * nothing.
     */
    public static void setDownloadedSessionId(String sessionId, Context context) {
        Timber.d(" setDownloadSessionId ");
        if (sessionId != null && context != null) {
            Timber.d(" setDownloadSessionId -> download session id exist: %s", sessionId);

            try {
                ValuesTableHelper.addUpdateRecordInValuesTable(sessionId, "downloadedSessionId", -1);
                Timber.d(" setDownloadSessionId -> downloadedSessionId was set to values table");

            } catch (Exception e) {
                Timber.e(" setDownloadSessionId -> downloadedSessionId was not set to values table, downloadedSessionId Exception: \n" + e.getLocalizedMessage());
            }


            try {
                SystemParameterHelper.addInformationToSharedPreferences(DOWNLOADEDSESSIONID, sessionId, context);
                Timber.d(" setDownloadSessionId -> downloadedSessionId was set to shared preference");

            } catch (Exception e) {
                Timber.e(" setDownloadSessionId -> downloadedSessionId was not set to shared preferences, downloadedSessionId Exception: \n" + e.getLocalizedMessage());
            }
        }
    }

     /**
      * Missing, empty or "N/A" values become "-1". After partiallyDeleteValuesTable resets the key
      * to "N/A", callers therefore get "-1". If the read throws, null is returned.
      */
     public static String getDownloadedSessionId() {

         Timber.d("\ngetDownloadedSessionId");

         String downloadedSessionId_str = null;

         //get from values table

         try {
             downloadedSessionId_str = ValuesTableHelper.getRecordFromValuesTable("downloadedSessionId");
             Timber.d("\ngetDownloadedSessionId\n" + "getRecordFromValuesTable\n" + "downloadedSessionId" + " ");

             if (downloadedSessionId_str == null || downloadedSessionId_str.isEmpty() || downloadedSessionId_str.equalsIgnoreCase("N/A")){

                 downloadedSessionId_str = "-1";

             }

         } catch (Exception e) {
             Timber.e("\ngetDownloadedSessionId\n" + "getRecordFromValuesTable, downloadedSessionId, Exception: \n" + e.getLocalizedMessage());
         }

             Timber.d("\ngetDownloadedSessionId" +
                     "\ndownloaded session id: %s", downloadedSessionId_str);

        return downloadedSessionId_str;

    }

    private static String getTodayDateTimeStringForDb() {

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK);
        Date date = new Date();

        return dateFormat.format(date);
    }

    /**
     * True only when the key exists and its stored text equals the yes string, ignoring case.
     * handleUpload uses the result to decide whether to send the transactions at all.
     */
    private boolean isDemandToKillConnection(String key, String value) {

        boolean demand_to_kill_connection = false;

        SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(this);

        boolean keyExist = prefs1.contains(key);

        if (keyExist) {

            String valueStored = prefs1.getString(key, "");
            Timber.d("The " + key + "is stored in shared preferences: " + valueStored);
            if (valueStored.equalsIgnoreCase(getResources().getString(R.string.yes))) {
                demand_to_kill_connection = true;
            }
        }
        return demand_to_kill_connection;
    }

    /**
     * Sends every HHTransaction row as JSON to command=UPLOAD with the stored session id, then
     * reads UploadTask's static results. mResult must equal the ok string and the response must
     * contain "ok" and "received". A confirmed upload wipes the local tables, broadcasts the
     * finished status twice and records any want_version the server asks for. A failure reports
     * the first error text found and resets the disconnect flag.
     */
    private void handleUpload(Intent intent) {
        Timber.d(" handleUpload ");
        String url = intent.getStringExtra(URL);
        String base64userId = intent.getStringExtra(ADDRESS);
        String TransferProtocolPrefix = intent.getStringExtra("TransferProtocolPrefix");
        // The SESSIONID extra is only logged. The id sent is the stored downloaded session id read
        // next.
        Integer i = intent.getIntExtra(SESSIONID, 0);
        Timber.d("handleUpload-> session id: %s", i);

        String str_session_id = getDownloadedSessionId();
        int int_sessionId = -1;

        Timber.d("handleUpload-> str session id: %s", str_session_id);
        // The stored "-1" passes these checks and is sent as SESSIONID=-1. A text that fails to
        // parse, or a null read, also leaves -1.
        if (str_session_id != null && !str_session_id.isEmpty() && !str_session_id.equalsIgnoreCase("N/A") && !str_session_id.equalsIgnoreCase(" ") && !str_session_id.equalsIgnoreCase("No")){

            try {
                int_sessionId = Integer.valueOf(str_session_id);

            } catch (Exception e) {
                Timber.e("\nhandleUpload\n" + "param3\n" +"Exception:\n %s", e.getLocalizedMessage());
            }

        }

        Timber.d("handleUpload-> session id: %s", int_sessionId);

        try {
            Thread.sleep(100);
        } catch (Exception e) {
            Timber.e("handleUpload-> Thread sleep 1 Exception:\n %s", e.getLocalizedMessage());
        }

        final String sessionID = "&SESSIONID="+ int_sessionId;

//        Gson builder

        final List<HHTransaction> transactions = HHTransaction.listAll(HHTransaction.class);

        // An empty table is still uploaded, as an empty array.
        if (transactions.isEmpty()) {
            Timber.d("handleUpload-> the transaction list is empty for upload");
        }

        Gson gson = new GsonBuilder().create();
        JsonArray myCustomArray ;
        String jsonErrorMessage = null;
        String jsonErrorMessage1 = null;
        try{
            // An empty table gives "[]", so the body becomes {"Transaction":[] }.
            myCustomArray = gson.toJsonTree(transactions).getAsJsonArray();
        } catch (Exception e) {
             jsonErrorMessage = "GsonObjectError, Build transaction array \n " + e.getLocalizedMessage();
            Timber.e("handleUpload-> JsonArray Exception:\n %s", jsonErrorMessage);
            myCustomArray = null;
        }

        StringBuilder postData = null;
        try {
            postData = new StringBuilder();
            postData.append(TRANSACTION);
            // Index 15 is the space after the colon in TRANSACTION, so the array lands between ":"
            // and " }". If the array could not be built, toString on null throws and the body
            // keeps only the bare template.
            postData.insert(15, myCustomArray.toString());
            Timber.d( postData.toString());
        } catch (Exception e) {
             jsonErrorMessage1 = "GsonObjectError post data  \n " + e.getLocalizedMessage();
            Timber.e("handleUpload-> String Builder Exception: \n %s", jsonErrorMessage1);
        }

        String postData_str = postData.toString();

        //check size

        double upload_string_bytes = 0;
        String jsonErrorMessage4 = null;

        try {
            // Counts the bytes of the UTF-8 encoding. The value is a double, so the status shows
            // it like "2048.0".
            upload_string_bytes = postData_str.getBytes("UTF-8").length;
        } catch (Exception e) {
            jsonErrorMessage4 = "GsonObjectError post data to string  \n " + e.getLocalizedMessage();

            Timber.e("handleUpload-> Upload String size Exception: \n %s", jsonErrorMessage4 );
        }


       try {
            Thread.sleep(100);
        } catch (Exception e) {
            Timber.e("handleUpload-> Thread sleep 2 Exception:\n %s", e.getLocalizedMessage());
       }

       intent.putExtra(STATUS ,  getResources().getString(R.string.uploading_file_size) +
               getResources().getString(R.string.colon) + " " +
               upload_string_bytes +  " " +
               getResources().getString(R.string.bytes));

       LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);

        //check virtue version
        try {
            Thread.sleep(100);
        } catch (Exception e) {
            Timber.e("handleUpload-> Thread sleep 3 Exception:\n %s", e.getLocalizedMessage());
        }

        // Used only for the status line below; the upload request does not include it.
        String str_virtue_version = ValuesTableHelper.getRecordFromValuesTable(VIRTUEVERSION);

        if (str_virtue_version == null || str_virtue_version.isEmpty()){

            str_virtue_version = "2720000";
            Timber.w("handleUpload-> virtue version from values table do not exist, by default: %s", str_virtue_version);
        }

        Timber.d("handleUpload->Virtue version upload :  %s", str_virtue_version);
        try {
            Thread.sleep(100);
        } catch (Exception e) {
            Timber.e("handleUpload-> Thread sleep 4 Exception:\n %s", e.getLocalizedMessage());
        }
        intent.putExtra(STATUS ,  getResources().getString(R.string.virtue_space_version) + getResources().getString(R.string.colon) + " " + str_virtue_version);

        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);

        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            Timber.e("handleUpload-> Thread sleep 5 Exception:\n %s", e.getLocalizedMessage());
        }

        try {
            Thread.sleep(100);
        } catch (Exception e) {
            Timber.e("handleUpload-> Thread sleep 6 Exception: \n %s", e.getLocalizedMessage());
        }

        UploadTask roundUpload = null;


        // When the disconnect flag is yes, no request is made and the flag goes back to no.
        // roundUpload stays null, which sends the handler to the final error branch.
        if (!isDemandToKillConnection(getResources().getString(R.string.shared_preference_capital_disconnect_upload), getResources().getString(R.string.yes))) {

            Timber.d("handleUpload-> connection is not killed");

            // postData is passed as the StringBuilder itself. The request runs on this thread and
            // leaves its outcome in UploadTask's static fields.
            roundUpload = new UploadTask(TransferProtocolPrefix +  url + "?command=" + UPLOAD + "&UID=" + base64userId + sessionID, postData, this);

            roundUpload.run();
        } else { // upload is not run when a disconnect was demanded

            Timber.d("handleUpload-> connection should be killed");
            SystemParameterHelper.addInformationToSharedPreferences(getResources().getString(R.string.shared_preference_capital_disconnect_upload), getResources().getString(R.string.no), this);
        }

        String jsonErrorMessage3 = null;

        DownloadResult gsonObject = null;

        try {

            Gson gson2 = new Gson();

            // mResultRespons is static. When no upload ran here, it still holds whatever an
            // earlier UploadTask left, or null.
            gsonObject = gson2.fromJson(UploadTask.mResultRespons, DownloadResult.class);

            Timber.d("handleUpload-> JSON");

        } catch (Exception e) {

            Timber.e("handleUpload-> JSON Exception: %s", e.getLocalizedMessage());
            jsonErrorMessage3 = " \n" + getResources().getString(R.string.upload_failed) + "\nGetting JSON for Upload ( )\n" + UploadTask.mResultRespons + "\n" + e.getLocalizedMessage();

        }

        try {
            // The empty branch is success. The payload's transactionsStatus must be present;
            // otherwise the first missing part is named, after the internet probe.
            if (gsonObject != null && gsonObject.getStatus() != null && gsonObject.getPayload() != null && gsonObject.getPayload().getTransactionsStatus() != null){

            }else {
                String jsonObject = "Object";

                if (!isInternetAvailable()){
                    jsonObject = getResources().getString(R.string.unable_to_connect_to_the_Internet);
                } else if (gsonObject == null) {
                    jsonObject = "Result Object";
                } else if (gsonObject.getStatus() == null) {
                    jsonObject = "Status";
                }else if (gsonObject.getPayload() == null) {
                    jsonObject = "Payload Object";
                } else if (gsonObject.getPayload().getTransactionsStatus() == null) {
                    jsonObject = "Transactions";
                }

                jsonErrorMessage3 = " \n" + getResources().getString(R.string.upload_failed) + "\nGetting JSON for Upload (2) \n" + jsonObject + "\nIS NULL";
            }
        } catch (Exception e) {
            Timber.e("handleDateTimeCheck-> Upload (2), Exception:\n %s", e.getLocalizedMessage());
        }

        // An upload must have run and all four error texts must be null. Otherwise the final
        // branch picks one of them to show.
        if (roundUpload != null && jsonErrorMessage == null && jsonErrorMessage1 == null && jsonErrorMessage4 == null && jsonErrorMessage3 == null) {
            Timber.d("handleUpload-> the roundUpload is not empty ");

            if (UploadTask.mResult != null && UploadTask.mResultRespons != null) {
                Timber.d("handleUpload-> the roundUpload.result is not empty ");

                // mResult is compared with the ok string ignoring case. The response body is
                // checked separately below.
                if (UploadTask.mResult.equalsIgnoreCase(getResources().getString(R.string.ok))) {
                    Timber.d(" handleUpload-> the roundUpload.result is ok ");

                    if (UploadTask.mResultRespons != null) {
                        Timber.d("handleUpload-> mResultRespons %s", UploadTask.mResultRespons);
                        // Both words are plain substring tests anywhere in the response, in lower
                        // case.
                        if (UploadTask.mResultRespons.contains("ok") && UploadTask.mResultRespons.contains("received")) {
                            Timber.d("handleUpload-> mResultRespons %s", UploadTask.mResultRespons);

                            Timber.d("handleUpload-> mResultRespons %s", UploadTask.mResultRespons);
                            try {
                                Thread.sleep(100);
                            } catch (Exception e) {
                                Timber.e("handleUpload-> Thread sleep 7 Exception:\n %s", e.getLocalizedMessage());
                            }
                            intent.putExtra(STATUS ,  getResources().getString(R.string.uploaded));

                            LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);


                            // The wipe after a confirmed upload also resets downloadedSessionId to
                            // "N/A", so the next getDownloadedSessionId returns "-1".
                            removeExistingData(intent);

                            finish(intent);

                            try {
                                Thread.sleep(100);
                            } catch (Exception e) {
                                Timber.e("handleUpload-> Thread sleep 8 Exception:\n %s", e.getLocalizedMessage());
                            }
                            // finish has already broadcast status_finished. The same status is set
                            // and broadcast once more here.
                            intent.putExtra(STATUS ,  getResources().getString(R.string.status_finished));

                            LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);

                            if (UploadTask.mResultRespons.contains("want_version")){

                                String want_version = "";
                                if (gsonObject != null && gsonObject.getPayload() != null && gsonObject.getPayload().getWantVersion() != null ){
                                    want_version = gsonObject.getPayload().getWantVersion();
                                }

                                if (want_version != null && !want_version.isEmpty()){

                                    String current_version = "2.80.46.00";

                                    String want_version_int = want_version.replace(".", "");
                                    String current_version_int = current_version.replace(".", "");

                                    if (NumberHelper.inputStringIsInteger(want_version_int) && NumberHelper.inputStringIsInteger(current_version_int)) {

                                        int int_want_version = NumberHelper.strToInteger(want_version_int);
                                        int int_current_version = NumberHelper.strToInteger(current_version_int);

                                        if (int_want_version > int_current_version || int_want_version < int_current_version) {

                                            addInformationsToSharedPreferences("WANT_VERSION", want_version);
                                            Timber.d("\nhandleUpload\n" + "want version: " + want_version);
                                        }

                                    }

                                }


                            }else {

                                // A response without want_version clears WANT_VERSION to the empty
                                // string.
                                addInformationsToSharedPreferences("WANT_VERSION", "");
                                Timber.d("\nhandleUpload\n" + "want version: is empty");
                            }

                        } else {

                            // The response lacked "ok" or "received" even though mResult was ok.
                            // Only the probe result changes the wording.
                            if (!isInternetAvailable()) {

                                intent.putExtra(STATUS ,  getResources().getString(R.string.unable_to_connect_to_the_Internet) + getResources().getString(R.string.minus_sign_with_spaces) + getResources().getString(R.string.upload_failed));
                                LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
                            } else {

                                intent.putExtra(STATUS ,  getResources().getString(R.string.upload_failed));
                                LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
                            }
                        }
                    } else {
                        Timber.d("handleUpload-> " + " %s", ++startCheckUploadNumbers);
                        if (startCheckUploadNumbers == 3) {
                            Timber.d("handleUpload-> " + "3 times  %s", startCheckUploadNumbers);

                            intent.putExtra(STATUS ,  getResources().getString(R.string.handle_upload_failed) + " \n");
                            LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);

                        } else {
                            startCheckUpload(this, TransferProtocolPrefix, url, base64userId, int_sessionId);
                        }
                    }
                } else {
                    // mResult was not the ok string. With internet available, the response text is
                    // appended directly to the failure message.
                    Timber.d("handleUpload-> result is not ok:  %s", UploadTask.mResult);
                    if (!isInternetAvailable()) {
                        Timber.d("handleUpload-> result is not ok and internet is not available:  %s", UploadTask.mResult);

                        intent.putExtra(STATUS ,  getResources().getString(R.string.unable_to_connect_to_the_Internet) + getResources().getString(R.string.minus_sign_with_spaces) + getResources().getString(R.string.upload_failed));
                        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);

                    } else {

                        Timber.d("handleUpload-> result is not ok and internet is available and response is:  %s", UploadTask.mResultRespons);


                        intent.putExtra(STATUS , getResources().getString(R.string.upload_failed) + UploadTask.mResultRespons);
                        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
                    }
                }
            } else {
                // mResult or the response was null. The probe runs first, then the null response
                // gets an "upload maybe failed" message.
                if (!isInternetAvailable()) {

                    intent.putExtra(STATUS ,  getResources().getString(R.string.unable_to_connect_to_the_Internet) + getResources().getString(R.string.minus_sign_with_spaces) + getResources().getString(R.string.upload_failed));
                    LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);

                } else {

                    if (UploadTask.mResultRespons == null) {

                            Timber.d("handleUpload-> mResultResponds is null");
                            intent.putExtra(STATUS ,getResources().getString(R.string.upload_maybe_failed) + "\nResult Responds is: " + UploadTask.mResultRespons);
                            LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);

                    }else {

                        // Only responses containing "Exception" produce a message in this branch.
                        // With working internet, "Connection refused" is reported as a wrong host
                        // or port.
                        if (UploadTask.mResultRespons.contains("Exception")) {

                            if (UploadTask.mResultRespons.contains("Connection refused")) {
                                if (!isInternetAvailable()) {
                                    Timber.d("handleUpload-> result contains Exception - internet is not available: %s", UploadTask.mResultRespons);

                                    intent.putExtra(STATUS , getResources().getString(R.string.unable_to_connect_to_the_Internet));
                                    LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
                                } else {
                                    Timber.d("handleUpload-> result contains Exception: %s", UploadTask.mResultRespons);

                                    intent.putExtra(STATUS , getResources().getString(R.string.upload_failed) + "\n" + "Host or Port is wrong" + " " + UploadTask.mResultRespons);
                                    LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
                                }
                            } else {
                                if (!isInternetAvailable()) {
                                    Timber.d("handleUpload-> result contains Exception - internet is not available: %s", UploadTask.mResultRespons);

                                    intent.putExtra(STATUS , getResources().getString(R.string.unable_to_connect_to_the_Internet));
                                    LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
                                } else {
                                    Timber.d("handleUpload-> result contains Exception: %s", UploadTask.mResultRespons);

                                    intent.putExtra(STATUS , getResources().getString(R.string.upload_failed) + UploadTask.mResultRespons);
                                    LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
                                }
                            }
                        }
                    }
                }
            }
        } else { // upload was not run or an error occurred while preparing or parsing

            // No internet wins over the collected texts. In both cases the disconnect flag goes
            // back to no, so the next upload is not skipped.
            if (!isInternetAvailable()) {

                String errorMessage = getResources().getString(R.string.upload_failed) + "\nGetting Result for Upload (0)\n " + getResources().getString(R.string.unable_to_connect_to_the_Internet) ;

                SystemParameterHelper.addInformationToSharedPreferences(getResources().getString(R.string.shared_preference_capital_disconnect_upload), getResources().getString(R.string.no), this);

                intent.putExtra(STATUS , errorMessage);
                LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
            } else {

                String errorMessage = "";

                String timeOut = getResources().getString(R.string.upload_takes_too_long);

                // Error texts are taken in a fixed order: array building, then reply parsing or
                // missing parts, then body building, then size. The raw response is the fallback
                // when none of the four is set.
                if (jsonErrorMessage != null) {

                    errorMessage = getResources().getString(R.string.upload_failed) + "\nGetting Result for Upload (1)\n " + jsonErrorMessage;

                    Timber.d("handleUpload-> Upload error, json:  %s", errorMessage);

                }else if (jsonErrorMessage3 != null) {

                    errorMessage = jsonErrorMessage3;

                    Timber.d("handleUpload-> Upload error, error:  %s", errorMessage);

                }else if (jsonErrorMessage1 != null) {
                    errorMessage = getResources().getString(R.string.upload_failed) + "\nGetting Result for Upload (2)\n " + jsonErrorMessage1;
                    Timber.d("handleUpload-> Upload error, string builder:  %s", errorMessage);
                }else if (jsonErrorMessage4 != null) {
                    errorMessage = getResources().getString(R.string.upload_failed) + "\nGetting Result for Upload (3)\n " + jsonErrorMessage4;
                    Timber.d("handleUpload-> Upload error, string size:  %s", errorMessage);
                }else {
                    errorMessage = getResources().getString(R.string.upload_failed) + "\nGetting Result for Upload (4)\n " + UploadTask.mResultRespons;
                    Timber.d("handleUpload-> Upload error, result responds:  %s", errorMessage);
                }

                SystemParameterHelper.addInformationToSharedPreferences(getResources().getString(R.string.shared_preference_capital_disconnect_upload), getResources().getString(R.string.no), this);

                Timber.d("handleUpload-> Upload error:  %s", errorMessage);
                intent.putExtra(STATUS , errorMessage);
                LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
            }
        }
    }

    /**
     * Calls command=UPLOADSTART, adding SESSIONID when a usable stored id exists. On a reply with
     * payload.sessionId it queues startUploadRound with the server's id. Failures are sorted by
     * exception text: refused or no route, then host unreachable (noted for Android 8 and higher),
     * then an internet probe, then the raw text.
     */
    private void handleStartUpload(Intent intent) {
        Timber.d(" handleStartUpload ");

        String TransferProtocolPrefix = intent.getStringExtra("TransferProtocolPrefix");

        String url = intent.getStringExtra(URL);
        String base64userId = intent.getStringExtra(ADDRESS);
        int int_sessionId = 1;

        String str_session_id = getDownloadedSessionId();
        Timber.d(" handleStartUpload -> downloaded session id: %s", str_session_id);

        final Trace trace = FirebaseHelper.getFirebasePerformanceInstanceNewTrace("Rendering DS_HSUp");
        Timber.d(" handleStartUpload -> Trace start ");

        trace.start();

        DownloadTask upload = null;

        // getDownloadedSessionId returns "-1" for a missing id; that passes these checks and sends
        // SESSIONID=-1. Only a null from a failed read takes the branch without SESSIONID.
        if (str_session_id != null && !str_session_id.isEmpty() && !str_session_id.equalsIgnoreCase("N/A") && !str_session_id.equalsIgnoreCase(" ") && !str_session_id.equalsIgnoreCase("No")){

            try {
                // A stored text that is not a number sends SESSIONID=-1 instead of failing.
                int_sessionId = Integer.valueOf(str_session_id);

            } catch (Exception e) {
                Timber.e("\nhandleStartUpload\n" + "int_sessionId\n" +"Exception:\n %s", e.getLocalizedMessage());
                int_sessionId = -1;
            }

            upload = new DownloadTask(TransferProtocolPrefix + url + "?command=" + STARTUPLOAD + "&UID=" + base64userId + "&SESSIONID=" + int_sessionId, this);

        }else {

            Timber.d(" handleStartUpload -> session id do not exist in the shared preference ");
            upload = new DownloadTask(TransferProtocolPrefix + url + "?command=" + STARTUPLOAD + "&UID=" + base64userId, this);

        }
           upload.run();

        trace.stop();

        Timber.d(" handleStartUpload -> Trace stop");

        // Any "Exception" anywhere in the reply, not only in the first 42 characters, skips
        // parsing.
        if (DownloadTask.mResult != null && !DownloadTask.mResult.contains("Exception")) {
            DownloadResult gsonObject = null;
            String jsonErrorMessage = null;
            Timber.d("mResult  %s", DownloadTask.mResult);
            try {
                Gson gson = new Gson();
                gsonObject = gson.fromJson(DownloadTask.mResult, DownloadResult.class);
                Timber.d("handleStartUpload-> JSON");
            } catch (Exception e) {
                jsonErrorMessage = " \n" + getResources().getString(R.string.start_upload_failed) + "\nGetting JSON for Start Upload ( )\n" + DownloadTask.mResult + "\n" + e.getLocalizedMessage();
            }

            try {
                // The empty branch is success. The payload's own sessionId must be present; the
                // internet probe takes priority when naming a missing part.
                if (gsonObject != null && gsonObject.getPayload() != null && gsonObject.getStatus() != null && !NumberHelper.isObjectNull(gsonObject.getPayload().getSessionId())) {

                }else {
                    String jsonObject = "Object";

                    if (!isInternetAvailable()){
                        jsonObject = getResources().getString(R.string.unable_to_connect_to_the_Internet);
                    } else if (gsonObject == null) {
                        jsonObject = "Result Object";
                    } else if (gsonObject.getStatus() == null) {
                        jsonObject = "Status";
                    } else if (gsonObject.getPayload() == null) {
                        jsonObject = "Payload Object";
                    } else if (NumberHelper.isObjectNull(gsonObject.getPayload().getSessionId())) {
                        jsonObject = "Session Id";
                    }

                    jsonErrorMessage = " \n" + getResources().getString(R.string.start_upload_failed) + "\nGetting JSON for Start Upload (2)\n" + jsonObject + "\nIS NULL";
                }
            } catch (Exception e) {
                Timber.e("handleDateTimeCheck-> Getting JSON for Start Upload (2), Exception:\n %s", e.getLocalizedMessage());
            }


            // getStatus is non-null here, because a null status would have set jsonErrorMessage.
            if (jsonErrorMessage == null && gsonObject != null && !gsonObject.getStatus().equals(getResources().getString(R.string.status_error))) {

                // Unboxed into an int, which is safe because the check above confirmed the id is
                // present.
                int session_id = gsonObject.getPayload().getSessionId();
                Timber.d("session_id  %s", session_id);

                // Queued behind this handler. The id passed here travels in SESSIONID, but
                // handleUpload only logs it.
                startUploadRound(this, TransferProtocolPrefix, url, base64userId, session_id);

            } else {

                if (jsonErrorMessage != null) {

                    intent.putExtra(STATUS , jsonErrorMessage);
                    LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
                } else {

                    intent.putExtra(STATUS , getResources().getString(R.string.start_upload_failed) + "\nGetting Result for Start Upload (0)\n " + String.valueOf(gsonObject.getError()));
                    LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
                }
            }
        } else {
            // Exception texts are sorted by substring. A null reply skips all of them and gets the
            // generic message (7).
            if (DownloadTask.mResult != null && DownloadTask.mResult.contains("Exception")) {

                Timber.d(" handleStartUpload - result contains Exception: %s", DownloadTask.mResult);

                if (DownloadTask.mResult.contains("Connection refused") || DownloadTask.mResult.contains("No route to host")) {
                    if (!isInternetAvailable()) {

                        String errorMessage = getResources().getString(R.string.start_upload_failed) + "\nGetting Result for Start Upload (1)\n " + getResources().getString(R.string.unable_to_connect_to_the_Internet);

                        Timber.d(" handleStartUpload - result contains Exception - internet is not available: %s", DownloadTask.mResult);

                        intent.putExtra(STATUS , errorMessage);
                        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
                    } else {

                        String errorMessage = getResources().getString(R.string.start_upload_failed) + "\nGetting Result for Start Upload (2)\n" + "Host or Port is wrong" + "\n " + DownloadTask.mResult;

                        Timber.d(" handleStartUpload - result contains Exception: %s", DownloadTask.mResult);

                        intent.putExtra(STATUS , errorMessage);
                        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
                    }
                } else if (DownloadTask.mResult.contains("Host unreachable")) {

                    // Build.VERSION_CODES.O is API 26. On those versions the message adds the
                    // Android 8 note to the raw text.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                        String errorMessage = getResources().getString(R.string.start_upload_failed) + "\nGetting Result for Start Upload (3)\n" + "May cause by Android v 8 or higher\n " + DownloadTask.mResult;

                        Timber.d(" handleStartUpload - upload fail - host unreachable: %s", DownloadTask.mResult);

                        intent.putExtra(STATUS , errorMessage);
                        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);

                    } else {

                        String errorMessage = getResources().getString(R.string.start_upload_failed) + "\nGetting Result for Start Upload (4)\n " + DownloadTask.mResult;

                        Timber.d(" handleStartUpload - upload fail - host unreachable: %s", DownloadTask.mResult);

                        intent.putExtra(STATUS, errorMessage);
                        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
                    }

                } else if (!isInternetAvailable()) {

                    // An exception without any of the known texts: an internet probe decides
                    // between the no-connection message and the raw reply.
                    String errorMessage = getResources().getString(R.string.start_upload_failed) + "\nGetting Result for Start Upload (5)\n " + getResources().getString(R.string.unable_to_connect_to_the_Internet);

                    Timber.d(" handleStartUpload - unable to connect to the internet: %s", DownloadTask.mResult);

                    intent.putExtra(STATUS , errorMessage);
                    LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);

                } else {

                    String errorMessage = getResources().getString(R.string.start_upload_failed) + "\nGetting Result for Start Upload (6)\n " + DownloadTask.mResult;

                    Timber.d(" handleStartUpload - upload fail: %s", DownloadTask.mResult);

                    intent.putExtra(STATUS , errorMessage);
                    LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
                }
            } else {

                String errorMessage = getResources().getString(R.string.start_upload_failed) + "\nGetting Result for Start Upload (7)\n " + DownloadTask.mResult;

                Timber.d(" handleStartUpload - upload fail - something goes wrong: %s", DownloadTask.mResult);

                intent.putExtra(STATUS , errorMessage);
                LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
            }
        }
    }

    /**
     * Asks the server for the upload's state with command=UPLOADCHECK&sessionid=..., a lowercase
     * parameter unlike the other commands. "uploaded" or "completed" wipes the data and finishes.
     * "started" (any case) re-queues another check until startCheckUploadNumbers reaches 3. Any
     * other state text is shown as the status.
     */
    private void handleCheckUpload(Intent intent) {
        Timber.d(" handleCheckUpload ");

        String TransferProtocolPrefix = intent.getStringExtra("TransferProtocolPrefix");
        String url = intent.getStringExtra(URL);
        String base64userId = intent.getStringExtra(ADDRESS);
        Integer i = intent.getIntExtra(SESSIONID, 0);

        Timber.d("handleCheckUpload-> session id: %s", i);

        // The SESSIONID extra is the fallback. A usable stored id replaces it, and one that fails
        // to parse gives -1.
        int int_sessionId = i;

        String str_session_id = getDownloadedSessionId();

        Timber.d("handleCheckUpload-> downloaded session id: %s", str_session_id);

        // A stored "-1" passes these checks and replaces the extra's value.
        if (str_session_id != null && !str_session_id.isEmpty() && !str_session_id.equalsIgnoreCase("N/A") && !str_session_id.equalsIgnoreCase(" ") && !str_session_id.equalsIgnoreCase("No")){

            try {
                int_sessionId = Integer.valueOf(str_session_id);

            } catch (Exception e) {
                Timber.e("\nhandleCheckUpload\n" + "param3\n" +"Exception:\n %s", e.getLocalizedMessage());
                int_sessionId = -1;
            }
         }

        final String sessionID = "&sessionid=" + int_sessionId;

       final Trace trace = FirebaseHelper.getFirebasePerformanceInstanceNewTrace("Rendering DS_HCUp");
        Timber.d(" handleCheckUpload -> Trace start ");

       trace.start();

        // The request runs on this thread; the trace covers only this call.
        DownloadTask checkProgress = new DownloadTask(TransferProtocolPrefix + url + "?command=" + CHECKUPLOAD + "&UID=" + base64userId + sessionID, this);
        checkProgress.run();
        Timber.d("Checking upload mResult %s", DownloadTask.mResult);

        trace.stop();

        Timber.d(" handleCheckUpload -> Trace stop");

        if (DownloadTask.mResult != null) {

            DownloadResult gsonObject = null;
            String jsonErrorMessage = null;

            try {
                Gson gson = new Gson();
                gsonObject = gson.fromJson(DownloadTask.mResult, DownloadResult.class);
                Timber.d("handleCheckUpload-> JSON");
                // Logging gsonObject inside the try means a null parse result, as for an empty
                // reply, throws here and is reported as a JSON error.
                Timber.d("Json result %s", gsonObject.toString());
            } catch (Exception e) {
                Timber.e(" handleCheckUpload-> JSON Exception:\n %s", e.getLocalizedMessage());
                jsonErrorMessage = "GsonObjectError, Handle Check Upload ->" + DownloadTask.mResult + "<- \n" + e.getLocalizedMessage();
            }

            // Success needs a payload and a status other than the status_error string. The
            // payload's own status then says how far the upload got.
            if (gsonObject != null && gsonObject.getStatus() != null && gsonObject.getPayload() != null && !gsonObject.getStatus().equals(getResources().getString(R.string.status_error)) && jsonErrorMessage == null) {

                Timber.d(" Check upload status %s", gsonObject.getPayload().getStatus());

                // uploaded and completed are exact, case-sensitive matches against string
                // resources, while started below ignores case.
                if (gsonObject.getPayload().getStatus().equals(getResources().getString(R.string.uploaded)) || gsonObject.getPayload().getStatus().equals(getResources().getString(R.string.completed))) {

                    Timber.d("handleCheckUpload-> Check upload status - Upload or Completed %s", gsonObject.getPayload().getStatus());

                    // Wipes the local tables once the server confirms the upload, the same as in
                    // handleUpload.
                    removeExistingData(intent);

                    finish(intent);

                } else {

                    Timber.d(" Check upload status - Not Upload or Completed %s", gsonObject.getPayload().getStatus());

                    Timber.d(" Check upload status - Not Upload or Completed %s", gsonObject.getPayload().getStatus());

                    if (gsonObject.getPayload().getStatus().equalsIgnoreCase(getResources().getString(R.string.started))) {

                        // Three started answers in a row give counts 1 and 2 with a new check
                        // queued each time. The third answer reports that checking failed.
                        Timber.d(" startCheckUploadNumbers %s", ++startCheckUploadNumbers);
                        if (startCheckUploadNumbers == 3) {
                            Timber.d(" startCheckUploadNumbers 3 times %s", startCheckUploadNumbers);

                            intent.putExtra(STATUS , getResources().getString(R.string.checking_upload_failed) + getResources().getString(R.string.comma) + getResources().getString(R.string.small_wrong_response_from_virtue) + " \n" + gsonObject.getPayload().getStatus());
                            LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);

                        } else {

                            startCheckUpload(this, TransferProtocolPrefix, url, base64userId, int_sessionId);

                        }
                    } else {

                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        // Other payload states, whatever text the server sends, are passed on as
                        // the status unchanged.
                        intent.putExtra(STATUS , gsonObject.getPayload().getStatus());
                        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
                    }
                }
            } else if (jsonErrorMessage != null) {

                intent.putExtra(STATUS , jsonErrorMessage);
                LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
            } else {

                // Parsed reply with the error status: only its error text is shown, via
                // String.valueOf, so a missing text shows "null".
                intent.putExtra(STATUS , String.valueOf(gsonObject.getError()));
                LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
            }
            } else {
                // No reply at all: the probe decides between the no-internet wording and the plain
                // checking-failed message.
                if (!isInternetAvailable()) {
                intent.putExtra(STATUS , getResources().getString(R.string.unable_to_connect_to_the_Internet) + getResources().getString(R.string.minus_sign_with_spaces) + getResources().getString(R.string.checking_upload_failed));
                LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
            } else {
                intent.putExtra(STATUS , getResources().getString(R.string.checking_upload_failed));
                LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
            }
        }

    }

    private void handleDownloadAPK(Intent intent) {
        Timber.d(" handleDownloadAPK ");
        String url = intent.getStringExtra(URL);

        try {
            File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            // The old file is deleted only when Downloads exists and can be written. The outcome
            // is broadcast, and any exception is logged without stopping the version check.
            if (folder.exists() && folder.canWrite()) {

                File myFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "FirstInstall.apk");
                if (myFile.exists()) {
                    if (myFile.isFile()) {
                        final String msg1 = getResources().getString(R.string.text_previous) + " " + getResources().getString(R.string.first_install_dot_apk) + " " + getResources().getString(R.string.small_was);

                        final String msg2 = getResources().getString(R.string.small_deleted) + " " + getResources().getString(R.string.small_from) + " "
                                + getResources().getString(R.string.small_the) + " " + getResources().getString(R.string.download) + " "
                                + getResources().getString(R.string.small_folder);

                        if (myFile.delete()) {
                            intent.putExtra(STATUS , msg1 + " " + msg2);
                        } else {
                            final String not = " " + getResources().getString(R.string.small_not) + " ";
                            intent.putExtra(STATUS , msg1 + not + msg2);
                        }

                        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);

                    }
                }
            }

        } catch (Exception e) {
            Timber.e(" handleDownloadAPK -> delete old app, Exception: "+  "\n" + e.getLocalizedMessage());
        }

        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            Timber.e(" handleDownloadAPK -> 6..th Exception: "+  "\n" + e.getLocalizedMessage());
        }

        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            Timber.e(" handleDownloadAPK -> Exception: "+  "\n" + e.getLocalizedMessage());
        }

        intent.putExtra(STATUS , getResources().getString(R.string.version_check_start_it));
        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);

        final Trace trace = FirebaseHelper.getFirebasePerformanceInstanceNewTrace("Rendering DS_HDAp");
        Timber.d(" handleDownloadAPK -> Trace start ");
        trace.start();

        // The url is used as given with no transfer prefix, and the checked version is fixed in
        // the query.
        String new_call = url + "newversioncheck.php?v=2.80.46.00";
        Timber.d(new_call);

        DownloadTask newVersionCheck = new DownloadTask(new_call, this);
        newVersionCheck.run();
        Timber.d("mResult " + DownloadTask.mResult);

        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {

            Timber.e(" handleDownloadAPK -> 2nd Exception: "+  "\n" + e.getLocalizedMessage());
        }
        trace.stop();

        Timber.d(" handleDownloadAPK -> Trace stop");
        intent.putExtra(STATUS , getResources().getString(R.string.version_check_finished));
        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);

        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            Timber.e(" handleDownloadAPK -> 3rd Exception: "+  "\n" + e.getLocalizedMessage());
        }

        if (DownloadTask.mResult != null) {

                Timber.d("handleDownloadAPK -> newVersionCheck.mResult: " + DownloadTask.mResult.toString());

                Boolean gsonObject = null;
                String jsonErrorMessage = null;

                try {
                    Gson gson = new Gson();
                    // An empty reply parses to null, and the toString in the log then throws. That
                    // is reported as a JSON error instead of a version answer.
                    gsonObject = gson.fromJson(DownloadTask.mResult, Boolean.class);
                    Timber.d("handleDownloadAPK -> boolean:" + gsonObject.toString());
                } catch (Exception e) {
                    Timber.d("handleDownloadAPK -> JSON Exception:" + e.getLocalizedMessage());
                    jsonErrorMessage = "GsonObjectError, Handle download APK ->" + DownloadTask.mResult + "<- \n" + e.getLocalizedMessage();
                }

                if (jsonErrorMessage == null) {

                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        Timber.e(" handleDownloadAPK -> 4th Exception: "+  "\n" + e.getLocalizedMessage());
                    }

                    // gsonObject is non-null here, because a null would have failed inside the
                    // try. true leads to the download and install steps.
                    if (gsonObject) {// a new version exists
                        intent.putExtra(STATUS , getResources().getString(R.string.new_version_exist) + getResources().getString(R.string.colon) + gsonObject + ".");
                        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);

                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        Timber.e(" handleDownloadAPK -> 6th Exception: "+  "\n" + e.getLocalizedMessage());
                    }

                    intent.putExtra(STATUS , getResources().getString(R.string.download_apk) + getResources().getString(R.string.three_dots));
                    LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);

                     // DownloadAPKTask runs on this thread. Its mResult is read as the file path
                     // for handleInstallAPK, and null means the download failed.
                     DownloadAPKTask roundAPK = new DownloadAPKTask(url);
                     roundAPK.run();

                        if (roundAPK.mResult != null) {

                            try {
                                Thread.sleep(100);
                            } catch (InterruptedException e) {

                                Timber.e(" handleDownloadAPK -> 7th Exception: "+  "\n" + e.getLocalizedMessage());
                            }

                            intent.putExtra(STATUS , getResources().getString(R.string.new_version_downloaded));
                            LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);

                            try {
                                Thread.sleep(100);
                            } catch (InterruptedException e) {
                                Timber.e(" handleDownloadAPK -> 8th Exception: "+  "\n" + e.getLocalizedMessage());
                            }
                            intent.putExtra(STATUS , getResources().getString(R.string.start_installing_apk) + getResources().getString(R.string.three_dots));
                            LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
                            try {
                                Thread.sleep(100);
                            } catch (InterruptedException e) {
                                Timber.e(" handleDownloadAPK -> 9th Exception: "+  "\n" + e.getLocalizedMessage());
                            }
                            handleInstallAPK(roundAPK, intent, this);

                        }else{

                            intent.putExtra(STATUS , getResources().getString(R.string.error_downloading_apk) + getResources().getString(R.string.three_dots));
                            LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
                        }

                    }else { // no new version exist

                        // false means no download; the latest-version message is the last status
                        // of this handler.
                        intent.putExtra(STATUS , getResources().getString(R.string.you_have_the_latest_version));
                        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
                    }
                }else { // some errors

                    // A parse failure shows the raw reply and Gson's message after the check-error
                    // text.
                    intent.putExtra(STATUS ,  getResources().getString(R.string.error_when_checking_for_new_app_version) + getResources().getString(R.string.minus_sign_with_spaces) + jsonErrorMessage);
                    LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);

                }

        } else { // newVersionCheck.mResult == null
            // No reply: the probe decides between the no-internet wording and the plain
            // unable-to-check message.
            if (!isInternetAvailable()) {

                intent.putExtra(STATUS ,  getResources().getString(R.string.unable_to_connect_to_the_Internet) + getResources().getString(R.string.minus_sign_with_spaces) + getResources().getString(R.string.unable_to_check_for_new_version));
                LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);

            } else {

                intent.putExtra(STATUS , getResources().getString(R.string.unable_to_check_for_new_version));
                LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
            }
        }

        Timber.d("Finished handleDownloadAPK");
    }

    /**
     * Opens the system installer for the downloaded file. On API 24 (Android 7) and higher, the
     * file is shared as a content URI from the FileProvider authority made of the package name
     * plus ".provider", granted to each activity that can view it. Older versions get a file URI.
     * Any exception is shown as an error status.
     */
    private void handleInstallAPK(DownloadAPKTask roundAPK, Intent intent, Context context) {
        Timber.d(" handleInstallAPK ");

        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            Timber.e(" handleInstallAPK - Exception: "+ "\n" + e.getLocalizedMessage());
        }

        intent.putExtra(STATUS , getResources().getString(R.string.start_installing_apk) + getResources().getString(R.string.three_dots));
        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);

        String jsonErrorMessage = null;
        try {

            File file = new File(roundAPK.mResult, "");
            // The package MIME type is built from two string resources joined with no separator.
            String contentType = getResources().getString(R.string.application_vnd_android) + getResources().getString(R.string.dot_package_archive);
            Intent promptInstalle = new Intent(Intent.ACTION_VIEW);

            // getUriForFile runs before the version test, so the provider must accept the file on
            // every version, or the exception skips the install.
            Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
            Intent install = new Intent(Intent.ACTION_VIEW);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ) {

                install.setDataAndType(uri, contentType);

                // Read and write grants go to each package that resolves the view intent, so
                // whichever installer opens can read the content URI.
                List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(install, PackageManager.MATCH_DEFAULT_ONLY);

                for (ResolveInfo resolveInfo : resInfoList) {
                    context.grantUriPermission(resolveInfo.activityInfo.packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }

                // setFlags replaces the flags set earlier. The grant flags are repeated here
                // together with NEW_TASK, which starting an activity from a service requires.
                install.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);

            } else {
                install.setAction(Intent.ACTION_VIEW);

                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                install.putExtra("android.intent.extra.NOT_UNKNOWN_SOURCE", true);
                // Below API 24 the file URI is used; the content URI built above is not passed on
                // this path.
                install.setDataAndType(Uri.fromFile(file), contentType);
                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            startActivity(install);
        } catch (Exception e) {
            jsonErrorMessage = e.getLocalizedMessage();
        }
        // Only a failure produces a status here. A successful start leaves the install-start
        // message shown.
        if (jsonErrorMessage != null) {
            intent.putExtra(STATUS , getResources().getString(R.string.error) + getResources().getString(R.string.minus_sign_with_spaces) + jsonErrorMessage);
            LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
        }
    }

    /**
     * Broadcasts the cancel Intent again, with its download_cancelled STATUS, after 100 ms. No
     * server call is made.
     */
    private void handleCancelDownload(Intent intent) {
        Timber.d("handleCancelDownload");

        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
    }

    /**
     * The same rebroadcast, but the Intent from cancelDownloadRoundQuietly carries no STATUS and
     * was not broadcast by its starter.
     */
    private void handleCancelDownloadQuietly(Intent intent) {
        Timber.d("handleCancelDownloadQuietly");

        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
    }

    /**
     * Deletes the local tables of a round, each in its own try so that a failure in one table does
     * not stop the rest. It then calls removeExistingDataForVirtue272 for the extra tables and
     * values table keys, broadcasting a STATUS per table. Each table is cleared through its model
     * class first and then through the matching bridge function. If the model delete throws, the
     * bridge delete for that table is skipped.
     */
    public void removeExistingData(Intent intent) {
        Timber.d(" removeExistingData ");

        intent.putExtra(STATUS,  getResources().getString(R.string.status_message_removing_existing_data));
        LocalBroadcastManager.getInstance(this.getBaseContext()).sendBroadcast(intent);


         try {

             // The status is sent between the two deletes, so a failing bridge call still leaves
             // the customer status shown.
             Customer.deleteAll(Customer.class);
             intent.putExtra(STATUS, getResources().getString(R.string.delete_word) + getResources().getString(R.string.minus_sign_with_spaces) + getResources().getString(R.string.customer)  + " "+ getResources().getString(R.string.small_data));
             LocalBroadcastManager.getInstance(this.getBaseContext()).sendBroadcast(intent);

             CustomerBridge customerBridge = new CustomerBridge();
             CustomerBridgeKt.deleteAllCustomerTableData(1);

         } catch (Exception e) {
             Timber.e(" removeExistingData -> Customer, delete all, Exception: "+ "\n" + e.getLocalizedMessage());
         }

         try {


            // The visual indicator status is sent only when deleteAllRecords returns true. The
            // bridge delete runs either way.
            boolean visualDeletedList = VisualDeliveryIndicator.deleteAllRecords();

            if (visualDeletedList) {

                intent.putExtra(STATUS, getResources().getString(R.string.delete_word) + getResources().getString(R.string.minus_sign_with_spaces) + getResources().getString(R.string.visual_delivery_indicator) + " " + getResources().getString(R.string.small_data));
                LocalBroadcastManager.getInstance(this.getBaseContext()).sendBroadcast(intent);
             }
            VisualDeliveryIndicatorBridge visualDeliveryIndicatorBridge = new VisualDeliveryIndicatorBridge();
             VisualDeliveryIndicatorBridgeKt.deleteAllVisualDeliveryIndicatorTableData(1);


         } catch (Exception e) {
            Timber.e(" removeExistingData -> Visual Delivery Indicator, delete all, Exception: " + "\n" + e.getLocalizedMessage());
        }

         try {

             Product.deleteAll(Product.class);
             intent.putExtra(STATUS, getResources().getString(R.string.delete_word) + getResources().getString(R.string.minus_sign_with_spaces) + getResources().getString(R.string.product) + " "+ getResources().getString(R.string.small_data));
             LocalBroadcastManager.getInstance(this.getBaseContext()).sendBroadcast(intent);

             ProductBridge productBridge = new ProductBridge();
             ProductBridgeKt.deleteAllProductTableData(1);
         } catch (Exception e) {
             Timber.e(" removeExistingData -> Product, delete all, Exception: "+ "\n" + e.getLocalizedMessage());
         }

         try {

             ProductGroup.deleteAll(ProductGroup.class);
             intent.putExtra(STATUS, getResources().getString(R.string.delete_word) + getResources().getString(R.string.minus_sign_with_spaces) + getResources().getString(R.string.product) + " "+ getResources().getString(R.string.group) + " "+ getResources().getString(R.string.small_data));
             LocalBroadcastManager.getInstance(this.getBaseContext()).sendBroadcast(intent);

             ProductGroupBridge productGroupBridge = new ProductGroupBridge();
             ProductGroupBridgeKt.deleteAllProductGroupTableData(1);

         } catch (Exception e) {
             Timber.e(" removeExistingData -> ProductGroup, delete all, Exception: "+ "\n" + e.getLocalizedMessage());
         }

         try {

             // Clearing system parameters removes the last transaction id and round keys that
             // handleDownload reads after the next buildFiles.
             SystemParameter.deleteAll(SystemParameter.class);
             intent.putExtra(STATUS,  getResources().getString(R.string.delete_word) + getResources().getString(R.string.minus_sign_with_spaces) + getResources().getString(R.string.system) + " "+ getResources().getString(R.string.parameter) + " "+ getResources().getString(R.string.small_data));
             LocalBroadcastManager.getInstance(this.getBaseContext()).sendBroadcast(intent);

             SystemParameterBridge systemParameterBridge = new SystemParameterBridge();
             SystemParameterBridgeKt.deleteAllSystemParameterTableData(1);

         } catch (Exception e) {
             Timber.e(" removeExistingData -> SystemParameter, delete all, Exception: "+ "\n" + e.getLocalizedMessage());
         }

         try {

             StandingOrder.deleteAll(StandingOrder.class);
             intent.putExtra(STATUS, getResources().getString(R.string.delete_word) + getResources().getString(R.string.minus_sign_with_spaces) + getResources().getString(R.string.standing_order) + " "+ getResources().getString(R.string.small_data));
             LocalBroadcastManager.getInstance(this.getBaseContext()).sendBroadcast(intent);

             StandingOrderBridge standingOrderBridge = new StandingOrderBridge();
             StandingOrderBridgeKt.deleteAllStandingOrderTableData(1);

         } catch (Exception e) {
             Timber.e(" removeExistingData -> StandingOrder, delete all, Exception: "+ "\n" + e.getLocalizedMessage());
         }

         try {

             OrderSession.deleteAll(OrderSession.class);
             intent.putExtra(STATUS, getResources().getString(R.string.delete_word) + getResources().getString(R.string.minus_sign_with_spaces) + getResources().getString(R.string.order) + " "+ getResources().getString(R.string.session) + " "+ getResources().getString(R.string.small_data));
             LocalBroadcastManager.getInstance(this.getBaseContext()).sendBroadcast(intent);

             OrderSessionBridge orderSessionBridge = new OrderSessionBridge();
             OrderSessionBridgeKt.deleteAllOrderSessionTableData(1);

         } catch (Exception e) {
             Timber.e(" removeExistingData -> OrderSession, delete all, Exception: "+ "\n" + e.getLocalizedMessage());
         }

         try {

             OrderSessionLine.deleteAll(OrderSessionLine.class);
             intent.putExtra(STATUS, getResources().getString(R.string.delete_word) + getResources().getString(R.string.minus_sign_with_spaces) + getResources().getString(R.string.order) + " "+ getResources().getString(R.string.session) + " "+ getResources().getString(R.string.line)+ " "+ getResources().getString(R.string.small_data));
             LocalBroadcastManager.getInstance(this.getBaseContext()).sendBroadcast(intent);

             OrderSessionLineBridge orderSessionLineBridge = new OrderSessionLineBridge();
             OrderSessionLineBridgeKt.deleteAllOrderSessionLineTableData(1);

         } catch (Exception e) {
             Timber.e(" removeExistingData -> OrderSessionLine, delete all, Exception: "+ "\n" + e.getLocalizedMessage());
         }

         try {
             WeeklyOrder.deleteAll(WeeklyOrder.class);
             intent.putExtra(STATUS, getResources().getString(R.string.delete_word) + getResources().getString(R.string.minus_sign_with_spaces) + getResources().getString(R.string.weekly) + " "+ getResources().getString(R.string.order) + " "+ getResources().getString(R.string.small_data));
             LocalBroadcastManager.getInstance(this.getBaseContext()).sendBroadcast(intent);

             WeeklyOrderBridge weeklyOrderBridge = new WeeklyOrderBridge();
             WeeklyOrderBridgeKt.deleteAllWeeklyOrderTableData(1);

        } catch (Exception e) {
             Timber.e(" removeExistingData -> WeeklyOrder, delete all, Exception: "+ "\n" + e.getLocalizedMessage());
         }

         try {
             // Deletes the local transactions that handleUpload would send. After a confirmed
             // upload they are no longer needed.
             HHTransaction.deleteAll(HHTransaction.class);
             intent.putExtra(STATUS,getResources().getString(R.string.delete_word) + getResources().getString(R.string.minus_sign_with_spaces) + getResources().getString(R.string.capital_hh) + " "+ getResources().getString(R.string.transaction) + " "+ getResources().getString(R.string.small_data));
             LocalBroadcastManager.getInstance(this.getBaseContext()).sendBroadcast(intent);

             HHTransactionBridge hhTransactionBridge = new HHTransactionBridge();
             HHTransactionBridgeKt.deleteAllHHTransactionTableData(1);

         } catch (Exception e) {
             Timber.e(" removeExistingData -> HHTransaction, delete all, Exception: "+ "\n" + e.getLocalizedMessage());
         }

         try {
             StopRestart.deleteAll(StopRestart.class);

             intent.putExtra(STATUS, getResources().getString(R.string.delete_word) + getResources().getString(R.string.minus_sign_with_spaces) + getResources().getString(R.string.stop) + " "+ getResources().getString(R.string.restart) + " "+ getResources().getString(R.string.small_data));
             LocalBroadcastManager.getInstance(this.getBaseContext()).sendBroadcast(intent);

             StopRestartBridge stopRestartBridge = new StopRestartBridge();
             StopRestartBridgeKt.deleteAllStopRestartTableData(1);

        } catch (Exception e) {
             Timber.e(" removeExistingData -> StopRestart, delete all, Exception: "+ "\n" + e.getLocalizedMessage());
         }

         try {
             Lookup.deleteAll(Lookup.class);

             intent.putExtra(STATUS, getResources().getString(R.string.delete_word) + getResources().getString(R.string.minus_sign_with_spaces) + getResources().getString(R.string.lookup) + " "+ getResources().getString(R.string.small_data));
             LocalBroadcastManager.getInstance(this.getBaseContext()).sendBroadcast(intent);

             LookupBridge lookupBridge = new LookupBridge();
             LookupBridgeKt.deleteAllLookupTableData(1);

        } catch (Exception e) {
             Timber.e(" removeExistingData -> Lookup, delete all, Exception: "+ "\n" + e.getLocalizedMessage());
         }

         try {
             DriverMessage.deleteAll(DriverMessage.class);

             intent.putExtra(STATUS, getResources().getString(R.string.delete_word) + getResources().getString(R.string.minus_sign_with_spaces) + getResources().getString(R.string.driver) + " "+ getResources().getString(R.string.message) + " "+ getResources().getString(R.string.small_data));
             LocalBroadcastManager.getInstance(this.getBaseContext()).sendBroadcast(intent);

             DriverMessageBridge driverMessageBridge = new DriverMessageBridge();
             DriverMessageBridgeKt.deleteAllDriverMessageTableData(1);
         } catch (Exception e) {
             Timber.e(" removeExistingData -> DriverMessage, delete all, Exception: "+ "\n" + e.getLocalizedMessage());
         }

         try {
             Price.deleteAll(Price.class);

             intent.putExtra(STATUS, getResources().getString(R.string.delete_word) + getResources().getString(R.string.minus_sign_with_spaces) + getResources().getString(R.string.price) + " "+ getResources().getString(R.string.small_data));
             LocalBroadcastManager.getInstance(this.getBaseContext()).sendBroadcast(intent);

             PriceBridge priceBridge = new PriceBridge();
             PriceBridgeKt.deleteAllPriceTableData(1);
         } catch (Exception e) {
             Timber.e(" removeExistingData -> Price, delete all, Exception: "+ "\n" + e.getLocalizedMessage());
         }

         try {
             Payment.deleteAll(Payment.class);

             intent.putExtra(STATUS, getResources().getString(R.string.delete_word) + getResources().getString(R.string.minus_sign_with_spaces) + getResources().getString(R.string.payment) + " "+ getResources().getString(R.string.small_data));
             LocalBroadcastManager.getInstance(this.getBaseContext()).sendBroadcast(intent);

             PaymentBridge paymentBridge = new PaymentBridge();
             PaymentBridgeKt.deleteAllPaymentTableData(1);
         } catch (Exception e) {
             Timber.e(" removeExistingData -> Payment, delete all, Exception: "+ "\n" + e.getLocalizedMessage());
         }

         try {
             DeliverySession.deleteAll(DeliverySession.class);

             intent.putExtra(STATUS, getResources().getString(R.string.delete_word) + getResources().getString(R.string.minus_sign_with_spaces) + getResources().getString(R.string.delivery) + " "+ getResources().getString(R.string.session) + " "+ getResources().getString(R.string.small_data));
             LocalBroadcastManager.getInstance(this.getBaseContext()).sendBroadcast(intent);

             DeliverySessionBridge deliverySessionBridge = new DeliverySessionBridge();
             DeliverySessionBridgeKt.deleteAllDeliverySessionTableData(1);

         } catch (Exception e) {
             Timber.e(" removeExistingData -> DeliverySession, delete all, Exception: "+ "\n" + e.getLocalizedMessage());
         }

         try {
             DeliveryNoteNumber.deleteAll(DeliveryNoteNumber.class);
             intent.putExtra(STATUS, getResources().getString(R.string.delete_word) + getResources().getString(R.string.minus_sign_with_spaces) + getResources().getString(R.string.delivery) + " "+ getResources().getString(R.string.note) + " "+ getResources().getString(R.string.number) + " "+ getResources().getString(R.string.small_data));
             LocalBroadcastManager.getInstance(this.getBaseContext()).sendBroadcast(intent);

             DeliveryNoteNumberBridge deliveryNoteNumberBridge = new DeliveryNoteNumberBridge();
             DeliveryNoteNumberBridgeKt.deleteAllDeliveryNoteNumberTableData(1);
             
         } catch (Exception e) {
             Timber.e(" removeExistingData -> DeliveryNoteNumber, delete all, Exception: "+ "\n" + e.getLocalizedMessage());
         }

         // Also clears the stock, future order, transfer, click and subset tables and resets six
         // values table keys.
         removeExistingDataForVirtue272(intent);

        // Sent after all deletes, including failed ones, which appear only in the log.
        intent.putExtra(STATUS,  getResources().getString(R.string.message_removed_existing_data));
        LocalBroadcastManager.getInstance(this.getBaseContext()).sendBroadcast(intent);

    }

    /**
     * Clears the stock movement, stock control, future weekly order, transaction transfer, user
     * click and product subset tables and resets six values table keys, with the same per-table
     * try pattern. The user click and product subset tables are cleared only through their model
     * classes.
     */
    public void removeExistingDataForVirtue272(Intent intent) {
        Timber.d(" removeExistingDataForVirtue272 ");

        try {
            StockMovementSession.deleteAll(StockMovementSession.class);

            intent.putExtra(STATUS, getResources().getString(R.string.delete_word) + getResources().getString(R.string.minus_sign_with_spaces) +
                    getResources().getString(R.string.stock) + " " + getResources().getString(R.string.movement)+ " " + getResources().getString(R.string.session) + " " + getResources().getString(R.string.small_data));
            LocalBroadcastManager.getInstance(this.getBaseContext()).sendBroadcast(intent);

            StockMovementSessionBridge stockMovementSessionBridge = new StockMovementSessionBridge();
            StockMovementSessionBridgeKt.deleteAllStockMovementSessionTableData(1);

        } catch (Exception e) {
            Timber.e(" removeExistingDataForVirtue272 -> StockMovementSession, delete all, Exception: "+ "\n" + e.getLocalizedMessage());
        }

        try {
            StockMovement.deleteAll(StockMovement.class);

            intent.putExtra(STATUS, getResources().getString(R.string.delete_word) + getResources().getString(R.string.minus_sign_with_spaces) +
                    getResources().getString(R.string.stock) + " " + getResources().getString(R.string.movement)+ " "+  getResources().getString(R.string.small_data));
            LocalBroadcastManager.getInstance(this.getBaseContext()).sendBroadcast(intent);

            StockMovementBridge stockMovementBridge = new StockMovementBridge();
            StockMovementBridgeKt.deleteAllStockMovementTableData(1);
        } catch (Exception e) {
            Timber.e(" removeExistingDataForVirtue272 -> StockMovement, delete all, Exception: "+ "\n" + e.getLocalizedMessage());
        }

        try {
            StockControlModel.deleteAll(StockControlModel.class);

            intent.putExtra(STATUS, getResources().getString(R.string.delete_word) + getResources().getString(R.string.minus_sign_with_spaces) +
                    getResources().getString(R.string.stock) + " " + getResources().getString(R.string.control)+ " " +  getResources().getString(R.string.model)+ " "+  getResources().getString(R.string.small_data));
            LocalBroadcastManager.getInstance(this.getBaseContext()).sendBroadcast(intent);

            StockControlModelBridge stockControlModelBridge = new StockControlModelBridge();
            StockControlModelBridgeKt.deleteAllStockControlModelTableData(1);
        } catch (Exception e) {
            Timber.e("removeExistingDataForVirtue272-> StockControlModel, delete all, Exception: "+ "\n" + e.getLocalizedMessage());
        }

        try {
           // Resets the session keys between the stock tables and the future order table. A null
           // intent skips the reset.
           partiallyDeleteValuesTable(intent);
        } catch (Exception e) {
            Timber.e("removeExistingDataForVirtue272-> ValuesTable, delete all, Exception: "+ "\n" + e.getLocalizedMessage());
        }

        try {
            FutureWeeklyOrder.deleteAll(FutureWeeklyOrder.class);
            FutureWeeklyOrderBridge futureWeeklyOrderBridge = new FutureWeeklyOrderBridge();
            FutureWeeklyOrderBridgeKt.deleteAllFutureWeeklyOrderTableData(1);

            intent.putExtra(STATUS, getResources().getString(R.string.delete_word) + getResources().getString(R.string.minus_sign_with_spaces) +
                    getResources().getString(R.string.future) + " " + getResources().getString(R.string.weekly)+ " " +  getResources().getString(R.string.order)+ " "+  getResources().getString(R.string.table)+ " "+  getResources().getString(R.string.model)+ " "+  getResources().getString(R.string.small_data));
            LocalBroadcastManager.getInstance(this.getBaseContext()).sendBroadcast(intent);
        } catch (Exception e) {
            Timber.e("removeExistingDataForVirtue272-> FutureWeeklyOrder, delete all, Exception: "+ "\n" + e.getLocalizedMessage());
        }

        try {
            TransactionTransfer.deleteAll(TransactionTransfer.class);

            // The two transfer tables get a status without a table name, only the delete word and
            // the data suffix.
            intent.putExtra(STATUS, getResources().getString(R.string.delete_word) + getResources().getString(R.string.minus_sign_with_spaces) + " "  +
                    getResources().getString(R.string.small_data));
            LocalBroadcastManager.getInstance(this.getBaseContext()).sendBroadcast(intent);

            TransactionTransferBridge transactionTransferBridge = new TransactionTransferBridge();
            TransactionTransferBridgeKt.deleteAllTransactionTransferTableData(1);
            Timber.d("removeExistingDataForVirtue272-> TransactionTransfer, delete all");

        } catch (Exception e) {
            Timber.e("removeExistingDataForVirtue272-> TransactionTransfer, delete all, Exception: "+ "\n" + e.getLocalizedMessage());
        }
         try {

        TransactionTypeForTransfer.deleteAll(TransactionTypeForTransfer.class);

        intent.putExtra(STATUS, getResources().getString(R.string.delete_word) + getResources().getString(R.string.minus_sign_with_spaces) + " "  +
                getResources().getString(R.string.small_data));
        LocalBroadcastManager.getInstance(this.getBaseContext()).sendBroadcast(intent);

        TransactionTypeForTransferBridge transactionTypeForTransferBridge = new TransactionTypeForTransferBridge();
        TransactionTypeForTransferBridgeKt.deleteAllTransactionTypeForTransferTableData(1);

        Timber.d("removeExistingDataForVirtue272-> TransactionTypeForTransfer, delete all");

    } catch (Exception e) {
        Timber.e("removeExistingDataForVirtue272-> TransactionTypeForTransfer, delete all, Exception: "+ "\n" + e.getLocalizedMessage());
    }

        try {

            UserClickInfo.deleteAll(UserClickInfo.class);

            intent.putExtra(STATUS, getResources().getString(R.string.delete_word) + getResources().getString(R.string.minus_sign_with_spaces) + " "  +
                    getResources().getString(R.string.user) + " " + getResources().getString(R.string.click) + " " + getResources().getString(R.string.info)+ " "+  getResources().getString(R.string.small_data));
            LocalBroadcastManager.getInstance(this.getBaseContext()).sendBroadcast(intent);

            Timber.d("\nremoveExistingDataForVirtue272\n" + "USER_CLICK_INFO\n" + "delete all");

        } catch (Exception e) {
            Timber.e("\nremoveExistingDataForVirtue272\n" + "USER_CLICK_INFO\n" + "delete all\n" +"Exception:\n" + e.getLocalizedMessage());
        }

        try {
            ProductSubsetMember.deleteAll(ProductSubsetMember.class);

            intent.putExtra(STATUS, getResources().getString(R.string.delete_word) + getResources().getString(R.string.minus_sign_with_spaces) + " "  +
                    getResources().getString(R.string.product)+ " "+  getResources().getString(R.string.subset) + " "  +
                    getResources().getString(R.string.member) + " " + getResources().getString(R.string.small_data));
            LocalBroadcastManager.getInstance(this.getBaseContext()).sendBroadcast(intent);

            Timber.d("\nremoveExistingDataForVirtue272\n" + "PRODUCT_SUBSET_MEMBER\n" + "delete all");

        } catch (Exception e) {
            Timber.e("\nremoveExistingDataForVirtue272\n" + "PRODUCT_SUBSET_MEMBER\n" + "delete all\n" +"Exception:\n" + e.getLocalizedMessage());
        }
    }

    /**
     * Sets six values table keys to "N/A" instead of removing them; getDownloadedSessionId turns
     * that "N/A" into "-1". A null intent does nothing, since the intent carries the status
     * broadcast.
     */
    private void partiallyDeleteValuesTable(Intent intent) {
        Timber.d(" partiallyDeleteValuesTable ");

        if (intent != null) {

            try {

                // Each key is written with the same -1 third argument, including
                // lastTransactionId, which also becomes "N/A".
                ValuesTableHelper.addUpdateRecordInValuesTable("N/A", "dateTimeCheck", -1);
                Timber.d(" partiallyDeleteValuesTable -> dateTimeCheck was set to N/A ");

                ValuesTableHelper.addUpdateRecordInValuesTable("N/A", "dbJournalMode", -1);
                Timber.d(" partiallyDeleteValuesTable -> dbJournalMode was set to N/A  ");

                ValuesTableHelper.addUpdateRecordInValuesTable("N/A", "downloadedSessionId", -1);
                Timber.d(" partiallyDeleteValuesTable -> downloadedSessionId was set to N/A  ");

                ValuesTableHelper.addUpdateRecordInValuesTable("N/A", "driverId", -1);
                Timber.d(" partiallyDeleteValuesTable -> driverId was set to N/A  ");

                ValuesTableHelper.addUpdateRecordInValuesTable("N/A", DRIVERNAME, -1);
                Timber.d(" partiallyDeleteValuesTable -> driverName was set to N/A  ");

                ValuesTableHelper.addUpdateRecordInValuesTable("N/A", "lastTransactionId", -1);
                Timber.d(" partiallyDeleteValuesTable -> lastTransactionId was set to -1  ");

                intent.putExtra(STATUS,  getResources().getString(R.string.delete_word) + getResources().getString(R.string.minus_sign_with_spaces) + getResources().getString(R.string.values) + " "+ getResources().getString(R.string.table) + " "+ getResources().getString(R.string.model) + " "+ getResources().getString(R.string.small_data));
                LocalBroadcastManager.getInstance(this.getBaseContext()).sendBroadcast(intent);
            } catch (Exception e) {
                Timber.e(" partiallyDeleteValuesTable -> ValuesTable, set values to N/A or -1 for last transaction, Exception: "+ "\n" + e.getLocalizedMessage());
            }
        }

    }

    /**
     * Saves each list of the downloaded round in a fixed order: saveInTx on the model class, then
     * the bridge's insert-all for the same table, with a building STATUS before each. These saves
     * have no try, so a failure stops the rest and leaves handleDownload. The visual delivery
     * indicator is then built from the saved customers inside a try, and the optional tables
     * follow.
     */
    public void buildFiles(DownloadRound downloadRound, Intent intent) {
        Timber.d(" buildFiles ");
        // One manager instance is reused for every status broadcast below.
        LocalBroadcastManager broadCast = LocalBroadcastManager.getInstance(this.getBaseContext());

        intent.putExtra(STATUS, getResources().getString(R.string.building) + " " + getResources().getString(R.string.customer) + " " + getResources().getString(R.string.file));
        broadCast.sendBroadcast(intent);

        Timber.d("buildFiles -> Processing  Customers");
        Customer.saveInTx(downloadRound.getCustomer());

        CustomerBridge customerBridge = new CustomerBridge();
        CustomerBridgeKt.insertAllCustomerTableData(1);

        intent.putExtra(STATUS, getResources().getString(R.string.building) + " " + getResources().getString(R.string.product) + " " + getResources().getString(R.string.file));
        broadCast.sendBroadcast(intent);

        Timber.d("buildFiles -> Processing  Products");
        Product.saveInTx(downloadRound.getProduct());

        ProductBridge productBridge = new ProductBridge();
        ProductBridgeKt.insertAllProductTableData(1);

        intent.putExtra(STATUS, getResources().getString(R.string.building) + " " + getResources().getString(R.string.product) + " " + getResources().getString(R.string.group) + " " + getResources().getString(R.string.file));
        broadCast.sendBroadcast(intent);

        Timber.d("buildFiles -> Processing  ProductGroups");
        ProductGroup.saveInTx(downloadRound.getProductGroup());

        ProductGroupBridge productGroupBridge = new ProductGroupBridge();
        ProductGroupBridgeKt.insertAllProductGroupTableData(1);

        intent.putExtra(STATUS, getResources().getString(R.string.building) + " " + getResources().getString(R.string.system) + " " + getResources().getString(R.string.parameter) + " " + getResources().getString(R.string.file));
        broadCast.sendBroadcast(intent);

        Timber.d("buildFiles -> Processing  System Parameters");
        // System parameters must be saved before handleDownload and buildFilesExtraForVirtue272
        // query them, since both read the values that arrive in this download.
        SystemParameter.saveInTx(downloadRound.getSystemParameter());

        SystemParameterBridge systemParameterBridge = new SystemParameterBridge();
        SystemParameterBridgeKt.insertAllSystemParameterTableData(1);

        intent.putExtra(STATUS, getResources().getString(R.string.building) + " " + getResources().getString(R.string.standing) + " " + getResources().getString(R.string.order) + " " + getResources().getString(R.string.file));
        broadCast.sendBroadcast(intent);

        Timber.d("buildFiles -> Processing  Standing Orders");
        StandingOrder.saveInTx(downloadRound.getStandingOrder());


        StandingOrderBridge standingOrderBridge = new StandingOrderBridge();
        StandingOrderBridgeKt.insertAllStandingOrderTableData(1);

        intent.putExtra(STATUS, getResources().getString(R.string.building) + " " + getResources().getString(R.string.order) + " " + getResources().getString(R.string.session) + " " + getResources().getString(R.string.file));
        broadCast.sendBroadcast(intent);

        Timber.d("buildFiles -> Processing  Order Sessions");
        // Order sessions are saved before their lines below.
        OrderSession.saveInTx(downloadRound.getOrderSession());
        OrderSession.setMaxIdent(-1);

        OrderSessionBridge orderSessionBridge = new OrderSessionBridge();
        OrderSessionBridgeKt.insertAllOrderSessionTableData(1);

        intent.putExtra(STATUS, getResources().getString(R.string.building) + " " + getResources().getString(R.string.order) + " " + getResources().getString(R.string.session) + " " + getResources().getString(R.string.line) + " " + getResources().getString(R.string.file));
        broadCast.sendBroadcast(intent);

        Timber.d("buildFiles -> Processing  Order Session Lines");
        OrderSessionLine.saveInTx(downloadRound.getOrderSessionLine());


        OrderSessionLineBridge orderSessionLineBridge = new OrderSessionLineBridge();
        OrderSessionLineBridgeKt.insertAllOrderSessionLineTableData(1);

        intent.putExtra(STATUS, getResources().getString(R.string.building) + " " + getResources().getString(R.string.weekly) + " " + getResources().getString(R.string.order) + " " + getResources().getString(R.string.file));
        broadCast.sendBroadcast(intent);

        Timber.d("buildFiles -> Processing  Weekly Orders");
        WeeklyOrder.saveInTx(downloadRound.getWeeklyOrder());

        WeeklyOrderBridge weeklyOrderBridge = new WeeklyOrderBridge();
        WeeklyOrderBridgeKt.insertAllWeeklyOrderTableData(1);


        intent.putExtra(STATUS, getResources().getString(R.string.building) + " " + getResources().getString(R.string.stop) + " " + getResources().getString(R.string.restart) + " " + getResources().getString(R.string.file));
        broadCast.sendBroadcast(intent);

        Timber.d("buildFiles -> Processing  Stop Restarts");
        StopRestart.saveInTx(downloadRound.getStopRestart());


        StopRestartBridge stopRestartBridge = new StopRestartBridge();
        StopRestartBridgeKt.insertAllStopRestartTableData(1);

        intent.putExtra(STATUS, getResources().getString(R.string.building) + " " + getResources().getString(R.string.lookup) + " " + getResources().getString(R.string.file));
        broadCast.sendBroadcast(intent);

        Timber.d("buildFiles -> Processing  Lookups");
        Lookup.saveInTx(downloadRound.getLookup());

        LookupBridge lookupBridge = new LookupBridge();
        LookupBridgeKt.insertAllLookupTableData(1);

        intent.putExtra(STATUS, getResources().getString(R.string.building) + " " + getResources().getString(R.string.driver) + " " + getResources().getString(R.string.message) + " " + getResources().getString(R.string.file));
        broadCast.sendBroadcast(intent);

        Timber.d("buildFiles -> Processing  Driver Messages ");
        DriverMessage.saveInTx(downloadRound.getDriverMessage());

        DriverMessageBridge driverMessageBridge = new DriverMessageBridge();
        DriverMessageBridgeKt.insertAllDriverMessageTableData(1);

        intent.putExtra(STATUS, getResources().getString(R.string.building) + " " + getResources().getString(R.string.price) + " " + getResources().getString(R.string.file));
        broadCast.sendBroadcast(intent);

        Timber.d("buildFiles -> Processing  Prices ");
        Price.saveInTx(downloadRound.getPrice());

        PriceBridge priceBridge = new PriceBridge();
        PriceBridgeKt.insertAllPriceTableData(1);


        intent.putExtra(STATUS, getResources().getString(R.string.building) + " " + getResources().getString(R.string.payment) + " " + getResources().getString(R.string.file));
        broadCast.sendBroadcast(intent);

        Timber.d("buildFiles -> Processing  Payments ");
        Payment.saveInTx(downloadRound.getPayment());

        PaymentBridge paymentBridge = new PaymentBridge();
        PaymentBridgeKt.insertAllPaymentTableData(1);

        intent.putExtra(STATUS, getResources().getString(R.string.building) + " " + getResources().getString(R.string.delivery) + " " + getResources().getString(R.string.session) + " " + getResources().getString(R.string.file));
        broadCast.sendBroadcast(intent);

        Timber.d("buildFiles -> Processing  Delivery Sessions for ESOP");
        DeliverySession.saveInTx(downloadRound.getDeliverySession());
        DeliverySession.setMaxIdent(-1);


        DeliverySessionBridge deliverySessionBridge = new DeliverySessionBridge();
        DeliverySessionBridgeKt.insertAllDeliverySessionTableData(1);

        intent.putExtra(STATUS, getResources().getString(R.string.building) + " " + getResources().getString(R.string.delivery) + " " + getResources().getString(R.string.note)+ " " + getResources().getString(R.string.number) + " " + getResources().getString(R.string.file));
        broadCast.sendBroadcast(intent);

        Timber.d("buildFiles -> Processing  Delivery Note Numbers for ESOP");
        DeliveryNoteNumber.saveInTx(downloadRound.getDeliveryNoteNumber());

        DeliveryNoteNumberBridge deliveryNoteNumberBridge = new DeliveryNoteNumberBridge();
        DeliveryNoteNumberBridgeKt.insertAllDeliveryNoteNumberTableData(1);

        try {

            // The indicator rows come from the customers just saved, in the order given by
            // getCustomersOrderByDeliveryOrderQuery.
            String query = Customer.getCustomersOrderByDeliveryOrderQuery();

            List<Customer> list = null;

            Timber.d("buildFiles-> Processing Visual Delivery Indicator, get Query");

            // An empty or null query, or an empty list, skips the local insert. The bridge insert
            // below still runs.
            if(query != null && !query.isEmpty()) {
                list = new ArrayList<>(Customer.getCustomersList(query));
                Timber.d("buildFiles-> Processing Visual Delivery Indicator, get List");
            }

            if (list != null && !list.isEmpty()) {

                    // The building status is sent only when the insert returns true.
                    boolean visualIndicator = VisualDeliveryIndicator.insertAllRecordsFromCustomerTable(list);

                    if (visualIndicator) {

                        intent.putExtra(STATUS, getResources().getString(R.string.building) + " " + getResources().getString(R.string.visual_delivery_indicator) + " " + getResources().getString(R.string.file));
                        broadCast.sendBroadcast(intent);

                        Timber.d("buildFiles-> Processing Visual Delivery Indicator");
                }
            }

            VisualDeliveryIndicatorBridge visualDeliveryIndicatorBridge = new VisualDeliveryIndicatorBridge();
            VisualDeliveryIndicatorBridgeKt.insertAllVisualDeliveryIndicatorTableData(1);

        } catch (Exception e) {
            Timber.e("buildFiles-> Processing  Visual Delivery Indicator, Exception:\n %s", e.getLocalizedMessage());
        }

        // Runs after the try above, so a failure in the visual indicator step does not stop the
        // optional tables.
        buildFilesExtraForVirtue272(downloadRound, intent, broadCast);
    }

    /**
     * Stock movement data is built only when feature_stock_control has a "YES" row and no "NO"
     * row, and exclude_from_stock has no "YES" row. Control YES with exclude NO builds it; control
     * YES with exclude YES does not. The other three lists are saved whenever the payload has
     * them, even if empty.
     */
    private void buildFilesExtraForVirtue272(DownloadRound downloadRound, Intent intent, LocalBroadcastManager broadCast) {

        Timber.d(" buildFilesExtraForVirtue272 ");

        String value1 = "YES";
        // The parameter values are matched exactly, so "Yes" in the data counts as neither "YES"
        // nor "NO".
        List<SystemParameter> enabledStockControl = SystemParameter.find(SystemParameter.class, "Name=? AND Value=? ", getResources().getString(R.string.system_parameter_feature_stock_control),value1);

        String value2 = "NO";
        List<SystemParameter> disabledStockControl = SystemParameter.find(SystemParameter.class, "Name=? AND Value=? ", getResources().getString(R.string.system_parameter_feature_stock_control),value2);

        String value3 = "YES";
        List<SystemParameter> excludeFromStock = SystemParameter.find(SystemParameter.class, "Name=? AND Value=? ", getResources().getString(R.string.system_parameter_exclude_from_stock),value3);

        // Both lists must be empty. A stock control row with "NO" blocks the build even when a
        // "YES" row is also present.
        if (enabledStockControl != null && !enabledStockControl.isEmpty() && disabledStockControl.isEmpty() && excludeFromStock.isEmpty()) {

            intent.putExtra(STATUS, getResources().getString(R.string.building) + " " + getResources().getString(R.string.stock) + " "
                    + getResources().getString(R.string.movement) + " "  + getResources().getString(R.string.session) + " " + getResources().getString(R.string.file));
            broadCast.sendBroadcast(intent);

            Timber.d("buildFilesExtraForVirtue272 -> Processing  StockMovementSession");
            // Sessions are saved before their movements below.
            StockMovementSession.saveInTx(downloadRound.getStockMovementSession());

            StockMovementSessionBridge stockMovementSessionBridge = new StockMovementSessionBridge();
            StockMovementSessionBridgeKt.insertAllStockMovementSessionTableData(1);

            intent.putExtra(STATUS, "Building StockMovement File");

            intent.putExtra(STATUS, getResources().getString(R.string.building) + " " + getResources().getString(R.string.stock) + " "
                    + getResources().getString(R.string.movement)+  " " + getResources().getString(R.string.file));
            broadCast.sendBroadcast(intent);

            Timber.d("buildFilesExtraForVirtue272-> Processing  StockMovement");
            StockMovement.saveInTx(downloadRound.getStockMovement());

            StockMovementBridge stockMovementBridge = new StockMovementBridge();
            StockMovementBridgeKt.insertAllStockMovementTableData(1);
        }

        // A missing list, rather than an empty one, skips the step and its status.
        if (downloadRound.getFutureWeeklyOrder() != null) {

            intent.putExtra(STATUS, getResources().getString(R.string.building) + " "  + getResources().getString(R.string.future) + " " +  getResources().getString(R.string.weekly) + " " +
                    getResources().getString(R.string.order)+ " " + getResources().getString(R.string.file));
            broadCast.sendBroadcast(intent);

            Timber.d("buildFilesExtraForVirtue272-> Processing Future Weekly Orders");
            FutureWeeklyOrder.saveInTx(downloadRound.getFutureWeeklyOrder());

            FutureWeeklyOrderBridge futureWeeklyOrderBridge = new FutureWeeklyOrderBridge();
            FutureWeeklyOrderBridgeKt.insertAllFutureWeeklyOrderTableData(1);
        }

        // The status for this table joins two strings with no space and names no table.
        if (downloadRound.getTransactionTypeForTransfer() != null) {

            intent.putExtra(STATUS, getResources().getString(R.string.building) +
                    getResources().getString(R.string.file));
            broadCast.sendBroadcast(intent);

            Timber.d("buildFilesExtraForVirtue272-> Processing TransactionTypeForTransfer");
            TransactionTypeForTransfer.saveInTx(downloadRound.getTransactionTypeForTransfer());

            TransactionTypeForTransferBridge transactionTypeForTransferBridge = new TransactionTypeForTransferBridge();
            TransactionTypeForTransferBridgeKt.insertAllTransactionTypeForTransferTableData(1);
        }

        // Product subset members are saved through the model class only, with no bridge insert.
        if (downloadRound.getProductSubsetMember() != null) {

            intent.putExtra(STATUS, getResources().getString(R.string.building) + " " + getResources().getString(R.string.product) + " "
                    + getResources().getString(R.string.subset) + " "  + getResources().getString(R.string.member) + " " + getResources().getString(R.string.file));
            broadCast.sendBroadcast(intent);

            Timber.d("\nbuildFilesExtraForVirtue272\n" + "Processing ProductSubsetMember");
            ProductSubsetMember.saveInTx(downloadRound.getProductSubsetMember());

        }

    }

    /**
     * Broadcasts status_finished on the handled Intent, the signal listeners get at the end of a
     * chain. The ROUND extra is only logged and is null for actions that do not set it.
     */
    private void finish(Intent intent) {

        intent.putExtra(STATUS, getResources().getString(R.string.status_finished));

        LocalBroadcastManager.getInstance(this.getBaseContext()).sendBroadcast(intent);
        Timber.d("Finished " + intent.getStringExtra(ROUND));
    }

    private void insertCustomerTransaction(int customerId, String quantity, String transactionDate, String transactionTime,
                                           String signature, String creditCardMean, String creditCardMac, String upComment,
                                           String InvoiceCustomerID, String InvoicePostCode) {
        Integer trId = HHTransaction.getMaxTranId();
        HHTransaction cTransaction =
                new HHTransaction(trId, customerId, quantity, transactionDate, creditCardMean, creditCardMac, transactionTime, signature, upComment, InvoiceCustomerID, InvoicePostCode);

        Timber.d(cTransaction.toString());
        cTransaction.save();


        HHTransactionBridge hhTransactionBridge = new HHTransactionBridge();
        HHTransactionBridgeKt.insertNewHHTransactionTableDataElevenInputs(trId, customerId, quantity, transactionDate, creditCardMean, creditCardMac, transactionTime, signature, upComment, InvoiceCustomerID, InvoicePostCode, 1);

        HHTransaction.triggeredTransactionNow(customerId, cTransaction.getId());
        HHTransaction.setMaxTranId(trId + 1);
    }


 }
