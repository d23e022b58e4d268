/*
 * Builds a localized end-of-session upload alert message and stores it in shared preferences under
 * one of two keys, chosen by whether the session ended successfully. The stored text embeds the
 * saved virtueVersion and the caller's value; a missing value stores an empty string instead.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.endsession

import android.content.Context

import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.R

import timber.log.Timber

internal suspend fun EndSessionViewModel.addOrEditSharedPreferencesUploadAlertDialogMessageRun(
    applicationContext: Context?,
    isMessageForSuccessfulEndSession: Boolean,
    value: String?
){
    try{
        if(applicationContext == null) return
        val key = if(isMessageForSuccessfulEndSession){
            "uploadSuccessfulAlertDialogMessage"
        }else{
            "uploadFailAlertDialogMessage"
        }
        var virtueVersion = sharedPreferencesRepository.getStringValueFromSharedPreferences(applicationContext, "virtueVersion")
        // A missing or empty saved version is shown as N/A in the message.
        if(virtueVersion.isNullOrEmpty()) virtueVersion = "N/A"
        // A null or empty value skips all formatting and writes an empty string under the chosen
        // key.
        val newValue = if(value != null && value.isNotEmpty()) {
            val success = applicationContext.resources.getString(R.string.successful)
            val sessionFinished = "${applicationContext.resources.getString(R.string.uploading)} ${applicationContext.resources.getString(R.string.session)} ${applicationContext.resources.getString(R.string.finished)} ${applicationContext.resources.getString(R.string.small_by)} $value"
            val successfulMessage = applicationContext.resources.getString(R.string.alert_dialog_message_session_ends, success, virtueVersion, sessionFinished)
            // The success message ends with the uploading-session-finished phrase followed by
            // value, while the failure message uses value itself as its third format argument.
            if(isMessageForSuccessfulEndSession) successfulMessage else {
                val failed = applicationContext.resources.getString(R.string.upload_failed)
                applicationContext.resources.getString(R.string.alert_dialog_message_session_ends, failed, virtueVersion, value)
            }
        }else {
            ""
        }
        sharedPreferencesRepository.addOrEditSharedPreferences(applicationContext, key, newValue, 2)
    } catch (e: CancellationException) {
        Timber.e("\naddOrEditSharedPreferencesUploadAlertDialogMessage\nCancellationException:\n${e.localizedMessage} ")
        throw e
    } catch (e: Exception) {
        Timber.e("\naddOrEditSharedPreferencesUploadAlertDialogMessage\nException:\n${e.localizedMessage} ")
    }
}
