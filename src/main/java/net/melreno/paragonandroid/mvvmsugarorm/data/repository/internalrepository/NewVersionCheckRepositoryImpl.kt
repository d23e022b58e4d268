/*
 * Reads the current delivery date system parameter through NewVersionCheckDao and moves the DAO
 * call onto the IO dispatcher.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.NewVersionCheckDao
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.NewVersionCheckDaoImpl

class NewVersionCheckRepositoryImpl(
    private val newVersionCheckDao: NewVersionCheckDao = NewVersionCheckDaoImpl(),
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
) : NewVersionCheckRepository {

    override suspend fun getSystemParameterCurrentDeliveryDate(): String? {
        // withContext suspends the caller until the DAO returns on the IO dispatcher, which keeps
        // the database read off the main thread; a null from the DAO is passed through as is.
        return withContext(ioDispatcher) {
            newVersionCheckDao.getSystemParameterCurrentDeliveryDate()
        }
    }
}
