/*
 * Builds a role-based access control repository by handing a caller-supplied DAO and three
 * coroutine dispatchers straight to the implementation's constructor, so the caller picks the
 * threads it runs on.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils

import kotlinx.coroutines.CoroutineDispatcher

import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.RoleBaseAccessControlDao
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.RoleBaseAccessControlRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.RoleBaseAccessControlRepositoryImpl

internal object RoleBaseAccessControlRepositoryDependencyUtils {


    /**
     * Each call constructs a new instance, and nothing is cached.
     */
    fun provideRoleBaseAccessControlRepository(
        roleBaseAccessControlDao: RoleBaseAccessControlDao,
        defaultDispatcher: CoroutineDispatcher,
        ioDispatcher: CoroutineDispatcher,
        mainDispatcher: CoroutineDispatcher
    ): RoleBaseAccessControlRepository {
        // The arguments are passed by position, and all three dispatchers share one type, so
        // swapping two of them still compiles.
        return RoleBaseAccessControlRepositoryImpl(
            roleBaseAccessControlDao,
            defaultDispatcher,
            ioDispatcher,
            mainDispatcher
        )
    }
}
