/*
 * Builds the shared preferences repository by combining the DAO from
 * SharedPreferencesDaoDependencyUtils with dispatchers held in this object. It follows the same
 * pattern as the key store helper but declares no checked exceptions.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.sharedpreferences

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils.sharedpreferences.SharedPreferencesDaoDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.sharedpreferencesrepository.SharedPreferencesRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.sharedpreferencesrepository.SharedPreferencesRepositoryImpl

// manual creation of internal utils for shared preferences repository creation
// alternative instantiation only based on the parameter values needed by SharedPreferencesRepositoryImpl()
object SharedPreferencesRepositoryDependencyUtils {

    /**
     * Dispatchers are captured once at object initialisation and reused by every repository this
     * object returns.
     */
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main

    fun provideSharedPreferencesRepository(): SharedPreferencesRepository {
        // Each call constructs a new SharedPreferencesRepositoryImpl, with the dispatchers passed
        // positionally as default, IO, then main.
        return SharedPreferencesRepositoryImpl(
            SharedPreferencesDaoDependencyUtils.provideSharedPreferencesDao(),
            defaultDispatcher,
            ioDispatcher,
            mainDispatcher
        )
    }
}
