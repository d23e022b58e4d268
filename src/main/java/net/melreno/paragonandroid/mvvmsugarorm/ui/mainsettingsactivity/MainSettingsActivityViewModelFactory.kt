/*
 * Builds MainSettingsActivityViewModel instances for a ViewModelProvider. Each create call first
 * fetches both repositories from their dependency providers and picks the Default, IO and Main
 * coroutine dispatchers. It then passes all of them, with the application context, into the
 * ViewModel constructor. A request for any class the ViewModel cannot be assigned to ends in an
 * IllegalArgumentException.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.mainsettingsactivity

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.DslWebApiRepositoryDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.MainSettingsActivityRepositoryDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.DslWebApiRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.MainSettingsActivityRepository

class MainSettingsActivityViewModelFactory
constructor(private val applicationContext: Context) : ViewModelProvider.Factory {

    // These fields are reassigned on every create call before they are read, so lateinit never
    // throws here; a second create call fetches fresh repositories.
    private lateinit var mainSettingsActivityRepository: MainSettingsActivityRepository
    private lateinit var dslWebApiRepository: DslWebApiRepository
    private lateinit var defaultDispatcher: CoroutineDispatcher
    private lateinit var ioDispatcher: CoroutineDispatcher
    private lateinit var mainDispatcher: CoroutineDispatcher

    override fun <T: ViewModel> create(modelClass: Class<T>): T {

        mainSettingsActivityRepository = MainSettingsActivityRepositoryDependencyUtils.provideMainSettingsActivityRepository()
        dslWebApiRepository = DslWebApiRepositoryDependencyUtils.provideDslWebApiRepository()
        defaultDispatcher = Dispatchers.Default
        ioDispatcher = Dispatchers.IO
        mainDispatcher = Dispatchers.Main

        // isAssignableFrom also accepts a supertype such as ViewModel itself, and the unchecked
        // cast holds because the built instance is then a subtype of T.
        if (modelClass.isAssignableFrom(MainSettingsActivityViewModel::class.java)) {
            // Pass the repository and one or more dispatchers as a parameter to the ViewModel constructor
            @Suppress("UNCHECKED_CAST")
            return MainSettingsActivityViewModel(
                mainSettingsActivityRepository, dslWebApiRepository,
                defaultDispatcher, ioDispatcher, mainDispatcher,
                applicationContext) as T
        }

        // Reached for an unrelated class, for example another ViewModel subclass, after the
        // repositories have already been fetched.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
