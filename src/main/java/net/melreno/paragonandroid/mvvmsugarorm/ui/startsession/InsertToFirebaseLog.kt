/*
 * Sends one named analytics event through FirebaseHelper and tags it with the device's Android ID,
 * read from the view model's application context. It returns whether the event was handed off.
 * Missing input, or any exception other than cancellation, yields false instead of an error.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.startsession

import android.provider.Settings

import com.google.firebase.analytics.FirebaseAnalytics

import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.Helpers.FirebaseHelper

import timber.log.Timber

fun insertToFirebaseLogWork(eventName: String?, firebaseAnalyticsInstance: FirebaseAnalytics?, viewModel: StartSessionViewModel): Boolean {

    Timber.d("\ninsertToFirebaseLog")

    return try {

            // Both an event name and an analytics instance are required; a null or empty name, or
            // a null instance, returns false without logging.
            if (!eventName.isNullOrEmpty() && firebaseAnalyticsInstance != null) {

                val androidID = Settings.Secure.getString(
                    viewModel.applicationContext.contentResolver,
                    Settings.Secure.ANDROID_ID
                )

                FirebaseHelper.firebaseLog(
                    eventName, firebaseAnalyticsInstance,
                    viewModel.applicationContext,
                    androidID, "N/A",
                    1, "N/A", "N/A"
                )
                Timber.d("\ninsertToFirebaseLog\ntrue")
                true
            } else {
                Timber.d("\ninsertToFirebaseLog\nfalse\nend")
                false
            }

    } catch (e: CancellationException) {
        Timber.e("\ninsertToFirebaseLog\nCancellationException:\n ${e.localizedMessage} ")
        throw e
    } catch (e: Exception) {
        Timber.e("\ninsertToFirebaseLog\nException:\n ${e.localizedMessage} ")
        Timber.d("\ninsertToFirebaseLog\nfalse\nException")
        false
    }

}
