/*
 * Supplies the ViewModelProvider with an EndSessionViewModel wired to its repositories, the
 * Default, IO and Main coroutine dispatchers and the application context. Every create call
 * fetches fresh repository instances from the dependency utils and overwrites the lateinit fields
 * before it checks the requested class. A class the factory cannot build ends in an
 * IllegalArgumentException.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.endsession

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.EndSessionRepositoryDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.sharedpreferences.SharedPreferencesRepositoryDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.EndSessionRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.sharedpreferencesrepository.SharedPreferencesRepository

class EndSessionViewModelFactory(private val applicationContext: Context) : ViewModelProvider.Factory{

    private lateinit var endSessionRepository: EndSessionRepository

    private lateinit var sharedPreferencesRepository: SharedPreferencesRepository

    private lateinit var defaultDispatcher: CoroutineDispatcher

    private lateinit var ioDispatcher: CoroutineDispatcher

    private lateinit var mainDispatcher: CoroutineDispatcher

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        endSessionRepository = EndSessionRepositoryDependencyUtils.provideEndSessionRepository()

        sharedPreferencesRepository = SharedPreferencesRepositoryDependencyUtils.provideSharedPreferencesRepository()

        defaultDispatcher = Dispatchers.Default

        ioDispatcher = Dispatchers.IO

        mainDispatcher = Dispatchers.Main

        // isAssignableFrom accepts EndSessionViewModel itself or any supertype of it, such as
        // ViewModel, because the built object can be returned as either.
        if (modelClass.isAssignableFrom(EndSessionViewModel::class.java)) {
            // The cast to T is unchecked, and it holds only because of the class test just above.
            return EndSessionViewModel(
                endSessionRepository,
                sharedPreferencesRepository,
                defaultDispatcher,
                ioDispatcher,
                mainDispatcher,
                applicationContext
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
