package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.MakeESOPDeliveryDao
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.MakeESOPDeliveryDaoImpl

/**
 * Repository - Data layer
 */
class MakeESOPDeliveryRepositoryImpl(
    //dao classes field
    private val makeESOPDeliveryDao: MakeESOPDeliveryDao = MakeESOPDeliveryDaoImpl(),
    //Dispatcher for running  a suspend function
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
) :
    MakeESOPDeliveryRepository {
}
