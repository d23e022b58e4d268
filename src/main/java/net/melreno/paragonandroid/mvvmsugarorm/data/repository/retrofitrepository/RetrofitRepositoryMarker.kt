/*
 * Declares a memberless singleton object in the retrofit repository package.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.retrofitrepository

object RetrofitRepositoryMarker
