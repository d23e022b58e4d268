/*
 * Supplies the support screen's view models, building one set of coroutine dispatchers, a DAO and
 * repositories when the factory is constructed and passing them into whichever model `create` is
 * asked for. Property initializers run in declaration order, so the dispatchers must come before
 * the DAO and the DAO before the repository that takes it. Both view models built by one factory
 * share its dispatchers and application context. Only `SupportActivityViewModel` also receives the
 * repositories.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.supportactivity

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.SupportActivityDao
import net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils.SupportActivityDaoDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.DslWebApiRepositoryDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.SupportActivityRepositoryDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.sharedpreferences.SharedPreferencesRepositoryDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.DslWebApiRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.SupportActivityRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.sharedpreferencesrepository.SharedPreferencesRepository
import net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel

/**
 * Keeps the application context so that view models, which may outlive an activity, hold no
 * activity reference.
 */
class SupportActivityViewModelFactory(
    private val applicationContext: Context
): ViewModelProvider.Factory {

    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main

    /**
     * Built once per factory, so every `SupportActivityViewModel` from this factory shares this
     * DAO through the repository below.
     */
    private val supportActivityDao: SupportActivityDao = SupportActivityDaoDependencyUtils.provideSupportActivityDao(
        defaultDispatcher,
        ioDispatcher,
        mainDispatcher
    )

    /**
     * Takes the DAO declared above, which must already be initialized when this line runs.
     */
    private val supportActivityRepository: SupportActivityRepository = SupportActivityRepositoryDependencyUtils.provideSupportActivityRepository(
        supportActivityDao,
        defaultDispatcher,
        ioDispatcher,
        mainDispatcher
    )

    private val sharedPreferencesRepository: SharedPreferencesRepository = SharedPreferencesRepositoryDependencyUtils.provideSharedPreferencesRepository()

    private val dslWebApiRepository: DslWebApiRepository = DslWebApiRepositoryDependencyUtils.provideDslWebApiRepository()

    /**
     * The unchecked casts are sound because each branch is taken only when the built class is
     * assignable to `modelClass`, and so to `T`.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T: ViewModel> create(modelClass: Class<T>): T {

        // Branches are tested top to bottom, and the first match wins. For example,
        // `create(ViewModel::class.java)` matches the first branch and returns a
        // `SupportActivityViewModel`.
        return when {
            modelClass.isAssignableFrom(SupportActivityViewModel::class.java) -> {
                (SupportActivityViewModel(
                    supportActivityRepository,
                    sharedPreferencesRepository,
                    dslWebApiRepository,
                    defaultDispatcher,
                    ioDispatcher,
                    mainDispatcher,
                    applicationContext
                )
                        as T)
            }

            // This model gets only the dispatchers and context; the repositories are left unused
            // here.
            modelClass.isAssignableFrom(MultipurposeDialogFragmentViewModel::class.java) -> {
                (MultipurposeDialogFragmentViewModel(
                    defaultDispatcher,
                    ioDispatcher,
                    mainDispatcher,
                    applicationContext
                ) as T)
            }

            else -> {
                // Any class not matched above fails immediately rather than returning a wrong
                // type.
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }
}
