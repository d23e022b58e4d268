/*
 * Builds a DeliverySequenceScreenRepositoryImpl from a caller-supplied DAO and three dispatchers,
 * and returns it typed as DeliverySequenceScreenRepository. The object stores nothing between
 * calls.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils

import kotlinx.coroutines.CoroutineDispatcher

import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.DeliverySequenceScreenDao
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.DeliverySequenceScreenRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.DeliverySequenceScreenRepositoryImpl

object DeliverySequenceScreenRepositoryDependencyUtils {
    fun provideDeliverySequenceScreenRepository(
        deliverySequenceScreenDao: DeliverySequenceScreenDao,
        defaultDispatcher: CoroutineDispatcher,
        ioDispatcher: CoroutineDispatcher,
        mainDispatcher: CoroutineDispatcher
    ): DeliverySequenceScreenRepository {
        // Each call creates a new instance, so callers that need one shared repository must keep
        // the result. The dispatchers go in as default, IO, main.
        return DeliverySequenceScreenRepositoryImpl(
            deliverySequenceScreenDao,
            defaultDispatcher,
            ioDispatcher,
            mainDispatcher
        )
    }
}
