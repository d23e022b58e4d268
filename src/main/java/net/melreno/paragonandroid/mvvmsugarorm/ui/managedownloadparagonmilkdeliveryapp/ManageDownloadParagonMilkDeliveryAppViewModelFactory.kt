/*
 * Builds ManageDownloadParagonMilkDeliveryAppViewModel for the lifecycle ViewModelProvider. On
 * each create call it fetches a repository from the dependency utility and picks the Default, IO
 * and Main dispatchers. It then passes these, with the stored application context, into the view
 * model's constructor. Asking for any other class ends in an IllegalArgumentException.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.managedownloadparagonmilkdeliveryapp

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.ManageDownloadParagonMilkDeliveryAppRepositoryDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.ManageDownloadParagonMilkDeliveryAppRepository

class ManageDownloadParagonMilkDeliveryAppViewModelFactory(
    private val applicationContext : Context
    ) : ViewModelProvider.Factory {

    /**
     * Overwritten on every create call, so it holds only the most recent repository.
     */
    private lateinit var manageDownloadParagonMilkDeliveryAppRepository : ManageDownloadParagonMilkDeliveryAppRepository
    private lateinit var mainDispatcher : CoroutineDispatcher
    private lateinit var defaultDispatcher : CoroutineDispatcher
    private lateinit var ioDispatcher : CoroutineDispatcher

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        manageDownloadParagonMilkDeliveryAppRepository = ManageDownloadParagonMilkDeliveryAppRepositoryDependencyUtils.provideManageDownloadParagonMilkDeliveryAppRepository()
        defaultDispatcher = Dispatchers.Default
        ioDispatcher = Dispatchers.IO
        mainDispatcher = Dispatchers.Main

        // isAssignableFrom also passes for a supertype, so asking for ViewModel::class.java
        // returns this view model too.
        if (modelClass.isAssignableFrom(ManageDownloadParagonMilkDeliveryAppViewModel::class.java)) {
            // The constructor takes the repository, then the Default, IO and Main dispatchers,
            // then the context, in that order.
            return ManageDownloadParagonMilkDeliveryAppViewModel(
                manageDownloadParagonMilkDeliveryAppRepository!!,
                defaultDispatcher,
                ioDispatcher,
                mainDispatcher,
                applicationContext
                ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
