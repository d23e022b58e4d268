/*
 * Builds the ViewESOPCustomersViewModel for a ViewModelProvider. It fetches its repository from
 * ViewESOPCustomersRepositoryDependencyUtils and passes it along with the Default, IO and Main
 * dispatchers and the factory's context.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.viewesopcustomers

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.ViewESOPCustomersRepositoryDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.ViewESOPCustomersRepository

class ViewESOPCustomersViewModelFactory(
    private val applicationContext: Context
): ViewModelProvider.Factory{
    /**
     * These lateinit fields are assigned only inside create, so reading any of them before the
     * first create call throws UninitializedPropertyAccessException.
     */
    private lateinit var defaultDispatcher: CoroutineDispatcher
    private lateinit var ioDispatcher: CoroutineDispatcher
    private lateinit var mainDispatcher: CoroutineDispatcher
    private lateinit var viewESOPCustomersRepository: ViewESOPCustomersRepository
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This runs on every create call, so each created view model gets whatever the provider
        // returns at that call.
        viewESOPCustomersRepository = ViewESOPCustomersRepositoryDependencyUtils.provideViewESOPCustomersRepository()

        defaultDispatcher = Dispatchers.Default
        ioDispatcher = Dispatchers.IO
        mainDispatcher = Dispatchers.Main


        // This is true when modelClass is ViewESOPCustomersViewModel or a supertype of it; any
        // other class falls through to the exception.
        if (modelClass.isAssignableFrom(ViewESOPCustomersViewModel::class.java)) {
            return ViewESOPCustomersViewModel(
                viewESOPCustomersRepository,
                defaultDispatcher,
                ioDispatcher,
                mainDispatcher,
                applicationContext
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
