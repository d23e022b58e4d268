/*
 * Turns three caller-supplied dispatchers into a DeliveryPhotoDetailsScreenDao by constructing a
 * fresh DeliveryPhotoDetailsScreenDaoImpl on every call.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils

import kotlinx.coroutines.CoroutineDispatcher

import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.DeliveryPhotoDetailsScreenDao
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.DeliveryPhotoDetailsScreenDaoImpl

object DeliveryPhotoDetailsScreenDaoDependencyUtils {

    /**
     * Because all parameters share one type, the compiler cannot catch a reordering. Keep default,
     * io, main in step with the constructor call below.
     */
    fun provideDeliveryPhotoDetailsScreenDao(
        defaultDispatcher: CoroutineDispatcher,
        ioDispatcher: CoroutineDispatcher,
        mainDispatcher: CoroutineDispatcher,

    ): DeliveryPhotoDetailsScreenDao {
        return DeliveryPhotoDetailsScreenDaoImpl(
            defaultDispatcher,
            ioDispatcher,
            mainDispatcher,
        )
    }
}
