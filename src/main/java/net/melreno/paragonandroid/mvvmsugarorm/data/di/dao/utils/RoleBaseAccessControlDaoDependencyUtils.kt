/*
 * Produces RoleBaseAccessControlDaoImpl instances from three dispatchers supplied at the call
 * site, with no defaults of its own.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils

import kotlinx.coroutines.CoroutineDispatcher
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.RoleBaseAccessControlDao
import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.RoleBaseAccessControlDaoImpl

object RoleBaseAccessControlDaoDependencyUtils {

    fun provideRoleBaseAccessControlDao(
        defaultDispatcher: CoroutineDispatcher,
        ioDispatcher: CoroutineDispatcher,
        mainDispatcher: CoroutineDispatcher
    ): RoleBaseAccessControlDao {
        // Argument order must match the constructor: default, IO, then main, since the compiler
        // cannot tell same-typed dispatchers apart.
        return RoleBaseAccessControlDaoImpl(defaultDispatcher, ioDispatcher, mainDispatcher)
    }
}
