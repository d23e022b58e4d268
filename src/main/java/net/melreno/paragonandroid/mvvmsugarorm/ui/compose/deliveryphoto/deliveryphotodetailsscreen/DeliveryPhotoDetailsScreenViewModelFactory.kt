/*
 * Creates DeliveryPhotoDetailsScreenViewModel for ViewModelProvider by wiring its parts by hand. A
 * DAO from DeliveryPhotoDetailsScreenDaoDependencyUtils is wrapped in a repository, and a
 * shared-preferences repository is passed beside it. The same three dispatcher fields go to the
 * DAO, the repository and the ViewModel, so every layer runs on one set of dispatchers. Each
 * create call asks the providers again, and any other requested class throws.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.compose.deliveryphoto.deliveryphotodetailsscreen

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils.DeliveryPhotoDetailsScreenDaoDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.DeliveryPhotoDetailsScreenRepositoryDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.sharedpreferences.SharedPreferencesRepositoryDependencyUtils

/**
 * Builds the photo details ViewModel; the image to show comes with the route.
 */
class DeliveryPhotoDetailsScreenViewModelFactory(
    private val application: Application
): ViewModelProvider.Factory
{
    // Default, IO and Main are read once per factory and shared by everything that create builds;
    // the constructor takes only the application, so they cannot be swapped from outside.
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main

    // The cast to T is unchecked, but it holds because the cast is reached only after the
    // isAssignableFrom check below passes.
    @Suppress(names = ["UNCHECKED_CAST"])
    override fun <T: ViewModel> create(modelClass: Class<T>): T
    {
        // isAssignableFrom is true when modelClass is this ViewModel or a supertype of it, such as
        // ViewModel itself, so the built instance always fits T. Any other class goes to the
        // throw.
        return if( modelClass.isAssignableFrom(DeliveryPhotoDetailsScreenViewModel::class.java) )
        {
            // The build runs inside out: the DAO is created first, then the repository that wraps
            // it, then the ViewModel that holds the repository.
            DeliveryPhotoDetailsScreenViewModel(
                application = application,
                deliveryPhotoDetailsScreenRepository = DeliveryPhotoDetailsScreenRepositoryDependencyUtils
                    .provideDeliveryPhotoDetailsScreenRepository(
                        deliveryPhotoDetailsScreenDao = DeliveryPhotoDetailsScreenDaoDependencyUtils
                            .provideDeliveryPhotoDetailsScreenDao(defaultDispatcher, ioDispatcher, mainDispatcher),
                        defaultDispatcher = defaultDispatcher,
                        ioDispatcher = ioDispatcher,
                        mainDispatcher = mainDispatcher
                    ),
                sharedPreferencesRepository = SharedPreferencesRepositoryDependencyUtils.provideSharedPreferencesRepository(),
                defaultDispatcher = defaultDispatcher,
                ioDispatcher = ioDispatcher,
                mainDispatcher = mainDispatcher
            ) as T
        }
        else
            throw IllegalArgumentException("Unknown ViewModel class")
    }
}
