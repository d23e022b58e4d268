/*
 * Holds a response result: a handheld id read from the literal key "handheld.id", dot included,
 * plus a response string.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.dslwebapi

import com.google.gson.annotations.SerializedName

data class DslWebApiResponseResultDataClass
constructor(
    @SerializedName("handheld.id") val handheldId: Int?,
    @SerializedName("response") val response: String?
)
