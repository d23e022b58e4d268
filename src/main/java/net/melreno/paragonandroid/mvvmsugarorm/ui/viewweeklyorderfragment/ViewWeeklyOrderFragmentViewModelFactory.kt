/*
 * Creates one of three view models for a ViewModelProvider: ViewWeeklyOrderFragmentViewModel,
 * MultipurposeDialogFragmentViewModel or RoleBaseAccessControlViewModel. The dispatchers, DAOs and
 * repositories are built once, when the factory is constructed, with each DAO feeding its
 * repository. The same instances are passed to every view model this factory creates. create picks
 * the first class test that matches and throws for anything else.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.viewweeklyorderfragment

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.RoleBaseAccessControlDao
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.ViewWeeklyOrderFragmentDao
import net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils.RoleBaseAccessControlDaoDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils.ViewWeeklyOrderFragmentDaoDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.RoleBaseAccessControlRepositoryDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.ViewWeeklyOrderFragmentRepositoryDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.RoleBaseAccessControlRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.ViewWeeklyOrderFragmentRepository
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.rolebaseaccesscontrol.RoleBaseAccessControlViewModel
import net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel

class ViewWeeklyOrderFragmentViewModelFactory(
    private val applicationContext: Context
): ViewModelProvider.Factory{
    /**
     * These dispatchers are fixed at construction and shared by the DAOs, the repositories and
     * every created view model.
     */
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
    /**
     * Property initializers run in declaration order, so this DAO must stay above the repository
     * that receives it.
     */
    private val viewWeeklyOrderFragmentDao: ViewWeeklyOrderFragmentDao = ViewWeeklyOrderFragmentDaoDependencyUtils.provideViewWeeklyOrderFragmentDao(
            defaultDispatcher,
            ioDispatcher,
            mainDispatcher
    )
    private val viewWeeklyOrderFragmentRepository: ViewWeeklyOrderFragmentRepository = ViewWeeklyOrderFragmentRepositoryDependencyUtils.provideViewWeeklyOrderFragmentRepository(
            viewWeeklyOrderFragmentDao,
            defaultDispatcher,
            ioDispatcher,
            mainDispatcher
    )
    /**
     * This follows the same DAO-then-repository order as the weekly order pair; only
     * RoleBaseAccessControlViewModel uses this chain.
     */
    private val roleBaseAccessControlDao: RoleBaseAccessControlDao = RoleBaseAccessControlDaoDependencyUtils.provideRoleBaseAccessControlDao(
            defaultDispatcher,
            ioDispatcher,
            mainDispatcher
    )
    private val roleBaseAccessControlRepository: RoleBaseAccessControlRepository = RoleBaseAccessControlRepositoryDependencyUtils.provideRoleBaseAccessControlRepository(
            roleBaseAccessControlDao,
            defaultDispatcher,
            ioDispatcher,
            mainDispatcher
    )
    /**
     * The casts to T are unchecked, but each branch runs only after isAssignableFrom confirms that
     * the returned instance fits modelClass.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Branches are tested in order and the first match wins; for example, passing
        // ViewModel::class.java matches here because ViewModel is a supertype of
        // ViewWeeklyOrderFragmentViewModel.
        if (modelClass.isAssignableFrom(ViewWeeklyOrderFragmentViewModel::class.java)) {
            return ViewWeeklyOrderFragmentViewModel(
                    viewWeeklyOrderFragmentRepository,
                    defaultDispatcher,
                    ioDispatcher,
                    mainDispatcher,
                    applicationContext
            ) as T
        } else if (modelClass.isAssignableFrom(MultipurposeDialogFragmentViewModel::class.java)) {
            // This view model gets only the dispatchers and context, with no repository from this
            // factory.
            return MultipurposeDialogFragmentViewModel(
                    defaultDispatcher,
                    ioDispatcher,
                    mainDispatcher,
                    applicationContext
            ) as T
        } else if (modelClass.isAssignableFrom(RoleBaseAccessControlViewModel::class.java)) {
            return RoleBaseAccessControlViewModel(
                    roleBaseAccessControlRepository,
                    defaultDispatcher,
                    ioDispatcher,
                    mainDispatcher,
                    applicationContext
            ) as T
        }
        // Reached for any class that is neither one of the three view models nor a supertype of
        // them.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
