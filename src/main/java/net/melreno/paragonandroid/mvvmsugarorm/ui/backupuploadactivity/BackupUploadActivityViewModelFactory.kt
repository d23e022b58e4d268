/*
 * Builds the view models for the backup upload screen and its multipurpose dialog from one set of
 * coroutine dispatchers, a DAO and three repositories, all created once when the factory is
 * constructed. The dispatchers feed the DAO, the DAO feeds the backup upload repository, and
 * create() hands these same objects to each view model it builds. So every backup upload view
 * model from one factory shares the same repository instances. create() checks the requested class
 * against each supported view model in turn and throws for anything else.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.backupuploadactivity

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.BackupUploadActivityDao
import net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils.BackupUploadActivityDaoDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.BackupUploadActivityRepositoryDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.DslWebApiRepositoryDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.sharedpreferences.SharedPreferencesRepositoryDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.BackupUploadActivityRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.DslWebApiRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.sharedpreferencesrepository.SharedPreferencesRepository
import net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel

class BackupUploadActivityViewModelFactory(private val applicationContext : Context) : ViewModelProvider.Factory {
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
    /**
     * Kotlin runs property initializers top to bottom, so the dispatchers must stay above this
     * line and the DAO must stay above the repository that receives it.
     */
    private val backupUploadActivityDao: BackupUploadActivityDao = BackupUploadActivityDaoDependencyUtils.provideBackupUploadActivityDao(defaultDispatcher = defaultDispatcher, ioDispatcher = ioDispatcher, mainDispatcher = mainDispatcher)
    private val backupUploadActivityRepository: BackupUploadActivityRepository = BackupUploadActivityRepositoryDependencyUtils.provideBackupUploadActivityRepository(backupUploadActivityDao = backupUploadActivityDao, defaultDispatcher = defaultDispatcher, ioDispatcher = ioDispatcher, mainDispatcher = mainDispatcher)
    private val sharedPreferencesRepository: SharedPreferencesRepository = SharedPreferencesRepositoryDependencyUtils.provideSharedPreferencesRepository()
    private val dslWebApiRepository: DslWebApiRepository = DslWebApiRepositoryDependencyUtils.provideDslWebApiRepository()

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes, so a request for ViewModel::class.java matches
        // here first and gets a BackupUploadActivityViewModel.
        if (modelClass.isAssignableFrom(BackupUploadActivityViewModel::class.java)) {
            // The cast cannot be checked at runtime because T is erased; the isAssignableFrom test
            // above is what makes the instance fit T.
            @Suppress("UNCHECKED_CAST")
            return BackupUploadActivityViewModel(
                backupUploadActivityRepository = backupUploadActivityRepository,
                sharedPreferencesRepository = sharedPreferencesRepository,
                dslWebApiRepository = dslWebApiRepository,
                defaultDispatcher = defaultDispatcher,
                ioDispatcher = ioDispatcher,
                mainDispatcher = mainDispatcher,
                applicationContext = applicationContext
            ) as T
        }
        // The dialog view model gets only the dispatchers and the application context, not the
        // repositories.
        if (modelClass.isAssignableFrom(MultipurposeDialogFragmentViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return MultipurposeDialogFragmentViewModel(
                defaultDispatcher = defaultDispatcher,
                ioDispatcher = ioDispatcher,
                mainDispatcher = mainDispatcher,
                applicationContext = applicationContext
            ) as T
        }
        // Reached for any class neither check accepts, such as another screen's view model.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
