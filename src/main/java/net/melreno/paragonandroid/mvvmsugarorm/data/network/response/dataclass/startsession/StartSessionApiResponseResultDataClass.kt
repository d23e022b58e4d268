/*
 * Holds the start-session result. Gson keeps the datetime and version as raw text and nests the
 * HHLogin, DownloadRound and startdelivery objects. Any of these may be null, so check each one
 * before use.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.startsession

import com.google.gson.annotations.SerializedName

data class StartSessionApiResponseResultDataClass(
    @SerializedName("datetime")
    val dateTime: String? = "",

    @SerializedName("VirtueVersion")
    val virtueVersion: String? = "",

    @SerializedName("HHLogin")
    val login: StartSessionApiResponseLoginDataClass?,

    @SerializedName("DownloadRound")
    val downloadRound: StartSessionApiResponseDownloadRoundDataClass?,

    @SerializedName("startdelivery")
    val startDelivery: StartSessionApiResponseStartDeliveryDataClass?

)
