/*
 * Produces DslWebApi instances from a Retrofit built over a new OkHttpClient with 10-second
 * connect, read and write timeouts, no automatic retry on connection failure and full body
 * logging. provideRetrofitDslWebApiInstance hands its optional URL to provideRetrofitInstance,
 * which may first replace the shared apiBaseUrl, and then wires in the client from
 * provideHttpClient. apiBaseUrl is the only state; it lives in this object and is changed by
 * setRetrofitDslWebApiBaseUrl or by a non-empty URL passed to the provider.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.external.utils

import net.melreno.paragonandroid.mvvmsugarorm.data.network.request.api.dslwebapi.DslWebApi
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object RetrofitDslWebApiDependencyUtils {

    @Suppress("MemberVisibilityCanBePrivate")               // Can be called externally as it is not private
    fun setRetrofitDslWebApiBaseUrl( newApiBaseUrl: String ) {
        if ( newApiBaseUrl.isNotEmpty() ) {
            apiBaseUrl = newApiBaseUrl
        }
    }
    private var apiBaseUrl                              : String = "https://webapi-test.example/api/noname/"


    private fun provideHttpLoggingInterceptorLevel(): HttpLoggingInterceptor.Level {
        return HttpLoggingInterceptor.Level.BODY
    }

    fun provideRetrofitDslWebApiInstance( newApiBaseUrl: String? ): DslWebApi {

        return provideRetrofitInstance( newApiBaseUrl).create( DslWebApi::class.java )
    }

    private fun provideRetrofitInstance( newApiBaseUrl: String? ): Retrofit {
        if ( newApiBaseUrl != null && newApiBaseUrl.isNotEmpty() ) { apiBaseUrl = newApiBaseUrl }
        val retrofit = Retrofit.Builder()
            .baseUrl(apiBaseUrl)
            .client(provideHttpClient())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        return retrofit
    }

    private fun provideHttpClient(): OkHttpClient {
        val builder = okhttp3.OkHttpClient.Builder()

        builder.connectTimeout(provideConnectionTimeout().toLong(), java.util.concurrent.TimeUnit.MILLISECONDS )
        builder.readTimeout(provideReadTimeout().toLong(), java.util.concurrent.TimeUnit.MILLISECONDS )
        builder.writeTimeout(provideWriteTimeout().toLong(), java.util.concurrent.TimeUnit.MILLISECONDS )
        builder.retryOnConnectionFailure(provideRetryOnConnectionFailure())

        builder.addInterceptor(provideLoggingInterceptor())

        return builder.build()
    }

    private fun provideLoggingInterceptor(): HttpLoggingInterceptor {
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        httpLoggingInterceptor.level = provideHttpLoggingInterceptorLevel()
        return httpLoggingInterceptor
    }

    private fun provideConnectionTimeout():                 Int     = 10_000
    private fun provideReadTimeout():                       Int     = 10_000
    private fun provideWriteTimeout():                      Int     = 10_000
    private fun provideRetryOnConnectionFailure():          Boolean = false
}
