/*
 * Builds a DeliveryPhotoScreenDao from default, IO and main dispatchers chosen by the caller. The
 * result is a new DeliveryPhotoScreenDaoImpl per call, and nothing is stored in the object.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils

import kotlinx.coroutines.CoroutineDispatcher

import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.DeliveryPhotoScreenDao
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.DeliveryPhotoScreenDaoImpl

object DeliveryPhotoScreenDaoDependencyUtils {

    /**
     * Swapping two arguments at a call site would compile unnoticed, since every parameter is a
     * CoroutineDispatcher.
     */
    fun provideDeliveryPhotoScreenDao(
        defaultDispatcher: CoroutineDispatcher,
        ioDispatcher: CoroutineDispatcher,
        mainDispatcher: CoroutineDispatcher,
    ): DeliveryPhotoScreenDao {
        return DeliveryPhotoScreenDaoImpl(
            defaultDispatcher,
            ioDispatcher,
            mainDispatcher
        )
    }
}
