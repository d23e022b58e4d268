package net.melreno.paragonandroid.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.perf.metrics.Trace;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;

import net.melreno.paragonandroid.Helpers.CryptographyHelper;
import net.melreno.paragonandroid.Helpers.FirebaseHelper;
import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Helpers.objects.gson_objects.download_session_gson_objects.start_delivery_gson_objects.StartDeliveryGsonObjects;
import net.melreno.paragonandroid.Models.HHTransaction;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.receivers.DownloadSessionWakefulReceiver;
import net.melreno.paragonandroid.runnables.POSTJsonFromToVirtueRunnable;

import org.apache.commons.lang3.math.NumberUtils;

import timber.log.Timber;

/**
 * IntentService that runs the start-delivery stage of a download session on its worker thread. The
 * static volatile fields are shared state seen outside the service. Volatile makes a new value
 * visible to other threads but does not guard the contents of the status list.
 */
public class DownloadSessionIntentService extends IntentService {
    public static volatile String strIntentServiceActionNameForActivity;
    public static volatile boolean shouldStop;
    public static volatile String strException;
    public static volatile ArrayList<String> arrayListStatusMessage;
    public static volatile boolean isSuccessfullyFinished;
    public static volatile int batch_no;
    /**
     * Instance field, so entries persist across intents handled by the same instance. put()
     * overwrites an earlier value.
     */
    HashMap<String, String> hashMapPostData = new HashMap<>();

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
}
