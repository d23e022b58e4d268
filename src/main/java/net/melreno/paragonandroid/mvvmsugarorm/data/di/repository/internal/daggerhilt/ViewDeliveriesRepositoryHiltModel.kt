/*
 * Declares a singleton object with an empty body and no state.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.daggerhilt

object ViewDeliveriesRepositoryHiltModel {
}
