/*
 * Builds the view models used by the product screen and supplies their dependencies. When the
 * factory is constructed, it creates the dispatchers, two DAO and repository pairs, and a shared
 * preferences repository a single time. Every view model this factory creates therefore shares
 * those same instances. create matches the requested class against three view model types and
 * passes each one only the repository it needs, plus the dispatchers and application context; any
 * other class throws.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.productactivity

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.ProductActivityDao
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.RoleBaseAccessControlDao
import net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils.ProductActivityDaoDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils.RoleBaseAccessControlDaoDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.ProductActivityRepositoryDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.RoleBaseAccessControlRepositoryDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.sharedpreferences.SharedPreferencesRepositoryDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.ProductActivityRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.RoleBaseAccessControlRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.sharedpreferencesrepository.SharedPreferencesRepository
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.rolebaseaccesscontrol.RoleBaseAccessControlViewModel
import net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel

class ProductActivityViewModelFactory(
    private val applicationContext: Context
) : ViewModelProvider.Factory
{
    // These three dispatchers are handed to every DAO, repository and view model built here, so
    // they all run work on the same Default, IO and Main pools.
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main

    // DAO and internal repository related dependency injections
    private val productActivityDao: ProductActivityDao =
        ProductActivityDaoDependencyUtils.provideProductActivityDao(
            defaultDispatcher,
            ioDispatcher,
            mainDispatcher
        )
    // This must stay below productActivityDao because property initializers run top to bottom, and
    // this one uses the DAO that was already built.
    private val productActivityRepository: ProductActivityRepository =
        ProductActivityRepositoryDependencyUtils.provideProductActivityRepository(
            productActivityDao,
            defaultDispatcher,
            ioDispatcher,
            mainDispatcher
        )
    private val roleBaseAccessControlDao: RoleBaseAccessControlDao =
        RoleBaseAccessControlDaoDependencyUtils.provideRoleBaseAccessControlDao(
            defaultDispatcher,
            ioDispatcher,
            mainDispatcher
        )
    // This must stay below roleBaseAccessControlDao for the same reason, since it is built from
    // that DAO.
    private val roleBaseAccessControlRepository: RoleBaseAccessControlRepository =
        RoleBaseAccessControlRepositoryDependencyUtils.provideRoleBaseAccessControlRepository(
            roleBaseAccessControlDao,
            defaultDispatcher,
            ioDispatcher,
            mainDispatcher
        )

    // shared preferences repository related dependency injections
    private val sharedPreferencesRepository: SharedPreferencesRepository =
        SharedPreferencesRepositoryDependencyUtils.provideSharedPreferencesRepository()

    // The branches are tested in order with isAssignableFrom, so a request for a supertype also
    // matches. For example, asking for ViewModel itself matches the first branch and returns a
    // ProductActivityViewModel.
    override fun <T : ViewModel> create( modelClass: Class< T > ) : T
    {
        return when
        {
            modelClass.isAssignableFrom( ProductActivityViewModel::class.java ) ->
            {
                // The cast to T holds because the check above showed that T can accept this class.
                ProductActivityViewModel(
                    productActivityRepository,
                    sharedPreferencesRepository,
                    defaultDispatcher,
                    ioDispatcher,
                    mainDispatcher,
                    applicationContext ) as T
            }

            // This view model gets no repository, only the dispatchers and context.
            modelClass.isAssignableFrom( MultipurposeDialogFragmentViewModel::class.java ) ->
            {
                MultipurposeDialogFragmentViewModel(
                    defaultDispatcher,
                    ioDispatcher,
                    mainDispatcher,
                    applicationContext ) as T
            }

            modelClass.isAssignableFrom( RoleBaseAccessControlViewModel::class.java ) ->
            {
                // Only this view model receives the role-based access control repository.
                RoleBaseAccessControlViewModel(
                    roleBaseAccessControlRepository,
                    defaultDispatcher,
                    ioDispatcher,
                    mainDispatcher,
                    applicationContext ) as T
            }

            else ->
            {
                // A class that matches none of the three branches ends up here, and the exception
                // is passed on to whoever asked the provider for it.
                throw IllegalArgumentException ( "Unknown ViewModel class" )
            }
        }
    }
}
