package net.melreno.paragonandroid.mvvmroom.internal.utils.app

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import timber.log.Timber

/**
 * Any failure, including a null context, is logged and the app keeps running without a restart.
 */
fun restartApp(c: Context?) {
    Timber.d(" restartApp ")
    try {
        //check if the context is given
        if (c != null) {
            //fetch the packagemanager so we can get the default launch activity
            val pm = c.packageManager
            if (pm != null) {
                //check if we got the PackageManager
                //create the intent with the default start activity for your application
                val mStartActivity = pm.getLaunchIntentForPackage(c.packageName)
                if (mStartActivity != null) {
                    //check if we got the default start activity
                    mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    //create a pending intent so the application is restarted after System.exit(0) was called.
                    // We use an AlarmManager to call this intent in 100ms
                    val mPendingIntentId = 223344
                    // FLAG_CANCEL_CURRENT replaces an earlier pending intent with the same id.
                    // FLAG_IMMUTABLE is required when targeting Android 12 and later.
                    val mPendingIntent = PendingIntent.getActivity(
                        c,
                        mPendingIntentId,
                        mStartActivity,
                        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    val mgr = c
                        .getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    // The alarm must be set before System.exit(0), because nothing after the exit
                    // runs.
                    mgr[AlarmManager.RTC, System.currentTimeMillis() + 100] = mPendingIntent
                    //kill the application
                    System.exit(0)
                } else {
                    Timber.e("restartApp-> Was not able to restart application, mStartActivity null")
                }
            } else {
                Timber.e("restartApp-> Was not able to restart application, PM null")
            }
        } else {
            Timber.e("restartApp-> Was not able to restart application, Context null")
        }
    } catch (ex: Exception) {
        Timber.e("restartApp-> Was not able to restart application, \nException: ${ex.localizedMessage}")
    }
}
