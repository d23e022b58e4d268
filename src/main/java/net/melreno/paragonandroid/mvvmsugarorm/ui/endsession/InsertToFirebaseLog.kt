/*
 * Sends a named analytics event through FirebaseHelper, tagged with the device's Android ID from
 * the view model's applicationContext and fixed placeholder fields. Returns true once the helper
 * call completes, and false for missing input or any non-cancellation exception.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.endsession

import android.provider.Settings

import com.google.firebase.analytics.FirebaseAnalytics

import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.Helpers.FirebaseHelper

import timber.log.Timber

internal suspend fun EndSessionViewModel.insertToFirebaseLogRun(
    eventName: String?,
    firebaseAnalyticsInstance: FirebaseAnalytics?
): Boolean{
    Timber.d("\ninsertToFirebaseLog")
    // An empty or null event name, or a null analytics instance, returns false without reading the
    // device ID.
    return if (
        eventName.isNullOrEmpty()
        || firebaseAnalyticsInstance == null){
        Timber.d("\ninsertToFirebaseLog\nfalse\nend")
        false
    } else {
        try {
            val androidId = Settings.Secure.getString(
                applicationContext.contentResolver,
                Settings.Secure.ANDROID_ID
            )
            FirebaseHelper.firebaseLog(
                eventName,
                firebaseAnalyticsInstance,
                applicationContext,
                androidId,
                "N/A",
                1,
                "N/A",
                "N/A"
            )
            Timber.d("\ninsertToFirebaseLog\ntrue")
            true
        } catch (e: CancellationException) {
            Timber.e("\ninsertToFirebaseLog\nCancellationException:\n ${e.localizedMessage} ")
            // Rethrown so cancellation is not reported as a false result.
            throw e
        } catch (e: Exception) {
            Timber.e("\ninsertToFirebaseLog\nException:\n ${e.localizedMessage} ")
            Timber.d("\ninsertToFirebaseLog\nfalse\nException")
            false
        }
    }
}
