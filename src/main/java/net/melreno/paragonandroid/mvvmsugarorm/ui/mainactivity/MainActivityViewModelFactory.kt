/*
 * Builds the main activity's view model when a ViewModelProvider asks for one. It hands the view
 * model the application context captured at construction, a repository from the dependency helper
 * and the standard Default, IO and Main coroutine dispatchers.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.mainactivity

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.MainActivityRepositoryDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.MainActivityRepository

class MainActivityViewModelFactory(private val applicationContext: Context) : ViewModelProvider.Factory {

    // Dispatchers for primary coroutine context
    private lateinit var defaultDispatcher: CoroutineDispatcher
    private lateinit var ioDispatcher: CoroutineDispatcher
    private lateinit var mainDispatcher: CoroutineDispatcher

    // repositories
    private lateinit var mainActivityRepository: MainActivityRepository

    /**
     * The fields are reassigned on every call, so each view model built here gets a repository
     * from a fresh helper call. They are not set at construction.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        mainActivityRepository = MainActivityRepositoryDependencyUtils.provideMainActivityRepository()

        defaultDispatcher = Dispatchers.Default
        ioDispatcher = Dispatchers.IO
        mainDispatcher = Dispatchers.Main

        return when {
            // isAssignableFrom is true for MainActivityViewModel or any supertype of it. Any other
            // class throws IllegalArgumentException. The unchecked cast to T relies on that check.
            modelClass.isAssignableFrom(MainActivityViewModel::class.java) ->
                MainActivityViewModel(
                    mainActivityRepository = mainActivityRepository,
                    defaultDispatcher = defaultDispatcher,
                    ioDispatcher = ioDispatcher,
                    mainDispatcher = mainDispatcher,
                    applicationContext = applicationContext
                ) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
