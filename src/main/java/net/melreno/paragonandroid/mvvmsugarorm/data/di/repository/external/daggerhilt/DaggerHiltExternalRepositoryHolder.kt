/*
 * Declares an empty object that holds no state or members.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.external.daggerhilt

object DaggerHiltExternalRepositoryHolder {

}
