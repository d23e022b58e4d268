/*
 * Maps one entry of the Rounds JSON array to a round's name, code, subset and id. Gson matches
 * fields by JSON key, not by parameter order.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.startsession

import com.google.gson.annotations.SerializedName

data class StartSessionApiResponseLoginRoundDataClass(
    @SerializedName("Name")
    val roundName: String? = "",

    @SerializedName("RoundCode")
    val roundCode: String? = "",

    @SerializedName("SubsetId")
    val subsetId: Int? = -1,

    @SerializedName("RoundId")
    val roundId: Int?
)
