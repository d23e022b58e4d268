package net.melreno.paragonandroid.services;

import android.app.IntentService;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.perf.metrics.Trace;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import net.melreno.paragonandroid.Helpers.CryptographyHelper;
import net.melreno.paragonandroid.Helpers.FirebaseHelper;
import net.melreno.paragonandroid.Helpers.NumberHelper;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Helpers.objects.gson_objects.download_session_gson_objects.download_gson_objects.DownloadGsonObjects;
import net.melreno.paragonandroid.Helpers.objects.gson_objects.download_session_gson_objects.login_gson_objects.GsonObjectDriversItem;
import net.melreno.paragonandroid.Helpers.objects.gson_objects.download_session_gson_objects.login_gson_objects.GsonObjectRoundsItem;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.runnables.POSTJsonFromToVirtueRunnable;

import org.apache.commons.lang3.math.NumberUtils;

import timber.log.Timber;

/**
 * Runs one download session: it reads the selected round and driver from the intent, hashes the
 * credentials, posts them, parses the reply, stores round details and then starts the delivery
 * step. The static volatile fields are shared by every instance and by any reader of the progress
 * broadcasts.
 */
public class DownloadSessionIntentService extends IntentService {

    public static volatile ArrayList<String> arrayListStatusMessage;
    public static volatile String strIntentServiceActionNameForActivity;
    public static volatile int batch_no;
    public static volatile String strException;
    public static volatile boolean shouldStop;
    /**
     * This map belongs to the instance and is never cleared, but each run overwrites the same five
     * keys, so no value from an earlier run is posted.
     */
    HashMap<String, String> hashMapPostData = new HashMap<>();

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
            buildTableRecords(downloadGsonObjects.getPayload().getDownloadRound(), intent);

            //start delivery intent service
            intent.setAction("START_DELIVERY");
            startService(intent);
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

}
