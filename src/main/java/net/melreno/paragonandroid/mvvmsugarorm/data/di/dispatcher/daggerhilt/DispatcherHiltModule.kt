/*
 * Declares a singleton object whose body contains no declarations at all.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.dispatcher.daggerhilt

object DispatcherHiltModule {
}
