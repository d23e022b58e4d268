/*
 * Builds the ViewModels for the product group screen, its multipurpose dialog and role-based
 * access control from one set of dependencies created when the factory is constructed. The three
 * dispatchers are created first and passed into every DAO, repository and ViewModel. As a result,
 * all ViewModels made by one factory instance share the same dispatchers, DAOs, repositories and
 * application context. The create method tests the requested class against three ViewModel types
 * in a fixed order and casts the built instance to T. Any class that matches none of them raises
 * IllegalArgumentException.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.productgroupactivity

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils.ProductGroupActivityDaoDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils.RoleBaseAccessControlDaoDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.ProductGroupActivityRepositoryDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.RoleBaseAccessControlRepositoryDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.sharedpreferences.SharedPreferencesRepositoryDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.rolebaseaccesscontrol.RoleBaseAccessControlViewModel
import net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel

class ProductGroupActivityViewModelFactory(
    private val applicationContext: Context
): ViewModelProvider.Factory {

    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main

    // Initialize DAOs once per ViewModelFactory
    private val productGroupActivityDao = ProductGroupActivityDaoDependencyUtils.provideProductGroupActivityDao(
        defaultDispatcher = defaultDispatcher,
        ioDispatcher = ioDispatcher,
        mainDispatcher = mainDispatcher
    )

    // Initialize Repository once per ViewModelFactory
    private val productGroupActivityRepository = ProductGroupActivityRepositoryDependencyUtils.provideProductGroupActivityRepository(
        productGroupActivityDao = productGroupActivityDao,
        defaultDispatcher = defaultDispatcher,
        ioDispatcher = ioDispatcher,
        mainDispatcher = mainDispatcher
    )

    // Initialize DAOs once per ViewModelFactory
    private val roleBaseAccessControlDao = RoleBaseAccessControlDaoDependencyUtils.provideRoleBaseAccessControlDao(
        defaultDispatcher = defaultDispatcher,
        ioDispatcher = ioDispatcher,
        mainDispatcher = mainDispatcher
    )

    /**
     * This repository reads roleBaseAccessControlDao, so it must stay below that property: Kotlin
     * runs property initializers in declaration order.
     */
    private val roleBaseAccessControlRepository = RoleBaseAccessControlRepositoryDependencyUtils.provideRoleBaseAccessControlRepository(
        roleBaseAccessControlDao = roleBaseAccessControlDao,
        defaultDispatcher = defaultDispatcher,
        ioDispatcher = ioDispatcher,
        mainDispatcher = mainDispatcher
    )

    // Initialize SharedPreferencesRepository once per ViewModelFactory
    private val sharedPreferencesRepository = SharedPreferencesRepositoryDependencyUtils.provideSharedPreferencesRepository()

    /**
     * Each branch builds a concrete ViewModel and casts it to T. The unchecked cast is backed by
     * the isAssignableFrom test guarding that branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        // Order matters because the first matching branch wins. For example, asking for
        // ViewModel::class.java passes the first test, since every ViewModel subclass is
        // assignable to it, and returns a ProductGroupActivityViewModel.
        return when{
            // isAssignableFrom is true when modelClass is ProductGroupActivityViewModel or one of
            // its supertypes.
            modelClass.isAssignableFrom(ProductGroupActivityViewModel::class.java) ->
                ProductGroupActivityViewModel(
                    productGroupActivityRepository = productGroupActivityRepository,
                    sharedPreferencesRepository = sharedPreferencesRepository,
                    defaultDispatcher = defaultDispatcher,
                    ioDispatcher = ioDispatcher,
                    mainDispatcher = mainDispatcher,
                    applicationContext = applicationContext
                ) as T

            // The dialog ViewModel takes no repository, only the shared dispatchers and
            // application context.
            modelClass.isAssignableFrom(MultipurposeDialogFragmentViewModel::class.java) ->
                MultipurposeDialogFragmentViewModel(
                    defaultDispatcher = defaultDispatcher,
                    ioDispatcher = ioDispatcher,
                    mainDispatcher = mainDispatcher,
                    applicationContext = applicationContext
                ) as T

            // Every RoleBaseAccessControlViewModel from this factory receives the same repository
            // instance, which wraps the same DAO.
            modelClass.isAssignableFrom(RoleBaseAccessControlViewModel::class.java) ->
                RoleBaseAccessControlViewModel(
                    roleBaseAccessControlRepository = roleBaseAccessControlRepository,
                    defaultDispatcher = defaultDispatcher,
                    ioDispatcher = ioDispatcher,
                    mainDispatcher = mainDispatcher,
                    applicationContext = applicationContext
                ) as T

            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

}
