/*
 * Supplies a DeliveryDropListsDao backed by a DeliveryDropListsDaoImpl built from three
 * caller-given dispatchers. Each call returns a distinct instance, so callers who need one shared
 * DAO must keep the reference themselves.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils

import kotlinx.coroutines.CoroutineDispatcher

import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.DeliveryDropListsDao
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.DeliveryDropListsDaoImpl

object DeliveryDropListsDaoDependencyUtils {

    fun provideDeliveryDropListsDao(
        defaultDispatcher: CoroutineDispatcher,
        ioDispatcher: CoroutineDispatcher,
        mainDispatcher: CoroutineDispatcher,
    ): DeliveryDropListsDao {
        return DeliveryDropListsDaoImpl(defaultDispatcher, ioDispatcher, mainDispatcher)
    }
}
