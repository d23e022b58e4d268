package net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils.sharedpreferences

// Holder for injecting variables related to the SharedPreferencesDao
object SharedPreferencesDaoUtilsHolder {

}
