/*
 * Checks each argument and, only when all are present, hands a single key/value write to the view
 * model's shared-preferences repository; ordinary failures are logged and swallowed, while
 * cancellation is rethrown.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.endsession

import android.content.Context

import java.util.concurrent.CancellationException

import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.endsessionapi.EndSessionStatus

import timber.log.Timber

internal suspend fun EndSessionViewModel.addOrEditSharedPreferencesRun(
    applicationContext: Context?,
    key: String?,
    value: String?,
    valueType: Int?){
    try{
        // A null context, an empty key or value, or a null type ends the call silently with
        // nothing written.
        if(applicationContext == null) return
        if(key == null || key.isEmpty()) return
        if(value == null || value.isEmpty()) return
        if(valueType == null) return
        sharedPreferencesRepository.addOrEditSharedPreferences(applicationContext, key, value, valueType)
    }catch (e: CancellationException) {
        Timber.e("\naddOrEditSharedPreferences\nCancellationException:\n${e.localizedMessage} ")
        // Rethrown so the enclosing coroutine still cancels.
        throw e
    } catch (e: Exception) {
        val status = EndSessionStatus.EXCEPTION(
            exceptionString = e.localizedMessage.toString(),
            exceptionType="",
            exceptionEndSessionObserverApiData = null,
            type = EndSessionStatus.EXCEPTION.Type.ALERT_DIALOG
        )
        Timber.e("\naddOrEditSharedPreferences\nException:\n${e.localizedMessage} ")
    }
}
