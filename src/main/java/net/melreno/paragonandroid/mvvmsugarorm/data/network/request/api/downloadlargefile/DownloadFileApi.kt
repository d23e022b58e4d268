/*
 * Declares Retrofit suspend calls that download a file as a raw ResponseBody. Each path value is
 * put into the relative URL template, and the result is resolved against the Retrofit base URL.
 * The endpoint value sits directly before the file name, and no separator is added between them.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.network.request.api.downloadlargefile

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Streaming

interface DownloadFileApi {

    /**
     * This is only test
     */
    @GET("{endpoint}200MB.zip")
    @Streaming
    suspend fun getDownloadLargeFileApiTest(
        @Path("endpoint") endpointName: String
    ): ResponseBody?

    @GET("{endpoint}{fileName}{fileExtension}")
    @Streaming
    suspend fun getDownloadFileApi(
        @Path("endpoint") endpointName: String,
        @Path("fileName") fileName: String,
        @Path("fileExtension") fileExtension: String
    ): ResponseBody?

    @GET("{endpoint}FirstInstall.apk")
    @Streaming
    suspend fun getDownloadFirstInstallApkFileApi(
        @Path("endpoint") endpointName: String
    ): ResponseBody?

    @GET("{endpoint}TeamViewerQS.apk")
    @Streaming
    suspend fun getDownloadTeamViewerQSFileApi(
        @Path("endpoint") endpointName: String
    ): ResponseBody?
}
