/*
 * Builds a Retrofit client for StartSessionApi in the same way as the 10-second variant, but with
 * 200000 ms (200 second) connect, read and write timeouts. Calls that can take much longer use
 * this one. It keeps its own stored base URL, separate from the other factory object's, so a URL
 * set there does not reach clients built here. A non-empty URL passed to the setter or the factory
 * persists for later calls. Each call builds a new OkHttpClient with body logging and no
 * connection retry, and registers the scalars converter ahead of Gson.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.external.utils

import java.util.concurrent.TimeUnit

import net.melreno.paragonandroid.mvvmsugarorm.data.network.request.api.startsession.StartSessionApi

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object RetrofitStartSessionDownloadRoundApiDependencyUtils {
    /**
     * Separate from the field of the same name in the other factory object, and used until a
     * non-empty URL is set here.
     */
    private var apiBaseUrl = "http://192.168.0.0:57777/"

    /**
     * Despite its name, this changes only this object's URL, not the URL of the 10-second factory.
     */
    fun setRetrofitStartSessionApiBaseUrl(newApiBaseUrl: String) {
        if (newApiBaseUrl.isNotEmpty()) {
            apiBaseUrl = newApiBaseUrl
        }
    }

    private fun provideHttpLoggingInterceptorLevel(): HttpLoggingInterceptor.Level {
        return HttpLoggingInterceptor.Level.BODY
    }

    fun provideRetrofitStartSessionDownloadRoundApiInstance(newApiBaseUrl: String?)
    : StartSessionApi {
        return provideRetrofitInstance(newApiBaseUrl).create(StartSessionApi::class.java)
    }

    private fun provideRetrofitInstance(newApiBaseUrl: String?): Retrofit {
        // Null or empty keeps the stored URL. A non-empty value replaces it for this call and all
        // later ones.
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
        // Each call creates a new client, so nothing is shared between returned instances.
        val okHttpClient = OkHttpClient.Builder()
        // 200000 ms is 200 seconds, twenty times the limit used by the shorter StartSessionApi
        // factory.
        okHttpClient.connectTimeout(
            provideConnectionTimeout().toLong(),
            TimeUnit.MILLISECONDS
        )
        okHttpClient.readTimeout(provideReadTimeout().toLong(), TimeUnit.MILLISECONDS)
        okHttpClient.writeTimeout(provideWriteTimeout().toLong(), TimeUnit.MILLISECONDS)
        // No automatic retry, so a slow or failed connection is reported once, after the long
        // timeout.
        okHttpClient.retryOnConnectionFailure(provideRetryOnConnectionFailure())
        okHttpClient.addInterceptor(provideLoggingInterceptor())
        return okHttpClient.build()
    }

    /**
     * CLIENT
     */
    private fun provideLoggingInterceptor(): HttpLoggingInterceptor {
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = provideHttpLoggingInterceptorLevel()
        return interceptor
    }

    /**
     * CLIENT
     */
    private fun provideConnectionTimeout(): Int {
        return 200000
    }

    /**
     * CLIENT
     */
    private fun provideReadTimeout(): Int {
        return 200000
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
        return 200000
    }

}
