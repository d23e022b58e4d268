/*
 * Declares a settings maintenance data-access interface with no members.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

interface SettingsMaintenanceDao {
}
