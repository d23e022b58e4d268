/*
 * Declares an empty internal singleton object that holds no members or state.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.network.okhttpclient

internal object OkHttpClientSingleton
