/*
 * Collects app-level helpers. restartApp schedules a relaunch of the app's launcher activity
 * through AlarmManager and then ends the process. The suspend helpers run on a dispatcher the
 * caller supplies. getHHId reads Settings.Secure.ANDROID_ID and turns failures into null, but
 * rethrows cancellation so the calling coroutine still stops. getCurrentAppVersionName returns a
 * fixed string and does not read package info.
 */
@file:JvmName("AppExtKt")

package net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.provider.Settings

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

fun restartApp(c: Context?) {
    Timber.d(" restartApp ")
    try {
        // A null context, package manager or launch intent only logs and returns, so the process
        // keeps running.
        if (c == null) {
            Timber.e("restartApp-> Was not able to restart application, Context null")
            return
        }
        val packageManager = c.packageManager
        if (packageManager == null) {
            Timber.e("restartApp-> Was not able to restart application, PM null")
            return
        }
        val restartIntent = packageManager.getLaunchIntentForPackage(c.packageName)
        if (restartIntent != null) {
            restartIntent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
            // FLAG_CANCEL_CURRENT replaces any pending intent already held under this request
            // code, and FLAG_IMMUTABLE stops the receiver from altering the wrapped intent.
            val restartIntentCheck = PendingIntent.getActivity(c, 223344, restartIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            val alarmManager = (c.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
            // The alarm must be set before the exit below: it fires 100 ms later in wall-clock
            // time and starts the launcher activity in a fresh process.
            alarmManager[AlarmManager.RTC, System.currentTimeMillis() + 100] = restartIntentCheck
            System.exit(0)
        } else {
            Timber.e("restartApp-> Was not able to restart application, mStartActivity null")
        }
    } catch (e: Exception) {
        Timber.e("restartApp-> Was not able to restart application, \nException: " + e.localizedMessage)
    }
}

// coroutines utils functions
@SuppressLint("HardwareIds")
suspend fun getHHId(applicationContext: Context, ioDispatcher: CoroutineDispatcher = Dispatchers.IO): String?
        = withContext(ioDispatcher) {
    try {
        Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
    } catch (e: CancellationException) {
        Timber.e("\ngetHHId\nCancellationException:\n ${e.localizedMessage} ")
        throw e
    }  catch (e: Exception) {
        Timber.e("\ngetHHId\nException:\n ${e.localizedMessage} ")
        null
    }
}
suspend fun getCurrentAppVersionName(ioDispatcher: CoroutineDispatcher): String
        = withContext(ioDispatcher) {
    "2.80.46.00"
}
