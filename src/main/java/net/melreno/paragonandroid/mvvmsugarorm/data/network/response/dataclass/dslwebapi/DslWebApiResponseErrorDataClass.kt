/*
 * Holds the error object of a response: a code, a message, the source file and line, a trace and
 * an untyped data value.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.dslwebapi

import com.google.gson.annotations.SerializedName

/**
 * data is typed Any?, so Gson decodes it into whatever shape the JSON holds, such as a map, list,
 * string or number.
 */
data class DslWebApiResponseErrorDataClass
constructor(
    @SerializedName("code") val code: Int?,
    @SerializedName("data") val data: Any?,
    @SerializedName("file") val file: String?,
    @SerializedName("line") val line : Int?,
    @SerializedName("message") val message: String?,
    @SerializedName("trace") val trace : String?
)
