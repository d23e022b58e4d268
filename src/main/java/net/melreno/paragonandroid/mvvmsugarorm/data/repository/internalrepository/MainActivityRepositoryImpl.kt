/*
 * Exposes system parameter flags, session state and stored dates as suspend functions, each
 * forwarding to one matching DAO method. Every call is wrapped in withContext on the IO
 * dispatcher, so the DAO work runs off the calling coroutine's thread while the caller suspends
 * until the value returns. The DAO and dispatchers are constructor parameters with defaults, so a
 * test can pass a fake DAO or a test dispatcher.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.MainActivityDao
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.MainActivityDaoImpl

/**
 * REPOSITORY THAT FOLLOWS THE MEDIATOR PATTERN TO MEDIATE BETWEEN UNDERLYING LOCAL DATA SOURCES
 *
 * IN THE CASE OF THE MAIN ACTIVITY THERE IS A LOCAL SUGAR ORM DATA
 */
class MainActivityRepositoryImpl(
    private val mainActivityDao : MainActivityDao = MainActivityDaoImpl(),
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
) : MainActivityRepository {

    /**
     * Returns the DAO's answer unchanged, and any exception the DAO throws propagates out of
     * withContext to the caller.
     */
    override suspend fun isItSystemParameterHHDeliveryIndicatorIndividualFlagYes() : Boolean =
            withContext(ioDispatcher){
                mainActivityDao.isItSystemParameterHHDeliveryIndicatorIndividualFlagYes()
            }

    override suspend fun isItSystemParameterFeatureHhESOPYes() : Boolean =
            withContext(ioDispatcher){
                mainActivityDao.isItSystemParameterFeatureHhESOPYes()
            }

    override suspend fun isItSystemParameterHhAskEndOfDayYes() : Boolean =
            withContext(ioDispatcher){
                mainActivityDao.isItSystemParameterHhAskEndOfDayYes()
            }

    override suspend fun isSessionActive() : Boolean  =
            withContext(ioDispatcher){
                mainActivityDao.isSessionActive()
            }

    /**
     * A null from the DAO passes through as is, so callers must handle an absent date.
     */
    override suspend fun getSystemParameterCurrentDeliveryDate() : String?  =
            withContext(ioDispatcher){
                mainActivityDao.getSystemParameterCurrentDeliveryDate()
            }

    override suspend fun getSystemParameterWeekEndingDate() : String?  =
            withContext(ioDispatcher){
                mainActivityDao.getSystemParameterWeekEndingDate()
            }

}
