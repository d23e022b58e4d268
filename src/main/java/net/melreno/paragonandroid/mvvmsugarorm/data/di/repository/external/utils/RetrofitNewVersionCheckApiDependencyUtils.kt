/*
 * Creates NewVersionCheckApi instances from a Retrofit that has only the scalars converter. Each
 * one runs over a new OkHttpClient with 10-second timeouts, no automatic retry and body logging.
 * The public provider sends its optional URL to provideRetrofitInstance, which may first overwrite
 * the shared apiBaseUrl, and provideHttpClient builds the client from the provide getters.
 * apiBaseUrl is the single piece of state, held by this object for the life of the process.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.external.utils

import net.melreno.paragonandroid.mvvmsugarorm.data.network.request.api.newversioncheck.NewVersionCheckApi
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

object RetrofitNewVersionCheckApiDependencyUtils {

    @Suppress("MemberVisibilityCanBePrivate")               // Can be called externally as it is not private
    fun setRetrofitNewVersionCheckApiBaseUrl( newApiBaseUrl: String ) {
        // Empty text is ignored. Anything else replaces the URL that every later build uses, and
        // it must end with a slash for Retrofit to accept it.
        if ( newApiBaseUrl.isNotEmpty() ) {
            apiBaseUrl = newApiBaseUrl
        }
    }

    private var apiBaseUrl                              : String = "http://192.168.0.0:57777/"

    private fun provideHttpLoggingInterceptorLevel(): HttpLoggingInterceptor.Level {
        return HttpLoggingInterceptor.Level.BODY
    }

    fun provideRetrofitNewVersionCheckApiInstance( newApiBaseUrl: String? ): NewVersionCheckApi {

        return provideRetrofitInstance( newApiBaseUrl ).create( NewVersionCheckApi::class.java )
    }

    private fun provideRetrofitInstance( newApiBaseUrl: String? ): Retrofit {
        if ( newApiBaseUrl != null && newApiBaseUrl.isNotEmpty() ) { apiBaseUrl = newApiBaseUrl }
        val retrofit = Retrofit.Builder()
            .baseUrl(apiBaseUrl)
            .client(provideHttpClient())
            .addConverterFactory(ScalarsConverterFactory.create())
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
