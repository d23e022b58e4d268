/*
 * Supplies ViewEsopCustomerViewModel to a ViewModelProvider, wiring in the customer and
 * shared-preferences repositories from the dependency utilities, the standard Default, IO and Main
 * dispatchers, and the application context held by the factory. Every create call reassigns the
 * lateinit fields before using them, so they are never read uninitialized. Any other requested
 * class ends in an IllegalArgumentException.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.viewesopcustomer

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.ViewEsopCustomerRepositoryDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.sharedpreferences.SharedPreferencesRepositoryDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.ViewEsopCustomerRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.sharedpreferencesrepository.SharedPreferencesRepository

class ViewEsopCustomerViewModelFactory(private val applicationContext: Context) :
    ViewModelProvider.Factory {
    private lateinit var viewEsopCustomerRepository: ViewEsopCustomerRepository

    private lateinit var sharedPreferencesRepository: SharedPreferencesRepository

    private lateinit var defaultDispatcher: CoroutineDispatcher

    private lateinit var ioDispatcher: CoroutineDispatcher

    private lateinit var mainDispatcher: CoroutineDispatcher

    /**
     * The cast to T is unchecked because T is erased; the isAssignableFrom guard ensures the built
     * object fits the requested class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // Initialize ViewEsopCustomerViewModel dependencies
        viewEsopCustomerRepository = ViewEsopCustomerRepositoryDependencyUtils.provideViewEsopCustomerRepository()
        sharedPreferencesRepository = SharedPreferencesRepositoryDependencyUtils.provideSharedPreferencesRepository()
        // Dispatchers
        defaultDispatcher = Dispatchers.Default
        ioDispatcher = Dispatchers.IO
        mainDispatcher = Dispatchers.Main

        // This is also true when ViewModel or another supertype is requested, and that request
        // then receives this view model.
        if (modelClass.isAssignableFrom(ViewEsopCustomerViewModel::class.java)) {
            // Arguments are passed by position in the constructor's declared order, so reordering
            // its parameters needs the same change here.
            return ViewEsopCustomerViewModel(
                viewEsopCustomerRepository,
                sharedPreferencesRepository,
                defaultDispatcher,
                ioDispatcher,
                mainDispatcher,
                applicationContext) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}//end of ViewEsopCustomerViewModelFactory
