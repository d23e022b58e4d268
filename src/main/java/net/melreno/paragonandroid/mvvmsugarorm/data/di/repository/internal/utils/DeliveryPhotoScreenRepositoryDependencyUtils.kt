/*
 * Builds a DeliveryPhotoScreenRepositoryImpl from a DAO and three dispatchers the caller provides,
 * and returns it behind the DeliveryPhotoScreenRepository interface. No state is held here.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils

import kotlinx.coroutines.CoroutineDispatcher

import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.DeliveryPhotoScreenDao
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.DeliveryPhotoScreenRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.DeliveryPhotoScreenRepositoryImpl

object DeliveryPhotoScreenRepositoryDependencyUtils {
    fun provideDeliveryPhotoScreenRepository(
        deliveryPhotoScreenDao: DeliveryPhotoScreenDao,
        defaultDispatcher: CoroutineDispatcher,
        ioDispatcher: CoroutineDispatcher,
        mainDispatcher: CoroutineDispatcher
    ): DeliveryPhotoScreenRepository {
        // A separate repository is made per call. Only argument position distinguishes the
        // default, IO and main dispatchers.
        return DeliveryPhotoScreenRepositoryImpl(
            deliveryPhotoScreenDao,
            defaultDispatcher,
            ioDispatcher,
            mainDispatcher
        )
    }
}
