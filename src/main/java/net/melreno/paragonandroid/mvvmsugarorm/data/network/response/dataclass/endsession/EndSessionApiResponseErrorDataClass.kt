/*
 * Holds the code and message of an end-session error object; both may be null.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.endsession

import com.google.gson.annotations.SerializedName

data class EndSessionApiResponseErrorDataClass(
    @SerializedName("code")
    val code: Int?,
    @SerializedName("message")
    val message: String?
) {
}
