/*
 * Handles intents one at a time on IntentService's worker thread and checks each intent's action
 * against a switch. An intent with no action only produces the log entry.
 */
package net.melreno.paragonandroid.services;

import android.app.IntentService;
import android.content.Intent;

import timber.log.Timber;

public class UploadSessionIntentService extends IntentService {
    private static final String TAG = UploadSessionIntentService.class.getSimpleName();

    public UploadSessionIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Timber.d("onHandleIntent");

        if (intent != null && intent.getAction() != null) {
            // Any exception while reading or switching on the action is logged with Timber, not
            // thrown out of the worker thread.
            try {
                String action = intent.getAction();
                switch (action) {
                    case "DATE_TIME_CHECK":
                        break;
                }

            } catch (Exception e) {
                Timber.e("onHandleIntent -> getAction, Exception \n" + e.getLocalizedMessage());
            }
        }

    }
}
