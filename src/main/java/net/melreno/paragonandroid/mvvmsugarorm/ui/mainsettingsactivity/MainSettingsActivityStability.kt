/*
 * Declares an empty singleton object with no members and no behavior.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.mainsettingsactivity

object MainSettingsActivityStability
