/*
 * Builds the view models for the delivery drop lists screen and two helper view models from one
 * shared set of dispatchers, DAOs and repositories. The property initializers run when the factory
 * is constructed, top to bottom, so each DAO exists before the repository that wraps it. create()
 * tests the requested class against three view model types in turn and passes the first match its
 * repositories, the three dispatchers and the application context. Any other class ends in an
 * IllegalArgumentException. Every view model made by one factory instance gets the same repository
 * objects.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.deliverydroplists

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils.DeliveryDropListsDaoDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils.RoleBaseAccessControlDaoDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.DeliveryDropListsRepositoryDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.RoleBaseAccessControlRepositoryDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.sharedpreferences.SharedPreferencesRepositoryDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.rolebaseaccesscontrol.RoleBaseAccessControlViewModel
import net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel

class DeliveryDropListsViewModelFactory(
    private val applicationContext: Context,
) : ViewModelProvider.Factory {
    //Queue
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
//Queue
    private val deliveryDropListsDao = DeliveryDropListsDaoDependencyUtils.provideDeliveryDropListsDao(defaultDispatcher, ioDispatcher, mainDispatcher)
    private val deliveryDropListsRepository = DeliveryDropListsRepositoryDependencyUtils.provideDeliveryDropListsRepository(deliveryDropListsDao, defaultDispatcher, ioDispatcher, mainDispatcher)
    //MvvmOrm
    private val roleBaseAccessControlDao = RoleBaseAccessControlDaoDependencyUtils.provideRoleBaseAccessControlDao(defaultDispatcher, ioDispatcher, mainDispatcher)
    private val roleBaseAccessControlRepository = RoleBaseAccessControlRepositoryDependencyUtils.provideRoleBaseAccessControlRepository(roleBaseAccessControlDao, defaultDispatcher, ioDispatcher, mainDispatcher)
    //MvvmOrm
    //other repositories
    private val sharedPreferencesRepository = SharedPreferencesRepositoryDependencyUtils.provideSharedPreferencesRepository()
    //other repositories

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom is true when modelClass is this type or one of its supertypes, and the
        // checks run in order with the first match winning. For example, asking for
        // ViewModel::class.java matches here and returns a DeliveryDropListsViewModel.
        if (modelClass.isAssignableFrom(DeliveryDropListsViewModel::class.java))
        {
            return DeliveryDropListsViewModel(deliveryDropListsRepository, sharedPreferencesRepository, defaultDispatcher, ioDispatcher, mainDispatcher, applicationContext ) as T
        }

        //others
        if (modelClass.isAssignableFrom(MultipurposeDialogFragmentViewModel::class.java))
        {
            // This view model gets no repository, only the dispatchers and the context.
            return MultipurposeDialogFragmentViewModel(defaultDispatcher, ioDispatcher, mainDispatcher, applicationContext ) as T
        }

        if (modelClass.isAssignableFrom(RoleBaseAccessControlViewModel::class.java))
        {
            // Gets the role-based access control repository built from its own DAO at construction
            // time.
            return RoleBaseAccessControlViewModel(roleBaseAccessControlRepository, defaultDispatcher, ioDispatcher, mainDispatcher, applicationContext ) as T
        }
        //others

        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
