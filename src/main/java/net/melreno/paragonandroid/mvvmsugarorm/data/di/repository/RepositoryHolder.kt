package net.melreno.paragonandroid.mvvmsugarorm.data.di.repository

// Holder for injecting variables related to the Repository
object RepositoryHolder {

}
