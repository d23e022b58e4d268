/*
 * Builds ViewCollectionsViewModel instances for ViewModelProvider. On each create call it fetches
 * a repository and the three standard dispatchers, then adds the application context held since
 * construction. Any other requested class is rejected with IllegalArgumentException.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.viewcollections

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.ViewCollectionsRepositoryDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.ViewCollectionsRepository

class ViewCollectionsViewModelFactory (
    private val applicationContext: Context
) : ViewModelProvider.Factory {

    /**
     * These four fields are assigned only inside create, so reading any of them before the first
     * create call throws UninitializedPropertyAccessException.
     */
    private lateinit var defaultDispatcher: CoroutineDispatcher
    private lateinit var ioDispatcher: CoroutineDispatcher
    private lateinit var mainDispatcher: CoroutineDispatcher
    private lateinit var viewCollectionsRepository: ViewCollectionsRepository

    /**
     * The when expression yields ViewCollectionsViewModel, not T, so it is cast; the cast is
     * unchecked because T is erased at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        modelClass: Class<T>
    ): T {
        // This is reassigned on every create call, so each ViewModel gets the repository returned
        // by that call.
        viewCollectionsRepository = ViewCollectionsRepositoryDependencyUtils.provideViewCollectionsRepository()
        defaultDispatcher = Dispatchers.Default
        ioDispatcher = Dispatchers.IO
        mainDispatcher = Dispatchers.Main

        return when {
            // isAssignableFrom also matches supertypes, so a request for ViewModel itself returns
            // a ViewCollectionsViewModel.
            modelClass.isAssignableFrom(ViewCollectionsViewModel::class.java) ->
                ViewCollectionsViewModel(
                    viewCollectionsRepository = viewCollectionsRepository,
                    defaultDispatcher = defaultDispatcher,
                    ioDispatcher = ioDispatcher,
                    mainDispatcher = mainDispatcher,
                    applicationContext = applicationContext
                )
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        } as T
    }
}
