/*
 * Holds the numeric session_id from the startdelivery object. The value may be null.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.startsession

import com.google.gson.annotations.SerializedName

data class StartSessionApiResponseStartDeliveryDataClass(
    @SerializedName("session_id")
    val sessionId: Int?
)
