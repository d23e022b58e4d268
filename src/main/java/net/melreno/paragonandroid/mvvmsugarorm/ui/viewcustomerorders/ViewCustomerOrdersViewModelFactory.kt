/*
 * Builds three kinds of ViewModel for ViewModelProvider. When the factory is constructed, it wires
 * the standard dispatchers into a ViewCustomerOrders DAO and repository, and into a
 * RoleBaseAccessControl DAO and repository. Create then passes these shared instances and the
 * application context to whichever of the three ViewModel classes is requested. Any other class is
 * rejected with IllegalArgumentException.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.viewcustomerorders

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.RoleBaseAccessControlDao
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.ViewCustomerOrdersDao
import net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils.RoleBaseAccessControlDaoDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils.ViewCustomerOrdersDaoDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.RoleBaseAccessControlRepositoryDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.ViewCustomerOrdersRepositoryDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.RoleBaseAccessControlRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.ViewCustomerOrdersRepository
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.rolebaseaccesscontrol.RoleBaseAccessControlViewModel
import net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel

class ViewCustomerOrdersViewModelFactory (
    private val applicationContext: Context
) : ViewModelProvider.Factory {

    /**
     * These are fixed to the standard coroutine dispatchers, and every DAO, repository and
     * ViewModel built by this factory receives these same three.
     */
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main

    /**
     * Property initializers run top to bottom during construction. Each DAO and repository below
     * is therefore built once per factory instance from the values declared above it, then shared
     * by every ViewModel this factory creates.
     */
    private val viewCustomerOrdersDao: ViewCustomerOrdersDao = ViewCustomerOrdersDaoDependencyUtils.provideViewCustomerOrdersDao(
        defaultDispatcher = defaultDispatcher,
        ioDispatcher = ioDispatcher,
        mainDispatcher = mainDispatcher
    )
    /**
     * This repository receives the viewCustomerOrdersDao built just above, so that field must stay
     * declared first.
     */
    private val viewCustomerOrdersRepository: ViewCustomerOrdersRepository = ViewCustomerOrdersRepositoryDependencyUtils.provideViewCustomerOrdersRepository(
        viewCustomerOrdersDao = viewCustomerOrdersDao,
        defaultDispatcher = defaultDispatcher,
        ioDispatcher = ioDispatcher,
        mainDispatcher = mainDispatcher
    )
    /**
     * This is built separately from the ViewCustomerOrders chain. Only
     * RoleBaseAccessControlViewModel uses it, through the repository below.
     */
    private val roleBaseAccessControlDao: RoleBaseAccessControlDao = RoleBaseAccessControlDaoDependencyUtils.provideRoleBaseAccessControlDao(
        defaultDispatcher = defaultDispatcher,
        ioDispatcher = ioDispatcher,
        mainDispatcher = mainDispatcher
    )
    private val roleBaseAccessControlRepository: RoleBaseAccessControlRepository = RoleBaseAccessControlRepositoryDependencyUtils.provideRoleBaseAccessControlRepository(
        roleBaseAccessControlDao = roleBaseAccessControlDao,
        defaultDispatcher = defaultDispatcher,
        ioDispatcher = ioDispatcher,
        mainDispatcher = mainDispatcher
    )

    /**
     * The when expression's type is ViewModel, not T, so the result is cast; the cast cannot be
     * checked at runtime because T is erased.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        modelClass: Class<T>
    ): T {
        // Branches are tried in order and the first match wins. Because isAssignableFrom also
        // accepts supertypes, a request for ViewModel itself gets a ViewCustomerOrdersViewModel.
        return when {
            modelClass.isAssignableFrom(ViewCustomerOrdersViewModel::class.java) ->
                ViewCustomerOrdersViewModel(
                    viewCustomerOrdersRepository = viewCustomerOrdersRepository,
                    defaultDispatcher = defaultDispatcher,
                    ioDispatcher = ioDispatcher,
                    mainDispatcher = mainDispatcher,
                    applicationContext = applicationContext
                )
            // This ViewModel gets only the dispatchers and the context; neither repository is
            // passed to it.
            modelClass.isAssignableFrom(MultipurposeDialogFragmentViewModel::class.java) ->
                MultipurposeDialogFragmentViewModel(
                    defaultDispatcher = defaultDispatcher,
                    ioDispatcher = ioDispatcher,
                    mainDispatcher = mainDispatcher,
                    applicationContext = applicationContext
                )
            // Every call passes the same roleBaseAccessControlRepository instance, because it was
            // built once when the factory was constructed.
            modelClass.isAssignableFrom(RoleBaseAccessControlViewModel::class.java) ->
                RoleBaseAccessControlViewModel(
                    roleBaseAccessControlRepository = roleBaseAccessControlRepository,
                    defaultDispatcher = defaultDispatcher,
                    ioDispatcher = ioDispatcher,
                    mainDispatcher = mainDispatcher,
                    applicationContext = applicationContext
                )
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        } as T
    }
}
