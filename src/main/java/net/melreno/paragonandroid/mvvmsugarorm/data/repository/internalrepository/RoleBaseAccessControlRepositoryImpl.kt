/*
 * Implements the access control repository by running the DAO's client number read on the IO
 * dispatcher.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.RoleBaseAccessControlDao

class RoleBaseAccessControlRepositoryImpl(
    private val roleBaseAccessControlDao: RoleBaseAccessControlDao,
    private val defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) : RoleBaseAccessControlRepository {
    /**
     * A null from the DAO passes straight through, so callers must handle a missing client number.
     */
    override suspend fun getSystemParameterClientNumber(): String? =
        withContext(ioDispatcher) { roleBaseAccessControlDao.getSystemParameterClientNumber() }
}
