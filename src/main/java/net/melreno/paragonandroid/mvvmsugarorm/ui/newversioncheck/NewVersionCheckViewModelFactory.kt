/*
 * Supplies NewVersionCheckViewModel to the lifecycle ViewModelProvider. On every create call it
 * fills the repository and the three dispatcher fields before checking the requested class. A
 * matching class gets a new view model built from them and the application context, and any other
 * class throws IllegalArgumentException.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.newversioncheck

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.NewVersionCheckRepositoryDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.NewVersionCheckRepository

class NewVersionCheckViewModelFactory(
    private val applicationContext : Context
    ) : ViewModelProvider.Factory {

    private lateinit var newVersionCheckRepository : NewVersionCheckRepository
    private lateinit var mainDispatcher : CoroutineDispatcher
    private lateinit var defaultDispatcher : CoroutineDispatcher
    private lateinit var ioDispatcher : CoroutineDispatcher

    /**
     * Needed because the new view model is cast to the caller's T after the class check.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        newVersionCheckRepository = NewVersionCheckRepositoryDependencyUtils.provideNewVersionCheckRepository()
        defaultDispatcher = Dispatchers.Default
        ioDispatcher = Dispatchers.IO
        mainDispatcher = Dispatchers.Main

        // Passes for NewVersionCheckViewModel or any of its supertypes, such as ViewModel itself.
        if (modelClass.isAssignableFrom(NewVersionCheckViewModel::class.java)) {
            return NewVersionCheckViewModel(
                newVersionCheckRepository!!,
                defaultDispatcher,
                ioDispatcher,
                mainDispatcher,
                applicationContext
                ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
