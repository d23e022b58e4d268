/*
 * Declares an empty singleton object that has no members.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.sharedpreferences

object SharedPreferencesUtils
