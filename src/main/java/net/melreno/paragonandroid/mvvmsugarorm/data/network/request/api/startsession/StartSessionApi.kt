package net.melreno.paragonandroid.mvvmsugarorm.data.network.request.api.startsession

import net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.startsession.StartSessionApiMainResponseDataClass

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.Url

internal interface StartSessionApi {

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
     * Same signature as the date-time call, so the command value alone selects the server action.
     */
    fun getStartSessionLoginApi(
        @Url baseUrlForApi: String,
        @Query("command") command: String,
        @Query("UID") hhIdString: String,
        @Query("UUID") uuIdString: String,
        @Header("X-HH-Request-UUID") uuidHeaderString: String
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
     * Identical shape to the login call; passing the wrong command reaches the wrong action, and
     * the types give no warning.
     */
    fun getStartSessionDateTimeApi(
        @Url baseUrlForApi: String,
        @Query("command") command: String,
        @Query("UID") hhIdString: String,
        @Query("UUID") uuIdString: String,
        @Header("X-HH-Request-UUID") uuidHeaderString: String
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
     * Adds "additional" between UID and UUID in the query string.
     */
    fun getStartSessionDownloadRoundApi(
        @Url baseUrlForApi: String,
        @Query("command") command: String,
        @Query("UID") hhIdString: String,
        @Query("additional") additional: String,
        @Query("UUID") uuIdString: String,
        @Header("X-HH-Request-UUID") uuidHeaderString: String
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
     * Same as the download-round call plus driverid, which is sent as a string.
     */
    fun getStartSessionStartDeliveryRoundApi(
        @Url baseUrlForApi: String,
        @Query("command") command: String,
        @Query("UID") hhIdString: String,
        @Query("additional") additional: String,
        @Query("driverid") driverId: String,
        @Query("UUID") uuIdString: String,
        @Header("X-HH-Request-UUID") uuidHeaderString: String
    ): Call<StartSessionApiMainResponseDataClass>

}
