/*
 * Returns a new ViewEsopCustomerDaoImpl on each call, wired to the Default, IO and Main
 * dispatchers held privately here.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.ViewEsopCustomerDao
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.ViewEsopCustomerDaoImpl

object ViewEsopCustomerDaoDependencyUtils {

    fun provideViewEsopCustomerDao(): ViewEsopCustomerDao {
        return ViewEsopCustomerDaoImpl(defaultDispatcher, ioDispatcher, mainDispatcher)
    }

    /**
     * These fields are assigned once, at object initialization, and reused by every DAO this
     * object creates.
     */
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
}
