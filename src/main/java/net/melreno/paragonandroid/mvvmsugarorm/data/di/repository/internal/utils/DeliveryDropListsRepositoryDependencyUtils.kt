/*
 * Builds a DeliveryDropListsRepositoryImpl from a DAO and three dispatchers passed in by the
 * caller, and returns it as a DeliveryDropListsRepository. This object keeps no state.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils

import kotlinx.coroutines.CoroutineDispatcher

import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.DeliveryDropListsDao
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.DeliveryDropListsRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.DeliveryDropListsRepositoryImpl

object DeliveryDropListsRepositoryDependencyUtils {
    fun provideDeliveryDropListsRepository(
        deliveryDropListsDao: DeliveryDropListsDao,
        defaultDispatcher: CoroutineDispatcher,
        ioDispatcher: CoroutineDispatcher,
        mainDispatcher: CoroutineDispatcher
    ): DeliveryDropListsRepository {
        // A new repository is made per call. The dispatcher order must stay default, IO, main,
        // because the compiler cannot catch a swap.
        return DeliveryDropListsRepositoryImpl(
            deliveryDropListsDao,
            defaultDispatcher,
            ioDispatcher,
            mainDispatcher
        )
    }
}
