/*
 * Builds a DeliveryExceptionReportViewModel for a requested class. Unlike an eager factory, it
 * assigns its lateinit repositories and dispatchers inside create() on every call. Each view model
 * therefore gets whatever the provider calls return at that moment. The assignments must come
 * before the constructor call, which reads every one of them.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.deliveryexceptionreport

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.DeliveryExceptionReportRepositoryDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.sharedpreferences.SharedPreferencesRepositoryDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.DeliveryExceptionReportRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.sharedpreferencesrepository.SharedPreferencesRepository

class DeliveryExceptionReportViewModelFactory(
    private val applicationContext: Context,
) : ViewModelProvider.Factory {
    /**
     * This is set only inside create(). Reading it before the first create() call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var deliveryExceptionReportRepository: DeliveryExceptionReportRepository
    //other repositories
    private lateinit var sharedPreferencesRepository: SharedPreferencesRepository
    //other repositories
    //Queue
    private lateinit var defaultDispatcher: CoroutineDispatcher
    private lateinit var ioDispatcher: CoroutineDispatcher
    private lateinit var mainDispatcher: CoroutineDispatcher
    //Queue

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        /***CAUTION THESE ITEMS MUST BE EXECUTED BEFORE THE RETURN***/
        deliveryExceptionReportRepository = DeliveryExceptionReportRepositoryDependencyUtils.provideDeliveryExceptionReportRepository()
        //other repositories
        sharedPreferencesRepository = SharedPreferencesRepositoryDependencyUtils.provideSharedPreferencesRepository()
        //other repositories
        //Queue
        defaultDispatcher = Dispatchers.Default
        ioDispatcher = Dispatchers.IO
        mainDispatcher = Dispatchers.Main
        //Queue
        /***CAUTION THESE ITEMS MUST BE EXECUTED BEFORE THE RETURN***/

        if (modelClass.isAssignableFrom(DeliveryExceptionReportViewModel::class.java))
        {
            // isAssignableFrom also matches supertypes. A request for ViewModel::class.java
            // therefore returns this view model.
            return DeliveryExceptionReportViewModel(deliveryExceptionReportRepository, sharedPreferencesRepository, defaultDispatcher, ioDispatcher, mainDispatcher, applicationContext) as T
        }

        // By this point the fields have already been reassigned, even though no view model is
        // returned.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
