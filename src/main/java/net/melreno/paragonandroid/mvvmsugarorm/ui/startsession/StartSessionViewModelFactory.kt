/*
 * Builds StartSessionViewModel for a ViewModelProvider, supplying repositories from the dependency
 * utilities, the Default, IO and Main coroutine dispatchers, and the context given at
 * construction. Requests for any other ViewModel class are rejected with an exception.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.startsession

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.StartSessionRepositoryDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.sharedpreferences.SharedPreferencesRepositoryDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.StartSessionRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.sharedpreferencesrepository.SharedPreferencesRepository

class StartSessionViewModelFactory(private val applicationContext: Context) :
    ViewModelProvider.Factory {

    /**
     * These lateinit fields are assigned only inside create, so they are uninitialised until the
     * first call. Each later call reassigns them.
     */
    private lateinit var startSessionRepository: StartSessionRepository

    private lateinit var sharedPreferencesRepository: SharedPreferencesRepository

    private lateinit var defaultDispatcher: CoroutineDispatcher

    private lateinit var ioDispatcher: CoroutineDispatcher

    private lateinit var mainDispatcher: CoroutineDispatcher

    /**
     * The unchecked cast holds because the isAssignableFrom check below ensures T is
     * StartSessionViewModel or one of its supertypes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Dependencies are fetched on every create call, even when the requested class is then
        // rejected.
        this.startSessionRepository =
            StartSessionRepositoryDependencyUtils.provideStartSessionRepository()
        this.sharedPreferencesRepository =
            SharedPreferencesRepositoryDependencyUtils.provideSharedPreferencesRepository()
        this.defaultDispatcher = Dispatchers.Default
        this.ioDispatcher = Dispatchers.IO
        this.mainDispatcher = Dispatchers.Main

        // This is true for StartSessionViewModel itself and for any supertype, such as ViewModel.
        if (modelClass.isAssignableFrom(StartSessionViewModel::class.java)) {
            return StartSessionViewModel(
                startSessionRepository, sharedPreferencesRepository,
                defaultDispatcher, ioDispatcher, mainDispatcher, applicationContext
            ) as T
        }
        // Any unrelated ViewModel class ends here, after the dependencies have already been
        // assigned.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
