/*
 * Declares the two Retrofit calls of the end-session flow, both sent to a full URL given at call
 * time through @Url rather than a relative path. Their query values are added to that URL in the
 * order they are declared. The request UUID is sent twice: once as the UUID query value and once
 * as the X-HH-Request-UUID header, and each is passed as a separate argument.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.network.request.api.endsession

import net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.endsession.EndSessionApiMainResponseDataClass

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface EndSessionApi {


    /**
     * (?command={command}&UID={hhIdString}&SESSIONID={handheldSessionIdString}&UUID={uuIdString}), json sent as body
     */
    @POST("")
    @Headers(
        "Accept:application/json",
        "Content-Type:application/json",
        "Content-Type:application/x-www-form-urlencoded",
        "User-Agent:ParagonAndroid"
    )
    /**
     * Posts jsonString as the request body. Where the body sits among the parameters has no effect
     * on the URL, which still reads command, UID, SESSIONID and UUID in that order.
     */
    fun getEndSessionUploadApi(
        @Url baseUrlForApi: String,
        @Query("command") command: String,
        @Query("UID") hhIdString: String,
        @Query("SESSIONID") handheldSessionIdString: String,
        @Body jsonString: String,
        @Query("UUID") uuIdString: String,
        @Header("X-HH-Request-UUID") uuidHeaderString: String
    ): Call<EndSessionApiMainResponseDataClass>


    /**
     * (?command={command}&UID={hhIdString}&SESSIONID={handheldSessionIdString}&UUID={uuIdString})
     */
    @GET("")
    @Headers(
        "Accept:application/json",
        "Content-Type:application/json",
        "User-Agent:ParagonAndroid"
    )
    /**
     * The GET form has no body and sends the same four query values and the same header, and its
     * reply is parsed into the same response data class.
     */
    fun getEndSessionUploadStartApi(
        @Url baseUrlForApi: String,
        @Query("command") command: String,
        @Query("UID") hhIdString: String,
        @Query("SESSIONID") handheldSessionIdString: String,
        @Query("UUID") uuIdString: String,
        @Header("X-HH-Request-UUID") uuidHeaderString: String
    ): Call<EndSessionApiMainResponseDataClass>

}
