/*
 * Creates DeliveryPhotoScreenViewModel for ViewModelProvider, tied to the URN and delivery note
 * number given to the factory. A DAO from DeliveryPhotoScreenDaoDependencyUtils is wrapped in a
 * repository, and a shared-preferences repository is passed beside it. The three dispatcher fields
 * go unchanged to the DAO, the repository and the ViewModel, so all layers share them. Each create
 * call asks the providers again, and any other requested class throws.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.compose.deliveryphoto.deliveryphotoscreen

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils.DeliveryPhotoScreenDaoDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.DeliveryPhotoScreenRepositoryDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.sharedpreferences.SharedPreferencesRepositoryDependencyUtils

/**
 * Builds the photo viewer's ViewModel for one URN and delivery note number.
 */
class DeliveryPhotoScreenViewModelFactory(
    private val application: Application,
    private val urn: String,
    private val deliveryNoteNumber: String
): ViewModelProvider.Factory
{
    // Default, IO and Main are read once per factory and reused for every object create builds;
    // the constructor does not accept other dispatchers.
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main

    // The cast to T is unchecked but holds, because it is reached only after the class check below
    // passes.
    @Suppress(names = ["UNCHECKED_CAST"])
    override fun <T: ViewModel> create(modelClass: Class<T>): T
    {
        // True when modelClass is DeliveryPhotoScreenViewModel or one of its supertypes, so the
        // instance fits T. Any unrelated class gets IllegalArgumentException.
        return if( modelClass.isAssignableFrom(DeliveryPhotoScreenViewModel::class.java) )
        {
            // urn and deliveryNoteNumber come from the constructor and are passed unchanged, so
            // this factory only yields ViewModels for that one note. Another note needs another
            // factory.
            DeliveryPhotoScreenViewModel(
                application = application,
                deliveryPhotoScreenRepository = DeliveryPhotoScreenRepositoryDependencyUtils
                    .provideDeliveryPhotoScreenRepository(
                        deliveryPhotoScreenDao = DeliveryPhotoScreenDaoDependencyUtils
                            .provideDeliveryPhotoScreenDao(defaultDispatcher, ioDispatcher, mainDispatcher),
                        defaultDispatcher = defaultDispatcher,
                        ioDispatcher = ioDispatcher,
                        mainDispatcher = mainDispatcher
                    ),
                sharedPreferencesRepository = SharedPreferencesRepositoryDependencyUtils.provideSharedPreferencesRepository(),
                defaultDispatcher = defaultDispatcher,
                ioDispatcher = ioDispatcher,
                mainDispatcher = mainDispatcher,
                urn = urn,
                deliveryNoteNumber = deliveryNoteNumber
            ) as T
        }
        else
            throw IllegalArgumentException("Unknown ViewModel class")
    }
}
