/*
 * Gson maps the end-session reply's JSON keys status, payload and error onto these fields, and
 * each stays nullable because any key may be absent.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.endsession

import com.google.gson.annotations.SerializedName

data class EndSessionApiMainResponseDataClass(
    @SerializedName("status")
    val responseStatus: String?,
    @SerializedName("payload")
    val responseResult: EndSessionApiResponseResultDataClass?,
    @SerializedName("error")
    val responseError: EndSessionApiResponseErrorDataClass?
)
{}
