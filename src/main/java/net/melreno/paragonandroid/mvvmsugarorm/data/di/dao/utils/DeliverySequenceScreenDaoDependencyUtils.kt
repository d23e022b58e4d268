/*
 * Creates a DeliverySequenceScreenDao whose dispatchers come from the caller, so tests or other
 * callers can inject their own. Each call constructs a separate DeliverySequenceScreenDaoImpl.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils

import kotlinx.coroutines.CoroutineDispatcher

import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.DeliverySequenceScreenDao
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.DeliverySequenceScreenDaoImpl

object DeliverySequenceScreenDaoDependencyUtils {

    /**
     * The parameters are forwarded unchanged and in declaration order to the implementation's
     * constructor.
     */
    fun provideDeliverySequenceScreenDao(
        defaultDispatcher: CoroutineDispatcher,
        ioDispatcher: CoroutineDispatcher,
        mainDispatcher: CoroutineDispatcher,

    ): DeliverySequenceScreenDao {
        return DeliverySequenceScreenDaoImpl(
            defaultDispatcher,
            ioDispatcher,
            mainDispatcher,

        )
    }
}
