package net.melreno.paragonandroid.mvvmsugarorm.data.di.dispatcher.utils

// Holder for injecting variables related to the DispatcherUtils
object DispatcherUtilsHolder {

}
