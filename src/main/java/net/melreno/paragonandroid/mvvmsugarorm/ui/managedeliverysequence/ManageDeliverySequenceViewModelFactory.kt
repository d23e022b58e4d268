/*
 * Builds ManageDeliverySequenceViewModel for a ViewModelProvider. Each call to create gets
 * repositories from the dependency utilities and picks the standard Default, IO and Main
 * dispatchers. It then passes these, together with the application context given to the factory,
 * into the view model's constructor. Asking for any class that ManageDeliverySequenceViewModel
 * cannot be assigned to throws IllegalArgumentException.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.managedeliverysequence

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.ManageDeliverySequenceRepositoryDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.ViewDeliveriesRepositoryDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.ManageDeliverySequenceRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.ViewDeliveriesRepository

class ManageDeliverySequenceViewModelFactory (private val applicationContext: Context) : ViewModelProvider.Factory {

    /**
     * These lateinit fields are set at the start of every create call before they are read, so
     * reading them outside create before the first call would throw.
     */
    private lateinit var manageDeliverySequenceRepository : ManageDeliverySequenceRepository
    private lateinit var viewDeliveriesRepository : ViewDeliveriesRepository

    private lateinit var defaultDispatcher : CoroutineDispatcher
    private lateinit var ioDispatcher : CoroutineDispatcher
    private lateinit var mainDispatcher: CoroutineDispatcher

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        manageDeliverySequenceRepository =
            ManageDeliverySequenceRepositoryDependencyUtils.provideManageDeliverySequenceRepository()

        viewDeliveriesRepository =
            ViewDeliveriesRepositoryDependencyUtils.provideViewDeliveriesRepository()

        defaultDispatcher = Dispatchers.Default
        ioDispatcher = Dispatchers.IO
        mainDispatcher = Dispatchers.Main

        // isAssignableFrom accepts the view model's own class and its supertypes, so the cast to T
        // below holds for any modelClass that passes this check.
        if (modelClass.isAssignableFrom(ManageDeliverySequenceViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ManageDeliverySequenceViewModel(manageDeliverySequenceRepository,
                viewDeliveriesRepository, defaultDispatcher, ioDispatcher,
                mainDispatcher, applicationContext) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }

}
