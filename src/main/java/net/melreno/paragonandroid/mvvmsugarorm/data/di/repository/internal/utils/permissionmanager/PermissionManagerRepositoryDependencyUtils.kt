/*
 * Creates a permission manager repository from a context and dispatchers that the caller supplies,
 * instead of holding dispatchers itself as the key store and shared preferences helpers do.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.permissionmanager

import android.content.Context

import kotlinx.coroutines.CoroutineDispatcher

import net.melreno.paragonandroid.mvvmsugarorm.data.repository.permissionmanagerrepository.PermissionManagerRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.permissionmanagerrepository.PermissionManagerRepositoryImpl

// manual creation of internal utils for permission manager repository creation
object PermissionManagerRepositoryDependencyUtils {

    fun providePermissionManagerRepository(
        applicationContext: Context,
        defaultDispatcher: CoroutineDispatcher,
        ioDispatcher: CoroutineDispatcher,
        mainDispatcher: CoroutineDispatcher
    ): PermissionManagerRepository {
        // A new PermissionManagerRepositoryImpl is built on each call, and the context and the
        // three dispatchers are passed through unchanged in this positional order.
        return PermissionManagerRepositoryImpl(
            applicationContext,
            defaultDispatcher,
            ioDispatcher,
            mainDispatcher)
    }
}
