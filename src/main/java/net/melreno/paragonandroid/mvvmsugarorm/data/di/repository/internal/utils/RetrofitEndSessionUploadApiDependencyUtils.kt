/*
 * Builds a Retrofit-backed EndSessionApi against a base URL held as mutable state in this object.
 * The URL can be replaced through the setter or through the argument of
 * provideRetrofitEndSessionApiInstance, and the latest non-empty value is kept for later calls
 * that pass null or an empty string. Each call builds a new OkHttpClient with 200-second timeouts,
 * no retry on connection failure and body-level logging, then a Retrofit that tries scalar
 * conversion before Gson.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils

import java.util.concurrent.TimeUnit

import net.melreno.paragonandroid.mvvmsugarorm.data.network.request.api.endsession.EndSessionApi

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * This file shall be used to provide the Retrofit dependency stuff needed for the end session
 * upload API.
 */
object RetrofitEndSessionUploadApiDependencyUtils {
    /**
     * This URL is shared by all callers; any replacement must end with a slash, or
     * Retrofit.Builder.baseUrl rejects it.
     */
    private var apiBaseUrl = "http://192.168.0.0:57777/"

    /**
     * An empty string is ignored, so the current URL stays in place.
     */
    fun setRetrofitEndSessionApiBaseUrl(newApiBaseUrl: String) {
        if(newApiBaseUrl.isNotEmpty()) apiBaseUrl = newApiBaseUrl
    }

    /**
     * At BODY level, headers and full request and response bodies are logged for every call.
     */
    private fun provideHttpLoggingInterceptorLevel(): HttpLoggingInterceptor.Level = HttpLoggingInterceptor.Level.BODY

    fun provideRetrofitEndSessionApiInstance(newApiBaseUrl: String?): EndSessionApi =
        provideRetrofitInstance(newApiBaseUrl).create(EndSessionApi::class.java)

    private fun provideRetrofitInstance(newApiBaseUrl: String?): Retrofit {
        // This call overwrites the shared URL, so it also changes the URL used by later calls that
        // pass null.
        if(!newApiBaseUrl.isNullOrEmpty()) apiBaseUrl = newApiBaseUrl
        return Retrofit.Builder()
            .baseUrl(apiBaseUrl)
            .client(provideHttpClient())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    private fun provideHttpClient(): OkHttpClient {
        val okhttpClientBuilder = OkHttpClient.Builder()
        okhttpClientBuilder.connectTimeout(
            provideConnectionTimeout().toLong(), TimeUnit.MILLISECONDS
        )
        okhttpClientBuilder.readTimeout(
            provideReadTimeout().toLong(), TimeUnit.MILLISECONDS
        )
        okhttpClientBuilder.writeTimeout(
            provideWriteTimeout().toLong(), TimeUnit.MILLISECONDS
        )
        okhttpClientBuilder.retryOnConnectionFailure(
            provideRetryOnConnectionFailure()
        )
        okhttpClientBuilder.addInterceptor(provideLoggingInterceptor())
        return okhttpClientBuilder.build()
    }

    private fun provideLoggingInterceptor() = HttpLoggingInterceptor()
        .apply { level = provideHttpLoggingInterceptorLevel() }

    /**
     * 200_000 ms is 200 seconds; the read and write timeouts below use the same value.
     */
    private fun provideConnectionTimeout(): Int = 200_000

    private fun provideReadTimeout(): Int = 200_000

    private fun provideRetryOnConnectionFailure(): Boolean = false

    private fun provideWriteTimeout(): Int = 200_000
}
