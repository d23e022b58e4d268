/*
 * Answers both permission questions from the application context, picking an Android API by
 * version on each call. On Android 8 and above, unknown-source installs are checked through the
 * package manager, and on older versions through a secure setting. Storage uses all-files access
 * on Android 11 and above, and the runtime read and write grants below that. Nothing is cached, so
 * each call reflects the current state.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.permissionmanagerrepository

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.provider.Settings

import androidx.core.content.ContextCompat

import kotlinx.coroutines.CoroutineDispatcher

class PermissionManagerRepositoryImpl  (private val applicationContext: Context,
                                        private val defaultDispatcher: CoroutineDispatcher,
                                        private val ioDispatcher: CoroutineDispatcher,
                                        private val mainDispatcher: CoroutineDispatcher
) : PermissionManagerRepository {

    /**
     * Both entries must be granted, so one denial makes the check for Android 10 and below return
     * false.
     */
    private val READ_WRITE_EXTERNAL_STORAGE_ARRAY = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    @Suppress("DEPRECATION")
    @Throws(Settings.SettingNotFoundException::class)
    override fun hasUnknownSourcesPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            applicationContext.packageManager.canRequestPackageInstalls()
        } else {
            // Throws SettingNotFoundException if the setting is absent, and only the value 1
            // counts as allowed, so 0 yields false.
            Settings.Secure.getInt(applicationContext.contentResolver, Settings.Secure.INSTALL_NON_MARKET_APPS) == 1
        }
    }

    override fun hasStoragePermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //FOR ANDROID 11 and above
            Environment.isExternalStorageManager()
        } else {
            //FOR ANDROID 10 and below
            for (entry in READ_WRITE_EXTERNAL_STORAGE_ARRAY) {
                // Stops at the first denied entry; for example, with read granted and write
                // denied, the loop returns false on its second pass.
                if (ContextCompat.checkSelfPermission(
                        applicationContext, entry
                    ) == PackageManager.PERMISSION_DENIED
                ) {
                    return false
                }
            }
            return true
        }
    }
}
