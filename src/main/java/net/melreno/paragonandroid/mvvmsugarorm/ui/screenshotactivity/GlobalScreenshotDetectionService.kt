/*
 * Runs as a background service that watches the shared external images collection and opens
 * ScreenshotActivity when that collection changes. onCreate registers a ContentObserver, and
 * onDestroy unregisters it. On each change notification, the observer first skips when
 * ScreenshotActivity is the top activity of a running task. It then stops when the web API
 * endpoint or key system parameter is null or empty, and it starts the activity only when storage
 * permission is verified. Otherwise it shows a toast. Toasts go through a handler bound to the
 * main looper, because the observer is built without a handler.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.screenshotactivity

import android.app.ActivityManager
import android.app.Service
import android.content.Intent
import android.database.ContentObserver
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.provider.MediaStore
import android.widget.Toast

import net.melreno.paragonandroid.Helpers.SystemParameterHelper
import net.melreno.paragonandroid.constants.ConstantAppPermissions

import timber.log.Timber

class GlobalScreenshotDetectionService: Service(){
    /**
     * Stays null if onCreate throws before assignment, which lets onDestroy skip unregistering.
     */
    private var contentObserver: ContentObserver? = null
    private val mainHandler = Handler(Looper.getMainLooper()) // Create a Handler for the main (UI) thread

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        try {
            // Watch external images for new screenshots
            contentObserver = object : ContentObserver(null) {
                override fun onChange(selfChange: Boolean) {
                    Timber.d("\nonCreate\nManage external content\ncontent changed")

                    // Prevents stacking another ScreenshotActivity on repeated notifications while
                    // one is already on top of a task.
                    if( isActivityRunning(ScreenshotActivity::class.java) ){
                        Timber.d("\nonCreate\nManage external content\ncontent changed\nactivity already running!!")
                        return
                    }

                    else{
                        try {
                            val hhWebApiUrlWithEndpoint: String? = SystemParameterHelper.getSystemParameterHhWebApiEndPoint()
                            val hhWebApiKey: String?             = SystemParameterHelper.getSystemParameterHhWebApiKey()

                            // Both null and "" values stop here, before the permission check and
                            // before any activity launch.
                            if( hhWebApiUrlWithEndpoint.isNullOrEmpty() || hhWebApiKey.isNullOrEmpty() ){
                                showToast("Missing inputs")
                                Timber.d("\nonCreate\nManage external content\ncontent changed\nintent for new activity was NOT fire up\nhhWebApiKey or hhWebApiUrlWithEndpoint missing ")
                                return
                            }

                            Timber.d("\nonCreate\nManage external content\ncontent changed\nintent for new activity was fire up")

                            // Without storage permission the activity is never started, and the
                            // user is prompted by a toast instead.
                            if( ConstantAppPermissions.isStoragePermissionVerified(this@GlobalScreenshotDetectionService) ){
                                Timber.d("\nonCreate\nManage external content\ncontent changed\nhas storage permission\nintent for new activity was fire up")

                                val intent = Intent(this@GlobalScreenshotDetectionService, ScreenshotActivity::class.java)
                                // A service has no activity task of its own, so startActivity
                                // needs a new task to host the activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)  // Required for starting an activity from a service
                                startActivity(intent)

                            }
                            else{
                                Timber.d("\nonCreate\nManage external content\ncontent changed\nhas NOT storage permission\nintent for new activity was NOT fire up")

                                showToast("Grant Storage Permission to Enable Screen Capture")
                            }
                        } // try
                        catch (ex: java.lang.Exception) {
                            Timber.e("\nonCreate\nManage external content\ncontent changed\nintent for new activity was maybe fire up\nException:\n${ex.localizedMessage}")
                        } // catch
                    } // else
                } // onChange
            } // ContentObserver
            // Passing true for notifyForDescendants means changes to individual image URIs under
            // the collection also trigger onChange, not only changes to the collection URI itself.
            contentResolver.registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                true,
                contentObserver!!
            )
        } // try
        catch (ex: java.lang.Exception) {
            Timber.e("\nonCreate\nException\n${ex.localizedMessage}")
        } // catch
    } // onCreate

    override fun onDestroy() {
        super.onDestroy()
        contentObserver?.let { contentResolver.unregisterContentObserver(it) }
    }

    /**
     * Walks every task returned for Int.MAX_VALUE and compares the class's canonical name with
     * each task's top activity class name, ignoring case. It returns true on the first match, so
     * activities lower in a task's stack are not considered.
     */
    private fun isActivityRunning(activityClass: Class<*>): Boolean {
        val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        for (task in activityManager.getRunningTasks(Int.MAX_VALUE)) {
            if (activityClass.canonicalName.equals(task.topActivity!!.className, ignoreCase = true)) {
                return true
            }
        } // for

        return false
    } // isActivityRunning

    /**
     * Can be called from any thread. The try only covers posting the message, because the toast
     * itself runs later on the main thread, outside this catch.
     */
    private fun showToast(message: String) {
        try {
            mainHandler.post {
                Toast.makeText(this, message, Toast.LENGTH_LONG).show()
            }
        }
        catch (e:Exception){
            Timber.e("\nshowSnackBar\nException\n${e.localizedMessage}")
        }
    } // showToast

}
