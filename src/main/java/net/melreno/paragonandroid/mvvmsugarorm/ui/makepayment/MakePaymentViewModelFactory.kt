/*
 * Supplies MakePaymentViewModel, MultipurposeDialogFragmentViewModel and
 * RoleBaseAccessControlViewModel to ViewModelProvider. When the factory is constructed, it builds
 * two parallel chains, each a DAO made from the standard dispatchers and a repository made from
 * that DAO. It also builds a SharedPreferencesRepository from its own provider. create matches the
 * requested class in a fixed order and passes in these prebuilt objects, so all ViewModels from
 * one factory instance share them. The payment ViewModel gets the payment and shared-preferences
 * repositories, the access-control ViewModel gets only its own repository, and the dialog
 * ViewModel gets none.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.makepayment

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.MakePaymentDao
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.RoleBaseAccessControlDao
import net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils.MakePaymentDaoDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils.RoleBaseAccessControlDaoDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.MakePaymentRepositoryDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.RoleBaseAccessControlRepositoryDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.sharedpreferences.SharedPreferencesRepositoryDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.MakePaymentRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.RoleBaseAccessControlRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.sharedpreferencesrepository.SharedPreferencesRepository
import net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.rolebaseaccesscontrol.RoleBaseAccessControlViewModel
import net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel

class MakePaymentViewModelFactory(
    private val applicationContext: Context
) : ViewModelProvider.Factory {

    // Dispatcher
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    /**
     * Kept above every DAO and repository property, because initializers run top to bottom and
     * those providers read these values.
     */
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main

    // DAO
    private val makePaymentDao: MakePaymentDao =
        MakePaymentDaoDependencyUtils.provideMakePaymentDao(
            defaultDispatcher = defaultDispatcher,
            ioDispatcher = ioDispatcher,
            mainDispatcher = mainDispatcher
        )
    private val roleBaseAccessControlDao: RoleBaseAccessControlDao =
        RoleBaseAccessControlDaoDependencyUtils.provideRoleBaseAccessControlDao(
            defaultDispatcher = defaultDispatcher,
            ioDispatcher = ioDispatcher,
            mainDispatcher = mainDispatcher
        )

    // Repository
    private val makePaymentRepository: MakePaymentRepository =
        MakePaymentRepositoryDependencyUtils.provideMakePaymentRepository(
            makePaymentDao = makePaymentDao,
            defaultDispatcher = defaultDispatcher,
            ioDispatcher = ioDispatcher,
            mainDispatcher = mainDispatcher
        )
    /**
     * Must stay below roleBaseAccessControlDao, which it takes as input; if the two were swapped,
     * the DAO would still be null when this provider runs.
     */
    private val roleBaseAccessControlRepository: RoleBaseAccessControlRepository =
        RoleBaseAccessControlRepositoryDependencyUtils.provideRoleBaseAccessControlRepository(
            roleBaseAccessControlDao = roleBaseAccessControlDao,
            defaultDispatcher = defaultDispatcher,
            ioDispatcher = ioDispatcher,
            mainDispatcher = mainDispatcher
        )
    /**
     * Its provider takes no dispatchers or DAO, so its position among the properties does not
     * affect what it receives.
     */
    private val sharedPreferencesRepository: SharedPreferencesRepository =
        SharedPreferencesRepositoryDependencyUtils.provideSharedPreferencesRepository()

    /**
     * The casts to T cannot be checked at runtime because T is erased, so their correctness rests
     * on each isAssignableFrom test matching the class just built.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Checks run in this order and the first match wins. For example, asking for
        // ViewModel::class.java matches here and yields a MakePaymentViewModel, since
        // isAssignableFrom accepts supertypes.
        if (modelClass.isAssignableFrom(MakePaymentViewModel::class.java)) {
            return MakePaymentViewModel(
                makePaymentRepository = makePaymentRepository,
                sharedPreferencesRepository = sharedPreferencesRepository,
                defaultDispatcher = defaultDispatcher,
                ioDispatcher = ioDispatcher,
                mainDispatcher = mainDispatcher,
                applicationContext = applicationContext
            ) as T
        }
        if (modelClass.isAssignableFrom(MultipurposeDialogFragmentViewModel::class.java)) {
            return MultipurposeDialogFragmentViewModel(
                defaultDispatcher = defaultDispatcher,
                ioDispatcher = ioDispatcher,
                mainDispatcher = mainDispatcher,
                applicationContext = applicationContext
            ) as T
        }
        // Only this branch uses roleBaseAccessControlRepository, but that repository and its DAO
        // are built with the factory even if this ViewModel is never requested.
        if (modelClass.isAssignableFrom(RoleBaseAccessControlViewModel::class.java)) {
            return RoleBaseAccessControlViewModel(
                roleBaseAccessControlRepository = roleBaseAccessControlRepository,
                defaultDispatcher = defaultDispatcher,
                ioDispatcher = ioDispatcher,
                mainDispatcher = mainDispatcher,
                applicationContext = applicationContext
            ) as T
        }
        // Reached for any class unrelated to the three above, such as any other ViewModel
        // subclass.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
