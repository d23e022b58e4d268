package net.melreno.paragonandroid.mvvmsugarorm.data.network.request.api.newversioncheck

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Both calls return Call<String>, so the response body is handed back as text for the caller to
 * parse.
 */
interface NewVersionCheckApi {

    /**
     * Function to get production APP data-archive, and get latest APP version string from server
     */
    @GET("")
    @Headers(
        "Accept:text/html",
        "Content-Type:text/html",
        "User-Agent:ParagonAndroid"
    )
    /**
     * The full URL is given as-is, with no query params added.
     */
    fun getProductionAppVersionsInfoListApiGetString(
        @Url baseUrlForApi: String
    ): Call<String>


    /**
     * Function to get test APP data-archive, and get latest APP version string from server
     */
    @GET("")
    @Headers(
        "Accept:text/html",
        "Content-Type:text/html",
        "User-Agent:ParagonAndroid"
    )
    /**
     * Appends ?v={version} to the given URL.
     */
    fun getNewVersionCheckApiTestGetString(
        @Url baseUrlForApi: String,
        @Query("v") version: String
    ): Call<String>

}
