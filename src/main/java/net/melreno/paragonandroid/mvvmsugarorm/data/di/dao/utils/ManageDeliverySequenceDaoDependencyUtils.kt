/*
 * Supplies a ManageDeliverySequenceDao tied to the standard kotlinx Default, IO and Main
 * dispatchers stored in this object. Unlike the parameterized providers, it offers callers no hook
 * to inject other dispatchers.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.ManageDeliverySequenceDao
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.ManageDeliverySequenceDaoImpl

object ManageDeliverySequenceDaoDependencyUtils {

    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main

    /**
     * Returns a distinct ManageDeliverySequenceDaoImpl per call, all sharing the three dispatcher
     * fields.
     */
    fun provideManageDeliverySequenceDao(): ManageDeliverySequenceDao {
        return ManageDeliverySequenceDaoImpl(defaultDispatcher, ioDispatcher, mainDispatcher)
    }

}
