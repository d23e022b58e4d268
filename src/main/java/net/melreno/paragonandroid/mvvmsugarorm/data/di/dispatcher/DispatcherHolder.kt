package net.melreno.paragonandroid.mvvmsugarorm.data.di.dispatcher

// Holder for injecting variables related to the dispatcher
object DispatcherHolder {

}
