package net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils.ViewCollectionsDaoDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.ViewCollectionsRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.ViewCollectionsRepositoryImpl

/**
 * Internal utility class responsible for providing a ViewCollectionsRepository instance with all required dependencies.
 */
internal object ViewCollectionsRepositoryDependencyUtils {

    // Default CoroutineDispatchers for various coroutine dispatch purposes.
    private val defaultDispatcher = Dispatchers.Default
    /**
     * The dispatchers are fixed in this object, so this factory takes no parameters. To inject
     * test dispatchers, a variant that accepts them like the DAO-taking factories would be needed.
     */
    private val ioDispatcher = Dispatchers.IO
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main

    /**
     * Provides a ViewCollectionsRepository instance with all the required dependencies.
     *
     * @return A new ViewCollectionsRepository instance.
     */
    fun provideViewCollectionsRepository(): ViewCollectionsRepository {
        // Dispatchers.Main depends on a platform main dispatcher, so JVM tests must call
        // Dispatchers.setMain before anything dispatches to it. Each call asks
        // ViewCollectionsDaoDependencyUtils for the DAO and builds a new repository.
        return ViewCollectionsRepositoryImpl(
            ViewCollectionsDaoDependencyUtils.provideViewCollectionsDao(),
            defaultDispatcher,
            ioDispatcher,
            mainDispatcher
        )
    }
}
