package net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.external.utils

// Holder for injecting variables related to the ExternalRepositoryUtils
object ExternalRepositoryUtilsHolder {

}
