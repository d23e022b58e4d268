/*
 * Turns any broadcast it receives into a start of DownloadSessionIntentService, using
 * startWakefulService so a wake lock is held while the service starts. The service intent carries
 * none of the broadcast's action or extras.
 */
package net.melreno.paragonandroid.receivers;

import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

import net.melreno.paragonandroid.services.DownloadSessionIntentService;

public class DownloadSessionWakefulReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        Intent service = new Intent(context, DownloadSessionIntentService.class);
        startWakefulService(context, service);
    }
}
