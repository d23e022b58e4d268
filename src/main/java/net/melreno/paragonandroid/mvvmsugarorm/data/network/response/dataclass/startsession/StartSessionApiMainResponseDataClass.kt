/*
 * Matches the end-session envelope for the start-session reply, with nullable status, payload and
 * error fields that Gson fills from JSON.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.startsession

import com.google.gson.annotations.SerializedName

data class StartSessionApiMainResponseDataClass(
    @SerializedName("status")
    val responseStatus: String?,
    @SerializedName("payload")
    val responseResult: StartSessionApiResponseResultDataClass?,
    @SerializedName("error")
    val responseError: StartSessionApiResponseErrorDataClass?
){}
