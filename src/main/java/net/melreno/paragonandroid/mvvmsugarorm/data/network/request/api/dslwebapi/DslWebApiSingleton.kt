package net.melreno.paragonandroid.mvvmsugarorm.data.network.request.api.dslwebapi

/**
 * Declares an empty internal singleton object that holds no members or state.
 */
internal object DslWebApiSingleton
