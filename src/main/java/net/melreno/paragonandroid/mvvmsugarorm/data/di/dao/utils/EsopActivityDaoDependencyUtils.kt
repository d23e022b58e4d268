/*
 * Supplies an EsopActivityDao using dispatchers fixed inside this object: Default for CPU work, IO
 * for blocking work and Main for the UI thread.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.EsopActivityDao
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.EsopActivityDaoImpl

object EsopActivityDaoDependencyUtils {

    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main

    /**
     * Each call yields a distinct EsopActivityDaoImpl that shares the three dispatcher references
     * stored in the fields above.
     */
    fun provideEsopActivityDao(): EsopActivityDao {
        return EsopActivityDaoImpl(
            defaultDispatcher,
            ioDispatcher,
            mainDispatcher
        )
    }

}
