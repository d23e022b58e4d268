/*
 * Passes one shared-preferences write to the view model's repository, but only when the context,
 * key, value and value type are all present. Cancellation is logged and rethrown. Any other
 * exception is logged and not passed on, so the caller never sees an error from this call.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.startsession

import android.content.Context
import java.util.concurrent.CancellationException
import net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.endsessionapi.EndSessionStatus

internal suspend inline fun addOrEditSharedPreferencesWork(
    context: Context?,
    key: String?,
    value: String?,
    valueType: Int?,
    model: StartSessionViewModel
) {
    try {
        if (context == null) return
        // An empty key or value counts as missing, the same as null.
        if (key.isNullOrEmpty()) return
        if (value.isNullOrEmpty() || valueType == null) return

        model.sharedPreferencesRepository.addOrEditSharedPreferences (
            context,
            key,
            value,
            valueType
        )
    } catch (e: CancellationException) {
        timber.log.Timber.e("\naddOrEditSharedPreferences\nCancellationException:\n${e.localizedMessage} ")
        // Rethrowing lets coroutine cancellation reach the caller.
        throw e
    } catch (e: Exception) {
        val status = EndSessionStatus.EXCEPTION(
            exceptionString = "${e.localizedMessage}",
            exceptionType = "",
            exceptionEndSessionObserverApiData = null,
            type = EndSessionStatus.EXCEPTION.Type.ALERT_DIALOG
        )
        timber.log.Timber.e("\naddOrEditSharedPreferences\nException:\n${e.localizedMessage} ")
    }

}
