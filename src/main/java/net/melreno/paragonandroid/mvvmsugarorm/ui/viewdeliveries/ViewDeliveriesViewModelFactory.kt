/*
 * Builds the view models of the deliveries screen for a ViewModelProvider, giving each one its
 * repositories, coroutine dispatchers and the application context held by the factory. Each call
 * to create first fills the five lateinit fields from the dependency utilities and the standard
 * dispatchers, then picks the view model by the requested class. The fields are read only inside
 * that same call, after they are assigned, so they are never read uninitialized.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.DslWebApiRepositoryDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.ViewDeliveriesRepositoryDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.DslWebApiRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.ViewDeliveriesRepository
import net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel

class ViewDeliveriesViewModelFactory(private val applicationContext: Context) :
    ViewModelProvider.Factory {

    private lateinit var viewDeliveriesRepository: ViewDeliveriesRepository

    private lateinit var dslWebApiRepository: DslWebApiRepository

    private lateinit var defaultDispatcher: CoroutineDispatcher

    private lateinit var ioDispatcher: CoroutineDispatcher

    private lateinit var mainDispatcher: CoroutineDispatcher

    /**
     * T is erased at runtime, so the cast of each built view model to T cannot be checked; the
     * isAssignableFrom test before each cast keeps it consistent with the requested class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // Initialize ViewDeliveriesViewModel dependencies
        viewDeliveriesRepository = ViewDeliveriesRepositoryDependencyUtils.provideViewDeliveriesRepository()
        // dslWebApiRepository
        dslWebApiRepository = DslWebApiRepositoryDependencyUtils.provideDslWebApiRepository()
        // Dispatchers
        defaultDispatcher = Dispatchers.Default
        ioDispatcher = Dispatchers.IO
        mainDispatcher = Dispatchers.Main

        // isAssignableFrom is also true for supertypes, so a request for ViewModel itself matches
        // this first branch.
        if (modelClass.isAssignableFrom(ViewDeliveriesViewModel::class.java)) {
            return ViewDeliveriesViewModel(
                viewDeliveriesRepository,
                dslWebApiRepository,
                defaultDispatcher,
                ioDispatcher,
                mainDispatcher,
                applicationContext) as T
        } else if (modelClass.isAssignableFrom(MultipurposeDialogFragmentViewModel::class.java)) {
            // This view model takes only the dispatchers and context; the repositories assigned
            // above are not passed on this path.
            return MultipurposeDialogFragmentViewModel(
                defaultDispatcher,
                ioDispatcher,
                mainDispatcher,
                applicationContext) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}//end of ViewDeliveriesViewModelFactory
