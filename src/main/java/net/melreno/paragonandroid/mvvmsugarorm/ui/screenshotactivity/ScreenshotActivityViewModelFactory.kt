/*
 * Builds the screenshot screen's dependencies once per factory and creates its ViewModels from
 * them. When the factory is constructed, three coroutine dispatchers are fixed first. The DAO is
 * built from those dispatchers, and the screenshot repository is built from the DAO and the same
 * dispatchers. The shared-preferences and web API repositories are made without arguments. create
 * then passes these same instances into whichever ViewModel is asked for, so every ViewModel from
 * one factory shares the same repositories and dispatchers.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.screenshotactivity

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.ScreenshotActivityDao
import net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils.ScreenshotActivityDaoDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.DslWebApiRepositoryDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.ScreenshotActivityRepositoryDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.sharedpreferences.SharedPreferencesRepositoryDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.DslWebApiRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.ScreenshotActivityRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.sharedpreferencesrepository.SharedPreferencesRepository
import net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel

/**
 * The context given here goes unchanged into both ViewModels, so an activity context would be held
 * for as long as those ViewModels live.
 */
class ScreenshotActivityViewModelFactory(
    private val applicationContext: Context
) : ViewModelProvider.Factory {
    /**
     * These fields must stay above the DAO and repository fields, because Kotlin runs property
     * initializers in declaration order and rejects reading a property before its initializer.
     */
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main

    private val screenshotActivityDao: ScreenshotActivityDao =
        ScreenshotActivityDaoDependencyUtils.provideScreenshotActivityDao(
            defaultDispatcher,
            ioDispatcher,
            mainDispatcher
        )

    /**
     * This initializer reads screenshotActivityDao, so it must stay declared after that field.
     */
    private val screenshotActivityRepository: ScreenshotActivityRepository =
        ScreenshotActivityRepositoryDependencyUtils.provideScreenshotActivityRepository(
            screenshotActivityDao,
            defaultDispatcher,
            ioDispatcher,
            mainDispatcher
        )

    private val sharedPreferencesRepository: SharedPreferencesRepository =
        SharedPreferencesRepositoryDependencyUtils.provideSharedPreferencesRepository()

    private val dslWebApiRepository: DslWebApiRepository = DslWebApiRepositoryDependencyUtils.provideDslWebApiRepository()


    /**
     * The unchecked cast holds because each branch first checks that T is assignable from the
     * exact class it builds.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also passes when the request is for a supertype such as ViewModel
        // itself, so such a request gets a ScreenshotActivityViewModel from this first branch.
        if (modelClass.isAssignableFrom(ScreenshotActivityViewModel::class.java)) {
            return ScreenshotActivityViewModel(
                screenshotActivityRepository,
                sharedPreferencesRepository,
                dslWebApiRepository,
                defaultDispatcher,
                ioDispatcher,
                mainDispatcher,
                applicationContext
            ) as T
        } else if(modelClass.isAssignableFrom(MultipurposeDialogFragmentViewModel::class.java)) {
            // The dialog ViewModel receives only the dispatchers and the context, none of the
            // repositories.
            return MultipurposeDialogFragmentViewModel(
                defaultDispatcher,
                ioDispatcher,
                mainDispatcher,
                applicationContext
            ) as T
        }

        // Any class matching neither branch ends here, and ViewModelProvider lets this exception
        // reach the caller.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
