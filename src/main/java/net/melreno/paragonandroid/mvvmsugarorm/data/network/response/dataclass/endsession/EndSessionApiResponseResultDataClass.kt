/*
 * Gson maps the end-session payload's JSON keys, such as SessionId and transactions, onto these
 * nullable properties.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.endsession

import com.google.gson.annotations.SerializedName

data class EndSessionApiResponseResultDataClass(
    @SerializedName("SessionId")
    val sessionId: Int?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("transactions")
    val transactionsStatus: String?,
    @SerializedName("want_version")
    val wantVersion: String?=""
) {
}
