/*
 * Declares a memberless singleton object in the shared preferences repository package.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.sharedpreferencesrepository

object SharedPreferencesRepositoryMarker
