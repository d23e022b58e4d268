/*
 * Builds a DeliveryPhotoDetailsScreenRepositoryImpl from a caller-supplied DAO and three
 * dispatchers, and returns it as the DeliveryPhotoDetailsScreenRepository interface. Nothing is
 * cached.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils

import kotlinx.coroutines.CoroutineDispatcher

import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.DeliveryPhotoDetailsScreenDao
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.DeliveryPhotoDetailsScreenRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.DeliveryPhotoDetailsScreenRepositoryImpl

object DeliveryPhotoDetailsScreenRepositoryDependencyUtils {
    fun provideDeliveryPhotoDetailsScreenRepository(
        deliveryPhotoDetailsScreenDao: DeliveryPhotoDetailsScreenDao,
        defaultDispatcher: CoroutineDispatcher,
        ioDispatcher: CoroutineDispatcher,
        mainDispatcher: CoroutineDispatcher
    ): DeliveryPhotoDetailsScreenRepository {
        // Returns a fresh instance on every call. The three dispatchers pass through positionally
        // as default, IO, then main, and a swapped order would still compile because they share
        // one type.
        return DeliveryPhotoDetailsScreenRepositoryImpl(
            deliveryPhotoDetailsScreenDao,
            defaultDispatcher,
            ioDispatcher,
            mainDispatcher
        )
    }
}
