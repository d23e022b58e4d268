/*
 * Builds a Retrofit client for StartSessionApi each time one is asked for. The base URL is the
 * only shared state here, and it persists. Any non-empty URL passed to the setter or to the
 * factory replaces the stored one and is reused by later calls that pass null or empty. Every call
 * then builds a new OkHttpClient with 10-second connect, read and write timeouts, no retry on
 * connection failure, and full body logging. The scalars converter is registered before Gson, and
 * Retrofit tries converters in that order, so String and primitive bodies are handled as plain
 * text instead of JSON.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.external.utils

import java.util.concurrent.TimeUnit

import net.melreno.paragonandroid.mvvmsugarorm.data.network.request.api.startsession.StartSessionApi

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object RetrofitStartSessionApiDependencyUtils {
    /**
     * Used until a non-empty URL is supplied through the setter or the factory.
     */
    private var apiBaseUrl = "http://192.168.0.0:57777/"

    fun setRetrofitStartSessionApiBaseUrl(newApiBaseUrl: String) {
        // An empty string is ignored, so the previous URL stays in effect.
        if (newApiBaseUrl.isNotEmpty()) {
            apiBaseUrl = newApiBaseUrl
        }
    }

    private fun provideHttpLoggingInterceptorLevel(): HttpLoggingInterceptor.Level {
        return HttpLoggingInterceptor.Level.BODY
    }

    fun provideRetrofitStartSessionApiInstance(newApiBaseUrl: String?): StartSessionApi {
        return provideRetrofitInstance(newApiBaseUrl).create(StartSessionApi::class.java)
    }

    private fun provideRetrofitInstance(newApiBaseUrl: String?): Retrofit {
        if (!newApiBaseUrl.isNullOrEmpty()) {
            apiBaseUrl = newApiBaseUrl
        }
        return Retrofit.Builder()
            .baseUrl(apiBaseUrl)
            .client((provideHttpClient()))
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * CLIENT
     */
    private fun provideHttpClient(): OkHttpClient {
        // A fresh builder is used on every call, so separate API instances do not share a client
        // or its connection pool.
        val okHttpClient = OkHttpClient.Builder()
        // 10000 ms, that is 10 seconds, before giving up on opening the connection.
        okHttpClient.connectTimeout(
            provideConnectionTimeout().toLong(),
            TimeUnit.MILLISECONDS
        )
        okHttpClient.readTimeout(provideReadTimeout().toLong(), TimeUnit.MILLISECONDS)
        okHttpClient.writeTimeout(provideWriteTimeout().toLong(), TimeUnit.MILLISECONDS)
        // With false, a failed connection is not retried silently and the error reaches the
        // caller.
        okHttpClient.retryOnConnectionFailure(provideRetryOnConnectionFailure())
        okHttpClient.addInterceptor(provideLoggingInterceptor())
        return okHttpClient.build()
    }

    /**
     * CLIENT
     */
    private fun provideLoggingInterceptor(): HttpLoggingInterceptor {
        val interceptor = HttpLoggingInterceptor()
        // BODY logs the headers and full bodies of every request and response.
        interceptor.level = provideHttpLoggingInterceptorLevel()
        return interceptor
    }

    /**
     * CLIENT
     */
    private fun provideConnectionTimeout(): Int {
        return 10000
    }

    /**
     * CLIENT
     */
    private fun provideReadTimeout(): Int {
        return 10000
    }

    /**
     * CLIENT
     */
    private fun provideRetryOnConnectionFailure(): Boolean {
        return false
    }

    /**
     * CLIENT
     */
    private fun provideWriteTimeout(): Int {
        return 10000
    }

}
