/*
 * Builds DeliverySequenceScreenViewModel instances for ViewModelProvider and wires them to the
 * delivery sequence data layer. When the factory is constructed, it takes the Default, IO and Main
 * dispatchers, builds a DAO from them, then builds a repository on that DAO, and gets a
 * shared-preferences repository. create hands these same objects to every ViewModel it makes, so
 * all ViewModels from one factory instance share one DAO and one repository.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.compose.deliverysequence_screen

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.DeliverySequenceScreenDao
import net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils.DeliverySequenceScreenDaoDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.DeliverySequenceScreenRepositoryDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.sharedpreferences.SharedPreferencesRepositoryDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.DeliverySequenceScreenRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.sharedpreferencesrepository.SharedPreferencesRepository

class DeliverySequenceScreenViewModelFactory(
    private val application: Application
): ViewModelProvider.Factory
{
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main

    // Property initializers run top to bottom, so the DAO must be declared before the repository
    // that receives it; in the reverse order, deliverySequenceDao would still be null when passed.
    private val deliverySequenceDao: DeliverySequenceScreenDao =
        DeliverySequenceScreenDaoDependencyUtils
            .provideDeliverySequenceScreenDao(
                defaultDispatcher = defaultDispatcher,
                ioDispatcher = ioDispatcher,
                mainDispatcher = mainDispatcher
            )

    private val deliverySequenceScreenRepository: DeliverySequenceScreenRepository =
        DeliverySequenceScreenRepositoryDependencyUtils
            .provideDeliverySequenceScreenRepository(
                deliverySequenceScreenDao = deliverySequenceDao,
                defaultDispatcher = defaultDispatcher,
                ioDispatcher = ioDispatcher,
                mainDispatcher = mainDispatcher
            )

    private val sharedPreferencesRepository: SharedPreferencesRepository =
        SharedPreferencesRepositoryDependencyUtils.provideSharedPreferencesRepository()

    @Suppress(names = ["UNCHECKED_CAST"])
    override fun <T: ViewModel> create(modelClass: Class<T>): T
    {
        // isAssignableFrom is true for DeliverySequenceScreenViewModel and for any of its
        // supertypes, so a request for ViewModel::class.java also gets this ViewModel; any other
        // class throws.
        return if( modelClass.isAssignableFrom(DeliverySequenceScreenViewModel::class.java) )
        {
            // T is erased at runtime, so the cast to T is unchecked, which is why the warning is
            // suppressed above.
            DeliverySequenceScreenViewModel(
                application = application,
                deliverySequenceScreenRepository = deliverySequenceScreenRepository,
                sharedPreferencesRepository = sharedPreferencesRepository,
                defaultDispatcher = defaultDispatcher,
                ioDispatcher = ioDispatcher,
                mainDispatcher = mainDispatcher
            ) as T
        }
        else
            throw IllegalArgumentException("Unknown ViewModel class")
    }
}
