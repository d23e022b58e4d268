package net.melreno.paragonandroid.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.perf.metrics.Trace;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.melreno.paragonandroid.Helpers.CryptographyHelper;
import net.melreno.paragonandroid.Helpers.FirebaseHelper;
import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Helpers.objects.gson_objects.download_session_gson_objects.login_gson_objects.GsonObjectDriversItem;
import net.melreno.paragonandroid.Helpers.objects.gson_objects.download_session_gson_objects.login_gson_objects.LoginGsonObjects;
import net.melreno.paragonandroid.PromptLoginActivity;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.runnables.POSTJsonFromToVirtueRunnable;

import org.apache.commons.lang3.math.NumberUtils;

import timber.log.Timber;

/**
 * We use an IntentService. to download json for a session eg. collection, delivery.
 * We use {@link LocalBroadcastManager} to communicate with other components of the app.
 * We use {@link Intent} to control the service's behaviour. eg. action type and data.
 */
public class DownloadSessionIntentService extends IntentService  {

    /**
     * Static, so this state outlives each service instance and is shared between the handlers.
     * volatile makes writes from the worker thread visible to other threads.
     */
    public static volatile boolean shouldStop;

    /**
     * An instance field, so entries persist across calls on the same service instance; "command"
     * is overwritten on each call.
     */
    HashMap<String,String> hashMapPostData = new HashMap<>();

    public static volatile int batch_no;
    public static volatile ArrayList<String> arrayListStatusMessage;
    public static volatile String strIntentServiceActionNameForActivity;
    public static volatile String strException;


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

}
