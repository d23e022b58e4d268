/*
 * Declares an empty singleton object; its body holds no declarations.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.viewmodule.daggerhilt

object ViewDeliveriesViewModelHiltModel {
}
