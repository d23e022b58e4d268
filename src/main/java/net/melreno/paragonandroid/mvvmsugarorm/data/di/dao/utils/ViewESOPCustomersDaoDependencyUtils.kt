/*
 * Supplies ViewESOPCustomersDaoImpl with this object's fixed Default, IO and Main dispatchers,
 * taking no arguments from the caller.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.ViewESOPCustomersDao
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.ViewESOPCustomersDaoImpl

object ViewESOPCustomersDaoDependencyUtils {

    /**
     * This is separate from ViewEsopCustomerDaoDependencyUtils, whose name differs in case and
     * plural and which builds another DAO type.
     */
    fun provideViewESOPCustomersDao(): ViewESOPCustomersDao {
        return ViewESOPCustomersDaoImpl(defaultDispatcher, ioDispatcher, mainDispatcher)
    }

    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
}
