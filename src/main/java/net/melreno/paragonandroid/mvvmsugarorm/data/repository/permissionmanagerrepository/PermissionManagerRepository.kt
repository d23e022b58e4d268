/*
 * Declares checks for unknown-source install permission, which may throw SettingNotFoundException,
 * and storage access.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.permissionmanagerrepository

import android.provider.Settings

interface PermissionManagerRepository {
    @Throws(Settings.SettingNotFoundException::class)
    fun hasUnknownSourcesPermission(): Boolean
    fun hasStoragePermission(): Boolean
}
