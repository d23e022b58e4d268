/*
 * Declares an empty singleton object with no members or state.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.managedownloadparagonmilkdeliveryapp

object ManageDownloadParagonMilkDeliveryAppSingleton {
}
