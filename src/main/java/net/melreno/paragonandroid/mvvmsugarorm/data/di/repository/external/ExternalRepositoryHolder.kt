package net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.external

// Holder for injecting variables related to the ExternalRepository
object ExternalRepositoryHolder {

}
