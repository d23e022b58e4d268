package net.melreno.paragonandroid.services;

import android.app.IntentService;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import java.util.ArrayList;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Helpers.objects.gson_objects.download_session_gson_objects.login_gson_objects.GsonObjectDriversItem;
import net.melreno.paragonandroid.Helpers.objects.gson_objects.download_session_gson_objects.login_gson_objects.GsonObjectRoundsItem;
import net.melreno.paragonandroid.R;

import timber.log.Timber;

/**
 * Handles the round and driver selection returned by the activity, reporting each step by local
 * broadcast, saving the driver, then queuing the download.
 */
public class DownloadSessionIntentService extends IntentService {

    /**
     * These statics are shared between the service and its listeners. volatile makes reference
     * writes visible across threads but does not make the list itself thread-safe.
     */
    volatile public static String strIntentServiceActionNameForActivity;
    volatile public static int batch_no;
    volatile public static ArrayList<String> arrayListStatusMessage;
    volatile public static boolean shouldStop;
    volatile public static String strException;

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

}
