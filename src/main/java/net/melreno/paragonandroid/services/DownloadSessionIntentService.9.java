package net.melreno.paragonandroid.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;
import net.melreno.paragonandroid.Helpers.DateHelper;
import net.melreno.paragonandroid.Helpers.InternetConnectionStatusTask;
import net.melreno.paragonandroid.Helpers.SystemParameterHelper;
import net.melreno.paragonandroid.Helpers.ValuesTableHelper;
import net.melreno.paragonandroid.R;
import net.melreno.paragonandroid.receivers.DownloadSessionWakefulReceiver;

import org.apache.commons.lang3.math.NumberUtils;

import timber.log.Timber;

public class DownloadSessionIntentService extends IntentService {
    /**
     * Volatile so that a flag set from another thread is seen by the polling loop on its next
     * round.
     */
    public static volatile boolean shouldStop;
    /**
     * A non-null value, even an empty one, stops the session. The text is added to the cancel
     * message only when it is non-empty.
     */
    public static volatile String strException;
    public static volatile boolean isSuccessfullyFinished;

    public static volatile ArrayList<String> arrayListStatusMessage;
    public static volatile String strFullExceptionForActivity;

    public static volatile int batch_no;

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
