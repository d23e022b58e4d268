/*
 * Models a JSON-RPC style response envelope whose id, jsonrpc, result and error keys Gson maps
 * into these fields.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.dslwebapi

import com.google.gson.annotations.SerializedName

data class DslWebApiMainResponseDataClass
/**
 * responseCode has no SerializedName and is a var, so it can be assigned after parsing; -1 is its
 * constructor default.
 */
constructor(
    @SerializedName("id") val uuid : String?,
    @SerializedName("jsonrpc") val jsonrpc: String?,
    var responseCode: Int = -1,
    @SerializedName("result") val responseResult : DslWebApiResponseResultDataClass?,
    @SerializedName("error") val responseError : DslWebApiResponseErrorDataClass?
)
