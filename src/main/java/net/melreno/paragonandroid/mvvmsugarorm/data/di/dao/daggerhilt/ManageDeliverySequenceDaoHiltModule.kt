/*
 * Declares a singleton object with no members, state or behavior.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.daggerhilt

object ManageDeliverySequenceDaoHiltModule {
}
