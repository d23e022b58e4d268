/*
 * Declares a settings maintenance repository type with no members.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

interface SettingsMaintenanceRepository
