/*
 * Holds an error code and message that Gson reads from a start-session JSON response.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.startsession

import com.google.gson.annotations.SerializedName

data class StartSessionApiResponseErrorDataClass(
    @SerializedName("code")
    val code: Int?,
    @SerializedName("message")
    val message: String? = ""
)
