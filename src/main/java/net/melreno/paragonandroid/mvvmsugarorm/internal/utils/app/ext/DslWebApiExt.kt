/*
 * Points one of two Retrofit DSL Web API clients at a new base URL built from a supplied URL.
 * setBaseUrlForDslWebApi does its work on ioDispatcher and rejects null or empty input. It passes
 * the URL through getFormattedBaseUrlForRetrofit, then hands the result to the dependency-utils
 * setter that dslWebApiType selects. Any failure other than cancellation is logged and reported as
 * false.
 */
package net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.external.utils.RetrofitDslWebApiDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.external.utils.RetrofitDslWebApiUploadFileDependencyUtils
import timber.log.Timber

class DslWebApiExt

/**
 * Formats the given HH WebApi url and sets it as base url of the selected Dsl Web Api
 * (1 - Dsl Web Api, 2 - upload file Dsl Web Api, any other value - Dsl Web Api).
 * Returned value: true when the base url was set.
 */
suspend fun setBaseUrlForDslWebApi(
    hhWebApiUrlWithEndpointWithSlash: String?,
    ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    dslWebApiType: Int = 1
): Boolean {
    return run {
        return@run withContext(ioDispatcher) {
            Timber.d("\n")
            var isFinishedOk = false
            try {
                if (hhWebApiUrlWithEndpointWithSlash==null || hhWebApiUrlWithEndpointWithSlash.length<=0) {
                    return@withContext false
                }
                // A null or empty formatted URL also returns false, leaving both clients' base
                // URLs unchanged.
                val baseUrl: String? = getFormattedBaseUrlForRetrofit(url = hhWebApiUrlWithEndpointWithSlash)
                if (baseUrl==null || baseUrl.length<=0) {
                    return@withContext false
                }
                // Set before the setter runs; if the setter throws, the generic catch resets it to
                // false, so true means the setter returned normally.
                isFinishedOk = true

                // Example: dslWebApiType 2 goes to the upload-file client, while 1, 0 or 5 all go
                // to the standard client.
                when (dslWebApiType) {
                    1 -> {
                        RetrofitDslWebApiDependencyUtils.setRetrofitDslWebApiBaseUrl(newApiBaseUrl = baseUrl)
                    }
                    2 -> {
                        RetrofitDslWebApiUploadFileDependencyUtils.setRetrofitDslWebApiUploadFileBaseUrl(newApiBaseUrl = baseUrl)
                    }
                    else -> {
                        RetrofitDslWebApiDependencyUtils.setRetrofitDslWebApiBaseUrl(newApiBaseUrl = baseUrl)
                    }
                }
                Timber.d("-> \nsetBaseUrlForDslWebApi, inputs : \nhhWebApiWithEndpoint: $hhWebApiUrlWithEndpointWithSlash \nbaseUrl $baseUrl" )
                isFinishedOk = true
            } catch (cancellationException: CancellationException) {
                Timber.e("-> \nsetBaseUrlForDslWebApi, CancellationException:\n ${cancellationException.localizedMessage} ")
                // Rethrown so that cancelling the caller's coroutine still propagates instead of
                // being reported as false.
                throw cancellationException
            } catch (exception: Exception) {
                isFinishedOk = false
                Timber.e("-> \nsetBaseUrlForDslWebApi, Exception:\n ${exception.localizedMessage} ")
            }
            return@withContext isFinishedOk
        }
    }
}
