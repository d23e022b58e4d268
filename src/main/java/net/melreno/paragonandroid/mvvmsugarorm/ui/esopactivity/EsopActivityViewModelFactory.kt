/*
 * Supplies the view models for the ESOP activity and its multipurpose dialog, building each one
 * from shared dependencies. Each call to create first fetches both repositories from their
 * dependency providers and picks the standard Default, IO and Main dispatchers, storing all of
 * them in fields. It then uses the requested class to choose which view model to construct. The
 * ESOP activity view model receives both repositories, all three dispatchers and the application
 * context; the dialog view model receives only the dispatchers and the context.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.esopactivity

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.EsopActivityRepositoryDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.sharedpreferences.SharedPreferencesRepositoryDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.EsopActivityRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.sharedpreferencesrepository.SharedPreferencesRepository
import net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel

class EsopActivityViewModelFactory(private val applicationContext : Context) : ViewModelProvider.Factory {

    /**
     * These lateinit fields are assigned only at the start of each create call, so reading one
     * before the first call would throw UninitializedPropertyAccessException.
     */
    private lateinit var esopActivityRepository : EsopActivityRepository
    private lateinit var sharedPreferencesRepository : SharedPreferencesRepository
    private lateinit var defaultDispatcher : CoroutineDispatcher
    private lateinit var ioDispatcher : CoroutineDispatcher
    private lateinit var mainDispatcher : CoroutineDispatcher

    /**
     * The cast to T is unchecked, but each branch below only runs when the instance it builds can
     * be assigned to the requested class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        esopActivityRepository = EsopActivityRepositoryDependencyUtils.provideEsopActivityRepository()
        sharedPreferencesRepository = SharedPreferencesRepositoryDependencyUtils.provideSharedPreferencesRepository()
        defaultDispatcher = Dispatchers.Default
        ioDispatcher = Dispatchers.IO
        mainDispatcher = Dispatchers.Main
        // isAssignableFrom also matches supertypes, so branch order decides ties: a request for
        // ViewModel itself matches the first branch and yields the ESOP activity view model.
        return when {
            modelClass.isAssignableFrom(EsopActivityViewModel::class.java) -> {
                EsopActivityViewModel(esopActivityRepository, sharedPreferencesRepository, defaultDispatcher, ioDispatcher, mainDispatcher, applicationContext) as T
            }
            modelClass.isAssignableFrom(MultipurposeDialogFragmentViewModel::class.java) -> {
                MultipurposeDialogFragmentViewModel(defaultDispatcher, ioDispatcher, mainDispatcher, applicationContext) as T
            }
            else -> {
                // Any class outside the two supported view models is rejected here.
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }

}
