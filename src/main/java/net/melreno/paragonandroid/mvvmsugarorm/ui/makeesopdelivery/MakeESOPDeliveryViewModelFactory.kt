/*
 * Builds MakeESOPDeliveryViewModel instances for ViewModelProvider from an application Context.
 * Each create call fetches a repository from MakeESOPDeliveryRepositoryDependencyUtils and stores
 * it, along with the three standard dispatchers, in lateinit fields. It then passes those fields
 * by position to the ViewModel constructor.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.makeesopdelivery

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.MakeESOPDeliveryRepositoryDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.MakeESOPDeliveryRepository

class MakeESOPDeliveryViewModelFactory(
    private val applicationContext: Context,
) : ViewModelProvider.Factory {

    private lateinit var defaultDispatcher: CoroutineDispatcher
    private lateinit var ioDispatcher: CoroutineDispatcher
    private lateinit var mainDispatcher: CoroutineDispatcher

    // Repository
    private lateinit var makeESOPDeliveryRepository: MakeESOPDeliveryRepository

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Runs on every create call, even for an unsupported modelClass, so these fields are
        // overwritten each time with whatever the provider returns.
        makeESOPDeliveryRepository =
            MakeESOPDeliveryRepositoryDependencyUtils.provideMakeESOPDeliveryRepository()

        defaultDispatcher = Dispatchers.Default
        ioDispatcher = Dispatchers.IO
        mainDispatcher = Dispatchers.Main

        // Arguments are positional and must follow the constructor order: repository, default, IO
        // and main dispatcher, then Context.
        if (modelClass.isAssignableFrom(MakeESOPDeliveryViewModel::class.java)) {
            return MakeESOPDeliveryViewModel(
                makeESOPDeliveryRepository,
                defaultDispatcher,
                ioDispatcher,
                mainDispatcher,
                applicationContext,
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
