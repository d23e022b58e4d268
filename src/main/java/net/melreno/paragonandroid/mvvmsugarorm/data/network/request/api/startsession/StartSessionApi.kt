/*
 * Declares the Retrofit GET calls of the start-session flow, each sent to a full URL given at call
 * time. Each returns a Call that has not run yet, whose reply is parsed into
 * StartSessionApiMainResponseDataClass. The command query value picks the server action, and every
 * call carries the UID and UUID query values plus the X-HH-Request-UUID header. The later calls
 * add optional additional and driverid values.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.network.request.api.startsession

import net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.startsession.StartSessionApiMainResponseDataClass

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.Url

interface StartSessionApi {

    /**
     * (?command={command}&UID={hhIdString}&UUID={uuIdString})
     */
    @GET("")
    @Headers(
        "Accept:application/json",
        "Content-Type:application/json",
        "User-Agent:ParagonAndroid"
    )
    /**
     * Sends only command, UID and UUID as query values, in that order, plus the request UUID
     * header.
     */
    fun getStartSessionLoginApi(
        @Url startSessionBaseUrl: String,
        @Query("command") action: String,
        @Query("UID") deviceId: String,
        @Query("UUID") userId: String,
        @Header("X-HH-Request-UUID") uuid: String
    ): Call<StartSessionApiMainResponseDataClass>


    /**
     * (?command={command}&UID={hhIdString}&UUID={uuIdString})
     */
    @GET("")
    @Headers(
        "Accept:application/json",
        "Content-Type:application/json",
        "User-Agent:ParagonAndroid"
    )
    /**
     * Has a signature identical to the login call, so only the command value the caller passes
     * tells the two apart in the request.
     */
    fun getStartSessionDateTimeApi(
        @Url startSessionBaseUrl: String,
        @Query("command") action: String,
        @Query("UID") deviceId: String,
        @Query("UUID") userId: String,
        @Header("X-HH-Request-UUID") uuid: String
    ): Call<StartSessionApiMainResponseDataClass>


    /**
     * (?command={command}&UID={hhIdString}&additional={additional}&UUID={uuIdString})
     */
    @GET("")
    @Headers(
        "Accept:application/json",
        "Content-Type:application/json",
        "User-Agent:ParagonAndroid"
    )
    /**
     * appName may be null, and Retrofit leaves out a query value that is null. So a null appName
     * gives a URL with command, UID and UUID but no additional key.
     */
    fun getStartSessionDownloadRoundApi(
        @Url startSessionBaseUrl: String,
        @Query("command") action: String,
        @Query("UID") deviceId: String,
        @Query("additional") appName: String?,
        @Query("UUID") userId: String,
        @Header("X-HH-Request-UUID") uuid: String
    ): Call<StartSessionApiMainResponseDataClass>


    /**
     * (?command={command}&UID={hhIdString}&additional={additional}&driverid={driverId}&UUID={uuIdString})
     */
    @GET("")
    @Headers(
        "Accept:application/json",
        "Content-Type:application/json",
        "User-Agent:ParagonAndroid"
    )
    /**
     * appName and driverId may each be null and are dropped one by one. For example, a null
     * driverId with appName set keeps additional but sends no driverid.
     */
    fun getStartSessionStartDeliveryRoundApi(
        @Url startSessionBaseUrl: String,
        @Query("command") action: String,
        @Query("UID") deviceId: String,
        @Query("additional") appName: String?,
        @Query("driverid") driverId: String?,
        @Query("UUID") userId: String,
        @Header("X-HH-Request-UUID") uuid: String
    ): Call<StartSessionApiMainResponseDataClass>

}
