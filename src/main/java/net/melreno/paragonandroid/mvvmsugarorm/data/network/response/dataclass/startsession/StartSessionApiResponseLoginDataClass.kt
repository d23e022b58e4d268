/*
 * Holds the driver and round lists from the HHLogin JSON object. Either list may be null, so check
 * it before iterating.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.startsession

import com.google.gson.annotations.SerializedName

data class StartSessionApiResponseLoginDataClass(
    @SerializedName("Drivers")
    val drivers: List<StartSessionApiResponseLoginDriverDataClass>?,
    @SerializedName("Rounds")
    val rounds: List<StartSessionApiResponseLoginRoundDataClass>?
)
