/*
 * Builds the maintenance screen's dependencies once per factory and creates its ViewModels from
 * them. Dispatchers are fixed first, and the DAO is built from them. The maintenance repository is
 * built from the DAO, and the permission repository from the context and the dispatchers. create
 * then hands these shared instances to whichever ViewModel is requested, and rejects any other
 * class.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.settingsmaintenance

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.SettingsMaintenanceDao
import net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils.SettingsMaintenanceDaoDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.SettingsMaintenanceRepositoryDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.permissionmanager.PermissionManagerRepositoryDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.SettingsMaintenanceRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.permissionmanagerrepository.PermissionManagerRepository
import net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel

class SettingsMaintenanceViewModelFactory(
    private val applicationContext: Context
) : ViewModelProvider.Factory {

    /**
     * These must stay above the DAO and repository fields, because Kotlin runs property
     * initializers in declaration order and rejects reading a property before its initializer.
     */
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main

    private val settingsMaintenanceDao: SettingsMaintenanceDao =
        SettingsMaintenanceDaoDependencyUtils.provideSettingsMaintenanceDao(
            defaultDispatcher,
            ioDispatcher,
            mainDispatcher
        )

    /**
     * This relies on settingsMaintenanceDao being initialized above it.
     */
    private val settingsMaintenanceRepository: SettingsMaintenanceRepository =
        SettingsMaintenanceRepositoryDependencyUtils.provideSettingsMaintenanceRepository(
            settingsMaintenanceDao,
            defaultDispatcher,
            ioDispatcher,
            mainDispatcher)

    /**
     * This is the only repository in this factory that receives the context.
     */
    private val permissionManagerRepository: PermissionManagerRepository =
        PermissionManagerRepositoryDependencyUtils.providePermissionManagerRepository(
            applicationContext,
            defaultDispatcher,
            ioDispatcher,
            mainDispatcher
        )

    /**
     * The unchecked cast holds because each branch tests T against the exact class it constructs
     * before casting.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A request for ViewModel itself also passes this test, so it yields a
        // SettingsMaintenanceViewModel.
        if (modelClass.isAssignableFrom(SettingsMaintenanceViewModel::class.java)) {
            return SettingsMaintenanceViewModel(
                settingsMaintenanceRepository,
                permissionManagerRepository,
                defaultDispatcher,
                ioDispatcher,
                mainDispatcher,
                applicationContext
            ) as T
        } else if(modelClass.isAssignableFrom(MultipurposeDialogFragmentViewModel::class.java)) {
            // The dialog ViewModel gets only the dispatchers and the context, so it cannot reach
            // either repository through this factory.
            return MultipurposeDialogFragmentViewModel(
                defaultDispatcher,
                ioDispatcher,
                mainDispatcher,
                applicationContext
            ) as T
        }

        // Any other class ends here, and ViewModelProvider lets the exception reach the caller.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
