/*
 * Creates the capture image screen's view model and the multipurpose dialog view model, wiring
 * them with dispatchers, a capture image DAO and repositories built once per factory instance. The
 * DAO is made from the dispatchers and then passed into the capture image repository. Each call to
 * create() returns a fresh view model, but the repositories inside are the factory's shared
 * fields. Requests for any other class throw.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.captureimage

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.CaptureImageDao
import net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils.CaptureImageDaoDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.CaptureImageRepositoryDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.DslWebApiRepositoryDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.sharedpreferences.SharedPreferencesRepositoryDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.CaptureImageRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.DslWebApiRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.sharedpreferencesrepository.SharedPreferencesRepository
import net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel

class CaptureImageViewModelFactory(private val applicationContext : Context) : ViewModelProvider.Factory {
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
    /**
     * Must stay declared after the dispatchers and before the repository, because property
     * initializers run in declaration order and each depends on the ones above.
     */
    private val captureImageDao: CaptureImageDao = CaptureImageDaoDependencyUtils.provideCaptureImageDao(defaultDispatcher = defaultDispatcher, ioDispatcher = ioDispatcher, mainDispatcher = mainDispatcher)
    private val captureImageRepository: CaptureImageRepository = CaptureImageRepositoryDependencyUtils.provideCaptureImageRepository(captureImageDao = captureImageDao, defaultDispatcher = defaultDispatcher, ioDispatcher = ioDispatcher, mainDispatcher = mainDispatcher)
    private val sharedPreferencesRepository: SharedPreferencesRepository = SharedPreferencesRepositoryDependencyUtils.provideSharedPreferencesRepository()
    private val dslWebApiRepository: DslWebApiRepository = DslWebApiRepositoryDependencyUtils.provideDslWebApiRepository()

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Checked first, so a request for a broad supertype like ViewModel::class.java yields a
        // CaptureImageViewModel rather than the dialog view model.
        if (modelClass.isAssignableFrom(CaptureImageViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CaptureImageViewModel(
                captureImageRepository = captureImageRepository,
                sharedPreferencesRepository = sharedPreferencesRepository,
                dslWebApiRepository = dslWebApiRepository,
                defaultDispatcher = defaultDispatcher,
                ioDispatcher = ioDispatcher,
                mainDispatcher = mainDispatcher,
                applicationContext = applicationContext
            ) as T
        }
        // Only dispatchers and context are passed here; this view model gets no repositories.
        if (modelClass.isAssignableFrom(MultipurposeDialogFragmentViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return MultipurposeDialogFragmentViewModel(
                defaultDispatcher = defaultDispatcher,
                ioDispatcher = ioDispatcher,
                mainDispatcher = mainDispatcher,
                applicationContext = applicationContext
            ) as T
        }

        // Thrown when neither supported view model is assignable to the requested class.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
