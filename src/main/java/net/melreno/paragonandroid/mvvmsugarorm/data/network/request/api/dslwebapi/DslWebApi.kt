/*
 * Declares two Retrofit POST calls to a JSON web API whose relative path comes from the endpoint
 * argument. Each call sends a prebuilt body string with an API key header and a numeric client id
 * header. The converter parses the reply into DslWebApiMainResponseDataClass.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.network.request.api.dslwebapi

import net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.dslwebapi.DslWebApiMainResponseDataClass

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface DslWebApi {

    @POST("{endpoint}")
    @Headers(
        "Accept:application/json",
        "Content-Type:application/json",
        "User-Agent:ParagonAndroid"
    )
    /**
     * Returns a Call that has not run yet, and nothing is sent until the caller runs execute or
     * enqueue on it.
     */
    fun getTestDslWebApi(
        @Path("endpoint") endpointName: String,
        @Body bodyParams: String,
        @Header("X-API-Key") xApiKeyHeaderValue: String,
        @Header("X-Client-Id") clientIdHeaderValue: Int
    ): Call<DslWebApiMainResponseDataClass>

    @POST("{endpoint}")
    @Headers(
        "Accept:application/json",
        "Content-Type:application/json",
        "User-Agent:ParagonAndroid"
    )
    /**
     * Has the same signature, headers and response type as the test call above, so the two differ
     * only by the endpoint and body the caller passes.
     */
    fun uploadDslWebApiBase64EncodedFile(
        @Path("endpoint") endpointName: String,
        @Body bodyParams: String,
        @Header("X-API-Key") xApiKeyHeaderValue: String,
        @Header("X-Client-Id") clientIdHeaderValue: Int
    ): Call<DslWebApiMainResponseDataClass>
}
